package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Req.fail;
import static backend.Req.m;

/** Stand-in backend: accounts, login, profiles, settings, schools, versions, push. */
final class UserCalls {

    private UserCalls() {
    }

    static final String LOGIN_SMS = "loginYzCode";

    static void register(Map<String, StandInServer.Call> r) {
        r.put("app_record/sendSMS.do", UserCalls::sendSms);
        r.put("app_user_center/appUserlogin.do", UserCalls::login);
        r.put("app_record/now", q -> m("nakupenda", q.s.hex(32)));
        r.put("app_user_center/appTpUserlogin", UserCalls::thirdPartyLogin);
        r.put("app_user_center/loginOut", q -> {
            Store.User u = q.me();
            u.clientToken = "";
            u.online = false;
            return null;
        });
        r.put("app_jpush/bindUser", q -> {
            q.me().jpushRegid = q.str("jpushRegid");
            return null;
        });
        r.put("app_user_center/appCompleteUser", UserCalls::completeUser);
        r.put("app_user_center/bindMobile", UserCalls::bindMobile);
        r.put("app_user_center/bindTp", UserCalls::bindThirdParty);
        r.put("app_config/queryUpdatingData", UserCalls::updatingData);
        r.put("app_config/getLatestAppVersion", q -> {
            Store.Version v = latest(q.s, q.str("mobilePlatform"));
            return m("appVersion", m("versionNo", v.versionNo, "isForcedUpdating", v.isForcedUpdating,
                    "downloadUrl", v.downloadUrl, "mobilePlatform", v.platform));
        });
        r.put("app_user_data/likeAppUser", q -> rateUsers(q, true));
        r.put("app_user_data/disLikeAppUser", q -> rateUsers(q, false));
        r.put("app_user_data/increaseUserJiFen", q -> {
            Store.User u = q.me();
            u.jiFen += 10;
            Store.relevel(u);
            return m("jiFen", u.jiFen, "level", u.level);
        });
        r.put("app_user_data/getUserWealthAndLevel", UserCalls::wealth);
        r.put("app_basic_data/getSchoolList", q -> {
            Store.User me = q.viewer();
            List<Object> list = new ArrayList<>();
            for (Store.School sc : q.s.schools) {
                list.add(m("schoolName", sc.name, "schoolCode", sc.code, "hasCheck", me != null && me.schoolCode == sc.code));
            }
            return m("schoolList", list);
        });
        r.put("app_basic_data/searchSchoolsByName", q -> {
            String name = q.str("name");
            List<Object> list = new ArrayList<>();
            for (Store.School sc : q.s.schools) {
                if (!name.isEmpty() && sc.name.contains(name)) {
                    list.add(m("schoolName", sc.name, "schoolCode", sc.code));
                }
            }
            return m("schoolList", list);
        });
        r.put("app_user_center/completeSchool", q -> {
            Store.User u = q.me();
            int code = q.num("schoolCode", -1);
            for (Store.School sc : q.s.schools) {
                if (sc.code == code) {
                    u.schoolCode = code;
                    u.registerStatue = Math.max(u.registerStatue, 5);
                    return m("schoolCode", code, "schoolName", sc.name);
                }
            }
            throw fail(10008, "学校不存在");
        });
        r.put("app_school_application/saveSchoolApplication", q -> {
            Store.User u = q.me();
            if (q.str("schoolName").isEmpty()) {
                throw fail(10007, "学校名称不能为空");
            }
            Store.SchoolApplication a = new Store.SchoolApplication();
            a.schoolName = q.str("schoolName");
            a.mail = q.str("mail");
            a.user = u.uuid;
            a.createTime = q.s.now();
            q.s.schoolApplications.add(a);
            return null;
        });
        r.put("app_friend/addAFriendByYqm", UserCalls::useInvitation);
        r.put("app_user_center/getUserDefinedQx", q -> {
            Store.User u = q.me();
            return m("sendMeMsgQx", m("id", u.uuid, "fkMobile", u.uuid, "sendMeMsgQx", u.sendMeMsgQx,
                    "matchTimeQx", u.matchTimeQx));
        });
        r.put("app_user_center/setUserDefinedQx", q -> {
            Store.User u = q.me();
            if (q.has("sendMeMsgQx") && !q.str("sendMeMsgQx").isEmpty()) {
                u.sendMeMsgQx = q.num("sendMeMsgQx", u.sendMeMsgQx);
            }
            if (q.has("matchTimeQx") && !q.str("matchTimeQx").isEmpty()) {
                u.matchTimeQx = q.num("matchTimeQx", u.matchTimeQx);
            }
            return null;
        });
        r.put("app_user_center/getAppUserInfoAll", q -> {
            Store.User me = q.me();
            Store.User u = q.other("aimAtfkUuid", "aimAtFkUuid");
            u = u == null ? me : u;
            Map<String, Object> info = Views.profile(u);
            Map<String, Object> data = m("appUserInfo", info);
            if (!q.str("needTag").isEmpty() && !"no".equals(q.str("needTag"))) {
                data.put("tagList", MatchCalls.customTags(q.s, u.uuid));
            }
            return data;
        });
        r.put("app_user_center/getAppUserInfo", q -> {
            Store.User me = q.me();
            Store.User u = q.other("aimAtFkUuid", "aimAtfkUuid");
            u = u == null ? me : u;
            Map<String, Object> p = Views.profile(u);
            p.put("registerStatue", String.valueOf(u.registerStatue));
            if (u == me) {
                p.put("mobile", u.mobile);
                p.put("clientToken", u.clientToken);
                p.put("lastLoginMobileInfo", u.lastLoginMobileInfo);
            }
            return p;
        });
        r.put("app_user_center/getOthersHomePage", UserCalls::homePage);
        r.put("push/app_pushKit/iosPush", q -> {
            Store.User u = q.me();
            Store.User callee = q.otherOrFail("callMobile");
            q.s.pushes.add(new String[]{u.uuid, callee.uuid, q.str("userName"), q.str("timestamp")});
            return null;
        });
    }

