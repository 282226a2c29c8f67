/*
 * Opens the supply detail by id through an intent extra and treats the error layout hiding as the
 * sign of a loaded detail. The tests flatten the content tree into one space-joined string and
 * follow the phone links through the dial intents and the store's call records. They also entrust
 * a purchase through a forced login, and stop and restart the stub server to exercise the error
 * layout's retry.
 */
package com.brirador.app.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirador.app.AppTestCase;
import com.brirador.app.R;
import com.brirador.app.util.GeneralUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The supply detail: its fields and index rows, the phone links, entrusting a purchase, reloading. */
public class SupplyDetailActivityTest extends AppTestCase {

    private static SupplyDetailActivity open(String id) {
        return launch(SupplyDetailActivity.class, new Intent().putExtra("supply_id", id));
    }

    /**
     * The error layout turning GONE marks a successful load; a failed load leaves it shown.
     */
    private static SupplyDetailActivity loaded(String id) {
        SupplyDetailActivity detail = open(id);
        waitFor("the detail", () -> detail.findViewById(R.id.error_layout).getVisibility() == View.GONE);
        return detail;
    }

    /** The texts of a view and its children, in order. */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(i == 0 ? "" : " ").append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void showsTheSupplyWithItsPriceAndIndexRows() {
        SupplyDetailActivity detail = loaded("1");
        // Going two parents up from the variety line reaches the container holding every field,
        // the index rows and the contact lines.
        View content = (View) detail.findViewById(R.id.supply_detail_variety_textView).getParent().getParent();
        assertEquals("现货 大同动力煤5500大卡现货 ￥560元/吨 有效期至 2027-06-30 吨数 5000 产地 山西大同 交货地 河北秦皇岛 "
                + "备注 可长期供货，支持第三方验货 煤质指标 低位发热量(Qnet) 收到基(ar) 5500 全硫分(St) 收到基(ar) 0.8% "
                + "灰分(A) 收到基(ar) 18% 公司 山西晋煤贸易有限公司 张三 13800138000 拨打电话 委托采购 客服电话：400-000-0000",
                texts(content));
        // Supply 9 shows the text label "待议" in place of a number for its price.
        assertEquals("待议", text(loaded("9"), R.id.supply_detail_price_textView));

        // a heat value that is no number, and shorter than a unit, is shown as it is
        server.store().find("supplies", 8).addProperty("dwfrl", "无");
        ViewGroup index = loaded("8").findViewById(R.id.supply_detail_index_linearLayout);
        assertEquals("低位发热量(Qnet) 收到基(ar) 无", texts(index.getChildAt(0)));
    }

    @Test
    public void phoneLinksRecordTheCallAndOpenTheDialer() {
        SupplyDetailActivity detail = loaded("8");
        // Both links dial the same number, and each tap is expected to add one call record.
        for (int id : new int[]{R.id.supply_detail_mobile_textView, R.id.supply_detail_call_textView}) {
            click(detail, id);
            assertEquals("tel:13600136000", dialed());
        }
        List<JsonObject> calls = server.store().list("mobile_monitors");
        // Records arrive asynchronously. calls is the store's list, and the wait relies on its
        // size growing to two.
        waitFor("the records", () -> calls.size() == 2);
        assertEquals("13600136000", calls.get(1).get("mobile").getAsString());
        assertEquals(Build.MODEL, calls.get(1).get("phone_type").getAsString());
        // Only the recorded time's length of 19 characters is checked, not its value.
        assertEquals(19, calls.get(1).get("time").getAsString().length());
        click(detail, R.id.supply_detail_contact_textView);
        assertEquals("tel:400-000-0000", dialed());
    }

    private static String dialed() {
        // getNextStartedActivity hands back each started intent once, so every call reads the next
        // dial.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void entrustLogsInThenOpensThePurchaseFormWithTheHeatValue() {
        // The dictionary is filled first because the purchase form opened by the entrust tap reads
        // its spinners from it.
        PublishPurchaseActivityTest.syncDictionary();
        // No one is logged in yet, so the entrust tap opens the login screen before the purchase
        // form.
        click(loaded("1"), R.id.supply_detail_entrust_textView);
        LoginActivity login = openNext(LoginActivity.class);
        LoginActivityTest.logIn(login, "13900139000", "123456");
        waitFor("login", GeneralUtil::isLogin);

        PublishPurchaseActivity form = openNext(PublishPurchaseActivity.class);
        // The supply's heat value of 5500 is already filled into the purchase form's kcal field.
        assertEquals("5500", text(form, R.id.publish_purchase_kcal_editView));
        PublishPurchaseActivityTest.select(form, R.id.publish_purchase_variety_spinner, 1);
        type(form, R.id.publish_purchase_ton_editView, "1000");
        click(form, R.id.publish_purchase_submit_textView);
        waitFor("the post", form::isFinishing);
        // Id 4 follows the three seeded purchases. The stored row carries fields taken from the
        // supply and the logged-in member.
        JsonObject stored = server.store().find("purchases", 4);
        assertEquals("李四", stored.get("staff_name").getAsString());
        assertEquals("5500大卡", stored.get("coal_brand").getAsString());
        assertEquals("秦皇岛", stored.get("jgd_address").getAsString());
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutAndATapReloads() throws Exception {
        // The server is stopped before the open, so the first load fails and the error layout
        // stays shown.
        server.stop();
        SupplyDetailActivity detail = open("2");
        View error = detail.findViewById(R.id.error_layout);
        waitFor("the failure", () -> "网络连接失败，点击重试".equals(text(detail, R.id.empty_layout_text)));
        // The server restarts on the same port, so requests to the same address reach it when the
        // error layout is tapped.
        server = StubServer.start(server.port());
        error.performClick();
        waitFor("the reload", () -> error.getVisibility() == View.GONE);
        assertEquals("晋城无烟煤6000大卡", text(detail, R.id.supply_detail_variety_textView));

        // a supply not yet listed, or none, is not found
        for (String id : new String[]{"3", "99"}) {
            ShadowToast.reset();
            SupplyDetailActivity missing = open(id);
            waitFor("the refusal", () -> "供应信息不存在".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("网络连接失败，点击重试", text(missing, R.id.empty_layout_text));
        }
    }
}
