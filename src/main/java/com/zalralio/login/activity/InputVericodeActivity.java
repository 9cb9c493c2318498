/*
 * Runs the second login step: the user types a four-digit SMS code into four single-character
 * boxes and the screen signs in with it. On open it asks LoginPresenter for a code and starts a
 * 30-second resend countdown. A shared TextWatcher moves focus forward box by box and submits once
 * the fourth box is filled, while delEvent moves focus backwards on delete. The presenter answers
 * through notifyDataSetChanged with numeric states: an accepted code fills MyApplication, then
 * starts a chat SDK login and a push-id binding, and the chat login's success picks the next
 * screen from registerStatue. A rejected code shows an error look for two seconds and then resets
 * the boxes.
 */
package com.zalralio.login.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.nimsdk.DemoCache;
import com.nimsdk.config.preference.Preferences;
import com.nimsdk.config.preference.UserPreferences;
import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.MyApplication;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.homepage.activity.MainFrameActivity;
import com.zalralio.login.bean.LastLoginMobileInfo;
import com.zalralio.login.bean.LoginBean;
import com.zalralio.login.contract.LoginContract;
import com.zalralio.login.presenter.LoginPresenter;
import com.zalralio.login.widget.DetectDelEventEditText;
import com.zalralio.login.widget.PopTopTipWindow;
import com.zalralio.utils.SignUtils;
import com.zalralio.utils.SystemUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * Serves as the presenter's view, receiving results in notifyDataSetChanged, and as the delete
 * listener of all four code boxes. The box being typed is tracked only through the boxes'
 * focusable flags: the code keeps the current box focusable and makes filled boxes unfocusable.
 */
