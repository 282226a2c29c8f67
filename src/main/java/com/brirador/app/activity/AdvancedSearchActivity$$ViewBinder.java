/*
 * Binds seven views of the advanced search screen to fields on its activity and clears those
 * fields again on unbind. Each view is looked up by resource id with findRequiredView, which fails
 * at once when the layout lacks that id, and is then cast by castView to the field's declared
 * type. The quoted field names appear only in the error messages.
 */
package com.brirador.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brirador.app.R;

public class AdvancedSearchActivity$$ViewBinder<T extends AdvancedSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is assigned in turn, so a missing id stops binding partway and leaves the remaining
   * fields unset. The same id appears in both calls of each pair, so a renamed id must change in
   * both places.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_back_relativeLayout, "field 'commonBackRelativeLayout'");
    target.commonBackRelativeLayout = finder.castView(view, R.id.common_back_relativeLayout, "field 'commonBackRelativeLayout'");
    view = finder.findRequiredView(source, R.id.advanced_search_reset_textView, "field 'advancedSearchResetTextView'");
    target.advancedSearchResetTextView = finder.castView(view, R.id.advanced_search_reset_textView, "field 'advancedSearchResetTextView'");
    view = finder.findRequiredView(source, R.id.advanced_search_coal_type_radioGroup, "field 'coalTypeRadioGroup'");
    target.coalTypeRadioGroup = finder.castView(view, R.id.advanced_search_coal_type_radioGroup, "field 'coalTypeRadioGroup'");
    view = finder.findRequiredView(source, R.id.advanced_search_port_linearLayout, "field 'advancedSearchPortView'");
    target.advancedSearchPortView = finder.castView(view, R.id.advanced_search_port_linearLayout, "field 'advancedSearchPortView'");
    view = finder.findRequiredView(source, R.id.advanced_search_origin_linearLayout, "field 'advancedSearchOriginView'");
    target.advancedSearchOriginView = finder.castView(view, R.id.advanced_search_origin_linearLayout, "field 'advancedSearchOriginView'");
    view = finder.findRequiredView(source, R.id.advanced_search_index_linearLayout, "field 'advancedSearchIndexView'");
    target.advancedSearchIndexView = finder.castView(view, R.id.advanced_search_index_linearLayout, "field 'advancedSearchIndexView'");
    view = finder.findRequiredView(source, R.id.advanced_search_submit_button, "field 'advancedSearchSubmitButton'");
    target.advancedSearchSubmitButton = finder.castView(view, R.id.advanced_search_submit_button, "field 'advancedSearchSubmitButton'");
  }

  /**
   * Nulls all seven fields so the activity no longer holds the views after unbinding. It adds no
   * other cleanup.
   */
  @Override public void unbind(T target) {
    target.commonBackRelativeLayout = null;
    target.advancedSearchResetTextView = null;
    target.coalTypeRadioGroup = null;
    target.advancedSearchPortView = null;
    target.advancedSearchOriginView = null;
    target.advancedSearchIndexView = null;
    target.advancedSearchSubmitButton = null;
  }
}
