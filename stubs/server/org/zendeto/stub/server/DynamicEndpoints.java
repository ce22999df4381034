/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. These are the dynamic endpoints of the home board and
 * the message tab (DynamicApi, MessageApi): the dynamic list and the counts of what others did to
 * the user's dynamics and resources, answered from the store's records.
 */
package org.zendeto.stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * dynamic/getDynamicListInfo, getDynamicList, getDynamicInfo, publishDynamic, delDynamic, praiseDynamic,
 * commentDynamic, getDynamicComment, delComment, dynamicShareStat, getOperateQuantity,
 * attention/attentionContact. Records: Store.DYNAMICS, DYNAMIC_PRAISES,
 * DYNAMIC_COMMENTS, DYNAMIC_SHARES, ATTENTIONS, RESOURCE_COLLECTS.
 */
final class DynamicEndpoints {

    /** 动态已被删除（DynamicDetailPresenter 读这个码） */
    static final int DELETED = 5203;

    private DynamicEndpoints() {
    }

    static void register(StubServer s) {
        // 首页动态列表，新的在前
        s.get("dynamic/getDynamicListInfo", r -> {
            r.session();
            return Result.page(dynamicItems(r, null), r.intParam("currentPage", 1),
                    r.intParam("pageSize", Result.DEFAULT_PAGE_SIZE));
        });

        // 某人发布的动态（个人主页），新的在前
        s.get("dynamic/getDynamicList", r -> {
            r.session();
            return Result.page(dynamicItems(r, r.require("contactId")), r.intParam("currentPage", 1),
                    r.intParam("pageSize", Result.DEFAULT_PAGE_SIZE));
        });

        // 动态详情（DynamicDetailEntity）：已删除的回 5203
        s.get("dynamic/getDynamicInfo", r -> {
            r.session();
            Store store = r.store();
            JsonObject dynamic = dynamic(store, r.require("dynamicId"));
            String id = Records.str(dynamic, "dynamicId");
            String viewer = Records.viewerId(r);
            JsonObject item = dynamic.deepCopy();
            Records.addPublisher(item, store.user(Records.str(dynamic, "contactId")));
            item.addProperty("isPraise", viewer != null
                    && Records.any(store.records(Store.DYNAMIC_PRAISES), "dynamicId", id, "contactId", viewer) ? "Y" : "N");
            item.addProperty("isAttention", viewer != null && Records.any(store.records(Store.ATTENTIONS),
                    "fromContactId", viewer, "toContactId", Records.str(dynamic, "contactId")) ? "Y" : "N");
            item.addProperty("praiseNumber", Records.count(store.records(Store.DYNAMIC_PRAISES), "dynamicId", id));
            item.addProperty("commentNumber", Records.count(store.records(Store.DYNAMIC_COMMENTS), "dynamicId", id));
            item.addProperty("shareNumber", Records.count(store.records(Store.DYNAMIC_SHARES), "dynamicId", id));
            item.addProperty("browseNumber", store.browseCount("dynamic", id));
            return Result.ok(item);
        });

        // 发布动态（PublishDynamicVO）：文字、图片或视频至少有一样
        s.post("dynamic/publishDynamic", r -> {
            String me = Records.str(r.user(), "contactId");
            JsonObject body = r.body();
            String content = Records.str(body, "content");
            boolean hasPics = body.has("dynamicPicList") && body.get("dynamicPicList").isJsonArray()
                    && body.getAsJsonArray("dynamicPicList").size() > 0;
            String video = Records.str(body, "dynamicVideo");
            if ((content == null || content.trim().isEmpty()) && !hasPics && (video == null || video.isEmpty())) {
                throw ApiException.fail("动态内容或图片不能为空");
            }
            JsonObject dynamic = new JsonObject();
            dynamic.addProperty("dynamicId", Store.newId());
            dynamic.addProperty("contactId", me);
            dynamic.addProperty("dynamicType", Records.str(body, "dynamicType"));
            dynamic.addProperty("content", content == null ? "" : content.trim());
            if (hasPics) {
                dynamic.add("dynamicPicList", body.get("dynamicPicList").deepCopy());
            }
            for (String key : new String[]{"dynamicUrl", "dynamicVideo", "dynamicCover", "videoWidth", "videoHeight"}) {
                String value = Records.str(body, key);
                if (value != null && !value.isEmpty()) {
                    dynamic.addProperty(key, value);
                }
            }
            r.store().addRecord(Store.DYNAMICS, dynamic);
            return Result.ok();
        });

        // 删除动态：只有发布人能删，连同点赞、评论、分享
        s.get("dynamic/delDynamic", r -> {
            String me = Records.str(r.user(), "contactId");
            Store store = r.store();
            JsonObject dynamic = dynamic(store, r.require("dynamicId"));
            String id = Records.str(dynamic, "dynamicId");
            if (!Records.is(dynamic, "contactId", me)) {
                throw ApiException.fail("只能删除自己的动态");
            }
            for (String kind : new String[]{Store.DYNAMICS, Store.DYNAMIC_PRAISES, Store.DYNAMIC_COMMENTS, Store.DYNAMIC_SHARES}) {
                store.removeRecords(kind, "dynamicId", id);
            }
            return Result.ok();
        });

        // 点赞（operateStatus Y）或取消点赞（N）
        s.get("dynamic/praiseDynamic", r -> {
            String me = Records.str(r.user(), "contactId");
            Store store = r.store();
            JsonObject dynamic = dynamic(store, r.require("dynamicId"));
            String id = Records.str(dynamic, "dynamicId");
            String status = r.require("operateStatus");
            boolean praised = Records.any(store.records(Store.DYNAMIC_PRAISES), "dynamicId", id, "contactId", me);
            if ("N".equals(status)) {
                store.removeRecords(Store.DYNAMIC_PRAISES, "dynamicId", id, "contactId", me);
            } else if (!"Y".equals(status)) {
                throw ApiException.fail("参数格式错误：operateStatus");
            } else if (!praised) {
                JsonObject praise = new JsonObject();
                praise.addProperty("dynamicOperateId", Store.newId());
                praise.addProperty("dynamicId", id);
                praise.addProperty("contactId", me);
                praise.addProperty("toContactId", Records.str(dynamic, "contactId"));
                praise.addProperty("hasRead", "N");
                store.addRecord(Store.DYNAMIC_PRAISES, praise);
            }
            return Result.ok();
        });

        // 评论或回复（parentId 为被回复的评论，contactId 为被回复人）
        s.get("dynamic/commentDynamic", r -> {
            String me = Records.str(r.user(), "contactId");
            Store store = r.store();
            JsonObject dynamic = dynamic(store, r.require("dynamicId"));
            String content = r.require("commentContent");
            String parentId = r.param("parentId");
            String to = r.param("contactId");
            if (parentId != null && !parentId.isEmpty()
                    && Records.count(store.records(Store.DYNAMIC_COMMENTS), "dynamicOperateId", parentId) == 0) {
                throw ApiException.fail("评论已被删除");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("dynamicOperateId", Store.newId());
            comment.addProperty("dynamicId", Records.str(dynamic, "dynamicId"));
            if (parentId != null && !parentId.isEmpty()) {
                comment.addProperty("parentId", parentId);
            }
            comment.addProperty("contactId", me);
            comment.addProperty("toContactId", to == null || to.isEmpty() ? Records.str(dynamic, "contactId") : to);
            comment.addProperty("content", content);
            comment.addProperty("hasRead", "N");
            store.addRecord(Store.DYNAMIC_COMMENTS, comment);
            return Result.ok();
        });

        // 动态的评论（DynamicCommentEntity），新的在前；dynamicOperateId 指定的评论排在第一页最前
        s.get("dynamic/getDynamicComment", r -> {
            r.session();
            Store store = r.store();
            String id = Records.str(dynamic(store, r.require("dynamicId")), "dynamicId");
            String first = r.param("dynamicOperateId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject comment : store.records(Store.DYNAMIC_COMMENTS)) {
                if (!Records.is(comment, "dynamicId", id)) {
                    continue;
                }
                JsonObject item = comment.deepCopy();
                JsonObject author = store.user(Records.str(comment, "contactId"));
                for (String key : new String[]{"name", "iconURL", "companyName"}) {
                    item.addProperty(key, Records.str(author, key));
                }
                if (comment.has("parentId")) {
                    item.addProperty("replayName", Records.str(store.user(Records.str(comment, "toContactId")), "name"));
                }
                list.add(Records.is(comment, "dynamicOperateId", first) ? 0 : list.size(), item);
            }
            return Result.page(list, r.intParam("currentPage", 1), r.intParam("pageSize", Result.DEFAULT_PAGE_SIZE));
        });

        // 删除评论：评论人或动态的发布人
        s.get("dynamic/delComment", r -> {
            String me = Records.str(r.user(), "contactId");
            Store store = r.store();
            String operateId = r.require("dynamicOperateId");
            JsonObject comment = null;
            for (JsonObject c : store.records(Store.DYNAMIC_COMMENTS)) {
                if (Records.is(c, "dynamicOperateId", operateId)) {
                    comment = c;
                }
            }
            if (comment == null) {
                throw ApiException.fail("评论已被删除");
            }
            JsonObject dynamic = dynamic(store, Records.str(comment, "dynamicId"));
            if (!Records.is(comment, "contactId", me) && !Records.is(dynamic, "contactId", me)) {
                throw ApiException.fail("只能删除自己的评论");
            }
            store.removeRecords(Store.DYNAMIC_COMMENTS, "dynamicOperateId", operateId);
            return Result.ok();
        });

        // 分享动态的记录
        s.get("dynamic/dynamicShareStat", r -> {
            String me = Records.str(r.user(), "contactId");
            JsonObject share = new JsonObject();
            share.addProperty("dynamicId", Records.str(dynamic(r.store(), r.require("dynamicId")), "dynamicId"));
            share.addProperty("contactId", me);
            r.store().addRecord(Store.DYNAMIC_SHARES, share);
            return Result.ok();
        });

        // 关注（attentionStatus Y）或取消关注（N）：fromContactId 是被关注的人
        s.get("attention/attentionContact", r -> {
            String me = Records.str(r.user(), "contactId");
            String target = r.require("fromContactId");
            String status = r.require("attentionStatus");
            if (r.store().user(target) == null) {
                throw ApiException.fail("用户不存在");
            }
            if (target.equals(me)) {
                throw ApiException.fail("不能关注自己");
            }
            Store store = r.store();
            if ("N".equals(status)) {
                store.removeRecords(Store.ATTENTIONS, "fromContactId", me, "toContactId", target);
            } else if (!"Y".equals(status)) {
                throw ApiException.fail("参数格式错误：attentionStatus");
            } else if (!Records.any(store.records(Store.ATTENTIONS), "fromContactId", me, "toContactId", target)) {
                JsonObject attention = new JsonObject();
                attention.addProperty("fromContactId", me);
                attention.addProperty("toContactId", target);
                store.addRecord(Store.ATTENTIONS, attention);
            }
            return Result.ok();
        });

        // 消息页的数量：粉丝数、他人对我的动态的未读点赞和评论、他人对我的资源的未读收藏
        s.get("dynamic/getOperateQuantity", r -> {
            String me = Records.str(r.user(), "contactId");
            Store store = r.store();
            int dynamicQuantity = unreadFromOthers(store.records(Store.DYNAMIC_PRAISES), me)
                    + unreadFromOthers(store.records(Store.DYNAMIC_COMMENTS), me);
            JsonObject quantity = new JsonObject();
            quantity.addProperty("fansQuantity", Records.count(store.records(Store.ATTENTIONS), "toContactId", me));
            quantity.addProperty("dynamicQuantity", dynamicQuantity);
            quantity.addProperty("resourceQuantity", unreadFromOthers(store.records(Store.RESOURCE_COLLECTS), me));
            return Result.ok(quantity);
        });
    }

    /** The dynamics (of one publisher, or all) as the lists show them (OtherDynamicEntity), newest first. */
    private static List<JsonObject> dynamicItems(Req r, String publisher) {
        Store store = r.store();
        String viewer = Records.viewerId(r);
        List<JsonObject> praises = store.records(Store.DYNAMIC_PRAISES);
        List<JsonObject> comments = store.records(Store.DYNAMIC_COMMENTS);
        List<JsonObject> shares = store.records(Store.DYNAMIC_SHARES);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject dynamic : store.records(Store.DYNAMICS)) {
            if (publisher != null && !Records.is(dynamic, "contactId", publisher)) {
                continue;
            }
            JsonObject item = dynamic.deepCopy();
            String id = Records.str(dynamic, "dynamicId");
            Records.addPublisher(item, store.user(Records.str(dynamic, "contactId")));
            item.addProperty("isPraise", viewer != null
                    && Records.any(praises, "dynamicId", id, "contactId", viewer) ? "Y" : "N");
            item.addProperty("dynamicPraiseNumber", Records.count(praises, "dynamicId", id));
            item.addProperty("dynamicCommentNumber", Records.count(comments, "dynamicId", id));
            item.addProperty("dynamicShareNumber", Records.count(shares, "dynamicId", id));
            item.addProperty("dynamicBrowseNumber", store.browseCount("dynamic", id));
            list.add(item);
        }
        return list;
    }

    /** The stored dynamic of an id; a deleted (or unknown) one is refused with 5203. */
    private static JsonObject dynamic(Store store, String dynamicId) throws ApiException {
        for (JsonObject dynamic : store.records(Store.DYNAMICS)) {
            if (Records.is(dynamic, "dynamicId", dynamicId)) {
                return dynamic;
            }
        }
        throw new ApiException(DELETED, "该动态已被删除");
    }

    /** Records addressed to me (toContactId) by someone else that I have not read (hasRead "N"). */
    private static int unreadFromOthers(List<JsonObject> records, String me) {
        int n = 0;
        for (JsonObject o : records) {
            if (Records.is(o, "toContactId", me) && !Records.is(o, "contactId", me) && !Records.is(o, "hasRead", "Y")) {
                n++;
            }
        }
        return n;
    }
}
