/*
 * A login screen: the user enters a mobile number and password, and attemptLogin checks them,
 * shows a progress dialog and posts them to the login API. On success it sets the ISLOGIN flag
 * through BaseApplication and puts the returned token on HttpUtil as a header. It then runs any
 * Invoker passed in the launching intent and closes. A failure clears the flag. A layout listener
 * hides the logo while the keyboard takes up space, and links open ForgetPasswordActivity and
 * RegisterActivity.
 */
package com.brirador.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.brirador.app.ActivityManager;
import com.brirador.app.Constants;
import com.brirador.app.R;
import com.brirador.app.base.BaseApplication;
import com.brirador.app.util.DeviceInfoUtil;
import com.brirador.app.util.GeneralUtil;
import com.brirador.app.util.HttpResponseHandler;
import com.brirador.app.util.HttpUtil;
import com.brirador.app.util.LoginIntercept.Invoker;
import com.brirador.app.util.StringUtil;
import com.brirador.app.view.ClearAutoCompleteText;
import com.brirador.app.view.ClearEditText;
import com.brirador.app.view.ProcessBarDialog;
import com.brirador.app.view.swipeback.SwipeBackActivity;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录界面.
 */
public class LoginActivity extends SwipeBackActivity {

    @Bind(R.id.common_back_relativeLayout) RelativeLayout commonBackRelativeLayout;
    @Bind(R.id.mobile) ClearAutoCompleteText mMobileView;
    @Bind(R.id.login_password_relativeLayout) RelativeLayout loginPasswordRelativeLayout;
    @Bind(R.id.password) ClearEditText mPasswordView;
    /**
     * These three are declared as View because they only need click listeners.
     */
    @Bind(R.id.mobile_sign_in_button) View mMobileSignInButton;
    @Bind(R.id.login_register_textView) View registerView;
    @Bind(R.id.forget_password_textView) View forgetPasswordView;

    /**
     * A click on the page background, outside the fields, only hides the keyboard.
     */
    @Bind(R.id.login_page) RelativeLayout loginPage;
    @Bind(R.id.login_scrollView) ScrollView loginScrollView;
    @Bind(R.id.login_linearLayout) LinearLayout loginLinearLayout;
    @Bind(R.id.login_logo_imageView) ImageView loginLogoImageView;

    /**
     * One dialog is created in onCreate and reused; showProgress and dismissProgress check its
     * fragment state before acting.
     */
    ProcessBarDialog processBarDialog;

