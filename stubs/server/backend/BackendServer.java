/*
 * Stand-in for the app's backend: the REST server behind URL_DOMAIN (rest/api/..., media_root/...,
 * forum/...) and the shop real-time data host api.tv.example (reached through the JVM's HTTP proxy
 * setting, so it arrives as an absolute-form request). A small JDK HTTP server that keeps all
 * state in memory, seeded at start from stubs/server/seed.json (or the path in -Dbackend.seed).
 * Absolute URLs in replies are built from the request's Host header ("{base}" in the seed).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Each request runs through handle: parse turns the query string and a form or multipart body into
 * a Req. Then, holding the one lock around every route call, it logs the path and route dispatches
 * to a handler that reads or changes the in-memory records and returns a Reply; a RuntimeException
 * there becomes a 500 JSON reply. Users, shops, publishes, comments, devices and envelopes get ids
 * from counters starting at 1, and per-user marks (votes, recommends, collects, article wins,
 * concerns) are keyed "userId:targetId". The seed is read before the HTTP server exists, so port
 * and stop need start to have returned.
 */
public final class BackendServer {

    static final class User {
        int id, extId, score, level = 1;
        String phone, password, nickname, gender = "M", city = "", image, deviceToken = "";
        double account;
    }

    static final class Shop {
        int id;
        String name, address = "", category, categoryKey, city = "", image = "", price = "0.0",
                rate = "", businessUrl = "", dealsUrl = "", hasDeal = "0", hasCoupon = "0", hasReservation = "0";
        boolean dianping, detector;
        double lat, lng;
    }

    static final class Publish {
        int id, shopId, userId, pm = -1;
        String content, image, device, checkedAt, formaldehyde, co2;
        Map<String, String> answers = new LinkedHashMap<>();
        long created;
        double bonus;
    }

    static final class Comment {
        int id, publishId, userId;
        String content;
        long created;
        boolean read;
    }

    static final class Vote {
        String value;
        boolean read;
    }

    static final class Device {
        int id;
        String sequence, nickname, version, type, brand, usedTime, password, user;
        boolean published;
        long created;
    }

    static final class Envelope {
        int id, userId, publishId;
        String sequence, type;
        double bonus;
        long time;
        boolean withdrawn;
    }

    static final class Offer {
        String sequence;
        double device, extra, rain;
    }

    static final class Article {
        int id, browse, wins;
        String label, title, author, image, timeLabel, body;
        boolean recommended;
    }

    static final class Sms {
        String code, key;
        long sent, verified;
    }

    static final class Req {
        String method, path, base;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        /** A parameter, or null when missing, empty, sent without '=' or as the text "null". */
        String s(String k) {
            String v = p.get(k);
            return v == null || v.trim().isEmpty() || v.trim().equals("null") ? null : v.trim();
        }

        String s(String k, String def) {
            String v = s(k);
            return v == null ? def : v;
        }

        int i(String k, int def) {
            Integer v = toInt(s(k));
            return v == null ? def : v;
        }

