/*
 * Binds one comment, like or share notice per row: the actor's name and avatar, a formatted time,
 * a preview of the affected dynamic and a line saying what was done. All values come from the
 * entity. The current user ID from UserManager is read only to word the time label of comment
 * rows. Tapping a row opens DynamicDetailActivity for that dynamic and operation.
 */
package org.zendeto.bsapp.ui.adapter.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.message.CommentAndFavourEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.module.dynamic.activity.DynamicDetailActivity;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.CornerImageView;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;

public class MessageCommentOrFavourAdapter extends RevBaseAdapter<CommentAndFavourEntity> {

    private Context mContext;

    public MessageCommentOrFavourAdapter(Context context) {
        super(context, null, R.layout.item_message_comment_favour);
        this.mContext = context;
    }

    @Override
    public void onBind(RevBaseHolder holder, final CommentAndFavourEntity commentAndFavourEntity, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        CircleImageView avatar = holder.getView(R.id.civ_avatar);
        TextView tvDynamicContent = holder.getView(R.id.tv_dynamic_content);
        TextView tvDate = holder.getView(R.id.tv_date);
        CornerImageView ivCover = holder.getView(R.id.iv_cover);
        TextView tvComment = holder.getView(R.id.tv_comment);
        tvName.setText(commentAndFavourEntity.getName());
        PICImageLoader.displayImageAvatar(mContext, commentAndFavourEntity.getIconURL(), avatar);
        // Plain formatted time; comment rows overwrite it below with a suffix, and the other types
        // keep it.
        tvDate.setText(DateUtils.changeFormatTime(commentAndFavourEntity.getCreateDate()));
        // Rows are recycled, so each branch sets the visibility of both the cover and the text
        // preview. A non-empty picture list shows only its first image; otherwise the dynamic's
        // text is shown.
        if (!ValidationUtil.isEmpty(commentAndFavourEntity.getDynamicPicList())) {
            tvDynamicContent.setVisibility(View.GONE);
            ivCover.setVisibility(View.VISIBLE);
            PICImageLoader.displayImage(mContext, commentAndFavourEntity.getDynamicPicList().get(0), ivCover);
        } else {
            tvDynamicContent.setVisibility(View.VISIBLE);
            ivCover.setVisibility(View.GONE);
            tvDynamicContent.setText(commentAndFavourEntity.getContent());
        }
        // Hidden first so that a recycled row does not keep stale text when the operate type
        // matches none of the three literals.
        tvComment.setVisibility(View.GONE);
        // Comment rows show the comment text, and the time gets one of two suffixes: one says the
        // dynamic was commented on, the other says a comment was replied to.
        if ("评论".equals(commentAndFavourEntity.getOperateType())) {
            tvComment.setVisibility(View.VISIBLE);
            tvComment.setText(commentAndFavourEntity.getCommentContent());
            // With no logged-in user ID, the choice rests only on parentId: empty means a
            // top-level comment, otherwise a reply.
            if (StringUtils.isEmpty(UserManager.instance.getUserId())) {
                if (ValidationUtil.isEmpty(commentAndFavourEntity.getParentId())) {
                    tvDate.setText(DateUtils.changeFormatTime(commentAndFavourEntity.getCreateDate()) + " 评论了你的动态");
                } else {
                    tvDate.setText(DateUtils.changeFormatTime(commentAndFavourEntity.getCreateDate()) + " 回复了你的评论");
                }
            } else {
                // When the current user wrote the dynamic, the reply suffix is used only if the
                // reply was addressed to that user. For example, author u1 with parentId p9 and
                // toContactId u2 gets the comment suffix, because the reply went to someone else.
                if (UserManager.instance.getUserId().equals(commentAndFavourEntity.getAuthorId())) {
                    if (UserManager.instance.getUserId().equals(commentAndFavourEntity.getToContactId())
                            && !ValidationUtil.isEmpty(commentAndFavourEntity.getParentId())) {
                        tvDate.setText(DateUtils.changeFormatTime(commentAndFavourEntity.getCreateDate()) + " 回复了你的评论");
                    } else {
                        tvDate.setText(DateUtils.changeFormatTime(commentAndFavourEntity.getCreateDate()) + " 评论了你的动态");
                    }
                } else {
                    // For a dynamic the current user did not write, the same parentId rule as the
                    // logged-out case applies.
                    if (ValidationUtil.isEmpty(commentAndFavourEntity.getParentId())) {
                        tvDate.setText(DateUtils.changeFormatTime(commentAndFavourEntity.getCreateDate()) + " 评论了你的动态");
                    } else {
                        tvDate.setText(DateUtils.changeFormatTime(commentAndFavourEntity.getCreateDate()) + " 回复了你的评论");
                    }
                }
            }
        } else if ("点赞".equals(commentAndFavourEntity.getOperateType())) {
            // Like and share rows show a fixed string resource instead of comment text.
            tvComment.setVisibility(View.VISIBLE);
            tvComment.setText(mContext.getString(R.string.favour_your_dynamic));
        } else if ("分享".equals(commentAndFavourEntity.getOperateType())) {
            tvComment.setVisibility(View.VISIBLE);
            tvComment.setText(mContext.getString(R.string.share_your_dynamic));
        }
        // Both the dynamic ID and the operation ID are passed, under the keys dynamic_id and
        // DYNAMIC_OPERATE_ID, so the detail screen gets the specific notice that was tapped.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.showIntent(mContext, DynamicDetailActivity.class,
                        new String[]{"dynamic_id", "DYNAMIC_OPERATE_ID"},
                        new String[]{commentAndFavourEntity.getDynamicId(), commentAndFavourEntity.getDynamicOperateId()});
            }
        });
    }

}
