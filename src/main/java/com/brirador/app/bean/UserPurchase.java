package com.brirador.app.bean;

import java.io.Serializable;

/**
 * 我的采购
 */
public class UserPurchase {

    public static class Data implements Serializable {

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
    }
}
