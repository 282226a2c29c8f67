/*
 * Drives MainActivity through its three tabs against the stub server: the home tiles, ads and deal
 * ticker; the supply list's search, paging, sorting, filtering and error retry; and login and
 * logout on the me tab. start keeps the ActivityController so tests can pause, resume or recreate
 * the activity. The @After method pauses it and clears the location properties that one test sets.
 * Screens the app opens are checked with nextStarted, launched by hand, and their results are fed
 * back through returnResult. ids reads the supply rows as ids for comparison with ALL.
 */
package com.brirador.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brirador.app.AppTestCase;
import com.brirador.app.Constants;
import com.brirador.app.R;
import com.brirador.app.base.BaseApplication;
import com.brirador.app.bean.Supply;
import com.brirador.app.fragment.HomeFragment;
import com.brirador.app.util.DbUtil;
import com.brirador.app.util.GeneralUtil;
import com.brirador.app.util.HttpUtil;
import com.brirador.app.view.pulltorefresh.library.PullToRefreshListView;
import com.daimajia.slider.library.SliderLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen as the launcher starts it: the home, supply and me tabs. */
public class MainActivityTest extends AppTestCase {

    /** The listed supplies, newest first. */
    private static final List<Integer> ALL = Arrays.asList(1, 2, 9, 8, 6, 4);

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @After
    public void pauseAndForgetTheLocation() {
        if (controller != null) {
            controller.pause();
        }
        // System properties last for the whole JVM, so a city set here would otherwise reach later
        // tests.
        for (String name : new String[]{"city", "latitude", "longitude"}) {
            System.clearProperty("location." + name);
        }
    }

    @Test
    public void launchShowsTheAdsTheDealsAndTheLocatedCityAndSyncsTheDictionary() throws Exception {
        // Set before start because the city report sent to the server must carry exactly these
        // three values.
        System.setProperty("location.city", "太原市");
        System.setProperty("location.latitude", "37.87");
        System.setProperty("location.longitude", "112.55");
        start();
        assertEquals("首页", tabs().getCurrentTabTag());
        SliderLayout slider = main.findViewById(R.id.home_slider);
        waitFor("the deals", () -> main.findViewById(R.id.home_order_deal_relativeLayout).getVisibility() == View.VISIBLE);
        // Three page-indicator children mean three ads arrived from the server.
        waitFor("the ads", () -> slider.getPagerIndicator().getChildCount() == 3);
        assertEquals("2", text(main, R.id.home_order_history_number_textView));
        assertEquals("7000吨", text(main, R.id.home_order_history_weight_textView));
        // the ticker runs through the latest deals and starts over
        Field field = HomeFragment.class.getDeclaredField("handler");
        field.setAccessible(true);
        Handler ticker = (Handler) field.get(main.getSupportFragmentManager().findFragmentByTag("首页"));
        List<String> shown = new ArrayList<>();
        // Each message moves the ticker one deal forward. There are three deals, so the fourth
        // message shows the first one again.
        for (int i = 0; i < 4; i++) {
            ticker.sendEmptyMessage(0);
            shadowOf(Looper.getMainLooper()).idle();
            shown.add(text(main, R.id.home_order_content_textView) + " " + text(main, R.id.home_order_status_textView));
        }
        assertEquals("[张三 采购无烟煤2000吨 待报价, 张三 采购动力煤5000吨 报价中, 李四 采购炼焦煤3000吨 已完成, "
                + "张三 采购无烟煤2000吨 待报价]", shown.toString());

        // Waits for exactly one report, so a duplicate report would fail the wait.
        waitFor("the report", () -> server.store().list("city_monitors").size() == 1);
        assertEquals("太原市", text(main, R.id.home_gps_city_textView));
        JsonObject report = server.store().list("city_monitors").get(0);
        assertEquals("太原市 37.87 112.55", report.get("city").getAsString() + " " + report.get("latitude").getAsString()
                + " " + report.get("longitude").getAsString());
        waitFor("the dictionary", () -> DbUtil.getInstance().getAllSupplyPorts().size() > 0);
    }

