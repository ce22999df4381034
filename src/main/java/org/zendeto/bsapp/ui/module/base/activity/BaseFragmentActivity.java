/*
 * Base activity for screens built from a ViewPager and a TabLayout, with one fragment per tab.
 * initViews takes the titles and fragments from the subclass, attaches them through a
 * TabPageAdapter and links the tab strip to the pager. Subclasses choose text-only tabs, colored
 * by two color resources, or icon tabs. In icon mode they must then call setTabImgs to install
 * custom tab views, and the selection callbacks swap each tab's text color and image by position.
 */
package org.zendeto.bsapp.ui.module.base.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.common.TabPageAdapter;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;

public abstract class BaseFragmentActivity<T extends BasePresenter> extends BaseActivity<T> implements
        TabLayout.OnTabSelectedListener {

    @BindView(R.id.vp_all)
    ViewPager mVpAll;
    @BindView(R.id.tl_all)
    public TabLayout mTlAll;

    /**
     * Tab titles in pager order; each title's index is also its index into the fragment and image
     * lists.
     */
    protected ArrayList<String> tabIndicators;
    private TabPageAdapter mPageAdapter;
    private ArrayList<Fragment> tabFragments;
    /**
     * Created only in icon mode and indexed by tab position, so each list needs at least one entry
     * per tab.
     */
    private List<Integer> unselectImgs;
    private List<Integer> selectImgs;

    @Override
    protected void initViews() {
        tabIndicators = new ArrayList<>();
        tabFragments = new ArrayList<>();

        // Titles and fragments are copied into fresh lists, so the title and the fragment at the
        // same index form one page.
        List<String> list = setTabTitle();
        tabIndicators.addAll(list);

        List<Fragment> fragmentList = setFragments();
        tabFragments.addAll(fragmentList);
        mPageAdapter = new TabPageAdapter(getSupportFragmentManager(), tabFragments, tabIndicators);
        mVpAll.setAdapter(mPageAdapter);
        mTlAll.setupWithViewPager(mVpAll);
        // The tab strip colors text-only tabs itself; icon tabs need the selection listener
        // because their custom views are recolored by hand.
        if (!setIsHaveIcon()) {
            mTlAll.setTabTextColors(getResources().getColor(R.color.tab_home_false_color), getResources().getColor(R.color.tab_home_true_color));
        } else {
            unselectImgs = new ArrayList<>();
            selectImgs = new ArrayList<>();
            mTlAll.addOnTabSelectedListener(this);
        }
    }

    protected abstract List<String> setTabTitle();

    protected abstract List<Fragment> setFragments();

    protected abstract boolean setIsHaveIcon();

    /**
     * Call after initViews. Nothing happens if either list is null or the tabs are text-only.
     */
    protected void setTabImgs(List<Integer> selectedImgs, List<Integer> unselectedImgs) {
        if (selectedImgs != null && unselectedImgs != null) {
            if (setIsHaveIcon()) {
                unselectImgs.addAll(unselectedImgs);
                selectImgs.addAll(selectedImgs);
                for (int i = 0; i < tabIndicators.size(); i++) {
                    TabLayout.Tab tab = mTlAll.getTabAt(i);
                    if (tab != null) {
                        tab.setCustomView(R.layout.item_tab_home);
                        TextView textView = tab.getCustomView().findViewById(R.id.tv_tab);
                        // Tab 0 is drawn selected up front because it is already selected when the
                        // listener is added, so no callback fires for it.
                        if (i == 0) {
                            textView.setTextColor(getResources().getColor(R.color.tab_home_true_color));
                        }
                        textView.setText(tabIndicators.get(i));
                        ((ImageView) tab.getCustomView().findViewById(R.id.iv_tab)).setImageResource(i == 0 ? selectImgs.get(i) : unselectImgs.get(i));
                    }
                }
                // Marks the first custom view as selected to match the initial selection; this
                // requires at least one tab.
                mTlAll.getTabAt(0).getCustomView().setSelected(true);
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        mVpAll.setCurrentItem(position);
        TextView textView = tab.getCustomView().findViewById(R.id.tv_tab);
        textView.setTextColor(getResources().getColor(R.color.tab_home_true_color));
        ((ImageView) tab.getCustomView().findViewById(R.id.iv_tab)).setImageResource(selectImgs.get(position));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = tab.getCustomView().findViewById(R.id.tv_tab);
        textView.setTextColor(getResources().getColor(R.color.tab_home_false_color));
        ((ImageView) tab.getCustomView().findViewById(R.id.iv_tab)).setImageResource(unselectImgs.get(tab.getPosition()));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
