/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. These are the home board's resource endpoints
 * (ResourceApi, UserApi, MessageApi): the demand list, the supply (product window) list, my published
 * resources and the home page notices, all answered from the store's records and users.
 */
package org.zendeto.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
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
    private static final String STATUS_DELETED = "5";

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
            List<JsonObject> users = r.store().users();
            Collections.reverse(users);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject user : users) {
                if (!hasProducts(user)) {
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
            return Result.page(list, r.intParam("currentPage", 1), r.intParam("pageSize", Result.DEFAULT_PAGE_SIZE));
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
            List<JsonObject> operates = store.records(Store.RESOURCE_OPERATES);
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

    /** The cooperation requests on a resource (MyPublishEntity.ResOperateEntity), newest first. */
    private static JsonArray operateList(Store store, String resourceId, String viewer) {
        JsonArray list = new JsonArray();
        for (JsonObject operate : store.records(Store.RESOURCE_OPERATES)) {
            if (!Records.is(operate, "resourceId", resourceId)) {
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
            list.add(item);
        }
        return list;
    }

    /** 资源过期：结束日期（yyyy-MM-dd）早于今天 */
    static boolean expired(JsonObject resource) {
        String end = Records.str(resource, "resourceEndDate");
        return end != null && end.length() >= 10 && end.substring(0, 10).compareTo(Records.today()) < 0;
    }

    private static boolean hasProducts(JsonObject user) {
        String url = Records.str(user, "mainProductUrl");
        String desc = Records.str(user, "mainProductDesc");
        return (url != null && !url.isEmpty()) || (desc != null && !desc.isEmpty())
                || (user.has("productList") && user.get("productList").isJsonArray()
                && user.getAsJsonArray("productList").size() > 0);
    }
}
