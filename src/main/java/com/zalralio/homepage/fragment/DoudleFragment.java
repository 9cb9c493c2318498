/*
 * Hosts a four-page home screen in which a bottom radio group of tabs drives a non-swipeable view
 * pager holding the first-page, find, message and mine child fragments, and page changes re-check
 * the matching tab so the two stay in sync. The message and mine tabs send users with an empty
 * user UUID to login and roll the checked tab back to the page still shown. initData registers two
 * broadcast receivers, which onDestroy unregisters, listens for unread-message changes, and may
 * send a signed version query whose result can show an update dialog that starts a download
 * service. Activity results and broadcasts are routed to whichever child fragment the pager
 * currently shows, and an optional listener is told the selected tab index.
 */
package com.zalralio.homepage.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nim.uikit.session.helper.VideoMessageHelper;
import com.zalralio.R;
import com.zalralio.aa.common.beans.SharesSettleAccounts;
import com.zalralio.aa.common.ui.UnScrollViewPager;
import com.zalralio.aa.common.ui.adapter.ContentPagerAdapter;
import com.zalralio.aa.common.ui.jiaozivideo.JZVideoPlayer;
import com.zalralio.aa.common.ui.pop.PopupManager;
import com.zalralio.aa.find.FindFragment;
import com.zalralio.aa.help.HelpFragment;
import com.zalralio.aa.media.SelVideoActivity;
import com.zalralio.aa.share.FirstPagerFragment;
import com.zalralio.aa.share.SubmitVideoActivity;
import com.zalralio.amessage.fragment.MessageFragment;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.BaseFragment;
import com.zalralio.base.DownLoadService;
import com.zalralio.base.MyApplication;
import com.zalralio.find.activity.FindDetailActivity;
import com.zalralio.login.activity.MultipleLoginActivity;
import com.zalralio.login.contract.SaveUserInfoContract;
import com.zalralio.login.presenter.SaveUserInfoPresenter;
import com.zalralio.matching.bean.AppVersionBean;
import com.zalralio.personal.fragment.MineFragment;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as the presenter's view for version results, the tab group's checked-change listener and
 * the application's unread-message listener registered in initData.
 */
public class DoudleFragment extends BaseFragment implements SaveUserInfoContract.View, RadioGroup.OnCheckedChangeListener, MyApplication.UnReadMsgListener {
    private View view;
    private String TAG = DoudleFragment.class.getSimpleName();
    @BindView(R.id.tv_unread_msg)
    TextView tvUnreadMsg;
    private SaveUserInfoPresenter saveUserInfoPresenter;
    private long firstTime = 0;
    // App是否需要强制升级
    private boolean isForcedUpdating = false;
    private ViewGroup.LayoutParams layoutParams;
    /**
     * Last update dialog built in notifyDataSetChanged; both dialog buttons dismiss it only while
     * it is still showing.
     */
    private Dialog dialog;
    @BindView(R.id.tab_share)
    RadioButton mTabShare;
    @BindView(R.id.tab_help)
    RadioButton mTabHelp;
    @BindView(R.id.tab_message)
    RadioButton mTabMessage;
    @BindView(R.id.tab_my)
    RadioButton mTabMy;
    @BindView(R.id.unScroll_view_pager)
    UnScrollViewPager mUnScrollViewPager;
    /**
     * Bound as optional, so the binder leaves this null when the layout lacks the view.
     */
    @Nullable
    @BindView(R.id.rootView)
    RelativeLayout rootView;

    /**
     * Bound as optional, but initData, onPageSelected and restoreCheckedTab use it without a null
     * check, so the layout must contain it.
     */
    @Nullable
    @BindView(R.id.tab_rg_menu)
    public RadioGroup mTabRgMenu;

    public ContentPagerAdapter mAdapter;

    private MessageFragment messageFragment;
    public FindFragment mFindFragment;
    private MineFragment mineFragment;
    private FirstPagerFragment mFirstPagerFragment;
    private ViewGroup mRootView;


    /**
     * Holds this fragment only weakly, so messages still queued on it do not keep the fragment
     * reachable.
     */
    private MyHandler mMyHandler;
    public int mCuurTab = 0;


