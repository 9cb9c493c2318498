package backend;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.gson.GsonBuilder;
import com.netease.nimlib.local.NimCloud;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the app's backend (the servers behind http://www.app.example/api/ and
 * http://push.app.example/iosPush/), which can't be had: a small HTTP server on a free loopback
 * port that answers every path of GankApi, PushApi and IRecharge from state kept in memory
 * ({@link Store}), and serves the files the app fetches by URL (mask files, the apk of a new
 * version, pictures, files uploaded to it with PUT, as the Aliyun OSS client does).
 * <p>
 * The app reaches it unchanged through the JVM proxy properties ({@link #useAsProxy()}): every
 * http:// request then arrives as an absolute-URI proxy request and is routed by host and path.
 * https:// requests arrive at its https proxy port as CONNECT: it answers 200, speaks TLS with the
 * certificate of {@link #KEYSTORE} (whose names cover the https hosts the app calls) and routes the
 * requests inside by their Host header and path, as the http ones; the outside services among them
 * (Qiniu, WeChat sign-in, the phone-area lookup) are {@link OutsideCalls}.
 * <p>
 * The test side drives it through the public methods below: start/stop/reset, the SMS code a
 * person would read, and seeding helpers that put data in through the same store the handlers
 * use.
 */
public final class StandInServer {

    /** Hosts of the app's API under /api/ (Retrofit base URL, the discovery call's, the help requests' over https). */
    private static final String[] API_HOSTS = {"www.app.example", "app.example", "test.example"};
    private static final String PUSH_HOST = "push.app.example";
    /** Hosts the app posts to under /app/ over https (the school ring, a share's details). */
    private static final String[] APP_HOSTS = {"www.server.example", "api.example"};

    /** The https side's certificate and key (made once with keytool), also the JVM's trust store. */
    static final File KEYSTORE = new File("stubs/backend/standin-tls.p12");
    private static final String KEYSTORE_PASSWORD = "standin";

    /** Text of a user's QR card: the link the app's scanner reads the user's id from. */
    static final String QR_TEXT = "http://www.app.example/app/app_friend/dealQrCodeInfo/?fkMobileFriend=";

    private static StandInServer current;

    private final HttpServer http;
    private final ExecutorService executor;
    /** The https proxy port: CONNECT tunnels, each relayed to {@link #http} through TLS. */
    private final ServerSocket tunnel;
    private final ExecutorService tunnels;
    private final SSLContext tls;
    private final Map<String, Call> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private Store store = new Store();
    private boolean imLinked;
    private boolean inCall;
    /** IM notices made while handling a call; they run after the store is released. */
    private final List<Runnable> imEvents = new ArrayList<>();

    /** One API path. Returns DATA (may be null); throws {@link Req.Fail} for other codes. */
    interface Call {
        Object run(Req r);
    }

    private StandInServer() throws IOException {
        UserCalls.register(routes);
        ShareCalls.register(routes);
        FriendCalls.register(routes);
        HelpCalls.register(routes);
        WalletCalls.register(routes);
        MatchCalls.register(routes);
        NoticeCalls.register(routes);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        tls = tlsContext();
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        tunnels = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-tunnel");
            t.setDaemon(true);
            return t;
        });
        tunnels.execute(this::acceptTunnels);
    }

    // =====================================================================================
    // test side
    // =====================================================================================

    /** Starts a new server on a free loopback port; it becomes the current one (a former one stops). */
    public static synchronized StandInServer start() {
        if (current != null) {
            current.stop();
        }
        try {
            current = new StandInServer();
            return current;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in backend did not start", e);
        }
    }

    /** The server last started and not stopped, or null. */
    public static synchronized StandInServer current() {
        return current;
    }

    /**
     * Points the JVM's http:// traffic at the current server (starting one if none runs):
     * http.proxyHost=127.0.0.1, http.proxyPort=its port; https.proxyHost/https.proxyPort at its
     * tunnel port, and the JVM's trust store at {@link #KEYSTORE} (before the first TLS use).
     * Returns the server.
     */
    public static synchronized StandInServer useAsProxy() {
        StandInServer s = current != null ? current : start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(s.tunnel.getLocalPort()));
        System.setProperty("javax.net.ssl.trustStore", KEYSTORE.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", KEYSTORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        closeQuietly(tunnel);
        tunnels.shutdownNow();
        synchronized (StandInServer.class) {
            if (current == this) {
                current = null;
            }
        }
    }

    /** Forgets everything stored (users, content, files, queues). */
    public synchronized void reset() {
        store = new Store();
    }

    /** The last SMS code sent to this mobile (any purpose), as its owner reads it; null if none. */
    public synchronized String lastSmsCode(String mobile) {
        return store.lastSms.get(mobile);
    }

    /** The last SMS code sent to this mobile for a purpose (yzType, e.g. "loginYzCode"). */
    public synchronized String lastSmsCode(String mobile, String purpose) {
        return store.smsCodes.get(mobile + "\n" + purpose);
    }

    /**
     * Lets the IM stand-in (NimCloud) answer friend checks from this server's friend list, and
     * tells it of friendships made or ended, of the IM accounts (users' uuids with their
     * neteaseToken) and of users' names and avatars.
     */
    public void linkImFriends() {
        synchronized (this) {
            imLinked = true;
        }
        NimCloud.get().setFriendSource(new NimCloud.FriendSource() {
            @Override
            public Collection<String> friendsOf(String account) {
                synchronized (StandInServer.this) {
                    Store.User u = store.user(account);
                    return u == null ? Collections.<String>emptyList() : store.friendsOf(u.uuid);
                }
            }
        });
        List<String[]> accounts = new ArrayList<>();
        synchronized (this) {
            for (Store.User u : store.users.values()) {
                accounts.add(new String[]{u.uuid, u.neteaseToken, u.userName, u.headImgUrlSmall});
            }
        }
        for (String[] a : accounts) {
            NimCloud.get().registerAccount(a[0], a[1]);
            NimCloud.get().setUserInfo(a[0], a[2], a[3]);
        }
    }

    /** Creates a user who has completed sign-up; returns the uuid. */
    public synchronized String createUser(String mobile, String userName) {
        Store.User u = store.newUser(mobile);
        u.userName = userName == null ? "" : userName;
        u.registerStatue = 6;
        imAccount(u);
        return u.uuid;
    }

    /** Logs a user in as appUserlogin does (a new clientToken); returns the token. */
    public synchronized String logIn(String uuidOrMobile) {
        Store.User u = need(uuidOrMobile);
        UserCalls.issueLogin(this, store, u, "");
        return u.clientToken;
    }

    public synchronized String clientToken(String uuidOrMobile) {
        return need(uuidOrMobile).clientToken;
    }

    public synchronized String neteaseToken(String uuidOrMobile) {
        return need(uuidOrMobile).neteaseToken;
    }

    public synchronized String uuidOf(String mobile) {
        return need(mobile).uuid;
    }

    public synchronized String invitationCode(String uuidOrMobile) {
        return need(uuidOrMobile).invitationCode;
    }

    public synchronized void setProfile(String uuidOrMobile, String userName, int sex, String headImgUrl, String area) {
        Store.User u = need(uuidOrMobile);
        u.userName = userName;
        u.sex = sex;
        u.headImgUrlSmall = headImgUrl;
        u.headImgUrlBig = headImgUrl;
        u.area = area;
        imAccount(u);
    }

    /** The user's profile as the backend holds it (the fields of a login's uc_app_user). */
    public synchronized Map<String, Object> profile(String uuidOrMobile) {
        return Views.account(need(uuidOrMobile));
    }

    public synchronized void setGold(String uuidOrMobile, int gold) {
        need(uuidOrMobile).gold = gold;
    }

    public synchronized int gold(String uuidOrMobile) {
        return need(uuidOrMobile).gold;
    }

    public synchronized void setEnergy(String uuidOrMobile, int energy) {
        Store.User u = need(uuidOrMobile);
        u.energy = energy;
        u.totalEnergy = Math.max(u.totalEnergy, energy);
        u.ktMoney = energy / 10.0;
    }

    /** A user whose real-name certification the backend already holds (made earlier, outside the app's run). */
    public synchronized void setCertified(String uuidOrMobile, String realName) {
        Store.User u = need(uuidOrMobile);
        u.smrzStatue = 1;
        u.realName = realName;
    }

    /** Energy earned (a gift received, an answer paid), with its line in the bill. */
    public synchronized void earnEnergy(String uuidOrMobile, int energy, String desc) {
        WalletCalls.addEnergy(store, need(uuidOrMobile), energy, desc);
    }

    public synchronized int energy(String uuidOrMobile) {
        return need(uuidOrMobile).energy;
    }

    /** The registration step of a user (registerStatue: 0 new ... 6 done). */
    public synchronized int registerStatue(String uuidOrMobile) {
        return need(uuidOrMobile).registerStatue;
    }

    public synchronized void makeFriends(String a, String b) {
        FriendCalls.befriend(this, store, need(a), need(b));
    }

    public synchronized boolean areFriends(String a, String b) {
        return store.isFriend(need(a).uuid, need(b).uuid);
    }

    public synchronized void follow(String follower, String followed) {
        store.follows.put(need(follower).uuid + "\n" + need(followed).uuid, store.millis());
    }

    public synchronized boolean follows(String follower, String followed) {
        return store.follows(need(follower).uuid, need(followed).uuid);
    }

    /** {@code owner} has put {@code other} on the block list, as dropToBlackList does. */
    public synchronized void block(String owner, String other) {
        Store.Block b = new Store.Block();
        b.id = store.newId();
        b.owner = need(owner).uuid;
        b.blocked = need(other).uuid;
        b.createTime = store.now();
        store.blocks.add(b);
    }

    public synchronized boolean blocked(String owner, String other) {
        return store.block(need(owner).uuid, need(other).uuid) != null;
    }

    /** Friend request from {@code from} to {@code to}, as sendAddFriendRequest makes it. */
    public synchronized void requestFriend(String from, String to) {
        FriendCalls.request(store, need(from), need(to));
    }

    public synchronized void addSchool(int code, String name) {
        Store.School sc = new Store.School();
        sc.code = code;
        sc.name = name;
        store.schools.add(sc);
    }

    /** The code of the school a user has bound (completeSchool), 0 for none. */
    public synchronized int schoolCode(String uuidOrMobile) {
        return need(uuidOrMobile).schoolCode;
    }

    /** A tag a user has put on their own profile (as addTag stores it). */
    public synchronized void addUserTag(String uuidOrMobile, String tagName) {
        MatchCalls.addTag(store, store.customTags, need(uuidOrMobile).uuid, tagName);
    }

    /** A gift of the catalogue (the ids are the ones the app's gift panel sends). */
    public synchronized void addGift(int id, String giftName, String imgUrl, int buyNeedGold) {
        store.gifts.removeIf(x -> x.id == id);
        Store.Gift g = new Store.Gift();
        g.id = id;
        g.giftName = giftName;
        g.imgUrl = imgUrl;
        g.buyNeedGold = buyNeedGold;
        g.createTime = store.now();
        store.gifts.add(g);
    }

    /** The names of a user's own tags (custom tags), in the order they were made. */
    public synchronized List<String> customTags(String uuidOrMobile) {
        String owner = need(uuidOrMobile).uuid;
        List<String> names = new ArrayList<>();
        for (Store.Tag t : store.customTags) {
            if (t.owner.equals(owner)) {
                names.add(t.tagName);
            }
        }
        return names;
    }

    /** A tag {@code from} gives {@code to}, as saveReceivedTag stores it. */
    public synchronized void giveTag(String from, String to, String tagName) {
        String giver = need(from).uuid;
        String owner = need(to).uuid;
        Store.Tag t = null;
        for (Store.Tag x : store.receivedTags) {
            if (x.owner.equals(owner) && x.tagName.equals(tagName)) {
                t = x;
            }
        }
        if (t == null) {
            t = MatchCalls.addTag(store, store.receivedTags, owner, tagName);
        }
        if (t.givers.add(giver)) {
            t.count++;
        }
    }

    /** A group of the label dictionary (a top label and its labels). */
    public synchronized void addLabelGroup(String topName, String... names) {
        Store.LabelGroup g = new Store.LabelGroup();
        g.topName = topName;
        Collections.addAll(g.names, names);
        store.labelGroups.add(g);
    }

    /** A label of the help hub ("help") or share hub ("share"); returns its id. */
    public synchronized int addLabel(String hub, String name) {
        return HelpCalls.label(store, "share".equals(hub) ? store.shareLabels : store.helpLabels, name).id;
    }

    /** A question (a topic with its video), as saveTopic_1 stores it; returns the topicId. */
    public synchronized String postQuestion(String owner, String title, String videoUrl, String videoPic) {
        Store.Post p = ShareCalls.newPost(store, need(owner), "ask");
        p.topicId = String.valueOf(p.id);
        p.topicTitle = title;
        p.videoUrl = videoUrl;
        p.videoPic = videoPic == null ? "" : videoPic;
        return p.topicId;
    }

    /** An answer to the topic (or a plain share when topicId is empty), as saveShare stores it; returns its id. */
    public synchronized int postAnswer(String owner, String topicId, String description, String videoUrl, String videoPic) {
        Store.Post p = ShareCalls.newPost(store, need(owner), "answer");
        Store.Post topic = store.topic(topicId);
        p.topicId = topicId == null ? "" : topicId;
        p.topicTitle = topic == null ? "" : topic.topicTitle;
        p.description = description;
        p.videoUrl = videoUrl;
        p.videoPic = videoPic == null ? "" : videoPic;
        if (topic != null) {
            topic.updated = p.created;
            topic.updateTime = p.createTime;
        }
        return p.id;
    }

    /** Marks a question or share as recommended by the editors (it ranks first in the hot feed). */
    public synchronized void recommend(int postId) {
        Store.Post p = store.posts.get(postId);
        if (p != null) {
            p.recommended = true;
        }
    }

    /** Enters a question or share in a campaign: its badge picture and the page the badge opens (activityList). */
    public synchronized void addActivity(String postId, String actName, String actIcon, String actJumpUrl) {
        Store.Post p = store.post(postId);
        p.activities.add(Req.m("id", store.newId(), "actName", actName, "actType", 1, "actJumpUrl", actJumpUrl,
                "actIcon", actIcon, "isOnLine", 1, "createTime", store.now()));
    }

    /** A help request as saveHelp stores it; returns its id. */
    public synchronized int postHelp(String owner, String question, String labels, String videoUrl) {
        Store.Help h = HelpCalls.newHelp(store, need(owner), question, labels);
        h.videoUrl = videoUrl == null ? "" : videoUrl;
        return h.id;
    }

    /** The hours a help request's asker takes calls ("HH:mm-HH:mm", goodTimeToCall). */
    public synchronized void setCallWindow(int helpId, String goodTimeToCall) {
        store.helps.get(helpId).goodTimeToCall = goodTimeToCall;
    }

    /** The labels of a user's help request with that question (as saveHelp stored them), or null if there is none. */
    public synchronized String helpLabels(String owner, String question) {
        String uuid = need(owner).uuid;
        for (Store.Help h : store.helps.values()) {
            if (h.owner.equals(uuid) && h.question.equals(question) && !h.deleted) {
                return h.labels;
            }
        }
        return null;
    }

    /** An official notice (the official assistant's list). */
    public synchronized void addOfficialNotice(String title, String content, String videoPic, String aimAtId) {
        NoticeCalls.official(store, title, content, videoPic, aimAtId);
    }

    /** A personal notice to a user (nType as the notification list tells them apart). */
    public synchronized void addNotice(String to, String from, int nType, String content) {
        store.notice(need(to).uuid, from == null ? "" : need(from).uuid, nType, content);
    }

    public synchronized void addBanner(String img, String title, String link) {
        Store.Banner b = new Store.Banner();
        b.img = img;
        b.title = title;
        b.link = link;
        store.banners.add(b);
    }

    /**
     * The latest app version: versionNo, forced ("1") or not ("0"), and the apk served at
     * downloadUrl (an http:// URL; the bytes may be null when only the entry is wanted).
     */
    public synchronized void setVersion(String versionNo, boolean forced, String downloadUrl, byte[] apk) {
        Store.Version v = new Store.Version();
        v.versionNo = versionNo;
        v.isForcedUpdating = forced ? "1" : "0";
        v.downloadUrl = downloadUrl;
        v.platform = "android";
        store.versions.add(v);
        if (apk != null && downloadUrl != null) {
            putFileLocked(downloadUrl, apk, "application/vnd.android.package-archive");
        }
    }

    public synchronized void addMaskType(int maskType, String name, String iconUrl) {
        Store.MaskType t = new Store.MaskType();
        t.maskType = maskType;
        t.maskTypeName = name;
        t.maskTypeUrl = iconUrl;
        store.maskTypes.add(t);
    }

    /** A mask of a type, its file served at fileUrl; returns its id. */
    public synchronized int addMask(int maskType, String maskName, String imgUrl, String fileUrl, byte[] file, String versionNo) {
        Store.Mask k = new Store.Mask();
        k.id = store.newId();
        k.maskType = maskType;
        k.maskName = maskName;
        k.imgUrlSmall = imgUrl;
        k.maskFileUrl = fileUrl;
        k.versionNo = versionNo;
        k.createTime = store.now();
        store.masks.add(k);
        if (file != null) {
            putFileLocked(fileUrl, file, "application/octet-stream");
        }
        return k.id;
    }

    /**
     * Puts a user in the random video match queue, as matchAppUser_3 does when no partner is
     * there yet (wantedSex: 0 man, 1 woman, 2 anyone). An entry lasts 20 s of the clock.
     */
    public synchronized void waitForMatch(String user, int wantedSex) {
        Store.User u = need(user);
        MatchCalls.enqueue(store, u.uuid, "random:" + wantedSex, String.valueOf(u.sex), new ArrayList<>());
    }

    /** Puts a user in a school ring queue (our school or another school), as MatchOurSchool/MatchOtherSchool do. */
    public synchronized void waitForSchoolMatch(String user, boolean ourSchool) {
        Store.User u = need(user);
        MatchCalls.enqueue(store, u.uuid, "school:" + (ourSchool ? "our" : "other") + ":" + u.schoolCode,
                String.valueOf(u.sex), new ArrayList<>());
    }

    /** Puts a user in the label match queue as a helper (matchShare) or a seeker (matchSeekhelp). */
    public synchronized void waitForLabelMatch(String user, boolean helper, String... labels) {
        List<String> tags = new ArrayList<>();
        Collections.addAll(tags, labels);
        MatchCalls.enqueue(store, need(user).uuid, helper ? "share" : "help", "", tags);
    }

    /** The partner a queue paired this user with and the user has not read yet, or null. */
    public synchronized String matchedWith(String user) {
        Store.Pairing p = store.pairings.get(need(user).uuid);
        return p == null ? null : p.partner;
    }

    /** Serves these bytes at an http:// URL (pictures, videos, any file the app fetches). */
    public synchronized void putFile(String url, byte[] bytes, String contentType) {
        putFileLocked(url, bytes, contentType);
    }

    /** The bytes stored at an URL (seeded, or uploaded with PUT), or null. */
    public synchronized byte[] file(String url) {
        Store.StoredFile f = store.files.get(fileKey(url));
        return f == null ? null : f.bytes.clone();
    }

    /** Marks an order of submitOrderNew paid, as the payment provider's notice would: adds its gold. */
    public synchronized boolean completeOrder(int orderId) {
        return WalletCalls.complete(store, orderId);
    }

    /** Ids of a user's orders, oldest first. */
    public synchronized List<Integer> orders(String uuidOrMobile) {
        String uuid = need(uuidOrMobile).uuid;
        List<Integer> res = new ArrayList<>();
        for (Store.Order o : store.orders) {
            if (o.user.equals(uuid)) {
                res.add(o.id);
            }
        }
        return res;
    }

    /**
     * WeChat's part when a person agrees to sign in with the WeChat app: a new code for that WeChat
     * user, which the app's SDK then receives (a test plays that answer) and exchanges once.
     */
    public synchronized String weChatCode(String weChatUser) {
        String code = store.hex(32);
        store.weChatCodes.put(code, weChatUser);
        return code;
    }

    /** Number of feedback entries stored (insertFeedBack). */
    public synchronized int feedbackCount() {
        return store.feedbacks.size();
    }

    /** The pictures field (pics) of the last feedback entry stored, or null when there is none. */
    public synchronized String lastFeedbackPictures() {
        return store.feedbacks.isEmpty() ? null : store.feedbacks.get(store.feedbacks.size() - 1).pics;
    }

    /** Number of reports stored (report). */
    public synchronized int reportCount() {
        return store.reports.size();
    }

    /** Users (uuids) who like a post now. */
    public synchronized List<String> likers(int postId) {
        return new ArrayList<>(post(postId).likes);
    }

    /** Users (uuids) who have a post in their collection now. */
    public synchronized List<String> collectors(int postId) {
        return new ArrayList<>(post(postId).collects.keySet());
    }

    /** Whether the owner has deleted the post. */
    public synchronized boolean deleted(int postId) {
        return post(postId).deleted;
    }

    /** A comment on a post by {@code author}, as addComment stores it (to the post's owner); returns its id. */
    public synchronized int addComment(String author, int postId, String content) {
        Store.Comment c = new Store.Comment();
        c.id = store.newId();
        c.aimAtId = String.valueOf(post(postId).id);
        c.aimAtType = 1;
        c.author = need(author).uuid;
        c.receiver = post(postId).owner;
        c.content = content;
        c.createTime = store.now();
        store.comments.add(c);
        return c.id;
    }

    /** Comments on a post, oldest first, each as "author uuid|receiver uuid|isAt|content". */
    public synchronized List<String> comments(int postId) {
        List<String> res = new ArrayList<>();
        for (Store.Comment c : store.comments) {
            if (String.valueOf(postId).equals(c.aimAtId)) {
                res.add(c.author + "|" + c.receiver + "|" + c.isAt + "|" + c.content);
            }
        }
        return res;
    }

    private Store.Post post(int postId) {
        Store.Post p = store.posts.get(postId);
        if (p == null) {
            throw new IllegalArgumentException("no post " + postId);
        }
        return p;
    }

    /**
     * The backend's own configuration tables, as a fresh installation holds them: a gift
     * catalogue, a few schools, the label dictionary and the hub labels, and the mask kinds.
     * No users or content.
     */
    public synchronized void seedCatalogue() {
        // the same catalogue the app's gift panel shows (ids, picture keys, prices)
        String[][] gifts = {{"One_lollipop2", "棒棒糖", "1"}, {"One_nobelprize1", "诺贝尔奖", "66"},
                {"one_bouquet3", "一束花", "5"}, {"one_bear4", "小熊", "10"}, {"one_goldenguitar5", "吉他", "20"},
                {"one_lembogene6", "莱博基尼", "188"}, {"two_champagne1", "香槟", "30"}, {"two_Hug2", "抱抱", "2"},
                {"two_cake6", "蛋糕", "15"}, {"two_ring4", "钻戒", "99"}, {"two_loveyou5", "一起兜风", "52"},
                {"two_crystalshoes3", "水晶鞋", "66"}, {"three_funnyMaster1", "搞怪达人", "8"},
                {"three_fulloflove2", "爱心满满", "5"}, {"three_gourmetMaster3", "美食达人", "8"},
                {"three_grammy4", "格莱美", "88"}, {"three_kiss5", "吻", "3"}, {"three_osca6", "奥斯卡", "88"}};
        for (int i = 0; i < gifts.length; i++) {
            addGift(i + 1, gifts[i][1], gifts[i][0], Integer.parseInt(gifts[i][2]));
        }
        addSchool(10001, "北京大学");
        addSchool(10002, "清华大学");
        addSchool(10003, "复旦大学");
        addSchool(10004, "浙江大学");
        addLabelGroup("学习", "考研", "英语", "数学", "编程");
        addLabelGroup("生活", "美食", "旅行", "健身", "摄影");
        addLabelGroup("兴趣", "音乐", "电影", "游戏", "篮球");
        for (Store.LabelGroup g : store.labelGroups) {
            for (String n : g.names) {
                addLabel("help", n);
                addLabel("share", n);
            }
        }
        addMaskType(1, "萌宠", "");
        addMaskType(2, "搞怪", "");
    }

    // =====================================================================================
    // inside
    // =====================================================================================

    private Store.User need(String id) {
        Store.User u = store.user(id);
        if (u == null) {
            throw new IllegalArgumentException("no such user: " + id);
        }
        return u;
    }

    private void putFileLocked(String url, byte[] bytes, String contentType) {
        putFile(store, url, bytes, contentType);
    }

    static void putFile(Store s, String url, byte[] bytes, String contentType) {
        Store.StoredFile f = new Store.StoredFile();
        f.bytes = bytes.clone();
        f.contentType = contentType == null ? "application/octet-stream" : contentType;
        s.files.put(fileKey(url), f);
    }

    /** "host/path" of an http URL (query dropped). */
    static String fileKey(String url) {
        try {
            URI u = URI.create(url.trim());
            String path = u.getRawPath() == null || u.getRawPath().isEmpty() ? "/" : u.getRawPath();
            return (u.getHost() == null ? "" : u.getHost().toLowerCase(Locale.ROOT)) + path;
        } catch (RuntimeException e) {
            return url;
        }
    }

    /**
     * IM news (when linked): inside a call it runs once the store is released; from the test
     * side's seeding it runs at once.
     */
    void im(Runnable r) {
        if (!imLinked) {
            return;
        }
        if (inCall) {
            imEvents.add(r);
        } else {
            r.run();
        }
    }

    /** Tells the IM cloud of an account and its profile (when linked). */
    void imAccount(Store.User u) {
        final String uuid = u.uuid;
        final String token = u.neteaseToken;
        final String name = u.userName;
        final String head = u.headImgUrlSmall;
        im(() -> {
            NimCloud.get().registerAccount(uuid, token);
            NimCloud.get().setUserInfo(uuid, name, head);
        });
    }

    void imFriends(String a, String b, boolean added) {
        im(() -> {
            List<String> none = Collections.emptyList();
            NimCloud.get().friendsChanged(a, added ? Collections.singletonList(b) : none, added ? none : Collections.singletonList(b));
            NimCloud.get().friendsChanged(b, added ? Collections.singletonList(a) : none, added ? none : Collections.singletonList(a));
        });
    }

    private static SSLContext tlsContext() throws IOException {
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, KEYSTORE_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, KEYSTORE_PASSWORD.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            // sets up the JDK's TLS tables now: once Robolectric puts Conscrypt first, the JDK's
            // can no longer read its curves through it
            ctx.createSSLEngine();
            return ctx;
        } catch (GeneralSecurityException e) {
            throw new IOException("stand-in keystore " + KEYSTORE, e);
        }
    }

    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                tunnels.execute(() -> tunnel(client));
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /**
     * One https connection: reads the CONNECT, answers 200, then speaks TLS as the host asked for
     * and relays what is inside to the http side, which routes it by its Host header.
     */
    private void tunnel(Socket client) {
        try {
            String head = readHead(client.getInputStream());
            OutputStream out = client.getOutputStream();
            if (!head.startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                closeQuietly(client);
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client,
                    client.getInetAddress().getHostAddress(), client.getPort(), true);
            secure.setUseClientMode(false);
            Socket plain = new Socket(InetAddress.getLoopbackAddress(), port());
            tunnels.execute(() -> relay(secure, plain));
            relay(plain, secure);
        } catch (IOException e) {
            closeQuietly(client);
        }
    }

    /** The request line and headers of a proxy request, read up to the blank line (no further). */
    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0) {
            head.append((char) c);
            if (head.length() >= 4 && head.lastIndexOf("\r\n\r\n") == head.length() - 4) {
                break;
            }
        }
        return head.toString();
    }

    /** Copies one way until either side ends, then closes both. */
    private static void relay(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) >= 0) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // one side went away
        } finally {
            closeQuietly(from);
            closeQuietly(to);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                host = ex.getRequestHeaders().getFirst("Host");
            }
            host = host == null ? "" : host.replaceAll(":\\d+$", "").toLowerCase(Locale.ROOT);
            String path = uri.getRawPath() == null ? "/" : uri.getRawPath();
            byte[] body = readAll(ex.getRequestBody());

            String route = apiRoute(host, path);
            if (route != null && ("POST".equals(method) || "GET".equals(method))) {
                Map<String, String> fields = new LinkedHashMap<>();
                parseForm(uri.getRawQuery(), fields);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type == null || type.toLowerCase(Locale.ROOT).contains("x-www-form-urlencoded")) {
                    parseForm(new String(body, StandardCharsets.UTF_8), fields);
                }
                Call call = routes.get(route);
                if (call == null) {
                    send(ex, 404, "text/plain", ("no such call: " + route).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                byte[] json = answer(call, fields).getBytes(StandardCharsets.UTF_8);
                send(ex, 200, "application/json;charset=UTF-8", json);
                return;
            }
            Map<String, String> query = new LinkedHashMap<>();
            parseForm(uri.getRawQuery(), query);
            OutsideCalls.Answer outside;
            synchronized (this) {
                outside = OutsideCalls.answer(store, host, method, uri.getPath(), query,
                        ex.getRequestHeaders().getFirst("Content-Type"), body);
            }
            if (outside != null) {
                ex.getResponseHeaders().set("X-Reqid", Store.newUuid());
                send(ex, outside.status, "application/json;charset=UTF-8", gson.toJson(outside.json).getBytes(StandardCharsets.UTF_8));
                return;
            }
            boolean append = "POST".equals(method) && query.containsKey("append");
            switch (append ? "PUT" : method) {
                case "PUT": {
                    // an object upload (the Aliyun OSS client PUTs to http(s)://bucket.endpoint/key,
                    // or appends with POST ?append&position=N)
                    String ct = ex.getRequestHeaders().getFirst("Content-Type");
                    long next;
                    synchronized (this) {
                        Store.StoredFile old = store.files.get(host + path);
                        int at = append && old != null ? Math.min(old.bytes.length, Integer.parseInt(query.get("position"))) : 0;
                        byte[] whole = body;
                        if (at > 0) {
                            whole = java.util.Arrays.copyOf(old.bytes, at + body.length);
                            System.arraycopy(body, 0, whole, at, body.length);
                        }
                        putFileLocked("http://" + host + path, whole, ct);
                        next = whole.length;
                    }
                    ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)).toUpperCase(Locale.ROOT) + "\"");
                    ex.getResponseHeaders().set("x-oss-request-id", Store.newUuid());
                    ex.getResponseHeaders().set("x-oss-next-append-position", String.valueOf(next));
                    send(ex, 200, null, new byte[0]);
                    return;
                }
                case "GET":
                case "HEAD": {
                    byte[] qr = "www.app.example".equals(host) ? ("/head/default.png".equals(path) ? defaultHead() : qrCard(path)) : null;
                    if (qr != null) {
                        send(ex, 200, "image/png", qr);
                        return;
                    }
                    Store.StoredFile f;
                    synchronized (this) {
                        f = store.files.get(host + path);
                        if (f != null && "GET".equals(method)) {
                            for (Store.Mask k : store.masks) {
                                if (fileKey(k.maskFileUrl).equals(host + path)) {
                                    k.downloadCount++;
                                }
                            }
                        }
                    }
                    if (f == null) {
                        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    } else if ("HEAD".equals(method)) {
                        ex.getResponseHeaders().set("Content-Type", f.contentType);
                        ex.getResponseHeaders().set("Content-Length", String.valueOf(f.bytes.length));
                        ex.sendResponseHeaders(200, -1);
                    } else {
                        send(ex, 200, f.contentType, f.bytes);
                    }
                    return;
                }
                default:
                    send(ex, 405, "text/plain", "not served".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The head picture a user has until they choose one (Store.DEFAULT_HEAD): a grey disc. */
    private static byte[] defaultHead() throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                int dx = x - 48, dy = y - 48;
                img.setRGB(x, y, dx * dx + dy * dy <= 48 * 48 ? 0xFFBDBDBD : 0);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The QR card picture of a user (qrCode URL /qr/<uuid>.png), or null when there is none. */
    private byte[] qrCard(String path) throws IOException {
        if (!path.startsWith("/qr/") || !path.endsWith(".png")) {
            return null;
        }
        String id = path.substring("/qr/".length(), path.length() - ".png".length());
        synchronized (this) {
            if (store.user(id) == null) {
                return null;
            }
        }
        try {
            BitMatrix bits = new QRCodeWriter().encode(QR_TEXT + id, BarcodeFormat.QR_CODE, 280, 280);
            BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < bits.getHeight(); y++) {
                for (int x = 0; x < bits.getWidth(); x++) {
                    img.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (WriterException e) {
            return null;
        }
    }

    /** The GankApi/PushApi path for a request, or null when it is no API call. */
    private static String apiRoute(String host, String path) {
        for (String h : API_HOSTS) {
            if (h.equals(host) && path.startsWith("/api/")) {
                return path.substring("/api/".length());
            }
        }
        for (String h : APP_HOSTS) {
            if (h.equals(host) && path.startsWith("/app/")) {
                return path.substring("/app/".length());
            }
        }
        if (PUSH_HOST.equals(host) && path.startsWith("/iosPush/")) {
            return "push/" + path.substring("/iosPush/".length());
        }
        return null;
    }

    private String answer(Call call, Map<String, String> fields) {
        Map<String, Object> env = new LinkedHashMap<>();
        List<Runnable> events;
        synchronized (this) {
            Req r = new Req(this, store, fields);
            inCall = true;
            try {
                Object data = call.run(r);
                env.put("MSG", r.msg != null ? r.msg : "成功");
                env.put("CODE", 0);
                env.put("STATUE", r.statue != null ? r.statue : "success");
                env.put("DATA", data);
            } catch (Req.Fail f) {
                env.put("MSG", f.getMessage());
                env.put("CODE", f.code);
                env.put("STATUE", "fail");
                env.put("DATA", f.data);
            } finally {
                inCall = false;
            }
            events = new ArrayList<>(imEvents);
            imEvents.clear();
        }
        for (Runnable e : events) {
            try {
                e.run();
            } catch (RuntimeException x) {
                x.printStackTrace();
            }
        }
        return gson.toJson(env);
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String part : s.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }
}
