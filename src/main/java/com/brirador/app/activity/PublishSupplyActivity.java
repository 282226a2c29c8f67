/*
 * Form screen for publishing a supply listing. initData loads lists through DbUtil into the
 * category, supply type, region and price type spinners, and each selection listener stores its
 * choice in a string field; the category choice also decides which of four quality panels is
 * visible. Tapping submit runs submitAsyncTask, which reads those fields and the text inputs,
 * validates them in a fixed order with one toast for the first failure, then posts everything to
 * the CreateSupply endpoint and finishes on success. A date picker writes the expiry date into a
 * text view, which the validation later parses back.
 */
package com.brirador.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.loopj.android.http.TextHttpResponseHandler;
import com.brirador.app.ActivityManager;
import com.brirador.app.R;
import com.brirador.app.bean.SimpleUserInfo;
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
import com.brirador.dao.PriceType;
import com.brirador.dao.Province;
import com.brirador.dao.SupplyType;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own date-set listener. It also passes itself to setOnClickListener without
 * declaring View.OnClickListener, so that interface, along with the logUtil and gson used below,
 * must come from SwipeBackActivity or one of its ancestors.
 */
public class PublishSupplyActivity extends SwipeBackActivity implements DatePickerDialog.OnDateSetListener {


    /**
     * Selection state written by the spinner listeners and read by submitAsyncTask. coalType holds
     * the selected row's key, which drives both the panel switch and the validation branch.
     * coalTypeValue holds the row's value, and that is what gets sent as coal_type. Both stay null
     * until the first selection callback.
     */
    private String coalType;
    private String coalTypeValue;
    private String supplyType;
    /**
     * Region ids are kept as text built from getId(), so the placeholder row appears here as "-1".
     * submitAsyncTask checks for that text and sends an empty string in its place.
     */
    private String produceProvince;
    private String produceCity;
    private String province;
    private String city;
    private String priceType;
    /**
     * Set to "1" or "0" only by the switch listener, so a switch the user never touches sends "1"
     * as public_price.
     */
    private String openPrice = "1";

