/*
 * Shows the user's settings screen and sends privacy and matching choices to the server through
 * SettingPresenter, with a signed parameter map for each request. setUpView restores switch and
 * checkbox states from the "isFirst" preferences and MyApplication, onResume refreshes the profile
 * header, and setUpData fetches the user's permissions. Each checkbox click saves its choice to
 * MyApplication and to preferences, then calls setUserDefined. Presenter results come back through
 * notifyDataSetChanged, whose type selects the handling; a successful logout (type 3) clears the
 * session state held in MyApplication and closes the screen.
 */
package com.zalralio.settiing.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.squareup.picasso.Picasso;
import com.zalralio.R;
import com.zalralio.aa.share.service.upvideo.UpVideo3;
import com.zalralio.ahelpshare.common.utils.AppCleanMgr;
import com.zalralio.alitepal.crud.DataSupport;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.personal.activity.AccountSafeActivity;
import com.zalralio.personal.activity.BlackListActivity;
import com.zalralio.personal.activity.HelpandRetroactionActivity;
import com.zalralio.personal.activity.UpdatePersonalInfoActivity;
import com.zalralio.personal.view.PopRechargeView;
import com.zalralio.settiing.bean.UserQxBean;
import com.zalralio.settiing.contract.SettingContract;
import com.zalralio.settiing.presenter.SettingPresenter;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.LinkedHashMap;

