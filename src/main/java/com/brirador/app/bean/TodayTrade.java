/*
 * Gson target for today's trades: each Data row holds text fields, including an id kept as a
 * string, and a main_index list of key/val pairs.
 */
package com.brirador.app.bean;

import java.util.List;

/**
 * 今日交易：当天发布的采购
 */
public class TodayTrade {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        /**
         * id is a String here, unlike the int ids in Supply and SupplyDetail; changing its type
         * changes how Gson reads the JSON value.
         */
        private String id;
        private String coal_type;
        private String coal_brand;
        private String company_no;
        private String jgd_address;
        private String staff_name;
        private String ton;
        private String price;
        private String create_time;
        private String tel;
        /**
         * Null when the key is absent; each MainIndex holds one key and its value as text.
         */
        private List<MainIndex> main_index;

        public String getId() {
            return id;
        }

        public String getCoal_type() {
            return coal_type;
        }

        public String getCoal_brand() {
            return coal_brand;
        }

        public String getCompany_no() {
            return company_no;
        }

        public String getJgd_address() {
            return jgd_address;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public String getTon() {
            return ton;
        }

        public String getPrice() {
            return price;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getTel() {
            return tel;
        }

        public List<MainIndex> getMain_index() {
            return main_index;
        }

        /**
         * The value field is named val, not value, so the JSON key must be val for Gson to fill
         * it.
         */
        public static class MainIndex {
            private String key;
            private String val;

            public String getKey() {
                return key;
            }

            public String getVal() {
                return val;
            }
        }
    }
}
