/*
 * Wires the three text views of a spot market item row into an ItemViewHolder and releases them
 * again. bind looks up each view by its id in the source and casts it to the field's type, and a
 * missing view fails with the quoted field name. unbind nulls the same three fields so the holder
 * no longer refers to the row's views.
 */
package com.brirador.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.brirador.app.R;

public class SpotMarketAdapter$ItemViewHolder$$ViewBinder<T extends SpotMarketAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spot_market_variety_textView, "field 'spotMarketVarietyTextView'");
    target.spotMarketVarietyTextView = finder.castView(view, R.id.spot_market_variety_textView, "field 'spotMarketVarietyTextView'");
    view = finder.findRequiredView(source, R.id.spot_market_price_textView, "field 'spotMarketPriceTextView'");
    target.spotMarketPriceTextView = finder.castView(view, R.id.spot_market_price_textView, "field 'spotMarketPriceTextView'");
    view = finder.findRequiredView(source, R.id.spot_market_amount_textView, "field 'spotMarketAmountTextView'");
    target.spotMarketAmountTextView = finder.castView(view, R.id.spot_market_amount_textView, "field 'spotMarketAmountTextView'");
  }

  @Override public void unbind(T target) {
    target.spotMarketVarietyTextView = null;
    target.spotMarketPriceTextView = null;
    target.spotMarketAmountTextView = null;
  }
}
