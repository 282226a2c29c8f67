/*
 * Part of the stand-in for the app's HTTP API server: supplies (api/GoodsSupply/*). The detail
 * of a listed supply is built from its canonical record in "supplies" and its member.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class SupplyApi {

    private static final String DETAIL = "api/GoodsSupply/Detail/";

    private SupplyApi() {
    }

    public static void register(StubServer server) {
        server.prefix(DETAIL, SupplyApi::detail);
    }

    /** A listed supply as the detail screen reads it; contact and company are its member's. */
    static Reply detail(Call call) {
        JsonObject supply = call.store().first("supplies", "id", call.path().substring(DETAIL.length()));
        if (supply == null || !"1".equals(supply.get("status").getAsString())) {
            return Reply.error(404, "供应信息不存在");
        }
        JsonObject member = call.store().find("members", supply.get("member_id").getAsLong());
        JsonObject detail = new JsonObject();
        for (String field : new String[]{"id", "title", "supply_type", "expire_time", "price", "ton", "origin_address", "remark"}) {
            detail.add(field, supply.get(field));
        }
        // the delivery place with its province in front, unless it already starts with it
        JsonObject province = CommonApi.dictionaryEntry(call.store(), "provinces", "id", supply.get("jgd_province_id").getAsString());
        String place = supply.get("jgd_address").getAsString();
        String prefix = province == null ? "" : province.get("name").getAsString();
        detail.addProperty("jgd_full", place.startsWith(prefix) ? place : prefix + place);
        detail.add("company", member.get("company_name"));
        detail.add("name", member.get("name"));
        detail.add("phone", member.get("mobile"));
        JsonArray groups = new JsonArray();
        group(groups, supply, "dwfrl", "低位发热量(Qnet)", "收到基(ar)", "");
        group(groups, supply, "qsf", "全水分(Mt)", "收到基(ar)", "%");
        group(groups, supply, "qlfar", "全硫分(St)", "收到基(ar)", "%");
        group(groups, supply, "hfar", "灰分(A)", "收到基(ar)", "%");
        detail.add("main_index", groups);
        return Reply.ok(detail);
    }

    /** Adds the index group {name, list: [{key, value}]} for the supply's field, if it has one. */
    private static void group(JsonArray groups, JsonObject supply, String field, String name, String key, String unit) {
        if (!supply.has(field) || supply.get(field).isJsonNull() || supply.get(field).getAsString().isEmpty()) {
            return;
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("key", key);
        entry.addProperty("value", supply.get(field).getAsString() + unit);
        JsonArray list = new JsonArray();
        list.add(entry);
        JsonObject group = new JsonObject();
        group.addProperty("name", name);
        group.add("list", list);
        groups.add(group);
    }
}
