/*
 * Hosts the "more operations" screen for one other user: a friend panel, a non-friend panel and a
 * report panel, with one shown at a time. setUpData reads that user's uuid and relation flags from
 * the launching intent and picks the starting panel. onViewClicked opens the block, remark and
 * delete-friend popups, or switches to the report panel in place. onBackPressed steps back from
 * the report panel before the activity closes. A report is signed and sent through
 * UserCenterPresenter, which answers in notifyDataSetChanged. The block popup reports changes back
 * through dropStateChange.
 */
package com.zalralio.personal.activity;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.personal.view.PopDeleteFriendView;
import com.zalralio.personal.view.PopDropBlackView;
import com.zalralio.personal.view.PopRemarkView;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.LinkedHashMap;

public class MoreOperationActivity extends BaseActivity implements UserCenterContract.View, PopDropBlackView.OnDropStateChange {


    private String TAG = MoreOperationActivity.class.getSimpleName();
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_unfriend_report)
    RelativeLayout rlUnfriendReport;
    @BindView(R.id.ll_unfriend_view)
    LinearLayout llUnfriendView;
    @BindView(R.id.ll_report_view)
    LinearLayout llReportView;
    @BindView(R.id.tv_opt)
    TextView tvOpt;
    @BindView(R.id.rl_friend_report)
    RelativeLayout rlFriendReport;
    @BindView(R.id.ll_friend_view)
    LinearLayout llFriendView;
    @BindView(R.id.cb_release_pornographic_content)
    CheckBox cbReleasePornographicContent;
    @BindView(R.id.cb_issue_violence_content)
    CheckBox cbIssueViolenceContent;
    @BindView(R.id.cb_harass)
    CheckBox cbHarass;
    @BindView(R.id.rl_release_pornographic_content)
    RelativeLayout rlReleasePornographicContent;
    @BindView(R.id.rl_issue_violence_content)
    RelativeLayout rlIssueViolenceContent;
    @BindView(R.id.rl_harass)
    RelativeLayout rlHarass;
    /**
     * Built in setUpView with this activity as its view, so the result of report() arrives in
     * notifyDataSetChanged.
     */
    public UserCenterPresenter userCenterPresenter;
    private PopDropBlackView popDropBlackView;
    private PopDeleteFriendView popDeleteFriendView;
    private PopRemarkView popRemarkView;
    /**
     * The uuid from the intent that every popup and the report request act on.
     */
    private String fkUuidWasReport;
    private String remarkName;
    private String nickName;
    /**
     * 1 means the friend panel is the one restored by onBackPressed, and 0 means the non-friend
     * panel.
     */
    private int isMyFriend;
    private String fkUuid;
    private String clientToken;
    private String nakupenda;
    /**
     * The value 2 puts the screen in report-only mode: setUpData opens straight on the report
     * panel and onBackPressed leaves directly.
     */
    private int isAmPayAttToFriend;
    private int isFriendPayAttToMe;
    /**
     * 0 or 1. It starts from the intent, is replaced by dropStateChange, and drives both the tvOpt
     * label and the block popup's tip.
     */
    private int isInBlackList;
    /**
     * Null until a reason box is tapped, and reset to "" when the report panel is closed with
     * back. submitReport refuses both values.
     */
    private String reportType;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_more_operation;
    }

    @Override
    protected void setUpView() {
        userCenterPresenter = new UserCenterPresenter(this);
        HelpUtils.setWhiteStatusBar(this);
    }

    @Override
    protected void setUpData() {

        // Session values used by submitReport: the uuid of the signed-in user, the token sent with
        // the request and the key passed to SignUtils.getSign.
        fkUuid = MyApplication.getInstance().getUserUUID();
        clientToken = MyApplication.getInstance().getClientToken();
        nakupenda = MyApplication.getInstance().getNakupenda();
        // Missing int extras read as 0, so a plain launch opens the non-friend menu with the user
        // shown as not blocked.
        isAmPayAttToFriend = getIntent().getIntExtra("isAmPayAttToFriend", 0);
        isFriendPayAttToMe = getIntent().getIntExtra("isFriendPayAttToMe", 0);
        fkUuidWasReport = getIntent().getStringExtra("fkUuidWasReport");
        nickName = getIntent().getStringExtra("nickName");
        remarkName = getIntent().getStringExtra("remarkName");
        isInBlackList = getIntent().getIntExtra("isInBlackList", 0);
        isMyFriend = getIntent().getIntExtra("isMyFriend", 0);
        // Report-only mode wins over friendship. For example, isAmPayAttToFriend=2 with
        // isMyFriend=1 still shows only the report panel.
        if (isAmPayAttToFriend == 2) {

            llFriendView.setVisibility(View.GONE);
            llUnfriendView.setVisibility(View.GONE);
            llReportView.setVisibility(View.VISIBLE);
            title.setText("举报");
        } else if (isMyFriend == 0) {
            llFriendView.setVisibility(View.GONE);
            llUnfriendView.setVisibility(View.VISIBLE);
        }
        // The label shows the action that a tap would perform: unblock when the user is blocked,
        // block otherwise.
        if (isInBlackList == 1) {
            tvOpt.setText("取消拉黑");
        } else {
            tvOpt.setText("拉黑");
        }
    }

    @Override
    protected int setFloatViewState() {
        return 0;
    }


    @OnClick({R.id.iv_back, R.id.title, R.id.rl_unfriend_drop, R.id.rl_drop_black, R.id.rl_unfriend_report,
            R.id.rl_my_video, R.id.rl_friend_report, R.id.btn_delete_friend, R.id.cb_release_pornographic_content,
            R.id.cb_issue_violence_content, R.id.cb_harass, R.id.btn_report_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:

                onBackPressed();
                break;
            case R.id.rl_unfriend_drop:
            case R.id.rl_drop_black:

                // The popup is created once and reused, and this activity is registered as its
                // listener, so block changes return through dropStateChange.
                if (popDropBlackView == null) {

                    popDropBlackView = new PopDropBlackView(this);
                    popDropBlackView.setOnDropStateChange(this);
                }
                // The tip and its mode flag are set again on every open, because isInBlackList may
                // have changed since the last open.
                if (isInBlackList == 0) {
                    popDropBlackView.setTipText("加入黑名单后,您将不会收到任何该用户的信息及推送", 0);
                } else {
                    popDropBlackView.setTipText("取消拉黑", 1);
                }
                Log.e(TAG, "fkUuidWasReport====" + fkUuidWasReport);
                popDropBlackView.show(fkUuidWasReport);
                break;
            case R.id.rl_unfriend_report:

                // The report panel replaces the current panel inside the same activity.
                // onBackPressed undoes this and restores the panel that isMyFriend selects.
                llFriendView.setVisibility(View.GONE);
                llUnfriendView.setVisibility(View.GONE);
                llReportView.setVisibility(View.VISIBLE);
                title.setText("举报");
                break;
            case R.id.rl_my_video:

                if (popRemarkView == null) {

                    popRemarkView = new PopRemarkView(this);
                }

                // The remark name is preferred and the nickname is the fallback. When both are
                // null or empty, no popup is shown.
                if (remarkName != null && !remarkName.equals("")) {

                    popRemarkView.show(fkUuidWasReport, remarkName);
                } else {

                    if (nickName != null && !nickName.equals("")) {

                        popRemarkView.show(fkUuidWasReport, nickName);
                    }
                }
                break;
            case R.id.rl_friend_report:
                llFriendView.setVisibility(View.GONE);
                llUnfriendView.setVisibility(View.GONE);
                llReportView.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_delete_friend:

                if (popDeleteFriendView == null) {

                    popDeleteFriendView = new PopDeleteFriendView(this);
                }
                // The delete popup is also created lazily and reused. It gets the same target uuid
                // on each show.
                popDeleteFriendView.show(fkUuidWasReport);
                break;
            case R.id.cb_release_pornographic_content:

                // The three boxes act as a single choice. Each click checks only the tapped box
                // and clears the other two, so tapping a box that is already checked leaves it
                // checked. The reason codes are "0", "1" and "2" in the order of the boxes.
                cbReleasePornographicContent.setChecked(true);
                cbIssueViolenceContent.setChecked(false);
                cbHarass.setChecked(false);
                reportType = "0";
                break;
            case R.id.cb_issue_violence_content:
                cbReleasePornographicContent.setChecked(false);
                cbIssueViolenceContent.setChecked(true);
                cbHarass.setChecked(false);
                reportType = "1";
                break;
            case R.id.cb_harass:
                cbReleasePornographicContent.setChecked(false);
                cbIssueViolenceContent.setChecked(false);
                cbHarass.setChecked(true);
                reportType = "2";
                break;
            case R.id.btn_report_submit:

                submitReport();
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // In report-only mode there is no other panel to return to, so back goes straight to the
        // default handling.
        if (isAmPayAttToFriend == 2) {

            super.onBackPressed();
        } else {

            // Both the back arrow and the system back key come here. An open report panel is
            // closed first, and only a second back finishes the activity.
            if (llReportView != null && llReportView.getVisibility() == View.VISIBLE) {

                llReportView.setVisibility(View.GONE);
                cbReleasePornographicContent.setChecked(false);
                cbIssueViolenceContent.setChecked(false);
                cbHarass.setChecked(false);
                // Clearing the choice means a new visit to the report panel must pick a reason
                // again before submitReport will send.
                reportType = "";
                if (isMyFriend == 1) {

                    llFriendView.setVisibility(View.VISIBLE);
                } else if (isMyFriend == 0) {

                    llUnfriendView.setVisibility(View.VISIBLE);
                }
                title.setText("更多");
            } else {

                finish();
            }
        }
    }

    /**
     * 举报
     */
    private void submitReport() {

        Log.e(TAG, "提交");
        // Both null, meaning never chosen, and "", meaning cleared by back, show the toast instead
        // of sending.
        if (reportType != null && !reportType.equals("")) {

            // LinkedHashMap keeps insertion order, so the key order given to the signer is always
            // fkUuid, fkUuidWasReport, reportType, reportDec and clientToken.
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
            linkedHashMap.put("fkUuid", fkUuid);
            linkedHashMap.put("fkUuidWasReport", fkUuidWasReport);
            linkedHashMap.put("reportType", reportType);
            linkedHashMap.put("reportDec", "");
            linkedHashMap.put("clientToken", clientToken);

            // The signature covers the same values that are passed to report() below, including
            // the empty description.
            String sign = SignUtils.getSign(nakupenda, linkedHashMap);
            Log.e(TAG, "举报参数: fkUuid=" + fkUuid + ", fkUuidWasReport=" + fkUuidWasReport +
                    ",reportType=" + reportType + ",reportDec=" + ",sign=" + sign);
            userCenterPresenter.report(fkUuid, fkUuidWasReport, reportType, "", clientToken, sign);
        } else {

            Toast.makeText(this, "请至少选择一个", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void notifyDataSetChanged(int state, Object object) {

        switch (state) {

            // State 16 carries the BaseResultBean for the report request. Every other state is
            // ignored here.
            case 16:

                BaseResultBean baseResultBean = (BaseResultBean) object;
                // CODE 0 shows the confirmation dialog with the scale animation. Any other code
                // shows the server's MSG in a toast.
                if (baseResultBean.getCODE() == 0) {

                    Dialog dialog = BaseActivity.createMsgDialog(MoreOperationActivity.this, "提示", "举报成功！我们将会在24小时内审核并处理该用户，感谢您的举报", "0", null);
                    dialog.getWindow().setWindowAnimations(R.style.popup_window_scale);
                    dialog.show();
                } else {

                    Toast.makeText(MoreOperationActivity.this, baseResultBean.getMSG(), Toast.LENGTH_LONG).show();
                }
                Log.e(TAG, "举报状态,code=" + baseResultBean.getCODE());
                Log.e(TAG, "举报状态,msg=" + baseResultBean.getMSG());
                break;

            default:

                break;
        }
    }

    @Override
    public void dropStateChange(int state) {

        // The new state is stored even when no popup exists, so the next open of the block popup
        // uses it.
        isInBlackList = state;
        // The popup tip and the tvOpt label are refreshed together, but only when the popup has
        // been created.
        if (popDropBlackView != null) {

            if (isInBlackList == 0) {
                popDropBlackView.setTipText("加入黑名单后,您将不会收到任何该用户的信息及推送", 0);
            } else {
                popDropBlackView.setTipText("取消拉黑", 1);
            }

            if (isInBlackList == 1) {
                tvOpt.setText("取消拉黑");
            } else {
                tvOpt.setText("拉黑");
            }
        }
    }
}
