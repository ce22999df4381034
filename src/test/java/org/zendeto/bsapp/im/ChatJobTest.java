package org.zendeto.bsapp.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.ImCloudStandIn;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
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
import org.zendeto.stub.server.Store;

/**
 * Chat (C1/C2): from the messages tab a logged-in user opens a chat, sends a message and sees it in the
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
        ImCloudStandIn.get().sendText(peerId, me, null, "你好，在吗");

        // 主页：IM 登录后打开消息页签，会话列表里有对方
        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        MainActivity main = mainController.get();
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(3).view.performClick();
        assertTrue(AppRunner.runUntil(() -> main.findViewById(R.id.cll_list) != null
                && AppRunner.findText(main.findViewById(R.id.cll_list), peerName) != null, 5000));
        View list = main.findViewById(R.id.cll_list);
        assertTrue(AppRunner.texts(list).contains("你好，在吗"));

        // 点会话进入单聊，输入并发送
        ActivityController<CustomP2PChatActivity> chatController = openChat(main, mainController, list, peerName);
        CustomChatLayout chatLayout = chatController.get().findViewById(R.id.chat_layout);
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(chatLayout.getMessageLayout()).contains("你好，在吗"), 5000));
        chatLayout.getInputLayout().getInputText().setText("明天下午三点见");
        AppRunner.findText(chatLayout.getInputLayout(), "发送").performClick();
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(chatLayout.getMessageLayout()).contains("明天下午三点见"), 5000));

        // 返回消息页签：会话列表显示刚发的消息
        chatController.pause();
        mainController.resume();
        chatController.stop().destroy();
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
        AppRunner.server().getStore().addMessage(me, notice);
        ImCloudStandIn.get().sendText(peerId, me, null, "第一条");
        ImCloudStandIn.get().sendText(peerId, me, null, "第二条");

        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        MainActivity main = mainController.get();
        TabLayout tabs = main.findViewById(R.id.tl_bottom);
        TextView tabBadge = tabs.getTabAt(3).getCustomView().findViewById(R.id.tv_unread);
        mainController.pause().resume();
        assertTrue(AppRunner.runUntil(() -> "3".equals(tabBadge.getText().toString())
                && tabBadge.getVisibility() == View.VISIBLE, 5000));
        tabs.getTabAt(3).view.performClick();
        assertTrue(AppRunner.runUntil(() -> main.findViewById(R.id.cll_list) != null
                && AppRunner.findText(main.findViewById(R.id.cll_list), peerName) != null, 5000));
        TextView assistantBadge = main.findViewById(R.id.tv_count);
        assertEquals("1", assistantBadge.getText().toString());

        ActivityController<CustomP2PChatActivity> chatController =
                openChat(main, mainController, main.findViewById(R.id.cll_list), peerName);
        CustomChatLayout chatLayout = chatController.get().findViewById(R.id.chat_layout);
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(chatLayout.getMessageLayout()).contains("第二条"), 5000));
        chatController.pause();
        mainController.resume();
        chatController.stop().destroy();
        assertTrue(AppRunner.runUntil(() -> "1".equals(tabBadge.getText().toString()), 5000));
    }

    /**
     * C1: the header counts what others did to my dynamics and demands and who follows me; a long press on a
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
        store.addRecord(Store.DYNAMIC_COMMENTS, comment);
        JsonObject follow = new JsonObject();
        follow.addProperty("fromContactId", qian);
        follow.addProperty("toContactId", me);
        store.addRecord(Store.ATTENTIONS, follow);
        ImCloudStandIn.get().sendText(zhao, me, null, "赵总的消息");
        ImCloudStandIn.get().sendText(qian, me, null, "钱总的消息");

        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        MainActivity main = mainController.get();
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(3).view.performClick();
        assertTrue(AppRunner.runUntil(() -> main.findViewById(R.id.cll_list) != null
                && AppRunner.findText(main.findViewById(R.id.cll_list), "钱总的消息") != null, 5000));
        assertTrue(AppRunner.runUntil(() -> "1粉丝".equals(((TextView) main.findViewById(R.id.tv_fans)).getText().toString()), 5000));
        TextView dynamicCount = main.findViewById(R.id.tv_dynamic_count);
        assertEquals("1", dynamicCount.getText().toString());
        assertEquals(View.VISIBLE, dynamicCount.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_resource_count).getVisibility());
        RecyclerView list = ((ConversationLayout) main.findViewById(R.id.cll_list)).getConversationList();
        assertEquals("钱总", AppRunner.texts(list.getChildAt(0)).get(1));

        // 置顶赵总：排到第一，再长按显示“取消置顶”
        popMenu(list, "赵总", "置顶");
        assertTrue(AppRunner.runUntil(() -> "赵总".equals(AppRunner.texts(list.getChildAt(0)).get(1)), 5000));
        AppRunner.row(list, "赵总").performLongClick();
        AppRunner.runUntil(() -> false, 200);
        assertTrue(AppRunner.texts(popup().getContentView()).contains("取消置顶"));
        popup().dismiss();

        // 清空钱总的聊天记录：会话还在，消息没了；删除赵总的会话：不见了
        popMenu(list, "钱总", "清空聊天记录");
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(list, "钱总的消息") == null, 5000));
        assertTrue(AppRunner.findText(list, "钱总") != null);
        popMenu(list, "赵总", "删除");
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(list, "赵总") == null, 5000));
        assertTrue(AppRunner.findText(list, "钱总") != null);
    }

    /** 长按会话，点弹出菜单里的一项 */
    private static void popMenu(View list, String name, String action) throws Exception {
        AppRunner.row(list, name).performLongClick();
        AppRunner.runUntil(() -> false, 200);
        ListView menu = popup().getContentView().findViewById(R.id.pop_menu_list);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (AppRunner.texts(menu.getChildAt(i)).contains(action)) {
                menu.performItemClick(menu.getChildAt(i), i, i);
                return;
            }
        }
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
