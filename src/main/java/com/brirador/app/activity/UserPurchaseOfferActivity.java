/*
 * Fills a linear layout with one inflated row per offer of the purchase passed in as a
 * Serializable extra, after setting the purchase title at the top. The rows are built once in
 * onCreate from that extra, and no request is made.
 */
package com.brirador.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirador.app.ActivityManager;
import com.brirador.app.R;
import com.brirador.app.bean.UserPurchase;
import com.brirador.app.view.swipeback.SwipeBackActivity;

import java.lang.ref.WeakReference;

/**
 * 一条采购收到的报价：报价人、公司、电话、内容、时间。采购由 "offer_list" 传入
 */
public class UserPurchaseOfferActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_purchase_offer);
        findViewById(R.id.common_back_relativeLayout).setOnClickListener(this);

        // The extra must be present and hold a UserPurchase.Data; the cast and the getTitle call
        // rely on it.
        UserPurchase.Data purchase = (UserPurchase.Data) getIntent().getSerializableExtra("offer_list");
        ((TextView) findViewById(R.id.offer_purchase_title_textView)).setText(purchase.getTitle());
        ViewGroup offerLayout = (ViewGroup) findViewById(R.id.offer_list_linearLayout);
        // Adds one row per offer in list order, so an empty offer list adds no rows.
        for (UserPurchase.Data.Offer offer : purchase.getOffer_list()) {
            // Inflating with the parent but attachToRoot false applies the row's layout params
            // without attaching the row; addView below attaches it.
            View row = getLayoutInflater().inflate(R.layout.listview_cell_purchase_offer, offerLayout, false);
            // A null company becomes "", and trim then drops the two trailing spaces: name "abc"
            // with no company shows "abc", not "abc  null".
            String company = offer.getCompany_name() == null ? "" : offer.getCompany_name();
            ((TextView) row.findViewById(R.id.offer_name_textView)).setText((offer.getName() + "  " + company).trim());
            ((TextView) row.findViewById(R.id.offer_mobile_textView)).setText(offer.getMobile());
            ((TextView) row.findViewById(R.id.offer_content_textView)).setText(offer.getContent());
            ((TextView) row.findViewById(R.id.offer_time_textView)).setText(offer.getTime());
            offerLayout.addView(row);
        }

        ActivityManager.getActivityManager().addActivity(new WeakReference<>(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_back_relativeLayout) {
            finish();
        }
    }
}
