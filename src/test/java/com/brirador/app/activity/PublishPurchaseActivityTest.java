/*
 * Drives the purchase form under Robolectric against the stub server. After a login and a
 * dictionary refresh, it checks the spinner rows, fills and submits the form, then reads the new
 * purchase back from the server's store and from two list endpoints. The second test submits bad
 * inputs one after another on the same open form and expects each one's toast and no new row. The
 * static helpers syncDictionary and select are also used by the supply detail test, so changes to
 * them reach beyond this file.
 */
package com.brirador.app.activity;

import android.app.Activity;
import android.widget.Adapter;
import android.widget.Spinner;

import com.brirador.app.AppTestCase;
import com.brirador.app.R;
import com.brirador.app.util.DbUtil;
import com.brirador.app.util.GeneralUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a purchase: the form's spinners from the local tables, its checks, and where it shows. */
public class PublishPurchaseActivityTest extends AppTestCase {

    /**
     * Starts the dictionary refresh and blocks until the supply ports table holds at least one
     * row. That is taken as the sign that the local tables are filled, so callers run it before
     * launching a form whose spinners come from them.
     */
    static void syncDictionary() {
        GeneralUtil.updateSystemDictionary();
        waitFor("dictionary", () -> DbUtil.getInstance().getAllSupplyPorts().size() > 0);
    }

    /**
     * Idling the main looper right after setSelection runs the selection listener now. The next
     * assertion then sees its effects, such as the city spinner being refilled for the chosen
     * province.
     */
    static void select(Activity screen, int id, int position) {
        ((Spinner) screen.findViewById(id)).setSelection(position);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Collects every adapter row and lets List.toString render it as "[a, b, c]", so a spinner's
     * whole content compares as one string. Row 0 is the placeholder wherever the form adds one.
     */
    private static String items(Activity screen, int id) {
        Adapter adapter = ((Spinner) screen.findViewById(id)).getAdapter();
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items.toString();
    }

    /** The title of the first row a list endpoint answers with, asked with that token. */
    private String firstTitle(String path, String token) throws IOException {
        // The URL points at the local stub server's port, and the token header carries the
        // session. The public endpoint is asked with an empty token.
        URLConnection connection = new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
        connection.setRequestProperty("token", token);
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The "\\A" delimiter makes Scanner return the whole body as one token. The body must
            // be a JSON object whose "data" array has at least one row, or get(0) throws.
            return JsonParser.parseString(in.useDelimiter("\\A").next()).getAsJsonObject().getAsJsonArray("data")
                    .get(0).getAsJsonObject().get("title").getAsString();
        }
    }

