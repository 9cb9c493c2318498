/*
 * Signs a user in with a phone number plus an SMS code, or through QQ, WeChat or Weibo, and then
 * logs the same account into the NIM instant-messaging SDK. Taps go to LoginPresenter, and its
 * replies come back through notifyDataSetChanged with a numeric state: 1 for the SMS request, 2
 * for phone login, 9 for the third-party signing key, 8 for the third-party login and 7 for the
 * JPush binding. States 2 and 8 copy the returned profile into MyApplication, store registerStatue
 * and call login. On success, login either opens InputInformationActivity or calls completeLogin.
 * The shared textWatcher formats the number and shows or hides controls, a global layout listener
 * hides the bottom bar while the soft keyboard is up, and completeLogin returns RESULTCODE to the
 * caller started by launch.
 */
package com.zalralio.login.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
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
import com.zalralio.login.bean.LastLoginMobileInfo;
import com.zalralio.login.bean.LoginBean;
import com.zalralio.login.bean.NowResultBean;
import com.zalralio.login.bean.ThirdLoginResultBean;
import com.zalralio.login.contract.LoginContract;
import com.zalralio.login.interpolator.SpringInterpolator;
import com.zalralio.login.presenter.LoginPresenter;
import com.zalralio.login.widget.PopTopTipWindow;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;
import com.zalralio.utils.SystemUtils;
import com.zalralio.utils.ThirdLoginUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

public class MultipleLoginActivity extends Activity implements LoginContract.View {
    private String TAG = MultipleLoginActivity.class.getSimpleName();
    /**
     * Keyboard detector added to the decor view in setUpView; onDestroy removes it by reference,
     * so this field must keep the same instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;
    private boolean mIsSoftKeyboardShowing;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout llBottomLayout;
    @BindView(R.id.tv_doudle_protocol)
    TextView tvDoudleProtocol;
    @BindView(R.id.ll_opt_view)
    LinearLayout llOptView;
    /**
     * Created in setUpData; every server request goes through it, and its replies arrive in
     * notifyDataSetChanged.
     */
    private LoginPresenter mPresenter;
    @BindView(R.id.tv_error_phone)
    TextView tvErrorPhone;
    @BindView(R.id.fr_phone_num)
    FrameLayout frPhoneNum;
    /**
     * Length in seconds of the SMS resend countdown run by beginCountDown.
     */
    final int count = 30;
    @BindView(R.id.ed_phone_num)
    EditText edPhoneNum;
    @BindView(R.id.tv_error_tip)
    TextView tvErrorTip;
    @BindView(R.id.tv_send_verficode)
    TextView tvSendVerficode;
    @BindView(R.id.ed_input_verifcode)
    EditText edInputVerifcode;
    @BindView(R.id.error_line_tip)
    View errorLineTip;
    @BindView(R.id.fl_input_vericode)
    FrameLayout flInputVericode;
    @BindView(R.id.iv_login_close)
    ImageView ivLoginClose;
    @BindView(R.id.line_phone)
    View linePhone;
    @BindView(R.id.ll_input_vericode)
    LinearLayout llInputVericode;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Digits-only number stored by toSendVerifCode when a code is requested; states 2 and 8 pass
     * it to setUserMobile, so it stays null until a code has been requested.
     */
    private String phoneNum;
    @BindView(R.id.qq)
    ImageView qq;
    @BindView(R.id.weixin)
    ImageView weixin;
    @BindView(R.id.weibo)
    ImageView weibo;
    @BindView(R.id.ll_other_ways)
    LinearLayout llOtherWays;
    /**
     * Registration stage from the last successful login reply; login's success callback routes on
     * it, stages 0–1 to InputInformationActivity and 2–6 to completeLogin.
     */
    private int registerStatue = 0;
    @BindView(R.id.ll_login_next)
    LinearLayout llLoginNext;
    private int initMarginBottom;
    /**
     * Pending NIM login, kept so that cancelling the progress dialog can abort it.
     */
    private AbortableFuture<LoginInfo> loginRequest;
    /**
     * Loading dialog shown by toLoginOpt; the error tips and the NIM login callbacks dismiss it
     * when it is showing.
     */
    private Dialog dialog;
    /**
     * Third-party identity, overwritten by the ThirdLoginUtils callback or MyReceiver before
     * mPresenter.now is called, then sent with the request built in state 9.
     */
    public String openid = "YOUR_OPENID";
    public String token = "YOUR_ACCESS_TOKEN";
    /**
     * Set to qq, wx or wb when the matching button is tapped and sent as comeFrom in the state 9
     * request.
     */
    public String comeFrom;
    public MyReceiver mReceiver;

    private ThirdLoginUtils thirdLoginUtils;

