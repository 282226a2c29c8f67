/*
 * Checks the spot price list, whose rows are coloured by the sign of their change, and the
 * quotation web page served by the stub server. The list test reads rows through the adapter,
 * offset by one for the pull-to-refresh header. The quotation test edits the store first, then
 * fetches the page the WebView was pointed at, so the page must reflect the store's current data.
 */
package com.brirador.app.activity;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brirador.app.AppTestCase;
import com.brirador.app.R;
import com.brirador.app.util.StringUtil;
import com.brirador.app.view.pulltorefresh.library.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Spot prices with their changes, and the quotation page. */
public class SpotMarketActivityTest extends AppTestCase {

    @Test
    public void groupsAndRowsShowRisesRedFallsGreenAndNoChangeGrey() {
        SpotMarketActivity spot = launch(SpotMarketActivity.class);
        ListView list = ((PullToRefreshListView) spot.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // 3 titles and 6 rows between the pull header and footer
        waitFor("the prices", () -> list.getCount() == 11);

        assertEquals("动力煤", title(list, 0));
        assertEquals("炼焦煤", title(list, 4));
        String[][] rows = {{"1", "秦皇岛港 5500大卡", "650", "+12"}, {"2", "秦皇岛港 5000大卡", "560", "-5"},
                {"3", "曹妃甸港 5500大卡", "648", "0"}};
        int[] colours = {R.color.red_fruit, R.color.green_blue, R.color.gray_light};
        for (int i = 0; i < rows.length; i++) {
            // The adapter position is the row's ordinal plus one. Ordinal 1 reads position 2, just
            // after the first title at position 1. title(list, 4) reads position 5, the second
            // title after three rows.
            View row = list.getAdapter().getView(Integer.parseInt(rows[i][0]) + 1, null, list);
            TextView price = row.findViewById(R.id.spot_market_price_textView);
            TextView amount = row.findViewById(R.id.spot_market_amount_textView);
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.spot_market_variety_textView)).getText().toString());
            assertEquals(rows[i][2], price.getText().toString());
            assertEquals(rows[i][3], amount.getText().toString());
            // The same colour is expected on the price text and on the amount's rounded
            // background.
            int colour = spot.getResources().getColor(colours[i]);
            assertEquals(colour, price.getCurrentTextColor());
            assertEquals(colour, ((GradientDrawable) amount.getBackground()).getColor().getDefaultColor());
        }
    }

    @Test
    public void theQuotationPageShowsTheServersCurrentPrices() throws Exception {
        // The row is edited while holding the store's lock, since the stub server answers requests
        // on its own threads.
        synchronized (server.store()) {
            JsonObject row = server.store().list("spots").get(0).getAsJsonArray("list").get(0).getAsJsonObject();
            row.addProperty("price", "700.00");
        }
        QuotationActivity quotation = launch(QuotationActivity.class);
        String url = shadowOf((WebView) quotation.findViewById(R.id.news_content_webView)).getLastLoadedUrl();
        assertEquals(StringUtil.getApiDomain("quotation"), url);
        String page = fetch(url);
        // The edited row shows 700.00 with its change. The untouched row keeps 648.00 with 0.00.
        assertTrue(page, page.contains("<td>秦皇岛港 5500大卡</td><td>700.00</td><td>62.00</td>"));
        assertTrue(page, page.contains("<td>曹妃甸港 5500大卡</td><td>648.00</td><td>0.00</td>"));
    }

    /**
     * The adapter position is offset by one for the pull header.
     */
    private static String title(ListView list, int row) {
        View view = list.getAdapter().getView(row + 1, null, list);
        return ((TextView) view.findViewById(R.id.spot_market_title_textView)).getText().toString();
    }
}
