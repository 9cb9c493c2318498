/*
 * Shows a page of selectable labels in a flow layout, in either a help or a share mode, lets the
 * user pick up to six of them, and opens a matching screen with the picks. setUpView reads the
 * user's credentials from the application, builds the ordered list of six dot indicators and calls
 * init(). init() resets the selection, checks the mode's radio button and asks CommonPresent for
 * the first page of labels using a signed parameter map. The presenter answers through
 * requestResult, which fills the flow with randomly padded RadioButtons. Tapping a label toggles
 * it in the paired lists mSelrb/mSelID, animates a ball to or from the centre view and updates the
 * dots. Long presses fetch question data, which is shown in a blurred full-screen popup.
 */
package com.zalralio.ahelpshare.help.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.netease.nim.uikit.a_messager.SystemControl;
import com.netease.nim.uikit.a_messager.utils.aUtils.CommonUtil;
import com.netease.nim.uikit.a_messager.utils.aUtils.view.FastBlurUtil;
import com.zalralio.R;
import com.zalralio.ahelpshare.common.CommonPresent;
import com.zalralio.ahelpshare.common.Popupshow;
import com.zalralio.ahelpshare.common.activity.RaiseActivity;
import com.zalralio.ahelpshare.common.activity.SearchActivity;
import com.zalralio.ahelpshare.common.activity.SocketActivity;
import com.zalralio.ahelpshare.common.adapter.QuestionAdapter;
import com.zalralio.ahelpshare.common.beans.HelpLable;
import com.zalralio.ahelpshare.common.beans.HelpQuestion;
import com.zalralio.ahelpshare.common.beans.ShareLable;
import com.zalralio.ahelpshare.common.beans.ShareQuestion;
import com.zalralio.ahelpshare.common.beans.UserDefined;
import com.zalralio.ahelpshare.common.customvg.HorizationFlowLayout;
import com.zalralio.ahelpshare.common.litepal.beans.HelpListBean;
import com.zalralio.ahelpshare.common.litepal.beans.ShareListBean;
import com.zalralio.ahelpshare.common.utils.HelpActivityUtils;
import com.zalralio.ahelpshare.common.utils.HelpUtils;
import com.zalralio.ahelpshare.help.iterfaces.IHelpView;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.homepage.activity.HomePager;
import com.zalralio.login.widget.PopTopTipWindow;
import com.zalralio.utils.SignUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

/**
 * Implements IHelpView so CommonPresent can deliver results back through requestResult, loadError
 * and removeLabel. It is also the click and long-click listener for the label buttons inflated in
 * addViewtoFlow.
 */
public class HelpActivity extends BaseActivity implements IHelpView, View.OnClickListener, View.OnLongClickListener {
    /**
     * Key under which setUpView registers this activity in the application's destroy list.
     */
    private String TAG = HelpActivity.class.getSimpleName();

    @BindView(R.id.help_iv_back)
    ImageView mHelpIvBack;
    @BindView(R.id.iv_help_search)
    ImageView mIvHelpSearch;
    @BindView(R.id.iv_help_add)
    ImageView mIvHelpAdd;
    @BindView(R.id.help_rb)
    RadioButton mHelpRb;
    @BindView(R.id.share_rb)
    RadioButton mShareRb;
    @BindView(R.id.help_rg)
    RadioGroup mHelpRg;
    @BindView(R.id.flow_layout)
    HorizationFlowLayout mFlowLayout;
    @BindView(R.id.scroll_flow_layout)
    HorizontalScrollView mScrollFlowLayout;
    @BindView(R.id.text_matching)
    TextView mTextMatching;
    @BindView(R.id.help_rl_container)
    RelativeLayout mHelpRlContainer;
    @BindView(R.id.help_pop_rl_rl_iv_container)
    RelativeLayout mShowRL;
    @BindView(R.id.loading_pb)
    RelativeLayout mLoadingPb;
    @BindView(R.id.nothing_iv)
    ImageView mNothingIv;
    @BindView(R.id.help_rl_fl_bg)
    FrameLayout mHelpRlFlBg;
    @BindView(R.id.help_iv_first_show)
    ImageView mHelpIvFirstShow;
    @BindView(R.id.iv_animation)
    ImageView mIvAnimation;    //启动  加载动画
    @BindView(R.id.ball_animation_iv)
    ImageView mBallAnimationIv;
    @BindView(R.id.one_dian)
    ImageView mOneDian;    //标签数控制

