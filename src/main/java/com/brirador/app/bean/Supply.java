/*
 * Gson target for the supply list. Each DataEntity is one row with an int id and every other field
 * kept as text, each filled from the JSON key of the same name.
 */
package com.brirador.app.bean;

import java.util.List;

/**
 * 供应列表
 */
public class Supply {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * id is the only int field, so a missing key yields 0 instead of null.
         */
        private int id;
        private String category;
        private String variety;
        private String company;
        private String dwfr;
        private String jgd;
        private String njzs;
        private String jzchd;
        private String supply_type;
        private String time;
        /**
         * ton and price arrive as strings and are not parsed here, so callers convert them before
         * comparing or summing.
         */
        private String ton;
        private String price;

        public int getId() {
            return id;
        }

        public String getCategory() {
            return category;
        }

        public String getVariety() {
            return variety;
        }

        public String getCompany() {
            return company;
        }

        public String getDwfr() {
            return dwfr;
        }

        public String getJgd() {
            return jgd;
        }

        public String getNjzs() {
            return njzs;
        }

        public String getJzchd() {
            return jzchd;
        }

        public String getSupply_type() {
            return supply_type;
        }

        public String getTime() {
            return time;
        }

        public String getTon() {
            return ton;
        }

        public String getPrice() {
            return price;
        }
    }
}
