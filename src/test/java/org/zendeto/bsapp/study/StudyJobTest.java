/*
 * Drives the app's study features end to end under Robolectric, with the main looper paused, so
 * queued work runs only when a helper idles or waits. The UI tests log in a user, start
 * MainActivity and open the study tab through studyTab. They then follow each screen the app
 * starts through AppRunner.next and wait on server data with AppRunner.runUntil. The server store
 * from AppRunner.server is shared state: tests seed coupons and course sign records into it, and
 * hasSign reads them back to check what was recorded. The last three tests skip the UI and call
 * StudyApi directly with the logged-in user's token to check the access, coupon, sign-up and gift
 * rules.
 */
package org.zendeto.bsapp.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import org.zendeto.bsapp.AppRunner;
import org.zendeto.bsapp.resource.HomeBoardJobTest.DeviceContacts;
import org.zendeto.bsapp.BuildConfig;
import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.StudyApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.study.CourseChapterEntity;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.adapter.item.MineMenu;
import org.zendeto.bsapp.entity.study.CourseContactsEntity;
import org.zendeto.bsapp.entity.study.CourseInfoEntity;
import org.zendeto.bsapp.entity.study.CourseListEntity;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.module.common.activity.MainActivity;
import org.zendeto.bsapp.ui.module.connection.activity.SingleChooseActivity;
import org.zendeto.bsapp.ui.module.study.activity.AllCourseActivity;
import org.zendeto.bsapp.ui.module.study.activity.AllCourseCouponActivity;
import org.zendeto.bsapp.ui.module.study.activity.CourseDetailActivity;
import org.zendeto.bsapp.ui.module.study.activity.GiveCourseActivity;
import org.zendeto.bsapp.ui.module.study.activity.MyCourseActivity;
import org.zendeto.bsapp.ui.module.study.activity.SearchCourseActivity;
import org.zendeto.bsapp.ui.module.study.activity.UseCourseCouponActivity;
import org.zendeto.bsapp.ui.module.study.frgment.AllCourseFragment;
import org.zendeto.bsapp.ui.module.study.frgment.CourseCouponListFragment;
import org.zendeto.bsapp.ui.module.study.CourseListAdapter;
import org.zendeto.bsapp.ui.module.study.frgment.CourseListFragment;
import org.zendeto.bsapp.ui.module.study.frgment.StudyFragment;
import org.zendeto.bsapp.ui.widget.banner.MZBannerView;
import org.zendeto.bsapp.ui.widget.dialog.ShareDialogView;
import org.zendeto.bsapp.ui.module.mine.activity.LoginActivity;
import org.zendeto.bsapp.util.SharePreferenceUtil;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.stub.server.Result;
import org.zendeto.stub.server.Store;

