/*
 * Connects each annotated view field of HomeFragment to its view in an inflated layout, and clears
 * those fields again. bind looks up every id under source through the Finder and casts the result
 * where the field is a TextView or SliderLayout; unbind sets the same eighteen fields to null.
 */
package com.brirador.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.slider.library.SliderLayout;
import com.brirador.app.R;

/**
 * The bound is HomeFragment, so the binder can assign the fragment's package-private fields
 * directly, and it also accepts subclasses.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view that HomeFragment.onCreateView passes in, and the Finder resolves
   * every id under it. findRequiredView fails with the quoted field name in its message when an id
   * is absent, so one missing id stops all binding after it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Plain View fields take the found view as it is, with no cast.
    view = finder.findRequiredView(source, R.id.home_search_relativeLayout, "field 'homeSearchView'");
    target.homeSearchView = view;
    view = finder.findRequiredView(source, R.id.home_gps_city_textView, "field 'homeGpsCityTextView'");
    // castView converts the found view to the field's declared type, here TextView, and reports a
    // wrong view type using the same field description.
    target.homeGpsCityTextView = finder.castView(view, R.id.home_gps_city_textView, "field 'homeGpsCityTextView'");
    view = finder.findRequiredView(source, R.id.home_order_deal_relativeLayout, "field 'orderDealRelativeLayout'");
    target.orderDealRelativeLayout = view;
    view = finder.findRequiredView(source, R.id.home_publish_purchase_relativeLayout, "field 'publishPurchaseView'");
    target.publishPurchaseView = view;
    view = finder.findRequiredView(source, R.id.home_publish_supply_relativeLayout, "field 'publishSupplyView'");
    target.publishSupplyView = view;
    view = finder.findRequiredView(source, R.id.home_port_supply_relativeLayout, "field 'portAndCompanyVipSupplyView'");
    target.portAndCompanyVipSupplyView = view;
    view = finder.findRequiredView(source, R.id.home_company_vip_relativeLayout, "field 'companyVipView'");
    target.companyVipView = view;
    view = finder.findRequiredView(source, R.id.home_spot_market_relativeLayout, "field 'spotMarketView'");
    target.spotMarketView = view;
    view = finder.findRequiredView(source, R.id.home_today_trade_relativeLayout, "field 'todayTradeView'");
    target.todayTradeView = view;
    view = finder.findRequiredView(source, R.id.home_hot_info_relativeLayout, "field 'hotInfoView'");
    target.hotInfoView = view;
    view = finder.findRequiredView(source, R.id.home_quotation_relativeLayout, "field 'quotationView'");
    target.quotationView = view;
    view = finder.findRequiredView(source, R.id.home_about_us_relativeLayout, "field 'aboutUsView'");
    target.aboutUsView = view;
    view = finder.findRequiredView(source, R.id.home_order_history_relativeLayout, "field 'orderHistoryRelativeLayout'");
    target.orderHistoryRelativeLayout = view;
    view = finder.findRequiredView(source, R.id.home_order_history_number_textView, "field 'orderNumberTextView'");
    target.orderNumberTextView = finder.castView(view, R.id.home_order_history_number_textView, "field 'orderNumberTextView'");
    view = finder.findRequiredView(source, R.id.home_order_history_weight_textView, "field 'orderTonTextView'");
    target.orderTonTextView = finder.castView(view, R.id.home_order_history_weight_textView, "field 'orderTonTextView'");
    view = finder.findRequiredView(source, R.id.home_order_content_textView, "field 'orderContentTextView'");
    target.orderContentTextView = finder.castView(view, R.id.home_order_content_textView, "field 'orderContentTextView'");
    view = finder.findRequiredView(source, R.id.home_order_status_textView, "field 'orderStatusTextView'");
    target.orderStatusTextView = finder.castView(view, R.id.home_order_status_textView, "field 'orderStatusTextView'");
    view = finder.findRequiredView(source, R.id.home_slider, "field 'mSlider'");
    // The slider is bound like the rest; HomeFragment calls startAutoCycle and stopAutoCycle on it
    // in onResume and onPause, so binding has to finish before the fragment resumes.
    target.mSlider = finder.castView(view, R.id.home_slider, "field 'mSlider'");
  }

  /**
   * Each field cleared here matches one assignment in bind, so a field added to bind also needs a
   * line here.
   */
  @Override public void unbind(T target) {
    target.homeSearchView = null;
    target.homeGpsCityTextView = null;
    target.orderDealRelativeLayout = null;
    target.publishPurchaseView = null;
    target.publishSupplyView = null;
    target.portAndCompanyVipSupplyView = null;
    target.companyVipView = null;
    target.spotMarketView = null;
    target.todayTradeView = null;
    target.hotInfoView = null;
    target.quotationView = null;
    target.aboutUsView = null;
    target.orderHistoryRelativeLayout = null;
    target.orderNumberTextView = null;
    target.orderTonTextView = null;
    target.orderContentTextView = null;
    target.orderStatusTextView = null;
    target.mSlider = null;
  }
}
