/*
 * Base activity giving every subclass a Gson instance, a logger and an empty click handler to
 * override.
 */
package com.brirador.app.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.brirador.app.util.LogUtil;
import com.google.gson.Gson;

/**
 * 所有页面的基类：点击事件、JSON 解析与日志
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected Gson gson = new Gson();
    /**
     * getClass() yields the concrete subclass, so each log tag names the actual page.
     */
    protected LogUtil logUtil = new LogUtil(getClass().getSimpleName());

    @Override
    public void onClick(View v) {
    }
}
