/*
 * Shows today's trades in a pull-to-refresh list. Pulling down reloads page 1; pulling up raises
 * pageIndex and appends the next page of pageSize rows. requestData is the single loader: on
 * success it appends the parsed rows to todayTradeList, passes that list to the adapter and hides
 * the EmptyLayout. A failure switches the layout to its network-error state, and a tap on it shows
 * loading again and reloads from page 1.
 */
package com.brirador.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brirador.app.ActivityManager;
import com.brirador.app.R;
import com.brirador.app.adapter.TodayTradeAdapter;
import com.brirador.app.bean.TodayTrade;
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

/**
 * 今日交易：当天发布的采购，下拉刷新、上拉加载下一页
 */
public class TodayTradeActivity extends SwipeBackActivity {

    PullToRefreshListView mPullRefreshListView;
    EmptyLayout mErrorLayout;
    ListView todayTradeListView;

    TodayTradeAdapter todayTradeAdapter;
    /**
     * The one backing list that reloads and page loads both write into; it is passed to the
     * adapter after every successful load.
     */
    private List<TodayTrade.Data> todayTradeList = new ArrayList<>();

    /**
     * 最后请求的页码
     */
    int pageIndex = 1;
    /**
     * The number of rows asked for per page, sent to the server as size alongside page.
     */
    int pageSize = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_trade);
        findViewById(R.id.common_back_relativeLayout).setOnClickListener(this);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        mErrorLayout = (EmptyLayout) findViewById(R.id.error_layout);
        mErrorLayout.setOnClickListener(this);

        // BOTH turns on the pull-down and pull-up gestures, which reach the two OnRefreshListener2
        // callbacks below.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Raised before the request, so after page 3 a pull-up asks for page=4. It stays
                // raised whatever the result.
                pageIndex++;
                requestData(false);
            }
        });
        todayTradeListView = mPullRefreshListView.getRefreshableView();

        TextView emptyView = new TextView(this);
        emptyView.setText("暂无数据");
        todayTradeListView.setEmptyView(emptyView);
        // The loading state covers the list until the first response hides it or shows the error.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

        todayTradeAdapter = new TodayTradeAdapter();
        // The adapter must exist before requestData runs, because a reload calls
        // notifyDataSetChanged on it straight away.
        requestData(true);
        ActivityManager.getActivityManager().addActivity(new WeakReference<>(this));
    }

    /**
     * isClear 时从第 1 页重新加载，否则追加 pageIndex 页
     */
    private void requestData(final boolean isClear) {
        if (isClear) {
            // Clearing before the request empties the rows at once, and resetting pageIndex makes
            // the URL below ask for page 1.
            todayTradeList.clear();
            todayTradeAdapter.notifyDataSetChanged();
            pageIndex = 1;
        }
        // Example: with pageIndex 2 this builds .../api/Purchase/GetTodayTradeList?page=2&size=15.
        String url = StringUtil.getApiDomain("api/Purchase/GetTodayTradeList") + "?page=" + pageIndex + "&size=" + pageSize;
        HttpUtil.get(url, new HttpResponseHandler(this, TodayTradeActivity.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // Ends the refresh animation whichever gesture started the load.
                mPullRefreshListView.onRefreshComplete();
                TodayTrade todayTrade = gson.fromJson(responseString, TodayTrade.class);
                // Rows are appended; on a reload the list was already emptied, so it then holds
                // just page 1.
                todayTradeList.addAll(todayTrade.getData());
                todayTradeAdapter.setTodayTradeList(todayTradeList);
                todayTradeAdapter.notifyDataSetChanged();
                // The adapter is attached to the list view only on a reload. Later pages reuse it,
                // and a page that comes back empty shows the all-loaded toast.
                if (isClear) {
                    todayTradeListView.setAdapter(todayTradeAdapter);
                } else if (todayTrade.getData().isEmpty()) {
                    ToastUtil.showShort("已加载全部数据！");
                }
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                mPullRefreshListView.onRefreshComplete();
                // Rows already shown stay in the list; only the error layout changes state.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_back_relativeLayout:
                finish();
                break;
            case R.id.error_layout:
                // A retry always reloads from page 1 and discards the pages loaded so far.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                requestData(true);
                break;
        }
    }
}
