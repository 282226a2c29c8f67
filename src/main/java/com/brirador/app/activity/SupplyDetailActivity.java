/*
 * Fetches one supply listing from the server by the supply_id extra, shows it, and lets the user
 * call the seller, call a fixed contact number or go on to an entrust screen. onCreate binds the
 * views, makes the activity the click listener for five views plus the error layout, shows the
 * loading state and calls initData. initData sends a GET, and on success it fills the text views
 * and builds a table of index rows. The success handler also stores three values that onClick
 * reads later: the phone number, the listing id and the kcal value. A tap on the error layout
 * repeats the request, so initData can run more than once while the activity is alive.
 */
package com.brirador.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.TextHttpResponseHandler;
import com.brirador.app.ActivityManager;
import com.brirador.app.R;
import com.brirador.app.bean.SupplyDetail;
import com.brirador.app.util.DeviceInfoUtil;
import com.brirador.app.util.HttpResponseHandler;
import com.brirador.app.util.HttpUtil;
import com.brirador.app.util.LoginIntercept.UserInterceptor;
import com.brirador.app.util.MathUtil;
import com.brirador.app.util.StringUtil;
import com.brirador.app.view.EmptyLayout;
import com.brirador.app.view.swipeback.SwipeBackActivity;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 现货详情
 */
public class SupplyDetailActivity extends SwipeBackActivity {

    @Bind(R.id.common_back_relativeLayout)
    RelativeLayout commonBackRelativeLayout;
    @Bind(R.id.supply_detail_variety_textView)
    TextView supplyDetailVarietyTextView;
    @Bind(R.id.supply_detail_type_textView)
    TextView supplyDetailTypeTextView;
    @Bind(R.id.supply_detail_date_textView)
    TextView supplyDetailDateTextView;
    @Bind(R.id.supply_detail_price_textView)
    TextView supplyDetailPriceTextView;
    @Bind(R.id.supply_detail_weight_textView)
    TextView supplyDetailWeightTextView;
    @Bind(R.id.supply_detail_origin_textView)
    TextView supplyDetailOriginTextView;
    @Bind(R.id.supply_detail_address_textView)
    TextView supplyDetailAddressTextView;
    @Bind(R.id.supply_detail_remark_textView)
    TextView supplyDetailRemarkTextView;
    @Bind(R.id.supply_detail_member_textView)
    TextView supplyDetailMemberTextView;
    @Bind(R.id.supply_detail_name_textView)
    TextView supplyDetailNameTextView;
    @Bind(R.id.supply_detail_mobile_textView)
    TextView supplyDetailMobileTextView;
    @Bind(R.id.supply_detail_call_textView)
    TextView supplyDetailCallTextView;
    @Bind(R.id.supply_detail_contact_textView)
    TextView supplyDetailContactTextView;
    @Bind(R.id.supply_detail_entrust_textView)
    TextView supplyDetailEntrustTextView;
    @Bind(R.id.supply_detail_index_linearLayout)
    LinearLayout supplyDetailIndexLinearLayout;
    @Bind(R.id.error_layout)
    EmptyLayout mErrorLayout;

    /**
     * Set from the id in the response rather than from the intent extra, so it stays null until a
     * detail load succeeds; sent as supply_id when the entrust view is tapped.
     */
    private String supplyId;
    /**
     * Null unless the response has a 低位发热量(Qnet) index with a 收到基(ar) entry; it then holds that
     * entry's value, possibly shortened, for the entrust screen.
     */
    private String kcal;
    /**
     * Holds the phone number from the most recent successful response; a later load overwrites it,
     * even with an empty value.
     */
    private String mobile;

