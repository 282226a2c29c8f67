/*
 * Shows a user's supply records as three swipeable tabs, each a UserSupplyFragment that gets a
 * different filter string in its argument bundle. onCreate finds the views, builds the adapter
 * over the tab strip and pager, and then has onSetupTabAdapter add the tabs. Tapping the back area
 * closes the screen. Subclasses can override the protected setup methods to change the tabs or how
 * many pages are kept.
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
import com.brirador.app.fragment.UserSupplyFragment;
import com.brirador.app.view.EmptyLayout;
import com.brirador.app.view.PagerSlidingTabStrip;

import java.lang.ref.WeakReference;

public class UserSupplyActivity extends BaseActivity {

    protected PagerSlidingTabStrip mTabStrip;
    protected ViewPager mViewPager;
    protected RelativeLayout commonBackRelativeLayout;

    protected EmptyLayout mErrorLayout;
    protected ViewPageFragmentAdapter mTabsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewpager_my_supply);
        mTabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.pager_tabstrip);
        mViewPager = (ViewPager) this.findViewById(R.id.pager);
        mErrorLayout = (EmptyLayout) this.findViewById(R.id.error_layout);
        // The adapter must exist before onSetupTabAdapter runs, because that method adds the tabs
        // to it.
        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), mTabStrip, mViewPager);
        commonBackRelativeLayout = (RelativeLayout) this.findViewById(R.id.common_back_relativeLayout);
        setScreenPageLimit();

        onSetupTabAdapter(mTabsAdapter);
        commonBackRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSupplyActivity.this.finish();
            }
        });

        // The activity is registered only through a WeakReference, so the registry entry alone
        // does not keep it alive.
        ActivityManager.getActivityManager().addActivity(new WeakReference<>(this));
    }

    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {

        // The string array must hold at least three titles, or the indexing below throws
        // ArrayIndexOutOfBoundsException.
        String[] titles = getResources().getStringArray(R.array.my_supply_viewpage_arrays);
        adapter.addTab(titles[0], "all", UserSupplyFragment.class,
                getBundle(""));
        adapter.addTab(titles[1], "listing", UserSupplyFragment.class,
                getBundle("1"));
        adapter.addTab(titles[2], "non-audit", UserSupplyFragment.class,
                getBundle("0"));
    }

    /**
     * Wraps the filter value under Constants.BUNDLE_KEY; the first tab is given an empty string.
     */
    private Bundle getBundle(String bundleValue) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.BUNDLE_KEY, bundleValue);
        return bundle;
    }

    protected void setScreenPageLimit() {
        // With three tabs, a limit of 3 keeps every tab's page alive once it is created, instead
        // of rebuilding it on each swipe.
        mViewPager.setOffscreenPageLimit(3);
    }
}
