package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the cinema backend the app talks to through APIService (the movie base
 * ".../webservice" and the order base ".../cias-order-web"). It listens on 127.0.0.1 only,
 * keeps its state in memory (seeded from stubs/server/seed.json) and answers every endpoint
 * with the envelope {"status","error","data"} the app's APIResponseHandler reads.
 *
 * Point the app at it with -Dcias.api.base=http://127.0.0.1:PORT/ (see APIServiceModule).
 * Besides the API it serves generated PNG bytes for any /img/... path, a few bytes for
 * /video/..., a tiny HTML page for /web/..., and the test hooks under /_stub/.
 */
public final class StubServer {

    private static volatile StubServer current;

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    final StubApi api;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        api = new StubApi(loadSeed(), baseUrl);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a stand-in on 127.0.0.1; port 0 picks a free port. The last started one serves the static helpers. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            current = s;
            log("listening on " + s.baseUrl);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/": the value for -Dcias.api.base. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (current == this) {
            current = null;
        }
    }

    // ------------------------------------------------------------------ test helpers (static)

    private static StubServer cur() {
        StubServer s = current;
        if (s == null) {
            throw new IllegalStateException("no stub server running");
        }
        return s;
    }

    /** The last SMS code the running stand-in sent to this phone (any purpose), or null. */
    public static String lastSmsCode(String phone) {
        return cur().api.lastSmsCode(phone);
    }

    /** Marks an unpaid order paid, as the payment provider's notice would; a ticket order is then ticketed. */
    public static boolean markPaid(String orderCode) {
        return cur().api.markPaid(orderCode);
    }

    /**
     * The person pays the order in the provider's app: its provider notice arrives when the app next opens its
     * online payment (order/goPay), so the order is paid before the app hears the provider's answer.
     */
    public static void markPaidWhenPayOpened(String orderCode) {
        cur().api.markPaidWhenPayOpened(orderCode);
    }

    /** Moves an unpaid order past its pay deadline; it is cancelled and its seats freed. */
    public static void expireOrder(String orderCode) {
        cur().api.expireOrder(orderCode);
    }

    /** Status of an order (1 new, 4 paid, 6 ticketed, 8 cancelled), -1 if unknown. */
    public static int orderStatus(String orderCode) {
        return cur().api.orderStatus(orderCode);
    }

    /** Pay window of orders created from now on, in milliseconds (seed: 10 minutes). */
    public static void setPayWindowMillis(long millis) {
        cur().api.payWindowMillis = millis;
    }

    /** A WeChat auth code for a new WeChat identity not bound to any account (cucapi/WXLogin answers 30009). */
    public static String issueWeChatCode() {
        return cur().api.issueWeChatCode(null);
    }

    /** A WeChat auth code for the given unionId (e.g. the seeded "wxunion10001", bound to 13800000000). */
    public static String issueWeChatCode(String unionId) {
        return cur().api.issueWeChatCode(unionId);
    }

    /** Logs an account in without the UI and returns the LoginResponse JSON (with a fresh accountToken). */
    public static String loginJson(String phone) {
        return cur().api.loginJson(phone);
    }

    /** Gives an account a new coupon of a seeded template (e.g. "CT3"), valid from now for validDays; returns its id. */
    public static long giveCoupon(String phone, String templateId, int validDays) {
        return cur().api.giveCoupon(phone, templateId, validDays);
    }

    /** The account has bought count seats of the earliest plan on sale of the film at the cinema (ticketed); returns the order code. */
    public static String giveTicket(String phone, int cinemaId, int filmId, int count) {
        return cur().api.giveTicket(phone, cinemaId, filmId, count);
    }

    /** How many requests of a route (e.g. "cmsapi/querySlideImg") the stand-in answered since the last reset. */
    public static int requestCount(String route) {
        return cur().api.requestCount(route);
    }

    /** Launch ad type of the boot config: 1 an image (the seed), 2 a video. Until the next reset. */
    public static void setLaunchAdType(int type) {
        cur().api.setLaunchAdType(type);
    }

    /** Adds count articles of a template (1 news, 2 promotions); count < 0 removes that template's articles. */
    public static void setArticles(int template, int count) {
        cur().api.setArticles(template, count);
    }

    /** Balance in yuan of a member card, or NaN. */
    public static double cardBalance(String cardNo) {
        return cur().api.cardBalance(cardNo);
    }

    /**
     * Runs one endpoint as the account would through the app (logged in), e.g. placing an order:
     * {@code callAs("13800000000", "ciasapi/placeOrder", "cinemaId", "1001", "sessionId", id, "seatIds", "101")}.
     * Returns the answer's data as JSON text; an error answer throws IllegalStateException("status message").
     */
    public static String callAs(String phone, String route, String... params) {
        Map<String, String> p = new LinkedHashMap<>();
        for (int i = 0; i + 1 < params.length; i += 2) {
            p.put(params[i], params[i + 1]);
        }
        try {
            return cur().gson.toJson(cur().api.callAs(phone, route, p));
        } catch (StubApi.ApiError e) {
            throw new IllegalStateException(e.status + " " + e.getMessage());
        }
    }

    /** Session ids of the cinema's plans of a film on sale now, soonest first. */
    public static java.util.List<String> sessionsOnSale(int cinemaId, int filmId) {
        return cur().api.sessionsOnSale(cinemaId, filmId);
    }

    /** The feedback texts (cucapi/insertAdvice) received so far, oldest first. */
    public static java.util.List<String> advices() {
        return cur().api.advices();
    }

    /** Moves the show of a ticket order by the given milliseconds (negative: it began that long ago). */
    public static void moveShow(String orderCode, long millis) {
        cur().api.moveShow(orderCode, millis);
    }

    /** Drops all state and reloads the seed. */
    public static void reset() {
        StubServer s = cur();
        s.api.reset(s.loadSeed());
    }

    // ------------------------------------------------------------------ seed

    private JsonObject loadSeed() {
        File f = new File(System.getProperty("stub.seed", "stubs/server/seed.json"));
        if (!f.isFile()) {
            // Walk up from the compiled classes (target/test-classes/...) to the project root.
            try {
                File dir = new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                while (dir != null && !new File(dir, "stubs/server/seed.json").isFile()) {
                    dir = dir.getParentFile();
                }
                if (dir != null) {
                    f = new File(dir, "stubs/server/seed.json");
                }
            } catch (Exception ignored) {
                // keep f
            }
        }
        try (Reader r = new InputStreamReader(Files.newInputStream(f.toPath()), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stub seed not found: " + f.getAbsolutePath()
                    + " (set -Dstub.seed=path/to/seed.json)", e);
        }
    }

    // ------------------------------------------------------------------ HTTP

    static void log(String s) {
        System.out.println("[stub-server] " + s);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                byte[] up = api.upload(path);
                send(ex, 200, up != null ? "image/jpeg" : "image/png", up != null ? up : StubPng.forPath(path));
            } else if (path.startsWith("/video/")) {
                send(ex, 200, "video/mp4", StubPng.tinyMp4());
            } else if (path.startsWith("/web/")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"></head><body><h3>"
                        + path + "</h3><p>stand-in page</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/_stub/")) {
                hook(ex, path);
            } else {
                api(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        String route = path.startsWith("/") ? path.substring(1) : path;
        int slash = route.indexOf('/');
        if (slash > 0) {
            String first = route.substring(0, slash);
            if (first.equals("webservice") || first.equals("cias-order-web")) {
                route = route.substring(slash + 1);
            }
        }
        StubApi.Req req = new StubApi.Req();
        req.route = route;
        req.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        req.p = new LinkedHashMap<>();
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            parseQuery(rawQuery, req.p, false);
        }
        byte[] body = readAll(ex.getRequestBody());
        String ctype = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && ctype != null) {
            String lc = ctype.toLowerCase(Locale.ROOT);
            if (lc.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.ISO_8859_1), req.p, true);
            } else if (lc.startsWith("multipart/form-data")) {
                parseMultipart(ctype, body, req);
            }
        }
        req.token = ex.getRequestHeaders().getFirst("accessToken");
        req.userIdHeader = ex.getRequestHeaders().getFirst("userId");
        checkSign(req, path);

        JsonObject env = new JsonObject();
        try {
            JsonElement data = api.call(req);
            env.addProperty("status", 0);
            env.addProperty("error", "");
            env.add("data", data == null ? JsonNull.INSTANCE : api.resolve(data));
        } catch (StubApi.ApiError e) {
            env.addProperty("status", e.status);
            env.addProperty("error", e.getMessage());
            env.add("data", e.data == null ? JsonNull.INSTANCE : api.resolve(e.data));
            if (e.status == 404) {
                log(req.method + " " + path + " -> unknown endpoint");
                send(ex, 404, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        String json = gson.toJson(env);
        log(req.method + " " + path + " " + req.p + " -> " + (json.length() > 300 ? json.substring(0, 300) + "..." : json));
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** Test hooks over HTTP, for a test or tool in another process. */
    private void hook(HttpExchange ex, String path) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        if (ex.getRequestURI().getRawQuery() != null) {
            parseQuery(ex.getRequestURI().getRawQuery(), q, true);
        }
        String out;
        switch (path) {
            case "/_stub/sms":
                out = String.valueOf(api.lastSmsCode(q.get("phone")));
                break;
            case "/_stub/pay":
                out = String.valueOf(api.markPaid(q.get("orderCode")));
                break;
            case "/_stub/expire":
                api.expireOrder(q.get("orderCode"));
                out = "ok";
                break;
            case "/_stub/wechatCode":
                out = api.issueWeChatCode(q.get("unionId"));
                break;
            case "/_stub/articles":
                api.setArticles(Integer.parseInt(q.get("template")), Integer.parseInt(q.get("count")));
                out = "ok";
                break;
            case "/_stub/launchAd":
                api.setLaunchAdType(Integer.parseInt(q.get("type")));
                out = "ok";
                break;
            case "/_stub/reset":
                api.reset(loadSeed());
                out = "ok";
                break;
            default:
                send(ex, 404, "text/plain", "unknown hook".getBytes(StandardCharsets.UTF_8));
                return;
        }
        send(ex, 200, "text/plain; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The app signs md5(METHOD + path + "?" + sorted k=v + apikey). A mismatch is logged; with
     * -Dstub.strictSign=true the request is refused with status 10001.
     */
    private void checkSign(StubApi.Req req, String path) {
        String sign = req.p.get("sign");
        if (sign == null) {
            return;
        }
        List<String> keys = new ArrayList<>(req.p.keySet());
        keys.remove("sign");
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder(req.method).append(path);
        if (!keys.isEmpty()) {
            sb.append('?');
            for (String k : keys) {
                sb.append(k).append('=').append(req.p.get(k)).append('&');
            }
            sb.setLength(sb.length() - 1);
        }
        sb.append(api.apikey);
        String expected = md5(sb.toString());
        if (!expected.equalsIgnoreCase(sign)) {
            log("sign mismatch on " + path + " (expected " + expected + ")");
            if (Boolean.getBoolean("stub.strictSign")) {
                req.signError = true;
            }
        }
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(Charset.defaultCharset()));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseQuery(String raw, Map<String, String> out, boolean form) {
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(form ? formDecode(k) : pctDecode(k), form ? formDecode(v) : pctDecode(v));
        }
    }

    private static String formDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Percent-decoding as in a URL query: '+' stays '+' (OkHttp leaves it raw in the query). */
    private static String pctDecode(String s) {
        if (s.indexOf('%') < 0) {
            return s;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()) {
                try {
                    out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                    i += 2;
                    continue;
                } catch (NumberFormatException ignored) {
                    // literal '%'
                }
            }
            byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
            out.write(b, 0, b.length);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** multipart/form-data: text parts become params, the part with a filename becomes the upload. */
    private static void parseMultipart(String ctype, byte[] body, StubApi.Req req) {
        int bi = ctype.indexOf("boundary=");
        if (bi < 0) {
            return;
        }
        String boundary = ctype.substring(bi + 9).trim();
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        String all = new String(body, StandardCharsets.ISO_8859_1); // byte-preserving
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) {
                break;
            }
            start = all.indexOf("\r\n", start) + 2;
            int next = all.indexOf("\r\n" + delim, start);
            if (next < 0) {
                break;
            }
            int hdrEnd = all.indexOf("\r\n\r\n", start);
            String headers = all.substring(start, hdrEnd);
            String content = all.substring(hdrEnd + 4, next);
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (filename != null) {
                req.file = bytes;
                req.fileName = filename;
            } else if (name != null) {
                req.p.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static String headerParam(String headers, String key) {
        String k = key + "=\"";
        int i = headers.indexOf("; " + k);
        if (i < 0) {
            return null;
        }
        i += k.length() + 2;
        int e = headers.indexOf('"', i);
        return e < 0 ? null : headers.substring(i, e);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    /** Starts the stand-in alone: port from args[0] or -Dstub.port (default 8080; 0 = free port). */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8080);
        StubServer s = start(port);
        System.out.println("Stub server running at " + s.baseUrl());
        System.out.println("Start the app with -Dcias.api.base=" + s.baseUrl());
        Thread.currentThread().join();
    }
}
