/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. These are the message tab's endpoints (MessageApi):
 * the system message detail and "all read", the lists of follows, fans and mutual follows, and what
 * others did to the user's dynamics and demands, answered from the store's messages, users and records.
 */
package org.zendeto.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * message/detailed, message/editReadAll, attention/myAttentionList, attention/myFans,
 * attention/myEach, dynamic/getDynamicOperate, resource/collectResMessage, contact/getButtRecord.
 * Records: Store.ATTENTIONS, RESOURCE_OPERATES,
 * DYNAMICS, DYNAMIC_COMMENTS, DYNAMIC_PRAISES, DYNAMIC_SHARES, RESOURCES, RESOURCE_COLLECTS.
 */
final class MessageEndpoints {

    /** 聊天里显示的对接：已放弃、待接受、对接中、已邀请（CooperateConstant）；需求还在等待对接或对接中 */
    private static final List<String> OPEN_OPERATES = Arrays.asList(CooperateEndpoints.ABANDONED, CooperateEndpoints.WAITING,
            CooperateEndpoints.COOPERATING, CooperateEndpoints.INVITED);
    private static final List<String> OPEN_RESOURCES = Arrays.asList(ResourceEndpoints.STATUS_WAITING, CooperateEndpoints.COOPERATING);

    private MessageEndpoints() {
    }

    static void register(StubServer s) {
        // 系统消息详情：我的一条消息
        s.get("message/detailed", r -> {
            String me = Records.str(r.user(), "contactId");
            String messageId = r.require("messageId");
            for (JsonObject m : r.store().messages(me, null)) {
                if (Records.is(m, "messageId", messageId)) {
                    return Result.ok(m);
                }
            }
            throw ApiException.fail("消息不存在");
        });

        // 我的系统消息全部已读
        s.get("message/editReadAll", r -> {
            r.store().markRead(Records.str(r.user(), "contactId"), null);
            return Result.ok();
        });

        // 我关注的人：attentionStatus 为 Y，eachAttention 为对方是否也关注我
        s.post("attention/myAttentionList", r -> attentionPage(r, true, false));

        // 我的粉丝：attentionStatus、eachAttention 为我是否也关注了对方
        s.post("attention/myFans", r -> attentionPage(r, false, true));

        // 互相关注
        s.post("attention/myEach", r -> attentionPage(r, true, true));

        // 别人对我的动态的评论、点赞、分享（及对我评论的回复），新的在前；看过即为已读
        s.get("dynamic/getDynamicOperate", r -> {
            String me = Records.str(r.user(), "contactId");
            Store store = r.store();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : store.records(Store.DYNAMIC_COMMENTS)) {
                JsonObject dynamic = dynamic(store, Records.str(c, "dynamicId"));
                if (!Records.is(c, "contactId", me) && (Records.is(c, "toContactId", me) || Records.is(dynamic, "contactId", me))) {
                    JsonObject item = operateItem(store, c, dynamic, "评论");
                    item.addProperty("commentContent", Records.str(c, "content"));
                    list.add(item);
                }
            }
            for (JsonObject p : store.records(Store.DYNAMIC_PRAISES)) {
                if (Records.is(p, "toContactId", me) && !Records.is(p, "contactId", me)) {
                    list.add(operateItem(store, p, dynamic(store, Records.str(p, "dynamicId")), "点赞"));
                }
            }
            for (JsonObject sh : store.records(Store.DYNAMIC_SHARES)) {
                JsonObject dynamic = dynamic(store, Records.str(sh, "dynamicId"));
                if (Records.is(dynamic, "contactId", me) && !Records.is(sh, "contactId", me)) {
                    list.add(operateItem(store, sh, dynamic, "分享"));
                }
            }
            list.sort((a, b) -> String.valueOf(Records.str(b, "createDate")).compareTo(String.valueOf(Records.str(a, "createDate"))));
            markRead(store, Store.DYNAMIC_COMMENTS, "dynamicOperateId", list);
            markRead(store, Store.DYNAMIC_PRAISES, "dynamicOperateId", list);
            return Result.page(list, r.intParam("currentPage", 1), r.intParam("pageSize", Result.DEFAULT_PAGE_SIZE));
        });

        // 我和聊天对方之间未完成的对接：键为发布人（我或对方），值为对方对我的需求、我对对方的需求的对接
        s.get("contact/getButtRecord", r -> {
            String me = Records.str(r.user(), "contactId");
            Store store = r.store();
            JsonObject peer = null;
            for (JsonObject user : store.users()) {
                if (Records.is(user, "accountId", r.require("accountId"))) {
                    peer = user;
                }
            }
            if (peer == null) {
                throw ApiException.fail("用户不存在");
            }
            String peerId = Records.str(peer, "contactId");
            JsonObject map = new JsonObject();
            map.add(me, new JsonArray());
            map.add(peerId, new JsonArray());
            for (JsonObject operate : store.records(Store.RESOURCE_OPERATES)) {
                String publisher = Records.str(operate, "toContactId");
                String cooperator = Records.str(operate, "fromContactId");
                JsonObject resource = resource(store, Records.str(operate, "resourceId"));
                boolean between = (me.equals(publisher) && peerId.equals(cooperator)) || (peerId.equals(publisher) && me.equals(cooperator));
                if (!between || resource == null || !OPEN_OPERATES.contains(String.valueOf(Records.str(operate, "resAbutStatus")))
                        || !OPEN_RESOURCES.contains(String.valueOf(Records.str(resource, "resourceStatus")))) {
                    continue;
                }
                JsonObject item = operate.deepCopy();
                for (String key : new String[]{"resourceNo", "resourceDesc", "resourceStatus", "provinceName", "cityName"}) {
                    item.addProperty(key, Records.str(resource, key));
                }
                if (resource.has("resourcePicUrlList")) {
                    item.add("resourcePicUrlList", resource.get("resourcePicUrlList"));
                }
                item.addProperty("contactPhone", Records.str(peer, "phone"));
                map.getAsJsonArray(publisher).add(item);
            }
            return Result.ok(map);
        });

