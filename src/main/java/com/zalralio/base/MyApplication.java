/*
 * Application object that starts the SDKs in every process and, only in the main process, wires up
 * chat, call, push and friend observers, broadcast receivers and two server requests. It is also
 * the app-wide settings store: its many get/set pairs read or commit keys in the private
 * "userInfoConfig" preferences file. Recent contacts flow through refreshData into messageBeans,
 * get names and avatars from user info, and go out to MessageChangeLisenter. Incoming calls pass
 * through answerCall. Friend-list, mask-list and version replies from MatchPresenter come back
 * through notifyDataSetChanged by type code, and activities register by name in destoryMap so they
 * can be finished together.
 */
package com.zalralio.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.jiongbull.jlog.JLog;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.contact.core.query.PinYin;
import com.netease.nim.uikit.custom.DefalutUserInfoProvider;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.nimsdk.DemoCache;
import com.nimsdk.common.util.crash.AppCrashHandler;
import com.nimsdk.common.util.sys.SystemUtil;
import com.nimsdk.config.ExtraOptions;
import com.nimsdk.config.preference.Preferences;
import com.nimsdk.config.preference.UserPreferences;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.zalralio.Constant;
import com.zalralio.R;
import com.zalralio.aa.common.beans.AContentUtils;
import com.zalralio.aa.common.beans.GetHelpQstate;
import com.zalralio.alitepal.LitePalApplication;
import com.zalralio.alitepal.crud.DataSupport;
import com.zalralio.alitepal.tablemanager.Connector;
import com.zalralio.amessage.activity.FaceDialogActivity;
import com.zalralio.amessage.activity.MessageActivity;
import com.zalralio.amessage.attachment.AppointmentAttachment;
import com.zalralio.amessage.bean.MessageBean;
import com.zalralio.amessage.event.DemoOnlineStateContentProvider;
import com.zalralio.amessage.session.SessionHelper;
import com.zalralio.amessage.session.extension.CustomAttachParser;
import com.zalralio.amessage.utils.database.ContactsManagerDBController;
import com.zalralio.api.ApiManager;
import com.zalralio.avchat.AVChatProfile;
import com.zalralio.avchat.activity.AVChatActivity;
import com.zalralio.avchat.asCustomAttachment.file.SendGifAttachParser;
import com.zalralio.avchat.asCustomAttachment.file.SendGifAttachment;
import com.zalralio.avchat.asCustomAttachment.guess.MsgViewHolderSendGif;
import com.zalralio.avchat.asCustomAttachment.guess.SendGiftAttachment;
import com.zalralio.avchat.bean.MaskBean;
import com.zalralio.avchat.bean.MaskClassificationBean;
import com.zalralio.avchat.bean.MaskListNotificationBean;
import com.zalralio.avchat.bean.OtherInfoBean;
import com.zalralio.avchat.bean.UserInfoBean;
import com.zalralio.avchat.enums.Type;
import com.zalralio.avchat.receiver.PhoneCallStateObserver;
import com.zalralio.keeplive.LiveService;
import com.zalralio.matching.bean.AppVersionBean;
import com.zalralio.matching.bean.MyFriendListResult;
import com.zalralio.matching.contract.MatchContract;
import com.zalralio.matching.presenter.MatchPresenter;
import com.zalralio.personal.activity.MoreOperationActivity;
import com.zalralio.utils.FileUtils;
import com.zalralio.utils.HelpUtils;
import com.zalralio.utils.SignUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements MatchContract.View so that the MatchPresenter built in onCreate can hand its replies
 * back to this object through notifyDataSetChanged; other components reach the single process-wide
 * instance through getInstance.
 */
public class MyApplication extends LitePalApplication implements MatchContract.View {
    /**
     * Assigned to this at the start of onCreate and null before that, so getInstance returns null
     * and getProxy fails if either is called earlier.
     */
    public static MyApplication app;
    /** Signature permission: only apps signed with this app's key may send to its own receivers. */
    public static final String BROADCAST_PERMISSION = "com.zalralio.permission.BROADCAST";
    /**
     * Filled from the display metrics at the very end of onCreate in every process; both stay 0
     * until then.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static boolean canScroll=true;

    /** 是否显示推荐好友 */
    public boolean isShowRecommendFriend = true;

    private static final String TAG =MyApplication.class.getSimpleName();

    /**
     * Keyed by the name passed to addDestoryActivity, so a second registration under the same name
     * replaces the first. Values are weak so finished activities can be collected. This class
     * never removes entries, so every lookup has to check that the reference and its referent are
     * both non-null, as each finish helper below does.
     */
    private static Map<String, WeakReference<Activity>> destoryMap = new HashMap<>();

    /**
     * setPushNotificationListener fills both this strong field and the weak reference below it.
     * refreshData, the system-message observer and toNotify all call through this strong field, so
     * the listener stays reachable until it is replaced.
     */
    PushNotificationListener pushNotificationListener;
    WeakReference<PushNotificationListener> mPushNotificationListener;

    /**
     * Set together with its weak reference by setPersonalPushNotificationListener; toNotify calls
     * it for both the personal and the official push keys.
     */
    PersonalPushNotificationListener personalPushNotificationListener;
    WeakReference<PersonalPushNotificationListener> mPersonalPushNotificationListener;

    /**
     * Set together with its weak reference by setOfficalPushNotificationListener; toNotify calls
     * it only for the official push key.
     */
    OfficalPushNotificationListener officalPushNotificationListener;
    WeakReference<OfficalPushNotificationListener> mOfficalPushNotificationListener;

    /**
     * setUnReadMsgListener always leaves this field null and keeps the listener only in the weak
     * reference below. Readers therefore go through mListenerWeakReference.get(), and the listener
     * stops receiving calls once its owner is garbage collected.
     */
    UnReadMsgListener unReadMsgListener;
    WeakReference<UnReadMsgListener> mListenerWeakReference;

    /**
     * Told about added, updated and deleted friends by friendChangedNotifyObserver before the chat
     * list is rebuilt.
     */
    FriendRelationshipChange friendRelationshipChange;

    /**
     * Holds the update prompt built in the version reply (type 18) so that onClickListener can
     * dismiss it when either button is pressed.
     */
    private Dialog dialog;
    private Dialog msgDialog;
    /**
     * Set while the update prompt is built. The yes-button handler reads it to decide whether to
     * finish every registered activity after it starts DownLoadService.
     */
    private boolean isForcedUpdating = false;
    /**
     * Becomes true in registerAppUpdateInfo only after the version query has been sent without an
     * exception; callers can also set it directly.
     */
    private boolean hasCheckAppVersion = false;

    /**
     * Receives the rebuilt chat list and the unread total at the end of each refreshData pass.
     */
    public MessageChangeLisenter messageChangeLisenter;

    /**
     * Created in onCreate before requestMaskData and registerAppUpdateInfo use it, and before any
     * incoming call can reach answerCall.
     */
    private MatchPresenter matchPresenter;
    public AContentUtils mAContentUtils;
    /**
     * Created lazily by getProxy on first use and then reused for the life of the process.
     */
    private HttpProxyCacheServer proxy;

    /**
     * 通话、视频、举报等广播接收器
     */
    public MyReceiver mReceiver;
    /**
     * Told about each incoming call that answerCall accepts: receivedCall for matching calls,
     * receivedExternalCall for all others.
     */
    MatchingCallListener matchingCallListener;
    /**
     * Recreated for each successful friend-list reply (type 11) and closed once all the friends in
     * that reply have been written.
     */
    private ContactsManagerDBController mContactsManagerDBController;
    /**
     * Prefix removed from a stored mask file URL to get the local file name that is deleted when
     * that mask's version changes; ossTestUrl is tried only when this prefix is not in the URL.
     * replaceAll reads the prefix as a regular expression, so any regex characters in it take part
     * in the match.
     */
    private String ossMaskUrl = "http://bucket-one.example/";
    private String ossTestUrl = "http://bucket-two.example/";

    /**
     * Used for the existence checks and deletions in the "ych" folder during the mask-list reply.
     */
    private FileUtils fileUtils = new FileUtils();
    /**
     * accounts and messageBeans are rebuilt as parallel lists by refreshData. Position i of
     * accounts is the contact ID of messageBeans position i, and the user-info callback relies on
     * this when it matches names and avatars back by index.
     */
    private List<String> accounts = new ArrayList<>();
    private List<MessageBean> messageBeans = new ArrayList<>();

    /**
     * Returns the unread total from the last refreshData pass, counting only the contacts that
     * pass its filters; it is 0 before the first pass.
     */
    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    /**
     * Reset to 0 at the start of each refreshData pass and then summed over the listed contacts.
     */
    private int unReadMessageCount =0;
    public boolean isHasCheckAppVersion() {
        return hasCheckAppVersion;
    }

    public void setHasCheckAppVersion(boolean hasCheckAppVersion) {
        this.hasCheckAppVersion = hasCheckAppVersion;
    }

    /**
     * Returns the live list, not a copy. refreshData clears and refills it in place, so a caller
     * that holds on to it sees each rebuild.
     */
    public List<MessageBean> getMessageBeans() {
        return messageBeans;
    }

    /**
     * Registers an activity under a name for the finish helpers and for isAppInFront. Reusing a
     * name replaces the earlier entry, so only the latest activity under that name can be finished
     * through it.
     */
    public void addDestoryActivity(String activityName, Activity activity) {
        Log.e(TAG, "activityName="+activityName);
        destoryMap.put(activityName, new WeakReference<>(activity));
    }

    /**
     * Finishes each registered activity that is still alive. The kick-out observer and the
     * forced-update button call it. The map keeps its entries afterwards, and the null checks skip
     * activities that were already collected.
     */
    public void destoryActivity() {
        Set<String> keySet = destoryMap.keySet();
        for (String key : keySet) {
            Log.e(TAG, "key=" + key + "  finish");
            if (destoryMap.get(key) != null && destoryMap.get(key).get() != null) {
                destoryMap.get(key).get().finish();
            }
        }
    }

