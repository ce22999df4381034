/*
 * Fills a course introduction screen from the CourseVideoInfoEntity passed in the arguments under
 * "course_detail". It sets the title, the price with an optional struck-through original price,
 * the play count, the description text, and a web view loaded from the description URL. All the
 * work happens in initData. initViews does nothing, and createPresenter returns null, so no
 * presenter is used.
 */
package org.zendeto.bsapp.ui.module.study.frgment;

import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.study.CourseVideoInfoEntity;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.study.common.StudyConstant;
import org.zendeto.bsapp.util.WebLoadUtil;

public class CourseIntroductionFragment extends BaseFragment {
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_price)
	TextView tv_price;
	@BindView(R.id.tv_old_price)
	TextView tv_old_price;
	@BindView(R.id.tv_play_count)
	TextView tv_play_count;
	@BindView(R.id.tv_desc)
	TextView tv_desc;
	@BindView(R.id.wv_course_detail)
	WebView wv_course_detail;
	
	private CourseVideoInfoEntity mCourseVideoInfoEntity;
	
	@Override
	protected int setResLayoutId() {
		return R.layout.fragment_course_introduction;
	}
	
	@Override
	protected void initViews() {
	
	}
	
	@Override
	protected void initData() {
		// Requires the arguments to hold a CourseVideoInfoEntity under "course_detail".
		mCourseVideoInfoEntity = (CourseVideoInfoEntity) getArguments().getSerializable("course_detail");
		tv_title.setText(mCourseVideoInfoEntity.getCourseName());
		// The strike-through flag is ORed in, so the paint flags already set on the old-price view
		// are kept.
		tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
		// 免费
		if (mCourseVideoInfoEntity.getCoursePayAmount() <= 0) {
			// A zero or negative amount shows the free label and hides the old price.
			tv_price.setText(StudyConstant.COURSE_FREE_PAY);
			tv_old_price.setVisibility(View.GONE);
		} else {
			// 有优惠
			if (mCourseVideoInfoEntity.getDiscountPercent() != null) {
				// A non-null discountPercent marks a discount: the discounted price becomes the
				// main text and the full amount appears struck through.
				tv_price.setText("￥" + mCourseVideoInfoEntity.getLocal_DiscountPrice());
				tv_old_price.setVisibility(View.VISIBLE);
				tv_old_price.setText("￥" + mCourseVideoInfoEntity.getCoursePayAmount());
			} else {
				tv_price.setText("￥" + mCourseVideoInfoEntity.getCoursePayAmount());
				tv_old_price.setVisibility(View.GONE);
			}
		}
		
		// Counts below 10000 are shown as they are; for example, 9999 gives "9999次播放".
		if (mCourseVideoInfoEntity.getCourseWatchCount() / 10000 < 1) {
			tv_play_count.setText(mCourseVideoInfoEntity.getCourseWatchCount() + "次播放");
		} else {
			 // If the count is an integer type, dividing by 100 first drops the last two digits,
			 // and the later division by 100 happens in double. For example, 123456 becomes 1234,
			 // then 12.34, shown as "12.34万次播放".
			 double playCountD = mCourseVideoInfoEntity.getCourseWatchCount() / 100;
			tv_play_count.setText(playCountD/100 + "万次播放");
		}
		tv_desc.setText("描述：" + mCourseVideoInfoEntity.getCourseDesc());
		WebLoadUtil.loadUrl4Static(wv_course_detail, mCourseVideoInfoEntity.getCourseDescUrl());
	}
	
	@Override
	protected BasePresenter createPresenter() {
		return null;
	}
}
