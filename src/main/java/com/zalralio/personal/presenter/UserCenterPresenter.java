/*
 * Runs user-center network requests for a screen and delivers each result back to it as a numbered
 * event. Each public method passes its arguments unchanged to a call on the shared API service.
 * That call runs on an IO thread, and the result comes back on the Android main thread. A private
 * success callback then forwards the result to a helper, and the helper calls the view's
 * notifyDataSetChanged with a code from 1 to 51 that is fixed for that request. Every failure goes
 * through loadError instead, which reports code -1. The presenter keeps no state besides the view
 * and a log tag, so requests do not depend on each other and their results may arrive in any
 * order.
 */
package com.zalralio.personal.presenter;

import android.util.Log;

import com.zalralio.aa.common.beans.ShareDetails;
import com.zalralio.amessage.bean.DeleteFriendBean;
import com.zalralio.amessage.bean.IsHaveFlashChatData;
import com.zalralio.api.ApiManager;
import com.zalralio.avchat.bean.AppUserInfoBean;
import com.zalralio.avchat.bean.HisTagBeanResult;
import com.zalralio.avchat.bean.UserCustomTagBean;
import com.zalralio.bean.BaseResultBean;
import com.zalralio.login.bean.AddFriendBean;
import com.zalralio.login.bean.BindThirdBean;
import com.zalralio.login.bean.LoginBean;
import com.zalralio.matching.bean.BlackFriend;
import com.zalralio.matching.bean.RemarkName;
import com.zalralio.personal.bean.AllChallengeBean;
import com.zalralio.personal.bean.AppUserInfoAllBean;
import com.zalralio.personal.bean.AuthInfoBean;
import com.zalralio.personal.bean.AuthenticationBean;
import com.zalralio.personal.bean.BindResultBean;
import com.zalralio.personal.bean.BlackListResultBean;
import com.zalralio.personal.bean.CancelWatchResultBean;
import com.zalralio.personal.bean.ConnectionRequestResultBean;
import com.zalralio.personal.bean.ConnectionShareResultBean;
import com.zalralio.personal.bean.ExchangeGoldBean;
import com.zalralio.personal.bean.HisRelationShipResultBean;
import com.zalralio.personal.bean.HisShareResultBean;
import com.zalralio.personal.bean.IsMyFriendBean;
import com.zalralio.personal.bean.MyChallengeResultBean;
import com.zalralio.personal.bean.MyGiftListDataBean;
import com.zalralio.personal.bean.OrderInfoBean;
import com.zalralio.personal.bean.OtherHomePagerBean;
import com.zalralio.personal.bean.PayAttentionToResultBean;
import com.zalralio.personal.bean.RecieveEnergyBean;
import com.zalralio.personal.bean.RequestHelpDataBean;
import com.zalralio.personal.bean.SendEnergyBean;
import com.zalralio.personal.bean.StsInfoBean;
import com.zalralio.personal.bean.UserWealthAndLevelBean;
import com.zalralio.personal.bean.WithDrawRecordBean;
import com.zalralio.personal.contract.UserCenterContract;
import com.zalralio.settiing.bean.ReconnectAsMyFriendBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A presenter that holds no request state, so one instance can run many requests at the same time.
 * The view can only tell the results apart by their integer codes, because several requests return
 * the same bean type. For example, BaseResultBean arrives under codes 4, 5, 13, 16, 23, 27, 28,
 * 30, 31, 33 and 44.
 */
public class UserCenterPresenter implements UserCenterContract.Presenter {
    /**
     * Set once in the constructor and used by every success and error path. Each callback
     * dereferences it, so it must be non-null for as long as any request can still complete.
     */
    private UserCenterContract.View mView;
    /**
     * Tag used by the Log.e calls, built from the class's simple name.
     */
    private String TAG = UserCenterPresenter.class.getSimpleName();

    /**
     * Stores the view that receives every notification. No request is made here; the screen starts
     * each one by calling the public methods.
     */
    public UserCenterPresenter(UserCenterContract.View view) {
        this.mView = view;
    }

    /**
     * Forwards fkUuid, clientToken and sign to the service endpoint of the same name. The sign
     * value is passed through as given and never computed here, so the caller must build it.
     * Success is reported as code 1 with a UserWealthAndLevelBean.
     */
    @Override
    public void getUserWealthAndLevel(String fkUuid, String clientToken, String sign) {
        // subscribeOn(Schedulers.io()) runs the request off the main thread.
        // observeOn(AndroidSchedulers.mainThread()) moves the result and the error back onto it,
        // so both callbacks may touch views. Every request method in this class uses the same
        // chain.
        ApiManager.getApiInstance().getGankApiService().getUserWealthAndLevel(fkUuid, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetUserWealthAndLevel, this::loadError);
    }

    /**
     * Success callback for the wealth-and-level request. It passes the bean on unchanged, and no
     * null check happens on this path.
     */
    private void onGetUserWealthAndLevel(UserWealthAndLevelBean beans) {
        getUserWealthAndLevelData(beans);
    }

    /**
     * Reports code 1. For example, a successful getUserWealthAndLevel call ends here with
     * notifyDataSetChanged(1, bean) on the main thread.
     */
    private void getUserWealthAndLevelData(UserWealthAndLevelBean beans) {
        mView.notifyDataSetChanged(1, beans);
    }

    /**
     * Fetches all custom tags. aimAtfkUuid is sent between clientToken and sign, matching the
     * service's argument order. The result arrives as code 2 with a UserCustomTagBean.
     */
    @Override
    public void getAllCustomTag(String fkUuid, String clientToken, String aimAtfkUuid, String sign) {
        ApiManager.getApiInstance().getGankApiService().getAllCustomTag(fkUuid, clientToken, aimAtfkUuid, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetAllCustomTag, this::loadError);
    }

    /**
     * Success path for getAllCustomTag; it hands the bean on to the code-2 notification.
     */
    private void onGetAllCustomTag(UserCustomTagBean beans) {
        getCustomTagData(beans);
    }

