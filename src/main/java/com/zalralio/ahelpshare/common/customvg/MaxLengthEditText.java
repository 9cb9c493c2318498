package com.zalralio.ahelpshare.common.customvg;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.Toast;

/**
 * EditText that keeps at most android:maxLength characters (50 when the layout sets none) and
 * says so when typing runs past it.
 */
public class MaxLengthEditText extends AppCompatEditText {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int DEFAULT_MAX_LENGTH = 50;

    public MaxLengthEditText(Context context) {
        this(context, null);
    }

    public MaxLengthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        int maxLength = attrs == null ? DEFAULT_MAX_LENGTH
                : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", DEFAULT_MAX_LENGTH);
        setFilters(new InputFilter[]{new TipLengthFilter(maxLength)});
    }

    private class TipLengthFilter extends InputFilter.LengthFilter {
        private final int mMax;

        TipLengthFilter(int max) {
            super(max);
            mMax = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            CharSequence result = super.filter(source, start, end, dest, dstart, dend);
            if (result != null) {
                Toast.makeText(getContext(), "最多输入" + mMax + "个字", Toast.LENGTH_SHORT).show();
            }
            return result;
        }
    }
}