        // 别人收藏了我的需求，新的在前；看过即为已读
        s.get("resource/collectResMessage", r -> {
            String me = Records.str(r.user(), "contactId");
            Store store = r.store();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : store.records(Store.RESOURCE_COLLECTS)) {
                if (!Records.is(c, "toContactId", me) || Records.is(c, "contactId", me)) {
                    continue;
                }
                JsonObject resource = null;
                for (JsonObject res : store.records(Store.RESOURCES)) {
                    if (Records.is(res, "resourceId", Records.str(c, "resourceId"))) {
                        resource = res;
                    }
                }
                JsonObject item = new JsonObject();
                item.addProperty("contactId", Records.str(c, "contactId"));
                JsonObject collector = store.user(Records.str(c, "contactId"));
                item.addProperty("name", Records.str(collector, "name"));
                item.addProperty("iconURL", Records.str(collector, "iconURL"));
                item.addProperty("resourceId", Records.str(c, "resourceId"));
                item.addProperty("resourceDesc", Records.str(resource, "resourceDesc"));
                if (resource != null && resource.has("resourcePicUrlList")) {
                    item.add("resourcePicUrlList", resource.get("resourcePicUrlList"));
                }
                item.addProperty("createDate", Records.str(c, "createDate"));
                list.add(item);
            }
            JsonObject read = new JsonObject();
            read.addProperty("hasRead", "Y");
            store.updateRecords(Store.RESOURCE_COLLECTS, "toContactId", me, read);
            return Result.page(list, r.intParam("currentPage", 1), r.intParam("pageSize", Result.DEFAULT_PAGE_SIZE));
        });
    }

    private static JsonObject resource(Store store, String resourceId) {
        for (JsonObject res : store.records(Store.RESOURCES)) {
            if (Records.is(res, "resourceId", resourceId)) {
                return res;
            }
        }
        return null;
    }

    private static JsonObject dynamic(Store store, String dynamicId) {
        for (JsonObject d : store.records(Store.DYNAMICS)) {
            if (Records.is(d, "dynamicId", dynamicId)) {
                return d;
            }
        }
        return null;
    }

    /** One row of CommentAndFavourEntity: who did what (operateType) to which dynamic. */
    private static JsonObject operateItem(Store store, JsonObject record, JsonObject dynamic, String operateType) {
        JsonObject item = new JsonObject();
        item.addProperty("operateType", operateType);
        item.addProperty("dynamicId", Records.str(record, "dynamicId"));
        item.addProperty("dynamicOperateId", Records.str(record, "dynamicOperateId"));
        item.addProperty("parentId", Records.str(record, "parentId"));
        item.addProperty("authorId", Records.str(dynamic, "contactId"));
        item.addProperty("toContactId", Records.str(record, "toContactId"));
        JsonObject user = store.user(Records.str(record, "contactId"));
        item.addProperty("name", Records.str(user, "name"));
        item.addProperty("iconURL", Records.str(user, "iconURL"));
        item.addProperty("content", Records.str(dynamic, "content"));
        if (dynamic != null && dynamic.has("dynamicPicList")) {
            item.add("dynamicPicList", dynamic.get("dynamicPicList"));
        }
        item.addProperty("createDate", Records.str(record, "createDate"));
        return item;
    }

    /** Marks read the records of a kind that the listed rows show. */
    private static void markRead(Store store, String kind, String key, List<JsonObject> rows) {
        JsonObject read = new JsonObject();
        read.addProperty("hasRead", "Y");
        for (JsonObject row : rows) {
            String id = Records.str(row, key);
            if (id != null) {
                store.updateRecords(kind, key, id, read);
            }
        }
    }

    /** The people I follow (iFollow) and/or who follow me (followsMe), by name (strWhere), newest first. */
    private static Result attentionPage(Req r, boolean iFollow, boolean followsMe) throws ApiException {
        String me = Records.str(r.user(), "contactId");
        Store store = r.store();
        String name = r.param("strWhere");
        List<JsonObject> attentions = store.records(Store.ATTENTIONS);
        List<String> ids = new ArrayList<>();
        for (JsonObject a : attentions) {
            String other = Records.is(a, iFollow ? "fromContactId" : "toContactId", me)
                    ? Records.str(a, iFollow ? "toContactId" : "fromContactId") : null;
            if (other != null && !ids.contains(other)
                    && (!iFollow || !followsMe || Records.any(attentions, "fromContactId", other, "toContactId", me))) {
                ids.add(other);
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids) {
            JsonObject user = store.user(id);
            if (user == null || (name != null && !name.trim().isEmpty()
                    && !String.valueOf(Records.str(user, "name")).contains(name.trim()))) {
                continue;
            }
            String mine = Records.any(attentions, "fromContactId", me, "toContactId", id) ? "Y" : "N";
            String theirs = Records.any(attentions, "fromContactId", id, "toContactId", me) ? "Y" : "N";
            JsonObject item = new JsonObject();
            item.addProperty("contactId", id);
            item.addProperty("accountId", Records.str(user, "accountId"));
            Records.addPublisher(item, user);
            item.addProperty("iconUrl", Records.str(user, "iconURL"));
            item.addProperty("attentionStatus", mine);
            item.addProperty("eachAttention", "Y".equals(mine) && "Y".equals(theirs) ? "Y" : "N");
            list.add(item);
        }
        return Result.page(list, r.intParam("currentPage", 1), r.intParam("pageSize", Result.DEFAULT_PAGE_SIZE));
    }
}
