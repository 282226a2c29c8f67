/*
 * Shows a form for a coal purchase request, fills its spinners from local database tables, checks
 * the typed values and posts the form to the EntrustPurchase API. onCreate binds the views, routes
 * clicks on back, submit and date to onClick, and then runs initData. initData reads the intent
 * extras and builds the spinner adapters. Their selection listeners copy the chosen values into
 * coalType, originProvince and payType, which submitAsyncTask later reads. submitAsyncTask
 * validates the fields in a fixed order and shows the first failure as a toast; if nothing fails,
 * it posts the form behind a progress dialog and closes the activity on success.
 */
package com.brirador.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.brirador.app.ActivityManager;
import com.brirador.app.R;
import com.brirador.app.util.DbUtil;
import com.brirador.app.util.GeneralUtil;
import com.brirador.app.util.HttpResponseHandler;
import com.brirador.app.util.HttpUtil;
import com.brirador.app.util.MathUtil;
import com.brirador.app.util.StringUtil;
import com.brirador.app.util.ToastUtil;
import com.brirador.app.view.ClearEditText;
import com.brirador.app.view.ProcessBarDialog;
import com.brirador.app.view.swipeback.SwipeBackActivity;
import com.brirador.dao.City;
import com.brirador.dao.CoalType;
import com.brirador.dao.PayType;
import com.brirador.dao.PriceType;
import com.brirador.dao.Province;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布采购
 */
