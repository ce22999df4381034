/*
 * Tests the learning centre and resource group screens, each test logging in a seeded student
 * through home() and driving the real activities from MainActivity against the test server. Most
 * tests open a screen, wait with bounded polls through AppRunner.runUntil for server data to bind,
 * act through views, and then check both the screen and the records the server's Store kept.
 * Activity results are handed back by hand with receiveResult, and picked images come from
 * PictureSelectorActivity through a system property. Location and scanned codes also reach the app
 * through system properties, which each test clears in a finally block. One test calls
 * DiscoveryApi directly through RetrofitHelper to check application states the screens alone
 * cannot reach.
 */
package org.zendeto.bsapp.dicovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.tencent.tencentmap.mapsdk.map.MapView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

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
import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.entity.discovery.MyClassmateEntity;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.plugin.im.custom.cooperate.CustomTeamChatActivity;
import org.zendeto.bsapp.ui.adapter.discovery.MyClassmateAdapter;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.common.activity.ScanQRCodeActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.ApplyResGroupActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.ApplyResGroupResultActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.BeforeTestActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.ChooseCourseActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.CompleteInfoActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.CourseListActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.CourseSignInSuccessfulActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.EvaluateCourseActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.GradeCourseAndExerciseActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.GradeExerciseListActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.MyAllClassmateActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.MyClassmateActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.NearbyCompanyActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.NearbyStudentActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.ResourceGroupActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.ResourceGroupDetailActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.SearchMyClassmateActivity;
import org.zendeto.bsapp.ui.module.dicovery.activity.UploadHomeworkActivity;
import org.zendeto.bsapp.ui.module.dicovery.fragment.GradeExerciseFragment;
import org.zendeto.bsapp.ui.module.dicovery.fragment.MyGradeFragment;
import org.zendeto.bsapp.ui.module.message.activity.AddressBookActivity;
import org.zendeto.bsapp.ui.module.message.activity.ThoughtsActivity;
import org.zendeto.bsapp.ui.module.mine.activity.MyResGroupDetailActivity;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.widget.EditTextView;
import org.zendeto.bsapp.ui.widget.TextItemView;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.bsapp.vo.dicovery.ApplyGroupVO;
import org.zendeto.stub.server.Store;

