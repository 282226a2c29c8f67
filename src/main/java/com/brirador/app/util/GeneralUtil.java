/*
 * Static helpers that read process state through BaseApplication: network state, hiding the soft
 * keyboard, the login flag, per-key refresh timestamps kept in shared preferences, and a download
 * that rebuilds the local dictionary tables. updateLastTimeRefresh and onTimeRefresh form a pair:
 * the first writes a timestamp under a key, the second reports whether that key is due for a
 * refresh.
 */
package com.brirador.app.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brirador.app.Constants;
import com.brirador.app.base.BaseApplication;
import com.brirador.app.bean.SystemDictionary;
import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import cz.msebera.android.httpclient.Header;

/**
 * 通用工具：网络、键盘、登录状态、刷新时间、系统字典
 */
public class GeneralUtil {

    /**
     * 两次自动刷新之间的间隔
     */
    private static final long REFRESH_INTERVAL = 5 * 60 * 1000;

    private static final LogUtil logUtil = new LogUtil(GeneralUtil.class.getSimpleName());

    public static boolean isNetWorkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // unavailable.
        return info != null && info.isConnected();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isLogin() {
        // Only a stored Boolean.TRUE counts; a missing key reads as "" from getData and gives
        // false, as would the string "true".
        return Boolean.TRUE.equals(BaseApplication.getData(Constants.ISLOGIN));
    }

    public static void updateLastTimeRefresh(String key, String time) {
        // The time must be written as yyyy-MM-dd HH:mm:ss for onTimeRefresh to parse it; writing
        // "" makes the next check return true.
        BaseApplication.getContext().getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                .edit().putString(key, time).apply();
    }

    /**
     * 没有刷新过或距上次刷新已超过间隔时返回 true
     */
    public static boolean onTimeRefresh(String key) {
        String time = BaseApplication.getContext().getSharedPreferences(Constants.APP_PREF, Context.MODE_PRIVATE)
                .getString(key, "");
        if (StringUtil.isEmpty(time)) {
            return true;
        }
        try {
            long last = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
            // REFRESH_INTERVAL is 300000 ms: a stamp 6 minutes old gives 360000 > 300000 and
            // returns true, while one 4 minutes old gives 240000 and returns false.
            return System.currentTimeMillis() - last > REFRESH_INTERVAL;
        } catch (ParseException e) {
            // An unparsable stamp counts as stale, so the data is refreshed rather than never
            // reloaded.
            return true;
        }
    }

    /**
     * 从服务器获取系统字典，成功后替换本地字典表；失败时保留原有数据
     */
    public static void updateSystemDictionary() {
        HttpUtil.get(StringUtil.getApiDomain("api/Common/GetSystemDictionary"), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Parsing runs before deleteAllData, so a body Gson cannot parse throws before any
                // local table is touched.
                SystemDictionary.Data data = new Gson().fromJson(responseString, SystemDictionary.class).getData();
                DbUtil db = DbUtil.getInstance();
                db.deleteAllData();
                db.addRegionLists(data.getRegions());
                db.addProvinceLists(data.getProvinces());
                db.addCityLists(data.getCities());
                db.addPayTypeLists(data.getPay_types());
                db.addCoalTypeLists(data.getCoal_types());
                db.addPriceTypeLists(data.getPrice_types());
                db.addSupplyTypeLists(data.getSupply_types());
                db.addCoalIndexLists(data.getCoal_indexes());
                db.addIndexItemLists(data.getIndex_items());
                db.addCompanyVipLists(data.getCompany_vips());
                db.addSupplyPortLists(data.getPorts());
                db.addSupplyOriginLists(data.getOrigins());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                logUtil.e("系统字典更新失败: " + statusCode, throwable);
            }
        });
    }
}
