/*
 * Gson target for one supply's detail. data is a single object rather than a list, holding text
 * fields plus a main_index list of named groups, each group holding key/value pairs.
 */
package com.brirador.app.bean;

import java.util.List;

/**
 * 现货详情
 */
public class SupplyDetail {

    /**
     * A response without a data object leaves this null, so getData needs a check before use.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * id is the only numeric field and defaults to 0 when its key is absent.
         */
        private int id;
        private String title;
        private String name;
        private String supply_type;
        private String expire_time;
        private String price;
        private String ton;
        private String origin_address;
        private String jgd_full;
        private String remark;
        private String company;
        private String phone;
        /**
         * Two levels of nesting: each MainIndexEntity is a named group and its ListEntity items
         * are the pairs; either list may be null when its key is absent.
         */
        private List<MainIndexEntity> main_index;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getSupply_type() {
            return supply_type;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getPrice() {
            return price;
        }

        public String getTon() {
            return ton;
        }

        public String getOrigin_address() {
            return origin_address;
        }

        public String getJgd_full() {
            return jgd_full;
        }

        public String getRemark() {
            return remark;
        }

        public String getCompany() {
            return company;
        }

        public String getPhone() {
            return phone;
        }

        public List<MainIndexEntity> getMain_index() {
            return main_index;
        }

        /**
         * 一组指标，如 “低位发热量(Qnet)” 下的 “收到基(ar)” → “5500”
         */
        public static class MainIndexEntity {
            private String name;
            private List<ListEntity> list;

            public String getName() {
                return name;
            }

            public List<ListEntity> getList() {
                return list;
            }

            /**
             * One key/value pair, both kept as text and filled from the JSON keys key and value.
             */
            public static class ListEntity {
                private String key;
                private String value;

                public String getKey() {
                    return key;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
