package com.zalralio.aa.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small UI helpers shared by the video and help screens.
 */
public class UiUtils {

    /** Two taps closer than this count as one double tap. */
    private static final long CLICK_INTERVAL = 1000;

    /**
     * A short toast near the top of the screen.
     */
    public static void showTop(Context context, String text) {
        Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 200);
        toast.show();
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" time as people read it: 刚刚, n分钟前, n小时前, n天前, else the date.
     */
    public static String formate(String createTime) {
        if (TextUtils.isEmpty(createTime)) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat(AppDateMgr.YYYY_MM_DD_HH_MM_SS, Locale.CHINA).parse(createTime);
        } catch (ParseException e) {
            return createTime;
        }
        long seconds = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 3600) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 86400) {
            return seconds / 3600 + "小时前";
        } else if (seconds < 86400 * 30) {
            return seconds / 86400 + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * Double-tap guard: hints keeps the times of the last taps; false when the oldest of them lies
     * within the interval (the user tapped again too soon).
     */
    public static boolean isClickNotFast(long[] hints, Context context) {
        System.arraycopy(hints, 1, hints, 0, hints.length - 1);
        hints[hints.length - 1] = SystemClock.uptimeMillis();
        return hints[0] == 0 || hints[0] < SystemClock.uptimeMillis() - CLICK_INTERVAL;
    }

    /**
     * What the activity's window shows now, as a bitmap (null before the first layout).
     */
    public static Bitmap saveCurrentImage(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int width = decorView.getWidth();
        int height = decorView.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decorView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * How many Chinese characters the text holds (they count twice towards length limits).
     */
    public static int countChineseChar(CharSequence text) {
        int count = 0;
        if (text == null) {
            return 0;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= 0x4E00 && c <= 0x9FA5) {
                count++;
            }
        }
        return count;
    }

    public static void closeKeybord(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Whether the soft keyboard covers part of the activity's window.
     */
    public static boolean isSoftShowing(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int screenHeight = decorView.getHeight();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        return screenHeight - rect.bottom > screenHeight / 4;
    }

    /**
     * Shows the animated cover when there is one, else the still picture.
     */
    public static void loadGif(String gifUrl, String picUrl, ImageView imageView) {
        Context context = imageView.getContext();
        if (!TextUtils.isEmpty(gifUrl)) {
            Glide.with(context).load(gifUrl).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        } else {
            Glide.with(context).load(picUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        }
    }

    /**
     * A count as shown under a video: below ten thousand as is, else in 万 with one decimal ("1.2w").
     */
    public static String translateNum(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return String.format(Locale.CHINA, "%.1fw", num / 10000f);
    }
}
