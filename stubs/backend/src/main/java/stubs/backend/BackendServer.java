package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Stand-in for the app's backend (its real servers can't be had here): an HTTP server on this
 * machine that answers the app's REST calls from state kept in memory, in the app's reply envelope
 * {code, toast, msg, data}. Every call under /meetup must carry a valid access token.
 * Start: java -cp … stubs.backend.BackendServer [port] (the port defaults to 8090, the app's setting).
 */
public class BackendServer {

    public static final int OK = 0;

    private final HttpServer server;
    private final Gson gson = new GsonBuilder().create();
    private final Map<String, Function<Request, Object>> routes = new LinkedHashMap<>();
    private final Set<String> tokenOptional = new HashSet<>();
    public final Backend backend = new Backend();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        backend.register(this);
        new FaceApi(backend).register(this);
        new Profiles(backend).register(this);
        new ObjectStorage(backend).register(this);
        new Settings(backend).register(this);
        new ImRelay(backend).register(this);
        new Meetups(backend).register(this);
        new Chats(backend).register(this);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static BackendServer start(int port) throws IOException {
        BackendServer backendServer = new BackendServer(port);
        backendServer.server.start();
        return backendServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds an endpoint: "GET /meetup/v1/user/info" → what goes in the reply's data. */
    public void route(String methodAndPath, Function<Request, Object> handler) {
        routes.put(methodAndPath, handler);
    }

    /** Adds a /meetup endpoint that also answers callers without a token (request.userId stays 0). */
    public void routeTokenOptional(String methodAndPath, Function<Request, Object> handler) {
        tokenOptional.add(methodAndPath);
        route(methodAndPath, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            String route = request.method + " " + request.path;
            Function<Request, Object> handler = routes.get(route);
            if (handler == null) {
                send(exchange, 404, "text/plain", ("no route " + request.method + " " + request.path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            try {
                String token = request.header("accessToken");
                if (request.path.startsWith("/meetup/") && (token != null || !tokenOptional.contains(route))) {
                    request.userId = backend.authenticate(request.header("accessToken"));
                }
                Object data = handler.apply(request);
                if (data instanceof Page) {
                    Page page = (Page) data;
                    send(exchange, 200, page.contentType, page.body);
                    return;
                }
                reply.put("code", OK);
                reply.put("msg", "ok");
                reply.put("data", data);
            } catch (ApiError error) {
                reply.put("code", error.code);
                reply.put("toast", error.getMessage());
                reply.put("msg", error.getMessage());
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A reply that is not the JSON envelope: a web page or a stored object. */
    public static class Page {
        final String contentType;
        final byte[] body;

        public Page(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        BackendServer server = start(port);
        System.out.println("backend stand-in listening on " + server.baseUrl());
    }
}
