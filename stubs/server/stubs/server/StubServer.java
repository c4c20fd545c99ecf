// Stand-in for the video service's servers that com.youku.lib.http.URLContainer points at (catalogue,
// channels, play URLs with their HLS playlists and segments, ads, related, subjects, login and QR login,
// pay info, the user's cloud favourites/history/play log, stats beacons, the remote switch_quality.json) plus
// its websocket pushes (QR login, pay result).
// HTTP on 127.0.0.1:18090 (also as an HTTP proxy for absolute-URI requests), websockets on 127.0.0.1:18091.
// Every answer comes from stubs/data.json: lists are filtered ("key:value|..."), sorted ("ob:"), paged and
// looked up by id. Billing always answers unpaid (only code among the tests marks a show paid); nothing is pushed on its own.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;

public class StubServer {
    public static final int HTTP_PORT = 18090;
    public static final int WS_PORT = 18091;
    static final String BASE = "http://127.0.0.1:" + HTTP_PORT;

    static StubServer server; // package-wide for the test-only helpers
    private static NanoHTTPD http;
    private static Sockets sockets;
    private static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    static final Set<String> paid = Collections.synchronizedSet(new HashSet<String>()); // filled by tests alone
    static volatile CountDownLatch held; // set by tests alone: the HTTP answers wait for it, as on a slow network
    private static final AtomicLong sid = new AtomicLong();
    private static final Pattern FIELD = Pattern.compile("\\{([^}]+)\\}");

    volatile JSONObject data;

    private StubServer(JSONObject data) {
        this.data = data;
    }

    private static JSONObject load() throws Exception {
        String text = new String(Files.readAllBytes(new File("stubs/data.json").toPath()), StandardCharsets.UTF_8);
        return JSON.parseObject(text.replace("{base}", BASE), Feature.AllowComment, Feature.OrderedField);
    }

    // ---- API for tests and the start command ----

    /** Starts both servers once; a later call resets them: data reloaded (user lists), log, paid shows, held answers and socket inboxes cleared, sockets closed. */
    public static synchronized void start() throws Exception {
        requests.clear();
        paid.clear();
        if (held != null) {
            held.countDown();
            held = null;
        }
        if (http != null) {
            server.data = load();
            for (WebSocket c : sockets.getConnections()) {
                c.close();
            }
            sockets.received.clear();
            return;
        }
        System.setProperty("java.awt.headless", "true");
        server = new StubServer(load());
        http = new NanoHTTPD("127.0.0.1", HTTP_PORT) {
            @Override
            public Response serve(IHTTPSession session) {
                return server.serve(session);
            }
        };
        http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        sockets = new Sockets();
        sockets.start();
        sockets.started.await(10, TimeUnit.SECONDS);
    }

    public static synchronized void stop() throws Exception {
        if (http != null) {
            http.stop();
            sockets.stop(1000);
            http = null;
            server = null;
            sockets = null;
        }
    }

    /** Every request asked so far: "path?query" (absolute URL for proxy requests; POST form bodies appended), "ws path" for sockets. */
    public static List<String> requests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    /** Acts as the phone: sends text to every open socket on this path (e.g. "/login/token", "/pay/result"). Returns how many got it. */
    public static int pushWebSocket(String path, String text) {
        int n = 0;
        for (WebSocket c : sockets.getConnections()) {
            if (c.isOpen() && path.equals(Sockets.path(c))) {
                c.send(text);
                n++;
            }
        }
        return n;
    }

    /** Texts the app sent on sockets of this path (e.g. the session parameters it sends on open). */
    public static List<String> received(String path) {
        List<String> list = sockets.received.get(path);
        return list == null ? new ArrayList<String>() : new ArrayList<String>(list);
    }

    // ---- HTTP ----

    private Response serve(IHTTPSession session) {
        String uri = session.getUri();
        @SuppressWarnings("deprecation")
        Map<String, String> p = session.getParms();
        String query = p.isEmpty() ? null : session.getQueryParameterString(); // NanoHTTPD keeps the last one on a kept-alive connection
        String path = uri;
        if (uri.startsWith("http://")) { // absolute-URI request: the app's JVM uses us as its HTTP proxy
            int slash = uri.indexOf('/', "http://".length());
            path = slash < 0 ? "/" : uri.substring(slash);
        }
        try {
            String logged = uri + (query == null ? "" : "?" + query);
            if (NanoHTTPD.Method.POST.equals(session.getMethod())) {
                session.parseBody(new HashMap<String, String>());
                p = session.getParms(); // with the form fields of the body, such as the login's password
                String body = session.getQueryParameterString();
                if (body != null && !body.equals(query)) {
                    logged += (query == null ? "?" : "&") + body;
                }
            }
            requests.add(logged);
            CountDownLatch gate = held;
            if (gate != null) {
                gate.await(10, TimeUnit.SECONDS);
            }
            return route(path, p, session.getHeaders().get("cookie"));
        } catch (Exception e) {
            e.printStackTrace();
            return NanoHTTPD.newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", String.valueOf(e));
        }
    }

