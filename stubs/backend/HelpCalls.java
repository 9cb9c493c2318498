package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Req.fail;
import static backend.Req.m;

/**
 * Stand-in backend: help requests (questions answered by a paid video call), the label hub, the
 * label matching of helpers and seekers, and the settlement of a help call.
 */
final class HelpCalls {

    private HelpCalls() {
    }

    /** Highest price per minute a helper may ask. */
    static final int MAX_MINUTE_COIN = 1000;

    static void register(Map<String, StandInServer.Call> r) {
        r.put("app_help/queryHelpByCondition", HelpCalls::helps);
        r.put("app_help/saveHelp", HelpCalls::saveHelp);
        r.put("app_help/updateHelpState", q -> {
            q.me();
            Store.Help h = needHelp(q);
            h.qState = q.num("qState", h.qState);
            if (!q.str("channelld").isEmpty()) {
                h.channelId = q.str("channelld");
            }
            return m("qState", h.qState);
        });
        r.put("app_help/deleteHelp", q -> {
            Store.User me = q.me();
            Store.Help h = needHelp(q);
            if (!h.owner.equals(me.uuid)) {
                throw fail(10012, "只能删除自己的求助");
            }
            h.deleted = true;
            if (h.qState != 2 && h.rewardCoin > 0) {
                me.gold += h.rewardCoin;
                q.s.goldRecord(me.uuid, h.rewardCoin, "求助悬赏退回");
            }
            return null;
        });
        r.put("app_user_center/completeSkillOneMinuteCoin", q -> {
            Store.User me = q.me();
            Store.Help h = needHelp(q);
            int price = q.num("skillOneMinuteCoin", 0);
            if (price > MAX_MINUTE_COIN) {
                throw fail(1, "技能金额太高");
            }
            if (price > 0) {
                q.s.minuteCoin.put(h.id + "\n" + me.uuid, price);
            }
            return m("isInTheVideo", Views.flag(q.s.inVideo.contains(h.owner)), "qState", h.qState,
                    "rewardCoin", h.rewardCoin);
        });
        r.put("app_help/collectHelp", q -> {
            Store.User me = q.me();
            Store.Help h = needHelp(q);
            h.collects.putIfAbsent(me.uuid, q.s.millis());
            return m("collectCount", h.collects.size());
        });
        r.put("app_help/cancelCollectHelp", q -> {
            Store.User me = q.me();
            Store.Help h = needHelp(q);
            h.collects.remove(me.uuid);
            return m("collectCount", h.collects.size());
        });
        r.put("app_collectHelp/queryCollectHelpByCondition", HelpCalls::collected);
        r.put("app_help/getHelpQstate", q -> {
            Store.Help h = needHelp(q);
            Map<String, Object> v = Views.help(q.s, h, q.viewer());
            v.put("page", 1);
            v.put("rows", 1);
            return m("help", v);
        });
        r.put("app_help/queryHelpByMobile", q -> {
            Store.User u = q.other("mobile");
            if (u == null) {
                u = q.me();
            }
            String state = q.str("qState");
            List<Store.Help> list = new ArrayList<>();
            for (Store.Help h : Req.reversed(new ArrayList<>(q.s.helps.values()))) {
                if (!h.deleted && h.owner.equals(u.uuid) && (state.isEmpty() || state.equals(String.valueOf(h.qState)))) {
                    list.add(h);
                }
            }
            int rows = q.rows(10);
            List<Object> pageList = new ArrayList<>();
            for (Store.Help h : Req.page(list, q.page(), rows)) {
                pageList.add(Views.help(q.s, h, q.viewer()));
            }
            return m("pageInfo", Req.pageInfo(list, q.page(), rows, pageList));
        });
        r.put("app_shares/matchShare", q -> labelMatch(q, "share", "help"));
        r.put("app_help/matchSeekhelp", q -> labelMatch(q, "help", "share"));
        r.put("app_shares/sharesSettleAccounts", HelpCalls::settle);
        r.put("app_help/queryHelpLableByPage", q -> labels(q, q.s.helpLabels));
        r.put("app_shares/querySharesLabelByPage", q -> labels(q, q.s.shareLabels));
        r.put("app_search/searchLabelByPage", q -> {
            List<Store.Label> from = "share".equals(q.str("queryType")) ? q.s.shareLabels : q.s.helpLabels;
            String name = q.str("labelName");
            List<Store.Label> found = new ArrayList<>();
            for (Store.Label l : from) {
                if (name.isEmpty() || l.name.contains(name)) {
                    found.add(l);
                }
            }
            return labelPage(q, found);
        });
        r.put("app_help/queryHelpQuestion", q -> {
            Store.Label l = labelById(q.s.helpLabels, q.str("helpLableId"));
            List<Object> list = new ArrayList<>();
            if (l != null) {
                for (Store.Help h : Req.reversed(new ArrayList<>(q.s.helps.values()))) {
                    if (!h.deleted && splitList(h.labels).contains(l.name)) {
                        list.add(m("id", String.valueOf(h.id), "question", h.question,
                                "userName", Views.name(q.s.users.get(h.owner)), "fkMobile", h.owner));
                    }
                }
            }
            return list;
        });
        r.put("app_shares/queryShareDesc", q -> {
            Store.Label l = labelById(q.s.shareLabels, q.str("sharesLableId"));
            List<Object> list = new ArrayList<>();
            if (l != null) {
                for (Store.Post p : Req.reversed(new ArrayList<>(q.s.posts.values()))) {
                    if (!p.deleted && splitList(p.labels).contains(l.name)) {
                        String desc = p.description.isEmpty() ? p.topicTitle : p.description;
                        list.add(m("id", String.valueOf(p.id), "shareDescription", desc,
                                "userName", Views.name(q.s.users.get(p.owner)), "fkMobile", p.owner));
                    }
                }
            }
            return list;
        });
        r.put("app_basic_data/queryLableDictionaries", q -> {
            List<Object> list = new ArrayList<>();
            for (Store.LabelGroup g : q.s.labelGroups) {
                List<Object> values = new ArrayList<>();
                for (String n : g.names) {
                    values.add(m("name", n));
                }
                list.add(m("topLableName", g.topName, "valueList", values));
            }
            return m("lableList", list);
        });
        r.put("app_basic_data/getMenu", q -> {
            StringBuilder sb = new StringBuilder();
            for (Store.LabelGroup g : q.s.labelGroups) {
                sb.append(sb.length() == 0 ? "" : ",").append(g.topName);
            }
            return m("menu", sb.toString());
        });
    }

