/*
 * Part of the stand-in for the app's HTTP API server: the market screens. News (api/News/*) with
 * a page per news item under news/<id>, spot prices (api/Quotation/Spot) and the quotation page
 * (quotation) computed from the same rows, and today's purchases (api/Purchase/GetTodayTradeList).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class MarketApi {

    private MarketApi() {
    }

    public static void register(StubServer server) {
        server.route("api/News/GetNewsList", MarketApi::newsList);
        server.prefix("news/", MarketApi::newsPage);
        server.route("api/Quotation/Spot", call -> Reply.ok(spotGroups(call.store())));
        server.route("quotation", MarketApi::quotationPage);
        server.route("api/Purchase/GetTodayTradeList", MarketApi::todayTrades);
    }

    /** News, newest first; each item's url is its page on this server, as the caller reached it. */
    static Reply newsList(Call call) {
        List<JsonObject> news = new ArrayList<>(call.store().list("news"));
        news.sort(Comparator.comparing((JsonObject item) -> item.get("time").getAsString()).reversed());
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject item : Util.page(news, call)) {
            JsonObject row = new JsonObject();
            row.add("id", item.get("id"));
            row.add("title", item.get("title"));
            row.add("time", item.get("time"));
            row.addProperty("url", "http://" + call.header("Host") + "/news/" + item.get("id").getAsString());
            page.add(row);
        }
        return Reply.ok(page);
    }

    static Reply newsPage(Call call) {
        JsonObject item = call.store().first("news", "id", call.path().substring("news/".length()));
        if (item == null) {
            return Reply.error(404, "资讯不存在");
        }
        return html(item.get("title").getAsString(), "<p>" + item.get("time").getAsString() + "</p><p>"
                + item.get("content").getAsString() + "</p>");
    }

    /** The spot groups as the app reads them: index is the price less the last price. */
    static JsonArray spotGroups(Store store) {
        JsonArray groups = new JsonArray();
        for (JsonObject stored : store.list("spots")) {
            JsonArray rows = new JsonArray();
            for (JsonElement e : stored.getAsJsonArray("list")) {
                JsonObject spot = e.getAsJsonObject();
                BigDecimal price = spot.get("price").getAsBigDecimal();
                JsonObject row = new JsonObject();
                row.add("coalinfo", spot.get("coalinfo"));
                row.addProperty("price", price.setScale(2, RoundingMode.HALF_UP).toPlainString());
                row.addProperty("index", price.subtract(spot.get("last").getAsBigDecimal())
                        .setScale(2, RoundingMode.HALF_UP).toPlainString());
                rows.add(row);
            }
            JsonObject group = new JsonObject();
            group.add("title", stored.get("title"));
            group.add("list", rows);
            groups.add(group);
        }
        return groups;
    }

    /** The quotation page: a table per spot group. */
    static Reply quotationPage(Call call) {
        StringBuilder body = new StringBuilder();
        for (JsonElement g : spotGroups(call.store())) {
            JsonObject group = g.getAsJsonObject();
            body.append("<h3>").append(group.get("title").getAsString())
                    .append("</h3><table border=\"1\"><tr><th>品种</th><th>价格(元/吨)</th><th>涨跌</th></tr>");
            for (JsonElement r : group.getAsJsonArray("list")) {
                JsonObject row = r.getAsJsonObject();
                body.append("<tr><td>").append(row.get("coalinfo").getAsString())
                        .append("</td><td>").append(row.get("price").getAsString())
                        .append("</td><td>").append(row.get("index").getAsString()).append("</td></tr>");
            }
            body.append("</table>");
        }
        return html("煤炭价格行情", body.toString());
    }

    /** Purchases created today, newest first, with the publishing member's phone as tel. */
    static Reply todayTrades(Call call) {
        String today = Util.now().substring(0, 10);
        List<JsonObject> trades = new ArrayList<>();
        for (JsonObject purchase : call.store().list("purchases")) {
            if (purchase.get("create_time").getAsString().startsWith(today)) {
                JsonObject trade = purchase.deepCopy();
                trade.add("tel", call.store().find("members", purchase.get("member_id").getAsLong()).get("mobile"));
                trades.add(trade);
            }
        }
        trades.sort(Util.NEWEST_FIRST);
        return Reply.ok(Util.page(trades, call));
    }

    private static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2>" + body + "</body></html>";
        return Reply.page("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
