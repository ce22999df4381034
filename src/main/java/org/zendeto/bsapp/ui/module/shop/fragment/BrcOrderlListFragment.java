/*
 * Lists orders for one status label, or all orders when the type is empty, with one card per order
 * showing its first product. The card's button continues payment or confirms receipt. Confirmation
 * goes through the presenter, whose answer reaches onConfirmOrder, which marks the row finished
 * and posts a ConfirmedReceiveEvent. Each instance subscribes on EventBus to that event and to
 * PayFinishedEvent and reloads when its status is affected, keeping sibling lists in step. The
 * card opens order details for a result, the shop name opens the shop, and onSearch reloads with
 * keywords.
 */
package org.zendeto.bsapp.ui.module.shop.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.shop.BrcOrderEntity;
import org.zendeto.bsapp.eventbus.shop.ConfirmedReceiveEvent;
import org.zendeto.bsapp.eventbus.shop.PayFinishedEvent;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.common.listener.SearchListener;
import org.zendeto.bsapp.ui.module.shop.activity.BrcOrderDetailsActivity;
import org.zendeto.bsapp.ui.module.shop.activity.MyShopActivity;
import org.zendeto.bsapp.ui.module.shop.constant.ShopConstant;
import org.zendeto.bsapp.ui.module.shop.presenter.BrcOrderListPresenter;
import org.zendeto.bsapp.ui.module.shop.utils.ShopUtil;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.vo.shop.ShopBrcGoodsVO;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrcOrderlListFragment extends BaseRvFragment<BrcOrderListPresenter>
                implements ILoadDataView<List<BrcOrderEntity>>,
                BrcOrderListPresenter.ChangeOrderListener, SearchListener {

    /**
     * Holds the rows; the data callbacks, click handlers and result handling all index into its
     * list.
     */
    private RevBaseAdapter_2<BrcOrderEntity, RevBaseViewHolder_2> mRevBaseAdapter;

    /**
     * Sent with each page request and compared with the ShopConstant order labels in the event
     * handlers; empty means the all-orders list.
     */
    private String mType = "";
    
    /**
     * Empty until onSearch; sent with every page request after that.
     */
    private String mKeyWords = "";
    
    /**
     * Row awaiting confirmation: looked up again in onConfirmOrder from dealOrder, which is set on
     * click, so only one confirmation is tracked at a time.
     */
    private int dealPosition;
    private BrcOrderEntity dealOrder;
    
    @Override
    protected BrcOrderListPresenter createPresenter() {
        // The fragment is passed both as the list view and as the change-order listener, which the
        // presenter answers through onConfirmOrder.
        return new BrcOrderListPresenter(this, this);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_shop_all_recycleview;
    }

    @Override
    protected void initIntent() {
        if (getArguments() != null) {
            mType = getArguments().getString("brc_order_type", "");
        }
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRevBaseAdapter = new RevBaseAdapter_2<BrcOrderEntity, RevBaseViewHolder_2>(getActivity(),
                        new ArrayList<>(), R.layout.item_brc_shop_order_list) {
            @Override
            protected RevBaseViewHolder_2 getHolder(View itemView) {
                return new RevBaseViewHolder_2(itemView);
            }

            @Override
            public void onBind(RevBaseViewHolder_2 holder, final BrcOrderEntity orderEntity,
                            int position) {
                // Each order needs at least one product; only the first is shown. Unit price is
                // actual amount over quantity; the amount is a double, so 30 over 4 shows 7.5元,
                // not 7.
                ShopBrcGoodsVO.OrderProductModel product =
                                orderEntity.getOrderList().get(0);
                // Rounded to two places: 10 over 3 gives 3.333…, times 100 is 333.33, which rounds
                // to 333 and shows 3.33元.
                holder.setText(R.id.tv_shop, orderEntity.getAgencyName())
                                .setText(R.id.tv_order_status, orderEntity.getPayStatus())
                                .setText(R.id.tv_goods_name, product.getProductName())
                                .setText(R.id.tv_price,
                                                (Math.round(product.getActualAmount() / product.getProductNum() * 100) / 100.0)
                                                                + "元")
                                .setText(R.id.tv_standard, product.getStandard())
                                .setText(R.id.tv_count, "x" + product.getProductNum())
                                .setText(R.id.tv_total, orderEntity.getActualAmount() + "元");
                ImageView ivOrder = holder.getView(R.id.iv_order);
                PICImageLoader.displayCenterCropImage(BrcOrderlListFragment.this.getActivity(),
                                product.getProductPicUrl(), ivOrder);

                // Visibility is set in all three branches because holders are recycled: an unpaid
                // order shows continue_pay, one awaiting receipt shows 确认收货, and any other status
                // hides the button.
                final TextView tvConfirm = holder.getView(R.id.tv_confirm);
                if (ShopConstant.BRC_ORDER_STATUS_NEED_PAY.equals(orderEntity.getPayStatus())) {
                    tvConfirm.setVisibility(View.VISIBLE);
                    tvConfirm.setText(BrcOrderlListFragment.this.getActivity().getString(R.string.continue_pay));
                } else if (ShopConstant.BRC_ORDER_STATUS_NEED_RECEIVE.equals(orderEntity.getPayStatus())) {
                    tvConfirm.setVisibility(View.VISIBLE);
                    tvConfirm.setText("确认收货");
                } else {
                    tvConfirm.setVisibility(View.GONE);
                }
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The status is read again at click time, so the action matches what the
                        // order holds then.
                        if (ShopConstant.BRC_ORDER_STATUS_NEED_PAY.equals(orderEntity.getPayStatus())) {
                            ShopUtil.payOrder(BrcOrderlListFragment.this.getActivity(),
                                            orderEntity.getProductSignId(), position);
                        } else if (ShopConstant.BRC_ORDER_STATUS_NEED_RECEIVE.equals(orderEntity.getPayStatus())) {
                            // The order itself is kept, and its index is looked up when the
                            // response arrives, so it matches the list at that time.
                            dealOrder = orderEntity;
                            // The result arrives later in onConfirmOrder; a second tap before then
                            // replaces dealOrder.
                            mPresenter.orderConfirm(orderEntity.getProductSignId());
                        }
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BrcOrderlListFragment.this.getActivity(),
                                        BrcOrderDetailsActivity.class);
                        // The index is taken at click time and returned by the details screen
                        // under order_index; request code 230 ties the result to onActivityResult.
                        intent.putExtra("brc_order_details", orderEntity.getProductSignId());
                        intent.putExtra("order_index", mRevBaseAdapter.getData().indexOf(orderEntity));
                        BrcOrderlListFragment.this.startActivityForResult(intent, 230);
                    }
                });
                // Tapping the shop name opens that agency's shop with its id and name.
                holder.getView(R.id.tv_shop).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BrcOrderlListFragment.this.getActivity(), MyShopActivity.class);
                        intent.putExtra("brc_goods_agency_id", orderEntity.getAgencyId());
                        intent.putExtra("brc_goods_agency_name", orderEntity.getAgencyName());
                        BrcOrderlListFragment.this.startActivity(intent);
                    }
                });
            }
        };
        return mRevBaseAdapter;
    }

    @Override
    protected void getDataList() {
        // The keywords stay in effect for later pages and refreshes until another search replaces
        // them.
        mPresenter.getOrderList(mType, mKeyWords, getCurrentPage());
    }

    @Override
    public void showNoData() {
        // The rows are cleared too, so an empty result does not leave an earlier list visible.
        super.showNoData();
        mRevBaseAdapter.setData(new ArrayList<>());
    }

    @Override
    public void loadData(List<BrcOrderEntity> data) {
        // Ends the refresh state, then the page replaces all rows; loadMoreData appends instead.
        finishRefresh();
        mRevBaseAdapter.setData(data);
    }

    @Override
    public void loadMoreData(List<BrcOrderEntity> data) {
        finishLoadMore();
        mRevBaseAdapter.addData(data);
    }

    @Override
    public void onConfirmOrder(boolean success) {
        if (success) {
            // This is -1 when no row in the current data matches dealOrder; the row update is then
            // skipped but the event is still posted.
            dealPosition = mRevBaseAdapter.getData().indexOf(dealOrder);
            if (dealPosition >= 0) {
                BrcOrderEntity orderEntity = mRevBaseAdapter.getData().get(dealPosition);
                // Only the local entity changes to finished and its row is redrawn, with no
                // reload.
                orderEntity.setPayStatus(ShopConstant.BRC_ORDER_STATUS_FINISHED);
                mRevBaseAdapter.notifyItemChanged(dealPosition);
            }
            // This instance gets the event too once registered, so the all and finished lists
            // reload, while an awaiting-receipt list just keeps the updated row.
            EventBus.getDefault().post(new ConfirmedReceiveEvent());
            
        } else {
            ToastUtils.showShortCenterToast(getActivity(), "操作失败");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so the check prevents a second
        // registration; the subscription lasts until onDestroy, so lists that are not in front
        // still receive events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void confirmedReceive(ConfirmedReceiveEvent event) {
        if (ShopConstant.BRC_ORDER_STATUS_FINISHED.equals(mType)
                        || "".equals(mType)) {
            refresh();
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payFinished(PayFinishedEvent event) {
        // Payment moves an order out of awaiting payment, so only the unpaid list and the all list
        // reload.
        if (ShopConstant.BRC_ORDER_STATUS_NEED_PAY.equals(mType)
                        || "".equals(mType)) {
            refresh();
        }
    }

    @Override
    public void onSearch(String keyWords) {
        // Stored before refresh() so the reload carries the new keywords.
        mKeyWords = keyWords;
        refresh();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 230 changes a row, and that result must carry an intent
        // because data is read directly. The details screen returns order_index, which is -1 when
        // absent; with index 3, row 3 is marked finished and redrawn without a reload.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 230) {
                int orderIndex = data.getIntExtra("order_index", -1);
                if (orderIndex >= 0) {
                    mRevBaseAdapter.getData().get(orderIndex).setPayStatus(ShopConstant.BRC_ORDER_STATUS_FINISHED);
                    mRevBaseAdapter.notifyItemChanged(orderIndex);
                }
            }
        }
    }
}
