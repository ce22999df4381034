/*
 * Shows one resource group as five bottom tabs, each but the middle one backed by a fragment held
 * in mFragments. initToolbar reads the group id, type, name and default tab label from the
 * launching intent. initViews asks the presenter for the group detail, but only when the id is
 * non-empty. The presenter answers through setResourceGroupDetail, which builds the fragments and
 * tabs and then registers the listeners, so no tab exists until that callback runs. Index 2 holds
 * no fragment and opens the creation dialog when touched; the other tabs switch fragments through
 * showTab, and tab 3 also hides the toolbar.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.ResourceGroupDetailEntity;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.mine.fragment.AngelKingFragment;
import org.zendeto.bsapp.ui.module.mine.fragment.MyResGroupDetailFragment;
import org.zendeto.bsapp.ui.module.mine.fragment.MyResGroupInfoFragment;
import org.zendeto.bsapp.ui.module.mine.fragment.MyResGroupMineFragment;
import org.zendeto.bsapp.ui.module.mine.presenter.MyResGroupDetailPresenter;
import org.zendeto.bsapp.ui.module.mine.view.IMyResGroupDetailActivityView;
import org.zendeto.bsapp.ui.module.resource.activity.PublishResoureActivity;
import org.zendeto.bsapp.ui.widget.dialog.CreateNewDialog;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;

/**
 * 我的资源群 详情页
 */

