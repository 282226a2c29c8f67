/*
 * Covers two screens that hand a choice back to their caller. The keyword search returns the
 * keyword under SEARCH_KEY in BaseApplication data with HomeFragment.REQUEST_CODE, and keeps typed
 * keywords in shared preferences. The advanced search returns a "map" extra of filter ids built
 * from the ticked boxes. History persists between launches within a test, so each test depends on
 * the order of its launches. Helpers walk the view trees to find visible check boxes and plain
 * text headers, so filters are picked by their labels.
 */
package com.brirador.app.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brirador.app.AppTestCase;
import com.brirador.app.Constants;
import com.brirador.app.R;
import com.brirador.app.base.BaseApplication;
import com.brirador.app.fragment.HomeFragment;
import com.brirador.app.util.DbUtil;
import com.brirador.app.util.GeneralUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The keyword search with its history, and the advanced search's filters. */
public class SearchActivityTest extends AppTestCase {

    /**
     * The first launch has no history, so the list is hidden. Later launches see the first keyword
     * kept.
     */
    @Test
    public void aTypedKeywordAPresetOrAHistoryRowIsReturnedAndEachTypedOneKept() {
        SearchActivity search = launch(SearchActivity.class);
        assertEquals(View.GONE, search.findViewById(R.id.search_history_listView).getVisibility());
        assertReturns(typeAndSearch(search, "晋城 无烟煤"), "晋城 无烟煤");

        search = launch(SearchActivity.class);
        // A preset link returns its own label without any typing.
        click(search, R.id.search_qhd_textView);
        assertReturns(search, "秦皇岛");

        search = launch(SearchActivity.class);
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_history_title_textView).getVisibility());
        ListView history = search.findViewById(R.id.search_history_listView);
        // performItemClick is given row 0 built by the adapter, so the click listener receives a
        // real row view.
        history.performItemClick(history.getAdapter().getView(0, null, history), 0, 0);
        assertReturns(search, "晋城 无烟煤");

        typeAndSearch(launch(SearchActivity.class), "5500");
        // Only typed keywords are kept: the preset and the history pick added none, so two rows
        // remain.
        assertEquals(2, launch(SearchActivity.class).<ListView>findViewById(R.id.search_history_listView).getCount());
        // History is stored as one preference string with "#" between keywords, here in the order
        // they were typed.
        assertEquals("晋城 无烟煤#5500", history());
    }

    @Test
    public void anEmptyKeywordOnlyToastsAndTheTitleClearsTheHistory() {
        typeAndSearch(launch(SearchActivity.class), "动力煤");
        SearchActivity search = typeAndSearch(launch(SearchActivity.class), "");
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());
        // The empty search added nothing, so only the earlier keyword remains.
        assertEquals("动力煤", history());

        // Tapping the history title hides the list and empties the stored string. A new launch
        // then hides the title as well.
        click(search, R.id.search_history_title_textView);
        assertEquals(View.GONE, search.findViewById(R.id.search_history_listView).getVisibility());
        assertEquals("", history());
        assertEquals(View.GONE, launch(SearchActivity.class).findViewById(R.id.search_history_title_textView).getVisibility());
    }

    /**
     * With the first coal type chosen, two ports, one province and three index ranges are ticked.
     * Several values under one key are joined with commas, in the order they were ticked.
     */
    @Test
    public void theTickedFiltersOfACoalTypeAreReturnedAsTheirValues() {
        AdvancedSearchActivity advanced = syncAndLaunch();
        RadioGroup types = advanced.findViewById(R.id.advanced_search_coal_type_radioGroup);
        assertEquals("[动力煤, 炼焦煤, 无烟煤, 焦炭/兰炭, 生物质燃料]", headers(types).toString());

        // The radio children follow the order shown by the header assertion, so child 0 is the
        // first coal type.
        types.getChildAt(0).performClick();
        ViewGroup indexes = advanced.findViewById(R.id.advanced_search_index_linearLayout);
        assertEquals("[低位发热量, 全硫份, 灰份, 挥发份, 全水份, 粒度]", headers(indexes).toString());
        ViewGroup places = advanced.findViewById(R.id.advanced_search_port_linearLayout);
        tick(places, "秦皇岛港", "天津港", "陕西");
        // tick takes the first visible box with each label, so "10-20" here lands on the key the
        // result shows as hfar.
        tick(indexes, "5000-5500", "5500-6000", "10-20");

        assertEquals("{chandi_id=61, coal_cate_type_id=1, dwfrlar=5000-5500,5500-6000, hfar=10-20, jg_id=1303,1201}", submit(advanced));
    }

    @Test
    public void resetAndAnotherCoalTypeDropTheTickedValues() {
        AdvancedSearchActivity advanced = syncAndLaunch();
        RadioGroup types = advanced.findViewById(R.id.advanced_search_coal_type_radioGroup);
        ViewGroup indexes = advanced.findViewById(R.id.advanced_search_index_linearLayout);
        types.getChildAt(0).performClick();
        tick(indexes, "5000-5500");
        // Switching to child 3 replaces the index rows and drops the earlier tick, so only the new
        // type's id and range are returned.
        types.getChildAt(3).performClick();
        assertEquals("抗碎强度(M40)", headers(indexes).get(0));
        tick(indexes, "88-92");
        assertEquals("{coal_cate_type_id=5, ksqdm25=88-92}", submit(advanced));

        advanced = launch(AdvancedSearchActivity.class);
        ViewGroup places = advanced.findViewById(R.id.advanced_search_port_linearLayout);
        ((RadioGroup) advanced.findViewById(R.id.advanced_search_coal_type_radioGroup)).getChildAt(0).performClick();
        tick(places, "天津港");
        // After the reset the place area shows seven boxes and the index area fourteen headers.
        // Nothing ticked before the reset remains in the result.
        click(advanced, R.id.advanced_search_reset_textView);
        assertEquals(7, boxes(places).size());
        assertEquals(14, headers(advanced.findViewById(R.id.advanced_search_index_linearLayout)).size());
        tick(places, "山西");
        // Only the province ticked after the reset appears in the result.
        assertEquals("{chandi_id=14}", submit(advanced));
    }

    private static SearchActivity typeAndSearch(SearchActivity search, String keyword) {
        TextView field = search.findViewById(R.id.search_content_editText);
        field.setText(keyword);
        // Passing IME_ACTION_SEARCH to onEditorAction plays the keyboard's search key.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    private static void assertReturns(SearchActivity search, String keyword) {
        assertEquals(HomeFragment.REQUEST_CODE, shadowOf(search).getResultCode());
        assertEquals(keyword, BaseApplication.getData(Constants.SEARCH_KEY));
    }

    /**
     * Returns null when no history was ever stored, and "" after the history is cleared.
     */
    private static String history() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE).getString(Constants.SEARCH_KEY, null);
    }

    private static AdvancedSearchActivity syncAndLaunch() {
        GeneralUtil.updateSystemDictionary();
        // A non-empty supply origins table is taken as the sign that the dictionary has landed.
        waitFor("the dictionary", () -> DbUtil.getInstance().getAllSupplyOrigins().size() > 0);
        return launch(AdvancedSearchActivity.class);
    }

    /** The submitted map, sorted, after checking the result code. */
    private static String submit(AdvancedSearchActivity advanced) {
        click(advanced, R.id.advanced_search_submit_button);
        ShadowActivity shadow = shadowOf(advanced);
        assertEquals(HomeFragment.REQUEST_CODE, shadow.getResultCode());
        // The extra is copied into a TreeMap, so keys print sorted and the comparison does not
        // depend on the order they were put in.
        return new TreeMap<>((Map<?, ?>) shadow.getResultIntent().getExtras().get("map")).toString();
    }

    /** Ticks the shown check box with each label, the first one found in the area. */
    private static void tick(ViewGroup area, String... labels) {
        // Each label ticks at most one box, the first found. A label with no matching visible box
        // is passed over without failing.
        for (String label : labels) {
            for (View box : boxes(area)) {
                if (((TextView) box).getText().toString().equals(label)) {
                    box.performClick();
                    break;
                }
            }
        }
    }

    /**
     * Recurses into nested groups and keeps only check boxes whose own visibility is VISIBLE.
     */
    private static List<View> boxes(ViewGroup area) {
        List<View> shown = new ArrayList<>();
        for (int i = 0; i < area.getChildCount(); i++) {
            View child = area.getChildAt(i);
            if (child instanceof ViewGroup) {
                shown.addAll(boxes((ViewGroup) child));
            } else if (child instanceof CheckBox && child.getVisibility() == View.VISIBLE) {
                shown.add(child);
            }
        }
        return shown;
    }

    /** The texts of the area's own text views: index names between the rows, or the radios. */
    private static List<String> headers(ViewGroup area) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < area.getChildCount(); i++) {
            if (area.getChildAt(i) instanceof TextView) {
                names.add(((TextView) area.getChildAt(i)).getText().toString());
            }
        }
        return names;
    }
}
