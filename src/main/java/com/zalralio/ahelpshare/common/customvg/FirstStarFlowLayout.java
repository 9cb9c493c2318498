package com.zalralio.ahelpshare.common.customvg;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Wrapping row layout holding the chosen label chips of the raise screen (the avchat FlowLayout).
 */
public class FirstStarFlowLayout extends com.zalralio.avchat.widgets.FlowLayout {

    public FirstStarFlowLayout(Context context) {
        super(context);
    }

    public FirstStarFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
