/*
 * Drives the home tab: it binds the tile views, opens an activity for each tile click, and fills
 * an ad slider and an order-deal ticker from two HTTP endpoints. onResume restarts the ticker and
 * the slider cycling, and when GeneralUtil.onTimeRefresh allows, it also reloads both lists and
 * starts location. onPause and onStop undo the cycling and the location work. The ticker is a
 * single-thread scheduler whose task only posts an empty message; the handler then shows dataList
 * at orderIndex and advances the index. Location results update the city label and are reported to
 * a city-monitor endpoint.
 */
package com.brirador.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.service.LocationService;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.brirador.app.Constants;
import com.brirador.app.R;
import com.brirador.app.activity.AboutUsActivity;
import com.brirador.app.activity.CityListActivity;
import com.brirador.app.activity.CompanyVipActivity;
import com.brirador.app.activity.NewsListActivity;
import com.brirador.app.activity.PortSupplyActivity;
import com.brirador.app.activity.PublishPurchaseActivity;
import com.brirador.app.activity.PublishSupplyActivity;
import com.brirador.app.activity.QuotationActivity;
import com.brirador.app.activity.SearchActivity;
import com.brirador.app.activity.SpotMarketActivity;
import com.brirador.app.activity.TodayTradeActivity;
import com.brirador.app.base.BaseApplication;
import com.brirador.app.base.BaseFragment;
import com.brirador.app.bean.HomeAd;
import com.brirador.app.bean.OrderDeal;
import com.brirador.app.util.DeviceInfoUtil;
import com.brirador.app.util.GeneralUtil;
import com.brirador.app.util.HttpUtil;
import com.brirador.app.util.LoginIntercept.UserInterceptor;
import com.brirador.app.util.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HomeFragment extends BaseFragment {
    /**
     * Used as the request code for the city and search screens, and also as the result code that
     * onActivityResult compares against.
     */
    public static final int REQUEST_CODE = 0x1100;

    @Bind(R.id.home_search_relativeLayout)
    View homeSearchView;
    @Bind(R.id.home_gps_city_textView)
    TextView homeGpsCityTextView;
    @Bind(R.id.home_order_deal_relativeLayout)
    View orderDealRelativeLayout;
    @Bind(R.id.home_publish_purchase_relativeLayout)
    View publishPurchaseView;
    @Bind(R.id.home_publish_supply_relativeLayout)
    View publishSupplyView;
    @Bind(R.id.home_port_supply_relativeLayout)
    View portAndCompanyVipSupplyView;
    @Bind(R.id.home_company_vip_relativeLayout)
    View companyVipView;
    @Bind(R.id.home_spot_market_relativeLayout)
    View spotMarketView;
    @Bind(R.id.home_today_trade_relativeLayout)
    View todayTradeView;
    @Bind(R.id.home_hot_info_relativeLayout)
    View hotInfoView;
    @Bind(R.id.home_quotation_relativeLayout)
    View quotationView;
    @Bind(R.id.home_about_us_relativeLayout)
    View aboutUsView;
    @Bind(R.id.home_order_history_relativeLayout)
    View orderHistoryRelativeLayout;
    @Bind(R.id.home_order_history_number_textView)
    TextView orderNumberTextView;
    @Bind(R.id.home_order_history_weight_textView)
    TextView orderTonTextView;
    @Bind(R.id.home_order_content_textView)
    TextView orderContentTextView;
    @Bind(R.id.home_order_status_textView)
    TextView orderStatusTextView;

    /**
     * Played on the order row each time the ticker shows a new entry.
     */
    private Animation animationOut;
    /**
     * Replaced on every startPlay call; the old instance is shut down first, so only one ticker
     * task posts messages.
     */
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Replaced as a whole by the list from each order-deal response, not appended to.
     */
    private List<OrderDeal.DataEntity.ListEntity> dataList = new ArrayList<OrderDeal.DataEntity.ListEntity>();
    /**
     * Index of the next entry to show; it keeps counting up across refreshes, and the handler
     * wraps it back to 0.
     */
    private int orderIndex = 0;
    Intent intent;
    /**
     * Kept across onCreateView calls, so the same inflated tree is returned when the fragment's
     * view is created again.
     */
    private View view;
    @Bind(R.id.home_slider)
    SliderLayout mSlider;

    /**
     * Created with no Looper argument, so it attaches to the looper of the thread that constructs
     * the fragment. The scheduler thread only posts to it, which keeps every text and animation
     * update in this method.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (dataList.size() > 0) {
                // Worked example: with three entries the shown indices are 0, 1 and 2; orderIndex
                // then reaches 3 and is reset to 0. The same check covers a refresh that shrinks
                // the list below the current index.
                if (orderIndex >= dataList.size()) {
                    orderIndex = 0;
                }
                orderContentTextView.setText(dataList.get(orderIndex).getName());
                orderStatusTextView.setText(dataList.get(orderIndex).getStatus());
                // The texts are set first, then the whole row runs the animation again for each
                // new entry.
                orderHistoryRelativeLayout.startAnimation(animationOut);
                orderIndex++;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            // 首先通过inflater加载xml文件，获得contentView
            view = inflater.inflate(R.layout.fragment_home, null);
        }
        // 然后判断contentView是否已经有parent，如果调用了removeView(view)，那么contentView的parent会被置为null
        // 如果已经有parent，那么就将contentView从parent中移除
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // A new LocationService is built on every onCreateView and replaces any earlier instance.
        locationService = new LocationService(getActivity());
        animationOut = AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_out);

        // Binding must follow inflation and come before the listener calls below, which use the
        // bound fields. orderDealRelativeLayout and orderHistoryRelativeLayout get no click
        // listener here.
        ButterKnife.bind(this, view);
        // The fragment itself is the listener for every tile, and onClick dispatches on the view
        // id.
        homeGpsCityTextView.setOnClickListener(this);
        homeSearchView.setOnClickListener(this);
        publishPurchaseView.setOnClickListener(this);
        publishSupplyView.setOnClickListener(this);
        portAndCompanyVipSupplyView.setOnClickListener(this);
        companyVipView.setOnClickListener(this);
        spotMarketView.setOnClickListener(this);
        todayTradeView.setOnClickListener(this);
        hotInfoView.setOnClickListener(this);
        quotationView.setOnClickListener(this);
        aboutUsView.setOnClickListener(this);
        return view;
    }

    private void sliderDisplay() {
        HttpUtil.get(StringUtil.getApiDomain("api/Common/GetHomeAdList"), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Existing slides are removed before the body is parsed, so a response with no
                // data leaves the slider empty.
                mSlider.removeAllSliders();
                // The timestamp for the home key is written only here, on success; onResume's
                // reload check reads the same key.
                GeneralUtil.updateLastTimeRefresh(Constants.LAST_TIME_HOME, StringUtil.getCurrentTime());
                HomeAd homeAd = gson.fromJson(responseString, HomeAd.class);
                if (homeAd.getData() != null && homeAd.getData().size() > 0) {
                    for (HomeAd.DataEntity ad : homeAd.getData()) {
                        DefaultSliderView defaultSliderView = new DefaultSliderView(getActivity());
                        defaultSliderView.image(ad.getSrc()).
                                setScaleType(BaseSliderView.ScaleType.CenterCrop);
                        mSlider.addSlider(defaultSliderView);
                    }
                    // The transformer, the indicator and the 4000 ms slide duration are applied
                    // only when at least one ad arrived.
                    mSlider.setPresetTransformer(SliderLayout.Transformer.Default);
                    mSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                    mSlider.setDuration(4000);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                logUtil.e(statusCode + "", throwable);
            }
        });
    }


    @Override
    public void onClick(View view) {
        // The city and search screens are opened for a result and the other tiles open plain
        // activities. The two publish tiles go through UserInterceptor.jumpToActivity, passing the
        // class name and no extras.
        switch (view.getId()) {
            case R.id.home_gps_city_textView:
                intent = new Intent(getActivity(), CityListActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.home_search_relativeLayout:
                intent = new Intent(getActivity(), SearchActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.home_publish_purchase_relativeLayout:
                UserInterceptor.jumpToActivity(getActivity(), PublishPurchaseActivity.class.getName(), null);
                break;
            case R.id.home_publish_supply_relativeLayout:
                UserInterceptor.jumpToActivity(getActivity(), PublishSupplyActivity.class.getName(), null);
                break;
            case R.id.home_today_trade_relativeLayout:
                intent = new Intent(getActivity(), TodayTradeActivity.class);
                startActivity(intent);
                break;
            case R.id.home_port_supply_relativeLayout:
                intent = new Intent(getActivity(), PortSupplyActivity.class);
                startActivity(intent);
                break;
            case R.id.home_company_vip_relativeLayout:
                intent = new Intent(getActivity(), CompanyVipActivity.class);
                startActivity(intent);
                break;
            case R.id.home_quotation_relativeLayout:
                intent = new Intent(getActivity(), QuotationActivity.class);
                startActivity(intent);
                break;
            case R.id.home_spot_market_relativeLayout:
                intent = new Intent(getActivity(), SpotMarketActivity.class);
                startActivity(intent);
                break;
            case R.id.home_hot_info_relativeLayout:
                intent = new Intent(getActivity(), NewsListActivity.class);
                startActivity(intent);
                break;
            case R.id.home_about_us_relativeLayout:
                intent = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code equal to REQUEST_CODE (0x1100) switches the tab host that BaseApplication
        // stores under fragmentTabHost to its second tab, index 1.
        if (resultCode == REQUEST_CODE) {
            FragmentTabHost fragmentTabHost = (FragmentTabHost) BaseApplication.getData("fragmentTabHost");
            fragmentTabHost.setCurrentTab(1);
        }
    }

    /**
     * 数据显示
     */
    public void dataDisplay() {
        // On success it fills the order counters, replaces dataList, shows the order section, and
        // restarts the ticker when the list has entries.
        HttpUtil.get(StringUtil.getApiDomain("api/Purchase/GetOrderDealInfo"), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                logUtil.d(statusCode);
                OrderDeal orderDeal = gson.fromJson(responseString, OrderDeal.class);
                if (orderDeal != null && orderDeal.getData() != null) {
                    // The count is concatenated with an empty string so that setText gets text; an
                    // int would be read as a resource id.
                    orderNumberTextView.setText(orderDeal.getData().getNum() + "");
                    orderTonTextView.setText(orderDeal.getData().getTon());
                    // Assigning a new list does not reset orderIndex; the handler's wrap check
                    // brings it back into range on the next tick.
                    dataList = orderDeal.getData().getList();
                    orderDealRelativeLayout.setVisibility(View.VISIBLE);
                    // 启动轮播
                    if (dataList != null && dataList.size() > 0)
                        startPlay();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                logUtil.e(statusCode + "", throwable);
            }
        });
    }


    /**
     * 启动轮播
     */
    private void startPlay() {
        // 先停止已有的轮播，避免多个任务同时运行
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The initial delay and the period are both 4 seconds, so the first entry appears about 4
        // s after start and the next ones every 4 s after that.
        scheduledExecutorService.scheduleAtFixedRate(
                new playTask(), 4, 4, TimeUnit.SECONDS);

    }

    private void stopPlay() {
        // After shutdown the executor runs no further periodic ticks and is not reused; startPlay
        // creates a new one.
        scheduledExecutorService.shutdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // startPlay runs on every resume, even before any data has arrived; ticks on an empty list
        // do nothing in the handler.
        startPlay();
        mSlider.startAutoCycle();
        GeneralUtil.updateSystemDictionary();
        // The slider, the order data and the location reload only when this check passes;
        // otherwise the content already shown stays.
        if (GeneralUtil.onTimeRefresh(Constants.LAST_TIME_HOME)) {
            sliderDisplay();
            dataDisplay();
            startLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both cycles stop while the fragment is paused, so the scheduler posts no updates until
        // the next resume.
        stopPlay();
        mSlider.stopAutoCycle();
    }

    @Override
    public void onStop() {
        // The listener is registered again only in startLocation, so after a resume without a
        // reload, location stays off.
        locationService.unregisterListener(mListener); //注销掉监听
        locationService.stop(); //停止定位服务
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When the activity is not finishing, the fragment also removes itself from the activity's
        // fragment manager. After the state has been saved, as on rotation, the removal is dropped.
        if (!getActivity().isFinishing()) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /**
     * 执行一个轮播任务
     */
    private class playTask implements Runnable {

        @Override
        public void run() {
            // Runs on the scheduler thread and only posts an empty message, leaving all view work
            // to the handler.
            handler.obtainMessage().sendToTarget();
        }
    }

    /**
     * Set in onCreateView; startLocation and onStop both dereference it.
     */
    private LocationService locationService;

    /**
     * The listener is registered before start so that the first result reaches mListener.
     */
    private void startLocation() {
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();// 定位SDK
    }

    private BDLocationListener mListener = new BDLocationListener() {


        /**
         * 定位请求回调函数
         *
         * @param location 定位结果
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Results of the three excluded error types are ignored, so the city label keeps its
            // previous text.
            if (null != location && location.getLocType() != BDLocation.TypeServerError
                    && location.getLocType() != BDLocation.TypeNetWorkException
                    && location.getLocType() != BDLocation.TypeCriteriaException) {
                homeGpsCityTextView.setText(location.getCity());
                // The coordinates, the city and the device model are posted to the city-monitor
                // endpoint. Both callbacks are empty, so the outcome is neither shown nor logged.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("longitude", location.getLongitude());
                map.put("latitude", location.getLatitude());
                map.put("city", location.getCity());
                map.put("phone_type", DeviceInfoUtil.MODEL_NUMBER);
                HttpUtil.post(StringUtil.getApiDomain("api/Common/CityMonitor"), map, new TextHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                    }
                });
            }
        }

    };

}
