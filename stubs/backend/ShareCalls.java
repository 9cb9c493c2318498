package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Req.fail;
import static backend.Req.m;

/**
 * Stand-in backend: questions (topics with a video), answers and shares, the feeds made of them,
 * discovery, likes, collects, plays, comments, search.
 */
final class ShareCalls {

    private ShareCalls() {
    }

    static void register(Map<String, StandInServer.Call> r) {
        r.put("app_shares/querySharesByHot", ShareCalls::hotFeed);
        r.put("app_shares/querySharesByHot_2", ShareCalls::hotFeed);
        r.put("app_shares/querySharesByPage", ShareCalls::latestFeed);
        r.put("app_shares/querySharesForAttention", ShareCalls::followFeed);
        r.put("app_shares/querySharesByCondition", q -> topicVideos(q, true));
        r.put("app_shares/querySharesByConditionWithoutQuestion", q -> topicVideos(q, false));
        r.put("app_shares/queryShareByFkUuid", ShareCalls::sharesOfUser);
        r.put("app_shares/querySharesDetails", ShareCalls::details);
        r.put("app_shares/queryQuestionsByPage", q -> {
            List<Store.Post> open = new ArrayList<>();
            for (Store.Post p : Req.reversed(new ArrayList<>(q.s.posts.values()))) {
                if (!p.deleted && "ask".equals(p.kind) && !p.videoUrl.isEmpty()) {
                    open.add(p);
                }
            }
            int rows = q.rows(10);
            List<Map<String, Object>> list = Views.posts(q.s, Req.page(open, q.page(), rows), q.viewer());
            return m("pageInfo", Req.pageInfo(open, q.page(), rows, list));
        });
        r.put("app_shares/plusOneFxCount", q -> {
            Store.Post p = needPost(q, "sharesId");
            p.fxCount++;
            return m("fxCount", p.fxCount);
        });
        r.put("app_shares/plusOnePlayCount", q -> {
            Store.Post p = needPost(q, "sharesId");
            p.playCount++;
            return m("playCount", p.playCount);
        });
        r.put("app_shares/playSharesPayVideo", ShareCalls::payVideo);
        r.put("app_shares/collectShares", q -> {
            Store.User me = q.me();
            Store.Post p = needPost(q, "sharesId");
            p.collects.putIfAbsent(me.uuid, q.s.millis());
            return m("collectCount", p.collects.size());
        });
        r.put("app_shares/cancelCollectShares", q -> {
            Store.User me = q.me();
            Store.Post p = needPost(q, "sharesId");
            p.collects.remove(me.uuid);
            return m("collectCount", p.collects.size());
        });
        r.put("app_shares/deleteShare", q -> {
            Store.User me = q.me();
            Store.Post p = needPost(q, "shareId");
            if (!p.owner.equals(me.uuid)) {
                throw fail(10012, "只能删除自己的内容");
            }
            if ("ask".equals(p.kind) && !q.s.answersOf(p.topicId).isEmpty()) {
                throw fail(1, "该问题有人回答不能被删除");
            }
            p.deleted = true;
            return null;
        });
        r.put("app_collectShares/queryCollectSharesByCondition", q -> {
            Store.User me = q.me();
            Store.User u = q.other("mobile");
            String who = (u == null ? me : u).uuid;
            List<Store.Post> list = new ArrayList<>();
            for (Store.Post p : q.s.posts.values()) {
                if (!p.deleted && p.collects.containsKey(who)) {
                    list.add(p);
                }
            }
            list.sort((a, b) -> Long.compare(b.collects.get(who), a.collects.get(who)));
            List<Store.Post> pageList = new ArrayList<>();
            int maxId = q.num("maxId", 0);
            boolean passed = maxId <= 0;
            for (Store.Post p : list) {
                if (!passed) {
                    passed = p.id == maxId;
                    continue;
                }
                pageList.add(p);
                if (pageList.size() >= q.rows(10)) {
                    break;
                }
            }
            return m("total", list.size(), "resultData", Views.posts(q.s, pageList, me));
        });
        r.put("app_shares/clickLike", ShareCalls::like);
        r.put("app_shares/querySharesZansById", q -> {
            Store.Post p = needPost(q, "sharesId");
            List<Store.GiftTrade> list = new ArrayList<>();
            for (Store.GiftTrade t : q.s.giftTrades) {
                if (t.shareId == p.id) {
                    list.add(0, t);
                }
            }
            List<Object> res = new ArrayList<>();
            for (Store.GiftTrade t : Req.afterMaxId(list, q.num("maxId", 0), q.rows(10), x -> x.id)) {
                Store.User u = q.s.users.get(t.from);
                res.add(m("id", t.id, "maxId", t.id, "userNameZsr", Views.name(u), "headImgUrlSmallZsr", Views.head(u),
                        "fkUuidZsr", t.from, "creatTime", t.createTime, "spendGold", t.spendGold));
            }
            return m("resultData", res, "total", list.size());
        });
        r.put("app_shares/querySharesLikeByUser", ShareCalls::likesReceived);
        r.put("app_shares/querySharesZansByUser", ShareCalls::giftsOnShares);
        r.put("app_shares/saveShare", q -> saveShare(q));
        r.put("app_shares/saveShare_3", q -> saveShare(q));
        r.put("app_topic/saveTopic_1", ShareCalls::saveQuestion);
        r.put("app_topic/saveTopic", ShareCalls::saveTopic);
        r.put("app_topic/getTopicByTopicId", q -> {
            Store.Post t = q.s.topic(q.str("topicId"));
            if (t == null) {
                throw fail(10008, "话题不存在");
            }
            return Views.post(q.s, t, q.viewer());
        });
        r.put("app_topic/queryHotTopic", q -> {
            List<Store.Post> topics = topicsByJoin(q.s);
            int rows = q.rows(10);
            List<Object> list = new ArrayList<>();
            for (Store.Post t : Req.page(topics, q.page(), rows)) {
                list.add(topicItem(q.s, t));
            }
            return m("pageInfo", Req.pageInfo(topics, q.page(), rows, list));
        });
        r.put("app_topic/discoveryNew_2", ShareCalls::discovery);
        r.put("app_comment/addComment", ShareCalls::addComment);
        r.put("app_comment/queryCommentByCondition", ShareCalls::commentsOn);
        r.put("app_comment/queryCommentByUser", ShareCalls::commentsReceived);
        r.put("app_search/searchByCondition", ShareCalls::search);
    }

