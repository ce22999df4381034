/*
 * Shows a paged list of visitors with sticky section headers, for either the personal page or a
 * product link, as chosen by the "visitor_type" intent extra. The base list activity drives
 * loading: getDataList sends the current page and the type to the presenter. The presenter answers
 * through loadData, which replaces the list, or loadMoreData, which appends to it. The type is
 * shared by the adapter, the presenter request and the tip shown above the list.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.VisitorEntity;
import org.zendeto.bsapp.ui.adapter.mine.VisitorListAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.mine.presenter.VisitorListPresenter;
import org.zendeto.bsapp.ui.widget.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import org.zendeto.bsapp.util.DividerItemDecoration;
import org.zendeto.bsapp.util.StringUtils;

public class VisitorListActivity extends BaseRvActivity<VisitorListPresenter> implements
        ILoadDataView<List<VisitorEntity>> {

    private VisitorListAdapter mVisotorListAdapter;
    /**
     * This starts as MINE_TYPE, so an adapter created before the intent is read still gets a valid
     * type.
     */
    private String mType = MINE_TYPE;
    public static final String PRODUCT_TYPE = "产品链接";
    public static final String MINE_TYPE = "个人主页";

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.visitor));
        setLeftMenu(R.drawable.common_back, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A missing or empty extra falls back to MINE_TYPE. If the adapter already exists, it was
        // built with the old value and is switched to the type read here.
        mType = getIntent().getStringExtra("visitor_type");
        if (StringUtils.isEmpty(mType)) {
            mType = MINE_TYPE;
        }
        if (mVisotorListAdapter != null) {
            mVisotorListAdapter.setType(mType);
        }
        // Only the product-link list shows the explanatory tip.
        if (PRODUCT_TYPE.equals(mType)) {
            setTip(getString(R.string.visitor_list_tip));
        }

        setDivide(new DividerItemDecoration(this, 0));

        // 添加吸顶头部
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mVisotorListAdapter);
        mRvList.addItemDecoration(headersDecor);

        // 添加 observer
        mVisotorListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mVisotorListAdapter = new VisitorListAdapter(this, mType);
        return mVisotorListAdapter;
    }

    @Override
    protected void getDataList() {
        // The type goes with every page request, so each page is fetched for the same visitor list
        // the adapter is showing.
        mPresenter.getVisitor(getCurrentPage(), mType);
    }

    @Override
    protected VisitorListPresenter createPresenter() {
        return new VisitorListPresenter(this);
    }

    @Override
    public void loadData(List<VisitorEntity> entity) {
        // The refresh indicator stops before the rows are replaced; loadMoreData below stops the
        // load-more indicator and appends instead.
        finishRefresh();
        mVisotorListAdapter.setData(entity);
    }

    @Override
    public void loadMoreData(List<VisitorEntity> data) {
        finishLoadMore();
        mVisotorListAdapter.addData(data);
    }

}
