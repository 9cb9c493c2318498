/*
 * Shows a static "under review" screen for a withdrawal, built on the withdraw-succeed layout.
 * There is no data to load. The back button and the "完成" option in the title bar both close the
 * screen.
 */
package com.zalralio.personal.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.base.BaseActivity;

/**
 * 提现审核界面
 */
public class ReviewingActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_opt)
    TextView rightOpt;
    @BindView(R.id.public_title_bg)
    RelativeLayout publicTitleBg;

    private String TAG = ReviewingActivity.class.getSimpleName();
    private int floatViewState = 1;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_withdraw_succeed;
    }

    @Override
    protected void setUpView() {
        // The title and the right option are set in code, overriding the text in the shared
        // layout.
        title.setText("审核中");
        rightOpt.setText("完成");
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    /**
     * Both views do the same thing and finish the activity.
     */
    @OnClick({R.id.tv_back, R.id.right_opt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.right_opt:
                finish();
                break;
        }
    }
}
