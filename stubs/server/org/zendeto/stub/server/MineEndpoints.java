/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. These are the endpoints of the user's own pages
 * (UserApi): assistant accounts, another member's profile and its visitors, products, poster,
 * enterprise authentication, the company page, points, experience and feedback, all answered from
 * the store's users and records.
 */
package org.zendeto.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * contact/addAssistant, relieveAssistant, personalInfo, visitorList, editProduct, saveResourceCard,
 * getAuthenticationRecord, authentication, getCompany, updateCompany; exp/getExperienceList,
 * point/currentContactPoint, feedBack/saveFeedBack; the shared event page {root}/share/activity. Records: Store.ASSISTANTS, VISITORS, VISIT_LOGS,
 * ATTENTIONS, POINT_RECORDS, EXP_RECORDS, ENTERPRISE_AUTHS, COMPANIES, FEEDBACKS.
 */
public final class MineEndpoints {

    /** 产品图片最多 9 张 (EditProductActivity) */
    private static final int MAX_PRODUCT_IMAGES = 9;
    /** 可以（重新）提交企业认证的状态 (EnterpriseAuthActivity) */
    private static final List<String> AUTH_EDITABLE = Arrays.asList("未认证", "认证已过期", "认证未通过");

    private static String root;

    private MineEndpoints() {
    }