    /**
     * Finishes every registered activity except the one filed under activityName. It behaves like
     * destoryOthersActivity apart from logging. A null or unknown name matches no key, so every
     * registered activity is finished.
     */
    public void destoryExceptActivityName(String activityName) {
        Set<String> keySet = destoryMap.keySet();
        for (String key : keySet) {
            if (!key.equals(activityName)) {
                Log.e(TAG, "key=" + key + "  finish");
                if (destoryMap != null && destoryMap.get(key) != null && destoryMap.get(key).get() != null) {
                    destoryMap.get(key).get().finish();
                }
            }
        }
    }
    /**
     * Asks HelpUtils.isForeground about each registered name and stops at the first one it reports
     * as foreground. With no activities registered the answer is false; what counts as foreground
     * is decided entirely by HelpUtils.
     */
    public boolean isAppInFront() {
        Set<String> keySet = destoryMap.keySet();
        boolean isInFront = false;
        for (String key : keySet) {
            if(HelpUtils.isForeground(MyApplication.this, key)){
                isInFront = true;
                break;
            }
        }
        return isInFront;
    }
    /**
     * Same effect as destoryExceptActivityName: every registered activity whose key differs from
     * activityName is finished, and every key is logged on the way.
     */
    public void destoryOthersActivity(String activityName) {
        Set<String> keySet = destoryMap.keySet();
        for (String key : keySet) {
            Log.e(TAG,"key="+key);
            if (!key.equals(activityName)) {
                Log.e(TAG, key + " finish");
                if (destoryMap.get(key) != null && destoryMap.get(key).get() != null) {
                    destoryMap.get(key).get().finish();
                }
            }
        }

    }

    /**
     * Finishes only the named activity; an unknown name, or an activity that has already been
     * collected, is silently ignored.
     */
    public void destoryActivity(String activityName) {
        if (destoryMap.get(activityName) != null && destoryMap.get(activityName).get() != null) {
            destoryMap.get(activityName).get().finish();
        }
    }


    public boolean isHasStartProgressSave() {
        return hasStartProgressSave;
    }

    public void setHasStartProgressSave(boolean hasStartProgressSave) {
        this.hasStartProgressSave = hasStartProgressSave;
    }

    boolean hasStartProgressSave = false;

