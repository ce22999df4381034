package org.zendeto.bsapp.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.ImCloudStandIn;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.zendeto.bsapp.AppRunner;
import org.zendeto.bsapp.R;
import org.zendeto.bsapp.plugin.im.custom.cooperate.CustomP2PChatActivity;
import org.zendeto.bsapp.plugin.im.widget.CustomChatLayout;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.mine.activity.LoginActivity;
import org.zendeto.bsapp.util.manager.UserManager;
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
        String peerId = registerPeer("13900000012", peerName);
        String me = login("13900000011");
        ImCloudStandIn.get().sendText(peerId, me, null, "你好，在吗");

        // 主页：IM 登录后打开消息页签，会话列表里有对方
        ActivityController<MainActivity> mainController = startMain(me);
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
        String peerId = registerPeer("13900000022", peerName);
        String me = login("13900000021");
        JsonObject notice = new JsonObject();
        notice.addProperty("title", "系统通知");
        AppRunner.server().getStore().addMessage(me, notice);
        ImCloudStandIn.get().sendText(peerId, me, null, "第一条");
        ImCloudStandIn.get().sendText(peerId, me, null, "第二条");

        ActivityController<MainActivity> mainController = startMain(me);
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

    /** 另一位用户：在服务器上注册，IM 资料由服务器导入 */
    private static String registerPeer(String phone, String name) throws Exception {
        Store store = AppRunner.server().getStore();
        String id = store.userForLogin(phone, new boolean[1]).get("contactId").getAsString();
        JsonObject changes = new JsonObject();
        changes.addProperty("name", name);
        String accountId = store.updateUser(id, changes).get("accountId").getAsString();
        ImCloudStandIn.get().setUserProfile(accountId, name, null);
        return accountId;
    }

    /** 登录页：手机号 + 短信验证码（输满 6 位自动登录） */
    private static String login(String phone) throws Exception {
        Store store = AppRunner.server().getStore();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.btn_verify_code).performClick();
        assertTrue(AppRunner.runUntil(() -> store.smsOutbox(phone) != null, 5000));
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(store.smsOutbox(phone));
        assertTrue(AppRunner.runUntil(login::isFinishing, 5000));
        return UserManager.instance.getUserId();
    }

    /** 主页，直到 MainPresenter 取到签名并登录了 IM */
    private static ActivityController<MainActivity> startMain(String me) throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(AppRunner.runUntil(() -> me.equals(V2TIMManager.getInstance().getLoginUser()), 5000));
        return controller;
    }

    /** 点会话列表里对方那一行，打开单聊 */
    private static ActivityController<CustomP2PChatActivity> openChat(MainActivity main,
            ActivityController<MainActivity> mainController, View list, String peerName) {
        View row = AppRunner.findText(list, peerName);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CustomP2PChatActivity.class.getName(), next.getComponent().getClassName());
        mainController.pause();
        return Robolectric.buildActivity(CustomP2PChatActivity.class, next).setup();
    }
}
