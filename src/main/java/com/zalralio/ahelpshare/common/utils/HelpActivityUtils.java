/*
 * Shows a one-time settings popup with three options that behave as a single choice, then submits
 * the choice through CommonPresent. A boolean "isHelpSetting" in the "isFirst" shared preferences
 * gates it. When that flag is true, it is cleared at once and the popup is built. The method
 * returns the value read before clearing, so callers learn whether the popup was shown. The three
 * checkbox listeners share the selection through userSel, and the submit button signs the request
 * fields and passes them to setUserDefine.
 */
package com.zalralio.ahelpshare.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.ahelpshare.common.CommonPresent;
import com.zalralio.utils.SignUtils;

import java.util.LinkedHashMap;

public class HelpActivityUtils {
    private PopupWindow mPopupWindow;
    /**
     * Index of the chosen option, 0 to 2, written by the checkbox listeners and read by the submit
     * listener.
     */
    private int userSel = 0;
    private boolean mIsHelp = false;

    /**
     * A single shared instance, so userSel and mPopupWindow are shared by every caller of
     * showPopSetting.
     */
    public static HelpActivityUtils instance = new HelpActivityUtils();

    public boolean showPopSetting(Context mContext, final String mFkMobile, final String mClientToken,
                                  final String nakupenda, final CommonPresent mCommonPresent) {
        SharedPreferences mSp = mContext.getSharedPreferences("isFirst", Context.MODE_PRIVATE);
        // A missing key counts as false, so no popup appears until something stores true.
        boolean isHelpSetting = mSp.getBoolean("isHelpSetting", false);
        if (isHelpSetting) {
            // The flag is cleared before the popup opens, so each stored true yields at most one
            // popup.
            mSp.edit().putBoolean("isHelpSetting", false).apply();
            APopUtils aPopUtils = new APopUtils(mContext, R.layout.raise_pop_setting);
            aPopUtils.show(false, Gravity.CENTER, -1);
            View rootView = aPopUtils.getRootView();
            // Kept in a field so the submit listener can dismiss this window later.
            mPopupWindow = aPopUtils.getPopupWindow();
            final CheckBox cbOne = (CheckBox) rootView.findViewById(R.id.help_pop_cb_one);
            // The first option starts checked, matching userSel = 0, so submitting without a tap
            // sends "0".
            cbOne.setChecked(true);
            userSel = 0;
            final CheckBox cbTwo = (CheckBox) rootView.findViewById(R.id.help_pop_cb_two);
            final CheckBox cbThree = (CheckBox) rootView.findViewById(R.id.help_pop_cb_three);
            RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.help_rl_one);
            RelativeLayout layout1 = (RelativeLayout) rootView.findViewById(R.id.help_rl_two);
            RelativeLayout layout2 = (RelativeLayout) rootView.findViewById(R.id.help_rl_three);
            // Tapping a checked box toggles it off, so each listener re-checks its own box and
            // unchecks the other two; this keeps exactly one box checked.
            cbOne.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    cbOne.setChecked(true);
                    cbTwo.setChecked(false);
                    cbThree.setChecked(false);
                    userSel = 0;
                }
            });
            cbTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    cbOne.setChecked(false);
                    cbTwo.setChecked(true);
                    cbThree.setChecked(false);
                    userSel = 1;
                }
            });
            cbThree.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    cbOne.setChecked(false);
                    cbTwo.setChecked(false);
                    cbThree.setChecked(true);
                    userSel = 2;
                }
            });
            Button button = (Button) rootView.findViewById(R.id.help_pop_btn_submit);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Dismissed before the request is built, so the popup closes whether or not
                    // the request goes through.
                    mPopupWindow.dismiss();
                    // A LinkedHashMap keeps insertion order, so the fields reach SignUtils.getSign
                    // in exactly this sequence.
                    LinkedHashMap<String, String> args = new LinkedHashMap<String, String>();
                    args.put("fkMobile", mFkMobile);
                    // Always "0"; the same literal goes to setUserDefine as its second argument.
                    args.put("sendMeMsgQx", "0");
                    args.put("clientToken", mClientToken);
                    // For example, if the third box was tapped last, userSel is 2 and "2" is sent
                    // both here and to setUserDefine.
                    args.put("matchTimeQx", String.valueOf(userSel));
                    String sign = SignUtils.getSign(nakupenda, args);
                    mCommonPresent.setUserDefine(mFkMobile, "0"
                            , mClientToken, String.valueOf(userSel), sign);
                }
            });
        }
        // True means the popup was shown on this call.
        return isHelpSetting;
    }
}
