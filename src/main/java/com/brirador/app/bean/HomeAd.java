/*
 * Gson target for the carousel ad response: a data list whose entries each carry one image source
 * string.
 */
package com.brirador.app.bean;

import java.util.List;

/**
 * 首页轮播广告：每条一张图片
 */
public class HomeAd {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String src;

        public String getSrc() {
            return src;
        }
    }
}
