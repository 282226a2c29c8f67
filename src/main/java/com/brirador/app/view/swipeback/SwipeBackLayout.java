/*
 * A FrameLayout that takes over an activity's content view and drags it to the right with a
 * ViewDragHelper that tracks only the left edge. Touch events reach the helper only while the
 * gesture is enabled. computeScroll keeps settle animations running frame by frame. On release
 * past the threshold, or on scrollToFinishActivity, the content slides to the right edge and the
 * activity finishes. attachToActivity must run before any drag, since activity and contentView are
 * null until then.
 */
package com.brirador.app.view.swipeback;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 包住页面内容：从左边缘向右拖动，页面滑出并关闭
 */
public class SwipeBackLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View contentView;
    private boolean enableGesture = true;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        // Only touches that start at the left edge are tracked; tryCaptureView checks the edge
        // again for each pointer.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * 把 Activity 的内容移进本布局
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child is taken as the content. It is removed before addView because a
        // view can have only one parent.
        contentView = decor.getChildAt(0);
        decor.removeView(contentView);
        addView(contentView);
        // This layout takes the content's place as the decor's child.
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void scrollToFinishActivity() {
        // The slide to x = width starts, then finish is called right away, so the animation runs
        // while the activity closes.
        dragHelper.smoothSlideViewTo(contentView, getWidth(), 0);
        invalidate();
        activity.finish();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When disabled, touches are never intercepted, so children get every event.
        return enableGesture && dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling stays true while a slide is in progress; each posted frame calls
        // computeScroll again until it ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the content view can be captured, and only by a pointer that began at the left
            // edge.
            return child == contentView && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range tells the helper the view can move horizontally.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Example with width 1080: left -20 becomes 0 and left 1200 becomes 1080, so the
            // content never moves past either side.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            // 拖过三分之一宽度或向右甩出时关闭，否则弹回
            boolean finish = xvel > 0 || child.getLeft() > getWidth() / 3;
            dragHelper.settleCapturedViewAt(finish ? getWidth() : 0, 0);
            invalidate();
            if (finish) {
                activity.finish();
            }
        }
    }
}
