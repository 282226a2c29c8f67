/*
 * Lets the user type feedback and post it to the server, or dial a fixed support number. onCreate
 * binds the views and routes all three clicks to onClick. Submitting posts the text while a
 * progress dialog is shown. A successful reply thanks the user, hides the keyboard and closes the
 * screen.
 */
package com.brirador.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirador.app.ActivityManager;
import com.brirador.app.R;
import com.brirador.app.util.GeneralUtil;
import com.brirador.app.util.HttpResponseHandler;
import com.brirador.app.util.HttpUtil;
import com.brirador.app.util.StringUtil;
import com.brirador.app.util.ToastUtil;
import com.brirador.app.view.ClearEditText;
import com.brirador.app.view.ProcessBarDialog;
import com.brirador.app.view.swipeback.SwipeBackActivity;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈控制器
 */
public class FeedbackActivity extends SwipeBackActivity {

    @Bind(R.id.common_back_relativeLayout)
    RelativeLayout commonBackRelativeLayout;
    @Bind(R.id.feedback_content_editText)
    ClearEditText feedbackContentEditText;
    @Bind(R.id.feedback_submit)
    Button feedbackSubmit;
    @Bind(R.id.feedback_contact_textView)
    TextView feedbackContactTextView;

    /**
     * Created once in onCreate, then shown and dismissed again for each submission.
     */
    ProcessBarDialog processBarDialog;//loading dialog

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        commonBackRelativeLayout.setOnClickListener(this);
        feedbackSubmit.setOnClickListener(this);
        feedbackContactTextView.setOnClickListener(this);

        processBarDialog = new ProcessBarDialog();

        ActivityManager.getActivityManager().addActivity(new WeakReference<>(this));
    }

    private void showProgress() {
        // No dialog is shown when the network is unavailable, though the request is still sent;
        // the fragment-state checks keep the same dialog instance from being shown twice.
        if (GeneralUtil.isNetWorkAvailable()) {
            if (!processBarDialog.isAdded() && !processBarDialog.isVisible() && !processBarDialog.isRemoving()) {
                processBarDialog.show(getSupportFragmentManager(), "ProcessBarDialog");
            }
        }
    }


    private void dismissProgress() {
        // Dismissing only an added, visible dialog lets both callbacks call this even when
        // showProgress showed nothing.
        if (processBarDialog.isAdded() && processBarDialog.isVisible()) {
            processBarDialog.dismiss();
        }
    }

    /**
     * 提交反馈内容
     */
    private void submitAsyncTask() {
        String content = feedbackContentEditText.getText().toString();
        // Empty input only shows a toast and sends nothing.
        if (StringUtil.isEmpty(content)) {
            ToastUtil.showShort("请您输入反馈意见!");
        } else {
            Map<String, String> paramsMap = new HashMap<>();
            // The feedback text is the only form field posted.
            paramsMap.put("content", content);

            showProgress();

            HttpUtil.post(StringUtil.getApiDomain("api/Member/FeedBack"), paramsMap, new HttpResponseHandler(this, FeedbackActivity.class) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // The dialog is dismissed before the shared handler's own success or failure
                    // handling runs.
                    dismissProgress();
                    super.onSuccess(statusCode, headers, responseString);
                    ToastUtil.showShort("意见已提交成功，感谢您的反馈");
                    // Hides the keyboard before closing, as the back button does too.
                    GeneralUtil.hideKeyboard(FeedbackActivity.this);//隐藏键盘
                    finish();//返回上级界面
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    dismissProgress();
                    super.onFailure(statusCode, headers, responseString, throwable);
                }
            });
        }
    }

    /**
     * 点击事件统一处理
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.common_back_relativeLayout:
                GeneralUtil.hideKeyboard(this);//隐藏键盘
                finish();
                break;
            case R.id.feedback_submit:
                submitAsyncTask();
                break;
            case R.id.feedback_contact_textView:
                // Opens the dialer with the number filled in; ACTION_DIAL does not place the call
                // itself.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:400-000-0000"));
                startActivity(intent);
                break;
        }
    }
}
