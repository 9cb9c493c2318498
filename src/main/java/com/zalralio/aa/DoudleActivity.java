/*
 * Hosts a four-page swipe-controlled pager of fragments driven by a bottom radio group, and layers
 * on it an app-version check, an invitation-code popup, a center "+" popup, and two broadcast
 * receivers. setUpView registers the receivers that onDestroy unregisters, and setUpData wires the
 * radio group and builds the pager. From then on, onCheckedChanged moves the pager and the
 * page-change listener re-checks the matching radio button, keeping tab and page in step both
 * ways. Register status, version-check flag and signing credentials are read from and written to
 * the application object, which decides when the popup appears and whether a version check runs.
 */
package com.zalralio.aa;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.a_messager.utils.aUtils.ViewUtil;
import com.netease.nim.uikit.session.helper.VideoMessageHelper;
import com.zalralio.R;
import com.zalralio.aa.common.beans.SharesSettleAccounts;
import com.zalralio.aa.common.ui.UnScrollViewPager;
import com.zalralio.aa.common.ui.adapter.ContentPagerAdapter;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayer;
import com.zalralio.aa.common.ui.pop.PopupManager;
import com.zalralio.aa.find.FindFragment;
import com.zalralio.aa.help.HelpFragment;
import com.zalralio.aa.share.FirstFragment;
import com.zalralio.aa.share.SubmitVideoActivity;
import com.zalralio.amessage.fragment.MessageFragment;
import com.zalralio.api.ApiManager;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.DownLoadService;
import com.zalralio.base.MyApplication;
import com.zalralio.bean.InvitationBean;
import com.zalralio.login.contract.SaveUserInfoContract;
import com.zalralio.login.presenter.SaveUserInfoPresenter;
import com.zalralio.matching.bean.AppVersionBean;
import com.zalralio.personal.fragment.MineFragment;
import com.zalralio.transfergate.FloatManager;
import com.zalralio.utils.DensityUtil;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the presenter's view for the version check, as the radio group's listener and as the
 * application's unread-message listener, all set up in setUpData.
 */
public class DoudleActivity extends BaseActivity implements SaveUserInfoContract.View, RadioGroup.OnCheckedChangeListener, MyApplication.UnReadMsgListener {

    /**
     * Also used as the key under which setUpView registers this activity with the application.
     */
    private String TAG = DoudleActivity.class.getSimpleName();
    /**
     * Nullable binding, yet onResume dereferences its background, so the layout must contain
     * rootView.
     */
    @BindView(R.id.rootView)
    @Nullable
    RelativeLayout rootView;
    @BindView(R.id.unScroll_view_pager)
    UnScrollViewPager mUnScrollViewPager;
    @BindView(R.id.tab_share)
    RadioButton mTabShare;
    @BindView(R.id.tab_help)
    RadioButton mTabHelp;
    @BindView(R.id.tab_message)
    RadioButton mTabMessage;
    @BindView(R.id.tab_my)
    RadioButton mTabMy;

    private MsgReceiver msgReceiver;
    private SharesSettleAccountsReceiver receiver;

    /**
     * Copied from the application on every window-focus gain; 0 to 4 opens the invitation popup,
     * and skip or a successful code sets 6.
     */
    private int mRegisterStatue;

    /**
     * Time of the last back press that showed the exit toast; compared against the next press in
     * onBackPressed.
     */
    private long firstTime = 0;
    /**
     * Set while building the update dialog and read by onClickListener to decide whether
     * confirming also calls destoryActivity.
     */
    private boolean isForcedUpdating = false;
    @Nullable
    @BindView(R.id.tab_rg_menu)
    public RadioGroup mTabRgMenu;
    private ViewGroup mRootView;
    public FindFragment mFindFragment;
    public ContentPagerAdapter mAdapter;
    private HelpFragment mHelpFragment;
    private FirstFragment mShareFragment;

