/*
 * Base callback for API requests: subclasses override onSuccess, while onFailure turns each
 * failure into a short toast. A 401 is the exception: it logs the user out and opens the login
 * page instead. The context and cls given to the constructor decide where login leads back: cls
 * names the page to reopen, and the current activity's intent extras travel with it.
 */
package com.brirador.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brirador.app.Constants;
import com.brirador.app.activity.LoginActivity;
import com.brirador.app.base.BaseApplication;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * 接口回调：统一提示失败原因；token 失效时退出登录，登录后回到 cls 页面
 */
public class HttpResponseHandler extends TextHttpResponseHandler {

    private final Context context;
    private final Class<?> cls;

    public HttpResponseHandler(Context context, Class<?> cls) {
        this.context = context;
        this.cls = cls;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // A status of 0 means no HTTP response arrived, so it is shown as a timeout.
        if (statusCode == 0) {
            ToastUtil.showShort("连接超时，请稍后重试");
        } else if (500 == statusCode) {
            ToastUtil.showShort("服务异常，请稍后重试");
        } else if (401 == statusCode) {
            // token验证失败重新登录；同一次失效的其余回复不再打开登录页
            if (GeneralUtil.isLogin()) {
                BaseApplication.removeData(Constants.ISLOGIN);
                HttpUtil.getInstance(context).removeHeader("token");
                // Clearing this stamp makes the next onTimeRefresh on that key return true.
                GeneralUtil.updateLastTimeRefresh(Constants.LAST_TIME_ME, "");
                toLogin();
            }
        } else if (StringUtil.isNotEmpty(responseString)) {
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                // A JSON body without message gets the generic text; a body that is not JSON at
                // all is shown as it is.
                ToastUtil.showShort(jsonObject.has("message") ? jsonObject.getString("message") : "连接失败，请稍后重试");
            } catch (JSONException e) {
                ToastUtil.showShort(responseString);
            }
        } else {
            ToastUtil.showShort("连接失败，请稍后重试");
        }
    }

    private void toLogin() {
        // Only an Activity has an intent whose extras can be carried to the reopened page; other
        // contexts pass null.
        Bundle bundle = context instanceof Activity ? ((Activity) context).getIntent().getExtras() : null;
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(Constants.INVOKER, new LoginIntercept.Invoker(cls.getName(), bundle));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // 登录后由 invoker 重新打开本页面
        if (cls.isInstance(context)) {
            ((Activity) context).finish();
        }
    }
}
