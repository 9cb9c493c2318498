package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Req.fail;
import static backend.Req.m;

/**
 * Stand-in backend: the matching queues (random video match, school rings), video presence,
 * challenges, masks, and users' tags (own tags with agreements, tags received from others,
 * search by tag, hot tags).
 */
final class MatchCalls {

    private MatchCalls() {
    }

    /** A queue entry not refreshed for this long is dropped (the app asks again every few seconds). */
    static final long STALE_MS = 20_000;

    static void register(Map<String, StandInServer.Call> r) {
        r.put("app_match/matchAppUser_3", q -> randomMatch(q, q.num("matchType", 2), q.str("sex")));
        r.put("app_match/matchAppUser_2", q -> randomMatch(q, 2, ""));
        r.put("app_match/matchAppUser", q -> randomMatch(q, 2, ""));
        r.put("app_match/addMatchData", q -> {
            Store.User me = q.me();
            if (!q.s.pairings.containsKey(me.uuid)) {
                enqueue(q.s, me.uuid, "random:2", String.valueOf(me.sex), new ArrayList<>());
            }
            return m("waitCount", q.s.waiting.size());
        });
        r.put("app_match/MatchOurSchool", q -> schoolMatch(q, true));
        r.put("app_match/MatchOtherSchool", q -> schoolMatch(q, false));
        r.put("app_match/leaveMatch", q -> {
            Store.User me = q.me();
            q.s.waiting.removeIf(w -> w.user.equals(me.uuid));
            Store.Pairing p = q.s.pairings.remove(me.uuid);
            return m("matchMobile", p == null ? "" : p.partner, "sequence", p == null ? "" : p.sequence);
        });
        r.put("app_match/leaveVideo", q -> {
            Store.User me = q.me();
            q.s.inVideo.remove(me.uuid);
            return null;
        });
        r.put("app_match/matchHeartbeat", q -> {
            Store.User me = q.me();
            q.s.heartbeats.put(me.uuid, q.s.millis());
            for (Store.Waiting w : q.s.waiting) {
                if (w.user.equals(me.uuid)) {
                    w.since = q.s.millis();
                }
            }
            return null;
        });
        r.put("app_match/createChallenge", q -> {
            Store.User me = q.me();
            String title = q.str("title");
            if (title.isEmpty()) {
                throw fail(10007, "挑战内容不能为空");
            }
            int commission = Math.max(0, q.num("commission", 0));
            if (commission > me.gold) {
                throw fail(10010, "余额不足");
            }
            for (Store.Challenge c : q.s.challenges) {
                if (c.owner.equals(me.uuid)) {
                    c.isFinish = 1;
                }
            }
            Store.Challenge c = new Store.Challenge();
            c.id = q.s.newId();
            c.owner = me.uuid;
            c.title = title;
            c.commission = commission;
            c.seeQx = q.num("seeQx", 0);
            c.createTime = q.s.now();
            q.s.challenges.add(c);
            return challenge(c);
        });
        r.put("app_match/getAllMyChallenges", q -> {
            Store.User me = q.me();
            List<Object> list = new ArrayList<>();
            for (Store.Challenge c : Req.reversed(q.s.challenges)) {
                if (c.owner.equals(me.uuid)) {
                    list.add(challenge(c));
                }
            }
            return m("resultData", list);
        });
        r.put("app_match/getAllChallengesByMobile", q -> {
            Store.User u = q.other("fkUuidTzz");
            if (u == null) {
                u = q.me();
            }
            List<Store.Challenge> all = new ArrayList<>();
            for (Store.Challenge c : Req.reversed(q.s.challenges)) {
                if (c.owner.equals(u.uuid)) {
                    all.add(c);
                }
            }
            int rows = q.rows(10);
            List<Object> list = new ArrayList<>();
            for (Store.Challenge c : Req.page(all, q.page(), rows)) {
                list.add(challenge(c));
            }
            return m("pageInfo", Req.pageInfo(all, q.page(), rows, list));
        });
        r.put("app_match/getMyChallenge", q -> {
            Store.User me = q.me();
            Store.Challenge open = openChallenge(q.s, me.uuid);
            List<Object> notSee = new ArrayList<>();
            for (Store.Block b : q.s.blocks) {
                if (b.owner.equals(me.uuid)) {
                    Store.User u = q.s.users.get(b.blocked);
                    notSee.add(m("id", String.valueOf(b.id), "fkRecordCreateChallengesId", open == null ? "" : String.valueOf(open.id),
                            "fkMobilePbr", me.uuid, "fkMobileBpbr", b.blocked, "userNameBpbr", Views.name(u),
                            "headImgUrlSmallBpbr", Views.head(u), "createTime", b.createTime));
                }
            }
            Map<String, Object> data = m("notSeeUsers", notSee);
            if (open != null) {
                data.put("challenges", challenge(open));
                data.put("seeQx", String.valueOf(open.seeQx));
                data.put("creatTime", open.createTime);
            }
            return data;
        });
        r.put("app_basic_data/getMaskList", q -> {
            List<Object> list = new ArrayList<>();
            for (Store.Mask k : q.s.masks) {
                list.add(mask(k));
            }
            return m("maskList", list);
        });
        r.put("app_basic_data/getMaskListWithMaskType", q -> {
            List<Object> list = new ArrayList<>();
            for (Store.MaskType t : q.s.maskTypes) {
                List<Object> values = new ArrayList<>();
                for (Store.Mask k : q.s.masks) {
                    if (k.maskType == t.maskType) {
                        values.add(mask(k));
                    }
                }
                list.add(m("maskType", t.maskType, "maskTypeName", t.maskTypeName, "maskTypeUrl", t.maskTypeUrl,
                        "valueList", values));
            }
            return m("maskList", list);
        });
        r.put("app_tag/getAllCustomTag", q -> {
            Store.User me = q.me();
            Store.User u = q.other("aimAtfkUuid", "aimAtFkUuid");
            return m("resultData", customTags(q.s, (u == null ? me : u).uuid));
        });
        r.put("app_tag/zanCustomTag", q -> {
            Store.User me = q.me();
            for (Store.Tag t : q.s.customTags) {
                if (String.valueOf(t.id).equals(q.str("id"))) {
                    if (!t.owner.equals(me.uuid) && t.givers.add(me.uuid)) {
                        t.count++;
                    }
                    return m("agreeCount", t.count);
                }
            }
            throw fail(10008, "标签不存在");
        });
        r.put("app_tag/saveCustomTag", q -> {
            Store.User me = q.me();
            String name = q.str("tagName").replace("#", "").trim();
            if (name.isEmpty()) {
                throw fail(10007, "标签不能为空");
            }
            if (ownTag(q.s, me.uuid, name) != null) {
                throw fail(10017, "标签已存在");
            }
            return tagView(addTag(q.s, q.s.customTags, me.uuid, name));
        });
        r.put("app_tag/saveCustomTagByBatch", q -> {
            Store.User me = q.me();
            List<String> names = HelpCalls.splitList(q.str("tagNameList"));
            if (names.isEmpty()) {
                throw fail(10007, "请选择标签");
            }
            for (String n : names) {
                if (ownTag(q.s, me.uuid, n) == null) {
                    addTag(q.s, q.s.customTags, me.uuid, n);
                }
            }
            me.registerStatue = Math.max(me.registerStatue, me.isUploadAddressList == 1 ? 4 : 3);
            return m("appUser", m("userName", me.userName, "sex", me.sex, "level", me.level,
                    "registerStatue", me.registerStatue));
        });
        r.put("app_tag/deleteCustomTag", q -> {
            Store.User me = q.me();
            boolean removed = q.s.customTags.removeIf(t -> t.owner.equals(me.uuid) && String.valueOf(t.id).equals(q.str("id")));
            if (!removed) {
                throw fail(10008, "标签不存在");
            }
            return null;
        });
        r.put("app_tag/getReceivedTagByReceivedCount", q -> {
            Store.User me = q.me();
            Store.User u = q.other("aimAtfkUuid", "aimAtFkUuid");
            String owner = (u == null ? me : u).uuid;
            List<Store.Tag> list = new ArrayList<>();
            for (Store.Tag t : q.s.receivedTags) {
                if (t.owner.equals(owner)) {
                    list.add(t);
                }
            }
            list.sort(Comparator.<Store.Tag>comparingInt(t -> t.count).reversed()
                    .thenComparing(Comparator.<Store.Tag>comparingInt(t -> t.id).reversed()));
            int maxId = q.num("maxId", 0);
            List<Object> res = new ArrayList<>();
            boolean passed = maxId <= 0;
            for (Store.Tag t : list) {
                if (!passed) {
                    passed = t.id == maxId;
                    continue;
                }
                Map<String, Object> v = tagView(t);
                v.put("receivedCount", t.count);
                res.add(v);
                if (res.size() >= q.rows(10)) {
                    break;
                }
            }
            return m("total", list.size(), "resultData", res);
        });
        r.put("app_tag/saveReceivedTag", q -> {
            Store.User me = q.me();
            Store.User u = FriendCalls.target(q, me, "aimAtfkUuid", "aimAtFkUuid");
            String name = q.str("tagName").replace("#", "").trim();
            if (name.isEmpty()) {
                throw fail(10007, "标签不能为空");
            }
            Store.Tag t = null;
            for (Store.Tag x : q.s.receivedTags) {
                if (x.owner.equals(u.uuid) && x.tagName.equals(name)) {
                    t = x;
                }
            }
            if (t == null) {
                t = addTag(q.s, q.s.receivedTags, u.uuid, name);
                t.count = 0;
                t.givers.clear();
            }
            if (t.givers.add(me.uuid)) {
                t.count++;
            }
            return tagView(t);
        });
        r.put("app_search/getHotTags", q -> {
            Map<String, Integer> score = new LinkedHashMap<>(q.s.searchCounts);
            for (Store.Tag t : q.s.customTags) {
                score.merge(t.tagName, 1, Integer::sum);
            }
            List<Map.Entry<String, Integer>> entries = new ArrayList<>(score.entrySet());
            entries.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
            List<Object> hot = new ArrayList<>();
            for (Map.Entry<String, Integer> e : entries.subList(0, Math.min(10, entries.size()))) {
                hot.add(m("searchKeywords", e.getKey()));
            }
            return m("hotTags", hot);
        });
        r.put("app_search/searchUserByTag", q -> {
            Store.User me = q.me();
            List<String> names = HelpCalls.splitList(q.str("tagNameList"));
            if (names.isEmpty()) {
                throw fail(10007, "请输入标签");
            }
            for (String n : names) {
                q.s.searchCounts.merge(n, 1, Integer::sum);
            }
            List<Object> found = new ArrayList<>();
            for (Store.User u : q.s.users.values()) {
                if (u == me) {
                    continue;
                }
                List<Object> tags = new ArrayList<>();
                boolean hit = false;
                for (Store.Tag t : q.s.customTags) {
                    if (t.owner.equals(u.uuid)) {
                        tags.add(tagView(t));
                        for (String n : names) {
                            hit |= t.tagName.contains(n);
                        }
                    }
                }
                if (hit) {
                    Map<String, Object> appUser = Views.profile(u);
                    appUser.put("gold", u.gold);
                    appUser.put("isFirstLogin", u.lastLoginDate.isEmpty() ? "1" : "0");
                    found.add(m("appUser", appUser, "tagCustomList", tags));
                }
            }
            return m("mapData", found);
        });
    }

