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
 * dynamic/getDynamicListInfo, dynamic/getOperateQuantity, attention/attentionContact. Records: Store.DYNAMICS, DYNAMIC_PRAISES,
 * DYNAMIC_COMMENTS, DYNAMIC_SHARES, ATTENTIONS, RESOURCE_COLLECTS.
 */
final class DynamicEndpoints {

    private DynamicEndpoints() {
    }

    static void register(StubServer s) {
        // 首页动态列表，新的在前
        s.get("dynamic/getDynamicListInfo", r -> {
            r.session();
            Store store = r.store();
            String viewer = Records.viewerId(r);
            List<JsonObject> praises = store.records(Store.DYNAMIC_PRAISES);
            List<JsonObject> comments = store.records(Store.DYNAMIC_COMMENTS);
            List<JsonObject> shares = store.records(Store.DYNAMIC_SHARES);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject dynamic : store.records(Store.DYNAMICS)) {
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
            return Result.page(list, r.intParam("currentPage", 1), r.intParam("pageSize", Result.DEFAULT_PAGE_SIZE));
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
