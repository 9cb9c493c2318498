/*
 * Forwards each request from a fragment view to FragmentModel, adding the current user UUID,
 * client token and a third credential value held in mNakupenda. getData caches these three values
 * from the MyApplication singleton and is called before most requests and by refreshData. An empty
 * UUID switches the third value to Constant.NAKUPANDA. The constructor loads the credentials
 * before it builds the model with the view. Most methods only pass their arguments through in the
 * model's parameter order, but some reorder or pad them along the way.
 */
package com.zalralio.aa.common.presenter;

import android.text.TextUtils;

import com.zalralio.Constant;
import com.zalralio.aa.common.contract.FragmentContract;
import com.zalralio.aa.common.model.FragmentModel;
import com.zalralio.base.MyApplication;

public class FragmentPresenter implements FragmentContract.Presenter {

    /**
     * Final and assigned only in the constructor, so every request method shares this one model
     * bound to the given view.
     */
    private final FragmentModel mFragmentModel;

    private int mPage = 0;
    private String mfkUuid;
    private String mClientToken;
    private String mNakupenda;

    public FragmentPresenter(FragmentContract.BaseView baseView) {
        getData();
        mFragmentModel = new FragmentModel(baseView);
    }

    /**
     * An empty or null UUID selects Constant.NAKUPANDA; a non-empty UUID selects the value stored
     * in MyApplication. The UUID and token are reread on each call.
     */
    private void getData() {
        mfkUuid = MyApplication.getInstance().getUserUUID();
        mClientToken = MyApplication.getInstance().getClientToken();
        if (TextUtils.isEmpty(mfkUuid))
            mNakupenda = Constant.NAKUPANDA;
        else
            mNakupenda = MyApplication.getInstance().getNakupenda();
    }

    @Override
    public void refreshData() {
        getData();
    }

    @Override
    public void queryCollectHelpByCondition(String row, String maxId, String fkHelpId) {
        getData();
        mFragmentModel.queryCollectHelpByCondition(mfkUuid, mClientToken, row, maxId, fkHelpId, mNakupenda);
    }

    @Override
    public void queryCommentByCondition(String row, String maxId, String aimAtId) {
        getData();
        mFragmentModel.queryCommentByCondition(mfkUuid, mClientToken, row, maxId, aimAtId, mNakupenda);
    }

    @Override
    public void querySharesZansById(String shareId, String rows, String maxId) {
        getData();
        mFragmentModel.querySharesZansById(mfkUuid, mClientToken, shareId, rows, maxId, mNakupenda);
    }

    @Override
    public void queryShareList(String row, int maxId, String queryType) {
        getData();
        // maxId is an int here, while the other paging methods take it as a String.
        mFragmentModel.queryShareList(mfkUuid, row, maxId, mClientToken, queryType, mNakupenda);
    }

    @Override
    public void querySharesByCondition(String rows, String queryType, String topicId, String updateTimeLike, int likeCount) {
        getData();
        mFragmentModel.querySharesByCondition(mfkUuid, rows, mClientToken, queryType, topicId, updateTimeLike,likeCount,mNakupenda);
    }

    @Override
    public void querySharesByPage(String rows, String queryType, String updateTimeLike, String likeCount, String orderBy) {
        getData();
        mFragmentModel.querySharesByPage(mfkUuid, rows, queryType, mClientToken, updateTimeLike, likeCount, orderBy,mNakupenda);
    }

    @Override
    public void querySharesByHot(String rows, String updateTimeLike, String likeCount, String orderBy, String page, String isOrderByRank) {
        getData();
        mFragmentModel.querySharesByHot(mfkUuid, rows, mClientToken, updateTimeLike, likeCount, orderBy, page, isOrderByRank,mNakupenda);
    }

    @Override
    public void querySharesByHot2(String rows, String updateTimeLike, String likeCount, String orderBy, String page, String isOrderByRank) {
        getData();
        mFragmentModel.querySharesByHot2(mfkUuid, rows,mClientToken, updateTimeLike,likeCount, orderBy, page, isOrderByRank,mNakupenda);
    }

    @Override
    public void searchByCondition(String searchType, String keyWord, String page, String rows) {
        getData();
        if (mFragmentModel != null) {
            mFragmentModel.searchByCondition(mfkUuid, searchType, keyWord, page, rows,mClientToken,mNakupenda);
        }
    }

    @Override
    public void queryHelpByCondition(String row, String maxId, String queryType) {
        getData();
        mFragmentModel.queryHelpByCondition(mfkUuid, row, maxId,mClientToken, queryType,mNakupenda);
    }

    @Override
    public void addComment(String fkMobileReceiver, String aimAtId, String aimAtType, String isAt, String content) {
        getData();
        // The model gets content before isAt, the reverse of this method's parameter order.
        mFragmentModel.addComment(mfkUuid, mClientToken, fkMobileReceiver, aimAtId, aimAtType, content, isAt,mNakupenda);
    }

    @Override
    public void getMenu() {
        getData();
        mFragmentModel.getMenu(mfkUuid, mClientToken,mNakupenda);
    }

    @Override
    public void plusOneFxCount(String sharesId) {
        getData();
        mFragmentModel.plusOneFxCount(mfkUuid, sharesId, mClientToken,mNakupenda);
    }

    @Override
    public void discovery(String rows, String updateTime, int count, int page, String isOrderByRankData) {
        // getData is not called, so the request carries the cached credentials; count and page are
        // ints here but Strings in discoveryNew_2.
        mFragmentModel.discovery(mfkUuid, rows, updateTime, count, page, isOrderByRankData, mClientToken,mNakupenda);
    }

    @Override
    public void discoveryNew_2(String rows, String updateTime, String count, String page, String isOrderByRankData) {
        getData();
        mFragmentModel.discoveryNew_2(mfkUuid, rows, updateTime, count, page, isOrderByRankData, mClientToken, mNakupenda);
    }

    @Override
    public void payAttentionToSysRecommend(String fkMobileFriend) {
        // getData is not called here either, so the request also relies on the credentials cached
        // earlier.
        mFragmentModel.payAttentionToSysRecommend(mfkUuid, fkMobileFriend, mClientToken, mNakupenda);
    }

    @Override
    public void queryShareByMobile(String rows, String page, String queryType) {
        getData();
        // An empty string fills the model's first argument, and the user UUID goes third, after
        // the token.
        mFragmentModel.queryShareByMobile("", mClientToken, mfkUuid, rows, page, queryType, mNakupenda);
    }

    @Override
    public void querySharesDetails(String sharesId) {
        getData();
        mFragmentModel.querySharesDetails(mfkUuid, sharesId, mClientToken, mNakupenda);
    }
}
