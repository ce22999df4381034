/*
 * Screen contract that receives the valid coupon combinations for a course through its single
 * setCoupon callback.
 */
package org.zendeto.bsapp.ui.module.study.view;

import java.util.List;

import org.zendeto.bsapp.entity.study.CouponContactEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

/**
 * 有效的课程优惠券界面
 */
public interface IUseCourseCouponView extends IBaseView {
	void setCoupon(List<CouponContactEntity> couponList);
}