public class SettingActivity extends BaseActivity implements SettingContract.View {
    @BindView(R.id.title)
    public TextView tvTitle;
    /**
     * Created in setUpView, so setUpData and every click handler that sends a request depend on
     * setUpView running first.
     */
    private SettingPresenter settingPresenter;
    /**
     * fkUuid, clientToken and nakupenda are filled in setUpData and reused by setUserDefined and
     * loginOut.
     */
    private String fkUuid;
    private String clientToken;
    private String nakupenda;
    private String sign;
    private String TAG = SettingActivity.class.getSimpleName();
    @BindView(R.id.ring_switch)
    Switch ringSwitch;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.cb_friend)
    CheckBox cbFriend;
    @BindView(R.id.cb_in_doudle)
    CheckBox cbInDoudle;
    @BindView(R.id.cb_in_all_time)
    CheckBox cbInAllTime;
    @BindView(R.id.user_icon)
    CircleImageView circleImageView;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.tv_doujin)
    TextView tvDoujin;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.setting_clear_cache_num_tv)
    TextView mSettingClearCacheNumTv;
    @BindView(R.id.btn_switch_account)
    TextView btnSwitchAccount;
    @BindView(R.id.rl_about_doudle)
    RelativeLayout rlAboutDoudle;
    @BindView(R.id.rl_black_list)
    RelativeLayout rlBlackList;
    /**
     * Reused by setUserDefined, which clears it before each request so that entries from an
     * earlier request never reach the sign.
     */
    private LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
    private int sendMeMsgQx;//0:所有人，1：仅好友
    private int matchingTimeState;//0:正常豆粉，1：停止，2：所有时段
    /**
     * Both the send-message and match-time choices are stored in the "isFirst" file under the keys
     * "sendMeMsgQx" and "matchTimeQx".
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Created on the first recharge tap and kept afterwards, so its displayed balance is the one
     * read at that first tap.
     */
    private PopRechargeView popRechargeView;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_setting;
    }


    @Override
    protected void setUpView() {
        HelpUtils.setWhiteStatusBar(this);
        MyApplication myApplication = (MyApplication) getApplication();
        // Registers this activity with the application under its simple class name.
        myApplication.addDestoryActivity(TAG, this);
        boolean ringingState = myApplication.getRingingState();//来电铃声
        boolean isOnlyFriendCanCall = myApplication.getFriendCanCallState();
        preferences = getSharedPreferences("isFirst", Context.MODE_PRIVATE);
        matchingTimeState = preferences.getInt("matchTimeQx", 0);
        sendMeMsgQx = preferences.getInt("sendMeMsgQx", 0);//0:所有人，1：仅好友
        // The friend-only flag read from MyApplication is replaced by the stored preference; for
        // example, a stored sendMeMsgQx of 1 makes it true, so only cbFriend is checked.
        isOnlyFriendCanCall = sendMeMsgQx == 0 ? false : true;

        if (ringingState) {
            ringSwitch.setChecked(true);
        } else {
            ringSwitch.setChecked(false);
        }

        if (isOnlyFriendCanCall) {
            cbAll.setChecked(false);
            cbFriend.setChecked(true);
        } else {
            cbAll.setChecked(true);
            cbFriend.setChecked(false);
        }
        // State 1 leaves both boxes unchecked, and a value outside 0 to 2 leaves both boxes as the
        // layout set them. No click handler here stores 1.
        switch (matchingTimeState) {
            case 0:
                cbInDoudle.setChecked(true);
                cbInAllTime.setChecked(false);
                break;
            case 1:
                cbInDoudle.setChecked(false);
                cbInAllTime.setChecked(false);
                break;
            case 2:
                cbInDoudle.setChecked(false);
                cbInAllTime.setChecked(true);
                break;
        }

        settingPresenter = new SettingPresenter(this);


    }

    /**
     * Runs each time the screen returns, so edits made in UpdatePersonalInfoActivity appear
     * without re-creating the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //更新 头像，斗币 ，地区 等信息
        String iconUrl = MyApplication.getInstance().getHeadImgSmall();
        String userName = MyApplication.getInstance().getUserName();
        String area = MyApplication.getInstance().getArea();
        int douJin = MyApplication.getInstance().getMoney();
        // With no small-avatar URL, Picasso is skipped and the view keeps its layout image.
        // Otherwise zc_head is shown while loading and on error.
        if (!TextUtils.isEmpty(iconUrl)) {
            Picasso.with(this).load(iconUrl)
                    .resize(400, 400)
                    .centerCrop()
                    .placeholder(R.mipmap.zc_head)
                    .error(R.mipmap.zc_head)
                    .into(circleImageView);
        }
        if (userName != null)
            nickName.setText(userName);

        // The balance is always shown, as 0 when MyApplication holds no money value.
        tvDoujin.setText(douJin + "兜金");

        if (area != null)
            tvArea.setText(area);

    }

    /**
     * Depends on setUpView having created settingPresenter. Its result returns through
     * notifyDataSetChanged type 1, which only logs the code, so the checkboxes still show the
     * locally stored choices.
     */
    @Override
    protected void setUpData() {
        tvTitle.setText("设置");
        fkUuid = ((MyApplication) getApplication()).getUserUUID();
        clientToken = ((MyApplication) getApplication()).getClientToken();
        nakupenda = ((MyApplication) getApplication()).getNakupenda();
        // A local map built only for this request, holding fkUuid then clientToken. LinkedHashMap
        // keeps that insertion order when the map is passed to SignUtils.getSign.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkUuid", fkUuid);
        linkedHashMap.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        settingPresenter.getUserDefinedQx(fkUuid, clientToken, sign);

        // Shows the current cache size; the clear-cache handler refreshes it after cleaning.
        mSettingClearCacheNumTv.setText(AppCleanMgr.getAppClearSize(this));
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    /**
     * One ButterKnife handler for every clickable view; view.getId() selects the branch.
     */
    @OnClick({R.id.iv_back, R.id.btn_chongzhi, R.id.rl_update_info,
            R.id.rl_account_safe, R.id.btn_switch_account, R.id.cb_all, R.id.cb_friend,
            R.id.cb_in_doudle, R.id.cb_in_all_time, R.id.rl_black_list, R.id.rl_about_doudle, R.id.rl_suggestion,
            R.id.rl_message_manage, R.id.rl_problem_feedback, R.id.clear_cache_fl
            , R.id.ring_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                setResult(RESULT_OK);
                finish();
                break;
            // The Switch has already toggled when the click arrives, so isChecked() is the new
            // state that gets stored.
            case R.id.ring_switch:
                if (ringSwitch.isChecked()) {
                    ((MyApplication) getApplication()).setRingingState(true);
                } else {
                    ((MyApplication) getApplication()).setRingingState(false);
                }
                break;
            // The two checkboxes act as a radio pair; both are set explicitly, so tapping the
            // already-chosen box leaves it checked and still sends the request again.
            case R.id.cb_all:
                cbFriend.setChecked(false);
                cbAll.setChecked(true);

                ((MyApplication) getApplication()).setFriendCanCallState(false);//任何人都可以发起通话
                // The field must be updated before setUserDefined, which reads it when building
                // the signed request.
                sendMeMsgQx = 0;
                // apply() saves asynchronously, so the stored value and the server request are not
                // ordered against each other.
                editor = preferences.edit();
                editor.putInt("sendMeMsgQx", sendMeMsgQx);
                editor.apply();
                setUserDefined();
                break;
            case R.id.cb_friend:
                cbFriend.setChecked(true);
                cbAll.setChecked(false);
                ((MyApplication) getApplication()).setFriendCanCallState(true);//仅好友才可通话
                sendMeMsgQx = 1;
                editor = preferences.edit();
                editor.putInt("sendMeMsgQx", sendMeMsgQx);
                editor.apply();
                setUserDefined();
                break;
            // The match-time pair works the same way, with 0 for cbInDoudle and 2 for cbInAllTime,
            // saved under "matchTimeQx".
            case R.id.cb_in_doudle:
                cbInDoudle.setChecked(true);
                cbInAllTime.setChecked(false);

                ((MyApplication) getApplication()).setMatchingTimeState(0);//正常匹配豆粉时段
                matchingTimeState = 0;
                editor = preferences.edit();
                editor.putInt("matchTimeQx", matchingTimeState);
                editor.apply();
                setUserDefined();
                break;
            case R.id.cb_in_all_time:
                cbInDoudle.setChecked(false);
                cbInAllTime.setChecked(true);
                ((MyApplication) getApplication()).setMatchingTimeState(2);//所有时段
                matchingTimeState = 2;

                editor = preferences.edit();
                editor.putInt("matchTimeQx", matchingTimeState);
                editor.apply();
                setUserDefined();
                break;
            case R.id.rl_about_doudle:
                Intent intentAbout = new Intent(this, AboutUsActivity.class);
                startActivity(intentAbout);
                break;
            case R.id.rl_suggestion:
                Intent intentHelp = new Intent(this, HelpandRetroactionActivity.class);
                startActivity(intentHelp);
                break;
            case R.id.rl_update_info:
                Intent intentUpdate = new Intent(this, UpdatePersonalInfoActivity.class);
                startActivity(intentUpdate);
                break;
            // The balance is read only when the popup is first created.
            case R.id.btn_chongzhi:
                if (popRechargeView == null) {
                    int douJin = MyApplication.getInstance().getMoney();
                    popRechargeView = new PopRechargeView(this, this);
                    popRechargeView.setMyHj(douJin + "");
                }
                popRechargeView.show();
                break;
            case R.id.rl_account_safe:
                Intent intentAccountSafe = new Intent(this, AccountSafeActivity.class);
                startActivity(intentAccountSafe);
                break;
            case R.id.rl_message_manage:
                Intent intentMsgManager = new Intent(this, MessageManagerActivity.class);
                startActivity(intentMsgManager);
                break;
            case R.id.rl_black_list:
                Intent intentBackList = new Intent(this, BlackListActivity.class);
                startActivity(intentBackList);
                break;
            case R.id.rl_problem_feedback:
                Intent intentProblem = new Intent(this, ProblemFeedbackActivity.class);
                startActivity(intentProblem);
                break;
            // Internal and external caches are both cleaned before the size label is read again.
            case R.id.clear_cache_fl:
                AppCleanMgr.cleanInternalCache(this);
                AppCleanMgr.cleanExternalCache(this);
                mSettingClearCacheNumTv.setText(AppCleanMgr.getAppClearSize(this));
                break;
            // The local database and the UpVideo3 rows are deleted before the server answers, so
            // they are gone even when logout returns a non-zero code.
            case R.id.btn_switch_account:
                //删除本地的 视频 数据库
                deleteDatabase("ych.db");
                DataSupport.deleteAll(UpVideo3.class);
                loginOut();

                break;
        }
    }

    /**
     * Always sends both settings together, so changing one choice also resends the current value
     * of the other. Example: tapping cb_friend while matchingTimeState is 2 sends sendMeMsgQx "1"
     * and matchTimeQx "2".
     */
    public void setUserDefined() {
        linkedHashMap.clear();
        linkedHashMap.put("fkUuid", fkUuid);
        linkedHashMap.put("sendMeMsgQx", sendMeMsgQx + "");
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("matchTimeQx", matchingTimeState + "");
        // Stores the result in the sign field. The puts above run in the order fkUuid,
        // sendMeMsgQx, clientToken, matchTimeQx, and the map keeps that order when it is signed.
        sign = SignUtils.getSign(nakupenda, linkedHashMap);
        settingPresenter.setUserDefined(fkUuid, sendMeMsgQx + "", clientToken, matchingTimeState + "", sign);
    }

    /**
     * 退出登录
     */
    private void loginOut() {

        // Uses fkUuid and clientToken as cached in setUpData, while nakupenda is read fresh from
        // MyApplication.
        Log.e(TAG, "退出登录参数: fkUuid="+fkUuid );

        String nakupenda = ((MyApplication) getApplication()).getNakupenda();
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkUuid", fkUuid);
        linkedHashMap.put("clientToken", clientToken);
        // The map holds the same three values, in the same order, that are passed to
        // settingPresenter.loginOut.
        linkedHashMap.put("mobileOS", "Android");
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        settingPresenter.loginOut(fkUuid, clientToken, "Android", sign);
    }

    /**
     * The type tells the result apart, and the casts follow it: type 1 carries a UserQxBean, and
     * types 2 and 3 carry a BaseResultBean. Any other type is ignored.
     */
    @Override
    public void notifyDataSetChanged(int type, Object object) {
        switch (type) {
            case 1:
                UserQxBean userQxBean = (UserQxBean) object;
                Log.e(TAG, "获取用户自定义权限成功! code=" + userQxBean.getCODE());
                break;
            case 2:
                BaseResultBean baseResultBean = (BaseResultBean) object;
                // A non-zero code from setting permissions is silently ignored; the local choice
                // has already been saved.
                if (baseResultBean.getCODE() == 0) {
                    Log.e(TAG, "设置权限成功!");
                }
                break;
            case 3:
                BaseResultBean loginOutBean = (BaseResultBean) object;
                Log.e(TAG, "退出登录 Code=" + loginOutBean.getCODE());
                // Only code 0 clears the session. Any other code leaves the user logged in on this
                // screen after the log line.
                if (loginOutBean.getCODE() == 0) {
//                    分别清空自己的UUID，Token，以及设备Token
                    MyApplication.getInstance().setUserUUID("");
                    MyApplication.getInstance().setClientToken("");
                    MyApplication.getInstance().setNeteaseToken("");
                    MyApplication.getInstance().setMobile("");
                    MyApplication.getInstance().setArea("");
                    MyApplication.getInstance().setHeadImgUrlBig("");
                    MyApplication.getInstance().setHeadImgUrlSmall("");
                    MyApplication.getInstance().setUserName("");
                    MyApplication.getInstance().setQrCode("");
                    MyApplication.getInstance().setInvitationCode("");
                    MyApplication.getInstance().setSex("");
                    MyApplication.getInstance().setNakupenda("");
                    // Besides emptying the string fields, this sets the animation flag, resets the
                    // status to 0, sets the mask index to -1 and sets the gift, like and comment
                    // counters to 0.
                    MyApplication.getInstance().setIsNeedAnim(true);
                    MyApplication.getInstance().setSMRZStatus(0);
                    MyApplication.getInstance().setSchoolCode("");
                    MyApplication.getInstance().setSchoolName("");
                    //头像旁边的 状态设置为 空
                    MyApplication.getInstance().setMaskSelectedType(0);
                    MyApplication.getInstance().setMaskSelectedIndex(-1);
                    MyApplication.getInstance().setMaskSelectedName("");

                    //礼物 赞 评论
                    MyApplication.getInstance().setGiftCount(0);
                    MyApplication.getInstance().setZanCount(0);
                    MyApplication.getInstance().setCommentCount(0);

                    //网易云信退出登录
                    NIMClient.getService(AuthService.class).logout();
                    //头像旁的  图片是未完成 还是已完成
                    (MyApplication.getInstance().mAContentUtils.mRegisterObject).update(false);

                    // Sends the "com.zalralio.seektoposone" action as a broadcast before this
                    // screen closes.
                    Intent intent = new Intent();
                    intent.setAction("com.zalralio.seektoposone");
                    sendBroadcast(intent);
                    Toast.makeText(SettingActivity.this, "退出登录成功", Toast.LENGTH_SHORT).show();
                    // Closes without setResult, unlike the back button, which sets RESULT_OK.
                    finish();
                }
                break;

        }
    }
}
