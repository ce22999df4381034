/*
 * Drives a resource group's member space through the real screens under Robolectric with a paused
 * main looper, checking each step against the records of an in-process stub server's Store. Every
 * test except the API-only rules test starts from openSpace, which reinstalls, logs a seeded
 * member in and opens the group from the mine tab. The tests then move between activities by
 * taking the next started intent and building the target activity themselves. Results from pickers
 * are relayed back by hand, so a form sees its chooser's or gallery's answer only after
 * receiveResult. Small helpers read texts, tap views and search Store collections, and most of
 * them idle the main looper first so that queued work settles before anything is read.
 */
package org.zendeto.bsapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import org.zendeto.bsapp.AppRunner;
import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.mine.TradeLetterEntity;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.adapter.common.TabPageAdapter;
import org.zendeto.bsapp.ui.module.common.activity.ChooseMemberActivity;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.NearbyCompanyActivity;
import org.zendeto.bsapp.ui.module.message.activity.MsgAssistantDetailActivity;
import org.zendeto.bsapp.ui.module.mine.activity.AddIntroductionLetterActivity;
import org.zendeto.bsapp.ui.module.mine.activity.AddThankLetterActivity;
import org.zendeto.bsapp.ui.module.mine.activity.AddVisitLetterActivity;
import org.zendeto.bsapp.ui.module.mine.activity.LetterRecordListActivity;
import org.zendeto.bsapp.ui.module.mine.activity.MyResGroupDetailActivity;
import org.zendeto.bsapp.ui.module.mine.activity.MyResGroupExerciseActivity;
import org.zendeto.bsapp.ui.module.mine.activity.MyResGroupIntroActivity;
import org.zendeto.bsapp.ui.module.mine.activity.MyResGroupMemberActivity;
import org.zendeto.bsapp.ui.module.mine.fragment.AngelKingFragment;
import org.zendeto.bsapp.ui.module.mine.fragment.MyResGroupDetailFragment;
import org.zendeto.bsapp.ui.module.mine.fragment.MyResGroupInfoFragment;
import org.zendeto.bsapp.ui.module.mine.fragment.MyResGroupMineFragment;
import org.zendeto.bsapp.ui.module.resource.activity.SearchResourceActivity;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.stub.server.Store;

