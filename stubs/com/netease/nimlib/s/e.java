package com.netease.nimlib.s;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the NetEase IM SDK's internal JSON helper (obfuscated name "e"), with the three
 * calls the app makes: they read leniently and never throw.
 */
public class e {

    /** parses the text into an object; an empty object if it is not JSON */
    public static JSONObject a(String json) {
        if (json == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(json);
        } catch (JSONException ex) {
            return new JSONObject();
        }
    }

    /** the int under the key; 0 if absent or not a number */
    public static int a(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key, 0);
    }

    /** the string under the key; null if absent */
    public static String e(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        return json.optString(key, null);
    }
}
