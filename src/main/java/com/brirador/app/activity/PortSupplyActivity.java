/*
 * Builds a tabbed pager of port supply lists: one all-ports tab, followed by one tab for each
 * supply port stored in the local database, in the order the database returns them. Every tab is a
 * PortSupplyFragment whose arguments carry a port id under Constants.BUNDLE_KEY; the all tab uses
 * an empty string.
 */
package com.brirador.app.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.brirador.app.ActivityManager;
import com.brirador.app.Constants;
import com.brirador.app.R;
import com.brirador.app.adapter.ViewPageFragmentAdapter;
import com.brirador.app.base.BaseActivity;
import com.brirador.app.fragment.PortSupplyFragment;
import com.brirador.app.util.DbUtil;
import com.brirador.app.view.EmptyLayout;
import com.brirador.app.view.PagerSlidingTabStrip;
import com.brirador.dao.SupplyPort;

import java.lang.ref.WeakReference;
import java.util.List;

//港口供应

public class PortSupplyActivity extends BaseActivity {

    protected RelativeLayout commonBackRelativeLayout;
    protected EmptyLayout mErrorLayout;
    protected PagerSlidingTabStrip mTabStrip;
    protected ViewPageFragmentAdapter mTabsAdapter;
    protected ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewpager_port_supply);

        mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pager_tabstrip);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mErrorLayout = (EmptyLayout) findViewById(R.id.error_layout);
        // The views must be found and the adapter built before setScreenPageLimit and
        // onSetupTabAdapter run, since both of them use these objects.
        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), mTabStrip, mViewPager);
        commonBackRelativeLayout = (RelativeLayout) findViewById(R.id.common_back_relativeLayout);
        setScreenPageLimit();
        onSetupTabAdapter(mTabsAdapter);

        commonBackRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ActivityManager.getActivityManager().addActivity(new WeakReference<>(this));
    }

    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {

        List<SupplyPort> supplyPortList = DbUtil.getInstance().getAllSupplyPorts();

        adapter.addTab("全部",
                "all",
                PortSupplyFragment.class,
                getBundle(""));

        for (SupplyPort supplyPort : supplyPortList) {

            // The port key serves as both the tab title and the tag, while the value becomes the
            // port id passed to the fragment.
            adapter.addTab(supplyPort.getKey(),
                           supplyPort.getKey(),
                           PortSupplyFragment.class,
                           getBundle(supplyPort.getVal()));
        }
    }

    private Bundle getBundle(String portId) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.BUNDLE_KEY, portId);
        return bundle;
    }

    /**
     * 设置ViewPager预加载的页面数量
     */
    protected void setScreenPageLimit() {
        // Keeps up to three pages on each side of the current one alive, so swiping among nearby
        // port tabs does not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(3);
    }
}
