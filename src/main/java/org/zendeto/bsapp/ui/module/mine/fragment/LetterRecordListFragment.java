/*
 * Paged list of TradeLetterEntity letters for one group. Its row layout and its requests depend on
 * a letter type and a mine-received flag taken from the arguments. initIntent reads them;
 * setAdapter uses them to pick one of six row layouts and passes them on to
 * LetterRecordListAdapter. getDataList sends page, type, group and flag to the presenter, whose
 * results replace or append the adapter data.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.TradeLetterEntity;
import org.zendeto.bsapp.ui.adapter.mine.LetterRecordListAdapter;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.mine.presenter.LetterRecordListPresenter;
import org.zendeto.bsapp.ui.module.mine.view.ILetterRecordListView;

public class LetterRecordListFragment extends BaseRvFragment<LetterRecordListPresenter> implements ILetterRecordListView {

    private String mType;
    private LetterRecordListAdapter mLetterRecordListAdapter;
    private String mGroupId;
    private boolean isMineReceived = false;

    @Override
    protected void initIntent() {
        super.initIntent();
        Bundle bundle = getArguments();
        // The arguments are used without a null check, so setArguments must have been called
        // before this, or getString throws a NullPointerException.
        mType = bundle.getString("letter_type");
        mGroupId = bundle.getString("res_group_id");
        // A missing flag means the fragment lists records rather than letters the user received.
        isMineReceived = bundle.getBoolean("mineReceived", false);
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        int layoutId;
        // For example, a received flag of true with type INTERVIEW picks
        // item_visit_letter_mine_received. Any type other than RECOMMEND_LETTER or INTERVIEW,
        // including null, falls back to the thank-letter layout.
        if (isMineReceived) {
            if ("RECOMMEND_LETTER".equals(mType)) {
                layoutId = R.layout.item_recommend_letter_mine_received;
            } else if ("INTERVIEW".equals(mType)) {
                layoutId = R.layout.item_visit_letter_mine_received;
            } else {
                layoutId = R.layout.item_thank_letter_mine_received;
            }
        } else {
            if ("RECOMMEND_LETTER".equals(mType)) {
                layoutId = R.layout.item_recommend_letter_record_list;
            } else if ("INTERVIEW".equals(mType)) {
                layoutId = R.layout.item_visit_letter_record_list;
            } else {
                layoutId = R.layout.item_thank_letter_record_list;
            }
        }

        mLetterRecordListAdapter = new LetterRecordListAdapter(mContext, layoutId, mType, isMineReceived);
        return mLetterRecordListAdapter;
    }

    @Override
    protected void getDataList() {
        // The same type and flag that chose the row layout also go with each page request, so rows
        // and data stay matched.
        mPresenter.getLetterRecordList(getCurrentPage(), mType, mGroupId, isMineReceived);
    }

    @Override
    protected LetterRecordListPresenter createPresenter() {
        return new LetterRecordListPresenter(this);
    }

    @Override
    public void loadData(List<TradeLetterEntity> responseEntity) {
        finishRefresh();
        mLetterRecordListAdapter.setData(responseEntity);
    }

    @Override
    public void loadMoreData(List<TradeLetterEntity> responseEntity) {
        finishLoadMore();
        mLetterRecordListAdapter.addData(responseEntity);
    }
}
