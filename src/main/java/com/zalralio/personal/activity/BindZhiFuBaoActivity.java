/*
 * Binds the user's Alipay account in two server round trips around the Alipay SDK. A click on
 * btn_withdraw signs the user's mobile and client token and asks the presenter for auth info,
 * which comes back through notifyDataSetChanged as operation 35. On code 0, a worker thread runs
 * AuthTask.authV2 and posts the result map to mHandler. The handler checks the result and on
 * success signs the auth code and calls getAuthToken, whose answer returns as operation 36 and is
 * only logged. setUpData must run before any click, because it fills the credentials and creates
 * the presenter.
 */
package com.zalralio.personal.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.growingio.android.sdk.agent.VdsAgent;
import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.personal.bean.AuthInfoBean;
import com.zalralio.personal.bean.AuthResult;
import com.zalralio.personal.bean.BindResultBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.personal.presenter.UserCenterPresenter;
import com.zalralio.utils.SignUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class BindZhiFuBaoActivity extends BaseActivity implements UserCenterContract.View {
    private String TAG = BindZhiFuBaoActivity.class.getSimpleName();
    @BindView(R.id.right_opt)
    TextView rightOpt;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.public_title_bg)
    RelativeLayout publicTitleBg;
    /**
     * Value returned by setFloatViewState while the application's float-view flag is on.
     */
    private int floatViewState = 1;
    /**
     * The Message.what value set by the auth thread and matched by mHandler.
     */
    private static final int SDK_AUTH_FLAG = 2;
    private UserCenterPresenter userCenterPresenter;
    private String fkMobile;
    private String clientToken;
    /**
     * Passed as the first argument of SignUtils.getSign for every signature built here.
     */
    private String nakupenda;

    @Override
    protected int statusBarColor() {
        return R.color.color_status_bar;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_bind_zhi_fu_bao;
    }

    @Override
    protected void setUpView() {
        title.setText("绑定支付宝");
    }

    @Override
    protected void setUpData() {

        fkMobile = ((MyApplication) getApplication()).getUserMobile();
        clientToken = ((MyApplication) getApplication()).getClientToken();
        nakupenda = ((MyApplication) getApplication()).getNakupenda();
        userCenterPresenter = new UserCenterPresenter(this);
    }


    @Override
    protected int setFloatViewState() {

        // Example: with the flag true this returns floatViewState, which is 1; with the flag false
        // it returns 0.
        boolean state = ((MyApplication) getApplication()).getFloatViewState();
        if (state) {
            return floatViewState;
        } else {
            return 0;
        }
    }

    @OnClick({R.id.left_back, R.id.right_opt, R.id.btn_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.btn_withdraw:
                // LinkedHashMap keeps insertion order, so getSign receives fkMobile before
                // clientToken. The same two values are then sent along with the signature.
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put("fkMobile", fkMobile);
                map.put("clientToken", clientToken);
                String sign = SignUtils.getSign(nakupenda, map);
                userCenterPresenter.getAuthInfo(fkMobile, clientToken, sign);
                break;
        }
    }

    /**
     * Created on the main thread with the activity. handleMessage therefore runs there, so it can
     * show a Toast and call the presenter even though the result comes from the auth thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    Log.e(TAG, "支付宝返回结果:" + msg.obj.toString());
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        LinkedHashMap<String, String> map = new LinkedHashMap<>();
                        map.put("fkMobile", fkMobile);
                        map.put("clientToken", clientToken);
                        // authCode is added to the signed parameters after fkMobile and
                        // clientToken, in that order.
                        map.put("authCode", authResult.getAuthCode());
                        String sign = SignUtils.getSign(nakupenda, map);
                        userCenterPresenter.getAuthToken(fkMobile, clientToken, authResult.getAuthCode(), sign);

                    } else {
                        // 其他状态值则为授权失败
                        Toast toast = Toast.makeText(BindZhiFuBaoActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_LONG);
                        toast.show();
                        if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                            VdsAgent.showToast((Toast) toast);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    public void notifyDataSetChanged(int operation, Object object) {
        switch (operation) {
            // Operation 35 carries the AuthInfoBean answering getAuthInfo. Any code other than 0
            // ends the flow without a message to the user.
            case 35:
                final AuthInfoBean authInfoBean = (AuthInfoBean) object;
                Log.e(TAG, "获取支付宝authInfo code=" + authInfoBean.getCODE());
                if (authInfoBean.getCODE() == 0) {
                    // authV2 runs on a new thread because it blocks until authorisation ends. Its
                    // result goes back through mHandler rather than touching the UI from this
                    // thread.
                    final Runnable authRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造AuthTask 对象
                            AuthTask authTask = new AuthTask(BindZhiFuBaoActivity.this);
                            //调用授权接口，获取授权结果
                            Map<String, String> result = authTask.authV2(authInfoBean.getDATA().getAuthInfo(), true);

                            Message msg = new Message();
                            msg.what = SDK_AUTH_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread authThread = new Thread(authRunnable);
                    authThread.start();
                }
                break;

            // Operation 36 answers getAuthToken. The bind result is logged and the screen is not
            // changed.
            case 36:
                final BindResultBean bindResultBean = (BindResultBean) object;
                Log.e(TAG, "获取支付宝AuthToken code：" + bindResultBean.getCODE());
                Log.e(TAG, "获取支付宝AuthToken IsSuccess：" + bindResultBean.getDATA().getIsSuccess());
                break;
        }
    }
}
