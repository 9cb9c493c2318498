package com.netease.nim.uikit.session.module.input;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.actions.BaseAction;

import java.util.List;

/**
 * Stand-in for the NetEase IM UIKit action panel: fills the view "actionsLayout" inside root
 * with one button (icon over title) per action; a tap calls the action's onClick().
 */
public class ActionsPanel {

    public static void init(View root, List<BaseAction> actions) {
        ViewGroup panel = (ViewGroup) root.findViewById(R.id.actionsLayout);
        panel.removeAllViews();
        float density = root.getResources().getDisplayMetrics().density;
        for (final BaseAction action : actions) {
            TextView button = new TextView(root.getContext());
            button.setText(action.getTitleId());
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            button.setTextColor(Color.parseColor("#666666"));
            button.setGravity(Gravity.CENTER);
            button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            button.setCompoundDrawablePadding((int) (4 * density));
            int pad = (int) (8 * density);
            button.setPadding(pad, pad, pad, pad);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick();
                }
            });
            panel.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
