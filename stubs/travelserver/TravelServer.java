// Stand-in for the app's server (not served by any registry): a small in-memory HTTP server that
// answers the app's ApiInterface calls on 127.0.0.1 and a free port.
package travelserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server: routes a request by its path (trimmed, leading "/" dropped, so "api/x" and "/api/x"
 * are the same) to an {@link Endpoint} that a module registered. Parameters come from the query
 * string. The reply is the JSON envelope of {@link Reply}; an unknown path gets HTTP 404. Requests
 * to the object store's host name go to {@link OssApi}.
 *
 * <p>{@link #start()} runs it once per class loader and sets the system property
 * {@code api.base.url} to its address. A new module adds one line to {@link #routes()}.
 */
public final class TravelServer {

    public static final String BASE_URL_PROPERTY = "api.base.url";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static HttpServer server;
    private static ExecutorService executor;
    private static String baseUrl;
    private static volatile Store store = new Store();
    private static Map<String, Endpoint> routes;

    private TravelServer() {
    }

    /** Every module's endpoints; add one line per module. */
    private static Map<String, Endpoint> routes() {
        Map<String, Endpoint> r = new HashMap<>();
        AccountApi.register(r);
        SecurityApi.register(r);
        DrawApi.register(r);
        HomeApi.register(r);
        PassengerApi.register(r);
        RecommendApi.register(r);
        YunPayApi.register(r);
        AreaApi.register(r);
        OssApi.register(r);
        GuideApi.register(r);
        BankApi.register(r);
        AppInfoApi.register(r);
        SettingsApi.register(r);
        return r;
    }

    /**
     * Starts the server if it is not running and sets {@code api.base.url}. Returns the base URL
     * "http://127.0.0.1:port" (no path).
     */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        try {
            routes = routes();
            final HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            s.createContext("/", TravelServer::serve);
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "travelserver");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(executor);
            // The dispatcher thread takes its daemon flag from the thread that starts it, so the
            // server is started from a daemon thread and never keeps the JVM alive.
            Thread starter = new Thread(s::start, "travelserver-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
            baseUrl = "http://127.0.0.1:" + s.getAddress().getPort();
            System.setProperty(BASE_URL_PROPERTY, baseUrl);
            return baseUrl;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("travel server stand-in could not start", e);
        }
    }

    /** The base URL, or null when not started. */
    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** The server's state. */
    public static Store store() {
        return store;
    }

    /** Drops all state (accounts, tokens, codes, module parts); the server keeps running. */
    public static void reset() {
        store = new Store();
    }

    /** Stops the server; the next {@link #start()} runs it on a new port. The state is kept. */
    public static synchronized void stop() {
        if (server == null) {
            return;
        }
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
        baseUrl = null;
        System.clearProperty(BASE_URL_PROPERTY);
    }

    private static void serve(HttpExchange ex) throws IOException {
        if (OssApi.isObjectRequest(ex)) {
            OssApi.serveObject(ex);
            return;
        }
        try {
            String path = ex.getRequestURI().getPath();
            String key = path == null ? "" : path.trim();
            while (key.startsWith("/")) {
                key = key.substring(1);
            }
            key = key.trim();
            Endpoint endpoint = routes.get(key);
            if (endpoint == null) {
                send(ex, 404, "{\"error\":\"no such endpoint: " + key.replace("\"", "") + "\"}");
                return;
            }
            Map<String, String> params = query(ex.getRequestURI().getRawQuery());
            Store s = store;
            Object reply;
            synchronized (s) {
                reply = endpoint.handle(params, s);
            }
            send(ex, 200, GSON.toJson(reply));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "{\"error\":" + GSON.toJson(String.valueOf(e)) + "}");
        } finally {
            ex.close();
        }
    }

    static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return m;
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
