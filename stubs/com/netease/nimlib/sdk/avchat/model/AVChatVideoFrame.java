package com.netease.nimlib.sdk.avchat.model;

/**
 * Stand-in for the NetEase AVChat captured video frame (NV21 data and its size).
 */
public class AVChatVideoFrame {
    public byte[] data;
    public int width;
    public int height;
    public int rotation;
}
