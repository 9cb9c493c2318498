/*
 * Offers a bottom popup with camera, gallery and cancel choices for picking a picture, and starts
 * the system camera or image picker from the hosting UpdatePersonalInfoActivity with request codes
 * TAKE_PHOTO_WITH_DATA or RESULT_LOAD_IMAGE. The constructor builds the window once. show() dims
 * the host window to half alpha, and the dismiss listener restores full alpha, so any way of
 * closing the popup undoes the dimming. After a camera launch, getPictureFile() gives the path the
 * camera was told to write to, which the activity can read when its result comes back.
 */
package com.zalralio.personal.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.personal.activity.UpdatePersonalInfoActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 选择图片
 */

public class PopSelectPictureView {
    //拍照
    public static final int TAKE_PHOTO_WITH_DATA = 1;
    //选取图库
    public static final int RESULT_LOAD_IMAGE = 2;

    private            String           TAG = PopUserLabelView.class.getSimpleName();
    private            PopupWindow      popupWindow;
    private            View             popupWindowView;
    private            TextView         tvCancel;
    private            TextView         tvPicture;
    private            TextView         tvCamera;
    private Context context;
    /**
     * Target of the last camera launch. It stays null until camera() gets past
     * startActivityForResult, and a gallery pick leaves it unchanged.
     */
    private File    file;
    private Bitmap  mBitmap;

    public PopSelectPictureView(Context context) {
        this.context = context;
        initPopupWindow();
    }

    /**
     * 获取PopupWindow实例
     */
    public void initPopupWindow() {
        // On a repeated call the current window is dismissed before it is replaced, so it does not
        // stay on screen unreachable. On the first call popupWindowView is null and this step is
        // skipped.
        if (popupWindowView != null) {
            popupWindow.dismiss();
        }
        popupWindowView = LayoutInflater.from(context).inflate(R.layout.pop_picture_select, null);

        // The window is full width, as tall as its content, and focusable (last argument true), so
        // it takes key and touch focus while shown.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.BottompSelectAnimationShow);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new popupDismissListener());

        // Returning false leaves touches unconsumed, so the child text views still receive their
        // clicks.
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        tvCancel = (TextView) popupWindowView.findViewById(R.id.cancel);
        tvCamera = (TextView) popupWindowView.findViewById(R.id.camera);
        tvPicture = (TextView) popupWindowView.findViewById(R.id.picture);

        tvCancel.setOnClickListener(onClickListener);
        tvCamera.setOnClickListener(onClickListener);
        tvPicture.setOnClickListener(onClickListener);
    }

    public File getPictureFile() {
        return file;
    }

    /**
     * Recycles the held bitmap only when one exists and is not yet recycled, then drops the
     * reference. Any exception is ignored.
     */
    private void destoryBimap() {
        try {
            if (mBitmap != null && !mBitmap.isRecycled()) {
                mBitmap.recycle();
                mBitmap = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * 选择拍照
     */
    public void camera() {
        // Any exception, such as a context that is not an UpdatePersonalInfoActivity, leaves the
        // camera unstarted and file unchanged, with nothing shown to the user. Unmounted storage
        // skips the launch silently.
        try {
            destoryBimap();
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/YCH/";
                File dir = new File(saveDir);
                if (!dir.exists()) {
                    dir.mkdir(); //directory is created;
                }

                // The name is MT followed by year, month, day, seconds and milliseconds, then
                // .jpg. That makes fifteen characters before the extension.
                SimpleDateFormat t = new SimpleDateFormat("yyyyMMddssSSS");
                String filename = "MT" + t.format(new Date()) + ".jpg";
                Intent getImageByCamera = new Intent(
                        "android.media.action.IMAGE_CAPTURE");
                // file is set once the camera has been started so getPictureFile returns the same
                // path that EXTRA_OUTPUT gives the camera.
                File photoFile = new File(saveDir, filename);
                // EXTRA_OUTPUT tells the camera app to write the full image to this file URI.
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
                ((UpdatePersonalInfoActivity) context).startActivityForResult(getImageByCamera, TAKE_PHOTO_WITH_DATA);
                file = photoFile;
            }
        } catch (Exception e) {

        }
    }

    /**
     * 选择本地图库
     */
    public void photo() {
        // ACTION_PICK on the external images URI opens a gallery chooser. The chosen image comes
        // back in the activity result under RESULT_LOAD_IMAGE.
        try {
            Intent i = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            ((UpdatePersonalInfoActivity) context).startActivityForResult(i, RESULT_LOAD_IMAGE);
        } catch (Exception e) {

        }
    }

    /**
     * 添加点击事件
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            // VdsAgent records the click before the normal handling. Each choice then dismisses
            // the popup, which fires popupDismissListener and restores the window alpha.
            VdsAgent.onClick(this, v);
            switch (v.getId()) {
                case R.id.cancel:
                    popupWindow.dismiss();
                    break;
                case R.id.camera:
                    camera();
                    popupWindow.dismiss();
                    break;
                case R.id.picture:
                    photo();
                    popupWindow.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Changes the alpha of the host Activity's whole window, so context must be an Activity or the
     * cast fails.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public void dimss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * 展示pop
     */
    public void show() {
        if (popupWindow != null) {
            backgroundAlpha(0.5f);
            // A freshly inflated layout serves only as the anchor argument. The popup is placed at
            // the bottom centre with zero offsets.
            View view = LayoutInflater.from(context).inflate(R.layout.activity_update_personal_info, null);
            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // The same show call is passed to VdsAgent only when VdsAgent.isRightClass accepts the
            // PopupWindow showAtLocation signature.
            if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V",
                    "android/widget/PopupWindow")) {
                VdsAgent.showAtLocation(popupWindow, view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    /**
     * Restores full window alpha, undoing the 0.5 set in show().
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
}
