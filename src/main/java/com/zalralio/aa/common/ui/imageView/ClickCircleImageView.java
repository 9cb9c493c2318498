package com.zalralio.aa.common.ui.imageView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Round avatar with a ring: coloured while the person is new to the user, grey once tapped.
 */
public class ClickCircleImageView extends CircleImageView {

    private static final int COLOR_NEW = Color.parseColor("#FFAE00");
    private static final int COLOR_CLICKED = Color.parseColor("#CCCCCC");

    public ClickCircleImageView(Context context) {
        this(context, null);
    }

    public ClickCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBorderWidth((int) (2 * context.getResources().getDisplayMetrics().density + 0.5f));
        setBorderColor(COLOR_NEW);
    }

    /** Back to the coloured ring. */
    public void initColor() {
        setBorderColor(COLOR_NEW);
    }

    /** Marks the avatar as tapped: grey ring. */
    public void click() {
        setBorderColor(COLOR_CLICKED);
    }
}
