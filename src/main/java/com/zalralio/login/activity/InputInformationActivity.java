/*
 * Collects a nickname and a sex for a newly logged-in user, signs them together with cached
 * session data, and sends them through the presenter. On success it hands a result back to the
 * activity that launched it. On start it fills the form from values cached in the application
 * object and may ask for an app version check. It also starts an HTTP lookup of the stored mobile
 * number, whose province and city become the area field. The presenter answers through
 * notifyDataSetChanged, and onDestroy clears the cached session unless a save was accepted.
 */
package com.zalralio.login.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zalralio.R;
import com.zalralio.base.BaseActivity;
import com.zalralio.base.DownLoadService;
import com.zalralio.base.MyApplication;
import com.zalralio.login.bean.AddFriendBean;
import com.zalralio.login.bean.UserAddressBean;
import com.zalralio.login.contract.SaveUserInfoContract;
import com.zalralio.login.presenter.SaveUserInfoPresenter;
import com.zalralio.login.widget.PopTopTipWindow;
import com.zalralio.matching.bean.AppVersionBean;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;

import okhttp3.Call;

/**
 * Acts as the View side of the save-user-info contract: the presenter built in setUpView reports
 * both the profile save and the version check back through notifyDataSetChanged.
 */
public class InputInformationActivity extends Activity implements SaveUserInfoContract.View {
    private String TAG = InputInformationActivity.class.getSimpleName();
    @BindView(R.id.rootView)
    public RelativeLayout rootView;
    @BindView(R.id.input_nickname)
    public EditText ed_input_nickname;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout llBottomLayout;
    @BindView(R.id.tv_man_check)
    TextView tvManCheck;
    @BindView(R.id.tv_women_check)
    TextView tvWomenCheck;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;
    private boolean isCheck = true;
    /**
     * Becomes true only after the server accepts the save; onDestroy reads it to decide whether to
     * wipe the cached session values.
     */
    private boolean hasEdit = false;
    private SaveUserInfoPresenter saveUserInfoPresenter;
    /**
     * Holds "0" for man, "1" for woman and "" while nothing is chosen; setUpData turns null and
     * "null" into "", so the later equals calls never see null.
     */
    private String sex;
    /**
     * setUpData joins these pieces as prefix + stored mobile + key suffix to build the lookup URL.
     */
    private String utl_ok = "https://apis.juhe.cn/mobile/get?phone=";
    private String KEY = "&key=YOUR_JUHE_API_KEY";
    private String URL;
    private String fkMobile;
    /**
     * Starts empty, becomes "province city" when the lookup answers with result code "200", and
     * falls back to a fixed default in toFinishEdit if it is still empty or "null" at submit time.
     */
    private String area = "";