    // ---------------------------------------------------------------- queues

    static void dropStale(Store s) {
        long now = s.millis();
        s.waiting.removeIf(w -> now - w.since > STALE_MS);
    }

    static boolean blockedEither(Store s, String a, String b) {
        return s.block(a, b) != null || s.block(b, a) != null;
    }

    static void enqueue(Store s, String user, String queue, String sex, List<String> tags) {
        s.waiting.removeIf(w -> w.user.equals(user));
        Store.Waiting w = new Store.Waiting();
        w.user = user;
        w.queue = queue;
        w.sex = sex;
        w.tags = new ArrayList<>(tags);
        w.since = s.millis();
        s.waiting.add(w);
    }

    /**
     * Pairs the asker with a waiting user: both get the same sequence; the asker calls, the one
     * who waited answers (and reads the pairing on its next ask). Both count as in a video.
     */
    static Store.Pairing pair(Store s, String asker, Store.Waiting w, List<String> tags) {
        s.waiting.remove(w);
        s.waiting.removeIf(x -> x.user.equals(asker));
        String seq = s.hex(16);
        Store.Pairing theirs = new Store.Pairing();
        theirs.partner = asker;
        theirs.sequence = seq;
        theirs.initiator = false;
        theirs.tags = new ArrayList<>(tags);
        s.pairings.put(w.user, theirs);
        Store.Pairing mine = new Store.Pairing();
        mine.partner = w.user;
        mine.sequence = seq;
        mine.initiator = true;
        mine.tags = new ArrayList<>(tags);
        s.inVideo.add(asker);
        s.inVideo.add(w.user);
        return mine;
    }