    /**
     * Reports code 2 so the view can show the custom tag list.
     */
    private void getCustomTagData(UserCustomTagBean beans) {
        mView.notifyDataSetChanged(2, beans);
    }

    /**
     * Paged fetch of received tags. receivedCount, rows and maxId are strings and go out
     * unchanged, so the caller formats the paging values. The result is a HisTagBeanResult under
     * code 3.
     */
    @Override
    public void getReceivedTagByReceivedCount(String fkUuid, String receivedCount, String rows, String maxId, String clientToken, String aimAtfkUuid, String sign) {
        ApiManager.getApiInstance().getGankApiService().getReceivedTagByReceivedCount(fkUuid, receivedCount, rows, maxId, clientToken, aimAtfkUuid, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetReceivedTagByReceivedCount, this::loadError);
    }

    /**
     * Success path for the received-tag request, leading to code 3.
     */
    private void onGetReceivedTagByReceivedCount(HisTagBeanResult beans) {
        getReceivedTagData(beans);
    }

    /**
     * Reports code 3. For example, a reply to a request with rows "10" and maxId "0" reaches the
     * view as notifyDataSetChanged(3, beans).
     */
    private void getReceivedTagData(HisTagBeanResult beans) {
        mView.notifyDataSetChanged(3, beans);
    }

    /**
     * Saves a new custom tag named tagName. The server's answer comes back as a generic
     * BaseResultBean under code 4, so the view has to read the bean's own fields to learn whether
     * the save took effect.
     */
    @Override
    public void saveCustomTag(String fkUuid, String tagName, String clientToken, String sign) {
        ApiManager.getApiInstance().getGankApiService().saveCustomTag(fkUuid, tagName, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSaveCustomTag, this::loadError);
    }

    /**
     * Success path for saveCustomTag. It runs whenever the observable emits, even if the bean
     * reports a server-side rejection.
     */
    private void onSaveCustomTag(BaseResultBean beans) {
        saveCustomTagData(beans);
    }

    /**
     * Reports code 4. The view usually reloads tags after this, for example through
     * getAllCustomTag and code 2.
     */
    private void saveCustomTagData(BaseResultBean beans) {
        mView.notifyDataSetChanged(4, beans);
    }

    /**
     * Deletes the custom tag with the given id. The result shares the BaseResultBean type with
     * saving, but it arrives as code 5 rather than 4.
     */
    @Override
    public void deleteCustomTag(String fkUuid, String id, String clientToken, String sign) {
        ApiManager.getApiInstance().getGankApiService().deleteCustomTag(fkUuid, id, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeleteCustomTag, this::loadError);
    }

    /**
     * Success path for deleteCustomTag, leading to code 5.
     */
    private void onDeleteCustomTag(BaseResultBean beans) {
        deleteCustomTagData(beans);
    }

    /**
     * Reports code 5; only the code separates a delete result from a save result.
     */
    private void deleteCustomTagData(BaseResultBean beans) {

        mView.notifyDataSetChanged(5, beans);
    }

    /**
     * Requests the user's own challenges. Only fkUuid and clientToken are sent and no sign is
     * passed, unlike most calls here. Reported as code 6.
     */
    @Override
    public void getAllMyChallenges(String fkUuid, String clientToken) {
        ApiManager.getApiInstance().getGankApiService().getAllMyChallenges(fkUuid, clientToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetAllMyChallenges, this::loadError);
    }

    /**
     * Success path for getAllMyChallenges. Its helper is declared further down, after the
     * getAppUserInfoAll methods.
     */
    private void onGetAllMyChallenges(MyChallengeResultBean beans) {
        getAllMyChallengesData(beans);
    }

    /**
     * Fetches the full user info. needTag is a string flag passed through untouched. The result is
     * an AppUserInfoAllBean under code 7.
     */
    @Override
    public void getAppUserInfoAll(String fkUuid, String clientToken, String needTag, String aimAtfkUuid, String sign) {
        ApiManager.getApiInstance().getGankApiService().getAppUserInfoAll(fkUuid, clientToken, needTag, aimAtfkUuid, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetAppUserInfoAll, this::loadError);
    }

    /**
     * Success path for getAppUserInfoAll, leading to code 7.
     */
    private void onGetAppUserInfoAll(AppUserInfoAllBean beans) {
        getAppUserInfoAllData(beans);
    }

    /**
     * Reports code 6 for the challenge list. It sits after the getAppUserInfoAll methods but still
     * serves only getAllMyChallenges.
     */
    private void getAllMyChallengesData(MyChallengeResultBean beans) {

        mView.notifyDataSetChanged(6, beans);
    }

    /**
     * Reports code 7 with the full user info bean.
     */
    private void getAppUserInfoAllData(AppUserInfoAllBean beans) {

        mView.notifyDataSetChanged(7, beans);
    }

    /**
     * Fetches the StsInfoBean for this user with the usual fkUuid, clientToken and sign triple.
     * Reported as code 8.
     */
    @Override
    public void getStsInfo(String fkUuid, String clientToken, String sign) {
        ApiManager.getApiInstance().getGankApiService().getStsInfo(fkUuid, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetStsInfo, this::loadError);
    }

    /**
     * Success path for getStsInfo, leading to code 8.
     */
    private void onGetStsInfo(StsInfoBean beans) {
        getStsInfoData(beans);
    }

    /**
     * Reports code 8. A screen that needs these values before a later step has to wait for this
     * code, since nothing here chains the requests.
     */
    private void getStsInfoData(StsInfoBean beans) {
        mView.notifyDataSetChanged(8, beans);
    }

