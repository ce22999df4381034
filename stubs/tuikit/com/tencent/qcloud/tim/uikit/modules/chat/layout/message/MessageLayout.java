/*
 * Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served (it was a source module of
 * the IM demo). Written from this app's calls only: working views built in code over the in-process IM
 * stand-in (com.tencent.imsdk.v2), so that a sent message shows in the chat and in the conversation list.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IChatProvider;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chat's message list (oldest at the top) with the long-press menu of a message.
 */
public class MessageLayout extends RecyclerView {
    private final MessageListAdapter adapter;
    private IChatProvider provider;
    private OnItemLongClickListener onItemLongClickListener;
    private PopupWindow popupWindow;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setStackFromEnd(true);
        setLayoutManager(manager);
        adapter = new MessageListAdapter(this);
        setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
        adapter.notifyDataSetChanged();
    }

    public OnItemLongClickListener getOnItemClickListener() {
        return onItemLongClickListener;
    }

    public void setDataProvider(IChatProvider provider) {
        this.provider = provider;
        adapter.setDataSource(provider);
    }

    public void scrollToEnd() {
        if (adapter.getItemCount() > 0) {
            scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * The menu of the message at position: copy (text messages) and delete (from this user's history).
     */
    public void showItemPopMenu(final int position, final MessageInfo messageInfo, View view) {
        if (messageInfo == null) {
            return;
        }
        // This menu offers only copy and delete. TUIKit's own message menu also lets the user
        // recall their own recently sent messages.
        List<PopMenuAction> actions = new ArrayList<>();
        final V2TIMMessage tim = messageInfo.getTimMessage();
        if (tim != null && tim.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            PopMenuAction copy = new PopMenuAction();
            copy.setActionName("复制");
            copy.setActionClickListener(new PopActionClickListener() {
                @Override
                public void onActionClick(int pos, Object data) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("message", tim.getTextElem().getText()));
                    }
                }
            });
            actions.add(copy);
        }
        PopMenuAction delete = new PopMenuAction();
        delete.setActionName("删除");
        delete.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int pos, Object data) {
                if (tim != null && tim.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                    V2TIMManager.getMessageManager().deleteMessages(Collections.singletonList(tim), null);
                }
                if (provider instanceof ChatProvider) {
                    ((ChatProvider) provider).remove(messageInfo);
                }
            }
        });
        actions.add(delete);

        final List<PopMenuAction> menu = actions;
        ListView list = new ListView(getContext());
        PopDialogAdapter popAdapter = new PopDialogAdapter();
        list.setAdapter(popAdapter);
        popAdapter.setDataSource(menu);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                PopMenuAction action = menu.get(pos);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, messageInfo);
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        int[] location = new int[2];
        view.getLocationInWindow(location);
        popupWindow = PopWindowUtil.popupWindow(list, this, location[0], location[1] + view.getHeight() / 2);
    }

    public interface OnItemLongClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }
}
