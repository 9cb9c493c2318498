package com.faceunity.wrapper;

import android.opengl.EGL14;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the FaceUnity face-effects renderer (no native library, no effects, no face tracking). Items
 * made from packages are plain handles; parameters set on them change nothing. Rendering leaves the NV21 frame
 * unchanged; when called with a current GL context it also returns a 2D texture holding that frame (as the
 * renderer's output texture), else 0. No face is ever tracked.
 */
public class faceunity {

    private static final Set<Integer> items = new HashSet<>();
    private static int nextItem = 1;
    private static int maxFaces = 1;
    private static boolean setUp;
    private static int texture;
    private static ByteBuffer rgba;

    private faceunity() {
    }

    public static synchronized int fuSetup(byte[] v3data, byte[] ardata, byte[] authdata) {
        setUp = v3data != null;
        return setUp ? 1 : 0;
    }

    public static synchronized int fuSetMaxFaces(int faces) {
        int previous = maxFaces;
        maxFaces = faces;
        return previous;
    }

    public static String fuGetVersion() {
        return "stand-in";
    }

    public static synchronized int fuCreateItemFromPackage(byte[] data) {
        if (data == null) {
            return 0;
        }
        int item = nextItem++;
        items.add(item);
        return item;
    }

    public static synchronized int fuItemSetParam(int item, String name, double value) {
        return items.contains(item) ? 1 : 0;
    }

    public static synchronized int fuItemSetParam(int item, String name, String value) {
        return items.contains(item) ? 1 : 0;
    }

    public static synchronized void fuDestroyItem(int item) {
        items.remove(item);
    }

    public static synchronized void fuDestroyAllItems() {
        items.clear();
    }

    public static int fuIsTracking() {
        return 0;
    }

    public static int fuGetFaceInfo(int faceId, String name, float[] values) {
        return 0;
    }

    public static void fuOnCameraChange() {
    }

    /** The GL context's objects are gone; the frame texture is made again on the next render. */
    public static synchronized void fuOnDeviceLost() {
        texture = 0;
    }

    public static void fuCreateEGLContext() {
    }

    public static synchronized void fuReleaseEGLContext() {
        texture = 0;
    }

    public static int fuRenderToNV21Image(byte[] img, int w, int h, int frameId, int[] items) {
        return fuRenderToNV21Image(img, w, h, frameId, items, 0);
    }

    public static synchronized int fuRenderToNV21Image(byte[] img, int w, int h, int frameId, int[] items, int flags) {
        if (img == null || w <= 0 || h <= 0 || img.length < w * h * 3 / 2
                || EGL14.eglGetCurrentContext().equals(EGL14.EGL_NO_CONTEXT)) {
            return 0;
        }
        if (rgba == null || rgba.capacity() != w * h * 4) {
            rgba = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.nativeOrder());
        }
        rgba.clear();
        for (int y = 0; y < h; y++) {
            int uvRow = w * h + (y >> 1) * w;
            for (int x = 0; x < w; x++) {
                int luma = img[y * w + x] & 0xff;
                int uv = uvRow + (x & ~1);
                int v = (img[uv] & 0xff) - 128;
                int u = (img[uv + 1] & 0xff) - 128;
                rgba.put(clamp(luma + 1.402f * v));
                rgba.put(clamp(luma - 0.344f * u - 0.714f * v));
                rgba.put(clamp(luma + 1.772f * u));
                rgba.put((byte) 0xff);
            }
        }
        rgba.flip();
        if (texture == 0) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            texture = ids[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        }
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, w, h, 0, GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE, rgba);
        return texture;
    }

    private static byte clamp(float value) {
        return (byte) (value < 0 ? 0 : value > 255 ? 255 : (int) value);
    }
}
