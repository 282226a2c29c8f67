/*
 * Lets the user write an offer for one purchase and post it to the server. The purchase id arrives
 * as the "purchase_id" intent extra, is kept in purchaseId and is sent with the typed content. A
 * successful post closes the screen, while the contact text opens the phone dialer.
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

// 报价

public class OfferActivity extends SwipeBackActivity {

    @Bind(R.id.common_back_relativeLayout)
    RelativeLayout commonBackRelativeLayout;

    @Bind(R.id.offer_content_editText)
    ClearEditText offerContentEditText;

    @Bind(R.id.offer_submit)
    Button offerSubmit;

    @Bind(R.id.offer_contact_textView)
    TextView offerContactTextView;

    private String purchaseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);

        ButterKnife.bind(this);

        commonBackRelativeLayout.setOnClickListener(this);
        offerSubmit.setOnClickListener(this);
        offerContactTextView.setOnClickListener(this);

        // getStringExtra yields null when the extra is missing; that null is then what goes into
        // the request parameters.
        purchaseId = getIntent().getStringExtra("purchase_id");

        ActivityManager.getActivityManager().addActivity(new WeakReference<>(this));
    }

    private void submitAsyncTask() {
        String content = offerContentEditText.getText()
                .toString();
        // When StringUtil reports the content empty, the user is prompted and no request is sent.
        if (StringUtil.isEmpty(content)) {
            ToastUtil.showShort("请您输入真实需求(256字以内)");
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("purchase_id", purchaseId);
        paramsMap.put("content", content);

        HttpUtil.post(StringUtil.getApiDomain("api/Member/Offer"), paramsMap, new HttpResponseHandler(this, OfferActivity.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // Because the screen closes only on success, the typed content stays on screen
                // when the post fails.
                OfferActivity.this.finish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failure only runs the shared handler's behaviour, and the screen stays open so
                // the user can submit again.
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_back_relativeLayout:
                finish();
                break;

            case R.id.offer_submit:
                submitAsyncTask();
                break;

            case R.id.offer_contact_textView:
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
                startActivity(intent);
                break;

            default:
                break;
        }
    }
}
