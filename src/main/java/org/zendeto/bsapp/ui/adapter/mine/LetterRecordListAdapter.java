/*
 * Binds trade letter records into a caller-chosen item layout, picking fields by two settings
 * fixed at construction. mType selects the record kind (RECOMMEND_LETTER, INTERVIEW, or anything
 * else) and isMineReceived selects the received view. The received view shows the to-contact name
 * and no status. The other view shows the from-contact name and an approval status badge for
 * RECOMMEND_LETTER and the fallback kind. For INTERVIEW it shows an avatar plus a chat button that
 * opens a one-to-one chat with the from contact.
 */
package org.zendeto.bsapp.ui.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import java.math.BigDecimal;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.TradeLetterEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.plugin.im.ImUtil;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.util.StringUtils;

public class LetterRecordListAdapter extends RevBaseAdapter_2<TradeLetterEntity, RevBaseViewHolder_2> {
    private Context mContext;
    /**
     * Compared against literal strings on each bind; any value other than the two checked falls
     * into the last branch.
     */
    private String mType;
    private boolean isMineReceived = false;

    /**
     * Defaults isMineReceived to false.
     */
    public LetterRecordListAdapter(Context pContext, @LayoutRes int pItemLayoutRes, String type) {
        this(pContext, pItemLayoutRes, type, false);
    }

    public LetterRecordListAdapter(Context pContext, @LayoutRes int pItemLayoutRes, String type, boolean isMineReceived) {
        // The caller's layout supplies the view ids each branch below writes to, e.g. tv_status
        // outside the received mode.
        super(pContext, null, pItemLayoutRes);
        this.mContext = pContext;
        this.mType = type;
        this.isMineReceived = isMineReceived;
    }

    @Override
    protected RevBaseViewHolder_2 getHolder(View pItemView) {
        // Supplies the base adapter with the RevBaseViewHolder_2 used by both bind paths.
        return new RevBaseViewHolder_2(pItemView);
    }

    @Override
    public void onBind(RevBaseViewHolder_2 pHolder, final TradeLetterEntity tradeLetterEntity, int position) {
        if (isMineReceived) {
            dealMineReceived(pHolder, tradeLetterEntity);
        } else {
            dealLetterRecord(pHolder, tradeLetterEntity);
        }

    }

    private void dealMineReceived(RevBaseViewHolder_2 pHolder, TradeLetterEntity tradeLetterEntity) {
        if ("RECOMMEND_LETTER".equals(mType)) {//对接信记录
            pHolder.setText(R.id.tv_contact, tradeLetterEntity.getToContactName())
                    .setText(R.id.tv_date, tradeLetterEntity.getTradeDate())
                    .setText(R.id.tv_content, tradeLetterEntity.getContent());
        } else if ("INTERVIEW".equals(mType)) {//约见记录
            // Interview rows in the received mode put the to-contact name into tv_submit_person
            // and show neither content nor tv_contact.
            pHolder.setText(R.id.tv_date, tradeLetterEntity.getTradeDate())
                    .setText(R.id.tv_submit_person, tradeLetterEntity.getToContactName());
        } else {//商机记录
            pHolder.setText(R.id.tv_contact, tradeLetterEntity.getToContactName())
                    .setText(R.id.tv_date, tradeLetterEntity.getTradeDate())
                    .setText(R.id.tv_money, StringUtils.changeWanDecimal(new BigDecimal(tradeLetterEntity.getPrice()).doubleValue()))
                    .setText(R.id.tv_content, tradeLetterEntity.getContent());
        }
    }

    private void dealLetterRecord(RevBaseViewHolder_2 pHolder, final TradeLetterEntity tradeLetterEntity) {
        if ("RECOMMEND_LETTER".equals(mType)) {//对接信记录
            pHolder.setText(R.id.tv_contact, tradeLetterEntity.getFromContactName())
                    .setText(R.id.tv_date, tradeLetterEntity.getTradeDate())
                    .setText(R.id.tv_content, tradeLetterEntity.getContent());
            TextView tvValid = pHolder.getView(R.id.tv_status);
            setStatus(tradeLetterEntity.getValidStatus(), tvValid);
        } else if ("INTERVIEW".equals(mType)) {//约见记录
            pHolder.setText(R.id.tv_date, tradeLetterEntity.getTradeDate())
                    .setText(R.id.tv_contact, tradeLetterEntity.getFromContactName())
                    .setText(R.id.tv_company_info, tradeLetterEntity.getCompanyName());
            CircleImageView civAvatar = pHolder.getView(R.id.civ_avatar);
            PICImageLoader.displayImageAvatar(mContext, tradeLetterEntity.getFromIconUrl(), civAvatar);
            // A fresh listener is set on every bind, so a recycled row opens the chat of the
            // record it now shows.
            pHolder.getView(R.id.ib_chat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Chats with the from contact's id, matching the name and avatar shown in this
                    // row.
                    ImUtil.startP2PChat(mContext, tradeLetterEntity.getFromContactId());
                }
            });
        } else {//商机记录
            pHolder.setText(R.id.tv_contact, tradeLetterEntity.getFromContactName())
                    .setText(R.id.tv_date, tradeLetterEntity.getTradeDate())
                    .setText(R.id.tv_money, StringUtils.changeWanDecimal(new BigDecimal(tradeLetterEntity.getPrice()).doubleValue()))
                    .setText(R.id.tv_content, tradeLetterEntity.getContent());
            TextView tvValid = pHolder.getView(R.id.tv_status);
            setStatus(tradeLetterEntity.getValidStatus(), tvValid);
        }
    }

    private void setStatus(String validStatus, TextView tvStatus) {
        switch (validStatus) {
            case "W"://审批中
                tvStatus.setText("审批中");
                tvStatus.setBackgroundResource(R.drawable.round_yellow_2);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.yellow_text));
                break;
            case "A"://审批通过
                tvStatus.setText("审批通过");
                tvStatus.setBackgroundResource(R.drawable.round_yellow_2);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.yellow_text));
                break;
            case "I"://审批不通过
                tvStatus.setText("审批不通过");
                tvStatus.setBackgroundResource(R.drawable.round_gray_2);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.gray_text));
                break;
        }
    }

}
