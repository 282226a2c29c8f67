package com.brirador.app.bean;

/**
 * 我的供应
 */
public class UserSupply {

    public static class DataEntity {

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
