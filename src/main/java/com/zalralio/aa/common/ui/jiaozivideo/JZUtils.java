package com.zalralio.aa.common.ui.jiaozivideo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * Helpers of the players: time texts, the activity behind a context, and where each video was left
 * (a video stopped half-way goes on from there next time).
 */
public class JZUtils {

    private static final String PROGRESS_PREFS = "JZVD_PROGRESS";

    public static String stringForTime(long timeMs) {
        if (timeMs <= 0 || timeMs >= 24L * 60 * 60 * 1000) {
            return "00:00";
        }
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    public static Activity scanForActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                return null;
            }
        }
        return null;
    }

    public static void saveProgress(Context context, String url, long progress) {
        if (url == null || url.isEmpty()) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PROGRESS_PREFS, Context.MODE_PRIVATE);
        prefs.edit().putLong("progress_" + url, progress < 5000 ? 0 : progress).apply();
    }

    public static long getSavedProgress(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return 0;
        }
        return context.getSharedPreferences(PROGRESS_PREFS, Context.MODE_PRIVATE).getLong("progress_" + url, 0);
    }

    public static void clearSavedProgress(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        context.getSharedPreferences(PROGRESS_PREFS, Context.MODE_PRIVATE).edit().remove("progress_" + url).apply();
    }
}
