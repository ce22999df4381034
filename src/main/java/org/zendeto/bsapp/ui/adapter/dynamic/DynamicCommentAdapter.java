/*
 * Feeds a list whose first row shows one dynamic's detail and every later row shows one comment,
 * where comment index equals row position minus one. The host supplies data through
 * setDynamicDetail, setData and addData, and learns of user actions through the nested
 * OnClickListener. Header binding reads mIsUpdateAttenStatus, set by updateAttenStatus. Comment
 * binding reads mDynamicDetail to decide who may delete, so setting the detail re-binds every row.
 */
package org.zendeto.bsapp.ui.adapter.dynamic;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.VideoModel;
import org.zendeto.bsapp.entity.dynamic.DynamicCommentEntity;
import org.zendeto.bsapp.entity.dynamic.DynamicDetailEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.SampleVideo;
import org.zendeto.bsapp.ui.widget.ninegridimageview.BosumNineGridAdapter;
import org.zendeto.bsapp.ui.widget.ninegridimageview.NineGridImageView;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.VideoUtil;
import org.zendeto.bsapp.util.manager.UserManager;

/**
 * 描述：动态评论 Adapter
 */

public class DynamicCommentAdapter extends RevBaseAdapter {

    /**
     * These values come from getItemViewType; the constructor's layout array lists the detail
     * layout first and the comment layout second, in the same order as these values.
     */
    private static final int BODY_DYNAMIC_COMMENT = 1; // 动态评论
    private static final int HEAD_DYNAMIC_DETAIL = 0; // 动态详情
    private Activity mContext;
    private List<DynamicCommentEntity> mCommentList;
    private DynamicDetailEntity mDynamicDetail;
    private OnClickListener mOnClickListener;
    /**
     * When true, the follow button stays visible even after the dynamic is marked followed; only
     * updateAttenStatus changes it.
     */
    private boolean mIsUpdateAttenStatus;

    public DynamicCommentAdapter(Activity context) {
        // No initial data is passed, so mCommentList stays null and getItemCount reports only the
        // header until setData runs.
        super(context, null, new int[]{R.layout.item_dynamic_detail, R.layout.item_dynamic_comment});
        mContext = context;
    }

    /**
     * Left empty because onBindViewHolder is overridden and dispatches on the view type itself.
     */
    @Override
    public void onBind(RevBaseHolder holder, Object obj, int position) {

    }

    @Override
    public int getItemCount() {
        // The extra one is the header row: three comments give four rows, and a null or empty list
        // gives one.
        return (ValidationUtil.isEmpty(mCommentList) ? 0 : mCommentList.size()) + 1;
    }

    public void updateAttenStatus(boolean isUpdateAttenStatus) {
        mIsUpdateAttenStatus = isUpdateAttenStatus;
        // Only the header depends on this flag, so only position 0 is refreshed.
        notifyItemChanged(0);
    }

    public void setDynamicDetail(DynamicDetailEntity dynamicDetail) {
        mDynamicDetail = dynamicDetail;
        // A full refresh is needed because each comment row's delete button depends on the
        // dynamic's owner.
        notifyDataSetChanged();
    }