    /** DATA of a made match (MatchDataBean / MatchShare). */
    static Map<String, Object> matchData(Store s, Store.Pairing p) {
        Store.User u = s.users.get(p.partner);
        List<Object> tagList = new ArrayList<>();
        if (p.tags.isEmpty() && u != null) {
            for (Store.Tag t : s.customTags) {
                if (t.owner.equals(u.uuid)) {
                    tagList.add(m("tagName", t.tagName));
                }
            }
        } else {
            for (String t : p.tags) {
                tagList.add(m("tagName", t));
            }
        }
        Map<String, Object> data = m("isMatch", 1, "isForceMatch", 0, "isSpurious", 0, "initiativeCall", Views.flag(p.initiator),
                "sequence", p.sequence,
                "appUserInfo", m("mobile", p.partner, "userUuid", p.partner, "userName", Views.name(u),
                        "headImgUrlSmall", Views.head(u), "headImgUrlBig", u == null ? "" : u.headImgUrlBig,
                        "area", u == null ? "" : u.area, "sex", u == null ? 0 : u.sex),
                "tagList", tagList);
        Store.Challenge c = u == null ? null : openChallenge(s, u.uuid);
        if (c != null) {
            data.put("recordCCInfo", m("title", c.title, "commission", c.commission));
        }
        return data;
    }

