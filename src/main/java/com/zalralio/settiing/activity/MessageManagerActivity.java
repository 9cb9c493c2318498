/*
 * Settings screen for the ringtone, new-message reminders and whether strangers may send messages.
 * Ringtone and reminder states live in MyApplication: they are read back into the switches at
 * setup and written whenever a switch is clicked. The stranger permission lives on the server.
 * setUpData sends a signed request for the current value, and notifyDataSetChanged with state 1
 * sets the switch from the reply. Toggling that switch sends a signed update, and the reply
 * arrives as state 5 and is only logged. fkMobile, clientToken and nakupenda are fetched lazily
 * from MyApplication and kept in fields for later requests.
 */
package com.zalralio.settiing.activity;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.ahelpshare.common.beans.UserDefined;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.settiing.bean.UserQxBean;
import com.zalralio.settiing.contract.SettingContract;
import com.zalralio.settiing.presenter.SettingPresenter;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.LinkedHashMap;

/**
 * 消息管理
 */
public class MessageManagerActivity extends BaseActivity implements SettingContract.View {

    private String TAG = MessageManagerActivity.class.getSimpleName();
    @BindView(R.id.tv_ball)
    TextView tvBall;
    @BindView(R.id.ring_switch)
    Switch ringSwitch;
    @BindView(R.id.tv_new_message_tip)
    TextView tvNewMessageTip;
    @BindView(R.id.sw_message_reminding)
    Switch swMessageReminding;
    @BindView(R.id.stranger_switch)
    Switch strangerSwitch;
    @BindView(R.id.public_title_bg)
    RelativeLayout publicTitleBg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_opt)
    TextView rightOpt;

    private SettingPresenter settingPresenter;
    /**
     * The first three stay null until setUpData or setAllowStrangerSend fills them. sendMeMsgQx
     * holds the last value sent, "1" or "0".
     */
    private String fkMobile,clientToken,nakupenda,sendMeMsgQx;


    @Override
    protected int statusBarColor() {
        return 0;
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_message_manager;
    }

    @Override
    protected void setUpView() {
        title.setText("设置");
        HelpUtils.setWhiteStatusBar(this);
        // Starting the switches from the stored values makes the screen show the user's previous
        // choices.
        ringSwitch.setChecked(MyApplication.getInstance().getRingingState());
        swMessageReminding.setChecked(MyApplication.getInstance().getMessageRemind());
    }

    @Override
    protected void setUpData() {
        // setAllowStrangerSend uses this presenter, so setUpData must run before the stranger
        // switch can be clicked.
        settingPresenter = new SettingPresenter(this);
        // A LinkedHashMap keeps insertion order, so getSign sees fkMobile first and clientToken
        // second.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        if (fkMobile == null) {
            fkMobile = MyApplication.getInstance().getUserMobile();
        }
        if (clientToken == null) {
            clientToken = MyApplication.getInstance().getClientToken();
        }
        if (nakupenda == null) {
            nakupenda = MyApplication.getInstance().getNakupenda();
        }
        linkedHashMap.put("fkMobile", fkMobile);
        linkedHashMap.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        linkedHashMap.put("sign", sign);
        // The reply comes back through notifyDataSetChanged with state 1.
        settingPresenter.getUserDefinedQx(fkMobile, clientToken, sign);
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @OnClick({R.id.iv_back, R.id.ring_switch, R.id.tv_title, R.id.sw_message_reminding, R.id.tv_new_message_tip, R.id.stranger_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_new_message_tip:
                break;
            case R.id.tv_title:
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ring_switch:
                // A Switch flips itself before its click listener runs, so isChecked() here is the
                // new state.
                if (ringSwitch.isChecked()) {
                    Log.e(TAG, "开启铃声");
                    MyApplication myApplication = (MyApplication) getApplication();
                    myApplication.setRingingState(true);
                } else {
                    Log.e(TAG, "关闭铃声");
                    MyApplication myApplication = (MyApplication) getApplication();
                    myApplication.setRingingState(false);
                }
                break;
            case R.id.sw_message_reminding:
                if (swMessageReminding.isChecked()) {
                    Log.e(TAG, "勾选新消息提醒");
                    MyApplication.getInstance().setMessageRemind(true);
                } else {
                    Log.e(TAG, "不勾选新消息提醒");
                    MyApplication.getInstance().setMessageRemind(false);
                }
                break;
            case R.id.stranger_switch:
                if (strangerSwitch.isChecked()) {
                    Log.e(TAG, "允许陌生人发消息");
                } else {
                    Log.e(TAG, "不允许陌生人发消息");
                }
                // The server is updated on every click, whether the switch turned on or off.
                setAllowStrangerSend(strangerSwitch.isChecked());
                break;
        }
    }


    /*   接口返回的数据     */
    @Override
    public void notifyDataSetChanged(int state, Object object) {
        // State 1 is the getUserDefinedQx reply and state 5 is the setUserDefinedQx reply; any
        // other state is ignored.
        switch (state) {
            //获取用户权限
            case 1:
                UserQxBean userQxBean = (UserQxBean) object;
                Log.e(TAG, "获取权限 code:" + userQxBean.getCODE());
                // Only CODE 0 changes the switch. On any other code the switch keeps its current
                // position.
                if (userQxBean.getCODE() == 0) {
                    int sendMeMsgQx = userQxBean.getDATA().getSendMeMsgQx().getSendMeMsgQx();
                    Log.e(TAG, "sendMeMsgQx:" + sendMeMsgQx);
                    // A value of 1 checks the switch and 0 clears it; any other value, such as 2,
                    // leaves it as it is.
                    if (sendMeMsgQx == 1) {
                        strangerSwitch.setChecked(true);
                    } else if (sendMeMsgQx == 0) {
                        strangerSwitch.setChecked(false);
                    }
                }
                break;

            //设置权限
            case 5:
                UserDefined userDefined = (UserDefined) object;
                Log.e(TAG, "设置权限 code:" + userDefined.getCODE());
                break;
        }

    }


    /**
     * 设置消息是否时陌生人可以发信息
     */
    public void setAllowStrangerSend(boolean isStrangerSend) {
        if (fkMobile == null) {
            fkMobile = MyApplication.getInstance().getUserMobile();
        }
        if (clientToken == null) {
            clientToken = MyApplication.getInstance().getClientToken();
        }
        if (nakupenda == null) {
            nakupenda = MyApplication.getInstance().getNakupenda();
        }
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkMobile", fkMobile);
        // true is sent as "1" and false as "0", the same values that notifyDataSetChanged reads
        // back.
        if (isStrangerSend) {
            sendMeMsgQx = "1";
        } else {
            sendMeMsgQx = "0";
        }
        linkedHashMap.put("sendMeMsgQx", sendMeMsgQx);
        linkedHashMap.put("clientToken", clientToken);
        // matchTimeQx is fixed at "2" here and in the call below; the signed value and the sent
        // value must match for the sign to fit the request.
        linkedHashMap.put("matchTimeQx", "2");
        // The sign covers fkMobile, sendMeMsgQx, clientToken and matchTimeQx, in that order, keyed
        // with nakupenda.
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        // This call ignores the map and passes the same values directly; its reply arrives as
        // state 5.
        settingPresenter.setUserDefinedQx(fkMobile, sendMeMsgQx, clientToken, "2", sign);
    }
}