    private Response route(String path, Map<String, String> p, String cookie) throws Exception {
        if (path.startsWith("/img/")) {
            return bytes("image/png", png(path));
        }
        if (path.startsWith("/hls/")) {
            return path.endsWith(".m3u8") ? m3u8(path, p) : bytes("video/mp2t", segment());
        }
        Object body;
        if (path.equals("/channels")) {
            body = page(select("channels", p.get("filter")), p);
        } else if (path.equals("/channels/sub")) {
            JSONObject ch = find("channels", p.get("cid"), "cid");
            JSONObject results = new JSONObject(true);
            results.put("cid", p.get("cid"));
            results.put("comment", "");
            results.put("result", ch == null ? null : ch.getJSONArray("sub_channels"));
            body = ok(results);
        } else if (path.equals("/channels/sub/content") || path.equals("/ugc/recommend")) {
            body = ok(subChannelContent(findSub(p.get("sub_channel_id"))));
        } else if (path.equals("/channels/filters")) {
            JSONObject ch = find("channels", p.get("cid"), "cid");
            body = ok(ch == null ? new JSONArray() : ch.getJSONArray("filters"));
        } else if (path.equals("/videos")) {
            List<JSONObject> list = select("videos", constraint(p));
            JSONObject ch = find("channels", p.get("cid"), "cid");
            if (ch != null && "top_channel".equals(ch.getString("mtype"))) { // a top list is its first page alone
                list = list.subList(0, Math.min(list.size(), number(p.get("pz"), list.size())));
            }
            body = page(list, p);
        } else if (path.equals("/shows/videos")) {
            body = page(episodes(p.get("showid")), p);
        } else if (path.equals("/videos/related")) {
            body = page(related(p.get("vid")), p);
        } else if (path.equals("/subject")) {
            JSONObject s = find("subjects", p.get("sid"), "subject_id");
            JSONObject results = new JSONObject(true);
            results.put("subject_info", s);
            results.put("videos", s == null ? null : resolve(s.getJSONArray("videos")));
            body = ok(results);
            ((JSONObject) body).put("encrypt_type", 0);
        } else if (path.equals("/home")) {
            JSONObject home = new JSONObject(true);
            for (Map.Entry<String, Object> e : data.getJSONObject("home").entrySet()) {
                home.put(e.getKey(), resolve((JSONArray) e.getValue()));
            }
            body = home;
        } else if (path.equals("/play")) {
            body = play(p, user(cookie));
        } else if (path.equals("/ad/pause")) {
            body = data.getJSONObject("ads").getJSONObject("pause");
        } else if (path.equals("/serial/channels")) {
            body = ok(data.getJSONArray("serial_channels"));
            ((JSONObject) body).put("server_time", System.currentTimeMillis());
        } else if (path.equals("/serial/videos")) {
            JSONObject sc = find("serial_channels", p.get("cid"), "channel_id");
            List<JSONObject> list = select("videos", sc == null ? "id:none" : sc.getString("filter"));
            for (int i = 0; i < list.size(); i++) { // the list starts at the video the channel was left on
                if (list.get(i).getString("videoid").equals(p.get("vid"))) {
                    Collections.rotate(list, -i);
                    break;
                }
            }
            body = ok(list.subList(0, Math.min(list.size(), number(p.get("pl"), list.size()))));
            ((JSONObject) body).put("ver", "1");
        } else if (path.equals("/pay/show")) {
            body = ok(payShow(p.get("showid")));
        } else if (path.equals("/pay/vip")) {
            body = ok(data.getJSONArray("pay_vip"));
        } else if (path.equals("/qrcode")) {
            body = qrcode(p);
        } else if (path.equals("/user/login")) {
            return login(p, cookie);
        } else if (path.startsWith("/user/")) {
            return userData(path.substring("/user/".length()), p, cookie);
        } else if (path.equals("/areas")) {
            body = ok(data.getJSONArray("areas"));
        } else if (path.endsWith(".json")) {
            body = data.get(path.substring(path.lastIndexOf('/') + 1, path.length() - ".json".length()));
            if (body == null) {
                return NanoHTTPD.newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", path);
            }
        } else { // beacons: stats, ad exposure, show/click logs, ad SDK config
            body = ok(null);
        }
        return json(body);
    }

