package com.brirador.app.view.swipeback;

/**
 * 此接口是滑动退出Activity的基本方法
 */
public interface SwipeBackActivityBase {
    /**
     * @return the SwipeBackLayout associated with this activity.
     */
    SwipeBackLayout getSwipeBackLayout();

    /**
     * 启用或禁用滑动退出
     * @param enable
     */
    void setSwipeBackEnable(boolean enable);

    /**
     * 退出当前页面方法
     */
    void scrollToFinishActivity();

}
