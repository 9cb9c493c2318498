package com.netease.nimlib.sdk.avchat.model;

import android.hardware.Camera;

/**
 * Stand-in for the NetEase AVChat camera capturer. The local call device captures nothing; it
 * answers from the device's camera count and keeps which camera is chosen.
 */
public class AVChatCameraCapturer {
    private boolean front = true;

    public static boolean hasMultipleCameras() {
        return Camera.getNumberOfCameras() > 1;
    }

    /** switches between front and back camera; returns whether the front one is now chosen */
    public boolean switchCamera() {
        if (hasMultipleCameras()) {
            front = !front;
        }
        return front;
    }

    public boolean isFrontCamera() {
        return front;
    }
}