public class PublishPurchaseActivity extends SwipeBackActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * All bound fields are package-private so the view binder in this package can assign them.
     * They stay null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.common_back_relativeLayout)
    RelativeLayout commonBackRelativeLayout;
    @Bind(R.id.publish_purchase_variety_spinner)
    Spinner publishPurchaseVarietySpinner;
    @Bind(R.id.publish_purchase_submit_textView)
    TextView publishPurchaseSubmitTextView;
    @Bind(R.id.publish_purchase_coal_type_editView)
    ClearEditText publishPurchaseCoalTypeEditView;
    @Bind(R.id.publish_purchase_province_spinner)
    Spinner publishPurchaseProvinceSpinner;
    @Bind(R.id.publish_purchase_city_spinner)
    Spinner publishPurchaseCitySpinner;
    @Bind(R.id.publish_purchase_produce_province_spinner)
    Spinner publishPurchaseProduceProvinceSpinner;
    @Bind(R.id.publish_purchase_produce_city_spinner)
    Spinner publishPurchaseProduceCitySpinner;
    @Bind(R.id.publish_purchase_detail_editView)
    ClearEditText publishPurchaseDetailEditView;
    @Bind(R.id.publish_purchase_kcal_editView)
    ClearEditText publishPurchaseKcalEditView;
    @Bind(R.id.publish_purchase_g_editView)
    ClearEditText publishPurchaseGEditView;
    @Bind(R.id.publish_purchase_y_editView)
    ClearEditText publishPurchaseYEditView;
    @Bind(R.id.publish_purchase_m40_editView)
    ClearEditText publishPurchaseM40EditView;
    @Bind(R.id.publish_purchase_m10_editView)
    ClearEditText publishPurchaseM10EditView;
    @Bind(R.id.publish_purchase_price_type_spinner)
    Spinner publishPurchasePriceTypeSpinner;
    @Bind(R.id.publish_purchase_min_price_editView)
    ClearEditText publishPurchaseMinPriceEditView;
    @Bind(R.id.publish_purchase_max_price_editView)
    ClearEditText publishPurchaseMaxPriceEditView;
    @Bind(R.id.publish_purchase_ton_editView)
    ClearEditText publishPurchaseTonEditView;
    @Bind(R.id.publish_purchase_date_textView)
    TextView publishPurchaseDateTextView;
    @Bind(R.id.publish_purchase_pay_type_spinner)
    Spinner publishPurchasePayTypeSpinner;
    @Bind(R.id.publish_purchase_kcal_relativeLayout)
    RelativeLayout publishPurchaseKcalRelativeLayout;
    @Bind(R.id.publish_purchase_gy_relativeLayout)
    RelativeLayout publishPurchaseGyRelativeLayout;
    @Bind(R.id.publish_purchase_m40_linearLayout)
    LinearLayout publishPurchaseM40LinearLayout;

    /**
     * Lists that back the spinners. The position in a selection listener is an index into the
     * matching list.
     */
    private List<CoalType> coalTypeList;
    private List<PriceType> priceTypeList;
    private List<PayType> payTypeList;
    private List<Province> provinceList;
    private List<Province> produceProvinceList;
    private List<City> cityList;
    private List<City> produceCityList;
    /**
     * coalType is set only by the variety spinner's listener and stays null until that listener
     * first fires. submitAsyncTask treats a null or empty value as "no category chosen".
     */
    private String coalType;
    /**
     * originProvince holds the selected origin province's id as text. When the placeholder is
     * selected it holds "-1", and submit turns that into an empty parameter.
     */
    private String originProvince;
    private String payType;
    ProcessBarDialog processBarDialog;
    /**
     * The "" default is replaced in initData by getStringExtra, which returns null when the extra
     * is absent. submitAsyncTask maps that null back to an empty string.
     */
    private String supplyId = "";
    private String kcal = "";

    /**
     * The calendar is read once, when the activity is constructed. It gives the date picker its
     * starting date and gives onClick its year range.
     */
    final Calendar calendar = Calendar.getInstance();
    /**
     * The dialog is created as a field initializer with this activity as its listener. As a
     * result, every date the user picks arrives in onDateSet.
     */
    final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_purchase);
        ButterKnife.bind(this);
        commonBackRelativeLayout.setOnClickListener(this);
        publishPurchaseSubmitTextView.setOnClickListener(this);
        publishPurchaseDateTextView.setOnClickListener(this);

        initData();
        processBarDialog = new ProcessBarDialog();
        // The activity is registered through a WeakReference so the manager's reference alone does
        // not keep the activity in memory.
        ActivityManager.getActivityManager().addActivity(new WeakReference<>(this));
    }

    private void initData() {
        if (getIntent() != null) {
            // Both extras may be missing, and then getStringExtra returns null for each. A kcal
            // extra, when present, pre-fills the heat-value field, which submit later reads back
            // as text.
            supplyId = getIntent().getStringExtra("supply_id");
            kcal = getIntent().getStringExtra("kcal");
            publishPurchaseKcalEditView.setText(kcal);
        }

        coalTypeList = DbUtil.getInstance().getAllCoalTypes();
        // The clause selects provinces with HAS_JGD = 1, ordered by JGD_SORT. The
        // destination-province spinner lists only these.
        provinceList = DbUtil.getInstance().queryProvince("WHERE T.'HAS_JGD' = 1 ORDER BY T.'JGD_SORT'");
        // The placeholder province, with id -1 and a prompt as its name, is inserted at index 0 of
        // both province lists. The same object is shared by both lists.
        Province provinceInit = new Province();
        provinceInit.setId(-1L);
        provinceInit.setName("请选择");
        // Inserting at index 0 shifts the real provinces to positions 1..n. A spinner position can
        // therefore be used directly as an index into the list, with position 0 meaning "nothing
        // chosen". This requires the list returned by the query to be mutable.
        provinceList.add(0, provinceInit);
        // The origin list uses a different flag and sort column, IS_PROCOAL and PROCOAL_SORT, so
        // the two province spinners can offer different sets in different orders.
        produceProvinceList = DbUtil.getInstance().queryProvince("WHERE T.'IS_PROCOAL' = 1 ORDER BY T.'PROCOAL_SORT'");
        produceProvinceList.add(0, provinceInit);
        priceTypeList = DbUtil.getInstance().getAllPriceTypes();
        payTypeList = DbUtil.getInstance().getAllPayTypes();

        // ArrayAdapter shows each item's toString() in the spinner row, using the spinner_layout
        // resource.
        ArrayAdapter<CoalType> coalTypeArrayAdapter = new ArrayAdapter<CoalType>(this, R.layout.spinner_layout, coalTypeList);
        publishPurchaseVarietySpinner.setAdapter(coalTypeArrayAdapter);
        // A Spinner reports its initial selection through onItemSelected once it is laid out. So
        // coalType normally takes the first item's value without any user action. If coalTypeList
        // is empty, coalType stays null and submit asks the user to choose a category.
        publishPurchaseVarietySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes coalTypeList directly, because the adapter wraps this same
                // list.
                coalType = coalTypeList.get(position).getVal();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<Province> provinceArrayAdapter = new ArrayAdapter<Province>(this, R.layout.spinner_layout, provinceList);
        publishPurchaseProvinceSpinner.setAdapter(provinceArrayAdapter);
        publishPurchaseProvinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Replacing the adapter resets the city spinner to the chosen province's first
                // city. The placeholder at 0 is detached and has no cities.
                if (position != 0) {
                    cityList = provinceList.get(position).getCities();
                    ArrayAdapter<City> cityArrayAdapter = new ArrayAdapter<City>(PublishPurchaseActivity.this, R.layout.spinner_layout, cityList);
                    publishPurchaseCitySpinner.setAdapter(cityArrayAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<Province> produceProvinceArrayAdapter = new ArrayAdapter<Province>(this, R.layout.spinner_layout, produceProvinceList);
        publishPurchaseProduceProvinceSpinner.setAdapter(produceProvinceArrayAdapter);
        publishPurchaseProduceProvinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This is set for the placeholder as well. Its id of -1 becomes "-1" here, and
                // submit sends that as an empty origin_province.
                originProvince = produceProvinceList.get(position).getId().toString();
                if (position != 0) {
                    // Selecting a real province builds a new adapter from that province's cities.
                    // Replacing the adapter resets the origin-city spinner to the first city of
                    // the new list.
                    produceCityList = produceProvinceList.get(position).getCities();
                    ArrayAdapter<City> cityArrayAdapter = new ArrayAdapter<City>(PublishPurchaseActivity.this, R.layout.spinner_layout, produceCityList);
                    publishPurchaseProduceCitySpinner.setAdapter(cityArrayAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter<PriceType> priceTypeArrayAdapter = new ArrayAdapter<PriceType>(this, R.layout.spinner_layout, priceTypeList);
        publishPurchasePriceTypeSpinner.setAdapter(priceTypeArrayAdapter);

        ArrayAdapter<PayType> payTypeArrayAdapter = new ArrayAdapter<PayType>(this, R.layout.spinner_layout, payTypeList);
        publishPurchasePayTypeSpinner.setAdapter(payTypeArrayAdapter);
        publishPurchasePayTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // payType takes the selected pay type's value. Like coalType, it is null until the
                // first selection callback fires.
                payType = payTypeList.get(position).getVal();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 显示进度条
     */
    private void showProgress() {
        // The dialog is shown only while the network is available and the fragment is not already
        // added, visible or being removed. Showing the same DialogFragment instance twice would
        // throw an IllegalStateException. When there is no network, no dialog appears, but the
        // request is still posted.
        if (GeneralUtil.isNetWorkAvailable() && !processBarDialog.isAdded() && !processBarDialog.isVisible() && !processBarDialog.isRemoving()) {
            processBarDialog.show(getSupportFragmentManager(), "ProcessBarDialog");
        }
    }

    /**
     * 关闭进度条
     */
    private void dismissProgress() {
        // The dialog is dismissed only when it is both added and visible. This makes the call
        // harmless if showProgress skipped showing it.
        if (processBarDialog.isAdded() && processBarDialog.isVisible()) {
            processBarDialog.dismiss();
        }
    }

    private void submitAsyncTask() {

        // This local kcal hides the kcal field, so the value sent is whatever the edit text holds
        // now, including any pre-filled extra the user edited.
        String kcal = publishPurchaseKcalEditView.getText().toString();
        String ton = publishPurchaseTonEditView.getText().toString();
        String standardPriceMin = publishPurchaseMinPriceEditView.getText().toString();
        String standardPriceMax = publishPurchaseMaxPriceEditView.getText().toString();

        // Checks run in order, and only the first failing branch shows a toast; nothing is sent in
        // that case. The heat value is optional, so empty text skips both of its checks. For
        // example, "1500" passes the positive-integer check but fails the 2000–9000 range check.
        if(StringUtil.isEmpty(coalType)) {
            ToastUtil.showLong("请选择分类");
        } else if(StringUtil.isNotEmpty(kcal) && !MathUtil.isPositiveInteger(kcal)) {
            ToastUtil.showLong("请输入正确的热值");
        } else if(StringUtil.isNotEmpty(kcal) && (Double.parseDouble(kcal) < 2000 || Double.parseDouble(kcal) > 9000)) {
            ToastUtil.showLong("热值需在2000-9000之间");
        } else if(StringUtil.isEmpty(ton)) {
            ToastUtil.showLong("请输入采购吨数");
        } else if(!MathUtil.isPositiveInteger(ton) || (Double.parseDouble(ton) > 10000000)) {
            ToastUtil.showLong("采购吨数必须为数字, 范围在0-1千万之间");
        } else if (StringUtil.isNotEmpty(standardPriceMin) && (!MathUtil.isMaxTwoDecimalNumber(standardPriceMin) || Double.parseDouble(standardPriceMin) > 4000)) {
            ToastUtil.showLong("价格必须为数字, 范围在0.00-4000.00之间");
        } else if (StringUtil.isNotEmpty(standardPriceMax) && (!MathUtil.isMaxTwoDecimalNumber(standardPriceMax) || Double.parseDouble(standardPriceMax) > 4000)) {
            ToastUtil.showLong("价格必须为数字, 范围在0.00-4000.00之间");
        } else if (StringUtil.isNotEmpty(standardPriceMin) && StringUtil.isNotEmpty(standardPriceMax) && Double.parseDouble(standardPriceMax) - Double.parseDouble(standardPriceMin) < 0 ) {
            ToastUtil.showLong("最大价格不能小于最小价格");
        } else {
            Map<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("coal_type", coalType);
            // The placeholder id "-1" is sent as an empty string. A null originProvince, from
            // before any selection callback, is put into the map as null.
            paramsMap.put("origin_province", "-1".equals(originProvince) ? "" : originProvince);
            // The heat value is sent under the key dwfrl, as raw text, and may be empty.
            paramsMap.put("dwfrl", kcal);
            paramsMap.put("ton", ton);
            paramsMap.put("pay_type", payType);
            paramsMap.put("standard_price_min", standardPriceMin);
            paramsMap.put("standard_price_max", standardPriceMax);
            paramsMap.put("supply_id", supplyId == null ? "" : supplyId);
            // The progress dialog is shown before the request starts, and both callbacks below
            // dismiss it.
            showProgress();
            HttpUtil.post(StringUtil.getApiDomain("api/Member/EntrustPurchase"), paramsMap, new HttpResponseHandler(this, PublishPurchaseActivity.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // The dialog is dismissed before the base handler runs. finish() then closes
                    // the form only on success.
                    dismissProgress();
                    super.onSuccess(statusCode, headers, responseString);
                    finish();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // On failure the activity stays open with its fields intact, so the user can
                    // correct them and submit again.
                    dismissProgress();
                    super.onFailure(statusCode, headers, responseString, throwable);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, and then this switch acts on the three ids this
        // activity registered in onCreate.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.common_back_relativeLayout:
                finish();
                break;
            case R.id.publish_purchase_submit_textView:
                submitAsyncTask();
                break;
            case R.id.publish_purchase_date_textView:
                // The picker is set up again on every click. Its year range runs from the year
                // read at construction to the following year.
                datePickerDialog.setVibrate(true);
                datePickerDialog.setYearRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1);
                datePickerDialog.setCloseOnSingleTapDay(false);
                datePickerDialog.show(getSupportFragmentManager(), "datepicker");
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, as in Calendar, hence the +1. No zero-padding is added, so
        // month 0, day 5 is shown as "year-1-5".
        publishPurchaseDateTextView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
    }
}
