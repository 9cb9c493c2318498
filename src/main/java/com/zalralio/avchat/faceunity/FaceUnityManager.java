/*
 * Runs FaceUnity beauty and mask rendering on video frames from one dedicated HandlerThread.
 * create starts that thread and builds the manager on it, so EGL context creation, fuSetup and
 * item loading all happen there. Every later native call is posted through postFaceUnityThread to
 * the same looper. apply and applyCamera post a render job and block the caller on a
 * CountDownLatch until the frame is processed, returning false without waiting when nothing could
 * be posted. setFaceUnity swaps the mask by tearing down and reloading both items, destroyFace
 * drops only the mask, and destroyItem releases everything and quits the thread, after which posts
 * fail because mHandler is null.
 */
package com.zalralio.avchat.faceunity;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;

import com.faceunity.wrapper.faceunity;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.zalralio.base.MyApplication;
import com.zalralio.utils.FileUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public class FaceUnityManager {
    private static final String TAG =FaceUnityManager.class.getSimpleName();
    /**
     * Frame counter passed to each render; incremented after every render and reset to 0 by a
     * frame size change in apply or by destroyFace. It is only touched on the face thread.
     */
    private int frameId;
    private Handler mHandler;
    /**
     * Guards mHandler so a post can never interleave with destroyItem setting it to null.
     */
    private final Object mHandlerLock = new Object();
    /**
     * Holds 3 until the beautification item loads; setup replaces it with the handle returned by
     * fuCreateItemFromPackage.
     */
    private int mFacebeautyItem = 3;
    private String mEffectFileName = EffectFilterName.EFFECT_ITEM_FILE_NAME[3];
    private int mEffectItem =0;
    String mFilterName = EffectFilterName.FILTERS_NAME[0];
    float mFacebeautyColorLevel = 0.5f;
    float mFacebeautyBlurLevel = 6.0f;
    float mFacebeautyCheeckThin = 1.0f;
    float mFacebeautyEnlargeEye = 1.0f;
    float mFaceShapeLevel = 0.5f;
    float mFacebeautyRedLevel = 0.5f;
    int mFaceShape = 3;
    boolean mUseBeauty = true;
    int mGestureItem = 0;
    /**
     * Filled from the field values at construction time, that is {3, 0, 0}; indices 0 and 1 are
     * later overwritten with loaded handles, but rendering builds its own array from mEffectItem
     * and mFacebeautyItem.
     */
    int[] itemsArray = {mFacebeautyItem, mEffectItem, mGestureItem};
    /**
     * Last frame size seen by apply; starting at 0 makes the first non-empty frame count as a size
     * change.
     */
    private int oldWidth = 0;
    private int oldHeight =0;
    private Context context = null;

    FileUtils fileUtils = new FileUtils();
    byte[] itemData;

    /**
     * Waits for the callable's result, so the constructor and its native setup run on
     * face_unity_thread, the same thread all later jobs are posted to.
     */
    public static FaceUnityManager create(final Context context) {
        HandlerThread faceUnityThread = new HandlerThread("face_unity_thread");
        faceUnityThread.start();
        final Handler handler = new Handler(faceUnityThread.getLooper());
        return ThreadUtils.invokeAtFrontUninterruptibly(handler, new Callable<FaceUnityManager>() {
            @Override
            public FaceUnityManager call() throws Exception {
                return new FaceUnityManager(context,handler);
            }
        });
    }
    private FaceUnityManager(Context context,Handler handler) {
        Log.e(TAG, "初始化FaceUnityManager");
        // The application context must be a MyApplication or this cast throws; its selected mask
        // name decides which sticker is loaded.
        mEffectFileName = ((MyApplication)context.getApplicationContext()).getMaskSelectedName();
        Log.e(TAG, "mEffectFileName="+mEffectFileName);
        setFaceUnityManager(context,handler,mEffectFileName);
    }
    /**
     * Posted so that teardown, EGL release and reload happen on the face thread between renders;
     * both items are destroyed before setup runs again with the new mask path.
     */
    public void setFaceUnity(final Context context,final String maskselectedname){
        postFaceUnityThread(new Runnable() {
            @Override
            public void run() {
                faceunity.fuDestroyItem(mEffectItem);
                mEffectItem = 0;
                faceunity.fuDestroyItem(mFacebeautyItem);
                mFacebeautyItem = 0;
                faceunity.fuReleaseEGLContext();
                setFaceUnityManager(context,mHandler,maskselectedname);
            }
        });
    }

    /**
     * Order matters here: the EGL context is created before fuSetup, and fuSetup runs before any
     * fuCreateItemFromPackage, whose handles are then stored for rendering.
     */
    private void setFaceUnityManager(Context context,Handler handler,String maskselectedname){
        this.context = context;
        synchronized (mHandlerLock) {
            mHandler = handler;
            faceunity.fuCreateEGLContext();
            InputStream is = null;

            try {
                is = context.getAssets().open("v3.mp3");

                // Each buffer is sized from available() and filled by a single read.
                byte[] v3Data = new byte[is.available()];
                int len = is.read(v3Data);
                is.close();
                faceunity.fuSetup(v3Data, null,
                        authpack.A());

                // Limits tracking to one face.
                faceunity.fuSetMaxFaces(1);
                //美颜加载
                if(mUseBeauty){
                    Log.e(TAG, "美颜加载");
                    is = context.getAssets().open("face_beautification.mp3");
                    // This local itemData lives only inside the if block; the mask branch below
                    // writes the itemData field instead.
                    byte[] itemData = new byte[is.available()];
                    len = is.read(itemData);
                    Log.e(TAG, "beautification len " + len);
                    is.close();
                    mFacebeautyItem = faceunity.fuCreateItemFromPackage(itemData);
                    itemsArray[0] = mFacebeautyItem;
                }

                //面具(贴纸)加载
                if (fileUtils.isFileExist2(maskselectedname) && !maskselectedname.equals("") ) {
                    //文件存在
                    Log.e(TAG, "执行了:"+maskselectedname);
                    is = new FileInputStream(maskselectedname);
                    // A non-empty path to an existing file is loaded from the filesystem; anything
                    // else falls back to the bundled asset 1.bundle.
                    itemData = new byte[is.available()];
                } else {
                    is = context.getAssets().open("1.bundle");
                    itemData = new byte[is.available()];
                }
                is.read(itemData);
                is.close();
                mEffectItem = faceunity.fuCreateItemFromPackage(itemData);
                itemsArray[1] = mEffectItem;
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, "异常:"+e);
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }
                // On any read failure the stream is closed and setup stops here, so none of the
                // parameters below are applied and the effect handle keeps its earlier value.
                return;
            }
            // Marks the sticker item for Android and sets a 90 degree rotation.
            faceunity.fuItemSetParam(mEffectItem, "isAndroid", 1.0);
            faceunity.fuItemSetParam(mEffectItem, "rotationAngle", 90.0);

            // Beauty parameters are pushed from the current field values each time setup runs.
            faceunity.fuItemSetParam(mFacebeautyItem, "color_level", mFacebeautyColorLevel);
            faceunity.fuItemSetParam(mFacebeautyItem, "blur_level", mFacebeautyBlurLevel);
            faceunity.fuItemSetParam(mFacebeautyItem, "filter_name", mFilterName);
            faceunity.fuItemSetParam(mFacebeautyItem, "cheek_thinning", mFacebeautyCheeckThin);
            faceunity.fuItemSetParam(mFacebeautyItem, "eye_enlarging", mFacebeautyEnlargeEye);
            faceunity.fuItemSetParam(mFacebeautyItem, "face_shape", mFaceShape);
            faceunity.fuItemSetParam(mFacebeautyItem, "face_shape_level", mFaceShapeLevel);
            faceunity.fuItemSetParam(mFacebeautyItem, "red_level", mFacebeautyRedLevel);
        }
    }



    private boolean postFaceUnityThread(Runnable runnable) {
        synchronized (mHandlerLock) {
            // Uses this as the token and the current uptime, so the job runs as soon as the looper
            // reaches it; returns false once the manager is destroyed or if the post is refused.
            return mHandler != null && mHandler.postAtTime(runnable, this, SystemClock.uptimeMillis());
        }
    }

    /**
     * Removes only the mask item, so later renders pass 0 in the effect slot while beauty stays
     * active; frameId is reset and fuOnDeviceLost called so the next render starts from frame 0.
     */
    public void destroyFace(){
        postFaceUnityThread(new Runnable() {
            @Override
            public void run() {
                faceunity.fuDestroyItem(mEffectItem);
                mEffectItem = 0;
                itemsArray[1] = mEffectItem;
                frameId = 0;
                faceunity.fuOnDeviceLost();
            }
        });
    }

    public void destroyItem() {
        postFaceUnityThread(new Runnable() {
            @Override
            public void run() {
                faceunity.fuDestroyItem(mEffectItem);
                mEffectItem = 0;
                faceunity.fuDestroyItem(mFacebeautyItem);
                mFacebeautyItem = 0;
                faceunity.fuOnDeviceLost();
                faceunity.fuReleaseEGLContext();
            }
        });
        // The teardown above is already queued; on API 18 and later, quitSafely lets messages
        // already due, including it, run before the looper stops. Clearing mHandler makes every
        // later post return false.
        synchronized (mHandlerLock) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mHandler.getLooper().quitSafely();
            } else {
                mHandler.getLooper().quit();
            }
            mHandler = null;
        }
    }


    /**
     * Returns only after the posted job has called countDown, so the frame has passed through
     * FaceUnity before the caller continues; returns false at once if nothing was posted.
     */
    public boolean apply(final AVChatVideoFrame avChatVideoFrame) {
        final CountDownLatch barrier = new CountDownLatch(1);
        boolean posted = postFaceUnityThread(new Runnable() {
            @Override
            public void run() {
                // Example: frames of 640x480 followed by 1280x720 enter this branch once at the
                // switch, resetting frameId to 0 and calling fuOnDeviceLost before the larger
                // frame is rendered.
                if (oldWidth != avChatVideoFrame.width || oldHeight != avChatVideoFrame.height) {
                    //宽高变化时记录新宽高并重置
                    oldWidth = avChatVideoFrame.width;
                    oldHeight = avChatVideoFrame.height;
                    frameId = 0;
                    faceunity.fuOnDeviceLost();
                }

                // Items are passed in the order effect, then beauty.
                faceunity.fuRenderToNV21Image(avChatVideoFrame.data,avChatVideoFrame.width, avChatVideoFrame.height, frameId, new int[]{mEffectItem, mFacebeautyItem});
                //释放countDownLatch
                barrier.countDown();
                // The increment runs after countDown, but frameId is only used on this thread, so
                // the next render still sees it.
                frameId++;
            }
        });
        if (posted) {
            ThreadUtils.awaitUninterruptibly(barrier);
        }
        return posted;
    }

    /**
     * Same blocking render as apply for raw camera bytes, but without the size check, so frameId
     * keeps counting when the dimensions change.
     */
    public boolean applyCamera(final byte[] framedata, final int framewidth, final int frameheight) {


        final CountDownLatch barrier = new CountDownLatch(1);
        boolean posted = postFaceUnityThread(new Runnable() {
            @Override
            public void run() {

                faceunity.fuRenderToNV21Image(framedata, framewidth, frameheight, frameId,new int[]{mEffectItem, mFacebeautyItem});
                //释放countDownLatch
                barrier.countDown();
                frameId++;
            }
        });
        if (posted) {
            ThreadUtils.awaitUninterruptibly(barrier);
        }
        return posted;
    }

}
