/*
 * Declares two callbacks that receive an HVScrollView along with its coordinate and delta
 * arguments.
 */
package com.zalralio.homepage.presenter;

import com.zalralio.homepage.view.HVScrollView;

public interface ScrollViewListener {
    void onScrollChanged(HVScrollView scrollView, int x, int y, int oldx, int oldy);

    void onScrollBy(HVScrollView scrollView, int x, int dx, int dy);
}
