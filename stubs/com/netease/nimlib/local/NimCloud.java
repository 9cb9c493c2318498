package com.netease.nimlib.local;

import android.content.Context;
import android.util.Log;

import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Local stand-in for the NetEase IM cloud (and the call service), in process. It holds the
 * accounts and their tokens, user profiles, each account's message history, recent contacts and
 * system messages, the friend relations, and the calls; and it is the one "device" of the app: the
 * account logged in through NIMClient/NimUIKit is the local client, whose observers (registered
 * through the SDK services) get its events on the main thread.
 * <p>
 * The other accounts exist only here; a test run plays them with the calls in the "test side"
 * section: deliver a message from X, answer or hang up a call, place a call, raise KICKOUT, send
 * a friend request, and plug in the source of friend relations (by default the relations kept
 * here).
 */
public final class NimCloud {
    private static final String TAG = "NimCloud";

    /** Answers "who are the friends of this account"; the backend stand-in can plug in its own. */
    public interface FriendSource {
        Collection<String> friendsOf(String account);
    }

    private static final NimCloud INSTANCE = new NimCloud();

    public static NimCloud get() {
        return INSTANCE;
    }

    // ---- observers of the local client (registered through the SDK services) ----
    public final ObserverList<StatusCode> onlineStatusObservers = new ObserverList<>();
    public final ObserverList<List<OnlineClient>> otherClientsObservers = new ObserverList<>();
    public final ObserverList<List<IMMessage>> receiveMessageObservers = new ObserverList<>();
    public final ObserverList<IMMessage> msgStatusObservers = new ObserverList<>();
    public final ObserverList<List<RecentContact>> recentContactObservers = new ObserverList<>();
    public final ObserverList<Integer> systemUnreadObservers = new ObserverList<>();
    public final ObserverList<SystemMessage> systemMessageObservers = new ObserverList<>();
    public final ObserverList<FriendChangedNotify> friendChangedObservers = new ObserverList<>();
    public final ObserverList<List<NimUserInfo>> userInfoObservers = new ObserverList<>();
    public final ObserverList<AVChatData> incomingCallObservers = new ObserverList<>();
    public final ObserverList<AVChatCalleeAckEvent> calleeAckObservers = new ObserverList<>();
    public final ObserverList<AVChatCommonEvent> hangUpObservers = new ObserverList<>();
    public final ObserverList<AVChatControlEvent> controlObservers = new ObserverList<>();
    private final List<AVChatStateObserver> stateObservers = new ArrayList<>();

    // ---- the local client ----
    private Context context;
    private SDKOptions options;
    private MsgAttachmentParser attachmentParser;
    private IMMessageFilter messageFilter;
    private String loginAccount;
    private StatusCode status = StatusCode.UNLOGIN;
    private String chattingAccount;
    private long currentChatId;

    // ---- the cloud ----
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, LocalUserInfo> users = new HashMap<>();
    private final Map<String, List<OnlineClient>> otherClients = new HashMap<>();
    /** owner -> peer -> that owner's copies, oldest first */
    private final Map<String, Map<String, List<LocalMessage>>> history = new HashMap<>();
    /** owner -> peer -> recent session */
    private final Map<String, Map<String, LocalRecentContact>> recents = new HashMap<>();
    private final Map<String, List<SystemMessage>> systemMessages = new HashMap<>();
    private final Set<String> friendPairs = new HashSet<>();
    private final FriendSource ownFriends = new FriendSource() {
        @Override
        public Collection<String> friendsOf(String account) {
            List<String> res = new ArrayList<>();
            synchronized (NimCloud.this) {
                for (String pair : friendPairs) {
                    String[] ab = pair.split("\n");
                    if (ab[0].equals(account)) {
                        res.add(ab[1]);
                    } else if (ab[1].equals(account)) {
                        res.add(ab[0]);
                    }
                }
            }
            return res;
        }
    };
    private FriendSource friendSource = ownFriends;
    private final Map<Long, Call> calls = new LinkedHashMap<>();
    private long lastTime;
    private long nextId = 1;

