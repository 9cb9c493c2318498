/*
 * Turns the settings screen's requests into server calls and reports each result to one view. Each
 * public method gets the shared ApiManager instance, runs its request on the RxJava io scheduler,
 * switches to the Android main thread, and passes the result to mView.notifyDataSetChanged with a
 * type code that tells the view which call finished. Failures from any call go to loadError.
 */
package com.zalralio.settiing.presenter;

import com.zalralio.ahelpshare.common.beans.UserDefined;
import com.zalralio.api.ApiManager;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.settiing.bean.UserQxBean;
import com.zalralio.settiing.contract.SettingContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingPresenter implements SettingContract.Presenter {
    /**
     * Set once in the constructor; nothing here replaces or clears it, so every later result
     * reaches this same view.
     */
    private SettingContract.View mView;

    public SettingPresenter(SettingContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getUserDefinedQx(String fkMobile, String token, String sign) {
        ApiManager manager = ApiManager.getApiInstance();
        // subscribeOn keeps the network call off the main thread; observeOn delivers the result
        // back on it so the view can touch its widgets. Without observeOn the callbacks would run
        // on an io thread.
        manager.getGankApiService()
                .getUserDefinedQx(fkMobile, token, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onUserDefinedQxLoaded(result),
                        this::loadError);
    }

    private void onUserDefinedQxLoaded(UserQxBean result) {
        getUserQxData(result);

    }
    private void getUserQxData(UserQxBean result){
        // Type 1 tells the view that obj is a UserQxBean.
        mView.notifyDataSetChanged(1,result);
    }

    @Override
    public void setUserDefinedQx(String fkMobile, String sendMeMsgQx, String token, String matchTimeQx, String sign) {

        ApiManager manager = ApiManager.getApiInstance();
        // Calls the same endpoint as setUserDefined with the same arguments; only the type code
        // reported afterwards differs, 5 here against 4 there.
        manager.getGankApiService()
                .setUserDefinedQx(fkMobile, sendMeMsgQx, token, matchTimeQx, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onUserDefinedQxSet(result),
                        this::loadError);
    }

    /**
     * Forwards to setUserDefinedQxData, which reports type 5.
     */
    private void onUserDefinedQxSet(UserDefined result) {
        setUserDefinedQxData(result);
    }
    private void setUserQxData(BaseResultBean result){
        mView.notifyDataSetChanged(2,result);
    }

    @Override
    public void loginOut(String fkMobile, String token,String oneKey, String sign) {
        ApiManager manager = ApiManager.getApiInstance();
        // oneKey passes through unchanged between token and sign.
        manager.getGankApiService()
                .loginOut(fkMobile, token,oneKey, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onLoginOut(result),
                        this::loadError);
    }

    private void onLoginOut(BaseResultBean result) {
        loginOutData(result);
    }
    private void loginOutData(BaseResultBean result){
        // Type 3 tells the view that obj is the BaseResultBean from loginOut.
        mView.notifyDataSetChanged(3,result);
    }

    @Override
    public void setUserDefined(String fkMobile, String sendMeMsgQx, String token, String matchTimeQx, String sign) {
        ApiManager manager = ApiManager.getApiInstance();
        manager.getGankApiService()
                .setUserDefinedQx(fkMobile, sendMeMsgQx, token, matchTimeQx, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> setUserDefinedData(result),
                        this::loadError);
    }

    private void setUserDefinedData(UserDefined result){
        // Type 4 marks a UserDefined that came through setUserDefined.
        mView.notifyDataSetChanged(4,result);
    }
    private void setUserDefinedQxData(UserDefined result){
        mView.notifyDataSetChanged(5,result);
    }

    @Override
    public void loadError(Throwable e) {
        // Errors are only printed; the view gets no notifyDataSetChanged call, so any waiting
        // state it shows is not ended here.
        if (e != null)
            e.printStackTrace();
    }

}
