/*
 * Drives a bind-phone screen: the user types a phone number, which is grouped with spaces as they
 * type, requests an SMS code, and the code is then sent with stored credentials and a signature to
 * bind the number. Field edits run through one shared TextWatcher, which formats the number, dims
 * or lights the send button, and starts binding once the code reaches four characters. Requests go
 * through LoginPresenter, and results come back to notifyDataSetChanged, where type 1 is the SMS
 * request and type 7 is the bind. A 30-second RxJava countdown locks the send button, and
 * onDestroy cancels it.
 */
package com.zalralio.login.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zalralio.R;
import com.zalralio.base.MyApplication;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.login.bean.LoginBean;
import com.zalralio.login.contract.LoginContract;
import com.zalralio.login.interpolator.SpringInterpolator;
import com.zalralio.login.presenter.LoginPresenter;
import com.zalralio.login.widget.PopTopTipWindow;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

public class BindPhoneActivity extends Activity implements LoginContract.View{

    @BindView(R.id.fl_input_vericode)
    FrameLayout flInputVericode;
    @BindView(R.id.ed_phone_num)
    EditText edPhoneNum;
    @BindView(R.id.ed_input_verifcode)
    EditText edInputVerifcode;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout llBottomLayout;
    @BindView(R.id.tv_error_tip)
    TextView tvErrorTip;
    @BindView(R.id.tv_send_verficode)
    TextView tvSendVerficode;
    @BindView(R.id.tv_error_phone)
    TextView tvErrorPhone;
    @BindView(R.id.fr_phone_num)
    FrameLayout frPhoneNum;
    @BindView(R.id.error_line_tip)
    View errorLineTip;

    private String TAG = BindPhoneActivity.class.getSimpleName();
    private LoginPresenter mPresenter;
    /**
     * Built while the activity is constructed, so it uses the looper of the constructing thread;
     * the delayed resets of the error tips and popup run on it.
     */
    private Handler handler = new Handler(Looper.myLooper());

