/*
 * Maps CoalType objects, each a key string and a val string, to and from the two-column COAL_TYPE
 * SQLite table for greenDAO. createTable and dropTable manage the schema. greenDAO's AbstractDao
 * calls bindValues to fill insert statements and readEntity to build objects from query rows. The
 * Properties ordinals, the CREATE TABLE column order and the cursor offsets must all agree: key is
 * 0 and val is 1. The table has no primary key, so the key type is Void and every key hook returns
 * null.
 */
package com.brirador.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COAL_TYPE".
*/
public class CoalTypeDao extends AbstractDao<CoalType, Void> {

    public static final String TABLENAME = "COAL_TYPE";

    /**
     * Properties of entity CoalType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and column KEY must match the first column in createTable and offset+0 in
         * readEntity; Val is the second, at ordinal 1.
         */
        public final static Property Key = new Property(0, String.class, "key", false, "KEY");
        public final static Property Val = new Property(1, String.class, "val", false, "VAL");
    };


    public CoalTypeDao(DaoConfig config) {
        super(config);
    }
    
    public CoalTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "COAL_TYPE" (...), so
        // running it against a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COAL_TYPE\" (" + //
                "\"KEY\" TEXT NOT NULL ," + // 0: key
                "\"VAL\" TEXT NOT NULL );"); // 1: val
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COAL_TYPE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CoalType entity) {
        // The statement may be reused across inserts, so earlier bindings are cleared first. Bind
        // indexes are 1-based, so column 0 binds at index 1. Key and val must both be non-null,
        // because bindString rejects null and both columns are NOT NULL.
        stmt.clearBindings();
        stmt.bindString(1, entity.getKey());
        stmt.bindString(2, entity.getVal());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public CoalType readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so key is read at offset
        // and val right after it.
        CoalType entity = new CoalType( //
            cursor.getString(offset + 0), // key
            cursor.getString(offset + 1) // val
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CoalType entity, int offset) {
        // Refills an existing object in place instead of allocating a new one, using the same
        // column positions as the constructor path.
        entity.setKey(cursor.getString(offset + 0));
        entity.setVal(cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(CoalType entity, long rowId) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(CoalType entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
