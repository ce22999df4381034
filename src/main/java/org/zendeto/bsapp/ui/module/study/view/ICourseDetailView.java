package org.zendeto.bsapp.ui.module.study.view;

import java.util.List;

import org.zendeto.bsapp.entity.study.CouponContactEntity;
import org.zendeto.bsapp.entity.study.CourseVideoInfoEntity;
import org.zendeto.bsapp.entity.study.VideoInfoEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

/**
 * 课程明细界面
 */
public interface ICourseDetailView extends IBaseView {

	/**
	 * 显示视频的详情
	 *
	 * @param courseVideoInfoEntity
	 */
	void setVideoInfo(VideoInfoEntity courseVideoInfoEntity);

	/**
	 * 显示课程的描述
	 *
	 * @param courseDetailEntity
	 */
	void setDetail(CourseVideoInfoEntity courseDetailEntity);

	/**
	 * 购买成功
	 */
	void buySuccess();

	/**
	 * 设置默认的优惠券组合
	 *
	 * @param couponList
	 */
	void setDefaultCoupon(List<CouponContactEntity> couponList);

	/**
	 * 是否已经支付
	 *
	 * @param isPay
	 */
	void setHasPay(Boolean isPay);

	/**
	 * 是否为赠送
	 *
	 * @param asGift
	 */
	void setAsGift(Boolean asGift);

	/**
	 * 完善个人资料再报名
	 * @param info true表示需要完善
	 */
	void setSign(boolean info);

	/**
	 * 刷新Activity
	 */
	void refresh();

}
