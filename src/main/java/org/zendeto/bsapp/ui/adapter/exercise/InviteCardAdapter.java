/*
 * Shows invite cards as a single-choice picker. Each row shows either the poster image loaded from
 * its URL or a bundled small image, plus a check frame when the item is checked. Once a listener
 * is registered, a row click checks that item, unchecks all others through setOtherUnselect,
 * redraws the list and then reports the choice to the listener.
 */
package org.zendeto.bsapp.ui.adapter.exercise;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.adapter.item.InviteCardItem;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class InviteCardAdapter extends RevBaseAdapter<InviteCardItem> {

    private Context mContext;

    public interface OnSelectInviteCardListener {
        void onSelectInviteCard(InviteCardItem inviteCardItem, int position);
    }

    private OnSelectInviteCardListener mOnSelectInviteCardListener;

    public InviteCardAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
        this.mContext = context;
    }

    @Override
    public void onBind(RevBaseHolder holder, final InviteCardItem inviteCardItem, final int position) {

        ImageView ivInviteCard = holder.getView(R.id.iv_invite_card);
        FrameLayout flCheck = holder.getView(R.id.fl_check);

        flCheck.setVisibility(inviteCardItem.isCheck() ? View.VISIBLE : View.GONE);
        // Falls back to the local resource when there is no poster or its URL is empty; otherwise
        // the image is fetched from the URL.
        if (ValidationUtil.isEmpty(inviteCardItem.getPoster()) || StringUtils.isEmpty(inviteCardItem.getPoster().getPromotePosterUrl())){
            ivInviteCard.setImageResource(inviteCardItem.getSmallResId());
        }else {
            PICImageLoader.displayImage(mContext,inviteCardItem.getPoster().getPromotePosterUrl(),ivInviteCard);
        }

        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click changes nothing, not even the check state.
                if (mOnSelectInviteCardListener != null) {
                    inviteCardItem.setCheck(true);
                    setOtherUnselect(position);
                    // Redraws every row so both the new and the old check frames update.
                    notifyDataSetChanged();
                    mOnSelectInviteCardListener.onSelectInviteCard(inviteCardItem, position);
                }
            }
        });
    }

    /**
     * 设置其他的未选中
     *
     * @param position
     */
    public void setOtherUnselect(int position) {
        // Position must be the item's index in getData(); every other index is cleared, so only
        // the clicked item stays checked.
        for (int i = 0; i < getData().size(); i++) {
            if (i != position) {
                ((InviteCardItem) getData().get(i)).setCheck(false);
            }
        }
    }

    public void setOnSelectInviteCardListener(OnSelectInviteCardListener inviteCardItemLis) {
        this.mOnSelectInviteCardListener = inviteCardItemLis;
    }

}
