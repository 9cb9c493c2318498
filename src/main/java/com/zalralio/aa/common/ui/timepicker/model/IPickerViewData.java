package com.zalralio.aa.common.ui.timepicker.model;

/**
 * 使用通用选择器 需要实现此接口 并且选择显示字符串 用于显示选择元素
 *
 */
public interface IPickerViewData {
    /**
     * The returned string is used as-is as the element's label.
     */
    String getPickerViewText();
}
