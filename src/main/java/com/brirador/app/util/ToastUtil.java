/*
 * Shows short or long toasts through the application context, so callers need no Activity.
 */
package com.brirador.app.util;

import android.widget.Toast;

import com.brirador.app.base.BaseApplication;

/**
 * 提示信息
 */
public class ToastUtil {

    public static void showShort(String message) {
        Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String message) {
        Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
