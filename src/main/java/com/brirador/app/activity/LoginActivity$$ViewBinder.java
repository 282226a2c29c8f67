package com.brirador.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.brirador.app.R;
import com.brirador.app.view.ClearAutoCompleteText;
import com.brirador.app.view.ClearEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.common_back_relativeLayout, "field 'commonBackRelativeLayout'");
    target.commonBackRelativeLayout = (RelativeLayout) finder.castView(view, R.id.common_back_relativeLayout, "field 'commonBackRelativeLayout'");
    view = (View) finder.findRequiredView(source, R.id.mobile, "field 'mMobileView'");
    target.mMobileView = (ClearAutoCompleteText) finder.castView(view, R.id.mobile, "field 'mMobileView'");
    view = (View) finder.findRequiredView(source, R.id.login_password_relativeLayout, "field 'loginPasswordRelativeLayout'");
    target.loginPasswordRelativeLayout = (RelativeLayout) finder.castView(view, R.id.login_password_relativeLayout, "field 'loginPasswordRelativeLayout'");
    view = (View) finder.findRequiredView(source, R.id.password, "field 'mPasswordView'");
    target.mPasswordView = (ClearEditText) finder.castView(view, R.id.password, "field 'mPasswordView'");
    view = (View) finder.findRequiredView(source, R.id.mobile_sign_in_button, "field 'mMobileSignInButton'");
    target.mMobileSignInButton = view;
    view = (View) finder.findRequiredView(source, R.id.login_register_textView, "field 'registerView'");
    target.registerView = view;
    view = (View) finder.findRequiredView(source, R.id.forget_password_textView, "field 'forgetPasswordView'");
    target.forgetPasswordView = view;
    view = (View) finder.findRequiredView(source, R.id.login_page, "field 'loginPage'");
    target.loginPage = (RelativeLayout) finder.castView(view, R.id.login_page, "field 'loginPage'");
    view = (View) finder.findRequiredView(source, R.id.login_scrollView, "field 'loginScrollView'");
    target.loginScrollView = (ScrollView) finder.castView(view, R.id.login_scrollView, "field 'loginScrollView'");
    view = (View) finder.findRequiredView(source, R.id.login_linearLayout, "field 'loginLinearLayout'");
    target.loginLinearLayout = (LinearLayout) finder.castView(view, R.id.login_linearLayout, "field 'loginLinearLayout'");
    view = (View) finder.findRequiredView(source, R.id.login_logo_imageView, "field 'loginLogoImageView'");
    target.loginLogoImageView = (ImageView) finder.castView(view, R.id.login_logo_imageView, "field 'loginLogoImageView'");
  }

  @Override public void unbind(T target) {
    target.commonBackRelativeLayout = null;
    target.mMobileView = null;
    target.loginPasswordRelativeLayout = null;
    target.mPasswordView = null;
    target.mMobileSignInButton = null;
    target.registerView = null;
    target.forgetPasswordView = null;
    target.loginPage = null;
    target.loginScrollView = null;
    target.loginLinearLayout = null;
    target.loginLogoImageView = null;
  }
}