    @BindView(R.id.two_dian)
    ImageView mTwoDian;
    @BindView(R.id.three_dian)
    ImageView mThreeDian;
    @BindView(R.id.four_dian)
    ImageView mFourDian;
    @BindView(R.id.five_dian)
    ImageView mFiveDian;
    @BindView(R.id.six_dian)
    ImageView mSixDian;
    private Context mContext;
    private CommonPresent mCommonPresent;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell the
     * search result apart from the raise result.
     */
    public static final int SEARCH_ACTIVITY = 0;
    public static final int RAISE_ACTIVITY = 1;
    /**
     * Filled in setUpView from the application. mFkMobile and mClientToken go into every request
     * map, and nakupenda is the first argument of each SignUtils.getSign call.
     */
    private String mFkMobile, mClientToken, nakupenda;
    private List<HelpListBean> mHelpListBeen = new ArrayList<>();   //获取求助标签

    private List<ShareListBean> mShareListBeen = new ArrayList<>(); //获取分享标签
    /**
     * Source of the random left and top padding that scatters the label buttons in addViewtoFlow.
     */
    private Random mRandom;
    /**
     * Buttons of the current flow, in the same order as the data list. addViewtoFlow rebuilds it,
     * and showResultDian uses it to find buttons by their text.
     */
    private List<RadioButton> mRbCountList = new ArrayList<>();
    /**
     * Texts of the selected labels, paired by position with the IDs in mSelID. onClick caps its
     * size at 6, and its size sets how many dots are shown.
     */
    private List<String> mSelrb = new ArrayList<>();
    /**
     * Scratch flag for onClick; it is true when the tapped label was already selected and has just
     * been removed.
     */
    private boolean isExist = false;
    /**
     * Buttons checked through taps; removeLabel searches it by text to uncheck a label that the
     * popup removed.
     */
    private List<RadioButton> mSelRblist = new ArrayList<>();
    private List<String> mSelID = new ArrayList<>();//标签ID
    private boolean isPause = false;//控制心条跳
    /**
     * Popup opened by a long press on the centre view; onBackPressed closes it before doing
     * anything else.
     */
    private Popupshow mLabelPUW;
    /**
     * The six dot views in display order; showIvDian shows the first n of them, where n is the
     * number of selected labels.
     */
    private List<ImageView> mIvDian = new ArrayList<>();
    /**
     * Current mode, taken from the "isHelp" intent extra (default true) and changed by the two
     * radio buttons before init() runs again.
     */
    private boolean mIsHelp = true;
    private SharedPreferences mSp;
    /**
     * Read from the "isFirst" preferences; when true, init() shows the first-use guide overlay.
     */
    private boolean mIsHelpFirst;
    private boolean mIsMShowRLClick;//长按中间图标结束后不能  调用  软件界面  onLongClick
    private boolean rbLongClick = false;
    private long lastTime = 0;
    private RadioButton lastView = null;
    /**
     * 2 in help mode and 3 in share mode; setFloatViewState returns it only while the
     * application's float-view flag is on.
     */
    private int mFloatViewState;
    private int mMatchTimeQx;//配对时间设置，1 时发心跳

    /**
     * 获取心跳 状态的  定时器
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Re-enables clicks on the centre view. When mMatchTimeQx is 1, it starts a self-reposting
     * runnable: the first run comes after 100 ms, then one every 60000 ms.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        mIsMShowRLClick = false;
        if (mMatchTimeQx == 1) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        heartBeat();
                        // The loop ends by not reposting itself. A run that is already queued when
                        // onPause sets isPause still calls heartBeat once before it stops.
                        if (!isPause) {
                            mHandler.postDelayed(this, 60000);
                        }
                    }
                }, 100);
            }
        }
    }

    /**
     * Sets isPause so the heartbeat loop stops reposting, and blocks centre-view clicks while the
     * activity is not in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        mIsMShowRLClick = true;
    }

    @Override
    public void windowstautsControl() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected int statusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_help;
    }

    /**
     * Mode and credentials are read before init(), because the label request made there needs
     * them. mIvDian must be filled first, because init() hides every dot in it.
     */
    @Override
    protected void setUpView() {
        StatusBarUtil.setTranslucent(HelpActivity.this, 0);
        ((MyApplication) getApplication()).addDestoryActivity(TAG, HelpActivity.this);
        mContext = HelpActivity.this;
        mRandom = new Random();
        mFkMobile = ((MyApplication) getApplication()).getUserMobile();
        mClientToken = ((MyApplication) getApplication()).getClientToken();
        //获取秘钥
        nakupenda = ((MyApplication) getApplication()).getNakupenda();
        mIsHelp = getIntent().getBooleanExtra("isHelp", true);

        // The order of these adds is the order in which dots appear as labels are selected.
        mIvDian.add(mOneDian);
        mIvDian.add(mTwoDian);
        mIvDian.add(mThreeDian);
        mIvDian.add(mFourDian);
        mIvDian.add(mFiveDian);
        mIvDian.add(mSixDian);

        init();
    }


