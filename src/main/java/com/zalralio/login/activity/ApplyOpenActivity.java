/*
 * Collects a school name, phone number and email for an opening application. The phone field is
 * regrouped with spaces as the user types, and the submit button's background changes once all
 * three fields have text. Submit checks that values are present, signs them with SignUtils using
 * the application's nakupenda value and client token, and passes them to LoginPresenter. Results
 * are handled in notifyDataSetChanged under type 4 as a BaseResultBean: code 0 shows success and
 * closes the screen, while 10025 or 10005 exit the app.
 */
package com.zalralio.login.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.login.contract.LoginContract;
import com.zalralio.login.presenter.LoginPresenter;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.LinkedHashMap;

public class ApplyOpenActivity extends BaseActivity implements LoginContract.View {
    private String TAG = ApplyOpenActivity.class.getSimpleName();
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_opt)
    TextView rightOpt;
    @BindView(R.id.ed_school_name)
    EditText edSchoolName;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ed_phone_num)
    EditText edPhoneNum;
    @BindView(R.id.ed_email)
    EditText edEmail;
    /**
     * Built in setUpView with this activity as its view, so presenter results come back through
     * the LoginContract.View methods below.
     */
    private LoginPresenter loginPresenter;

    @Override
    protected int statusBarColor() {
        return R.color.color_status_bar;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_apply_open;
    }

    @Override
    protected void setUpView() {
        title.setText("申请开通");
        edPhoneNum.setInputType(InputType.TYPE_CLASS_PHONE);
        // The text class combined with the email variation requests an email-address keyboard.
        edEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        loginPresenter = new LoginPresenter(this);
    }

    @Override
    protected void setUpData() {
        edPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeSubmitBg();
                // All spaces are stripped, so the grouping is recomputed from the raw digits on
                // every change.
                String edStr = edPhoneNum.getText().toString().replaceAll(" ","");
                // getSelectionEnd can be -1 when there is no selection, so it is clamped to 0.
                int caret = Math.max(edPhoneNum.getSelectionEnd(), 0);
                // Counts only digits before the caret, so the caret can be restored by digit
                // position after spaces shift.
                int digitsBeforeCaret = edPhoneNum.getText().toString().substring(0, Math.min(caret, edPhoneNum.getText().length())).replaceAll(" ","").length();
                Log.e(TAG, "edStr="+edStr);
                // From 4 to 7 digits the text becomes three digits, a space and the rest, for
                // example 1234567 becomes "123 4567".
                if (edStr.length() >= 4) {
                    // The watcher is detached around setText so the programmatic change does not
                    // re-enter this method.
                    edPhoneNum.removeTextChangedListener(this);
                    edStr = edStr.replaceAll(" ","");
                    edPhoneNum.setText(edStr.substring(0, 3) + " " + edStr.substring(3));
                    edPhoneNum.addTextChangedListener(this);
                }
                // From 8 digits on, this replaces the earlier grouping with 3-4-rest, for example
                // 13812345678 becomes "138 1234 5678".
                if (edStr.length() >= 8) {
                    edPhoneNum.removeTextChangedListener(this);
                    edStr = edStr.replaceAll(" ","");
                    edPhoneNum.setText(edStr.substring(0, 3) + " " + edStr.substring(3, 7) + " " + edStr.substring(7));
                    edPhoneNum.addTextChangedListener(this);
                }
                // setText resets the caret, so it is put back after the same number of digits
                // that preceded it before the edit.
                String formatted = edPhoneNum.getText().toString();
                int pos = 0;
                // Walks the formatted text until digitsBeforeCaret non-space characters have
                // passed. With 4 digits before the caret in "138 1234 5678" it stops at index 5.
                // It stops at the end if the text holds fewer digits.
                for (int d = 0; pos < formatted.length() && d < digitsBeforeCaret; pos++) {
                    if (formatted.charAt(pos) != ' ') {
                        d++;
                    }
                }
                edPhoneNum.setSelection(pos);
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edSchoolName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeSubmitBg();
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeSubmitBg();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    private void changeSubmitBg(){
        // Any empty field gives the tv_submit_bg background and three filled fields give
        // btn_encourage_bg. Text made only of spaces counts as filled.
        if(edSchoolName.getText().toString().equals("")||edPhoneNum.getText().toString().equals("")||edEmail.getText().toString().equals("")){
            tvSubmit.setBackgroundResource(R.drawable.tv_submit_bg);
        }else {
            tvSubmit.setBackgroundResource(R.drawable.btn_encourage_bg);
        }
    }
    @Override
    protected int setFloatViewState() {
        return  0;
    }

    @OnClick({R.id.tv_submit, R.id.right_opt})
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before dispatching on the view id.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.right_opt://返回
                finish();
                break;
            case R.id.tv_submit://提交
                submitSchoolInformation();
                break;
            default:
                break;
        }
    }

    private void showLongToast(String text) {
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
        toast.show();
        // Also passes the shown toast to VdsAgent when its class check matches Toast.show.
        if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) toast);
        }
    }

    private void submitSchoolInformation() {
        String schoolName = edSchoolName.getText().toString();
        // The mobile number sent comes from the application's stored user mobile, not from
        // edPhoneNum, so the empty check below tests that stored value.
        String fkMobile = ((MyApplication)getApplication()).getUserMobile();
        String mail = edEmail.getText().toString();
        if (schoolName.equals("")) {
            showLongToast("请输入学校名称");
        } else if (fkMobile.equals("")) {
            showLongToast("请输入手机号码");
        } else if (mail.equals("")) {
            showLongToast("请输入电子邮箱");
        } else {
            String clientToken = ((MyApplication)getApplication()).getClientToken();
            String nakupenda = ((MyApplication)getApplication()).getNakupenda();
            // A LinkedHashMap keeps the four parameters in insertion order when SignUtils.getSign
            // computes the signature from them and the nakupenda value.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("schoolName", schoolName);
            map.put("fkMobile", fkMobile);
            map.put("mail", mail);
            map.put("clientToken", clientToken);
            String sign = SignUtils.getSign(nakupenda, map);
            // The raw values and the signature are passed separately to the presenter.
            loginPresenter.saveSchoolApplication(schoolName, fkMobile, mail, clientToken, sign);
        }
    }

    @Override
    public void setDataRefresh(boolean isRefresh) {
    }

    @Override
    public void notifyDataSetChanged(int type, Object object) {
        switch (type) {
            case 4:
                // The cast assumes the object delivered with type 4 is a BaseResultBean.
                BaseResultBean resultBean = (BaseResultBean) object;
                Log.e(TAG, "申请开通接口 code:" + resultBean.getCODE());
                Log.e(TAG, "申请开通接口 msg:" + resultBean.getMSG());
                if (resultBean.getCODE() == 0) {
                    showLongToast("提交成功,请等待审核");
                    finish();
                } else if (resultBean.getCODE() == 10025 || resultBean.getCODE()==10005) {
                    // Codes 10025 and 10005 exit the whole app through HelpUtils.appExit. Any
                    // other nonzero code is only logged, and the screen stays open.
                    HelpUtils.appExit(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(int errorType) {
    }
}
