/*
 * Binds the pull-to-refresh list and the error layout of PortSupplyFragment, and clears both in
 * unbind.
 */
package com.brirador.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brirador.app.R;

public class PortSupplyFragment$$ViewBinder<T extends PortSupplyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshListView'");
        // Both fields have concrete view types, so each found view is cast, and a mismatched
        // layout fails with the quoted field description.
        target.mPullRefreshListView = finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshListView'");
        view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
        target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mPullRefreshListView = null;
        target.mErrorLayout = null;
    }
}
