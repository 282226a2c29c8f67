/*
 * Gson target for the user's purchases; each Data row carries a title, status, addresses, creation
 * time, index pairs and the offers received. Data and both nested classes implement Serializable,
 * so a whole row can be written with Java serialization, for example as an Intent extra.
 */
package com.brirador.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的采购
 */
public class UserPurchase {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * Java serialization walks every field, so each nested type must stay Serializable. The lists
     * Gson creates for List fields are ArrayList, which is serializable. A field of a
     * non-serializable type added here would make serializing a row throw.
     */
    public static class Data implements Serializable {
        private String title;
        private String status; // 待报价、报价中、已完成
        private String origin_address;
        private String jgd_address;
        private String create_time;
        private List<MainIndex> main_index;
        /**
         * One Offer per quote received; null when the key is absent.
         */
        private List<Offer> offer_list;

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

        public List<MainIndex> getMain_index() {
            return main_index;
        }

        public List<Offer> getOffer_list() {
            return offer_list;
        }

        public static class MainIndex implements Serializable {
            private String key;
            private String val;

            public String getKey() {
                return key;
            }

            public String getVal() {
                return val;
            }
        }

        /**
         * 一条报价
         */
        public static class Offer implements Serializable {
            private String name;
            private String company_name;
            private String mobile;
            private String content;
            private String time;

            public String getName() {
                return name;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getContent() {
                return content;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
