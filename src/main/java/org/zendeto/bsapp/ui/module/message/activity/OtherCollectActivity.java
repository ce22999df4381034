/*
 * Shows a paged list of collect entries in a RecyclerView, with a toolbar text button that opens
 * MyCollectActivity. The base list activity asks for data through getDataList, which passes its
 * current page number to the presenter. The presenter answers through loadData, which replaces the
 * adapter contents and ends the refresh indicator, or through loadMoreData, which appends and ends
 * the load-more indicator.
 */
package org.zendeto.bsapp.ui.module.message.activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.message.OtherCollectEntity;
import org.zendeto.bsapp.ui.adapter.message.OtherCollectAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.message.presenter.OtherColllectPresenter;
import org.zendeto.bsapp.ui.module.mine.activity.MyCollectActivity;
import org.zendeto.bsapp.util.DividerItemDecoration;
import org.zendeto.bsapp.util.IntentUtil;

public class OtherCollectActivity extends BaseRvActivity<OtherColllectPresenter> implements
        ILoadDataView<List<OtherCollectEntity>> {

    private OtherCollectAdapter mOtherCollectAdapter;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.collect));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
        setRightText(getString(R.string.my_collect), new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                IntentUtil.showIntent(OtherCollectActivity.this, MyCollectActivity.class);
            }
        });
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // The divider is added here, in the base class's adapter hook, and the adapter is kept in
        // a field so both load callbacks can fill it.
        setDivide(new DividerItemDecoration(this, 0));
        mOtherCollectAdapter = new OtherCollectAdapter(this);
        return mOtherCollectAdapter;
    }

    @Override
    protected void getDataList() {
        // The page number comes from the base class, so paging state is tracked there rather than
        // here.
        mPresenter.getCollectList(getCurrentPage());
    }

    @Override
    protected OtherColllectPresenter createPresenter() {
        return new OtherColllectPresenter(this);
    }

    @Override
    public void loadData(List<OtherCollectEntity> data) {
        finishRefresh();
        // setData replaces the list, so a refresh drops any pages loaded earlier.
        mOtherCollectAdapter.setData(data);
        mOtherCollectAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreData(List<OtherCollectEntity> data) {
        finishLoadMore();
        // addData appends after the existing items, and the full notify redraws the whole list.
        mOtherCollectAdapter.addData(data);
        mOtherCollectAdapter.notifyDataSetChanged();
    }
}
