/*
 * A vertical LinearLayout that wraps a subclass-created view and watches touch gestures for pulls.
 * trackPull, fed from both the intercept and touch callbacks, locks in a pull direction once a
 * vertical move passes the touch slop at the matching edge. onPull then updates the header or
 * footer while the finger moves, and on release startRefreshing runs when the pull went far
 * enough. The refreshing flag blocks new pulls until onRefreshComplete clears it and resets both
 * loading layouts.
 */
package com.brirador.app.view.pulltorefresh.library;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brirador.app.view.pulltorefresh.library.internal.LoadingLayout;

/**
 * 下拉刷新、上拉加载更多的容器：可刷新的视图放在一个 RelativeLayout 里（界面可往里加自己的空视图），
 * 在其顶部时下拉、在其底部时上拉，拉够距离后松开即回调监听器，头部/尾部显示"正在加载..."直到 onRefreshComplete()
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** 越过触摸阈值后还要再拉的距离（dp），松开才刷新 */
    private static final int REFRESH_DISTANCE_DP = 50;
    /** 手指移动距离与头部拉伸的比例 */
    private static final float FRICTION = 2f;

    /**
     * 允许的拉动方向
     */
    public enum Mode {
        /**
         * PULL_FROM_START and PULL_FROM_END double as the two values of pullDirection during a
         * gesture.
         */
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean canPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean canPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * 任一方向的刷新都回调 onRefresh
     */
    public interface OnRefreshListener<V extends View> {
        /**
         * Mutually exclusive with OnRefreshListener2: setting one clears the other.
         */
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * 下拉与上拉分别回调
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    /**
     * The system touch slop in pixels. Moves inside it are not treated as pulls.
     */
    private final int touchSlop;
    /**
     * Pull distance, measured from the touch-down point, needed to trigger a refresh. It is the
     * slop plus REFRESH_DISTANCE_DP in pixels.
     */
    private final int refreshDistance;

    private Mode mode;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    /**
     * True from the start of a refresh until onRefreshComplete. While set, startPull refuses new
     * pulls.
     */
    private boolean refreshing;

    /** 本次手势的拉动方向（PULL_FROM_START/PULL_FROM_END），没在拉时为 null */
    private Mode pullDirection;
    /**
     * Touch-down coordinates. Every distance in a gesture is measured from them.
     */
    private float initialX;
    private float initialY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // With a 16px slop at density 2: 16 + (int) (50 × 2 + 0.5) = 116px.
        refreshDistance = touchSlop
                + (int) (REFRESH_DISTANCE_DP * getResources().getDisplayMetrics().density + 0.5f);
        headerLayout = new LoadingLayout(context, "下拉刷新");
        footerLayout = new LoadingLayout(context, "上拉加载更多");

        // Called during this constructor, before any subclass field initializers have run, so the
        // implementation must not rely on subclass fields.
        refreshableView = createRefreshableView(context, attrs);
        RelativeLayout wrapper = new RelativeLayout(context);
        wrapper.addView(refreshableView, new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A height of 0 with weight 1 makes the wrapper fill the vertical space left in this
        // LinearLayout.
        addView(wrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        // By default only pulling down from the top is enabled.
        setMode(Mode.PULL_FROM_START);
    }

    /**
     * 创建可刷新的视图，attrs 为容器在布局中的属性
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 内容在顶部，可以下拉
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * 内容在底部，可以上拉
     */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    protected final LoadingLayout getHeaderLayout() {
        return headerLayout;
    }

    protected final LoadingLayout getFooterLayout() {
        return footerLayout;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        // 允许上拉时尾部一直显示"上拉加载更多"
        footerLayout.setVisibleWhenIdle(mode.canPullFromEnd());
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /**
     * 同时设置头部和尾部
     */
    public final ILoadingLayout getLoadingLayoutProxy() {
        // A new forwarding object on each call. It holds no state of its own, and every setter is
        // applied to both the header and the footer.
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                headerLayout.setPullLabel(pullLabel);
                footerLayout.setPullLabel(pullLabel);
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                headerLayout.setRefreshingLabel(refreshingLabel);
                footerLayout.setRefreshingLabel(refreshingLabel);
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                headerLayout.setReleaseLabel(releaseLabel);
                footerLayout.setReleaseLabel(releaseLabel);
            }

            @Override
            public void setTextTypeface(Typeface tf) {
                headerLayout.setTextTypeface(tf);
                footerLayout.setTextTypeface(tf);
            }

            @Override
            public void setLoadingDrawable(Drawable imageDrawable) {
                headerLayout.setLoadingDrawable(imageDrawable);
                footerLayout.setLoadingDrawable(imageDrawable);
            }

            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                headerLayout.setLastUpdatedLabel(label);
                footerLayout.setLastUpdatedLabel(label);
            }
        };
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /**
     * 刷新结束，头部和尾部回到空闲状态
     */
    public final void onRefreshComplete() {
        refreshing = false;
        // Also clears any header stretch left from the pull.
        resetLoadingLayouts();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 开始拉动后由 onTouchEvent 接收后续事件，子视图收到 ACTION_CANCEL
        return trackPull(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 子视图不接收（如列表为空被隐藏）时，整个手势都到这里
        trackPull(event);
        // Returning true for any mode but DISABLED keeps the remaining events of a gesture that
        // started here coming to this view.
        return mode != Mode.DISABLED;
    }

    /**
     * 跟踪手势，返回是否正在拉动
     */
    private boolean trackPull(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                // A new gesture starts with no direction. It is decided on the first move that
                // qualifies.
                pullDirection = null;
                break;

            case MotionEvent.ACTION_MOVE:
                if (pullDirection == null) {
                    // The direction is decided once. If it stays null, later moves keep trying
                    // until one passes the checks in startPull.
                    pullDirection = startPull(event.getY() - initialY, event.getX() - initialX);
                }
                if (pullDirection != null) {
                    onPull(pullDistance(event));
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullDirection != null) {
                    Mode direction = pullDirection;
                    // A cancelled gesture never refreshes, however far it was pulled.
                    boolean farEnough = event.getActionMasked() == MotionEvent.ACTION_UP
                            && pullDistance(event) >= refreshDistance;
                    // Cleared before the callbacks run, so the gesture is over even if a listener
                    // starts a new one.
                    pullDirection = null;
                    if (farEnough) {
                        startRefreshing(direction);
                    } else {
                        resetLoadingLayouts();
                    }
                    // Consumes the release of an active pull, so the child does not treat it as a
                    // click.
                    return true;
                }
                break;
        }
        return pullDirection != null;
    }

    /**
     * 手指竖直移动超过触摸阈值时，按方向与内容位置决定是否开始拉动
     */
    private Mode startPull(float dy, float dx) {
        // No pull while refreshing, inside the slop, or when the move is more horizontal than
        // vertical. For example, dy 20 and dx 30 gives null. With DISABLED, both mode checks below
        // fail, so the result is null.
        if (refreshing || Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(dx)) {
            return null;
        }
        // Positive dy means the finger moved down. A pull from the start also needs the content
        // scrolled to its top.
        if (dy > 0 && mode.canPullFromStart() && isReadyForPullStart()) {
            return Mode.PULL_FROM_START;
        }
        if (dy < 0 && mode.canPullFromEnd() && isReadyForPullEnd()) {
            return Mode.PULL_FROM_END;
        }
        return null;
    }

    /**
     * 沿拉动方向从按下处算起的距离
     */
    private float pullDistance(MotionEvent event) {
        float dy = event.getY() - initialY;
        // Flips the sign for a pull from the end and clamps at 0. A finger moved back past its
        // start point counts as no pull.
        return Math.max(0, pullDirection == Mode.PULL_FROM_START ? dy : -dy);
    }

    private void onPull(float distance) {
        // Crossing refreshDistance switches the layout to its release state. Going back below it
        // switches it back.
        boolean release = distance >= refreshDistance;
        if (pullDirection == Mode.PULL_FROM_START) {
            headerLayout.pull(release);
            // 头部随手指拉伸
            headerLayout.setPadding(0, (int) (distance / FRICTION), 0, 0);
        } else {
            // The footer only changes its state; it is not stretched.
            footerLayout.pull(release);
        }
    }

    private void startRefreshing(Mode direction) {
        // Removes the pull stretch before the refresh state is shown.
        headerLayout.setPadding(0, 0, 0, 0);
        // With no listener there is nothing to run, so the layouts go back to idle and refreshing
        // stays false.
        if (onRefreshListener == null && onRefreshListener2 == null) {
            resetLoadingLayouts();
            return;
        }
        refreshing = true;
        (direction == Mode.PULL_FROM_START ? headerLayout : footerLayout).refreshing();
        // OnRefreshListener handles both directions. OnRefreshListener2 is told which direction it
        // was.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (direction == Mode.PULL_FROM_START) {
            onRefreshListener2.onPullDownToRefresh(this);
        } else {
            onRefreshListener2.onPullUpToRefresh(this);
        }
    }

    /**
     * Used both when a pull is released too early and when a refresh finishes.
     */
    private void resetLoadingLayouts() {
        headerLayout.setPadding(0, 0, 0, 0);
        headerLayout.reset();
        footerLayout.reset();
    }
}
