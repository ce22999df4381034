/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. These are the study tab's endpoints (StudyApi): the
 * banner, the main page's course sections, the course catalogue (all courses, recommended, levels,
 * search), a course's detail, chapters and video (played only when the course is free, gifted or
 * paid), signing up, a free coupon, giving a course to contacts, and the user's own courses, from the
 * seed's course catalogue and the store's sign-ups; and the live-room contact of a user.
 */
package org.zendeto.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * video/getSlideShows, video/createLiveContact, video/getMainPageCourseSorts, video/getCourseSigns,
 * video/getCourseModels, video/getRecommendCourseQvods, video/getLevelMap, video/getCourseQvod,
 * video/getChapterSections, video/getVideoInfo, video/addWatchCount, video/getShareUrl,
 * video/getCourseSign, video/createCourseSign, video/checkCourseAsGift, video/checkContactHasPay,
 * video/couponFreeCourse, video/giveCourse, video/getGift, contact/getAddressBook; search type course.
 * Seed keys: "studySlideShows" (StudySlideShowEntity), "courses" (CourseInfoEntity; tagNames name the
 * sections a course is shown in), "courseSorts" (the section names of the main page, in order),
 * "courseChapters" (CourseChapterEntity with its courseId), "courseVideos" (fileId, url),
 * "recommendCourses" (course ids), "courseLevels" (course type 1 -> {course type 2 -> {}}).
 * Records: Store.COURSE_SIGNS, COUPONS, ADDRESS_BOOKS, LIVE_CONTACTS; watch counts as browse counts
 * of kind "course".
 */
final class StudyEndpoints {

    /** 预热中、在售的课程在首页显示 */
    private static final String[] SHOWN_STATUS = {"1", "2"};
    /** 报名方式：免费课程报名、优惠券免单、已支付、赠送所得 */
    private static final String SIGN = "报名";
    private static final String COUPON = "优惠券";
    private static final String PAID = "购买";
    private static final String GIFT = "赠送";
    /** 赠送课程至少要送给的人数（GiveCourseActivity 同样要求） */
    private static final int MIN_GIVE = 3;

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

        // 我的课程：报名、购买、优惠券免单或赠送所得，每门课一条，新的在前
        s.get("video/getCourseSigns", r -> {
            String me = Records.str(r.user(), "contactId");
            Map<String, JsonObject> list = new LinkedHashMap<>();
            for (JsonObject sign : r.store().records(Store.COURSE_SIGNS)) {
                String courseId = Records.str(sign, "courseId");
                JsonObject course = Records.is(sign, "contactId", me) && !list.containsKey(courseId)
                        ? findCourse(r.store(), courseId) : null;
                if (course != null) {
                    list.put(courseId, course);
                }
            }
            return Result.page(new ArrayList<>(list.values()), r.intParam("currentPage", 1),
                    r.intParam("pageSize", Result.DEFAULT_PAGE_SIZE));
        });

