/*
 * Drives the app's event screens end to end under Robolectric against a stub server whose Store
 * keeps sign-ups, check-ins, resource collects, shares and evaluations. Each test starts from a
 * fresh install and logs a user in. It may seed records straight into the Store, then taps through
 * real activities and asserts both on-screen text and on what the server stored. A screen change
 * is followed by reading the intents the shadowed activity started and building the target
 * activity by hand (waitFor, AppRunner.next), because nothing launches activities on its own here.
 * With the looper paused, helpers idle the main looper or poll with AppRunner.runUntil until
 * asynchronous replies land.
 */
package org.zendeto.bsapp.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.zendeto.bsapp.AppRunner;
import org.zendeto.bsapp.eventbus.exercise.ExerciseSignStatusEvent;
import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.common.activity.ScanQRCodeActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.ResourceGroupActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.ResourceGroupDetailActivity;
import org.zendeto.bsapp.ui.module.exercise.activity.ExerciseDetailActivity;
import org.zendeto.bsapp.ui.module.exercise.activity.ExerciseEvaluateActivity;
import org.zendeto.bsapp.ui.module.exercise.activity.ExerciseFillInfoActivity;
import org.zendeto.bsapp.ui.module.exercise.activity.ExerciseListActivity;
import org.zendeto.bsapp.ui.module.exercise.activity.ExerciseResourceCollectActivity;
import org.zendeto.bsapp.ui.module.exercise.activity.ExerciseSignDetailActivity;
import org.zendeto.bsapp.ui.module.exercise.activity.ExerciseSignInSuccessfulActivity;
import org.zendeto.bsapp.ui.module.exercise.activity.ExerciseSignListActivity;
import org.zendeto.bsapp.ui.module.exercise.activity.InviteCardActivity;
import org.zendeto.bsapp.ui.module.mine.activity.MyResGroupDetailActivity;
import org.zendeto.bsapp.ui.module.mine.activity.MyResGroupExerciseActivity;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.stub.server.Store;

