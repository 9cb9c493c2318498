/*
 * Logs in users through the backend and routes every reply to a single view callback. Each public
 * method builds an Rx request on the API service, runs it on the IO scheduler and delivers the
 * result on the main thread. A private handler then calls the view's notifyDataSetChanged with an
 * integer code naming the request, and the view decides what to do by that code. Any failure goes
 * to loadError, which tells the view after a delay.
 */
package com.zalralio.login.presenter;

import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jiongbull.jlog.JLog;
import com.zalralio.api.ApiManager;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.homepage.bean.VersionBean;
import com.zalralio.login.bean.LoginBean;
import com.zalralio.login.bean.NowResultBean;
import com.zalralio.login.bean.SchoolList;
import com.zalralio.login.bean.ThirdLoginResultBean;
import com.zalralio.login.contract.LoginContract;
import com.zalralio.settiing.bean.UserQxBean;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no request state of its own, so several requests can be in flight at once; results arrive
 * in whatever order the server answers.
 */
public class LoginPresenter implements LoginContract.Presenter {

    /**
     * View code for user permission results, 0x65 (101 decimal), so it cannot clash with the codes
     * 1 to 9 used by the other handlers.
     */
    public static final int GET_USER_DEFINED_QX = 0x65;
    /**
     * Set once in the constructor and never cleared, so callbacks still reach this view after it
     * is gone.
     */
    private LoginContract.View mView;

    private RelativeLayout mRelativeProgressbar;
    private ProgressBar mProgressbar;
    private TextView mProgressTextView;

    /**
     * getName gives the fully qualified class name, so log lines carry the package as well.
     */
    private static final String TAG = LoginPresenter.class.getName();

    /**
     * 存放数据
     */
    public List<Object> mItems;

    private String mDate;


    public LoginPresenter(LoginContract.View view) {
        mView = view;
    }

    /**
     * 获取登录的数据
     */
    @Override
    public void requestData(String mobile, String code, String lastLoginMobileInfo) {
        // Turns the refresh indicator on before the request starts; the view has to clear it when
        // code 2 or the error callback arrives.
        mView.setDataRefresh(true);
        // Sends the mobile number and code, and passes the LoginBean straight to getData as view
        // code 2.
        ApiManager.getApiInstance().getGankApiService()
                .getGankDatePushed(mobile, code, lastLoginMobileInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginBean -> getData(loginBean), throwable -> loadError(throwable));
    }

    /**
     * 发送验证码
     */
    @Override
    public void requestSMS(String fkMobile, String yzType) {
        // The reply goes through getVericodeData, which notifies the view only for a LoginBean or
        // UserQxBean; any other result type produces no view callback.
        ApiManager.getApiInstance().getGankApiService()
                .getSendSMS(fkMobile, yzType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginBean -> getVericodeData(loginBean), throwable -> loadError(throwable));
    }

    /**
     * 获取用户权限
     */
    public void getUserDefinedQx(String fkMobile, String clientToken, String sign) {
        // Not part of the contract interface. The UserQxBean reply reaches the view as code
        // GET_USER_DEFINED_QX through the same type check as the SMS reply.
        ApiManager.getApiInstance().getGankApiService()
                .getUserDefinedQx(fkMobile, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userQxBean -> getVericodeData(userQxBean), throwable -> loadError(throwable));
    }

    /**
     * 绑定用户信息
     */
    @Override
    public void bindUser(String fkUuid, String clientToken, String jpushRegid, String sign) {
        ApiManager.getApiInstance().getGankApiService()
                .bindUser(fkUuid, clientToken, jpushRegid, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResultBean -> bindUserData(baseResultBean), throwable -> loadError(throwable));
    }

    /**
     * Shares code 7 with bindMobileData, so the view cannot tell a bindUser reply from a
     * bindMobile reply by the code alone.
     */
    private void bindUserData( BaseResultBean baseResultBean) {
        mView.notifyDataSetChanged(7, baseResultBean);
    }


