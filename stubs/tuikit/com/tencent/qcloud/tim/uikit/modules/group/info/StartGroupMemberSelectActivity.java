/*
 * Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), which is not served (it was a source module of
 * the IM demo). Written from this app's calls only: working views built in code over the in-process IM
 * stand-in (com.tencent.imsdk.v2), so that a sent message shows in the chat and in the conversation list.
 */
package com.tencent.qcloud.tim.uikit.modules.group.info;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMGroupManager;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.utils.UIKitViews;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the group member to mention. Started with the extra "groupInfo" (GroupInfo); a pick ends it with
 * result code 3 and the extras "user_id_select" and "user_namecard_select".
 */
public class StartGroupMemberSelectActivity extends Activity {
    private static final int RESULT_SELECTED = 3;

    private final List<V2TIMGroupMemberFullInfo> members = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(this);
        int pad = UIKitViews.dp(this, 12);
        title.setPadding(pad, pad, pad, pad);
        title.setTextSize(17);
        title.setTextColor(Color.BLACK);
        title.setText("选择提醒的人");
        root.addView(title);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            V2TIMGroupMemberFullInfo member = members.get(position);
            Intent data = new Intent();
            data.putExtra("user_id_select", member.getUserID());
            data.putExtra("user_namecard_select", displayName(member));
            setResult(RESULT_SELECTED, data);
            finish();
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        GroupInfo groupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        if (groupInfo != null && groupInfo.getChatName() != null) {
            title.setText("选择提醒的人 · " + groupInfo.getChatName());
        }
        if (groupInfo != null && groupInfo.getId() != null) {
            loadMembers(groupInfo.getId(), 0);
        }
    }

    private void loadMembers(final String groupID, long nextSeq) {
        V2TIMManager.getGroupManager().getGroupMemberList(groupID, V2TIMGroupManager.V2TIM_GROUP_MEMBER_FILTER_ALL,
                nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        String self = V2TIMManager.getInstance().getLoginUser();
                        for (V2TIMGroupMemberFullInfo member : result.getMemberInfoList()) {
                            if (!member.getUserID().equals(self)) {
                                members.add(member);
                                adapter.add(displayName(member));
                            }
                        }
                        if (result.getNextSeq() != 0) {
                            loadMembers(groupID, result.getNextSeq());
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }

    private static String displayName(V2TIMGroupMemberFullInfo member) {
        if (member.getNameCard() != null && !member.getNameCard().isEmpty()) {
            return member.getNameCard();
        }
        return member.getNickName() != null && !member.getNickName().isEmpty() ? member.getNickName() : member.getUserID();
    }
}
