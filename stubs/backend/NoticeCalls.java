package backend;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import static backend.Req.fail;
import static backend.Req.m;

/** Stand-in backend: notices (personal and official), feedback, upload tokens and credentials. */
final class NoticeCalls {

    private NoticeCalls() {
    }

    static void register(Map<String, StandInServer.Call> r) {
        r.put("app_notice/getNoticeByPage", q -> {
            Store.User me = q.me();
            // each notice is handed to the app once: the app keeps what it got in its own table
            List<Store.Notice> unhanded = new ArrayList<>();
            for (Store.Notice n : mine(q.s, me)) {
                if (!n.handed) {
                    unhanded.add(n);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Store.Notice n : Req.afterMaxId(unhanded, 0, q.rows(50), x -> x.id)) {
                n.handed = true;
                Store.User o = q.s.users.get(n.from);
                list.add(m("id", n.id, "maxId", n.id, "fkMobile", me.uuid, "fkMobileOpposide", n.from,
                        "userNameOpposide", Views.name(o), "headImgUrlSmallOpposide", Views.head(o),
                        "sexOpposide", o == null ? 0 : o.sex, "content", n.content, "nType", n.nType,
                        "createTime", n.createTime));
            }
            return m("pageInfo", list);
        });
        r.put("app_notice/getNoticeByPageNew", q -> {
            Store.User me = q.me();
            List<Store.Notice> all = mine(q.s, me);
            int rows = q.rows(20);
            List<Object> list = new ArrayList<>();
            for (Store.Notice n : Req.page(all, q.page(), rows)) {
                list.add(notice(q.s, n));
            }
            Map<String, Object> data = m("pageInfo", Req.pageInfo(all, q.page(), rows, list));
            if (!q.s.officialNotices.isEmpty()) {
                Store.OfficialNotice o = q.s.officialNotices.get(q.s.officialNotices.size() - 1);
                data.put("noticeGf", m("title", o.title, "content", o.content, "createTime", o.createTime,
                        "headImgUrlSmallGf", o.headImgUrlSmallGf));
            }
            return data;
        });
        r.put("app_notice/getNoticeGfByPage", q -> {
            q.me();
            List<Store.OfficialNotice> all = Req.reversed(q.s.officialNotices);
            int rows = q.rows(20);
            List<Object> list = new ArrayList<>();
            for (Store.OfficialNotice o : Req.page(all, q.page(), rows)) {
                list.add(m("id", o.id, "headImgUrlSmallGf", o.headImgUrlSmallGf, "title", o.title,
                        "createTime", o.createTime, "content", o.content, "videoPic", o.videoPic, "aimAtId", o.aimAtId));
            }
            return m("pageInfo", Req.pageInfo(all, q.page(), rows, list));
        });
        r.put("app_notice/getNoticeForWhoGzMeByPage", q -> {
            Store.User me = q.me();
            List<Store.Notice> follows = new ArrayList<>();
            for (Store.Notice n : mine(q.s, me)) {
                if (n.nType == 1) {
                    follows.add(n);
                }
            }
            me.fansSeen = q.s.millis();
            int rows = q.rows(20);
            List<Object> list = new ArrayList<>();
            for (Store.Notice n : Req.page(follows, q.page(), rows)) {
                list.add(notice(q.s, n));
            }
            return m("pageInfo", Req.pageInfo(follows, q.page(), rows, list));
        });
        r.put("app_feedBack/insertFeedBack", q -> {
            Store.User me = q.me();
            if (q.str("descr").isEmpty()) {
                throw fail(10007, "请填写问题描述");
            }
            Store.Feedback f = new Store.Feedback();
            f.user = me.uuid;
            f.descr = q.str("descr");
            f.pics = q.str("pics");
            f.contact = q.str("contact");
            f.createTime = q.s.now();
            q.s.feedbacks.add(f);
            q.msg = "提交成功";
            return null;
        });
        r.put("wangYi/uploadToken", q -> {
            Store.User me = q.me();
            // the upload token in the form the Qiniu client parses: accessKey:signature:policy
            long deadline = System.currentTimeMillis() / 1000 + 3600;
            String policy = "{\"scope\":\"video\",\"deadline\":" + deadline + "}";
            String token = "standin" + q.s.hex(8) + ":" + q.s.hex(28) + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            q.s.uploadTokens.put(token, me.uuid);
            return m("upToken", token);
        });
        r.put("app_oss/getStsInfo", q -> {
            Store.User me = q.me();
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            String keyId = "STS." + q.s.hex(16);
            q.s.uploadTokens.put(keyId, me.uuid);
            return m("accessKeyId", keyId, "accessKeySecret", q.s.hex(32), "securityToken", q.s.hex(64),
                    "expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
        });
    }

    static List<Store.Notice> mine(Store s, Store.User me) {
        List<Store.Notice> res = new ArrayList<>();
        for (Store.Notice n : Req.reversed(s.notices)) {
            if (n.to.equals(me.uuid)) {
                res.add(n);
            }
        }
        return res;
    }

    static Map<String, Object> notice(Store s, Store.Notice n) {
        Store.User o = s.users.get(n.from);
        return m("id", n.id, "content", n.content, "headImgUrlSmallOpposide", Views.head(o),
                "createTime", n.createTime, "fkUuidOpposide", n.from, "fkMobileOpposide", n.from,
                "userNameOpposide", Views.name(o), "nType", n.nType);
    }

    static void official(Store s, String title, String content, String videoPic, String aimAtId) {
        Store.OfficialNotice o = new Store.OfficialNotice();
        o.id = s.newId();
        o.title = title;
        o.content = content;
        o.videoPic = videoPic == null ? "" : videoPic;
        o.aimAtId = aimAtId == null ? "" : aimAtId;
        o.headImgUrlSmallGf = "";
        o.createTime = s.now();
        s.officialNotices.add(o);
    }
}
