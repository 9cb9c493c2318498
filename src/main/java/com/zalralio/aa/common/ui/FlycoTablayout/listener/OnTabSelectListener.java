/*
 * Callbacks for a tab being chosen, or tapped again while already selected.
 */
package com.zalralio.aa.common.ui.FlycoTablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);
    void onTabReselect(int position);
}
