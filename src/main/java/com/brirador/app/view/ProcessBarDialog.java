/*
 * A DialogFragment that shows only an indeterminate spinner as its content. It has no title and is
 * not cancelled by touches outside it.
 */
package com.brirador.app.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载中对话框：只有一个转圈的进度条
 */
public class ProcessBarDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only outside touches are ignored. The dialog stays cancelable, so the back key can still
        // close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 进度条作为 Fragment 的视图放进对话框；没有视图时 isVisible() 总是 false，调用方就关不掉对话框
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ProgressBar(inflater.getContext());
    }
}
