/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. These are the knowledge section's endpoints
 * (KnowledgeApi, CommonApi.getSlideShows, the "file" and "question" searches): the library files of
 * the seed, the questions and answers users post, and each user's browsing history.
 */
package org.zendeto.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * issue_answer/* (issue_create, answer_create, issue_list, answer_list, issue_detail, issue_answer,
 * add_record, get_record, get_knowledge, get_file_url), slideShow/getSlideShows, search types file and
 * question. Seed keys: "slideShows" (SlideShowEntity with slideShowType), "knowledgeFiles"
 * (KnowledgeFileEntity plus fileUrl, the file the download fetches). Records: Store.ISSUES, ANSWERS,
 * KNOWLEDGE_RECORDS.
 */
final class KnowledgeEndpoints {

    /** 浏览记录的类型 (KnowledgeConstant.KNOWLEDGE_TYPE_LIBRARY / KNOWLEDGE_TYPE_QUESTION) */
    static final String TYPE_LIBRARY = "文库";
    static final String TYPE_QUESTION = "问答";

    private KnowledgeEndpoints() {
    }

    static void register(StubServer s) {
        // 轮播图：该展示位置（slideShowType）在上架时间内的，按 slideSort 排序
        s.get("slideShow/getSlideShows", r -> {
            r.session();
            String type = r.require("slideShowType");
            String now = Store.now();
            List<JsonObject> slides = new ArrayList<>();
            for (JsonElement e : r.store().seed().list("slideShows")) {
                JsonObject slide = e.getAsJsonObject();
                String sale = Records.str(slide, "slideSaleTime");
                String unsale = Records.str(slide, "slideUnsaleTime");
                if (Records.is(slide, "slideShowType", type) && (sale == null || sale.compareTo(now) <= 0)
                        && (unsale == null || unsale.compareTo(now) > 0)) {
                    slides.add(slide);
                }
            }
            slides.sort(Comparator.comparingDouble(slide -> Records.num(slide, "slideSort")));
            return Result.ok(slides);
        });

        // 文库检索（MultipleSearchFileEntity）：标题含关键字的文档，新的在前
        SearchEndpoints.type("file", (r, queryStr) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject file : files(r.store())) {
                if (SearchEndpoints.matches(queryStr, Records.str(file, "theme"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", Records.str(file, "knowledgeId"));
                    row.addProperty("name", Records.str(file, "theme"));
                    row.addProperty("fileFormat", Records.str(file.getAsJsonObject("fileModel"), "fileFormat"));
                    row.addProperty("price", Records.str(file, "price"));
                    row.addProperty("createDate", Records.str(file, "createDate"));
                    rows.add(row);
                }
            }
            return rows;
        });

        // 问答检索（MultipleSearchQuestionEntity）：内容含关键字的问题，新的在前
        SearchEndpoints.type("question", (r, queryStr) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject issue : r.store().records(Store.ISSUES)) {
                if (SearchEndpoints.matches(queryStr, Records.str(issue, "issueContent"))) {
                    JsonObject item = issueItem(r.store(), issue);
                    JsonObject row = new JsonObject();
                    row.addProperty("id", Records.str(item, "issueId"));
                    row.addProperty("question", Records.str(item, "issueContent"));
                    JsonArray images = images(item);
                    if (images.size() > 0) {
                        row.addProperty("questionImageUrl", Records.str(images.get(0).getAsJsonObject(), "imageUrl"));
                    }
                    row.addProperty("answerNum", Records.str(item, "answerNum"));
                    row.addProperty("answerTime", Records.str(item, "answerTime"));
                    row.addProperty("firstAnswer", Records.str(item, "firstAnswer"));
                    row.addProperty("createDate", Records.str(item, "createDate"));
                    rows.add(row);
                }
            }
            return rows;
        });

        // 提问（IssueEntity）：提问人是登录用户
        s.post("issue_answer/issue_create", r -> {
            String me = Records.str(r.user(), "contactId");
            JsonObject body = r.body();
            JsonObject issue = new JsonObject();
            issue.addProperty("issueId", Store.newId());
            issue.addProperty("userId", me);
            issue.addProperty("issueContent", content(body, "issueContent", "问题内容不能为空"));
            issue.add("imageList", images(body));
            r.store().addRecord(Store.ISSUES, issue);
            return Result.ok();
        });

        // 回答（AnswerEntity）：回答人是登录用户，问题须存在
        s.post("issue_answer/answer_create", r -> {
            String me = Records.str(r.user(), "contactId");
            JsonObject body = r.body();
            JsonObject issue = issue(r.store(), Records.str(body, "issueId"));
            JsonObject answer = new JsonObject();
            answer.addProperty("answerId", Store.newId());
            answer.addProperty("issueId", Records.str(issue, "issueId"));
            answer.addProperty("userId", me);
            answer.addProperty("answerContent", content(body, "answerContent", "回答内容不能为空"));
            answer.add("imageList", images(body));
            r.store().addRecord(Store.ANSWERS, answer);
            return Result.ok();
        });

        // 某用户的提问，新的在前
        s.get("issue_answer/issue_list", r -> {
            String userId = userId(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject issue : r.store().records(Store.ISSUES)) {
                if (Records.is(issue, "userId", userId)) {
                    list.add(issueItem(r.store(), issue));
                }
            }
            return Result.page(list, r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE);
        });

        // 某用户的回答和所答的问题（MineAnswerQuestionEntity），新的在前
        s.get("issue_answer/answer_list", r -> {
            String userId = userId(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject answer : r.store().records(Store.ANSWERS)) {
                if (Records.is(answer, "userId", userId)) {
                    JsonObject item = new JsonObject();
                    item.add("answerModel", answerItem(r.store(), answer));
                    item.add("issueModel", issueItem(r.store(), issue(r.store(), Records.str(answer, "issueId"))));
                    list.add(item);
                }
            }
            return Result.page(list, r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE);
        });

        // 问题详情
        s.get("issue_answer/issue_detail", r -> {
            r.session();
            return Result.ok(issueItem(r.store(), issue(r.store(), r.param("issueId"))));
        });

        // 问题的回答，新的在前；totalRows 是回答数
        s.get("issue_answer/issue_answer", r -> {
            r.session();
            String issueId = Records.str(issue(r.store(), r.param("issueId")), "issueId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject answer : r.store().records(Store.ANSWERS)) {
                if (Records.is(answer, "issueId", issueId)) {
                    list.add(answerItem(r.store(), answer));
                }
            }
            return Result.page(list, r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE);
        });

        // 浏览记录：文库看的是文档，问答看的是问题；都须存在
        s.post("issue_answer/add_record", r -> {
            String me = Records.str(r.user(), "contactId");
            String type = r.require("type");
            String entityId = r.require("entityId");
            if (TYPE_LIBRARY.equals(type)) {
                file(r.store(), entityId);
            } else if (TYPE_QUESTION.equals(type)) {
                issue(r.store(), entityId);
            } else {
                throw ApiException.fail("不支持的浏览记录类型：" + type);
            }
            JsonObject record = new JsonObject();
            record.addProperty("contactId", me);
            record.addProperty("entityId", entityId);
            record.addProperty("type", type);
            r.store().addRecord(Store.KNOWLEDGE_RECORDS, record);
            return Result.ok();
        });

        // 我的浏览记录：每项一次，最近看的在前；文库为 KnowledgeFileEntity，问答为 IssueEntity
        s.get("issue_answer/get_record", r -> {
            String me = Records.str(r.user(), "contactId");
            String type = r.require("type");
            Set<String> seen = new HashSet<>();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject record : r.store().records(Store.KNOWLEDGE_RECORDS)) {
                String entityId = Records.str(record, "entityId");
                if (!Records.is(record, "contactId", me) || !Records.is(record, "type", type) || !seen.add(entityId)) {
                    continue;
                }
                list.add(TYPE_LIBRARY.equals(type) ? shownFile(file(r.store(), entityId))
                        : issueItem(r.store(), issue(r.store(), entityId)));
            }
            return Result.page(list, r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE);
        });

        // 文档详情（不含文件地址）
        s.get("issue_answer/get_knowledge", r -> {
            r.session();
            return Result.ok(shownFile(file(r.store(), r.param("knowledgeId"))));
        });

        // 文件地址：付费文档不给
        s.get("issue_answer/get_file_url", r -> {
            r.user();
            JsonObject file = file(r.store(), r.param("knowledgeId"));
            if (Records.num(file, "price") > 0) {
                throw ApiException.fail("付费文档不能下载");
            }
            return Result.ok(Records.str(file, "fileUrl"));
        });
    }

    /** The seed's library files, newest first. */
    private static List<JsonObject> files(Store store) {
        List<JsonObject> files = new ArrayList<>();
        for (JsonElement e : store.seed().list("knowledgeFiles")) {
            files.add(e.getAsJsonObject());
        }
        files.sort(Comparator.comparing((JsonObject f) -> String.valueOf(Records.str(f, "createDate"))).reversed());
        return files;
    }

    private static JsonObject file(Store store, String knowledgeId) throws ApiException {
        for (JsonObject file : files(store)) {
            if (Records.is(file, "knowledgeId", knowledgeId)) {
                return file;
            }
        }
        throw ApiException.fail("文档不存在");
    }

    /** A library file as the app shows it (KnowledgeFileEntity): without the file's address. */
    private static JsonObject shownFile(JsonObject file) {
        JsonObject shown = file.deepCopy();
        shown.remove("fileUrl");
        return shown;
    }

    private static JsonObject issue(Store store, String issueId) throws ApiException {
        for (JsonObject issue : store.records(Store.ISSUES)) {
            if (Records.is(issue, "issueId", issueId)) {
                return issue;
            }
        }
        throw ApiException.fail("问题不存在");
    }

    /** A question as the lists show it (IssueEntity): asker, answer count and the latest answer. */
    private static JsonObject issueItem(Store store, JsonObject issue) {
        JsonObject item = issue.deepCopy();
        item.add("contact", contact(store, Records.str(issue, "userId")));
        int count = 0;
        for (JsonObject answer : store.records(Store.ANSWERS)) {
            if (Records.is(answer, "issueId", Records.str(issue, "issueId"))) {
                if (count++ == 0) {
                    item.addProperty("firstAnswer", Records.str(answer, "answerContent"));
                    item.addProperty("answerTime", Records.str(answer, "createDate"));
                }
            }
        }
        item.addProperty("answerNum", String.valueOf(count));
        return item;
    }

    private static JsonObject answerItem(Store store, JsonObject answer) {
        JsonObject item = answer.deepCopy();
        item.add("contact", contact(store, Records.str(answer, "userId")));
        return item;
    }

    /** IssueContactEntity: name, iconURL, companyName of a user. */
    private static JsonObject contact(Store store, String contactId) {
        JsonObject user = store.user(contactId);
        JsonObject contact = new JsonObject();
        contact.addProperty("name", Records.str(user, "name"));
        contact.addProperty("iconURL", Records.str(user, "iconURL"));
        contact.addProperty("companyName", Records.str(user, "companyName"));
        return contact;
    }

    /** The userId asked for, else the logged-in user's. */
    private static String userId(Req r) throws ApiException {
        String me = Records.str(r.user(), "contactId");
        String userId = r.param("userId");
        return userId == null || userId.trim().isEmpty() ? me : userId.trim();
    }

    private static String content(JsonObject body, String key, String emptyError) throws ApiException {
        String content = Records.str(body, key);
        if (content == null || content.trim().isEmpty()) {
            throw ApiException.fail(emptyError);
        }
        return content.trim();
    }

    /** The imageList of a body ([{imageUrl}]), only entries with an address. */
    private static JsonArray images(JsonObject body) {
        JsonArray images = new JsonArray();
        JsonElement list = body.get("imageList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                String url = e.isJsonObject() ? Records.str(e.getAsJsonObject(), "imageUrl") : null;
                if (url != null && !url.trim().isEmpty()) {
                    JsonObject image = new JsonObject();
                    image.addProperty("imageUrl", url.trim());
                    images.add(image);
                }
            }
        }
        return images;
    }
}
