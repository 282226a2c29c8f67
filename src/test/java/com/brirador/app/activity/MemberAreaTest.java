/*
 * Drives the member-area screens against the stub server. Each test logs in as a seeded mobile
 * number, launches a screen and reaches its tabs through page and tab, which find a fragment by
 * its bundle key and wait for its error layout to hide. titles unwraps the HeaderViewListAdapter
 * around each list to read the row beans, so its counts leave out the pull header and footer.
 * Tests edit the server's store, or stop and restart the server, to set up paged, empty, failing
 * and expired-login cases.
 */
package com.brirador.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brirador.app.AppTestCase;
import com.brirador.app.Constants;
import com.brirador.app.R;
import com.brirador.app.base.BaseApplication;
import com.brirador.app.bean.UserPurchase;
import com.brirador.app.bean.UserSupply;
import com.brirador.app.util.GeneralUtil;
import com.brirador.app.util.HttpUtil;
import com.brirador.app.util.LoginIntercept.UserInterceptor;
import com.brirador.app.view.pulltorefresh.library.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member area: my supplies, my purchases and their offers, personal and company information. */
public class MemberAreaTest extends AppTestCase {

    @Test
    public void mySupplyTabsListTheirStatusAndPage() {
        loginAs("13800138000");
        // Holding the store's monitor keeps the fifteen additions together for any code that also
        // synchronizes on the store.
        synchronized (server.store()) {
            for (int i = 1; i <= 15; i++) {
                // Each copy is a separate deep copy of supply 2 with its id dropped, so no two
                // rows share supply 2's id.
                JsonObject supply = server.store().find("supplies", 2).deepCopy();
                supply.remove("id");
                supply.addProperty("title", "旧供应" + i);
                // For i = 1..15 this gives create times from the 11th to the 25th, so newest-first
                // ordering puts 旧供应15 right after the seeded rows and 旧供应1 last.
                supply.addProperty("create_time", "2015-01-" + (10 + i) + " 08:00:00");
                server.store().add("supplies", supply);
            }
        }
        UserSupplyActivity screen = launch(UserSupplyActivity.class);

        assertEquals(Arrays.asList("冶金焦炭一级", "吕梁主焦煤期货"), titles(tab(screen, "0")));
        // Child 0 of the ListView is the pull header, so child 1 is the first data row.
        View row = tab(screen, "0").getChildAt(1);
        assertEquals("未审核", ((TextView) row.findViewById(R.id.supply_status_textView)).getText().toString());
        // color reads the default color of the status view's GradientDrawable background, so this
        // compares one ARGB value.
        assertEquals(0xFF888888, color(row, R.id.supply_status_textView));
        List<String> listed = titles(tab(screen, "1"));
        // The copies keep supply 2's status, so tab 1 holds 3 seeded rows plus 15 copies, 18 in
        // all, but only a first page of 15 is listed.
        assertEquals(Arrays.asList("大同动力煤5500大卡现货", "晋城无烟煤6000大卡", "准格尔动力煤5000大卡", "旧供应15"), listed.subList(0, 4));
        assertEquals(15, listed.size());

        ListView all = tab(screen, "");
        // The all tab holds 2 + 18 = 20 rows, and its first page also stops at 15.
        assertEquals(15, titles(all).size());
        pullUp(ptr(all));
        // Pulling up fetches the remaining 5 rows, giving 15 + 5 = 20, with the oldest copy at
        // index 19.
        waitFor("page 2", () -> titles(all).size() == 20);
        assertEquals("旧供应1", titles(all).get(19));
        pullUp(ptr(all));
        // A further pull with nothing left ends in this toast and the list stays at 20.
        waitFor("the end", () -> "已加载全部数据！".equals(ShadowToast.getTextOfLatestToast()));
        reloadAndTouchARowMeanwhile(ptr(all));
        // A reload drops back to the first page of 15, with the newest supply first again.
        waitFor("the reload", () -> titles(all).size() == 15);
        assertEquals("冶金焦炭一级", titles(all).get(0));
    }

    @Test
    public void anEmptyTabSaysSoAndAFailedLoadRetries() throws Exception {
        loginAs("13900139000");
        // Without supply 7 this user's tab 0 has no rows, so its empty view shows.
        server.store().list("supplies").remove(server.store().find("supplies", 7));
        UserSupplyActivity screen = launch(UserSupplyActivity.class);
        View empty = tab(screen, "0").getEmptyView();
        assertEquals("暂无数据", ((TextView) empty).getText().toString());
        assertEquals(View.VISIBLE, empty.getVisibility());

        ListView listed = tab(screen, "1");
        // page has already waited for this layout to hide, so the server is stopped only after the
        // first load has succeeded.
        View error = page(screen, "1").findViewById(R.id.error_layout);
        server.stop();
        pullDown(ptr(listed));
        waitFor("the failure", () -> error.getVisibility() == View.VISIBLE);
        assertEquals("网络连接失败，点击重试", ((TextView) error.findViewById(R.id.empty_layout_text)).getText().toString());
        // The new server listens on the old port so the app's requests reach it again.
        server = StubServer.start(server.port());
        loginAs("13900139000");
        // Clicking the error layout starts the retry; the layout hides once the list has loaded.
        error.performClick();
        waitFor("the retry", () -> error.getVisibility() == View.GONE);
        assertEquals(Arrays.asList("神木兰炭中料"), titles(listed));
    }

