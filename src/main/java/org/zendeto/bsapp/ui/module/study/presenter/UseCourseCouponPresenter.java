/*
 * Fetches the coupons the user can use right now for IUseCourseCouponView. getUseCoupon sends the
 * token through StudyApi and passes the raw list to setCoupon without filtering, leaving any split
 * by course to the view; failures are only logged.
 */
package org.zendeto.bsapp.ui.module.study.presenter;

import org.zendeto.bsapp.api.StudyApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.study.view.IUseCourseCouponView;
import org.zendeto.bsapp.util.LogUtils;

/**
 * 使用课程优惠券：获取当前可用的优惠券，由页面按课程分为可用和不可用
 */
public class UseCourseCouponPresenter extends BasePresenter {

    private IUseCourseCouponView mIUseCourseCouponView;
    private final StudyApi mStudyApi;

    public UseCourseCouponPresenter(IUseCourseCouponView iUseCourseCouponView) {
        super(iUseCourseCouponView);
        mIUseCourseCouponView = iUseCourseCouponView;
        mStudyApi = RetrofitHelper.create(StudyApi.class);
    }

    /**
     * 获取可用优惠券；空列表也交给页面，两个tab显示为空
     */
    public void getUseCoupon() {
        request(mStudyApi.getCanusedCoupon(getToken()), new BaseObserver(mIUseCourseCouponView, BaseObserver.STATUS_NORMAL) {
            @Override
            public void onSuccess(ResultEntity result) {
                mIUseCourseCouponView.setCoupon(result.getData());
            }

            @Override
            public void onError(String errorMsg) {
                // This handler does not call setCoupon, so on failure the view keeps whatever it
                // showed before.
                LogUtils.e(UseCourseCouponPresenter.class, "获取可用优惠券error" + errorMsg);
            }
        });
    }
}