    /**
     * The store is expected to hold this mobile's member as id 2. Position 1 of each spinner is
     * the first real row after the placeholder.
     */
    @Test
    public void aCompletePurchaseIsPostedAndShowsInMyPurchasesAndTodaysTrades() throws IOException {
        JsonObject member = loginAs("13900139000");
        syncDictionary();
        PublishPurchaseActivity form = launch(PublishPurchaseActivity.class);
        assertEquals("[请选择, 动力煤, 炼焦煤, 无烟煤, 焦炭/兰炭, 生物质燃料]", items(form, R.id.publish_purchase_variety_spinner));
        assertEquals("[请选择, 河北, 天津, 山东]", items(form, R.id.publish_purchase_province_spinner));
        assertEquals("[请选择, 山西, 内蒙古, 陕西]", items(form, R.id.publish_purchase_produce_province_spinner));
        assertEquals("[请选择, 现汇, 银行承兑, 商业承兑]", items(form, R.id.publish_purchase_pay_type_spinner));
        // Province row 1 is the first real province, and its cities fill the city spinner with no
        // placeholder row.
        select(form, R.id.publish_purchase_province_spinner, 1);
        assertEquals("[唐山, 秦皇岛]", items(form, R.id.publish_purchase_city_spinner));
        // Position 3 in "[请选择, 山西, 内蒙古, 陕西]" is 陕西, which later comes back as the stored
        // origin_address.
        select(form, R.id.publish_purchase_produce_province_spinner, 3);
        assertEquals("[榆林]", items(form, R.id.publish_purchase_produce_city_spinner));
        select(form, R.id.publish_purchase_variety_spinner, 1);
        select(form, R.id.publish_purchase_pay_type_spinner, 1);
        type(form, R.id.publish_purchase_kcal_editView, "5500");
        type(form, R.id.publish_purchase_ton_editView, "3000");
        type(form, R.id.publish_purchase_min_price_editView, "400");
        type(form, R.id.publish_purchase_max_price_editView, "450.5");
        click(form, R.id.publish_purchase_submit_textView);
        // The post is asynchronous, so the form finishing is the sign that the submit went
        // through.
        waitFor("the post", form::isFinishing);

        // The store holds three seeded purchases, so the new one gets id 4; the validation test
        // counts those same three.
        JsonObject stored = server.store().find("purchases", 4);
        assertEquals(2, stored.get("member_id").getAsInt());
        // The title is built from the variety and the tons: 动力煤 and 3000 give "采购动力煤3000吨".
        assertEquals("采购动力煤3000吨", stored.get("title").getAsString());
        assertEquals("待报价", stored.get("status").getAsString());
        assertEquals("陕西", stored.get("origin_address").getAsString());
        // The min of 400 and the max of 450.5 are stored as one range, each with two decimals:
        // "400.00-450.50".
        assertEquals("400.00-450.50", stored.get("price").getAsString());
        // The typed kcal of 5500 becomes the only main_index entry, with the unit appended to the
        // value.
        assertEquals("[{\"key\":\"低位发热量\",\"val\":\"5500大卡\"}]", stored.get("main_index").toString());
        // A fresh token for the same member reads that member's own list, where the new purchase
        // must be the first row.
        assertEquals("采购动力煤3000吨", firstTitle("api/Member/GetPurchaseList", server.store().newToken(member)));
        // The today's-trades endpoint is asked without a token and must also list the new purchase
        // first.
        assertEquals("采购动力煤3000吨", firstTitle("api/Purchase/GetTodayTradeList", ""));
    }

    /**
     * All four fields are overwritten on every call, so each case starts from exactly these
     * inputs. Spinner selections carry over from earlier steps.
     */
    private static void refused(Activity form, String kcal, String ton, String min, String max, String toast) {
        type(form, R.id.publish_purchase_kcal_editView, kcal);
        type(form, R.id.publish_purchase_ton_editView, ton);
        type(form, R.id.publish_purchase_min_price_editView, min);
        type(form, R.id.publish_purchase_max_price_editView, max);
        // Clearing the toasts first means a toast left over from an earlier case cannot satisfy
        // the assertion.
        ShadowToast.reset();
        click(form, R.id.publish_purchase_submit_textView);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * The cases run in the order the form checks, each passing the checks before its own. First
     * the variety is unselected, then kcal has a decimal, then kcal is below 2000. Next come
     * missing tons, tons above ten million, a min price above 4000.00, a max price with three
     * decimals, and a max below the min.
     */
    @Test
    public void eachCheckRefusesWithItsToastAndPostsNothing() {
        loginAs("13800138000");
        syncDictionary();
        PublishPurchaseActivity form = launch(PublishPurchaseActivity.class);
        refused(form, "5500", "100", "", "", "请选择分类");
        // The variety stays selected for the rest of the cases. From the fourth case on, an empty
        // kcal is accepted, so only tons and prices are judged.
        select(form, R.id.publish_purchase_variety_spinner, 2);
        refused(form, "5500.5", "100", "", "", "请输入正确的热值");
        refused(form, "1999", "100", "", "", "热值需在2000-9000之间");
        refused(form, "", "", "", "", "请输入采购吨数");
        refused(form, "", "10000001", "", "", "采购吨数必须为数字, 范围在0-1千万之间");
        refused(form, "", "100", "4000.01", "", "价格必须为数字, 范围在0.00-4000.00之间");
        refused(form, "", "100", "", "1.234", "价格必须为数字, 范围在0.00-4000.00之间");
        refused(form, "", "100", "500", "499.99", "最大价格不能小于最小价格");
        // settle lets any pending request finish, so an unchanged count of three seeded rows
        // proves nothing was posted.
        settle();
        assertEquals(3, server.store().list("purchases").size());
        assertFalse(form.isFinishing());
    }
}
