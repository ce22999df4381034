/*
 * Builds the study home screen, which has a banner carousel, shortcut buttons that each require
 * login, and a paged list of labelled course sections. Each outer row holds its own nested
 * RecyclerView, whose layout depends on how many courses the section has. The presenter feeds the
 * banner through setTopBanner and the sections through loadData and loadMoreData. The banner
 * auto-play follows the fragment lifecycle through start and pause in onResume and onPause.
 */
package org.zendeto.bsapp.ui.module.study.frgment;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.study.CourseInfoEntity;
import org.zendeto.bsapp.entity.study.CourseListEntity;
import org.zendeto.bsapp.entity.study.StudySlideShowEntity;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.study.activity.AllCourseActivity;
import org.zendeto.bsapp.ui.module.study.activity.AllCourseCouponActivity;
import org.zendeto.bsapp.ui.module.study.activity.CourseDetailActivity;
import org.zendeto.bsapp.ui.module.study.activity.MyCourseActivity;
import org.zendeto.bsapp.ui.module.study.activity.SearchCourseActivity;
import org.zendeto.bsapp.ui.module.study.presenter.StudyFragmentPresenter;
import org.zendeto.bsapp.ui.module.study.view.IStudyFragmentView;
import org.zendeto.bsapp.ui.widget.banner.BannerViewHolder;
import org.zendeto.bsapp.ui.widget.banner.MZBannerView;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.GlobalUtil;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StatusBarUtil;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.ValidatorUtil;
import org.zendeto.bsapp.util.manager.AdManager;

public class StudyFragment extends BaseRvFragment<StudyFragmentPresenter> implements IStudyFragmentView {

	@BindView(R.id.banner)
	MZBannerView mBannerView;
	@BindView(R.id.status_bar_fix)
	View mStatusBarFix;

	private RevBaseAdapter_2<CourseListEntity, RevBaseViewHolder_2> mRevBaseAdapter2;

	@Override
	protected int setResLayoutId() {
		return R.layout.fragment_study;
	}

	@Override
	protected StudyFragmentPresenter createPresenter() {
		return new StudyFragmentPresenter(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
		// Sizes the spacer view to the status bar height so the content starts below the bar.
		mStatusBarFix.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(mContext)));

