/*
 * Gson target for the news list; with no setters, each field is filled by a matching JSON key and
 * stays null when that key is missing.
 */
package com.brirador.app.bean;

import java.util.List;

/**
 * 资讯列表：标题、发布时间与详情页地址
 */
public class News {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String title;
        private String time;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getUrl() {
            return url;
        }
    }
}
