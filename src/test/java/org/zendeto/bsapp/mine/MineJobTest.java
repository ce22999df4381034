/*
 * Drives the user's own screens end to end under Robolectric. Each test starts with
 * AppRunner.newInstall, signs in, writes records straight into the server's Store, then taps
 * through MainActivity, the mine tab, its drawer and the screens they open. It checks both what
 * the views show and what the Store holds afterwards. Because the main looper is paused, every
 * helper that clicks also idles it. Screens opened by a tap are taken with AppRunner.next, and
 * their results are handed back with returnResult. Tests that need two users call newInstall
 * between them, and system properties or version records are removed in finally blocks so they do
 * not reach later tests.
 */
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
import android.widget.Button;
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
import org.zendeto.bsapp.resource.HomeBoardJobTest;
import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.item.MineMenu;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.mine.activity.AssistantAccountActivity;
import org.zendeto.bsapp.ui.module.mine.activity.AgreementActivity;
import org.zendeto.bsapp.ui.module.mine.activity.ChooseAddressActivity;
import org.zendeto.bsapp.ui.module.mine.activity.CompanyPageActivity;
import org.zendeto.bsapp.ui.module.mine.activity.EditCompanyPhotoActivity;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalCardActivity;
import org.zendeto.bsapp.ui.module.mine.activity.EditCompanyPageActivity;
import org.zendeto.bsapp.ui.module.mine.activity.EditProductActivity;
import org.zendeto.bsapp.ui.module.mine.activity.EnterpriseAuthActivity;
import org.zendeto.bsapp.ui.module.mine.activity.PosterPreviewActivity;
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
import org.zendeto.stub.server.Result;
import org.zendeto.stub.server.Store;

