/*
 * Runs a full-screen capture screen over a GL preview and leaves camera, capture and sharing work
 * to abstract methods that subclasses implement. A tap on the record button takes a picture, while
 * a long press starts recording and a red circle animation. Releasing the button, or the circle's
 * stop callback through mHandler, ends the recording and swaps the capture controls for the result
 * panel. The result panel's buttons close, share, download or send the result, and defaultVisible
 * returns to the live preview. mRecordStatus and isLongClick are shared by the touch, long-click
 * and click paths that one press goes through.
 */
package com.zalralio.amessage.fuLive.two;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.umeng.analytics.MobclickAgent;
import com.zalralio.R;
import com.zalralio.amessage.weight.aserbao.CircleRedImageView;

public abstract class FUBaseActivity extends Activity {
    @BindView(R.id.btn_recording_two)
    Button mBtnRecordingTwo;
    @BindView(R.id.glsv_two)
    GLSurfaceView mGlsvTwo;
    @BindView(R.id.show_first)
    ImageView mShowFirst;
    @BindView(R.id.take_close_two)
    ImageView mTakeCloseTwo;
    @BindView(R.id.take_share_two)
    ImageView mTakeShareTwo;
    /**
     * defaultVisible hides this view and shows the GL preview, so the captured picture and the
     * live preview take turns on screen.
     */
    @BindView(R.id.iv_taked_picture)
    public ImageView mIvTakedPicture;
    @BindView(R.id.take_down_two)
    ImageView mTakeDownTwo;
    @BindView(R.id.take_send_two)
    ImageView mTakeSendTwo;
    @BindView(R.id.btn_choose_camera_two)
    ImageView mBtnChooseCameraTwo;
    @BindView(R.id.btn_record_voice_two)
    ImageView mBtnRecordVoiceTwo;
    @BindView(R.id.btn_mask_two)
    ImageView mBtnMaskTwo;
    @BindView(R.id.fu_reslut_photo_relative)
    RelativeLayout mFuReslutPhotoRelative;
    @BindView(R.id.fu_default_photo_relative)
    RelativeLayout mFuDefaultPhotoRelative;
    @BindView(R.id.red_record_video_two)
    CircleRedImageView mRedRecordVideoTwo;
    @BindView(R.id.btn_record_video_two)
    ImageView mBtnRecordVideoTwo;
    /**
     * Holds 0 while idle and 1 while recording, and is flipped with XOR. Each flip here is guarded
     * by a check of the current value, so the value stays 0 or 1.
     */
    private int mRecordStatus = 0;
    /**
     * Set by a long press so that the click delivered when the finger lifts is swallowed instead
     * of taking a picture.
     */
    private boolean isLongClick = false;
    private boolean isTakePicture = false;
    /**
     * Protected so subclasses can see it; it is set true after a download and not cleared anywhere
     * in this class.
     */
    protected boolean isDown = false;



    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen shows the capture layout unless a
        // result is showing.
        if (mFuReslutPhotoRelative.getVisibility() != View.VISIBLE) {
            defaultVisible();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two);
        // Must follow setContentView so the @BindView fields and the @OnClick handler attach to
        // the inflated views; every view used below depends on it.
        ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Replaces the window size so the window fills the screen in both directions.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);

        mBtnRecordingTwo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Recording starts only from idle, so a long press during a recording does not
                // restart it.
                if (mRecordStatus == 0) {
                    isLongClick = true;
                    startPressed();
                    onStartRecording();
                    mRecordStatus ^= 1;
                    mRedRecordVideoTwo.startDraw();
                    // When the circle view signals that drawing stopped, the stop is posted to
                    // mHandler instead of being done inside the callback.
                    mRedRecordVideoTwo.setStopDraw(new CircleRedImageView.StopDraw() {
                        @Override
                        public void stopDraw() {
                            mHandler.sendEmptyMessage(STOP_DRAW);
                        }
                    });
                }

                // Because the long press is not consumed, Android still delivers a click when the
                // finger lifts, and isLongClick handles that click.
                return false;
            }
        });
        mBtnRecordingTwo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Release ends a recording started by the long press. At status 0, a plain
                    // tap, nothing happens here and the click handler takes the picture.
                    case MotionEvent.ACTION_UP:
                        if (mRecordStatus == 1) {
                            onStopRecording();
                            stopUp();
                            mRecordStatus ^= 1;
                        }
                        break;
                }
                // Returning false leaves the button's own click and long-click detection running.
                return false;
            }
        });
    }


    @OnClick({R.id.btn_recording_two, R.id.take_close_two, R.id.take_share_two, R.id.take_down_two, R.id.take_send_two,
            R.id.btn_choose_camera_two, R.id.btn_record_voice_two, R.id.btn_mask_two, R.id.btn_record_video_two,
            R.id.red_record_video_two, R.id.show_first})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recording_two:
                // Example: a plain tap finds isLongClick false and takes a picture. After a long
                // press isLongClick is true, so the click on release flips it back to false
                // without a picture, ready for the next tap.
                if (!isLongClick) {
                    takePicture();
                    isTakePicture = true;
                } else {
                    isLongClick = !isLongClick;
                }
                break;

            case R.id.take_close_two:
                isTakePicture = false;
                defaultVisible();
                onStartPreview();
                break;
            case R.id.take_share_two:
                MobclickAgent.onEvent(FUBaseActivity.this,"btn_share");
                onShowShare();
                break;
            case R.id.take_down_two:

                // After the download starts, a confirmation popup is shown at the top of the
                // screen and dismissed 2000 ms later.
                downloadPic();
                //设置contentView
                View contentView = getLayoutInflater().inflate(R.layout.pop_up_result_show, null);
                //创建并显示popWindow
                final PopupWindow mPopWindow = new PopupWindow(contentView.getRootView(),
                       WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                mPopWindow.setOutsideTouchable(false);
                View rooView = contentView.getRootView();
                mPopWindow.showAtLocation(rooView, Gravity.TOP,0,0);
                if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation",
                        "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
                    VdsAgent.showAtLocation((PopupWindow) mPopWindow, rooView, Gravity.TOP, 0, 0);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPopWindow.dismiss();
                    }
                },2000);
                isDown = true;
                break;
            case R.id.take_send_two:
                // The layout and preview are restored before onSend, so the screen is ready for
                // the next capture.
                defaultVisible();
                onStartPreview();
                onSend();
                break;
            case R.id.btn_choose_camera_two:
                onCameraChange();
                break;
            case R.id.btn_record_voice_two:
                toRecord();
                break;
            case R.id.btn_mask_two:
                selectMask();
                break;
            case R.id.btn_record_video_two:
                toAVChat();
                break;
        }
    }


    public static final int STOP_DRAW = 0;
    /**
     * Handles STOP_DRAW from the circle's callback. The status check makes it do nothing if
     * release already stopped the recording, so the stop runs once, whichever comes first.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STOP_DRAW:
                    if (mRecordStatus == 1) {

                        onStopRecording();
                        stopUp();
                        mRecordStatus ^= 1;
                    }
                    break;
            }
        }
    };

    public abstract void toRecord();

    public abstract void takePicture();

    protected abstract void onStartRecording();

    protected abstract void onStopRecording();

    /**
     * Hides the side controls during recording. Mask and voice become INVISIBLE and keep their
     * layout space, while video and camera switch become GONE.
     */
    private void startPressed() {
        mBtnRecordVideoTwo.setVisibility(View.GONE);
        mBtnMaskTwo.setVisibility(View.INVISIBLE);
        mBtnRecordVoiceTwo.setVisibility(View.INVISIBLE);
        mBtnChooseCameraTwo.setVisibility(View.GONE);
        mRedRecordVideoTwo.setVisibility(View.VISIBLE);
        mBtnRecordingTwo.setBackground(getResources().getDrawable(R.drawable.message_lz_select));

    }

    /**
     * Swaps the capture panel for the result panel; the side controls stay hidden until
     * defaultVisible runs.
     */
    private void stopUp() {
        mFuDefaultPhotoRelative.setVisibility(View.GONE);
        mRedRecordVideoTwo.setVisibility(View.GONE);
        mFuReslutPhotoRelative.setVisibility(View.VISIBLE);
    }
    /**
     * Returns to capture mode: the default panel and side controls are shown, the result panel and
     * red circle are hidden, and the live GL preview replaces the captured picture.
     */
    private void defaultVisible() {
        mFuDefaultPhotoRelative.setVisibility(View.VISIBLE);
        mBtnRecordVideoTwo.setVisibility(View.VISIBLE);
        mBtnMaskTwo.setVisibility(View.VISIBLE);
        mBtnRecordVoiceTwo.setVisibility(View.VISIBLE);
        mFuReslutPhotoRelative.setVisibility(View.GONE);
        mRedRecordVideoTwo.setVisibility(View.GONE);
        mBtnChooseCameraTwo.setVisibility(View.VISIBLE);

        mGlsvTwo.setVisibility(View.VISIBLE);
        mIvTakedPicture.setVisibility(View.GONE);

    }

    public abstract void selectMask();

    public abstract void toAVChat();

    protected abstract void onStartPreview();

    protected abstract void onSend();

    protected abstract void onShowShare();

    protected abstract void downloadPic();

    protected abstract void onCameraChange();

    private Handler handler = new Handler(Looper.getMainLooper());
    @Override
    protected void onPause() {
        super.onPause();
    }
}
