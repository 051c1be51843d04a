// Stand-in for the app's backend (not available): a small HTTP server on loopback that answers HttpUrl's paths with the {code, message, data} envelope from its own state.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Start with {@link #start()}; the app's base URL is {@link #baseUrl()} ("http://127.0.0.1:port/"), to which
 * HttpUrl appends paths such as "App/index/index". Routes are matched case-insensitively and registered with
 * {@link #on}; each endpoint works on the state loaded from seed.json (see {@link #state()}).
 */
public class BackendServer {
    /** Route access: anyone (a valid token still names the user), guests or valid users, valid users only. */
    public static final int ANYONE = 0, GUEST_OK = 1, USER = 2;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public interface Endpoint {
        JsonObject handle(Req r);
    }

    private record Route(int access, Endpoint endpoint) {
    }

    /** A file or page sent as it is: its content type and bytes. */
    public record Served(String type, byte[] bytes) {
    }

    /** The file named name under a prefix given to {@link #onFile}, or null when there is none. */
    public interface FileEndpoint {
        Served handle(String name, Req r);
    }

    /** One request: query and form params, uploaded files, headers, and the user its token names (or null). */
    public static class Req {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public Headers headers;
        public JsonObject user;

        public String p(String name) {
            return params.getOrDefault(name, "");
        }

        public int num(String name, int def) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The subject of the request: "4" when subject_type is 4, else "1". */
        public String subject() {
            return "4".equals(p("subject_type")) ? "4" : "1";
        }
    }

    private final HttpServer server;
    private final String baseUrl;
    private final JsonObject db;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, FileEndpoint> files = new HashMap<>();
    /** token → userID of live sessions, and of sessions ended by a later login elsewhere. */
    private final Map<String, String> tokens = new HashMap<>(), replaced = new HashMap<>();

    public static BackendServer start() {
        try {
            return new BackendServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private BackendServer() throws IOException {
        String seed = Files.readString(Paths.get("stubs/backend/seed.json"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // "{base}" in the seed stands for this server's own address (image and download links).
        db = JsonParser.parseString(seed.replace("{base}", baseUrl)).getAsJsonObject();
        StartApi.register(this);
        TimingApi.register(this);
        VideoApi.register(this);
        PracticeApi.register(this);
        ExamApi.register(this);
        MiscApi.register(this);
        AccountApi.register(this);
        VipApi.register(this);
        server.createContext("/", this::serve);
        server.start();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    /** The live state (seed plus changes); lock on this server while changing it from a test. */
    public JsonObject state() {
        return db;
    }

    /** Test hook: the app version LATES_VERSION offers. */
    public synchronized void setLatestVersion(int versionCode, String versionName) {
        config().getAsJsonObject("latest_version").addProperty("versionCode", versionCode);
        config().getAsJsonObject("latest_version").addProperty("versionName", versionName);
    }

    /** Test hook: as above, with the upgrade type (2 = forced). */
    public synchronized void setLatestVersion(int versionCode, String versionName, int upgradeType) {
        setLatestVersion(versionCode, versionName);
        config().getAsJsonObject("latest_version").addProperty("upgradeType", upgradeType);
    }

    /** Test hook: the question bank and base data versions DATA_VERSION reports. */
    public synchronized void setDataVersions(String questionVer, String baseDataVer) {
        config().addProperty("question_ver", questionVer);
        config().addProperty("base_data_ver", baseDataVer);
    }

    /** Test hook: the unpaid order is paid, as the payment provider's notice would tell; nothing in the app or backend calls it. */
    public synchronized void markPaid(String orderID) {
        VipApi.markPaid(this, orderID);
    }

    /** Test hook: logs the user with this phone number in, as NEW_LOGIN does, and returns its user_info. */
    public synchronized JsonObject logIn(String phone) {
        JsonObject u = findUser("cellphoneNumber", phone);
        issueToken(u);
        return userInfo(u);
    }

    public void on(String path, int access, Endpoint endpoint) {
        routes.put(path.toLowerCase(Locale.ROOT), new Route(access, endpoint));
    }

    /** Serves the files under the path prefix (matched case-insensitively) that the endpoint has. */
    public void onFile(String prefix, FileEndpoint endpoint) {
        files.put(prefix.toLowerCase(Locale.ROOT), endpoint);
    }

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.headers = ex.getRequestHeaders();
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(r.headers.getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type, r);
        } else {
            parseForm(new String(body, ISO_8859_1), r.params);
        }
        // HttpUtils sends the session both as params and as the headers "userid" and "token".
        r.params.putIfAbsent("user_id", Objects.toString(r.headers.getFirst("userid"), ""));
        r.params.putIfAbsent("token", Objects.toString(r.headers.getFirst("token"), ""));
        // a doubled "/" is the same path; the URI of "//newWap/…" would take "newWap" for a host, so the path is cut
        // from the request's own text
        String path = ex.getRequestURI().toString().replaceFirst("[?#].*", "").replaceAll("/+", "/").replaceFirst("^/", "");
        Route route = routes.get(path.toLowerCase(Locale.ROOT));
        if (route == null && sendFile(ex, path, r)) return;
        JsonObject out;
        synchronized (this) {
            try {
                out = route == null ? fail(404, "接口不存在") : authorize(route.access(), r);
                if (out == null) {
                    out = route.endpoint().handle(r);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                out = fail(500, "服务器错误：" + e);
            }
        }
        byte[] bytes = GSON.toJson(out).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(route == null ? 404 : 200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Sends the file that the endpoint of a prefix of path has; false when there is none. */
    private boolean sendFile(HttpExchange ex, String path, Req r) throws IOException {
        Served file = null;
        synchronized (this) {
            for (Map.Entry<String, FileEndpoint> e : files.entrySet()) {
                if (file == null && path.toLowerCase(Locale.ROOT).startsWith(e.getKey())) {
                    file = e.getValue().handle(path.substring(e.getKey().length()), r);
                }
            }
        }
        if (file == null) return false;
        ex.getResponseHeaders().set("Content-Type", file.type());
        ex.sendResponseHeaders(200, file.bytes().length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(file.bytes());
        }
        return true;
    }

    /** Sets r.user from a valid user_id + token; answers -1 / -2 where the route needs a user it did not get. */
    private JsonObject authorize(int access, Req r) {
        String uid = r.p("user_id"), token = r.p("token");
        if (!uid.isEmpty() && uid.equals(tokens.get(token))) {
            r.user = findUser("userID", uid);
            return null;
        }
        if (access == ANYONE || access == GUEST_OK && uid.isEmpty()) {
            return null;
        }
        return uid.equals(replaced.get(token)) ? fail(-2, "您的账号已在其他设备登录，请重新登录") : fail(-1, "登录过期，请重新登录");
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    private static void parseMultipart(byte[] body, String type, Req r) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            Matcher m = PART_NAME.matcher(sep < 0 ? "" : part.substring(0, sep));
            if (!m.find()) continue;
            String value = part.substring(sep + 4, Math.max(sep + 4, part.length() - 2));
            if (part.substring(0, sep).contains("filename=")) {
                r.files.put(m.group(1), value.getBytes(ISO_8859_1));
            } else {
                r.params.put(m.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
            }
        }
    }

    // ---------------------------------------------------------------- envelope

    static JsonObject reply(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        return o;
    }

    static JsonObject ok(Object data) {
        return reply(200, "请求成功", data);
    }

    static JsonObject fail(int code, String message) {
        return reply(code, message, null);
    }

    // ---------------------------------------------------------------- state helpers

    /** Adds the temporary STS credentials the Aliyun player plays with, new on each request. */
    static void sts(JsonObject info) {
        String session = UUID.randomUUID().toString().replace("-", "");
        info.addProperty("accessKeyId", "STS." + session.substring(0, 16));
        info.addProperty("accessKeySecret", session.substring(16));
        info.addProperty("securityToken", UUID.randomUUID().toString());
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The object under key in o, created empty when missing. */
    static JsonObject obj(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonObject());
        return o.getAsJsonObject(key);
    }

    /** The array under key in o, created empty when missing. */
    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    static Stream<JsonObject> rows(JsonArray a) {
        return StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    static JsonArray toArray(Stream<? extends JsonElement> s) {
        return s.collect(JsonArray::new, JsonArray::add, JsonArray::addAll);
    }

    /** A top-level table of the state, e.g. "users", "goods", "banners". */
    Stream<JsonObject> rows(String table) {
        return rows(arr(db, table));
    }

    JsonArray table(String table) {
        return arr(db, table);
    }

    JsonObject config() {
        return obj(db, "config");
    }

    JsonObject findUser(String field, String value) {
        return rows("users").filter(u -> str(u, field).equalsIgnoreCase(value)).findFirst().orElse(null);
    }

    /** Starts a session for u; the token it had before now answers -2. */
    String issueToken(JsonObject u) {
        String old = str(u, "token"), token = UUID.randomUUID().toString().replace("-", "");
        if (tokens.remove(old) != null) replaced.put(old, str(u, "userID"));
        tokens.put(token, str(u, "userID"));
        u.addProperty("token", token);
        return token;
    }

    void endSession(JsonObject u) {
        tokens.remove(str(u, "token"));
        u.addProperty("token", "");
    }

    /** UserInfoBean of u: its profile, token and message / feedback counters. */
    JsonObject userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"userID", "nickName", "trainType", "IDNum", "cellphoneNumber", "token", "certifyCityID",
                "portraitPhotoURL", "trueName", "sex", "isCertification"}) {
            o.addProperty(k, str(u, k));
        }
        o.addProperty("messageNoReadCount", unreadMessages(u));
        o.addProperty("feedbackCount", rows("feedback").filter(f -> str(f, "userID").equals(str(u, "userID"))
                && !str(f, "feedbackReply").isEmpty() && num(f, "isRead") == 0).count());
        o.add("sysMessageID", systemMessageIds());
        return o;
    }

    /** Messages sent to u alone that u has not read. */
    long unreadMessages(JsonObject u) {
        JsonArray read = arr(u, "read_messages");
        return rows("messages").filter(m -> str(m, "user_id").equals(str(u, "userID")) && !read.contains(m.get("msg_id"))).count();
    }

    /** IDs of the messages sent to everyone. */
    JsonArray systemMessageIds() {
        return toArray(rows("messages").filter(m -> str(m, "user_id").isEmpty()).map(m -> m.get("msg_id")));
    }

    /** Whether u has a paid order (status "2") for the goods, or for a package that holds it. */
    boolean isBuy(JsonObject u, String goodsID) {
        return paidOrder(u, goodsID) != null;
    }

    /** The paid order of u for the goods, or for a package whose childIDs hold it; null when there is none. */
    JsonObject paidOrder(JsonObject u, String goodsID) {
        return u == null ? null : rows("orders").filter(o -> str(o, "userID").equals(str(u, "userID")) && "2".equals(str(o, "orderStatus"))
                && (str(o, "goodsID").equals(goodsID) || rows("goods").anyMatch(p -> str(p, "goodsID").equals(str(o, "goodsID"))
                && p.has("childIDs") && p.getAsJsonArray("childIDs").contains(new JsonPrimitive(goodsID))))).findFirst().orElse(null);
    }

    /** VipGoodsBean of g for u: the goods with isBuy, orderQuestionID, goodsStatus (1 on sale) and goodsSellNum (seed sales plus paid orders). */
    JsonObject goodsView(JsonObject g, JsonObject u) {
        JsonObject o = g.deepCopy();
        o.addProperty("isBuy", isBuy(u, str(g, "goodsID")) ? 1 : 0);
        o.addProperty("orderQuestionID", str(paidOrder(u, str(g, "goodsID")), "orderID"));
        if (!o.has("goodsStatus")) o.addProperty("goodsStatus", 1);
        o.addProperty("goodsSellNum", String.valueOf(num(g, "sold") + rows("orders")
                .filter(x -> str(x, "goodsID").equals(str(g, "goodsID")) && "2".equals(str(x, "orderStatus"))).count()));
        return o;
    }
}
