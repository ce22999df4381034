package org.zendeto.bsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.ImCloudStandIn;
import com.tencent.imsdk.v2.V2TIMManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.mine.activity.LoginActivity;
import org.zendeto.stub.server.Store;
import org.zendeto.bsapp.util.manager.AdverCoopenManager;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.stub.server.StubServer;

/**
 * What the host does for the app under Robolectric: one stand-in server for the JVM, the settings that
 * point the app at it, the main looper run while time passes, and a look at what the screen shows.
 */
public final class AppRunner {

    private static StubServer server;

    private AppRunner() {
    }

    /** Starts the stand-in server once per JVM, with the seed that ships beside it, and points the app at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0, new File("stubs/server/seed.json"));
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            System.setProperty(StubServer.API_URL_PROPERTY, server.getBaseUrl());
            System.setProperty(StubServer.OSS_ENDPOINT_PROPERTY, server.getOssEndpoint());
            System.setProperty(StubServer.UPLOAD_URL_PROPERTY, server.getUploadUrl());
            System.setProperty(StubServer.MAP_URL_PROPERTY, server.getMapUrl());
        }
        return server;
    }

    /**
     * A fresh install: Robolectric gives each test new preferences, but the app's managers keep their caches in
     * statics that live as long as the JVM, as they would in one process.
     */
    public static void newInstall() {
        server();
        UserManager.instance.removeUserInfo();
        AdverCoopenManager.instance.removeUserInfo();
    }

    /** Lets the main looper run, with the clock moving on, until the condition holds or the time is up. */
    public static boolean runUntil(java.util.function.BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    /** Lets the main looper run until no request of the app is out and their answers have been handled. */
    public static void settle() throws InterruptedException {
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) ((retrofit2.Retrofit) org.robolectric.util.ReflectionHelpers.getField(
                org.zendeto.bsapp.network.RetrofitService.getInstance(), "mRetrofit")).callFactory()).dispatcher();
        if (!runUntil(() -> calls.runningCallsCount() == 0, 5000)) {
            throw new AssertionError("requests still out");
        }
        runUntil(() -> false, 300);
    }

    /** Another user (as the server knows them, with their IM profile); returns the contactId (= IM account). */
    public static String registerPeer(String phone, String name) {
        Store store = server().getStore();
        String id = store.userForLogin(phone, new boolean[1]).get("contactId").getAsString();
        JsonObject changes = new JsonObject();
        changes.addProperty("name", name);
        String accountId = store.updateUser(id, changes).get("accountId").getAsString();
        ImCloudStandIn.get().setUserProfile(accountId, name, null);
        return accountId;
    }

    /** Logs in on LoginActivity as a user does (phone, SMS code the server "sent"); returns the contactId. */
    public static String login(String phone) throws InterruptedException {
        Store store = server().getStore();
        // 同一个号码再登录时，要等新发的验证码
        String before = store.smsOutbox(phone);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(org.zendeto.bsapp.R.id.et_phone)).setText(phone);
        login.findViewById(org.zendeto.bsapp.R.id.btn_verify_code).performClick();
        if (!runUntil(() -> store.smsOutbox(phone) != null && !store.smsOutbox(phone).equals(before), 5000)) {
            throw new AssertionError("no code was sent to " + phone);
        }
        ((EditText) login.findViewById(org.zendeto.bsapp.R.id.et_verify_code)).setText(store.smsOutbox(phone));
        if (!runUntil(login::isFinishing, 5000)) {
            throw new AssertionError("the login did not finish");
        }
        return UserManager.instance.getUserId();
    }

    /** MainActivity, started as the launcher starts it, once MainPresenter has logged the user in to IM. */
    public static ActivityController<MainActivity> startMain(String me) throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        if (!runUntil(() -> me.equals(V2TIMManager.getInstance().getLoginUser()), 5000)) {
            throw new AssertionError("MainActivity did not log in to IM");
        }
        return controller;
    }

    /** The row (item view) of a RecyclerView that shows this text, or null. */
    public static View row(View list, String text) {
        View row = findText(list, text);
        while (row != null && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The row of a list that shows this text, scrolled into view; null when no row shows it. */
    public static View rowIn(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = row(list, text);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /** The activity that the given one started last, checked to be of the class, built and set up. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(type, next).setup();
    }

    /** The dialog showing on top, if any. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The texts a user sees in a view tree, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The first visible view in a tree showing this text. */
    public static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Scrolls a list to its end and pulls it up there as a finger does, so that its SmartRefreshLayout loads the
     * next page (its scroll-end trigger needs a drawn window, which Robolectric has not).
     */
    public static void pullUp(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = (View) list.getParent();
        long t = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10,
                    android.view.MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP,
                x, y - 600, 0));
    }

    /**
     * What Android does when FileDownloader binds its download service: runs the service and hands its binder to
     * the app (Robolectric runs no service by itself). The service lives in a process of its own there; here the
     * JVM is both, so the app's side gets back the process-wide MessageSnapshotFlow receiver that the service
     * took when it was made (else no download reports back to the app after the first test that made one).
     */
    public static void bindDownloadService(android.app.Application app) {
        Class<com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService> service =
                com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class;
        Intent intent = new Intent(app, service);
        android.os.IBinder binder = Robolectric.buildService(service, intent).create().get().onBind(intent);
        com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl()
                .setReceiver(new com.liulishuo.filedownloader.MessageSnapshotGate());
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, service), binder);
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File out) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }
}
