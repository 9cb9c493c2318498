/*
 * Describes one tab by its selected icon, unselected icon and title text.
 */
package com.zalralio.aa.common.ui.FlycoTablayout.listener;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {
    @DrawableRes
    int getTabSelectedIcon();
    @DrawableRes
    int getTabUnselectedIcon();
    String getTabTitle();
}
