/*
 * Shows a paged list of supply entries fetched over HTTP, with pull-to-refresh, a keyword search
 * box, an advanced-search screen and three sortable columns. Every load goes through requestData,
 * which builds the query from pageIndex, pageSize, the keyword and the map of extra parameters. It
 * then appends the parsed page to supplyList, which the adapter shows. Sort taps change the flags
 * and map in onClick before reloading, and setSortArrow repaints the headers once the response
 * arrives. isActivityResult, set in onActivityResult and cleared in onPause, keeps onResume from
 * loading again after an advanced-search result.
 */
package com.brirador.app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirador.app.Constants;
import com.brirador.app.R;
import com.brirador.app.activity.AdvancedSearchActivity;
import com.brirador.app.activity.MainActivity;
import com.brirador.app.activity.SupplyDetailActivity;
import com.brirador.app.adapter.SupplyAdapter;
import com.brirador.app.base.BaseApplication;
import com.brirador.app.base.BaseFragment;
import com.brirador.app.bean.Supply;
import com.brirador.app.util.GeneralUtil;
import com.brirador.app.util.HttpResponseHandler;
import com.brirador.app.util.HttpUtil;
import com.brirador.app.util.StringUtil;
import com.brirador.app.util.ToastUtil;
import com.brirador.app.view.ClearAutoCompleteText;
import com.brirador.app.view.EmptyLayout;
import com.brirador.app.view.pulltorefresh.library.PullToRefreshBase;
import com.brirador.app.view.pulltorefresh.library.PullToRefreshListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 供应信息列表页面
 */
public class SupplyFragment extends BaseFragment {

	@Bind(R.id.pull_refresh_list)
	PullToRefreshListView mPullRefreshListView;
	/**
	 * Fetched from mPullRefreshListView in onCreateView rather than bound by id.
	 */
	ListView supplyListView;
	@Bind(R.id.error_layout)
	EmptyLayout mErrorLayout;

	@Bind(R.id.supply_sort_default_textView)
	TextView sortDefaultView;
	@Bind(R.id.supply_sort_kcal_textView)
	TextView sortKcalView;
	@Bind(R.id.supply_sort_weight_textView)
	TextView sortWeightView;
	@Bind(R.id.supply_sort_price_textView)
	TextView sortPriceView;

	@Bind(R.id.supply_search_editText)
	ClearAutoCompleteText supplySearchEditText;
	@Bind(R.id.supply_advanced_search_textView)
	TextView supplyAdvancedSearchTextView;

	@Bind(R.id.supply_sort_kcal_imageView)
	ImageView supplySortKcalImageView;
	@Bind(R.id.supply_sort_kcal_relativeLayout)
	RelativeLayout supplySortKcalRelativeLayout;

	@Bind(R.id.supply_sort_weight_imageView)
	ImageView supplySortWeightImageView;
	@Bind(R.id.supply_sort_weight_relativeLayout)
	RelativeLayout supplySortWeightRelativeLayout;

	@Bind(R.id.supply_sort_price_imageView)
	ImageView supplySortPriceImageView;
	@Bind(R.id.supply_sort_price_relativeLayout)
	RelativeLayout supplySortPriceRelativeLayout;

	private SupplyAdapter supplyAdapter;
	/**
	 * Holds every page loaded since the last clear. The adapter is given this same list, so item
	 * clicks index into it directly.
	 */
	private List<Supply.DataEntity> supplyList = new ArrayList<Supply.DataEntity>();
	/**
	 * Direction flags for the three sort columns: true sends sort_type Desc and shows the down
	 * arrow, and false sends Asc and shows the up arrow. After any onClick, at most one of them is
	 * true.
	 */
	private boolean sortKal;
	private boolean sortWeight;
	private boolean sortPrice;
	/**
	 * Extra query parameters appended to every request URL. Sort taps fill it, an advanced-search
	 * result replaces it whole, and the default sort, a stored search key and a timed onResume
	 * reload empty it.
	 */
	private Map<String, Object> map = new HashMap<String, Object>();
	
