/*
 * Help-and-feedback screen. It sets its title in setUpView and handles every click in one method:
 * back closes the activity, and two rows open the suggestion screen and the user-protocol screen.
 * Each click is passed to the GrowingIO VdsAgent before the switch. setUpData does nothing.
 */
package com.zalralio.personal.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.login.activity.UserprotocalActivity;
import com.zalralio.settiing.activity.SuggestionActivity;

public class HelpandRetroactionActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_opt)
    TextView rightOpt;
    @BindView(R.id.public_title_bg)
    RelativeLayout publicTitleBg;
    private String TAG = HelpandRetroactionActivity.class.getSimpleName();

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_helpand_retroaction;
    }

    @Override
    protected void setUpView() {
        title.setText("帮助与反馈");
    }

    @Override
    protected void setUpData() {
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    /**
     * An id with no case below is ignored.
     */
    @OnClick({R.id.tv_back, R.id.rl_suggestion, R.id.rl_userprotocal, R.id.rl_common_problem})
    @Instrumented
    public void onClick(View view) {
        // Reporting happens before the switch, so every bound id is tracked, including
        // rl_common_problem, which has no case and otherwise does nothing.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.rl_suggestion:
                // The new screen is started without finish, so pressing back there returns to this
                // one.
                startActivity(new Intent(HelpandRetroactionActivity.this, SuggestionActivity.class));
                break;
            case R.id.rl_userprotocal:
                startActivity(new Intent(HelpandRetroactionActivity.this, UserprotocalActivity.class));
                break;
        }
    }
}