    /**
     * These four start empty and are filled from MyApplication on the first toBindPhone call that
     * finds them empty; after that the cached values are reused.
     */
    private String fkUuid = "";
    private String clientToken = "";
    private String mobile = "";
    private String yzCode = "";
    private String nakupenda = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);

        setUpView();
        setUpData();
    }

    /**
     * 设置窗口状态栏的颜色，android 5.0以上有效
     * @param colorResId 颜色的资源id
     */
    protected void setWindowStatusBarColor(int colorResId) {
        // Window.setStatusBarColor needs API 21, so older devices skip it. Any exception, such as
        // a missing color resource, is printed and the screen still opens.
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

    /**
     * 初始化View
     */
    protected void setUpView(){
        setWindowStatusBarColor(R.color.color_brown);

        edPhoneNum.addTextChangedListener(textWatcher);
        edPhoneNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Hides the keyboard only when the number, with spaces removed, has 11 digits and
                // starts with 1. Returning false lets the default action, moving focus, still run.
                if(actionId == EditorInfo.IME_ACTION_NEXT){
                    String strInputPhone = edPhoneNum.getText().toString().replace(" ","");
                    if((strInputPhone.length() == 11) && (edPhoneNum.getText().toString().startsWith("1"))){
                        HelpUtils.hideKeyBoard(BindPhoneActivity.this,edPhoneNum);
                    }
                }
                return false;
            }
        });

        edInputVerifcode.addTextChangedListener(textWatcher);
        edInputVerifcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing next in the code field binds at once; toBindPhone itself skips an empty
                // code.
                if(actionId == EditorInfo.IME_ACTION_NEXT){
                    toBindPhone();
                }
                return false;
            }
        });

        // Treats the keyboard as open when the visible frame has lost more than a third of the
        // screen height. For example, on a 1920px screen a visible frame of 1000px gives a
        // difference of 920, which is more than 640, so the bottom layout is hidden.
        mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int heightDifference = ScreenUtil.screenHeight - (r.bottom - r.top);

                boolean isKeyboardShowing = heightDifference > ScreenUtil.screenHeight / 3;
                if (isKeyboardShowing){
                    llBottomLayout.setVisibility(View.GONE);
                }else{
                    llBottomLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
    }

    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;

    /**
     * Builds the signed bind request. Credentials are fetched lazily, and the phone has its
     * display spaces removed before being signed and sent.
     */
    private void toBindPhone(){
        if(TextUtils.isEmpty(fkUuid)){
            fkUuid = MyApplication.getInstance().getUserUUID();
        }
        if(TextUtils.isEmpty(clientToken)){
            clientToken = MyApplication.getInstance().getClientToken();
        }
        if(TextUtils.isEmpty(nakupenda)){
            nakupenda = MyApplication.getInstance().getNakupenda();
        }

        mobile = edPhoneNum.getText().toString().replace(" ","");
        yzCode = edInputVerifcode.getText().toString();

        // An empty code sends nothing. Any non-empty code, even one that is too short, is sent.
        if(!TextUtils.isEmpty(yzCode)){
            // LinkedHashMap keeps insertion order, so the signature is computed over the keys in
            // this fixed order together with nakupenda.
            LinkedHashMap<String,String> linkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("fkUuid",fkUuid);
            linkedHashMap.put("clientToken",clientToken);
            linkedHashMap.put("mobile", mobile);
            linkedHashMap.put("yzCode",yzCode);

            String sign = SignUtils.getSign(nakupenda,linkedHashMap);
            mPresenter.bindMobile(fkUuid,clientToken,mobile,yzCode,sign);
        }
    }

    protected void setUpData(){
        mPresenter = new LoginPresenter(this);
    }

    /**
     * EditText监听器
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Inserts separators as digits cross fixed counts: 4 raw digits "1381" become "138 1",
            // and 8 raw digits "13812345" become "138 1234 5". The listener is detached while
            // setText runs so the change does not re-enter this method, and the cursor is moved
            // back to the end.
            String inputStr = edPhoneNum.getText().toString().replace(" ","");
            if(inputStr.length() == 4){
                edPhoneNum.removeTextChangedListener(this);

                edPhoneNum.setText(inputStr.subSequence(0,3) +" "+ inputStr.subSequence(3,4));
                edPhoneNum.setSelection(edPhoneNum.getText().toString().length());

                edPhoneNum.addTextChangedListener(this);
            }
            if(inputStr.length() == 8){
                edPhoneNum.removeTextChangedListener(this);

                edPhoneNum.setText(inputStr.subSequence(0,3) + " " + inputStr.subSequence(3,7) +" "+ inputStr.substring(7,8));
                edPhoneNum.setSelection(edPhoneNum.getText().toString().length());

                edPhoneNum.addTextChangedListener(this);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(s.toString().replace(" ","").length()>0){

            }

            String strInputVerifcode = edInputVerifcode.getText().toString().replace(" ","").trim();
            // Any edit to either field while the code holds 4 characters calls toBindPhone again,
            // so further edits can send repeated bind requests.
            if(strInputVerifcode.length() == 4){
                toBindPhone();
            }

            String strPhoneNum = edPhoneNum.getText().toString().replace(" ","");
            // An 11-digit number lights the send button. Any other length dims it and clears the
            // code, with the watcher detached so clearing does not trigger another pass.
            if(strPhoneNum.length() == 11){
                tvSendVerficode.setTextColor(Color.parseColor("#ffffff"));
            }else{
                tvSendVerficode.setTextColor(Color.parseColor("#7fffffff"));

                edInputVerifcode.removeTextChangedListener(this);
                edInputVerifcode.setText("");
                edInputVerifcode.setHint("输入验证码");
                edInputVerifcode.addTextChangedListener(this);
            }
        }
    };

    /**
     * 错误指示徽章抖动提示
     */
    private void startErrorTip(){
        tvErrorTip.setVisibility(View.VISIBLE);
        errorLineTip.setVisibility(View.VISIBLE);

        edInputVerifcode.setTextColor(Color.parseColor("#f64646"));
        tvSendVerficode.setTextColor(Color.parseColor("#f64646"));

        // Slides the field 10px to the right over 200ms. A repeat count of 1 plays it twice, and
        // after 2 seconds the tip, the line and the colors go back to their idle state.
        Animation mShake = new TranslateAnimation(0,10,0,0);
        mShake.setDuration(200);
        mShake.setRepeatMode(Animation.RESTART);
        mShake.setRepeatCount(1);
        mShake.setInterpolator(new SpringInterpolator());
        flInputVericode.startAnimation(mShake);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                flInputVericode.clearAnimation();

                tvErrorTip.setVisibility(View.INVISIBLE);
                errorLineTip.setVisibility(View.GONE);

                edInputVerifcode.setTextColor(Color.parseColor("#7fffffff"));
                tvSendVerficode.setTextColor(Color.parseColor("#7fffffff"));
            }
        },2000);
    }

    /**
     * 手机号输入错误提示指示徽章抖动提示
     */
    private void startErrorPhone(){
        tvErrorPhone.setVisibility(View.VISIBLE);

        // Uses the same two-pass 10px shake as the code field, then hides the phone error text
        // after 2 seconds.
        Animation mShake = new TranslateAnimation(0,10,0,0);
        mShake.setDuration(200);
        mShake.setRepeatMode(Animation.RESTART);
        mShake.setRepeatCount(1);
        mShake.setInterpolator(new SpringInterpolator());
        frPhoneNum.startAnimation(mShake);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                frPhoneNum.clearAnimation();

                tvErrorPhone.setVisibility(View.INVISIBLE);
            }
        },2000);
    }


    @Override
    public void notifyDataSetChanged(int type, Object data) {
        switch (type){
            case 1:
                // Type 1 is the result of requestSMS. A non-zero CODE shows the server message in
                // a top popup, which is dismissed after 2 seconds.
                LoginBean loginBean = (LoginBean) data;
                Log.e(TAG,"请求验证码：code="+loginBean.getCODE());
                Log.e(TAG,"请求验证码：msg="+loginBean.getMSG());
                if(loginBean.getCODE() != 0){
                    final PopTopTipWindow popTopTipWindow = new PopTopTipWindow(BindPhoneActivity.this,loginBean.getMSG());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popTopTipWindow.dimss();
                        }
                    },2000);

                }
                break;
            case 7:
                BaseResultBean resultBean = (BaseResultBean) data;
                String code = resultBean.getCODE()+"";
                String msg = resultBean.getMSG();

                Log.e(TAG,"绑定手机号  code:"+code);

                // Only code 0 stores the mobile in MyApplication and closes the screen. Any other
                // code shows the server message and keeps the screen open.
                if(resultBean.getCODE() == 0){
                    MyApplication.getInstance().setMobile(mobile);

                    Toast.makeText(BindPhoneActivity.this,"绑定成功",Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    Toast.makeText(BindPhoneActivity.this,msg,Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void showError(int code) {

    }

    @Override
    public void setDataRefresh(boolean refresh) {

    }

    /**
     * The close icon leaves the screen, iv_login_close clears the number, and the send text
     * requests a code.
     */
    @OnClick({R.id.iv_close, R.id.iv_login_close,R.id.tv_send_verficode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_login_close:
                edPhoneNum.setText("");
                break;
            case R.id.tv_send_verficode:
                //发送验证码
                toSendVerifCode();
                break;
        }
    }

    private void toSendVerifCode(){
        String strPhone = edPhoneNum.getText().toString().replace(" ","");

        // Checks the number with display spaces removed, which must have 11 digits whether or not
        // it was formatted. Anything else shakes the phone field.
        if((strPhone.length() == 11)&&(strPhone.startsWith("1"))){
            if(strPhone.length() == 11){
                Log.e(TAG,"发送验证码");
                mobile = edPhoneNum.getText().toString().replace(" ","");
                // The countdown starts right after the request is handed to the presenter and does
                // not depend on the result that later arrives in notifyDataSetChanged.
                mPresenter.requestSMS(mobile, "loginYzCode");
                beginCountDown();
            }else{
                Log.e(TAG,"不能发送验证码");
            }
        }else{
            startErrorPhone();
        }
    }

    /**
     * The number of seconds in the resend countdown.
     */
    final int count = 30;
    private rx.Subscription countDownSubscription;

    @Override
    protected void onDestroy() {
        // Stops the timer so its callbacks no longer touch views after the activity is destroyed.
        if(countDownSubscription != null){
            countDownSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void beginCountDown(){
        // interval emits 0, 1, 2 and so on each second, starting at once. take(31) stops after the
        // value 30, and map turns each value into the seconds left, so the button shows "30s"
        // through "0s" and then completes. doOnSubscribe disables the button as soon as the timer
        // starts, and observeOn moves every update onto the main thread.
        countDownSubscription = rx.Observable.interval(0,1, TimeUnit.SECONDS)
                .take(count+1)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return count- aLong;
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        tvSendVerficode.setEnabled(false);

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // Re-enables the button only when the countdown completes normally. On an
                        // error the trace is printed and the button stays disabled.
                        tvSendVerficode.setEnabled(true);
                        tvSendVerficode.setText("重新发送验证码");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tvSendVerficode.setText(aLong+"s");
                        tvSendVerficode.setEnabled(false);
                    }
                });
    }
}
