package com.zalralio.matching;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers of the camera screen: time units, logging and names for recorded files.
 */
public class MiscUtil {

    public static final long NANO_IN_ONE_MILLI_SECOND = 1000000L;

    public static void Logger(String tag, String msg, boolean isError) {
        if (isError) {
            Log.e(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    /**
     * A path under the camera folder named by the current time, without extension; the caller
     * appends it.
     */
    public static String createFileName() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        return new File(dir, time).getAbsolutePath();
    }
}
