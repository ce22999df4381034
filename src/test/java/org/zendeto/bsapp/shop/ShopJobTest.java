/*
 * Robolectric tests that drive the shop and points-shop screens against the stub server, whose
 * Store the tests read and change directly to check results and to act as the operator. The looper
 * is paused, so each click or tap idles the main looper before returning. Async screens are
 * awaited with AppRunner.runUntil polls. Results of activities started for a result are handed
 * back by hand with receiveResult. Time is simulated by moving an order's createDate back through
 * age, not by advancing clocks. Each test logs in its own phone number, so its records can be told
 * apart by contactId through mine.
 */
package org.zendeto.bsapp.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import androidx.fragment.app.Fragment;
import org.zendeto.bsapp.api.ShopApi;
import org.zendeto.bsapp.ui.module.shop.activity.MyShopActivity;
import org.zendeto.bsapp.ui.module.shop.activity.SearchBrcGoodsActivity;
import org.zendeto.bsapp.ui.module.shop.fragment.ShopHomeFragment;
import org.zendeto.bsapp.vo.shop.ShopGoodsVO;
import org.robolectric.RuntimeEnvironment;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.shop.BrcGoodsEntity;
import org.zendeto.bsapp.entity.shop.ShopAddressEntity;
import org.zendeto.bsapp.ui.module.shop.activity.ConfirmOrderActivity;
import org.zendeto.bsapp.ui.module.shop.activity.IntegralGoodsDetailsActivity;
import org.zendeto.bsapp.ui.module.shop.activity.IntegralShopActivity;
import org.zendeto.bsapp.ui.module.shop.activity.OrderDetailsActivity;
import org.zendeto.bsapp.ui.module.shop.activity.SearchOrderActivity;
import org.zendeto.bsapp.ui.module.shop.fragment.IntegralOrderFragment;
import org.zendeto.bsapp.ui.module.shop.fragment.OrderlListFragment;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.shop.activity.BrcOrderActivity;
import org.zendeto.bsapp.ui.module.shop.activity.SearchBrcOrderActivity;
import org.zendeto.bsapp.ui.module.shop.fragment.BrcOrderlListFragment;
import org.zendeto.bsapp.vo.shop.ShopBrcGoodsVO;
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
 * The shop and the points shop, driven from MainActivity as a user, against the seeded goods
 * ("brcGoods", "integralGoods" in stubs/server/seed.json): browse and buy, orders and addresses, redeem
 * points; then the rules of stock, order states and the unpaid countdown.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp")
public class ShopJobTest {

    /** How long an unpaid order stays open (BrcOrderDetailsActivity.CLOSE_ORDER_MAX_TIME). */
    private static final long CLOSE_MS = 16 * 60 * 1000L;

    /**
     * A tourist opens home "示例商城" (its 我的 asks to log in), sees the labels and goods, searches, opens a
     * good and its shop's window, and is sent to log in to buy;
     * logged in, picks a standard and a count, orders (first with no address: refused), adds an address on
     * the way, and lands on the order's page asking WeChat to pay: the order stays 待付款 with its countdown.
     */
    @Test
    public void browseAndBuyGoods() throws Exception {
        // A fresh install starts as a tourist, so the shop's 我的 and buying both lead to login
        // further down.
        AppRunner.newInstall();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash gets a token without anyone logging in; waiting for it means MainActivity's
        // menu request carries a session.
        assertTrue(AppRunner.runUntil(() -> !UserManager.instance.getUserToken().isEmpty(), 5000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home menu arrives asynchronously, and click asserts its view is non-null, so the row
        // is awaited before it is clicked.
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(main.findViewById(R.id.rv_menu), "示例商城") != null, 5000));
        click(AppRunner.row(main.findViewById(R.id.rv_menu), "示例商城"));
        ShopActivity shop = AppRunner.next(main, ShopActivity.class).get();
        // tap rather than click: this button reacts to touch events, which performClick does not
        // send.
        tap(shop.findViewById(R.id.rb_mine));
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so later
        // checks on shop see only intents started after this one.
        assertEquals("a tourist's 我的 asks to log in", LoginActivity.class.getName(),
                shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        TabLayout labels = shop.findViewById(R.id.tl_type);
        // The labels come from the server after start-up; the list must match exactly and in
        // order, with 首页 first.
        assertTrue("the labels of the goods on sale", AppRunner.runUntil(() -> tabs(labels).equals(
                java.util.Arrays.asList("首页", "办公", "生活")), 5000));
        View pager = shop.findViewById(R.id.vp_content);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(pager, "商务笔记本礼盒") != null, 5000));
        // The row must show both of the good's seeded prices, not only one of them.
        assertTrue(AppRunner.texts(AppRunner.row(pager, "商务笔记本礼盒")).containsAll(java.util.Arrays.asList("￥68.0", "￥128.0")));
        // findText searches the whole pager, so the off-shelf good is absent from every tab, not
        // just from one row.
        assertTrue("an off-shelf good is not listed", AppRunner.findText(pager, "企业管理图书套装") == null);

