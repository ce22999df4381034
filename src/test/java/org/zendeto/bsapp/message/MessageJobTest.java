/*
 * Robolectric tests that walk the app's message-tab screens. Each test seeds the Store behind
 * AppRunner.server() with system messages, follow records, dynamics, demands or their reactions,
 * and seeds ImCloudStandIn with groups and texts. It then logs in, starts MainActivity through
 * AppRunner and clicks from screen to screen, checking views, started intents and the Store. The
 * looper is PAUSED, so nothing posted runs on its own: tap idles the main looper around each
 * click, and AppRunner.runUntil polls a condition while server replies arrive. The helpers record,
 * follow and message build the JSON rows the Store takes, and unread counts a user's unread
 * messages.
 */
package org.zendeto.bsapp.message;

import static org.junit.Assert.assertEquals;
import static org.zendeto.bsapp.AppRunner.rowIn;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.ImCloudStandIn;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

import java.util.Arrays;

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
import org.zendeto.bsapp.plugin.im.custom.cooperate.CustomP2PChatActivity;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.MyAllClassmateActivity;
import org.zendeto.bsapp.ui.module.dynamic.activity.DynamicDetailActivity;
import org.zendeto.bsapp.ui.module.message.activity.AddressBookActivity;
import org.zendeto.bsapp.ui.module.message.activity.CommentAndFavourActivity;
import org.zendeto.bsapp.ui.module.message.activity.OtherCollectActivity;
import org.zendeto.bsapp.ui.module.message.activity.PrivateMsgActivity;
import org.zendeto.bsapp.ui.module.mine.activity.MyCollectActivity;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.module.message.activity.FansAndFollowActivity;
import org.zendeto.bsapp.ui.module.message.activity.TeamListActivity;
import org.zendeto.bsapp.ui.module.message.activity.MsgAssistantActivity;
import org.zendeto.bsapp.ui.module.message.activity.MsgAssistantDetailActivity;
import org.zendeto.bsapp.ui.module.resource.activity.ResourceDetailActivity;
import org.zendeto.bsapp.ui.module.resource.activity.MyPublishHandActivity;
import org.zendeto.bsapp.ui.module.agreement.activity.TrainingAgreementDetailsActivity;
import org.zendeto.bsapp.ui.module.mine.activity.LetterRecordListActivity;
import org.zendeto.bsapp.ui.module.mine.activity.MyResGroupDetailActivity;
import org.zendeto.bsapp.ui.module.mine.activity.MineActivity;
import org.zendeto.bsapp.ui.module.knowledge.activity.QuestionDetailsActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.CourseListActivity;
import org.zendeto.bsapp.util.manager.SystemMessageUnreadManager;
import org.zendeto.stub.server.Store;

