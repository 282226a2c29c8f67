/*
 * A pull-to-refresh screen listing spot market quotes fetched from "api/Quotation/Spot". onCreate
 * wires the views, adds an empty-state text, shows the loading state and calls requestData(true).
 * Pulling down and tapping the error layout both start the same full reload. On success the
 * Gson-parsed Spot is flattened into one list that mixes group titles with their entries, which
 * SpotMarketAdapter displays. On failure the error layout switches to the network error state.
 */
package com.brirador.app.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirador.app.ActivityManager;
import com.brirador.app.R;
import com.brirador.app.adapter.SpotMarketAdapter;
import com.brirador.app.bean.Spot;
import com.brirador.app.util.HttpResponseHandler;
import com.brirador.app.util.HttpUtil;
import com.brirador.app.util.StringUtil;
import com.brirador.app.view.EmptyLayout;
import com.brirador.app.view.pulltorefresh.library.PullToRefreshBase;
import com.brirador.app.view.pulltorefresh.library.PullToRefreshListView;
import com.brirador.app.view.swipeback.SwipeBackActivity;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SpotMarketActivity extends SwipeBackActivity {
    @Bind(R.id.common_back_relativeLayout)
    RelativeLayout commonBackRelativeLayout;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshListView;
    @Bind(R.id.error_layout)
    EmptyLayout mErrorLayout;

    /**
     * The inner ListView inside the pull-to-refresh wrapper. It is taken in onCreate and receives
     * both the empty view and the adapter.
     */
    ListView spotMarketListView;

    SpotMarketAdapter spotMarketAdapter;
    /**
     * Typed as Object because group titles and group entries sit side by side. The adapter is
     * handed this same list object.
     */
    private List<Object> spotMarketList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_market);
        ButterKnife.bind(this);
        commonBackRelativeLayout.setOnClickListener(this);
        mErrorLayout.setOnClickListener(this);

        mPullRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                        requestData(true);
                    }
                });
        spotMarketListView = mPullRefreshListView.getRefreshableView();

        // The empty-state text is added to the list's parent and centered there. setEmptyView
        // below makes the list show it while the adapter has no rows.
        TextView emptyView = new TextView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        emptyView.setLayoutParams(layoutParams);
        emptyView.setText("暂无数据");
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) spotMarketListView.getParent()).addView(emptyView);
        // Shows the loading state until the first response arrives.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        spotMarketListView.setEmptyView(emptyView);

        // The adapter is created here, but the list only gets it on a successful response with
        // isClear set.
        spotMarketAdapter = new SpotMarketAdapter();

        requestData(true);
        ActivityManager.getActivityManager().addActivity(new WeakReference<>(this));
    }

    /**
     * 请求数据
     *
     * @param isClear true清除列表数据false附加数据
     */
    private void requestData(final boolean isClear) {
        if (isClear) {
            // Clearing and notifying before the request empties the visible rows right away, so
            // old data is not shown while the reload is in flight.
            spotMarketList.clear();
            spotMarketAdapter.notifyDataSetChanged();
        }
        HttpUtil.get(StringUtil.getApiDomain("api/Quotation/Spot"), new HttpResponseHandler(SpotMarketActivity.this, SpotMarketActivity.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // Also ends the pull-to-refresh animation. The failure path has to end it on its
                // own.
                setLastUpdatedLabel();
                // A null result leaves the adapter unchanged, yet the error layout is still
                // switched to HIDE_LAYOUT below.
                Spot spot = SpotMarketActivity.this.gson.fromJson(responseString, Spot.class);
                if (null != spot) {
                    List<Spot.Data> dataList = spot.getData();
                    // One Data with title "East" and list [a, b] adds three rows in order: "East",
                    // a, b.
                    for (Spot.Data data: dataList) {
                        spotMarketList.add(data.getTitle());
                        spotMarketList.addAll(data.getList());
                    }
                    spotMarketAdapter.setSpotMarketList(spotMarketList);
                    spotMarketAdapter.notifyDataSetChanged();
                    if (isClear) {
                        // Reattaching the adapter only on a clearing load. Every call in this
                        // class passes true.
                        spotMarketListView.setAdapter(spotMarketAdapter);
                    }
                }
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Stops the refresh animation here, because setLastUpdatedLabel, which normally
                // stops it, only runs on success.
                mPullRefreshListView.onRefreshComplete();
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        });
    }

    /**
     * Formats the current time with both date and time, abbreviated, and shows it as the pull
     * header's last-updated label.
     */
    private void setLastUpdatedLabel() {
        String label = DateUtils.formatDateTime(getApplicationContext(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        mPullRefreshListView.getLoadingLayoutProxy()
                .setLastUpdatedLabel(label);
        mPullRefreshListView.onRefreshComplete();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.common_back_relativeLayout:
                this.finish();
                break;
            case R.id.error_layout:
                // Tapping the error layout shows the loading state again and repeats a full
                // clearing request.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                requestData(true);
                break;
        }
    }
}
