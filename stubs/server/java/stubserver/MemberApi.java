/*
 * Part of the stand-in for the app's HTTP API server: the member area (api/Member/*). The server
 * answers 401 to any api/Member/ call without a valid token before these handlers run.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class MemberApi {

    private MemberApi() {
    }

    public static void register(StubServer server) {
        server.route("api/Member/FeedBack", MemberApi::feedBack);
        server.route("api/Member/Offer", MemberApi::offer);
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
}
