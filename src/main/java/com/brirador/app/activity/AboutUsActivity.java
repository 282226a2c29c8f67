/*
 * Shows the static about-us layout on a swipe-back screen. The back bar closes the screen, and the
 * screen registers itself with the shared ActivityManager.
 */
package com.brirador.app.activity;

import android.os.Bundle;
import android.view.View;

import com.brirador.app.ActivityManager;
import com.brirador.app.R;
import com.brirador.app.view.swipeback.SwipeBackActivity;

import java.lang.ref.WeakReference;

/**
 * 关于我们：平台简介与客服电话
 */
public class AboutUsActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // The activity is its own listener, and onClick below sorts clicks by view id.
        findViewById(R.id.common_back_relativeLayout).setOnClickListener(this);

        ActivityManager.getActivityManager().addActivity(new WeakReference<>(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.common_back_relativeLayout) {
            finish();
        }
    }
}
