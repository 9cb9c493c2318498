/*
 * Shows the signed-in user's own profile page. Cached name and area from MyApplication appear
 * first. Then every onResume signs and sends a home-page request, and the reply handled in
 * notifyDataSetChanged fills energy, avatar, blurred backgrounds, sex and the follow, fan and like
 * counts, and writes energy, gold and avatar back to MyApplication. Below the header a ViewPager
 * holds a question fragment and an answer fragment, linked to ViewPagerIndicator2 tabs. The
 * fragments report their counts through the listener callbacks, which rebuild both tab titles, and
 * header taps open the related screens.
 */
package com.zalralio.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.zalralio.R;
import com.zalralio.amessage.view.PopMyQRCodeView;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.base.PopNetWorkStateView;
import com.zalralio.personal.bean.OtherHomePagerBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.fragment.MyAnswerFragment;
import com.zalralio.personal.fragment.MyCollectFragment;
import com.zalralio.personal.fragment.MyQuestionFragment;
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

public class MyInfoActivity extends BaseActivity implements UserCenterContract.View, MyQuestionFragment.QuestionNumChangeLisenter,
        MyAnswerFragment.AnswerNumChangeLisenter ,MyCollectFragment.CollectNumChangeLisenter {
    private String TAG = MyInfoActivity.class.getSimpleName();
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.iv_toolbar_bg)
    ImageView ivToolbarBg;
    @BindView(R.id.vpi_page_bg)
    ImageView ivVpiPageBg;
    @BindView(R.id.vpi_page)
    public ViewPagerIndicator2 mIndicator;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    private MyQuestionFragment myQuestionFragment;
    private MyAnswerFragment myAnswerFragment;
    private boolean mIsMessage = false;
    /**
     * Static, so titles assigned later by the count callbacks stay in place for any later instance
     * of this activity until they are reassigned.
     */
    private static List<String> mTitles = Arrays.asList("提问", "回答");
    /**
     * Filled in setUpData before the adapter is set. MyAdapter reads it by position, so its order
     * (questions at 0, answers at 1) must match the order of mTitles.
     */
    private List<android.support.v4.app.Fragment> mContents = new ArrayList<>();
    private MyAdapter mAdapter;
    private PopNetWorkStateView popNetWorkStateView;
    private PopMyQRCodeView popMyQRCodeView;

    /**
     * 个人中心接口
     */
    public UserCenterPresenter userCenterPresenter;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;  //昵称
    @BindView(R.id.tv_sex)
    TextView tvSex;//性别
    @BindView(R.id.tv_area)
    TextView tvArea;//地区

    @BindView(R.id.friend_icon)
    CircleImageView circleImageView; //头像

    @BindView(R.id.tv_energy)
    TextView tvEnergy;//能量
    private String energy;
    private String area;
    public String userName;

    @BindView(R.id.tv_watch_num)
    TextView tvWatchNum;//关注数量
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;//粉丝数量
    @BindView(R.id.tv_zan_num)
    TextView tvZanNum;// 点赞数量

    private PopRechargeView popRechargeView;
    private int hj;
    private int gold;
    public String strUserIcon;
    /**
     * Refreshed from MyApplication on each requestData call. userUUID is sent both as the caller
     * and as the target, and nakupenda is only handed to SignUtils.
     */
    public String fkMobile,clientToken,nakupenda,userUUID;
    private int likeCount;
    private String ktMoney;
    private int jifen;
    private int label;
    @BindView(R.id.nick_name)
    TextView nickName; //昵称

    /**
     * Latest counts reported by the fragments, starting at 0. Each title callback reads both
     * question and answer counts, so updating one tab's title never drops the other tab's count.
     */
    private int answerNum;
    private int questionNum;
    private int collectNum;


    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void setUpView() {
        //设置状态栏颜色
        StatusBarUtil.setColor(this, Color.parseColor("#7f000000"), 0);
    }

    @Override
    protected void setUpData() {
        userCenterPresenter = new UserCenterPresenter(this);
        popRechargeView = new PopRechargeView(this, this);
        popNetWorkStateView = new PopNetWorkStateView(this);

        // Starting avatar URL for the friend_icon tap; notifyDataSetChanged replaces it with the
        // reply's small head URL.
        strUserIcon = ((MyApplication)getApplication()).getHeadImgSmall();

        userName = ((MyApplication)getApplication()).getUserName();
        area = ((MyApplication)getApplication()).getArea();
        energy = ((MyApplication)getApplication()).getEnergy();
        // Cached values let the header show text before the network reply arrives. userName is
        // skipped when null or empty, but area is skipped only when null, so an empty area clears
        // the field.
        if (userName!=null && !userName.equals("")) {
            tvNickName.setText(userName);
            nickName.setText(userName);
        }
        if (area!=null) {
            tvArea.setText(area);
        }

        //添加fragment
        myQuestionFragment = new MyQuestionFragment();
        myAnswerFragment = new MyAnswerFragment();

        // Registers this activity so that count changes from the fragments reach questionNumChange
        // and answerNumChange, which retitle the tabs.
        myQuestionFragment.setQuestionNumChangeLisenter(this);
        myAnswerFragment.setAnswerNumChangeLisenter(this);

        mContents.add(myQuestionFragment);
        mContents.add(myAnswerFragment);

        // Two visible tabs, one for each fragment in mContents.
        mIndicator.setmTabVisibleCount(2); //设置可见条目
        mIndicator.setTabItemTitles(mTitles); //设置tab数据

        mAdapter = new MyAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        //link viewpager
        mIndicator.setViewPager(mViewPager, 0); //设置tab装载

        // Page changes only write log lines. Each branch checks whether the selected fragment
        // exists and its list holds items, and nothing on screen changes.
        mIndicator.addOnPageChangeListener(new ViewPagerIndicator2.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        if (myQuestionFragment!=null && myQuestionFragment.getListSize()>0) {
                            Log.e(TAG, "onPageSelected: 111111");
                        } else {
                            Log.e(TAG, "onPageSelected: 222222");
                        }
                        break;
                    case 1:
                        if (myAnswerFragment!=null &&myAnswerFragment.getListSize()>0) {
                            Log.e(TAG, "onPageSelected: 333333");
                        } else {
                            Log.e(TAG, "onPageSelected: 444444");
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Requests fresh profile data on every resume, so coming back from settings, earnings or the
     * follow lists reloads the header.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");
        requestData();
    }

    /**
     * Reads the identity values from MyApplication, signs them and asks the presenter for the home
     * page of the signed-in user. The presenter was given this activity as its view when it was
     * built.
     */
    public void requestData() {
        fkMobile = MyApplication.getInstance().getUserMobile();
        clientToken = MyApplication.getInstance().getClientToken();
        nakupenda = MyApplication.getInstance().getNakupenda();
        userUUID = MyApplication.getInstance().getUserUUID();

        // LinkedHashMap keeps insertion order, so SignUtils.getSign sees fkUuid, clientToken and
        // aimAtFkUuid in that order. The same three values go to getOthersHomePage by position,
        // with the signature last.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkUuid", userUUID);
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("aimAtFkUuid", userUUID);
        String appUserInfoSign = SignUtils.getSign(nakupenda, linkedHashMap);

        // Creates the presenter if it is missing, so requestData does not depend on setUpData
        // having assigned it.
        if (userCenterPresenter == null) {
            userCenterPresenter = new UserCenterPresenter(this);
        }
        userCenterPresenter.getOthersHomePage(userUUID,clientToken,userUUID,appUserInfoSign);

        Log.e(TAG, "请求个人中心数据");
    }


    @Override
    protected int setFloatViewState() {
        return 0;
    }

    /**
     * Serves the fragments held in mContents by index, and getCount follows the list size. Adding
     * a fragment therefore also needs a matching title in mTitles and a higher visible tab count.
     */
    class MyAdapter extends FragmentPagerAdapter {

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
     * Opens this screen from any Context with no extras; everything it shows is read from
     * MyApplication and from the network.
     */
    public static void launch(Context context) {
        Intent mIntent = new Intent(context, MyInfoActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    public void hasQuestionState(boolean state) {

    }

    @Override
    public void notifyDataSetChanged(int requestCode, Object object) {
        // Only request code 45 is handled, and its object is read as an OtherHomePagerBean. Other
        // codes are ignored, and within code 45 any CODE other than 0 changes nothing.
        switch (requestCode) {
            case 45:
                OtherHomePagerBean otherHomePage = (OtherHomePagerBean) object;
                Log.e(TAG, "获取用户信息 code: "+otherHomePage.getCODE() );
                if (otherHomePage.getCODE() == 0) {
                    label = otherHomePage.getDATA().getAppUser().getLevel();
                    energy = otherHomePage.getDATA().getAppUser().getEnergy();
                    Log.e(TAG, "能量: "+energy );
                    // Energy is shown with its unit only when non-null, and a null keeps the
                    // earlier text. MyApplication still receives the raw value, null included, a
                    // few lines below.
                    if (energy !=null) {
                        tvEnergy.setText(energy+"能量");
                    }

                    // Gold feeds MyApplication's money and the recharge popup's balance text; for
                    // example, 120 becomes the string "120".
                    hj = otherHomePage.getDATA().getAppUser().getGold();
                    MyApplication.getInstance().setMoney(hj);
                    popRechargeView.setMyHj(hj+"");
                    ktMoney = otherHomePage.getDATA().getAppUser().getKtMoney()+"";
                    jifen = otherHomePage.getDATA().getAppUser().getJiFen();
                    Log.e(TAG, "积分: "+jifen);
                    ((MyApplication) getApplication()).setEnergy(otherHomePage.getDATA().getAppUser().getEnergy());
                    ((MyApplication) getApplication()).setMoney(hj);
                    String headImgUrl = otherHomePage.getDATA().getAppUser().getHeadImgUrlSmall();
                    // strUserIcon is replaced even when the URL is null or empty, and the
                    // friend_icon tap then passes that value on. Only a non-empty URL is loaded
                    // into the avatar and cached in MyApplication.
                    strUserIcon = headImgUrl;
                    Log.e(TAG, "头像: "+headImgUrl );
                    if (headImgUrl != null && !headImgUrl.equals("")) {
                        Glide.with(this).load(headImgUrl).into(circleImageView);
                        MyApplication.getInstance().setHeadImgUrlSmall(headImgUrl);
                    }

                    int sexInt = otherHomePage.getDATA().getAppUser().getSex();
                    // Values 0 to 2 map to the three labels, each ending in a comma before the
                    // area. Any other value leaves tvSex unchanged.
                    switch (sexInt) {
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


                    String bigHeadImgUrl = otherHomePage.getDATA().getAppUser().getHeadImgUrlBig();
                    Log.e(TAG, "大头像: "+bigHeadImgUrl );
                    if (bigHeadImgUrl != null && !bigHeadImgUrl.equals("")) {
                        // The same big image is loaded three times. The toolbar gets
                        // BlurTransformation with 10 and 2, and the page and tab backgrounds get
                        // 70. Nothing is loaded when the URL is null or empty.
                        Glide.with(this).load(bigHeadImgUrl).bitmapTransform(new BlurTransformation(this, 10, 2)).into(ivToolbarBg);

                        Glide.with(this).load(bigHeadImgUrl).bitmapTransform(new BlurTransformation(this, 70)).into(imgBg);

                        Glide.with(this).load(bigHeadImgUrl).bitmapTransform(new BlurTransformation(this, 70)).into(ivVpiPageBg);
                    }

                    // This local shadows the userName field, so the field keeps the value read in
                    // setUpData. Only tvNickName is refreshed here; nickName is not.
                    String userName = otherHomePage.getDATA().getAppUser().getUserName();
                    if (userName != null) {
                        tvNickName.setText(userName);
                    }


                    // The like, follow and fan counts are ints turned into text by string
                    // concatenation, so a count of 0 appears as "0" rather than blank.
                    likeCount = otherHomePage.getDATA().getAppUser().getSharesLikeTotleCount();
                    Log.e(TAG, "点赞数量: "+likeCount );
                    tvZanNum.setText(likeCount+"");

                    tvWatchNum.setText(otherHomePage.getDATA().getAppUser().getAttentionCount()+"");
                    tvFansNum.setText(otherHomePage.getDATA().getAppUser().getFansCount()+"");

                    MyApplication.getInstance().setMoney(otherHomePage.getDATA().getAppUser().getGold());

                }
                break;

        }

    }

    /**
     * tv_invite_friend and ll_my_add both open NewFriendActivity. friend_icon passes the current
     * strUserIcon under the friendIconUrl extra.
     */
    @OnClick({R.id.iv_back, R.id.ll_my_add, R.id.ll_my_setting, R.id.ll_his_watch, R.id.ll_my_fans, R.id.tv_invite_friend, R.id.tv_energy, R.id.friend_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.friend_icon:
                startActivity(new Intent(this, ShowPictureActivity.class).putExtra("friendIconUrl",strUserIcon));
                break;
            case R.id.tv_energy:
                startActivity(new Intent(this, MyEarningActivity.class));
                break;
            case R.id.tv_invite_friend:
                startActivity(new Intent(this, NewFriendActivity.class));
                break;
            case R.id.ll_my_add:
                startActivity(new Intent(this, NewFriendActivity.class));
                break;
            case R.id.ll_my_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.ll_his_watch:
                startActivity(new Intent(this, MyWatchActivity.class));
                break;
            case R.id.ll_my_fans:
                startActivity(new Intent(this, MyFansActivity.class));
                break;
        }
    }


    /**
     * Each count callback stores its own number and rebuilds both titles from the two stored
     * counts. For example, questionNum 3 and a new answer count of 5 give "提问 3" and "回答 5".
     */
    @Override
    public void answerNumChange(int newAnswerNum) {
        answerNum = newAnswerNum;
        Log.e(TAG, "更新原创数量:提问"+questionNum+",回答"+answerNum);
        mTitles = Arrays.asList("提问 "+questionNum, "回答 "+answerNum);
        mIndicator.setTabItemTitles(mTitles);
    }

    @Override
    public void questionNumChange(int newQuestionNum) {
        questionNum = newQuestionNum;
        Log.e(TAG, "更新原创数量:提问"+questionNum+",回答"+answerNum);
        mTitles = Arrays.asList("提问 "+questionNum, "回答 "+answerNum);
        mIndicator.setTabItemTitles(mTitles);

    }

    /**
     * Stores the collect count. The titles it rebuilds still hold only the question and answer
     * counts.
     */
    @Override
    public void collectNumChange(int newCollectNum) {
        collectNum = newCollectNum;
        Log.e(TAG, "更新原创数量:提问"+questionNum+",回答"+answerNum);
        mTitles = Arrays.asList("提问 "+questionNum, "回答 "+answerNum);
        mIndicator.setTabItemTitles(mTitles);
    }
}
