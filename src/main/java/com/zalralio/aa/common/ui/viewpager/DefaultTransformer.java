package com.zalralio.aa.common.ui.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Lays the pages of CustomViewPager one below the other: each page is moved back over the
 * horizontal offset and down by its own height, so a swipe turns pages vertically.
 */
public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(position * page.getHeight());
    }
}
