/*
 * Fetches either usable or unusable coupons, keeps only those whose entity type and coupon type
 * match the two literals, and routes the filtered list to an ILoadDataView. Filtering happens
 * before the paging decision, so a first page whose coupons all fail the filter shows no data.
 * Failures are only logged.
 */
package org.zendeto.bsapp.ui.module.study.presenter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.api.StudyApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.study.CouponContactEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * @desc 课程优惠券列表
 */
public class CourseCouponListPresenter extends BasePresenter {

    /**
     * Type codes for getCoupon; the local type, like any unlisted value, makes getCoupon return
     * without a request.
     */
    public static final int COUPON_LIST_TYPE_CAN_USE = 1;
    public static final int COUPON_LIST_TYPE_CAN_NOT_USE = 2;
    public static final int COUPON_LIST_TYPE_LOCAL = 3;

    private ILoadDataView<List<CouponContactEntity>> mILoadDataView;

    private StudyApi mStudyApi;

    public CourseCouponListPresenter(ILoadDataView<List<CouponContactEntity>> iLoadDataView) {
        super(iLoadDataView);
        mILoadDataView = iLoadDataView;
        mStudyApi = RetrofitHelper.create(StudyApi.class);
    }

    public void getCoupon(int currentPage, int type) {
        Observable<ResultEntity<CouponContactEntity>> netReques = null;
        if (COUPON_LIST_TYPE_CAN_USE == type) {
            // No page number is sent for usable coupons, so the request is the same for every
            // page.
            netReques = mStudyApi.getCanusedCoupon(getToken());
        } else if (COUPON_LIST_TYPE_CAN_NOT_USE == type) {
            netReques = mStudyApi.getNotCanusedCoupon(getToken(), currentPage);
        } else {
            // Any type other than the two network types stops here and leaves the view untouched.
            return;
        }
        request(netReques, new BaseObserver(mILoadDataView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List<CouponContactEntity> data = result.getData();
                //只展示课程免费优惠券
                List<CouponContactEntity> couponContactEntitys = new ArrayList<>();
                if (!ValidationUtil.isEmpty(data)) {
                    for (CouponContactEntity couponContactEntity : data) {
                        // Calling equals on the literal means a null type simply fails to match.
                        // If 5 coupons come back and 2 match, page 1 calls loadData with those 2.
                        if ("课程".equals(couponContactEntity.getEntityType())
                                && "免费".equals(couponContactEntity.getCouponType())) {
                            couponContactEntitys.add(couponContactEntity);
                        }
                    }
                }
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(couponContactEntitys)) {
                        mILoadDataView.showNoData();
                    } else {
                        mILoadDataView.loadData(couponContactEntitys);
                    }
                } else {
                    // Later pages pass on the filtered list even when it is empty.
                    mILoadDataView.loadMoreData(couponContactEntitys);
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(CourseCouponListPresenter.class, "优惠券列表 error" + errorMsg);

            }
        });
    }

}
