/*
 * Binds FeedbackActivity's four annotated views to its fields and releases them again.
 */
package com.brirador.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirador.app.R;
import com.brirador.app.view.ClearEditText;

public class FeedbackActivity$$ViewBinder<T extends com.brirador.app.activity.FeedbackActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in the source, checked by findRequiredView to exist and by castView to
   * match the field's type, then stored in the target; a missing or mismatched view stops binding
   * with an error naming the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_back_relativeLayout, "field 'commonBackRelativeLayout'");
    target.commonBackRelativeLayout = finder.castView(view, R.id.common_back_relativeLayout, "field 'commonBackRelativeLayout'");
    view = finder.findRequiredView(source, R.id.feedback_content_editText, "field 'feedbackContentEditText'");
    target.feedbackContentEditText = finder.castView(view, R.id.feedback_content_editText, "field 'feedbackContentEditText'");
    view = finder.findRequiredView(source, R.id.feedback_submit, "field 'feedbackSubmit'");
    target.feedbackSubmit = finder.castView(view, R.id.feedback_submit, "field 'feedbackSubmit'");
    view = finder.findRequiredView(source, R.id.feedback_contact_textView, "field 'feedbackContactTextView'");
    target.feedbackContactTextView = finder.castView(view, R.id.feedback_contact_textView, "field 'feedbackContactTextView'");
  }

  /**
   * Clears the same four fields set in bind, so the activity holds no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.commonBackRelativeLayout = null;
    target.feedbackContentEditText = null;
    target.feedbackSubmit = null;
    target.feedbackContactTextView = null;
  }
}