    /**
     * MultiDex.install has to run here, before onCreate, so that classes stored in secondary dex
     * files can be loaded while the application starts up.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public static MyApplication getInstance() {
        return app;
    }
    /**
     * Runs once in every process of the app. SDK setup that all processes share runs first. The
     * inMainProcess block registers observers and receivers and sends the mask and version
     * requests once, in the process whose name equals the package name. The screen size is read in
     * every process.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that any code started further down that calls getInstance already gets
        // this object.
        app=this;
        // The presenter has to exist before requestMaskData and registerAppUpdateInfo below send
        // their requests, because both go through it.
        matchPresenter = new MatchPresenter(this);
        mAContentUtils = new AContentUtils();
        ApiManager.setContext(this);
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
        //网络加载图片
        Fresco.initialize(this);
        WbSdk.install(this,new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.app-invite.example/invite/", "email,direct_messages_read,direct_messages_write,"
                + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                + "follow_app_official_microblog," + "invitation_write"));
        // The channel is the installer package name reported for the package "com.zalralio";
        // getInstallerPackageName gives null when no installer is recorded for it.
        GrowingIO.startWithConfiguration(this, new Configuration().useID().trackAllFragments().setChannel(getPackageManager().getInstallerPackageName("com.zalralio")));
        //-------------------------网易云信即时通讯初始化-----------------------------------
        DemoCache.setContext(this);
        // getLoginInfo passes null when no saved account and token pair exists, so the client is
        // initialised without stored credentials in that case.
        NIMClient.init(this, getLoginInfo(), getOptions());
        // crash handler
        ExtraOptions.provide();
        AppCrashHandler.getInstance(this);
        //--------------------------极光推送初始化-------------------------------
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        //------------------------------------------------------------------
        String  processName=getProcessName(this, android.os.Process.myPid());
        Log.e(TAG, "MyApplication初始化:" + processName);
        // Everything inside this block runs only in the main process. Secondary processes skip the
        // UIKit setup, the receivers, the observers and the network requests.
        if (inMainProcess()) {
            // 初始化UIKit模块
            PinYin.init(this);
            PinYin.validate();
            initUIKit();
            //关闭状态栏通知
            NIMClient.toggleNotification(false);
            // 音视频注册1v1通话来电广播
            registerAVChatIncomingCallObserver(true);
            // 注册白板会话和实时语音被叫事件
            JLog.init(this).setDebug(false);
            enableRTS();
            // -------------- 网易云信方法初始化 ---------------
            NIMClient.init(this, getLoginInfo(), getOptions());
            // 注册语言变化监听
            registerLocaleReceiver(true);
            // Every registration in this block passes true or has no flag; nothing in this class
            // unregisters them later, so they stay active for the life of the main process.
            registerSystemMessageObservers(true);
            registerKickStateByOther();
            registerFriendServiceObserver();
            registerObservers(true);
            registerAppUpdateInfo();
            registerAVChatCallListener();
            // Registers the same mReceiver a second time with a different filter, so its onReceive
            // handles com.callavchat, com.sendvideo and com.reportoperation.
            registerReportOperation();
            registerChatMessage();
            registerKeepProgressService();
            //更新数据库模型
            Connector.getDatabase();
            requestMaskData();
        }
        // Runs in every process, so screenWidth and screenHeight are also set outside the main
        // process.
        DisplayMetrics mDisplayMetrics = getApplicationContext().getResources()
                .getDisplayMetrics();
        screenWidth= mDisplayMetrics.widthPixels;
        screenHeight= mDisplayMetrics.heightPixels;

    }
    /**
     * Builds the chat list once from the current recent contacts, then subscribes messageObserver
     * so that every later change re-queries the full list and rebuilds it again.
     */
    public void registerChatMessage(){
        //设置会话列表
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable e) {
                // recents参数即为最近联系人列表（最近会话列表）
                refreshData(false,recents);
            }
        });
        // This subscription is never cancelled in this class, so it lasts as long as the process.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(messageObserver, true);
    }

    /**
     * Keeps the last contact list that was received. friendChangedNotifyObserver reuses it to
     * rebuild without a new query; while it is still null, refreshData does nothing.
     */
    List<RecentContact> recents;
    /**
     * Rebuilds messageBeans and accounts from the first 30 recent contacts, keeping only
     * one-to-one sessions with friends other than two fixed IDs, and sums their unread counts.
     * When anything is unread and reminders are on, it raises the unread flag. It then reports to
     * messageChangeLisenter straight away if no contact qualified, or first fetches user info for
     * titles and avatars. A null list leaves everything unchanged.
     */
    private void refreshData(boolean refresh,List<RecentContact> recentContacts){
        recents = recentContacts;
        if (recents !=null){
            Log.e(TAG, "recents size="+recents.size());
            messageBeans.clear();
            accounts.clear();
            List<RecentContact> contacts;
            // Only the first 30 entries are looked at: with 45 contacts, positions 0 to 29 are
            // used. subList returns a view backed by recents, not a copy.
            if (recents.size() > 30) {
                contacts = recents.subList(0, 30);
            } else {
                contacts = recents;
            }
            Log.e(TAG, "111111111111111"  );
            // Reset before the loop so the total covers this pass only. A skipped contact adds
            // nothing; for example, a team session with 5 unread messages does not count.
            unReadMessageCount =0 ;
            for (RecentContact message : contacts) {
                Log.e(TAG, "22222222222222222");
                // Only P2P sessions are listed; team and other session types are skipped before
                // any of their data is read.
                if(message.getSessionType() != SessionTypeEnum.P2P){
                    Log.e(TAG, "3333333333333333333");
                    continue;
                }
                // These two contact IDs are always left out, whatever their unread count.
                if(message.getContactId().equals("10000000000") || message.getContactId().equals("10000000001")){
                    Log.e(TAG, "4444444444444444444");
                    continue;
                }
                // Uses the locally known friend list, so a contact who is not, or is no longer, a
                // friend is left out; this is why a friend change triggers a rebuild.
                if(!NIMClient.getService(FriendService.class).isMyFriend(message.getContactId())){
                    Log.e(TAG, "5555555555555555555");
                    continue;
                }
                // Added only after every filter has passed. For example, three listed friends with
                // 2, 0 and 4 unread messages give a total of 6.
                unReadMessageCount += message.getUnreadCount();
                MessageBean messageBean = new MessageBean();
                // For an appointment attachment, its fields are copied onto the bean and the bean
                // is tagged with type 256; this loop does not set a type for any other bean.
                if(message.getMsgType() == MsgTypeEnum.custom &&  message.getAttachment() instanceof AppointmentAttachment){
                    Log.e(TAG, "Data: "+ message.getAttachment().toJson(true));
                    String fkMobile = ((AppointmentAttachment) message.getAttachment()).getFkMobile();
                    String question = ((AppointmentAttachment) message.getAttachment()).getQuestion();
                    String contentID = ((AppointmentAttachment) message.getAttachment()).getContentID();
                    String createTime = ((AppointmentAttachment) message.getAttachment()).getCreatetime();
                    String rewardCoin = ((AppointmentAttachment) message.getAttachment()).getRewardCoin();
                    Log.e(TAG, "fkMobile: "+ fkMobile + ",question="+question+",contentID="+contentID);
                    messageBean.setType(256);
                    messageBean.setFkMobile(fkMobile);
                    messageBean.setQuestion(question);
                    messageBean.setContentID(contentID);
                    messageBean.setCreateTime(createTime);
                    messageBean.setRewardCoin(rewardCoin);
                }
                // A gift attachment shows the fixed text "[礼物]". Every other message, including an
                // appointment attachment, keeps the contact's own content text.
                if(message.getMsgType() == MsgTypeEnum.custom &&  message.getAttachment() instanceof SendGifAttachment){
                    Log.e(TAG, "礼物消息");
                    messageBean.setMessageContent("[礼物]");
                }else {
                    messageBean.setMessageContent(message.getContent());
                }

                Log.e(TAG, "getFromAccount(): "+ message.getContactId());
                messageBean.setMessageAccount(message.getContactId());
                // The contact ID is used as a placeholder title until the user-info reply supplies
                // a nickname.
                messageBean.setMessageTitle(message.getContactId());
                messageBean.setUnReadMessageCount(message.getUnreadCount());
                messageBean.setMessageTime(HelpUtils.stampToDate(message.getTime()+""));

                messageBeans.add(messageBean);
                accounts.add(messageBean.getMessageAccount());
            }
            // This code only ever sets the flag to true. A pass with zero unread messages leaves
            // an earlier true in place, because this class never writes false to hasUnReadMsg.
            if(getMessageRemind() && unReadMessageCount >0){
                UnReadMsgListener unReadMsgListener = mListenerWeakReference != null ? mListenerWeakReference.get() : null;
                if(unReadMsgListener!=null){
                    unReadMsgListener.hasUnReadChange(true);
                }
                setHasUnReadMsg(true);
            }
            Log.e(TAG, "获取账号  accounts:"+accounts.toString());
            // With no qualifying contacts, the empty list is reported at once and no user-info
            // request is made; pushNotificationListener is not called on this path.
            if (accounts.size() == 0) {
                Log.e(TAG, "适配器刷新1" );
                if(messageChangeLisenter!=null){
                    messageChangeLisenter.messageChange(messageBeans, unReadMessageCount);
                }
            }else {
                // Success, failure and exception all end by reporting the list to
                // messageChangeLisenter and calling pushNotificationListener, so listeners always
                // hear back even when no names could be loaded.
                NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> nimUserInfos) {
                        Log.e(TAG, "获取网易用户信息方法回调");
                        // Names and avatars are matched by position, in the order of the requested
                        // accounts, and only when the reply has exactly one entry per bean. For
                        // example, 4 beans and 3 replies change nothing, and every title stays the
                        // contact ID.
                        if (nimUserInfos != null && nimUserInfos.size()==messageBeans.size()) {
                            for (int x = 0; x < nimUserInfos.size(); x++) {
                                Log.e(TAG, "获取网易用户信息,昵称:" + nimUserInfos.get(x).getName() + ",头像:" + nimUserInfos.get(x).getAvatar());
                                String nickName = nimUserInfos.get(x).getName();
                                String headUrl = nimUserInfos.get(x).getAvatar();
                                // An empty nickname falls back to the account ID, which is the
                                // same value the bean already had as its title.
                                if (TextUtils.isEmpty(nickName)) {
                                    messageBeans.get(x).setMessageTitle(accounts.get(x));
                                } else {
                                    messageBeans.get(x).setMessageTitle(nimUserInfos.get(x).getName());
                                }
                                // With no avatar in the reply, the icon URL is set to the account
                                // ID string instead of being left empty.
                                if (TextUtils.isEmpty(headUrl)) {
                                    messageBeans.get(x).setIconUrl(accounts.get(x));
                                } else {
                                    messageBeans.get(x).setIconUrl(nimUserInfos.get(x).getAvatar());
                                }
                            }
                        }
                        if(messageChangeLisenter!=null){
                            messageChangeLisenter.messageChange(messageBeans, unReadMessageCount);
                        }
                        if (pushNotificationListener!=null) {
                            pushNotificationListener.toPushNotify();
                        }

                    }

                    @Override
                    public void onFailed(int i) {
                        if(messageChangeLisenter!=null){
                            messageChangeLisenter.messageChange(messageBeans, unReadMessageCount);
                        }
                        if (pushNotificationListener!=null) {
                            pushNotificationListener.toPushNotify();
                        }
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        if(messageChangeLisenter!=null){
                            messageChangeLisenter.messageChange(messageBeans, unReadMessageCount);
                        }
                        if (pushNotificationListener!=null) {
                            pushNotificationListener.toPushNotify();
                        }
                    }
                });
            }
        }

    }
    public void setMessageChangeLisenter(MessageChangeLisenter messageChangeLisenter) {
        this.messageChangeLisenter = messageChangeLisenter;
    }

    //请求面具包
    public void requestMaskData(){
        // Sends the mask-list request only when the user UUID, the client token and nakupenda are
        // all saved; if any of them is empty, nothing is sent. The reply comes back as type 14 in
        // notifyDataSetChanged.
        String fkUuid = getUserUUID();
        String clientToken = getClientToken();
        String nakupenda = getNakupenda();
        Log.e(TAG,"--------------请求面具-------------- fkUuid:"+fkUuid);
        // Each getter returns "" for a missing key, so an empty string here means the value was
        // never saved or was cleared by a kick-out.
        if (!fkUuid.equals("") && !clientToken.equals("") && !nakupenda.equals("")) {
            Log.e(TAG, "请求面具666666");
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
            linkedHashMap.put("fkUuid", fkUuid);
            linkedHashMap.put("clientToken", clientToken);
            // The LinkedHashMap keeps fkUuid ahead of clientToken, in insertion order, whenever
            // SignUtils iterates it to build the sign with nakupenda.
            String sign = SignUtils.getSign(nakupenda, linkedHashMap);
            matchPresenter.getMaskListWithMaskType(fkUuid, clientToken, sign);
        }
    }
    /**
     * 注册接听拨打通话广播
     */
    private void registerAVChatCallListener() {
        // mReceiver is created lazily. registerReportOperation makes the same check, so whichever
        // of the two runs first creates the receiver, and both register that one instance.
        if (mReceiver == null) {
            mReceiver = new MyReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.callavchat");
        filter.addAction("com.sendvideo");
        // Passing BROADCAST_PERMISSION means Android only delivers these actions from senders that
        // hold that permission.
        registerReceiver(mReceiver, filter, BROADCAST_PERMISSION, null);
    }


    /**
     * Adds com.reportoperation to the same receiver with its own filter and the same permission,
     * so report requests are handled by MyReceiver as well.
     */
    private void registerReportOperation(){
        if (mReceiver == null) {
            mReceiver = new MyReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.reportoperation");
        registerReceiver(mReceiver, filter, BROADCAST_PERMISSION, null);
    }

    /**
     * 请求获取版本信息
     *
     */
    private void registerAppUpdateInfo() {
        // Asks the server for update info, sending the installed versionName and the platform
        // "android". Unlike requestMaskData it also runs when logged out: fkUuid and clientToken
        // may be empty, and an empty nakupenda is replaced by Constant.NAKUPANDA. Any exception is
        // logged and hasCheckAppVersion stays false. The reply arrives as type 18.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            String  versionNo = pi.versionName;
            String  fkUuid= getUserUUID();
            String  mobilePlatform="android";
            String  clientToken=getClientToken();
            // Falls back to the constant only when no nakupenda is saved; once one is stored, it
            // is used for signing instead.
            String nakupenda = getNakupenda().equals("") ? Constant.NAKUPANDA : getNakupenda();
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
            linkedHashMap.put("fkUuid", fkUuid);
            linkedHashMap.put("versionNo", versionNo);
            linkedHashMap.put("mobilePlatform",mobilePlatform);
            linkedHashMap.put("clientToken", clientToken);
            String sign = SignUtils.getSign(nakupenda, linkedHashMap);
            matchPresenter.queryUpdatingData(fkUuid, versionNo,mobilePlatform,clientToken, sign);
            // Reached only when the request was handed to the presenter without throwing; it says
            // nothing about whether the reply has arrived.
            hasCheckAppVersion = true;
        } catch (Exception e) {
            Log.e(TAG, "Exception" + e);
        }
    }


    /**
     * 根据Pid获取当前进程的名字，一般就是当前app的包名
     *
     * @param pid 进程的id
     * @return 返回进程的名字
     */
    public static String getProcessName(Context cxt, int pid) {
        // Walks the running app processes for the given pid and returns that process's name. It
        // returns null when the system gives no list or no entry matches. onCreate only logs this
        // value; inMainProcess uses SystemUtil instead.
        ActivityManager am = (ActivityManager) cxt.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }


    /**
     * Makes sure LiveService.toLiveService is called at most once while this process lives; the
     * flag starts over as false when the process restarts.
     */
    private boolean hasRegisterKeepProgress = false;
    /***
     * 注册开屏锁屏保活界面
     */
    private void registerKeepProgressService() {
        if (!hasRegisterKeepProgress) {
            Log.e(TAG, "注册开屏锁屏");
            LiveService.toLiveService(this);
            hasRegisterKeepProgress = true;
        }

    }
    //网易云信注册
    private Observer<List<NimUserInfo>> userInfoUpdateObserver = new Observer<List<NimUserInfo>>() {
        @Override
        public void onEvent(List<NimUserInfo> users) {

            if (users != null) {
                if(users.isEmpty()){
                }
            }

        }
    };
    /**
     * Only logs the system-message unread count; the unread state shown elsewhere comes from
     * refreshData and toNotify.
     */
    private Observer<Integer> sysMsgUnreadCountChangedObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer unreadCount) {
            Log.e(TAG, "----->消息未读数量: " + unreadCount);
        }
    };

    // 收到好友验证请求时记录并通知
    Observer<SystemMessage> systemMessageObserver = new Observer<SystemMessage>() {
        // Reacts only to AddFriend system messages whose event is a received verification request;
        // every other type or event is ignored. The stored flag stays true until some caller calls
        // setHasAddFriendRequest(false).
        @Override
        public void onEvent(SystemMessage systemMessage) {
            if (systemMessage.getType() == SystemMessageType.AddFriend) {
                AddFriendNotify attachData = (AddFriendNotify) systemMessage.getAttachObject();
                // A missing attachment object, or any other AddFriend event, does nothing at all.
                if (attachData != null && attachData.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
                    Log.e(TAG, "好友请求: ");
                    setHasAddFriendRequest(true);
                    if (pushNotificationListener != null) {
                        pushNotificationListener.toPushNotify();
                    }
                }
            }
        }
    };

    /**
     * The field always holds the same observer object, so calling this with false would remove
     * exactly the observer that true added.
     */
    public void registerObservers(boolean register) {
        // 用户信息变更
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoUpdateObserver, register);

    }

    /**
     * Registers or removes both system-message observers together, keyed by the same flag.
     */
    private void registerSystemMessageObservers(boolean register) {
        NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(sysMsgUnreadCountChangedObserver, register);
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(systemMessageObserver, register);
    }

    /**
     * Only logged by the kick-out observer. registerKickStateByOther sets it to true just before
     * subscribing and to false just after.
     */
    private boolean isFirstLoad=true;
    public void setIsFirstLoad(boolean isFirstLoad){
        this.isFirstLoad=isFirstLoad;
    }
    /**
     * Subscribes to online-status changes. On KICKOUT while a client token is still saved, it
     * clears the saved identity keys, logs out of the IM service, broadcasts
     * com.zalralio.seektoposone, shows a toast and finishes every registered activity. Because the
     * first kick-out clears the token, repeated KICKOUT events do this work only once.
     */
    private void registerKickStateByOther(){
        isFirstLoad=true;
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new com.netease.nimlib.sdk.Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode status) {
                Log.e(TAG, "在线状态:" + status+",isFirstLoad="+isFirstLoad);
                if (status == StatusCode.KICKOUT) {
                    // An empty token means the user is already logged out, so the event is ignored
                    // entirely.
                    if (!getClientToken().equals("")){
                        // Only these identity keys are reset. Counters, notification flags, mask
                        // selections and the other settings are kept, and setMobile and
                        // setUserMobile below both clear the same "mobile" key.
                        setUserUUID("");
                        setMobile("");
                        setClientToken("");
                        setNeteaseToken("");
                        setUserMobile("");
                        setArea("");
                        setHeadImgUrlBig("");
                        setHeadImgUrlSmall("");
                        setUserName("");
                        setQrCode("");
                        setInvitationCode("");
                        setSex("");
                        setNakupenda("");

                        // Logging out happens after the local credentials are cleared, so the
                        // later request methods see empty values and send nothing.
                        NIMClient.getService(AuthService.class).logout();
                        Intent intent = new Intent();
                        intent.setAction("com.zalralio.seektoposone");
                        sendBroadcast(intent);
                        Toast toast = Toast.makeText(LitePalApplication.getContext(), "您的账号在别处登录", Toast.LENGTH_SHORT);
                        toast.show();
                        destoryActivity();
                    }
                }
            }
        }, true);
        isFirstLoad=false;
    }
    /**
     * Returns credentials only when both the account and the token are non-empty. DemoCache caches
     * the lower-cased account, while LoginInfo gets the account exactly as stored.
     */
    private LoginInfo getLoginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            DemoCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }
    /**
     * 配置 SDK 的非登录状态配置（与 UI 无关）
     */
    private SDKOptions getOptions() {
        // Settings for the SDK that do not depend on the UI. Data is stored under the external
        // storage root in the folder <package name>/nim, and attachments are preloaded.
        SDKOptions options = new SDKOptions();

        String sdkPath = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/nim";
        options.sdkStorageRootPath = sdkPath;
        options.databaseEncryptKey = "NETEASE";
        options.preloadAttach = true;
        // Thumbnails are sized to the largest image edge that MsgViewHolderThumbBase reports.
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();
        options.userInfoProvider = new DefalutUserInfoProvider(this);
        options.messageNotifierCustomization = messageNotifierCustomization;
        options.sessionReadAck = true;
        return options;
    }

    /**
     * Merges the app defaults with the user's stored status-bar settings. A stored config keeps
     * its own values but takes the entrance activity and the folding setting from the defaults;
     * when nothing is stored, the defaults are used as they are. The result is set on the options
     * passed in.
     */
    private void initStatusBarNotificationConfig(SDKOptions options) {
        // load 应用的状态栏配置
        StatusBarNotificationConfig config = loadStatusBarNotificationConfig();

        // load 用户的状态栏配置
        StatusBarNotificationConfig userConfig = UserPreferences.getStatusConfig();
        if (userConfig == null) {
            userConfig = config;
        } else {
            userConfig.notificationEntrance = config.notificationEntrance;//加载通知栏响应事件
            userConfig.notificationFolded = config.notificationFolded;
        }
        // 持久化用户的状态栏配置
        UserPreferences.setStatusConfig(config);

        // 如果需要自定义通知栏提醒，加入这行代码。
        options.statusBarNotificationConfig = userConfig;
    }

    // load 应用的状态栏配置
    private StatusBarNotificationConfig loadStatusBarNotificationConfig() {
        // Builds the default notification settings: a tap opens MessageActivity, and the LED
        // blinks green, 1000 ms on and 1500 ms off. The same object is cached in DemoCache and
        // returned, so later changes to it show up in both places.
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = MessageActivity.class; // 点击通知栏跳转到该Activity
        config.notificationSmallIconId = R.mipmap.icon;
        config.notificationSound = "android.resource://com.netease.nim.demo/raw/msg";
        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        // save cache，留做切换账号备用
        DemoCache.setNotificationConfig(config);
        return config;
    }

    /**
     * Android calls onTerminate only in emulated process environments; on real devices the process
     * is killed without this callback, so nothing that has to run on exit belongs here.
     */
    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        Log.e(TAG, "程序终止!");
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        // 低内存的时候执行
        super.onLowMemory();
    }
    /**
     * True only in the process whose name, as reported by SystemUtil, is exactly the package name;
     * a process named like <package>:service gets false.
     */
    public boolean inMainProcess() {
        String packageName = getPackageName();
        String processName = SystemUtil.getProcessName(this);
        Log.e(TAG, "packageName=" + packageName + ",processName=" + processName);
        Log.e(TAG, "result=" + packageName.equals(processName));
        return packageName.equals(processName);
    }
    /**
     * The filter returns false for every message, so no message is dropped.
     */
    private void registerIMMessageFilter() {
        //IMMessageFilter: 消息过滤器
        NIMClient.getService(MsgService.class).registerIMMessageFilter(new IMMessageFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                //返回true表示app不回调此消息给用户，同时SDK不更新数据库，不更新会话列表
                return false;
            }
        });
    }

    /**
     * 监听有来电的广播
     */
    private void registerAVChatIncomingCallObserver(boolean register) {
        // Parses each incoming call's extra JSON into a UserInfoBean. A help-request call is
        // answered only when the help-state query returns CODE 0 and QState 0; any other result
        // leaves the call unhandled, and a network error sends control command 9 for that chat.
        // Every other call type goes straight to answerCall.
        AVChatManager.getInstance().observeIncomingCall(new Observer<AVChatData>() {
            @Override
            public void onEvent(final AVChatData data) {
                String extra = data.getExtra();
                Gson gson = new Gson();
                final UserInfoBean userInfoBean = gson.fromJson(extra, UserInfoBean.class);
                // The type is compared with the numeric value of the enum constant, so the caller
                // must put that same number into the extra JSON.
                if (userInfoBean.getType() ==Type.YCHCallMediaTypeVideoAskForHelp.value()) {  //求助
                    LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                    linkedHashMap.put("fkMobile", getUserMobile());
                    linkedHashMap.put("helpId", userInfoBean.getContentId());
                    linkedHashMap.put("clientToken", getClientToken());
                    // The sign covers fkMobile, helpId and clientToken in this insertion order,
                    // with the saved nakupenda.
                    String sign = SignUtils.getSign(getNakupenda(), linkedHashMap);
                    ApiManager apiInstance = ApiManager.getApiInstance();
                    // The query runs on the IO scheduler and its result is handled on the main
                    // thread, which lets answerCall start activities from the callback.
                    apiInstance.getGankApiService().getHelpQstate(getUserMobile(), userInfoBean.getContentId(),
                            getClientToken(), sign)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<GetHelpQstate>() {
                                @Override
                                public void call(GetHelpQstate getHelpQstate) {
                                    if (getHelpQstate.getCODE() ==0) {
                                        // 问题尚未被选中时才接听
                                        if (getHelpQstate.getDATA().getHelp().getQState() ==0) {
                                            answerCall(data, userInfoBean);
                                        }
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    //拒绝通话
                                    AVChatManager.getInstance().sendControlCommand(data.getChatId(), (byte) 9, null);
                                }
                            });
                }else {
                    answerCall(data, userInfoBean);
                }
            }
        }, register);
    }
    /**
     * Sends control command 9 instead of answering when the phone is not idle, when AVChatProfile
     * already marks a call in progress, or when the manager has a non-zero current chat ID.
     * Otherwise a type-1 call without forceMeet 1 goes only to receivedCall. Every other call
     * notifies receivedExternalCall and then either opens AVChatActivity at once or, with friend
     * calls enabled, first fetches the friend list and leaves the launch to the type-11 reply.
     */
    private void answerCall(AVChatData data, UserInfoBean userInfoBean){
        if (PhoneCallStateObserver.getInstance().getPhoneCallState() != PhoneCallStateObserver.PhoneCallStateEnum.IDLE
                || AVChatProfile.getInstance().isAVChatting() || AVChatManager.getInstance().getCurrentChatId() != 0) {
            //拒绝通话
            AVChatManager.getInstance().sendControlCommand(data.getChatId(), (byte) 9, null);
        }else {
            // For example, type 1 with forceMeet 0 takes this branch, while type 1 with forceMeet
            // 1, or type 0, takes the external branch.
            if (userInfoBean.getType() == 1 && userInfoBean.getForceMeet() != 1) {//这个是遇见拨打过来的视频
                Log.e(TAG, "遇见拨打过来的视频");
                if (matchingCallListener != null) {
                    matchingCallListener.receivedCall(data);
                }
            } else {//这个是外部拨打过来的视频
                if (matchingCallListener != null) {
                    matchingCallListener.receivedExternalCall(data);
                }

                // getFriendCanCallState defaults to false, so until it is turned on, external
                // calls open the call screen straight away.
                boolean state = getFriendCanCallState();
                Log.e(TAG, "state=" + state);
                if (state) {
                    // 如果好友通话状态是开启的，先拉取好友列表
                    LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
                    linkedHashMap.put("fkMobile", getUserMobile());
                    linkedHashMap.put("clientToken", getClientToken());
                    String sign = SignUtils.getSign(getNakupenda(), linkedHashMap);
                    // These two fields hold a single pending call for the friend-list reply; a
                    // second call that arrives before the reply replaces them.
                    otherAccount = data.getAccount();
                    avChatData = data;
                    matchPresenter.getMyFriendList(getUserMobile(), getClientToken(), sign);
                } else {
                    //弹出视频通话页
                    AVChatProfile.getInstance().setAVChatting(true);
                    Log.e(TAG, "data=" + data.getExtra());
                    Log.e(TAG, "account=" + data.getAccount());
                    AVChatActivity.launch(DemoCache.getContext(), data, 0);
                }
            }
        }
    }
    public void setMatchingCallListener(MatchingCallListener matchingCallListener) {
        this.matchingCallListener = matchingCallListener;
    }

    private void enableRTS() {
        registerRTSIncomingObserver(true);
    }

    private void registerRTSIncomingObserver(boolean register) {
    }
    /**
     * Pushes the strings for the current locale to the SDK at once, then keeps them in step
     * through ACTION_LOCALE_CHANGED. Unregistering a receiver that was never registered makes
     * unregisterReceiver throw IllegalArgumentException.
     */
    private void registerLocaleReceiver(boolean register) {
        if(register) {
            updateLocale();
            IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
            registerReceiver(localeReceiver, filter);
        } else {
            unregisterReceiver(localeReceiver);
        }
    }
    /**
     * Each string is read with getString, which resolves against the current configuration, so
     * calling this again after a locale change hands the SDK the texts in the new language.
     */
    private void updateLocale() {
        NimStrings strings = new NimStrings();
        strings.status_bar_multi_messages_incoming = getString(R.string.nim_status_bar_multi_messages_incoming);
        strings.status_bar_image_message = getString(R.string.nim_status_bar_image_message);
        strings.status_bar_audio_message = getString(R.string.nim_status_bar_audio_message);
        strings.status_bar_custom_message = getString(R.string.nim_status_bar_custom_message);
        strings.status_bar_file_message = getString(R.string.nim_status_bar_file_message);
        strings.status_bar_location_message = getString(R.string.nim_status_bar_location_message);
        strings.status_bar_notification_message = getString(R.string.nim_status_bar_notification_message);
        strings.status_bar_ticker_text = getString(R.string.nim_status_bar_ticker_text);
        strings.status_bar_unsupported_message = getString(R.string.nim_status_bar_unsupported_message);
        strings.status_bar_video_message = getString(R.string.nim_status_bar_video_message);
        strings.status_bar_hidden_message_content = getString(R.string.nim_status_bar_hidden_msg_content);
        NIMClient.updateStrings(strings);
    }
    /**
     * Only ACTION_LOCALE_CHANGED is registered for this receiver; the action check simply repeats
     * the filter.
     */
    private BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                updateLocale();
            }
        }
    };
    /**
     * The two attachment parsers make custom messages arrive as typed attachment objects, which
     * refreshData then tells apart with instanceof. The gift view holder is registered for
     * SendGiftAttachment.
     */
    private void initUIKit() {
        // 初始化
        NimUIKit.init(this);
        //自定义消息解析   礼物消息
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new SendGifAttachParser());
        //自定义消息解析
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        //自定义消息展示    礼物
        NimUIKit.registerMsgItemViewHolder(SendGiftAttachment.class, MsgViewHolderSendGif.class);
        // IM会话窗口的定制初始化。
        SessionHelper.init();
        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
    }

    /**
     * Every settings accessor from here on uses the private "userInfoConfig" file. Setters call
     * commit, which writes to disk synchronously and blocks the calling thread until done, and
     * each getter supplies its own default when a key is missing.
     */
    public void setClientToken(String clientToken) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("clientToken", clientToken);
        editor.commit();
    }
    /**
     * Stored under the key "label"; getLavel reads it back with 0 as the default.
     */
    public void setLavel(int label) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("label", label);
        editor.commit();
    }

    public void setSMRZStatus(int SMRZStatus) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("SMRZStatus", SMRZStatus);
        editor.commit();
    }


    /**
     * Written under the key "bitNo", which getBizNo reads back; the two names differ but share
     * that single key.
     */
    public void setBitNo(String bizNo) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("bitNo", bizNo);
        editor.commit();
    }


    public void setCertificationUserName(String certificationUserName) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("certificationUserName", certificationUserName);
        editor.commit();
    }

    public void setCertificationIDNumber(String certificationIDNumber) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("certificationIDNumber", certificationIDNumber);
        editor.commit();
    }
    /**
     * getIsFirstLoadApp defaults to true, so the flag reads as a first load until false has been
     * stored.
     */
    public void setIsFirstLoadApp(boolean isFirstLoadApp){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isFirstLoadApp", isFirstLoadApp);
        editor.commit();
    }
    public void setIsUploadAddressList(int isUploadAddressList){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("isUploadAddressList", isUploadAddressList);
        editor.commit();

    }
    /**
     * The mask-list reply resets this to 0, and the index below to -1, whenever a mask's version
     * changes; those are also the getters' defaults.
     */
    public void setMaskSelectedType(int maskSelectedType){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("maskSelectedType", maskSelectedType);
        editor.commit();
    }
    /**
     * getMaskSelectedIndex returns -1 when nothing has been stored yet.
     */
    public void setMaskSelectedIndex(int maskSelectedIndex){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("maskSelectedIndex", maskSelectedIndex);
        editor.commit();
    }

    /**
     * Title and id are written in one commit, so they are stored together.
     */
    public void setTopic(String topicTitle,String topicId) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("topicTitle", topicTitle);
        editor.putString("topicId", topicId);
        editor.commit();
    }

    /**
     * Returns the built-in placeholder text "创建/选择话题" when no topic has been stored; getTopicId
     * returns "" in the same case.
     */
    public String getTopic() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("topicTitle", "创建/选择话题");
    }

    public String getTopicId() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("topicId", "");
    }

    public void setIsFirstMeet(boolean isfirstMeet) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isFirstMeet", isfirstMeet);
        editor.commit();
    }
    public void setRegisterStatue(int statue) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("registerStatue",statue);
        editor.commit();
    }
    /**
     * systemMessageObserver sets this to true on each friend verification request; this class
     * never resets it to false.
     */
    public void setHasAddFriendRequest(boolean hasAddFriendRequest){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("hasAddFriendRequest", hasAddFriendRequest);
        editor.commit();
    }

    public void setIsNeedAnim(boolean isNeedAnim){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isNeedAnim", isNeedAnim);
        editor.commit();
    }

    // 标记 是否有接通后响铃的状态
    public void setMeetRingingState(boolean meetRingingState){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("meetRingingState", meetRingingState);
        editor.commit();
    }

    public void setHasCommentNotification(boolean hasCommentNotification){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("hasCommentNotification", hasCommentNotification);
        editor.commit();
    }

    /**
     * refreshData and toNotify set this to true; isHasUnReadMsg defaults to false.
     */
    public void setHasUnReadMsg(boolean hasUnReadMsg){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("hasUnReadMsg", hasUnReadMsg);
        editor.commit();
    }

    public boolean isHasUnReadMsg(){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getBoolean("hasUnReadMsg", false);
    }

    public void setHasAdmirationtNotification(boolean hasAdmirationtNotification){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("hasAdmirationtNotification", hasAdmirationtNotification);
        editor.commit();
    }

    public void setHasFlashChatNotification(boolean hasFlashChatNotification){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("hasFlashChatNotification", hasFlashChatNotification);
        editor.commit();
    }

    public void setHasZanNotification(boolean hasZanNotification){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("hasZanNotification", hasZanNotification);
        editor.commit();
    }

    /**
     * Stored under the key "blackMoney", which getMoney reads back with 0 as the default.
     */
    public void setMoney(int money) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("blackMoney", money);
        editor.commit();
    }

    public void setWxNickName(String WxNickName) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("WxNickName", WxNickName);
        editor.commit();
    }

    public void setQqNickName(String QqNickName) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("QqNickName", QqNickName);
        editor.commit();
    }

    public void setWbNickName(String WbNickName) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("WbNickName", WbNickName);
        editor.commit();
    }


    public void setUserName(String userName) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userName", userName);
        editor.commit();
    }

    public void setContactHeadUrl(String headUrl) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("contactHeadUrl", headUrl);
        editor.commit();
    }

    public void setContactID(String contactID) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("contactID", contactID);
        editor.commit();
    }

    public String getContactID() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("contactID", "");
    }

    public String getWxNickName() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("WxNickName", "");
    }

    public String getQqNickName() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("QqNickName", "");
    }

    public String getWbNickName() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("WbNickName", "");
    }

    public void setContactName(String contactName) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("contactName", contactName);
        editor.commit();
    }

    public String getContactHeadUrl() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("contactHeadUrl", "");
    }

    public String getContactName() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("contactName", "");
    }
    public String getMobile() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("mobile", "");
    }

    /**
     * Writes the key "mobile", the same key setUserMobile writes, so getMobile and getUserMobile
     * always return the same value.
     */
    public void setMobile(String mobile) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("mobile", mobile);
        editor.commit();
    }

    public void setRealName(String realName) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("realName", realName);
        editor.commit();
    }
    public void setIsOpenMatchSelect(int isOpenMatchSelect){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("isOpenMatchSelect", isOpenMatchSelect);
        editor.commit();
    }

    public void setIsCanJumpInvitationCode(int isCanJumpInvitationCode) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("isCanJumpInvitationCode", isCanJumpInvitationCode);
        editor.commit();
    }
    /**
     * An empty UUID stops requestMaskData from sending anything; the kick-out observer clears it.
     */
    public void setUserUUID(String userUUID){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userUUID", userUUID);
        editor.commit();
    }
    public String getUserUUID(){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("userUUID", "");
    }

    public void setTemporarySession(boolean temporaryFlag){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("temporarySession", temporaryFlag);
        editor.commit();
    }

    public void setQrCode(String qrCode){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("qrCode", qrCode);
        editor.commit();
    }
    /**
     * Read by answerCall to choose between launching an external call at once and checking the
     * friend list first.
     */
    public void setFriendCanCallState(boolean state){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("friendCanCallState", state);
        editor.commit();
    }

    public void setMatchingTimeState(int state){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("matchingTimeState", state);
        editor.commit();
    }
    public void setFloatViewState(boolean state){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("floatViewState", state);
        editor.commit();
    }


    public void setInvitationCode(String invitationCode){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("invitationCode", invitationCode);
        editor.commit();
    }
    public void setRingingState(boolean state){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("ringingState", state);
        editor.commit();
    }

    public void setSex(String sex){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("sex", sex);
        editor.commit();
    }

    /**
     * The saved nakupenda is passed to SignUtils.getSign by every signed request in this class.
     * When it is empty, requestMaskData sends nothing and registerAppUpdateInfo uses
     * Constant.NAKUPANDA instead.
     */
    public void setNakupenda(String nakupenda){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("nakupenda", nakupenda);
        editor.commit();
    }
    public void setNeedFirstGuide(boolean isNeedFirstGuide) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("needFirstGuide", isNeedFirstGuide);
        editor.commit();
    }

    public boolean getNeedFirstGuide() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getBoolean("needFirstGuide", false);
    }

    public void setSchoolCode(String schoolCode) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("schoolCode", schoolCode);
        editor.commit();
    }

    public void setSchoolName(String schoolName) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("schoolName", schoolName);
        editor.commit();
    }

    public void setDownloadAll(boolean IsDownloadAll) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("downloadAll", IsDownloadAll);
        editor.commit();
    }

    public void setArea(String area) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("area", area);
        editor.commit();
    }

    public void setHeadImgUrlBig(String headImgUrlBig) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("headImgUrlBig", headImgUrlBig);
        editor.commit();
    }
    public void setHeadImgUrlSmall(String headImgUrlSmall) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("headImgUrlSmall", headImgUrlSmall);
        editor.commit();
    }
    public void setShowInvitation(boolean isshowInvitation) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("showInvitation", isshowInvitation);
        editor.commit();
    }
    public boolean getShowInvitation(){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getBoolean("showInvitation", false);
    }
    /**
     * Shares the "mobile" key with setMobile; the value is sent as fkMobile in the help-state,
     * friend-list and call requests.
     */
    public void setUserMobile(String mobile) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("mobile", mobile);
        editor.commit();
    }
    /**
     * toNotify increments this, along with the gift, comment and fans counters, by reading the
     * current value and writing back one more.
     */
    public void setZanCount(int zanCount) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("zanCount", zanCount);
        editor.commit();
    }
    public int getZanCount (){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getInt("zanCount", 0);
    }
    public void setMessageCount(int messageCount) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("messageCount", messageCount);
        editor.commit();
    }


    public int getMessageCount() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getInt("messageCount", 0);
    }
    public void setGiftCount(int giftNum) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("giftCount", giftNum);
        editor.commit();
    }

    public int getGiftCount() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getInt("giftCount", 0);
    }
    public void setCommentCount(int commentCount) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("commentCount", commentCount);
        editor.commit();
    }


    public int getCommentCount() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getInt("commentCount", 0);
    }
    public void setFansCount(int fansCount) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("fansCount", fansCount);
        editor.commit();
    }


    public int getFansCount() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getInt("fansCount", 0);
    }
    public int getIsCanJumpInvitationCode() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getInt("isCanJumpInvitationCode", 0);
    }

    /**
     * Uses maskName itself as the key in the same file as every fixed key here, so a mask whose
     * name equals one of those keys would share that key's value. getMaskVersion reads it back
     * with "" as the default.
     */
    public void setMaskVersion(String maskName,String maskVersion) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(maskName, maskVersion);
        editor.commit();
    }
    public void setNeteaseToken(String neteaseToken) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("neteaseToken", neteaseToken);
        editor.commit();
    }
    public void setDownloadAllMask(boolean isDownloadAllMask){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("downloadAllMask", isDownloadAllMask);
        editor.commit();
    }
    /**
     * Stored under the key "maskName", which is separate from the per-mask version keys written by
     * setMaskVersion.
     */
    public void setDownloadMaskName(String maskName){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("maskName", maskName);
        editor.commit();
    }
    public void setIsShowPageAnimation(Boolean isShowPageAnimation){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isShowPageAnimation", isShowPageAnimation);
        editor.commit();
    }
    public void setStartChallenge(boolean challengeState){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("challengeState", challengeState);
        editor.commit();
    }
    public void setLikeCount(int likeCount){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("likeCount", likeCount);
        editor.commit();
    }
    public void setTopicStr(String topicStr){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("topicStr", topicStr);
        editor.commit();
    }
    public void setDisLikeCount(int disLikeCount){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("disLikeCount", disLikeCount);
        editor.commit();
    }

    public void setRechargeHj(int RechargeHj){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("rechargeHj", RechargeHj);
        editor.commit();
    }
    public void setCancelMeet(boolean isCancelMeet) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isCancelMeet", isCancelMeet);
        editor.commit();
    }
    /**
     * Energy is kept as a String; getEnergy defaults to "0", while getTotalEnergy defaults to "".
     */
    public void setEnergy(String energy) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("energy", energy);
        editor.commit();

    }

    /**
     * 设置总花费的金币
     * @param totalCostGold 总花费的金币
     */
    public void setTotalCostGold(String totalCostGold){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("totalCostGold", totalCostGold);
        editor.commit();
    }
    public String getTotalCostGold(){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        String totalCostGold = sharedPreferences.getString("totalCostGold", "");
        return totalCostGold;
    }

    /**
     * 设置总获取的能量
     * @param totalEnergy 总获取能量
     */
    public void setTotalEnergy(String totalEnergy){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("totalEnergy", totalEnergy);
        editor.commit();
    }
    public String getTotalEnergy(){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        String totalEnergy = sharedPreferences.getString("totalEnergy", "");
        return totalEnergy;
    }
    /**
     * 设置首次遇见的话题   title
     * @param meetTopicStr 话题
     */
    public void setMeetTopicStr(String meetTopicStr){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("meetTopicStr", meetTopicStr);
        editor.commit();
    }
    public String getMaskSelectedName(){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("maskSelectedName", "");
    }
    public void setMaskSelectedName(String maskSelectedName){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("maskSelectedName", maskSelectedName);
        editor.commit();
    }
    /**
     * An empty token is what the kick-out observer and requestMaskData treat as being logged out.
     */
    public String getClientToken(){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("clientToken","");
    }

    public String getEnergy() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        String energy = sharedPreferences.getString("energy", "0");
        return energy;
    }
    public boolean isCancelMeet() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getBoolean("isCancelMeet", false);
    }
    /**
     * Defaults to -1, so callers can tell a status that was never saved apart from any stored
     * value.
     */
    public  int getRegisterStatue(){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getInt("registerStatue",-1);
    }
    public boolean getMeetRingingState(){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getBoolean("meetRingingState", false);
    }

    public String getSchoolName() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("schoolName","");

    }
    public boolean getHasFlashChatNotification() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getBoolean("hasFlashChatNotification", false);
    }
    public int getIsUploadAddressList() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getInt("isUploadAddressList", 0);
    }
    public String getRealName() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("realName","");
    }
    /**
     * Reads the per-mask key written by setMaskVersion and returns "" for a mask that has never
     * been recorded.
     */
    public String getMaskVersion(String maskName) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString(maskName,"");
    }

    public String getSchoolCode() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("schoolCode","");
    }
    /**
     * Defaults to true until setIsFirstMeet stores false.
     */
    public boolean isFirstMeet(){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getBoolean("isFirstMeet", true);
    }
    public String getMeetTopicStr(){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("meetTopicStr", "");
    }
    public boolean isHasCommentNotification() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getBoolean("hasCommentNotification", false);
    }
    public boolean isHasAddFriendRequest() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getBoolean("hasAddFriendRequest", false);
    }
    public int getMaskSelectedType() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getInt("maskSelectedType", 0);
    }
    public int getMaskSelectedIndex() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getInt("maskSelectedIndex", -1);
    }
    /**
     * getIsNeedAnim, getFloatViewState and getRingingState default to true, unlike most of the
     * boolean getters here, which default to false.
     */
    public boolean getIsNeedAnim(){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getBoolean("isNeedAnim", true);
    }
    public boolean isHasAdmirationtNotification() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getBoolean("hasAdmirationtNotification", false);
    }
    public int getLavel() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getInt("label",0);
    }

    public boolean getIsFirstLoadApp() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getBoolean("isFirstLoadApp",true);
    }

    public int getSMRZStatus() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getInt("SMRZStatus",0);
    }

    public int getLikeCount() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getInt("likeCount",0);
    }

    public boolean getFloatViewState() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getBoolean("floatViewState",true);
    }

    public int getDisLikeCount() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getInt("disLikeCount",0);
    }

    public int getMoney() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        int blackMoney=sharedPreferences.getInt("blackMoney",0);
        return blackMoney;
    }

    public String getCertificationUserName() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("certificationUserName","");
    }

    public String getCertificationIDNumber() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("certificationIDNumber","");
    }

    public boolean getRingingState() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getBoolean("ringingState",true);
    }
    public void setMessageRemind(boolean messageRemind) {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("messageRemind", messageRemind);
        editor.commit();
    }
    /**
     * Defaults to true. When it is off, neither refreshData nor toNotify raises the unread flag or
     * notifies the unread listener.
     */
    public boolean getMessageRemind() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getBoolean("messageRemind", true);
    }
    public String getArea() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("area", "");
    }
    public String getUserName() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("userName", "");
    }

    public String getQrCode() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("qrCode", "");
    }
    /**
     * Defaults to false, so answerCall opens external calls at once until this is turned on.
     */
    public boolean getFriendCanCallState(){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getBoolean("friendCanCallState",false);
    }
    public String getInvitationCode(){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("invitationCode","");
    }

    public boolean isDownloadAll() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getBoolean("downloadAll", false);
    }
    public String getHeadImgSmall() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("headImgUrlSmall", "");
    }

    /**
     * Returns "" when nothing is stored, which blocks requestMaskData and makes
     * registerAppUpdateInfo fall back to the constant.
     */
    public String getNakupenda() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("nakupenda", "");
    }

    public String getHeadImgBig() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("headImgUrlBig", "");
    }
    public String getSex(){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("sex","");
    }
    public String getUserMobile(){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("mobile","");
    }
    public String getNeteaseToken(){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("neteaseToken","");
    }
    public boolean isDownloadAllMask(){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getBoolean("downloadAllMask", false);
    }
    public String getDownloadMaskName(){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("maskName", "");
    }
    public boolean getChallengeState(){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getBoolean("challengeState", false);
    }
    public int getIsOpenMatchSelect(){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getInt("isOpenMatchSelect",0);
    }
    public int getRechargeHj(){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getInt("rechargeHj",0);
    }
    public String getBizNo() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("bitNo", "");
    }
    public String getTopicStr(){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getString("topicStr","");
    }
    public boolean getHasZanNotification() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getBoolean("hasZanNotification", false);
    }
    public boolean getTemporarySession() {
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getBoolean("temporarySession", false);
    }
    public int getMatchingTimeState(){
        SharedPreferences sharedPreferences = getSharedPreferences("userInfoConfig", MODE_PRIVATE);
        return sharedPreferences.getInt("matchingTimeState", 0);
    }
    /**
     * Single entry point for MatchPresenter replies, chosen by type: 11 is the friend list
     * requested by answerCall, 14 the mask list from requestMaskData, 18 the version info from
     * registerAppUpdateInfo. Any other type is ignored. Each case casts data to its bean class
     * without checking, so the presenter must pair each code with that class.
     */
    @Override
    public void notifyDataSetChanged(int type,Object data) {
        switch (type){
            case 11:{
                MyFriendListResult myFriendListResult = (MyFriendListResult) data;
                // A CODE other than 0 leaves the local contacts untouched and never launches the
                // pending call.
                if (myFriendListResult.getCODE() == 0) {
                    mContactsManagerDBController = new ContactsManagerDBController();
                    //洗出内容冲入本地联系人表
                    for (int i = 0; i < myFriendListResult.getDATA().getFriendList().size(); i++) {
                        MyFriendListResult.FriendList friendList = myFriendListResult.getDATA().getFriendList().get(i);
                        mContactsManagerDBController.addContact(friendList.getId(),
                                friendList.getFkMobile(), friendList.getFkMobileFriend(),
                                friendList.getUserNameFriend(), friendList.getHeadImgUrlSmallFriend(),
                                friendList.getIsRemoveMask(), friendList.getRemarkName(), friendList.getCreateTime(), friendList.getIsFriendRemoveMaskToMe());
                        // Launches the pending call once the caller's account is found among the
                        // friends; if the caller is not in the list, the call screen is never
                        // opened from here. With no call pending, otherAccount is null and this
                        // never matches.
                        if (friendList.getFkMobileFriend().equals(otherAccount)) {
                            AVChatProfile.getInstance().setAVChatting(true);
                            AVChatActivity.launch(DemoCache.getContext(), avChatData, 0);
                        }
                    }
                    // Closed only after every friend in the reply has been written.
                    mContactsManagerDBController.clostDatabase();
                }
            } break;
            case 14: {
                // With CODE 0, each mask category and each mask in it is inserted or updated in
                // the local LitePal tables, keyed by masktype and maskid; any other code only
                // logs.
                MaskListNotificationBean maskListNotificationBean = (MaskListNotificationBean) data;
                Log.e(TAG,"面具分类 code="+maskListNotificationBean.getCODE());
                if (maskListNotificationBean.getCODE() == 0) {
                    for (int i = 0; i < maskListNotificationBean.getDATA().getMaskList().size(); i++) {
                        MaskListNotificationBean.DATABean.MaskListBean maskListBean = maskListNotificationBean.getDATA().getMaskList().get(i);
                        // An existing row with the same masktype has its name and URL updated;
                        // otherwise a new row is saved that also carries the type.
                        List<MaskClassificationBean> maskClassificationBeans = DataSupport.select().where("masktype = ?", maskListBean.getMaskType() + "").find(MaskClassificationBean.class);
                        if (maskClassificationBeans != null && maskClassificationBeans.size() != 0) {
                            MaskClassificationBean maskClassificationBean = new MaskClassificationBean();
                            maskClassificationBean.setMaskTypeName(maskListBean.getMaskTypeName());
                            maskClassificationBean.setMaskTypeUrl(maskListBean.getMaskTypeUrl());
                            // Only the name and URL are set on this template, so updateAll changes
                            // just those columns on the matching rows.
                            maskClassificationBean.updateAll("masktype = ?", maskListBean.getMaskType() + "");
                            Log.e(TAG,"更新面具分类成功");
                        } else {
                            MaskClassificationBean maskClassificationBean = new MaskClassificationBean();
                            maskClassificationBean.setMaskType(maskListBean.getMaskType());
                            maskClassificationBean.setMaskTypeName(maskListBean.getMaskTypeName());
                            maskClassificationBean.setMaskTypeUrl(maskListBean.getMaskTypeUrl());
                            maskClassificationBean.save();
                        }
                        // Each mask is compared with the first stored row for its maskid. The same
                        // version leaves the row and the file untouched, a different version
                        // updates the row and deletes the old file, and an unknown id inserts a
                        // new row.
                        for (MaskListNotificationBean.DATABean.MaskListBean.ValueListBean valueListBean : maskListBean.getValueList()) {
                            List<MaskBean> maskBeans = DataSupport.select().where("maskid = ?", valueListBean.getId() + "").find(MaskBean.class);
                            Log.e(TAG, "maskBeans=" + maskBeans);
                            if (maskBeans != null && maskBeans.size() != 0) {
                                Log.e(TAG, "本地面具版本:" + maskBeans.get(0).getVersionNo());
                                Log.e(TAG, "服务器上面具版本:" + valueListBean.getVersionNo());
                                // Any textual difference counts: local "1.0" against server "1.1"
                                // triggers the update, and so does "1.0" against "1.00"; "1.0"
                                // against "1.0" does nothing.
                                if (!valueListBean.getVersionNo().equals(maskBeans.get(0).getVersionNo())) {
                                    setMaskSelectedType(0);
                                    setMaskSelectedIndex(-1);
                                    //删除本地面具文件
                                    String maskFileUrlAndroid = maskBeans.get(0).getMaskFileUrl();
                                    String assetsFileName = "";
                                    if (maskFileUrlAndroid != null) {
                                        if (maskFileUrlAndroid.contains(ossMaskUrl)) {
                                            assetsFileName = maskFileUrlAndroid.replaceAll(ossMaskUrl, "");
                                        } else {
                                            if (maskFileUrlAndroid.contains(ossTestUrl)) {
                                                assetsFileName = maskFileUrlAndroid.replaceAll(ossTestUrl, "");
                                            }
                                        }
                                    }
                                    // The file in the "ych" folder is deleted only if it exists,
                                    // so a mask that was never downloaded is just updated.
                                    if (assetsFileName != null && !assetsFileName.equals("")) {
                                        boolean fileExist = fileUtils.isFileExist("ych", assetsFileName);
                                        if (fileExist) {
                                            fileUtils.deleteFile("ych", assetsFileName);
                                            Log.e(TAG,"删除本地面具文件");
                                        }
                                    }
                                    // Every server field is copied onto the template and written
                                    // to every row whose maskid equals this id.
                                    MaskBean maskBean = new MaskBean();
                                    maskBean.setId(valueListBean.getId());
                                    maskBean.setMaskName(valueListBean.getMaskName());
                                    maskBean.setImgUrlSmall(valueListBean.getImgUrlSmall());
                                    maskBean.setMaskFileUrl(valueListBean.getMaskFileUrl());
                                    maskBean.setDownloadCount(valueListBean.getDownloadCount());
                                    maskBean.setCreateTime(valueListBean.getCreateTime());
                                    maskBean.setVersionNo(valueListBean.getVersionNo());
                                    maskBean.setMaskFileUrlAndroid(valueListBean.getMaskFileUrlAndroid());
                                    maskBean.setMaskType(valueListBean.getMaskType());
                                    maskBean.setMaskReminder(valueListBean.getMaskReminder());
                                    maskBean.setMaskReminderPosition(valueListBean.getMaskReminderPosition());
                                    maskBean.updateAll("maskid = ?", valueListBean.getId() + "");
                                    Log.e(TAG,"更新成功");
                                }
                            } else {
                                // New masks store the server id through setMaskId, the field that
                                // the maskid lookups above match against.
                                MaskBean maskBean = new MaskBean();
                                maskBean.setMaskId(valueListBean.getId());
                                maskBean.setMaskName(valueListBean.getMaskName());
                                maskBean.setImgUrlSmall(valueListBean.getImgUrlSmall());
                                maskBean.setMaskFileUrl(valueListBean.getMaskFileUrl());
                                maskBean.setDownloadCount(valueListBean.getDownloadCount());
                                maskBean.setCreateTime(valueListBean.getCreateTime());
                                maskBean.setVersionNo(valueListBean.getVersionNo());
                                maskBean.setMaskFileUrlAndroid(valueListBean.getMaskFileUrlAndroid());
                                maskBean.setMaskType(valueListBean.getMaskType());
                                maskBean.setMaskReminder(valueListBean.getMaskReminder());
                                maskBean.setMaskReminderPosition(valueListBean.getMaskReminderPosition());
                                // A failed save is only logged; the loop goes on with the next
                                // mask.
                                boolean save = maskBean.save();
                                if (save) {
                                    Log.e(TAG, "maskId: " + valueListBean.getId());
                                    Log.e(TAG, "面具保存成功 ");
                                } else {
                                    Log.e(TAG, "面具保存失败");
                                }

                            }
                        }
                    }
                }
            } break;
            // With CODE 0, the prompt is shown whenever the server's versionNo differs in any way
            // from the installed versionName. For example, "2.1.0" against "2.0.9" shows it, and
            // so would a server version older than the installed one. Any exception while reading
            // the reply or the package info is logged.
            case 18: {
                AppVersionBean appVersionBean = (AppVersionBean) data;
                Log.e(TAG,"版本信息  code="+appVersionBean.getCODE());
                Log.e(TAG,"版本信息  msg="+appVersionBean.getMSG());
                if (appVersionBean.getCODE() == 0) {
                    try {
                        String versionNo = appVersionBean.getDATA().getAppconfig().getVersionNo();
                        PackageManager pm = getPackageManager();
                        PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
                        String versionName = pi.versionName;
                        // Equal strings mean no prompt at all, even when an update is marked as
                        // forced.
                        if (!versionNo.equals(versionName)) {
                            if (appVersionBean.getDATA().getIsForcedUpdating().equals("0")) {    //非强制更新
                                isForcedUpdating = false;
                                dialog = BaseActivity.createMsgDialog(MyApplication.this, "提示", "检测到APP新版本，请下载更新", "1", onClickListener);
                            } else if (appVersionBean.getDATA().getIsForcedUpdating().equals("1")) {    //强制更新
                                isForcedUpdating = true;
                                dialog = BaseActivity.createMsgDialog(MyApplication.this, "提示", "检测到APP新版本，请下载更新", "0", onClickListener);
                            }
                            // TYPE_TOAST lets a dialog built on the Application context be shown
                            // without an activity window token.
                            dialog.getWindow().setType((WindowManager.LayoutParams.TYPE_TOAST));
                            dialog.show();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Exception:" + e);
                    }
                } else if(appVersionBean.getCODE() == 10025 || appVersionBean.getCODE() == 10005){//用户访问异常 中断用户操作
                    HelpUtils.appExit(MyApplication.this);
                }
            } break;
        }
    }
    //跳转市场
    public void goToMarket(String mPackage){
            Uri uri = Uri.parse("market://details?id=" + mPackage);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
    }

    /**
     * Shared by both update prompts. btn_yes dismisses the prompt, starts DownLoadService and, for
     * a forced update, finishes every registered activity; btn_no only dismisses.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_yes:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    startService(new Intent(MyApplication.this, DownLoadService.class));
                    if (isForcedUpdating) {
                        destoryActivity();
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
    public void updateFriendList() {
    }
    /**
     * Passes the added or updated friends and the deleted accounts to friendRelationshipChange,
     * then rebuilds the chat list from the cached recents, because refreshData filters contacts
     * with isMyFriend.
     */
    private Observer<FriendChangedNotify> friendChangedNotifyObserver = new Observer<FriendChangedNotify>() {
        @Override
        public void onEvent(FriendChangedNotify friendChangedNotify) {
            List<Friend> addedOrUpdatedFriends = friendChangedNotify.getAddedOrUpdatedFriends();
            List<String> deletedFriendAccounts = friendChangedNotify.getDeletedFriends();
            if(friendRelationshipChange!=null){
                friendRelationshipChange.onFriendChange(addedOrUpdatedFriends, deletedFriendAccounts);
            }

            // Reuses the last list instead of querying again; if no list has arrived yet, recents
            // is null and refreshData does nothing.
            refreshData(true,recents);

            if (addedOrUpdatedFriends != null) {
                List<String> accounts = new ArrayList<>();
            }

        }
    };
    // 监听好友关系变化
    private void registerFriendServiceObserver() {
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(friendChangedNotifyObserver, true);
    }
    /**
     * Holds a strong reference to the listener until another one is set.
     */
    public void setFriendRelationshipChange(FriendRelationshipChange friendRelationshipChange) {
        this.friendRelationshipChange = friendRelationshipChange;
    }

    public interface FriendRelationshipChange{
        void onFriendChange(List<Friend> addedOrUpdatedFriends, List<String> deletedFriendAccounts);
    }
    // 处理推送通知

    public void toNotify(String key,String type){
        // Routes a push by key and type. "selfJsonObjectKey" notifies the personal listener,
        // "gfJsonObjectKey" notifies both the personal and the official listener, and any other
        // key notifies neither. Only while a push listener is set, the type then bumps a stored
        // counter or sets the flash-chat flag before toPushNotify runs. Finally the unread flag is
        // raised for any push when reminders are on.
        Log.e(TAG, "type="+type);
        if(key.equals("selfJsonObjectKey")){
            Log.e(TAG, "个人推送key");
            if (personalPushNotificationListener!=null) {
                personalPushNotificationListener.personalPushNotification();
            }
        }else if(key.equals("gfJsonObjectKey")){
            Log.e(TAG, "官方推送key");
            if(personalPushNotificationListener!=null){
                personalPushNotificationListener.personalPushNotification();
            }
            if (officalPushNotificationListener!=null) {
                officalPushNotificationListener.officalPushNotification();
            }
        }
        // Nothing is counted while no push listener is registered. For example, type "3" with a
        // stored zanCount of 4 stores 5, and an unknown type changes no counter but still calls
        // toPushNotify.
        if(pushNotificationListener!=null) {
            if (type.equals("0")) {
                setCommentCount(getCommentCount() + 1);
            } else if (type.equals("1")) {
                setGiftCount(getGiftCount() + 1);
            } else if (type.equals("2")) {
                setHasFlashChatNotification(true);
            } else if (type.equals("3")) {
                setZanCount(getZanCount()+1);
            }else if (type .equals("4")){
                setFansCount(getFansCount()+1);
            }
            pushNotificationListener.toPushNotify();
        }

        // Runs for every key and type, whether or not any push listener is set.
        if(getMessageRemind()){
            UnReadMsgListener unReadMsgListener = mListenerWeakReference != null ? mListenerWeakReference.get() : null;
            if(unReadMsgListener!=null){
                unReadMsgListener.hasUnReadChange(true);
            }
            setHasUnReadMsg(true);
        }
    }
    public interface PushNotificationListener{
        void toPushNotify();
    }
   public interface PersonalPushNotificationListener{
        void personalPushNotification();
   }
   public interface OfficalPushNotificationListener{
        void officalPushNotification();
   }
    public interface UnReadMsgListener{
        void hasUnReadChange(boolean hasUnReadChange);
    }
    /**
     * Keeps the listener only through a weak reference and clears the strong field, so the caller
     * has to hold on to the listener itself for it to stay active.
     */
    public void setUnReadMsgListener(UnReadMsgListener unReadMsgListener){
        mListenerWeakReference = new WeakReference<UnReadMsgListener>(unReadMsgListener);
        this.unReadMsgListener=null;
    }
    /**
     * Also keeps a strong reference, so the listener stays reachable until it is replaced; passing
     * null clears both references.
     */
    public void setPushNotificationListener(PushNotificationListener pushNotificationListener){
        mPushNotificationListener = new WeakReference<PushNotificationListener>(pushNotificationListener);
        this.pushNotificationListener=mPushNotificationListener.get();
    }
    /**
     * Same pattern as setPushNotificationListener: a weak reference plus a strong field, and null
     * clears both.
     */
    public void setPersonalPushNotificationListener(PersonalPushNotificationListener personalPushNotificationListener){
        mPersonalPushNotificationListener=new WeakReference<PersonalPushNotificationListener>(personalPushNotificationListener);
        this.personalPushNotificationListener=mPersonalPushNotificationListener.get();
    }
    public void setOfficalPushNotificationListener(OfficalPushNotificationListener officalPushNotificationListener){
        mOfficalPushNotificationListener=new WeakReference<OfficalPushNotificationListener>(officalPushNotificationListener);
        this.officalPushNotificationListener=mOfficalPushNotificationListener.get();
    }
    // 单例，返回一个缓存实例
    public static HttpProxyCacheServer getProxy() {
        // Creates the HttpProxyCacheServer on the first call and returns that same instance
        // afterwards. It reads the static app, so it must not be called before onCreate.
        MyApplication app = MyApplication.getInstance();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    /**
     * Builds the cache server with its default settings for this context.
     */
    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }
    /**
     * otherAccount and avChatData hold the one call that is waiting for the friend-list reply.
     */
    private String otherAccount;
    private AVChatData avChatData = null;
    private AVChatData avChatMatchingData = null;

    /**
     * Receives the live messageBeans list and the unread total computed over the listed contacts.
     */
    public interface MessageChangeLisenter{
        void messageChange(List<MessageBean> messageBeans,int unReadMessageCount);
    }
    /**
     * receivedCall is used for matching calls; receivedExternalCall is used for all other accepted
     * calls, before any call screen opens.
     */
    public interface MatchingCallListener{
        void receivedCall(AVChatData data);
        void receivedExternalCall(AVChatData data);
    }
    // 自定义消息提醒
    private MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            return null;
        }

        @Override
        public String makeTicker(String nick, IMMessage message) {
            return null;
        }
    };
    public void setShowRecommendFriend(boolean showRecommend) {
        this.isShowRecommendFriend = showRecommend;
    }

    /**
     * Handles the three actions registered in registerAVChatCallListener and
     * registerReportOperation by opening the screen that matches the action; activities are
     * started from a non-activity context, which is why each intent adds FLAG_ACTIVITY_NEW_TASK.
     */
    public class MyReceiver extends BroadcastReceiver
    {

        public MyReceiver() {
            Log.i(TAG, "MyReceiver");
        }

        @Override
        public void onReceive(Context context,Intent intent){
            String action = intent.getAction();
            Log.e(TAG, "onReceive action: " + action);
            // Builds the caller's own profile JSON, with type 0, from the saved settings, and the
            // callee's profile JSON from the extras, then launches AVChatActivity only when no
            // instance exists; a request that arrives while a call screen is alive is dropped.
            if (action.equals("com.callavchat")) {
                String account = intent.getStringExtra("account");
                String otherUserName = intent.getStringExtra("otherUserName");
                String otherHeadImgUrl = intent.getStringExtra("otherImgUrl");
                // Both the small and the big image URL come from the same "otherImgUrl" extra, and
                // the callee's area is a fixed text.
                String otherBigImgUrl = intent.getStringExtra("otherImgUrl");
                String userName = getUserName();
                String area = getArea();
                String headImgUrlSmall = getHeadImgSmall();
                String headImgUrlBig = getHeadImgBig();
                Gson gson = new Gson();
                UserInfoBean userInfoBean = new UserInfoBean();
                userInfoBean.setArea(area);
                userInfoBean.setHeadImgUrlBig(headImgUrlBig);
                userInfoBean.setHeadImgUrlSmall(headImgUrlSmall);
                userInfoBean.setUserName(userName);
                userInfoBean.setType(0);
                String extendMessage = gson.toJson(userInfoBean);
                Log.e(TAG, "消息:" + extendMessage);

                Log.e(TAG, "account:" + account);
                OtherInfoBean otherInfoBean = new OtherInfoBean();
                otherInfoBean.setOtherArea("广东省 深圳市");
                otherInfoBean.setOtherUserName(otherUserName);
                otherInfoBean.setOtherSmallImgUrl(otherHeadImgUrl);
                otherInfoBean.setOtherBigImgUrl(otherBigImgUrl);
                String otherBeanMessage = gson.toJson(otherInfoBean);
                if (AVChatActivity.instance == null) {
                    Log.e(TAG, "instance为空");
                    AVChatActivity.launch(LitePalApplication.getContext(), account, 2, 1, extendMessage, otherBeanMessage);
                } else {
                    Log.e(TAG, "instance不为空");
                }
            } else if (action.equals("com.sendvideo")) {
                // The account extra is passed to FaceDialogActivity unchanged; a missing extra
                // gives null.
                String account = intent.getStringExtra("account");
                Intent faceDialogIntent = new Intent(LitePalApplication.getContext(),FaceDialogActivity.class);
                faceDialogIntent.putExtra("account", account);
                faceDialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(faceDialogIntent);
            }else if (action.equals("com.reportoperation")){
                // The account is passed on as "fkMobileWasReport"; a missing "isInBlackList" extra
                // defaults to 0.
                String account = intent.getStringExtra("account");
                int isInBlackList = intent.getIntExtra("isInBlackList", 0);
                Intent reportIntent = new Intent(LitePalApplication.getContext(),MoreOperationActivity.class);
                reportIntent.putExtra("fkMobileWasReport", account);
                reportIntent.putExtra("isInBlackList", isInBlackList);

                reportIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(reportIntent);
            }
        }

    }

    /**
     * 最近会话变更，刷新消息列表
     */
    Observer<List<RecentContact>> messageObserver = new Observer<List<RecentContact>>() {
        // Logs only the first changed entry and then re-queries the full recent list, because
        // refreshData rebuilds everything from a complete list rather than merging the changes.
        @Override
        public void onEvent(List<RecentContact> messages) {
            Log.e(TAG, "消息更改");
            if(messages!=null && messages.size()>0){
                Log.e(TAG, "未读数:"+messages.get(0).getUnreadCount());
            }
                // The rebuild happens in the query callback, so messageBeans changes after this
                // observer has already returned.
                NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        // recents参数即为最近联系人列表（最近会话列表）
                        refreshData(true,recents);
                    }
                });
        }
    };

    /**
     * This class only adds listeners and holds them strongly; a listener added twice is called
     * twice on each refresh.
     */
    public List<OnNoticeTipListener> onNoticeTipListeners = new ArrayList<>();

    public interface OnNoticeTipListener {
        void noQuestionTip(boolean hasQuestionNotice);

        void noAnswerTip(boolean hasAnswerNotice);
    }

    /**
     * Adding a listener while one of the refresh loops below is iterating the list throws
     * ConcurrentModificationException.
     */
    public void addNoticeTipListener(OnNoticeTipListener onNoticeTipListener) {
        onNoticeTipListeners.add(onNoticeTipListener);
    }

    /**
     * Calls every registered listener in the order they were added; with none registered, nothing
     * happens.
     */
    public void onQuestionNoticeTipRefresh(boolean hasQuestionNotice) {
        for (OnNoticeTipListener onNoticeTipListener : onNoticeTipListeners) {
            onNoticeTipListener.noQuestionTip(hasQuestionNotice);
        }
    }

    public void onAnswerNoticeTipRefresh(boolean hasAnswerNotice) {
        for (OnNoticeTipListener onNoticeTipListener : onNoticeTipListeners) {
            onNoticeTipListener.noAnswerTip(hasAnswerNotice);
        }
    }
}