    // ---------------------------------------------------------------- login

    static boolean validMobile(String mobile) {
        return mobile.matches("1\\d{10}");
    }

    private static Object sendSms(Req q) {
        String purpose = q.str("yzType").isEmpty() ? LOGIN_SMS : q.str("yzType");
        String mobile = q.first("fkMobile", "fkUuid");
        if (!LOGIN_SMS.equals(purpose)) {
            // codes for an account's own actions (withdrawal) go to the account's phone
            Store.User u = q.s.user(mobile);
            if (u == null || u.mobile.isEmpty()) {
                throw fail(10006, "用户不存在或未绑定手机");
            }
            mobile = u.mobile;
        }
        if (!validMobile(mobile)) {
            throw fail(10002, "手机号码格式不正确");
        }
        String code = q.s.digits(4);
        q.s.smsCodes.put(mobile + "\n" + purpose, code);
        q.s.lastSms.put(mobile, code);
        return null;
    }

    static boolean checkSms(Store s, String mobile, String purpose, String code) {
        String k = mobile + "\n" + purpose;
        String want = s.smsCodes.get(k);
        if (want == null || code == null || !want.equals(code.trim())) {
            return false;
        }
        s.smsCodes.remove(k);
        return true;
    }

    private static Object login(Req q) {
        String mobile = q.str("fkMobile");
        if (!validMobile(mobile)) {
            throw fail(10002, "手机号码格式不正确");
        }
        if (!checkSms(q.s, mobile, LOGIN_SMS, q.str("yzCode"))) {
            throw fail(10003, "验证码错误");
        }
        Store.User u = q.s.user(mobile);
        if (u == null) {
            u = q.s.newUser(mobile);
        }
        return issueLogin(q.server, q.s, u, q.str("lastLoginMobileInfo"));
    }

    private static Object thirdPartyLogin(Req q) {
        String openid = q.str("openid");
        String comeFrom = q.str("comeFrom");
        if (openid.isEmpty() || comeFrom.isEmpty()) {
            throw fail(10007, "授权信息不完整");
        }
        Store.User u = q.s.userByOpenid(comeFrom, openid);
        if (u == null) {
            u = q.s.newUser("");
            u.thirdParty.put(comeFrom, openid);
        }
        return issueLogin(q.server, q.s, u, q.str("lastLoginMobileInfo"));
    }

    /** A new session: new clientToken (old sessions become invalid), the login answer's DATA. */
    static Map<String, Object> issueLogin(StandInServer server, Store s, Store.User u, String mobileInfo) {
        u.clientToken = s.hex(32);
        u.online = true;
        u.lastLoginDate = s.now();
        u.lastLoginMobileInfo = mobileInfo == null ? "" : mobileInfo;
        server.imAccount(u);
        return m("nakupenda", s.hex(32), "uc_app_user", Views.account(u),
                "allConfig", m("isOpenMatchSelect", 1, "isCanJumpInvitationCode", 1));
    }

