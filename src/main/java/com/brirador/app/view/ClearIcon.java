/*
 * Static helpers shared by the two clear-enabled text fields. attach picks the icon and registers
 * a text watcher. update shows the icon in the right compound drawable slot only when the view is
 * focused and not empty. onTouch empties the text when the touch is released over the icon. The
 * views pass the same Drawable returned by attach to each later call, because visibility is
 * checked by identity.
 */
package com.brirador.app.view;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.EditText;

import com.brirador.app.R;

/**
 * ClearEditText 与 ClearAutoCompleteText 共用：右侧清除图标，仅在有焦点且有内容时显示，点击清空
 */
final class ClearIcon {

    private ClearIcon() {
    }

    /**
     * 取布局里设置的右侧图标，没有则用默认图标，并在内容变化时更新显示
     */
    static Drawable attach(final EditText view) {
        // Compound drawables are ordered left, top, right, bottom, so index 2 is the right slot.
        Drawable icon = view.getCompoundDrawables()[2];
        if (icon == null) {
            icon = view.getResources().getDrawable(R.drawable.common_clear_icon);
        }
        // Bounds must be set explicitly because update uses setCompoundDrawables, which draws with
        // the drawable's existing bounds.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        final Drawable clearIcon = icon;
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-evaluates the icon, so typing the first character shows it and
                // deleting the last one hides it.
                update(view, clearIcon, view.isFocused());
            }
        });
        // The initial call hides a right drawable that was set in the layout, since the field
        // starts empty or unfocused.
        update(view, clearIcon, view.isFocused());
        return clearIcon;
    }

    static void update(EditText view, Drawable icon, boolean focused) {
        // 显示错误提示时右侧是错误图标，错误清除后再更新（见 setError）
        if (icon == null || view.getError() != null) {
            return;
        }
        Drawable[] drawables = view.getCompoundDrawables();
        Drawable right = focused && view.length() > 0 ? icon : null;
        // Compared by reference so that compound drawables are reset only when the icon's
        // visibility actually changes.
        if (drawables[2] != right) {
            view.setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    /**
     * 抬手位置落在清除图标上时清空内容
     */
    static void onTouch(EditText view, Drawable icon, MotionEvent event) {
        // Only acts while the icon is displayed, so a tap in the same area does nothing when the
        // icon is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && icon != null
                && view.getCompoundDrawables()[2] == icon) {
            float x = event.getX();
            // The hit area runs from the start of the total right padding, which includes the
            // drawable, to the inner padding edge. With width 300, total right padding 60 and
            // padding 10, x must be in 240 to 290.
            if (x >= view.getWidth() - view.getTotalPaddingRight()
                    && x <= view.getWidth() - view.getPaddingRight()) {
                // Clearing the text fires afterTextChanged, which hides the icon again.
                view.setText("");
            }
        }
    }
}
