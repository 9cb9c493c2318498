package com.zalralio.utils;

import android.app.Activity;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;

import java.util.List;

/**
 * 相机参数工具
 */
public class CameraUtils {
    private static final String TAG = "CameraUtils";

    /**
     * 按屏幕方向和摄像头安装角度设置预览方向（前置摄像头做镜像补偿）
     */
    public static void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    /**
     * 在支持的帧率范围里找最接近 expectedFps 的一个，返回 {min, max}（单位 1/1000 帧）
     */
    public static int[] closetFramerate(Camera.Parameters parameters, int expectedFps) {
        int expected = expectedFps * 1000;
        List<int[]> ranges = parameters.getSupportedPreviewFpsRange();
        int[] closest = null;
        int measure = Integer.MAX_VALUE;
        if (ranges != null) {
            for (int[] range : ranges) {
                int current = Math.abs(range[0] - expected) + Math.abs(range[1] - expected);
                if (current < measure) {
                    closest = range;
                    measure = current;
                }
            }
        }
        if (closest == null) {
            closest = new int[]{expected, expected};
        }
        return new int[]{closest[0], closest[1]};
    }

    /**
     * 选预览尺寸：有完全相同的就用它，否则取宽高比最接近、面积最接近的一个
     */
    public static void choosePreviewSize2(Camera.Parameters parameters, int width, int height) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return;
        }
        Camera.Size best = null;
        double targetRatio = (double) width / height;
        double bestScore = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (size.width == width && size.height == height) {
                best = size;
                break;
            }
            double ratioDiff = Math.abs((double) size.width / size.height - targetRatio);
            double areaDiff = Math.abs((double) size.width * size.height - (double) width * height) / ((double) width * height);
            double score = ratioDiff * 10 + areaDiff;
            if (score < bestScore) {
                bestScore = score;
                best = size;
            }
        }
        if (best != null) {
            Log.e(TAG, "preview size " + best.width + "x" + best.height);
            parameters.setPreviewSize(best.width, best.height);
        }
    }
}
