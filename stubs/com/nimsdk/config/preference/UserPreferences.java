package com.nimsdk.config.preference;

import android.app.Activity;
import android.text.TextUtils;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the NetEase IM demo-app user preferences: the user's status-bar notification
 * settings, saved as JSON.
 */
public class UserPreferences {
    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "KEY_STATUS_BAR_NOTIFICATION_CONFIG";

    /** the saved settings, or null when none were saved */
    public static StatusBarNotificationConfig getStatusConfig() {
        String text = Preferences.getSharedPreferences().getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, null);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            StatusBarNotificationConfig config = new StatusBarNotificationConfig();
            config.notificationFolded = json.optBoolean("folded", true);
            config.notificationSmallIconId = json.optInt("smallIcon");
            config.notificationSound = json.has("sound") ? json.getString("sound") : null;
            config.ledARGB = json.optInt("ledargb", -1);
            config.ledOnMs = json.optInt("ledonms", -1);
            config.ledOffMs = json.optInt("ledoffms", -1);
            String entrance = json.optString("entrance", null);
            if (entrance != null) {
                config.notificationEntrance = Class.forName(entrance).asSubclass(Activity.class);
            }
            return config;
        } catch (JSONException | ClassNotFoundException | ClassCastException e) {
            return null;
        }
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        if (config == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("folded", config.notificationFolded);
            json.put("smallIcon", config.notificationSmallIconId);
            if (config.notificationSound != null) {
                json.put("sound", config.notificationSound);
            }
            json.put("ledargb", config.ledARGB);
            json.put("ledonms", config.ledOnMs);
            json.put("ledoffms", config.ledOffMs);
            if (config.notificationEntrance != null) {
                json.put("entrance", config.notificationEntrance.getName());
            }
            Preferences.getSharedPreferences().edit()
                    .putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, json.toString()).commit();
        } catch (JSONException e) {
            // every value put is a plain type, so this does not happen
        }
    }
}
