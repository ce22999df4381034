/*
 * Extends the chat layout with app-specific behaviour. A long press shows the message menu, and
 * tapping another user's avatar opens that user's profile. A successful send notifies an optional
 * listener and scrolls to the end, while one error code shows a muted notice. Top tips are kept in
 * mTips and sent through ImUtil whenever a data provider is set, or at once in setTopTip if a
 * provider already exists, so tips may be given before or after the provider.
 */
package org.zendeto.bsapp.plugin.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.plugin.im.ImUtil;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.manager.UserManager;

/**
 * *******************************************************
 * describe: IM聊天界面Layout
 * *******************************************************
 */
public class CustomChatLayout extends ChatLayout {
    private static Gson sGson = new Gson();
    /**
     * Starts empty, so a provider set before any setTopTip call passes an empty tip list.
     */
    private List<String> mTips = new ArrayList<>();
    /**
     * Only checked for null, to tell whether setDataProvider has run.
     */
    private IChatProvider mChatProvider;
    /**
     * Optional; the send-success notification is skipped while it is null.
     */
    private LiveChatLayoutListener mLiveChatLayoutListener;

    public CustomChatLayout(Context context) {
        super(context);
    }

    public CustomChatLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomChatLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLiveChatLayoutListener(LiveChatLayoutListener listener) {
        mLiveChatLayoutListener = listener;
    }

    /**
     * Call after construction; the context argument is what launches the profile screen when an
     * avatar is tapped.
     */
    public void initDefault(Context activity) {
        super.initDefault();
        
        // The setter takes a long-click listener that also receives avatar taps; a long press
        // opens that item's popup menu.
        getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemLongClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                getMessageLayout().showItemPopMenu(position, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                String userId = messageInfo.getFromUser();
                // 点击他人头像打开个人资料页
                if (!messageInfo.getFromUser().equals(UserManager.instance.getUserId())) {
                    IntentUtil.showIntent(activity, PersonalActivity.class, new String[]{"contact_id"},
                            new String[]{userId});
                }
            }
        });
    }

    @Override
    public void sendMessage(final MessageInfo message, boolean sendToRemote) {
        getChatManager().sendMessage(message, sendToRemote, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Posted to the UI thread so the listener and scrollToEnd run there, whichever
                // thread delivers the callback.
                BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLiveChatLayoutListener != null) {
                            mLiveChatLayoutListener.onSendMessageSuccess(message);
                        }
                        scrollToEnd();
                    }
                });
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Only error 10017 gives feedback, a toast saying the user is muted; other send
                // errors produce no message here.
                if (10017 == errCode) {
                    ToastUtil.toastLongMessage("您已被禁言", true);
                }
            }
        });
    }

    @Override
    public void onGroupForceExit() {
    }

    /**
     * 直播群顶部提示
     *
     * @param tips
     */
    public void setTopTip(List<String> tips) {
        // Stored even without a provider, so setDataProvider can send these tips later.
        mTips = tips;
        if (mChatProvider != null) {
            showTopTips();
        }
    }

    // 显示提示消息
    private void showTopTips() {
        // Chat info must already be set, since getChatInfo() is dereferenced; the flag is true
        // only when the chat type equals 2.
        ImUtil.sendTopTipMsg(getChatInfo().getId(), this, 2 == getChatInfo().getType(), mTips);
    }

    @Override
    public void setDataProvider(IChatProvider provider) {
        // Parent setup runs first, then the provider is recorded and the tips are sent, so each
        // new provider resends the current tips.
        super.setDataProvider(provider);
        mChatProvider = provider;
        showTopTips();
    }

    /**
     * Implemented by hosts that react after a successful send; it is called on the UI thread
     * before the list scrolls to the end.
     */
    public interface LiveChatLayoutListener {
        void onSendMessageSuccess(MessageInfo message);
    }
    

}
