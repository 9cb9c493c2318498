package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Req.m;

/**
 * How stored things look in the answers (field names as the app's Gson beans read them). User ids
 * in fkMobile-like fields of other users are uuids: they are the users' IM accounts too.
 */
final class Views {

    private Views() {
    }

    static int flag(boolean b) {
        return b ? 1 : 0;
    }

    static String name(Store.User u) {
        return u == null ? "" : u.userName;
    }

    static String head(Store.User u) {
        return u == null ? "" : u.headImgUrlSmall;
    }

    static String id(Store.User u) {
        return u == null ? "" : u.uuid;
    }

    /** The own account, as login answers carry it (uc_app_user). */
    static Map<String, Object> account(Store.User u) {
        return m("userUuid", u.uuid, "clientToken", u.clientToken, "neteaseToken", u.neteaseToken,
                "area", u.area, "headImgUrlBig", u.headImgUrlBig, "headImgUrlSmall", u.headImgUrlSmall,
                "userName", u.userName, "qrCode", u.qrCode, "invitationCode", u.invitationCode,
                "realName", u.realName, "mobile", u.mobile,
                "wxNickName", nz(u.thirdNick.get("wx")), "qqNickName", nz(u.thirdNick.get("qq")),
                "wbNickName", nz(u.thirdNick.get("wb")), "registerStatue", u.registerStatue,
                "sex", u.sex, "level", u.level, "smrzStatue", u.smrzStatue,
                "isUploadAddressList", u.isUploadAddressList, "gold", u.gold);
    }

