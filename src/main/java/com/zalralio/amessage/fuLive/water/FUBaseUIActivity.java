/*
 * Runs a full-screen, kept-awake capture screen over a GL preview and leaves camera, capture and
 * sharing work to abstract methods. A tap on the record button takes a picture, while a long press
 * starts recording with a red circle animation. Recording state lives in isRecording, and the
 * touch listener, the circle's stop callback and onPause all end a recording through one guarded
 * stop path, the last two via the static MyHandler. All button clicks go through one handler that
 * drops any click arriving within 800 ms of the previous tap. A picture tap also shows the share
 * button, which defaultVisible hides when returning to the preview.
 */
package com.zalralio.amessage.fuLive.water;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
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

import java.lang.ref.WeakReference;

public abstract class FUBaseUIActivity extends Activity {
    private static final String TAG = "FUBaseUIActivity";
    @BindView(R.id.glsv)
    GLSurfaceView mGlsvTwo;
    @BindView(R.id.show_first)
    ImageView mShowFirst;
    @BindView(R.id.take_close_two)
    ImageView mTakeCloseTwo;
    @BindView(R.id.take_share_two)
    ImageView mTakeShareTwo;
    @BindView(R.id.iv_taked_picture)
    ImageView mIvTakedPicture;
    @BindView(R.id.take_down_two)
    ImageView mTakeDownTwo;
    @BindView(R.id.take_send_two)
    ImageView mTakeSendTwo;
    @BindView(R.id.btn_choose_camera)
    ImageView mBtnChooseCameraTwo;
    @BindView(R.id.btn_recording)
    Button mBtnRecordingTwo;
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
    @BindView(R.id.btn_record_voice_two)
    ImageView mBtnRecordVoiceTwo;
    @BindView(R.id.down_message)
    ImageView mDownMessage;
    @BindView(R.id.back)
    ImageView mBack;
    private int mRecordStatus = 0;
    /**
     * True from the long press that starts recording until the first stop path runs; MyHandler
     * reads it through its activity reference.
     */
    public boolean isRecording = false;
    /**
     * Set true after a download and not cleared in this class; it is protected, so subclasses can
     * see it.
     */
    protected boolean isDown = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water);
        // Binding must follow setContentView, because initView and the click handler both use the
        // bound views.
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initView();
    }

    private void initView() {
        mBtnRecordingTwo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                Log.e(TAG, "onLongClick: ");
                // Guards against starting a second time if a long press fires while already
                // recording.
                if (!isRecording) {
                    startPressed();
                    onStartRecording();
                    isRecording = true;
                    mRedRecordVideoTwo.startDraw();
                    // The circle's stop signal is queued on mMyHandler, so the stop runs in
                    // handleMessage instead of inside the view's callback.
                    mRedRecordVideoTwo.setStopDraw(new CircleRedImageView.StopDraw() {
                        @Override
                        public void stopDraw() {
                            mMyHandler.sendEmptyMessage(STOP_DRAW);
                        }
                    });
                }

                // Consuming the long press means no click comes on release, so the end of a
                // recording never also takes a picture.
                return true;
            }
        });
        mBtnRecordingTwo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Release stops a recording in progress. After a plain tap isRecording is
                    // false, and only the click handler acts.
                    case MotionEvent.ACTION_UP:
                        if (isRecording) {
                            onStopRecording();
                            stopUp();
                            isRecording = false;
                        }
                        break;
                }
                // Returning false keeps the button's built-in click and long-press detection
                // working.
                return false;
            }
        });
    }

    public static final int STOP_DRAW = 0;

    /**
     * Created while the activity is constructed, so it uses the looper of the thread creating the
     * activity.
     */
    private MyHandler mMyHandler = new MyHandler(FUBaseUIActivity.this);

    /**
     * Static and holding the activity only weakly, so queued messages do not keep the activity
     * alive; once the activity is collected, messages are dropped.
     */
    private static final class MyHandler extends Handler {
        private WeakReference<FUBaseUIActivity> mActivityWeakReference;

        public MyHandler(FUBaseUIActivity activityWeakReference) {
            mActivityWeakReference = new WeakReference<>(activityWeakReference);
        }

        @Override
        public void handleMessage(Message msg) {
            FUBaseUIActivity activity = mActivityWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case STOP_DRAW:
                        // This is the same guarded stop as on release. Whichever of release, the
                        // circle callback or onPause runs first does the stop, and later ones find
                        // isRecording false.
                        if (activity.isRecording) {
                            activity.onStopRecording();
                            activity.stopUp();
                            activity.isRecording = false;
                        }
                        break;
                }
            }
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen mid-recording ends the recording. The stop is queued, so it runs on
        // the handler's looper after onPause returns, not during it.
        if (isRecording) mMyHandler.sendEmptyMessage(STOP_DRAW);
    }

    @OnClick({R.id.btn_recording, R.id.take_close_two, R.id.take_share_two, R.id.take_down_two,
            R.id.take_send_two, R.id.btn_choose_camera, R.id.btn_record_voice_two,
            R.id.btn_mask_two, R.id.btn_record_video_two, R.id.down_message, R.id.back})
    public void onViewClicked(View view) {

        /* 防重复点击 */
        System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
        // Example: a tap at t stores t last. A tap at t+300 shifts t into slot 0 and gives 300 ≤
        // 800, so it is ignored. A tap at t+1000 compares with t+300, giving 700, and is ignored
        // too.
        if (SystemClock.uptimeMillis() - mHints[0] > 800) {
            //继续执行代码
            Log.e(TAG, "onViewClicked: =======================================================");

            switch (view.getId()) {
                case R.id.btn_choose_camera:
                    onCameraChange();
                    break;
                case R.id.btn_recording:
                    takePicture();
                    // The share button appears only after a picture tap; defaultVisible hides it
                    // again.
                    mTakeShareTwo.setVisibility(View.VISIBLE);
                    break;
                case R.id.back:
                    back();
                    break;
                case R.id.take_close_two:
                    defaultVisible();
                    onStartPreview();
                    break;
                case R.id.take_share_two:
                    MobclickAgent.onEvent(this, "btn_share");
                    onShowShare();
                    break;
                case R.id.take_down_two:
                    downloadPic();
                    //设置contentView
                    View contentView = getLayoutInflater().inflate(R.layout.pop_up_result_show, null);
                    //创建并显示popWindow
                    final PopupWindow mPopWindow = new PopupWindow(contentView.getRootView(),
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT);
                    mPopWindow.setOutsideTouchable(false);
                    View rooView = contentView.getRootView();

                    mPopWindow.showAtLocation(rooView, Gravity.TOP, 0, 0);
                    if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation",
                            "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
                        VdsAgent.showAtLocation((PopupWindow) mPopWindow, rooView, Gravity.TOP, 0, 0);
                    }
                    // The download popup is dismissed after 500 ms by a runnable posted on
                    // mMyHandler.
                    mMyHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mPopWindow != null) {
                                mPopWindow.dismiss();
                            }
                        }
                    }, 500);
                    isDown = true;
                    break;
                case R.id.take_send_two:
                    // The layout and preview are restored before onSend, so the screen is ready
                    // for the next capture.
                    defaultVisible();
                    onStartPreview();
                    onSend();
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
                case R.id.down_message:
                    showMessage();
                    break;
                default:
            }
        }
        // The time is stored for ignored clicks too, so the 800 ms gap counts from the last tap,
        // not the last handled one.
        mHints[mHints.length - 1] = SystemClock.uptimeMillis();
    }

    /**
     * Holds tap times from SystemClock.uptimeMillis, and length 2 compares each click with the one
     * before it. The array starts at zero, so the first click passes once uptime exceeds 800 ms.
     */
    long[] mHints = new long[2];


    public abstract void showMessage();

    public abstract void back();

    public abstract void toRecord();

    public abstract void takePicture();

    protected abstract void onStartRecording();

    protected abstract void onStopRecording();

    /**
     * Hides the side controls during recording. Mask and voice become INVISIBLE and keep their
     * space, while video and camera switch become GONE.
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
     * Returns to capture mode: the share button and result panel are hidden, the default panel and
     * side controls are shown, and the live GL preview replaces the captured picture.
     */
    private void defaultVisible() {
        mTakeShareTwo.setVisibility(View.GONE);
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


}