    // ---------------------------------------------------------------- storing

    static Store.Post newPost(Store s, Store.User owner, String kind) {
        Store.Post p = new Store.Post();
        p.id = s.newId();
        p.kind = kind;
        p.owner = owner.uuid;
        p.created = s.millis();
        p.createTime = Store.format(p.created);
        p.updated = p.created;
        p.updateTime = p.createTime;
        s.posts.put(p.id, p);
        return p;
    }

    static Store.Post needPost(Req q, String key) {
        Store.Post p = q.s.post(q.str(key));
        if (p == null) {
            throw fail(10008, "内容不存在或已删除");
        }
        return p;
    }

    private static Map<String, Object> saved(Store s, Store.Post p) {
        return m("shares", m("id", p.id, "idCode", String.valueOf(p.id), "videoPic", p.videoPic,
                "videoUrl", p.videoUrl, "fkMobile", p.owner, "shareDescription", p.description,
                "topicId", p.topicId, "topicTitle", p.topicTitle, "createTime", p.createTime,
                "watchCoin", p.watchCoin, "labelArrayChinese", p.labels),
                "topic", m("topicId", p.topicId, "topicTitle", p.topicTitle));
    }

    private static Object saveShare(Req q) {
        Store.User me = q.me();
        // a shared experience of the help hub (RaiseActivity) is text with labels and no video
        if (q.str("videoUrl").isEmpty() && q.str("labelArrayChineseList").isEmpty()) {
            throw fail(10007, "视频地址不能为空");
        }
        Store.Post topic = q.s.topic(q.str("topicId"));
        Store.Post p = newPost(q.s, me, "answer");
        p.topicId = topic == null ? "" : topic.topicId;
        p.topicTitle = topic == null ? q.str("topicTitle") : topic.topicTitle;
        p.description = q.str("shareDescription");
        p.labels = q.str("labelArrayChineseList");
        p.watchCoin = Math.max(0, q.num("watchCoin", 0));
        p.videoUrl = q.str("videoUrl");
        p.vsize = q.num("vsize", 0);
        p.vTotalTime = q.str("vTotalTime");
        p.channelId = q.str("channelId");
        p.pixel = q.str("pixel");
        p.gifStartTime = q.str("gifStartTime");
        p.coverStartTimes = q.str("coverStartTimes");
        if (topic != null) {
            topic.updated = p.created;
            topic.updateTime = p.createTime;
            if (!topic.owner.equals(me.uuid)) {
                q.s.notice(topic.owner, me.uuid, 3, me.userName + " 回答了你的问题：" + topic.topicTitle);
            }
        }
        return saved(q.s, p);
    }

