package org.zendeto.bsapp.dicovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.zendeto.bsapp.AppRunner;
import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.ResourceGroupActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.ResourceGroupDetailActivity;
import org.zendeto.bsapp.ui.module.mine.activity.MyResGroupDetailActivity;

/**
 * Learning centre and resource groups (G1–G10), driven from MainActivity as a user, against the seeded
 * classes, students and resource groups of stubs/server/seed.json.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp")
public class LearningCentreJobTest {

    /** G8: home "资源群" → the groups with their leaders and missing industries → a joined group's detail → its space. */
    @Test
    public void browseResourceGroupsAndEnterMine() throws Exception {
        MainActivity main = home("13919000001").get();
        AppRunner.row(main.findViewById(R.id.rv_menu), "资源群").performClick();
        ResourceGroupActivity groups = AppRunner.next(main, ResourceGroupActivity.class).get();
        View list = groups.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(list, "深圳智能制造资源汇") != null, 5000));
        View row = AppRunner.row(list, "深圳智能制造资源汇");
        assertTrue(AppRunner.texts(row).contains("空缺行业：物流,咨询"));
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(AppRunner.row(list, "深圳智能制造资源汇")).contains("林晓峰"), 5000));

        AppRunner.row(list, "深圳智能制造资源汇").performClick();
        ResourceGroupDetailActivity detail = AppRunner.next(groups, ResourceGroupDetailActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(detail.getWindow().getDecorView())
                .contains("汇聚深圳制造业企业家，互通供需、共享资源。"), 5000));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_apply).getVisibility());
        View enter = AppRunner.findText(detail.getWindow().getDecorView(), "进入资源汇");
        assertNotNull(enter);
        enter.performClick();
        Intent space = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyResGroupDetailActivity.class.getName(), space.getComponent().getClassName());
        assertEquals("group-19-1", space.getStringExtra("res_group_id"));
    }

    /** A seeded student logs in and MainActivity shows (the profile editor of the first login left aside). */
    private static ActivityController<MainActivity> home(String phone) throws Exception {
        ActivityController<MainActivity> main = AppRunner.startMain(AppRunner.login(phone));
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
            // 首次登录打开的资料编辑不在这些路径上
        }
        return main;
    }
}
