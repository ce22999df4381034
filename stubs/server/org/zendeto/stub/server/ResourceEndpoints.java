/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. These are the home board's resource endpoints
 * (ResourceApi, UserApi, MessageApi): the demand list, the supply (product window) list, my published
 * resources and the home page notices, all answered from the store's records and users.
 */
package org.zendeto.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.zendeto.stub.server.StubServer.Endpoint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * resource/resourceList, resource/myRepublish, resource/productList, contact/statProQuantity,
 * message/getHomePageMessage, message/editRead. Records: Store.RESOURCES, RESOURCE_OPERATES,
 * RESOURCE_COLLECTS, RESOURCE_SHARES.
 */
final class ResourceEndpoints {

    /** 首页公告里最多显示的消息数和对接动态数 */
    private static final int NOTICE_SIZE = 5;
    /** 已删除 (CooperateConstant.RES_STATUS) */
    static final String STATUS_DELETED = "5";
    /** 等待对接 */
    static final String STATUS_WAITING = "2";

    private ResourceEndpoints() {
    }

    static void register(StubServer s) {
        // 需求列表（首页）：未删除、未过期的资源，新的在前
        s.get("resource/resourceList", r -> {
            r.session();
            Store store = r.store();
            String viewer = Records.viewerId(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject resource : store.records(Store.RESOURCES)) {
                if (!Records.is(resource, "resourceStatus", STATUS_DELETED) && !expired(resource)) {
                    list.add(resourceItem(store, resource, viewer));
                }
            }
            return Result.page(list, r.intParam("currentPage", 1), r.intParam("pageSize", Result.DEFAULT_PAGE_SIZE));
        });

        // 我发布的资源（MyPublishEntity）
        s.get("resource/myRepublish", r -> {
            String me = Records.str(r.user(), "contactId");
            Store store = r.store();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject resource : store.records(Store.RESOURCES)) {
                if (Records.is(resource, "contactId", me) && !Records.is(resource, "resourceStatus", STATUS_DELETED)) {
                    JsonObject item = resource.deepCopy();
                    String id = Records.str(resource, "resourceId");
                    JsonArray operates = operateList(store, id, me);
                    item.addProperty("resOperateNum", operates.size());
                    item.add("resOperateList", operates);
                    item.addProperty("isExpire", expired(resource) ? "Y" : "N");
                    list.add(item);
                }
            }
            return Result.page(list, r.intParam("currentPage", 1), r.intParam("pageSize", Result.DEFAULT_PAGE_SIZE));
        });

        // 供应（产品橱窗）：填了产品橱窗的用户，新的在前
        s.get("resource/productList", r -> {
            r.session();
            return Result.page(productWindows(r.store(), null), r.intParam("currentPage", 1),
                    r.intParam("pageSize", Result.DEFAULT_PAGE_SIZE));
        });

        // 资源汇的供应：汇员的产品橱窗
        s.get("contact/getGroupProduct", r -> {
            r.session();
            return Result.page(productWindows(r.store(), r.require("groupId")), r.intParam("currentPage", 1),
                    Result.DEFAULT_PAGE_SIZE);
        });

        // 产品橱窗访问量加一
        s.get("contact/statProQuantity", r -> {
            r.session();
            String contactId = r.require("contactId");
            JsonObject user = r.store().user(contactId);
            if (user == null) {
                throw ApiException.fail("用户不存在");
            }
            JsonObject changes = new JsonObject();
            changes.addProperty("productVisitQuantity", (long) Records.num(user, "productVisitQuantity") + 1);
            r.store().updateUser(contactId, changes);
            String viewer = Records.viewerId(r);
            if (viewer != null && !viewer.equals(contactId)) {
                MineEndpoints.addVisitor(r.store(), contactId, viewer, "产品链接");
            }
            return Result.ok();
        });

