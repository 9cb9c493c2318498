package com.zalralio.aa.common.ui.timepicker.utils;

import android.view.Gravity;

import com.zalralio.R;

public class PickerViewAnimateUtil {
    private static final int INVALID = -1;

    /**
     * Get default animation resource
     *
     * @param gravity     the gravity of the dialog
     * @param isInAnimation in or out animation
     * @return id of the animation resource
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        // Only BOTTOM gravity has an animation; every other gravity returns -1, so check for it
        // before using the result as a resource id.
        int res = INVALID;

        switch (gravity) {
            case Gravity.BOTTOM:
                res = isInAnimation ? R.anim.pickerview_slide_in_bottom : R.anim.pickerview_slide_out_bottom;
                break;
            default:
        }
        return res;
    }
}
