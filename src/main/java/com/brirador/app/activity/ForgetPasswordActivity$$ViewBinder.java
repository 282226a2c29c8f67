/*
 * Connects the forgot-password screen's views to the activity's fields. bind looks up each layout
 * id in the source with findRequiredView, which throws if the id is absent, and casts the view to
 * the field's declared type. unbind clears the same seven fields so the activity stops holding its
 * views.
 */
package com.brirador.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brirador.app.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of assignments has no effect, but every field set here must also be nulled in unbind
   * so both stay in step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument names the field in the exception message when the view is missing or of
    // the wrong type.
    view = finder.findRequiredView(source, R.id.common_back_relativeLayout, "field 'commonBackRelativeLayout'");
    target.commonBackRelativeLayout = finder.castView(view, R.id.common_back_relativeLayout, "field 'commonBackRelativeLayout'");
    view = finder.findRequiredView(source, R.id.forget_password_mobile, "field 'forgetPasswordMobile'");
    target.forgetPasswordMobile = finder.castView(view, R.id.forget_password_mobile, "field 'forgetPasswordMobile'");
    view = finder.findRequiredView(source, R.id.forget_password_sms, "field 'forgetPasswordSms'");
    target.forgetPasswordSms = finder.castView(view, R.id.forget_password_sms, "field 'forgetPasswordSms'");
    view = finder.findRequiredView(source, R.id.forget_password_send_sms, "field 'forgetPasswordSendSms'");
    target.forgetPasswordSendSms = finder.castView(view, R.id.forget_password_send_sms, "field 'forgetPasswordSendSms'");
    view = finder.findRequiredView(source, R.id.forget_password_new, "field 'forgetPasswordNew'");
    target.forgetPasswordNew = finder.castView(view, R.id.forget_password_new, "field 'forgetPasswordNew'");
    view = finder.findRequiredView(source, R.id.forget_password_confirm, "field 'forgetPasswordConfirm'");
    target.forgetPasswordConfirm = finder.castView(view, R.id.forget_password_confirm, "field 'forgetPasswordConfirm'");
    view = finder.findRequiredView(source, R.id.forget_password_submit, "field 'forgetPasswordSubmit'");
    target.forgetPasswordSubmit = finder.castView(view, R.id.forget_password_submit, "field 'forgetPasswordSubmit'");
  }

  /**
   * Only the references are cleared; the views and their listeners are left as they are.
   */
  @Override public void unbind(T target) {
    target.commonBackRelativeLayout = null;
    target.forgetPasswordMobile = null;
    target.forgetPasswordSms = null;
    target.forgetPasswordSendSms = null;
    target.forgetPasswordNew = null;
    target.forgetPasswordConfirm = null;
    target.forgetPasswordSubmit = null;
  }
}
