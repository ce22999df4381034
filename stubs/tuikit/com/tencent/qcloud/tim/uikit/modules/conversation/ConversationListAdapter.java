/*
 * Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served (it was a source module of
 * the IM demo). Written from this app's calls only: working views built in code over the in-process IM
 * stand-in (com.tencent.imsdk.v2), so that a sent message shows in the chat and in the conversation list.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.TUIConversationControllerListener;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.UIKitViews;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the conversation list: avatar, name, last message, time and unread count; pinned rows grey.
 */
public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.Holder> {
    private final boolean forwardMode;
    private final List<ConversationInfo> dataSource = new ArrayList<>();
    private ConversationListLayout.OnItemClickListener onItemClickListener;
    private ConversationListLayout.OnItemLongClickListener onItemLongClickListener;

    /**
     * forwardMode: the list is used to pick a conversation, so unread counts and mention marks are
     * left out.
     */
    public ConversationListAdapter(boolean forwardMode) {
        this.forwardMode = forwardMode;
    }

    public void setDataSource(List<ConversationInfo> list) {
        dataSource.clear();
        if (list != null) {
            dataSource.addAll(list);
        }
        notifyDataSetChanged();
    }

    public ConversationInfo getItem(int position) {
        return dataSource.get(position);
    }

    void setOnItemClickListener(ConversationListLayout.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    void setOnItemLongClickListener(ConversationListLayout.OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final ConversationInfo info = getItem(position);
        holder.itemView.setBackgroundColor(info.isTop() ? 0xFFF3F3F3 : Color.WHITE);
        UIKitViews.setAvatar(holder.avatar, info.getTitle(), info.getId());
        holder.title.setText(info.getTitle());
        String content = displayString(info.getLastMessage());
        if (!forwardMode && info.isAtMe()) {
            content = "[有人@我]" + content;
        }
        holder.content.setText(content);
        holder.time.setText(UIKitViews.time(info.getLastMessageTime()));
        boolean showUnread = !forwardMode && info.getUnRead() > 0;
        holder.unread.setVisibility(showUnread ? View.VISIBLE : View.GONE);
        holder.unread.setText(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition(), info);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.OnItemLongClick(v, holder.getAdapterPosition(), info);
                }
                return true;
            }
        });
    }

    /**
     * What a registered conversation controller says of the last message, else its text, with the
     * sender's name in groups.
     */
    private static String displayString(MessageInfo last) {
        if (last == null) {
            return "";
        }
        CharSequence text = null;
        for (TUIConversationControllerListener controller : TUIKit.getConversationControllerListeners()) {
            text = controller.getConversationDisplayString(last);
            if (text != null) {
                break;
            }
        }
        if (text == null) {
            Object extra = last.getExtra();
            text = extra == null || TextUtils.isEmpty(extra.toString()) ? "[自定义消息]" : extra.toString();
        }
        V2TIMMessage tim = last.getTimMessage();
        if (last.isGroup() && !last.isSelf() && tim != null && tim.getNickName() != null) {
            return tim.getNickName() + ": " + text;
        }
        return text.toString();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView avatar;
        final TextView title;
        final TextView content;
        final TextView time;
        final TextView unread;

        Holder(Context c) {
            super(new LinearLayout(c));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = UIKitViews.dp(c, 12);
            row.setPadding(pad, pad, pad, pad);
            avatar = UIKitViews.avatar(c, 48);
            int size = UIKitViews.dp(c, 48);
            row.addView(avatar, new LinearLayout.LayoutParams(size, size));

            LinearLayout middle = new LinearLayout(c);
            middle.setOrientation(LinearLayout.VERTICAL);
            middle.setPadding(pad, 0, pad, 0);
            title = new TextView(c);
            title.setTextColor(Color.BLACK);
            title.setTextSize(16);
            title.setSingleLine(true);
            title.setEllipsize(TextUtils.TruncateAt.END);
            content = new TextView(c);
            content.setTextColor(Color.GRAY);
            content.setTextSize(13);
            content.setSingleLine(true);
            content.setEllipsize(TextUtils.TruncateAt.END);
            middle.addView(title);
            middle.addView(content);
            row.addView(middle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            LinearLayout right = new LinearLayout(c);
            right.setOrientation(LinearLayout.VERTICAL);
            right.setGravity(Gravity.END);
            time = new TextView(c);
            time.setTextColor(Color.GRAY);
            time.setTextSize(12);
            unread = new TextView(c);
            unread.setTextColor(Color.WHITE);
            unread.setTextSize(11);
            unread.setGravity(Gravity.CENTER);
            unread.setMinWidth(UIKitViews.dp(c, 18));
            unread.setPadding(UIKitViews.dp(c, 4), 0, UIKitViews.dp(c, 4), 0);
            unread.setBackground(UIKitViews.round(Color.RED, UIKitViews.dp(c, 9)));
            right.addView(time);
            right.addView(unread);
            row.addView(right);
        }
    }
}
