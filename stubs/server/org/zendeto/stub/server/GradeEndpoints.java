/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. These are the learning centre's endpoints (DiscoveryApi
 * grade/*, CommonApi contact/editContactLocation, MessageApi studyNotes/addStudyNotes): the user's
 * classes and classmates, the classes' course plans with the user's sign-ins, evaluations and homework,
 * the student info form, classmates near a position, and the course check-in codes (qrcode/parse).
 */
package org.zendeto.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * grade/getClassesByMobile, getStudentListByClassId, getContactInfoWithCode, fillStudentInfo, getCourses,
 * getCoursesByPhone, getEvaluationType, getEvaluationLabel, createEvaluation, contactSign, getHomeWork,
 * createHomeWork, getNearbyStudents; contact/editContactLocation; studyNotes/addStudyNotes; QR kind courseSignIn
 * ("courseSignIn?classId=..&date=yyyy-MM-dd[&isShortTerm=true]").
 * Seed keys: "grades" (classId, name, code, leader, leaderId, productName, tid = the class chat's IM id);
 * a student is a user whose gradeList has {gradeId, gradeName, hasFillInf, gradePosition};
 * "gradeCourses" (course plans: coursePlanId, classId, courseId, courseName, classLecturer, classDate,
 * isClassActive Y = a class activity, isEvaluate, hasHomeWork, ivstList, signList = contactIds checked in by
 * the teacher); "evaluationTypes" (field → name), "evaluationLabels" (Y / N → labels);
 * "studentInfoOptions" (field → choices), "studentInfos" (the info students gave at enrolment).
 * Records: Store.STUDENT_INFOS, COURSE_SIGN_INS, EVALUATIONS, HOMEWORKS, STUDY_NOTES; the user's
 * latitude / longitude.
 */
final class GradeEndpoints {

    private static final String SIGN_KIND = "courseSignIn";

    private GradeEndpoints() {
    }

    static void register(StubServer s) {
        // 我的班级
        s.get("grade/getClassesByMobile", r -> {
            JsonObject user = r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject grade : grades(r.store())) {
                JsonObject mine = student(user, Records.str(grade, "classId"));
                if (mine != null) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"classId", "name", "code", "leader", "productName", "tid"}) {
                        item.addProperty(key, Records.str(grade, key));
                    }
                    item.addProperty("hasFillInf", Records.str(mine, "hasFillInf"));
                    list.add(item);
                }
            }
            return Result.page(list, r.intParam("currentPage", 1), r.intParam("pageSize", Result.DEFAULT_PAGE_SIZE));
        });

        // 班级同学（MyClassmateEntity），一次给全
        s.get("grade/getStudentListByClassId", r -> {
            JsonObject me = r.user();
            String classId = myGrade(r.store(), me, r.require("classId"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject user : GroupEndpoints.members(r.store().users(), "gradeList", "gradeId", classId)) {
                if (!Records.is(user, "contactId", Records.str(me, "contactId"))) {
                    list.add(classmate(user, student(user, classId)));
                }
            }
            return Result.page(list, r.intParam("currentPage", 1), Math.max(1, list.size()));
        });

        // 学员信息表：每个字段一项 {field, value, valueList}（已填的值和各选项）
        s.get("grade/getContactInfoWithCode", r -> {
            JsonObject user = r.user();
            if (!Records.is(user, "phone", r.require("mobile"))) {
                throw ApiException.fail("只能查看自己的学员信息");
            }
            JsonObject info = studentInfo(r.store(), Records.str(user, "contactId"));
            info.addProperty("name", Records.str(user, "name"));
            info.addProperty("mobile", Records.str(user, "phone"));
            JsonObject options = r.store().seed().object("studentInfoOptions");
            List<JsonObject> fields = new ArrayList<>();
            for (String field : union(info, options)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("field", field);
                if (info.has(field)) {
                    entry.add("value", info.get(field));
                }
                if (options.has(field)) {
                    entry.add("valueList", options.get(field));
                }
                fields.add(entry);
            }
            return Result.ok(fields);
        });

        // 完善学员信息：存下，班级标记为已填写
        s.post("grade/fillStudentInfo", r -> {
            JsonObject user = r.user();
            Store store = r.store();
            String me = Records.str(user, "contactId");
            String classId = myGrade(store, user, r.require("classId"));
            if ("Y".equals(Records.str(student(user, classId), "hasFillInf"))) {
                throw ApiException.fail("该班级的学员信息已完善");
            }
            JsonObject info = new JsonObject();
            for (Map.Entry<String, JsonElement> field : r.body().entrySet()) {
                if (!field.getValue().isJsonNull() && !field.getValue().getAsString().trim().isEmpty()) {
                    info.addProperty(field.getKey(), field.getValue().getAsString().trim());
                }
            }
            if (info.size() == 0) {
                throw ApiException.fail("学员信息不能为空");
            }
            info.addProperty("contactId", me);
            info.addProperty("classId", classId);
            store.addRecord(Store.STUDENT_INFOS, info);
            JsonArray gradeList = user.getAsJsonArray("gradeList");
            for (JsonElement e : gradeList) {
                if (Records.is(e.getAsJsonObject(), "gradeId", classId)) {
                    e.getAsJsonObject().addProperty("hasFillInf", "Y");
                }
            }
            JsonObject changes = new JsonObject();
            changes.add("gradeList", gradeList);
            store.updateUser(me, changes);
            return Result.ok();
        });

        // 班级的课程（isClassActive N）或班级活动（Y），可限定上课日期；新的在前。短期课签到过的人也能看
        s.get("grade/getCourses", r -> {
            JsonObject user = r.user();
            Store store = r.store();
            String classId = r.require("classId");
            if (!Records.any(store.records(Store.COURSE_SIGN_INS), "contactId", Records.str(user, "contactId"), "classId", classId)) {
                myGrade(store, user, classId);
            }
            String active = r.param("isClassActive");
            String day = r.param("courseDay");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject plan : plans(store)) {
                if (Records.is(plan, "classId", classId)
                        && (active == null || active.equals(Records.str(plan, "isClassActive")))
                        && (day == null || day.trim().isEmpty() || sameDay(day, Records.str(plan, "classDate")))) {
                    list.add(course(store, plan, Records.str(user, "contactId")));
                }
            }
            list.sort((a, b) -> Records.str(b, "classDate").compareTo(Records.str(a, "classDate")));
            return Result.page(list, r.intParam("currentPage", 1), r.intParam("pageSize", Result.DEFAULT_PAGE_SIZE));
        });

        // 待评价的课程（不含班级活动）：我签到了、开放评价、还没评价的，已上过的，近的在前
        s.get("grade/getCoursesByPhone", r -> {
            JsonObject user = r.user();
            Store store = r.store();
            String me = Records.str(user, "contactId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject plan : plans(store)) {
                JsonObject course = course(store, plan, me);
                if (student(user, Records.str(plan, "classId")) != null && "N".equals(Records.str(plan, "isClassActive"))
                        && "Y".equals(Records.str(plan, "isEvaluate"))
                        && course.get("isContactSign").getAsBoolean() && !course.get("isContactEvaluation").getAsBoolean()
                        && Records.str(plan, "classDate").compareTo(Records.today()) <= 0) {
                    list.add(course);
                }
            }
            list.sort((a, b) -> Records.str(b, "classDate").compareTo(Records.str(a, "classDate")));
            return Result.ok(list);
        });

        // 评价类别（字段 → 名称，按种子的顺序）
        s.get("grade/getEvaluationType", r -> {
            r.user();
            return Result.ok(r.store().seed().object("evaluationTypes"));
        });

        // 满意 / 不满意标签
        s.get("grade/getEvaluationLabel", r -> {
            r.user();
            JsonElement labels = r.store().seed().object("evaluationLabels").get(r.require("isSatisfactory"));
            return Result.ok(strings(labels));
        });

        // 评价课程：签到过、开放评价、每个评价类别 1–5 分、每人一次
        s.post("grade/createEvaluation", r -> {
            JsonObject user = r.user();
            Store store = r.store();
            String me = Records.str(user, "contactId");
            boolean shortTerm = "true".equals(r.param("isShortTerm"));
            JsonObject body = r.body();
            String classId = Records.str(body, "relationId");
            JsonObject plan = plan(store, classId, Records.str(body, "classDate"));
            if (!shortTerm) {
                myGrade(store, user, classId);
            }
            JsonObject course = course(store, plan, me);
            if (!course.get("isContactSign").getAsBoolean()) {
                throw ApiException.fail("签到后才能评价");
            }
            if (!shortTerm && !"Y".equals(Records.str(plan, "isEvaluate"))) {
                throw ApiException.fail("该课程未开放评价");
            }
            if (course.get("isContactEvaluation").getAsBoolean()) {
                throw ApiException.fail("您已评价过该课程");
            }
            Map<String, Double> points = new LinkedHashMap<>();
            JsonElement map = body.get("map");
            for (JsonElement e : map != null && map.isJsonArray() ? map.getAsJsonArray() : new JsonArray()) {
                points.put(Records.str(e.getAsJsonObject(), "itemName"), Records.num(e.getAsJsonObject(), "itemPoint"));
            }
            for (Map.Entry<String, JsonElement> type : store.seed().object("evaluationTypes").entrySet()) {
                Double point = points.get(type.getKey());
                if (point == null || point < 1 || point > 5) {
                    throw ApiException.fail("请对" + type.getValue().getAsString() + "进行评分！");
                }
            }
            String remarks = Records.str(body, "evaluationRemarks");
            if (remarks == null || remarks.trim().isEmpty()) {
                throw ApiException.fail("评价内容不能为空");
            }
            JsonObject evaluation = new JsonObject();
            evaluation.addProperty("evaluationId", Store.newId());
            evaluation.addProperty("contactId", me);
            evaluation.addProperty("relationId", classId);
            evaluation.addProperty("coursePlanId", Records.str(plan, "coursePlanId"));
            evaluation.addProperty("classDate", Records.str(plan, "classDate"));
            evaluation.addProperty("isShortTerm", shortTerm);
            evaluation.addProperty("isAnonymous", "Y".equals(Records.str(body, "isAnonymous")) ? "Y" : "N");
            evaluation.addProperty("evaluationRemarks", remarks.trim());
            evaluation.add("map", map);
            store.addRecord(Store.EVALUATIONS, evaluation);
            return Result.ok("评价成功");
        });

        // 上课签到（扫课程签到码）：当天有课，学员（短期课不限），只签一次
        s.get("grade/contactSign", r -> {
            JsonObject user = r.user();
            Store store = r.store();
            String me = Records.str(user, "contactId");
            boolean shortTerm = "true".equals(r.param("isShortTerm"));
            String classId = r.require("classId");
            JsonObject plan = plan(store, classId, r.require("signDate"));
            if (!shortTerm) {
                myGrade(store, user, classId);
            }
            if (course(store, plan, me).get("isContactSign").getAsBoolean()) {
                throw ApiException.fail("已经签到过了，无需重复签到！");
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("contactId", me);
            sign.addProperty("classId", classId);
            sign.addProperty("signDate", Records.str(plan, "classDate"));
            sign.addProperty("isShortTerm", shortTerm);
            store.addRecord(Store.COURSE_SIGN_INS, sign);
            return Result.ok("签到成功");
        });

        // 我交的作业
        s.get("grade/getHomeWork", r -> {
            JsonObject homework = homework(r.store(), Records.str(r.user(), "contactId"), r.require("entityId"));
            if (homework == null) {
                return Result.ok();
            }
            JsonObject detail = new JsonObject();
            detail.add("urls", homework.get("url"));
            detail.addProperty("mark", Records.str(homework, "mark"));
            return Result.ok(detail);
        });

        // 交作业：该课程有作业、已上过课，文字或图片至少一样；再交一次就更新
        s.post("grade/createHomeWork", r -> {
            JsonObject user = r.user();
            Store store = r.store();
            String me = Records.str(user, "contactId");
            JsonObject plan = planById(store, r.require("entityId"));
            myGrade(store, user, Records.str(plan, "classId"));
            if (!"Y".equals(Records.str(plan, "hasHomeWork"))
                    || Records.str(plan, "classDate").substring(0, 10).compareTo(Records.today()) >= 0) {
                throw ApiException.fail("该课程现在没有作业可交");
            }
            JsonObject body = r.body();
            JsonArray urls = body.has("url") && body.get("url").isJsonArray() ? body.getAsJsonArray("url") : new JsonArray();
            String mark = Records.str(body, "mark");
            if (urls.size() == 0 && (mark == null || mark.trim().isEmpty())) {
                throw ApiException.fail("作业内容不能为空");
            }
            JsonObject homework = new JsonObject();
            homework.add("url", urls);
            homework.addProperty("mark", mark == null ? "" : mark.trim());
            homework.addProperty("updateDate", Store.now());
            String planId = Records.str(plan, "coursePlanId");
            if (homework(store, me, planId) != null) {
                store.updateRecords(Store.HOMEWORKS, "key", me + "/" + planId, homework);
            } else {
                homework.addProperty("key", me + "/" + planId);
                homework.addProperty("contactId", me);
                homework.addProperty("entityId", planId);
                store.addRecord(Store.HOMEWORKS, homework);
            }
            return Result.ok();
        });

        // 附近的同学：同班同学里报过位置的，按离我的距离由近到远
        s.get("grade/getNearbyStudents", r -> {
            JsonObject me = r.user();
            double lat = GroupEndpoints.coordinate(r, "latitude", 90);
            double lng = GroupEndpoints.coordinate(r, "longitude", 180);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject user : r.store().users()) {
                if (Records.is(user, "contactId", Records.str(me, "contactId")) || !classmates(me, user)
                        || Records.str(user, "latitude") == null || Records.str(user, "longitude") == null) {
                    continue;
                }
                JsonObject item = new JsonObject();
                for (String key : new String[]{"contactId", "name", "iconURL", "sex", "companyName", "industryOne", "industryTwo"}) {
                    item.addProperty(key, Records.str(user, key));
                }
                item.addProperty("distance", String.valueOf(GroupEndpoints.roundKm(GroupEndpoints.distanceKm(lat, lng,
                        Records.num(user, "latitude"), Records.num(user, "longitude")))));
                list.add(item);
            }
            list.sort((a, b) -> Double.compare(Records.num(a, "distance"), Records.num(b, "distance")));
            return Result.page(list, r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE);
        });

        // 更新我的位置
        s.get("contact/editContactLocation", r -> {
            JsonObject user = r.user();
            JsonObject changes = new JsonObject();
            changes.addProperty("latitude", GroupEndpoints.coordinate(r, "latitude", 90));
            changes.addProperty("longitude", GroupEndpoints.coordinate(r, "longitude", 180));
            changes.addProperty("locationDate", Store.now());
            r.store().updateUser(Records.str(user, "contactId"), changes);
            return Result.ok();
        });

        // 学习心得：班级群里的要选本班的课程
        s.post("studyNotes/addStudyNotes", r -> {
            JsonObject user = r.user();
            Store store = r.store();
            JsonObject body = r.body();
            String notes = Records.str(body, "notes");
            if (notes == null || notes.trim().isEmpty()) {
                throw ApiException.fail("请填写学习心得！");
            }
            String type = Records.str(body, "entityType");
            String entityId = Records.str(body, "entityId");
            if ("CLASS".equals(type)) {
                myGrade(store, user, entityId);
                JsonObject plan = planById(store, Records.str(body, "coursePlanId"));
                if (!Records.is(plan, "classId", entityId)) {
                    throw ApiException.fail("请选择本班的课程！");
                }
            }
            JsonObject note = new JsonObject();
            note.addProperty("contactId", Records.str(user, "contactId"));
            note.addProperty("entityType", type);
            note.addProperty("entityId", entityId);
            note.addProperty("coursePlanId", Records.str(body, "coursePlanId"));
            note.addProperty("notes", notes.trim());
            store.addRecord(Store.STUDY_NOTES, note);
            return Result.ok();
        });

        // 课程签到码：班级当天的课；短期课按我的状态给出下一步（签到 / 评价 / 已签到）
        QrCodeEndpoints.kind(SIGN_KIND, (r, url) -> {
            String[] parts = url.trim().split("\\?", 2);
            if (!SIGN_KIND.equals(parts[0]) || parts.length < 2) {
                return null;
            }
            Map<String, String> query = Req.parseForm(parts[1]);
            Store store = r.store();
            JsonObject plan = plan(store, query.get("classId"), query.get("date"));
            JsonObject data = new JsonObject();
            data.addProperty("classId", Records.str(plan, "classId"));
            data.addProperty("date", Records.str(plan, "classDate"));
            data.addProperty("isShortTerm", String.valueOf("true".equals(query.get("isShortTerm"))));
            if ("true".equals(query.get("isShortTerm"))) {
                JsonObject course = course(store, plan, Records.str(r.user(), "contactId"));
                data.addProperty("do", !course.get("isContactSign").getAsBoolean() ? "sign"
                        : course.get("isContactEvaluation").getAsBoolean() ? "showSign" : "evaluate");
                for (String key : new String[]{"gradeName", "gradeCode", "courseName", "classLecturer"}) {
                    data.addProperty(key, Records.str(course, key));
                }
            }
            JsonObject parsed = new JsonObject();
            parsed.addProperty("type", SIGN_KIND);
            parsed.addProperty("id", Records.str(plan, "coursePlanId"));
            parsed.add("data", data);
            return parsed;
        });
    }

    private static List<JsonObject> grades(Store store) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.seed().list("grades")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static List<JsonObject> plans(Store store) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.seed().list("gradeCourses")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** 用户在班级里的一项（gradeList），不是学员时为 null */
    static JsonObject student(JsonObject user, String classId) {
        return GroupEndpoints.entry(user, "gradeList", "gradeId", classId);
    }

    /** 一个存在的、我所在的班级的 id */
    private static String myGrade(Store store, JsonObject user, String classId) throws ApiException {
        for (JsonObject grade : grades(store)) {
            if (Records.is(grade, "classId", classId)) {
                if (student(user, classId) == null) {
                    throw ApiException.fail("您不是该班学员");
                }
                return classId;
            }
        }
        throw ApiException.fail("班级不存在");
    }

    /** 两人是否同班 */
    static boolean classmates(JsonObject a, JsonObject b) {
        JsonElement list = a.get("gradeList");
        for (JsonElement e : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
            if (student(b, Records.str(e.getAsJsonObject(), "gradeId")) != null) {
                return true;
            }
        }
        return false;
    }

    /** 班级某天的课（排课） */
    private static JsonObject plan(Store store, String classId, String date) throws ApiException {
        for (JsonObject plan : plans(store)) {
            if (Records.is(plan, "classId", classId) && sameDay(date, Records.str(plan, "classDate"))) {
                return plan;
            }
        }
        throw ApiException.fail("该班级当天没有课程");
    }

    private static JsonObject planById(Store store, String coursePlanId) throws ApiException {
        for (JsonObject plan : plans(store)) {
            if (Records.is(plan, "coursePlanId", coursePlanId)) {
                return plan;
            }
        }
        throw ApiException.fail("课程不存在");
    }

    private static boolean sameDay(String a, String b) {
        return a != null && b != null && a.trim().length() >= 10 && b.length() >= 10
                && a.trim().substring(0, 10).equals(b.substring(0, 10));
    }

    /** 一次课在某个学员看来的样子（CourseEntity）：签到、评价、作业状态 */
    private static JsonObject course(Store store, JsonObject plan, String contactId) {
        String classId = Records.str(plan, "classId");
        String date = Records.str(plan, "classDate");
        JsonObject course = new JsonObject();
        for (String key : new String[]{"classId", "courseId", "coursePlanId", "courseName", "classLecturer",
                "classDate", "isEvaluate", "hasHomeWork"}) {
            course.addProperty(key, Records.str(plan, key));
        }
        for (JsonObject grade : grades(store)) {
            if (Records.is(grade, "classId", classId)) {
                course.addProperty("gradeName", Records.str(grade, "name"));
                course.addProperty("gradeCode", Records.str(grade, "code"));
            }
        }
        boolean signed = strings(plan.get("signList")).contains(contactId);
        for (JsonObject sign : store.records(Store.COURSE_SIGN_INS)) {
            signed |= Records.is(sign, "contactId", contactId) && Records.is(sign, "classId", classId)
                    && sameDay(date, Records.str(sign, "signDate"));
        }
        boolean evaluated = false;
        for (JsonObject evaluation : store.records(Store.EVALUATIONS)) {
            evaluated |= Records.is(evaluation, "contactId", contactId) && Records.is(evaluation, "relationId", classId)
                    && sameDay(date, Records.str(evaluation, "classDate"));
        }
        course.addProperty("isContactSign", signed);
        course.addProperty("isContactEvaluation", evaluated);
        course.addProperty("hasUpdateHomeWork",
                homework(store, contactId, Records.str(plan, "coursePlanId")) != null ? "Y" : "N");
        course.add("ivstList", plan.has("ivstList") ? plan.get("ivstList") : new JsonArray());
        return course;
    }

    private static JsonObject homework(Store store, String contactId, String coursePlanId) {
        for (JsonObject homework : store.records(Store.HOMEWORKS)) {
            if (Records.is(homework, "key", contactId + "/" + coursePlanId)) {
                return homework;
            }
        }
        return null;
    }

    /** 同学（MyClassmateEntity） */
    private static JsonObject classmate(JsonObject user, JsonObject entry) {
        JsonObject item = new JsonObject();
        item.addProperty("contactId", Records.str(user, "contactId"));
        item.addProperty("name", Records.str(user, "name"));
        item.addProperty("headURL", Records.str(user, "iconURL"));
        item.addProperty("mobile", Records.str(user, "phone"));
        item.addProperty("companyName", Records.str(user, "companyName"));
        item.addProperty("position", Records.str(user, "companyPosition"));
        item.addProperty("gradePosition", Records.str(entry, "gradePosition"));
        item.addProperty("industryLevel1", Records.str(user, "industryOne"));
        item.addProperty("industryLevel2", Records.str(user, "industryTwo"));
        item.addProperty("address", Records.str(user, "address"));
        if (Records.num(user, "companyLat") != 0 || Records.num(user, "companyLon") != 0) {
            item.addProperty("companyLat", Records.str(user, "companyLat"));
            item.addProperty("companyLon", Records.str(user, "companyLon"));
        }
        return item;
    }

    /** 学员最近一次填的信息（没有时用报名时的种子信息） */
    private static JsonObject studentInfo(Store store, String contactId) {
        for (JsonObject info : store.records(Store.STUDENT_INFOS)) {
            if (Records.is(info, "contactId", contactId)) {
                info.remove("classId");
                info.remove("createDate");
                return info;
            }
        }
        for (JsonElement e : store.seed().list("studentInfos")) {
            if (Records.is(e.getAsJsonObject(), "contactId", contactId)) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static List<String> union(JsonObject a, JsonObject b) {
        List<String> keys = new ArrayList<>(a.keySet());
        for (String key : b.keySet()) {
            if (!keys.contains(key)) {
                keys.add(key);
            }
        }
        keys.remove("contactId");
        return keys;
    }

    private static List<String> strings(JsonElement array) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : array != null && array.isJsonArray() ? array.getAsJsonArray() : new JsonArray()) {
            list.add(e.getAsString());
        }
        return list;
    }
}