    // ---------------------------------------------------------------- help requests

    static Store.Help newHelp(Store s, Store.User owner, String question, String labels) {
        Store.Help h = new Store.Help();
        h.id = s.newId();
        h.owner = owner.uuid;
        h.question = question == null ? "" : question;
        h.labels = labels == null ? "" : labels;
        h.createTime = s.now();
        s.helps.put(h.id, h);
        for (String l : splitList(h.labels)) {
            label(s, s.helpLabels, l);
        }
        return h;
    }

    static Store.Help needHelp(Req q) {
        Store.Help h = q.s.help(q.first("helpId", "fkHelpId"));
        if (h == null) {
            throw fail(10008, "求助不存在或已删除");
        }
        return h;
    }

    private static Object saveHelp(Req q) {
        Store.User me = q.me();
        String question = q.first("question", "shareDescription");
        if (question.isEmpty()) {
            throw fail(10007, "问题不能为空");
        }
        int reward = Math.max(0, q.num("rewardCoin", 0));
        if (reward > me.gold) {
            throw fail(10010, "余额不足");
        }
        Store.Help h = newHelp(q.s, me, question, q.str("labelArrayChineseList"));
        h.rewardCoin = reward;
        h.videoUrl = q.str("videoUrl");
        h.vsize = q.num("vsize", 0);
        h.vTotalTime = q.str("vTotalTime");
        h.goodTimeToCall = q.str("goodTimeToCall");
        h.channelId = q.str("channelId");
        if (reward > 0) {
            me.gold -= reward;
            q.s.goldRecord(me.uuid, -reward, "求助悬赏");
        }
        return m("shares", m("id", h.id, "idCode", String.valueOf(h.id), "videoPic", h.videoPic,
                "videoUrl", h.videoUrl, "fkMobile", h.owner, "labelArrayChinese", h.labels),
                "help", Views.help(q.s, h, me));
    }

