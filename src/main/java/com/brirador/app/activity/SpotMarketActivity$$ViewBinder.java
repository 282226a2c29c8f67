/*
 * Finds the back button, the pull-to-refresh list and the error layout by resource id and assigns
 * them to a SpotMarketActivity's fields; unbind sets the same three fields back to null.
 */
package com.brirador.app.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.brirador.app.R;
import com.brirador.app.view.EmptyLayout;
import com.brirador.app.view.pulltorefresh.library.PullToRefreshListView;

public class SpotMarketActivity$$ViewBinder<T extends SpotMarketActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a missing id fails during binding instead of causing a null field
   * later.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_back_relativeLayout, "field 'commonBackRelativeLayout'");
    target.commonBackRelativeLayout = finder.castView(view, R.id.common_back_relativeLayout, "field 'commonBackRelativeLayout'");
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshListView'");
    target.mPullRefreshListView = finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshListView'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
  }

  @Override public void unbind(T target) {
    target.commonBackRelativeLayout = null;
    target.mPullRefreshListView = null;
    target.mErrorLayout = null;
  }
}
