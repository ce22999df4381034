/*
 * Lists the user's classmates grouped by class. initData asks the presenter for the classes, and
 * setGradeList turns each class into a tab tagged with its class id. Selecting a tab makes the
 * presenter request that class's first page, and the list's adapter is passed along with it. One
 * adapter is created once and handed to the presenter on every tab change.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.GradeEntity;
import org.zendeto.bsapp.ui.adapter.discovery.MyClassmateAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.dicovery.presenter.MyAllClassmatePresenter;
import org.zendeto.bsapp.ui.module.dicovery.view.IMyAllClassmateView;
import org.zendeto.bsapp.util.DividerItemDecoration;

/**
 * @desc 我的全部同学：每个班级一个tab，选中后显示该班同学
 */
public class MyAllClassmateActivity extends BaseToolbarActivity<MyAllClassmatePresenter> implements IMyAllClassmateView {

    @BindView(R.id.tl_grade)
    TabLayout mTlGrade;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * The single adapter for every class, passed to the presenter with each class request.
     */
    private MyClassmateAdapter mMyClassmateAdapter;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.my_classmate));
        setLeftMenu(R.drawable.common_back, () -> finish());
    }

    @Override
    protected void initViews() {
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.addItemDecoration(new DividerItemDecoration(this, 0));
        mMyClassmateAdapter = new MyClassmateAdapter(this);
        mRvList.setAdapter(mMyClassmateAdapter);
        // Only selection triggers a load; reselecting the current tab does nothing, so tapping it
        // again does not reload.
        mTlGrade.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's tag holds the class id set in setGradeList.
                mPresenter.getClassmateList(mMyClassmateAdapter, (String) tab.getTag(), 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData() {
        // Starts the chain: the class list comes back through setGradeList, which builds the tabs
        // whose selection in turn loads classmates.
        mPresenter.getGradeList();
    }

    @Override
    public void setGradeList(List<GradeEntity> list) {
        // Clearing first keeps a repeated call from adding a second set of tabs.
        mTlGrade.removeAllTabs();
        // The first tab added is selected by TabLayout, which loads its classmates through the
        // listener.
        for (GradeEntity gradeEntity : list) {
            mTlGrade.addTab(mTlGrade.newTab().setText(gradeEntity.getName()).setTag(gradeEntity.getClassId()));
        }
        // More than four classes switch the bar to scrolling tabs. For example, 5 classes scroll,
        // while 4 stay fixed across the width.
        mTlGrade.setTabMode(list.size() > 4 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_my_all_classmate;
    }

    @Override
    protected MyAllClassmatePresenter createPresenter() {
        return new MyAllClassmatePresenter(this);
    }
}
