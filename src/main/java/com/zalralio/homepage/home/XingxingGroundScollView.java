package com.zalralio.homepage.home;

import android.content.Context;
import android.util.AttributeSet;

/*
 * description:首页星空的星星层，位于远景层之上，移动得比远景快
 */

public class XingxingGroundScollView extends BackgroundScollView {

    public XingxingGroundScollView(Context context) {
        super(context);
    }

    public XingxingGroundScollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XingxingGroundScollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
