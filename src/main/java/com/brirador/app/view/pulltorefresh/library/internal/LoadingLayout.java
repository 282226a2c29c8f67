/*
 * A header or footer for the pull-to-refresh list, driven by four states: idle, pulling,
 * release-to-refresh and refreshing. reset, pull and refreshing each go through setState. setState
 * is the one place that sets content visibility, spinner visibility and label text. The label and
 * visibility setters call setState again with the current state, so a change shows at once. The
 * constructor inflates the layout and finds its views before the first setState, which needs them.
 */
package com.brirador.app.view.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brirador.app.R;
import com.brirador.app.view.pulltorefresh.library.ILoadingLayout;

/**
 * 列表的下拉头部或上拉尾部：提示文字、最后更新时间，刷新时显示进度圈
 */
public class LoadingLayout extends FrameLayout implements ILoadingLayout {

    private static final int IDLE = 0;
    private static final int PULL = 1;
    private static final int RELEASE = 2;
    private static final int REFRESHING = 3;

    private final View content;
    private final ProgressBar progressBar;
    private final TextView labelView;
    private final TextView lastUpdatedView;

    /**
     * pullLabel has no default and comes only from the constructor or setPullLabel; the other two
     * labels start with built-in text.
     */
    private CharSequence pullLabel;
    private CharSequence releaseLabel = "松开刷新";
    private CharSequence refreshingLabel = "正在加载...";
    /** 空闲时是否也显示（尾部的"上拉加载更多"提示），否则空闲时高度为 0 */
    private boolean visibleWhenIdle;
    /**
     * The current state is kept so that setters can redraw with new values without changing it.
     */
    private int state = IDLE;

    public LoadingLayout(Context context, CharSequence pullLabel) {
        super(context);
        this.pullLabel = pullLabel;
        LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_loading, this);
        content = findViewById(R.id.pull_to_refresh_content);
        progressBar = (ProgressBar) findViewById(R.id.pull_to_refresh_progress);
        labelView = (TextView) findViewById(R.id.pull_to_refresh_text);
        lastUpdatedView = (TextView) findViewById(R.id.pull_to_refresh_sub_text);
        // The view starts idle; visibleWhenIdle is false at this point, so the content is GONE and
        // the layout takes no height.
        setState(IDLE);
    }

    public void setVisibleWhenIdle(boolean visibleWhenIdle) {
        this.visibleWhenIdle = visibleWhenIdle;
        // Reapplying the current state makes the new visibility rule take effect immediately.
        setState(state);
    }

    /**
     * 回到空闲状态
     */
    public void reset() {
        setState(IDLE);
    }

    /**
     * 拉动中，release 为 true 表示已拉够距离、松开即刷新
     */
    public void pull(boolean release) {
        setState(release ? RELEASE : PULL);
    }

    /**
     * 刷新中（显示进度圈），直到 reset()
     */
    public void refreshing() {
        setState(REFRESHING);
    }

    private void setState(int state) {
        this.state = state;
        // Example: idle with visibleWhenIdle false gives GONE, idle with it true gives VISIBLE
        // showing pullLabel, and every other state gives VISIBLE.
        content.setVisibility(state != IDLE || visibleWhenIdle ? VISIBLE : GONE);
        progressBar.setVisibility(state == REFRESHING ? VISIBLE : GONE);
        // Refreshing shows refreshingLabel, release shows releaseLabel, and both idle and pull
        // show pullLabel.
        labelView.setText(state == REFRESHING ? refreshingLabel
                : state == RELEASE ? releaseLabel : pullLabel);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
        setState(state);
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
        setState(state);
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
        setState(state);
    }

    @Override
    public void setTextTypeface(Typeface tf) {
        labelView.setTypeface(tf);
        lastUpdatedView.setTypeface(tf);
    }

    @Override
    public void setLoadingDrawable(Drawable imageDrawable) {
        // Replaces the spinner's indeterminate drawable, which is the only image this layout
        // shows.
        progressBar.setIndeterminateDrawable(imageDrawable);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedView.setText(label);
        // A null or empty label hides the sub-text row so it takes no space.
        lastUpdatedView.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }
}
