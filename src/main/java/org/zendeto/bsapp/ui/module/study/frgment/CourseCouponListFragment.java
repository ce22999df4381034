/*
 * Lists coupons in a recycler view, taking its data from a source chosen by an integer type read
 * from the arguments. For type 3, the caller hands in a serialized coupon list and it is shown as
 * a single page. For any other type, each page is requested from the presenter with the page
 * number and type. Each row is styled as usable, used, expired or not usable for the current
 * course, and its use button opens course detail for the coupon's entity id. Only type 2 appends
 * further pages.
 */
package org.zendeto.bsapp.ui.module.study.frgment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.study.CouponContactEntity;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.study.activity.CourseDetailActivity;
import org.zendeto.bsapp.ui.module.study.presenter.CourseCouponListPresenter;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.ValidationUtil;

public class CourseCouponListFragment extends BaseRvFragment<CourseCouponListPresenter> implements ILoadDataView<List<CouponContactEntity>> {
	private RevBaseAdapter_2 mRevBaseAdapter2;
	private int type;
	/**
	 * Set only when type is 3, and read only on that branch of getDataList.
	 */
	private List<CouponContactEntity> localData;
	
	
	@Override
	protected int setResLayoutId() {
		return R.layout.fragment_shop_all_recycleview;
	}

	@Override
	protected RecyclerView.Adapter setAdapter() {
		// The adapter starts with a null list, and rows arrive later through loadData.
		mRevBaseAdapter2 = new RevBaseAdapter_2<CouponContactEntity, RevBaseViewHolder_2>(getActivity(), null, R.layout.item_course_coupon_list) {
			@Override
			protected RevBaseViewHolder_2 getHolder(View v) {
				return new RevBaseViewHolder_2(v);
			}
			
			@Override
			public void onBind(RevBaseViewHolder_2 viewHolder, CouponContactEntity entity, int position) {
				viewHolder.setText(R.id.tv_title, entity.getCouponName())
				.setText(R.id.tv_type, entity.getEntityType())
				.setText(R.id.tv_start_date, entity.getStartDate()+" 至")
				.setText(R.id.tv_end_date, entity.getEndDate());
				// Rows are recycled, so each bind first resets the button, background and status
				// icon to the usable look before the checks below override them.
				viewHolder.getView(R.id.btn_use).setVisibility(View.VISIBLE);
				viewHolder.getView(R.id.ll_left).setBackgroundResource(R.drawable.round_left_red2_4);
				ImageView ivStatus = viewHolder.getView(R.id.iv_used);
				ivStatus.setVisibility(View.GONE);
				// The used check comes first, so a used coupon whose end date has also passed
				// shows the used icon, not the overdue one.
				if ("Y".equals(entity.getIsAlready())) {
					// 已使用
					viewHolder.getView(R.id.ll_left).setBackgroundResource(R.drawable.round_left_gray_4);
					viewHolder.getView(R.id.btn_use).setVisibility(View.GONE);
					ivStatus.setVisibility(View.VISIBLE);
					ivStatus.setImageResource(R.drawable.coupon_used);
				} else if (DateUtils.time2Long(entity.getEndDate()) - System.currentTimeMillis() < 0){
					// 已过期
					viewHolder.getView(R.id.ll_left).setBackgroundResource(R.drawable.round_left_gray_4);
					viewHolder.getView(R.id.btn_use).setVisibility(View.GONE);
					ivStatus.setVisibility(View.VISIBLE);
					ivStatus.setImageResource(R.drawable.coupon_overdue);
				}
				// 当前课程不可以使用该优惠券
				if (!entity.isLocal_canUse()) {
					// This check runs after the used and expired checks and hides the status icon.
					// A coupon that does not apply to this course therefore shows plain gray with
					// no icon, even if it is also used or expired.
					viewHolder.getView(R.id.ll_left).setBackgroundResource(R.drawable.round_left_gray_4);
					viewHolder.getView(R.id.btn_use).setVisibility(View.GONE);
					ivStatus.setVisibility(View.GONE);
				}
				
				// The listener is set again on every bind, so a recycled button always opens the
				// entity of the row it currently shows.
				viewHolder.getView(R.id.btn_use).setOnClickListener(v -> {
					IntentUtil.showIntent(getActivity(), CourseDetailActivity.class, new String[]{"course_id"}, new String[]{entity.getEntityId()});
				});
			}
		};
		return mRevBaseAdapter2;
	}
	
	@Override
	protected void initData() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Bundle.getInt returns 0 when the key is absent, and 0 takes the presenter branch in
			// getDataList.
			type = bundle.getInt("course_coupon_list_type");
			// 从课程详情进入时，传递过来的课程可用的优惠券信息
			if (3 == type) {
				localData = (List<CouponContactEntity>) bundle.getSerializable("course_coupon_local_data");
			}
		}
		// Arguments are read before the base initialization runs, so anything it triggers already
		// sees type and localData.
		super.initData();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		mRvList.setBackgroundResource(R.color.gray_f5f5f5);
	}
	
	@Override
	protected void getDataList() {
		if (3 == type){
			// A null or empty handed-in list shows the empty state instead of rows.
			if (ValidationUtil.isEmpty(localData)) {
				showNoData();
			} else {
				// 从课程详情进入，课程可用的优惠券信息只有一页
				if (getCurrentPage() == 1) {
					// The whole list is shown as page 1, so a later page only stops the load-more
					// indicator.
					loadData(localData);
				} else {
					// 没有更多数据，直接结束加载
					finishLoadMore();
				}
			}
		} else {
			// The type goes to the presenter with each page request.
			mPresenter.getCoupon(getCurrentPage(), type);
		}
	}
	
	@Override
	protected CourseCouponListPresenter createPresenter() {
		return new CourseCouponListPresenter(this);
	}
	
	@Override
	public void loadData(List<CouponContactEntity> data) {
		finishRefresh();
		mRevBaseAdapter2.setData(data);
	}
	
	@Override
	public void loadMoreData(List<CouponContactEntity> data) {
		finishLoadMore();
		// Only type 2 appends further pages; for other types the indicator stops and the rows are
		// dropped.
		if (2 == type){
			mRevBaseAdapter2.addData(data);
		}
	}
}