    /**
     * Click listeners are registered in onCreate and dispatched by onClick below. The error layout
     * starts in NETWORK_LOADING, then a detail request is made, then the activity is registered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supply_detail);

        // Must come after setContentView, since the binder looks the ids up in that layout; the
        // listener calls below dereference the fields it fills.
        ButterKnife.bind(this);

        commonBackRelativeLayout.setOnClickListener(this);
        supplyDetailMobileTextView.setOnClickListener(this);
        supplyDetailCallTextView.setOnClickListener(this);
        supplyDetailContactTextView.setOnClickListener(this);
        supplyDetailEntrustTextView.setOnClickListener(this);
        mErrorLayout.setOnClickListener(this);

        // NETWORK_LOADING stays visible until the request answers. Success switches it to
        // HIDE_LAYOUT and failure to NETWORK_ERROR. With no supply_id it stays at NETWORK_LOADING.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

        initData();

        // A WeakReference is used so the manager's list alone does not keep a finished activity in
        // memory.
        ActivityManager.getActivityManager().addActivity(new WeakReference<Activity>(this));
    }

    /**
     * Reads supply_id from the launching intent and requests api/GoodsSupply/Detail/<id> only when
     * it is non-empty. The callbacks run later and write into the bound views and the three
     * fields; nothing is returned here.
     */
    private void initData() {
        String requestedSupplyId = getIntent().getStringExtra("supply_id");
        if (StringUtil.isNotEmpty(requestedSupplyId)) {
            HttpUtil.get(StringUtil.getApiDomain("api/GoodsSupply/Detail/" + requestedSupplyId), new HttpResponseHandler(SupplyDetailActivity.this, SupplyDetailActivity.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    super.onSuccess(statusCode, headers, responseString);

                    // Parsed with the gson field the activity inherits. The response must carry a
                    // data object, because every following line reads it.
                    SupplyDetail supplyDetail = SupplyDetailActivity.this.gson.fromJson(responseString, SupplyDetail.class);
                    SupplyDetail.DataEntity data = supplyDetail.getData();

                    // Prefixing "" turns the id into a string whatever its numeric type, so 123
                    // becomes "123".
                    supplyId = "" + data.getId();
                    supplyDetailVarietyTextView.setText(data.getTitle());
                    supplyDetailTypeTextView.setText(data.getSupply_type());
                    // Only the exact type 现货 gets the orange badge; any other value, null
                    // included, falls through to the green one.
                    if ("现货".equals(data.getSupply_type())) {
                        supplyDetailTypeTextView.setBackgroundResource(R.drawable.ellipse_orange);
                    } else {
                        supplyDetailTypeTextView.setBackgroundResource(R.drawable.ellipse_green);
                    }
                    supplyDetailDateTextView.setText(data.getExpire_time());
                    supplyDetailPriceTextView.setText(formatPrice(data));
                    supplyDetailWeightTextView.setText(data.getTon());
                    supplyDetailOriginTextView.setText(data.getOrigin_address());
                    supplyDetailAddressTextView.setText(data.getJgd_full());
                    supplyDetailRemarkTextView.setText(data.getRemark());
                    supplyDetailMemberTextView.setText(data.getCompany());
                    supplyDetailNameTextView.setText(data.getName());

                    // The click handlers dial this stored number. When it is empty, the call button
                    // is hidden and a tap on the mobile text dials nothing.
                    mobile = data.getPhone();
                    if (StringUtil.isNotEmpty(mobile)) {
                        supplyDetailMobileTextView.setText(mobile);

                        // Only names longer than five characters trigger this: a six-character
                        // name sets name, mobile and call text to 12dp, and a five-character name
                        // keeps the layout's sizes. The check is reached only when a phone number
                        // exists.
                        if (StringUtil.isNotEmpty(data.getName()) && data.getName().length() > 5) {
                            supplyDetailNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                            supplyDetailMobileTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                            supplyDetailCallTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        }
                    } else {
                        supplyDetailCallTextView.setVisibility(View.GONE);
                    }

                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

                    // Clears the rows of an earlier successful load, so a repeated request does
                    // not add a second copy of the table.
                    supplyDetailIndexLinearLayout.removeAllViews();
                    // Each main index becomes one horizontal row: a label on the left with weight
                    // 1 and a vertical column on the right with weight 2. In a 300px container,
                    // the label gets about 100px and the column about 200px before margins.
                    for (SupplyDetail.DataEntity.MainIndexEntity mainIndexEntity : data.getMain_index()) {
                        LinearLayout group = new LinearLayout(SupplyDetailActivity.this);
                        group.setOrientation(LinearLayout.HORIZONTAL);
                        LinearLayout.LayoutParams groupParam = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        group.setLayoutParams(groupParam);

                        TextView tvGroup = new TextView(SupplyDetailActivity.this);
                        LinearLayout.LayoutParams tvGroupParam = new LinearLayout.LayoutParams(
                                0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        tvGroupParam.gravity = Gravity.CENTER;
                        // Margins here and below are raw pixel values, not dp, so the gaps shrink
                        // visually on denser screens.
                        tvGroupParam.setMargins(0, 5, 5, 0);
                        tvGroup.setLayoutParams(tvGroupParam);
                        tvGroup.setGravity(Gravity.CENTER);
                        tvGroup.setBackgroundColor(getResources().getColor(R.color.thistle));
                        tvGroup.setTextColor(Color.BLACK);
                        tvGroup.setText(mainIndexEntity.getName());
                        group.addView(tvGroup);

                        LinearLayout child = new LinearLayout(SupplyDetailActivity.this);
                        child.setOrientation(LinearLayout.VERTICAL);
                        LinearLayout.LayoutParams childParam = new LinearLayout.LayoutParams(
                                0, LinearLayout.LayoutParams.WRAP_CONTENT, 2);
                        child.setLayoutParams(childParam);
                        group.addView(child);

                        // Each list entry adds one key/value row to the right column. Key and
                        // value both have weight 1, so a 200px column gives each about 100px, less
                        // the key's 5px right margin.
                        for (SupplyDetail.DataEntity.MainIndexEntity.ListEntity listEntity : mainIndexEntity.getList()) {
                            LinearLayout item = new LinearLayout(SupplyDetailActivity.this);
                            item.setOrientation(LinearLayout.HORIZONTAL);
                            // 80 is a fixed row height in pixels.
                            LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, 80);
                            itemParam.setMargins(0, 5, 0, 0);
                            item.setLayoutParams(itemParam);
                            child.addView(item);

                            TextView tvItemKey = new TextView(SupplyDetailActivity.this);
                            LinearLayout.LayoutParams tvItemKeyParam = new LinearLayout.LayoutParams(
                                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                            tvItemKeyParam.gravity = Gravity.CENTER;
                            tvItemKeyParam.setMargins(0, 0, 5, 0);
                            tvItemKey.setLayoutParams(tvItemKeyParam);
                            tvItemKey.setGravity(Gravity.CENTER);
                            tvItemKey.setBackgroundColor(getResources().getColor(R.color.thistle));
                            tvItemKey.setTextColor(Color.BLACK);
                            tvItemKey.setText(listEntity.getKey());

                            TextView tvItemValue = new TextView(SupplyDetailActivity.this);
                            LinearLayout.LayoutParams tvItemValueParam = new LinearLayout.LayoutParams(
                                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                            tvItemValueParam.gravity = Gravity.CENTER;
                            tvItemValue.setLayoutParams(tvItemValueParam);
                            tvItemValue.setGravity(Gravity.CENTER);
                            tvItemValue.setBackgroundColor(getResources().getColor(R.color.thistle));
                            tvItemValue.setTextColor(Color.BLACK);
                            tvItemValue.setText(listEntity.getValue());

                            // Both strings must match exactly, parentheses included, for kcal to
                            // be set. If several entries match, the last one processed wins.
                            if ("低位发热量(Qnet)".equals(mainIndexEntity.getName()) && "收到基(ar)".equals(listEntity.getKey())) {
                                kcal = listEntity.getValue();
                                // A non-numeric value of at least four characters loses its last
                                // four, so "5500" followed by four more characters becomes "5500".
                                // A shorter or missing value is kept as it is.
                                if (!MathUtil.isNumeric(kcal) && kcal != null && kcal.length() >= 4) {
                                    kcal = kcal.substring(0, kcal.length() - 4);
                                }
                            }

                            item.addView(tvItemKey);
                            item.addView(tvItemValue);
                        }

                        supplyDetailIndexLinearLayout.addView(group);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    // Only the overlay changes on failure; text filled in by an earlier success
                    // stays on screen.
                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }
            });
        }
    }

    /**
     * Chooses among three cases. An empty price or exactly "0" gives 待议; a value
     * MathUtil.isPositiveNumber accepts goes through MathUtil.formatStr and is wrapped as ￥…元/吨;
     * anything else, such as a price written as words, is shown unchanged. A string like "0.00" is
     * not caught by the first test and goes on to the other two.
     */
    private CharSequence formatPrice(SupplyDetail.DataEntity data) {
        CharSequence price;
        if (StringUtil.isEmpty(data.getPrice()) || "0".equals(data.getPrice())) {
            price = "待议";
        } else if (MathUtil.isPositiveNumber(data.getPrice())) {
            price = "￥" + MathUtil.formatStr(data.getPrice()) + "元/吨";
        } else {
            price = data.getPrice();
        }

        return price;
    }

    @Override
    public void onClick(View v) {
        // The superclass handles clicks first.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.common_back_relativeLayout:
                finish();
                break;
            case R.id.supply_detail_mobile_textView:
                // 没有电话时不拨号
                if (StringUtil.isEmpty(mobile)) {
                    break;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("mobile", mobile);
                params.put("phone_type", DeviceInfoUtil.MODEL_NUMBER);

                // The monitoring post and the dialer launch are independent: the empty handlers
                // ignore the reply, and the dialer opens without waiting for it.
                HttpUtil.post(StringUtil.getApiDomain("api/Common/MobileMonitor"), params, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                    }
                });

                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent callMobileIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                startActivity(callMobileIntent);
                break;
            case R.id.supply_detail_call_textView:
                Map<String, Object> monitorParams = new HashMap<>();
                monitorParams.put("mobile", mobile);
                monitorParams.put("phone_type", DeviceInfoUtil.MODEL_NUMBER);

                HttpUtil.post(StringUtil.getApiDomain("api/Common/MobileMonitor"), monitorParams, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                    }
                });

                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                startActivity(callIntent);
                break;
            case R.id.supply_detail_contact_textView:
                // Dials a fixed number written in the code, independent of the loaded listing.
                Intent contactIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
                startActivity(contactIntent);
                break;
            case R.id.supply_detail_entrust_textView:
                // supply_id and kcal can be null if no load has succeeded or no matching index
                // entry was found. UserInterceptor.jumpToActivity receives the target class by
                // name together with this bundle.
                Bundle bundle = new Bundle();
                bundle.putString("supply_id", supplyId);
                bundle.putString("kcal", kcal);
                UserInterceptor.jumpToActivity(SupplyDetailActivity.this, PublishPurchaseActivity.class.getName(), bundle);
                break;
            case R.id.error_layout:
                // Tapping the error layout loads the detail again.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                initData();
                break;
            default:
                break;
        }
    }
}
