/*
 * Searches resource groups by keyword through the presenter, page by page. The group type from the
 * intent chooses the hint text, goes to the adapter and is sent with each request. loadData
 * replaces the list and ends the refresh, while loadMoreData appends a page and ends the load-more
 * state.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.ResourceGroupEntity;
import org.zendeto.bsapp.ui.adapter.resource.ResourceGroupAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseSearchActivity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.dicovery.presenter.ResourceGroupPresenter;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;

/**
 * 搜索资源圈子
 */
public class SearchResourceGroupActivity extends BaseSearchActivity<ResourceGroupPresenter>
        implements ILoadDataView<List<ResourceGroupEntity>> {

    private ResourceGroupAdapter mResourceClubAdapter;
    private String mType;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // mType is read here because setEditSearchHint, setAdapter and getData all use it; a null
        // type gets the regular hint.
        mType = getIntent().getStringExtra("group_type");
    }

    @Override
    protected String setEditSearchHint() {
        // 生态圈搜索
        if ("ECOSPHERE_GROUP".equals(mType)) {
            return getString(R.string.search_name_hint);
        }
        return getString(R.string.search_resource_club_hint);
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // The adapter starts with no data until the first result arrives.
        mResourceClubAdapter = new ResourceGroupAdapter(this, null, mType);
        return mResourceClubAdapter;
    }

    @Override
    protected void getData(String key, int pageNo) {
        // An empty keyword shows a toast and sends no request, so the list keeps its current rows.
        if(StringUtils.isEmpty(key)) {
            ToastUtils.showShortCenterToast(this, getString(R.string.input_search_keyword));
            return;
        }
        mPresenter.getResourceGroupList(mType, key, pageNo);
    }

    @Override
    protected ResourceGroupPresenter createPresenter() {
        return new ResourceGroupPresenter(this);
    }

    @Override
    public void loadData(List<ResourceGroupEntity> data) {
        mResourceClubAdapter.setData(data);
        finishRefresh();
    }

    @Override
    public void loadMoreData(List<ResourceGroupEntity> data) {
        mResourceClubAdapter.addData(data);
        finishLoadMore();
    }
}