    /**
     * Sends the fourteen profile fields in the exact order the service method declares. Every
     * field is a string, including sex, birthday, isFirstUpdate and isLoginByThirdParty, so
     * swapping two arguments still compiles but sends them under the wrong names. Reported as code
     * 9.
     */
    @Override
    public void appCompleteUser(String fkUuid, String userName, String sex, String headImgUrlSmall, String headImgUrlBig, String qrCode, String birthday, String work, String area, String clientToken, String isFirstUpdate, String invitationCode, String isLoginByThirdParty, String sign) {
        ApiManager.getApiInstance().getGankApiService().appCompleteUser(fkUuid, userName, sex, headImgUrlSmall, headImgUrlBig, qrCode, birthday, work, area, clientToken, isFirstUpdate, invitationCode, isLoginByThirdParty, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAppCompleteUser, this::loadError);
    }

    /**
     * Success path for appCompleteUser. The reply type is AddFriendBean, the same type the
     * add-friend request returns under code 15.
     */
    private void onAppCompleteUser(AddFriendBean beans) {
        appCompleteUserUpdateData(beans);
    }

    /**
     * Reports code 9; the view must use this code, not the bean type, to tell it apart from the
     * add-friend result.
     */
    private void appCompleteUserUpdateData(AddFriendBean beans) {
        mView.notifyDataSetChanged(9, beans);
    }

    /**
     * Fetches basic info for aimAtFkUuid as seen by fkUuid. The result is an AppUserInfoBean under
     * code 10, a smaller bean than the one behind code 7.
     */
    @Override
    public void getAppUserInfo(String fkUuid, String clientToken, String aimAtFkUuid, String sign) {
        ApiManager.getApiInstance().getGankApiService().getAppUserInfo(fkUuid, clientToken, aimAtFkUuid, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetAppUserInfo, this::loadError);
    }

    /**
     * Success path for getAppUserInfo, leading to code 10.
     */
    private void onGetAppUserInfo(AppUserInfoBean beans) {
        getAppUserInfoData(beans);
    }

    /**
     * Reports code 10.
     */
    private void getAppUserInfoData(AppUserInfoBean beans) {
        mView.notifyDataSetChanged(10, beans);
    }

    /**
     * Paged challenge query keyed by fkUuidTzz, with page and rows as strings. For example, page
     * "1" and rows "20" go out unchanged, and the reply arrives as code 11.
     */
    @Override
    public void getAllChallengesByMobile(String fkUuid, String clientToken, String fkUuidTzz, String page, String rows, String sign) {
        ApiManager.getApiInstance().getGankApiService().getAllChallengesByMobile(fkUuid, clientToken, fkUuidTzz, page, rows, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetAllChallengesByMobile, this::loadError);
    }

    /**
     * Success path for getAllChallengesByMobile, leading to code 11.
     */
    private void onGetAllChallengesByMobile(AllChallengeBean beans) {
        getAllChallengesByMobileData(beans);
    }

    /**
     * Reports code 11 with the AllChallengeBean page.
     */
    private void getAllChallengesByMobileData(AllChallengeBean beans) {
        mView.notifyDataSetChanged(11, beans);
    }

    /**
     * Submits an order for productId with the chosen payWay. The presenter does not validate the
     * product or the payment option; the server's OrderInfoBean answer comes back as code 12.
     */
    @Override
    public void submitOrderNew(String productId, String fkUuid, String clientToken, String payWay, String sign) {
        ApiManager.getApiInstance().getGankApiService().submitOrderNew(productId, fkUuid, clientToken, payWay, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSubmitOrderNew, this::loadError);
    }

    /**
     * Success path for submitOrderNew.
     */
    private void onSubmitOrderNew(OrderInfoBean beans) {
        getSubmitOrderNewData(beans);
    }

    /**
     * Logs at error level before notifying, so the success shows in error-filtered logcat output
     * as well; it then reports code 12.
     */
    private void getSubmitOrderNewData(OrderInfoBean beans) {
        Log.e(TAG, "订单请求成功");
        mView.notifyDataSetChanged(12, beans);
    }

    /**
     * Calls the service's tx endpoint, forwarding jinE, yzCode and zfbAccount as given. The reply
     * is a BaseResultBean under code 13.
     */
    @Override
    public void tx(String fkUuid, String jinE, String yzCode, String clientToken, String zfbAccount, String sign) {
        ApiManager.getApiInstance().getGankApiService().tx(fkUuid, jinE, yzCode, clientToken, zfbAccount, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTx, this::loadError);
    }

    /**
     * Success path for tx, leading to code 13.
     */
    private void onTx(BaseResultBean beans) {
        txData(beans);
    }

    /**
     * Reports code 13.
     */
    private void txData(BaseResultBean beans) {
        mView.notifyDataSetChanged(13, beans);
    }

    /**
     * The only request here without clientToken or sign: it sends just mobilecode and yzType. The
     * reply is a LoginBean under code 14.
     */
    @Override
    public void getSendSMS(String mobilecode, String yzType) {
        ApiManager.getApiInstance().getGankApiService().getSendSMS(mobilecode, yzType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetSendSMS, this::loadError);
    }

    /**
     * Success path for getSendSMS.
     */
    private void onGetSendSMS(LoginBean beans) {
        getSendSMSData(beans);
    }

    /**
     * Reports code 14. A screen waiting on the tx flow would typically get yzCode from the user
     * after this code arrives.
     */
    private void getSendSMSData(LoginBean beans) {
        mView.notifyDataSetChanged(14, beans);
    }

    /**
     * Sends an add-friend request from the fkUuidRequest side, including the sender's display name
     * and small head image URL. The reply is an AddFriendBean under code 15.
     */
    @Override
    public void sendAddFriendRequest(String fkUuid, String fkUuidRequest, String userNameRequest, String headImgUrlSmallRequest, String clientToken, String aimAtfkUuid, String sign) {
        ApiManager.getApiInstance().getGankApiService().sendAddFriendRequest(fkUuid, fkUuidRequest, userNameRequest, headImgUrlSmallRequest, clientToken, aimAtfkUuid, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSendAddFriendRequest, this::loadError);
    }

    /**
     * Success path for sendAddFriendRequest.
     */
    private void onSendAddFriendRequest(AddFriendBean beans) {
        sendAddFriendRequestData(beans);
    }

