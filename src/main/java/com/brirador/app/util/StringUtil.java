/*
 * Static string helpers: building API URLs from a resource, hashing to a hex MD5, null-or-empty
 * checks, a formatted current timestamp, and joining a list with commas.
 */
package com.brirador.app.util;

import com.brirador.app.R;
import com.brirador.app.base.BaseApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * 接口地址：设置 api_domain 加上接口路径
     */
    public static String getApiDomain(String path) {
        // Plain concatenation with no separator added, so the path must carry its own leading "/"
        // when the domain lacks a trailing one.
        return BaseApplication.getContext().getString(R.string.api_domain) + path;
    }

    /**
     * 32 位小写 MD5
     */
    public static String MD5(String text) {
        try {
            // MD5 and UTF-8 support are required on every Java platform, so the wrapped exceptions
            // are not expected in practice.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending. "%02x" pads each
                // byte to two hex digits, so the 16 digest bytes always give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isEmpty(String str) {
        // Checks only for null or zero length, so a string of spaces counts as not empty.
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * 以逗号连接
     */
    public static String listToString(List<?> list) {
        // The separator goes before every item except the first. [1, 2, 3] gives "1,2,3", and an
        // empty list gives "".
        StringBuilder sb = new StringBuilder();
        for (Object item : list) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(item);
        }
        return sb.toString();
    }
}