    @Test
    public void eachTileOpensItsScreenAndAPickedCityListsItsSupplies() {
        start();
        // Pairs each home tile's view id with the screen it must open; the loop steps by 2 to read
        // each pair.
        Object[] tiles = {R.id.home_search_relativeLayout, SearchActivity.class, R.id.home_port_supply_relativeLayout, PortSupplyActivity.class,
                R.id.home_company_vip_relativeLayout, CompanyVipActivity.class, R.id.home_spot_market_relativeLayout, SpotMarketActivity.class,
                R.id.home_today_trade_relativeLayout, TodayTradeActivity.class, R.id.home_hot_info_relativeLayout, NewsListActivity.class,
                R.id.home_quotation_relativeLayout, QuotationActivity.class, R.id.home_about_us_relativeLayout, AboutUsActivity.class};
        for (int i = 0; i < tiles.length; i += 2) {
            click(main, (Integer) tiles[i]);
            nextStarted((Class<? extends Activity>) tiles[i + 1]);
        }
        // The publish tiles need a login, so they go through the login screen first.
        throughLogin(R.id.home_publish_purchase_relativeLayout, PublishPurchaseActivity.class);
        throughLogin(R.id.home_publish_supply_relativeLayout, PublishSupplyActivity.class);
        // no fix: the label and the server hear nothing
        assertEquals("定位中", text(main, R.id.home_gps_city_textView));
        assertTrue(server.store().list("city_monitors").isEmpty());

        // Waits until the city dictionary is loaded before opening the city list.
        waitFor("the dictionary", () -> DbUtil.getInstance().getAllCitys().size() > 1);
        click(main, R.id.home_gps_city_textView);
        Intent request = nextStarted(CityListActivity.class);
        CityListActivity cities = launch(CityListActivity.class, request);
        ListView list = cities.findViewById(R.id.city_listView);
        // The list holds 12 entries, and index 11 is the city that is picked.
        assertEquals(12, list.getCount());
        assertEquals("榆林", list.getItemAtPosition(11));
        // The click uses position 11 and id 11; no row view is needed.
        list.performItemClick(null, 11, 11);
        assertTrue(cities.isFinishing());
        returnResult(request, cities);
        // Picking a city switches to the supply tab (index 1), which lists only that city's
        // supplies: 9, 8 and 6.
        assertEquals(1, tabs().getCurrentTab());
        waitFor("the city's supplies", () -> ids().equals(Arrays.asList(9, 8, 6)));
        assertEquals("榆林", ((TextView) main.findViewById(R.id.supply_search_editText)).getHint().toString());
    }

    @Test
    public void aSearchFromHomeListsOnlyTheMatchesUntilAPullReloadsAll() {
        start();
        // Loads the full list once first, so the search must replace rows that are already shown.
        show(1);
        waitFor("the supplies", () -> ids().equals(ALL));
        show(0);
        click(main, R.id.home_search_relativeLayout);
        Intent request = nextStarted(SearchActivity.class);
        SearchActivity search = launch(SearchActivity.class, request);
        TextView field = search.findViewById(R.id.search_content_editText);
        field.setText("无烟煤");
        // The search is sent by the keyboard's search action, not by a button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        returnResult(request, search);
        assertEquals(1, tabs().getCurrentTab());
        waitFor("the matches", () -> ids().equals(Arrays.asList(2)));
        // Pulling down reloads page 1 without the search term.
        pullDown(ptr());
        waitFor("all", () -> ids().equals(ALL));
    }

