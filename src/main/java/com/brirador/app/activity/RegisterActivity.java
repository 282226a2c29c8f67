/*
 * Runs registration as two server calls. The send-SMS button checks the mobile and posts it to
 * SendSecurityCode; on success it disables the button and starts a 60-second TimeCount, which
 * writes the remaining seconds on the button until onFinish re-enables it. Submit, from the button
 * or the Done key on the confirm field, checks all four fields, marks each bad one with setError,
 * and posts the mobile, the MD5 of the password and the code to Register. A successful
 * registration shows a toast, hides the keyboard and finishes.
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

import com.brirador.app.ActivityManager;
import com.brirador.app.R;
import com.brirador.app.util.GeneralUtil;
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
 * 用户注册界面：手机号、短信验证码、密码，注册成功后返回登录
 */
public class RegisterActivity extends SwipeBackActivity {

    /**
     * View references filled by findViewById in onCreate; every handler below assumes onCreate has
     * run.
     */
    RelativeLayout commonBackRelativeLayout;
    ClearEditText registerMobile;
    ClearEditText registerSms;
    Button registerSendSms;
    ClearEditText registerPassword;
    ClearEditText registerConfirm;
    Button registerSubmit;

    /**
     * Created once in onCreate and started by each successful code request. onDestroy cancels it.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        commonBackRelativeLayout = (RelativeLayout) findViewById(R.id.common_back_relativeLayout);
        registerMobile = (ClearEditText) findViewById(R.id.register_mobile);
        registerSms = (ClearEditText) findViewById(R.id.register_sms);
        registerSendSms = (Button) findViewById(R.id.register_send_sms);
        registerPassword = (ClearEditText) findViewById(R.id.register_password);
        registerConfirm = (ClearEditText) findViewById(R.id.register_confirm);
        registerSubmit = (Button) findViewById(R.id.register_submit);

        commonBackRelativeLayout.setOnClickListener(this);
        registerSendSms.setOnClickListener(this);
        registerSubmit.setOnClickListener(this);

        registerConfirm.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the IME Done action submits. Returning false for other actions leaves them
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submit();
                    handled = true;
                }
                return handled;
            }
        });

        // 60000 ms in total with a 1000 ms tick keeps the send button disabled for about a minute
        // after each accepted request.
        timeCount = new TimeCount(60000, 1000);

        ActivityManager.getActivityManager().addActivity(new WeakReference<Activity>(this));
    }

    @Override
    protected void onDestroy() {
        // 页面关闭后不再更新按钮
        timeCount.cancel();
        super.onDestroy();
    }

    private void sendSMS() {
        // Clearing old errors first means only problems from this attempt stay marked.
        registerMobile.setError(null);
        registerSms.setError(null);

        String mobileStr = registerMobile.getText().toString();
        // Emptiness is tested before format, so an empty field gets the required-field message and
        // not the invalid-mobile one.
        if (TextUtils.isEmpty(mobileStr)) {
            registerMobile.setError(getString(R.string.register_error_field_required));
            registerMobile.requestFocus();
        } else if (!isMobileValid(mobileStr)) {
            registerMobile.setError(getString(R.string.register_error_invalid_mobile));
            registerMobile.requestFocus();
        } else {
            sendSMSAsyncTask(mobileStr);
        }
    }

    private boolean isMobileValid(String mobile) {
        // Only the length counts: any 11 characters pass, while 10 or 12 fail.
        return mobile.length() == 11;
    }

    private boolean isPasswordValid(String password) {
        // Five or more characters pass, so "abcd" fails and "abcde" passes.
        return password.length() > 4;
    }

    /**
     * 获取短信验证码
     * @param mobileStr 手机号
     */
    private void sendSMSAsyncTask(String mobileStr) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mobile", mobileStr);
        // type is sent as the fixed string "1" together with the mobile.
        paramsMap.put("type", "1");

        HttpUtil.post(StringUtil.getApiDomain("api/Common/SendSecurityCode"), paramsMap,
                new HttpResponseHandler(this, RegisterActivity.class) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);

