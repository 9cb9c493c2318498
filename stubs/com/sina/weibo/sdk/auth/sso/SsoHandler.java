package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the Sina Weibo SDK 4.x sign-in (no Weibo client, no network). authorize completes on the main
 * thread: the uid (ten digits) is made from the registered app key, the app's package and the scope, so the same
 * app always gets the same identity; the access token is new for each sign-in. Without WbSdk.install it fails.
 * The result is handed to the listener directly, so authorizeCallBack has nothing left to deliver.
 */
public class SsoHandler {

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorize(final WbAuthListener listener) {
        final AuthInfo info = WbSdk.getAuthInfo();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (info == null) {
                    listener.onFailure(new WbConnectErrorMessage("-1", "Weibo SDK not installed"));
                    return;
                }
                byte[] id = md5("wb|" + info.getAppKey() + "|" + activity.getPackageName() + "|" + info.getScope());
                long n = 0;
                for (int i = 0; i < 8; i++) {
                    n = (n << 8) | (id[i] & 0xff);
                }
                String uid = String.valueOf(1000000000L + (n & Long.MAX_VALUE) % 9000000000L);
                byte[] token = md5(uid + "|" + System.nanoTime());
                StringBuilder sb = new StringBuilder("2.00");
                for (int i = 0; i < 14; i++) {
                    sb.append(String.format("%02x", token[i] & 0xff));
                }
                listener.onSuccess(new Oauth2AccessToken(uid, sb.toString()));
            }
        });
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    private static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
