/*
 * Wraps a ListView for the pull-to-refresh base. It creates the inner list, adds the base's header
 * and footer layouts as list rows, and tells the base whether the list sits at its top or bottom
 * so a pull may begin. Both checks count a list with no adapter, an empty adapter or no laid-out
 * children as ready. The inner list changes setEmptyView so that an empty view with no parent is
 * centered in the list's parent.
 */
package com.brirador.app.view.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.brirador.app.view.pulltorefresh.library.internal.EmptyViewMethodAccessor;

/**
 * 可下拉刷新、上拉加载更多的列表。头部和尾部是列表的 header/footer，
 * 所以列表的 position 比数据下标大 1
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ListView listView = getRefreshableView();
        // Passing false as isSelectable makes the header and footer rows take no clicks or
        // selection, and null data means they carry no item object.
        listView.addHeaderView(getHeaderLayout(), null, false);
        listView.addFooterView(getFooterLayout(), null, false);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // 布局里写在容器上的列表属性（分隔线等）也作用于列表
        ListView listView = new InternalListView(context, attrs);
        // The standard list id lets code that looks up android.R.id.list find this list.
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        if (isEmpty(listView)) {
            return true;
        }
        // 空闲时头部高度为 0，可能没有布局出来，所以第一行数据在顶部也算
        View first = listView.getChildAt(0);
        // Example: with one header, getHeaderViewsCount is 1, so a first visible position of 0
        // (the header) or 1 (the first data row, with the header collapsed) both pass if the top
        // child starts at or below the top padding.
        return listView.getFirstVisiblePosition() <= listView.getHeaderViewsCount()
                && first != null && first.getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        if (isEmpty(listView)) {
            return true;
        }
        // 尾部（最后一项）完整显示
        int last = listView.getLastVisiblePosition();
        // The child index is the visible position minus the first visible one: with positions 8 to
        // 14 on screen, position 14 is child 6.
        View lastChild = listView.getChildAt(last - listView.getFirstVisiblePosition());
        // getCount includes the header and footer, so last >= count - 1 means the footer row is on
        // screen, and its bottom must fit inside the padded height.
        return last >= listView.getCount() - 1 && lastChild != null
                && lastChild.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }

    private static boolean isEmpty(ListView listView) {
        Adapter adapter = listView.getAdapter();
        // A child count of zero covers a list whose adapter has items but which has not been laid
        // out yet.
        return adapter == null || adapter.isEmpty() || listView.getChildCount() == 0;
    }

    private class InternalListView extends ListView implements EmptyViewMethodAccessor {

        InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * 没有父布局的空视图放进列表所在的 RelativeLayout，居中显示
         */
        @Override
        public void setEmptyView(View emptyView) {
            // Only a parentless view is moved; a view already placed in a layout stays where it
            // is. The RelativeLayout params center it only if the list's parent is a
            // RelativeLayout.
            if (emptyView != null && emptyView.getParent() == null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                ((ViewGroup) getParent()).addView(emptyView, params);
            }
            // Both paths end in ListView's own setEmptyView, which shows the empty view and hides
            // the list while the adapter is empty.
            setEmptyViewInternal(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            // Calling super skips the reparenting override, so EmptyViewMethodAccessor callers can
            // set an empty view that stays in its own layout.
            super.setEmptyView(emptyView);
        }
    }
}
