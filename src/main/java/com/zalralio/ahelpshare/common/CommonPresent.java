/*
 * Presenter that sends label, help and share requests through the shared ApiManager service and
 * hands each response to one of three view callbacks. Every request is subscribed on the RxJava io
 * scheduler and observed on the Android main thread, so every callback runs on the UI thread. The
 * help view comes from the constructor, while the search and raise views are attached with setters
 * and must be set before a request that reports to them completes. Responses are dispatched by
 * their runtime type to an integer result code, and failures go to loadError or loadSearchError.
 */
package com.zalralio.ahelpshare.common;

import com.zalralio.aa.common.beans.SaveShare;
import com.zalralio.ahelpshare.common.beans.HelpLable;
import com.zalralio.ahelpshare.common.beans.HelpQuestion;
import com.zalralio.ahelpshare.common.beans.LabelDictionary;
import com.zalralio.ahelpshare.common.beans.SaveHelp;
import com.zalralio.ahelpshare.common.beans.SearchLabel;
import com.zalralio.ahelpshare.common.beans.ShareLable;
import com.zalralio.ahelpshare.common.beans.ShareQuestion;
import com.zalralio.ahelpshare.common.beans.UserDefined;
import com.zalralio.ahelpshare.help.iterfaces.IHelpView;
import com.zalralio.ahelpshare.help.iterfaces.IRaiseView;
import com.zalralio.ahelpshare.help.iterfaces.ISearchView;
import com.zalralio.api.ApiManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 求助示例
 */
public class CommonPresent {
    /**
     * Receives the outcome of saveHelp, saveShare and queryLabelDictionary, plus LOAD_ERROR from
     * loadError; it is set only through setIRaiseView.
     */
    private IRaiseView mIRaiseView;
    /**
     * Read only by getSearchResultLabel, so a searchLabel response needs this set first.
     */
    private ISearchView mISearchView;
    /**
     * Target of the label, question and description queries and of remove; it stays null when the
     * no-argument constructor is used.
     */
    private IHelpView mIHelpView;

    public CommonPresent(IHelpView iHelpView) {
        this.mIHelpView = iHelpView;
    }

    /**
     * Leaves all three views unset; loadError tolerates that, but any path that calls a view
     * directly does not.
     */
    public CommonPresent() {
    }

    /**
     * 发单时，绑定数据回调
     * @param iSearchView
     */
    public void setISearchView(ISearchView iSearchView) {
        this.mISearchView = iSearchView;
    }

    /**
     * 首页发起求助视图回调，绑定数据
     * @param iRaiseView
     */
    public void setIRaiseView(IRaiseView iRaiseView) {
        this.mIRaiseView = iRaiseView;
    }

    /**
     * Codes 0 to 4 are passed to IHelpView.requestResult and tell the view which response type the
     * payload object is.
     */
    public static final int GET_HELP_RESULT = 0;
    public static final int HELP_USER_DEFINED = 1;
    public static final int GET_SHARE_RESULT = 2;
    public static final int GET_HELP_QUESTION_RESULT = 3;
    public static final int GET_SHARE_QUESTION_RESULT = 4;

    /**
     * Shared failure code, sent both through requestResult on the help view and through
     * raiseRequestResult on the raise view.
     */
    public static final int LOAD_ERROR = -1;

    //发单成功
    public static final int RAISE_SAVE_HELP = 201;
    //词库member标签
    public static final int RAISE_QUERY_DICTIONARY = 202;

    //查询标签
    public static final int SEARCH_LABEL = 10;

    /**
     * 发单时按照标签的名称查询标签
     * @param fkMobile
     * @param mPager
     * @param mRows
     * @param queryType
     * @param labelName
     * @param clientToken
     * @param sign
     */
    public void searchLabel(String fkMobile, String mPager, String mRows,
                            String queryType, String labelName, String clientToken, String sign) {
        ApiManager apiInstance = ApiManager.getApiInstance();
        // Network work runs on the io scheduler and the result is delivered on the main thread;
        // every request method below repeats this chain. A failed search goes to loadError, which
        // does not notify the search view.
        apiInstance.getGankApiService().searchLabel(fkMobile, mPager, mRows, queryType, labelName, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchLabel -> getSearchResultLabel(searchLabel),
                        throwable -> loadError(throwable));
    }