    // ---- catalogue ----

    private static JSONObject ok(Object results) {
        JSONObject o = new JSONObject(true);
        o.put("status", "success");
        o.put("code", 0);
        o.put("results", results);
        return o;
    }

    /** A record plus the alias fields of its collection that it lacks ("{a|b}" = first non-empty of a, b). */
    private JSONObject expand(JSONObject record, String collection) {
        JSONObject out = new JSONObject(true);
        out.putAll(record);
        JSONObject aliases = data.getJSONObject("aliases").getJSONObject(collection);
        if (aliases != null) {
            for (Map.Entry<String, Object> e : aliases.entrySet()) {
                if (!out.containsKey(e.getKey())) {
                    out.put(e.getKey(), fill(e.getValue(), record));
                }
            }
        }
        return out;
    }

    private static Object fill(Object template, JSONObject record) {
        if (!(template instanceof String)) {
            return template;
        }
        Matcher m = FIELD.matcher((String) template);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            Object value = null;
            for (String name : m.group(1).split("\\|")) {
                Object v = record.get(name);
                if (v != null && !"".equals(v)) {
                    value = v;
                    break;
                }
            }
            if (m.group().equals(template)) {
                return value; // a lone field keeps its type
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(value == null ? "" : String.valueOf(value)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** The records of a collection matching every "key:value" term of the filter, sorted by its last "ob:" term. */
    private List<JSONObject> select(String collection, String filter) {
        List<String[]> terms = new ArrayList<String[]>();
        String ob = null;
        for (String term : (filter == null ? "" : filter).split("\\|")) {
            int colon = term.indexOf(':');
            if (colon > 0) {
                String key = term.substring(0, colon), value = term.substring(colon + 1);
                if (key.equals("ob")) {
                    ob = value;
                } else {
                    terms.add(new String[] {key, value});
                }
            }
        }
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Object o : data.getJSONArray(collection)) {
            JSONObject r = expand((JSONObject) o, collection);
            boolean match = true;
            for (String[] t : terms) {
                Object v = r.get(t[0]);
                match &= v instanceof Collection ? ((Collection<?>) v).contains(t[1]) : t[1].equals(String.valueOf(v));
            }
            if (match) {
                out.add(r);
            }
        }
        if (ob != null && !ob.isEmpty()) {
            String order = data.getJSONObject("orders").containsKey(ob) ? data.getJSONObject("orders").getString(ob) : ob;
            final boolean up = order.startsWith("+"); // "+field" ascending, else descending
            final String field = up ? order.substring(1) : order;
            Collections.sort(out, (a, b) -> up ? compare(a.getString(field), b.getString(field)) : compare(b.getString(field), a.getString(field)));
        }
        return out;
    }

    private static int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (Exception e) {
            return String.valueOf(a).compareTo(String.valueOf(b));
        }
    }

    /** The channel's own filter (default "cid:<cid>"), the sub-channel's, the request's, then its "ob". */
    private String constraint(Map<String, String> p) {
        StringBuilder sb = new StringBuilder();
        String cid = p.get("cid");
        if (cid != null && !cid.isEmpty()) {
            JSONObject ch = find("channels", cid, "cid");
            sb.append(ch != null && ch.containsKey("filter") ? ch.getString("filter") : "cid:" + cid);
        }
        JSONObject sub = p.get("sub_channel_id") == null ? null : findSub(p.get("sub_channel_id"));
        if (sub != null) {
            sb.append('|').append(sub.getString("filter"));
        }
        sb.append('|').append(p.get("filter") == null ? "" : p.get("filter"));
        if (p.get("ob") != null && !p.get("ob").isEmpty()) {
            sb.append("|ob:").append(p.get("ob"));
        }
        return sb.toString();
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return fallback;
        }
    }

