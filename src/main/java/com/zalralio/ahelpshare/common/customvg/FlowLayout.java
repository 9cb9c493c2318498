package com.zalralio.ahelpshare.common.customvg;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Wrapping row layout for label chips: the avchat FlowLayout under the name the submit screen
 * uses.
 */
public class FlowLayout extends com.zalralio.avchat.widgets.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
