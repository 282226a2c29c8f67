/*
 * Builds one greenDAO session over a single SQLite database, holding a DAO for each of twelve
 * entity tables. The constructor takes each DAO's config from daoConfigMap and clones it, so that
 * this session gets its own identity scope of the requested type. It then creates each DAO over
 * its config with this session as owner, and registers each DAO under its entity class so the
 * session's generic entity methods can find it. clear empties every scope, and the getters hand
 * out the DAOs built here.
 */
package com.brirador.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-private copies of the configs; each one holds this session's identity scope for one
     * entity type.
     */
    private final DaoConfig regionDaoConfig;
    private final DaoConfig provinceDaoConfig;
    private final DaoConfig cityDaoConfig;
    private final DaoConfig coalIndexDaoConfig;
    private final DaoConfig indexItemsDaoConfig;
    private final DaoConfig companyVipDaoConfig;
    private final DaoConfig payTypeDaoConfig;
    private final DaoConfig coalTypeDaoConfig;
    private final DaoConfig priceTypeDaoConfig;
    private final DaoConfig supplyTypeDaoConfig;
    private final DaoConfig supplyPortDaoConfig;
    private final DaoConfig supplyOriginDaoConfig;

    /**
     * Created once in the constructor and never replaced, so the getters always return these same
     * instances.
     */
    private final RegionDao regionDao;
    private final ProvinceDao provinceDao;
    private final CityDao cityDao;
    private final CoalIndexDao coalIndexDao;
    private final IndexItemsDao indexItemsDao;
    private final CompanyVipDao companyVipDao;
    private final PayTypeDao payTypeDao;
    private final CoalTypeDao coalTypeDao;
    private final PriceTypeDao priceTypeDao;
    private final SupplyTypeDao supplyTypeDao;
    private final SupplyPortDao supplyPortDao;
    private final SupplyOriginDao supplyOriginDao;

    /**
     * daoConfigMap must hold an entry for each of the twelve DAO classes below; if one is missing,
     * get returns null and the clone call throws a NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The superclass keeps db as the database every registered DAO in this session works on.
        super(db);

        // Cloning before initIdentityScope means the scope is set on this session's copy only,
        // leaving the entry in daoConfigMap unchanged.
        regionDaoConfig = daoConfigMap.get(RegionDao.class).clone();
        regionDaoConfig.initIdentityScope(type);

        provinceDaoConfig = daoConfigMap.get(ProvinceDao.class).clone();
        provinceDaoConfig.initIdentityScope(type);

        cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        cityDaoConfig.initIdentityScope(type);

        coalIndexDaoConfig = daoConfigMap.get(CoalIndexDao.class).clone();
        coalIndexDaoConfig.initIdentityScope(type);

        indexItemsDaoConfig = daoConfigMap.get(IndexItemsDao.class).clone();
        indexItemsDaoConfig.initIdentityScope(type);

        companyVipDaoConfig = daoConfigMap.get(CompanyVipDao.class).clone();
        companyVipDaoConfig.initIdentityScope(type);

        payTypeDaoConfig = daoConfigMap.get(PayTypeDao.class).clone();
        payTypeDaoConfig.initIdentityScope(type);

        coalTypeDaoConfig = daoConfigMap.get(CoalTypeDao.class).clone();
        coalTypeDaoConfig.initIdentityScope(type);

        priceTypeDaoConfig = daoConfigMap.get(PriceTypeDao.class).clone();
        priceTypeDaoConfig.initIdentityScope(type);

        supplyTypeDaoConfig = daoConfigMap.get(SupplyTypeDao.class).clone();
        supplyTypeDaoConfig.initIdentityScope(type);

        supplyPortDaoConfig = daoConfigMap.get(SupplyPortDao.class).clone();
        supplyPortDaoConfig.initIdentityScope(type);

        supplyOriginDaoConfig = daoConfigMap.get(SupplyOriginDao.class).clone();
        supplyOriginDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, because a greenDAO DAO takes
        // its identity scope from the config it is given.
        regionDao = new RegionDao(regionDaoConfig, this);
        provinceDao = new ProvinceDao(provinceDaoConfig, this);
        cityDao = new CityDao(cityDaoConfig, this);
        coalIndexDao = new CoalIndexDao(coalIndexDaoConfig, this);
        indexItemsDao = new IndexItemsDao(indexItemsDaoConfig, this);
        companyVipDao = new CompanyVipDao(companyVipDaoConfig, this);
        payTypeDao = new PayTypeDao(payTypeDaoConfig, this);
        coalTypeDao = new CoalTypeDao(coalTypeDaoConfig, this);
        priceTypeDao = new PriceTypeDao(priceTypeDaoConfig, this);
        supplyTypeDao = new SupplyTypeDao(supplyTypeDaoConfig, this);
        supplyPortDao = new SupplyPortDao(supplyPortDaoConfig, this);
        supplyOriginDao = new SupplyOriginDao(supplyOriginDaoConfig, this);

        // Registration maps each entity class to its DAO. AbstractDaoSession's generic calls, such
        // as insert(entity), look the DAO up by the entity's class, so a type left out here has no
        // DAO for those calls.
        registerDao(Region.class, regionDao);
        registerDao(Province.class, provinceDao);
        registerDao(City.class, cityDao);
        registerDao(CoalIndex.class, coalIndexDao);
        registerDao(IndexItems.class, indexItemsDao);
        registerDao(CompanyVip.class, companyVipDao);
        registerDao(PayType.class, payTypeDao);
        registerDao(CoalType.class, coalTypeDao);
        registerDao(PriceType.class, priceTypeDao);
        registerDao(SupplyType.class, supplyTypeDao);
        registerDao(SupplyPort.class, supplyPortDao);
        registerDao(SupplyOrigin.class, supplyOriginDao);
    }
    
    /**
     * Empties the cached-entity scope of each DAO, so later loads come from the database instead
     * of from objects cached earlier. Nothing is written to or closed on the database.
     */
    public void clear() {
        regionDaoConfig.getIdentityScope().clear();
        provinceDaoConfig.getIdentityScope().clear();
        cityDaoConfig.getIdentityScope().clear();
        coalIndexDaoConfig.getIdentityScope().clear();
        indexItemsDaoConfig.getIdentityScope().clear();
        companyVipDaoConfig.getIdentityScope().clear();
        payTypeDaoConfig.getIdentityScope().clear();
        coalTypeDaoConfig.getIdentityScope().clear();
        priceTypeDaoConfig.getIdentityScope().clear();
        supplyTypeDaoConfig.getIdentityScope().clear();
        supplyPortDaoConfig.getIdentityScope().clear();
        supplyOriginDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the single DAO built in the constructor, so all callers of one session
     * share that DAO and its identity scope.
     */
    public RegionDao getRegionDao() {
        return regionDao;
    }

    public ProvinceDao getProvinceDao() {
        return provinceDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public CoalIndexDao getCoalIndexDao() {
        return coalIndexDao;
    }

    public IndexItemsDao getIndexItemsDao() {
        return indexItemsDao;
    }

    public CompanyVipDao getCompanyVipDao() {
        return companyVipDao;
    }

    public PayTypeDao getPayTypeDao() {
        return payTypeDao;
    }

    public CoalTypeDao getCoalTypeDao() {
        return coalTypeDao;
    }

    public PriceTypeDao getPriceTypeDao() {
        return priceTypeDao;
    }

    public SupplyTypeDao getSupplyTypeDao() {
        return supplyTypeDao;
    }

    public SupplyPortDao getSupplyPortDao() {
        return supplyPortDao;
    }

    public SupplyOriginDao getSupplyOriginDao() {
        return supplyOriginDao;
    }

}
