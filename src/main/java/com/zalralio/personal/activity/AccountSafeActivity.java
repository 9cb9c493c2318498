/*
 * Shows which third-party accounts and phone number are linked to the current user, and starts
 * linking for the unlinked ones. Labels are refreshed from MyApplication on each onResume. A click
 * on an unlinked row stores a provider code in comeFrom and starts that provider's login through
 * ThirdLoginUtils; the openid and token come back through its callback or, for wx, through a
 * broadcast, and both paths call toBindThird. toBindThird signs the parameters and calls
 * UserCenterPresenter.bindTp, whose result arrives in notifyDataSetChanged with code 51.
 */
package com.zalralio.personal.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.login.activity.BindPhoneActivity;
import com.zalralio.login.bean.BindThirdBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;
import com.zalralio.utils.ThirdLoginUtils;

import java.util.LinkedHashMap;

public class AccountSafeActivity extends BaseActivity implements UserCenterContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_opt)
    TextView rightOpt;
    @BindView(R.id.public_title_bg)
    RelativeLayout publicTitleBg;
    @BindView(R.id.cb_in_doudle)
    CheckBox cbInDoudle;
    @BindView(R.id.cb_in_request_or_help)
    CheckBox cbInRequestOrHelp;
    @BindView(R.id.cb_in_all_time)
    CheckBox cbInAllTime;
    @BindView(R.id.tv_wx_flag)
    TextView tvWxFlag;
    @BindView(R.id.tv_qq_flag)
    TextView tvQqFlag;
    @BindView(R.id.tv_wb_flag)
    TextView tvWbFlag;
    @BindView(R.id.tv_phone_flag)
    TextView tvPhoneFlag;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.cb_friend)
    CheckBox cbFriend;
    @BindView(R.id.rl_bind_wx)
    RelativeLayout rlBindWx;
    @BindView(R.id.rl_bind_qq)
    RelativeLayout rlBindQq;
    @BindView(R.id.rl_bind_phone)
    RelativeLayout rlBindPhone;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_ball)
    TextView tvBall;
    @BindView(R.id.tv_friend)
    TextView tvFriend;
    @BindView(R.id.tv_new_message_tip)
    TextView tvNewMessageTip;
    @BindView(R.id.ring_switch)
    Switch ringSwitch;
    @BindView(R.id.rl_suggestion)
    RelativeLayout rlSuggestion;
    @BindView(R.id.rl_about_doudle)
    RelativeLayout rlAboutDoudle;


    private String TAG = AccountSafeActivity.class.getSimpleName();

    private ThirdLoginUtils thirdLoginUtils;


    /**
     * openid and token are overwritten by each login result and sent by the next toBindThird;
     * comeFrom picks both the provider sent to the server and which label the result updates.
     */
    private String openid = "";
    private String comeFrom = "";
    /**
     * Fixed value sent in every bind request.
     */
    private String fromType = "Android";
    private String token = "";

    /**
     * Read once in setUpData and used by toBindThird, so a bind must not start before setUpData
     * has run.
     */
    private String nakupenda = "";
    private String fkUuid = "";
    private String clientToken = "";

    /**
     * Filled in onResume and after a successful bind; an empty or null value means the row is
     * unlinked and a click starts linking.
     */
    private String WxNickName;//微信昵称
    private String QqNickName;//QQ昵称
    private String WbNickName;//微博昵称
    private String mobile;//电话绑定


    private UserCenterPresenter userCenterPresenter;

    /**
     * Starts at 0, so the first click always passes the two-second check in onViewClicked.
     */
    private long lastTime = 0;//设置两秒内不能重复点击


    public MyReceiver mReceiver;
    /**
     * Handles only the com.refresh.wechatdata action: it takes openid and token from the extras
     * and binds with whatever comeFrom the last click set, which is wx when the wx row started the
     * login.
     */
    public class MyReceiver extends BroadcastReceiver {
        public MyReceiver(){
            Log.i(TAG,"MyReceiver");
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("com.refresh.wechatdata")){
                Log.e(TAG,"openid:"+intent.getStringExtra("openid")+",token:"+intent.getStringExtra("token"));
                openid = intent.getStringExtra("openid");
                token = intent.getStringExtra("token");
                toBindThird();
            }
        }
    }

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void setUpView() {
        HelpUtils.setWhiteStatusBar(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so a link made elsewhere, such as on BindPhoneActivity, shows
        // when the user comes back; an empty or null value shows the unlinked placeholder instead.
        WxNickName = MyApplication.getInstance().getWxNickName();
        QqNickName = MyApplication.getInstance().getQqNickName();
        WbNickName = MyApplication.getInstance().getWbNickName();
        mobile = MyApplication.getInstance().getMobile();

        if (TextUtils.isEmpty(WxNickName)) {
            tvWxFlag.setText("未绑定");
        } else {
            tvWxFlag.setText(WxNickName);
        }

        if (TextUtils.isEmpty(QqNickName)) {
            tvQqFlag.setText("未绑定");
        } else {
            tvQqFlag.setText(QqNickName);
        }

        if (TextUtils.isEmpty(WbNickName)) {
            tvWbFlag.setText("未绑定");
        } else {
            tvWbFlag.setText(WbNickName);
        }

        if (TextUtils.isEmpty(mobile)) {
            tvPhoneFlag.setText("未绑定");
        } else {
            tvPhoneFlag.setText(mobile);
        }

    }

    @Override
    protected void setUpData() {
        nakupenda = MyApplication.getInstance().getNakupenda();
        fkUuid = MyApplication.getInstance().getUserUUID();
        clientToken = MyApplication.getInstance().getClientToken();
        // This activity is the view the presenter reports bind results to, through
        // notifyDataSetChanged.
        userCenterPresenter = new UserCenterPresenter(this);

        //微信注册广播
        mReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.refresh.wechatdata");
        // Registered with MyApplication.BROADCAST_PERMISSION, so only senders holding that
        // permission reach the receiver; onDestroy unregisters it.
        registerReceiver(mReceiver, filter, MyApplication.BROADCAST_PERMISSION, null);

        // Callback path for logins whose result comes through ThirdLoginUtils; it stores the pair
        // and binds just as the receiver does.
        thirdLoginUtils = new ThirdLoginUtils(this, new ThirdLoginUtils.CallBack() {
            @Override
            public void callBackData(String openId, String token) {
                openid = openId;
                // Qualified with AccountSafeActivity.this because the parameter token shadows the
                // field.
                AccountSafeActivity.this.token = token;
                toBindThird();
            }
        });
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }


    @OnClick({R.id.iv_back, R.id.title, R.id.right_opt, R.id.public_title_bg, R.id.rl_bind_phone, R.id.rl_bind_wx,
            R.id.rl_bind_qq, R.id.rl_bind_wb})
    public void onViewClicked(View view) {
        // Debounce: a click at 10000 ms passes and sets lastTime; one at 11500 ms gives 1500 <
        // 2000 and is dropped without moving lastTime; one at 12000 ms passes again.
        if (System.currentTimeMillis() - lastTime >= 2000) {
            lastTime = System.currentTimeMillis();
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.rl_bind_phone:
                    Log.e(TAG, "是否为空:" + TextUtils.isEmpty(mobile));
                    // Opens phone binding only when no mobile is linked; tapping a linked row does
                    // nothing.
                    if (TextUtils.isEmpty(mobile)) {
                        startActivity(new Intent(this, BindPhoneActivity.class));
                    }
                    break;
                case R.id.rl_bind_wx:
                    // Without the wx client installed, a toast is shown and no login starts, so
                    // comeFrom keeps its earlier value.
                    if (!HelpUtils.isWeixinAvilible(this)) {
                        Toast.makeText(this, "请先下载微信客户端", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (TextUtils.isEmpty(WxNickName)) {
                        // comeFrom must be set before the login starts, because the bind request
                        // and notifyDataSetChanged read it when the result arrives later.
                        comeFrom = "wx";
                        thirdLoginUtils.loginWeChat();
                    }
                    break;
                case R.id.rl_bind_qq:
                    if (TextUtils.isEmpty(QqNickName)) {
                        comeFrom = "qq";
                        thirdLoginUtils.toQQLogin();
                    }
                    break;
                case R.id.rl_bind_wb:
                    if (TextUtils.isEmpty(WbNickName)) {
                        comeFrom = "wb";
                        thirdLoginUtils.toLoginSina();
                    }
                    break;
            }
        }
    }


    private void toBindThird() {
        // LinkedHashMap keeps the insertion order shown, so SignUtils.getSign sees the parameters
        // in this fixed order.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkUuid", fkUuid);
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("openid", openid);
        linkedHashMap.put("comeFrom", comeFrom);
        linkedHashMap.put("fromType", fromType);
        linkedHashMap.put("token", token);

        // The sign is built from nakupenda and the same six values that bindTp then sends, so
        // those values must not change between the two calls.
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);

        userCenterPresenter.bindTp(fkUuid, clientToken, openid, comeFrom, fromType, token, sign);
    }


    @Override
    public void notifyDataSetChanged(int state, Object object) {
        switch (state) {
            // 51 is the only code handled here; any other state falls to default and is ignored.
            case 51:
                BindThirdBean bindThirdBean = (BindThirdBean) object;
                Log.e(TAG, "绑定第三方  code:" + bindThirdBean.getCODE());
                // CODE 0 means success and the nickname from DATA replaces the label for the
                // provider in comeFrom; any other code shows the already-bound message and leaves
                // every label as it was.
                if (bindThirdBean.getCODE() == 0) {

                    // If comeFrom matches none of the three codes, no label changes but the
                    // success toast still shows.
                    if (comeFrom.equals("wx")) {
                        WxNickName = bindThirdBean.getDATA().getNickName();
                        tvWxFlag.setText(WxNickName);
                    } else if (comeFrom.equals("qq")) {
                        QqNickName = bindThirdBean.getDATA().getNickName();
                        tvQqFlag.setText(QqNickName);
                    } else if (comeFrom.equals("wb")) {
                        WbNickName = bindThirdBean.getDATA().getNickName();
                        tvWbFlag.setText(WbNickName);
                    }

                    Toast.makeText(this, "绑定成功", Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(this, "该账号已绑定用户", Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.e(TAG, "回调回来了  requestCode=" + requestCode);
        Log.e(TAG, "回调回来了  Tencent.REQUEST_LOGIN=10001");

        // Forwards every activity result to ThirdLoginUtils, which may then deliver openid and
        // token through the callback set in setUpData; the null check covers results arriving
        // before setUpData has created it.
        if (thirdLoginUtils != null){
            thirdLoginUtils.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in setUpData, so the receiver stops getting broadcasts once
        // the screen is gone.
        unregisterReceiver(mReceiver);
    }
}