	/**
	 * One-based page number. Pull-up increments it before requesting, and any clearing request
	 * resets it to 1.
	 */
	private int pageIndex = 1;
	private int pageSize = 15;
	
	/**
	 * True from an advanced-search result until the next onPause. While true, it suppresses the
	 * timed reload in onResume and the last-refresh stamp after a success.
	 */
	private boolean isActivityResult;
	
	/**
	 * Keyword used by the initial and timed loads, taken from the stored search key or from the
	 * search box.
	 */
	private String q;
	
	/**
	 * Root view kept across onCreateView calls, so the same layout, list and adapter are reused
	 * when the fragment's view is recreated.
	 */
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_supply, null);
		}
		
		// A reused view may still be attached to an earlier container. A View can have only one
		// parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}

		ButterKnife.bind(this, view);
		
		mErrorLayout.setOnClickListener(this);
		sortDefaultView.setOnClickListener(this);
		supplySortKcalRelativeLayout.setOnClickListener(this);
		supplySortWeightRelativeLayout.setOnClickListener(this);
		supplySortPriceRelativeLayout.setOnClickListener(this);
		supplyAdvancedSearchTextView.setOnClickListener(this);

		supplySearchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (supplySearchEditText != null) {
					supplySearchEditText.setHint("请输入关键字搜索");
				}
			}
		});
		// On the keyboard's search action, the typed text becomes q, the last-refresh time is
		// blanked, and page 1 is reloaded with that keyword and the current map.
		supplySearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					q = supplySearchEditText.getText().toString();
					GeneralUtil.updateLastTimeRefresh(Constants.LAST_TIME_SUPPLY, "");
					requestData(true, false, q, -1);
					GeneralUtil.hideKeyboard(getActivity());
					handled = true;
				}
				return handled;
			}
		});
		
		// BOTH enables pull-down and pull-up. Pull-down reloads page 1 without the keyword but
		// keeps the map, and pull-up fetches the next page.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				requestData(true, true, "", -1);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageIndex++;
				requestData(false, true, "", -1);
			}
		});
		supplyListView = mPullRefreshListView.getRefreshableView();

		supplyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions are shifted down by one, so tapping position 1 opens supplyList entry
				// 0. The id is passed as a string extra.
				Supply.DataEntity supply = supplyList.get(position - 1);
				Intent intent = new Intent(getActivity(), SupplyDetailActivity.class);
				intent.putExtra("supply_id", "" + supply.getId());
				getActivity().startActivity(intent);
			}
		});

		// Kept with the view, so the adapter that a reload notifies is the one the list shows.
		if (supplyAdapter == null) {
			supplyAdapter = new SupplyAdapter();
		}
		
		// A search key stored in BaseApplication becomes q. The filter map is cleared, the
		// last-refresh time is blanked, and the key is removed so it applies only once, with the
		// search-box hint showing it.
		q = BaseApplication.getData(Constants.SEARCH_KEY).toString();
		getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (StringUtil.isNotEmpty(q)) {
					map.clear();
					
					GeneralUtil.updateLastTimeRefresh(Constants.LAST_TIME_SUPPLY, "");
					
					BaseApplication.removeData(Constants.SEARCH_KEY);
					
					supplySearchEditText.setHint(q);
				} else {
					supplySearchEditText.setHint("请输入关键字搜索");
				}
			}
		});
		return view;
	}
	/**
	 * isClear drops the loaded entries and restarts at page 1 with size 15. pull is true when the
	 * refresh widget shows its own indicator, so the loading overlay is skipped. sortId names the
	 * header that triggered the load, or -1 for none, and only drives the header colours once data
	 * arrives.
	 */
	private void requestData(boolean isClear, boolean pull, String q, final int sortId) {
		if (! pull) mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

		if (isClear) {
			supplyList.clear();
			supplyAdapter.notifyDataSetChanged();
			pageIndex = 1;
			pageSize = 15;
		}
		
		// Example: page 2, size 15, a price sort and q "coal" give
		// ?page=2&size=15&search_key=coal, followed by the sort_type and sort_key pairs. q passes
		// through Uri.encode, and the map entries follow as key=value in HashMap order, which is
		// not fixed.
		StringBuffer url = new StringBuffer(StringUtil.getApiDomain("api/GoodsSupply/List"));
		url.append("?page=").append(pageIndex).append("&size=").append(pageSize);
		if (StringUtil.isNotEmpty(q)) {
			url.append("&search_key=" + Uri.encode(q));
		}
		
		Set<Entry<String, Object>> entrySet = map.entrySet();
		for (Entry<String, Object> entry : entrySet) {
			url.append("&" + entry.getKey() + "=" + entry.getValue());
		}

		HttpUtil.get(url.toString(), new HttpResponseHandler(getActivity(), MainActivity.class) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				super.onSuccess(statusCode, headers, responseString);
				// The last-refresh time is stamped only for plain loads, neither from an
				// advanced-search result nor narrowed by a keyword.
				if (! isActivityResult && StringUtil.isEmpty(q)) GeneralUtil.updateLastTimeRefresh(Constants.LAST_TIME_SUPPLY, StringUtil.getCurrentTime());
				
				setLastUpdatedLabel();
				
				setSortArrow(sortId);
				
				// The page is appended, not swapped in, and the adapter is reattached to the
				// ListView only when the list was cleared.
				Supply supply = gson.fromJson(responseString, Supply.class);
				supplyList.addAll(supply.getData());
				supplyAdapter.setSupplyList(supplyList);
				supplyAdapter.notifyDataSetChanged();
				if (isClear) {
					supplyListView.setAdapter(supplyAdapter);
				}
				
				// An empty page past the first means the end was reached. An empty first page
				// shows the no-data overlay, and anything else hides the overlay.
				if (supply.getData().size() == 0 && pageIndex > 1) {
					ToastUtil.showShort("已加载全部数据！");
				}
				
				if (supply.getData().size() == 0 && pageIndex == 1) {
					mErrorLayout.setErrorType(EmptyLayout.NODATA);
				} else {
					mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				// Stops the pull indicator, which setLastUpdatedLabel stops on success, and shows
				// the network-error overlay.
				mPullRefreshListView.onRefreshComplete();
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
			}
		});
	}
	
	/**
	 * Highlights the header named by sortId and hides the other arrows. A column's arrow follows
	 * its flag: the first price tap sets sortPrice true, giving Desc and the down arrow, and a
	 * second tap gives Asc and the up arrow. An id matching no branch, such as the error layout's,
	 * leaves the headers unchanged.
	 */
	private void setSortArrow(int sortId) {
		if (sortId == -1 || sortId == R.id.supply_sort_default_textView) {
			sortDefaultView.setTextColor(getResources().getColor(R.color.blue_light));
			
			sortKcalView.setTextColor(getResources().getColor(R.color.gray_dark));
			sortWeightView.setTextColor(getResources().getColor(R.color.gray_dark));
			sortPriceView.setTextColor(getResources().getColor(R.color.gray_dark));

			supplySortKcalImageView.setVisibility(View.GONE);
			supplySortWeightImageView.setVisibility(View.GONE);
			supplySortPriceImageView.setVisibility(View.GONE);
		} else if (sortId == R.id.supply_sort_kcal_relativeLayout) {
			sortDefaultView.setTextColor(getResources().getColor(R.color.gray_dark));
			
			sortKcalView.setTextColor(getResources().getColor(R.color.blue_light));
			sortWeightView.setTextColor(getResources().getColor(R.color.gray_dark));
			sortPriceView.setTextColor(getResources().getColor(R.color.gray_dark));

			supplySortKcalImageView.setVisibility(View.VISIBLE);
			supplySortKcalImageView.setImageResource(sortKal ? R.drawable.common_down_arrow : R.drawable.common_up_arrow);
			supplySortWeightImageView.setVisibility(View.GONE);
			supplySortPriceImageView.setVisibility(View.GONE);
		} else if (sortId == R.id.supply_sort_weight_relativeLayout) {
			sortDefaultView.setTextColor(getResources().getColor(R.color.gray_dark));
			
			sortKcalView.setTextColor(getResources().getColor(R.color.gray_dark));
			sortWeightView.setTextColor(getResources().getColor(R.color.blue_light));
			sortPriceView.setTextColor(getResources().getColor(R.color.gray_dark));

			supplySortKcalImageView.setVisibility(View.GONE);
			supplySortWeightImageView.setVisibility(View.VISIBLE);
			supplySortWeightImageView.setImageResource(sortWeight ? R.drawable.common_down_arrow : R.drawable.common_up_arrow);
			supplySortPriceImageView.setVisibility(View.GONE);
		} else if (sortId == R.id.supply_sort_price_relativeLayout) {
			sortDefaultView.setTextColor(getResources().getColor(R.color.gray_dark));
			
			sortKcalView.setTextColor(getResources().getColor(R.color.gray_dark));
			sortWeightView.setTextColor(getResources().getColor(R.color.gray_dark));
			sortPriceView.setTextColor(getResources().getColor(R.color.blue_light));

			supplySortKcalImageView.setVisibility(View.GONE);
			supplySortWeightImageView.setVisibility(View.GONE);
			supplySortPriceImageView.setVisibility(View.VISIBLE);
			supplySortPriceImageView.setImageResource(sortPrice ? R.drawable.common_down_arrow : R.drawable.common_up_arrow);
		}
	}
	
	private void setLastUpdatedLabel() {
		// Both the label and the end of the refresh animation depend on the proxy being present.
		if (mPullRefreshListView.getLoadingLayoutProxy() != null) {
			String label = StringUtil.getCurrentTime();
			mPullRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			mPullRefreshListView.onRefreshComplete();
		}
	}

	@Override
	public void onClick(View view) {
		// Taps on the error overlay match no case and fall through to a page-1 reload that keeps
		// the map.
		switch (view.getId()) {
		case R.id.supply_sort_kcal_relativeLayout:
			// Flips this column's direction and resets the other two, so switching to another
			// column always starts at Desc.
			sortKal = ! sortKal;
			sortWeight = false;
			sortPrice = false;
			map.put("sort_type", sortKal ? "Desc" : "Asc");
			map.put("sort_key", "dwfrlar");
			break;
		case R.id.supply_sort_weight_relativeLayout:
			sortWeight = ! sortWeight;
			sortKal = false;
			sortPrice = false;
			map.put("sort_type", sortWeight ? "Desc" : "Asc");
			map.put("sort_key", "weight");
			break;
		case R.id.supply_sort_price_relativeLayout:
			sortPrice = ! sortPrice;
			sortKal = false;
			sortWeight = false;
			map.put("sort_type", sortPrice ? "Desc" : "Asc");
			map.put("sort_key", "price");
			break;
		case R.id.supply_advanced_search_textView:
			Intent intent = new Intent(getActivity(), AdvancedSearchActivity.class);
			// Returns without a request, because the reload happens in onActivityResult.
			startActivityForResult(intent, HomeFragment.REQUEST_CODE);
			return;
		case R.id.supply_sort_default_textView:
			// Clearing the map removes sort parameters and advanced filters alike.
			map.clear();
			break;
		}
		// Every sort tap reloads from page 1 without a keyword and passes the tapped id on to
		// setSortArrow.
		requestData(true, false, "", view.getId());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// onActivityResult runs before onResume, so a load just started there is not repeated
		// here.
		if (GeneralUtil.onTimeRefresh(Constants.LAST_TIME_SUPPLY) && ! isActivityResult) {
			map.clear();
			requestData(true, false, q, -1);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Resetting here means only the resume right after an advanced-search result is skipped.
		isActivityResult = false;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// When the activity is not finishing, the fragment is also removed from the activity's
		// fragment manager.
		if (! getActivity().isFinishing()) {
			getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On a matching result code, the returned map replaces all filters and page 1 is loaded
		// without a keyword.
		if (resultCode == HomeFragment.REQUEST_CODE) {
			isActivityResult = true;
			
			GeneralUtil.updateLastTimeRefresh(Constants.LAST_TIME_SUPPLY, "");
			
			supplySearchEditText.setHint("请输入关键字搜索");
			
			map = (Map<String, Object>) data.getExtras().get("map");

			requestData(true, false, "", -1);
		}
	}
}