    private static Object completeUser(Req q) {
        Store.User u = q.me();
        boolean first = "1".equals(q.str("isFirstUpdate"));
        String name = q.str("userName");
        if (first && name.isEmpty()) {
            throw fail(10007, "昵称不能为空");
        }
        if (name.length() > 20) {
            throw fail(10007, "昵称太长");
        }
        if (!name.isEmpty()) {
            u.userName = name;
        }
        if (!q.str("sex").isEmpty()) {
            u.sex = q.num("sex", u.sex);
        }
        if (!q.str("headImgUrlSmall").isEmpty()) {
            u.headImgUrlSmall = q.str("headImgUrlSmall");
        }
        if (!q.str("headImgUrlBig").isEmpty()) {
            u.headImgUrlBig = q.str("headImgUrlBig");
        }
        if (!q.str("birthday").isEmpty()) {
            u.birthday = q.str("birthday");
        }
        if (!q.str("work").isEmpty()) {
            u.work = q.str("work");
        }
        if (!q.str("area").isEmpty()) {
            u.area = q.str("area");
        }
        if (!q.str("invitationCode").isEmpty() && u.usedInvitationCode.isEmpty()) {
            Store.User inviter = q.s.userByInvitation(q.str("invitationCode"));
            if (inviter != null && inviter != u) {
                u.usedInvitationCode = inviter.invitationCode;
                FriendCalls.befriend(q.server, q.s, u, inviter);
            }
        }
        if (u.registerStatue < 2 && !u.userName.isEmpty()) {
            u.registerStatue = 2;
        }
        q.server.imAccount(u);
        Map<String, Object> appUser = Views.profile(u);
        appUser.put("registerStatue", u.registerStatue);
        return m("appUser", appUser);
    }

    private static Object bindMobile(Req q) {
        Store.User u = q.me();
        String mobile = q.str("mobile");
        if (!validMobile(mobile)) {
            throw fail(10002, "手机号码格式不正确");
        }
        if (!checkSms(q.s, mobile, LOGIN_SMS, q.str("yzCode"))) {
            throw fail(10003, "验证码错误");
        }
        Store.User other = q.s.user(mobile);
        if (other != null && other != u) {
            throw fail(10009, "该手机号已绑定其他账号");
        }
        u.mobile = mobile;
        return m("mobile", mobile);
    }

    private static Object bindThirdParty(Req q) {
        Store.User u = q.me();
        String openid = q.str("openid");
        String comeFrom = q.str("comeFrom");
        if (openid.isEmpty() || comeFrom.isEmpty()) {
            throw fail(10007, "授权信息不完整");
        }
        Store.User other = q.s.userByOpenid(comeFrom, openid);
        if (other != null && other != u) {
            throw fail(10009, "该账号已绑定其他用户");
        }
        u.thirdParty.put(comeFrom, openid);
        u.thirdNick.put(comeFrom, u.userName);
        return m("nickName", u.userName);
    }

    private static Object useInvitation(Req q) {
        Store.User u = q.me();
        if (!u.usedInvitationCode.isEmpty()) {
            throw fail(10014, "已使用过邀请码");
        }
        Store.User inviter = q.s.userByInvitation(q.str("invitationCode"));
        if (inviter == null || inviter == u) {
            throw fail(10013, "邀请码不存在");
        }
        u.usedInvitationCode = inviter.invitationCode;
        u.registerStatue = 6;
        FriendCalls.befriend(q.server, q.s, u, inviter);
        return m("fkMobileFriend", inviter.uuid, "userNameFriend", inviter.userName,
                "headImgUrlSmallFriend", inviter.headImgUrlSmall);
    }

    // ---------------------------------------------------------------- versions

    static Store.Version latest(Store s, String platform) {
        for (int i = s.versions.size() - 1; i >= 0; i--) {
            Store.Version v = s.versions.get(i);
            if (platform.isEmpty() || v.platform.equalsIgnoreCase(platform)) {
                return v;
            }
        }
        throw fail(10026, "暂无版本信息");
    }

    private static Object updatingData(Req q) {
        Store.Version v = latest(q.s, q.str("mobilePlatform"));
        // the update is forced when the caller's version is below a forced release
        return m("isForcedUpdating", v.isForcedUpdating,
                "appconfig", m("versionNo", v.versionNo, "isForcedUpdating", v.isForcedUpdating,
                        "downloadUrl", v.downloadUrl, "mobilePlatform", v.platform,
                        "currentVersionNo", q.str("versionNo")));
    }

