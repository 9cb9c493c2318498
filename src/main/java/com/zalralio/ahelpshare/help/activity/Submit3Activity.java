/*
 * A publishing screen that uploads a recorded video and then posts it either as an answer to a
 * topic or as a new topic with a reward. On create it asks the presenter for an upload token and
 * the user's gold balance. A token result (code 101) starts the file upload, whose outcome reaches
 * a weak-referenced handler as message 13 or 12; message 13 unlocks the publish button and message
 * 12 offers a retry. The user picks a reward, a cutoff time and a cover time, and can instead save
 * the form as a draft row or save a watermarked copy to the phone. Publishing checks the network,
 * the balance and the title, then sends the uploaded address and form values through a
 * ServicePresenter and returns to the main frame on success.
 */
package com.zalralio.ahelpshare.help.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.a_messager.utils.aUtils.CommonUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.zalralio.R;
import com.zalralio.aa.common.beans.UploadToken;
import com.zalralio.aa.common.contract.ActivityContract;
import com.zalralio.aa.common.contract.ServiceContract;
import com.zalralio.aa.common.presenter.ActivityPresenter;
import com.zalralio.aa.common.presenter.ServicePresenter;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayer;
import com.zalralio.aa.common.ui.pop.PopupManager;
import com.zalralio.aa.share.service.upvideo.UpVideo3;
import com.zalralio.aa.video.ffmpeg.InterfaceManagers;
import com.zalralio.aa.video.ffmpeg.ffmpegUtil;
import com.zalralio.alitepal.crud.DataSupport;
import com.zalralio.alitepal.crud.callback.SaveCallback;
import com.zalralio.alitepal.crud.callback.UpdateOrDeleteCallback;
import com.zalralio.base.MyApplication;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.personal.bean.UserWealthAndLevelBean;
import com.zalralio.personal.view.PopRechargeView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Submit3Activity extends AppCompatActivity implements ActivityContract.View {
    private static final String TAG = "Submit3Activity";
    @BindView(R.id.submit3_top_fragment)
    FrameLayout mSubmit3TopFragment;
    @BindView(R.id.submit3_coin)
    TextView mSubmit3Coin;
    @BindView(R.id.submit3_one_btn)
    TextView mSubmit3OneBtn;
    @BindView(R.id.submit3_two_btn)
    TextView mSubmit3TwoBtn;
    @BindView(R.id.submit3_three_btn)
    TextView mSubmit3ThreeBtn;
    @BindView(R.id.submit3_time_tv)
    TextView mSubmit3TimeTv;
    @BindView(R.id.submit3_time_one_btn)
    TextView mSubmit3TimeOneBtn;
    @BindView(R.id.submit3_time_two_btn)
    TextView mSubmit3TimeTwoBtn;
    @BindView(R.id.submit3_time_three_btn)
    TextView mSubmit3TimeThreeBtn;
    @BindView(R.id.submit_title_et)
    EditText mSubmitTitleEt;
    @BindView(R.id.submit_description_et)
    EditText mSubmitDescriptionEt;
    @BindView(R.id.submit3_ll)
    LinearLayout mSubmit3Ll;
    @BindView(R.id.submit3_up_status_tv)
    TextView mSubmit3UpStausTv;
    @BindView(R.id.submit3_tv_public)
    Button mSubmit3TvPublic;
    @BindView(R.id.submit3_back)
    ImageView mSubmit3Back;
    @BindView(R.id.submit3_progress_bar)
    ProgressBar mSubmit3ProgressBar;
    @BindView(R.id.submit3_et_ll)
    LinearLayout mSubmit3EtLl;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    @BindView(R.id.pop_video_loading_fl)
    FrameLayout mPopVideoLoadingFl;
    @BindView(R.id.subimt3_tv_storage)
    TextView mSubimt3TvStorage;
    @BindView(R.id.submit3_video_save_iv)
    ImageView mSubmit3VideoSaveIv;
    /**
     * Draft record passed in under "upvideo3". When it is non-null, saving a draft updates it by
     * id and a successful publish deletes it; when it is null, a new draft row is inserted.
     */
    public UpVideo3 mUpVideo3;
    /**
     * Money buttons in index order 0 to 2, filled in initView; btnMoneyClick highlights them by
     * that index.
     */
    private List<TextView> mButtonMoneyList = new ArrayList<>();
    /**
     * Time buttons in index order 0 to 2, which btnTimeClick highlights the same way.
     */
    private List<TextView> mButtonTimeList = new ArrayList<>();
    /**
     * Only index 1 is read, as the reward for the second money button.
     */
    private int[] mCoins = {0, 50};
    private String mTopicId = "";
    private String mTopicTitle = "";
    private String mDuration = "";
    /**
     * Replaced in initGetData by the bundle's "VideoFilePath" (empty if absent). This path feeds
     * the upload, the watermark copy, the cover picker, the draft and the size sent on publish.
     */
    private String videoFilePath = "/storage/emulated/0/ych/123.mp4";
    /**
     * Empty until an upload completes; it is then built from the returned key and sent as the
     * video address on publish.
     */
    private String mOnLineVideoFilePath = "";
    /**
     * Token from request 101, which upLoadVideo passes to the upload manager.
     */
    private String mToken = "";
    private Context mContext;
    /**
     * Read from the bundle and sent as a string on publish.
     */
    private float mPixel = 1.7778f;
    public ActivityPresenter mActivityPresenter;
    /**
     * 0 for the free option, otherwise 2, 7 or 30 to match the three time buttons.
     */
    private int mCutoffTime = 0;
    /**
     * 0, 50, or a custom amount chosen in the price popup.
     */
    private int mRewardCoin = 0;
    /**
     * Balance from request 115. It stays 0 until that result arrives, so publishing a reward of 50
     * before then gives 0 - 50 < 0 and shows the not-enough-money popup.
     */
    public int mGold;
    /**
     * The upload completion and the watermark listener report through message codes to this
     * handler instead of touching those views themselves.
     */
    private Handler mHandler = new MyHandler(this);

    /**
     * Holds the activity only weakly, so a queued message does not keep a finished screen alive.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<Submit3Activity> mActivity;

        public MyHandler(Submit3Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        // 12: 上传失败, 13: 上传成功, 14: 保存到本地完成, 15: 保存到本地失败
        @Override
        public void handleMessage(Message msg) {
            // Once the activity has been collected, messages are dropped.
            Submit3Activity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case 13:
                        activity.isUpSuccess = true;
                        // The publish click proceeds only when the alpha is exactly 1, so this
                        // line is what unlocks publishing after a successful upload.
                        activity.mSubmit3TvPublic.setAlpha(1f);
                        activity.mSubmit3TvPublic.setClickable(true);
                        activity.mSubmit3UpStausTv.setText("视频上传成功");
                        break;
                    case 14:
                    case 15:
                    // 14 and 15 share this case but return early, so the red failure styling and
                    // retry listener below apply only to 12.
                    case 12:
                        if (msg.what == 14) {
                            activity.mPopVideoLoadingFl.setVisibility(View.GONE);
                            Toast toast = Toast.makeText(activity.mContext, "已保存至本地", Toast.LENGTH_LONG);
                            toast.show();
                            activity.startDoudleActivity();
                            return;
                        }
                        if (msg.what == 15) {
                            // The screen stays, so the user can still publish.
                            activity.mPopVideoLoadingFl.setVisibility(View.GONE);
                            Toast.makeText(activity.mContext, "保存失败", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // A red, full bar marks the failure and doubles as the retry target.
                        activity.mSubmit3ProgressBar.setProgressDrawable(activity.getResources().getDrawable(R.drawable.progress_bar_no_radio_red_bg));
                        activity.mSubmit3ProgressBar.setProgress(100);
                        activity.mSubmit3UpStausTv.setText("视频上传失败，点击这里重试");
                        // A tap requests a fresh token. The 101 result then restarts the upload
                        // and swaps this listener for an empty one, so repeated taps during the
                        // new upload do nothing.
                        activity.mSubmit3ProgressBar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity.mSubmit3UpStausTv.setText("正在重新上传中……");
                                activity.mActivityPresenter.uploadToken();
                            }
                        });
                        break;
                }
            }

        }
    }

    /**
     * Time of the last accepted click, used for a one-second debounce across every button in
     * onViewClicked.
     */
    private long mLastClickTime;
    /**
     * A separate 500 ms guard for the publish branch only.
     */
    private long lastTime;
    /**
     * 1 (the default) publishes through saveShare; any other value publishes through saveTopic_1.
     */
    private int mIsAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features and flags are set before setContentView, which requestWindowFeature
        // requires.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //set it to be no title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_submit3);
        // Binding must come before anything touches the annotated view fields.
        ButterKnife.bind(this);
        // The presenter has to exist before initGetData, which calls getUserWealthAndLevel on it.
        mActivityPresenter = new ActivityPresenter(this);
        mActivityPresenter.uploadToken();
        mContext = this;
        initGetData();
        initView();
    }

    private void initGetData() {
        // Expects the "bundle" extra that launch adds. Without it the bundle is null and the reads
        // below throw.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mPixel = bundle.getFloat("pixel", 1.7778f);
        mIsAnswer = bundle.getInt("is_answer", 1);
        mTopicTitle = bundle.getString("topic_title", "");
        mTopicId = bundle.getString("topicId", "");
        videoFilePath = bundle.getString("VideoFilePath", "");
        mDuration = bundle.getString("duration", "");
        mDescription = bundle.getString("description", "");
        mRewardCoin = bundle.getInt("sel_reward_money", 0);
        // With no value given, the cutoff defaults to the 2 option.
        mCutoffTime = bundle.getInt("sel_use_time", 2);
        // 判断是否是草稿箱
        mUpVideo3 = (UpVideo3) bundle.getSerializable("upvideo3");
        mActivityPresenter.getUserWealthAndLevel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Amount 0 goes through performClick, so onViewClicked runs and sets mCutoffTime to 0 (the
        // free option) before the switch below reads it. Any other amount only highlights its
        // button through btnMoneyClick and keeps mRewardCoin and mCutoffTime as chosen.
        switch (mRewardCoin) {
            case 0:
                mSubmit3OneBtn.performClick();
                break;
            case 50:
                btnMoneyClick(1);
                break;
            default:
                btnMoneyClick(2);
                break;
        }
        if (mCutoffTime != 0) {
            switch (mCutoffTime) {
                case 2:
                    btnTimeClick(0);
                    break;
                case 7:
                    btnTimeClick(1);
                    break;
                case 30:
                    btnTimeClick(2);
                    break;
            }
        }
    }

    /**
     * The add order fixes the index each button has in btnMoneyClick and btnTimeClick.
     */
    private void initView() {
        mButtonMoneyList.add(mSubmit3OneBtn);
        mButtonMoneyList.add(mSubmit3TwoBtn);
        mButtonMoneyList.add(mSubmit3ThreeBtn);

        mButtonTimeList.add(mSubmit3TimeOneBtn);
        mButtonTimeList.add(mSubmit3TimeTwoBtn);
        mButtonTimeList.add(mSubmit3TimeThreeBtn);
        // 监听输入长度
        mSubmitTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The text is never cut; a toast appears on each edit while the length is 15 or
                // more.
                if (mSubmitTitleEt.getText().length() >= 15) {
                    Toast toast = Toast.makeText(mContext, "描述最多输入15个字", Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });
        mSubmitTitleEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the EditText still handle the touch itself.
                mSubmitTitleEt.setCursorVisible(true);
                showInputMethod(mSubmitTitleEt);
                return false;
            }
        });
        mSubmitDescriptionEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The description opens the keyboard only on ACTION_DOWN, while the title reacts
                // to every touch event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showInputMethod(mSubmitDescriptionEt);
                }
                return false;
            }
        });
        mSubmitDescriptionEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // As with the title, the 300-character limit only warns and does not truncate.
                if (mSubmitDescriptionEt.getText().length() >= 300) {
                    Toast toast = Toast.makeText(mContext, "描述最多输入300个字", Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });
        // The title is prefilled from the bundle; the description is filled only when a non-empty
        // one was passed.
        mSubmitTitleEt.setText(mTopicTitle);
        if (!TextUtils.isEmpty(mDescription)) {
            mSubmitDescriptionEt.setText(mDescription);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the loading overlay is visible, every touch is consumed without dispatch, which
        // blocks the screen during a save. Before binding, the field is null and touches pass
        // through.
        return mPopVideoLoadingFl != null && mPopVideoLoadingFl.getVisibility() == View.VISIBLE || super.dispatchTouchEvent(ev);
    }

    /**
     * Request code 404 pairs with the 404 result that onBackPressed sets.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, Submit3Activity.class);
        intent.putExtra("bundle", bundle);
        activity.startActivityForResult(intent, 404);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tries to release MediaPlayer.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Every click first passes the one-second debounce and the overlay check. The performClick
     * from onResume goes through these checks too, so it is dropped if it lands within a second of
     * the last accepted click.
     */
    @OnClick({R.id.submit3_back, R.id.submit3_detail_tv, R.id.submit3_one_btn, R.id.submit3_time_one_btn, R.id.submit3_two_btn, R.id.submit3_three_btn, R.id.submit3_time_two_btn, R.id.submit3_time_three_btn, R.id.submit3_tv_public, R.id.submit3_sel_cover, R.id.submit3_save_to_draftbox, R.id.subimt3_tv_storage})
    public void onViewClicked(View view) {
        if (System.currentTimeMillis() - mLastClickTime < 1000) {
            return;
        }
        if (mPopVideoLoadingFl != null && mPopVideoLoadingFl.getVisibility() == View.VISIBLE) {
            return;
        }
        // The timestamp is updated only after both checks pass.
        mLastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            // Both draft branches call startDoudleActivity right away; the asynchronous write
            // reports through its callback afterwards.
            case R.id.submit3_save_to_draftbox:
                // 保存至草稿箱
                if (mUpVideo3 != null) {
                    mUpVideo3.setVideoTitle(mSubmitTitleEt.getText().toString().trim());
                    mUpVideo3.setVideoDescription(mSubmitDescriptionEt.getText().toString().trim());
                    mUpVideo3.setVideoSelMoney(mRewardCoin);
                    mUpVideo3.setVideoSelUseTime(mCutoffTime);
                    mUpVideo3.setVideoPath(videoFilePath);
                    mUpVideo3.setIsAnswer(mIsAnswer);
                    mUpVideo3.setTopicId(mTopicId);
                    mUpVideo3.setTime(System.currentTimeMillis());
                    mUpVideo3.setVideoSelCoverStartTime(mSelTime);
                    mUpVideo3.updateAsync(mUpVideo3.getId()).listen(new UpdateOrDeleteCallback() {
                        @Override
                        public void onFinish(int rowsAffected) {
                        }
                    });
                } else {
                    UpVideo3 upVideo3 = new UpVideo3();
                    upVideo3.setVideoTitle(mSubmitTitleEt.getText().toString().trim());
                    upVideo3.setVideoDescription(mSubmitDescriptionEt.getText().toString().trim());
                    upVideo3.setVideoSelMoney(mRewardCoin);
                    upVideo3.setIsAnswer(mIsAnswer);
                    upVideo3.setTopicId(mTopicId);
                    upVideo3.setTime(System.currentTimeMillis());
                    upVideo3.setVideoSelUseTime(mCutoffTime);
                    upVideo3.setVideoPath(videoFilePath);
                    upVideo3.setVideoSelCoverStartTime(mSelTime);
                    upVideo3.saveAsync().listen(new SaveCallback() {
                        @Override
                        public void onFinish(boolean success) {
                            if (success) {
                                Toast toast = Toast.makeText(mContext, "保存至草稿箱成功", Toast.LENGTH_LONG);
                                toast.show();
                            } else {
                                Toast toast = Toast.makeText(mContext, "保存至草稿箱失败", Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        }
                    });
                }
                startDoudleActivity();
                break;
            case R.id.subimt3_tv_storage:
                // 是否保存到手机
                if (isSaveToPhoto) {
                    isSaveToPhoto = true;
                    mSubmit3VideoSaveIv.setImageResource(R.drawable.bigicon_download);
                } else {
                    isSaveToPhoto = true;
                    mSubmit3VideoSaveIv.setImageResource(R.drawable.bigicon_download);
                }
                if (isSaveToPhoto) {
                    // The overlay blocks touches and clicks until message 14 or 15 hides it.
                    mPopVideoLoadingFl.setVisibility(View.VISIBLE);
                    mTvHint.setText("正在保存……");
                    // The output file is named after the current milliseconds, so each save gets a
                    // new name.
                    String mAddWaterPath = "/storage/emulated/0/DCIM/Camera/" + String.valueOf(System.currentTimeMillis()) + ".mp4";
                    // onDestroy deletes the file at the path returned here if it still exists. The
                    // listener's result is mapped to message 14 or 15.
                    mCopyVideoPath = ffmpegUtil.addWater(ffmpegUtil.copyWaterPath(), videoFilePath, mAddWaterPath, true, true, new InterfaceManagers.AddWaterListener() {
                        @Override
                        public void finished(boolean isSucceed) {
                            mHandler.sendEmptyMessage(isSucceed ? 14 : 15);
                        }
                    });
                }
                break;
            case R.id.submit3_sel_cover:
                // 封面时间选择
                Intent intent = new Intent(this, SelCoverTimeActivity.class);
                intent.putExtra("VideoFilePath", videoFilePath);
                startActivityForResult(intent, 451);
                break;
            case R.id.submit3_tv_public:
                // Alpha reaches 1 in handler message 13, so this branch runs only after a
                // successful upload.
                if (mSubmit3TvPublic.getAlpha() == 1f) {
                    if (!CommonUtil.isNetworkAvailable(this)) {
                        Toast toast = Toast.makeText(mContext, "谁把网偷走了？稍后试试。", Toast.LENGTH_LONG);
                        toast.show();
                        return;
                    }
                    // For example, gold 30 with reward 50 gives -20 and shows the popup; gold 50
                    // with reward 50 gives 0 and goes on to publish.
                    if ((mGold - mRewardCoin) < 0) {
                        new PopupManager(this).noEnoughMoney(new PopupManager.PopCallBackListener() {
                            @Override
                            public void popResult(int requestStatues) {
                                // Status 1 opens the recharge view showing the current balance.
                                if (requestStatues == 1) {
                                    PopRechargeView mRecharge = new PopRechargeView(mContext, Submit3Activity.this);
                                    mRecharge.setMyHj(String.valueOf(mGold));
                                    mRecharge.show();
                                }
                            }
                        });
                    } else {
                        if (System.currentTimeMillis() - lastTime < 500) {
                            return;
                        }
                        if (TextUtils.isEmpty(mSubmitTitleEt.getText().toString().trim())) {
                            Toast toast = Toast.makeText(mContext, "请填写标题", Toast.LENGTH_LONG);
                            toast.show();
                            return;
                        }
                        // An empty trimmed description keeps the earlier mDescription (from the
                        // bundle) instead of clearing it.
                        String description = mSubmitDescriptionEt.getText().toString().trim();
                        if (!TextUtils.isEmpty(description)) {
                            mDescription = description;
                        }
                        mTopicTitle = mSubmitTitleEt.getText().toString().trim();
                        // On success, any draft is deleted first and then the screen navigates
                        // away. The toast and navigation happen whatever rowsAffected is.
                        ServicePresenter presenter = new ServicePresenter(new ServiceContract.View() {
                            @Override
                            public void requeste(Object object, int requestCode) {
                                if (mUpVideo3 != null) {
                                    DataSupport.deleteAsync(UpVideo3.class, mUpVideo3.getId()).listen(new UpdateOrDeleteCallback() {
                                        @Override
                                        public void onFinish(int rowsAffected) {
                                            Log.e(TAG, "onFinish: " + rowsAffected);
                                            Toast toast = Toast.makeText(MyApplication.getContext(), "发布成功", Toast.LENGTH_LONG);
                                            toast.show();
                                            startDoudleActivity();
                                        }
                                    });
                                } else {
                                    Toast toast = Toast.makeText(MyApplication.getContext(), "发布成功", Toast.LENGTH_LONG);
                                    toast.show();
                                    startDoudleActivity();
                                }
                            }

                            @Override
                            public void loadError(int requestCode) {
                                Toast toast = Toast.makeText(MyApplication.getContext(), "发布失败", Toast.LENGTH_LONG);
                                toast.show();

                            }
                        });
                        // An answer is published under its question; a question as a new topic.
                        if (mIsAnswer == 1) {
                            // The size is sent in units of 1000 bytes by integer division; for
                            // example, 2,500,000 bytes becomes "2500". mSelTime fills both of the
                            // last two arguments.
                            presenter.saveShare("", mDescription, 0, mOnLineVideoFilePath, String.valueOf(new File(videoFilePath).length() / 1000), mDuration, "", mTopicId, mTopicTitle, String.valueOf(mPixel), String.valueOf(mSelTime), String.valueOf(mSelTime));
                        } else {
                            // A topic also carries the cutoff time and the reward, which saveShare
                            // does not.
                            presenter.saveTopic_1(mTopicTitle, mDescription, mCutoffTime, mOnLineVideoFilePath, mRewardCoin, mDuration, String.valueOf(mPixel), String.valueOf(new File(videoFilePath).length() / 1000), String.valueOf(mSelTime), String.valueOf(mSelTime));
                        }
                    }
                    // Set after the balance popup or a publish request. The early returns for
                    // network, the 500 ms guard and an empty title skip it.
                    lastTime = System.currentTimeMillis();
                }
                break;
            case R.id.submit3_back:
                onBackPressed();
                break;
            case R.id.submit3_detail_tv:
                // 提示币种明细
                closeKeybord(mSubmitTitleEt, mContext);
                closeKeybord(mSubmitDescriptionEt, mContext);
                new PopupManager(mContext).showGoldInfo();
                break;
            case R.id.submit3_time_one_btn:
                // 使用时间
                mCutoffTime = 2;
                btnTimeClick(0);
                break;
            case R.id.submit3_time_two_btn:
                mCutoffTime = 7;
                btnTimeClick(1);
                break;
            case R.id.submit3_time_three_btn:
                mCutoffTime = 30;
                btnTimeClick(2);
                break;
            case R.id.submit3_one_btn:
                // 花费金币
                mRewardCoin = 0;
                mCutoffTime = 0;
                btnMoneyClick(0);
                break;
            case R.id.submit3_two_btn:
                // Resets the cutoff to 2 without re-highlighting the time buttons.
                mCutoffTime = 2;
                mRewardCoin = mCoins[1];
                btnMoneyClick(1);
                break;
            case R.id.submit3_three_btn:// 自定义金币
                new PopupManager(this).choosePrice(new PopupManager.PopCallBackListener() {
                    @Override
                    public void popResult(int requestStatues) {
                        // Only multiples of 10 are accepted; for example, 120 sets the reward and
                        // 125 is ignored.
                        if (requestStatues % 10 == 0) {
                            mCutoffTime = 2;
                            mRewardCoin = requestStatues;
                            btnMoneyClick(2);
                        }
                    }
                });
                break;
        }
    }

    private void setTestRestMoney() {
        mSubmit3Coin.setText("余额：" + String.valueOf(mGold) + "兜金");
    }

    /**
     * CLEAR_TOP brings an existing MainFrameActivity forward and removes the activities above it;
     * finish then closes this screen either way.
     */
    private void startDoudleActivity() {
        Intent intent1 = new Intent(this, MainFrameActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent1);
        finish();
    }

    /**
     * Position 0 (free) hides the time label and row; any other position shows them. In every case
     * exactly the chosen money button gets the highlighted background.
     */
    public void btnMoneyClick(int position) {
        if (position == 0) {
            mSubmit3TimeTv.setVisibility(View.GONE);
            mSubmit3Ll.setVisibility(View.GONE);
        } else {
            mSubmit3TimeTv.setVisibility(View.VISIBLE);
            mSubmit3Ll.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < mButtonMoneyList.size(); i++) {
            TextView button = mButtonMoneyList.get(i);
            if (position == i) {
                button.setBackgroundResource(R.drawable.btn_fae000_r7_bg);
            } else {
                button.setBackgroundResource(R.drawable.btn_white_bg);
            }
        }
    }

    public void btnTimeClick(int position) {
        for (int i = 0; i < mButtonTimeList.size(); i++) {
            TextView button = mButtonTimeList.get(i);
            if (position == i) {
                button.setBackgroundResource(R.drawable.btn_fae000_r7_bg);
            } else {
                button.setBackgroundResource(R.drawable.btn_white_bg);
            }
        }
    }

    @Override
    public void requestResult(Object object, int requestCode) {
        switch (requestCode) {
            case 101:
                if (object instanceof UploadToken) {
                    UploadToken uploadToken = (UploadToken) object;
                    // CODE 0 means success; anything else, or a result of the wrong type, goes to
                    // loadError.
                    if (uploadToken.getCODE() == 0) {
                        mToken = ((UploadToken) object).getDATA().getUpToken();
                        upLoadVideo();
                        // Clears the retry listener that message 12 may have set, so taps during
                        // the new upload do nothing.
                        mSubmit3ProgressBar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    } else {
                        loadError(requestCode);
                    }
                } else {
                    loadError(requestCode);
                }
                break;
            case 115:
                if (object instanceof UserWealthAndLevelBean) {
                    UserWealthAndLevelBean gold = (UserWealthAndLevelBean) object;
                    // The balance label is refreshed as soon as the gold value is known.
                    mGold = gold.getDATA().getResultData().getGold();
                    setTestRestMoney();
                }
                break;
        }
    }

    @Override
    public void loadError(int current) {
        switch (current) {
            case 101:
            case 115:
                mHandler.sendEmptyMessage(12);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the overlay is visible, or before the overlay view is bound.
        // Otherwise result 404 returns the video path to the caller.
        if (mPopVideoLoadingFl != null && mPopVideoLoadingFl.getVisibility() != View.VISIBLE) {
            Intent intent = new Intent();
            intent.putExtra("VideoFilePath", videoFilePath);
            setResult(404, intent);
            super.onBackPressed();
        }
    }

    //弹出输入法窗口
    private void showInputMethod(final EditText editTextMessage) {
        // Focus has to be requested before showSoftInput, or the keyboard may not attach to this
        // field.
        editTextMessage.requestFocus();
        editTextMessage.setCursorVisible(true);
        //自动弹出键盘
        InputMethodManager inputManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editTextMessage, 0);
    }

    /**
     * Static, so the detail-popup branch can close both fields the same way.
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        mEditText.clearFocus();
        // 清除焦点后，不显示光标
        mEditText.setCursorVisible(false);
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);

    }

    /**
     * Filled from the bundle and replaced by the typed text on publish only when that text is
     * non-empty.
     */
    public String mDescription = "";
    /**
     * Polled by the upload's cancellation signal; a true value cancels the transfer.
     */
    private boolean mCancle = false;
    /**
     * Path returned by ffmpegUtil.addWater, deleted in onDestroy if the file exists.
     */
    public String mCopyVideoPath;
    /**
     * Set to true by handler message 13.
     */
    private boolean isUpSuccess = false;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The existence check avoids a delete call on a missing file.
        if (!TextUtils.isEmpty(mCopyVideoPath) && new File(mCopyVideoPath).exists()) {
            new File(mCopyVideoPath).delete();
        }
        // Drops queued upload and save messages, so none run after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void storeToPhoto(String path) {
        // Inserting the row registers the file with MediaStore so media apps can list it.
        ContentResolver resolver = getContentResolver();
        ContentValues values = getVideoContentValues(this, new File(path), System.currentTimeMillis());
        resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * timeMillis is written to the taken, modified and added columns alike.
     */
    public static ContentValues getVideoContentValues(Context context, File file, long timeMillis) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        // Each row is labelled "video/3gp" whatever the actual file type is.
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/3gp");
        values.put(MediaStore.Video.Media.DATE_TAKEN, timeMillis);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, timeMillis);
        values.put(MediaStore.Video.Media.DATE_ADDED, timeMillis);
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        // File.length returns 0 for a missing file, so the size column is 0 then.
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }
    /**
     * Switched on by the storage button; no shown branch sets it back to false.
     */
    private boolean isSaveToPhoto = false;

    /**
     * 上传视频
     */
    public void upLoadVideo() {
        // A null key lets the service choose the stored name; the actual key comes back in the
        // response JSON.
        UploadManager uploadManager = new UploadManager();
        mSubmit3ProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_no_radio_yellow_bg));
        uploadManager.put(videoFilePath, null, mToken, new UpCompletionHandler() {
            @Override
            public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                // A null JSON response counts as a failure no matter what the response info says.
                if (jsonObject != null) {
                    try {
                        // If "key" cannot be read, s keeps the key the callback received.
                        s = jsonObject.getString("key");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The address is set even when the response is not OK, but publishing stays
                    // locked because only message 13 unlocks it.
                    mOnLineVideoFilePath = "http://video.example/" + s;
                    if (responseInfo.isOK()) {
                        mHandler.sendEmptyMessage(13);
                    } else {
                        mHandler.sendEmptyMessage(12);
                    }
                } else {
                    mHandler.sendEmptyMessage(12);
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String s, double v) {
                // Progress arrives as a fraction from 0 to 1; for example, 0.42 becomes 42 on the
                // bar.
                mSubmit3ProgressBar.setProgress((int) (v * 100));
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return mCancle;
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 405 from the cover picker is handled. Otherwise mSelTime keeps its 0.5
        // default or its last chosen value, and a missing extra yields 0.
        switch (resultCode) {
            case 405:
                // 获取选择的时间
                if (data != null) {
                    mSelTime = data.getFloatExtra("cut_sel_time", 0);
                }
                break;
        }

    }

    // 封面选择时间
    private float mSelTime = 0.5f;

    /**
     * Copies in 1 KB chunks until read returns no more bytes. Returns 0 on success and -1 if any
     * exception occurs while opening, reading or writing.
     */
    public int CopySdcardFile(String fromFile, String toFile) {

        try {
            InputStream fosfrom = new FileInputStream(fromFile);

            OutputStream fosto = new FileOutputStream(toFile);

            byte bt[] = new byte[1024];

            int c;

            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c); //将内容写到新文件当中
            }

            fosfrom.close();

            fosto.close();
            return 0;
        } catch (Exception ex) {

            return -1;
        }
    }

    /**
     * Copies the whole source in a single channel transfer from offset 0. Errors are printed and
     * swallowed, so the caller cannot tell success from failure.
     */
    public static void copyFileFast(File in, File out) {

        FileInputStream fis;
        try {

            fis = new FileInputStream(in);
            FileChannel filein = fis.getChannel();
            FileOutputStream fos = new FileOutputStream(out);
            FileChannel fileout = fos.getChannel();
            filein.transferTo(0, filein.size(), fileout);
            filein.close();
            fileout.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
    }
}
