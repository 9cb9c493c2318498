package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Sina Weibo SDK 4.x: the text part of a Weibo share.
 */
public class TextObject {
    public String text;
    public String title;
    public String actionUrl;
}