    private MsgReceiver msgReceiver;
    private SharesSettleAccountsReceiver receiver;
    private TextView tvNetworkState;


    private VideoMessageHelper mHelper;
    private PopupWindow mSelVideoPop;
    public PopupManager mPopupManager;
    private HelpFragment mHelpFragment;
    /**
     * Time of the last accepted center-button click, used for the one-second click guard in
     * onViewClicked.
     */
    private long mLastClickTime;

    /**
     * When false, onResume returns before its start/stop video logic; only setOnResume changes it.
     */
    private boolean mIsResumeStart = true;

    public void setOnResume(boolean isResume){

        mIsResumeStart = isResume;
    }

    public DoudleFragment() {
        mMyHandler = new MyHandler(this);
    }

    @Override
    public void onResume() {

        super.onResume();

        if(!mIsResumeStart){
            return;
        }
        // The first page's video may only play while page 0 is shown; on any other page the first
        // page is told not to start and every player is released.
        if(mFirstPagerFragment != null && mUnScrollViewPager != null){
            if(mUnScrollViewPager != null && mUnScrollViewPager.getCurrentItem() == 0){
                mFirstPagerFragment.setNeedStartVideo(true);
            }else{
                mFirstPagerFragment.setNeedStartVideo(false);
                JZVideoPlayer.releaseAllVideos();
            }
        }
    }


    /**
     * Requires initViewPager to have run, because mFirstPagerFragment is null before that and
     * again after onDestroy.
     */
    public void startVideo(){

        mFirstPagerFragment.startVideo(false ,true);
    }


    @Override
    protected View initView() {
        // Inflated with no parent, so layout attributes on the layout's root element are not
        // resolved against a container at this point.
        view = LayoutInflater.from(getContext()).inflate(R.layout.activity_doudle, null);
        return view;
    }

    /**
     * Order matters: the tab listener is attached before mTabShare is checked, so the check runs
     * the share branch of onCheckedChanged right away; initViewPager has not run yet, so
     * mFirstPagerFragment is still null and that branch's first-page calls are skipped.
     */
    @Override
    protected void initData() {



        msgReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zalralio.UP_VIDEO_SERVICE");
        intentFilter.addAction("com.zalralio.seektoposone");
        // Both receivers are registered on the host activity and must be unregistered on the same
        // activity, which onDestroy does.
        getActivity().registerReceiver(msgReceiver, intentFilter);

        receiver = new SharesSettleAccountsReceiver();
        IntentFilter sharesFilter = new IntentFilter();
        sharesFilter.addAction("com.show.myself.page");
        sharesFilter.addAction("com.zalralio.shareSettleAccounts");
        // Registered with the application's broadcast permission, so only broadcasts from senders
        // holding that permission are delivered to this receiver.
        getActivity().registerReceiver(receiver, sharesFilter, MyApplication.BROADCAST_PERMISSION, null);

        MyApplication.getInstance().setUnReadMsgListener(this);
        // registerAppUpdateInfo sets the flag true only when the query is actually sent; an empty
        // mobile, token or nakupenda sets it false, so a later initData tries again.
        if (!MyApplication.getInstance().isHasCheckAppVersion()) {
            registerAppUpdateInfo();
        }

        mTabRgMenu.setOnCheckedChangeListener(this);
        mTabShare.setChecked(true);
        initViewPager();


    }

