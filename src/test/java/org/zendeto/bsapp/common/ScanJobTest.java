/*
 * Drives the home page's scanner and the screens that scanned codes open, each test starting from
 * a fresh install and a logged-in user against the test server. Scanned text reaches the scanner
 * through the system property in CODE_PROPERTY. Most steps go through the shared helper scan(),
 * which clears earlier started activities, taps the scan button and returns the scanner screen.
 * The tests then follow started intents, feed activity results back by hand and check the records
 * the server's Store kept. Waits are bounded polls through AppRunner.runUntil, and the main looper
 * is idled before clicks that need queued work done first.
 */
package org.zendeto.bsapp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.PictureSelectorActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.zendeto.bsapp.AppRunner;
import org.zendeto.bsapp.BuildConfig;
import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.agreement.activity.HorizontalPaintActivity;
import org.zendeto.bsapp.ui.module.agreement.activity.TrainingAgreementDetailsActivity;
import org.zendeto.bsapp.ui.module.agreement.activity.TrainingAgreementListActivity;
import org.zendeto.bsapp.ui.module.book.activity.BookDetailActivity;
import org.zendeto.bsapp.ui.module.common.activity.AdLinkActivity;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.common.activity.ScanQRCodeActivity;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.widget.dialog.AdvertiseDialog;
import org.zendeto.bsapp.ui.widget.dialog.LoadingDialog;
import org.zendeto.bsapp.util.filedownload.DownloadInfoConstants;
import org.zendeto.stub.server.Store;