    private static class Call {
        long chatId;
        String caller;
        String callee;
        AVChatType type;
        String extra;
        boolean established;
        boolean ended;
        long establishTime;
        final List<Byte> controls = new ArrayList<>();

        String peerOf(String account) {
            return account.equals(caller) ? callee : caller;
        }
    }

    private NimCloud() {
    }

    // =====================================================================================
    // the local client (called by the SDK stand-in)
    // =====================================================================================

    /**
     * NIMClient.init: a new application context means the app started anew, so the observers
     * and the login of the former start are dropped (the cloud's data stays).
     */
    public synchronized void initClient(Context ctx, SDKOptions sdkOptions) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (context != app) {
            context = app;
            clearClient();
        }
        if (sdkOptions != null) {
            options = sdkOptions;
        }
    }

    private void clearClient() {
        loginAccount = null;
        status = StatusCode.UNLOGIN;
        chattingAccount = null;
        currentChatId = 0;
        attachmentParser = null;
        messageFilter = null;
        for (ObserverList<?> l : allObserverLists()) {
            l.clear();
        }
        stateObservers.clear();
    }

    private List<ObserverList<?>> allObserverLists() {
        List<ObserverList<?>> l = new ArrayList<>();
        Collections.addAll(l, onlineStatusObservers, otherClientsObservers, receiveMessageObservers,
                msgStatusObservers, recentContactObservers, systemUnreadObservers, systemMessageObservers,
                friendChangedObservers, userInfoObservers, incomingCallObservers, calleeAckObservers,
                hangUpObservers, controlObservers);
        return l;
    }

    public synchronized Context getContext() {
        return context;
    }

    public synchronized SDKOptions getOptions() {
        return options;
    }

    public synchronized String getLoginAccount() {
        return loginAccount;
    }

    public synchronized StatusCode getStatus() {
        return status;
    }

    /**
     * Logs the local client in. A known account needs its token; an account the cloud has not
     * seen is created with the token given (the backend creates the IM accounts, so a first
     * login is taken as that). Fails with 302 on a wrong or empty token.
     */
    public synchronized void login(LoginInfo info, LocalFuture<LoginInfo> future) {
        setStatus(StatusCode.LOGINING);
        String account = info == null ? null : info.getAccount();
        String token = info == null ? null : info.getToken();
        if (account == null || account.isEmpty() || token == null || token.isEmpty()
                || (tokens.containsKey(account) && !tokens.get(account).equals(token))) {
            setStatus(StatusCode.PWD_ERROR);
            if (future != null) {
                future.complete(ResponseCode.RES_EUIDPASS, null, null);
            }
            return;
        }
        tokens.put(account, token);
        if (loginAccount != null && !loginAccount.equals(account)) {
            endLocalCall();
        }
        loginAccount = account;
        chattingAccount = null;
        setStatus(StatusCode.LOGINED);
        if (future != null) {
            future.complete(ResponseCode.RES_SUCCESS, info, null);
        }
        List<OnlineClient> others = otherClients.get(account);
        if (others != null && !others.isEmpty()) {
            otherClientsObservers.notifyAll(new ArrayList<>(others));
        }
    }

    public synchronized void logout() {
        if (loginAccount == null) {
            return;
        }
        endLocalCall();
        loginAccount = null;
        chattingAccount = null;
        setStatus(StatusCode.UNLOGIN);
    }

    private void setStatus(StatusCode code) {
        status = code;
        onlineStatusObservers.notifyAll(code);
    }

    public synchronized void kickOtherClient(OnlineClient client) {
        if (loginAccount == null || client == null) {
            return;
        }
        List<OnlineClient> others = otherClients.get(loginAccount);
        if (others != null && others.remove(client)) {
            otherClientsObservers.notifyAll(new ArrayList<>(others));
        }
    }

    public synchronized void setAttachmentParser(MsgAttachmentParser parser) {
        attachmentParser = parser;
    }

    public synchronized void setMessageFilter(IMMessageFilter filter) {
        messageFilter = filter;
    }

    /** Sends a message of the local client; returns the result code. */
    public synchronized int send(LocalMessage msg) {
        if (loginAccount == null) {
            msg.setStatus(MsgStatusEnum.fail);
            msgStatusObservers.notifyAll(msg);
            return ResponseCode.RES_EUNLOGIN;
        }
        msg.setFromAccount(loginAccount);
        msg.setDirect(MsgDirectionEnum.Out);
        transfer(msg);
        return ResponseCode.RES_SUCCESS;
    }

    /**
     * Carries a message from its sender (fromAccount) to its session id: stores the sender's copy
     * and a receiver's copy (custom attachments packed with toJson and parsed back by the
     * registered parser), updates both sides' recent contacts and hands the events to the local
     * client's observers where it is one of the two sides.
     */
    private void transfer(LocalMessage msg) {
        String from = msg.getFromAccount();
        String to = msg.getSessionId();
        msg.setTime(nextTime());
        msg.setStatus(MsgStatusEnum.success);
        if (msg.getAttachment() != null && msg.getMsgType() != MsgTypeEnum.custom) {
            msg.setAttachStatus(AttachStatusEnum.transferred);
        }
        boolean resent = store(from, to, msg);
        updateRecent(from, to, msg, false);

        LocalMessage in = msg.copyForReceiver(receivedAttachment(msg));
        boolean ignored = to.equals(loginAccount) && messageFilter != null && messageFilter.shouldIgnore(in);
        boolean delivered = false;
        if (!ignored && !(resent && hasMessage(to, from, in.getUuid()))) {
            store(to, from, in);
            CustomMessageConfig config = msg.getConfig();
            boolean countUnread = (config == null || config.enableUnreadCount)
                    && !(to.equals(loginAccount) && isChattingWith(from));
            updateRecent(to, from, in, countUnread);
            delivered = true;
        }
        if (from.equals(loginAccount)) {
            msgStatusObservers.notifyAll(msg);
            notifyRecent(from, to);
        }
        if (delivered && to.equals(loginAccount) && !from.equals(to)) {
            List<IMMessage> list = new ArrayList<>();
            list.add(in);
            receiveMessageObservers.notifyAll(list);
            notifyRecent(to, from);
        }
    }

    private MsgAttachment receivedAttachment(LocalMessage msg) {
        MsgAttachment att = msg.getAttachment();
        if (att == null) {
            return null;
        }
        if (msg.getMsgType() != MsgTypeEnum.custom) {
            // the SDK's own attachments (audio file, call record) reach the other side as they are
            return att;
        }
        if (attachmentParser == null) {
            return null;
        }
        try {
            return attachmentParser.parse(att.toJson(false));
        } catch (RuntimeException e) {
            Log.e(TAG, "custom attachment not parsed: " + e);
            return null;
        }
    }

    private long nextTime() {
        long now = System.currentTimeMillis();
        lastTime = now > lastTime ? now : lastTime + 1;
        return lastTime;
    }

    /** stores the copy in owner's history; returns true when a copy with that uuid was replaced */
    private boolean store(String owner, String peer, LocalMessage m) {
        List<LocalMessage> list = sessionOf(owner, peer);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isTheSame(m)) {
                list.set(i, m);
                return true;
            }
        }
        list.add(m);
        return false;
    }

    private boolean hasMessage(String owner, String peer, String uuid) {
        for (LocalMessage m : sessionOf(owner, peer)) {
            if (m.getUuid().equals(uuid)) {
                return true;
            }
        }
        return false;
    }

    private List<LocalMessage> sessionOf(String owner, String peer) {
        Map<String, List<LocalMessage>> byPeer = history.get(owner);
        if (byPeer == null) {
            byPeer = new HashMap<>();
            history.put(owner, byPeer);
        }
        List<LocalMessage> list = byPeer.get(peer);
        if (list == null) {
            list = new ArrayList<>();
            byPeer.put(peer, list);
        }
        return list;
    }

    private LocalRecentContact recentOf(String owner, String peer, SessionTypeEnum type) {
        Map<String, LocalRecentContact> byPeer = recents.get(owner);
        if (byPeer == null) {
            byPeer = new HashMap<>();
            recents.put(owner, byPeer);
        }
        LocalRecentContact rc = byPeer.get(peer);
        if (rc == null) {
            rc = new LocalRecentContact(peer, type == null ? SessionTypeEnum.P2P : type);
            byPeer.put(peer, rc);
        }
        return rc;
    }

    private void updateRecent(String owner, String peer, IMMessage m, boolean countUnread) {
        LocalRecentContact rc = recentOf(owner, peer, m.getSessionType());
        rc.update(m);
        if (countUnread) {
            rc.setUnreadCount(rc.getUnreadCount() + 1);
        }
    }

    private void notifyRecent(String owner, String peer) {
        List<RecentContact> changed = new ArrayList<>();
        changed.add(recentOf(owner, peer, null).copy());
        recentContactObservers.notifyAll(changed);
    }

    private boolean isChattingWith(String account) {
        return chattingAccount != null
                && (MsgService.MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount) || chattingAccount.equals(account));
    }

    /** Recent sessions of the logged-in account, latest first (empty when nobody is logged in). */
    public synchronized List<RecentContact> queryRecentContacts() {
        List<RecentContact> res = new ArrayList<>();
        if (loginAccount == null || !recents.containsKey(loginAccount)) {
            return res;
        }
        for (LocalRecentContact rc : recents.get(loginAccount).values()) {
            res.add(rc.copy());
        }
        Collections.sort(res, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return res;
    }

    public synchronized void clearUnreadCount(String account) {
        if (loginAccount == null || account == null) {
            return;
        }
        Map<String, LocalRecentContact> byPeer = recents.get(loginAccount);
        if (byPeer != null && byPeer.containsKey(account) && byPeer.get(account).getUnreadCount() > 0) {
            byPeer.get(account).setUnreadCount(0);
            notifyRecent(loginAccount, account);
        }
    }

    public synchronized int getTotalUnreadCount() {
        int n = 0;
        for (RecentContact rc : queryRecentContacts()) {
            n += rc.getUnreadCount();
        }
        return n;
    }

    /**
     * The session the local user has open: its incoming messages raise no unread count (ALL for
     * every session, NONE or null for none).
     */
    public synchronized void setChattingAccount(String account) {
        chattingAccount = MsgService.MSG_CHATTING_ACCOUNT_NONE.equals(account) ? null : account;
        if (chattingAccount != null && !MsgService.MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount)) {
            clearUnreadCount(chattingAccount);
        }
    }

    /**
     * The last {@code limit} messages of the local account's session with {@code account},
     * skipping the newest {@code offset}; oldest first.
     */
    public synchronized List<IMMessage> queryMessages(String account, int offset, int limit) {
        List<IMMessage> res = new ArrayList<>();
        if (loginAccount == null) {
            return res;
        }
        List<LocalMessage> all = sessionOf(loginAccount, account);
        int end = Math.max(0, all.size() - Math.max(0, offset));
        int start = Math.max(0, end - limit);
        res.addAll(all.subList(start, end));
        return res;
    }

    // ---- system messages, friends, users (local side) ----

    public synchronized int systemUnreadCount() {
        int n = 0;
        if (loginAccount != null && systemMessages.containsKey(loginAccount)) {
            for (SystemMessage m : systemMessages.get(loginAccount)) {
                if (m.isUnread()) {
                    n++;
                }
            }
        }
        return n;
    }

    public synchronized void clearSystemMessagesByType(List<SystemMessageType> types) {
        if (loginAccount == null || !systemMessages.containsKey(loginAccount) || types == null) {
            return;
        }
        int before = systemUnreadCount();
        Iterator<SystemMessage> it = systemMessages.get(loginAccount).iterator();
        while (it.hasNext()) {
            if (types.contains(it.next().getType())) {
                it.remove();
            }
        }
        if (systemUnreadCount() != before) {
            systemUnreadObservers.notifyAll(systemUnreadCount());
        }
    }

    public synchronized void resetSystemMessageUnreadCount() {
        if (loginAccount == null || !systemMessages.containsKey(loginAccount)) {
            return;
        }
        for (SystemMessage m : systemMessages.get(loginAccount)) {
            m.setUnread(false);
        }
        systemUnreadObservers.notifyAll(0);
    }

    public boolean isMyFriend(String account) {
        String me;
        FriendSource source;
        synchronized (this) {
            me = loginAccount;
            source = friendSource;
        }
        if (me == null || account == null) {
            return false;
        }
        Collection<String> friends = source.friendsOf(me);
        return friends != null && friends.contains(account);
    }

    public synchronized NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }

    /** one entry per account, in the order asked; accounts without a profile get empty ones */
    public synchronized List<NimUserInfo> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> res = new ArrayList<>();
        if (accounts == null) {
            return res;
        }
        for (String a : accounts) {
            LocalUserInfo u = users.get(a);
            res.add(u != null ? u : new LocalUserInfo(a, null, null));
        }
        return res;
    }

    // ---- calls (local side, called by AVChatManager) ----

    public synchronized long getCurrentChatId() {
        return currentChatId;
    }

    public synchronized void observeAVChatState(AVChatStateObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        stateObservers.remove(observer);
        if (register) {
            stateObservers.add(observer);
        }
    }

    /** outgoing call of the local client; returns the call, or null with the reason in code[0] */
    public synchronized AVChatData call(String account, AVChatType type, String extra, int[] code) {
        if (loginAccount == null) {
            code[0] = ResponseCode.RES_EUNLOGIN;
            return null;
        }
        if (currentChatId != 0 || account == null) {
            code[0] = ResponseCode.RES_EEXIST;
            return null;
        }
        Call c = newCall(loginAccount, account, type, extra);
        currentChatId = c.chatId;
        code[0] = ResponseCode.RES_SUCCESS;
        return new AVChatData(account, c.chatId, type, extra);
    }

    public synchronized int accept(long chatId) {
        Call c = calls.get(chatId);
        if (c == null || c.ended || c.established || loginAccount == null || !loginAccount.equals(c.callee)) {
            return ResponseCode.RES_ENONEXIST;
        }
        if (currentChatId != 0 && currentChatId != chatId) {
            return ResponseCode.RES_EEXIST;
        }
        currentChatId = chatId;
        establish(c);
        return ResponseCode.RES_SUCCESS;
    }

    public synchronized int hangUp(long chatId) {
        Call c = calls.get(chatId);
        if (c == null || c.ended || loginAccount == null
                || !(loginAccount.equals(c.caller) || loginAccount.equals(c.callee))) {
            return ResponseCode.RES_ENONEXIST;
        }
        AVChatRecordState state;
        if (c.established) {
            state = AVChatRecordState.Success;
        } else if (loginAccount.equals(c.callee)) {
            state = AVChatRecordState.Rejected;
        } else {
            state = AVChatRecordState.Missed;
        }
        end(c, state);
        return ResponseCode.RES_SUCCESS;
    }

    /** a control command of the local client; BUSY on a call not yet answered turns it down */
    public synchronized int sendControlCommand(long chatId, byte command) {
        Call c = calls.get(chatId);
        if (c == null || c.ended) {
            return ResponseCode.RES_ENONEXIST;
        }
        c.controls.add(command);
        if (command == com.netease.nimlib.sdk.avchat.constant.AVChatControlCommand.BUSY
                && !c.established && loginAccount != null && loginAccount.equals(c.callee)) {
            end(c, AVChatRecordState.Rejected);
        }
        return ResponseCode.RES_SUCCESS;
    }

    private Call newCall(String caller, String callee, AVChatType type, String extra) {
        Call c = new Call();
        c.chatId = nextId++;
        c.caller = caller;
        c.callee = callee;
        c.type = type == null ? AVChatType.VIDEO : type;
        c.extra = extra;
        calls.put(c.chatId, c);
        return c;
    }

    private void establish(Call c) {
        c.established = true;
        c.establishTime = System.currentTimeMillis();
        final String peer = c.peerOf(loginAccount);
        final List<AVChatStateObserver> copy = new ArrayList<>(stateObservers);
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                for (AVChatStateObserver o : copy) {
                    o.onCallEstablished();
                    o.onUserJoined(peer);
                }
            }
        });
    }

    /** ends the call and puts its record in both sessions (from the caller) */
    private void end(Call c, AVChatRecordState state) {
        c.ended = true;
        if (currentChatId == c.chatId) {
            currentChatId = 0;
        }
        int duration = c.established ? (int) ((System.currentTimeMillis() - c.establishTime) / 1000) : 0;
        LocalMessage record = new LocalMessage(c.callee, SessionTypeEnum.P2P, MsgTypeEnum.avchat);
        record.setFromAccount(c.caller);
        record.setDirect(MsgDirectionEnum.Out);
        record.setAttachment(new AVChatAttachment(c.type, state, duration));
        record.setContent(c.type == AVChatType.AUDIO ? "[语音通话]" : "[视频通话]");
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = state == AVChatRecordState.Missed;
        record.setConfig(config);
        transfer(record);
    }

    private void endLocalCall() {
        if (currentChatId != 0 && calls.containsKey(currentChatId)) {
            Call c = calls.get(currentChatId);
            end(c, c.established ? AVChatRecordState.Success : AVChatRecordState.Missed);
        }
        currentChatId = 0;
    }

    private Call activeCallWith(String account) {
        if (loginAccount == null || account == null) {
            return null;
        }
        Call found = null;
        for (Call c : calls.values()) {
            if (!c.ended && ((c.caller.equals(loginAccount) && c.callee.equals(account))
                    || (c.callee.equals(loginAccount) && c.caller.equals(account)))) {
                found = c;
            }
        }
        return found;
    }

    // =====================================================================================
    // test side: what the other accounts (and the cloud itself) do
    // =====================================================================================

    /** Clears everything: accounts, data, calls, the local login and every observer. */
    public synchronized void reset() {
        tokens.clear();
        users.clear();
        otherClients.clear();
        history.clear();
        recents.clear();
        systemMessages.clear();
        friendPairs.clear();
        friendSource = ownFriends;
        calls.clear();
        clearClient();
        context = null;
        options = null;
    }

    /** Creates (or changes the token of) an IM account, as the backend does for its users. */
    public synchronized void registerAccount(String account, String token) {
        tokens.put(account, token);
    }

    /** Sets an account's profile; the local client's user-info observers hear of it. */
    public synchronized void setUserInfo(String account, String name, String avatar) {
        LocalUserInfo u = new LocalUserInfo(account, name, avatar);
        users.put(account, u);
        if (loginAccount != null) {
            List<NimUserInfo> list = new ArrayList<>();
            list.add(u);
            userInfoObservers.notifyAll(list);
        }
    }

    /**
     * Delivers a message from {@code fromAccount}, as the cloud would: the message (made with
     * MessageBuilder, its session id being the receiver) is stored for both sides and handed to
     * the local client's observers when the receiver is logged in here. Returns the sender's copy.
     */
    public synchronized IMMessage deliver(String fromAccount, IMMessage message) {
        LocalMessage m = (LocalMessage) message;
        m.setFromAccount(fromAccount);
        m.setDirect(MsgDirectionEnum.Out);
        transfer(m);
        return m;
    }

    /** Text message from {@code fromAccount} to {@code toAccount} (see deliver). */
    public IMMessage deliverText(String fromAccount, String toAccount, String text) {
        LocalMessage m = new LocalMessage(toAccount, SessionTypeEnum.P2P, MsgTypeEnum.text);
        m.setContent(text);
        return deliver(fromAccount, m);
    }

    /** Custom message from {@code fromAccount} to {@code toAccount} (see deliver). */
    public IMMessage deliverCustom(String fromAccount, String toAccount, MsgAttachment attachment, String content) {
        LocalMessage m = new LocalMessage(toAccount, SessionTypeEnum.P2P, MsgTypeEnum.custom);
        m.setAttachment(attachment);
        m.setContent(content);
        return deliver(fromAccount, m);
    }

    /** The copies {@code owner} holds of its session with {@code peer}, oldest first. */
    public synchronized List<IMMessage> getMessages(String owner, String peer) {
        return new ArrayList<IMMessage>(sessionOf(owner, peer));
    }

    /** The recent sessions of any account, latest first. */
    public synchronized List<RecentContact> getRecentContacts(String owner) {
        List<RecentContact> res = new ArrayList<>();
        if (recents.containsKey(owner)) {
            for (LocalRecentContact rc : recents.get(owner).values()) {
                res.add(rc.copy());
            }
        }
        Collections.sort(res, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return res;
    }

    /** The account logs in on another device: the local client's other-clients observers hear. */
    public synchronized OnlineClient loginElsewhere(String account, int clientType) {
        OnlineClient client = new OnlineClient(account, clientType, System.currentTimeMillis());
        List<OnlineClient> list = otherClients.get(account);
        if (list == null) {
            list = new ArrayList<>();
            otherClients.put(account, list);
        }
        list.add(client);
        if (account.equals(loginAccount)) {
            otherClientsObservers.notifyAll(new ArrayList<>(list));
        }
        return client;
    }

    public synchronized List<OnlineClient> getOtherClients(String account) {
        List<OnlineClient> list = otherClients.get(account);
        return list == null ? new ArrayList<OnlineClient>() : new ArrayList<>(list);
    }

    /**
     * The account was logged in elsewhere and this client is put out: the local client's
     * online-status observers get KICKOUT and it is logged out. Returns false if the account is
     * not the one logged in here.
     */
    public synchronized boolean kickout(String account) {
        if (account == null || !account.equals(loginAccount)) {
            return false;
        }
        endLocalCall();
        loginAccount = null;
        chattingAccount = null;
        setStatus(StatusCode.KICKOUT);
        return true;
    }

    /** {@code fromAccount} asks {@code toAccount} to be friends (an AddFriend system message). */
    public synchronized SystemMessage requestFriend(String fromAccount, String toAccount, String text) {
        SystemMessage sm = new SystemMessage();
        sm.setType(SystemMessageType.AddFriend);
        sm.setFromAccount(fromAccount);
        sm.setTargetId(toAccount);
        sm.setContent(text);
        sm.setAttachObject(new AddFriendNotify(fromAccount, AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST, text));
        addSystemMessage(toAccount, sm);
        return sm;
    }

    /** Puts a system message in the account's list (and tells the local client if it is his). */
    public synchronized void addSystemMessage(String toAccount, SystemMessage sm) {
        sm.setMessageId(nextId++);
        sm.setTime(nextTime());
        List<SystemMessage> list = systemMessages.get(toAccount);
        if (list == null) {
            list = new ArrayList<>();
            systemMessages.put(toAccount, list);
        }
        list.add(sm);
        if (toAccount.equals(loginAccount)) {
            systemMessageObservers.notifyAll(sm);
            systemUnreadObservers.notifyAll(systemUnreadCount());
        }
    }

    public synchronized List<SystemMessage> getSystemMessages(String account) {
        List<SystemMessage> list = systemMessages.get(account);
        return list == null ? new ArrayList<SystemMessage>() : new ArrayList<>(list);
    }

    /**
     * Plugs in where friend relations come from (the backend stand-in holds the app's friend
     * list); null goes back to the relations kept here (addFriend/removeFriend).
     */
    public synchronized void setFriendSource(FriendSource source) {
        friendSource = source == null ? ownFriends : source;
    }

    public synchronized void addFriend(String a, String b) {
        if (friendPairs.add(pairKey(a, b))) {
            friendsChanged(a, Collections.singletonList(b), Collections.<String>emptyList());
            friendsChanged(b, Collections.singletonList(a), Collections.<String>emptyList());
        }
    }

    public synchronized void removeFriend(String a, String b) {
        if (friendPairs.remove(pairKey(a, b))) {
            friendsChanged(a, Collections.<String>emptyList(), Collections.singletonList(b));
            friendsChanged(b, Collections.<String>emptyList(), Collections.singletonList(a));
        }
    }

    private static String pairKey(String a, String b) {
        return a.compareTo(b) < 0 ? a + "\n" + b : b + "\n" + a;
    }

    /**
     * Tells the local client (if logged in as {@code account}) that its friends changed; a
     * plugged-in friend source calls this when its data changes.
     */
    public synchronized void friendsChanged(String account, List<String> added, List<String> deleted) {
        if (account == null || !account.equals(loginAccount)) {
            return;
        }
        List<Friend> friends = new ArrayList<>();
        for (String a : added) {
            friends.add(new Friend(a));
        }
        friendChangedObservers.notifyAll(new FriendChangedNotify(friends, new ArrayList<>(deleted)));
    }

    /**
     * {@code fromAccount} calls the local client: its incoming-call observers get the call.
     * Returns the call id (0 if nobody is logged in here).
     */
    public synchronized long placeCall(String fromAccount, AVChatType type, String extra) {
        if (loginAccount == null) {
            return 0;
        }
        Call c = newCall(fromAccount, loginAccount, type, extra);
        incomingCallObservers.notifyAll(new AVChatData(fromAccount, c.chatId, c.type, extra));
        return c.chatId;
    }

    /** The called {@code account} answers the local client's call: it connects. */
    public synchronized boolean acceptCall(String account) {
        Call c = activeCallWith(account);
        if (c == null || c.established || !c.callee.equals(account)) {
            return false;
        }
        calleeAckObservers.notifyAll(new AVChatCalleeAckEvent(account, c.chatId, AVChatEventType.CALLEE_ACK_AGREE));
        establish(c);
        return true;
    }

    /** The called {@code account} turns the local client's call down. */
    public synchronized boolean refuseCall(String account) {
        Call c = activeCallWith(account);
        if (c == null || c.established || !c.callee.equals(account)) {
            return false;
        }
        calleeAckObservers.notifyAll(new AVChatCalleeAckEvent(account, c.chatId, AVChatEventType.CALLEE_ACK_REJECT));
        end(c, AVChatRecordState.Rejected);
        return true;
    }

    /** {@code account} hangs up its call with the local client (answered or not). */
    public synchronized boolean hangUpCall(String account) {
        final Call c = activeCallWith(account);
        if (c == null) {
            return false;
        }
        hangUpObservers.notifyAll(new AVChatCommonEvent(account, c.chatId, c.type));
        final String peer = account;
        final List<AVChatStateObserver> copy = new ArrayList<>(stateObservers);
        if (c.established) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    for (AVChatStateObserver o : copy) {
                        o.onUserLeave(peer, 0);
                    }
                }
            });
        }
        end(c, c.established ? AVChatRecordState.Success : AVChatRecordState.Missed);
        return true;
    }

    /** {@code account} sends a control command in its call with the local client. */
    public synchronized boolean sendControl(String account, byte command) {
        Call c = activeCallWith(account);
        if (c == null) {
            return false;
        }
        controlObservers.notifyAll(new AVChatControlEvent(account, c.chatId, command));
        return true;
    }

    /** The id of the call the local client has with {@code account} that has not ended, or 0. */
    public synchronized long getActiveCallId(String account) {
        Call c = activeCallWith(account);
        return c == null ? 0 : c.chatId;
    }

    public synchronized boolean isCallEstablished(long chatId) {
        Call c = calls.get(chatId);
        return c != null && c.established && !c.ended;
    }

    /** The control commands the local client sent in that call. */
    public synchronized List<Byte> getControlCommands(long chatId) {
        Call c = calls.get(chatId);
        return c == null ? new ArrayList<Byte>() : new ArrayList<>(c.controls);
    }
}
