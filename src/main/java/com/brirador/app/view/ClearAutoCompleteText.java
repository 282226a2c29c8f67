/*
 * An AutoCompleteTextView whose clear icon logic comes from ClearIcon. The icon is attached at
 * construction. It is refreshed on focus changes and after an error is removed, and touches are
 * checked against it before normal handling.
 */
package com.brirador.app.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

/**
 * 带清除图标的自动完成输入框
 */
public class ClearAutoCompleteText extends AutoCompleteTextView {

    private final Drawable clearIcon;

    public ClearAutoCompleteText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super, so any right drawable set in the layout attributes already exists and
        // can be used as the icon.
        clearIcon = ClearIcon.attach(this);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Called after super so the view's focus state is already updated when the icon is
        // re-evaluated.
        ClearIcon.update(this, clearIcon, focused);
    }

    @Override
    public void setError(CharSequence error, Drawable icon) {
        super.setError(error, icon);
        // 错误提示清除后按当前状态显示清除图标
        if (error == null) {
            ClearIcon.update(this, clearIcon, isFocused());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The clear check runs first. The event still goes to super, so normal text editing and
        // the dropdown keep working.
        ClearIcon.onTouch(this, clearIcon, event);
        return super.onTouchEvent(event);
    }
}
