/*
 * Reads one frame from a video path into a Bitmap with MediaMetadataRetriever. It returns null if
 * the source or frame cannot be read, and the retriever is released however the read ends.
 */
package com.zalralio.aa.common.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

public class VideoUtils {

    /**
     * 获得视频某一帧的Bitmap
     */
    public static Bitmap getVideoThumbnail(String videoPath) {
        Bitmap bitmap = null;

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath, new HashMap());
            // With no time given, the retriever picks a representative frame; the result is null
            // if none is found.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
                ex.printStackTrace();
            }
        }

        return bitmap;
    }
}
