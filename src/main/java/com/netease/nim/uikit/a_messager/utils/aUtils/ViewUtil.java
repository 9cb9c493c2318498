package com.netease.nim.uikit.a_messager.utils.aUtils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class ViewUtil {

    /**
     * A shake of view to the left and right by offset pixels; the caller starts it.
     */
    public static Animator leftAndRight(View view, int offset) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX",
                0, -offset, offset, -offset, offset, -offset, offset, 0);
        animator.setDuration(500);
        return animator;
    }
}
