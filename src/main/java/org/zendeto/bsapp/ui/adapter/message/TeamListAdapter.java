/*
 * Lists IM groups from V2TIMGroupInfo in one of two modes, fixed at construction. In select mode
 * each row shows a check mark, and a tap toggles the group in mSelectList, reports the whole list
 * to OnSelectTeamListener and redraws only that check mark. Otherwise a tap starts a team chat
 * through ImUtil. Selected groups are stored as PrivateMsgItem entries typed Team whose accountId
 * is the group ID.
 */
package org.zendeto.bsapp.ui.adapter.message;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMGroupInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.plugin.im.ImUtil;
import org.zendeto.bsapp.plugin.im.other.SessionTypeEnum;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.adapter.item.PrivateMsgItem;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class TeamListAdapter extends RevBaseAdapter<V2TIMGroupInfo> {

    private Context mContext;
    private boolean mHasCanSelect;
    /**
     * Selected groups. setSelectList replaces the reference, and getSelectList and the listener
     * hand out this same object, so callers share it rather than a copy.
     */
    private List<PrivateMsgItem> mSelectList;
    private OnSelectTeamListener mOnSelectTeamListener;

    public TeamListAdapter(Context context, boolean hasCanSelect) {
        super(context, null, R.layout.item_team_list);
        mContext = context;
        mHasCanSelect = hasCanSelect;
        mSelectList = new ArrayList<>();
    }

    @Override
    public void onBind(RevBaseHolder holder, final V2TIMGroupInfo team, int position) {
        CircleImageView avatar = holder.getView(R.id.civ_avatar);
        TextView tvTeamName = holder.getView(R.id.tv_team_name);
        final ImageView ivSelect = holder.getView(R.id.iv_select);
        // Outside select mode the check mark is hidden, but its image is still set from the
        // selection.
        ivSelect.setVisibility(mHasCanSelect ? View.VISIBLE : View.GONE);
        ivSelect.setImageResource(hasSelect(team.getGroupID()) ? R.drawable.common_agreement_check : R.drawable.common_unselect);
        if (team != null) {
            PICImageLoader.displayImageAvatar(mContext, team.getFaceUrl(), avatar);
            tvTeamName.setText(team.getGroupName());
        }
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hasSelect chooses between remove and select, so select never adds a group that
                // is already present. The check mark is then read again, so a select refused by
                // the size limit leaves it unchecked.
                if (mHasCanSelect) {
                    if (hasSelect(team.getGroupID())) {
                        remove(team.getGroupID());
                    } else {
                        select(team.getGroupID(), team.getFaceUrl());
                    }
                    ivSelect.setImageResource(hasSelect(team.getGroupID()) ? R.drawable.common_agreement_check : R.drawable.common_unselect);
                    if (mOnSelectTeamListener != null) {
                        mOnSelectTeamListener.onSelectTeam(mSelectList);
                    }
                } else {
                    ImUtil.startTeamSession(mContext, team.getGroupID());
                }
            }
        });
    }

    public void setSelectList(List<PrivateMsgItem> selectList) {
        this.mSelectList = selectList;
    }

    public List<PrivateMsgItem> getSelectList() {
        return mSelectList;
    }

    /**
     * Linear scan that compares the group ID with each entry's accountId. A null ID or an empty
     * list gives false.
     */
    public boolean hasSelect(String teamId) {
        if (teamId == null) {
            return false;
        }
        if (!ValidationUtil.isEmpty(mSelectList)) {
            for (PrivateMsgItem privateMsgItem : mSelectList) {
                if (teamId.equals(privateMsgItem.getAccountId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void select(String teamId, String icon) {
        // Caps the list at ten entries. With ten, size > 9 shows the limit toast and nothing is
        // added; with nine, the list grows to ten.
        if (!ValidationUtil.isEmpty(mSelectList) && mSelectList.size() > 9) {
            ToastUtils.showShortCenterToast(mContext, mContext.getString(R.string.most_add_10));
            return;
        }
        PrivateMsgItem item = new PrivateMsgItem();
        item.setAccountId(teamId);
        item.setIcon(icon);
        item.setType(SessionTypeEnum.Team);
        item.setSelect(true);
        // If the list is null, it is created here before the add.
        if (mSelectList == null) {
            mSelectList = new ArrayList<>();
        }
        mSelectList.add(item);
    }

    public void remove(String userId) {
        if (!ValidationUtil.isEmpty(mSelectList)) {
            // The iterator's remove deletes entries during the scan without a
            // ConcurrentModificationException. Every entry with a matching accountId is removed,
            // not only the first.
            Iterator<PrivateMsgItem> it = mSelectList.iterator();
            while (it.hasNext()) {
                PrivateMsgItem item = it.next();
                if (!ValidationUtil.isEmpty(item.getAccountId()) && item.getAccountId().equals(userId)) {
                    it.remove();
                }
            }
        }
    }

    public void setOnSelectTeamListener(OnSelectTeamListener onSelectTeamListener) {
        this.mOnSelectTeamListener = onSelectTeamListener;
    }

    /**
     * Receives the shared selection list after each toggle in select mode.
     */
    public interface OnSelectTeamListener {

        void onSelectTeam(List<PrivateMsgItem> teamList);

    }

}
