/*
 * Callback given the index of the item that was selected.
 */
package com.zalralio.aa.common.ui.timepicker.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
