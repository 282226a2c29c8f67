/*
 * Part of the stand-in for the app's HTTP API server: the member area (api/Member/*), including
 * the purchases members entrust (api/Member/EntrustPurchase). The server
 * answers 401 to any api/Member/ call without a valid token before these handlers run.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public final class MemberApi {

    private MemberApi() {
    }

    public static void register(StubServer server) {
        server.route("api/Member/FeedBack", MemberApi::feedBack);
        server.route("api/Member/Offer", MemberApi::offer);
        server.route("api/Member/SupplyList", MemberApi::supplyList);
        server.route("api/Member/GetPurchaseList", MemberApi::purchaseList);
        server.route("api/Member/GetPersonSimpleInfo", MemberApi::personSimpleInfo);
        server.route("api/Member/EntrustPurchase", MemberApi::entrustPurchase);
        server.route("api/Member/CreateSupply", MemberApi::createSupply);
    }

    static Reply feedBack(Call call) {
        JsonObject member = call.member();
        String content = call.require("content", "请输入反馈内容");
        JsonObject feedback = new JsonObject();
        feedback.add("member_id", member.get("id"));
        feedback.addProperty("content", content);
        feedback.addProperty("time", Util.now());
        call.store().add("feedbacks", feedback);
        return Reply.ok(null).with("message", "提交成功");
    }

    /** Adds an offer to the purchase's offer_list. */
    static Reply offer(Call call) {
        JsonObject member = call.member();
        JsonObject purchase = null;
        try {
            purchase = call.store().find("purchases", Long.parseLong(call.param("purchase_id").trim()));
        } catch (RuntimeException e) {
            // absent or not a number: no such purchase
        }
        if (purchase == null) {
            return Reply.error(404, "采购信息不存在");
        }
        String content = call.require("content", "请输入报价内容");
        if (!purchase.has("offer_list") || !purchase.get("offer_list").isJsonArray()) {
            purchase.add("offer_list", new JsonArray());
        }
        JsonObject offer = new JsonObject();
        offer.addProperty("id", nextOfferId(call.store()));
        offer.add("member_id", member.get("id"));
        offer.add("name", member.get("name"));
        offer.add("company_name", member.get("company_name"));
        offer.add("mobile", member.get("mobile"));
        offer.addProperty("content", content);
        offer.addProperty("time", Util.now());
        purchase.getAsJsonArray("offer_list").add(offer);
        // the first offer moves a purchase from 待报价 to 报价中
        if (purchase.has("status") && "待报价".equals(purchase.get("status").getAsString())) {
            purchase.addProperty("status", "报价中");
        }
        return Reply.ok(offer).with("message", "报价成功");
    }

    /** Offers live inside their purchases; their ids run over all purchases. */
    private static long nextOfferId(Store store) {
        long max = 0;
        for (JsonObject purchase : store.list("purchases")) {
            if (purchase.has("offer_list") && purchase.get("offer_list").isJsonArray()) {
                for (JsonElement o : purchase.getAsJsonArray("offer_list")) {
                    max = Math.max(max, o.getAsJsonObject().get("id").getAsLong());
                }
            }
        }
        return max + 1;
    }

    /** The member's own supplies, newest first; status "1" listed, "0" not yet audited, none: all. */
    static Reply supplyList(Call call) {
        return Reply.ok(Util.page(own(call, "supplies", call.param("status")), call));
    }

    /** The member's own purchases with their offers, newest first; progress "1" 待报价, "2" 报价中, none: all. */
    static Reply purchaseList(Call call) {
        String progress = call.param("progress");
        // an unknown code matches no purchase
        String status = progress == null || progress.isEmpty() ? null
                : "1".equals(progress) ? "待报价" : "2".equals(progress) ? "报价中" : "?";
        return Reply.ok(Util.page(own(call, "purchases", status), call));
    }

    /**
     * Stores the purchase form as the member's purchase waiting for offers: coal type and origin
     * by their dictionary ids, the delivery place of the supply it was entrusted from, if any.
     */
    static Reply entrustPurchase(Call call) {
        JsonObject member = call.member();
        Store store = call.store();
        JsonObject coalType = CommonApi.dictionaryEntry(store, "coal_types", "val", call.require("coal_type", "请选择分类"));
        if (coalType == null) {
            throw Reply.refuse(400, "请选择分类");
        }
        String ton = call.require("ton", "请输入采购吨数");
        String dwfrl = call.param("dwfrl") == null ? "" : call.param("dwfrl").trim();
        JsonObject origin = CommonApi.dictionaryEntry(store, "provinces", "id", call.param("origin_province"));
        JsonObject supply = store.first("supplies", "id", String.valueOf(call.param("supply_id")));
        JsonObject purchase = new JsonObject();
        purchase.add("member_id", member.get("id"));
        purchase.addProperty("title", "采购" + coalType.get("key").getAsString() + ton + "吨");
        purchase.add("coal_type", coalType.get("key"));
        purchase.addProperty("ton", ton);
        purchase.addProperty("price", price(call.param("standard_price_min"), call.param("standard_price_max")));
        purchase.addProperty("status", "待报价");
        purchase.addProperty("origin_address", origin == null ? "" : origin.get("name").getAsString());
        purchase.addProperty("jgd_address", supply == null ? "" : supply.get("jgd_address").getAsString());
        purchase.add("tel", member.get("mobile"));
        purchase.addProperty("create_time", Util.now());
        purchase.addProperty("coal_brand", dwfrl.isEmpty() ? "" : dwfrl + "大卡");
        purchase.addProperty("company_no", String.valueOf(1000 + member.get("id").getAsLong()));
        purchase.add("staff_name", member.get("name"));
        JsonArray index = new JsonArray();
        if (!dwfrl.isEmpty()) {
            JsonObject heat = new JsonObject();
            heat.addProperty("key", "低位发热量");
            heat.addProperty("val", dwfrl + "大卡");
            index.add(heat);
        }
        purchase.add("main_index", index);
        purchase.add("offer_list", new JsonArray());
        store.add("purchases", purchase);
        return Reply.ok(purchase).with("message", "发布成功");
    }

    /** "min-max", or the one price given, with two decimals; "0.00" when none is given. */
    private static String price(String... bounds) {
        StringBuilder price = new StringBuilder();
        for (String bound : bounds) {
            if (bound != null && !bound.trim().isEmpty()) {
                price.append(price.length() == 0 ? "" : "-")
                        .append(new BigDecimal(bound.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString());
            }
        }
        return price.length() == 0 ? "0.00" : price.toString();
    }

    static Reply personSimpleInfo(Call call) {
        JsonObject member = call.member();
        JsonObject info = new JsonObject();
        info.add("name", member.get("name"));
        info.add("mobile", member.get("mobile"));
        info.add("company_name", member.get("company_name"));
        return Reply.ok(info);
    }

    /** Index fields a supply keeps: the form's name, the dictionary's index name, the unit. */
    private static final String[][] SUPPLY_INDEXES = {
            {"dwfrl", "低位发热量", "大卡"}, {"qsf", "全水份", "%"}, {"hfar", "灰份", "%"}, {"qlfar", "全硫份", "%"},
            {"hffar", "挥发份", "%"}, {"njzs", "粘结指数", ""}, {"jzchd", "胶质层厚度", "mm"},
            {"ksqdm40", "抗碎强度(M40)", "%"}, {"ksqdm25", "抗碎强度(M25)", "%"}, {"nmqd", "耐磨强度(M10)", "%"},
            {"jtfyx", "焦炭反应性", "%"}, {"fyhqd", "反应后强度", "%"}};

    /**
     * Stores the supply the publish form sends, listed at once (there is no auditing step here).
     * Dictionary ids become names; pay_type carries the price type's val.
     */
    static Reply createSupply(Call call) {
        JsonObject member = call.member();
        String coalType = dictionaryKey(call, "coal_types", call.require("coal_type", "请选择分类"), "请选择分类");
        JsonObject supply = new JsonObject();
        supply.add("member_id", member.get("id"));
        supply.addProperty("status", "1");
        supply.addProperty("title", call.require("coal_kind", "请输入品名"));
        supply.addProperty("coal_type", coalType);
        supply.addProperty("coal_type_id", call.param("coal_type"));
        supply.addProperty("supply_type", dictionaryKey(call, "supply_types", call.require("supply_type", "请选择供货类型"), "请选择供货类型"));
        String origin = place(call, supply, "origin");
        String jgd = place(call, supply, "jgd");
        if (!supply.has("jgd_province_id")) {
            throw Reply.refuse(400, "请选择交割地");
        }
        supply.addProperty("origin_address", origin);
        supply.addProperty("jgd_address", jgd);
        supply.addProperty("jgd_info", call.require("jgd_info", "请输入详细交割地信息"));
        supply.addProperty("price_type", dictionaryKey(call, "price_types", call.require("pay_type", "请选择价格类型"), "请选择价格类型"));
        String price = call.require("price", "请输入价格");
        // a price kept private shows as none
        supply.addProperty("price", "0".equals(call.param("public_price")) ? "0" : price);
        supply.addProperty("ton", call.require("ton", "请输入库存吨数"));
        String expire = call.require("available_time", "请设置有效期");
        try {
            supply.addProperty("expire_time", new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-M-d").parse(expire)));
        } catch (ParseException e) {
            throw Reply.refuse(400, "请设置有效期");
        }
        supply.addProperty("remark", call.param("remark") == null ? "" : call.param("remark"));
        // the index fields the form requires for this coal type
        String required = "动力煤".equals(coalType) || "无烟煤".equals(coalType) ? " dwfrl qsf hfar qlfar hffar "
                : "炼焦煤".equals(coalType) ? " dwfrl njzs jzchd hfar qlfar hffar "
                : "生物质燃料".equals(coalType) ? " dwfrl qsf hfar " : " nmqd jtfyx fyhqd ";
        JsonArray mainIndex = new JsonArray();
        for (String[] index : SUPPLY_INDEXES) {
            String value = call.param(index[0]);
            if (value == null || value.trim().isEmpty()) {
                if (required.contains(" " + index[0] + " ")) {
                    throw Reply.refuse(400, "请输入" + index[1]);
                }
                continue;
            }
            supply.addProperty(index[0], value);
            JsonObject item = new JsonObject();
            item.addProperty("key", index[1]);
            item.addProperty("val", value + index[2]);
            mainIndex.add(item);
        }
        if (required.contains(" nmqd ") && !supply.has("ksqdm25") && !supply.has("ksqdm40")) {
            throw Reply.refuse(400, "M25、M40必须有一个值填写");
        }
        supply.add("main_index", mainIndex);
        supply.addProperty("create_time", Util.now());
        supply.addProperty("update_time", Util.now());
        return Reply.ok(call.store().add("supplies", supply)).with("message", "发布成功");
    }

    /** The dictionary list's key for val; an unknown val is refused with message. */
    private static String dictionaryKey(Call call, String list, String val, String message) {
        JsonObject entry = dictionaryEntry(call, list, "val", val);
        if (entry == null) {
            throw Reply.refuse(400, message);
        }
        return entry.get("key").getAsString();
    }

    /** Keeps <side>_province_id and <side>_city_id when sent; returns the place's name. */
    private static String place(Call call, JsonObject supply, String side) {
        JsonObject province = dictionaryEntry(call, "provinces", "id", call.param(side + "_province_id"));
        JsonObject city = dictionaryEntry(call, "cities", "id", call.param(side + "_city_id"));
        if (province == null) {
            return "";
        }
        supply.add(side + "_province_id", province.get("id"));
        if (city == null) {
            return province.get("name").getAsString();
        }
        supply.add(side + "_city_id", city.get("id"));
        // the origin reads 山西大同, the delivery place just 秦皇岛, as in the seed
        return ("origin".equals(side) ? province.get("name").getAsString() : "") + city.get("name").getAsString();
    }

    private static JsonObject dictionaryEntry(Call call, String list, String field, String value) {
        for (JsonElement e : call.store().value("dictionary").getAsJsonObject().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The logged-in member's items of a collection with that status (any if empty), newest first. */
    private static List<JsonObject> own(Call call, String collection, String status) {
        String memberId = call.member().get("id").getAsString();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : call.store().list(collection)) {
            if (memberId.equals(item.get("member_id").getAsString())
                    && (status == null || status.isEmpty() || status.equals(item.get("status").getAsString()))) {
                items.add(item);
            }
        }
        items.sort(Util.NEWEST_FIRST);
        return items;
    }
}
