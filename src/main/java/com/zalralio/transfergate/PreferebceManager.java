package com.zalralio.transfergate;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where the floating ball was left: its position, the side it sticks to and whether it sits at the
 * top, the middle or the bottom of the screen. Until it is moved it sits at the right, half way
 * down.
 */
public class PreferebceManager {

    private static final String PREFS_NAME = "float_view_config";
    private static final String KEY_FLOAT_X = "floatX";
    private static final String KEY_FLOAT_Y = "floatY";
    private static final String KEY_DISPLAY_RIGHT = "isDisplayRight";
    private static final String KEY_VERTICAL_STATE = "verticalState";

    private final Context context;
    private final SharedPreferences preferences;

    public PreferebceManager(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public float getFloatX() {
        return preferences.getFloat(KEY_FLOAT_X, context.getResources().getDisplayMetrics().widthPixels);
    }

    public float getFloatY() {
        return preferences.getFloat(KEY_FLOAT_Y, context.getResources().getDisplayMetrics().heightPixels / 2f);
    }

    public void setFloatPosition(float x, float y) {
        preferences.edit().putFloat(KEY_FLOAT_X, x).putFloat(KEY_FLOAT_Y, y).apply();
    }

    public boolean isDisplayRight() {
        return preferences.getBoolean(KEY_DISPLAY_RIGHT, true);
    }

    public void setDisplayRight(boolean isRight) {
        preferences.edit().putBoolean(KEY_DISPLAY_RIGHT, isRight).apply();
    }

    /**
     * @return -1 top, 0 middle, 1 bottom
     */
    public int getVerticalState() {
        return preferences.getInt(KEY_VERTICAL_STATE, 0);
    }

    public void setVerticalState(int verticalState) {
        preferences.edit().putInt(KEY_VERTICAL_STATE, verticalState).apply();
    }
}
