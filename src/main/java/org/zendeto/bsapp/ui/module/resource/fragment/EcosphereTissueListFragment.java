/*
 * Shows a paged, searchable list of ecosphere organisations of one type. The type label comes from
 * the "ecosphere_tissue_type" argument. getDataList sends the current page, that type and the
 * current keyword to the presenter. Results come back through loadData to replace the list or
 * loadMoreData to append to it. onSearch changes the keyword and refreshes.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.resource.EcosphereTissueEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.common.listener.SearchListener;
import org.zendeto.bsapp.ui.module.resource.presenter.EcosphereTissueListPresenter;

/**
 * 生态圈组织列表
 */
public class EcosphereTissueListFragment extends BaseRvFragment<EcosphereTissueListPresenter> implements ILoadDataView<List<EcosphereTissueEntity>>,
        SearchListener {

    private RevBaseAdapter_2<EcosphereTissueEntity, RevBaseViewHolder_2> mAdapter;
    /**
     * The search keyword. It is null until onSearch is called.
     */
    private String mKeyStr;
    /**
     * The type label, such as 学术圈, 协会圈 or 广场 as sent by EcosphereFragment. It stays null if no
     * arguments were set.
     */
    private String mType;

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // The adapter starts with a null list and is filled by loadData.
        mAdapter = new RevBaseAdapter_2<EcosphereTissueEntity, RevBaseViewHolder_2>(getActivity(), null, R.layout.item_ecosphere_tissue_list) {
            @Override
            protected RevBaseViewHolder_2 getHolder(View view) {
                return new RevBaseViewHolder_2(view);
            }

            @Override
            public void onBind(RevBaseViewHolder_2 holder, EcosphereTissueEntity itemData, int position) {
                holder.setText(R.id.tv_name, itemData.getTissueName());
                ImageView imageView = holder.getView(R.id.iv_icon);
                PICImageLoader.displayImage(EcosphereTissueListFragment.this.mContext, itemData.getTissueLogo(), imageView);
                // The divider view is hidden on the first row and shown on every other row. It is
                // set both ways because rows are recycled.
                if (position == 0) {
                    holder.getView(R.id.v_divide).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.v_divide).setVisibility(View.VISIBLE);
                }
            }
        };
        return mAdapter;
    }

    @Override
    protected void initIntent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getString("ecosphere_tissue_type");
        }
    }

    @Override
    protected void getDataList() {
        // The argument order here is page, type, keyword, unlike the member list presenter's.
        mPresenter.getList(getCurrentPage(), mType, mKeyStr);
    }

    @Override
    protected EcosphereTissueListPresenter createPresenter() {
        return new EcosphereTissueListPresenter(this);
    }

    /**
     * A refresh result replaces the rows, while loadMoreData appends the next page.
     */
    @Override
    public void loadData(List<EcosphereTissueEntity> data) {
        finishRefresh();
        mAdapter.setData(data);
    }

    @Override
    public void loadMoreData(List<EcosphereTissueEntity> data) {
        finishLoadMore();
        mAdapter.addData(data);
    }

    @Override
    public void onSearch(String searchTxt) {
        // refresh reloads the list from the presenter using the new keyword.
        mKeyStr = searchTxt;
        refresh();
    }
}
