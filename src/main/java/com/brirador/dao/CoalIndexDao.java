/*
 * Maps CoalIndex objects to the COAL_INDEX table for greenDAO: ID, NAME and six nullable integer
 * SORT columns. As in the other DAOs, one column order is shared by the Property ordinals, the
 * CREATE statement, the bind indexes and the cursor offsets. Unlike CityDao, this DAO keeps the
 * DaoSession and gives it to each entity it attaches. That session lets a CoalIndex load its
 * IndexItems on first access and call delete, update and refresh on itself.
 */
package com.brirador.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COAL_INDEX".
*/
public class CoalIndexDao extends AbstractDao<CoalIndex, Long> {

    public static final String TABLENAME = "COAL_INDEX";

    /**
     * Properties of entity CoalIndex.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the CREATE statement and its cursor offset;
         * Sort_6 has ordinal 7, so it binds at index 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Sort_1 = new Property(2, Long.class, "sort_1", false, "SORT_1");
        public final static Property Sort_2 = new Property(3, Long.class, "sort_2", false, "SORT_2");
        public final static Property Sort_3 = new Property(4, Long.class, "sort_3", false, "SORT_3");
        public final static Property Sort_4 = new Property(5, Long.class, "sort_4", false, "SORT_4");
        public final static Property Sort_5 = new Property(6, Long.class, "sort_5", false, "SORT_5");
        public final static Property Sort_6 = new Property(7, Long.class, "sort_6", false, "SORT_6");
    };

    /**
     * The session is null when the one-argument constructor is used. Entities attached then get no
     * session, and their relation and active-entity calls throw DaoException.
     */
    private DaoSession daoSession;


    public CoalIndexDao(DaoConfig config) {
        super(config);
    }
    
    public CoalIndexDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept so that attachEntity can pass it to each loaded or inserted entity.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With IF NOT EXISTS, creating the table on a database that already has it does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Property ordinals and the cursor offsets used
        // below.
        db.execSQL("CREATE TABLE " + constraint + "\"COAL_INDEX\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SORT_1\" INTEGER," + // 2: sort_1
                "\"SORT_2\" INTEGER," + // 3: sort_2
                "\"SORT_3\" INTEGER," + // 4: sort_3
                "\"SORT_4\" INTEGER," + // 5: sort_4
                "\"SORT_5\" INTEGER," + // 6: sort_5
                "\"SORT_6\" INTEGER);"); // 7: sort_6
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With IF EXISTS, dropping a table that is missing does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COAL_INDEX\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CoalIndex entity) {
        // The statement is reused, so bindings are cleared first: each null field below stays
        // unbound and is stored as NULL rather than a stale value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Long sort_1 = entity.getSort_1();
        if (sort_1 != null) {
            // Bind index is ordinal + 1: sort_1 has ordinal 2 and is bound at 3. A null sort_1
            // leaves slot 3 as NULL.
            stmt.bindLong(3, sort_1);
        }
 
        Long sort_2 = entity.getSort_2();
        if (sort_2 != null) {
            stmt.bindLong(4, sort_2);
        }
 
        Long sort_3 = entity.getSort_3();
        if (sort_3 != null) {
            stmt.bindLong(5, sort_3);
        }
 
        Long sort_4 = entity.getSort_4();
        if (sort_4 != null) {
            stmt.bindLong(6, sort_4);
        }
 
        Long sort_5 = entity.getSort_5();
        if (sort_5 != null) {
            stmt.bindLong(7, sort_5);
        }
 
        Long sort_6 = entity.getSort_6();
        if (sort_6 != null) {
            stmt.bindLong(8, sort_6);
        }
    }

    @Override
    protected void attachEntity(CoalIndex entity) {
        super.attachEntity(entity);
        // After the base attach, the entity gets this DAO's session. Without it, getIndexItems,
        // delete, update and refresh on the entity throw DaoException.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where the COAL_INDEX columns begin in the cursor row; a NULL ID gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CoalIndex readEntity(Cursor cursor, int offset) {
        // Each isNull check keeps SQL NULL as a null Long or String instead of the 0 that getLong
        // would return.
        CoalIndex entity = new CoalIndex( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // sort_1
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // sort_2
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // sort_3
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // sort_4
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // sort_5
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // sort_6
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CoalIndex entity, int offset) {
        // Refills an existing object in place, overwriting all eight fields, including nulls from
        // the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSort_1(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSort_2(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSort_3(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setSort_4(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setSort_5(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setSort_6(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CoalIndex entity, long rowId) {
        // Because ID is the row id, the row id returned by the insert becomes the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CoalIndex entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // true lets AbstractDao run updates on COAL_INDEX rows.
        return true;
    }
    
}
