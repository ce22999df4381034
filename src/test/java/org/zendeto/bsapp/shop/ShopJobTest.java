package org.zendeto.bsapp.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.zendeto.bsapp.AppRunner;
import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.common.activity.SplashActivity;
import org.zendeto.bsapp.ui.module.mine.activity.LoginActivity;
import org.zendeto.bsapp.ui.module.shop.activity.BrcGoodsDetailsActivity;
import org.zendeto.bsapp.ui.module.shop.activity.BrcOrderDetailsActivity;
import org.zendeto.bsapp.ui.module.shop.activity.ConfirmBrcOrderActivity;
import org.zendeto.bsapp.ui.module.shop.activity.ReceiveAddressActivity;
import org.zendeto.bsapp.ui.module.shop.activity.ReceiveAddressDetailsActivity;
import org.zendeto.bsapp.ui.module.shop.activity.ShopActivity;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.stub.server.Store;

/**
 * The shop and the points shop (P1–P3), driven from MainActivity as a user, against the seeded goods
 * ("brcGoods", "integralGoods" in stubs/server/seed.json): browse and buy, orders and addresses, redeem
 * points; then the rules of stock, order states and the unpaid countdown.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp")
public class ShopJobTest {

    /**
     * P1: a tourist opens home "示例商城", sees the labels and goods, opens one and is sent to log in to buy;
     * logged in, picks a standard and a count, orders (first with no address: refused), adds an address on
     * the way, and lands on the order's page asking WeChat to pay: the order stays 待付款 with its countdown.
     */
    @Test
    public void p1BrowseAndBuyGoods() throws Exception {
        AppRunner.newInstall();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AppRunner.runUntil(() -> !UserManager.instance.getUserToken().isEmpty(), 5000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(main.findViewById(R.id.rv_menu), "示例商城") != null, 5000));
        click(AppRunner.row(main.findViewById(R.id.rv_menu), "示例商城"));
        ShopActivity shop = AppRunner.next(main, ShopActivity.class).get();
        TabLayout labels = shop.findViewById(R.id.tl_type);
        assertTrue("the labels of the goods on sale", AppRunner.runUntil(() -> tabs(labels).equals(
                java.util.Arrays.asList("首页", "办公", "生活")), 5000));
        View pager = shop.findViewById(R.id.vp_content);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(pager, "商务笔记本礼盒") != null, 5000));
        assertTrue(AppRunner.texts(AppRunner.row(pager, "商务笔记本礼盒")).containsAll(java.util.Arrays.asList("￥68.0", "￥128.0")));
        assertTrue("an off-shelf good is not listed", AppRunner.findText(pager, "企业管理图书套装") == null);

        click(AppRunner.row(pager, "商务笔记本礼盒"));
        BrcGoodsDetailsActivity detail = AppRunner.next(shop, BrcGoodsDetailsActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(decor(detail)).contains("￥68.0~78.0"), 5000));
        click(detail.findViewById(R.id.btn_buy));
        assertEquals("a tourist logs in first", LoginActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        String me = AppRunner.login("13922000001");

        click(detail.findViewById(R.id.btn_buy));
        Dialog standards = AppRunner.dialog();
        assertNotNull(standards);
        assertTrue("the standard with stock is chosen", AppRunner.texts(standards.getWindow().getDecorView())
                .containsAll(java.util.Arrays.asList("已选：A5 黑色", "库存20件", "￥68.0")));
        click(standards.findViewById(R.id.btn_add));
        click(standards.findViewById(R.id.btn_submit));
        ConfirmBrcOrderActivity confirm = AppRunner.next(detail, ConfirmBrcOrderActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> confirm.findViewById(R.id.tv_none_address_tip).getVisibility() == View.VISIBLE, 5000));
        assertEquals("136.0元", text(confirm, R.id.tv_sum));
        click(confirm.findViewById(R.id.btn_submit));
        assertEquals("请添加收货地址", toast());
        assertTrue(mine(Store.BRC_ORDERS, me).isEmpty());

        // 去选收货地址，新建一个
        click(confirm.findViewById(R.id.cl_receiver));
        ShadowActivity.IntentForResult pick = shadowOf(confirm).getNextStartedActivityForResult();
        ReceiveAddressActivity addresses = Robolectric.buildActivity(ReceiveAddressActivity.class, pick.intent).setup().get();
        String saved = newAddress(addresses, "王小明", "13922000011", "科技园南路88号");
        assertEquals("广东省深圳市南山区科技园南路88号", saved);
        View list = addresses.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(list, "王小明") != null, 5000));
        click(AppRunner.row(list, "王小明"));
        assertTrue(addresses.isFinishing());
        shadowOf(confirm).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertEquals(View.GONE, confirm.findViewById(R.id.tv_none_address_tip).getVisibility());

        click(confirm.findViewById(R.id.btn_submit));
        assertTrue(AppRunner.runUntil(() -> "下单成功！".equals(toast()), 5000));
        List<JsonObject> orders = mine(Store.BRC_ORDERS, me);
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0);
        assertEquals("待付款", order.get("payStatus").getAsString());
        assertEquals(136.0, order.get("actualAmount").getAsDouble(), 0.001);
        assertEquals("广东省深圳市南山区科技园南路88号", order.get("orderAddress").getAsString());
        assertEquals(2, order.getAsJsonArray("orderList").get(0).getAsJsonObject().get("productNum").getAsInt());

        BrcOrderDetailsActivity paying = AppRunner.next(confirm, BrcOrderDetailsActivity.class).get();
        assertTrue("the prepay was asked for", AppRunner.runUntil(() -> mine(Store.BRC_ORDERS, me).get(0).has("prepayId"), 5000));
        assertTrue(AppRunner.runUntil(() -> "待付款".equals(text(paying, R.id.tv_order_status)), 5000));
        assertEquals("继续支付", text(paying, R.id.btn_submit));
        TextView countDown = paying.findViewById(R.id.tv_count_down);
        assertTrue(AppRunner.runUntil(() -> countDown.getText().toString().matches("剩00:1[45]:\\d\\d自动关闭"), 5000));
        assertEquals("with no WeChat nothing is paid", "待付款", mine(Store.BRC_ORDERS, me).get(0).get("payStatus").getAsString());
    }

    /** Fills ReceiveAddressDetailsActivity (opened from 新建 of the address list) and saves; returns the list's row text. */
    private static String newAddress(ReceiveAddressActivity addresses, String name, String phone, String street) throws Exception {
        click(addresses.findViewById(R.id.tv_right_one));
        ShadowActivity.IntentForResult create = shadowOf(addresses).getNextStartedActivityForResult();
        ReceiveAddressDetailsActivity form = Robolectric.buildActivity(ReceiveAddressDetailsActivity.class, create.intent).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.et_detail_address)).setText(street);
        AppRunner.runUntil(() -> false, 300);
        click(form.findViewById(R.id.tv_address));
        Dialog regions = AppRunner.dialog();
        assertNotNull("the region picker", regions);
        click(regions.findViewById(R.id.tv_sure));
        click(form.findViewById(R.id.btn_submit));
        assertTrue(AppRunner.runUntil(form::isFinishing, 5000));
        shadowOf(addresses).receiveResult(create.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        return "广东省深圳市南山区" + street;
    }

    // ---------------------------------------------------------------- helpers

    private static void click(View v) {
        assertNotNull(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> tabs(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

    /** A user's records of a kind, newest first. */
    private static List<JsonObject> mine(String kind, String contactId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : AppRunner.server().getStore().records(kind)) {
            if (contactId.equals(r.get("contactId").getAsString())) {
                list.add(r);
            }
        }
        return list;
    }
}
