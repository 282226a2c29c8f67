/*
 * Gson target for spot prices: data is a list of groups, each with a title and a list of
 * per-variety rows.
 */
package com.brirador.app.bean;

import java.util.List;

/**
 * 现货价格：按煤种分组，每组一个标题和各品种的价格
 */
public class Spot {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String title;
        /**
         * Inside Data the nested class named List shadows java.util.List, so the collection type
         * is written fully qualified here and its element type is Spot.Data.List.
         */
        private java.util.List<List> list;

        public String getTitle() {
            return title;
        }

        public java.util.List<List> getList() {
            return list;
        }

        /**
         * 一个品种：价格与较上期的涨跌（index，如 "12.00"、"-5.00"）
         */
        public static class List {
            private String coalinfo;
            private String price;
            private String index;

            public String getCoalinfo() {
                return coalinfo;
            }

            public String getPrice() {
                return price;
            }

            public String getIndex() {
                return index;
            }
        }
    }
}