    /**
     * Reports code 15; it shares the AddFriendBean type with code 9.
     */
    private void sendAddFriendRequestData(AddFriendBean beans) {
        mView.notifyDataSetChanged(15, beans);
    }

    /**
     * Files a report against fkUuidWasReport with a reportType and a free-text reportDec. Reported
     * as code 16.
     */
    @Override
    public void report(String fkUuid, String fkUuidWasReport, String reportType, String reportDec, String clientToken, String sign) {
        ApiManager.getApiInstance().getGankApiService().report(fkUuid, fkUuidWasReport, reportType, reportDec, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReport, this::loadError);
    }

    /**
     * Success path for report, leading to code 16.
     */
    private void onReport(BaseResultBean beans) {
        reportData(beans);
    }

    /**
     * Reports code 16.
     */
    private void reportData(BaseResultBean beans) {
        mView.notifyDataSetChanged(16, beans);
    }

    /**
     * Pages through gifts this user received, with page and rows as strings. The reply is a
     * MyGiftListDataBean under code 17.
     */
    @Override
    public void myReceivedGiftList(String fkUuid, String clientToken, String page, String rows, String sign) {
        ApiManager.getApiInstance().getGankApiService().myReceivedGiftList(fkUuid, clientToken, page, rows, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMyReceivedGiftList, this::loadError);
    }

    /**
     * Success path for myReceivedGiftList.
     */
    private void onMyReceivedGiftList(MyGiftListDataBean beans) {
        myReceivedGiftListData(beans);
    }

    /**
     * Reports code 17. queryGiftList returns the same bean type as code 24, so the view must
     * switch on the code.
     */
    private void myReceivedGiftListData(MyGiftListDataBean beans) {
        mView.notifyDataSetChanged(17, beans);
    }

    /**
     * Calls the service's getDeleteBean endpoint for fkUuidFriend. deleteFriend below calls the
     * same endpoint but reports code 42 instead of 18, so each caller can keep its results apart.
     */
    @Override
    public void getDeleteBean(String fkUuid, String fkUuidFriend, String clientToken, String sign) {
        ApiManager.getApiInstance().getGankApiService().getDeleteBean(fkUuid, fkUuidFriend, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetDeleteBean, this::loadError);
    }

    /**
     * Success path for getDeleteBean, leading to code 18.
     */
    private void onGetDeleteBean(DeleteFriendBean beans) {
        getDeleteBeanDate(beans);
    }

    /**
     * Reports code 18 with the DeleteFriendBean.
     */
    private void getDeleteBeanDate(DeleteFriendBean bean) {
        mView.notifyDataSetChanged(18, bean);
    }

    /**
     * Asks whether fkUuidFriend is a friend of fkUuid. The answer comes back as an IsMyFriendBean
     * under code 19.
     */
    @Override
    public void judgeIsMyFriend(String fkUuid, String fkUuidFriend, String clientToken, String sign) {
        ApiManager.getApiInstance().getGankApiService().judgeIsMyFriend(fkUuid, fkUuidFriend, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onJudgeIsMyFriend, this::loadError);
    }

    /**
     * Success path for judgeIsMyFriend.
     */
    private void onJudgeIsMyFriend(IsMyFriendBean bean) {
        judgeIsMyFriendData(bean);
    }

    /**
     * Reports code 19.
     */
    private void judgeIsMyFriendData(IsMyFriendBean bean) {
        mView.notifyDataSetChanged(19, bean);
    }

    /**
     * Requests reconnectAsMyFriend for fkUuidFriend. The success handler calls a private overload
     * of the same name, which Java tells apart from this method by its single
     * ReconnectAsMyFriendBean parameter.
     */
    @Override
    public void reconnectAsMyFriend(String fkUuid, String fkUuidFriend, String clientToken, String sign) {
        ApiManager.getApiInstance().getGankApiService().reconnectAsMyFriend(fkUuid, fkUuidFriend, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReconnectAsMyFriend, this::loadError);
    }

    /**
     * Calls the bean-typed overload, not the public string-argument method, so no second request
     * is sent.
     */
    private void onReconnectAsMyFriend(ReconnectAsMyFriendBean bean) {
        reconnectAsMyFriend(bean);
    }

    /**
     * Reports code 20 with the ReconnectAsMyFriendBean.
     */
    private void reconnectAsMyFriend(ReconnectAsMyFriendBean bean) {
        mView.notifyDataSetChanged(20, bean);
    }

    /**
     * Adds fkUuidFriend to the blacklist through dropToBlackList. Reported as code 21; blackFriend
     * uses the same endpoint under code 41.
     */
    @Override
    public void dropToBlackList(String fkUuid, String fkUuidFriend, String clientToken, String sign) {
        ApiManager.getApiInstance().getGankApiService().dropToBlackList(fkUuid, fkUuidFriend, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDropToBlackList, this::loadError);
    }

    /**
     * Success path for dropToBlackList.
     */
    private void onDropToBlackList(BlackFriend bean) {
        dropToBlackListData(bean);
    }

    /**
     * Reports code 21 with a BlackFriend bean.
     */
    private void dropToBlackListData(BlackFriend bean) {
        mView.notifyDataSetChanged(21, bean);
    }

    /**
     * Loads the user's blacklist; the BlackListResultBean arrives as code 22.
     */
    @Override
    public void queryBlackList(String fkUuid, String clientToken, String sign) {
        ApiManager.getApiInstance().getGankApiService().queryBlackList(fkUuid, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQueryBlackList, this::loadError);
    }

    /**
     * Success path for queryBlackList.
     */
    private void onQueryBlackList(BlackListResultBean beans) {
        queryBlackListData(beans);
    }

    /**
     * Reports code 22. After a code 21 or 41, a screen can call queryBlackList again to refresh.
     */
    private void queryBlackListData(BlackListResultBean beans) {
        mView.notifyDataSetChanged(22, beans);
    }

