/*
 * Supplies the pages of a tabbed search screen: the list of tab titles sets the page count and the
 * labels, while the fragment for each page is chosen from ResourceConstant.SEARCH_TYPE_MAP by
 * position. getItem turns the mapped type into a new fragment and stores that type in its
 * arguments under searche_type.
 */
package org.zendeto.bsapp.ui.adapter.resource;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import org.zendeto.bsapp.ui.module.resource.constant.ResourceConstant;
import org.zendeto.bsapp.ui.module.resource.fragment.SearchResFragment;
import org.zendeto.bsapp.ui.module.resource.fragment.SearchUserFragment;
import org.jetbrains.annotations.NotNull;

/**
 * FragmentPagerAdapter
 *
 */
public class TabSearchPageAdapter extends FragmentPagerAdapter {

    private List<String> mTabIndicators;

    public TabSearchPageAdapter(FragmentManager fm, List<String> tabIndicators) {
        super(fm);
        mTabIndicators = tabIndicators;
    }

    /**
     * getItemPosition is not overridden, so FragmentPagerAdapter keeps pages it has already
     * created; after this call only the count and the titles change.
     */
    public void setTabIndicators(List<String> tabIndicators) {
        mTabIndicators = tabIndicators;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // The map needs an entry for every index below the title count. A missing entry gives a
        // null type, which falls to the SearchUserFragment branch.
        return getFragment(ResourceConstant.SEARCH_TYPE_MAP.get(position));
    }

    @NotNull
    private Fragment getFragment(String type) {
        // Only contact_ability gets a SearchResFragment; every other type, null included, builds a
        // SearchUserFragment.
        if ("contact_ability".equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putString("searche_type", "contact_ability");
            SearchResFragment resFragment = new SearchResFragment();
            resFragment.setArguments(bundle);
            return resFragment;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("searche_type", type);
            SearchUserFragment fragment = new SearchUserFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public int getCount() {
        return mTabIndicators.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTabIndicators.get(position);
    }

}