    @Override
    public void setData(List data) {
        // A null list is ignored and the previous comments stay on screen.
        if (data != null) {
            mCommentList = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public void removeData(Object obj) {
        // Removal matches by equals; a null argument or no stored list leaves everything
        // unchanged.
        if (obj != null && mCommentList != null) {
            mCommentList.remove(obj);
            notifyDataSetChanged();
        }
    }

    @Override
    public void addData(List list) {
        // Requires setData to have stored a list first, since mCommentList is used here without a
        // null check.
        if (list != null) {
            mCommentList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RevBaseHolder holder, int position) {
        switch (getItemViewType(position)) {
            case HEAD_DYNAMIC_DETAIL:
                // Without a detail the header is not bound and keeps whatever its views already
                // showed.
                if (mDynamicDetail != null) {
                    setDynamicDetail(mDynamicDetail, holder);
                }
                break;
            case BODY_DYNAMIC_COMMENT:
                // Shifts past the header: position 1 reads comment 0, position 2 reads comment 1.
                DynamicCommentEntity dynamic = mCommentList.get(position - 1);
                if (dynamic != null) {
                    setDynamicComment(dynamic, holder, position);
                }
                break;
        }
    }

    private void setDynamicComment(final DynamicCommentEntity dynamicCommentEntity, RevBaseHolder holder, final int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        CircleImageView civAvatar = holder.getView(R.id.civ_avatar);
        TextView tvDate = holder.getView(R.id.tv_date);
        TextView tvCompany = holder.getView(R.id.tv_company);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvReplay = holder.getView(R.id.tv_replay);
        TextView tvDelete = holder.getView(R.id.tv_delete);


        tvName.setText(dynamicCommentEntity.getName());
        tvDate.setText(DateUtils.changeFormatTime(dynamicCommentEntity.getCreateDate()));
        PICImageLoader.displayImageAvatar(mContext, dynamicCommentEntity.getIconURL(), civAvatar);
        tvCompany.setText(dynamicCommentEntity.getCompanyName());
        // A non-empty parent id marks a reply to another comment, shown as a reply prefix before
        // the content; the else branch clears text left over from a reused holder.
        if (!StringUtils.isEmpty(dynamicCommentEntity.getParentId())) {
            tvReplay.setText("回复" + StringUtils.showData2(dynamicCommentEntity.getReplayName()) + ":");
        } else {
            tvReplay.setText("");
        }
        tvContent.setText(dynamicCommentEntity.getContent());

        String userId = UserManager.instance.getUserId();
        String contactId = dynamicCommentEntity.getContactId();
        // Delete shows when the current user owns the dynamic or wrote this comment; with no
        // detail, or no owner id on it, it is always hidden.
        if (!ValidationUtil.isEmpty(mDynamicDetail) && !ValidationUtil.isEmpty(mDynamicDetail.getContactId())) {
            if (mDynamicDetail.getContactId().equals(userId)) {
                tvDelete.setVisibility(View.VISIBLE);
            } else if (!ValidationUtil.isEmpty(contactId) && contactId.equals(userId)) {
                tvDelete.setVisibility(View.VISIBLE);
            } else {
                tvDelete.setVisibility(View.GONE);
            }
        } else {
            tvDelete.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind so each one captures the entity and position now
        // shown by this holder.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onDeleteComment(dynamicCommentEntity);
                }
            }
        });

        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives the bottom edge of the content view on screen: a view whose top is at 800
                // with height 60 yields 860, which the host receives with the row position.
                int y = getCoordinateY(v) + v.getHeight();
                if (mOnClickListener != null) {
                    mOnClickListener.onReply(v, dynamicCommentEntity, y, position);
                }
            }
        });

        civAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a logged-in user the tap does nothing; otherwise the commenter's profile
                // opens with their contact id as the contact_id extra.
                if (!CommonUtil.checkLoginStatus(mContext)) {
                    return;
                }
                IntentUtil.showIntent(mContext, PersonalActivity.class, new String[]{"contact_id"},
                        new String[]{dynamicCommentEntity.getContactId()});
            }
        });
    }

    private int getCoordinateY(View view) {
        int[] location = new int[2];
        // getLocationOnScreen fills x at index 0 and y at index 1; only y is returned.
        view.getLocationOnScreen(location);
        return location[1];
    }

    private void setDynamicDetail(final DynamicDetailEntity dynamicDetailEntity, RevBaseHolder holder) {
        TextView tvUsername = holder.getView(R.id.tv_username);
        CircleImageView civAvatar = holder.getView(R.id.civ_avatar);
        TextView tvDate = holder.getView(R.id.tv_date);
        TextView tvCompany = holder.getView(R.id.tv_company);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvViewCount = holder.getView(R.id.tv_view_count);
        NineGridImageView gvImg = holder.getView(R.id.gv_img);
        TextView tvLink = holder.getView(R.id.tv_link);
        final TextView tvFollow = holder.getView(R.id.tv_follow);
        SampleVideo itemPlayer = holder.getView(R.id.video_item_player);

        // The link row appears only when the dynamic has a URL, which the click handler below
        // opens in a browser.
        tvLink.setVisibility(ValidationUtil.isEmpty(dynamicDetailEntity.getDynamicUrl()) ? View.GONE : View.VISIBLE);
        PICImageLoader.displayImageAvatar(mContext, dynamicDetailEntity.getIconURL(), civAvatar);
        tvUsername.setText(dynamicDetailEntity.getName());
        tvCompany.setText(dynamicDetailEntity.getCompanyName());
        tvContent.setText(dynamicDetailEntity.getContent());
        // The count text is only written when positive; otherwise the view is hidden, so stale
        // text never shows.
        if (dynamicDetailEntity.getBrowseNumber() > 0) {
            tvViewCount.setText("浏览量" + dynamicDetailEntity.getBrowseNumber() + "次");
        }
        tvViewCount.setVisibility(dynamicDetailEntity.getBrowseNumber() > 0 ? View.VISIBLE : View.GONE);
        gvImg.setAdapter(new BosumNineGridAdapter());
        tvDate.setText(DateUtils.changeFormatTime(dynamicDetailEntity.getCreateDate()));
        updateAttentStyle(dynamicDetailEntity, tvFollow);

        // The player is hidden when there is no video URL, but it is still sized and built on
        // every bind.
        itemPlayer.setVisibility(ValidationUtil.isEmpty(dynamicDetailEntity.getDynamicVideo()) ? View.GONE : View.VISIBLE);
        VideoUtil.resizeVideoView(dynamicDetailEntity.getVideoWidth(), dynamicDetailEntity.getVideoHeight(), itemPlayer);
        VideoUtil.buildStandardGSYVideoPlayer(mContext, new VideoModel(dynamicDetailEntity.getDynamicVideo(), dynamicDetailEntity.getDynamicCover()), itemPlayer, null, 0, getClass().getSimpleName());

        // The follow button is hidden for the user's own dynamic and when the owner id is missing.
        // Otherwise it hides only when already followed and the flag is false: with isAttention
        // "Y" and updateAttenStatus(true) it stays visible in the followed style.
        if (!ValidationUtil.isEmpty(dynamicDetailEntity.getContactId()) && dynamicDetailEntity.getContactId().equals(UserManager.instance.getUserId())) {
            tvFollow.setVisibility(View.GONE);
        } else {
            if (ValidationUtil.isEmpty(dynamicDetailEntity.getContactId())) {
                tvFollow.setVisibility(View.GONE);
            } else {
                tvFollow.setVisibility("Y".equals(dynamicDetailEntity.getIsAttention()) && !mIsUpdateAttenStatus ? View.GONE : View.VISIBLE);
            }
        }

        List<String> imgs = dynamicDetailEntity.getDynamicPicList();
        // Each picture URL becomes an ImageItem; when there are none, an empty list is still
        // passed so a reused header drops old images.
        List<ImageItem> images = new ArrayList<>();
        if (!ValidationUtil.isEmpty(imgs)) {
            for (String t : imgs) {
                ImageItem item = new ImageItem();
                item.setImagePath(t);
                images.add(item);
            }
            gvImg.setImagesData(images);
        } else {
            gvImg.setImagesData(images);
        }

        tvLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.openBrowser(mContext, dynamicDetailEntity.getDynamicUrl());
            }
        });

        civAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login gate as on comment avatars, here opening the dynamic owner's profile.
                if (!CommonUtil.checkLoginStatus(mContext)) {
                    return;
                }
                IntentUtil.showIntent(mContext, PersonalActivity.class,
                        new String[]{"contact_id"}, new String[]{dynamicDetailEntity.getContactId()});
            }
        });

        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follow state flips only when a listener is set: "Y" becomes "N" and anything
                // else becomes "Y". The button is restyled before the host is told, so the change
                // shows at once.
                if (!CommonUtil.checkLoginStatus(mContext)) {
                    return;
                }
                if (mOnClickListener != null) {
                    dynamicDetailEntity.setIsAttention("Y".equals(dynamicDetailEntity.getIsAttention()) ? "N" : "Y");
                    updateAttentStyle(dynamicDetailEntity, tvFollow);
                    mOnClickListener.onClickAttent(dynamicDetailEntity);
                }
            }
        });
    }

    private void updateAttentStyle(DynamicDetailEntity dynamicDetailEntity, TextView tvFollow) {
        // "Y" selects the grey outline, grey text and the followed label; any other value, null
        // included, selects the red background, white text and the follow label.
        tvFollow.setBackground("Y".equals(dynamicDetailEntity.getIsAttention()) ? mContext.getResources().getDrawable(R.drawable.shape_btn_stroke_grey) : mContext.getResources().getDrawable(R.drawable.shape_btn_red_bg));
        tvFollow.setTextColor("Y".equals(dynamicDetailEntity.getIsAttention()) ? mContext.getResources().getColor(R.color.text_color_999) : mContext.getResources().getColor(R.color.white));
        tvFollow.setText("Y".equals(dynamicDetailEntity.getIsAttention()) ? mContext.getString(R.string.attented) : mContext.getString(R.string.attention));
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public DynamicDetailEntity getDynamicDetail() {
        return mDynamicDetail;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, so there is always exactly one header row, even with no
        // comments.
        if (position == 0) {
            return HEAD_DYNAMIC_DETAIL;
        }
        return BODY_DYNAMIC_COMMENT;// 评论
    }

    /**
     * Callbacks to the host for comment replies, comment deletes and follow toggles; every caller
     * checks for a null listener, so registering one is optional.
     */
    public interface OnClickListener {
        void onReply(View v, DynamicCommentEntity dynamicCommentEntity, int y, int position);

        void onDeleteComment(DynamicCommentEntity dynamicCommentEntity);

        void onClickAttent(DynamicDetailEntity dynamicDetailEntity);
    }

}
