package com.brirador.dao;

/**
 * Entity mapped to table "INDEX_ITEMS".
 */
public class IndexItems {

    /** Not-null value. */
    private String key;
    /** Not-null value. */
    private String val;
    private Long index_id;

    public IndexItems() {
    }

    public IndexItems(String key, String val, Long index_id) {
        this.key = key;
        this.val = val;
        this.index_id = index_id;
    }

    /** Not-null value. */
    public String getKey() {
        return key;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setKey(String key) {
        this.key = key;
    }

    /** Not-null value. */
    public String getVal() {
        return val;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setVal(String val) {
        this.val = val;
    }

    public Long getIndex_id() {
        return index_id;
    }

    public void setIndex_id(Long index_id) {
        this.index_id = index_id;
    }

    @Override
    public String toString() {
        return key;
    }

}