    /**
     * Backing lists for the spinner adapters. Each listener uses its position argument as a direct
     * index into the matching list, so a list must stay in step with the adapter currently showing
     * it.
     */
    private List<CoalType> coalTypeList;
    private List<SupplyType> supplyTypeList;
    private List<Province> provinceList;
    /**
     * cityList and produceCityList are replaced with the chosen province's cities each time a real
     * province, not the placeholder, is picked.
     */
    private List<City> cityList;
    private List<Province> produceProvinceList;
    private List<City> produceCityList;
    private List<PriceType> priceTypeList;
    /**
     * These fields are package-visible rather than private because the generated binder assigns
     * them directly. They are non-null only once ButterKnife.bind in onCreate has run.
     */
    @Bind(R.id.common_back_relativeLayout)
    RelativeLayout commonBackRelativeLayout;
    @Bind(R.id.publish_supply_submit_textView)
    TextView publishSupplySubmitTextView;
    @Bind(R.id.publish_supply_variety_spinner)
    Spinner publishSupplyVarietySpinner;
    @Bind(R.id.publish_supply_coal_type_editView)
    ClearEditText publishSupplyCoalTypeEditView;
    @Bind(R.id.publish_supply_type_spinner)
    Spinner publishSupplyTypeSpinner;
    @Bind(R.id.publish_supply_company_textView)
    TextView publishSupplyCompanyTextView;
    @Bind(R.id.publish_supply_produce_province_spinner)
    Spinner publishSupplyProduceProvinceSpinner;
    @Bind(R.id.publish_supply_produce_city_spinner)
    Spinner publishSupplyProduceCitySpinner;
    @Bind(R.id.publish_supply_province_spinner)
    Spinner publishSupplyProvinceSpinner;
    @Bind(R.id.publish_supply_city_spinner)
    Spinner publishSupplyCitySpinner;
    @Bind(R.id.publish_supply_detail_editView)
    ClearEditText publishSupplyDetailEditView;
    @Bind(R.id.publish_supply_price_type_spinner)
    Spinner publishSupplyPriceTypeSpinner;
    @Bind(R.id.publish_supply_price_editView)
    ClearEditText publishSupplyPriceEditView;
    @Bind(R.id.publish_supply_open_price_switchButton)
    SwitchButton publishSupplyOpenPriceSwitchButton;
    @Bind(R.id.publish_supply_ton_editView)
    ClearEditText publishSupplyTonEditView;
    @Bind(R.id.publish_supply_date_textView)
    TextView publishSupplyDateTextView;
    @Bind(R.id.publish_supply_m40_editView)
    ClearEditText publishSupplyM40EditView;
    @Bind(R.id.publish_supply_m10_editView)
    ClearEditText publishSupplyM10EditView;
    @Bind(R.id.publish_supply_m25_editView)
    ClearEditText publishSupplyM25EditView;
    @Bind(R.id.publish_supply_jtfyx_editView)
    ClearEditText publishSupplyJtfyxEditView;
    @Bind(R.id.publish_supply_fyhqd_editView)
    ClearEditText publishSupplyFyhqdEditView;
    @Bind(R.id.publish_supply_jt_linearLayout)
    LinearLayout publishSupplyJtLinearLayout;
    @Bind(R.id.publish_supply_kcal_ljm_editView)
    ClearEditText publishSupplyKcalLjmEditView;
    @Bind(R.id.publish_supply_g_editView)
    ClearEditText publishSupplyGEditView;
    @Bind(R.id.publish_supply_y_editView)
    ClearEditText publishSupplyYEditView;
    @Bind(R.id.publish_supply_hf_ljm_editView)
    ClearEditText publishSupplyHfLjmEditView;
    @Bind(R.id.publish_supply_qlf_ljm_editView)
    ClearEditText publishSupplyQlfLjmEditView;
    @Bind(R.id.publish_supply_hff_ljm_editView)
    ClearEditText publishSupplyHffLjmEditView;
    @Bind(R.id.publish_supply_ljm_linearLayout)
    LinearLayout publishSupplyLjmLinearLayout;
    @Bind(R.id.publish_supply_kcal_editView)
    ClearEditText publishSupplyKcalEditView;
    @Bind(R.id.publish_supply_qsf_editView)
    ClearEditText publishSupplyQsfEditView;
    @Bind(R.id.publish_supply_hf_editView)
    ClearEditText publishSupplyHfEditView;
    @Bind(R.id.publish_supply_qlf_editView)
    ClearEditText publishSupplyQlfEditView;
    @Bind(R.id.publish_supply_hff_editView)
    ClearEditText publishSupplyHffEditView;
    @Bind(R.id.publish_supply_dlm_linearLayout)
    LinearLayout publishSupplyDlmLinearLayout;
    @Bind(R.id.publish_supply_swz_linearLayout)
    LinearLayout publishSupplySwzLinearLayout;
    @Bind(R.id.publish_supply_kcal_swz_editView)
    ClearEditText publishSupplyKcalSwzEditView;
    @Bind(R.id.publish_supply_qsf_swz_editView)
    ClearEditText publishSupplyQsfSwzEditView;
    @Bind(R.id.publish_supply_hf_swz_editView)
    ClearEditText publishSupplyHfSwzEditView;
    @Bind(R.id.publish_supply_remark_editText)
    ClearEditText publishSupplyRemarkEditText;

