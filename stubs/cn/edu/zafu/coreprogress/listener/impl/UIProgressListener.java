package cn.edu.zafu.coreprogress.listener.impl;

import android.os.Handler;
import android.os.Looper;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

/**
 * Stand-in for the coreprogress library (OkHttp 3 flavour): a progress listener whose callbacks run on the
 * main thread, so they may touch views. onUIStart comes once before the first onUIProgress, onUIFinish once
 * after the last (when the body is read to its end).
 */
public abstract class UIProgressListener implements ProgressListener {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean started;

    @Override
    public final void onProgress(final long bytesRead, final long contentLength, final boolean done) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    started = true;
                    onUIStart(bytesRead, contentLength, done);
                }
                onUIProgress(bytesRead, contentLength, done);
                if (done) {
                    onUIFinish(bytesRead, contentLength, done);
                }
            }
        });
    }

    public abstract void onUIProgress(long bytesRead, long contentLength, boolean done);

    public void onUIStart(long bytesRead, long contentLength, boolean done) {
    }

    public void onUIFinish(long bytesRead, long contentLength, boolean done) {
    }
}
