package com.brirador.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.brirador.app.R;
import com.brirador.app.view.ClearEditText;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.common_back_relativeLayout, "field 'commonBackRelativeLayout'");
    target.commonBackRelativeLayout = (RelativeLayout) finder.castView(view, R.id.common_back_relativeLayout, "field 'commonBackRelativeLayout'");
    view = (View) finder.findRequiredView(source, R.id.forget_password_mobile, "field 'forgetPasswordMobile'");
    target.forgetPasswordMobile = (ClearEditText) finder.castView(view, R.id.forget_password_mobile, "field 'forgetPasswordMobile'");
    view = (View) finder.findRequiredView(source, R.id.forget_password_sms, "field 'forgetPasswordSms'");
    target.forgetPasswordSms = (ClearEditText) finder.castView(view, R.id.forget_password_sms, "field 'forgetPasswordSms'");
    view = (View) finder.findRequiredView(source, R.id.forget_password_send_sms, "field 'forgetPasswordSendSms'");
    target.forgetPasswordSendSms = (Button) finder.castView(view, R.id.forget_password_send_sms, "field 'forgetPasswordSendSms'");
    view = (View) finder.findRequiredView(source, R.id.forget_password_new, "field 'forgetPasswordNew'");
    target.forgetPasswordNew = (ClearEditText) finder.castView(view, R.id.forget_password_new, "field 'forgetPasswordNew'");
    view = (View) finder.findRequiredView(source, R.id.forget_password_confirm, "field 'forgetPasswordConfirm'");
    target.forgetPasswordConfirm = (ClearEditText) finder.castView(view, R.id.forget_password_confirm, "field 'forgetPasswordConfirm'");
    view = (View) finder.findRequiredView(source, R.id.forget_password_submit, "field 'forgetPasswordSubmit'");
    target.forgetPasswordSubmit = (Button) finder.castView(view, R.id.forget_password_submit, "field 'forgetPasswordSubmit'");
  }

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
