package com.zalralio.amessage.activity;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.zalralio.amessage.fuLive.FUBaseUIActivity;

import java.io.File;

/**
 * Small window at the top of the screen, opened for the chat partner in extra "account", that
 * films the user with the front camera while it is open: recording starts when the preview is
 * ready and ends (and the window closes) when it is left. The clip is kept in the cache as
 * face_&lt;account&gt;_&lt;time&gt;.mp4; the IM SDK surface has no video message to send it with.
 */
public class FaceDialogActivity extends FUBaseUIActivity implements SurfaceHolder.Callback {

    private static final String TAG = FaceDialogActivity.class.getSimpleName();
    private Camera camera;
    private MediaRecorder recorder;
    private File outputFile;

    @Override
    protected void onStartRecording() {
        SurfaceView preview = new SurfaceView(this);
        int size = (int) (getResources().getDisplayMetrics().density * 160);
        addContentView(preview, new FrameLayout.LayoutParams(size, size * 4 / 3));
        preview.getHolder().addCallback(this);
    }

    @Override
    protected void onStopRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
                Log.e(TAG, "录制完成:" + outputFile);
            } catch (RuntimeException e) {
                // stop() fails when nothing was recorded; the partial file is useless.
                if (outputFile != null) {
                    outputFile.delete();
                }
            }
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            camera.lock();
            camera.release();
            camera = null;
        }
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (isFinishing() || camera != null) {
            return;
        }
        try {
            camera = openFrontCamera();
            if (camera == null) {
                finish();
                return;
            }
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            camera.unlock();
            String account = getIntent().getStringExtra("account");
            outputFile = new File(getCacheDir(), "face_" + account + "_" + System.currentTimeMillis() + ".mp4");
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));
            recorder.setOutputFile(outputFile.getAbsolutePath());
            recorder.setPreviewDisplay(holder.getSurface());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.e(TAG, "无法录制:" + e);
            onStopRecording();
        }
    }

    private Camera openFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return Camera.open(i);
            }
        }
        return Camera.getNumberOfCameras() > 0 ? Camera.open(0) : null;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
