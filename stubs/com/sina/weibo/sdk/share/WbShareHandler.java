package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Stand-in for the Sina Weibo SDK 4.x share handler (no Weibo client, no network). A share is accepted at once
 * when the app has registered (WbSdk.install + registerApp) and the message carries something; the answer comes
 * back as it does from Weibo: the calling activity is started again (single top, so it gets onNewIntent) with
 * the result in the intent, and {@link #doResultIntent} turns that into the callback (success, or failure when
 * the share could not be made).
 */
public class WbShareHandler {

    private static final String EXTRA_RESULT = "com.sina.weibo.sdk.share.result";
    private static final int RESULT_SUCCESS = 0;
    private static final int RESULT_FAIL = 2;

    private final Activity activity;
    private boolean registered;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        registered = WbSdk.getAuthInfo() != null;
        return registered;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        boolean hasContent = message != null && (message.textObject != null || message.imageObject != null
                || message.mediaObject != null);
        Intent result = new Intent(activity, activity.getClass());
        result.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        result.putExtra(EXTRA_RESULT, registered && hasContent ? RESULT_SUCCESS : RESULT_FAIL);
        activity.startActivity(result);
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || callback == null || !intent.hasExtra(EXTRA_RESULT)) {
            return;
        }
        if (intent.getIntExtra(EXTRA_RESULT, RESULT_FAIL) == RESULT_SUCCESS) {
            callback.onWbShareSuccess();
        } else {
            callback.onWbShareFail();
        }
    }
}