        // The search icon sits in ShopHomeFragment's own view, not in the activity layout, so it
        // is looked up through the fragment.
        click(fragment(shop, ShopHomeFragment.class).getView().findViewById(R.id.iv_rignt_menu1));
        SearchBrcGoodsActivity search = AppRunner.next(shop, SearchBrcGoodsActivity.class).get();
        View found = search.findViewById(R.id.fl_content);
        // 先等搜索页自己的首次加载（全部商品）回来，它晚到会盖掉搜索结果
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(found, "商务笔记本礼盒") != null, 5000));
        ((EditText) search.findViewById(R.id.et_search)).setText("保温");
        click(search.findViewById(R.id.tv_search));
        // Both halves are needed: the cup alone would also appear in the unfiltered first load, so
        // the notebook must be gone as well.
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(found, "商务笔记本礼盒") == null && AppRunner.row(found, "便携保温杯") != null, 5000));

        // The shop activity stays alive behind the search page, so its pager can still be clicked.
        click(AppRunner.row(pager, "商务笔记本礼盒"));
        BrcGoodsDetailsActivity detail = AppRunner.next(shop, BrcGoodsDetailsActivity.class).get();
        // The header shows the good's price range across its standards, 68.0 up to 78.0.
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(decor(detail)).contains("￥68.0~78.0"), 5000));
        click(detail.findViewById(R.id.tv_my_shop));
        MyShopActivity window = AppRunner.next(detail, MyShopActivity.class).get();
        View shopGoods = window.findViewById(R.id.vp_content);
        assertTrue("the good's shop window", AppRunner.runUntil(() -> AppRunner.row(shopGoods, "商务笔记本礼盒") != null, 5000));
        // The cup is listed on the shop's home but not in this window, which shows that the window
        // lists only that shop's goods.
        assertTrue(AppRunner.row(shopGoods, "便携保温杯") == null);
        // Still a tourist here, so buy starts login instead of opening the standards dialog.
        click(detail.findViewById(R.id.btn_buy));
        assertEquals("a tourist logs in first", LoginActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // login returns the id that orders and addresses carry as contactId, which mine filters
        // on.
        String me = AppRunner.login("13922000001");

        // Once logged in, the same button opens the standards dialog.
        click(detail.findViewById(R.id.btn_buy));
        Dialog standards = AppRunner.dialog();
        assertNotNull(standards);
        // The preselected standard is the one that has stock, priced at 68.0.
        assertTrue("the standard with stock is chosen", AppRunner.texts(standards.getWindow().getDecorView())
                .containsAll(java.util.Arrays.asList("已选：A5 黑色", "￥68.0")));
        // One press of add raises the count from 1 to 2, so the sum below is 2 × 68.0 = 136.0.
        click(standards.findViewById(R.id.btn_add));
        click(standards.findViewById(R.id.btn_submit));
        ConfirmBrcOrderActivity confirm = AppRunner.next(detail, ConfirmBrcOrderActivity.class).get();
        // The tip becomes visible only after the address request returns with nothing for this new
        // user.
        assertTrue(AppRunner.runUntil(() -> confirm.findViewById(R.id.tv_none_address_tip).getVisibility() == View.VISIBLE, 5000));
        assertEquals("136.0元", text(confirm, R.id.tv_sum));
        click(confirm.findViewById(R.id.btn_submit));
        // The app refuses before sending anything; the store check that follows confirms no order
        // reached the server.
        assertEquals("请添加收货地址", toast());
        assertTrue(mine(Store.BRC_ORDERS, me).isEmpty());

        // 去选收货地址，新建一个
        click(confirm.findViewById(R.id.cl_receiver));
        // The confirm page starts the address list for a result; the test builds that activity
        // from the same intent.
        ShadowActivity.IntentForResult pick = shadowOf(confirm).getNextStartedActivityForResult();
        ReceiveAddressActivity addresses = Robolectric.buildActivity(ReceiveAddressActivity.class, pick.intent).setup().get();
        // The region picker takes the first entry of each level, so the expected text is that
        // fixed region prefix followed by the typed street.
        String saved = newAddress(addresses, "王小明", "13922000011", "科技园南路88号");
        assertEquals("广东省深圳市南山区科技园南路88号", saved);
        View list = addresses.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(list, "王小明") != null, 5000));
        // In pick mode a row click returns the address and finishes the list.
        click(AppRunner.row(list, "王小明"));
        assertTrue(addresses.isFinishing());
        // Robolectric does not route results between activities it did not link, so the list's
        // result intent is delivered to confirm by hand.
        shadowOf(confirm).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        // receiveResult runs synchronously, so the tip is already hidden without a wait.
        assertEquals(View.GONE, confirm.findViewById(R.id.tv_none_address_tip).getVisibility());

        click(confirm.findViewById(R.id.btn_submit));
        // The success toast is polled because the order request is asynchronous.
        assertTrue(AppRunner.runUntil(() -> "下单成功！".equals(toast()), 5000));
        List<JsonObject> orders = mine(Store.BRC_ORDERS, me);
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0);
        assertEquals("待付款", order.get("payStatus").getAsString());
        assertEquals(136.0, order.get("actualAmount").getAsDouble(), 0.001);
        assertEquals("广东省深圳市南山区科技园南路88号", order.get("orderAddress").getAsString());
        // productNum 2 is the count chosen in the dialog; together with 68.0 it gives the
        // actualAmount of 136.0.
        assertEquals(2, order.getAsJsonArray("orderList").get(0).getAsJsonObject().get("productNum").getAsInt());

        // After a successful order, confirm opens the order's details page, which asks the server
        // for a prepay.
        BrcOrderDetailsActivity paying = AppRunner.next(confirm, BrcOrderDetailsActivity.class).get();
        // prepayId is set on the stored order only once the details page has requested payment.
        assertTrue("the prepay was asked for", AppRunner.runUntil(() -> mine(Store.BRC_ORDERS, me).get(0).has("prepayId"), 5000));
        assertTrue(AppRunner.runUntil(() -> "待付款".equals(text(paying, R.id.tv_order_status)), 5000));
        assertEquals("继续支付", text(paying, R.id.btn_submit));
        TextView countDown = paying.findViewById(R.id.tv_count_down);
        // Right after ordering, between 14 and 16 of the 16 minutes remain, so the minutes field
        // reads 14 or 15.
        assertTrue(AppRunner.runUntil(() -> countDown.getText().toString().matches("剩00:1[45]:\\d\\d自动关闭"), 5000));
        assertEquals("with no WeChat nothing is paid", "待付款", mine(Store.BRC_ORDERS, me).get(0).get("payStatus").getAsString());
    }

    /**
     * "我的" of the shop: the receiving addresses (one from the phone's contacts, one made default, edited,
     * made default in turn, deleted; a too short street refused), then the orders: by status, a shipped one
     * confirmed as received from its detail, an unpaid one paid again from the list, and a search.
     */
    @Test
    public void ordersAndAddresses() throws Exception {
        // Registers the fake contacts provider under the real contacts authority, so the form's
        // contact lookup is answered by PhoneContacts; it must exist before the contact button is
        // used.
        Robolectric.buildContentProvider(PhoneContacts.class).create(ContactsContract.AUTHORITY);
        String me = AppRunner.login("13922000002");
        Store store = AppRunner.server().getStore();
        // home drops any profile editor a first login starts, so later next calls see the shop's
        // own intents.
        MainActivity main = home(me);
        click(AppRunner.row(main.findViewById(R.id.rv_menu), "示例商城"));
        ShopActivity shop = AppRunner.next(main, ShopActivity.class).get();
        click(shop.findViewById(R.id.rb_mine));
        // 我的 of a logged-in user shows the number the user logged in with.
        assertTrue(AppRunner.texts(decor(shop)).contains("13922000002"));

        click(shop.findViewById(R.id.tv_address));
        ReceiveAddressActivity addresses = AppRunner.next(shop, ReceiveAddressActivity.class).get();
        View list = addresses.findViewById(R.id.rv_list);
        // 从通讯录选收货人；详细地址太短被拒
        ReceiveAddressDetailsActivity form = form(addresses, addresses.findViewById(R.id.tv_right_one));
        // The contact button starts an ACTION_PICK for a result; the test answers it with contact
        // 7's URI, as a picker would.
        click(form.findViewById(R.id.ib_contact));
        ShadowActivity.IntentForResult contact = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, contact.intent.getAction());
        shadowOf(form).receiveResult(contact.intent, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7)));
        assertEquals("李四", text(form, R.id.et_name));
        // The provider hands back a dashed number, and the field shows it with the dashes removed.
        assertEquals("13922000021", text(form, R.id.et_phone));
        // A two-character street, under the 5-character minimum, so the submit is refused with a
        // toast.
        region(form, "南山");
        click(form.findViewById(R.id.btn_submit));
        assertEquals("详细地址长度不能少于5位！", toast());
        assertTrue(mine(Store.SHOP_ADDRESSES, me).isEmpty());
        ((EditText) form.findViewById(R.id.et_detail_address)).setText("科技园南路1号");
        // The seven-character street passes the length rule, so this save reaches the server.
        save(addresses, form, form.findViewById(R.id.btn_submit));
        // 第二个设为默认（"新建" 4 秒内只认一次点击）
        AppRunner.runUntil(() -> false, 4000);
        form = form(addresses, addresses.findViewById(R.id.tv_right_one));
        ((EditText) form.findViewById(R.id.et_name)).setText("王五");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13922000022");
        region(form, "深南大道1000号");
        // The default switch reacts to touch, so it is tapped.
        tap(form.findViewById(R.id.ss_default));
        save(addresses, form, form.findViewById(R.id.btn_submit));
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(list, "王五") != null && AppRunner.row(list, "李四") != null, 5000));
        // The default flag is shown by the row's tv_default badge; see isDefault.
        assertTrue(isDefault(list, "王五"));
        assertFalse(isDefault(list, "李四"));

        // 改李四的地址：王五仍是默认
        form = form(addresses, AppRunner.row(list, "李四").findViewById(R.id.iv_edit));
        ((EditText) form.findViewById(R.id.et_detail_address)).setText("科技园南路2号");
        save(addresses, form, form.findViewById(R.id.btn_submit));
        // The row shows the full text of region plus the new street once the list reloads.
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(AppRunner.row(list, "李四")).contains("广东省深圳市南山区科技园南路2号"), 2000));
        assertTrue("editing another address keeps the default", isDefault(list, "王五"));
        // The server keeps the flag as "Y" or "N" on each address record.
        assertEquals("Y", address(me, "王五").get("isDefault").getAsString());
        // 李四设为默认：王五不再是默认
        form = form(addresses, AppRunner.row(list, "李四").findViewById(R.id.iv_edit));
        tap(form.findViewById(R.id.ss_default));
        save(addresses, form, form.findViewById(R.id.btn_submit));
        assertTrue(AppRunner.runUntil(() -> isDefault(list, "李四"), 2000));
        assertFalse(isDefault(list, "王五"));
        assertEquals("Y", address(me, "李四").get("isDefault").getAsString());
        // Making one address default clears the flag on the other, so only one "Y" is left.
        assertEquals("N", address(me, "王五").get("isDefault").getAsString());
        // 删除王五
        form = form(addresses, AppRunner.row(list, "王五").findViewById(R.id.iv_edit));
        // Delete sits on the same form and finishes it like a submit, so save hands its result
        // back the same way.
        save(addresses, form, form.findViewById(R.id.tv_delete));
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(list, "王五") == null, 2000));
        // One address is left on the server after the delete.
        assertEquals(1, mine(Store.SHOP_ADDRESSES, me).size());

        // 两个订单：保温杯已付款、已发货（运营操作），笔记本未付款
        String cup = order("brc-22-2", "brc-22-2-a", 1);
        // Both orders are placed through the API as the user, bypassing the screens.
        String notebook = order("brc-22-1", "brc-22-1-a", 1);
        // These fields mirror what the operator's shipping sets; writing them to the store moves
        // the cup order to 待收货 with a tracking number.
        JsonObject shipped = new JsonObject();
        shipped.addProperty("payStatus", "待收货");
        shipped.addProperty("feeCreateTime", Store.now());
        shipped.addProperty("orderLogistics", "SF1234567890");
        shipped.addProperty("deliveryTime", Store.now());
        store.updateRecords(Store.BRC_ORDERS, "productSignId", cup, shipped);

        // The 待收货 entry of 我的 opens the order list.
        click(shop.findViewById(R.id.tv_need_receive));
        BrcOrderActivity orders = AppRunner.next(shop, BrcOrderActivity.class).get();
        // The tab is found by its status argument, not by position; see orderList.
        View receiving = orderList(orders, "待收货");
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(receiving, "便携保温杯") != null, 5000));
        // The notebook is still unpaid, so it must not be in the 待收货 tab.
        assertTrue(AppRunner.row(receiving, "商务笔记本礼盒") == null);
        assertTrue(AppRunner.texts(AppRunner.row(receiving, "便携保温杯")).contains("确认收货"));
        click(AppRunner.row(receiving, "便携保温杯"));
        // The list opens details for a result, so the test builds the details page from that
        // intent.
        ShadowActivity.IntentForResult open = shadowOf(orders).getNextStartedActivityForResult();
        BrcOrderDetailsActivity detail = Robolectric.buildActivity(BrcOrderDetailsActivity.class, open.intent).setup().get();
        assertTrue(AppRunner.runUntil(() -> "待收货".equals(text(detail, R.id.tv_order_status)), 5000));
        assertEquals("SF1234567890", text(detail, R.id.tv_order_logistics));
        // 点物流单号，复制的是物流单号，不是订单编号
        click(detail.findViewById(R.id.tv_order_logistics));
        // The clipboard must hold the tracking number that was clicked, not another field of the
        // order.
        assertEquals("SF1234567890", ((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("确认收货", text(detail, R.id.btn_submit));
        click(detail.findViewById(R.id.btn_submit));
        // Confirming on the details page finishes it once the server answers.
        assertTrue(AppRunner.runUntil(detail::isFinishing, 5000));
        assertEquals("操作成功！", toast());
        // Handing the result back makes the list reload, so the same row then shows 交易成功.
        shadowOf(orders).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(AppRunner.row(receiving, "便携保温杯")).contains("交易成功"), 2000));
        assertEquals("交易成功", order(me, cup).get("payStatus").getAsString());

        // 待付款：继续支付
        ((androidx.viewpager.widget.ViewPager) orders.findViewById(R.id.vp_content)).setCurrentItem(1);
        // The tab is looked up after the pager has moved to it, so its fragment and list exist.
        View unpaid = orderList(orders, "待付款");
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(unpaid, "商务笔记本礼盒") != null, 5000));
        // The row's action button is labelled by status, here 继续支付 for an unpaid order.
        View pay = AppRunner.row(unpaid, "商务笔记本礼盒").findViewById(R.id.tv_confirm);
        assertEquals("继续支付", ((TextView) pay).getText().toString());
        click(pay);
        // The result is unused, but the details page has to be running to request the prepay
        // awaited next.
        AppRunner.next(orders, BrcOrderDetailsActivity.class);
        assertTrue(AppRunner.runUntil(() -> order(me, notebook).has("prepayId"), 5000));

        // 搜索订单
        click(orders.findViewById(R.id.iv_rignt_menu1));
        // The search icon of the order list is in the activity's own layout.
        SearchBrcOrderActivity search = AppRunner.next(orders, SearchBrcOrderActivity.class).get();
        View found = search.findViewById(R.id.fl_content);
        // 先等搜索页自己的首次加载（全部订单）回来，它晚到会盖掉搜索结果
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(found, "商务笔记本礼盒") != null, 5000));
        ((EditText) search.findViewById(R.id.et_search)).setText("保温");
        click(search.findViewById(R.id.tv_search));
        // As with the goods search, the notebook must disappear so that the filtered result is
        // seen, not the first load.
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(found, "商务笔记本礼盒") == null && AppRunner.row(found, "便携保温杯") != null, 5000));
    }

    /**
     * A member with 150 points opens home "积分商城" (the balance read afresh), picks a good and 2 of a
     * standard: too few points (refused, nothing stored); takes 1, redeems (points lowered, order 待发货); then
     * the redemption records: shipped by the operator, confirmed as received, shown finished, found by search.
     */
    @Test
    public void redeemPoints() throws Exception {
        String me = AppRunner.login("13922000003");
        Store store = AppRunner.server().getStore();
        // The balance is set on the server before home opens, so the points shop must read it
        // afresh to show 150.
        JsonObject earned = new JsonObject();
        earned.addProperty("userPoint", 150);
        store.updateUser(me, earned);
        // A default address is created through the API, so the confirm page can fill in the
        // consignee without the form.
        ShopAddressEntity address = new ShopAddressEntity();
        address.setConsigneeName("赵六");
        address.setMobile("13922000031");
        address.setProvince("广东省");
        address.setCity("深圳市");
        address.setDistrict("南山区");
        address.setAddress("高新南一道6号");
        address.setIsDefault("Y");
        RetrofitHelper.create(ShopApi.class).createAddress(UserManager.instance.getUserToken(), address).blockingFirst();
        MainActivity main = home(me);
        click(AppRunner.row(main.findViewById(R.id.rv_menu), "积分商城"));
        IntegralShopActivity shop = AppRunner.next(main, IntegralShopActivity.class).get();
        View goods = shop.findViewById(R.id.vp_integral_content);
        // tv_integral shows the balance as a bare number.
        assertTrue(AppRunner.runUntil(() -> "150".equals(text(shop, R.id.tv_integral)), 5000));
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(goods, "定制帆布袋") != null, 5000));
        // The list row shows the lowest points of the good's standards, 100 of 100 to 120.
        assertTrue("a range shows its lowest points", AppRunner.texts(AppRunner.row(goods, "定制帆布袋")).contains("100积分"));
        assertTrue("an off-shelf good is not listed", AppRunner.findText(goods, "旧款马克杯") == null);

        click(AppRunner.row(goods, "定制帆布袋"));
        IntegralGoodsDetailsActivity detail = AppRunner.next(shop, IntegralGoodsDetailsActivity.class).get();
        // The details page shows the whole range, 100~120分.
        assertTrue(AppRunner.runUntil(() -> "100~120分".equals(text(detail, R.id.tv_integral)), 5000));
        click(detail.findViewById(R.id.btn_submit));
        Dialog standards = AppRunner.dialog();
        // The first standard, at 100 points, is preselected.
        assertTrue(AppRunner.texts(standards.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("已选：米白", "100分")));
        // Add raises the count to 2, so the sum is 2 × 100 = 200 points.
        click(standards.findViewById(R.id.btn_add));
        click(standards.findViewById(R.id.btn_submit));
        ConfirmOrderActivity confirm = AppRunner.next(detail, ConfirmOrderActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> "赵六".equals(text(confirm, R.id.tv_name)), 5000));
        assertEquals("200积分", text(confirm, R.id.tv_sum));
        click(confirm.findViewById(R.id.btn_submit));
        // 200 points exceed the balance of 150, so the redemption is refused and nothing is
        // stored.
        assertTrue(AppRunner.runUntil(() -> "积分不足！".equals(toast()), 5000));
        assertTrue(mine(Store.COMMODITY_ORDERS, me).isEmpty());

        // Subtracting brings the count back to 1, so the sum is 100 points.
        click(confirm.findViewById(R.id.btn_sub));
        assertEquals("100积分", text(confirm, R.id.tv_sum));
        click(confirm.findViewById(R.id.btn_submit));
        assertTrue(AppRunner.runUntil(() -> "兑换成功！".equals(toast()), 5000));
        // 150 − 100 = 50 points left; the stored value is read as a double and cut to int.
        assertEquals(50, (int) store.user(me).get("userPoint").getAsDouble());
        JsonObject order = mine(Store.COMMODITY_ORDERS, me).get(0);
        assertEquals("待发货", order.get("orderStatus").getAsString());
        assertEquals(100, order.get("conversionPoint").getAsInt());
        assertEquals("广东省深圳市南山区高新南一道6号", order.get("orderAddress").getAsString());
        // A successful redemption opens the order's details page.
        OrderDetailsActivity done = AppRunner.next(confirm, OrderDetailsActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> "待发货".equals(text(done, R.id.tv_order_status)), 5000));
        assertEquals("100分", text(done, R.id.tv_total));
        // The shop activity stays alive and shows the lowered balance once it refreshes.
        assertTrue("the shop shows the balance left", AppRunner.runUntil(() -> "50".equals(text(shop, R.id.tv_integral)), 5000));

        // 兑换记录：运营发货后确认收货
        JsonObject shipped = new JsonObject();
        // As with shop orders, the operator's shipping is simulated by writing the order's status
        // and tracking fields to the store.
        shipped.addProperty("orderStatus", "待收货");
        shipped.addProperty("orderLogistics", "YT9876543210");
        shipped.addProperty("deliveryTime", Store.now());
        store.updateRecords(Store.COMMODITY_ORDERS, "commodityOrderId", order.get("commodityOrderId").getAsString(), shipped);
        // The records button shows IntegralOrderFragment, whose inner pager holds one tab per
        // status.
        click(shop.findViewById(R.id.rb_exchange_records));
        Fragment records = fragment(shop, IntegralOrderFragment.class);
        ((androidx.viewpager.widget.ViewPager) records.getView().findViewById(R.id.vp_content)).setCurrentItem(2);
        // The pager moved to index 2, and integralOrders then picks that tab by its status
        // argument.
        View receiving = integralOrders(shop, "待收货");
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(receiving, "定制帆布袋") != null, 5000));
        // The row's confirm button confirms receipt directly from the list.
        click(AppRunner.row(receiving, "定制帆布袋").findViewById(R.id.tv_confirm));
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(AppRunner.row(receiving, "定制帆布袋")).contains("交易成功"), 5000));
        assertEquals("交易成功", mine(Store.COMMODITY_ORDERS, me).get(0).get("orderStatus").getAsString());
        ((androidx.viewpager.widget.ViewPager) records.getView().findViewById(R.id.vp_content)).setCurrentItem(3);
        View finished = integralOrders(shop, "交易成功");
        // The finished tab must reload to list the order that has just been confirmed.
        assertTrue("the finished tab is refreshed", AppRunner.runUntil(() -> AppRunner.row(finished, "定制帆布袋") != null, 5000));
        click(AppRunner.row(finished, "定制帆布袋"));
        OrderDetailsActivity closed = AppRunner.next(shop, OrderDetailsActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> "交易成功".equals(text(closed, R.id.tv_order_status)), 5000));
        // The finished order still shows the tracking number the operator set.
        assertEquals("YT9876543210", text(closed, R.id.tv_order_logistics));

        // The search icon lives in the records fragment's view.
        click(records.getView().findViewById(R.id.iv_rignt_menu1));
        SearchOrderActivity search = AppRunner.next(shop, SearchOrderActivity.class).get();
        ((EditText) search.findViewById(R.id.et_search)).setText("帆布");
        click(search.findViewById(R.id.tv_search));
        // The search result is awaited in the search page's content frame.
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(search.findViewById(R.id.fl_content), "定制帆布袋") != null, 5000));
    }

    /**
     * Returns the first attached fragment of the given type, or fails the test when there is none.
     */
    private static Fragment fragment(androidx.fragment.app.FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list of the redemption-record tab whose type is the given status. */
    private static View integralOrders(IntegralShopActivity shop, String type) throws Exception {
        // The condition never holds; this lets 200 ms pass so the pager creates its child
        // fragments.
        AppRunner.runUntil(() -> false, 200);
        for (Fragment f : fragment(shop, IntegralOrderFragment.class).getChildFragmentManager().getFragments()) {
            // Tabs are matched by the status passed in their arguments, so positions in the pager
            // do not matter.
            if (f instanceof OrderlListFragment && type.equals(f.getArguments().getString("integral_order_type"))) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        throw new AssertionError("no record tab " + type);
    }

    /** Stock: open orders hold their standard's stock, more than is left is refused, and an order closed unpaid frees it. */
    @Test
    public void stockIsHeldByOpenOrdersAndFreedWhenTheyClose() throws Exception {
        // Only the token this login leaves behind is used; the returned id is not needed.
        AppRunner.login("13922000004");
        ShopApi api = RetrofitHelper.create(ShopApi.class);
        String token = UserManager.instance.getUserToken();
        // cupStock reads the inventory of the cup's first standard from the goods detail.
        int left = cupStock(api, token);
        assertTrue(left > 0);
        // Asking for one more than is left must be refused with 库存不够！.
        ResultEntity tooMany = api.checkBrcInventory(token, lines(left + 1)).blockingFirst();
        assertFalse(tooMany.isSuccess());
        assertEquals("库存不够！", tooMany.getError());
        // An order for exactly the stock left holds all of it, so the next read gives 0.
        String id = order("brc-22-2", "brc-22-2-a", left);
        assertEquals(0, cupStock(api, token));
        // With everything held by the open order, even a single unit is refused.
        assertFalse("the check refuses what is held", api.checkBrcInventory(token, lines(1)).blockingFirst().isSuccess());

        // 售罄的商品：规格选择显示已抢光
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BrcGoodsDetailsActivity.class)
                .putExtra("brc_goods_details_id", "brc-22-2");
        // The details page is opened directly with the good's id extra, not from the list.
        BrcGoodsDetailsActivity detail = Robolectric.buildActivity(BrcGoodsDetailsActivity.class, open).setup().get();
        assertTrue(AppRunner.runUntil(() -> "便携保温杯".equals(text(detail, R.id.tv_name)), 5000));
        click(detail.findViewById(R.id.btn_buy));
        // With no stock the dialog's submit reads 已抢光 and is disabled.
        TextView submit = AppRunner.dialog().findViewById(R.id.btn_submit);
        assertEquals("已抢光", submit.getText().toString());
        assertFalse(submit.isEnabled());

        // 16 分钟未付款：订单关闭，库存放回，不能再支付
        age(id, CLOSE_MS);
        assertEquals(left, cupStock(api, token));
        // An overdue order cannot be prepared for payment; the server answers 订单已关闭.
        ResultEntity pay = api.prepareOrderPay4App(token, id).blockingFirst();
        assertFalse(pay.isSuccess());
        assertEquals("订单已关闭", pay.getError());
    }

    /**
     * Order states: an unpaid order counts down and shows 交易关闭 when the time is up; a paid one (marked paid
     * through the store) leaves the unpaid list when the user is back from paying, and only a 待收货 order can be
     * confirmed as received.
     */
    @Test
    public void unpaidOrderClosesWhenItsCountdownEndsAndAPaidOneLeavesTheUnpaidList() throws Exception {
        String me = AppRunner.login("13922000005");
        Store store = AppRunner.server().getStore();
        // Aged to 3 seconds before closing, so the details page opens showing 1 to 4 seconds left.
        String late = order("brc-22-1", "brc-22-1-a", 1);
        age(late, CLOSE_MS - 3000);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BrcOrderDetailsActivity.class)
                .putExtra("brc_order_details", late);
        BrcOrderDetailsActivity closing = Robolectric.buildActivity(BrcOrderDetailsActivity.class, open).setup().get();
        TextView countDown = closing.findViewById(R.id.tv_count_down);
        assertTrue(AppRunner.runUntil(() -> countDown.getText().toString().matches("剩00:00:0[1-4]自动关闭"), 5000));
        // Up to 10000 ms is allowed for the countdown to run out and the page to switch to 交易关闭.
        assertTrue(AppRunner.runUntil(() -> "交易关闭".equals(text(closing, R.id.tv_order_status)), 10000));
        // Once closed, the pay button and the countdown are both hidden.
        assertEquals(View.GONE, closing.findViewById(R.id.btn_submit).getVisibility());
        assertEquals(View.GONE, countDown.getVisibility());
        // The server records the order as closed as well.
        assertEquals("交易关闭", order(me, late).get("payStatus").getAsString());

        String paid = order("brc-22-1", "brc-22-1-a", 1);
        ShopApi api = RetrofitHelper.create(ShopApi.class);
        // The new order is unpaid, so confirming receipt through the API is refused.
        ResultEntity early = api.brcOrderConfirm(UserManager.instance.getUserToken(), paid).blockingFirst();
        assertFalse("an unpaid order cannot be confirmed as received", early.isSuccess());
        // The brc_order_tab extra opens the order list on its 待付款 tab.
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), BrcOrderActivity.class).putExtra("brc_order_tab", "待付款");
        BrcOrderActivity orders = Robolectric.buildActivity(BrcOrderActivity.class, tab).setup().get();
        View unpaid = orderList(orders, "待付款");
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(unpaid, "商务笔记本礼盒") != null, 5000));
        // 继续支付 in the row opens the details page, which requests the prepay.
        click(AppRunner.row(unpaid, "商务笔记本礼盒").findViewById(R.id.tv_confirm));
        // The controller is kept so the page can later be paused and resumed.
        ActivityController<BrcOrderDetailsActivity> paying = AppRunner.next(orders, BrcOrderDetailsActivity.class);
        assertTrue(AppRunner.runUntil(() -> order(me, paid).has("prepayId"), 5000));
        AppRunner.runUntil(() -> false, 500); // 预支付单交给微信
        // 付款成功（测试经 Store 标记），用户从微信回来
        JsonObject done = new JsonObject();
        // Marking the order 待发货 with a pay time stands for the payment succeeding.
        done.addProperty("payStatus", "待发货");
        done.addProperty("feeCreateTime", Store.now());
        store.updateRecords(Store.BRC_ORDERS, "productSignId", paid, done);
        // Pausing and resuming stands for coming back from the payment app; the page reloads the
        // order on resume.
        paying.pause().resume();
        assertTrue(AppRunner.runUntil(() -> "待发货".equals(text(paying.get(), R.id.tv_order_status)), 5000));
        assertEquals(View.GONE, paying.get().findViewById(R.id.btn_submit).getVisibility());
        // The pay date shows the feeCreateTime string exactly as it was stored.
        assertEquals(done.get("feeCreateTime").getAsString(), text(paying.get(), R.id.tv_pay_date));
        // The unpaid list refreshes and drops the paid order.
        assertTrue("the unpaid list drops it", AppRunner.runUntil(() -> AppRunner.row(unpaid, "商务笔记本礼盒") == null, 5000));
    }

    /**
     * Redemption rules of the server: more than a standard's stock is refused, so is a redemption the balance
     * does not cover (whatever the app has cached), and only a shipped (待收货) order can be confirmed.
     */
    @Test
    public void redemptionNeedsStockAndPointsAndOnlyAShippedOrderIsConfirmed() throws Exception {
        String me = AppRunner.login("13922000006");
        ShopApi api = RetrofitHelper.create(ShopApi.class);
        String token = UserManager.instance.getUserToken();
        // Inventory of the first standard of the good.
        int left = api.commodityDetail(token, "pt-22-2").blockingFirst().getData().get(0)
                .getStandardList().get(0).getInventory();
        // One more than the inventory is refused; a single unit is allowed.
        assertFalse(api.checkInventory(token, "pt-22-2-a", left + 1).blockingFirst().isSuccess());
        assertTrue(api.checkInventory(token, "pt-22-2-a", 1).blockingFirst().isSuccess());

        // A redemption of one unit for 300 points, built as the app would send it.
        ShopGoodsVO vo = new ShopGoodsVO();
        vo.setCommodityId("pt-22-2");
        vo.setCommodityStandardId("pt-22-2-a");
        vo.setConversionCount(1);
        vo.setConversionPoint(300);
        vo.setOrderName("赵六");
        vo.setOrderMobile("13922000031");
        vo.setOrderAddress("广东省深圳市南山区高新南一道6号");
        // The new user's balance is below 300, so the server refuses with 积分不足！ and stores
        // nothing.
        ResultEntity refused = api.addOrder(token, vo).blockingFirst();
        assertEquals("积分不足！", refused.getError());
        assertTrue(mine(Store.COMMODITY_ORDERS, me).isEmpty());

        JsonObject earned = new JsonObject();
        earned.addProperty("userPoint", 300);
        AppRunner.server().getStore().updateUser(me, earned);
        // With exactly 300 points the redemption goes through, and the balance drops to 300 − 300
        // = 0.
        String id = api.addOrder(token, vo).blockingFirst().getData().get(0);
        assertEquals(0, (int) AppRunner.server().getStore().user(me).get("userPoint").getAsDouble());
        // A 待发货 order is not yet shipped, so confirming it is refused and its status stays
        // unchanged.
        assertFalse("a 待发货 order cannot be confirmed", api.orderConfirm(token, id).blockingFirst().isSuccess());
        assertEquals("待发货", mine(Store.COMMODITY_ORDERS, me).get(0).get("orderStatus").getAsString());
    }

    private static int cupStock(ShopApi api, String token) {
        // Reads the cup's details through the API; the first standard is the one the tests order.
        BrcGoodsEntity cup = api.getCommodityDetail(token, "brc-22-2").blockingFirst().getData().get(0);
        return cup.getStandardModelList().get(0).getInventory();
    }

    /**
     * Builds a one-line order for the cup's first standard with the given count, for the inventory
     * check.
     */
    private static List<ShopBrcGoodsVO.OrderProductModel> lines(int num) {
        ShopBrcGoodsVO.OrderProductModel line = new ShopBrcGoodsVO.OrderProductModel();
        line.setProductId("brc-22-2");
        line.setProductStandardId("brc-22-2-a");
        line.setProductNum(num);
        return new ArrayList<>(java.util.Arrays.asList(line));
    }

    /** Moves an order's creation back by ms, as if that much time had passed. */
    private static void age(String productSignId, long ms) {
        // Store.format turns the back-dated time into the store's date text; only createDate
        // changes.
        JsonObject older = new JsonObject();
        older.addProperty("createDate", Store.format(System.currentTimeMillis() - ms));
        AppRunner.server().getStore().updateRecords(Store.BRC_ORDERS, "productSignId", productSignId, older);
    }

    /** The logged-in user's MainActivity (the profile editor of a first login left aside). */
    private static MainActivity home(String me) throws Exception {
        // Each getNextStartedActivity call removes one started intent, so the empty loop drains
        // all of them.
        MainActivity main = AppRunner.startMain(me).get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // 首次登录打开的资料编辑不在这些路径上
        }
        return main;
    }

    /** Places a shop order of the logged-in user as ConfirmBrcOrderActivity sends it; returns its id. */
    private static String order(String productId, String standardId, int num) {
        // The consignee fields are fixed; only the product line varies between calls.
        ShopBrcGoodsVO vo = new ShopBrcGoodsVO();
        vo.setOrderName("李四");
        vo.setOrderMobile("13922000021");
        vo.setOrderAddress("广东省深圳市南山区科技园南路2号");
        ShopBrcGoodsVO.OrderProductModel line = new ShopBrcGoodsVO.OrderProductModel();
        line.setProductId(productId);
        line.setProductStandardId(standardId);
        line.setProductNum(num);
        vo.setOrderList(new ArrayList<>(java.util.Arrays.asList(line)));
        // The first element of the returned data is the order's productSignId, which age and the
        // store updates use as the key.
        return RetrofitHelper.create(ShopApi.class).addBrcOrder(UserManager.instance.getUserToken(), vo)
                .blockingFirst().getData().get(0);
    }

    /**
     * Returns the user's shop order with that productSignId, or null when there is none.
     */
    private static JsonObject order(String me, String productSignId) {
        for (JsonObject o : mine(Store.BRC_ORDERS, me)) {
            if (productSignId.equals(o.get("productSignId").getAsString())) {
                return o;
            }
        }
        return null;
    }

    /**
     * Returns the user's address whose consigneeName matches, or null when there is none.
     */
    private static JsonObject address(String me, String name) {
        for (JsonObject a : mine(Store.SHOP_ADDRESSES, me)) {
            if (name.equals(a.get("consigneeName").getAsString())) {
                return a;
            }
        }
        return null;
    }

    private static boolean isDefault(View list, String name) {
        // The row must exist; a default address shows its tv_default badge as VISIBLE.
        return AppRunner.row(list, name).findViewById(R.id.tv_default).getVisibility() == View.VISIBLE;
    }

    /** The list of the order tab whose type is the given status. */
    private static View orderList(BrcOrderActivity orders, String type) throws Exception {
        // The condition never holds; this lets 200 ms pass so the pager's tab fragments are
        // created.
        AppRunner.runUntil(() -> false, 200);
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Tabs are matched by their brc_order_type argument, not by their position.
            if (f instanceof BrcOrderlListFragment && type.equals(f.getArguments().getString("brc_order_type"))) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        throw new AssertionError("no order tab " + type);
    }

    /** A tap (down and up in place) on a view that acts on touch. */
    private static void tap(View v) {
        // Down at time 0 and up at time 10, both at point (5, 5) inside the view, so it reads as a
        // short tap in place.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        // Idling runs whatever the touch posted to the main looper before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone's contacts as the picker hands them on: contact 7, 李四, 139-2200-0021. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor's columns are the ones asked for, so the values can be read back by the
            // caller's column names.
            MatrixCursor cursor = new MatrixCursor(projection);
            // A two-column query is answered with the contact's id and name; any other query gets
            // the one dashed phone number.
            cursor.addRow(projection.length == 2 ? new Object[]{"7", "李四"} : new Object[]{"139-2200-0021"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as ready for queries.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Write calls are not served: nothing is inserted, deleted or updated.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Opens the address form from a view of the list (新建 or a row's edit icon). */
    private static ReceiveAddressDetailsActivity form(ReceiveAddressActivity addresses, View opener) {
        // Both 新建 and a row's edit icon start the form for a result; the assertion checks that the
        // form is what opened.
        click(opener);
        ShadowActivity.IntentForResult open = shadowOf(addresses).getNextStartedActivityForResult();
        assertEquals(ReceiveAddressDetailsActivity.class.getName(), open.intent.getComponent().getClassName());
        // The form is built from the same intent, so its result can later be routed back to the
        // list.
        return Robolectric.buildActivity(ReceiveAddressDetailsActivity.class, open.intent).setup().get();
    }

    /** Picks the region (the first of each level) and types the detail address. */
    private static void region(ReceiveAddressDetailsActivity form, String street) throws Exception {
        // The condition never holds; this lets 300 ms pass before the region picker is opened.
        AppRunner.runUntil(() -> false, 300);
        click(form.findViewById(R.id.tv_address));
        Dialog regions = AppRunner.dialog();
        assertNotNull("the region picker", regions);
        // Confirming without scrolling keeps the first entry of each level.
        click(regions.findViewById(R.id.tv_sure));
        ((EditText) form.findViewById(R.id.et_detail_address)).setText(street);
    }

    /** Taps 提交 and hands the form's result back to the address list. */
    private static void save(ReceiveAddressActivity addresses, ReceiveAddressDetailsActivity form, View submit) throws Exception {
        click(submit);
        // The form finishes only after the server answers, so this waits up to 5000 ms.
        assertTrue(AppRunner.runUntil(form::isFinishing, 5000));
        Intent request = form.getIntent();
        // The form's own result code and intent are passed on, so a refusal or a cancel reaches
        // the list unchanged.
        shadowOf(addresses).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    /** Fills a new address (新建 of the address list) and saves it; returns the row text of its address. */
    private static String newAddress(ReceiveAddressActivity addresses, String name, String phone, String street) throws Exception {
        ReceiveAddressDetailsActivity form = form(addresses, addresses.findViewById(R.id.tv_right_one));
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
        region(form, street);
        save(addresses, form, form.findViewById(R.id.btn_submit));
        // Built rather than read: it holds only while the region picker keeps its first entries.
        return "广东省深圳市南山区" + street;
    }

    // ---------------------------------------------------------------- helpers

    private static void click(View v) {
        // A missing view fails the test here rather than with a NullPointerException.
        assertNotNull(v);
        v.performClick();
        // In paused looper mode, idling runs what the click posted before the caller checks the
        // result.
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
            // String.valueOf turns a tab with no text into "null", so such a tab can never match.
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    private static String toast() {
        // Toasts use a custom layout whose text is in tv_content; with no toast shown this returns
        // null.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

    /** A user's records of a kind, newest first. */
    private static List<JsonObject> mine(String kind, String contactId) {
        List<JsonObject> list = new ArrayList<>();
        // The order of the store's records is kept, and records are filtered by the contactId that
        // login returned.
        for (JsonObject r : AppRunner.server().getStore().records(kind)) {
            if (contactId.equals(r.get("contactId").getAsString())) {
                list.add(r);
            }
        }
        return list;
    }
}
