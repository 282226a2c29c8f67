/*
 * Wraps one greenDAO session in a singleton that is built on first use, and gives load, raw query,
 * insert-or-replace, batch insert and delete calls for twelve lookup tables: regions, provinces,
 * cities, pay types, coal types, price types, coal indexes, index items, company members, supply
 * types, supply ports and supply origins. getInstance must run first, because it pulls the session
 * from BaseApplication and caches one DAO per table in the instance's fields, which every other
 * method then reads. Six of the getAll methods put an unsaved "请选择" placeholder first for pickers.
 * Each batch insert runs in one transaction, and deleteAllData empties all twelve tables in turn.
 */
package com.brirador.app.util;

import com.brirador.app.base.BaseApplication;
import com.brirador.dao.City;
import com.brirador.dao.CityDao;
import com.brirador.dao.CoalIndex;
import com.brirador.dao.CoalIndexDao;
import com.brirador.dao.CoalType;
import com.brirador.dao.CoalTypeDao;
import com.brirador.dao.CompanyVip;
import com.brirador.dao.CompanyVipDao;
import com.brirador.dao.DaoSession;
import com.brirador.dao.IndexItems;
import com.brirador.dao.IndexItemsDao;
import com.brirador.dao.PayType;
import com.brirador.dao.PayTypeDao;
import com.brirador.dao.PriceType;
import com.brirador.dao.PriceTypeDao;
import com.brirador.dao.Province;
import com.brirador.dao.ProvinceDao;
import com.brirador.dao.Region;
import com.brirador.dao.RegionDao;
import com.brirador.dao.SupplyOrigin;
import com.brirador.dao.SupplyOriginDao;
import com.brirador.dao.SupplyPort;
import com.brirador.dao.SupplyPortDao;
import com.brirador.dao.SupplyType;
import com.brirador.dao.SupplyTypeDao;

import java.util.List;

public class DbUtil {
    /**
     * Shared by every DAO field below; it is assigned once, inside getInstance, and nothing here
     * replaces it afterwards.
     */
    private DaoSession mDaoSession;
    private RegionDao regionDao;
    private CityDao cityDao;
    private ProvinceDao provinceDao;

    private PayTypeDao payTypeDao;
    private CoalTypeDao coalTypeDao;
    private PriceTypeDao priceTypeDao;

    private CoalIndexDao coalIndexDao;
    private IndexItemsDao indexItemsDao;
    private CompanyVipDao companyVipDao;

    private SupplyTypeDao supplyTypeDao;
    private SupplyPortDao supplyPortDao;
    private SupplyOriginDao supplyOriginDao;

    /**
     * Stays null until the first getInstance call, then holds the same fully wired object for
     * every later call.
     */
    private static DbUtil instance;
    private static final String TAG = DbUtil.class.getSimpleName();

    /**
     * Private so that getInstance is the only way to get an object; an object built here alone
     * would have every DAO field still null.
     */
    private DbUtil() {
    }

    public static DbUtil getInstance() {
        // Creation is lazy: the first caller does the session and DAO lookups, and later calls
        // skip this block and return the cached object.
        if (instance == null) {
            instance = new DbUtil();
            // Must come before the DAO lookups below, since each of them reads mDaoSession through
            // the new instance.
            instance.mDaoSession = BaseApplication.getDaoSession(BaseApplication.getContext());
            instance.regionDao = instance.mDaoSession.getRegionDao();
            instance.provinceDao = instance.mDaoSession.getProvinceDao();
            instance.cityDao = instance.mDaoSession.getCityDao();

            instance.payTypeDao = instance.mDaoSession.getPayTypeDao();
            instance.coalTypeDao = instance.mDaoSession.getCoalTypeDao();
            instance.priceTypeDao = instance.mDaoSession.getPriceTypeDao();

            instance.coalIndexDao = instance.mDaoSession.getCoalIndexDao();
            instance.indexItemsDao = instance.mDaoSession.getIndexItemsDao();
            instance.companyVipDao = instance.mDaoSession.getCompanyVipDao();

            instance.supplyTypeDao = instance.mDaoSession.getSupplyTypeDao();
            instance.supplyPortDao = instance.mDaoSession.getSupplyPortDao();
            instance.supplyOriginDao = instance.mDaoSession.getSupplyOriginDao();
        }
        return instance;
    }