    /**
     * A field reused across attempts; loginAsyncTask clears it first so no key from an earlier
     * attempt is sent.
     */
    Map<String, String> paramsMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // The Next key moves from the mobile field to the password field, and the Done key on the
        // password field below submits.
        mMobileView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                boolean handled = false;
                if (id == EditorInfo.IME_ACTION_NEXT) {
                    mPasswordView.requestFocus();
                    handled = true;
                }
                return handled;
            }
        });

        mPasswordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                boolean handled = false;
                if (id == EditorInfo.IME_ACTION_DONE) {
                    attemptLogin();
                    handled = true;
                }
                return handled;
            }
        });

        commonBackRelativeLayout.setOnClickListener(this);
        mMobileSignInButton.setOnClickListener(this);
        registerView.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        loginPage.setOnClickListener(this);

        processBarDialog = new ProcessBarDialog();

        ActivityManager.getActivityManager().addActivity(new WeakReference<Activity>(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every layout pass of the page, so the logo follows the keyboard as it opens and
        // closes.
        loginPage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // A large height difference means the soft keyboard is shown
                int heightDiff = loginPage.getRootView().getHeight() - loginPage.getHeight();

                // For example, a root height of 1920 and a page height of 1100 give 820, which is
                // over 100, so the logo is hidden to make room.
                if (heightDiff > 100) {
                    loginLogoImageView.setVisibility(View.GONE);
                } else {
                    loginLogoImageView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_back_relativeLayout:
                // The keyboard is hidden before finishing so it does not stay up over the previous
                // screen.
                GeneralUtil.hideKeyboard(LoginActivity.this);
                finish();
                break;
            case R.id.login_page:
                GeneralUtil.hideKeyboard(LoginActivity.this);
                break;
            case R.id.forget_password_textView:
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
                break;
            case R.id.mobile_sign_in_button:
                attemptLogin();
                break;
            case R.id.login_register_textView:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
        }
    }

    private void populateAutoComplete() {
        new SetupMobileAutoCompleteTask().execute((Void) null, (Void) null);
    }

    /**
     * The password is checked before the mobile number, so when both fail the focus ends on the
     * mobile field. An invalid value is cleared and its message shown as the hint. An empty value
     * gets only the shake animation, on the password container or on the mobile field.
     */
    public void attemptLogin() {
        String mobile = mMobileView.getText().toString();
        String password = mPasswordView.getText().toString();

        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(password)) {
            YoYo.with(Techniques.Shake).playOn(loginPasswordRelativeLayout);
            focusView = mPasswordView;
            cancel = true;
        } else if (!isPasswordValid(password)) {
            mPasswordView.setText("");
            YoYo.with(Techniques.Shake).playOn(loginPasswordRelativeLayout);
            mPasswordView.setHint(getString(R.string.login_error_invalid_password));
            focusView = mPasswordView;
            cancel = true;
        }

        if (TextUtils.isEmpty(mobile)) {
            YoYo.with(Techniques.Shake).playOn(mMobileView);
            focusView = mMobileView;
            cancel = true;
        } else if (!isMobileValid(mobile)) {
            mMobileView.setText("");
            YoYo.with(Techniques.Shake).playOn(mMobileView);
            mMobileView.setHint(getString(R.string.login_error_invalid_mobile));
            focusView = mMobileView;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            // The dialog is shown before the request; both callbacks dismiss it.
            showProgress();
            loginAsyncTask(mobile, password);
        }
    }

    private void showProgress() {
        // The dialog opens only if the network is up and it is not already added, visible or being
        // removed. Repeated taps therefore do not show it twice.
        if (GeneralUtil.isNetWorkAvailable()
                && !processBarDialog.isAdded()
                && !processBarDialog.isVisible()
                && !processBarDialog.isRemoving()) {

            processBarDialog.show(getSupportFragmentManager(), "ProcessBarDialog");
        }
    }

    /**
     * Dismisses only when the dialog is attached and visible, so a dialog that showProgress
     * skipped is left alone.
     */
    private void dismissProgress() {
        if (processBarDialog.isAdded()
                && processBarDialog.isVisible()) {
            processBarDialog.dismiss();
        }
    }

    private void loginAsyncTask(String mobile, String password) {
        paramsMap.clear();
        paramsMap.put("mobile", mobile);
        // The password goes through StringUtil.MD5; the device id and model from DeviceInfoUtil
        // are sent with it.
        paramsMap.put("password_md5", StringUtil.MD5(password));
        paramsMap.put("phone_unique_sign", DeviceInfoUtil.DEVICE_ID);
        paramsMap.put("phone_type", DeviceInfoUtil.MODEL_NUMBER);

        HttpUtil.post(StringUtil.getApiDomain("api/Account/Login"), paramsMap,
                new HttpResponseHandler(LoginActivity.this, LoginActivity.class) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        dismissProgress();
                        super.onSuccess(statusCode, headers, responseString);
                        // The flag is set before the body is parsed; a JSONException below is only
                        // printed, which leaves the flag set and the screen open.
                        BaseApplication.setData(Constants.ISLOGIN, true);

                        try {
                            JSONObject jsonObject = new JSONObject(responseString);
                            // Expects the token at data.token in the response, for example
                            // {"data":{"token":"..."}}.
                            JSONObject dataObject = jsonObject.getJSONObject("data");

                            // The token is set as a header on the instance from
                            // HttpUtil.getInstance, so later requests through it send the token.
                            HttpUtil.getInstance(LoginActivity.this).addHeader("token", dataObject.getString("token"));

                            // Lets the screen that opened the login pass an action in the intent,
                            // run with the application context just before this screen closes.
                            Invoker invoker = getIntent().getParcelableExtra(Constants.INVOKER);
                            if (invoker != null) {
                                invoker.invoke(getApplicationContext());
                            }

                            finish();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        dismissProgress();
                        super.onFailure(statusCode, headers, responseString, throwable);
                        // The flag is set to false on any failed login, even if it was true
                        // before.
                        BaseApplication.setData(Constants.ISLOGIN, false);
                    }
                });
    }

    /**
     * Looser than the 11-character rule on the reset screen: "1" fails and "12" passes.
     */
    private boolean isMobileValid(String mobile) {
        return mobile.length() > 1;
    }

    /**
     * At least five characters, the same rule as on the reset screen.
     */
    private boolean isPasswordValid(String password) {
        return password.length() > 4;
    }

    /**
     * Replaces any earlier adapter; an empty list leaves the field with no suggestions.
     */
    private void addMobilesToAutoComplete(List<String> mobileCollection) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(LoginActivity.this, android.R.layout.simple_dropdown_item_1line, mobileCollection);
        mMobileView.setAdapter(adapter);
    }

    /**
     * Builds the list of mobile numbers for the auto-complete field on a background thread
     * (currently always empty) and sets it on the mobile field on the main UI thread.
     */
    class SetupMobileAutoCompleteTask extends AsyncTask<Void, Void, List<String>> {

        @Override
        protected List<String> doInBackground(Void... voids) {
            return new ArrayList<>();
        }

        @Override
        protected void onPostExecute(List<String> mobileCollection) {
            addMobilesToAutoComplete(mobileCollection);
        }
    }

}