/**
 * Events: from the home menu "活动" a logged-in user browses the events, signs up (with the
 * questionnaire or the sign-up form), pays, cancels or edits, shares, rates and checks in by QR code.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp")
public class ExerciseJobTest {

    /** Runs what a test left queued on the main looper (ButterKnife re-enables clicks by a posted task). */
    @After
    public void runQueued() {
        // The class runs in PAUSED looper mode, so anything posted during a test stays queued
        // until idled; draining it here runs those tasks now instead of leaving them pending when
        // the test ends.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The events list by tab and page, a detail with its description, who signed up, and the route to it. */
    @Test
    public void browseEvents() throws Exception {
        // Each test begins with this call, so every test builds its own users and records instead
        // of relying on what an earlier test left behind.
        AppRunner.newInstall();
        // A second user gets a paid sign-up to act-3 before the login, so the signer list of that
        // event has someone besides the logged-in user to show.
        String peer = AppRunner.registerPeer("13918000102", "赵参会");
        sign(peer, "act-3", "已付款");
        // The returned id is the contactId that Store records are matched against in the checks
        // below.
        String me = AppRunner.login("13918000101");
        MainActivity main = AppRunner.startMain(me).get();
        ExerciseListActivity list = openEvents(main);

        // 活动列表的广告弹一次；ERP 两个页签按类型分，资源页签分页
        assertTrue(AppRunner.runUntil(() -> AppRunner.dialog() != null, 5000));
        AppRunner.dialog().dismiss();
        View rv = list.findViewById(R.id.rv_list);
        // The default tab must show the forum title; after rb_bosum the condition requires the
        // other title present and this one gone, which proves the list was replaced rather than
        // appended to.
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(rv, "同学会年度论坛") != null, 5000));
        list.findViewById(R.id.rb_bosum).performClick();
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(rv, "企业家大讲堂") != null
                && AppRunner.findText(rv, "同学会年度论坛") == null, 5000));
        list.findViewById(R.id.rb_res).performClick();
        RecyclerView.Adapter<?> adapter = ((RecyclerView) rv).getAdapter();
        // The resource tab's first page fills exactly 10 rows; after the pull-up the count must be
        // 11, so the second page adds one row.
        assertTrue(AppRunner.runUntil(() -> adapter.getItemCount() == 10, 5000));
        ((RecyclerView) rv).scrollToPosition(9);
        // The result is ignored: this only gives the list up to 3 s to reach its bottom before the
        // drag, which is sent either way.
        AppRunner.runUntil(() -> !rv.canScrollVertically(1), 3000);
        // The drag goes to the RecyclerView's parent, the refresh layout that turns an upward pull
        // into a next-page load.
        pullUp((View) rv.getParent());
        assertTrue("the second page is appended", AppRunner.runUntil(() -> adapter.getItemCount() == 11, 5000));
        ((RecyclerView) rv).scrollToPosition(2);
        // RecyclerView only has views for positions on screen, so position 2 is scrolled in before
        // AppRunner.row looks for the row by its text.
        AppRunner.runUntil(() -> AppRunner.findText(rv, "数字化转型分享会") != null, 3000);

        // 详情：名称、免费、已报名的人，描述页载入
        AppRunner.row(rv, "数字化转型分享会").performClick();
        ExerciseDetailActivity detail = AppRunner.next(list, ExerciseDetailActivity.class).get();
        // The expected count comes from the Store, not a constant: it counts paid sign-ups for
        // act-3, which include the one seeded above. If the Store holds no other paid act-3
        // sign-up, paid is 1 and the label must read 已报名 (1).
        long paid = AppRunner.server().getStore().records(Store.ACTIVITY_SIGNS).stream()
                .filter(r -> "act-3".equals(str(r, "activityId")) && "已付款".equals(str(r, "payStatus"))).count();
        // 详情和报名的人是两个请求，谁先回来都可能
        assertTrue(AppRunner.runUntil(() -> ("已报名 (" + paid + ")").equals(text(detail, R.id.tv_sign_count))
                && "数字化转型分享会".equals(text(detail, R.id.tv_name)), 5000));
        assertEquals("免费", text(detail, R.id.tv_fee));
        // A newly installed user has no sign-up to this event, so the button shows the plain
        // sign-up label.
        assertEquals(detail.getString(R.string.sign_up), text(detail, R.id.btn_sign));
        // The description is loaded with loadDataWithBaseURL, which the WebView shadow records;
        // the record stays null until the detail reply has arrived.
        assertTrue(AppRunner.runUntil(() -> shadowOf((android.webkit.WebView) detail.findViewById(R.id.wv_detail))
                .getLastLoadDataWithBaseURL() != null, 5000));
        assertTrue(shadowOf((android.webkit.WebView) detail.findViewById(R.id.wv_detail))
                .getLastLoadDataWithBaseURL().data.contains("活动介绍"));
        detail.findViewById(R.id.rl_sign_list).performClick();
        ExerciseSignListActivity signers = AppRunner.next(detail, ExerciseSignListActivity.class).get();
        // Other people's names appear masked, so the expected text runs through
        // StringUtils.showEncodeName rather than the raw name.
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(signers.findViewById(R.id.rv_list),
                StringUtils.showEncodeName("赵参会")) != null, 5000));

        // 地址：没给定位权限只提示；给了权限，定位后选百度地图，从我的位置导航到活动地址
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        detail.findViewById(R.id.tv_address).performClick();
        // The detail's permission callback is invoked directly with -1, the value of
        // PackageManager.PERMISSION_DENIED, for both location permissions, so it takes the refused
        // path and only toasts.
        detail.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{-1, -1});
        assertEquals(detail.getString(R.string.reject_locate_permission_tip), toast());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The condition is always false, so this just runs the looper for 200 ms to let the grant
        // settle before the second tap.
        AppRunner.runUntil(() -> false, 200);
        detail.findViewById(R.id.tv_address).performClick();
        assertTrue(AppRunner.runUntil(() -> AppRunner.dialog() != null, 5000));
        AppRunner.findText(AppRunner.dialog().getWindow().getDecorView(), "百度地图").performClick();
        // Started intents queue up on the shadow; those without a data Uri are skipped so the
        // first one with a Uri, the map route, is the one checked.
        Intent route = shadowOf(detail).getNextStartedActivity();
        while (route != null && route.getData() == null) {
            route = shadowOf(detail).getNextStartedActivity();
        }
        assertNotNull(route);
        String uri = route.getData().toString();
        // The route Uri must name the event's coordinates and address as the destination and a
        // labelled current position as the origin.
        assertTrue(uri, uri.contains("destination=latlng:22.52,113.94|name:深圳市南山区后海大道2388号"));
        assertTrue(uri, uri.contains("origin=latlng:39.908692,116.397477|name:我的位置"));
    }


    /**
     * An event with a questionnaire is signed up through the resource collect form, one without
     * through its sign-up form; both end on the sign-up detail. An empty required field is refused first.
     */
    @Test
    public void signUpWithQuestionnaireOrForm() throws Exception {
        AppRunner.newInstall();
        String me = AppRunner.login("13918000201");
        Store store = AppRunner.server().getStore();
        MainActivity main = AppRunner.startMain(me).get();

        // 有问卷：报名先填资源收集表，漏填微信号被拦下，什么也不存
        ExerciseDetailActivity detail = openEvent(main, "供应链资源对接会", 0);
        detail.findViewById(R.id.btn_sign).performClick();
        // The start for result is recorded both in the for-result list and in the plain started
        // list; the plain copy is drained so later waitFor(detail, …) calls do not pick this
        // intent up again.
        ShadowActivity.IntentForResult forResult = shadowOf(detail).getNextStartedActivityForResult();
        shadowOf(detail).getNextStartedActivity();
        assertEquals(ExerciseResourceCollectActivity.class.getName(), forResult.intent.getComponent().getClassName());
        // Robolectric does not open the started screen itself, so the collect form is built from
        // the captured intent.
        ExerciseResourceCollectActivity collect =
                Robolectric.buildActivity(ExerciseResourceCollectActivity.class, forResult.intent).setup().get();
        String myName = UserManager.instance.getUserInfo().getName();
        // The name field is filled from the profile asynchronously; waiting for it keeps later
        // typing from racing the prefill.
        assertTrue(AppRunner.runUntil(() -> myName.equals(text(collect, R.id.et_name)), 5000));
        setText(collect, R.id.et_company_name, "深圳测试科技有限公司");
        setText(collect, R.id.et_company_address, "深圳市南山区科技园");
        setText(collect, R.id.et_company_industry, "电子");
        setText(collect, R.id.et_product_desc, "传感器");
        setText(collect, R.id.et_sale_product, "温湿度传感器");
        setText(collect, R.id.et_recommend_business, "智能仓储");
        collect.findViewById(R.id.tv_birthday).performClick();
        // Confirming the date picker without moving it keeps its default date, which fills the
        // birthday field.
        clickInDialog("确定");
        collect.findViewById(R.id.tv_city).performClick();
        // The city picker's dialog is used only once its reset control exists, meaning its region
        // data is loaded; confirming the default then yields 广东省 深圳市.
        assertTrue(AppRunner.runUntil(() -> AppRunner.dialog() != null && AppRunner.findText(
                AppRunner.dialog().getWindow().getDecorView(), "重置") != null, 5000));
        clickInDialog("确定");
        assertEquals("广东省 深圳市", text(collect, R.id.tv_city));
        // findViewById on the RecyclerView returns the first matching descendant, so only the
        // first purchase row gets these values.
        View row = collect.findViewById(R.id.rv_list);
        setText(row, R.id.et_product_name, "铝型材");
        setText(row, R.id.et_product_specifications, "6063");
        setText(row, R.id.et_num, "100");
        setText(row, R.id.et_price, "35");
        setText(row, R.id.et_days, "月结");
        collect.findViewById(R.id.btn_submit).performClick();
        // The missing WeChat id is checked on the client: the toast appears and the Store holds no
        // collect for this user.
        assertEquals(collect.getString(R.string.empty_wechat), toast());
        assertTrue(store.records(Store.ACTIVITY_COLLECTS).stream().noneMatch(c -> me.equals(str(c, "contactId"))));

        // 填上微信号提交：表存下，回到详情报名，进入报名详情（收费活动，待支付）
        setText(collect, R.id.et_wechat_num, "wx201");
        // The submit button was tapped a moment ago, so tapLater clears its anti-shake timestamp;
        // a plain tap would be swallowed.
        tapLater(collect.findViewById(R.id.btn_submit));
        // The latest toast is the failure message, so a server refusal shows up in the report
        // instead of a bare timeout.
        assertTrue(toast(), AppRunner.runUntil(collect::isFinishing, 5000));
        JsonObject saved = store.records(Store.ACTIVITY_COLLECTS).stream()
                .filter(c -> me.equals(str(c, "contactId"))).findFirst().get();
        assertEquals("act-1", str(saved, "activityId"));
        assertEquals("wx201", str(saved, "wechatNo"));
        assertEquals("铝型材", saved.getAsJsonArray("purchaseResourceModelList").get(0).getAsJsonObject()
                .get("purchaseProjectName").getAsString());
        // The collect form's result code and intent are handed back to the detail by hand, as the
        // system would on finish; the detail then signs up and opens the sign-up detail.
        shadowOf(detail).receiveResult(forResult.intent, shadowOf(collect).getResultCode(), shadowOf(collect).getResultIntent());
        ExerciseSignDetailActivity signDetail = waitFor(detail, ExerciseSignDetailActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(signDetail.getWindow().getDecorView()).contains("供应链资源对接会"), 5000));
        assertEquals(View.VISIBLE, signDetail.findViewById(R.id.btn_pay).getVisibility());
        // act-1 has a fee, so the new sign-up is stored unpaid, and its form carries the profile
        // name under contactName.
        JsonObject sign = mySign(me, "act-1");
        assertEquals("未付款", str(sign, "payStatus"));
        assertEquals(myName, str(sign.getAsJsonObject("form"), "contactName"));

        // 无问卷、有报名表：资料不够直接报名，进报名表；必填的公司名称空着被拦下
        detail = openEvent(main, "企业家读书沙龙", 1);
        detail.findViewById(R.id.btn_sign).performClick();
        ExerciseFillInfoActivity fill = waitFor(detail, ExerciseFillInfoActivity.class).get();
        RecyclerView fields = fill.findViewById(R.id.rv_info);
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(fields, "公司名称") != null, 5000));
        // Only the name is typed, leaving the required company field empty so the form refuses and
        // stores no sign-up.
        type(fields, "姓名", "钱报名");
        fill.findViewById(R.id.btn_sign).performClick();
        assertEquals("公司名称不能为空!", toast());
        assertNull(mySign(me, "act-2"));
        type(fields, "公司名称", "钱氏贸易");
        tapLater(fill.findViewById(R.id.btn_sign));
        ExerciseSignDetailActivity freeDetail = waitFor(fill, ExerciseSignDetailActivity.class).get();
        // act-2 is free: the sign-up is stored as paid at once, the tip shows and the pay button
        // stays hidden.
        assertTrue(AppRunner.runUntil(() -> freeDetail.findViewById(R.id.tv_sign_tip).getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, freeDetail.findViewById(R.id.btn_pay).getVisibility());
        sign = mySign(me, "act-2");
        assertEquals("已付款", str(sign, "payStatus"));
        assertEquals("钱氏贸易", str(sign.getAsJsonObject("form"), "companyName"));
    }


    /**
     * A priced event signed up with the profile alone opens its sign-up detail unpaid; paying makes a
     * prepay order for WeChat and the sign-up stays unpaid on return; once paid (marked by the test) the
     * detail shows the ticket and the event's button says signed up.
     */
    @Test
    public void payAndSeeTheTicket() throws Exception {
        AppRunner.newInstall();
        String me = AppRunner.login("13918000301");
        MainActivity main = AppRunner.startMain(me).get();
        // act-6 is opened at position 5 of the resource tab; its fee shows as 1200元.
        ExerciseDetailActivity detail = openEvent(main, "跨境电商实战营", 5);
        assertEquals("1200元", text(detail, R.id.tv_fee));
        detail.findViewById(R.id.btn_sign).performClick();
        // The controller is kept, not just the activity, so the test can pause and resume the
        // screen later to make it reload.
        ActivityController<ExerciseSignDetailActivity> controller = waitFor(detail, ExerciseSignDetailActivity.class);
        ExerciseSignDetailActivity signDetail = controller.get();
        Button pay = signDetail.findViewById(R.id.btn_pay);
        assertTrue(AppRunner.runUntil(() -> "1200元".equals(text(signDetail, R.id.tv_title_fee)), 5000));
        assertEquals(View.VISIBLE, pay.getVisibility());
        // The detail underneath already shows the unpaid label once the sign-up exists.
        assertEquals(detail.getString(R.string.unpay), text(detail, R.id.btn_sign));

        // 支付：服务器下预支付单交给微信；没有微信，回来后重新读到的仍是待支付
        SignStatuses statuses = new SignStatuses();
        EventBus.getDefault().register(statuses);
        try {
            pay.performClick();
            // A prepayId on the stored sign-up shows the server created the order before the app
            // passed it on.
            assertTrue(AppRunner.runUntil(() -> str(mySign(me, "act-6"), "prepayId") != null, 5000));
            // 页面把支付单交给了微信（没装微信，SDK 记下拒绝），用户才离开、再回到页面：离开会丢掉还没到的答复
            assertTrue(AppRunner.runUntil(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                    .anyMatch(log -> log.msg.startsWith("sendReq failed")), 5000));
            // Pausing and resuming reruns onResume, which reads the sign-up again and posts its
            // status; the status seen must still be 未付款.
            controller.pause().resume();
            assertTrue(AppRunner.runUntil(() -> statuses.seen.contains("未付款"), 5000));
        } finally {
            EventBus.getDefault().unregister(statuses);
        }
        assertEquals("未付款", str(mySign(me, "act-6"), "payStatus"));
        assertEquals(View.VISIBLE, pay.getVisibility());

        // 付款到账（测试在服务器上标记），回到页面：门票显示，活动按钮变成已报名
        JsonObject paid = new JsonObject();
        paid.addProperty("payStatus", "已付款");
        paid.addProperty("payDate", "2030-01-02 10:00:00");
        AppRunner.server().getStore().updateRecords(Store.ACTIVITY_SIGNS, "activitySignId",
                str(mySign(me, "act-6"), "activitySignId"), paid);
        // A second pause and resume makes the sign-up detail reload and pick up the paid status.
        controller.pause().resume();
        assertTrue(AppRunner.runUntil(() -> pay.getVisibility() == View.GONE, 5000));
        assertEquals(View.VISIBLE, signDetail.findViewById(R.id.tv_sign_tip).getVisibility());
        List<String> ticket = AppRunner.texts(signDetail.getWindow().getDecorView());
        // The ticket lists the stored sign-up code and the payDate set above; the decor view's
        // texts are printed if either is missing.
        assertTrue(ticket.toString(), ticket.contains(str(mySign(me, "act-6"), "activitySignCode")));
        assertTrue(ticket.toString(), ticket.contains("2030-01-02 10:00:00"));
        assertTrue(AppRunner.runUntil(() -> detail.getString(R.string.signed_up).equals(text(detail, R.id.btn_sign)), 5000));
    }


    /**
     * A paid sign-up with a questionnaire: from the event's button the user edits the questionnaire,
     * then cancels the sign-up with a refund reason (confirming without one is refused first).
     */
    @Test
    public void editQuestionnaireThenCancel() throws Exception {
        AppRunner.newInstall();
        String me = AppRunner.login("13918000401");
        Store store = AppRunner.server().getStore();
        // 已付款的报名和填过的资源收集表（付款由测试在服务器上标记）
        sign(me, "act-1", "已付款");
        JsonObject filled = new JsonObject();
        filled.addProperty("collectId", Store.newId());
        filled.addProperty("contactId", me);
        filled.addProperty("activityId", "act-1");
        // Each pair is a key and value added as a property of the collect record, keeping the many
        // fields in one table.
        for (String[] kv : new String[][]{{"name", "孙改表"}, {"wechatNo", "wx401"}, {"birthday", "1990-01-01"},
                {"province", "广东省"}, {"city", "深圳市"}, {"companyName", "孙氏机电"}, {"companyAddress", "深圳市宝安区"},
                {"companyIndustry", "机械"}, {"mainProductDesc", "电机"}, {"saleProduct", "伺服电机"},
                {"recommendBusiness", "自动化产线"}}) {
            filled.addProperty(kv[0], kv[1]);
        }
        store.addRecord(Store.ACTIVITY_COLLECTS, filled);
        MainActivity main = AppRunner.startMain(me).get();
        ExerciseDetailActivity detail = openEvent(main, "供应链资源对接会", 0);
        assertEquals(detail.getString(R.string.signed_up), text(detail, R.id.btn_sign));

        // 修改资源信息：表单带出原来填的，改微信号后保存
        detail.findViewById(R.id.btn_sign).performClick();
        clickInDialog("修改资源信息");
        ExerciseResourceCollectActivity edit = waitFor(detail, ExerciseResourceCollectActivity.class).get();
        // The form loads the stored collect asynchronously; wx401 appearing means the saved values
        // have arrived.
        assertTrue(AppRunner.runUntil(() -> "wx401".equals(text(edit, R.id.et_wechat_num)), 5000));
        assertEquals("广东省 深圳市", text(edit, R.id.tv_city));
        setText(edit, R.id.et_wechat_num, "wx402");
        // Product rows were not seeded, so the first row is filled anew before saving.
        setText(edit.findViewById(R.id.rv_list), R.id.et_product_name, "轴承");
        setText(edit.findViewById(R.id.rv_list), R.id.et_product_specifications, "6204");
        setText(edit.findViewById(R.id.rv_list), R.id.et_num, "500");
        setText(edit.findViewById(R.id.rv_list), R.id.et_price, "8");
        setText(edit.findViewById(R.id.rv_list), R.id.et_days, "现结");
        // This submit button has not been tapped before, so a plain performClick passes the
        // anti-shake guard.
        edit.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRunner.runUntil(edit::isFinishing, 5000));
        assertEquals(edit.getString(R.string.update_finish), toast());
        JsonObject collect = store.records(Store.ACTIVITY_COLLECTS).stream()
                .filter(c -> me.equals(str(c, "contactId"))).findFirst().get();
        assertEquals("wx402", str(collect, "wechatNo"));

        // 取消报名：不选原因就确定被拦下，选了原因确定后退费，按钮回到报名
        tapLater(detail.findViewById(R.id.btn_sign));
        clickInDialog("取消报名");
        clickInDialog("确定");
        // Confirming without a reason is refused on the client and the stored sign-up stays paid.
        assertEquals("请选择取消报名的原因", toast());
        assertEquals("已付款", str(mySign(me, "act-1"), "payStatus"));
        ((View) AppRunner.findText(AppRunner.dialog().getWindow().getDecorView(), "行程有变").getParent())
                .findViewById(R.id.iv_check).performClick();
        clickInDialog("确定");
        // A confirmed cancellation refunds: the status turns 已退费, the chosen reason is stored, the
        // button returns to sign-up and no dialog stays open.
        assertTrue(AppRunner.runUntil(() -> "已退费".equals(str(mySign(me, "act-1"), "payStatus")), 5000));
        assertEquals("行程有变", str(mySign(me, "act-1"), "refundReason"));
        assertTrue(AppRunner.runUntil(() -> detail.getString(R.string.cancle_sign_successful).equals(toast()), 5000));
        assertEquals(detail.getString(R.string.sign_up), text(detail, R.id.btn_sign));
        assertNull(AppRunner.dialog());
    }


    /**
     * The share menu hands the invitation to WeChat (none here, so it says so and nothing is recorded);
     * the invite card shows the event's poster and the templates with a QR code of the share link, and a
     * long press sends it to a friend, which records the share.
     */
    @Test
    public void shareAndInviteCard() throws Exception {
        AppRunner.newInstall();
        String me = AppRunner.login("13918000501");
        Store store = AppRunner.server().getStore();
        MainActivity main = AppRunner.startMain(me).get();
        ExerciseDetailActivity detail = openEvent(main, "数字化转型分享会", 2);
        // The invite card entry is looked up now and tapped after the share dialog is dismissed.
        View inviteCard = detail.findViewById(R.id.tv_invite_card);
        // The share menu icon only becomes visible once the detail has loaded.
        assertTrue(AppRunner.runUntil(() -> detail.findViewById(R.id.iv_rignt_menu1).getVisibility() == View.VISIBLE, 5000));

        // 分享菜单：没装微信，提示后不记分享
        detail.findViewById(R.id.iv_rignt_menu1).performClick();
        Dialog share = AppRunner.dialog();
        assertNotNull(share);
        // Idling runs whatever the dialog posted while showing before its WeChat row is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        share.findViewById(R.id.rl_wechat).performClick();
        assertEquals("您还未安装微信客户端", toast());
        // The condition is always false, so this runs the looper for 300 ms, long enough for any
        // share request to reach the Store, before the count is checked as 0.
        AppRunner.runUntil(() -> false, 300);
        assertEquals(0, shares(me));
        share.dismiss();

        // 邀请函：活动海报在前、另有四个模板，二维码是分享链接
        inviteCard.performClick();
        InviteCardActivity card = AppRunner.next(detail, InviteCardActivity.class).get();
        // Five items: the event's poster first and four templates after it.
        assertEquals(5, ((RecyclerView) card.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertEquals("数字化转型分享会", text(card, R.id.tv_title));
        assertNotNull(((ImageView) card.findViewById(R.id.iv_code)).getDrawable());

        // 长按：发给朋友，记一次分享
        card.findViewById(R.id.cl_parent).performLongClick();
        clickInDialog("发送给朋友");
        assertTrue(AppRunner.runUntil(() -> shares(me) == 1, 5000));
    }


    /**
     * The home scan reads an event's check-in code: a signed-up user is checked in (a second scan is
     * refused); one who has not signed up is sent to the sign-up form and signed up and checked in at once.
     */
    @Test
    public void checkInByQrCode() throws Exception {
        AppRunner.newInstall();
        String me = AppRunner.login("13918000701");
        // A paid sign-up to act-3 exists before the scan, so the scan can check in at once.
        sign(me, "act-3", "已付款");
        MainActivity main = AppRunner.startMain(me).get();
        // Camera and storage permissions are granted up front so the scanner opens without a
        // permission request.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        try {
            // 已报名：扫签到码即签到成功；再扫一次被拒
            ScanQRCodeActivity scan = scan(main, "act-3");
            ExerciseSignInSuccessfulActivity done = waitFor(scan, ExerciseSignInSuccessfulActivity.class).get();
            assertEquals(done.getString(R.string.sign_in_successful), text(done, R.id.tv_status));
            assertEquals(1, checkIns(me, "act-3"));
            scan = scan(main, "act-3");
            // scan is reassigned below, so an unchanging copy is kept for the lambda.
            ScanQRCodeActivity again = scan;
            // The second scan of act-3 is refused with a toast, the scanner closes, and the
            // check-in count stays at 1.
            assertTrue(AppRunner.runUntil(() -> "您已签到，无需重复签到".equals(toast()), 5000));
            assertTrue(AppRunner.runUntil(again::isFinishing, 5000));
            assertEquals(1, checkIns(me, "act-3"));

            // 未报名：去填报名表，报名并签到
            scan = scan(main, "act-2");
            ExerciseFillInfoActivity fill = waitFor(scan, ExerciseFillInfoActivity.class).get();
            RecyclerView fields = fill.findViewById(R.id.rv_info);
            assertTrue(AppRunner.runUntil(() -> AppRunner.findText(fields, "公司名称") != null, 5000));
            type(fields, "姓名", "周签到");
            type(fields, "公司名称", "周氏物流");
            fill.findViewById(R.id.btn_sign).performClick();
            ExerciseSignDetailActivity signed = waitFor(fill, ExerciseSignDetailActivity.class).get();
            assertTrue(AppRunner.runUntil(() -> signed.getString(R.string.sign_up_and_in_successful)
                    .equals(text(signed, R.id.tv_sign_tip)), 5000));
            // act-2 is free, so the combined sign-up is stored paid and one check-in is recorded
            // for it.
            assertEquals("已付款", str(mySign(me, "act-2"), "payStatus"));
            assertEquals(1, checkIns(me, "act-2"));
        } finally {
            // The scanner reads its code from this property, so it is cleared even on failure and
            // no later test reads a stale code.
            System.clearProperty("bsapp.qrcode.text");
        }
    }


    /**
     * In a resource group's space, "my activities" lists the events I signed up for; one I checked in
     * to can be rated (a rating with no stars is refused first), and then shows my rating read-only.
     */
    @Test
    public void rateAnEventICheckedIn() throws Exception {
        AppRunner.newInstall();
        String me = AppRunner.login("13918000601");
        Store store = AppRunner.server().getStore();
        // 资源汇的会员（入汇审批后）；已报名并签到的活动，和已报名未签到的活动（报名、签到见 signUpWithQuestionnaireOrForm、checkInByQrCode）
        JsonObject changes = new JsonObject();
        changes.add("groupList", com.google.gson.JsonParser.parseString("[{\"groupId\": \"group-19-1\", "
                + "\"groupName\": \"深圳智能制造资源汇\", \"type\": \"RESOURCE_GROUP\", \"memberExpirationTime\": \"2099-12-31\"}]"));
        store.updateUser(me, changes);
        // Both events are signed up and paid, but only act-3 gets a check-in record, so only act-3
        // can be rated.
        sign(me, "act-3", "已付款");
        sign(me, "act-2", "已付款");
        JsonObject checkIn = new JsonObject();
        checkIn.addProperty("activityId", "act-3");
        checkIn.addProperty("contactId", me);
        checkIn.addProperty("signInDate", "2030-05-10");
        store.addRecord(Store.ACTIVITY_SIGN_INS, checkIn);
        MainActivity main = AppRunner.startMain(me).get();

        // 首页“资源群” → 我加入的资源汇 → 进入资源汇 → 汇员 → 我的活动
        AppRunner.row(main.findViewById(R.id.rv_menu), "资源群").performClick();
        ResourceGroupActivity groups = waitFor(main, ResourceGroupActivity.class).get();
        View list = groups.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(list, "深圳智能制造资源汇") != null, 5000));
        AppRunner.row(list, "深圳智能制造资源汇").performClick();
        ResourceGroupDetailActivity group = waitFor(groups, ResourceGroupDetailActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(group.getWindow().getDecorView())
                .contains("汇聚深圳制造业企业家，互通供需、共享资源。"), 5000));
        AppRunner.findText(group.getWindow().getDecorView(), "进入资源汇").performClick();
        MyResGroupDetailActivity space = waitFor(group, MyResGroupDetailActivity.class).get();
        TabLayout tabs = space.findViewById(R.id.tl_bottom);
        // The space's bottom bar must reach five tabs; index 4 is the last tab, which holds the
        // my-activity entry.
        assertTrue(AppRunner.runUntil(() -> tabs.getTabCount() == 5, 5000));
        tabs.getTabAt(4).select();
        assertTrue(AppRunner.runUntil(() -> space.findViewById(R.id.tv_my_activity) != null, 5000));
        // Idling runs what the tab switch posted before the entry is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        space.findViewById(R.id.tv_my_activity).performClick();
        MyResGroupExerciseActivity mine = waitFor(space, MyResGroupExerciseActivity.class).get();
        View rv = mine.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(rv, "数字化转型分享会") != null
                && AppRunner.row(rv, "企业家读书沙龙") != null, 5000));
        // act-2 has no check-in, so its row hides the rating link.
        assertEquals(View.GONE, AppRunner.row(rv, "企业家读书沙龙").findViewById(R.id.tv_evaluate).getVisibility());
        TextView evaluate = AppRunner.row(rv, "数字化转型分享会").findViewById(R.id.tv_evaluate);
        assertEquals(mine.getString(R.string.unevaluate), evaluate.getText().toString());

        // 评价：没点星就提交被拦下；点四颗星、写评语提交
        evaluate.performClick();
        // The for-result intent is taken before waitFor drains the started list, because it is
        // needed later to hand the result back.
        ShadowActivity.IntentForResult forResult = shadowOf(mine).getNextStartedActivityForResult();
        ExerciseEvaluateActivity rate = waitFor(mine, ExerciseEvaluateActivity.class).get();
        rate.findViewById(R.id.btn_submit).performClick();
        assertEquals(rate.getString(R.string.point_need_bigger_0), toast());
        assertTrue(store.records(Store.ACTIVITY_EVALUATIONS).stream().noneMatch(e -> me.equals(str(e, "contactId"))));
        View stars = rate.findViewById(R.id.rb_star);
        // The test takes one star as 32dp wide; touching at 3.4 star widths lands past three stars
        // and inside the fourth, and the stored points must be 4.0. At density 2 that is x = 217.6
        // px, between 192 and 256.
        float star = stars.getResources().getDisplayMetrics().density * 32;
        long t = android.os.SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, star * 3.4f, 5, 0));
        stars.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_UP, star * 3.4f, 5, 0));
        setText(rate, R.id.et_evaluate, "干货很多，对接到两家供应商");
        // Idling lets what the rating touch and the text change posted run before submit reads
        // them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        rate.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRunner.runUntil(rate::isFinishing, 5000));
        JsonObject saved = store.records(Store.ACTIVITY_EVALUATIONS).stream()
                .filter(e -> me.equals(str(e, "contactId"))).findFirst().get();
        assertEquals(4.0, saved.get("evaluationPoints").getAsDouble(), 0);
        assertEquals("干货很多，对接到两家供应商", str(saved, "evaluationRemarks"));

        // 回到我的活动：显示已评价；再点开是我的评价，只读
        shadowOf(mine).receiveResult(forResult.intent, shadowOf(rate).getResultCode(), null);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(rv, "数字化转型分享会") != null && mine.getString(R.string.evaluated)
                .equals(((TextView) AppRunner.row(rv, "数字化转型分享会").findViewById(R.id.tv_evaluate)).getText().toString()), 5000));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AppRunner.row(rv, "数字化转型分享会").findViewById(R.id.tv_evaluate).performClick();
        ExerciseEvaluateActivity again = waitFor(mine, ExerciseEvaluateActivity.class).get();
        // Reopened after rating, the screen shows the stored remark and hides submit, so it is
        // read-only.
        assertTrue(AppRunner.runUntil(() -> "干货很多，对接到两家供应商".equals(text(again, R.id.et_evaluate)), 5000));
        assertEquals(View.GONE, again.findViewById(R.id.btn_submit).getVisibility());
    }


    // ---------------------------------------------------------------- rules

    /**
     * A group event (isFromGroup Y) with no questionnaire signs up from the profile: an incomplete profile
     * gets the fixed form (name and phone filled in, company required), a complete one is signed up at once.
     */
    @Test
    public void groupEventSignUpFollowsTheProfile() throws Exception {
        AppRunner.newInstall();
        String me = AppRunner.login("13918000801");
        // act-4 is opened straight from an intent instead of through the list; the new user's
        // profile lacks company details.
        ExerciseDetailActivity detail = detail("act-4");
        detail.findViewById(R.id.btn_sign).performClick();
        ExerciseFillInfoActivity fill = waitFor(detail, ExerciseFillInfoActivity.class).get();
        RecyclerView fields = fill.findViewById(R.id.rv_info);
        String myName = UserManager.instance.getUserInfo().getName();
        // The fixed form is ready once its position row exists; the name row is already filled
        // from the profile.
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(fields, "职位") != null, 5000));
        assertEquals(myName, ((TextView) AppRunner.row(fields, "姓名").findViewById(R.id.et_content)).getText().toString());
        fill.findViewById(R.id.btn_sign).performClick();
        assertEquals("公司名称不能为空!", toast());
        assertNull(mySign(me, "act-4"));

        // The profile is completed on the server, so the next tap signs up at once without the
        // form.
        JsonObject profile = new JsonObject();
        profile.addProperty("companyName", "吴氏电子");
        profile.addProperty("companyPosition", "总经理");
        profile.addProperty("industryOne", "制造业");
        AppRunner.server().getStore().updateUser(me, profile);
        tapLater(detail.findViewById(R.id.btn_sign));
        ExerciseSignDetailActivity signed = waitFor(detail, ExerciseSignDetailActivity.class).get();
        // act-4 has a fee, so the sign-up detail shows 300元 and the stored sign-up is unpaid with
        // the profile's company in its form.
        assertTrue(AppRunner.runUntil(() -> "300元".equals(text(signed, R.id.tv_title_fee)), 5000));
        assertEquals("未付款", str(mySign(me, "act-4"), "payStatus"));
        assertEquals("吴氏电子", str(mySign(me, "act-4").getAsJsonObject("form"), "companyName"));
    }

    /** The event's button follows my latest sign-up: none or refunded → sign up, unpaid → pay, paid → signed up. */
    @Test
    public void signButtonFollowsTheSignStatus() throws Exception {
        AppRunner.newInstall();
        String me = AppRunner.login("13918000802");
        // Each pair is a pay status to seed and the name of the string resource the button must
        // show. Sign-ups accumulate across rounds: in the third round the Store holds 未付款 then
        // 已付款, and the button must follow the newer one.
        String[][] cases = {{null, "sign_up"}, {"未付款", "unpay"}, {"已付款", "signed_up"}, {"已退费", "sign_up"}};
        for (String[] c : cases) {
            if (c[0] != null) {
                sign(me, "act-7", c[0]);
            }
            // A fresh detail is built each round so the button reflects the records seeded so far.
            ExerciseDetailActivity detail = detail("act-7");
            // The expected label is found by resource name, so the table can list names rather
            // than ids.
            String label = detail.getString(detail.getResources().getIdentifier(c[1], "string", detail.getPackageName()));
            assertTrue(c[0] + " → " + label, AppRunner.runUntil(() -> label.equals(text(detail, R.id.btn_sign)), 5000));
        }
    }

    /**
     * Check-in codes: an ERP code (lbqActivitySignIn) checks in on the ERP side, a resource-side code
     * (actSignIn) of an event I have not signed up for opens the sign-up-and-check-in form on the resource
     * side; a full event answers that no one can sign up; an ended event refuses sign-ups.
     */
    @Test
    public void checkInAndSignUpRefusals() throws Exception {
        AppRunner.newInstall();
        // Another user's paid sign-up fills act-5, so a scan of act-5 is answered as full.
        String peer = AppRunner.registerPeer("13918000804", "占位人");
        sign(peer, "act-5", "已付款");
        String me = AppRunner.login("13918000803");
        sign(me, "erp-2", "已付款");
        MainActivity main = AppRunner.startMain(me).get();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        try {
            ScanQRCodeActivity scan = scan(main, "erp-2");
            // The returned controller is not used; the call only needs the success screen to have
            // been started, and the check-in is then counted in the Store.
            waitFor(scan, ExerciseSignInSuccessfulActivity.class);
            assertEquals(1, checkIns(me, "erp-2"));
            scan = scan(main, "act-2");
            ActivityController<ExerciseFillInfoActivity> fill = waitFor(scan, ExerciseFillInfoActivity.class);
            // Defaults opposite to the expected values make a missing extra fail too: the form
            // must be told the resource side and sign-up-and-check-in.
            assertFalse(fill.getIntent().getBooleanExtra("exercise_from_erp", true));
            assertTrue(fill.getIntent().getBooleanExtra("is_sign_and_sign_in", false));

            scan = scan(main, "act-5");
            ExerciseSignInSuccessfulActivity failed = waitFor(scan, ExerciseSignInSuccessfulActivity.class).get();
            assertEquals(failed.getString(R.string.sign_in_failed), text(failed, R.id.tv_status));
            assertEquals("活动报名人数已满，无法报名", text(failed, R.id.tv_msg));
        } finally {
            System.clearProperty("bsapp.qrcode.text");
        }
        // act-11 has ended, so tapping sign-up only toasts and stores nothing.
        ExerciseDetailActivity ended = detail("act-11");
        ended.findViewById(R.id.btn_sign).performClick();
        assertTrue(AppRunner.runUntil(() -> "活动已结束，不能报名".equals(toast()), 5000));
        assertNull(mySign(me, "act-11"));
    }

    // ---------------------------------------------------------------- helpers

    /** Taps "活动" in the home menu and returns the events list that opens. */
    static ExerciseListActivity openEvents(MainActivity main) throws InterruptedException {
        // The home menu fills asynchronously, so the menu row is waited for before it is tapped.
        View root = main.getWindow().getDecorView();
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(root, "活动") != null, 5000));
        AppRunner.row(root, "活动").performClick();
        return AppRunner.next(main, ExerciseListActivity.class).get();
    }

    /** Drags the list's refresh layout up past its footer, as a user pulls for the next page. */
    static void pullUp(View layout) {
        // The drag starts at 80% of the layout's height and moves up by 30, 200 and 400 px at 20
        // ms steps, then lifts at the last point 100 ms after the start; for a 1000 px tall layout
        // that is from y = 800 to y = 400.
        long t = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() * 0.8f;
        float[] ys = {y, y - 30, y - 200, y - 400};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, action, x, ys[i], 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x, ys[3], 0));
    }

    /** Opens the events list, its resource tab, and the event at that position; returns the loaded detail. */
    static ExerciseDetailActivity openEvent(MainActivity main, String name, int position) throws InterruptedException {
        ExerciseListActivity list = openEvents(main);
        // The list's ad dialog may or may not show, so it is dismissed only when present.
        if (AppRunner.dialog() != null) {
            AppRunner.dialog().dismiss();
        }
        list.findViewById(R.id.rb_res).performClick();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // At least 10 rows means the first page has arrived; the event's position is then scrolled
        // into view so its row is bound.
        assertTrue(AppRunner.runUntil(() -> rv.getAdapter().getItemCount() >= 10, 5000));
        rv.scrollToPosition(position);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(rv, name) != null, 5000));
        AppRunner.row(rv, name).performClick();
        ExerciseDetailActivity detail = AppRunner.next(list, ExerciseDetailActivity.class).get();
        // The detail is returned only once its name field shows the expected event, i.e. after its
        // reply has been bound.
        assertTrue(AppRunner.runUntil(() -> name.equals(text(detail, R.id.tv_name)), 5000));
        return detail;
    }

    /** The detail screen of an event opened as the list opens it (resource side), once loaded. */
    static ExerciseDetailActivity detail(String activityId) throws InterruptedException {
        // The intent carries the extras that a resource-side list tap would: the event id and a
        // false ERP flag.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ExerciseDetailActivity.class)
                .putExtra("exercise_id", activityId).putExtra("exercise_from_erp", false);
        ExerciseDetailActivity detail = Robolectric.buildActivity(ExerciseDetailActivity.class, intent).setup().get();
        // A non-empty name field is the sign that the detail's reply has been bound.
        assertTrue(AppRunner.runUntil(() -> text(detail, R.id.tv_name).length() > 0, 5000));
        return detail;
    }

    /** Waits until a screen of that class is started (other starts, e.g. the login's, are passed over) and builds it. */
    static <T extends Activity> ActivityController<T> waitFor(Activity from, Class<T> type) throws InterruptedException {
        // A one-element array carries the matching intent out of the lambda. Every non-matching
        // intent read here is consumed, so a later call cannot see it again.
        Intent[] next = new Intent[1];
        assertTrue("expected " + type.getSimpleName(), AppRunner.runUntil(() -> {
            Intent started;
            while ((started = shadowOf(from).getNextStartedActivity()) != null) {
                if (started.getComponent() != null && type.getName().equals(started.getComponent().getClassName())) {
                    next[0] = started;
                    return true;
                }
            }
            return false;
        }, 5000));
        // setup() runs the new screen through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, next[0]).setup();
    }

    /** Types into a row of the sign-up form (touch, focus, text), as the form's adapter listens. */
    static void type(View form, String label, String value) {
        // The touch, focus and text are applied in this order; setting the text alone would skip
        // the row's touch and focus handling.
        View row = AppRunner.row(form, label);
        android.widget.EditText input = row.findViewById(R.id.et_content);
        long t = android.os.SystemClock.uptimeMillis();
        input.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        input.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        input.requestFocus();
        input.setText(value);
    }

    /**
     * The view must be a TextView or subclass such as EditText, or the cast throws.
     */
    static void setText(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /**
     * Searches under the given view, so on a RecyclerView the first matching descendant receives
     * the text.
     */
    static void setText(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    /** Taps the button with that text in the dialog on top. */
    static void clickInDialog(String label) throws InterruptedException {
        // Waits until a dialog is on top and holds a view with that text, then taps that view.
        assertTrue(AppRunner.runUntil(() -> AppRunner.dialog() != null
                && AppRunner.findText(AppRunner.dialog().getWindow().getDecorView(), label) != null, 5000));
        AppRunner.findText(AppRunner.dialog().getWindow().getDecorView(), label).performClick();
    }

    /**
     * Taps a button again some seconds after the last tap: AntiShakeUtils keeps the last tap's wall-clock
     * time on the button, which the test clears instead of waiting (ButterKnife's own guard lifts once the
     * main looper runs).
     */
    static void tapLater(View button) {
        // Idling first lets ButterKnife's posted task re-enable clicks; clearing the tag then
        // removes AntiShakeUtils' stored time so the tap is handled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        button.setTag(R.id.last_click_time, null);
        button.performClick();
    }

    /** My newest sign-up to an event as the server keeps it, or null. */
    static JsonObject mySign(String me, String activityId) {
        // Returns the first record for this user and event in the order records() gives, or null
        // when none matches.
        for (JsonObject sign : AppRunner.server().getStore().records(Store.ACTIVITY_SIGNS)) {
            if (me.equals(str(sign, "contactId")) && activityId.equals(str(sign, "activityId"))) {
                return sign;
            }
        }
        return null;
    }

    /** What the sign-up detail tells the other screens after a payment (ExerciseSignStatusEvent). */
    public static class SignStatuses {
        /**
         * The list accepts adds from whichever thread posts the event while the test reads it in
         * runUntil.
         */
        final List<String> seen = new java.util.concurrent.CopyOnWriteArrayList<>();

        @Subscribe
        public void onStatus(ExerciseSignStatusEvent event) {
            // Each status is kept in arrival order, so a test can ask whether a given status was
            // ever posted.
            seen.add(event.getSignStatus());
        }
    }

    /** Taps the home scan with an event's check-in code in front of the camera; returns the scanner. */
    static ScanQRCodeActivity scan(MainActivity main, String activityId) throws InterruptedException {
        // The scanner reads its result from this property: the stub server's root URL with the
        // event id as the code parameter.
        System.setProperty("bsapp.qrcode.text", AppRunner.server().getRootUrl() + "/qr/activity?code=" + activityId);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.iv_scan).performClick();
        return waitFor(main, ScanQRCodeActivity.class).get();
    }

    /**
     * Counts stored check-ins for this user and event; a second check-in for the same pair would
     * make it 2.
     */
    static long checkIns(String contactId, String activityId) {
        return AppRunner.server().getStore().records(Store.ACTIVITY_SIGN_INS).stream()
                .filter(r -> contactId.equals(str(r, "contactId")) && activityId.equals(str(r, "activityId"))).count();
    }

    /** How many shares of act-3 the server recorded for a user. */
    static long shares(String contactId) {
        // The event is fixed to act-3, the one the share test opens.
        return AppRunner.server().getStore().records(Store.ACTIVITY_SHARES).stream()
                .filter(r -> contactId.equals(str(r, "contactId")) && "act-3".equals(str(r, "activityId"))).count();
    }

    /**
     * Returns null for a null object, a missing key or a JSON null, so lookups on absent records
     * don't throw; other values come back through getAsString.
     */
    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    /** A sign-up as the server keeps it (another user's, or one the test marks paid); returns it. */
    static JsonObject sign(String contactId, String activityId, String payStatus) {
        JsonObject sign = new JsonObject();
        sign.addProperty("activitySignId", Store.newId());
        sign.addProperty("activityId", activityId);
        sign.addProperty("contactId", contactId);
        // Every seeded sign-up gets the same fixed sign code, with the signing time from
        // Store.now() and an empty form object.
        sign.addProperty("activitySignCode", "00000000");
        sign.addProperty("payStatus", payStatus);
        sign.addProperty("signDate", Store.now());
        sign.add("form", new JsonObject());
        // Returns what the Store's addRecord gives back for the new record.
        return AppRunner.server().getStore().addRecord(Store.ACTIVITY_SIGNS, sign);
    }

    /**
     * Reads the text of a TextView by id on the activity; the cast throws for any other view type.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the last toast (ToastUtils shows its own view). */
    static String toast() {
        // Returns null when no toast was shown; otherwise the text of the custom view's
        // tv_content, falling back to the shadow's toast text when that view is absent.
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        TextView content = view == null ? null : view.findViewById(R.id.tv_content);
        return content != null ? content.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
