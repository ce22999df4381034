/*
 * Shows team members with a mute toggle and applies changes through the Tencent IM group manager.
 * A tap flips the item's state and the toggle icon at once, then calls mute. On success, mute
 * shows a toast and posts a MuteMemberEvent on EventBus. On failure, it restores both the item and
 * the icon to their previous state. Each item carries its own team and account ids, so the adapter
 * holds no group state itself.
 */
package org.zendeto.bsapp.plugin.im.custom.team.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.eventbus.im.MuteMemberEvent;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.util.ToastUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：群成员禁言管理适配器
 */
public class TeamMuteManagerAdapter extends RevBaseAdapter<TeamMuteItem> {


    private Context mContext;

    public TeamMuteManagerAdapter(Context context) {
        super(context, null, R.layout.item_team_mute_manager);
        this.mContext = context;
    }

    @Override
    public void onBind(RevBaseHolder holder, final TeamMuteItem teamMuteItem, int position) {
        final CircleImageView civAvatar = holder.getView(R.id.civ_avatar);
        TextView tvName = holder.getView(R.id.tv_name);
        final ImageView ivMute = holder.getView(R.id.iv_mute);

        PICImageLoader.displayImageAvatar(mContext, teamMuteItem.getIconUrl(), civAvatar);
        tvName.setText(teamMuteItem.getName());
        setMuteState(ivMute, teamMuteItem.isMute());

        ivMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item and icon change before the server answers, so the UI responds
                // immediately. The error callback below undoes this change.
                teamMuteItem.setMute(!teamMuteItem.isMute());
                setMuteState(ivMute, teamMuteItem.isMute());
                mute(ivMute, teamMuteItem.getTeamId(), teamMuteItem.getAccountId(), teamMuteItem.isMute(), teamMuteItem);
            }
        });

    }

    private void setMuteState(ImageView ivMute,boolean isMute) {
        // The open toggle drawable means muted and the closed one means not muted. It is applied
        // as the view background, not the image source.
        Drawable drawable = isMute ? mContext.getResources().getDrawable(R.drawable.toggle_open) : mContext.getResources().getDrawable(R.drawable.toggle_close);
        ivMute.setBackground(drawable);
    }

    public void mute(final ImageView ivMute, String groupId, final String accountId, final boolean isMute, final TeamMuteItem teamMember) {
        // A mute request sends 24 * 60 * 60 = 86400 seconds. Unmuting sends 0.
        int seconds = 0;
        if (isMute) {
            seconds = 24 * 60 * 60;
        }
        V2TIMManager.getGroupManager().muteGroupMember(groupId, accountId, seconds, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if(isMute){
                    ToastUtils.showShortCenterToast(mContext, mContext.getString(R.string.team_mute_successful));
                }else {
                    ToastUtils.showShortCenterToast(mContext, mContext.getString(R.string.team_remove_mute_successful));
                }
                // Other listeners learn the member's new mute state only after the SDK reports
                // success.
                EventBus.getDefault().post(new MuteMemberEvent(accountId, isMute));
            }

            @Override
            public void onError(int code, String desc) {
                // Code 10007 gets a fixed message. Any other code shows the description returned
                // by the SDK.
                if (10007 == code) {
                    ToastUtils.showShortCenterToast("操作失败，没有权限！");
                } else {
                    ToastUtils.showShortCenterToast(desc);
                }
                // Reverts to the state before the tap, keeping the icon and the item consistent
                // with the server.
                setMuteState(ivMute,!isMute);
                teamMember.setMute(!isMute);
            }
        });
    }
}