    /** "all": every open request; "sameSchool": those of my school (CODE 1 while I have none). */
    private static Object helps(Req q) {
        Store.User viewer = q.viewer();
        boolean sameSchool = "sameSchool".equals(q.str("queryType"));
        if (sameSchool && (viewer == null || viewer.schoolCode == 0)) {
            throw new Req.Fail(1, "还没有绑定学校", m("resultData", new ArrayList<>()));
        }
        List<Store.Help> list = new ArrayList<>();
        for (Store.Help h : Req.reversed(new ArrayList<>(q.s.helps.values()))) {
            if (h.deleted) {
                continue;
            }
            Store.User o = q.s.users.get(h.owner);
            if (sameSchool && (o == null || o.schoolCode != viewer.schoolCode)) {
                continue;
            }
            list.add(h);
        }
        List<Object> res = new ArrayList<>();
        for (Store.Help h : Req.afterMaxId(list, q.num("maxId", 0), q.rows(10), x -> x.id)) {
            res.add(Views.help(q.s, h, viewer));
        }
        return m("resultData", res, "total", list.size());
    }

    /** With fkHelpId: who collected that request; without: the requests I collected. */
    private static Object collected(Req q) {
        Store.User me = q.me();
        int maxId = q.num("maxId", 0);
        int rows = q.rows(10);
        if (q.has("fkHelpId")) {
            Store.Help h = needHelp(q);
            List<Map.Entry<String, Long>> list = Req.reversed(new ArrayList<>(h.collects.entrySet()));
            List<Object> res = new ArrayList<>();
            for (Map.Entry<String, Long> e : Req.afterMaxId(list, maxId, rows, x -> (int) (x.getValue() % 1_000_000_000L))) {
                Store.User u = q.s.users.get(e.getKey());
                int id = (int) (e.getValue() % 1_000_000_000L);
                res.add(m("id", id, "maxId", id, "fkUuid", e.getKey(), "fkMobile", e.getKey(),
                        "headImgUrlSmall", Views.head(u), "userName", Views.name(u)));
            }
            return m("resultData", res, "total", list.size());
        }
        List<Store.Help> list = new ArrayList<>();
        for (Store.Help h : q.s.helps.values()) {
            if (!h.deleted && h.collects.containsKey(me.uuid)) {
                list.add(h);
            }
        }
        list.sort((a, b) -> Long.compare(b.collects.get(me.uuid), a.collects.get(me.uuid)));
        List<Object> res = new ArrayList<>();
        for (Store.Help h : Req.afterMaxId(list, maxId, rows, x -> x.id)) {
            Map<String, Object> v = Views.help(q.s, h, me);
            v.put("rows", rows);
            v.put("queryType", 0);
            res.add(v);
        }
        return m("resultData", res, "total", list.size());
    }

    // ---------------------------------------------------------------- labels

    static Store.Label label(Store s, List<Store.Label> list, String name) {
        for (Store.Label l : list) {
            if (l.name.equals(name)) {
                return l;
            }
        }
        Store.Label l = new Store.Label();
        l.id = s.newId();
        l.name = name;
        list.add(l);
        return l;
    }

    static Store.Label labelById(List<Store.Label> list, String id) {
        for (Store.Label l : list) {
            if (String.valueOf(l.id).equals(id.trim())) {
                return l;
            }
        }
        return null;
    }

    /** "a,b", "[a, b]" or "a，b" -> [a, b] */
    static List<String> splitList(String s) {
        List<String> res = new ArrayList<>();
        if (s == null) {
            return res;
        }
        for (String part : s.replace("[", "").replace("]", "").replace("\"", "").split("[,，#]")) {
            String t = part.trim();
            if (!t.isEmpty()) {
                res.add(t);
            }
        }
        return res;
    }

    private static Object labels(Req q, List<Store.Label> from) {
        return labelPage(q, from);
    }

    private static Object labelPage(Req q, List<Store.Label> found) {
        int rows = q.rows(20);
        List<Object> list = new ArrayList<>();
        for (Store.Label l : Req.page(found, q.page(), rows)) {
            list.add(m("id", String.valueOf(l.id), "labelName", l.name));
        }
        return m("pageInfo", Req.pageInfo(found, q.page(), rows, list));
    }

    // ---------------------------------------------------------------- label matching

