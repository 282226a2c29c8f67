/*
 * Maps PayType objects, each a key string and a val string, to and from the two-column PAY_TYPE
 * SQLite table for greenDAO. createTable and dropTable handle the schema. AbstractDao calls
 * bindValues when inserting and readEntity when turning query rows into objects. The Properties
 * ordinals, the column order in createTable and the cursor offsets all use key 0 and val 1, and
 * must stay in step if a column is added. With no primary key column, the key type is Void and the
 * key hooks return null.
 */
package com.brirador.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PAY_TYPE".
*/
public class PayTypeDao extends AbstractDao<PayType, Void> {

    public static final String TABLENAME = "PAY_TYPE";

    /**
     * Properties of entity PayType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and column KEY correspond to the first column in createTable and to offset+0
         * in readEntity.
         */
        public final static Property Key = new Property(0, String.class, "key", false, "KEY");
        public final static Property Val = new Property(1, String.class, "val", false, "VAL");
    };


    public PayTypeDao(DaoConfig config) {
        super(config);
    }
    
    public PayTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so repeating the call on a database that already
        // has PAY_TYPE does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PAY_TYPE\" (" + //
                "\"KEY\" TEXT NOT NULL ," + // 0: key
                "\"VAL\" TEXT NOT NULL );"); // 1: val
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAY_TYPE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PayType entity) {
        // Bindings are cleared because the statement can be reused from one insert to the next.
        // SQLite parameters are 1-based, so column 0 binds at index 1. Both values must be
        // non-null, since bindString rejects null and both columns are NOT NULL.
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
    public PayType readEntity(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the row, so key is at offset and val
        // at offset + 1.
        PayType entity = new PayType( //
            cursor.getString(offset + 0), // key
            cursor.getString(offset + 1) // val
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PayType entity, int offset) {
        // Overwrites the fields of an existing object from the same column positions, avoiding a
        // new allocation.
        entity.setKey(cursor.getString(offset + 0));
        entity.setVal(cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(PayType entity, long rowId) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(PayType entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