    /** A user's public profile (appUser / appUserInfo of the various beans). */
    static Map<String, Object> profile(Store.User u) {
        return m("id", u.uuid.hashCode() & 0x7fffffff, "userUuid", u.uuid, "mobile", u.uuid,
                "userName", u.userName, "headImgUrlSmall", u.headImgUrlSmall,
                "headImgUrlBig", u.headImgUrlBig, "qrCode", u.qrCode, "invitationCode", u.invitationCode,
                "sex", u.sex, "birthday", u.birthday, "work", u.work, "area", u.area,
                "state", 1, "registerStatue", u.registerStatue, "useInvitationCode", u.usedInvitationCode,
                "lastLoginDate", u.lastLoginDate, "createTime", u.createTime,
                "isOnline", u.online ? "1" : "0", "level", u.level, "jiFen", u.jiFen,
                "likeCount", u.likeCount, "dislikeCount", u.dislikeCount);
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    static String remarkOf(Store s, Store.User viewer, String other) {
        if (viewer == null) {
            return "";
        }
        Store.Friendship f = s.friendship(viewer.uuid, other);
        return f == null ? "" : nz(f.remark.get(viewer.uuid));
    }

    static int earned(Store s, Store.Post p) {
        int sum = 0;
        for (Store.GiftTrade t : s.giftTrades) {
            if (t.shareId == p.id) {
                sum += t.spendGold;
            }
        }
        return sum;
    }

    static int zans(Store s, Store.Post p) {
        int n = 0;
        for (Store.GiftTrade t : s.giftTrades) {
            if (t.shareId == p.id) {
                n++;
            }
        }
        return n;
    }

    static int comments(Store s, String aimAtId) {
        int n = 0;
        for (Store.Comment c : s.comments) {
            if (c.aimAtId.equals(aimAtId)) {
                n++;
            }
        }
        return n;
    }

    static String lastLikeTime(Store.Post p) {
        long t = p.created;
        for (long x : p.likeTimes.values()) {
            t = Math.max(t, x);
        }
        return Store.formatMs(t);
    }

    /** Time of the topic's last activity: its newest answer, else the question itself. */
    static String updateTimeJoin(Store s, Store.Post ask) {
        long t = ask.updated;
        for (Store.Post a : s.answersOf(ask.topicId)) {
            t = Math.max(t, a.created);
        }
        return Store.formatMs(t);
    }

    /** A question or answer, with the viewer's own flags (ResultDataBean and its kin). */
    static Map<String, Object> post(Store s, Store.Post p, Store.User viewer) {
        return post(s, p, viewer, false);
    }

    static Map<String, Object> post(Store s, Store.Post p, Store.User viewer, boolean booleanFlags) {
        Store.User o = s.users.get(p.owner);
        String me = viewer == null ? null : viewer.uuid;
        boolean ask = "ask".equals(p.kind);
        Store.Post topic = ask ? p : s.topic(p.topicId);
        int joinCount = topic == null ? 0 : 1 + s.answersOf(topic.topicId).size();
        boolean collected = me != null && p.collects.containsKey(me);
        boolean paid = me != null && (p.payers.contains(me) || me.equals(p.owner) || p.watchCoin <= 0);
        String desc = ask && p.description.isEmpty() ? p.topicContent : p.description;
        Map<String, Object> v = m(
                "id", p.id, "maxId", p.id, "fkSharesId", String.valueOf(p.id),
                "fkUuid", p.owner, "fkMobile", p.owner,
                "userName", name(o), "headImgUrlSmall", head(o),
                "sex", o == null ? 0 : o.sex, "level", o == null ? 1 : o.level,
                "shareDescription", desc, "content", desc, "labelArrayChinese", p.labels,
                "createTime", p.createTime, "creatTime", p.createTime, "updateTime", p.updateTime,
                "updateTimeLike", lastLikeTime(p), "updateTimeJoin", topic == null ? Store.formatMs(p.updated) : updateTimeJoin(s, topic),
                "joinCount", joinCount, "count", joinCount,
                "topicId", p.topicId, "topicTitle", topic == null ? p.topicTitle : topic.topicTitle,
                "likeCount", p.likes.size(), "zansCount", zans(s, p), "commentCount", comments(s, String.valueOf(p.id)),
                "fxCount", p.fxCount, "collectCount", p.collects.size(), "playCount", p.playCount,
                "watchCoin", p.watchCoin, "rewardCoin", p.rewardCoin, "cutoffTime", p.cutoffTime,
                "earnCoin", earned(s, p), "spendGold", earned(s, p),
                "videoUrl", p.videoUrl, "videoPic", p.videoPic,
                "videoPicGif", p.videoPic, "videoPicWebp", p.videoPic,
                "vsize", p.vsize, "vTotalTime", p.vTotalTime, "pixel", p.pixel,
                "isAmILike", flag(me != null && p.likes.contains(me)),
                "isAmPayAttToFriend", flag(me != null && s.follows(me, p.owner)),
                "isFriendPayAttToMe", flag(me != null && s.follows(p.owner, me)),
                "friendRemarkName", remarkOf(s, viewer, p.owner),
                "isInMyBlackList", flag(me != null && s.block(me, p.owner) != null),
                "isAmIInHisBlackList", flag(me != null && s.block(p.owner, me) != null),
                "isTopicOwner", flag(me != null && topic != null && me.equals(topic.owner)),
                "isRecommend", p.recommended ? "1" : "0", "isHelp", ask ? 1 : 0, "isOrderByRankData", 1,
                "jobName", o == null ? "" : o.work, "activityList", p.activities);
        if (booleanFlags) {
            v.put("isAmICollect", collected);
            v.put("isAmIPay", paid);
        } else {
            v.put("isAmICollect", flag(collected));
            v.put("isAmIPay", flag(paid));
        }
        return v;
    }

    static List<Map<String, Object>> posts(Store s, List<Store.Post> list, Store.User viewer) {
        List<Map<String, Object>> res = new ArrayList<>();
        for (Store.Post p : list) {
            res.add(post(s, p, viewer));
        }
        return res;
    }

    /** A help request (BaseHelpResultDataBean and its kin). */
    static Map<String, Object> help(Store s, Store.Help h, Store.User viewer) {
        Store.User o = s.users.get(h.owner);
        String me = viewer == null ? null : viewer.uuid;
        return m("id", h.id, "maxId", h.id, "fkMobile", h.owner, "fkUuid", h.owner,
                "question", h.question, "qState", h.qState, "createTime", h.createTime,
                "rewardCoin", h.rewardCoin, "videoUrl", h.videoUrl, "videoPic", h.videoPic,
                "vsize", h.vsize, "labelArrayChinese", h.labels, "headImgUrlSmall", head(o),
                "userName", name(o), "sex", o == null ? 0 : o.sex, "level", o == null ? 1 : o.level,
                "vTotalTime", h.vTotalTime, "collectCount", h.collects.size(),
                "goodTimeToCall", h.goodTimeToCall, "channelId", h.channelId,
                "schoolCode", o == null ? 0 : o.schoolCode,
                "isAmICollect", flag(me != null && h.collects.containsKey(me)));
    }

    /** One side of a friendship or follow relation as the relation lists show it. */
    static Map<String, Object> relation(Store s, Store.User me, Store.User other) {
        Store.Friendship f = s.friendship(me.uuid, other.uuid);
        Store.Block b = s.block(me.uuid, other.uuid);
        return m("id", f == null ? 0 : Math.abs(Store.pair(me.uuid, other.uuid).hashCode()),
                "fkMobile", me.uuid, "fkUuid", me.uuid,
                "fkMobileFriend", other.uuid, "fkUuidFriend", other.uuid,
                "userNameFriend", other.userName, "headImgUrlSmallFriend", other.headImgUrlSmall,
                "sexFriend", other.sex,
                "isRemoveMask", flag(f != null && f.removedMask.contains(me.uuid)),
                "isFriendRemoveMaskToMe", flag(f != null && f.removedMask.contains(other.uuid)),
                "remarkName", f == null ? "" : nz(f.remark.get(me.uuid)),
                "createTime", f != null ? f.createTime : (b != null ? b.createTime : other.createTime),
                "isInBlackList", flag(b != null),
                "isFriendPayAttToMe", flag(s.follows(other.uuid, me.uuid)),
                "isAmPayAttToFriend", flag(s.follows(me.uuid, other.uuid)),
                "fansCount", s.fansOf(other.uuid).size());
    }

    /** The wealth block (userWealth / resultData of getUserWealthAndLevel). */
    static Map<String, Object> wealth(Store s, Store.User u) {
        int received = 0;
        for (Store.GiftTrade t : s.giftTrades) {
            if (t.to.equals(u.uuid)) {
                received += t.buyCount;
            }
        }
        // id: the number of the user's wealth record (the app's beans read it as an int)
        return m("id", Math.abs(u.uuid.hashCode()), "fkMobile", u.uuid, "level", u.level, "jiFen", u.jiFen, "gold", u.gold,
                "energy", u.energy, "totalEnergy", u.totalEnergy, "ktMoney", u.ktMoney,
                "totalReceivedGiftCount", received, "likeCount", u.likeCount, "dislikeCount", u.dislikeCount);
    }
}
