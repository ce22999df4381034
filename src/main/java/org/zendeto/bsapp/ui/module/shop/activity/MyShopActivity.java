/*
 * Shows one shop's goods in a tabbed pager with a single 全部商品 tab, using the agency id and name
 * passed in the starting intent. initToolbar reads both extras and sets the title, the back menu
 * and the search menu. initViews builds the goods-list fragment, whose arguments carry the agency
 * id. The toolbar search menu and the iv_search view both open the same search screen with that
 * id.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.common.TabPageAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.shop.fragment.BrcGoodsListFragment;
import org.zendeto.bsapp.util.StringUtils;

/**
 * 我的商店
 */
public class MyShopActivity extends BaseToolbarActivity {

    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    @BindView(R.id.tl_type)
    TabLayout mTlType;
    private TabPageAdapter mTabPageAdapter;
    /**
     * Taken from the brc_goods_agency_id extra. It is null when the extra is absent, and it is
     * passed on as is.
     */
    private String mAgencyId;
    private String mAgencyName;

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_my_shop;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mAgencyId = getIntent().getStringExtra("brc_goods_agency_id");
        mAgencyName = getIntent().getStringExtra("brc_goods_agency_name");
        // When StringUtils.isEmpty reports the agency name empty, the fixed title 商店橱窗 is used
        // instead.
        if (StringUtils.isEmpty(mAgencyName)) {
            setTitle("商店橱窗");
        } else {
            setTitle(mAgencyName);
        }
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                MyShopActivity.this.finish();
            }
        });

        // 搜索
        setRightMenuOne(R.drawable.common_search_gray,new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                Intent intent = new Intent(MyShopActivity.this, SearchBrcGoodsActivity.class);
                intent.putExtra("brc_goods_agency_id", mAgencyId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initViews() {
        // Titles and fragments are built as parallel single-item lists for the adapter.
        ArrayList<String> titles = new ArrayList<>(Arrays.asList("全部商品"));
        BrcGoodsListFragment allGoodsListFragment = new BrcGoodsListFragment();
        Bundle bundle = new Bundle();
        // The fragment gets the agency id that initToolbar set, so that field has to be filled
        // before this runs. The search flag is set true as well.
        bundle.putString("brc_goods_agency_id", mAgencyId);
        bundle.putBoolean("brc_goods_is_search", true);
        allGoodsListFragment.setArguments(bundle);
        ArrayList<Fragment> fragments = new ArrayList<>(Arrays.asList(allGoodsListFragment));
        mTabPageAdapter = new TabPageAdapter(getSupportFragmentManager(), fragments, titles);
        mVpContent.setAdapter(mTabPageAdapter);
        // setupWithViewPager builds its tabs from the pager's adapter, so the adapter is set
        // first.
        mTlType.setupWithViewPager(mVpContent);
    }

    /**
     * Does the same navigation as the toolbar search menu, reached from the iv_search view.
     */
    @OnClick(R.id.iv_search)
    public void onSearchShopGoods(){
        Intent intent = new Intent(this, SearchBrcGoodsActivity.class);
        intent.putExtra("brc_goods_agency_id", mAgencyId);
        startActivity(intent);
    }
}
