/*
 * Reuses the news-content layout to show the quotation page. It retitles the header with
 * R.string.title_quotation and loads the "quotation" path on the API domain into the WebView.
 */
package com.brirador.app.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brirador.app.ActivityManager;
import com.brirador.app.R;
import com.brirador.app.util.StringUtil;
import com.brirador.app.view.swipeback.SwipeBackActivity;

import java.lang.ref.WeakReference;

/**
 * 价格行情：服务器的行情页，与资讯详情同一布局
 */
public class QuotationActivity extends SwipeBackActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_content);
        ((TextView) findViewById(R.id.news_content_title_textView)).setText(R.string.title_quotation);
        findViewById(R.id.common_back_relativeLayout).setOnClickListener(this);
        webView = (WebView) findViewById(R.id.news_content_webView);
        // getApiDomain turns the relative path into a full address, the same helper the JSON API
        // calls use.
        webView.loadUrl(StringUtil.getApiDomain("quotation"));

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
