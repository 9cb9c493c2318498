/*
 * Forwards each request from an activity view to ActivityModel, adding the current user UUID,
 * client token and a third credential value held in mNakupenda. These three values are cached in
 * fields and reloaded from the MyApplication singleton by getData before most requests, so a login
 * or token change after construction is picked up. When the UUID is empty, the third value falls
 * back to Constant.NAKUPANDA instead of the application's stored value. The constructor loads the
 * credentials before it creates the model with the view, and the model then receives every call.
 */
package com.zalralio.aa.common.presenter;

import android.text.TextUtils;

import com.zalralio.Constant;
import com.zalralio.aa.common.contract.ActivityContract;
import com.zalralio.aa.common.model.ActivityModel;
import com.zalralio.base.MyApplication;

public class ActivityPresenter implements ActivityContract.Presenter {

    /**
     * Created once in the constructor and bound to the view passed there; all requests go through
     * this instance.
     */
    private ActivityModel mActivityModel;

    /**
     * Credential cache shared by all request methods; each value is only as fresh as the last
     * getData call.
     */
    private String mUserUUID;
    private String mClientToken;
    private String mNakupenda;

    public ActivityPresenter(ActivityContract.View view) {
        getData();
        mActivityModel = new ActivityModel(view);
    }

    /**
     * Rereads UUID and token on every call. TextUtils.isEmpty treats both null and "" as empty, so
     * a user with no UUID (for example "") gets Constant.NAKUPANDA, while a user with a UUID gets
     * MyApplication's own value.
     */
    private void getData() {
        mUserUUID = MyApplication.getInstance().getUserUUID();
        mClientToken = MyApplication.getInstance().getClientToken();
        if (TextUtils.isEmpty(mUserUUID))
            mNakupenda = Constant.NAKUPANDA;
        else
            mNakupenda = MyApplication.getInstance().getNakupenda();
    }

    @Override
    public void querySharesDetails(String sharesId) {
        getData();
        // Argument order differs between model methods (here sharesId comes before the token,
        // while getTopicByTopicId puts the token first), so each call must match its own model
        // signature.
        mActivityModel.querySharesDetails(mUserUUID, sharesId, mClientToken, mNakupenda);
    }

    @Override
    public void querySharesByCondition(String rows, String queryType, String topicId, String updateTimeLike, int likeCount) {
        getData();
        mActivityModel.querySharesByCondition(mUserUUID, rows, mClientToken, queryType, topicId, updateTimeLike, likeCount, mNakupenda);
    }

    @Override
    public void querySharesByConditionWithoutQuestion(String rows, String queryType, String topicId, String updateTimeLike, int likeCount) {
        // getData is not called here, so the request carries whatever credentials the constructor
        // or the latest reloading call cached.
        mActivityModel.querySharesByConditionWithoutQuestion(mUserUUID, rows, mClientToken, queryType, topicId, updateTimeLike, likeCount, mNakupenda);
    }

    @Override
    public void getTopicByTopicId(String topicId) {
        getData();
        mActivityModel.getTopicByTopicId(mUserUUID, mClientToken, topicId, mNakupenda);
    }

    @Override
    public void plusOnePlayCount(String sharesId) {
        getData();
        mActivityModel.plusOnePlayCount(mUserUUID, mClientToken, sharesId, mNakupenda);
    }

    @Override
    public void deleteShare(String sharesId) {
        getData();
        mActivityModel.deleteShare(mUserUUID, sharesId, mClientToken, mNakupenda);
    }

    @Override
    public void collectShares(String sharesId, boolean parparedCollected) {
        getData();
        // The flag picks the model call: true collects the share and false cancels the collection.
        // collectHelp below uses the same pattern.
        if (parparedCollected)
            mActivityModel.collectShares(mUserUUID, sharesId, mClientToken, mNakupenda);
        else
            mActivityModel.cancelCollectShares(mUserUUID, sharesId, mClientToken,mNakupenda);
    }

    @Override
    public void queryHotTopic(String page, String rows) {
        getData();
        mActivityModel.queryHotTopic(page, rows, mUserUUID, mClientToken, mNakupenda);
    }

    @Override
    public void saveHelp(String labelArrayChineseList, String shareDescription, int watchCoin, String videoUrl, String vsize, String vTotalTime, String goodTimeToCall, String channelId) {
        // Like querySharesByConditionWithoutQuestion, this uses the cached credentials without
        // reloading them, and it passes all three ahead of the help fields.
        mActivityModel.saveHelp(mUserUUID, mClientToken, mNakupenda, labelArrayChineseList, shareDescription, watchCoin, videoUrl, vsize, vTotalTime, goodTimeToCall, channelId);
    }

    @Override
    public void uploadToken() {
        getData();
        mActivityModel.uploadToken(mUserUUID, mClientToken, mNakupenda);
    }

    @Override
    public void collectHelp(String helpId, boolean parparedCollected) {
        getData();
        if (parparedCollected)
            mActivityModel.collectHelp(mUserUUID, helpId, mClientToken, mNakupenda);
        else
            mActivityModel.cancelCollectHelp(mUserUUID, helpId, mClientToken, mNakupenda);
    }

    @Override
    public void searchSchoolsByName(String name) {
        getData();
        mActivityModel.searchSchoolsByName(mUserUUID, name, mClientToken, mNakupenda);
    }

    @Override
    public void completeSchool(String schoolCode) {
        getData();
        mActivityModel.completeSchool(mUserUUID, schoolCode, mClientToken, mNakupenda);
    }

    @Override
    public void sharesSettleAccounts(String channelId, String shareMobile, String helpMobile, String helpId, String question, String totalTime, String userNameHelp, String userNameShares) {
        getData();
        // The third credential comes last here, after the two user names, not next to the token.
        mActivityModel.sharesSettleAccounts(mUserUUID, mClientToken, channelId, shareMobile, helpMobile, helpId, question, totalTime, userNameHelp, userNameShares, mNakupenda);
    }

    @Override
    public void clickLike(String fkMobileReceive, String sharesId, String clickType) {
        getData();
        mActivityModel.clickLike(mUserUUID, fkMobileReceive, sharesId, clickType, mClientToken, mNakupenda);
    }

    @Override
    public void payAttentionTo(String fkMobileFriend) {
        getData();
        mActivityModel.payAttentionTo(mUserUUID, fkMobileFriend, mClientToken, mNakupenda);
    }

    @Override
    public void getUserWealthAndLevel() {
        getData();
        mActivityModel.getUserWealthAndLevel(mUserUUID, mClientToken, mNakupenda);
    }
}
