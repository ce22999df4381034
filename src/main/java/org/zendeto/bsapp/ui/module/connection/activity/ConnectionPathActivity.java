/*
 * Shows a single-page list of connection path entries for the phone number passed in the intent's
 * "phone" extra. The base list activity calls getDataList, which asks the presenter for the path
 * for that number and page. The presenter reports back through loadData, which ends the refresh
 * and hands the entries to the adapter.
 */
package org.zendeto.bsapp.ui.module.connection.activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.connection.ConnectionPathEntity;
import org.zendeto.bsapp.ui.adapter.connection.ConnectionPathAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.connection.presenter.ConnectionPathPresenter;
import org.zendeto.bsapp.util.StringUtils;

public class ConnectionPathActivity extends BaseRvActivity<ConnectionPathPresenter> implements ILoadDataView<List<ConnectionPathEntity>> {

    private ConnectionPathAdapter mConnectionPathAdapter;
    private String mPhone;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.connection_path));
        setLeftMenu(R.drawable.common_back, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Load-more is switched off, so the list is filled only through refresh and loadMoreData
        // just closes the footer.
        setEnableLoadMore(false);
        mPhone = getIntent().getStringExtra("phone");
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // The adapter is kept in a field because loadData fills it later.
        mConnectionPathAdapter = new ConnectionPathAdapter(this);
        return mConnectionPathAdapter;
    }

    @Override
    protected void getDataList() {
        // With no phone number, no request is sent and the list stays as it is.
        if (!StringUtils.isEmpty(mPhone)) {
            mPresenter.getConnectionPath(mPhone, getCurrentPage());
        }
    }

    @Override
    protected ConnectionPathPresenter createPresenter() {
        return new ConnectionPathPresenter(this);
    }

    @Override
    public void loadMoreData(List<ConnectionPathEntity> data) {
        finishLoadMore();
    }

    @Override
    public void loadData(List<ConnectionPathEntity> data) {
        finishRefresh();
        mConnectionPathAdapter.setData(data);
    }
}
