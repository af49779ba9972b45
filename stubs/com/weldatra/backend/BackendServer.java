// Stands in for the app's backend server: the API codes of the *Api classes (each lists its codes at its top), uploads and static pages over HTTP on 127.0.0.1, state in memory, seeded from seed.json.
package com.weldatra.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.weldatra.http.crypto.CryptoClient;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The backend stand-in. {@link #start()} binds 127.0.0.1 at the port of {@code base_url} in the
 * class path resource /server.properties and serves:
 * <ul>
 * <li>POST /api/cgi-bin.cgi: body {@code CryptoClient.encrypt({"api","token","version","data"})},
 * answer {@code CryptoClient.encrypt({"code","desc","data"})}; code 200 is success, -600 a missing
 * or unknown token (for the codes that need one), other codes are errors with a Chinese desc.</li>
 * <li>POST /cgi-f/upload (multipart: token, file): keeps the file, answers {"fileId":"…"}; the file
 * is then served at /static/upload/{fileId}.</li>
 * <li>GET /static/…: the pages and images named in seed.json ("pages", "images") and the apk of
 * the version record (seed "version.url").</li>
 * </ul>
 * Codes, one handler each (API.md §2 gives keys and result types):
 * <pre>
 * | Code     | Tok | Result                      | What it does here                                          |
 * | 10001001 | N   | Login                       | SMS login: code of that sendId and mobile, issues a token   |
 * | 10001002 | N   | VerifyCode                  | makes a 4-digit code, prints it on System.out               |
 * | 10001003 | N   | Update                      | version record; update = versionCode > client's             |
 * | 10001004 | Y   | AccountInfo                 | the token's account, counters from the records              |
 * | 10008100 | N   | Login                       | password login (pwd = lowercase hex SHA-256)                |
 * | 10003002 | Y   | PagesBean&lt;String&gt;     | ship boxes (SENDING, a send batch); items = shipped ids    |
 * | 10004001 | Y   | PagesBean&lt;String&gt;     | receive boxes in transit (a receive batch); items = ids     |
 * | 10004011 | Y   | String (batch number)       | package-ship: packs product codes into a box and ships it   |
 * | 10004012 | Y   | PagesBean&lt;ReProductBean&gt; | replaces the packed codes of a box in transit           |
 * | 10004013 | Y   | PagesBean&lt;ReProductBean&gt; | packed codes of a box in the given state (0 packed)     |
 * | 10004015 | Y   | PagesBean&lt;ReProductBean&gt; | package-receive: receives the box and its codes         |
 * | 10081015 | Y   | DProduct                    | box, product and price for pay-to-open                      |
 * | 10081020 | Y   | DPayOrderResult             | creates the WAIT_PAY order of the boxes (WeChat params)     |
 * | 10007006 | Y   | SuccessNoneBean             | cancels the account's WAIT_PAY orders                       |
 * | 10081025 | Y   | DProduct                    | full box state                                              |
 * </pre>
 * Tests call {@link #reset()} to get the seeded state back.
 */
public final class BackendServer {

    /** One API code's work: returns the payload of "data" (null allowed) or throws {@link ApiError}. */
    public interface Handler {
        Object handle(Call call);
    }

    /** A request as a handler sees it. */
    public static final class Call {
        public final BackendServer server;
        public final BackendState state;
        public final String api;
        public final Map<String, String> data;
        public final String token;
        /** The token's account; null only for codes registered without a token. */
        public final BackendState.Account account;
        /** desc of the success answer. */
        public String desc = "操作成功";

        Call(BackendServer server, BackendState state, String api, Map<String, String> data, String token,
             BackendState.Account account) {
            this.server = server;
            this.state = state;
            this.api = api;
            this.data = data;
            this.token = token;
            this.account = account;
        }

        public String get(String key) {
            String v = data.get(key);
            return v == null ? null : v.trim();
        }

        /** The value of key, or an error answer with desc when it is blank. */
        public String require(String key, String desc) {
            String v = get(key);
            if (v == null || v.isEmpty()) {
                throw new ApiError(400, desc);
            }
            return v;
        }

        public int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key));
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    /** A refused request: the answer gets this code and desc. */
    public static final class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    public static ApiError fail(String desc) {
        return new ApiError(400, desc);
    }

    private static final class Route {
        final boolean tokenNeeded;
        final Handler handler;

        Route(boolean tokenNeeded, Handler handler) {
            this.tokenNeeded = tokenNeeded;
            this.handler = handler;
        }
    }

    /** Where the HttpServer of this JVM is kept, so a copy of this class from another class loader finds it. */
    private static final String SERVER_KEY = "com.weldatra.backend.httpServer";
    private static BackendServer running;

    private final Object lock = new Object();
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private final String baseUrl;
    private final HttpServer http;
    private BackendState state;
    private byte[] apk;

    private BackendServer(String baseUrl, HttpServer http) {
        this.baseUrl = baseUrl;
        this.http = http;
        this.state = BackendState.load(baseUrl);
        LoginApi.register(this);
        ShipApi.register(this);
        PayOpenApi.register(this);
        OpenBoxApi.register(this);
        ContentApi.register(this);
        RegisterApi.register(this);
        WarehouseApi.register(this);
        RecordApi.register(this);
        StaffApi.register(this);
        OrgApi.register(this);
        StatsApi.register(this);
        RepairApi.register(this);
        MyBoxApi.register(this);
        WalletApi.register(this);
        ProfileApi.register(this);
        CourierApi.register(this);
    }

    /** Binds and starts the server, or returns the one already running in this JVM. */
    public static synchronized BackendServer start() {
        if (running != null) {
            return running;
        }
        String baseUrl = readBaseUrl();
        try {
            Object kept = System.getProperties().get(SERVER_KEY);
            HttpServer http;
            if (kept instanceof HttpServer) {
                // started by this class from another class loader (another Robolectric sandbox): take its contexts over
                http = (HttpServer) kept;
                http.removeContext("/api/cgi-bin.cgi");
                http.removeContext("/cgi-f/upload");
                http.removeContext("/static/");
            } else {
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(baseUrl).getPort()), 0);
                http.setExecutor(Executors.newFixedThreadPool(4, r -> {
                    Thread t = new Thread(r, "backend-stand-in");
                    t.setDaemon(true);
                    return t;
                }));
            }
            BackendServer server = new BackendServer(baseUrl, http);
            http.createContext("/api/cgi-bin.cgi", counted(server::serveApi));
            http.createContext("/cgi-f/upload", counted(server::serveUpload));
            http.createContext("/static/", counted(server::serveStatic));
            if (!(kept instanceof HttpServer)) {
                http.start();
                System.getProperties().put(SERVER_KEY, http);
            }
            System.out.println("[backend] stand-in listening on " + baseUrl);
            running = server;
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot bind " + baseUrl, e);
        }
    }

    /** Requests being answered now (the host waits for them before it calls the screen settled). */
    private static final java.util.concurrent.atomic.AtomicInteger IN_FLIGHT = new java.util.concurrent.atomic.AtomicInteger();

    public static int inFlight() {
        return IN_FLIGHT.get();
    }

    private static com.sun.net.httpserver.HttpHandler counted(com.sun.net.httpserver.HttpHandler handler) {
        return ex -> {
            IN_FLIGHT.incrementAndGet();
            try {
                handler.handle(ex);
            } finally {
                IN_FLIGHT.decrementAndGet();
            }
        };
    }

    /** Stops the server; a later {@link #start()} binds again with the seeded state. */
    public void stop() {
        synchronized (BackendServer.class) {
            http.stop(0);
            System.getProperties().remove(SERVER_KEY);
            if (running == this) {
                running = null;
            }
        }
    }

    /** Back to the seeded state: no sessions, codes, records, orders or uploads. */
    public void reset() {
        synchronized (lock) {
            state = BackendState.load(baseUrl);
        }
    }

    /** The current state, for tests that look at what was done. */
    public BackendState state() {
        return state;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The newest unused login SMS code made for a mobile (what the console printed), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (lock) {
            BackendState.Sms last = null;
            for (BackendState.Sms s : state.sms.values()) {
                if (s.mobile.equals(mobile) && (last == null || s.time >= last.time)) {
                    last = s;
                }
            }
            return last == null ? null : last.code;
        }
    }

    /** Registers the handler of an API code; tokenNeeded: a call without an issued token gets -600. */
    public void api(String code, boolean tokenNeeded, Handler handler) {
        routes.put(code, new Route(tokenNeeded, handler));
    }

    private static String readBaseUrl() {
        Properties p = new Properties();
        try (InputStream in = BackendServer.class.getResourceAsStream("/server.properties")) {
            if (in == null) {
                throw new IllegalStateException("/server.properties not on the class path");
            }
            p.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String url = p.getProperty("base_url").trim();
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    // ---- POST /api/cgi-bin.cgi ----

    private void serveApi(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain; charset=utf-8", "POST only".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        JsonObject answer;
        try {
            answer = dispatch(CryptoClient.getInstance().decrypt(body));
        } catch (Exception e) {
            answer = envelope(400, "请求数据无法解析", null);
        }
        byte[] out;
        try {
            out = CryptoClient.getInstance().encrypt(answer.toString()).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "text/plain; charset=utf-8", out);
    }

    private JsonObject dispatch(String plain) {
        JsonObject req = JsonParser.parseString(plain).getAsJsonObject();
        String api = text(req.get("api"));
        String token = text(req.get("token"));
        Map<String, String> data = new HashMap<>();
        JsonElement d = req.get("data");
        if (d != null && d.isJsonObject()) {
            data = gson.fromJson(d, new TypeToken<HashMap<String, String>>() {}.getType());
        }
        Route route = routes.get(api);
        if (route == null) {
            return envelope(404, "接口不存在：" + api, null);
        }
        synchronized (lock) {
            BackendState.Account account = state.accountOfToken(token);
            if (route.tokenNeeded && (account == null || "DISABLE".equals(account.state))) {
                return envelope(-600, "登录已失效，请重新登录", null);
            }
            Call call = new Call(this, state, api, data, token, account);
            try {
                Object payload = route.handler.handle(call);
                return envelope(200, call.desc, payload);
            } catch (ApiError e) {
                return envelope(e.code, e.getMessage(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return envelope(500, "服务器异常，请稍后再试", null);
            }
        }
    }

    private JsonObject envelope(int code, String desc, Object payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("desc", desc);
        o.add("data", payload == null ? JsonNull.INSTANCE : gson.toJsonTree(payload));
        return o;
    }

    private static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ---- POST /cgi-f/upload ----

    private void serveUpload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        Map<String, Object> answer = new LinkedHashMap<>();
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (!"POST".equals(ex.getRequestMethod()) || at < 0) {
            answer.put("code", 400);
            answer.put("desc", "请以 multipart/form-data 上传");
        } else {
            String boundary = type.substring(at + 9).replace("\"", "").split(";")[0].trim();
            Map<String, String> fields = new HashMap<>();
            BackendState.Upload file = parseMultipart(body, boundary, fields);
            synchronized (lock) {
                BackendState.Account account = state.accountOfToken(fields.get("token"));
                if (account == null) {
                    answer.put("code", -600);
                    answer.put("desc", "登录已失效，请重新登录");
                } else if (file == null) {
                    answer.put("code", 400);
                    answer.put("desc", "没有收到文件");
                } else {
                    file.fileId = "F" + state.randomHex(8);
                    file.accountId = account.id;
                    state.uploads.put(file.fileId, file);
                    answer.put("fileId", file.fileId);
                }
            }
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** Text parts go into fields; the first part with a filename is returned. */
    private static BackendState.Upload parseMultipart(byte[] body, String boundary, Map<String, String> fields) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        BackendState.Upload file = null;
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentStart = headersEnd + 4;
            int contentEnd = next - 2; // CRLF before the next delimiter
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            byte[] content = java.util.Arrays.copyOfRange(body, contentStart, Math.max(contentStart, contentEnd));
            if (fileName != null) {
                if (file == null) {
                    file = new BackendState.Upload();
                    file.fileName = fileName;
                    file.bytes = content;
                    file.contentType = contentType(fileName);
                    for (String line : headers.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) {
                            file.contentType = line.substring(13).trim();
                        }
                    }
                }
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        return file;
    }

    private static String headerParam(String headers, String param) {
        String key = " " + param + "=\"";
        int i = headers.indexOf(key);
        if (i < 0) {
            key = ";" + param + "=\"";
            i = headers.indexOf(key);
        }
        if (i < 0) {
            return null;
        }
        int end = headers.indexOf('"', i + key.length());
        return end < 0 ? null : headers.substring(i + key.length(), end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** Served URL of an uploaded file. */
    public String fileUrl(String fileId) {
        return baseUrl + "/static/upload/" + fileId;
    }

    // ---- GET /static/... ----

    private void serveStatic(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out = null;
        String type = contentType(path);
        synchronized (lock) {
            BackendState s = state;
            if (path.startsWith("/static/upload/")) {
                BackendState.Upload u = s.uploads.get(path.substring("/static/upload/".length()));
                if (u != null) {
                    out = u.bytes;
                    type = u.contentType;
                }
            } else if (path.equals(s.seed.version.url)) {
                out = apk();
            } else if (s.seed.images.contains(path)) {
                out = png(path);
            } else {
                for (BackendState.Page p : s.seed.pages) {
                    if (p.path.equals(path)) {
                        out = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p.title
                                + "</title></head><body><h3>" + p.title + "</h3><p>" + p.body.replace("\n", "<br>")
                                + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                    }
                }
            }
        }
        if (out == null || !"GET".equals(ex.getRequestMethod())) {
            send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, type, out);
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    /** A plain 64x64 picture, its colour taken from the path. */
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(path.hashCode()).getRGB() | 0xff000000;
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bytes);
        return bytes.toByteArray();
    }

    /** The package of the version record: a zip naming the version. */
    private byte[] apk() throws IOException {
        if (apk == null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                BackendState.Version v = state.seed.version;
                zip.write((v.versionName + " (" + v.versionCode + ")\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            apk = bytes.toByteArray();
        }
        return apk;
    }

    // ---- plumbing ----

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
