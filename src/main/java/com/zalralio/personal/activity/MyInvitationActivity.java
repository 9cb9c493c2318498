/*
 * Shows the signed-in user's invitation card. setUpData signs a request for the full user record,
 * keyed by the user's mobile number, and the reply handled in notifyDataSetChanged fills the
 * invitation code, QR image, avatar, nickname and area. A Tencent instance and a share popup are
 * created up front, and the title bar's right action opens that popup and reports its display
 * through VdsAgent. Two specific reply codes call HelpUtils.appExit instead.
 */
package com.zalralio.personal.activity;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.squareup.picasso.Picasso;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zalralio.R;
import com.zalralio.TencentConstants;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.friend.view.PopShareView;
import com.zalralio.personal.bean.AppUserInfoAllBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.LinkedHashMap;

public class MyInvitationActivity extends BaseActivity implements IUiListener, UserCenterContract.View {

    private String TAG = MyInvitationActivity.class.getSimpleName();
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.public_title_bg)
    RelativeLayout publicTitleBg;
    @BindView(R.id.right_opt)
    TextView rightOpt;
    private Tencent mTencent;
    private PopShareView popShareView;
    private UserCenterPresenter userCenterPresenter;
    @BindView(R.id.my_icon)
    public CircleImageView myIcon;

    @BindView(R.id.tv_invitation_code)
    TextView tvInvitationCode;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_area)
    public TextView tvArea;

    @BindView(R.id.iv_qr_code)
    public ImageView iv_qr_code;

    private String clientToken;
    private String fkMobile;
    private int floatViewState = 1;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_my_invitation;
    }

    /**
     * Registers this activity with MyApplication under its TAG key, then sets the title text.
     */
    @Override
    protected void setUpView() {
        ((MyApplication)getApplication()).addDestoryActivity(TAG, this);
        title.setText("我的邀请码");
    }

    /**
     * Returns floatViewState (1) when the application's float view flag is on, and 0 otherwise.
     */
    @Override
    protected int setFloatViewState() {
        boolean floatView_State = ((MyApplication)getApplication()).getFloatViewState();
        return floatView_State ? floatViewState : 0;
    }

    @Override
    protected void setUpData() {
        // The Tencent instance is built once with the app id and shared with PopShareView, which
        // also receives this activity as its IUiListener. The three listener callbacks below are
        // empty, so share results are not acted on.
        mTencent = Tencent.createInstance(TencentConstants.APP_ID, this);
        popShareView = new PopShareView(this, mTencent, this);
        userCenterPresenter = new UserCenterPresenter(this);

        fkMobile = ((MyApplication) getApplication()).getUserMobile();
        clientToken = ((MyApplication) getApplication()).getClientToken();
        String nakupenda = ((MyApplication) getApplication()).getNakupenda();

        // Signed fields in insertion order: fkMobile, clientToken, needTag "yes", and
        // aimAtFkMobile set to the user's own mobile, so the record requested is the caller's.
        // getAppUserInfoAll receives the same values in that order, plus the signature.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkMobile", fkMobile);
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("needTag", "yes");
        linkedHashMap.put("aimAtFkMobile", fkMobile);
        String appUserInfoSign = SignUtils.getSign(nakupenda, linkedHashMap);

        Log.e(TAG, "用户数据请求");
        Log.e(TAG, "参数：fkMobile=" + fkMobile + ",needTag=yes,aimAtFkMobile=" + fkMobile);
        // This is the only request this class sends, and nothing here repeats it on resume.
        userCenterPresenter.getAppUserInfoAll(fkMobile, clientToken, "yes", fkMobile, appUserInfoSign);

    }

    /**
     * Only tv_back and right_opt act. Taps on the title, the title background and the QR image are
     * bound but fall through the switch.
     */
    @OnClick({R.id.tv_back, R.id.title, R.id.right_opt, R.id.public_title_bg, R.id.iv_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.right_opt:
                // The popup is shown only when it is not already showing. The VdsAgent checks then
                // run in order, and each later one is tried only while none has matched, so at
                // most one VdsAgent show call is made.
                if (!popShareView.isShowing()) {
                    popShareView.show();
                    // 上报弹窗展示统计
                    boolean tracked = false;
                    if (VdsAgent.isRightClass("com/zalralio/friend/view/PopShareView", "show", "()V", "android/app/Dialog")) {
                        VdsAgent.showDialog((Dialog) (Object) popShareView);
                        tracked = true;
                    }
                    if (!tracked && VdsAgent.isRightClass("com/zalralio/friend/view/PopShareView", "show", "()V", "android/widget/Toast")) {
                        VdsAgent.showToast((Toast) (Object) popShareView);
                        tracked = true;
                    }
                    if (!tracked && VdsAgent.isRightClass("com/zalralio/friend/view/PopShareView", "show", "()V", "android/app/TimePickerDialog")) {
                        VdsAgent.showDialog((TimePickerDialog) (Object) popShareView);
                        tracked = true;
                    }
                    if (!tracked && VdsAgent.isRightClass("com/zalralio/friend/view/PopShareView", "show", "()V", "android/widget/PopupMenu")) {
                        VdsAgent.showPopupMenu((PopupMenu) (Object) popShareView);
                    }
                }
                break;
        }
    }

    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void notifyDataSetChanged(int requestCode, Object object) {
        // Only request code 7 is handled, and its object is read as an AppUserInfoAllBean.
        switch (requestCode) {
            case 7:
                AppUserInfoAllBean appUserInfoAllBean = (AppUserInfoAllBean) object;
                Log.e(TAG, "获取用户完整数据！code=" + appUserInfoAllBean.getCODE());
                if (appUserInfoAllBean.getCODE() == 0) {
                    // The invitation code is set without a null or empty check, unlike the fields
                    // below.
                    tvInvitationCode.setText(appUserInfoAllBean.getDATA().getAppUserInfo().getInvitationCode());

                    String str_qr_code = appUserInfoAllBean.getDATA().getAppUserInfo().getQrCode();//二维码
                    if (str_qr_code != null && !str_qr_code.equals("")) {
                        // The QR image loads at 140x140 and the avatar at 400x400, both
                        // centre-cropped, with zc_head as placeholder and error image. Null or
                        // empty URLs skip loading and keep the layout's image.
                        Picasso.with(this).load(str_qr_code).resize(140,140).centerCrop()
                                .placeholder(R.mipmap.zc_head).error(R.mipmap.zc_head)
                                .into(iv_qr_code);
                    }

                    String str_myIcon = appUserInfoAllBean.getDATA().getAppUserInfo().getHeadImgUrlSmall();//头像
                    if (str_myIcon != null && !str_myIcon.equals("")) {
                        Picasso.with(this).load(str_myIcon).resize(400,400).centerCrop()
                                .placeholder(R.mipmap.zc_head).error(R.mipmap.zc_head)
                                .into(myIcon);
                    }
                    String strNickName = appUserInfoAllBean.getDATA().getAppUserInfo().getUserName();//昵称
                    Log.e(TAG,"昵称:"+strNickName);
                    // Nickname and area are set only when non-empty, so blank values keep whatever
                    // the layout shows.
                    if (strNickName != null && !strNickName.equals("")) {
                        tvNickname.setText(strNickName);
                    }
                    String strArea = appUserInfoAllBean.getDATA().getAppUserInfo().getArea();
                    if (strArea != null && !strArea.equals("")) {
                        tvArea.setText(strArea);
                    }
                } else if (appUserInfoAllBean.getCODE() == 10025 || appUserInfoAllBean.getCODE() == 10005) {
                    // CODE 10025 or 10005 calls HelpUtils.appExit with this activity. Any other
                    // non-zero CODE is ignored.
                    HelpUtils.appExit(this);
                }
                break;
        }
    }
}