/**
 * A resource group's member space, trade letters and angel–king visit tasks, driven from
 * MainActivity as a member does, in the seeded group 深圳智能制造资源汇 with the members 赵文博 (13916109001),
 * 孙丽华 (13916109002) and 郑海涛 (13916109003) and their seeded visit tasks.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp")
public class ResGroupSpaceJobTest {

    /**
     * Id of the seeded group; the Store helpers below filter trade letters and member lists by it,
     * and the screens pass it along as the res_group_id extra.
     */
    private static final String GROUP = "group-19-1";

    /**
     * Runs once before any test so that every PictureSelectorActivity built later sees the
     * property; the relative path resolves against the working directory of the test run.
     */
    @BeforeClass
    public static void pictures() {
        System.setProperty(PictureSelectorActivity.FILES_PROPERTY, new File("stubs/server/files/slide1.png").getAbsolutePath());
    }

    /**
     * The mine tab's group → the space: the deal ticker and the group's totals, the intro, the members
     * by small group and ranked, the map; the resources tab with its hot keywords; my stats, membership
     * expiry and links in the 汇员 tab.
     */
    @Test
    public void memberSpaceTabs() throws Exception {
        // The Store is the stub server's live data, so records added here are served to the
        // screens opened afterwards.
        Store store = AppRunner.server().getStore();
        // 孙丽华感谢郑海涛引荐的一笔成交（另一位汇员填写的感谢函）
        JsonObject deal = new JsonObject();
        // In stored trade letters toContactId holds the writer and fromContactId the counterpart,
        // as the letters helper and the second test show, so this thank letter is written by
        // c16b-02 for a deal introduced by c16b-03.
        deal.addProperty("groupId", GROUP);
        deal.addProperty("letterType", "THANK_LETTER");
        deal.addProperty("toContactId", "c16b-02");
        deal.addProperty("fromContactId", "c16b-03");
        // Dated today so that the deal falls into whatever current period the ticker and totals
        // draw on.
        deal.addProperty("tradeDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        deal.addProperty("price", "8800");
        deal.addProperty("validStatus", "W");
        // Added before the space opens so that the info tab's first load already includes it.
        store.addRecord(Store.TRADE_LETTERS, deal);

        // Opening as the introducer of the deal above, which is why his mine tab later reports
        // 8800 as his deal amount.
        MyResGroupDetailActivity space = openSpace("13916109003");
        View info = fragment(space, MyResGroupInfoFragment.class).getView();
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(info, "感谢汇友郑海涛为孙丽华引荐成交8800元!") != null, 5000));
        // The expected total is recomputed from the Store on every check, so it includes the deal
        // just added; with that 8800 alone it would read "￥8,800".
        assertTrue(AppRunner.runUntil(() -> ("￥" + groupTotal(store)).equals(text(info, R.id.tv_total)), 5000));
        // Counts only users whose groupList names this group, so the screen must agree with the
        // seeded membership exactly.
        assertEquals(String.valueOf(members(store)), text(info, R.id.tv_member_count));

        tap(info.findViewById(R.id.tv_intro));
        MyResGroupIntroActivity intro = AppRunner.next(space, MyResGroupIntroActivity.class).get();
        assertTrue(AppRunner.texts(intro.getWindow().getDecorView()).contains("汇聚深圳制造业企业家，互通供需、共享资源。"));

        tap(info.findViewById(R.id.tv_member));
        MyResGroupMemberActivity directory = AppRunner.next(space, MyResGroupMemberActivity.class).get();
        View list = directory.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(list, "赵文博") != null, 5000));
        // The row's team is the directory item that contains it, read through teamOf.
        assertEquals("智造一组", teamOf(list, AppRunner.row(list, "赵文博")));
        // 组内按经验值排名
        List<String> second = AppRunner.texts(team(list, shown(list, "孙丽华")));
        // The team item lists its name first, so index 0 of its texts is the team label.
        assertEquals("智造二组", second.get(0));
        assertTrue(second.indexOf("孙丽华") < second.indexOf("郑海涛"));
        // shown scrolls the list until the row exists, because a RecyclerView only creates rows
        // near the visible area.
        View lin = shown(list, "林晓峰");
        assertEquals("未分组", teamOf(list, lin));
        assertTrue(AppRunner.texts(lin).contains("汇长"));
        // 按信用值排名
        tap(directory.findViewById(R.id.tv_select));
        choose();
        // The wheel's default choice switches the sort label to the credit value.
        assertEquals("信用值", text(directory.getWindow().getDecorView(), R.id.tv_select));
        // Under credit ranking the two members of the second team swap places, so the order of
        // their indexes is the reverse of the experience ranking above.
        assertTrue(AppRunner.runUntil(() -> shown(list, "孙丽华") != null
                && AppRunner.texts(team(list, shown(list, "孙丽华"))).indexOf("郑海涛")
                < AppRunner.texts(team(list, shown(list, "孙丽华"))).indexOf("孙丽华"), 5000));

        tap(info.findViewById(R.id.tv_map));
        // The map is only checked for being opened on this group; it is not set up.
        assertEquals(GROUP, AppRunner.next(space, NearbyCompanyActivity.class).getIntent().getStringExtra("res_group_id"));

        TabLayout tabs = space.findViewById(R.id.tl_bottom);
        // Bottom tab 1 holds the resources fragment; fragment() idles first so that the tab switch
        // has committed before the view is read.
        tabs.getTabAt(1).select();
        View resources = fragment(space, MyResGroupDetailFragment.class).getView();
        assertEquals("公告：每月第一个周五举办会员对接会", text(resources, R.id.tv_notice));
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(resources, "机床") != null, 5000));
        tap(AppRunner.findText(resources, "机床"));
        // The keyword tap starts an intent that Robolectric records but does not run, so its
        // extras are read directly.
        Intent search = shadowOf(space).getNextStartedActivity();
        assertEquals(SearchResourceActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("机床", search.getStringExtra("search_key_words"));
        assertEquals(GROUP, search.getStringExtra("res_group_id"));
        ((TabLayout) resources.findViewById(R.id.tl_title)).getTabAt(2).select();
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(resources, "资源汇季度交流会") != null, 5000));

        // Bottom tab 4 is the member's own page.
        tabs.getTabAt(4).select();
        View mine = fragment(space, MyResGroupMineFragment.class).getView();
        assertEquals("郑海涛", text(mine, R.id.tv_name));
        assertEquals("汇籍有效期至：2099-12-31", text(mine, R.id.tv_member_date));
        // Waits because the deal figure arrives from a request after the page shows.
        assertTrue(AppRunner.runUntil(() -> "8800".equals(text(mine, R.id.tv_deal)), 5000));
        // No introduction letter by this member exists at this point, so the count is zero.
        assertEquals("0", text(mine, R.id.tv_introduction));
        tap(mine.findViewById(R.id.tv_my_activity));
        // Only the opening of the activities page is checked.
        AppRunner.next(space, MyResGroupExerciseActivity.class);
        tap(mine.findViewById(R.id.tv_submit_form));
        assertEquals(GROUP, AppRunner.next(space, LetterRecordListActivity.class).getIntent().getStringExtra("res_group_id"));
    }

    /**
     * 赵文博 writes an introduction, a thank and a visit letter from the group's "+", picking
     * 孙丽华 in the member chooser; they show in his history (with his cooperations on the group's demands), and
     * in what 孙丽华 received, with her messages.
     */
    @Test
    public void tradeLettersSentAndReceived() throws Exception {
        Store store = AppRunner.server().getStore();
        MyResGroupDetailActivity space = openSpace("13916109001");
        // The logged-in member's id; letters he writes are stored with it as toContactId, which is
        // how the letters helper finds them.
        String me = UserManager.instance.getUserId();

        AddIntroductionLetterActivity introduction = fromPlus(space, R.id.tv_introduction_form, AddIntroductionLetterActivity.class);
        // The form fills in the writer's own name.
        assertEquals("赵文博", ((EditText) introduction.findViewById(R.id.et_name)).getText().toString());
        tap(introduction.findViewById(R.id.btn_submit));
        // With no counterpart picked, submit is refused with a toast and nothing reaches the
        // server, which the next assertion confirms.
        assertEquals("请填写被介绍人", toast());
        assertTrue(letters(store, me, "RECOMMEND_LETTER").isEmpty());
        pickMember(introduction, "孙丽华");
        assertEquals("孙丽华", text(introduction.getWindow().getDecorView(), R.id.tv_contact));
        pickDate(introduction);
        // Each wheel is confirmed on its default item; the values it stores are checked below as
        // "紧急" and "感谢函".
        tap(introduction.findViewById(R.id.tv_type));
        choose();
        tap(introduction.findViewById(R.id.tv_urgency_level));
        choose();
        ((EditText) introduction.findViewById(R.id.et_introduction_content)).setText("引荐深圳丽华电子采购精密零件");
        tap(introduction.findViewById(R.id.btn_submit));
        // The form finishes itself only once the server has accepted the letter.
        assertTrue(AppRunner.runUntil(introduction::isFinishing, 5000));
        JsonObject recommend = letters(store, me, "RECOMMEND_LETTER").get(0);
        // The picked counterpart is stored as fromContactId, here c16b-02.
        assertEquals("c16b-02", recommend.get("fromContactId").getAsString());
        assertEquals("紧急", recommend.get("urgencyDegree").getAsString());
        assertEquals("感谢函", recommend.get("tradeType").getAsString());

        AddThankLetterActivity thank = fromPlus(space, R.id.tv_thank_letter, AddThankLetterActivity.class);
        pickMember(thank, "孙丽华");
        pickDate(thank);
        ((EditText) thank.findViewById(R.id.et_money)).setText("12000");
        tap(thank.findViewById(R.id.tv_type));
        choose();
        ((EditText) thank.findViewById(R.id.et_evaluate_text)).setText("感谢孙总促成模具订单");
        // Picking an image uploads it, so the stored voucherPic is a URL rather than a local path,
        // and the wait below is longer.
        pickImage(thank, thank.findViewById(R.id.rv_img));
        tap(thank.findViewById(R.id.btn_submit));
        assertTrue(AppRunner.runUntil(thank::isFinishing, 10000));
        JsonObject thanks = letters(store, me, "THANK_LETTER").get(0);
        assertEquals("12000", thanks.get("price").getAsString());
        assertEquals("引荐感谢", thanks.get("tradeType").getAsString());
        assertTrue(thanks.get("voucherPic").getAsString().startsWith("http"));

        AddVisitLetterActivity visit = fromPlus(space, R.id.tv_visit_form, AddVisitLetterActivity.class);
        pickMember(visit, "孙丽华");
        // Picking the counterpart fills in her company name.
        assertEquals("深圳丽华电子有限公司", ((EditText) visit.findViewById(R.id.et_company)).getText().toString());
        pickDate(visit);
        tap(visit.findViewById(R.id.btn_submit));
        // A visit letter without a voucher image is refused before any request.
        assertEquals("凭证图片不能为空！", toast());
        pickImage(visit, visit.findViewById(R.id.rv_img));
        tap(visit.findViewById(R.id.btn_submit));
        assertTrue(AppRunner.runUntil(visit::isFinishing, 10000));
        assertEquals("深圳丽华电子有限公司", letters(store, me, "INTERVIEW").get(0).get("companyName").getAsString());

        // 赵文博接手了孙丽华在本资源汇和别处发布的需求
        cooperation(store, GROUP, "求购精密模具钢材", me);
        cooperation(store, "group-elsewhere", "求购别处的注塑机", me);

        // 我的历史：引荐、感谢（金额）、需求（本资源汇的接手记录）、约谈
        ((TabLayout) space.findViewById(R.id.tl_bottom)).getTabAt(4).select();
        tap(fragment(space, MyResGroupMineFragment.class).getView().findViewById(R.id.tv_submit_form));
        LetterRecordListActivity history = AppRunner.next(space, LetterRecordListActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> page(history, 0) != null
                && AppRunner.texts(page(history, 0)).contains("引荐深圳丽华电子采购精密零件"), 5000));
        // A new introduction letter is listed as still under approval.
        assertTrue(AppRunner.texts(page(history, 0)).contains("审批中"));
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(page(history, 1)).contains("感谢孙总促成模具订单"), 5000));
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(page(history, 3)).contains("深圳丽华电子有限公司"), 5000));
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(page(history, 2)).contains("求购精密模具钢材"), 5000));
        assertFalse(AppRunner.texts(page(history, 2)).contains("求购别处的注塑机"));

        // 孙丽华：收到的引荐单、感谢函消息，和“我收到的”
        String her = store.userByPhone("13916109002").get("contactId").getAsString();
        List<String> kinds = new java.util.ArrayList<>();
        for (JsonObject m : store.messages(her, "N")) {
            // Only messages whose passData is this group are counted, so messages from other
            // groups cannot satisfy the check.
            if (GROUP.equals(m.get("passData").getAsString())) {
                kinds.add(m.get("businessType").getAsString());
            }
        }
        assertTrue(kinds.contains("引荐单") && kinds.contains("感谢函"));
        // openSpace reinstalls and logs in anew, so the counterpart now sees the space as herself.
        MyResGroupDetailActivity hers = openSpace("13916109002");
        ((TabLayout) hers.findViewById(R.id.tl_bottom)).getTabAt(4).select();
        tap(fragment(hers, MyResGroupMineFragment.class).getView().findViewById(R.id.tv_receive_form));
        LetterRecordListActivity received = AppRunner.next(hers, LetterRecordListActivity.class).get();
        // The received list shares the history activity, told apart by its title.
        assertEquals("我收到的", text(received.getWindow().getDecorView(), R.id.tv_title));
        // The pages show what she received: the introduction under the writer's name, the thank
        // letter by its text, the visit by the writer's name.
        assertTrue(AppRunner.runUntil(() -> page(received, 0) != null
                && AppRunner.texts(page(received, 0)).contains("赵文博"), 5000));
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(page(received, 1)).contains("感谢孙总促成模具订单"), 5000));
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(page(received, 2)).contains("赵文博"), 5000));
    }

    /**
     * The 天使 tab opens on my visit tasks (seeded): one given up, one confirmed with a visit letter,
     * one past its date; the visits to me; the "天使拜访" message opens the space on the visits to me.
     */
    @Test
    public void angelKingVisitTasks() throws Exception {
        Store store = AppRunner.server().getStore();
        MyResGroupDetailActivity space = openSpace("13916109001");
        ((TabLayout) space.findViewById(R.id.tl_bottom)).getTabAt(3).select();
        View angel = fragment(space, AngelKingFragment.class).getView();
        assertTrue(((RadioButton) angel.findViewById(R.id.rb_visit_to)).isChecked());
        // Both task lists sit in fl_content and only one is visible, so visibleList picks
        // whichever shows.
        View tasks = visibleList(angel);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(tasks, "五月企业走访") != null, 5000));
        // A seeded task whose date has passed is marked expired.
        assertTrue(AppRunner.texts(shown(tasks, "新春走访")).contains("已过期"));

        View giveUp = AppRunner.row(tasks, "五月企业走访");
        assertTrue(AppRunner.texts(giveUp).contains("郑海涛"));
        // Giving up asks for confirmation in a dialog before any request.
        tap(giveUp.findViewById(R.id.tv_give_up));
        tap(AppRunner.dialog().findViewById(R.id.btn_sure));
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(AppRunner.row(tasks, "五月企业走访")).contains("已放弃"), 5000));
        // The Store's status for this task becomes "3" once it is given up.
        assertEquals("3", task(store, "ak-16b-2").get("status").getAsString());

        // Confirming a task opens the visit letter form as an upload of the result, prefilled with
        // the task's counterpart and her company.
        tap(AppRunner.row(tasks, "四月会员拜访周").findViewById(R.id.tv_confirm));
        AddVisitLetterActivity result = AppRunner.next(space, AddVisitLetterActivity.class).get();
        assertEquals("上传结果", text(result.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("孙丽华", text(result.getWindow().getDecorView(), R.id.tv_contact));
        assertEquals("深圳丽华电子有限公司", ((EditText) result.findViewById(R.id.et_company)).getText().toString());
        pickDate(result);
        tap(result.findViewById(R.id.btn_submit));
        assertEquals("凭证图片不能为空！", toast());
        // A refused submit leaves the task's status at "1"; only the accepted letter below moves
        // it to "2".
        assertEquals("1", task(store, "ak-16b-1").get("status").getAsString());
        pickImage(result, result.findViewById(R.id.rv_img));
        tap(result.findViewById(R.id.btn_submit));
        assertTrue(AppRunner.runUntil(result::isFinishing, 10000));
        assertEquals("2", task(store, "ak-16b-1").get("status").getAsString());
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(AppRunner.row(tasks, "四月会员拜访周")).contains("已完成"), 5000));

        // performClick on the radio button switches the page to the visits to me, which swaps the
        // visible list.
        angel.findViewById(R.id.rb_visit_me).performClick();
        View visitsToMe = visibleList(angel);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(visitsToMe, "孙丽华") != null, 5000));
        assertTrue(AppRunner.texts(AppRunner.row(visitsToMe, "孙丽华")).contains("四月会员拜访周"));

        // 消息“天使拜访”（国王收到）：打开资源汇的天使页，停在拜访我的
        String me = UserManager.instance.getUserId();
        // The loop keeps the last matching message, so with several such messages the latest in
        // the Store's order is used.
        String messageId = null;
        for (JsonObject m : store.messages(me, null)) {
            if ("天使拜访".equals(m.get("businessType").getAsString())) {
                messageId = m.get("messageId").getAsString();
            }
        }
        assertNotNull(messageId);
        // Built directly from an intent with the message id, as the message list would open it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MsgAssistantDetailActivity.class).putExtra("message_id", messageId);
        MsgAssistantDetailActivity detail = Robolectric.buildActivity(MsgAssistantDetailActivity.class, open).setup().get();
        assertTrue(AppRunner.runUntil(() -> "天使拜访".equals(text(detail.getWindow().getDecorView(), R.id.tv_message_title)), 5000));
        tap(detail.findViewById(R.id.cl_container));
        MyResGroupDetailActivity fromMessage = AppRunner.next(detail, MyResGroupDetailActivity.class).get();
        // Opening from the message selects bottom tab 3 and checks the visits-to-me button rather
        // than the default.
        assertTrue(AppRunner.runUntil(() -> ((TabLayout) fromMessage.findViewById(R.id.tl_bottom)).getSelectedTabPosition() == 3, 5000));
        View angel2 = fragment(fromMessage, AngelKingFragment.class).getView();
        assertTrue(((RadioButton) angel2.findViewById(R.id.rb_visit_me)).isChecked());
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(visibleList(angel2), "孙丽华") != null, 5000));
    }

    /**
     * The rules behind letters and tasks: the counterpart must be another member of the group, a thank
     * letter needs an amount; only my own task in progress can be given up, a past one no more.
     */
    @Test
    public void letterAndTaskRules() throws Exception {
        // Only a login is needed, as the rules are checked on the API without any screen.
        AppRunner.newInstall();
        AppRunner.login("13916109003");
        String token = UserManager.instance.getUserToken();
        DiscoveryApi api = RetrofitHelper.create(DiscoveryApi.class);
        // Each call below changes one field of the same letter, so each error points at a single
        // rule; price 100 and a real date are valid and let the first call fail only on the
        // counterpart.
        TradeLetterEntity letter = new TradeLetterEntity();
        letter.setGroupId(GROUP);
        letter.setLetterType("THANK_LETTER");
        letter.setTradeDate("2024-05-01");
        letter.setPrice("100");
        letter.setFromContactId("c19-04");
        assertEquals("对方不是该资源汇会员", api.saveTradeLetter(token, null, letter).blockingFirst().getError());
        letter.setFromContactId(UserManager.instance.getUserId());
        assertEquals("不能选择自己", api.saveTradeLetter(token, null, letter).blockingFirst().getError());
        // c16b-01 is a valid counterpart, so only the zero price fails here.
        letter.setFromContactId("c16b-01");
        letter.setPrice("0");
        assertEquals("成交金额须大于0", api.saveTradeLetter(token, null, letter).blockingFirst().getError());
        // The price is still "0" here, yet the error is about membership, so the server checks the
        // writer's membership before the amount.
        letter.setGroupId("group-19-2");
        assertEquals("您不是该资源汇会员", api.saveTradeLetter(token, null, letter).blockingFirst().getError());

        // 郑海涛是 ak-16b-4 的国王，不是天使；赵文博的 ak-16b-4 已过期
        assertEquals("任务不存在", api.giveUpTask(token, "ak-16b-4").blockingFirst().getError());
        // Logging in again without a reinstall switches the token; the same task is now the
        // member's own, but past its date.
        AppRunner.login("13916109001");
        ResultEntity expired = api.giveUpTask(UserManager.instance.getUserToken(), "ak-16b-4").blockingFirst();
        assertEquals("该任务已结束", expired.getError());
    }

    // ------------------------------------------------------------------ helpers

    /** A seeded member logs in, opens the mine tab and taps the group 深圳智能制造资源汇. */
    private static MyResGroupDetailActivity openSpace(String phone) throws Exception {
        // Starts from a fresh install so that no login or cached data from an earlier test carries
        // over.
        AppRunner.newInstall();
        MainActivity main = AppRunner.startMain(AppRunner.login(phone)).get();
        // Each call pops one recorded intent, so the empty loop drains every activity started on
        // login without running it.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // 首次登录打开的资料编辑不在这条路径上
        }
        tap(((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(4).view);
        assertTrue(AppRunner.runUntil(() -> main.findViewById(R.id.lvs_group) != null
                && AppRunner.findText(main.findViewById(R.id.lvs_group), "深圳智能制造资源汇") != null, 5000));
        View row = AppRunner.findText(main.findViewById(R.id.lvs_group), "深圳智能制造资源汇");
        // Climbs from the name's text view to its ll_title ancestor, which is the row that takes
        // the tap; the name must sit inside such a view.
        while (row.getId() != R.id.ll_title) {
            row = (View) row.getParent();
        }
        tap(row);
        MyResGroupDetailActivity space = AppRunner.next(main, MyResGroupDetailActivity.class).get();
        // The space is ready once its bottom bar has its five tabs, indexes 0 to 4 as the tests
        // select them.
        assertTrue(AppRunner.runUntil(() -> ((TabLayout) space.findViewById(R.id.tl_bottom)).getTabCount() == 5, 5000));
        return space;
    }

    /** The "+" of the space's bottom bar (it opens the dialog when the finger lifts), then one of its forms. */
    private static <T extends Activity> T fromPlus(MyResGroupDetailActivity space, int item, Class<T> form) {
        // Tab 2 of the bottom bar is the "+".
        View plus = ((TabLayout) space.findViewById(R.id.tl_bottom)).getTabAt(2).view;
        // A down and an up event at (1, 1) make up the touch, since performClick alone does not
        // open the dialog.
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // Lets the dialog show before its item is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        tap(AppRunner.dialog().findViewById(item));
        return AppRunner.next(space, form).get();
    }

    /** The form's contact field → ChooseMemberActivity: a search that finds nobody, then by name, and the row. */
    private static void pickMember(Activity form, String name) throws Exception {
        tap(form.findViewById(R.id.tv_contact));
        // The form starts the chooser for a result; the recorded intent is needed both to build
        // the chooser and to hand its result back.
        Intent pick = shadowOf(form).getNextStartedActivity();
        ChooseMemberActivity chooser = Robolectric.buildActivity(ChooseMemberActivity.class, pick).setup().get();
        View list = chooser.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(list, name) != null, 5000));
        ((EditText) chooser.findViewById(R.id.et_search)).setText("不存在的汇员");
        tap(chooser.findViewById(R.id.tv_search));
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(list, name) == null, 5000));
        ((EditText) chooser.findViewById(R.id.et_search)).setText(name.substring(0, 1));
        tap(chooser.findViewById(R.id.tv_search));
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(list, name) != null, 5000));
        tap(AppRunner.row(list, name));
        // Tapping a row ends the chooser with its result set.
        assertTrue(chooser.isFinishing());
        // Robolectric does not pass results between activities built separately, so the chooser's
        // result code and intent are delivered to the form here.
        shadowOf(form).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    /** The date field's picker, confirmed on today. */
    private static void pickDate(Activity form) {
        tap(form.findViewById(R.id.tv_date));
        // The picker opens on today, so confirming it sets today's date.
        tap(AppRunner.findText(AppRunner.dialog().getWindow().getDecorView(), "确定"));
    }

    /** Taps the add tile of an image grid, "从相册选择", and hands the gallery's pick (bsapp.picture.files) back. */
    private static void pickImage(Activity activity, RecyclerView grid) {
        // Granted up front so that the picker is not stopped by a permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The grid's last child is the add tile, so this taps it whatever images the grid already
        // holds.
        tap(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_img));
        tap(AppRunner.findText(AppRunner.dialog().getWindow().getDecorView(), "从相册选择"));
        // The intent the choice dialog started, used to build the gallery and later to match its
        // result.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // setup() carries the gallery through its creation; its result code and intent are then
        // relayed to the form as with the member chooser.
        Activity gallery = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        shadowOf(activity).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    /** The list of the one task page of the 天使 tab that shows (the other is hidden). */
    private static View visibleList(View angel) {
        // Idles first so that a pending switch between the two lists has applied.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = angel.findViewById(R.id.fl_content);
        View shown = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
                // Fails if a second visible child turns up, so exactly one list must show.
                assertNull("both task lists show", shown);
                shown = content.getChildAt(i).findViewById(R.id.rv_list);
            }
        }
        assertNotNull("no task list shows", shown);
        return shown;
    }

    /** The list of one page of the letter history (null until the pager has made it). */
    private static View page(LetterRecordListActivity history, int index) {
        ViewPager pager = history.findViewById(R.id.vp_detail);
        // Selecting the page makes the pager create its fragment; the idle lets that happen before
        // the view is read.
        pager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        // getItem returns the adapter's fragment for the index, whose view is null until the pager
        // has attached it.
        View page = ((TabPageAdapter) pager.getAdapter()).getItem(index).getView();
        return page == null ? null : page.findViewById(R.id.rv_list);
    }

    /**
     * Collects the letters of one type written by a member, matched on toContactId, in the Store's
     * order, so get(0) in the tests is the first such letter.
     */
    private static List<JsonObject> letters(Store store, String me, String type) {
        List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonObject letter : store.records(Store.TRADE_LETTERS)) {
            if (me.equals(letter.get("toContactId").getAsString()) && type.equals(letter.get("letterType").getAsString())) {
                list.add(letter);
            }
        }
        return list;
    }

    /** A demand of 孙丽华 in a group, and a member's cooperation on it, as the server keeps them. */
    private static void cooperation(Store store, String groupId, String desc, String from) {
        JsonObject resource = new JsonObject();
        // The demand gets a fresh id, and the cooperation record below refers to it through that
        // id.
        resource.addProperty("resourceId", Store.newId());
        resource.addProperty("contactId", "c16b-02");
        resource.addProperty("groupId", groupId);
        resource.addProperty("resourceDesc", desc);
        resource.addProperty("resourceEndDate", "2099-12-31");
        resource.addProperty("resourceStatus", "4");
        store.addRecord(Store.RESOURCES, resource);
        JsonObject operate = new JsonObject();
        operate.addProperty("resOperateId", Store.newId());
        operate.addProperty("resourceId", resource.get("resourceId").getAsString());
        operate.addProperty("fromContactId", from);
        operate.addProperty("toContactId", "c16b-02");
        operate.addProperty("resAbutStatus", "4");
        store.addRecord(Store.RESOURCE_OPERATES, operate);
    }

    /**
     * Linear search of the Store's angel-king tasks by id; an unknown id fails the test with the
     * id in the message.
     */
    private static JsonObject task(Store store, String id) {
        for (JsonObject task : store.records(Store.ANGEL_KINGS)) {
            if (id.equals(task.get("angelKingId").getAsString())) {
                return task;
            }
        }
        throw new AssertionError("no task " + id);
    }

    /** The group's thank-letter deals as the info tab shows them (grouped, no trailing zeros). */
    private static String groupTotal(Store store) {
        // Example: thank letters of 8800 and 1200.5 in this group add up to 10000.5, formatted as
        // "10,000.5"; 12000 alone gives "12,000", with no trailing decimals.
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject letter : store.records(Store.TRADE_LETTERS)) {
            // Thank letters of other groups and letters of other types are left out of the total.
            if (GROUP.equals(letter.get("groupId").getAsString()) && "THANK_LETTER".equals(letter.get("letterType").getAsString())) {
                total = total.add(new BigDecimal(letter.get("price").getAsString()));
            }
        }
        return new DecimalFormat("#,##0.##").format(total);
    }

    /**
     * Counts users in the Store who belong to the group.
     */
    private static int members(Store store) {
        int n = 0;
        for (JsonObject user : store.users()) {
            // The id is matched with its quotes inside the JSON text of groupList, so an id that
            // merely starts with it, such as group-19-10, does not count.
            if (user.has("groupList") && user.get("groupList").toString().contains("\"" + GROUP + "\"")) {
                n++;
            }
        }
        return n;
    }

    /** The single-choice wheel once it shows: confirms the item it offers (the middle one). */
    private static void choose() throws Exception {
        // Waits until a dialog with a confirm button shows, since the wheel opens after the tap's
        // queued work.
        assertTrue(AppRunner.runUntil(() -> AppRunner.dialog() != null && AppRunner.dialog().findViewById(R.id.tv_sure) != null, 5000));
        tap(AppRunner.dialog().findViewById(R.id.tv_sure));
    }

    /** The row of a list that shows this text, scrolled to. */
    private static View shown(View list, String text) {
        RecyclerView rv = (RecyclerView) list;
        // Stops as soon as the text is found; otherwise scrolls through each adapter position in
        // turn, idling so the rows are laid out. If the text never appears, the row returned is
        // null.
        for (int i = 0; i < rv.getAdapter().getItemCount() && AppRunner.findText(rv, text) == null; i++) {
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return AppRunner.row(rv, text);
    }

    /** The small group's item (name and members) of the directory that holds a member's row. */
    private static View team(View list, View member) {
        // Climbs until the parent is the list itself, so the result is the list's direct child
        // that holds the row; the row must lie inside the list.
        View v = member;
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static String teamOf(View list, View member) {
        // Reads the team name from that item.
        return text(team(list, member), R.id.tv_team_name);
    }

    /** A user's tap: what the looper had queued runs first (ButterKnife lets the next click through then). */
    private static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns true only when a click listener ran, so a view without one fails
        // the tap.
        assertTrue(v.performClick());
        // Lets the work the click queued run before the caller reads anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        // The view with this id must be a TextView under the root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // The app's toasts carry a custom view, so the message is read from tv_content; null when
        // no toast has been shown.
        return toast == null ? null : String.valueOf(((TextView) toast.getView().findViewById(R.id.tv_content)).getText());
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Idles so that pending fragment transactions are committed before the manager's fragments
        // are listed.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first fragment of the type among the manager's fragments; none fails the
        // test with the type's name.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