    @Test
    public void pullingUpPagesAndPullingDownReloads() {
        // The copies are added under the store's lock, so the server never answers from a
        // half-filled list.
        synchronized (server.store()) {
            for (int i = 1; i <= 10; i++) {
                JsonObject supply = server.store().find("supplies", 1).deepCopy();
                // The id is removed so the copy is not stored under supply 1's id.
                supply.remove("id");
                // Each copy gets its own create_time, so the order of all sixteen rows is fixed.
                supply.addProperty("create_time", "2014-01-" + (10 + i) + " 08:00:00");
                server.store().add("supplies", supply);
            }
        }
        start();
        show(1);
        // 6 supplies plus 10 copies make 16. The first page shows 15 rows and the second page adds
        // the remaining 1.
        waitFor("page 1", () -> ids().size() == 15);
        pullUp(ptr());
        waitFor("page 2", () -> ids().size() == 16);
        pullUp(ptr());
        // The third pull finds nothing more, so the app shows its end-of-data toast.
        waitFor("the end", () -> "已加载全部数据！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(16, ids().size());
        // back from another tab, the kept rows are still the ones a reload empties
        show(0);
        show(1);
        // Touching a row while the reload is pending must not break the reload.
        reloadAndTouchARowMeanwhile(ptr());
        // A reload replaces the kept rows instead of adding to them, so there are 15 rows, not 31.
        waitFor("the reload", () -> ids().size() == 15);
        assertEquals(ALL, ids().subList(0, 6));
    }

    @Test
    public void eachSortHeaderSortsDownThenUpAndTheDefaultUndoes() {
        start();
        show(1);
        waitFor("the supplies", () -> ids().equals(ALL));
        // Each group of four holds a header's view id, its arrow, the order after the first tap,
        // and the order after the second tap.
        Object[] headers = {R.id.supply_sort_kcal_relativeLayout, R.id.supply_sort_kcal_imageView, "[9, 6, 2, 8, 1, 4]", "[4, 1, 8, 2, 6, 9]",
                R.id.supply_sort_weight_relativeLayout, R.id.supply_sort_weight_imageView, "[4, 1, 8, 2, 9, 6]", "[6, 9, 2, 8, 1, 4]",
                // a supply without a price comes last either way
                R.id.supply_sort_price_relativeLayout, R.id.supply_sort_price_imageView, "[2, 6, 1, 8, 4, 9]", "[4, 8, 1, 6, 2, 9]"};
        for (int i = 0; i < headers.length; i += 4) {
            ImageView arrow = main.findViewById((Integer) headers[i + 1]);
            for (int tap = 0; tap < 2; tap++) {
                click(main, (Integer) headers[i]);
                String expected = (String) headers[i + 2 + tap];
                waitFor(expected, () -> ids().toString().equals(expected));
                assertEquals(View.VISIBLE, arrow.getVisibility());
                // The first tap shows the down arrow and the second the up arrow; the shadow
                // reports which drawable resource was used.
                assertEquals(tap == 0 ? R.drawable.common_down_arrow : R.drawable.common_up_arrow,
                        shadowOf(arrow.getDrawable()).getCreatedFromResId());
            }
        }
        click(main, R.id.supply_sort_default_textView);
        waitFor("the default order", () -> ids().equals(ALL));
        // The default sort hides the price arrow and colours its own label blue_light.
        assertEquals(View.GONE, main.findViewById(R.id.supply_sort_price_imageView).getVisibility());
        assertEquals(main.getResources().getColor(R.color.blue_light), ((TextView) main.findViewById(R.id.supply_sort_default_textView)).getCurrentTextColor());
    }

    @Test
    public void theAdvancedSearchsFiltersStayThroughASortAndARowOpensItsDetail() {
        start();
        show(1);
        // The advanced search screen needs the supply origins from the dictionary, so the test
        // also waits for them.
        waitFor("the supplies and the dictionary", () -> ids().equals(ALL) && DbUtil.getInstance().getAllSupplyOrigins().size() > 0);
        click(main, R.id.supply_advanced_search_textView);
        Intent request = nextStarted(AdvancedSearchActivity.class);
        AdvancedSearchActivity advanced = launch(AdvancedSearchActivity.class, request);
        ((RadioGroup) advanced.findViewById(R.id.advanced_search_coal_type_radioGroup)).getChildAt(0).performClick();
        click(advanced, R.id.advanced_search_submit_button);
        // as the system does: the result arrives while the main screen is paused, then it resumes
        controller.pause();
        returnResult(request, advanced);
        controller.resume();
        waitFor("动力煤", () -> ids().equals(Arrays.asList(1, 8, 4)));
        // settle followed by a second check makes sure a late reload does not replace the filtered
        // rows.
        settle();
        assertEquals(Arrays.asList(1, 8, 4), ids());

        // Sorting keeps the filter: only the three filtered supplies are reordered.
        click(main, R.id.supply_sort_weight_relativeLayout);
        waitFor("by weight", () -> ids().equals(Arrays.asList(4, 1, 8)));
        // List position 2 is adapter row 1, because one header row comes before the rows; with
        // rows 4, 1, 8 that row is supply 1.
        list().performItemClick(null, 2, 2);
        assertEquals("1", nextStarted(SupplyDetailActivity.class).getStringExtra("supply_id"));
    }

    @Test
    public void withTheServerDownTheErrorShowsAndATapReloads() throws Exception {
        // The server is stopped before launch, so the very first load fails.
        server.stop();
        start();
        show(1);
        View error = main.findViewById(R.id.error_layout);
        waitFor("the failure", () -> "网络连接失败，点击重试".equals(text(main, R.id.empty_layout_text)));
        assertEquals(View.VISIBLE, error.getVisibility());
        // The new server uses the same port, so the app's configured address still reaches it.
        server = StubServer.start(server.port());
        // Tapping the error layout retries the load without a pull.
        error.performClick();
        waitFor("the supplies", () -> ids().equals(ALL));
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void meShowsTheMemberAfterLoginAndLogsOutOnlyWhenConfirmed() {
        start();
        show(2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.me_before_login_relativeLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.me_after_login_relativeLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.me_logout_relativeLayout).getVisibility());
        click(main, R.id.me_login_button);
        // Main is paused while the login screen is in front and resumed afterwards, which makes
        // the me tab read the login state again.
        controller.pause();
        LoginActivityTest.logIn(openNext(LoginActivity.class), "13800138000", "123456");
        waitFor("login", GeneralUtil::isLogin);
        controller.resume();
        waitFor("the member", () -> text(main, R.id.me_username_textView).length() > 0);
        assertEquals("张三 13800138000 山西晋煤贸易有限公司", text(main, R.id.me_username_textView) + " "
                + text(main, R.id.me_mobile_textView) + " " + text(main, R.id.me_company_textView));
        assertEquals(View.GONE, main.findViewById(R.id.me_before_login_relativeLayout).getVisibility());

        click(main, R.id.me_logout_relativeLayout);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录？", ((TextView) ask.findViewById(R.id.alert_dialog_message)).getText().toString());
        // The negative button only closes the dialog; the member stays logged in.
        ask.findViewById(R.id.alert_dialog_negative).performClick();
        assertFalse(ask.isShowing());
        assertTrue(GeneralUtil.isLogin());
        click(main, R.id.me_logout_relativeLayout);
        // Only the positive button logs out and switches the me tab back to its logged-out views.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_positive).performClick();
        assertFalse(GeneralUtil.isLogin());
        assertEquals(View.VISIBLE, main.findViewById(R.id.me_before_login_relativeLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.me_logout_relativeLayout).getVisibility());
    }

    @Test
    public void turningTheDeviceKeepsTheTabAndItsScreen() {
        start();
        show(2);
        // recreate builds a new activity instance, so main must be read from the controller again.
        controller.recreate();
        main = controller.get();
        assertEquals(2, tabs().getCurrentTab());
        assertEquals(View.VISIBLE, main.findViewById(R.id.me_before_login_relativeLayout).getVisibility());
    }

    @Test
    public void eachMeRowOpensItsScreenThoseOfTheMemberThroughLogin() {
        start();
        show(2);
        throughLogin(R.id.me_supply_relativeLayout, UserSupplyActivity.class);
        throughLogin(R.id.me_purchase_relativeLayout, UserPurchaseActivity.class);
        throughLogin(R.id.me_user_info_relativeLayout, UserInfoActivity.class);
        throughLogin(R.id.me_common_info_relativeLayout, MyCompanyActivity.class);
        click(main, R.id.me_feedback_relativeLayout);
        nextStarted(FeedbackActivity.class);
        click(main, R.id.me_helpcenter_relativeLayout);
        nextStarted(HelpCenterActivity.class);
        click(main, R.id.me_about_us_relativeLayout);
        nextStarted(AboutUsActivity.class);
    }

    private void start() {
        // setup runs create, start and resume, so the first tab starts loading right away.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private FragmentTabHost tabs() {
        return main.findViewById(android.R.id.tabhost);
    }

    private void show(int tab) {
        tabs().setCurrentTab(tab);
        // Idling runs the tab's fragment transaction and the work it posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logged out, the view opens the login screen, and logging in there opens the screen; then logs out again. */
    private void throughLogin(int id, Class<? extends Activity> screen) {
        click(main, id);
        LoginActivityTest.logIn(openNext(LoginActivity.class), "13800138000", "123456");
        waitFor("login", GeneralUtil::isLogin);
        nextStarted(screen);
        // Clears the login flag and token so the next view also goes through the login screen.
        BaseApplication.removeData(Constants.ISLOGIN);
        HttpUtil.getInstance(null).removeHeader("token");
    }

    /** Gives the main screen the result the finished screen set, as the system would. */
    private void returnResult(Intent request, Activity finished) {
        // The shadow matches the request intent to the request code it was started with and
        // delivers the finished screen's code and data.
        shadowOf(main).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PullToRefreshListView ptr() {
        return main.findViewById(R.id.pull_refresh_list);
    }

    private ListView list() {
        return ptr().getRefreshableView();
    }

    /** The supply ids of the rows the supply list's adapter holds. */
    private List<Integer> ids() {
        List<Integer> ids = new ArrayList<>();
        // Before the list has an adapter, ids returns an empty list. The rows are unwrapped from
        // the header adapter that the pull-to-refresh list adds.
        ListAdapter rows = list().getAdapter() == null ? null : ((HeaderViewListAdapter) list().getAdapter()).getWrappedAdapter();
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            ids.add(((Supply.DataEntity) rows.getItem(i)).getId());
        }
        return ids;
    }
}
