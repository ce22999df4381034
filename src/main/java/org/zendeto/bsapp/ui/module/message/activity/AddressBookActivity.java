/*
 * Shows a paged list of follow-and-fans entities in a RecyclerView on top of BaseRvActivity, which
 * holds the paging, refresh and load-more state. The base class gets the adapter from setAdapter
 * and asks for rows through getDataList, which forwards the current page to AddressBookPresenter.
 * The presenter answers through loadData with a fresh list or through loadMoreData with a
 * following page. Both callbacks use the adapter field that setAdapter stores, so setAdapter has
 * to have run before any result arrives.
 */
package org.zendeto.bsapp.ui.module.message.activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.message.FollowAndFansEntity;
import org.zendeto.bsapp.ui.adapter.message.AddressBookAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.message.presenter.AddressBookPresenter;

public class AddressBookActivity extends BaseRvActivity<AddressBookPresenter> implements ILoadDataView<List<FollowAndFansEntity>> {

    private AddressBookAdapter mContactListAdapter;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.address_book));
        setLeftMenu(R.drawable.common_back, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mContactListAdapter = new AddressBookAdapter(this);
        return mContactListAdapter;
    }

    @Override
    protected void getDataList() {
        // The first argument is always an empty string; only the page taken from the base class
        // varies between calls.
        mPresenter.getAttentList("", getCurrentPage());
    }

    @Override
    protected AddressBookPresenter createPresenter() {
        return new AddressBookPresenter(this);
    }

    @Override
    public void loadData(List<FollowAndFansEntity> data) {
        // Ends the refresh indicator, then replaces the rows; loadMoreData instead ends load-more
        // and appends.
        finishRefresh();
        mContactListAdapter.setAddressBookData(data);
        mContactListAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreData(List<FollowAndFansEntity> data) {
        finishLoadMore();
        mContactListAdapter.addAddressBookData(data);
        mContactListAdapter.notifyDataSetChanged();
    }
}
