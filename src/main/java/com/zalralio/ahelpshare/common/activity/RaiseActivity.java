/*
 * Lets the user write a short question (help mode) or a shared experience (share mode), attach up
 * to four labels, and publish it through CommonPresent. onCreate reads the mode and any prefilled
 * text and loads the credentials. It then builds the label groups from a database cache younger
 * than a day, or requests the label dictionary; the reply to that request rewrites the cache and
 * builds the same views. Preset label buttons and the custom-label popup both go through
 * addCustomLabel, which keeps mSelLabel, mRlMap and the chips in mRaiseFl in step, and raiseCusBtn
 * refreshes the counter after each change.
 */
package com.zalralio.ahelpshare.common.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.zalralio.R;
import com.zalralio.ahelpshare.common.CommonPresent;
import com.zalralio.ahelpshare.common.beans.LabelDictionary;
import com.zalralio.ahelpshare.common.customvg.FirstStarFlowLayout;
import com.zalralio.ahelpshare.common.litepal.beans.LableDB;
import com.zalralio.ahelpshare.common.litepal.beans.LableListBean;
import com.zalralio.ahelpshare.common.litepal.beans.ValueListBean;
import com.zalralio.ahelpshare.common.utils.APopUtils;
import com.zalralio.ahelpshare.common.utils.HelpUtils;
import com.zalralio.ahelpshare.help.iterfaces.IRaiseView;
import com.zalralio.alitepal.crud.DataSupport;
import com.zalralio.alitepal.crud.callback.SaveCallback;
import com.zalralio.avchat.widgets.FlowLayout;
import com.zalralio.base.MyApplication;
import com.zalralio.transfergate.FloatManager;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements IRaiseView so that CommonPresent can hand the result of every request back through
 * raiseRequestResult.
 */
