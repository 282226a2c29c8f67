/*
 * Wraps android.util.Log so that each call logs under the tag given to the constructor.
 */
package com.brirador.app.util;

import android.util.Log;

/**
 * 按页面名输出日志
 */
public class LogUtil {

    private final String tag;

    public LogUtil(String tag) {
        this.tag = tag;
    }

    public void d(Object message) {
        // String.valueOf lets any object be logged, and a null message is logged as the text
        // "null".
        Log.d(tag, String.valueOf(message));
    }

    public void e(String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
