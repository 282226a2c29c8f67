package com.brirador.dao;

import java.util.List;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "COAL_INDEX".
 */
public class CoalIndex {

    private Long id;
    private String name;
    private Long sort_1;
    private Long sort_2;
    private Long sort_3;
    private Long sort_4;
    private Long sort_5;
    private Long sort_6;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CoalIndexDao myDao;

    private List<IndexItems> indexItems;

    public CoalIndex() {
    }

    public CoalIndex(Long id) {
        this.id = id;
    }

    public CoalIndex(Long id, String name, Long sort_1, Long sort_2, Long sort_3, Long sort_4, Long sort_5, Long sort_6) {
        this.id = id;
        this.name = name;
        this.sort_1 = sort_1;
        this.sort_2 = sort_2;
        this.sort_3 = sort_3;
        this.sort_4 = sort_4;
        this.sort_5 = sort_5;
        this.sort_6 = sort_6;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCoalIndexDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getSort_1() {
        return sort_1;
    }

    public void setSort_1(Long sort_1) {
        this.sort_1 = sort_1;
    }

    public Long getSort_2() {
        return sort_2;
    }

    public void setSort_2(Long sort_2) {
        this.sort_2 = sort_2;
    }

    public Long getSort_3() {
        return sort_3;
    }

    public void setSort_3(Long sort_3) {
        this.sort_3 = sort_3;
    }

    public Long getSort_4() {
        return sort_4;
    }

    public void setSort_4(Long sort_4) {
        this.sort_4 = sort_4;
    }

    public Long getSort_5() {
        return sort_5;
    }

    public void setSort_5(Long sort_5) {
        this.sort_5 = sort_5;
    }

    public Long getSort_6() {
        return sort_6;
    }

    public void setSort_6(Long sort_6) {
        this.sort_6 = sort_6;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<IndexItems> getIndexItems() {
        if (indexItems == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            IndexItemsDao targetDao = daoSession.getIndexItemsDao();
            List<IndexItems> indexItemsNew = targetDao._queryCoalIndex_IndexItems(id);
            synchronized (this) {
                if(indexItems == null) {
                    indexItems = indexItemsNew;
                }
            }
        }
        return indexItems;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetIndexItems() {
        indexItems = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

    @Override
    public String toString() {
        return name;
    }

}
