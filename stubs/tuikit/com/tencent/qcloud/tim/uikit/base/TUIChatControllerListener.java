/*
 * Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served (it was a source module of
 * the IM demo). Written from this app's calls only: working views built in code over the in-process IM
 * stand-in (com.tencent.imsdk.v2), so that a sent message shows in the chat and in the conversation list.
 */
package com.tencent.qcloud.tim.uikit.base;

import android.view.ViewGroup;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

/**
 * Lets the app turn its own messages into chat rows: each registered controller (TUIKit) is asked in turn,
 * and the first non-null / true answer wins.
 */
public interface TUIChatControllerListener {
    /** A message info for this IM message, or null to leave it to others. */
    IBaseInfo createCommonInfoFromTimMessage(V2TIMMessage timMessage);

    /** A holder for rows of this view type, or null to leave it to others. */
    IBaseViewHolder createCommonViewHolder(ViewGroup parent, int viewType);

    /** True when this controller filled the row. */
    boolean bindCommonViewHolder(IBaseViewHolder baseViewHolder, IBaseInfo baseInfo, int position);

    /** Entries to add to every chat's input "more" panel; may be null. */
    List<IBaseAction> onRegisterMoreActions();
}
