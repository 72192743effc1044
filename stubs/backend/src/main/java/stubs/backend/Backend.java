package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's REST backend: an HTTP server on this machine (127.0.0.1) that answers the
 * endpoints the app's jobs call. Each part of the app registers its endpoints in an {@link Endpoints}
 * class named in {@link #PARTS}; the answers come from the JSON files under
 * {@code src/main/resources/data} and from what the app sends (kept in memory while the server runs).
 *
 * Run: {@code java -cp ... stubs.backend.Backend [port]} (default 8089); tests call {@link #start(int)}.
 */
public final class Backend {

    /** One part's endpoints. */
    public interface Endpoints {
        void register(Backend backend);
    }

    /** A request as the handlers see it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String body;
        public final Matcher match;

        Request(String method, String path, Map<String, String> query, Map<String, String> headers, String body, Matcher match) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.match = match;
        }

        public String group(int i) {
            return match.group(i);
        }

        public JsonElement json() {
            return body == null || body.isEmpty() ? null : JsonParser.parseString(body);
        }
    }

    /** An answer: status and a JSON (or plain) body, or a binary one (a picture). */
    public static final class Response {
        public final int status;
        public final String body;
        public final String contentType;
        /** A binary body, sent as it is; null for a text body. */
        public byte[] bytes;
        /** Extra response headers (e.g. Set-Cookie). */
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int status, String body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        public static Response json(int status, Object body) {
            String text = body instanceof String ? (String) body : GSON.toJson(body);
            return new Response(status, text, "application/json; charset=utf-8");
        }

        public static Response ok(Object body) {
            return json(200, body);
        }

        public static Response binary(byte[] body, String contentType) {
            Response response = new Response(200, null, contentType);
            response.bytes = body;
            return response;
        }

        public Response header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    public static final Gson GSON = new Gson();

    /**
     * The parts' endpoints: one class a part, {@code stubs.backend.<Part>Endpoints}, each registering its routes.
     * A part whose class is not there yet is skipped.
     */
    static final String[] PARTS = {"Bootstrap", "Shell", "Account", "Home", "Prematch", "Slip", "Live", "Chat", "Picture", "History", "Community", "Help", "TicketCheck", "RemoteConfig"};

    private final HttpServer server;
    private final List<Object[]> routes = new ArrayList<>();
    /** State the endpoints share while the server runs (users, sessions, tickets, ...). */
    public final Map<String, Object> state = new LinkedHashMap<>();
    /** What the parts started beside the HTTP server (the push socket), ended with it. */
    public final List<Runnable> onStop = new ArrayList<>();
    /**
     * Answers a test holds back, by path (a regex, as {@link #route} takes): such a request is answered at once, from
     * what the stub holds then, and the answer is sent when the test runs the entry added to the path's list.
     */
    public final Map<String, List<Runnable>> held = new ConcurrentHashMap<>();

    private Backend(HttpServer server) {
        this.server = server;
    }

    public static Backend start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Backend backend = new Backend(server);
        for (String part : PARTS) {
            try {
                Class<?> type = Class.forName("stubs.backend." + part + "Endpoints");
                ((Endpoints) type.getDeclaredConstructor().newInstance()).register(backend);
            } catch (ClassNotFoundException absent) {
                // that part has no endpoints yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        server.createContext("/", backend::serve);
        server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL with a trailing slash, e.g. {@code http://127.0.0.1:8089/}. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        onStop.forEach(Runnable::run);
    }

    /** Registers a handler for a method and a path pattern (a regex over the path without the leading slash). */
    public void route(String method, String pathRegex, Handler handler) {
        routes.add(new Object[]{method, Pattern.compile(pathRegex), handler});
    }

    /** A data file under resources/data, as text. */
    public static String data(String name) {
        try (InputStream in = Backend.class.getResourceAsStream("/data/" + name)) {
            if (in == null) {
                throw new IllegalArgumentException("no data file " + name);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static JsonElement dataJson(String name) {
        return JsonParser.parseString(data(name));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            response = dispatch(exchange);
        } catch (Exception e) {
            response = Response.json(500, "{\"error\":\"" + e.getClass().getSimpleName() + "\"}");
        }
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        for (Map.Entry<String, List<Runnable>> hold : held.entrySet()) {
            if (path.matches(hold.getKey())) {
                Response answer = response;
                hold.getValue().add(() -> {
                    try {
                        send(exchange, answer);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                });
                return;
            }
        }
        send(exchange, response);
    }

    private void send(HttpExchange exchange, Response response) throws IOException {
        byte[] bytes = response.bytes != null ? response.bytes : response.body == null ? new byte[0] : response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        // each answer ends its connection: this server closes a connection idle for 30 s, which the app's client
        // would still take from its pool for the next call
        exchange.getResponseHeaders().set("Connection", "close");
        response.headers.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Response dispatch(HttpExchange exchange) throws Exception {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath().replaceFirst("^/+", "");
        String method = exchange.getRequestMethod();
        for (Object[] route : routes) {
            Matcher m = ((Pattern) route[1]).matcher(path);
            if (route[0].equals(method) && m.matches()) {
                Map<String, String> headers = new LinkedHashMap<>();
                exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                return ((Handler) route[2]).handle(new Request(method, path, query(uri.getRawQuery()), headers, body, m));
            }
        }
        return Response.json(404, "{\"error\":\"not found\",\"path\":\"" + path + "\"}");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                // a repeated key (a list the app sends) keeps all its values, comma-joined
                query.merge(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8), (a, b) -> a + "," + b);
            }
        }
        return query;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Backend backend = start(port);
        System.out.println("stub backend listening on " + backend.url());
    }
}
