/*
 * Adds two more user-action codes, 101 and 102, to JZUserAction.
 */
package com.zalralio.aa.common.ui.jiaozivideo;

public interface JZUserActionStandard extends JZUserAction{
    int ON_CLICK_START_THUMB = 101;
    int ON_CLICK_BLANK = 102;
}
