/*
 * Part of the stand-in for the app's HTTP API server: one request as the endpoints see it.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Call {

    private final HttpExchange exchange;
    private final Store store;
    private final String path;
    private final Map<String, String> params = new LinkedHashMap<>();

    Call(HttpExchange exchange, Store store) throws IOException {
        this.exchange = exchange;
        this.store = store;
        String p = exchange.getRequestURI().getPath();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        this.path = p;
        parse(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(readAll(exchange.getRequestBody()), "UTF-8"));
        }
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    /** The path without its leading slash, e.g. "api/Account/Login". */
    public String path() {
        return path;
    }

    /** A query or form parameter, or null when absent. Form values win over query values. */
    public String param(String name) {
        return params.get(name);
    }

    /** Like param, but an absent or empty value is refused with 400 and message. */
    public String require(String name, String message) {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw Reply.refuse(400, message);
        }
        return value;
    }

    /** An integer parameter, or fallback when absent or not a number. */
    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public Map<String, String> params() {
        return params;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String token() {
        return header("token");
    }

    /** The logged-in member for the token header; otherwise the call is refused with 401. */
    public JsonObject member() {
        JsonObject member = store.memberByToken(token());
        if (member == null) {
            throw Reply.refuse(401, "请先登录");
        }
        return member;
    }

    public Store store() {
        return store;
    }

    private void parse(String encoded) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(name, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
