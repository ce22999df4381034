/*
 * Builds one team member grid cell in code (avatar, single-line name, small grey role label) and
 * binds an item to it. refresh either shows the ADD cell, or shows the member's account at once
 * and then asks the IM SDK for that user's profile to replace the name and load the avatar.
 * tvName's tag holds the account currently bound. The asynchronous profile callback compares
 * against that tag, so a recycled cell is not overwritten by a lookup started for an earlier
 * member.
 */
package org.zendeto.bsapp.plugin.im.custom.team;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.Collections;
import java.util.List;

import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.plugin.im.custom.IMConstants;

/**
 * 群成员宫格项：头像、昵称、身份（群主/管理员）；ADD 项显示“添加”
 */
public class TeamMemberHolder extends TViewHolder {

    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvIdentity;

    @Override
    protected View createView(Context context) {
        // Sizes are given in dp and multiplied by density; at density 2.0 the padding is 12px and
        // the avatar 96px square.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (6 * density);
        root.setPadding(pad, pad, pad, pad);
        ivAvatar = new ImageView(context);
        int size = (int) (48 * density);
        root.addView(ivAvatar, new LinearLayout.LayoutParams(size, size));
        tvName = new TextView(context);
        tvName.setTextColor(Color.BLACK);
        tvName.setSingleLine(true);
        root.addView(tvName);
        tvIdentity = new TextView(context);
        tvIdentity.setTextColor(Color.GRAY);
        tvIdentity.setTextSize(11);
        root.addView(tvIdentity);
        return root;
    }

    @Override
    protected void refresh(Object item) {
        final TeamMemberAdapter.TeamMemberItem member = (TeamMemberAdapter.TeamMemberItem) item;
        if (member.getTag() == TeamMemberAdapter.TeamMemberItemTag.ADD) {
            ivAvatar.setImageDrawable(null);
            tvName.setText("+ 添加");
            // Clearing the tag makes any lookup still pending for the previous member fail its
            // match check.
            tvName.setTag(null);
            tvIdentity.setVisibility(View.GONE);
            return;
        }
        // "owner" / "admin" map to the role labels; ordinary members show none.
        String identity = "owner".equals(member.getDesc()) ? IMConstants.TEAM_ROLE_MAP.get(IMConstants.TEAM_ROLE_OWNER)
                : "admin".equals(member.getDesc()) ? IMConstants.TEAM_ROLE_MAP.get(IMConstants.TEAM_ROLE_ADMIN) : null;
        tvIdentity.setVisibility(identity == null ? View.GONE : View.VISIBLE);
        tvIdentity.setText(identity);
        tvName.setText(member.getAccount());
        // The tag is the binding marker that onSuccess checks before writing anything.
        tvName.setTag(member.getAccount());
        // Cleared first so the previous member's face is not shown while the lookup runs.
        ivAvatar.setImageDrawable(null);
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(member.getAccount()),
                new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> infos) {
                        // The holder may have been rebound to another member meanwhile.
                        if (infos.isEmpty() || !member.getAccount().equals(infos.get(0).getUserID())
                                || !member.getAccount().equals(tvName.getTag())) {
                            return;
                        }
                        tvName.setText(infos.get(0).getNickName());
                        PICImageLoader.displayImageAvatar(context, infos.get(0).getFaceUrl(), ivAvatar);
                    }

                    // On failure the cell keeps the account id as its name and an empty avatar.
                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }
}
