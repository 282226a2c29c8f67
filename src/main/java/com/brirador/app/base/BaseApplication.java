/*
 * Holds process-wide statics: the application context captured in onCreate, a lazily opened
 * database session, and a key-value map that pages use to hand data to each other.
 */
package com.brirador.app.base;

import android.app.Application;
import android.content.Context;

import com.brirador.app.Constants;
import com.brirador.dao.DaoMaster;
import com.brirador.dao.DaoSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局 Application：应用上下文、数据库会话与页面间共享的数据
 */
public class BaseApplication extends Application {

    private static Context context;
    private static DaoSession daoSession;
    private static final Map<String, Object> dataMap = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getContext returns null, so static code that calls it must not run
        // earlier.
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static DaoSession getDaoSession(Context context) {
        // The first caller's context opens the database; later calls return the same session and
        // ignore their argument.
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, Constants.DB_NAME, null);
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return daoSession;
    }

    public static void setData(String key, Object value) {
        dataMap.put(key, value);
    }

    /**
     * 未保存的键返回 ""
     */
    public static Object getData(String key) {
        Object value = dataMap.get(key);
        // A key stored with a null value also reads back as "", so callers cannot tell an absent
        // key from a null value.
        return value == null ? "" : value;
    }

    public static void removeData(String key) {
        dataMap.remove(key);
    }
}
