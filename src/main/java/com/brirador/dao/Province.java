package com.brirador.dao;

import java.util.List;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "PROVINCE".
 */
public class Province {

    private Long id;
    private String name;
    private Long pid;
    private Boolean is_procoal;
    private Boolean has_jgd;
    private Long jgd_sort;
    private Long procoal_sort;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ProvinceDao myDao;

    private List<City> cities;

    public Province() {
    }

    public Province(Long id) {
        this.id = id;
    }

    public Province(Long id, String name, Long pid, Boolean is_procoal, Boolean has_jgd, Long jgd_sort, Long procoal_sort) {
        this.id = id;
        this.name = name;
        this.pid = pid;
        this.is_procoal = is_procoal;
        this.has_jgd = has_jgd;
        this.jgd_sort = jgd_sort;
        this.procoal_sort = procoal_sort;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getProvinceDao() : null;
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

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public Boolean getIs_procoal() {
        return is_procoal;
    }

    public void setIs_procoal(Boolean is_procoal) {
        this.is_procoal = is_procoal;
    }

    public Boolean getHas_jgd() {
        return has_jgd;
    }

    public void setHas_jgd(Boolean has_jgd) {
        this.has_jgd = has_jgd;
    }

    public Long getJgd_sort() {
        return jgd_sort;
    }

    public void setJgd_sort(Long jgd_sort) {
        this.jgd_sort = jgd_sort;
    }

    public Long getProcoal_sort() {
        return procoal_sort;
    }

    public void setProcoal_sort(Long procoal_sort) {
        this.procoal_sort = procoal_sort;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<City> getCities() {
        if (cities == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CityDao targetDao = daoSession.getCityDao();
            List<City> citiesNew = targetDao._queryProvince_Cities(id);
            synchronized (this) {
                if(cities == null) {
                    cities = citiesNew;
                }
            }
        }
        return cities;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCities() {
        cities = null;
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
