/*
 * Runs a password reset: the user asks for an SMS code for a mobile number, then submits that code
 * with a new password typed twice. Button clicks and the Done key reach sendSMS or submit through
 * onClick. Each marks bad fields with setError and focuses one before posting to the server
 * through HttpUtil. A successful code request disables the send button and starts the shared
 * TimeCount, which counts down on the button and re-enables it at the end; a successful reset
 * closes the screen.
 */
package com.brirador.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirador.app.ActivityManager;
import com.brirador.app.R;
import com.brirador.app.util.HttpResponseHandler;
import com.brirador.app.util.HttpUtil;
import com.brirador.app.util.StringUtil;
import com.brirador.app.util.ToastUtil;
import com.brirador.app.view.ClearEditText;
import com.brirador.app.view.swipeback.SwipeBackActivity;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The activity is the click listener for its own buttons; onClick below extends the handler of
 * SwipeBackActivity.
 */
public class ForgetPasswordActivity extends SwipeBackActivity {

    @Bind(R.id.common_back_relativeLayout) RelativeLayout commonBackRelativeLayout;
    @Bind(R.id.forget_password_mobile) ClearEditText forgetPasswordMobile;
    @Bind(R.id.forget_password_sms) ClearEditText forgetPasswordSms;
    @Bind(R.id.forget_password_send_sms) Button forgetPasswordSendSms;
    @Bind(R.id.forget_password_new) ClearEditText forgetPasswordNew;
    @Bind(R.id.forget_password_confirm) ClearEditText forgetPasswordConfirm;
    @Bind(R.id.forget_password_submit) Button forgetPasswordSubmit;

    /**
     * One timer per screen, created in onCreate, started when a code is sent, and cancelled on
     * send failure and in onDestroy.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Must follow setContentView; before this call every @Bind field is still null.
        ButterKnife.bind(this);

        commonBackRelativeLayout.setOnClickListener(this);
        forgetPasswordSendSms.setOnClickListener(this);
        forgetPasswordSubmit.setOnClickListener(this);

        // The Done key on the last field runs the same validation as the submit button and reports
        // the action as consumed.
        forgetPasswordConfirm.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submit();
                    handled = true;
                }
                return handled;
            }
        });

        // 60,000 ms in total with a tick every 1,000 ms, so the send button stays locked for about
        // one minute.
        timeCount = new TimeCount(60000, 1000);

        // A weak reference lets ActivityManager track this screen without keeping it alive after
        // it closes.
        ActivityManager.getActivityManager().addActivity(new WeakReference<Activity>(this));
    }

    @Override
    protected void onDestroy() {
        // 页面关闭后不再更新按钮
        timeCount.cancel();
        super.onDestroy();
    }

    /**
     * Only the mobile number is needed to request a code; old errors are cleared first so a fixed
     * field stops showing its message.
     */
    private void sendSMS() {
        forgetPasswordMobile.setError(null);
        forgetPasswordSms.setError(null);

        String mobileStr = forgetPasswordMobile.getText().toString();
        boolean cancel = false;
        View focusView = null;
        if (TextUtils.isEmpty(mobileStr)) {
            forgetPasswordMobile.setError(getString(R.string.register_error_field_required));
            focusView = forgetPasswordMobile;
            cancel = true;
        } else if (!isMobileValid(mobileStr)) {
            forgetPasswordMobile.setError(getString(R.string.register_error_invalid_mobile));
            focusView = forgetPasswordMobile;
            cancel = true;
        }

        // focusView is set whenever cancel is true, so requestFocus never runs on null.
        if (cancel) {
            focusView.requestFocus();
        } else {
            sendSMSAsyncTask(mobileStr);
        }
    }

    /**
     * Checks length only, with no check on digits: "12345678901" passes and "1234567890" fails.
     */
    private boolean isMobileValid(String mobile) {
        return mobile.length() == 11;
    }

    /**
     * At least five characters: "abcd" fails and "abcde" passes.
     */
    private boolean isPasswordValid(String password) {
        return password.length() > 4;
    }

