package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's backend: its whole state, in memory. One object; {@link StandInServer}
 * guards it with its own monitor, so every handler and every seeding call runs alone.
 */
final class Store {

    // ---------------------------------------------------------------- entities

    static final class User {
        String uuid;
        String mobile = "";
        String clientToken = "";
        String neteaseToken = "";
        String userName = "";
        int sex;
        String headImgUrlSmall = "";
        String headImgUrlBig = "";
        String qrCode = "";
        String invitationCode = "";
        String usedInvitationCode = "";
        String birthday = "";
        String work = "";
        String area = "";
        int registerStatue;
        int level = 1;
        int jiFen;
        int gold;
        int energy;
        int totalEnergy;
        double ktMoney;
        int totalCostGold;
        int likeCount;
        int dislikeCount;
        int schoolCode;
        String realName = "";
        String certNo = "";
        int smrzStatue;
        int isUploadAddressList;
        String alipayUserId = "";
        final Map<String, String> thirdParty = new HashMap<>(); // comeFrom -> openid
        final Map<String, String> thirdNick = new HashMap<>();  // comeFrom -> nick name
        String jpushRegid = "";
        String createTime;
        String lastLoginDate = "";
        String lastLoginMobileInfo = "";
        int sendMeMsgQx;
        int matchTimeQx;
        boolean online;
        final Set<String> likedUsers = new LinkedHashSet<>();
        final Set<String> dislikedUsers = new LinkedHashSet<>();
        final List<Contact> contacts = new ArrayList<>();
        boolean contactsComplete;
        /** when the user last read the list of new fans */
        long fansSeen;
    }

    static final class Contact {
        String name;
        String phone;
    }

    /** A question (kind "ask", its own topic), an answer or share (kind "answer"). */
    static final class Post {
        int id;
        String kind;
        String owner;
        String topicId = "";
        String topicTitle = "";
        String topicContent = "";
        String description = "";
        String labels = "";
        String videoUrl = "";
        String videoPic = "";
        int vsize;
        String vTotalTime = "";
        String pixel = "";
        int watchCoin;
        int rewardCoin;
        String cutoffTime = "";
        String channelId = "";
        String gifStartTime = "";
        String coverStartTimes = "";
        String createTime;
        long created;
        String updateTime;
        long updated;
        boolean deleted;
        boolean recommended;
        int playCount;
        int fxCount;
        final Set<String> likes = new LinkedHashSet<>();
        final Map<String, Long> likeTimes = new HashMap<>();
        final Map<String, Long> collects = new LinkedHashMap<>();
        final Set<String> payers = new LinkedHashSet<>();
        /** The campaigns (activities) the post takes part in, as activityList shows them. */
        final List<Map<String, Object>> activities = new ArrayList<>();
    }

    static final class Comment {
        int id;
        String aimAtId;
        int aimAtType;
        String author;
        String receiver;
        String content;
        int isAt;
        String createTime;
    }

    static final class Help {
        int id;
        String owner;
        String question = "";
        String labels = "";
        String videoUrl = "";
        String videoPic = "";
        int vsize;
        String vTotalTime = "";
        int rewardCoin;
        String goodTimeToCall = "";
        String channelId = "";
        int qState;
        String createTime;
        boolean deleted;
        final Map<String, Long> collects = new LinkedHashMap<>();
    }

    static final class Settlement {
        int id;
        String helpUser;
        String shareUser;
        String userNameHelp;
        String userNameShares;
        String helpId;
        String channelId;
        String question;
        int totalTime;
        int rewardCoin;
        int oneMinuteCoin;
        int surplusCoin;
        String createTime;
    }

    static final class Friendship {
        String a;
        String b;
        String createTime;
        final Map<String, String> remark = new HashMap<>();   // who -> remark of the other
        final Set<String> removedMask = new LinkedHashSet<>(); // who removed the mask toward the other
    }

    static final class FriendRequest {
        int id;
        String from;
        String to;
        String createTime;
    }

    static final class Block {
        int id;
        String owner;
        String blocked;
        String createTime;
    }