/**
 * Scanning from the home page's scan button, and where each kind of code goes: a member's card, a
 * book (buying it), a training agreement; a code the server does not know. Training agreements:
 * signing one, opening a signed one. Web pages: an ad's page fetched from the server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp")
public class ScanJobTest {

    /**
     * System property that scan() sets to the text the scanner should read; scan() clears it again
     * in its finally block, so a value never leaks into the next scan or test.
     */
    private static final String CODE_PROPERTY = "bsapp.qrcode.text";

    @Test
    public void scanCodesFromTheHomePage() throws Exception {
        // Each test begins from a fresh install, so the Store and login state left by other tests
        // cannot change what is seen here.
        AppRunner.newInstall();
        String root = AppRunner.server().getRootUrl();
        // The peer's id is what the contact code carries, and it is later checked against the
        // contact_id extra of the opened profile.
        String peer = AppRunner.registerPeer("13915000022", "吴总");
        String me = AppRunner.login("13915000021");
        // Camera and storage permissions are granted up front; both the camera scan and the
        // gallery pick below need them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> mainController = AppRunner.startMain(me);
        MainActivity main = mainController.get();

        // 名片上的码：打开他的个人主页
        ScanQRCodeActivity scan = scan(main, root + "/share/contact?contactId=" + peer);
        // The scanner finishes after routing a code; waiting for that first ensures the next
        // started activity is the one the code chose.
        assertTrue(AppRunner.runUntil(scan::isFinishing, 5000));
        Intent personal = shadowOf(scan).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName(), personal.getComponent().getClassName());
        assertEquals(peer, personal.getStringExtra("contact_id"));

        // 相册里一张名片码的图片：同样打开他的个人主页
        File picture = File.createTempFile("card", ".png");
        // Encodes the same contact URL as the camera case into a 240 by 240 QR matrix, so the
        // gallery path must reach the same profile.
        BitMatrix matrix = new QRCodeWriter().encode(root + "/share/contact?contactId=" + peer, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // Set modules become black (0) and the rest white (0xFFFFFF); for example a set
                // module at (10, 10) paints pixel (10, 10) black.
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        ImageIO.write(image, "png", picture);
        // Points the picture selector at the written PNG, so the picker built below returns that
        // file as its pick.
        System.setProperty(PictureSelectorActivity.FILES_PROPERTY, picture.getPath());
        // A null code leaves the camera property unset, so the only code this scanner can find is
        // in the picked picture.
        scan = scan(main, null);
        // tv_right_one is the button that opens the gallery; it starts the picker for a result.
        scan.findViewById(R.id.tv_right_one).performClick();
        Intent gallery = shadowOf(scan).getNextStartedActivityForResult().intent;
        // The picker activity is built from the intent the scanner sent and set up, then its
        // result code and intent are delivered back to the scanner by hand.
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, gallery).setup().get();
        shadowOf(scan).receiveResult(gallery, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(AppRunner.runUntil(scan::isFinishing, 5000));
        assertEquals(peer, shadowOf(scan).getNextStartedActivity().getStringExtra("contact_id"));

        // 培训协议的码：打开协议详情
        scan = scan(main, "protocolQrCode?id=prot-15-1");
        // Checked at once with no wait: a protocol code must already have finished the scanner
        // within the pause that scan() spends before returning.
        assertTrue(scan.isFinishing());
        Intent protocol = shadowOf(scan).getNextStartedActivity();
        assertEquals(TrainingAgreementDetailsActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals("prot-15-1", protocol.getStringExtra("protocol_id"));

        // 服务器不认识的码：扫码结束，什么也不打开
        scan = scan(main, "https://example.org/hello");
        assertTrue(AppRunner.runUntil(scan::isFinishing, 5000));
        // An unknown code finishes the scanner without starting anything, so the next started
        // activity is null.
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
        // tv_scan_failed stays hidden for a book on sale; compare the not-on-sale case at the end
        // of this test.
        assertEquals(View.GONE, book.findViewById(R.id.tv_scan_failed).getVisibility());
        assertEquals("作者：陈思远", ((TextView) book.findViewById(R.id.tv_author)).getText().toString());
        assertEquals("¥ 68", ((TextView) book.findViewById(R.id.tv_actual_price)).getText().toString());

        // 购买：下单并交给微信支付（这里没有微信，订单待付款）；回到页面时显示订单状态
        shadowOf(Looper.getMainLooper()).idle();
        book.findViewById(R.id.btn_pay).performClick();
        // Polls until the first book order exists and belongs to this user; the order is then read
        // again to check the ISBN and its payCode.
        assertTrue(AppRunner.runUntil(() -> !store.records(Store.BOOK_ORDERS).isEmpty()
                && me.equals(store.records(Store.BOOK_ORDERS).get(0).get("contactId").getAsString()), 5000));
        JsonObject order = store.records(Store.BOOK_ORDERS).get(0);
        assertEquals("9787111000015", order.get("isbnCode").getAsString());
        // Waits for the loading dialog to go away before pausing and resuming the page, which
        // makes it show the order status.
        assertTrue(AppRunner.runUntil(() -> !(AppRunner.dialog() instanceof LoadingDialog), 5000));
        bookController.pause().resume();
        TextView status = book.findViewById(R.id.tv_pay_status);
        assertTrue(AppRunner.runUntil(() -> "待付款".contentEquals(status.getText()), 5000));
        // The shown order code must equal the payCode the server stored for this order.
        assertEquals(order.get("payCode").getAsString(), ((TextView) book.findViewById(R.id.tv_order_code)).getText().toString());

        // 付款之后（测试里在服务器上记为已付款）：购买成功
        JsonObject paid = new JsonObject();
        paid.addProperty("payStatus", "已付款");
        paid.addProperty("payDate", Store.now());
        // Marks the stored order paid by its payCode; the page sees this only after the next pause
        // and resume.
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

    @Test
    public void signATrainingAgreementAndOpenASignedOne() throws Exception {
        AppRunner.newInstall();
        Store store = AppRunner.server().getStore();
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted because the signature image is saved and the signed
        // agreement is later downloaded as a PDF.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        String me = AppRunner.login("13915009001");
        MainActivity main = AppRunner.startMain(me).get();

        // 我的 → 培训协议：报名课程时生成的两份协议
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(4).select();
        assertTrue(AppRunner.runUntil(() -> main.findViewById(R.id.tv_training_agreement) != null, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_training_agreement).performClick();
        TrainingAgreementListActivity list = AppRunner.next(main, TrainingAgreementListActivity.class).get();
        View rows = list.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(rows, "产品名称：总裁研修班") != null
                && AppRunner.row(rows, "产品名称：营销增长训练营") != null, 5000));
        // The unsigned agreement's action reads 培训协议; after signing it should read 查看协议.
        TextView unsigned = AppRunner.row(rows, "产品名称：总裁研修班").findViewById(R.id.tv_check);
        assertEquals("培训协议", unsigned.getText().toString());

        // 未签的：协议页面；没勾同意不能确认
        unsigned.performClick();
        // The list starts the details page for a result; building it from that intent lets its
        // result be returned to the list later.
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        ActivityController<TrainingAgreementDetailsActivity> detailsController =
                Robolectric.buildActivity(TrainingAgreementDetailsActivity.class, open).setup();
        TrainingAgreementDetailsActivity details = detailsController.get();
        TextView confirm = details.findViewById(R.id.tv_right_one);
        assertTrue(AppRunner.runUntil(() -> confirm.getVisibility() == View.VISIBLE, 5000));
        // The agreement page loads the agreement URL with the course's entityId as its first
        // parameter.
        assertTrue(shadowOf((WebView) details.findViewById(R.id.wv_goods_detail)).getLastLoadedUrl()
                .startsWith(BuildConfig.RAIN_AGREEMNENT_BASE_URL + "?entityId=course-1"));
        confirm.performClick();
        // Time of the first confirm; the confirm button ignores a second press within its window,
        // so the later press waits relative to this.
        long firstTry = System.currentTimeMillis();
        // Without the agree box ticked, confirm only shows a toast.
        assertEquals("请先阅读并同意该协议", toast());
        ((CheckBox) details.findViewById(R.id.cb_agree)).setChecked(true);

        // 手写签名：横屏画板上写字，保存
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.iv_paint).performClick();
        Intent paint = shadowOf(details).getNextStartedActivityForResult().intent;
        HorizontalPaintActivity pad = Robolectric.buildActivity(HorizontalPaintActivity.class, paint).setup().get();
        // The drawing view is the first child of fl_paint; the stroke is sent to it directly as
        // down, move and up events.
        View canvas = ((ViewGroup) pad.findViewById(R.id.fl_paint)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t, and their event times step by 50 ms to form one
        // stroke through three points.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 80, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 60, 0));
        shadowOf(Looper.getMainLooper()).idle();
        pad.findViewById(R.id.tv_save).performClick();
        assertTrue(pad.isFinishing());
        // The pad's result, which carries the signature, is handed back to the details page before
        // confirming.
        shadowOf(details).receiveResult(paint, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());

        // 确认（确认按钮 4 秒内只认一次）：签名传到对象存储，协议签署；列表刷新后这份可以查看
        AppRunner.runUntil(() -> System.currentTimeMillis() - firstTry > 4100, 5000);
        confirm.performClick();
        assertTrue(AppRunner.runUntil(details::isFinishing, 10000));
        assertEquals("签署成功", toast());
        // Looks up the signed protocol record by id in the Store.
        JsonObject signed = protocol(store, "prot-15-1");
        assertEquals("Y", signed.get("isSignature").getAsString());
        // The signature URL must point to content the object store actually serves, so its
        // reported length is above zero.
        assertTrue(new URL(signed.get("signatureUrl").getAsString()).openConnection().getContentLength() > 0);
        // Returning the details page's result to the list makes the list reload and show the new
        // action text.
        shadowOf(list).receiveResult(open, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertTrue(AppRunner.runUntil(() -> "查看协议".contentEquals(((TextView) AppRunner.row(rows, "产品名称：总裁研修班")
                .findViewById(R.id.tv_check)).getText()), 5000));

        // 已签的：下载协议 PDF，交给文件阅读器
        AppRunner.bindDownloadService(app);
        File pdf = new File(DownloadInfoConstants.FOLDER_PATH + File.separator + "pdf" + File.separator + "temp.pdf");
        // Deletes any earlier copy first so a file left from before cannot satisfy the wait below.
        pdf.delete();
        AppRunner.row(rows, "产品名称：营销增长训练营").findViewById(R.id.tv_check).performClick();
        // Waits up to 10 s for the downloaded PDF to exist with exactly 601 bytes.
        assertTrue(AppRunner.runUntil(() -> pdf.isFile() && pdf.length() == 601, 10000));
    }

    @Test
    public void openTheMinePageAdInTheWebPage() throws Exception {
        AppRunner.newInstall();
        String me = AppRunner.login("13915000041");
        MainActivity main = AppRunner.startMain(me).get();

        // 我的页签弹出的广告：点开是一个网页，内容取自服务器
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(4).select();
        // Opening the mine tab shows the advertise dialog; the test waits for it before clicking
        // its image.
        assertTrue(AppRunner.runUntil(() -> AppRunner.dialog() instanceof AdvertiseDialog, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        AppRunner.dialog().findViewById(R.id.iv_adv_img).performClick();
        AdLinkActivity page = AppRunner.next(main, AdLinkActivity.class).get();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.wv_detail));
        // The ad page loads its content as data with a base URL once the server answers, so the
        // test polls until that data is set.
        assertTrue(AppRunner.runUntil(() -> web.getLastLoadDataWithBaseURL() != null, 5000));
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("新一期总裁研修班开始报名"));
    }

    /**
     * Returns the first protocol record whose protocolId matches, in the Store's order, or null
     * when none matches.
     */
    private static JsonObject protocol(Store store, String protocolId) {
        for (JsonObject o : store.records(Store.PROTOCOLS)) {
            if (protocolId.equals(o.get("protocolId").getAsString())) {
                return o;
            }
        }
        return null;
    }

    /** The text of the last toast (the app's toasts carry their text in tv_content). */
    private static String toast() {
        // Fails when no toast has been shown yet, rather than returning null.
        assertNotNull(ShadowToast.getLatestToast());
        // The app's toast uses a custom view, so the text is read from its tv_content child and
        // not from the toast's own text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

    /** The home page's scan button with the camera pointed at a code; returns the scanner screen. */
    static ScanQRCodeActivity scan(MainActivity main, String code) throws InterruptedException {
        // A null code leaves the property unset; the caller then supplies the code another way, as
        // the gallery case does.
        if (code != null) {
            System.setProperty(CODE_PROPERTY, code);
        }
        try {
            // 之前打开过的页面不算
            while (shadowOf(main).getNextStartedActivity() != null) {
                continue;
            }
            View button = main.findViewById(R.id.iv_scan);
            // Idles the main looper so the scan button's click handling is ready before it is
            // clicked.
            shadowOf(Looper.getMainLooper()).idle();
            button.performClick();
            ScanQRCodeActivity scan = AppRunner.next(main, ScanQRCodeActivity.class).get();
            // The condition never holds, so this only spends 300 ms letting the scanner read and
            // route the code before it is returned.
            AppRunner.runUntil(() -> false, 300);
            return scan;
        } finally {
            // Cleared even when a step above fails, so the next scan or test never sees a stale
            // code.
            System.clearProperty(CODE_PROPERTY);
        }
    }
}
