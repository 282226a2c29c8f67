/*
 * Wires each view field of PublishSupplyActivity to its view in the inflated layout, and later
 * clears those fields again. bind looks up every field by its R.id in the source through the
 * ButterKnife Finder, casts the view to the field's declared type and stores it on the target.
 * unbind sets the same fields back to null. bind must run after the layout has been set on the
 * source, because every lookup is required and a missing id stops binding with an error that
 * quotes the field description. Both methods cover the same set of fields, so a field added to one
 * must also be added to the other.
 */
package com.brirador.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brirador.app.R;

/**
 * The type parameter T lets this binder serve PublishSupplyActivity or any subclass of it. The
 * binder reads and writes the target's fields directly, which compiles only because those fields
 * are not private and this class sits in the same package as the activity.
 */
public class PublishSupplyActivity$$ViewBinder<T extends PublishSupplyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how the source is searched, so this method does not care what kind of
   * object holds the layout. Lookups run in the order the fields are listed. The first id that
   * cannot be found or cast aborts the call, and every field after it keeps its old value.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A scratch reference reused for every lookup. Each result lives here only until the next
    // statement casts it and stores it on the target field.
    View view;
    // findRequiredView fails instead of returning null when the id is absent. The quoted text is
    // the description used in that failure, so it should name the field being assigned, or the
    // error will point a maintainer at the wrong field.
    view = finder.findRequiredView(source, R.id.common_back_relativeLayout, "field 'commonBackRelativeLayout'");
    // castView converts the found view to the field's type, which is inferred from this
    // assignment. If the layout declares a different widget class under this id, the call fails
    // rather than storing a view of the wrong type.
    target.commonBackRelativeLayout = finder.castView(view, R.id.common_back_relativeLayout, "field 'commonBackRelativeLayout'");
    view = finder.findRequiredView(source, R.id.publish_supply_submit_textView, "field 'publishSupplySubmitTextView'");
    target.publishSupplySubmitTextView = finder.castView(view, R.id.publish_supply_submit_textView, "field 'publishSupplySubmitTextView'");
    // Only the spinner itself is found here. The activity attaches its adapter and selection
    // listener later, so binding has to finish before that code runs.
    view = finder.findRequiredView(source, R.id.publish_supply_variety_spinner, "field 'publishSupplyVarietySpinner'");
    target.publishSupplyVarietySpinner = finder.castView(view, R.id.publish_supply_variety_spinner, "field 'publishSupplyVarietySpinner'");
    // The target field's type comes from the activity, so whatever widget the layout declares for
    // this id must be castable to that type, or binding stops at this line.
    view = finder.findRequiredView(source, R.id.publish_supply_coal_type_editView, "field 'publishSupplyCoalTypeEditView'");
    target.publishSupplyCoalTypeEditView = finder.castView(view, R.id.publish_supply_coal_type_editView, "field 'publishSupplyCoalTypeEditView'");
    view = finder.findRequiredView(source, R.id.publish_supply_type_spinner, "field 'publishSupplyTypeSpinner'");
    target.publishSupplyTypeSpinner = finder.castView(view, R.id.publish_supply_type_spinner, "field 'publishSupplyTypeSpinner'");
    view = finder.findRequiredView(source, R.id.publish_supply_company_textView, "field 'publishSupplyCompanyTextView'");
    target.publishSupplyCompanyTextView = finder.castView(view, R.id.publish_supply_company_textView, "field 'publishSupplyCompanyTextView'");
    view = finder.findRequiredView(source, R.id.publish_supply_produce_province_spinner, "field 'publishSupplyProduceProvinceSpinner'");
    target.publishSupplyProduceProvinceSpinner = finder.castView(view, R.id.publish_supply_produce_province_spinner, "field 'publishSupplyProduceProvinceSpinner'");
    view = finder.findRequiredView(source, R.id.publish_supply_produce_city_spinner, "field 'publishSupplyProduceCitySpinner'");
    target.publishSupplyProduceCitySpinner = finder.castView(view, R.id.publish_supply_produce_city_spinner, "field 'publishSupplyProduceCitySpinner'");
    view = finder.findRequiredView(source, R.id.publish_supply_province_spinner, "field 'publishSupplyProvinceSpinner'");
    target.publishSupplyProvinceSpinner = finder.castView(view, R.id.publish_supply_province_spinner, "field 'publishSupplyProvinceSpinner'");
    view = finder.findRequiredView(source, R.id.publish_supply_city_spinner, "field 'publishSupplyCitySpinner'");
    target.publishSupplyCitySpinner = finder.castView(view, R.id.publish_supply_city_spinner, "field 'publishSupplyCitySpinner'");
    view = finder.findRequiredView(source, R.id.publish_supply_detail_editView, "field 'publishSupplyDetailEditView'");
    target.publishSupplyDetailEditView = finder.castView(view, R.id.publish_supply_detail_editView, "field 'publishSupplyDetailEditView'");
    view = finder.findRequiredView(source, R.id.publish_supply_price_type_spinner, "field 'publishSupplyPriceTypeSpinner'");
    target.publishSupplyPriceTypeSpinner = finder.castView(view, R.id.publish_supply_price_type_spinner, "field 'publishSupplyPriceTypeSpinner'");
    view = finder.findRequiredView(source, R.id.publish_supply_price_editView, "field 'publishSupplyPriceEditView'");
    target.publishSupplyPriceEditView = finder.castView(view, R.id.publish_supply_price_editView, "field 'publishSupplyPriceEditView'");
    // The matching activity field is a SwitchButton, so the layout element with this id must be
    // that widget or a subclass of it for the cast to succeed.
    view = finder.findRequiredView(source, R.id.publish_supply_open_price_switchButton, "field 'publishSupplyOpenPriceSwitchButton'");
    target.publishSupplyOpenPriceSwitchButton = finder.castView(view, R.id.publish_supply_open_price_switchButton, "field 'publishSupplyOpenPriceSwitchButton'");
    view = finder.findRequiredView(source, R.id.publish_supply_ton_editView, "field 'publishSupplyTonEditView'");
    target.publishSupplyTonEditView = finder.castView(view, R.id.publish_supply_ton_editView, "field 'publishSupplyTonEditView'");
    // The activity reads this view's text during submit and also uses it as a click target, so
    // both rely on this binding having succeeded first.
    view = finder.findRequiredView(source, R.id.publish_supply_date_textView, "field 'publishSupplyDateTextView'");
    target.publishSupplyDateTextView = finder.castView(view, R.id.publish_supply_date_textView, "field 'publishSupplyDateTextView'");
    view = finder.findRequiredView(source, R.id.publish_supply_m40_editView, "field 'publishSupplyM40EditView'");
    target.publishSupplyM40EditView = finder.castView(view, R.id.publish_supply_m40_editView, "field 'publishSupplyM40EditView'");
    view = finder.findRequiredView(source, R.id.publish_supply_m10_editView, "field 'publishSupplyM10EditView'");
    target.publishSupplyM10EditView = finder.castView(view, R.id.publish_supply_m10_editView, "field 'publishSupplyM10EditView'");
    view = finder.findRequiredView(source, R.id.publish_supply_m25_editView, "field 'publishSupplyM25EditView'");
    target.publishSupplyM25EditView = finder.castView(view, R.id.publish_supply_m25_editView, "field 'publishSupplyM25EditView'");
    view = finder.findRequiredView(source, R.id.publish_supply_jtfyx_editView, "field 'publishSupplyJtfyxEditView'");
    target.publishSupplyJtfyxEditView = finder.castView(view, R.id.publish_supply_jtfyx_editView, "field 'publishSupplyJtfyxEditView'");
    view = finder.findRequiredView(source, R.id.publish_supply_fyhqd_editView, "field 'publishSupplyFyhqdEditView'");
    target.publishSupplyFyhqdEditView = finder.castView(view, R.id.publish_supply_fyhqd_editView, "field 'publishSupplyFyhqdEditView'");
    // This is the first of four LinearLayout containers bound here, the others being the Ljm, Dlm
    // and Swz layouts. They are bound like any other view, and the activity switches their
    // visibility later according to the chosen category.
    view = finder.findRequiredView(source, R.id.publish_supply_jt_linearLayout, "field 'publishSupplyJtLinearLayout'");
    target.publishSupplyJtLinearLayout = finder.castView(view, R.id.publish_supply_jt_linearLayout, "field 'publishSupplyJtLinearLayout'");
    view = finder.findRequiredView(source, R.id.publish_supply_kcal_ljm_editView, "field 'publishSupplyKcalLjmEditView'");
    target.publishSupplyKcalLjmEditView = finder.castView(view, R.id.publish_supply_kcal_ljm_editView, "field 'publishSupplyKcalLjmEditView'");
    view = finder.findRequiredView(source, R.id.publish_supply_g_editView, "field 'publishSupplyGEditView'");
    target.publishSupplyGEditView = finder.castView(view, R.id.publish_supply_g_editView, "field 'publishSupplyGEditView'");
    view = finder.findRequiredView(source, R.id.publish_supply_y_editView, "field 'publishSupplyYEditView'");
    target.publishSupplyYEditView = finder.castView(view, R.id.publish_supply_y_editView, "field 'publishSupplyYEditView'");
    view = finder.findRequiredView(source, R.id.publish_supply_hf_ljm_editView, "field 'publishSupplyHfLjmEditView'");
    target.publishSupplyHfLjmEditView = finder.castView(view, R.id.publish_supply_hf_ljm_editView, "field 'publishSupplyHfLjmEditView'");
    view = finder.findRequiredView(source, R.id.publish_supply_qlf_ljm_editView, "field 'publishSupplyQlfLjmEditView'");
    target.publishSupplyQlfLjmEditView = finder.castView(view, R.id.publish_supply_qlf_ljm_editView, "field 'publishSupplyQlfLjmEditView'");
    view = finder.findRequiredView(source, R.id.publish_supply_hff_ljm_editView, "field 'publishSupplyHffLjmEditView'");
    target.publishSupplyHffLjmEditView = finder.castView(view, R.id.publish_supply_hff_ljm_editView, "field 'publishSupplyHffLjmEditView'");
    view = finder.findRequiredView(source, R.id.publish_supply_ljm_linearLayout, "field 'publishSupplyLjmLinearLayout'");
    target.publishSupplyLjmLinearLayout = finder.castView(view, R.id.publish_supply_ljm_linearLayout, "field 'publishSupplyLjmLinearLayout'");
    view = finder.findRequiredView(source, R.id.publish_supply_kcal_editView, "field 'publishSupplyKcalEditView'");
    target.publishSupplyKcalEditView = finder.castView(view, R.id.publish_supply_kcal_editView, "field 'publishSupplyKcalEditView'");
    view = finder.findRequiredView(source, R.id.publish_supply_qsf_editView, "field 'publishSupplyQsfEditView'");
    target.publishSupplyQsfEditView = finder.castView(view, R.id.publish_supply_qsf_editView, "field 'publishSupplyQsfEditView'");
    view = finder.findRequiredView(source, R.id.publish_supply_hf_editView, "field 'publishSupplyHfEditView'");
    target.publishSupplyHfEditView = finder.castView(view, R.id.publish_supply_hf_editView, "field 'publishSupplyHfEditView'");
    view = finder.findRequiredView(source, R.id.publish_supply_qlf_editView, "field 'publishSupplyQlfEditView'");
    target.publishSupplyQlfEditView = finder.castView(view, R.id.publish_supply_qlf_editView, "field 'publishSupplyQlfEditView'");
    view = finder.findRequiredView(source, R.id.publish_supply_hff_editView, "field 'publishSupplyHffEditView'");
    target.publishSupplyHffEditView = finder.castView(view, R.id.publish_supply_hff_editView, "field 'publishSupplyHffEditView'");
    view = finder.findRequiredView(source, R.id.publish_supply_dlm_linearLayout, "field 'publishSupplyDlmLinearLayout'");
    target.publishSupplyDlmLinearLayout = finder.castView(view, R.id.publish_supply_dlm_linearLayout, "field 'publishSupplyDlmLinearLayout'");
    view = finder.findRequiredView(source, R.id.publish_supply_swz_linearLayout, "field 'publishSupplySwzLinearLayout'");
    target.publishSupplySwzLinearLayout = finder.castView(view, R.id.publish_supply_swz_linearLayout, "field 'publishSupplySwzLinearLayout'");
    view = finder.findRequiredView(source, R.id.publish_supply_kcal_swz_editView, "field 'publishSupplyKcalSwzEditView'");
    target.publishSupplyKcalSwzEditView = finder.castView(view, R.id.publish_supply_kcal_swz_editView, "field 'publishSupplyKcalSwzEditView'");
    view = finder.findRequiredView(source, R.id.publish_supply_qsf_swz_editView, "field 'publishSupplyQsfSwzEditView'");
    target.publishSupplyQsfSwzEditView = finder.castView(view, R.id.publish_supply_qsf_swz_editView, "field 'publishSupplyQsfSwzEditView'");
    view = finder.findRequiredView(source, R.id.publish_supply_hf_swz_editView, "field 'publishSupplyHfSwzEditView'");
    target.publishSupplyHfSwzEditView = finder.castView(view, R.id.publish_supply_hf_swz_editView, "field 'publishSupplyHfSwzEditView'");
    // This is the last required lookup. If it fails, every field above it is already assigned
    // while this one keeps its previous value, so a half-bound target is possible.
    view = finder.findRequiredView(source, R.id.publish_supply_remark_editText, "field 'publishSupplyRemarkEditText'");
    target.publishSupplyRemarkEditText = finder.castView(view, R.id.publish_supply_remark_editText, "field 'publishSupplyRemarkEditText'");
  }

  /**
   * Clears every field that bind set, in the same order, so the target stops referring to the
   * layout's views. It does not touch listeners or adapters the activity attached to those views.
   * Afterwards, any access to these fields from the activity yields null.
   */
  @Override public void unbind(T target) {
    // Only the reference held by the activity is dropped here. The view stays in whatever
    // hierarchy it belongs to.
    target.commonBackRelativeLayout = null;
    target.publishSupplySubmitTextView = null;
    target.publishSupplyVarietySpinner = null;
    target.publishSupplyCoalTypeEditView = null;
    target.publishSupplyTypeSpinner = null;
    target.publishSupplyCompanyTextView = null;
    target.publishSupplyProduceProvinceSpinner = null;
    target.publishSupplyProduceCitySpinner = null;
    target.publishSupplyProvinceSpinner = null;
    target.publishSupplyCitySpinner = null;
    target.publishSupplyDetailEditView = null;
    target.publishSupplyPriceTypeSpinner = null;
    target.publishSupplyPriceEditView = null;
    target.publishSupplyOpenPriceSwitchButton = null;
    target.publishSupplyTonEditView = null;
    target.publishSupplyDateTextView = null;
    target.publishSupplyM40EditView = null;
    target.publishSupplyM10EditView = null;
    target.publishSupplyM25EditView = null;
    target.publishSupplyJtfyxEditView = null;
    target.publishSupplyFyhqdEditView = null;
    target.publishSupplyJtLinearLayout = null;
    target.publishSupplyKcalLjmEditView = null;
    target.publishSupplyGEditView = null;
    target.publishSupplyYEditView = null;
    target.publishSupplyHfLjmEditView = null;
    target.publishSupplyQlfLjmEditView = null;
    target.publishSupplyHffLjmEditView = null;
    target.publishSupplyLjmLinearLayout = null;
    target.publishSupplyKcalEditView = null;
    target.publishSupplyQsfEditView = null;
    target.publishSupplyHfEditView = null;
    target.publishSupplyQlfEditView = null;
    target.publishSupplyHffEditView = null;
    target.publishSupplyDlmLinearLayout = null;
    target.publishSupplySwzLinearLayout = null;
    target.publishSupplyKcalSwzEditView = null;
    target.publishSupplyQsfSwzEditView = null;
    target.publishSupplyHfSwzEditView = null;
    target.publishSupplyRemarkEditText = null;
  }
}