    static final class Report {
        String from;
        String reported;
        String type;
        String desc;
        String createTime;
    }

    static final class Tag {
        int id;
        String owner;
        String tagName;
        int count;
        final Set<String> givers = new LinkedHashSet<>();
        String createTime;
    }

    static final class Label {
        int id;
        String name;
    }

    static final class LabelGroup {
        String topName;
        final List<String> names = new ArrayList<>();
    }

    static final class School {
        int code;
        String name;
    }

    static final class SchoolApplication {
        String schoolName;
        String user;
        String mail;
        String createTime;
    }

    static final class Gift {
        int id;
        String giftName;
        String imgUrl;
        int buyNeedGold;
        String createTime;
    }

    static final class GiftTrade {
        int id;
        String from;
        String to;
        int giftId;
        int buyCount;
        int spendGold;
        int giftFrom;
        int shareId;
        String createTime;
    }

    static final class Record {
        String user;
        int amount;
        String desc;
        String createTime;
    }

    static final class Bill {
        String user;
        String desc;
        String rmb;
        String createTime;
    }

    static final class Withdrawal {
        int id;
        String user;
        int jinE;
        String zfbAccount;
        int checkStatue;
        String createTime;
    }

    static final class Order {
        int id;
        String user;
        String productId;
        String payWay;
        int goldCount;
        boolean paid;
        String createTime;
    }

    static final class Notice {
        int id;
        String to;
        String from;
        String content;
        int nType;
        String createTime;
        /** handed to the app by getNoticeByPage (it hands each notice once) */
        boolean handed;
    }

    static final class OfficialNotice {
        int id;
        String title;
        String content;
        String videoPic;
        String aimAtId;
        String headImgUrlSmallGf;
        String createTime;
    }

    static final class FlashChat {
        int id;
        String from;
        String to;
        String giftId = "";
        int giftTotalMoney;
        String createTime;
    }

    static final class Challenge {
        int id;
        String owner;
        String title;
        int commission;
        int seeQx;
        int isFinish;
        String createTime;
    }

    static final class Mask {
        int id;
        String maskName;
        String imgUrlSmall;
        String maskFileUrl;
        int downloadCount;
        String versionNo;
        int maskType;
        String maskReminder = "";
        String maskReminderPosition = "";
        String createTime;
    }

    static final class MaskType {
        int maskType;
        String maskTypeName;
        String maskTypeUrl;
    }

    static final class Feedback {
        String user;
        String descr;
        String pics;
        String contact;
        String createTime;
    }

    static final class Version {
        String versionNo;
        String isForcedUpdating;
        String downloadUrl;
        String platform;
    }

    static final class Banner {
        String img;
        String title;
        String link;
    }

    /** One side waiting in a matching queue (random video match, school rings, label matches). */
    static final class Waiting {
        String user;
        String queue;
        String sex;
        List<String> tags = new ArrayList<>();
        long since;
        String sequence;
    }

    /** A pairing made by a queue: each side reads it once. */
    static final class Pairing {
        String partner;
        String sequence;
        boolean initiator;
        List<String> tags = new ArrayList<>();
    }

    static final class StoredFile {
        byte[] bytes;
        String contentType;
    }

    // ---------------------------------------------------------------- state

