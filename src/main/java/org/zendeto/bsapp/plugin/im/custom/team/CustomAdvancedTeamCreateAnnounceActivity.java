/*
 * Displays a group's announcement and lets a manager replace it. The announcement text and the
 * manager flag come in through the launch intent, and non-managers get a read-only editor with no
 * save button. Saving takes several steps. First the network is checked. Then the save button is
 * disabled and the group's current info is fetched through the Tencent IM group manager. If the
 * group is still returned, the trimmed editor text is written as its notification. A successful
 * write returns RESULT_OK and closes the screen, and each failure path re-enables the save button.
 */
package org.zendeto.bsapp.plugin.im.custom.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.Collections;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.network.NetworkUtil;
import org.zendeto.bsapp.plugin.im.custom.team.other.StringUtil;
import org.zendeto.bsapp.plugin.im.custom.team.other.dialog.DialogMaker;
import org.zendeto.bsapp.util.GlobalUtil;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 群公告
 */
public class CustomAdvancedTeamCreateAnnounceActivity extends UI {

    /**
     * Intent extra keys, shared by startActivityForResult when writing and parseIntentData when
     * reading.
     */
    private static final String EXTRA_TID = "EXTRA_TID";

    private static final String EXTRA_IS_MANAGER = "EXTRA_IS_MANAGER";

    private static final String EXTRA_ANNOUNCE = "EXTRA_ANNOUNCE";

    // data
    private String teamId;

    /**
     * Decides whether the editor is enabled and whether the save button is shown.
     */
    private boolean mIsManager;

    private String mAnnouncementJson;// 群公告展示
    private String announce;// 服务器上的群公告
    private EditText teamAnnounceContent;
    private TextView toolbarView;

    /**
     * The caller gets RESULT_OK back through its onActivityResult with the given code only after
     * the server accepts the new announcement.
     */
    public static void startActivityForResult(Activity context, String tid, String announce, boolean isManager,
            int code) {
        Intent intent = new Intent();
        intent.setClass(context, CustomAdvancedTeamCreateAnnounceActivity.class);
        intent.putExtra(EXTRA_TID, tid);
        intent.putExtra(EXTRA_IS_MANAGER, isManager);
        intent.putExtra(EXTRA_ANNOUNCE, announce);
        context.startActivityForResult(intent, code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be in place before setToolBar and findViews look up views in it.
        setContentView(R.layout.nim_custom_advanced_team_create_announce);

        ToolBarOptions options = new NimToolBarOptions();
        options.titleId = R.string.team_annourcement;
        setToolBar(R.id.toolbar, options);
        // Intent data has to be parsed first, because findViews and initActionbar both read
        // mIsManager and the announcement.
        parseIntentData();
        findViews();
        initActionbar();
    }

    private void parseIntentData() {
        teamId = getIntent().getStringExtra(EXTRA_TID);
        mIsManager = getIntent().getBooleanExtra(EXTRA_IS_MANAGER, false); // 获取是否是管理员身份
        mAnnouncementJson = getIntent().getStringExtra(EXTRA_ANNOUNCE); // 获取群公告
    }

    private void findViews() {
        teamAnnounceContent = findViewById(R.id.team_announce_content);
        // Caps the announcement the user can type at 1024 characters.
        teamAnnounceContent.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(1024) });
        teamAnnounceContent.setEnabled(mIsManager);
        setAnnouncement(mAnnouncementJson);
    }

    private void setAnnouncement(String json) {
        // A null or empty announcement leaves a blank box for managers and shows the placeholder
        // "暂无" to everyone else.
        if (StringUtil.isEmpty(json)) {
            teamAnnounceContent.setText(mIsManager ? "" : "暂无");
        } else {
            teamAnnounceContent.setText(json);
        }
    }

    private void initActionbar() {
        toolbarView = findView(R.id.action_bar_right_clickable_textview);
        // Hiding the button means only managers can reach requestAnnounceData.
        toolbarView.setVisibility(mIsManager ? View.VISIBLE : View.GONE);
        toolbarView.setText(R.string.save);
        toolbarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAnnounceData();
            }
        });
    }

    /************************ 获取群信息 **************************/

    // 从服务器拉取最新的群信息，检查
    private void requestAnnounceData() {
        // When offline, the method returns before the button is disabled, so the button stays
        // usable.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            GlobalUtil.showToast(GlobalUtil.getResStr(R.string.network_is_not_available));
            return;
        }
        // Blocks repeated taps while requests run; every failure path re-enables the button, and a
        // successful save closes the activity.
        toolbarView.setEnabled(false);
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(teamId),
                new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> resultList) {
                        if (ValidationUtil.isEmpty(resultList)) {
                            toolbarView.setEnabled(true);
                            return;
                        }
                        // Only the first result is read, because a single group ID was requested.
                        V2TIMGroupInfo groupInfo = resultList.get(0).getGroupInfo();
                        // A null group makes updateTeamData close the screen, so the write happens
                        // only when the group was found.
                        updateTeamData(groupInfo);
                        if (groupInfo != null) {
                            updateAnnounce();
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        toolbarView.setEnabled(true);
                    }
                });
    }

    // 更新群信息
    private void updateTeamData(V2TIMGroupInfo teamGroupInfo) {
        // A missing group is treated as the group no longer existing: a toast is shown, the
        // keyboard is hidden and the screen closes without a result.
        if (teamGroupInfo == null) {
            GlobalUtil.showToast(GlobalUtil.getResStr(R.string.team_not_exist));
            showKeyboard(false);
            finish();
            return;
        }
        // Stores the server's current notification.
        announce = teamGroupInfo.getNotification();
    }

    private void updateAnnounce() {
        // Leading and trailing whitespace is dropped, and an empty editor sends an empty string.
        String newAnnounce = teamAnnounceContent.getText().toString().trim();
        // The request object carries only the group ID and the new notification text.
        V2TIMGroupInfo v2TIMGroupInfo = new V2TIMGroupInfo();
        v2TIMGroupInfo.setGroupID(teamId);
        v2TIMGroupInfo.setNotification(newAnnounce);
        V2TIMManager.getGroupManager().setGroupInfo(v2TIMGroupInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                DialogMaker.dismissProgressDialog();
                // Tells the caller that started this screen for a result that the announcement
                // changed.
                setResult(Activity.RESULT_OK);
                showKeyboard(false);
                finish();
                GlobalUtil.showToast(GlobalUtil.getResStr(R.string.update_success));
            }

            @Override
            public void onError(int code, String desc) {
                DialogMaker.dismissProgressDialog();
                toolbarView.setEnabled(true);
                // The integer error code is substituted into the update_failed resource text by
                // String.format.
                GlobalUtil.showToast(
                        String.format(CustomAdvancedTeamCreateAnnounceActivity.this.getString(R.string.update_failed),
                                code));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The soft keyboard is hidden before the screen is left.
        showKeyboard(false);
        super.onBackPressed();
    }

}
