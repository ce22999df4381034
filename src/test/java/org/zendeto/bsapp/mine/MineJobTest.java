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
import org.robolectric.Robolectric;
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
import org.zendeto.bsapp.ui.module.mine.activity.ChooseAddressActivity;
import org.zendeto.bsapp.ui.module.mine.activity.UserEditActivity;
import org.zendeto.bsapp.ui.widget.EditTextView;
import org.zendeto.bsapp.ui.widget.TextItemView;
import org.zendeto.bsapp.ui.widget.dialog.IndustryDialog;
import org.zendeto.bsapp.ui.widget.dialog.SingleChooseDialogView;
import org.zendeto.bsapp.ui.module.mine.activity.ExperDetailActivity;
import org.zendeto.bsapp.ui.module.mine.activity.MineActivity;
import org.zendeto.bsapp.ui.module.mine.activity.MineDetailListActivity;
import org.zendeto.bsapp.ui.module.mine.activity.PointDetailActivity;
import org.zendeto.bsapp.ui.module.mine.activity.VisitorListActivity;
import org.zendeto.bsapp.ui.module.mine.activity.FeedbackActivity;
import org.zendeto.bsapp.ui.module.mine.activity.LoginActivity;
import org.zendeto.bsapp.ui.module.mine.fragment.MineSimpleFragment;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.stub.server.MineEndpoints;
import org.zendeto.stub.server.Store;

