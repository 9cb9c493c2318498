/*
 * Shows a fixed "about us" page. Setup registers the activity with MyApplication under its
 * class-name TAG. It then fills in the page title, two fixed paragraphs and a label built from the
 * installed package's versionName. The back control finishes the activity, and the right-hand
 * option is bound to a click but does nothing.
 */
package com.zalralio.settiing.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;

/**
 * 关于斗了 界面
 */
public class AboutUsActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_about_us_detail)
    TextView tvAboutUsDetail;
    @BindView(R.id.tv_about_us_detail_two)
    TextView tvAboutUsDetailTwo;
    /**
     * Used both as the log tag and as the key the activity is registered under in MyApplication.
     */
    private String TAG = AboutUsActivity.class.getSimpleName();
    private int floatViewState = 1;


    @BindView(R.id.public_title_bg)
    RelativeLayout publicTitleBg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_opt)
    TextView rightOpt;

    @Override
    protected int statusBarColor() {
        return R.color.color_status_bar_blue;
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void setUpView() {
        MyApplication myApplication = (MyApplication) getApplication();
        // Registers this activity under its simple class name, so a second instance would use the
        // same key.
        myApplication.addDestoryActivity(TAG,this);
    }


    @Override
    protected void setUpData() {
        title.setText("关于我们");
        tvAboutUsDetail.setText("       都兜由示例企业于2017年创建，通过强大的VR技术，活跃的社群，标签技能概念，丰富的视频通讯，为用户提供了最便捷有效的社交方式。");
        tvAboutUsDetailTwo.setText("       都兜一直以来秉持着“品质”作为公司每个员工的行为准则，以“带给用户无限惊喜”为目标，致力于为用户打造最舒适便捷高效的社交方式。打造更好的新时代社交体验。");
        // getPackageInfo throws NameNotFoundException if the package is not found. The catch only
        // logs it, so tvTitle then keeps whatever text the layout gives it.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            String versionNo = pi.versionName;
            // With a versionName of "1.0", for example, the label reads "Doudle 1.0".
            tvTitle.setText("Doudle "+versionNo);
        } catch (Exception e) {
            Log.e(TAG, "异常: " + e);
        }
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    @OnClick({R.id.tv_back, R.id.right_opt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // Bound in @OnClick but left without any action.
            case R.id.right_opt:
                break;
        }
    }
}