    @Test
    public void myPurchasesShowStatusIndexesAndOffers() {
        loginAs("13800138000");
        UserPurchaseActivity screen = launch(UserPurchaseActivity.class);
        assertEquals("我的采购", text(screen, R.id.common_title_textView));
        assertEquals(Arrays.asList("采购无烟煤2000吨"), titles(tab(screen, "1")));
        assertEquals(Arrays.asList("采购动力煤5000吨"), titles(tab(screen, "2")));
        ListView all = tab(screen, "");
        assertEquals(Arrays.asList("采购无烟煤2000吨", "采购动力煤5000吨"), titles(all));
        // Child 2 is the second data row, 采购动力煤5000吨, whose arrow is shown, while the first data
        // row's arrow is hidden.
        View row = all.getChildAt(2);
        assertEquals("报价中", ((TextView) row.findViewById(R.id.purchase_status_textView)).getText().toString());
        assertEquals(0xFF1E88E5, color(row, R.id.purchase_status_textView));
        assertEquals(View.VISIBLE, row.findViewById(R.id.purchase_arrow_imageView).getVisibility());
        assertEquals(View.GONE, all.getChildAt(1).findViewById(R.id.purchase_arrow_imageView).getVisibility());

        // The index text opens a popup whose list holds that purchase's two main indexes.
        row.findViewById(R.id.purchase_index_textView).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView indexes = popup.getContentView().findViewById(R.id.popup_listView);
        assertEquals(2, indexes.getAdapter().getCount());
        assertEquals("低位发热量", ((UserPurchase.Data.MainIndex) indexes.getAdapter().getItem(0)).getKey());

        // Position 0 is the pull header, so position 1 is the first purchase; tapping it starts no
        // activity, while position 2 opens that purchase's offers.
        all.performItemClick(null, 1, 1);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        all.performItemClick(null, 2, 2);
        UserPurchaseOfferActivity offers = openNext(UserPurchaseOfferActivity.class);
        assertEquals("采购动力煤5000吨", text(offers, R.id.offer_purchase_title_textView));
        assertOffer(offers, 0, "李四", "大同动力煤5500大卡，到港价415元/吨，可分批发货");

        // After a reload with a row touched in between, the list comes back with the same 2 rows.
        reloadAndTouchARowMeanwhile(ptr(all));
        waitFor("the reload", () -> titles(all).size() == 2);
    }

    @Test
    public void anOfferMadeThroughOfferActivityAppearsInThatPurchasesOffers() {
        loginAs("13900139000");
        // The offer is made as the other user on purchase "2"; the owner then sees 采购无烟煤2000吨 move
        // from tab 1 to tab 2.
        OfferActivity offer = launch(OfferActivity.class, new Intent().putExtra("purchase_id", "2"));
        type(offer, R.id.offer_content_editText, "晋城无烟煤6000大卡，到厂价880");
        click(offer, R.id.offer_submit);
        // Finishing the activity is taken as the sign that the submit went through.
        waitFor("the offer", offer::isFinishing);

        loginAs("13800138000");
        UserPurchaseActivity screen = launch(UserPurchaseActivity.class);
        assertEquals(Arrays.asList("采购无烟煤2000吨", "采购动力煤5000吨"), titles(tab(screen, "2")));
        assertTrue(titles(tab(screen, "1")).isEmpty());
        tab(screen, "").performItemClick(null, 1, 1);
        assertOffer(openNext(UserPurchaseOfferActivity.class), 0, "李四", "晋城无烟煤6000大卡，到厂价880");
    }

    @Test
    public void personalAndCompanyInformationComeFromTheServer() {
        loginAs("13800138000");
        UserInfoActivity info = launch(UserInfoActivity.class);
        // The info arrives asynchronously, so the test waits for a non-empty name before
        // comparing.
        waitFor("the info", () -> !text(info, R.id.user_info_name_textView).isEmpty());
        assertEquals("张三", text(info, R.id.user_info_name_textView));
        assertEquals("13800138000", text(info, R.id.user_info_mobile_textView));
        assertEquals("山西晋煤贸易有限公司", text(info, R.id.user_info_company_textView));
        MyCompanyActivity company = launch(MyCompanyActivity.class);
        waitFor("the company", () -> !text(company, R.id.my_company_name_textView).isEmpty());
        assertEquals("山西晋煤贸易有限公司", text(company, R.id.my_company_name_textView));

        loginAs("13900139000");
        MyCompanyActivity none = launch(MyCompanyActivity.class);
        TextView name = none.findViewById(R.id.my_company_name_textView);
        waitFor("the hint", () -> name.getHint() != null);
        // A user with no company gets this hint and an empty name text.
        assertEquals("您的账户未添加所属公司, 请联系客服", name.getHint().toString());
        assertEquals("", name.getText().toString());
    }

