/*
 * Butter Knife binder for NewsListActivity. bind looks up the back button row, the pull-to-refresh
 * list and the error layout by id in the given source, casts each one to its field type and stores
 * it on the activity. unbind sets those same three fields back to null.
 */
package com.brirador.app.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.brirador.app.R;
import com.brirador.app.view.EmptyLayout;
import com.brirador.app.view.pulltorefresh.library.PullToRefreshListView;

public class NewsListActivity$$ViewBinder<T extends NewsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this field description when the id is absent from the
        // layout, so all three views must exist in it.
        view = finder.findRequiredView(source, R.id.common_back_relativeLayout, "field 'commonBackRelativeLayout'");
        target.commonBackRelativeLayout = finder.castView(view, R.id.common_back_relativeLayout, "field 'commonBackRelativeLayout'");
        view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshListView'");
        target.mPullRefreshListView = finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshListView'");
        view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
        target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    }

    @Override
    public void unbind(T target) {
        target.commonBackRelativeLayout = null;
        target.mPullRefreshListView = null;
        target.mErrorLayout = null;
    }
}
