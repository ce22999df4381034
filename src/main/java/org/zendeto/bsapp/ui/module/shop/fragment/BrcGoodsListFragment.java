/*
 * Shows goods in a two-column grid paged through BaseRvFragment. Its arguments pick what is
 * loaded: home-page goods, goods of one type and agency, or search results for an agency. The
 * presenter returns pages through loadData and loadMoreData, which end the refresh or load-more
 * state and replace or append the adapter's rows. As a SearchListener it stores the keywords and
 * refreshes, so a hosting search screen can drive it. Tapping a cell opens the goods details
 * screen with that product's id.
 */
package org.zendeto.bsapp.ui.module.shop.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.shop.BrcGoodsEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.common.listener.SearchListener;
import org.zendeto.bsapp.ui.module.shop.activity.BrcGoodsDetailsActivity;
import org.zendeto.bsapp.ui.module.shop.presenter.BrcGoodsListPresenter;
import org.zendeto.bsapp.ui.module.shop.utils.SpaceItemDecoration;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.UIUtil;

public class BrcGoodsListFragment extends BaseRvFragment<BrcGoodsListPresenter>
                implements ILoadDataView<List<BrcGoodsEntity>>, SearchListener {

    /**
     * Created in setAdapter; the data callbacks use it, so they rely on setAdapter having run
     * first.
     */
    private RevBaseAdapter_2 mRevBaseAdapter;
    
    /**
     * Empty selects the home-page list, unless mIsSearch is set.
     */
    private String mType = "";
    
    private String mAgencyId = "";
    
    /**
     * Empty until onSearch stores the user's keywords.
     */
    private String mKeyWords = "";
    
    /**
     * Set from the arguments; when true the type is ignored and requests carry the agency and
     * keywords.
     */
    private boolean mIsSearch = false;
    
    @Override
    protected BrcGoodsListPresenter createPresenter() {
        return new BrcGoodsListPresenter(this);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_shop_all_recycleview;
    }

    @Override
    protected void initIntent() {
        // Without arguments the defaults stay, so the fragment shows the home-page list.
        if (getArguments() != null) {
            mType = getArguments().getString("brc_goods_type", "");
            mAgencyId = getArguments().getString("brc_goods_agency_id", "");
            mIsSearch = getArguments().getBoolean("brc_goods_is_search", false);
        }
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // Two columns, with 10dp side padding on the list plus a SpaceItemDecoration given the
        // same 10dp.
        mRvList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        int dp10 = UIUtil.dip2px(getActivity(), 10.0F);
        mRvList.setPadding(dp10, 0, dp10, 0);
        mRvList.addItemDecoration(new SpaceItemDecoration(UIUtil.dip2px(getActivity(), 10.0F)));
        mRevBaseAdapter = new RevBaseAdapter_2<BrcGoodsEntity, RevBaseViewHolder_2>(getActivity(),
                        new ArrayList<>(), R.layout.item_brc_goods_list) {
            @Override
            protected RevBaseViewHolder_2 getHolder(View itemView) {
                return new RevBaseViewHolder_2(itemView);
            }

            @Override
            public void onBind(RevBaseViewHolder_2 holder,
                            final BrcGoodsEntity goodsEntity, int position) {
                // The price shown is the minimum price, and the promotion price below it is struck
                // through.
                holder.setText(R.id.tv_name, goodsEntity.getProductName())
                        .setText(R.id.tv_price, "￥" + goodsEntity.getMinPrice())
                        .setText(R.id.tv_volume, "销售:" + goodsEntity.getSalesVolume());
                TextView oldPrice = holder.getView(R.id.tv_old_price);
                oldPrice.setText("￥" + goodsEntity.getPromotionPrice());
                // Crosses out the promotion price, keeping the paint's other flags.
                oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                ImageView ivGoods = holder.getView(R.id.iv_goods);
                UIUtil.setViewHeightByWidth(ivGoods);
                PICImageLoader.displayCenterCropImage(BrcGoodsListFragment.this.getActivity(),
                                goodsEntity.getProductPicUrl(), ivGoods);
                // Set again on every bind with the bound entity, so a recycled cell opens the
                // product it now shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BrcGoodsListFragment.this.getActivity(),
                                        BrcGoodsDetailsActivity.class);
                        intent.putExtra("brc_goods_details_id",
                                                        goodsEntity.getProductId());
                        BrcGoodsListFragment.this.startActivity(intent);
                    }
                });
            }
        };
        return mRevBaseAdapter;
    }

    @Override
    protected void getDataList() {
        // Search requests send an empty type with the agency and keywords; browsing requests send
        // empty keywords.
        if (mIsSearch) {
            mPresenter.getBrcGoodsList("", mAgencyId, mKeyWords, getCurrentPage());
            return;
        }
        // An empty type means no category, so the home-page goods are loaded instead.
        if (StringUtils.isEmpty(mType)) {
            mPresenter.getHomeGoodsList(getCurrentPage());
        } else {
            mPresenter.getBrcGoodsList(mType, mAgencyId, "", getCurrentPage());
        }
    }

    @Override
    public void showNoData() {
        // The adapter is emptied as well, so rows from an earlier query do not stay under the
        // empty state.
        super.showNoData();
        mRevBaseAdapter.setData(new ArrayList<>());
    }

    @Override
    public void loadData(List<BrcGoodsEntity> data) {
        // Ends the refresh state, then the page replaces all rows; loadMoreData appends instead.
        finishRefresh();
        mRevBaseAdapter.setData(data);
    }

    @Override
    public void loadMoreData(List<BrcGoodsEntity> data) {
        finishLoadMore();
        mRevBaseAdapter.addData(data);
    }

    @Override
    public void onSearch(String keyWords) {
        // Stored before refresh() so any request it triggers carries the new keywords.
        mKeyWords = keyWords;
        refresh();
    }
}