    /**
     * Submits feedback. pics and contact are passed as single strings, so any list of images must
     * be joined by the caller. Reported as code 23.
     */
    @Override
    public void insertFeedBack(String fkUuid, String descr, String pics, String contact, String clientToken, String sign) {
        ApiManager.getApiInstance().getGankApiService().insertFeedBack(fkUuid, descr, pics, contact, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onInsertFeedBack, this::loadError);
    }

    /**
     * Success path for insertFeedBack.
     */
    private void onInsertFeedBack(BaseResultBean beans) {
        insertFeedBackData(beans);
    }

    /**
     * Reports code 23.
     */
    private void insertFeedBackData(BaseResultBean beans) {
        mView.notifyDataSetChanged(23, beans);
    }

    /**
     * Paged gift query filtered by queryGiftType. It returns the same MyGiftListDataBean type as
     * myReceivedGiftList but under code 24.
     */
    @Override
    public void queryGiftList(String fkUuid, String clientToken, String page, String rows, String queryGiftType, String sign) {
        ApiManager.getApiInstance().getGankApiService().queryGiftList(fkUuid, clientToken, page, rows, queryGiftType, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQueryGiftList, this::loadError);
    }

    /**
     * Success path for queryGiftList.
     */
    private void onQueryGiftList(MyGiftListDataBean beans) {
        queryGiftListData(beans);
    }

    /**
     * Reports code 24.
     */
    private void queryGiftListData(MyGiftListDataBean beans) {
        mView.notifyDataSetChanged(24, beans);
    }

    /**
     * Pages through shares of aimAtFkUuid filtered by queryType. The service takes rows before
     * page here, the reverse of the gift queries, so the argument order matters. Reported as code
     * 25.
     */
    @Override
    public void queryShareByMobile(String fkUuid, String clientToken, String aimAtFkUuid, String rows, String page, String queryType, String sign) {
        ApiManager.getApiInstance().getGankApiService().queryShareByMobile(fkUuid, clientToken, aimAtFkUuid, rows, page, queryType, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQueryShareByMobile, this::loadError);
    }

    /**
     * Success path for queryShareByMobile.
     */
    private void onQueryShareByMobile(HisShareResultBean bean) {
        queryShareByMobileData(bean);
    }

    /**
     * Reports code 25 with the HisShareResultBean page.
     */
    private void queryShareByMobileData(HisShareResultBean bean) {
        mView.notifyDataSetChanged(25, bean);
    }

    /**
     * Pages help entries for a mobile value filtered by qState, again with rows before page.
     * Reported as code 26.
     */
    @Override
    public void queryHelpByMobile(String fkUuid, String clientToken, String mobile, String rows, String page, String qState, String sign) {
        ApiManager.getApiInstance().getGankApiService().queryHelpByMobile(fkUuid, clientToken, mobile, rows, page, qState, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQueryHelpByMobile, this::loadError);
    }

    /**
     * Success path for queryHelpByMobile.
     */
    private void onQueryHelpByMobile(RequestHelpDataBean bean) {
        queryHelpByMobileData(bean);
    }

    /**
     * Reports code 26.
     */
    private void queryHelpByMobileData(RequestHelpDataBean bean) {
        mView.notifyDataSetChanged(26, bean);
    }

    /**
     * Deletes the share identified by shareId; the result is a BaseResultBean under code 27.
     */
    @Override
    public void deleteShare(String fkUuid, String shareId, String clientToken, String sign) {
        ApiManager.getApiInstance().getGankApiService().deleteShare(fkUuid, shareId, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeleteShare, this::loadError);
    }

    /**
     * Success path for deleteShare.
     */
    private void onDeleteShare(BaseResultBean beans) {
        deleteShareData(beans);
    }

    /**
     * Reports code 27.
     */
    private void deleteShareData(BaseResultBean beans) {
        mView.notifyDataSetChanged(27, beans);
    }

    /**
     * Deletes the help entry identified by helpId; the result is a BaseResultBean under code 28.
     */
    @Override
    public void deleteHelp(String fkUuid, String helpId, String clientToken, String sign) {
        ApiManager.getApiInstance().getGankApiService().deleteHelp(fkUuid, helpId, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeleteHelp, this::loadError);
    }

    /**
     * Success path for deleteHelp.
     */
    private void onDeleteHelp(BaseResultBean beans) {
        deleteHelpData(beans);
    }

    /**
     * Reports code 28.
     */
    private void deleteHelpData(BaseResultBean beans) {
        mView.notifyDataSetChanged(28, beans);
    }

    /**
     * Starts the zmrz step with bizCode, cert_name and cert_no. The AuthenticationBean reply
     * arrives as code 29, and the caller typically uses its contents before zmrzCallBack or
     * zmrzFaceSdkCallBack.
     */
    @Override
    public void zmrz(String fkUuid, String clientToken, String bizCode, String cert_name, String cert_no, String sign) {
        ApiManager.getApiInstance().getGankApiService().zmrz(fkUuid, clientToken, bizCode, cert_name, cert_no, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onZmrz, this::loadError);
    }

    /**
     * Success path for zmrz.
     */
    private void onZmrz(AuthenticationBean bean) {
        zmrzData(bean);
    }

    /**
     * Reports code 29.
     */
    private void zmrzData(AuthenticationBean bean) {
        mView.notifyDataSetChanged(29, bean);
    }

    /**
     * Sends the zmrz result back with bizNo, params and zmrzSign. zmrzSign is a separate value
     * from the trailing sign argument, and both are forwarded unchanged. Reported as code 30.
     */
    @Override
    public void zmrzCallBack(String fkUuid, String clientToken, String bizNo, String params, String zmrzSign, String cert_name, String cert_no, String sign) {
        ApiManager.getApiInstance().getGankApiService().zmrzCallBack(fkUuid, clientToken, bizNo, params, zmrzSign, cert_name, cert_no, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onZmrzCallBack, this::loadError);
    }

    /**
     * Success path for zmrzCallBack.
     */
    private void onZmrzCallBack(BaseResultBean bean) {
        zmrzCallBackData(bean);
    }