    /**
     * REQUESTCODE is the request code launch uses; RESULTCODE is what completeLogin returns and
     * what onActivityResult treats as a finished login.
     */
    public static int REQUESTCODE = 1;
    public static int RESULTCODE = 349525;
    public static String REQUESTFLAG = "requestCode";
    /**
     * Field initializers run on the thread constructing the activity, which is the main thread, so
     * the delayed tasks posted here run on the UI thread.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * Kept so that onDestroy can stop a countdown that is still running.
     */
    private Subscription countDownSubscription;
    /**
     * Other-clients listener registered after a NIM login; it is replaced on each new login and
     * unregistered in onDestroy.
     */
    private com.netease.nimlib.sdk.Observer<List<OnlineClient>> otherClientsObserver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置Activity进入和退出动画
        getWindow().setWindowAnimations(R.style.multipleLogin_style);
        setContentView(R.layout.activity_multiple_login);
        // Views must be bound before setUpView reads their layout params and attaches listeners.
        ButterKnife.bind(this);
        setUpView();
        // setUpData creates mPresenter, so no presenter call can run before this line.
        setUpData();
    }

    /**
     * Captures the panel's initial bottom margin, colours the status bar, underlines the protocol
     * link, and attaches the input watchers and the keyboard detector.
     */
    protected void setUpView() {
        initMarginBottom = ((RelativeLayout.LayoutParams) llOptView.getLayoutParams()).bottomMargin;

        setWindowStatusBarColor(R.color.color_brown);
        tvDoudleProtocol.getPaint().setAntiAlias(true);//抗锯齿
        tvDoudleProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // The same textWatcher is attached to both fields, and each callback re-reads both fields
        // instead of using the text passed in.
        edPhoneNum.addTextChangedListener(textWatcher);
        edPhoneNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    String strPhone = edPhoneNum.getText().toString().replace(" ", "");
                    if (strPhone.length() == 11 && edPhoneNum.getText().toString().startsWith("1")) {

                    }
                }

                // Returning false lets the editor keep its default handling of the action.
                return false;
            }
        });

        edInputVerifcode.setTextColor(Color.parseColor("#ffffff"));
        edInputVerifcode.addTextChangedListener(textWatcher);
        edInputVerifcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });

        // Detects the soft keyboard by how much screen height the visible window frame has lost.
        // For example, with ScreenUtil.screenHeight 1920 and a visible frame 1000 tall, the
        // difference 920 exceeds 640 (a third), so the bottom bar is hidden; a loss of about a
        // status bar stays under the third and keeps the bar visible.
        mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                // r will be populated with the coordinates of your view that area still visible
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int heightDifference = ScreenUtil.screenHeight - (r.bottom - r.top);
                boolean isKeyboardShowing = heightDifference > ScreenUtil.screenHeight / 3;
                if (isKeyboardShowing) {
                    // keyboard is opened
                    llBottomLayout.setVisibility(View.GONE); // hide login bar
                } else {
                    // keyboard is closed
                    llBottomLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        // Runs on every layout pass of the whole window until onDestroy removes it.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
    }

    /**
     * Shared watcher for both EditTexts: it inserts spaces into the phone number, ties the login
     * button to a four-character code, and switches between the code row and the third-party
     * buttons.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Spaces are stripped first so the digit count is the same whether or not formatting
            // has already run.
            String inputStr = edPhoneNum.getText().toString().replace(" ", "");
            if (inputStr.length() == 4) {
                // Detached before setText because setText would fire this watcher again and
                // re-enter this method; it is reattached right after.
                edPhoneNum.removeTextChangedListener(this);
                //输入4个数字后增加一个空格
                edPhoneNum.setText(inputStr.subSequence(0, 3) + " " + inputStr.subSequence(3, 4));
                // Moves the cursor to the end so typing continues after the rewritten text.
                edPhoneNum.setSelection(edPhoneNum.getText().toString().length());
                edPhoneNum.addTextChangedListener(this);
            }
            // Example: digits 13812345 become 138 1234 5, which gives the 3-4-4 grouping of an
            // 11-digit number once the last digits are typed.
            if (inputStr.length() == 8) {
                edPhoneNum.removeTextChangedListener(this);
                //输入8个数字后增加一个空格
                edPhoneNum.setText(inputStr.subSequence(0, 3) + " " + inputStr.subSequence(3, 7) + " " + inputStr.substring(7, 8));
                edPhoneNum.setSelection(edPhoneNum.getText().toString().length());
                edPhoneNum.addTextChangedListener(this);
            }

            // A four-character code hides llLoginNext, and the fr_login_next click checks for that
            // GONE state before logging in, so this visibility doubles as the enable flag.
            String verifCodeStr = edInputVerifcode.getText().toString().replace(" ", "");
            if (verifCodeStr.length() == 4) {
                llLoginNext.setVisibility(View.GONE);
            } else {
                // Any other code length shows llLoginNext again and resets the red styling set by
                // startErrorTip back to white.
                llLoginNext.setVisibility(View.VISIBLE);
                tvErrorTip.setVisibility(View.INVISIBLE);
                tvSendVerficode.setTextColor(Color.parseColor("#ffffff"));
                errorLineTip.setBackgroundColor(Color.parseColor("#7fffffff"));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty number shows the third-party buttons; any digit swaps them for the clear
            // icon and the code row.
            String strPhoneNum = edPhoneNum.getText().toString().replace(" ", "");
            if (strPhoneNum.length() > 0) {
                ivLoginClose.setVisibility(View.VISIBLE);
                llInputVericode.setVisibility(View.VISIBLE);
                llOtherWays.setVisibility(View.GONE);
            } else {
                ivLoginClose.setVisibility(View.GONE);
                llInputVericode.setVisibility(View.GONE);
                llOtherWays.setVisibility(View.VISIBLE);
            }

            // At any length other than 11 digits the send button dims and the code field is wiped,
            // so a typed code never stays paired with a changed number.
            if (strPhoneNum.length() == 11) {
                tvSendVerficode.setTextColor(Color.parseColor("#ffffff"));
            } else {
                tvSendVerficode.setTextColor(Color.parseColor("#7fffffff"));
                // Detached while the code field is cleared; otherwise setText would call
                // afterTextChanged again, which would clear the field again without end.
                edInputVerifcode.removeTextChangedListener(this);
                edInputVerifcode.setText("");
                edInputVerifcode.setHint("输入验证码");
                edInputVerifcode.addTextChangedListener(this);
            }
        }
    };

    /**
     * Handles a rejected login code: closes the loading dialog, turns the code line and send
     * button red, and shakes the code row.
     */
    private void startErrorTip() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        tvErrorTip.setVisibility(View.VISIBLE);
        errorLineTip.setBackgroundColor(Color.parseColor("#d64646"));
        tvSendVerficode.setTextColor(Color.parseColor("#f64646"));
        // Shifts the row 10 pixels right over 200 ms; with a repeat count of 1 it plays twice,
        // restarting from zero each time, shaped by SpringInterpolator.
        final Animation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setDuration(200);//设置动画持续时间
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(1);
        //给组件播放动画
        animation.setInterpolator(new SpringInterpolator());
        flInputVericode.startAnimation(animation);
        // Clears the animation after 2 seconds; the red styling stays until the code text changes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                flInputVericode.clearAnimation();
            }
        }, 2000);
    }

    /**
     * Same shake on the phone row for a malformed number; here the error text is also hidden when
     * the animation is cleared after 2 seconds.
     */
    private void startErrorPhoneTip() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        tvErrorPhone.setVisibility(View.VISIBLE);
        final Animation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setDuration(200);//设置动画持续时间
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(1);
        //给组件播放动画
        animation.setInterpolator(new SpringInterpolator());
        frPhoneNum.startAnimation(animation);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                frPhoneNum.clearAnimation();
                tvErrorPhone.setVisibility(View.INVISIBLE);
            }
        }, 2000);
    }

    /**
     * Starts phone login: serialises app version and device details to JSON with Gson, shows the
     * loading dialog, and sends the number, the code and that JSON through mPresenter.requestData.
     * The reply comes back as state 2, where failure calls startErrorTip and success continues to
     * login, whose callbacks close the dialog.
     */
    private void toLoginOpt(String phoneNum, String inputVerifcode) {
        Gson gson = new Gson();
        LastLoginMobileInfo lastLoginMobileInfo = new LastLoginMobileInfo();
        lastLoginMobileInfo.setAppVersion(SystemUtils.getVersion(this));
        lastLoginMobileInfo.setType("Android");
        lastLoginMobileInfo.setDeviceBrand(SystemUtils.getDeviceBrand());
        lastLoginMobileInfo.setDeviceModel(SystemUtils.getSystemModel());
        lastLoginMobileInfo.setSysTemVersion(SystemUtils.getSystemVersion());
        String extendInfo = gson.toJson(lastLoginMobileInfo);
        Log.e(TAG, "extendInfo=" + extendInfo);
        dialog = BaseActivity.createLoadingDialog(this, "加载中");
        dialog.show();
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("fkMobile", phoneNum);
        linkedHashMap.put("yzCode", inputVerifcode);
        linkedHashMap.put("lastLoginMobileInfo", extendInfo);
        mPresenter.requestData(phoneNum, inputVerifcode, extendInfo);
    }

    /**
     * The ThirdLoginUtils callback stores openid and token and asks mPresenter.now for the signing
     * key, which is answered as state 9. The callback reads mPresenter only when it fires, after
     * this method has assigned it.
     */
    protected void setUpData() {
        thirdLoginUtils = new ThirdLoginUtils(this, new ThirdLoginUtils.CallBack() {
            @Override
            public void callBackData(String openId, String token) {
                MultipleLoginActivity.this.openid = openId;
                MultipleLoginActivity.this.token = token;
                mPresenter.now(openid);
            }
        });
        mPresenter = new LoginPresenter(this);

        // A com.refresh.wechatdata broadcast takes the same path as the ThirdLoginUtils callback;
        // senders need MyApplication.BROADCAST_PERMISSION, and onDestroy unregisters the receiver.
        mReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.refresh.wechatdata");
        registerReceiver(mReceiver, filter, MyApplication.BROADCAST_PERMISSION, null);
    }

    /**
     * Inner class so it can write the activity's openid and token fields and reach mPresenter; it
     * starts the same state 9 request as the ThirdLoginUtils callback.
     */
    public class MyReceiver extends BroadcastReceiver {
        //广播接收者，进行Intent的处理
        public MyReceiver() {
            Log.i(TAG, "MyReceiver");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.refresh.wechatdata")) {
                Log.e(TAG, "openid:" + intent.getStringExtra("openid"));
                openid = intent.getStringExtra("openid");
                token = intent.getStringExtra("token");
                mPresenter.now(openid);
            }
        }
    }

    /**
     * One click handler for every tappable view, dispatched on the view id.
     */
    @OnClick({R.id.iv_close, R.id.iv_login_close, R.id.tv_send_verficode, R.id.rootView, R.id.tv_doudle_protocol,
            R.id.fr_login_next, R.id.qq, R.id.weixin, R.id.weibo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // The seek broadcast goes out before finish, as it does on the back key.
                seekToPosOne();
                finish();
                break;
            case R.id.iv_login_close:
                // Clearing the text fires textWatcher, which hides this icon and the code row and
                // shows the third-party buttons again.
                edPhoneNum.setText("");
                break;
            case R.id.tv_send_verficode:
                toSendVerifCode();
                break;
            case R.id.rootView:
                Log.e(TAG, "隐藏软键盘");
                HelpUtils.hideKeyBoard(this, view);
                break;
            case R.id.tv_doudle_protocol:
                startActivity(new Intent(this, UserprotocalActivity.class));
                break;
            case R.id.fr_login_next:
                // llLoginNext is GONE only while the code field holds four characters, so login
                // starts only with a complete code.
                if (llLoginNext.getVisibility() == View.GONE) {
                    toLoginOpt(edPhoneNum.getText().toString().replace(" ", "").trim(), edInputVerifcode.getText().toString().replace(" ", "").trim());
                }
                break;
            case R.id.qq:
                // comeFrom is set before the third-party login starts because the state 9 reply
                // reads it to build the signed request.
                comeFrom = "qq";
                thirdLoginUtils.toQQLogin();
                break;
            case R.id.weixin:
                // Without the WeChat client installed, only a toast is shown and comeFrom keeps
                // its previous value.
                if (!HelpUtils.isWeixinAvilible(this)) {
                    Toast.makeText(this, "请先下载微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    comeFrom = "wx";
                    thirdLoginUtils.loginWeChat();
                }
                break;
            case R.id.weibo:
                comeFrom = "wb";
                thirdLoginUtils.toLoginSina();
                break;
        }
    }

    /**
     * 到请求验证码
     */
    private void toSendVerifCode() {

        // Validates the number, then requests an SMS code and starts the countdown. Example: 138
        // 1234 5678 strips to 13812345678, which has 11 digits and starts with 1, so it passes;
        // 238 1234 5678 or 138 1234 567 shakes the phone row instead.
        String strPhone = edPhoneNum.getText().toString();
        if (TextUtils.isEmpty(strPhone)) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else {
            if (strPhone.replace(" ", "").length() != 11 || !strPhone.startsWith("1")) {
                startErrorPhoneTip();
                return;
            }

            if (strPhone.replace(" ", "").length() == 11) {
                Log.e(TAG, "发送验证码");
                phoneNum = edPhoneNum.getText().toString().replace(" ", "");
                LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                linkedHashMap.put("fkMobile", phoneNum);
                linkedHashMap.put("yzType", "loginYzCode");
                // The countdown starts without waiting for the reply; a refused request only shows
                // a PopTopTipWindow from state 1 while the timer keeps running.
                mPresenter.requestSMS(phoneNum, "loginYzCode");
                beginCountDown();
            } else {
                Log.e(TAG, "不能发送验证码");
            }
        }
    }

    /**
     * Undoes the registrations made in setUpView, setUpData, beginCountDown and login before the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        // API 16 introduced removeOnGlobalLayoutListener; older versions only have
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= 16) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutChangeListener);
        } else {
            getWindow().getDecorView().getViewTreeObserver()
                    .removeGlobalOnLayoutListener(mLayoutChangeListener);
        }
        unregisterReceiver(mReceiver);
        if (countDownSubscription != null) {
            countDownSubscription.unsubscribe();
        }
        if (otherClientsObserver != null) {
            NIMClient.getService(AuthServiceObserver.class).observeOtherClients(otherClientsObserver, false);
        }
        super.onDestroy();

    }

    /**
     * Results are first forwarded to ThirdLoginUtils so its third-party flows can read them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (thirdLoginUtils != null) {
            thirdLoginUtils.onActivityResult(requestCode, resultCode, data);
        }
        Log.e(TAG, "666666");
        if (data != null) {
            switch (resultCode) {
                case 0:

                    final String openid = data.getStringExtra("openid");
                    Log.e(TAG, "openId=" + openid);
                    break;
                default:
                    break;
            }
        }
        // Any child activity returning RESULTCODE ends this screen through completeLogin, which
        // passes the same code on to this activity's own caller.
        if (resultCode == RESULTCODE) {
            completeLogin();
        }
    }

    /**
     * Ticks once a second starting immediately. take(31) with map count minus n turns ticks 0 to
     * 30 into 30, 29, down to 0, so the button reads 30s down to 0s before onCompleted restores
     * it, about 30 seconds in all.
     */
    private void beginCountDown() {
        countDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return count - aLong;
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs as soon as the subscription starts, before the first tick; a
                        // disabled view gets no clicks, so a second tap cannot start another
                        // timer.
                        tvSendVerficode.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        tvSendVerficode.setEnabled(true);
                        // Restores the button after the final 0s tick so a new code can be
                        // requested.
                        tvSendVerficode.setText("重新发送验证码");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tvSendVerficode.setText(aLong + "s");
                        tvSendVerficode.setEnabled(false);
                    }
                });
    }

    /**
     * Applies only from Lollipop on, where setStatusBarColor exists, and
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the colour to show. Any failure is logged
     * and the default bar is kept.
     */
    protected void setWindowStatusBarColor(int colorResId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(colorResId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDataRefresh(boolean refresh) {

    }

    /**
     * Receives every presenter reply. The state selects the request and the type that object is
     * cast to, so a state paired with another result type throws ClassCastException.
     */
    @Override
    public void notifyDataSetChanged(int state, Object object) {

        switch (state) {
            case 1:
                //验证码请求
                LoginBean loginBean = (LoginBean) object;
                Log.e(TAG, "请求验证码：code=" + loginBean.getCODE());
                Log.e(TAG, "请求验证码：msg=" + loginBean.getMSG());
                // A nonzero CODE means the SMS was refused; its message shows in a top popup that
                // is dismissed after 2 seconds.
                if (loginBean.getCODE() != 0) {
                    final PopTopTipWindow popTopTipWindow = new PopTopTipWindow(MultipleLoginActivity.this, loginBean.getMSG());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popTopTipWindow.dimss();
                        }
                    }, 2000);

                }
                break;
            case 2:
                LoginBean loginBean2 = (LoginBean) object;
                Log.e(TAG, "登录请求：code=" + loginBean2.getCODE());
                Log.e(TAG, "登录请求：msg=" + loginBean2.getMSG());
                // CODE 0 means the code was accepted: the profile is copied into MyApplication,
                // registerStatue is kept for routing after the NIM login, and then the NIM login
                // and the JPush binding both start.
                if (loginBean2.getCODE() == 0) {
                    registerStatue = loginBean2.getDATA().getUc_app_user().getRegisterStatue();
                    MyApplication.getInstance().setUserUUID(loginBean2.getDATA().getUc_app_user().getUserUuid());
                    Log.e(TAG, "设置UUID:" + loginBean2.getDATA().getUc_app_user().getUserUuid());
                    ((MyApplication) getApplication()).setClientToken(loginBean2.getDATA().getUc_app_user().getClientToken());
                    ((MyApplication) getApplication()).setNeteaseToken(loginBean2.getDATA().getUc_app_user().getNeteaseToken());
                    ((MyApplication) getApplication()).setUserMobile(phoneNum);
                    ((MyApplication) getApplication()).setArea(loginBean2.getDATA().getUc_app_user().getArea());
                    ((MyApplication) getApplication()).setHeadImgUrlBig(loginBean2.getDATA().getUc_app_user().getHeadImgUrlBig());
                    ((MyApplication) getApplication()).setHeadImgUrlSmall(loginBean2.getDATA().getUc_app_user().getHeadImgUrlSmall());
                    ((MyApplication) getApplication()).setUserName(loginBean2.getDATA().getUc_app_user().getUserName());
                    ((MyApplication) getApplication()).setQrCode(loginBean2.getDATA().getUc_app_user().getQrCode());
                    ((MyApplication) getApplication()).setInvitationCode(loginBean2.getDATA().getUc_app_user().getInvitationCode());
                    // Sex is copied only for users past registration stage 0.
                    if (registerStatue != 0) {
                        ((MyApplication) getApplication()).setSex(loginBean2.getDATA().getUc_app_user().getSex() + "");
                    }
                    ((MyApplication) getApplication()).setNakupenda(loginBean2.getDATA().getNakupenda());
                    ((MyApplication) getApplication()).setRegisterStatue(loginBean2.getDATA().getUc_app_user().getRegisterStatue());
                    ((MyApplication) getApplication()).setLavel(loginBean2.getDATA().getUc_app_user().getLevel());
                    ((MyApplication) getApplication()).setSMRZStatus(loginBean2.getDATA().getUc_app_user().getSmrzStatue());
                    ((MyApplication) getApplication()).setIsUploadAddressList(loginBean2.getDATA().getUc_app_user().getIsUploadAddressList());
                    ((MyApplication) getApplication()).setMoney(loginBean2.getDATA().getUc_app_user().getGold());
                    ((MyApplication) getApplication()).setRealName(loginBean2.getDATA().getUc_app_user().getRealName());
                    ((MyApplication) getApplication()).setIsOpenMatchSelect(loginBean2.getDATA().getAllConfig().getIsOpenMatchSelect());
                    MyApplication.getInstance().setIsCanJumpInvitationCode(loginBean2.getDATA().getAllConfig().getIsCanJumpInvitationCode());
                    MyApplication.getInstance().setWxNickName(loginBean2.getDATA().getUc_app_user().getWxNickName());
                    MyApplication.getInstance().setQqNickName(loginBean2.getDATA().getUc_app_user().getQqNickName());
                    MyApplication.getInstance().setWbNickName(loginBean2.getDATA().getUc_app_user().getWbNickName());
                    MyApplication.getInstance().setMobile(loginBean2.getDATA().getUc_app_user().getMobile());

                    Log.e(TAG, "二维码地址:" + loginBean2.getDATA().getUc_app_user().getQrCode());
                    Log.e(TAG, "registerStatue:" + loginBean2.getDATA().getUc_app_user().getRegisterStatue());
                    Log.e(TAG, "大图片:" + loginBean2.getDATA().getUc_app_user().getHeadImgUrlBig());
                    Log.e(TAG, "小图片:" + loginBean2.getDATA().getUc_app_user().getHeadImgUrlSmall());
                    Log.e(TAG, "等级:" + loginBean2.getDATA().getUc_app_user().getLevel());
                    Log.e(TAG, "真实姓名:" + loginBean2.getDATA().getUc_app_user().getRealName());
                    //网易云登录
                    login(loginBean2.getDATA().getUc_app_user().getUserUuid(), loginBean2.getDATA().getUc_app_user().getNeteaseToken(), false);
                    /**
                     * 获取极光的注册ID
                     */
                    String rid = JPushInterface.getRegistrationID(getApplicationContext());
                    String fkUuid = loginBean2.getDATA().getUc_app_user().getUserUuid();
                    Log.e(TAG, "注册ID:" + rid);
                    LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                    linkedHashMap.put("fkUuid", fkUuid);
                    linkedHashMap.put("clientToken", loginBean2.getDATA().getUc_app_user().getClientToken());
                    linkedHashMap.put("jpushRegid", rid);
                    // The bind request is signed over fkUuid, clientToken and jpushRegid in that
                    // insertion order, using the nakupenda value from the same reply; its reply
                    // arrives as state 7.
                    String sign = SignUtils.getSign(loginBean2.getDATA().getNakupenda(), linkedHashMap);
                    mPresenter.bindUser(fkUuid, loginBean2.getDATA().getUc_app_user().getClientToken(), rid, sign);
                } else {
                    // Wrong code: closes the loading dialog and shakes the code row.
                    startErrorTip();
                }
                break;
            case 7:
                // Reply to bindUser; only its code is logged.
                BaseResultBean baseResultBean = (BaseResultBean) object;
                Log.e(TAG, "绑定极光   code=" + baseResultBean.getCODE());
                break;
            case 8:
                ThirdLoginResultBean thirdLoginResultBean = (ThirdLoginResultBean) object;
                Log.e(TAG, "第三方登录 code:" + thirdLoginResultBean.getCODE());
                // Third-party login reply: the same profile copy as state 2, except that sex is
                // stored at every registration stage and login runs with isFromThird true. A
                // nonzero CODE does nothing.
                if (thirdLoginResultBean.getCODE() == 0) {
                    Log.e(TAG, "registerStatue:" + thirdLoginResultBean.getDATA().getUc_app_user().getRegisterStatue());
                    registerStatue = thirdLoginResultBean.getDATA().getUc_app_user().getRegisterStatue();
                    MyApplication.getInstance().setClientToken(thirdLoginResultBean.getDATA().getUc_app_user().getClientToken());
                    MyApplication.getInstance().setNeteaseToken(thirdLoginResultBean.getDATA().getUc_app_user().getNeteaseToken());
                    // phoneNum is set only by toSendVerifCode, so after a pure third-party login
                    // this stores null or the last number a code was requested for.
                    MyApplication.getInstance().setUserMobile(phoneNum);
                    MyApplication.getInstance().setArea(thirdLoginResultBean.getDATA().getUc_app_user().getArea());
                    MyApplication.getInstance().setHeadImgUrlBig(thirdLoginResultBean.getDATA().getUc_app_user().getHeadImgUrlBig());
                    MyApplication.getInstance().setHeadImgUrlSmall(thirdLoginResultBean.getDATA().getUc_app_user().getHeadImgUrlSmall());
                    MyApplication.getInstance().setUserName(thirdLoginResultBean.getDATA().getUc_app_user().getUserName());
                    MyApplication.getInstance().setQrCode(thirdLoginResultBean.getDATA().getUc_app_user().getQrCode());
                    MyApplication.getInstance().setInvitationCode(thirdLoginResultBean.getDATA().getUc_app_user().getInvitationCode());
                    MyApplication.getInstance().setSex(thirdLoginResultBean.getDATA().getUc_app_user().getSex() + "");
                    MyApplication.getInstance().setNakupenda(thirdLoginResultBean.getDATA().getNakupenda());
                    MyApplication.getInstance().setRegisterStatue(thirdLoginResultBean.getDATA().getUc_app_user().getRegisterStatue());
                    MyApplication.getInstance().setIsUploadAddressList(thirdLoginResultBean.getDATA().getUc_app_user().getIsUploadAddressList());
                    MyApplication.getInstance().setIsOpenMatchSelect(thirdLoginResultBean.getDATA().getAllConfig().getIsOpenMatchSelect());
                    MyApplication.getInstance().setIsCanJumpInvitationCode(thirdLoginResultBean.getDATA().getAllConfig().getIsCanJumpInvitationCode());
                    MyApplication.getInstance().setUserUUID(thirdLoginResultBean.getDATA().getUc_app_user().getUserUuid());
                    login(thirdLoginResultBean.getDATA().getUc_app_user().getUserUuid(), thirdLoginResultBean.getDATA().getUc_app_user().getNeteaseToken(), true);
                    MyApplication.getInstance().setWxNickName(thirdLoginResultBean.getDATA().getUc_app_user().getWxNickName());
                    MyApplication.getInstance().setQqNickName(thirdLoginResultBean.getDATA().getUc_app_user().getQqNickName());
                    MyApplication.getInstance().setWbNickName(thirdLoginResultBean.getDATA().getUc_app_user().getWbNickName());
                    MyApplication.getInstance().setMobile(thirdLoginResultBean.getDATA().getUc_app_user().getMobile());
                    //绑定极光 在登陆成功的情况下
                    String rid = JPushInterface.getRegistrationID(getApplicationContext());
                    String fkUuid = thirdLoginResultBean.getDATA().getUc_app_user().getUserUuid();
                    Log.e(TAG, "注册ID:" + rid);
                    LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                    linkedHashMap.put("fkUuid", fkUuid);
                    linkedHashMap.put("clientToken", thirdLoginResultBean.getDATA().getUc_app_user().getClientToken());
                    linkedHashMap.put("jpushRegid", rid);
                    String sign = SignUtils.getSign(thirdLoginResultBean.getDATA().getNakupenda(), linkedHashMap);
                    mPresenter.bindUser(fkUuid, thirdLoginResultBean.getDATA().getUc_app_user().getClientToken(), rid, sign);
                }
                break;
            case 9:
                NowResultBean nowResultBean = (NowResultBean) object;
                Log.e(TAG, "第三方登录加密code:" + nowResultBean.getCODE() + ",openId=" + openid);
                // A reply without DATA ends the third-party flow here with no message.
                if (nowResultBean.getDATA() == null) {
                    break;
                }
                // nakupenda from this reply is the key for signing the third-party login request
                // below, whose reply is state 8.
                String nakupenda = nowResultBean.getDATA().getNakupenda();
                Gson gson2 = new Gson();
                LastLoginMobileInfo lastLoginMobileInfo = new LastLoginMobileInfo();
                lastLoginMobileInfo.setAppVersion(SystemUtils.getVersion(this));
                lastLoginMobileInfo.setType("Android");
                lastLoginMobileInfo.setDeviceBrand(SystemUtils.getDeviceBrand());
                lastLoginMobileInfo.setDeviceModel(SystemUtils.getSystemModel());
                lastLoginMobileInfo.setSysTemVersion(SystemUtils.getSystemVersion());
                String extendInfo = gson2.toJson(lastLoginMobileInfo);
                // LinkedHashMap keeps this insertion order for SignUtils.getSign; the same values
                // go to appTpUserlogin, so the signed map and the call arguments must stay in
                // step.
                LinkedHashMap<String, String> linkedHashMap2 = new LinkedHashMap<>();
                linkedHashMap2.put("openid", openid);
                linkedHashMap2.put("comeFrom", comeFrom);
                linkedHashMap2.put("fromType", "Android");
                linkedHashMap2.put("token", token);
                linkedHashMap2.put("lastLoginMobileInfo", extendInfo);
                String sign2 = SignUtils.getSign(nakupenda, linkedHashMap2);
                mPresenter.appTpUserlogin(openid, comeFrom, "Android", token, extendInfo, sign2);
                break;
        }
    }

    @Override
    public void showError(int state) {

    }

    /**
     * 与网易IM云服务器交互
     * account 用户帐号，将作为 SDK 接口的 account 参数传入
     * token 用户 token，将作为 SDK 接口的 token 参数传入
     *
     */
    private void login(String at, String tk, final boolean isFromThird) {
        // The progress dialog can be cancelled but not by touching outside it; cancelling aborts
        // the pending NIM login.
        DialogMaker.showProgressDialog(this, null, getString(R.string.logining), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (loginRequest != null) {
                    loginRequest.abort();
                }
            }
        }).setCanceledOnTouchOutside(false);
        // This local token shadows the third-party token field, so inside the callbacks below
        // token means the NIM token.
        final String account = at;
        final String token = tk;
        Log.e(TAG, "account=" + account);
        ((MyApplication) getApplication()).getSchoolCode();
        LoginInfo loginInfo = new LoginInfo(account, token);
        // NimUIKit.doLogin returns an abortable future kept in loginRequest; the callbacks run
        // later and route on registerStatue, set by the reply that called this method.
        loginRequest = NimUIKit.doLogin(loginInfo, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Log.e(TAG, "网易登录成功!");
                DialogMaker.dismissProgressDialog();
                // Account and token are cached and saved to Preferences only after the NIM login
                // succeeds.
                DemoCache.setAccount(account);
                saveLoginInfo(account, token);
                // 初始化消息提醒
                initNotificationConfig();
                // 踢掉其他在线的客户端
                if (otherClientsObserver != null) {
                    // A listener left from an earlier login in this activity is unregistered first
                    // so that two listeners never act on the same event.
                    NIMClient.getService(AuthServiceObserver.class).observeOtherClients(otherClientsObserver, false);
                }
                // Every client that the SDK reports as online elsewhere is kicked; the outcomes
                // are only logged.
                otherClientsObserver = new com.netease.nimlib.sdk.Observer<List<OnlineClient>>() {
                    @Override
                    public void onEvent(List<OnlineClient> onlineClients) {
                        if (onlineClients != null) {
                            for (OnlineClient onlineClient : onlineClients) {
                                NIMClient.getService(AuthService.class)
                                        .kickOtherClient(onlineClient)
                                        .setCallback(new RequestCallback<Void>() {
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
                };
                NIMClient.getService(AuthServiceObserver.class).observeOtherClients(otherClientsObserver, true);
                Log.e(TAG, "registerStatue=" + registerStatue);
                // Closes the loading dialog opened by toLoginOpt.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Stages 0 and 1 lead to InputInformationActivity and stages 2 to 6 finish login
                // directly; any other value leaves this activity open with no further step.
                switch (registerStatue) {
                    case 0:
                    case 1:
                        InputInformationActivity.launch(MultipleLoginActivity.this, isFromThird);
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        ((MyApplication) getApplication()).setIsNeedAnim(true);
                        completeLogin();
                        break;
                }
            }

            @Override
            public void onFailed(int code) {
                Log.e(TAG, "网易登录失败!code=" + code);
                DialogMaker.dismissProgressDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Codes 302 and 404 get the login_failed string; every other code gets a generic
                // toast.
                if (code == 302 || code == 404) {
                    Toast.makeText(MultipleLoginActivity.this, R.string.login_failed, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(MultipleLoginActivity.this, "登录失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                Log.e(TAG, "网易登录异常!");
                DialogMaker.dismissProgressDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Toast.makeText(MultipleLoginActivity.this, R.string.login_exception, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 完成登录
     */
    private void completeLogin() {
        //发送广播告知完成登录
        Intent intentBroad = new Intent();
        // Broadcasts com.complete.login, refreshes the login state held in MyApplication, sends
        // the seek broadcast, then returns RESULTCODE with status true and finishes. The launching
        // intent is reused as the result, so its extras, such as the requestCode that launch adds,
        // go back too.
        intentBroad.setAction("com.complete.login");
        sendBroadcast(intentBroad);
        MyApplication.getInstance().mAContentUtils.mRegisterObject.update(true);
        MyApplication.getInstance().registerChatMessage();
        MyApplication.getInstance().requestMaskData();
        seekToPosOne();
        Intent intentResult = getIntent();
        intentResult.putExtra("status", true);
        setResult(RESULTCODE, intentResult);
        finish();
    }

    /**
     * 初始化消息提醒配置
     */
    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(false);

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // When no status-bar config has been stored yet, the DemoCache default is used and saved
        // for later calls.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    private void saveLoginInfo(final String account, final String token) {
        // Persists the NIM credentials; called only from login's success callback.
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    @Override
    public void finish() {
        // Every finish, including those from completeLogin and the close button, plays
        // activity_close as the exit animation and none for the screen underneath.
        super.finish();
        overridePendingTransition(0, R.anim.activity_close);
    }


    public static void launch(Activity activity) {
        // Starts this screen for a result with REQUESTCODE and also stores REQUESTCODE in the
        // intent under REQUESTFLAG; completeLogin later answers with RESULTCODE.
        Intent intent = new Intent(activity, MultipleLoginActivity.class);
        intent.putExtra(REQUESTFLAG, REQUESTCODE);
        activity.startActivityForResult(intent, REQUESTCODE);
    }

    @Override
    public void onBackPressed() {
        // The seek broadcast goes out before the default back handling finishes the activity.
        Log.e(TAG, "按返回键退出");
        seekToPosOne();
        super.onBackPressed();
    }

    /**
     * 回到第一页
     *
     */
    private void seekToPosOne() {
        // Sends the com.zalralio.seektoposone broadcast; called from the close button, the back
        // key and completeLogin.
        Intent intentSeektoPosOne = new Intent();
        intentSeektoPosOne.setAction("com.zalralio.seektoposone");
        sendBroadcast(intentSeektoPosOne);
    }
}
