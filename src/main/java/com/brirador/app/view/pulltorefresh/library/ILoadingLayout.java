/*
 * Setters that let callers restyle a pull-to-refresh loading layout: the texts for the pull,
 * release, refreshing and last-updated states, the typeface, and the loading image.
 */
package com.brirador.app.view.pulltorefresh.library;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * 上下拉刷新布局的基本接口
 */
public interface ILoadingLayout {

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);

    void setTextTypeface(Typeface tf);

    void setLoadingDrawable(Drawable imageDrawable);

    void setLastUpdatedLabel(CharSequence label);
}