    /**
     * Created with the activity and used by onResume to post message 5; the handler only holds a
     * weak reference to the activity.
     */
    private MyHandler mMyHandler = new MyHandler(this);
    private MessageFragment messageFragment;
    private MineFragment mineFragment;
    protected FloatManager floatManager;
    /**
     * Replaced on every accepted center-button click; message 5 in MyHandler calls into it only
     * while mSelVideoPop is set.
     */
    public PopupManager mPopupManager;
    /**
     * Non-null only while the center popup is open: returnPop stores it and dismissPop clears it.
     */
    private PopupWindow mSelVideoPop;
    private Dialog dialog;
    private VideoMessageHelper mHelper;
    private ViewGroup.LayoutParams layoutParams;
    private TextView tvNetworkState;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While MyApplication.canScroll is false, returning true consumes every touch before any
        // child view sees it.
        if (!MyApplication.canScroll){
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @OnClick({R.id.iv_center_call})
    public void onViewClicked(View view) {
        // Only the center "+" icon is bound here.
        switch (view.getId()) {
            case R.id.iv_center_call://点击中间+号,弹出dialog

                // Debounce of 1000 ms, with mLastClickTime updated only when a popup opens: taps
                // at 5000, 5600 and 6100 ms open at 5000, ignore 5600 (600 ms), and open again at
                // 6100 (1100 ms).
                if (System.currentTimeMillis() - mLastClickTime > 1000) {
                    mPopupManager = new PopupManager(this);
                    mPopupManager.showCenterIcon(this, new PopupManager.ReturnPopListener() {
                        @Override
                        public void returnPop(PopupWindow pop) {
                            mSelVideoPop = pop;
                        }

                        @Override
                        public void dismissPop() {
                            mSelVideoPop = null;
                            // On dismiss, the status bar style is restored for the visible page:
                            // pages 0 and 1 go full screen, pages 2 and 3 get the white status
                            // bar, and page 0 also re-runs the share fragment's onResume.
                            switch (mUnScrollViewPager.getCurrentItem()) {
                                case 0:
                                    mShareFragment.onResume();
                                    HelpUtils.fullScreen(DoudleActivity.this);
                                    break;
                                case 1:
                                    HelpUtils.fullScreen(DoudleActivity.this);
                                    break;
                                case 2:
                                case 3:
                                    HelpUtils.setWhiteStatusBar(DoudleActivity.this);
                                    break;
                            }
                        }
                    });
                    mLastClickTime = System.currentTimeMillis();

                }
                break;
        }
    }

    /**
     * Read and written only by onViewClicked's debounce.
     */
    private long mLastClickTime = 0;


    /**
     * Static with a WeakReference so a delayed message left in the queue does not keep a finished
     * activity reachable; messages are dropped once the reference is cleared.
     */
    private static class MyHandler extends Handler {
        private WeakReference<Activity> mActivityWeakReference;

        public MyHandler(Activity activity) {
            this.mActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            DoudleActivity doudleActivity = (DoudleActivity) mActivityWeakReference.get();
            if (doudleActivity != null) {
                // Values 0 to 3 click the matching tab, which goes through onCheckedChanged like a
                // user tap; 5, posted from onResume, starts the popup's video only while the
                // center popup is open.
                switch (msg.what) {
                    case CHECK_RADIO_BUTTON:
                        doudleActivity.mTabShare.performClick();
                        break;
                    case 1:
                        doudleActivity.mTabHelp.performClick();
                        break;
                    case 2:
                        doudleActivity.mTabMessage.performClick();
                        break;
                    case 3:
                        doudleActivity.mTabMy.performClick();
                        break;
                    case 5:
                        if (doudleActivity.mSelVideoPop != null && doudleActivity.mPopupManager != null) {
                            doudleActivity.mPopupManager.startPositionVideo();
                        }
                        break;
                }
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Unregisters both receivers from setUpView, which must have run or unregisterReceiver throws,
     * then drops fragment and presenter references.
     */
    @Override
    protected void onDestroy() {
        Log.e(TAG, "onDestroy: ");
        super.onDestroy();
        unregisterReceiver(msgReceiver);
        unregisterReceiver(receiver);
        mUnScrollViewPager = null;
        mAdapter = null;
        mineFragment = null;
        messageFragment = null;
        mShareFragment = null;
        mFindFragment = null;

        saveUserInfoPresenter = null;
        mPopupWindow = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every player is released whenever the activity leaves the foreground, so no video keeps
        // playing behind another screen.
        JZVideoPlayer.releaseAllVideos();
        Log.e("Atest", "releaseAllVideos    onPause:  + DoudleActivity");
    }

    @Override
    public void notifyDataSetChanged(int operationId, Object data) {
        // Only operationId 2, the version-check result requested in registerAppUpdateInfo, is
        // handled; other ids are ignored.
        switch (operationId) {
            case 2:
                AppVersionBean appVersionBean = (AppVersionBean) data;
                Log.e(TAG, "版本信息  code=" + appVersionBean.getCODE());
                Log.e(TAG, "版本信息  msg=" + appVersionBean.getMSG());
                if (appVersionBean.getCODE() == 0) {
                    try {
                        // Versions are compared as plain strings, so any difference prompts,
                        // including an older server value: "1.2.0" against installed "1.2" still
                        // shows the dialog.
                        String dataVersionNo = appVersionBean.getDATA().getAppconfig().getVersionNo();
                        PackageManager packageManager = this.getPackageManager();
                        PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
                        String version = packageInfo.versionName;
                        if (!dataVersionNo.equals(version)) {
                            // "0" marks an optional update and "1" a forced one; the fourth
                            // argument to createMsgDialog is passed as "1" and "0" respectively.
                            if (appVersionBean.getDATA().getIsForcedUpdating().equals("0")) {
                                isForcedUpdating = false;
                                dialog = BaseActivity.createMsgDialog(this, "提示", "检测到APP新版本，请下载更新", "1", onClickListener);
                            } else if (appVersionBean.getDATA().getIsForcedUpdating().equals("1")) {
                                isForcedUpdating = true;
                                dialog = BaseActivity.createMsgDialog(this, "提示", "检测到APP新版本，请下载更新", "0", onClickListener);
                            }
                            dialog.show();
                        }
                    } catch (Exception e) {
                        // Any failure here, such as getPackageInfo throwing or a missing field, is
                        // only logged and no dialog is shown.
                        Log.e(TAG, "Exception:" + e);
                    }

                } else if (appVersionBean.getCODE() == 10025 || appVersionBean.getCODE() == 10005) {
                    // Codes 10025 and 10005 end the app through HelpUtils.appExit instead of
                    // showing any prompt.
                    HelpUtils.appExit(MyApplication.getContext());
                }
                break;

        }
    }

    /**
     * Shared by both buttons of the update dialog: yes starts DownLoadService and, for a forced
     * update, also calls destoryActivity on the application; no only dismisses.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_yes:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Intent i = new Intent(DoudleActivity.this, DownLoadService.class);
                    startService(i);
                    if (isForcedUpdating) {
                        ((MyApplication) getApplication()).destoryActivity();
                    }
                    break;
                case R.id.btn_no:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Last accepted tap on the popup's submit text, used for a 500 ms debounce.
     */
    private long lastTime = 0;


    @Override
    public void onBackPressed() {
        // The video player gets the back press first; only when backPress returns false does the
        // double-press exit apply.
        if (!JZVideoPlayer.backPress()) {
            long secondTime = System.currentTimeMillis();
            // Press at 10000 ms shows the toast; a second press at 11200 ms (1200 ms later)
            // finishes, while one at 12000 ms (2000 ms later) only shows the toast again and
            // restarts the window.
            if (secondTime - firstTime > 1500) {//如果两次按键时间间隔大于1500毫秒，则不退出
                Toast.makeText(MyApplication.getContext(), "再按一次退出", Toast.LENGTH_LONG).show();
                firstTime = secondTime;//更新firstTime

            } else {//两次按键间隔不超过1500毫秒时，退出应用
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode and resultCode are switched independently, so one result can reach both the
        // video helper and a fragment.
        switch (requestCode) {
            case 450:
                if (mHelper != null) {
                    mHelper.onGetLocalVideoResult(data);
                }
                break;
        }

        // 403 and 453 go to whichever page is visible, with 0 or 1 as the fragment's flag; page 2
        // receives neither, and page 3 only gets 403, even with null data.
        switch (resultCode) {
            case 403:
                int item2 = mUnScrollViewPager.getCurrentItem();
                switch (item2) {
                    case 0:
                        if (data != null && mShareFragment != null) {
                            mShareFragment.onResult(data, 0);
                        }
                        break;
                    case 1:
                        if (data != null && mFindFragment != null) {
                            mFindFragment.onResult(data, 0);
                        }
                        break;
                    case 3:
                        if (mineFragment != null) {
                            mineFragment.onResult(data);
                        }
                        break;
                }

                break;

            case 453: {
                int current = mUnScrollViewPager.getCurrentItem();
                switch (current) {
                    case 0:
                        if (data != null && mShareFragment != null) {
                            mShareFragment.onResult(data, 1);
                        }
                        break;
                    case 1:

                        if (data != null && mFindFragment != null) {
                            mFindFragment.onResult(data, 1);
                        }
                        break;
                }

            }
            break;
        }


    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab maps to a page index 0 to 3 with animation off; the share tab blocks swiping
        // and keeps players running, while every other tab allows swiping and releases all videos.
        switch (checkedId) {
            case R.id.tab_share:
                HelpUtils.fullScreen(this);
                mUnScrollViewPager.setCurrentItem(0, false);
                mUnScrollViewPager.setScrollable(false);
                break;
            case R.id.tab_help:
                mUnScrollViewPager.setScrollable(true);
                JZVideoPlayer.releaseAllVideos();
                HelpUtils.setWhiteStatusBar(this);
                mUnScrollViewPager.setCurrentItem(1, false);
                break;
            case R.id.tab_message:
                mUnScrollViewPager.setScrollable(true);
                JZVideoPlayer.releaseAllVideos();
                HelpUtils.setWhiteStatusBar(this);
                mUnScrollViewPager.setCurrentItem(2, false);
                // Opening the message tab hides the unread badge that hasUnReadChange shows.
                tvUnreadMsg.setVisibility(View.GONE);
                break;
            case R.id.tab_my:
                mUnScrollViewPager.setScrollable(true);
                JZVideoPlayer.releaseAllVideos();
                HelpUtils.fullScreen(this);
                mUnScrollViewPager.setCurrentItem(3, false);
                break;
        }
    }

    @Override
    protected int statusBarColor() {
        return R.color.translate;
    }

    /**
     * Returns 0 to BaseActivity for the float view state.
     */
    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_doudle;
    }

    @Override
    protected void setUpView() {
        ((MyApplication) getApplication()).addDestoryActivity(TAG, DoudleActivity.this);
        msgReceiver = new MsgReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zalralio.UP_VIDEO_SERVICE");
        // No permission is required of senders for the upload-progress action handled by
        // MsgReceiver.
        registerReceiver(msgReceiver, filter);

        receiver = new SharesSettleAccountsReceiver();
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("com.show.myself.page");
        filter1.addAction("com.zalralio.shareSettleAccounts");
        // Unlike msgReceiver, this one only accepts broadcasts from senders holding
        // MyApplication.BROADCAST_PERMISSION.
        registerReceiver(receiver, filter1, MyApplication.BROADCAST_PERMISSION, null);

    }

    //设置状态栏的文字颜色
    private void initStatusBar() {
        HelpUtils.setWhiteStatusBar(this);
        mRootView = (ViewGroup) this.findViewById(android.R.id.content);
        // Top padding is the status bar height plus 50 px, passed through DensityUtil.px2dip; a 72
        // px bar gives px2dip of 122.
        mRootView.setPadding(0, DensityUtil.px2dip(this, HelpUtils.getStatusBarHeight(this) + 50), 0, 0);

    }


    @Override
    protected void setUpData() {
        ((MyApplication) getApplication()).setIsFirstLoad(false);
        // Registered before the pager exists, so an early unread change only affects tvUnreadMsg.
        MyApplication.getInstance().setUnReadMsgListener(this);
        // Version check runs at most once per successful send, because registerAppUpdateInfo sets
        // the flag true only after a request is made.
        if (!((MyApplication) DoudleActivity.this.getApplication()).isHasCheckAppVersion()) {
            registerAppUpdateInfo();
        }
        // Listener is attached before setChecked so that checking the share tab, if not already
        // checked, runs onCheckedChanged.
        mTabRgMenu.setOnCheckedChangeListener(this);
        mTabShare.setChecked(true);
        initViewPager();

    }

    public static final int DELAY_MILLIS = 300;
    /**
     * Equals the share tab's message value in MyHandler, matching page index 0.
     */
    public static final int CHECK_RADIO_BUTTON = 0;

    private SaveUserInfoPresenter saveUserInfoPresenter;

    /**
     * Sends the signed version-check request; the reply returns through notifyDataSetChanged with
     * operationId 2.
     */
    private void registerAppUpdateInfo() {
        try {
            saveUserInfoPresenter = new SaveUserInfoPresenter(this);
            PackageManager packageManager = this.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            String versionNo = versionName;
            String mFkMobile = ((MyApplication) getApplication()).getUserMobile();
            String mMobilePlatform = "android";
            String mClientToken = ((MyApplication) getApplication()).getClientToken();
            String mNakupenda = ((MyApplication) getApplication()).getNakupenda();

            // Skipped when mobile, token or nakupenda is empty, and the flag is then left false so
            // a later setUpData tries again; a null from any getter throws and is caught below.
            if (!mFkMobile.equals("") && !mClientToken.equals("") && !mNakupenda.equals("")) {
                // LinkedHashMap keeps insertion order, so getSign receives fkMobile, versionNo,
                // mobilePlatform and clientToken in that order.
                LinkedHashMap<String, String> combinedParamsAndSign = new LinkedHashMap<>();
                combinedParamsAndSign.put("fkMobile", mFkMobile);
                combinedParamsAndSign.put("versionNo", versionNo);
                combinedParamsAndSign.put("mobilePlatform", mMobilePlatform);
                combinedParamsAndSign.put("clientToken", mClientToken);


                String sign = SignUtils.getSign(mNakupenda, combinedParamsAndSign);

                saveUserInfoPresenter.queryUpdatingData(mFkMobile, versionNo, mMobilePlatform, mClientToken, sign);

                ((MyApplication) getApplication()).setHasCheckAppVersion(true);

            } else {

                ((MyApplication) getApplication()).setHasCheckAppVersion(false);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception" + e);
        }

    }

    private void initViewPager() {
        List<Fragment> fragments = initFragments();
        mUnScrollViewPager.setScrollable(true);
        // A limit of 3 with four pages keeps every fragment alive while switching tabs.
        mUnScrollViewPager.setOffscreenPageLimit(3);
        mAdapter = new ContentPagerAdapter(getSupportFragmentManager(), fragments);
        mUnScrollViewPager.setAdapter(mAdapter);

        //页面切换时同步底部菜单的选中状态
        mUnScrollViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gets a transparent menu background and every other page a white one.
                if (position == 0) {
                    mTabRgMenu.setBackgroundResource(R.color.translate);
                } else {
                    mTabRgMenu.setBackgroundResource(R.color.white);
                }
                ((RadioButton) mTabRgMenu.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Five fragments are created but only four go into the pager; list order fixes page indices: 0
     * share, 1 find, 2 message, 3 mine.
     */
    private List<Fragment> initFragments() {
        List<Fragment> fragments = new ArrayList<>();
        mShareFragment = new FirstFragment();
        mHelpFragment = new HelpFragment();
        messageFragment = new MessageFragment();
        mineFragment = new MineFragment();
        mFindFragment = new FindFragment();

        fragments.add(mShareFragment);
        fragments.add(mFindFragment);
        fragments.add(messageFragment);
        fragments.add(mineFragment);

        return fragments;
    }

    private View mPopup;
    private TextView mPopTextView;
    private EditText mPopupEditText;
    private LinearLayout mPopLinearLayout;
    private RelativeLayout mLoadingPb;
    private ImageView mIvAnimation;
    private TextView mPopStatusTv;
    private TextView mTextTiao;//跳过
    /**
     * Public tab index that nothing in this class reads or writes.
     */
    public int mCuurTab = 0;
    private PopupWindow mPopupWindow;
    /**
     * Hides the bottom menu while the soft keyboard is judged to be open and shows it otherwise.
     */
    ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            //判断窗口可见区域大小
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = wm.getDefaultDisplay().getWidth(); //获取屏幕宽度
            int screenHeight = wm.getDefaultDisplay().getHeight(); //获取屏幕高度

            Rect r = new Rect();
            /**
             * decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView。
             * 通过decorView获取到程序显示的区域，包括标题栏，但不包括状态栏。
             */
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            //计算差值
            int diff = screenHeight - (r.bottom - r.top);
            // Screen 1920 px with a visible frame of 1000 px gives diff 920 > 640, so the menu is
            // hidden; a 1850 px frame gives diff 70 and the menu shows.
            boolean isKeyboardShowing = diff > (screenHeight / 3); //一般最小输入法高度 大于 屏幕高度/3
            if (isKeyboardShowing) {
                RadioGroup radioGroup = (RadioGroup) findViewById(R.id.tab_rg_menu);
                radioGroup.setVisibility(View.GONE);

            } else {
                RadioGroup radioGroup = (RadioGroup) findViewById(R.id.tab_rg_menu);
                radioGroup.setVisibility(View.VISIBLE);

            }
        }
    };

    /**
     * Builds a full-screen, focusable invitation-code popup; isShow decides whether the skip link
     * appears, and both the link and the submit path change application state to stop it
     * reappearing.
     */
    private void mShowPopup(boolean isShow) {

        setFloatDisplayInviteCode(true);

        mPopup = getLayoutInflater().inflate(R.layout.popup_window_invitation, null);
        mPopupWindow = new PopupWindow(mPopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        // Outside touches do not dismiss it, so only skip or an accepted code closes the popup.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mPopupWindow.showAtLocation(mPopup.getRootView(), Gravity.CENTER, 0, 0);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field lets onWindowFocusChanged open a fresh popup later if the
                // register status is still 0 to 4.
                mPopupWindow = null;
            }
        });

        // Toggles the soft keyboard right after showing, with HIDE_NOT_ALWAYS as the hide flag.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        mPopTextView = (TextView) mPopup.findViewById(R.id.popup_window_text_view);
        mPopupEditText = (EditText) mPopup.findViewById(R.id.pop_up_window_edit_text);
        mPopLinearLayout = (LinearLayout) mPopup.findViewById(R.id.pop_linearLayout);
        mLoadingPb = (RelativeLayout) mPopup.findViewById(R.id.loading_pb);
        mIvAnimation = (ImageView) mPopup.findViewById(R.id.iv_animation);
        mPopStatusTv = (TextView) mPopup.findViewById(R.id.status_tv);
        mTextTiao = (TextView) mPopup.findViewById(R.id.textView3);
        if (isShow) {
            mTextTiao.setVisibility(View.VISIBLE);
        } else {
            mTextTiao.setVisibility(View.GONE);
        }
        mTextTiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping does the same bookkeeping as an accepted code (status 6, invitation
                // flag off, float view restored) but sends nothing to the server.
                if (mPopupWindow != null) {
                    setFloatDisplayInviteCode(false);
                    MyApplication.getInstance().setShowInvitation(false);
                    MyApplication.getInstance().setRegisterStatue(6);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mPopup.getWindowToken(), 0);
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
            }
        });

        mPopTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - lastTime > 500) {
                    String text = mPopupEditText.getText().toString();
                    // Non-empty text shows progress, hides the keyboard, signs and sends; empty
                    // text only plays the error animation, and the field is cleared either way.
                    if (text.length() >= 1)
                    {
                        showPb();
                        hideInput(mPopup);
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
                    // Touching the field resets the button text and background from the error
                    // state set by mStartErrorAnimation.
                    mPopTextView.setText("走你！");
                    mPopTextView.setBackgroundResource(R.drawable.popup_window_text_view);
                    return false;
                }
            });
            mPopupEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Keyboard "done" mirrors the submit button but signs before the length check,
                    // skips the debounce and keeps the keyboard open; returning false leaves
                    // default IME handling in place.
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

    //显示填写邀请码dialog
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Rechecked on every focus change: status 3 opens the popup with skip visible, while 6 or
        // -1 opens nothing, and an open popup is never duplicated.
        mRegisterStatue = MyApplication.getInstance().getRegisterStatue();
        if (mRegisterStatue >= 0 && mRegisterStatue <= 4 && mPopupWindow == null) {
            mShowPopup(true);
        }
    }