    /********************  大区 Start  ********************/
    public Region getRegion(long id) {
        // greenDAO load looks the row up by primary key and returns null when no row has that id,
        // so callers need to check the result.
        return this.regionDao.load(id);
    }

    public List<Region> getAllRegions() {
        return this.regionDao.loadAll();
    }

    public List<Region> queryRegion(String sql, String... selectionArg) {
        // The sql string goes to greenDAO unchanged; in that library it is the clause appended
        // after the generated SELECT of the table's columns, such as "WHERE T.NAME = ?", and each
        // selectionArg binds one "?" in order.
        return this.regionDao.queryRaw(sql, selectionArg);
    }

    public long addRegion(Region region) {
        // insertOrReplace writes the row and overwrites any stored row with the same primary key;
        // the returned long is the SQLite row id of the written row.
        return this.regionDao.insertOrReplace(region);
    }

    public void addRegionLists(final List<Region> list) {
        // A null or empty list returns here before any transaction is opened, so the call then
        // does nothing.
        if (list == null || list.isEmpty()) {
            return;
        }
        // runInTx wraps the whole loop in one transaction: all rows commit together, and an
        // exception from any insert prevents the commit so none of the batch is kept.
        regionDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                // Rows are written in list order, so when two entries share a primary key the
                // later one overwrites the earlier; for example ids 5, 7, 5 leave two rows, and
                // row 5 holds the third entry.
                for (int i = 0; i < list.size(); i++) {
                    Region region = list.get(i);
                    regionDao.insertOrReplace(region);
                }
            }
        });
    }

    public void deleteAllRegions() {
        // Empties only the region table; provinces and cities are cleared by their own calls.
        this.regionDao.deleteAll();
    }

    public void deleteRegion(long id) {
        // Deletes by primary key; an id with no matching row deletes nothing.
        this.regionDao.deleteByKey(id);
    }

    public void deleteRegion(Region region) {
        // Deletion goes by the key held in the entity, so the object must carry the id of a stored
        // row.
        this.regionDao.delete(region);
    }
    /********************  大区 End  ********************/

    /********************  省 Start  ********************/
    public Province getProvince(long id) {
        // Same lookup as getRegion, including the null result when the id is absent.
        return this.provinceDao.load(id);
    }

    public List<Province> getAllProvinces() {
        // id = -1 的为 “请选择” 的空选项
        Province none = new Province();
        // The id -1 lets callers tell this entry from the loaded rows; it is never stored, since
        // nothing here inserts it.
        none.setId(-1L);
        none.setName("请选择");

        // Loaded before the placeholder is added, so the table itself never gains the "请选择" entry.
        List<Province> all = this.provinceDao.loadAll();
        // Putting the placeholder at index 0 shifts every stored row up by one: with 3 stored
        // provinces the list has 4 entries, and list position 2 is the second row from loadAll.
        all.add(0, none);
        return all;
    }

    public List<Province> queryProvince(String sql, String... selectionArg) {
        return this.provinceDao.queryRaw(sql, selectionArg);
    }

    public long addProvince(Province province) {
        // Same insert-or-replace as addRegion, returning the row id of the written province.
        return this.provinceDao.insertOrReplace(province);
    }

    public void addProvinceLists(final List<Province> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // One transaction for the whole batch, as in addRegionLists; a failing insert leaves none
        // of the list stored.
        provinceDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    Province province = list.get(i);
                    provinceDao.insertOrReplace(province);
                }
            }
        });
    }

    public void deleteAllProvinces() {
        this.provinceDao.deleteAll();
    }

    public void deleteProvince(long id) {
        this.provinceDao.deleteByKey(id);
    }

    public void deleteProvince(Province province) {
        this.provinceDao.delete(province);
    }
    /********************  省 End  ********************/

    /********************  市 Start  ********************/
    public City getCity(long id) {
        return this.cityDao.load(id);
    }

    public List<City> getAllCitys() {
        // id = -1 的为 “请选择” 的空选项
        City none = new City();
        // Same -1 id marker as the province placeholder, so picker code can treat both lists
        // alike.
        none.setId(-1L);
        none.setName("请选择");

        List<City> all = this.cityDao.loadAll();
        // Even an empty city table yields a one-entry list holding only this placeholder.
        all.add(0, none);
        return all;
    }

    public List<City> queryCity(String sql, String... selectionArg) {
        return this.cityDao.queryRaw(sql, selectionArg);
    }

    public long addCity(City city) {
        // An existing city with the same primary key is overwritten rather than duplicated.
        return this.cityDao.insertOrReplace(city);
    }

    public void addCityLists(final List<City> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        cityDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    City city = list.get(i);
                    cityDao.insertOrReplace(city);
                }
            }
        });
    }

    public void deleteAllCities() {
        this.cityDao.deleteAll();
    }

    public void deleteCity(long id) {
        this.cityDao.deleteByKey(id);
    }

    public void deleteCity(City city) {
        this.cityDao.delete(city);
    }
    /********************  市 End  ********************/

    /********************  付款方式 Start  ********************/
    public List<PayType> getAllPayTypes() {
        // 首项为 “请选择” 的空选项
        PayType none = new PayType();
        // Only the key is set, so unlike the province and city placeholders this one has no id;
        // callers can spot it by its key text or by its place at index 0.
        none.setKey("请选择");

        List<PayType> all = this.payTypeDao.loadAll();
        // The result length is the stored pay type count plus one, and real rows start at index 1.
        all.add(0, none);
        return all;
    }

    public List<PayType> queryPayType(String sql, String... selectionArg) {
        return this.payTypeDao.queryRaw(sql, selectionArg);
    }

    public long addPayType(PayType payType) {
        return this.payTypeDao.insertOrReplace(payType);
    }

    public void addPayTypeLists(final List<PayType> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        payTypeDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    PayType item = list.get(i);
                    // Duplicate keys within the list resolve to the last entry, as in the other
                    // batch methods.
                    payTypeDao.insertOrReplace(item);
                }
            }
        });
    }

    public void deleteAllPayTypes() {
        // Clears only the pay type table; the placeholder is unaffected because it exists only in
        // the lists that getAllPayTypes returns.
        this.payTypeDao.deleteAll();
    }

    public void deletePayType(PayType item) {
        // Removal goes by the entity's primary key, so the object passed in must come from the
        // table, not the placeholder.
        this.payTypeDao.delete(item);
    }
    /********************  付款方式 End  ********************/

    /********************  煤种 Start  ********************/
    public List<CoalType> getAllCoalTypes() {
        // 首项为 “请选择” 的空选项
        CoalType none = new CoalType();
        // Key-only placeholder, built the same way as the pay type one.
        none.setKey("请选择");

        List<CoalType> all = this.coalTypeDao.loadAll();
        // With 2 stored coal types the list holds 3 entries, and the first stored row sits at
        // index 1.
        all.add(0, none);
        return all;
    }

    public List<CoalType> queryCoalType(String sql, String... selectionArg) {
        return this.coalTypeDao.queryRaw(sql, selectionArg);
    }

    public long addCoalType(CoalType type) {
        return this.coalTypeDao.insertOrReplace(type);
    }

    public void addCoalTypeLists(final List<CoalType> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        coalTypeDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    CoalType item = list.get(i);
                    coalTypeDao.insertOrReplace(item);
                }
            }
        });
    }

    public void deleteAllCoalTypes() {
        this.coalTypeDao.deleteAll();
    }

    public void deleteCoalType(CoalType item) {
        this.coalTypeDao.delete(item);
    }
    /********************  煤种 End  ********************/

    /********************  价格类型 Start  ********************/
    public List<PriceType> getAllPriceTypes() {
        // 首项为 “请选择” 的空选项
        PriceType none = new PriceType();
        // Key-only placeholder again; a price type at list index n is row n-1 of loadAll.
        none.setKey("请选择");

        List<PriceType> all = this.priceTypeDao.loadAll();
        all.add(0, none);
        return all;
    }

    public List<PriceType> queryPriceType(String sql, String... selectionArg) {
        return this.priceTypeDao.queryRaw(sql, selectionArg);
    }

    public long addPriceType(PriceType type) {
        return this.priceTypeDao.insertOrReplace(type);
    }

    public void addPriceTypeLists(final List<PriceType> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        priceTypeDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    PriceType item = list.get(i);
                    priceTypeDao.insertOrReplace(item);
                }
            }
        });
    }

    public void deleteAllPriceTypes() {
        this.priceTypeDao.deleteAll();
    }

    public void deletePriceType(PriceType item) {
        this.priceTypeDao.delete(item);
    }
    /********************  价格类型 End  ********************/

    /********************  煤炭指数 Start  ********************/
    public List<CoalIndex> getAllCoalIndexs() {
        // Plain loadAll with no placeholder, so index 0 is the first stored coal index and an
        // empty table gives an empty list.
        return this.coalIndexDao.loadAll();
    }

    public List<CoalIndex> queryCoalIndex(String sql, String... selectionArg) {
        return this.coalIndexDao.queryRaw(sql, selectionArg);
    }

    public long addCoalIndex(CoalIndex index) {
        return this.coalIndexDao.insertOrReplace(index);
    }

    public void addCoalIndexLists(final List<CoalIndex> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // The whole batch of coal indexes is written in one transaction, so a reader never sees a
        // half-written batch once it commits.
        coalIndexDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    CoalIndex index = list.get(i);
                    coalIndexDao.insertOrReplace(index);
                }
            }
        });
    }

    public void deleteAllCoalIndexs() {
        this.coalIndexDao.deleteAll();
    }

    public void deleteCoalIndex(CoalIndex index) {
        this.coalIndexDao.delete(index);
    }
    /********************  煤炭指数 End  ********************/

    /********************  指数项 Start  ********************/
    public List<IndexItems> getAllIndexItems() {
        // No placeholder; the list holds exactly the stored index item rows.
        return this.indexItemsDao.loadAll();
    }

    public List<IndexItems> queryIndexItem(String sql, String... selectionArg) {
        return this.indexItemsDao.queryRaw(sql, selectionArg);
    }

    public long addIndexItem(IndexItems item) {
        return this.indexItemsDao.insertOrReplace(item);
    }

    public void addIndexItemLists(final List<IndexItems> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        indexItemsDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    IndexItems item = list.get(i);
                    indexItemsDao.insertOrReplace(item);
                }
            }
        });
    }

    public void deleteAllIndexItems() {
        this.indexItemsDao.deleteAll();
    }

    public void deleteIndexItem(IndexItems item) {
        this.indexItemsDao.delete(item);
    }
    /********************  指数项 End  ********************/

    /********************  企业会员 Start  ********************/
    public List<CompanyVip> getAllCompanyVips() {
        // No placeholder; an empty table yields an empty list rather than a one-entry list.
        return this.companyVipDao.loadAll();
    }

    public List<CompanyVip> queryCompanyVip(String sql, String... selectionArg) {
        return this.companyVipDao.queryRaw(sql, selectionArg);
    }

    public long addCompanyVip(CompanyVip vip) {
        return this.companyVipDao.insertOrReplace(vip);
    }

    public void addCompanyVipLists(final List<CompanyVip> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Members sharing a primary key in one batch collapse to the last one in list order.
        companyVipDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    CompanyVip vip = list.get(i);
                    companyVipDao.insertOrReplace(vip);
                }
            }
        });
    }

    public void deleteAllCompanyVips() {
        this.companyVipDao.deleteAll();
    }

    public void deleteCompanyVip(CompanyVip vip) {
        this.companyVipDao.delete(vip);
    }
    /********************  企业会员 End  ********************/

    /********************  供应类型 Start  ********************/
    public List<SupplyType> getAllSupplyTypes() {
        // 首项为 “请选择” 的空选项
        SupplyType none = new SupplyType();
        // Supply types are the only supply table given a placeholder; ports and origins below
        // return their rows unchanged.
        none.setKey("请选择");

        List<SupplyType> all = this.supplyTypeDao.loadAll();
        all.add(0, none);
        return all;
    }

    public List<SupplyType> querySupplyType(String sql, String... selectionArg) {
        return this.supplyTypeDao.queryRaw(sql, selectionArg);
    }

    public long addSupplyType(SupplyType sup) {
        return this.supplyTypeDao.insertOrReplace(sup);
    }

    public void addSupplyTypeLists(final List<SupplyType> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        supplyTypeDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    SupplyType item = list.get(i);
                    supplyTypeDao.insertOrReplace(item);
                }
            }
        });
    }

    public void deleteAllSupplyTypes() {
        this.supplyTypeDao.deleteAll();
    }

    public void deleteSupplyType(SupplyType item) {
        this.supplyTypeDao.delete(item);
    }
    /********************  供应类型 End  ********************/

    /********************  供应口岸 Start  ********************/
    public List<SupplyPort> getAllSupplyPorts() {
        // Unlike getAllSupplyTypes, index 0 here is already a real stored port.
        return this.supplyPortDao.loadAll();
    }

    public List<SupplyPort> querySupplyPort(String sql, String... selectionArg) {
        return this.supplyPortDao.queryRaw(sql, selectionArg);
    }

    public long addSupplyPort(SupplyPort port) {
        return this.supplyPortDao.insertOrReplace(port);
    }

    public void addSupplyPortLists(final List<SupplyPort> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        supplyPortDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    SupplyPort item = list.get(i);
                    supplyPortDao.insertOrReplace(item);
                }
            }
        });
    }

    public void deleteAllSupplyPorts() {
        this.supplyPortDao.deleteAll();
    }

    public void deleteSupplyPort(SupplyPort item) {
        this.supplyPortDao.delete(item);
    }
    /********************  供应口岸 End  ********************/

    /********************  供应原产地 Start  ********************/
    public List<SupplyOrigin> getAllSupplyOrigins() {
        // Returns the stored origins only, with the same index-0 rule as supply ports.
        return this.supplyOriginDao.loadAll();
    }

    public List<SupplyOrigin> querySupplyOrigin(String sql, String... selectionArg) {
        return this.supplyOriginDao.queryRaw(sql, selectionArg);
    }

    public long addSupplyOrigin(SupplyOrigin origin) {
        return this.supplyOriginDao.insertOrReplace(origin);
    }

    public void addSupplyOriginLists(final List<SupplyOrigin> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Same single-transaction batch write as the other tables, committed only when every
        // insert succeeds.
        supplyOriginDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    SupplyOrigin item = list.get(i);
                    supplyOriginDao.insertOrReplace(item);
                }
            }
        });
    }

    public void deleteAllSupplyOrigins() {
        this.supplyOriginDao.deleteAll();
    }

    public void deleteSupplyOrigin(SupplyOrigin item) {
        this.supplyOriginDao.delete(item);
    }
    /********************  供应原产地 End  ********************/

    /**
     * 删除所有数据
     */
    public void deleteAllData() {
        // Twelve separate deleteAll calls, each outside any shared transaction, so a failure
        // partway leaves the tables before it already emptied and the ones after it untouched.
        deleteAllRegions();
        deleteAllProvinces();
        deleteAllCities();
        deleteAllCoalIndexs();
        deleteAllIndexItems();
        deleteAllCompanyVips();
        deleteAllPayTypes();
        deleteAllCoalTypes();
        deleteAllPriceTypes();
        deleteAllSupplyTypes();
        deleteAllSupplyPorts();
        deleteAllSupplyOrigins();
    }
}
