package com.zalralio.aa.common.ui.jiaozivideo.cusomview;

import android.content.Context;
import android.util.AttributeSet;

import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayerStandard;

/**
 * Preview player of the cards in the answer chooser: plays its clip over and over, without the
 * bottom bar.
 */
public class SelVideoPlayerStandard extends JZVideoPlayerStandard {

    public SelVideoPlayerStandard(Context context) {
        super(context);
        controlsEnabled = false;
    }

    public SelVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        controlsEnabled = false;
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (currentState == CURRENT_STATE_AUTO_COMPLETE && currentScreen != SCREEN_WINDOW_FULLSCREEN) {
            startVideo();
        }
    }
}
