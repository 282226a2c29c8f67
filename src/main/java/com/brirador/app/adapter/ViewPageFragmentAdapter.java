/*
 * Drives a ViewPager whose pages are declared at run time. Each addTab records a title, a Fragment
 * class and that fragment's arguments. getItem builds a fresh Fragment from them whenever the
 * pager asks for one. The constructor attaches itself to the pager and binds the tab strip to the
 * same pager, so callers only create it and add tabs.
 */
package com.brirador.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.brirador.app.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签页适配器：每次 addTab 加一页，页面的 Fragment 由类名和参数创建，标题显示在 PagerSlidingTabStrip 上。
 */
public class ViewPageFragmentAdapter extends FragmentStatePagerAdapter {

    private final Context mContext;
    private final PagerSlidingTabStrip mPageStrip;
    private final List<TabInfo> mTabs = new ArrayList<>();

    public ViewPageFragmentAdapter(FragmentManager fm, PagerSlidingTabStrip pageStrip, ViewPager pager) {
        super(fm);
        mContext = pager.getContext();
        mPageStrip = pageStrip;
        // The adapter is set on the pager before the strip is bound to that pager.
        pager.setAdapter(this);
        pageStrip.setViewPager(pager);
    }

    /**
     * 加一页。tag 只是调用方给这一页起的名字，页面本身不用它。
     */
    public void addTab(String title, String tag, Class<?> clss, Bundle args) {
        mTabs.add(new TabInfo(title, clss, args));
        // Both notifications are needed: the first updates the pager's page count, the second
        // redraws the strip's tab titles.
        notifyDataSetChanged();
        mPageStrip.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo info = mTabs.get(position);
        // A new instance is made on each call; Fragment.instantiate needs the class to have a
        // public no-argument constructor, and args may be null.
        return Fragment.instantiate(mContext, info.clss.getName(), info.args);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).title;
    }

    private static class TabInfo {
        final String title;
        final Class<?> clss;
        final Bundle args;

        TabInfo(String title, Class<?> clss, Bundle args) {
            this.title = title;
            this.clss = clss;
            this.args = args;
        }
    }
}