    /**
     * 获取短信验证码
     * @param mobileStr 手机号
     */
    private void sendSMSAsyncTask(String mobileStr) {

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mobile", mobileStr);
        paramsMap.put("type", "2");

        // The handler's superclass runs first in both callbacks, then this screen's own reaction.
        HttpUtil.post(StringUtil.getApiDomain("api/Common/SendSecurityCode"), paramsMap,
                new HttpResponseHandler(ForgetPasswordActivity.this, ForgetPasswordActivity.class) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);

                        ToastUtil.showShort("验证码已经发送您的手机，请查收！");

                        // The button is disabled before the countdown starts, so no second request
                        // is possible until TimeCount.onFinish enables it again.
                        forgetPasswordSendSms.setEnabled(false);

                        timeCount.start();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        timeCount.cancel();
                    }
                });
    }

    /**
     * Mobile, new password and confirmation are checked in that order without stopping at the
     * first error. Every bad field shows its message, and focus goes to the last failing one. For
     * example, a short mobile and an empty confirmation both show errors, and the cursor lands on
     * the confirmation.
     */
    private void submit() {
        forgetPasswordMobile.setError(null);
        forgetPasswordSms.setError(null);
        forgetPasswordNew.setError(null);
        forgetPasswordConfirm.setError(null);

        String mobileStr = forgetPasswordMobile.getText().toString();
        String smsStr = forgetPasswordSms.getText().toString();
        String newStr = forgetPasswordNew.getText().toString();
        String confirmStr = forgetPasswordConfirm.getText().toString();

        boolean cancel = false;
        View focusView = null;
        if (TextUtils.isEmpty(mobileStr)) {
            forgetPasswordMobile.setError(getString(R.string.register_error_field_required));
            focusView = forgetPasswordMobile;
            cancel = true;
        } else if (!isMobileValid(mobileStr)) {
            forgetPasswordMobile.setError(getString(R.string.register_error_invalid_mobile));
            focusView = forgetPasswordMobile;
            cancel = true;
        }


        if (TextUtils.isEmpty(newStr)) {
            forgetPasswordNew.setError(getString(R.string.login_error_field_required));
            focusView = forgetPasswordNew;
            cancel = true;
        } else if (!isPasswordValid(newStr)) {
            forgetPasswordNew.setError(getString(R.string.login_error_invalid_password));
            focusView = forgetPasswordNew;
            cancel = true;
        }


        if (TextUtils.isEmpty(confirmStr)) {
            forgetPasswordConfirm.setError(getString(R.string.login_error_field_required));
            focusView = forgetPasswordConfirm;
            cancel = true;
        } else if (!isPasswordValid(confirmStr)) {
            forgetPasswordConfirm.setError(getString(R.string.login_error_invalid_password));
            focusView = forgetPasswordConfirm;
            cancel = true;
        } else if (!confirmStr.equals(newStr)) {
            forgetPasswordConfirm.setError("两次密码输入不一致");
            focusView = forgetPasswordConfirm;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            // Arguments go in the order mobile, new password, code, which matches the parameter
            // list below.
            submitAsyncTask(mobileStr, newStr, smsStr);
        }

    }

    /**
     * The new password goes through StringUtil.MD5 and is sent as password_md5, so the typed text
     * itself is not put in the map.
     */
    private void submitAsyncTask(String mobileStr, String newStr, String smsStr) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mobile", mobileStr);
        paramsMap.put("password_md5", StringUtil.MD5(newStr));
        paramsMap.put("security_code", smsStr);

        HttpUtil.post(StringUtil.getApiDomain("api/Account/ForgetPwd"), paramsMap,
                new HttpResponseHandler(ForgetPasswordActivity.this, ForgetPasswordActivity.class) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);

                        // Closing the screen is the only visible success step here; any message
                        // comes from the handler superclass.
                        finish();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // Failure handling is left entirely to the HttpResponseHandler superclass;
                        // the fields keep their input for another try.
                        super.onFailure(statusCode, headers, responseString, throwable);

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The superclass handler runs first; ids not listed below fall through and do nothing more
        // here.
        super.onClick(v);
        switch (v.getId()) {

            case R.id.common_back_relativeLayout:
                finish();
                break;
            case R.id.forget_password_send_sms:
                sendSMS();
                break;
            case R.id.forget_password_submit:
                submit();
                break;
        }
    }

    /**
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        /**
         * Restores the button's label and enabled state, which onTick and the send success
         * changed.
         */
        @Override
        public void onFinish() {//计时完毕时触发
            forgetPasswordSendSms.setEnabled(true);
            forgetPasswordSendSms.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished){//计时过程显示
            // Integer division truncates: 12,800 ms left shows "12秒".
            forgetPasswordSendSms.setText(millisUntilFinished / 1000 +"秒");
        }
    }

}
