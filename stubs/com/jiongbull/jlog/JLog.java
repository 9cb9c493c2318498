package com.jiongbull.jlog;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the jlog logging library: writes to android.util.Log. JSON text is indented before it is
 * written. Logging is on until init(context).setDebug(false) turns it off.
 */
public class JLog {

    private static final String DEFAULT_TAG = "JLog";
    private static volatile boolean debug = true;

    private JLog() {
    }

    public static Settings init(Context context) {
        return new Settings();
    }

    public static void e(String tag, String msg) {
        if (debug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void json(String json) {
        if (!debug) {
            return;
        }
        String text = json == null ? "null" : json.trim();
        try {
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(2);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(2);
            }
        } catch (JSONException e) {
            // Not valid JSON: written as it came.
        }
        Log.d(DEFAULT_TAG, text);
    }

    /** The settings returned by {@link JLog#init}. */
    public static class Settings {

        public Settings setDebug(boolean isDebug) {
            debug = isDebug;
            return this;
        }
    }
}
