/*
 * Feeds a ViewPager from two parallel lists: fragments for the pages and strings for the tab
 * titles. getItem, getCount and getPageTitle read both lists by the same position, so the title
 * list must be at least as long as the fragment list. Swapping the fragment list first removes the
 * previously held fragments from the FragmentManager and runs that removal at once, then stores
 * the new list and refreshes. Because getItemPosition answers POSITION_NONE, every refresh makes
 * the pager drop and rebuild all pages.
 */
package org.zendeto.bsapp.ui.adapter.common;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * 为TabLayout&ViewPager提供的Adapter，负责将Fragment添加到ViewPager
 */
public class TabPageAdapter extends FragmentPagerAdapter {

    /**
     * fragment集合
     */
    private List<Fragment> mTabFragments;

    /**
     * title的数据集合
     */
    private List<String> mTabIndicators;

    /**
     * 当前actvity的FragmentManager
     */
    private FragmentManager mFragmentManager;

    /**
     * 构造函数
     *
     * @param fm            当前actvity的FragmentManager
     * @param tabFragments  fragment集合
     * @param tabIndicators title的数据集合
     */
    public TabPageAdapter(FragmentManager fm, List<Fragment> tabFragments, List<String> tabIndicators) {
        super(fm);
        this.mFragmentManager = fm;
        this.mTabIndicators = tabIndicators;
        // Starts non-null and empty, so the first setFragments call commits a transaction with
        // nothing to remove.
        this.mTabFragments = new ArrayList<>();
        setFragments(tabFragments);
    }

    /**
     * 设置Fragment
     *
     * @param tabFragments 要设置到Adapter中的Fragment
     */
    private void setFragments(List<Fragment> tabFragments) {
        if (mTabFragments != null) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            for (Fragment f : mTabFragments) {
                ft.remove(f);
            }
            ft.commit();
            // Runs the removal synchronously so the old fragments are gone before the refresh
            // below makes the pager ask for pages again.
            mFragmentManager.executePendingTransactions();
        }
        // Keeps the caller's list itself, so a later addList appends into that same list.
        this.mTabFragments = tabFragments;
        notifyDataSetChanged();
    }

    /**
     * 主动设置indicators
     */
    public void setTabIndicators(List<String> indicators) {
        this.mTabIndicators = indicators;
        notifyDataSetChanged();
    }

    /**
     * 动态新增tab的fragment&indicators
     */
    public void addList(List<Fragment> tabFragments, List<String> tabIndicators) {
        mTabFragments.addAll(tabFragments);
        // Titles are appended alongside fragments so both lists stay index-aligned.
        mTabIndicators.addAll(tabIndicators);
        notifyDataSetChanged();
    }

    /**
     * 主动设置tab的fragment&indicators
     */
    public void setList(List<Fragment> tabFragments, List<String> tabIndicators) {
        this.mTabIndicators = tabIndicators;
        setFragments(tabFragments);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mTabFragments.get(position);
    }

    @Override
    public int getCount() {
        return mTabFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabIndicators.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so replacing or appending lists actually rebuilds the
        // pages.
        return POSITION_NONE;
    }

}
