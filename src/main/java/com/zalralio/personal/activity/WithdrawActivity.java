/*
 * Runs the form that withdraws the typed amount to the account entered in edInputZhifubao, gated
 * by an SMS code. setUpData copies the user's mobile, clientToken, nakupenda and real name from
 * MyApplication and creates the presenter with this activity as its View. The TextWatcher turns
 * the code button on once an amount is typed. A tap on it asks the presenter for an SMS and starts
 * a countdown that blocks repeat requests. right_opt runs withDraw, which validates the fields,
 * signs the parameters and calls presenter.tx, and replies come back through notifyDataSetChanged,
 * branching on a type code.
 */
package com.zalralio.personal.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.login.bean.LoginBean;
import com.zalralio.login.widget.PopTopTipWindow;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.LinkedHashMap;

/**
 * 提现到支付宝
 */

public class WithdrawActivity extends BaseActivity implements UserCenterContract.View {
    /**
     * Besides logging, TAG is the key under which setUpView registers this activity with
     * MyApplication.addDestoryActivity.
     */
    private String TAG = WithdrawActivity.class.getSimpleName();
    private int floatViewState = 1;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_opt)
    TextView rightOpt;
    @BindView(R.id.public_title_bg)
    RelativeLayout publicTitleBg;
    @BindView(R.id.ed_input_money)
    EditText edInputMoney;
    @BindView(R.id.ed_input_verifcode)
    EditText edInputVerifcode;
    @BindView(R.id.tv_get_vericode)
    TextView tvGetVericode;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.ed_input_zhifubao)
    EditText edInputZhifubao;
    /**
     * Session values read once in setUpData; fkMobile is shown on screen, is the SMS target and is
     * one of the signed withdrawal parameters.
     */
    private String fkMobile;
    private String clientToken;
    private String strRealName;
    /**
     * Attached to both the money and the code fields, but afterTextChanged reads only the money
     * field, so edits to the code field re-check the same condition.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimming makes a whitespace-only amount count as empty, so the code button stays
            // grey and disabled.
            String amount = edInputMoney.getText().toString().trim();
            if (!amount.equals("")) {
                tvGetVericode.setTextColor(Color.parseColor("#5383dd"));
                isCountable = true;
            } else {
                tvGetVericode.setTextColor(Color.parseColor("#a0a0a0"));
                isCountable = false;
            }
        }
    };
    private UserCenterPresenter userCenterPresenter;
    /**
     * Passed as the first argument to SignUtils.getSign when a withdrawal is signed.
     */
    private String nakupenda;
    /**
     * Main-looper handler that runs the countdown ticks and the 2000 ms tip dismissals; onDestroy
     * clears everything queued on it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * isCountting is true while a countdown runs, isCountable mirrors whether the amount is
     * non-empty, and count holds the seconds still to show.
     */
    private boolean isCountting = false;
    private boolean isCountable = false;
    private int count;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void setUpView() {
        ((MyApplication) getApplication()).addDestoryActivity(TAG, this);
        title.setText("提现到支付宝");
        rightOpt.setText("确认提现");
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @Override
    protected void setUpData() {

        edInputMoney.addTextChangedListener(textWatcher);
        edInputVerifcode.addTextChangedListener(textWatcher);
        fkMobile = ((MyApplication) getApplication()).getUserMobile();
        clientToken = ((MyApplication) getApplication()).getClientToken();
        nakupenda = ((MyApplication) getApplication()).getNakupenda();
        strRealName = ((MyApplication) getApplication()).getRealName();
        tvPhoneNum.setText(fkMobile);
        tvRealName.setText(strRealName);
        // The presenter gets this activity as its View, so its replies arrive in
        // notifyDataSetChanged.
        userCenterPresenter = new UserCenterPresenter(this);
    }

    @OnClick({R.id.tv_back, R.id.title, R.id.right_opt, R.id.tv_get_vericode, R.id.public_title_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Keyboard is hidden before finish so it does not stay open over the previous
                // screen.
                HelpUtils.hideKeyBoard(WithdrawActivity.this, view);
                finish();
                break;
            case R.id.title:
                break;
            case R.id.right_opt:
                withDraw();
                break;
            case R.id.tv_get_vericode:
                // A request is sent only when no countdown is running and an amount is present.
                // isCountting is set at once rather than on the server's reply, so a failed SMS
                // request still locks the button for the full countdown.
                if (!isCountting && isCountable) {
                    userCenterPresenter.getSendSMS(fkMobile, "txYzCode");
                    isCountting = true;
                    countDown();
                }
                break;
            case R.id.public_title_bg:
                break;
        }
    }

    /**
     * Checks the money, code and account fields in that order and reports only the first empty
     * one. It then range-checks the amount, builds the signed parameter map and calls
     * presenter.tx. Each tip is dismissed by the handler after 2000 ms.
     */
    private void withDraw() {
        String jinE = edInputMoney.getText().toString();
        String yzCode = edInputVerifcode.getText().toString();
        String zhifubaoAccount = edInputZhifubao.getText().toString();
        if (jinE == null || jinE.equals("")) {
            PopTopTipWindow popTopTipWindow = new PopTopTipWindow(WithdrawActivity.this, "提现金额不能为空");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popTopTipWindow.dimss();
                }
            }, 2000);
            return;
        } else if (yzCode == null || yzCode.equals("")) {
            PopTopTipWindow popTopTipWindow = new PopTopTipWindow(WithdrawActivity.this, "验证码不能为空");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popTopTipWindow.dimss();
                }
            }, 2000);
            return;
        } else if (zhifubaoAccount == null || zhifubaoAccount.equals("")) {
            PopTopTipWindow popTopTipWindow = new PopTopTipWindow(WithdrawActivity.this, "支付宝账号不能为空");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popTopTipWindow.dimss();
                }
            }, 2000);
            return;
        }
        // An amount that does not parse becomes 0 and is then rejected by the range check; for
        // example "  " fails to parse, becomes 0 and shows the range tip.
        Float jinETemp;
        try {
            jinETemp = Float.parseFloat(jinE);
        } catch (NumberFormatException e) {
            jinETemp = 0f;
        }
        // The bounds are inclusive: 30 and 500 pass, 29.99 and 500.01 are rejected.
        if (jinETemp < 30 || jinETemp > 500) {
            PopTopTipWindow popTopTipWindow = new PopTopTipWindow(WithdrawActivity.this, "提现金额不能小于30或者大于500");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popTopTipWindow.dimss();
                }
            }, 2000);
            return;
        }
        // LinkedHashMap keeps insertion order, so SignUtils receives the keys as fkMobile, jinE,
        // yzCode, clientToken, zfbAccount.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkMobile", fkMobile);
        linkedHashMap.put("jinE", jinE);
        linkedHashMap.put("yzCode", yzCode);
        linkedHashMap.put("clientToken", clientToken);
        linkedHashMap.put("zfbAccount", zhifubaoAccount);
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        Log.e(TAG, "jinE=" + jinE);
        // The amount goes to the server as the typed string jinE, not the parsed float.
        userCenterPresenter.tx(fkMobile, jinE, yzCode, clientToken, zhifubaoAccount, sign);
    }

    /**
     * The first tick fires after 1 s and shows "60秒后重发", then count drops to 59 and the tick
     * repeats each second. The tick that shows 1 drops count to 0, so the label is reset about 60
     * s after the tap.
     */
    private void countDown() {
        count = 60;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvGetVericode.setTextColor(Color.parseColor("#a0a0a0"));
                tvGetVericode.setText(count + "秒后重发");
                count--;
                if (count > 0) {
                    handler.postDelayed(this, 1000);
                } else {
                    tvGetVericode.setText("获取验证码");
                    // The colour is re-derived from isCountable because the amount may have been
                    // cleared while the countdown ran.
                    if (isCountable) {
                        tvGetVericode.setTextColor(Color.parseColor("#5383dd"));
                    } else {
                        tvGetVericode.setTextColor(Color.parseColor("#a0a0a0"));
                    }
                    isCountting = false;
                }
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks and tip dismissals so none run against this destroyed
        // activity's views.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void notifyDataSetChanged(int type, Object object) {
        switch (type) {
            case 13:
                BaseResultBean baseResultBean = (BaseResultBean) object;
                Log.e(TAG, "提现接口，code=" + baseResultBean.getCODE());
                Log.e(TAG, "提现接口，msg=" + baseResultBean.getMSG());
                // On code 0 the result screen opens and this form finishes, so going back from the
                // result screen does not return here.
                if (baseResultBean.getCODE() == 0) {
                    startActivity(new Intent(this, WithdrawResultActivity.class));
                    finish();
                } else if (baseResultBean.getCODE() == 10025 || baseResultBean.getCODE() == 10005) {
                    HelpUtils.appExit(this);
                } else if (baseResultBean.getCODE() == 10032) {
                    final PopTopTipWindow popTopTipWindow = new PopTopTipWindow(WithdrawActivity.this, "可提金额大于提现金额，提现失败");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popTopTipWindow.dimss();
                        }
                    }, 2000);
                } else {
                    // Any other code shows the server's message only when it is non-empty;
                    // otherwise the failure shows nothing.
                    if (baseResultBean != null && baseResultBean.getMSG() != null && !baseResultBean.getMSG().equals("")) {
                        final PopTopTipWindow popTopTipWindow = new PopTopTipWindow(WithdrawActivity.this, baseResultBean.getMSG());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popTopTipWindow.dimss();
                            }
                        }, 2000);
                    }
                }
                break;
            case 14:
                LoginBean loginBean = (LoginBean) object;
                Log.e(TAG, "获取短信验证码，code=" + loginBean.getCODE());
                // Only the two exit codes are acted on; any other SMS failure is only logged and
                // the countdown keeps running.
                if (loginBean.getCODE() != 0 && (loginBean.getCODE() == 10025 || loginBean.getCODE() == 10005)) {
                    HelpUtils.appExit(this);
                }
                break;
        }
    }
}
