/*
 * Contract for a wheel's data: item count, item by index, index of an item.
 */
package com.zalralio.aa.common.ui.timepicker.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();
    T getItem(int index);
    int indexOf(T o);
}
