/*
 * Gson target for the home trading summary. The data object holds a count, a tonnage kept as text,
 * and a list of recent entries, each with a name and a status.
 */
package com.brirador.app.bean;

import java.util.List;

/**
 * 首页交易概况：今日采购笔数、吨数和最近的采购
 */
public class OrderDeal {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * num is an int, so an absent key reads as 0 rather than null.
         */
        private int num;
        private String ton;
        private List<ListEntity> list;

        public int getNum() {
            return num;
        }

        public String getTon() {
            return ton;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {
            private String name;
            private String status;

            public String getName() {
                return name;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
