/*
 * Shows a full-screen, focusable popup inflated from popupwindow_mask with a transparent
 * background, and closes it when its btn_popup_window_mask view is tapped.
 */
package com.zalralio.amessage.weight.aserbao;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;

public class AserbaoPopup extends PopupWindow {


    public AserbaoPopup(final Context context) {
        super(context);
        View popView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_mask, null);
        setContentView(popView);
        // MATCH_PARENT on both axes makes the popup cover the whole window, and setFocusable(true)
        // lets it take input until it is dismissed.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Color 0 is fully transparent ARGB, so only the inflated layout's own colors are visible.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        popView.findViewById(R.id.btn_popup_window_mask).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The click is passed to VdsAgent.onClick before dismiss() removes the popup.
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
    }
}