public class InputVericodeActivity extends Activity implements LoginContract.View , DetectDelEventEditText.DelEventListener {
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_error_tip)
    TextView tvErrorTip;
    @BindView(R.id.ed_one)
    DetectDelEventEditText edOne;
    @BindView(R.id.ed_two)
    DetectDelEventEditText edTwo;
    @BindView(R.id.ed_three)
    DetectDelEventEditText edThree;
    @BindView(R.id.ed_four)
    DetectDelEventEditText edFour;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.ll_bottom_layout)
    RelativeLayout llBottomLayout;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    /**
     * Created in initEvent; every server request on this screen goes through it.
     */
    private LoginPresenter mPresenter;
    private String TAG = InputVericodeActivity.class.getSimpleName();
    private String phoneNum;
    /**
     * Length of the resend countdown in seconds; beginCountDown shows count down to 0, so 30 gives
     * 31 ticks.
     */
    final int count = 30;
    /**
     * Bound to the main looper, so the delayed runnables (tip dismissal, loading-dialog timeout,
     * error reset) run on the UI thread where they touch views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Loading dialog created in state 2 of notifyDataSetChanged. The chat login's success callback
     * reads it, so it must be created before login() runs; a six-second runnable closes it if that
     * callback has not.
     */
    private Dialog dialog;
    /**
     * The running countdown; onDestroy unsubscribes it so ticks stop writing to views once the
     * screen is gone.
     */
    private Subscription countDownSubscription;
    /**
     * Kept so onDestroy can unregister the same observer instance that the chat login success
     * registered.
     */
    private com.netease.nimlib.sdk.Observer<List<OnlineClient>> otherClientsObserver;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_vericode);
        // Views must be bound before beginCountDown and initEvent, because both use the bound
        // fields at once.
        ButterKnife.bind(this);
        beginCountDown();
        initEvent();
        MyApplication.getInstance().setNeedFirstGuide(true);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and removes the other-clients observer (false unregisters) before
        // the activity is torn down.
        if (countDownSubscription != null) {
            countDownSubscription.unsubscribe();
        }
        if (otherClientsObserver != null) {
            NIMClient.getService(AuthServiceObserver.class).observeOtherClients(otherClientsObserver, false);
        }
        super.onDestroy();
    }

    private void initEvent() {
        mPresenter = new LoginPresenter(this);
        // Requires a "phoneNum" extra. Spaces are stripped for requests, e.g. "12 34 56" becomes
        // "123456", while the label shows the extra as it was passed.
        phoneNum = getIntent().getStringExtra("phoneNum").replaceAll(" ","");
        tvPhoneNum.setText(getIntent().getStringExtra("phoneNum"));
        // The code request is sent as soon as the screen opens; its reply arrives in
        // notifyDataSetChanged.
        mPresenter.requestSMS(phoneNum, "loginYzCode");
        int one = edOne.getText().toString().replace(" ", "").length();
        int Two = edTwo.getText().toString().replace(" ", "").length();
        int Three = edThree.getText().toString().replace(" ", "").length();
        int Four = edFour.getText().toString().replace(" ", "").length();
        // Only a screen whose boxes are all empty gets the starting layout: box one focusable and
        // the other three unfocusable, so taps cannot jump ahead.
        if (one == 0 && Two == 0 && Three == 0 && Four == 0) {
            edOne.setFocusable(true);
            edTwo.setFocusable(false);
            edThree.setFocusable(false);
            edFour.setFocusable(false);
        }
        // One watcher serves all four boxes; it tells them apart by which box is focusable or
        // focused, not by the text it receives.
        edOne.addTextChangedListener(mTextWatcher);
        edTwo.addTextChangedListener(mTextWatcher);
        edThree.addTextChangedListener(mTextWatcher);
        edFour.addTextChangedListener(mTextWatcher);

        // All four boxes report delete presses to delEvent.
        edOne.setDelListener(this);
        edTwo.setDelListener(this);
        edThree.setDelListener(this);
        edFour.setDelListener(this);
    }

    private void beginCountDown() {
        // interval emits 0, 1, 2... every second, starting at once; take(count + 1) keeps 31
        // values and map turns elapsed time into remaining time, so the label reads 30s, 29s ...
        // 0s before onCompleted shows the resend text. doOnSubscribe disables tvCountDown at
        // subscription and each onNext enables it again. observeOn moves the view updates off the
        // interval's timer thread onto the main thread.
        countDownSubscription = Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long elapsed) {
                        // Elapsed 0 gives 30 and elapsed 30 gives 0, the last value before
                        // completion.
                        return count - elapsed;
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        tvCountDown.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // onViewClicked compares the label against this exact text to allow a
                        // resend, so the two literals must stay equal.
                        tvCountDown.setText("重新发送验证码");
                        tvCountDown.setTextColor(Color.parseColor("#454545"));
                        llBottomLayout.setBackgroundColor(Color.parseColor("#FC4253"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(final Long seconds) {
                        tvCountDown.setText(seconds+"s 后重新发送");
                        tvCountDown.setEnabled(true);
                        tvCountDown.setTextColor(Color.parseColor("#a0a0a0"));
                        llBottomLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    }
                });
    }

    /**
     * For each edit, onTextChanged runs before afterTextChanged: the first unlocks the next box
     * while the current one is still focusable, the second locks the current box and moves focus.
     * Trace of a first digit in box one: onTextChanged finds edOne focusable and makes edTwo
     * focusable; afterTextChanged finds edOne focused, makes it unfocusable, styles it as filled
     * and focuses edTwo.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only a one-character result moves things forward; clearing a box to length 0, as
            // clearData and delEvent do, passes through without changing focus.
            if (s.length() == 1) {
                // The first box in the chain that is still focusable decides which box gets
                // unlocked, since filled boxes were already made unfocusable by afterTextChanged.
                if (edOne.isFocusable()) {
                    edTwo.setFocusable(true);
                    edTwo.setFocusableInTouchMode(true);
                } else if (edTwo.isFocusable()) {
                    edThree.setFocusable(true);
                    edThree.setFocusableInTouchMode(true);
                } else if (edThree.isFocusable()) {
                    edFour.setFocusable(true);
                    edFour.setFocusableInTouchMode(true);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable mEditable) {
            // Acts on whichever box holds focus rather than on the edited text, so the branches
            // must follow the same box order as onTextChanged.
            if (mEditable.toString().length() == 1) {
                if (edOne.isFocused()) {
                    edOne.setFocusable(false);
                    edOne.setBackgroundResource(R.drawable.ed_input_selected_bg);
                    edOne.setTextColor(Color.parseColor("#454545"));
                    edTwo.requestFocus();
                } else if (edTwo.isFocused()) {
                    edTwo.setFocusable(false);
                    edTwo.setBackgroundResource(R.drawable.ed_input_selected_bg);
                    edTwo.setTextColor(Color.parseColor("#454545"));
                    edThree.requestFocus();
                } else if (edThree.isFocused()) {
                    edThree.setFocusable(false);
                    edThree.setBackgroundResource(R.drawable.ed_input_selected_bg);
                    edThree.setTextColor(Color.parseColor("#454545"));
                    edFour.requestFocus();
                } else if (edFour.isFocused()) {
                    edFour.setBackgroundResource(R.drawable.ed_input_selected_bg);
                    edFour.setTextColor(Color.parseColor("#454545"));
                    InputMethodManager imm = (InputMethodManager) InputVericodeActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edFour.getWindowToken(), 0);
                    toLogin();
                }
            }
        }
    };

    /**
     * Joins the four boxes in order, e.g. "4", "0", "7", "1" gives "4071", and sends it with
     * phoneNum and a JSON string holding the app version, the platform "Android", device brand,
     * model and system version. The reply comes back as state 2.
     */
    public void toLogin() {
        String number = edOne.getText().toString();
        number += edTwo.getText().toString();
        number += edThree.getText().toString();
        number += edFour.getText().toString();
        Log.e(TAG,"-----number---"+number+"---------------number.length-----"+number.length());
        Gson gson = new Gson();
        LastLoginMobileInfo lastLoginMobileInfo = new LastLoginMobileInfo();
        lastLoginMobileInfo.setAppVersion(SystemUtils.getVersion(InputVericodeActivity.this));
        lastLoginMobileInfo.setType("Android");
        lastLoginMobileInfo.setDeviceBrand(SystemUtils.getDeviceBrand());
        lastLoginMobileInfo.setDeviceModel(SystemUtils.getSystemModel());
        lastLoginMobileInfo.setSysTemVersion(SystemUtils.getSystemVersion());
        String extendInfo = gson.toJson(lastLoginMobileInfo);
        Log.e(TAG,"extendInfo="+extendInfo);
        mPresenter.requestData(phoneNum, number, extendInfo);
    }


    /**
     * Back closes the screen. The countdown label and the bottom bar share one action: a new code
     * is requested and the countdown restarted only when the label shows the resend text. That
     * text is set only in onCompleted, so the previous subscription has already finished when a
     * new one replaces it.
     */
    @OnClick({R.id.tv_back, R.id.ll_bottom_layout, R.id.tv_count_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_count_down:
            case R.id.ll_bottom_layout:
                if (tvCountDown.getText().toString().equals("重新发送验证码")) {
                    mPresenter.requestSMS(phoneNum, "loginYzCode");
                    beginCountDown();
                }
                break;
        }
    }

    @Override
    public void setDataRefresh(boolean refresh) {

    }

    /**
     * Copied from the login response in state 2 before login() is called, and read later in the
     * chat login's success callback to choose the next screen; it stays 0 until then.
     */
    private int registerStatue = 0;

    /**
     * The state picks how object is cast: states 1 and 2 carry a LoginBean, state 7 a
     * BaseResultBean, and any other state is ignored.
     */
    @Override
    public void notifyDataSetChanged(int state, Object object) {
        switch (state) {
            case 1:
                LoginBean loginBean = (LoginBean) object;
                Log.e(TAG, "请求验证码：code=" + loginBean.getCODE());
                Log.e(TAG, "请求验证码：msg=" + loginBean.getMSG());
                // A non-zero CODE shows the server MSG in a top tip that is dismissed after two
                // seconds; CODE 0 shows nothing.
                if (loginBean.getCODE() != 0) {
                    final PopTopTipWindow popTopTipWindow = new PopTopTipWindow(InputVericodeActivity.this, loginBean.getMSG());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popTopTipWindow.dimss();
                        }
                    }, 2000);
                }
                break;
            case 2:
                final LoginBean loginBean1 = (LoginBean) object;
                Log.e(TAG, "登录请求：code=" + loginBean1.getCODE());
                Log.e(TAG, "登录请求：msg=" + loginBean1.getMSG());
                // CODE 0 means the code was accepted; any other value goes to clearData.
                if (loginBean1.getCODE() == 0) {
                    dialog = BaseActivity.createLoadingDialog(InputVericodeActivity.this, "加载中");
                    dialog.show();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(dialog.isShowing()){
                                dialog.dismiss();
                            }
                        }
                    }, 6000);

                    // Stored in the field first, because the asynchronous chat login callback
                    // reads the field, not the response.
                    registerStatue = loginBean1.getDATA().getUc_app_user().getRegisterStatue();
                    // The user record and config from the response are copied into MyApplication
                    // one value at a time.
                    MyApplication.getInstance().setUserUUID(loginBean1.getDATA().getUc_app_user().getUserUuid());
                    ((MyApplication) getApplication()).setClientToken(loginBean1.getDATA().getUc_app_user().getClientToken());
                    ((MyApplication) getApplication()).setNeteaseToken(loginBean1.getDATA().getUc_app_user().getNeteaseToken());
                    ((MyApplication) getApplication()).setUserMobile(phoneNum);
                    ((MyApplication) getApplication()).setArea(loginBean1.getDATA().getUc_app_user().getArea());
                    ((MyApplication) getApplication()).setHeadImgUrlBig(loginBean1.getDATA().getUc_app_user().getHeadImgUrlBig());
                    ((MyApplication) getApplication()).setHeadImgUrlSmall(loginBean1.getDATA().getUc_app_user().getHeadImgUrlSmall());
                    ((MyApplication) getApplication()).setUserName(loginBean1.getDATA().getUc_app_user().getUserName());
                    ((MyApplication) getApplication()).setQrCode(loginBean1.getDATA().getUc_app_user().getQrCode());
                    ((MyApplication) getApplication()).setInvitationCode(loginBean1.getDATA().getUc_app_user().getInvitationCode());
                    ((MyApplication) getApplication()).setSex("" + loginBean1.getDATA().getUc_app_user().getSex());
                    ((MyApplication) getApplication()).setNakupenda(loginBean1.getDATA().getNakupenda());
                    ((MyApplication) getApplication()).setRegisterStatue(loginBean1.getDATA().getUc_app_user().getRegisterStatue());
                    ((MyApplication) getApplication()).setLavel(loginBean1.getDATA().getUc_app_user().getLevel());
                    ((MyApplication) getApplication()).setSMRZStatus(loginBean1.getDATA().getUc_app_user().getSmrzStatue());
                    ((MyApplication) getApplication()).setIsUploadAddressList(loginBean1.getDATA().getUc_app_user().getIsUploadAddressList());
                    ((MyApplication) getApplication()).setMoney(loginBean1.getDATA().getUc_app_user().getGold());
                    ((MyApplication) getApplication()).setRealName(loginBean1.getDATA().getUc_app_user().getRealName());
                    ((MyApplication) getApplication()).setIsOpenMatchSelect(loginBean1.getDATA().getAllConfig().getIsOpenMatchSelect());
                    MyApplication.getInstance().setIsCanJumpInvitationCode(loginBean1.getDATA().getAllConfig().getIsCanJumpInvitationCode());
                    Log.e(TAG,"二维码地址:"+loginBean1.getDATA().getUc_app_user().getQrCode());
                    Log.e(TAG, "registerStatue:" + loginBean1.getDATA().getUc_app_user().getRegisterStatue());
                    Log.e(TAG, "大图片:" + loginBean1.getDATA().getUc_app_user().getHeadImgUrlBig());
                    Log.e(TAG, "小图片:" + loginBean1.getDATA().getUc_app_user().getHeadImgUrlSmall());
                    Log.e(TAG, "等级:" + loginBean1.getDATA().getUc_app_user().getLevel());
                    Log.e(TAG, "真实姓名:" + loginBean1.getDATA().getUc_app_user().getRealName());
                    // The chat account is the user's uuid and its token comes from this login
                    // response. Its success callback finishes this screen.
                    login(loginBean1.getDATA().getUc_app_user().getUserUuid(), loginBean1.getDATA().getUc_app_user().getNeteaseToken());

                    String rid = JPushInterface.getRegistrationID(getApplicationContext());
                    Log.e(TAG, "注册ID:" + rid);
                    // A LinkedHashMap hands its entries to SignUtils.getSign in the order they are
                    // put: fkMobile, clientToken, jpushRegid.
                    LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
                    linkedHashMap.put("fkMobile", phoneNum);
                    linkedHashMap.put("clientToken", loginBean1.getDATA().getUc_app_user().getClientToken());
                    linkedHashMap.put("jpushRegid", rid);
                    // The signature uses the nakupenda value from the response, and the values
                    // signed are the same ones passed to bindUser.
                    String sign = SignUtils.getSign(loginBean1.getDATA().getNakupenda(), linkedHashMap);
                    mPresenter.bindUser(phoneNum, loginBean1.getDATA().getUc_app_user().getClientToken(), rid, sign);
                } else {
                    clearData();
                }
                break;
            case 7:
                // The binding result is only logged.
                BaseResultBean baseResultBean = (BaseResultBean) object;
                Log.e(TAG, "极光推送账号绑定 code=" + baseResultBean.getCODE());
                break;
            default:
                break;
        }
    }

    /**
     * Works in two phases: the error look is shown at once, and after 2000 ms a runnable restores
     * the normal look and empties all four boxes so the user can type again.
     */
    private void clearData() {
        tvErrorTip.setVisibility(View.VISIBLE);
        tvTip.setVisibility(View.GONE);
        tvPhoneNum.setVisibility(View.GONE);
        edOne.setBackgroundResource(R.drawable.error_vericode_bg);
        edTwo.setBackgroundResource(R.drawable.error_vericode_bg);
        edThree.setBackgroundResource(R.drawable.error_vericode_bg);
        edFour.setBackgroundResource(R.drawable.error_vericode_bg);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvErrorTip.setVisibility(View.GONE);
                tvTip.setVisibility(View.VISIBLE);
                tvPhoneNum.setVisibility(View.VISIBLE);
                edOne.setBackgroundResource(R.drawable.ed_input_unselected_bg);
                edTwo.setBackgroundResource(R.drawable.ed_input_unselected_bg);
                edThree.setBackgroundResource(R.drawable.ed_input_unselected_bg);
                edFour.setBackgroundResource(R.drawable.ed_input_unselected_bg);

                // Clearing fires the shared watcher with length 0, which leaves focus alone.
                edOne.getText().clear();
                edTwo.getText().clear();
                edThree.getText().clear();
                edFour.getText().clear();

                // Restores the starting layout with only box one focusable.
                // setFocusableInTouchMode(true) is needed because, in touch mode, requestFocus
                // only succeeds on views focusable in touch mode.
                edTwo.clearFocus();
                edThree.clearFocus();
                edFour.clearFocus();
                edTwo.setFocusable(false);
                edThree.setFocusable(false);
                edFour.setFocusable(false);
                edOne.setFocusable(true);
                edOne.setFocusableInTouchMode(true);
                edOne.getText().clear();
                edOne.requestFocus();
                // Reopens the keyboard that was hidden when the fourth box was filled.
                InputMethodManager inputManager = (InputMethodManager)edOne.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edOne,0);
            }
        }, 2000);
    }

    @Override
    public void showError(int state) {
    }

    /**
     * Signs fkMobile and clientToken with the nakupenda value held in MyApplication and passes all
     * three to the presenter's getUserDefinedQx.
     */
    private void getUserDefine(String mobile, String clientToken) {
        String nakupenda = ((MyApplication) getApplication()).getNakupenda();
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        linkedHashMap.put("fkMobile", mobile);
        linkedHashMap.put("clientToken", clientToken);
        String sign = SignUtils.getSign(nakupenda, linkedHashMap);
        mPresenter.getUserDefinedQx(mobile, clientToken, sign);
    }

    /**
     * Shows a cancelable progress dialog whose cancel aborts loginRequest. The field is assigned
     * by doLogin a few lines below, so a cancel before that finds null and does nothing. The
     * callbacks handle success, failure and exception; only success leaves this screen.
     */
    private void login(String at, String tk) {
        DialogMaker.showProgressDialog(this, null, getString(R.string.logining), true, new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (loginRequest != null) {
                    loginRequest.abort();
                }
            }
        }).setCanceledOnTouchOutside(false);
        final String account = at;
        final String token = tk;
        Log.e(TAG, "account=" + account);
        ((MyApplication) getApplication()).getSchoolCode();

        loginRequest = NimUIKit.doLogin(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Log.e(TAG, "网易登录成功!");
                DialogMaker.dismissProgressDialog();
                // This is the loading dialog from state 2, separate from the DialogMaker progress
                // dialog dismissed just above.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The chat account and token are cached and saved to preferences before the screen
                // is left.
                DemoCache.setAccount(account);
                saveLoginInfo(account,token);

                // 初始化消息提醒配置
                initNotificationConfig();
                Log.e(TAG, "执行了");
                // Kick out any other clients logged in with this account
                NIMClient.getService(AuthServiceObserver.class).observeOtherClients(otherClientsObserver = new com.netease.nimlib.sdk.Observer<List<OnlineClient>>() {
                    // Each reported client is kicked in turn and the outcome is only logged; a
                    // null list is skipped.
                    @Override
                    public void onEvent(List<OnlineClient> onlineClients) {
                        if (onlineClients != null) {
                            for (OnlineClient onlineClient : onlineClients) {
                                NIMClient.getService(AuthService.class).kickOtherClient(onlineClient).setCallback(new RequestCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        Log.e(TAG, "踢出成功");
                                    }

                                    @Override
                                    public void onFailed(int i) {
                                        Log.e(TAG, "踢出失败");
                                    }

                                    @Override
                                    public void onException(Throwable throwable) {
                                        Log.e(TAG, "踢出异常");
                                    }

                                });
                            }
                        }
                    }
                }, true);
                // registerStatue 0 or 1 opens InputInformationActivity; 2 to 6 set the animation
                // flag and open MainFrameActivity.
                Intent intent = null;
                Log.e(TAG, "registerStatue=" + registerStatue);
                switch (registerStatue) {
                    case 0:
                    case 1:
                        intent = new Intent(InputVericodeActivity.this, InputInformationActivity.class);
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        ((MyApplication) getApplication()).setIsNeedAnim(true);
                        intent = new Intent(InputVericodeActivity.this, MainFrameActivity.class);
                        break;
                    default:
                        break;
                }
                // The login screen, reached through its static instance reference, is finished
                // along with this one, so back from the next screen does not return to the login
                // flow.
                startActivity(intent);
                LoginActivity.instance.get().finish();
                finish();
            }

            @Override
            public void onFailed(int code) {
                Log.e(TAG, "网易登录失败!code=" + code);
                DialogMaker.dismissProgressDialog();
                // Codes 302 and 404 show the login_failed string resource; any other code shows a
                // generic failure toast.
                if (code == 302 || code == 404) {
                    Toast.makeText(InputVericodeActivity.this, R.string.login_failed, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(InputVericodeActivity.this, "登录失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                Log.e(TAG, "网易登录异常!");
                DialogMaker.dismissProgressDialog();
                Toast.makeText(InputVericodeActivity.this, R.string.login_exception, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Handle of the running chat login, used only by the progress dialog's cancel listener to
     * abort it.
     */
    private AbortableFuture<LoginInfo> loginRequest;


    /**
     * Stores the chat account and token through Preferences.
     */
    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    /**
     * Turns notifications off, then loads the saved status-bar config. When none is saved, the
     * DemoCache default is used and written back, so later loads find it, and the result is
     * applied to the SDK.
     */
    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(false);

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    /**
     * Works from whichever box holds focus. In box four with a digit, it clears the digit and
     * stays. In an empty box four, it makes that box unfocusable and steps back to box three,
     * clearing its digit. Boxes three and two step back the same way, and box one does nothing.
     * Trace with "1", "2", "3", "4" and box four focused: the first delete empties box four, the
     * second empties and focuses box three, and the third empties box two.
     */
    @Override
    public boolean delEvent() {
        if (edFour.isFocused()) {
            if (!edFour.getText().toString().equals("")) {
                Log.e(TAG, "delEvent: 111");
                edFour.getText().clear();
                edFour.requestFocus();
                edFour.setBackgroundResource(R.drawable.ed_input_unselected_bg);
                edFour.setTextColor(Color.BLACK);
                fourthWasEmpty = false;
            } else {
                Log.e(TAG, "delEvent: 222");
                edFour.clearFocus();
                edFour.setFocusable(false);
                // Re-enables the previous box, which afterTextChanged had made unfocusable, so
                // requestFocus can land on it.
                edThree.setFocusableInTouchMode(true);
                edThree.getText().clear();
                edThree.requestFocus();
                edThree.setBackgroundResource(R.drawable.ed_input_unselected_bg);
                edThree.setTextColor(Color.BLACK);
                fourthWasEmpty = true;
            }
        } else if (edThree.isFocused()) {
            Log.e(TAG, "delEvent: 333");
            edThree.clearFocus();
            edThree.setFocusable(false);
            edTwo.setFocusableInTouchMode(true);
            edTwo.getText().clear();
            edTwo.requestFocus();
            edTwo.setBackgroundResource(R.drawable.ed_input_unselected_bg);
            edTwo.setTextColor(Color.BLACK);
        } else if (edTwo.isFocused()) {
            Log.e(TAG, "delEvent: 444");
            edTwo.clearFocus();
            edTwo.setFocusable(false);
            edOne.setFocusableInTouchMode(true);
            edOne.getText().clear();
            edOne.requestFocus();
            edOne.setBackgroundResource(R.drawable.ed_input_unselected_bg);
            edOne.setTextColor(Color.BLACK);
        }
        return false;
    }


    /**
     * Written by delEvent: false after a digit is cleared from box four, true after focus steps
     * back from an empty box four.
     */
    boolean fourthWasEmpty = true;
}
