/*
 * Part of the stand-in for the app's HTTP API server: its in-memory data, seeded from the one
 * data file stubs/server/seed.json (system property stub.seed names another). The seed file is a
 * JSON object of named collections (arrays of objects: members, purchases, feedbacks, ...);
 * other top-level values are kept as they are and read with value(name).
 * The server runs each handler while holding this store's lock; a test thread that changes a
 * list should do so inside synchronized (store) { ... }.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {

    public static final String SEED = "stubs/server/seed.json";

    private final Map<String, List<JsonObject>> lists = new LinkedHashMap<>();
    private final Map<String, JsonElement> values = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();      // token -> member id
    private final Map<String, String> codes = new HashMap<>();     // mobile -> SMS code

    /** A fresh store from the seed file. */
    public static Store seeded() throws IOException {
        return load(Paths.get(System.getProperty("stub.seed", SEED)));
    }

    public static Store load(Path file) throws IOException {
        Store store = new Store();
        // "{today}" in the seed stands for the date the server starts on, so that some
        // listings are today's.
        String today = Util.now().substring(0, 10);
        String seed = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("{today}", today);
        JsonObject root = JsonParser.parseString(seed).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> list = store.list(e.getKey());
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    list.add(item.getAsJsonObject());
                }
            } else {
                store.values.put(e.getKey(), e.getValue());
            }
        }
        return store;
    }

    /** The live collection of that name (created empty if the seed has none). */
    public synchronized List<JsonObject> list(String name) {
        List<JsonObject> list = lists.get(name);
        if (list == null) {
            list = new ArrayList<>();
            lists.put(name, list);
        }
        return list;
    }

    /** A non-collection value from the seed file, or null. */
    public synchronized JsonElement value(String name) {
        return values.get(name);
    }

    /** The item with that id in the collection, or null. */
    public synchronized JsonObject find(String name, long id) {
        return first(name, "id", String.valueOf(id));
    }

    /** The first item whose field, read as a string, equals value; or null. */
    public synchronized JsonObject first(String name, String field, String value) {
        for (JsonObject item : list(name)) {
            if (item.has(field) && !item.get(field).isJsonNull() && item.get(field).getAsString().equals(value)) {
                return item;
            }
        }
        return null;
    }

    /** One more than the largest id in the collection. */
    public synchronized long nextId(String name) {
        long max = 0;
        for (JsonObject item : list(name)) {
            if (item.has("id")) {
                max = Math.max(max, item.get("id").getAsLong());
            }
        }
        return max + 1;
    }

    /** Appends item to the collection, giving it the next id if it has none. */
    public synchronized JsonObject add(String name, JsonObject item) {
        if (!item.has("id")) {
            item.addProperty("id", nextId(name));
        }
        list(name).add(item);
        return item;
    }

    public synchronized JsonObject memberByMobile(String mobile) {
        return mobile == null ? null : first("members", "mobile", mobile);
    }

    /** A new random token for the member (earlier tokens stay valid). */
    public synchronized String newToken(JsonObject member) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, member.get("id").getAsLong());
        return token;
    }

    public synchronized JsonObject memberByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : find("members", id);
    }

    public synchronized void putCode(String mobile, String code) {
        codes.put(mobile, code);
    }

    /** The SMS code last sent to mobile, or null. */
    public synchronized String code(String mobile) {
        return codes.get(mobile);
    }

    public synchronized void removeCode(String mobile) {
        codes.remove(mobile);
    }
}
