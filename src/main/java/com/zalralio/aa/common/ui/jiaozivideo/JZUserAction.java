package com.zalralio.aa.common.ui.jiaozivideo;

/**
 * Codes of what the user did to a player; a player reports them to its own {@code onEvent(int)}.
 * JZUserActionStandard adds the codes of the standard player's extra controls.
 */
public interface JZUserAction {
    int ON_CLICK_START_ICON = 0;
    int ON_CLICK_START_ERROR = 1;
    int ON_CLICK_START_AUTO_COMPLETE = 2;
    int ON_CLICK_PAUSE = 3;
    int ON_CLICK_RESUME = 4;
    int ON_SEEK_POSITION = 5;
    int ON_AUTO_COMPLETE = 6;
    int ON_ENTER_FULLSCREEN = 7;
    int ON_QUIT_FULLSCREEN = 8;
}
