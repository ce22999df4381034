/*
 * Lets the user pick up to five industries from a list grouped under letter headers and save them.
 * The chosen industries appear as wrapping labels, seeded from ConnectionIndustryManager when the
 * screen opens. Tapping add on a list row appends an industry to that selection, and the letter
 * side bar jumps the list to a section. Save writes the selection back to the manager and returns
 * RESULT_OK to the caller.
 */
package org.zendeto.bsapp.ui.module.connection.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.Arrays;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.connection.SelectedIndustryLabelAdapter;
import org.zendeto.bsapp.ui.adapter.connection.SetIndustryAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.connection.presenter.SetIndustryPresenter;
import org.zendeto.bsapp.ui.widget.WaveSideBar;
import org.zendeto.bsapp.ui.widget.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import org.zendeto.bsapp.util.StatusBarCompat;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.ConnectionIndustryManager;

public class SetIndustryActivity extends BaseToolbarActivity<SetIndustryPresenter> {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.sb_list)
    WaveSideBar mSbList;
    @BindView(R.id.rv_selected)
    RecyclerView mRvSelected;
    
    private SelectedIndustryLabelAdapter mSelectedIndustryAdapter;

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_set_industry;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setToolbarBg(R.color.white);
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });

        setRightText(getString(R.string.save), getResources().getColor(R.color.bule_text), new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                // The label adapter's current contents are the saved selection; no other field
                // tracks it.
                List<String> industryList = mSelectedIndustryAdapter.getData();
                ConnectionIndustryManager.getInstance().saveIndustryList(industryList);
                ToastUtils.showShortCenterToast(SetIndustryActivity.this, getString(R.string.save_successful));
                // The result carries no data; the saved list is held by ConnectionIndustryManager.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected SetIndustryPresenter createPresenter() {
        return new SetIndustryPresenter(this);
    }

    @Override
    protected void initViews() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.white));
        StatusBarCompat.setStatusBarMode(this, true);

        // Vertical scrolling is turned off, so the label area never scrolls and keeps wrapping
        // labels into new rows.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvSelected.setLayoutManager(flexboxLayoutManager);
        mSelectedIndustryAdapter = new SelectedIndustryLabelAdapter(this);
        mRvSelected.setAdapter(mSelectedIndustryAdapter);
        mSelectedIndustryAdapter.setData(ConnectionIndustryManager.getInstance().getIndustryList());

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(linearLayoutManager);

        final SetIndustryAdapter setIndustryAdapter = new SetIndustryAdapter(this);
        setIndustryAdapter.setOnAddClickListener(new SetIndustryAdapter.OnAddClickListener() {
            @Override
            public void onAddClick(String industry, int position) {
                // An empty selection skips both checks. Otherwise a duplicate is refused first and
                // then the size limit applies: size > 4 means five are already chosen, so a sixth
                // is rejected with a toast.
                if (!(ValidationUtil.isEmpty(mSelectedIndustryAdapter.getData()))) {
                    if (mSelectedIndustryAdapter.getData().contains(industry)) {
                        ToastUtils.showShortCenterToast(SetIndustryActivity.this, getString(R.string.have_add_industry));
                        return;
                    } else if (mSelectedIndustryAdapter.getData().size() > 4) {
                        ToastUtils.showShortCenterToast(SetIndustryActivity.this, getString(R.string.have_add_not_more_5));
                        return;
                    }
                }
                // Reached only for a new industry while fewer than five are selected.
                mSelectedIndustryAdapter.addData(industry);
            }
        });

        // 设置粘性头部
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(setIndustryAdapter);
        mRvList.addItemDecoration(headersDecor);

        // 当数据发生改变时更新粘性头部的缓存
        setIndustryAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only onChanged is handled, so headers are recalculated after whole-list changes;
                // item-range notifications fall to the observer's empty defaults and leave the
                // header cache as it is.
                headersDecor.invalidateHeaders();
            }
        });
        mRvList.setAdapter(setIndustryAdapter);
        // The presenter is handed the list adapter directly instead of returning data to this
        // activity.
        mPresenter.getLevel(setIndustryAdapter);

        mSbList.setLetters(Arrays.asList(getResources().getStringArray(R.array.waveSideBarLetters_not_hot)));
        mSbList.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // Only the first character of the touched letter is used to find its section; -1
                // means no section matches, and the list does not move.
                int position = setIndustryAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    // Offset 0 puts the section's first row at the very top of the list.
                    linearLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }
}
