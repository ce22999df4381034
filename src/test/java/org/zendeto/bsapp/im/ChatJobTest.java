/*
 * Drives the app's messaging screens end to end under Robolectric, against the test server's Store
 * and the in-process IM (ImCloudStandIn). Each test seeds users, records and IM messages, then
 * starts the main activity and switches to the bottom tab at index 3. From there it works on the
 * conversation list or on a one-to-one chat. Because the looper is paused, every UI effect is
 * either polled through AppRunner.runUntil with a timeout or forced by idling the main looper
 * before an assertion. Helpers seed resources and cooperation records, read single fields back
 * from the Store, find banner cards and pop-up menu items, and open a chat. Opening a chat pauses
 * the main controller before fetching the chat activity, and on return main is resumed before the
 * chat is stopped and destroyed.
 */
package org.zendeto.bsapp.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.tencent.imsdk.v2.ImCloudStandIn;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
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
import org.zendeto.bsapp.plugin.im.widget.CustomChatLayout;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.resource.constant.CooperateConstant;
import org.zendeto.stub.server.Store;

/**
 * Chat: from the messages tab a logged-in user opens a chat, sends a message and sees it in the
 * chat and in the conversation list; the tab's badge counts unread chat and system messages.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp")
public class ChatJobTest {

    @Test
    public void sendMessageFromMessagesTab() throws Exception {
        String peerName = "王经理";
        String peerId = AppRunner.registerPeer("13900000012", peerName);
        String me = AppRunner.login("13900000011");
        // Seeds an incoming message from the peer before the main screen starts, so the
        // conversation already exists when the list first loads; the null third argument means no
        // group.
        ImCloudStandIn.get().sendText(peerId, me, null, "你好，在吗");

        // 主页：IM 登录后打开消息页签，会话列表里有对方
        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        MainActivity main = mainController.get();
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(3).view.performClick();
        // The list view may not exist until the tab's content is created, so the lookup is
        // null-checked on every poll; the wait fails after 5000 ms if the peer's row never
        // appears.
        assertTrue(AppRunner.runUntil(() -> main.findViewById(R.id.cll_list) != null
                && AppRunner.findText(main.findViewById(R.id.cll_list), peerName) != null, 5000));
        View list = main.findViewById(R.id.cll_list);
        // The conversation row is expected to show the peer's last message text as well as the
        // name.
        assertTrue(AppRunner.texts(list).contains("你好，在吗"));

        // 点会话进入单聊，输入并发送
        ActivityController<CustomP2PChatActivity> chatController = openChat(main, mainController, list, peerName);
        CustomChatLayout chatLayout = chatController.get().findViewById(R.id.chat_layout);
        // The incoming message appearing in the chat marks the history as loaded before anything
        // is typed.
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(chatLayout.getMessageLayout()).contains("你好，在吗"), 5000));
        chatLayout.getInputLayout().getInputText().setText("明天下午三点见");
        // The send button is found by its label inside the input layout, not by id.
        AppRunner.findText(chatLayout.getInputLayout(), "发送").performClick();
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(chatLayout.getMessageLayout()).contains("明天下午三点见"), 5000));

        // 返回消息页签：会话列表显示刚发的消息
        chatController.pause();
        mainController.resume();
        chatController.stop().destroy();
        // The same list view reference from before is reused, because main was never recreated.
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(list).contains("明天下午三点见"), 5000));
    }

    /**
     * The tab badge is the chat unread total plus the unread system messages; the assistant entry of the
     * messages tab shows the system ones only; reading the chat lowers the tab badge to them.
     */
    @Test
    public void unreadBadges() throws Exception {
        String peerName = "李老师";
        String peerId = AppRunner.registerPeer("13900000022", peerName);
        String me = AppRunner.login("13900000021");
        JsonObject notice = new JsonObject();
        notice.addProperty("title", "系统通知");
        // One unread system message for the user; it counts once in the tab badge and once in the
        // assistant entry.
        AppRunner.server().getStore().addMessage(me, notice);
        ImCloudStandIn.get().sendText(peerId, me, null, "第一条");
        // Two unread chat messages, so the expected tab badge is 2 + 1 = 3.
        ImCloudStandIn.get().sendText(peerId, me, null, "第二条");

        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        MainActivity main = mainController.get();
        TabLayout tabs = main.findViewById(R.id.tl_bottom);
        // The badge lives in the tab's custom view, not in the tab's default view.
        TextView tabBadge = tabs.getTabAt(3).getCustomView().findViewById(R.id.tv_unread);
        // An extra pause and resume of main runs before the badge is polled, so the wait below
        // starts only after main has been resumed again.
        mainController.pause().resume();
        assertTrue(AppRunner.runUntil(() -> "3".equals(tabBadge.getText().toString())
                && tabBadge.getVisibility() == View.VISIBLE, 5000));
        tabs.getTabAt(3).view.performClick();
        assertTrue(AppRunner.runUntil(() -> main.findViewById(R.id.cll_list) != null
                && AppRunner.findText(main.findViewById(R.id.cll_list), peerName) != null, 5000));
        TextView assistantBadge = main.findViewById(R.id.tv_count);
        // Only the single system message is counted here; the two chat messages are excluded.
        assertEquals("1", assistantBadge.getText().toString());

        ActivityController<CustomP2PChatActivity> chatController =
                openChat(main, mainController, main.findViewById(R.id.cll_list), peerName);
        CustomChatLayout chatLayout = chatController.get().findViewById(R.id.chat_layout);
        // Seeing the later of the two messages means the chat has loaded both of them.
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(chatLayout.getMessageLayout()).contains("第二条"), 5000));
        chatController.pause();
        mainController.resume();
        chatController.stop().destroy();
        // Reading the chat clears its 2 unread messages, so the badge falls from 3 to 1, the
        // system message alone.
        assertTrue(AppRunner.runUntil(() -> "1".equals(tabBadge.getText().toString()), 5000));
    }

    /**
     * The header counts what others did to my dynamics and demands and who follows me; a long press on a
     * conversation pins it (then offers to unpin it), clears its messages, or deletes it.
     */
    @Test
    public void conversationListActions() throws Exception {
        String zhao = AppRunner.registerPeer("13920000102", "赵总");
        String qian = AppRunner.registerPeer("13920000103", "钱总");
        String me = AppRunner.login("13920000101");
        Store store = AppRunner.server().getStore();
        JsonObject comment = new JsonObject();
        comment.addProperty("dynamicId", "d-c1");
        comment.addProperty("contactId", zhao);
        comment.addProperty("toContactId", me);
        comment.addProperty("content", "赞同");
        comment.addProperty("hasRead", "N");
        // An unread comment by one peer on the user's dynamic; it yields the dynamic count of 1
        // checked below.
        store.addRecord(Store.DYNAMIC_COMMENTS, comment);
        JsonObject follow = new JsonObject();
        follow.addProperty("fromContactId", qian);
        follow.addProperty("toContactId", me);
        // One follower record pointing at the user; the header then reads a count of 1 plus its
        // suffix.
        store.addRecord(Store.ATTENTIONS, follow);
        ImCloudStandIn.get().sendText(zhao, me, null, "赵总的消息");
        ImCloudStandIn.get().sendText(qian, me, null, "钱总的消息");

        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        MainActivity main = mainController.get();
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(3).view.performClick();
        assertTrue(AppRunner.runUntil(() -> main.findViewById(R.id.cll_list) != null
                && AppRunner.findText(main.findViewById(R.id.cll_list), "钱总的消息") != null, 5000));
        // The fan label is polled because the header fills in after the list; dynamic and resource
        // counts are read once it is there.
        assertTrue(AppRunner.runUntil(() -> "1粉丝".equals(((TextView) main.findViewById(R.id.tv_fans)).getText().toString()), 5000));
        TextView dynamicCount = main.findViewById(R.id.tv_dynamic_count);
        assertEquals("1", dynamicCount.getText().toString());
        assertEquals(View.VISIBLE, dynamicCount.getVisibility());
        // No resource operations are seeded for this user, so the resource counter stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tv_resource_count).getVisibility());
        RecyclerView list = ((ConversationLayout) main.findViewById(R.id.cll_list)).getConversationList();
        // Index 1 of a row's texts holds the peer's display name.
        assertEquals("钱总", AppRunner.texts(list.getChildAt(0)).get(1));

        // 置顶赵总：排到第一，再长按显示“取消置顶”
        popMenu(list, "赵总", "置顶");
        // After pinning, the other peer moves to position 0 even though its message is older.
        assertTrue(AppRunner.runUntil(() -> "赵总".equals(AppRunner.texts(list.getChildAt(0)).get(1)), 5000));
        AppRunner.row(list, "赵总").performLongClick();
        // A condition that never holds simply lets the looper run for about 200 ms so the pop-up
        // can show; the result is ignored.
        AppRunner.runUntil(() -> false, 200);
        // On a pinned conversation the menu offers unpinning instead of pinning.
        assertTrue(AppRunner.texts(popup().getContentView()).contains("取消置顶"));
        // Closing the pop-up keeps popup() from returning this one again in the next popMenu call.
        popup().dismiss();

        // 清空钱总的聊天记录：会话还在，消息没了；删除赵总的会话：不见了
        popMenu(list, "钱总", "清空聊天记录");
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(list, "钱总的消息") == null, 5000));
        // Clearing messages keeps the conversation row: the name is still found while the message
        // text is gone.
        assertTrue(AppRunner.findText(list, "钱总") != null);
        popMenu(list, "赵总", "删除");
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(list, "赵总") == null, 5000));
        // Deleting one conversation leaves the other in place.
        assertTrue(AppRunner.findText(list, "钱总") != null);
    }

    /**
     * In the chat with a user I cooperate with, the banner shows our open cooperations: I accept his
     * request on my demand (the phone button appears), finish it with an amount and a proof picture (a
     * finish with no amount is refused), and decline his invitation with a reason; each step sends the tip
     * into the chat, and the server's records change for both sides.
     */
    @Test
    public void dockingInChat() throws Exception {
        String qian = AppRunner.registerPeer("13920000702", "孙经理");
        String me = AppRunner.login("13920000701");
        Store store = AppRunner.server().getStore();
        // A demand published by the user, which the peer has asked to cooperate on.
        String mine = resource(store, me, "招募物流合作伙伴");
        // A demand published by the peer, on which the peer invited the user.
        String his = resource(store, qian, "求购包装材料");
        // Peer as cooperator (from) and user as publisher (to), status "2", not an invitation.
        String request = operate(store, mine, qian, me, "2", "N");
        // The user is the cooperator on the peer's demand, with the invited status constant and
        // isInvite "Y".
        String invite = operate(store, his, me, qian, CooperateConstant.NUMBER_INVITED, "Y");
        // The message creates the conversation needed to reach the chat from the list.
        ImCloudStandIn.get().sendText(qian, me, null, "我对你的需求感兴趣");

        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        MainActivity main = mainController.get();
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(3).view.performClick();
        assertTrue(AppRunner.runUntil(() -> main.findViewById(R.id.cll_list) != null
                && AppRunner.findText(main.findViewById(R.id.cll_list), "孙经理") != null, 5000));
        ActivityController<CustomP2PChatActivity> chatController = openChat(main, mainController, main.findViewById(R.id.cll_list), "孙经理");
        CustomP2PChatActivity chat = chatController.get();
        RecyclerView banner = chat.findViewById(R.id.rv_banner);
        assertTrue(AppRunner.runUntil(() -> card(banner, "招募物流合作伙伴") != null && card(banner, "求购包装材料") != null, 5000));
        // The call button stays hidden while neither cooperation has been accepted.
        assertEquals(View.GONE, chat.findViewById(R.id.iv_call).getVisibility());

        // 接受他对我的需求的对接：对接中，可以打电话
        tap(card(banner, "招募物流合作伙伴").findViewById(R.id.tv_accept));
        // Accepting asks for confirmation in a dialog first.
        tap(AppRunner.dialog().findViewById(R.id.btn_sure));
        // Accepting moves the request's status from "2" to "4" and relabels the accept button as
        // the finish action.
        assertTrue(AppRunner.runUntil(() -> "4".equals(field(store, Store.RESOURCE_OPERATES, "resOperateId", request, "resAbutStatus"))
                && "完成对接".equals(text(card(banner, "招募物流合作伙伴"), R.id.tv_accept)), 5000));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.iv_call).getVisibility());

        // 完成对接：不填金额不行；填金额、附一张凭证图
        tap(card(banner, "招募物流合作伙伴").findViewById(R.id.tv_accept));
        Dialog upload = AppRunner.dialog();
        tap(upload.findViewById(R.id.btn_sure));
        // Confirming with an empty amount leaves the status at "4".
        assertEquals("4", field(store, Store.RESOURCE_OPERATES, "resOperateId", request, "resAbutStatus"));
        // 金额只有一个小数点：同样提示，不崩溃
        ((EditText) upload.findViewById(R.id.et_amount)).setText(".");
        tap(upload.findViewById(R.id.btn_sure));
        // An amount of a lone decimal point is refused the same way, and the status is still "4".
        assertEquals("4", field(store, Store.RESOURCE_OPERATES, "resOperateId", request, "resAbutStatus"));
        // Permissions are granted so the picture-picking path is allowed to start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Points the picker at the proof picture it should return as its result.
        System.setProperty(PictureSelectorActivity.FILES_PROPERTY, new File("stubs/server/files/class20-photo.png").getAbsolutePath());
        tap(upload.findViewById(R.id.iv_img));
        tap(AppRunner.findText(AppRunner.dialog().getWindow().getDecorView(), "从相册选择"));
        // Robolectric starts no activity by itself, so the test builds the requested picker from
        // its intent and hands its result back to the chat.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        shadowOf(chat).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ((EditText) upload.findViewById(R.id.et_amount)).setText("5000");
        tap(upload.findViewById(R.id.btn_sure));
        // Finishing sets the resource's status to "3"; the longer 10000 ms allows for the picture
        // upload.
        assertTrue(AppRunner.runUntil(() -> "3".equals(field(store, Store.RESOURCES, "resourceId", mine, "resourceStatus")), 10000));
        // A delta of 0 requires the stored deal amount to be exactly 5000.
        assertEquals(5000, Double.parseDouble(field(store, Store.RESOURCES, "resourceId", mine, "resourceDealAmount")), 0);
        // The proof URL must point at the local test server, which shows the picture was uploaded
        // there.
        assertTrue(field(store, Store.RESOURCES, "resourceId", mine, "resourceCertificateUrl").startsWith("http://127.0.0.1"));
        // A finished cooperation leaves the banner.
        assertTrue(AppRunner.runUntil(() -> card(banner, "招募物流合作伙伴") == null, 5000));

        // 他的邀请：写原因放弃
        tap(card(banner, "求购包装材料").findViewById(R.id.tv_abandon));
        Dialog abandon = AppRunner.dialog();
        ((EditText) abandon.findViewById(R.id.et_reason)).setText("暂时不需要");
        tap(abandon.findViewById(R.id.btn_sure));
        // Only a change of the invitation's status away from "6" is required, not a particular new
        // value.
        assertTrue(AppRunner.runUntil(() -> !"6".equals(field(store, Store.RESOURCE_OPERATES, "resOperateId", invite, "resAbutStatus")), 5000));
        // With both cards gone, the whole banner hides.
        assertTrue(AppRunner.runUntil(() -> banner.getVisibility() == View.GONE, 5000));
        chatController.pause().stop().destroy();
        // Both sides are torn down before the test logs in as the peer.
        mainController.pause().stop().destroy();

        // 对方登录：聊天里有三条提示，没有未完成的对接了
        String myName = store.user(me).get("name").getAsString();
        AppRunner.login("13920000702");
        ActivityController<MainActivity> peerMain = AppRunner.startMain(qian);
        ((TabLayout) peerMain.get().findViewById(R.id.tl_bottom)).getTabAt(3).view.performClick();
        assertTrue(AppRunner.runUntil(() -> peerMain.get().findViewById(R.id.cll_list) != null
                && AppRunner.findText(peerMain.get().findViewById(R.id.cll_list), myName) != null, 5000));
        CustomP2PChatActivity peerChat = openChat(peerMain.get(), peerMain, peerMain.get().findViewById(R.id.cll_list), myName).get();
        View peerMessages = ((CustomChatLayout) peerChat.findViewById(R.id.chat_layout)).getMessageLayout();
        // One tip per step — accepted, finished and abandoned — each prefixed with the user's
        // name.
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(peerMessages).containsAll(Arrays.asList(myName + "接受对接资源:招募物流合作伙伴",
                myName + "完成对接资源:招募物流合作伙伴", myName + "放弃资源:求购包装材料")), 5000));
        // Nothing open remains for the peer either, so the peer's banner is hidden.
        assertEquals(View.GONE, peerChat.findViewById(R.id.rv_banner).getVisibility());
    }

    /**
     * The cooperation cards of a chat by state, for my demands and for his: the status shown and the two
     * buttons; then cooperating again on his demand (a reason is required) and abandoning an ongoing one.
     */
    @Test
    public void dockingStates() throws Exception {
        String peer = AppRunner.registerPeer("13920000712", "马经理");
        String me = AppRunner.login("13920000711");
        Store store = AppRunner.server().getStore();
        // A null button value means that button is expected hidden; "I" in the fourth column marks
        // an invitation rather than an isSelf value.
        String[][] cards = {
                // 需求发布人, 需求, 对接状态, 放弃人 isSelf / 邀请 isInvite, 看到的状态, 左按钮, 右按钮
                {me, "我的需求A", "2", "", "等待对接", "接受对接", "放弃"},
                {me, "我的需求B", "4", "", "等待对接", "完成对接", "放弃"},
                {me, "我的需求C", "1", "N", "我放弃", null, "重新对接"},
                {me, "我的需求D", "1", "Y", "对方放弃", null, null},
                {me, "我的需求E", "6", "I", "已邀请", null, null},
                {peer, "他的需求F", "2", "", "等待对接", null, "放弃"},
                {peer, "他的需求G", "6", "I", "等待对接", "接受对接", "放弃"},
                {peer, "他的需求H", "4", "", "对接中", null, "放弃"},
                {peer, "他的需求J", "1", "Y", "我放弃", null, "重新对接"},
                {peer, "他的需求K", "1", "N", "对方放弃", null, null}};
        // Maps each demand's description to its operation id for the store lookups after the taps.
        java.util.Map<String, String> operates = new java.util.HashMap<>();
        for (String[] c : cards) {
            String resourceId = resource(store, c[0], c[1]);
            // The cooperator is always the party that did not publish the demand; only rows marked
            // "I" get isInvite "Y".
            String id = operate(store, resourceId, c[0].equals(me) ? peer : me, c[0], c[2], "I".equals(c[3]) ? "Y" : "N");
            // operate() never sets isSelf, so it is patched onto the stored record afterwards;
            // empty and "I" rows have no isSelf.
            if (!c[3].isEmpty() && !"I".equals(c[3])) {
                JsonObject isSelf = new JsonObject();
                isSelf.addProperty("isSelf", c[3]);
                store.updateRecords(Store.RESOURCE_OPERATES, "resOperateId", id, isSelf);
            }
            // Descriptions are unique in the table, so they can serve as keys.
            operates.put(c[1], id);
        }
        ImCloudStandIn.get().sendText(peer, me, null, "你好");

        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        MainActivity main = mainController.get();
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(3).view.performClick();
        assertTrue(AppRunner.runUntil(() -> main.findViewById(R.id.cll_list) != null
                && AppRunner.findText(main.findViewById(R.id.cll_list), "马经理") != null, 5000));
        CustomP2PChatActivity chat = openChat(main, mainController, main.findViewById(R.id.cll_list), "马经理").get();
        RecyclerView banner = chat.findViewById(R.id.rv_banner);
        // All ten operations must come back as cards before each one is checked.
        assertTrue(AppRunner.runUntil(() -> banner.getAdapter() != null && banner.getAdapter().getItemCount() == cards.length, 5000));
        for (String[] c : cards) {
            View card = card(banner, c[1]);
            // The description is the assertion message, so a failure names the card.
            assertEquals(c[1], c[4], text(card, R.id.tv_status));
            assertEquals(c[1], c[5], shown(card, R.id.tv_accept));
            assertEquals(c[1], c[6], shown(card, R.id.tv_abandon));
        }

        // 重新对接他的需求：不写原因不行
        tap(card(banner, "他的需求J").findViewById(R.id.tv_abandon));
        Dialog again = AppRunner.dialog();
        tap(again.findViewById(R.id.btn_sure));
        // Without a reason nothing is sent, and the status stays "1".
        assertEquals("1", field(store, Store.RESOURCE_OPERATES, "resOperateId", operates.get("他的需求J"), "resAbutStatus"));
        ((EditText) again.findViewById(R.id.et_reason)).setText("条件变了，再谈谈");
        tap(again.findViewById(R.id.btn_sure));
        // With a reason the status returns to "2", and the card shows the waiting label.
        assertTrue(AppRunner.runUntil(() -> "2".equals(field(store, Store.RESOURCE_OPERATES, "resOperateId", operates.get("他的需求J"), "resAbutStatus"))
                && "等待对接".equals(text(card(banner, "他的需求J"), R.id.tv_status)), 5000));

        // 放弃对接中的：写原因
        tap(card(banner, "他的需求H").findViewById(R.id.tv_abandon));
        Dialog abandon = AppRunner.dialog();
        ((EditText) abandon.findViewById(R.id.et_reason)).setText("价格谈不拢");
        tap(abandon.findViewById(R.id.btn_sure));
        // Abandoning an ongoing cooperation sets the status back to "1", with the label showing
        // that the user abandoned it.
        assertTrue(AppRunner.runUntil(() -> "我放弃".equals(text(card(banner, "他的需求H"), R.id.tv_status)), 5000));
        assertEquals("1", field(store, Store.RESOURCE_OPERATES, "resOperateId", operates.get("他的需求H"), "resAbutStatus"));
    }

    /** The text of a button, or null when it is hidden. */
    private static String shown(View card, int id) {
        TextView v = card.findViewById(id);
        // Treats both INVISIBLE and GONE as hidden.
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : null;
    }

    /**
     * Stores a resource for the owner under a fresh id, with status "2" and an end date far ahead;
     * the id is read back from the record that addRecord returns.
     */
    private static String resource(Store store, String owner, String desc) {
        JsonObject r = new JsonObject();
        r.addProperty("resourceId", Store.newId());
        r.addProperty("contactId", owner);
        r.addProperty("resourceDesc", desc);
        r.addProperty("cityName", "苏州市");
        r.addProperty("resourceStatus", "2");
        r.addProperty("resourceEndDate", "2099-12-31");
        return store.addRecord(Store.RESOURCES, r).get("resourceId").getAsString();
    }

    /**
     * Stores a cooperation record from the cooperator to the publisher with a fixed reason, marked
     * unread, and returns its id from the stored record.
     */
    private static String operate(Store store, String resourceId, String cooperator, String publisher, String status, String invite) {
        JsonObject o = new JsonObject();
        o.addProperty("resOperateId", Store.newId());
        o.addProperty("resourceId", resourceId);
        o.addProperty("fromContactId", cooperator);
        o.addProperty("toContactId", publisher);
        o.addProperty("resAbutStatus", status);
        o.addProperty("isInvite", invite);
        o.addProperty("resOperateReason", "希望合作");
        o.addProperty("hasRead", "N");
        return store.addRecord(Store.RESOURCE_OPERATES, o).get("resOperateId").getAsString();
    }

    /**
     * Scans the records of one kind and takes the first whose key field equals the value; it
     * returns null when no record matches, or when that record lacks the field or holds JSON null.
     */
    private static String field(Store store, String kind, String key, String value, String field) {
        for (JsonObject o : store.records(kind)) {
            if (o.has(key) && value.equals(o.get(key).getAsString())) {
                return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
            }
        }
        return null;
    }

    /** The banner card of a demand, scrolled into view. */
    private static View card(RecyclerView banner, String desc) {
        for (int i = 0; i < banner.getAdapter().getItemCount(); i++) {
            banner.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = AppRunner.row(banner, desc);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /**
     * Returns null for a missing row so that runUntil conditions can poll before a card exists.
     */
    private static String text(View row, int id) {
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A tap once the looper has run (ButterKnife drops a second click until then). */
    private static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        // Idling after the click runs what it posted, so the caller sees its effect at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 长按会话，点弹出菜单里的一项 */
    private static void popMenu(View list, String name, String action) throws Exception {
        // The name row must exist; a missing row would throw before any menu is searched.
        AppRunner.row(list, name).performLongClick();
        AppRunner.runUntil(() -> false, 200);
        // popup() returns the latest pop-up of the application, which is the menu of the long
        // press above.
        ListView menu = popup().getContentView().findViewById(R.id.pop_menu_list);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (AppRunner.texts(menu.getChildAt(i)).contains(action)) {
                // The item's position is passed both as the position and as the id.
                menu.performItemClick(menu.getChildAt(i), i, i);
                return;
            }
        }
        // The error lists the texts the menu did offer.
        throw new AssertionError("no " + action + " in " + AppRunner.texts(menu));
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** 点会话列表里对方那一行，打开单聊 */
    private static ActivityController<CustomP2PChatActivity> openChat(MainActivity main,
            ActivityController<MainActivity> mainController, View list, String peerName) {
        AppRunner.row(list, peerName).performClick();
        mainController.pause();
        return AppRunner.next(main, CustomP2PChatActivity.class);
    }
}