        // 首页公告：累计对接次数和成交金额、最近的对接、我的未读消息
        s.get("message/getHomePageMessage", r -> {
            Store.Session session = r.session();
            Store store = r.store();
            List<JsonObject> operates = new ArrayList<>();
            for (JsonObject operate : store.records(Store.RESOURCE_OPERATES)) {
                if (!"Y".equals(Records.str(operate, "isInvite"))) {
                    operates.add(operate);
                }
            }
            double amount = 0;
            for (JsonObject resource : store.records(Store.RESOURCES)) {
                amount += Records.num(resource, "resourceDealAmount");
            }
            JsonArray operateModels = new JsonArray();
            for (JsonObject operate : operates) {
                if (operateModels.size() >= NOTICE_SIZE) {
                    break;
                }
                JsonObject model = new JsonObject();
                model.addProperty("resourceId", Records.str(operate, "resourceId"));
                model.addProperty("fromContactId", Records.str(operate, "fromContactId"));
                model.addProperty("toContactId", Records.str(operate, "toContactId"));
                model.addProperty("fromContactName", Records.str(store.user(Records.str(operate, "fromContactId")), "name"));
                model.addProperty("toContactName", Records.str(store.user(Records.str(operate, "toContactId")), "name"));
                operateModels.add(model);
            }
            JsonArray messages = new JsonArray();
            if (!session.isTourist()) {
                String hasRead = r.param("hasRead");
                for (JsonObject m : store.messages(session.getContactId(),
                        hasRead == null || hasRead.trim().isEmpty() ? null : hasRead.trim())) {
                    if (messages.size() >= NOTICE_SIZE) {
                        break;
                    }
                    messages.add(m);
                }
            }
            JsonObject home = new JsonObject();
            home.addProperty("operateCount", operates.size());
            home.addProperty("detlAmount", amount);
            home.add("messageVOList", messages);
            home.add("resourceOperateModels", operateModels);
            return Result.ok(home);
        });

        // 需求详情（BosumCircleEntity）：已删除的不再显示
        s.get("resource/getResourceById", r -> {
            r.session();
            JsonObject resource = live(r.store(), r.require("resourceId"));
            JsonObject item = resourceItem(r.store(), resource, Records.viewerId(r));
            item.add("resOperateList", item.get("resourceOperateModels"));
            item.addProperty("groupName", groupName(r.store().user(Records.str(resource, "contactId")),
                    Records.str(resource, "groupId")));
            item.addProperty("resWeChatUrl", "http://" + r.header("Host") + "/share/resource?resourceId="
                    + Records.str(resource, "resourceId"));
            return Result.ok(item);
        });

        // 收藏（resOperateStatus = Y）或取消收藏（N）
        s.get("resource/collect", r -> {
            String me = Records.str(r.user(), "contactId");
            JsonObject resource = live(r.store(), r.require("resourceId"));
            String id = Records.str(resource, "resourceId");
            r.store().removeRecords(Store.RESOURCE_COLLECTS, "resourceId", id, "contactId", me);
            if ("Y".equals(r.require("resOperateStatus"))) {
                JsonObject collect = new JsonObject();
                collect.addProperty("resourceId", id);
                collect.addProperty("contactId", me);
                collect.addProperty("toContactId", Records.str(resource, "contactId"));
                collect.addProperty("hasRead", "N");
                r.store().addRecord(Store.RESOURCE_COLLECTS, collect);
            }
            return Result.ok();
        });

        // 删除自己发布的需求
        s.get("resource/delete", r -> {
            JsonObject resource = live(r.store(), r.require("resourceId"));
            if (!Records.is(resource, "contactId", Records.str(r.user(), "contactId"))) {
                throw ApiException.fail("只能删除自己发布的需求");
            }
            JsonObject changes = new JsonObject();
            changes.addProperty("resourceStatus", STATUS_DELETED);
            r.store().updateRecords(Store.RESOURCES, "resourceId", Records.str(resource, "resourceId"), changes);
            return Result.ok();
        });

