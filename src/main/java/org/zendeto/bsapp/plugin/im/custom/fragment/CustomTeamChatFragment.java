/*
 * Shows a group chat for the group id passed as "extraAccount". It adds the group notification as
 * a top tip, an input action that opens ThoughtsActivity, and a banner for pending @-mentions.
 * initViews first builds mChatInfo in initChatUI, because the member-picker and conversation
 * callbacks both read it. The conversation lookup loads the mentions into mChatInfo. Each tap on
 * the mention banner loads messages around the last stored mention, scrolls to it, drops it from
 * the list and redraws the banner through updateAtInfoLayout and getAtInfoType. A member chosen in
 * the picker comes back through onActivityResult and is inserted into the input.
 */
package org.zendeto.bsapp.plugin.im.custom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.StartGroupMemberSelectActivity;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.plugin.im.widget.CustomChatLayout;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.message.activity.ThoughtsActivity;
import org.zendeto.bsapp.util.GlobalUtil;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class CustomTeamChatFragment extends BaseFragment {

    @BindView(R.id.chat_layout)
    CustomChatLayout chatLayout;
    private String groupId;
    /**
     * Created by setChatInfo and shared with chatLayout. Its at-info list is the state that the
     * mention banner shows and that each tap consumes.
     */
    private ChatInfo mChatInfo;

    public static CustomTeamChatFragment newInstance(String groupId) {
        Bundle bundle = new Bundle();
        bundle.putString("extraAccount", groupId);
        CustomTeamChatFragment chatFragment = new CustomTeamChatFragment();
        chatFragment.setArguments(bundle);
        return chatFragment;
    }

    @Override
    protected void initViews() {
        // groupId is set before initChatUI because setChatInfo copies it into the chat info.
        groupId = getArguments().getString("extraAccount");
        initChatUI();
        // The lookup is asynchronous and reads only the first result's notification. An empty
        // notification adds no tip.
        V2TIMManager.getGroupManager().getGroupsInfo(Arrays.asList(groupId), new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> groupResultList) {
                if(!ValidationUtil.isEmpty(groupResultList)){
                    String notification = groupResultList.get(0).getGroupInfo().getNotification();
                    if(StringUtils.isNotEmpty(notification)){
                        // The notification is shown as a single tip after a fixed label prefix.
                        List<String> tipList = Collections.singletonList("群公告:\n" + notification);
                        chatLayout.setTopTip(tipList);
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
        // Opens the group member picker with request code 1; onActivityResult reads the picked
        // member back.
        chatLayout.getInputLayout().setStartActivityListener(new InputLayout.OnStartActivityListener() {
            @Override
            public void onStartGroupMemberSelectActivity() {
                Intent intent = new Intent(getContext(), StartGroupMemberSelectActivity.class);
                GroupInfo groupInfo = new GroupInfo();
                groupInfo.setId(mChatInfo.getId());
                groupInfo.setChatName(mChatInfo.getChatName());
                intent.putExtra("groupInfo", groupInfo);
                startActivityForResult(intent, 1);
            }
        });
        // The conversation id is "group_" followed by the group id, the form the IM SDK uses for
        // group conversations.
        V2TIMManager.getConversationManager().getConversation("group_" + mChatInfo.getId(), new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation v2TIMConversation) {
                if (v2TIMConversation == null) {
                    return;
                }
                mChatInfo.setAtInfoList(v2TIMConversation.getGroupAtInfoList());
                // Captured once and used as the anchor for every later tap, so messages that
                // arrive afterwards do not move it.
                final V2TIMMessage lastMessage = v2TIMConversation.getLastMessage();
                updateAtInfoLayout();
                chatLayout.getAtInfoLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list is read again on each tap, so mentions removed by earlier taps
                        // are not used again.
                        final List<V2TIMGroupAtInfo> atInfoList = mChatInfo.getAtInfoList();
                        if (atInfoList == null || atInfoList.isEmpty()) {
                            chatLayout.getAtInfoLayout().setVisibility(View.GONE);
                            return;
                        }
                        // Loads the messages between the last stored mention's sequence number and
                        // the captured last message.
                        chatLayout.getChatManager().getAtInfoChatMessages(atInfoList.get(atInfoList.size() - 1).getSeq(), lastMessage, new IUIKitCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                // data holds the loaded rows; the list scrolls to the row of the
                                // mentioned message, or to the oldest row when it is not among them.
                                List<MessageInfo> rows = (List<MessageInfo>) data;
                                // If several rows share the mention's sequence number, the last of
                                // them is chosen.
                                int position = 0;
                                for (int i = 0; i < rows.size(); i++) {
                                    if (rows.get(i).getTimMessage() != null && rows.get(i).getTimMessage().getSeq() == atInfoList.get(atInfoList.size() - 1).getSeq()) {
                                        position = i;
                                    }
                                }
                                // The cast requires the message list to use a LinearLayoutManager.
                                // An offset of 0 puts the mentioned row at the top edge.
                                chatLayout.getMessageLayout().scrollToPosition(position);
                                ((LinearLayoutManager) chatLayout.getMessageLayout().getLayoutManager()).scrollToPositionWithOffset(position, 0);
                                // Removes the mention just shown from the end of the list. With
                                // three stored mentions, three taps show them from the end back,
                                // and the third tap leaves type 0, which hides the banner.
                                atInfoList.remove(atInfoList.size() - 1);
                                mChatInfo.setAtInfoList(atInfoList);
                                updateAtInfoLayout();
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(int i, String s) {}
        });
    }

    /**
     * Turns the mention type into banner visibility and text. A value outside 0 to 3 would leave
     * the banner unchanged, but getAtInfoType returns only these four values.
     */
    private void updateAtInfoLayout() {
        int type = getAtInfoType(mChatInfo.getAtInfoList());
        switch (type) {
            case 0:
                chatLayout.getAtInfoLayout().setVisibility(View.GONE);
                break;
            case 1:
                chatLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                chatLayout.getAtInfoLayout().setText(GlobalUtil.getResStr(R.string.ui_at_me));
                break;
            case 2:
                chatLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                chatLayout.getAtInfoLayout().setText(GlobalUtil.getResStr(R.string.ui_at_all));
                break;
            case 3:
                chatLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                chatLayout.getAtInfoLayout().setText(GlobalUtil.getResStr(R.string.ui_at_all_me));
                break;
        }
    }

    // 0: none, 1: at me, 2: at all, 3: at all and at me
    private int getAtInfoType(List<V2TIMGroupAtInfo> infoList) {
        if (infoList == null || infoList.isEmpty()) {
            return 0;
        }
        boolean flag = false;
        boolean flagAll = false;
        for (V2TIMGroupAtInfo atInfo : infoList) {
            if (atInfo.getAtType() == 1) {
                flag = true;
            } else if (atInfo.getAtType() == 2) {
                flagAll = true;
            } else if (atInfo.getAtType() == 3) {
                flag = true;
                flagAll = true;
            }
        }
        int atType = 0;
        if (flagAll && flag) {
            atType = 3;
        } else if (flagAll) {
            atType = 2;
        } else if (flag) {
            atType = 1;
        }
        return atType;
    }

    /**
     * The custom action is added to the input's extra actions alongside the default ones, and
     * sending files is turned off.
     */
    private void initChatUI() {
        chatLayout.initDefault(mContext);
        setChatInfo();
        chatLayout.getTitleBar().setVisibility(View.GONE);
        InputLayout inputLayout = chatLayout.getInputLayout();
        inputLayout.disableSendFileAction(true);
        InputMoreActionUnit action = new InputMoreActionUnit();
        action.setIconResId(R.drawable.im_action_thoughts);
        action.setTitleId(R.string.study_thoughts);
        action.setOnClickListener(action.new OnActionClickListener() {
            @Override
            public void onClick() {
                // Starts ThoughtsActivity from the host activity with request code 150, passing
                // the group id under the key im_team_id.
                IntentUtil.showIntentWithCode(getActivity(), ThoughtsActivity.class, 150, new String[]{"im_team_id"}, new String[]{groupId});
            }
        });
        inputLayout.addAction(action);
    }

    /**
     * Each call makes a new group ChatInfo and hands it to chatLayout, so any mentions stored in
     * the previous mChatInfo are dropped.
     */
    public void setChatInfo() {
        mChatInfo = new ChatInfo();
        mChatInfo.setType(V2TIMConversation.V2TIM_GROUP);
        mChatInfo.setId(groupId);
        chatLayout.setChatInfo(mChatInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 1 with result code 3. It passes the picked member's name card
        // and user id to the input, name first.
        if(requestCode == 1 && resultCode == 3){
            String userId = data.getStringExtra("user_id_select");
            String userName = data.getStringExtra("user_namecard_select");
            chatLayout.getInputLayout().updateInputText(userName, userId);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_custom_team_chat;
    }

}
