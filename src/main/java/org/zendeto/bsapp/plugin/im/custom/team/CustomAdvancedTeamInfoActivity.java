/*
 * Shows and edits the settings of one IM group whose id arrives in the launching intent: name,
 * avatar, introduction, announcement, pin state, message-receive option, group-wide mute, and a
 * paged app-side member list. Group data comes from two places: the IM SDK, for group info and the
 * full member list fetched page by page, and TeamRequestHelper, which answers through the
 * ITeamRequestView callbacks with app member pages and the team type. The SDK member list fills
 * members, memberAccounts and managerList, and with creator these decide through getIdentity
 * whether the current user is owner or admin, which gates the editing controls. Group-change
 * broadcasts and mute events trigger reloads, and an avatar change runs from image picking through
 * upload to a group info update, guarded by a timeout.
 */
package org.zendeto.bsapp.plugin.im.custom.team;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.im.IMTeamMemberEntity;
import org.zendeto.bsapp.entity.im.TeamTypeEntity;
import org.zendeto.bsapp.eventbus.im.MuteMemberEvent;
import org.zendeto.bsapp.network.OSSUtil;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.plugin.im.custom.team.adapter.CustomTeamMemberAdapter;
import org.zendeto.bsapp.plugin.im.custom.team.adapter.TeamMuteManagerAdapter;
import org.zendeto.bsapp.plugin.im.custom.team.other.DividerItemDecoration;
import org.zendeto.bsapp.plugin.im.custom.team.other.MenuDialog;
import org.zendeto.bsapp.plugin.im.custom.team.other.TeamFieldEnum;
import org.zendeto.bsapp.plugin.im.custom.team.other.TeamHelper;
import org.zendeto.bsapp.plugin.im.custom.team.other.dialog.DialogMaker;
import org.zendeto.bsapp.ui.module.dicovery.activity.MyClassmateActivity;
import org.zendeto.bsapp.ui.module.resource.activity.InformResourceActivity;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.util.Bimp;
import org.zendeto.bsapp.util.CameraUtil;
import org.zendeto.bsapp.util.GlobalUtil;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.permission.PermissionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own TAdapterDelegate, with one holder type and no enabled positions, and as the
 * ITeamRequestView that TeamRequestHelper reports back to, so the helper's results land in
 * setTeamMembers, setTeamType, showError and onErrorCode.
 */
public class CustomAdvancedTeamInfoActivity extends UI implements TAdapterDelegate, ITeamRequestView {
    private static final String TAG = "RegularTeamInfoActivity";

    // 传入参数
    private static final String EXTRA_ID = "EXTRA_ID";
    private static final int REQUEST_PICK_ICON = 104;

    // constant
    private static final int ICON_TIME_OUT = 1000 * 30;
    /**
     * Request code handed to the announcement editor; onActivityResult only acts on
     * picture-selection results, so no result under this code is handled here.
     */
    private static final int RES_ANNOUNCE_CREATE_CODE = 16;

    private static final int REQUEST_CODE_CONTACT_SELECT = 103;

    private View headerLayout;
    private String teamId; // 群id
    private V2TIMGroupInfo team; // 群资料
    /**
     * Full SDK member list built by addTeamMembers; it is also what the mute manager screen
     * receives, and an empty list keeps that screen from opening.
     */
    private List<V2TIMGroupMemberFullInfo> members; // 群成员列表
    /**
     * User ids whose SDK role is 300, rebuilt on every member update and also edited by
     * refreshAdmin; getIdentity reads it to report "admin".
     */
    private List<String> managerList; // 管理员列表
    /**
     * One user id per non-null entry of members, in the same order; it drives the member rows and
     * the count text, and is used to skip duplicates when appending.
     */
    private List<String> memberAccounts; // 群成员帐号列表
    /**
     * Set from the group owner in updateTeamInfo, then reset and recomputed from roles each time
     * addTeamMembers runs, so the last of the two to finish decides its value.
     */
    private boolean isSelfAdmin = false; // 是否是群主
    private boolean isSelfManager = false; // 是否是管理员
    /**
     * Owner id that getIdentity compares against; taken from the group info and overwritten with
     * the login user when that user's role is 400.
     */
    private String creator; // 群主id

    // adapter
    private List<TeamMemberAdapter.TeamMemberItem> dataSource;
    /**
     * Backing list of the app-side member adapter, filled page by page through setTeamMembers
     * rather than from the SDK member list.
     */
    private List<IMTeamMemberEntity> mTeamMemberList;
    private CustomTeamMemberAdapter mCustomTeamMemberAdapter;

