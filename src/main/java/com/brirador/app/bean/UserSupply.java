/*
 * Gson target for the user's supply list, read by UserSupplyAdapter: each DataEntity feeds one row
 * and its main_index list feeds the index popup.
 */
package com.brirador.app.bean;

import java.util.List;

/**
 * 我的供应
 */
public class UserSupply {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String title;
        /**
         * UserSupplyAdapter compares this with "1" exactly, so a null or unexpected value shows as
         * unreviewed.
         */
        private String status; // "1" 已上架，"0" 未审核
        private String origin_address;
        private String jgd_address;
        private String create_time;
        private List<MainIndexEntity> main_index;

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public String getOrigin_address() {
            return origin_address;
        }

        public String getJgd_address() {
            return jgd_address;
        }

        public String getCreate_time() {
            return create_time;
        }

        public List<MainIndexEntity> getMain_index() {
            return main_index;
        }

        /**
         * One key/val pair kept as text, passed on to the popup list.
         */
        public static class MainIndexEntity {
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
