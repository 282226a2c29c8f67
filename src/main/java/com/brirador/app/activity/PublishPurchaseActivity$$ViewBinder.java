/*
 * Binds each view field of the purchase-publishing screen to its layout id through ButterKnife's
 * Finder, and clears the same fields again when unbound. bind looks up each id in source with
 * findRequiredView and then casts the result with castView to the type the field declares, so a
 * missing view or a wrong view type stops binding at that field. The quoted field name passed with
 * each call is the text used to describe that field if the lookup or cast fails. unbind sets the
 * same 23 fields to null, which lets the activity drop its references to the view tree.
 */
package com.brirador.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirador.app.R;
import com.brirador.app.view.ClearEditText;

/**
 * T is bounded by PublishPurchaseActivity so that bind and unbind can assign the activity's fields
 * directly. This works only because those fields are package-private and this binder sits in the
 * same package. Making them private would stop this class from compiling.
 */
public class PublishPurchaseActivity$$ViewBinder<T extends PublishPurchaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and finder decides how that search is made.
   * Every lookup goes through findRequiredView, so each of these ids must exist in the layout that
   * is current when bind runs. The order of the pairs does not matter, because each one reads and
   * writes a single field and no step depends on another.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single temporary is reused for every lookup. Each found view is kept only until castView
    // has stored it into its typed field.
    View view;
    // The back-button container is bound first. The activity's onCreate registers a click listener
    // on it right after binding, so it must be non-null by then.
    view = finder.findRequiredView(source, R.id.common_back_relativeLayout, "field 'commonBackRelativeLayout'");
    target.commonBackRelativeLayout = finder.castView(view, R.id.common_back_relativeLayout, "field 'commonBackRelativeLayout'");
    view = finder.findRequiredView(source, R.id.publish_purchase_variety_spinner, "field 'publishPurchaseVarietySpinner'");
    target.publishPurchaseVarietySpinner = finder.castView(view, R.id.publish_purchase_variety_spinner, "field 'publishPurchaseVarietySpinner'");
    view = finder.findRequiredView(source, R.id.publish_purchase_submit_textView, "field 'publishPurchaseSubmitTextView'");
    target.publishPurchaseSubmitTextView = finder.castView(view, R.id.publish_purchase_submit_textView, "field 'publishPurchaseSubmitTextView'");
    // castView casts to the declared field type ClearEditText. A layout that used a plain EditText
    // for this id would therefore fail here rather than later, when the field is first used.
    view = finder.findRequiredView(source, R.id.publish_purchase_coal_type_editView, "field 'publishPurchaseCoalTypeEditView'");
    target.publishPurchaseCoalTypeEditView = finder.castView(view, R.id.publish_purchase_coal_type_editView, "field 'publishPurchaseCoalTypeEditView'");
    view = finder.findRequiredView(source, R.id.publish_purchase_province_spinner, "field 'publishPurchaseProvinceSpinner'");
    target.publishPurchaseProvinceSpinner = finder.castView(view, R.id.publish_purchase_province_spinner, "field 'publishPurchaseProvinceSpinner'");
    view = finder.findRequiredView(source, R.id.publish_purchase_city_spinner, "field 'publishPurchaseCitySpinner'");
    target.publishPurchaseCitySpinner = finder.castView(view, R.id.publish_purchase_city_spinner, "field 'publishPurchaseCitySpinner'");
    view = finder.findRequiredView(source, R.id.publish_purchase_produce_province_spinner, "field 'publishPurchaseProduceProvinceSpinner'");
    target.publishPurchaseProduceProvinceSpinner = finder.castView(view, R.id.publish_purchase_produce_province_spinner, "field 'publishPurchaseProduceProvinceSpinner'");
    view = finder.findRequiredView(source, R.id.publish_purchase_produce_city_spinner, "field 'publishPurchaseProduceCitySpinner'");
    target.publishPurchaseProduceCitySpinner = finder.castView(view, R.id.publish_purchase_produce_city_spinner, "field 'publishPurchaseProduceCitySpinner'");
    view = finder.findRequiredView(source, R.id.publish_purchase_detail_editView, "field 'publishPurchaseDetailEditView'");
    target.publishPurchaseDetailEditView = finder.castView(view, R.id.publish_purchase_detail_editView, "field 'publishPurchaseDetailEditView'");
    view = finder.findRequiredView(source, R.id.publish_purchase_kcal_editView, "field 'publishPurchaseKcalEditView'");
    target.publishPurchaseKcalEditView = finder.castView(view, R.id.publish_purchase_kcal_editView, "field 'publishPurchaseKcalEditView'");
    view = finder.findRequiredView(source, R.id.publish_purchase_g_editView, "field 'publishPurchaseGEditView'");
    target.publishPurchaseGEditView = finder.castView(view, R.id.publish_purchase_g_editView, "field 'publishPurchaseGEditView'");
    view = finder.findRequiredView(source, R.id.publish_purchase_y_editView, "field 'publishPurchaseYEditView'");
    target.publishPurchaseYEditView = finder.castView(view, R.id.publish_purchase_y_editView, "field 'publishPurchaseYEditView'");
    view = finder.findRequiredView(source, R.id.publish_purchase_m40_editView, "field 'publishPurchaseM40EditView'");
    target.publishPurchaseM40EditView = finder.castView(view, R.id.publish_purchase_m40_editView, "field 'publishPurchaseM40EditView'");
    view = finder.findRequiredView(source, R.id.publish_purchase_m10_editView, "field 'publishPurchaseM10EditView'");
    target.publishPurchaseM10EditView = finder.castView(view, R.id.publish_purchase_m10_editView, "field 'publishPurchaseM10EditView'");
    // The price-type spinner is bound like the others even though the activity sets no selection
    // listener on it. Binding it still requires the id to exist in the layout.
    view = finder.findRequiredView(source, R.id.publish_purchase_price_type_spinner, "field 'publishPurchasePriceTypeSpinner'");
    target.publishPurchasePriceTypeSpinner = finder.castView(view, R.id.publish_purchase_price_type_spinner, "field 'publishPurchasePriceTypeSpinner'");
    view = finder.findRequiredView(source, R.id.publish_purchase_min_price_editView, "field 'publishPurchaseMinPriceEditView'");
    target.publishPurchaseMinPriceEditView = finder.castView(view, R.id.publish_purchase_min_price_editView, "field 'publishPurchaseMinPriceEditView'");
    view = finder.findRequiredView(source, R.id.publish_purchase_max_price_editView, "field 'publishPurchaseMaxPriceEditView'");
    target.publishPurchaseMaxPriceEditView = finder.castView(view, R.id.publish_purchase_max_price_editView, "field 'publishPurchaseMaxPriceEditView'");
    view = finder.findRequiredView(source, R.id.publish_purchase_ton_editView, "field 'publishPurchaseTonEditView'");
    target.publishPurchaseTonEditView = finder.castView(view, R.id.publish_purchase_ton_editView, "field 'publishPurchaseTonEditView'");
    // This is the date TextView. The activity uses it both as the click target that opens the date
    // picker and as the place where the chosen date is written.
    view = finder.findRequiredView(source, R.id.publish_purchase_date_textView, "field 'publishPurchaseDateTextView'");
    target.publishPurchaseDateTextView = finder.castView(view, R.id.publish_purchase_date_textView, "field 'publishPurchaseDateTextView'");
    view = finder.findRequiredView(source, R.id.publish_purchase_pay_type_spinner, "field 'publishPurchasePayTypeSpinner'");
    target.publishPurchasePayTypeSpinner = finder.castView(view, R.id.publish_purchase_pay_type_spinner, "field 'publishPurchasePayTypeSpinner'");
    // The three layout containers are bound as fields so the activity can reach them directly.
    // Each must have the matching RelativeLayout or LinearLayout type, or the cast fails.
    view = finder.findRequiredView(source, R.id.publish_purchase_kcal_relativeLayout, "field 'publishPurchaseKcalRelativeLayout'");
    target.publishPurchaseKcalRelativeLayout = finder.castView(view, R.id.publish_purchase_kcal_relativeLayout, "field 'publishPurchaseKcalRelativeLayout'");
    view = finder.findRequiredView(source, R.id.publish_purchase_gy_relativeLayout, "field 'publishPurchaseGyRelativeLayout'");
    target.publishPurchaseGyRelativeLayout = finder.castView(view, R.id.publish_purchase_gy_relativeLayout, "field 'publishPurchaseGyRelativeLayout'");
    view = finder.findRequiredView(source, R.id.publish_purchase_m40_linearLayout, "field 'publishPurchaseM40LinearLayout'");
    target.publishPurchaseM40LinearLayout = finder.castView(view, R.id.publish_purchase_m40_linearLayout, "field 'publishPurchaseM40LinearLayout'");
  }

  /**
   * unbind nulls every field that bind assigned, in the same order. After it runs, any listener or
   * callback that still touches one of these fields will see null instead of a view.
   */
  @Override public void unbind(T target) {
    target.commonBackRelativeLayout = null;
    target.publishPurchaseVarietySpinner = null;
    target.publishPurchaseSubmitTextView = null;
    target.publishPurchaseCoalTypeEditView = null;
    target.publishPurchaseProvinceSpinner = null;
    target.publishPurchaseCitySpinner = null;
    target.publishPurchaseProduceProvinceSpinner = null;
    target.publishPurchaseProduceCitySpinner = null;
    target.publishPurchaseDetailEditView = null;
    target.publishPurchaseKcalEditView = null;
    target.publishPurchaseGEditView = null;
    target.publishPurchaseYEditView = null;
    target.publishPurchaseM40EditView = null;
    target.publishPurchaseM10EditView = null;
    target.publishPurchasePriceTypeSpinner = null;
    target.publishPurchaseMinPriceEditView = null;
    target.publishPurchaseMaxPriceEditView = null;
    target.publishPurchaseTonEditView = null;
    target.publishPurchaseDateTextView = null;
    target.publishPurchasePayTypeSpinner = null;
    target.publishPurchaseKcalRelativeLayout = null;
    target.publishPurchaseGyRelativeLayout = null;
    target.publishPurchaseM40LinearLayout = null;
  }
}
