/*
 * Maps SupplyType objects to a two-column SQLite table using greenDAO's AbstractDao. createTable
 * and dropTable manage the schema. bindValues writes an entity's two strings into a prepared
 * statement, and the two readEntity overloads either build a new entity from a cursor row or fill
 * an existing one. The table has no primary key, so the key type is Void and every key hook
 * returns null. Column positions 0 and 1 are shared by Properties, the CREATE TABLE order, the
 * bind indices and the cursor offsets, so they must stay in step.
 */
package com.brirador.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SUPPLY_TYPE".
*/
public class SupplyTypeDao extends AbstractDao<SupplyType, Void> {

    public static final String TABLENAME = "SUPPLY_TYPE";

    /**
     * Properties of entity SupplyType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column's position; it must match the cursor offsets
         * in readEntity and the column order in createTable.
         */
        public final static Property Key = new Property(0, String.class, "key", false, "KEY");
        public final static Property Val = new Property(1, String.class, "val", false, "VAL");
    };


    public SupplyTypeDao(DaoConfig config) {
        super(config);
    }
    
    public SupplyTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing; with false,
        // SQLite raises an error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SUPPLY_TYPE\" (" + //
                "\"KEY\" TEXT NOT NULL ," + // 0: key
                "\"VAL\" TEXT NOT NULL );"); // 1: val
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUPPLY_TYPE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SupplyType entity) {
        // Clears values left from the previous entity on this reused statement before binding the
        // new ones.
        stmt.clearBindings();
        // Bind indices are 1-based while the cursor offsets below are 0-based, so key goes to 1
        // here but is read at offset + 0. SQLiteStatement.bindString throws on null, so key and
        // val must be set before an insert.
        stmt.bindString(1, entity.getKey());
        stmt.bindString(2, entity.getVal());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so the key is always null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public SupplyType readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row; it is 0 for a plain query and
        // can be larger when the row carries other columns first.
        SupplyType entity = new SupplyType( //
            cursor.getString(offset + 0), // key
            cursor.getString(offset + 1) // val
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SupplyType entity, int offset) {
        entity.setKey(cursor.getString(offset + 0));
        entity.setVal(cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(SupplyType entity, long rowId) {
        // No key column exists, so the SQLite row id is not stored on the entity.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(SupplyType entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