        // 举报需求
        s.get("resource/resReport", r -> {
            JsonObject resource = live(r.store(), r.require("resourceId"));
            report(r, "RESOURCE", Records.str(resource, "resourceId"), r.require("resOperateReason"));
            return Result.ok();
        });

        // 举报联系人或群：{entityType, entityId, reportReason}
        s.post("contact/reportContact", r -> {
            report(r, r.require("entityType"), r.require("entityId"), r.require("reportReason"));
            return Result.ok();
        });

        // 分享需求（微信或站内私信）记一次分享
        s.get("resource/resRecommend", r -> {
            String me = Records.str(r.user(), "contactId");
            JsonObject resource = live(r.store(), r.require("resourceId"));
            JsonObject share = new JsonObject();
            share.addProperty("resourceId", Records.str(resource, "resourceId"));
            share.addProperty("contactId", me);
            r.store().addRecord(Store.RESOURCE_SHARES, share);
            return Result.ok();
        });

        // 发布需求（PublishResourceVO）：描述、1~3 个关键词、三个月内的截止日期、手机号可选
        s.post("resource/republishTo", r -> {
            JsonObject user = r.user();
            JsonObject body = r.body();
            String desc = Records.str(body, "resourceDesc");
            if (desc == null || desc.trim().isEmpty()) {
                throw ApiException.fail("需求内容不能为空");
            }
            String keywords = Records.str(body, "resourceKeywords");
            int count = keywords == null || keywords.trim().isEmpty() ? 0 : keywords.split(",").length;
            if (count < 1 || count > 3) {
                throw ApiException.fail("关键词为1~3个");
            }
            String phone = Records.str(body, "resourcePhone");
            if (phone != null && !phone.trim().isEmpty() && !phone.trim().matches("1\\d{10}")) {
                throw ApiException.fail("手机号格式不正确");
            }
            JsonObject resource = new JsonObject();
            String id = Store.newId();
            resource.addProperty("resourceId", id);
            resource.addProperty("resourceNo", String.valueOf(System.currentTimeMillis()));
            resource.addProperty("contactId", Records.str(user, "contactId"));
            for (String key : new String[]{"groupId", "resourceKeywords", "provinceName", "cityName"}) {
                resource.addProperty(key, Records.str(body, key));
            }
            resource.addProperty("resourceDesc", desc.trim());
            resource.addProperty("resourcePhone", phone == null ? null : phone.trim());
            resource.add("resourcePicUrlList", body.has("resourcePicUrlList") && body.get("resourcePicUrlList").isJsonArray()
                    ? body.get("resourcePicUrlList") : new JsonArray());
            resource.addProperty("resourceStartDate", Records.today());
            resource.addProperty("resourceEndDate", endDate(Records.str(body, "resourceEndDate")));
            resource.addProperty("resourceStatus", STATUS_WAITING);
            r.store().addRecord(Store.RESOURCES, resource);
            JsonObject answer = new JsonObject();
            answer.addProperty("resourceId", id);
            answer.addProperty("contactName", Records.str(user, "name"));
            answer.addProperty("resourceDesc", desc.trim());
            answer.add("resourcePicUrlList", resource.get("resourcePicUrlList"));
            answer.addProperty("weChatUrl", "http://" + r.header("Host") + "/share/resource?resourceId=" + id);
            return Result.ok(answer);
        });

        // 资源汇内的需求（getResourceByGroupIdTo 为生态圈的，同样按 groupId）
        Endpoint groupResources = r -> {
            r.session();
            String groupId = r.require("groupId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject resource : r.store().records(Store.RESOURCES)) {
                if (Records.is(resource, "groupId", groupId) && !Records.is(resource, "resourceStatus", STATUS_DELETED)) {
                    list.add(resourceItem(r.store(), resource, Records.viewerId(r)));
                }
            }
            return Result.page(list, r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE);
        };
        s.get("resource/getResourceByGroupId", groupResources);
        s.get("resource/getResourceByGroupIdTo", groupResources);

