/*
 * Collects a description, an optional watch cost, custom labels and a start–end time range chosen
 * on four hour and minute wheels, then asks the presenter for an upload token. onCreate reads the
 * intent extras and builds the wheels. The wheel listeners keep the hour and minute strings in
 * sync and keep the range ordered. A submit click turns the inputs into fields that requestResult
 * reads once the token arrives, so those fields must be set before the token request is made. With
 * a token, requestResult reuses the stored upload record whose key matches the MD5 of the video
 * path, or saves a new one. It then starts UpVideoService with that record and returns to
 * MainFrameActivity after 500 ms.
 */
package com.zalralio.aa.share;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.zalralio.R;
import com.zalralio.aa.common.beans.SingleBean;
import com.zalralio.aa.common.beans.UploadToken;
import com.zalralio.aa.common.contract.ActivityContract;
import com.zalralio.aa.common.presenter.ActivityPresenter;
import com.zalralio.aa.common.ui.timepicker.adapter.ArrayWheelAdapter;
import com.zalralio.aa.common.ui.timepicker.lib.WheelView;
import com.zalralio.aa.common.ui.timepicker.listener.OnItemSelectedListener;
import com.zalralio.aa.common.utils.FileUtils;
import com.zalralio.aa.common.utils.UiUtils;
import com.zalralio.aa.share.service.UpVideoService;
import com.zalralio.aa.share.service.upvideo.UpVideoLitePal;
import com.zalralio.ahelpshare.common.customvg.FlowLayout;
import com.zalralio.ahelpshare.common.customvg.MaxLengthEditText;
import com.zalralio.ahelpshare.common.utils.APopUtils;
import com.zalralio.ahelpshare.common.utils.HelpUtils;
import com.zalralio.alitepal.crud.DataSupport;
import com.zalralio.homepage.activity.MainFrameActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 提交视频
 */
public class SubmitVideoActivity extends AppCompatActivity implements ActivityContract.View {

