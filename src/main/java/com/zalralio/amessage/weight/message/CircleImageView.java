package com.zalralio.amessage.weight.message;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round head image used across the app's layouts; the drawing is the served
 * de.hdodenhof.circleimageview.CircleImageView.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
