/*
 * Maps SupplyOrigin objects to a keyless table with two required text columns, key and val, at
 * positions 0 and 1. The key type is Void, so every key hook returns null and rows are never
 * looked up by id. Writing binds both strings in order, and reading rebuilds or refills the entity
 * from the same two positions. Because the table's columns are NOT NULL, both values must be
 * present before a row is saved.
 */
package com.brirador.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SUPPLY_ORIGIN".
*/
public class SupplyOriginDao extends AbstractDao<SupplyOrigin, Void> {

    public static final String TABLENAME = "SUPPLY_ORIGIN";

    /**
     * Properties of entity SupplyOrigin.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Key = new Property(0, String.class, "key", false, "KEY");
        public final static Property Val = new Property(1, String.class, "val", false, "VAL");
    };


    public SupplyOriginDao(DaoConfig config) {
        super(config);
    }
    
    public SupplyOriginDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL constraints make the database reject a row that lacks key or val.
        db.execSQL("CREATE TABLE " + constraint + "\"SUPPLY_ORIGIN\" (" + //
                "\"KEY\" TEXT NOT NULL ," + // 0: key
                "\"VAL\" TEXT NOT NULL );"); // 1: val
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUPPLY_ORIGIN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SupplyOrigin entity) {
        // Clears values left from an earlier use of the statement, so only this entity's pair is
        // bound.
        stmt.clearBindings();
        // Bind indices are 1-based, so column 0 binds at 1. A null value is not guarded here, and
        // Android's bindString throws IllegalArgumentException for null.
        stmt.bindString(1, entity.getKey());
        stmt.bindString(2, entity.getVal());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no primary key there is never a key to read, so the result is always null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public SupplyOrigin readEntity(Cursor cursor, int offset) {
        // The offset shifts both reads, so with offset 4 key comes from column 4 and val from
        // column 5.
        SupplyOrigin entity = new SupplyOrigin( //
            cursor.getString(offset + 0), // key
            cursor.getString(offset + 1) // val
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SupplyOrigin entity, int offset) {
        entity.setKey(cursor.getString(offset + 0));
        entity.setVal(cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(SupplyOrigin entity, long rowId) {
        // The generated row id is dropped because the entity has no field to store it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(SupplyOrigin entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
