package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import static backend.Req.m;

/**
 * Stand-in for the outside services the app calls besides its backend, which can't be had: Qiniu's
 * zone query and form upload (the uploaded file is then served at the download domains the app
 * builds its links with), WeChat sign-in's code exchange (a plain stand-in of a sign-in service: a
 * code is good once, for the WeChat user it was given to), and the phone-area lookup (apis.juhe.cn),
 * which answers as that service does for a key it doesn't know. They keep their state in the
 * {@link Store}; the server calls {@link #answer} with its monitor held.
 */
final class OutsideCalls {

    private OutsideCalls() {
    }

    /** Where the zone query sends uploads (the SDK uploads over http unless told otherwise). */
    static final String QINIU_UP_HOST = "upload.qiniup.com";
    /** The domains bound to the upload bucket: the hosts the app's download links name. */
    static final String[] QINIU_DOMAINS = {"video.example", "video.media.example", "videotest.media.example"};

    /** An answer: its HTTP status and the JSON body. */
    static final class Answer {
        final int status;
        final Object json;

        Answer(int status, Object json) {
            this.status = status;
            this.json = json;
        }
    }

    /** The answer of an outside service for this request, or null when its host is none of theirs. */
    static Answer answer(Store s, String host, String method, String path, Map<String, String> query,
                         String contentType, byte[] body) {
        switch (host) {
            case "uc.qbox.me":
                return zone(s, query.getOrDefault("ak", ""));
            case QINIU_UP_HOST:
                return "POST".equals(method) ? upload(s, multipart(contentType, body)) : null;
            case "api.weixin.qq.com":
                return path.equals("/sns/oauth2/access_token")
                        ? weChatToken(s, query.getOrDefault("appid", ""), query.getOrDefault("code", "")) : null;
            case "apis.juhe.cn":
                // the keys this service knows are its customers'; the stand-in has none
                return new Answer(200, m("resultcode", "101", "reason", "错误的请求KEY", "result", null, "error_code", 10001));
            default:
                return null;
        }
    }

    /** Qiniu's zone of the bucket of an access key the backend gave out (in an upload token). */
    private static Answer zone(Store s, String accessKey) {
        boolean known = false;
        for (String token : s.uploadTokens.keySet()) {
            known |= token.startsWith(accessKey + ":");
        }
        if (accessKey.isEmpty() || !known) {
            return new Answer(401, m("error", "bad token"));
        }
        Map<String, Object> up = new LinkedHashMap<>();
        for (String kind : new String[]{"acc", "src", "old_acc", "old_src"}) {
            up.put(kind, m("main", new String[]{QINIU_UP_HOST}));
        }
        return new Answer(200, m("ttl", 86400, "up", up));
    }

    /** A form upload: checks the token and the file's crc32, stores the file under its key (its hash if none). */
    private static Answer upload(Store s, Map<String, byte[]> form) {
        String token = text(form.get("token"));
        if (!s.uploadTokens.containsKey(token)) {
            return new Answer(401, m("error", "bad token"));
        }
        byte[] file = form.get("file");
        if (file == null) {
            return new Answer(400, m("error", "file is empty"));
        }
        CRC32 crc = new CRC32();
        crc.update(file);
        if (form.containsKey("crc32") && !text(form.get("crc32")).equals(String.valueOf(crc.getValue()))) {
            return new Answer(406, m("error", "crc32 not match"));
        }
        String hash = etag(file);
        String key = form.containsKey("key") ? text(form.get("key")) : hash;
        for (String domain : QINIU_DOMAINS) {
            StandInServer.putFile(s, "http://" + domain + "/" + key, file, "video/mp4");
        }
        return new Answer(200, m("key", key, "hash", hash));
    }

    /** Qiniu's hash of a file of one block (up to 4 MB): 0x16 and its SHA-1, url-safe Base64. */
    private static String etag(byte[] file) {
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(file);
            byte[] tag = new byte[sha1.length + 1];
            tag[0] = 0x16;
            System.arraycopy(sha1, 0, tag, 1, sha1.length);
            return Base64.getUrlEncoder().encodeToString(tag);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** WeChat's code exchange: a code given to a WeChat user is good once; the openid is that user's for the app. */
    private static Answer weChatToken(Store s, String appId, String code) {
        String user = s.weChatCodes.remove(code);
        if (user == null) {
            return new Answer(200, s.usedWeChatCodes.contains(code)
                    ? m("errcode", 40163, "errmsg", "code been used") : m("errcode", 40029, "errmsg", "invalid code"));
        }
        s.usedWeChatCodes.add(code);
        String openid = "o" + etag((appId + "\n" + user).getBytes(StandardCharsets.UTF_8)).substring(1);
        return new Answer(200, m("access_token", s.hex(32), "expires_in", 7200, "refresh_token", s.hex(32),
                "openid", openid, "scope", "snsapi_userinfo"));
    }

    /** The fields of a multipart/form-data body, by name. */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> form = new LinkedHashMap<>();
        int at = contentType == null ? -1 : contentType.toLowerCase(Locale.ROOT).indexOf("boundary=");
        if (at < 0) {
            return form;
        }
        String boundary = "--" + contentType.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            Matcher m = name.matcher(part);
            if (headEnd < 0 || !m.find() || m.start() > headEnd || !part.endsWith("\r\n")) {
                continue;
            }
            form.put(m.group(1), part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
        }
        return form;
    }

    private static String text(byte[] b) {
        return b == null ? "" : new String(b, StandardCharsets.UTF_8).trim();
    }
}
