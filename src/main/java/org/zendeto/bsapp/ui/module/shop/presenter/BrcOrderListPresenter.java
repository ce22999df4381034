/*
 * Loads the signed-in user's orders page by page, filtered by order state and search text, and
 * confirms receipt of an order. The list uses the same paging rule as the item lists: page 1 fills
 * the list or shows the empty state, and later pages append. The confirmation outcome goes to the
 * nested ChangeOrderListener, which is passed in and may be null.
 */
package org.zendeto.bsapp.ui.module.shop.presenter;

import java.util.List;

import org.zendeto.bsapp.api.ShopApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.shop.BrcOrderEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;

public class BrcOrderListPresenter extends BasePresenter {

    private final ShopApi mShopApi;
    private boolean hasNext = false;
    private ILoadDataView<List<BrcOrderEntity>> mILoadDataView;
    /**
     * Null-checked before each use, so the presenter may be built without one.
     */
    private ChangeOrderListener mChangeOrderListener;

    public BrcOrderListPresenter(ILoadDataView<List<BrcOrderEntity>> iLoadDataView, ChangeOrderListener changeOrderListener) {
        super(iLoadDataView);
        mILoadDataView = iLoadDataView;
        mShopApi = RetrofitHelper.create(ShopApi.class);
        mChangeOrderListener = changeOrderListener;
    }

    /**
     * 获取订单列表
     */
    public void getOrderList(String orderState, String search, int currentPage) {
        // The phone number comes from the current user info and is sent with the query. User info
        // must already be loaded, since getUserInfo() is dereferenced directly.
        String phone = UserManager.instance.getUserInfo().getPhone();
        request(mShopApi.getBrcOrderList(getToken(), orderState, phone, search, currentPage), new BaseObserver(mILoadDataView) {
            @Override
            public void onSuccess(ResultEntity result) {

                List<BrcOrderEntity> entities = result.getData();

                // For example, page 1 with no orders shows the empty state, while page 3 with no
                // orders still calls loadMoreData with the empty list.
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(entities)) {
                        mILoadDataView.showNoData();
                    } else {
                        mILoadDataView.loadData(entities);
                    }
                } else {
                    mILoadDataView.loadMoreData(entities);
                }
            }

            @Override
            public void onError(String msg) {
                // Errors are only logged; the list view gets no callback here.
                LogUtils.e(BrcOrderListPresenter.class, "获取订单列表:error" + msg);
            }
        });
    }

    /**
     * 博商商城确认收货
     */
    public void orderConfirm(String orderId) {
        request(mShopApi.brcOrderConfirm(getToken(), orderId), new BaseObserver(mILoadDataView) {
            @Override
            public void onSuccess(ResultEntity result) {
                // onConfirmOrder receives true here and false from onError.
                if (mChangeOrderListener != null) {
                    mChangeOrderListener.onConfirmOrder(true);
                }
            }

            @Override
            public void onError(String msg) {
                if (mChangeOrderListener != null) {
                    mChangeOrderListener.onConfirmOrder(false);
                }
            }
        });
    }

    /**
     * 操作订单接口
     */
    public interface ChangeOrderListener {
        /**
         * 确认收货
         */
        void onConfirmOrder(boolean flag);
    }
}
