/*
 * Base fragment giving every subclass a Gson instance, a logger and an empty click handler to
 * override.
 */
package com.brirador.app.base;

import android.support.v4.app.Fragment;
import android.view.View;

import com.brirador.app.util.LogUtil;
import com.google.gson.Gson;

/**
 * 所有 Fragment 的基类：点击事件、JSON 解析与日志
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    protected Gson gson = new Gson();
    /**
     * getClass() yields the concrete subclass, so each log tag names the actual fragment.
     */
    protected LogUtil logUtil = new LogUtil(getClass().getSimpleName());

    @Override
    public void onClick(View v) {
    }
}