    /**
     * 发布帮助信息，包含发帖子
     * @param labelArrayChineseList
     * @param fkMobile
     * @param question
     * @param clientToken
     * @param sign
     */
    public void saveHelp(String labelArrayChineseList, String fkMobile, String question,
                         String clientToken, String sign) {
        ApiManager apiInstance = ApiManager.getApiInstance();
        // Success and failure both reach the raise view, through getSaveHelpResult and loadError.
        apiInstance.getGankApiService().saveHelp(labelArrayChineseList, fkMobile, question, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saveHelp -> getSaveHelpResult(saveHelp),
                        throwable -> loadError(throwable));
    }


    /**
     * 查询求助标签
     * @param fkMobile
     * @param mPager
     * @param mRows
     * @param clientToken
     * @param sign
     */
    public void queryHelpLabel(String fkMobile, String mPager, String mRows, String clientToken, String sign) {
        ApiManager apiInstance = ApiManager.getApiInstance();
        // Errors use loadSearchError, which reports LOAD_ERROR through requestResult instead of
        // the text message that loadError sends.
        apiInstance.getGankApiService().queryHelpLable(fkMobile, mPager, mRows, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(helpLable -> getHelpResultLabel(helpLable),
                        throwable -> loadSearchError(throwable));
    }

    /**
     * Unlike loadError it has no null check, so the help view must be present; the throwable is
     * not read.
     */
    final void loadSearchError(Throwable throwable) {
        mIHelpView.requestResult(LOAD_ERROR, null);
    }

    public void queryShareLabel(String fkMobile, String mPager, String mRows, String clientToken, String sign) {
        ApiManager apiInstance = ApiManager.getApiInstance();
        // Reuses getHelpResultLabel, which tells a ShareLable apart from a HelpLable by type and
        // maps it to GET_SHARE_RESULT.
        apiInstance.getGankApiService().queryShareLable(fkMobile, mPager, mRows, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(helpLable -> getHelpResultLabel(helpLable),
                        throwable -> loadSearchError(throwable));
    }

    public void queryLabelDictionary(String fkMobile, String clientToken, String sign) {
        ApiManager apiInstance = ApiManager.getApiInstance();
        // A successful dictionary reaches the raise view as RAISE_QUERY_DICTIONARY with the
        // LabelDictionary object attached.
        apiInstance.getGankApiService().queryLabelDictionary(fkMobile, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(labelDictionary -> getSaveHelpResult(labelDictionary),
                        throwable -> loadError(throwable));
    }

    /**
     * 修改用户的开关如是否勿扰模式
     * @param fkMobile
     * @param sendMeMsgQx
     * @param clientToken
     * @param matchTimeQx
     * @param sign
     */
    public void setUserDefine(String fkMobile, String sendMeMsgQx, String clientToken, String matchTimeQx, String sign) {

    }

    /**
     * 保存乐于分享信息
     * @param labelArrayChineseList
     * @param fkMobile
     * @param question
     * @param clientToken
     * @param sign
     */
    public void saveShare(String labelArrayChineseList, String fkMobile, String question,
                         String clientToken, String sign) {
        // Arguments follow the service's order, with question before fkMobile, which differs from
        // the order of this method's parameters.
        ApiManager apiInstance = ApiManager.getApiInstance();
        // A share of experience carries no video and no reward (watchCoin 0).
        apiInstance.getGankApiService().saveShare(labelArrayChineseList, question, fkMobile, clientToken, 0,
                null, null, null, null, null, null, null, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saveShare -> getSaveHelpResult(saveShare),
                        throwable -> loadError(throwable));
    }

    /**
     * 发送是否在线心跳更新
     * @param fkMobile
     * @param clientToken
     * @param heartbeat
     * @param sign
     */
    public void matchHeartbeat(String fkMobile, String clientToken, String heartbeat, String sign) {

    }

    public void queryHelpQuestion(String fkMobile, String helpLableid, String clientToken, String sign) {
        ApiManager apiInstance = ApiManager.getApiInstance();
        // A HelpQuestion response becomes GET_HELP_QUESTION_RESULT; errors go to loadError rather
        // than loadSearchError.
        apiInstance.getGankApiService().queryHelpQuestion(fkMobile, helpLableid, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(helpQuestion -> getHelpResultLabel(helpQuestion),
                        throwable -> loadError(throwable));
    }

    public void queryShareDesc(String shareId, String fkMobile, String clientToken, String sign) {
        ApiManager apiInstance = ApiManager.getApiInstance();
        // A ShareQuestion response is delivered to the help view as GET_SHARE_QUESTION_RESULT.
        apiInstance.getGankApiService().queryShareDesc(shareId, fkMobile, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shareQuestion -> getHelpResultLabel(shareQuestion),
                        throwable -> loadError(throwable));
    }

    /**
     * Results are routed by runtime type, so one handler serves saveHelp, saveShare and
     * queryLabelDictionary. mIRaiseView must be set through setIRaiseView before any response
     * arrives.
     */
    final void getSaveHelpResult(Object o) {
        // Example: a SaveShare whose code is "0" produces RAISE_SAVE_HELP with no payload, the
        // same callback a saved help gets.
        if(o instanceof SaveHelp || o instanceof SaveShare) {
            // SaveHelp and SaveShare report their code as a string, so it is compared with "0" rather than 0.
            if((o instanceof SaveHelp ? ((SaveHelp) o).getCODE() : ((SaveShare) o).getCODE()).equals("0")) {
                mIRaiseView.raiseRequestResult(RAISE_SAVE_HELP, null);
            } else {
                // A non-zero code is reported through the same failure path as a network error.
                loadError(null);
            }
        }
        // Checked separately from the branch above; a LabelDictionary with a non-zero code
        // triggers no callback at all.
        if(o instanceof LabelDictionary){
            int code = ((LabelDictionary) o).getCODE();
            if(code == 0) {
                mIRaiseView.raiseRequestResult(RAISE_QUERY_DICTIONARY,o);
            }
        }
    }

    /**
     * 移除标签
     */
    public void remove(String label, int position) {
        // Forwards directly to the help view without any request, so it needs the IHelpView
        // constructor.
        mIHelpView.removeLabel(label, position);
    }

    /**
     * The null checks let presenters built without an IHelpView or an IRaiseView ignore failures.
     * The message is the same for every request; a raise view gets LOAD_ERROR.
     */
    final void loadError(Throwable throwable) {
        if(null != mIHelpView) {
            mIHelpView.loadError("查询标签失败");
        }
        if(null != mIRaiseView) {
            mIRaiseView.raiseRequestResult(LOAD_ERROR, null);
        }
    }

    /**
     * Each type test runs in turn; an object of none of these types is dropped without a callback,
     * and mIHelpView must be set for any match.
     */
    final void getHelpResultLabel(Object o) {
        if(o instanceof HelpLable) {
            mIHelpView.requestResult(GET_HELP_RESULT, o);
        }
        if(o instanceof ShareLable) {
            mIHelpView.requestResult(GET_SHARE_RESULT, o);
        }
        if(o instanceof UserDefined) {
            mIHelpView.requestResult(HELP_USER_DEFINED, o);
        }
        if(o instanceof HelpQuestion) {
            mIHelpView.requestResult(GET_HELP_QUESTION_RESULT, o);
        }
        if(o instanceof ShareQuestion) {
            mIHelpView.requestResult(GET_SHARE_QUESTION_RESULT, o);
        }
    }

    /**
     * 发单时，按照查询返回的标签
     * @param searchLabel
     */
    private void getSearchResultLabel(SearchLabel searchLabel) {
        // Needs setISearchView to have been called; SEARCH_LABEL is 10, outside the 0 to 4 range
        // used for the help view.
        mISearchView.requestResult(SEARCH_LABEL, searchLabel);
    }
}
