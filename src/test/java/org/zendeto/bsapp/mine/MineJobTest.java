package org.zendeto.bsapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import org.zendeto.bsapp.AppRunner;
import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.item.MineMenu;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.mine.activity.AssistantAccountActivity;
import org.zendeto.bsapp.ui.module.mine.activity.FeedbackActivity;
import org.zendeto.bsapp.ui.module.mine.activity.LoginActivity;
import org.zendeto.bsapp.ui.module.mine.fragment.MineSimpleFragment;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.stub.server.Store;

/**
 * The user's own pages (M3–M16, M20, M21), each driven from MainActivity as a user does: the mine tab,
 * its drawer and the screens they open, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp")
public class MineJobTest {

    private static Store store() {
        return AppRunner.server().getStore();
    }

    /** The text of the toast shown last, or null. */
    static String toast() {
        if (ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) {
            return null;
        }
        TextView content = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content);
        return content == null ? null : content.getText().toString();
    }

    /** Taps a view as a user does: the click, then the main looper runs what it posted (ButterKnife's debounce). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the mine tab of a main screen and returns its fragment once it shows. */
    static MineSimpleFragment mineTab(MainActivity main) throws InterruptedException {
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(4).select();
        MineSimpleFragment[] found = new MineSimpleFragment[1];
        assertTrue(AppRunner.runUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MineSimpleFragment && f.getView() != null) {
                    found[0] = (MineSimpleFragment) f;
                }
            }
            return found[0] != null;
        }, 5000));
        return found[0];
    }

    /** Taps an item of the main screen's right-hand drawer by its title. */
    static void drawer(MainActivity main, String title) {
        ListView menu = main.findViewById(R.id.lv_mine_menu);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (title.equals(((MineMenu) menu.getAdapter().getItem(i)).getTitle())) {
                menu.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no drawer item " + title);
    }

    /** M3: the drawer's logout ends the session on the server, leaves a tourist token and opens login. */
    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        AppRunner.newInstall();
        String me = AppRunner.login("13916000001");
        String token = UserManager.instance.getUserToken();
        MainActivity main = AppRunner.startMain(me).get();
        mineTab(main);

        drawer(main, "退出登录");
        assertTrue(AppRunner.runUntil(() -> UserManager.instance.getUserId().isEmpty(), 5000));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        String tourist = UserManager.instance.getUserToken();
        assertFalse(tourist.isEmpty() || tourist.equals(token));
        assertTrue(store().checkSession(tourist).isTourist());
        try {
            store().checkSession(token);
            throw new AssertionError("the old session still lives");
        } catch (org.zendeto.stub.server.ApiException e) {
            assertEquals(5005, e.getCode());
        }
        assertNull(V2TIMManager.getInstance().getLoginUser());
    }

    /**
     * M14 (and M3's identity switch): a boss adds an assistant with the code sent to the assistant's
     * phone (a wrong code is refused), the assistant switches to the boss from the mine tab and back
     * from the drawer, and the boss removes the assistant.
     */
    @Test
    public void assistantIsAddedSwitchesToTheBossAndBackAndIsRemoved() throws Exception {
        AppRunner.newInstall();
        AppRunner.registerPeer("13916000011", "小助理");
        String boss = AppRunner.login("13916000010");
        MainActivity main = AppRunner.startMain(boss).get();
        MineSimpleFragment mine = mineTab(main);
        TextView identity = mine.getView().findViewById(R.id.tv_change_identity);
        assertEquals("设置助理账号", identity.getText().toString());
        tap(identity);
        AssistantAccountActivity assistants = AppRunner.next(main, AssistantAccountActivity.class).get();

        tap(assistants.findViewById(R.id.tv_right_one));
        Dialog dialog = AppRunner.dialog();
        ((EditText) dialog.findViewById(R.id.et_phone)).setText("13916000011");
        ((EditText) dialog.findViewById(R.id.et_name)).setText("小王");
        tap(dialog.findViewById(R.id.btn_verify_code));
        assertTrue(AppRunner.runUntil(() -> store().smsOutbox("13916000011") != null, 5000));
        String code = store().smsOutbox("13916000011");
        ((EditText) dialog.findViewById(R.id.et_verify_code)).setText(code.equals("000000") ? "111111" : "000000");
        tap(dialog.findViewById(R.id.btn_submit));
        assertTrue(AppRunner.runUntil(() -> "验证码错误或已失效".equals(toast()), 5000));
        assertTrue(store().records(Store.ASSISTANTS).stream().noneMatch(a -> a.get("phone").getAsString().equals("13916000011")));

        ((EditText) dialog.findViewById(R.id.et_verify_code)).setText(code);
        tap(dialog.findViewById(R.id.btn_submit));
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(assistants.findViewById(R.id.rv_assistant), "小王") != null, 5000));

        // 助理登录，从“我的”切换到老板的身份，再从右侧菜单切回自己
        AppRunner.newInstall();
        String assistant = AppRunner.login("13916000011");
        ActivityController<MainActivity> second = AppRunner.startMain(assistant);
        TextView change = mineTab(second.get()).getView().findViewById(R.id.tv_change_identity);
        assertTrue(AppRunner.runUntil(() -> "切换身份".equals(change.getText().toString()), 5000));
        String ownToken = UserManager.instance.getUserToken();
        tap(change);
        Intent[] next = new Intent[1];
        assertTrue(AppRunner.runUntil(() -> (next[0] = shadowOf(second.get()).getNextStartedActivity()) != null, 5000));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(boss, store().checkSession(UserManager.instance.getUserToken()).getContactId());
        second.newIntent(next[0]);
        assertTrue(AppRunner.runUntil(() -> boss.equals(UserManager.instance.getUserId()), 5000));
        drawer(second.get(), "切换身份");
        assertEquals(ownToken, UserManager.instance.getUserToken());

        // 老板重新登录（助理代老板的会话不受影响），从右侧菜单解除助理：列表清空，助理代老板的令牌失效
        String bossToken = store().delegateSession(boss, assistant).getToken();
        AppRunner.newInstall();
        AppRunner.login("13916000010");
        assertEquals(boss, store().checkSession(bossToken).getContactId());
        MainActivity third = AppRunner.startMain(boss).get();
        mineTab(third);
        drawer(third, "设置助理账号");
        View list = AppRunner.next(third, AssistantAccountActivity.class).get().findViewById(R.id.rv_assistant);
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(list, "小王") != null, 5000));
        tap(AppRunner.row(list, "小王").findViewById(R.id.tv_relieve_assistant));
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(list, "小王") == null, 5000));
        try {
            store().checkSession(bossToken);
            throw new AssertionError("the assistant still acts as the boss");
        } catch (org.zendeto.stub.server.ApiException e) {
            assertEquals(5005, e.getCode());
        }
    }

    /** M20: feedback from the drawer is stored; an empty one is refused with the screen's toast. */
    @Test
    public void feedbackIsSent() throws Exception {
        AppRunner.newInstall();
        String me = AppRunner.login("13916000020");
        MainActivity main = AppRunner.startMain(me).get();
        mineTab(main);
        drawer(main, "意见反馈");
        FeedbackActivity feedback = AppRunner.next(main, FeedbackActivity.class).get();
        tap(feedback.findViewById(R.id.btn_submit));
        assertEquals("反馈内容不能为空", toast());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望增加夜间模式");
        tap(feedback.findViewById(R.id.btn_submit));
        assertTrue(AppRunner.runUntil(feedback::isFinishing, 5000));
        assertTrue(store().records(Store.FEEDBACKS).stream().anyMatch(f -> f.get("contactId").getAsString().equals(me)
                && f.get("content").getAsString().equals("希望增加夜间模式")));
    }
}
