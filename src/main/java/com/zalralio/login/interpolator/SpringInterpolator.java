package com.zalralio.login.interpolator;

import android.view.animation.Interpolator;

/*
 *description:弹簧效果的插值器
 */

public class SpringInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        // sin(2πx) starts and ends at 0. It peaks at 1 at input 0.25, returns to 0 at 0.5, and
        // drops to -1 at 0.75, so the animation overshoots both ways and settles back at its start
        // value.
        return (float) Math.sin(2 * input * Math.PI);
    }
}
