/*
 * Posts a new supply as a seeded user through the API and syncs the system dictionary into DbUtil,
 * then checks that CompanyVipActivity's company strip and PortSupplyActivity's port tabs list the
 * expected supply ids. publishAndSync returns the new supply's id so that assertions can place it
 * among the seeded ids. ids and rowText read a list's beans and one row's text views, and tab
 * waits for a fragment's error layout to hide before returning its list. One test renders natively
 * at a fixed screen size so tab title widths can be measured.
 */
package com.brirador.app.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brirador.app.AppTestCase;
import com.brirador.app.Constants;
import com.brirador.app.R;
import com.brirador.app.bean.PortAndCompanyVipSupply;
import com.brirador.app.util.DbUtil;
import com.brirador.app.util.GeneralUtil;
import com.brirador.app.util.HttpUtil;
import com.brirador.app.util.StringUtil;
import com.brirador.app.view.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.TextHttpResponseHandler;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cz.msebera.android.httpclient.Header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The VIP companies' and the ports' supply lists, with a supply just published. */
public class PortAndCompanyVipSupplyTest extends AppTestCase {

    @Test
    public void eachVipCompanyListsItsMembersSupplies() {
        long published = publishAndSync();
        CompanyVipActivity screen = launch(CompanyVipActivity.class);
        ViewGroup strip = screen.findViewById(R.id.company_vip_gallery);
        assertEquals(3, strip.getChildCount());
        assertEquals("榆林远达煤业有限公司", ((TextView) strip.getChildAt(1).findViewById(R.id.company_vip_gallery_item_textView)).getText().toString());
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // The first company's list does not include the new supply; the second company's list puts
        // it first, ahead of 9 and 8.
        waitFor("company 1", () -> ids(list).equals(Arrays.asList(1L, 2L, 4L)));

        strip.getChildAt(1).performClick();
        waitFor("company 2", () -> ids(list).equals(Arrays.asList(published, 9L, 8L)));
        // Child 2 is the second data row, supply 9, so tapping position 2 passes "9" as supply_id.
        View row = list.getChildAt(2);
        assertEquals("焦炭/兰炭 榆林兰炭小料 6800Kcal 现货 待议 榆林远达煤业有限公司 1200吨", rowText(row));
        list.performItemClick(row, 2, 2);
        assertEquals("9", nextStarted(SupplyDetailActivity.class).getStringExtra("supply_id"));

        strip.getChildAt(2).performClick();
        waitFor("company 3", () -> list.getEmptyView().getVisibility() == View.VISIBLE);
        // settle lets any late response land before the empty list and empty view are asserted.
        settle();
        assertEquals(Arrays.asList(), ids(list));
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
        assertEquals("暂无数据", ((TextView) list.getEmptyView()).getText().toString());

        // a second company tapped before the first has answered shows only its own rows
        strip.getChildAt(0).performClick();
        strip.getChildAt(1).performClick();
        waitFor("company 2 again", () -> ids(list).size() >= 3);
        // settle lets a late answer for company 0 arrive, so the exact ids show that only company
        // 1's rows remain.
        settle();
        assertEquals(Arrays.asList(published, 9L, 8L), ids(list));
    }

