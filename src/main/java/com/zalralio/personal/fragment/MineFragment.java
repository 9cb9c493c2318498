/*
 * Shows the signed-in user's own profile page. Cached values from MyApplication fill the header
 * first. Then each onResume and each pull-to-refresh asks UserCenterPresenter for the user's home
 * page, and notifyDataSetChanged writes the reply into the header views and back into
 * MyApplication. Below the header, a ViewPager driven by ViewPagerIndicator2 holds a question list
 * and an answer list, whose count callbacks rebuild the tab titles. One empty-state view,
 * rlMyNoVideo, is shown or hidden based on the selected tab, the child list sizes and tip flags
 * pushed by a MyApplication notice listener, which is registered in initData and removed in
 * onDestroyView.
 */
package com.zalralio.personal.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalralio.R;
import com.zalralio.amessage.view.PopMyQRCodeView;
import com.zalralio.base.BaseFragment;
import com.zalralio.base.MyApplication;
import com.zalralio.base.PopNetWorkStateView;
import com.zalralio.homepage.activity.HomePager;
import com.zalralio.personal.activity.MyEarningActivity;
import com.zalralio.personal.activity.MyFansActivity;
import com.zalralio.personal.activity.MyWatchActivity;
import com.zalralio.personal.activity.NewFriendActivity;
import com.zalralio.personal.activity.ShowPictureActivity;
import com.zalralio.personal.bean.OtherHomePagerBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.personal.view.PopRechargeView;
import com.zalralio.personal.view.ViewPagerIndicator2;
import com.zalralio.settiing.activity.SettingActivity;
import com.zalralio.utils.SignUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Acts as the presenter's view and as the count listener of the child list fragments; the
 * callbacks touch the indicator and the child fragments, so they rely on initData having bound and
 * created them.
 */
