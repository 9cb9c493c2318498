package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Sina Weibo SDK 4.x: one Weibo share made of text, a picture and/or a web page.
 */
public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
