package com.sina.weibo.sdk.auth;

/**
 * Stand-in for the Sina Weibo SDK 4.x: the result of a Weibo sign-in (the user's uid and an access token).
 */
public class Oauth2AccessToken {

    private final String uid;
    private final String token;

    public Oauth2AccessToken(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public boolean isSessionValid() {
        return token != null && token.length() > 0;
    }
}