    /**
     * Random video match: matchType is the partner's sex wanted (0 man, 1 woman, 2 anyone), sex
     * the asker's own. No partner yet: CODE 0 with isMatch 0 (the app asks again).
     */
    private static Object randomMatch(Req q, int wanted, String ownSex) {
        Store.User me = q.me();
        String sex = ownSex.isEmpty() ? String.valueOf(me.sex) : ownSex;
        Store.Pairing p = q.s.pairings.remove(me.uuid);
        if (p == null) {
            dropStale(q.s);
            for (Store.Waiting w : new ArrayList<>(q.s.waiting)) {
                if (!w.queue.startsWith("random:") || w.user.equals(me.uuid) || blockedEither(q.s, me.uuid, w.user)) {
                    continue;
                }
                int theirWanted = Integer.parseInt(w.queue.substring("random:".length()));
                boolean iLike = wanted == 2 || String.valueOf(wanted).equals(w.sex);
                boolean theyLike = theirWanted == 2 || String.valueOf(theirWanted).equals(sex);
                if (iLike && theyLike) {
                    p = pair(q.s, me.uuid, w, new ArrayList<>());
                    break;
                }
            }
        }
        if (p == null) {
            enqueue(q.s, me.uuid, "random:" + wanted, sex, new ArrayList<>());
            return m("isMatch", 0, "isForceMatch", 0, "initiativeCall", 0, "sequence", "");
        }
        return matchData(q.s, p);
    }

