/*
 * Binds each post entity to a feed row: avatar, text, an image grid, an optional video and link,
 * and counters for comments, likes, shares and views. The constructor adds a scroll listener to
 * the given RecyclerView. That listener passes the scroll state and the visible item range to a
 * ScrollCalculatorHelper keyed on the video player's view id. onBind sets the row's click
 * handlers. A like tap flips the entity's praise flag and count in place, redraws through
 * updateLikeStatus, then tells the optional OnClickListener. Because the change is written into
 * the entity, a later rebind of that entity shows it.
 */
package org.zendeto.bsapp.ui.adapter.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.VideoModel;
import org.zendeto.bsapp.entity.dynamic.OtherDynamicEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevVideoBaseHolder;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.dynamic.activity.DynamicDetailActivity;
import org.zendeto.bsapp.ui.module.dynamic.util.DynamicUtils;
import org.zendeto.bsapp.ui.module.message.activity.PrivateMsgActivity;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.SampleVideo;
import org.zendeto.bsapp.ui.widget.ninegridimageview.BosumNineGridAdapter;
import org.zendeto.bsapp.ui.widget.ninegridimageview.SixGridImageView;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.ScrollCalculatorHelper;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.VideoUtil;
import org.zendeto.bsapp.vo.common.ShareVO;
import org.zendeto.bsapp.vo.dynamic.StatCountTag;

public class OtherDynamicAdapter extends RevBaseAdapter_2<OtherDynamicEntity, RevVideoBaseHolder> {

	/**
	 * Kept as an Activity because it is used both to start activities and to read strings,
	 * drawables and colors.
	 */
	private Activity mContext;
	private OnClickListener mOnclickListener;
	/**
	 * Decides whether the view-count text is shown.
	 */
	private boolean mIsMyDynamic;
	/**
	 * Created once in the constructor and fed only by the scroll listener added in
	 * initScrollListener.
	 */
	ScrollCalculatorHelper scrollCalculatorHelper;

	/**
	 * When true, onBind hides the clickable button bar and fills the static text counters instead;
	 * it is fixed per adapter, so every row takes the same branch.
	 */
	private boolean mIsStaticBottom;

	/**
	 * Uses the clickable bottom bar (isStaticBottom false).
	 */
	public OtherDynamicAdapter(Activity context, RecyclerView recyclerView, boolean isMyDynamic) {
		this(context, recyclerView, isMyDynamic, false);
	}

	public OtherDynamicAdapter(Activity context, RecyclerView recyclerView, boolean isMyDynamic, boolean isStaticBottom) {
		super(context, null, R.layout.item_other_dynamic);
		mContext = context;
		mIsMyDynamic = isMyDynamic;
		// Builds a band centred on the screen: the first value is the top edge and the second the
		// bottom edge. For example, with a 1920px screen where 400dp converts to 1200px, the band
		// runs from 960 - 1200 = -240 to 960 + 1200 = 2160.
		int videoItemHeight = CommonUtil.getScreenHeight(mContext) / 2 - CommonUtil.dip2px(mContext, 400);
		int videoItemBottom = CommonUtil.getScreenHeight(mContext) / 2 + CommonUtil.dip2px(mContext, 400);
		scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.video_item_player, videoItemHeight, videoItemBottom);
		// The RecyclerView must already have a LinearLayoutManager. The cast in initScrollListener
		// runs now, so another manager type throws here, and a missing one fails at the first
		// scroll.
		initScrollListener(recyclerView);