    /** The labels a match request names (tagNameList, else the names of the ids in tagIdList). */
    static List<String> requestTags(Req q, List<Store.Label> labels) {
        List<String> names = splitList(q.str("tagNameList"));
        if (names.isEmpty()) {
            for (String id : splitList(q.str("tagIdList"))) {
                Store.Label l = labelById(labels, id);
                if (l != null) {
                    names.add(l.name);
                }
            }
        }
        return names;
    }

    /**
     * A sharer (queue "share") is paired with a seeker (queue "help") who shares a label with
     * them (or either named none). The one who finds the partner places the call.
     */
    private static Object labelMatch(Req q, String myQueue, String otherQueue) {
        Store.User me = q.me();
        List<String> tags = requestTags(q, "share".equals(myQueue) ? q.s.shareLabels : q.s.helpLabels);
        Store.Pairing p = q.s.pairings.remove(me.uuid);
        if (p == null) {
            MatchCalls.dropStale(q.s);
            for (Store.Waiting w : new ArrayList<>(q.s.waiting)) {
                if (!w.queue.equals(otherQueue) || w.user.equals(me.uuid) || MatchCalls.blockedEither(q.s, me.uuid, w.user)) {
                    continue;
                }
                List<String> common = new ArrayList<>(w.tags);
                common.retainAll(tags);
                if (!common.isEmpty() || w.tags.isEmpty() || tags.isEmpty()) {
                    p = MatchCalls.pair(q.s, me.uuid, w, common.isEmpty() ? tags : common);
                    break;
                }
            }
        }
        if (p == null) {
            MatchCalls.enqueue(q.s, me.uuid, myQueue, "", tags);
            throw new Req.Fail(10011, "正在匹配", m("isMatch", 0));
        }
        return MatchCalls.matchData(q.s, p);
    }

    // ---------------------------------------------------------------- settlement

    /**
     * After a help call: the seeker pays the helper the reward held for the request plus the
     * helper's price per started minute (as far as the seeker's gold goes); the request is solved.
     */
    private static Object settle(Req q) {
        q.me();
        Store.Help h = q.s.help(q.str("helpId"));
        Store.User seeker = q.other("helpMobile");
        Store.User helper = q.other("shareMobile");
        if (h == null || seeker == null || helper == null) {
            throw fail(10008, "求助或用户不存在");
        }
        for (Store.Settlement done : q.s.settlements) {
            if (done.helpId.equals(String.valueOf(h.id)) && done.channelId.equals(q.str("channelId"))) {
                return m("resultData", settlement(done));
            }
        }
        int seconds = Math.max(0, q.num("totalTime", 0));
        int minutes = (seconds + 59) / 60;
        Integer price = q.s.minuteCoin.get(h.id + "\n" + helper.uuid);
        int perMinute = price == null ? 0 : price;
        int timeCost = Math.min(seeker.gold, minutes * perMinute);
        int reward = h.qState == 2 ? 0 : h.rewardCoin;
        seeker.gold -= timeCost;
        if (timeCost > 0) {
            q.s.goldRecord(seeker.uuid, -timeCost, "求助通话");
        }
        WalletCalls.addEnergy(q.s, helper, reward + timeCost, "帮助他人");
        h.qState = 2;
        Store.Settlement st = new Store.Settlement();
        st.id = q.s.newId();
        st.helpUser = seeker.uuid;
        st.shareUser = helper.uuid;
        st.userNameHelp = seeker.userName;
        st.userNameShares = helper.userName;
        st.helpId = String.valueOf(h.id);
        st.channelId = q.str("channelId");
        st.question = h.question;
        st.totalTime = seconds;
        st.rewardCoin = reward;
        st.oneMinuteCoin = perMinute;
        st.surplusCoin = seeker.gold;
        st.createTime = q.s.now();
        q.s.settlements.add(st);
        return m("resultData", settlement(st));
    }

    static Map<String, Object> settlement(Store.Settlement st) {
        return m("id", st.id, "fkMobileHelp", st.helpUser, "userNameHelp", st.userNameHelp,
                "totalTime", st.totalTime, "channelId", st.channelId, "fkMobileShares", st.shareUser,
                "userNameShares", st.userNameShares, "fkHelpId", st.helpId, "rewardCoin", st.rewardCoin,
                "oneMinuteCoin", st.oneMinuteCoin, "isFinishJiesuan", 1, "surplusCoin", st.surplusCoin,
                "createTime", st.createTime);
    }
}
