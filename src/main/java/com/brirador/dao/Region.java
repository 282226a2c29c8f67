/*
 * Holds one region row as id, name, pid, is_procoal, has_jgd, jgd_sort and procoal_sort, each
 * boxed so that any of them can be null. DaoSession registers this class with RegionDao. toString
 * returns only the name, so code that renders objects through toString shows the region's name, or
 * null when no name is set.
 */
package com.brirador.dao;

public class Region {

    private Long id;
    private String name;
    private Long pid;
    private Boolean is_procoal;
    private Boolean has_jgd;
    private Long jgd_sort;
    private Long procoal_sort;

    public Region() {
    }

    /**
     * Sets only the id; every other field stays null.
     */
    public Region(Long id) {
        this.id = id;
    }

    /**
     * Sets every field at once, in the same order as the fields are declared.
     */
    public Region(Long id, String name, Long pid, Boolean is_procoal, Boolean has_jgd, Long jgd_sort, Long procoal_sort) {
        this.id = id;
        this.name = name;
        this.pid = pid;
        this.is_procoal = is_procoal;
        this.has_jgd = has_jgd;
        this.jgd_sort = jgd_sort;
        this.procoal_sort = procoal_sort;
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

    @Override
    public String toString() {
        return name;
    }

}
