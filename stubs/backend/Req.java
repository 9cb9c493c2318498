package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One form POST to the stand-in backend: its fields, the store, and the checks handlers share. */
final class Req {

    /** A handler's answer with a CODE other than 0 (and optionally DATA). */
    static final class Fail extends RuntimeException {
        final int code;
        final Object data;

        Fail(int code, String msg) {
            this(code, msg, null);
        }

        Fail(int code, String msg, Object data) {
            super(msg, null, false, false);
            this.code = code;
            this.data = data;
        }
    }

    static final int LOGIN_INVALID = 10025;

    final Store s;
    final Map<String, String> f;
    final StandInServer server;
    /** MSG of a successful answer when the app shows it (else a plain "成功"). */
    String msg;
    /** STATUE of a successful answer where the app reads it (else "success"). */
    String statue;

    Req(StandInServer server, Store s, Map<String, String> fields) {
        this.server = server;
        this.s = s;
        this.f = fields;
    }

    boolean has(String key) {
        return f.containsKey(key);
    }

    String str(String key) {
        String v = f.get(key);
        return v == null ? "" : v.trim();
    }

    /** The first non-empty of the fields named. */
    String first(String... keys) {
        for (String k : keys) {
            String v = str(k);
            if (!v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    int num(String key, int def) {
        String v = str(key);
        try {
            return v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int page() {
        return Math.max(1, num("page", 1));
    }

    int rows(int def) {
        int r = num("rows", def);
        return r <= 0 ? def : r;
    }

    /** The caller, who must be logged in: fkUuid (or fkMobile) names them, clientToken proves it. */
    Store.User me() {
        Store.User u = viewer();
        if (u == null) {
            throw new Fail(LOGIN_INVALID, "登录已失效，请重新登录");
        }
        return u;
    }

    /** The caller when logged in, else null (guests may read public lists). */
    Store.User viewer() {
        Store.User u = s.user(first("fkUuid", "fkMobile"));
        String token = str("clientToken");
        if (u == null || token.isEmpty() || !token.equals(u.clientToken)) {
            return null;
        }
        return u;
    }

    /**
     * The caller among users named by several fields (some callers put their own id in the
     * other field): the one the clientToken belongs to.
     */
    Store.User meAmong(String... keys) {
        String token = str("clientToken");
        for (String k : keys) {
            Store.User u = s.user(str(k));
            if (u != null && !token.isEmpty() && token.equals(u.clientToken)) {
                return u;
            }
        }
        throw new Fail(LOGIN_INVALID, "登录已失效，请重新登录");
    }

    /** The first user named by the fields who is not {@code me}, or null. */
    Store.User otherThan(Store.User me, String... keys) {
        for (String k : keys) {
            Store.User u = s.user(str(k));
            if (u != null && u != me) {
                return u;
            }
        }
        return null;
    }

    /** Another user named by one of the fields (uuid or mobile), or null. */
    Store.User other(String... keys) {
        return s.user(first(keys));
    }

    Store.User otherOrFail(String... keys) {
        Store.User u = other(keys);
        if (u == null) {
            throw new Fail(10006, "用户不存在");
        }
        return u;
    }

    static Fail fail(int code, String msg) {
        return new Fail(code, msg);
    }

    // ---------------------------------------------------------------- building answers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    /** Page {@code page} (from 1) of {@code rows} items. */
    static <T> List<T> page(List<T> all, int page, int rows) {
        int from = (page - 1) * rows;
        if (from >= all.size() || from < 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
    }

    static <T> List<T> reversed(List<T> list) {
        List<T> r = new ArrayList<>(list);
        Collections.reverse(r);
        return r;
    }

    /** pageInfo of the PageHelper kind, as the list beans read it. */
    static Map<String, Object> pageInfo(List<?> all, int page, int rows, List<?> pageList) {
        int pages = rows <= 0 ? 1 : (all.size() + rows - 1) / rows;
        return m("pageNum", page, "pageSize", rows, "size", pageList.size(), "pages", pages,
                "total", all.size(), "startRow", (page - 1) * rows + (pageList.isEmpty() ? 0 : 1),
                "firstPage", 1, "lastPage", Math.max(1, pages), "isLastPage", page >= pages,
                "list", pageList);
    }

    /** Items after the cursor: maxId 0 (or none) starts at the top, else ids below maxId. */
    static <T> List<T> afterMaxId(List<T> newestFirst, int maxId, int rows, java.util.function.ToIntFunction<T> id) {
        List<T> res = new ArrayList<>();
        for (T t : newestFirst) {
            if (maxId > 0 && id.applyAsInt(t) >= maxId) {
                continue;
            }
            res.add(t);
            if (res.size() >= rows) {
                break;
            }
        }
        return res;
    }
}
