package com.zalralio.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.nimsdk.config.preference.Preferences;
import com.zalralio.base.MyApplication;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 各处共用的小工具：登录失效退出、状态栏、键盘、网络状态、字符串校验等
 */
public class HelpUtils {
    private static final String TAG = "HelpUtils";

    /**
     * 服务端判定登录失效（CODE 10025/10005）时调用：清空本地登录信息，退出云信，
     * 关闭登记过的界面，首页回到第一个 tab，回到游客状态。已是游客时不做任何事。
     */
    public static void appExit(Context context) {
        MyApplication app = MyApplication.getInstance();
        if (app == null || TextUtils.isEmpty(app.getClientToken())) {
            return;
        }
        Log.e(TAG, "登录失效，退出登录");
        app.setUserUUID("");
        app.setClientToken("");
        app.setNeteaseToken("");
        app.setMobile("");
        app.setUserMobile("");
        app.setArea("");
        app.setHeadImgUrlBig("");
        app.setHeadImgUrlSmall("");
        app.setUserName("");
        app.setQrCode("");
        app.setInvitationCode("");
        app.setSex("");
        app.setNakupenda("");
        app.setSchoolCode("");
        app.setSchoolName("");
        // 云信也退出，下次启动不再自动登录
        Preferences.saveUserAccount("");
        Preferences.saveUserToken("");
        NIMClient.getService(AuthService.class).logout();
        app.mAContentUtils.mRegisterObject.update(false);

        Intent intent = new Intent();
        intent.setAction("com.zalralio.seektoposone");
        app.sendBroadcast(intent);
        Toast.makeText(app, "登录已失效，请重新登录", Toast.LENGTH_SHORT).show();
        app.destoryActivity();
    }

    /**
     * 白色状态栏、深色状态栏文字（6.0 以下无法改文字颜色，用浅灰色栏）
     */
    public static void setWhiteStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.setStatusBarColor(Color.parseColor("#BDBDBD"));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * 沉浸式：透明状态栏，内容延伸到状态栏下面
     */
    public static void fullScreen(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void hideKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 是否装有微信
     */
    public static boolean isWeixinAvilible(Context context) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo info : packages) {
                if ("com.tencent.mm".equals(info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 应用是否在前台
     */
    public static boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * 名为 className（类名或全名）的界面是否在最上面
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName top = tasks.get(0).topActivity;
            if (top != null) {
                String name = top.getClassName();
                return name.equals(className) || name.endsWith("." + className);
            }
        }
        return false;
    }

    /**
     * 毫秒时间戳转 "yyyy-MM-dd HH:mm"
     */
    public static String stampToDate(String millis) {
        try {
            long time = Long.parseLong(millis.trim());
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    /**
     * 字符长度：非 ASCII 字符（汉字、全角符号等）算 2 个
     */
    public static int length(String value) {
        if (value == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < value.length(); i++) {
            length += value.charAt(i) > 0x7f ? 2 : 1;
        }
        return length;
    }

    /**
     * 字符长度：汉字算 2 个，其他算 1 个
     */
    public static int getStrLength(String value) {
        if (value == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            length += (c >= 0x4e00 && c <= 0x9fa5) ? 2 : 1;
        }
        return length;
    }

    /**
     * 返回不允许的字符（允许：汉字、英文字母、emoji），结果非空说明含有不允许的字符
     */
    public static String filter(String value) {
        StringBuilder notAllowed = new StringBuilder();
        if (value == null) {
            return "";
        }
        int i = 0;
        while (i < value.length()) {
            int codePoint = value.codePointAt(i);
            if (!isAllowed(codePoint)) {
                notAllowed.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return notAllowed.toString();
    }

    private static boolean isAllowed(int c) {
        return (c >= 0x4e00 && c <= 0x9fa5)                       // 汉字
                || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') // 英文
                || (c >= 0x1f000 && c <= 0x1faff)                   // emoji 图形
                || (c >= 0x2600 && c <= 0x27bf)                     // 杂项符号、装饰符号
                || c == 0x200d || c == 0xfe0f;                      // emoji 连接符、变体选择符
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * n 位随机数字串
     */
    public static String getFixLenthString(int n) {
        Random random = new Random();
        StringBuilder builder = new StringBuilder(n);
        for (int i = 0; i < n; i++) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }

    /**
     * 把 ListView 的高度设为所有子项高度之和（嵌在 ScrollView 里时用）
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * 调试用：把参数以表单 POST 到 url，在日志里打印返回内容
     */
    public static void postRequestData(final String url, LinkedHashMap<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "请求失败 " + url + ": " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e(TAG, "请求结果 " + url + ": " + (response.body() == null ? "" : response.body().string()));
                response.close();
            }
        });
    }

    /**
     * 在原图右下角加水印图片，左下角写上文字（text 为空时不写）
     */
    public static Bitmap createWatermarkBitmap(Bitmap src, Bitmap watermark, String text) {
        if (src == null) {
            return null;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);
        int margin = Math.max(8, w / 40);
        if (watermark != null) {
            canvas.drawBitmap(watermark, w - watermark.getWidth() - margin, h - watermark.getHeight() - margin, null);
        }
        if (!TextUtils.isEmpty(text)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize(Math.max(24, w / 24f));
            paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
            canvas.drawText(text, margin, h - margin, paint);
        }
        return result;
    }
}