    private static Object saveQuestion(Req q) {
        Store.User me = q.me();
        String title = q.str("topicTitle");
        if (title.isEmpty()) {
            throw fail(10007, "问题不能为空");
        }
        if (q.str("videoUrl").isEmpty()) {
            throw fail(10007, "视频地址不能为空");
        }
        int reward = Math.max(0, q.num("rewardCoin", 0));
        if (reward > me.gold) {
            throw fail(10010, "余额不足");
        }
        Store.Post p = newPost(q.s, me, "ask");
        p.topicId = String.valueOf(p.id);
        p.topicTitle = title;
        p.topicContent = q.str("topicContent");
        p.rewardCoin = reward;
        int hours = q.num("cutoffTime", 0);
        p.cutoffTime = hours > 0 ? Store.format(p.created + hours * 3600_000L) : "";
        p.videoUrl = q.str("videoUrl");
        p.vsize = q.num("vsize", 0);
        p.vTotalTime = q.str("vTotalTime");
        p.pixel = q.str("pixel");
        p.gifStartTime = q.str("gifStartTime");
        p.coverStartTimes = q.str("coverStartTimes");
        if (reward > 0) {
            me.gold -= reward;
            q.s.goldRecord(me.uuid, -reward, "提问悬赏");
        }
        return saved(q.s, p);
    }

    private static Object saveTopic(Req q) {
        Store.User me = q.me();
        String title = q.str("topicTitle");
        if (title.isEmpty()) {
            throw fail(10007, "话题不能为空");
        }
        Store.Post t = topicByTitle(q.s, title);
        if (t == null) {
            t = newPost(q.s, me, "ask");
            t.topicId = String.valueOf(t.id);
            t.topicTitle = title;
            t.topicContent = q.str("topicContent");
        }
        return m("topic", m("topicId", t.topicId, "topicTitle", t.topicTitle, "topicContent", t.topicContent));
    }