        // 资源汇内累计对接次数和成交金额（CooperateStatEntity）
        s.get("resource/operateDetl", r -> {
            r.session();
            String groupId = r.require("groupId");
            Store store = r.store();
            int count = 0;
            double amount = 0;
            for (JsonObject resource : store.records(Store.RESOURCES)) {
                if (Records.is(resource, "groupId", groupId)) {
                    count += Records.count(store.records(Store.RESOURCE_OPERATES), "resourceId",
                            Records.str(resource, "resourceId"));
                    amount += Records.num(resource, "resourceDealAmount");
                }
            }
            JsonObject stat = new JsonObject();
            stat.addProperty("operateCount", count);
            stat.addProperty("detlAmount", amount);
            return Result.ok(stat);
        });

        // 某人发布的需求（MySupplyEntity），新的在前
        s.get("resource/othersResources", r -> {
            r.session();
            Store store = r.store();
            JsonObject publisher = store.user(r.require("contactId"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject resource : store.records(Store.RESOURCES)) {
                if (Records.is(resource, "contactId", Records.str(publisher, "contactId"))
                        && !Records.is(resource, "resourceStatus", STATUS_DELETED)) {
                    JsonObject item = resource.deepCopy();
                    item.addProperty("toContactId", Records.str(publisher, "contactId"));
                    item.addProperty("toContactName", Records.str(publisher, "name"));
                    item.addProperty("toContactHeadUrl", Records.str(publisher, "iconURL"));
                    item.addProperty("position", Records.str(publisher, "companyPosition"));
                    list.add(item);
                }
            }
            return Result.page(list, r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE);
        });

        // 消息已读
        s.get("message/editRead", r -> {
            JsonObject user = r.user();
            r.store().markRead(Records.str(user, "contactId"), r.require("messageId"));
            return Result.ok();
        });
    }

    /** A resource as the lists show it (BosumCircleEntity): publisher, counts and the viewer's collect state. */
    static JsonObject resourceItem(Store store, JsonObject resource, String viewer) {
        JsonObject item = resource.deepCopy();
        String id = Records.str(resource, "resourceId");
        Records.addPublisher(item, store.user(Records.str(resource, "contactId")));
        List<JsonObject> collects = store.records(Store.RESOURCE_COLLECTS);
        item.addProperty("isCollect", viewer != null
                && Records.any(collects, "resourceId", id, "contactId", viewer) ? "Y" : "N");
        item.addProperty("collectTotal", Records.count(collects, "resourceId", id));
        item.addProperty("shareTotal", Records.count(store.records(Store.RESOURCE_SHARES), "resourceId", id));
        JsonArray operates = operateList(store, id, viewer);
        item.addProperty("abutTotal", operates.size());
        item.add("resourceOperateModels", operates);
        item.addProperty("browseTotal", store.browseCount("resource", id));
        item.addProperty("isExpire", expired(resource) ? "Y" : "N");
        return item;
    }

    /**
     * The people cooperating on a resource (MyPublishEntity.ResOperateEntity): requests waiting, accepted
     * and successful (not abandoned or only invited), the successful one first, then newest first.
     */
    private static JsonArray operateList(Store store, String resourceId, String viewer) {
        JsonArray list = new JsonArray();
        for (JsonObject operate : store.records(Store.RESOURCE_OPERATES)) {
            String status = Records.str(operate, "resAbutStatus");
            if (!Records.is(operate, "resourceId", resourceId) || status == null || !"234".contains(status)
                    || status.length() != 1) {
                continue;
            }
            String from = Records.str(operate, "fromContactId");
            JsonObject fromUser = store.user(from);
            JsonObject item = new JsonObject();
            item.addProperty("resOperateId", Records.str(operate, "resOperateId"));
            item.addProperty("fromContactId", from);
            item.addProperty("fromContactName", Records.str(fromUser, "name"));
            item.addProperty("fromContactHeadUrl", Records.str(fromUser, "iconURL"));
            item.addProperty("position", Records.str(fromUser, "companyPosition"));
            item.addProperty("resAbutStatus", Records.str(operate, "resAbutStatus"));
            item.addProperty("resOperateReason", Records.str(operate, "resOperateReason"));
            item.addProperty("isSelf", from != null && from.equals(viewer) ? "Y" : "N");
            item.addProperty("groupName", groupName(fromUser, null));
            if (CooperateEndpoints.SUCCESS.equals(status)) {
                JsonArray first = new JsonArray();
                first.add(item);
                first.addAll(list);
                list = first;
            } else {
                list.add(item);
            }
        }
        return list;
    }

