/*
 * Shows the user's supply listings as a paged list fetched from the SupplyList API, optionally
 * filtered by a status value taken from the fragment arguments. onCreateView binds the views and
 * wires pull-down to a full reload and pull-up to the next page. It then starts the first load.
 * requestData builds the URL from pageIndex and pageSize and appends each returned page to
 * supplyList. mErrorLayout shows loading during a full reload, is hidden on success and shows an
 * error on failure; tapping it retries from page 1.
 */
package com.brirador.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirador.app.Constants;
import com.brirador.app.R;
import com.brirador.app.activity.UserSupplyActivity;
import com.brirador.app.adapter.UserSupplyAdapter;
import com.brirador.app.base.BaseFragment;
import com.brirador.app.bean.UserSupply;
import com.brirador.app.util.HttpResponseHandler;
import com.brirador.app.util.HttpUtil;
import com.brirador.app.util.StringUtil;
import com.brirador.app.util.ToastUtil;
import com.brirador.app.view.EmptyLayout;
import com.brirador.app.view.pulltorefresh.library.PullToRefreshBase;
import com.brirador.app.view.pulltorefresh.library.PullToRefreshListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class UserSupplyFragment extends BaseFragment {

    /**
     * Read from the arguments under Constants.BUNDLE_KEY; when null or empty, no status parameter
     * is sent.
     */
    private String statusFilter;

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshListView;
    ListView supplyListView;

    @Bind(R.id.error_layout)
    EmptyLayout mErrorLayout;

    private UserSupplyAdapter supplyAdapter;
    /**
     * Holds every page loaded so far, in request order; cleared at the start of each full reload.
     */
    private List<UserSupply.DataEntity> supplyList = new ArrayList<>(); //供应列表

    /**
     * Starts at 1, is incremented before each pull-up request and is reset to 1 by a full reload.
     */
    private int pageIndex = 1; //页码
    private int pageSize = 15; //每页的数量

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null) statusFilter = bundle.getString(Constants.BUNDLE_KEY);

        View view = inflater.inflate(R.layout.fragment_user_supply, null);
        ButterKnife.bind(this, view);
        mErrorLayout.setOnClickListener(this);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request, so after page 1 the URL asks for page=2.
                pageIndex++;
                requestData(false);
            }
        });

        supplyListView = mPullRefreshListView.getRefreshableView();
        // A centred "no data" label is added to the list's parent and registered as its empty
        // view, shown while the adapter has no rows.
        TextView emptyView = new TextView(getActivity());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        emptyView.setLayoutParams(lp);
        emptyView.setText("暂无数据");
        emptyView.setVisibility(View.GONE);
        ((ViewGroup)supplyListView.getParent()).addView(emptyView);
        supplyListView.setEmptyView(emptyView);
        // Created here but only attached to the list by a full reload that returns data.
        supplyAdapter= new UserSupplyAdapter();
        // NETWORK_LOADING is set before every full reload. The response then switches it to
        // HIDE_LAYOUT on success or NETWORK_ERROR on failure.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        requestData(true);

        return view;
    }

    /**
     * isClear true clears the rows and resets paging to page 1; false appends the page given by
     * pageIndex.
     */
    private void requestData(final boolean isClear){
        if(isClear){
            supplyList.clear();
            supplyAdapter.notifyDataSetChanged();
            pageIndex = 1;
            pageSize = 15;
        }

        StringBuffer sb = new StringBuffer(StringUtil.getApiDomain("api/Member/SupplyList"));
        // For example, page 2 with statusFilter "x" gives ?page=2&size=15&status=x.
        sb.append("?page=").append(pageIndex).append("&size=").append(pageSize);
        if(StringUtil.isNotEmpty(statusFilter)){
            sb.append("&status=" + statusFilter);
        }

        HttpUtil.get(sb.toString(), new HttpResponseHandler(getActivity(), UserSupplyActivity.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);

                setLastUpdatedLabel();

                // An empty page adds nothing: beyond page 1 it shows an "all loaded" toast, and on
                // page 1 the list stays empty.
                UserSupply supply = gson.fromJson(responseString, UserSupply.class);
                if(supply.getData().size() > 0){
                    supplyList.addAll(supply.getData());
                    supplyAdapter.setSupplyList(supplyList);
                    supplyAdapter.notifyDataSetChanged();
                    // Only a full reload sets the adapter; later pages only notify it.
                    if(isClear) supplyListView.setAdapter(supplyAdapter);
                }else{
                    if(pageIndex > 1){
                        ToastUtil.showShort("已加载全部数据！");
                    }
                }

                // 清除错误标识
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // The failure path skips setLastUpdatedLabel, so it ends the refresh animation
                // itself.
                mPullRefreshListView.onRefreshComplete();
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        });
    }

    /**
     * 设置最后更新时间标签
     */
    private void setLastUpdatedLabel() {
        // Stamps the refresh header with the current time and ends the refresh after each
        // successful response.
        String label = StringUtil.getCurrentTime();
        mPullRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        mPullRefreshListView.onRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()){
            case R.id.error_layout:
                // Retries from page 1, showing the loading state until the response arrives.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                requestData(true);
                break;
        }
    }
}
