/*
 * Connects a today-trade list cell to its holder. bind looks up twelve views by resource id inside
 * the given source and stores each one in the matching holder field, and unbind sets the same
 * twelve fields back to null. The holder constructor reaches this code through ButterKnife.bind,
 * so a cell's views are found once, when its holder is created.
 */
package com.brirador.app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirador.app.R;

/**
 * The type parameter accepts the holder or any subclass of it, so the same binder fills the
 * inherited fields of either.
 */
public class TodayTradeAdapter$ViewHolder$$ViewBinder<T extends TodayTradeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView finds the view under source, and castView
   * converts it to the field's declared type. The quoted field description is the text ButterKnife
   * reports if the id is missing from the layout or the view has another type, so a layout that
   * lacks any of these ids fails here rather than later in getView.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.today_trade_variety_textView, "field 'todayTradeVarietyTextView'");
    target.todayTradeVarietyTextView = finder.castView(view, R.id.today_trade_variety_textView, "field 'todayTradeVarietyTextView'");
    view = finder.findRequiredView(source, R.id.today_trade_coal_type_textView, "field 'todayTradeCoalTypeTextView'");
    target.todayTradeCoalTypeTextView = finder.castView(view, R.id.today_trade_coal_type_textView, "field 'todayTradeCoalTypeTextView'");
    view = finder.findRequiredView(source, R.id.today_trade_company_textView, "field 'todayTradeCompanyTextView'");
    target.todayTradeCompanyTextView = finder.castView(view, R.id.today_trade_company_textView, "field 'todayTradeCompanyTextView'");
    view = finder.findRequiredView(source, R.id.today_trade_jgd_textView, "field 'todayTradeJgdTextView'");
    target.todayTradeJgdTextView = finder.castView(view, R.id.today_trade_jgd_textView, "field 'todayTradeJgdTextView'");
    view = finder.findRequiredView(source, R.id.today_trade_price_textView, "field 'todayTradePriceTextView'");
    target.todayTradePriceTextView = finder.castView(view, R.id.today_trade_price_textView, "field 'todayTradePriceTextView'");
    view = finder.findRequiredView(source, R.id.today_trade_price_unit_textView, "field 'todayTradePriceUnitTextView'");
    target.todayTradePriceUnitTextView = finder.castView(view, R.id.today_trade_price_unit_textView, "field 'todayTradePriceUnitTextView'");
    view = finder.findRequiredView(source, R.id.today_trade_trader_textView, "field 'todayTradeTraderTextView'");
    target.todayTradeTraderTextView = finder.castView(view, R.id.today_trade_trader_textView, "field 'todayTradeTraderTextView'");
    view = finder.findRequiredView(source, R.id.today_trade_ton_textView, "field 'todayTradeTonTextView'");
    target.todayTradeTonTextView = finder.castView(view, R.id.today_trade_ton_textView, "field 'todayTradeTonTextView'");
    view = finder.findRequiredView(source, R.id.today_trade_index_textView, "field 'todayTradeIndexTextView'");
    target.todayTradeIndexTextView = finder.castView(view, R.id.today_trade_index_textView, "field 'todayTradeIndexTextView'");
    view = finder.findRequiredView(source, R.id.today_trade_date_textView, "field 'todayTradeDateTextView'");
    target.todayTradeDateTextView = finder.castView(view, R.id.today_trade_date_textView, "field 'todayTradeDateTextView'");
    // The two buttons go through the same lookup, and castView yields a Button here because the
    // target fields are declared as Button.
    view = finder.findRequiredView(source, R.id.today_trade_supply_button, "field 'todayTradeSupplyButton'");
    target.todayTradeSupplyButton = finder.castView(view, R.id.today_trade_supply_button, "field 'todayTradeSupplyButton'");
    view = finder.findRequiredView(source, R.id.today_trade_contact_button, "field 'todayTradeContactButton'");
    target.todayTradeContactButton = finder.castView(view, R.id.today_trade_contact_button, "field 'todayTradeContactButton'");
  }

  /**
   * Clears exactly the fields that bind filled, so the holder drops its references to the cell's
   * views.
   */
  @Override public void unbind(T target) {
    target.todayTradeVarietyTextView = null;
    target.todayTradeCoalTypeTextView = null;
    target.todayTradeCompanyTextView = null;
    target.todayTradeJgdTextView = null;
    target.todayTradePriceTextView = null;
    target.todayTradePriceUnitTextView = null;
    target.todayTradeTraderTextView = null;
    target.todayTradeTonTextView = null;
    target.todayTradeIndexTextView = null;
    target.todayTradeDateTextView = null;
    target.todayTradeSupplyButton = null;
    target.todayTradeContactButton = null;
  }
}
