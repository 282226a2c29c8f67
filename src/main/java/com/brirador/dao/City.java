/*
 * A plain row object for the CITY table, with a nullable id, name and pid that CityDao reads and
 * writes column by column. toString returns the name, so anything that shows a City through
 * toString displays its name.
 */
package com.brirador.dao;

/**
 * Entity mapped to table "CITY".
 */
public class City {

    /**
     * A null id means the row is not stored yet; CityDao sets it from the row id after insert.
     */
    private Long id;
    private String name;
    private Long pid;

    public City() {
    }

    public City(Long id) {
        this.id = id;
    }

    public City(Long id, String name, Long pid) {
        this.id = id;
        this.name = name;
        this.pid = pid;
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

    @Override
    public String toString() {
        // Returns null when no name is set.
        return name;
    }

}
