/*
 * Robolectric UI tests that drive MainActivity and the screens it opens against a stub server,
 * whose Store each test seeds and then checks. Static helpers write records in the shape the
 * server keeps (demands, cooperation requests, invitations, address-book entries, group
 * memberships), find fragments, rows, notices and toasts in the view tree, and replay taps and a
 * pull-down drag. Most tests log in through AppRunner, start MainActivity, walk through the
 * screens, and assert both the texts shown and the records left in the Store. The looper is
 * paused, so helpers idle the main looper after each tap or scroll, and the tests poll with
 * AppRunner.runUntil where a server reply is awaited.
 */
package org.zendeto.bsapp.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import org.zendeto.bsapp.AppRunner;
import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.connection.activity.ConnectionPathActivity;
import org.zendeto.bsapp.ui.module.connection.activity.MyConnectionActivity;
import org.zendeto.bsapp.ui.module.connection.activity.SetIndustryActivity;
import org.zendeto.bsapp.ui.module.connection.activity.SingleChooseActivity;
import org.zendeto.bsapp.ui.module.connection.fragment.ConnectionFragment;
import org.zendeto.bsapp.ui.module.common.activity.SplashActivity;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.bsapp.ui.module.dicovery.activity.ResourceGroupActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.ResourceGroupDetailActivity;
import org.zendeto.bsapp.ui.module.message.activity.MsgAssistantDetailActivity;
import org.zendeto.bsapp.ui.module.message.activity.PrivateMsgActivity;
import org.zendeto.bsapp.ui.module.mine.activity.MyResGroupDetailActivity;
import org.zendeto.bsapp.ui.module.mine.activity.LoginActivity;
import org.zendeto.bsapp.ui.module.mine.activity.MineDetailListActivity;
import org.zendeto.bsapp.ui.module.resource.activity.ChooseCityActivity;
import org.zendeto.bsapp.ui.module.resource.activity.InformResourceActivity;
import org.zendeto.bsapp.ui.module.resource.activity.MyPublishHandActivity;
import org.zendeto.bsapp.ui.module.resource.activity.PublishResoureActivity;
import org.zendeto.bsapp.ui.module.resource.activity.ResOperateListActivity;
import org.zendeto.bsapp.ui.module.resource.activity.ResourceDetailActivity;
import org.zendeto.bsapp.ui.module.resource.activity.SearchResourceActivity;
import org.zendeto.bsapp.ui.module.resource.constant.CooperateConstant;
import org.zendeto.bsapp.ui.module.resource.fragment.DemandFragment;
import org.zendeto.bsapp.ui.module.resource.fragment.SupplyFragment;
import org.zendeto.stub.server.Store;

