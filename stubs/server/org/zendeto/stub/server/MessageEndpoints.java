/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. These are the message tab's endpoints (MessageApi):
 * the system message detail and "all read", and the lists of follows, fans and mutual follows,
 * answered from the store's messages, users and follow records.
 */
package org.zendeto.stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * message/detailed, message/editReadAll, attention/myAttentionList, attention/myFans,
 * attention/myEach. Records: Store.ATTENTIONS.
 */
final class MessageEndpoints {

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
