/*
 * Screen that shows withdrawal rules from its layout. It sets the title text and a white status
 * bar, and closes when the back view is tapped. It loads no data.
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
import com.zalralio.utils.HelpUtils;

public class WithDrawRuleActivity extends BaseActivity {

    private String TAG = WithDrawRuleActivity.class.getSimpleName();
    private int floatViewState = 1;

    @BindView(R.id.public_title_bg)
    RelativeLayout publicTitleBg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_opt)
    TextView rightOpt;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_with_draw_rule;
    }

    @Override
    protected void setUpView() {
        //设置标题信息
        title.setText("提现规则");
        // The status bar is styled after the title is set, using the same helper as other screens.
        HelpUtils.setWhiteStatusBar(this);
    }

    @Override
    protected void setUpData() {
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    /**
     * Four ids share this handler. Each tap is reported to VdsAgent, but only tv_back has a case,
     * so taps on the other three end after the report.
     */
    @OnClick({R.id.tv_back, R.id.bil_regist, R.id.btn_regist, R.id.chat_syn_history_btn})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