                        ToastUtil.showShort("验证码已经发送您的手机，请查收！");

                        // Disabling the button keeps a second request from being sent while the
                        // countdown runs; TimeCount.onFinish enables it again.
                        registerSendSms.setEnabled(false);

                        // The timer starts only after the server accepts, so a failed request
                        // leaves the button usable at once.
                        timeCount.start();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // Only delegates to the base handler and adds no screen-specific
                        // behaviour.
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                });
    }

    /**
     * Checks the four fields without stopping at the first failure, so every bad field gets its
     * own error in one pass. The request is posted only when none failed.
     */
    private void submit() {
        registerMobile.setError(null);
        registerSms.setError(null);
        registerPassword.setError(null);
        registerConfirm.setError(null);

        String mobileStr = registerMobile.getText().toString();
        String smsStr = registerSms.getText().toString();
        String passwordStr = registerPassword.getText().toString();
        String confirmStr = registerConfirm.getText().toString();

        // 自下而上检查，焦点落在最上面一个出错的输入框
        View focusView = null;

        if (TextUtils.isEmpty(confirmStr)) {
            registerConfirm.setError(getString(R.string.register_error_field_required));
            focusView = registerConfirm;
        } else if (!isPasswordValid(confirmStr)) {
            registerConfirm.setError(getString(R.string.register_error_invalid_password));
            focusView = registerConfirm;
        } else if (!confirmStr.equals(passwordStr)) {
            registerConfirm.setError(getString(R.string.register_error_password_mismatch));
            focusView = registerConfirm;
        }

        if (TextUtils.isEmpty(passwordStr)) {
            registerPassword.setError(getString(R.string.register_error_field_required));
            focusView = registerPassword;
        } else if (!isPasswordValid(passwordStr)) {
            registerPassword.setError(getString(R.string.register_error_invalid_password));
            focusView = registerPassword;
        }

        // Only emptiness is checked for the code, and its content is not tested here.
        if (TextUtils.isEmpty(smsStr)) {
            registerSms.setError(getString(R.string.register_error_field_required));
            focusView = registerSms;
        }

        if (TextUtils.isEmpty(mobileStr)) {
            registerMobile.setError(getString(R.string.register_error_field_required));
            focusView = registerMobile;
        } else if (!isMobileValid(mobileStr)) {
            registerMobile.setError(getString(R.string.register_error_invalid_mobile));
            focusView = registerMobile;
        }

        // Worked case: the mobile is fine, the code is empty and the password is "abc". The
        // password block sets focusView, then the code block overwrites it, so focus lands on the
        // code field and nothing is posted.
        if (focusView != null) {
            focusView.requestFocus();
        } else {
            submitAsyncTask(mobileStr, passwordStr, smsStr);
        }
    }

    private void submitAsyncTask(String mobileStr, String passwordStr, String smsStr) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mobile", mobileStr);
        // The password goes out only as its MD5 under password_md5, and the confirm text is never
        // sent.
        paramsMap.put("password_md5", StringUtil.MD5(passwordStr));
        paramsMap.put("security_code", smsStr);

        HttpUtil.post(StringUtil.getApiDomain("api/Account/Register"), paramsMap,
                new HttpResponseHandler(this, RegisterActivity.class) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        super.onSuccess(statusCode, headers, responseString);

                        ToastUtil.showShort("注册成功，请登录");
                        // The keyboard is hidden before finish so it does not stay open over the
                        // screen underneath.
                        GeneralUtil.hideKeyboard(RegisterActivity.this);
                        finish();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_back_relativeLayout:
                // The keyboard is hidden here too, because the back bar can be pressed while a
                // field still has focus.
                GeneralUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.register_send_sms:
                sendSMS();
                break;
            case R.id.register_submit:
                submit();
                break;
        }
    }

    /**
     * 获取验证码按钮的倒计时
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the button and its original label when the countdown ends.
            registerSendSms.setEnabled(true);
            registerSendSms.setText(R.string.get_sms_code);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division drops the remainder, so 45500 ms left shows 45秒.
            registerSendSms.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}
