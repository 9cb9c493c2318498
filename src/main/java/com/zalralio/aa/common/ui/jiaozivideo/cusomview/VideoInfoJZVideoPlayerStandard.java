package com.zalralio.aa.common.ui.jiaozivideo.cusomview;

import android.content.Context;
import android.util.AttributeSet;

import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayerStandard;

/**
 * Player at the head of a topic's page (the topic's question video).
 */
public class VideoInfoJZVideoPlayerStandard extends JZVideoPlayerStandard {

    public VideoInfoJZVideoPlayerStandard(Context context) {
        super(context);
    }

    public VideoInfoJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
