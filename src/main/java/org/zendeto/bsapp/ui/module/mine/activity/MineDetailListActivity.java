/*
 * Shows two tabs in a pager: cooperation resources, and the user's own courses. The intent chooses
 * which tab opens first. The tab strip takes its titles from the pager adapter. The back image
 * closes the screen.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.common.TabPageAdapter;
import org.zendeto.bsapp.ui.adapter.study.CourseAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.resource.fragment.CooperateFragment;
import org.zendeto.bsapp.ui.module.study.frgment.MyCourseFragment;

public class MineDetailListActivity extends BaseActivity {

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp_content)
    ViewPager vp_content;

    private TabPageAdapter tabPageAdapter;

    /**
     * Returns null because this screen has no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_mine_detail_list;
    }

    @Override
    protected void initViews() {
        // Gives the course fragment a view-type argument, so the list draws its items in the
        // adapter's black style.
        MyCourseFragment myCourseFragment = new MyCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("my_course_view_type", CourseAdapter.VIEW_TYPE_BLACK);
        myCourseFragment.setArguments(bundle);
        // The fragment list and the title list are index-aligned. Index 0 is the cooperation tab
        // and index 1 is the course tab.
        tabPageAdapter = new TabPageAdapter(getSupportFragmentManager(), Arrays.asList(new Fragment[]{new CooperateFragment(), myCourseFragment}), Arrays.asList(getString(R.string.connect_resource), getString(R.string.online_course)));
        vp_content.setAdapter(tabPageAdapter);
        // This must come after setAdapter so that the tabs are built from the adapter's pages and
        // titles.
        tab.setupWithViewPager(vp_content);
        // A missing POSITION extra falls back to 0, the cooperation tab. A value of 1 opens the
        // course tab.
        int position = this.getIntent().getIntExtra("POSITION", 0);
        vp_content.setCurrentItem(position);

    }
    @OnClick(R.id.iv_back)
    public void onBack(){
        finish();
    }
}
