/*
 * Shows a horizontal strip of VIP companies read from the local database and, below it, a
 * pull-to-refresh list of the selected company's supply items, fetched page by page from the
 * server. onCreate wires up the list, its empty view and the error layout. initCompanyVip then
 * picks the first company, and requestData loads page 1. Pulling down or tapping a company reloads
 * from page 1, and pulling up appends the next page. companyId, pageIndex and
 * portAndCompanyVipSupplyList are shared between the callbacks, and replies for a company that is
 * no longer selected are dropped.
 */
package com.brirador.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirador.app.ActivityManager;
import com.brirador.app.R;
import com.brirador.app.adapter.HorizontalScrollViewAdapter;
import com.brirador.app.adapter.PortAndCompanyVipSupplyAdapter;
import com.brirador.app.bean.PortAndCompanyVipSupply;
import com.brirador.app.util.DbUtil;
import com.brirador.app.util.HttpResponseHandler;
import com.brirador.app.util.HttpUtil;
import com.brirador.app.util.StringUtil;
import com.brirador.app.util.ToastUtil;
import com.brirador.app.view.CompanyVipHorizontalScrollView;
import com.brirador.app.view.EmptyLayout;
import com.brirador.app.view.pulltorefresh.library.PullToRefreshBase;
import com.brirador.app.view.pulltorefresh.library.PullToRefreshListView;
import com.brirador.app.view.swipeback.SwipeBackActivity;
import com.brirador.dao.CompanyVip;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CompanyVipActivity extends SwipeBackActivity {
    Intent intent;
    @Bind(R.id.common_back_relativeLayout)
    RelativeLayout commonBackRelativeLayout;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshListView;
    @Bind(R.id.company_vip_gallery)
    LinearLayout companyVipGallery;
    @Bind(R.id.company_vip_horizontalScrollView)
    CompanyVipHorizontalScrollView companyVipHorizontalScrollView;
    private HorizontalScrollViewAdapter horizontalScrollViewAdapter;
    PortAndCompanyVipSupplyAdapter portAndCompanyVipSupplyAdapter;
    /**
     * Rows currently shown; the adapter is handed this same list, and item clicks index into it.
     */
    private List<PortAndCompanyVipSupply.DataEntity> portAndCompanyVipSupplyList = new ArrayList<>();

    private List<CompanyVip> companyVipList = new ArrayList<>();

    ListView companyVipSupplyListView;
    @Bind(R.id.error_layout)
    EmptyLayout mErrorLayout;

    /**
     * 1-based page number sent to the server; every clearing request resets it to 1, and each
     * pull-up raises it by one before its request.
     */
    int pageIndex = 1;
    int pageSize = 15;
    /**
     * Company whose supplies are listed; stays null when the local table has no companies.
     */
    String companyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_vip);
        ButterKnife.bind(this);
        commonBackRelativeLayout.setOnClickListener(this);
        mErrorLayout.setOnClickListener(this);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);//双向刷新
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request, so the second pull-up asks for page=3
                // and its rows are appended after the 30 already loaded.
                pageIndex++;
                requestData(false);
            }
        });
        companyVipSupplyListView = mPullRefreshListView.getRefreshableView();
        companyVipSupplyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one ahead of the data list, so the row at position 1 reads
                // element 0.
                PortAndCompanyVipSupply.DataEntity portAndCompanyVipSupply = portAndCompanyVipSupplyList.get(position - 1);
                Intent intent = new Intent(CompanyVipActivity.this, SupplyDetailActivity.class);
                intent.putExtra("supply_id", portAndCompanyVipSupply.getSupply_id() + "");
                startActivity(intent);
            }
        });

        //创建一个空白提示框
        TextView emptyView = new TextView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        emptyView.setLayoutParams(layoutParams);
        emptyView.setText("暂无数据");
        emptyView.setVisibility(View.GONE);
        //将空白提示框添加到之前加好提示框的viewGroup中
        ((ViewGroup) companyVipSupplyListView.getParent()).addView(emptyView);
        //关联listView的emptyView
        companyVipSupplyListView.setEmptyView(emptyView);
        // The error layout starts in its loading state and is hidden once a reply for the current
        // company succeeds.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

        //加载适配器
        portAndCompanyVipSupplyAdapter = new PortAndCompanyVipSupplyAdapter();

        // initCompanyVip must run before requestData so that companyId holds the first company
        // when the first page is requested.
        initCompanyVip();

        requestData(true);

        // The activity is registered through a weak reference, which by itself does not keep the
        // activity from being collected.
        ActivityManager.getActivityManager().addActivity(new WeakReference<>(this));
    }


    /**
     * 初始化公司VIP
     */
    private void initCompanyVip() {
        companyVipList = DbUtil.getInstance().getAllCompanyVips();

        // With no stored companies, neither the adapter nor the click listener is set, and
        // companyId stays null.
        if (companyVipList.size() > 0) {
            companyId = companyVipList.get(0).getCompanyid().toString();
            horizontalScrollViewAdapter = new HorizontalScrollViewAdapter(this, companyVipList);

            companyVipHorizontalScrollView.setOnItemClickListener(new CompanyVipHorizontalScrollView.OnItemClickListener() {

                @Override
                public void onClick(View view, int position) {
                    // Selecting a company replaces the list. companyId changes first, so the
                    // reload asks for the new company and the check in requestData discards any
                    // reply still pending for the old one.
                    companyId = companyVipList.get(position).getCompanyid().toString();
                    requestData(true);

                    TextView textView = (TextView) view
                            .findViewById(R.id.company_vip_gallery_item_textView);
                    textView.setTextColor(getResources().getColor(R.color.blue_light));
                    textView.setBackgroundResource(R.drawable.viewpager_sliding_bg);
                }
            });

            companyVipHorizontalScrollView.initDatas(horizontalScrollViewAdapter);
        }
    }

    /**
     * 查询数据，获取VIP商家供应
     *
     * @param isClear 是否清空已有数据并从第一页加载
     */
    private void requestData(final boolean isClear) {
        // A clearing request empties the rows and notifies the adapter at once, so the old items
        // disappear before the reply arrives. It then restarts at page 1 with 15 rows per page.
        if (isClear) {
            portAndCompanyVipSupplyList.clear();
            portAndCompanyVipSupplyAdapter.notifyDataSetChanged();
            pageIndex = 1;
            pageSize = 15;
        }
        // For a second page this builds, for example,
        // .../api/GoodsSupply/GetCompanySupplyList?page=2&size=15&companyId=7; a null companyId is
        // appended as the text null.
        StringBuffer url = new StringBuffer(StringUtil.getApiDomain("api/GoodsSupply/GetCompanySupplyList"));
        url.append("?").append("page=").append(pageIndex)
                .append("&").append("size=").append(pageSize);
        url.append("&companyId=").append(companyId);
        // Captured at send time so the callback can tell whether another company has been picked
        // since.
        final String requestCompanyId = companyId;

        HttpUtil.get(url.toString(), new HttpResponseHandler(this, CompanyVipActivity.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // 已切换到别的公司，这是上一家公司迟到的数据
                if (!TextUtils.equals(requestCompanyId, companyId)) {
                    return;
                }
                // Updates the header's time label and ends the refresh animation, for empty pages
                // as well as full ones.
                setLastUpdatedLabel();

                PortAndCompanyVipSupply portAndCompanyVipSupply = gson.fromJson(responseString, PortAndCompanyVipSupply.class);

                // Rows are appended to the shared list. The adapter is attached to the list view
                // only on clearing requests; later pages just notify it.
                if (portAndCompanyVipSupply.getData().size() > 0) {
                    portAndCompanyVipSupplyList.addAll(portAndCompanyVipSupply.getData());
                    portAndCompanyVipSupplyAdapter.setSupplyList(portAndCompanyVipSupplyList);
                    portAndCompanyVipSupplyAdapter.notifyDataSetChanged();
                    if (isClear) {
                        companyVipSupplyListView.setAdapter(portAndCompanyVipSupplyAdapter);
                    }
                } else {
                    // An empty reply on page 1 leaves the empty view showing without a toast; only
                    // an empty later page reports that everything is loaded.
                    if (pageIndex > 1) {
                        ToastUtil.showShort("已加载全部数据！");
                    }
                }
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Failure stops the refresh animation and shows the network-error layout, whose
                // tap handler in onClick reloads page 1.
                mPullRefreshListView.onRefreshComplete();
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        });
    }

    /**
     * 最后刷新时间
     */
    private void setLastUpdatedLabel() {
        // 显示最后更新的时间
        String label = DateUtils.formatDateTime(getApplicationContext(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // The label shows the current date and time in abbreviated form, that is, the moment the
        // reply was handled.
        mPullRefreshListView.getLoadingLayoutProxy()
                .setLastUpdatedLabel(label);
        mPullRefreshListView.onRefreshComplete();
    }

    /**
     * 点击事件统一处理
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Back closes the screen; tapping the error layout shows its loading state again and
        // retries from page 1 for the current company.
        switch (view.getId()) {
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
