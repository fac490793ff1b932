package com.eltalin.stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A stand-in of the app's backend (the real one can't be had here): answers the app's API paths on
 * loopback over HTTP, and the version check over HTTPS. It keeps in memory, for as long as it runs,
 * the accounts of data/users.json and the courses of data/courses.json (each file read on first
 * use) and does to them what the app's calls ask: login hands out tokens (a token it did not hand
 * out is refused with the app's own text), the user's details, password and phone change (the
 * code for a phone is printed here, standing in for the text message), one check-in a day,
 * feedback (printed), and the figures of a course's media. orderAdd numbers orders; payNotify
 * answers unpaid (a billing stand-in). Any other api/X answers the read-only data/X.json, and
 * /img/X the placeholder image data/img/X.
 */
public class BackendServer {
    static final String KEYSTORE = "stubs/backend/keystore.p12";
    static final char[] PASSWORD = "changeit".toCharArray();
    static final String TOKEN_INVALID = "当前帐号失效，请重新登录";

    private final File dataDir;
    /** token → username */
    private final Map<String, String> tokens = new HashMap<>();
    /** file → its records by key */
    private final Map<String, Map<String, JsonObject>> records = new HashMap<>();
    /** phone → the code sent to it */
    private final Map<String, String> codes = new HashMap<>();
    /** username and day of each check-in */
    private final Set<String> checkIns = new HashSet<>();
    private final Random random = new Random();
    private final AtomicLong orderNo = new AtomicLong(System.currentTimeMillis());
    private HttpServer http;
    private HttpsServer https;