/**
 * The user's own pages (M3–M16, M20, M21), each driven from MainActivity as a user does: the mine tab,
 * its drawer and the screens they open, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp")
public class MineJobTest {

    /** The user has allowed what the screens ask for (camera, storage, location). */
    @org.junit.Before
    public void allowPermissions() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
    }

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

    /** Hands what a screen started for a result back to its caller, as the system does when it finishes. */
    static void returnResult(Activity caller, ActivityController<? extends Activity> screen) {
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen.get()).getResultCode(),
                shadowOf(screen.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The gallery that a screen opened (PictureSelector): it offers these files and returns them to the screen. */
    @SuppressWarnings("unchecked")
    static void pick(Activity caller, String... files) throws Exception {
        System.setProperty("bsapp.picture.files", String.join(",", files));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull("no picker was opened", intent);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        returnResult(caller, Robolectric.buildActivity(type, intent).setup());
    }

    /** Scrolls a refreshable list to its end and pulls it up, as a user asks for the next page. */
    static void pullUp(androidx.recyclerview.widget.RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = (View) list.getParent();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, y - 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog showing on top that is of a type. */
    static <T extends Dialog> T dialogOf(Class<T> type) throws InterruptedException {
        assertTrue(AppRunner.runUntil(() -> type.isInstance(AppRunner.dialog()), 5000));
        return type.cast(AppRunner.dialog());
    }

    /** Taps the view showing this text in the dialog on top. */
    static void tapInDialog(String text) throws InterruptedException {
        assertTrue(AppRunner.runUntil(() -> AppRunner.dialog() != null
                && AppRunner.findText(AppRunner.dialog().getWindow().getDecorView(), text) != null, 5000));
        tap(AppRunner.findText(AppRunner.dialog().getWindow().getDecorView(), text));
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

    /** A user's memberships as an operator gives them: groups, clubs and classes (GroupVO, ClubVO, GradeVO). */
    private static void joinGroups(String contactId, String... names) {
        com.google.gson.JsonArray groups = new com.google.gson.JsonArray();
        for (String name : names) {
            JsonObject group = new JsonObject();
            group.addProperty("groupId", "g-" + name);
            group.addProperty("groupName", name);
            groups.add(group);
        }
        JsonObject grade = new JsonObject();
        grade.addProperty("gradeId", "grade-" + contactId);
        grade.addProperty("gradeName", "总裁班一期");
        grade.addProperty("hasFillInf", "N");
        com.google.gson.JsonArray grades = new com.google.gson.JsonArray();
        grades.add(grade);
        JsonObject changes = new JsonObject();
        changes.add("groupList", groups);
        changes.add("gradeList", grades);
        changes.addProperty("credit", 100);
        changes.addProperty("contribute", 30);
        store().updateUser(contactId, changes);
    }

    /**
     * M4: the mine tab shows the user's values and joined groups (folded after three), the class-info
     * tip and the poster tip are dismissed for the day, the MINE_PAGE ad shows, my published resources
     * show with "all", and the shortcuts open their screens.
     */
    @Test
    public void mineTabShowsTheDashboard() throws Exception {
        AppRunner.newInstall();
        String me = AppRunner.login("13916000030");
        joinGroups(me, "深圳制造汇", "南山服务汇", "科技创业汇");
        MineEndpoints.addExp(store(), me, 120, "完成课程学习");
        MineEndpoints.addPoints(store(), me, 50, "签到", "每日签到");
        JsonObject resource = new JsonObject();
        resource.addProperty("resourceId", "res-" + me);
        resource.addProperty("contactId", me);
        resource.addProperty("resourceDesc", "求购数控机床两台");
        resource.addProperty("resourceStatus", "2");
        resource.addProperty("resourceEndDate", "2099-12-31");
        store().addRecord(Store.RESOURCES, resource);

        MainActivity main = AppRunner.startMain(me).get();
        MineSimpleFragment mine = mineTab(main);
        View view = mine.getView();
        // 广告弹框（MINE_PAGE）
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d instanceof org.zendeto.bsapp.ui.widget.dialog.AdvertiseDialog && d.isShowing()));
        tap(view.findViewById(R.id.tv_refresh_user));
        assertTrue(AppRunner.runUntil(() -> "120".equals(((TextView) view.findViewById(R.id.tv_exper)).getText().toString()), 5000));
        assertEquals("50", ((TextView) view.findViewById(R.id.tv_point)).getText().toString());
        assertEquals("30", ((TextView) view.findViewById(R.id.tv_contri)).getText().toString());
        assertEquals("100", ((TextView) view.findViewById(R.id.tv_credit)).getText().toString());

        // 四个群组（三个汇和一个班级）：先显示三个，展开后四个
        ListView groups = view.findViewById(R.id.lvs_group);
        assertEquals(3, groups.getAdapter().getCount());
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_expand).getVisibility());
        tap(view.findViewById(R.id.rl_expand));
        assertEquals(4, groups.getAdapter().getCount());


        // 两条提示：补全上课信息与填写海报，关闭后今天不再显示
        View gradeTip = view.findViewById(R.id.rl_grade_tip);
        assertEquals(View.VISIBLE, gradeTip.getVisibility());
        tap(view.findViewById(R.id.iv_cancel_grade_tip));
        assertEquals(View.GONE, gradeTip.getVisibility());
        View posterTip = view.findViewById(R.id.rl_poster_tip);
        assertEquals(View.VISIBLE, posterTip.getVisibility());
        tap(view.findViewById(R.id.iv_cancle_tip));
        assertEquals(View.GONE, posterTip.getVisibility());
        mine.onResume();
        assertEquals(View.GONE, gradeTip.getVisibility());

        // 我发布的资源，“全部”打开资源与课程列表
        View content = view.findViewById(R.id.rv_content);
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(content, "求购数控机床两台") != null, 5000));
        tap(view.findViewById(R.id.tv_all));
        AppRunner.next(main, MineDetailListActivity.class);

        // 快捷入口
        tap(view.findViewById(R.id.tv_visitor));
        AppRunner.next(main, VisitorListActivity.class);
        tap(view.findViewById(R.id.tv_my_product));
        assertEquals(1, AppRunner.next(main, MineActivity.class).get().getIntent().getIntExtra("defaultIndex", -1));
        tap(view.findViewById(R.id.iv_menu));
        assertEquals(View.GONE, view.findViewById(R.id.iv_menu_remind).getVisibility());
    }

    /**
     * M5: from the mine tab's poster tip the user fills the profile (a missing name is refused): the
     * position and industry from the code tables, an avatar from the gallery (uploaded), an address
     * from the paged suggestions; it is saved and shown again on the mine tab and the homepage.
     */
    @Test
    public void profileIsEditedAndShownAgain() throws Exception {
        AppRunner.newInstall();
        String me = AppRunner.login("13916000040");
        MainActivity main = AppRunner.startMain(me).get();
        View mine = mineTab(main).getView();
        tap(mine.findViewById(R.id.tv_poster_tip));
        ActivityController<UserEditActivity> editor = AppRunner.next(main, UserEditActivity.class);
        UserEditActivity edit = editor.get();

        tap(edit.findViewById(R.id.btn_save));
        assertEquals("姓名不能为空！", toast());
        ((EditTextView) edit.findViewById(R.id.etv_name)).setTextContent("陈志远");
        ((EditTextView) edit.findViewById(R.id.etv_company)).setTextContent("深圳精工机械有限公司");
        ((EditTextView) edit.findViewById(R.id.etv_resource)).setTextContent("数控加工产能");
        tap(edit.findViewById(R.id.tiv_position));
        tap(dialogOf(SingleChooseDialogView.class).findViewById(R.id.tv_sure));
        assertEquals("总经理", ((TextItemView) edit.findViewById(R.id.tiv_position)).getTextContent());
        tap(edit.findViewById(R.id.tiv_industry));
        dialogOf(IndustryDialog.class);
        tapInDialog("确定");
        String industry = ((TextItemView) edit.findViewById(R.id.tiv_industry)).getTextContent();
        assertFalse(industry.isEmpty() || industry.equals("必选"));

        tap(edit.findViewById(R.id.civ_avatar));
        tapInDialog("从相册选择");
        pick(edit, new java.io.File("stubs/server/files/course1.png").getAbsolutePath());

        // 地址：输入关键字，建议列表分页（第二页接在后面），选一条后确定
        tap(edit.findViewById(R.id.tiv_address));
        ActivityController<ChooseAddressActivity> chooser = AppRunner.next(edit, ChooseAddressActivity.class);
        ChooseAddressActivity choose = chooser.get();
        ((EditText) choose.findViewById(R.id.et_address)).setText("科技园");
        androidx.recyclerview.widget.RecyclerView places = choose.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> places.getAdapter().getItemCount() == 10, 5000));
        pullUp(places);
        assertTrue(AppRunner.runUntil(() -> places.getAdapter().getItemCount() == 11, 5000));
        places.scrollToPosition(10);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(places, "科技园国际会议中心") != null, 5000));
        tap(AppRunner.row(places, "科技园国际会议中心"));
        tap(choose.findViewById(R.id.tv_right_one));
        returnResult(edit, chooser);
        assertEquals("广东省深圳市南山区科技园国际会议中心", ((TextItemView) edit.findViewById(R.id.tiv_address)).getTextContent());

        tap(edit.findViewById(R.id.btn_save));
        assertTrue(AppRunner.runUntil(edit::isFinishing, 10000));
        JsonObject saved = store().user(me);
        assertEquals("陈志远", saved.get("name").getAsString());
        assertEquals("总经理", saved.get("companyPosition").getAsString());
        assertEquals("深圳市", saved.get("city").getAsString());
        assertTrue(saved.get("iconURL").getAsString().startsWith("http://127.0.0.1"));
        assertTrue(industry.contains(saved.get("industryTwo").getAsString()));

        returnResult(main, editor);
        assertNotNull(AppRunner.findText(mine, "陈志远"));
        tap(mine.findViewById(R.id.tv_personal));
        MineActivity home = AppRunner.next(main, MineActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> "深圳精工机械有限公司".equals(((TextView) home.findViewById(R.id.tv_company)).getText().toString()), 5000));
        assertEquals("陈志远", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("深圳市", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
    }

    /** M13: points and experience histories from the mine tab, with their totals. */
    @Test
    public void pointsAndExperienceHistories() throws Exception {
        AppRunner.newInstall();
        String me = AppRunner.login("13916000031");
        MineEndpoints.addPoints(store(), me, 80, "签到", "连续签到奖励");
        MineEndpoints.addPoints(store(), me, -30, "积分商城", "兑换笔记本");
        MineEndpoints.addExp(store(), me, 15, "参加线下活动");
        MainActivity main = AppRunner.startMain(me).get();
        View view = mineTab(main).getView();

        tap(view.findViewById(R.id.ll_point));
        PointDetailActivity points = AppRunner.next(main, PointDetailActivity.class).get();
        View list = points.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(list, "兑换笔记本") != null, 5000));
        // 可用、消费、过期、累计获得，最近的一条在前
        assertEquals(java.util.Arrays.asList("50", "30", "0", "80", "兑换笔记本", "-30"), AppRunner.texts(list).subList(0, 6));

        tap(view.findViewById(R.id.ll_exper));
        ExperDetailActivity exper = AppRunner.next(main, ExperDetailActivity.class).get();
        View expList = exper.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(expList, "参加线下活动") != null, 5000));
        assertNotNull(AppRunner.findText(expList, "+15"));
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
