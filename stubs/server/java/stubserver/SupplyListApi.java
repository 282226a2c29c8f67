/*
 * Part of the stand-in for the app's HTTP API server: the public supply lists, made from the
 * canonical supplies (collection "supplies"), listed ones only (status "1"). api/GoodsSupply/List
 * is the supply tab: searched (search_key), filtered by the advanced search's keys, sorted
 * (sort_key, sort_type) and paged. GetCompanySupplyList (companyId: its members' supplies) and
 * GetPortSupplyList (portId: the port's dictionary val, the supply's jgd_city_id; none: all ports)
 * page the newest first.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;

public final class SupplyListApi {

    /** A list row's fields and the supply fields they come from (company aside). */
    private static final String[] ROW = {"id", "id", "category", "coal_type", "variety", "title", "dwfr", "dwfrl",
            "jgd", "jgd_address", "njzs", "njzs", "jzchd", "jzchd", "supply_type", "supply_type",
            "time", "create_time", "ton", "ton", "price", "price"};
    /** A port or company list row's fields and the supply fields they come from (company_name aside). */
    private static final String[] PLACE_ROW = {"supply_id", "id", "coal_type", "coal_type", "brand_name", "title",
            "dwfrl", "dwfrl", "supply_type", "supply_type", "price", "price", "weight", "ton", "update_time", "update_time"};
    /** sort_key → the row field it sorts by, numerically. */
    private static final Map<String, String> SORTS = pairs("dwfrlar", "dwfr", "weight", "ton", "price", "price");
    /** The advanced search's id keys → the supply field that holds one of the listed ids. */
    private static final Map<String, String> IDS = pairs("coal_cate_type_id", "coal_type_id",
            "jg_id", "jgd_city_id", "chandi_id", "origin_province_id");
    /** The advanced search's index keys → the supply field that lies in one of the listed ranges "min-max". */
    private static final Map<String, String> INDEXES = pairs("dwfrlar", "dwfrl", "nmqdm", "nmqd", "hffar", "hffar",
            "qlfar", "qlfar", "hfar", "hfar", "qsf", "qsf", "lidu", "lidu", "njzs", "njzs", "jzchd", "jzchd",
            "ksqdm40", "ksqdm40", "ksqdm25", "ksqdm25", "fyhqd", "fyhqd", "jtfyx", "jtfyx", "midu", "midu");

    private SupplyListApi() {
    }

    public static void register(StubServer server) {
        server.route("api/GoodsSupply/List", SupplyListApi::list);
        server.route("api/GoodsSupply/GetCompanySupplyList", call -> placeList(call, (supply, member) ->
                member.get("company_id").getAsString().equals(call.param("companyId"))));
        server.route("api/GoodsSupply/GetPortSupplyList", call -> placeList(call, (supply, member) ->
                call.param("portId") == null || call.param("portId").trim().isEmpty()
                        || call.param("portId").trim().equals(supply.get("jgd_city_id").getAsString())));
    }

    /** The listed supplies that pass the test (given the supply and its member), newest first, paged. */
    private static Reply placeList(Call call, BiPredicate<JsonObject, JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject supply : listed(call.store())) {
            if (test.test(supply, call.store().find("members", supply.get("member_id").getAsLong()))) {
                rows.add(row(call.store(), supply, PLACE_ROW, "company_name"));
            }
        }
        return Reply.ok(Util.page(rows, call));
    }

    static Reply list(Call call) {
        String key = call.param("search_key") == null ? "" : call.param("search_key").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject supply : listed(call.store())) {
            JsonObject row = row(call.store(), supply, ROW, "company");
            String text = String.join(" ", supply.get("title").getAsString(), supply.get("coal_type").getAsString(),
                    supply.get("origin_address").getAsString(), supply.get("jgd_address").getAsString(),
                    row.get("company").getAsString());
            if (text.contains(key) && matches(supply, call)) {
                rows.add(row);
            }
        }
        String sort = SORTS.get(call.param("sort_key"));
        if (sort != null) {
            Comparator<BigDecimal> order = "Desc".equals(call.param("sort_type"))
                    ? Comparator.<BigDecimal>reverseOrder() : Comparator.<BigDecimal>naturalOrder();
            // stable: equal values keep the newest first; rows without a value (price "0": none) go last
            rows.sort(Comparator.comparing((JsonObject row) -> {
                BigDecimal value = number(row, sort);
                return value != null && value.signum() == 0 && sort.equals("price") ? null : value;
            }, Comparator.nullsLast(order)));
        }
        return Reply.ok(Util.page(rows, call));
    }

    /** Listed supplies, newest first. */
    static List<JsonObject> listed(Store store) {
        List<JsonObject> supplies = new ArrayList<>();
        for (JsonObject supply : store.list("supplies")) {
            if ("1".equals(supply.get("status").getAsString())) {
                supplies.add(supply);
            }
        }
        supplies.sort(Util.NEWEST_FIRST);
        return supplies;
    }

    /** A supply as a list row of those fields, plus its member's company under companyField. */
    static JsonObject row(Store store, JsonObject supply, String[] fields, String companyField) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            row.add(fields[i], supply.get(fields[i + 1]));
        }
        row.add(companyField, store.find("members", supply.get("member_id").getAsLong()).get("company_name"));
        return row;
    }

    /** Whether the supply passes every advanced-search key the call sends (an empty value passes). */
    private static boolean matches(JsonObject supply, Call call) {
        for (Map.Entry<String, String> param : call.params().entrySet()) {
            String values = param.getValue().trim();
            String field = IDS.get(param.getKey());
            if (values.isEmpty()) {
                continue;
            }
            if (field != null) {
                boolean any = false;
                for (String id : values.split(",")) {
                    any |= supply.has(field) && id.trim().equals(supply.get(field).getAsString());
                }
                if (!any) {
                    return false;
                }
            } else if (INDEXES.containsKey(param.getKey()) && !inRanges(number(supply, INDEXES.get(param.getKey())), values)) {
                return false;
            }
        }
        return true;
    }

    /** Whether value lies in any of the ranges "min-max,min-max"; a missing value lies in none. */
    private static boolean inRanges(BigDecimal value, String ranges) {
        for (String range : ranges.split(",")) {
            String[] ends = range.trim().split("-");
            try {
                if (value != null && ends.length == 2 && value.compareTo(new BigDecimal(ends[0])) >= 0
                        && value.compareTo(new BigDecimal(ends[1])) <= 0) {
                    return true;
                }
            } catch (NumberFormatException e) {
                // not a range: matches nothing
            }
        }
        return false;
    }

    /** The field read as a number, or null when absent or not a number. */
    static BigDecimal number(JsonObject item, String field) {
        try {
            return new BigDecimal(item.get(field).getAsString().trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> pairs(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
