/*
 * Shows fans as a paged list. getDataList asks FollowPresenter for the page given by
 * getCurrentPage(). The presenter answers through loadData, which replaces the list and ends the
 * refresh, or through loadMoreData, which appends and ends the load-more. attentOrFanCallback
 * updates one fan's follow-back status in place.
 */
package org.zendeto.bsapp.ui.module.message.fragment;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.entity.message.FollowAndFansEntity;
import org.zendeto.bsapp.ui.adapter.message.FollowAndFansAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.message.presenter.FollowPresenter;
import org.zendeto.bsapp.ui.module.message.view.IFollowAndFansView;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class FansFragment extends BaseRvFragment<FollowPresenter> implements IFollowAndFansView {

    private FollowAndFansAdapter mFansAdapter;

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mFansAdapter = new FollowAndFansAdapter(mContext);
        mFansAdapter.setOnClickStatusListener(new FollowAndFansAdapter.OnClickStatusListener() {
            @Override
            public void onClickStatus(String userId, String eachAttention, int position) {

            }
        });

        return mFansAdapter;
    }

    @Override
    protected void getDataList() {
        mPresenter.getFansList("", getCurrentPage());
    }

    @Override
    protected FollowPresenter createPresenter() {
        return new FollowPresenter(this);
    }

    @Override
    public void loadData(List<FollowAndFansEntity> data) {
        mFansAdapter.setData(data);
        finishRefresh();
    }

    @Override
    public void loadMoreData(List<FollowAndFansEntity> data) {
        mFansAdapter.addData(data);
        finishLoadMore();
    }

    @Override
    public void attentOrFanCallback(int position, String status, String entityId) {
        // Ignores a position past the end of the list and a status that is empty or unchanged, so
        // only a real change redraws a row; for example, position 5 in a 5-item list is dropped.
        if (!ValidationUtil.isEmpty(mFansAdapter.getData()) && mFansAdapter.getData().size() > position) {
            FollowAndFansEntity fan = mFansAdapter.getData().get(position);
            if (!StringUtils.isEmpty(status) && !status.equals(fan.getEachAttention())) {
                fan.setEachAttention(status);
                mFansAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void updateTotalCount(boolean isExp, int allCount) {

    }

}
