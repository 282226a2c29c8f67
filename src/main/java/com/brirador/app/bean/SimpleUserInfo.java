/*
 * Gson target wrapping one member record under data; getData returns null when the response has no
 * data object, so callers check before reading the name, mobile or company.
 */
package com.brirador.app.bean;

/**
 * 会员的简要信息：姓名、手机号、所属公司
 */
public class SimpleUserInfo {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String name;
        private String mobile;
        private String company_name;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCompany_name() {
            return company_name;
        }
    }
}