    // view
    private View layoutTeamMember;
    private RelativeLayout mRlFileLayout;
    private ImageView mIvAvatarMore;
    private TextView mTvTeamName;
    private View layoutTeamName;
    private CircleImageView teamHeadImage;
    private View layoutTeamIntroduce;
    private View layoutTeamAnnouncement;
    private View layoutNotificationConfig;
    /**
     * Stays null until the conversation lookup in findViews succeeds.
     */
    private V2TIMConversation teamConversation;

    // data
    private String avatarUrl;
    private TextView memberCountText;
    private TextView introduceEdit;
    private TextView announcementEdit;
    private TextView notificationConfigText;
    private MenuDialog teamNotifyDialog;
    private BroadcastReceiver groupReceiver;
    private RelativeLayout mRlTop;
    private CheckBox mCbTopChat;
    /**
     * Displayed state of the group-wide mute switch; it is flipped before the server call and
     * flipped back if that call fails.
     */
    private boolean isAllMute;
    private RelativeLayout mRlAllMuteParent;
    private ImageView mIvAllMute;
    private View mLlMuteMember;

    private TeamRequestHelper mTeamRequestHelper;
    /**
     * Set only when setTeamType reports a class team; the file and address-book rows do nothing
     * while it is empty.
     */
    private String gradeId;
    /**
     * Page number sent with each app member request; starts at 1 and is only ever incremented, by
     * load-more.
     */
    private int currentPage = 1;
    private RecyclerView mRvTeamMember;
    private SmartRefreshLayout mSrlRefresh;
    /**
     * Created with the activity on the main thread, so the timeout task it schedules runs on the
     * main thread.
     */
    private final Handler handler = new Handler();
    /**
     * Set when the avatar update is cancelled or times out so that a later upload callback returns
     * without touching the group.
     */
    private boolean iconUpdateCancelled = false;

