/*
 * Checks DbUtil's local dictionary tables by seeding them in storeDictionary before every test and
 * reading them back through the getAll, query and get methods. Province, city, coal type and pay
 * type lists from getAll start with a 请选择 placeholder row, the province one with id -1. Supply
 * ports, coal indexes, regions and the other lists shown here come back with no placeholder. Query
 * strings are raw WHERE and ORDER BY clauses over quoted upper-case columns of alias T, with ?
 * arguments. Relations such as a province's cities and a coal index's items resolve by parent id.
 */
package com.brirador.app.util;

import com.brirador.app.AppTestCase;
import com.brirador.dao.City;
import com.brirador.dao.CoalIndex;
import com.brirador.dao.CoalType;
import com.brirador.dao.CompanyVip;
import com.brirador.dao.IndexItems;
import com.brirador.dao.PayType;
import com.brirador.dao.Province;
import com.brirador.dao.Region;
import com.brirador.dao.SupplyOrigin;
import com.brirador.dao.SupplyPort;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DbUtilTest extends AppTestCase {

    private DbUtil db;

    @Before
    public void storeDictionary() {
        // getInstance gives the shared instance, so the rows added here are what every assertion
        // below reads.
        db = DbUtil.getInstance();
        // As the queries below bear out, the arguments after the name and the 0 are IS_PROCOAL,
        // HAS_JGD, JGD_SORT and PROCOAL_SORT. 河北 (false, true, 2, 0) is a delivery province only,
        // and 山西 (true, false, 0, 2) is an origin only.
        db.addProvinceLists(Arrays.asList(
                new Province(1L, "山西", 0L, true, false, 0L, 2L),
                new Province(2L, "河北", 0L, false, true, 2L, 0L),
                new Province(3L, "内蒙古", 0L, true, true, 1L, 1L)));
        // A city's third argument is its province id: 太原 and 大同 belong to 山西 (1), 唐山 to 河北 (2).
        db.addCityLists(Arrays.asList(new City(11L, "太原", 1L), new City(12L, "大同", 1L),
                new City(21L, "唐山", 2L)));
        db.addCoalTypeLists(Arrays.asList(new CoalType("动力煤", "1"), new CoalType("炼焦煤", "2")));
        // The third argument is SORT_1: 全硫 (9) and 低位发热量 (5) are non-zero there, while M40 has 0
        // there and 3 in the next sort column.
        db.addCoalIndexLists(Arrays.asList(
                new CoalIndex(1L, "低位发热量(Qnet)", 5L, 0L, 0L, 0L, 0L, 0L),
                new CoalIndex(2L, "M40", 0L, 3L, 0L, 0L, 0L, 0L),
                new CoalIndex(3L, "全硫(St)", 9L, 0L, 0L, 0L, 0L, 0L)));
        // An index item's third argument is its coal index id: two items belong to index 1, one to
        // M40 (2).
        db.addIndexItemLists(Arrays.asList(new IndexItems("5000以上", "5000,", 1L),
                new IndexItems("80以上", "80,", 2L), new IndexItems("5500以上", "5500,", 1L)));
        db.addSupplyPortLists(Arrays.asList(new SupplyPort("秦皇岛港", "31"), new SupplyPort("曹妃甸港", "32")));
    }

    @Test
    public void storedDictionaryReadsBackWithPlaceholdersWhereFormsNeedThem() {
        List<Province> provinces = db.getAllProvinces();
        // Three stored provinces come back as four because the placeholder comes first; 山西 follows
        // it.
        assertEquals(4, provinces.size());
        assertEquals(Long.valueOf(-1), provinces.get(0).getId());
        assertEquals("请选择", provinces.get(0).toString());
        assertEquals("山西", provinces.get(1).toString());

        List<City> cities = db.getAllCitys();
        // Three stored cities plus the placeholder.
        assertEquals(4, cities.size());
        assertEquals("请选择", cities.get(0).getName());

        List<CoalType> coalTypes = db.getAllCoalTypes();
        assertEquals(Arrays.asList("请选择", "动力煤", "炼焦煤"), Arrays.asList(
                coalTypes.get(0).toString(), coalTypes.get(1).toString(), coalTypes.get(2).toString()));
        // No pay type is stored here, yet the placeholder is still returned.
        assertEquals("请选择", db.getAllPayTypes().get(0).toString());

        // Ports and coal indexes come back exactly as stored: two ports, three indexes, no
        // placeholder.
        assertEquals("秦皇岛港", db.getAllSupplyPorts().get(0).toString());
        assertEquals(2, db.getAllSupplyPorts().size());
        assertEquals(3, db.getAllCoalIndexs().size());
        assertTrue(db.getAllSupplyOrigins().isEmpty());
        assertTrue(db.getAllCompanyVips().isEmpty());
    }

    @Test
    public void queriesOfTheScreensFilterOrderAndFollowRelations() {
        // 山西 has HAS_JGD false, so two rows come back, 内蒙古 (JGD_SORT 1) before 河北 (2).
        List<Province> delivery = db.queryProvince("WHERE T.'HAS_JGD' = 1 ORDER BY T.'JGD_SORT'");
        assertEquals(Arrays.asList("内蒙古", "河北"), Arrays.asList(delivery.get(0).getName(), delivery.get(1).getName()));
        assertEquals(2, delivery.size());

        List<Province> origin = db.queryProvince("WHERE T.'IS_PROCOAL' = 1 ORDER BY T.'PROCOAL_SORT'");
        assertEquals(Arrays.asList("内蒙古", "山西"), Arrays.asList(origin.get(0).getName(), origin.get(1).getName()));
        // getCities follows the province id: 山西, id 1, owns 太原 and 大同.
        List<City> cities = origin.get(1).getCities();
        assertEquals(2, cities.size());
        assertEquals("太原", cities.get(0).getName());

        // Arguments fill the ? marks in order.
        List<SupplyPort> ports = db.querySupplyPort("WHERE T.'KEY' = ?", "曹妃甸港");
        assertEquals(1, ports.size());
        assertEquals("32", ports.get(0).getVal());

        // Descending SORT_1 gives 全硫 (9) then 低位发热量 (5); index 1 owns the items 5000以上 and 5500以上.
        List<CoalIndex> sorted = db.queryCoalIndex("WHERE T.'SORT_1' !=0 ORDER BY T.'SORT_1' DESC");
        assertEquals(2, sorted.size());
        assertEquals("全硫(St)", sorted.get(0).getName());
        assertEquals(2, sorted.get(1).getIndexItems().size());

        List<CoalIndex> m40 = db.queryCoalIndex("WHERE T.'NAME' like ?", "%M40%");
        assertEquals(1, m40.size());
        assertEquals("80以上", m40.get(0).getIndexItems().get(0).getKey());
    }

    @Test
    public void addRegionReplacesAndDeleteAllDataEmptiesItsTables() {
        // A second addRegion with the same id 7 replaces the first row instead of adding one, so
        // one region with the later name remains.
        db.addRegion(new Region(7L, "华北", 0L, false, false, 0L, 0L));
        db.addRegion(new Region(7L, "华北大区", 0L, false, false, 0L, 0L));
        assertEquals(1, db.getAllRegions().size());
        assertEquals("华北大区", db.getRegion(7L).getName());

        db.addCompanyVip(new CompanyVip("logo.png", 5L, "晋煤集团"));
        db.addSupplyOriginLists(Arrays.asList(new SupplyOrigin("山西", "1")));
        db.addPayTypeLists(Arrays.asList(new PayType("现款", "1")));
        // deleteAllData empties every table, yet the four getAll methods that add a placeholder
        // still return that single row.
        db.deleteAllData();
        assertTrue(db.getAllRegions().isEmpty());
        assertEquals(1, db.getAllProvinces().size());
        assertEquals(1, db.getAllCitys().size());
        assertEquals(1, db.getAllCoalTypes().size());
        assertEquals(1, db.getAllPayTypes().size());
        assertTrue(db.getAllIndexItems().isEmpty());
        assertTrue(db.getAllSupplyPorts().isEmpty());
        assertTrue(db.getAllSupplyOrigins().isEmpty());
        assertTrue(db.getAllCompanyVips().isEmpty());
        assertTrue(db.getAllCoalIndexs().isEmpty());
    }
}