    static Store.Post topicByTitle(Store s, String title) {
        for (Store.Post p : s.posts.values()) {
            if (!p.deleted && "ask".equals(p.kind) && title.equals(p.topicTitle)) {
                return p;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- feeds

    /** The answer shown with a question in the feeds: most liked, then newest. */
    static Store.Post bestAnswer(Store s, Store.Post ask) {
        Store.Post best = null;
        for (Store.Post a : s.answersOf(ask.topicId)) {
            if (a.videoUrl.isEmpty()) {
                continue;
            }
            if (best == null || a.likes.size() > best.likes.size()
                    || (a.likes.size() == best.likes.size() && a.created > best.created)) {
                best = a;
            }
        }
        return best;
    }

    /** Feed rows: each question (with a video) with its best answer, and each share without topic. */
    private static List<Store.Post[]> feedRows(Store s) {
        List<Store.Post[]> rows = new ArrayList<>();
        for (Store.Post p : s.posts.values()) {
            if (p.deleted || p.videoUrl.isEmpty()) {
                continue;
            }
            if ("ask".equals(p.kind)) {
                rows.add(new Store.Post[]{p, bestAnswer(s, p)});
            } else if (s.topic(p.topicId) == null) {
                rows.add(new Store.Post[]{p, null});
            }
        }
        return rows;
    }

    private static int rowLikes(Store.Post[] row) {
        return row[0].likes.size() + (row[1] == null ? 0 : row[1].likes.size());
    }

    private static long rowTime(Store.Post[] row) {
        return Math.max(row[0].updated, row[1] == null ? 0 : row[1].created);
    }

    private static Map<String, Object> feedRow(Store s, Store.Post[] row, Store.User viewer) {
        Map<String, Object> wenDa = m("askData", Views.post(s, row[0], viewer));
        if (row[1] != null) {
            wenDa.put("answerData", Views.post(s, row[1], viewer));
        }
        return m("mapDataWenDa", wenDa);
    }

    /**
     * The hot feed: question + answer pairs (the feed page shows both), recommended rows first, then by likes,
     * then newest; paged by page/rows.
     */
    private static Object hotFeed(Req q) {
        List<Store.Post[]> rows = feedRows(q.s);
        rows.removeIf(row -> row[1] == null);
        rows.sort(Comparator.<Store.Post[]>comparingInt(x -> x[0].recommended || (x[1] != null && x[1].recommended) ? 0 : 1)
                .thenComparing(Comparator.comparingInt(ShareCalls::rowLikes).reversed())
                .thenComparing(Comparator.comparingLong(ShareCalls::rowTime).reversed()));
        int n = q.rows(10);
        Store.User viewer = q.viewer();
        List<Object> list = new ArrayList<>();
        for (Store.Post[] row : Req.page(rows, q.page(), n)) {
            list.add(feedRow(q.s, row, viewer));
        }
        return m("isOrderByRankData", "1", "total", rows.size(), "resultData", list);
    }

    /** The post a feed row is ranked by: its answer, else its question. */
    private static Store.Post shown(Store.Post[] row) {
        return row[1] != null ? row[1] : row[0];
    }

    /**
     * Rows by their latest like (or posting) time, newest first; the cursor is the last row's
     * updateTimeLike: rows strictly older follow.
     */
    private static Object latestFeed(Req q) {
        List<Store.Post[]> rows = feedRows(q.s);
        rows.sort(Comparator.comparing((Store.Post[] x) -> Views.lastLikeTime(shown(x))).reversed());
        String cursor = q.str("updateTimeLike");
        int n = q.rows(10);
        Store.User viewer = q.viewer();
        List<Object> list = new ArrayList<>();
        for (Store.Post[] row : rows) {
            if (!cursor.isEmpty() && Views.lastLikeTime(shown(row)).compareTo(cursor) >= 0) {
                continue;
            }
            list.add(feedRow(q.s, row, viewer));
            if (list.size() >= n) {
                break;
            }
        }
        return m("isOrderByRankData", "0", "total", rows.size(), "resultData", list);
    }

    /** Questions and answers of the people I follow, newest first, below maxId. */
    private static Object followFeed(Req q) {
        Store.User me = q.me();
        List<String> followed = q.s.followedBy(me.uuid);
        List<Store.Post> mine = new ArrayList<>();
        for (Store.Post p : Req.reversed(new ArrayList<>(q.s.posts.values()))) {
            if (!p.deleted && followed.contains(p.owner) && !p.videoUrl.isEmpty()) {
                mine.add(p);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Store.Post p : Req.afterMaxId(mine, q.num("maxId", 0), q.rows(10), x -> x.id)) {
            Map<String, Object> wenDa;
            if ("ask".equals(p.kind)) {
                wenDa = m("askData", Views.post(q.s, p, me));
            } else {
                Store.Post t = q.s.topic(p.topicId);
                wenDa = m("askData", Views.post(q.s, t != null ? t : p, me), "answerData", Views.post(q.s, p, me));
            }
            list.add(m("mapDataWenDa", wenDa));
        }
        return m("isOrderByRankData", "0", "total", mine.size(), "resultData", list);
    }

    /**
     * A topic's videos: the question first (unless left out), then the answers by likes and time;
     * the cursor (likeCount, updateTimeLike) of the last one shown gives the next page.
     */
    private static Object topicVideos(Req q, boolean withQuestion) {
        Store.Post t = q.s.topic(q.str("topicId"));
        if (t == null) {
            throw fail(10008, "话题不存在");
        }
        List<Store.Post> answers = q.s.answersOf(t.topicId);
        answers.sort(Comparator.<Store.Post>comparingInt(p -> p.likes.size()).reversed()
                .thenComparing(Comparator.comparingLong((Store.Post p) -> p.created).reversed()));
        List<Store.Post> all = new ArrayList<>();
        if (withQuestion && !t.videoUrl.isEmpty()) {
            all.add(t);
        }
        all.addAll(answers);
        String cursorTime = q.str("updateTimeLike");
        int cursorLikes = q.num("likeCount", 0);
        List<Store.Post> pageList = new ArrayList<>();
        boolean passed = cursorTime.isEmpty();
        for (Store.Post p : all) {
            if (!passed) {
                if (p.likes.size() == cursorLikes && Views.lastLikeTime(p).equals(cursorTime)) {
                    passed = true;
                }
                continue;
            }
            pageList.add(p);
            if (pageList.size() >= q.rows(20)) {
                break;
            }
        }
        if (!passed) {
            pageList = Req.page(all, 1, q.rows(20));
        }
        return m("resultData", Views.posts(q.s, pageList, q.viewer()), "total", all.size());
    }

    private static Object sharesOfUser(Req q) {
        Store.User u = q.other("aimAtFkUuid", "mobile");
        if (u == null) {
            u = q.me();
        }
        String type = q.str("queryType");
        List<Store.Post> list = new ArrayList<>();
        for (Store.Post p : Req.reversed(new ArrayList<>(q.s.posts.values()))) {
            if (p.deleted || !p.owner.equals(u.uuid)) {
                continue;
            }
            if (type.isEmpty() || type.equals(p.kind)) {
                list.add(p);
            }
        }
        int rows = q.rows(10);
        List<Map<String, Object>> pageList = Views.posts(q.s, Req.page(list, q.page(), rows), q.viewer());
        return m("pageInfo", Req.pageInfo(list, q.page(), rows, pageList));
    }

    private static Object details(Req q) {
        Store.Post p = needPost(q, "sharesId");
        // the overload that also sends "rows" reads isAmICollect / isAmIPay as booleans
        return m("shares", Views.post(q.s, p, q.viewer(), q.has("rows")));
    }

    private static Object payVideo(Req q) {
        Store.User me = q.me();
        Store.Post p = needPost(q, "sharesId");
        if (!p.owner.equals(me.uuid) && p.watchCoin > 0 && !p.payers.contains(me.uuid)) {
            if (me.gold < p.watchCoin) {
                throw new Req.Fail(1, "余额不足", m("gold", me.gold));
            }
            me.gold -= p.watchCoin;
            p.payers.add(me.uuid);
            q.s.goldRecord(me.uuid, -p.watchCoin, "付费观看");
            Store.User owner = q.s.users.get(p.owner);
            if (owner != null) {
                WalletCalls.addEnergy(q.s, owner, p.watchCoin, "视频被付费观看");
            }
        }
        return m("gold", me.gold, "videoUrl", p.videoUrl);
    }

    private static Object like(Req q) {
        Store.User me = q.me();
        Store.Post p = needPost(q, "sharesId");
        if ("0".equals(q.str("clickType"))) {
            p.likes.remove(me.uuid);
            p.likeTimes.remove(me.uuid);
        } else if (p.likes.add(me.uuid)) {
            p.likeTimes.put(me.uuid, q.s.millis());
            if (!p.owner.equals(me.uuid)) {
                q.s.notice(p.owner, me.uuid, 4, me.userName + " 赞了你的视频");
            }
        }
        return m("likeCount", p.likes.size(), "isAmILike", Views.flag(p.likes.contains(me.uuid)));
    }

    private static Object likesReceived(Req q) {
        Store.User me = q.me();
        Store.User owner = q.other("fkUuidReceive");
        if (owner == null) {
            owner = me;
        }
        List<Object[]> likes = new ArrayList<>(); // {time, liker, post}
        for (Store.Post p : q.s.posts.values()) {
            if (p.deleted || !p.owner.equals(owner.uuid)) {
                continue;
            }
            for (Map.Entry<String, Long> e : p.likeTimes.entrySet()) {
                likes.add(new Object[]{e.getValue(), e.getKey(), p});
            }
        }
        likes.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        int maxId = q.num("maxId", 0);
        List<Object> res = new ArrayList<>();
        int last = 0;
        for (Object[] l : likes) {
            int id = (int) ((Long) l[0] % 1_000_000_000L);
            if (maxId > 0 && id >= maxId) {
                continue;
            }
            Store.User liker = q.s.users.get((String) l[1]);
            Map<String, Object> v = Views.post(q.s, (Store.Post) l[2], me);
            v.put("id", id);
            v.put("maxId", id);
            v.put("userNameDzr", Views.name(liker));
            v.put("headImgUrlSmallDzr", Views.head(liker));
            v.put("fkUuidDzr", Views.id(liker));
            v.put("creatTime", Store.format((Long) l[0]));
            res.add(v);
            last = id;
            if (res.size() >= q.rows(10)) {
                break;
            }
        }
        return m("total", likes.size(), "maxId", last, "resultData", res);
    }

    private static Object giftsOnShares(Req q) {
        Store.User me = q.me();
        Store.User owner = q.other("fkUuidReceive");
        if (owner == null) {
            owner = me;
        }
        List<Store.GiftTrade> list = new ArrayList<>();
        for (Store.GiftTrade t : q.s.giftTrades) {
            if (t.shareId > 0 && t.to.equals(owner.uuid)) {
                list.add(0, t);
            }
        }
        List<Object> res = new ArrayList<>();
        for (Store.GiftTrade t : Req.afterMaxId(list, q.num("maxId", 0), q.rows(10), x -> x.id)) {
            Store.Post p = q.s.posts.get(t.shareId);
            Store.User giver = q.s.users.get(t.from);
            Map<String, Object> v = p == null ? m() : Views.post(q.s, p, me);
            v.put("id", t.id);
            v.put("maxId", t.id);
            v.put("userNameZsr", Views.name(giver));
            v.put("headImgUrlSmallZsr", Views.head(giver));
            v.put("fkUuid", t.from);
            v.put("spendGold", t.spendGold);
            v.put("creatTime", t.createTime);
            res.add(v);
        }
        return m("total", list.size(), "resultData", res);
    }

    // ---------------------------------------------------------------- discovery and topics

    static List<Store.Post> topicsByJoin(Store s) {
        List<Store.Post> topics = new ArrayList<>();
        for (Store.Post p : s.posts.values()) {
            if (!p.deleted && "ask".equals(p.kind)) {
                topics.add(p);
            }
        }
        topics.sort(Comparator.<Store.Post>comparingInt(t -> s.answersOf(t.topicId).size()).reversed()
                .thenComparing(Comparator.comparingLong((Store.Post t) -> t.updated).reversed()));
        return topics;
    }

    static Map<String, Object> topicItem(Store s, Store.Post t) {
        Store.User o = s.users.get(t.owner);
        return m("topicId", t.topicId, "topicTitle", t.topicTitle, "topicContent", t.topicContent,
                "joinCount", 1 + s.answersOf(t.topicId).size(), "headImgUrlSmall", Views.head(o),
                "userName", Views.name(o), "fkUuid", t.owner, "updateTimeJoin", Views.updateTimeJoin(s, t));
    }

    /** Topics with their question and latest answers (DiscoveryNewBean), and the topic list (Discovery). */
    private static Object discovery(Req q) {
        Store s = q.s;
        List<Store.Post> topics = new ArrayList<>();
        for (Store.Post p : s.posts.values()) {
            if (!p.deleted && "ask".equals(p.kind) && !p.videoUrl.isEmpty()) {
                topics.add(p);
            }
        }
        if ("1".equals(q.str("isOrderByRankData"))) {
            topics.sort(Comparator.<Store.Post>comparingInt(t -> s.answersOf(t.topicId).size()).reversed()
                    .thenComparing(t -> Views.updateTimeJoin(s, t), Comparator.reverseOrder()));
        } else {
            topics.sort(Comparator.comparing((Store.Post t) -> Views.updateTimeJoin(s, t)).reversed());
        }
        int rows = q.rows(10);
        Store.User viewer = q.viewer();
        List<Object> resultData = new ArrayList<>();
        List<Object> topicList = new ArrayList<>();
        for (Store.Post t : Req.page(topics, q.page(), rows)) {
            List<Store.Post> answers = Req.reversed(s.answersOf(t.topicId));
            List<Object> answerData = new ArrayList<>();
            for (Store.Post a : answers.subList(0, Math.min(3, answers.size()))) {
                answerData.add(Views.post(s, a, viewer));
            }
            Map<String, Object> question = Views.post(s, t, viewer);
            resultData.add(m("mapDataWenDa", m("askData", question, "topicTiWenData", question, "answerData", answerData)));
            topicList.add(topicItem(s, t));
        }
        List<Object> banners = new ArrayList<>();
        for (Store.Banner b : s.banners) {
            banners.add(m("img", b.img, "title", b.title, "link", b.link));
        }
        return m("total", topics.size(), "isOrderByRankData", q.str("isOrderByRankData"),
                "resultData", resultData, "topicList", topicList, "bannerList", banners);
    }

    // ---------------------------------------------------------------- comments

    private static Object addComment(Req q) {
        Store.User me = q.me();
        String content = q.str("content");
        if (content.isEmpty()) {
            throw fail(10007, "评论内容不能为空");
        }
        String aimAtId = q.str("aimAtId");
        Store.Post p = q.s.post(aimAtId);
        if (p == null && q.s.help(aimAtId) == null) {
            throw fail(10008, "内容不存在或已删除");
        }
        Store.User receiver = q.other("fkUuidReceiver");
        Store.Comment c = new Store.Comment();
        c.id = q.s.newId();
        c.aimAtId = aimAtId;
        c.aimAtType = q.num("aimAtType", 1);
        c.author = me.uuid;
        c.receiver = receiver != null ? receiver.uuid : (p != null ? p.owner : "");
        c.content = content;
        c.isAt = q.num("isAt", 0);
        c.createTime = q.s.now();
        q.s.comments.add(c);
        if (!c.receiver.isEmpty() && !c.receiver.equals(me.uuid)) {
            q.s.notice(c.receiver, me.uuid, 3, me.userName + " 评论了你：" + content);
        }
        return comment(q.s, c);
    }

    static Map<String, Object> comment(Store s, Store.Comment c) {
        Store.User a = s.users.get(c.author);
        Store.User r = s.users.get(c.receiver);
        return m("id", c.id, "maxId", c.id, "fkUuid", c.author, "fkMobile", c.author,
                "headImgUrlSmall", Views.head(a), "userName", Views.name(a),
                "sex", a == null ? 0 : a.sex, "level", a == null ? 1 : a.level,
                "aimAtId", c.aimAtId, "aimAtType", c.aimAtType, "content", c.content, "isAt", c.isAt,
                "fkMobileReceiver", c.receiver, "fkUuidReceiver", c.receiver, "userNameReceiver", Views.name(r),
                "createTime", c.createTime);
    }

    private static Object commentsOn(Req q) {
        String aimAtId = q.str("aimAtId");
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment c : q.s.comments) {
            if (c.aimAtId.equals(aimAtId)) {
                list.add(0, c);
            }
        }
        List<Object> res = new ArrayList<>();
        for (Store.Comment c : Req.afterMaxId(list, q.num("maxId", 0), q.rows(10), x -> x.id)) {
            res.add(comment(q.s, c));
        }
        return m("total", list.size(), "resultData", res);
    }

    /** Comments others wrote to me (on my videos or in reply to me), with the video they are on. */
    private static Object commentsReceived(Req q) {
        Store.User me = q.me();
        Store.User receiver = q.other("fkUuidReceiver");
        String who = receiver != null ? receiver.uuid : me.uuid;
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment c : q.s.comments) {
            if (c.receiver.equals(who) && !c.author.equals(who)) {
                list.add(0, c);
            }
        }
        List<Object> res = new ArrayList<>();
        for (Store.Comment c : Req.afterMaxId(list, q.num("maxId", 0), q.rows(10), x -> x.id)) {
            Store.Post p = q.s.post(c.aimAtId);
            Map<String, Object> v = p == null ? m() : Views.post(q.s, p, me);
            v.putAll(comment(q.s, c));
            v.put("fkSharesId", c.aimAtId);
            v.put("creatTime", c.createTime);
            res.add(v);
        }
        return m("total", list.size(), "resultData", res);
    }

    // ---------------------------------------------------------------- search

    private static Object search(Req q) {
        String type = q.str("searchType");
        String key = q.str("keyWord");
        int page = q.page();
        int rows = q.rows(10);
        Store s = q.s;
        Store.User viewer = q.viewer();
        if (key.isEmpty()) {
            throw fail(10007, "请输入搜索内容");
        }
        switch (type) {
            case "0": {
                List<Store.Post> found = new ArrayList<>();
                for (Store.Post p : Req.reversed(new ArrayList<>(s.posts.values()))) {
                    Store.Post t = s.topic(p.topicId);
                    String title = t == null ? p.topicTitle : t.topicTitle;
                    if (!p.deleted && !p.videoUrl.isEmpty()
                            && (title.contains(key) || p.description.contains(key) || p.labels.contains(key))) {
                        found.add(p);
                    }
                }
                List<Map<String, Object>> list = Views.posts(s, Req.page(found, page, rows), viewer);
                return m("pageInfo", Req.pageInfo(found, page, rows, list));
            }
            case "1": {
                List<Store.Help> found = new ArrayList<>();
                for (Store.Help h : Req.reversed(new ArrayList<>(s.helps.values()))) {
                    if (!h.deleted && (h.question.contains(key) || h.labels.contains(key))) {
                        found.add(h);
                    }
                }
                List<Object> list = new ArrayList<>();
                for (Store.Help h : Req.page(found, page, rows)) {
                    list.add(Views.help(s, h, viewer));
                }
                return m("pageInfo", Req.pageInfo(found, page, rows, list));
            }
            case "2": {
                Store.User me = q.me();
                List<Store.User> found = new ArrayList<>();
                for (String f : s.friendsOf(me.uuid)) {
                    Store.User u = s.users.get(f);
                    String remark = Views.remarkOf(s, me, f);
                    if (u != null && (u.userName.contains(key) || remark.contains(key) || key.equals(u.mobile))) {
                        found.add(u);
                    }
                }
                List<Object> list = new ArrayList<>();
                for (Store.User u : Req.page(found, page, rows)) {
                    list.add(Views.relation(s, me, u));
                }
                return m("pageInfo", Req.pageInfo(found, page, rows, list));
            }
            case "3": {
                List<Store.User> found = new ArrayList<>();
                for (Store.User u : s.users.values()) {
                    if ((!u.userName.isEmpty() && u.userName.contains(key)) || key.equals(u.mobile)) {
                        found.add(u);
                    }
                }
                List<Object> list = new ArrayList<>();
                for (Store.User u : Req.page(found, page, rows)) {
                    list.add(m("userUuid", u.uuid, "fkUuid", u.uuid, "headImgUrlSmall", u.headImgUrlSmall,
                            "userName", u.userName, "sex", u.sex, "level", u.level, "fansCount", s.fansOf(u.uuid).size(),
                            "isAmPayAttToFriend", Views.flag(viewer != null && s.follows(viewer.uuid, u.uuid))));
                }
                return m("pageInfo", Req.pageInfo(found, page, rows, list));
            }
            case "4": {
                List<Store.Post> found = new ArrayList<>();
                Store.Post exact = null;
                for (Store.Post t : topicsByJoin(s)) {
                    if (t.topicTitle.contains(key)) {
                        found.add(t);
                    }
                    if (t.topicTitle.equals(key)) {
                        exact = t;
                    }
                }
                List<Object> list = new ArrayList<>();
                for (Store.Post t : Req.page(found, page, rows)) {
                    list.add(topicItem(s, t));
                }
                Map<String, Object> data = m("pageInfo", Req.pageInfo(found, page, rows, list),
                        "isHaveThisTopic", Views.flag(exact != null));
                data.put("searchBean", exact != null ? topicItem(s, exact)
                        : m("topicId", "", "topicTitle", key, "topicContent", "", "joinCount", 0));
                return data;
            }
            default:
                throw fail(10007, "不支持的搜索类型");
        }
    }
}
