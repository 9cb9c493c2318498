package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

/**
 * Stand-in for the Sina Weibo SDK 4.x: installs the app's Weibo registration (app key, redirect URL, scope)
 * for the sign-in and share stand-ins in this package.
 */
public class WbSdk {

    private static AuthInfo authInfo;

    private WbSdk() {
    }

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    /** The registration given to {@link #install}, or null before it. */
    public static AuthInfo getAuthInfo() {
        return authInfo;
    }
}