        // 全部课程：关键字、请求体里的条件（连载类型、收费、价格区间、一二级分类）、排序，分页
        s.post("video/getCourseModels", r -> {
            r.session();
            JsonObject where = r.body();
            String queryStr = r.param("queryStr");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : r.store().seed().list("courses")) {
                JsonObject course = live(r.store(), e.getAsJsonObject());
                if (shown(course) && SearchEndpoints.matches(queryStr, Records.str(course, "courseName"),
                        Records.str(course, "courseDesc"), Records.str(course, "keywords"))
                        && same(where, course, "courseContinueType", "coursePayType", "courseType1", "courseType2")
                        && inRange(where, course)) {
                    list.add(course);
                }
            }
            String orderBy = r.param("orderBy");
            if (orderBy != null && !orderBy.trim().isEmpty()) {
                Comparator<JsonObject> order = orderOf(orderBy);
                list.sort("desc".equalsIgnoreCase(r.param("orderType")) ? order.reversed() : order);
            }
            return Result.page(list, r.intParam("currentPage", 1), r.intParam("pageSize", Result.DEFAULT_PAGE_SIZE));
        });

        // 推荐（精品）课程：种子 recommendCourses 的顺序，每条为 {courseInfo}，分页
        s.get("video/getRecommendCourseQvods", r -> {
            r.session();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement id : r.store().seed().list("recommendCourses")) {
                JsonObject course = findCourse(r.store(), id.getAsString());
                if (course != null && shown(course)) {
                    JsonObject item = new JsonObject();
                    item.add("courseInfo", course);
                    list.add(item);
                }
            }
            return Result.page(list, r.intParam("currentPage", 1), r.intParam("pageSize", Result.DEFAULT_PAGE_SIZE));
        });

        // 课程分类：dataList 唯一一项是 [ {一级分类: {二级分类: {}}} ] 的 JSON 文本（SingleChoosePresenter 如此解析）
        s.get("video/getLevelMap", r -> {
            r.session();
            JsonArray levels = new JsonArray();
            levels.add(r.store().seed().object("courseLevels"));
            return Result.ok(levels.toString());
        });

        // 课程详情（CourseVideoEntity）：{courseId, courseInfo}
        s.get("video/getCourseQvod", r -> {
            r.session();
            JsonObject course = requireCourse(r.store(), r.require("courseId"));
            JsonObject item = new JsonObject();
            item.addProperty("courseId", Records.str(course, "courseId"));
            item.add("courseInfo", course);
            return Result.ok(item);
        });

        // 系列课的章节（每章带它的小节），分页
        s.get("video/getChapterSections", r -> {
            r.session();
            String courseId = requireCourse(r.store(), r.require("courseId")).get("courseId").getAsString();
            return Result.page(chapters(r.store(), courseId), r.intParam("currentPage", 1),
                    r.intParam("pageSize", Result.DEFAULT_PAGE_SIZE));
        });

        // 视频播放地址：免费、赠送或已购买的课程才给；sectionId 为空时是单节课本身的视频
        s.post("video/getVideoInfo", r -> {
            String me = Records.str(r.user(), "contactId");
            JsonObject course = requireCourse(r.store(), r.require("courseId"));
            if (!canWatch(r.store(), me, course)) {
                throw ApiException.fail("请先购买课程");
            }
            String fileId = Records.str(course, "fileId");
            String sectionId = r.param("sectionId");
            if (sectionId != null && !sectionId.isEmpty()) {
                fileId = null;
                for (JsonObject chapter : chapters(r.store(), Records.str(course, "courseId"))) {
                    for (JsonElement section : chapter.getAsJsonArray("courseSetions")) {
                        if (Records.is(section.getAsJsonObject(), "sectionId", sectionId)) {
                            fileId = Records.str(section.getAsJsonObject(), "fileId");
                        }
                    }
                }
            }
            for (JsonElement e : r.store().seed().list("courseVideos")) {
                if (fileId != null && Records.is(e.getAsJsonObject(), "fileId", fileId)) {
                    JsonObject transcode = new JsonObject();
                    transcode.addProperty("url", Records.str(e.getAsJsonObject(), "url"));
                    JsonArray transcodes = new JsonArray();
                    transcodes.add(transcode);
                    JsonObject info = new JsonObject();
                    info.add("videoTranscodes", transcodes);
                    return Result.ok(info);
                }
            }
            throw ApiException.fail("视频不存在");
        });

        // 观看次数加一
        s.get("video/addWatchCount", r -> {
            r.session();
            r.store().addBrowse("course", requireCourse(r.store(), r.require("courseId")).get("courseId").getAsString(), 1);
            return Result.ok();
        });

        // 分享链接：课程的介绍页
        s.get("video/getShareUrl", r -> {
            r.user();
            String url = Records.str(requireCourse(r.store(), r.require("courseId")), "courseDescUrl");
            return url == null ? Result.ok() : Result.ok(url);
        });

        // 我这门课的报名记录（任何方式获得的都算），空表示没有
        s.get("video/getCourseSign", r -> {
            String me = Records.str(r.user(), "contactId");
            String courseId = r.require("courseId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject sign : r.store().records(Store.COURSE_SIGNS)) {
                if (Records.is(sign, "contactId", me) && Records.is(sign, "courseId", courseId)) {
                    list.add(sign);
                }
            }
            return Result.ok(list);
        });

        // 报名免费课程；收费课程要购买，已报名的不再报名
        s.get("video/createCourseSign", r -> {
            String me = Records.str(r.user(), "contactId");
            JsonObject course = requireCourse(r.store(), r.require("courseId"));
            String courseId = Records.str(course, "courseId");
            if (!free(course)) {
                throw ApiException.fail("该课程需要购买");
            }
            if (has(r.store(), me, courseId)) {
                throw ApiException.fail("您已报名该课程");
            }
            sign(r.store(), me, courseId, SIGN, null);
            return Result.ok();
        });

        // 是否被赠送了这门课
        s.get("video/checkCourseAsGift", r -> {
            String me = Records.str(r.user(), "contactId");
            return Result.ok(has(r.store(), me, requireCourse(r.store(), r.require("courseId")).get("courseId").getAsString(), GIFT));
        });

        // 是否已购买（已支付或用优惠券免单）这门课；请求体 {courseId}
        s.post("video/checkContactHasPay", r -> {
            String me = Records.str(r.user(), "contactId");
            String courseId = requireCourse(r.store(), r.require("courseId")).get("courseId").getAsString();
            return Result.ok(has(r.store(), me, courseId, PAID, COUPON));
        });

        // 用免费课程券免单：券是我的、未使用、在有效期内、是这门课的免费券；用后券记为已使用
        s.get("video/couponFreeCourse", r -> {
            String me = Records.str(r.user(), "contactId");
            String courseId = requireCourse(r.store(), r.require("courseId")).get("courseId").getAsString();
            String couponContactId = r.require("couponContactId");
            JsonObject coupon = null;
            for (JsonObject c : r.store().records(Store.COUPONS)) {
                if (Records.is(c, "couponContactId", couponContactId) && Records.is(c, "contactId", me)) {
                    coupon = c;
                }
            }
            if (coupon == null) {
                throw ApiException.fail("优惠券不存在");
            }
            if (Records.is(coupon, "isAlready", "Y")) {
                throw ApiException.fail("优惠券已使用");
            }
            String today = Records.today();
            String start = Records.str(coupon, "startDate");
            String end = Records.str(coupon, "endDate");
            if ((start != null && start.substring(0, 10).compareTo(today) > 0)
                    || (end != null && end.substring(0, 10).compareTo(today) < 0)) {
                throw ApiException.fail("优惠券不在有效期内");
            }
            if (!Records.is(coupon, "couponType", "免费") || !Records.is(coupon, "entityType", "课程")
                    || !Records.is(coupon, "entityId", courseId)) {
                throw ApiException.fail("该优惠券不能用于本课程");
            }
            JsonObject used = new JsonObject();
            used.addProperty("isAlready", "Y");
            used.addProperty("useDate", Store.now());
            r.store().updateRecords(Store.COUPONS, "couponContactId", couponContactId, used);
            sign(r.store(), me, courseId, COUPON, couponContactId);
            return Result.ok();
        });

        // 赠送课程：可赠送（isDiscount Y）的课程送给至少 3 位会员，他们和赠送人都免费获得；请求体为会员 id 数组
        s.post("video/giveCourse", r -> {
            String me = Records.str(r.user(), "contactId");
            JsonObject course = requireCourse(r.store(), r.require("courseId"));
            String courseId = Records.str(course, "courseId");
            if (!Records.is(course, "isDiscount", "Y")) {
                throw ApiException.fail("该课程不能赠送");
            }
            Set<String> ids = new LinkedHashSet<>();
            if (r.json() != null && r.json().isJsonArray()) {
                for (JsonElement e : r.json().getAsJsonArray()) {
                    String id = e.isJsonNull() ? null : e.getAsString();
                    if (id != null && !id.equals(me) && r.store().user(id) != null) {
                        ids.add(id);
                    }
                }
            }
            if (ids.size() < MIN_GIVE) {
                throw ApiException.fail("至少需要分享给" + MIN_GIVE + "位联系人");
            }
            ids.add(me);
            for (String id : ids) {
                if (!has(r.store(), id, courseId)) {
                    sign(r.store(), id, courseId, GIFT, me);
                }
            }
            return Result.ok();
        });

        // 可以赠送的课程：在售、可赠送、我还没有获得的，分页
        s.get("video/getGift", r -> {
            String me = Records.str(r.user(), "contactId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : r.store().seed().list("courses")) {
                JsonObject course = live(r.store(), e.getAsJsonObject());
                if (shown(course) && Records.is(course, "isDiscount", "Y") && !has(r.store(), me, Records.str(course, "courseId"))) {
                    list.add(course);
                }
            }
            return Result.page(list, r.intParam("currentPage", 1), r.intParam("pageSize", Result.DEFAULT_PAGE_SIZE));
        });

        // 通讯录里已注册的会员（CourseContactsEntity）：同步上来的号码对应的会员，不含自己，不分页
        s.get("contact/getAddressBook", r -> {
            String me = Records.str(r.user(), "contactId");
            Map<String, JsonObject> list = new LinkedHashMap<>();
            for (JsonObject entry : r.store().records(Store.ADDRESS_BOOKS)) {
                JsonObject user = Records.is(entry, "contactId", me)
                        ? r.store().userByPhone(Records.str(entry, "linkmanPhone")) : null;
                String id = Records.str(user, "contactId");
                if (id != null && !id.equals(me) && !list.containsKey(id)) {
                    JsonObject contact = new JsonObject();
                    contact.addProperty("contactId", id);
                    contact.addProperty("linkmanName", Records.str(entry, "linkmanName"));
                    list.put(id, contact);
                }
            }
            return Result.ok(new ArrayList<>(list.values()));
        });

        // 综合检索的课程（MultipleSearchCourseEntity）：在售课程的名称、简介、关键字
        SearchEndpoints.type("course", (r, q) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : r.store().seed().list("courses")) {
                JsonObject course = e.getAsJsonObject();
                if (shown(course) && SearchEndpoints.matches(q, Records.str(course, "courseName"),
                        Records.str(course, "courseDesc"), Records.str(course, "keywords"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", Records.str(course, "courseId"));
                    row.addProperty("name", Records.str(course, "courseName"));
                    row.addProperty("imageUrl", Records.str(course, "courseCoverUrl"));
                    row.addProperty("price", Records.str(course, "coursePayAmount"));
                    rows.add(row);
                }
            }
            return rows;
        });
    }

    /** 种子里的课程，带上实时的观看数、报名数；没有时为 null */
    private static JsonObject findCourse(Store store, String courseId) {
        for (JsonElement e : store.seed().list("courses")) {
            if (Records.is(e.getAsJsonObject(), "courseId", courseId)) {
                return live(store, e.getAsJsonObject());
            }
        }
        return null;
    }

    private static JsonObject requireCourse(Store store, String courseId) throws ApiException {
        JsonObject course = findCourse(store, courseId);
        if (course == null) {
            throw ApiException.fail("课程不存在");
        }
        return course;
    }

    /** 种子里的数加上观看次数和报名人数 */
    private static JsonObject live(Store store, JsonObject course) {
        String courseId = Records.str(course, "courseId");
        Set<String> signed = new LinkedHashSet<>();
        for (JsonObject sign : store.records(Store.COURSE_SIGNS)) {
            if (Records.is(sign, "courseId", courseId)) {
                signed.add(Records.str(sign, "contactId"));
            }
        }
        course.addProperty("courseWatchCount", (int) Records.num(course, "courseWatchCount") + store.browseCount("course", courseId));
        course.addProperty("courseSignCount", (int) Records.num(course, "courseSignCount") + signed.size());
        return course;
    }

    private static List<JsonObject> chapters(Store store, String courseId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.seed().list("courseChapters")) {
            if (Records.is(e.getAsJsonObject(), "courseId", courseId)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static boolean free(JsonObject course) {
        return Records.is(course, "coursePayType", "免费");
    }

    /** 免费的课程，或者被赠送、已购买的 */
    private static boolean canWatch(Store store, String contactId, JsonObject course) {
        return free(course) || has(store, contactId, Records.str(course, "courseId"), GIFT, PAID, COUPON);
    }

    /** 会员有这门课的某种（不给 signTypes 时任何一种）报名记录 */
    private static boolean has(Store store, String contactId, String courseId, String... signTypes) {
        for (JsonObject sign : store.records(Store.COURSE_SIGNS)) {
            if (Records.is(sign, "contactId", contactId) && Records.is(sign, "courseId", courseId)) {
                if (signTypes.length == 0) {
                    return true;
                }
                for (String type : signTypes) {
                    if (Records.is(sign, "signType", type)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** from: 赠送人，或所用优惠券 */
    private static void sign(Store store, String contactId, String courseId, String signType, String from) {
        JsonObject sign = new JsonObject();
        sign.addProperty("courseId", courseId);
        sign.addProperty("contactId", contactId);
        sign.addProperty("signType", signType);
        if (from != null) {
            sign.addProperty(GIFT.equals(signType) ? "fromContactId" : "couponContactId", from);
        }
        store.addRecord(Store.COURSE_SIGNS, sign);
        StubServer.log("course " + courseId + " " + signType + " by " + contactId);
    }

    /** 请求体里给了的条件，课程的这些字段要相同 */
    private static boolean same(JsonObject where, JsonObject course, String... keys) {
        for (String key : keys) {
            String value = Records.str(where, key);
            if (value != null && !value.equals(Records.str(course, key))) {
                return false;
            }
        }
        return true;
    }

    /** 价格区间 startCoursePayAmount ~ endCoursePayAmount（给了才比较） */
    private static boolean inRange(JsonObject where, JsonObject course) {
        double price = Records.num(course, "coursePayAmount");
        String start = Records.str(where, "startCoursePayAmount");
        String end = Records.str(where, "endCoursePayAmount");
        return (start == null || start.trim().isEmpty() || price >= Records.num(where, "startCoursePayAmount"))
                && (end == null || end.trim().isEmpty() || price <= Records.num(where, "endCoursePayAmount"));
    }

    /** 排序列 couinf.create_date / course_watch_count / course_pay_amount 对应课程字段，升序 */
    private static Comparator<JsonObject> orderOf(String orderBy) throws ApiException {
        switch (orderBy.trim()) {
            case "couinf.create_date":
                return Comparator.comparing(c -> String.valueOf(Records.str(c, "createDate")));
            case "couinf.course_watch_count":
                return Comparator.comparingDouble(c -> Records.num(c, "courseWatchCount"));
            case "couinf.course_pay_amount":
                return Comparator.comparingDouble(c -> Records.num(c, "coursePayAmount"));
            default:
                throw ApiException.fail("不支持的排序：" + orderBy);
        }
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
