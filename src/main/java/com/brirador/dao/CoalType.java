package com.brirador.dao;

/**
 * Entity mapped to table "COAL_TYPE".
 */
public class CoalType {

    /** Not-null value. */
    private String key;
    /** Not-null value. */
    private String val;

    public CoalType() {
    }

    public CoalType(String key, String val) {
        this.key = key;
        this.val = val;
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

    @Override
    public String toString() {
        return key;
    }

}
