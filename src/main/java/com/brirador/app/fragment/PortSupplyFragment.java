/*
 * Lists supply offers for one port page by page in a pull-to-refresh list and opens a detail
 * screen for a tapped offer. The port id comes from the fragment arguments and goes into each
 * request URL. Pulling down reloads from page one, and pulling up appends the next page.
 * requestData keeps the paging state in pageIndex and the shared list, and its reply handler fills
 * the adapter, ends the refresh and switches the error layout.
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
import com.brirador.app.activity.PortSupplyActivity;
import com.brirador.app.activity.SupplyDetailActivity;
import com.brirador.app.adapter.PortAndCompanyVipSupplyAdapter;
import com.brirador.app.base.BaseFragment;
import com.brirador.app.bean.PortAndCompanyVipSupply;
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

public class PortSupplyFragment extends BaseFragment {

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshListView;

    @Bind(R.id.error_layout)
    EmptyLayout mErrorLayout;

    ListView portAndCompanyVipSupplyListView;
    /**
     * Holds every page loaded since the last clearing load; the adapter is given this same list,
     * and item taps index into it.
     */
    private List<PortAndCompanyVipSupply.DataEntity> portAndCompanyVipSupplyList = new ArrayList<>();
    private PortAndCompanyVipSupplyAdapter supplyAdapter;

    /**
     * 1-based page number, sent as page; pageSize is sent as size.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    private String portId;//港口Id

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();//从activity传过来的Bundle
        if (bundle != null) {
            // Without arguments, or with no value under BUNDLE_KEY, portId stays null and the URL
            // gets no portId filter.
            portId = bundle.getString(Constants.BUNDLE_KEY);
        }

        View rootView = inflater.inflate(R.layout.fragment_port_supply, null);
        ButterKnife.bind(this, rootView);
        mErrorLayout.setOnClickListener(this);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex is advanced before requestData builds the URL, so the request asks for
                // the next page.
                pageIndex++;
                requestData(false);
            }
        });
        portAndCompanyVipSupplyListView = mPullRefreshListView.getRefreshableView();
        portAndCompanyVipSupplyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions from the refreshable list are one above list indexes: a tap on the
                // first offer arrives as 1 and reads index 0.
                PortAndCompanyVipSupply.DataEntity portAndCompanyVipSupply = portAndCompanyVipSupplyList.get(position - 1);
                Intent intent = new Intent(getActivity(), SupplyDetailActivity.class);
                // Appending an empty string turns the id into a String, so the extra is stored as
                // a String.
                intent.putExtra("supply_id", portAndCompanyVipSupply.getSupply_id() + "");
                getActivity().startActivity(intent);
            }
        });
        TextView emptyView = new TextView(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        emptyView.setLayoutParams(layoutParams);
        emptyView.setText("暂无数据");
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) portAndCompanyVipSupplyListView.getParent()).addView(emptyView);
        portAndCompanyVipSupplyListView.setEmptyView(emptyView);
        supplyAdapter = new PortAndCompanyVipSupplyAdapter();
        // The layout starts in NETWORK_LOADING while the first load runs. Success sets HIDE_LAYOUT
        // and failure NETWORK_ERROR, and tapping the layout returns it to NETWORK_LOADING and reloads.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        requestData(true);
        return rootView;
    }

    private void requestData(final boolean isClear) {
        // A clearing load empties the list and notifies at once, so old rows vanish before the
        // reply arrives, and it resets paging to page 1 of 15.
        if (isClear) {
            portAndCompanyVipSupplyList.clear();
            supplyAdapter.notifyDataSetChanged();
            pageIndex = 1;
            pageSize = 15;
        }
        //组合请求路径
        StringBuffer url = new StringBuffer(StringUtil.getApiDomain("api/GoodsSupply/GetPortSupplyList"));
        // For example, the first load for port id 7 appends ?page=1&size=15&portId=7 to the API
        // path.
        url.append("?" + "page=").append(pageIndex).append("&size=").append(pageSize);
        if (StringUtil.isNotEmpty(portId)) {
            url.append("&portId=" + portId);
        }
        HttpUtil.get(url.toString(), new HttpResponseHandler(getActivity(), PortSupplyActivity.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // Also ends the pull-to-refresh animation, which has to happen on success as well
                // as on failure, or the header stays shown.
                setLastUpdatedLabel();
                PortAndCompanyVipSupply portAndCompanyVipSupply = gson.fromJson(responseString, PortAndCompanyVipSupply.class);
                if (portAndCompanyVipSupply.getData().size() > 0) {
                    portAndCompanyVipSupplyList.addAll(portAndCompanyVipSupply.getData());
                    supplyAdapter.setSupplyList(portAndCompanyVipSupplyList);
                    supplyAdapter.notifyDataSetChanged();

                    // The adapter is attached only on clearing loads; appended pages rely on
                    // notifyDataSetChanged on the adapter already attached.
                    if (isClear) {
                        portAndCompanyVipSupplyListView.setAdapter(supplyAdapter);
                    }
                } else {
                    // An empty page past the first is reported with a toast as the end of the
                    // list; an empty first page shows no toast.
                    if (pageIndex > 1) {
                        ToastUtil.showShort("已加载全部数据！");
                    }
                }
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // The refresh is ended here directly, since setLastUpdatedLabel runs only on
                // success.
                mPullRefreshListView.onRefreshComplete();
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        });
    }

    /**
     * Stamps the current time as the pull header's last-updated label and ends the refresh in
     * progress.
     */
    private void setLastUpdatedLabel() {
        // 显示最后更新的时间
        String label = StringUtil.getCurrentTime();
        mPullRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        mPullRefreshListView.onRefreshComplete();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Resets to the loading state and reloads from page 1, discarding the rows already
            // shown.
            case R.id.error_layout://强制执行刷新请求
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                requestData(true);
                break;
            default:
                break;
        }
    }
}
