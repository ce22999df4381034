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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.List;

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
import org.zendeto.bsapp.ui.module.exercise.activity.ExerciseDetailActivity;
import org.zendeto.bsapp.ui.module.exercise.activity.ExerciseListActivity;
import org.zendeto.bsapp.ui.module.exercise.activity.ExerciseSignListActivity;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.stub.server.Store;

/**
 * Events (E1–E7): from the home menu "活动" a logged-in user browses the events, signs up (with the
 * questionnaire or the sign-up form), pays, cancels or edits, shares, rates and checks in by QR code.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp")
public class ExerciseJobTest {

    /** E1: the events list by tab and page, a detail with its description, who signed up, and the route to it. */
    @Test
    public void browseEvents() throws Exception {
        AppRunner.newInstall();
        String peer = AppRunner.registerPeer("13918000102", "赵参会");
        sign(peer, "act-3", "已付款");
        String me = AppRunner.login("13918000101");
        MainActivity main = AppRunner.startMain(me).get();
        ExerciseListActivity list = openEvents(main);

        // 活动列表的广告弹一次；ERP 两个页签按类型分，资源页签分页
        assertTrue(AppRunner.runUntil(() -> AppRunner.dialog() != null, 5000));
        AppRunner.dialog().dismiss();
        View rv = list.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(rv, "同学会年度论坛") != null, 5000));
        list.findViewById(R.id.rb_bosum).performClick();
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(rv, "企业家大讲堂") != null
                && AppRunner.findText(rv, "同学会年度论坛") == null, 5000));
        list.findViewById(R.id.rb_res).performClick();
        RecyclerView.Adapter<?> adapter = ((RecyclerView) rv).getAdapter();
        assertTrue(AppRunner.runUntil(() -> adapter.getItemCount() == 10, 5000));
        ((RecyclerView) rv).scrollToPosition(9);
        AppRunner.runUntil(() -> !rv.canScrollVertically(1), 3000);
        pullUp((View) rv.getParent());
        assertTrue("the second page is appended", AppRunner.runUntil(() -> adapter.getItemCount() == 11, 5000));
        ((RecyclerView) rv).scrollToPosition(2);
        AppRunner.runUntil(() -> AppRunner.findText(rv, "数字化转型分享会") != null, 3000);

        // 详情：名称、免费、已报名的人，描述页载入
        AppRunner.row(rv, "数字化转型分享会").performClick();
        ExerciseDetailActivity detail = AppRunner.next(list, ExerciseDetailActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> "已报名 (1)".equals(text(detail, R.id.tv_sign_count)), 5000));
        assertEquals("数字化转型分享会", text(detail, R.id.tv_name));
        assertEquals("免费", text(detail, R.id.tv_fee));
        assertEquals(detail.getString(R.string.sign_up), text(detail, R.id.btn_sign));
        assertTrue(AppRunner.runUntil(() -> shadowOf((android.webkit.WebView) detail.findViewById(R.id.wv_detail))
                .getLastLoadDataWithBaseURL() != null, 5000));
        assertTrue(shadowOf((android.webkit.WebView) detail.findViewById(R.id.wv_detail))
                .getLastLoadDataWithBaseURL().data.contains("活动介绍"));
        detail.findViewById(R.id.rl_sign_list).performClick();
        ExerciseSignListActivity signers = AppRunner.next(detail, ExerciseSignListActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(signers.findViewById(R.id.rv_list),
                StringUtils.showEncodeName("赵参会")) != null, 5000));

        // 地址：没给定位权限只提示；给了权限，定位后选百度地图，从我的位置导航到活动地址
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        detail.findViewById(R.id.tv_address).performClick();
        detail.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{-1, -1});
        assertEquals(detail.getString(R.string.reject_locate_permission_tip), toast());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppRunner.runUntil(() -> false, 200);
        detail.findViewById(R.id.tv_address).performClick();
        assertTrue(AppRunner.runUntil(() -> AppRunner.dialog() != null, 5000));
        AppRunner.findText(AppRunner.dialog().getWindow().getDecorView(), "百度地图").performClick();
        Intent route = shadowOf(detail).getNextStartedActivity();
        while (route != null && route.getData() == null) {
            route = shadowOf(detail).getNextStartedActivity();
        }
        assertNotNull(route);
        String uri = route.getData().toString();
        assertTrue(uri, uri.contains("destination=latlng:22.52,113.94|name:深圳市南山区后海大道2388号"));
        assertTrue(uri, uri.contains("origin=latlng:39.908692,116.397477|name:我的位置"));
    }

    // ---------------------------------------------------------------- helpers

    /** Taps "活动" in the home menu and returns the events list that opens. */
    static ExerciseListActivity openEvents(MainActivity main) throws InterruptedException {
        View root = main.getWindow().getDecorView();
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(root, "活动") != null, 5000));
        AppRunner.row(root, "活动").performClick();
        return AppRunner.next(main, ExerciseListActivity.class).get();
    }

    /** Drags the list's refresh layout up past its footer, as a user pulls for the next page. */
    static void pullUp(View layout) {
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

    /** A sign-up as the server keeps it (another user's, or one the test marks paid); returns it. */
    static JsonObject sign(String contactId, String activityId, String payStatus) {
        JsonObject sign = new JsonObject();
        sign.addProperty("activitySignId", Store.newId());
        sign.addProperty("activityId", activityId);
        sign.addProperty("contactId", contactId);
        sign.addProperty("activitySignCode", "00000000");
        sign.addProperty("payStatus", payStatus);
        sign.addProperty("signDate", Store.now());
        sign.add("form", new JsonObject());
        return AppRunner.server().getStore().addRecord(Store.ACTIVITY_SIGNS, sign);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the last toast (ToastUtils shows its own view). */
    static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        TextView content = view == null ? null : view.findViewById(R.id.tv_content);
        return content != null ? content.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
