package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the Tencent QQ open SDK (no QQ client, no network). Sign-in completes on the main thread with
 * the reply a QQ sign-in gives (a JSONObject with ret, openid, access_token, expires_in): the openid is made
 * from the app id, the app's package and the requested scope, so the same app always gets the same identity;
 * the access token is new for each sign-in. Shares to QQ and Qzone report success ({"ret":0}). Results are
 * handed to the listener directly, so the onActivityResult hooks have nothing left to deliver.
 */
public class Tencent {

    private final String appId;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject reply = new JSONObject();
        try {
            String openId = md5Hex("qq|" + appId + "|" + activity.getPackageName() + "|" + scope);
            reply.put("ret", 0);
            reply.put("openid", openId);
            reply.put("access_token", md5Hex(openId + "|" + System.nanoTime()));
            reply.put("expires_in", "7776000");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        deliver(listener, reply);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        deliver(listener, success());
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        deliver(listener, success());
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private void deliver(final IUiListener listener, final JSONObject reply) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(reply);
            }
        });
    }

    private static JSONObject success() {
        JSONObject reply = new JSONObject();
        try {
            reply.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return reply;
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
