// Part of a stand-in for the store's backend server, written from the client's contract.
package com.brisarix.backend;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in server. Paths:
 * <ul>
 * <li>{@code /Service.svc/<Endpoint>}: the store API (POST or GET; form, flat JSON or query values);
 * the endpoint is the last path segment, URL-decoded, trimmed, matched ignoring case.</li>
 * <li>{@code /Authorize/...}: the Authorize.Net JSON API stand-in ({@link AuthorizeStandIn}).</li>
 * <li>{@code /Images/<name>}: uploaded images, or a generated placeholder PNG.</li>
 * </ul>
 * Business failures are HTTP 200 with the failure fields; 404 is an unknown endpoint, 500 an error.
 */
public final class BackendServer {

    /** One endpoint: request values in, JSON object or array out. */
    interface Endpoint {
        JsonElement call(Params p) throws Exception;
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final DataStore db;
    private final AuthorizeStandIn authorize;
    private final Map<String, Endpoint> endpoints = new HashMap<>();

    private BackendServer(int port) throws IOException {
        db = DataStore.load();
        authorize = new AuthorizeStandIn(db);
        new UserApi(db).register(endpoints);
        new CatalogApi(db).register(endpoints);
        new OrderApi(db, authorize).register(endpoints);
        new StoreApi(db).register(endpoints);
        new RewardApi(db).register(endpoints);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        db.host = "http://localhost:" + getPort();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8089;
        BackendServer server = start(port);
        System.out.println(server.baseUrl());
        System.out.println("Authorize.Net stand-in: " + server.authorizeUrl());
    }

    /** Starts a server on the port (0 = any free port) with a fresh copy of the seed data. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + getPort() + "/Service.svc/";
    }

    public String authorizeUrl() {
        return "http://localhost:" + getPort() + "/Authorize/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath().replace("+", "%2B"), "UTF-8");
            String lower = path.toLowerCase(Locale.US);
            if (lower.startsWith("/images/")) {
                image(ex, path.substring("/images/".length()));
                return;
            }
            String body = read(ex.getRequestBody());
            if (lower.startsWith("/authorize")) {
                String answer;
                synchronized (db) {
                    answer = authorize.handle(body);
                }
                send(ex, 200, "application/json; charset=utf-8", ("\uFEFF" + answer).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String name = path.substring(path.lastIndexOf('/') + 1).replace('+', ' ').trim().toLowerCase(Locale.US);
            Endpoint endpoint = endpoints.get(name);
            if (endpoint == null) {
                json(ex, 404, Wire.obj("Message", "Unknown endpoint: " + name));
                return;
            }
            Params params = Params.parse(ex.getRequestURI().getRawQuery(), body);
            JsonElement answer;
            synchronized (db) {
                answer = endpoint.call(params);
            }
            json(ex, 200, answer);
        } catch (Exception e) {
            json(ex, 500, Wire.obj("Message", "Server error: " + e));
        }
    }

    private void image(HttpExchange ex, String name) throws IOException {
        byte[] uploaded = db.uploads.get(name);
        if (uploaded != null) {
            send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", uploaded);
        } else {
            send(ex, 200, "image/png", PngMaker.placeholder(name));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void json(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", Wire.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
