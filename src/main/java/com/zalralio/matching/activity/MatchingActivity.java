/*
 * Shows a full-screen camera preview through a face-effect renderer while the user is paired with
 * another user for a video call. The main thread opens the camera and receives NV21 preview
 * buffers and texture-frame signals. The GL thread waits until the camera has signalled twice,
 * runs faceunity on a copy of the newest buffer and draws the result, and can also capture a
 * screenshot or feed a video encoder. A HandlerThread loads the chosen mask into slot 1 of the
 * shared itemsArray. Matching is a polling loop: beginToMatch posts a signed request, the reply
 * arrives in notifyDataSetChanged, and a hit either places a call or accepts the partner's call,
 * whose account and sequence must match the pairing. A type-16 custom message from a partner means
 * they left, and matching restarts; the screen also runs an invitation-code popup and a version
 * check.
 */
package com.zalralio.matching.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.faceunity.wrapper.faceunity;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.a_messager.utils.aUtils.ViewUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nimsdk.DemoCache;
import com.squareup.picasso.Picasso;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zalralio.R;
import com.zalralio.TencentConstants;
import com.zalralio.amessage.fuLive.EffectAndFilterSelectAdapter;
import com.zalralio.amessage.session.extension.MaskAttachment;
import com.zalralio.api.ApiManager;
import com.zalralio.avchat.AVChatProfile;
import com.zalralio.avchat.activity.AVChatActivity;
import com.zalralio.avchat.bean.OtherInfoBean;
import com.zalralio.avchat.bean.UserInfoBean;
import com.zalralio.avchat.faceunity.authpack;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.bean.InvitationBean;
import com.zalralio.homepage.bean.VersionBean;
import com.zalralio.matching.MiscUtil;
import com.zalralio.matching.bean.AppVersionBean;
import com.zalralio.matching.bean.MatchDataBean;
import com.zalralio.matching.contract.MatchContract;
import com.zalralio.matching.encoder.TextureMovieEncoder;
import com.zalralio.matching.gles.CameraClipFrameRect;
import com.zalralio.matching.gles.FullFrameRect;
import com.zalralio.matching.gles.LandmarksPoints;
import com.zalralio.matching.gles.Texture2dProgram;
import com.zalralio.matching.presenter.MatchPresenter;
import com.zalralio.matching.view.AspectFrameLayout;
import com.zalralio.matching.view.GifView;
import com.zalralio.matching.view.PopChooseMatchTypeView;
import com.zalralio.matching.view.PopMaskSelectView;
import com.zalralio.matching.view.PopShareImageView;
import com.zalralio.matching.view.SavePopView;
import com.zalralio.transfergate.FloatManager;
import com.zalralio.utils.AudioPermissionCheckUtils;
import com.zalralio.utils.CameraUtils;
import com.zalralio.utils.FileUtils;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own camera preview callback, texture frame listener, presenter view, share listener,
 * mask and match-type popup listener and application call listener, so all these callbacks work on
 * the fields declared throughout the class.
 */
