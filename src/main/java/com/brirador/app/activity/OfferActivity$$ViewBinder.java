/*
 * Butter Knife binder for OfferActivity. bind finds the back button row, the offer text field, the
 * submit button and the contact text by id in the given source, casts each one to its declared
 * field type and assigns it to the activity. unbind nulls the same four fields.
 */
package com.brirador.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirador.app.R;
import com.brirador.app.view.ClearEditText;

public class OfferActivity$$ViewBinder<T extends OfferActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_back_relativeLayout, "field 'commonBackRelativeLayout'");
        target.commonBackRelativeLayout = finder.castView(view, R.id.common_back_relativeLayout, "field 'commonBackRelativeLayout'");
        view = finder.findRequiredView(source, R.id.offer_content_editText, "field 'offerContentEditText'");
        target.offerContentEditText = finder.castView(view, R.id.offer_content_editText, "field 'offerContentEditText'");
        view = finder.findRequiredView(source, R.id.offer_submit, "field 'offerSubmit'");
        target.offerSubmit = finder.castView(view, R.id.offer_submit, "field 'offerSubmit'");
        view = finder.findRequiredView(source, R.id.offer_contact_textView, "field 'offerContactTextView'");
        target.offerContactTextView = finder.castView(view, R.id.offer_contact_textView, "field 'offerContactTextView'");
    }

    /**
     * Clears exactly the fields that bind set, so the activity holds no references to those views
     * until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.commonBackRelativeLayout = null;
        target.offerContentEditText = null;
        target.offerSubmit = null;
        target.offerContactTextView = null;
    }
}
