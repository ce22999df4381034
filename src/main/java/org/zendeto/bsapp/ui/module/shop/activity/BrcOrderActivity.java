/*
 * Shows the shop's orders as one tab for each entry of the brc_order_types string array; each tab
 * is a BrcOrderlListFragment that gets its entry as the brc_order_type argument, with 全部 mapped to
 * an empty type. initToolbar sets the title and the back and search menus, and reads from the
 * intent which tab to open. initViews relies on initToolbar having already stored that value in
 * mShowTab, and uses it to select the tab after building the fragments.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.common.TabPageAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.shop.fragment.BrcOrderlListFragment;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;

/**
 * @describe 全部订单
 */
public class BrcOrderActivity extends BaseToolbarActivity {

    @BindView(R.id.tl_type)
    TabLayout mTlType;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    /**
     * Title of the tab to open, taken from the brc_order_tab extra; when it is null or empty, the
     * pager stays on the first tab.
     */
    private String mShowTab;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.all_order));

        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
        setRightMenuOne(R.drawable.common_search_gray, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                IntentUtil.showIntent(BrcOrderActivity.this, SearchBrcOrderActivity.class);

            }
        });
        mShowTab = getIntent().getStringExtra("brc_order_tab");
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_brc_order_shop;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        // The titles serve both as tab labels and as the type argument given to each fragment.
        List<String> mTitles = Arrays.asList(getResources().getStringArray(R.array.brc_order_types));
        List<Fragment> mFragments = new ArrayList<>();
        for (String typeName : mTitles) {
            // “全部”标签不按类型过滤
            if ("全部".equals(typeName)) {
                // Only the loop variable is reassigned, so the tab label in mTitles stays 全部 while
                // its fragment gets an empty type.
                typeName = "";
            }
            BrcOrderlListFragment brcOrderlListFragment = new BrcOrderlListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("brc_order_type", typeName);
            brcOrderlListFragment.setArguments(bundle);
            mFragments.add(brcOrderlListFragment);
        }

        TabPageAdapter mAdapter = new TabPageAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mVpContent.setAdapter(mAdapter);
        mTlType.setupWithViewPager(mVpContent);
        if (!StringUtils.isEmpty(mShowTab)) {
            // indexOf matches mShowTab against the titles, so passing 全部 selects tab 0; a value
            // not in the list gives -1, which ViewPager clamps to the first page.
            mVpContent.setCurrentItem(mTitles.indexOf(mShowTab));
        }
    }
}
