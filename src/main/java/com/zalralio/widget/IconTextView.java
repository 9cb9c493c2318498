/*
 * TextView that prefixes its text with an inline image, vertically centred by
 * CenterAlignImageSpan. Each setContentText builds a SpannableStringBuilder whose first character
 * only reserves a slot, and an image span over index 0..1 draws the drawable there. Image bounds
 * come from getTextSize at call time, so a later text-size change does not rescale the image. The
 * one-argument form uses R.drawable.index_q and adds a hidden spacer after it. The two-argument
 * form uses the caller's bitmap and leaves the view unchanged when that bitmap is null.
 */
package com.zalralio.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.zalralio.R;

public class IconTextView extends AppCompatTextView {
    private Context context;

    public IconTextView(Context context) {
        super(context);
        this.context = context;
    }

    public IconTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public IconTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setContentText(CharSequence text) {
        // Layout of the result: index 0 is the image slot, index 1 the spacer digit, index 2 a
        // space, then the text. For example, "Hi" becomes a 5-character buffer.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("占6 " + text);
        // Worked example: a text size of 42 px gives size 52, and the bounds below make the image
        // 62 by 62 px.
        int size = (int) getTextSize() + 10;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.index_q);
        Drawable drawable = new BitmapDrawable(bitmap);//如果不设置宽，高，图片会不显示,setTextSize设置后，drawable高度有时显示不正确，显示不全  给的高度小了
        drawable.setBounds(0, 0, size + 10, size + 10);//显示的大小，可以拉伸，也可以缩小，按照此设置生效
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        spannableStringBuilder.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // An alpha of 00 makes the spacer digit invisible while it still takes up width.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#00000000"));//占位
        // Shrinks the spacer to 20 px so the gap after the image stays narrow whatever the main
        // text size is.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(20), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//占位
        spannableStringBuilder.setSpan(colorSpan, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//占位
        super.setText(spannableStringBuilder, BufferType.SPANNABLE);
    }

    public void setContentText(CharSequence text, Bitmap bitmap) {
        if (bitmap != null) {
            // No spacer here, so the image directly precedes the text.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("占" + text);
            int size = (int) getTextSize();
            Drawable drawable = new BitmapDrawable(bitmap);//如果不设置宽，高，图片会不显示,setTextSize设置后，drawable高度有时显示不正确，显示不全  给的高度小了
            // Square at exactly the text size; for example, 42 px text gives a 42 by 42 image.
            drawable.setBounds(0, 0, size, size);//显示的大小，可以拉伸，也可以缩小，按照此设置生效
            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
            spannableStringBuilder.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            super.setText(spannableStringBuilder, BufferType.SPANNABLE);
        }
    }


}
