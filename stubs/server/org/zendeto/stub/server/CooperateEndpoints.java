/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. These are the cooperation (对接) endpoints of the home
 * board's demands (ResourceApi): a user asks to cooperate on another's demand, the publisher accepts,
 * finishes with the deal amount or abandons, invites the users the server recommends, and the invited
 * user accepts or declines; both sides' lists are answered from the same records.
 */
package org.zendeto.stub.server;

import com.google.gson.JsonObject;
import org.zendeto.stub.server.StubServer.Endpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * resource/cooperate, myResourceHandList, acceptHand, finishHand, giveUpResource, inviteButt,
 * inviteGiveButt, mySupply, getResourceRecord (mySupply within one resource group's demands),
 * getFromContactsForResourceId. Records: Store.RESOURCE_OPERATES (states of CooperateConstant:
 * 2 待接受, 4 对接中, 3 对接成功, 1 已放弃, 6 已邀请), Store.RESOURCES (2 等待对接, 4 对接中, 3 对接完成).
 * Each step leaves a system message for the other side (businessType 对接列表 for the publisher, 合作列表
 * for the cooperator).
 */
final class CooperateEndpoints {

    static final String ABANDONED = "1";
    static final String WAITING = "2";
    static final String SUCCESS = "3";
    static final String COOPERATING = "4";
    static final String INVITED = "6";
    /** 邀请状态：已邀请 / 可再邀请 */
    private static final String INVITE_SENT = "1";
    private static final String INVITE_OPEN = "2";

    private CooperateEndpoints() {
    }

    static void register(StubServer s) {
        // 想要对接（附原因）；放弃后可再次对接
        s.get("resource/cooperate", r -> {
            JsonObject me = r.user();
            String myId = Records.str(me, "contactId");
            Store store = r.store();
            JsonObject resource = ResourceEndpoints.live(store, r.require("resourceId"));
            String resourceId = Records.str(resource, "resourceId");
            String publisher = Records.str(resource, "contactId");
            if (myId.equals(publisher)) {
                throw ApiException.fail("不能对接自己发布的需求");
            }
            if (SUCCESS.equals(Records.str(resource, "resourceStatus"))) {
                throw ApiException.fail("该需求已对接完成");
            }
            if (ResourceEndpoints.expired(resource)) {
                throw ApiException.fail("该需求已过期");
            }
            String reason = r.param("resOperateReason");
            JsonObject operate = mine(store, resourceId, myId);
            JsonObject changes = new JsonObject();
            changes.addProperty("resAbutStatus", WAITING);
            changes.addProperty("resOperateReason", reason);
            changes.addProperty("hasRead", "N");
            String operateId;
            if (operate == null) {
                operateId = Store.newId();
                changes.addProperty("resOperateId", operateId);
                changes.addProperty("resourceId", resourceId);
                changes.addProperty("fromContactId", myId);
                changes.addProperty("toContactId", publisher);
                changes.addProperty("isInvite", "N");
                store.addRecord(Store.RESOURCE_OPERATES, changes);
            } else if (ABANDONED.equals(Records.str(operate, "resAbutStatus"))) {
                operateId = Records.str(operate, "resOperateId");
                changes.addProperty("resGiveUpReason", (String) null);
                store.updateRecords(Store.RESOURCE_OPERATES, "resOperateId", operateId, changes);
            } else {
                throw ApiException.fail("您已对接过该需求");
            }
            notify(store, publisher, Records.str(me, "name") + "对接了您发布的需求", reason, "对接列表", resourceId);
            return Result.ok(operateId);
        });

        // 我发布的需求的对接列表（MyPublishHandEntity）：对接的人，然后是按关键词推荐、可邀请的人
        s.get("resource/myResourceHandList", r -> {
            String myId = Records.str(r.user(), "contactId");
            Store store = r.store();
            JsonObject resource = ResourceEndpoints.live(store, r.require("resourceId"));
            if (!Records.is(resource, "contactId", myId)) {
                throw ApiException.fail("只能查看自己发布的需求的对接");
            }
            String resourceId = Records.str(resource, "resourceId");
            List<JsonObject> list = new ArrayList<>();
            List<String> known = new ArrayList<>();
            known.add(myId);
            for (JsonObject operate : store.records(Store.RESOURCE_OPERATES)) {
                if (Records.is(operate, "resourceId", resourceId)) {
                    list.add(hand(store, operate));
                    known.add(Records.str(operate, "fromContactId"));
                }
            }
            for (JsonObject user : recommended(store, resource)) {
                if (known.contains(Records.str(user, "contactId"))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("fromContactId", Records.str(user, "contactId"));
                row.addProperty("systemRecommendId", resourceId + "-" + Records.str(user, "contactId"));
                row.addProperty("isInvite", "Y");
                row.addProperty("inviteStatus", INVITE_OPEN);
                list.add(person(row, user));
            }
            return Result.page(list, r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE);
        });

        // 接受对接：发布人接受对接请求（或自己放弃后重新对接），被邀请人接受邀请；答对方的电话和邮箱
        s.post("resource/acceptHand", r -> {
            JsonObject me = r.user();
            String myId = Records.str(me, "contactId");
            Store store = r.store();
            JsonObject operate = operate(store, r.require("resOperateId"));
            String status = Records.str(operate, "resAbutStatus");
            String other;
            String businessType;
            if (Records.is(operate, "toContactId", myId) && (WAITING.equals(status)
                    || ABANDONED.equals(status) && "N".equals(Records.str(operate, "isSelf")))) {
                other = Records.str(operate, "fromContactId");
                businessType = "合作列表";
            } else if (Records.is(operate, "fromContactId", myId) && INVITED.equals(status)) {
                other = Records.str(operate, "toContactId");
                businessType = "对接列表";
            } else {
                throw ApiException.fail("当前状态不能接受对接");
            }
            JsonObject changes = new JsonObject();
            changes.addProperty("resAbutStatus", COOPERATING);
            changes.addProperty("resGiveUpReason", (String) null);
            store.updateRecords(Store.RESOURCE_OPERATES, "resOperateId", Records.str(operate, "resOperateId"), changes);
            resourceStatus(store, Records.str(operate, "resourceId"), COOPERATING);
            notify(store, other, Records.str(me, "name") + "接受了对接", null, businessType,
                    Records.str(operate, "resourceId"));
            JsonObject otherUser = store.user(other);
            JsonObject answer = new JsonObject();
            answer.addProperty("contactPhone", Records.str(otherUser, "phone"));
            answer.addProperty("contactEmail", Records.str(otherUser, "email"));
            return Result.ok(answer);
        });

        // 完成对接（FinishHandVO）：成交金额大于 0，凭证图可选；需求随之对接完成
        s.post("resource/finishHand", r -> {
            String myId = Records.str(r.user(), "contactId");
            Store store = r.store();
            JsonObject operate = operate(store, r.require("resOperateId"));
            if (!Records.is(operate, "toContactId", myId) || !COOPERATING.equals(Records.str(operate, "resAbutStatus"))) {
                throw ApiException.fail("只有对接中的对接可以完成");
            }
            double amount = Records.num(r.body(), "resourceDealAmount");
            if (amount <= 0) {
                throw ApiException.fail("成交金额必须大于0");
            }
            JsonObject changes = new JsonObject();
            changes.addProperty("resAbutStatus", SUCCESS);
            store.updateRecords(Store.RESOURCE_OPERATES, "resOperateId", Records.str(operate, "resOperateId"), changes);
            String from = Records.str(operate, "fromContactId");
            JsonObject resource = new JsonObject();
            resource.addProperty("resourceStatus", SUCCESS);
            resource.addProperty("resourceDealAmount", amount);
            resource.addProperty("resourceCertificateUrl", r.param("resourceCertificateUrl"));
            resource.addProperty("abutSuccessName", Records.str(store.user(from), "name"));
            store.updateRecords(Store.RESOURCES, "resourceId", Records.str(operate, "resourceId"), resource);
            notify(store, from, "对接已完成", "成交金额：" + amount, "合作列表", Records.str(operate, "resourceId"));
            return Result.ok();
        });

        // 放弃对接（AbandonHandVO）：isSelf = Y 对接人自己放弃，N 发布人放弃；须填原因
        s.post("resource/giveUpResource", r -> {
            JsonObject me = r.user();
            String myId = Records.str(me, "contactId");
            Store store = r.store();
            JsonObject operate = operate(store, r.require("resOperateId"));
            String reason = r.require("resGiveUpReason");
            String isSelf = "Y".equals(r.param("isSelf")) ? "Y" : "N";
            String status = Records.str(operate, "resAbutStatus");
            if (!Records.is(operate, "Y".equals(isSelf) ? "fromContactId" : "toContactId", myId)
                    || !WAITING.equals(status) && !COOPERATING.equals(status)) {
                throw ApiException.fail("当前状态不能放弃对接");
            }
            JsonObject changes = new JsonObject();
            changes.addProperty("resAbutStatus", ABANDONED);
            changes.addProperty("isSelf", isSelf);
            changes.addProperty("resGiveUpReason", reason);
            store.updateRecords(Store.RESOURCE_OPERATES, "resOperateId", Records.str(operate, "resOperateId"), changes);
            String resourceId = Records.str(operate, "resourceId");
            if (!Records.any(store.records(Store.RESOURCE_OPERATES), "resourceId", resourceId, "resAbutStatus", COOPERATING)) {
                resourceStatus(store, resourceId, WAITING);
            }
            boolean byCooperator = "Y".equals(isSelf);
            notify(store, Records.str(operate, byCooperator ? "toContactId" : "fromContactId"),
                    Records.str(me, "name") + "放弃了对接", reason, byCooperator ? "对接列表" : "合作列表", resourceId);
            return Result.ok();
        });

        // 邀请推荐的人对接（systemRecommendId = 需求id-被邀请人id）；被拒后可再邀请
        s.get("resource/inviteButt", r -> {
            JsonObject me = r.user();
            String myId = Records.str(me, "contactId");
            Store store = r.store();
            String recommendId = r.require("systemRecommendId");
            int dash = recommendId.indexOf('-');
            JsonObject resource = ResourceEndpoints.live(store, dash < 0 ? recommendId : recommendId.substring(0, dash));
            String invitee = dash < 0 ? null : recommendId.substring(dash + 1);
            if (!Records.is(resource, "contactId", myId) || store.user(invitee) == null || myId.equals(invitee)) {
                throw ApiException.fail("只能邀请推荐给自己需求的人");
            }
            String resourceId = Records.str(resource, "resourceId");
            JsonObject operate = mine(store, resourceId, invitee);
            JsonObject changes = new JsonObject();
            changes.addProperty("resAbutStatus", INVITED);
            changes.addProperty("inviteStatus", INVITE_SENT);
            if (operate == null) {
                changes.addProperty("resOperateId", Store.newId());
                changes.addProperty("resourceId", resourceId);
                changes.addProperty("fromContactId", invitee);
                changes.addProperty("toContactId", myId);
                changes.addProperty("isInvite", "Y");
                changes.addProperty("systemRecommendId", recommendId);
                changes.addProperty("hasRead", "N");
                store.addRecord(Store.RESOURCE_OPERATES, changes);
            } else if (INVITE_OPEN.equals(Records.str(operate, "inviteStatus"))) {
                store.updateRecords(Store.RESOURCE_OPERATES, "resOperateId", Records.str(operate, "resOperateId"), changes);
            } else {
                throw ApiException.fail("已邀请过对方");
            }
            notify(store, invitee, Records.str(me, "name") + "邀请您对接需求", Records.str(resource, "resourceDesc"),
                    "合作列表", resourceId);
            return Result.ok();
        });

        // 放弃邀请（InviteAbandonVO）：被邀请人拒绝，发布人可再邀请
        s.post("resource/inviteGiveButt", r -> {
            JsonObject me = r.user();
            Store store = r.store();
            JsonObject operate = operate(store, r.require("resOperateId"));
            String reason = r.require("resGiveUpReason");
            if (!Records.is(operate, "fromContactId", Records.str(me, "contactId"))
                    || !INVITED.equals(Records.str(operate, "resAbutStatus"))) {
                throw ApiException.fail("没有待处理的邀请");
            }
            JsonObject changes = new JsonObject();
            changes.addProperty("resAbutStatus", (String) null);
            changes.addProperty("inviteStatus", INVITE_OPEN);
            changes.addProperty("resGiveUpReason", reason);
            store.updateRecords(Store.RESOURCE_OPERATES, "resOperateId", Records.str(operate, "resOperateId"), changes);
            notify(store, Records.str(operate, "toContactId"), Records.str(me, "name") + "放弃了对接邀请", reason,
                    "对接列表", Records.str(operate, "resourceId"));
            return Result.ok();
        });

        // 我对接的需求（MySupplyEntity）：我发起的和邀请我的，新的在前；getResourceRecord 只答某资源汇（groupId）内需求的接手记录
        Endpoint supplies = r -> {
            String myId = Records.str(r.user(), "contactId");
            String groupId = r.param("groupId");
            Store store = r.store();
            List<JsonObject> resources = store.records(Store.RESOURCES);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject operate : store.records(Store.RESOURCE_OPERATES)) {
                String status = Records.str(operate, "resAbutStatus");
                if (!Records.is(operate, "fromContactId", myId) || status == null || status.isEmpty()) {
                    continue;
                }
                JsonObject resource = null;
                for (JsonObject candidate : resources) {
                    if (Records.is(candidate, "resourceId", Records.str(operate, "resourceId"))) {
                        resource = candidate;
                    }
                }
                if (resource == null || groupId != null && !Records.is(resource, "groupId", groupId)) {
                    continue;
                }
                JsonObject item = resource.deepCopy();
                for (String key : new String[]{"resOperateId", "toContactId", "resAbutStatus", "resOperateReason",
                        "resGiveUpReason", "isSelf", "isInvite"}) {
                    item.addProperty(key, Records.str(operate, key));
                }
                JsonObject publisher = store.user(Records.str(operate, "toContactId"));
                item.addProperty("toContactName", Records.str(publisher, "name"));
                item.addProperty("toContactHeadUrl", Records.str(publisher, "iconURL"));
                item.addProperty("position", Records.str(publisher, "companyPosition"));
                item.addProperty("groupName", ResourceEndpoints.groupName(publisher, null));
                item.addProperty("accountId", Records.str(publisher, "accountId"));
                list.add(item);
            }
            return Result.page(list, r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE);
        };
        s.get("resource/mySupply", supplies);
        s.get("resource/getResourceRecord", supplies);

        // 对接某需求的人（ResOperateContactEntity）
        s.get("resource/getFromContactsForResourceId", r -> {
            r.session();
            Store store = r.store();
            JsonObject resource = ResourceEndpoints.live(store, r.require("resourceId"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject operate : store.records(Store.RESOURCE_OPERATES)) {
                String status = Records.str(operate, "resAbutStatus");
                if (Records.is(operate, "resourceId", Records.str(resource, "resourceId"))
                        && (WAITING.equals(status) || COOPERATING.equals(status) || SUCCESS.equals(status))) {
                    JsonObject user = store.user(Records.str(operate, "fromContactId"));
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"contactId", "name", "iconURL", "companyName", "companyPosition"}) {
                        item.addProperty(key, Records.str(user, key));
                    }
                    list.add(item);
                }
            }
            return Result.ok(list);
        });
    }

    /** A row of the publisher's hand list (MyPublishHandEntity) from an operate record. */
    private static JsonObject hand(Store store, JsonObject operate) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"resOperateId", "fromContactId", "resAbutStatus", "resOperateReason",
                "resGiveUpReason", "isSelf", "isInvite", "systemRecommendId", "inviteStatus"}) {
            row.addProperty(key, Records.str(operate, key));
        }
        JsonObject user = store.user(Records.str(operate, "fromContactId"));
        person(row, user);
        String status = Records.str(operate, "resAbutStatus");
        // 接受对接后才看得到对方的电话和邮箱
        if (COOPERATING.equals(status) || SUCCESS.equals(status)) {
            row.addProperty("contactPhone", Records.str(user, "phone"));
            row.addProperty("contactEmail", Records.str(user, "email"));
        }
        return row;
    }

    /** Adds the cooperator's shown fields to a hand row. */
    private static JsonObject person(JsonObject row, JsonObject user) {
        row.addProperty("fromContactName", Records.str(user, "name"));
        row.addProperty("fromContactHeadUrl", Records.str(user, "iconURL"));
        row.addProperty("position", Records.str(user, "companyPosition"));
        row.addProperty("groupName", ResourceEndpoints.groupName(user, null));
        row.addProperty("credit", Records.num(user, "credit"));
        row.addProperty("contribute", Records.str(user, "contribute"));
        row.addProperty("industryOne", Records.str(user, "industryOne"));
        row.addProperty("industryTwo", Records.str(user, "industryTwo"));
        row.addProperty("provideResources", Records.str(user, "provideResources"));
        row.addProperty("accountId", Records.str(user, "accountId"));
        return row;
    }

    /** Users whose industry, products or offered resources mention one of the demand's keywords. */
    private static List<JsonObject> recommended(Store store, JsonObject resource) {
        List<JsonObject> list = new ArrayList<>();
        String keywords = Records.str(resource, "resourceKeywords");
        if (keywords == null || keywords.trim().isEmpty()) {
            return list;
        }
        for (JsonObject user : store.users()) {
            for (String keyword : keywords.split(",")) {
                if (!keyword.trim().isEmpty() && SearchEndpoints.matches(keyword, Records.str(user, "industryOne"),
                        Records.str(user, "industryTwo"), Records.str(user, "mainProductDesc"),
                        Records.str(user, "provideResources"))) {
                    list.add(user);
                    break;
                }
            }
        }
        return list;
    }

    /** A user's operate record on a resource, or null. */
    private static JsonObject mine(Store store, String resourceId, String contactId) {
        for (JsonObject operate : store.records(Store.RESOURCE_OPERATES)) {
            if (Records.is(operate, "resourceId", resourceId) && Records.is(operate, "fromContactId", contactId)) {
                return operate;
            }
        }
        return null;
    }

    private static JsonObject operate(Store store, String resOperateId) throws ApiException {
        for (JsonObject operate : store.records(Store.RESOURCE_OPERATES)) {
            if (Records.is(operate, "resOperateId", resOperateId)) {
                return operate;
            }
        }
        throw ApiException.fail("对接记录不存在");
    }

    /** Sets a resource's status unless it is finished or deleted. */
    private static void resourceStatus(Store store, String resourceId, String status) {
        for (JsonObject resource : store.records(Store.RESOURCES)) {
            String now = Records.str(resource, "resourceStatus");
            if (Records.is(resource, "resourceId", resourceId) && !SUCCESS.equals(now)
                    && !ResourceEndpoints.STATUS_DELETED.equals(now)) {
                JsonObject changes = new JsonObject();
                changes.addProperty("resourceStatus", status);
                store.updateRecords(Store.RESOURCES, "resourceId", resourceId, changes);
            }
        }
    }

    /** A system message to the other side of a cooperation. */
    private static void notify(Store store, String contactId, String title, String description, String businessType,
                               String resourceId) {
        JsonObject message = new JsonObject();
        message.addProperty("title", title);
        message.addProperty("description", description == null ? title : description);
        message.addProperty("moduleType", "资源对接");
        message.addProperty("businessType", businessType);
        message.addProperty("passData", resourceId);
        message.addProperty("isDisplayByUrl", "N");
        store.addMessage(contactId, message);
    }
}