/**
 * The home board: demands, cooperation, supply, connections and search, driven from MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp")
public class HomeBoardJobTest {

    /** Another user's demand, as that user would have published it. */
    static String demandOf(String contactId, String desc) {
        // Builds a demand record in the Store's shape. The fresh id, owner and text come from the
        // arguments; the keyword, city, province, end date and status "2" are fixed, and the
        // picture list is empty. homeSearch accepts a result row whose text ends in this fixed
        // keyword.
        JsonObject r = new JsonObject();
        // The id is returned so that callers can attach cooperation requests to this exact demand
        // or find it later by resourceId.
        String id = Store.newId();
        r.addProperty("resourceId", id);
        r.addProperty("contactId", contactId);
        r.addProperty("resourceDesc", desc);
        r.addProperty("resourceKeywords", "钢材");
        r.addProperty("cityName", "深圳市");
        r.addProperty("provinceName", "广东省");
        r.addProperty("resourceEndDate", "2099-12-31");
        r.addProperty("resourceStatus", "2");
        r.add("resourcePicUrlList", new JsonArray());
        // The record is added straight to the Store, so the app sees it only on its next list
        // request. Tests therefore seed demands before starting MainActivity or before refreshing
        // a list.
        AppRunner.server().getStore().addRecord(Store.RESOURCES, r);
        return id;
    }

    /** The fragment of a type anywhere under an activity. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Starts from the activity's top-level fragments, so a page nested under a host fragment
        // or pager is still found.
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * Depth-first: each fragment is tested before its children, and the first match in list order
     * wins. Returns null when no fragment of the type is found anywhere in the tree.
     */
    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // Only an added fragment is asked for its child fragment manager. A fragment that is
            // not attached has no host to hand one out, so it is skipped instead of being
            // searched.
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** A cooperation request on a demand, as its requester would have sent it. */
    static String operate(String resourceId, String from, String to, String status) {
        // Mirrors a request as the server keeps it: the requester is in fromContactId, the
        // demand's owner in toContactId, plus the given resAbutStatus and a fixed reason. isInvite
        // "N" makes it read as a plain request, not an invitation.
        JsonObject o = new JsonObject();
        String id = Store.newId();
        o.addProperty("resOperateId", id);
        o.addProperty("resourceId", resourceId);
        o.addProperty("fromContactId", from);
        o.addProperty("toContactId", to);
        o.addProperty("resAbutStatus", status);
        o.addProperty("resOperateReason", "我们有货");
        o.addProperty("isInvite", "N");
        AppRunner.server().getStore().addRecord(Store.RESOURCE_OPERATES, o);
        return id;
    }

    /**
     * Scans the records of a kind in order and returns the first whose key holds the value as a
     * string. A missing key or a JSON null counts as null and never matches. The value must not be
     * null, since equals is called on it. Returns null when nothing matches, which tests use to
     * wait for a record to disappear.
     */
    static JsonObject record(String kind, String key, String value) {
        for (JsonObject r : AppRunner.server().getStore().records(kind)) {
            if (value.equals(r.has(key) && !r.get(key).isJsonNull() ? r.get(key).getAsString() : null)) {
                return r;
            }
        }
        return null;
    }

    /** A field of the first record of a kind whose key has the value, or null. */
    static String field(String kind, String key, String value, String field) {
        JsonObject r = record(kind, key, value);
        // Returns null in three cases: no record matches, the record lacks the field, or the field
        // is a JSON null. For example, the declined invitation in cooperationsIJoined has no
        // resAbutStatus, so this gives null for it.
        return r == null || !r.has(field) || r.get(field).isJsonNull() ? null : r.get(field).getAsString();
    }

    /** Pulls a list down from its top as a finger does, so that its SmartRefreshLayout refreshes it. */
    static void pullDown(RecyclerView list) {
        // The list scrolls to the top first, because a pull-to-refresh layout only takes a
        // downward drag as a pull once its content cannot scroll further up. Idling lets that
        // scroll settle before any touch is sent.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The events go to the list's parent, the layout that wraps the list and intercepts the
        // drag.
        View layout = (View) list.getParent();
        long t = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // Trace of the gesture: DOWN at y=10, then ten MOVEs 10 ms apart at y=70, 130, … 610, then
        // UP at y=610 at t+120. That is a 600 px drag in 120 ms along the horizontal centre.
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10,
                    android.view.MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, 610, 0));
    }

    /** The texts of every page of the home notice flipper. */
    static List<String> notices(MainActivity main) {
        // Each page of the flipper is a view holding its own tv_notice. The list keeps the
        // flipper's page order, and homeBoardShowsDemandsNoticesAndOpensThem checks that the page
        // at index 0 starts with the cumulative count.
        ViewFlipper flipper = main.findViewById(R.id.vf_notice);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < flipper.getChildCount(); i++) {
            out.add(((TextView) flipper.getChildAt(i).findViewById(R.id.tv_notice)).getText().toString());
        }
        return out;
    }

    /**
     * Returns the whole flipper page whose notice contains the text, not just its TextView, so a
     * click reaches the page's own listener. Returns null when no page matches.
     */
    static View notice(MainActivity main, String text) {
        ViewFlipper flipper = main.findViewById(R.id.vf_notice);
        for (int i = 0; i < flipper.getChildCount(); i++) {
            if (((TextView) flipper.getChildAt(i).findViewById(R.id.tv_notice)).getText().toString().contains(text)) {
                return flipper.getChildAt(i);
            }
        }
        return null;
    }

    /** The row of a list that shows this text, scrolled into view; null when no row shows it. */
    static View rowIn(RecyclerView list, String text) {
        // Walks from the last adapter position down to 0, scrolling each position into view and
        // idling the looper so that the RecyclerView binds and attaches that row; AppRunner.row is
        // only asked after each scroll. The first match found from the bottom is returned, left
        // scrolled into view. An empty adapter gives null at once.
        for (int i = list.getAdapter().getItemCount() - 1; i >= 0; i--) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = AppRunner.row(list, text);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /**
     * Waits until DemandFragment exists and has its view, since its RecyclerView is read from that
     * view. The assertion fails the test if this takes longer than 5000.
     */
    static RecyclerView demandList(MainActivity main) throws InterruptedException {
        assertTrue(AppRunner.runUntil(() -> fragment(main, DemandFragment.class) != null
                && fragment(main, DemandFragment.class).getView() != null, 5000));
        return fragment(main, DemandFragment.class).getRecyclerView();
    }

    /** The notices, the hot flag, the demand list paged, a row and a notice open what they show. */
    @Test
    public void homeBoardShowsDemandsNoticesAndOpensThem() throws Exception {
        // One peer owns the demands and the other sends a request on the target; the
        // recent-cooperation notice names both of them.
        String peer = AppRunner.registerPeer("13914000002", "钢材采购王");
        String other = AppRunner.registerPeer("13914000003", "对接达人");
        String desc = "我需要一批螺纹钢，长期合作";
        String target = demandOf(peer, desc);
        demandOf(peer, "长期收购废旧钢材");
        // Twelve demands in all. With a first page of 10, the target and the next demand, which
        // were published first, fall on page two.
        for (int i = 0; i < 10; i++) {
            demandOf(peer, "我需要办公桌椅" + i);
        }
        // Login happens after seeding, so the first list request already sees all twelve demands.
        String me = AppRunner.login("13914000001");
        // A pending request (status "2") from the other peer on the target. This is the
        // cooperation the recent-cooperation notice reports.
        operate(target, other, peer, "2");
        JsonObject message = new JsonObject();
        message.addProperty("title", "您的需求有新的对接");
        message.addProperty("businessType", "需求详情");
        message.addProperty("passData", target);
        // An unread message for me whose businessType and passData point at the target. Its id is
        // kept so the started intent's message_id can be compared with it.
        String messageId = AppRunner.server().getStore().addMessage(me, message).get("messageId").getAsString();

        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        MainActivity main = mainController.get();
        RecyclerView list = demandList(main);
        // The last-seeded demand showing means the first page has loaded.
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(list, "我需要办公桌椅9") != null, 5000));
        // 公告：累计次数、最近的对接、未读消息；热门菜单
        assertTrue(AppRunner.runUntil(() -> notices(main).contains("对接达人对接了钢材采购王发布的采购需求点击查看"), 5000));
        assertTrue(notices(main).contains("您的需求有新的对接"));
        assertTrue(notices(main).get(0).startsWith("累计对接"));
        // 热门标记是另一个请求，可能晚于公告回来
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(main.findViewById(R.id.rv_menu), "学员中心")
                .findViewById(R.id.iv_hot).getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, AppRunner.row(main.findViewById(R.id.rv_menu), "知识库").findViewById(R.id.iv_hot).getVisibility());

        // 第一页 10 条，之前发布的在下一页
        assertNull(AppRunner.row(list, desc));
        AppRunner.pullUp(list);
        assertTrue(AppRunner.runUntil(() -> rowIn(list, desc) != null, 5000));
        assertNotNull("a description without the highlighted prefix shows too", rowIn(list, "长期收购废旧钢材"));

        // 点对接公告打开那条需求；点消息公告打开消息并记为已读
        notice(main, "对接达人对接了").performClick();
        // getNextStartedActivity consumes the recorded intent, so each click's intent is read
        // right after that click, before the next one.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ResourceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(target, detail.getStringExtra("RESOURCE_ID"));
        notice(main, "您的需求有新的对接").performClick();
        Intent msg = shadowOf(main).getNextStartedActivity();
        assertEquals(MsgAssistantDetailActivity.class.getName(), msg.getComponent().getClassName());
        assertEquals(messageId, msg.getStringExtra("message_id"));
        // Opening the message also marks it read on the server, so my list of unread ("N")
        // messages becomes empty.
        assertTrue(AppRunner.runUntil(() -> AppRunner.server().getStore().messages(me, "N").isEmpty(), 5000));

        // 点一行打开需求详情
        rowIn(list, desc).performClick();
        // The detail activity is built from the intent the row click started. It counts as loaded
        // only once the demand's text appears in its window.
        ResourceDetailActivity detailActivity = AppRunner.next(main, ResourceDetailActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(detailActivity.getWindow().getDecorView()).contains(desc), 5000));
    }

    /** A harmless mistake: cooperating on one's own demand in the list opens no dialog. */
    @Test
    public void ownDemandOffersNoCooperation() throws Exception {
        String me = AppRunner.login("13914000011");
        String desc = "我需要仓储场地";
        demandOf(me, desc);
        MainActivity main = AppRunner.startMain(me).get();
        RecyclerView list = demandList(main);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(list, desc) != null, 5000));
        AppRunner.row(list, desc).findViewById(R.id.view_cooperate).performClick();
        // runUntil with a condition that is never true serves only to let 300 pass, giving a late
        // dialog time to appear; its result is ignored.
        AppRunner.runUntil(() -> false, 300);
        assertNull(AppRunner.dialog());
    }

    /** Opens a demand's detail from its row on the home board. */
    static ResourceDetailActivity openDetail(MainActivity main, String desc) throws InterruptedException {
        // Reuses demandList, so it waits for DemandFragment's view before searching its rows.
        RecyclerView list = demandList(main);
        assertTrue(AppRunner.runUntil(() -> rowIn(list, desc) != null, 5000));
        tap(rowIn(list, desc));
        ResourceDetailActivity detail = AppRunner.next(main, ResourceDetailActivity.class).get();
        // Waiting for the description in the window means the detail request has returned, so
        // counts and buttons read afterwards reflect the server.
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(detail.getWindow().getDecorView()).contains(desc), 5000));
        return detail;
    }

    /** Taps a view and lets the main looper run (ButterKnife ignores a second tap until then). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the toast shown last (ToastUtils shows its text in a view of its own). */
    static String toast() {
        // Returns null both when no toast has been shown and when the latest toast has no custom
        // view.
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null || t.getView() == null ? null
                : ((TextView) t.getView().findViewById(R.id.tv_content)).getText().toString();
    }

    static String text(android.app.Activity activity, int id) {
        // Reads the current text of the TextView with this id in the activity's content, as shown
        // at the moment of the call.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * In another user's demand a user collects it (and uncollects), cooperates with a reason (an empty one is
     * refused), sees who cooperated, shares it and reports it.
     */
    @Test
    public void actOnDemandInDetail() throws Exception {
        String peer = AppRunner.registerPeer("13914000021", "设备供应商");
        String desc = "我需要二手数控机床";
        String target = demandOf(peer, desc);
        String me = AppRunner.login("13914000022");
        MainActivity main = AppRunner.startMain(me).get();
        ResourceDetailActivity detail = openDetail(main, desc);
        Store store = AppRunner.server().getStore();

        // 收藏，再取消
        tap(detail.findViewById(R.id.tv_collect_count));
        // The first collect tap stores a collect record that links me to the target, and the count
        // then reads 1.
        assertTrue(AppRunner.runUntil(() -> record(Store.RESOURCE_COLLECTS, "resourceId", target) != null, 5000));
        assertEquals(me, record(Store.RESOURCE_COLLECTS, "resourceId", target).get("contactId").getAsString());
        assertEquals("1", text(detail, R.id.tv_collect_count));
        // A short pause before the second tap, so that the second tap acts as the uncollect on the
        // collected state.
        AppRunner.runUntil(() -> false, 200);
        tap(detail.findViewById(R.id.tv_collect_count));
        assertTrue(AppRunner.runUntil(() -> record(Store.RESOURCE_COLLECTS, "resourceId", target) == null, 5000));

        // 对接：不填理由不行，填了理由对接成功，发布人收到消息
        tap(detail.findViewById(R.id.btn_cooperate));
        android.app.Dialog dialog = AppRunner.dialog();
        // Tapping sure with an empty reason sends nothing; only the toast shows, and no request
        // record appears.
        tap(dialog.findViewById(R.id.btn_sure));
        assertTrue(AppRunner.runUntil(() -> "请填写对接理由".equals(toast()), 5000));
        ((EditText) dialog.findViewById(R.id.et_reason)).setText("我们厂有三台闲置机床");
        tap(dialog.findViewById(R.id.btn_sure));
        // With a reason, the request is stored with me as the requester, status "2" and the typed
        // reason. The hand count rises to 1, and the publisher gets an unread message of the
        // cooperation-list type.
        assertTrue(AppRunner.runUntil(() -> record(Store.RESOURCE_OPERATES, "resourceId", target) != null, 5000));
        JsonObject operate = record(Store.RESOURCE_OPERATES, "resourceId", target);
        assertEquals(me, operate.get("fromContactId").getAsString());
        assertEquals("2", operate.get("resAbutStatus").getAsString());
        assertEquals("我们厂有三台闲置机床", operate.get("resOperateReason").getAsString());
        assertTrue(AppRunner.runUntil(() -> "1".equals(text(detail, R.id.tv_hand_count)), 5000));
        assertEquals("对接成功", toast());
        assertEquals("对接列表", store.messages(peer, "N").get(0).get("businessType").getAsString());

        // 分享到微信：记一次分享（没有微信，不发出）
        tap(detail.findViewById(R.id.tv_share_count));
        // The share is recorded on the server even though no share app is present to send it.
        tap(AppRunner.dialog().findViewById(R.id.rl_wechat));
        assertTrue(AppRunner.runUntil(() -> record(Store.RESOURCE_SHARES, "resourceId", target) != null, 5000));

        // 站内分享给关注的人：选人、发送，分享数加一
        JsonObject follow = new JsonObject();
        follow.addProperty("fromContactId", me);
        follow.addProperty("toContactId", peer);
        // A follow from me to the peer, so that the peer appears in the contact list of the in-app
        // share screen.
        store.addRecord(Store.ATTENTIONS, follow);
        tap(detail.findViewById(R.id.tv_share_count));
        tap(AppRunner.dialog().findViewById(R.id.rl_chat));
        PrivateMsgActivity share = AppRunner.next(detail, PrivateMsgActivity.class).get();
        RecyclerView contacts = share.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> rowIn(contacts, "设备供应商") != null, 5000));
        tap(rowIn(contacts, "设备供应商"));
        tap(share.findViewById(R.id.btn_send));
        // Two share records for the target are expected: the one from the first share choice and
        // the one from this in-app share.
        assertTrue(AppRunner.runUntil(() -> store.records(Store.RESOURCE_SHARES).stream()
                .filter(r -> target.equals(r.get("resourceId").getAsString())).count() == 2, 5000));
        assertEquals("1", text(detail, R.id.tv_share_count));

        // 再打开详情：对接的人列表里有我
        detail.finish();
        // Reopening fetches fresh data: the operate line counts one user (me), and the share count
        // reads 2, matching the two share records.
        ResourceDetailActivity again = openDetail(main, desc);
        assertTrue(AppRunner.runUntil(() -> "1位博友正在对接".equals(text(again, R.id.tv_operate)), 5000));
        assertEquals("2", text(again, R.id.tv_share_count));
        tap(again.findViewById(R.id.ll_operate));
        ResOperateListActivity operators = AppRunner.next(again, ResOperateListActivity.class).get();
        // My display name is read from the Store to find my row in the list of users cooperating.
        String myName = store.user(me).get("name").getAsString();
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(operators.getWindow().getDecorView(), myName) != null, 5000));

        // 举报：选原因，提交
        assertEquals("举报", text(again, R.id.tv_right_one));
        tap(again.findViewById(R.id.tv_right_one));
        InformResourceActivity inform = AppRunner.next(again, InformResourceActivity.class).get();
        // The submit view is found at once, because it is part of the layout; the list of reasons
        // is filled later, so it is waited for.
        View submit = AppRunner.findText(inform.getWindow().getDecorView(), "提交");
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(inform.findViewById(R.id.lv_reason), "虚假资源") != null, 5000));
        // The check box sits in the same row as the reason text and is reached through the text
        // view's parent.
        tap(((View) AppRunner.findText(inform.findViewById(R.id.lv_reason), "虚假资源").getParent())
                .findViewById(R.id.iv_check));
        tap(submit);
        // 服务器先记下举报再回话：等回话到了、页面关掉
        assertTrue(AppRunner.runUntil(() -> record(Store.REPORTS, "entityId", target) != null && inform.isFinishing(), 5000));
        assertEquals("虚假资源", record(Store.REPORTS, "entityId", target).get("reportReason").getAsString());
    }

    /** The publisher deletes a demand from its detail; it leaves the server's lists. */
    @Test
    public void deleteOwnDemand() throws Exception {
        String me = AppRunner.login("13914000023");
        String desc = "我需要展会搭建团队";
        String target = demandOf(me, desc);
        MainActivity main = AppRunner.startMain(me).get();
        ResourceDetailActivity detail = openDetail(main, desc);
        // On the publisher's own demand the cooperate button is invisible and the right-hand
        // action reads delete instead of report.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.btn_cooperate).getVisibility());
        assertEquals("删除", text(detail, R.id.tv_right_one));
        tap(detail.findViewById(R.id.tv_right_one));
        tap(AppRunner.dialog().findViewById(R.id.btn_sure));
        assertTrue(AppRunner.runUntil(detail::isFinishing, 5000));
        // Deleting keeps the record but leaves its resourceStatus at "5"; CooperateStatusTest maps
        // this value to the deleted row state of my supply list.
        assertEquals("5", record(Store.RESOURCES, "resourceId", target).get("resourceStatus").getAsString());
    }

    /** "+" tab → PublishDialog → 发布需求. */
    static PublishResoureActivity openPublish(MainActivity main, ActivityController<MainActivity> mainController) {
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(2).select();
        // Idling lets the tab listener show the publish dialog before AppRunner.dialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        tap(AppRunner.dialog().findViewById(R.id.tv_res));
        // Main is paused, as it would be while the publish form covers it. publishDemand resumes
        // it before returning to the home board.
        mainController.pause();
        return AppRunner.next(main, PublishResoureActivity.class).get();
    }

    /** Taps a tag of a TagSelectView (date or city) of the publish form. */
    static void tag(android.app.Activity activity, int tagView, String tag) throws InterruptedException {
        // Each tag view keeps its tags in its own nested rv_list. The tag is waited for, because
        // the options may be filled after the form opens.
        RecyclerView tags = activity.findViewById(tagView).findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> rowIn(tags, tag) != null, 5000));
        tap(rowIn(tags, tag));
    }

    /** Adds a keyword through the keyword dialog. */
    static void keyword(android.app.Activity publish, String keyword) {
        // the row titled 关键词 (the keyword chips above it carry the same id)
        tap((View) AppRunner.findText(publish.getWindow().getDecorView(), "关键词").getParent());
        // The keyword goes into the first EditText found in the dialog's view tree, and the
        // sure-labelled view confirms it.
        android.app.Dialog dialog = AppRunner.dialog();
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText(keyword);
        tap(AppRunner.findText(dialog.getWindow().getDecorView(), "确定"));
    }

    /**
     * Depth-first over the view tree; returns the first EditText reached, or null when the tree
     * has none.
     */
    private static EditText findEditText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = findEditText(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    /** Taps the add tile of the picture grid, picks the album in the sheet and hands the picker's result back. */
    static void pickPicture(android.app.Activity activity) throws InterruptedException {
        // Sets the property named by PictureSelectorActivity.FILES_PROPERTY to the absolute path
        // of a picture under stubs/server/files before the picker is built.
        System.setProperty(PictureSelectorActivity.FILES_PROPERTY, new java.io.File("stubs/server/files/course1.png").getAbsolutePath());
        RecyclerView album = activity.findViewById(R.id.rv_img);
        assertTrue(AppRunner.runUntil(() -> album.getChildCount() > 0, 5000));
        // The add tile is the grid's last child, so the grid must have at least one child first,
        // which the wait above ensures.
        tap(album.getChildAt(album.getChildCount() - 1).findViewById(R.id.iv_img));
        tap(AppRunner.findText(AppRunner.dialog().getWindow().getDecorView(), "从相册选择"));
        // Choosing the album starts the picker for a result. The picker is built from that intent,
        // and its result code and intent are fed back to the form as a real return would deliver
        // them.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        android.app.Activity shown = Robolectric.buildActivity(PictureSelectorActivity.class, intent).setup().get();
        shadowOf(activity).receiveResult(intent, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
    }

    /**
     * "+" → publish a demand with a keyword, an end date tag, a city chosen in ChooseCityActivity, a phone and a
     * picture (an empty form and a missing keyword are refused); it is stored, the users recommended for its keyword
     * show in its hand list, and it shows on the home board.
     */
    @Test
    public void publishDemand() throws Exception {
        Store store = AppRunner.server().getStore();
        String supplier = AppRunner.registerPeer("13914000032", "叉车租赁老李");
        // Giving the supplier the industry 叉车 is what gets them recommended for a demand with the
        // keyword 叉车.
        JsonObject industry = new JsonObject();
        industry.addProperty("industryOne", "叉车");
        store.updateUser(supplier, industry);
        String me = AppRunner.login("13914000031");
        // Storage, camera and location are granted up front, so the form and the picker go on
        // without stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        MainActivity main = mainController.get();
        PublishResoureActivity publish = openPublish(main, mainController);
        // The count is taken before any attempt, to prove that the refused attempts store nothing.
        int before = store.records(Store.RESOURCES).size();

        // 什么都没填；填了内容、日期、城市但没有关键词：都提示，不发送
        tap(publish.findViewById(R.id.btn_republish));
        assertTrue(AppRunner.runUntil(() -> "资源内容不能为空！".equals(toast()), 5000));
        ((EditText) publish.findViewById(R.id.et_content)).setText("我需要两台叉车租赁");
        tag(publish, R.id.tsv_date, "1个月");
        tag(publish, R.id.tsv_city, "深圳市");
        tap(publish.findViewById(R.id.btn_republish));
        assertTrue(AppRunner.runUntil(() -> "关键词不能为空".equals(toast()), 5000));
        assertEquals(before, store.records(Store.RESOURCES).size());

        // 关键词、在选择城市页选武汉、电话、一张图片，发布
        keyword(publish, "叉车");
        // The more control of the city tags starts ChooseCityActivity for a result instead of
        // picking a tag.
        tap(publish.findViewById(R.id.tsv_city).findViewById(R.id.cl_more));
        Intent choose = shadowOf(publish).getNextStartedActivityForResult().intent;
        ChooseCityActivity city = Robolectric.buildActivity(ChooseCityActivity.class, choose).setup().get();
        View decor = city.getWindow().getDecorView();
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(decor, "武汉市") != null, 5000));
        View wuhan = AppRunner.findText(decor, "武汉市");
        // Climbs from the text view up to the direct child of the hot-city GridView, so that
        // performItemClick gets the item view and its real position.
        while (!(wuhan.getParent() instanceof android.widget.GridView)) {
            wuhan = (View) wuhan.getParent();
        }
        android.widget.GridView hot = (android.widget.GridView) wuhan.getParent();
        int position = hot.getPositionForView(wuhan);
        hot.performItemClick(wuhan, position, position);
        // The chooser's result is handed back by hand to the form that started it.
        shadowOf(publish).receiveResult(choose, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        ((EditText) publish.findViewById(R.id.et_phone)).setText("13914000031");
        pickPicture(publish);
        tap(publish.findViewById(R.id.btn_republish));
        assertTrue(AppRunner.runUntil(publish::isFinishing, 10000));
        assertEquals("发布成功", toast());

        // The test takes the record at index 0 as the newly published demand.
        JsonObject stored = store.records(Store.RESOURCES).get(0);
        assertEquals(me, stored.get("contactId").getAsString());
        // The stored description is the content, then "#", then the keyword: "我需要两台叉车租赁" + "#" +
        // "叉车".
        assertEquals("我需要两台叉车租赁#叉车", stored.get("resourceDesc").getAsString());
        assertEquals("叉车", stored.get("resourceKeywords").getAsString());
        assertEquals("武汉市", stored.get("cityName").getAsString());
        // Only the city was chosen; the province stored with it is the one that holds the chosen
        // city.
        assertEquals("湖北省", stored.get("provinceName").getAsString());
        assertEquals("13914000031", stored.get("resourcePhone").getAsString());
        // The 1个月 date tag sets the end date to one calendar month from today, formatted
        // yyyy-MM-dd. The expected value is computed the same way when the test runs.
        java.util.Calendar month = java.util.Calendar.getInstance();
        month.add(java.util.Calendar.MONTH, 1);
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(month.getTime()),
                stored.get("resourceEndDate").getAsString());
        String picture = stored.getAsJsonArray("resourcePicUrlList").get(0).getAsString();
        // A positive Content-Length from the stored picture URL shows that the upload reached the
        // server and is served back.
        assertTrue(new java.net.URL(picture).openConnection().getContentLength() > 0);

        // 关键词推荐了叉车行业的人：对接列表打开，可邀请他
        MyPublishHandActivity hands = AppRunner.next(publish, MyPublishHandActivity.class).get();
        RecyclerView handList = hands.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> rowIn(handList, "叉车租赁老李") != null, 5000));
        View recommended = rowIn(handList, "叉车租赁老李");
        // The recommended supplier, never invited yet, shows the invite button in the accept slot.
        assertEquals("邀请对接", ((TextView) recommended.findViewById(R.id.tv_accept)).getText().toString());

        // 回到首页，再点一次首页页签刷新：新需求在列表里
        mainController.resume();
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(0).select();
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(0).select();
        RecyclerView list = demandList(main);
        // On the home board the new demand appears with its keyword suffix, as it is stored.
        assertTrue(AppRunner.runUntil(() -> rowIn(list, "我需要两台叉车租赁#叉车") != null, 5000));
    }

    /** Mine tab → "全部" → the cooperation tab's list of my published demands. */
    static MineDetailListActivity openMyLists(MainActivity main) throws InterruptedException {
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(4).select();
        // The Mine page shows tv_all only once its content has loaded, so the tap waits for it to
        // be shown.
        assertTrue(AppRunner.runUntil(() -> main.findViewById(R.id.tv_all) != null
                && main.findViewById(R.id.tv_all).isShown(), 5000));
        tap(main.findViewById(R.id.tv_all));
        return AppRunner.next(main, MineDetailListActivity.class).get();
    }

    /** The shown RecyclerView in an activity that has a row with this text (scrolled to it). */
    static RecyclerView listShowing(android.app.Activity activity, String text) throws InterruptedException {
        // The one-element array lets the lambda hand back the list it finds while runUntil
        // retries.
        RecyclerView[] found = new RecyclerView[1];
        assertTrue(AppRunner.runUntil(() -> (found[0] = listIn(activity.getWindow().getDecorView(), text)) != null, 5000));
        return found[0];
    }

    /**
     * Only shown views are searched, so lists on hidden tabs or pages are skipped. A RecyclerView
     * matches only when it has an adapter and a row with the text; any other ViewGroup has its
     * children searched depth-first.
     */
    private static RecyclerView listIn(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        // rowIn scrolls each candidate list while searching, so a list that is searched but does
        // not match may be left scrolled.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && rowIn((RecyclerView) v, text) != null) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = listIn(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of a row's view, or null while the row is of a type that has no such view. */
    static String button(View row, int id) {
        // Rows of different types have different layouts. When this id is absent from the row,
        // null is returned instead of throwing, so callers can poll until the row changes type.
        TextView view = row.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * From Mine → 全部 → my published demands, the publisher opens a demand's cooperation list, accepts a
     * request, re-invites a recommended user who had declined, and finishes the cooperation with an amount (not
     * without one) and a certificate picture; the states show in both lists and on the server.
     */
    @Test
    public void cooperationListOfMyDemand() throws Exception {
        Store store = AppRunner.server().getStore();
        String me = AppRunner.login("13914000041");
        String requester = AppRunner.registerPeer("13914000042", "冷链物流张总");
        String declined = AppRunner.registerPeer("13914000043", "仓配服务刘经理");
        String desc = "我需要华南区域冷链配送";
        String target = demandOf(me, desc);
        // A pending request (status "2") from the requester on my demand.
        String request = operate(target, requester, me, "2");
        // A system-recommended invitation the invitee declined: isInvite "Y", inviteStatus "2",
        // with no resAbutStatus. By the rule in CooperateStatusTest this is not invited, so the
        // publisher may invite again.
        JsonObject invite = new JsonObject();
        invite.addProperty("resOperateId", Store.newId());
        invite.addProperty("resourceId", target);
        invite.addProperty("fromContactId", declined);
        invite.addProperty("toContactId", me);
        invite.addProperty("isInvite", "Y");
        invite.addProperty("systemRecommendId", target + "-" + declined);
        invite.addProperty("inviteStatus", "2");
        invite.addProperty("resGiveUpReason", "最近排期满了");
        store.addRecord(Store.RESOURCE_OPERATES, invite);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity main = AppRunner.startMain(me).get();

        // 我发布的：等待对接 → 对接列表
        MineDetailListActivity lists = openMyLists(main);
        RecyclerView published = listShowing(lists, desc);
        // My published demand with a pending request shows the waiting label on its handing
        // button.
        assertEquals("等待对接", button(rowIn(published, desc), R.id.btn_handing));
        tap(rowIn(published, desc).findViewById(R.id.btn_handing));
        MyPublishHandActivity hands = AppRunner.next(lists, MyPublishHandActivity.class).get();
        RecyclerView handList = hands.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> rowIn(handList, "冷链物流张总") != null, 5000));
        assertEquals("接受对接", button(rowIn(handList, "冷链物流张总"), R.id.tv_accept));

        // 接受对接：对方的电话显示，状态变为对接中
        tap(rowIn(handList, "冷链物流张总").findViewById(R.id.tv_accept));
        // Accepting through the confirm dialog moves both the request and the demand to "4". It
        // shows the requester's phone in the row and sends the requester an unread message of the
        // partner-list type.
        tap(AppRunner.dialog().findViewById(R.id.btn_sure));
        assertTrue(AppRunner.runUntil(() -> "完成对接".equals(button(rowIn(handList, "冷链物流张总"), R.id.tv_accept)), 5000));
        assertEquals("联系电话：13914000042", button(rowIn(handList, "冷链物流张总"), R.id.tv_phone));
        assertEquals("4", record(Store.RESOURCE_OPERATES, "resOperateId", request).get("resAbutStatus").getAsString());
        assertEquals("4", record(Store.RESOURCES, "resourceId", target).get("resourceStatus").getAsString());
        assertEquals("合作列表", store.messages(requester, "N").get(0).get("businessType").getAsString());

        // 放弃过邀请的推荐人：再次邀请
        assertTrue(AppRunner.runUntil(() -> rowIn(handList, "仓配服务刘经理") != null, 5000));
        assertEquals("邀请对接", button(rowIn(handList, "仓配服务刘经理"), R.id.tv_accept));
        tap(rowIn(handList, "仓配服务刘经理").findViewById(R.id.tv_accept));
        tap(AppRunner.dialog().findViewById(R.id.btn_sure));
        // The new invitation sets resAbutStatus "6" on the declined user's record, found by
        // fromContactId; that user has only this one record.
        assertTrue(AppRunner.runUntil(() -> "6".equals(field(Store.RESOURCE_OPERATES, "fromContactId", declined,
                "resAbutStatus")), 5000));
        // The row then reads invited, in line with isInvitedStatus, which is true for a status of
        // "6".
        assertTrue(AppRunner.runUntil(() -> "已邀请".equals(button(rowIn(handList, "仓配服务刘经理"), R.id.tv_accept)), 5000));

        // 完成对接：金额为空不行；填金额、传凭证
        tap(rowIn(handList, "冷链物流张总").findViewById(R.id.tv_accept));
        android.app.Dialog upload = AppRunner.dialog();
        tap(upload.findViewById(R.id.btn_sure));
        // An empty amount is refused with a toast, and the request stays at "4".
        assertTrue(AppRunner.runUntil(() -> "成交金额必须大于0".equals(toast()), 5000));
        assertEquals("4", record(Store.RESOURCE_OPERATES, "resOperateId", request).get("resAbutStatus").getAsString());
        // The same picker route as pickPicture, except that the result goes to the hand-list
        // activity, which owns the upload dialog.
        System.setProperty(PictureSelectorActivity.FILES_PROPERTY, new java.io.File("stubs/server/files/course1.png").getAbsolutePath());
        tap(upload.findViewById(R.id.iv_img));
        tap(AppRunner.findText(AppRunner.dialog().getWindow().getDecorView(), "从相册选择"));
        Intent intent = shadowOf(hands).getNextStartedActivityForResult().intent;
        android.app.Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, intent).setup().get();
        shadowOf(hands).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ((EditText) upload.findViewById(R.id.et_amount)).setText("5000");
        tap(upload.findViewById(R.id.btn_sure));
        assertTrue(AppRunner.runUntil(hands::isFinishing, 10000));
        // Finishing sets both request and demand to "3", stores the amount 5000 as a number and
        // stores a certificate URL that serves content.
        assertEquals("3", record(Store.RESOURCE_OPERATES, "resOperateId", request).get("resAbutStatus").getAsString());
        JsonObject finished = record(Store.RESOURCES, "resourceId", target);
        assertEquals("3", finished.get("resourceStatus").getAsString());
        assertEquals(5000, finished.get("resourceDealAmount").getAsDouble(), 0);
        assertTrue(new java.net.URL(finished.get("resourceCertificateUrl").getAsString()).openConnection().getContentLength() > 0);

        // 我发布的列表：对接完成，显示成交金额和对接人
        assertTrue(AppRunner.runUntil(() -> {
            View row = rowIn(published, desc);
            return row != null && AppRunner.texts(row).contains("冷链物流张总") && AppRunner.texts(row).contains("对接完成·查看凭证");
        }, 5000));
    }

    /** An invitation of the publisher to a user, as the server keeps it once sent. */
    static String invitation(String resourceId, String invitee, String publisher) {
        // Starts as a request from the invitee to the publisher at NUMBER_INVITED, then rewrites
        // it in the Store into invitation form: isInvite "Y", inviteStatus "1", and a recommend id
        // of resourceId-invitee, the same form as the declined invitation in
        // cooperationListOfMyDemand.
        String id = operate(resourceId, invitee, publisher, CooperateConstant.NUMBER_INVITED);
        JsonObject changes = new JsonObject();
        changes.addProperty("isInvite", "Y");
        changes.addProperty("inviteStatus", "1");
        changes.addProperty("systemRecommendId", resourceId + "-" + invitee);
        // addProperty with a null String stores a JSON null, so the reason is cleared rather than
        // left at operate's fixed text.
        changes.addProperty("resOperateReason", (String) null);
        AppRunner.server().getStore().updateRecords(Store.RESOURCE_OPERATES, "resOperateId", id, changes);
        return id;
    }

    /**
     * Mine → 全部 → 我的供应: the demands I cooperate on with their states; I abandon one (not without a
     * reason) and cooperate on it again, accept one invitation and decline another.
     */
    @Test
    public void cooperationsIJoined() throws Exception {
        Store store = AppRunner.server().getStore();
        String me = AppRunner.login("13914000051");
        String publisher = AppRunner.registerPeer("13914000052", "包装厂赵厂长");
        String working = "我需要纸箱包装供应";
        // An accepted request ("4") from me; my supply list shows it as cooperating.
        String accepted = operate(demandOf(publisher, working), me, publisher, "4");
        String invited = "我需要胶带批量采购";
        // Two pending invitations on separate demands: one to accept and one to decline.
        String accept = invitation(demandOf(publisher, invited), me, publisher);
        String declined = "我需要托盘租赁";
        String decline = invitation(demandOf(publisher, declined), me, publisher);
        MainActivity main = AppRunner.startMain(me).get();

        MineDetailListActivity lists = openMyLists(main);
        // Switches the lists page to my supply before the list holding these demands is searched.
        tap(lists.findViewById(R.id.rb_supply));
        RecyclerView supply = listShowing(lists, working);
        assertEquals("对接中", button(rowIn(supply, working), R.id.tv_operate_status));
        // An invitation row shows the accept-invite button and the system-match label.
        assertEquals(View.VISIBLE, rowIn(supply, invited).findViewById(R.id.tv_accept_invite).getVisibility());
        assertEquals("系统匹配", button(rowIn(supply, invited), R.id.tv_rehand));

        // 放弃对接：不填原因不行；填了原因，显示“我放弃”，可重新对接
        tap(rowIn(supply, working).findViewById(R.id.tv_abandon));
        android.app.Dialog abandon = AppRunner.dialog();
        tap(abandon.findViewById(R.id.btn_sure));
        assertTrue(AppRunner.runUntil(() -> "请填写放弃原因".equals(toast()), 5000));
        // The refused attempt leaves the request at "4".
        assertEquals("4", field(Store.RESOURCE_OPERATES, "resOperateId", accepted, "resAbutStatus"));
        ((EditText) abandon.findViewById(R.id.et_reason)).setText("报价谈不拢");
        tap(abandon.findViewById(R.id.btn_sure));
        // Abandoning sets the status to "1" and isSelf "Y", and the row shows my reason after the
        // prefix for my own abandoning.
        assertTrue(AppRunner.runUntil(() -> "1".equals(field(Store.RESOURCE_OPERATES, "resOperateId", accepted, "resAbutStatus")), 5000));
        assertEquals("Y", field(Store.RESOURCE_OPERATES, "resOperateId", accepted, "isSelf"));
        assertTrue(AppRunner.runUntil(() -> "我放弃：报价谈不拢".equals(button(rowIn(supply, working), R.id.tv_reason)), 5000));
        // Cooperating again asks for a reason too; with one, the request returns to "2" and the
        // row shows the waiting label.
        tap(rowIn(supply, working).findViewById(R.id.tv_rehand));
        android.app.Dialog again = AppRunner.dialog();
        ((EditText) again.findViewById(R.id.et_reason)).setText("可以再降一点价");
        tap(again.findViewById(R.id.btn_sure));
        assertTrue(AppRunner.runUntil(() -> "2".equals(field(Store.RESOURCE_OPERATES, "resOperateId", accepted, "resAbutStatus")), 5000));
        assertTrue(AppRunner.runUntil(() -> "等待对接".equals(button(rowIn(supply, working), R.id.tv_operate_status)), 5000));

        // 接受邀请：对接中
        tap(rowIn(supply, invited).findViewById(R.id.tv_accept_invite));
        tap(AppRunner.dialog().findViewById(R.id.btn_sure));
        // Accepting the invitation moves it to "4" and sends the publisher an unread message of
        // the cooperation-list type.
        assertTrue(AppRunner.runUntil(() -> "4".equals(field(Store.RESOURCE_OPERATES, "resOperateId", accept, "resAbutStatus")), 5000));
        assertTrue(AppRunner.runUntil(() -> "对接中".equals(button(rowIn(supply, invited), R.id.tv_operate_status)), 5000));
        assertEquals("对接列表", store.messages(publisher, "N").get(0).get("businessType").getAsString());

        // 放弃邀请：从我的列表里去掉，发布人可以再邀请
        tap(rowIn(supply, declined).findViewById(R.id.tv_abandon));
        android.app.Dialog no = AppRunner.dialog();
        ((EditText) no.findViewById(R.id.et_reason)).setText("暂不需要");
        tap(no.findViewById(R.id.btn_sure));
        // Declining sets inviteStatus "2" and leaves no resAbutStatus, so field returns null. This
        // is the same state the publisher can invite again from, as cooperationListOfMyDemand
        // shows.
        assertTrue(AppRunner.runUntil(() -> "2".equals(field(Store.RESOURCE_OPERATES, "resOperateId", decline, "inviteStatus")), 5000));
        assertNull(field(Store.RESOURCE_OPERATES, "resOperateId", decline, "resAbutStatus"));
        assertTrue(AppRunner.runUntil(() -> rowIn(supply, declined) == null, 5000));
    }

    /** The home board's page of this type, selected in the top tabs, once its view is there. */
    static <T extends Fragment> T homePage(MainActivity main, int tab, Class<T> type) throws InterruptedException {
        // The top tabs may be filled after MainActivity starts, so the wait for enough tabs comes
        // before selecting one.
        TabLayout top = main.findViewById(R.id.tl_top);
        assertTrue(AppRunner.runUntil(() -> top.getTabCount() > tab, 5000));
        top.getTabAt(tab).select();
        // Selecting a tab does not make the page's view exist at once, so both the fragment and
        // its view are awaited.
        assertTrue(AppRunner.runUntil(() -> fragment(main, type) != null && fragment(main, type).getView() != null, 5000));
        return fragment(main, type);
    }

    /** The supply page shows users' product windows; the product link opens and its visits are counted. */
    @Test
    public void supplyProductWindows() throws Exception {
        Store store = AppRunner.server().getStore();
        String seller = AppRunner.registerPeer("13914000081", "五金店钱老板");
        JsonObject window = new JsonObject();
        window.addProperty("mainProductDesc", "不锈钢螺丝批发");
        // The product link that the row's view-count button opens.
        window.addProperty("mainProductUrl", "http://127.0.0.1/shop/qian");
        JsonArray pictures = new JsonArray();
        // The window's picture is served from the stub server's files.
        pictures.add(AppRunner.server().getRootUrl() + "/files/course1.png");
        window.add("productList", pictures);
        store.updateUser(seller, window);
        String me = AppRunner.login("13914000082");
        MainActivity main = AppRunner.startMain(me).get();

        RecyclerView list = homePage(main, 2, SupplyFragment.class).getRecyclerView();
        assertTrue(AppRunner.runUntil(() -> rowIn(list, "五金店钱老板") != null, 5000));
        View row = rowIn(list, "五金店钱老板");
        assertTrue(AppRunner.texts(row).contains("主营产品 · 不锈钢螺丝批发"));
        assertEquals("产品链接", button(row, R.id.tv_view_count));
        tap(row.findViewById(R.id.tv_view_count));
        // The link opens as an ACTION_VIEW intent carrying the URL unchanged.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1/shop/qian", browser.getDataString());
        // Opening the link also counts one visit on the server for the seller.
        assertTrue(AppRunner.runUntil(() -> store.user(seller).get("productVisitQuantity").getAsInt() == 1, 5000));

        // 下拉刷新：访问量显示出来
        pullDown(list);
        // Only after the pull-down refresh does the button show the visit count instead of the
        // link label.
        assertTrue(AppRunner.runUntil(() -> "1 次访问产品橱窗".equals(button(rowIn(list, "五金店钱老板"), R.id.tv_view_count)), 5000));
    }

    /** A harmless mistake: a tourist tapping a product window is sent to log in. */
    @Test
    public void touristIsSentToLogin() throws Exception {
        String seller = AppRunner.registerPeer("13914000083", "茶叶店孙老板");
        JsonObject window = new JsonObject();
        window.addProperty("mainProductDesc", "明前龙井");
        AppRunner.server().getStore().updateUser(seller, window);
        // newInstall starts from a device with no login. The splash screen then obtains a token
        // without a login, and MainActivity is built directly instead of through
        // AppRunner.startMain.
        AppRunner.newInstall();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AppRunner.runUntil(() -> !UserManager.instance.getUserToken().isEmpty(), 5000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = homePage(main, 2, SupplyFragment.class).getRecyclerView();
        assertTrue(AppRunner.runUntil(() -> rowIn(list, "茶叶店孙老板") != null, 5000));
        tap(rowIn(list, "茶叶店孙老板"));
        // The tourist's tap on a product window starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The phone's address book (the contacts provider of the device): name, number. */
    public static class DeviceContacts extends android.content.ContentProvider {
        /**
         * Static, so it outlives a single test; a test fills it before registering the provider.
         * Every query returns all these rows, whatever the uri or selection.
         */
        public static final List<String[]> ROWS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                                             String[] selectionArgs, String sortOrder) {
            // The columns are the caller's projection, so each row's values are matched to columns
            // by position. MatrixCursor.addRow throws when a row's length differs from the number
            // of columns.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            for (String[] row : ROWS) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // No MIME type is reported for any uri.
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // Writes are not supported: insert returns no uri, and delete and update below report
            // zero rows.
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** An entry of a user's synced address book, as the server keeps it. */
    public static void knows(String contactId, String name, String phone) {
        // An address-book entry owned by contactId, listing a name and phone as the server stores
        // synced entries.
        JsonObject entry = new JsonObject();
        entry.addProperty("addressBookId", Store.newId());
        entry.addProperty("contactId", contactId);
        entry.addProperty("linkmanName", name);
        entry.addProperty("linkmanPhone", phone);
        AppRunner.server().getStore().addRecord(Store.ADDRESS_BOOKS, entry);
    }

    static JsonObject profile(String industryOne, String industryTwo, String city, String company) {
        // The industries, city and company that the industry setting, the city filter and the
        // search results read.
        JsonObject p = new JsonObject();
        p.addProperty("industryOne", industryOne);
        p.addProperty("industryTwo", industryTwo);
        p.addProperty("city", city);
        p.addProperty("companyName", company);
        return p;
    }

    /**
     * The 人脉 page asks for the contacts, syncs the phone's address book and lists the people my contacts
     * can introduce; the industry setting (not the same industry twice) filters them; MyConnectionActivity
     * filters by city and keyword; a row shows the path to the person.
     */
    @Test
    public void connections() throws Exception {
        Store store = AppRunner.server().getStore();
        // The friend is in my phone book, and the friend's own synced book lists the two others,
        // so the list shows them as people the friend can introduce.
        String friend = AppRunner.registerPeer("13914000092", "老同学王总");
        store.updateUser(AppRunner.registerPeer("13914000093", "机械厂陈总"), profile("制造业", "机械", "深圳市", "深圳机械厂"));
        store.updateUser(AppRunner.registerPeer("13914000094", "咨询公司李总"), profile("服务业", "咨询", "广州市", "广州咨询"));
        knows(friend, "陈总", "13914000093");
        knows(friend, "李总", "13914000094");
        DeviceContacts.ROWS.clear();
        // The number is given with spaces; the sync is expected to store it as 13914000092, under
        // which it is looked up below.
        DeviceContacts.ROWS.add(new String[]{"王总", "139 1400 0092"});
        // Registers DeviceContacts under the contacts authority, so the app's queries to
        // ContactsContract read ROWS.
        Robolectric.setupContentProvider(DeviceContacts.class, android.provider.ContactsContract.AUTHORITY);
        String me = AppRunner.login("13914000091");
        MainActivity main = AppRunner.startMain(me).get();

        // 人脉页：先问通讯录权限，同意后同步
        TabLayout top = main.findViewById(R.id.tl_top);
        assertTrue(AppRunner.runUntil(() -> top.getTabCount() > 3, 5000));
        top.getTabAt(3).select();
        // Selecting the connections page first shows the app's own dialog asking for the contacts.
        assertTrue(AppRunner.runUntil(() -> AppRunner.dialog() != null, 5000));
        tap(((androidx.appcompat.app.AlertDialog) AppRunner.dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The system permission prompt is not shown here, so the grant is set on the application
        // and the result is handed to MainActivity directly, with request code 1000 and a granted
        // result.
        main.onRequestPermissionsResult(1000, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertTrue(AppRunner.runUntil(() -> record(Store.ADDRESS_BOOKS, "linkmanPhone", "13914000092") != null, 5000));
        assertEquals(me, field(Store.ADDRESS_BOOKS, "linkmanPhone", "13914000092", "contactId"));
        RecyclerView list = fragment(main, ConnectionFragment.class).getRecyclerView();
        // Both people appear, each row naming the friend who can introduce them.
        assertTrue(AppRunner.runUntil(() -> rowIn(list, "机械厂陈总") != null && rowIn(list, "咨询公司李总") != null, 5000));
        assertTrue(AppRunner.texts(rowIn(list, "机械厂陈总")).contains("老同学王总可介绍 >"));
        // The header row, whose text includes the count 2, holds the industry setting and the
        // can-introduce controls.
        assertTrue(AppRunner.runUntil(() -> rowIn(list, "2 人") != null, 5000));

        // 设置关注的行业：同一个加两次提示；保存后只列该行业的人
        tap(rowIn(list, "2 人").findViewById(R.id.btn_set_industry));
        Intent setIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        SetIndustryActivity industries = Robolectric.buildActivity(SetIndustryActivity.class, setIntent).setup().get();
        RecyclerView all = industries.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> rowIn(all, "机械") != null, 5000));
        tap(rowIn(all, "机械").findViewById(R.id.tv_add));
        // The second add of the same industry is refused with a toast.
        tap(rowIn(all, "机械").findViewById(R.id.tv_add));
        assertTrue(AppRunner.runUntil(() -> "该行业已添加".equals(toast()), 5000));
        tap(AppRunner.findText(industries.getWindow().getDecorView(), "保存"));
        assertTrue(industries.isFinishing());
        // The result is handed back by hand; the list then keeps only the person whose industry
        // was chosen.
        shadowOf(main).receiveResult(setIntent, shadowOf(industries).getResultCode(), shadowOf(industries).getResultIntent());
        assertTrue(AppRunner.runUntil(() -> rowIn(list, "咨询公司李总") == null && rowIn(list, "机械厂陈总") != null, 5000));
        assertTrue(AppRunner.texts(rowIn(list, "2 人")).contains("关注的行业有 1 人脉"));

        // 我的人脉：按城市筛选，按关键词搜索
        tap(rowIn(list, "2 人").findViewById(R.id.rl_can_intro));
        MyConnectionActivity mine = AppRunner.next(main, MyConnectionActivity.class).get();
        RecyclerView people = mine.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> rowIn(people, "机械厂陈总") != null && rowIn(people, "咨询公司李总") != null, 5000));
        // The area filter runs through SingleChooseActivity, picking a province and then a city in
        // it.
        tap(mine.findViewById(R.id.ll_area));
        Intent choose = shadowOf(mine).getNextStartedActivityForResult().intent;
        SingleChooseActivity area = Robolectric.buildActivity(SingleChooseActivity.class, choose).setup().get();
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(area.getWindow().getDecorView(), "广东省") != null, 5000));
        tap(AppRunner.row(area.getWindow().getDecorView(), "广东省"));
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(area.getWindow().getDecorView(), "深圳市") != null, 5000));
        tap(AppRunner.row(area.getWindow().getDecorView(), "深圳市"));
        shadowOf(mine).receiveResult(choose, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        assertTrue(AppRunner.runUntil(() -> rowIn(people, "咨询公司李总") == null && rowIn(people, "机械厂陈总") != null, 5000));
        ((EditText) mine.findViewById(R.id.et_search)).setText("李总");
        tap(mine.findViewById(R.id.tv_search));
        // The keyword search then hides the person whose name does not contain it.
        assertTrue(AppRunner.runUntil(() -> rowIn(people, "机械厂陈总") == null, 5000));

        // 人脉路径：经由通讯录里的王总
        tap(rowIn(list, "机械厂陈总"));
        ConnectionPathActivity path = AppRunner.next(main, ConnectionPathActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(path.getWindow().getDecorView(),
                "您通讯录 老同学王总 认识 机械厂陈总") != null, 5000));
    }

    /** The home search icon → SearchResourceActivity. */
    static SearchResourceActivity openSearch(MainActivity main) {
        tap(main.findViewById(R.id.tv_search));
        return AppRunner.next(main, SearchResourceActivity.class).get();
    }

    /**
     * The home search (an empty one is refused) finds people, dynamics, demands (能力) and what people can
     * provide (资源) in their tabs, and keeps the search history.
     */
    @Test
    public void homeSearch() throws Exception {
        Store store = AppRunner.server().getStore();
        String peer = AppRunner.registerPeer("13914000101", "模具厂孟总");
        JsonObject profile = profile("制造业", "机械", "东莞市", "孟氏精密模具");
        // provideResources is the text the resource tab of the search shows.
        profile.addProperty("provideResources", "五金模具开发");
        store.updateUser(peer, profile);
        demandOf(peer, "我需要注塑模具加工服务");
        JsonObject dynamic = new JsonObject();
        dynamic.addProperty("dynamicId", Store.newId());
        dynamic.addProperty("contactId", peer);
        // A dynamic by the peer that the dynamics tab finds by its content.
        dynamic.addProperty("dynamicType", "1");
        dynamic.addProperty("content", "参加模具展会的见闻");
        store.addRecord(Store.DYNAMICS, dynamic);
        String me = AppRunner.login("13914000102");
        MainActivity main = AppRunner.startMain(me).get();

        SearchResourceActivity search = openSearch(main);
        // Searching with an empty field is refused with a toast.
        tap(search.findViewById(R.id.tv_search));
        assertTrue(AppRunner.runUntil(() -> "搜索内容不能为空".equals(toast()), 5000));
        ((EditText) search.findViewById(R.id.et_search)).setText("模具");
        tap(search.findViewById(R.id.tv_search));

        TabLayout tabs = search.findViewById(R.id.tl_tab);
        tabs.getTabAt(1).select();
        // Checked inside runUntil, because a tab's page loads after it is selected; listIn skips
        // the hidden pages of other tabs.
        assertTrue(AppRunner.runUntil(() -> listShowingNow(search, "模具厂孟总") != null, 5000));
        assertTrue(AppRunner.texts(rowIn(listShowingNow(search, "模具厂孟总"), "模具厂孟总")).contains("孟氏精密模具"));
        tabs.getTabAt(2).select();
        assertTrue(AppRunner.runUntil(() -> listShowingNow(search, "参加模具展会的见闻") != null, 5000));
        tabs.getTabAt(3).select();
        // Either row text is accepted, with or without the keyword that demandOf stores.
        assertTrue(AppRunner.runUntil(() -> listShowingNow(search, "我需要注塑模具加工服务#钢材") != null
                || listShowingNow(search, "我需要注塑模具加工服务") != null, 5000));
        tabs.getTabAt(4).select();
        assertTrue(AppRunner.runUntil(() -> listShowingNow(search, "可提供资源：五金模具开发") != null, 5000));

        // 再打开搜索：历史里有这次的关键词，点它再搜一次
        search.finish();
        SearchResourceActivity again = openSearch(main);
        RecyclerView history = again.findViewById(R.id.rv_search);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(history, "模具") != null, 5000));
        tap(AppRunner.row(history, "模具"));
        // Tapping a history word searches again and shows the result area at once.
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_result).getVisibility());
    }

    private static RecyclerView listShowingNow(android.app.Activity activity, String text) {
        // A single check without waiting; callers poll it through runUntil.
        return listIn(activity.getWindow().getDecorView(), text);
    }

    /** A membership of the seeded resource group 企业服务资源汇 (as the operator admits a member). */
    static void member(String contactId, JsonObject changes) {
        // The group id is what a demand published into the group carries. The membership is
        // written by putting groupList, along with any other changes, on the user through
        // updateUser.
        JsonObject group = new JsonObject();
        group.addProperty("groupId", "group-19-3");
        group.addProperty("groupName", "企业服务资源汇");
        group.addProperty("type", "RESOURCE_GROUP");
        group.addProperty("memberExpirationTime", "2099-12-31");
        JsonArray groups = new JsonArray();
        groups.add(group);
        changes.add("groupList", groups);
        AppRunner.server().getStore().updateUser(contactId, changes);
    }

    /**
     * In a resource group's space (home 资源群 → the group → 进入资源汇): the members' product windows,
     * publishing a demand into the group (the city tag changed after a refused first attempt is the one kept), the
     * group's demands with its totals, and the group search of members and demands.
     */
    @Test
    public void groupSpaceSupplyPublishAndSearch() throws Exception {
        Store store = AppRunner.server().getStore();
        String peer = AppRunner.registerPeer("13914000112", "汇员马总");
        JsonObject window = new JsonObject();
        window.addProperty("mainProductDesc", "财税代理记账");
        window.addProperty("companyName", "马氏财税");
        // The peer becomes a member with a product window and company.
        member(peer, window);
        String me = AppRunner.login("13914000111");
        member(me, new JsonObject());
        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        MainActivity main = mainController.get();

        tap(AppRunner.row(main.findViewById(R.id.rv_menu), "资源群"));
        ResourceGroupActivity groups = AppRunner.next(main, ResourceGroupActivity.class).get();
        RecyclerView groupList = groups.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> rowIn(groupList, "企业服务资源汇") != null, 5000));
        tap(rowIn(groupList, "企业服务资源汇"));
        ResourceGroupDetailActivity detail = AppRunner.next(groups, ResourceGroupDetailActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(detail.getWindow().getDecorView(), "进入资源汇") != null, 5000));
        // 进入要等群的详情也到了
        AppRunner.settle();
        // The enter button is tapped only after AppRunner.settle, since entering needs the group's
        // details as well.
        tap(AppRunner.findText(detail.getWindow().getDecorView(), "进入资源汇"));
        ActivityController<MyResGroupDetailActivity> spaceController = AppRunner.next(detail, MyResGroupDetailActivity.class);
        MyResGroupDetailActivity space = spaceController.get();
        TabLayout bottom = space.findViewById(R.id.tl_bottom);
        // The group space has five bottom tabs once loaded.
        assertTrue(AppRunner.runUntil(() -> bottom.getTabCount() == 5, 5000));

        // 资源：汇员的产品橱窗
        bottom.getTabAt(1).select();
        assertTrue(AppRunner.runUntil(() -> listShowingNow(space, "汇员马总") != null, 5000));
        assertTrue(AppRunner.texts(rowIn(listShowingNow(space, "汇员马总"), "汇员马总")).contains("主营产品 · 财税代理记账"));

        // “+” → 发布需求：先选深圳、没写关键词被拒，再改选北京发布
        View add = bottom.getTabAt(2).view;
        long t = android.os.SystemClock.uptimeMillis();
        // Only an ACTION_UP at (1,1) is sent to the "+" tab's view, and the test then expects the
        // publish dialog, so that view reacts to the up event.
        add.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        tap(AppRunner.dialog().findViewById(R.id.tv_publish_demand));
        // The space is paused while the publish form covers it and is resumed after publishing.
        spaceController.pause();
        PublishResoureActivity publish = AppRunner.next(space, PublishResoureActivity.class).get();
        ((EditText) publish.findViewById(R.id.et_content)).setText("我需要年度审计服务");
        tag(publish, R.id.tsv_date, "一周");
        tag(publish, R.id.tsv_city, "深圳市");
        tap(publish.findViewById(R.id.btn_republish));
        assertTrue(AppRunner.runUntil(() -> "关键词不能为空".equals(toast()), 5000));
        keyword(publish, "审计");
        // Tapping another city tag after the refused attempt changes the choice, so both the
        // stored city and province read 北京市.
        tag(publish, R.id.tsv_city, "北京市");
        tap(publish.findViewById(R.id.btn_republish));
        assertTrue(AppRunner.runUntil(publish::isFinishing, 10000));
        JsonObject stored = record(Store.RESOURCES, "resourceDesc", "我需要年度审计服务#审计");
        // The demand is published into the group.
        assertEquals("group-19-3", stored.get("groupId").getAsString());
        assertEquals("北京市", stored.get("cityName").getAsString());
        assertEquals("北京市", stored.get("provinceName").getAsString());
        // A request from the peer on it, which gives the group's internal cooperation count of 1.
        operate(stored.get("resourceId").getAsString(), peer, me, "2");

        // 汇内的需求：有内部累计对接次数
        spaceController.resume();
        bottom.getTabAt(0).select();
        // Selecting another tab and then this one again makes this tab selected afresh.
        bottom.getTabAt(1).select();
        TabLayout kinds = space.findViewById(R.id.tl_title);
        assertTrue(AppRunner.runUntil(() -> kinds.getTabCount() > 0, 5000));
        kinds.getTabAt(0).select();
        RecyclerView demands = fragment(space, DemandFragment.class).getRecyclerView();
        // The pull-down refresh fetches the newly published demand.
        pullDown(demands);
        assertTrue(AppRunner.runUntil(() -> rowIn(demands, "我需要年度审计服务#审计") != null, 5000));
        // Scrolling to the top attaches the header row, so its count view can be found with
        // findViewById.
        demands.scrollToPosition(0);
        // 统计头和需求列表是两个请求，统计头刷新前显示的是旧的次数
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(demands, "内部累计对接") != null
                && "1次".equals(((TextView) demands.findViewById(R.id.tv_sum_cooperate_count)).getText().toString()), 5000));

        // 汇内检索：第一次检索就列出汇员，能力页列出汇内需求
        tap(space.findViewById(R.id.tv_search));
        SearchResourceActivity search = AppRunner.next(space, SearchResourceActivity.class).get();
        ((EditText) search.findViewById(R.id.et_search)).setText("马");
        tap(search.findViewById(R.id.tv_search));
        // The first search by a part of the name already lists the member.
        assertTrue(AppRunner.runUntil(() -> listShowingNow(search, "汇员马总") != null, 5000));
        ((EditText) search.findViewById(R.id.et_search)).setText("审计");
        tap(search.findViewById(R.id.tv_search));
        ((TabLayout) search.findViewById(R.id.tl_tab)).getTabAt(1).select();
        // The second search's tab at index 1 lists the group's demand.
        assertTrue(AppRunner.runUntil(() -> listShowingNow(search, "我需要年度审计服务#审计") != null, 5000));
    }

    /** The publish form's checks: at most three keywords, a phone only in mobile form; nothing is sent. */
    @Test
    public void publishChecks() throws Exception {
        Store store = AppRunner.server().getStore();
        String me = AppRunner.login("13914000121");
        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        PublishResoureActivity publish = openPublish(mainController.get(), mainController);
        // The count is taken before the attempts, to prove that neither is stored.
        int before = store.records(Store.RESOURCES).size();
        ((EditText) publish.findViewById(R.id.et_content)).setText("我需要展厅设计");
        tag(publish, R.id.tsv_date, "一周");
        // Four keywords, one more than the limit of three.
        for (String keyword : new String[]{"展厅", "设计", "装修", "灯光"}) {
            keyword(publish, keyword);
        }
        tap(publish.findViewById(R.id.btn_republish));
        assertTrue(AppRunner.runUntil(() -> "关键词最多3个".equals(toast()), 5000));

        // A fresh form is opened for the phone check, so the earlier keywords are not carried
        // over.
        publish = openPublish(mainController.get(), mainController);
        ((EditText) publish.findViewById(R.id.et_content)).setText("我需要展厅设计");
        tag(publish, R.id.tsv_date, "一周");
        keyword(publish, "展厅");
        ((EditText) publish.findViewById(R.id.et_phone)).setText("0755123");
        tap(publish.findViewById(R.id.btn_republish));
        assertTrue(AppRunner.runUntil(() -> "手机号格式不正确".equals(toast()), 5000));
        // Both refused attempts leave the number of stored demands unchanged.
        assertEquals(before, store.records(Store.RESOURCES).size());
    }
}
