/*
 * Lists the connection paths for one phone number, passed in the fragment arguments under "phone",
 * as a paged recycler view. getDataList asks ConnectionPathPresenter for the current page; the
 * presenter answers through loadData for page 1 and loadMoreData for later pages, which rebuild
 * the accumulated mDataList before filling ConnectionPathAdapter.
 */
package org.zendeto.bsapp.ui.module.connection.fragment;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.entity.connection.ConnectionPathEntity;
import org.zendeto.bsapp.ui.adapter.connection.ConnectionPathAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.connection.presenter.ConnectionPathPresenter;
import org.zendeto.bsapp.util.StringUtils;

/**
 * 人脉路径
 */
public class ConnectionPathFragment extends BaseRvFragment<ConnectionPathPresenter> implements ILoadDataView<List<ConnectionPathEntity>> {

    private String mPhone;
    private ConnectionPathAdapter mConnectionPathAdapter;
    /**
     * Every row received so far: cleared by loadData, extended by loadMoreData.
     */
    private final List<ConnectionPathEntity> mDataList = new ArrayList<>();
    
    @Override
    protected RecyclerView.Adapter setAdapter() {
        mConnectionPathAdapter = new ConnectionPathAdapter(getActivity());
        return mConnectionPathAdapter;
    }
    
    @Override
    protected void initIntent() {
        super.initIntent();
        // Arguments must be set before this runs; a missing "phone" key leaves mPhone null, and
        // getDataList then sends no request.
        mPhone = getArguments().getString("phone");

    }

    @Override
    protected void getDataList() {
        if (StringUtils.isEmpty(mPhone)) {
            return;
        }
        mPresenter.getConnectionPath(mPhone, getCurrentPage());
    }

    @Override
    protected ConnectionPathPresenter createPresenter() {
        return new ConnectionPathPresenter(this);
    }

    @Override
    public void loadMoreData(List<ConnectionPathEntity> data) {
        finishLoadMore();
        if (data != null) {
            mDataList.addAll(data);
        }
        // Passes a new copy of all accumulated rows, so later appends to mDataList do not change
        // the list object the adapter was given.
        mConnectionPathAdapter.setData(new ArrayList<>(mDataList));
    }

    @Override
    public void loadData(List<ConnectionPathEntity> data) {
        finishRefresh();
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }
        // Page 1 resets the accumulated rows; the adapter receives the response list itself, which
        // may be null.
        mConnectionPathAdapter.setData(data);
    }

}
