package org.zendeto.bsapp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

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
import org.zendeto.bsapp.ui.module.agreement.activity.TrainingAgreementDetailsActivity;
import org.zendeto.bsapp.ui.module.book.activity.BookDetailActivity;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.common.activity.ScanQRCodeActivity;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.stub.server.Store;

/**
 * Scanning (R11) from the home page's scan button, and where each kind of code goes: a member's card, a
 * book (R12, buying it), a training agreement; a code the server does not know.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp")
public class ScanJobTest {

    private static final String CODE_PROPERTY = "bsapp.qrcode.text";

    @Test
    public void scanCodesFromTheHomePage() throws Exception {
        AppRunner.newInstall();
        String root = AppRunner.server().getRootUrl();
        String peer = AppRunner.registerPeer("13915000022", "吴总");
        String me = AppRunner.login("13915000021");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        MainActivity main = mainController.get();

        // 名片上的码：打开他的个人主页
        ScanQRCodeActivity scan = scan(main, root + "/share/contact?contactId=" + peer);
        assertTrue(AppRunner.runUntil(scan::isFinishing, 5000));
        Intent personal = shadowOf(scan).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName(), personal.getComponent().getClassName());
        assertEquals(peer, personal.getStringExtra("contact_id"));

        // 培训协议的码：打开协议详情
        scan = scan(main, "protocolQrCode?id=prot-15-1");
        assertTrue(scan.isFinishing());
        Intent protocol = shadowOf(scan).getNextStartedActivity();
        assertEquals(TrainingAgreementDetailsActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals("prot-15-1", protocol.getStringExtra("protocol_id"));

        // 服务器不认识的码：扫码结束，什么也不打开
        scan = scan(main, "https://example.org/hello");
        assertTrue(AppRunner.runUntil(scan::isFinishing, 5000));
        assertEquals(null, shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void scanABookAndBuyIt() throws Exception {
        AppRunner.newInstall();
        Store store = AppRunner.server().getStore();
        String root = AppRunner.server().getRootUrl();
        String me = AppRunner.login("13915000031");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        MainActivity main = mainController.get();

        // 书上的码：购书页显示书名、作者、价格
        ScanQRCodeActivity scan = scan(main, root + "/share/book?code=9787111000015");
        assertTrue(AppRunner.runUntil(scan::isFinishing, 5000));
        ActivityController<BookDetailActivity> bookController = AppRunner.next(scan, BookDetailActivity.class);
        BookDetailActivity book = bookController.get();
        TextView name = book.findViewById(R.id.tv_name);
        assertTrue(AppRunner.runUntil(() -> "企业家的经营笔记".contentEquals(name.getText()), 5000));
        assertEquals("作者：陈思远", ((TextView) book.findViewById(R.id.tv_author)).getText().toString());
        assertEquals("¥ 68", ((TextView) book.findViewById(R.id.tv_actual_price)).getText().toString());

        // 购买：下单并交给微信支付（这里没有微信，订单待付款）；回到页面时显示订单状态
        shadowOf(Looper.getMainLooper()).idle();
        book.findViewById(R.id.btn_pay).performClick();
        assertTrue(AppRunner.runUntil(() -> !store.records(Store.BOOK_ORDERS).isEmpty()
                && me.equals(store.records(Store.BOOK_ORDERS).get(0).get("contactId").getAsString()), 5000));
        JsonObject order = store.records(Store.BOOK_ORDERS).get(0);
        assertEquals("9787111000015", order.get("isbnCode").getAsString());
        AppRunner.runUntil(() -> false, 300);
        bookController.pause().resume();
        TextView status = book.findViewById(R.id.tv_pay_status);
        assertTrue(AppRunner.runUntil(() -> "待付款".contentEquals(status.getText()), 5000));
        assertEquals(order.get("payCode").getAsString(), ((TextView) book.findViewById(R.id.tv_order_code)).getText().toString());

        // 付款之后（测试里在服务器上记为已付款）：购买成功
        JsonObject paid = new JsonObject();
        paid.addProperty("payStatus", "已付款");
        paid.addProperty("payDate", Store.now());
        store.updateRecords(Store.BOOK_ORDERS, "payCode", order.get("payCode").getAsString(), paid);
        bookController.pause().resume();
        assertTrue(AppRunner.runUntil(() -> "购买成功".contentEquals(status.getText()), 5000));

        // 未开售的书：扫码失败
        scan = scan(main, root + "/share/book?code=9787111000022");
        assertTrue(AppRunner.runUntil(scan::isFinishing, 5000));
        BookDetailActivity notOnSale = AppRunner.next(scan, BookDetailActivity.class).get();
        View failed = notOnSale.findViewById(R.id.tv_scan_failed);
        assertTrue(AppRunner.runUntil(() -> failed.getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, notOnSale.findViewById(R.id.btn_pay).getVisibility());
    }

    /** The home page's scan button with the camera pointed at a code; returns the scanner screen. */
    static ScanQRCodeActivity scan(MainActivity main, String code) throws InterruptedException {
        System.setProperty(CODE_PROPERTY, code);
        try {
            // 之前打开过的页面不算
            while (shadowOf(main).getNextStartedActivity() != null) {
                continue;
            }
            View button = main.findViewById(R.id.iv_scan);
            shadowOf(Looper.getMainLooper()).idle();
            button.performClick();
            ScanQRCodeActivity scan = AppRunner.next(main, ScanQRCodeActivity.class).get();
            AppRunner.runUntil(() -> false, 300);
            return scan;
        } finally {
            System.clearProperty(CODE_PROPERTY);
        }
    }
}
