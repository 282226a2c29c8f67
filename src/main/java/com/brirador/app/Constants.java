/*
 * Holds shared string constants: keys for intent extras and search, the local database name, the
 * name of a private app file, and keys for the last update time of the home, supply and
 * personal-center pages.
 */
package com.brirador.app;

/**
 * 常量定义
 */
public class Constants {
    public static final String BUNDLE_KEY = "bundle_key";//传递intent键值
    public static final String DB_NAME = "brirador_db";
    public static final String INVOKER = "invoker";
    public static final String ISLOGIN = "isLogin";
    public static final String ISFRAGMENTSUPPLYFIRSTSHOW = "isFragmentSupplyFirstShow";
    public static final String SEARCH_KEY = "search_key";

    /**
     * app private file
     */
    public static final String APP_PREF = "app_pref";

    /**
     * 首页最近更新时间
     */
    public static final String LAST_TIME_HOME = "last_time_home";

    /**
     * 供应最近更新时间
     */
    public static final String LAST_TIME_SUPPLY = "last_time_supply";

    /**
     * 个人中心最近更新时间
     */
    public static final String LAST_TIME_ME = "last_time_me";

}
