/*
 * Shows group leaders with avatar, name, position label and industry. The position label gets a
 * rounded background only when it has text. Tapping the avatar opens PersonalActivity with the
 * leader's contact id under the key "contact_id".
 */
package org.zendeto.bsapp.ui.adapter.discovery;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.ResourceGroupEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;

public class ClubMemberAdapter extends RevBaseAdapter<ResourceGroupEntity.LeaderEntity> {
    private Context mContext;

    /**
     * The list is raw-typed, so its elements must be LeaderEntity objects or binding fails with a
     * ClassCastException.
     */
    public ClubMemberAdapter(Context context, List data) {
        super(context, data, R.layout.item_club_member);
        mContext = context;
    }

    @Override
    public void onBind(RevBaseHolder holder, final ResourceGroupEntity.LeaderEntity leaderEntity,
            int position) {
        CircleImageView civAvatar = holder.getView(R.id.civ_avatar);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvPosition = holder.getView(R.id.tv_position);
        TextView tvIndustry = holder.getView(R.id.tv_industry);
        PICImageLoader.displayImageAvatar(mContext, leaderEntity.getIconUrl(), civAvatar);
        tvName.setText(leaderEntity.getLeaderName());
        tvPosition.setText(leaderEntity.getPosition());
        // Both branches set the background because rows are recycled, and a reused row would
        // otherwise keep the previous leader's background behind an empty label.
        if (StringUtils.isEmpty(leaderEntity.getPosition())) {
            tvPosition.setBackground(null);
        } else {
            tvPosition.setBackground(
                    mContext.getResources().getDrawable(R.drawable.shape_club_position_bg));
        }
        tvIndustry.setText(leaderEntity.getIndustry());

        // The listener is replaced on every bind so it captures this row's leader, not one from a
        // recycled row.
        civAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keys and values are parallel arrays, matched by index.
                IntentUtil.showIntent(mContext, PersonalActivity.class,
                        new String[]{"contact_id"}, new String[]{leaderEntity.getLeaderContactId()});
            }
        });

    }
}
