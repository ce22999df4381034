/*
 * Lists the user's connections under three filters: a city and an industry picked on
 * SingleChooseActivity, and a text query typed in the search field. Each filter is kept in a
 * field. Any change resets the page to 1, clears the load-more flag and calls getDataList, which
 * sends all three filters with the current page to the presenter. The presenter answers through
 * loadData, which replaces the adapter contents, or through loadMoreData, which passes the next
 * page to the adapter's addData.
 */
package org.zendeto.bsapp.ui.module.connection.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.connection.ConnectionListEntity;
import org.zendeto.bsapp.ui.adapter.connection.MyConnectionAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.connection.presenter.MyConnectionPresenter;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;
import org.zendeto.bsapp.util.IntentUtil;

public class MyConnectionActivity extends BaseRvActivity<MyConnectionPresenter> implements ILoadDataView<List<ConnectionListEntity.ConnectionEntity>> {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_industry)
    TextView mTvIndustry;
    @BindView(R.id.et_search)
    NoEmojiEditText mEtSearch;
    
    /**
     * city and industry start null and become an empty string when the picker returns the fixed
     * label checked in onActivityResult; queryStr holds the trimmed search text.
     */
    private String city;
    private String industry;
    private String queryStr;
    
    private MyConnectionAdapter mMyConnectionAdapter;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.my_connection));
        setLeftMenu(R.drawable.common_back, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_my_connection;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning false for other
                // actions leaves them to the editor.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    queryStr = mEtSearch.getText().toString().trim();
                    // A new query starts again from page 1 with load-more cleared, the same
                    // sequence used after a filter change and on the search button.
                    setCurrentPage(1);
                    setIsLoadMore(false);
                    getDataList();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mMyConnectionAdapter = new MyConnectionAdapter(this);
        return mMyConnectionAdapter;
    }

    @Override
    protected void getDataList() {
        // The filters go to the presenter exactly as stored, whether null, empty or set.
        mPresenter.getConnectionList(city, industry, queryStr, getCurrentPage());
    }

    @Override
    protected MyConnectionPresenter createPresenter() {
        return new MyConnectionPresenter(this);
    }

    @OnClick({R.id.ll_area, R.id.ll_industry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_area:
                // Both pickers open SingleChooseActivity with the same request code 170. The level
                // extra decides which list it loads and which select type it returns, and
                // onActivityResult uses that type to tell the two results apart.
                IntentUtil.showIntentWithCode(this, SingleChooseActivity.class, 170, new String[]{"level"}, new String[]{"ADDRESS_LEVEL"});
                break;
            case R.id.ll_industry:
                IntentUtil.showIntentWithCode(this, SingleChooseActivity.class, 170, new String[]{"level"}, new String[]{"COMPANY_LEVEL"});
                break;
            default:
                break;
        }
    }

    @Override
    public void loadMoreData(List<ConnectionListEntity.ConnectionEntity> data) {
        finishLoadMore();
        mMyConnectionAdapter.addData(data);
    }

    @Override
    public void loadData(List<ConnectionListEntity.ConnectionEntity> data) {
        finishRefresh();
        mMyConnectionAdapter.setData(data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or a missing intent leaves the filters untouched and triggers no
        // reload.
        if (170 == requestCode && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            String selectedItem = data.getStringExtra("single_selected");
            String selectType = data.getStringExtra("connection_select_type");
            // The select type comes from SingleChooseActivity: its ADDRESS_LEVEL branch returns
            // the city type, and its COMPANY_LEVEL branch returns the industry type.
            if ("connection_select_type_city".equals(selectType)) {
                // If the chosen item equals this fixed label, the filter is cleared to an empty
                // string and the default title is shown in white. Any other item becomes the
                // filter and is shown in the highlight colour.
                if (selectedItem.equals("全部分类")) {
                    city = "";
                    mTvArea.setText(getString(R.string.area));
                    mTvArea.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mTvArea.setTextColor(getResources().getColor(R.color.tip_yellow));
                    city = selectedItem;
                    mTvArea.setText(city);
                }
            } else if ("connection_select_type_industry".equals(selectType)) {
                if (selectedItem.equals("全部分类")) {
                    industry = "";
                    mTvIndustry.setText(getString(R.string.industy));
                    mTvIndustry.setTextColor(getResources().getColor(R.color.white));
                } else {
                    industry = selectedItem;
                    mTvIndustry.setTextColor(getResources().getColor(R.color.tip_yellow));
                    mTvIndustry.setText(industry);
                }
            }
            // The reload runs even when the select type matches neither branch, rerunning the
            // current filters from page 1.
            setCurrentPage(1);
            setIsLoadMore(false);

            getDataList();
        }
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        // The search button reads the same field as the keyboard action and starts the same page-1
        // reload.
        queryStr = mEtSearch.getText().toString().trim();
        setCurrentPage(1);
        setIsLoadMore(false);
        getDataList();
    }
}
