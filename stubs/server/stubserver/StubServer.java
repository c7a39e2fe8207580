/*
 * Backend stand-in (not the real server): a small HTTP server on 127.0.0.1 that keeps the shop
 * in memory, seeded from the class-path resource /stubserver/seed.json. Endpoint classes (one per
 * area) register their "/action/..." paths in registerAll(); each answers with ok(...) or
 * fail(...). Paths are matched with repeated slashes collapsed, since the app joins base_host and
 * "/action/..." into "//action/...". Handlers run one at a time, holding the server's lock, so
 * they may read and change data() freely.
 * Run alone: java -cp <test classes>:<gson jar> stubserver.StubServer [port]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    private static final Gson GSON = new Gson();

    private final Map<String, Handler> handlers = new HashMap<>();
    private HttpServer server;
    private JsonObject data;

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.reset();
        s.registerAll();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.createContext("/", s::serve);
        s.server.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    /** The endpoint classes: each adds its paths here, one line per class, e.g. AccountApi.register(this); */
    private void registerAll() {
        AccountApi.register(this);
        OrderApi.register(this);
        GoodsApi.register(this);
        ManageApi.register(this);
        WalletApi.register(this);
        MineApi.register(this);
        GroupApi.register(this);
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Drops every change and reloads the seed. */
    public synchronized void reset() {
        InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) {
            throw new IllegalStateException("/stubserver/seed.json is not on the class path");
        }
        data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
    }

    /** The in-memory store; change it only while holding the server's lock (handlers do). */
    public synchronized JsonObject data() {
        return data;
    }

    public static JsonObject ok(Object info) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.add("info", GSON.toJsonTree(info));
        return o;
    }

    public static JsonObject fail(String error) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("error", error);
        return o;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            // "//action/x" parses as authority "action" and path "/x", so the path is rebuilt from
            // the raw text before the query.
            String raw = uri.getScheme() == null ? uri.getRawSchemeSpecificPart() : uri.getRawPath();
            int q = raw.indexOf('?');
            String path = URLDecoder.decode((q < 0 ? raw : raw.substring(0, q)).replaceAll("/{2,}", "/"),
                    StandardCharsets.UTF_8);
            Handler handler = handlers.get(path);
            if (handler == null) {
                send(exchange, 404, fail("no such path: " + path));
                return;
            }
            Request request = new Request(exchange.getRequestMethod(), path, uri.getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody()));
            Object answer;
            try {
                synchronized (this) {
                    answer = handler.handle(request);
                }
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, fail(String.valueOf(e)));
                return;
            }
            send(exchange, 200, answer);
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, Object answer) throws IOException {
        String text = answer instanceof String ? (String) answer
                : answer instanceof JsonElement ? answer.toString() : GSON.toJson(answer);
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toByteArray();
    }
}