    /** A resource that is there and not deleted, or a refusal. */
    static JsonObject live(Store store, String resourceId) throws ApiException {
        for (JsonObject resource : store.records(Store.RESOURCES)) {
            if (Records.is(resource, "resourceId", resourceId) && !Records.is(resource, "resourceStatus", STATUS_DELETED)) {
                return resource;
            }
        }
        throw ApiException.fail("该需求不存在或已删除");
    }

    /** The name of a user's group (groupList), or the first group's when groupId is empty. */
    static String groupName(JsonObject user, String groupId) {
        JsonArray groups = user != null && user.has("groupList") && user.get("groupList").isJsonArray()
                ? user.getAsJsonArray("groupList") : new JsonArray();
        for (int i = 0; i < groups.size(); i++) {
            JsonObject group = groups.get(i).getAsJsonObject();
            if (groupId == null || groupId.isEmpty() || Records.is(group, "groupId", groupId)) {
                return Records.str(group, "groupName");
            }
        }
        return null;
    }

    private static void report(Req r, String entityType, String entityId, String reason) throws ApiException {
        JsonObject report = new JsonObject();
        report.addProperty("entityType", entityType);
        report.addProperty("entityId", entityId);
        report.addProperty("contactId", Records.str(r.user(), "contactId"));
        report.addProperty("reportReason", reason);
        r.store().addRecord(Store.REPORTS, report);
    }

    /** 截止日期：今天之后、三个月之内的 yyyy-MM-dd */
    static String endDate(String value) throws ApiException {
        Calendar limit = Calendar.getInstance();
        limit.add(Calendar.MONTH, 3);
        if (value == null || !value.trim().matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw ApiException.fail("截止日期不能为空");
        }
        if (value.trim().compareTo(Records.today()) <= 0
                || value.trim().compareTo(new SimpleDateFormat("yyyy-MM-dd").format(limit.getTime())) > 0) {
            throw ApiException.fail("截止日期须在今天之后的三个月内");
        }
        return value.trim();
    }

    /** 资源过期：结束日期（yyyy-MM-dd）早于今天 */
    static boolean expired(JsonObject resource) {
        String end = Records.str(resource, "resourceEndDate");
        return end != null && end.length() >= 10 && end.substring(0, 10).compareTo(Records.today()) < 0;
    }

    /** The product windows (BosumCircleEntity) of the users who filled one, newest user first; of a group's members when groupId is given. */
    private static List<JsonObject> productWindows(Store store, String groupId) {
        List<JsonObject> users = store.users();
        Collections.reverse(users);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject user : users) {
            if (!hasProducts(user) || groupId != null && groupName(user, groupId) == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("contactId", Records.str(user, "contactId"));
            Records.addPublisher(item, user);
            item.add("productList", user.has("productList") ? user.get("productList").deepCopy() : new JsonArray());
            item.addProperty("productQuantity", (long) Records.num(user, "productVisitQuantity"));
            item.addProperty("createDate", Records.str(user, "createDate"));
            list.add(item);
        }
        return list;
    }

    private static boolean hasProducts(JsonObject user) {
        String url = Records.str(user, "mainProductUrl");
        String desc = Records.str(user, "mainProductDesc");
        return (url != null && !url.isEmpty()) || (desc != null && !desc.isEmpty())
                || (user.has("productList") && user.get("productList").isJsonArray()
                && user.getAsJsonArray("productList").size() > 0);
    }
}