    private BackendServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts HTTP on port and HTTPS on httpsPort, both on the loopback address. */
    public static BackendServer start(int port, int httpsPort, File dataDir) throws Exception {
        BackendServer server = new BackendServer(dataDir);
        InetAddress lo = InetAddress.getLoopbackAddress();
        server.http = HttpServer.create(new InetSocketAddress(lo, port), 0);
        server.http.createContext("/", server::handle);
        server.https = HttpsServer.create(new InetSocketAddress(lo, httpsPort), 0);
        server.https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.https.createContext("/", server::handle);
        server.http.start();
        server.https.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            ks.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            File image = new File(dataDir, path);
            if (path.startsWith("/img/") && image.isFile()) {
                send(ex, 200, "image/png", Files.readAllBytes(image.toPath()));
                return;
            }
            if (!path.startsWith("/api/")) {
                send(ex, 404, "{}");
                return;
            }
            Map<String, String> form = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), form);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8), form);
            }
            send(ex, 200, answer(path.substring("/api/".length()), form).toString());
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "{}");
        }
    }

    /** The JSON answer for api/name with the request's fields. */
    synchronized JsonElement answer(String name, Map<String, String> form) throws IOException {
        String token = form.get("token");
        if (token != null && !token.isEmpty() && !tokens.containsKey(token)) return error(TOKEN_INVALID);
        JsonObject user = tokens.containsKey(token) ? records("users", "username").get(tokens.get(token)) : null;
        JsonObject out = new JsonObject();
        out.addProperty("status", 1);
        switch (name) {
            case "userlogin":
                user = records("users", "username").get(form.get("username"));
                if (user == null || !user.get("password").getAsString().equals(form.get("password"))) {
                    return error("用户名或密码错误");
                }
                String newToken = UUID.randomUUID().toString().replace("-", "");
                tokens.put(newToken, form.get("username"));
                out.addProperty("token", newToken);
                out.add("user", withoutPassword(user));
                return out;
            case "getUserInfo":
                if (user == null) return error(TOKEN_INVALID);
                out.add("info", withoutPassword(user));
                return out;
            case "updateUserInfo":
                if (user == null) return error(TOKEN_INVALID);
                for (String key : new String[]{"name", "sex", "age"}) {
                    if (form.containsKey(key)) user.addProperty(key, form.get(key));
                }
                return out;
            case "oldpasswd":
                for (JsonObject u : records("users", "username").values()) {
                    if (!u.get("phone").getAsString().equals(form.get("username"))) continue;
                    if (!u.get("password").getAsString().equals(form.get("oldPassword"))) return error("原密码错误");
                    u.addProperty("password", form.get("password"));
                    return out;
                }
                return error("用户不存在");
            case "updateGetCode":
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(form.get("phone"), code);
                System.out.println("backend stand-in: code " + code + " sent to " + form.get("phone"));
                return out;
            case "updatePhonecode":
                if (user == null) return error(TOKEN_INVALID);
                code = codes.get(form.get("phone"));
                if (code == null || !code.equals(form.get("telCode"))) return error("验证码错误");
                codes.remove(form.get("phone"));
                user.addProperty("phone", form.get("phone"));
                return out;
            case "CheckIn":
                if (user == null) return error(TOKEN_INVALID);
                if (!checkIns.add(user.get("username").getAsString() + " " + LocalDate.now())) return error("今天已签到");
                return out;
            case "suggestAdd":
                if (user == null) return error(TOKEN_INVALID);
                System.out.println("backend stand-in: feedback from " + form.get("username") + ": " + form.get("suggest"));
                return out;
            case "getCourseDetails":
                JsonObject course = records("courses", "id").get(form.get("courseId"));
                if (course == null) return error("课程不存在");
                for (Map.Entry<String, JsonElement> e : course.entrySet()) out.add(e.getKey(), e.getValue());
                return out;
            case "UserAction":
            case "CancelUserAction":
                return userAction(form, name.startsWith("Cancel"), out);
            case "orderAdd":
                JsonObject info = new JsonObject();
                info.addProperty("orderNo", orderNo.incrementAndGet());
                out.add("info", info);
                return out;
            case "payNotify":
                return error("订单未支付");
            case "records/app-ver/get":
                name = "app-ver";
                break;
            default:
                break;
        }
        File file = new File(dataDir, name + ".json");
        if (name.contains("/") || name.equals("users") || name.equals("courses") || !file.isFile()) {
            return error("未知接口");
        }
        return JsonParser.parseString(read(name));
    }

    /**
     * Like (operType 1), collect (2) or watch (6) a course's media, or cancel one: a state of 0
     * means done, 1 not done; a like or its cancel moves the like count, a watch the learn count.
     */
    private JsonElement userAction(Map<String, String> form, boolean cancel, JsonObject out) throws IOException {
        JsonObject course = records("courses", "id").get(form.get("courseId"));
        if (course != null) {
            for (JsonElement e : course.getAsJsonArray("media")) {
                JsonObject media = e.getAsJsonObject();
                if (!media.get("id").getAsString().equals(form.get("contentId"))) continue;
                switch (String.valueOf(form.get("operType"))) {
                    case "1":
                        media.addProperty("likeState", cancel ? 1 : 0);
                        media.addProperty("likeCount", media.get("likeCount").getAsInt() + (cancel ? -1 : 1));
                        break;
                    case "2":
                        media.addProperty("collectState", cancel ? 1 : 0);
                        break;
                    case "6":
                        media.addProperty("learnCount", media.get("learnCount").getAsInt() + 1);
                        break;
                    default:
                        break;
                }
                return out;
            }
        }
        return error("视频不存在");
    }

    /** The records of data/file.json (an array) by their key field: read on first use, kept from then on. */
    private Map<String, JsonObject> records(String file, String key) throws IOException {
        Map<String, JsonObject> map = records.get(file);
        if (map == null) {
            map = new LinkedHashMap<>();
            for (JsonElement e : JsonParser.parseString(read(file)).getAsJsonArray()) {
                map.put(e.getAsJsonObject().get(key).getAsString(), e.getAsJsonObject());
            }
            records.put(file, map);
        }
        return map;
    }

    private static JsonObject withoutPassword(JsonObject user) {
        JsonObject shown = user.deepCopy();
        shown.remove("password");
        return shown;
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name + ".json").toPath()), StandardCharsets.UTF_8);
    }

    private static JsonObject error(String text) {
        JsonObject out = new JsonObject();
        out.addProperty("status", 0);
        out.addProperty("error", text);
        return out;
    }

    private static void parse(String raw, Map<String, String> form) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        send(ex, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
        ex.close();
    }
}
