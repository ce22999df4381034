package org.zendeto.bsapp.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import org.zendeto.bsapp.AppRunner;
import org.zendeto.bsapp.BuildConfig;
import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.study.CourseInfoEntity;
import org.zendeto.bsapp.entity.study.CourseListEntity;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.module.common.activity.AdLinkActivity;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.connection.activity.SingleChooseActivity;
import org.zendeto.bsapp.ui.module.study.activity.AllCourseActivity;
import org.zendeto.bsapp.ui.module.study.activity.CourseDetailActivity;
import org.zendeto.bsapp.ui.module.study.activity.SearchCourseActivity;
import org.zendeto.bsapp.ui.module.study.frgment.StudyFragment;
import org.zendeto.bsapp.ui.widget.banner.MZBannerView;
import org.zendeto.stub.server.Store;

/**
 * Study (Y1–Y7), from MainActivity's study tab: the study home, finding courses, watching, getting (sign-up,
 * pay page, free coupon), giving to contacts, my courses and my coupons; then the rules of access and coupons.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp")
public class StudyJobTest {

    /** Y1: the banner and the course sections of the study tab; a course, a 点播 slide and an outer link open. */
    @Test
    public void studyHomeShowsBannerAndSectionsAndOpensACourse() throws Exception {
        String me = AppRunner.login("13917000001");
        MainActivity main = AppRunner.startMain(me).get();
        StudyFragment study = studyTab(main);
        RecyclerView list = study.getView().findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> list.getAdapter().getItemCount() == 3, 5000));
        List<String> sections = new ArrayList<>();
        for (Object item : ((RevBaseAdapter_2<?, ?>) list.getAdapter()).getData()) {
            CourseListEntity section = (CourseListEntity) item;
            List<String> names = new ArrayList<>();
            for (CourseInfoEntity course : section.getCourses()) {
                names.add(course.getCourseName());
            }
            sections.add(section.getLabelName() + names);
        }
        assertEquals("an off-sale course is not shown", java.util.Arrays.asList("精品课程[企业战略与组织管理, 营销增长实战]",
                "直播课程[数字化转型直播课]", "免费专区[数字化转型直播课, 团队管理入门]"), sections);
        assertTrue("a discounted price and the struck full price", AppRunner.texts(list).containsAll(
                java.util.Arrays.asList("营销增长实战", "￥784.0", "￥980.0")));

        // 点课程进入详情
        AppRunner.row(list, "营销增长实战").performClick();
        ActivityController<CourseDetailActivity> detail = AppRunner.next(main, CourseDetailActivity.class);
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(detail.get().findViewById(R.id.vp_bottom))
                .contains("营销增长实战"), 5000));

        // 轮播：点播的页打开课程，外连接的页打开网页
        MZBannerView<?> banner = study.getView().findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            opened.add(next.getComponent().getShortClassName() + " " + (CourseDetailActivity.class.getName()
                    .equals(next.getComponent().getClassName()) ? next.getStringExtra("course_id") : next.getStringExtra("ad_url")));
        }
        String root = AppRunner.server().getRootUrl();
        assertTrue(opened.toString(), opened.contains(".ui.module.study.activity.CourseDetailActivity course-1"));
        assertTrue(opened.toString(), opened.contains(".ui.module.common.activity.AdLinkActivity "
                + root + "/files/course-desc.html"));
    }

    /** Y2: all courses, sorted, filtered, by category; search shows recommended courses, then the results. */
    @Test
    public void findCoursesBySortFilterCategoryAndSearch() throws Exception {
        String me = AppRunner.login("13917000002");
        MainActivity main = AppRunner.startMain(me).get();
        StudyFragment study = studyTab(main);
        study.getView().findViewById(R.id.tv_all_course).performClick();
        AllCourseActivity all = AppRunner.next(main, AllCourseActivity.class).get();
        RecyclerView list = all.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> titles(list).size() == 4, 5000));

        // 排序：价格从低到高
        all.findViewById(R.id.ll_sort).performClick();
        check(AppRunner.dialog(), R.id.rb_min_price);
        assertTrue(AppRunner.runUntil(() -> titles(list).equals(java.util.Arrays.asList(
                "数字化转型直播课", "团队管理入门", "营销增长实战", "企业战略与组织管理")), 5000));

        // 筛选：免费
        all.findViewById(R.id.ll_filter).performClick();
        check(AppRunner.dialog(), R.id.rb_free);
        assertTrue(AppRunner.runUntil(() -> titles(list).equals(java.util.Arrays.asList(
                "数字化转型直播课", "团队管理入门")), 5000));

        // 分类：管理 / 组织管理
        all.findViewById(R.id.ll_type).performClick();
        ActivityController<SingleChooseActivity> chooser = AppRunner.next(all, SingleChooseActivity.class);
        RecyclerView parents = chooser.get().findViewById(R.id.rv_parent);
        RecyclerView subs = chooser.get().findViewById(R.id.rv_sub_list);
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(parents, "管理") != null, 5000));
        AppRunner.row(parents, "管理").performClick();
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(subs, "组织管理") != null, 5000));
        AppRunner.row(subs, "组织管理").performClick();
        returnResult(all, chooser.get());
        assertTrue(AppRunner.runUntil(() -> titles(list).equals(java.util.Arrays.asList("团队管理入门")), 5000));
        assertEquals("组织管理", ((TextView) all.findViewById(R.id.tv_type)).getText().toString());

        // 搜索：先是推荐课程；空关键字不搜；搜到的课程
        all.findViewById(R.id.tv_search).performClick();
        SearchCourseActivity search = AppRunner.next(all, SearchCourseActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(search.findViewById(R.id.fl_content))
                .containsAll(java.util.Arrays.asList("营销增长实战", "企业战略与组织管理", "团队管理入门")), 5000));
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("搜索内容不能为空", toast());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) search.findViewById(R.id.et_search)).setText("数字化");
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(AppRunner.runUntil(() -> {
            List<String> shown = AppRunner.texts(search.findViewById(R.id.fl_content));
            return shown.contains("数字化转型直播课") && !shown.contains("营销增长实战");
        }, 5000));
    }

    /** The names of the courses that a course list holds, in order (only the first rows fit the screen). */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        List<?> data = ((RevBaseAdapter_2<?, ?>) list.getAdapter()).getData();
        for (Object course : data == null ? new ArrayList<>() : data) {
            out.add(((CourseInfoEntity) course).getCourseName());
        }
        return out;
    }

    /** The text of the last toast (ToastUtils shows its text in a view of its own). */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

    /** Checks a radio button of a dialog, as a tap does. */
    private static void check(Dialog dialog, int id) {
        assertNotNull(dialog);
        ((CompoundButton) dialog.findViewById(id)).setChecked(true);
    }

    /** Hands the result that a finished picker set back to the activity that started it. */
    private static void returnResult(Activity caller, Activity picker) {
        assertTrue(picker.isFinishing());
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Opens the study tab and waits for its fragment. */
    private static StudyFragment studyTab(MainActivity main) throws InterruptedException {
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(1).view.performClick();
        StudyFragment[] found = new StudyFragment[1];
        assertTrue(AppRunner.runUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof StudyFragment && f.getView() != null) {
                    found[0] = (StudyFragment) f;
                }
            }
            return found[0] != null;
        }, 5000));
        return found[0];
    }
}