public class MyResGroupDetailActivity extends BaseToolbarActivity<MyResGroupDetailPresenter>
        implements IMyResGroupDetailActivityView {

    /**
     * Bound by the generated view binding; it is null until binding runs and after unbind.
     */
    @BindView(R.id.tl_bottom)
    TabLayout mTlBottom;

    // fragment列表
    private ArrayList<Fragment> mFragments;

    // 资源群Id
    private String mGroupId;

    /**
     * Filled by the presenter callback; it may stay null, and it is still passed on to the
     * fragments.
     */
    private ResourceGroupDetailEntity mResourceGroupDetail;
    /**
     * Created on the first call to onNew and reused afterwards, so its click listener is attached
     * only once.
     */
    private CreateNewDialog mCreateNewDialog;
    // 资源群类型
    private String mType;
    /**
     * Only the values 1 and 2 change behaviour: both open tab 3, and the value is also handed to
     * AngelKingFragment.
     */
    private int defaultLabel = 0; // 详情界面默认要显示的界面

    @Override
    protected MyResGroupDetailPresenter createPresenter() {
        return new MyResGroupDetailPresenter(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();

        Intent resGroupIntent = getIntent();
        // Each of these extras comes back null, or 0 for defaultLabel, when the caller did not
        // supply it; an empty or null id means no detail request is made.
        mGroupId = resGroupIntent.getStringExtra("res_group_id");
        mType = getIntent().getStringExtra("group_type");
        String resGroupName = resGroupIntent.getStringExtra("res_group_name");
        defaultLabel = resGroupIntent.getIntExtra("defaultLabel", 0);
        // This is a provisional title; once the detail arrives it is replaced with the name from
        // the entity.
        setTitle(resGroupName);

        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                MyResGroupDetailActivity.this.finish();
            }
        });
    }

    @Override
    protected void initViews() {
        // With no id, setResourceGroupDetail is never called, so the tab bar stays empty.
        if (!StringUtils.isEmpty(mGroupId)) {
            mPresenter.getResourceGroupDetail(mGroupId);
        }

    }

    @Override
    public void setResourceGroupDetail(ResourceGroupDetailEntity resourceGroupDetail) {
        mResourceGroupDetail = resourceGroupDetail;
        if (resourceGroupDetail != null) {
            // A null detail keeps the intent's title, but the tabs are still built.
            setTitle(resourceGroupDetail.getName());
        }
        // 初始化TABLAYOUT
        initTablayout();
        // 初始化TABLAYOUT监听
        initTablayoutListener();

        // For example, defaultLabel 2 selects tab 3, which shows AngelKingFragment through the
        // listener and hides the toolbar; since the listener was just registered, it sees this
        // selection.
        if(defaultLabel == 1 || defaultLabel == 2){
            mTlBottom.getTabAt(3).select();
        }

    }

    /**
     * 初始化TABLAYOUT
     */
    private void initTablayout() {
        // fragment列表中增加fragment
        mFragments = new ArrayList<>();
        MyResGroupInfoFragment myResGroupInfoFragment = MyResGroupInfoFragment.newInstance(mResourceGroupDetail, mGroupId);
        mFragments.add(myResGroupInfoFragment);

        MyResGroupDetailFragment myResGroupDetailFragment = new MyResGroupDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("res_group_id", mGroupId);
        bundle.putString("group_type", mType);
        // The same entity is shared by reference with the info and member fragments built here.
        bundle.putSerializable("res_group_entity", mResourceGroupDetail);

        myResGroupDetailFragment.setArguments(bundle);
        mFragments.add(myResGroupDetailFragment);

        // 增加null，代表点击时弹出创建弹框
        mFragments.add(null);
        mFragments.add(AngelKingFragment.newInstance(mGroupId, defaultLabel));
        mFragments.add(MyResGroupMineFragment.newInstance(mResourceGroupDetail, mGroupId));
        // After recreation the fragments restored under their tab tag replace the new ones.
        for (int i = 0; i < mFragments.size(); i++) {
            // Each tag matches the one showTab gives when it adds a fragment, so a fragment
            // restored by the fragment manager is reused instead of being added twice.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                mFragments.set(i, restored);
            }
        }

        mTlBottom.addTab(mTlBottom.newTab().setText("分汇"));
        mTlBottom.addTab(mTlBottom.newTab().setText("资源"));
        // The custom view marks the slot kept free by the null entry at index 2; tab positions
        // must stay aligned with list indexes.
        mTlBottom.addTab(mTlBottom.newTab().setCustomView(R.layout.item_res_group_add));//添加
        mTlBottom.addTab(mTlBottom.newTab().setText("天使"));
        mTlBottom.addTab(mTlBottom.newTab().setText("汇员"));

        // 刚进入时，加载主页展示
        showTab(0);
    }

    /**
     * 初始化TABLAYOUT监听
     */
    private void initTablayoutListener() {
        // Returning true consumes every touch, so this tab is never selected and showFragment
        // never receives index 2; action 1 is MotionEvent.ACTION_UP, so the dialog opens on
        // release.
        mTlBottom.getTabAt(2).view.setOnTouchListener((View.OnTouchListener) (v, event) -> {
               if(event.getAction() == 1){
                   onNew();
               }
                return true;
        });
        // This listener is registered after the tabs are added, so the default selection of tab 0
        // does not reach it. The info fragment is shown directly in initTablayout for that reason.
        mTlBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                showFragment(position);
                // Tab 3 is shown without the toolbar; every other tab brings it back.
                if(position == 3){
                    mToolbar.setVisibility(View.GONE);
                }else{
                    mToolbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 点击创建新按钮，弹出弹框
     */
    public void onNew() {
        // Ecosphere groups get no dialog at all.
        if ("ECOSPHERE_GROUP".equals(mType)) {
            return;
        }
        if(mCreateNewDialog == null){
            mCreateNewDialog = new CreateNewDialog(this);
            mCreateNewDialog.show();
            // Every option starts its screen with the group id under the key res_group_id.
            mCreateNewDialog.setClickListener(new CreateNewDialog.OnClickListener() {
                @Override
                public void onVisitForm() {
                    IntentUtil.showIntent(MyResGroupDetailActivity.this,
                            AddVisitLetterActivity.class, new String[]{"res_group_id"}, new String[]{mGroupId});
                }

                @Override
                public void onIntroductionForm() {
                    IntentUtil.showIntent(MyResGroupDetailActivity.this,
                            AddIntroductionLetterActivity.class, new String[]{"res_group_id"}, new String[]{mGroupId});
                }

                @Override
                public void onThankLetter() {
                    IntentUtil.showIntent(MyResGroupDetailActivity.this,
                            AddThankLetterActivity.class, new String[]{"res_group_id"}, new String[]{mGroupId});
                }

                @Override
                public void onPublishDemand() {
                    IntentUtil.showIntent(MyResGroupDetailActivity.this,
                            PublishResoureActivity.class, new String[]{"res_group_id"}, new String[]{mGroupId});
                }

                @Override
                public void onHistory() {
                    IntentUtil.showIntent(MyResGroupDetailActivity.this,
                            LetterRecordListActivity.class, new String[]{"res_group_id"}, new String[]{mGroupId});
                }
            });
        }else{
            mCreateNewDialog.show();
        }

    }

    /**
     * 显示对应的fragment
     */
    public void showFragment(int position) {
        // Guards the null slot; showTab would otherwise be asked to show a missing fragment.
        if (position == 2) {
            return;
        }
        showTab(position);
    }

    /**
     * 显示相应的Tab 并且关联tablayout
     */
    private void showTab(int position) {
        for (int i = 0; i < mFragments.size(); i++) {
            // Skipping index 2 keeps the null placeholder out of the transactions.
            if (i == 2) {
                continue;
            }
            Fragment fragment = mFragments.get(i);
            // One transaction per fragment, each committed at once: the chosen fragment is added
            // on first use and shown, and all others are hidden. For example, showTab(3) adds
            // AngelKingFragment under tag "tab3" and hides indexes 0, 1 and 4.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (position == i) {
                if (!fragment.isAdded()) {
                    transaction.add(R.id.fl_content, fragment, "tab" + i);
                }
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            transaction.commit();
        }
    }


    @Override
    protected int setResLayoutId() {
        return R.layout.activity_my_resgroup_detail;
    }
}
