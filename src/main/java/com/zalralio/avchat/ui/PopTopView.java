package com.zalralio.avchat.ui;

import android.widget.PopupWindow;

/**
 * Popup shown at the top of the call screen; the screen closes it with its other popups.
 */
public class PopTopView extends PopupWindow {

    public void dimss() {
        if (isShowing()) {
            dismiss();
        }
    }
}
