/*
 * A custom dialog built from the alert_dialog layout. Builder collects the title, the message, and
 * the text and listener of each of two buttons, then applies them in create(). Parts left unset
 * stay null, so their views are hidden. Each button calls its listener with its DialogInterface
 * constant before it closes the dialog.
 */
package com.brirador.app.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.brirador.app.R;

/**
 * 提示对话框（布局 alert_dialog）：标题、内容和确定 / 取消两个按钮，由 Builder 创建。
 * 点击按钮先回调其监听器，再关闭对话框；没设文字的部分不显示。
 */
public class AlertDialog extends Dialog {

    /**
     * Private, so instances come only from Builder.create.
     */
    private AlertDialog(Context context) {
        super(context);
        // The window feature has to be requested before setContentView, because Android rejects
        // feature requests once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alert_dialog);
        // 只显示布局自己的底色
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void setText(int id, CharSequence text) {
        TextView textView = (TextView) findViewById(id);
        textView.setText(text);
        // A null text hides the view entirely, so no empty space is left in the layout.
        textView.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    private void setButton(int id, final int which, CharSequence text, final OnClickListener listener) {
        // Buttons are TextViews, so a button with no text is hidden through the same rule in
        // setText.
        setText(id, text);
        Button button = (Button) findViewById(id);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // which is BUTTON_POSITIVE or BUTTON_NEGATIVE, so one listener can tell the
                    // two buttons apart.
                    listener.onClick(AlertDialog.this, which);
                }
                // Dismiss runs after the listener and also when the listener is null, so every
                // button press closes the dialog.
                dismiss();
            }
        });
    }

    /**
     * Holds the values until create(). The title and button texts are resolved from resource ids
     * with getText, which keeps any styled text.
     */
    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            title = context.getText(titleId);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int textId, OnClickListener listener) {
            positiveText = context.getText(textId);
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, OnClickListener listener) {
            negativeText = context.getText(textId);
            negativeListener = listener;
            return this;
        }

        /**
         * Every call builds a new dialog from the values held at that moment. The same builder can
         * produce several dialogs.
         */
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            dialog.setText(R.id.alert_dialog_title, title);
            dialog.setText(R.id.alert_dialog_message, message);
            dialog.setButton(R.id.alert_dialog_positive, BUTTON_POSITIVE, positiveText, positiveListener);
            dialog.setButton(R.id.alert_dialog_negative, BUTTON_NEGATIVE, negativeText, negativeListener);
            return dialog;
        }
    }
}
