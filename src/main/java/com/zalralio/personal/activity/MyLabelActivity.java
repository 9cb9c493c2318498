/*
 * Shows the level and points passed in the launching Intent's "label" and "jifen" extras, and how
 * many points remain before the next level; only the back button does anything.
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

public class MyLabelActivity extends BaseActivity {

    private String TAG = MyLabelActivity.class.getSimpleName();
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.public_title_bg)
    RelativeLayout publicTitleBg;
    @BindView(R.id.right_opt)
    TextView rightOpt;

    @BindView(R.id.tv_icon_label)
    TextView tvIconLabel;
    @BindView(R.id.tv_label)
    TextView tvLabel;

    private int jifen;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.tv_upgradeIntegrals)
    TextView tvUpgradeIntegrals;


    private int floatViewState = 1;
    private int label;
    private int upgradeIntegrals;//还差多少积分升级


    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_my_label;
    }

    @Override
    protected void setUpView() {
        title.setText("我的等级");

    }

    @Override
    protected void setUpData() {
        label = getIntent().getIntExtra("label", 0);
        jifen = getIntent().getIntExtra("jifen", 0);

        tvIconLabel.setText(label+"");
        tvLabel.setText("等级：Lv."+label);
        tvJifen.setText("积分: "+jifen);
        // Points needed are label * 500 - jifen + 1. For example, label 3 and jifen 1200 give 1500
        // - 1200 + 1 = 301. Missing extras default to 0 and give 1, and jifen above label * 500
        // gives zero or a negative number, which is shown as is.
        upgradeIntegrals = label * 500 - jifen + 1;
        tvUpgradeIntegrals.setText("距离升级还差"+upgradeIntegrals+"积分");

    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @OnClick({R.id.tv_back, R.id.title, R.id.right_opt, R.id.public_title_bg})
    @Instrumented
    public void onClick(View view) {
        // VdsAgent.onClick runs before the switch, so every bound tap is reported even though only
        // tv_back finishes the screen.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

}
