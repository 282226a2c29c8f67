/*
 * Maps PriceType objects, each a key string and a val string, to and from the two-column
 * PRICE_TYPE SQLite table for greenDAO. The static methods create and drop the table. AbstractDao
 * uses bindValues to fill insert statements and readEntity to rebuild objects from cursor rows.
 * Column positions are fixed across the Properties ordinals, the CREATE TABLE text and the cursor
 * offsets: key is 0 and val is 1. The table defines no primary key, so the key type is Void and
 * the key methods return null.
 */
package com.brirador.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PRICE_TYPE".
*/
public class PriceTypeDao extends AbstractDao<PriceType, Void> {

    public static final String TABLENAME = "PRICE_TYPE";

    /**
     * Properties of entity PriceType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and column KEY must line up with the first column in createTable and offset+0
         * in readEntity; Val follows at 1.
         */
        public final static Property Key = new Property(0, String.class, "key", false, "KEY");
        public final static Property Val = new Property(1, String.class, "val", false, "VAL");
    };


    public PriceTypeDao(DaoConfig config) {
        super(config);
    }
    
    public PriceTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true for ifNotExists prefixes IF NOT EXISTS, so the call does not fail when
        // PRICE_TYPE is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRICE_TYPE\" (" + //
                "\"KEY\" TEXT NOT NULL ," + // 0: key
                "\"VAL\" TEXT NOT NULL );"); // 1: val
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRICE_TYPE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PriceType entity) {
        // The statement may be reused between inserts, so previous bindings are cleared. Binding
        // is 1-based, so key binds at index 1 and val at index 2. Neither may be null: bindString
        // rejects null and both columns are NOT NULL.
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
    public PriceType readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the row, so key is at offset and
        // val at offset + 1.
        PriceType entity = new PriceType( //
            cursor.getString(offset + 0), // key
            cursor.getString(offset + 1) // val
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PriceType entity, int offset) {
        // Fills a caller-supplied object from the same column positions instead of creating one.
        entity.setKey(cursor.getString(offset + 0));
        entity.setVal(cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(PriceType entity, long rowId) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(PriceType entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