    /**
     * Reports code 30.
     */
    private void zmrzCallBackData(BaseResultBean bean) {
        mView.notifyDataSetChanged(30, bean);
    }

    /**
     * The variant of zmrzCallBack without params or zmrzSign. It sends bizNo with the certificate
     * fields and reports code 31.
     */
    @Override
    public void zmrzFaceSdkCallBack(String fkUuid, String clientToken, String bizNo, String cert_name, String cert_no, String sign) {
        ApiManager.getApiInstance().getGankApiService().zmrzFaceSdkCallBack(fkUuid, clientToken, bizNo, cert_name, cert_no, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onZmrzFaceSdkCallBack, this::loadError);
    }

    /**
     * Success path for zmrzFaceSdkCallBack.
     */
    private void onZmrzFaceSdkCallBack(BaseResultBean bean) {
        zmrzFaceSdkCallBackData(bean);
    }

    /**
     * Reports code 31.
     */
    private void zmrzFaceSdkCallBackData(BaseResultBean bean) {
        mView.notifyDataSetChanged(31, bean);
    }

    /**
     * Converts the given energy amount, passed as a string, through the energyToGold endpoint. The
     * server's ExchangeGoldBean reply arrives as code 32.
     */
    @Override
    public void energyToGold(String fkUuid, String energy, String clientToken, String sign) {
        ApiManager.getApiInstance().getGankApiService().energyToGold(fkUuid, energy, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onEnergyToGold, this::loadError);
    }

    /**
     * Success path for energyToGold.
     */
    private void onEnergyToGold(ExchangeGoldBean bean) {
        energyToGoldData(bean);
    }

    /**
     * Reports code 32.
     */
    private void energyToGoldData(ExchangeGoldBean bean) {
        mView.notifyDataSetChanged(32, bean);
    }

    /**
     * Sets the help entry helpId to qState. channelld is forwarded under that exact spelling.
     * Reported as code 33.
     */
    @Override
    public void updateHelpState(String fkUuid, String helpId, String qState, String clientToken, String channelld, String sign) {
        ApiManager.getApiInstance().getGankApiService().updateHelpState(fkUuid, helpId, qState, clientToken, channelld, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUpdateHelpState, this::loadError);
    }

    /**
     * Success path for updateHelpState.
     */
    private void onUpdateHelpState(BaseResultBean bean) {
        updateHelpStateData(bean);
    }

    /**
     * Reports code 33.
     */
    private void updateHelpStateData(BaseResultBean bean) {
        mView.notifyDataSetChanged(33, bean);
    }

    /**
     * Pages through the user's bill with string page and rows. The WithDrawRecordBean reply
     * arrives as code 34.
     */
    @Override
    public void getMyBillByPage(String fkUuid, String clientToken, String page, String rows, String sign) {
        ApiManager.getApiInstance().getGankApiService().getMyBillByPage(fkUuid, clientToken, page, rows, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetMyBillByPage, this::loadError);
    }

    /**
     * Success path for getMyBillByPage.
     */
    private void onGetMyBillByPage(WithDrawRecordBean bean) {
        getMyBillByPageData(bean);
    }

    /**
     * Reports code 34.
     */
    private void getMyBillByPageData(WithDrawRecordBean bean) {
        mView.notifyDataSetChanged(34, bean);
    }

    /**
     * Fetches the AuthInfoBean with fkUuid, clientToken and sign. Reported as code 35.
     */
    @Override
    public void getAuthInfo(String fkUuid, String clientToken, String sign) {
        ApiManager.getApiInstance().getGankApiService().getAuthInfo(fkUuid, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetAuthInfo, this::loadError);
    }

    /**
     * Success path for getAuthInfo.
     */
    private void onGetAuthInfo(AuthInfoBean bean) {
        getAuthInfoData(bean);
    }

    /**
     * Reports code 35.
     */
    private void getAuthInfoData(AuthInfoBean bean) {
        mView.notifyDataSetChanged(35, bean);
    }

    /**
     * Exchanges authCode through the getAuthToken endpoint. The BindResultBean reply arrives as
     * code 36.
     */
    @Override
    public void getAuthToken(String fkUuid, String clientToken, String authCode, String sign) {
        ApiManager.getApiInstance().getGankApiService().getAuthToken(fkUuid, clientToken, authCode, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetAuthToken, this::loadError);
    }

    /**
     * Success path for getAuthToken.
     */
    private void onGetAuthToken(BindResultBean bean) {
        getAuthTokenData(bean);
    }

    /**
     * Reports code 36.
     */
    private void getAuthTokenData(BindResultBean bean) {
        mView.notifyDataSetChanged(36, bean);
    }

    /**
     * Cursor-style query of collected shares using rows and maxId instead of a page number.
     * Reported as code 37.
     */
    @Override
    public void queryCollectSharesByCondition(String fkUuid, String clientToken, String mobile, String rows, String maxId, String sign) {
        ApiManager.getApiInstance().getGankApiService().queryCollectSharesByCondition(fkUuid, clientToken, mobile, rows, maxId, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQueryCollectSharesByCondition, this::loadError);
    }

    /**
     * Success path for queryCollectSharesByCondition.
     */
    private void onQueryCollectSharesByCondition(ConnectionShareResultBean bean) {
        queryCollectSharesByConditionData(bean);
    }

    /**
     * Reports code 37 with the ConnectionShareResultBean.
     */
    private void queryCollectSharesByConditionData(ConnectionShareResultBean bean) {
        mView.notifyDataSetChanged(37, bean);
    }

    /**
     * Loads the details of one share by sharesId; the ShareDetails reply arrives as code 38.
     */
    @Override
    public void querySharesDetails(String fkUuid, String sharesId, String clientToken, String sign) {
        ApiManager.getApiInstance().getGankApiService().querySharesDetails(fkUuid, sharesId, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQuerySharesDetails, this::loadError);
    }

