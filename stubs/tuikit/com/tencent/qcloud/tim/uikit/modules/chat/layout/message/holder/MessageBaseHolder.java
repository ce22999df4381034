/*
 * Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served (it was a source module of
 * the IM demo). Written from this app's calls only: working views built in code over the in-process IM
 * stand-in (com.tencent.imsdk.v2), so that a sent message shows in the chat and in the conversation list.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IBaseViewHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.UIKitViews;

/**
 * A chat row built in code inside the holder's root view: time line, avatar on the sender's side,
 * sender name (groups), the message bubble and its send state; or one view across the whole row.
 */
public class MessageBaseHolder extends RecyclerView.ViewHolder implements IBaseViewHolder {
    /** Rows closer in time than this (seconds) share one time line. */
    private static final long TIME_GAP = 5 * 60;

    protected MessageLayout.OnItemLongClickListener onItemClickListener;
    protected final TextView timeView;
    protected final LinearLayout lineLayout;
    protected final TextView leftAvatar;
    protected final TextView rightAvatar;
    protected final TextView nameView;
    protected final TextView statusView;
    protected final FrameLayout contentFrame;
    protected final FrameLayout itemFrame;
    private final LinearLayout column;

    public MessageBaseHolder(View itemView) {
        super(itemView);
        Context c = itemView.getContext();
        ViewGroup.LayoutParams rootLp = itemView.getLayoutParams();
        if (rootLp == null) {
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            rootLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        int pad = UIKitViews.dp(c, 8);

        LinearLayout row = new LinearLayout(c);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(pad, pad / 2, pad, pad / 2);

        timeView = new TextView(c);
        timeView.setGravity(Gravity.CENTER);
        timeView.setTextColor(Color.GRAY);
        timeView.setTextSize(12);
        row.addView(timeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        lineLayout = new LinearLayout(c);
        lineLayout.setOrientation(LinearLayout.HORIZONTAL);
        int avatarSize = UIKitViews.dp(c, 40);
        leftAvatar = UIKitViews.avatar(c, 40);
        rightAvatar = UIKitViews.avatar(c, 40);
        column = new LinearLayout(c);
        column.setOrientation(LinearLayout.VERTICAL);
        nameView = new TextView(c);
        nameView.setTextColor(Color.GRAY);
        nameView.setTextSize(12);
        contentFrame = new FrameLayout(c);
        statusView = new TextView(c);
        statusView.setTextColor(Color.RED);
        statusView.setPadding(pad / 2, 0, pad / 2, 0);
        LinearLayout bubbleLine = new LinearLayout(c);
        bubbleLine.setOrientation(LinearLayout.HORIZONTAL);
        bubbleLine.setGravity(Gravity.CENTER_VERTICAL);
        bubbleLine.addView(statusView);
        bubbleLine.addView(contentFrame);
        column.addView(nameView);
        column.addView(bubbleLine);
        LinearLayout.LayoutParams avatarLp = new LinearLayout.LayoutParams(avatarSize, avatarSize);
        lineLayout.addView(leftAvatar, avatarLp);
        LinearLayout.LayoutParams columnLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        columnLp.leftMargin = pad;
        columnLp.rightMargin = pad;
        lineLayout.addView(column, columnLp);
        lineLayout.addView(rightAvatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
        row.addView(lineLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        itemFrame = new FrameLayout(c);
        row.addView(itemFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        if (itemView instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) itemView;
            root.removeAllViews();
            root.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public MessageLayout.OnItemLongClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(MessageLayout.OnItemLongClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Lays the row out for info: side, avatar, name, time line, send state; empties the bubble.
     */
    public void layoutViews(final MessageInfo info, MessageInfo previous, final int position) {
        long time = info.getMsgTime();
        boolean showTime = previous == null || Math.abs(time - previous.getMsgTime()) > TIME_GAP;
        timeView.setVisibility(showTime ? View.VISIBLE : View.GONE);
        timeView.setText(UIKitViews.time(time));

        contentFrame.removeAllViews();
        contentFrame.setOnLongClickListener(null);
        itemFrame.removeAllViews();
        itemFrame.setVisibility(View.GONE);
        lineLayout.setVisibility(View.VISIBLE);

        V2TIMMessage tim = info.getTimMessage();
        String nick = tim == null ? null : tim.getNickName();
        TextView avatar = info.isSelf() ? rightAvatar : leftAvatar;
        UIKitViews.setAvatar(avatar, nick, info.getFromUser());
        leftAvatar.setVisibility(info.isSelf() ? View.INVISIBLE : View.VISIBLE);
        rightAvatar.setVisibility(info.isSelf() ? View.VISIBLE : View.INVISIBLE);
        column.setGravity(info.isSelf() ? Gravity.END : Gravity.START);
        nameView.setVisibility(info.isGroup() && !info.isSelf() ? View.VISIBLE : View.GONE);
        nameView.setText(nick != null ? nick : info.getFromUser());
        // This stub shows send state as a text mark: "!" when sending failed and "…" while
        // sending. TUIKit's own row shows a progress indicator while sending and an error icon on
        // failure.
        statusView.setText(info.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL ? "!"
                : info.getStatus() == MessageInfo.MSG_STATUS_SENDING ? "…" : "");
        statusView.setVisibility(info.isSelf() ? View.VISIBLE : View.GONE);

        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onUserIconClick(v, position, info);
                }
            }
        });
        contentFrame.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, position, info);
                }
                return true;
            }
        });
    }

    /** Puts a view into the message bubble. */
    protected void addContent(View view) {
        contentFrame.addView(view);
    }

    /** Puts a view across the whole row, instead of avatar and bubble. */
    protected void addItem(View view) {
        lineLayout.setVisibility(View.GONE);
        itemFrame.setVisibility(View.VISIBLE);
        itemFrame.addView(view);
    }
}