    /**
     * The reference instant for the three-month expiry check, fixed when the activity is created.
     * submitAsyncTask moves it forward three months and back again, so every path must restore it
     * for the next submit to start from the same instant.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Today's date, captured at creation. It seeds the picker, bounds the picker's year range, and
     * lets submitAsyncTask recognise a chosen date that equals today.
     */
    final Calendar calendarDatePicker = Calendar.getInstance();
    /**
     * Built during field initialisation with this activity as the listener, so picked dates arrive
     * in onDateSet. The picker opens on the date held by calendarDatePicker.
     */
    final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendarDatePicker.get(Calendar.YEAR), calendarDatePicker.get(Calendar.MONTH), calendarDatePicker.get(Calendar.DAY_OF_MONTH), true);
    /**
     * Parses the text written by onDateSet. Parsing accepts a one-digit month such as 3 for the MM
     * field, which matches the unpadded month onDateSet writes.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The order matters here. The layout must be set before ButterKnife.bind, and bind must run
     * before any listener is attached or initData touches a view. The progress dialog must exist
     * before any submit can happen. The activity registers itself with ActivityManager through a
     * WeakReference, so that registration alone does not keep it reachable.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_supply);
        ButterKnife.bind(this);
        // All three click targets are routed to onClick below, which tells them apart by id.
        commonBackRelativeLayout.setOnClickListener(this);
        publishSupplySubmitTextView.setOnClickListener(this);
        publishSupplyDateTextView.setOnClickListener(this);
        processBarDialog = new ProcessBarDialog();
        initData();
        ActivityManager.getActivityManager().addActivity(new WeakReference<>(this));
    }

    /**
     * Starts the company lookup, loads the lists and attaches each adapter and listener. Android
     * reports the initial selection of a spinner once it has an adapter, so every selection field
     * normally holds row 0 even if the user never touches that spinner.
     */
    private void initData() {
        // This call is asynchronous, so the company text is filled in whenever the response
        // arrives, possibly after the form is already usable.
        getUserCompany();
        coalTypeList = DbUtil.getInstance().getAllCoalTypes();
        supplyTypeList = DbUtil.getInstance().getAllSupplyTypes();
        // Delivery provinces are limited to rows with HAS_JGD = 1, ordered by JGD_SORT. The origin
        // provinces below use IS_PROCOAL and PROCOAL_SORT instead. The clause text is passed to
        // DbUtil unchanged.
        provinceList = DbUtil.getInstance().queryProvince("WHERE T.'HAS_JGD' = 1 ORDER BY T.'JGD_SORT'");
        // A placeholder with id -1 is put at index 0 of both province lists, so position 0 means
        // nothing has been chosen. The same object is inserted into both lists.
        Province provinceInit = new Province();
        provinceInit.setId(-1L);
        provinceInit.setName("请选择");
        provinceList.add(0, provinceInit);
        produceProvinceList = DbUtil.getInstance().queryProvince("WHERE T.'IS_PROCOAL' = 1 ORDER BY T.'PROCOAL_SORT'");
        produceProvinceList.add(0, provinceInit);
        priceTypeList = DbUtil.getInstance().getAllPriceTypes();

        // 煤种
        ArrayAdapter<CoalType> coalTypeArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_layout, coalTypeList);
        // The category spinner lists coalTypeList in its stored order, and row positions match
        // list indexes.
        publishSupplyVarietySpinner.setAdapter(coalTypeArrayAdapter);
        publishSupplyVarietySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both parts of the row are kept. The key picks the panel here and the validation
                // branch in submitAsyncTask, while the value is what the server receives.
                coalType = coalTypeList.get(position).getKey();
                coalTypeValue = coalTypeList.get(position).getVal();
                // Exactly one of the four panels is visible after each selection: the Dlm panel
                // for the three keys tested here, the Ljm panel for 炼焦煤, the Swz panel for 生物质燃料,
                // and the Jt panel otherwise. submitAsyncTask branches on the same keys, so a new
                // category key has to be added in both places.
                if (coalType.equals("请选择") || coalType.equals("动力煤") || coalType.equals("无烟煤")) {
                    publishSupplyDlmLinearLayout.setVisibility(View.VISIBLE);
                    publishSupplyLjmLinearLayout.setVisibility(View.GONE);
                    publishSupplyJtLinearLayout.setVisibility(View.GONE);
                    publishSupplySwzLinearLayout.setVisibility(View.GONE);
                } else if (coalType.equals("炼焦煤")) {
                    publishSupplyDlmLinearLayout.setVisibility(View.GONE);
                    publishSupplyLjmLinearLayout.setVisibility(View.VISIBLE);
                    publishSupplyJtLinearLayout.setVisibility(View.GONE);
                    publishSupplySwzLinearLayout.setVisibility(View.GONE);
                } else if (coalType.equals("生物质燃料")) {
                    publishSupplyDlmLinearLayout.setVisibility(View.GONE);
                    publishSupplyLjmLinearLayout.setVisibility(View.GONE);
                    publishSupplyJtLinearLayout.setVisibility(View.GONE);
                    publishSupplySwzLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    publishSupplyDlmLinearLayout.setVisibility(View.GONE);
                    publishSupplyLjmLinearLayout.setVisibility(View.GONE);
                    publishSupplyJtLinearLayout.setVisibility(View.VISIBLE);
                    publishSupplySwzLinearLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // 供货类型
        ArrayAdapter<SupplyType> supplyTypeArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_layout, supplyTypeList);
        publishSupplyTypeSpinner.setAdapter(supplyTypeArrayAdapter);
        publishSupplyTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the row's value rather than its display text, and that value is sent as
                // supply_type.
                supplyType = supplyTypeList.get(position).getVal();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // 交割地省
        ArrayAdapter<Province> provinceArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_layout, provinceList);
        publishSupplyProvinceSpinner.setAdapter(provinceArrayAdapter);
        publishSupplyProvinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The id becomes text by concatenation: the placeholder gives "-1" and a row with
                // id 12 gives "12".
                province = provinceList.get(position).getId() + "";
                // Choosing the placeholder at position 0 leaves the city spinner's adapter and the
                // city field as they were.
                if (position != 0) {
                    cityList = provinceList.get(position).getCities();
                    final ArrayAdapter<City> cityArrayAdapter = new ArrayAdapter<>(PublishSupplyActivity.this, R.layout.spinner_layout, cityList);
                    publishSupplyCitySpinner.setAdapter(cityArrayAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // 交割地市
        publishSupplyCitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Indexes cityList, the list the current city adapter was built from. That list is
                // filled only once a real delivery province has been chosen.
                city = cityList.get(position).getId() + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // 发货地省
        ArrayAdapter<Province> produceProvinceArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_layout, produceProvinceList);
        publishSupplyProduceProvinceSpinner.setAdapter(produceProvinceArrayAdapter);
        publishSupplyProduceProvinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same conversion as the delivery province: the placeholder row yields "-1".
                produceProvince = produceProvinceList.get(position).getId() + "";
                if (position != 0) {
                    // The origin city spinner gets a new adapter built from the chosen province's
                    // cities.
                    produceCityList = produceProvinceList.get(position).getCities();
                    final ArrayAdapter<City> cityArrayAdapter = new ArrayAdapter<>(PublishSupplyActivity.this, R.layout.spinner_layout, produceCityList);
                    publishSupplyProduceCitySpinner.setAdapter(cityArrayAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // 发货地市
        publishSupplyProduceCitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Indexes produceCityList, which the origin province listener replaces whenever a
                // real province is chosen.
                produceCity = produceCityList.get(position).getId() + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // 价格类型
        ArrayAdapter<PriceType> priceTypeArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_layout, priceTypeList);
        publishSupplyPriceTypeSpinner.setAdapter(priceTypeArrayAdapter);
        publishSupplyPriceTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the row's value, which is sent as pay_type.
                priceType = priceTypeList.get(position).getVal();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // 价格公开开关
        publishSupplyOpenPriceSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                publishSupplyOpenPriceSwitchButton.setChecked(isChecked);
                // The switch state maps to "1" when on and "0" when off, and that text goes
                // straight into public_price.
                if (isChecked) {
                    openPrice = "1";
                } else {
                    openPrice = "0";
                }
            }
        });

    }

    /**
     * Fetches the member's short profile and puts the company name into the company text view, or
     * a hint to contact support when the name is empty. The response is parsed with the inherited
     * gson. On failure only the status code is logged and the view stays blank. The company name
     * is only displayed and is not among the submitted parameters.
     */
    private void getUserCompany() {
        HttpUtil.get(StringUtil.getApiDomain("api/Member/GetPersonSimpleInfo"), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                logUtil.d(statusCode);
                SimpleUserInfo simpleUserInfo = gson.fromJson(responseString, SimpleUserInfo.class);
                if (StringUtil.isNotEmpty(simpleUserInfo.getData().getCompany_name())) {
                    publishSupplyCompanyTextView.setText(simpleUserInfo.getData().getCompany_name());
                } else {
                    publishSupplyCompanyTextView.setHint("您的账户未添加所属公司, 请联系客服");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                logUtil.d(statusCode);
            }
        });
    }

    /**
     * Created in onCreate and shared by showProgress and dismissProgress around the submit
     * request.
     */
    ProcessBarDialog processBarDialog;

    /**
     * Shows the dialog only when a network is available and the fragment is not already added,
     * visible or being removed. This keeps repeated taps from adding the same fragment twice.
     */
    private void showProgress() {
        if (GeneralUtil.isNetWorkAvailable() && !processBarDialog.isAdded() && !processBarDialog.isVisible() && !processBarDialog.isRemoving())
            processBarDialog.show(getSupportFragmentManager(), "ProcessBarDialog");
    }

    /**
     * Dismisses only a dialog that is both added and visible, so it does nothing when showProgress
     * skipped showing it.
     */
    private void dismissProgress() {
        if (processBarDialog.isAdded() && processBarDialog.isVisible()) {
            processBarDialog.dismiss();
        }
    }

    /**
     * Reads every input, picks the panel-specific values from coalType, and runs the common checks
     * before the category checks. A request is built only when everything passes. Each failed
     * check shows a single toast, and at most one message appears per tap.
     */
    private void submitAsyncTask() {
        String coalKind = publishSupplyCoalTypeEditView.getText().toString();
        String jgdInfo = publishSupplyDetailEditView.getText().toString();
        String price = publishSupplyPriceEditView.getText().toString();
        String ton = publishSupplyTonEditView.getText().toString();
        String availableTime = publishSupplyDateTextView.getText().toString();
        String remark = publishSupplyRemarkEditText.getText().toString();
        // dwfrl is taken from the Kcal field of the panel matching the category key, for example
        // the Ljm panel for 炼焦煤. For keys handled by the Jt panel no branch matches, so dwfrl
        // stays empty.
        String dwfrl = "";
        if (coalType.equals("动力煤") || coalType.equals("无烟煤")) {
            dwfrl = publishSupplyKcalEditView.getText().toString();
        } else if (coalType.equals("炼焦煤")) {
            dwfrl = publishSupplyKcalLjmEditView.getText().toString();
        } else if (coalType.equals("生物质燃料")) {
            dwfrl = publishSupplyKcalSwzEditView.getText().toString();
        }
        // g and y always come from the Ljm panel's fields, but only the 炼焦煤 branch validates them.
        String g = publishSupplyGEditView.getText().toString();
        String y = publishSupplyYEditView.getText().toString();

        // hfar, qlfar and hffar follow the same per-panel choice. The Swz panel has only an hf
        // field, so qlfar and hffar stay empty for 生物质燃料.
        String hfar = "";
        String qlfar = "";
        String hffar = "";
        if (coalType.equals("动力煤") || coalType.equals("无烟煤")) {
            hfar = publishSupplyHfEditView.getText().toString();
        } else if (coalType.equals("炼焦煤")) {
            hfar = publishSupplyHfLjmEditView.getText().toString();
        } else if (coalType.equals("生物质燃料")) {
            hfar = publishSupplyHfSwzEditView.getText().toString();
        }
        if (coalType.equals("动力煤") || coalType.equals("无烟煤")) {
            qlfar = publishSupplyQlfEditView.getText().toString();
        } else if (coalType.equals("炼焦煤")) {
            qlfar = publishSupplyQlfLjmEditView.getText().toString();
        }
        if (coalType.equals("动力煤") || coalType.equals("无烟煤")) {
            hffar = publishSupplyHffEditView.getText().toString();
        } else if (coalType.equals("炼焦煤")) {
            hffar = publishSupplyHffLjmEditView.getText().toString();
        }
        // The Jt panel's fields are read for every category but are validated only in the final
        // else branch.
        String nmqd = publishSupplyM10EditView.getText().toString();
        String ksqdm25 = publishSupplyM25EditView.getText().toString();
        String ksqdm40 = publishSupplyM40EditView.getText().toString();
        String jtfyx = publishSupplyJtfyxEditView.getText().toString();
        String fyhqd = publishSupplyFyhqdEditView.getText().toString();
        // qsf defaults to the Dlm panel's field and is replaced by the Swz panel's field for
        // 生物质燃料.
        String qsf = publishSupplyQsfEditView.getText().toString();
        if (coalType.equals("生物质燃料")) {
            qsf = publishSupplyQsfSwzEditView.getText().toString();
        }


        // The common checks run as one else-if chain in form order. The first one that fails shows
        // its toast, and nothing is sent.
        if (StringUtil.isEmpty(coalTypeValue)) {
            ToastUtil.showLong("请选择分类");
        } else if (StringUtil.isEmpty(coalKind)) {
            ToastUtil.showLong("请输入品名");
        } else if (StringUtil.isEmpty(supplyType)) {
            ToastUtil.showLong("请选择供货类型");
        } else if (StringUtil.isEmpty(province) || "-1".equals(province)) {
            ToastUtil.showLong("请选择交割地");
        } else if (StringUtil.isEmpty(jgdInfo)) {
            ToastUtil.showLong("请输入详细交割地信息");
        } else if (StringUtil.isEmpty(priceType)) {
            ToastUtil.showLong("请选择价格类型");
        } else if (StringUtil.isEmpty(price)) {
            ToastUtil.showLong("请输入价格");
        } else if (!(MathUtil.isMaxTwoDecimalNumber(price) && !(Double.parseDouble(price) > 4000))) {
            ToastUtil.showLong("价格必须为数字, 范围在0.00-4000.00之间");
        } else if (StringUtil.isEmpty(ton)) {
            ToastUtil.showLong("请输入库存吨数");
        } else if (!(MathUtil.isPositiveInteger(ton) && !(Double.parseDouble(ton) > 10000000))) {
            ToastUtil.showLong("库存吨数必须为数字, 范围在0-1千万之间");
        } else if (StringUtil.isEmpty(availableTime)) {
            ToastUtil.showLong("请设置有效期");
        } else {
            try {
                // The picker text is split into year, month and day and compared with today's
                // fields, formatted the way onDateSet writes them: month unpadded, day padded
                // below 10. For example, 7 March of year Y must read "Y", "3", "07". When all
                // three match, the range check is skipped.
                String[] dateStr = availableTime.split("-");
                // a date other than today must lie within the next three months
                if (!(dateStr[0].equals(calendarDatePicker.get(Calendar.YEAR) + "")
                        && dateStr[1].equals((calendarDatePicker.get(Calendar.MONTH) + 1) + "")
                        && dateStr[2].equals((calendarDatePicker.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + calendarDatePicker.get(Calendar.DAY_OF_MONTH) : calendarDatePicker.get(Calendar.DAY_OF_MONTH) + ""))
                )) {
                    Date date = sdf.parse(availableTime);
                    // calendar keeps the time of day from creation, while the parsed date is at
                    // midnight, so a date on the creation day would fail this test. That is why
                    // today is matched separately above.
                    if (date.before(calendar.getTime())) {
                        ToastUtil.showLong("有效期必须在未来三个月内");
                        return;
                    }
                    // For example, if the activity was created on 15 January, the upper bound
                    // becomes 15 April at the same time of day, and any later date is rejected.
                    calendar.add(Calendar.MONTH, 3);
                    if (date.after(calendar.getTime())) {
                        // The shift is undone before returning, so the next submit measures from
                        // the creation instant again.
                        calendar.add(Calendar.MONTH, -3);
                        ToastUtil.showLong("有效期必须在未来三个月内");
                        return;
                    }
                    // After a passing check the shift is undone for the same reason.
                    calendar.add(Calendar.MONTH, -3);
                }

            } catch (ParseException e) {
                e.printStackTrace();
                ToastUtil.showLong("请设置有效期");
            }
            // The category checks use the same keys as the panel switch in initData. Each failure
            // shows its toast and returns before the request is built.
            if (coalType.equals("动力煤") || coalType.equals("无烟煤")) {
                if (StringUtil.isEmpty(dwfrl)) {
                    ToastUtil.showLong("请输入热值");
                    return;
                } else if (!(MathUtil.isPositiveInteger(dwfrl) && Double.parseDouble(dwfrl) >= 2000 && Double.parseDouble(dwfrl) <= 9000)) {
                    ToastUtil.showLong("热值必须为数字，范围在2000-9000之间");
                    return;
                } else if (StringUtil.isEmpty(qsf)) {
                    ToastUtil.showLong("请输入全水份");
                    return;
                } else if (!(MathUtil.isMaxTwoDecimalNumber(qsf) && Double.parseDouble(qsf) <= 100)) {
                    ToastUtil.showLong("全水份必须为数字，范围在0.00-100.00之间");
                    return;
                } else if (StringUtil.isEmpty(hfar)) {
                    ToastUtil.showLong("请输入灰份");
                    return;
                } else if (!(MathUtil.isMaxTwoDecimalNumber(hfar) && Double.parseDouble(hfar) <= 100)) {
                    ToastUtil.showLong("灰份必须为数字，范围在0.00-100.00之间");
                    return;
                } else if (StringUtil.isEmpty(qlfar)) {
                    ToastUtil.showLong("请输入全硫份");
                    return;
                } else if (!(MathUtil.isMaxTwoDecimalNumber(qlfar) && Double.parseDouble(qlfar) <= 100)) {
                    ToastUtil.showLong("全硫份必须为数字，范围在0.00-100.00之间");
                    return;
                } else if (StringUtil.isEmpty(hffar)) {
                    ToastUtil.showLong("请输入挥发份");
                    return;
                } else if (!(MathUtil.isMaxTwoDecimalNumber(hffar) && Double.parseDouble(hffar) <= 100)) {
                    ToastUtil.showLong("挥发份必须为数字，范围在0.00-100.00之间");
                    return;
                }
            } else if (coalType.equals("炼焦煤")) {
                if (StringUtil.isEmpty(dwfrl)) {
                    ToastUtil.showLong("请输入热值");
                    return;
                } else if (!(MathUtil.isPositiveInteger(dwfrl) && Double.parseDouble(dwfrl) >= 2000 && Double.parseDouble(dwfrl) <= 9000)) {
                    ToastUtil.showLong("热值必须为数字，范围在2000-9000之间");
                    return;
                } else if (StringUtil.isEmpty(g) && StringUtil.isEmpty(y)) {
                    ToastUtil.showLong("请输入G值和Y值");
                    return;
                } else if (StringUtil.isEmpty(g)) {
                    ToastUtil.showLong("请输入G值");
                    return;
                } else if (StringUtil.isEmpty(y)) {
                    ToastUtil.showLong("请输入Y值");
                    return;
                } else if (!(MathUtil.isPositiveInteger(g) && Double.parseDouble(g) <= 200)) {
                    ToastUtil.showLong("G值必须为数字，范围在0-200之间");
                    return;
                } else if (!(MathUtil.isPositiveInteger(y) && Double.parseDouble(y) <= 50)) {
                    ToastUtil.showLong("Y值必须为数字，范围在0-50之间");
                    return;
                } else if (StringUtil.isEmpty(hfar)) {
                    ToastUtil.showLong("请输入灰份");
                    return;
                } else if (!(MathUtil.isMaxTwoDecimalNumber(hfar) && Double.parseDouble(hfar) <= 100)) {
                    ToastUtil.showLong("灰份必须为数字，范围在0.00-100.00之间");
                    return;
                } else if (StringUtil.isEmpty(qlfar)) {
                    ToastUtil.showLong("请输入全硫份");
                    return;
                } else if (!(MathUtil.isMaxTwoDecimalNumber(qlfar) && Double.parseDouble(qlfar) <= 100)) {
                    ToastUtil.showLong("全硫份必须为数字，范围在0.00-100.00之间");
                    return;
                } else if (StringUtil.isEmpty(hffar)) {
                    ToastUtil.showLong("请输入挥发份");
                    return;
                } else if (!(MathUtil.isMaxTwoDecimalNumber(hffar) && Double.parseDouble(hffar) <= 100)) {
                    ToastUtil.showLong("挥发份必须为数字，范围在0.00-100.00之间");
                    return;
                }
            } else if (coalType.equals("生物质燃料")) {
                if (StringUtil.isEmpty(dwfrl)) {
                    ToastUtil.showLong("请输入热值");
                    return;
                } else if (!(MathUtil.isPositiveInteger(dwfrl) && Double.parseDouble(dwfrl) >= 2000 && Double.parseDouble(dwfrl) <= 9000)) {
                    ToastUtil.showLong("热值必须为数字，范围在2000-9000之间");
                    return;
                } else if (StringUtil.isEmpty(qsf)) {
                    ToastUtil.showLong("请输入全水份");
                    return;
                } else if (!(MathUtil.isMaxTwoDecimalNumber(qsf) && Double.parseDouble(qsf) <= 100)) {
                    ToastUtil.showLong("全水份必须为数字，范围在0.00-100.00之间");
                    return;
                } else if (StringUtil.isEmpty(hfar)) {
                    ToastUtil.showLong("请输入灰份");
                    return;
                } else if (!(MathUtil.isMaxTwoDecimalNumber(hfar) && Double.parseDouble(hfar) <= 100)) {
                    ToastUtil.showLong("灰份必须为数字，范围在0.00-100.00之间");
                    return;
                }
            } else {
                if (StringUtil.isEmpty(nmqd)) {
                    ToastUtil.showLong("请输入M10值");
                    return;
                } else if (!(MathUtil.isMaxTwoDecimalNumber(nmqd) && Double.parseDouble(nmqd) <= 100)) {
                    ToastUtil.showLong("M10必须为数字，范围在0.00-100.00之间");
                    return;
                } else if (StringUtil.isEmpty(ksqdm25) && StringUtil.isEmpty(ksqdm40)) {
                    ToastUtil.showLong("M25、M40必须有一个值填写");
                    return;
                } else if (!StringUtil.isEmpty(ksqdm25) && !(MathUtil.isMaxTwoDecimalNumber(ksqdm25) && Double.parseDouble(ksqdm25) <= 100)) {
                    ToastUtil.showLong("M25必须为数字，范围在0.00-100.00之间");
                    return;
                } else if (!StringUtil.isEmpty(ksqdm40) && !(MathUtil.isMaxTwoDecimalNumber(ksqdm40) && Double.parseDouble(ksqdm40) <= 100)) {
                    ToastUtil.showLong("M40必须为数字，范围在0.00-100.00之间");
                    return;
                } else if (StringUtil.isEmpty(jtfyx)) {
                    ToastUtil.showLong("请输入焦炭反应性");
                    return;
                } else if (!(MathUtil.isMaxTwoDecimalNumber(jtfyx) && Double.parseDouble(jtfyx) <= 100)) {
                    ToastUtil.showLong("焦炭反应性必须为数字，范围在0.00-100.00之间");
                    return;
                } else if (StringUtil.isEmpty(fyhqd)) {
                    ToastUtil.showLong("请输入反应后强度");
                    return;
                } else if (!(MathUtil.isMaxTwoDecimalNumber(fyhqd) && Double.parseDouble(fyhqd) <= 100)) {
                    ToastUtil.showLong("反应后强度必须为数字，范围在0.00-100.00之间");
                    return;
                }
            }

            // Every field is sent, including those not validated for the chosen category, so the
            // other panels send whatever text their fields hold.
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("coal_type", coalTypeValue);
            paramsMap.put("coal_kind", coalKind);
            paramsMap.put("supply_type", supplyType);
            // Placeholder ids are sent as empty strings. The origin city is also blanked when the
            // origin province is the placeholder, because the origin city spinner can still hold a
            // city from a province chosen earlier.
            paramsMap.put("origin_province_id", "-1".equals(produceProvince) ? "" : produceProvince);
            paramsMap.put("origin_city_id", "-1".equals(produceProvince) || "-1".equals(produceCity) ? "" : produceCity);
            paramsMap.put("jgd_province_id", "-1".equals(province) ? "" : province);
            paramsMap.put("jgd_city_id", "-1".equals(city) ? "" : city);
            paramsMap.put("jgd_info", jgdInfo);
            paramsMap.put("pay_type", priceType);
            paramsMap.put("price", price);
            paramsMap.put("public_price", openPrice);
            paramsMap.put("ton", ton);
            paramsMap.put("available_time", availableTime);
            paramsMap.put("remark", remark);
            paramsMap.put("dwfrl", dwfrl);
            paramsMap.put("hfar", hfar);
            paramsMap.put("qlfar", qlfar);
            paramsMap.put("hffar", hffar);
            paramsMap.put("nmqd", nmqd);
            paramsMap.put("ksqdm40", ksqdm40);
            paramsMap.put("ksqdm25", ksqdm25);
            paramsMap.put("jtfyx", jtfyx);
            paramsMap.put("fyhqd", fyhqd);
            // G and Y are sent under the keys njzs and jzchd.
            paramsMap.put("njzs", g);
            paramsMap.put("jzchd", y);
            paramsMap.put("qsf", qsf);

            // The dialog is shown just before the post, and both callbacks below close it.
            showProgress();

            // HttpResponseHandler receives this activity and its class, and its own success and
            // failure handling runs through super after the dialog is closed. The screen finishes
            // only on success. On failure it stays open with the form still filled, so the user
            // can submit again.
            HttpUtil.post(StringUtil.getApiDomain("api/Member/CreateSupply"), paramsMap, new HttpResponseHandler(this, PublishSupplyActivity.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    dismissProgress();
                    super.onSuccess(statusCode, headers, responseString);
                    PublishSupplyActivity.this.finish();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    dismissProgress();
                    super.onFailure(statusCode, headers, responseString, throwable);
                }
            });
        }
    }


    /**
     * super.onClick runs first, so any handling in the base class still applies. The three ids
     * handled here match the listeners set in onCreate.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_back_relativeLayout:
                finish();
                break;
            case R.id.publish_supply_submit_textView:
                submitAsyncTask();
                break;
            case R.id.publish_supply_date_textView:
                // The picker settings are reapplied on every open. The year range spans this year
                // and next, which covers any date within the three-month limit checked at submit.
                datePickerDialog.setVibrate(true);
                datePickerDialog.setYearRange(calendarDatePicker.get(Calendar.YEAR), calendarDatePicker.get(Calendar.YEAR) + 1);
                datePickerDialog.setCloseOnSingleTapDay(false);
                datePickerDialog.show(getSupportFragmentManager(), "datepicker");
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        if (day < 10) {
            publishSupplyDateTextView.setText(year + "-" + (month + 1) + "-0" + day);
        } else {
            publishSupplyDateTextView.setText(year + "-" + (month + 1) + "-" + day);
        }

    }

}