    /**
     * Swiping starts disabled because page 0 is selected first; onCheckedChanged enables it on the
     * other tabs. With four pages and an offscreen limit of 3, every page stays within reach of
     * the current one (from page 0, pages 1 to 3; from page 3, pages 0 to 2), so no child fragment
     * is torn down when tabs switch.
     */
    private void initViewPager() {

        List<Fragment> fragments = initFragments();
        setCommonScroll(false);
        mUnScrollViewPager.setOffscreenPageLimit(3);
        mAdapter = new ContentPagerAdapter(getChildFragmentManager(), fragments);
        mUnScrollViewPager.setAdapter(mAdapter);
        mUnScrollViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


                // Page 0 gets a translucent tab bar and every other page a white one.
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
     * 初始化fragment
     */
    private List<Fragment> initFragments() {
        // List order fixes the page indexes that onCheckedChanged, onActivityResult and
        // MsgReceiver hard-code: 0 first page, 1 find, 2 message, 3 mine. The tab_help button
        // selects index 1, which holds mFindFragment.
        List<Fragment> fragments = new ArrayList<>();
        mFirstPagerFragment = new FirstPagerFragment();
        mHelpFragment = new HelpFragment();
        messageFragment = new MessageFragment();
        mineFragment = new MineFragment();
        mFindFragment = new FindFragment();
        fragments.add(mFirstPagerFragment);
        fragments.add(mFindFragment);
        fragments.add(messageFragment);
        fragments.add(mineFragment);

        return fragments;
    }

    @OnClick(R.id.iv_center_call)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_center_call:


                // Drops clicks within 1000 ms of the last accepted one: with the last click at
                // 5000 ms, a click at 5800 is ignored and one at 6001 goes through. mLastClickTime
                // moves only when a click is accepted.
                if(System.currentTimeMillis() - mLastClickTime > 1000){//防止多次点击
                    // An empty UUID is treated as not logged in, so the login screen opens instead
                    // of video selection.
                    if(MyApplication.getInstance().getUserUUID().equals("")){
                        MultipleLoginActivity.launch(getActivity());
                    }else{
                        startActivity(new Intent(getActivity(), SelVideoActivity.class));
                    }


                    mLastClickTime = System.currentTimeMillis();
                }
                break;
        }
    }


    /**
     * Builds a signed version query from the installed versionName, the stored mobile, platform
     * and client token, signs it with nakupenda, and hands it to the presenter;
     * notifyDataSetChanged treats state 2 as the version result.
     */
    private void registerAppUpdateInfo() {
        try {
            saveUserInfoPresenter = new SaveUserInfoPresenter(this);
            PackageManager pm = getActivity().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getActivity().getPackageName(), 0);
            String versionNo = pi.versionName;// 当前app版本号
            String fkMobile = MyApplication.getInstance().getUserMobile();// 手机号
            String mobilePlatform = "android";
            String clientToken = MyApplication.getInstance().getClientToken();
            String nakupenda = MyApplication.getInstance().getNakupenda();
            // All three stored values must be non-empty; otherwise nothing is sent and the check
            // flag is set false.
            if (!fkMobile.equals("") && !clientToken.equals("") && !nakupenda.equals("")) {
                // The insertion order fkMobile, versionNo, mobilePlatform, clientToken is kept in
                // the map passed to SignUtils.getSign.
                LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                linkedHashMap.put("fkMobile", fkMobile);
                linkedHashMap.put("versionNo", versionNo);
                linkedHashMap.put("mobilePlatform", mobilePlatform);
                linkedHashMap.put("clientToken", clientToken);
                String sign = SignUtils.getSign(nakupenda, linkedHashMap);
                saveUserInfoPresenter.queryUpdatingData(fkMobile, versionNo, mobilePlatform, clientToken, sign);
                MyApplication.getInstance().setHasCheckAppVersion(true);
            } else {
                MyApplication.getInstance().setHasCheckAppVersion(false);
            }
        } catch (Exception e) {
            // Any failure, including a failed package lookup, is only logged, and the check flag
            // keeps whatever value it had before.
            Log.e(TAG, "Exception" + e);
        }
    }


    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup group, int i) {
        // The VdsAgent hook runs before any tab handling.
        VdsAgent.onCheckedChanged(this, group, i);

        // Each branch switches the pager without animation, sets swiping and the status bar style,
        // reports a position to the back listener and tells the first page which tab is current.
        switch (i) {
            case R.id.tab_share:

                //分享


                HelpUtils.fullScreen(getActivity());
                mUnScrollViewPager.setCurrentItem(0, false);
                setCommonScroll(false);
                if (mDoudleFragmentBackListener != null) {

                    // Unlike the other tabs, which report their page index, the share branch
                    // reports -1 while mShareFragmentCuurPosition is 0 and reports 0 otherwise.
                    if (mShareFragmentCuurPosition == 0) {
                        mDoudleFragmentBackListener.backCuurPosition(-1);
                    } else {
                        mDoudleFragmentBackListener.backCuurPosition(0);
                    }
                }

                if (mFirstPagerFragment != null) {

                    // Runs before the position update, so the first page handles its video change
                    // while its recorded position is still the previous tab.
                    mFirstPagerFragment.changeStartVideo();
                    mFirstPagerFragment.setCuurFragmentPosition(0);

                }
                break;

            case R.id.tab_help:

                setCommonScroll(true);
                JZVideoPlayer.releaseAllVideos();
                HelpUtils.setWhiteStatusBar(getActivity());
                //帮助
                mUnScrollViewPager.setCurrentItem(1, false);
                if (mDoudleFragmentBackListener != null) {
                    mDoudleFragmentBackListener.backCuurPosition(1);
                }

                if (mFirstPagerFragment != null) {

                    mFirstPagerFragment.setCuurFragmentPosition(1);

                }
                break;

            case R.id.tab_message:
                // A logged-out user gets the login screen, and the check is undone so the tab bar
                // still matches the page being shown.
                if(MyApplication.getInstance().getUserUUID().equals("")){
                    MultipleLoginActivity.launch(getActivity());
                    restoreCheckedTab();
                }else{
                    setCommonScroll(true);
                    JZVideoPlayer.releaseAllVideos();
                    HelpUtils.setWhiteStatusBar(getActivity());
                    //消息
                    mUnScrollViewPager.setCurrentItem(2, false);
                    if (mDoudleFragmentBackListener != null) {
                        mDoudleFragmentBackListener.backCuurPosition(2);
                    }
                    // Opening the message tab hides the unread badge, whatever the last unread
                    // state was.
                    tvUnreadMsg.setVisibility(View.GONE);

                    if (mFirstPagerFragment != null) {

                        mFirstPagerFragment.setCuurFragmentPosition(2);

                    }

                }
                break;
            case R.id.tab_my:
                if(MyApplication.getInstance().getUserUUID().equals("")){
                    MultipleLoginActivity.launch(getActivity());
                    restoreCheckedTab();
                }else{
                    //我的
                    setCommonScroll(true);
                    JZVideoPlayer.releaseAllVideos();


                    HelpUtils.fullScreen(getActivity());
                    mUnScrollViewPager.setCurrentItem(3, false);

                    if(mineFragment != null){

                        // The mine page is refreshed on every selection of its tab, not only the
                        // first one.
                        mineFragment.refreshData();
                    }
                    if (mDoudleFragmentBackListener != null) {

                        mDoudleFragmentBackListener.backCuurPosition(3);
                    }

                    if (mFirstPagerFragment != null) {
                        mFirstPagerFragment.setCuurFragmentPosition(3);
                    }

                }
                break;
        }
    }

    private void setCommonScroll(boolean isScroll) {
        mUnScrollViewPager.setScrollable(isScroll);
    }

    /**
     * The listener is detached while the current page's button is re-checked; otherwise setChecked
     * would re-enter onCheckedChanged and run that tab's branch again. For example, on page 0,
     * tapping the message tab while logged out launches login and silently re-checks tab 0.
     */
    private void restoreCheckedTab() {
        mTabRgMenu.setOnCheckedChangeListener(null);
        ((RadioButton) mTabRgMenu.getChildAt(mUnScrollViewPager.getCurrentItem())).setChecked(true);
        mTabRgMenu.setOnCheckedChangeListener(this);
    }


    /**
     * Only state 2 is handled. When CODE is 0 and the server versionNo differs from the installed
     * versionName, an update dialog is shown. The comparison is plain string inequality, so any
     * difference counts, whichever side is newer.
     */
    @Override
    public void notifyDataSetChanged(int state, Object object) {
        switch (state) {
            case 2:
                AppVersionBean appVersionBean = (AppVersionBean) object;
                Log.e(TAG, "版本信息  code=" + appVersionBean.getCODE());
                Log.e(TAG, "版本信息  msg=" + appVersionBean.getMSG());
                if (appVersionBean.getCODE() == 0) {
                    try {

                        String versionNo = appVersionBean.getDATA().getAppconfig().getVersionNo();
                        PackageManager pm = getActivity().getPackageManager();
                        PackageInfo pi = pm.getPackageInfo(getActivity().getPackageName(), 0);
                        String versionName = pi.versionName;// 当前app版本号
                        if (!versionNo.equals(versionName)) {
                            // IsForcedUpdating "0" builds the non-forced dialog and "1" the forced
                            // one, each passing a different flag string to createMsgDialog.
                            if (appVersionBean.getDATA().getIsForcedUpdating().equals("0")) {
                                //非强制更新
                                isForcedUpdating = false;
                                dialog = BaseActivity.createMsgDialog(getActivity(), "提示", "检测到APP新版本，请下载更新", "1", onClickListener);
                            } else if (appVersionBean.getDATA().getIsForcedUpdating().equals("1")) {
                                //强制更新
                                isForcedUpdating = true;
                                dialog = BaseActivity.createMsgDialog(getActivity(), "提示", "检测到APP新版本，请下载更新", "0", onClickListener);
                            }
                            dialog.show();
                            // After show, the dialog is also reported to VdsAgent when its class
                            // check passes.
                            if (VdsAgent.isRightClass("android/app/Dialog", "show", "()V", "android/app/Dialog")) {
                                VdsAgent.showDialog(dialog);
                            }
                        }

                    } catch (Exception e) {
                        Log.e(TAG, "Exception:" + e);
                    }

                }
                break;
        }
    }

    /**
     * Shared by both dialog buttons. Confirm dismisses the dialog, starts DownLoadService and, for
     * a forced update, calls destoryActivity. Cancel only dismisses the dialog.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            switch (v.getId()) {
                case R.id.btn_yes:
                    // 确认，开始下载
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    // Uses getActivity(), so the click must arrive while the fragment is attached.
                    getActivity().startService(new Intent(getActivity(), DownLoadService.class));
                    if (isForcedUpdating) {
                        MyApplication.getInstance().destoryActivity();
                    }
                    break;
                case R.id.btn_no:
                    // 取消下载
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    public static final int CHECK_RADIO_BUTTON = 0x00;


    /**
     * Called through the listener registered in initData; shows or hides the same badge that the
     * message-tab branch hides.
     */
    @Override
    public void hasUnReadChange(boolean hadUnReadMsg) {
        if (hadUnReadMsg) {
            Log.e(TAG,"555555");
            tvUnreadMsg.setVisibility(View.VISIBLE);
        } else {
            Log.e(TAG,"666666");
            tvUnreadMsg.setVisibility(View.GONE);
        }

    }

    public static final int DELAY_MILLIS = 300;

    /**
     * Resolves the fragment through the weak reference and skips work once it has been collected.
     * No message code has a case, so every message falls to the default case.
     */
    private static class MyHandler extends Handler {
        private WeakReference<Fragment> mFragmentWeakReference;

        public MyHandler(Fragment fragment) {
            mFragmentWeakReference = new WeakReference<Fragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            DoudleFragment fragment = (DoudleFragment) mFragmentWeakReference.get();
            if (fragment != null) {
                switch (msg.what) {
                    default:
                        break;
                }
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Unregisters both receivers from the activity that registered them and clears the pager,
     * adapter, child and presenter references, so the later null checks in refreshAllData and
     * onActivityResult skip their work.
     */
    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy: ");
        super.onDestroy();

        getActivity().unregisterReceiver(msgReceiver);
        getActivity().unregisterReceiver(receiver);
        mUnScrollViewPager = null;
        mAdapter = null;
        mineFragment = null;
        messageFragment = null;
        mFirstPagerFragment = null;
        mFindFragment = null;
        saveUserInfoPresenter = null;
    }

    /**
     * Every intent first moves the pager to index 1 with animation, and for the seektoposone
     * action the pager then moves on to index 0. Because setCurrentItem fires onPageSelected,
     * which checks the matching radio button, the tab branch for that index runs as well.
     */
    public class MsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Log.e(TAG, "接收到的action:" + intent.getAction());

                if (mUnScrollViewPager != null) {
                    mUnScrollViewPager.setCurrentItem(1);
                }

                // For any other action, is_answer (default true) decides whether the topic detail
                // opens with the topicId extra.
                if (!intent.getAction().equals("com.zalralio.seektoposone")) {
                    boolean isAnswer = intent.getBooleanExtra("is_answer", true);
                    if (isAnswer) {
                        FindDetailActivity.launch(intent.getStringExtra("topicId"), getActivity());
                    }
                } else {

                    if (mUnScrollViewPager != null) {
                        mUnScrollViewPager.setCurrentItem(0);
                    }

                }

                // The mine page is refreshed for every action received, whichever page ends up
                // selected.
                if (mineFragment != null) {
                    Log.e(TAG, "执行了666");
                    mineFragment.refreshData();
                }

            }
        }
    }

    /**
     * Handles two actions; the show.myself.page action is accepted but does nothing.
     */
    public class SharesSettleAccountsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {

            if (intent.getAction().equals("com.zalralio.shareSettleAccounts")) {


                SharesSettleAccounts.DATABean.ResultDataBean settleAccounts = (SharesSettleAccounts.DATABean.ResultDataBean) intent.getSerializableExtra("sharesSettleAccounts");
                final int rewardCoin = settleAccounts.getRewardCoin();
                final int surplusCoin = settleAccounts.getSurplusCoin();
                // Cost is the reward minus the remaining surplus; with a reward of 100 and a
                // surplus of 30, the popup shows a cost of 70 and a surplus of 30.
                int costCoin = rewardCoin - surplusCoin;
                final String channelld = intent.getStringExtra("channelld");


                // A new PopupManager is built on the application context for each broadcast. The
                // callback ignores requestStatues, so any result opens SubmitVideoActivity with
                // the same channelld and isHelper extras.
                new PopupManager(MyApplication.getContext()).showUpdataHelpState(intent.getBooleanExtra("isHelper", false), String.valueOf(costCoin), String.valueOf(surplusCoin), String.valueOf(settleAccounts.getFkHelpId()), channelld, new PopupManager.PopCallBackListener() {
                    @Override
                    public void popResult(int requestStatues) {
                        Intent submitIntent = new Intent(getContext(), SubmitVideoActivity.class);
                        submitIntent.putExtra("channelld", channelld);
                        submitIntent.putExtra("isHelper", intent.getBooleanExtra("isHelper", false));
                        startActivity(submitIntent);
                    }
                });

            } else if (intent.getAction().equals("com.show.myself.page")) {


            }

        }
    }


    public void setDoudleFragmentBackListener(DoudleFragmentBackListener doudleFragmentBackListener) {
        mDoudleFragmentBackListener = doudleFragmentBackListener;
    }

    /**
     * Receives the page index for each handled tab selection, or -1 from the share branch as
     * described there.
     */
    public interface DoudleFragmentBackListener {

        void backCuurPosition(int position);

    }
    private DoudleFragmentBackListener mDoudleFragmentBackListener;
    /**
     * Read only by the share-tab branch, to choose between reporting -1 and 0.
     */
    private int mShareFragmentCuurPosition = 0;


    /**
     * Runs two independent switches, one on the request code and one on the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 450 passes the data to mHelper only if mHelper has been set.
        switch (requestCode) {
            case 450:
                if (mHelper != null) {
                    mHelper.onGetLocalVideoResult(data);
                }
                break;
            default:
                break;
        }
        // Result codes 403 and 453 go to the child on the current page. For 403, page 1 gets
        // onResult(data, 0) when data is non-null, and page 3 gets mineFragment.onResult(data)
        // even when data is null. For 453, only page 1 with non-null data gets onResult(data, 1).
        // Page 0 is matched but nothing is forwarded to it, and page 2 is not handled.
        switch (resultCode) {
            case 403:

                if (mUnScrollViewPager != null) {

                    int currentItem = mUnScrollViewPager.getCurrentItem();
                    switch (currentItem) {
                        case 0:

                            if (data != null && mFirstPagerFragment != null) {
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
                }
                break;
            case 453:

                if (mUnScrollViewPager != null) {

                    int current = mUnScrollViewPager.getCurrentItem();

                    switch (current) {
                        case 0:

                            if (data != null && mFirstPagerFragment != null) {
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

    /**
     * Each child is skipped while null, which is the case before initViewPager has run and after
     * onDestroy.
     */
    public void refreshAllData(){

        if(mFindFragment != null){
            mFindFragment.refreshData();
        }
        if(mineFragment != null){
            mineFragment.refreshData();
        }
        if(messageFragment != null){

            messageFragment.requestNoticeData();
        }
    }

}