    /**
     * Rebuilds the page for the current mode. It runs from setUpView and again whenever a mode
     * radio button is clicked. It sets the dot images, clears the flow and the selection lists,
     * creates a new presenter bound to this view and requests the labels. It also wires the centre
     * view, may show the guide and hides all dots.
     */
    private void init() {
        if (mIsHelp) {
            mOneDian.setImageResource(R.drawable.help_dian);
            mTwoDian.setImageResource(R.drawable.help_dian);
            mThreeDian.setImageResource(R.drawable.help_dian);
            mFourDian.setImageResource(R.drawable.help_dian);
            mFiveDian.setImageResource(R.drawable.help_dian);
            mSixDian.setImageResource(R.drawable.help_dian);
            mBallAnimationIv.setImageResource(R.drawable.help_dian);
        } else {
            mOneDian.setImageResource(R.drawable.shared_dian);
            mTwoDian.setImageResource(R.drawable.shared_dian);
            mThreeDian.setImageResource(R.drawable.shared_dian);
            mFourDian.setImageResource(R.drawable.shared_dian);
            mFiveDian.setImageResource(R.drawable.shared_dian);
            mSixDian.setImageResource(R.drawable.shared_dian);
            mBallAnimationIv.setImageResource(R.drawable.shared_dian);
        }
        // Removes the previous mode's buttons so a mode switch does not stack both label sets in
        // the flow.
        mFlowLayout.removeAllViews();
        mSelrb = null;
        mSelrb = new ArrayList<>();    //标记
        mSelID = null;
        mSelID = new ArrayList<>();    //标签id
        mRbCountList = null;
        mRbCountList = new ArrayList<>();
        // A new presenter is created on each call, with this activity as the view that receives
        // its results.
        mCommonPresent = new CommonPresent(this);
        if (!mIsHelp) {
            for (ImageView ivDian : mIvDian) {
                ivDian.setImageResource(R.drawable.shared_dian);
            }
            mHelpRg.check(R.id.share_rb);
        } else {
            mHelpRg.check(R.id.help_rb);
        }
        init("1", "500");   //获取第1页标签数据, 最多500条

        // A long press opens the label popup only when at least one label is selected. It passes a
        // screenshot, the selection lists and the presenter. Returning true consumes the event, so
        // the click listener below does not also fire.
        mShowRL.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mSelrb.size() > 0) {
                    Bitmap currentImage = saveCurrentImage();
                    mLabelPUW = new Popupshow(mContext, mSelrb, mSelID, mCommonPresent, currentImage, mIsHelp);
                    mLabelPUW.showPop();
                }
                return true;
            }
        });

        mShowRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocked while the activity is paused (see onPause).
                if (!mIsMShowRLClick) {
                    if (mSelrb != null && mSelID != null && mSelrb.size() > 0) {
                        // IDs and names are joined by commas; for example, IDs ["3","7"] become
                        // "3,7".
                        String SelID = getListTranS(mSelID);
                        String Selrb = getListTranS(mSelrb);
                        Intent intent = new Intent(HelpActivity.this, SocketActivity.class);
                        intent.putExtra("isMatching", false);
                        intent.putExtra("tagIdList", SelID);
                        intent.putExtra("tagNameList", Selrb);
                        intent.putExtra("isHelp", mIsHelp);
                        startActivity(intent);
                    } else {
                        HelpUtils.instance.showPop("至少选择一个标签", mContext);
                    }
                }
            }
        });

        mSp = getSharedPreferences("isFirst", MODE_PRIVATE);
        mIsHelpFirst = mSp.getBoolean("isHelpFirst", false);

        // Tag 1 marks the first guide step; clicks on the overlay move it to 2 and then hide it.
        if (mIsHelpFirst) {
            mHelpIvFirstShow.setTag(1);
            mHelpRlFlBg.setVisibility(View.VISIBLE);
            mHelpIvFirstShow.setVisibility(View.VISIBLE);
        }

        // Every dot is hidden because the selection was just cleared above.
        for (ImageView ivDian : mIvDian) {
            ivDian.setVisibility(View.GONE);
        }

    }

    @Override
    protected void setUpData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    private void heartBeat() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Each back press closes one layer. It closes the label popup first, then the question popup,
     * and only when neither is open does it start HomePager and run the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (mLabelPUW != null && mLabelPUW.getIsShowing()) {
            mLabelPUW.dismissPUW();
            mLabelPUW = null;
        }else if (null != mPopQuestion && mPopQuestion.isShowing()) {
            popDismiss();
        }else {
            Intent intent = new Intent(this, HomePager.class);
            startActivity(intent);
            super.onBackPressed();
        }
    }


    @Override
    protected int setFloatViewState() {
        // The float-view flag comes from the application; when it is off, the method returns 0
        // whatever the mode.
        boolean floatViewState = ((MyApplication) getApplication()).getFloatViewState();
        if (mIsHelp) {
            mFloatViewState = 2;
        } else {
            mFloatViewState = 3;
        }
        return floatViewState ? mFloatViewState : 0;
    }


    /**
     * Builds the request parameters in a LinkedHashMap, which keeps the order fkMobile, page,
     * rows, clientToken. It signs them with SignUtils using nakupenda and then calls the
     * presenter. The loading animation starts only when the network is available; requestResult
     * stops it.
     */
    private void init(String mPager, String mRows) {
        LinkedHashMap<String, String> stringObjectMap = new LinkedHashMap<>();
        stringObjectMap.put("fkMobile", mFkMobile);
        stringObjectMap.put("page", mPager);
        stringObjectMap.put("rows", mRows);
        stringObjectMap.put("clientToken", mClientToken);
        String sign1 = SignUtils.getSign(nakupenda, stringObjectMap);
        if (CommonUtil.isNetworkAvailable(getApplicationContext())) {
            mLoadingPb.setVisibility(View.VISIBLE);
            ((AnimationDrawable) mIvAnimation.getBackground()).start();
        }
        if (!mIsHelp) {
            mCommonPresent.queryHelpLabel(mFkMobile, mPager, mRows, mClientToken, sign1);//获取 求助流标签 数据
        } else {
            mCommonPresent.queryShareLabel(mFkMobile, mPager, mRows, mClientToken, sign1);//获取 分享流标签 数据
        }
    }

    @Override
    public void requestResult(int tag, Object o) {
        // The loading and empty views are reset first, so every result, including an error, leaves
        // the same base state before its own branch runs.
        mNothingIv.setVisibility(View.GONE);
        mLoadingPb.setVisibility(View.GONE);
        ((AnimationDrawable) mIvAnimation.getBackground()).stop();
        switch (tag) {
            case CommonPresent.LOAD_ERROR:
                mNothingIv.setVisibility(View.VISIBLE);
                break;
            // On CODE 0, the list is replaced by the returned page and the flow is rebuilt from
            // it. Any other code leaves the flow unchanged and shows nothing.
            case CommonPresent.GET_HELP_RESULT:                     //获取 数据
                if (o instanceof HelpLable) {
                    if (((HelpLable) o).getCODE() == 0) {
                        mHelpListBeen = null;
                        mHelpListBeen = ((HelpLable) o).getDATA().getPageInfo().getList();
                        addViewtoFlow(mRandom, mIsHelp);
                    }
                }
                break;
            // The only branch that reports both success and failure to the user.
            case CommonPresent.HELP_USER_DEFINED:                     //用户设置
                if (o instanceof UserDefined) {
                    if (((UserDefined) o).getCODE() == 0) {
                        HelpUtils.instance.showPop("设置成功", mContext);
                    } else {
                        HelpUtils.instance.showPop("设置失败，请到设置界面稍后再试……", mContext);
                    }
                }
                break;
            case CommonPresent.GET_SHARE_RESULT:
                if (o instanceof ShareLable) {
                    if (((ShareLable) o).getCODE() == 0) {
                        mShareListBeen = null;
                        mShareListBeen = ((ShareLable) o).getDATA().getPageInfo().getList();
                        addViewtoFlow(mRandom, mIsHelp);          //shareList
                    }
                }
                break;
            // Question results are cast without an instanceof check; on CODE 0 they open the
            // question popup titled with mSelTitle.
            case CommonPresent.GET_HELP_QUESTION_RESULT:                 //弹出 question pop
                HelpQuestion helpQuestion = (HelpQuestion) o;
                if (helpQuestion.getCODE() == 0) {
                    popShow(helpQuestion);
                }
                break;
            case CommonPresent.GET_SHARE_QUESTION_RESULT:
                ShareQuestion shareQuestion = (ShareQuestion) o;
                if (shareQuestion.getCODE() == 0) {
                    popShow(shareQuestion);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Applies the custom exit transition each time the activity finishes, whatever started the
        // finish.
        overridePendingTransition(R.anim.home_pager_enter, R.anim.four_start_exit);
    }


    /**
     * Inflates one RadioButton for each entry of mHelpListBeen. Its text is the label name and its
     * tag is the label ID, which onClick and onLongClick read back. Left padding is 0–199 px and
     * top padding 0–149 px, chosen at random to scatter the labels.
     */
    private void addViewtoFlow(Random random, boolean mIsHelp) {
        mRbCountList = null;
        mRbCountList = new ArrayList<>();
        if (mHelpListBeen != null) {
            for (int i = 0; i < mHelpListBeen.size(); i++) {
                // Inflated with no parent, so the flow layout's addView supplies the layout
                // params.
                RadioButton rbLable = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.help_rb, null);
                rbLable.setText(mHelpListBeen.get(i).getLabelName());
                rbLable.setTag(mHelpListBeen.get(i).getId());
                rbLable.setMaxLines(1);
                if (!mIsHelp) {
                    rbLable.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.shared_dian));
                } else {
                    rbLable.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.help_dian));
                }
                rbLable.setPadding(random.nextInt(200), random.nextInt(150), 0, 0);
                rbLable.setOnClickListener(this);
                rbLable.setOnLongClickListener(this);
                // Adding at index i keeps mRbCountList in the same order as the data list.
                mRbCountList.add(i, rbLable);
                mFlowLayout.addView(rbLable);
            }
        }
    }

    /**
     * Shows a top tip, and a runnable posted on mHandler dismisses it after 2000 ms. onDestroy
     * removes that runnable if the activity goes away first.
     */
    @Override
    public void loadError(String result) {
        final PopTopTipWindow popTopTipWindow = new PopTopTipWindow(this, "服务器开小差了，请稍后再试……", R.layout.activity_help);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                popTopTipWindow.dimss();
            }
        }, 2000);
    }

    /**
     * Called when a label is removed outside the flow. position must be a valid index into mSelID,
     * while the label is removed from mSelrb by its text. Only the first button in mSelRblist with
     * matching text is unchecked and dropped, and then the dots are refreshed.
     */
    @Override
    public void removeLabel(String label, int position) {
        mSelID.remove(position);
        mSelrb.remove(label);
        for (int i = 0; i < mSelRblist.size(); i++) {
            if (mSelRblist.get(i).getText().equals(label)) {
                mSelRblist.get(i).setChecked(false);
                mSelRblist.remove(i);
                break;
            }
        }
        showIvDian();
    }

    @OnClick({R.id.iv_help_search, R.id.iv_help_add, R.id.help_iv_back, R.id.help_rb, R.id.share_rb, R.id.help_rl_fl_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_help_search:
                // The screenshot is stored in SystemControl's shared holder before the search
                // screen starts.
                Bitmap helpBitmap = saveCurrentImage();
                SystemControl.getInstance().setHelpBitmap(helpBitmap);
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("isHelp", !mIsHelp);
                startActivityForResult(intent, SEARCH_ACTIVITY);
                break;
            case R.id.iv_help_add:
                Intent addIntent = new Intent(this, RaiseActivity.class);
                addIntent.putExtra("isHelp", mIsHelp);   //true:   求助页面进入.
                startActivityForResult(addIntent, RAISE_ACTIVITY);
                break;
            case R.id.help_iv_back:
                onBackPressed();
                break;
            // Switching mode reruns init(), which clears the current selection and reloads the
            // labels.
            case R.id.help_rb:
                mIsHelp = true;
                init();
                break;

            case R.id.share_rb:
                mIsHelp = false;
                init();
                break;
            case R.id.help_rl_fl_bg:

                // The order of these checks matters. On the first tap, the tag is still 1, so this
                // switch does nothing and the block below moves the tag to 2 and swaps the image.
                // On the second tap, this switch hides the overlay and stores "isHelpFirst" as
                // false.
                switch ((int) mHelpIvFirstShow.getTag()) {
                    case 2:
                        mHelpRlFlBg.setVisibility(View.GONE);
                        mHelpIvFirstShow.setVisibility(View.GONE);
                        SharedPreferences.Editor edit = mSp.edit();
                        edit.putBoolean("isHelpFirst", false);
                        edit.apply();
                        break;
                }

                if (mIsHelpFirst) {
                    switch ((int) mHelpIvFirstShow.getTag()) {
                        case 1:
                            mHelpIvFirstShow.setTag(2);
                            mHelpIvFirstShow.setImageResource(R.mipmap.ic_launcher);
                            break;
                    }
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SEARCH branch may replace the selection. The RAISE branch may let HelpActivityUtils
        // show a settings prompt, and when it returns true the method returns early and skips
        // super.onActivityResult.
        switch (requestCode) {
            case SEARCH_ACTIVITY:
                boolean hasSelection = data.getBooleanExtra("noNull", false);
                if (hasSelection) {
                    ArrayList<String> selLabel = data.getStringArrayListExtra("mSelLabel");
                    ArrayList<String> selIds = data.getStringArrayListExtra("mSelId");
                    // The returned lists become the selection, with label and ID positions paired
                    // as the search screen sent them.
                    mSelrb = selLabel;
                    mSelID = selIds;
                    //在Flow中加选中的state
                    showResultDian();
                }

                break;
            case RAISE_ACTIVITY:      //增加按钮返回
                boolean isPublished = data.getBooleanExtra("noNull", false);
                if (isPublished) {
                    if (HelpActivityUtils.instance.showPopSetting(mContext, mFkMobile, mClientToken, nakupenda, mCommonPresent)) {
                        return;
                    }
                }
                break;
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * For the first selected label (i == 0), it goes over every button, checking the ones that
     * match and unchecking the rest, which clears old checks. For each later label, it checks the
     * first match and stops. Example: selection ["A","B"] and buttons A, C, B: i=0 checks A and
     * unchecks C and B, then i=1 checks B. With an empty selection, the loops do not run and
     * existing checks stay.
     */
    private void showResultDian() {
        //根据mSelRb  用户手动判断是否是用户选中的test 并设置check
        if (mSelrb != null && mRbCountList != null) {
            for (int i = 0; i < mSelrb.size(); i++) {
                for (int j = 0; j < mRbCountList.size(); j++) {
                    String label = mRbCountList.get(j).getText().toString();
                    if (mSelrb.get(i).equals(label)) {
                        mRbCountList.get(j).setChecked(true);
                        if (i > 0) {
                            break;
                        }
                    } else {
                        if (i == 0) {
                            mRbCountList.get(j).setChecked(false);
                        }

                    }
                }
            }
            showIvDian();
        }
    }

    @Override
    public void onClick(View v) {
        if (lastView != null && lastView == v && (System.currentTimeMillis() - lastTime) < 1000) {
            if (v instanceof RadioButton) {
                ((RadioButton) v).setChecked(((RadioButton) v).isChecked() ? false : true);
                lastTime = System.currentTimeMillis();
            }
            return;
        }
        // The cast holds because addViewtoFlow gives this listener only to label RadioButtons.
        lastView = (RadioButton) v;
        isExist = false;
        String SId = v.getTag().toString();
        String label = ((RadioButton) v).getText().toString();
        // If the tapped label is in mSelrb, it is unchecked and removed from all three selection
        // lists, and the ball flies back out of the centre view. The break right after the removal
        // ends the for-each, so the list is not iterated again after it changed.
        if (mSelrb != null) {
            for (String selLabel : mSelrb) {
                if (selLabel.isEmpty()) {
                    continue;
                }
                if (selLabel.equals(label)) {
                    ((RadioButton) v).setChecked(false);
                    mSelRblist.remove((RadioButton) v);
                    // The ID is removed by value, taken from the button's tag.
                    mSelID.remove(SId);
                    mSelrb.remove(selLabel);
                    ballAnimation(v, false);
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                // The cap of 6 matches the six dots. With six labels selected, a seventh tap
                // leaves the button unchecked and shows a message.
                if (mSelrb.size() < 6) {
                    ((RadioButton) v).setChecked(true);
                    mSelRblist.add((RadioButton) v);
                    mSelrb.add(label);
                    mSelID.add(SId);//Tag  选中的标签ID
                    ballAnimation(v, true);
                } else {
                    ((RadioButton) v).setChecked(false);
                    HelpUtils.instance.showPop("最多只能保存6个标签", mContext);
                }
            }
            showIvDian();
        }
    }

    /**
     * Finds a point on screen at the horizontal centre of the label's content, on its top padding
     * edge. Example: screen x 100, width 200, paddings left 40 and right 0 give (200-0-40)/2 = 80,
     * so x = 100+40+80 = 220. The ball animates over 500 ms from that point toward the centre
     * view's pivot, or back when removing. At the same time, the centre view spins 720° over 400
     * ms, and a 50 ms settle from ±180° to 0 follows.
     */
    private void ballAnimation(View v, boolean isAdd) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int[] v_location = new int[2];
        v.getLocationInWindow(v_location);
        int padding = (v.getWidth() - v.getPaddingRight() - v.getPaddingLeft()) / 2;
        float finalDistanceX = location[0] + v.getPaddingLeft() + padding;
        float finalDistanceY = location[1] + v.getPaddingTop();

        mBallAnimationIv.setX(finalDistanceX);
        mBallAnimationIv.setY(finalDistanceY);
        mBallAnimationIv.setVisibility(View.VISIBLE);

        PropertyValuesHolder holderX;
        PropertyValuesHolder holderY;
        ObjectAnimator ra;
        ObjectAnimator last;
        if (isAdd) {
            holderX = PropertyValuesHolder.ofFloat("translationX", finalDistanceX, mShowRL.getX() + mShowRL.getPivotX());
            holderY = PropertyValuesHolder.ofFloat("translationY", finalDistanceY, mShowRL.getY() + mShowRL.getPivotY());
            ra = ObjectAnimator.ofFloat(mShowRL, "rotation", 0f, 720f);
            last = ObjectAnimator.ofFloat(mShowRL, "rotation", 180f, 0f);
        } else {
            holderX = PropertyValuesHolder.ofFloat("translationX", mShowRL.getX() + mShowRL.getPivotX(), finalDistanceX);
            holderY = PropertyValuesHolder.ofFloat("translationY", mShowRL.getY() + mShowRL.getPivotY(), finalDistanceY);
            ra = ObjectAnimator.ofFloat(mShowRL, "rotation", 720f, 0f);
            last = ObjectAnimator.ofFloat(mShowRL, "rotation", -180f, 0f);
        }

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mBallAnimationIv, holderX, holderY);
        objectAnimator.setDuration(500);
        ra.setDuration(400);
        last.setDuration(50);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        ra.setInterpolator(new AccelerateInterpolator());
        last.setInterpolator(new AccelerateInterpolator());
        final ObjectAnimator last1 = last;
        // Chains the short settle rotation so it starts only after the 400 ms spin ends.
        ra.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                last1.start();
            }
        });
        // Hides the ball again once its flight ends, so it does not remain visible at the end
        // point.
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mBallAnimationIv.setVisibility(View.GONE);
            }
        });
        ra.start();
        objectAnimator.start();
    }


    //回调Flow中标签内容
    @Override
    public boolean onLongClick(View v) {

        // mSelTitle is saved before the request because popShow reads it when the result arrives.
        // Each branch signs its own parameter map with nakupenda before calling the presenter.
        // Returning true consumes the long press, so onClick does not also toggle the label.
        if (v instanceof RadioButton) {
            if (!mIsHelp){
                mSelTitle = ((RadioButton) v).getText().toString();
                LinkedHashMap<String, String> stringObjectMap = new LinkedHashMap<>();
                stringObjectMap.put("fkMobile", mFkMobile);
                stringObjectMap.put("helpLableId",  v.getTag().toString());
                stringObjectMap.put("clientToken", mClientToken);
                String sign1 = SignUtils.getSign(nakupenda, stringObjectMap);
                mCommonPresent.queryHelpQuestion(mFkMobile,v.getTag().toString(), mClientToken,sign1);

            }else {
                mSelTitle = ((RadioButton) v).getText().toString();
                LinkedHashMap<String, String> stringObjectMap = new LinkedHashMap<>();
                stringObjectMap.put("sharesLableId",  v.getTag().toString());
                stringObjectMap.put("fkMobile", mFkMobile);
                stringObjectMap.put("clientToken", mClientToken);
                String sign1 = SignUtils.getSign(nakupenda, stringObjectMap);
                mCommonPresent.queryShareDesc(v.getTag().toString(),mFkMobile, mClientToken,sign1);
            }

        }
        return true;
    }

    /**
     * Shows the first n dots and hides the rest, where n is the selection size. Example: with 2
     * labels selected, dots 0 and 1 are visible and dots 2–5 are gone.
     */
    private void showIvDian() {
        if (mIvDian != null && mSelrb != null && mIvDian != null) {
            for (int i = 0; i < mIvDian.size(); i++) {
                if (i < mSelrb.size()) {
                    mIvDian.get(i).setVisibility(View.VISIBLE);
                } else {
                    mIvDian.get(i).setVisibility(View.GONE);
                }
            }
        }

    }


    /**
     * Enables and builds the decor root view's drawing cache and returns the cache bitmap. That
     * bitmap belongs to the view, which is why popShow copies it before use.
     */
    private Bitmap saveCurrentImage() {
        int viewW = getWindow().getDecorView().getRootView().getWidth();
        int viewH = getWindow().getDecorView().getRootView().getHeight();
        Bitmap bmp = Bitmap.createBitmap(viewW, viewH, Bitmap.Config.ARGB_8888);

        View rootview = getWindow().getDecorView().getRootView();

        rootview.setDrawingCacheEnabled(true);
        rootview.buildDrawingCache();
        return rootview.getDrawingCache();
    }

    //求助标签集合转字符串
    private String getListTranS(List<String> selID) {
        // Joins the items with commas and no trailing comma; for example, ["a","b","c"] becomes
        // "a,b,c".
        StringBuilder stringBuffer = new StringBuilder();
        for (int i = 0; i < selID.size(); i++) {
            if (i == selID.size() - 1) {
                stringBuffer.append(selID.get(i));
            } else {
                stringBuffer.append(selID.get(i) + ",");
            }
        }
        return stringBuffer.toString();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every pending post, so neither the heartbeat loop nor the tip dismissal runs on a
        // destroyed activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mIvDian = null;
        mHelpListBeen = null;
        mShareListBeen = null;
        mRbCountList = null;
        mSelRblist = null;
        mSelrb = null;
        mSelID = null;
        // Recycles the bitmaps that are held in these fields, and only when they are non-null.
        if (mHelpBitmap != null) {
            mHelpBitmap.recycle();
        }
        if (mQuestionScaledBitmap != null) {
            mQuestionScaledBitmap.recycle();
        }
    }

    /**
     * Question popup currently shown, or null; onBackPressed checks isShowing before calling
     * popDismiss.
     */
    private PopupWindow mPopQuestion;
    /**
     * mHelpBitmap is popShow's own copy of the screenshot and is recycled in onDestroy.
     */
    private Bitmap mHelpBitmap, mHelpBlurBitmap, mQuestionScaledBitmap;
    /**
     * Title for the question popup, set in onLongClick and read in popShow.
     */
    private String mSelTitle;

    /**
     * Inflates the question layout into a full-screen popup titled with mSelTitle. Its background
     * is a blurred copy of the current screen, a tap on that background closes it, and the list
     * shows the raw result object through QuestionAdapter.
     */
    private void popShow(Object o) {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.activity_question, null);
        mPopQuestion = new PopupWindow(contentView.getRootView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopQuestion.setOutsideTouchable(true);

        /**
         * 对popupwindows中的控件进行操作
         */
        final RecyclerView questionRv = (RecyclerView) contentView.findViewById(R.id.question_rv);
        final LinearLayout qustionContainer = (LinearLayout) contentView.findViewById(R.id.question_pop_ll);
        final TextView titlePop = (TextView) contentView.findViewById(R.id.pop_tv_title);

        titlePop.setText(mSelTitle);
        if(mIsHelp){

        }
        Bitmap currentImage = saveCurrentImage();
        // The screenshot is copied, because the drawing cache belongs to the root view; when the
        // capture is null, the copy is null too.
        mHelpBitmap = currentImage != null ? currentImage.copy(Bitmap.Config.ARGB_8888, false) : null;
        Bitmap scaledBitmap = FastBlurUtil.fastBlur(this, mHelpBitmap);
        qustionContainer.setBackground(new BitmapDrawable(scaledBitmap));

        qustionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popDismiss();
            }
        });

        final QuestionAdapter adapter = new QuestionAdapter(this, o);
        final LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        questionRv.setLayoutManager(manager);
        questionRv.setAdapter(adapter);

        // Shown centred with no offset, filling the window, because the popup was sized
        // MATCH_PARENT on both axes.
        mPopQuestion.showAtLocation(contentView.getRootView(), Gravity.CENTER, 0, 0);
    }


    /**
     * Requires mPopQuestion to be non-null; it is called from onBackPressed after a null check and
     * from the container click, which exists only after popShow has set the field.
     */
    private void popDismiss() {
        mPopQuestion.dismiss();
    }

    /**
     * Static nested class, so the handler itself keeps the activity only through its
     * WeakReference.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<Context> reference;
        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }
    }
}
