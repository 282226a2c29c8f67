/*
 * Part of the stand-in for the app's HTTP API server: the home screen. The ad slider
 * (api/Common/GetHomeAdList, from the seed's "ads", images under image/ad/), the deal panel made
 * from the stored purchases (api/Purchase/GetOrderDealInfo) and the located city the app reports
 * (api/Common/CityMonitor, kept in "city_monitors").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class HomeApi {

    /** How many of the latest purchases the deal ticker runs through. */
    private static final int DEALS = 10;

    private HomeApi() {
    }

    public static void register(StubServer server) {
        server.route("api/Common/GetHomeAdList", HomeApi::adList);
        server.prefix("image/ad/", HomeApi::adImage);
        server.route("api/Purchase/GetOrderDealInfo", HomeApi::orderDealInfo);
        server.route("api/Common/CityMonitor", HomeApi::cityMonitor);
    }

    /** The ads in seed order; each src becomes a URL on the host the app called. */
    static Reply adList(Call call) {
        List<JsonObject> ads = new ArrayList<>();
        for (JsonObject ad : call.store().list("ads")) {
            JsonObject row = ad.deepCopy();
            row.addProperty("src", "http://" + call.header("Host") + "/" + ad.get("src").getAsString());
            ads.add(row);
        }
        return Reply.ok(ads);
    }

    static Reply adImage(Call call) throws IOException {
        JsonObject ad = call.store().first("ads", "src", call.path());
        return ad == null ? Reply.error(404, "图片不存在") : CommonApi.png(640, 240, ad.get("id").getAsLong());
    }

    /**
     * num and ton: today's purchases and their tons ("7000吨"); list: the latest purchases as
     * "<member name> <title>" with their status, newest first.
     */
    static Reply orderDealInfo(Call call) {
        String today = Util.now().substring(0, 10);
        List<JsonObject> purchases = new ArrayList<>(call.store().list("purchases"));
        purchases.sort(Util.NEWEST_FIRST);
        int num = 0;
        BigDecimal ton = BigDecimal.ZERO;
        JsonArray list = new JsonArray();
        for (JsonObject purchase : purchases) {
            if (purchase.get("create_time").getAsString().startsWith(today)) {
                num++;
                BigDecimal t = SupplyListApi.number(purchase, "ton");
                ton = t == null ? ton : ton.add(t);
            }
            if (list.size() < DEALS) {
                JsonObject deal = new JsonObject();
                JsonObject member = call.store().find("members", purchase.get("member_id").getAsLong());
                deal.addProperty("name", member.get("name").getAsString() + " " + purchase.get("title").getAsString());
                deal.add("status", purchase.get("status"));
                list.add(deal);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("num", num);
        data.addProperty("ton", ton.stripTrailingZeros().toPlainString() + "吨");
        data.add("list", list);
        return Reply.ok(data);
    }

    static Reply cityMonitor(Call call) {
        JsonObject report = new JsonObject();
        for (String name : new String[]{"city", "latitude", "longitude", "phone_type"}) {
            report.addProperty(name, call.param(name));
        }
        report.addProperty("time", Util.now());
        call.store().add("city_monitors", report);
        return Reply.ok(null);
    }
}
