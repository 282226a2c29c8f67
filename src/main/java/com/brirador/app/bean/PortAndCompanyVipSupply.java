/*
 * Gson target for a list of supply entries that two screens share because the entries have one
 * shape; fields are read only through getters.
 */
package com.brirador.app.bean;

import java.util.List;

/**
 * 港口供应、企业会员供应
 */
public class PortAndCompanyVipSupply {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * supply_id is the only numeric field, so a missing key gives 0, while every other field
         * stays null when absent.
         */
        private int supply_id;
        private String coal_type;
        private String brand_name;
        private String dwfrl;
        private String supply_type;
        /**
         * price and weight are kept as text, so any arithmetic on them needs parsing first.
         */
        private String price;
        private String company_name;
        private String weight;
        private String update_time;

        public int getSupply_id() {
            return supply_id;
        }

        public String getCoal_type() {
            return coal_type;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getDwfrl() {
            return dwfrl;
        }

        public String getSupply_type() {
            return supply_type;
        }

        public String getPrice() {
            return price;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getWeight() {
            return weight;
        }

        public String getUpdate_time() {
            return update_time;
        }
    }
}
