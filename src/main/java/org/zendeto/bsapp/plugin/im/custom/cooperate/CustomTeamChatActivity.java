/*
 * Hosts a group chat screen. start puts the group id into the "extraAccount" extra. initViews
 * reads that id, reuses or adds a CustomTeamChatFragment in R.id.fl_chat, and asks the IM SDK for
 * the group's info to set the toolbar title. The more icon opens the team info screen. A
 * successful result with request code 150 is turned into a ThoughtsAttachment and sent to the
 * group, after which the fragment refreshes through setChatInfo.
 */
package org.zendeto.bsapp.plugin.im.custom.cooperate;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.Collections;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.plugin.im.ImUtil;
import org.zendeto.bsapp.plugin.im.custom.attachment.ThoughtsAttachment;
import org.zendeto.bsapp.plugin.im.custom.fragment.CustomTeamChatFragment;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class CustomTeamChatActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private CustomTeamChatFragment mFragment;

    /**
     * Group id from the launching Intent. It is used by onMore, by the new fragment, by the title
     * lookup and as the target of the outgoing custom message.
     */
    private String mTeamId;

    public static void start(Context context, String contactId) {
        Intent intent = new Intent(context, CustomTeamChatActivity.class);
        intent.putExtra("extraAccount", contactId);
        context.startActivity(intent);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_custom_team_chat;
    }

    @OnClick(R.id.iv_more)
    public void onMore() {
        ImUtil.startTeamInfo(this, mTeamId);
    }

    @Override
    protected void initViews() {
        mTeamId = getIntent().getStringExtra("extraAccount");
        // After a configuration change or restore, the FragmentManager has already re-added the
        // fragment. Reusing it avoids stacking a second copy into fl_chat.
        Object restored = getSupportFragmentManager().findFragmentById(R.id.fl_chat);
        if (restored instanceof CustomTeamChatFragment) {
            mFragment = (CustomTeamChatFragment) restored;
        } else {
            mFragment = CustomTeamChatFragment.newInstance(mTeamId);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_chat, mFragment).commit();
        }
        // The title is filled in asynchronously. Until the reply arrives the toolbar keeps its
        // layout title, and an empty result or an error leaves that title unchanged.
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(mTeamId), new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                if (ValidationUtil.isEmpty(v2TIMGroupInfoResults)) {
                    return;
                }
                // Only the first result is read, since the request names a single group id.
                toolbar.setTitle(v2TIMGroupInfoResults.get(0).getGroupInfo().getGroupName());
            }

            @Override
            public void onError(int i, String s) {

            }
        });

        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with RESULT_OK is handled; any other result goes only to super.
        // The extras course_plan_id, course_name and study_thought are copied into the attachment.
        if (resultCode == RESULT_OK && requestCode == 150) {
            String coursePlanId = data.getStringExtra("course_plan_id");
            String courseName = data.getStringExtra("course_name");
            String thoughts = data.getStringExtra("study_thought");
            ThoughtsAttachment thoughtsAttachment = new ThoughtsAttachment();
            thoughtsAttachment.setCoursePlanId(coursePlanId);
            thoughtsAttachment.setCourseName(courseName);
            thoughtsAttachment.setThoughts(thoughts);

            // The attachment is sent as the bytes of its JSON form to the group mTeamId. On
            // success a toast confirms the share and the fragment reloads its chat info. A failed
            // send is silent, because onError is empty.
            V2TIMManager.getInstance().sendGroupCustomMessage(thoughtsAttachment.toJson().getBytes(), mTeamId,
                    1, new V2TIMValueCallback<V2TIMMessage>() {
                        @Override
                        public void onSuccess(V2TIMMessage v2TIMMessage) {
                            ToastUtils.showShortCenterToast("分享学习心得成功！");
                            mFragment.setChatInfo();
                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });

        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
