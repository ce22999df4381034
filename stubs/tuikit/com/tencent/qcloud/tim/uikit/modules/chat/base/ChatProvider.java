/*
 * Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served (it was a source module of
 * the IM demo). Written from this app's calls only: working views built in code over the in-process IM
 * stand-in (com.tencent.imsdk.v2), so that a sent message shows in the chat and in the conversation list.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IChatProvider;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatProvider implements IChatProvider {
    private final List<MessageInfo> dataSource = new ArrayList<>();
    private Runnable onChanged;

    @Override
    public List<MessageInfo> getDataSource() {
        return Collections.unmodifiableList(dataSource);
    }

    @Override
    public void setOnChangedListener(Runnable listener) {
        onChanged = listener;
    }

    /** Appends messages (oldest first), skipping ids already shown. */
    public void addMessageList(List<MessageInfo> messages) {
        for (MessageInfo info : messages) {
            if (indexOf(info) < 0) {
                dataSource.add(info);
            }
        }
        changed();
    }

    /** Appends one message unless its id is already shown. */
    public boolean addMessageInfo(MessageInfo info) {
        if (info == null || indexOf(info) >= 0) {
            return false;
        }
        dataSource.add(info);
        changed();
        return true;
    }

    /** Puts a (local) message above all others, e.g. a tip at the head of the chat. */
    public void addTopMessageInfo(MessageInfo info) {
        if (info == null || indexOf(info) >= 0) {
            return;
        }
        dataSource.add(0, info);
        changed();
    }

    public void updateMessageInfo(MessageInfo info) {
        int i = indexOf(info);
        if (i >= 0) {
            dataSource.set(i, info);
            changed();
        }
    }

    public void remove(MessageInfo info) {
        int i = indexOf(info);
        if (i >= 0) {
            dataSource.remove(i);
            changed();
        }
    }

    private int indexOf(MessageInfo info) {
        for (int i = 0; i < dataSource.size(); i++) {
            MessageInfo m = dataSource.get(i);
            if (m == info || (m.getId() != null && m.getId().equals(info.getId()))) {
                return i;
            }
        }
        return -1;
    }

    private void changed() {
        if (onChanged != null) {
            onChanged.run();
        }
    }
}
