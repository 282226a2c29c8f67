/*
 * Wraps one static AsyncHttpClient shared by every request, so headers set or removed on it, such
 * as token, affect all later calls.
 */
package com.brirador.app.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Map;

/**
 * 全局唯一的 HTTP 客户端；登录后带 token 请求头
 */
public class HttpUtil {

    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static AsyncHttpClient getInstance(Context context) {
        // The context argument is ignored; every caller gets the same client.
        return client;
    }

    public static void get(String url, AsyncHttpResponseHandler handler) {
        client.get(url, handler);
    }

    public static void post(String url, Map<String, ?> params, AsyncHttpResponseHandler handler) {
        RequestParams requestParams = new RequestParams();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // Null values are skipped and the rest are sent through String.valueOf, so {page=1,
            // key=null} sends only page=1.
            if (entry.getValue() != null) {
                requestParams.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        client.post(url, requestParams, handler);
    }
}
