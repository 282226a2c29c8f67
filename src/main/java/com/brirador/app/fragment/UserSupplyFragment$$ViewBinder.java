/*
 * Finds the pull-to-refresh list and the error layout in the inflated view by id and assigns them
 * to the supply fragment's two fields. findRequiredView fails when an id is missing from the
 * source view, and castView casts each view to its field's type.
 */
package com.brirador.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brirador.app.R;
import com.brirador.app.view.EmptyLayout;
import com.brirador.app.view.pulltorefresh.library.PullToRefreshListView;

public class UserSupplyFragment$$ViewBinder<T extends UserSupplyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshListView'");
    target.mPullRefreshListView = finder.<PullToRefreshListView>castView(view, R.id.pull_refresh_list, "field 'mPullRefreshListView'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.<EmptyLayout>castView(view, R.id.error_layout, "field 'mErrorLayout'");
  }

  /**
   * Nulls both view fields so the fragment holds no view references once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mPullRefreshListView = null;
    target.mErrorLayout = null;
  }
}