    /**
     * Success path for querySharesDetails.
     */
    private void onQuerySharesDetails(ShareDetails bean) {
        querySharesDetailsData(bean);
    }

    /**
     * Reports code 38.
     */
    private void querySharesDetailsData(ShareDetails bean) {
        mView.notifyDataSetChanged(38, bean);
    }

    /**
     * Cursor-style query of collected help entries with rows and maxId; unlike the share version,
     * it sends no mobile. Reported as code 39.
     */
    @Override
    public void queryCollectHelpByCondition(String fkUuid, String clientToken, String rows, String maxId, String sign) {
        ApiManager.getApiInstance().getGankApiService().queryCollectHelpByCondition(fkUuid, clientToken, rows, maxId, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQueryCollectHelpByCondition, this::loadError);
    }

    /**
     * Success path for queryCollectHelpByCondition.
     */
    private void onQueryCollectHelpByCondition(ConnectionRequestResultBean bean) {
        queryCollectHelpByConditionData(bean);
    }

    /**
     * Reports code 39.
     */
    private void queryCollectHelpByConditionData(ConnectionRequestResultBean bean) {
        mView.notifyDataSetChanged(39, bean);
    }

    /**
     * The public name differs from the endpoint: it calls the service's remarkName with the new
     * remarkName for fkUuidFriend. Reported as code 40.
     */
    @Override
    public void remarkFriendName(String fkUuid, String fkUuidFriend, String remarkName, String clientToken, String sign) {
        ApiManager.getApiInstance().getGankApiService().remarkName(fkUuid, fkUuidFriend, remarkName, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRemarkFriendName, this::loadError);
    }

    /**
     * Success path for remarkFriendName.
     */
    private void onRemarkFriendName(RemarkName bean) {
        remarkFriendNameData(bean);
    }

    /**
     * Logs a marker line at error level, then reports code 40 with the RemarkName bean.
     */
    private void remarkFriendNameData(RemarkName bean) {
        Log.e(TAG, "remarkFriendNameData: ");
        mView.notifyDataSetChanged(40, bean);
    }

    /**
     * Uses the same dropToBlackList endpoint as dropToBlackList above, with the same arguments.
     * Only the reported code differs: 41 here, 21 there.
     */
    @Override
    public void blackFriend(String fkUuid, String fkUuidFriend, String clientToken, String sign) {
        ApiManager.getApiInstance().getGankApiService().dropToBlackList(fkUuid, fkUuidFriend, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBlackFriend, this::loadError);
    }

    /**
     * Success path for blackFriend.
     */
    private void onBlackFriend(BlackFriend bean) {
        blackFriendData(bean);
    }

    /**
     * Reports code 41 with the BlackFriend bean.
     */
    private void blackFriendData(BlackFriend bean) {
        mView.notifyDataSetChanged(41, bean);
    }

    /**
     * Calls the same getDeleteBean endpoint as getDeleteBean above but reports code 42. A screen
     * can use either method, as long as it listens for the matching code.
     */
    @Override
    public void deleteFriend(String fkUuid, String fkUuidFriend, String clientToken, String sign) {
        ApiManager.getApiInstance().getGankApiService().getDeleteBean(fkUuid, fkUuidFriend, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeleteFriend, this::loadError);
    }

    /**
     * Success path for deleteFriend.
     */
    private void onDeleteFriend(DeleteFriendBean bean) {
        deleteFriendData(bean);
    }

    /**
     * Reports code 42 with the DeleteFriendBean.
     */
    private void deleteFriendData(DeleteFriendBean bean) {
        mView.notifyDataSetChanged(42, bean);
    }

    /**
     * Checks for flash-chat data between fkUuid and fkUuidAnswer through the isHaveFlahChat
     * endpoint. Reported as code 43 with an IsHaveFlashChatData bean.
     */
    @Override
    public void isHaveFlahChat(String fkUuid, String clientToken, String fkUuidAnswer, String sign) {
        ApiManager.getApiInstance().getGankApiService().isHaveFlahChat(fkUuid, clientToken, fkUuidAnswer, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onIsHaveFlahChat, this::loadError);
    }

    /**
     * Success path for isHaveFlahChat.
     */
    private void onIsHaveFlahChat(IsHaveFlashChatData bean) {
        isHaveFlahChatData(bean);
    }

    /**
     * Reports code 43. A screen may decide from this result whether to call addFlahChat next.
     */
    private void isHaveFlahChatData(IsHaveFlashChatData bean) {
        mView.notifyDataSetChanged(43, bean);
    }

    /**
     * Creates a flash chat. It sends names and small head image URLs for both the answering user
     * and the current user, in the order the service declares. Reported as code 44.
     */
    @Override
    public void addFlahChat(String fkUuid, String clientToken, String fkUuidAnswer, String userNameAnswer, String headImgUrlSmallAnswer, String userName, String headImgUrlSmall, String sign) {
        ApiManager.getApiInstance().getGankApiService().addFlahChat(fkUuid, clientToken, fkUuidAnswer, userNameAnswer, headImgUrlSmallAnswer, userName, headImgUrlSmall, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAddFlahChat, this::loadError);
    }

    /**
     * Success path for addFlahChat.
     */
    private void onAddFlahChat(BaseResultBean bean) {
        addFlahChatData(bean);
    }

    /**
     * Reports code 44.
     */
    private void addFlahChatData(BaseResultBean bean) {
        mView.notifyDataSetChanged(44, bean);
    }

    /**
     * Loads the home page of aimAtFkUuid as viewed by fkUuid. The OtherHomePagerBean reply arrives
     * as code 45.
     */
    @Override
    public void getOthersHomePage(String fkUuid, String clientToken, String aimAtFkUuid, String sign) {
        ApiManager.getApiInstance().getGankApiService().getOthersHomePage(fkUuid, clientToken, aimAtFkUuid, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetOthersHomePage, this::loadError);
    }

    /**
     * Success path for getOthersHomePage.
     */
    private void onGetOthersHomePage(OtherHomePagerBean beans) {
        getOthersHomePageData(beans);
    }