/**
 * The user's own pages, each driven from MainActivity as a user does: the mine tab,
 * its drawer and the screens they open, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp")
public class MineJobTest {

    /** The user has allowed what the screens ask for (camera, storage, location). */
    @org.junit.Before
    public void allowPermissions() {
        // Grants these permissions on the application shadow before every test, so camera, gallery
        // and location code finds them already granted instead of asking.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
    }

    /**
     * Every record the tests seed and every server-side check below goes through this Store.
     */
    private static Store store() {
        return AppRunner.server().getStore();
    }

    /** The text of the toast shown last, or null. */
    static String toast() {
        // A toast with no view, or no toast at all, yields null instead of an exception, so
        // callers can poll this inside runUntil.
        if (ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) {
            return null;
        }
        // Reads the tv_content text of the toast's custom layout. If that view is absent, this
        // returns null even though a toast was shown.
        TextView content = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content);
        return content == null ? null : content.getText().toString();
    }

    /** Logs in (AppRunner.login); the screens the login itself opened are not the test's next ones. */
    static String signIn(String phone) throws InterruptedException {
        // The returned id is the user's contact id, which the tests pass to Store calls such as
        // updateUser.
        String me = AppRunner.login(phone);
        // The empty loop drains every intent the application recorded during login. Afterwards,
        // the next getNextStartedActivity in a test sees only what the test itself caused.
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // 登录后打开的首页、资料页
        }
        return me;
    }

    /** Taps a view as a user does: the click, then the main looper runs what it posted (ButterKnife's debounce). */
    static void tap(View view) {
        view.performClick();
        // With LooperMode PAUSED, runnables the click posted, such as the debounced handler, run
        // only when the main looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a toolbar's right text, which takes one tap in four seconds of the wall clock: the user has
     * waited them (the time of the last accepted tap is forgotten instead of sleeping).
     */
    static void tapRight(Activity screen) {
        View right = screen.findViewById(R.id.tv_right_one);
        // Clearing the stored time makes the four-second guard treat the view as never tapped.
        // Without this, a second tapRight on the same screen, like the three saves in
        // myProductsAreSavedFromMyHomepage, would be swallowed.
        right.setTag(R.id.last_click_time, null);
        tap(right);
    }

    /** Opens the mine tab of a main screen and returns its fragment once it shows. */
    static MineSimpleFragment mineTab(MainActivity main) throws InterruptedException {
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(4).select();
        // A one-element array lets the lambda below store its find, since a captured local must be
        // effectively final.
        MineSimpleFragment[] found = new MineSimpleFragment[1];
        assertTrue(AppRunner.runUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Requires a created view, so the fragment returned here always has getView()
                // non-null. If several match, the last one in the manager's list wins.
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
            // Titles are compared exactly and the first match is clicked. The cast assumes every
            // adapter item is a MineMenu.
            if (title.equals(((MineMenu) menu.getAdapter().getItem(i)).getTitle())) {
                // Passes no row view and uses the position as the item id. A listener that reads
                // the clicked view gets null.
                menu.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no drawer item " + title);
    }

    /** Hands what a screen started for a result back to its caller, as the system does when it finishes. */
    static void returnResult(Activity caller, ActivityController<? extends Activity> screen) {
        // The screen's own starting intent is passed as the request it answers. The result code
        // and data are read from the finished screen's shadow.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen.get()).getResultCode(),
                shadowOf(screen.get()).getResultIntent());
        // Idling runs whatever the caller's onActivityResult posted, so the caller's views are
        // updated before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The gallery that a screen opened (PictureSelector): it offers these files and returns them to the screen. */
    @SuppressWarnings("unchecked")
    static void pick(Activity caller, String... files) throws Exception {
        // The file list is joined with commas, so two paths become one value "a.png,b.png". The
        // property is not cleared, and the next pick overwrites it.
        System.setProperty("bsapp.picture.files", String.join(",", files));
        // Takes the caller's next unread started intent. Any other unread intent would be taken in
        // place of the picker and fail the class lookup or the result.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull("no picker was opened", intent);
        // Whatever activity the app started is built by its class name with the very same intent,
        // so its extras reach it. Its result is then delivered back to the caller.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        returnResult(caller, Robolectric.buildActivity(type, intent).setup());
    }

    /** Scrolls a refreshable list to its end and pulls it up, as a user asks for the next page. */
    static void pullUp(androidx.recyclerview.widget.RecyclerView list) {
        // Shows the last row first so that the upward drag reaches the list's end. The idle lets
        // that scroll lay out.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The gestures go to the list's parent, the layout that watches for the pull.
        View layout = (View) list.getParent();
        // The finger starts at the layout's center and moves up 40 px every 10 ms, ten times. On a
        // 600 px high layout it goes from y 300 to y -100 and is lifted there after 120 ms.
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
        // Waits until the dialog on top is of the wanted type, then fetches it again to cast it,
        // because the lambda cannot hand it out.
        assertTrue(AppRunner.runUntil(() -> type.isInstance(AppRunner.dialog()), 5000));
        return type.cast(AppRunner.dialog());
    }

    /** Taps the view showing this text in the dialog on top. */
    static void tapInDialog(String text) throws InterruptedException {
        // Waits both for a dialog and for a view in it showing this text. The lookup is then
        // repeated to get the view that is tapped.
        assertTrue(AppRunner.runUntil(() -> AppRunner.dialog() != null
                && AppRunner.findText(AppRunner.dialog().getWindow().getDecorView(), text) != null, 5000));
        tap(AppRunner.findText(AppRunner.dialog().getWindow().getDecorView(), text));
    }

    /** The drawer's logout ends the session on the server, leaves a tourist token and opens login. */
    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        AppRunner.newInstall();
        String me = signIn("13916000001");
        // The session token before logout, kept so the test can prove it is replaced and rejected
        // afterwards.
        String token = UserManager.instance.getUserToken();
        MainActivity main = AppRunner.startMain(me).get();
        mineTab(main);

        drawer(main, "退出登录");
        // An empty user id is the sign that the logout has been handled locally.
        assertTrue(AppRunner.runUntil(() -> UserManager.instance.getUserId().isEmpty(), 5000));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        String tourist = UserManager.instance.getUserToken();
        // The token left behind must exist and must not be the old one.
        assertFalse(tourist.isEmpty() || tourist.equals(token));
        assertTrue(store().checkSession(tourist).isTourist());
        // The AssertionError thrown inside the try is not caught, because the catch takes only
        // ApiException. The test therefore fails if the old token still passes checkSession.
        try {
            store().checkSession(token);
            throw new AssertionError("the old session still lives");
        } catch (org.zendeto.stub.server.ApiException e) {
            assertEquals(Result.UNLOGIN, e.getCode());
        }
        // The IM SDK must no longer report a logged-in user.
        assertNull(V2TIMManager.getInstance().getLoginUser());
    }

    /**
     * A boss adds an assistant with the code sent to the assistant's
     * phone (a wrong code is refused), the assistant switches to the boss from the mine tab and back
     * from the drawer, and the boss removes the assistant.
     */
    @Test
    public void assistantIsAddedSwitchesToTheBossAndBackAndIsRemoved() throws Exception {
        AppRunner.newInstall();
        // The assistant's account exists before the boss adds its phone.
        AppRunner.registerPeer("13916000011", "小助理");
        String boss = signIn("13916000010");
        MainActivity main = AppRunner.startMain(boss).get();
        MineSimpleFragment mine = mineTab(main);
        TextView identity = mine.getView().findViewById(R.id.tv_change_identity);
        // The label identifies a boss account; for the assistant, the same view later reads 切换身份.
        assertEquals("设置助理账号", identity.getText().toString());
        tap(identity);
        AssistantAccountActivity assistants = AppRunner.next(main, AssistantAccountActivity.class).get();

        tapRight(assistants);
        // tapRight opens the add dialog, which is taken at once as the dialog on top.
        Dialog dialog = AppRunner.dialog();
        ((EditText) dialog.findViewById(R.id.et_phone)).setText("13916000011");
        ((EditText) dialog.findViewById(R.id.et_name)).setText("小王");
        tap(dialog.findViewById(R.id.btn_verify_code));
        assertTrue(AppRunner.runUntil(() -> store().smsOutbox("13916000011") != null, 5000));
        String code = store().smsOutbox("13916000011");
        ((EditText) dialog.findViewById(R.id.et_verify_code)).setText(code.equals("000000") ? "111111" : "000000");
        tap(dialog.findViewById(R.id.btn_submit));
        assertTrue(AppRunner.runUntil(() -> "验证码错误或已失效".equals(toast()), 5000));
        // The refused submit must not have stored an assistant record for this phone.
        assertTrue(store().records(Store.ASSISTANTS).stream().noneMatch(a -> a.get("phone").getAsString().equals("13916000011")));

        ((EditText) dialog.findViewById(R.id.et_verify_code)).setText(code);
        tap(dialog.findViewById(R.id.btn_submit));
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(assistants.findViewById(R.id.rv_assistant), "小王") != null, 5000));

        // 助理登录，从“我的”切换到老板的身份，再从右侧菜单切回自己
        AppRunner.newInstall();
        // After newInstall the assistant signs in on a clean install, without the boss's local
        // state.
        String assistant = signIn("13916000011");
        ActivityController<MainActivity> second = AppRunner.startMain(assistant);
        TextView change = mineTab(second.get()).getView().findViewById(R.id.tv_change_identity);
        assertTrue(AppRunner.runUntil(() -> "切换身份".equals(change.getText().toString()), 5000));
        // 首页启动时取的本人资料先到（晚到的会盖掉切换后的身份）
        AppRunner.settle();
        // The assistant's own token, used to prove that switching back from the drawer restores
        // it.
        String ownToken = UserManager.instance.getUserToken();
        tap(change);
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent that made the wait succeed, because
        // a second getNextStartedActivity would return the next one.
        assertTrue(AppRunner.runUntil(() -> (next[0] = shadowOf(second.get()).getNextStartedActivity()) != null, 5000));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // After the switch, the token in use belongs to a session whose contact is the boss.
        assertEquals(boss, store().checkSession(UserManager.instance.getUserToken()).getContactId());
        // The MainActivity intent is delivered to the existing screen with newIntent instead of
        // building a second one, as singleTop-style delivery would.
        second.newIntent(next[0]);
        assertTrue(AppRunner.runUntil(() -> boss.equals(UserManager.instance.getUserId()), 5000));
        drawer(second.get(), "切换身份");
        assertEquals(ownToken, UserManager.instance.getUserToken());

        // 老板重新登录（助理代老板的会话不受影响），从右侧菜单解除助理：列表清空，助理代老板的令牌失效
        String bossToken = store().delegateSession(boss, assistant).getToken();
        AppRunner.newInstall();
        signIn("13916000010");
        assertEquals(boss, store().checkSession(bossToken).getContactId());
        MainActivity third = AppRunner.startMain(boss).get();
        mineTab(third);
        drawer(third, "设置助理账号");
        View list = AppRunner.next(third, AssistantAccountActivity.class).get().findViewById(R.id.rv_assistant);
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(list, "小王") != null, 5000));
        // Taps the relieve button inside the row that shows the assistant's name.
        tap(AppRunner.row(list, "小王").findViewById(R.id.tv_relieve_assistant));
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(list, "小王") == null, 5000));
        try {
            store().checkSession(bossToken);
            throw new AssertionError("the assistant still acts as the boss");
        } catch (org.zendeto.stub.server.ApiException e) {
            assertEquals(Result.UNLOGIN, e.getCode());
        }
    }

    /** A user's memberships as an operator gives them: groups, clubs and classes (GroupVO, ClubVO, GradeVO). */
    private static void joinGroups(String contactId, String... names) {
        // Each name becomes a group whose id is "g-" plus the name. Three names here give three
        // groups, and the single grade makes a fourth entry on the mine tab.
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
        // The dashboard test expects the class-info tip to be visible for a user given this grade.
        grade.addProperty("hasFillInf", "N");
        com.google.gson.JsonArray grades = new com.google.gson.JsonArray();
        grades.add(grade);
        JsonObject changes = new JsonObject();
        changes.add("groupList", groups);
        changes.add("gradeList", grades);
        // The credit and contribution values the dashboard later reads back: 100 and 30.
        changes.addProperty("credit", 100);
        changes.addProperty("contribute", 30);
        store().updateUser(contactId, changes);
    }

    /**
     * The mine tab shows the user's values and joined groups (folded after three), the class-info
     * tip and the poster tip are dismissed for the day, the MINE_PAGE ad shows, my published resources
     * show with "all", and the shortcuts open their screens.
     */
    @Test
    public void mineTabShowsTheDashboard() throws Exception {
        AppRunner.newInstall();
        String me = signIn("13916000030");
        // Three groups plus the grade from joinGroups give four list entries, of which the tab
        // shows three until expanded.
        joinGroups(me, "深圳制造汇", "南山服务汇", "科技创业汇");
        // Experience 120 and points 50 are the values expected after the refresh, next to credit
        // 100 and contribution 30 from joinGroups.
        MineEndpoints.addExp(store(), me, 120, "完成课程学习");
        MineEndpoints.addPoints(store(), me, 50, "签到", "每日签到");
        JsonObject resource = new JsonObject();
        resource.addProperty("resourceId", "res-" + me);
        resource.addProperty("contactId", me);
        resource.addProperty("resourceDesc", "求购数控机床两台");
        // Status "2" and an end date far ahead, the same values published() uses for a published
        // resource.
        resource.addProperty("resourceStatus", "2");
        resource.addProperty("resourceEndDate", "2099-12-31");
        store().addRecord(Store.RESOURCES, resource);

        MainActivity main = AppRunner.startMain(me).get();
        // “我的”打开时用到的两个回答先到：当前用户（含班级，contact/currentContact）和首页取的广告
        assertTrue(AppRunner.runUntil(() -> !org.zendeto.bsapp.util.ValidationUtil.isEmpty(UserManager.instance.getUserInfo().getGradeList())
                && !"".equals(org.zendeto.bsapp.util.SharePreferenceUtil.get(main, "record_ad_data", "")), 5000));
        MineSimpleFragment mine = mineTab(main);
        View view = mine.getView();
        // 广告弹框（MINE_PAGE）
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d instanceof org.zendeto.bsapp.ui.widget.dialog.AdvertiseDialog && d.isShowing()));
        // The refresh fetches the user again, so the counters shown come from the server rather
        // than from the login response.
        tap(view.findViewById(R.id.tv_refresh_user));
        assertTrue(AppRunner.runUntil(() -> "120".equals(((TextView) view.findViewById(R.id.tv_exper)).getText().toString()), 5000));
        assertEquals("50", ((TextView) view.findViewById(R.id.tv_point)).getText().toString());
        assertEquals("30", ((TextView) view.findViewById(R.id.tv_contri)).getText().toString());
        assertEquals("100", ((TextView) view.findViewById(R.id.tv_credit)).getText().toString());
        // The condition is never true, so this just waits 500 ms for the remaining loads to land
        // before the group list is read.
        AppRunner.runUntil(() -> false, 500);

        // 四个群组（三个汇和一个班级）：先显示三个，展开后四个
        ListView groups = view.findViewById(R.id.lvs_group);
        // Folded to three of the four entries, with the expand arrow visible. After tapping the
        // expand row, all four are shown.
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
        // Calls onResume directly to re-run what the fragment does when it shows again. The grade
        // tip stays hidden on the same day.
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
        // The product shortcut opens MineActivity with defaultIndex 1. The -1 default would fail
        // the check if the extra were missing.
        assertEquals(1, AppRunner.next(main, MineActivity.class).get().getIntent().getIntExtra("defaultIndex", -1));
        tap(view.findViewById(R.id.iv_menu));
        // Opening the drawer menu hides its red remind dot.
        assertEquals(View.GONE, view.findViewById(R.id.iv_menu_remind).getVisibility());
    }

    /**
     * From the mine tab's poster tip the user fills the profile (a missing name is refused): the
     * position and industry from the code tables, an avatar from the gallery (uploaded), an address
     * from the paged suggestions; it is saved and shown again on the mine tab and the homepage.
     */
    @Test
    public void profileIsEditedAndShownAgain() throws Exception {
        AppRunner.newInstall();
        String me = signIn("13916000040");
        MainActivity main = AppRunner.startMain(me).get();
        View mine = mineTab(main).getView();
        tap(mine.findViewById(R.id.tv_poster_tip));
        ActivityController<UserEditActivity> editor = AppRunner.next(main, UserEditActivity.class);
        UserEditActivity edit = editor.get();

        // The first save, with an empty name, must be refused with this toast and must not close
        // the form.
        tap(edit.findViewById(R.id.btn_save));
        assertEquals("姓名不能为空！", toast());
        ((EditTextView) edit.findViewById(R.id.etv_name)).setTextContent("陈志远");
        ((EditTextView) edit.findViewById(R.id.etv_company)).setTextContent("深圳精工机械有限公司");
        ((EditTextView) edit.findViewById(R.id.etv_resource)).setTextContent("数控加工产能");
        tap(edit.findViewById(R.id.tiv_position));
        // Confirms the position dialog without changing its selection, after which the field is
        // expected to read 总经理.
        tap(dialogOf(SingleChooseDialogView.class).findViewById(R.id.tv_sure));
        assertEquals("总经理", ((TextItemView) edit.findViewById(R.id.tiv_position)).getTextContent());
        tap(edit.findViewById(R.id.tiv_industry));
        dialogOf(IndustryDialog.class);
        tapInDialog("确定");
        String industry = ((TextItemView) edit.findViewById(R.id.tiv_industry)).getTextContent();
        // The industry must be set, not left empty or at the 必选 placeholder.
        assertFalse(industry.isEmpty() || industry.equals("必选"));

        tap(edit.findViewById(R.id.civ_avatar));
        tapInDialog("从相册选择");
        // The path is resolved against the working directory of the test run.
        pick(edit, new java.io.File("stubs/server/files/course1.png").getAbsolutePath());

        // 地址：输入关键字，建议列表分页（第二页接在后面），选一条后确定
        tap(edit.findViewById(R.id.tiv_address));
        ActivityController<ChooseAddressActivity> chooser = AppRunner.next(edit, ChooseAddressActivity.class);
        ChooseAddressActivity choose = chooser.get();
        // 先等定位后地图中心的地址显示出来（它晚到会替换输入的关键字），再输入
        EditText keyword = choose.findViewById(R.id.et_address);
        assertTrue(AppRunner.runUntil(() -> keyword.getText().length() > 0, 5000));
        keyword.setText("科技园");
        androidx.recyclerview.widget.RecyclerView places = choose.findViewById(R.id.rv_list);
        // The first page of suggestions holds ten places.
        assertTrue(AppRunner.runUntil(() -> places.getAdapter().getItemCount() == 10, 5000));
        // Pulls up at most three times, stopping once the list has grown. A single drag that fails
        // to trigger loading does not fail the test.
        for (int pull = 0; pull < 3 && places.getAdapter().getItemCount() == 10; pull++) {
            pullUp(places);
            // The wait's result is ignored; the loop condition and the check after it decide.
            AppRunner.runUntil(() -> places.getAdapter().getItemCount() == 11, 3000);
        }
        assertEquals(11, places.getAdapter().getItemCount());
        // Row 10 is the one the second page appended. Scrolling binds it so that the row lookup
        // can find it.
        places.scrollToPosition(10);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(places, "科技园国际会议中心") != null, 5000));
        tap(AppRunner.row(places, "科技园国际会议中心"));
        // The right text confirms the chosen place. Its result is then delivered to the profile
        // editor.
        tapRight(choose);
        returnResult(edit, chooser);
        assertEquals("广东省深圳市南山区科技园国际会议中心", ((TextItemView) edit.findViewById(R.id.tiv_address)).getTextContent());

        tap(edit.findViewById(R.id.btn_save));
        // Saving uploads the avatar before storing the profile, so up to 10000 ms are allowed.
        assertTrue(AppRunner.runUntil(edit::isFinishing, 10000));
        JsonObject saved = store().user(me);
        assertEquals("陈志远", saved.get("name").getAsString());
        assertEquals("总经理", saved.get("companyPosition").getAsString());
        // The city is taken from the chosen address.
        assertEquals("深圳市", saved.get("city").getAsString());
        // The avatar's stored URL must point at the server the app uploaded to.
        assertTrue(saved.get("iconURL").getAsString().startsWith("http://127.0.0.1"));
        // The stored second-level industry must appear inside the text the field showed.
        assertTrue(industry.contains(saved.get("industryTwo").getAsString()));

        // Delivers the editor's result to the main screen, so the mine tab shows the new name.
        returnResult(main, editor);
        assertNotNull(AppRunner.findText(mine, "陈志远"));
        tap(mine.findViewById(R.id.tv_personal));
        MineActivity home = AppRunner.next(main, MineActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> "深圳精工机械有限公司".equals(((TextView) home.findViewById(R.id.tv_company)).getText().toString()), 5000));
        assertEquals("陈志远", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("深圳市", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
    }

    /** A resource that a user has published (as the publish job stores it). */
    private static void published(String contactId, String desc) {
        JsonObject resource = new JsonObject();
        // A new id on each call, so several published resources do not share one id.
        resource.addProperty("resourceId", Store.newId());
        resource.addProperty("contactId", contactId);
        resource.addProperty("resourceDesc", desc);
        resource.addProperty("resourceStatus", "2");
        resource.addProperty("resourceEndDate", "2099-12-31");
        store().addRecord(Store.RESOURCES, resource);
    }

    /**
     * My homepage from the mine tab: the header, the five tabs with my resources, and the links
     * to the poster, the company page, the enterprise authentication, the certification text and the
     * visitors.
     */
    @Test
    public void myHomepageShowsTabsAndLinks() throws Exception {
        AppRunner.newInstall();
        String me = signIn("13916000050");
        JsonObject profile = new JsonObject();
        profile.addProperty("name", "林晓");
        profile.addProperty("companyName", "晓林贸易");
        store().updateUser(me, profile);
        published(me, "出售二手叉车三台");
        JsonObject dynamic = new JsonObject();
        dynamic.addProperty("dynamicId", "dyn-" + me);
        dynamic.addProperty("contactId", me);
        dynamic.addProperty("content", "仓库清点完毕");
        store().addRecord(Store.DYNAMICS, dynamic);
        MainActivity main = AppRunner.startMain(me).get();
        tap(mineTab(main).getView().findViewById(R.id.tv_personal));
        MineActivity home = AppRunner.next(main, MineActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> "林晓".equals(((TextView) home.findViewById(R.id.tv_name)).getText().toString()), 5000));
        assertEquals("晓林贸易", ((TextView) home.findViewById(R.id.tv_company)).getText().toString());
        // No enterprise authentication has been submitted for this user.
        assertEquals("企业未认证", ((TextView) home.findViewById(R.id.tv_company_auth_status)).getText().toString());
        java.util.List<String> tabs = AppRunner.texts(home.findViewById(R.id.tab));
        // The five tabs must appear in exactly this order.
        assertEquals(java.util.Arrays.asList("资源", "产品", "动态", "活动", "问答"), tabs);
        View pager = home.findViewById(R.id.viewPager);
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(pager, "出售二手叉车三台") != null, 5000));
        ((TabLayout) home.findViewById(R.id.tab)).getTabAt(2).select();
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(pager, "仓库清点完毕") != null, 5000));

        tap(home.findViewById(R.id.iv_header));
        AppRunner.next(home, PosterPreviewActivity.class);
        tap(home.findViewById(R.id.tv_company_page));
        AppRunner.next(home, EditCompanyPageActivity.class);
        tap(home.findViewById(R.id.tv_company_auth_status));
        AppRunner.next(home, EnterpriseAuthActivity.class);
        tap(home.findViewById(R.id.tv_certify));
        AppRunner.next(home, AgreementActivity.class);
        tap(home.findViewById(R.id.tv_visitor));
        AppRunner.next(home, VisitorListActivity.class);
    }

    /**
     * From my homepage's product tab the user adds two images and a description; the agreement
     * must be ticked and a link is refused for a non-student; saved, and shown on the product tab.
     */
    @Test
    public void myProductsAreSavedFromMyHomepage() throws Exception {
        AppRunner.newInstall();
        String me = signIn("13916000060");
        MainActivity main = AppRunner.startMain(me).get();
        tap(mineTab(main).getView().findViewById(R.id.tv_my_product));
        MineActivity home = AppRunner.next(main, MineActivity.class).get();
        View editProduct = home.findViewById(R.id.iv_edit_product);
        // The edit icon shows once the homepage knows it is the user's own, so the test waits for
        // it before tapping.
        assertTrue(AppRunner.runUntil(() -> editProduct.getVisibility() == View.VISIBLE, 5000));
        tap(editProduct);
        ActivityController<EditProductActivity> editor = AppRunner.next(home, EditProductActivity.class);
        EditProductActivity edit = editor.get();

        androidx.recyclerview.widget.RecyclerView images = edit.findViewById(R.id.rv_img);
        // The first cell of the image grid is where images are added.
        tap(images.getChildAt(0).findViewById(R.id.iv_img));
        tapInDialog("从相册选择");
        String dir = new java.io.File("stubs/server/files").getAbsolutePath();
        pick(edit, dir + "/course1.png", dir + "/course2.png");
        ((EditText) edit.findViewById(R.id.et_desc)).setText("精密零件加工，月产能十万件");
        ((EditText) edit.findViewById(R.id.et_link)).setText("http://shop.example.com/jinggong");
        tapRight(edit);
        // The first save is refused because the agreement is not ticked.
        assertEquals("请先阅读并同意用户协议", toast());
        ((android.widget.CheckBox) edit.findViewById(R.id.cb_agree)).setChecked(true);
        tapRight(edit);
        // The second is refused because this user is not a student and a link is filled in. The
        // third, with the link cleared, saves.
        assertEquals("只有学员才能添加产品链接", toast());
        ((EditText) edit.findViewById(R.id.et_link)).setText("");
        tapRight(edit);
        assertTrue(AppRunner.runUntil(edit::isFinishing, 10000));

        JsonObject saved = store().user(me);
        assertEquals("精密零件加工，月产能十万件", saved.get("mainProductDesc").getAsString());
        // Two stored products, one for each picked image.
        assertEquals(2, saved.getAsJsonArray("productList").size());
        returnResult(home, editor);
        View pager = home.findViewById(R.id.viewPager);
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(pager, "精密零件加工，月产能十万件") != null, 5000));
        // The returned result also updates the local user info to two products.
        assertEquals(2, UserManager.instance.getUserInfo().getProductList().size());
    }

    private static String file(String name) {
        // Absolute path of a file under stubs/server/files, resolved against the working
        // directory.
        return new java.io.File("stubs/server/files/" + name).getAbsolutePath();
    }

    /**
     * The drawer's "我的海报": my card (full phone, QR of my share URL) shared to WeChat (not
     * installed here: the app says so) and saved; then a new poster is picked, its text moved to the
     * right and uploaded (uploading with no picture is refused).
     */
    @Test
    public void cardAndPosterAreSharedAndChanged() throws Exception {
        AppRunner.newInstall();
        String me = signIn("13916000070");
        JsonObject profile = new JsonObject();
        profile.addProperty("name", "周明");
        store().updateUser(me, profile);
        MainActivity main = AppRunner.startMain(me).get();
        mineTab(main);
        drawer(main, "我的海报");
        PersonalCardActivity card = AppRunner.next(main, PersonalCardActivity.class).get();
        View content = card.findViewById(R.id.fl_content);
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(content, "周明") != null, 5000));
        // The user's own card shows the full phone number; another member's card shows it masked.
        assertNotNull(AppRunner.findText(content, "13916000070"));
        // A drawable on the code view means the QR image was built.
        assertNotNull(((android.widget.ImageView) content.findViewById(R.id.iv_code)).getDrawable());

        tap(card.findViewById(R.id.iv_share));
        tapInDialog("发送给朋友");
        assertEquals("您还未安装微信客户端", toast());
        // Saving to the gallery needs external storage, so it is reported as mounted before that
        // tap.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        tap(card.findViewById(R.id.iv_share));
        tapInDialog("保存到相册");
        // Read from the shadow's latest toast text, not from the tv_content view that toast()
        // reads.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        ((android.widget.RadioButton) card.findViewById(R.id.rb_poster)).setChecked(true);
        // Idling lets the poster tab replace the card content before tv_upload is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        tap(content.findViewById(R.id.tv_upload));
        ActivityController<PosterPreviewActivity> previewer = AppRunner.next(card, PosterPreviewActivity.class);
        PosterPreviewActivity preview = previewer.get();
        tap(preview.findViewById(R.id.btn_upload));
        // Uploading with no picture chosen must be refused.
        assertTrue(AppRunner.runUntil(() -> "请先选择海报图片".equals(toast()), 5000));
        tap(preview.findViewById(R.id.btn_gallery));
        pick(preview, file("slide1.png"));
        // Flips the text side, which the saved profile later holds as "R".
        tap(preview.findViewById(R.id.btn_text_pos));
        // The upload button was already tapped a moment ago, so its stored tap time is cleared to
        // let this tap through.
        preview.findViewById(R.id.btn_upload).setTag(R.id.last_click_time, null);
        tap(preview.findViewById(R.id.btn_upload));
        assertTrue(AppRunner.runUntil(preview::isFinishing, 10000));
        JsonObject saved = store().user(me);
        assertEquals("R", saved.get("fontPlace").getAsString());
        assertTrue(saved.get("homePageUrl").getAsString().startsWith("http://127.0.0.1"));
        // The local user info must hold the same poster URL as the server.
        assertEquals(saved.get("homePageUrl").getAsString(), UserManager.instance.getUserInfo().getHomePageUrl());
        returnResult(card, previewer);
    }

    /**
     * From my homepage the user submits the enterprise authentication with a licence picture
     * (an empty form is refused); the server's status is then "认证中" and the form is locked; after a
     * refusal it can be corrected and sent again.
     */
    @Test
    public void enterpriseAuthenticationIsSubmitted() throws Exception {
        AppRunner.newInstall();
        String me = signIn("13916000080");
        MainActivity main = AppRunner.startMain(me).get();
        tap(mineTab(main).getView().findViewById(R.id.tv_personal));
        MineActivity home = AppRunner.next(main, MineActivity.class).get();
        tap(home.findViewById(R.id.tv_company_auth_status));
        EnterpriseAuthActivity auth = AppRunner.next(home, EnterpriseAuthActivity.class).get();
        tap(auth.findViewById(R.id.btn_submit));
        // The empty form is refused on its first field, the company name.
        assertEquals("企业名称不能为空！", toast());

        String[][] fields = {{"et_company", "深圳精工机械有限公司"}, {"et_name", "周明"}, {"et_id_number", "440301199001011234"},
                {"et_company_size", "50-100人"}, {"et_annual_sale", "3000万"}, {"et_legal_person", "周大成"},
                {"et_credit_code", "91440300MA5F000000"}};
        for (String[] field : fields) {
            // Ids are looked up by their resource names, so the field table can hold names instead
            // of R.id constants.
            int id = auth.getResources().getIdentifier(field[0], "id", auth.getPackageName());
            ((EditText) auth.findViewById(id)).setText(field[1]);
        }
        tap(auth.findViewById(R.id.iv_add));
        tapInDialog("从相册选择");
        pick(auth, file("course2.png"));
        tap(auth.findViewById(R.id.btn_submit));
        assertTrue(AppRunner.runUntil(auth::isFinishing, 10000));
        assertEquals("认证中", store().user(me).get("authenticationStatus").getAsString());
        // The first enterprise-auth record is expected to hold this submission; the resubmission
        // below is expected in that same first record.
        JsonObject record = store().records(Store.ENTERPRISE_AUTHS).get(0);
        assertEquals("深圳精工机械有限公司", record.get("companyName").getAsString());
        assertTrue(record.get("licensePic").getAsString().startsWith("http://127.0.0.1"));

        // A refresh loads the new status into the local user info before the form is opened again.
        tap(home.findViewById(R.id.tv_refresh_user));
        assertTrue(AppRunner.runUntil(() -> "认证中".equals(UserManager.instance.getUserInfo().getAuthenticationStatus()), 5000));
        tap(home.findViewById(R.id.tv_company_auth_status));
        EnterpriseAuthActivity locked = AppRunner.next(home, EnterpriseAuthActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> "深圳精工机械有限公司".equals(((EditText) locked.findViewById(R.id.et_company)).getText().toString()), 5000));
        assertEquals(View.GONE, locked.findViewById(R.id.btn_submit).getVisibility());
        // Passes if the company field is either disabled or not focusable.
        assertFalse(locked.findViewById(R.id.et_company).isEnabled() && locked.findViewById(R.id.et_company).isFocusable());

        // 审核未通过：表单可改，按钮为“更新认证”，带着原来的执照重新提交
        JsonObject refused = new JsonObject();
        // Refusal is set straight in the Store, then fetched by the refresh.
        refused.addProperty("authenticationStatus", "认证未通过");
        store().updateUser(me, refused);
        tap(home.findViewById(R.id.tv_refresh_user));
        assertTrue(AppRunner.runUntil(() -> "认证未通过".equals(UserManager.instance.getUserInfo().getAuthenticationStatus()), 5000));
        tap(home.findViewById(R.id.tv_company_auth_status));
        EnterpriseAuthActivity again = AppRunner.next(home, EnterpriseAuthActivity.class).get();
        Button submit = again.findViewById(R.id.btn_submit);
        assertEquals("更新认证", submit.getText().toString());
        assertTrue(AppRunner.runUntil(() -> "周明".equals(((EditText) again.findViewById(R.id.et_name)).getText().toString()), 5000));
        ((EditText) again.findViewById(R.id.et_credit_code)).setText("91440300MA5F000001");
        tap(submit);
        assertTrue(AppRunner.runUntil(again::isFinishing, 10000));
        // The resubmission carries the corrected code and sets the status back to 认证中.
        assertEquals("91440300MA5F000001", store().records(Store.ENTERPRISE_AUTHS).get(0).get("uscc").getAsString());
        assertEquals("认证中", store().user(me).get("authenticationStatus").getAsString());
    }

    /**
     * The company page from my homepage: a missing name is refused; name, intro, logo, photos and
     * rich text (through the editor) are saved, previewed and shown to another member.
     */
    @Test
    public void companyPageIsEditedAndViewed() throws Exception {
        AppRunner.newInstall();
        String me = signIn("13916000090");
        JsonObject profile = new JsonObject();
        profile.addProperty("companyName", "精工");
        store().updateUser(me, profile);
        MainActivity main = AppRunner.startMain(me).get();
        tap(mineTab(main).getView().findViewById(R.id.tv_personal));
        MineActivity home = AppRunner.next(main, MineActivity.class).get();
        tap(home.findViewById(R.id.tv_company_page));
        EditCompanyPageActivity edit = AppRunner.next(home, EditCompanyPageActivity.class).get();
        // 还没有企业主页：名称取自个人资料
        EditTextView name = edit.findViewById(R.id.etv_name);
        // With no company page yet, the name is prefilled from the profile's company name.
        assertTrue(AppRunner.runUntil(() -> "精工".equals(name.getTextContent()), 5000));
        // Cleared only to show that saving without a name is refused.
        name.setTextContent("");
        tap(edit.findViewById(R.id.btn_save));
        assertEquals("公司名称不能为空！", toast());

        name.setTextContent("精工机械");
        ((EditText) edit.findViewById(R.id.et_intro)).setText("二十年精密加工经验");
        tap(edit.findViewById(R.id.ci_logo));
        tapInDialog("从相册选择");
        pick(edit, file("course3.png"));
        tap(edit.findViewById(R.id.tiv_photo));
        ActivityController<EditCompanyPhotoActivity> photos = AppRunner.next(edit, EditCompanyPhotoActivity.class);
        androidx.recyclerview.widget.RecyclerView grid = photos.get().findViewById(R.id.rv_img);
        tap(grid.getChildAt(0).findViewById(R.id.iv_img));
        tapInDialog("从相册选择");
        pick(photos.get(), file("slide1.png"), file("slide2.png"));
        tap(photos.get().findViewById(R.id.btn_save));
        assertTrue(AppRunner.runUntil(photos.get()::isFinishing, 10000));
        // The photo editor saved two pictures; its result is delivered back to the company form.
        returnResult(edit, photos);
        tap(edit.findViewById(R.id.tiv_html));
        // The rich text editor comes from a library, so its first EditText is found by walking the
        // view tree.
        ActivityController<? extends Activity> editor = AppRunner.next(edit,
                com.example.zhouqiong.richeditotandroid.ui.RichEditorActivity.class);
        View editorRoot = editor.get().getWindow().getDecorView();
        EditText html = (EditText) findEditText(editorRoot);
        html.setText("主营数控车床与加工中心");
        tap(AppRunner.findText(editorRoot, "完成"));
        // Tapping 完成 in the editor produces the result that is handed back to the form here.
        returnResult(edit, editor);

        // The right text opens a preview of the unsaved form, which already shows the typed intro.
        tapRight(edit);
        CompanyPageActivity preview = AppRunner.next(edit, CompanyPageActivity.class).get();
        assertEquals("二十年精密加工经验", ((TextView) preview.findViewById(R.id.tv_intro)).getText().toString());

        tap(edit.findViewById(R.id.btn_save));
        assertTrue(AppRunner.runUntil(edit::isFinishing, 10000));
        JsonObject company = store().records(Store.COMPANIES).stream()
                .filter(c -> c.get("contactId").getAsString().equals(me)).findFirst().get();
        assertEquals("精工机械", company.get("companyName").getAsString());
        // The photo URLs are stored comma-separated, so two pictures give two parts.
        assertEquals(2, company.get("companyPic").getAsString().split(",").length);
        assertTrue(company.get("companyLogo").getAsString().startsWith("http://127.0.0.1"));
        // The rich text is stored as the URL of an .html file, not as the text itself.
        assertTrue(company.get("companyHtml").getAsString().endsWith(".html"));

        // 另一位会员打开我的企业主页
        AppRunner.newInstall();
        String other = signIn("13916000091");
        ActivityController<MainActivity> second = AppRunner.startMain(other);
        Intent open = new Intent(second.get(), CompanyPageActivity.class).putExtra("contact_id", me);
        // Another member's copy of the page is opened directly, with the owner's contact id as the
        // extra.
        CompanyPageActivity page = org.robolectric.Robolectric.buildActivity(CompanyPageActivity.class, open).setup().get();
        assertTrue(AppRunner.runUntil(() -> "精工机械".equals(((TextView) page.findViewById(R.id.tv_company_name)).getText().toString()), 5000));
        assertEquals("二十年精密加工经验", ((TextView) page.findViewById(R.id.tv_intro)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_photo).getVisibility());
        assertEquals("我的企业", ((TextView) page.findViewById(R.id.tv_right_one)).getText().toString());
    }

    private static View findEditText(View root) {
        // Depth-first search in child order: returns the first EditText met, or null if the tree
        // has none.
        if (root instanceof EditText) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findEditText(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The started activity of a class among those a screen started since the last look. */
    static Intent started(Activity from, Class<?> type) {
        Intent next;
        // Reads started intents until one of the wanted class appears. Every other intent read on
        // the way is consumed.
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /**
     * Another member opens my profile (my homepage visitors record it): info, card with
     * the masked phone, company page, chat, share, the product tab and link (a visit to the link is
     * counted), the demands tab and who can introduce me; then I see both visitors lists.
     */
    @Test
    public void anotherMembersProfileAndMyVisitors() throws Exception {
        AppRunner.newInstall();
        // The owner is only registered; nobody signs in as the owner until the end of the test.
        String owner = AppRunner.registerPeer("13916000100", "吴刚");
        JsonObject profile = new JsonObject();
        profile.addProperty("companyName", "吴氏五金");
        // Marked as a student, so the product link is kept on the owner's profile.
        profile.addProperty("contactType", "学员");
        profile.addProperty("mainProductDesc", "不锈钢紧固件");
        profile.addProperty("mainProductUrl", "http://shop.example.com/wu");
        store().updateUser(owner, profile);
        JsonObject dynamic = new JsonObject();
        dynamic.addProperty("dynamicId", "dyn-" + owner);
        dynamic.addProperty("contactId", owner);
        dynamic.addProperty("content", "新到一批304不锈钢螺栓");
        store().addRecord(Store.DYNAMICS, dynamic);
        published(owner, "求购一批不锈钢法兰");
        String visitor = signIn("13916000101");
        // 熟人可引荐：我的通讯录里的孔亮认识他
        String introducer = AppRunner.registerPeer("13916000102", "孔亮");
        HomeBoardJobTest.knows(visitor, "孔亮", "13916000102");
        HomeBoardJobTest.knows(introducer, "吴刚", "13916000100");
        JsonObject visitorName = new JsonObject();
        visitorName.addProperty("name", "郑海");
        store().updateUser(visitor, visitorName);
        MainActivity main = AppRunner.startMain(visitor).get();
        // Opens the owner's profile directly with the owner's contact id.
        Intent open = new Intent(main, PersonalActivity.class).putExtra("contact_id", owner);
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, open).setup().get();
        assertTrue(AppRunner.runUntil(() -> "吴刚".equals(((TextView) personal.findViewById(R.id.tv_name)).getText().toString()), 5000));
        assertEquals("关注", ((TextView) personal.findViewById(R.id.tv_follow)).getText().toString());
        TabLayout tabs = personal.findViewById(R.id.tab);
        // The 熟人可引荐 tab appears only after the common acquaintance has loaded, so the test waits
        // for it.
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(tabs).contains("熟人可引荐"), 5000));
        assertTrue(AppRunner.texts(tabs).contains("产品"));
        assertTrue(AppRunner.texts(tabs).contains("动态"));

        // 关注、取消关注
        TextView follow = personal.findViewById(R.id.tv_follow);
        tap(follow);
        assertTrue(AppRunner.runUntil(() -> store().records(Store.ATTENTIONS).stream().anyMatch(a ->
                a.get("fromContactId").getAsString().equals(visitor) && a.get("toContactId").getAsString().equals(owner)), 5000));
        assertEquals("取消关注", follow.getText().toString());
        // The condition is never true, so this waits 500 ms before the second tap.
        AppRunner.runUntil(() -> false, 500);
        tap(follow);
        // Unfollowing must remove the attention record the first tap created.
        assertTrue(AppRunner.runUntil(() -> store().records(Store.ATTENTIONS).stream().noneMatch(a ->
                a.get("fromContactId").getAsString().equals(visitor) && a.get("toContactId").getAsString().equals(owner)), 5000));
        assertEquals("关注", follow.getText().toString());

        // 动态页签：点赞
        View pager = personal.findViewById(R.id.viewPager);
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(pager, "新到一批304不锈钢螺栓") != null, 5000));
        tap(AppRunner.row(pager, "新到一批304不锈钢螺栓").findViewById(R.id.tv_like_count));
        assertTrue(AppRunner.runUntil(() -> store().records(Store.DYNAMIC_PRAISES).stream().anyMatch(p ->
                p.get("dynamicId").getAsString().equals("dyn-" + owner) && p.get("contactId").getAsString().equals(visitor)), 5000));

        // 需求页签、熟人可引荐页签
        tabs.getTabAt(AppRunner.texts(tabs).indexOf("需求")).select();
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(pager, "求购一批不锈钢法兰") != null, 5000));
        tabs.getTabAt(AppRunner.texts(tabs).indexOf("熟人可引荐")).select();
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(pager, "孔亮") != null, 5000));

        tap(personal.findViewById(R.id.tv_card));
        PersonalCardActivity card = AppRunner.next(personal, PersonalCardActivity.class).get();
        // The owner's phone 13916000100 keeps its first three and last four digits: 139****0100.
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(card.findViewById(R.id.fl_content), "139****0100") != null, 5000));
        tap(personal.findViewById(R.id.tv_company_page));
        assertEquals(owner, AppRunner.next(personal, CompanyPageActivity.class).get().getIntent().getStringExtra("contact_id"));
        tap(personal.findViewById(R.id.tv_chat));
        // started skips other intents recorded before the chat screen.
        started(personal, org.zendeto.bsapp.plugin.im.custom.cooperate.CustomP2PChatActivity.class);
        tap(personal.findViewById(R.id.tv_share));
        assertNotNull(dialogOf(org.zendeto.bsapp.ui.widget.dialog.ShareDialogView.class));
        AppRunner.dialog().dismiss();
        tabs.getTabAt(AppRunner.texts(tabs).indexOf("产品")).select();
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(pager, "不锈钢紧固件") != null, 5000));
        tap(personal.findViewById(R.id.tv_link));
        Intent browser = shadowOf(personal).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://shop.example.com/wu", browser.getDataString());
        // Opening the link must count one visit on the owner's record.
        assertTrue(AppRunner.runUntil(() -> store().user(owner).get("productVisitQuantity").getAsInt() == 1, 5000));

        // 我（被访问的人）登录：主页访客和产品链接访客里都有他
        AppRunner.newInstall();
        signIn("13916000100");
        MainActivity mine = AppRunner.startMain(owner).get();
        View tab = mineTab(mine).getView();
        tap(tab.findViewById(R.id.tv_visitor));
        VisitorListActivity visitors = AppRunner.next(mine, VisitorListActivity.class).get();
        View list = visitors.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(list, "郑海") != null, 5000));
        tap(tab.findViewById(R.id.tv_my_product));
        MineActivity home = AppRunner.next(mine, MineActivity.class).get();
        View link = home.findViewById(R.id.viewPager).findViewById(R.id.tv_link);
        // The product link label carries the visit count from the visit above.
        assertTrue(AppRunner.runUntil(() -> "1 次访问产品橱窗".equals(((TextView) link).getText().toString()), 5000));
        tap(link);
        VisitorListActivity linkVisitors = AppRunner.next(home, VisitorListActivity.class).get();
        // The same visitor list screen is opened with the product-link type.
        assertEquals("产品链接", linkVisitors.getIntent().getStringExtra("visitor_type"));
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(linkVisitors.findViewById(R.id.rv_list), "郑海") != null, 5000));
        assertNotNull(AppRunner.findText(linkVisitors.findViewById(R.id.rv_list), "1次访问"));
    }

    /** The drawer's "我的收藏" lists the demands I collected; one opens its detail. */
    @Test
    public void myCollections() throws Exception {
        AppRunner.newInstall();
        String publisher = AppRunner.registerPeer("13916000120", "冯立");
        published(publisher, "寻找华南区域经销商");
        String me = signIn("13916000121");
        JsonObject collect = new JsonObject();
        // Only one resource exists in the Store, so record 0 is the one published above.
        collect.addProperty("resourceId", store().records(Store.RESOURCES).get(0).get("resourceId").getAsString());
        collect.addProperty("contactId", me);
        collect.addProperty("toContactId", publisher);
        store().addRecord(Store.RESOURCE_COLLECTS, collect);
        MainActivity main = AppRunner.startMain(me).get();
        mineTab(main);
        drawer(main, "我的收藏");
        Activity collections = AppRunner.next(main, org.zendeto.bsapp.ui.module.mine.activity.MyCollectActivity.class).get();
        View root = collections.getWindow().getDecorView();
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(root, "寻找华南区域经销商") != null, 5000));
        tap(AppRunner.row(root, "寻找华南区域经销商"));
        AppRunner.next(collections, org.zendeto.bsapp.ui.module.resource.activity.ResourceDetailActivity.class);
    }

    /** My poster's share record lists who scanned my card's code (the visit is recorded when they open it). */
    @Test
    public void posterShareRecords() throws Exception {
        AppRunner.newInstall();
        // The card's owner is only registered; the other member is the one signed in and scanning.
        String me = AppRunner.registerPeer("13916000130", "褚红");
        String other = signIn("13916000131");
        JsonObject name = new JsonObject();
        name.addProperty("name", "卫东");
        store().updateUser(other, name);
        MainActivity main = AppRunner.startMain(other).get();
        // 首页的扫码按钮对着我名片海报上的码
        System.setProperty("bsapp.qrcode.text", MineEndpoints.shareUrl(me));
        Activity scan;
        try {
            tap(main.findViewById(R.id.iv_scan));
            scan = AppRunner.next(main, org.zendeto.bsapp.ui.module.common.activity.ScanQRCodeActivity.class).get();
            assertTrue(AppRunner.runUntil(scan::isFinishing, 5000));
        } finally {
            // Cleared in finally so that a failed scan does not leave the scanned text for later
            // tests.
            System.clearProperty("bsapp.qrcode.text");
        }
        // The finished scan screen must have opened the owner's profile, which records the visit
        // the share list shows.
        PersonalActivity personal = AppRunner.next(scan, PersonalActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> "褚红".equals(((TextView) personal.findViewById(R.id.tv_name)).getText().toString()), 5000));

        AppRunner.newInstall();
        signIn("13916000130");
        MainActivity mine = AppRunner.startMain(me).get();
        mineTab(mine);
        drawer(mine, "海报分享记录");
        Activity records = AppRunner.next(mine, org.zendeto.bsapp.ui.module.mine.activity.PosterShareRecordActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(records.findViewById(R.id.rv_list), "卫东") != null, 5000));
    }

    /**
     * My event shares: I send an event's invitation card to a friend (the share is recorded); someone
     * opens its link in a browser; the drawer's "活动分享记录" lists the event and its detail the visit.
     */
    @Test
    public void eventShareRecords() throws Exception {
        AppRunner.newInstall();
        String me = signIn("13916000180");
        MainActivity main = AppRunner.startMain(me).get();
        Intent event = new Intent(main, org.zendeto.bsapp.ui.module.exercise.activity.ExerciseDetailActivity.class)
                .putExtra("exercise_id", "act-3").putExtra("exercise_from_erp", false);
        Activity detail = Robolectric.buildActivity(org.zendeto.bsapp.ui.module.exercise.activity.ExerciseDetailActivity.class, event)
                .setup().get();
        assertTrue(AppRunner.runUntil(() -> "数字化转型分享会".equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()), 5000));
        // 邀请函要等海报（promotePoster/shareinfo）也到了才能打开
        assertTrue(AppRunner.runUntil(() -> detail.findViewById(R.id.iv_rignt_menu1).getVisibility() == View.VISIBLE, 5000));
        tap(detail.findViewById(R.id.tv_invite_card));
        Activity card = AppRunner.next(detail, org.zendeto.bsapp.ui.module.exercise.activity.InviteCardActivity.class).get();
        // A long press on the invitation card opens its share dialog.
        card.findViewById(R.id.cl_parent).performLongClick();
        tapInDialog("发送给朋友");
        assertTrue(AppRunner.runUntil(() -> store().records(Store.ACTIVITY_SHARES).stream()
                .anyMatch(sh -> sh.get("contactId").getAsString().equals(me)), 5000));

        // 别人在微信（浏览器）里打开邀请函上的链接
        java.net.HttpURLConnection link = (java.net.HttpURLConnection) new java.net.URL(AppRunner.server().getRootUrl()
                + "/share/activity?activityId=act-3&contactId=" + me).openConnection();
        assertEquals(200, link.getResponseCode());
        link.disconnect();

        // The same main screen is reused; its mine tab is opened again before the drawer is used.
        mineTab(main);
        drawer(main, "活动分享记录");
        Activity records = AppRunner.next(main, org.zendeto.bsapp.ui.module.mine.activity.ExerciseShareRecordActivity.class).get();
        View list = records.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(list, "数字化转型分享会") != null, 5000));
        tap(AppRunner.row(list, "数字化转型分享会"));
        Activity visits = AppRunner.next(records, org.zendeto.bsapp.ui.module.mine.activity.ExerciseShareRecordDetailActivity.class).get();
        // The detail must count the single visit made by the request above.
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(visits.findViewById(R.id.rv_list), "1人访问") != null, 5000));
    }

    /**
     * The drawer's info pages (agreement, about us, privacy, recommending the app), and the
     * version update: none at first (not even when the installed version is marked forced), then a
     * newer version the operator published: its dialog, the download from the server and the
     * install intent.
     */
    @Test
    public void infoPagesAndVersionUpdate() throws Exception {
        AppRunner.newInstall();
        String me = signIn("13916000140");
        JsonObject forced = new JsonObject();
        forced.addProperty("appType", "Android");
        forced.addProperty("appVersion", "4.2.0");
        // An entry for the installed version, with appState "10", stored before the main screen
        // starts.
        forced.addProperty("appState", "10");
        store().addRecord(Store.VERSIONS, forced);
        MainActivity main;
        try {
            main = AppRunner.startMain(me).get();
            AppRunner.settle();
            // With only that entry, no version dialog must appear on start.
            assertFalse(AppRunner.dialog() instanceof org.zendeto.bsapp.ui.widget.dialog.VersionDialog);
        } finally {
            // Removed in finally, so the later check sees no update even if this part fails.
            store().removeRecords(Store.VERSIONS, "appVersion", "4.2.0");
        }
        mineTab(main);
        drawer(main, "用户协议");
        Activity agreement = AppRunner.next(main, AgreementActivity.class).get();
        // The agreement screen shows the text of the user_agreement string resource.
        assertEquals(agreement.getString(R.string.user_agreement), ((TextView) agreement.findViewById(R.id.tv_agreement)).getText().toString());
        drawer(main, "关于我们");
        Activity about = AppRunner.next(main, AgreementActivity.class).get();
        assertEquals(about.getString(R.string.about_us_agreemnt), ((TextView) about.findViewById(R.id.tv_agreement)).getText().toString());
        drawer(main, "隐私政策");
        // The privacy item opens AdLinkActivity with an ad_url extra; other intents before it are
        // skipped.
        assertNotNull(started(main, org.zendeto.bsapp.ui.module.common.activity.AdLinkActivity.class).getStringExtra("ad_url"));
        drawer(main, "推荐APP给好友");
        Activity recommend = AppRunner.next(main, org.zendeto.bsapp.ui.module.mine.activity.RecommendAppActivity.class).get();
        tap(recommend.findViewById(R.id.iv_rignt_menu1));
        tapInDialog("发送到朋友圈");
        assertEquals("您还未安装微信客户端", toast());

        drawer(main, "版本更新");
        // With no newer version stored, the check reports 已是最新版本.
        assertTrue(AppRunner.runUntil(() -> "已是最新版本".equals(toast()), 5000));

        JsonObject version = new JsonObject();
        version.addProperty("appType", "Android");
        version.addProperty("appVersion", "4.3.0");
        version.addProperty("appDesc", "新增企业主页");
        // The download URL points at an apk file served by the same server.
        version.addProperty("appUrl", AppRunner.server().getRootUrl() + "/files/app.apk");
        version.addProperty("appState", "1");
        store().addRecord(Store.VERSIONS, version);
        try {
            drawer(main, "版本更新");
            org.zendeto.bsapp.ui.widget.dialog.VersionDialog dialog = dialogOf(org.zendeto.bsapp.ui.widget.dialog.VersionDialog.class);
            assertEquals("检查到最新版本(V4.3.0)", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
            tap(dialog.findViewById(R.id.btn_update));
            // The update button starts UpdataService. Robolectric only records started services,
            // so the test builds the service and runs handleIntent itself.
            Intent download = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(org.zendeto.bsapp.util.version.UpdataService.class.getName(), download.getComponent().getClassName());
            Robolectric.buildIntentService(org.zendeto.bsapp.util.version.UpdataService.class, download).create().handleIntent();
            shadowOf(Looper.getMainLooper()).idle();
            // The download must have written a non-empty file at the apk path.
            assertTrue(new java.io.File(org.zendeto.bsapp.util.version.UpdataConstant.getApkPath()).length() > 0);
            assertEquals("立即安装", ((TextView) dialog.findViewById(R.id.btn_update)).getText().toString());
            Intent install;
            // Skips intents that are not ACTION_VIEW until the install intent is found.
            do {
                install = shadowOf(main).getNextStartedActivity();
            } while (install != null && !Intent.ACTION_VIEW.equals(install.getAction()));
            // The install intent carries the apk MIME type.
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            // Removed in finally so that the published version does not remain for later tests.
            store().removeRecords(Store.VERSIONS, "appVersion", "4.3.0");
        }
    }

    /** Points and experience histories from the mine tab, with their totals. */
    @Test
    public void pointsAndExperienceHistories() throws Exception {
        AppRunner.newInstall();
        String me = signIn("13916000031");
        MineEndpoints.addPoints(store(), me, 80, "签到", "连续签到奖励");
        // Plus 80 and minus 30: available 50, consumed 30, expired 0, earned 80.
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
        // The experience entry shows its gain with a plus sign.
        assertNotNull(AppRunner.findText(expList, "+15"));
    }

    /**
     * Rule: a student may set a product link. From the profile form the products come back to the
     * form (nothing is stored yet) and are saved with the profile.
     */
    @Test
    public void aStudentSetsAProductLinkThroughTheProfileForm() throws Exception {
        AppRunner.newInstall();
        String me = signIn("13916000150");
        JsonObject profile = new JsonObject();
        // The profile fields are filled beforehand, so only the product is changed through the
        // form; contactType makes the user a student.
        for (String[] field : new String[][]{{"name", "蒋涛"}, {"companyName", "蒋氏包装"}, {"companyPosition", "经理"},
                {"industryOne", "制造业"}, {"industryTwo", "机械"}, {"provideResources", "纸箱定制"}, {"contactType", "学员"}}) {
            profile.addProperty(field[0], field[1]);
        }
        store().updateUser(me, profile);
        MainActivity main = AppRunner.startMain(me).get();
        tap(mineTab(main).getView().findViewById(R.id.tv_poster_tip));
        UserEditActivity edit = AppRunner.next(main, UserEditActivity.class).get();
        tap(edit.findViewById(R.id.tiv_product));
        ActivityController<EditProductActivity> products = AppRunner.next(edit, EditProductActivity.class);
        ((EditText) products.get().findViewById(R.id.et_desc)).setText("瓦楞纸箱");
        ((EditText) products.get().findViewById(R.id.et_link)).setText("http://shop.example.com/jiang");
        ((android.widget.CheckBox) products.get().findViewById(R.id.cb_agree)).setChecked(true);
        tapRight(products.get());
        assertTrue(AppRunner.runUntil(products.get()::isFinishing, 5000));
        // Saving the product screen only hands the values back to the form; nothing reaches the
        // Store yet.
        assertFalse(store().user(me).has("mainProductUrl"));
        returnResult(edit, products);

        tap(edit.findViewById(R.id.btn_save));
        assertTrue(AppRunner.runUntil(edit::isFinishing, 5000));
        // The link and the description are stored only when the profile itself is saved.
        assertEquals("http://shop.example.com/jiang", store().user(me).get("mainProductUrl").getAsString());
        assertEquals("瓦楞纸箱", store().user(me).get("mainProductDesc").getAsString());
    }

    /** Rule: "skip" on the profile form after the first login opens the main screen and closes the form. */
    @Test
    public void skippingTheFirstProfileClosesTheForm() throws Exception {
        AppRunner.newInstall();
        signIn("13916000160");
        Intent first = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), UserEditActivity.class)
                .putExtra("is_first_login", true);
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class, first).setup().get();
        assertEquals("跳过", ((TextView) edit.findViewById(R.id.tv_right_one)).getText().toString());
        tapRight(edit);
        assertEquals(MainActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        // Skipping both starts MainActivity and finishes the form.
        assertTrue(edit.isFinishing());
    }

    /**
     * Rule: "restore" on the poster preview brings back the saved poster and its text side, so the
     * upload after it saves those, not the picked picture or the flipped side.
     */
    @Test
    public void restoringThePosterKeepsTheSavedPictureAndSide() throws Exception {
        AppRunner.newInstall();
        String me = signIn("13916000170");
        JsonObject poster = new JsonObject();
        // The saved poster URL points at a file served by the same server.
        String saved = AppRunner.server().getRootUrl() + "/files/slide2.png";
        poster.addProperty("homePageUrl", saved);
        poster.addProperty("fontPlace", "R");
        store().updateUser(me, poster);
        MainActivity main = AppRunner.startMain(me).get();
        mineTab(main);
        drawer(main, "我的海报");
        PersonalCardActivity card = AppRunner.next(main, PersonalCardActivity.class).get();
        ((android.widget.RadioButton) card.findViewById(R.id.rb_poster)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        tap(card.findViewById(R.id.fl_content).findViewById(R.id.tv_upload));
        PosterPreviewActivity preview = AppRunner.next(card, PosterPreviewActivity.class).get();
        tap(preview.findViewById(R.id.btn_gallery));
        pick(preview, file("slide1.png"));
        tap(preview.findViewById(R.id.btn_text_pos));
        // After a new picture and a flipped side, the right text offers 恢复.
        assertEquals("恢复", ((TextView) preview.findViewById(R.id.tv_right_one)).getText().toString());
        // Restoring brings back the saved picture and the saved side, so the upload stores the
        // saved URL and "R".
        tapRight(preview);
        tap(preview.findViewById(R.id.btn_upload));
        assertTrue(AppRunner.runUntil(preview::isFinishing, 5000));
        assertEquals(saved, store().user(me).get("homePageUrl").getAsString());
        assertEquals("R", store().user(me).get("fontPlace").getAsString());
    }

    /** Feedback from the drawer is stored; an empty one is refused with the screen's toast. */
    @Test
    public void feedbackIsSent() throws Exception {
        AppRunner.newInstall();
        String me = signIn("13916000020");
        MainActivity main = AppRunner.startMain(me).get();
        mineTab(main);
        drawer(main, "意见反馈");
        FeedbackActivity feedback = AppRunner.next(main, FeedbackActivity.class).get();
        tap(feedback.findViewById(R.id.btn_submit));
        // An empty submit is refused with the screen's toast and keeps the screen open.
        assertEquals("反馈内容不能为空", toast());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望增加夜间模式");
        tap(feedback.findViewById(R.id.btn_submit));
        assertTrue(AppRunner.runUntil(feedback::isFinishing, 5000));
        // The stored feedback must carry both this user's contact id and the typed text.
        assertTrue(store().records(Store.FEEDBACKS).stream().anyMatch(f -> f.get("contactId").getAsString().equals(me)
                && f.get("content").getAsString().equals("希望增加夜间模式")));
    }
}
