/*
 * Exercises group chats of the seeded classes under Robolectric with a paused looper: the
 * teacher's settings screen, a student's messages, mentions and study thoughts, and the class
 * files. Two shared helpers do most of the navigation: openChat switches to the messages tab,
 * waits for the group's row, taps it and fetches the started chat, while tap idles the main looper
 * around each click. IM state is read back through im(), which calls a group or conversation
 * manager, idles once and returns whatever the success callback stored. The server Store is
 * queried directly for records the app writes. Activities started for a result are built by the
 * test from their intents, and their results are handed back to the caller by hand.
 */
package org.zendeto.bsapp.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.imsdk.v2.ImCloudStandIn;
import com.tencent.qcloud.tim.uikit.modules.group.info.StartGroupMemberSelectActivity;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.luck.picture.lib.PictureSelectorActivity;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.zendeto.bsapp.AppRunner;
import org.zendeto.bsapp.R;
import org.zendeto.bsapp.plugin.im.custom.cooperate.CustomTeamChatActivity;
import org.zendeto.bsapp.plugin.im.widget.CustomChatLayout;
import org.zendeto.bsapp.ui.module.dicovery.activity.ChooseCourseActivity;
import org.zendeto.bsapp.ui.module.message.activity.ThoughtsActivity;
import org.zendeto.bsapp.plugin.im.custom.team.CustomAdvancedTeamCreateAnnounceActivity;
import org.zendeto.bsapp.plugin.im.custom.team.CustomAdvancedTeamInfoActivity;
import org.zendeto.bsapp.plugin.im.custom.team.CustomTeamPropertySettingActivity;
import org.zendeto.bsapp.plugin.im.custom.team.TeamFileActivity;
import org.zendeto.bsapp.plugin.im.custom.team.TeamFileDownloadActivity;
import org.zendeto.bsapp.plugin.im.custom.team.TeamMuteManagerActivity;
import org.zendeto.bsapp.plugin.im.custom.team.TeamPropertySettingActivity;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.common.activity.PhotoViewActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.MyClassmateActivity;
import org.zendeto.bsapp.util.filedownload.DownloadInfoConstants;
import org.zendeto.stub.server.Store;

