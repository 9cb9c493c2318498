package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static backend.Req.fail;
import static backend.Req.m;

/**
 * Stand-in backend: follows and fans, friends and friend requests, remarks, masks, blacklist,
 * reports, phone contacts, QR cards, flash chats, missed calls.
 */
final class FriendCalls {

    private FriendCalls() {
    }

    static void register(Map<String, StandInServer.Call> r) {
        r.put("app_friend/payAttentionTo", q -> {
            Store.User me = q.me();
            Store.User u = target(q, me, "fkUuidFriend");
            follow(q.s, me, u);
            return m("friendPass", Views.relation(q.s, me, u));
        });
        r.put("app_friend/PAY_ATTENTION_TO_SYS_RECOMMEND", q -> {
            Store.User me = q.me();
            Store.User u = target(q, me, "fkUuidFriend");
            follow(q.s, me, u);
            Store.User next = recommendation(q.s, me);
            return m("userGfDto", next == null ? null
                    : m("headImgUrlSmall", next.headImgUrlSmall, "userName", next.userName, "mobile", next.uuid));
        });
        r.put("app_friend/cancelPayAttentionTo", q -> {
            Store.User me = q.me();
            Store.User u = target(q, me, "fkUuidFriend");
            q.s.follows.remove(me.uuid + "\n" + u.uuid);
            return null;
        });
        r.put("app_friend/getMyFriendList", q -> {
            Store.User me = q.me();
            List<Object> list = new ArrayList<>();
            for (String f : q.s.friendsOf(me.uuid)) {
                Store.User u = q.s.users.get(f);
                if (u != null) {
                    list.add(Views.relation(q.s, me, u));
                }
            }
            return m("friendList", list);
        });
        r.put("app_friend/getMyFriendListNew", FriendCalls::relations);
        r.put("app_friend/judgeIsMyFriend", q -> {
            Store.User me = q.me();
            Store.User u = target(q, me, "fkUuidFriend");
            return m("isMyFriend", Views.flag(q.s.isFriend(me.uuid, u.uuid)));
        });
        r.put("app_friend/breakUpAFriend", q -> {
            Store.User me = q.me();
            Store.User u = target(q, me, "fkUuidFriend");
            if (q.s.friends.remove(Store.pair(me.uuid, u.uuid)) != null) {
                q.server.imFriends(me.uuid, u.uuid, false);
            }
            return null;
        });
        r.put("app_friend/removeMask", q -> {
            Store.User me = q.me();
            Store.User u = target(q, me, "fkUuidFriend");
            Store.Friendship f = q.s.friendship(me.uuid, u.uuid);
            if (f == null) {
                throw fail(10015, "你们还不是好友");
            }
            f.removedMask.add(me.uuid);
            return m("isRemoveMask", 1, "isFriendRemoveMaskToMe", Views.flag(f.removedMask.contains(u.uuid)));
        });
        r.put("app_friend/updateRemarkName", q -> {
            Store.User me = q.me();
            Store.User u = target(q, me, "fkUuidFriend");
            Store.Friendship f = q.s.friendship(me.uuid, u.uuid);
            if (f == null) {
                throw fail(10015, "你们还不是好友");
            }
            f.remark.put(me.uuid, q.str("remarkName"));
            return m("remarkName", q.str("remarkName"));
        });
        r.put("app_friend/dropToBlackList", q -> {
            Store.User me = q.me();
            Store.User u = target(q, me, "fkUuidFriend");
            if (q.s.block(me.uuid, u.uuid) == null) {
                Store.Block b = new Store.Block();
                b.id = q.s.newId();
                b.owner = me.uuid;
                b.blocked = u.uuid;
                b.createTime = q.s.now();
                q.s.blocks.add(b);
            }
            return null;
        });
        r.put("app_friend/reconnectAsMyFriend", q -> {
            Store.User me = q.me();
            Store.User u = target(q, me, "fkUuidFriend");
            q.s.blocks.remove(q.s.block(me.uuid, u.uuid));
            return m("friend", Views.relation(q.s, me, u));
        });
        r.put("app_friend/queryBlackList", q -> {
            Store.User me = q.me();
            List<Object> list = new ArrayList<>();
            for (Store.Block b : Req.reversed(q.s.blocks)) {
                Store.User u = q.s.users.get(b.blocked);
                if (b.owner.equals(me.uuid) && u != null) {
                    Map<String, Object> v = Views.relation(q.s, me, u);
                    v.put("id", b.id);
                    v.put("createTime", b.createTime);
                    list.add(v);
                }
            }
            return m("blackList", list);
        });
        r.put("app_report/report", q -> {
            Store.User me = q.me();
            Store.User u = q.otherOrFail("fkUuidWasReport", "fkMobileWasReport");
            if (q.str("reportType").isEmpty()) {
                throw fail(10007, "请选择举报类型");
            }
            Store.Report rp = new Store.Report();
            rp.from = me.uuid;
            rp.reported = u.uuid;
            rp.type = q.str("reportType");
            rp.desc = q.str("reportDec");
            rp.createTime = q.s.now();
            q.s.reports.add(rp);
            q.msg = "举报成功";
            return null;
        });
        r.put("app_friend/sendAddFriendRequest", FriendCalls::sendRequest);
        r.put("app_friend/acceptFriendRequest", q -> {
            Store.User me = q.meAmong("fkUuid", "fkMobile", "fkUuidRequest");
            Store.User u = q.otherThan(me, "fkUuidRequest", "fkUuid", "fkMobile");
            if (u == null) {
                throw fail(10006, "用户不存在");
            }
            boolean asked = false;
            for (Store.FriendRequest fr : q.s.friendRequests) {
                if (fr.from.equals(u.uuid) && fr.to.equals(me.uuid)) {
                    asked = true;
                }
            }
            if (!asked && !q.s.isFriend(me.uuid, u.uuid)) {
                throw fail(10015, "好友申请不存在");
            }
            befriend(q.server, q.s, me, u);
            return m("friend", Views.relation(q.s, me, u));
        });
        r.put("app_friend/deleteFriendRequest", q -> {
            Store.User me = q.meAmong("fkUuid", "fkMobile", "fkUuidRequest");
            Store.User u = q.otherThan(me, "fkUuidRequest", "fkUuid", "fkMobile");
            if (u == null) {
                throw fail(10006, "用户不存在");
            }
            q.s.friendRequests.removeIf(fr -> (fr.from.equals(u.uuid) && fr.to.equals(me.uuid))
                    || (fr.from.equals(me.uuid) && fr.to.equals(u.uuid)));
            return null;
        });
        r.put("app_friend/getFriendRequestList", q -> {
            Store.User me = q.me();
            List<Store.FriendRequest> mine = new ArrayList<>();
            for (Store.FriendRequest fr : Req.reversed(q.s.friendRequests)) {
                if (fr.to.equals(me.uuid)) {
                    mine.add(fr);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Store.FriendRequest fr : Req.page(mine, q.page(), q.rows(20))) {
                Store.User u = q.s.users.get(fr.from);
                list.add(m("id", fr.id, "fkMobile", me.uuid, "createTime", fr.createTime,
                        "fkMobileRequest", fr.from, "userNameRequest", Views.name(u),
                        "headImgUrlSmallRequest", Views.head(u)));
            }
            return m("list", list, "total", mine.size());
        });
        r.put("app_friend/searchFriend", q -> {
            Store.User me = q.me();
            Store.User u = q.s.user(q.str("fkUuidFriend").replace(" ", ""));
            if (u == null) {
                throw fail(10006, "用户不存在");
            }
            return m("isMyFriend", Views.flag(q.s.isFriend(me.uuid, u.uuid)),
                    "appUser", m("userName", u.userName, "headImgUrlSmall", u.headImgUrlSmall,
                            "headImgUrlBig", u.headImgUrlBig, "mobile", u.uuid, "area", u.area,
                            "level", u.level, "jiFen", u.jiFen, "sex", u.sex));
        });
        r.put("app_friend/readPhoneContact", FriendCalls::readContacts);
        r.put("app_friend/getNotRegistedContact", q -> {
            Store.User me = q.me();
            List<Store.Contact> not = new ArrayList<>();
            for (Store.Contact c : me.contacts) {
                if (q.s.user(c.phone) == null) {
                    not.add(c);
                }
            }
            int rows = q.rows(20);
            List<Object> list = new ArrayList<>();
            for (Store.Contact c : Req.page(not, q.page(), rows)) {
                list.add(m("name", c.name, "phone", c.phone));
            }
            return m("pageInfo", Req.pageInfo(not, q.page(), rows, list));
        });
        r.put("app_friend/addAllContactsToFriend", q -> {
            Store.User me = q.me();
            int n = 0;
            for (Store.Contact c : me.contacts) {
                Store.User u = q.s.user(c.phone);
                if (u != null && u != me && !q.s.isFriend(me.uuid, u.uuid)) {
                    request(q.s, me, u);
                    n++;
                }
            }
            return m("count", n);
        });
        r.put("app_friend/dealQrCodeInfo", q -> {
            // the QR card call carries no clientToken: the scanner names themself
            Store.User me = q.otherOrFail("fkUuid", "fkMobile");
            Store.User u = q.s.user(qrTarget(q.str("fkUuidFriend")));
            if (u == null) {
                throw fail(10006, "用户不存在");
            }
            if (u == me) {
                throw fail(10012, "不能添加自己为好友");
            }
            if (q.s.isFriend(me.uuid, u.uuid)) {
                throw fail(10016, "你们已经是好友了");
            }
            request(q.s, me, u);
            q.msg = "好友申请已发送";
            return null;
        });
        r.put("app_flash_chat/addFlahChat", q -> {
            Store.User me = q.me();
            Store.User u = target(q, me, "fkUuidAnswer");
            return flashItem(q.s, flashChat(q.s, me, u, true));
        });
        r.put("app_flash_chat/isHaveFlahChat", q -> {
            Store.User me = q.me();
            Store.User u = target(q, me, "fkUuidAnswer");
            return m("isHaveFlashChat", Views.flag(flashChat(q.s, me, u, false) != null));
        });
        r.put("app_flash_chat/queryByPageForFlahChat", q -> {
            Store.User me = q.me();
            List<Store.FlashChat> mine = new ArrayList<>();
            for (Store.FlashChat c : Req.reversed(q.s.flashChats)) {
                if (c.from.equals(me.uuid) || c.to.equals(me.uuid)) {
                    mine.add(c);
                }
            }
            int rows = q.rows(20);
            List<Object> list = new ArrayList<>();
            for (Store.FlashChat c : Req.page(mine, q.page(), rows)) {
                list.add(flashItem(q.s, c));
            }
            return m("pageInfo", Req.pageInfo(mine, q.page(), rows, list));
        });
        r.put("app_notice/pushMissedCall", q -> {
            Store.User me = q.me();
            Store.User u = target(q, me, "fkUuidAnswer");
            q.s.notice(u.uuid, me.uuid, 2, me.userName + " 给你打过电话");
            return null;
        });
    }

    static Store.User target(Req q, Store.User me, String... keys) {
        Store.User u = q.otherOrFail(keys);
        if (u == me) {
            throw fail(10012, "不能对自己操作");
        }
        return u;
    }

    /** A QR card's text is a link ending in "fkMobileFriend=<id>"; a bare id is taken as is. */
    static String qrTarget(String text) {
        int i = text.indexOf("fkMobileFriend=");
        return i < 0 ? text.trim() : text.substring(i + "fkMobileFriend=".length()).trim();
    }

    static void follow(Store s, Store.User me, Store.User u) {
        String k = me.uuid + "\n" + u.uuid;
        if (!s.follows.containsKey(k)) {
            s.follows.put(k, s.millis());
            s.notice(u.uuid, me.uuid, 1, me.userName + " 关注了你");
        }
    }

    /** Someone worth following: not me, not yet followed, most fans first. */
    static Store.User recommendation(Store s, Store.User me) {
        Store.User best = null;
        int bestFans = -1;
        for (Store.User u : s.users.values()) {
            if (u == me || s.follows(me.uuid, u.uuid) || u.userName.isEmpty()) {
                continue;
            }
            int fans = s.fansOf(u.uuid).size();
            if (fans > bestFans) {
                best = u;
                bestFans = fans;
            }
        }
        return best;
    }

    /** Makes two users friends (and drops the requests between them). */
    static void befriend(StandInServer server, Store s, Store.User a, Store.User b) {
        s.friendRequests.removeIf(fr -> (fr.from.equals(a.uuid) && fr.to.equals(b.uuid))
                || (fr.from.equals(b.uuid) && fr.to.equals(a.uuid)));
        if (s.isFriend(a.uuid, b.uuid)) {
            return;
        }
        Store.Friendship f = new Store.Friendship();
        f.a = a.uuid;
        f.b = b.uuid;
        f.createTime = s.now();
        s.friends.put(Store.pair(a.uuid, b.uuid), f);
        s.notice(b.uuid, a.uuid, 6, a.userName + " 和你成为了好友");
        server.imFriends(a.uuid, b.uuid, true);
    }

    /** A friend request from one user to another (kept once). */
    static void request(Store s, Store.User from, Store.User to) {
        for (Store.FriendRequest fr : s.friendRequests) {
            if (fr.from.equals(from.uuid) && fr.to.equals(to.uuid)) {
                return;
            }
        }
        Store.FriendRequest fr = new Store.FriendRequest();
        fr.id = s.newId();
        fr.from = from.uuid;
        fr.to = to.uuid;
        fr.createTime = s.now();
        s.friendRequests.add(fr);
        s.notice(to.uuid, from.uuid, 6, from.userName + " 请求添加你为好友");
    }

    /**
     * The requester is whichever of fkUuid / fkUuidRequest the clientToken belongs to (callers
     * put themselves in either); the other one, or aimAtfkUuid, is asked.
     */
    private static Object sendRequest(Req q) {
        Store.User me = q.meAmong("fkUuidRequest", "fkUuid", "fkMobile");
        Store.User u = q.otherThan(me, "fkUuid", "fkMobile", "fkUuidRequest", "aimAtfkUuid", "aimAtFkUuid");
        if (u == null) {
            throw fail(10006, "用户不存在");
        }
        if (q.s.isFriend(me.uuid, u.uuid)) {
            throw fail(10016, "你们已经是好友了");
        }
        for (Store.FriendRequest fr : q.s.friendRequests) {
            if (fr.from.equals(u.uuid) && fr.to.equals(me.uuid)) {
                // both asked: they are friends now
                befriend(q.server, q.s, me, u);
                return m("appUser", Views.profile(u));
            }
            if (fr.from.equals(me.uuid) && fr.to.equals(u.uuid)) {
                throw fail(10016, "好友申请已发送，请等待对方同意");
            }
        }
        request(q.s, me, u);
        return m("appUser", Views.profile(u));
    }

    private static Object relations(Req q) {
        Store.User me = q.me();
        Store.User owner = q.other("aimAtFkUuid", "aimAtfkUuid");
        if (owner == null) {
            owner = me;
        }
        List<String> ids;
        switch (q.str("queryType")) {
            case "1":
                ids = q.s.followedBy(owner.uuid);
                break;
            case "2":
                ids = q.s.fansOf(owner.uuid);
                if (owner == me) {
                    me.fansSeen = q.s.millis();
                }
                break;
            default:
                ids = q.s.friendsOf(owner.uuid);
        }
        String key = q.str("keyWord");
        List<Store.User> found = new ArrayList<>();
        for (String id : Req.reversed(ids)) {
            Store.User u = q.s.users.get(id);
            if (u == null) {
                continue;
            }
            // a keyword is part of a name or remark, or the phone number (the search screen groups digits)
            if (key.isEmpty() || u.userName.contains(key) || Views.remarkOf(q.s, me, u.uuid).contains(key)
                    || key.equals(u.mobile)) {
                found.add(u);
            }
        }
        int rows = q.rows(20);
        List<Object> list = new ArrayList<>();
        for (Store.User u : Req.page(found, q.page(), rows)) {
            list.add(Views.relation(q.s, me, u));
        }
        return m("pageInfo", Req.pageInfo(found, q.page(), rows, list));
    }

    static String normalizePhone(String p) {
        String d = p == null ? "" : p.replaceAll("[^0-9]", "");
        if (d.startsWith("86") && d.length() == 13) {
            d = d.substring(2);
        }
        return d;
    }

    private static Object readContacts(Req q) {
        Store.User me = q.me();
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(q.str("phoneContactList"));
        } catch (RuntimeException e) {
            throw fail(10007, "通讯录格式不正确");
        }
        if (me.contactsComplete) {
            me.contacts.clear();
            me.contactsComplete = false;
        }
        if (parsed.isJsonArray()) {
            JsonArray arr = parsed.getAsJsonArray();
            for (JsonElement e : arr) {
                if (!e.isJsonObject()) {
                    continue;
                }
                JsonObject o = e.getAsJsonObject();
                Store.Contact c = new Store.Contact();
                c.name = o.has("name") && !o.get("name").isJsonNull() ? o.get("name").getAsString() : "";
                c.phone = normalizePhone(o.has("phone") && !o.get("phone").isJsonNull() ? o.get("phone").getAsString() : "");
                if (!c.phone.isEmpty()) {
                    for (Iterator<Store.Contact> it = me.contacts.iterator(); it.hasNext(); ) {
                        if (it.next().phone.equals(c.phone)) {
                            it.remove();
                        }
                    }
                    me.contacts.add(c);
                }
            }
        }
        if (!"1".equals(q.str("isFenDuanSave")) || "1".equals(q.str("isLastUpload"))) {
            me.contactsComplete = true;
        }
        me.isUploadAddressList = 1;
        List<Object> registered = new ArrayList<>();
        for (Store.Contact c : me.contacts) {
            Store.User u = q.s.user(c.phone);
            if (u != null && u != me) {
                registered.add(m("friendName", c.name, "userNameFriend", u.userName,
                        "isMyFriend", Views.flag(q.s.isFriend(me.uuid, u.uuid)),
                        "headImgUrlSmallFriend", u.headImgUrlSmall, "fkMobileFriend", u.uuid));
            }
        }
        return m("friend_address_list_registered", registered);
    }

    static Store.FlashChat flashChat(Store s, Store.User a, Store.User b, boolean create) {
        for (Store.FlashChat c : s.flashChats) {
            if (c.from.equals(a.uuid) && c.to.equals(b.uuid)) {
                return c;
            }
        }
        if (!create) {
            return null;
        }
        Store.FlashChat c = new Store.FlashChat();
        c.id = s.newId();
        c.from = a.uuid;
        c.to = b.uuid;
        c.createTime = s.now();
        s.flashChats.add(c);
        return c;
    }

    static Map<String, Object> flashItem(Store s, Store.FlashChat c) {
        Store.User a = s.users.get(c.from);
        Store.User b = s.users.get(c.to);
        return m("id", c.id, "fkUuid", c.from, "userName", Views.name(a), "headImgUrlSmall", Views.head(a),
                "fkUuidAnswer", c.to, "userNameAnswer", Views.name(b), "headImgUrlSmallAnswer", Views.head(b),
                "giftId", c.giftId, "giftTotalMoney", c.giftTotalMoney, "createTime", c.createTime);
    }
}
