package com.zmxy;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Stand-in for the Zhima (zmxy) identity certification SDK. Certification always refuses: each request ends,
 * on the main thread, with onFinish(not cancelled, not passed, {@link #ERROR_NOT_CERTIFIED}).
 */
public class ZMCertification {

    /** The error code of every refusal. */
    public static final int ERROR_NOT_CERTIFIED = 1001;

    private static ZMCertification instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ZMCertificationListener listener;

    private ZMCertification() {
    }

    public static synchronized ZMCertification getInstance() {
        if (instance == null) {
            instance = new ZMCertification();
        }
        return instance;
    }

    public void setZMCertificationListener(ZMCertificationListener listener) {
        this.listener = listener;
    }

    public void startCertification(Activity activity, String bizNo, String merchantId, Map<String, String> extParams) {
        final ZMCertificationListener target = listener;
        if (target == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onFinish(false, false, ERROR_NOT_CERTIFIED);
            }
        });
    }
}
