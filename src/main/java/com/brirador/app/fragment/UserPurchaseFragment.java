/*
 * Shows the user's purchase requests as a paged list fetched from the GetPurchaseList API,
 * optionally filtered by a progress value taken from the fragment arguments. onCreateView binds
 * the views and wires pull-down to a full reload and pull-up to the next page. It then starts the
 * first load. requestData builds the URL from pageIndex and pageSize and appends each returned
 * page to purchaseList. mErrorLayout shows loading while a full reload runs, is hidden on success
 * and shows an error on failure; tapping it retries from page 1.
 */
package com.brirador.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirador.app.Constants;
import com.brirador.app.R;
import com.brirador.app.activity.UserPurchaseActivity;
import com.brirador.app.activity.UserPurchaseOfferActivity;
import com.brirador.app.adapter.UserPurchaseAdapter;
import com.brirador.app.base.BaseFragment;
import com.brirador.app.bean.UserPurchase;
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

public class UserPurchaseFragment extends BaseFragment {

    /**
     * Read from the arguments under Constants.BUNDLE_KEY; when null or empty, no progress
     * parameter is sent.
     */
    private String progressFilter;

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshListView;
    ListView purchaseListView;

    @Bind(R.id.error_layout)
    EmptyLayout mErrorLayout;

    private UserPurchaseAdapter userPurchaseAdapter;
    /**
     * Holds every page loaded so far, in request order; cleared at the start of each full reload.
     */
    private List<UserPurchase.Data> purchaseList = new ArrayList<>(); //求购列表

    /**
     * Starts at 1, is incremented before each pull-up request and is reset to 1 by a full reload.
     */
    private int pageIndex = 1; //页码
    private int pageSize = 15; //每页的数量

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null) progressFilter = bundle.getString(Constants.BUNDLE_KEY);

        View view = inflater.inflate(R.layout.fragment_user_purchase, null);
        ButterKnife.bind(this, view);
        mErrorLayout.setOnClickListener(this);
        // BOTH enables pull-down and pull-up, routed to the two callbacks below.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request, so the URL asks for the following page, e.g.
                // page 1 loaded gives page=2.
                pageIndex++;
                requestData(false);
            }
        });

        purchaseListView = mPullRefreshListView.getRefreshableView();
        purchaseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is offset by one from the data index, so row position 1 maps to
                // purchaseList index 0.
                UserPurchase.Data purchase = purchaseList.get(position-1);
                // Opens the offer screen only when the purchase has at least one offer, passing
                // the whole purchase under "offer_list"; otherwise the tap does nothing.
                if(purchase.getOffer_list() != null && purchase.getOffer_list().size() > 0){
                    Intent intent = new Intent(getActivity(), UserPurchaseOfferActivity.class);
                    intent.putExtra("offer_list", purchase);
                    startActivity(intent);
                }
            }
        });

        // A centred "no data" label is added to the list's parent and registered as its empty
        // view, so ListView shows it while the adapter has no rows.
        TextView emptyView = new TextView(getActivity());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        emptyView.setLayoutParams(lp);
        emptyView.setText("暂无数据");
        emptyView.setVisibility(View.GONE);
        ((ViewGroup)purchaseListView.getParent()).addView(emptyView);
        purchaseListView.setEmptyView(emptyView);
        // Created here but only attached to the list by a full reload that returns data.
        userPurchaseAdapter= new UserPurchaseAdapter();
        // NETWORK_LOADING is set before every full reload. The response then switches it to
        // HIDE_LAYOUT on success or NETWORK_ERROR on failure.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        requestData(true);

        return view;
    }

    /**
     * isClear true resets the list and paging to page 1 before requesting; false keeps the loaded
     * rows and appends the page given by pageIndex.
     */
    private void requestData(final boolean isClear){
        if(isClear){
            purchaseList.clear();
            // Notifies right after clearing so the list stops showing rows that are no longer in
            // purchaseList.
            userPurchaseAdapter.notifyDataSetChanged();
            pageIndex = 1;
            pageSize = 15;
        }

        StringBuffer sb = new StringBuffer(StringUtil.getApiDomain("api/Member/GetPurchaseList"));
        // For example, page 2 with progressFilter "x" gives ?page=2&size=15&progress=x.
        sb.append("?page=").append(pageIndex).append("&size=").append(pageSize);
        if(StringUtil.isNotEmpty(progressFilter)){
            sb.append("&progress=" + progressFilter);
        }

        HttpUtil.get(sb.toString(), new HttpResponseHandler(getActivity(), UserPurchaseActivity.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);

                setLastUpdatedLabel();

                // An empty page adds nothing: beyond page 1 it shows an "all loaded" toast, and on
                // page 1 the list simply stays empty.
                UserPurchase purchase = gson.fromJson(responseString, UserPurchase.class);
                if(purchase.getData().size() > 0){
                    purchaseList.addAll(purchase.getData());
                    userPurchaseAdapter.setPurchaseList(purchaseList);
                    userPurchaseAdapter.notifyDataSetChanged();
                    // Only a full reload sets the adapter, so the first page with data attaches it
                    // and later pages only notify it.
                    if(isClear) purchaseListView.setAdapter(userPurchaseAdapter);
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
                // The failure path does not call setLastUpdatedLabel, so it ends the
                // pull-to-refresh animation itself.
                mPullRefreshListView.onRefreshComplete();
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        });
    }

    /**
     * 设置最后更新时间标签
     */
    private void setLastUpdatedLabel() {
        // Stamps the refresh header with the current time and ends the refresh; called on every
        // successful response.
        String label = StringUtil.getCurrentTime();
        mPullRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        mPullRefreshListView.onRefreshComplete();
    }

    @Override
    public void onClick(View v) {
        // Clicks on other views are left to the base class.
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