    @Test
    public void eachScreenLogsInFirstThenOpens() {
        // For each of the four screens, both the login flag and the token header are cleared, so
        // the interceptor sends the app to LoginActivity first; after logging in, that same screen
        // opens.
        for (Class<? extends Activity> type : Arrays.asList(UserSupplyActivity.class, UserPurchaseActivity.class,
                UserInfoActivity.class, MyCompanyActivity.class)) {
            BaseApplication.removeData(Constants.ISLOGIN);
            HttpUtil.getInstance(null).removeHeader("token");
            UserInterceptor.jumpToActivity(RuntimeEnvironment.getApplication(), type.getName(), null);
            LoginActivity login = openNext(LoginActivity.class);
            LoginActivityTest.logIn(login, "13800138000", "123456");
            waitFor("login", GeneralUtil::isLogin);

            Activity screen = openNext(type);
            // The supply screen is checked through its all tab; the other screens wait for their
            // name field to fill.
            if (screen instanceof UserSupplyActivity) {
                assertFalse(titles(tab((FragmentActivity) screen, "")).isEmpty());
            } else {
                TextView name = screen.findViewById(screen instanceof UserInfoActivity
                        ? R.id.user_info_name_textView : R.id.my_company_name_textView);
                waitFor("the info", () -> name.length() > 0);
            }
            // The screen must stay open once its data has shown.
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void anExpiredLoginOpensOneLoginScreenThatLeadsBackToTheTabs() {
        // The app still thinks it is logged in, but the server no longer knows the token.
        BaseApplication.setData(Constants.ISLOGIN, true);
        HttpUtil.getInstance(null).addHeader("token", "expired");
        UserSupplyActivity screen = launch(UserSupplyActivity.class);
        // The server refuses the token and the screen finishes; settle lets the logout finish
        // before isLogin is checked.
        waitFor("the refusal", screen::isFinishing);
        settle();
        assertFalse(GeneralUtil.isLogin());

        LoginActivity login = openNext(LoginActivity.class);
        // Only one LoginActivity may have started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        LoginActivityTest.logIn(login, "13900139000", "123456");
        waitFor("login", GeneralUtil::isLogin);

        // After logging in as the other user, the supply screen reopens with that user's rows, and
        // nothing else starts.
        UserSupplyActivity again = openNext(UserSupplyActivity.class);
        assertEquals(Arrays.asList("神木兰炭中料"), titles(tab(again, "1")));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The view of the tab whose fragment has that "bundle_key", once it has loaded. */
    private static View page(FragmentActivity screen, String key) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Every fragment is expected to carry arguments; the key "" selects the all tab.
            if (key.equals(fragment.getArguments().getString(Constants.BUNDLE_KEY))) {
                View root = fragment.getView();
                // If a tab's load fails, its error layout stays visible and waitFor fails instead
                // of returning the root.
                waitFor("tab " + key, () -> root.findViewById(R.id.error_layout).getVisibility() == View.GONE);
                return root;
            }
        }
        throw new AssertionError("no tab " + key);
    }

    private static ListView tab(FragmentActivity screen, String key) {
        // The PullToRefreshListView wraps the ListView that holds the adapter and rows.
        return ((PullToRefreshListView) page(screen, key).findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    /** The titles of the rows the list's adapter holds (inside the pull header and footer). */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        // An unset adapter yields an empty list; otherwise the adapter must be a
        // HeaderViewListAdapter, because the pull header and footer wrap it.
        ListAdapter rows = list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            Object item = rows.getItem(i);
            // Rows are either supply or purchase beans; any other item fails the cast.
            titles.add(item instanceof UserSupply.DataEntity ? ((UserSupply.DataEntity) item).getTitle()
                    : ((UserPurchase.Data) item).getTitle());
        }
        return titles;
    }

    private static int color(View row, int id) {
        return ((GradientDrawable) row.findViewById(id).getBackground()).getColor().getDefaultColor();
    }

    private static void assertOffer(Activity offers, int index, String name, String content) {
        View row = ((ViewGroup) offers.findViewById(R.id.offer_list_linearLayout)).getChildAt(index);
        // Only the start of the name text is compared, so anything that follows the name is
        // ignored.
        assertTrue(((TextView) row.findViewById(R.id.offer_name_textView)).getText().toString().startsWith(name));
        assertEquals(content, ((TextView) row.findViewById(R.id.offer_content_textView)).getText().toString());
    }

    /** The PullToRefreshListView around the list. */
    private static PullToRefreshListView ptr(ListView list) {
        // The ListView sits two levels below its PullToRefreshListView.
        return (PullToRefreshListView) list.getParent().getParent();
    }
}
