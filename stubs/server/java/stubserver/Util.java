/*
 * Part of the stand-in for the app's HTTP API server: helpers the API areas share.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public final class Util {

    private Util() {
    }

    /** The page of items the call asks for with "page" (1-based, default 1) and "size" (default 10). */
    public static <T> List<T> page(List<T> items, Call call) {
        return page(items, call.intParam("page", 1), call.intParam("size", 10));
    }

    public static <T> List<T> page(List<T> items, int page, int size) {
        if (page < 1 || size < 1) {
            return new ArrayList<>();
        }
        long from = (long) (page - 1) * size;
        if (from >= items.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(items.subList((int) from, (int) Math.min(items.size(), from + size)));
    }

    /** Newest first by create_time, then by id. */
    public static final Comparator<JsonObject> NEWEST_FIRST = Comparator
            .comparing((JsonObject item) -> item.get("create_time").getAsString())
            .thenComparing(item -> item.get("id").getAsLong()).reversed();

    /** The current time as yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** MD5 as 32 lowercase hex digits. */
    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
