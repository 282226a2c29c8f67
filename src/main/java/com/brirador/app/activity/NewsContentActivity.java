/*
 * Loads the page named by the Intent's "url" extra into the layout's WebView. The back bar closes
 * the screen.
 */
package com.brirador.app.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.brirador.app.ActivityManager;
import com.brirador.app.R;
import com.brirador.app.view.swipeback.SwipeBackActivity;

import java.lang.ref.WeakReference;

/**
 * 资讯详情：在 WebView 中打开 "url" 所指的页面
 */
public class NewsContentActivity extends SwipeBackActivity {

    /**
     * Set in onCreate and holds the WebView from the content layout.
     */
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_content);
        findViewById(R.id.common_back_relativeLayout).setOnClickListener(this);
        webView = (WebView) findViewById(R.id.news_content_webView);
        // The extra is read with no default, so whatever starts this screen must supply it.
        // QuotationActivity reuses this same layout with its own address.
        webView.loadUrl(getIntent().getStringExtra("url"));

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
