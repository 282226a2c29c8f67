/*
 * Part of the stand-in for the app's HTTP API server: what one endpoint answers.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public final class Reply {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String JSON = "application/json; charset=utf-8";

    private final int status;
    private final String contentType;
    private final JsonObject json;
    private final byte[] bytes;

    private Reply(int status, String contentType, JsonObject json, byte[] bytes) {
        this.status = status;
        this.contentType = contentType;
        this.json = json;
        this.bytes = bytes;
    }

    /** 200 with {"data": data}; data may be a bean, a collection, a JsonElement or null. */
    public static Reply ok(Object data) {
        JsonObject json = new JsonObject();
        json.add("data", GSON.toJsonTree(data));
        return new Reply(200, JSON, json, null);
    }

    /** A refusal: status (4xx) with {"message": message}. */
    public static Reply error(int status, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("message", message);
        return new Reply(status, JSON, json, null);
    }

    /** 200 with raw bytes: an HTML page, an image, ... */
    public static Reply page(String contentType, byte[] body) {
        return new Reply(200, contentType, null, body);
    }

    /** For handlers and helpers deep in a call: throw Reply.refuse(400, "...") to answer error(...). */
    public static Refusal refuse(int status, String message) {
        return new Refusal(status, message);
    }

    /** Adds a top-level field next to "data", e.g. ok(null).with("message", "发送成功"). */
    public Reply with(String name, Object value) {
        if (json == null) {
            throw new IllegalStateException("not a JSON reply");
        }
        json.add(name, GSON.toJsonTree(value));
        return this;
    }

    public int status() {
        return status;
    }

    public String contentType() {
        return contentType;
    }

    public byte[] body() {
        return json != null ? GSON.toJson(json).getBytes(StandardCharsets.UTF_8) : bytes;
    }

    public static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
