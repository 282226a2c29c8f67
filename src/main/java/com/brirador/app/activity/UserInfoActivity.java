/*
 * Fetches the member's simple info from the same endpoint MyCompanyActivity uses. It writes the
 * name, mobile and company name into three labels. An empty company gets no hint here; the label
 * simply takes whatever the data holds.
 */
package com.brirador.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brirador.app.ActivityManager;
import com.brirador.app.R;
import com.brirador.app.bean.SimpleUserInfo;
import com.brirador.app.util.HttpResponseHandler;
import com.brirador.app.util.HttpUtil;
import com.brirador.app.util.StringUtil;
import com.brirador.app.view.swipeback.SwipeBackActivity;

import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;

/**
 * 个人信息：姓名、手机号、所属公司
 */
public class UserInfoActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        findViewById(R.id.common_back_relativeLayout).setOnClickListener(this);

        HttpUtil.get(StringUtil.getApiDomain("api/Member/GetPersonSimpleInfo"), new HttpResponseHandler(this, UserInfoActivity.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // getData() is read once and shared by the three setText calls, so the body must
                // carry a data object.
                SimpleUserInfo.Data info = gson.fromJson(responseString, SimpleUserInfo.class).getData();
                ((TextView) findViewById(R.id.user_info_name_textView)).setText(info.getName());
                ((TextView) findViewById(R.id.user_info_mobile_textView)).setText(info.getMobile());
                ((TextView) findViewById(R.id.user_info_company_textView)).setText(info.getCompany_name());
            }
        });

        ActivityManager.getActivityManager().addActivity(new WeakReference<>(this));
    }

    @Override
    public void onClick(View v) {
        // Only the back bar is handled, and super.onClick is not called.
        if (v.getId() == R.id.common_back_relativeLayout) {
            finish();
        }
    }
}
