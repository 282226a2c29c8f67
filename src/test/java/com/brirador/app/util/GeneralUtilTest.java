/*
 * Runs GeneralUtil.updateSystemDictionary against the stub server and compares the local tables,
 * read through DbUtil, with the server's seeded dictionary. rows() and serverRows() count the same
 * twelve lists in the order of LISTS, so equal results mean no table gained or lost entries.
 * sync() starts the update and returns once supply origins have rows. The tests cover a first
 * sync, a repeated sync with a renamed company, and a sync with the server stopped.
 */
package com.brirador.app.util;

import com.brirador.app.AppTestCase;
import com.brirador.dao.CoalIndex;
import com.brirador.dao.CompanyVip;
import com.brirador.dao.Province;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The dictionary sync that the home screen runs on each resume. */
public class GeneralUtilTest extends AppTestCase {

    /**
     * Keys of the server's dictionary object; rows() must count the tables in this same order.
     */
    private static final String[] LISTS = {"regions", "provinces", "cities", "pay_types", "coal_types", "price_types",
            "supply_types", "coal_indexes", "index_items", "company_vips", "ports", "origins"};

    /** Rows per table, in the order of LISTS. */
    private static List<Integer> rows(DbUtil db) {
        // query with an empty clause returns the stored rows without the placeholder that getAll
        // adds, so the counts can equal the server's list sizes.
        return Arrays.asList(db.queryRegion("").size(), db.queryProvince("").size(), db.queryCity("").size(),
                db.queryPayType("").size(), db.queryCoalType("").size(), db.queryPriceType("").size(),
                db.querySupplyType("").size(), db.queryCoalIndex("").size(), db.queryIndexItem("").size(),
                db.queryCompanyVip("").size(), db.querySupplyPort("").size(), db.querySupplyOrigin("").size());
    }

    private List<Integer> serverRows() {
        JsonObject dictionary = server.store().value("dictionary").getAsJsonObject();
        List<Integer> rows = new ArrayList<>();
        for (String name : LISTS) {
            rows.add(dictionary.getAsJsonArray(name).size());
        }
        return rows;
    }

    private static DbUtil sync() {
        DbUtil db = DbUtil.getInstance();
        GeneralUtil.updateSystemDictionary();
        // The update finishes after updateSystemDictionary returns, so the test polls until the
        // supply-origin table has rows.
        waitFor("the dictionary", () -> !db.getAllSupplyOrigins().isEmpty());
        return db;
    }

    @Test
    public void dictionarySyncFillsTheTablesAndASecondSyncLeavesOneCopyOfEachRow() {
        DbUtil db = sync();
        assertEquals(serverRows(), rows(db));

        // The placeholder comes first, then the server's coal types; toString of the list shows
        // each entry's text.
        assertEquals("[请选择, 动力煤, 炼焦煤, 无烟煤, 焦炭/兰炭, 生物质燃料]", db.getAllCoalTypes().toString());
        assertEquals("5", db.queryCoalType("WHERE T.'KEY' = ?", "焦炭/兰炭").get(0).getVal());
        assertEquals("现货", db.getAllSupplyTypes().get(1).getKey());

        Province delivery = db.queryProvince("WHERE T.'HAS_JGD' = 1 ORDER BY T.'JGD_SORT'").get(0);
        assertEquals("河北", delivery.getName());
        assertEquals("[唐山, 秦皇岛]", delivery.getCities().toString());
        assertEquals("山西", db.queryProvince("WHERE T.'IS_PROCOAL' = 1 ORDER BY T.'PROCOAL_SORT'").get(0).getName());
        // A port's val is the id of its delivery city.
        String port = db.querySupplyPort("WHERE T.'KEY' = ?", "秦皇岛港").get(0).getVal();
        // The port's val parses as a city id, and that city's pid is the delivery province's id.
        assertEquals(delivery.getId(), db.getCity(Long.parseLong(port)).getPid());

        // Indexes with a non-zero SORT_5, highest first; item 2 is that index's third item.
        CoalIndex coke = db.queryCoalIndex("WHERE T.'SORT_5' !=0 ORDER BY T.'SORT_5' DESC").get(0);
        assertEquals("抗碎强度(M40)", coke.getName());
        assertEquals("85-100", coke.getIndexItems().get(2).getVal());

        CompanyVip vip = db.getAllCompanyVips().get(0);
        assertEquals(Long.valueOf(1), vip.getCompanyid());
        assertEquals("山西晋煤贸易有限公司", vip.getName());
        assertEquals("http://127.0.0.1:" + server.port() + "/image/logo/1.png", vip.getLogo());

        // The next sync replaces the rows: a renamed company shows, and nothing is doubled.
        synchronized (server.store()) {
            // The store is locked against the server threads, and the second company is renamed in
            // the seed itself.
            server.store().value("dictionary").getAsJsonObject().getAsJsonArray("company_vips")
                    .get(1).getAsJsonObject().addProperty("name", "榆林远达能源有限公司");
        }
        GeneralUtil.updateSystemDictionary();
        // Seeing the new name shows the second sync has written; equal counts then show the rows
        // were replaced, not appended.
        waitFor("the second sync", () -> "榆林远达能源有限公司".equals(db.getAllCompanyVips().get(1).getName()));
        assertEquals(serverRows(), rows(db));
    }

    @Test
    public void aFailedSyncLeavesTheTablesAsTheyWere() {
        DbUtil db = sync();
        List<Integer> before = rows(db);
        // With the server stopped the request fails; the test waits for GeneralUtil to log under
        // its tag, then checks that no table changed.
        server.stop();

        GeneralUtil.updateSystemDictionary();
        waitFor("the failure", () -> !ShadowLog.getLogsForTag("GeneralUtil").isEmpty());
        assertEquals(before, rows(db));
        // Real coal types remain beside the placeholder, so the failed sync deleted nothing.
        assertTrue(db.getAllCoalTypes().size() > 1);
    }
}
