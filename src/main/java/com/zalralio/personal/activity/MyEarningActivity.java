/*
 * Shows the user's earnings (energy beans, withdrawable balance and accumulated income) and opens
 * the withdraw, bill, rule and record screens. setUpView fills the labels from the "energy" and
 * "ktMoney" intent extras. setUpData creates the presenter and one signature over fkMobile and
 * clientToken, and onResume then requests wealth data with them. The reply comes back through
 * notifyDataSetChanged with type 1 and overwrites the cached fields and labels. The withdraw and
 * exchange clicks depend on strKtMoney, strEnergy and moneyTiXian, which only that reply sets.
 * Tips appear in a PopTopTipWindow and are dismissed 2000 ms later.
 */
package com.zalralio.personal.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.login.widget.PopTopTipWindow;
import com.zalralio.personal.bean.UserWealthAndLevelBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.personal.view.PopExchangeGoldView;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.LinkedHashMap;

public class MyEarningActivity extends BaseActivity implements PopExchangeGoldView.RefreshEnergyListener, UserCenterContract.View {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_energy)
    TextView tvEnergy;//能量点
    @BindView(R.id.right_opt)
    TextView rightOpt;
    @BindView(R.id.tv_doujin)
    TextView tvDoujin;
    @BindView(R.id.public_title_bg)
    RelativeLayout publicTitleBg;
    @BindView(R.id.tv_receive_energy)
    TextView tvReceiveEnergy;//领取能量豆
    @BindView(R.id.tv_accumulated_income)
    TextView tvAccumulatedIncome;//累计收益
    @BindView(R.id.tv_able_towithdraw)
    TextView tvAbleTowithdraw;//可提余额

    /**
     * Energy count, first taken from the "energy" extra and then from each successful wealth
     * reply.
     */
    private String energy;

    /**
     * Stays null until the first successful wealth reply, so the exchange popup cannot open before
     * then.
     */
    private String strEnergy;// 能量豆

    private String strHj;//换金

    private String strKtMoney;//可提余额 = ktMoney

    private String totalEnergy;//累计收益

    /**
     * sign is computed once in setUpData and reused for every wealth request, so it covers only
     * the fkMobile and clientToken values read at that time.
     */
    private String fkMobile, clientToken, nakupenda, sign;

    /**
     * Bound to the main looper, so the delayed tip dismissals run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Replaced on each successful reply. When non-null, withdraw opens ReviewingActivity instead
     * of WithdrawActivity.
     */
    private UserWealthAndLevelBean.DATABean.MoneyTiXianBean moneyTiXian;

    private PopExchangeGoldView popExchangeGoldView;

    private UserCenterPresenter userCenterPresenter;

    private String TAG = MyEarningActivity.class.getSimpleName();

    private int floatViewState = 1;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_my_earning;
    }

    @Override
    protected void setUpView() {

        ((MyApplication) getApplication()).addDestoryActivity(TAG, this);
        HelpUtils.setWhiteStatusBar(this);
        energy = getIntent().getStringExtra("energy");
        String ktMoney = getIntent().getStringExtra("ktMoney");
        // These intent values show only until the first wealth reply overwrites the labels.
        tvReceiveEnergy.setText("" + energy);
        tvDoujin.setText(ktMoney);
        popExchangeGoldView = new PopExchangeGoldView(this);
        // Registers this activity, so the result of an exchange returns through refreshEnergy.
        popExchangeGoldView.setRefreshEnergyListener(this);
        rightOpt.setTextColor(Color.parseColor("#f64646"));
    }

    @Override
    protected void setUpData() {
        title.setText("我的收益");
        rightOpt.setText("账单");

        userCenterPresenter = new UserCenterPresenter(this);
        fkMobile = ((MyApplication) getApplication()).getUserMobile();
        clientToken = ((MyApplication) getApplication()).getClientToken();
        nakupenda = ((MyApplication) getApplication()).getNakupenda();
        // LinkedHashMap keeps insertion order, so the entries reach getSign in the order they are
        // put.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("fkMobile", fkMobile);
        map.put("clientToken", clientToken);
        sign = SignUtils.getSign(nakupenda, map);


    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads wealth data each time the screen returns to the foreground, for example after a
        // withdrawal. It needs userCenterPresenter and sign from setUpData to be set first.
        userCenterPresenter.getUserWealthAndLevel(fkMobile, clientToken, sign);
    }


    @OnClick({R.id.iv_back, R.id.title, R.id.right_opt, R.id.public_title_bg, R.id.rl_withdraw, R.id.tv_withdraw_rule,
            R.id.tv_withdraw_record, R.id.tv_energy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.right_opt:
                startActivity(new Intent(this, EarnRecordListActivity.class));
                break;
            case R.id.rl_withdraw://提现
                // For SMRZ status 0 or 2, the amount check leads to CertificationActivity. For any
                // other status it leads to the withdraw or review screen.
                if (((MyApplication) getApplication()).getSMRZStatus() == 0 || ((MyApplication) getApplication()).getSMRZStatus() == 2) {
                    // The null and empty checks short-circuit, so parseFloat only sees a real
                    // string. For example, "25" shows the tip and returns, while "50" continues.
                    if (strKtMoney == null || strKtMoney.equals("") || Float.parseFloat(strKtMoney) < 30) {
                        final PopTopTipWindow popTopTipWindow = new PopTopTipWindow(this, "可提现金额大于30才能提现");
                        // Schedules the tip's dismissal 2000 ms later. The return then skips
                        // navigation.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popTopTipWindow.dimss();
                            }
                        }, 2000);
                        return;
                    }
                    startActivity(new Intent(this,CertificationActivity.class));
                } else {
                    if (strKtMoney == null || strKtMoney.equals("") || Float.parseFloat(strKtMoney) < 30) {
                        final PopTopTipWindow popTopTipWindow = new PopTopTipWindow(this, "可提现金额大于30才能提现");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popTopTipWindow.dimss();
                            }
                        }, 2000);
                        return;
                    }
                    // moneyTiXian comes from the latest reply: null opens WithdrawActivity,
                    // anything else opens ReviewingActivity.
                    if (moneyTiXian == null) {
                        startActivity(new Intent(this, WithdrawActivity.class));
                    } else {
                        startActivity(new Intent(this, ReviewingActivity.class));
                    }
                }

                break;

            case R.id.tv_withdraw_rule://提现规则

                startActivity(new Intent(this, WithDrawRuleActivity.class));
                break;

            case R.id.tv_withdraw_record://提现记录
                startActivity(new Intent(this, MyWithdrawRecordActivity.class));
                break;
            case R.id.tv_energy://能量兑换兜金 (once the balance has come)
                // The exchange popup receives the latest energy string as its starting amount.
                if (strEnergy != null) {
                    popExchangeGoldView.show(strEnergy);
                }
                break;
        }
    }

    @Override
    public void refreshEnergy(boolean success) {
        if (!success) {
            final PopTopTipWindow popTopTipWindow = new PopTopTipWindow(this, "兑换失败");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popTopTipWindow.dimss();
                }
            }, 2000);
        } else {
            userCenterPresenter.getUserWealthAndLevel(fkMobile, clientToken, sign);
            final PopTopTipWindow popTopTipWindow = new PopTopTipWindow(this, "兑换成功");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popTopTipWindow.dimss();
                }
            }, 2000);
        }

    }

    @Override
    public void notifyDataSetChanged(int type, Object object) {
        // Only type 1 (wealth and level) is handled; other types are ignored.
        switch (type) {
            case 1://获取财富和等级
                UserWealthAndLevelBean levelBean = (UserWealthAndLevelBean) object;
                // A non-zero CODE leaves all cached fields and labels as they were.
                if (levelBean.getCODE() == 0) {
                    // Concatenating with "" always yields a string, so strEnergy is non-null after
                    // any successful reply.
                    strEnergy = levelBean.getDATA().getResultData().getEnergy() + "";
                    energy = levelBean.getDATA().getResultData().getEnergy() + "";
                    if (strEnergy != null && !strEnergy.equals("")) {
                        tvReceiveEnergy.setText(strEnergy);
                    }

                    strKtMoney = levelBean.getDATA().getResultData().getKtMoney() + "";
                    if (strKtMoney != null && !strKtMoney.equals("")) {
                        tvDoujin.setText(strKtMoney);
                    }
                    // Overwritten on every reply, so it can change back to null and send the next
                    // withdraw click to WithdrawActivity.
                    moneyTiXian = levelBean.getDATA().getMoneyTiXian();
                    totalEnergy = levelBean.getDATA().getResultData().getTotalEnergy();
                    // totalEnergy is used as returned, and the label changes only when it is
                    // non-null.
                    if (totalEnergy != null) {
                        tvAccumulatedIncome.setText(totalEnergy);
                    }
                }
                break;
        }

    }
}
