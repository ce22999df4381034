/*
 * Shows a paged, searchable list of team files for the id passed as the "grade_id" extra. The
 * presenter fetches pages, and results come back through loadData, which replaces the list, or
 * loadMoreData, which appends to it. The search keyword is kept in mSearchStr, so every later
 * paged load sends the same filter. A new search restarts at page 1. No request is made while the
 * id is empty.
 */
package org.zendeto.bsapp.plugin.im.custom.team;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.im.TeamFileEntity;
import org.zendeto.bsapp.plugin.im.custom.team.adapter.TeamFileAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.widget.EmptyLayout;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.StringUtils;

public class TeamFileActivity extends BaseRvActivity<TeamFilePresenter> implements ILoadDataView<List<TeamFileEntity>> {

    @BindView(R.id.et_search)
    NoEmojiEditText mEtSearch;
    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;

    private TeamFileAdapter mTeamFileAdapter;
    private String mClassId;
    /**
     * Keyword of the latest search. It starts empty, so the first load is unfiltered. Each search
     * replaces it, even with an empty string.
     */
    private String mSearchStr = "";

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.team_file));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                // 隐藏键盘
                CommonUtil.hideSoftInput(TeamFileActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The keyboard's search key runs the same search as the search button. Returning true
        // consumes that action; other actions get default handling.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    processSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_team_file;
    }

    @Override
    protected TeamFilePresenter createPresenter() {
        return new TeamFilePresenter(this);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // This id goes with every request. If the extra is missing or empty, getDataList and
        // processSearch send nothing.
        mClassId = getIntent().getStringExtra("grade_id");
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mTeamFileAdapter = new TeamFileAdapter(TeamFileActivity.this, mClassId);
        return mTeamFileAdapter;
    }

    @Override
    protected void getDataList() {
        if (!StringUtils.isEmpty(mClassId)) {
            // Paged loads send the keyword of the last search.
            mPresenter.getTeamFile(mClassId, getCurrentPage(), mSearchStr);
        }
    }

    @Override
    public void loadData(List<TeamFileEntity> data) {
        // Each callback first ends its matching refresh or load-more indicator, then updates the
        // adapter.
        finishRefresh();
        mTeamFileAdapter.setData(data);
    }

    @Override
    public void loadMoreData(List<TeamFileEntity> data) {
        finishLoadMore();
        mTeamFileAdapter.addData(data);
    }


    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        processSearch();
    }

    private void processSearch() {
        // The trimmed text is stored before the id check, so it applies to later paged loads even
        // when this search sends nothing.
        String searchStr = mEtSearch.getText().toString().trim();
        mSearchStr = searchStr;
        if (!StringUtils.isEmpty(mClassId)) {
            // Paging restarts at 1 for the new keyword. For example, searching "exam" asks for
            // page 1 with "exam", and later loads from getDataList keep sending "exam".
            setCurrentPage(1);
            mPresenter.getTeamFile(mClassId, getCurrentPage(), searchStr);
        }
    }
}
