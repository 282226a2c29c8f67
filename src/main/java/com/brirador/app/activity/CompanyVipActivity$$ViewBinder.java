/*
 * Binds the views of CompanyVipActivity's layout to its fields and later releases them. bind looks
 * up each id in the source, casts the view to the field's type and assigns it. unbind sets the
 * same five fields back to null, so the two methods must cover the same fields.
 */
package com.brirador.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.brirador.app.R;
import com.brirador.app.view.CompanyVipHorizontalScrollView;
import com.brirador.app.view.EmptyLayout;
import com.brirador.app.view.pulltorefresh.library.PullToRefreshListView;

public class CompanyVipActivity$$ViewBinder<T extends com.brirador.app.activity.CompanyVipActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when the id is absent from the
   * source, so a layout missing any of these ids cannot be bound; castView fails the same way when
   * the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_back_relativeLayout, "field 'commonBackRelativeLayout'");
    target.commonBackRelativeLayout = finder.castView(view, R.id.common_back_relativeLayout, "field 'commonBackRelativeLayout'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshListView'");
    target.mPullRefreshListView = finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshListView'");
    view = finder.findRequiredView(source, R.id.company_vip_gallery, "field 'companyVipGallery'");
    target.companyVipGallery = finder.castView(view, R.id.company_vip_gallery, "field 'companyVipGallery'");
    view = finder.findRequiredView(source, R.id.company_vip_horizontalScrollView, "field 'companyVipHorizontalScrollView'");
    target.companyVipHorizontalScrollView = finder.castView(view, R.id.company_vip_horizontalScrollView, "field 'companyVipHorizontalScrollView'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
  }

  @Override public void unbind(T target) {
    target.commonBackRelativeLayout = null;
    target.mPullRefreshListView = null;
    target.companyVipGallery = null;
    target.companyVipHorizontalScrollView = null;
    target.mErrorLayout = null;
  }
}
