/*
 * Lists comment and favour entities page by page in a RecyclerView built on BaseRvActivity.
 * setAdapter installs a divider and creates the adapter. getDataList asks
 * CommentAndFavourPresenter for the base class's current page, and the presenter replies through
 * loadData to replace the rows or through loadMoreData to append them. Both replies end the
 * matching refresh or load-more indicator, then redraw the whole list.
 */
package org.zendeto.bsapp.ui.module.message.activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.message.CommentAndFavourEntity;
import org.zendeto.bsapp.ui.adapter.message.MessageCommentOrFavourAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.message.presenter.CommentAndFavourPresenter;
import org.zendeto.bsapp.util.DividerItemDecoration;

public class CommentAndFavourActivity extends BaseRvActivity<CommentAndFavourPresenter> implements ILoadDataView<List<CommentAndFavourEntity>> {

    private MessageCommentOrFavourAdapter mMessageCommentAndFavourAdapter;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.comment_and_favour));
        setLeftMenu(R.drawable.common_back, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // Registers a divider with the base class while the list is being built, ahead of
        // returning the adapter.
        setDivide(new DividerItemDecoration(this, 0));
        mMessageCommentAndFavourAdapter = new MessageCommentOrFavourAdapter(this);
        return mMessageCommentAndFavourAdapter;
    }

    @Override
    protected void getDataList() {
        // Only the page number is sent; the presenter's answer arrives later through loadData or
        // loadMoreData.
        mPresenter.getCommentAndFavour(getCurrentPage());
    }

    @Override
    protected CommentAndFavourPresenter createPresenter() {
        return new CommentAndFavourPresenter(this);
    }

    @Override
    public void loadData(List<CommentAndFavourEntity> commentOrFavourEntities) {
        finishRefresh();
        mMessageCommentAndFavourAdapter.setData(commentOrFavourEntities);
        mMessageCommentAndFavourAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreData(List<CommentAndFavourEntity> commentAndFavourEntities) {
        finishLoadMore();
        // Appends rather than replaces, so rows from earlier pages stay in place.
        mMessageCommentAndFavourAdapter.addData(commentAndFavourEntities);
        mMessageCommentAndFavourAdapter.notifyDataSetChanged();
    }
}