    final Map<String, User> users = new LinkedHashMap<>();
    /** mobile + "\n" + purpose -> code */
    final Map<String, String> smsCodes = new HashMap<>();
    /** mobile -> last code sent */
    final Map<String, String> lastSms = new HashMap<>();
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final Map<Integer, Help> helps = new LinkedHashMap<>();
    final List<Settlement> settlements = new ArrayList<>();
    /** follower + "\n" + followed -> time */
    final Map<String, Long> follows = new LinkedHashMap<>();
    final Map<String, Friendship> friends = new LinkedHashMap<>();
    final List<FriendRequest> friendRequests = new ArrayList<>();
    final List<Block> blocks = new ArrayList<>();
    final List<Report> reports = new ArrayList<>();
    final List<Tag> customTags = new ArrayList<>();
    final List<Tag> receivedTags = new ArrayList<>();
    final List<Label> helpLabels = new ArrayList<>();
    final List<Label> shareLabels = new ArrayList<>();
    final List<LabelGroup> labelGroups = new ArrayList<>();
    /** keyword -> times searched */
    final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    final List<School> schools = new ArrayList<>();
    final List<SchoolApplication> schoolApplications = new ArrayList<>();
    final List<Gift> gifts = new ArrayList<>();
    final List<GiftTrade> giftTrades = new ArrayList<>();
    final List<Record> energyRecords = new ArrayList<>();
    final List<Record> goldRecords = new ArrayList<>();
    final List<Bill> bills = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<OfficialNotice> officialNotices = new ArrayList<>();
    final List<FlashChat> flashChats = new ArrayList<>();
    final List<Challenge> challenges = new ArrayList<>();
    /** owner + "\n" + hidden user: people a challenge owner chose not to see */
    final Set<String> notSeen = new LinkedHashSet<>();
    final List<Mask> masks = new ArrayList<>();
    final List<MaskType> maskTypes = new ArrayList<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    final List<Version> versions = new ArrayList<>();
    final List<Banner> banners = new ArrayList<>();
    final List<Waiting> waiting = new ArrayList<>();
    final Map<String, Pairing> pairings = new HashMap<>();
    /** users in a video call (paired by a queue, until leaveVideo) */
    final Set<String> inVideo = new LinkedHashSet<>();
    /** helpId + "\n" + helper -> the helper's price per minute */
    final Map<String, Integer> minuteCoin = new HashMap<>();
    /** certification bizNo -> user */
    final Map<String, String> certifications = new HashMap<>();
    /** user -> time of the last heartbeat in a video */
    final Map<String, Long> heartbeats = new HashMap<>();
    /** iOS call pushes asked for: {caller, callee, caller name, timestamp} */
    final List<String[]> pushes = new ArrayList<>();
    final Map<String, String> uploadTokens = new LinkedHashMap<>();
    /** WeChat sign-in codes not yet exchanged -> the WeChat user each was given to; codes exchanged */
    final Map<String, String> weChatCodes = new HashMap<>();
    final Set<String> usedWeChatCodes = new LinkedHashSet<>();
    /** "host/path" -> file */
    final Map<String, StoredFile> files = new LinkedHashMap<>();

    private int nextId = 1;
    private long lastMillis;
    final Random random = new Random();

    // ---------------------------------------------------------------- helpers

    synchronized int newId() {
        return nextId++;
    }

    /** Current time in ms, strictly increasing so that orderings by time are stable. */
    long millis() {
        long t = System.currentTimeMillis();
        if (t <= lastMillis) {
            t = lastMillis + 1;
        }
        lastMillis = t;
        return t;
    }

    static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    String now() {
        return format(millis());
    }