public class MineFragment extends BaseFragment implements UserCenterContract.View,
        MyQuestionFragment.QuestionNumChangeLisenter, MyAnswerFragment.AnswerNumChangeLisenter,
        MyCollectFragment.CollectNumChangeLisenter {
    private String TAG = MineFragment.class.getSimpleName();
    @BindView(R.id.rl_my_novideo)
    RelativeLayout rlMyNoVideo;
    @BindView(R.id.iv_my_novideo)
    ImageView ivMyNoVideo;
    @BindView(R.id.vpi_page)
    public  ViewPagerIndicator2 mIndicator;
    @BindView(R.id.friend_icon)
    CircleImageView circleImageView;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    @BindView(R.id.tv_energy)
    TextView tvEnergy;
    @BindView(R.id.tv_zan_num)
    TextView tvZanNum;
    @BindView(R.id.tv_watch_num)
    TextView tvWatchNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.iv_toolbar_bg)
    ImageView ivToolbarBg;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.vpi_page_bg)
    ImageView ivVpiPageBg;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Tab titles shared by every instance because the field is static; the list starts without
     * counts and is replaced by a new list whenever a count changes or data is refreshed.
     */
    private static List<String> mTitles = Arrays.asList("提问", "回答");
    /**
     * Pages of the ViewPager in tab order: index 0 is the question list and index 1 the answer
     * list, matching pageSelect and the indicator position read in onResult.
     */
    private List<Fragment> mContents = new ArrayList<>();
    private MyAnswerFragment myAnswerFragment;
    private MyQuestionFragment myQuestionFragment;
    private MyAdapter mAdapter;
    private PopRechargeView popRechargeView;
    private PopNetWorkStateView popNetWorkStateView;
    private boolean mIsMessage = false;
    private int watchNum;
    /**
     * Fans count from the last successful reply, 0 until one arrives; handed to the fans screen on
     * click.
     */
    private int fansNum;
    private int level;
    /**
     * Small avatar URL; read from MyApplication in initData, overwritten by each successful reply,
     * and passed to the picture screen when the avatar is tapped.
     */
    public String strUserIcon;
    public String userUUID;
    public String userName;
    public String clientToken;
    private String energy;
    private String area;
    public UserCenterPresenter userCenterPresenter;
    public String nakupenda;
    private int gold;
    private int hj;
    public String fkMobile;
    private PopMyQRCodeView popMyQRCodeView;
    private int likeCount;
    private String ktMoney;
    private int jifen;
    private int questionNum;
    private int answerNum;
    private int collectNum;
    /**
     * Index of the selected tab, kept so the notice listener only changes the empty view for the
     * page on screen.
     */
    private int pageSelect = 0;
    /**
     * Tip flags last pushed by the notice listener; when a list is empty the empty view shows only
     * if the matching flag is true. Both start true, so an empty list shows the view before any
     * notice arrives.
     */
    private boolean hasNoQuestionTip = true;
    private boolean hasNoAnswerTip = true;
    /**
     * Held in a field so the same instance can be removed from MyApplication in onDestroyView.
     */
    private MyApplication.OnNoticeTipListener noticeTipListener;

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.activity_user_info,null);
    }

    /**
     * Fills the header from cached MyApplication values so something shows before the network
     * reply, then builds both child fragments and wires pager, indicator, refresh layout and
     * notice listener. A null or empty cached name, or a null area, leaves the layout's own text
     * in place.
     */
    @Override
    protected void initData() {
        userCenterPresenter = new UserCenterPresenter(MineFragment.this);
        popRechargeView = new PopRechargeView(getContext(), getActivity());
        popNetWorkStateView = new PopNetWorkStateView(getContext());
        strUserIcon = ((MyApplication) getActivity().getApplication()).getHeadImgSmall();
        userName = ((MyApplication) getActivity().getApplication()).getUserName();
        area = MyApplication.getInstance().getArea();
        energy = ((MyApplication) getActivity().getApplication()).getEnergy();
        if (userName != null && !userName.equals("")) {
            tvNickName.setText(userName);
            nickName.setText(userName);
        }
        if (area != null){
            tvArea.setText(area);
        }
        myQuestionFragment = new MyQuestionFragment();
        myAnswerFragment = new MyAnswerFragment();

        // Each child reports its item count back through these listeners, which rebuild the tab
        // titles.
        myQuestionFragment.setQuestionNumChangeLisenter(this);
        myAnswerFragment.setAnswerNumChangeLisenter(this);

        mContents.add(myQuestionFragment);
        mContents.add(myAnswerFragment);
        mIndicator.setmTabVisibleCount(2);
        mIndicator.setTabItemTitles(mTitles);
        // With two pages, a limit of 1 keeps both child fragments alive, so switching tabs does
        // not recreate them and getListSize keeps reporting the loaded lists.
        mViewPager.setOffscreenPageLimit(1);
        mAdapter = new MyAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // Must follow setAdapter so the indicator binds to a pager that already has its pages; tab
        // 0 starts selected.
        mIndicator.setViewPager(mViewPager, 0);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.iv_translate_anim);
        ivMyNoVideo.startAnimation(animation);

        mIndicator.addOnPageChangeListener(new ViewPagerIndicator2.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Empty-view rule: hidden when the selected list has items, otherwise visible only
                // if that list's tip flag is true. For example, an empty answer list with
                // hasNoAnswerTip false ends with the view hidden.
                pageSelect = position;
                switch (position){
                    case 0:
                        if (myQuestionFragment != null && myQuestionFragment.getListSize() > 0){
                            Log.e(TAG, "onPageSelected: 111111");
                            rlMyNoVideo.setVisibility(View.GONE);
                        }else {
                            Log.e(TAG, "onPageSelected: 222222");
                            rlMyNoVideo.setVisibility(View.VISIBLE);
                            if (hasNoQuestionTip) {
                                rlMyNoVideo.setVisibility(View.VISIBLE);
                            } else {
                                rlMyNoVideo.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 1:
                        if (myAnswerFragment != null && myAnswerFragment.getListSize() > 0){
                            Log.e(TAG, "onPageSelected: 333333");
                            rlMyNoVideo.setVisibility(View.GONE);
                        }else {
                            Log.e(TAG, "onPageSelected: 444444");
                            rlMyNoVideo.setVisibility(View.VISIBLE);
                            if (hasNoAnswerTip) {
                                rlMyNoVideo.setVisibility(View.VISIBLE);
                            } else {
                                rlMyNoVideo.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case 2:
                        rlMyNoVideo.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Only pull-down refresh is used; paging is left to the child lists.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setReboundDuration(30);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh animation after 3000 ms whatever the reply, since the request
                // runs asynchronously and nothing here waits for it.
                refreshLayout.finishRefresh(3000);
                refreshData();
            }
        });

        noticeTipListener = new MyApplication.OnNoticeTipListener() {
            @Override
            public void noQuestionTip(boolean hasNotice) {
                // The flag is stored even when another tab is on screen, so onPageSelected applies
                // it once the user switches to this tab.
                hasNoQuestionTip = hasNotice;
                if (pageSelect == 0){
                    if (myQuestionFragment != null && myQuestionFragment.getListSize() > 0){
                        Log.e(TAG, "onPageSelected: 111111");
                        rlMyNoVideo.setVisibility(View.GONE);
                    }else {
                        Log.e(TAG, "onPageSelected: 222222");
                        rlMyNoVideo.setVisibility(View.VISIBLE);
                        if (hasNotice) {
                            rlMyNoVideo.setVisibility(View.VISIBLE);
                        } else {
                            rlMyNoVideo.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void noAnswerTip(boolean hasNotice) {
                hasNoAnswerTip = hasNotice;
                if (pageSelect == 1){
                    if (myAnswerFragment != null && myAnswerFragment.getListSize() > 0){
                        Log.e(TAG, "onPageSelected: 333333");
                        rlMyNoVideo.setVisibility(View.GONE);
                    }else {
                        Log.e(TAG, "onPageSelected: 444444");
                        rlMyNoVideo.setVisibility(View.VISIBLE);
                        if (hasNotice) {
                            rlMyNoVideo.setVisibility(View.VISIBLE);
                        } else {
                            rlMyNoVideo.setVisibility(View.GONE);
                        }
                    }
                }
            }
        };
        MyApplication.getInstance().addNoticeTipListener(noticeTipListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the listener so MyApplication no longer calls into views that have been torn
        // down.
        MyApplication.getInstance().onNoticeTipListeners.remove(noticeTipListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume:---------------> " );
        // The area may change while another screen is open, so it is read again before the profile
        // request.
        area = MyApplication.getInstance().getArea();
        if (area != null) {
            tvArea.setText(area);
        }
        requestData();
    }

    /**
     * Fetches the current user's own home page: the same UUID is sent as the requester and as the
     * target. Without a stored UUID nothing is requested and the header keeps its cached values.
     */
    public void requestData(){
        fkMobile = MyApplication.getInstance().getUserMobile();
        clientToken = MyApplication.getInstance().getClientToken();
        nakupenda = MyApplication.getInstance().getNakupenda();
        userUUID = MyApplication.getInstance().getUserUUID();
        if (!TextUtils.isEmpty(userUUID)){
            // LinkedHashMap keeps insertion order, so SignUtils receives the parameters as fkUuid,
            // clientToken, aimAtFkUuid, together with nakupenda.
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("fkUuid", userUUID);
            linkedHashMap.put("clientToken",clientToken);
            linkedHashMap.put("aimAtFkUuid", userUUID);
            String sign = SignUtils.getSign(nakupenda, linkedHashMap);

            // Creates the presenter if this runs before initData has made one.
            if (userCenterPresenter == null) {
                userCenterPresenter = new UserCenterPresenter(this);
            }
            userCenterPresenter.getOthersHomePage(userUUID,clientToken,userUUID,sign);
            Log.e(TAG,"请求个人中心数据");
        }
    }

    /**
     * Handles presenter replies: only state 45 is handled, its object is cast to
     * OtherHomePagerBean, and fields are applied only when CODE is 0. Any other state or code
     * leaves the views and MyApplication unchanged.
     */
    @Override
    public void notifyDataSetChanged(int state, Object object) {
        switch (state){
            case 45:
                OtherHomePagerBean otherHomePagerBean = (OtherHomePagerBean) object;
                Log.e(TAG,"获取用户信息 code: " + otherHomePagerBean.getCODE());
                if (otherHomePagerBean.getCODE() == 0) {
                    level = otherHomePagerBean.getDATA().getAppUser().getLevel();
                    energy = otherHomePagerBean.getDATA().getAppUser().getEnergy();
                    Log.e(TAG, "能量: " + energy);
                    // A null energy keeps the previous label; otherwise the value is shown with
                    // the energy suffix.
                    if (energy != null){
                        tvEnergy.setText(energy + "能量");
                    }
                    // hj holds the gold value; it goes to MyApplication and, as text, to the
                    // recharge popup.
                    hj = otherHomePagerBean.getDATA().getAppUser().getGold();
                    MyApplication.getInstance().setMoney(hj);
                    popRechargeView.setMyHj(hj+"");
                    ktMoney = otherHomePagerBean.getDATA().getAppUser().getKtMoney() +"";
                    jifen = otherHomePagerBean.getDATA().getAppUser().getJiFen();
                    Log.e(TAG, "积分: " + jifen);

                    ((MyApplication) getActivity().getApplication()).setEnergy(otherHomePagerBean.getDATA().getAppUser().getEnergy());
                    ((MyApplication) getActivity().getApplication()).setMoney(hj);
                    //累计消费
                    String totalCostGold = "";
                    // Null totals are stored as empty strings, so MyApplication never receives
                    // null for them.
                    if (otherHomePagerBean.getDATA().getAppUser().getTotalCostGold() == null){
                        totalCostGold = "";
                    }else {
                        totalCostGold = otherHomePagerBean.getDATA().getAppUser().getTotalCostGold();
                    }
                    //累计能量
                    String totalEnergy= "";
                    if (otherHomePagerBean.getDATA().getAppUser().getTotalEnergy() == null){
                        totalEnergy = "";
                    }else {
                        totalEnergy = otherHomePagerBean.getDATA().getAppUser().getTotalEnergy();
                    }

                    MyApplication.getInstance().setTotalCostGold(totalCostGold);
                    MyApplication.getInstance().setTotalEnergy(totalEnergy);

                    //头像
                    String headImgUrl = otherHomePagerBean.getDATA().getAppUser().getHeadImgUrlSmall();
                    strUserIcon = headImgUrl;
                    Log.e(TAG, "头像: " + headImgUrl );
                    // A null or empty URL keeps the previous avatar image, though strUserIcon has
                    // already taken the new value above.
                    if(headImgUrl != null && !headImgUrl.equals("")){
                        Glide.with(getActivity()).load(headImgUrl).into(circleImageView);
                        MyApplication.getInstance().setHeadImgUrlSmall(headImgUrl);
                    }
                    //性别
                    int sex = otherHomePagerBean.getDATA().getAppUser().getSex();
                    // Values 0, 1 and 2 map to the three labels; any other value leaves the
                    // previous text.
                    switch (sex){
                        case 0:
                            tvSex.setText("男,");
                            break;
                        case 1:
                            tvSex.setText("女,");
                            break;
                        case 2:
                            tvSex.setText("双性,");
                            break;
                    }
                    //大头像
                    String bigHeadImgUrl = otherHomePagerBean.getDATA().getAppUser().getHeadImgUrlBig();
                    Log.e(TAG, "大头像: " + bigHeadImgUrl );
                    // The big avatar is blurred into three backgrounds: the toolbar with radius 10
                    // and sampling 2, the other two with radius 70.
                    if (bigHeadImgUrl != null && !bigHeadImgUrl.equals("")){
                        Glide.with(getContext()).load(bigHeadImgUrl).bitmapTransform(new BlurTransformation(getActivity(), 10, 2)).into(ivToolbarBg);
                        Glide.with(getContext()).load(bigHeadImgUrl).bitmapTransform(new BlurTransformation(getContext(), 70)).into(imgBg);
                        Glide.with(getContext()).load(bigHeadImgUrl).bitmapTransform(new BlurTransformation(getContext(), 70)).into(ivVpiPageBg);
                    }

                    //用户名
                    String userName = otherHomePagerBean.getDATA().getAppUser().getUserName();
                    MyApplication.getInstance().setUserName(userName);
                    if (userName != null){
                        tvNickName.setText(userName);
                        nickName.setText(userName);
                    }
                    likeCount = otherHomePagerBean.getDATA().getAppUser().getSharesLikeTotleCount();
                    watchNum = otherHomePagerBean.getDATA().getAppUser().getAttentionCount();//关注数
                    fansNum = otherHomePagerBean.getDATA().getAppUser().getFansCount();//粉丝数

                    Log.e(TAG, "点赞数量: " + likeCount );

                    // Counts are shown as plain numbers; fansNum is also kept for the fans click
                    // handler.
                    tvZanNum.setText(likeCount+"");
                    tvWatchNum.setText(""+watchNum);
                    tvFansNum.setText(""+fansNum);
                    MyApplication.getInstance().setMoney(otherHomePagerBean.getDATA().getAppUser().getGold());
                    // The fans count stored in MyApplication comes from getNewGzCount, not from
                    // the getFansCount value shown above.
                    MyApplication.getInstance().setFansCount(otherHomePagerBean.getDATA().getAppUser().getNewGzCount());
                }
                break;
        }
    }

    //适配FragmentViewPage
    class MyAdapter extends FragmentPagerAdapter {
        /**
         * Serves pages straight from mContents, so that list defines the tab order;
         * FragmentPagerAdapter keeps each created page in the child FragmentManager.
         */
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mContents.get(position);
        }

        @Override
        public int getCount() {
            return mContents.size();
        }
    }

    /**
     * Routes header clicks by view id. The invite and add entries both open NewFriendActivity, and
     * the avatar opens ShowPictureActivity with the small avatar URL under the key friendIconUrl.
     */
    @OnClick({R.id.friend_icon, R.id.tv_energy, R.id.tv_invite_friend, R.id.ll_my_add, R.id.ll_my_setting,R.id.ll_his_watch,R.id.ll_my_fans})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.friend_icon:
                startActivity(new Intent(getActivity(), ShowPictureActivity.class).putExtra("friendIconUrl",strUserIcon));
                break;
            case R.id.tv_energy:
                startActivity(new Intent(getActivity(), MyEarningActivity.class));
                break;
            case R.id.tv_invite_friend:
                startActivity(new Intent(getActivity(), NewFriendActivity.class));
                break;
            case R.id.ll_my_add:
                startActivity(new Intent(getActivity(), NewFriendActivity.class));
                break;
            case R.id.ll_my_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_his_watch:
                startActivity(new Intent(getActivity(), MyWatchActivity.class));
                break;
            case R.id.ll_my_fans:
                // Passes the fans count from the last reply, 0 if none has arrived.
                MyFansActivity.launch(getContext(), fansNum);
                break;
        }
    }

    /**
     * Starts HomePager before finishing unless mIsMessage is true. This class only ever assigns it
     * false, so here HomePager is always started.
     */
    public  void onBackPressed() {
        if (!mIsMessage) {
            startActivity(new Intent(getActivity(), HomePager.class));
        }
        getActivity().finish();
    }

    /**
     * Each count callback stores its number and rebuilds both titles from the latest question and
     * answer counts. For example, questionNum 3 and answerNum 5 give the titles 提问 3 and 回答 5.
     */
    @Override
    public void questionNumChange(int questionNum) {
        this.questionNum = questionNum;
        Log.e(TAG, "更新原创数量:提问"+questionNum+",回答" + answerNum + ",收藏 " + collectNum);
        mTitles = Arrays.asList("提问 " + questionNum, "回答 " + answerNum);
        mIndicator.setTabItemTitles(mTitles);
    }

    @Override
    public void answerNumChange(int answerNum) {
        this.answerNum = answerNum;
        Log.e(TAG, "更新原创数量:提问"+questionNum+",回答" + answerNum + ",收藏 " + collectNum);
        mTitles = Arrays.asList("提问 " + questionNum, "回答 " + answerNum);
        mIndicator.setTabItemTitles(mTitles);
    }

    /**
     * The collect count is stored and logged but not shown, since the titles hold only two tabs.
     */
    @Override
    public void collectNumChange(int collectNum) {
        this.collectNum = collectNum;
        Log.e(TAG, "更新原创数量:提问"+questionNum+",回答" + answerNum + ",收藏 " + collectNum);
        mTitles = Arrays.asList("提问 " + questionNum, "回答 " + answerNum);
        mIndicator.setTabItemTitles(mTitles);
    }

    /**
     * Forwards a result Intent to the child on the selected tab, falling back to tab 0 when the
     * indicator is not bound; a null Intent, or a position other than 0 or 1, is ignored.
     */
    public void onResult(Intent data) {
        if (data != null){
            int position = 0;
            if (mIndicator != null){
                position =  mIndicator.getPosition();
            }
            if (position == 0){
                if (myQuestionFragment != null){
                    myQuestionFragment.onResult(data);
                }
            }else if (position == 1){
                if (myAnswerFragment != null){
                    myAnswerFragment.onResult(data);
                }
            }
        }
    }

    /**
     * Sets the empty view straight from the reported state, without checking the selected tab or
     * the tip flags.
     */
    @Override
    public void hasQuestionState(boolean questionState) {
        if (questionState){
            rlMyNoVideo.setVisibility(View.GONE);
        }else {
            rlMyNoVideo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets both titles to zero counts so they show 0 until the children report again, then
     * reloads the profile and forces both children to reload.
     */
    public void refreshData(){
        mTitles = Arrays.asList("提问 0", "回答 0");
        if (mIndicator != null){
            mIndicator.setTabItemTitles(mTitles);
        }
       requestData();
        if (myQuestionFragment != null){
            myQuestionFragment.onResume();
            myQuestionFragment.requestData(true);
        }
        if (myAnswerFragment != null){
            myAnswerFragment.onResume();
            myAnswerFragment.requestData(true);
        }
    }

}