    /**
     * 第三方登录接口
     */
    @Override
    public void appTpUserlogin(String openid, String comeFrom, String fromType, String token, String lastLoginMobileInfo, String sign) {
        ApiManager.getApiInstance().getGankApiService()
                .appTpUserlogin(openid, comeFrom, fromType, token, lastLoginMobileInfo, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(thirdLoginResultBean -> appTpUserloginData(thirdLoginResultBean), throwable -> loadError(throwable));
    }

    /**
     * Third-party login results reach the view as code 8.
     */
    private void appTpUserloginData(ThirdLoginResultBean baseResultBean) {
        mView.notifyDataSetChanged(8, baseResultBean);
    }

    /**
     * 获取用户登录信息
     */
    @Override
    public void now(String openid) {
        ApiManager.getApiInstance().getGankApiService()
                .now(openid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nowResultBean -> nowData(nowResultBean), throwable -> loadError(throwable));
    }

    /**
     * Current-user info reaches the view as code 9.
     */
    private void nowData( NowResultBean nowResultBean) {
        mView.notifyDataSetChanged(9, nowResultBean);
    }

    /**
     * Shared by every request; the view always gets error code 1, whichever call failed.
     */
    @Override
    public void loadError(Throwable throwable) {
        if (null != throwable) {
            Log.e(TAG, "" + throwable);
        }
        throwable.printStackTrace();
        // The no-argument Handler binds to the calling thread's Looper, which is the main thread
        // because errors are observed there.
        Handler  handler   = new Handler();
        // Waits 3000 ms before showing the error; each failure schedules its own delayed callback,
        // so two failing requests give two showError calls.
        handler.postDelayed(() -> mView.showError(1), 3000);
    }

    /**
     * Logs the whole bean through toString before forwarding it as code 2.
     */
    private void getData(LoginBean loginBean) {
        JLog.e("mDate------", mDate);
        Log.e(TAG, loginBean.toString());
        mView.notifyDataSetChanged(2, loginBean);
    }

    /**
     * 获取可选学校
     */
    @Override
    public void getSchoolList(String fkMobile, String clientToken, String sign) {
        // Returns the schools the user can choose from as code 3.
        ApiManager.getApiInstance().getGankApiService()
                .getSchoolList(fkMobile, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(schoolList -> getSchoolListData(schoolList), throwable -> loadError(throwable));
    }


    private void getSchoolListData(SchoolList schoolList) {
        mView.notifyDataSetChanged(3, schoolList);
    }


    /**
     * 上送 学校申请
     */
    @Override
    public void saveSchoolApplication(String schoolName, String fkMobile, String mail, String clientToken, String sign) {
        // Sends a request for a school not in the list; the reply arrives as code 4.
        ApiManager.getApiInstance().getGankApiService()
                .saveSchoolApplication(schoolName, fkMobile, mail, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResultBean -> saveSchoolApplicationData(baseResultBean), throwable -> loadError(throwable));
    }


    private void saveSchoolApplicationData(BaseResultBean baseResultBean) {
        mView.notifyDataSetChanged(4, baseResultBean);
    }

    /**
     * 学校选择确定
     */
    @Override
    public void completeSchool(String schoolCode, String fkMobile, String clientToken, String sign) {
        // Confirms the chosen school by its code; the reply arrives as code 5.
        ApiManager.getApiInstance().getGankApiService()
                .completeSchool(schoolCode, fkMobile, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResultBean -> completeSchoolData(baseResultBean), throwable -> loadError(throwable));
    }


    private void completeSchoolData(BaseResultBean baseResultBean) {
        mView.notifyDataSetChanged(5, baseResultBean);
    }


    /**
     * 获取最新版本号
     */
    @Override
    public void getLatestAppVersion(String fkMobile, String mobilePlatform, String clientToken, String sign) {
        // Asks for the newest app version for the given platform; the VersionBean arrives as code
        // 6.
        ApiManager.getApiInstance().getGankApiService()
                .getLatestAppVersion(fkMobile, mobilePlatform, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(versionBean -> getLatestAppVersionData(versionBean), throwable -> loadError(throwable));
    }

    private void getLatestAppVersionData(VersionBean versionBean) {
        mView.notifyDataSetChanged(6, versionBean);
    }

    /**
     * <p>绑定手机号</p>
     */
    @Override
    public void bindMobile(String  fkUuid, String clientToken, String mobile, String yzCode, String sign) {
        // Ties a mobile number and verification code to the user id; the reply uses code 7, the
        // same as bindUser.
        ApiManager.getApiInstance().getGankApiService()
                .bindMobile(fkUuid, clientToken, mobile, yzCode, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResultBean -> bindMobileData(baseResultBean), throwable -> loadError(throwable));
    }

    private void bindMobileData(BaseResultBean baseResultBean) {
        mView.notifyDataSetChanged(7, baseResultBean);
    }

    /**
     * Dispatches on the runtime type, so one handler serves both requestSMS and getUserDefinedQx.
     * A LoginBean maps to code 1, a UserQxBean to code 101, and anything else, including null, is
     * ignored without a callback.
     */
    private void getVericodeData(Object loginBean) {
        if (loginBean instanceof LoginBean ) {
            LoginBean mLoginBean = (LoginBean) loginBean;
            Log.e(TAG, "loginBean="+ mLoginBean);
            mView.notifyDataSetChanged(1, loginBean);
        }
        // Uses a separate if rather than else-if; since one object cannot be both types, at most
        // one notification is sent.
        if (loginBean instanceof UserQxBean ) {
            mView.notifyDataSetChanged(GET_USER_DEFINED_QX, loginBean);
        }
    }
}
