/*
 * Connects a user-purchase list cell to its holder. bind finds seven views by resource id (six
 * text views and one image view) and stores them in the holder's fields, and unbind sets the same
 * seven fields back to null.
 */
package com.brirador.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirador.app.R;

public class UserPurchaseAdapter$ViewHolder$$ViewBinder<T extends UserPurchaseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView and castView report the quoted field description when an id is missing from
   * the cell layout or names a view of another type, so such a layout fails as soon as the holder
   * is created.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.purchase_content_textView, "field 'purchaseContentTextView'");
    target.purchaseContentTextView = finder.castView(view, R.id.purchase_content_textView, "field 'purchaseContentTextView'");
    view = finder.findRequiredView(source, R.id.purchase_status_textView, "field 'purchaseStatusTextView'");
    target.purchaseStatusTextView = finder.castView(view, R.id.purchase_status_textView, "field 'purchaseStatusTextView'");
    view = finder.findRequiredView(source, R.id.purchase_produce_textView, "field 'purchaseProduceTextView'");
    target.purchaseProduceTextView = finder.castView(view, R.id.purchase_produce_textView, "field 'purchaseProduceTextView'");
    view = finder.findRequiredView(source, R.id.purchase_address_textView, "field 'purchaseAddressTextView'");
    target.purchaseAddressTextView = finder.castView(view, R.id.purchase_address_textView, "field 'purchaseAddressTextView'");
    view = finder.findRequiredView(source, R.id.purchase_date_textView, "field 'purchaseDateTextView'");
    target.purchaseDateTextView = finder.castView(view, R.id.purchase_date_textView, "field 'purchaseDateTextView'");
    view = finder.findRequiredView(source, R.id.purchase_index_textView, "field 'purchaseIndexTextView'");
    target.purchaseIndexTextView = finder.castView(view, R.id.purchase_index_textView, "field 'purchaseIndexTextView'");
    // The arrow resolves to an ImageView because that is the declared type of the target field.
    view = finder.findRequiredView(source, R.id.purchase_arrow_imageView, "field 'purchaseArrowImageView'");
    target.purchaseArrowImageView = finder.castView(view, R.id.purchase_arrow_imageView, "field 'purchaseArrowImageView'");
  }

  /**
   * Matches bind field for field, so the holder drops its references to the cell's views.
   */
  @Override public void unbind(T target) {
    target.purchaseContentTextView = null;
    target.purchaseStatusTextView = null;
    target.purchaseProduceTextView = null;
    target.purchaseAddressTextView = null;
    target.purchaseDateTextView = null;
    target.purchaseIndexTextView = null;
    target.purchaseArrowImageView = null;
  }
}