    private static JSONObject page(List<JSONObject> all, Map<String, String> p) {
        int pz = number(p.get("pz"), 0);
        if (pz <= 0) {
            pz = Math.max(1, all.size());
        }
        int pg = Math.max(1, number(p.get("pg"), 1));
        int from = Math.min((pg - 1) * pz, all.size());
        JSONObject o = ok(new ArrayList<JSONObject>(all.subList(from, Math.min(from + pz, all.size()))));
        o.put("pg", pg);
        o.put("pz", pz);
        o.put("total", all.size());
        o.put("next", from + pz < all.size() ? 1 : 0);
        return o;
    }

    private JSONObject find(String collection, String id, String... keys) {
        for (Object o : data.getJSONArray(collection)) {
            for (String key : keys) {
                if (id != null && id.equals(((JSONObject) o).getString(key))) {
                    return expand((JSONObject) o, collection);
                }
            }
        }
        return null;
    }

    private JSONObject findSub(String id) {
        for (Object ch : data.getJSONArray("channels")) {
            JSONArray subs = ((JSONObject) ch).getJSONArray("sub_channels");
            for (Object s : subs == null ? new JSONArray() : subs) {
                if (((JSONObject) s).getString("sub_channel_id").equals(id)) {
                    return (JSONObject) s;
                }
            }
        }
        return null;
    }

    /** Video ids become video records, subject ids subject records. */
    private JSONArray resolve(JSONArray ids) {
        JSONArray out = new JSONArray();
        for (Object id : ids) {
            JSONObject r = find("videos", (String) id, "showid", "videoid");
            out.add(r != null ? r : find("subjects", (String) id, "subject_id"));
        }
        return out;
    }

    /** Modules from the sub-channel's lists of ids, or one module of its filtered videos; "videos" holds them all. */
    private JSONObject subChannelContent(JSONObject sub) {
        JSONObject results = new JSONObject(true);
        JSONArray modules = new JSONArray();
        JSONArray videos = new JSONArray();
        if (sub != null && sub.containsKey("modules")) {
            for (Object m : sub.getJSONArray("modules")) {
                JSONObject module = new JSONObject(true);
                module.put("module_title", ((JSONObject) m).getString("module_title"));
                module.put("videos", resolve(((JSONObject) m).getJSONArray("videos")));
                modules.add(module);
                videos.addAll(module.getJSONArray("videos"));
            }
        } else if (sub != null) {
            videos.addAll(select("videos", sub.getString("filter")));
            JSONObject module = new JSONObject(true);
            module.put("module_title", sub.getString("sub_channel_title"));
            module.put("videos", videos);
            modules.add(module);
        }
        results.put("comment", "");
        results.put("sub_channel_title", sub == null ? "" : sub.getString("sub_channel_title"));
        results.put("modules_and_videos", modules);
        results.put("videos", videos);
        return results;
    }