/**
 * Group chats in the seeded classes 销售精英班第2期 (tc-20-1) and 管理提升班第5期
 * (tc-20-2), taught by 周老师 with the students 韩梅 and 李雷.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp")
public class GroupChatJobTest {

    /**
     * The teacher's login is used only by groupSettings.
     */
    private static final String TEACHER_PHONE = "13920000900";

    /**
     * The class teacher opens the class chat's settings: sees the members, renames the group (a name with
     * a space is refused), writes the introduction and the announcement (which then tops the chat), pins the
     * chat, changes the receive option, mutes everyone and then one member for a day, and reaches the class
     * files, the classmates and the report.
     */
    @Test
    public void groupSettings() throws Exception {
        String me = AppRunner.login(TEACHER_PHONE);
        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        MainActivity main = mainController.get();
        ActivityController<CustomTeamChatActivity> chatController = openChat(mainController, "管理提升班第5期");
        // The more icon in the chat opens the group's info screen.
        tap(chatController.get().findViewById(R.id.iv_more));
        chatController.pause();
        ActivityController<CustomAdvancedTeamInfoActivity> infoController =
                AppRunner.next(chatController.get(), CustomAdvancedTeamInfoActivity.class);
        CustomAdvancedTeamInfoActivity info = infoController.get();
        View members = info.findViewById(R.id.rv_team_member);
        // The member row is polled together with the count label; three means the teacher plus two
        // students.
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(members, "韩梅") != null
                && "共3人".equals(detail(info, R.id.team_memeber_layout)), 5000));
        assertEquals(3, ((RecyclerView) members).getAdapter().getItemCount());

        // 换群头像：相册选一张，上传后设为群头像
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Points the picker at the picture it should return as the new group avatar.
        System.setProperty(PictureSelectorActivity.FILES_PROPERTY, new File("stubs/server/files/class20-photo.png").getAbsolutePath());
        tap(info.findViewById(R.id.team_info_header));
        tap(AppRunner.findText(AppRunner.dialog().getWindow().getDecorView(), "从相册选择"));
        // The info screen starts the picker for a result, so the test builds it and hands its
        // result back.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        shadowOf(info).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The avatar is set only after the upload, hence the longer 10000 ms wait on the group's
        // face URL.
        assertTrue(AppRunner.runUntil(() -> groupInfo("tc-20-2").getFaceUrl() != null, 10000));
        assertTrue(groupInfo("tc-20-2").getFaceUrl().startsWith("http://127.0.0.1"));
        // The teacher's member row carries the owner tag.
        assertTrue(AppRunner.texts(AppRunner.row(members, "周老师")).contains("群主"));

        // 改名：带空格的名字不收，再改成新名字
        tap(info.findViewById(R.id.team_name_layout));
        ActivityController<TeamPropertySettingActivity> nameController = AppRunner.next(info, TeamPropertySettingActivity.class);
        EditText name = nameController.get().findViewById(R.id.discussion_name);
        assertEquals("管理提升班第5期", name.getText().toString());
        name.setText("管理 提升班");
        tap(nameController.get().findViewById(R.id.action_bar_right_clickable_textview));
        // A name containing a space is refused with a toast, and nothing is saved.
        assertEquals("不能包含空格", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        name.setText("管理提升精英班");
        tap(nameController.get().findViewById(R.id.action_bar_right_clickable_textview));
        // The rename counts only once the screen has finished and the Store holds a name record
        // for this group id with the new name.
        assertTrue(AppRunner.runUntil(() -> nameController.get().isFinishing()
                && AppRunner.server().getStore().records(Store.TEAM_NAMES).stream().anyMatch(t ->
                "tc-20-2".equals(t.get("tid").getAsString()) && "管理提升精英班".equals(t.get("tname").getAsString())), 5000));
        // The IM group is renamed too, not just the stored record.
        assertEquals("管理提升精英班", groupInfo("tc-20-2").getGroupName());
        assertTrue(AppRunner.runUntil(() -> "管理提升精英班".equals(detail(info, R.id.team_name_layout)), 5000));

        // 群介绍
        tap(info.findViewById(R.id.team_introduce_layout));
        CustomTeamPropertySettingActivity intro = AppRunner.next(info, CustomTeamPropertySettingActivity.class).get();
        ((EditText) intro.findViewById(R.id.discussion_name)).setText("每周六全天上课");
        tap(intro.findViewById(R.id.action_bar_right_clickable_textview));
        assertTrue(AppRunner.runUntil(() -> "每周六全天上课".equals(detail(info, R.id.team_introduce_layout)), 5000));

        // 群公告：保存后回到群资料显示新公告
        tap(info.findViewById(R.id.team_announcement_layout));
        // The announcement editor is started for a result, so it is built from that intent.
        Intent announceIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        CustomAdvancedTeamCreateAnnounceActivity announce =
                Robolectric.buildActivity(CustomAdvancedTeamCreateAnnounceActivity.class, announceIntent).setup().get();
        ((EditText) announce.findViewById(R.id.team_announce_content)).setText("下周一交作业");
        tap(announce.findViewById(R.id.action_bar_right_clickable_textview));
        assertTrue(AppRunner.runUntil(announce::isFinishing, 5000));
        // Handing the editor's result back to the info screen is what lets the new announcement
        // appear in its row.
        shadowOf(info).receiveResult(announceIntent, shadowOf(announce).getResultCode(), shadowOf(announce).getResultIntent());
        assertTrue(AppRunner.runUntil(() -> "下周一交作业".equals(detail(info, R.id.team_announcement_layout)), 5000));

        // 置顶、消息提醒
        tap(info.findViewById(R.id.rl_top));
        // Pinning is checked on the IM conversation rather than on the screen.
        assertTrue(AppRunner.runUntil(() -> conversation("tc-20-2").isPinned(), 5000));
        tap(info.findViewById(R.id.team_notification_config_layout));
        tap(AppRunner.findText(AppRunner.dialog().getWindow().getDecorView(), "不提醒任何消息"));
        assertTrue(AppRunner.runUntil(() -> "不提醒任何消息".equals(detail(info, R.id.team_notification_config_layout)), 5000));
        // Choosing the no-reminder option sets the group's receive option to 1.
        assertEquals(1, groupInfo("tc-20-2").getRecvOpt());

        // 全员禁言，再取消；禁言韩梅一天
        tap(info.findViewById(R.id.iv_all_mute));
        assertTrue(AppRunner.runUntil(() -> groupInfo("tc-20-2").isAllMuted(), 5000));
        // While everyone is muted, the per-member mute section is hidden.
        assertEquals(View.GONE, info.findViewById(R.id.ll_team_mute).getVisibility());
        tap(info.findViewById(R.id.iv_all_mute));
        assertTrue(AppRunner.runUntil(() -> !groupInfo("tc-20-2").isAllMuted(), 5000));
        tap(info.findViewById(R.id.team_silence_member));
        TeamMuteManagerActivity mute = AppRunner.next(info, TeamMuteManagerActivity.class).get();
        tap(AppRunner.row(mute.findViewById(R.id.rv_list), "韩梅").findViewById(R.id.iv_mute));
        // The mute end is in seconds, so a one-day mute must end more than 23 hours from now; for
        // example, at 1,000,000 s it must exceed 1,082,800, which leaves an hour of slack.
        assertTrue(AppRunner.runUntil(() -> muteUntil("tc-20-2", "c20-01") > System.currentTimeMillis() / 1000 + 23 * 3600, 5000));

        // 班级文件、同学录、举报
        tap(info.findViewById(R.id.tv_team_file));
        // The files screen receives the class's grade id as an extra.
        assertEquals("grade-20-2", AppRunner.next(info, TeamFileActivity.class).getIntent().getStringExtra("grade_id"));
        tap(info.findViewById(R.id.tv_address_book));
        assertEquals(MyClassmateActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        tap(info.findViewById(R.id.inform));
        // The report screen gets the report type and the group id as extras.
        Intent inform = shadowOf(info).getNextStartedActivity();
        assertEquals("TEAM", inform.getStringExtra("inform_type"));
        assertEquals("tc-20-2", inform.getStringExtra("team_id"));

        // 回到会话列表再进群：公告在顶部
        infoController.pause().stop().destroy();
        chatController.stop().destroy();
        mainController.resume();
        // The conversation is now listed under the new group name.
        ActivityController<CustomTeamChatActivity> again = openChat(mainController, "管理提升精英班");
        View messages = again.get().findViewById(R.id.chat_layout);
        // The saved announcement shows in the chat under its label prefix.
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(messages, "群公告:\n下周一交作业") != null, 5000));
    }

    /**
     * A student in the class chat reads the teacher's message, jumps from the mention banner to the older
     * message that mentions them, mentions a classmate (picked after "@";
     * a blank message is not sent), and shares a study thought on a course of the class (refused until a
     * course is chosen): it is stored and shows in the chat with its own view.
     */
    @Test
    public void classChat() throws Exception {
        // The IM is logged in as the teacher, so the 30 messages below are sent as the teacher.
        V2TIMManager.getInstance().login("c20-teacher", "sig", null);
        for (int i = 1; i <= 30; i++) {
            // Only message 3 mentions the user c20-02, and 27 later messages follow it.
            V2TIMManager.getMessageManager().sendMessage(i == 3
                    ? V2TIMManager.getMessageManager().createTextAtMessage("第3条 @李雷", Collections.singletonList("c20-02"))
                    : V2TIMManager.getMessageManager().createTextMessage("第" + i + "条"), null, "tc-20-1", 0, false, null, null);
        }
        ImCloudStandIn.get().sendText("c20-teacher", null, "tc-20-1", "今天讲客户拜访");
        String me = AppRunner.login("13920000902");
        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        ActivityController<CustomTeamChatActivity> chatController = openChat(mainController, "销售精英班第2期");
        CustomTeamChatActivity chat = chatController.get();
        CustomChatLayout chatLayout = chat.findViewById(R.id.chat_layout);
        View messages = chatLayout.getMessageLayout();
        // The newest message appearing marks the history as loaded.
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(messages).contains("今天讲客户拜访"), 5000));

        // 有人 @我：点横幅，列表停在那条消息上
        assertTrue(AppRunner.runUntil(() -> chatLayout.getAtInfoLayout().getVisibility() == View.VISIBLE, 5000));
        // Tapping the mention banner brings the older mentioning message into the list.
        tap(chatLayout.getAtInfoLayout());
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(messages).contains("第3条 @李雷"), 5000));

        // 空消息不发；输入 @ 选韩梅，再发
        int shown = messages instanceof RecyclerView ? ((RecyclerView) messages).getAdapter().getItemCount() : 0;
        tap(AppRunner.findText(chatLayout.getInputLayout(), "发送"));
        // Sending with empty input must not add any message.
        assertEquals(shown, ((RecyclerView) messages).getAdapter().getItemCount());
        chatLayout.getInputLayout().getInputText().setText("@");
        // An "@" with the cursor after it starts the member picker for a result.
        chatLayout.getInputLayout().getInputText().setSelection(1);
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        Activity members = Robolectric.buildActivity(StartGroupMemberSelectActivity.class, pick).setup().get();
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(members.getWindow().getDecorView(), "韩梅") != null, 5000));
        View han = AppRunner.findText(members.getWindow().getDecorView(), "韩梅");
        android.widget.ListView memberList = (android.widget.ListView) han.getParent();
        // The member's row is clicked within its parent list at its child index.
        memberList.performItemClick(han, memberList.indexOfChild(han), 0);
        shadowOf(chat).receiveResult(pick, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        // Text appended after the inserted mention gives the expected "@韩梅 收到".
        chatLayout.getInputLayout().getInputText().append("收到");
        tap(AppRunner.findText(chatLayout.getInputLayout(), "发送"));
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(messages).contains("@韩梅 收到"), 5000));

        // 学习心得：不选课程不行；选本班课程，写心得发布
        View more = AppRunner.findText(chatLayout.getInputLayout(), "+");
        tap(more);
        // The label's parent, the item container in the more panel, is tapped.
        tap((View) AppRunner.findText(chatLayout.getInputLayout(), "学习心得").getParent());
        Intent thoughtsIntent = shadowOf(chat).getNextStartedActivityForResult().intent;
        ThoughtsActivity thoughts = Robolectric.buildActivity(ThoughtsActivity.class, thoughtsIntent).setup().get();
        // The course chooser row is shown, and its wait ensures the screen has loaded first.
        assertTrue(AppRunner.runUntil(() -> thoughts.findViewById(R.id.rl_choose_course).getVisibility() == View.VISIBLE, 5000));
        ((EditText) thoughts.findViewById(R.id.et_content)).setText("拜访前先做功课");
        tap(thoughts.findViewById(R.id.btn_publish));
        // Publishing without a course stores no note for this user.
        assertEquals(0, AppRunner.server().getStore().records(Store.STUDY_NOTES).stream()
                .filter(n -> me.equals(n.get("contactId").getAsString())).count());
        tap(thoughts.findViewById(R.id.rl_choose_course));
        Intent chooseIntent = shadowOf(thoughts).getNextStartedActivityForResult().intent;
        ChooseCourseActivity choose = Robolectric.buildActivity(ChooseCourseActivity.class, chooseIntent).setup().get();
        // Only courses of this class are offered; the chosen one is waited for by name.
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(choose.findViewById(R.id.rv_list), "大客户销售技巧") != null, 5000));
        tap(AppRunner.row(choose.findViewById(R.id.rv_list), "大客户销售技巧"));
        shadowOf(thoughts).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // The chosen course is shown after the chooser's result is handed back.
        assertEquals("大客户销售技巧", ((TextView) thoughts.findViewById(R.id.tv_course)).getText().toString());
        tap(thoughts.findViewById(R.id.btn_publish));
        assertTrue(AppRunner.runUntil(thoughts::isFinishing, 5000));
        assertTrue(AppRunner.server().getStore().records(Store.STUDY_NOTES).stream().anyMatch(n ->
                me.equals(n.get("contactId").getAsString()) && "plan-20-101".equals(n.get("coursePlanId").getAsString())));
        // Returning the thoughts screen's result to the chat is what posts the thought card.
        shadowOf(chat).receiveResult(thoughtsIntent, shadowOf(thoughts).getResultCode(), shadowOf(thoughts).getResultIntent());
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(messages).containsAll(
                java.util.Arrays.asList("学习心得·大客户销售技巧", "拜访前先做功课")), 5000));
    }

    /**
     * A student opens the class files from the teacher's group-file notice in the class chat, searches
     * them (a name that no file has finds nothing), downloads one and opens it; a picture opens in the
     * picture viewer.
     */
    @Test
    public void classFiles() throws Exception {
        // A second student of the same class, who did not send the notice.
        String me = AppRunner.login("13920000901");
        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        ActivityController<CustomTeamChatActivity> chatController = openChat(mainController, "销售精英班第2期");
        View messages = chatController.get().findViewById(R.id.chat_layout);
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(messages, "管理员上传了文件《课程大纲.pdf》 查看>>") != null, 5000));
        tap(AppRunner.findText(messages, "管理员上传了文件《课程大纲.pdf》 查看>>"));
        // The notice starts the files screen through the application, so the started intent is
        // read from the application's shadow.
        Intent filesIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TeamFileActivity.class.getName(), filesIntent.getComponent().getClassName());
        TeamFileActivity files = Robolectric.buildActivity(TeamFileActivity.class, filesIntent).setup().get();
        View list = files.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(list, "课程大纲.pdf") != null, 5000));
        // The picture is listed first, before the outline file.
        assertEquals("开班合影.png", AppRunner.texts(((RecyclerView) list).getChildAt(0)).get(0));

        // 搜索：没有的名字什么也找不到，"大纲"只找到课程大纲
        EditText search = files.findViewById(R.id.et_search);
        search.setText("会议纪要");
        tap(files.findViewById(R.id.tv_search));
        // A name no file matches shows the empty layout.
        assertTrue(AppRunner.runUntil(() -> files.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE, 5000));
        search.setText("大纲");
        tap(files.findViewById(R.id.tv_search));
        // The filter keeps only files whose names contain the term.
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(list, "课程大纲.pdf") != null
                && AppRunner.findText(list, "开班合影.png") == null, 5000));

        // 下载后打开：文档交给文件阅读器
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Without this binding the download service never connects under Robolectric.
        bindDownloadService();
        tap(AppRunner.row(list, "课程大纲.pdf"));
        TeamFileDownloadActivity pdf = AppRunner.next(files, TeamFileDownloadActivity.class).get();
        TextView button = pdf.findViewById(R.id.tv_start_download);
        assertEquals("开始下载", button.getText().toString());
        tap(button);
        // The button's label turns into the open label once the download is done; 10000 ms allows
        // for the transfer.
        assertTrue(AppRunner.runUntil(() -> "打开文件".contentEquals(button.getText()), 10000));
        File saved = new File(DownloadInfoConstants.FOLDER_PATH + "/grade-20-1/课程大纲.pdf");
        // The saved copy, under the download folder and the class's grade id, must have the server
        // file's exact length.
        assertEquals(new File("stubs/server/files/class20-outline.pdf").length(), saved.length());
        tap(button);
        // Opening a document shows a dialog rather than starting an activity.
        assertTrue(AppRunner.dialog() != null);
        AppRunner.dialog().dismiss();

        // 图片：下载后在图片查看里打开
        search.setText("");
        // An empty search restores the full list, so the picture is found again.
        tap(files.findViewById(R.id.tv_search));
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(list, "开班合影.png") != null, 5000));
        tap(AppRunner.row(list, "开班合影.png"));
        TeamFileDownloadActivity photo = AppRunner.next(files, TeamFileDownloadActivity.class).get();
        TextView photoButton = photo.findViewById(R.id.tv_start_download);
        tap(photoButton);
        assertTrue(AppRunner.runUntil(() -> "打开文件".contentEquals(photoButton.getText()), 10000));
        tap(photoButton);
        // A downloaded picture opens in the picture viewer instead.
        assertEquals(PhotoViewActivity.class.getName(), shadowOf(photo).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * What Android does when FileDownloader binds its download service: runs the service and hands its
     * binder to the app (Robolectric runs no service by itself).
     */
    private static void bindDownloadService() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The download service class is addressed in the intent by which the app binds it.
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // The service is created and its binder is taken from onBind with the same intent.
        android.os.IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent)
                .create().get().onBind(intent);
        // Registers that binder for this component name, so a bindService call for the service
        // receives it.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
    }

    /** From the messages tab, the chat of the group with this name. */
    static ActivityController<CustomTeamChatActivity> openChat(ActivityController<MainActivity> mainController, String group)
            throws InterruptedException {
        // The tab may already be selected; clicking it again still leads to the polled list.
        MainActivity main = mainController.get();
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(3).view.performClick();
        assertTrue(AppRunner.runUntil(() -> main.findViewById(R.id.cll_list) != null
                && AppRunner.findText(main.findViewById(R.id.cll_list), group) != null, 5000));
        // tap() idles first, so a click soon after startup is not dropped.
        tap(AppRunner.row(main.findViewById(R.id.cll_list), group));
        // Main is paused as leaving it would pause it, before the started group chat is fetched.
        mainController.pause();
        return AppRunner.next(main, CustomTeamChatActivity.class);
    }

    /** A tap once the looper has run (ButterKnife drops a second click until then). */
    static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The value text of a settings row (item_title / item_detail). */
    private static String detail(Activity activity, int rowId) {
        // Settings rows share one layout, so the value is read from its item_detail child.
        return ((TextView) activity.findViewById(rowId).findViewById(R.id.item_detail)).getText().toString();
    }

    /**
     * Passes a callback to the given manager call and idles the main looper once; the result is
     * whatever onSuccess stored, and null if the call did not succeed during that idle.
     */
    private static <T> T im(java.util.function.Consumer<V2TIMValueCallback<T>> call) {
        AtomicReference<T> value = new AtomicReference<>();
        call.accept(new V2TIMValueCallback<T>() {
            @Override
            public void onSuccess(T t) {
                value.set(t);
            }

            @Override
            public void onError(int code, String desc) {
                // A failing IM call fails the test at once, with the SDK's description as the
                // message.
                throw new AssertionError(desc);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return value.get();
    }

    private static V2TIMGroupInfo groupInfo(String groupId) {
        List<V2TIMGroupInfoResult> results = im(cb -> V2TIMManager.getGroupManager()
                .getGroupsInfo(Collections.singletonList(groupId), cb));
        // A single group id is requested, so only the first result is read.
        return results.get(0).getGroupInfo();
    }

    private static V2TIMConversation conversation(String groupId) {
        // Group conversations are looked up by the group id prefixed with "group_".
        return im(cb -> V2TIMManager.getConversationManager().getConversation("group_" + groupId, cb));
    }

    private static long muteUntil(String groupId, String userId) {
        // The member list is requested from its start, and the matching member is searched in that
        // one result.
        V2TIMGroupMemberInfoResult result = im(cb -> V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, 0, cb));
        for (V2TIMGroupMemberFullInfo m : result.getMemberInfoList()) {
            if (userId.equals(m.getUserID())) {
                return m.getMuteUntil();
            }
        }
        // Returns 0 when the user is not among the listed members, which the time comparison above
        // treats as no mute.
        return 0;
    }
}
