package com.zalralio.aa.media.recording;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zalralio.R;
import com.zalralio.aa.common.StaticFinalValues;
import com.zalralio.aa.video.gpufilter.basefilter.GPUImageFilter;
import com.zalralio.aa.video.gpufilter.helper.MagicFilterFactory;
import com.zalralio.aa.video.gpufilter.helper.MagicFilterType;

import java.io.File;
import java.io.IOException;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Camera preview drawn with OpenGL through a Magic filter (the type may come in the intent under
 * StaticFinalValues.MFILTERTYPE; plain preview without it), and a button that starts and stops
 * recording the camera to an mp4 in the app's movies folder.
 */
public class RecordingActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "RecordingActivity";

    GLSurfaceView mGlSv;
    Button mBtnStart;

    private Camera mCamera;
    private SurfaceTexture mSurfaceTexture;
    private MediaRecorder mMediaRecorder;
    private File mOutputFile;
    private boolean isRecording = false;
    private CameraRenderer mRenderer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recording);
        ButterKnife.bind(this);
        MagicFilterType type = (MagicFilterType) getIntent().getSerializableExtra(StaticFinalValues.MFILTERTYPE);
        GPUImageFilter filter = MagicFilterFactory.initFilters(type);
        mRenderer = new CameraRenderer(filter == null ? new GPUImageFilter() : filter);
        mGlSv.setEGLContextClientVersion(2);
        mGlSv.setRenderer(mRenderer);
        mGlSv.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        mBtnStart.setText("开始录制");
        mBtnStart.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGlSv.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        if (isRecording) {
            stopRecording();
        }
        releaseCamera();
        mGlSv.onPause();
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        if (isRecording) {
            stopRecording();
        } else {
            startRecording();
        }
    }

    private void openCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            Log.e(TAG, "openCamera: " + e.getMessage());
        }
        if (mCamera == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            return;
        }
        startPreview();
    }

    /** Starts the preview once both the camera and the GL texture exist. Main thread. */
    private void startPreview() {
        if (mCamera == null || mSurfaceTexture == null) {
            return;
        }
        try {
            mCamera.setPreviewTexture(mSurfaceTexture);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "startPreview: " + e.getMessage());
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            mCamera.release();
            mCamera = null;
        }
    }

    private void startRecording() {
        if (mCamera == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        mOutputFile = new File(dir, "rec_" + System.currentTimeMillis() + ".mp4");
        mMediaRecorder = new MediaRecorder();
        try {
            mCamera.unlock();
            mMediaRecorder.setCamera(mCamera);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
            mMediaRecorder.setOutputFile(mOutputFile.getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isRecording = true;
            mBtnStart.setText("停止录制");
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "startRecording: " + e.getMessage());
            releaseRecorder();
            Toast.makeText(this, "录制失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void stopRecording() {
        boolean saved = true;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() right after start() has no data to write.
            saved = false;
            if (mOutputFile != null) {
                mOutputFile.delete();
            }
        }
        releaseRecorder();
        isRecording = false;
        mBtnStart.setText("开始录制");
        Toast.makeText(this, saved ? "已保存到 " + mOutputFile.getAbsolutePath() : "录制时间太短", Toast.LENGTH_SHORT).show();
    }

    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (mCamera != null) {
            try {
                mCamera.lock();
            } catch (RuntimeException ignored) {
            }
        }
    }

    /**
     * Draws the camera's external texture into an offscreen texture, then that texture onto the
     * screen through the filter.
     */
    private class CameraRenderer implements GLSurfaceView.Renderer {
        private static final String OES_VERTEX_SHADER = ""
                + "attribute vec4 position;\n"
                + "attribute vec4 inputTextureCoordinate;\n"
                + "uniform mat4 textureTransform;\n"
                + "varying vec2 textureCoordinate;\n"
                + "void main() {\n"
                + "    gl_Position = position;\n"
                + "    textureCoordinate = (textureTransform * inputTextureCoordinate).xy;\n"
                + "}";
        private static final String OES_FRAGMENT_SHADER = ""
                + "#extension GL_OES_EGL_image_external : require\n"
                + "precision mediump float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform samplerExternalOES inputImageTexture;\n"
                + "void main() {\n"
                + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
                + "}";
        /** Texture coordinates with (0,0) at the bottom left, as the transform matrix expects. */
        private final float[] OES_TEXTURE = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

        private final GPUImageFilter mFilter;
        private final float[] mTransform = new float[16];
        private FloatBuffer mCubeBuffer;
        private FloatBuffer mOesTextureBuffer;
        private int mOesProgram;
        private int mOesTexture;
        private int[] mFrameBuffer;
        private int[] mFrameBufferTexture;

        CameraRenderer(GPUImageFilter filter) {
            mFilter = filter;
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            mCubeBuffer = asBuffer(GPUImageFilter.CUBE);
            mOesTextureBuffer = asBuffer(OES_TEXTURE);
            mOesProgram = GPUImageFilter.loadProgram(OES_VERTEX_SHADER, OES_FRAGMENT_SHADER);
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            mOesTexture = textures[0];
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mOesTexture);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            mFilter.init();
            final SurfaceTexture surfaceTexture = new SurfaceTexture(mOesTexture);
            surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(SurfaceTexture st) {
                    mGlSv.requestRender();
                }
            });
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSurfaceTexture = surfaceTexture;
                    startPreview();
                }
            });
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
            mFilter.onOutputSizeChanged(width, height);
            deleteFrameBuffer();
            mFrameBuffer = new int[1];
            mFrameBufferTexture = new int[1];
            GLES20.glGenFramebuffers(1, mFrameBuffer, 0);
            GLES20.glGenTextures(1, mFrameBufferTexture, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mFrameBufferTexture[0]);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, mFrameBufferTexture[0], 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            GLES20.glClearColor(0f, 0f, 0f, 1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            SurfaceTexture surfaceTexture = mSurfaceTexture;
            if (surfaceTexture == null || mFrameBuffer == null || mOesProgram == 0) {
                return;
            }
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(mTransform);
            // Camera picture -> offscreen texture.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer[0]);
            GLES20.glUseProgram(mOesProgram);
            int position = GLES20.glGetAttribLocation(mOesProgram, "position");
            int coordinate = GLES20.glGetAttribLocation(mOesProgram, "inputTextureCoordinate");
            mCubeBuffer.position(0);
            GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, mCubeBuffer);
            GLES20.glEnableVertexAttribArray(position);
            mOesTextureBuffer.position(0);
            GLES20.glVertexAttribPointer(coordinate, 2, GLES20.GL_FLOAT, false, 0, mOesTextureBuffer);
            GLES20.glEnableVertexAttribArray(coordinate);
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mOesProgram, "textureTransform"), 1, false, mTransform, 0);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mOesTexture);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(mOesProgram, "inputImageTexture"), 0);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(position);
            GLES20.glDisableVertexAttribArray(coordinate);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            // Offscreen texture -> screen through the filter.
            mFilter.onDrawFrame(mFrameBufferTexture[0]);
        }

        private void deleteFrameBuffer() {
            if (mFrameBufferTexture != null) {
                GLES20.glDeleteTextures(1, mFrameBufferTexture, 0);
                mFrameBufferTexture = null;
            }
            if (mFrameBuffer != null) {
                GLES20.glDeleteFramebuffers(1, mFrameBuffer, 0);
                mFrameBuffer = null;
            }
        }

        private FloatBuffer asBuffer(float[] values) {
            FloatBuffer buffer = java.nio.ByteBuffer.allocateDirect(values.length * 4)
                    .order(java.nio.ByteOrder.nativeOrder()).asFloatBuffer();
            buffer.put(values).position(0);
            return buffer;
        }
    }
}
