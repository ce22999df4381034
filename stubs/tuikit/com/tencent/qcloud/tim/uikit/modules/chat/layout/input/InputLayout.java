/*
 * Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served (it was a source module of
 * the IM demo). Written from this app's calls only: working views built in code over the in-process IM
 * stand-in (com.tencent.imsdk.v2), so that a sent message shows in the chat and in the conversation list.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.UIKitViews;

import java.util.ArrayList;
import java.util.List;

/**
 * The input bar of a chat: text field, "+" for the more panel, send button. In a group chat typing "@"
 * asks the app to pick a member (OnStartActivityListener); the pick comes back through updateInputText.
 */
public class InputLayout extends LinearLayout {

    /** Gets each message the user sends. */
    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    public interface OnStartActivityListener {
        void onStartGroupMemberSelectActivity();
    }

    private final EditText inputText;
    private final Button sendButton;
    private final LinearLayout morePanel;
    private final List<InputMoreActionUnit> actions = new ArrayList<>();
    private final List<String> atUserIds = new ArrayList<>();
    private final List<String> atUserNames = new ArrayList<>();
    private MessageHandler messageHandler;
    private OnStartActivityListener startActivityListener;
    private ChatInfo chatInfo;
    private boolean sendFileDisabled;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF6F6F6);
        int pad = UIKitViews.dp(context, 6);

        // The bar here has only a text field, "+" and a send button, and both buttons stay
        // visible. TUIKit's own input bar also has a voice-input toggle and an emoji button, and
        // it shows the send button in place of "+" only while there is text.
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        inputText = new EditText(context);
        inputText.setBackground(UIKitViews.round(Color.WHITE, pad));
        inputText.setPadding(pad, pad, pad, pad);
        inputText.setMaxLines(4);
        bar.addView(inputText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button moreButton = new Button(context);
        moreButton.setText("+");
        bar.addView(moreButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sendButton = new Button(context);
        sendButton.setText("发送");
        bar.addView(sendButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        morePanel = new LinearLayout(context);
        morePanel.setOrientation(HORIZONTAL);
        morePanel.setPadding(pad, pad, pad, pad);
        morePanel.setVisibility(GONE);
        addView(morePanel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                morePanel.setVisibility(morePanel.getVisibility() == VISIBLE || actions.isEmpty() ? GONE : VISIBLE);
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && before == 0 && s.charAt(start) == '@' && isGroup() && startActivityListener != null) {
                    startActivityListener.onStartGroupMemberSelectActivity();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        atUserIds.clear();
        atUserNames.clear();
    }

    private boolean isGroup() {
        return chatInfo != null && chatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    public void setStartActivityListener(OnStartActivityListener listener) {
        startActivityListener = listener;
    }

    /**
     * The in-process IM carries text and custom messages only, so no file entry is ever offered;
     * the flag is kept for the app's call.
     */
    public void disableSendFileAction(boolean disable) {
        sendFileDisabled = disable;
    }

    /** Adds an entry to the more panel. */
    public void addAction(final InputMoreActionUnit action) {
        if (action == null || actions.contains(action)) {
            return;
        }
        // Only entries passed to addAction fill this panel. TUIKit's own input layout also puts
        // its built-in photo, camera, video and file entries into the more panel.
        actions.add(action);
        Context c = getContext();
        LinearLayout cell = new LinearLayout(c);
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = UIKitViews.dp(c, 8);
        cell.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(c);
        if (action.getIconResId() != 0) {
            icon.setImageResource(action.getIconResId());
        }
        int size = UIKitViews.dp(c, 48);
        cell.addView(icon, new LayoutParams(size, size));
        TextView title = new TextView(c);
        title.setTextSize(12);
        if (action.getTitleId() != 0) {
            title.setText(action.getTitleId());
        }
        cell.addView(title);
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                morePanel.setVisibility(GONE);
                if (action.getOnClickListener() != null) {
                    action.getOnClickListener().onClick();
                }
            }
        });
        morePanel.addView(cell);
    }

    /**
     * Puts the picked member's name after the "@" just typed and remembers the member to mention.
     */
    public void updateInputText(String names, String ids) {
        if (names == null || ids == null) {
            return;
        }
        int at = Math.max(0, inputText.getSelectionStart());
        inputText.getText().insert(at, names + " ");
        atUserNames.add(names);
        atUserIds.add(ids);
    }

    public EditText getInputText() {
        return inputText;
    }

    private void send() {
        String text = inputText.getText().toString();
        if (text.trim().isEmpty() || messageHandler == null) {
            return;
        }
        List<String> mentioned = new ArrayList<>();
        for (int i = 0; i < atUserIds.size(); i++) {
            if (text.contains("@" + atUserNames.get(i)) && !mentioned.contains(atUserIds.get(i))) {
                mentioned.add(atUserIds.get(i));
            }
        }
        MessageInfo msg = isGroup() && !mentioned.isEmpty()
                ? MessageInfoUtil.buildTextAtMessage(mentioned, text)
                : MessageInfoUtil.buildTextMessage(text);
        inputText.setText("");
        atUserIds.clear();
        atUserNames.clear();
        messageHandler.sendMessage(msg);
    }
}
