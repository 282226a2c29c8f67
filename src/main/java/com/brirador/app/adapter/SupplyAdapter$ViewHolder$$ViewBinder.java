/*
 * Binds the nine text views of a supply row into a SupplyAdapter.ViewHolder. bind looks up each
 * view by id in the source and casts it to the field's type, failing with the quoted field name if
 * a view is missing. unbind nulls all nine so the holder no longer refers to the row.
 */
package com.brirador.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.brirador.app.R;

public class SupplyAdapter$ViewHolder$$ViewBinder<T extends SupplyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The variety field takes the view under the content id, so the category that SupplyAdapter
    // writes to this field appears in the content view.
    view = finder.findRequiredView(source, R.id.supply_content_textView, "field 'supplyVarietyTextView'");
    target.supplyVarietyTextView = finder.castView(view, R.id.supply_content_textView, "field 'supplyVarietyTextView'");
    view = finder.findRequiredView(source, R.id.supply_brand_textView, "field 'supplyBrandTextView'");
    target.supplyBrandTextView = finder.castView(view, R.id.supply_brand_textView, "field 'supplyBrandTextView'");
    // This view receives either the G and Y line or the formatted Kcal text from SupplyAdapter.
    view = finder.findRequiredView(source, R.id.supply_kal_textView, "field 'supplyKalTextView'");
    target.supplyKalTextView = finder.castView(view, R.id.supply_kal_textView, "field 'supplyKalTextView'");
    // This is the view whose background SupplyAdapter switches between the orange and the green
    // ellipse.
    view = finder.findRequiredView(source, R.id.supply_type_textView, "field 'supplyTypeTextView'");
    target.supplyTypeTextView = finder.castView(view, R.id.supply_type_textView, "field 'supplyTypeTextView'");
    view = finder.findRequiredView(source, R.id.supply_price_textView, "field 'supplyPriceTextView'");
    target.supplyPriceTextView = finder.castView(view, R.id.supply_price_textView, "field 'supplyPriceTextView'");
    view = finder.findRequiredView(source, R.id.supply_company_textView, "field 'supplyCompanyTextView'");
    target.supplyCompanyTextView = finder.castView(view, R.id.supply_company_textView, "field 'supplyCompanyTextView'");
    view = finder.findRequiredView(source, R.id.supply_weight_textView, "field 'supplyWeightTextView'");
    target.supplyWeightTextView = finder.castView(view, R.id.supply_weight_textView, "field 'supplyWeightTextView'");
    view = finder.findRequiredView(source, R.id.supply_address_textView, "field 'supplyAddressTextView'");
    target.supplyAddressTextView = finder.castView(view, R.id.supply_address_textView, "field 'supplyAddressTextView'");
    view = finder.findRequiredView(source, R.id.supply_date_textView, "field 'supplyDateTextView'");
    target.supplyDateTextView = finder.castView(view, R.id.supply_date_textView, "field 'supplyDateTextView'");
  }

  /**
   * After unbind every field is null, so a holder must be bound again before getView touches it.
   */
  @Override public void unbind(T target) {
    target.supplyVarietyTextView = null;
    target.supplyBrandTextView = null;
    target.supplyKalTextView = null;
    target.supplyTypeTextView = null;
    target.supplyPriceTextView = null;
    target.supplyCompanyTextView = null;
    target.supplyWeightTextView = null;
    target.supplyAddressTextView = null;
    target.supplyDateTextView = null;
  }
}
