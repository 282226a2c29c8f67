/*
 * Maps IndexItems objects to rows of a table that has no primary key: key and val are required
 * text columns and index_id is an optional integer. Because the key type is Void, every key hook
 * returns null, so rows are reached through queries rather than by id. The to-many lookup on
 * INDEX_ID builds one shared query on first use and then gives each caller a per-thread copy with
 * its own parameter. Column positions 0 to 2 must stay the same across createTable, bindValues and
 * both readEntity methods.
 */
package com.brirador.dao;

import java.util.List;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

/**
 * DAO for table "INDEX_ITEMS".
*/
public class IndexItemsDao extends AbstractDao<IndexItems, Void> {

    public static final String TABLENAME = "INDEX_ITEMS";

    /**
     * Properties of entity IndexItems.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Key = new Property(0, String.class, "key", false, "KEY");
        public final static Property Val = new Property(1, String.class, "val", false, "VAL");
        public final static Property Index_id = new Property(2, Long.class, "index_id", false, "INDEX_ID");
    };

    /**
     * Built once, on the first relationship lookup, and reused after that; null until then.
     */
    private Query<IndexItems> coalIndex_IndexItemsQuery;

    public IndexItemsDao(DaoConfig config) {
        super(config);
    }
    
    public IndexItemsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes the cursor offsets (0, 1, 2) and the 1-based bind indices (1, 2,
        // 3) used in the methods below.
        db.execSQL("CREATE TABLE " + constraint + "\"INDEX_ITEMS\" (" + //
                "\"KEY\" TEXT NOT NULL ," + // 0: key
                "\"VAL\" TEXT NOT NULL ," + // 1: val
                "\"INDEX_ID\" INTEGER);"); // 2: index_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INDEX_ITEMS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, IndexItems entity) {
        // Clears values left from an earlier use of the statement, so an index_id that is skipped
        // below is written as NULL.
        stmt.clearBindings();
        // Bind indices are 1-based, so column 0 binds at 1. A null key or val is not guarded here;
        // Android's bindString rejects null with an IllegalArgumentException.
        stmt.bindString(1, entity.getKey());
        stmt.bindString(2, entity.getVal());
 
        Long index_id = entity.getIndex_id();
        // When index_id is absent, the parameter stays unbound after the clear and the column is
        // stored as NULL.
        if (index_id != null) {
            stmt.bindLong(3, index_id);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no primary key, so there is never a key to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public IndexItems readEntity(Cursor cursor, int offset) {
        // The offset lets these columns start partway along a wider cursor row; with offset 3, key
        // is read from column 3 and index_id from column 5.
        IndexItems entity = new IndexItems( //
            cursor.getString(offset + 0), // key
            cursor.getString(offset + 1), // val
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // index_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IndexItems entity, int offset) {
        entity.setKey(cursor.getString(offset + 0));
        entity.setVal(cursor.getString(offset + 1));
        entity.setIndex_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(IndexItems entity, long rowId) {
        // The generated row id is discarded because the entity has no field to hold it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(IndexItems entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "indexItems" to-many relationship of CoalIndex. */
    public List<IndexItems> _queryCoalIndex_IndexItems(Long index_id) {
        // Locking the DAO means only one thread builds the shared query, even when several threads
        // arrive at the first call together.
        synchronized (this) {
            if (coalIndex_IndexItemsQuery == null) {
                QueryBuilder<IndexItems> queryBuilder = queryBuilder();
                // eq(null) only creates parameter slot 0; the real value is set on each call
                // below.
                queryBuilder.where(Properties.Index_id.eq(null));
                coalIndex_IndexItemsQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own query instance, so setParameter here cannot change another
        // thread's pending lookup.
        Query<IndexItems> query = coalIndex_IndexItemsQuery.forCurrentThread();
        query.setParameter(0, index_id);
        return query.list();
    }

}