    // ---------------------------------------------------------------- profile data

    private static Object rateUsers(Req q, boolean like) {
        Store.User me = q.me();
        for (String id : q.first("aimAtfkUuid", "aimAtFkUuid").split(",")) {
            Store.User u = q.s.user(id.trim());
            if (u == null || u == me) {
                continue;
            }
            if (like && me.likedUsers.add(u.uuid)) {
                u.likeCount++;
            } else if (!like && me.dislikedUsers.add(u.uuid)) {
                u.dislikeCount++;
            }
        }
        return null;
    }

    private static Object wealth(Req q) {
        Store.User u = q.me();
        Store.Withdrawal last = null;
        for (Store.Withdrawal w : q.s.withdrawals) {
            if (w.user.equals(u.uuid)) {
                last = w;
            }
        }
        Map<String, Object> data = m("resultData", Views.wealth(q.s, u));
        if (last != null) {
            data.put("moneyTiXian", m("id", last.id, "fkMobile", u.uuid, "jinE", last.jinE,
                    "zfbAccount", last.zfbAccount, "checkStatue", last.checkStatue, "createTime", last.createTime));
        }
        return data;
    }

    private static Object homePage(Req q) {
        Store.User me = q.viewer();
        Store.User u = q.other("aimAtFkUuid", "aimAtfkUuid");
        if (u == null) {
            u = me;
        }
        if (u == null) {
            throw fail(Req.LOGIN_INVALID, "登录已失效，请重新登录");
        }
        Store s = q.s;
        int likes = 0;
        int shares = 0;
        int asks = 0;
        int answers = 0;
        int collects = 0;
        for (Store.Post p : s.posts.values()) {
            if (p.deleted) {
                continue;
            }
            if (p.owner.equals(u.uuid)) {
                likes += p.likes.size();
                shares++;
                if ("ask".equals(p.kind)) {
                    asks++;
                } else {
                    answers++;
                }
            }
            if (p.collects.containsKey(u.uuid)) {
                collects++;
            }
        }
        int costGold = 0;
        for (Store.GiftTrade t : s.giftTrades) {
            if (t.from.equals(u.uuid)) {
                costGold += t.spendGold;
            }
        }
        int newFans = 0;
        for (String fan : s.fansOf(u.uuid)) {
            Long t = s.follows.get(fan + "\n" + u.uuid);
            if (t != null && t > u.fansSeen) {
                newFans++;
            }
        }
        String meId = me == null ? null : me.uuid;
        boolean haveFlash = false;
        if (meId != null) {
            for (Store.FlashChat c : s.flashChats) {
                if ((c.from.equals(meId) && c.to.equals(u.uuid)) || (c.to.equals(meId) && c.from.equals(u.uuid))) {
                    haveFlash = true;
                }
            }
        }
        Map<String, Object> a = m("userUuid", u.uuid, "mobile", u == me ? u.mobile : u.uuid,
                "userName", u.userName, "headImgUrlSmall", u.headImgUrlSmall, "headImgUrlBig", u.headImgUrlBig,
                "sex", u.sex, "area", u.area, "level", u.level,
                "isMyFriend", Views.flag(meId != null && s.isFriend(meId, u.uuid)),
                "isHaveFlashChat", Views.flag(haveFlash),
                "sharesLikeTotleCount", likes, "sharesTotleCount", shares, "collectTotleCount", collects,
                "friendsCount", s.friendsOf(u.uuid).size(), "attentionCount", s.followedBy(u.uuid).size(),
                "fansCount", s.fansOf(u.uuid).size(),
                "isInBlackList", Views.flag(meId != null && s.block(meId, u.uuid) != null),
                "remarkName", Views.remarkOf(s, me, u.uuid),
                "jiFen", u.jiFen, "gold", u.gold, "energy", String.valueOf(u.energy), "ktMoney", u.ktMoney,
                "totalCostGold", String.valueOf(costGold), "totalEnergy", String.valueOf(u.totalEnergy),
                "newGzCount", newFans,
                "isFriendPayAttToMe", Views.flag(meId != null && s.follows(u.uuid, meId)),
                "isAmPayAttToFriend", Views.flag(meId != null && s.follows(meId, u.uuid)),
                "askCount", asks, "answerCount", answers);
        return m("appUser", a);
    }
}
