/*
 * Callbacks a video info fragment uses to report a clicked position, a share deletion and a back
 * press.
 */
package com.zalralio.aa.media.fragments;

import android.view.View;

public interface IVideoInfoFragmentListener {
    void clickPosition(View view, int position);

    void deleteShare();

    void onBackPress();
}
