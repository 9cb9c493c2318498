/*
 * Holds the callback that reports whether a watermarking run succeeded.
 */
package com.zalralio.aa.video.ffmpeg;

public class InterfaceManagers {

    public static interface AddWaterListener {
        void finished(boolean isSuccess);
    }

}
