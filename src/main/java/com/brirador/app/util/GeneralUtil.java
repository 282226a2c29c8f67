package com.brirador.app.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brirador.app.Constants;
import com.brirador.app.base.BaseApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 通用工具：网络、键盘、登录状态、刷新时间
 */
public class GeneralUtil {

    /**
     * 两次自动刷新之间的间隔
     */
    private static final long REFRESH_INTERVAL = 5 * 60 * 1000;

    public static boolean isNetWorkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isLogin() {
        return Boolean.TRUE.equals(BaseApplication.getData(Constants.ISLOGIN));
    }

    public static void updateLastTimeRefresh(String key, String time) {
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
            return System.currentTimeMillis() - last > REFRESH_INTERVAL;
        } catch (ParseException e) {
            return true;
        }
    }
}
