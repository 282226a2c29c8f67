/*
 * Connects the login screen's views to the activity's fields. bind finds each of the eleven layout
 * ids in the source with findRequiredView, which throws if one is absent, and stores it in the
 * matching field. unbind nulls the same eleven fields. Fields declared with a concrete widget type
 * pass through castView, which checks the type and names the field in any error.
 */
package com.brirador.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brirador.app.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_back_relativeLayout, "field 'commonBackRelativeLayout'");
    target.commonBackRelativeLayout = finder.castView(view, R.id.common_back_relativeLayout, "field 'commonBackRelativeLayout'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mMobileView'");
    target.mMobileView = finder.castView(view, R.id.mobile, "field 'mMobileView'");
    view = finder.findRequiredView(source, R.id.login_password_relativeLayout, "field 'loginPasswordRelativeLayout'");
    target.loginPasswordRelativeLayout = finder.castView(view, R.id.login_password_relativeLayout, "field 'loginPasswordRelativeLayout'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPasswordView'");
    target.mPasswordView = finder.castView(view, R.id.password, "field 'mPasswordView'");
    view = finder.findRequiredView(source, R.id.mobile_sign_in_button, "field 'mMobileSignInButton'");
    // mMobileSignInButton, registerView and forgetPasswordView are declared as plain View, so the
    // found view is stored without a cast.
    target.mMobileSignInButton = view;
    view = finder.findRequiredView(source, R.id.login_register_textView, "field 'registerView'");
    target.registerView = view;
    view = finder.findRequiredView(source, R.id.forget_password_textView, "field 'forgetPasswordView'");
    target.forgetPasswordView = view;
    view = finder.findRequiredView(source, R.id.login_page, "field 'loginPage'");
    target.loginPage = finder.castView(view, R.id.login_page, "field 'loginPage'");
    view = finder.findRequiredView(source, R.id.login_scrollView, "field 'loginScrollView'");
    target.loginScrollView = finder.castView(view, R.id.login_scrollView, "field 'loginScrollView'");
    view = finder.findRequiredView(source, R.id.login_linearLayout, "field 'loginLinearLayout'");
    target.loginLinearLayout = finder.castView(view, R.id.login_linearLayout, "field 'loginLinearLayout'");
    view = finder.findRequiredView(source, R.id.login_logo_imageView, "field 'loginLogoImageView'");
    target.loginLogoImageView = finder.castView(view, R.id.login_logo_imageView, "field 'loginLogoImageView'");
  }

  /**
   * Every field set in bind is cleared here; a field added to one method must be added to the
   * other.
   */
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
