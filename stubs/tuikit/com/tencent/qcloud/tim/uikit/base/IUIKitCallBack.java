/*
 * Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served (it was a source module of
 * the IM demo). Written from this app's calls only: working views built in code over the in-process IM
 * stand-in (com.tencent.imsdk.v2), so that a sent message shows in the chat and in the conversation list.
 */
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