public class MatchingActivity extends Activity implements Camera.PreviewCallback, SurfaceTexture.OnFrameAvailableListener, MatchContract.View, IUiListener, PopMaskSelectView.OnMaskSelect, FloatManager.FloatViewShowListener, PopChooseMatchTypeView.OnMatchTypeListener, MyApplication.MatchingCallListener {
    /**
     * Used as the log tag and as the key under which onCreate registers this activity with the
     * application.
     */
    static final String TAG = MatchingActivity.class.getSimpleName();
    @BindView(R.id.meet_mask)
    ImageView meetMask;
    @BindView(R.id.gift_image_view)
    GifView giftImageView;
    @BindView(R.id.rl_matching_layout)
    RelativeLayout rlMatchingLayout;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_histag)
    LinearLayout llHisTag;
    @BindView(R.id.hv_his_tag)
    HorizontalScrollView hvHisTag;
    @BindView(R.id.ll_match_type)
    LinearLayout llMatchType;
    @BindView(R.id.meet_camera)
    ImageView meetCamera;
    @BindView(R.id.rl_preview_matching)
    RelativeLayout rlPreviewMatching;
    @BindView(R.id.rl_success_matching)
    RelativeLayout rlSuccessMatching;
    @BindView(R.id.zc_head)
    CircleImageView zcHead;
    @BindView(R.id.rl_success_layout)
    RelativeLayout rlSuccessLayout;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    private LinearLayout mPopLinearLayout;
    private TextView mPopTextView;
    private EditText mPopupEditText;
    private PopupWindow mPopupWindow;
    private View mPopup;
    private TextView mTextTiao;
    private RelativeLayout mLoadingPb;
    private ImageView mIvAnimation;
    private int mRegisterStatue;
    /**
     * Time of the last accepted submit tap in the invitation popup; taps within 500 ms of it are
     * ignored.
     */
    private long lastTime;
    /**
     * Account, token, signing key and sex are read once in onCreate and sent with every match
     * request; mEncrypt later rereads nakupenda from the application.
     */
    private String fkMobile;
    private String clientToken;
    private String nakupenda;
    private String sex;
    /**
     * Filled by mEncrypt and read by getData right after it, so mEncrypt must run first on each
     * submit.
     */
    private String mFkMobile;
    private String mClientToken;
    private String mSign;
    private SavePopView savePopView;
    /**
     * File path named when the encoder starts; onStopSuccess passes it to VideoPlayerActivity.
     */
    String videoFileName;
    private TextView mPopStatusTv;
    /**
     * Partner account from the latest positive match reply. beginToMatch resets it to an empty
     * string, and the call and leave-message checks compare against it.
     */
    private String friendUserMobile;
    private PopMaskSelectView popMaskSelectView;
    private Tencent mTencent;
    private PopShareImageView popShareImageView;
    /**
     * Last call handed to receivedCall. It is cleared when the call is accepted and kept
     * otherwise, so toReceiveCall can recheck a call that arrived before the match reply was acted
     * on.
     */
    private AVChatData avChatData;
    /**
     * Pairing id from the match reply; a call or a type-16 message counts for the current pairing
     * only when its sequence equals this. beginToMatch resets it to an empty string.
     */
    private String sequence;
    private String friendArea;
    private String friendSmallImgUrl;
    private String friendBigImgUrl;
    private String friendUserName;
    private PopChooseMatchTypeView popChooseMatchTypeView;
    private String fileName;
    private Dialog permissionDialog;
    Dialog dialog;
    /**
     * Requested preview size. After each open in onResume, these take the size the camera reports,
     * and they then set the buffer size, the aspect ratio, the render size and the recording size.
     */
    int cameraWidth = 1280;
    int cameraHeight = 720;
    private int floatViewState = 4;

    protected int setFloatViewState() {
        return 0;
    }

    @Override
    public void floatViewShow() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers this screen with the application under TAG and as its matching call listener
        // first, so calls that the application routes reach this screen while it lives.
        Log.e(TAG,"onCreate");
        ((MyApplication)getApplication()).addDestoryActivity(TAG,this);
        ((MyApplication)getApplication()).setMatchingCallListener(this);
        // The fullscreen flag is set before the layout is inflated, so the first layout already
        // uses the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        Thread thread = new Thread();
        thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                e.printStackTrace();
                Toast toast=Toast.makeText(mContext,"用户拒绝了摄像头权限",Toast.LENGTH_LONG);
                toast.show();
            }
        });
        setContentView(R.layout.activity_matching);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Binding must follow setContentView and precede the glSf calls below, because glSf and
        // the other annotated view fields are filled by ButterKnife.
        ButterKnife.bind(this);
        mContext = this;
        mTencent = Tencent.createInstance(TencentConstants.APP_ID,this);
        // The main-thread handler must exist before the renderer starts, because
        // switchCameraSurfaceTexture posts the start-preview message to it from the GL thread.
        mMainHandler = new MainHandler(this);

        // GLSurfaceView needs the ES 2 client version set before setRenderer. With
        // RENDERMODE_WHEN_DIRTY nothing is drawn without requestRender, so onDrawFrame requests
        // the next frame itself to keep the loop running.
        glSf.setEGLContextClientVersion(2);
        glRenderer = new GLRenderer();
        glSf.setRenderer(glRenderer);
        glSf.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // Mask items are built on this thread, so file reads and item creation stay off the GL and
        // main threads; onDestroy quits it.
        mCreateItemThread = new HandlerThread("CreateItemThread");
        mCreateItemThread.start();
        mCreateItemHandler = new CreateItemHandler(mCreateItemThread.getLooper(), mContext);
        matchPresenter = new MatchPresenter(this);
        fkMobile = MyApplication.getInstance().getUserMobile();
        clientToken = MyApplication.getInstance().getClientToken();
        nakupenda = MyApplication.getInstance().getNakupenda();
        sex = MyApplication.getInstance().getSex();
        /** 加入分享回调监听*/
        mReceiver = new MyReceiver();
        // Share results arrive as this broadcast and are handled by MyReceiver; onDestroy
        // unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.refresh.shareresult");
        /** 注册广播*/
        registerReceiver(mReceiver, filter);
        // Restores the last chosen mask, so the first effect load requested by onDrawFrame uses
        // it. The field is static and shared by every instance.
        mEffectFileName = ((MyApplication)getApplication()).getMaskSelectedName();
        // The match-type chooser is shown only when the application flag equals 1.
        if (MyApplication.getInstance().getIsOpenMatchSelect() == 1) {
            llMatchType.setVisibility(View.VISIBLE);
        } else {
            llMatchType.setVisibility(View.GONE);
        }
        //注册消息监听
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
    }

    private void requestAudioRecord() {
        if (!AudioPermissionCheckUtils.checkAudioPermission(this)) {
            requestAudioRecord();
        }
    }


    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MatchingActivity.class));
    }

    @Override
    protected void onResume() {
        Log.e(TAG,"onResume");
        super.onResume();
        // The resume time and the first-frame flag let onFrameAvailable log how long the first
        // camera frame took. isInPause is cleared so onPreviewFrame keeps frames again and
        // onDrawFrame draws.
        resumeTimeStamp = System.nanoTime();
        isFirstOnFrameAvailable = true;
        isInPause = false;
        Log.e(TAG, "手机屏幕，宽度：" + cameraWidth + ",高度:" + cameraHeight);
        // The first resume opens the camera at once. Later resumes first restore the match view
        // and then open the camera 50 ms later.
        if (isFirstLoad) {
            Log.e(TAG, "------------------>isFirstLoad: "+isFirstLoad );
            isFirstLoad = false;
            openCamera(currentCameraType, cameraWidth, cameraHeight);
            if (mCamera != null) {
                // The camera may not honour 1280x720, so the real preview size replaces the
                // requested one before buffers and aspect ratio are derived from it. If no camera
                // opened, the old values stay.
                Camera.Size size = mCamera.getParameters().getPreviewSize();
                cameraWidth = size.width;
                cameraHeight = size.height;
                Log.e(TAG, "open camera size " + size.width + " " + size.height);
            }

            AspectFrameLayout aspectFrameLayout = (AspectFrameLayout) findViewById(R.id.afl);
            // The aspect ratio is height over width, e.g. 720 / 1280 = 0.5625 for a 1280x720
            // preview.
            aspectFrameLayout.setAspectRatio(1.0f * cameraHeight / cameraWidth);
            // A new GL context leads to onSurfaceCreated, which makes a new SurfaceTexture and
            // posts start-preview. The camera must already be open then, or
            // handleCameraStartPreview only allocates buffers.
            glSf.onResume();


        } else {
            Log.e(TAG, "------------------>isFirstLoad: "+isFirstLoad );
            // matchStateType is 1 after a call was launched from this screen, so coming back
            // restarts matching after 3 s. isMatching is cleared first because beginToMatch
            // ignores calls while it is true.
            showMatchingState(matchStateType);
            if (matchStateType == 1) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isMatching = false;
                        beginToMatch();
                    }
                }, 3000);
            }
            // The reopen runs on its own handler, so the clearing of handler in onPause and in the
            // match methods does not drop it.
            cameraOpenHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openCamera(currentCameraType, cameraWidth, cameraHeight);
                    if (mCamera != null) {
                        Camera.Size size = mCamera.getParameters().getPreviewSize();
                        cameraWidth = size.width;
                        cameraHeight = size.height;
                        Log.e(TAG, "open camera size " + size.width + " " + size.height);
                    }

                    AspectFrameLayout aspectFrameLayout = (AspectFrameLayout) findViewById(R.id.afl);
                    aspectFrameLayout.setAspectRatio(1.0f * cameraHeight / cameraWidth);
                    glSf.onResume();

                }
            }, 50);

        }
    }

    @Override
    protected void onPause() {
        Log.e(TAG,"onPause");
        // Cancels pending match requests and delayed retries; isMatching is cleared so a later
        // beginToMatch can start again.
        handler.removeCallbacksAndMessages(null);
        isMatching = false;
        if (hasRecord) {
            // hasRecord is cleared before stopping, so onStopSuccess sees false and does not open
            // the video player while the screen is pausing.
            hasRecord = false;
            onStopRecording();
        }
        isInPause = true;
        // Drops a pending mask load (1 is HANDLE_CREATE_ITEM); onDrawFrame requests a new one
        // after resume because isNeedEffectItem is set below.
        mCreateItemHandler.removeMessages(1);
        // The camera is released here and reopened in onResume; releasing it also stops preview
        // callbacks into mCameraNV21Byte.
        releaseCamera();
        // Renderer and faceunity cleanup must run on the GL thread that owns the context, so it is
        // queued there before glSf.onPause.
        glSf.queueEvent(new Runnable() {
            @Override
            public void run() {

                glRenderer.notifyPause();
                glRenderer.destroySurfaceTexture();
                // All three slots and handles are zeroed and every item is destroyed.
                // isNeedEffectItem makes the next drawn frame reload the mask, while the beauty
                // item is recreated only by onSurfaceCreated.
                itemsArray[2] = mGestureItem = 0;
                itemsArray[1] = mEffectItem = 0;
                itemsArray[0] = mFaceBeautyItem = 0;
                faceunity.fuDestroyAllItems();
                isNeedEffectItem = true;
                faceunity.fuOnDeviceLost();
                // Frame ids sent to faceunity restart from 0 in the next session.
                mFrameId = 0;
            }
        });
        glSf.onPause();
        // Benchmark counters restart for the next 100-frame window.
        lastOneHundredFrameTimeStamp = 0;
        oneHundredFrameFUTime = 0;
        super.onPause();
    }

    protected void removeFloatView() {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (VERBOSE_LOG) {
            Log.e(TAG, "onPreviewFrame len " + data.length);
            Log.e(TAG, "onPreviewThread " + Thread.currentThread());
        }
        // The buffer is kept by reference unless paused and goes straight back to the camera for
        // refilling. onDrawFrame copies it into fuImgNV21Bytes before it uses it.
        mCameraNV21Byte = isInPause ? null : data;
        mCamera.addCallbackBuffer(data);
        // Each preview frame counts toward the two signals onDrawFrame waits for, and wakes it if
        // it is waiting.
        synchronized (prepareCameraDataLock) {
            ++cameraDataAlreadyCount;
            prepareCameraDataLock.notify();
        }
    }

    //显示填写邀请码dialog
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mRegisterStatue = MyApplication.getInstance().getRegisterStatue();
        // Together both branches open the invitation popup once per window when the register
        // status is from 0 to 4. Status 6, set after an accepted code or a skip, keeps it closed.
        if (mRegisterStatue <= 3 && mRegisterStatue >= 0 && mPopupWindow == null) {
            mShowPopup(true);
        } else if (mRegisterStatue == 4 && mPopupWindow == null) {
            mShowPopup(true);
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Only the first frame after each resume is timed.
        if (isFirstOnFrameAvailable) {
            frameAvailableTimeStamp = System.nanoTime();
            isFirstOnFrameAvailable = false;
            Log.e(TAG, "first frame available time cost " + ((frameAvailableTimeStamp - resumeTimeStamp) / MiscUtil.NANO_IN_ONE_MILLI_SECOND));
        }
        if (VERBOSE_LOG) {
            Log.e(TAG, "onFrameAvailable");
        }

        // Texture frames add to the same counter as preview buffers, so onDrawFrame goes on after
        // any two signals since the last reset.
        synchronized (prepareCameraDataLock) {
            ++cameraDataAlreadyCount;
            prepareCameraDataLock.notify();
        }
    }

    private void handleCameraStartPreview(SurfaceTexture surfaceTexture) {
        // Runs on the main thread when MainHandler delivers the texture that the GL thread
        // created. It binds the open camera to that texture and starts preview; with no camera it
        // only allocates buffers.
        Log.e(TAG, "handleCameraStartPreview");
        //申请缓存
        if (previewCallbackBuffer == null) {
            Log.e(TAG, "allocate preview callback buffer");
            // NV21 frames take 1.5 bytes per pixel, e.g. 1280 * 720 * 3 / 2 = 1,382,400 bytes. The
            // buffers are allocated once and reused for every later preview.
            int size = cameraWidth * cameraHeight * 3 / 2;
            previewCallbackBuffer = new byte[PREVIEW_BUFFER_COUNT][size];
        }

        if (mCamera != null) {
            // With callback buffers the camera delivers frames only into queued buffers. Three are
            // queued, so it can fill one while another is still held.
            mCamera.setPreviewCallbackWithBuffer(this);
            for (int i = 0; i < PREVIEW_BUFFER_COUNT; i++) {
                mCamera.addCallbackBuffer(previewCallbackBuffer[i]);
            }
            try {
                mCamera.setPreviewTexture(surfaceTexture);
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
            // The listener is set before startPreview, so the first texture frame is counted.
            surfaceTexture.setOnFrameAvailableListener(this);
            mCamera.startPreview();
        }
    }

    @OnClick({R.id.back, R.id.ll_match_type, R.id.meet_mask, R.id.btn_begin_match, R.id.meet_camera, R.id.tv_wait_match, R.id.tv_skip})
    public void onClick(View view) {
        // Click handler bound by ButterKnife for the back, match-type, mask, start, camera-switch,
        // wait and skip views.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_match_type:
                // Popups are created on first use and reused; a tap while one is showing does
                // nothing.
                if (popChooseMatchTypeView == null) {
                    popChooseMatchTypeView = new PopChooseMatchTypeView(this);
                    popChooseMatchTypeView.setOnMatchTypeListener(this);
                }
                if (!popChooseMatchTypeView.isShowing()) {
                    popChooseMatchTypeView.show(view, matchType);
                }
                break;
            case R.id.meet_mask:
                if (popMaskSelectView == null) {
                    popMaskSelectView = new PopMaskSelectView(this, this, false);
                }
                if (!popMaskSelectView.isShowing()) {
                    if (!isMeeting) {
                        // The mask picker opens only while isMeeting is false.
                        popMaskSelectView.show();
                    }
                }

                break;
            case R.id.btn_begin_match:
                beginToMatch();
                break;
            case R.id.meet_camera:
                if (!isMeeting) {
                    Log.e(TAG, "切换摄像头");
                    // The switch button is disabled for 1 s, which spaces out camera reopenings.
                    meetCamera.setEnabled(false);
                    switchCamera();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            meetCamera.setEnabled(true);
                        }
                    }, 1000);
                }
                break;
            case R.id.tv_wait_match:
                waitMatching();
                break;
            case R.id.tv_skip:
                skipMatchResult();
                break;
            default:
                break;
        }

    }

    private void skipMatchResult() {
        // Tells the partner, with a type-16 message carrying the current sequence, that this
        // pairing was abandoned. It then shows the matching view and starts a new round at once.
        sendMessage(friendUserMobile, SessionTypeEnum.P2P, "对方当了逃兵", sequence);
        handler.removeCallbacksAndMessages(null);
        isMatching = false;
        showMatchingState(1);
        beginToMatch();
    }

    /**
     * 等待匹配，停止匹配
     */
    private void waitMatching() {
        // matchStateType 0 stops onResume from restarting matching after a call, and pending
        // requests are cancelled.
        matchStateType = 0;
        handler.removeCallbacksAndMessages(null);
        showMatchingState(0);
        isMatching = false;
    }

    private void beginToMatch() {
        // isMatching keeps rounds from overlapping; callers that want a fresh round clear it
        // first.
        if (!isMatching) {
            showMatchingState(1);
            if (giftImageView.getMovie() == null) {
                giftImageView.setMovieResource(R.raw.loading);
            }
            isMatching = true;
            // The old partner and sequence are cleared, so late calls or leave messages for the
            // previous pairing no longer match.
            friendUserMobile = "";
            sequence = "";
            // Clears every task on the shared handler, not only earlier match requests, then waits
            // 3 s before asking the server.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The signature covers the four request fields in this insertion order and is
                    // signed with nakupenda. The presenter answers through notifyDataSetChanged
                    // with method code 19.
                    LinkedHashMap<String, String> signParams = new LinkedHashMap<>();
                    signParams.put("fkMobile", fkMobile);
                    signParams.put("clientToken", clientToken);
                    signParams.put("matchType", matchType);
                    signParams.put("sex", sex);
                    String sign = SignUtils.getSign(nakupenda, signParams);
                    matchPresenter.matchAppUser_3(fkMobile, clientToken, matchType, sex, sign);
                }
            }, 3000);
        }

    }

    public void downloadPic() {
        // Saves the last screenshot to a file if one exists, then shows the save popup and hides
        // it after 2 s.
        if (waterBitmap != null) {
            fileName = FileUtils.saveBitmap(this, waterBitmap);
        }

        if (savePopView == null) {
            if (matchPresenter == null) {
                matchPresenter = new MatchPresenter(this);
            }
            savePopView = new SavePopView(this, matchPresenter);
        }
        savePopView.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                savePopView.dimss();
            }
        }, 2000);
    }

    public void takePicture() {
        // Only sets flags: the GL thread takes the screenshot on its next frame. isTakeingPicture
        // stays set until a share result clears it, and while it is set swipe-to-close is blocked.
        isTakePicture = true;
        isTakeingPicture = true;
    }

    /**
     * 照片手势值
     */
    float startX = 0;
    float endX = 0;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.home_pager_enter, R.anim.four_start_exit);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e(TAG, "onTouch");

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();//按下的时候的x坐标
                break;
            case MotionEvent.ACTION_UP:
                endX = event.getX();//抬起的时候x坐标
                // A right swipe longer than 300 px closes the screen, e.g. down at x 100 and up at
                // x 450 gives 350. Left swipes are only logged.
                float d = endX - startX;
                Log.e("FaceDialogActivity", "滑动的距离:" + d);
                if (d < -300) {
                    Log.e("FaceDialogActivity", "向左滑动");
                    //向左滑动

                } else if (d > 300) {
                    Log.e("FaceDialogActivity", "向右滑动");
                    //向右滑动
                    if (!isTakeingPicture) {
                        if (!isMeeting) {
                            finish();
                        }
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * handler carries match requests, retries and short UI timeouts and is cleared as a whole in
     * several places. tipHandler and cameraOpenHandler sit apart, so those clears do not cancel
     * tip hiding or camera reopening.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Handler tipHandler = new Handler(Looper.getMainLooper());
    private Handler cameraOpenHandler = new Handler(Looper.getMainLooper());
    private boolean isTakePicture = false;

    protected FloatManager floatManager;
    public WindowManager windowManager;

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    };


    private void showMatching() {
        // Opens ToMatchingActivity with the isMatching extra set to true.
        Intent intent = new Intent(this, ToMatchingActivity.class);
        intent.putExtra("isMatching", true);
        startActivity(intent);
    }

    /**
     * A failed Camera.open, or a camera for which isHasPermission reports false, leaves mCamera
     * null; the caller handles that case.
     */
    private void requestCamera(int type) {
        try {
            // Camera.open throws when the camera is in use or unavailable; the error is logged and
            // mCamera stays null.
            mCamera = Camera.open(type);
        } catch (Exception e) {
            Log.e(TAG, "打开涉嫌头异常:" + e);
        }
        if (mCamera == null) {
            Log.e(TAG, "摄像头为空");
        } else {
            Log.e(TAG, "摄像头不为空:" + isHasPermission(mCamera));
            if (!isHasPermission(mCamera)) {
                mCamera.release();
                mCamera = null;
            }
        }
    }

    private void openCamera(int cameraType, int desiredWidth, int desiredHeight) {
        Log.e(TAG, "openCamera");
        // Resetting the counter makes onDrawFrame wait for two fresh signals from this camera.
        cameraDataAlreadyCount = 0;

        // Nothing changes while a camera is held; callers release it first in order to reopen.
        if (mCamera == null) {
            int numCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            int cameraID = 0;
            for (int i = 0; i < numCameras; i++) {
                Camera.getCameraInfo(i, info);
                // The first camera with the requested facing is tried. currentCameraType is set
                // even if that open fails, and the fallback below then overwrites it with the
                // facing of camera 0.
                if (info.facing == cameraType) {
                    cameraID = i;
                    requestCamera(i);
                    currentCameraType = cameraType;
                    break;
                }
            }
            // If no camera of the requested facing could be opened, camera id 0 is tried and its
            // facing recorded. If that also fails, no camera is held and nothing is set up.
            if (mCamera == null) {
                Log.e(TAG, "执行了，打开前置摄像头");
                cameraID = 0;
                requestCamera(cameraID);
                if (mCamera == null) {
                    return;
                }
                Camera.getCameraInfo(cameraID, info);
                currentCameraType = info.facing;
            }
            Log.e(TAG, "cameraId=" + cameraID);
            // Display orientation, continuous video focus where supported, the frame-rate range
            // CameraUtils picks for 30 and a preview size near the request are applied in a single
            // setParameters call.
            CameraUtils.setCameraDisplayOrientation(this, cameraID, mCamera);
            Camera.Parameters parameters = mCamera.getParameters();
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            int[] fpsRange = CameraUtils.closetFramerate(parameters, 30);
            Log.e(TAG, "closet framerate min " + fpsRange[0] + " max " + fpsRange[1]);
            parameters.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
            CameraUtils.choosePreviewSize2(parameters, desiredWidth, desiredHeight);
            mCamera.setParameters(parameters);
        } else {
            Log.e(TAG, "camera already initialized");
        }
    }


    private void releaseCamera() {
        Log.e(TAG, "release camera");
        if (mCamera != null) {
            // Preview is stopped and the texture and callback are detached before release. mCamera
            // is cleared only if all of these steps succeed.
            try {
                mCamera.stopPreview();
                mCamera.setPreviewTexture(null);
                mCamera.setPreviewCallbackWithBuffer(null);
                mCamera.release();
                mCamera = null;
            } catch (Exception e) {
                Log.e(TAG, "releaseCamera: 异常:" + e);
                e.printStackTrace();
            }
        }
    }

    protected void switchCamera() {
        Log.e(TAG, "onCameraChange");
        synchronized (prepareCameraDataLock) {
            // This runs under the frame lock. The flag makes the next frame create a fresh
            // SurfaceTexture and post start-preview for the new camera, and stale NV21 data and
            // frame ids are dropped.
            isNeedSwitchCameraSurfaceTexture = true;
            cameraDataAlreadyCount = 0;
            releaseCamera();
            mCameraNV21Byte = null;
            mFrameId = 0;
            // Opens the opposite facing; if no such camera opens, openCamera falls back to camera
            // id 0.
            if (currentCameraType == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                openCamera(Camera.CameraInfo.CAMERA_FACING_BACK, cameraWidth, cameraHeight);
            } else {
                openCamera(Camera.CameraInfo.CAMERA_FACING_FRONT, cameraWidth, cameraHeight);
            }

        }
    }

    protected void onStartRecording() {
        // Adds the watermark item before creating the encoder. onDrawFrame starts the encoder once
        // it reports status 2.
        show(true);
        MiscUtil.Logger(TAG, "start recording", false);
        mTextureMovieEncoder = new TextureMovieEncoder(this);
    }

    /**
     * 加载或移除水印道具
     */
    private void show(boolean isShow) {
        // Loads the watermark package into slot 2 of itemsArray; with false it only empties that
        // slot, so rendering stops using it. Read errors are ignored and the slot keeps its old
        // value.
        if (isShow) {
            try {
                InputStream watermarkIs = getAssets().open("shuiying.mp3");
                byte[] watermarkData = new byte[watermarkIs.available()];
                int len = watermarkIs.read(watermarkData);
                Log.e(TAG, "heart len " + len);
                watermarkIs.close();
                mGestureItem = faceunity.fuCreateItemFromPackage(watermarkData);
                itemsArray[2] = mGestureItem;
            } catch (Exception e) {
            }
        } else {
            itemsArray[2] = 0;
        }
    }

    protected void onStopRecording() {
        Log.e(TAG, "停止录制视频");
        show(false);
        // Stops only while the encoder reports status 1, the same check onDrawFrame uses to feed
        // it frames.
        if (mTextureMovieEncoder != null && mTextureMovieEncoder.checkRecordingStatus(1)) {
            MiscUtil.Logger(TAG, "stop recording", false);
            mTextureMovieEncoder.stopRecording();
        }
    }

    /**
     * faceunity item handles, where 0 means no item. They are static, so every instance shares
     * them.
     */
    static int mFaceBeautyItem = 0;
    static int mEffectItem = 0;
    static int mGestureItem = 0;
    /**
     * Slot order used by the renderer: 0 beauty, 1 mask effect, 2 gesture or watermark. The array
     * starts as zeros copied from the fields above, and each later assignment updates both.
     */
    static int[] itemsArray = {mFaceBeautyItem, mEffectItem, mGestureItem};
    /**
     * Beauty parameters pushed to the beauty item on every drawn frame.
     */
    float mFaceBeautyColorLevel = 0.2f;
    float mFaceBeautyBlurLevel = 6.0f;
    float mFaceBeautyCheekThin = 1.0f;
    float mFaceBeautyEnlargeEye = 0.5f;
    float mFaceBeautyRedLevel = 0.5f;
    int mFaceShape = 3;
    float mFaceShapeLevel = 0.5f;
    GLRenderer glRenderer;
    String mFilterName = EffectAndFilterSelectAdapter.FILTERS_NAME[0];
    /**
     * "none" means no mask, "" or "666" load the bundled 1.bundle asset, and any other value is
     * opened as a file path.
     */
    static String mEffectFileName = "";
    private boolean isMeeting = false;
    /**
     * When true, onDrawFrame posts one mask load to CreateItemHandler and clears it.
     */
    boolean isNeedEffectItem = true;
    /**
     * Rising id passed to faceunity with each rendered frame; reset on pause and on camera switch.
     */
    int mFrameId = 0;
    Handler mMainHandler;
    int currentCameraType = Camera.CameraInfo.CAMERA_FACING_FRONT;
    boolean mUseBeauty = true;
    HandlerThread mCreateItemThread;
    Handler mCreateItemHandler;
    /**
     * Counts preview buffers and texture frames since the camera was last opened or switched;
     * onDrawFrame goes on once it reaches 2. It is never lowered after drawing, so later frames do
     * not wait.
     */
    int cameraDataAlreadyCount = 0;
    boolean isFirstOnFrameAvailable;
    Camera mCamera;
    /**
     * Number of preview callback buffers queued with the camera.
     */
    final int PREVIEW_BUFFER_COUNT = 3;
    byte[][] previewCallbackBuffer;
    /**
     * Latest preview buffer, written by the preview callback and read on the GL thread. It is null
     * until a frame arrives, and again after a switch or while paused.
     */
    byte[] mCameraNV21Byte;
    Context mContext;
    @BindView(R.id.glsv)
    GLSurfaceView glSf;
    /**
     * Guards cameraDataAlreadyCount; onDrawFrame waits on it and both camera callbacks notify it.
     */
    final Object prepareCameraDataLock = new Object();
    boolean VERBOSE_LOG = false;
    /**
     * Starts true, but onSurfaceCreated creates the texture directly and clears it; switchCamera
     * sets it again.
     */
    boolean isNeedSwitchCameraSurfaceTexture = true;
    boolean mUseGesture = false;
    /**
     * Copy of the preview frame that faceunity renders into, allocated once at the first frame's
     * length.
     */
    byte[] fuImgNV21Bytes;
    long resumeTimeStamp;
    long frameAvailableTimeStamp;
    /**
     * True only until the first onResume.
     */
    private boolean isFirstLoad = true;
    TextureMovieEncoder mTextureMovieEncoder;
    private boolean hasRecord;


    /**
     * Carries the start-preview message from the GL thread to the main looper. The weak reference
     * lets a destroyed activity be collected, and messages for it are then dropped.
     */
    static class MainHandler extends Handler {
        static final int HANDLE_CAMERA_START_PREVIEW = 1;

        private WeakReference<MatchingActivity> mActivityWeakReference;

        MainHandler(MatchingActivity activity) {
            mActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MatchingActivity activity = mActivityWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case HANDLE_CAMERA_START_PREVIEW:
                        Log.e(TAG, "HANDLE_CAMERA_START_PREVIEW");
                        activity.handleCameraStartPreview((SurfaceTexture) msg.obj);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    class GLRenderer implements GLSurfaceView.Renderer {
        /**
         * SurfaceTexture bound to the external camera texture; it is replaced on each camera
         * switch and released on pause.
         */
        SurfaceTexture mCameraSurfaceTexture;
        int mCameraTextureId;
        /**
         * True until a frame after onSurfaceCreated finds enough camera data; while true,
         * onDrawFrame reschedules itself instead of blocking.
         */
        boolean isFirstCameraOnDrawFrame;
        FullFrameRect mFullScreenCamera;
        FullFrameRect mFullScreenFUDisplay;

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            Log.e(TAG, "onSurfaceCreated fu version " + faceunity.fuGetVersion());
            // Two draw programs: a plain 2D one for faceunity output, and an external-texture one
            // whose texture id receives the camera image.
            mFullScreenFUDisplay = new FullFrameRect(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D));
            mFullScreenCamera = new FullFrameRect(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT));
            mCameraTextureId = mFullScreenCamera.createTextureObject();
            cameraClipFrameRect = new CameraClipFrameRect(0.4f, 0.32000002f);
            landmarksPoints = new LandmarksPoints();
            // Creates the camera SurfaceTexture and posts start-preview before faceunity setup, so
            // the camera starts while the assets load.
            switchCameraSurfaceTexture();
            try {

                // The v3.mp3 asset is read whole and passed with authpack.A() to fuSetup, and up
                // to 3 faces are tracked. An IOException skips the rest of the setup and leaves
                // the items at 0.
                InputStream v3mp3 = getAssets().open("v3.mp3");
                byte[] v3data = new byte[v3mp3.available()];
                int len = v3mp3.read(v3data);
                v3mp3.close();
                faceunity.fuSetup(v3data, null, authpack.A());
                faceunity.fuSetMaxFaces(3);
                Log.e(TAG, "fuSetup v3 len " + len);
                if (mUseBeauty) {
                    InputStream beautyis = getAssets().open("face_beautification.mp3");
                    byte[] beautydata = new byte[beautyis.available()];
                    len = beautyis.read(beautydata);
                    Log.e(TAG, "beautification len " + len);
                    beautyis.close();
                    // The beauty item goes into slot 0; mUseBeauty is true by default.
                    mFaceBeautyItem = faceunity.fuCreateItemFromPackage(beautydata);
                    itemsArray[0] = mFaceBeautyItem;
                }

                //默认关闭比心动效
                if (mUseGesture) {
                    // The gesture item loads only when mUseGesture is true, which is false by
                    // default. It reads the same asset as the watermark.
                    InputStream gestureis = getAssets().open("shuiying.mp3");
                    byte[] gesturedata = new byte[gestureis.available()];
                    len = gestureis.read(gesturedata);
                    Log.e(TAG, "heart len " + len);
                    gestureis.close();
                    mGestureItem = faceunity.fuCreateItemFromPackage(gesturedata);
                    itemsArray[2] = mGestureItem;
                }


            } catch (IOException e) {
                e.printStackTrace();
            }
            // Makes the first frame poll for camera data instead of blocking the GL thread.
            isFirstCameraOnDrawFrame = true;
        }

        public void switchCameraSurfaceTexture() {
            Log.e(TAG, "switchCameraSurfaceTexture");
            // The flag is cleared first, so the next frame does not switch again. An old texture
            // is released only after faceunity is told that the camera changed.
            isNeedSwitchCameraSurfaceTexture = false;
            if (mCameraSurfaceTexture != null) {
                faceunity.fuOnCameraChange();
                destroySurfaceTexture();
            }
            // The new texture reuses the same texture id; start-preview on the main thread
            // attaches the current camera to it.
            mCameraSurfaceTexture = new SurfaceTexture(mCameraTextureId);
            Log.e(TAG, "send start camera message");
            mMainHandler.sendMessage(mMainHandler.obtainMessage(MainHandler.HANDLE_CAMERA_START_PREVIEW, mCameraSurfaceTexture));
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            Log.e(TAG, "onSurfaceChanged " + width + " " + height);
            GLES20.glViewport(0, 0, width, height);
        }

        /**
         * Last tracking value seen. A change posts a UI task, and losing tracking clears
         * landmarksData.
         */
        int faceTrackingStatus = 0;
        CameraClipFrameRect cameraClipFrameRect;
        LandmarksPoints landmarksPoints;
        float[] landmarksData = new float[150];

        public void notifyPause() {
            // Releases both draw programs; they are recreated only in onSurfaceCreated.
            faceTrackingStatus = 0;
            if (mTextureMovieEncoder != null && mTextureMovieEncoder.checkRecordingStatus(1)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
            if (mFullScreenFUDisplay != null) {
                mFullScreenFUDisplay.release(false);
                mFullScreenFUDisplay = null;
            }
            if (mFullScreenCamera != null) {
                mFullScreenCamera.release(false);
                mFullScreenCamera = null;
            }
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            if (VERBOSE_LOG) {
                Log.e(TAG, "onDrawFrame");
            }
            // Nothing is drawn while paused, and no further render is requested.
            if (isInPause) {
                return;
            }

            // A pending camera switch gets a fresh SurfaceTexture before any frame is read.
            if (isNeedSwitchCameraSurfaceTexture) {
                switchCameraSurfaceTexture();
            }
            if (VERBOSE_LOG) {
                Log.e(TAG, "after switchCameraSurfaceTexture");
            }
            // Waits until the camera has signalled twice since it was opened. On the very first
            // frame it requests another render and returns, so the GL thread does not block before
            // preview starts; later frames block on the lock until a callback notifies it.
            while (cameraDataAlreadyCount < 2) {
                if (VERBOSE_LOG) {
                    Log.e(TAG, "while cameraDataAlreadyCount < 2");
                }
                if (isFirstCameraOnDrawFrame) {
                    glSf.requestRender();
                    return;
                }
                synchronized (prepareCameraDataLock) {
                    try {
                        prepareCameraDataLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            isFirstCameraOnDrawFrame = false;
            ++currentFrameCnt;
            // Every 100 frames the FPS and the mean faceunity time are logged. FPS is 1000 times
            // the constant divided by the mean frame gap: if 100 frames span 4 s the gap is 40 ms,
            // and the log shows 25 when the constant turns milliseconds into nanoseconds.
            if (currentFrameCnt == 100) {
                currentFrameCnt = 0;
                long tmp = System.nanoTime();
                if (isBenchmarkFPS) {
                    Log.e(TAG, "dualInput FPS : " + (1000.0f * MiscUtil.NANO_IN_ONE_MILLI_SECOND / ((tmp - lastOneHundredFrameTimeStamp) / 100.f)));
                }
                lastOneHundredFrameTimeStamp = tmp;
                if (isBenchmarkTime) {
                    Log.e(TAG, "dualInput cost time avg : " + (oneHundredFrameFUTime / 100.f) / MiscUtil.NANO_IN_ONE_MILLI_SECOND);
                }
                oneHundredFrameFUTime = 0;
            }

            // A fresh matrix for each frame; it receives the camera texture transform used by
            // every draw below.
            final float[] mtx = new float[16];
            if (mCameraSurfaceTexture != null) {
                try {
                    // Latches the newest camera image into the external texture; a failure is
                    // logged and the frame goes on.
                    mCameraSurfaceTexture.updateTexImage();
                    mCameraSurfaceTexture.getTransformMatrix(mtx);
                }catch (Exception e){
                    e.printStackTrace();

                }

            } else {
                throw new RuntimeException("HOW COULD IT HAPPEN!!! mCameraSurfaceTexture is null!!!");
            }
            // Tracking is polled each frame, and landmark data is cleared on the UI thread when
            // tracking is lost.
            final int isTracking = faceunity.fuIsTracking();
            if (isTracking != faceTrackingStatus) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isTracking == 0) {
                            Arrays.fill(landmarksData, 0);
                        }
                    }
                });
                faceTrackingStatus = isTracking;
            }
            if (VERBOSE_LOG) {
                Log.e(TAG, "isTracking " + isTracking);
            }
            // One mask load is requested each time the flag is set; the work runs on the item
            // thread.
            if (isNeedEffectItem) {
                isNeedEffectItem = false;
                mCreateItemHandler.sendEmptyMessage(CreateItemHandler.HANDLE_CREATE_ITEM);
            }

            // Beauty parameters are sent again every frame, so changes to the fields take effect
            // on the next frame.
            faceunity.fuItemSetParam(mFaceBeautyItem, "color_level", mFaceBeautyColorLevel);
            faceunity.fuItemSetParam(mFaceBeautyItem, "blur_level", mFaceBeautyBlurLevel);
            faceunity.fuItemSetParam(mFaceBeautyItem, "filter_name", mFilterName);
            faceunity.fuItemSetParam(mFaceBeautyItem, "cheek_thinning", mFaceBeautyCheekThin);
            faceunity.fuItemSetParam(mFaceBeautyItem, "eye_enlarging", mFaceBeautyEnlargeEye);
            faceunity.fuItemSetParam(mFaceBeautyItem, "face_shape", mFaceShape);
            faceunity.fuItemSetParam(mFaceBeautyItem, "face_shape_level", mFaceShapeLevel);
            faceunity.fuItemSetParam(mFaceBeautyItem, "red_level", mFaceBeautyRedLevel);
            // With no preview buffer, as right after a switch, the frame is skipped and another
            // render is requested.
            if (mCameraNV21Byte == null || mCameraNV21Byte.length == 0) {
                Log.e(TAG, "camera nv21 bytes null");
                glSf.requestRender();
                return;
            }
            //1: 外部OES纹理，2: 回读，32: 水平翻转
            boolean isOESTexture = true;
            int flags = isOESTexture ? 1 : 0;
            boolean isNeedReadBack = true;
            flags |= isNeedReadBack ? 2 : 0;
            if (isNeedReadBack) {
                if (fuImgNV21Bytes == null) {
                    fuImgNV21Bytes = new byte[mCameraNV21Byte.length];
                }
                // The camera buffer is copied first, so faceunity writes into a private array
                // while the camera refills its own.
                System.arraycopy(mCameraNV21Byte, 0, fuImgNV21Bytes, 0, mCameraNV21Byte.length);
            } else {
                fuImgNV21Bytes = mCameraNV21Byte;
            }
            flags |= (currentCameraType == Camera.CameraInfo.CAMERA_FACING_BACK ? 32 : 0);

            faceunity.fuItemSetParam(mGestureItem, "isAndroid", 1.0);
            // Rotation given to the gesture item: 90 for the front camera and 270 for the back.
            faceunity.fuItemSetParam(mGestureItem, "rotationAngle", currentCameraType == Camera.CameraInfo.CAMERA_FACING_FRONT ? 90.0 : 270.0);
            long fuStartTime = System.nanoTime();
            // Renders all three item slots onto the NV21 copy and returns a texture, passing 32
            // for the back camera and 0 for the front. Its duration is added to the 100-frame
            // total.
            int fuTex = faceunity.fuRenderToNV21Image(fuImgNV21Bytes, cameraWidth, cameraHeight, mFrameId++, itemsArray, currentCameraType == Camera.CameraInfo.CAMERA_FACING_FRONT ? 0 : 32);
            long fuEndTime = System.nanoTime();
            oneHundredFrameFUTime += (fuEndTime - fuStartTime);
            // The output texture is drawn full screen with the camera transform.
            if (mFullScreenFUDisplay == null) {
                throw new RuntimeException("HOW COULD IT HAPPEN!!! mFullScreenFUDisplay is null!!!");
            } else {
                mFullScreenFUDisplay.drawFrame(fuTex, mtx);
            }

            // A screenshot is read back right after the faceunity draw, on the GL thread that
            // holds the pixels.
            if (isTakePicture) {
                Log.e(TAG, "gl线程回调");
                WindowManager wm = (WindowManager) DemoCache.getContext()
                        .getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                int height = wm.getDefaultDisplay().getHeight();
                // Reads the display width and the display height minus 100, starting at the
                // bottom-left corner of the GL surface.
                Bitmap createBitmap = createBitmapFromGLSurface(0, 0, width, height - 100);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.watermark);
                // The watermark image is combined with the capture. Once a bitmap exists, the GL
                // view and the camera and mask buttons are hidden on the UI thread.
                waterBitmap = HelpUtils.createWatermarkBitmap(createBitmap, bitmap, "");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (waterBitmap != null) {
                            glSf.setVisibility(View.GONE);
                            meetCamera.setVisibility(View.GONE);
                            meetMask.setVisibility(View.GONE);
                        }
                    }
                });
                // Cleared so each request yields one screenshot.
                isTakePicture = false;

            }
            // In avatar mode the raw camera image is drawn in a clip rectangle, and the first
            // face's landmarks are drawn over it.
            if (isInAvatarMode) {
                cameraClipFrameRect.drawFrame(mCameraTextureId, mtx);

                faceunity.fuGetFaceInfo(0, "landmarks", landmarksData);
                landmarksPoints.refresh(landmarksData, cameraWidth, cameraHeight, 0.1f, 0.8f, currentCameraType != Camera.CameraInfo.CAMERA_FACING_FRONT);
                landmarksPoints.draw();
            }
            // When the encoder reports status 2, a new file is named and recording starts from
            // this GL context and the texture's timestamp. The listener then sets hasRecord on the
            // UI thread.
            if (mTextureMovieEncoder != null
                    && mTextureMovieEncoder.checkRecordingStatus(2)) {
                videoFileName = MiscUtil.createFileName() + "_camera.mp4";
                Log.e(TAG, "视频文件名:" + videoFileName);
                File outFile = new File(videoFileName);
                mTextureMovieEncoder.startRecording(new TextureMovieEncoder.EncoderConfig(
                        outFile, cameraHeight, cameraWidth, 3000000, EGL14.eglGetCurrentContext(),
                        mCameraSurfaceTexture.getTimestamp()));
                mTextureMovieEncoder.setOnEncoderStatusUpdateListener(new TextureMovieEncoder.OnEncoderStatusUpdateListener() {
                    @Override
                    public void onStartSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e(TAG, "start encoder success");
                                hasRecord = true;
                            }
                        });
                    }

                    @Override
                    public void onStopSuccess() {
                        Log.e(TAG, "666777888999");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e(TAG, "stop encoder success");
                                // The player opens only if hasRecord is still true. onPause clears
                                // it first, so a stop during pause opens nothing.
                                if (hasRecord) startActivity(new Intent(MatchingActivity.this, VideoPlayerActivity.class).putExtra("videoFilePath", videoFileName));
                                hasRecord = false;
                            }
                        });
                    }
                });

            }

            // While the encoder reports status 1, each rendered texture and the camera texture are
            // handed to it.
            if (mTextureMovieEncoder != null
                    && mTextureMovieEncoder.checkRecordingStatus(1)) {
                mTextureMovieEncoder.setTextureId(mFullScreenFUDisplay, fuTex, mtx);
                mTextureMovieEncoder.frameAvailable(mCameraSurfaceTexture);
            }


            // Requests the next frame, which keeps the on-demand render loop going until pause.
            if (!isInPause) {
                glSf.requestRender();
            }
        }

        public void destroySurfaceTexture() {
            // Releases the texture if present and clears the reference, so a second call does
            // nothing.
            if (mCameraSurfaceTexture != null) {
                mCameraSurfaceTexture.release();
                mCameraSurfaceTexture = null;
            }
        }

    }

    /**
     * Only the FPS log is on by default; the timing log is off.
     */
    boolean isBenchmarkFPS = true;
    long lastOneHundredFrameTimeStamp = 0;
    int currentFrameCnt = 0;
    boolean isBenchmarkTime = false;
    long oneHundredFrameFUTime = 0;
    /**
     * Set in onPause and cleared in onResume; read on the GL thread and in the preview callback.
     */
    boolean isInPause = false;
    boolean isInAvatarMode = false;
    boolean isMatching = false;

    /**
     * Match type sent with each request as a string. It defaults to "2" and changes through
     * matchTypeChange.
     */
    private String matchType = "2";
    /**
     * Value from the latest match reply; toAVChatCall passes it on as forceMeet.
     */
    private int isForceMatch = 0;
    /**
     * Partners who sent a type-16 leave message, mapped from account to the sequence they left. A
     * later message from the same account replaces the entry.
     */
    private HashMap<String, String> fkMobileList = new HashMap<>();

    /**
     * Loads the chosen mask on the item thread. It reads the static mEffectFileName and writes the
     * static itemsArray, so the renderer picks up the new handle on its next frame.
     */
    static class CreateItemHandler extends Handler {
        static final int HANDLE_CREATE_ITEM = 1;

        WeakReference<Context> mContext;

        CreateItemHandler(Looper looper, Context context) {
            super(looper);
            mContext = new WeakReference<>(context);

        }

        @Override
        public void handleMessage(Message msg) {
            Context context = mContext.get();
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLE_CREATE_ITEM:
                    try {
                        // "none" empties slot 1 and ends the load.
                        if (mEffectFileName.equals("none")){
                            itemsArray[1] = 0;
                            mEffectItem = 0;
                            break;
                        }
                        InputStream itemIs;
                        // An empty name or "666" uses the bundled asset; any other name is opened
                        // as a file path.
                        if (mEffectFileName.equals("") || mEffectFileName.equals("666")) {
                            itemIs = mContext.get().getAssets().open("1.bundle");
                        } else {
                            itemIs = new FileInputStream(mEffectFileName);
                            Log.e(TAG, "面具路径:" + mEffectFileName);
                        }
                        byte[] itemData = new byte[itemIs.available()];
                        int len = itemIs.read(itemData);
                        Log.e("FU", "effect len " + len);
                        itemIs.close();
                        // The new handle is stored in slot 1 before the previous one is destroyed,
                        // so the slot never holds a destroyed item.
                        int tmp = itemsArray[1];
                        itemsArray[1] = mEffectItem = faceunity.fuCreateItemFromPackage(itemData);
                        faceunity.fuItemSetParam(mEffectItem, "isAndroid", 1.0);
                        // Rotation is 270 for the back camera and 90 for the front, read from the
                        // activity at load time.
                        faceunity.fuItemSetParam(mEffectItem, "rotationAngle",
                                ((MatchingActivity) mContext.get()).getCurrentCameraType() == Camera.CameraInfo.CAMERA_FACING_BACK ? 270 : 90);
                        if (tmp != 0) {
                            faceunity.fuDestroyItem(tmp);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    public int getCurrentCameraType() {
        return currentCameraType;
    }

    private Bitmap createBitmapFromGLSurface(int x, int y, int w, int h) {
        // Reads an area of the current GL framebuffer into an ARGB bitmap, so it must run on the
        // GL thread right after drawing. It returns null if glReadPixels raises a GLException.
        Log.e(TAG, "createBitmapFromGLSurface");
        int bitmapBuffer[] = new int[w * h];
        int bitmapSource[] = new int[w * h];
        IntBuffer intBuffer = IntBuffer.wrap(bitmapBuffer);
        intBuffer.position(0);

        try {
            long start1 = System.currentTimeMillis();
            // Pixels come back as RGBA bytes with the bottom row first.
            GLES20.glReadPixels(x, y, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, intBuffer);
            long end1 = System.currentTimeMillis();
            Log.e(TAG, "glReadPixels time is " + (end1 - start1));

            for (int i = 0; i < h; i++) {
                int offset1 = i * w;
                // Row i is written to row h - i - 1 to turn the bottom-up GL image upright, e.g.
                // with h = 1000 row 0 becomes row 999.
                int offset2 = (h - i - 1) * w;
                for (int j = 0; j < w; j++) {
                    int texturePixel = bitmapBuffer[offset1 + j];
                    // On a little-endian device each RGBA pixel reads as the int 0xAABBGGRR, and
                    // swapping its red and blue bytes gives ARGB. Opaque red, read as 0xFF0000FF,
                    // keeps 0xFF000000 and gains 0x00FF0000, giving 0xFFFF0000.
                    int blue = (texturePixel >> 16) & 0xff;
                    int red = (texturePixel << 16) & 0x00ff0000;
                    int pixel = (texturePixel & 0xff00ff00) | red | blue;
                    bitmapSource[offset2 + j] = pixel;
                }
            }
            long end2 = System.currentTimeMillis();
            Log.e(TAG, "pixel to bitmapsource time " + (end2 - end1));
        } catch (GLException e) {
            Log.e(TAG, "createBitmapFromGLSurface: " + e.getMessage());
            return null;
        }

        return Bitmap.createBitmap(bitmapSource, w, h, Bitmap.Config.ARGB_8888);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG,"onDestroy");

        // Undoes the receiver, the message observer and the item thread set up in onCreate; camera
        // and GL resources were already released in onPause.
        unregisterReceiver(mReceiver);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        mCreateItemThread.quit();
        mCreateItemThread = null;
        mCreateItemHandler = null;

    }

    @Override
    public void notifyDataSetChanged(int methodCode, Object data) {
        // Presenter results by method code: 17 and 18 carry version data, 19 the match reply, and
        // other codes are ignored.
        if (methodCode == 17) {
            VersionBean appVersionData = (VersionBean) data;
            Log.e(TAG, "版本信息  code=" + appVersionData.getCODE());
            // With CODE 0, a server version newer than the installed versionName shows an update
            // dialog. CODE 10025 or 10005 exits the app, and any other code does nothing.
            if (appVersionData.getCODE() == 0) {
                try {
                    String version = appVersionData.getDATA().getAppVersion().getVersionNo();
                    Log.e(TAG, "版本号=" + version);
                    //获取应用版本号
                    PackageManager pm = getPackageManager();
                    PackageInfo pi = null;
                    pi = pm.getPackageInfo(this.getPackageName(),
                            0);
                    String verName = pi.versionName;
                    // Versions are compared part by part as integers, so "1.10" counts as newer
                    // than "1.9". A part that is not a number throws NumberFormatException, which
                    // is caught below, and no dialog is shown.
                    if (compareVersion(version, verName) > 0) {

                        Dialog dialog = BaseActivity.createMsgDialog(this, "提示",
                                "请下载更新APP", "0", null);
                        dialog.show();
                        // VdsAgent analytics hook for the dialog that was just shown.
                        if (VdsAgent.isRightClass("android/app/Dialog", "show", "()V", "android/app/Dialog")) {
                            VdsAgent.showDialog((Dialog) dialog);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Exception" + e);

                }
            } else if (appVersionData.getCODE() == 10025 || appVersionData.getCODE() == 10005) {
                HelpUtils.appExit(this);
            }
        } else if (methodCode == 18) {
            AppVersionBean appVersionBean = (AppVersionBean) data;
            Log.e(TAG, "版本信息  code=" + appVersionBean.getCODE());
            if (appVersionBean.getCODE() == 0) {
                try {
                    String version = appVersionBean.getDATA().getAppconfig().getVersionNo();
                    //获取应用版本号
                    PackageManager pm = getPackageManager();
                    PackageInfo pi = null;
                    pi = pm.getPackageInfo(this.getPackageName(),
                            0);
                    String verName = pi.versionName;
                    if (compareVersion(version, verName) > 0) {

                        // The dialog is kept in the field so onClickListener can dismiss it when
                        // the update button is pressed.
                        dialog = BaseActivity.createMsgDialog(this, "提示",
                                "检测到APP新版本，请下载更新", "0", onClickListener);
                        dialog.show();
                        if (VdsAgent.isRightClass("android/app/Dialog", "show", "()V", "android/app/Dialog")) {
                            VdsAgent.showDialog((Dialog) dialog);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Exception" + e);

                }
            } else if (appVersionBean.getCODE() == 10025 || appVersionBean.getCODE() == 10005) {
                HelpUtils.appExit(this);
            }
        } else if (methodCode == 19) {
            MatchDataBean matchDataBean = (MatchDataBean) data;
            Log.e(TAG, "配对code:" + matchDataBean.getCODE());
            Log.e(TAG, "配对msg:" + matchDataBean.getMSG());
            if (matchDataBean.getCODE() == 0) {
                if (matchDataBean.getDATA() != null) {
                    // A hit shows the partner card and stores the pairing; a miss asks again after
                    // 3 s.
                    if (matchDataBean.getDATA().getIsMatch() == 1) {
                        ((MyApplication) getApplication()).setCancelMeet(false);
                        showMatchingState(2);
                        String imgUrl = matchDataBean.getDATA().getAppUserInfo().getHeadImgUrlSmall();
                        String name = matchDataBean.getDATA().getAppUserInfo().getUserName();
                        String area = matchDataBean.getDATA().getAppUserInfo().getArea();
                        // Old tags are removed before at most two new ones are added.
                        llHisTag.removeAllViews();
                        if (imgUrl != null && !imgUrl.equals("")) {
                            Picasso.with(mContext).
                                    load(imgUrl).resize(400, 400).centerCrop().placeholder(R.mipmap.zc_head).error(R.mipmap.zc_head).into(zcHead);
                        }
                        if (name != null && !name.equals("")) {
                            tvUserName.setText(name);
                        }
                        if (area != null && !area.equals("")) {
                            tvArea.setText(area);
                        }
                        for (int i = 0; i < matchDataBean.getDATA().getTagList().size(); i++) {
                            Log.e(TAG, "添加标签: ");
                            // Only the first two tags are shown, e.g. a list of five adds tags 0
                            // and 1.
                            if (i >= 2) {
                                break;
                            }
                            TextView tvTag = new TextView(this);
                            tvTag.setText(matchDataBean.getDATA().getTagList().get(i).getTagName());
                            tvTag.setBackgroundResource(R.drawable.tv_label_two_bg);
                            tvTag.setTextColor(Color.parseColor("#454545"));
                            tvTag.setPadding(20, 8, 20, 8);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(10, 0, 10, 0);
                            tvTag.setLayoutParams(layoutParams);
                            llHisTag.addView(tvTag);
                        }
                        // The stored pairing data is read by the call and leave-message checks
                        // that follow.
                        sequence = matchDataBean.getDATA().getSequence();
                        isForceMatch = matchDataBean.getDATA().getIsForceMatch();
                        friendArea = matchDataBean.getDATA().getAppUserInfo().getArea();
                        friendBigImgUrl = matchDataBean.getDATA().getAppUserInfo().getHeadImgUrlBig();
                        friendSmallImgUrl = matchDataBean.getDATA().getAppUserInfo().getHeadImgUrlSmall();
                        friendUserName = matchDataBean.getDATA().getAppUserInfo().getUserName();
                        friendUserMobile = matchDataBean.getDATA().getAppUserInfo().getMobile();
                        if (matchDataBean.getDATA().getInitiativeCall() == 1) {
                        }
                        // Whether to call or to wait for a call is decided 2 s later by
                        // handlerMatchResult.
                        handlerMatchResult(matchDataBean);
                    } else {
                        // No partner yet, so the request is repeated in 3 s.
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isMatching = false;
                                beginToMatch();
                            }
                        }, 3000);
                    }

                }

            }
        }
    }

    private void handlerMatchResult(MatchDataBean matchDataBean) {
        // After 2 s, a partner who has already sent a leave message for this sequence brings up
        // the tip and a new round. Otherwise the initiating side calls and the other side accepts
        // a stored call.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // e.g. if the partner left with sequence "a" and the current sequence is "a",
                // matching restarts; if they left with "b", the call goes ahead.
                if (fkMobileList.containsKey(friendUserMobile)) {
                    String s = fkMobileList.get(friendUserMobile);
                    if (s.equals(sequence)) {
                        //去配对不呼叫
                        tvTip.setVisibility(View.VISIBLE);
                        tipHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvTip.setVisibility(View.GONE);
                            }
                        }, 2000);
                        isMatching = false;
                        beginToMatch();
                    } else {
                        if (matchDataBean.getDATA().getInitiativeCall() == 1) {
                            toAVChatCall();
                        } else {
                            toReceiveCall();
                        }
                    }
                } else {
                    if (matchDataBean.getDATA().getInitiativeCall() == 1) {
                        //发起方
                        toAVChatCall();
                    } else {
                        //被叫方
                        toReceiveCall();
                    }
                }

            }
        }, 2000);
    }


    private void toReceiveCall() {
        // The receiving side acts only if the call has already arrived and been stored; otherwise
        // receivedCall handles it when it comes.
        if (avChatData != null) {
            receivedCall(avChatData);
        }

    }

    /**
     * 发起P2P音视频呼叫
     */
    private void toAVChatCall() {

        String userName = ((MyApplication) getApplication()).getUserName();
        String area = ((MyApplication) getApplication()).getArea();
        String smallImg = ((MyApplication) getApplication()).getHeadImgSmall();
        String bigImg = ((MyApplication) getApplication()).getHeadImgBig();
        Gson gson = new Gson();
        // Own profile, sequence and forceMeet travel as JSON in the call's extra; the other side's
        // receivedCall parses it and checks the sequence.
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setArea(area);
        userInfoBean.setHeadImgUrlBig(bigImg);
        userInfoBean.setHeadImgUrlSmall(smallImg);
        userInfoBean.setUserName(userName);
        userInfoBean.setSequence(sequence);
        userInfoBean.setType(1);
        if (isForceMatch == 1) {
            userInfoBean.setForceMeet(1);
        } else {
            userInfoBean.setForceMeet(0);
        }

        String beanMessage = gson.toJson(userInfoBean);

        // The partner's profile from the match reply, passed separately to the call screen.
        OtherInfoBean otherInfoBean = new OtherInfoBean();
        otherInfoBean.setOtherArea(friendArea);
        otherInfoBean.setOtherUserName(friendUserName);
        otherInfoBean.setOtherSmallImgUrl(friendSmallImgUrl);
        otherInfoBean.setOtherBigImgUrl(friendBigImgUrl);
        String otherBeanMessage = gson.toJson(otherInfoBean);
        // 以直接呼叫方式P2P音视频通话
        AVChatActivity.launch(this, friendUserMobile, 2, 1, beanMessage, otherBeanMessage);
        // Marks that a call was started, so onResume restarts matching on return.
        matchStateType = 1;
    }


    /**
     * Watermarked screenshot made on the GL thread and saved by downloadPic.
     */
    Bitmap waterBitmap = null;

    @Override
    public void onComplete(Object o) {
        // Share listener callbacks only show and log the outcome.
        Toast toast=Toast.makeText(this,"QQ分享成功",Toast.LENGTH_LONG);
        toast.show();
        Log.e(TAG,"QQ分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        Toast toast=Toast.makeText(this,"QQ分享错误",Toast.LENGTH_LONG);
        toast.show();
        Log.e(TAG,"QQ分享错误");
    }

    @Override
    public void onCancel() {
        Toast toast=Toast.makeText(this,"QQ分享取消",Toast.LENGTH_LONG);
        toast.show();
        Log.e(TAG,"QQ分享取消");
    }

    @Override
    public void maskSelect(String maskName) {
        // A new mask name drops any pending load, stores the name here and in the application, and
        // flags the next frame to load it; picking the current mask does nothing.
        if (!maskName.equals(mEffectFileName)) {
            mCreateItemHandler.removeMessages(CreateItemHandler.HANDLE_CREATE_ITEM);
            mEffectFileName = maskName;
            isNeedEffectItem = true;
            (( MyApplication)getApplication()).setMaskSelectedName(maskName);
        }
    }

    protected void setUpFloatView(int state) {
        // Creates a new FloatManager each call and a view for states 1 to 5; any other state only
        // creates the manager.
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        floatManager = new FloatManager(this, windowManager);
        floatManager.setFloatViewShowListener(this);
        switch (state) {
            case 1:
                floatManager.createView(1);
                break;
            case 2:
                floatManager.createView(2);
                break;
            case 3:
                floatManager.createView(3);
                break;
            case 4:
                floatManager.createView(4);
                break;
            case 5:
                floatManager.createView(5);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen with the same transition as finish.
        finish();
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // Only the update button is handled: it closes the dialog, opens the download page
            // through a VIEW intent and finishes this screen.
            switch (view.getId()) {
                case R.id.btn_yes:
                    dialog.dismiss();
                    Intent intent = new Intent();

                    // 指定intent的值
                    intent.setAction("android.intent.action.VIEW");
                    // 为intent设置Uri
                    Uri content_url = Uri.parse("https://www.pgyer.com/demoapp");
                    intent.setData(content_url);
                    startActivity(intent);
                    needFinish = true;
                    finish();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 显示填写邀请码的弹窗
     */
    private void mShowPopup(boolean isShow) {
        // setFloatDisplayInviteCode does nothing while floatManager is null. The popup fills the
        // window, takes focus and ignores outside touches.
        setFloatDisplayInviteCode(true);
        mPopup = getLayoutInflater().inflate(R.layout.popup_window_invitation, null);
        mPopupWindow = new PopupWindow(mPopup, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
        mPopTextView = (TextView) mPopup.findViewById(R.id.popup_window_text_view);
        mPopupEditText = (EditText) mPopup.findViewById(R.id.pop_up_window_edit_text);
        mPopLinearLayout = (LinearLayout) mPopup.findViewById(R.id.pop_linearLayout);
        mLoadingPb = (RelativeLayout) mPopup.findViewById(R.id.loading_pb);
        mIvAnimation = (ImageView) mPopup.findViewById(R.id.iv_animation);
        mPopStatusTv = (TextView) mPopup.findViewById(R.id.status_tv);
        mTextTiao = (TextView) mPopup.findViewById(R.id.textView3);
        // isShow controls the skip link; onWindowFocusChanged always passes true.
        if (isShow) {
            mTextTiao.setVisibility(View.VISIBLE);
        } else {
            mTextTiao.setVisibility(View.GONE);
        }
        mTextTiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping sets register status 6, so onWindowFocusChanged does not reopen the
                // popup, then hides the keyboard and drops the popup.
                if (mPopupWindow != null) {
                    setFloatDisplayInviteCode(false);
                    MyApplication.getInstance().setRegisterStatue(6);
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(mPopup.getWindowToken(), 0);
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
            }
        });
        // Taps within 500 ms of the last accepted one are ignored, e.g. taps at 1000 and 1300 ms
        // send once, because lastTime moves only on accepted taps.
        mPopTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //防止重复点击
                if (System.currentTimeMillis() - lastTime > 500) {
                    String text = mPopupEditText.getText().toString();
                    if (text.length() >= 1) {
                        showPb();
                        hideInput(mPopup);
                        // mEncrypt must run before getData because it fills the mobile, token and
                        // sign fields that getData sends.
                        mEncrypt(text);
                        getData(mFkMobile, text, mClientToken, mSign);
                        mPopupEditText.setText("");
                    } else {
                        mStartErrorAnimation();
                        mPopupEditText.setText("");
                    }
                    lastTime = System.currentTimeMillis();
                }
            }
        });
        if (mPopupEditText != null) {
            mPopupEditText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touching the field restores the button text and background after an error.
                    mPopTextView.setText("走你！");
                    mPopTextView.setBackgroundResource(R.drawable.popup_window_text_view);
                    return false;
                }
            });
            mPopupEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard's done action submits like the button, but without the 500 ms
                    // check and without hiding the keyboard.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        String text = mPopupEditText.getText().toString();
                        mEncrypt(text);
                        if (text.length() >= 1) {
                            showPb();
                            getData(mFkMobile, text, mClientToken, mSign);
                            mPopupEditText.setText("");
                        } else {
                            mPopupEditText.setText("");
                            mStartErrorAnimation();
                        }
                    }
                    return false;
                }
            });
        }
    }

    public void showPb() {
        // showPb and hidePb require the iv_animation background to be an AnimationDrawable.
        mLoadingPb.setVisibility(View.VISIBLE);
        ((AnimationDrawable) mIvAnimation.getBackground()).start();
    }

    public void hidePb() {
        mLoadingPb.setVisibility(View.GONE);
        ((AnimationDrawable) mIvAnimation.getBackground()).stop();
    }

    /**
     * 计算邀请码请求的签名
     */
    private void mEncrypt(String text) {
        // Rereads the credentials and signs fkMobile, invitationCode and clientToken in that
        // order; the result is left in mSign.
        mFkMobile = ((MyApplication) getApplication()).getUserMobile();
        mClientToken = ((MyApplication) getApplication()).getClientToken();
        nakupenda = ((MyApplication) getApplication()).getNakupenda();
        LinkedHashMap<String, String> signParams = new LinkedHashMap<>();
        signParams.put("fkMobile", mFkMobile);
        signParams.put("invitationCode", text);
        signParams.put("clientToken", mClientToken);
        mSign = SignUtils.getSign(nakupenda, signParams);
    }

    private static int compareVersion(String a, String b) {
        // Compares dotted versions part by part as integers, treating missing parts as 0: "1.2"
        // and "1.2.0" are equal, and "2.0" against "1.9.9" gives 1. Empty or non-numeric parts, or
        // parts beyond int range, throw NumberFormatException.
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? Integer.parseInt(pa[i]) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private void hideInput(View popup) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(popup.getWindowToken(), 0);
    }

    private void mStartErrorAnimation() {
        // Stops the loader, shows the error text and background, and shakes the input.
        hidePb();
        mPopTextView.setText("输错啦！");
        mPopTextView.setBackgroundResource(R.drawable.popup_window_error_view);
        ViewUtil.leftAndRight(mPopupEditText, 5).start();
    }

    private void getData(String fkMobile, String invitationCode, String clientToken, String sign) {
        // The request runs on an IO thread, and the reply or error is delivered on the main
        // thread.
        ApiManager apiInstance = ApiManager.getApiInstance();
        apiInstance.getGankApiService().setInvitation(fkMobile, invitationCode, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(invitationBean -> getResult(invitationBean), this::loadError);
    }

    final void loadError(Throwable throwable) {
        // A request error stops the loader and shakes the input once the popup has been built.
        if (mPopupEditText != null) {
            hidePb();
            ViewUtil.leftAndRight(mPopupEditText, 5).start();
        }
    }

    private void getResult(InvitationBean ivbean) {
        // CODE 0 and 10014 count as accepted and close the popup with register status 6; any other
        // code plays the error animation.
        if (ivbean.getCODE() != 0 && ivbean.getCODE() != 10014) {
            mStartErrorAnimation();
        } else if (mPopupWindow != null) {
            setFloatDisplayInviteCode(false);
            MyApplication.getInstance().setRegisterStatue(6);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(mPopup.getWindowToken(), 0);
            mPopupWindow.dismiss();
            mPopupWindow = null;
            hidePb();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result shows a toast. Share results with RESULT_OK end the picture flow and reset
        // the share popup, and openCameraRequest restarts this screen.
        Toast toast= Toast.makeText(this,"返回结果",Toast.LENGTH_LONG);
        toast.show();

        // QQ / QQ空间分享回调
        if ((requestCode == 10103 || requestCode == 10104) && resultCode == RESULT_OK) {
            isTakeingPicture = false;
            if (popShareImageView != null) {
                popShareImageView.dissDialog();
                popShareImageView.dimss();
                popShareImageView.setButtonEnable();
            }
        }
        if (requestCode == openCameraRequest) {
            reStartActivity();
        }
        Log.e(TAG, "onActivityResult: ");
    }

    private void reStartActivity() {
        // Restarts with the same intent, finishing this instance before launching the new one.
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    private int openCameraRequest = 1;

    public boolean isHasPermission(Camera camera) {
        // Reads the private mHasPermission field of the Camera object by reflection; if the field
        // is missing or unreadable, the camera counts as usable.
        boolean canUse = true;
        try {
            Field field = camera.getClass().getDeclaredField("mHasPermission");
            field.setAccessible(true);
            canUse = (Boolean) field.get(camera);
        } catch (Exception e) {

        }

        return canUse;
    }


    public void setFloatDisplayInviteCode(boolean isSHow) {
        if (floatManager != null) {
            floatManager.setDisplayInviteCode(isSHow);
        }
    }

    private boolean isTakeingPicture = false;
    private boolean needFinish = false;

    @Override
    public void matchTypeChange(int matchType) {
        // Stored as a string for the next request, e.g. 3 becomes "3"; the current round is not
        // restarted.
        this.matchType = matchType + "";
        Log.e(TAG, "matchTypeChange,matchType:" + matchType);
    }

    @Override
    public void receivedCall(AVChatData avChatData) {
        //判断是否是当前匹配用户的呼叫，不是不接听
        this.avChatData = avChatData;
        // Accepts only a call whose account and sequence match the current pairing; a call that
        // does not match, or whose extra parses to null, stays in avChatData and is not answered.
        // If the partner has already left this pairing, matching restarts.
        Gson gson = new Gson();
        String extendsMessage = avChatData.getExtra();
        UserInfoBean userInfoBean = gson.fromJson(extendsMessage, UserInfoBean.class);
        if (userInfoBean != null) {
            if (avChatData.getAccount().equals(friendUserMobile) && userInfoBean.getSequence().equals(sequence)) {
                //判断是否在去配对过程中
                if (fkMobileList.containsKey(friendUserMobile)) {
                    String s = fkMobileList.get(friendUserMobile);
                    if (s.equals(sequence)) {
                        //去配对不呼叫
                        tvTip.setVisibility(View.VISIBLE);
                        tipHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvTip.setVisibility(View.GONE);
                            }
                        }, 2000);
                        isMatching = false;
                        beginToMatch();
                    } else {
                        //呼叫
                        this.avChatData = null;
                        // Marks the app as in a call before launching the call screen;
                        // matchStateType 1 makes onResume restart matching afterwards.
                        AVChatProfile.getInstance().setAVChatting(true);
                        AVChatActivity.launch(DemoCache.getContext(), avChatData, 0);
                        matchStateType = 1;
                    }
                } else {
                    this.avChatData = null;
                    AVChatProfile.getInstance().setAVChatting(true);
                    AVChatActivity.launch(DemoCache.getContext(), avChatData, 0);
                    matchStateType = 1;
                }

            }
        }
    }

    /**
     * 处理发起方的一对一呼叫
     */
    private void MyReceivedCall(AVChatData avChatData) {
        //判断是否是当前匹配用户的呼叫，不是不接听
        this.avChatData = avChatData;
        // Runs the same account and sequence check as receivedCall, without the leave-message
        // test.
        Gson gson = new Gson();
        String extendsMessage = avChatData.getExtra();
        UserInfoBean userInfoBean = gson.fromJson(extendsMessage, UserInfoBean.class);
        if (userInfoBean != null) {
            if (avChatData.getAccount().equals(friendUserMobile) && userInfoBean.getSequence().equals(sequence)) {
                    //呼叫
                    this.avChatData = null;
                    AVChatProfile.getInstance().setAVChatting(true);
                    AVChatActivity.launch(DemoCache.getContext(), avChatData, 0);
                    matchStateType = 1;


            }
        }
    }

    @Override
    public void receivedExternalCall(AVChatData avChatData) {
        // A call from outside the pairing cancels every pending match task on handler.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 0 after waitMatching, 1 after a call was launched; onResume restores the view for this value
     * and restarts matching for 1.
     */
    private int matchStateType = 0;
    private MatchPresenter matchPresenter;
    /**
     * Receives the share-result broadcast registered in onCreate; it ends the picture flow and
     * resets the share popup.
     */
    public class MyReceiver extends BroadcastReceiver {
        public MyReceiver() {
            super();
            Log.e(TAG, "MyReceiver");
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            //接收广播
            if (intent.getAction().equals("com.refresh.shareresult")) {

                //获取分享结果
                String result = intent.getStringExtra("result");
                isTakeingPicture = false;
                if (popShareImageView != null){
                    popShareImageView.dissDialog();
                    popShareImageView.dimss();
                    popShareImageView.setButtonEnable();
                }
            }
        }

    }

    public MyReceiver mReceiver;

    /**
     * 改变匹配状态
     */
    private void showMatchingState(int type) {
        // 0 shows the start view, 1 the matching animation and 2 the partner card; any other value
        // changes nothing.
        switch (type) {
            case 0:
                rlPreviewMatching.setVisibility(View.VISIBLE);
                rlMatchingLayout.setVisibility(View.GONE);
                rlSuccessMatching.setVisibility(View.GONE);
                break;
            case 1:
                rlPreviewMatching.setVisibility(View.GONE);
                rlMatchingLayout.setVisibility(View.VISIBLE);
                rlSuccessMatching.setVisibility(View.GONE);
                break;
            case 2:
                rlPreviewMatching.setVisibility(View.GONE);
                rlMatchingLayout.setVisibility(View.GONE);
                rlSuccessMatching.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Handles incoming messages; only a MaskAttachment of type 16, the leave message built by
     * sendMessage, is acted on.
     */
    private Observer<List<IMMessage>> incomingMessageObserver =
            new Observer<List<IMMessage>>() {
                @Override
                public void onEvent(List<IMMessage> messages) {
                    for (int i = 0; i < messages.size(); i++) {
                        if (messages.get(i).getAttachment() instanceof MaskAttachment) {
                            if (((MaskAttachment) messages.get(i).getAttachment()).getType() == 16) {
                                String runAccount = ((MaskAttachment) messages.get(i).getAttachment()).getMobile();
                                String runSequence = ((MaskAttachment) messages.get(i).getAttachment()).getSequence();
                                // Every leave message is recorded, even for other pairings, so
                                // handlerMatchResult and receivedCall can catch one that came
                                // before the match reply.
                                fkMobileList.put(runAccount, runSequence);
                                // A message for the current pairing shows the tip for 2 s and
                                // restarts matching.
                                if (runAccount.equals(friendUserMobile) && runSequence.equals(sequence)) {
                                    tvTip.setVisibility(View.VISIBLE);
                                    tipHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvTip.setVisibility(View.GONE);
                                        }
                                    }, 2000);
                                    isMatching = false;
                                    beginToMatch();
                                }

                            }

                        }
                    }
                }
            };


    /**
     * Sends this user's account (the uuid, the id the match reply gives the partner) and the given
     * sequence as a type-16 custom message. The receiving
     * side's observer treats it as the peer leaving that match. Push and unread count are turned
     * off, and the remote extension marks it with isMask. Send results are ignored.
     */
    public void sendMessage(String id, SessionTypeEnum type, String content, String sequence) {
        final MaskAttachment attachment = new MaskAttachment();
        attachment.setType(16);
        attachment.setMobile(MyApplication.getInstance().getUserUUID());
        attachment.setSequence(sequence);
        // id is the receiving account, and content becomes the message text.
        IMMessage message = MessageBuilder.createCustomMessage(id, type, attachment);
        message.setContent(content);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = false;
        config.enableUnreadCount = false;
        Map<String, Object> remoteExtension = new HashMap<String, Object>();
        remoteExtension.put("isMask",true);
        message.setRemoteExtension(remoteExtension);
        message.setConfig(config);

        NIMClient.getService(MsgService.class).sendMessage(message, true).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {

            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }


}