    /** Time with milliseconds, for the cursor fields of the lists (updateTimeLike, updateTimeJoin). */
    static String formatMs(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date(millis));
    }

    static String newUuid() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
    }

    String hex(int len) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < len) {
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return sb.toString();
    }

    String digits(int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append((char) ('0' + random.nextInt(10)));
        }
        return sb.toString();
    }

    /** A user by uuid or by mobile (callers send either); null when none. */
    User user(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        User u = users.get(id);
        if (u != null) {
            return u;
        }
        for (User x : users.values()) {
            if (id.equals(x.mobile)) {
                return x;
            }
        }
        return null;
    }

    User userByInvitation(String code) {
        for (User u : users.values()) {
            if (u.invitationCode.equalsIgnoreCase(code)) {
                return u;
            }
        }
        return null;
    }

    User userByOpenid(String comeFrom, String openid) {
        for (User u : users.values()) {
            if (openid.equals(u.thirdParty.get(comeFrom))) {
                return u;
            }
        }
        return null;
    }

    /** The head picture of a new user, served by the stand-in itself. */
    static final String DEFAULT_HEAD = "http://www.app.example/head/default.png";

    User newUser(String mobile) {
        User u = new User();
        u.uuid = newUuid();
        u.mobile = mobile == null ? "" : mobile;
        u.createTime = now();
        u.neteaseToken = hex(32);
        String code;
        do {
            code = hex(6).toUpperCase(Locale.ROOT);
        } while (userByInvitation(code) != null);
        u.invitationCode = code;
        u.qrCode = "http://www.app.example/qr/" + u.uuid + ".png";
        u.headImgUrlSmall = DEFAULT_HEAD;
        u.headImgUrlBig = DEFAULT_HEAD;
        users.put(u.uuid, u);
        return u;
    }

    static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "\n" + b : b + "\n" + a;
    }

    Friendship friendship(String a, String b) {
        return friends.get(pair(a, b));
    }

    boolean isFriend(String a, String b) {
        return friendship(a, b) != null;
    }

    boolean follows(String follower, String followed) {
        return follows.containsKey(follower + "\n" + followed);
    }

    Block block(String owner, String blocked) {
        for (Block b : blocks) {
            if (b.owner.equals(owner) && b.blocked.equals(blocked)) {
                return b;
            }
        }
        return null;
    }

    List<String> friendsOf(String uuid) {
        List<String> res = new ArrayList<>();
        for (Friendship f : friends.values()) {
            if (f.a.equals(uuid)) {
                res.add(f.b);
            } else if (f.b.equals(uuid)) {
                res.add(f.a);
            }
        }
        return res;
    }

    List<String> followedBy(String follower) {
        List<String> res = new ArrayList<>();
        for (String k : follows.keySet()) {
            String[] ab = k.split("\n");
            if (ab[0].equals(follower)) {
                res.add(ab[1]);
            }
        }
        return res;
    }

    List<String> fansOf(String followed) {
        List<String> res = new ArrayList<>();
        for (String k : follows.keySet()) {
            String[] ab = k.split("\n");
            if (ab[1].equals(followed)) {
                res.add(ab[0]);
            }
        }
        return res;
    }

    Post post(String id) {
        try {
            Post p = posts.get(Integer.parseInt(id.trim()));
            return p == null || p.deleted ? null : p;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The question that is the topic {@code topicId}. */
    Post topic(String topicId) {
        if (topicId == null || topicId.isEmpty()) {
            return null;
        }
        for (Post p : posts.values()) {
            if (!p.deleted && "ask".equals(p.kind) && topicId.equals(p.topicId)) {
                return p;
            }
        }
        return null;
    }

    List<Post> answersOf(String topicId) {
        List<Post> res = new ArrayList<>();
        for (Post p : posts.values()) {
            if (!p.deleted && "answer".equals(p.kind) && topicId.equals(p.topicId)) {
                res.add(p);
            }
        }
        return res;
    }

    Help help(String id) {
        try {
            Help h = helps.get(Integer.parseInt(id.trim()));
            return h == null || h.deleted ? null : h;
        } catch (RuntimeException e) {
            return null;
        }
    }

    Gift gift(String id) {
        for (Gift g : gifts) {
            if (String.valueOf(g.id).equals(id)) {
                return g;
            }
        }
        return null;
    }

    void notice(String to, String from, int nType, String content) {
        Notice n = new Notice();
        n.id = newId();
        n.to = to;
        n.from = from;
        n.nType = nType;
        n.content = content;
        n.createTime = now();
        notices.add(n);
    }

    void energyRecord(String user, int amount, String desc) {
        Record r = new Record();
        r.user = user;
        r.amount = amount;
        r.desc = desc;
        r.createTime = now();
        energyRecords.add(r);
    }

    void goldRecord(String user, int amount, String desc) {
        Record r = new Record();
        r.user = user;
        r.amount = amount;
        r.desc = desc;
        r.createTime = now();
        goldRecords.add(r);
    }

    /** Level grows with the points (jiFen): one level per 100 points. */
    static void relevel(User u) {
        u.level = 1 + Math.max(0, u.jiFen) / 100;
    }
}
