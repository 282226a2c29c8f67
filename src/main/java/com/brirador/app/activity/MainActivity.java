/*
 * Builds the main screen's three-tab bar in onCreate. setup binds the FragmentTabHost to the
 * support fragment manager and the realtabcontent container, then addTab adds one tab per fragment
 * class, each with an inflated text indicator. The host is then published in the shared
 * BaseApplication store.
 */
package com.brirador.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.widget.TextView;

import com.brirador.app.ActivityManager;
import com.brirador.app.R;
import com.brirador.app.base.BaseActivity;
import com.brirador.app.base.BaseApplication;
import com.brirador.app.fragment.HomeFragment;
import com.brirador.app.fragment.MeFragment;
import com.brirador.app.fragment.SupplyFragment;

import java.lang.ref.WeakReference;

/**
 * 主界面：首页、供应、我的三个标签。标签栏存入 BaseApplication 的 "fragmentTabHost"，首页搜索后由它切到供应
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FragmentTabHost tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup has to run before any addTab, because the host needs its fragment manager and
        // container id to attach the tab fragments.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        addTab(tabHost, "首页", HomeFragment.class);
        addTab(tabHost, "供应", SupplyFragment.class);
        addTab(tabHost, "我的", MeFragment.class);
        // Stored under this literal key, so any code that reads it must use exactly
        // "fragmentTabHost".
        BaseApplication.setData("fragmentTabHost", tabHost);

        ActivityManager.getActivityManager().addActivity(new WeakReference<>(this));
    }

    private void addTab(FragmentTabHost tabHost, String title, Class<?> fragment) {
        // Inflated with a null parent, and the cast requires the root of main_tab_indicator to be
        // a TextView.
        TextView indicator = (TextView) getLayoutInflater().inflate(R.layout.main_tab_indicator, null);
        indicator.setText(title);
        // The title also serves as the tab tag, which the host uses to find the tab's fragment, so
        // titles must differ. The null argument bundle gives the fragment no arguments.
        tabHost.addTab(tabHost.newTabSpec(title).setIndicator(indicator), fragment, null);
    }
}
