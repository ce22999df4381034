/*
 * Shows the points-redeemable goods of one goods type in a two-column grid and opens a goods
 * detail screen when an item is tapped. The type comes from the fragment arguments and the search
 * keyword from onSearch, and getDataList sends both with the current page to
 * IntegralListPresenter. The presenter answers through loadData, loadMoreData or showNoData, and
 * each of these passes the items to the shared adapter. Each bound cell works out an exchanged
 * percentage from sales and inventory and uses it to drive a progress bar and a sold-out look.
 */
package org.zendeto.bsapp.ui.module.shop.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.shop.IntegralGoodsEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.common.listener.SearchListener;
import org.zendeto.bsapp.ui.module.shop.activity.IntegralGoodsDetailsActivity;
import org.zendeto.bsapp.ui.module.shop.presenter.IntegralListPresenter;
import org.zendeto.bsapp.ui.module.shop.utils.SpaceItemDecoration;
import org.zendeto.bsapp.util.UIUtil;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 功能描述:积分商品列表
 */
public class IntegralListFragment extends BaseRvFragment<IntegralListPresenter> implements ILoadDataView<List<IntegralGoodsEntity>>, SearchListener {

    /**
     * Built in setAdapter and null before that; showNoData, loadData and loadMoreData all
     * dereference it, so results can only be handled after setAdapter has run.
     */
    private RevBaseAdapter_2 mRevBaseAdapter;

    /**
     * Goods type sent with every list request; IntegralShopFragment passes an empty string for the
     * tab titled 全部, and initIntent replaces this default only when arguments exist.
     */
    private String mType = "";
    /**
     * Search keyword, empty until onSearch stores one, sent with every list request after that.
     */
    private String mKeyWords = "";

    /**
     * The presenter gets this fragment as its view so it can call loadData, loadMoreData and
     * showNoData back.
     */
    @Override
    protected IntegralListPresenter createPresenter() {
        return new IntegralListPresenter(this);
    }

    @Override
    protected void initIntent() {
        if (getArguments() != null) {
            // Reads the same "integral_goods_type" key that IntegralShopFragment writes into each
            // page's Bundle.
            mType = getArguments().getString("integral_goods_type");
        }
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // Two columns, 10dp of horizontal padding on the list and a 10dp SpaceItemDecoration
        // between cells; dip2px turns the dp values into pixels for the screen density.
        mRvList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        int dp10 = UIUtil.dip2px(getActivity(), 10);
        mRvList.setPadding(dp10, 0, dp10, 0);
        mRvList.addItemDecoration(new SpaceItemDecoration(UIUtil.dip2px(getActivity(), 10)));
        mRevBaseAdapter = new RevBaseAdapter_2<IntegralGoodsEntity, RevBaseViewHolder_2>(getActivity(), new ArrayList(),
                R.layout.item_integral_goods_list) {
            @Override
            protected RevBaseViewHolder_2 getHolder(View itemView) {
                return new RevBaseViewHolder_2(itemView);
            }

            @Override
            public void onBind(RevBaseViewHolder_2 holder, IntegralGoodsEntity integralGoodsEntity, int position) {
                // The points label is first set from the full point string; a range such as
                // "100~200" is then cut to its lower bound, so the cell shows "100积分".
                holder.setText(R.id.tv_name, integralGoodsEntity.getCommodityName())
                        .setText(R.id.tv_integral, integralGoodsEntity.getCommodityPoint() + "积分");
                if (integralGoodsEntity.getCommodityPoint().contains("~")) {
                    holder.setText(R.id.tv_integral, integralGoodsEntity.getCommodityPoint().split("~")[0] + "积分");
                }
                TextView tvPrice = holder.getView(R.id.tv_price);
                tvPrice.setText("¥" + integralGoodsEntity.getPrice());
                // ORs strike-through into the existing paint flags, so the price is drawn crossed
                // out while the other flags are kept.
                tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                ImageView ivGoods = holder.getView(R.id.iv_goods);
                // Only the first image of the list is loaded, and only when that list is
                // non-empty.
                if (!ValidationUtil.isEmpty(integralGoodsEntity.getImageList())) {
                    PICImageLoader.displayCenterCropImage(getActivity(), integralGoodsEntity.getImageList().get(0).getImageUrl(), ivGoods);
                }

                // Percent starts at 100, so an item with no inventory above zero counts as fully
                // exchanged. Otherwise it is sales*100/(inventory+sales) with integer division:
                // sales 30 and inventory 70 give 30, and sales 1 and inventory 2 give 33. The
                // result is capped at 100.
                int percent = 100;
                if (integralGoodsEntity.getInventoryCount() > 0) {
                    percent = ((integralGoodsEntity.getSalesVolume() * 100) / (integralGoodsEntity.getInventoryCount() + integralGoodsEntity.getSalesVolume()));
                    if (percent > 100) {
                        percent = 100;
                    }
                }
                // Both branches set the badge and alpha because RecyclerView reuses cells; at 100
                // the sold-out badge appears and the content fades to half opacity, and below 100
                // both are put back.
                if (percent >= 100) {
                    holder.getView(R.id.iv_sales).setVisibility(View.VISIBLE);
                    holder.getView(R.id.fl_content).setAlpha(0.5f);
                } else {
                    holder.getView(R.id.iv_sales).setVisibility(View.GONE);
                    holder.getView(R.id.fl_content).setAlpha(1f);
                }
                ProgressBar pbSales = holder.getView(R.id.pb_sales);
                pbSales.setProgress(percent);
                holder.setText(R.id.tv_sales, "已兑换" + percent + "%");
                // The listener captures this row's entity and passes its commodity id to the
                // details screen under "integral_goods_details_id".
                holder.itemView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), IntegralGoodsDetailsActivity.class);
                                intent.putExtra("integral_goods_details_id", integralGoodsEntity.getCommodityId());
                                startActivity(intent);
                            }
                        });
            }
        };
        return mRevBaseAdapter;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_shop_all_recycleview;

    }

    @Override
    protected void getDataList() {
        // Sends the type, the keyword and the page from getCurrentPage, so a keyword from onSearch
        // also applies to later pages.
        mPresenter.integralGoodsList(mType, mKeyWords, getCurrentPage());
    }

    @Override
    public void showNoData() {
        super.showNoData();
        // After the base handling, the adapter is given an empty list so items from an earlier
        // result do not stay on screen.
        mRevBaseAdapter.setData(new ArrayList());
    }

    @Override
    public void loadData(List<IntegralGoodsEntity> data) {
        // Ends the refresh indicator before the new items replace the adapter data through
        // setData.
        finishRefresh();
        mRevBaseAdapter.setData(data);
    }

    @Override
    public void loadMoreData(List<IntegralGoodsEntity> data) {
        finishLoadMore();
        // Ends the load-more indicator and appends the new items with addData rather than
        // replacing the list.
        mRevBaseAdapter.addData(data);
    }

    @Override
    public void onSearch(String keywords) {
        // The keyword is stored before refresh() so any reload through getDataList sends the new
        // keyword.
        mKeyWords = keywords;
        refresh();
    }
}