    /**
     * Reports code 45.
     */
    private void getOthersHomePageData(OtherHomePagerBean beans) {
        mView.notifyDataSetChanged(45, beans);
    }

    /**
     * Friend list query filtered by queryType and keyWord for aimAtFkUuid. Unlike most paged calls
     * here, page and rows are ints; the service receives them as ints. Reported as code 46.
     */
    @Override
    public void getMyFriendListNew(String fkUuid, String clientToken, String queryType, String keyWord, String aimAtFkUuid, int page, int rows, String sign) {
        ApiManager.getApiInstance().getGankApiService().getMyFriendListNew(fkUuid, clientToken, queryType, keyWord, aimAtFkUuid, page, rows, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetMyFriendListNew, this::loadError);
    }

    /**
     * Success path for getMyFriendListNew.
     */
    private void onGetMyFriendListNew(HisRelationShipResultBean beans) {
        getMyFriendListNewData(beans);
    }

    /**
     * Reports code 46 with the HisRelationShipResultBean.
     */
    private void getMyFriendListNewData(HisRelationShipResultBean beans) {
        mView.notifyDataSetChanged(46, beans);
    }

    /**
     * Follows fkUuidFriend through the payAttentionTo endpoint; the PayAttentionToResultBean reply
     * arrives as code 47.
     */
    @Override
    public void payAttentionTo(String fkUuid, String clientToken, String fkUuidFriend, String sign) {
        ApiManager.getApiInstance().getGankApiService().payAttentionTo(fkUuid, clientToken, fkUuidFriend, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPayAttentionTo, this::loadError);
    }

    /**
     * Success path for payAttentionTo.
     */
    private void onPayAttentionTo(PayAttentionToResultBean bean) {
        payAttentionToData(bean);
    }

    /**
     * Reports code 47.
     */
    private void payAttentionToData(PayAttentionToResultBean bean) {
        mView.notifyDataSetChanged(47, bean);
    }

    /**
     * The reverse of payAttentionTo with the same arguments, but with its own bean type and code
     * 48.
     */
    @Override
    public void cancelPayAttentionTo(String fkUuid, String clientToken, String fkUuidFriend, String sign) {
        ApiManager.getApiInstance().getGankApiService().cancelPayAttentionTo(fkUuid, clientToken, fkUuidFriend, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCancelPayAttentionTo, this::loadError);
    }

    /**
     * Success path for cancelPayAttentionTo.
     */
    private void onCancelPayAttentionTo(CancelWatchResultBean bean) {
        cancelPayAttentionToData(bean);
    }

    /**
     * Reports code 48 with the CancelWatchResultBean.
     */
    private void cancelPayAttentionToData(CancelWatchResultBean bean) {
        mView.notifyDataSetChanged(48, bean);
    }

    /**
     * Pages energy records with int page and rows. The private helper below shares this method's
     * name but takes only a RecieveEnergyBean, so the success path cannot call this method again
     * by mistake. Reported as code 49.
     */
    @Override
    public void queryMyEnergyRecordByPage(String fkUuid, String clientToken, int page, int rows, String sign) {
        ApiManager.getApiInstance().getGankApiService().queryMyEnergyRecordByPage(fkUuid, clientToken, page, rows, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQueryMyEnergyRecordByPage, this::loadError);
    }

    /**
     * Calls the single-bean overload, which only notifies the view.
     */
    private void onQueryMyEnergyRecordByPage(RecieveEnergyBean bean) {
        queryMyEnergyRecordByPage(bean);
    }

    /**
     * Reports code 49.
     */
    private void queryMyEnergyRecordByPage(RecieveEnergyBean bean) {
        mView.notifyDataSetChanged(49, bean);
    }

    /**
     * Pages gold records with int page and rows. The reply type is SendEnergyBean, and it is
     * reported as code 50.
     */
    @Override
    public void queryMyGoldRecordByPage(String fkUuid, String clientToken, int page, int rows, String sign) {
        ApiManager.getApiInstance().getGankApiService().queryMyGoldRecordByPage(fkUuid, clientToken, page, rows, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQueryMyGoldRecordByPage, this::loadError);
    }

    /**
     * Success path for queryMyGoldRecordByPage.
     */
    private void onQueryMyGoldRecordByPage(SendEnergyBean bean) {
        queryMyGoldRecordByPageData(bean);
    }

    /**
     * Reports code 50.
     */
    private void queryMyGoldRecordByPageData(SendEnergyBean bean) {
        mView.notifyDataSetChanged(50, bean);
    }

    /**
     * Binds a third-party account with openid, comeFrom, fromType and token. token is separate
     * from clientToken and sign, and all three are forwarded unchanged. Reported as code 51.
     */
    @Override
    public void bindTp(String fkUuid, String clientToken, String openid, String comeFrom, String fromType, String token, String sign) {
        ApiManager.getApiInstance().getGankApiService().bindTp(fkUuid, clientToken, openid, comeFrom, fromType, token, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBindTp, this::loadError);
    }

    /**
     * Success path for bindTp.
     */
    private void onBindTp(BindThirdBean bean) {
        bindTpData(bean);
    }

    /**
     * Reports code 51, the highest success code in this class.
     */
    private void bindTpData(BindThirdBean bean) {
        mView.notifyDataSetChanged(51, bean);
    }

    /**
     * This is the shared error handler for every request in this class. It logs, then tells the
     * view with type -1 and a null bean, so a screen waiting for a code hears back when a request
     * fails.
     */
    @Override
    public void loadError(Throwable throwable) {

        // A null throwable skips logging but still falls through to the -1 notification, so the
        // view hears of the failure either way.
        if (throwable != null) {
            Log.e(TAG, "请求失败:" + throwable);
            throwable.printStackTrace();
        }
        // The -1 code does not identify which request failed. A screen with several requests
        // running must treat it as a failure of whichever ones have not yet reported their own
        // codes.
        mView.notifyDataSetChanged(-1, null);
    }
}
