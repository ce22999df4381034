/*
 * Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served (it was a source module of
 * the IM demo). Written from this app's calls only: working views built in code over the in-process IM
 * stand-in (com.tencent.imsdk.v2), so that a sent message shows in the chat and in the conversation list.
 */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.base.TUIConversationControllerListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Set-up, login and logout, and the app's hooks for its own (custom) messages.
 */
public class TUIKit {
    private static final String MODULE = "TUIKit";

    private static Context sAppContext;
    private static int sSdkAppID;
    private static boolean sInitialized;
    private static final List<TUIChatControllerListener> sChatControllers = new CopyOnWriteArrayList<>();
    private static final List<TUIConversationControllerListener> sConversationControllers = new CopyOnWriteArrayList<>();
    private static IOnCustomMessageDrawListener sCustomMessageDrawListener;

    public static void init(Context context, int sdkAppID) {
        Context app = context.getApplicationContext();
        sAppContext = app != null ? app : context;
        sSdkAppID = sdkAppID;
        sInitialized = V2TIMManager.getInstance().initSDK(sAppContext, sdkAppID);
    }

    /**
     * After unInit a new login sets the SDK up again with the context and app id given to init.
     */
    public static void login(String userID, String userSig, final IUIKitCallBack callback) {
        if (!sInitialized && sAppContext != null) {
            sInitialized = V2TIMManager.getInstance().initSDK(sAppContext, sSdkAppID);
        }
        V2TIMManager.getInstance().login(userID, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(MODULE, code, desc);
                }
            }
        });
    }

    public static void logout(final IUIKitCallBack callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(MODULE, code, desc);
                }
            }
        });
    }

    /**
     * Logs out and shuts the SDK down; the registered controllers stay.
     */
    public static void unInit() {
        V2TIMManager.getInstance().unInitSDK();
        sInitialized = false;
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    /** Registers a controller that builds and draws the app's own message rows. */
    public static void addChatControllerListener(TUIChatControllerListener listener) {
        if (listener != null) {
            sChatControllers.add(listener);
        }
    }

    /** Registers a controller that gives the conversation list's text of the app's own messages. */
    public static void addConversationControllerListener(TUIConversationControllerListener listener) {
        if (listener != null) {
            sConversationControllers.add(listener);
        }
    }

    /** Draws custom messages that no chat controller took. */
    public static void setCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        sCustomMessageDrawListener = listener;
    }

    public static List<TUIChatControllerListener> getChatControllerListeners() {
        return sChatControllers;
    }

    public static List<TUIConversationControllerListener> getConversationControllerListeners() {
        return sConversationControllers;
    }

    public static IOnCustomMessageDrawListener getCustomMessageDrawListener() {
        return sCustomMessageDrawListener;
    }
}