		mIsStaticBottom = isStaticBottom;
	}

	private void initScrollListener(RecyclerView recyclerView) {
		// Captured once, so the listener keeps using this manager even if the RecyclerView later
		// gets another.
		LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			int firstVisibleItem, lastVisibleItem;

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
				lastVisibleItem = layoutManager.findLastVisibleItemPosition();
				// The count is last minus first plus one; for example, first 3 and last 5 pass a
				// count of 3.
				scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem + 1);
			}
		});
	}

	@Override
	protected RevVideoBaseHolder getHolder(View itemView) {
		return new RevVideoBaseHolder(mContext, itemView);
	}

	@Override
	public void onBind(RevVideoBaseHolder holder, OtherDynamicEntity data, int position) {
		CircleImageView civAvatar = holder.getView(R.id.civ_avatar);
		TextView tvContent = holder.getView(R.id.tv_content);
		TextView tvName = holder.getView(R.id.tv_name);
		TextView tvCompanyAndPosition = holder.getView(R.id.tv_position_company);
		TextView tvDate = holder.getView(R.id.tv_date);
		SixGridImageView gvImg = holder.getView(R.id.gv_img);
		TextView tvComment = holder.getView(R.id.tv_comment);
		TextView tvLike = holder.getView(R.id.tv_like_count);
		TextView tvPreview = holder.getView(R.id.tv_view);
		TextView tvShareCount = holder.getView(R.id.tv_share_count);
		SampleVideo sampleVideo = holder.getView(R.id.video_item_player);
		TextView tvLink = holder.getView(R.id.tv_link);

		LinearLayout llButton = holder.getView(R.id.ll_button);
		LinearLayout llButtonStatic = holder.getView(R.id.ll_button_static);

		TextView tvCommentStatic = holder.getView(R.id.tv_comment_static);
		TextView tvLikeCountStatic = holder.getView(R.id.tv_like_count_static);
		TextView tvShareCountStatic = holder.getView(R.id.tv_share_count_static);

		// Tags the row with the type "dynamic" and the post id, so code that reads the item view's
		// tag can tell which post it shows.
		StatCountTag tag = new StatCountTag();
		tag.setType("dynamic");
		tag.setId(data.getDynamicId());
		holder.itemView.setTag(tag);

		// Each bind installs a fresh grid adapter; the grid is hidden when the picture list is
		// empty, otherwise every URL is wrapped in an ImageItem.
		gvImg.setAdapter(new BosumNineGridAdapter());
		gvImg.setVisibility(ValidationUtil.isEmpty(data.getDynamicPicList()) ? View.GONE : View.VISIBLE);
		if (!ValidationUtil.isEmpty(data.getDynamicPicList())) {
			List<ImageItem> imageItems = new ArrayList<>();
			for (String imageUrl : data.getDynamicPicList()) {
				ImageItem item = new ImageItem();
				item.setImagePath(imageUrl);
				imageItems.add(item);
			}
			gvImg.setImagesData(imageItems);
		}

		tvPreview.setVisibility(mIsMyDynamic ? View.VISIBLE : View.GONE);
		// The text is set even when the view is hidden.
		tvPreview.setText("浏览" + data.getDynamicBrowseNumber() + "次");

		updateLikeStatus(data, tvLike);

		PICImageLoader.displayImageAvatar(mContext, data.getIconURL(), civAvatar);
		tvContent.setText(data.getContent());
		tvName.setText(data.getName());
		tvCompanyAndPosition.setText(StringUtils.showCompanyAndPosition(data.getCompanyName(), ""));
		tvDate.setText(DateUtils.changeFormatTime(data.getCreateDate()));
		// A zero count shows the label string instead of a number; for example, 0 shows the
		// comment label and 12 shows "12". Shares follow the same rule.
		tvComment.setText(data.getDynamicCommentNumber() == 0 ? mContext.getString(R.string.comment) : String.valueOf(data.getDynamicCommentNumber()));
		tvShareCount.setText(data.getDynamicShareNumber() == 0 ? mContext.getString(R.string.share) : String.valueOf(data.getDynamicShareNumber()));
		// With no video URL the player is hidden, but the resize and holder.onBind below still run
		// with the empty video and cover.
		sampleVideo.setVisibility(ValidationUtil.isEmpty(data.getDynamicVideo()) ? View.GONE : View.VISIBLE);
		VideoUtil.resizeVideoView(data.getVideoWidth(), data.getVideoHeight(), sampleVideo);
		holder.onBind(position, new VideoModel(data.getDynamicVideo(), data.getDynamicCover()));
		// The click listener is only set when a link exists; otherwise the view is hidden, so a
		// listener left by a recycled row cannot be tapped.
		if (StringUtils.isNotEmpty(data.getDynamicUrl())) {
			tvLink.setVisibility(View.VISIBLE);
			tvLink.setOnClickListener(v -> {
				IntentUtil.openBrowser(mContext, data.getDynamicUrl());
			});
		} else {
			tvLink.setVisibility(View.GONE);
		}

		if (mIsStaticBottom) {
			llButton.setVisibility(View.GONE);
			llButtonStatic.setVisibility(View.VISIBLE);
			// Formats with the default locale; the same numbers feed the static bar used when
			// mIsStaticBottom is set.
			tvCommentStatic.setText(String.format("评论 %d", data.getDynamicCommentNumber()));
			tvLikeCountStatic.setText(String.format("点赞 %d", data.getDynamicPraiseNumber()));
			tvShareCountStatic.setText(String.format("分享 %d", data.getDynamicShareNumber()));
		}

		tvLike.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any value other than "Y", null included, becomes "Y". The count is then adjusted
				// from the new flag: "N" with 5 likes becomes "Y" with 6, and a second tap gives
				// "N" with 5. The count is not clamped at zero.
				data.setIsPraise("Y".equals(data.getIsPraise()) ? "N" : "Y");
				data.setDynamicPraiseNumber("Y".equals(data.getIsPraise()) ? data.getDynamicPraiseNumber() + 1 : data.getDynamicPraiseNumber() - 1);
				updateLikeStatus(data, tvLike);
				if (mOnclickListener != null) {
					// The position was captured at bind time, so it can be out of date if items
					// move without a rebind.
					mOnclickListener.onClickLike(data, position);
				}
			}
		});

		civAvatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtil.showIntent(mContext, PersonalActivity.class, new String[]{"contact_id"}, new String[]{data.getContactId()});
			}
		});

		tvShareCount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fully qualified name is needed because the imported CommonUtil is the video
				// player's class; if the login check fails, nothing is shared.
				if (!org.zendeto.bsapp.util.CommonUtil.checkLoginStatus(mContext)) {
					return;
				}
				DynamicUtils.share(mContext, position, data);

			}
		});

		// The row click passes the post id and the bind-time position as extras to the detail
		// screen.
		holder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, DynamicDetailActivity.class);
				intent.putExtra("dynamic_id", data.getDynamicId());
				intent.putExtra("current_position", position);
				mContext.startActivity(intent);
			}
		});
	}


	/**
	 * Builds a ShareVO from the post and opens PrivateMsgActivity with it under "share_vo"; a null
	 * post does nothing. The cover is the first picture URL, or an empty string when there are
	 * none.
	 */
	public void share(Context context, OtherDynamicEntity dynamic, int position) {
		if (dynamic == null) {
			return;
		}
		ShareVO shareVO = new ShareVO();
		shareVO.setContent(dynamic.getContent());
		shareVO.setEntityId(dynamic.getDynamicId());
		shareVO.setType("dynamic");
		shareVO.setName(dynamic.getName());
		shareVO.setCreateDate(dynamic.getCreateDate());
		shareVO.setIconURL(dynamic.getIconURL());
		shareVO.setCurrentOperatePos(position);
		shareVO.setCoverUrl(ValidationUtil.isEmpty(dynamic.getDynamicPicList()) ? "" : dynamic.getDynamicPicList().get(0));
		Intent intent2 = new Intent(context, PrivateMsgActivity.class);
		intent2.putExtra("share_vo", shareVO);
		context.startActivity(intent2);
	}

	/**
	 * Reads only the entity: the praise flag "Y" picks both the icon and the text color, and a
	 * zero count shows the favour label instead of a number.
	 */
	private void updateLikeStatus(OtherDynamicEntity data, TextView tvLike) {
		tvLike.setCompoundDrawablesWithIntrinsicBounds("Y".equals(data.getIsPraise()) ? mContext.getResources().getDrawable(R.drawable.dynamic_detail_like) : mContext.getResources().getDrawable(R.drawable.dynamic_detail_unlike), null, null, null);
		tvLike.setTextColor("Y".equals(data.getIsPraise()) ? mContext.getResources().getColor(R.color.dynamic_detail_selected) : mContext.getResources().getColor(R.color.text_color_gray));
		tvLike.setText(data.getDynamicPraiseNumber() == 0 ? mContext.getString(R.string.favour) : String.valueOf(data.getDynamicPraiseNumber()));
	}

	/**
	 * Holds one listener; setting another replaces it, and null is allowed because callers check
	 * for it.
	 */
	public void setOnclickListener(OnClickListener onclickListener) {
		mOnclickListener = onclickListener;
	}

	/**
	 * Called after the local toggle, so the entity passed in already carries the new flag and
	 * count.
	 */
	public interface OnClickListener {
		void onClickLike(OtherDynamicEntity otherDynamicEntity, int pos);
	}
}