    /**
     * Launches this screen for group tid; the id is stored under EXTRA_ID and read back by
     * parseIntentData.
     */
    public static void start(Context context, String tid) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ID, tid);
        intent.setClass(context, CustomAdvancedTeamInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Every position uses the same holder type, matching the single view type reported below.
     */
    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return TeamMemberHolder.class;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Reports every position as disabled, whatever the index.
     */
    @Override
    public boolean enabled(int position) {
        return false;
    }

    /**
     * Scheduled by updateTeamIcon; if the upload has not finished by then, it cancels the update
     * with the failure message.
     */
    private Runnable outimeTask = new Runnable() {

        @Override
        public void run() {
            cancelUpload(R.string.team_update_failed);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_custom_advanced_team_info_activity);
        setToolBar(R.id.toolbar, new NimToolBarOptions());
        // teamId must be read first: the helper requests, the conversation lookup and all SDK
        // calls below depend on it.
        parseIntentData();

        mTeamRequestHelper = new TeamRequestHelper(this);
        // 获取群组的对应关系
        if (!StringUtils.isEmpty(teamId)) {
            mTeamRequestHelper.getIdByTeamId(teamId);
        }
        getTeamMember();
        // findViews must run before initAdapter, which sets the layout manager on the RecyclerView
        // found here, and before loadTeamInfo and requestMembers, whose callbacks write to these
        // views and lists.
        findViews();
        initAdapter();
        loadTeamInfo();
        requestMembers();
        registerObservers(true);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Asks the helper for page currentPage of the app member list; results come back through
     * setTeamMembers, and nothing is requested when teamId is empty.
     */
    private void getTeamMember() {
        // 获取群组成员
        if (!StringUtils.isEmpty(teamId)) {
            mTeamRequestHelper.getTeamMember(teamId, currentPage);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code, so any cancelled or failed result is ignored before the
        // request code is even checked.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // 图片选择返回
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (!ValidationUtil.isEmpty(selectList)) {
                        ArrayList<Bitmap> bitmaps = new ArrayList<>();
                        // 获取修改头像
                        for (LocalMedia media : selectList) {
                            try {
                                // 添加到图片集合展示
                                Bitmap bitmap = Bimp.revitionImageSize(media.getCompressPath());
                                teamHeadImage.setImageBitmap(bitmap);
                                bitmaps.add(bitmap);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs even when every decode failed, in which case an empty list is
                        // uploaded.
                        updateTeamIcon(bitmaps);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The group broadcast receiver is removed before the activity is torn down so no
        // notification reaches a destroyed screen.
        registerObservers(false);
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // /////////////////////////////////////////////////////////////////////
    private void parseIntentData() {
        teamId = getIntent().getStringExtra(EXTRA_ID);
    }

    private void findViews() {
        headerLayout = findViewById(R.id.team_info_header);
        // Only an owner or admin can change the avatar; until both group info and members have
        // loaded, getIdentity returns null and taps here do nothing.
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("owner".equals(getIdentity(V2TIMManager.getInstance().getLoginUser())) || "admin".equals(getIdentity(V2TIMManager.getInstance().getLoginUser()))) {
                    showSelector();
                }
            }
        });
        mIvAvatarMore = findViewById(R.id.iv_avatar_more);
        teamHeadImage = findViewById(R.id.team_head_image);

        layoutTeamMember = findViewById(R.id.team_memeber_layout);
        ((TextView) layoutTeamMember.findViewById(R.id.item_title)).setText(R.string.team_member);
        memberCountText = layoutTeamMember.findViewById(R.id.item_detail);
        memberCountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mSrlRefresh = findViewById(R.id.srl_refresh);
        mSrlRefresh.setEnableRefresh(false);
        // Pull-to-refresh is turned off, so load-more is the only gesture: each one requests the
        // next page.
        mSrlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                currentPage++;
                getTeamMember();
            }
        });
        mRvTeamMember = findViewById(R.id.rv_team_member);
        // Divider drawn between rows of the app member list.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(CustomAdvancedTeamInfoActivity.this, 0);
        mRvTeamMember.addItemDecoration(itemDecoration);

        // Hidden until updateTeamMemberDataSource finds at least one member.
        layoutTeamMember.setVisibility(View.GONE);

        layoutTeamName = findViewById(R.id.team_name_layout);
        ((TextView) layoutTeamName.findViewById(R.id.item_title)).setText(R.string.team_name);
        mTvTeamName = layoutTeamName.findViewById(R.id.item_detail);
        layoutTeamName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name editor opens only for owner or admin and only once group info has
                // loaded, since the current name comes from team.
                if (team != null && ("owner".equals(getIdentity(V2TIMManager.getInstance().getLoginUser())) || "admin".equals(getIdentity(V2TIMManager.getInstance().getLoginUser())))) {
                    TeamPropertySettingActivity.start(CustomAdvancedTeamInfoActivity.this, teamId, TeamFieldEnum.Name, team.getGroupName());
                }
            }
        });

        layoutTeamIntroduce = findViewById(R.id.team_introduce_layout);
        ((TextView) layoutTeamIntroduce.findViewById(R.id.item_title)).setText(R.string.team_introduce);
        introduceEdit = layoutTeamIntroduce.findViewById(R.id.item_detail);
        introduceEdit.setHint(R.string.team_introduce_hint);
        layoutTeamIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Anyone may open the introduction screen; isManager is passed along so that
                // screen receives the caller's role.
                boolean isManager = ("owner").equals(getIdentity(V2TIMManager.getInstance().getLoginUser())) || ("admin").equals(getIdentity(V2TIMManager.getInstance().getLoginUser()));
                if (team == null) {
                    return;
                }
                CustomTeamPropertySettingActivity.start(CustomAdvancedTeamInfoActivity.this, teamId, TeamFieldEnum.Introduce,
                        team.getIntroduction(), isManager);
            }
        });

        layoutTeamAnnouncement = findViewById(R.id.team_announcement_layout);
        ((TextView) layoutTeamAnnouncement.findViewById(R.id.item_title)).setText(R.string.team_annourcement);
        announcementEdit = layoutTeamAnnouncement.findViewById(R.id.item_detail);
        announcementEdit.setHint(R.string.team_announce_hint);
        layoutTeamAnnouncement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isManager = ("owner").equals(getIdentity(V2TIMManager.getInstance().getLoginUser())) || ("admin").equals(getIdentity(V2TIMManager.getInstance().getLoginUser()));
                if (team == null) {
                    return;
                }
                // Opened for a result with RES_ANNOUNCE_CREATE_CODE, passing the current
                // announcement and the caller's role.
                CustomAdvancedTeamCreateAnnounceActivity.startActivityForResult(CustomAdvancedTeamInfoActivity.this, teamId,
                        team.getNotification(), isManager, RES_ANNOUNCE_CREATE_CODE);
            }
        });

        TextView tvFile = findViewById(R.id.tv_team_file);
        TextView tvAddress = findViewById(R.id.tv_address_book);
        mRlFileLayout = findViewById(R.id.rl_file_layout);
        tvFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both rows need gradeId, which is only known after setTeamType reports a class
                // team; before that, taps are ignored.
                if (!StringUtils.isEmpty(gradeId)) {
                    IntentUtil.showIntent(CustomAdvancedTeamInfoActivity.this, TeamFileActivity.class, new String[] {"grade_id"}, new String[] {gradeId});
                }
            }
        });
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(gradeId)) {
                    IntentUtil.showIntent(CustomAdvancedTeamInfoActivity.this, MyClassmateActivity.class, new String[] {"grade_id"}, new String[] {gradeId});
                }
            }
        });
        mRlTop = findViewById(R.id.rl_top);
        mCbTopChat = findViewById(R.id.cb_top_chat);
        // Requests the opposite of the checkbox's current state; the checkbox itself only changes
        // when updateSticky succeeds.
        mRlTop.setOnClickListener(view -> {
            updateSticky(!mCbTopChat.isChecked());
        });
        // Reads the pin state once at start-up; on error the checkbox keeps its default state.
        V2TIMManager.getConversationManager().getConversation(getConversationId(), new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation v2TIMConversation) {
                if (v2TIMConversation != null) {
                    teamConversation = v2TIMConversation;
                    mCbTopChat.setChecked(teamConversation.isPinned());
                }
            }

            @Override
            public void onError(int i, String s) {
            }
        });
        // 全员禁言
        mRlAllMuteParent = findViewById(R.id.rl_all_mute);
        mIvAllMute = findViewById(R.id.iv_all_mute);
        mIvAllMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (team == null) {
                    return;
                }
                // The switch flips at once for quick feedback, and muteAllTeamMember flips it back
                // if the server rejects the change.
                isAllMute = !isAllMute;
                setAllMuteStatus(mIvAllMute, isAllMute);
                muteAllTeamMember(mIvAllMute, team.getGroupID(), isAllMute);
            }
        });
        mLlMuteMember = findViewById(R.id.ll_team_mute);
        View muteMember = findViewById(R.id.team_silence_member);
        ((TextView) muteMember.findViewById(R.id.item_title)).setText(getString(R.string.silence_manager));
        muteMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mute manager gets the member list and group id; with no members loaded the
                // tap does nothing.
                if (!ValidationUtil.isEmpty(members)) {
                    Intent intent = new Intent(CustomAdvancedTeamInfoActivity.this, TeamMuteManagerActivity.class);
                    intent.putExtra("im_team_members", (Serializable) members);
                    intent.putExtra("im_team_id", teamId);
                    startActivity(intent);
                }
            }
        });
        initNotify();
        // Opens the report screen with type TEAM and this group's id as extras.
        View inform = findView(R.id.inform);
        ((TextView) inform.findViewById(R.id.item_title)).setText(R.string.inform);
        inform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 举报
                IntentUtil.showIntent(CustomAdvancedTeamInfoActivity.this, InformResourceActivity.class, new String[] {"inform_type", "team_id"},
                        new String[] {"TEAM", teamId});
            }
        });
    }

    private String getConversationId() {
        // The SDK's group conversation id is the group id with a "group_" prefix, for example
        // "abc" becomes "group_abc".
        return String.format("group_%s", teamId);
    }

    // 全员禁言
    public void muteAllTeamMember(final ImageView ivMute, String teamId, boolean isMute) {
        // Only the group id and all-muted flag are set on this info object, so only the mute
        // setting is sent for change.
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(teamId);
        info.setAllMuted(isMute);
        V2TIMManager.getGroupManager().setGroupInfo(info, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                // On failure the flag is restored to the value it had before the tap and the
                // switch image and member-mute row follow it.
                isAllMute = !isMute;
                setAllMuteStatus(ivMute, isAllMute);
                LogUtils.e(TeamMuteManagerAdapter.class, "群禁言：" + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.e(CustomAdvancedTeamInfoActivity.class, "群禁言：" + isMute);
                if (isMute) {
                    ToastUtils.showShortCenterToast(CustomAdvancedTeamInfoActivity.this,getString(R.string.team_mute_successful));
                } else {
                    ToastUtils.showShortCenterToast(CustomAdvancedTeamInfoActivity.this,getString(R.string.team_remove_mute_successful));
                }
            }
        });
    }

    private void showSelector() {
        // Storage and camera permissions are requested together with request code 1000; a denial
        // shows a toast and opens nothing.
        PermissionUtils.requestPermissions(this, 1000, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Passes 1 when the group already has an avatar URL, otherwise 0.
                        CameraUtil.openSheetDialog(CustomAdvancedTeamInfoActivity.this, !StringUtils.isBlank(avatarUrl) ? 1 : 0, 1);
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                        ToastUtils.showLongCenterToast(CustomAdvancedTeamInfoActivity.this, getResources().getString(R.string.tip_deny_camera_permission));
                    }
                });
    }

    /**
     * Binds the message-receive row; its text is filled later by updateTeamNotifyText once group
     * info arrives.
     */
    private void initNotify() {
        // 消息提醒设置
        layoutNotificationConfig = findViewById(R.id.team_notification_config_layout);
        ((TextView) layoutNotificationConfig.findViewById(R.id.item_title))
                .setText(R.string.team_notification_config);
        notificationConfigText = layoutNotificationConfig.findViewById(R.id.item_detail);

        layoutNotificationConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTeamNotifyMenu();
            }
        });
    }

    // 群置顶
    private void updateSticky(final boolean isCheck) {
        // Pins or unpins the group conversation with the SDK; a toast reports either outcome.
        V2TIMManager.getConversationManager().pinConversation(getConversationId(), isCheck, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (isCheck) {
                    GlobalUtil.showToast("置顶成功");
                } else {
                    GlobalUtil.showToast("取消置顶成功");
                }
                // The checkbox is synced only on success, so after a failure it still shows the
                // old state.
                mCbTopChat.setChecked(isCheck);
            }

            @Override
            public void onError(int code, String desc) {
                if (isCheck) {
                    GlobalUtil.showToast("置顶失败");
                } else {
                    GlobalUtil.showToast("取消置顶失败");
                }
            }
        });
    }

    private void initAdapter() {
        // Creates the SDK-side lists that addTeamMembers and updateTeamMemberDataSource fill, and
        // the app-side list and adapter that setTeamMembers fills.
        memberAccounts = new ArrayList<>();
        members = new ArrayList<>();
        dataSource = new ArrayList<>();
        managerList = new ArrayList<>();

        mRvTeamMember.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mTeamMemberList = new ArrayList<>();
        mCustomTeamMemberAdapter = new CustomTeamMemberAdapter(this, mTeamMemberList);
        mRvTeamMember.setAdapter(mCustomTeamMemberAdapter);
    }

    private void loadTeamInfo() {
        // Fetches info for this single group; the first result is used, and an empty result or an
        // error closes the screen.
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(teamId), new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                if (!ValidationUtil.isEmpty(v2TIMGroupInfoResults)) {
                    updateTeamInfo(v2TIMGroupInfoResults.get(0).getGroupInfo());
                } else {
                    onGetTeamInfoFailed();
                }
            }

            @Override
            public void onError(int code, String desc) {
                onGetTeamInfoFailed();
            }
        });
    }

    /**
     * Any failure to load the group, including a null group info, shows a not-exist toast and
     * closes the activity.
     */
    private void onGetTeamInfoFailed() {
        GlobalUtil.showToast(GlobalUtil.getResStr(R.string.team_not_exist));
        finish();
    }

    private void updateTeamInfo(V2TIMGroupInfo tinfo) {
        // team is assigned before the null check, so it is null after a failed load and click
        // handlers that check it stay inactive.
        this.team = tinfo;
        if (team == null) {
            onGetTeamInfoFailed();
        } else {
            creator = team.getOwner();
            // Marks the user as owner when the owner id matches the login user; addTeamMembers
            // later resets and recomputes this from roles.
            if (creator.equals(V2TIMManager.getInstance().getLoginUser())) {
                isSelfAdmin = true;
            }
            setTitle(team.getGroupName());
            avatarUrl = team.getFaceUrl();
            PICImageLoader.displayImageAvatar(this, avatarUrl, teamHeadImage);
            mTvTeamName.setText(team.getGroupName());
            isAllMute = team.isAllMuted();
            setAllMuteStatus(mIvAllMute, isAllMute);
            introduceEdit.setText(team.getIntroduction());
            // Shows the server's member count here, which updateTeamMemberDataSource overwrites
            // with the number of members actually loaded.
            memberCountText.setText(String.format("共%d人", team.getMemberCount()));
            setAnnouncement(team.getNotification());
            updateTeamNotifyText(team.getRecvOpt());
        }
    }

    private void setAllMuteStatus(ImageView mIvAllMute, boolean isAllMute) {
        // Besides swapping the switch image, hides the per-member mute entry while the whole group
        // is muted and shows it otherwise.
        mIvAllMute.setImageResource(isAllMute ? R.drawable.toggle_open : R.drawable.toggle_close);
        mLlMuteMember.setVisibility(isAllMute ? View.GONE : View.VISIBLE);
    }

    // ****************************** 群成员管理 **********************************
    private void updateTeamMember(List<V2TIMGroupMemberFullInfo> list) {
        // A non-null empty list is ignored, so an empty page chain leaves the previous members on
        // screen; null is rejected inside addTeamMembers.
        if (list != null && list.isEmpty()) {
            return;
        }
        addTeamMembers(list, true);
    }

    private void addTeamMembers(List<V2TIMGroupMemberFullInfo> list, boolean refresh) {
        if (list == null || list.isEmpty()) {
            return;
        }

        // Both role flags are cleared before the rebuild so they reflect only the roles found in
        // this member list.
        isSelfManager = false;
        isSelfAdmin = false;
        if (refresh) {
            members.clear();
            memberAccounts.clear();
        }

        // When appending to existing members, entries whose user id is already known are skipped;
        // with refresh the lists were just cleared, so everything is added.
        if (members.isEmpty()) {
            members.addAll(list);
        } else {
            for (V2TIMGroupMemberFullInfo imo : list) {
                if (!memberAccounts.contains(imo.getUserID())) {
                    members.add(imo);
                }
            }
        }

        // managerList and memberAccounts are rebuilt from scratch over all members, so a manager
        // removed from the group also drops out of managerList.
        memberAccounts.clear();
        managerList.clear();
        for (V2TIMGroupMemberFullInfo imo : members) {
            if (imo == null) {
                continue;
            }

            // 300: 管理员
            if (imo.getRole() == 300) {
                managerList.add(imo.getUserID());
            }

            if (imo.getUserID().equals(V2TIMManager.getInstance().getLoginUser())) {
                if (imo.getRole() == 300) {
                    isSelfManager = true;
                } else if (imo.getRole() == 400) { // 400: 群主
                    isSelfAdmin = true;
                    creator = V2TIMManager.getInstance().getLoginUser();
                }
            }

            memberAccounts.add(imo.getUserID());
        }

        updateAuthenView();
        updateTeamMemberDataSource();
    }

    private void updateAuthenView() {
        // Both branches set the same announcement hint; only ordinary members also get the empty
        // hint on the introduction.
        if (isSelfAdmin || isSelfManager) {
            // 管理员身份
            announcementEdit.setHint(R.string.without_content);
        } else {
            // 普通群员
            introduceEdit.setHint(R.string.without_content);
            announcementEdit.setHint(R.string.without_content);
        }
    }

    // 更新群成员显示
    private void updateTeamMemberDataSource() {
        // Reads team's join option only once group info has loaded. The add entry goes first
        // and appears when anyone may join (option 2) or the user is owner or manager.
        if (members.size() > 0) {
            mRvTeamMember.setVisibility(View.VISIBLE);
            layoutTeamMember.setVisibility(View.VISIBLE);
            dataSource.clear();
            // 2: 任何人可加群
            if (((team != null && team.getGroupAddOpt() == 2) || isSelfAdmin || isSelfManager)) {
                dataSource.add(new TeamMemberAdapter.TeamMemberItem(TeamMemberAdapter.TeamMemberItemTag.ADD, null, null, null));
            }
            String account;
            String identityName; // 群员身份标识
            int memberCount = 0;
            // Each account gets a NORMAL row tagged with its identity, for example owner "u1",
            // manager "u2" and member "u3" give "owner", "admin" and null.
            for (Iterator<String> iter = memberAccounts.iterator(); iter.hasNext(); ) {
                account = iter.next();
                identityName = getIdentity(account);
                dataSource.add(new TeamMemberAdapter.TeamMemberItem(TeamMemberAdapter.TeamMemberItemTag.NORMAL, teamId, account, identityName));
                memberCount++;
            }
            // The count covers loaded accounts only, not the add entry: three accounts give "共3人"
            // even when the add entry is shown.
            memberCountText.setText(String.format("共%d人", memberCount));
        } else {
            mRvTeamMember.setVisibility(View.GONE);
            layoutTeamMember.setVisibility(View.GONE);
        }
    }

    private String getIdentity(String account) {
        // Owner wins over admin: an account equal to creator is "owner" even if it is also in
        // managerList; any other account is null.
        return (creator != null && creator.equals(account)) ? "owner"
                : (managerList.contains(account) ? "admin" : null);
    }

    public void onAddMember() {

    }


    private List<V2TIMGroupMemberFullInfo> memberInfoList = new ArrayList<>();

    private void requestMembers() {
        // The accumulator is cleared before page 0 so a reload does not append to the previous
        // member list.
        memberInfoList.clear();
        requestMembers(0);
    }

    // 分页拉取全部群成员，拉取完后刷新显示
    private void requestMembers(long seq) {
        // Fetches members with filter 0 starting from seq; each page is appended, and a non-zero
        // nextSeq (say 100) triggers the next call, until a page returns nextSeq 0 and the full
        // list is applied.
        V2TIMManager.getGroupManager().getGroupMemberList(teamId, 0,
                seq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                        memberInfoList.addAll(v2TIMGroupMemberInfoResult.getMemberInfoList());
                        if (v2TIMGroupMemberInfoResult.getNextSeq() != 0) {
                            requestMembers(v2TIMGroupMemberInfoResult.getNextSeq());
                        } else {
                            updateTeamMember(memberInfoList);
                            // Role checks run only after the full list is applied, because
                            // getIdentity needs managerList and creator; owners and admins get the
                            // name arrow, avatar hint and mute switch.
                            if ("owner".equals(getIdentity(V2TIMManager.getInstance().getLoginUser())) || "admin".equals(getIdentity(V2TIMManager.getInstance().getLoginUser()))) {
                                mTvTeamName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.nim_arrow_right, 0);
                                mIvAvatarMore.setVisibility(View.VISIBLE);
                                mRlAllMuteParent.setVisibility(View.VISIBLE);
                            } else {
                                mTvTeamName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                mIvAvatarMore.setVisibility(View.GONE);
                                mRlAllMuteParent.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });
    }

    private void registerObservers(boolean register) {
        if (register) {
            // Listens on the local broadcast manager for the "V2TIMGroupNotify" action,
            // dispatching on the "method" extra.
            groupReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if ("V2TIMGroupNotify".equals(intent.getAction())) {
                        String type = intent.getStringExtra("method");
                        switch (type) {
                            case "V2TIMGroupNotify_onGroupInfoChanged":
                                String changeInfos = intent.getStringExtra("changeInfos");
                                String groupId = intent.getStringExtra("groupId");
                                // Changes to this group reload the group info; the member rows are
                                // rebuilt immediately from the current lists, before the reload
                                // returns.
                                if (StringUtils.isNotEmpty(changeInfos) && teamId.equals(groupId)) {
                                    loadTeamInfo();
                                    updateTeamMemberDataSource();
                                }
                                break;
                            case "V2TIMGroupNotify_onMemberEnter":
                            case "V2TIMGroupNotify_onMemberLeave":
                                groupId = intent.getStringExtra("groupId");
                                // A member joining or leaving this group restarts the full paged
                                // member fetch.
                                if (teamId.equals(groupId)) {
                                    requestMembers();
                                }
                                break;

                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("V2TIMGroupNotify");
            LocalBroadcastManager.getInstance(this).registerReceiver(groupReceiver, filter);
        } else {
            if (groupReceiver != null) {
                // Cleared after unregistering so a second call with false does nothing.
                LocalBroadcastManager.getInstance(this).unregisterReceiver(groupReceiver);
                groupReceiver = null;
            }
        }
        registerUserInfoChangedObserver(register);
    }

    // 通知提醒
    private void showTeamNotifyMenu() {
        // The dialog is built once, with the selection taken from the group info at that moment,
        // and reused on later taps; it cannot be built before the group info has loaded.
        if (teamNotifyDialog == null) {
            if (team == null) {
                return;
            }
            List<String> items = TeamHelper.createNotifyMenuStrings();
            int select = 0; // default is 0
            // 接收选项 0/2/1 对应菜单项 0/1/2
            if (team.getRecvOpt() == 0) {
                select = 0;
            } else if (team.getRecvOpt() == 2) {
                select = 1;
            } else if (team.getRecvOpt() == 1) {
                select = 2;
            }
            teamNotifyDialog = new MenuDialog(CustomAdvancedTeamInfoActivity.this, items, select, 3, new MenuDialog.MenuDialogOnButtonClickListener() {

                @Override
                public void onButtonClick(String tag) {
                    teamNotifyDialog.dismiss();
                    final int type = TeamHelper.getNotifyType(tag);
                    // A tag that maps to -1 has no receive option, so the dialog just closes
                    // without a server call.
                    if (type == -1) {
                        return;
                    }

                    DialogMaker.showProgressDialog(CustomAdvancedTeamInfoActivity.this, getString(R.string.empty), true);
                    // A progress dialog covers the server call; on success the row text follows
                    // the new option.
                    V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(teamId, type, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            DialogMaker.dismissProgressDialog();
                            updateTeamNotifyText(type);
                        }

                        @Override
                        public void onError(int code, String desc) {
                            DialogMaker.dismissProgressDialog();
                            // On failure the menu's selection is rolled back so it matches the
                            // option still set on the server.
                            teamNotifyDialog.undoLastSelect();
                        }
                    });
                }
            });
        }

        teamNotifyDialog.show();
    }

    private void setAnnouncement(String announcement) {
        announcementEdit.setText(announcement);
    }

    private void updateTeamNotifyText(int value) {
        // Options 0, 2 and 1 each map to their label; any other value leaves the previous text in
        // place.
        if (value == 0) {
            notificationConfigText.setText(getString(R.string.team_notify_all));
        } else if (value == 2) {
            notificationConfigText.setText(getString(R.string.team_notify_manager));
        } else if (value == 1) {
            notificationConfigText.setText(getString(R.string.team_notify_mute));
        }
    }

    private void refreshAdmin(boolean add, String admin) {
        // Adding an id already present, or removing one that is absent, changes nothing and skips
        // the row rebuild.
        if (add) {
            if (managerList.contains(admin)) {
                return;
            }
            managerList.add(admin);
            updateTeamMemberDataSource();
        } else {
            if (managerList.contains(admin)) {
                managerList.remove(admin);
                updateTeamMemberDataSource();
            }
        }
    }

    // 更新群头像
    private void updateTeamIcon(ArrayList<Bitmap> bitmaps) {
        // The progress dialog is cancelable, including by touching outside it; cancelling marks
        // the update cancelled and shows the cancel message.
        DialogMaker.showProgressDialog(this, null, null, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelUpload(R.string.team_update_cancel);
            }
        }).setCanceledOnTouchOutside(true);
        // 设置一个30s的超时任务
        iconUpdateCancelled = false;
        // The flag is cleared before the timeout is posted so a cancel from an earlier attempt
        // does not block this one; after ICON_TIME_OUT (30,000 ms) outimeTask cancels the update.
        handler.postDelayed(outimeTask, ICON_TIME_OUT);
        // 上传到OSS返回URL
        OSSUtil.uploadImgs(this, bitmaps, new OSSUtil.OnImgsCompleteListener() {
            @Override
            public void imgsComplete(List<String> resourcePaths, List<String> urls) {
                // A late callback after cancel or timeout is dropped so the group icon is not
                // changed after the user was told it failed.
                if (iconUpdateCancelled) {
                    return;
                }
                // A non-empty urls list is taken as failure: the failure toast shows and the
                // dialog and timeout are cleared.
                if (!ValidationUtil.isEmpty(urls)) {
                    GlobalUtil.showToast(GlobalUtil.getResStr(R.string.team_update_failed));
                    onUpdateDone();
                    return;
                }
                // 返回头像URL,修改群头像
                if (!ValidationUtil.isEmpty(resourcePaths)) {
                    // The first returned resource path becomes the new avatar URL and is sent as
                    // the group's face URL.
                    avatarUrl = resourcePaths.get(0);
                    V2TIMGroupInfo info = new V2TIMGroupInfo();
                    info.setGroupID(teamId);
                    info.setFaceUrl(avatarUrl);
                    V2TIMManager.getGroupManager().setGroupInfo( info, new V2TIMCallback() {
                        @Override
                        public void onError(int code, String desc) {
                            onUpdateDone();
                            GlobalUtil.showToast(desc);
                        }

                        @Override
                        public void onSuccess() {
                            // The progress dialog is dismissed here and again inside onUpdateDone.
                            DialogMaker.dismissProgressDialog();
                            GlobalUtil.showToast(GlobalUtil.getResStr(R.string.update_success));
                            onUpdateDone();
                        }
                    });
                }
            }
        });
    }

    private void cancelUpload(int resId) {
        // The flag is set first so any upload callback that arrives afterwards sees the cancel.
        iconUpdateCancelled = true;
        GlobalUtil.showToast(GlobalUtil.getResStr(resId));
        onUpdateDone();
    }

    private void onUpdateDone() {
        // Removing the pending timeout stops it from later showing a failure message for an update
        // that already ended.
        handler.removeCallbacks(outimeTask);
        DialogMaker.dismissProgressDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMuteMemberEvent(MuteMemberEvent event) {
        // Delivered on the main thread; any member mute change restarts the full member fetch so
        // roles and rows reflect it.
        requestMembers();
    }

    private void registerUserInfoChangedObserver(boolean register) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {
        // Helper errors are only logged, not shown to the user.
        LogUtils.e(CustomAdvancedTeamInfoActivity.class, "群聊设置：" + error);
    }

    @Override
    public void onErrorCode(ResultEntity resultEntity) {
        // Server error results are shown to the user as a toast.
        ToastUtils.showShortCenterToast(CustomAdvancedTeamInfoActivity.this,resultEntity.getError());
    }

    @Override
    public void setTeamMembers(List<IMTeamMemberEntity> teamMemberList, boolean loadMore) {
        // A null page is ignored; a load-more page is appended and the adapter notified, while any
        // other page replaces the list and ends the refresh state.
        if (teamMemberList == null) {
            return;
        }
        if (loadMore) {
            mSrlRefresh.finishLoadMore();
            if (mTeamMemberList == null) {
                mTeamMemberList = new ArrayList<>();
            }
            mTeamMemberList.addAll(teamMemberList);
            mCustomTeamMemberAdapter.notifyDataSetChanged();
        } else {
            mSrlRefresh.finishRefresh();
            mTeamMemberList = teamMemberList;
            mCustomTeamMemberAdapter.setData(mTeamMemberList);
        }
    }

    @Override
    public void setTeamType(TeamTypeEntity teamTypeEntity) {
        // Only a CLASS team shows the file and address-book rows and keeps its entity id as
        // gradeId; any other type, or null, hides them.
        if (teamTypeEntity != null && "CLASS".equals(teamTypeEntity.getEntityType())) {
            mRlFileLayout.setVisibility(View.VISIBLE);
            gradeId = teamTypeEntity.getEntityId();
        } else {
            mRlFileLayout.setVisibility(View.GONE);
        }
    }
}