/**
 * The message tab's own screens: sharing into a chat, the address book, fans and follows, the
 * system messages, and what others did to my dynamics and demands.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp")
public class MessageJobTest {

    /**
     * The assistant entry lists my unread system messages; opening one shows its detail and links to
     * its business screen; "all read" (after a cancelled first try) empties the unread tab and the badges.
     */
    @Test
    public void systemMessages() throws Exception {
        // AppRunner.login returns the contact id that keys every message seeded for this user
        // below, so the messages are addressed to the logged-in account.
        String me = AppRunner.login("13920000201");
        Store store = AppRunner.server().getStore();
        // Only the first message's id is kept, so it can be found among the read messages at the
        // end. Seeding two unread messages makes the total of 2 that the badge waits for. The
        // business type and pass data chosen here are what later make the detail open
        // ResourceDetailActivity with RESOURCE_ID res-c10.
        String opened = store.addMessage(me, message("需求有人对接", "<p>王总对接了你的需求</p>", "需求详情", "res-c10")).get("messageId").getAsString();
        store.addMessage(me, message("课表更新", "<p>下周课表</p>", "课表", "grade-c10"));

        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        MainActivity main = mainController.get();
        TabLayout tabs = main.findViewById(R.id.tl_bottom);
        // Tab index 3 is the messages tab. Its custom view carries the tv_unread badge, and that
        // badge is checked again after all messages are read.
        TextView tabBadge = tabs.getTabAt(3).getCustomView().findViewById(R.id.tv_unread);
        // 助手入口的数在消息页签显示时读取：等未读数回来再打开页签
        assertTrue(AppRunner.runUntil(() -> "2".equals(tabBadge.getText().toString()), 5000));
        tabs.getTabAt(3).view.performClick();
        // tv_count only exists once the messages page is inflated, so the test waits for it to be
        // non-null before casting and reading it.
        assertTrue(AppRunner.runUntil(() -> main.findViewById(R.id.tv_count) != null, 5000));
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_count)).getText().toString());

        main.findViewById(R.id.ll_msg_assistant).performClick();
        // MainActivity is paused by hand because Robolectric does not do it when another activity
        // starts. The resume() near the end then follows a real pause/resume pair.
        mainController.pause();
        // AppRunner.next is given the launching activity and the expected class, and it returns a
        // controller for the screen that was started. The controller is kept so the list can be
        // destroyed later.
        ActivityController<MsgAssistantActivity> listController = AppRunner.next(main, MsgAssistantActivity.class);
        MsgAssistantActivity list = listController.get();
        View rows = list.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(rows, "课表更新") != null, 5000));

        // 打开一条：详情显示标题和内容，服务器记为已读；点内容进入需求详情
        AppRunner.row(rows, "需求有人对接").performClick();
        ActivityController<MsgAssistantDetailActivity> detailController = AppRunner.next(list, MsgAssistantDetailActivity.class);
        MsgAssistantDetailActivity detail = detailController.get();
        assertTrue(AppRunner.runUntil(() -> "需求有人对接".equals(((TextView) detail.findViewById(R.id.tv_message_title)).getText().toString()), 5000));
        assertEquals("王总对接了你的需求", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString().trim());
        // Opening the detail marks the message read on the server, so the unread count falls from
        // 2 to 1. The test polls because the request is answered asynchronously.
        assertTrue(AppRunner.runUntil(() -> unread(store, me) == 1, 5000));
        detail.findViewById(R.id.cl_container).performClick();
        // The started intent is only inspected, not launched. Both the target class and the
        // RESOURCE_ID extra come from the message's business type and pass data.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ResourceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("res-c10", next.getStringExtra("RESOURCE_ID"));
        // The detail is torn down so the list is the foreground screen again before its "read all"
        // button is used.
        detailController.pause().stop().destroy();

        // 全部已读：先取消，什么也没变；再确认，未读页签变空
        tap(list.findViewById(R.id.tv_read_all));
        // Cancelling the confirm dialog must send no request.
        tap(AppRunner.dialog().findViewById(R.id.btn_cancle));
        // The condition never holds, so this call just runs the looper for about 300 ms and its
        // result is ignored. That gives any wrongly sent request time to reach the Store before
        // the count is checked.
        AppRunner.runUntil(() -> false, 300);
        // Still 1 unread: the cancelled dialog changed nothing.
        assertEquals(1, unread(store, me));
        tap(list.findViewById(R.id.tv_read_all));
        tap(AppRunner.dialog().findViewById(R.id.btn_sure));
        // Both must hold: the server has no unread messages, and the still-unread row has left the
        // list.
        assertTrue(AppRunner.runUntil(() -> unread(store, me) == 0 && AppRunner.findText(rows, "课表更新") == null, 5000));
        // In the Store's messages query, "N" selects unread messages and "Y" selects read ones.
        assertEquals(0, store.messages(me, "N").size());
        // This relies on the Store's ordering of read messages putting the opened message second
        // of the two.
        assertEquals(opened, store.messages(me, "Y").get(1).get("messageId").getAsString());

        // 回到消息页签：角标没了
        listController.pause().stop().destroy();
        mainController.resume();
        // With no unread messages, the badge is hidden (GONE) rather than set to "0". The
        // assistant's own tv_count is hidden the same way.
        assertTrue(AppRunner.runUntil(() -> tabBadge.getVisibility() == View.GONE, 5000));
        assertEquals(View.GONE, main.findViewById(R.id.tv_count).getVisibility());
    }

    /**
     * "通讯录" lists my mutual follows only; from it a user chats with one, opens a profile, and reaches
     * fans and follows, my groups (which open the group chat) and classmates.
     */
    @Test
    public void addressBook() throws Exception {
        // registerPeer returns the peer's contact id. The name passed in is the text that rows
        // show and that the test searches for.
        String sun = AppRunner.registerPeer("13920000302", "孙总");
        String zhou = AppRunner.registerPeer("13920000303", "周总");
        String me = AppRunner.login("13920000301");
        // These follows give the first peer a two-way follow, but the second peer only a one-way
        // follow from me. So the address book must list the first peer and not the second.
        follow(me, sun);
        follow(sun, me);
        follow(me, zhou);
        ImCloudStandIn.get().createGroup("team-c8", "项目群", sun, null);
        ImCloudStandIn.get().addGroupMember("team-c8", me, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);

        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        MainActivity main = mainController.get();
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(3).view.performClick();
        // The result is not asserted. If the entry never appears, the tap below fails on a null
        // view instead.
        AppRunner.runUntil(() -> AppRunner.findText(main.getWindow().getDecorView(), "通讯录") != null, 5000);
        tap(AppRunner.findText(main.getWindow().getDecorView(), "通讯录"));
        mainController.pause();
        AddressBookActivity book = AppRunner.next(main, AddressBookActivity.class).get();
        View list = book.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(list, "孙总") != null, 5000));
        assertNull(AppRunner.findText(list, "周总"));

        // The chat icon inside a row opens a one-to-one chat keyed by extraAccount, while a tap on
        // the row itself opens a profile keyed by contact_id.
        tap(AppRunner.row(list, "孙总").findViewById(R.id.iv_chat));
        assertEquals(sun, AppRunner.next(book, CustomP2PChatActivity.class).get().getIntent().getStringExtra("extraAccount"));
        tap(AppRunner.row(list, "孙总"));
        assertEquals(sun, shadowOf(book).getNextStartedActivity().getStringExtra("contact_id"));
        tap(book.findViewById(R.id.tv_classmate));
        assertEquals(MyAllClassmateActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
        tap(book.findViewById(R.id.tv_follow));
        // The follow entry opens the fans-and-follows screen with is_show_follow_firstly set, so
        // the follow tab is shown first.
        assertTrue(shadowOf(book).getNextStartedActivity().getBooleanExtra("is_show_follow_firstly", false));

        // 我的群：进入群聊
        tap(book.findViewById(R.id.tv_team));
        TeamListActivity teams = AppRunner.next(book, TeamListActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(teams.findViewById(R.id.rv_list), "项目群") != null, 5000));
        tap(AppRunner.row(teams.findViewById(R.id.rv_list), "项目群"));
        // The group chat is started with the same extraAccount extra as the one-to-one chat,
        // carrying the group id instead of a contact id.
        assertEquals("team-c8", shadowOf(teams).getNextStartedActivity().getStringExtra("extraAccount"));
    }

    /**
     * From the fans entry a user follows a fan back (mutual), then on the follow tab unfollows someone
     * (the count drops); a follow refused by the server (the account logged in elsewhere) is rolled back.
     */
    @Test
    public void fansAndFollows() throws Exception {
        // The follows below give me three fans and two follows, one of them two-way. That is why
        // the badge reads "3粉丝" and the tabs read "粉丝 3" and "关注 2".
        String zheng = AppRunner.registerPeer("13920000402", "郑总");
        String feng = AppRunner.registerPeer("13920000403", "冯总");
        String chen = AppRunner.registerPeer("13920000404", "陈总");
        String wei = AppRunner.registerPeer("13920000405", "卫总");
        String me = AppRunner.login("13920000401");
        // The direction of each call matters: follow(a, b) records a following b, which makes a
        // one of b's fans.
        follow(wei, me);
        follow(chen, me);
        follow(me, chen);
        follow(me, feng);
        follow(zheng, me);
        Store store = AppRunner.server().getStore();

        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        MainActivity main = mainController.get();
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(3).view.performClick();
        assertTrue(AppRunner.runUntil(() -> "3粉丝".equals(((TextView) main.findViewById(R.id.tv_fans)).getText().toString()), 5000));
        tap(main.findViewById(R.id.ll_fans));
        mainController.pause();
        FansAndFollowActivity fans = AppRunner.next(main, FansAndFollowActivity.class).get();
        View list = fans.findViewById(R.id.rv_list);
        // 粉丝列表和关注数是两个请求，谁先回来都行：等两样都在
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(list, "郑总") != null
                && "关注 2".equals(((TextView) fans.findViewById(R.id.rb_follow)).getText().toString()), 5000));
        assertEquals(Arrays.asList("郑总", "关注"), AppRunner.texts(AppRunner.row(list, "郑总")).subList(0, 2));
        assertTrue(AppRunner.texts(AppRunner.row(list, "陈总")).contains("互相关注"));
        assertEquals("粉丝 3", ((TextView) fans.findViewById(R.id.rb_fans)).getText().toString());
        assertEquals("关注 2", ((TextView) fans.findViewById(R.id.rb_follow)).getText().toString());

        // 回关郑总：变成互相关注，服务器记下
        tap(AppRunner.row(list, "郑总").findViewById(R.id.tv_follow_status));
        // Following back is proved by a new from-me record in ATTENTIONS, not by the button alone.
        assertTrue(AppRunner.runUntil(() -> AppRunner.server().getStore().records(Store.ATTENTIONS).stream().anyMatch(a ->
                me.equals(a.get("fromContactId").getAsString()) && zheng.equals(a.get("toContactId").getAsString())), 5000));
        assertTrue(AppRunner.texts(AppRunner.row(list, "郑总")).contains("互相关注"));

        // 关注页签：三人；取消关注冯总，数量减一
        fans.findViewById(R.id.rb_follow).performClick();
        // After the follow-back, the follow tab holds three people, and the newly followed fan
        // must appear in it as well.
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(list, "冯总") != null && AppRunner.findText(list, "郑总") != null, 5000));
        assertTrue(AppRunner.texts(AppRunner.row(list, "冯总")).contains("已关注"));
        assertEquals("关注 3", ((TextView) fans.findViewById(R.id.rb_follow)).getText().toString());
        tap(AppRunner.row(list, "冯总").findViewById(R.id.tv_follow_status));
        assertTrue(AppRunner.runUntil(() -> store.records(Store.ATTENTIONS).stream().noneMatch(a ->
                me.equals(a.get("fromContactId").getAsString()) && feng.equals(a.get("toContactId").getAsString())), 5000));
        // List.contains compares whole strings, so "已关注" and "互相关注" do not match. The row must now
        // hold an exact "关注" button.
        assertTrue(AppRunner.texts(AppRunner.row(list, "冯总")).contains("关注"));
        assertEquals("关注 2", ((TextView) fans.findViewById(R.id.rb_follow)).getText().toString());

        // 账号在别处登录后再回关卫总：服务器拒绝，按钮恢复为“关注”
        fans.findViewById(R.id.rb_fans).performClick();
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(list, "卫总") != null, 5000));
        // openUserSession starts a new session for me in the Store, which the test's comment
        // treats as logging in elsewhere. After it, the app's follow request is refused.
        store.openUserSession(me);
        tap(AppRunner.row(list, "卫总").findViewById(R.id.tv_follow_status));
        // This is checked right after the tap without waiting, because the row switches to "互相关注"
        // before the server answers. The wait below then sees it switch back once the refusal
        // arrives.
        assertTrue(AppRunner.texts(AppRunner.row(list, "卫总")).contains("互相关注"));
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(AppRunner.row(list, "卫总")).contains("关注"), 5000));
        // The refused follow left no record in ATTENTIONS.
        assertTrue(store.records(Store.ATTENTIONS).stream().noneMatch(a ->
                me.equals(a.get("fromContactId").getAsString()) && wei.equals(a.get("toContactId").getAsString())));
    }

    /**
     * Another user's comment and like on my dynamic and collect of my demand show as counts on
     * the messages tab; their lists lead to the dynamic, the demand and the collector, and once seen the
     * counts are gone.
     */
    @Test
    public void othersOnMyDynamicsAndDemands() throws Exception {
        String chu = AppRunner.registerPeer("13920000502", "褚总");
        String me = AppRunner.login("13920000501");
        Store store = AppRunner.server().getStore();
        // The dynamic and the demand belong to me, and each reaction names me as toContactId with
        // hasRead "N". One praise plus one comment make the dynamic count 2, and one collect makes
        // the resource count 1.
        store.addRecord(Store.DYNAMICS, record("dynamicId", "d-c11", "contactId", me, "content", "新厂房落成"));
        store.addRecord(Store.DYNAMIC_PRAISES, record("dynamicOperateId", "op-c11p", "dynamicId", "d-c11", "contactId", chu,
                "toContactId", me, "hasRead", "N"));
        store.addRecord(Store.DYNAMIC_COMMENTS, record("dynamicOperateId", "op-c11", "dynamicId", "d-c11", "contactId", chu,
                "toContactId", me, "content", "恭喜恭喜", "hasRead", "N"));
        store.addRecord(Store.RESOURCES, record("resourceId", "res-c12", "contactId", me, "resourceDesc", "求购钢材"));
        store.addRecord(Store.RESOURCE_COLLECTS, record("resourceId", "res-c12", "contactId", chu, "toContactId", me, "hasRead", "N"));

        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        MainActivity main = mainController.get();
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(3).view.performClick();
        // The result is ignored. The two count views are looked up only after the page has had
        // time to inflate.
        AppRunner.runUntil(() -> main.findViewById(R.id.tv_dynamic_count) != null, 5000);
        TextView dynamicCount = main.findViewById(R.id.tv_dynamic_count);
        TextView resourceCount = main.findViewById(R.id.tv_resource_count);
        assertTrue(AppRunner.runUntil(() -> "2".equals(dynamicCount.getText().toString()), 5000));
        assertEquals("1", resourceCount.getText().toString());

        // 评论和点赞：点评论进入动态详情
        tap(main.findViewById(R.id.ll_comment));
        mainController.pause();
        ActivityController<CommentAndFavourActivity> commentsController = AppRunner.next(main, CommentAndFavourActivity.class);
        View comments = commentsController.get().findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(comments, "恭喜恭喜") != null, 5000));
        assertTrue(AppRunner.texts(comments).contains("赞了你的动态"));
        tap(AppRunner.row(comments, "恭喜恭喜"));
        // The comment row, not the praise row, is tapped. So the detail gets the comment's operate
        // id op-c11 together with the dynamic's id.
        Intent detail = AppRunner.next(commentsController.get(), DynamicDetailActivity.class).getIntent();
        assertEquals("d-c11", detail.getStringExtra("dynamic_id"));
        assertEquals("op-c11", detail.getStringExtra("DYNAMIC_OPERATE_ID"));
        commentsController.pause().stop().destroy();

        // 收藏：点行进入需求，点头像进入收藏人主页，右上角进入我的收藏
        mainController.resume();
        // Having opened the comments list, the dynamic count disappears once MainActivity resumes.
        assertTrue(AppRunner.runUntil(() -> dynamicCount.getVisibility() == View.GONE, 5000));
        tap(main.findViewById(R.id.ll_collect));
        mainController.pause();
        ActivityController<OtherCollectActivity> collectsController = AppRunner.next(main, OtherCollectActivity.class);
        OtherCollectActivity collects = collectsController.get();
        View rows = collects.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(rows, "求购钢材") != null, 5000));
        assertTrue(AppRunner.texts(AppRunner.row(rows, "求购钢材")).containsAll(Arrays.asList("褚总", "收藏了你的资源")));
        tap(AppRunner.row(rows, "求购钢材"));
        assertEquals("res-c12", AppRunner.next(collects, ResourceDetailActivity.class).getIntent().getStringExtra("RESOURCE_ID"));
        // The avatar inside a collect row opens the collector's profile rather than the demand.
        tap(AppRunner.row(rows, "求购钢材").findViewById(R.id.civ_avatar));
        Intent personal = shadowOf(collects).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName(), personal.getComponent().getClassName());
        assertEquals(chu, personal.getStringExtra("contact_id"));
        // The "我的收藏" text in the collect screen's window opens MyCollectActivity.
        tap(AppRunner.findText(collects.getWindow().getDecorView(), "我的收藏"));
        assertEquals(MyCollectActivity.class.getName(), shadowOf(collects).getNextStartedActivity().getComponent().getClassName());
        collectsController.pause().stop().destroy();
        mainController.resume();
        // The resource count disappears once the collect list has been seen.
        assertTrue(AppRunner.runUntil(() -> resourceCount.getVisibility() == View.GONE, 5000));
    }

    /**
     * A dynamic shared from its detail ("私信") goes to a mutual follow and to a group picked in "选择群聊",
     * with a line of text (sending with nobody picked is refused); the share is recorded, and the chat shows
     * the dynamic's card, which opens the dynamic. A demand shared the same way shows its own card.
     */
    @Test
    public void shareIntoChats() throws Exception {
        String jiang = AppRunner.registerPeer("13920000602", "蒋总");
        String shen = AppRunner.registerPeer("13920000603", "沈总");
        String me = AppRunner.login("13920000601");
        // A two-way follow makes the first peer selectable as a contact on the share screen.
        follow(me, jiang);
        follow(jiang, me);
        // The group is owned by the second peer with me as a member, so it can be picked in
        // "选择群聊". The text below seeds a chat from that peer to me before any share.
        ImCloudStandIn.get().createGroup("team-c7", "采购对接群", shen, null);
        ImCloudStandIn.get().addGroupMember("team-c7", me, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
        ImCloudStandIn.get().sendText(shen, me, null, "周末有空吗");
        Store store = AppRunner.server().getStore();
        // The dynamic is authored by the second peer, which is why the shared card later shows
        // that peer's name.
        String dynamicId = store.addRecord(Store.DYNAMICS, record("dynamicId", Store.newId(), "contactId", shen,
                "dynamicType", "1", "content", "新品发布会邀请")).get("dynamicId").getAsString();
        JsonObject demand = record("resourceId", Store.newId(), "contactId", shen, "resourceDesc", "我需要华东区代理商",
                "resourceKeywords", "代理", "provinceName", "浙江省", "cityName", "杭州市", "resourceStatus", "2",
                "resourceEndDate", "2099-12-31");
        // record() only adds string properties, so the picture list is added as an empty JSON
        // array by hand.
        demand.add("resourcePicUrlList", new com.google.gson.JsonArray());
        String resourceId = store.addRecord(Store.RESOURCES, demand).get("resourceId").getAsString();

        // 首页动态 → 详情 → 分享 → 私信
        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        MainActivity main = mainController.get();
        TabLayout top = main.findViewById(R.id.tl_top);
        // The home page's top tabs arrive asynchronously. The test waits for more than one tab
        // before selecting index 1, where the dynamic is listed.
        assertTrue(AppRunner.runUntil(() -> top.getTabCount() > 1, 5000));
        top.getTabAt(1).select();
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(main.getWindow().getDecorView(), "新品发布会邀请") != null, 5000));
        tap(AppRunner.row(AppRunner.findText(main.getWindow().getDecorView(), "新品发布会邀请"), "新品发布会邀请"));
        mainController.pause();
        DynamicDetailActivity detail = AppRunner.next(main, DynamicDetailActivity.class).get();
        // 分享的是详情里的动态：等详情回来
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(detail.getWindow().getDecorView(), "新品发布会邀请") != null, 5000));
        tap(detail.findViewById(R.id.cl_share));
        // The share dialog's rl_chat option opens PrivateMsgActivity on top of the detail.
        tap(AppRunner.dialog().findViewById(R.id.rl_chat));
        PrivateMsgActivity share = AppRunner.next(detail, PrivateMsgActivity.class).get();
        RecyclerView contacts = share.findViewById(R.id.rv_list);
        // The share list must show both the contact and the group before any pick is made.
        assertTrue(AppRunner.runUntil(() -> rowIn(contacts, "蒋总") != null && rowIn(contacts, "采购对接群") != null, 5000));

        // 没选人就发送：提示选择好友
        tap(share.findViewById(R.id.btn_send));
        // With nobody picked, the send records no share for this dynamic.
        assertEquals(0, store.records(Store.DYNAMIC_SHARES).stream().filter(r -> dynamicId.equals(r.get("dynamicId").getAsString())).count());

        // 选蒋总，再在“选择群聊”里选采购对接群，写一句话发送
        tap(rowIn(contacts, "蒋总"));
        tap(rowIn(contacts, "选择群聊"));
        // "选择群聊" starts TeamListActivity for a result. Robolectric does not launch it, so the test
        // builds it from that intent and hands its result back with receiveResult.
        Intent pickTeams = shadowOf(share).getNextStartedActivityForResult().intent;
        ActivityController<TeamListActivity> teamsController = Robolectric.buildActivity(TeamListActivity.class, pickTeams).setup();
        View teams = teamsController.get().findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(teams, "采购对接群") != null, 5000));
        tap(AppRunner.row(teams, "采购对接群"));
        // The done button's label counts the picked groups, so after one pick it must read "完成
        // (1)".
        tap(AppRunner.findText(teamsController.get().getWindow().getDecorView(), "完成 (1)"));
        shadowOf(share).receiveResult(pickTeams, shadowOf(teamsController.get()).getResultCode(),
                shadowOf(teamsController.get()).getResultIntent());
        ((TextView) share.findViewById(R.id.et_content)).setText("推荐给你看看");
        tap(share.findViewById(R.id.btn_send));
        // The share screen finishes as soon as it sends. The share record is then awaited on the
        // server.
        assertTrue(share.isFinishing());
        assertTrue(AppRunner.runUntil(() -> store.records(Store.DYNAMIC_SHARES).stream().anyMatch(r ->
                dynamicId.equals(r.get("dynamicId").getAsString()) && me.equals(r.get("contactId").getAsString())), 5000));

        // 消息页签：蒋总和群里都收到了动态卡片和那句话；点卡片打开动态
        mainController.resume();
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(3).view.performClick();
        // Both conversations, with the contact and with the group, must show the line of text in
        // the conversation list.
        assertTrue(AppRunner.runUntil(() -> main.findViewById(R.id.cll_list) != null
                && AppRunner.row(main.findViewById(R.id.cll_list), "蒋总") != null
                && AppRunner.texts(AppRunner.row(main.findViewById(R.id.cll_list), "蒋总")).contains("推荐给你看看")
                && AppRunner.texts(AppRunner.row(main.findViewById(R.id.cll_list), "采购对接群")).contains("推荐给你看看"), 5000));
        tap(AppRunner.row(main.findViewById(R.id.cll_list), "蒋总"));
        mainController.pause();
        ActivityController<CustomP2PChatActivity> chat = AppRunner.next(main, CustomP2PChatActivity.class);
        View messages = chat.get().findViewById(R.id.chat_layout);
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(messages, "新品发布会邀请") != null, 5000));
        // Besides the dynamic's title, the card shows its author and the line of text that was
        // added.
        assertTrue(AppRunner.texts(messages).containsAll(Arrays.asList("沈总", "推荐给你看看")));
        View card = AppRunner.findText(messages, "新品发布会邀请");
        // This climbs from the title text to the card's rl_container, the view that takes the
        // click. It assumes such an ancestor exists.
        while (card.getId() != R.id.rl_container) {
            card = (View) card.getParent();
        }
        tap(card);
        // The card starts its screen from the application context, so the intent is read from the
        // application's shadow and not the chat's.
        assertEquals(dynamicId, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("dynamic_id"));
        chat.pause().stop().destroy();

        // 首页需求 → 详情 → 分享 → 私信给蒋总：记一次分享，聊天里是需求卡片，点开是需求详情
        mainController.resume();
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(0).view.performClick();
        top.getTabAt(0).select();
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(main.getWindow().getDecorView(), "我需要华东区代理商") != null, 5000));
        tap(AppRunner.row(AppRunner.findText(main.getWindow().getDecorView(), "我需要华东区代理商"), "我需要华东区代理商"));
        mainController.pause();
        ResourceDetailActivity resourceDetail = AppRunner.next(main, ResourceDetailActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(resourceDetail.getWindow().getDecorView(), "我需要华东区代理商") != null, 5000));
        // On the demand detail, tv_share_count is what opens the share dialog.
        tap(resourceDetail.findViewById(R.id.tv_share_count));
        tap(AppRunner.dialog().findViewById(R.id.rl_chat));
        PrivateMsgActivity shareDemand = AppRunner.next(resourceDetail, PrivateMsgActivity.class).get();
        RecyclerView people = shareDemand.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> rowIn(people, "蒋总") != null, 5000));
        tap(rowIn(people, "蒋总"));
        // Only the contact is picked and no text is written. The send must still record one share
        // in RESOURCE_SHARES.
        tap(shareDemand.findViewById(R.id.btn_send));
        assertTrue(AppRunner.runUntil(() -> store.records(Store.RESOURCE_SHARES).stream().anyMatch(r ->
                resourceId.equals(r.get("resourceId").getAsString()) && me.equals(r.get("contactId").getAsString())), 5000));
        mainController.resume();
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(3).view.performClick();
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(main.findViewById(R.id.cll_list), "蒋总") != null
                && AppRunner.texts(AppRunner.row(main.findViewById(R.id.cll_list), "蒋总")).contains("分享了资源"), 5000));
        tap(AppRunner.row(main.findViewById(R.id.cll_list), "蒋总"));
        mainController.pause();
        View demandMessages = AppRunner.next(main, CustomP2PChatActivity.class).get().findViewById(R.id.chat_layout);
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(demandMessages, "我需要华东区代理商") != null, 5000));
        // The demand card shows the city as well as the demand's text.
        assertTrue(AppRunner.texts(demandMessages).contains("杭州市"));
        View demandCard = AppRunner.findText(demandMessages, "我需要华东区代理商");
        while (demandCard.getId() != R.id.rl_container) {
            demandCard = (View) demandCard.getParent();
        }
        tap(demandCard);
        // As with the dynamic card, the intent is read from the application's shadow, here
        // carrying RESOURCE_ID.
        assertEquals(resourceId, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("RESOURCE_ID"));
    }

    /**
     * Pairs alternate key and value, and every value is added as a string. With an odd count the
     * last key is dropped, since the loop needs i + 1 < length: record("a", "1", "b") yields
     * {"a":"1"}.
     */
    static JsonObject record(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    /**
     * Writes the follow straight into the Store's ATTENTIONS table, without going through the app,
     * before any screen is opened.
     */
    static void follow(String from, String to) {
        JsonObject a = new JsonObject();
        a.addProperty("fromContactId", from);
        a.addProperty("toContactId", to);
        AppRunner.server().getStore().addRecord(Store.ATTENTIONS, a);
    }

    /** A tap once the looper has run (ButterKnife drops a second click until then). */
    static void tap(View v) {
        // Idling first runs pending work, so a click is not swallowed while the previous one is
        // still being handled.
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns true only when the view has a click listener, so this also asserts
        // that the view is clickable.
        assertTrue(v.performClick());
        // Idling after the click runs whatever the click posted, so callers can check started
        // activities at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The system-message counts of the messages tab: reading one message in the assistant lowers both the
     * tab's total and the assistant's own count at once; "all read" leaves the tab only the chat unread.
     */
    @Test
    public void assistantLowersUnreadCounts() throws Exception {
        // Three unread system messages plus one chat text make the tab's total 4, while the
        // assistant's own count is 3.
        String peer = AppRunner.registerPeer("13920000212", "曹总");
        String me = AppRunner.login("13920000211");
        Store store = AppRunner.server().getStore();
        for (String title : new String[]{"第一条通知", "第二条通知", "第三条通知"}) {
            store.addMessage(me, message(title, "<p>内容</p>", "课表", "grade-x"));
        }
        ImCloudStandIn.get().sendText(peer, me, null, "在吗");
        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        MainActivity main = mainController.get();
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(3).view.performClick();
        // SystemMessageUnreadManager is read through getInstance(), so the test sees the same
        // counts the screens update.
        SystemMessageUnreadManager counts = SystemMessageUnreadManager.getInstance();
        assertTrue(AppRunner.runUntil(() -> counts.getSysMsgUnreadCount() == 4 && counts.getUnContainerIMCount() == 3, 5000));
        tap(main.findViewById(R.id.ll_msg_assistant));
        mainController.pause();
        MsgAssistantActivity list = AppRunner.next(main, MsgAssistantActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(list.findViewById(R.id.rv_list), "第二条通知") != null, 5000));
        tap(AppRunner.row(list.findViewById(R.id.rv_list), "第二条通知"));
        // These are checked right after the tap without polling, so opening one message must lower
        // both counts at once: 4 to 3 and 3 to 2.
        assertEquals(3, counts.getSysMsgUnreadCount());
        assertEquals(2, counts.getUnContainerIMCount());
        tap(list.findViewById(R.id.tv_read_all));
        tap(AppRunner.dialog().findViewById(R.id.btn_sure));
        // After "read all", only the chat's 1 remains in the total, and the assistant's count is
        // 0.
        assertEquals(1, counts.getSysMsgUnreadCount());
        assertEquals(0, counts.getUnContainerIMCount());
    }

    /** Each business type of a system message opens its own screen from the detail, with the message's data. */
    @Test
    public void assistantDetailLinks() throws Exception {
        String me = AppRunner.login("13920000221");
        Store store = AppRunner.server().getStore();
        // Each row gives a business type, the screen it must open, and the extra that must carry
        // the pass data. A null extra means the screen gets is_from_message instead.
        Object[][] links = {
                {"课表", CourseListActivity.class, "grade_id"},
                {"需求详情", ResourceDetailActivity.class, "RESOURCE_ID"},
                {"对接列表", MyPublishHandActivity.class, "RESOURCE_ID"},
                {"引荐单", LetterRecordListActivity.class, "res_group_id"},
                {"感谢函", LetterRecordListActivity.class, "res_group_id"},
                {"问题详情", QuestionDetailsActivity.class, "question_id"},
                {"拜访国王", MyResGroupDetailActivity.class, "res_group_id"},
                {"天使拜访", MyResGroupDetailActivity.class, "res_group_id"},
                {"签署协议", TrainingAgreementDetailsActivity.class, "protocol_id"},
                {"合作列表", MineActivity.class, null}};
        for (Object[] link : links) {
            // Each message's pass data is "data-" plus its type, so each started intent can be
            // matched to its own message.
            String id = store.addMessage(me, message("通知" + link[0], "<p>内容</p>", (String) link[0], "data-" + link[0]))
                    .get("messageId").getAsString();
            // The detail is built directly with message_id rather than reached through the list,
            // one screen per business type.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgAssistantDetailActivity.class).putExtra("message_id", id);
            MsgAssistantDetailActivity detail = Robolectric.buildActivity(MsgAssistantDetailActivity.class, intent).setup().get();
            assertTrue(AppRunner.runUntil(() -> ("通知" + link[0]).equals(((TextView) detail.findViewById(R.id.tv_message_title)).getText().toString()), 5000));
            tap(detail.findViewById(R.id.cl_container));
            Intent next = shadowOf(detail).getNextStartedActivity();
            assertEquals(((Class<?>) link[1]).getName(), next.getComponent().getClassName());
            if (link[2] != null) {
                assertEquals("data-" + link[0], next.getStringExtra((String) link[2]));
            } else {
                assertTrue(next.getBooleanExtra("is_from_message", false));
            }
        }
        // Every detail opened marks its message read, so no unread messages are left at the end.
        assertEquals(0, store.messages(me, "N").size());
    }

    /**
     * Counts unread messages through the Store's "N" query; it is used only by the systemMessages
     * test.
     */
    private static int unread(Store store, String me) {
        return store.messages(me, "N").size();
    }

    /**
     * Builds a system message row. The description is HTML, and the detail shows its text without
     * the tags. Business type and pass data decide which screen the detail opens and with what id.
     */
    static JsonObject message(String title, String description, String businessType, String passData) {
        JsonObject m = new JsonObject();
        m.addProperty("title", title);
        m.addProperty("description", description);
        m.addProperty("moduleType", "系统");
        m.addProperty("businessType", businessType);
        m.addProperty("passData", passData);
        m.addProperty("isDisplayByUrl", "N");
        return m;
    }
}
