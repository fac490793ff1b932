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
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A stand-in of the app's backend (the real one can't be had here): answers every LHApi path on
 * loopback over HTTP, and the version check over HTTPS, from hand-written JSON files in a data
 * folder (default stubs/backend/data, or env BACKEND_DATA, or --data DIR).
 * Login checks data/users.json and hands out tokens; a token it did not hand out is refused with
 * the app's own text; orderAdd numbers orders; payNotify answers unpaid (a billing stand-in);
 * any other api/X answers data/X.json, or {"status":1} when there is none.
 */
public class BackendServer {
    static final String KEYSTORE = "stubs/backend/keystore.p12";
    static final char[] PASSWORD = "changeit".toCharArray();
    static final String TOKEN_INVALID = "当前帐号失效，请重新登录";

    private final File dataDir;
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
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

    public static void main(String[] args) throws Exception {
        String dir = System.getenv("BACKEND_DATA");
        for (int i = 0; i + 1 < args.length; i++) {
            if ("--data".equals(args[i])) dir = args[i + 1];
        }
        File data = new File(dir == null || dir.isEmpty() ? "stubs/backend/data" : dir);
        start(8765, 443, data);
        System.out.println("backend stand-in: http://localhost:8765/ and https://update.example/, data " + data);
        Thread.currentThread().join();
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
    JsonElement answer(String name, Map<String, String> form) throws IOException {
        String token = form.get("token");
        if (token != null && !token.isEmpty() && !tokens.containsKey(token)) return error(TOKEN_INVALID);
        JsonObject out = new JsonObject();
        switch (name) {
            case "userlogin":
                for (JsonElement e : JsonParser.parseString(read("users")).getAsJsonArray()) {
                    JsonObject user = e.getAsJsonObject().deepCopy();
                    if (user.get("username").getAsString().equals(form.get("username"))
                            && user.remove("password").getAsString().equals(form.get("password"))) {
                        String newToken = UUID.randomUUID().toString().replace("-", "");
                        tokens.put(newToken, user);
                        out.addProperty("status", 1);
                        out.addProperty("token", newToken);
                        out.add("user", user);
                        return out;
                    }
                }
                return error("用户名或密码错误");
            case "getUserInfo":
                if (token == null || token.isEmpty()) return error(TOKEN_INVALID);
                out.addProperty("status", 1);
                out.add("info", tokens.get(token));
                return out;
            case "orderAdd":
                JsonObject info = new JsonObject();
                info.addProperty("orderNo", orderNo.incrementAndGet());
                out.addProperty("status", 1);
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
        if (name.contains("/") || !file.isFile()) {
            out.addProperty("status", 1);
            return out;
        }
        return JsonParser.parseString(read(name));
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
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
        ex.close();
    }
}
