/*
 * Part of the stand-in for the app's HTTP API server: the system dictionary that the app copies
 * into its local tables (api/Common/GetSystemDictionary), from the seed's "dictionary", and the
 * company logos it names (image/logo/<companyid>.png, a solid square per company), and the record of
 * calls placed from the app (api/Common/MobileMonitor, kept in "mobile_monitors").
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public final class CommonApi {

    private static final int[] LOGO_COLOURS = {0x1565C0, 0xC62828, 0x2E7D32, 0xEF6C00};

    private CommonApi() {
    }

    public static void register(StubServer server) {
        server.route("api/Common/GetSystemDictionary", CommonApi::systemDictionary);
        server.prefix("image/logo/", CommonApi::logo);
        server.route("api/Common/MobileMonitor", CommonApi::mobileMonitor);
    }

    /** The entry of a dictionary list whose field, read as a string, equals value; or null. */
    static JsonObject dictionaryEntry(Store store, String list, String field, String value) {
        for (JsonElement e : store.value("dictionary").getAsJsonObject().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Records what the app posts about a call (the number, the phone model) with the time. */
    static Reply mobileMonitor(Call call) {
        JsonObject record = new JsonObject();
        call.params().forEach(record::addProperty);
        record.addProperty("time", Util.now());
        call.store().add("mobile_monitors", record);
        return Reply.ok(null);
    }

    /** The whole dictionary; each logo path becomes a URL on the host the app called. */
    static Reply systemDictionary(Call call) {
        JsonObject dictionary = call.store().value("dictionary").getAsJsonObject().deepCopy();
        for (JsonElement e : dictionary.getAsJsonArray("company_vips")) {
            JsonObject vip = e.getAsJsonObject();
            vip.addProperty("logo", "http://" + call.header("Host") + "/" + vip.get("logo").getAsString());
        }
        return Reply.ok(dictionary);
    }

    static Reply logo(Call call) throws IOException {
        for (JsonElement e : call.store().value("dictionary").getAsJsonObject().getAsJsonArray("company_vips")) {
            JsonObject vip = e.getAsJsonObject();
            if (call.path().equals(vip.get("logo").getAsString())) {
                return png(64, 64, vip.get("companyid").getAsLong());
            }
        }
        return Reply.error(404, "图片不存在");
    }

    /** A solid PNG of that size, in the colour picked by n. */
    static Reply png(int width, int height, long n) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(LOGO_COLOURS[(int) (n % LOGO_COLOURS.length)]));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Reply.page("image/png", out.toByteArray());
    }
}
