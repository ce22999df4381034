/*
 * Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served (it was a source module of
 * the IM demo). Written from this app's calls only: working views built in code over the in-process IM
 * stand-in (com.tencent.imsdk.v2), so that a sent message shows in the chat and in the conversation list.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IBaseAction;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.base.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tim.uikit.utils.UIKitViews;

import java.util.List;

/**
 * A whole chat screen: title bar, "@ me" banner, message list and input bar, over the chat given by
 * setChatInfo. While it is on screen arriving messages are added and the chat is kept read.
 */
public class ChatLayout extends LinearLayout {
    private TitleBarLayout titleBar;
    private TextView atInfoLayout;
    private MessageLayout messageLayout;
    private InputLayout inputLayout;
    private final ChatManagerKit chatManager = new ChatManagerKit();
    private ChatInfo chatInfo;

    public ChatLayout(Context context) {
        super(context);
        init();
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        Context c = getContext();
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF2F3F5);
        titleBar = new TitleBarLayout(c);
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        atInfoLayout = new TextView(c);
        int pad = UIKitViews.dp(c, 8);
        atInfoLayout.setPadding(pad, pad, pad, pad);
        atInfoLayout.setGravity(Gravity.CENTER);
        atInfoLayout.setTextColor(0xFF338BFF);
        atInfoLayout.setBackgroundColor(Color.WHITE);
        atInfoLayout.setVisibility(GONE);
        addView(atInfoLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(c);
        addView(messageLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new InputLayout(c);
        addView(inputLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        inputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo msg) {
                ChatLayout.this.sendMessage(msg, false);
            }
        });
        chatManager.setChatListener(new ChatManagerKit.ChatListener() {
            @Override
            public void onNewMessage(MessageInfo info) {
                scrollToEnd();
            }

            @Override
            public void onGroupGone() {
                onGroupForceExit();
            }
        });
    }

    /**
     * Default behaviour: a long press on a message opens its menu; the more panel gets the entries of
     * the registered chat controllers.
     */
    public void initDefault() {
        messageLayout.setOnItemClickListener(new MessageLayout.OnItemLongClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                messageLayout.showItemPopMenu(position, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
            }
        });
        for (TUIChatControllerListener controller : TUIKit.getChatControllerListeners()) {
            List<IBaseAction> actions = controller.onRegisterMoreActions();
            if (actions == null) {
                continue;
            }
            for (IBaseAction action : actions) {
                if (action instanceof InputMoreActionUnit) {
                    inputLayout.addAction((InputMoreActionUnit) action);
                }
            }
        }
    }

    /**
     * Opens the chat: loads its history, shows it, and marks it read once the screen has had the chance
     * to read its unread state (mentions).
     */
    public void setChatInfo(ChatInfo info) {
        chatInfo = info;
        if (info == null) {
            return;
        }
        titleBar.setTitle(info.getChatName() != null ? info.getChatName() : info.getId());
        inputLayout.setChatInfo(info);
        chatManager.setCurrentChatInfo(info);
        if (isAttachedToWindow()) {
            chatManager.setListening(true);
        }
        chatManager.loadChatMessages(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                setDataProvider((ChatProvider) data);
                scrollToEnd();
                BackgroundTasks.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        chatManager.markRead();
                    }
                });
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                setDataProvider(chatManager.getCurrentProvider());
            }
        });
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public void setDataProvider(IChatProvider provider) {
        messageLayout.setDataProvider(provider);
    }

    /** Sends a message of this chat and scrolls to it. */
    public void sendMessage(MessageInfo msg, boolean retry) {
        chatManager.sendMessage(msg, retry, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        scrollToEnd();
                    }
                });
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage(errMsg);
            }
        });
        scrollToEnd();
    }

    public void scrollToEnd() {
        messageLayout.scrollToEnd();
    }

    /**
     * The group of this chat is gone or the user left it: closes the screen.
     */
    public void onGroupForceExit() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public TextView getAtInfoLayout() {
        return atInfoLayout;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public ChatManagerKit getChatManager() {
        return chatManager;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (chatInfo != null) {
            chatManager.setListening(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        chatManager.setListening(false);
        chatManager.markRead();
    }
}