    //当显示邀请码时
    public void setFloatDisplayInviteCode(boolean isDisplayInvite) {
        // floatManager is not assigned in this class, so the call does nothing until something
        // sets it.
        if (floatManager != null) {
            floatManager.setDisplayInviteCode(isDisplayInvite);
        }
    }

    /**
     * Written by mEncrypt and read by getData, so mEncrypt must run before each send.
     */
    private String mFkMobile;
    private String mClientToken;
    private String nakupenda;
    private String mSign;

    //签名
    private void mEncrypt(String text) {
        // Credentials are read fresh per submission, and the sign covers fkMobile, invitationCode
        // and clientToken in insertion order, keyed with nakupenda.
        mFkMobile = ((MyApplication) getApplication()).getUserMobile();
        mClientToken = ((MyApplication) getApplication()).getClientToken();
        nakupenda = ((MyApplication) getApplication()).getNakupenda();
        LinkedHashMap<String, String> combined = new LinkedHashMap<>();
        combined.put("fkMobile", mFkMobile);
        combined.put("invitationCode", text);
        combined.put("clientToken", mClientToken);
        mSign = SignUtils.getSign(nakupenda, combined);
    }

    // 发起网络访问
    private void getData(String mFkMobile, String invitationCode, String mClientToken, String mSign) {
        // Request runs on an IO thread; getResult or loadError then runs on the main thread, where
        // touching views is allowed.
        ApiManager apiInstance = ApiManager.getApiInstance();
        apiInstance.getGankApiService().setInvitation(mFkMobile, invitationCode, mClientToken, mSign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1<InvitationBean>) this::getResult, this::loadError);
    }

    // 成功返回
    private void getResult(InvitationBean ivbean) {
        // Both code 0 and code 10014 count as accepted, but the popup is closed only if it is
        // still open; any other code triggers the error animation.
        if ((ivbean.getCODE() == 0) || (ivbean.getCODE() == 10014)) {
            if (mPopupWindow != null) {
                setFloatDisplayInviteCode(false);
                MyApplication.getInstance().setShowInvitation(false);
                MyApplication.getInstance().setRegisterStatue(6);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mPopup.getWindowToken(), 0);
                mPopupWindow.dismiss();
                mPopupWindow = null;
                hidePb();
                PopupManager popupManager = new PopupManager(MyApplication.getContext());
                // A new PopupManager on the application context shows the follow-up animation
                // after the popup closes.
                popupManager.showMotion();
            }
        } else
            mStartErrorAnimation();

    }

    //请求失败
    final void loadError(Throwable throwable) {
        // Network failures hide progress and shake the field but keep the entered code cleared and
        // the popup open.
        if (mPopupEditText != null) {
            hidePb();
            ViewUtil.leftAndRight(mPopupEditText, 5).start();
        }
    }

    //显示加载进度
    public void showPb() {
        mLoadingPb.setVisibility(View.VISIBLE);
        // Requires iv_animation to have an AnimationDrawable background; any other drawable makes
        // the cast throw.
        AnimationDrawable animationDrawable = (AnimationDrawable) mIvAnimation.getBackground();
        animationDrawable.start();
    }

    //隐藏加载进度
    public void hidePb() {
        mLoadingPb.setVisibility(View.GONE);
        AnimationDrawable animationDrawable = (AnimationDrawable) mIvAnimation.getBackground();
        animationDrawable.stop();
    }

    //激励码错误提示
    private void mStartErrorAnimation() {
        // Stops the loading animation first so the error text and shake are visible.
        hidePb();
        mPopTextView.setText("输错啦！");
        mPopTextView.setBackgroundResource(R.drawable.popup_window_error_view);
        ViewUtil.leftAndRight(mPopupEditText, 5).start();
    }


    private void hideInput(View parent) {
        InputMethodManager imm = (InputMethodManager) getSystemService(DoudleActivity.this.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(parent.getWindowToken(), 0);
    }
    @Override
    protected void onResume() {
        Log.e("生命周期", "activity的onResume ");
        super.onResume();
        // Resets the root background to full opacity on each resume.
        rootView.getBackground().setAlpha(255);
        if (mineFragment != null)
            mineFragment.requestData();
        // The share fragment is told whether it is the visible page, so it can decide about
        // playing.
        if (mUnScrollViewPager.getCurrentItem() == 0) {
            mShareFragment.setOnResume(true);
        } else {
            mShareFragment.setOnResume(false);
        }
        //定时
        mMyHandler.sendEmptyMessageDelayed(5, 50);

    }

    public class MsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, Intent intent) {
            // Missing extra reads as 0; only 2 (published) and -1 (upload failed) show a toast,
            // and other progress values are only logged.
            Double progress = intent.getDoubleExtra("progress", 0);
            Log.e("progress", "onReceive: " + progress);
            if (progress == 2) {

                Toast toast = Toast.makeText(context, "视频发布成功", Toast.LENGTH_LONG);
                toast.show();
            } else if (progress == -1) {

                Toast toast = Toast.makeText(context, "上传失败", Toast.LENGTH_LONG);
                toast.show();
            }


        }
    }

    @BindView(R.id.tv_unread_msg)
    TextView tvUnreadMsg;

    /**
     * Only this two-argument overload is emptied and super is not called; the one-argument
     * onSaveInstanceState is left to BaseActivity.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // 不保存状态
    }
    @Override
    public void hasUnReadChange(boolean hadUnReadMsg) {
        // onCheckedChanged also hides the badge when the message tab opens, independently of this
        // callback.
        if (hadUnReadMsg) {
            Log.e(TAG, "555555");
            tvUnreadMsg.setVisibility(View.VISIBLE);
        } else {
            Log.e(TAG, "666666");
            tvUnreadMsg.setVisibility(View.GONE);
        }
    }

    /**
     * For the settle action it shows a result popup, and that popup's callback opens
     * SubmitVideoActivity with the same channelld and isHelper extras.
     */
    public class SharesSettleAccountsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();
            // Requires the sharesSettleAccounts extra for this action; a missing one makes
            // getRewardCoin throw.
            if (intent.getAction().equals("com.zalralio.shareSettleAccounts")) {
                SharesSettleAccounts.DATABean.ResultDataBean settleResult = (SharesSettleAccounts.DATABean.ResultDataBean) intent.getSerializableExtra("sharesSettleAccounts");
                int RewardCoin = settleResult.getRewardCoin();
                int SurplusCoin = settleResult.getSurplusCoin();
                // Cost is reward minus surplus: reward 100 and surplus 30 gives 70, shown together
                // with the surplus of 30.
                int costCoin = RewardCoin - SurplusCoin;

                String  channelld = intent.getStringExtra("channelld");

                PopupManager popupManager = new PopupManager(MyApplication.getContext());
                popupManager.showUpdataHelpState(intent.getBooleanExtra("isHelper", false), String.valueOf(costCoin), String.valueOf(SurplusCoin), String.valueOf(settleResult.getFkHelpId()), channelld, new PopupManager.PopCallBackListener() {
                    @Override
                    public void popResult(int notify) {
                        Intent intent1 = new Intent(DoudleActivity.this,SubmitVideoActivity.class);
                        intent1.putExtra("channelld",channelld);
                        intent1.putExtra("isHelper",intent.getBooleanExtra("isHelper", false));
                        startActivity(intent1);
                    }
                });
            } else if (action.equals("com.show.myself.page")) {

            }
        }
    }
}
