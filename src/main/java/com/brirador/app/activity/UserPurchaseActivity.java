/*
 * Reuses the UserSupplyActivity screen and overrides only onSetupTabAdapter. The override renames
 * the title and adds three UserPurchaseFragment tabs whose arguments carry a progress filter under
 * Constants.BUNDLE_KEY.
 */
package com.brirador.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.brirador.app.Constants;
import com.brirador.app.R;
import com.brirador.app.adapter.ViewPageFragmentAdapter;
import com.brirador.app.fragment.UserPurchaseFragment;

/**
 * 我的采购：全部、待报价、报价中三个标签页，每页一个 UserPurchaseFragment，"bundle_key" 为进度代码
 * （服务端 progress：1 待报价，2 报价中）
 */
public class UserPurchaseActivity extends UserSupplyActivity {

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        ((TextView) findViewById(R.id.common_title_textView)).setText("我的采购");
        // Indexes 0 to 2 are read below, so the string array needs at least three entries. The
        // empty value serves the "all" tab.
        String[] titles = getResources().getStringArray(R.array.my_purchase_viewpage_arrays);
        adapter.addTab(titles[0], "all", UserPurchaseFragment.class, getBundle(""));
        adapter.addTab(titles[1], "wait-offer", UserPurchaseFragment.class, getBundle("1"));
        adapter.addTab(titles[2], "offering", UserPurchaseFragment.class, getBundle("2"));
    }

    /**
     * Builds a new Bundle for each call, so every tab fragment gets its own filter value.
     */
    private Bundle getBundle(String bundleValue) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.BUNDLE_KEY, bundleValue);
        return bundle;
    }
}
