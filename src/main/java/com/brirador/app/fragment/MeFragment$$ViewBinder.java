/*
 * Binds the views of the me page layout onto a MeFragment's fields and clears them again. bind
 * looks up each of the fifteen ids in the given source. unbind sets the same fifteen fields to
 * null, so the fragment holds no view references once its views are gone.
 */
package com.brirador.app.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirador.app.R;

/**
 * Generic over T so the same binder serves MeFragment and any subclass of it. The fields it writes
 * have no access modifier in MeFragment, so this class has to sit in the same package.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from
        // source, so every view here must exist in the layout; the description only feeds that
        // error text.
        view = finder.findRequiredView(source, R.id.me_login_button, "field 'meLoginButton'");
        target.meLoginButton = view;
        view = finder.findRequiredView(source, R.id.me_before_login_relativeLayout, "field 'beforeLoginView'");
        target.beforeLoginView = view;
        view = finder.findRequiredView(source, R.id.me_after_login_relativeLayout, "field 'afterLoginView'");
        target.afterLoginView = view;
        view = finder.findRequiredView(source, R.id.me_username_textView, "field 'meUsernameTextView'");
        // The three text views go through castView because their fields are typed TextView, while
        // plain View fields take the found view as is.
        target.meUsernameTextView = finder.castView(view, R.id.me_username_textView, "field 'meUsernameTextView'");
        view = finder.findRequiredView(source, R.id.me_mobile_textView, "field 'meMobileTextView'");
        target.meMobileTextView = finder.castView(view, R.id.me_mobile_textView, "field 'meMobileTextView'");
        view = finder.findRequiredView(source, R.id.me_company_textView, "field 'meCompanyTextView'");
        target.meCompanyTextView = finder.castView(view, R.id.me_company_textView, "field 'meCompanyTextView'");
        view = finder.findRequiredView(source, R.id.me_supply_relativeLayout, "field 'meSupplyRelativeLayout'");
        target.meSupplyRelativeLayout = view;
        view = finder.findRequiredView(source, R.id.me_purchase_relativeLayout, "field 'mePurchaseRelativeLayout'");
        target.mePurchaseRelativeLayout = view;
        view = finder.findRequiredView(source, R.id.me_user_info_relativeLayout, "field 'meUserInfoRelativeLayout'");
        target.meUserInfoRelativeLayout = view;
        view = finder.findRequiredView(source, R.id.me_service_imageView, "field 'meServiceImageView'");
        target.meServiceImageView = view;
        view = finder.findRequiredView(source, R.id.me_common_info_relativeLayout, "field 'meCommonInfoRelativeLayout'");
        target.meCommonInfoRelativeLayout = view;
        view = finder.findRequiredView(source, R.id.me_feedback_relativeLayout, "field 'meFeedbackRelativeLayout'");
        target.meFeedbackRelativeLayout = view;
        view = finder.findRequiredView(source, R.id.me_helpcenter_relativeLayout, "field 'meHelpCenterRelativeLayout'");
        target.meHelpCenterRelativeLayout = view;
        view = finder.findRequiredView(source, R.id.me_about_us_relativeLayout, "field 'meAboutUsRelativeLayout'");
        target.meAboutUsRelativeLayout = view;
        view = finder.findRequiredView(source, R.id.me_logout_relativeLayout, "field 'meLogoutRelativeLayout'");
        // Cast to RelativeLayout to match the field type, so a layout whose logout element is of
        // another type fails here rather than at first use.
        target.meLogoutRelativeLayout = finder.castView(view, R.id.me_logout_relativeLayout, "field 'meLogoutRelativeLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the fields in the order bind set them; after this the fragment must not touch them
        // until bind runs again.
        target.meLoginButton = null;
        target.beforeLoginView = null;
        target.afterLoginView = null;
        target.meUsernameTextView = null;
        target.meMobileTextView = null;
        target.meCompanyTextView = null;
        target.meSupplyRelativeLayout = null;
        target.mePurchaseRelativeLayout = null;
        target.meUserInfoRelativeLayout = null;
        target.meServiceImageView = null;
        target.meCommonInfoRelativeLayout = null;
        target.meFeedbackRelativeLayout = null;
        target.meHelpCenterRelativeLayout = null;
        target.meAboutUsRelativeLayout = null;
        target.meLogoutRelativeLayout = null;
    }
}
