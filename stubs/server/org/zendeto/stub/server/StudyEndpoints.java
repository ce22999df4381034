/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. These are the study tab's endpoints (StudyApi): the
 * banner, the main page's course sections and the user's signed-up courses from the seed's course
 * catalogue, and the live-room contact of a user.
 */
package org.zendeto.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * video/getSlideShows, video/createLiveContact, video/getMainPageCourseSorts, video/getCourseSigns.
 * Seed keys: "studySlideShows" (StudySlideShowEntity), "courses" (CourseInfoEntity; tagNames name the
 * sections a course is shown in), "courseSorts" (the section names of the main page, in order).
 * Records: Store.COURSE_SIGNS, LIVE_CONTACTS.
 */
final class StudyEndpoints {

    /** 预热中、在售的课程在首页显示 */
    private static final String[] SHOWN_STATUS = {"1", "2"};

    private StudyEndpoints() {
    }

    static void register(StubServer s) {
        // 学习页轮播图：在上架时间内的，按 slideSort 排序
        s.get("video/getSlideShows", r -> {
            r.session();
            String now = Store.now();
            List<JsonObject> slides = new ArrayList<>();
            for (JsonElement e : r.store().seed().list("studySlideShows")) {
                JsonObject slide = e.getAsJsonObject();
                String sale = Records.str(slide, "slideSaleTime");
                String unsale = Records.str(slide, "slideUnsaleTime");
                if ((sale == null || sale.compareTo(now) <= 0) && (unsale == null || unsale.compareTo(now) > 0)) {
                    slides.add(slide);
                }
            }
            slides.sort(Comparator.comparingDouble(slide -> Records.num(slide, "slideSort")));
            return Result.ok(slides);
        });

        // 生成直播间联系人：登录用户第一次进入时记下；游客没有
        s.get("video/createLiveContact", r -> {
            Store.Session session = r.session();
            if (session.isTourist()) {
                return Result.ok();
            }
            String me = session.getContactId();
            if (Records.count(r.store().records(Store.LIVE_CONTACTS), "contactId", me) == 0) {
                JsonObject contact = new JsonObject();
                contact.addProperty("contactId", me);
                r.store().addRecord(Store.LIVE_CONTACTS, contact);
                StubServer.log("live contact " + me);
            }
            return Result.ok();
        });

        // 首页课程：dataList 第一项为 {栏目名: [课程...]}，按 courseSorts 的顺序分页
        s.get("video/getMainPageCourseSorts", r -> {
            r.session();
            JsonArray courses = r.store().seed().list("courses");
            JsonArray sorts = r.store().seed().list("courseSorts");
            int page = Math.max(1, r.intParam("currentPage", 1));
            int size = Math.max(1, r.intParam("pageSize", Result.DEFAULT_PAGE_SIZE));
            JsonObject sections = new JsonObject();
            for (int i = (page - 1) * size; i < Math.min(sorts.size(), page * size); i++) {
                String label = sorts.get(i).getAsString();
                JsonArray list = new JsonArray();
                for (JsonElement e : courses) {
                    JsonObject course = e.getAsJsonObject();
                    if (shown(course) && hasTag(course, label)) {
                        list.add(course);
                    }
                }
                sections.add(label, list);
            }
            return Result.ok(sections);
        });

        // 我报名的课程，新的在前
        s.get("video/getCourseSigns", r -> {
            String me = Records.str(r.user(), "contactId");
            JsonArray courses = r.store().seed().list("courses");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject sign : r.store().records(Store.COURSE_SIGNS)) {
                if (!Records.is(sign, "contactId", me)) {
                    continue;
                }
                for (JsonElement e : courses) {
                    if (Records.is(e.getAsJsonObject(), "courseId", Records.str(sign, "courseId"))) {
                        list.add(e.getAsJsonObject());
                        break;
                    }
                }
            }
            return Result.page(list, r.intParam("currentPage", 1), r.intParam("pageSize", Result.DEFAULT_PAGE_SIZE));
        });
    }

    private static boolean shown(JsonObject course) {
        for (String status : SHOWN_STATUS) {
            if (Records.is(course, "courseStatus", status)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasTag(JsonObject course, String label) {
        JsonElement tags = course.get("tagNames");
        if (tags != null && tags.isJsonArray()) {
            for (JsonElement tag : tags.getAsJsonArray()) {
                if (label.equals(tag.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }
}
