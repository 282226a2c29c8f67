/*
 * Connects SupplyFragment's annotated view fields to the views of its inflated layout, and clears
 * them again. ButterKnife.bind(this, view) in the fragment calls bind with the fragment as target
 * and the root view as source, and unbind undoes each assignment. The fields are package-private,
 * so this class, which sits in the same package, can write them directly.
 */
package com.brirador.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brirador.app.R;

/**
 * The type bound T lets one binder serve SupplyFragment and any subclass of it, with every field
 * reached through the declared type.
 */
public class SupplyFragment$$ViewBinder<T extends SupplyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks one id up under source and then casts the result to the field's type.
   * findRequiredView fails when the id is absent, and castView fails when the view's class does
   * not match the field. The quoted field name goes into that error message, so the broken binding
   * can be found. Each pair is independent of the others, so their order does not change the
   * result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The refresh list is bound here, and the fragment later asks it for its inner ListView, which
    // gets no binding of its own.
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshListView'");
    target.mPullRefreshListView = finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshListView'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    view = finder.findRequiredView(source, R.id.supply_sort_default_textView, "field 'sortDefaultView'");
    target.sortDefaultView = finder.castView(view, R.id.supply_sort_default_textView, "field 'sortDefaultView'");
    view = finder.findRequiredView(source, R.id.supply_sort_kcal_textView, "field 'sortKcalView'");
    target.sortKcalView = finder.castView(view, R.id.supply_sort_kcal_textView, "field 'sortKcalView'");
    view = finder.findRequiredView(source, R.id.supply_sort_weight_textView, "field 'sortWeightView'");
    target.sortWeightView = finder.castView(view, R.id.supply_sort_weight_textView, "field 'sortWeightView'");
    view = finder.findRequiredView(source, R.id.supply_sort_price_textView, "field 'sortPriceView'");
    target.sortPriceView = finder.castView(view, R.id.supply_sort_price_textView, "field 'sortPriceView'");
    view = finder.findRequiredView(source, R.id.supply_search_editText, "field 'supplySearchEditText'");
    target.supplySearchEditText = finder.castView(view, R.id.supply_search_editText, "field 'supplySearchEditText'");
    view = finder.findRequiredView(source, R.id.supply_advanced_search_textView, "field 'supplyAdvancedSearchTextView'");
    target.supplyAdvancedSearchTextView = finder.castView(view, R.id.supply_advanced_search_textView, "field 'supplyAdvancedSearchTextView'");
    view = finder.findRequiredView(source, R.id.supply_sort_kcal_imageView, "field 'supplySortKcalImageView'");
    target.supplySortKcalImageView = finder.castView(view, R.id.supply_sort_kcal_imageView, "field 'supplySortKcalImageView'");
    view = finder.findRequiredView(source, R.id.supply_sort_kcal_relativeLayout, "field 'supplySortKcalRelativeLayout'");
    target.supplySortKcalRelativeLayout = finder.castView(view, R.id.supply_sort_kcal_relativeLayout, "field 'supplySortKcalRelativeLayout'");
    view = finder.findRequiredView(source, R.id.supply_sort_weight_imageView, "field 'supplySortWeightImageView'");
    target.supplySortWeightImageView = finder.castView(view, R.id.supply_sort_weight_imageView, "field 'supplySortWeightImageView'");
    view = finder.findRequiredView(source, R.id.supply_sort_weight_relativeLayout, "field 'supplySortWeightRelativeLayout'");
    target.supplySortWeightRelativeLayout = finder.castView(view, R.id.supply_sort_weight_relativeLayout, "field 'supplySortWeightRelativeLayout'");
    view = finder.findRequiredView(source, R.id.supply_sort_price_imageView, "field 'supplySortPriceImageView'");
    target.supplySortPriceImageView = finder.castView(view, R.id.supply_sort_price_imageView, "field 'supplySortPriceImageView'");
    view = finder.findRequiredView(source, R.id.supply_sort_price_relativeLayout, "field 'supplySortPriceRelativeLayout'");
    target.supplySortPriceRelativeLayout = finder.castView(view, R.id.supply_sort_price_relativeLayout, "field 'supplySortPriceRelativeLayout'");
  }

  /**
   * Sets all fourteen bound fields back to null, dropping the fragment's references to that
   * layout's views. A later bind call fills them in again.
   */
  @Override public void unbind(T target) {
    target.mPullRefreshListView = null;
    target.mErrorLayout = null;
    target.sortDefaultView = null;
    target.sortKcalView = null;
    target.sortWeightView = null;
    target.sortPriceView = null;
    target.supplySearchEditText = null;
    target.supplyAdvancedSearchTextView = null;
    target.supplySortKcalImageView = null;
    target.supplySortKcalRelativeLayout = null;
    target.supplySortWeightImageView = null;
    target.supplySortWeightRelativeLayout = null;
    target.supplySortPriceImageView = null;
    target.supplySortPriceRelativeLayout = null;
  }
}
