/*
 * The entry point to this greenDAO schema. Static helpers create or drop all twelve tables by
 * calling each DAO's static method. OpenHelper creates the tables when SQLite first makes the
 * database, and DevOpenHelper drops and recreates them all when the version changes. The
 * constructor registers each DAO class, which fills daoConfigMap, and newSession passes that map
 * with the database to a DaoSession. The usual order is to open a database through a helper, wrap
 * it in a DaoMaster, then call newSession.
 */
package com.brirador.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import com.brirador.dao.RegionDao;
import com.brirador.dao.ProvinceDao;
import com.brirador.dao.CityDao;
import com.brirador.dao.CoalIndexDao;
import com.brirador.dao.IndexItemsDao;
import com.brirador.dao.CompanyVipDao;
import com.brirador.dao.PayTypeDao;
import com.brirador.dao.CoalTypeDao;
import com.brirador.dao.PriceTypeDao;
import com.brirador.dao.SupplyTypeDao;
import com.brirador.dao.SupplyPortDao;
import com.brirador.dao.SupplyOriginDao;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This is the database version given to SQLiteOpenHelper; raising it makes existing databases
     * go through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is false, a table that already exists makes this call fail.
        RegionDao.createTable(db, ifNotExists);
        ProvinceDao.createTable(db, ifNotExists);
        CityDao.createTable(db, ifNotExists);
        CoalIndexDao.createTable(db, ifNotExists);
        IndexItemsDao.createTable(db, ifNotExists);
        CompanyVipDao.createTable(db, ifNotExists);
        PayTypeDao.createTable(db, ifNotExists);
        CoalTypeDao.createTable(db, ifNotExists);
        PriceTypeDao.createTable(db, ifNotExists);
        SupplyTypeDao.createTable(db, ifNotExists);
        SupplyPortDao.createTable(db, ifNotExists);
        SupplyOriginDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is true, a missing table is skipped instead of failing.
        RegionDao.dropTable(db, ifExists);
        ProvinceDao.dropTable(db, ifExists);
        CityDao.dropTable(db, ifExists);
        CoalIndexDao.dropTable(db, ifExists);
        IndexItemsDao.dropTable(db, ifExists);
        CompanyVipDao.dropTable(db, ifExists);
        PayTypeDao.dropTable(db, ifExists);
        CoalTypeDao.dropTable(db, ifExists);
        PriceTypeDao.dropTable(db, ifExists);
        SupplyTypeDao.dropTable(db, ifExists);
        SupplyPortDao.dropTable(db, ifExists);
        SupplyOriginDao.dropTable(db, ifExists);
    }
    
    /**
     * It is abstract because it leaves onUpgrade unimplemented, so each subclass decides how to
     * handle a version change.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            // SQLiteOpenHelper compares SCHEMA_VERSION with the stored version to decide whether
            // to call onCreate or onUpgrade.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only on a new database, where no table can exist yet, so the plain
            // CREATE TABLE form is used.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every stored row is lost. ifExists is true so that tables missing from the old
            // database do not make the drop fail.
            dropAllTables(db, true);
            // Rebuilds the empty version-1 tables after the drop.
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds that DAO's config to daoConfigMap; a session can serve only DAOs
        // registered here.
        registerDaoClass(RegionDao.class);
        registerDaoClass(ProvinceDao.class);
        registerDaoClass(CityDao.class);
        registerDaoClass(CoalIndexDao.class);
        registerDaoClass(IndexItemsDao.class);
        registerDaoClass(CompanyVipDao.class);
        registerDaoClass(PayTypeDao.class);
        registerDaoClass(CoalTypeDao.class);
        registerDaoClass(PriceTypeDao.class);
        registerDaoClass(SupplyTypeDao.class);
        registerDaoClass(SupplyPortDao.class);
        registerDaoClass(SupplyOriginDao.class);
    }
    
    public DaoSession newSession() {
        // The Session identity scope keeps one cached object per key within the session, so
        // loading the same row twice returns the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // The caller picks the identity scope; IdentityScopeType.None, for example, turns off
        // caching so each load builds a new object.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
