package com.zalralio.login.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.login.adapter.SchoolListAdapter;
import com.zalralio.login.bean.SchoolList;
import com.zalralio.login.bean.SchoolListItemBean;
import com.zalralio.login.contract.LoginContract;
import com.zalralio.login.presenter.LoginPresenter;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 选择学校（旧注册流程：选标签之后）。列出可选学校，确定后保存到用户资料；
 * 没有自己的学校时可申请开通。
 * Views and clicks (onClick) are bound by ChooseYourSchoolActivity_ViewBinding.
 */
public class ChooseYourSchoolActivity extends BaseActivity implements LoginContract.View {

    private String TAG = ChooseYourSchoolActivity.class.getSimpleName();

    TextView tvRequestOpen;
    ListView schoolList;
    ImageView leftBack;
    TextView title;
    TextView rightOpt;
    RelativeLayout rlSuccessToSaveLabel;
    ImageView motionBg;
    FrameLayout flTip;

    private LoginPresenter loginPresenter;
    private SchoolListAdapter schoolListAdapter;
    private List<SchoolListItemBean> schoolListItemBeans = new ArrayList<>();
    private String schoolName = "";

    @Override
    protected int statusBarColor() {
        return R.color.color_status_bar;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_choose_your_school;
    }

    @Override
    protected void setUpView() {
        title.setText("选择学校");
        rightOpt.setText("完成");
        rlSuccessToSaveLabel.setVisibility(View.GONE);
        schoolListAdapter = new SchoolListAdapter(this, schoolListItemBeans);
        schoolListAdapter.setOnSchoolSelectListener(new SchoolListAdapter.OnSchoolSelectListener() {
            @Override
            public void onSchoolSelect(String name) {
                schoolName = name;
            }
        });
        schoolList.setAdapter(schoolListAdapter);
    }

    @Override
    protected void setUpData() {
        loginPresenter = new LoginPresenter(this);
        String fkUuid = MyApplication.getInstance().getUserUUID();
        String clientToken = MyApplication.getInstance().getClientToken();
        String nakupenda = MyApplication.getInstance().getNakupenda();
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkUuid", fkUuid);
        linkedHashMap.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        loginPresenter.getSchoolList(fkUuid, clientToken, sign);
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.tv_request_open:
                startActivity(new Intent(this, ApplyOpenActivity.class));
                break;
            case R.id.right_opt:
                completeSchool();
                break;
        }
    }

    /**
     * 保存选中的学校
     */
    private void completeSchool() {
        String schoolCode = schoolListAdapter.getSchoolCode();
        if (schoolCode == null || schoolCode.equals("")) {
            Toast.makeText(this, "请选择你的学校", Toast.LENGTH_SHORT).show();
            return;
        }
        String fkUuid = MyApplication.getInstance().getUserUUID();
        String clientToken = MyApplication.getInstance().getClientToken();
        String nakupenda = MyApplication.getInstance().getNakupenda();
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("schoolCode", schoolCode);
        linkedHashMap.put("fkUuid", fkUuid);
        linkedHashMap.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        loginPresenter.completeSchool(schoolCode, fkUuid, clientToken, sign);
    }

    @Override
    public void notifyDataSetChanged(int flag, Object object) {
        switch (flag) {
            case 3:
                SchoolList list = (SchoolList) object;
                Log.e(TAG, "学校列表 code=" + list.getCODE());
                if (list.getCODE() == 0) {
                    schoolListItemBeans.clear();
                    if (list.getDATA() != null && list.getDATA().getSchoolList() != null) {
                        schoolListItemBeans.addAll(list.getDATA().getSchoolList());
                    }
                    schoolListAdapter.notifyDataSetChanged();
                } else if (list.getCODE() == 10025 || list.getCODE() == 10005) {
                    HelpUtils.appExit(this);
                }
                break;
            case 5:
                BaseResultBean baseResultBean = (BaseResultBean) object;
                Log.e(TAG, "保存学校 code=" + baseResultBean.getCODE());
                if (baseResultBean.getCODE() == 0) {
                    MyApplication.getInstance().setSchoolCode(schoolListAdapter.getSchoolCode());
                    MyApplication.getInstance().setSchoolName(schoolName);
                    showSuccess();
                } else if (baseResultBean.getCODE() == 10025 || baseResultBean.getCODE() == 10005) {
                    HelpUtils.appExit(this);
                } else {
                    Toast.makeText(this, baseResultBean.getMSG(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 显示保存成功，稍后进入主页
     */
    private void showSuccess() {
        rlSuccessToSaveLabel.setVisibility(View.VISIBLE);
        flTip.setVisibility(View.GONE);
        motionBg.setAlpha(0f);
        motionBg.animate().alpha(1f).setDuration(600).start();
        rlSuccessToSaveLabel.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    Intent intent = new Intent(ChooseYourSchoolActivity.this, MainFrameActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        }, 1500);
    }

    @Override
    public void setDataRefresh(boolean refresh) {
    }

    @Override
    public void showError(int reason) {
        Toast.makeText(this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
