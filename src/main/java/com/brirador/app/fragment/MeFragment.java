/*
 * Shows the account page: a logged-out panel with a login button, or a logged-in panel filled from
 * the member info service, plus rows that open related screens. onCreateView inflates the layout
 * once, reuses it, binds the views and routes every tap to onClick. The login state from
 * GeneralUtil.isLogin decides both what is visible and whether the request is made. Logout, a 401
 * reply and onResume all go back through initView to redraw. Logout and the 401 path share the
 * same steps: drop the login flag, remove the token header and reset the LAST_TIME_ME refresh
 * time.
 */
package com.brirador.app.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirador.app.Constants;
import com.brirador.app.R;
import com.brirador.app.activity.AboutUsActivity;
import com.brirador.app.activity.FeedbackActivity;
import com.brirador.app.activity.HelpCenterActivity;
import com.brirador.app.activity.LoginActivity;
import com.brirador.app.activity.MainActivity;
import com.brirador.app.activity.MyCompanyActivity;
import com.brirador.app.activity.UserInfoActivity;
import com.brirador.app.activity.UserPurchaseActivity;
import com.brirador.app.activity.UserSupplyActivity;
import com.brirador.app.base.BaseApplication;
import com.brirador.app.base.BaseFragment;
import com.brirador.app.bean.SimpleUserInfo;
import com.brirador.app.util.GeneralUtil;
import com.brirador.app.util.HttpResponseHandler;
import com.brirador.app.util.HttpUtil;
import com.brirador.app.util.LoginIntercept.UserInterceptor;
import com.brirador.app.util.StringUtil;
import com.brirador.app.util.ToastUtil;
import com.brirador.app.view.AlertDialog;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class MeFragment extends BaseFragment {

    @Bind(R.id.me_login_button)
    View meLoginButton;

    @Bind(R.id.me_before_login_relativeLayout)
    View beforeLoginView;

    @Bind(R.id.me_after_login_relativeLayout)
    View afterLoginView;

    @Bind(R.id.me_username_textView)
    TextView meUsernameTextView;

    @Bind(R.id.me_mobile_textView)
    TextView meMobileTextView;

    @Bind(R.id.me_company_textView)
    TextView meCompanyTextView;

    @Bind(R.id.me_supply_relativeLayout)
    View meSupplyRelativeLayout;

    @Bind(R.id.me_purchase_relativeLayout)
    View mePurchaseRelativeLayout;

    @Bind(R.id.me_user_info_relativeLayout)
    View meUserInfoRelativeLayout;

    @Bind(R.id.me_service_imageView)
    View meServiceImageView;

    @Bind(R.id.me_common_info_relativeLayout)
    View meCommonInfoRelativeLayout;

    @Bind(R.id.me_feedback_relativeLayout)
    View meFeedbackRelativeLayout;

    @Bind(R.id.me_helpcenter_relativeLayout)
    View meHelpCenterRelativeLayout;

    @Bind(R.id.me_about_us_relativeLayout)
    View meAboutUsRelativeLayout;

    @Bind(R.id.me_logout_relativeLayout)
    RelativeLayout meLogoutRelativeLayout;

    /**
     * Reused by the login tap only; the dial case declares a local of the same name that hides it.
     */
    Intent intent;

    /**
     * Root view kept across onCreateView calls, so the inflated layout and its state survive when
     * the fragment's view is recreated.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so layout params from the container are not applied; on
        // later calls the cached view is reused as is.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_me, null);
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，防止发生这个rootView已经有parent的错误
        ViewGroup parent = (ViewGroup) view.getParent();
        if (null != parent) {
            parent.removeView(view);
        }

        // Binding runs on every onCreateView, including with the cached view, so the fields and
        // listeners are set again each time.
        ButterKnife.bind(this, view);

        // Every clickable element uses this fragment as its listener, and onClick tells them apart
        // by view id.
        meLoginButton.setOnClickListener(this);
        meUserInfoRelativeLayout.setOnClickListener(this);
        meServiceImageView.setOnClickListener(this);
        meSupplyRelativeLayout.setOnClickListener(this);
        mePurchaseRelativeLayout.setOnClickListener(this);
        meCommonInfoRelativeLayout.setOnClickListener(this);
        meHelpCenterRelativeLayout.setOnClickListener(this);
        meFeedbackRelativeLayout.setOnClickListener(this);
        meAboutUsRelativeLayout.setOnClickListener(this);
        meLogoutRelativeLayout.setOnClickListener(this);

        return view;
    }

    /**
     * Sets the visibility of both panels and the logout row from the current login state. Only
     * when logged in does it then fetch the member's name, mobile and company.
     */
    private void initView() {
        beforeLoginView.setVisibility(GeneralUtil.isLogin() ? View.GONE : View.VISIBLE);
        afterLoginView.setVisibility(GeneralUtil.isLogin() ? View.VISIBLE : View.GONE);
        meLogoutRelativeLayout.setVisibility(GeneralUtil.isLogin() ? View.VISIBLE : View.GONE);

        if (GeneralUtil.isLogin()) {
            HttpUtil.get(StringUtil.getApiDomain("api/Member/GetPersonSimpleInfo"),
                    new HttpResponseHandler(getActivity(), MainActivity.class) {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            super.onSuccess(statusCode, headers, responseString);
                            // The LAST_TIME_ME stamp is written before parsing, even when the data
                            // turns out to be null.
                            GeneralUtil.updateLastTimeRefresh(Constants.LAST_TIME_ME, StringUtil.getCurrentTime());
                            SimpleUserInfo simpleUserInfo = gson.fromJson(responseString, SimpleUserInfo.class);
                            // A reply without data leaves the three text views unchanged.
                            if (null != simpleUserInfo.getData()) {
                                meUsernameTextView.setText(simpleUserInfo.getData().getName());
                                meMobileTextView.setText(simpleUserInfo.getData().getMobile());
                                meCompanyTextView.setText(simpleUserInfo.getData().getCompany_name());
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            // Status 0 means no HTTP reply arrived at all, as on a timeout or with
                            // no connection.
                            if (statusCode == 0) {
                                ToastUtil.showShort("连接超时，请稍后重试");
                            } else if (500 == statusCode) {
                                ToastUtil.showShort("服务异常，请稍后重试");
                            } else if (401 == statusCode) {
                                // token验证失败重新登录
                                if (GeneralUtil.isLogin()) {
                                    BaseApplication.removeData(Constants.ISLOGIN);
                                    HttpUtil.getInstance(getActivity()).removeHeader("token");
                                    GeneralUtil.updateLastTimeRefresh(Constants.LAST_TIME_ME, "");
                                    // Redraws as logged out; because isLogin is now false, this
                                    // call makes no further request.
                                    initView();
                                }
                            } else {
                                // For other codes the body is shown: its message field if it is a
                                // JSON object that has one, a fixed text if it is JSON without it,
                                // and the raw body if it does not parse.
                                if (StringUtil.isNotEmpty(responseString)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(responseString);
                                        if (jsonObject.has("message")) {
                                            ToastUtil.showShort(jsonObject.getString("message"));
                                        } else {
                                            ToastUtil.showShort("连接失败，请稍后重试");
                                        }
                                    } catch (JSONException e) {
                                        ToastUtil.showShort(responseString);
                                    }
                                } else {
                                    ToastUtil.showShort("连接失败，请稍后重试");
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id set in onCreateView; ids with no case are ignored.
        switch (v.getId()) {
            case R.id.me_login_button:// 点击登录
                intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.me_service_imageView:
                // ACTION_DIAL opens the dialler with the fixed service number filled in rather
                // than placing the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
                startActivity(intent);
                break;
            case R.id.me_purchase_relativeLayout://我的采购
                // The four account rows go through UserInterceptor.jumpToActivity by class name,
                // while feedback, help and about below start their activities directly.
                UserInterceptor.jumpToActivity(getActivity(),UserPurchaseActivity.class.getName(),null);
                break;
            case R.id.me_supply_relativeLayout://我的供应
                UserInterceptor.jumpToActivity(getActivity(),UserSupplyActivity.class.getName(),null);
                break;
            case R.id.me_user_info_relativeLayout://个人信息
                UserInterceptor.jumpToActivity(getActivity(),UserInfoActivity.class.getName(),null);
                break;
            case R.id.me_common_info_relativeLayout://常用信息
                UserInterceptor.jumpToActivity(getActivity(),MyCompanyActivity.class.getName(),null);
                break;
            case R.id.me_feedback_relativeLayout://意见反馈
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.me_helpcenter_relativeLayout://帮助中心
                startActivity(new Intent(getActivity(), HelpCenterActivity.class));
                break;
            case R.id.me_about_us_relativeLayout://关于我们
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.me_logout_relativeLayout://退出登录
                // Logout is only confirmed here; the actual steps run in the dialog's positive
                // button.
                showAlertDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a confirm dialog with the app's own AlertDialog builder; OK logs out and redraws, and
     * Cancel only dismisses.
     */
    public void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.title_alert);
        builder.setMessage("确定退出登录？");

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Order matters for the redraw: the login flag must be removed before initView, or
                // initView would still see a logged-in user and request member info with the token
                // header already gone.
                BaseApplication.removeData(Constants.ISLOGIN);
                HttpUtil.getInstance(getActivity()).removeHeader("token");
                GeneralUtil.updateLastTimeRefresh(Constants.LAST_TIME_ME, "");
                initView();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView is not called from onCreateView, so even the first fill of the page depends on
        // this check passing when the fragment resumes.
        if (GeneralUtil.onTimeRefresh(Constants.LAST_TIME_ME)) {
            initView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When only the fragment is destroyed while its activity lives on, it is also removed from
        // the activity's fragment manager. After the state has been saved, as on rotation, the
        // removal is dropped.
        if (!getActivity().isFinishing()) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(this)
                    .commitAllowingStateLoss();
        }
    }
}
