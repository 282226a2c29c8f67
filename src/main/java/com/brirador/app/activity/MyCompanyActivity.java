/*
 * Requests the member's simple info in onCreate and fills the company label from the company_name
 * of the response data. An empty or missing name shows a hint asking the user to contact support
 * instead. The label stays as laid out until onSuccess runs.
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
 * 常用信息：会员所属的公司，没有公司时提示联系客服
 */
public class MyCompanyActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_company);
        findViewById(R.id.common_back_relativeLayout).setOnClickListener(this);

        HttpUtil.get(StringUtil.getApiDomain("api/Member/GetPersonSimpleInfo"), new HttpResponseHandler(this, MyCompanyActivity.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // Parses the whole body with the handler's gson field. The chained getData()
                // assumes the response carries a data object.
                String company = gson.fromJson(responseString, SimpleUserInfo.class).getData().getCompany_name();
                TextView companyTextView = (TextView) findViewById(R.id.my_company_name_textView);
                // setHint leaves the text empty, so the support message appears in the label's
                // hint style rather than as a company name.
                if (StringUtil.isNotEmpty(company)) {
                    companyTextView.setText(company);
                } else {
                    companyTextView.setHint("您的账户未添加所属公司, 请联系客服");
                }
            }
        });

        ActivityManager.getActivityManager().addActivity(new WeakReference<>(this));
    }

    @Override
    public void onClick(View v) {
        // Only the back bar is handled here, and super.onClick is not called.
        if (v.getId() == R.id.common_back_relativeLayout) {
            finish();
        }
    }
}
