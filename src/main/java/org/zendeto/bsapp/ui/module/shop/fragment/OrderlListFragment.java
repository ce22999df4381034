/*
 * Shows a paged, searchable list of point-exchange orders of one type and lets the user confirm
 * receipt from a row. The type comes from the fragment arguments and the keyword from onSearch.
 * OrderListPresenter fetches pages and reports back through loadData and loadMoreData. A confirm
 * tap sends the order id to the presenter; onConfirmOrder then marks the row "交易成功" and posts a
 * ConfirmedReceiveEvent, which every registered list of that type answers with a refresh. A row
 * tap opens OrderDetailsActivity with request code 230, and a successful result marks the returned
 * index the same way.
 */
package org.zendeto.bsapp.ui.module.shop.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.shop.IntegralOrderEntity;
import org.zendeto.bsapp.eventbus.shop.ConfirmedReceiveEvent;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.common.listener.SearchListener;
import org.zendeto.bsapp.ui.module.shop.activity.OrderDetailsActivity;
import org.zendeto.bsapp.ui.module.shop.presenter.OrderListPresenter;
import org.zendeto.bsapp.util.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderlListFragment extends BaseRvFragment<OrderListPresenter> implements ILoadDataView<List<IntegralOrderEntity>>,
        OrderListPresenter.ChangeOrderListener, SearchListener {

    private RevBaseAdapter_2<IntegralOrderEntity, RevBaseViewHolder_2> mRevBaseAdapter;
    /**
     * The order type filter sent with every request. It stays empty when no argument is given, and
     * confirmedReceive compares it with "交易成功".
     */
    private String mType = "";
    /**
     * Index of the order whose confirmation is pending. It is looked up again in onConfirmOrder
     * from dealOrder, which is set on the confirm click.
     */
    private int dealPosition;
    private IntegralOrderEntity dealOrder;
    /**
     * The search keyword. onSearch replaces it, and getDataList sends it with each page request.
     */
    private String mKeyWords = "";

    @Override
    protected OrderListPresenter createPresenter() {
        // The fragment implements both ILoadDataView and ChangeOrderListener and is passed as both
        // constructor arguments.
        return new OrderListPresenter(this, this);
    }

    @Override
    protected void initIntent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getString("integral_order_type", "");
        }
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRevBaseAdapter = new RevBaseAdapter_2<IntegralOrderEntity, RevBaseViewHolder_2>(
                getActivity(), new ArrayList<>(), R.layout.item_shop_order_list) {
            @Override
            protected RevBaseViewHolder_2 getHolder(View v) {
                return new RevBaseViewHolder_2(v);
            }

            @Override
            public void onBind(RevBaseViewHolder_2 holder, final IntegralOrderEntity orderEntity,
                    int position) {
                // The line price is total points divided by count. For example, 300 points for 3
                // items shows 100 before the "分" suffix.
                holder.setText(R.id.tv_order_code, orderEntity.getOrderCode())
                        .setText(R.id.tv_order_status, orderEntity.getOrderStatus())
                        .setText(R.id.tv_goods_name, orderEntity.getCommodityName())
                        .setText(R.id.tv_price, orderEntity.getConversionPoint() / orderEntity.getConversionCount() + "分")
                        .setText(R.id.tv_standard, orderEntity.getStandard())
                        .setText(R.id.tv_count, "x" + orderEntity.getConversionCount())
                        .setText(R.id.tv_total, orderEntity.getConversionPoint() + "分");
                ImageView imageView = holder.getView(R.id.iv_order);
                PICImageLoader.displayCenterCropImage(getActivity(), orderEntity.getStandardUrl(), imageView);
                // The confirm button shows only for status "待收货" (awaiting receipt). The else
                // branch is needed because recycled rows would otherwise keep the button from an
                // earlier order.
                if ("待收货".equals(orderEntity.getOrderStatus())) {
                    holder.getView(R.id.tv_confirm).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_confirm).setVisibility(View.GONE);
                }
                holder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order itself is kept, and its index is looked up when the response
                        // arrives, so it matches the list at that time.
                        dealOrder = orderEntity;
                        mPresenter.orderConfirm(orderEntity.getCommodityOrderId());
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                        intent.putExtra("integral_order_details", orderEntity.getCommodityOrderId());
                        intent.putExtra("from_order", true);
                        // This local hides the field. The index is looked up when the row is
                        // tapped, so rows added or removed since binding do not shift it.
                        int dealPosition = mRevBaseAdapter.getData().indexOf(orderEntity);
                        intent.putExtra("order_index", dealPosition);
                        // Request code 230 is the one onActivityResult checks.
                        startActivityForResult(intent, 230);
                    }
                });
            }
        };
        return mRevBaseAdapter;
    }

    @Override
    protected void getDataList() {
        mPresenter.getOrderList(mType, mKeyWords, getCurrentPage());
    }

    @Override
    public void showNoData() {
        super.showNoData();
        // Clearing the adapter stops rows from an earlier type or keyword from staying visible
        // next to the empty state.
        mRevBaseAdapter.setData(new ArrayList<>());
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_shop_all_recycleview;
    }

    @Override
    public void loadData(List<IntegralOrderEntity> data) {
        // A first page or a refresh replaces the whole list, while loadMoreData below appends the
        // next page.
        finishRefresh();
        mRevBaseAdapter.setData(data);
    }

    @Override
    public void loadMoreData(List<IntegralOrderEntity> data) {
        finishLoadMore();
        mRevBaseAdapter.addData(data);
    }

    @Override
    public void onConfirmOrder(boolean success) {
        if (success) {
            dealPosition = mRevBaseAdapter.getData().indexOf(dealOrder);
            // indexOf returns -1 when the list no longer holds an equal order, for example after a
            // refresh replaced the data; then only the event is posted.
            if (dealPosition >= 0) {
                mRevBaseAdapter.getData().get(dealPosition).setOrderStatus("交易成功");
                mRevBaseAdapter.notifyItemChanged(dealPosition);
            }
            // Every registered OrderlListFragment gets this event, including this one, and those
            // of type "交易成功" reload so that the order just confirmed appears there.
            EventBus.getDefault().post(new ConfirmedReceiveEvent());
        } else {
            ToastUtils.showShortCenterToast(getActivity(), "操作失败");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the fragment, and EventBus rejects a second
        // registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription ends only in onDestroy, so a fragment that is paused, such as a tab off
        // screen, still reloads on the event.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void confirmedReceive(ConfirmedReceiveEvent confirmedReceiveEvent) {
        if ("交易成功".equals(mType)) {
            refresh();
        }
    }

    @Override
    public void onSearch(String s) {
        this.mKeyWords = s;
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 230) {
            // -1 is used when the result carries no "order_index", and then nothing is changed.
            int index = data.getIntExtra("order_index", -1);
            if (index >= 0) {
                mRevBaseAdapter.getData().get(index).setOrderStatus("交易成功");
                mRevBaseAdapter.notifyItemChanged(index);
            }
        }
    }
}
