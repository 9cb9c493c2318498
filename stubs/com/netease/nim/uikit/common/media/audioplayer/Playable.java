package com.netease.nim.uikit.common.media.audioplayer;

/**
 * Stand-in for the NetEase IM UIKit playable audio: a file and its length in milliseconds.
 */
public interface Playable {
    long getDuration();

    String getPath();
}
