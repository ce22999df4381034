package org.zendeto.bsapp.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import org.zendeto.bsapp.AppRunner;
import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.message.activity.MsgAssistantDetailActivity;
import org.zendeto.bsapp.ui.module.resource.activity.InformResourceActivity;
import org.zendeto.bsapp.ui.module.resource.activity.ResOperateListActivity;
import org.zendeto.bsapp.ui.module.resource.activity.ResourceDetailActivity;
import org.zendeto.bsapp.ui.module.resource.fragment.DemandFragment;
import org.zendeto.stub.server.Store;

/**
 * The home board (R1 … R10): demands, cooperation, supply, connections and search, driven from MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp")
public class HomeBoardJobTest {

    /** Another user's demand, as that user would have published it. */
    static String demandOf(String contactId, String desc) {
        JsonObject r = new JsonObject();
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
        AppRunner.server().getStore().addRecord(Store.RESOURCES, r);
        return id;
    }

    /** The fragment of a type anywhere under an activity. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** A cooperation request on a demand, as its requester would have sent it. */
    static String operate(String resourceId, String from, String to, String status) {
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

    static JsonObject record(String kind, String key, String value) {
        for (JsonObject r : AppRunner.server().getStore().records(kind)) {
            if (value.equals(r.has(key) && !r.get(key).isJsonNull() ? r.get(key).getAsString() : null)) {
                return r;
            }
        }
        return null;
    }

    /** The texts of every page of the home notice flipper. */
    static List<String> notices(MainActivity main) {
        ViewFlipper flipper = main.findViewById(R.id.vf_notice);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < flipper.getChildCount(); i++) {
            out.add(((TextView) flipper.getChildAt(i).findViewById(R.id.tv_notice)).getText().toString());
        }
        return out;
    }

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

    static RecyclerView demandList(MainActivity main) throws InterruptedException {
        assertTrue(AppRunner.runUntil(() -> fragment(main, DemandFragment.class) != null
                && fragment(main, DemandFragment.class).getView() != null, 5000));
        return fragment(main, DemandFragment.class).getRecyclerView();
    }

    /** R1: the notices, the hot flag, the demand list paged, a row and a notice open what they show. */
    @Test
    public void r1HomeBoardShowsDemandsNoticesAndOpensThem() throws Exception {
        String peer = AppRunner.registerPeer("13914000002", "钢材采购王");
        String other = AppRunner.registerPeer("13914000003", "对接达人");
        String desc = "我需要一批螺纹钢，长期合作";
        String target = demandOf(peer, desc);
        for (int i = 0; i < 10; i++) {
            demandOf(peer, "我需要办公桌椅" + i);
        }
        String me = AppRunner.login("13914000001");
        operate(target, other, peer, "2");
        JsonObject message = new JsonObject();
        message.addProperty("title", "您的需求有新的对接");
        message.addProperty("businessType", "需求详情");
        message.addProperty("passData", target);
        String messageId = AppRunner.server().getStore().addMessage(me, message).get("messageId").getAsString();

        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        MainActivity main = mainController.get();
        RecyclerView list = demandList(main);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(list, "我需要办公桌椅9") != null, 5000));
        // 公告：累计次数、最近的对接、未读消息；热门菜单
        assertTrue(AppRunner.runUntil(() -> notices(main).contains("对接达人对接了钢材采购王发布的采购需求点击查看"), 5000));
        assertTrue(notices(main).contains("您的需求有新的对接"));
        assertTrue(notices(main).get(0).startsWith("累计对接"));
        View hot = AppRunner.row(main.findViewById(R.id.rv_menu), "学员中心");
        assertEquals(View.VISIBLE, hot.findViewById(R.id.iv_hot).getVisibility());
        assertEquals(View.GONE, AppRunner.row(main.findViewById(R.id.rv_menu), "知识库").findViewById(R.id.iv_hot).getVisibility());

        // 第一页 10 条，之前发布的在下一页
        assertNull(AppRunner.row(list, desc));
        AppRunner.pullUp(list);
        assertTrue(AppRunner.runUntil(() -> rowIn(list, desc) != null, 5000));

        // 点对接公告打开那条需求；点消息公告打开消息并记为已读
        notice(main, "对接达人对接了").performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ResourceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(target, detail.getStringExtra("RESOURCE_ID"));
        notice(main, "您的需求有新的对接").performClick();
        Intent msg = shadowOf(main).getNextStartedActivity();
        assertEquals(MsgAssistantDetailActivity.class.getName(), msg.getComponent().getClassName());
        assertEquals(messageId, msg.getStringExtra("message_id"));
        assertTrue(AppRunner.runUntil(() -> AppRunner.server().getStore().messages(me, "N").isEmpty(), 5000));

        // 点一行打开需求详情
        rowIn(list, desc).performClick();
        ResourceDetailActivity detailActivity = AppRunner.next(main, ResourceDetailActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(detailActivity.getWindow().getDecorView()).contains(desc), 5000));
    }

    /** R1, a harmless mistake: cooperating on one's own demand in the list opens no dialog. */
    @Test
    public void r1OwnDemandOffersNoCooperation() throws Exception {
        String me = AppRunner.login("13914000011");
        String desc = "我需要仓储场地";
        demandOf(me, desc);
        MainActivity main = AppRunner.startMain(me).get();
        RecyclerView list = demandList(main);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(list, desc) != null, 5000));
        AppRunner.row(list, desc).findViewById(R.id.view_cooperate).performClick();
        AppRunner.runUntil(() -> false, 300);
        assertNull(AppRunner.dialog());
    }

    /** Opens a demand's detail from its row on the home board. */
    static ResourceDetailActivity openDetail(MainActivity main, String desc) throws InterruptedException {
        RecyclerView list = demandList(main);
        assertTrue(AppRunner.runUntil(() -> rowIn(list, desc) != null, 5000));
        tap(rowIn(list, desc));
        ResourceDetailActivity detail = AppRunner.next(main, ResourceDetailActivity.class).get();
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
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null || t.getView() == null ? null
                : ((TextView) t.getView().findViewById(R.id.tv_content)).getText().toString();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * R2: in another user's demand a user collects it (and uncollects), cooperates with a reason (an empty one is
     * refused), sees who cooperated, shares it and reports it.
     */
    @Test
    public void r2ActOnDemandInDetail() throws Exception {
        String peer = AppRunner.registerPeer("13914000021", "设备供应商");
        String desc = "我需要二手数控机床";
        String target = demandOf(peer, desc);
        String me = AppRunner.login("13914000022");
        MainActivity main = AppRunner.startMain(me).get();
        ResourceDetailActivity detail = openDetail(main, desc);
        Store store = AppRunner.server().getStore();

        // 收藏，再取消
        tap(detail.findViewById(R.id.tv_collect_count));
        assertTrue(AppRunner.runUntil(() -> record(Store.RESOURCE_COLLECTS, "resourceId", target) != null, 5000));
        assertEquals(me, record(Store.RESOURCE_COLLECTS, "resourceId", target).get("contactId").getAsString());
        assertEquals("1", text(detail, R.id.tv_collect_count));
        AppRunner.runUntil(() -> false, 200);
        tap(detail.findViewById(R.id.tv_collect_count));
        assertTrue(AppRunner.runUntil(() -> record(Store.RESOURCE_COLLECTS, "resourceId", target) == null, 5000));

        // 对接：不填理由不行，填了理由对接成功，发布人收到消息
        tap(detail.findViewById(R.id.btn_cooperate));
        android.app.Dialog dialog = AppRunner.dialog();
        tap(dialog.findViewById(R.id.btn_sure));
        assertTrue(AppRunner.runUntil(() -> "请填写对接理由".equals(toast()), 5000));
        ((EditText) dialog.findViewById(R.id.et_reason)).setText("我们厂有三台闲置机床");
        tap(dialog.findViewById(R.id.btn_sure));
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
        tap(AppRunner.dialog().findViewById(R.id.rl_wechat));
        assertTrue(AppRunner.runUntil(() -> record(Store.RESOURCE_SHARES, "resourceId", target) != null, 5000));

        // 再打开详情：对接的人列表里有我
        detail.finish();
        ResourceDetailActivity again = openDetail(main, desc);
        assertTrue(AppRunner.runUntil(() -> "1位博友正在对接".equals(text(again, R.id.tv_operate)), 5000));
        assertEquals("1", text(again, R.id.tv_share_count));
        tap(again.findViewById(R.id.ll_operate));
        ResOperateListActivity operators = AppRunner.next(again, ResOperateListActivity.class).get();
        String myName = store.user(me).get("name").getAsString();
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(operators.getWindow().getDecorView(), myName) != null, 5000));

        // 举报：选原因，提交
        assertEquals("举报", text(again, R.id.tv_right_one));
        tap(again.findViewById(R.id.tv_right_one));
        InformResourceActivity inform = AppRunner.next(again, InformResourceActivity.class).get();
        View submit = AppRunner.findText(inform.getWindow().getDecorView(), "提交");
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(inform.findViewById(R.id.lv_reason), "虚假资源") != null, 5000));
        tap(((View) AppRunner.findText(inform.findViewById(R.id.lv_reason), "虚假资源").getParent())
                .findViewById(R.id.iv_check));
        tap(submit);
        assertTrue(AppRunner.runUntil(() -> record(Store.REPORTS, "entityId", target) != null, 5000));
        assertEquals("虚假资源", record(Store.REPORTS, "entityId", target).get("reportReason").getAsString());
        assertTrue(inform.isFinishing());
    }

    /** R2: the publisher deletes a demand from its detail; it leaves the server's lists. */
    @Test
    public void r2DeleteOwnDemand() throws Exception {
        String me = AppRunner.login("13914000023");
        String desc = "我需要展会搭建团队";
        String target = demandOf(me, desc);
        MainActivity main = AppRunner.startMain(me).get();
        ResourceDetailActivity detail = openDetail(main, desc);
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.btn_cooperate).getVisibility());
        assertEquals("删除", text(detail, R.id.tv_right_one));
        tap(detail.findViewById(R.id.tv_right_one));
        tap(AppRunner.dialog().findViewById(R.id.btn_sure));
        assertTrue(AppRunner.runUntil(detail::isFinishing, 5000));
        assertEquals("5", record(Store.RESOURCES, "resourceId", target).get("resourceStatus").getAsString());
    }
}
