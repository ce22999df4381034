/*
 * Supplies fragments to a view pager from a fixed list, with each page title taken from a parallel
 * list of strings at the same index. setTabIndicators swaps the title list and notifies the pager
 * so the titles are read again.
 */
package org.zendeto.bsapp.ui.adapter.common;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * @desc 不显示导航名字的viewpager适配器
 */

public class NoTitlePageAdapter extends FragmentPagerAdapter {

    private List<Fragment> mTabFragments;
    private List<String> mTabIndicators;

    public NoTitlePageAdapter(FragmentManager fm, List<Fragment> mTabFragments, List<String> mTabIndicators) {
        super(fm);
        this.mTabFragments = mTabFragments;
        this.mTabIndicators = mTabIndicators;
    }

    public void setTabIndicators(List<String> mTabIndicators) {
        this.mTabIndicators = mTabIndicators;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mTabFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list only, so the title list needs at least as
        // many entries for getPageTitle to succeed.
        return mTabFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabIndicators.get(position);
    }

}
