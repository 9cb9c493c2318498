/*
 * Callback run on dismissal, given an Object whose type is not fixed here.
 */
package com.zalralio.aa.common.ui.timepicker.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
