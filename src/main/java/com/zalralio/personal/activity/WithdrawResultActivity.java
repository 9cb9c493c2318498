/*
 * Shows the screen that follows a successful withdrawal. setUpData sets the title and the right
 * button's text, and a tap on back or on the right button finishes the screen, each click being
 * reported to VdsAgent first.
 */
package com.zalralio.personal.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.base.BaseActivity;

/**
 * 提现结果
 */

public class WithdrawResultActivity extends BaseActivity {
    private String TAG = WithdrawResultActivity.class.getSimpleName();
    private int floatViewState = 1;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_opt)
    TextView rightOpt;
    @BindView(R.id.public_title_bg)
    RelativeLayout publicTitleBg;
    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_withdraw_result;
    }

    @Override
    protected void setUpView() {

    }

    @Override
    protected void setUpData() {
        title.setText("提现到支付宝");
        rightOpt.setText("完成");
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    /**
     * Both tv_back and right_opt finish, and a tap on the title does nothing. VdsAgent.onClick is
     * called first so every tap is reported, including ones that do nothing.
     */
    @OnClick({R.id.tv_back, R.id.title, R.id.right_opt})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.title:
                break;
            case R.id.right_opt:
                finish();
                break;
        }
    }
}