		// The banner and live contact are requested once, when the views are set up, rather than
		// with every page load.
		mPresenter.getTopBanner();
		// 生成直播间联系人信息
		mPresenter.createLiveContact();
	}

	/**
	 * Each shortcut returns early when checkLoginStatus is false, so it opens nothing until the
	 * user is logged in.
	 */
	@OnClick({R.id.iv_all, R.id.tv_all_course})
	public void onAllCourse() {
		if (!CommonUtil.checkLoginStatus(mContext)) {
			return;
		}
		IntentUtil.showIntent(getActivity(), AllCourseActivity.class);
	}

	@OnClick(R.id.tv_search)
	public void onSearch() {
		if (!CommonUtil.checkLoginStatus(mContext)) {
			return;
		}
		IntentUtil.showIntent(getActivity(), SearchCourseActivity.class);
	}

	@OnClick(R.id.tv_my_course)
	public void onMyCourse() {
		if (!CommonUtil.checkLoginStatus(mContext)) {
			return;
		}
		IntentUtil.showIntent(mContext, MyCourseActivity.class);

	}

	@OnClick(R.id.tv_my_coupon)
	public void onMyCoupon() {
		if (!CommonUtil.checkLoginStatus(mContext)) {
			return;
		}
		IntentUtil.showIntent(mContext, AllCourseCouponActivity.class);
	}

	@OnClick(R.id.tv_give_course)
	public void onGiveCourse() {
		if (!CommonUtil.checkLoginStatus(mContext)) {
			return;
		}
		Intent intent = new Intent(mContext, MyCourseActivity.class);
		// Opens the same screen as onMyCourse, but with the "course_type" flag set to true.
		intent.putExtra("course_type", true);
		startActivity(intent);
	}

	@Override
	protected RecyclerView.Adapter setAdapter() {
		// Starts with an empty list; presenter pages fill it later. Each section row shows its
		// label and a nested course list.
		mRevBaseAdapter2 = new RevBaseAdapter_2<CourseListEntity, RevBaseViewHolder_2>(getActivity(), new ArrayList<CourseListEntity>(), R.layout.item_study) {

			@Override
			protected RevBaseViewHolder_2 getHolder(View v) {
				return new RevBaseViewHolder_2(v);
			}

			@Override
			public void onBind(RevBaseViewHolder_2 viewHolder, CourseListEntity item, int position) {
				viewHolder.setText(R.id.tv_title, item.getLabelName());
				RecyclerView rvContent = viewHolder.getView(R.id.rv_content);
				setSubAdapter(rvContent, item.getCourses());
			}
		};
		return mRevBaseAdapter2;
	}

	private void setSubAdapter(RecyclerView rvContent, List<CourseInfoEntity> data) {
		int layout;
		// An even count uses two columns, so 4 courses show as 2 rows of 2 and an empty section
		// also takes this branch; an odd count, such as 3, shows 3 single-column rows.
		if (data.size() % 2 == 0) {
			layout = R.layout.item_study_sub_two_column;
			rvContent.setLayoutManager(new GridLayoutManager(getActivity(), 2));
			// Rows are reused, so the decoration is added only if none is attached, which keeps
			// the spacing from stacking on each bind.
			if (rvContent.getItemDecorationCount() == 0) {
				rvContent.addItemDecoration(getSubDecoration());
			}
		} else {
			layout = R.layout.item_study_sub_one_column;
			rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
			// Drop the two-column spacing left from an earlier even-count bind of this row.
			if (rvContent.getItemDecorationCount() > 0) {
				rvContent.removeItemDecorationAt(0);
			}
		}
		// Turning off nested scrolling lets the outer list handle scrolling for the inner list.
		rvContent.setNestedScrollingEnabled(false);
		rvContent.setAdapter(new RevBaseAdapter_2<CourseInfoEntity, RevBaseViewHolder_2>(getActivity(), data, layout) {
			@Override
			protected RevBaseViewHolder_2 getHolder(View v) {
				return new RevBaseViewHolder_2(v);
			}

			@Override
			public void onBind(RevBaseViewHolder_2 viewHolder, CourseInfoEntity item, int position) {
				viewHolder.setImg(R.id.iv_cover, item.getCourseCoverUrl()).setText(R.id.tv_title, item.getCourseName());
				TextView tvPrice = viewHolder.getView(R.id.tv_price);
				TextView tvOldPrice = viewHolder.getView(R.id.tv_old_price);
				// A pay amount of zero or less shows the free label and hides the old price.
				if (item.getCoursePayAmount() <= 0) {
					tvPrice.setText("免费");
					tvOldPrice.setVisibility(View.GONE);
				} else {
					// 判断当前是否有折扣
					if (item.getDiscountPercent() != null) {
						// The percent is applied as a share of 100, so an amount of 200 with a
						// percent of 80 shows 160, with 200 shown as the old price.
						tvPrice.setText("￥" + (item.getCoursePayAmount() * item.getDiscountPercent() / 100));
						tvOldPrice.setVisibility(View.VISIBLE);
						tvOldPrice.setText("￥" + item.getCoursePayAmount());
					} else {
						tvPrice.setText("￥" + item.getCoursePayAmount());
						tvOldPrice.setVisibility(View.GONE);
					}

				}
				TextView tvOldPrices = viewHolder.getView(R.id.tv_old_price);
				// OR-ing the flag adds the strike-through and keeps the paint's other flags; it is
				// applied on every bind, even when the old price is hidden.
				tvOldPrices.getPaint().setFlags(tvOldPrices.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				// 添加监听
				viewHolder.itemView.setOnClickListener(v -> {
					if (!CommonUtil.checkLoginStatus(StudyFragment.this.mContext)) {
						return;
					}
					// Passes the course id to the detail screen under the "course_id" key.
					IntentUtil.showIntent(StudyFragment.this.getActivity(), CourseDetailActivity.class, new String[]{"course_id"}, new String[]{item.getCourseId()});
				});
			}
		});
	}

	private RecyclerView.ItemDecoration getSubDecoration() {
		return new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// The 5dp gap goes on the inner edge of each cell: even positions, the left
				// column, get right padding, and odd positions get left padding.
				int space = GlobalUtil.dp2px(5);
				int position = parent.getChildLayoutPosition(view);
				if (position % 2 == 0) {
					outRect.left = 0;
					outRect.right = space;
				} else {
					outRect.left = space;
					outRect.right = 0;
				}
			}
		};
	}

	@Override
	protected void getDataList() {
		// Loads sections for the base fragment's current page; results come back through loadData
		// or loadMoreData.
		mPresenter.getMainPageCourse(getCurrentPage());
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mBannerView != null) {
			mBannerView.pause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// 设置抽屉布局打开和关闭
		if (getActivity() instanceof MainActivity) {
			((MainActivity) getActivity()).isOperateDrawerlayout(false);
		}

		// The ad dialog for the "FOUND_LIST" slot is requested on every resume.
		AdManager.instance.showAdDialog("FOUND_LIST", mContext);
		if (mBannerView != null) {
			mBannerView.start();// 开始轮播
		}
	}

	@Override
	public void setTopBanner(final List<StudySlideShowEntity> data) {

		// An empty or missing list hides the banner and leaves its pages and listener as they
		// were.
		if (ValidationUtil.isEmpty(data)) {
			mBannerView.setVisibility(View.GONE);
			return;
		} else {
			mBannerView.setVisibility(View.VISIBLE);
		}
		mBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
			@Override
			public void onPageClick(View view, int position) {
				// The image list below is built in the same order as data, so the page position
				// indexes the matching entity.
				StudySlideShowEntity entity = data.get(position);
				String slideLinkUrl = entity.getSlideLinkUrl();
				String slideLinkType = entity.getSlideLinkType();
				// The "点播" link type needs login; the course id is taken from the text after the
				// last '=', so "a=b&id=42" gives "42".
				if ("点播".equals(slideLinkType)) {
					if (!CommonUtil.checkLoginStatus(mContext)) {
						return;
					}
					// 获取课程id
					String[] split = slideLinkUrl.split("[=]");
					String courseId = split[split.length - 1];
					IntentUtil.showIntent(getActivity(), CourseDetailActivity.class, new String[]{"course_id"}, new String[]{courseId});

				} else if ("外连接".equals(slideLinkType)) {
					// The "外连接" link type opens only a non-empty URL that passes the URL check;
					// any other link type does nothing.
					if (!ValidationUtil.isEmpty(slideLinkUrl) && ValidatorUtil.isUrl(slideLinkUrl)) {
						IntentUtil.openUrl(getContext(), slideLinkUrl);
					}
				}
			}
		});
		List<String> imgsList = new ArrayList<>();
		for (StudySlideShowEntity fEntity : data) {
			imgsList.add(fEntity.getSlideCoverUrl());
		}
		mBannerView.setPages(imgsList, BannerViewHolder::new);
		mBannerView.start();
	}

	@Override
	public void loadData(List<CourseListEntity> data) {
		finishRefresh();
		// The section list is replaced with the first page, while loadMoreData appends.
		mRevBaseAdapter2.setData(data);
	}

	@Override
	public void loadMoreData(List<CourseListEntity> data) {
		finishLoadMore();
		mRevBaseAdapter2.addData(data);
	}
}