    static void register(StubServer s) {
        root = s.getRootUrl();

        // 分享出去的活动页（promotePoster/shareinfo 的链接）：别人在浏览器里打开时给分享人记一次访问
        s.context("/share/activity", ex -> {
            try {
                Map<String, String> q = Req.parseForm(ex.getRequestURI().getRawQuery());
                JsonObject event = null;
                for (JsonElement e : s.getStore().seed().list("activities")) {
                    if (Records.is(e.getAsJsonObject(), "activityId", q.get("activityId"))) {
                        event = e.getAsJsonObject();
                    }
                }
                String sharer = q.get("contactId");
                boolean found = event != null && s.getStore().user(sharer) != null;
                if (found) {
                    JsonObject visit = new JsonObject();
                    visit.addProperty("contactId", sharer);
                    visit.addProperty("entityType", "活动");
                    visit.addProperty("activityId", Records.str(event, "activityId"));
                    s.getStore().addRecord(Store.VISIT_LOGS, visit);
                }
                byte[] page = (found ? "<html><body><h3>" + Records.str(event, "activityName") + "</h3><p>"
                        + Records.str(event, "sponsor") + "</p></body></html>" : "<html><body>活动不存在</body></html>")
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
                ex.sendResponseHeaders(found ? 200 : 404, page.length);
                ex.getResponseBody().write(page);
                StubServer.log("GET /share/activity -> " + (found ? "visit for " + sharer : "404"));
            } finally {
                ex.close();
            }
        });

        // 添加助理：助理手机号收到的验证码、昵称
        s.get("contact/addAssistant", r -> {
            JsonObject me = r.user();
            String myId = Records.str(me, "contactId");
            String phone = r.require("phone");
            String nickName = r.param("nickName");
            if (phone.equals(Records.str(me, "phone"))) {
                throw ApiException.fail("不能添加自己为助理");
            }
            if (Records.any(r.store().records(Store.ASSISTANTS), "contactId", myId, "phone", phone)) {
                throw ApiException.fail("该手机号已是您的助理");
            }
            if (!r.store().consumeCode(phone, r.param("verificationCode"))) {
                throw ApiException.fail("验证码错误或已失效");
            }
            JsonObject assistant = new JsonObject();
            assistant.addProperty("contactId", myId);
            assistant.addProperty("phone", phone);
            assistant.addProperty("nickName", nickName == null || nickName.trim().isEmpty() ? phone : nickName.trim());
            assistant.addProperty("icon", Records.str(r.store().userByPhone(phone), "iconURL"));
            r.store().addRecord(Store.ASSISTANTS, assistant);
            return Result.ok();
        });

        // 解除助理：助理代老板的会话随之失效；返回解除的手机号
        s.get("contact/relieveAssistant", r -> {
            String myId = Records.str(r.user(), "contactId");
            String phone = r.require("phone");
            if (r.store().removeRecords(Store.ASSISTANTS, "contactId", myId, "phone", phone) == 0) {
                throw ApiException.fail("该手机号不是您的助理");
            }
            JsonObject assistant = r.store().userByPhone(phone);
            if (assistant != null) {
                r.store().closeSession(r.store().delegateSession(myId, Records.str(assistant, "contactId")).getToken());
            }
            return Result.ok(phone);
        });

        // 他人（或自己）的个人主页；别人打开时记一次访客，经分享打开时再记一条海报分享记录
        s.get("contact/personalInfo", r -> {
            r.session();
            Store store = r.store();
            String contactId = r.param("contactId");
            JsonObject user = contactId != null && !contactId.isEmpty() ? store.user(contactId)
                    : store.userByPhone(r.require("phone"));
            if (user == null) {
                throw ApiException.fail("用户不存在");
            }
            String owner = Records.str(user, "contactId");
            String viewer = Records.viewerId(r);
            if (viewer != null && !viewer.equals(owner)) {
                addVisitor(store, owner, viewer, "个人主页");
                if ("分享".equals(r.param("visitType"))) {
                    JsonObject visit = new JsonObject();
                    visit.addProperty("contactId", owner);
                    visit.addProperty("visitorId", viewer);
                    visit.addProperty("entityType", "会员");
                    store.addRecord(Store.VISIT_LOGS, visit);
                }
            }
            user.addProperty("isAttention", viewer != null
                    && Records.any(store.records(Store.ATTENTIONS), "fromContactId", viewer, "toContactId", owner) ? "Y" : "N");
            return Result.ok(withShareUrls(user));
        });

        // 访客列表：每位访客一条（次数、最近一次），最近的在前
        s.get("contact/visitorList", r -> {
            String me = Records.str(r.user(), "contactId");
            String type = r.require("visitorType");
            Map<String, JsonObject> byVisitor = new LinkedHashMap<>();
            for (JsonObject visit : r.store().records(Store.VISITORS)) {
                if (!Records.is(visit, "contactId", me) || !Records.is(visit, "visitorType", type)) {
                    continue;
                }
                String visitorId = Records.str(visit, "visitorId");
                JsonObject item = byVisitor.get(visitorId);
                if (item == null) {
                    JsonObject visitor = r.store().user(visitorId);
                    item = new JsonObject();
                    item.addProperty("contactId", visitorId);
                    item.addProperty("name", Records.str(visitor, "name"));
                    item.addProperty("iconUrl", Records.str(visitor, "iconURL"));
                    item.addProperty("companyName", Records.str(visitor, "companyName"));
                    item.addProperty("companyPosition", Records.str(visitor, "companyPosition"));
                    item.addProperty("createDate", Records.str(visit, "createDate"));
                    item.addProperty("quantity", 0);
                    byVisitor.put(visitorId, item);
                }
                item.addProperty("quantity", (long) Records.num(item, "quantity") + 1);
            }
            return Result.page(new ArrayList<>(byVisitor.values()), r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE);
        });

        // 我的产品：图片（最多 9 张）、描述、链接（仅学员可设）
        s.post("contact/editProduct", r -> {
            JsonObject me = r.user();
            JsonObject body = r.body();
            JsonArray images = body.has("productList") && body.get("productList").isJsonArray()
                    ? body.getAsJsonArray("productList") : new JsonArray();
            if (images.size() > MAX_PRODUCT_IMAGES) {
                throw ApiException.fail("产品图片最多 " + MAX_PRODUCT_IMAGES + " 张");
            }
            String url = Records.str(body, "mainProductUrl");
            if (url != null && !url.trim().isEmpty() && !Records.is(me, "contactType", "学员")) {
                throw ApiException.fail("只有学员才能设置产品链接");
            }
            JsonObject changes = new JsonObject();
            changes.add("productList", images);
            changes.addProperty("mainProductDesc", Records.str(body, "mainProductDesc"));
            changes.addProperty("mainProductUrl", url);
            r.store().updateUser(Records.str(me, "contactId"), changes);
            return Result.ok();
        });

        // 我的海报：背景图与文字位置
        s.post("contact/saveResourceCard", r -> {
            JsonObject me = r.user();
            String url = r.param("homePageUrl");
            if (url == null || url.trim().isEmpty()) {
                throw ApiException.fail("请先选择海报图片");
            }
            String fontPlace = r.param("fontPlace");
            JsonObject changes = new JsonObject();
            changes.addProperty("homePageUrl", url);
            changes.addProperty("fontPlace", "R".equals(fontPlace) ? "R" : "L");
            r.store().updateUser(Records.str(me, "contactId"), changes);
            return Result.ok();
        });

        // 企业认证记录：最近一次提交
        s.get("contact/getAuthenticationRecord", r -> {
            String me = Records.str(r.user(), "contactId");
            for (JsonObject auth : r.store().records(Store.ENTERPRISE_AUTHS)) {
                if (Records.is(auth, "contactId", me)) {
                    return Result.ok(auth);
                }
            }
            return Result.ok();
        });

        // 提交企业认证：未认证、已过期或未通过时可提交，提交后为“认证中”
        s.post("contact/authentication", r -> {
            JsonObject me = r.user();
            String myId = Records.str(me, "contactId");
            String status = Records.str(me, "authenticationStatus");
            if (status != null && !AUTH_EDITABLE.contains(status)) {
                throw ApiException.fail("当前状态（" + status + "）不能提交认证");
            }
            JsonObject auth = new JsonObject();
            for (String key : new String[]{"companyName", "name", "identity", "legalName", "uscc", "companyNum",
                    "annualSales", "licensePic"}) {
                auth.addProperty(key, r.require(key));
            }
            auth.addProperty("enterpriseCertificationId", Store.newId());
            auth.addProperty("contactId", myId);
            auth.addProperty("authenticationStatus", "认证中");
            auth.addProperty("applyDate", Store.now());
            r.store().addRecord(Store.ENTERPRISE_AUTHS, auth);
            JsonObject changes = new JsonObject();
            changes.addProperty("authenticationStatus", "认证中");
            r.store().updateUser(myId, changes);
            return Result.ok();
        });

        // 公司主页：还没有时给一条只有公司名（取自个人资料）的
        s.get("contact/getCompany", r -> {
            r.session();
            String contactId = r.require("contactId");
            JsonObject user = r.store().user(contactId);
            if (user == null) {
                throw ApiException.fail("用户不存在");
            }
            JsonObject company = company(r.store(), contactId);
            if (company == null) {
                company = new JsonObject();
                company.addProperty("contactId", contactId);
                company.addProperty("companyName", Records.str(user, "companyName"));
            }
            JsonArray pics = new JsonArray();
            String pic = Records.str(company, "companyPic");
            for (String url : pic == null ? new String[0] : pic.split(",")) {
                if (!url.trim().isEmpty()) {
                    pics.add(url.trim());
                }
            }
            company.add("companyPicList", pics);
            return Result.ok(company);
        });

        // 保存公司主页（只能改自己的）；图片以 companyPicList 为准，删光也保存
        s.post("contact/updateCompany", r -> {
            String me = Records.str(r.user(), "contactId");
            String contactId = r.param("contactId");
            if (contactId != null && !contactId.isEmpty() && !contactId.equals(me)) {
                throw ApiException.fail("只能修改自己的公司主页");
            }
            JsonObject body = r.body();
            r.require("companyName");
            JsonObject company = company(r.store(), me);
            if (company == null) {
                company = new JsonObject();
                company.addProperty("companyId", Store.newId());
            } else {
                r.store().removeRecords(Store.COMPANIES, "contactId", me);
            }
            for (Map.Entry<String, JsonElement> field : body.entrySet()) {
                if (!field.getValue().isJsonNull() && !"companyPicList".equals(field.getKey())) {
                    company.add(field.getKey(), field.getValue());
                }
            }
            if (body.has("companyPicList") && body.get("companyPicList").isJsonArray()) {
                List<String> pics = new ArrayList<>();
                for (JsonElement e : body.getAsJsonArray("companyPicList")) {
                    pics.add(e.getAsString());
                }
                company.addProperty("companyPic", String.join(",", pics));
            }
            company.addProperty("contactId", me);
            r.store().addRecord(Store.COMPANIES, company);
            return Result.ok();
        });

        // 经验值明细（ExperEntity）：当前经验值与一页记录
        s.get("exp/getExperienceList", r -> {
            JsonObject me = r.user();
            List<JsonObject> list = mine(r.store(), Store.EXP_RECORDS, Records.str(me, "contactId"));
            JsonObject exper = new JsonObject();
            exper.addProperty("usableExp", Records.num(me, "exp"));
            exper.add("expList", page(list, r.intParam("currentPage", 1)));
            return Result.ok(exper);
        });

        // 积分明细（PointEntity）：获得、消费、过期、可用的合计与一页记录
        s.get("point/currentContactPoint", r -> {
            JsonObject me = r.user();
            List<JsonObject> list = mine(r.store(), Store.POINT_RECORDS, Records.str(me, "contactId"));
            double add = 0;
            double sub = 0;
            double overdue = 0;
            for (JsonObject p : list) {
                double n = Records.num(p, "leavenPoint");
                if (n < 0) {
                    sub -= n;
                } else {
                    add += n;
                    overdue += Records.is(p, "overdueState", "Y") ? n : 0;
                }
            }
            JsonObject census = new JsonObject();
            census.addProperty("addPoint", add);
            census.addProperty("subPoint", sub);
            census.addProperty("overduePoint", overdue);
            census.addProperty("surePoint", add - sub - overdue);
            JsonObject point = new JsonObject();
            point.add("census", census);
            point.add("list", page(list, r.intParam("currentPage", 1)));
            return Result.ok(point);
        });

        // 意见反馈
        s.post("feedBack/saveFeedBack", r -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("contactId", Records.str(r.user(), "contactId"));
            feedback.addProperty("content", r.require("content"));
            r.store().addRecord(Store.FEEDBACKS, feedback);
            return Result.ok();
        });
    }

    /** The share URL of a user's homepage (its card's QR code): {server root}/share/contact?contactId=ID. */
    public static String shareUrl(String contactId) {
        return root + "/share/contact?contactId=" + contactId;
    }

    /** Puts a user's shareUrl and contactQrUrl on its answer. */
    static JsonObject withShareUrls(JsonObject user) {
        String url = shareUrl(Records.str(user, "contactId"));
        user.addProperty("shareUrl", url);
        user.addProperty("contactQrUrl", url);
        return user;
    }

    /**
     * For a user's own session: bossPhoneToken, the session it acts as its boss with, when its phone
     * is some boss's assistant.
     */
    static JsonObject withBossToken(Store store, Store.Session session, JsonObject user) {
        if (session.getDeviceId() != null) {
            return user;
        }
        for (JsonObject assistant : store.records(Store.ASSISTANTS)) {
            if (Records.is(assistant, "phone", Records.str(user, "phone"))) {
                String boss = Records.str(assistant, "contactId");
                user.addProperty("bossPhoneToken", store.delegateSession(boss, Records.str(user, "contactId")).getToken());
                break;
            }
        }
        return user;
    }

    /** Records a visit of visitorId to owner's homepage or product link (visitorType 个人主页 / 产品链接). */
    static void addVisitor(Store store, String owner, String visitorId, String visitorType) {
        JsonObject visit = new JsonObject();
        visit.addProperty("contactId", owner);
        visit.addProperty("visitorId", visitorId);
        visit.addProperty("visitorType", visitorType);
        store.addRecord(Store.VISITORS, visit);
    }

    /**
     * Gives (amount > 0) or spends (amount < 0) points of a user: a POINT_RECORDS record, and the
     * user's userPoint moved by the amount.
     */
    public static void addPoints(Store store, String contactId, double amount, String originType, String note) {
        JsonObject record = new JsonObject();
        record.addProperty("contactId", contactId);
        record.addProperty("leavenPoint", amount);
        record.addProperty("pointType", amount < 0 ? "减少" : "增加");
        record.addProperty("originType", originType);
        record.addProperty("note", note);
        record.addProperty("overdueState", "N");
        store.addRecord(Store.POINT_RECORDS, record);
        JsonObject changes = new JsonObject();
        changes.addProperty("userPoint", Records.num(store.user(contactId), "userPoint") + amount);
        store.updateUser(contactId, changes);
    }

    /** Adds experience to a user: an EXP_RECORDS record, and the user's exp moved by the value. */
    public static void addExp(Store store, String contactId, double value, String content) {
        JsonObject record = new JsonObject();
        record.addProperty("contactId", contactId);
        record.addProperty("expVelue", value);
        record.addProperty("content", content);
        store.addRecord(Store.EXP_RECORDS, record);
        JsonObject changes = new JsonObject();
        changes.addProperty("exp", Records.num(store.user(contactId), "exp") + value);
        store.updateUser(contactId, changes);
    }

    private static JsonObject company(Store store, String contactId) {
        for (JsonObject company : store.records(Store.COMPANIES)) {
            if (Records.is(company, "contactId", contactId)) {
                return company;
            }
        }
        return null;
    }

    /** One page (from 1, DEFAULT_PAGE_SIZE rows) of a list, for answers that hold the page inside one object. */
    private static JsonArray page(List<JsonObject> list, int currentPage) {
        JsonArray page = new JsonArray();
        int from = Math.max(0, currentPage - 1) * Result.DEFAULT_PAGE_SIZE;
        for (int i = from; i < list.size() && i < from + Result.DEFAULT_PAGE_SIZE; i++) {
            page.add(list.get(i));
        }
        return page;
    }

    /** A user's records of a kind, newest first. */
    private static List<JsonObject> mine(Store store, String kind, String contactId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : store.records(kind)) {
            if (Records.is(record, "contactId", contactId)) {
                list.add(record);
            }
        }
        return list;
    }
}
