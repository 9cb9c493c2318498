/*
 * Connects the messaging screens to the server: each constructor stores one view interface, and
 * each public method starts a request whose result goes back to that view. Most requests go
 * through the ApiManager service, run on the RxJava io scheduler and deliver on the Android main
 * thread to a private handler that forwards the bean to its view, while errors go to loadError.
 * getGiftList, removeMask and deleteFriend instead call MMessageFriends with an
 * IFindFriendResultCallback, and mMessageFriends is created only by the IPopView and IMessageView
 * constructors, so those three methods need one of them. queryNumberFriend filters a friend list
 * locally, with no request.
 */
package com.zalralio.amessage.presenter;

import android.util.Log;

import com.netease.nim.uikit.a_messager.bean.RankFriendResult;
import com.zalralio.amessage.bean.CommentListBean;
import com.zalralio.amessage.bean.FansListBean;
import com.zalralio.amessage.bean.FlashChatListBean;
import com.zalralio.amessage.bean.RemoveMaskBean;
import com.zalralio.amessage.bean.ZanListResultBean;
import com.zalralio.amessage.interfaces.appreciate.IAppreciateView;
import com.zalralio.amessage.interfaces.base.IStatus;
import com.zalralio.amessage.interfaces.comment.ICommentView;
import com.zalralio.amessage.interfaces.dialogFragment.IPopView;
import com.zalralio.amessage.interfaces.fans.IFansView;
import com.zalralio.amessage.interfaces.friends.IFlashChatListView;
import com.zalralio.amessage.interfaces.friends.IMessageView;
import com.zalralio.amessage.interfaces.friends.IZanListView;
import com.zalralio.amessage.interfaces.notices.NoticeListener;
import com.zalralio.amessage.listerer.IFindFriendResultCallback;
import com.zalralio.amessage.model.MMessageFriends;
import com.zalralio.amessage.model.MMessageMask;
import com.zalralio.amessage.utils.database.ContactManagerModel;
import com.zalralio.api.ApiManager;
import com.zalralio.avchat.adapter.IMaskAdapterView;
import com.zalralio.matching.bean.BlackFriend;
import com.zalralio.matching.bean.MyFriendListResult;
import com.zalralio.matching.bean.RemarkName;
import com.zalralio.notification.bean.NotificationNewResultBean;
import com.zalralio.personal.bean.AppreciationBean;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessagePresenter {

    /**
     * Log tag, used only by queryNumberFriend.
     */
    private String TAG = MessagePresenter.class.getSimpleName();
    /**
     * Holds the status from the latest removeMask or deleteFriend callback; both overwrite it, so
     * it reflects only the most recent result.
     */
    private MMessageFriends mMessageFriendsStatus;
    //弹出页面
    private MMessageFriends mMessageFriends = null;
    // 消息的
    private NoticeListener noticeListener;
    //点赞列表
    private IZanListView iZanListView;
    //粉丝
    private IFansView iFansView;
    //带火评论
    private IFlashChatListView iFlashChatListView;
    //用户评论
    private ICommentView iCommentView;
    /**
     * Friend list from the latest successful getMyFriendList response, kept only while an
     * IMessageView is attached.
     */
    private List<MyFriendListResult.FriendList> mMyFriendListResult;
    /**
     * Reused result buffer for queryNumberFriend; cleared at the start of each search, so the view
     * always receives this same list instance with new contents.
     */
    private List<RankFriendResult> mResultFriend = new ArrayList<>();
    //查询好友
    private IPopView iPopView;///弹出页面
    private IMessageView iMessageView; // 消息的
    private IAppreciateView iAppreciateView;
    private IMaskAdapterView mIMaskAdapterView;
    private String fkMobileFriend = null;

    /**
     * Each constructor assigns exactly one view field and leaves the rest null, so a presenter
     * should only be used for the calls whose results go to the view it was built with.
     */
    public MessagePresenter(NoticeListener mNoticeListener){
       this.noticeListener = mNoticeListener;
    }


    //带火评论
    public MessagePresenter(IFlashChatListView iflashchatlistView) {
        this.iFlashChatListView = iflashchatlistView;
    }

    //粉丝
    public MessagePresenter(IFansView ifansView) {
        this.iFansView = ifansView;
    }

    //点赞
    public MessagePresenter(IZanListView izanlistview) {
        this.iZanListView = izanlistview;
    }

    //用户评论
    public MessagePresenter(ICommentView icommentView) {
        this.iCommentView = icommentView;
    }

    //清除好友掩码
    public MessagePresenter(IMaskAdapterView iMaskAdapterView) {
        mIMaskAdapterView = iMaskAdapterView;
    }
    //查询好友
    public MessagePresenter(IPopView iview){
        // The IPopView and IMessageView constructors also create mMessageFriends, which
        // getGiftList, removeMask and deleteFriend depend on.
        iPopView = iview;
        mMessageFriends = new MMessageFriends();

    }

    //消息的Presenter
    public MessagePresenter(IMessageView iview){
        iMessageView = iview;
        mMessageFriends = new MMessageFriends();
    }
    //点赞
    public MessagePresenter(IAppreciateView iview){iAppreciateView = iview;

    }

    //用户评论
    public void queryCommentByUser(String userMobile, String clientToken,String receiveMobile,
                                   String rows, String maxId, String sign) {

        // The request runs on the io scheduler and the result is observed on the main thread, so
        // the view callback may touch the UI directly.
        ApiManager instance = ApiManager.getApiInstance();
        instance.getGankApiService().queryCommentByUser(userMobile,clientToken,receiveMobile,rows,maxId,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mCommentListBean -> queryCommentByUserData(mCommentListBean),throwable -> loadError(throwable));
    }

    /**
     * Passes the bean through unchanged; the comment view itself must handle any server error
     * code.
     */
    private void queryCommentByUserData(CommentListBean commentListBean) {
        iCommentView.queryCommentByUser(commentListBean);
    }

    /**
     * The success path goes to getMyFriendListData, which checks CODE and DATA before anything
     * reaches the view.
     */
    public void doGetFriend(String fkMobileFriend, String clientToken,String sign) {

        ApiManager apiInstance = ApiManager.getApiInstance();
        apiInstance.getGankApiService().getMyFriendList(fkMobileFriend, clientToken,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(myFriendListResult -> getMyFriendListData(myFriendListResult), throwable -> loadError(throwable));

    }

    //查询好友
    public void queryNumberFriend(String keyword , List<RankFriendResult> mRankFriendResults) {

            // Keyword must not be null, because isEmpty is called on it. A null list sends nothing
            // to the view, and an empty keyword returns the full list unchanged.
            Log.e(TAG, "queryNumberFriend");
            mResultFriend.clear();
            if (mRankFriendResults != null) {
                if (!keyword.isEmpty()) {
                    // For each friend the checks run in order: mobile prefix, then remark prefix,
                    // then user-name prefix; the else-if chain adds a friend at most once. With
                    // keyword "138", a friend whose mobile is "13800000000" matches on the first
                    // check.
                    for (RankFriendResult friend : mRankFriendResults) {

                        // A friend with an empty mobile is skipped entirely, even if the remark or
                        // user name would match.
                        if (!friend.getFkMobileFriend().isEmpty()) {
                            if (friend.getFkMobileFriend().startsWith(keyword)) {
                                mResultFriend.add(friend);
                            } else if (friend.getRemarkName() != null && !friend.getRemarkName().isEmpty() && friend.getRemarkName().startsWith(keyword)) {
                                mResultFriend.add(friend);
                            } else if (friend.getUserNameFriend() != null && !friend.getUserNameFriend().isEmpty() && friend.getUserNameFriend().startsWith(keyword)) {
                                mResultFriend.add(friend);
                            }

                        }
                    }
                    iMessageView.updateRecyclerView(mResultFriend);
                } else {
                    iMessageView.updateRecyclerView(mRankFriendResults);
                }
            }
    }

    /*
    * 获取礼物列表
    * fkMobile 查询自己的userMobile
    * clienToken ：token
    * */
    public void getGiftList(String fkMobile,String clienToken){
        // Statuses that are not MMessageFriends are ignored silently. A null list bean is reported
        // to the pop view as a toast instead of opening the gift list.
        mMessageFriends.getGiftList(fkMobile, clienToken, new IFindFriendResultCallback() {
            @Override
            public void onResult(IStatus status) {
                if (status instanceof MMessageFriends) {

                    MMessageFriends iresultstatus = (MMessageFriends)status;
                    if (iresultstatus.getListBean() != null) {
                        iPopView.gifClick(iresultstatus.getListBean());
                    } else {
                        iPopView.showToast("礼物列表获取失败，请稍后再试……");
                    }
                }
            }
        });
    }
    //修改备注
    public void remarkFriendName(String fkUuid,String fkUuidFriend,String remarkName,String clientToken,String sign) {

        // Always passes false, so getRemarkNameList checks the server CODE before renaming.
        ApiManager instance = ApiManager.getApiInstance();
        instance.getGankApiService().remarkName(fkUuid,fkUuidFriend,remarkName,clientToken,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(remarkResult -> getRemarkNameList(remarkResult,false) ,throwable -> loadError(throwable));
    }
    //更改备注名回调
    public void getRemarkNameList(RemarkName remarkName,boolean isNofication){

        // With isNofication false, only CODE 0 counts as success and any other code shows a
        // failure message. With isNofication true, CODE is not read and updateName(true) is called
        // directly.
        if(!isNofication){
            if(remarkName.getCODE()==0){
                iMessageView.updateName(isNofication);
            }else{
                iMessageView.showMsg("修改备注失败，请稍后再试……");
            }
        }else {
            iMessageView.updateName(isNofication);
        }

    }

    //查询好友获取数据
    private void getMyFriendListData(MyFriendListResult myFriendListResult) {

        // Only CODE 0 with non-null DATA updates the cache and the view; any other response is
        // dropped without telling the view.
        if (myFriendListResult.getCODE() == 0){

            MyFriendListResult.DATA data = myFriendListResult.getDATA();
            if (data != null){
                if (iMessageView != null){
                    mMyFriendListResult = data.getFriendList();
                    iMessageView.updateDB(mMyFriendListResult);
                }

            }

        }

    }

    /**
     * Shared error handler for every request; it only prints the stack trace, so views get no
     * failure callback and keep their previous state.
     */
    public void loadError(Throwable e) {
        if(e != null){
            e.printStackTrace();
        }
    }

    //取消掩码
    public void removeMask(String fkMobile, String fkMobileFriend, String clientToken,String sign,final RankFriendResult rankFriendResult,final int position){
        // The captured rankFriendResult and position let the callback update the exact row that
        // started the request.
        mMessageFriends.removeMask(fkMobile, fkMobileFriend, clientToken, sign,new IFindFriendResultCallback() {

            @Override
            public void onResult(IStatus status) {
                // The status is cast without a type check, unlike in getGiftList, so the callback
                // expects an MMessageFriends.
                mMessageFriendsStatus= (MMessageFriends) status;
                // Status -1 shows a failure message and 1 is success; any other value is ignored.
                switch (mMessageFriendsStatus.getStatus())
                {
                    case -1:
                        iMessageView.showMsg("失败罗");
                        break;
                    case 1:
                        // The shared MMessageMask state is updated before the button, so the cache
                        // already reflects the removed mask when the view redraws.
                        MMessageMask.getInstance.cancelMaskSuccess(rankFriendResult);
                        iMessageView.cancleMaskButton(rankFriendResult, position);
                        break;
                }
            }
        });
    }

    //房间清除好友掩码
    public void videoRemoveMask(String fkUuid,String fkUuidFriend,String clientToken,String sign,
                                final ContactManagerModel contactManagerModel){

        // This is the video-room variant: it uses the ApiManager service instead of
        // MMessageFriends and reports to the IMaskAdapterView.
        ApiManager instance = ApiManager.getApiInstance();
        instance.getGankApiService().getRemoveMask(fkUuid,fkUuidFriend,clientToken,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(removeMaskBean -> getRemoveMask(removeMaskBean,contactManagerModel),throwable -> loadError(throwable));

    }

    public void getRemoveMask(RemoveMaskBean removeMaskBean,ContactManagerModel contactManagerModel) {
        // A non-zero CODE is ignored without telling the adapter view; on success the MMessageMask
        // state is updated before the view, as in removeMask.
        if (removeMaskBean.getCODE()==0){
            MMessageMask.getInstance.cancelMaskSuccess(contactManagerModel);
            mIMaskAdapterView.cancelMaskButton(contactManagerModel);
        }

    }
    //删除好友
    public void deleteFriend(final int position,String fkMobile, final String fkMobileFriend, String clientToken,String sign){
        // position and fkMobileFriend are final so the callback can tell the view which row and
        // friend to remove.
        mMessageFriends.deleteFriend(fkMobile, fkMobileFriend, clientToken, sign, new IFindFriendResultCallback() {

            @Override
            public void onResult(IStatus status) {
                mMessageFriendsStatus= (MMessageFriends) status;
                // Status -1 shows a retry message and 1 removes the row; other values leave the
                // list unchanged.
                switch (mMessageFriendsStatus.getStatus())
                {
                    case -1:
                        iMessageView.showMsg("删除失败，请稍后再尝试哦");
                        break;
                    case 1:
                        iMessageView.removePosition(position, fkMobileFriend);
                        break;
                }
            }
        });

    }

    //拉黑好友
    public void blackFriend(String fkMobile,final String fkMobileFriend,String clientToken,String sign){
        // fkMobileFriend is captured so the success handler can tell the view which friend was
        // blocked.
        ApiManager.getApiInstance().getGankApiService().dropToBlackList(fkMobile, fkMobileFriend, clientToken, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(blackFriend -> getBFResult(blackFriend, fkMobileFriend), throwable -> loadError(throwable));
    }

    private void getBFResult(BlackFriend blackFriend,String fkMobileFriend) {
        // Only CODE 0 reaches the view; other codes are ignored without a message.
        if (blackFriend.getCODE() == 0){
            iMessageView.updateBlackSucceed(fkMobileFriend);
        }

    }

//    视频点赞
    public void queryAppreciate(String fkMobile, String clientToken, String rows, String maxId,String fkMobileReceive, String sign) {
        ApiManager instance = ApiManager.getApiInstance();
        // rows and maxId are passed as strings; the response goes unchanged to the appreciate
        // view.
        instance.getGankApiService().querySharesZansByUser(fkMobile,clientToken,rows,maxId,fkMobileReceive,sign)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mAppreciationBean -> queryAppreciateData(mAppreciationBean),throwable -> loadError(throwable));
    }

    private void queryAppreciateData(AppreciationBean appreciationBean) {
        iAppreciateView.queryAppreciate(appreciationBean);
    }


//    点赞列表

    public void querySharesLikeByUser(String fkMobileReceive, String clientToken, String rows, String maxId, String fkMobileFriend, String sign) {
        ApiManager instance = ApiManager.getApiInstance();

        // The receiver mobile comes first and fkMobileFriend fifth, matching the order of the
        // service method's arguments.
        instance.getGankApiService().querySharesLikeByUser(fkMobileReceive,clientToken,rows,maxId,fkMobileFriend,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mZanListResultBean -> querySharesLikeByUserData(mZanListResultBean),throwable -> loadError(throwable));

    }

    private void querySharesLikeByUserData(ZanListResultBean zanListResultBean) {
        // Forwards the bean unchanged; checking its result code is left to the zan-list view.
        iZanListView.querySharesLikeByUser(zanListResultBean);
    }

    //带火评论
    public void queryByPageForFlahChat(String fkUuid, String clientToken, String rows, String page, String sign) {
        ApiManager instance = ApiManager.getApiInstance();
        // Pages by page number, unlike queryCommentByUser and queryAppreciate, which page by rows
        // and maxId.
        instance.getGankApiService().queryByPageForFlahChat(fkUuid,clientToken,rows,page,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mFlashChatListBean -> queryByPageForFlahChatData(mFlashChatListBean),throwable -> loadError(throwable));

    }

    private void queryByPageForFlahChatData(FlashChatListBean flashChatListBean) {
        // Forwards the flash-chat page unchanged to its view.
        iFlashChatListView.queryByPageForFlahChat(flashChatListBean);
    }

    //粉丝列表
    public void getNoticeForWhoGzMeByPage(String fkUuid, String clientToken, String page, String rows,String sign) {

        ApiManager instance = ApiManager.getApiInstance();
        // Note that page comes before rows here, the reverse of queryByPageForFlahChat.
        instance.getGankApiService().getNoticeForWhoGzMeByPage(fkUuid,clientToken,page,rows,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mFansListBean -> getNoticeForWhoGzMeByPageData(mFansListBean),throwable -> loadError(throwable));
    }
    private void getNoticeForWhoGzMeByPageData(FansListBean fansListBean) {
      // Forwards the fans page unchanged to the fans view.
      iFansView.getNoticeForWhoGzMeByPage(fansListBean);
    }


    //消息通知的接口调用
    public void getNoticeByPageNew(String fkUuid, String clientToken, int page, int rows,String sign) {
        ApiManager instance = ApiManager.getApiInstance();
        // page and rows are ints here, while the other paged calls take strings.
        instance.getGankApiService().getNoticeByPageNew(fkUuid,clientToken,page,rows,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mNotificationNewResultBean -> getNoticeByPageNewData(mNotificationNewResultBean),throwable -> loadError(throwable));
    }

    private void getNoticeByPageNewData(NotificationNewResultBean notificationNewResultBean) {
      // Goes to the NoticeListener, which only the NoticeListener constructor sets.
      noticeListener.getNoticeData(notificationNewResultBean);
    }

}
