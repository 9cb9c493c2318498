package com.zalralio.homepage.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zalralio.R;
import com.zalralio.ahelpshare.help.activity.HelpActivity;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.DownLoadService;
import com.zalralio.base.MyApplication;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.bean.InvitationBean;
import com.zalralio.friend.activity.NewFriendActivity;
import com.zalralio.homepage.bean.VersionBean;
import com.zalralio.homepage.home.BackgroundScollView;
import com.zalralio.homepage.home.CustomRelativalayout;
import com.zalralio.homepage.home.XingxingGroundScollView;
import com.zalralio.homepage.presenter.HomePagerPresenter;
import com.zalralio.homepage.presenter.IHomePager;
import com.zalralio.login.activity.MultipleLoginActivity;
import com.zalralio.matching.activity.MatchingActivity;
import com.zalralio.notification.activity.NotificationActivity;
import com.zalralio.notification.bean.NotificationResultBean;
import com.zalralio.personal.activity.MyInfoActivity;
import com.zalralio.search.activity.SearchActivity;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.LinkedHashMap;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 旧版星空首页：拖动星空，点击星球进入各模块（星空-求助，黑洞-匹配，地球-搜索），
 * 顶部显示头像、昵称、等级、通知数；无名星可填写邀请码；进入时检查App新版本。
 * Views are bound by HomePager_ViewBinding.
 */
public class HomePager extends BaseActivity implements IHomePager {

    private String TAG = HomePager.class.getSimpleName();

    RelativeLayout mRlCover;
    TextView mUnreadNumTV;
    FrameLayout mFourStarFrame;
    TextView mMysterious;
    ImageView mNoName;
    ImageView mHomeBlackHole;
    ImageView mStarSky;
    TextView tvNoticeNum;
    BackgroundScollView mBackground;
    XingxingGroundScollView mXingxing;
    ImageView mOneStarBackground;
    ImageView mOneStar;
    FrameLayout mOneFragment;
    ImageView mTwoStarLine;
    ImageView mTwoStarText;
    LinearLayout mTwoLinearLayout;
    ImageView mTwoStar;
    FrameLayout mTwoFrameLayout;
    ImageView mThreeStarLine;
    ImageView mThreeStarText;
    LinearLayout mThreeLinearLayout;
    ImageView mThreeStarLight;
    ImageView mThreeStarLightSpot;
    ImageView mThreeStar;
    ImageView mThreeStarAperture;
    FrameLayout mThreeFrameLayout;
    ImageView mFourStarLine;
    ImageView mFourStarText;
    LinearLayout mFourLinearLayout;
    ImageView mFourStar;
    FrameLayout mFourFragment;
    CustomRelativalayout mCustomRelativaLayout;
    ImageView mEarth;
    ImageView mHomeSearch;
    FrameLayout mRelativeLayoutSearch;
    ImageView mHomeNotice;
    ImageView mHomeShare;
    CircleImageView mHeadIcon;
    TextView mNickName;
    ImageView mIvLevel;
    TextView mTvLevel;
    ImageView mFirstBackground;
    ImageView mImageViewSearch;
    ImageView mIamgeViewHomeSearch;
    FrameLayout mFrameLayout;
    FrameLayout mFirstShowFrameLayout;

