/*
 * Two entry points for attaching the view shown when a list has no data.
 */
package com.brirador.app.view.pulltorefresh.library.internal;

import android.view.View;

/**
 * 添加空白的数据时视图样式
 */
public interface EmptyViewMethodAccessor {

    void setEmptyViewInternal(View emptyView);

    void setEmptyView(View emptyView);
}
