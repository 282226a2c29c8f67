/*
 * Stores Province objects in a table keyed by a nullable integer ID, moving seven fields between
 * entity and cursor in the fixed order 0 to 6. Null fields are written as SQL NULL and read back
 * as null. Booleans are stored as the integers 1 and 0. Each entity this DAO attaches receives the
 * session, which its lazy city list and its delete, update and refresh calls depend on. That
 * session is set only by the two-argument constructor.
 */
package com.brirador.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PROVINCE".
*/
public class ProvinceDao extends AbstractDao<Province, Long> {

    public static final String TABLENAME = "PROVINCE";

    /**
     * Properties of entity Province.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Pid = new Property(2, Long.class, "pid", false, "PID");
        public final static Property Is_procoal = new Property(3, Boolean.class, "is_procoal", false, "IS_PROCOAL");
        public final static Property Has_jgd = new Property(4, Boolean.class, "has_jgd", false, "HAS_JGD");
        public final static Property Jgd_sort = new Property(5, Long.class, "jgd_sort", false, "JGD_SORT");
        public final static Property Procoal_sort = new Property(6, Long.class, "procoal_sort", false, "PROCOAL_SORT");
    };

    /**
     * Null when the one-argument constructor is used; attached entities then get a null session
     * and throw DaoException from getCities, delete, update and refresh.
     */
    private DaoSession daoSession;


    public ProvinceDao(DaoConfig config) {
        super(config);
    }
    
    public ProvinceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because ID is declared INTEGER PRIMARY KEY, SQLite treats it as the rowid, so inserting
        // a null ID makes the database assign one.
        db.execSQL("CREATE TABLE " + constraint + "\"PROVINCE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PID\" INTEGER," + // 2: pid
                "\"IS_PROCOAL\" INTEGER," + // 3: is_procoal
                "\"HAS_JGD\" INTEGER," + // 4: has_jgd
                "\"JGD_SORT\" INTEGER," + // 5: jgd_sort
                "\"PROCOAL_SORT\" INTEGER);"); // 6: procoal_sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROVINCE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Province entity) {
        // Clears values left from an earlier use of the statement, so each null field skipped
        // below is stored as NULL and not as a stale value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, which lets SQLite pick the row id; updateKeyAfterInsert then
        // copies that id back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Long pid = entity.getPid();
        if (pid != null) {
            stmt.bindLong(3, pid);
        }
 
        Boolean is_procoal = entity.getIs_procoal();
        if (is_procoal != null) {
            // true is stored as 1 and false as 0; null skips the bind and stays NULL.
            stmt.bindLong(4, is_procoal ? 1L: 0L);
        }
 
        Boolean has_jgd = entity.getHas_jgd();
        if (has_jgd != null) {
            stmt.bindLong(5, has_jgd ? 1L: 0L);
        }
 
        Long jgd_sort = entity.getJgd_sort();
        if (jgd_sort != null) {
            stmt.bindLong(6, jgd_sort);
        }
 
        Long procoal_sort = entity.getProcoal_sort();
        if (procoal_sort != null) {
            stmt.bindLong(7, procoal_sort);
        }
    }

    @Override
    protected void attachEntity(Province entity) {
        // The base class's attach step runs first; after it, the entity is given the session so
        // its relations and active-entity calls can reach the DAOs.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0; a NULL id comes back as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Province readEntity(Cursor cursor, int offset) {
        Province entity = new Province( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // pid
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // is_procoal
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // has_jgd
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // jgd_sort
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // procoal_sort
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Province entity, int offset) {
        // Overwrites every field of an existing entity in place, including setting absent columns
        // to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIs_procoal(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setHas_jgd(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setJgd_sort(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setProcoal_sort(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Province entity, long rowId) {
        // Writes the database-assigned id back into the entity; for example, an insert with a null
        // id that receives row 7 leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Province entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
