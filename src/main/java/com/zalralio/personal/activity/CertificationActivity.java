package com.zalralio.personal.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.login.widget.PopTopTipWindow;
import com.zalralio.personal.bean.AuthenticationBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;
import com.zmxy.ZMCertification;
import com.zmxy.ZMCertificationListener;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 实名认证
 */

public class CertificationActivity extends BaseActivity implements UserCenterContract.View, ZMCertificationListener {
    /**
     * Used as the log tag and also as the key under which this activity is registered with
     * MyApplication.
     */
    private String TAG = CertificationActivity.class.getSimpleName();
    private String fkMobile;
    private String clientToken;
    /**
     * Loaded in setUpData and passed as the first argument to SignUtils.getSign for every request
     * this screen signs.
     */
    private String nakupenda;

    @BindView(R.id.public_title_bg)
    RelativeLayout publicTitleBg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ed_real_name)
    EditText edRealName;
    @BindView(R.id.ed_id_number)
    EditText edIdNumber;
    @BindView(R.id.my_remove)
    ImageView myRemove;

    public UserCenterPresenter userCenterPresenter;
    /**
     * Filled from the server response in case 29 and sent back in onFinish.
     */
    private String bizNo;
    /**
     * Set to "0" in submit and compared in case 29 to choose between opening the URL and starting
     * ZMCertification.
     */
    private String bizCode;

    /**
     * Obtained from ZMCertification.getInstance; this activity is attached as its listener in
     * setUpData and detached in onFinish.
     */
    private ZMCertification zmCertification;

    @Override
    protected int statusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_certification;
    }

    @Override
    protected void setUpView() {
        ((MyApplication) getApplication()).addDestoryActivity(TAG, this);
    }

    /**
     * The Go action on either field submits the form. Returning false leaves the default
     * editor-action handling in place.
     */
    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                submit();
            }
            return false;
        }
    };


    @Override
    protected void setUpData() {
        title.setText("实名认证");
        edRealName.addTextChangedListener(textWatcher);
        edIdNumber.addTextChangedListener(textWatcher);
        edRealName.setOnEditorActionListener(onEditorActionListener);
        edIdNumber.setOnEditorActionListener(onEditorActionListener);
        zmCertification = ZMCertification.getInstance();
        zmCertification.setZMCertificationListener(this);


        // The presenter and credentials must exist before the intent check below, because the
        // deep-link branch uses them at once.
        userCenterPresenter = new UserCenterPresenter(this);
        fkMobile = ((MyApplication) getApplication()).getUserMobile();
        clientToken = ((MyApplication) getApplication()).getClientToken();
        nakupenda = ((MyApplication) getApplication()).getNakupenda();
        Intent intent = getIntent();
        if (intent != null) {
            String dataString = intent.getDataString();
            String scheme = intent.getScheme();
            Log.e(TAG, "dataString=" + dataString);
            Log.e(TAG, "scheme=" + scheme);
            if (scheme != null) {
                Log.e(TAG, scheme.equals("youcaihuaDoudle") + "");
                // Only the youcaihuaDoudle scheme with non-null data counts as a return from
                // external verification. Any other launch just shows the empty form.
                if (scheme.equals("youcaihuaDoudle") && dataString != null) {
                    //支付宝认证后的返回
                    String[] strs = dataString.replace("youcaihuaDoudle://?", "").split("&");
                    // With fewer than two parts, nothing is sent to the server. Parts after the
                    // second are ignored.
                    if (strs.length < 2) {
                        Log.e(TAG, "参数数组长度:" + strs.length);
                        return;
                    }
                    String params = strs[0].replace("params=", "");
                    String zmrzSign = strs[1].replace("sign=", "");
                    Log.e(TAG, "参数数组长度:" + strs.length);
                    Log.e(TAG, "params=" + params);
                    Log.e(TAG, "zmrzSign=" + zmrzSign);
                    //给后台返回一个回调
                    LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                    linkedHashMap.put("fkMobile", fkMobile);//手机号
                    linkedHashMap.put("clientToken", clientToken);//Token
                    linkedHashMap.put("bizNo", ((MyApplication) getApplication()).getBizNo());//蚂蚁信用Sdk bizNo
                    linkedHashMap.put("params", params);//请求链接参数
                    linkedHashMap.put("zmrzSign", zmrzSign);
                    linkedHashMap.put("cert_name", ((MyApplication) getApplication()).getCertificationUserName());
                    linkedHashMap.put("cert_no", ((MyApplication) getApplication()).getCertificationIDNumber());
                    String sign = SignUtils.getSign(nakupenda, linkedHashMap);
                    userCenterPresenter.zmrzCallBack(fkMobile, clientToken,
                            ((MyApplication) getApplication()).getBizNo(), params, zmrzSign,
                            ((MyApplication) getApplication()).getCertificationUserName(),
                            ((MyApplication) getApplication()).getCertificationIDNumber(), sign);
                }
            } else {
                Log.e(TAG, "scheme为空");
            }
        }
    }

    /**
     * title and public_title_bg are bound here but have no case, so clicks on them have no effect.
     */
    @OnClick({R.id.tv_back, R.id.title, R.id.right_opt, R.id.public_title_bg, R.id.my_remove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.right_opt://提交
                HelpUtils.hideKeyBoard(CertificationActivity.this, view);
                submit();
                break;
            // Clears only the ID field. The text watcher then hides this button again.
            case R.id.my_remove:
                edIdNumber.setText("");
                break;
        }
    }

    private void submit() {
        // The untrimmed equals("") check rejects only a truly empty field; a field holding only
        // spaces passes.
        if (edRealName.getText().toString().equals("")) {
            Toast.makeText(CertificationActivity.this, "请输入姓名", Toast.LENGTH_LONG).show();
        } else if (edIdNumber.getText().toString().equals("")) {
            Toast.makeText(CertificationActivity.this, "请输入身份证号码", Toast.LENGTH_LONG).show();
        } else {
            bizCode = "0";//默认选0，支付宝认证
            //开始认证
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("fkMobile", fkMobile);//手机号
            linkedHashMap.put("clientToken", clientToken);//Token
            linkedHashMap.put("bizCode", bizCode);//产品码,0支付宝，1芝麻信用
            linkedHashMap.put("cert_name", edRealName.getText().toString());//姓名
            linkedHashMap.put("cert_no", edIdNumber.getText().toString());//身份证号
            // The signature covers the same five values, in the same order, that zmrz receives
            // next.
            String sign = SignUtils.getSign(nakupenda, linkedHashMap);
            userCenterPresenter.zmrz(fkMobile, clientToken, bizCode, edRealName.getText().toString(), edIdNumber.getText().toString(), sign);
        }
    }

    @Override
    public void onFinish(boolean isCanceled, boolean isPassed, int errorCode) {
        // The listener is detached first, so the singleton stops calling back into this activity.
        zmCertification.setZMCertificationListener(null);
        Log.e(TAG, "onFinish+++ isPassed = " + isPassed + ", error = " + errorCode);
        Log.e(TAG, "bizNo=" + bizNo + ", cert_name = "
                + edRealName.getText().toString() + ",cert_no="
                + edIdNumber.getText().toString());
        // The report is sent whatever isCanceled, isPassed and errorCode are; those values are
        // only logged.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkMobile", fkMobile);//手机号
        linkedHashMap.put("clientToken", clientToken);//Token
        linkedHashMap.put("bizNo", bizNo);
        linkedHashMap.put("cert_name", edRealName.getText().toString());//姓名
        linkedHashMap.put("cert_no", edIdNumber.getText().toString());//身份证号
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        userCenterPresenter.zmrzFaceSdkCallBack(fkMobile, clientToken, bizNo, edRealName.getText().toString(), edIdNumber.getText().toString(), sign);
    }


    /**
     * type selects the kind of response, and object is cast to the bean that kind carries.
     */
    @Override
    public void notifyDataSetChanged(int type, Object object) {
        switch (type) {
            case 29:
                AuthenticationBean authenticationBean = (AuthenticationBean) object;
                Log.e(TAG, "芝麻认证 code=" + authenticationBean.getCODE());
                Log.e(TAG, "芝麻认证 msg=" + authenticationBean.getCODE());
                Log.e(TAG, "芝麻认证 data=" + authenticationBean.getDATA());
                // CODE 0 with DATA continues to verification. CODE 0 without DATA shows a name/ID
                // tip. 10025 and 10005 exit the app. Any other code is ignored.
                if (authenticationBean.getCODE() == 0) {
                    if (authenticationBean.getDATA() != null) {
                        bizNo = authenticationBean.getDATA().getBizNo();
                        final String zmrzUrl = authenticationBean.getDATA().getZmrzUrl();
                        Log.e(TAG, "bizNO=" + bizNo);
                        if (bizCode.equals("0")) {
                            Log.e(TAG, "支付宝认证");
                            ((MyApplication) getApplication()).setBitNo(bizNo);
                            ((MyApplication) getApplication()).setCertificationUserName(edRealName.getText().toString());
                            ((MyApplication) getApplication()).setCertificationIDNumber(edIdNumber.getText().toString());
                            doVerify(zmrzUrl);
                        } else if (bizCode.equals("1")) {
                            Log.e(TAG, "芝麻信用SDK认证");
                            zmCertification.startCertification(CertificationActivity.this, bizNo, "YOUR_MERCHANT_ID", null);
                        }
                    } else {
                        final PopTopTipWindow popTopTipWindow = new PopTopTipWindow(CertificationActivity.this, "请输入正确的姓名和身份证号码");
                        // The handler runs on the main looper, so dismissal happens on the UI
                        // thread 2000 ms later.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popTopTipWindow.dimss();
                            }
                        }, 2000);
                    }
                } else if (authenticationBean.getCODE() == 10025 || authenticationBean.getCODE() == 10005) {
                    HelpUtils.appExit(CertificationActivity.this);//应用退出
                }
                break;
            case 30:
                BaseResultBean baseResultBean = (BaseResultBean) object;
                Log.e(TAG, "芝麻认证回调 code=" + baseResultBean.getCODE());
                Log.e(TAG, "芝麻认证回调 msg=" + baseResultBean.getMSG());
                if (baseResultBean.getCODE() == 0) {
                    //实名认证成功
                    ((MyApplication) getApplication()).setSMRZStatus(1);//设置会话实名认证cunt成功后修改缓存
                    ((MyApplication) getApplication()).setRealName(edRealName.getText().toString());
                    Intent intent = new Intent(CertificationActivity.this, WithdrawActivity.class);
                    startActivity(intent);
                    finish();
                } else if (baseResultBean.getCODE() == 10025 || baseResultBean.getCODE() == 10005) {
                    HelpUtils.appExit(CertificationActivity.this);//应用退出
                } else {
                    final PopTopTipWindow popTopTipWindow = new PopTopTipWindow(CertificationActivity.this, "认证失败");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popTopTipWindow.dimss();
                        }
                    }, 2000);
                }
                break;
            case 31:
                BaseResultBean faceSdkResultBean = (BaseResultBean) object;
                Log.e(TAG, "芝麻认证 code=" + faceSdkResultBean.getCODE());
                if (faceSdkResultBean.getCODE() == 0) {
                    //实名认证成功
                    ((MyApplication) getApplication()).setSMRZStatus(1);
                    Intent intent = new Intent(CertificationActivity.this, WithdrawActivity.class);
                    startActivity(intent);
                    finish();
                } else if (faceSdkResultBean.getCODE() == 10025 || faceSdkResultBean.getCODE() == 10005) {
                    HelpUtils.appExit(CertificationActivity.this);//应用退出
                } else {
                    final PopTopTipWindow popTopTipWindow = new PopTopTipWindow(CertificationActivity.this, "认证失败");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popTopTipWindow.dimss();
                        }
                    }, 2000);
                }
                break;
        }
    }

    private void doVerify(String zmrzUrl) {
        if (hasApplication()) {
            Intent action = new Intent(Intent.ACTION_VIEW);
            action.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(zmrzUrl)));
            startActivity(action);
            // This screen finishes once the external app is launched; the result comes back
            // through the youcaihuaDoudle launch handled in setUpData.
            finish();
        } else {
            // The positive button opens the web page in a browser. The negative button only closes
            // the dialog, and the screen stays open.
            new AlertDialog.Builder(CertificationActivity.this)
                    .setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent action = new Intent(Intent.ACTION_VIEW);
                            action.setData(Uri
                                    .parse("https://m.alipay.com"));
                            startActivity(action);
                        }
                    }).setNegativeButton("算了", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            }).show();
        }
    }

    /**
     * 如果支付宝存在，返回true
     */
    private boolean hasApplication() {
        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action,
                PackageManager.GET_RESOLVED_FILTER);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    private int floatViewState = 1;

    @Override
    protected int setFloatViewState() {
        return 0;
    }

    private Handler handler = new Handler(Looper.getMainLooper());

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String realName = edRealName.getText().toString().trim();
            String idNumber = edIdNumber.getText().toString().trim();
            if (idNumber.equals("")) {
                myRemove.setVisibility(View.GONE);
            } else {
                myRemove.setVisibility(View.VISIBLE);
            }
        }
    };
}