    private LocationManager locationManager;
    private Location location;
    private String provider = LocationManager.GPS_PROVIDER;
    private Dialog dialog;
    /**
     * Set from the version response; when true, accepting the download also tears down activities
     * through the application object.
     */
    private boolean isForcedUpdating = false;
    /**
     * Copied from the application object in setUpData and sent unchanged with the save request and
     * its signature.
     */
    private String headImgUrlSmall = "";
    private String headImgUrlBig = "";
    /**
     * Bound to the main looper, so the delayed tip dismissals run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    PopTopTipWindow popTopTipWindow;
    private boolean isSuccessToSave;
    private boolean inputedName;
    /**
     * Set from the application value 0 or 1; any other value leaves it false.
     */
    private boolean isCanJumpInvitationCode;
    private boolean isLoginByThirdParty;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setUpView must run before setUpData, because setUpData uses the bound views and the
        // presenter that setUpView creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_information);
        setUpView();
        setUpData();
    }

    protected void setUpView() {
        setWindowStatusBarColor(R.color.color_brown);
        // Binding fills every @BindView field and wires the @OnClick methods; no bound view may be
        // touched before this call.
        ButterKnife.bind(this);
        saveUserInfoPresenter = new SaveUserInfoPresenter(this);
        mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int screenHeight = ScreenUtil.screenHeight;
                // Measures how much of the screen the visible frame has lost. For example, with a
                // 1920 px screen and a 1000 px visible frame the difference is 920, which is above
                // 640, so the keyboard counts as shown and the bottom bar is hidden; a 1800 px
                // frame leaves 120 and the bar stays visible.
                int heightDifference = screenHeight - (rect.bottom - rect.top);
                boolean isKeyboardShowing = heightDifference > screenHeight / 3;
                if (isKeyboardShowing) {
                    //布局变化了
                    llBottomLayout.setVisibility(View.GONE);
                } else {
                    llBottomLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        // Registered on the decor view so it runs after each layout pass, including those caused
        // by the keyboard opening or closing.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
        //编辑框焦点默认
        ed_input_nickname.setFocusable(true);
        // showKeyboard delays the request by 500 ms, so the keyboard is asked for after onCreate
        // has returned.
        showKeyboard(ed_input_nickname);

    }

    protected void setUpData() {
        ((MyApplication) getApplication()).addDestoryActivity(TAG, this);
        ((MyApplication) getApplication()).setIsFirstLoad(false);
        // Application flag: 0 means the invitation code cannot be skipped and 1 means it can.
        int isCanJumpInvitation = MyApplication.getInstance().getIsCanJumpInvitationCode();
        headImgUrlSmall = MyApplication.getInstance().getHeadImgSmall();
        headImgUrlBig = MyApplication.getInstance().getHeadImgBig();
        isLoginByThirdParty = getIntent().getBooleanExtra("isLoginByThirdParty", false);
        //是否可以跳过邀请码  0不可以跳过 1可以跳过
        if (isCanJumpInvitation == 0) {
            isCanJumpInvitationCode = false;
        } else if (isCanJumpInvitation == 1) {
            isCanJumpInvitationCode = true;
        }
        // The version check runs only while the application flag is unset; registerAppUpdateInfo
        // sets it after sending the request.
        if (!((MyApplication) getApplication()).isHasCheckAppVersion()) {
            registerAppUpdateInfo();
        }
        String userName = MyApplication.getInstance().getUserName();
        if (!TextUtils.isEmpty(userName)) {
            ed_input_nickname.setText(userName);
            ed_input_nickname.setSelection(userName.length());
        }
        //0 男 1 女
        sex = MyApplication.getInstance().getSex();
        Log.e(TAG, "sex:" + sex);
        // null, "" and the literal text "null" all collapse to "", which the finish checks treat
        // as no sex chosen.
        if (sex == null || sex.equals("") || sex.equals("null")) {
            sex = "";
        }
        // Preselects the button that matches a cached sex; with "" both buttons keep their layout
        // styling.
        if (sex.equals("0")) {
            tvManCheck.setBackgroundResource(R.drawable.tv_sex_selected_bg);
            tvWomenCheck.setBackgroundResource(R.drawable.tv_sex_unselected_bg);
            tvManCheck.setTextColor(Color.parseColor("#ffffff"));
            tvWomenCheck.setTextColor(Color.parseColor("#a0a0a0"));
        } else if (sex.equals("1")) {
            tvManCheck.setBackgroundResource(R.drawable.tv_sex_unselected_bg);
            tvWomenCheck.setBackgroundResource(R.drawable.tv_sex_selected_bg);
            tvManCheck.setTextColor(Color.parseColor("#a0a0a0"));
            tvWomenCheck.setTextColor(Color.parseColor("#ffffff"));
        }
        ed_input_nickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The finish label is dimmed to half-transparent white while the trimmed nickname
                // is blank or no sex is chosen, and is full white otherwise; onViewClicked applies
                // the same rule.
                if (ed_input_nickname.getText().toString().trim().equals("") || sex.equals("")) {
                    tvFinish.setTextColor(Color.parseColor("#7fffffff"));
                } else {
                    tvFinish.setTextColor(Color.parseColor("#ffffff"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        fkMobile = ((MyApplication) getApplication()).getUserMobile();
        URL = utl_ok + fkMobile + KEY; //请求接口地址
        // The lookup is asynchronous, so area may still be empty if the user submits before the
        // response arrives.
        okhttpGet();
    }

    @OnClick({R.id.rootView, R.id.tv_finish})
    public void hideKeyBoard(View v) {
        // A tap on the root layout closes the keyboard, and the finish label runs validation and
        // the save.
        switch (v.getId()) {
            case R.id.rootView:
                //取消键盘弹出，如果需要获取焦点则需另写方法
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.tv_finish:
                toFinishEdit();
                break;
            default:
                break;
        }
    }

    private void toFinishEdit() {
        // Checks run in order (empty name, no sex, disallowed characters, over 20 characters) and
        // each failure shows a tip for 2000 ms. Only a name that passes every check reaches the
        // signed request.
        if (ed_input_nickname.getText().toString().equals("")) {
            //请输入用户名
            final PopTopTipWindow nameTipWindow = new PopTopTipWindow(this, "请输入用户名");
            popTopTipWindow = nameTipWindow;
            // Each tip window is dismissed after 2000 ms through the main-looper handler. This
            // dismiss keeps its own window, so a newer tip in the field does not take its place.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nameTipWindow.dimss();
                }
            }, 2000);
        } else if (sex.equals("")) {
            popTopTipWindow = new PopTopTipWindow(this, "请选择性别");
            final PopTopTipWindow shownTipWindow = popTopTipWindow;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shownTipWindow.dimss();
                }
            }, 2000);
        } else {
            // HelpUtils.filter returns the characters it rejects, so any non-empty result means
            // the name holds a disallowed character.
            String tempUserName = HelpUtils.filter(ed_input_nickname.getText().toString());
            if (tempUserName.length() > 0) {
                Log.e(TAG, "用户名只能由中、英文以及emoji的组合构成");
                popTopTipWindow = new PopTopTipWindow(this, "用户名只能由中、英文以及emoji的组合构成");
                final PopTopTipWindow shownTipWindow = popTopTipWindow;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shownTipWindow.dimss();
                    }
                }, 2000);
            } else if (HelpUtils.getStrLength(ed_input_nickname.getText().toString()) > 20) {
                popTopTipWindow = new PopTopTipWindow(this, "用户名不能超过20个字符");
                final PopTopTipWindow shownTipWindow = popTopTipWindow;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shownTipWindow.dimss();
                    }
                }, 2000);
            } else {
                String clientToken = ((MyApplication) getApplicationContext()).getClientToken();
                String userName = ed_input_nickname.getText().toString();
                String nakupenda = ((MyApplication) getApplicationContext()).getNakupenda();
                /**api签名*/
                String fkUuid = MyApplication.getInstance().getUserUUID();
                // Uses a fixed province and city when the lookup has not answered or has failed,
                // and stores that value back into the application.
                if (area == null || area.equals("") || area.equals("null")) {
                    area = "广东省" + " " + "深圳市";
                    MyApplication.getInstance().setArea(area);
                }
                // The third-party login flag travels as the text "1" or "0".
                String isLoginByThird;
                if (isLoginByThirdParty) {
                    isLoginByThird = "1";
                } else {
                    isLoginByThird = "0";
                }
                // LinkedHashMap keeps insertion order, so the signature covers the fields in
                // exactly this order. The presenter call below passes the same values by position,
                // so a field changed in one place must change in the other or the signature will
                // not match.
                LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                linkedHashMap.put("fkUuid", fkUuid);
                linkedHashMap.put("userName", userName);
                linkedHashMap.put("sex", sex);
                linkedHashMap.put("headImgUrlSmall", headImgUrlSmall);
                linkedHashMap.put("headImgUrlBig", headImgUrlBig);
                linkedHashMap.put("qrCode", "");
                linkedHashMap.put("birthday", "");
                linkedHashMap.put("work", "");
                linkedHashMap.put("area", area);
                linkedHashMap.put("clientToken", clientToken);
                linkedHashMap.put("isFirstUpdate", "1");
                linkedHashMap.put("invitationCode", "");
                linkedHashMap.put("isLoginByThirdParty", isLoginByThird);

                // The signature is computed with the application's nakupenda value over the
                // ordered map.
                String sign = SignUtils.getSign(nakupenda, linkedHashMap);
                // qrCode, birthday, work and invitationCode go out empty, and isFirstUpdate is
                // "1", matching the signed map.
                saveUserInfoPresenter.appCompleteUser(fkUuid, userName, sex,
                        headImgUrlSmall, headImgUrlBig, "", "",
                        "", area, clientToken, "1",
                        /*invitationCode*/"", isLoginByThird, sign);

            }

        }
    }

    @Override
    public void notifyDataSetChanged(int flag, Object obj) {
        // Flag 1 carries the profile save result as an AddFriendBean; flag 2 carries the version
        // check as an AppVersionBean.
        switch (flag) {
            case 1://保存用户的个人信息  (完善用户的个人信息)
                AddFriendBean baseResultBean = (AddFriendBean) obj;
                Log.e(TAG, "保存用户信息成功,code=" + baseResultBean.getCODE());
                Log.e(TAG, "保存用户信息成功,msg=" + baseResultBean.getMSG());
                // CODE 0 means the save was accepted: the register status, name, sex and area are
                // written to the application, a broadcast is sent, and the activity finishes with
                // a result.
                if (baseResultBean.getCODE() == 0) {
                    ((MyApplication) getApplication()).setRegisterStatue(baseResultBean.getDATA().getAppUser().getRegisterStatue());
                    String userName = ed_input_nickname.getText().toString();
                    ((MyApplication) getApplication()).setUserName(userName);
                    ((MyApplication) getApplication()).setSex(sex);
                    ((MyApplication) getApplication()).setArea(area);
                    // Set before finish so onDestroy keeps the session values instead of clearing
                    // them.
                    hasEdit = true;
                    Intent sendMessage = new Intent();
                    sendMessage.setAction("com.zalralio.seektoposone");   //对应注册广播设置的action
                    sendBroadcast(sendMessage);
                    Intent resultIntent = getIntent();
                    resultIntent.putExtra("status", true);
                    // The result carries status true under MultipleLoginActivity.RESULTCODE for
                    // the activity that launched this one.
                    setResult(MultipleLoginActivity.RESULTCODE, resultIntent);
                    finish();
                } else {
                    String msg = baseResultBean.getMSG();
                    // A null server message falls back to a fixed invitation-code error text.
                    if (msg == null) {
                        msg = "输入邀请码有误";
                    }
                    popTopTipWindow = new PopTopTipWindow(this, msg);
                    final PopTopTipWindow shownTipWindow = popTopTipWindow;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shownTipWindow.dimss();
                        }
                    }, 2000);
                }
                break;
            case 2: //判断版本更新
                AppVersionBean appVersionBean = (AppVersionBean) obj;
                Log.e(TAG, "版本信息  code=" + appVersionBean.getCODE());
                Log.e(TAG, "版本信息  msg=" + appVersionBean.getMSG());
                if (appVersionBean.getCODE() == 0) {
                    try {
                        // The server version and the installed versionName are compared as plain
                        // strings, so any difference, higher or lower, raises the update dialog.
                        String versionNo = appVersionBean.getDATA().getAppconfig().getVersionNo();
                        PackageManager pm = getPackageManager();
                        PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
                        String versionName = pi.versionName;
                        if (!versionNo.equals(versionName)) {
                            // "0" marks an optional update and "1" a forced one; the fourth
                            // argument to createMsgDialog is "1" for optional and "0" for forced.
                            if (appVersionBean.getDATA().getIsForcedUpdating().equals("0")) {
                                isForcedUpdating = false;
                                dialog = BaseActivity.createMsgDialog(this, "提示", "检测到APP新版本，请下载更新", "1", onClickListener);
                            } else if (appVersionBean.getDATA().getIsForcedUpdating().equals("1")) {
                                isForcedUpdating = true;
                                dialog = BaseActivity.createMsgDialog(this, "提示", "检测到APP新版本，请下载更新", "0", onClickListener);
                            }

                            // This window type lets the dialog appear above other windows, and it
                            // needs the system-alert-window permission. It is applied only before
                            // Android 6.0; later the dialog stays a window of this activity.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                            }
                            // Any exception in reading the package or the response is caught below
                            // and only logged.
                            dialog.show();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Exception:" + e);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the update dialog buttons. Yes dismisses it and starts DownLoadService, and on a
     * forced update it also destroys activities through the application; No only dismisses it.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_yes:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    startService(new Intent(InputInformationActivity.this, DownLoadService.class));
                    if (isForcedUpdating) {
                        ((MyApplication) getApplication()).destoryActivity();
                    }
                    break;
                case R.id.btn_no:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void okhttpGet() {
        OkHttpUtils
                .get()
                .url(URL)
                .addParams("phone", fkMobile)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "请求结果:" + response);
                        Gson gson = new Gson();
                        // The response is parsed with Gson; result code "200" yields "province
                        // city" and any other code empties area. A failed request does nothing, so
                        // area stays as it was.
                        UserAddressBean userAddressBean = gson.fromJson(response, UserAddressBean.class);
                        userAddressBean.getResult();
                        if (userAddressBean.getResultcode().equals("200")) {
                            //省+市
                            area = userAddressBean.getResult().getProvince() + " " + userAddressBean.getResult().getCity();
                        } else {
                            area = "";
                        }
                    }
                });
    }

    /**
     * 版本信息注册
     */
    private void registerAppUpdateInfo() {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            String versionNo = pi.versionName;
            String fkUuid = ((MyApplication) getApplication()).getUserUUID();
            String mobilePlatform = "android";
            String clientToken = ((MyApplication) getApplication()).getClientToken();
            String nakupenda = ((MyApplication) getApplication()).getNakupenda();
            // Without a mobile, a client token or a nakupenda value, the request is not sent and
            // the flag is cleared, so a later start tries again.
            if (fkMobile.equals("") || clientToken.equals("") || nakupenda.equals("")) {
                ((MyApplication) getApplication()).setHasCheckAppVersion(false);
                return;
            }
            /**api签名*/
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            // The signed fields are user id, installed version name, platform and client token, in
            // the same order the presenter call passes them.
            linkedHashMap.put("fkUuid", fkUuid);
            linkedHashMap.put("versionNo", versionNo);
            linkedHashMap.put("mobilePlatform", mobilePlatform);
            linkedHashMap.put("clientToken", clientToken);
            String sign = SignUtils.getSign(nakupenda, linkedHashMap);
            // The flag is set only after the request has been handed to the presenter; an
            // exception before this point leaves it unchanged.
            saveUserInfoPresenter.queryUpdatingData(fkUuid, versionNo, mobilePlatform,
                    clientToken, sign);
            ((MyApplication) getApplication()).setHasCheckAppVersion(true);
        } catch (Exception e) {
            Log.e(TAG, "Exception" + e);
        }
    }

    @OnClick({R.id.tv_man_check, R.id.tv_women_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_man_check:
                tvManCheck.setBackgroundResource(R.drawable.tv_sex_selected_bg);
                tvWomenCheck.setBackgroundResource(R.drawable.tv_sex_unselected_bg);
                tvManCheck.setTextColor(Color.parseColor("#ffffff"));
                tvWomenCheck.setTextColor(Color.parseColor("#a0a0a0"));
                sex = "0";
                break;
            case R.id.tv_women_check:
                tvManCheck.setBackgroundResource(R.drawable.tv_sex_unselected_bg);
                tvWomenCheck.setBackgroundResource(R.drawable.tv_sex_selected_bg);
                tvManCheck.setTextColor(Color.parseColor("#a0a0a0"));
                tvWomenCheck.setTextColor(Color.parseColor("#ffffff"));
                sex = "1";
                break;
            default:
                break;
        }
        // Recomputes the finish label colour after every sex choice, using the same rule as the
        // nickname watcher.
        if (ed_input_nickname.getText().toString().trim().equals("") || sex.equals("")) {
            tvFinish.setTextColor(Color.parseColor("#7fffffff"));
        } else {
            tvFinish.setTextColor(Color.parseColor("#ffffff"));
        }
    }


    /**
     * Sets the color of the status bar to <var>color</var>
     * Only works with Lollipop and up.
     */
    @SuppressWarnings("deprecation")
    protected void setWindowStatusBarColor(int color) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // This flag must be set for setStatusBarColor to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void launch(Activity activity, boolean isFromThirdParty) {
        // Starts for a result under MultipleLoginActivity.REQUESTCODE; the third-party flag is
        // read back in setUpData.
        Intent intent = new Intent(activity, InputInformationActivity.class);
        intent.putExtra("isLoginByThirdParty", isFromThirdParty);
        intent.putExtra(MultipleLoginActivity.REQUESTFLAG, MultipleLoginActivity.REQUESTCODE);
        activity.startActivityForResult(intent, MultipleLoginActivity.REQUESTCODE);
    }

    //显示软键盘
    private void showKeyboard(final EditText editText) {
        // A plain Handler uses the calling thread's looper, here the main thread, and the request
        // runs 500 ms later.
        Handler handler = new Handler();
        handler.postDelayed(
                new Runnable() {
                    public void run() {
                        InputMethodManager inputeMode = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputeMode.showSoftInput(editText, 0);
                    }
                }, 500);
    }

    @Override
    protected void onDestroy() {
        // Unless a save succeeded, every cached session and profile value in the application is
        // reset to "", so an unfinished profile leaves no stored login data.
        if (!hasEdit) {
            MyApplication.getInstance().setUserUUID("");
            ((MyApplication) getApplication()).setClientToken("");
            ((MyApplication) getApplication()).setNeteaseToken("");
            ((MyApplication) getApplication()).setUserMobile("");
            ((MyApplication) getApplication()).setArea("");
            ((MyApplication) getApplication()).setHeadImgUrlBig("");
            ((MyApplication) getApplication()).setHeadImgUrlSmall("");
            ((MyApplication) getApplication()).setUserName("");
            ((MyApplication) getApplication()).setQrCode("");
            ((MyApplication) getApplication()).setInvitationCode("");
            ((MyApplication) getApplication()).setSex("");
            ((MyApplication) getApplication()).setNakupenda("");
            MyApplication.getInstance().setWbNickName("");
            MyApplication.getInstance().setQqNickName("");
            MyApplication.getInstance().setWbNickName("");
            MyApplication.getInstance().setMobile("");
        }
        // super.onDestroy runs after the clearing, so the application state is reset before the
        // activity is torn down.
        super.onDestroy();
    }
}