public class RaiseActivity extends AppCompatActivity implements IRaiseView {
    @BindView(R.id.raise_iv_back)
    ImageView mRaiseIvBack;
    @BindView(R.id.raise_ll_tv_title)
    TextView mRaiseLlTvTitle;
    @BindView(R.id.raise_tv_publish)
    TextView mRaiseTvPublish;
    @BindView(R.id.raise_ll)
    LinearLayout mRaiseLl;
    @BindView(R.id.raise_et)
    EditText mRaiseEt;
    @BindView(R.id.raise_video_fl)
    FirstStarFlowLayout mRaiseFl;
    @BindView(R.id.add_custom_btn)
    RadioButton mRaiseCustomBtn;
    @BindView(R.id.raise_tv_add_labelNum)
    TextView mRaiseTvAddLabelNum;
    @BindView(R.id.raise_ll_container)
    LinearLayout mRaiseLlContainer;
    @BindView(R.id.raise_ll_p_container)
    LinearLayout mRaiseLlPContainer;
    private static final String TAG = "RaiseActivity";
    /**
     * True for question mode and false for share mode; it chooses the title, the hint, which save
     * request is sent and the float view type.
     */
    private boolean mIsHelp;
    private String mFkMobile;
    private String mClientToken;
    /**
     * Value taken from MyApplication in init and passed as the first argument of every
     * SignUtils.getSign call in this class.
     */
    private String nakupenda;
    /**
     * Top-level label groups, taken either from the cached LableDB or from the dictionary reply.
     */
    private List<LableListBean> mLabelList = new ArrayList<>();
    /**
     * Overwritten on each pass of initView with the values of the group being built.
     */
    private List<ValueListBean> mValueList = new ArrayList<>();
    private CommonPresent mCommonPresent;
    /**
     * Texts of the selected labels, in selection order; the click checks keep it to at most four
     * entries and never add the same text twice.
     */
    private List<String> mSelLabel = new ArrayList<>();
    /**
     * Maps a selected label's text to its chip in mRaiseFl, so deselecting a preset button can
     * find and remove that chip.
     */
    private Map<String, RelativeLayout> mRlMap = new HashMap();
    private String content;
    private Context mContext;
    public WindowManager windowManager;
    protected FloatManager floatManager;
    /**
     * Set by setFloatViewState to 2 in help mode or 3 in share mode.
     */
    private int floatViewState;
    private boolean isFirstComming = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raise);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 0, mRaiseLl);
        setWindowStatusBarColor(R.color.colorWhite20);
        ((MyApplication) getApplication()).addDestoryActivity("RaiseActivity", this);
        // With no "isHelp" extra, the screen opens in help mode.
        mIsHelp = getIntent().getBooleanExtra("isHelp", true);
        content = getIntent().getStringExtra("content");
        if (content != null && !content.equals("")) {
            mRaiseEt.setText(content);
            // Puts the cursor after the prefilled text so that typing continues it.
            mRaiseEt.setSelection(content.length());
        }
        mContext = this;
        mCommonPresent = new CommonPresent();
        mCommonPresent.setIRaiseView(this);
        // init must run before initGetData, because it loads the mobile, token and signing value
        // that the request uses.
        init();
        /**
         * 判断标签是否有效
         */
        LableDB lableDB = DataSupport.findLast(LableDB.class, true);
        if (lableDB != null) {
            // Worked check: a cache written 30 hours ago is 108000 s old, which is not under 86400
            // s (24 h), so the labels are fetched again.
            long cacheAgeMs = System.currentTimeMillis() - lableDB.getLastTime();
            // An empty cached list also counts as stale and triggers a fetch.
            if (cacheAgeMs / 1000 < 24 * 60 * 60 && lableDB.getLableListBeen() != null && lableDB.getLableListBeen().size() > 0) {
                mLabelList = lableDB.getLableListBeen();
                initView();
            } else {
                initGetData();
            }
        } else {
            initGetData();
        }
    }

    /**
     * 设置状态栏颜色
     */
    protected void setWindowStatusBarColor(int resId) {
        try {
            // setStatusBarColor and setNavigationBarColor exist only from Lollipop on; on older
            // systems the bars stay as they are, and any exception is only printed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(resId));
                //底部导航栏
                window.setNavigationBarColor(Color.BLACK);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化数据
     */
    private void init() {
            mFkMobile = ((MyApplication) getApplication()).getUserMobile();
            mClientToken = ((MyApplication) getApplication()).getClientToken();
            nakupenda = ((MyApplication) getApplication()).getNakupenda();
        // Title and hint follow the mode.
        if (mIsHelp) {
            mRaiseLlTvTitle.setText("提出问题");
            mRaiseEt.setHint("想求助的问题…(50字以内)");
        } else {
            mRaiseLlTvTitle.setText("分享经验");
            mRaiseEt.setHint("想分享的经验或者你擅长的东西…(50字以内)");
        }
        // Returning false leaves normal touch handling to the EditText; the cursor shown here is
        // hidden again by hideSofeKey on pause.
        mRaiseEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mRaiseEt.setCursorVisible(true);
                return false;
            }
        });
        mRaiseEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Publish turns solid white only when there is text and at least one label,
                // otherwise half-transparent white; this is a hint only, because the click handler
                // checks both conditions again.
                if (mRaiseEt.getText().length() > 0 && mSelLabel != null && mSelLabel.size() > 0) {
                    mRaiseTvPublish.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    mRaiseTvPublish.setTextColor(Color.parseColor("#7FFFFFFF"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 展示内容
     */
    private void initView() {
        // Each group adds a header row and then a FlowLayout with one unselected RadioButton per
        // value.
        for (int i = 0; i < mLabelList.size(); i++) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.raise_label_button, mRaiseLlContainer, false);
            TextView tv = linearLayout.findViewById(R.id.raise_ll_tv_label_name);//标签标题
            tv.setText(mLabelList.get(i).getTopLableName());
            mRaiseLlContainer.addView(linearLayout);

            FlowLayout flowLayout = new FlowLayout(this);
            // All LableListBean rows are read again on each pass and row i is used, so the stored
            // rows must be in the same order as mLabelList.
            List<LableListBean> lableListBeen = DataSupport.findAll(LableListBean.class, true);
            mValueList = lableListBeen.get(i).getValueList();
            for (int j = 0; j < mValueList.size(); j++) {
                RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.raise_button_default, flowLayout, false);
                radioButton.setText(mValueList.get(j).getName());
                // Tag 0 marks a preset button as unselected and tag 1 as selected; RbClickListener
                // reads and flips it.
                radioButton.setTag(0);
                radioButton.setOnClickListener(new RbClickListener());
                flowLayout.addView(radioButton);
            }
            mRaiseLlContainer.addView(flowLayout);
        }
    }

    /**
     * 获取标签
     */
    private void initGetData() {
        // A LinkedHashMap keeps the put order, so the map given to SignUtils.getSign lists
        // fkMobile before clientToken.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkMobile", mFkMobile);
        linkedHashMap.put("clientToken", mClientToken);
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        mCommonPresent.queryLabelDictionary(mFkMobile,mClientToken,sign);
    }

    @OnClick({R.id.raise_iv_back, R.id.raise_tv_publish, R.id.add_custom_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.raise_iv_back:
                onBackPressed();
                break;
            case R.id.raise_tv_publish:
                // Publishing needs at least one label and non-empty text; otherwise a popup names
                // the first missing item, checking labels first.
                if (mSelLabel.size() > 0&&mRaiseEt.getText().length()>0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // Joins labels with commas and no trailing comma, e.g. ["a","b","c"] becomes
                    // "a,b,c".
                    for (int i = 0; i < mSelLabel.size(); i++) {
                        if (i == mSelLabel.size() - 1) {
                            stringBuilder.append(mSelLabel.get(i));
                        } else {
                            stringBuilder.append(mSelLabel.get(i)+",");
                        }
                    }
                    String labelArrayChineseList = stringBuilder.toString();
                    String tvContent = mRaiseEt.getText().toString();
                    LinkedHashMap<String,String> linkedHashMap = new LinkedHashMap<>();
                    // The two modes sign different key sets: help sends "question", and share
                    // sends "shareDescription" in a different key order.
                    if (mIsHelp) {
                        linkedHashMap.clear();
                        linkedHashMap.put("labelArrayChineseList",labelArrayChineseList);
                        linkedHashMap.put("fkMobile",mFkMobile);
                        linkedHashMap.put("question",tvContent);
                        linkedHashMap.put("clientToken",mClientToken);
                        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
                        mCommonPresent.saveHelp(labelArrayChineseList,mFkMobile,tvContent,mClientToken,sign);
                        // Publish stays unclickable after sending. On success the activity closes;
                        // a failure (LOAD_ERROR) makes it clickable again.
                        mRaiseTvPublish.setClickable(false);
                    } else {
                        linkedHashMap.clear();
                        linkedHashMap.put("labelArrayChineseList",labelArrayChineseList);
                        linkedHashMap.put("shareDescription",tvContent);
                        linkedHashMap.put("fkMobile",mFkMobile);
                        linkedHashMap.put("clientToken",mClientToken);
                        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
                        mCommonPresent.saveShare(labelArrayChineseList,mFkMobile,tvContent,mClientToken,sign);
                        mRaiseTvPublish.setClickable(false);
                    }
                }else{
                    if(mSelLabel.size()<=0){
                        HelpUtils.instance.showPop("选择的标签不能为空",this);
                    }else{
                        HelpUtils.instance.showPop("发布内容不能为空",this);
                    }
                }
                break;
            case R.id.add_custom_btn://自己添加标签 点击加号
                // The keyboard state is read before the popup opens. Example: with a decor height
                // of 2000, a visible bottom of 1200 and no navigation bar, the gap is 800, which
                // is more than 10, so the keyboard counts as shown.
                boolean isSoftShow = isSoftShowing();
                final APopUtils aPopUtils;
                // The popup opens while fewer than five labels are selected; a null list falls
                // through to the limit message.
                if (mSelLabel != null&&mSelLabel.size()<5) {
                    aPopUtils = new APopUtils(this, R.layout.popup_raise_custom_bt);
                    aPopUtils.show(true, Gravity.CENTER, 0);
                    View rootView = aPopUtils.getRootView();
                    final PopupWindow popupWindow = aPopUtils.getPopupWindow();
                    final EditText maxLengthEditText = (EditText) rootView.findViewById(R.id.pop_raise_et);
                    maxLengthEditText.setFocusable(true);
                    // toggleSoftInput is called only when the keyboard is hidden, so the toggle
                    // opens it instead of closing it.
                    if (!isSoftShow) {
                        InputMethodManager imm1 = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                        imm1.toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    final TextView sureTv = rootView.findViewById(R.id.pop_raise_tv_sure);
                    final TextView cancelTv = rootView.findViewById(R.id.pop_raise_tv_cancel);
                    sureTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The popup is dismissed before the text is checked, so an empty entry
                            // closes it and shows a message, and the user has to tap the plus
                            // button again.
                            popupWindow.dismiss();
                            String labelName = maxLengthEditText.getText().toString();
                            if (labelName.equals("")) {
                                HelpUtils.instance.showPop("标签内容不能为空", mContext);
                            } else {
                                // No preset button is passed, so removing this chip later has no
                                // button to reset.
                                addCustomLabel(labelName, null);
                            }
                        }
                    });
                    cancelTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                } else {
                    HelpUtils.instance.showPop("最多只能添加四个标签哦", mContext);
                }
                break;


        }
    }

    /**
     * 添加自定义标签
     */
    private void addCustomLabel(final String labelName, final RadioButton rb) {
        // A label already selected is not added twice; a preset button that asked for it is reset.
        if (mSelLabel.contains(labelName)) {
            if (rb != null) {
                rb.setChecked(false);
                rb.setTag(0);
            }
            return;
        }
        // Inflates a chip with a checked button and a close icon; it is added to mRaiseFl only
        // after its listeners and the map entry are set.
        final RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.raise_button, mRaiseFl, false);
        RadioButton radioButton = relativeLayout.findViewById(R.id.raise_rl_rb);
        final ImageView iv_close = relativeLayout.findViewById(R.id.raise_pop_rl_iv_close);
        radioButton.setText(labelName);
        // The chip's own button is marked selected from the start.
        radioButton.setTag(1);
        mSelLabel.add(labelName);
        radioButton.setChecked(true);
        // Tapping the chip's text removes it, the same as tapping its close icon.
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_close.performClick();
            }
        });
        //点击叉叉
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the preset button that created this chip, if any, so it can be picked
                // again.
                if (rb != null) {
                    rb.setChecked(false);
                    rb.setTag(0);
                }
                // mRlMap and mSelLabel are both keyed by the label text, which is never selected
                // twice.
                mRlMap.remove(labelName);
                mSelLabel.remove(labelName);
                mRaiseFl.removeView(relativeLayout);
                raiseCusBtn();
            }
        });
        // The same colour rule as in onTextChanged, because adding a label can complete the
        // publish requirement.
        if (mRaiseEt.getText().length() > 0 && mSelLabel != null && mSelLabel.size() > 0) {
            mRaiseTvPublish.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            mRaiseTvPublish.setTextColor(Color.parseColor("#7FFFFFFF"));
        }
        // The map entry lets RbClickListener remove this chip when its preset button is tapped
        // again.
        mRlMap.put(labelName, relativeLayout);
        mRaiseFl.addView(relativeLayout);
        raiseCusBtn();
    }

    /**
     * 更新标签数量文字，并控制加号按钮的显示
     */
    private void raiseCusBtn() {
        // Shows the count against four, e.g. three selected gives "标签（3/4）".
        mRaiseTvAddLabelNum.setText("标签（" + mSelLabel.size() + "/4）");
        // The plus button is hidden at exactly four labels and shown at any other count.
        if (mSelLabel.size() == 4) {
            mRaiseCustomBtn.setVisibility(View.GONE);
        } else {
            mRaiseCustomBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理回调结果
     */
    @Override
    public void raiseRequestResult(int msg_id, Object bean) {
        switch (msg_id) {
            // After the success popup, the screen waits one second and then closes, returning the
            // published flag.
            case CommonPresent.RAISE_SAVE_HELP:
                HelpUtils.instance.showPop("发布成功", mContext);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activityExit(true);
                    }
                }, 1000);

                break;
            case CommonPresent.LOAD_ERROR:
                // Re-enables Publish after a failed request so the user can try again.
                mRaiseTvPublish.setClickable(true);
                break;
            case CommonPresent.RAISE_QUERY_DICTIONARY:
                // Any other bean type leaves the cache and the views unchanged.
                if (bean instanceof LabelDictionary) {
                    // All three tables are cleared first so that old rows cannot mix with new ones
                    // and break the row order initView relies on.
                    DataSupport.deleteAll(LableListBean.class);
                    DataSupport.deleteAll(ValueListBean.class);
                    DataSupport.deleteAll(LableDB.class);
                    mLabelList = ((LabelDictionary) bean).getDATA().getLableList();
                    for (int i = 0; i < mLabelList.size(); i++) {
                        List<ValueListBean> valueList = mLabelList.get(i).getValueList();
                        // Each group's values are saved before the group itself so the group row
                        // can refer to them.
                        DataSupport.saveAll(valueList);
                        mLabelList.get(i).setValueList(valueList);
                        mLabelList.get(i).save();
                    }
                    LableDB lableDB = new LableDB();
                    lableDB.setLableListBeen(mLabelList);
                    // This timestamp is what onCreate compares against the 24-hour limit.
                    lableDB.setLastTime(System.currentTimeMillis());
                    lableDB.saveAsync().listen(new SaveCallback() {
                        @Override
                        public void onFinish(boolean success) {

                            // onFinish builds the views whether or not the save succeeded, using
                            // the rows saved above.
                            initView();
                            List<LableDB> lableDBS = DataSupport.findAll(LableDB.class, true);
                            List<LableListBean> data = lableDBS.get(lableDBS.size() - 1).getLableListBeen();
                            List<LableListBean> dbData = DataSupport.findAll(LableListBean.class, true);
                            Log.d(TAG, "onFinish: ");
                        }
                    });
                }

                break;
        }

    }


    /**
     * 点击返回按钮
     */
    @Override
    public void onBackPressed() {
        // Back always leaves through activityExit without the published flag.
        activityExit(false);
    }

    /**
     * 返回按钮去除空页面
     */
    private void activityExit(boolean isTiJiao) {
        // Both exits set result code 1; the "noNull" extra is true only after a successful
        // publish.
        Intent intent = new Intent();
        if(isTiJiao)
            intent.putExtra("noNull",true);
        setResult(1, intent);
        finish();
    }

    /**
     * 友盟统计
     */
    @Override
    public void onResume() {
        super.onResume();
        // The float view is rebuilt on each resume from the application's open state and the mode.
        setUpFloatView(setFloatViewState());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing hides the keyboard and removes the float view that onResume added.
        hideSofeKey();
        removeFloatView();
        MobclickAgent.onPause(this);
    }

    /**
     * 隐藏键盘
     */
    public void hideSofeKey() {
        //获得当前窗口View
        View view = getWindow().peekDecorView();
        if (view != null) {
            //获得输入法对象
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // A zero flag asks the input method to hide without conditions.
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        mRaiseEt.setCursorVisible(false);
    }

    /**
     * 移除浮动窗口
     */
    protected void removeFloatView() {
        // floatManager is created in setUpFloatView, so this relies on onResume having run first.
        floatManager.removeView();
    }

    /**
     * 设置动态窗口
     */
    protected void setUpFloatView(int falg) {
        // A new FloatManager is made on each call; flags 1 to 5 are passed to createView, and any
        // other value, such as 0, creates no view.
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        floatManager = new FloatManager(this, windowManager);
        switch (falg) {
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
        }
    }

    /**
     * 设置动态窗口类型
     */

    protected int setFloatViewState() {
        // Returns 2 in help mode or 3 in share mode when the float view is open, and 0 otherwise.
        boolean isOpen = ((MyApplication) getApplication()).getFloatViewState();
        if (mIsHelp) {
            floatViewState = 2;
        } else {
            floatViewState = 3;
        }
        return isOpen ? floatViewState : 0;
    }

    /**
     * 判断键盘是否显示
     */
    private boolean isSoftShowing() {
        //获取当屏幕内容的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        //DecorView即为activity的顶级view
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //考虑到虚拟导航栏的情况（虚拟导航栏情况下：screenHeight = rect.bottom + 虚拟导航栏高度）
        return screenHeight - rect.bottom > getSoftButtonsBarHeight() + 10;
    }

    /**
     * Gives the navigation bar height as real height minus usable height, e.g. 2160 - 2040 = 120
     * px. isSoftShowing adds 10 px to this, so a bar alone never counts as a keyboard.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // A device with no on-screen bar has equal heights and gets 0.
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * 监听
     */
    public class RbClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only RadioButtons are handled; the tag decides between adding and removing.
            if (v instanceof RadioButton) {
                if ((int) v.getTag() == 0) {//点击未点亮的自定义标签
                    // At four labels the tap is undone and the limit message is shown.
                    if (mSelLabel.size() >= 4) {
                        ((RadioButton) v).setChecked(false);
                        ((RadioButton) v).setTag(0);
                        HelpUtils.instance.showPop("最多只能添加四个标签哦", mContext);
                    } else {
                        ((RadioButton) v).setTag(1);
                        // The tag is set to 1 first; if the label is already selected,
                        // addCustomLabel sets the button back to 0 and unchecked.
                        addCustomLabel(((RadioButton) v).getText().toString(), (RadioButton) v);
                    }
                } else {
                    //点击已经点亮的标签 责删除
                    RelativeLayout relativeLayout = mRlMap.get(((RadioButton) v).getText().toString());
                    ((RadioButton) v).setChecked(false);
                    ((RadioButton) v).setTag(0);
                    // Removes the label text, its map entry and its chip, and then refreshes the
                    // counter.
                    mSelLabel.remove(((RadioButton) v).getText().toString());
                    mRlMap.remove(((RadioButton) v).getText().toString());
                    mRaiseFl.removeView(relativeLayout);
                    raiseCusBtn();
                }
            }
        }
    }
}
