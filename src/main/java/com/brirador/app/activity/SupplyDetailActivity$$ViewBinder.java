/*
 * Copies seventeen views out of the activity's inflated layout into the matching package-private
 * fields of a SupplyDetailActivity, and later clears those fields again. bind resolves each view
 * by resource id through the ButterKnife Finder, which searches the given source, and then casts
 * it to the type of the field. unbind sets the same seventeen fields back to null. The two methods
 * must name the same fields, so a new view needs a line in each and a matching @Bind field in the
 * activity. The activity calls ButterKnife.bind(this) right after setContentView, so the layout
 * exists before any lookup here runs.
 */
package com.brirador.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brirador.app.R;

/**
 * Generic over T so a subclass of SupplyDetailActivity is bound by the same code; the fields are
 * assigned directly, which is why the activity cannot declare them private.
 */
public class SupplyDetailActivity$$ViewBinder<T extends SupplyDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches, here the activity itself. The quoted field names
   * only feed the message ButterKnife raises when a required view is absent or has the wrong type,
   * so binding stops at the first missing id and later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup, and each pair of lines finds and then
    // casts. The cast goes to the field's type: RelativeLayout here, TextView for the next
    // fourteen.
    view = finder.findRequiredView(source, R.id.common_back_relativeLayout, "field 'commonBackRelativeLayout'");
    target.commonBackRelativeLayout = finder.castView(view, R.id.common_back_relativeLayout, "field 'commonBackRelativeLayout'");
    view = finder.findRequiredView(source, R.id.supply_detail_variety_textView, "field 'supplyDetailVarietyTextView'");
    target.supplyDetailVarietyTextView = finder.castView(view, R.id.supply_detail_variety_textView, "field 'supplyDetailVarietyTextView'");
    view = finder.findRequiredView(source, R.id.supply_detail_type_textView, "field 'supplyDetailTypeTextView'");
    target.supplyDetailTypeTextView = finder.castView(view, R.id.supply_detail_type_textView, "field 'supplyDetailTypeTextView'");
    view = finder.findRequiredView(source, R.id.supply_detail_date_textView, "field 'supplyDetailDateTextView'");
    target.supplyDetailDateTextView = finder.castView(view, R.id.supply_detail_date_textView, "field 'supplyDetailDateTextView'");
    view = finder.findRequiredView(source, R.id.supply_detail_price_textView, "field 'supplyDetailPriceTextView'");
    target.supplyDetailPriceTextView = finder.castView(view, R.id.supply_detail_price_textView, "field 'supplyDetailPriceTextView'");
    view = finder.findRequiredView(source, R.id.supply_detail_weight_textView, "field 'supplyDetailWeightTextView'");
    target.supplyDetailWeightTextView = finder.castView(view, R.id.supply_detail_weight_textView, "field 'supplyDetailWeightTextView'");
    view = finder.findRequiredView(source, R.id.supply_detail_origin_textView, "field 'supplyDetailOriginTextView'");
    target.supplyDetailOriginTextView = finder.castView(view, R.id.supply_detail_origin_textView, "field 'supplyDetailOriginTextView'");
    view = finder.findRequiredView(source, R.id.supply_detail_address_textView, "field 'supplyDetailAddressTextView'");
    target.supplyDetailAddressTextView = finder.castView(view, R.id.supply_detail_address_textView, "field 'supplyDetailAddressTextView'");
    view = finder.findRequiredView(source, R.id.supply_detail_remark_textView, "field 'supplyDetailRemarkTextView'");
    target.supplyDetailRemarkTextView = finder.castView(view, R.id.supply_detail_remark_textView, "field 'supplyDetailRemarkTextView'");
    view = finder.findRequiredView(source, R.id.supply_detail_member_textView, "field 'supplyDetailMemberTextView'");
    target.supplyDetailMemberTextView = finder.castView(view, R.id.supply_detail_member_textView, "field 'supplyDetailMemberTextView'");
    view = finder.findRequiredView(source, R.id.supply_detail_name_textView, "field 'supplyDetailNameTextView'");
    target.supplyDetailNameTextView = finder.castView(view, R.id.supply_detail_name_textView, "field 'supplyDetailNameTextView'");
    view = finder.findRequiredView(source, R.id.supply_detail_mobile_textView, "field 'supplyDetailMobileTextView'");
    target.supplyDetailMobileTextView = finder.castView(view, R.id.supply_detail_mobile_textView, "field 'supplyDetailMobileTextView'");
    view = finder.findRequiredView(source, R.id.supply_detail_call_textView, "field 'supplyDetailCallTextView'");
    target.supplyDetailCallTextView = finder.castView(view, R.id.supply_detail_call_textView, "field 'supplyDetailCallTextView'");
    view = finder.findRequiredView(source, R.id.supply_detail_contact_textView, "field 'supplyDetailContactTextView'");
    target.supplyDetailContactTextView = finder.castView(view, R.id.supply_detail_contact_textView, "field 'supplyDetailContactTextView'");
    view = finder.findRequiredView(source, R.id.supply_detail_entrust_textView, "field 'supplyDetailEntrustTextView'");
    target.supplyDetailEntrustTextView = finder.castView(view, R.id.supply_detail_entrust_textView, "field 'supplyDetailEntrustTextView'");
    view = finder.findRequiredView(source, R.id.supply_detail_index_linearLayout, "field 'supplyDetailIndexLinearLayout'");
    target.supplyDetailIndexLinearLayout = finder.castView(view, R.id.supply_detail_index_linearLayout, "field 'supplyDetailIndexLinearLayout'");
    // Bound as an EmptyLayout; the activity switches it between loading, error and hidden while
    // the detail request runs.
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
  }

  /**
   * Clears the references so the views can be collected. Until bind runs again, any use of these
   * fields throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.commonBackRelativeLayout = null;
    target.supplyDetailVarietyTextView = null;
    target.supplyDetailTypeTextView = null;
    target.supplyDetailDateTextView = null;
    target.supplyDetailPriceTextView = null;
    target.supplyDetailWeightTextView = null;
    target.supplyDetailOriginTextView = null;
    target.supplyDetailAddressTextView = null;
    target.supplyDetailRemarkTextView = null;
    target.supplyDetailMemberTextView = null;
    target.supplyDetailNameTextView = null;
    target.supplyDetailMobileTextView = null;
    target.supplyDetailCallTextView = null;
    target.supplyDetailContactTextView = null;
    target.supplyDetailEntrustTextView = null;
    target.supplyDetailIndexLinearLayout = null;
    target.mErrorLayout = null;
  }
}
