/*
 * An activity base that adds swipe-from-the-left-edge to close. onCreate builds a SwipeBackLayout,
 * and onPostCreate moves the activity's content into it. A subclass therefore has to set its
 * content view in onCreate. The remaining methods pass straight to the layout.
 */
package com.brirador.app.view.swipeback;

import android.os.Bundle;

import com.brirador.app.base.BaseActivity;

/**
 * 可从左边缘滑动关闭的页面
 */
public class SwipeBackActivity extends BaseActivity implements SwipeBackActivityBase {

    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Attaching in onPostCreate runs after the subclass's onCreate has set the content view,
        // so the decor's first child is the real content.
        mSwipeBackLayout.attachToActivity(this);
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        mSwipeBackLayout.scrollToFinishActivity();
    }
}
