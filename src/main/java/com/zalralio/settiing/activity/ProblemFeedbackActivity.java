/*
 * Shows a problem-feedback menu page with a white status bar and no data to load. The back control
 * finishes the activity. The suggestion row opens SuggestionActivity, and the user-protocol row
 * opens UserprotocalActivity. Clicks on the title and on the right-hand option have no effect.
 */
package com.zalralio.settiing.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.login.activity.UserprotocalActivity;
import com.zalralio.utils.HelpUtils;

/**
 * 问题反馈
 */
public class ProblemFeedbackActivity extends BaseActivity {


    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.public_title_bg)
    RelativeLayout publicTitleBg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_opt)
    TextView rightOpt;



    private String TAG = ProblemFeedbackActivity.class.getSimpleName();
    @Override
    protected int statusBarColor() {
        return 0;
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_problem_feedback;
    }

    @Override
    protected void setUpView() {
        title.setText("问题反馈");
        HelpUtils.setWhiteStatusBar(this);
    }


    /**
     * Nothing on this page comes from the server, so no data setup is needed.
     */
    @Override
    protected void setUpData() {

    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }


    /**
     * R.id.title is bound here but has no case below, so its clicks fall through the switch with
     * no effect.
     */
    @OnClick({R.id.iv_back, R.id.title, R.id.right_opt, R.id.rl_user_protocal, R.id.rl_suggestion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.right_opt:
                break;
            case R.id.rl_suggestion:
                // Each row starts a new activity on top and leaves this page on the back stack.
                startActivity(new Intent(this,SuggestionActivity.class));
                break;
            case R.id.rl_user_protocal:
                startActivity(new Intent(this,UserprotocalActivity.class));
                break;
        }
    }


}
