/*
 * Binds message rows with a type tag, a title, a time without seconds and an unread marker, and
 * supplies date headers for a sticky-headers list. Header ids and header text both come from the
 * create date of the message at a position, through DateUtils. A tap first notifies the registered
 * OnMsgReadClickListener, then marks an unread message as read and opens its details.
 */
package org.zendeto.bsapp.ui.adapter.message;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.MessageEntity;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.module.message.activity.MsgAssistantDetailActivity;
import org.zendeto.bsapp.ui.widget.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import org.zendeto.bsapp.util.DateUtils;

public class MessageAdapter extends RevBaseAdapter<MessageEntity> implements StickyRecyclerHeadersAdapter {

    private Context mContext;
    private OnMsgReadClickListener mOnMsgReadClickListener;

    public MessageAdapter(Context context) {
        super(context, null, R.layout.item_message);
        mContext = context;
    }

    @Override
    public void onBind(RevBaseHolder holder, final MessageEntity messageEntity, int position) {
        TextView tvMessageType = holder.getView(R.id.tv_message_type);
        TextView tvMessageTitle = holder.getView(R.id.tv_message_title);
        TextView tvDate = holder.getView(R.id.tv_date);
        ImageView ivRemind = holder.getView(R.id.iv_remind);
        // A null entry returns before any text or click listener is set.
        if (messageEntity == null) {
            return;
        }
        tvMessageType.setText("[" + messageEntity.getModuleType() + "]");
        tvMessageTitle.setText(messageEntity.getTitle());
        tvDate.setText(DateUtils.strWithoutSecond(messageEntity.getCreateDate()));
        // Only "N" counts as unread and shows the remind dot.
        ivRemind.setVisibility("N".equals(messageEntity.getHasRead()) ? View.VISIBLE : View.GONE);
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMsgReadClickListener != null) {
                    mOnMsgReadClickListener.onMsgRead(messageEntity);
                }
                // Marking the message read in place and refreshing the whole list hides the dot
                // before navigation.
                if ("N".equals(messageEntity.getHasRead())) {
                    messageEntity.setHasRead("Y");
                    notifyDataSetChanged();
                }

                // After the step above, a message that was "N" is now "Y", so both already-read
                // and just-read messages open the detail screen with their message id. A hasRead
                // value other than "Y" or "N" opens nothing.
                if ("Y".equals(messageEntity.getHasRead())) {
                    Intent intent = new Intent(mContext, MsgAssistantDetailActivity.class);
                    intent.putExtra("message_id", messageEntity.getMessageId());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public long getHeaderId(int position) {
        // The id is the create date turned into a long by DateUtils.convert2long; the header text
        // is getDayFormat of the same date.
        String createDate = getData().get(position).getCreateDate();
        return DateUtils.convert2long(createDate);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_date_header, parent, false);
        // The subclass is anonymous and empty because RecyclerView.ViewHolder is abstract; the
        // root of the inflated header layout is cast to TextView when bound.
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        textView.setText(DateUtils.getDayFormat(getData().get(position).getCreateDate()));
    }

    public void setOnMsgReadClickListener(OnMsgReadClickListener onMsgReadClickListener) {
        mOnMsgReadClickListener = onMsgReadClickListener;
    }

    public interface OnMsgReadClickListener {
        void onMsgRead(MessageEntity messageEntity);
    }
}