    private HomePagerPresenter mPresenter;
    private Dialog mVersionDialog;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_home_pager;
    }

    @Override
    protected void setUpView() {
        // Dragging the sky moves the far layer slower than the star layer.
        mCustomRelativaLayout.setOnSkyDragListener(new CustomRelativalayout.OnSkyDragListener() {
            @Override
            public void onSkyDrag(int dx) {
                mBackground.follow(dx, 0.3f);
                mXingxing.follow(dx, 0.6f);
            }
        });
        mRelativeLayoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomePager.this, SearchActivity.class));
            }
        });
        tvNoticeNum.setVisibility(View.GONE);
        mUnreadNumTV.setVisibility(View.GONE);
    }

    @Override
    protected void setUpData() {
        mPresenter = new HomePagerPresenter(this);
        String fkUuid = MyApplication.getInstance().getUserUUID();
        String clientToken = MyApplication.getInstance().getClientToken();
        String nakupenda = MyApplication.getInstance().getNakupenda();
        if (TextUtils.isEmpty(fkUuid) || TextUtils.isEmpty(clientToken)) {
            return;
        }
        LinkedHashMap<String, String> noticeMap = new LinkedHashMap<>();
        noticeMap.put("fkUuid", fkUuid);
        noticeMap.put("clientToken", clientToken);
        noticeMap.put("rows", "20");
        mPresenter.getNoticeByPage(fkUuid, clientToken, "20", SignUtils.getSign(nakupenda, noticeMap));

        LinkedHashMap<String, String> versionMap = new LinkedHashMap<>();
        versionMap.put("fkUuid", fkUuid);
        versionMap.put("mobilePlatform", "android");
        versionMap.put("clientToken", clientToken);
        mPresenter.getLatestAppVersion(fkUuid, "android", clientToken, SignUtils.getSign(nakupenda, versionMap));
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        showUserInfo();
        mUnreadNumTV.setVisibility(MyApplication.getInstance().isHasUnReadMsg() ? View.VISIBLE : View.GONE);
    }

    /**
     * 头像、昵称、等级
     */
    private void showUserInfo() {
        if (!isLogin()) {
            mNickName.setText("未登录");
            mTvLevel.setText("");
            mIvLevel.setVisibility(View.GONE);
            mHeadIcon.setImageResource(R.mipmap.zc_head);
            return;
        }
        String headImgUrl = MyApplication.getInstance().getHeadImgSmall();
        if (!TextUtils.isEmpty(headImgUrl)) {
            Glide.with(this).load(headImgUrl).placeholder(R.mipmap.zc_head).error(R.mipmap.zc_head).into(mHeadIcon);
        } else {
            mHeadIcon.setImageResource(R.mipmap.zc_head);
        }
        mNickName.setText(MyApplication.getInstance().getUserName());
        mIvLevel.setVisibility(View.VISIBLE);
        mTvLevel.setText("LV" + MyApplication.getInstance().getLavel());
    }

    private boolean isLogin() {
        return !MyApplication.getInstance().getUserUUID().equals("");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.star_sky:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.earth:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.home_black_hole:
                if (isLogin()) {
                    MatchingActivity.launch(this);
                } else {
                    MultipleLoginActivity.launch(this);
                }
                break;
            case R.id.no_name_star:
                if (isLogin()) {
                    showInvitationDialog();
                } else {
                    MultipleLoginActivity.launch(this);
                }
                break;
            case R.id.home_notice:
                if (isLogin()) {
                    tvNoticeNum.setVisibility(View.GONE);
                    startActivity(new Intent(this, NotificationActivity.class));
                } else {
                    MultipleLoginActivity.launch(this);
                }
                break;
            case R.id.home_share:
                if (isLogin()) {
                    startActivity(new Intent(this, NewFriendActivity.class));
                } else {
                    MultipleLoginActivity.launch(this);
                }
                break;
            case R.id.head_icon:
                if (isLogin()) {
                    MyInfoActivity.launch(this);
                } else {
                    MultipleLoginActivity.launch(this);
                }
                break;
        }
    }

    /**
     * 填写邀请码
     */
    private void showInvitationDialog() {
        final EditText editText = new EditText(this);
        editText.setHint("请输入邀请码");
        editText.setSingleLine(true);
        new AlertDialog.Builder(this)
                .setTitle("神秘星球")
                .setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String invitationCode = editText.getText().toString().trim();
                        if (invitationCode.isEmpty()) {
                            toast("邀请码不能为空");
                            return;
                        }
                        String fkUuid = MyApplication.getInstance().getUserUUID();
                        String clientToken = MyApplication.getInstance().getClientToken();
                        LinkedHashMap<String, String> map = new LinkedHashMap<>();
                        map.put("fkUuid", fkUuid);
                        map.put("invitationCode", invitationCode);
                        map.put("clientToken", clientToken);
                        String sign = SignUtils.getSign(MyApplication.getInstance().getNakupenda(), map);
                        mPresenter.invitation(fkUuid, invitationCode, clientToken, sign);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void requestResult(InvitationBean bean) {
        Log.e(TAG, "邀请码 code=" + bean.getCODE());
        // 10014 is treated as accepted as well, as on the other invitation screens.
        if (bean.getCODE() == 0 || bean.getCODE() == 10014) {
            MyApplication.getInstance().setShowInvitation(false);
            MyApplication.getInstance().setRegisterStatue(6);
            toast("邀请码填写成功");
        } else if (bean.getCODE() == 10025 || bean.getCODE() == 10005) {
            HelpUtils.appExit(this);
        } else {
            toast(TextUtils.isEmpty(bean.getMSG()) ? "邀请码无效" : bean.getMSG());
        }
    }

    @Override
    public void getLatestAppVersionData(VersionBean versionBean) {
        Log.e(TAG, "版本信息 code=" + versionBean.getCODE());
        if (versionBean.getCODE() == 0) {
            try {
                String versionNo = versionBean.getDATA().getAppVersion().getVersionNo();
                PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
                if (!versionNo.equals(pi.versionName)) {
                    mVersionDialog = BaseActivity.createMsgDialog(this, "提示", "检测到APP新版本，请下载更新", "1", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mVersionDialog.dismiss();
                            if (v.getId() == R.id.btn_yes) {
                                startService(new Intent(HomePager.this, DownLoadService.class));
                            }
                        }
                    });
                    mVersionDialog.show();
                }
            } catch (Exception e) {
                Log.e(TAG, "Exception:" + e);
            }
        } else if (versionBean.getCODE() == 10025 || versionBean.getCODE() == 10005) {
            HelpUtils.appExit(this);
        }
    }

    @Override
    public void getNoticeByPage(NotificationResultBean notificationResultBean) {
        Log.e(TAG, "通知 code=" + notificationResultBean.getCODE());
        if (notificationResultBean.getCODE() == 0 && notificationResultBean.getDATA() != null
                && notificationResultBean.getDATA().getPageInfo() != null) {
            int count = notificationResultBean.getDATA().getPageInfo().size();
            tvNoticeNum.setText(count > 99 ? "99+" : String.valueOf(count));
            tvNoticeNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        } else if (notificationResultBean.getCODE() == 10025 || notificationResultBean.getCODE() == 10005) {
            HelpUtils.appExit(this);
        }
    }

    @Override
    public void increaseUserJiFenData(BaseResultBean baseResultBean) {
        Log.e(TAG, "增加积分 code=" + baseResultBean.getCODE());
    }

    @Override
    public void toast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }
}