        double d(String k, double def) {
            try {
                double v = Double.parseDouble(s(k));
                return Double.isNaN(v) || Double.isInfinite(v) ? def : v;
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    static final class Reply {
        final int status;
        final byte[] body;
        final String type;

        Reply(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final Pattern ABSOLUTE = Pattern.compile("^[A-Za-z][A-Za-z0-9+.-]*://[^/?#]*");
    private static final double DEFAULT_LNG = 116.41667, DEFAULT_LAT = 39.91667;
    private static final String[] DEGREES = {"空气良好", "空气正常", "轻度污染", "中度污染", "重度污染", "严重污染", "不宜生存"};
    private static final int[] BANDS = {35, 75, 115, 150, 250, 350};

    private final Object lock = new Object();
    private final JsonObject seed;
    private final Map<Integer, User> users = new TreeMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<Integer, Shop> shops = new TreeMap<>();
    private final Map<Integer, Publish> publishes = new TreeMap<>();
    private final Map<Integer, Comment> comments = new TreeMap<>();
    private final Map<String, Vote> votes = new HashMap<>();
    private final Map<String, String> recommends = new HashMap<>();
    private final Map<Integer, Device> devices = new TreeMap<>();
    private final Map<Integer, Envelope> envelopes = new TreeMap<>();
    private final Map<Integer, Offer> offers = new HashMap<>();
    private final Set<String> claimedDevices = new HashSet<>();
    private final Map<Integer, Article> articles = new TreeMap<>();
    private final Set<String> collects = new HashSet<>();
    private final Set<String> articleWins = new HashSet<>();
    private final Set<String> concerns = new HashSet<>();
    private final Map<Integer, Integer> sites = new TreeMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, byte[]> pngs = new HashMap<>();
    private final Map<String, Integer> shareStats = new HashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final List<String> requestLog = new ArrayList<>();
    private int nextUser = 1, nextShop = 1, nextPublish = 1, nextComment = 1, nextDevice = 1, nextEnvelope = 1;

    private HttpServer http;
    private ExecutorService executor;

    private BackendServer(JsonObject seed) {
        this.seed = seed;
        load();
    }

    // ---------------------------------------------------------------- public API for the start and the tests

    /** Starts the backend on the given port (0 picks a free one) and returns it. */
    public static BackendServer start(int port) throws IOException {
        String file = System.getProperty("backend.seed", "stubs/server/seed.json");
        JsonObject seed;
        try (Reader in = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        BackendServer b = new BackendServer(seed);
        b.http = HttpServer.create(new InetSocketAddress(port), 0);
        b.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        b.http.setExecutor(b.executor);
        b.http.createContext("/", b::handle);
        b.http.start();
        return b;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last SMS code "sent" to this phone (no SMS is sent), or null. */
    public String lastSmsCode(String phone) {
        synchronized (lock) {
            Sms s = sms.get(phone);
            return s == null ? null : s.code;
        }
    }

    /** Every request served so far, as "METHOD /normalized/path". */
    public List<String> requests() {
        synchronized (lock) {
            return new ArrayList<>(requestLog);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8000);
        System.out.println("backend listening on port " + b.port());
    }

    // ---------------------------------------------------------------- seed

    private void load() {
        for (JsonElement e : arr("users")) {
            JsonObject j = e.getAsJsonObject();
            User u = newUser(str(j, "phone", ""), str(j, "password", ""), str(j, "nickname", ""));
            u.gender = str(j, "gender", "M");
            u.city = str(j, "city", "");
            u.account = j.has("account") ? j.get("account").getAsDouble() : 0;
            u.score = j.has("score") ? j.get("score").getAsInt() : 0;
            u.level = j.has("level") ? j.get("level").getAsInt() : 1;
            u.image = str(j, "image", null);
        }
        for (JsonElement e : arr("shops")) {
            JsonObject j = e.getAsJsonObject();
            Shop s = newShop(str(j, "name", ""), j.get("latitude").getAsDouble(), j.get("longitude").getAsDouble(),
                    str(j, "address", ""), str(j, "city", ""), groupKeyByName(str(j, "category", "其他")));
            s.image = str(j, "image", "");
            s.price = str(j, "price", "0.0");
            s.dianping = j.has("is_from_dianping") && j.get("is_from_dianping").getAsBoolean();
            s.rate = str(j, "rate", "");
            s.detector = j.has("has_detector") && j.get("has_detector").getAsBoolean();
            s.businessUrl = str(j, "business_url", "");
            s.dealsUrl = str(j, "deals_url", "");
            s.hasDeal = str(j, "has_deal", "0");
            s.hasCoupon = str(j, "has_coupon", "0");
            s.hasReservation = str(j, "has_online_reservation", "0");
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : arr("publishes")) {
            JsonObject j = e.getAsJsonObject();
            Publish p = new Publish();
            p.id = nextPublish++;
            p.shopId = j.get("shop").getAsInt();
            p.userId = j.get("user").getAsInt();
            p.pm = j.has("pm") ? j.get("pm").getAsInt() : -1;
            p.content = str(j, "content", null);
            p.image = str(j, "image", null);
            p.formaldehyde = str(j, "formaldehyde", null);
            p.co2 = str(j, "co2", null);
            p.created = now - (long) (j.get("hours_ago").getAsDouble() * 3600_000L);
            if (j.has("answers")) {
                for (Map.Entry<String, JsonElement> a : j.getAsJsonObject("answers").entrySet()) {
                    p.answers.put(a.getKey(), a.getValue().getAsString());
                }
            }
            publishes.put(p.id, p);
            if (p.pm >= 0) {
                sites.put(p.shopId, p.id);
            }
        }
        for (JsonElement e : arr("votes")) {
            JsonObject j = e.getAsJsonObject();
            Vote v = new Vote();
            v.value = j.get("attribute").getAsString();
            v.read = j.has("read") && j.get("read").getAsBoolean();
            votes.put(j.get("user").getAsInt() + ":" + j.get("publish").getAsInt(), v);
        }
        for (JsonElement e : arr("recommends")) {
            JsonObject j = e.getAsJsonObject();
            recommends.put(j.get("user").getAsInt() + ":" + j.get("shop").getAsInt(), j.get("recommended").getAsString());
        }
        for (JsonElement e : arr("comments")) {
            JsonObject j = e.getAsJsonObject();
            Comment c = newComment(j.get("publish").getAsInt(), j.get("user").getAsInt(), str(j, "content", ""));
            c.created = now - (long) (j.get("hours_ago").getAsDouble() * 3600_000L);
            c.read = j.has("read") && j.get("read").getAsBoolean();
        }
        for (JsonElement e : arr("devices")) {
            JsonObject j = e.getAsJsonObject();
            Device d = new Device();
            d.id = nextDevice++;
            d.sequence = str(j, "sequence", "");
            d.nickname = str(j, "nickname", "");
            d.version = str(j, "version", "");
            d.type = str(j, "type", "0");
            d.brand = str(j, "brand", "0");
            d.usedTime = "0";
            d.user = "{base}rest/api/users/" + j.get("user").getAsInt() + "/";
            d.created = now;
            devices.put(d.id, d);
        }
        for (JsonElement e : arr("envelopes")) {
            JsonObject j = e.getAsJsonObject();
            Envelope v = new Envelope();
            v.id = nextEnvelope++;
            v.userId = j.get("user").getAsInt();
            v.publishId = j.has("publish") ? j.get("publish").getAsInt() : 0;
            v.bonus = j.get("bonus").getAsDouble();
            v.type = str(j, "type", "检测红包");
            v.time = now - (long) (j.get("hours_ago").getAsDouble() * 3600_000L);
            v.withdrawn = j.has("withdrawn") && j.get("withdrawn").getAsBoolean();
            envelopes.put(v.id, v);
        }
        for (JsonElement e : arr("articles")) {
            JsonObject j = e.getAsJsonObject();
            Article a = new Article();
            a.id = j.get("id").getAsInt();
            a.label = str(j, "label_id", "");
            a.title = str(j, "title", "");
            a.author = str(j, "author", "");
            a.image = str(j, "image", "");
            a.timeLabel = str(j, "time_label", "");
            a.body = str(j, "body", "");
            a.browse = j.has("browse_count") ? j.get("browse_count").getAsInt() : 0;
            a.wins = j.has("win_count") ? j.get("win_count").getAsInt() : 0;
            a.recommended = j.has("recommended") && j.get("recommended").getAsBoolean();
            articles.put(a.id, a);
        }
    }

    private JsonArray arr(String name) {
        return seed.has(name) ? seed.getAsJsonArray(name) : new JsonArray();
    }

    private static String str(JsonObject j, String k, String def) {
        return j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsString() : def;
    }

    private User newUser(String phone, String password, String nickname) {
        User u = new User();
        u.id = nextUser++;
        u.extId = 100 + u.id;
        u.phone = phone;
        u.password = password;
        u.nickname = nickname;
        users.put(u.id, u);
        return u;
    }

    private Shop newShop(String name, double lat, double lng, String address, String city, String key) {
        Shop s = new Shop();
        s.id = nextShop++;
        s.name = name;
        s.lat = lat;
        s.lng = lng;
        s.address = address;
        s.city = city;
        s.categoryKey = key;
        JsonObject g = group(key);
        s.category = g == null ? "其他" : g.get("name").getAsString();
        shops.put(s.id, s);
        return s;
    }

    private Comment newComment(int publishId, int userId, String content) {
        Comment c = new Comment();
        c.id = nextComment++;
        c.publishId = publishId;
        c.userId = userId;
        c.content = content;
        c.created = System.currentTimeMillis();
        comments.put(c.id, c);
        return c;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) {
        try {
            Req r = parse(ex);
            Reply reply;
            synchronized (lock) {
                requestLog.add(r.method + " " + r.path);
                try {
                    reply = route(r);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = json(500, o("success", false, "info", "server error: " + e));
                }
            }
            byte[] body = reply.body;
            if (reply.type.startsWith("application/json") || reply.type.startsWith("text/html")) {
                body = new String(body, StandardCharsets.UTF_8).replace("{base}", r.base).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", reply.type);
            boolean head = r.method.equals("HEAD");
            ex.sendResponseHeaders(reply.status, head ? -1 : body.length == 0 ? -1 : body.length);
            if (!head && body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        String target = latin1ToUtf8(ex.getRequestURI().toString());
        Matcher m = ABSOLUTE.matcher(target);
        if (m.find()) {
            target = target.substring(m.end());
        }
        int hash = target.indexOf('#');
        if (hash >= 0) {
            target = target.substring(0, hash);
        }
        int q = target.indexOf('?');
        String path = (q < 0 ? target : target.substring(0, q)).trim().replaceAll("/+", "/");
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        r.path = path;
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host == null || host.isEmpty() ? "localhost:" + port() : host) + "/";
        if (q >= 0) {
            form(target.substring(q + 1), r.p);
        }
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            multipart(body, type, r);
        } else if (body.length > 0 && (type == null || type.toLowerCase().contains("x-www-form-urlencoded"))) {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        }
        return r;
    }

    /** The JDK server reads the request line as ISO-8859-1; undo that for raw UTF-8 bytes. */
    private static String latin1ToUtf8(String s) {
        boolean high = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c > 0xff) {
                return s;
            }
            high |= c > 0x7f;
        }
        return high ? new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : s;
    }

    private static void form(String s, Map<String, String> into) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) {
                continue;
            }
            int e = kv.indexOf('=');
            into.put(decode(e < 0 ? kv : kv.substring(0, e)), e < 0 ? null : decode(kv.substring(e + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static void multipart(byte[] body, String type, Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!bm.find()) {
            return;
        }
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                int from = headersEnd + 4, to = Math.max(from, next - 2);
                byte[] content = java.util.Arrays.copyOfRange(body, from, to);
                Matcher name = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"").matcher(headers);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (name.find()) {
                    if (file.find()) {
                        if (content.length > 0) {
                            r.files.put(name.group(1), content);
                        }
                    } else {
                        r.p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Reply json(int status, Object o) {
        return new Reply(status, GSON.toJson(o).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static Reply ok(Object o) {
        return json(200, o);
    }

    private static Reply notFound() {
        return json(404, o("detail", "Not found."));
    }

    private static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Integer toInt(String s) {
        if (s == null) {
            return null;
        }
        try {
            return Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            try {
                double d = Double.parseDouble(s.trim());
                return Double.isNaN(d) ? null : (int) d;
            } catch (NumberFormatException e2) {
                return null;
            }
        }
    }

    /** The id in a hyperlink such as <base>rest/api/shops/12/ (or a bare number). */
    private static Integer idIn(String ref, String collection) {
        if (ref == null) {
            return null;
        }
        Matcher m = Pattern.compile(collection + "/(\\d+)").matcher(ref);
        return m.find() ? Integer.valueOf(m.group(1)) : toInt(ref);
    }

    // ---------------------------------------------------------------- routing

    private Reply route(Req r) {
        String p = r.path;
        if (p.startsWith("/media_root/upload/")) {
            byte[] img = uploads.get(p.substring("/media_root/upload/".length()));
            return img == null ? notFound() : new Reply(200, img, imageType(img));
        }
        if (p.startsWith("/media_root/img/")) {
            return new Reply(200, pngs.computeIfAbsent(p.substring("/media_root/img/".length()), BackendServer::png), "image/png");
        }
        if (p.equals("/media_root/share/jianceyi/index.html")) {
            return sharePage(r);
        }
        if (p.equals("/media_root/share/downloadpage/share2download.html")) {
            return seedPage("download");
        }
        if (p.startsWith("/pages/")) {
            return page(p.substring("/pages/".length()));
        }
        if (p.equals("/forum/post/list/add/concern")) {
            return concern(r);
        }
        if (!p.startsWith("/rest/api/")) {
            return notFound();
        }
        String a = p.substring("/rest/api/".length());
        switch (a) {
            case "SMS/exist": return phoneExist(r);
            case "SMS/send": return sendSms(r);
            case "SMS/check": return checkSms(r);
            case "register": return register(r);
            case "auth/login": return login(r);
            case "auth/log/out": return logout(r);
            case "reset_password": return resetPassword(r);
            case "users": return userLookup(r);
            case "mine/get_info": return profile(r);
            case "main/discovery": return discovery(r);
            case "main/hot": return hot(r);
            case "main/nearby": return nearby(r);
            case "main/user": return userPublishes(r);
            case "main/search": return search(r);
            case "main/key": return ok(o("data", seed.get("search_keywords")));
            case "detail/publishes": return shopDetail(r);
            case "publishes": return r.method.equals("POST") ? createPublish(r) : notFound();
            case "shop/get_id": return shopGetId(r);
            case "dianping/find_business": return findBusiness(r);
            case "TV/app/get": return tvData(r);
            case "recommend/set": return recommendSet(r);
            case "attribute/set": return attributeSet(r);
            case "comments": return r.method.equals("POST") ? createComment(r) : notFound();
            case "comment/get": return commentGet(r);
            case "comment/unread/count": return unreadCount(r);
            case "comment/unread/get": return unreadComments(r);
            case "comment/unread/update": return markCommentsRead(r);
            case "attribute/unread/get": return unreadVotes(r);
            case "attribute/clear": return markVotesRead(r);
            case "forum/label": return ok(o("labels", seed.get("labels")));
            case "forum/article": return forumArticles(r);
            case "forum/recommended/article": return recommendedArticles(r);
            case "forum/collect": return articleMark(r, collects, "收藏");
            case "forum/win": return articleMark(r, articleWins, "点赞");
            case "forum/stored/article": return storedArticles(r);
            case "forum/category/get": return forumCategories(r);
            case "red_envelope/send": return envelopeOffer(r);
            case "red_envelope/receive": return envelopeReceive(r);
            case "red_envelope/user": return envelopeList(r);
            case "devices": return r.method.equals("POST") ? createDevice(r) : deviceList(r);
            case "cloud/create_or_update": return cloudUpdate(r);
            case "cloud/info/get": return cloudSearch(r);
            case "feedback/create": return feedbackCreate(r);
            case "sharestatistics": return shareStatistics(r);
            case "constant/get_all": return ok(seed.get("constants"));
            case "constant/purchase/url": return ok(o("url", seed.get("mall_url")));
            case "coupon/url": return ok(o("my_coupon_url", seed.get("coupon_url")));
            case "homepagecarousels": return ok(pageOf(seed.getAsJsonArray("homepagecarousels")));
            case "carousels": return ok(pageOf(seed.getAsJsonArray("carousels")));
            case "popwindows": return ok(pageOf(seed.getAsJsonArray("popwindows")));
            case "weather/get": return weather(r);
            default: break;
        }
        Matcher m = Pattern.compile("userextensions/(\\d+)").matcher(a);
        if (m.matches() && (r.method.equals("PUT") || r.method.equals("POST") || r.method.equals("PATCH"))) {
            return saveProfile(r, Integer.parseInt(m.group(1)));
        }
        m = Pattern.compile("shops/(\\d+)").matcher(a);
        if (m.matches()) {
            return shopInfo(Integer.parseInt(m.group(1)));
        }
        return notFound();
    }

    private static Map<String, Object> pageOf(JsonArray items) {
        return o("count", items.size(), "next", null, "previous", null, "results", items);
    }

    // ---------------------------------------------------------------- accounts

    private User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** The acting user: from user_id, else from a known login key, else from a user hyperlink. */
    private User actor(Req r) {
        Integer id = toInt(r.s("user_id"));
        if (id != null && users.containsKey(id)) {
            return users.get(id);
        }
        String key = r.s("key");
        if (key != null && tokens.containsKey(key)) {
            return users.get(tokens.get(key));
        }
        id = idIn(r.s("user"), "users");
        return id == null ? null : users.get(id);
    }

    private Reply phoneExist(Req r) {
        String phone = r.s("phone");
        boolean exists = phone != null && userByPhone(phone) != null;
        return ok(o("success", exists, "info", exists ? "手机号已注册" : "手机号未注册"));
    }

    private Reply sendSms(Req r) {
        String phone = r.s("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return ok(o("success", false, "info", "手机号格式不正确"));
        }
        Sms s = new Sms();
        s.code = String.format(Locale.ROOT, "%06d", ThreadLocalRandom.current().nextInt(1_000_000));
        s.key = UUID.randomUUID().toString().replace("-", "");
        s.sent = System.currentTimeMillis();
        sms.put(phone, s);
        System.out.println("[backend] SMS code for " + phone + ": " + s.code);
        return ok(o("success", true, "key", s.key, "info", "验证码已发送"));
    }

    /** Checks the code sent to the phone; callers pass it as "code" (some swap it into "key"). */
    private Reply checkSms(Req r) {
        Sms s = sms.get(r.s("phone", ""));
        boolean valid = s != null && System.currentTimeMillis() - s.sent < 30 * 60_000L
                && (s.code.equals(r.s("code")) || s.code.equals(r.s("key")));
        if (valid) {
            s.verified = System.currentTimeMillis();
        }
        return ok(o("success", valid, "info", valid ? "验证成功" : "验证码不正确"));
    }

    private boolean recentlyVerified(String phone) {
        Sms s = sms.get(phone);
        return s != null && s.verified > 0 && System.currentTimeMillis() - s.verified < 30 * 60_000L;
    }

    private Reply register(Req r) {
        String phone = r.s("phone"), password = r.s("password"), nickname = r.s("nickname");
        String error = phone == null ? "手机号不能为空" : userByPhone(phone) != null ? "手机号已注册"
                : password == null || password.length() < 6 || password.length() > 12 ? "密码长度6~12位"
                : nickname == null ? "昵称不能为空" : !recentlyVerified(phone) ? "请先验证手机号" : null;
        if (error != null) {
            return json(400, o("success", false, "info", error));
        }
        newUser(phone, password, nickname);
        sms.remove(phone);
        return json(201, o("success", true, "info", "注册成功"));
    }

    private Reply login(Req r) {
        User u = userByPhone(r.s("username", ""));
        if (u == null || !u.password.equals(r.s("password"))) {
            return json(400, o("non_field_errors", List.of("无法使用提供的认证信息登录。")));
        }
        String key = UUID.randomUUID().toString().replace("-", "");
        tokens.put(key, u.id);
        return ok(o("key", key, "status", 1));
    }

    private Reply logout(Req r) {
        String key = r.s("key");
        if (key != null) {
            tokens.remove(key);
        }
        return ok(o("success", true, "info", "已退出登录"));
    }

    private Reply resetPassword(Req r) {
        String phone = r.s("phone", ""), password = r.s("password");
        User u = userByPhone(phone);
        String error = u == null ? "帐号不存在" : password == null || password.length() < 6 || password.length() > 12
                ? "密码长度6~12位" : !recentlyVerified(phone) ? "请先验证手机号" : null;
        if (error != null) {
            return json(400, o("success", false, "info", error));
        }
        u.password = password;
        tokens.values().removeIf(id -> id == u.id);
        sms.remove(phone);
        return ok(o("success", true, "info", "密码已重置"));
    }

    private String avatar(User u) {
        return u.image != null ? u.image : "{base}media_root/img/default_avatar_" + ("F".equals(u.gender) ? "f" : "m") + ".png";
    }

    private static String userUrl(int id) {
        return "{base}rest/api/users/" + id + "/";
    }

    private Reply userLookup(Req r) {
        String name = r.s("username", r.s("search"));
        List<Object> results = new ArrayList<>();
        for (User u : users.values()) {
            if (name == null || u.phone.equals(name)) {
                List<String> boards = new ArrayList<>();
                for (String c : concerns) {
                    if (c.startsWith(u.id + ":")) {
                        boards.add(c.substring(c.indexOf(':') + 1));
                    }
                }
                results.add(o("id", u.id, "url", userUrl(u.id), "user", userUrl(u.id), "user_id", u.id,
                        "userextension_id", u.extId, "username", u.phone, "email", "", "first_name", "", "last_name", "",
                        "is_staff", false, "nickname", u.nickname, "gender", u.gender, "phone", u.phone, "city", u.city,
                        "level", "" + u.level, "score", u.score, "account", round2(u.account), "big_image", avatar(u),
                        "medium_image", avatar(u), "small_image", avatar(u), "device_token", u.deviceToken,
                        "has_child", "0", "child_birth", null, "company", "", "forum_category", boards));
            }
        }
        return ok(o("count", results.size(), "next", null, "previous", null, "results", results));
    }

    private Map<String, Object> profileJson(User u) {
        int unreadComments = 0, unreadWins = 0, unreadLost = 0, wins = 0, lost = 0;
        for (Comment c : comments.values()) {
            Publish p = publishes.get(c.publishId);
            if (!c.read && p != null && p.userId == u.id && c.userId != u.id) {
                unreadComments++;
            }
        }
        for (Map.Entry<String, Vote> e : votes.entrySet()) {
            String[] k = e.getKey().split(":");
            Publish p = publishes.get(Integer.valueOf(k[1]));
            if (p != null && p.userId == u.id && Integer.parseInt(k[0]) != u.id) {
                boolean win = e.getValue().value.equals("1");
                wins += win ? 1 : 0;
                lost += win ? 0 : 1;
                if (!e.getValue().read) {
                    unreadWins += win ? 1 : 0;
                    unreadLost += win ? 0 : 1;
                }
            }
        }
        int count = 0;
        double bonus = 0;
        for (Envelope v : envelopes.values()) {
            if (v.userId == u.id) {
                count++;
                bonus += v.bonus;
            }
        }
        return o("user_id", u.id, "userextension_id", u.extId, "url", "{base}rest/api/userextensions/" + u.extId + "/",
                "user", userUrl(u.id), "username", u.phone, "nickname", u.nickname, "phone", u.phone, "gender", u.gender,
                "city", u.city, "big_image", avatar(u), "email", "", "first_name", "", "last_name", "", "is_staff", false,
                "level", u.level, "score", u.score, "has_child", "0", "child_birth", null, "account", round2(u.account),
                "bonus", round2(bonus), "count", count, "unread_comment_count", unreadComments,
                "unread_win_count", unreadWins, "unread_lost_count", unreadLost, "win_count", wins, "lost_count", lost,
                "device_token", u.deviceToken);
    }

    private Reply profile(Req r) {
        Integer id = toInt(r.s("id"));
        User u = id == null ? null : users.get(id);
        return u == null ? notFound() : ok(profileJson(u));
    }

    private Reply saveProfile(Req r, int extId) {
        User u = null;
        for (User x : users.values()) {
            if (x.extId == extId) {
                u = x;
            }
        }
        if (u == null) {
            return notFound();
        }
        u.nickname = r.s("nickname", u.nickname);
        u.city = r.s("city", u.city);
        String gender = r.s("gender");
        if ("M".equals(gender) || "F".equals(gender)) {
            u.gender = gender;
        }
        u.deviceToken = r.s("device_token", u.deviceToken);
        byte[] img = r.files.get("big_image");
        if (img != null) {
            String name = "avatar_" + u.id + "_" + System.currentTimeMillis() + imageExt(img);
            uploads.put(name, img);
            u.image = "{base}media_root/upload/" + name;
        }
        return ok(profileJson(u));
    }

    // ---------------------------------------------------------------- publishes and feeds

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String degree(int pm) {
        if (pm < 0) {
            return "暂无读数";
        }
        for (int i = 0; i < BANDS.length; i++) {
            if (pm < BANDS[i]) {
                return DEGREES[i];
            }
        }
        return DEGREES[DEGREES.length - 1];
    }

    private static String scoreKey(int pm) {
        return pm < 0 ? "--" : pm < 35 ? "优" : pm < 75 ? "良" : pm < 115 ? "中" : "差";
    }

    private static String iso(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(ISO);
    }

    private List<Publish> publishesWhere(java.util.function.Predicate<Publish> filter) {
        List<Publish> list = new ArrayList<>();
        for (Publish p : publishes.values()) {
            if (filter.test(p)) {
                list.add(p);
            }
        }
        list.sort((a, b) -> b.id - a.id);
        return list;
    }

    private int shopAveragePm(int shopId) {
        int sum = 0, n = 0;
        for (Publish p : publishes.values()) {
            if (p.shopId == shopId && p.pm >= 0) {
                sum += p.pm;
                n++;
            }
        }
        return n == 0 ? -1 : Math.round((float) sum / n);
    }

    private int[] voteCounts(int publishId) {
        int[] c = new int[2];
        for (Map.Entry<String, Vote> e : votes.entrySet()) {
            if (e.getKey().endsWith(":" + publishId)) {
                c[e.getValue().value.equals("1") ? 0 : 1]++;
            }
        }
        return c;
    }

    private int[] recommendCounts(int shopId) {
        int[] c = new int[2];
        for (Map.Entry<String, String> e : recommends.entrySet()) {
            if (e.getKey().endsWith(":" + shopId)) {
                c[e.getValue().equals("1") ? 0 : 1]++;
            }
        }
        return c;
    }

    /** The label of the option chosen for one question of a shop's questionnaire. */
    private String answerLabel(String categoryKey, String flag, String index) {
        JsonObject g = group(categoryKey);
        for (JsonObject grp : g == null ? allGroups() : List.of(g)) {
            for (JsonElement item : grp.getAsJsonArray("items")) {
                JsonObject it = item.getAsJsonObject();
                if (it.get("key").getAsString().equals(flag)) {
                    JsonArray options = it.getAsJsonArray("items");
                    Integer i = toInt(index);
                    if (i == null || options.size() == 0) {
                        return index;
                    }
                    return options.get(Math.max(0, Math.min(i, options.size() - 1))).getAsJsonObject().get("name").getAsString();
                }
            }
        }
        return index;
    }

    private Map<String, Object> business(Publish p, User viewer, double lng, double lat) {
        Shop s = shops.get(p.shopId);
        User u = users.get(p.userId);
        int[] vc = voteCounts(p.id), rc = recommendCounts(s.id);
        int avg = shopAveragePm(s.id), readings = 0, count = 0;
        for (Publish x : publishes.values()) {
            if (x.shopId == s.id) {
                count++;
                readings += x.pm >= 0 ? 1 : 0;
            }
        }
        Map<String, String> ops = new LinkedHashMap<>();
        for (Map.Entry<String, String> a : p.answers.entrySet()) {
            ops.put(a.getKey(), answerLabel(s.categoryKey, a.getKey(), a.getValue()));
        }
        List<Comment> cs = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.publishId == p.id) {
                cs.add(c);
            }
        }
        List<Object> latest = new ArrayList<>();
        for (int i = cs.size() - 1; i >= 0 && latest.size() < 3; i--) {
            latest.add(commentJson(cs.get(i)));
        }
        Vote vote = viewer == null ? null : votes.get(viewer.id + ":" + p.id);
        String rec = viewer == null ? null : recommends.get(viewer.id + ":" + s.id);
        String device = "";
        Integer deviceId = idIn(p.device, "devices");
        if (deviceId != null && devices.containsKey(deviceId)) {
            device = devices.get(deviceId).nickname;
        }
        String img = p.image == null ? "" : p.image;
        LocalDateTime created = LocalDateTime.ofInstant(Instant.ofEpochMilli(p.created), ZoneId.systemDefault());
        Map<String, Object> m = o("publish_id", "" + p.id, "shop_id", "" + s.id, "shop_name", s.name,
                "shop_address", s.address, "city", s.city, "shop_image", s.image, "shop_category", s.category,
                "big_category_key", s.categoryKey, "big_category_name", s.category, "shop_rate", s.dianping ? s.rate : "",
                "shop_price", s.price, "is_from_dianping", "" + s.dianping, "score_key", scoreKey(avg),
                "score", avg < 0 ? "--" : "" + avg, "score_name", "空气质量", "valid_score", "" + readings,
                "distance", String.format(Locale.ROOT, "%.2f", distanceKm(lat, lng, s.lat, s.lng)),
                "PM2_5", "" + p.pm, "PM2_5_degree", degree(p.pm), "PM2_5_level", p.pm < 0 ? "" : scoreKey(p.pm),
                "CO2", p.co2 == null ? "" : p.co2, "CO2_level", "", "TVOC", "", "TVOC_level", "",
                "formaldehyde", p.formaldehyde, "FORMALDEHYDE_level", "", "formaldehyde_image", "",
                "content", p.content, "created_at", iso(p.created), "days", "" + created.getDayOfMonth(),
                "month", created.getMonthValue() + "月", "user_nickname", u == null ? "" : u.nickname,
                "user_big_image", u == null ? "" : avatar(u), "user_small_image", u == null ? "" : avatar(u),
                "publish_image_url", img, "publish_image_big_url", img, "publish_image_medium_url", img,
                "publish_image_small_url", img, "category_operation", GSON.toJson(ops),
                "win", "" + vc[0], "lost", "" + vc[1], "attribute", vote == null ? "-1" : vote.value,
                "recommended_count", "" + rc[0], "not_recommended_count", "" + rc[1],
                "is_recommended", rec == null ? "-1" : rec, "publish_count", "" + count,
                "bonus", p.bonus > 0 ? String.format(Locale.ROOT, "%.2f", p.bonus) : "0", "device_brand", device,
                "deals_url", s.dealsUrl, "business_url", s.businessUrl, "has_detector", s.detector);
        m.put("comment", o("count", "" + cs.size(), "data", latest));
        return m;
    }

    private Map<String, Object> commentJson(Comment c) {
        User u = users.get(c.userId);
        return o("content", c.content, "created_at", iso(c.created), "user_id", "" + c.userId,
                "publish_id", "" + c.publishId, "user_nickname", u == null ? "" : u.nickname,
                "user_big_image", u == null ? "" : avatar(u));
    }

    private User viewer(Req r, String param) {
        Integer id = toInt(r.s(param));
        return id == null ? null : users.get(id);
    }

    /** Newest first, publish_id < start_id when start_id > 0 (and > end_id when given), at most count. */
    private Map<String, Object> publishPage(Req r, List<Publish> sorted, User viewer) {
        int start = r.i("start_id", 0), end = r.i("end_id", -1), count = Math.max(1, r.i("count", 20));
        double lng = r.d("longitude", DEFAULT_LNG), lat = r.d("latitude", DEFAULT_LAT);
        List<Object> data = new ArrayList<>();
        int last = 0;
        boolean more = false;
        for (Publish p : sorted) {
            if ((start > 0 && p.id >= start) || (end > 0 && p.id <= end)) {
                continue;
            }
            if (data.size() == count) {
                more = true;
                break;
            }
            data.add(business(p, viewer, lng, lat));
            last = p.id;
        }
        return o("next_id", more ? last : 0, "data", data);
    }

    private Reply discovery(Req r) {
        User viewer = viewer(r, "id");
        if ("1".equals(r.s("single"))) {
            Integer id = toInt(r.s("start_id"));
            Publish p = id == null ? null : publishes.get(id);
            if (p == null && (id = toInt(r.s("id"))) != null) {
                p = publishes.get(id);
                viewer = null;
            }
            List<Object> data = new ArrayList<>();
            if (p != null) {
                data.add(business(p, viewer, r.d("longitude", DEFAULT_LNG), r.d("latitude", DEFAULT_LAT)));
            }
            return ok(o("next_id", 0, "data", data));
        }
        return ok(publishPage(r, publishesWhere(p -> true), viewer));
    }

    private Reply userPublishes(Req r) {
        Integer id = toInt(r.s("id"));
        if (id == null || !users.containsKey(id)) {
            return ok(o("next_id", 0, "data", new ArrayList<>()));
        }
        return ok(publishPage(r, publishesWhere(p -> p.userId == id), users.get(id)));
    }

    /** One entry per shop (its latest publish), in the given shop order, after start_id and outside shop_ids. */
    private Reply shopPage(Req r, List<Shop> ordered, User viewer) {
        int start = r.i("start_id", 0), count = Math.max(1, r.i("count", 20));
        double lng = r.d("longitude", DEFAULT_LNG), lat = r.d("latitude", DEFAULT_LAT);
        Set<String> shown = new HashSet<>(List.of(r.s("shop_ids", "").split(",")));
        int from = 0;
        for (int i = 0; start > 0 && i < ordered.size(); i++) {
            if (ordered.get(i).id == start) {
                from = i + 1;
            }
        }
        List<Object> data = new ArrayList<>();
        int last = 0;
        boolean more = false;
        for (Shop s : ordered.subList(from, ordered.size())) {
            if (shown.contains("" + s.id)) {
                continue;
            }
            if (data.size() == count) {
                more = true;
                break;
            }
            data.add(business(publishesWhere(p -> p.shopId == s.id).get(0), viewer, lng, lat));
            last = s.id;
        }
        return ok(o("next_id", more ? last : 0, "data", data));
    }

    private List<Shop> shopsWithPublishes() {
        List<Shop> list = new ArrayList<>();
        for (Shop s : shops.values()) {
            if (!publishesWhere(p -> p.shopId == s.id).isEmpty()) {
                list.add(s);
            }
        }
        return list;
    }

    private Reply hot(Req r) {
        Map<Integer, int[]> rank = new HashMap<>();
        for (Shop s : shops.values()) {
            int wins = 0, latest = 0;
            for (Publish p : publishesWhere(x -> x.shopId == s.id)) {
                wins += voteCounts(p.id)[0];
                latest = Math.max(latest, p.id);
            }
            rank.put(s.id, new int[]{wins, recommendCounts(s.id)[0], latest});
        }
        List<Shop> ordered = shopsWithPublishes();
        ordered.sort(Comparator.<Shop>comparingInt(s -> -rank.get(s.id)[0]).thenComparingInt(s -> -rank.get(s.id)[1])
                .thenComparingInt(s -> -rank.get(s.id)[2]));
        return shopPage(r, ordered, viewer(r, "id"));
    }

    private Reply nearby(Req r) {
        double lng = r.d("longitude", DEFAULT_LNG), lat = r.d("latitude", DEFAULT_LAT);
        List<Shop> ordered = shopsWithPublishes();
        ordered.sort(Comparator.comparingDouble(s -> distanceKm(lat, lng, s.lat, s.lng)));
        return shopPage(r, ordered, viewer(r, "id"));
    }

    private Reply search(Req r) {
        String word = r.s("name");
        double lng = r.d("longitude", DEFAULT_LNG), lat = r.d("latitude", DEFAULT_LAT);
        User viewer = viewer(r, "user_id");
        List<Publish> hits = new ArrayList<>();
        Set<Integer> seen = new HashSet<>();
        if (word != null) {
            String w = word.toLowerCase();
            for (Shop s : shops.values()) {
                List<Publish> ps = publishesWhere(p -> p.shopId == s.id);
                boolean shopHit = (s.name + " " + s.address + " " + s.category).toLowerCase().contains(w);
                for (Publish p : ps) {
                    if (shopHit || (p.content != null && p.content.toLowerCase().contains(w))) {
                        if (seen.add(s.id)) {
                            hits.add(p);
                        }
                    }
                }
            }
        }
        hits.sort(Comparator.comparingDouble(p -> distanceKm(lat, lng, shops.get(p.shopId).lat, shops.get(p.shopId).lng)));
        List<Object> data = new ArrayList<>();
        for (Publish p : hits) {
            data.add(business(p, viewer, lng, lat));
        }
        return ok(o("next_id", 0, "data", data));
    }

    private Reply shopDetail(Req r) {
        Integer id = toInt(r.s("id"));
        Shop s = id == null ? null : shops.get(id);
        if (s == null) {
            return notFound();
        }
        List<Publish> all = publishesWhere(p -> p.shopId == s.id);
        Map<String, Object> page = publishPage(r, all, viewer(r, "user_id"));
        String formaldehyde = "";
        for (Publish p : all) {
            if (p.formaldehyde != null && formaldehyde.isEmpty()) {
                formaldehyde = p.formaldehyde;
            }
        }
        List<Object> tally = new ArrayList<>();
        JsonObject g = group(s.categoryKey);
        for (JsonElement item : g == null ? new JsonArray() : g.getAsJsonArray("items")) {
            String flag = item.getAsJsonObject().get("key").getAsString();
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Publish p : all) {
                if (p.answers.containsKey(flag)) {
                    counts.merge(answerLabel(s.categoryKey, flag, p.answers.get(flag)), 1, Integer::sum);
                }
            }
            if (!counts.isEmpty() && tally.size() < 8) {
                Map.Entry<String, Integer> top = Collections.max(counts.entrySet(), Map.Entry.comparingByValue());
                tally.add(o("key", flag, "answer_description", top.getKey(), "count", "" + top.getValue()));
            }
        }
        return ok(o("next_id", page.get("next_id"), "has_coupon", s.hasCoupon, "has_online_reservation", s.hasReservation,
                "has_deal", s.hasDeal, "deals_url", s.dealsUrl, "shop_longitude", s.lng, "shop_latitude", s.lat,
                "exist_2l", false, "formaldehyde", formaldehyde, "formaldehyde_image", "",
                "publishes", page.get("data"), "shop_category_list", tally));
    }

    private Reply createPublish(Req r) {
        User u = actor(r);
        Integer shopId = idIn(r.s("shop"), "shops");
        Shop s = shopId == null ? null : shops.get(shopId);
        if (u == null || s == null) {
            return json(400, o("success", false, "info", u == null ? "用户不存在" : "店铺不存在"));
        }
        Publish p = new Publish();
        p.id = nextPublish++;
        p.shopId = s.id;
        p.userId = u.id;
        Integer pm = toInt(r.s("PM2_5"));
        p.pm = pm == null || pm < 0 ? -1 : pm;
        p.content = r.s("content");
        p.device = r.s("device");
        p.checkedAt = r.s("checked_at");
        p.created = System.currentTimeMillis();
        for (JsonObject g : allGroups()) {
            for (JsonElement item : g.getAsJsonArray("items")) {
                String flag = item.getAsJsonObject().get("key").getAsString();
                if (r.s(flag) != null) {
                    p.answers.put(flag, r.s(flag));
                }
            }
        }
        byte[] img = r.files.get("big_image");
        if (img != null) {
            String name = "publish_" + p.id + imageExt(img);
            uploads.put(name, img);
            p.image = "{base}media_root/upload/" + name;
        }
        publishes.put(p.id, p);
        Offer offer = offers.get(u.id);
        double red = offer == null ? 0 : round2(offer.device + offer.extra + offer.rain);
        return json(201, o("success", true, "id", p.id, "info", "发布成功", "url", "{base}rest/api/publishes/" + p.id + "/",
                "PM2_5", "" + p.pm, "red_envelope_value", red, "red_envelope_no", ""));
    }

    // ---------------------------------------------------------------- shops

    private Reply shopGetId(Req r) {
        String name = r.s("name");
        if (name == null) {
            return ok(o("success", false, "info", "店铺名称不能为空"));
        }
        double lng = r.d("longitude", DEFAULT_LNG), lat = r.d("latitude", DEFAULT_LAT);
        for (Shop s : shops.values()) {
            if (s.name.equalsIgnoreCase(name) && distanceKm(lat, lng, s.lat, s.lng) < 1.0) {
                return ok(o("success", true, "id", s.id, "info", "店铺已存在"));
            }
        }
        String key = r.s("category_id", "8");
        Shop s = newShop(name, lat, lng, r.s("detail_address", ""), r.s("city", ""), group(key) == null ? "8" : key);
        return ok(o("success", true, "id", s.id, "info", "已创建店铺"));
    }

    private Reply findBusiness(Req r) {
        double lng = r.d("longitude", DEFAULT_LNG), lat = r.d("latitude", DEFAULT_LAT);
        List<Shop> near = new ArrayList<>();
        for (Shop s : shops.values()) {
            if (distanceKm(lat, lng, s.lat, s.lng) <= 5.0) {
                near.add(s);
            }
        }
        near.sort(Comparator.comparingDouble(s -> distanceKm(lat, lng, s.lat, s.lng)));
        List<Object> list = new ArrayList<>();
        for (Shop s : near.subList(0, Math.min(20, near.size()))) {
            list.add(o("id", s.id, "name", s.name, "address", s.address, "category", s.category, "city", s.city,
                    "longitude", s.lng, "latitude", s.lat, "distance", round2(distanceKm(lat, lng, s.lat, s.lng))));
        }
        return ok(o("success", true, "info", list.isEmpty() ? "附近没有商家" : "", "shop", list));
    }

    private Reply shopInfo(int id) {
        Shop s = shops.get(id);
        if (s == null) {
            return notFound();
        }
        return ok(o("id", s.id, "shop_id", s.id, "shopId", s.id, "name", s.name, "dianping_s_photo_url", s.image,
                "dianping_avg_price", s.price, "dianping_regions", s.city, "dianping_address", s.address,
                "dianping_rating_s_img_url", s.rate, "dianping_longitude", "" + s.lng, "dianping_latitude", "" + s.lat,
                "is_from_dianping", "" + s.dianping, "category", s.category, "url", "{base}rest/api/shops/" + s.id + "/"));
    }

    /** Real-time readings of a shop with a detector: its latest readings and its city's weather. */
    private Reply tvData(Req r) {
        Integer id = toInt(r.s("shop_id"));
        Shop s = id == null ? null : shops.get(id);
        if (s == null) {
            return notFound();
        }
        String pm = "-1", co2 = "-1";
        double temperature = -1, humidity = -1;
        if (s.detector) {
            for (Publish p : publishesWhere(x -> x.shopId == s.id)) {
                if (pm.equals("-1") && p.pm >= 0) {
                    pm = "" + p.pm;
                }
                if (co2.equals("-1") && p.co2 != null) {
                    co2 = p.co2;
                }
            }
            JsonObject w = weatherByName(s.city);
            if (w != null) {
                temperature = w.get("temperature").getAsDouble();
                humidity = w.has("humidity") ? w.get("humidity").getAsDouble() : -1;
            }
        }
        return ok(o("pm2_5", pm, "carbon_dioxide", co2, "temperature", temperature, "humidity", humidity, "is_bound", s.detector));
    }

    private Reply recommendSet(Req r) {
        User u = actor(r);
        Integer shopId = toInt(r.s("shop_id"));
        String value = r.s("recommended");
        if (u == null || shopId == null || !shops.containsKey(shopId) || !("1".equals(value) || "0".equals(value))) {
            return json(400, o("success", false, "info", "参数错误"));
        }
        String k = u.id + ":" + shopId;
        if (value.equals(recommends.get(k))) {
            return json(400, o("success", false, "info", value.equals("1") ? "已推荐过" : "已不推荐过"));
        }
        recommends.put(k, value);
        int[] c = recommendCounts(shopId);
        return ok(o("success", true, "info", "ok", "recommended_count", c[0], "not_recommended_count", c[1]));
    }

    // ---------------------------------------------------------------- votes and comments

    private Reply attributeSet(Req r) {
        User u = actor(r);
        Integer pid = toInt(r.s("publish_id"));
        String value = r.s("attribute");
        if (u == null || pid == null || !publishes.containsKey(pid) || !("1".equals(value) || "0".equals(value))) {
            return json(400, o("success", false, "info", "参数错误"));
        }
        Vote v = votes.get(u.id + ":" + pid);
        if (v != null && v.value.equals(value)) {
            return json(400, o("success", false, "info", value.equals("1") ? "已赞过" : "已踩过"));
        }
        if (v == null) {
            v = new Vote();
            votes.put(u.id + ":" + pid, v);
        }
        v.value = value;
        v.read = publishes.get(pid).userId == u.id;
        int[] c = voteCounts(pid);
        return ok(o("success", true, "info", "ok", "win", c[0], "lost", c[1]));
    }

    private Reply createComment(Req r) {
        Integer uid = idIn(r.s("user"), "users");
        User u = uid != null && users.containsKey(uid) ? users.get(uid) : actor(r);
        Integer pid = idIn(r.s("publish"), "publishes");
        String content = r.s("content");
        if (u == null || pid == null || !publishes.containsKey(pid) || content == null) {
            return json(400, o("success", false, "info", "参数错误"));
        }
        Comment c = newComment(pid, u.id, content);
        c.read = publishes.get(pid).userId == u.id;
        Map<String, Object> m = commentJson(c);
        m.put("id", c.id);
        m.put("success", true);
        return json(201, m);
    }

    private Reply commentGet(Req r) {
        Integer pid = toInt(r.s("id"));
        List<Object> data = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (pid != null && c.publishId == pid) {
                data.add(commentJson(c));
            }
        }
        return ok(o("count", "" + data.size(), "data", data));
    }

    private Reply unreadCount(Req r) {
        User u = viewer(r, "user_id");
        if (u == null) {
            return ok(o("count", 0, "win_count", 0, "lost_count", 0));
        }
        Map<String, Object> p = profileJson(u);
        return ok(o("count", p.get("unread_comment_count"), "win_count", p.get("unread_win_count"),
                "lost_count", p.get("unread_lost_count")));
    }

    /** Unread comments on the user's publishes, one entry per publish (its latest comment). */
    private Reply unreadComments(Req r) {
        User u = viewer(r, "user_id");
        Map<Integer, List<Comment>> byPublish = new TreeMap<>(Comparator.reverseOrder());
        for (Comment c : comments.values()) {
            Publish p = publishes.get(c.publishId);
            if (u != null && !c.read && p != null && p.userId == u.id && c.userId != u.id) {
                byPublish.computeIfAbsent(c.publishId, k -> new ArrayList<>()).add(c);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, List<Comment>> e : byPublish.entrySet()) {
            List<Comment> cs = e.getValue();
            Comment last = cs.get(cs.size() - 1);
            Set<Integer> people = new HashSet<>();
            cs.forEach(c -> people.add(c.userId));
            User author = users.get(last.userId);
            Publish p = publishes.get(e.getKey());
            out.add(o("content", last.content, "created_at", iso(last.created), "is_single_person", people.size() == 1,
                    "publish_id", "" + p.id, "publish_image_small_url", p.image == null ? "" : p.image,
                    "user_nickname", author == null ? "" : author.nickname, "user_small_image", author == null ? "" : avatar(author)));
        }
        return ok(out);
    }

    private Reply markCommentsRead(Req r) {
        Integer pid = toInt(r.s("publish_id"));
        Publish p = pid == null ? null : publishes.get(pid);
        if (p == null) {
            return json(400, o("success", false, "info", "参数错误"));
        }
        for (Comment c : comments.values()) {
            if (c.publishId == p.id) {
                c.read = true;
            }
        }
        return ok(o("success", true, "info", ""));
    }

    private Reply unreadVotes(Req r) {
        User u = viewer(r, "user_id");
        Map<Integer, int[]> byPublish = new TreeMap<>(Comparator.reverseOrder());
        for (Map.Entry<String, Vote> e : votes.entrySet()) {
            String[] k = e.getKey().split(":");
            Publish p = publishes.get(Integer.valueOf(k[1]));
            if (u != null && !e.getValue().read && p != null && p.userId == u.id && Integer.parseInt(k[0]) != u.id) {
                byPublish.computeIfAbsent(p.id, x -> new int[2])[e.getValue().value.equals("1") ? 0 : 1]++;
            }
        }
        List<Object> data = new ArrayList<>();
        for (Map.Entry<Integer, int[]> e : byPublish.entrySet()) {
            Publish p = publishes.get(e.getKey());
            data.add(o("publish_id", "" + p.id, "publish_image", p.image == null ? "" : p.image,
                    "win_count", e.getValue()[0], "lost_count", e.getValue()[1]));
        }
        return ok(o("data", data));
    }

    private Reply markVotesRead(Req r) {
        Integer pid = toInt(r.s("publish_id"));
        if (pid == null || !publishes.containsKey(pid)) {
            return json(400, o("success", false, "info", "参数错误"));
        }
        for (Map.Entry<String, Vote> e : votes.entrySet()) {
            if (e.getKey().endsWith(":" + pid)) {
                e.getValue().read = true;
            }
        }
        return ok(o("success", true, "info", ""));
    }

    // ---------------------------------------------------------------- forum

    private Map<String, Object> articleJson(Article a, int uid, boolean textIds) {
        int wins = a.wins;
        for (String w : articleWins) {
            if (w.endsWith(":" + a.id)) {
                wins++;
            }
        }
        return o("id", textIds ? (Object) ("" + a.id) : a.id, "title", a.title, "author", a.author,
                "src", "{base}pages/article/" + a.id + ".html", "image", a.image, "time_label", a.timeLabel,
                "browse_count", textIds ? (Object) ("" + a.browse) : a.browse, "win_count", textIds ? (Object) ("" + wins) : wins,
                "is_win", articleWins.contains(uid + ":" + a.id), "is_collect", collects.contains(uid + ":" + a.id));
    }

    private List<Object> articlePage(Req r, java.util.function.Predicate<Article> filter, int defaultCount) {
        int uid = r.i("user_id", 0), before = r.i("article_id", 0), count = Math.max(1, r.i("count", defaultCount));
        List<Article> list = new ArrayList<>(articles.values());
        Collections.reverse(list);
        List<Object> out = new ArrayList<>();
        for (Article a : list) {
            if ((before <= 0 || a.id < before) && filter.test(a) && out.size() < count) {
                out.add(articleJson(a, uid, false));
            }
        }
        return out;
    }

    private Reply forumArticles(Req r) {
        String label = r.s("label_id");
        return ok(o("articles", articlePage(r, a -> label == null || label.equals(a.label), 10)));
    }

    private Reply recommendedArticles(Req r) {
        int uid = r.i("user_id", 0);
        List<Object> out = new ArrayList<>();
        for (Article a : articles.values()) {
            if (a.recommended) {
                out.add(articleJson(a, uid, true));
            }
        }
        return ok(o("recommended_articles", out));
    }

    private Reply storedArticles(Req r) {
        int uid = r.i("user_id", 0);
        return ok(o("stored_articles", articlePage(r, a -> collects.contains(uid + ":" + a.id), 20)));
    }

    /** forum/collect and forum/win: status 1 = newly marked, 2 = already marked, 0 = refused. */
    private Reply articleMark(Req r, Set<String> marks, String what) {
        User u = actor(r);
        Integer aid = toInt(r.s("article_id"));
        if (u == null) {
            return ok(o("status", 0, "info", "请先登录"));
        }
        if (aid == null || !articles.containsKey(aid)) {
            return json(404, o("status", 0, "info", "文章不存在"));
        }
        boolean added = marks.add(u.id + ":" + aid);
        return ok(o("status", added ? 1 : 2, "info", added ? what + "成功" : "已经" + what + "过了"));
    }

    private Reply forumCategories(Req r) {
        User u = actor(r);
        List<Object> out = new ArrayList<>();
        for (JsonElement e : arr("forum_categories")) {
            JsonObject j = e.getAsJsonObject();
            String id = j.get("id").getAsString();
            out.add(o("id", id, "name", str(j, "name", ""), "icon", str(j, "icon", ""), "subheading", str(j, "subheading", ""),
                    "total", str(j, "total", "0"), "is_new", j.has("is_new") && j.get("is_new").getAsBoolean(),
                    "is_hot", j.has("is_hot") && j.get("is_hot").getAsBoolean(),
                    "is_concerned", u != null && concerns.contains(u.id + ":" + id),
                    "next_url", "{base}pages/community/" + id + ".html"));
        }
        return ok(o("data", out));
    }

    private Reply concern(Req r) {
        User u = actor(r);
        String id = r.s("forum_category_id");
        if (u == null || id == null) {
            return json(400, o("success", false, "info", "参数错误"));
        }
        String k = u.id + ":" + id;
        boolean now = concerns.add(k) || !concerns.remove(k);
        return ok(o("success", true, "is_concerned", now));
    }

    // ---------------------------------------------------------------- red envelopes

    private int envelopesToday(int userId) {
        String today = iso(System.currentTimeMillis()).substring(0, 10);
        int n = 0;
        for (Envelope v : envelopes.values()) {
            n += v.userId == userId && iso(v.time).startsWith(today) ? 1 : 0;
        }
        return n;
    }

    /** What a measurement with this detector earns: a first-use bonus per device, a daily extra, the rain. */
    private Reply envelopeOffer(Req r) {
        User u = actor(r);
        String seq = r.s("sequence");
        if (u == null || seq == null) {
            return ok(o("success", false, "device", 0, "extra", 0, "rain", 0, "info", "请先登录并连接检测仪"));
        }
        JsonObject cfg = seed.getAsJsonObject("red_envelope");
        Offer offer = new Offer();
        offer.sequence = seq;
        offer.device = claimedDevices.contains(u.id + ":" + seq) ? 0 : cfg.get("device").getAsDouble();
        offer.extra = envelopesToday(u.id) < cfg.get("daily_extra_limit").getAsInt() ? cfg.get("extra").getAsDouble() : 0;
        offer.rain = cfg.get("rain").getAsDouble();
        boolean any = offer.device + offer.extra + offer.rain > 0;
        if (any) {
            offers.put(u.id, offer);
        } else {
            offers.remove(u.id);
        }
        return ok(o("success", any, "device", offer.device, "extra", offer.extra, "rain", offer.rain,
                "info", any ? "恭喜获得红包" : "今日红包已领完"));
    }

    private Reply envelopeReceive(Req r) {
        User u = actor(r);
        Integer pid = toInt(r.s("publish_id"));
        Publish p = pid == null ? null : publishes.get(pid);
        Offer offer = u == null ? null : offers.get(u.id);
        if (u == null || p == null || p.userId != u.id) {
            return ok(o("success", false, "info", "参数错误"));
        }
        if (offer == null) {
            return ok(o("success", false, "info", "没有可领取的红包"));
        }
        offers.remove(u.id);
        Envelope v = new Envelope();
        v.id = nextEnvelope++;
        v.userId = u.id;
        v.publishId = p.id;
        v.sequence = r.s("sequence", offer.sequence);
        v.type = offer.device > 0 ? "新设备红包" : "检测红包";
        v.bonus = round2(offer.device + offer.extra + offer.rain);
        v.time = System.currentTimeMillis();
        envelopes.put(v.id, v);
        claimedDevices.add(u.id + ":" + offer.sequence);
        p.bonus += v.bonus;
        u.account = round2(u.account + v.bonus);
        return ok(o("success", true, "id", v.id, "info", "领取成功", "bonus", v.bonus));
    }

    private Reply envelopeList(Req r) {
        User u = viewer(r, "user_id");
        if (u == null) {
            return ok(o("success", false, "count", 0, "info", "用户不存在", "total", 0.0, "not_withdraw_total", 0.0,
                    "red_envelope", new ArrayList<>()));
        }
        List<Object> list = new ArrayList<>();
        double total = 0, open = 0;
        List<Envelope> mine = new ArrayList<>(envelopes.values());
        Collections.reverse(mine);
        for (Envelope v : mine) {
            if (v.userId == u.id) {
                total += v.bonus;
                open += v.withdrawn ? 0 : v.bonus;
                list.add(o("bonus", v.bonus, "type", v.type, "datetime", iso(v.time).replace('T', ' '), "is_withdraw", v.withdrawn));
            }
        }
        return ok(o("success", true, "count", list.size(), "info", "", "total", round2(total),
                "not_withdraw_total", round2(open), "red_envelope", list));
    }

    // ---------------------------------------------------------------- devices and cloud map

    private Map<String, Object> deviceJson(Device d) {
        return o("url", "{base}rest/api/devices/" + d.id + "/", "nickname", d.nickname, "sequence", d.sequence,
                "version", d.version, "type", d.type, "brand", d.brand, "used_time", d.usedTime, "is_published", d.published,
                "password", d.password, "user", d.user, "created_at", iso(d.created), "changed_at", iso(d.created), "icon", "");
    }

    private Reply deviceList(Req r) {
        String seq = r.s("sequences", r.s("sequence"));
        List<Object> results = new ArrayList<>();
        for (Device d : devices.values()) {
            if (seq == null || d.sequence.equals(seq)) {
                results.add(deviceJson(d));
            }
        }
        return ok(o("count", results.size(), "next", null, "previous", null, "results", results));
    }

    private Reply createDevice(Req r) {
        String seq = r.s("sequence");
        if (seq == null) {
            return json(400, o("sequence", List.of("该字段是必填项。")));
        }
        for (Device d : devices.values()) {
            if (d.sequence.equals(seq)) {
                return json(201, deviceJson(d));
            }
        }
        User u = actor(r);
        Device d = new Device();
        d.id = nextDevice++;
        d.sequence = seq;
        d.nickname = r.s("nickname", seq);
        d.version = r.s("version", "");
        d.type = r.s("type", "0");
        d.brand = r.s("brand", "0");
        d.usedTime = r.s("used_time", "0");
        d.published = "true".equals(r.s("is_published"));
        d.password = r.s("password");
        d.user = u != null ? userUrl(u.id) : r.s("user");
        d.created = System.currentTimeMillis();
        devices.put(d.id, d);
        return json(201, deviceJson(d));
    }

    private Reply cloudUpdate(Req r) {
        Integer pid = toInt(r.s("publish_id"));
        Publish p = pid == null ? null : publishes.get(pid);
        if (p == null || p.pm < 0) {
            return ok(o("info", p == null ? "发布不存在" : "没有读数", "status", 0, "_id", 0));
        }
        sites.put(p.shopId, p.id);
        return ok(o("info", "", "status", 1, "_id", p.shopId));
    }

    private Reply cloudSearch(Req r) {
        double lng = r.d("longitude", DEFAULT_LNG), lat = r.d("latitude", DEFAULT_LAT), radius = r.d("radius", 10);
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : sites.entrySet()) {
            Shop s = shops.get(e.getKey());
            Publish p = publishes.get(e.getValue());
            if (distanceKm(lat, lng, s.lat, s.lng) <= radius) {
                out.add(o("site_id", s.id, "site_name", s.name, "type", 0, "longitude", s.lng, "latitude", s.lat,
                        "data", (double) p.pm));
            }
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- misc

    private Reply feedbackCreate(Req r) {
        String content = r.s("content");
        if (content == null) {
            return ok(o("success", false, "info", "反馈内容不能为空"));
        }
        User u = actor(r);
        feedback.add(o("user_id", u == null ? 0 : u.id, "content", content, "phone_id", r.s("phone_id"),
                "os_version", r.s("os_version"), "phone_type", r.s("phone_type"), "phone_number", r.s("phone_number"),
                "created_at", iso(System.currentTimeMillis())));
        return ok(o("success", true, "info", "感谢您的反馈"));
    }

    private Reply shareStatistics(Req r) {
        String name = r.s("behavior_name");
        if (name == null) {
            return json(400, o("success", false, "info", "behavior_name 不能为空"));
        }
        shareStats.merge(name, 1, Integer::sum);
        return json(201, o("success", true, "behavior_name", name, "count", shareStats.get(name)));
    }

    private List<JsonObject> allGroups() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr("constants")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject group(String key) {
        for (JsonObject g : allGroups()) {
            if (g.get("key").getAsString().equals(key)) {
                return g;
            }
        }
        return null;
    }

    private String groupKeyByName(String name) {
        for (JsonObject g : allGroups()) {
            if (g.get("name").getAsString().equals(name)) {
                return g.get("key").getAsString();
            }
        }
        return "8";
    }

    private JsonObject weatherByName(String city) {
        String c = city == null ? "" : city.replaceAll("市$", "");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("weather").entrySet()) {
            if (e.getValue().getAsJsonObject().get("name").getAsString().equals(c)) {
                return e.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    /** Seeded weather of a city (by pinyin or region id); pm2_5 is the mean of the last day's readings there, if any. */
    private Reply weather(Req r) {
        String city = r.s("city", "").toLowerCase().replace(" ", "");
        JsonObject weather = seed.getAsJsonObject("weather");
        for (Map.Entry<String, JsonElement> e : weather.entrySet()) {
            if (city.equals(str(e.getValue().getAsJsonObject(), "region_id", null))) {
                city = e.getKey();
            }
        }
        if (!weather.has(city)) {
            return json(404, o("detail", "未找到该城市的天气"));
        }
        JsonObject w = weather.getAsJsonObject(city);
        String name = w.get("name").getAsString();
        long since = System.currentTimeMillis() - 24 * 3600_000L;
        int sum = 0, n = 0;
        for (Publish p : publishes.values()) {
            if (p.pm >= 0 && p.created >= since && shops.get(p.shopId).city.replaceAll("市$", "").equals(name)) {
                sum += p.pm;
                n++;
            }
        }
        return ok(o("temperature", w.get("temperature").getAsString(), "pm2_5", n > 0 ? "" + Math.round((float) sum / n)
                : w.get("pm2_5").getAsString(), "code", w.get("code").getAsString(), "condition", w.get("condition").getAsString(),
                "city", name, "humidity", w.has("humidity") ? w.get("humidity").getAsString() : ""));
    }

    // ---------------------------------------------------------------- pages and images

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Reply html(int status, String title, String bodyHtml) {
        String doc = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + bodyHtml + "</body></html>";
        return new Reply(status, doc.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private Reply seedPage(String slug) {
        JsonObject pages = seed.getAsJsonObject("pages");
        if (!pages.has(slug)) {
            return html(404, "页面不存在", "");
        }
        JsonObject pg = pages.getAsJsonObject(slug);
        return html(200, str(pg, "title", slug), "<p>" + esc(str(pg, "body", "")) + "</p>");
    }

    private Reply page(String name) {
        Matcher m = Pattern.compile("(article|community)/(\\d+)\\.html").matcher(name);
        if (m.matches() && m.group(1).equals("article")) {
            Article a = articles.get(Integer.valueOf(m.group(2)));
            if (a == null) {
                return html(404, "文章不存在", "");
            }
            a.browse++;
            return html(200, a.title, "<p>" + esc(a.author) + " · " + esc(a.timeLabel) + "</p><img src=\"" + a.image
                    + "\" width=\"100%\"><p>" + esc(a.body) + "</p>");
        }
        if (m.matches()) {
            for (JsonElement e : arr("forum_categories")) {
                JsonObject j = e.getAsJsonObject();
                if (j.get("id").getAsString().equals(m.group(2))) {
                    return html(200, str(j, "name", ""), "<p>" + esc(str(j, "subheading", "")) + "</p><p>共 "
                            + esc(str(j, "total", "0")) + " 篇帖子</p>");
                }
            }
            return html(404, "版块不存在", "");
        }
        return seedPage(name.replaceAll("\\.html$", ""));
    }

    private Reply sharePage(Req r) {
        Integer id = toInt(r.s("id"));
        Publish p = id == null ? null : publishes.get(id);
        if (p == null) {
            return html(404, "内容不存在", "");
        }
        Shop s = shops.get(p.shopId);
        User u = users.get(p.userId);
        return html(200, s.name, "<p>" + esc(u == null ? "" : u.nickname) + " 在 " + esc(s.name) + " 测得 PM2.5: "
                + (p.pm < 0 ? "--" : "" + p.pm) + "（" + degree(p.pm) + "）</p>"
                + (p.image == null ? "" : "<img src=\"" + p.image + "\" width=\"100%\">")
                + "<p>" + esc(p.content) + "</p><p>" + esc(s.address) + "</p>");
    }

    private static String imageType(byte[] b) {
        return b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' ? "image/png"
                : b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 ? "image/jpeg" : "application/octet-stream";
    }

    private static String imageExt(byte[] b) {
        return imageType(b).equals("image/png") ? ".png" : ".jpg";
    }

    /** A small generated picture (colour from the name) for the seed's image URLs. */
    private static byte[] png(String name) {
        boolean square = name.contains("avatar") || name.contains("icon");
        int w = name.contains("stars") ? 100 : square ? 128 : 480, h = name.contains("stars") ? 20 : square ? 128 : 240;
        int hash = name.hashCode(), r = 60 + (hash & 0x7f), g = 60 + ((hash >> 8) & 0x7f), b = 60 + ((hash >> 16) & 0x7f);
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                byte[] row = new byte[1 + w * 3];
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        int k = ((x + y) / 16) % 2 == 0 ? 0 : 40;
                        row[1 + x * 3] = (byte) Math.min(255, r + k);
                        row[2 + x * 3] = (byte) Math.min(255, g + k);
                        row[3 + x * 3] = (byte) Math.min(255, b + k);
                    }
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(ihdr);
            hd.writeInt(w);
            hd.writeInt(h);
            hd.write(new byte[]{8, 2, 0, 0, 0});
            chunk(d, "IHDR", ihdr.toByteArray());
            chunk(d, "IDAT", pixels.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
