/*
 * Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served (it was a source module of
 * the IM demo). Written from this app's calls only: working views built in code over the in-process IM
 * stand-in (com.tencent.imsdk.v2), so that a sent message shows in the chat and in the conversation list.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IBaseViewHolder;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageTextHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.Collections;
import java.util.List;

/**
 * Rows of the chat list. The app's chat controllers (TUIKit) may create and fill rows of their own
 * types; otherwise text rows show the text and custom rows are drawn by the custom message drawer.
 */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final MessageLayout layout;
    private IChatProvider provider;

    MessageListAdapter(MessageLayout layout) {
        this.layout = layout;
    }

    void setDataSource(IChatProvider provider) {
        this.provider = provider;
        if (provider != null) {
            provider.setOnChangedListener(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
        notifyDataSetChanged();
    }

    private List<MessageInfo> data() {
        return provider == null ? Collections.<MessageInfo>emptyList() : provider.getDataSource();
    }

    public MessageInfo getItem(int position) {
        return data().get(position);
    }

    @Override
    public int getItemCount() {
        return data().size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getMsgType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (TUIChatControllerListener controller : TUIKit.getChatControllerListeners()) {
            IBaseViewHolder holder = controller.createCommonViewHolder(parent, viewType);
            if (holder instanceof RecyclerView.ViewHolder) {
                return (RecyclerView.ViewHolder) holder;
            }
        }
        FrameLayout root = new FrameLayout(parent.getContext());
        if (viewType == MessageInfo.MSG_TYPE_TEXT) {
            return new MessageTextHolder(root);
        }
        return new MessageCustomHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageInfo info = getItem(position);
        if (holder instanceof MessageBaseHolder) {
            MessageBaseHolder base = (MessageBaseHolder) holder;
            base.setOnItemClickListener(layout.getOnItemClickListener());
            base.layoutViews(info, position > 0 ? getItem(position - 1) : null, position);
        }
        if (holder instanceof IBaseViewHolder) {
            for (TUIChatControllerListener controller : TUIKit.getChatControllerListeners()) {
                if (controller.bindCommonViewHolder((IBaseViewHolder) holder, info, position)) {
                    return;
                }
            }
        }
        if (holder instanceof MessageTextHolder) {
            ((MessageTextHolder) holder).bindText(info);
        } else if (holder instanceof MessageCustomHolder) {
            IOnCustomMessageDrawListener drawer = TUIKit.getCustomMessageDrawListener();
            if (drawer != null) {
                drawer.onDraw((MessageCustomHolder) holder, info, position);
            } else {
                TextView tv = new TextView(holder.itemView.getContext());
                tv.setTextColor(Color.GRAY);
                tv.setText(info.getExtra() == null ? "" : info.getExtra().toString());
                ((MessageCustomHolder) holder).addMessageContentView(tv);
            }
        }
    }
}
