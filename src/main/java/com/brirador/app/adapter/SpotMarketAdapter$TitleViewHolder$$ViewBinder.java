/*
 * Fills the single title field of a TitleViewHolder with the view found under the title id in the
 * source, reporting the quoted field name if that view is missing; unbind clears that one
 * reference.
 */
package com.brirador.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.brirador.app.R;

public class SpotMarketAdapter$TitleViewHolder$$ViewBinder<T extends SpotMarketAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spot_market_title_textView, "field 'spotMarketTitleTextView'");
    target.spotMarketTitleTextView = finder.castView(view, R.id.spot_market_title_textView, "field 'spotMarketTitleTextView'");
  }

  @Override public void unbind(T target) {
    target.spotMarketTitleTextView = null;
  }
}
