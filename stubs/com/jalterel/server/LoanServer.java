/*
 * Stand-in for the company's loan backend, which can't be had: a small HTTP server that serves the
 * app's Retrofit interface com.jalterel.loan.net.ApiService on loopback (127.0.0.1), for the start
 * command and the tests. Its data (system messages, products, questions, seed feedback) is the plain
 * JSON file loan-data.json beside this file, read from the classpath; members, SMS codes, browses and
 * feedback made while it runs are kept in memory. Every answer is {"code":1|0,"msg":...,"data":...}.
 */
package com.jalterel.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoanServer {

    private static final String DATA = "/com/jalterel/server/loan-data.json";
    private static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER", SIGN_SECRET = "SIGN_SECRET_PLACEHOLDER";
    /** path -> HTTP verb, as declared in ApiService */
    private static final Map<String, String> ROUTES = new HashMap<>();
    static {
        for (String p : new String[]{"system/msg", "product/list", "product/detail", "channel/control", "question/list", "feedback/list"})
            ROUTES.put(p, "GET");
        for (String p : new String[]{"member/agree", "sms/code", "member/login", "browse/add", "browse/detail", "browse/download", "feedback/add"})
            ROUTES.put(p, "POST");
    }
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static LoanServer local;
    private static int localPort;

    private final HttpServer http;
    private final ExecutorService pool;
    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();          // phone -> last SMS code
    private final Map<String, String> members = new HashMap<>();        // phone -> member id
    private final Map<String, String> phones = new HashMap<>();         // member id -> phone
    private final Map<String, List<Map<String, String>>> requests = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private long nextMemberId;
    private int nextFeedbackId = 1, nextBrowseId = 1;

    private LoanServer(int port) throws IOException {
        try (InputStream in = LoanServer.class.getResourceAsStream(DATA)) {
            if (in == null) throw new IOException("missing classpath resource " + DATA);
            data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        nextMemberId = data.get("firstMemberId").getAsLong();
        for (JsonElement f : data.getAsJsonArray("feedback")) {
            feedback.add(f.getAsJsonObject().deepCopy());
            nextFeedbackId = Math.max(nextFeedbackId, f.getAsJsonObject().get("id").getAsInt() + 1);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    // ---- public API -------------------------------------------------------------------------

    public static LoanServer start(int port) {
        try {
            return new LoanServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("LoanServer could not start on port " + port, e);
        }
    }

    /** One server per class-loader on a free port, opened again on that port after stop(); sets System property loan.base_url to it. */
    public static synchronized LoanServer startLocal() {
        if (local == null) {
            local = start(localPort);
            localPort = local.getPort();
        }
        System.setProperty("loan.base_url", local.baseUrl());
        return local;
    }

    public int getPort() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + getPort() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        synchronized (LoanServer.class) { if (local == this) local = null; }
    }

    /** The SMS outbox: the last code made for that phone, or null. */
    public synchronized String lastCode(String phone) { return codes.get(phone); }

    /** The channel switch that channel/control answers, as the operators set it. */
    public synchronized void setChannelSwitch(String value) { data.addProperty("channelSwitch", value); }

    /** Every request's params received on that path (e.g. "member/agree"), in order. */
    public synchronized List<Map<String, String>> requests(String path) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : requests.getOrDefault(path, new ArrayList<>())) out.add(new LinkedHashMap<>(m));
        return out;
    }

    public static void main(String[] args) {
        LoanServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
        System.out.println("LoanServer on " + s.baseUrl());
    }

    // ---- HTTP -------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject answer;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, String> p = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            if ("POST".equals(ex.getRequestMethod()))
                parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            String verb = ROUTES.get(path);
            if (verb == null) {
                status = 404;
                answer = fail("接口不存在");
            } else if (!verb.equals(ex.getRequestMethod())) {
                status = 405;
                answer = fail("请求方式错误");
            } else {
                answer = route(path, p);
            }
        } catch (RuntimeException e) {
            System.err.println("LoanServer: " + e);
            status = 500;
            answer = fail("服务器错误");
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private synchronized JsonObject route(String path, Map<String, String> p) {
        requests.computeIfAbsent(path, k -> new ArrayList<>()).add(p);
        switch (path) {
            case "system/msg": return systemMsg(p);
            case "product/list": return productList(p);
            case "product/detail": return productDetail(p);
            case "sms/code": return smsCode(p);
            case "member/login": return login(p);
            case "member/agree": return ok("ok", JsonNull.INSTANCE);
            case "channel/control": return ok("ok", data.get("channelSwitch"));
            case "browse/add": return browseAdd(p);
            case "browse/detail": return ok("ok", JsonNull.INSTANCE);      // recorded in requests()
            case "browse/download": return ok("ok", JsonNull.INSTANCE);
            case "question/list": return ok("ok", data.get("questions"));
            case "feedback/list": return feedbackList(p);
            case "feedback/add": return feedbackAdd(p);
            default: throw new IllegalStateException("no handler for " + path);
        }
    }

    // ---- endpoints ----------------------------------------------------------------------------

    private JsonObject systemMsg(Map<String, String> p) {
        for (JsonElement e : data.getAsJsonArray("systemMsgs")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("id").getAsString().equals(p.get("id")) && m.get("app_type").getAsString().equals(p.get("appType"))
                    && m.get("app_system_type").getAsString().equals(p.get("appSystemType")))
                return ok("ok", m);
        }
        return fail("暂无数据");
    }

    private JsonObject productList(Map<String, String> p) {
        int type = intParam(p, "type", -1), page = Math.max(1, intParam(p, "pageNumber", 1)), size = intParam(p, "pageSize", 10);
        if (size < 1) size = 10;
        JsonArray list = new JsonArray();
        int index = 0;
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject prod = e.getAsJsonObject();
            if (prod.get("type").getAsInt() != type) continue;
            if (index >= (page - 1) * size && index < page * size)
                list.add(pick(prod, "id", "name", "logo", "slogan", "rate", "upper_limit_amount", "lower_limit_amount",
                        "upper_limit_stage", "lower_limit_stage", "url", "soldOut", "isDetailPage", "is_browse", "tags"));
            index++;
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return ok("ok", d);
    }

    private JsonObject productDetail(Map<String, String> p) {
        JsonObject prod = product(intParam(p, "productId", -1));
        if (prod == null) return fail("产品不存在");
        JsonObject d = new JsonObject();
        d.add("productInfo", pick(prod, "id", "name", "logo", "rate", "upper_limit_amount", "lower_limit_amount", "upper_limit_stage",
                "lower_limit_stage", "fast_lending_time", "auditing", "slogan", "url"));
        d.add("applicant", data.getAsJsonObject("applicants").get(prod.get("applicant").getAsString()));
        d.add("productChannel", prod.get("productChannel"));
        return ok("ok", d);
    }

    private JsonObject smsCode(Map<String, String> p) {
        String phone = p.getOrDefault("cellPhone", "");
        String expected = md5(p.get("timeStamp") + SIGN_KEY + p.get("rand") + SIGN_SECRET + phone);
        if (!expected.equals(p.get("sign"))) return fail("签名错误");
        if (!phone.matches("1[3-9]\\d{9}")) return fail("手机号不正确");
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return ok("验证码已发送", JsonNull.INSTANCE);
    }

    private JsonObject login(Map<String, String> p) {
        String phone = p.getOrDefault("cellPhone", ""), code = codes.get(phone);
        if (code == null || !code.equals(p.get("code"))) return fail("验证码错误");
        String id = members.get(phone);
        if (id == null) {
            id = String.valueOf(nextMemberId++);
            members.put(phone, id);
            phones.put(id, phone);
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("cell_phone", phone);
        return ok("登录成功", d);
    }

    /** A new browse (its params are recorded in requests()); the id comes back as browseId in browse/download. */
    private JsonObject browseAdd(Map<String, String> p) {
        JsonObject d = new JsonObject();
        d.addProperty("id", nextBrowseId++);
        d.addProperty("product_id", intParam(p, "productId", 0));
        return ok("ok", d);
    }

    private JsonObject feedbackList(Map<String, String> p) {
        String memberId = p.getOrDefault("memberId", "");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject f : feedback) {
            if (!f.get("member_id").getAsString().equals(memberId)) continue;
            JsonObject item = pick(f, "id", "member_id", "app_type", "app_system_type", "content", "create_time", "cell_phone",
                    "reply_content", "reply_create_time");
            if (!item.has("reply_content")) item.add("reply_content", JsonNull.INSTANCE);
            if (!item.has("cell_phone") && phones.containsKey(memberId)) item.addProperty("cell_phone", phones.get(memberId));
            mine.add(item);
        }
        mine.sort((a, b) -> {   // newest first
            int c = b.get("create_time").getAsString().compareTo(a.get("create_time").getAsString());
            return c != 0 ? c : Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt());
        });
        JsonArray list = new JsonArray();
        mine.forEach(list::add);
        return ok("ok", list);
    }

    private JsonObject feedbackAdd(Map<String, String> p) {
        String content = p.getOrDefault("content", "").trim(), memberId = p.getOrDefault("memberId", "");
        if (content.isEmpty()) return fail("反馈内容不能为空");
        if (!memberId.matches("\\d+")) return fail("请先登录");
        JsonObject f = new JsonObject();
        f.addProperty("id", nextFeedbackId++);
        f.addProperty("member_id", Long.parseLong(memberId));
        f.addProperty("content", content);
        f.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        f.addProperty("cell_phone", p.get("cellPhone"));
        f.add("reply_content", JsonNull.INSTANCE);
        f.add("reply_create_time", JsonNull.INSTANCE);
        feedback.add(f);
        return ok("提交成功", JsonNull.INSTANCE);
    }

    // ---- helpers ------------------------------------------------------------------------------

    private JsonObject product(int id) {
        for (JsonElement e : data.getAsJsonArray("products"))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /** A new object with just those of these keys that src has. */
    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    private static int intParam(Map<String, String> p, String name, int dflt) {
        try {
            return Integer.parseInt(p.getOrDefault(name, "").trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject ok(String msg, JsonElement d) { return answer(1, msg, d); }

    private static JsonObject fail(String msg) { return answer(0, msg, JsonNull.INSTANCE); }

    private static JsonObject answer(int code, String msg, JsonElement d) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", d == null ? JsonNull.INSTANCE : d);
        return o;
    }
}
