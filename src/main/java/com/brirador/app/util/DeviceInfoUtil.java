/*
 * Device identifiers read once, when the class is first loaded.
 */
package com.brirador.app.util;

import android.os.Build;
import android.provider.Settings;

import com.brirador.app.base.BaseApplication;

/**
 * 设备信息：登录与定位上报时带上
 */
public class DeviceInfoUtil {

    /**
     * Computed at class load through BaseApplication.getContext, so the class must first be used
     * after BaseApplication.onCreate has set the context.
     */
    public static final String DEVICE_ID = Settings.Secure.getString(
            BaseApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

    public static final String MODEL_NUMBER = Build.MODEL;
}