    @Test
    public void eachPortTabListsItsOwnSupplies() {
        long published = publishAndSync();
        PortSupplyActivity screen = launch(PortSupplyActivity.class);
        ViewPager pager = screen.findViewById(R.id.pager);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        assertEquals(Arrays.asList("全部", "秦皇岛港", "曹妃甸港", "天津港", "日照港"), titles);
        // Tab keys match city ids; the new supply was posted with jgd_city_id 1201, so it leads
        // the 1201 tab.
        assertEquals(7, ids(tab(screen, "")).size());
        assertEquals(Arrays.asList(6L, 4L), ids(tab(screen, "1302")));
        ListView tianjin = tab(screen, "1201");
        assertEquals(Arrays.asList(published, 2L, 8L), ids(tianjin));
        assertEquals("无烟煤 晋城无烟煤6000大卡 6000Kcal 现货 ￥880元/吨 山西晋煤贸易有限公司 2000吨", rowText(tianjin.getChildAt(2)));
        // Position 1 is the first data row, which is the supply just published.
        tianjin.performItemClick(null, 1, 1);
        assertEquals(String.valueOf(published), nextStarted(SupplyDetailActivity.class).getStringExtra("supply_id"));
        // Page 4 is the last of the five port pages; its tab must show the empty view.
        pager.setCurrentItem(4);
        assertEquals(View.VISIBLE, tab(screen, "3711").getEmptyView().getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void everyTabTitleShowsWholeAndFewTitlesFillTheStrip() {
        publishAndSync();
        ViewGroup ports = launch(PortSupplyActivity.class).findViewById(R.id.pager_tabstrip);
        ViewGroup mine = launch(UserSupplyActivity.class).findViewById(R.id.pager_tabstrip);
        settle();
        for (ViewGroup strip : Arrays.asList(ports, mine)) {
            ViewGroup tabs = (ViewGroup) strip.getChildAt(0);
            for (int i = 0; i < tabs.getChildCount(); i++) {
                TextView title = (TextView) tabs.getChildAt(i);
                // A title fits when its width is at least the measured text plus its total left
                // and right padding.
                float needed = title.getPaint().measureText(title.getText().toString()) + title.getTotalPaddingLeft() + title.getTotalPaddingRight();
                assertTrue(title.getText() + " is cut off", title.getWidth() >= needed);
            }
        }
        assertEquals(5, ((ViewGroup) ports.getChildAt(0)).getChildCount());
        ViewGroup myTabs = (ViewGroup) mine.getChildAt(0);
        assertEquals(3, myTabs.getChildCount());
        // With only 3 tabs, the last tab's right edge reaches the strip's full width, so the
        // titles stretch to fill it.
        assertEquals(mine.getWidth(), myTabs.getChildAt(2).getRight());
    }

    /** 王五 (company 2) publishes a supply delivered at 天津港, as the form posts it; then the dictionary syncs. */
    private long publishAndSync() {
        loginAs("13600136000");
        Map<String, String> form = new HashMap<>();
        // The fields are key and value pairs separated by single spaces, so no value may contain a
        // space.
        String[] fields = ("coal_type 1 coal_kind 新发布动力煤 supply_type 1 origin_province_id 61 origin_city_id 6108 "
                + "jgd_province_id 12 jgd_city_id 1201 jgd_info 南疆港区 pay_type 1 price 500 ton 100 "
                + "available_time 2027-1-1 dwfrl 5500 qsf 8 hfar 18 qlfar 0.8 hffar 28").split(" ");
        for (int i = 0; i < fields.length; i += 2) {
            form.put(fields[i], fields[i + 1]);
        }
        // A one-element array lets the anonymous handler record the status; it stays 0 until a
        // callback runs.
        int[] status = new int[1];
        HttpUtil.post(StringUtil.getApiDomain("api/Member/CreateSupply"), form, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                status[0] = statusCode;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failures record their status code too, so a rejected post ends the wait and
                // fails the assertion below.
                status[0] = statusCode;
            }
        });
        // The dictionary sync runs alongside the post, and the wait needs both: a status, plus
        // non-empty company and port tables.
        GeneralUtil.updateSystemDictionary();
        waitFor("the supply and the dictionary", () -> status[0] != 0
                && DbUtil.getInstance().getAllCompanyVips().size() > 0 && DbUtil.getInstance().getAllSupplyPorts().size() > 0);
        assertEquals(200, status[0]);
        List<com.google.gson.JsonObject> supplies = server.store().list("supplies");
        // The new supply is read as the last entry of the store's supplies list.
        return supplies.get(supplies.size() - 1).get("id").getAsLong();
    }

    /** The list of the tab whose fragment has that "bundle_key", once it has loaded. */
    private static ListView tab(PortSupplyActivity screen, String key) {
        // Same lookup as page in MemberAreaTest: match the fragment's bundle key, then wait until
        // its error layout hides.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (key.equals(fragment.getArguments().getString(Constants.BUNDLE_KEY))) {
                View root = fragment.getView();
                waitFor("tab " + key, () -> root.findViewById(R.id.error_layout).getVisibility() == View.GONE);
                return ((PullToRefreshListView) root.findViewById(R.id.pull_refresh_list)).getRefreshableView();
            }
        }
        throw new AssertionError("no tab " + key);
    }

    /** The supply ids of the rows the list's adapter holds. */
    private static List<Long> ids(ListView list) {
        List<Long> ids = new ArrayList<>();
        // The wrapped adapter is read past the pull header and footer; if no adapter is set, the
        // result is empty.
        ListAdapter rows = list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            // Ids are widened to long so they compare equal to Long lists such as
            // Arrays.asList(1L, 2L, 4L).
            ids.add((long) ((PortAndCompanyVipSupply.DataEntity) rows.getItem(i)).getSupply_id());
        }
        return ids;
    }

    private static String rowText(View row) {
        StringBuilder text = new StringBuilder();
        for (int id : new int[]{R.id.supply_content_textView, R.id.supply_brand_textView, R.id.supply_kcal_textView, R.id.supply_type_textView,
                R.id.supply_price_textView, R.id.supply_company_textView, R.id.supply_ton_textView}) {
            // The seven texts are joined with single spaces and no leading space, in the order of
            // the id array.
            text.append(text.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
        }
        return text.toString();
    }
}