    /**
     * Minimum gap the hour listeners keep between the start and end hour wheels; with 0 the two
     * hours may be equal.
     */
    private static final int CHA_HOUR = 0;
    /**
     * Gap the minute listeners keep when both hours are equal, so the end minute stays at least
     * one past the start minute.
     */
    private static final int CHA_MINUTE = 1;
    /**
     * Label limit shown in the counter text; addDefaultButton shows the add button only while
     * fewer labels than this are selected.
     */
    private final int MAX_LABEL_NUM = 4;
    /**
     * Read from the "pixel" extra and copied unchanged into a newly saved upload record.
     */
    public String mPixel;
    @BindView(R.id.submit_watch_cost_et)
    EditText mSubmitWatchCostEt;
    @BindView(R.id.submit_et)
    MaxLengthEditText mSubmitEt;
    @BindView(R.id.add_custom_btn)
    RadioButton mRaiseCustomBtn;
    @BindView(R.id.sumbit_video_fl)
    FlowLayout mSumbitVideoFL;
    @BindView(R.id.raise_tv_add_labelNum)
    TextView mRaiseTvAddLabelNum;
    @BindView(R.id.submit_public_tv)
    TextView mSubmitPublicTv;
    @BindView(R.id.show_time_tv)
    TextView mShowTimeTv;
    @BindView(R.id.select_time_view)
    LinearLayout mSelectTimeView;
    @BindView(R.id.submit_start_wv_hour)
    WheelView mSubmitStartWvHour;
    @BindView(R.id.submit_start_wv_minute)
    WheelView mSubmitStartWvMinute;
    @BindView(R.id.submit_end_wv_hour)
    WheelView mSubmitEndWvHour;
    @BindView(R.id.submit_end_wv_minute)
    WheelView mSubmitEndWvMinute;
    @BindView(R.id.submit_back_tv)
    TextView mSubmitBackTv;
    @BindView(R.id.activity_submit_video_topic_tv)
    TextView mActivitySubmitVideoTopicTv;
    /**
     * Holds "00" to "23", so a wheel index equals its hour value and indices can be compared
     * directly.
     */
    private ArrayList<String> mArrayListHour;
    private ArrayList<String> mArrayListMinuter;
    /**
     * These four strings start at "00" to match the wheels' initial item 0, and are used as they
     * are if a wheel is never moved.
     */
    private String mEndHour = "00";
    private String mStartHour = "00";
    private String mStartMinuter = "00";
    private String mEndMinuter = "00";
    private boolean isChangeTime = false;
    private int mStartHourIndex;
    private int mEndHourIndex;
    private int mStartMinuteIndex;
    private int mEndMinuteIndex;
    /**
     * Built on submit as "HH:mm-HH:mm", for example "09:05-10:30", and saved as the record's good
     * time to call.
     */
    private String mUserChooseTime;
    private boolean mIsHelper;
    private ActivityPresenter mActivityPresenter;
    /**
     * Upload token from a successful token response; it is stored only in a newly created record.
     */
    private String mS;
    /**
     * Label texts in the order they were added. The flow layout is rebuilt from this list, and it
     * becomes the "#" string on submit. Duplicate texts are allowed.
     */
    private List<String> mSelLabel = new ArrayList<>();
    /**
     * Its MD5 is the lookup key for an existing upload record, and its file length gives vsize.
     */
    private String mVideoFilePath = "";
    /**
     * Overwritten unconditionally in onCreate by the "duration" extra, so this default never
     * reaches the record.
     */
    private String mDuration = "1";
    /**
     * Stays "0" when no video path was given; otherwise it holds the file length divided by 1000.
     */
    private String vsize = "0";
    /**
     * Null when the extra is missing; it is saved as "" in that case.
     */
    private String mChannelld = "";
    public String mTopicTitle;
    public String mTopicId;
    /**
     * Passed to UiUtils.isClickNotFast on every submit click; the submit work runs only when that
     * call returns true.
     */
    private long[] mHints = new long[2];
    /**
     * Cost parsed from the cost field on submit, or 0 when the text is not 1 to 9 digits.
     */
    private int watchCoin;
    private String mShareDescription;
    /**
     * Labels joined as "#" + label + two spaces, for example "#a  #b  ", including the trailing
     * spaces.
     */
    private String labelArrayChineseList;
    private UpVideoService mMyBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_video);
        // Must come before initView and initListener, which use the bound wheel views.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(SubmitVideoActivity.this, Color.parseColor("#ffffff"), 0);
        mActivityPresenter = new ActivityPresenter(this);
        Intent intent = getIntent();
        // getStringExtra gives null for any missing extra, and that null is kept as the field
        // value.
        mVideoFilePath = intent.getStringExtra("fileValue");
        mDuration = intent.getStringExtra("duration");
        mChannelld = intent.getStringExtra("channelld");
        mIsHelper = intent.getBooleanExtra("isHelper", false);
        mTopicTitle = getIntent().getStringExtra("topicTitle");
        mTopicId = getIntent().getStringExtra("topicId");
        mPixel = getIntent().getStringExtra("pixel");
        // initData must run before initView, because the wheel adapters wrap the lists that
        // initData fills.
        initData();
        initView();
        initListener();
        mActivitySubmitVideoTopicTv.setText(mTopicTitle);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Pads single digits with a leading zero, so 5 becomes "05".
        mArrayListHour = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                mArrayListHour.add("0" + String.valueOf(i));
            } else {
                mArrayListHour.add(String.valueOf(i));
            }
        }
        // Minutes "00" to "59", built the same way, so an index again equals its value.
        mArrayListMinuter = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                mArrayListMinuter.add("0" + String.valueOf(i));
            } else {
                mArrayListMinuter.add(String.valueOf(i));
            }
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mSubmitStartWvHour.setCurrentItem(0);
        mSubmitEndWvHour.setCurrentItem(0);

        mSubmitStartWvMinute.setCurrentItem(0);
        mSubmitEndWvMinute.setCurrentItem(0);
        // The start and end wheels each get their own adapter over the same shared list.
        mSubmitStartWvHour.setAdapter(new ArrayWheelAdapter(mArrayListHour));
        mSubmitEndWvHour.setAdapter(new ArrayWheelAdapter(mArrayListHour));
        mSubmitStartWvMinute.setAdapter(new ArrayWheelAdapter(mArrayListMinuter));
        mSubmitEndWvMinute.setAdapter(new ArrayWheelAdapter(mArrayListMinuter));
    }

    /**
     * @describe 初始化监听
     */
    private void initListener() {
        //开始时间小时滑动监听
        mSubmitStartWvHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                isChangeTime = true;
                // Raises the end hour if it falls below the start hour. For example, choosing
                // start 14 while the end shows 09 moves the end to 14.
                if (mSubmitEndWvHour.getCurrentItem() < index + CHA_HOUR) {
                    // Keeps the target index inside 0 to 23 before moving the end wheel.
                    if ((index + CHA_HOUR) < mArrayListHour.size()) {
                        mSubmitEndWvHour.setCurrentItem(index + CHA_HOUR);
                    } else {
                        mSubmitEndWvHour.setCurrentItem(mArrayListHour.size() - 1);
                    }
                }
                // Both strings are read after the adjustment, so they match what the wheels show.
                mStartHour = mArrayListHour.get(index).toString();
                mEndHour = mArrayListHour.get(mSubmitEndWvHour.getCurrentItem()).toString();

            }
        });

        //结束时间小时滑动监听
        mSubmitEndWvHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                isChangeTime = true;
                // Mirror rule for the end hour: choosing end 08 while the start shows 12 pulls the
                // start down to 08.
                if (mSubmitStartWvHour.getCurrentItem() > index + CHA_HOUR) {
                    if (index + CHA_HOUR >= 0) {
                        mSubmitStartWvHour.setCurrentItem(index + CHA_HOUR);
                    } else {
                        mSubmitStartWvHour.setCurrentItem(0);
                    }
                }
                // Both hour strings are re-read from the wheels because the start wheel may have
                // just moved.
                mEndHour = mArrayListHour.get(mSubmitEndWvHour.getCurrentItem()).toString();
                mStartHour = mArrayListHour.get(mSubmitStartWvHour.getCurrentItem()).toString();
            }
        });

        //开始时间分钟滑动监听
        mSubmitStartWvMinute.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                isChangeTime = true;
                // When both hours are equal, pushes end minute to at least start + 1, e.g. start
                // 30 gives end 31 or more. Start 59 clamps end to 59, so both show 59.
                if (mSubmitStartWvHour.getCurrentItem() == mSubmitEndWvHour.getCurrentItem()
                        && mSubmitEndWvMinute.getCurrentItem() < index + CHA_MINUTE) {
                    if ((index + CHA_MINUTE) < mArrayListMinuter.size()) {
                        mSubmitEndWvMinute.setCurrentItem(index + CHA_MINUTE);
                    } else {
                        mSubmitEndWvMinute.setCurrentItem(mArrayListMinuter.size() - 1);
                    }
                }
                // Read after any push of the end wheel, so the saved minutes match the display.
                mStartMinuter = mArrayListMinuter.get(mSubmitStartWvMinute.getCurrentItem()).toString();
                mEndMinuter = mArrayListMinuter.get(mSubmitEndWvMinute.getCurrentItem()).toString();

            }
        });

        //结束时间分钟滑动监听
        mSubmitEndWvMinute.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                isChangeTime = true;
                // When both hours are equal, keeps start minute at least one below end. Choosing
                // end 00 then forces start to 00 and end moves to 01 so the range stays non-empty.
                if (mSubmitStartWvHour.getCurrentItem() == mSubmitEndWvHour.getCurrentItem()
                        && mSubmitStartWvMinute.getCurrentItem() > (index - CHA_MINUTE)) {
                    if ((index - CHA_MINUTE) >= 0) {
                        mSubmitStartWvMinute.setCurrentItem(index - CHA_MINUTE);
                    } else {
                        mSubmitStartWvMinute.setCurrentItem(0);
                        if (mSubmitStartWvHour.getCurrentItem() == mSubmitEndWvHour.getCurrentItem()) {
                            mSubmitEndWvMinute.setCurrentItem(1);
                        }
                    }
                }

                // Both minute strings are re-read, because either wheel may have moved above.
                mEndMinuter = mArrayListMinuter.get(mSubmitEndWvMinute.getCurrentItem()).toString();
                mStartMinuter = mArrayListMinuter.get(mSubmitStartWvMinute.getCurrentItem()).toString();

            }
        });

    }

    /**
     * @param view
     * @describe 点击事件
     */
    @OnClick({R.id.add_custom_btn, R.id.submit_back_tv, R.id.submit_public_tv, R.id.activity_submit_label_create_tv})
    public void onViewClicked(View view) {
        // Both the label-create view and the publish view go through the same submit path.
        switch (view.getId()) {
            case R.id.add_custom_btn:
                addButtonClick();
                break;
            case R.id.submit_back_tv:
                onBackPressed();
                break;
            case R.id.activity_submit_label_create_tv:
            case R.id.submit_public_tv:
                // Only a click that UiUtils.isClickNotFast accepts is processed; any other click
                // is ignored.
                if (UiUtils.isClickNotFast(mHints, this)) {
                    // Only an empty description is rejected; text that is only spaces passes.
                    if (mSubmitEt.getText().toString().isEmpty()) {
                        UiUtils.showTop(this, "内容不能为空哦");
                        Log.e("dfad", "onViewClicked: ");
                    } else {
                        // Combines the current wheel strings, for example "08:00" and "08:01" give
                        // "08:00-08:01".
                        mUserChooseTime = mStartHour + ":" + mStartMinuter + "-" + mEndHour + ":" + mEndMinuter;
                        mShareDescription = mSubmitEt.getText().toString();
                        String cost = mSubmitWatchCostEt.getText().toString().trim();
                        // At most nine digits stay below Integer.MAX_VALUE, so parseInt cannot
                        // overflow. Inputs such as "", "-5" or "12a" give 0.
                        watchCoin = cost.matches("\\d{1,9}") ? Integer.parseInt(cost) : 0;
                        //拼接标签word
                        StringBuilder label = new StringBuilder();

                        // For labels ["cat", "dog"] this builds "#cat  #dog  ".
                        for (int i = 0; i < mSelLabel.size(); i++) {
                            label.append("#").append(mSelLabel.get(i)).append("  ");
                        }
                        labelArrayChineseList = label.toString();

                        // vsize changes only for a non-empty path. File.length returns 0 for a
                        // missing file, which gives "0".
                        if (mVideoFilePath != null && !mVideoFilePath.isEmpty()) {
                            File file = new File(mVideoFilePath);
                            //KB
                            vsize = String.valueOf(file.length() / 1000);
                        }
                        // The fields above must be set first, because requestResult reads them
                        // when the token response arrives.
                        mActivityPresenter.uploadToken();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 点击其他地方隐藏键盘
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Closes the keyboard for both inputs on touches that reach the activity itself, then
        // keeps the default handling.
        UiUtils.closeKeybord(mSubmitEt, this);
        UiUtils.closeKeybord(mSubmitWatchCostEt, this);
        return super.onTouchEvent(event);
    }


    /**
     * 点击自定标签的按钮出现弹窗
     **/
    private void addButtonClick() {
        // Keyboard state is read before the popup opens, so input is toggled on only when the
        // keyboard was hidden. Toggling while it is shown would close it.
        boolean showing = UiUtils.isSoftShowing(this);
        if (mSelLabel != null && mSelLabel.size() < MAX_LABEL_NUM + 1) {
            // A new popup is inflated on every click; nothing is kept between clicks.
            APopUtils popUtils = new APopUtils(this, R.layout.popup_raise_custom_bt);
            popUtils.show(true, Gravity.CENTER, 0);
            View popView = popUtils.getRootView();
            final PopupWindow popupWindow = popUtils.getPopupWindow();
            final EditText labelContent = popView.findViewById(R.id.pop_raise_et);
            labelContent.setFocusable(true);
            if (!showing) {
                InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);

                /**调用这个方法时，输入法会自动弹出*/
                inputMethodManager.toggleSoftInput(1000, InputMethodManager.SHOW_FORCED);

            }
            TextView sureTv = popView.findViewById(R.id.pop_raise_tv_sure);
            TextView cancelTv = popView.findViewById(R.id.pop_raise_tv_cancel);
            sureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup closes before validation, so an empty entry shows the message and
                    // the user has to reopen the popup.
                    popupWindow.dismiss();
                    String labelNames = labelContent.getText().toString();
                    // Only exactly empty text is rejected; spaces or a duplicate label are
                    // accepted.
                    if (labelNames.equals("")) {
                        HelpUtils.instance.showPop("标签内容不能为空", getBaseContext());
                    } else {
                        // Passes no button, so the chip's close action has nothing to uncheck.
                        addCustomLabel(labelNames, null);
                    }
                }
            });
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
        } else {
            HelpUtils.instance.showPop("最多只能添加四个标签哦", this);
        }
    }


    /**
     * @param labelName
     * @describe 自定义标签
     */
    private void addCustomLabel(String labelName, RadioButton rb) {
        // Appends the label, then rebuilds every chip from mSelLabel, with the add button placed
        // last.
        mSelLabel.add(labelName);
        mSumbitVideoFL.removeAllViews();
        for (int viewIndex = 0; viewIndex < mSelLabel.size(); viewIndex++) {
            String content_raise = mSelLabel.get(viewIndex);
            //创建一个外面的相对视图
            final RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.raise_button, mSumbitVideoFL, false);
            //获取radiobutton
            final RadioButton radioButton = rl.findViewById(R.id.raise_rl_rb);
            final ImageView iv_close = rl.findViewById(R.id.raise_pop_rl_iv_close);
            //设置文本
            radioButton.setText(content_raise);
            //设置选中
            radioButton.setChecked(true);
            //给x点击添加点击事件
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unchecks the button passed in, if any; the flow is null from the popup path.
                    if (rb != null) {
                        rb.setChecked(false);
                    }
                    //删除字符串数组中对应的标签
                    mSelLabel.remove(content_raise);
                    // Removes only this chip and does not rebuild, so the add button is left where
                    // it was.
                    mSumbitVideoFL.removeView(rl);
                    // A count of 3 after removal means the list was full and the add button was
                    // hidden, so it is re-added. For example, 4 labels minus one gives 3, and the
                    // button reappears.
                    if (mSelLabel.size() == 3) {
                        //添加原默认的一个按钮
                        addDefaultButton();
                    }
                    // Updates the counter on every removal, because addDefaultButton changes it
                    // only when it adds the button.
                    mRaiseTvAddLabelNum.setText("标签（" + mSelLabel.size() + "/" + String.valueOf(MAX_LABEL_NUM) + ")");
                }
            });

            // Full white when there is a description and at least one label, otherwise white at
            // about half alpha (0x7F). This runs on every loop pass, but only the last result
            // stays.
            if (mSubmitEt.getText().length() > 0 && mSelLabel != null && mSelLabel.size() > 0) {
                mSubmitPublicTv.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                mSubmitPublicTv.setTextColor(Color.parseColor("#7FFFFFFF"));
            }
            mSumbitVideoFL.addView(rl);
        }
        // Adds the add button after the chips, unless the label limit has been reached.
        addDefaultButton();

    }

    /**
     * @describe 添加原默认按钮
     */
    private void addDefaultButton() {
        // With four labels no add button is placed, so this entry to the popup disappears.
        if (mSelLabel.size() < MAX_LABEL_NUM) {
            final RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.add_raise_button, mSumbitVideoFL, false);
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addButtonClick();
                }
            });
            mSumbitVideoFL.addView(radioButton);
            // The counter shows the count, for example "标签（2/4)".
            mRaiseTvAddLabelNum.setText("标签（" + (mSelLabel.size()) + "/" + String.valueOf(MAX_LABEL_NUM) + ")");
        }
    }

    /**
     * 返回的数据
     *
     * @param object
     * @param requestCode
     */
    @Override
    public void requestResult(Object object, int requestCode) {
        // Only code 101 is handled; any other code is ignored.
        switch (requestCode) {
            case 101:
                if (object instanceof UploadToken) {
                    UploadToken uploadToken = (UploadToken) object;
                    // A non-zero CODE ends the handling here, with no message and no navigation.
                    if (uploadToken.getCODE() == 0) {
                        mS = uploadToken.getDATA().getUpToken();
                        //之前是否有在上传的视频
                        List<UpVideoLitePal> upVideoLitePals = DataSupport.where("key like ?", FileUtils.md5(mVideoFilePath)).find(UpVideoLitePal.class);
                        UpVideoLitePal upVideoLitePal = null;
                        // A found record is reused as stored, so the new token, description,
                        // labels, cost and time are not written to it.
                        if (upVideoLitePals != null && upVideoLitePals.size() > 0) {
                            Toast.makeText(this, "视频正在上传中……", Toast.LENGTH_LONG).show();
                            upVideoLitePal = upVideoLitePals.get(0);
                        } else {
                            //缓存对象
                            upVideoLitePal = new UpVideoLitePal();
                            upVideoLitePal.setKey(FileUtils.md5(mVideoFilePath));
                            upVideoLitePal.setVideoFilePath(mVideoFilePath);
                            upVideoLitePal.setUpToken(mS);
                            upVideoLitePal.setLabelArrayChineseList(labelArrayChineseList);
                            upVideoLitePal.setShareDescription(mShareDescription);
                            upVideoLitePal.setWatchCoin(watchCoin);
                            upVideoLitePal.setGoodTimeToCall(mUserChooseTime);
                            upVideoLitePal.setVsize(vsize);
                            upVideoLitePal.setIsPause(1);
                            upVideoLitePal.setvTotalTime(mDuration);
                            // A missing channel extra is stored as "" instead of null.
                            upVideoLitePal.setChannelId(mChannelld != null ? mChannelld : "");
                            upVideoLitePal.setTopicId(mTopicId);
                            upVideoLitePal.setTopicTitle(mTopicTitle);
                            upVideoLitePal.setPixel(mPixel);
                            upVideoLitePal.setSubmitShare(SingleBean.instance().getShowTab());
                            // The record is saved before the service starts, so a later submit of
                            // the same path finds it.
                            upVideoLitePal.save();
                        }
                        //开启服务上传
                        Intent pocketingService = new Intent(this, UpVideoService.class);
                        pocketingService.putExtra("upVideoLitePal", upVideoLitePal);
                        startService(pocketingService);
                        // Waits 500 ms on the current thread's handler, then opens
                        // MainFrameActivity with CLEAR_TOP and finishes this screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent2 = new Intent(getBaseContext(), MainFrameActivity.class);
                                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent2);
                                finish();
                            }
                        }, 500);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加载错误
     *
     * @param current
     */
    @Override
    public void loadError(int current) {

    }

}
