package com.zalralio.zxing.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;
import com.zalralio.zxing.bean.CaptureResultBean;
import com.zalralio.zxing.contract.CaptureContract;
import com.zalralio.zxing.presenter.CapturePresenter;

import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 扫一扫: reads QR codes from the camera preview with zxing. A friend card
 * (".../dealQrCodeInfo/?fkMobileFriend=X") is sent to the server (dealQrCodeInfo) and its answer
 * shown; any other text is only handed back. The text goes back to the starter as extra bundle
 * key "result". decodeBitmap / handleDecode take a picture or a result from elsewhere.
 */
public class CaptureActivity extends BaseActivity implements CaptureContract.View,
        SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = CaptureActivity.class.getSimpleName();
    private static final String FRIEND_KEY = "fkMobileFriend=";
    private static final int REQUEST_CAMERA = 1;

    private SurfaceView surfaceView;
    private Camera camera;
    private boolean surfaceReady;
    private boolean handled;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    private CapturePresenter capturePresenter;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_capture;
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @Override
    protected void setUpView() {
        surfaceView = findViewById(R.id.capture_preview);
        surfaceView.getHolder().addCallback(this);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        reader.setHints(hints);
    }

    @Override
    protected void setUpData() {
        capturePresenter = new CapturePresenter(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        decodeThread = new HandlerThread("qr-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        if (surfaceReady) {
            openCamera(surfaceView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (surfaceReady) {
                    openCamera(surfaceView.getHolder());
                }
            } else {
                Toast.makeText(this, "没有相机权限，无法扫一扫", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        closeCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        if (camera != null || handled
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
                return;
            }
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            Log.e(TAG, "相机打开失败:" + e);
            closeCamera();
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Each preview frame is decoded on the decode thread; a frame without a code asks for the
     * next one.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        if (data == null || decodeHandler == null || camera == null) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final Result result = decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0,
                        width, height, false));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            handleDecode(result);
                        } else if (camera != null && !handled) {
                            camera.setOneShotPreviewCallback(CaptureActivity.this);
                        }
                    }
                });
            }
        });
    }

    private synchronized Result decode(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /**
     * Reads a QR code from a picture; null when it holds none.
     */
    public Result decodeBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return decode(new RGBLuminanceSource(width, height, pixels));
    }

    /**
     * Acts on a scanned code once: stops scanning, hands the text back and, for a friend card,
     * asks the server to deal with it (the activity closes on its answer).
     */
    public void handleDecode(Result result) {
        if (handled || result == null) {
            return;
        }
        handled = true;
        closeCamera();
        String text = result.getText();
        Log.e(TAG, "扫描结果:" + text);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("result", text);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);

        int index = text == null ? -1 : text.indexOf(FRIEND_KEY);
        if (index < 0) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        String fkMobileFriend = text.substring(index + FRIEND_KEY.length());
        int end = fkMobileFriend.indexOf('&');
        if (end >= 0) {
            fkMobileFriend = fkMobileFriend.substring(0, end);
        }
        String fkMobile = MyApplication.getInstance().getUserMobile();
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkMobile", fkMobile);
        linkedHashMap.put("fkMobileFriend", fkMobileFriend);
        String sign = SignUtils.getSign(MyApplication.getInstance().getNakupenda(), linkedHashMap);
        capturePresenter.dealQrCodeInfo(fkMobile, fkMobileFriend, sign);
    }

    @Override
    public void notifyDataSetChanged(int tag, Object object) {
        if (tag == 1) {
            CaptureResultBean bean = (CaptureResultBean) object;
            if (bean.getCODE() == 10025 || bean.getCODE() == 10005) {
                HelpUtils.appExit(this);
                return;
            }
            String msg = bean.getMSG();
            if (msg == null || msg.isEmpty()) {
                msg = bean.getCODE() == 0 ? "好友申请已发送" : "操作失败，请稍后再试";
            }
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
