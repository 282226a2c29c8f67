/*
 * Drives TodayTradeActivity under Robolectric against the server held by AppTestCase. open()
 * launches the screen and waits until the pull-to-refresh list holds its two rows plus header and
 * footer. row() then maps a 0-based data row to the view inside it. Tests either read the text in
 * a row or click one of its views and check what the activity shows or starts: the index popup,
 * login followed by the offer screen, or the dialer for a purchase added to the store after
 * launch.
 */
package com.brirador.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brirador.app.AppTestCase;
import com.brirador.app.R;
import com.brirador.app.util.GeneralUtil;
import com.brirador.app.view.pulltorefresh.library.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.Util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Today's purchases: prices, the index popup, supplying through login, and dialing. */
public class TodayTradeActivityTest extends AppTestCase {

    TodayTradeActivity trades;
    PullToRefreshListView pull;
    ListView list;

    private void open() {
        trades = launch(TodayTradeActivity.class);
        pull = trades.findViewById(R.id.pull_refresh_list);
        list = pull.getRefreshableView();
        // purchases 2 and 1, newest first, between the pull header and footer; 3 is not today's
        waitFor("today's trades", () -> list.getCount() == 4);
    }

    /** The view of row i (0-based) as the list shows it. */
    private View row(int i, int id) {
        // getChildAt indexes only the children on screen, so the header's slot (+1) is added and
        // the first visible position subtracted; with nothing scrolled, row 0 is child 1.
        return list.getChildAt(i + 1 - list.getFirstVisiblePosition()).findViewById(id);
    }

    @Test
    public void rowsShowPriceOrNegotiableAndTheirIndices() {
        open();
        assertEquals("待议", ((TextView) row(0, R.id.today_trade_price_textView)).getText().toString());
        assertEquals(View.GONE, row(0, R.id.today_trade_price_unit_textView).getVisibility());
        assertEquals("420.00", ((TextView) row(1, R.id.today_trade_price_textView)).getText().toString());
        assertEquals(View.VISIBLE, row(1, R.id.today_trade_price_unit_textView).getVisibility());

        row(0, R.id.today_trade_index_textView).performClick();
        // Robolectric's shadow of the application keeps the PopupWindow shown last, which is the
        // one the index click just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView indices = popup.getContentView().findViewById(R.id.popup_listView);
        assertEquals(2, indices.getCount());
        View first = indices.getAdapter().getView(1, null, indices);
        assertEquals("挥发分", ((TextView) first.findViewById(R.id.popup_list_item_key)).getText().toString());
        assertEquals("≤10%", ((TextView) first.findViewById(R.id.popup_list_item_value)).getText().toString());
    }

    @Test
    public void supplyGoesThroughLoginToTheOfferForThatPurchase() {
        open();
        row(1, R.id.today_trade_supply_button).performClick();
        LoginActivity login = openNext(LoginActivity.class);
        // The supply button sends a logged-out user to LoginActivity first; waiting on
        // GeneralUtil.isLogin lets the login request finish before the next started activity is
        // read.
        LoginActivityTest.logIn(login, "13900139000", "123456");
        waitFor("login", GeneralUtil::isLogin);
        // Row 1 is purchase 1, the older of the two, so the offer screen must receive its id as
        // the String extra "1".
        assertEquals("1", nextStarted(OfferActivity.class).getStringExtra("purchase_id"));
    }

    @Test
    public void aPurchaseStoredLaterIsPulledInAndDialsItsMember() {
        open();
        JsonObject purchase = new JsonObject();
        purchase.addProperty("member_id", 2);
        purchase.addProperty("coal_type", "炼焦煤");
        purchase.addProperty("price", "600.00");
        purchase.addProperty("create_time", Util.now());
        // The store is shared with the server's request threads, so the addition locks on it.
        synchronized (server.store()) {
            server.store().add("purchases", purchase);
        }
        reloadAndTouchARowMeanwhile(pull);
        // The count goes from 4 to 5: the new purchase, the two older ones, the header and the
        // footer.
        waitFor("the new trade", () -> list.getCount() == 5);

        // The new purchase is the newest, so it is row 0; the tel: number expected below is the
        // mobile of member 2, the same number the login test signs in with.
        row(0, R.id.today_trade_contact_button).performClick();
        // Robolectric records the started intent instead of running it; ACTION_DIAL only fills the
        // number into the dialer.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900139000", dial.getDataString());
    }
}
