/*
 * Callback handed a View so the caller can set up a custom layout.
 */
package com.zalralio.aa.common.ui.timepicker.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
