/*
 * Maps CompanyVip objects (logo, companyid, name) to the COMPANY_VIP table for greenDAO. Unlike
 * the key/value tables, every column here is nullable, so bindValues and both readEntity forms
 * carry null through in each direction instead of failing. The column order logo, companyid, name
 * is shared by the Properties ordinals, the CREATE TABLE statement and the cursor offsets. The
 * table has no primary key, so the key type is Void.
 */
package com.brirador.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COMPANY_VIP".
*/
public class CompanyVipDao extends AbstractDao<CompanyVip, Void> {

    public static final String TABLENAME = "COMPANY_VIP";

    /**
     * Properties of entity CompanyVip.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Logo = new Property(0, String.class, "logo", false, "LOGO");
        public final static Property Companyid = new Property(1, Long.class, "companyid", false, "COMPANYID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    };


    public CompanyVipDao(DaoConfig config) {
        super(config);
    }
    
    public CompanyVipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column has NOT NULL, which is what lets bindValues leave a parameter unbound for a
        // null field.
        db.execSQL("CREATE TABLE " + constraint + "\"COMPANY_VIP\" (" + //
                "\"LOGO\" TEXT," + // 0: logo
                "\"COMPANYID\" INTEGER," + // 1: companyid
                "\"NAME\" TEXT);"); // 2: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPANY_VIP\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CompanyVip entity) {
        // Clearing matters here because a null field is simply not bound, and after clearBindings
        // an unbound parameter is NULL. Without it, suppose one entity with name X is inserted and
        // then another with a null name goes through the same statement: the second would be
        // stored with name X.
        stmt.clearBindings();
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(1, logo);
        }
 
        Long companyid = entity.getCompanyid();
        if (companyid != null) {
            // bindLong takes a primitive long, so companyid is unboxed only after the null check
            // has passed.
            stmt.bindLong(2, companyid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public CompanyVip readEntity(Cursor cursor, int offset) {
        // What getLong returns for a NULL column depends on the Cursor implementation, so isNull
        // is checked first to keep a missing companyid as null rather than some number.
        CompanyVip entity = new CompanyVip( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // logo
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // companyid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CompanyVip entity, int offset) {
        // Same null-aware reads as the constructor path, writing into an existing object.
        entity.setLogo(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCompanyid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(CompanyVip entity, long rowId) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(CompanyVip entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
