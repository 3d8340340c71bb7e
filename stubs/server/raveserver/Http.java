/*
 * Part of stubs/server, the stand-in for the Rave server that the app talks to (the real one can't be had):
 * the plumbing of a small JSON-over-HTTP server on the JDK's com.sun.net.httpserver, bound to loopback only.
 */
package raveserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dispatches each request that reaches the one root context through the routes that open and
 * signed register, in that order. The first route whose pattern matches the slash-trimmed path and
 * whose method equals the request's wins; a path that matches only under another method gives 405
 * rather than 404. Each {name} segment becomes a capture group, decoded into the Call's params
 * before the Call reads the body and query. Signed routes go through the subclass's authenticate
 * before the handler runs. The handler's result picks the status and content type; a Failure keeps
 * its own status, any other exception becomes 500, and both answer with a success-false JSON
 * message.
 */
abstract class Http {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A request as a handler sees it: path parameters, query, body, headers. */
    static final class Call {
        final HttpExchange exchange;
        final List<String> params;
        final Map<String, String> query = new LinkedHashMap<>();
        final byte[] body;
        final Map<String, String> responseHeaders = new LinkedHashMap<>();

        Call(HttpExchange exchange, List<String> params) throws IOException {
            this.exchange = exchange;
            this.params = params;
            this.body = exchange.getRequestBody().readAllBytes();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }

        String param(int i) {
            return params.get(i);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        <T> T json(Class<T> type) {
            T value = GSON.fromJson(text(), type);
            if (value == null) throw new Failure(400, "a JSON body is required");
            return value;
        }
    }

    /** Ends a request with an HTTP status and a message. */
    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    interface Handler {
        /** The response: null (204), bytes (an image), a String (HTML or text, as is), or an object (JSON). */
        Object handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final boolean signed;
        final Handler handler;

        Route(String method, String path, boolean signed, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)"));
            this.signed = signed;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;

    Http(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
    }

    /** A route that anyone may call (registration). */
    void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    /** A route that only a signed request of a registered device may call. */
    void signed(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    /** Checks a signed request's headers; throws a Failure when they don't hold. */
    abstract void authenticate(Call call);

    void start() {
        server.start();
    }

    void stop() {
        server.stop(0);
    }

    int port() {
        return server.getAddress().getPort();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        int status;
        byte[] out;
        Call call = null;
        try {
            Route route = null;
            Matcher matcher = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher m = r.path.matcher(path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (r.method.equals(exchange.getRequestMethod())) {
                    route = r;
                    matcher = m;
                    break;
                }
            }
            if (route == null) throw new Failure(pathKnown ? 405 : 404, "no route for " + exchange.getRequestMethod() + " /" + path);
            List<String> params = new ArrayList<>();
            for (int i = 1; i <= matcher.groupCount(); i++) params.add(URLDecoder.decode(matcher.group(i), StandardCharsets.UTF_8));
            call = new Call(exchange, params);
            if (route.signed) authenticate(call);
            Object result = route.handler.handle(call);
            if (result == null) {
                status = 204;
                out = new byte[0];
            } else if (result instanceof byte[]) {
                status = 200;
                out = (byte[]) result;
                exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            } else {
                status = 200;
                boolean text = result instanceof String;
                out = (text ? (String) result : GSON.toJson(result)).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", text && ((String) result).startsWith("<")
                        ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
            }
        } catch (Failure f) {
            status = f.status;
            out = GSON.toJson(Map.of("success", false, "message", String.valueOf(f.getMessage()))).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } catch (Exception e) {
            status = 500;
            out = GSON.toJson(Map.of("success", false, "message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        if (call != null) call.responseHeaders.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        exchange.sendResponseHeaders(status, status == 204 ? -1 : out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            if (status != 204) body.write(out);
        }
    }
}