    /** School rings: our school (same schoolCode) or another school (a different one). */
    private static Object schoolMatch(Req q, boolean ours) {
        Store.User me = q.me();
        int code = q.num("schoolCode", me.schoolCode);
        Store.Pairing p = q.s.pairings.remove(me.uuid);
        if (p == null) {
            dropStale(q.s);
            for (Store.Waiting w : new ArrayList<>(q.s.waiting)) {
                if (!w.queue.startsWith("school:") || w.user.equals(me.uuid) || blockedEither(q.s, me.uuid, w.user)) {
                    continue;
                }
                String[] parts = w.queue.split(":");
                boolean theirOurs = "our".equals(parts[1]);
                int theirCode = Integer.parseInt(parts[2]);
                boolean sameSchool = theirCode == code;
                if (ours == theirOurs && ours == sameSchool) {
                    p = pair(q.s, me.uuid, w, new ArrayList<>());
                    break;
                }
            }
        }
        if (p == null) {
            enqueue(q.s, me.uuid, "school:" + (ours ? "our" : "other") + ":" + code, String.valueOf(me.sex), new ArrayList<>());
            return m("isMatch", 0, "isForceMatch", 0, "initiativeCall", 0, "sequence", "");
        }
        return matchData(q.s, p);
    }

    // ---------------------------------------------------------------- challenges, masks, tags

    static Store.Challenge openChallenge(Store s, String owner) {
        for (Store.Challenge c : Req.reversed(s.challenges)) {
            if (c.owner.equals(owner) && c.isFinish == 0) {
                return c;
            }
        }
        return null;
    }

    static Map<String, Object> challenge(Store.Challenge c) {
        return m("id", c.id, "fkMobile", c.owner, "title", c.title, "commission", c.commission,
                "isFinish", c.isFinish, "seeQx", c.seeQx, "createTime", c.createTime);
    }

    static Map<String, Object> mask(Store.Mask k) {
        return m("id", k.id, "maskName", k.maskName, "imgUrlSmall", k.imgUrlSmall, "maskFileUrl", k.maskFileUrl,
                "maskFileUrlAndroid", k.maskFileUrl, "downloadCount", k.downloadCount, "createTime", k.createTime,
                "versionNo", k.versionNo, "maskType", k.maskType, "maskReminder", k.maskReminder,
                "maskReminderPosition", k.maskReminderPosition);
    }

    static Store.Tag ownTag(Store s, String owner, String name) {
        for (Store.Tag t : s.customTags) {
            if (t.owner.equals(owner) && t.tagName.equals(name)) {
                return t;
            }
        }
        return null;
    }

    static Store.Tag addTag(Store s, List<Store.Tag> list, String owner, String name) {
        Store.Tag t = new Store.Tag();
        t.id = s.newId();
        t.owner = owner;
        t.tagName = name;
        t.createTime = s.now();
        list.add(t);
        return t;
    }

    static Map<String, Object> tagView(Store.Tag t) {
        return m("id", t.id, "maxId", t.id, "tagName", t.tagName, "fkMobile", t.owner, "agreeCount", t.count,
                "createTime", t.createTime);
    }

    static List<Object> customTags(Store s, String owner) {
        List<Object> list = new ArrayList<>();
        for (Store.Tag t : s.customTags) {
            if (t.owner.equals(owner)) {
                list.add(tagView(t));
            }
        }
        return list;
    }
}
