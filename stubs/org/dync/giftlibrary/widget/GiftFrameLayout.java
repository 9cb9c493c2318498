package org.dync.giftlibrary.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the giftlibrary (LiveGiftLayout fork): a strip that shows a sent gift (its picture and a line
 * of text such as "小明 送出 棒棒糖 X3"). {@link #showGift} slides the strip in from the left, keeps it
 * {@link #SHOW_MS} ms and fades it out; {@link #isShowing} tells whether it is busy, so two of these can take
 * turns.
 */
public class GiftFrameLayout extends FrameLayout {

    public static final long SHOW_MS = 3000;

    private final LinearLayout strip;
    private final ImageView picture;
    private final TextView text;
    private boolean showing;

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            strip.animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
                @Override
                public void run() {
                    strip.setVisibility(INVISIBLE);
                    showing = false;
                }
            }).start();
        }
    };

    public GiftFrameLayout(Context context) {
        this(context, null);
    }

    public GiftFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = context.getResources().getDisplayMetrics().density;
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        strip.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (6 * dp);
        strip.setPadding(pad, pad / 2, (int) (14 * dp), pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x99000000);
        bg.setCornerRadius(24 * dp);
        strip.setBackground(bg);
        picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        strip.addView(picture, new LinearLayout.LayoutParams((int) (40 * dp), (int) (40 * dp)));
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textLp.leftMargin = (int) (8 * dp);
        strip.addView(text, textLp);
        strip.setVisibility(INVISIBLE);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
    }

    /** Shows a gift: its picture (may be null) and a line of text. A gift still on show is replaced. */
    public void showGift(Bitmap giftPicture, CharSequence line) {
        removeCallbacks(hide);
        strip.animate().cancel();
        picture.setImageBitmap(giftPicture);
        picture.setVisibility(giftPicture == null ? GONE : VISIBLE);
        text.setText(line);
        showing = true;
        strip.setVisibility(VISIBLE);
        strip.setAlpha(1f);
        float from = -(getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels);
        strip.setTranslationX(from);
        strip.animate().translationX(0f).setDuration(300).start();
        postDelayed(hide, SHOW_MS);
    }

    /** Whether a gift is on show now. */
    public boolean isShowing() {
        return showing;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hide);
        strip.animate().cancel();
        strip.setVisibility(INVISIBLE);
        showing = false;
        super.onDetachedFromWindow();
    }
}