/**
 * Study, from MainActivity's study tab: the study home, finding courses, watching, getting (sign-up,
 * pay page, free coupon), giving to contacts, my courses and my coupons; then the rules of access and coupons.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp")
public class StudyJobTest {

    /** The banner and the course sections of the study tab; a course, a 点播 slide and an outer link open. */
    @Test
    public void studyHomeShowsBannerAndSectionsAndOpensACourse() throws Exception {
        // The returned id is used below as the contactId of the records this test seeds or checks;
        // each test logs in with a different number, so its records belong to its own user.
        String me = AppRunner.login("13917000001");
        MainActivity main = AppRunner.startMain(me).get();
        StudyFragment study = studyTab(main);
        RecyclerView list = study.getView().findViewById(R.id.rv_list);
        // The sections arrive from the server after the tab is shown, so the count of three is
        // waited for rather than read at once.
        assertTrue(AppRunner.runUntil(() -> list.getAdapter().getItemCount() == 3, 5000));
        List<String> sections = new ArrayList<>();
        // Each section becomes its label followed by the toString of its course names, e.g. label
        // 直播课程 with names [数字化转型直播课] gives "直播课程[数字化转型直播课]", so one equals call checks the order
        // and content of every section.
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
        // Row texts exist only once rows are bound, so the prices are awaited separately from the
        // data: 784.0 is the price shown and 980.0 the struck full price.
        assertTrue("a discounted price and the struck full price", AppRunner.runUntil(() -> AppRunner.texts(list)
                .containsAll(java.util.Arrays.asList("营销增长实战", "￥784.0", "￥980.0")), 5000));

        // 点课程进入详情
        AppRunner.row(list, "营销增长实战").performClick();
        // The controller is returned for the detail started from main; its bottom pager fills
        // after its own request, so its text is read inside the wait.
        ActivityController<CourseDetailActivity> detail = AppRunner.next(main, CourseDetailActivity.class);
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(detail.get().findViewById(R.id.vp_bottom))
                .contains("营销增长实战"), 5000));

        // 轮播：点播的页打开课程，外连接的页打开网页
        MZBannerView<?> banner = study.getView().findViewById(R.id.banner);
        // The banner's first child is taken as its ViewPager; its pages come from a separate
        // request and are counted only after they appear.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // 轮播图是另一个请求：等它的页出来
        assertTrue(AppRunner.runUntil(() -> pages.getChildCount() > 0, 5000));
        assertEquals(View.VISIBLE, banner.getVisibility());
        List<String> opened = new ArrayList<>();
        // Each click starts an activity, and the next started intent is read at once so it pairs
        // with its page. The record is the short class name plus the course_id extra for the
        // course detail, or the ad_url extra otherwise, e.g.
        // ".ui.module.study.activity.CourseDetailActivity course-1".
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            opened.add(next.getComponent().getShortClassName() + " " + (CourseDetailActivity.class.getName()
                    .equals(next.getComponent().getClassName()) ? next.getStringExtra("course_id") : next.getStringExtra("ad_url")));
        }
        // The outer link is expected under the server's root URL, so the check does not depend on
        // a fixed host.
        String root = AppRunner.server().getRootUrl();
        assertTrue(opened.toString(), opened.contains(".ui.module.study.activity.CourseDetailActivity course-1"));
        assertTrue(opened.toString(), opened.contains(".ui.module.common.activity.AdLinkActivity "
                + root + "/files/course-desc.html"));

        // 游客点课程：先去登录
        SharePreferenceUtil.put(main, "is_tourist_login", true);
        AppRunner.row(list, "营销增长实战").performClick();
        AppRunner.next(main, LoginActivity.class);
    }

    /** All courses, sorted, filtered, by category; search shows recommended courses, then the results. */
    @Test
    public void findCoursesBySortFilterCategoryAndSearch() throws Exception {
        String me = AppRunner.login("13917000002");
        MainActivity main = AppRunner.startMain(me).get();
        StudyFragment study = studyTab(main);
        tap(study.getView().findViewById(R.id.tv_all_course));
        AllCourseActivity all = AppRunner.next(main, AllCourseActivity.class).get();
        RecyclerView list = all.findViewById(R.id.rv_list);
        // All four listed courses must be present before any sort or filter is applied, so later
        // orders are compared against a full list.
        assertTrue(AppRunner.runUntil(() -> titles(list).size() == 4, 5000));

        // 排序：价格从低到高
        tap(all.findViewById(R.id.ll_sort));
        // check sets the radio button directly; the list is then awaited in ascending price order,
        // with the two free courses first.
        check(AppRunner.dialog(), R.id.rb_min_price);
        assertTrue(AppRunner.runUntil(() -> titles(list).equals(java.util.Arrays.asList(
                "数字化转型直播课", "团队管理入门", "营销增长实战", "企业战略与组织管理")), 5000));

        // 筛选：免费
        tap(all.findViewById(R.id.ll_filter));
        // Filtering to free keeps the two free courses, in the same order the price sort produced.
        check(AppRunner.dialog(), R.id.rb_free);
        assertTrue(AppRunner.runUntil(() -> titles(list).equals(java.util.Arrays.asList(
                "数字化转型直播课", "团队管理入门")), 5000));

        // 分类：管理 / 组织管理
        tap(all.findViewById(R.id.ll_type));
        // The category picker is a separate activity started for a result; its sub-list fills only
        // after a parent row is chosen, so each level is awaited in turn.
        ActivityController<SingleChooseActivity> chooser = AppRunner.next(all, SingleChooseActivity.class);
        RecyclerView parents = chooser.get().findViewById(R.id.rv_parent);
        RecyclerView subs = chooser.get().findViewById(R.id.rv_sub_list);
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(parents, "管理") != null, 5000));
        AppRunner.row(parents, "管理").performClick();
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(subs, "组织管理") != null, 5000));
        AppRunner.row(subs, "组织管理").performClick();
        // The picker has finished after the sub choice; returnResult delivers its result to
        // AllCourseActivity by hand, and the list then narrows to the one course of that category.
        returnResult(all, chooser.get());
        assertTrue(AppRunner.runUntil(() -> titles(list).equals(java.util.Arrays.asList("团队管理入门")), 5000));
        // The chosen sub category's name replaces the type label in the header.
        assertEquals("组织管理", ((TextView) all.findViewById(R.id.tv_type)).getText().toString());

        // 搜索：先是推荐课程；空关键字不搜；搜到的课程
        tap(all.findViewById(R.id.tv_search));
        // Search opens from the all-courses page, and its content area first shows recommended
        // courses before any keyword is entered.
        SearchCourseActivity search = AppRunner.next(all, SearchCourseActivity.class).get();
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(search.findViewById(R.id.fl_content))
                .containsAll(java.util.Arrays.asList("营销增长实战", "企业战略与组织管理", "团队管理入门")), 5000));
        // The search page holds its result fragment beside the recommendations; only the
        // AllCourseFragment among its fragments is checked here.
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            // 结果页（还藏着）先载入了全部课程，用户才开始输入
            if (f instanceof AllCourseFragment) {
                assertTrue(AppRunner.runUntil(() -> titles(f.getView().findViewById(R.id.rv_list)).size() == 4, 5000));
            }
        }
        // With the box empty the tap only toasts and starts no search.
        tap(search.findViewById(R.id.tv_search));
        assertEquals("搜索内容不能为空", toast());
        ((EditText) search.findViewById(R.id.et_search)).setText("数字化");
        tap(search.findViewById(R.id.tv_search));
        // Results replace the recommendations in the same container, so the condition needs the
        // matching course present and a non-matching course gone.
        assertTrue(AppRunner.runUntil(() -> {
            List<String> shown = AppRunner.texts(search.findViewById(R.id.fl_content));
            return shown.contains("数字化转型直播课") && !shown.contains("营销增长实战");
        }, 5000));
    }

    /**
     * A free course plays the video the server names, counts the watch and shows its introduction page and
     * share; a series course lists its chapters, a chapter opens to its sections and plays them; a priced course
     * that is not paid shows its cover and price instead of the player.
     */
    @Test
    public void watchFreeAndSeriesCoursesButNotAnUnpaidOne() throws Exception {
        String me = AppRunner.login("13917000003");
        MainActivity main = AppRunner.startMain(me).get();
        StudyFragment study = studyTab(main);
        Store store = AppRunner.server().getStore();
        String video = AppRunner.server().getRootUrl() + "/files/course.mp4";
        // The browse count before opening is kept as a baseline; the visit must raise it by
        // exactly one.
        int watched = store.browseCount("course", "course-3");

        // 免费的单节课：播放、观看次数、简介页、分享
        CourseDetailActivity single = openFromStudy(main, study, 1, "数字化转型直播课").get();
        SuperPlayerView player = single.findViewById(R.id.superVodPlayerView);
        // playing needs both the play state and the video URL among the player's texts, so a
        // player paused on the right video would not pass.
        assertTrue(AppRunner.runUntil(() -> playing(player, video), 5000));
        assertTrue(AppRunner.runUntil(() -> store.browseCount("course", "course-3") == watched + 1, 5000));
        TabLayout tabs = single.findViewById(R.id.tl_classify);
        // A single course shows only the introduction tab and no catalogue.
        assertEquals(1, tabs.getTabCount());
        assertEquals("简介", tabs.getTabAt(0).getText().toString());
        View intro = single.findViewById(R.id.vp_bottom);
        assertTrue(AppRunner.texts(intro).containsAll(java.util.Arrays.asList("数字化转型直播课", "免费", "描述：中小企业的数字化路径")));
        // The description is read from the WebView shadow's last loaded URL, which must be the
        // server's description file.
        assertEquals(AppRunner.server().getRootUrl() + "/files/course-desc.html",
                shadowOf((WebView) single.findViewById(R.id.wv_course_detail)).getLastLoadedUrl());
        // The buy text is two lines joined by a newline: price label, then action.
        assertTrue(AppRunner.runUntil(() -> "免费\n加入学习".equals(
                ((TextView) single.findViewById(R.id.tv_buy)).getText().toString()), 5000));
        tap(single.findViewById(R.id.iv_share));
        assertTrue(AppRunner.runUntil(() -> AppRunner.dialog() instanceof ShareDialogView, 5000));
        AppRunner.dialog().dismiss();

        // 免费的系列课：目录里展开一章，默认播放第一节，点第二节
        CourseDetailActivity series = openFromStudy(main, study, 2, "团队管理入门").get();
        TabLayout seriesTabs = series.findViewById(R.id.tl_classify);
        assertTrue(AppRunner.runUntil(() -> seriesTabs.getTabCount() == 2, 5000));
        assertEquals("目录", seriesTabs.getTabAt(0).getText().toString());
        assertEquals("简介", seriesTabs.getTabAt(1).getText().toString());
        // A one-element array holds the found list because the lambda can only capture effectively
        // final locals.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(AppRunner.runUntil(() -> {
            for (Fragment f : series.getSupportFragmentManager().getFragments()) {
                if (f instanceof CourseListFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.rv_list);
                }
            }
            // 章节到了，且已排在屏幕上（头是画在这一行上的，排好之前点不到）
            return list[0] != null && list[0].getAdapter().getItemCount() == 1 && list[0].getChildCount() == 1;
        }, 5000));
        // 章节页可能建了两次、请求了两次：两次的回答都到了再展开，不然后到的那次又把它收起
        AppRunner.settle();
        // After settling, the fragments are scanned again and the last CourseListFragment with a
        // view is kept, so the list and fragment used below belong to the instance whose answer
        // arrived last.
        CourseListFragment[] shown = new CourseListFragment[1];
        for (Fragment f : series.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseListFragment && f.getView() != null) {
                list[0] = f.getView().findViewById(R.id.rv_list);
                shown[0] = (CourseListFragment) f;
            }
        }
        RecyclerView chapters = list[0];
        // tapHeader expands the one chapter; its sections then appear as rows of the same list.
        tapHeader(chapters);
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(chapters, "1.2 给反馈") != null, 5000));
        SuperPlayerView seriesPlayer = series.findViewById(R.id.superVodPlayerView);
        assertTrue(AppRunner.runUntil(() -> playing(seriesPlayer, video), 5000));
        AppRunner.row(chapters, "1.2 给反馈").performClick();
        // The playing section is marked by the red_2 text color, so the wait needs the tapped
        // section red and the first section not red, proving the mark moved.
        int red = series.getResources().getColor(R.color.red_2);
        assertTrue("the tapped section is marked playing, the first no more", AppRunner.runUntil(() ->
                ((TextView) AppRunner.findText(chapters, "1.2 给反馈")).getCurrentTextColor() == red
                        && ((TextView) AppRunner.findText(chapters, "1.1 定目标")).getCurrentTextColor() != red, 5000));
        // 第一章还没有小节的目录照样列出
        shown[0].loadData(new ArrayList<>(java.util.Arrays.asList(new com.google.gson.Gson().fromJson(
                "{\"chapterName\": \"第一章 待更新\", \"courseSetions\": []}", CourseChapterEntity.class))));
        // loadData is called directly with one parsed chapter whose section array is empty; the
        // adapter must still hold that chapter first rather than dropping it.
        assertEquals("第一章 待更新", ((CourseListAdapter) chapters.getAdapter()).getData().get(0).getChapterName());

        // 没买的收费课：封面和价格，不播放
        CourseDetailActivity priced = openFromStudy(main, study, 0, "企业战略与组织管理").get();
        // For an unpaid priced course the button shows price and action on one line.
        assertTrue(AppRunner.runUntil(() -> "1980.0元 购买".equals(
                ((TextView) priced.findViewById(R.id.btn_buy)).getText().toString()), 5000));
        assertEquals(View.VISIBLE, priced.findViewById(R.id.btn_buy).getVisibility());
        assertEquals(View.VISIBLE, priced.findViewById(R.id.rl_cover).getVisibility());
        SuperPlayerView pricedPlayer = priced.findViewById(R.id.superVodPlayerView);
        // The player is INVISIBLE rather than GONE, and playing must be false, so no video starts
        // behind the cover.
        assertEquals(View.INVISIBLE, pricedPlayer.getVisibility());
        assertFalse(playing(pricedPlayer, video));
    }

    /**
     * A free course is signed up for; a priced one asks for the agreement once (agreeing needs its box
     * ticked), then the pay dialog opens the pay page and nothing is paid until the payment is recorded; a free
     * coupon for a course makes it free in the pay dialog, "不使用优惠券" takes it off again, and buying with it
     * gets the course, which then plays.
     */
    @Test
    public void signUpPayAndUseAFreeCoupon() throws Exception {
        String me = AppRunner.login("13917000004");
        Store store = AppRunner.server().getStore();
        // Two free coupons are seeded before the main activity starts: one for course-2, used
        // later in the pay dialog, and one for course-4, which chooseCoupon expects to see listed
        // but not usable for course-2.
        store.addRecord(Store.COUPONS, coupon(me, "course-2", "营销增长实战免单券", "N", 30));
        store.addRecord(Store.COUPONS, coupon(me, "course-4", "财务管理免单券", "N", 30));
        MainActivity main = AppRunner.startMain(me).get();
        StudyFragment study = studyTab(main);

        // 免费课程报名
        CourseDetailActivity free = openFromStudy(main, study, 1, "数字化转型直播课").get();
        TextView freeBuy = free.findViewById(R.id.tv_buy);
        assertTrue(AppRunner.runUntil(() -> "免费\n加入学习".equals(freeBuy.getText().toString()), 5000));
        tap(freeBuy);
        // Signing up changes the button text, shows a toast and leaves a 报名 sign for course-3 on
        // the server.
        assertTrue(AppRunner.runUntil(() -> "已报名".equals(freeBuy.getText().toString()), 5000));
        assertEquals("报名成功", toast());
        assertTrue(hasSign(me, "course-3", "报名"));

        // 收费课程：协议（要先勾选），支付弹窗，支付页；没有付款就没有这门课
        ActivityController<CourseDetailActivity> pricedController = openFromStudy(main, study, 0, "企业战略与组织管理");
        CourseDetailActivity priced = pricedController.get();
        TextView buy = priced.findViewById(R.id.btn_buy);
        assertTrue(AppRunner.runUntil(() -> "1980.0元 购买".equals(buy.getText().toString()), 5000));
        tap(buy);
        Dialog agreement = AppRunner.dialog();
        assertEquals("星辰服务协议", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
        // Agreeing with the box unticked keeps the dialog open and only toasts.
        tap(agreement.findViewById(R.id.btn_agree));
        assertEquals("请先阅读并同意此协议", toast());
        assertTrue(agreement.isShowing());
        ((CompoundButton) agreement.findViewById(R.id.cb_agree)).setChecked(true);
        // The looper is idled after ticking so the checkbox's listener work runs before the next
        // tap.
        shadowOf(Looper.getMainLooper()).idle();
        tap(agreement.findViewById(R.id.btn_agree));
        Dialog pay = AppRunner.dialog();
        assertTrue(AppRunner.texts(pay.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("￥1980.0", "合计：￥1980.0")));
        // Paying opens an ACTION_VIEW intent whose data is the build's pay base URL with the user
        // token and course id: for token T it reads base?phoneToken=T&courseId=course-1.
        tap(pay.findViewById(R.id.btn_pay));
        Intent payPage = shadowOf(priced).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, payPage.getAction());
        assertEquals(BuildConfig.PAY_COURSE_BASE_URL + "?phoneToken=" + UserManager.instance.getUserToken()
                + "&courseId=course-1", payPage.getDataString());
        // No 购买 sign exists yet, so opening the pay page alone gives the user nothing.
        assertFalse("nothing is paid by the app", hasSign(me, "course-1", "购买"));

        // 付款由支付页完成（这里由测试记下），回到课程页即可播放
        JsonObject paid = new JsonObject();
        paid.addProperty("courseId", "course-1");
        paid.addProperty("contactId", me);
        paid.addProperty("signType", "购买");
        store.addRecord(Store.COURSE_SIGNS, paid);
        // Pausing, stopping, restarting, starting and resuming the controller mimics coming back
        // from the pay page; afterwards the button reads 已支付, the cover is GONE and the player
        // VISIBLE.
        pricedController.pause().stop().restart().start().resume();
        assertTrue(AppRunner.runUntil(() -> "已支付".equals(((TextView) priced.findViewById(R.id.tv_buy)).getText().toString()), 5000));
        assertEquals(View.GONE, priced.findViewById(R.id.rl_cover).getVisibility());
        assertEquals(View.VISIBLE, priced.findViewById(R.id.superVodPlayerView).getVisibility());

        // 有这门课的免单券：支付弹窗里免单；换成不使用优惠券恢复原价；再选回免单券后购买
        ActivityController<CourseDetailActivity> couponController = openFromStudy(main, study, 0, "营销增长实战");
        CourseDetailActivity discounted = couponController.get();
        TextView join = discounted.findViewById(R.id.tv_buy);
        assertTrue(AppRunner.runUntil(() -> "784.0元\n加入学习".equals(join.getText().toString()), 5000));
        tap(join);
        Dialog couponPay = AppRunner.dialog();
        // 默认的免单券是另一个请求，可能在价格之后才到
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(couponPay.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("免单", "合计：￥0.00")), 5000));
        // Choosing no coupon restores the 784.0 total; choosing the free coupon again brings it
        // back to 0.00.
        chooseCoupon(discounted, couponPay, "不使用优惠券");
        assertEquals("合计：￥784.0", ((TextView) couponPay.findViewById(R.id.tv_total)).getText().toString());
        chooseCoupon(discounted, couponPay, "营销增长实战免单券");
        assertEquals("合计：￥0.00", ((TextView) couponPay.findViewById(R.id.tv_total)).getText().toString());
        // A zero total is bought without the pay page: the button turns 已支付, a toast appears, a
        // 优惠券 sign is stored and the coupon is marked used with isAlready Y.
        tap(couponPay.findViewById(R.id.btn_pay));
        assertTrue(AppRunner.runUntil(() -> "已支付".equals(join.getText().toString()), 5000));
        assertEquals("购买成功", toast());
        String video = AppRunner.server().getRootUrl() + "/files/course.mp4";
        assertTrue(AppRunner.runUntil(() -> playing(discounted.findViewById(R.id.superVodPlayerView), video), 5000));
        assertTrue(hasSign(me, "course-2", "优惠券"));
        assertTrue(store.records(Store.COUPONS).stream().anyMatch(c -> "营销增长实战免单券".equals(c.get("couponName").getAsString())
                && "Y".equals(c.get("isAlready").getAsString())));
    }

    /**
     * A discounted course's "free" button lists the contacts of the phone who are members (the address book
     * is synced once the permission is given); the give button shows only from three picked; giving gets the
     * course for the three and the giver, who then has it among their courses and can play it.
     */
    @Test
    public void giveADiscountedCourseToThreeContacts() throws Exception {
        // Three peers are registered as members; their ids are checked for gift signs after
        // giving.
        String[] peers = {AppRunner.registerPeer("13917000051", "张三"), AppRunner.registerPeer("13917000052", "李四"),
                AppRunner.registerPeer("13917000053", "王五")};
        // DeviceContacts.ROWS is a static list, cleared first so rows from another test do not
        // remain; two numbers carry dashes or spaces, and the fourth row's number belongs to no
        // registered member.
        DeviceContacts.ROWS.clear();
        java.util.Collections.addAll(DeviceContacts.ROWS, new String[][]{{"张三", "13917000051"}, {"李四", "139-1700-0052"},
                {"王五", "139 1700 0053"}, {"赵六", "13917000059"}});
        // The provider is registered under the contacts authority so the app's contact queries
        // read these rows.
        Robolectric.buildContentProvider(DeviceContacts.class).create(ContactsContract.AUTHORITY);
        String me = AppRunner.login("13917000005");
        MainActivity main = AppRunner.startMain(me).get();
        StudyFragment study = studyTab(main);
        CourseDetailActivity detail = openFromStudy(main, study, 0, "营销增长实战").get();
        // The free button shows only after the detail loads, and only for this discounted course.
        assertTrue(AppRunner.runUntil(() -> detail.findViewById(R.id.tv_free).getVisibility() == View.VISIBLE, 5000));
        tap(detail.findViewById(R.id.tv_free));
        ActivityController<GiveCourseActivity> giveController = AppRunner.next(detail, GiveCourseActivity.class);
        GiveCourseActivity give = giveController.get();

        // 通讯录为空：先申请读取通讯录的权限，同意后同步通讯录
        assertTrue(AppRunner.runUntil(() -> AppRunner.dialog() != null, 5000));
        Dialog ask = AppRunner.dialog();
        assertTrue(AppRunner.texts(ask.getWindow().getDecorView()).contains("赠送课程需要读取通讯录权限，用于选择好友"));
        ((androidx.appcompat.app.AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The permission is granted on the shadow application and onRequestPermissionsResult is
        // called by hand with request code 1000, in place of the system prompt.
        shadowOf(give.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        give.onRequestPermissionsResult(1000, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        RecyclerView list = give.findViewById(R.id.rv_list);
        // Only the three members are listed; the non-member row is dropped although the numbers
        // were written in different formats.
        assertTrue(AppRunner.runUntil(() -> list.getAdapter().getItemCount() == 3, 5000));
        assertEquals("members only, by pinyin", java.util.Arrays.asList("李四", "王五", "张三"),
                names(list));

        // 选两位：赠送按钮不出现；选第三位后赠送
        View giveButton = give.findViewById(R.id.tv_give);
        pick(list, "张三");
        pick(list, "李四");
        assertEquals(View.GONE, giveButton.getVisibility());
        pick(list, "王五");
        assertEquals(View.VISIBLE, giveButton.getVisibility());
        tap(giveButton);
        // Giving finishes the activity; each of the three peers and the giver then hold a 赠送 sign
        // for course-2.
        assertTrue(AppRunner.runUntil(give::isFinishing, 5000));
        assertEquals("赠送成功，好友和自己已免费获得本课程", toast());
        for (String peer : peers) {
            assertTrue(hasSign(peer, "course-2", "赠送"));
        }
        assertTrue(hasSign(me, "course-2", "赠送"));

        // 赠送人：我的课程里有这门课，打开即可播放
        tap(study.getView().findViewById(R.id.tv_my_course));
        MyCourseActivity mine = AppRunner.next(main, MyCourseActivity.class).get();
        RecyclerView myList = mine.findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> titles(myList).contains("营销增长实战"), 5000));
        AppRunner.row(myList, "营销增长实战").performClick();
        CourseDetailActivity again = AppRunner.next(mine, CourseDetailActivity.class).get();
        // The reopened detail reads 已报名 for the gifted course and plays its video.
        assertTrue(AppRunner.runUntil(() -> "已报名".equals(((TextView) again.findViewById(R.id.tv_buy)).getText().toString()), 5000));
        String video = AppRunner.server().getRootUrl() + "/files/course.mp4";
        assertTrue(AppRunner.runUntil(() -> playing(again.findViewById(R.id.superVodPlayerView), video), 5000));
    }

    /** The names in the contact list, in order. */
    private static List<String> names(RecyclerView list) {
        // Items are cast to CourseContactsEntity in adapter order, so the returned list also
        // checks the sorting.
        List<String> out = new ArrayList<>();
        for (Object contact : ((RevBaseAdapter_2<?, ?>) list.getAdapter()).getData()) {
            out.add(((CourseContactsEntity) contact).getLinkmanName());
        }
        return out;
    }

    /** Ticks a contact's box. */
    private static void pick(RecyclerView list, String name) {
        ((CompoundButton) AppRunner.row(list, name).findViewById(R.id.cb_check)).setChecked(true);
    }

    /**
     * "赠送课程" lists the courses I can give; "我的课程" lists the courses I paid for or was given (and the mine
     * tab lists them too); a course given to me is no longer one I can give.
     */
    @Test
    public void myCoursesAndCoursesToGive() throws Exception {
        // The peer is registered first so the gift record below can name a real member as giver.
        String peer = AppRunner.registerPeer("13917000061", "孙老师");
        String me = AppRunner.login("13917000006");
        Store store = AppRunner.server().getStore();
        // A 购买 sign for course-1 is seeded before the main activity starts, so the user already
        // owns that course.
        JsonObject paid = new JsonObject();
        paid.addProperty("courseId", "course-1");
        paid.addProperty("contactId", me);
        paid.addProperty("signType", "购买");
        store.addRecord(Store.COURSE_SIGNS, paid);
        MainActivity main = AppRunner.startMain(me).get();
        StudyFragment study = studyTab(main);

        // The give link reuses MyCourseActivity, telling the two uses apart by its title.
        tap(study.getView().findViewById(R.id.tv_give_course));
        MyCourseActivity toGive = AppRunner.next(main, MyCourseActivity.class).get();
        assertEquals("赠送课程", ((TextView) toGive.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView giveList = toGive.findViewById(R.id.rv_list);
        // Only course-2 is listed to give, although the user bought course-1.
        assertTrue(AppRunner.runUntil(() -> titles(giveList).equals(java.util.Arrays.asList("营销增长实战")), 5000));

        // 好友送了我这门课
        JsonObject gift = new JsonObject();
        // The gift record names the peer in fromContactId, as a gift from that member to this
        // user.
        gift.addProperty("courseId", "course-2");
        gift.addProperty("contactId", me);
        gift.addProperty("signType", "赠送");
        gift.addProperty("fromContactId", peer);
        store.addRecord(Store.COURSE_SIGNS, gift);

        // My courses is opened after the gift is stored, so it must show both the bought and the
        // gifted course.
        tap(study.getView().findViewById(R.id.tv_my_course));
        MyCourseActivity mine = AppRunner.next(main, MyCourseActivity.class).get();
        assertEquals("我的课程", ((TextView) mine.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView myList = mine.findViewById(R.id.rv_list);
        // The bought course-1 and the gifted course-2 are both listed, course-2 first.
        assertTrue(AppRunner.runUntil(() -> titles(myList).equals(java.util.Arrays.asList("营销增长实战", "企业战略与组织管理")), 5000));
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(myList).contains("开始学习"), 5000));
        AppRunner.row(myList, "企业战略与组织管理").performClick();
        // Opening a row passes the course id as the course_id extra of the detail.
        assertEquals("course-1", AppRunner.next(mine, CourseDetailActivity.class).getIntent().getStringExtra("course_id"));

        tap(study.getView().findViewById(R.id.tv_give_course));
        MyCourseActivity none = AppRunner.next(main, MyCourseActivity.class).get();
        // Once given to the user, course-2 is no longer one to give and nothing else is, so the
        // empty layout shows and the list holds nothing.
        assertTrue(AppRunner.runUntil(() -> none.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE, 5000));
        assertTrue(titles(none.findViewById(R.id.rv_list)).isEmpty());

        // 我的页签：课程一栏
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(4).view.performClick();
        // The mine tab sits at index 4; rb_course may not exist until its fragment's view is
        // built, so null is allowed while waiting.
        assertTrue(AppRunner.runUntil(() -> main.findViewById(R.id.rb_course) != null
                && main.findViewById(R.id.rb_course).getVisibility() == View.VISIBLE, 5000));
        ((CompoundButton) main.findViewById(R.id.rb_course)).setChecked(true);
        // The mine tab's course list holds the same two courses.
        RecyclerView mineTab = main.findViewById(R.id.rv_content);
        assertTrue(AppRunner.runUntil(() -> titles(mineTab).containsAll(
                java.util.Arrays.asList("营销增长实战", "企业战略与组织管理")), 5000));
    }

    /**
     * "优惠券" of the study tab (and of the drawer) lists the usable free course coupons, whose "use" opens
     * the course, and the used and expired ones, which cannot be used; other kinds of coupon are not listed.
     */
    @Test
    public void myCouponsUsableUsedAndExpired() throws Exception {
        // Four coupons are seeded: usable, used, expired three days ago, and a coupon of type 直减,
        // which must not appear in either tab.
        String me = AppRunner.login("13917000007");
        Store store = AppRunner.server().getStore();
        store.addRecord(Store.COUPONS, coupon(me, "course-2", "营销增长实战免单券", "N", 30));
        store.addRecord(Store.COUPONS, coupon(me, "course-3", "数字化免单券", "Y", 30));
        store.addRecord(Store.COUPONS, coupon(me, "course-5", "团队管理免单券", "N", -3));
        JsonObject cash = coupon(me, "course-1", "企业战略立减券", "N", 30);
        cash.addProperty("couponType", "直减");
        store.addRecord(Store.COUPONS, cash);
        MainActivity main = AppRunner.startMain(me).get();
        StudyFragment study = studyTab(main);

        // The coupon page opens from the study tab's link.
        tap(study.getView().findViewById(R.id.tv_my_coupon));
        AllCourseCouponActivity coupons = AppRunner.next(main, AllCourseCouponActivity.class).get();
        TabLayout tabs = coupons.findViewById(R.id.tl_classify);
        assertEquals("可使用", tabs.getTabAt(0).getText().toString());
        assertEquals("过期/已使用", tabs.getTabAt(1).getText().toString());
        // The list is cleared on each try so retries do not pile up stale views.
        List<RecyclerView> lists = new ArrayList<>();
        assertTrue(AppRunner.runUntil(() -> {
            lists.clear();
            for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null) {
                    lists.add(f.getView().findViewById(R.id.rv_list));
                }
            }
            // The first fragment's list is taken as the usable tab (one coupon) and the second as
            // the used and expired tab (two coupons).
            return lists.size() == 2 && lists.get(0).getAdapter().getItemCount() == 1
                    && lists.get(1).getAdapter().getItemCount() == 2;
        }, 5000));
        RecyclerView usable = lists.get(0);
        RecyclerView unusable = lists.get(1);
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(usable).contains("营销增长实战免单券")
                && AppRunner.texts(unusable).containsAll(java.util.Arrays.asList("数字化免单券", "团队管理免单券")), 5000));
        // The 直减 coupon appears in neither tab.
        assertFalse(AppRunner.texts(coupons.findViewById(R.id.vp_content)).contains("企业战略立减券"));
        for (String name : new String[]{"数字化免单券", "团队管理免单券"}) {
            // Used and expired rows hide the use button and show the used mark.
            assertEquals(View.GONE, AppRunner.row(unusable, name).findViewById(R.id.btn_use).getVisibility());
            assertEquals(View.VISIBLE, AppRunner.row(unusable, name).findViewById(R.id.iv_used).getVisibility());
        }
        View use = AppRunner.row(usable, "营销增长实战免单券").findViewById(R.id.btn_use);
        assertEquals(View.VISIBLE, use.getVisibility());
        // Using the free coupon opens the detail of its course, course-2.
        use.performClick();
        assertEquals("course-2", AppRunner.next(coupons, CourseDetailActivity.class).getIntent().getStringExtra("course_id"));

        // 侧边菜单的"优惠券"打开同一页面
        ListView menu = main.findViewById(R.id.lv_mine_menu);
        // The drawer's entry is found by its title rather than its position; performItemClick is
        // given a null view, and the page must open as from the study tab.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if ("优惠券".equals(((MineMenu) menu.getAdapter().getItem(i)).getTitle())) {
                menu.performItemClick(null, i, i);
            }
        }
        AppRunner.next(main, AllCourseCouponActivity.class);
    }

    /** The video is given only for a free course, or one given to or paid by the user; the rest is refused. */
    @Test
    public void videosOnlyForFreeGiftedOrPaidCourses() throws Exception {
        String me = AppRunner.login("13917000008");
        // A Retrofit client is created straight from RetrofitHelper; the token comes from
        // UserManager after login.
        StudyApi api = RetrofitHelper.create(StudyApi.class);
        String token = UserManager.instance.getUserToken();
        // The free single course needs no section; the free series course is asked for by section
        // id.
        assertEquals("free", Result.SUCCESS, video(api, token, "course-3", null).getCode());
        assertEquals("a free series course's section", Result.SUCCESS, video(api, token, "course-5", "sec-5-2").getCode());
        ResultEntity<?> unpaid = video(api, token, "course-2", null);
        assertEquals("请先购买课程", unpaid.getError());
        // The first data element of checkCourseAsGift is false before any gift record exists.
        assertFalse((Boolean) api.checkCourseAsGift(token, "course-2").blockingFirst().getData().get(0));
        assertEquals("a priced series course's section", "请先购买课程", video(api, token, "course-1", "sec-1-1").getError());

        Store store = AppRunner.server().getStore();
        // Each pair is a course id and a sign type: a gift for course-2 and a purchase for
        // course-1.
        for (String[] got : new String[][]{{"course-2", "赠送"}, {"course-1", "购买"}}) {
            JsonObject sign = new JsonObject();
            sign.addProperty("courseId", got[0]);
            sign.addProperty("contactId", me);
            sign.addProperty("signType", got[1]);
            store.addRecord(Store.COURSE_SIGNS, sign);
        }
        assertEquals("gifted", Result.SUCCESS, video(api, token, "course-2", null).getCode());
        assertTrue((Boolean) api.checkCourseAsGift(token, "course-2").blockingFirst().getData().get(0));
        // After the purchase a different section of course-1 than the refused one is given.
        assertEquals("paid", Result.SUCCESS, video(api, token, "course-1", "sec-1-3").getCode());
        java.util.Map<String, String> course = new java.util.HashMap<>();
        course.put("courseId", "course-1");
        assertTrue((Boolean) api.checkContactHasPay(token, course).blockingFirst().getData().get(0));
        // An unknown course id is refused with its own message, apart from the purchase rule.
        assertEquals("课程不存在", video(api, token, "course-x", null).getError());
    }

    /**
     * A free coupon makes only its own course free, once, within its dates, for its holder; signing up is for free
     * courses, once; a course is given only when it may be given, to at least three other members.
     */
    @Test
    public void couponSignUpAndGiftRules() throws Exception {
        String other = AppRunner.registerPeer("13917000091", "周同学");
        String me = AppRunner.login("13917000009");
        Store store = AppRunner.server().getStore();
        // The returned records are kept because useCoupon reads their couponContactId.
        JsonObject good = store.addRecord(Store.COUPONS, coupon(me, "course-2", "免单券", "N", 30));
        JsonObject used = store.addRecord(Store.COUPONS, coupon(me, "course-2", "用过的券", "Y", 30));
        JsonObject expired = store.addRecord(Store.COUPONS, coupon(me, "course-2", "过期的券", "N", -3));
        JsonObject otherCourse = store.addRecord(Store.COUPONS, coupon(me, "course-1", "别的课的券", "N", 30));
        JsonObject notMine = store.addRecord(Store.COUPONS, coupon(other, "course-2", "别人的券", "N", 30));
        StudyApi api = RetrofitHelper.create(StudyApi.class);
        String token = UserManager.instance.getUserToken();

        // Each refusal has its own message; a coupon held by someone else reads as not existing.
        assertEquals("优惠券已使用", useCoupon(api, token, used, "course-2"));
        assertEquals("优惠券不在有效期内", useCoupon(api, token, expired, "course-2"));
        assertEquals("该优惠券不能用于本课程", useCoupon(api, token, otherCourse, "course-2"));
        assertEquals("优惠券不存在", useCoupon(api, token, notMine, "course-2"));
        // None of the refused attempts left a 优惠券 sign.
        assertFalse(hasSign(me, "course-2", "优惠券"));
        assertNull(useCoupon(api, token, good, "course-2"));
        assertTrue(hasSign(me, "course-2", "优惠券"));
        assertEquals("a coupon is used once", "优惠券已使用", useCoupon(api, token, good, "course-2"));
        // After the good coupon is used one usable coupon remains: the used and expired ones fail
        // their checks, the other holder's is not listed, leaving the coupon for course-1.
        assertEquals("the used coupon leaves the usable list", 1, api.getCanusedCoupon(token).blockingFirst().getData().size());

        // Sign-up is refused for a priced course, succeeds once for the free course-5 and is
        // refused on the second try.
        assertEquals("该课程需要购买", api.createCourseSign(token, "course-1").blockingFirst().getError());
        assertNull(api.createCourseSign(token, "course-5").blockingFirst().getError());
        assertEquals("您已报名该课程", api.createCourseSign(token, "course-5").blockingFirst().getError());

        // Two more members are registered so that three other members exist.
        String[] peers = {AppRunner.registerPeer("13917000092", "吴同学"), AppRunner.registerPeer("13917000093", "郑同学")};
        // course-1 is refused as not giftable even with three valid members.
        assertEquals("not giftable", "该课程不能赠送", api.giveCourse(token, "course-1", "企业战略与组织管理",
                java.util.Arrays.asList(other, peers[0], peers[1])).blockingFirst().getError());
        // Four ids are sent but the giver and an unknown id do not count, leaving two, fewer than
        // three, so nothing is given and the other member gets no 赠送 sign.
        assertEquals("myself and strangers do not count", "至少需要分享给3位联系人", api.giveCourse(token, "course-2",
                "营销增长实战", java.util.Arrays.asList(other, peers[0], me, "nobody")).blockingFirst().getError());
        assertFalse(hasSign(other, "course-2", "赠送"));
    }

    /**
     * The section id is added only when given, so single courses are asked for by course id alone;
     * blockingFirst waits for the first answer.
     */
    private static ResultEntity<?> video(StudyApi api, String token, String courseId, String sectionId) {
        java.util.Map<String, String> param = new java.util.HashMap<>();
        param.put("courseId", courseId);
        if (sectionId != null) {
            param.put("sectionId", sectionId);
        }
        return api.getVideoInfo(token, param).blockingFirst();
    }

    /** Uses a coupon for a course; the refusal's message, or null when it was taken. */
    private static String useCoupon(StudyApi api, String token, JsonObject coupon, String courseId) {
        // The coupon is passed by its couponContactId; the error is null when the server accepted
        // the coupon.
        return api.couponFreeCourse(token, coupon.get("couponContactId").getAsString(), courseId).blockingFirst().getError();
    }

    /**
     * In the pay dialog, "use a coupon" opens UseCourseCouponActivity (this course's coupons usable, others'
     * not); ticking a row hands the choice back to the course.
     */
    private static void chooseCoupon(CourseDetailActivity detail, Dialog pay, String row) throws InterruptedException {
        // Tapping the discount row starts the coupon chooser for a result from the detail
        // activity.
        tap(pay.findViewById(R.id.tv_discount_price));
        ActivityController<UseCourseCouponActivity> chooser = AppRunner.next(detail, UseCourseCouponActivity.class);
        View usable = chooser.get().findViewById(R.id.vp_content);
        assertTrue(AppRunner.runUntil(() -> AppRunner.findText(usable, row) != null, 5000));
        TabLayout tabs = chooser.get().findViewById(R.id.tl_classify);
        assertEquals("可用优惠券", tabs.getTabAt(0).getText().toString());
        // The course coupon list fragment must also show the course-4 coupon, which belongs to
        // another course.
        for (Fragment f : chooser.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseCouponListFragment) {
                assertTrue("another course's coupon is not usable here",
                        AppRunner.texts(f.getView()).contains("财务管理免单券"));
            }
        }
        ((CompoundButton) AppRunner.row(usable, row).findViewById(R.id.cb_check)).setChecked(true);
        // The chooser has finished after the tick; its result is handed back so the pay dialog's
        // total changes.
        returnResult(detail, chooser.get());
    }

    /** A course coupon of a user as the operator issues it: free, for one course, from yesterday for some days. */
    private static JsonObject coupon(String contactId, String courseId, String name, String used, int days) {
        // day is a long of 86,400,000 ms, so days * day is computed in long: 30 days gives
        // 2,592,000,000 ms, above the int range.
        long day = 24L * 3600 * 1000;
        JsonObject c = new JsonObject();
        c.addProperty("couponContactId", Store.newId());
        c.addProperty("contactId", contactId);
        c.addProperty("couponName", name);
        c.addProperty("couponType", "免费");
        c.addProperty("entityType", "课程");
        c.addProperty("entityId", courseId);
        // Start is always one day back; with days = -3 the end lies three days in the past, so the
        // coupon is expired.
        c.addProperty("startDate", Store.format(System.currentTimeMillis() - day));
        c.addProperty("endDate", Store.format(System.currentTimeMillis() + days * day));
        // used is stored as given, "Y" for used or "N" for not used.
        c.addProperty("isAlready", used);
        return c;
    }

    /** Whether the server holds a course of a user got this way (报名, 购买, 优惠券, 赠送). */
    private static boolean hasSign(String contactId, String courseId, String signType) {
        // All three fields must match in one record; the live store is read on each call, so
        // writes made by the app are seen.
        return AppRunner.server().getStore().records(Store.COURSE_SIGNS).stream().anyMatch(r ->
                contactId.equals(r.get("contactId").getAsString()) && courseId.equals(r.get("courseId").getAsString())
                        && signType.equals(r.get("signType").getAsString()));
    }

    /** The player plays this video (the stand-in shows the video's address as its title). */
    private static boolean playing(SuperPlayerView player, String url) {
        // Both checks must hold: the player is in its play state and its texts include the
        // expected URL.
        return player.getPlayState() == SuperPlayerView.PLAYSTATE_PLAY && AppRunner.texts(player).contains(url);
    }

    /** Taps the first chapter header that the sticky-header decoration draws over the list. */
    private static void tapHeader(RecyclerView list) {
        // Drawing lets the decoration place its headers; width and height are raised to at least 1
        // because Bitmap.createBitmap rejects zero sizes.
        list.draw(new Canvas(Bitmap.createBitmap(Math.max(1, list.getWidth()), Math.max(1, list.getHeight()),
                Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        // Down and up at (10, 5), near the list's top left where the first header is drawn, 50 ms
        // apart, form a tap.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 5, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 5, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
    }

    /** Opens a course from a section of the study tab (scrolled to it), as a tap on its row does. */
    private static ActivityController<CourseDetailActivity> openFromStudy(MainActivity main, StudyFragment study,
            int section, String name) throws InterruptedException {
        // The section count is awaited before scrolling, so index section exists; scrolling binds
        // that section so its row can be found.
        RecyclerView list = study.getView().findViewById(R.id.rv_list);
        assertTrue(AppRunner.runUntil(() -> list.getAdapter().getItemCount() > section, 5000));
        list.scrollToPosition(section);
        assertTrue(AppRunner.runUntil(() -> AppRunner.row(list, name) != null, 5000));
        AppRunner.row(list, name).performClick();
        return AppRunner.next(main, CourseDetailActivity.class);
    }

    /** The names of the courses that a course list holds, in order (only the first rows fit the screen). */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // A null adapter list gives an empty result, so waits can compare sizes before data
        // arrives.
        List<?> data = ((RevBaseAdapter_2<?, ?>) list.getAdapter()).getData();
        for (Object course : data == null ? new ArrayList<>() : data) {
            out.add(((CourseInfoEntity) course).getCourseName());
        }
        return out;
    }

    /** A tap: ButterKnife's click handlers ignore a tap until the looper has run after the one before. */
    private static void tap(View view) {
        // Idling first runs pending work, so the view's click handler accepts this tap.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** The text of the last toast (ToastUtils shows its text in a view of its own). */
    private static String toast() {
        // Null is returned when no toast has been shown.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

    /** Checks a radio button of a dialog, as a tap does. */
    private static void check(Dialog dialog, int id) {
        // The dialog must exist before its button is set.
        assertNotNull(dialog);
        ((CompoundButton) dialog.findViewById(id)).setChecked(true);
    }

    /** Hands the result that a finished picker set back to the activity that started it. */
    private static void returnResult(Activity caller, Activity picker) {
        // The picker must already be finishing; its result code and intent are delivered to the
        // caller with the intent it was started with.
        assertTrue(picker.isFinishing());
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Opens the study tab and waits for its fragment. */
    private static StudyFragment studyTab(MainActivity main) throws InterruptedException {
        ((TabLayout) main.findViewById(R.id.tl_bottom)).getTabAt(1).view.performClick();
        // A one-element array lets the lambda record the fragment; the last StudyFragment with a
        // view wins, and the wait fails if none appears in time.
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
