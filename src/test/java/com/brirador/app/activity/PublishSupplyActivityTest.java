/*
 * Drives the supply form for a member with a company and one without. For each coal type, it
 * checks that only that type's index block is visible, fills the shared fields and that block,
 * submits, and compares the newest stored supply field by field. It then reads the member's list
 * through the app's HTTP client. A second test walks the form's checks in the order they fire,
 * correcting one field at a time on the same form. Each test first calls open, which logs in,
 * fills the dictionary tables and waits for the company line.
 */
package com.brirador.app.activity;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.brirador.app.AppTestCase;
import com.brirador.app.R;
import com.brirador.app.util.DbUtil;
import com.brirador.app.util.GeneralUtil;
import com.brirador.app.util.HttpUtil;
import com.brirador.app.util.StringUtil;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.loopj.android.http.TextHttpResponseHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import cz.msebera.android.httpclient.Header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a supply: each coal type's block, the form's rules, the member without a company. */
public class PublishSupplyActivityTest extends AppTestCase {

    /**
     * These are the suffixes of the four per-type layout ids, publish_supply_<block>_linearLayout,
     * which id() resolves by name.
     */
    private static final String[] BLOCKS = {"dlm", "ljm", "swz", "jt"};

    /**
     * Each case gives the coal-type label, its block suffix, the block's field=value pairs for
     * fill(), and the expected main_index flattened to "key val" pairs joined by commas. The
     * flattened order is the stored order, not the typed order: in the ljm case, g=85 and y=18 are
     * typed first but come last.
     */
    @Test
    public void eachCoalTypePublishesItsBlock() {
        // coal type, its block, that block's fields, the stored main_index
        String[][] cases = {
                {"动力煤", "dlm", "kcal=5500 qsf=8 hf=18 qlf=0.8 hff=28", "低位发热量 5500大卡,全水份 8%,灰份 18%,全硫份 0.8%,挥发份 28%"},
                {"炼焦煤", "ljm", "kcal_ljm=6500 g=85 y=18 hf_ljm=10 qlf_ljm=0.6 hff_ljm=22", "低位发热量 6500大卡,灰份 10%,全硫份 0.6%,挥发份 22%,粘结指数 85,胶质层厚度 18mm"},
                {"生物质燃料", "swz", "kcal_swz=4000 qsf_swz=10 hf_swz=5", "低位发热量 4000大卡,全水份 10%,灰份 5%"},
                {"焦炭/兰炭", "jt", "m40=85 m10=7 jtfyx=28 fyhqd=60", "抗碎强度(M40) 85%,耐磨强度(M10) 7%,焦炭反应性 28%,反应后强度 60%"}};
        // A fresh form is opened for each case, so no form state carries between coal types. The
        // stored supplies do pile up across the iterations.
        for (String[] c : cases) {
            PublishSupplyActivity form = open("13800138000");
            assertEquals("山西晋煤贸易有限公司", text(form, R.id.publish_supply_company_textView));
            select(form, R.id.publish_supply_variety_spinner, c[0]);
            for (String block : BLOCKS) {
                // The block name is the assertion message, so a failure names the layout whose
                // visibility was wrong.
                assertEquals(block, block.equals(c[1]) ? View.VISIBLE : View.GONE, form.findViewById(id(form, "publish_supply_" + block + "_linearLayout")).getVisibility());
            }
            fillCommon(form, c[0] + "现货", false);
            fill(form, c[2]);
            // For the biomass case the open-price switch is toggled, and the stored price is then
            // expected as 0 instead of 560.5.
            if (c[1].equals("swz")) {
                click(form, R.id.publish_supply_open_price_switchButton);   // the price stays private
            }
            click(form, R.id.publish_supply_submit_textView);
            waitFor("the supply", form::isFinishing);

            // The last row of the supplies list is taken as the one just posted.
            JsonObject stored = server.store().list("supplies").get(server.store().list("supplies").size() - 1);
            assertEquals(c[0] + "现货", stored.get("title").getAsString());
            assertEquals(c[0], stored.get("coal_type").getAsString());
            assertEquals(1, stored.get("member_id").getAsLong());
            assertEquals("1", stored.get("status").getAsString());
            // The expiry is expected exactly three months from today, printed as yyyy-MM-dd by
            // %tF. This matches the day pickDate chooses when pastThreeMonths is false.
            Calendar expire = Calendar.getInstance();
            expire.add(Calendar.MONTH, 3);
            // Seven stored fields are joined with spaces and compared at once. field() turns a
            // missing key into "-", so an absent field shows up in the failure message instead of
            // throwing.
            assertEquals("现货 山西大同 秦皇岛 1303 坑口价 " + (c[1].equals("swz") ? "0 " : "560.5 ") + String.format("%tF", expire),
                    String.join(" ", field(stored, "supply_type"), field(stored, "origin_address"), field(stored, "jgd_address"),
                            field(stored, "jgd_city_id"), field(stored, "price_type"), field(stored, "price"), field(stored, "expire_time")));
            StringBuilder index = new StringBuilder();
            for (JsonElement e : stored.getAsJsonArray("main_index")) {
                index.append(index.length() > 0 ? "," : "").append(field(e.getAsJsonObject(), "key")).append(' ').append(field(e.getAsJsonObject(), "val"));
            }
            assertEquals(c[3], index.toString());
        }
        // the member's own list shows them, newest first
        String[] list = new String[1];
        // The one-element array lets the anonymous handler hand its result to the waiting test. A
        // failure is recorded as text too, so the wait ends and the regex check fails with the
        // status code in its message.
        HttpUtil.get(StringUtil.getApiDomain("api/Member/SupplyList"), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                list[0] = responseString;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                list[0] = "failed " + statusCode;
            }
        });
        waitFor("the member's list", () -> list[0] != null);
        // (?s) lets .* span newlines. The four titles must appear in the reverse of the order they
        // were published.
        assertTrue(list[0], list[0].matches("(?s).*\"title\":\"焦炭/兰炭现货\".*\"title\":\"生物质燃料现货\".*\"title\":\"炼焦煤现货\".*\"title\":\"动力煤现货\".*"));
    }

    /**
     * The form starts with an empty name, a price of 4000.01, a date one day past three months and
     * a kcal of 1999. One field is fixed per step, and each toast names the first rule still
     * failing, so the order of these asserts is the order of the form's checks.
     */
    @Test
    public void eachRuleToastsItsFirstFailureAndPostsNothing() {
        PublishSupplyActivity form = open("13800138000");
        select(form, R.id.publish_supply_variety_spinner, "动力煤");
        fillCommon(form, "", true);
        fill(form, "kcal=1999 qsf=8 hf=18 qlf=0.8 hff=28");
        type(form, R.id.publish_supply_price_editView, "4000.01");
        assertToast(form, "请输入品名");
        type(form, R.id.publish_supply_coal_type_editView, "动力煤");
        assertToast(form, "价格必须为数字, 范围在0.00-4000.00之间");
        type(form, R.id.publish_supply_price_editView, "4000");
        // With the price now valid, the date fails, because fillCommon picked the day after the
        // three-month limit.
        assertToast(form, "有效期必须在未来三个月内");
        // Picking the last valid day lets the kcal check, the next in order, show its toast.
        pickDate(form, false);
        assertToast(form, "热值必须为数字，范围在2000-9000之间");
        // A kcal of 9001 gets the same message as 1999, which shows that both ends of the
        // 2000-9000 range are checked.
        type(form, R.id.publish_supply_kcal_editView, "9001");
        assertToast(form, "热值必须为数字，范围在2000-9000之间");
        settle();
        // The store holds nine supplies before this test, so an unchanged count means nothing was
        // added.
        assertEquals(9, server.store().list("supplies").size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aMemberWithoutACompanyGetsTheHint() {
        // This mobile's member has no company. The company line stays empty, and open's wait ends
        // on the hint instead of on text.
        PublishSupplyActivity form = open("13900139000");
        assertEquals("", text(form, R.id.publish_supply_company_textView));
        assertEquals("您的账户未添加所属公司, 请联系客服", ((TextView) form.findViewById(R.id.publish_supply_company_textView)).getHint().toString());
    }

    /** The member's form, once the dictionary tables are filled and the company line has loaded. */
    private PublishSupplyActivity open(String mobile) {
        loginAs(mobile);
        GeneralUtil.updateSystemDictionary();
        // The wait requires more than one price type row, not just a non-empty table.
        waitFor("the dictionary", () -> DbUtil.getInstance().getAllPriceTypes().size() > 1);
        PublishSupplyActivity form = launch(PublishSupplyActivity.class);
        TextView company = form.findViewById(R.id.publish_supply_company_textView);
        // The company line fills in after launch. The wait accepts either text or a hint, so it
        // serves members both with and without a company.
        waitFor("the company", () -> company.length() > 0 || company.getHint() != null);
        return form;
    }

    /** Everything but the coal type and its block: from 山西大同 to 秦皇岛, valid three months (and a day). */
    private static void fillCommon(PublishSupplyActivity form, String name, boolean pastThreeMonths) {
        type(form, R.id.publish_supply_coal_type_editView, name);
        select(form, R.id.publish_supply_type_spinner, "现货");
        select(form, R.id.publish_supply_produce_province_spinner, "山西");
        select(form, R.id.publish_supply_produce_city_spinner, "大同");
        select(form, R.id.publish_supply_province_spinner, "河北");
        select(form, R.id.publish_supply_city_spinner, "秦皇岛");
        type(form, R.id.publish_supply_detail_editView, "秦皇岛港东港区");
        select(form, R.id.publish_supply_price_type_spinner, "坑口价");
        // This price comes back in the stored row as 560.5 unless the price is kept private.
        type(form, R.id.publish_supply_price_editView, "560.5");
        type(form, R.id.publish_supply_ton_editView, "5000");
        // pickDate runs last, after every spinner and text field, so it happens on a fully filled
        // form.
        pickDate(form, pastThreeMonths);
    }

    /** Taps the date line, picks the last valid day (or the day after) and taps done. */
    private static void pickDate(PublishSupplyActivity form, boolean pastThreeMonths) {
        // Tapping the date line shows a DatePickerDialog fragment tagged "datepicker". Idling the
        // looper lets that fragment be added before findFragmentByTag looks for it.
        click(form, R.id.publish_supply_date_textView);
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) form.getSupportFragmentManager().findFragmentByTag("datepicker");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, 3);
        // The day is today plus three months, plus one day when pastThreeMonths is true.
        day.add(Calendar.DAY_OF_MONTH, pastThreeMonths ? 1 : 0);
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The done button's id comes from the picker library's own R class, not the app's.
        picker.getDialog().findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
        // Idling again lets whatever the done tap posted run before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types "name=value ..." into publish_supply_<name>_editView. */
    private static void fill(PublishSupplyActivity form, String fields) {
        // Pairs are separated by single spaces, and each holds exactly one "=". For example,
        // "kcal=5500" types 5500 into publish_supply_kcal_editView.
        for (String pair : fields.split(" ")) {
            type(form, id(form, "publish_supply_" + pair.split("=")[0] + "_editView"), pair.split("=")[1]);
        }
    }

    /** Selects the spinner's row that reads label, as a tap would. */
    private static void select(PublishSupplyActivity form, int spinnerId, String label) {
        // Each adapter item is compared through String.valueOf, and the first equal row is
        // selected. Idling runs the listeners, so a city spinner is refilled before the next
        // select looks for a city. A missing label fails the test with "no <label>".
        Spinner spinner = form.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (label.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    private static void assertToast(PublishSupplyActivity form, String message) {
        click(form, R.id.publish_supply_submit_textView);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Resolves a view id by resource name at run time; getIdentifier returns 0 when no such name
     * exists.
     */
    private static int id(PublishSupplyActivity form, String name) {
        return form.getResources().getIdentifier(name, "id", form.getPackageName());
    }

    private static String field(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsString() : "-";
    }
}
