/*
 * Binds one row per notice that someone collected the user's resource: the collector's name and
 * avatar, a formatted time, a fixed collect message and a preview of the resource. Tapping the
 * avatar opens the collector's PersonalActivity by contact ID. Tapping elsewhere on the row opens
 * ResourceDetailActivity by resource ID.
 */
package org.zendeto.bsapp.ui.adapter.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.message.OtherCollectEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.module.resource.activity.ResourceDetailActivity;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.CornerImageView;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.ValidationUtil;

public class OtherCollectAdapter extends RevBaseAdapter<OtherCollectEntity> {

    private Context mContext;

    public OtherCollectAdapter(Context context) {
        super(context, null, R.layout.item_message_other_collect);
        this.mContext = context;
    }

    @Override
    public void onBind(RevBaseHolder holder, final OtherCollectEntity otherCollectEntity, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        CircleImageView avatar = holder.getView(R.id.civ_avatar);
        TextView tvResContent = holder.getView(R.id.tv_res_content);
        TextView tvDate = holder.getView(R.id.tv_date);
        CornerImageView ivCover = holder.getView(R.id.iv_cover);
        TextView tvCollect = holder.getView(R.id.tv_collect);
        tvName.setText(otherCollectEntity.getName());
        PICImageLoader.displayImageAvatar(mContext, otherCollectEntity.getIconURL(), avatar);
        tvDate.setText(DateUtils.changeFormatTime(otherCollectEntity.getCreateDate()));
        // The collect line is the same string on every row; only the names, time and preview vary.
        tvCollect.setText(mContext.getString(R.string.collect_your_resource));
        // Rows are recycled, so both visibilities are set on every bind. A non-empty picture list
        // shows only its first image; otherwise the resource description text is shown.
        if (!ValidationUtil.isEmpty(otherCollectEntity.getResourcePicUrlList())) {
            tvResContent.setVisibility(View.GONE);
            ivCover.setVisibility(View.VISIBLE);
            PICImageLoader.displayImage(mContext, otherCollectEntity.getResourcePicUrlList().get(0), ivCover);
        } else {
            tvResContent.setVisibility(View.VISIBLE);
            tvResContent.setText(otherCollectEntity.getResourceDesc());
            ivCover.setVisibility(View.GONE);
        }
        // The avatar has its own listener, so a tap there opens the profile rather than the
        // resource screen, because Android delivers a click to the clickable child view instead of
        // its parent.
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.showIntent(mContext, PersonalActivity.class, new String[]{"contact_id"}, new String[]{otherCollectEntity.getContactId()});
            }
        });
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.showIntent(mContext, ResourceDetailActivity.class,
                        new String[]{"RESOURCE_ID"}, new String[]{otherCollectEntity.getResourceId()});
            }
        });
    }

}