/**
 * Learning centre and resource groups, driven from MainActivity as a user, against the seeded
 * classes, students and resource groups of stubs/server/seed.json.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp")
public class LearningCentreJobTest {

    /** Home "资源群" → the groups with their leaders and missing industries → a joined group's detail → its space. */
    @Test
    public void browseResourceGroupsAndEnterMine() throws Exception {
        MainActivity main = home("13919000001").get();
        // The home menu row labelled 资源群 opens the resource group list.
        AppRunner.row(main.findViewById(R.id.rv_menu), "资源群").performClick();
        ResourceGroupActivity groups = AppRunner.next(main, ResourceGroupActivity.class).get();
        View list = groups.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(list, "深圳智能制造资源汇") != null, 5000));
        View row = AppRunner.row(list, "深圳智能制造资源汇");
        // Missing industries are shown at once with the group, while the leader's name arrives
        // later, which is why the next line polls.
        assertTrue(AppRunner.texts(row).contains("空缺行业：物流,咨询"));
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(AppRunner.row(list, "深圳智能制造资源汇")).contains("林晓峰"), 5000));

        AppRunner.row(list, "深圳智能制造资源汇").performClick();
        ResourceGroupDetailActivity detail = AppRunner.next(groups, ResourceGroupDetailActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(detail.getWindow().getDecorView())
                .contains("汇聚深圳制造业企业家，互通供需、共享资源。"), 5000));
        // The apply button is hidden because this user already belongs to the group.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_apply).getVisibility());
        View enter = AppRunner.findText(detail.getWindow().getDecorView(), "进入资源汇");
        assertNotNull(enter);
        enter.performClick();
        Intent space = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyResGroupDetailActivity.class.getName(), space.getComponent().getClassName());
        // The group's id is passed to the member space as res_group_id.
        assertEquals("group-19-1", space.getStringExtra("res_group_id"));
    }

    /**
     * A user who is in no group applies from a group's detail: the form with the fee from the codes,
     * the agreement checked, the application stored unpaid; paying asks for a prepay and hands it to
     * WeChat (none here, so it stays unpaid); abandoning it ends it. Paid (marked through the Store) shows
     * the order waiting for approval.
     */
    @Test
    public void applyToJoinPayAndAbandon() throws Exception {
        Store store = AppRunner.server().getStore();
        MainActivity main = home("13919001001").get();
        // The user id is read after login, because the Store's applications are looked up by
        // contactId.
        String me = UserManager.instance.getUserId();
        ResourceGroupDetailActivity detail = openGroup(main, "企业服务资源汇");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_apply).getVisibility());
        detail.findViewById(R.id.tv_apply).performClick();
        assertTrue(AppRunner.runUntil(() -> shadowOf(detail).peekNextStartedActivity() != null, 5000));
        ApplyResGroupActivity form = AppRunner.next(detail, ApplyResGroupActivity.class).get();
        // The fee text comes from the codes the server serves, so it is polled until it binds.
        assertTrue(AppRunner.runUntil(() -> "现行标准200元/年度".equals(
                ((TextItemView) form.findViewById(R.id.tiv_fee)).getTextContent()), 5000));
        assertEquals("企业服务资源汇", ((TextItemView) form.findViewById(R.id.tiv_group_name)).getTextContent());
        ((EditTextView) form.findViewById(R.id.et_company)).setTextContent("深圳新城咨询有限公司");
        ((EditTextView) form.findViewById(R.id.et_industry)).setTextContent("咨询");

        // 没勾选协议：提示，什么也不存
        form.findViewById(R.id.btn_apply).performClick();
        // Without the agreement ticked, apply only shows a toast.
        assertEquals("请先阅读并同意协议", toast());
        // The condition never holds, so this spends 300 ms giving any request time to arrive
        // before checking that nothing was stored.
        AppRunner.runUntil(() -> false, 300);
        assertNull(latestApply(store, me));

        ((CheckBox) form.findViewById(R.id.cb_agree)).setChecked(true);
        form.findViewById(R.id.btn_apply).performClick();
        // A successful application starts the result page, so a started activity marks that the
        // server has answered.
        assertTrue(AppRunner.runUntil(() -> shadowOf(form).peekNextStartedActivity() != null, 5000));
        JsonObject apply = latestApply(store, me);
        // Status code "2" is the stored, unpaid state this test expects after applying.
        assertEquals("2", apply.get("applyStatus").getAsString());
        assertEquals("group-19-3", apply.get("groupId").getAsString());
        assertEquals("深圳新城咨询有限公司", apply.get("companyName").getAsString());

        ActivityController<ApplyResGroupResultActivity> resultController = AppRunner.next(form, ApplyResGroupResultActivity.class);
        ApplyResGroupResultActivity result = resultController.get();
        // The fee is accepted with or without decimals, since either text may be shown.
        assertTrue(AppRunner.runUntil(() -> "200.00元".equals(((TextItemView) result.findViewById(R.id.tiv_fee)).getTextContent())
                || "200元".equals(((TextItemView) result.findViewById(R.id.tiv_fee)).getTextContent()), 5000));
        assertEquals(apply.get("applyCode").getAsString(), ((TextItemView) result.findViewById(R.id.tiv_order_code)).getTextContent());
        assertEquals(View.VISIBLE, result.findViewById(R.id.btn_pay).getVisibility());

        // 缴费：服务端出预支付单，交给微信 SDK；没有微信，仍待缴费
        result.findViewById(R.id.btn_pay).performClick();
        // Paying asks the server for a prepay, which stores a prepayId on the application; with no
        // payment app present the status stays "2".
        assertTrue(AppRunner.runUntil(() -> latestApply(store, me).has("prepayId"), 5000));
        assertEquals("2", latestApply(store, me).get("applyStatus").getAsString());

        // 放弃申请：申请结束，可以重新申请
        result.findViewById(R.id.tv_right_one).performClick();
        assertTrue(AppRunner.runUntil(result::isFinishing, 5000));
        assertEquals("已放弃申请", toast());
        assertEquals("0", latestApply(store, me).get("applyStatus").getAsString());
    }

    /**
     * Home "学员中心" → my classes (code, head teacher, product, the class chat), and the class activities
     * of a class with my check-in; the chat icon opens the class chat.
     */
    @Test
    public void studentCentreShowsMyClassesAndActivities() throws Exception {
        MainActivity main = home("13919000003").get();
        AppRunner.row(main.findViewById(R.id.rv_menu), "学员中心").performClick();
        GradeCourseAndExerciseActivity centre = AppRunner.next(main, GradeCourseAndExerciseActivity.class).get();
        TabLayout tabs = centre.findViewById(R.id.tl_classify);
        assertEquals("我的班级", tabs.getTabAt(0).getText().toString());
        // The class list lives in a fragment, found by its class in the activity's fragment
        // manager.
        View grades = fragment(centre, MyGradeFragment.class).getView();
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(grades, "营销增长训练营第3期") != null, 5000));
        View row = AppRunner.row(grades, "总裁研修班第1期");
        // A row holds the class code, head teacher and product name as separate texts.
        assertTrue(AppRunner.texts(row).containsAll(java.util.Arrays.asList("班级编号：ZC2401", "班  主  任：王老师", "产品名称：总裁研修班")));
        row.findViewById(R.id.iv_chat).performClick();
        Intent chat = shadowOf(centre).getNextStartedActivity();
        assertEquals(CustomTeamChatActivity.class.getName(), chat.getComponent().getClassName());

        // 班级活动：两个班时先列班级，点一个班看它的活动和我的签到
        tabs.getTabAt(2).select();
        View exercises = fragment(centre, GradeExerciseFragment.class).getView();
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(exercises, "营销增长训练营第3期") != null, 5000));
        // With two classes the tab lists classes first; the row's rl_container opens that class's
        // activities.
        AppRunner.row(exercises, "营销增长训练营第3期").findViewById(R.id.rl_container).performClick();
        GradeExerciseListActivity activities = AppRunner.next(centre, GradeExerciseListActivity.class).get();
        View list = activities.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(list, "企业参访：智能工厂") != null, 5000));
        assertTrue(AppRunner.texts(AppRunner.row(list, "企业参访：智能工厂")).contains("已签到"));
        // A course of another class does not appear in this class's activity list.
        assertNull(AppRunner.row(list, "数字化转型"));
    }

    /**
     * A class's courses from my classes: a test opens its page; homework of a past course: nothing
     * written is refused, then a picked image (through object storage) and a note are handed in, the
     * course shows it handed in, and opening it again shows what was sent.
     */
    @Test
    public void courseListHomeworkAndTest() throws Exception {
        Store store = AppRunner.server().getStore();
        File image = File.createTempFile("homework", ".png");
        // Writes a 40 by 30 PNG for the gallery to return as the homework image.
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Points the picture selector at that file, so pickImage gets it back as the pick.
        System.setProperty(PictureSelectorActivity.FILES_PROPERTY, image.getPath());
        MainActivity main = home("13919000006").get();
        CourseListActivity courses = openCourses(main, "总裁研修班第1期");
        RecyclerView list = courses.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(list, "营销增长实战") != null, 5000));
        // This course's row has its upload button hidden, unlike the past course below.
        assertEquals(View.GONE, AppRunner.row(list, "财务管理基础").findViewById(R.id.tv_upload_homework).getVisibility());

        // Rows are scrolled into view before use, since a RecyclerView binds only visible rows.
        View strategy = rowScrolledTo(list, "企业战略与组织管理");
        strategy.findViewById(R.id.tv_before_test).performClick();
        Intent exam = shadowOf(courses).getNextStartedActivity();
        assertEquals(BeforeTestActivity.class.getName(), exam.getComponent().getClassName());
        // The test button passes the exam page's URL as exam_url.
        assertTrue(exam.getStringExtra("exam_url").endsWith("/files/exam19.html"));

        View marketing = rowScrolledTo(list, "营销增长实战");
        assertEquals("上传作业", ((TextView) marketing.findViewById(R.id.tv_upload_homework)).getText().toString());
        marketing.findViewById(R.id.tv_upload_homework).performClick();
        UploadHomeworkActivity upload = AppRunner.next(courses, UploadHomeworkActivity.class).get();
        assertEquals("课程名字：营销增长实战", ((TextView) upload.findViewById(R.id.tv_course_name)).getText().toString());
        upload.findViewById(R.id.btn_save).performClick();
        // Saving with no image and no text is refused with a toast.
        assertEquals("作业内容不能为空", toast());

        pickImage(upload, upload.findViewById(R.id.rv_img));
        ((EditText) upload.findViewById(R.id.et_desc)).setText("作业描述：战略地图一份");
        // The condition never holds, so this spends 5.1 s before saving again.
        AppRunner.runUntil(() -> false, 5100);
        upload.findViewById(R.id.btn_save).performClick();
        assertTrue(AppRunner.runUntil(upload::isFinishing, 10000));
        // The homework record keeps the course plan id, the note without its label prefix, and one
        // image URL.
        JsonObject homework = store.records(Store.HOMEWORKS).get(0);
        assertEquals("plan-19-102", homework.get("entityId").getAsString());
        assertEquals("战略地图一份", homework.get("mark").getAsString());
        assertEquals(1, homework.getAsJsonArray("url").size());

        // Hands RESULT_OK back to the course list, which makes it reload and show the course as
        // handed in.
        shadowOf(courses).receiveResult(upload.getIntent(), Activity.RESULT_OK, null);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(list, "营销增长实战") != null && "已上传作业".equals(((TextView)
                AppRunner.row(list, "营销增长实战").findViewById(R.id.tv_upload_homework)).getText().toString()), 5000));
        AppRunner.row(list, "营销增长实战").findViewById(R.id.tv_upload_homework).performClick();
        UploadHomeworkActivity again = AppRunner.next(courses, UploadHomeworkActivity.class).get();
        // Reopening the homework of the same course loads what was sent.
        assertTrue(AppRunner.runUntil(() -> ((EditText) again.findViewById(R.id.et_desc)).getText().toString().contains("战略地图一份"), 5000));
    }

    /**
     * The mine tab's evaluate card → the latest course I attended and did not rate; unrated it is
     * refused; rated on every type with a label it is stored, and the next card offers the earlier course.
     */
    @Test
    public void evaluatePendingCourse() throws Exception {
        Store store = AppRunner.server().getStore();
        ActivityController<MainActivity> mainController = home("13919000007");
        MainActivity main = mainController.get();
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(4).view.performClick();
        assertTrue(AppRunner.runUntil(() -> main.findViewById(R.id.cv_evaluate) != null, 5000));
        main.findViewById(R.id.cv_evaluate).performClick();
        EvaluateCourseActivity evaluate = AppRunner.next(main, EvaluateCourseActivity.class).get();
        View page = evaluate.getWindow().getDecorView();
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(page).contains("组织服务")
                && AppRunner.texts(page).contains("干货满满") && AppRunner.texts(page).contains("节奏太快"), 5000));
        assertEquals("课程名称：营销增长实战", ((TextView) evaluate.findViewById(R.id.tv_course)).getText().toString());

        // Submitting with no stars is refused with a toast.
        evaluate.findViewById(R.id.btn_real).performClick();
        assertEquals("请对课程内容进行评分！", toast());
        ListView stars = evaluate.findViewById(R.id.lv_star);
        // Each rating bar in the list is touched down and up one pixel from its right end, which
        // gives it the highest rating.
        for (int i = 0; i < stars.getChildCount(); i++) {
            View bar = stars.getChildAt(i).findViewById(R.id.rb_star);
            float x = bar.getWidth() - 1;
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
        }
        ((CheckBox) AppRunner.findText(page, "干货满满")).setChecked(true);
        ((EditText) evaluate.findViewById(R.id.et_content)).setText("收获很大");
        shadowOf(Looper.getMainLooper()).idle();
        evaluate.findViewById(R.id.btn_real).performClick();
        assertTrue(AppRunner.runUntil(evaluate::isFinishing, 5000));
        JsonObject stored = store.records(Store.EVALUATIONS).get(0);
        assertEquals("plan-19-102", stored.get("coursePlanId").getAsString());
        // The ticked label is appended to the typed text in 【】 brackets.
        assertEquals("收获很大【干货满满】", stored.get("evaluationRemarks").getAsString());
        // The third rating item was set to the top with the touches above, so it is stored as 5.0.
        assertEquals(5.0, stored.getAsJsonArray("map").get(2).getAsJsonObject().get("itemPoint").getAsDouble(), 0);

        // The evaluate card now offers the earlier course, since the latest one is rated.
        main.findViewById(R.id.cv_evaluate).performClick();
        EvaluateCourseActivity next = AppRunner.next(main, EvaluateCourseActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> "课程名称：企业战略与组织管理".equals(
                ((TextView) next.findViewById(R.id.tv_course)).getText().toString()), 5000));
    }

    /**
     * The mine tab's tip → the class info form, filled from what I gave at enrolment; a required field
     * left empty is refused; filled and saved, the class is marked filled on the server and the tip stays away.
     */
    @Test
    public void completeClassInfo() throws Exception {
        Store store = AppRunner.server().getStore();
        ActivityController<MainActivity> mainController = home("13919000002");
        MainActivity main = mainController.get();
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(4).view.performClick();
        assertTrue(AppRunner.runUntil(() -> main.findViewById(R.id.rl_grade_tip) != null
                && main.findViewById(R.id.rl_grade_tip).getVisibility() == View.VISIBLE, 5000));
        main.findViewById(R.id.tv_tip).performClick();
        CompleteInfoActivity form = AppRunner.next(main, CompleteInfoActivity.class).get();
        RecyclerView fields = form.findViewById(R.id.rv_list);
        // The form is filled from enrolment data, so a name typed then appears before anything is
        // edited.
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(fields).contains("陈静"), 5000));
        assertTrue(AppRunner.texts(rowScrolledTo(fields, "身份证名称")).contains("陈静"));

        form.findViewById(R.id.btn_save).performClick();
        // The first empty required field is named in the toast.
        assertEquals("微信不能为空！", toast());
        type(rowScrolledTo(fields, "微信"), "chenjing_sz");
        type(rowScrolledTo(fields, "紧急联络人"), "陈明");
        type(rowScrolledTo(fields, "紧急联络人电话"), "13800138000");
        // Runs queued main-thread work so the typed fields are settled before saving.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.btn_save).performClick();
        assertTrue(AppRunner.runUntil(form::isFinishing, 5000));
        JsonObject info = store.records(Store.STUDENT_INFOS).get(0);
        assertEquals("chenjing_sz", info.get("wechat").getAsString());
        assertEquals("电子", info.get("industryLevel2").getAsString());
        // Saving marks the user's first class as filled on the server.
        assertEquals("Y", store.userByPhone("13919000002").getAsJsonArray("gradeList").get(0).getAsJsonObject()
                .get("hasFillInf").getAsString());

        // Pausing and resuming the home page makes it read the class state again, so the tip is
        // hidden.
        mainController.pause().resume();
        assertEquals(View.GONE, main.findViewById(R.id.rl_grade_tip).getVisibility());
    }

    /**
     * The address book's classmates, class by class; a class's classmates (class officers first), the
     * local search (a miss shows none), a classmate's profile, a call, and the route to the company.
     */
    @Test
    public void classmatesSearchCallAndRoute() throws Exception {
        // Call permission for the call button, and location permissions for the route to the
        // company.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = home("13919000003").get();
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(3).view.performClick();
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(main.getWindow().getDecorView(), "通讯录") != null, 5000));
        AppRunner.findText(main.getWindow().getDecorView(), "通讯录").performClick();
        AddressBookActivity book = AppRunner.next(main, AddressBookActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> book.findViewById(R.id.tv_classmate) != null, 5000));
        book.findViewById(R.id.tv_classmate).performClick();
        MyAllClassmateActivity all = AppRunner.next(book, MyAllClassmateActivity.class).get();
        TabLayout gradeTabs = all.findViewById(R.id.tl_grade);
        RecyclerView allList = all.findViewById(R.id.rv_list);
        // Waits until both class tabs exist and the first class's classmates are loaded; that
        // class has four.
        assertTrue(AppRunner.runUntil(() -> gradeTabs.getTabCount() == 2 && names(allList).contains("孙立"), 5000));
        assertEquals(4, names(allList).size());
        gradeTabs.getTabAt(1).select();
        // Selecting the second class's tab swaps in its classmates.
        assertTrue(AppRunner.runUntil(() -> names(allList).contains("吴强") && !names(allList).contains("孙立"), 5000));

        AppRunner.row(main.findViewById(R.id.rv_menu), "学员中心").performClick();
        GradeCourseAndExerciseActivity centre = AppRunner.next(main, GradeCourseAndExerciseActivity.class).get();
        View grades = fragment(centre, MyGradeFragment.class).getView();
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(grades, "总裁研修班第1期") != null, 5000));
        AppRunner.row(grades, "总裁研修班第1期").findViewById(R.id.tv_classmate).performClick();
        MyClassmateActivity classmates = AppRunner.next(centre, MyClassmateActivity.class).get();
        RecyclerView list = classmates.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> list.getAdapter().getItemCount() == 4, 5000));
        List<MyClassmateEntity> shown = ((MyClassmateAdapter) list.getAdapter()).getData();
        // Each entity's toString is its section label: the two class officers come first, then the
        // rest by initial.
        assertEquals(java.util.Arrays.asList("班务", "班务", "S", "Z"), java.util.Arrays.asList(shown.get(0).toString(),
                shown.get(1).toString(), shown.get(2).toString(), shown.get(3).toString()));
        assertTrue(AppRunner.texts(AppRunner.row(list, "林晓峰")).contains("班长"));

        classmates.findViewById(R.id.iv_rignt_menu1).performClick();
        SearchMyClassmateActivity search = AppRunner.next(classmates, SearchMyClassmateActivity.class).get();
        RecyclerView found = search.findViewById(R.id.rv_search);
        ((EditText) search.findViewById(R.id.et_search)).setText("无此同学");
        search.findViewById(R.id.tv_search).performClick();
        // The condition never holds, so this spends 200 ms letting the search run before counting.
        AppRunner.runUntil(() -> false, 200);
        assertEquals(0, found.getAdapter().getItemCount());
        ((EditText) search.findViewById(R.id.et_search)).setText("立信");
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(AppRunner.runUntil(() -> found.getAdapter().getItemCount() == 1 && AppRunner.row(found, "孙立") != null, 5000));

        View sun = AppRunner.row(list, "孙立");
        sun.findViewById(R.id.tv_contact).performClick();
        // The call button starts a tel: intent with the classmate's phone.
        assertEquals("tel:13919000007", shadowOf(classmates).getNextStartedActivity().getData().toString());
        sun.performClick();
        // Tapping the row opens the classmate's profile with their contact_id.
        Intent profile = shadowOf(classmates).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("c19-07", profile.getStringExtra("contact_id"));
        sun.findViewById(R.id.tv_address).performClick();
        // The address button shows a dialog of map apps; the route intent carries the company's
        // coordinates as its destination.
        assertTrue(AppRunner.runUntil(() -> AppRunner.dialog() != null
                && AppRunner.findText(AppRunner.dialog().getWindow().getDecorView(), "百度地图") != null, 5000));
        AppRunner.findText(AppRunner.dialog().getWindow().getDecorView(), "百度地图").performClick();
        assertTrue(shadowOf(classmates).getNextStartedActivity().getData().toString().contains("destination=latlng:22.555,113.883"));
    }

    /** The mine tab → nearby classmates: my position (the location stand-in) is stored, classmates listed nearest first. */
    @Test
    public void nearbyClassmatesByDistance() throws Exception {
        // The location the app reads; it is cleared in the finally block so later tests keep their
        // own.
        System.setProperty("bsapp.location", "22.5431,114.0579");
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            MainActivity main = home("13919000004").get();
            ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(4).view.performClick();
            assertTrue(AppRunner.runUntil(() -> main.findViewById(R.id.tv_near_classmate) != null, 5000));
            main.findViewById(R.id.tv_near_classmate).performClick();
            NearbyStudentActivity nearby = AppRunner.next(main, NearbyStudentActivity.class).get();
            RecyclerView list = nearby.findViewById(R.id.rv_list);
            // Three classmates are listed, and their first three rows are read in list order to
            // check nearest first.
            assertTrue(AppRunner.runUntil(() -> list.getAdapter().getItemCount() == 3, 5000));
            List<String> rows = new java.util.ArrayList<>();
            for (int i = 0; i < 3; i++) {
                rows.add(AppRunner.texts(list.getChildAt(i)).toString());
            }
            assertTrue(rows.get(0), rows.get(0).contains("吴强") && rows.get(0).contains("0.1km"));
            assertTrue(rows.get(1), rows.get(1).contains("黄伟") && rows.get(1).contains("11.3km"));
            assertTrue(rows.get(2), rows.get(2).contains("何雨"));
            // The location read at startup is also sent to the server and stored for this user.
            assertTrue(AppRunner.runUntil(() -> AppRunner.server().getStore().userByPhone("13919000004")
                    .get("latitude").getAsDouble() == 22.5431, 5000));
        } finally {
            System.clearProperty("bsapp.location");
        }
    }

    /**
     * The mine tab → nearby companies, nearest first; the map shows them as markers around me, and a
     * tapped company's window offers the route.
     */
    @Test
    public void nearbyCompaniesListAndMap() throws Exception {
        // A location right at the first company, which is why it is listed at 0.0km.
        System.setProperty("bsapp.location", "22.5405,113.9345");
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            MainActivity main = home("13919000006").get();
            ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(4).view.performClick();
            assertTrue(AppRunner.runUntil(() -> main.findViewById(R.id.tv_near_company) != null, 5000));
            main.findViewById(R.id.tv_near_company).performClick();
            NearbyCompanyActivity nearby = AppRunner.next(main, NearbyCompanyActivity.class).get();
            RecyclerView list = nearby.findViewById(R.id.rv_list);
            // More than three companies are listed, and a company far from this location is not
            // among them.
            assertTrue(AppRunner.runUntil(() -> list.getAdapter().getItemCount() > 3, 5000));
            assertTrue(AppRunner.texts(list.getChildAt(0)).containsAll(java.util.Arrays.asList("深圳晓峰机电有限公司", "0.0km")));
            assertTrue(AppRunner.texts(list.getChildAt(1)).contains("深圳伟业物流有限公司"));
            assertNull(AppRunner.findText(list, "北京洁雅咨询有限公司"));

            ((RadioButton) nearby.findViewById(R.id.rb_map)).setChecked(true);
            assertTrue(AppRunner.runUntil(() -> nearby.findViewById(R.id.map_view) != null, 5000));
            MapView shown = nearby.findViewById(R.id.map_view);
            // 标记点随地图的回答出现：出现之前点中心什么也点不到，再点
            assertTrue(AppRunner.runUntil(() -> {
                float x = shown.getWidth() / 2f;
                float y = shown.getHeight() / 2f - 5;
                shown.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
                shown.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
                return AppRunner.findText(shown, "深圳晓峰机电有限公司") != null;
            }, 5000));
            // The window's navigate button opens the dialog of map apps.
            shown.findViewById(R.id.tv_navigate).performClick();
            assertTrue(AppRunner.runUntil(() -> AppRunner.dialog() != null
                    && AppRunner.findText(AppRunner.dialog().getWindow().getDecorView(), "高德地图") != null, 5000));
            AppRunner.findText(AppRunner.dialog().getWindow().getDecorView(), "高德地图").performClick();
            String route = shadowOf(nearby).getNextStartedActivity().getDataString();
            // The route intent carries the company's latitude and name.
            assertTrue(route, route.contains("dlat=22.5405") && route.contains("dname=深圳晓峰机电有限公司"));
        } finally {
            System.clearProperty("bsapp.location");
        }
    }

    /**
     * The application's states: one live application at a time, none for a group one belongs to; a paid
     * one (marked through the Store) can no longer be abandoned, and the group's apply button opens it
     * as paid, waiting for approval.
     */
    @Test
    public void applicationStates() throws Exception {
        Store store = AppRunner.server().getStore();
        MainActivity main = home("13919001002").get();
        // The token the screens use, reused here for direct API calls.
        String token = UserManager.instance.getUserToken();
        DiscoveryApi api = RetrofitHelper.create(DiscoveryApi.class);
        // Checks the first entry's status type from the server before any application exists.
        assertEquals("3", api.getApplyGroupStatus(token).blockingFirst().getData().get(0).getType());
        ApplyGroupVO vo = new ApplyGroupVO();
        vo.setGroupId("group-19-2");
        vo.setName("申请人");
        // The fee sent is "1", yet the next lines read 200.0 back, so the fee comes from the
        // server and not from the request.
        vo.setFee("1");
        String applyId = api.applyResGroup(token, vo).blockingFirst().getData().get(0).getApplyId();
        assertEquals(200.0, api.getApplyDetailById(token, applyId).blockingFirst().getData().get(0).getFee(), 0);
        vo.setGroupId("group-19-1");
        // A second application while one is live is refused with this error.
        assertEquals("您有进行中的入汇申请", api.applyResGroup(token, vo).blockingFirst().getError());

        JsonObject paid = new JsonObject();
        paid.addProperty("applyStatus", "1");
        paid.addProperty("membershipFee", 200);
        paid.addProperty("payTime", "2024-08-01 10:00:00");
        // Marks the application paid in the Store, with a fee and pay time.
        store.updateRecords(Store.GROUP_APPLIES, "applyId", applyId, paid);
        // Once paid, abandoning is refused.
        assertEquals("该申请不能放弃", api.abandonApply(token, applyId).blockingFirst().getError());

        ResourceGroupDetailActivity detail = openGroup(main, "企业服务资源汇");
        // The apply button now opens the existing application instead of a new form.
        detail.findViewById(R.id.tv_apply).performClick();
        assertTrue(AppRunner.runUntil(() -> shadowOf(detail).peekNextStartedActivity() != null, 5000));
        ApplyResGroupResultActivity result = AppRunner.next(detail, ApplyResGroupResultActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> "2024-08-01 10:00:00".equals(
                ((TextItemView) result.findViewById(R.id.tiv_date)).getTextContent()), 5000));
        // The paid application shows it is waiting for approval and hides the pay button.
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_wait_approval).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.btn_pay).getVisibility());
        // The result page shows the group of the live application, not the group whose detail was
        // opened.
        assertEquals("华南电子商贸资源汇", ((TextItemView) result.findViewById(R.id.tiv_group_name)).getTextContent());

        // 会员不能再申请自己所在的资源汇
        String memberToken = loginToken("13919000005");
        vo.setGroupId("group-19-2");
        assertEquals("您已是该资源汇会员", api.applyResGroup(memberToken, vo).blockingFirst().getError());
    }

    /**
     * Course check-in codes scanned from home: a class's code signs me in to that day's course once (the
     * second scan is refused); a short-term course's code signs in, then offers its evaluation.
     */
    @Test
    public void courseCheckInCodes() throws Exception {
        Store store = AppRunner.server().getStore();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = home("13919000006").get();
        // A check-in code names the class and day; the first scan signs in and shows the course's
        // lecturer.
        ScanQRCodeActivity scan = scan(main, "courseSignIn?classId=grade-19-1&date=2024-03-16");
        CourseSignInSuccessfulActivity signed = AppRunner.next(scan, CourseSignInSuccessfulActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(signed.getWindow().getDecorView()).contains("讲        师：李明"), 5000));
        scan = scan(main, "courseSignIn?classId=grade-19-1&date=2024-03-16");
        CourseSignInSuccessfulActivity again = AppRunner.next(scan, CourseSignInSuccessfulActivity.class).get();
        // The second scan of the same code is refused, and only one sign-in record exists.
        assertTrue(AppRunner.texts(again.getWindow().getDecorView()).contains("已经签到过了，无需重复签到！"));
        assertEquals(1, store.records(Store.COURSE_SIGN_INS).size());

        // A short-term course's code; its second scan opens the course's evaluation with
        // isShortTerm set.
        String shortTerm = "courseSignIn?classId=grade-19-2&date=2024-06-08&isShortTerm=true";
        scan = scan(main, shortTerm);
        CourseSignInSuccessfulActivity shortSigned = AppRunner.next(scan, CourseSignInSuccessfulActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(shortSigned.getWindow().getDecorView()).contains("讲        师：周扬"), 5000));
        scan = scan(main, shortTerm);
        EvaluateCourseActivity evaluate = AppRunner.next(scan, EvaluateCourseActivity.class).get();
        assertTrue(evaluate.getIntent().getBooleanExtra("isShortTerm", false));
        assertEquals("课程名称：数字化转型", ((TextView) evaluate.findViewById(R.id.tv_course)).getText().toString());
    }

    /** Nearby companies asked from a group's member space list only that group's members. */
    @Test
    public void nearbyCompaniesOfAGroupAreItsMembers() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = home("13919000005").get();
        // Opens nearby companies with a group id, which limits the list to that group's members.
        NearbyCompanyActivity.start(main, "group-19-2");
        NearbyCompanyActivity nearby = AppRunner.next(main, NearbyCompanyActivity.class).get();
        RecyclerView list = nearby.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> list.getAdapter().getItemCount() == 1, 5000));
        assertTrue(AppRunner.texts(list.getChildAt(0)).contains("深圳敏达贸易有限公司"));
    }

    /**
     * In the class chat, "学习心得": a class's note needs a course (refused without one); the course
     * picked from the class's courses, the note is stored and shown in the chat.
     */
    @Test
    public void classChatReflectionWithCourse() throws Exception {
        Store store = AppRunner.server().getStore();
        MainActivity main = home("13919000001").get();
        AppRunner.row(main.findViewById(R.id.rv_menu), "学员中心").performClick();
        GradeCourseAndExerciseActivity centre = AppRunner.next(main, GradeCourseAndExerciseActivity.class).get();
        View grades = fragment(centre, MyGradeFragment.class).getView();
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(grades, "总裁研修班第1期") != null, 5000));
        AppRunner.row(grades, "总裁研修班第1期").findViewById(R.id.iv_chat).performClick();
        CustomTeamChatActivity chat = AppRunner.next(centre, CustomTeamChatActivity.class).get();
        View chatLayout = chat.findViewById(R.id.chat_layout);
        // The + button opens the chat's extra panel; 学习心得 is clicked through its parent, which
        // carries the click.
        AppRunner.findText(chatLayout, "+").performClick();
        ((View) AppRunner.findText(chatLayout, "学习心得").getParent()).performClick();
        ThoughtsActivity thoughts = AppRunner.next(chat, ThoughtsActivity.class).get();
        // For a class chat the course chooser is shown, and publishing without a course is
        // refused.
        assertTrue(AppRunner.runUntil(() -> thoughts.findViewById(R.id.rl_choose_course).getVisibility() == View.VISIBLE, 5000));
        ((EditText) thoughts.findViewById(R.id.et_content)).setText("战略要落到组织上");
        thoughts.findViewById(R.id.btn_publish).performClick();
        assertEquals("请选择课程！", toast());

        // Runs queued main-thread work before opening the course chooser.
        shadowOf(Looper.getMainLooper()).idle();
        thoughts.findViewById(R.id.rl_choose_course).performClick();
        ChooseCourseActivity choose = AppRunner.next(thoughts, ChooseCourseActivity.class).get();
        RecyclerView courses = choose.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(courses, "营销增长实战") != null, 5000));
        // An activity that is not a course is not offered in the chooser.
        assertNull(AppRunner.row(courses, "户外拓展：戈壁徒步"));
        AppRunner.row(courses, "营销增长实战").performClick();
        // Choosing a course finishes the chooser at once; its result is handed back to the notes
        // page.
        assertTrue(choose.isFinishing());
        shadowOf(thoughts).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("营销增长实战", ((TextView) thoughts.findViewById(R.id.tv_course)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        thoughts.findViewById(R.id.btn_publish).performClick();
        assertTrue(AppRunner.runUntil(thoughts::isFinishing, 5000));
        // The note is stored with the course plan id and the class as its entityId.
        JsonObject note = store.records(Store.STUDY_NOTES).get(0);
        assertEquals("plan-19-102", note.get("coursePlanId").getAsString());
        assertEquals("grade-19-1", note.get("entityId").getAsString());

        // Handing the notes page's result to the chat makes the note appear in the chat.
        shadowOf(chat).receiveResult(thoughts.getIntent(), shadowOf(thoughts).getResultCode(), shadowOf(thoughts).getResultIntent());
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(chatLayout, "战略要落到组织上") != null, 5000));
    }

    /** Home "资源群" → the row of a group → its detail, loaded. */
    private static ResourceGroupDetailActivity openGroup(MainActivity main, String name) throws Exception {
        AppRunner.row(main.findViewById(R.id.rv_menu), "资源群").performClick();
        ResourceGroupActivity groups = AppRunner.next(main, ResourceGroupActivity.class).get();
        RecyclerView list = groups.findViewById(R.id.rv_list);
        // Waits for at least one group to load before scrolling to the named row.
        assertTrue(AppRunner.runUntil(() -> list.getAdapter().getItemCount() > 0, 5000));
        rowScrolledTo(list, name).performClick();
        ResourceGroupDetailActivity detail = AppRunner.next(groups, ResourceGroupDetailActivity.class).get();
        // The detail is loaded once its title shows the group's name.
        assertTrue(AppRunner.runUntil(() -> name.equals(String.valueOf(
                ((android.widget.TextView) detail.findViewById(R.id.tv_title)).getText())), 5000));
        return detail;
    }

    /** The user's latest application to join a group, as the server stored it, or null. */
    private static JsonObject latestApply(Store store, String contactId) {
        // Returns the first application in the Store's order whose contactId matches, or null when
        // there is none.
        for (JsonObject apply : store.records(Store.GROUP_APPLIES)) {
            if (contactId.equals(apply.get("contactId").getAsString())) {
                return apply;
            }
        }
        return null;
    }

    /** The row of a list showing this text, scrolled into view. */
    private static View rowScrolledTo(RecyclerView list, String text) throws Exception {
        // Scrolls one position at a time, spending 100 ms after each, until the row is bound or
        // the list ends; a row at position 5 takes up to six scrolls.
        for (int i = 0; i < list.getAdapter().getItemCount() && AppRunner.row(list, text) == null; i++) {
            list.scrollToPosition(i);
            AppRunner.runUntil(() -> false, 100);
        }
        View row = AppRunner.row(list, text);
        // Fails with the row's text when the whole list was passed without finding it.
        assertNotNull("no row " + text, row);
        return row;
    }

    /** The text of the last toast (ToastUtils shows its text in a view of its own). */
    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown, so a refused action shows up as a failed
        // equality.
        return toast == null ? null : String.valueOf(((android.widget.TextView) toast.getView().findViewById(R.id.tv_content)).getText());
    }

    /** The fragment of this class that the activity shows. */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the given class; none makes the test fail with the class's
        // simple name.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Home "学员中心" → my classes → the courses of one. */
    private static CourseListActivity openCourses(MainActivity main, String grade) throws Exception {
        AppRunner.row(main.findViewById(R.id.rv_menu), "学员中心").performClick();
        GradeCourseAndExerciseActivity centre = AppRunner.next(main, GradeCourseAndExerciseActivity.class).get();
        View grades = fragment(centre, MyGradeFragment.class).getView();
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(grades, grade) != null, 5000));
        // The course button of the class row opens its course list.
        AppRunner.row(grades, grade).findViewById(R.id.tv_course).performClick();
        return AppRunner.next(centre, CourseListActivity.class).get();
    }

    /** Taps the add tile of an image grid, "从相册选择", and hands the gallery's pick (bsapp.picture.files) back. */
    private static void pickImage(Activity activity, RecyclerView grid) throws Exception {
        // Storage and camera permissions for the picker the add tile opens.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The add tile is the grid's last child; its image opens the choose dialog.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_img).performClick();
        AppRunner.findText(AppRunner.dialog().getWindow().getDecorView(), "从相册选择").performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        Activity gallery = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        // The picker is built from the sent intent, and its result is returned to the activity as
        // a real pick would be.
        shadowOf(activity).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    /** Types into the text field of a form row as a user does (touch, focus, text). */
    private static void type(View row, String text) {
        EditText field = row.findViewById(R.id.et_content);
        // A down and up at (1, 1) then focus, so the field is handled as a user edit before the
        // text is set.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        field.requestFocus();
        field.setText(text);
    }

    /** The names of the classmates a list holds. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new java.util.ArrayList<>();
        // Reads names from the adapter's data instead of the views, so rows that are not bound
        // still count.
        for (MyClassmateEntity classmate : ((MyClassmateAdapter) list.getAdapter()).getData()) {
            names.add(classmate.getName());
        }
        return names;
    }

    /** Logs a user in and gives the session token the app then holds. */
    private static String loginToken(String phone) throws Exception {
        AppRunner.login(phone);
        // Returns the token the app holds after this login, which replaces the earlier user's
        // session.
        return UserManager.instance.getUserToken();
    }

    /** The home page's scan button with the camera (bsapp.qrcode.text) pointed at a code; returns the scanner. */
    private static ScanQRCodeActivity scan(MainActivity main, String code) throws Exception {
        // The code must not be null, since System.setProperty throws on a null value.
        System.setProperty("bsapp.qrcode.text", code);
        try {
            while (shadowOf(main).getNextStartedActivity() != null) {
                // 之前打开过的页面不算
            }
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(R.id.iv_scan).performClick();
            ScanQRCodeActivity scan = AppRunner.next(main, ScanQRCodeActivity.class).get();
            // Unlike the scan helper in ScanJobTest, this one waits up to 5 s for the scanner to
            // finish routing the code.
            assertTrue(AppRunner.runUntil(scan::isFinishing, 5000));
            return scan;
        } finally {
            System.clearProperty("bsapp.qrcode.text");
        }
    }

    /** A seeded student logs in and MainActivity shows (the profile editor of the first login left aside). */
    private static ActivityController<MainActivity> home(String phone) throws Exception {
        // Logs in and starts MainActivity with the returned user.
        ActivityController<MainActivity> main = AppRunner.startMain(AppRunner.login(phone));
        // Drains the activities started so far, so AppRunner.next in a test finds the screen it
        // opens and not the first-login profile editor.
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
            // 首次登录打开的资料编辑不在这些路径上
        }
        return main;
    }
}