    /** Other videos of the same channel. */
    private List<JSONObject> related(String vid) {
        JSONObject v = findVideo(vid);
        List<JSONObject> out = new ArrayList<JSONObject>();
        if (v != null) {
            for (JSONObject r : select("videos", "cid:" + v.getString("cid"))) {
                if (!r.getString("videoid").equals(v.getString("videoid")) && !r.getString("tid").equals(v.getString("showid"))) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    /** The show's episodes in order; a show without episode records is its own one video. */
    private List<JSONObject> episodes(String showId) {
        List<JSONObject> list = select("videos", "type:video|showid:" + showId + "|ob:episode");
        JSONObject show = list.isEmpty() ? findVideo(showId) : null;
        return show == null ? list : Collections.singletonList(show);
    }

    /** A playable record: an episode by its id, else a show or video by its id; a show goes to its first episode. */
    private JSONObject findVideo(String id) {
        JSONObject show = null;
        for (Object o : data.getJSONArray("videos")) {
            JSONObject r = (JSONObject) o;
            if (id != null && id.equals(r.getString("videoid")) && !"show".equals(r.getString("type"))) {
                return expand(r, "videos");
            }
            if (show == null && id != null && (id.equals(r.getString("videoid")) || id.equals(r.getString("showid")))) {
                show = r;
            }
        }
        if (show != null && !show.getString("videoid").equals(id)) {
            return findVideo(show.getString("videoid"));
        }
        return show == null ? null : expand(show, "videos");
    }

    // ---- play ----

    private JSONObject play(Map<String, String> p, JSONObject user) {
        JSONObject v = findVideo(p.get("vid"));
        JSONObject cfg = data.getJSONObject("play");
        JSONObject codes = cfg.getJSONObject("codes");
        if (v == null) {
            return playFail(codes.getIntValue("not_found"), p.get("vid"));
        }
        String password = v.getString("password");
        if (password != null && !password.equals(p.get("password"))) {
            boolean none = p.get("password") == null || p.get("password").isEmpty();
            JSONObject f = playFail(codes.getIntValue(none ? "need_password" : "wrong_password"), v.getString("videoid"));
            f.put("title", v.getString("title"));
            return f;
        }
        int seconds = v.getIntValue("seconds");
        int playable = seconds;
        JSONObject pay = data.getJSONObject("pay_shows").getJSONObject(v.getString("showid"));
        if (pay != null && !paid.contains(v.getString("showid"))) { // unpaid: the trial part only
            playable = pay.getIntValue("try_type") == 1 ? Math.min(seconds, pay.getIntValue("try_time")) : 0;
            if (playable == 0) {
                return playFail(codes.getIntValue("need_pay"), v.getString("videoid"));
            }
        }
        boolean live = "1".equals(p.get("live"));
        JSONObject preAd = data.getJSONObject("ads").getJSONObject("pre");
        int adSeconds = 0;
        if (!live && !"1".equals(p.get("cl"))) {
            for (Object ad : preAd.getJSONArray("VAL")) {
                adSeconds += ((JSONObject) ad).getIntValue("AL");
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("status", "success");
        r.put("code", 0);
        for (String key : new String[] {"title", "videoid", "showid", "showname", "cats", "img_hd", "show_videoseq", "show_vthumburl", "points", "audiolang"}) {
            r.put(key, v.get(key));
        }
        r.put("videoid_play", v.getString("videoid"));
        r.put("totalseconds", seconds);
        JSONObject sidData = new JSONObject(true);
        sidData.put("sid", String.valueOf(sid.incrementAndGet()));
        sidData.put("token", "token" + sid.get());
        sidData.put("oip", "127.0.0.1");
        r.put("sid_data", sidData);
        JSONObject next = null;
        for (JSONObject e : v.getString("showid") == null ? new ArrayList<JSONObject>() : episodes(v.getString("showid"))) {
            if (e.getIntValue("show_videoseq") == v.getIntValue("show_videoseq") + 1) {
                next = e;
            }
        }
        r.put("has_episode", next == null ? 0 : 1);
        r.put("next_video", next);
        JSONObject seen = user == null ? null : entry(user.getJSONArray("history"), v.getString("videoid"));
        if (seen != null) {
            JSONObject history = new JSONObject();
            history.put("point", seen.getIntValue("point"));
            r.put("show_history", history);
        }
        r.put("adv_result", adSeconds > 0 ? preAd : null);
        JSONObject results = new JSONObject(true);
        int seg = cfg.getIntValue("segment_seconds");
        for (Object f : cfg.getJSONArray("formats")) {
            String name = v.getString("videoid") + "_" + f;
            String adv = adSeconds > 0 ? hlsUrl(name, adSeconds, 0, false) : "";
            String advUrl = adSeconds > 0 ? hlsUrl(name, adSeconds, playable, false) : "";
            JSONArray beans = new JSONArray();
            boolean hls = ((String) f).startsWith("m3u8");
            for (int i = 0, start = 0; start < playable; i++, start += hls ? playable : seg) {
                int length = hls ? playable : Math.min(seg, playable - start);
                JSONObject bean = new JSONObject(true);
                bean.put("id", i);
                bean.put("fileid", name + "_" + i);
                bean.put("size", length * 10000L);
                bean.put("seconds", length);
                bean.put("url", hls ? hlsUrl(name, 0, playable, live) : BASE + "/hls/" + name + "/" + i + ".ts");
                bean.put("adv", adv);
                bean.put("adv_url", advUrl);
                bean.put("watermark", 0);
                beans.add(bean);
            }
            results.put((String) f, beans);
        }
        r.put("results", results);
        return r;
    }

    private static JSONObject fail(int code) {
        JSONObject o = new JSONObject(true);
        o.put("status", "failed");
        o.put("code", code);
        o.put("desc", "error " + code);
        return o;
    }

    /** A play error names its video: the app asks again for it (with a password) and counts its view. */
    private static JSONObject playFail(int code, String vid) {
        JSONObject f = fail(code);
        f.put("videoid", vid);
        return f;
    }

    private static String hlsUrl(String name, int adSeconds, int videoSeconds, boolean live) {
        return BASE + "/hls/" + name + ".m3u8?ad=" + adSeconds + "&video=" + videoSeconds + (live ? "&live=1" : "");
    }

    /** Ad segments, then video segments, of segment_seconds each; no end tag for live. */
    private Response m3u8(String path, Map<String, String> p) {
        String name = path.substring("/hls/".length(), path.length() - ".m3u8".length());
        int seg = data.getJSONObject("play").getIntValue("segment_seconds");
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + seg + "\n#EXT-X-MEDIA-SEQUENCE:0\n");
        String[][] parts = {{name + "_ad", p.get("ad")}, {name, p.get("video")}};
        for (String[] part : parts) {
            int total = number(part[1], 0);
            if (total > 0 && part != parts[0] && number(parts[0][1], 0) > 0) {
                sb.append("#EXT-X-DISCONTINUITY\n");
            }
            for (int i = 0, start = 0; start < total; i++, start += seg) {
                sb.append("#EXTINF:").append(Math.min(seg, total - start)).append(",\n");
                sb.append(BASE).append("/hls/").append(part[0]).append('/').append(i).append(".ts\n");
            }
        }
        if (!"1".equals(p.get("live"))) {
            sb.append("#EXT-X-ENDLIST\n");
        }
        return bytes("application/vnd.apple.mpegurl", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- account and billing ----

    private JSONObject user(String cookie) {
        for (Object o : data.getJSONArray("users")) {
            if (cookie != null && cookie.contains("yktk=" + ((JSONObject) o).getString("token"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** By name and password, by the token a phone scan gave (third), or by the cookie of an earlier login. */
    private Response login(Map<String, String> p, String cookie) {
        JSONObject user = user(cookie);
        for (Object o : data.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            if (u.getString("username").equals(p.get("username")) && u.getString("password").equals(p.get("password"))
                    || u.getString("token").equals(p.get("third"))) {
                user = u;
            }
        }
        if (user == null) {
            JSONObject failed = fail(-1);
            failed.put("desc", "用户名或密码错误");
            return json(failed);
        }
        Response response = json(account(user));
        response.addHeader("Set-Cookie", "yktk=" + user.getString("token") + "; Path=/");
        return response;
    }

    private static JSONObject entry(JSONArray history, String vid) {
        for (Object o : history) {
            if (((JSONObject) o).getString("videoid").equals(vid)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The cloud lists of the user the login cookie names (401 without one); the play log finds its user by the token. */
    private Response userData(String what, Map<String, String> p, String cookie) {
        if (what.equals("xl_play_log")) {
            for (Object o : data.getJSONArray("users")) {
                JSONObject u = (JSONObject) o;
                if (("playlog-" + u.getString("userid")).equals(p.get("token"))) {
                    synchronized (u) {
                        JSONArray history = u.getJSONArray("history");
                        history.remove(entry(history, p.get("vid")));
                        JSONObject seen = new JSONObject(true);
                        seen.put("videoid", p.get("vid"));
                        seen.put("point", number(p.get("point"), 0));
                        seen.put("playtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                        history.add(0, seen);
                    }
                }
            }
            return json(ok(null));
        }
        JSONObject user = user(cookie);
        if (user == null) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.UNAUTHORIZED, "application/json", JSON.toJSONString(fail(-401)));
        }
        synchronized (user) {
            JSONArray favorites = user.getJSONArray("favorites");
            List<JSONObject> list = new ArrayList<JSONObject>();
            if (what.equals("favorites") || what.equals("concerns")) {
                for (Object id : user.getJSONArray(what)) {
                    JSONObject r = what.equals("favorites") ? findVideo((String) id) : find("videos", (String) id, "showid");
                    JSONObject favorite = new JSONObject(true);
                    for (String key : new String[] {"showid", "videoid", "title", "img_hd"}) {
                        favorite.put(key, r.get(key));
                    }
                    favorite.put("state", 3);
                    list.add(favorite);
                }
                return json(page(list, p));
            } else if (what.equals("favorites/add") && !favorites.contains(p.get("vid"))) {
                favorites.add(0, p.get("vid"));
            } else if (what.equals("favorites/remove")) {
                favorites.remove(p.get("vid"));
            } else if (what.equals("history")) {
                for (Object o : user.getJSONArray("history")) {
                    JSONObject r = findVideo(((JSONObject) o).getString("videoid"));
                    JSONObject seen = new JSONObject(true);
                    for (String key : new String[] {"videoid", "showid", "title", "img", "duration"}) {
                        seen.put(key, r.get(key));
                    }
                    seen.put("videoinfo", r.containsKey("show_videoseq") ? "第" + r.get("show_videoseq") + "集" : "");
                    seen.putAll((JSONObject) o);
                    list.add(seen);
                }
                return json(ok(list));
            } else if (what.equals("history/clear")) {
                user.getJSONArray("history").clear();
            } else if (what.equals("playlog/token")) {
                JSONObject o = ok(null);
                o.put("token", "playlog-" + user.getString("userid"));
                return json(o);
            } else if (what.equals("info")) {
                return json(account(user));
            }
        }
        return json(ok(null));
    }

    private static JSONObject account(JSONObject user) {
        JSONObject results = new JSONObject(true);
        for (String key : new String[] {"username", "userid", "is_vip", "avatar_url"}) {
            results.put(key, user.get(key));
        }
        JSONObject body = ok(results);
        body.put("code", 1);
        return body;
    }

    private JSONObject payShow(String showId) {
        JSONObject results = new JSONObject(true);
        results.put("pk_odshow", showId);
        results.put("pay_type", 0);
        JSONObject pay = data.getJSONObject("pay_shows").getJSONObject(showId);
        if (pay != null) {
            results.putAll(pay);
        }
        results.put("paid", paid.contains(showId) ? 1 : 0);
        if (paid.contains(showId)) { // bought: the whole show plays, no longer a trial
            results.put("try_type", 0);
        }
        return results;
    }

    private JSONObject qrcode(Map<String, String> p) throws Exception {
        String name = "qrcode_" + p.get("type") + ("pay".equals(p.get("type")) ? "_" + p.get("psid") : "");
        JSONObject o = new JSONObject(true);
        o.put("status", "success");
        o.put("code", 0);
        // The image behind this URL and in img_base64 is one flat colour with no QR pattern, so no
        // phone can scan it; tests act out the scan by sending the result with pushWebSocket on
        // the login or pay socket path.
        o.put("qrcode_url", BASE + "/img/" + name + ".png?n=" + sid.incrementAndGet()); // each request a new code
        o.put("img_base64", Base64.getEncoder().encodeToString(png(name)));
        return o;
    }

    // ---- bytes ----

    private static Response json(Object body) {
        return bytes("application/json; charset=utf-8", JSON.toJSONString(body, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    private static Response bytes(String mime, byte[] bytes) {
        return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, mime, new ByteArrayInputStream(bytes), bytes.length);
    }

    /** An MPEG-TS segment of null packets (PID 0x1FFF). */
    private static byte[] segment() {
        // Every .ts URL, whatever its name or index, gets these same 50 packets of 188 bytes (9400
        // bytes). Null packets on PID 0x1FFF carry no payload, so the player receives segments
        // with no picture or sound, unlike a real media server.
        byte[] ts = new byte[188 * 50];
        for (int i = 0; i < ts.length; i += 188) {
            ts[i] = 0x47;
            ts[i + 1] = 0x1F;
            ts[i + 2] = (byte) 0xFF;
            ts[i + 3] = 0x10;
        }
        return ts;
    }

    /** A plain image in a colour taken from the name: portrait for "_v", square for QR codes, else landscape. */
    private static byte[] png(String name) throws Exception {
        int w = name.contains("qrcode") ? 240 : name.contains("_v") ? 240 : 320;
        int h = name.contains("qrcode") ? 240 : name.contains("_v") ? 360 : 180;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- websockets ----

    static class Sockets extends WebSocketServer {
        final Map<String, List<String>> received = new java.util.concurrent.ConcurrentHashMap<String, List<String>>();
        final CountDownLatch started = new CountDownLatch(1);

        Sockets() {
            super(new InetSocketAddress("127.0.0.1", WS_PORT));
            setReuseAddr(true);
            setDaemon(true);
        }

        static String path(WebSocket c) {
            String d = c.getResourceDescriptor();
            return d.indexOf('?') < 0 ? d : d.substring(0, d.indexOf('?'));
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            requests.add("ws " + handshake.getResourceDescriptor());
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            String path = path(conn);
            if (!received.containsKey(path)) {
                received.put(path, Collections.synchronizedList(new ArrayList<String>()));
            }
            received.get(path).add(message);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception e) {
            e.printStackTrace();
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }
}
