/*
 * Shows a paged news list fetched from the server: pulling down reloads from page one, and pulling
 * up appends the next page. Both gestures go through requestData, whose flag says whether to clear
 * the cached list and reset paging first. newsList is the one store that the adapter renders and
 * that item taps read from. The error layout starts in the loading state, is hidden after a
 * successful response and switches to the error state on failure; tapping it reloads from page
 * one.
 */
package com.brirador.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirador.app.ActivityManager;
import com.brirador.app.R;
import com.brirador.app.adapter.NewsAdapter;
import com.brirador.app.bean.News;
import com.brirador.app.util.HttpResponseHandler;
import com.brirador.app.util.HttpUtil;
import com.brirador.app.util.StringUtil;
import com.brirador.app.util.ToastUtil;
import com.brirador.app.view.EmptyLayout;
import com.brirador.app.view.pulltorefresh.library.PullToRefreshBase;
import com.brirador.app.view.pulltorefresh.library.PullToRefreshListView;
import com.brirador.app.view.swipeback.SwipeBackActivity;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

//新闻列表

public class NewsListActivity extends SwipeBackActivity {

    @Bind(R.id.common_back_relativeLayout)
    RelativeLayout commonBackRelativeLayout;

    Intent intent;

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshListView;

    @Bind(R.id.error_layout)
    EmptyLayout mErrorLayout;

    NewsAdapter newsAdapter;

    private List<News.Data> newsList = new ArrayList<News.Data>();

    /**
     * Page to request next, starting at 1. Each pull-up raises it before its request, and a reload
     * resets it to 1.
     */
    int pageIndex = 1;
    int pageSize = 15;

    ListView newsListView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        // Binding must come before the listener calls below, since the bound fields are null until
        // then.
        ButterKnife.bind(this);

        commonBackRelativeLayout.setOnClickListener(this);
        mErrorLayout.setOnClickListener(this);

        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //清空缓存到最新的数据
                requestData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //由于第一页在onPullDownToRefresh已经加载过了,所以新的数据要从第二页开始
                pageIndex++;
                // By this point pageIndex has already been raised, so a pull-up after page 1
                // fetches page=2, and its rows are appended rather than replacing the list.
                requestData(false);
            }
        });

        newsListView = mPullRefreshListView.getRefreshableView();

        newsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int location, long id) {
                intent = new Intent(NewsListActivity.this, NewsContentActivity.class);
                // Row positions are offset by one from newsList indexes, so tapping position 3
                // opens the URL of newsList element 2.
                intent.putExtra("url", newsList.get(location - 1).getUrl());
                startActivity(intent);
            }
        });

        // This label is centered in the list's parent. As the list's empty view, it is shown in
        // place of the list while the adapter has no rows.
        TextView emptyView = new TextView(this);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        emptyView.setLayoutParams(layoutParams);
        emptyView.setText("暂无数据");
        emptyView.setVisibility(View.GONE);

        ((ViewGroup) newsListView.getParent()).addView(emptyView);

        newsListView.setEmptyView(emptyView);
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

        // The adapter must exist before requestData runs, because a reload calls
        // notifyDataSetChanged on it right away.
        newsAdapter = new NewsAdapter();
        requestData(true);

        ActivityManager.getActivityManager().addActivity(new WeakReference<>(this));
    }

    private void requestData(final boolean isClear) {
        if (isClear) {
            //清空缓存中所有记录
            newsList.clear();
            // Notifying right after clearing empties the visible list before the new page arrives.
            newsAdapter.notifyDataSetChanged();
            pageIndex = 1;
            pageSize = 15;
        }

        StringBuffer url = new StringBuffer(StringUtil.getApiDomain("api/News/GetNewsList"));
        // For example, the second page adds the query ?page=2&size=15 to the API path.
        url.append("?page=").append(pageIndex).append("&size=").append(pageSize);

        HttpUtil.get(url.toString(), new HttpResponseHandler(this, NewsListActivity.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);

                setLastUpdatedLabel();
                //解析json数据
                News news = NewsListActivity.this.gson.fromJson(responseString, News.class);

                // An empty data array means the requested page had no rows. This is reported as
                // everything loaded only when the page is beyond page 1.
                if (news.getData().size() > 0) {
                    //加入缓存数据中
                    newsList.addAll(news.getData());
                    newsAdapter.setNewsList(newsList);
                    newsAdapter.notifyDataSetChanged();
                    if (isClear) {
                        // The adapter is attached to the list only on a reload; appended pages
                        // reuse it and rely on notifyDataSetChanged.
                        newsListView.setAdapter(newsAdapter);
                    }
                } else {
                    //如果是上拉加载更多,则代表没有更多数据,提示用户
                    if (pageIndex > 1) {
                        ToastUtil.showShort("已加载全部数据！");
                    }
                }

                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

                // Failure must end the refresh itself, since setLastUpdatedLabel, which does this
                // on success, is not called here.
                mPullRefreshListView.onRefreshComplete();
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        });
    }

    /**
     * 显示更新时间
     */
    private void setLastUpdatedLabel() {
        // Formats the current time with abbreviated date and time as the pull header's
        // last-updated text, then marks the refresh complete.
        String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        mPullRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        mPullRefreshListView.onRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.common_back_relativeLayout:
                finish();
                break;

            case R.id.error_layout:
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                requestData(true);
                break;
        }
    }
}
