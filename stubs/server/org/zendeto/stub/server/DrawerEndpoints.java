/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. These are the lists that the screens of the main
 * screen's right-hand drawer load when they open (MainPresenter.processMenu): my collections, the
 * visitors of my shared poster or activity, my shared activities, my assistant accounts, my course
 * coupons and my training agreements, all answered from the store's records of the logged-in user.
 */
package org.zendeto.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * resource/myCollectList, visitLog/visitLogsList, visitLog/activityShareList, contact/getAssistant,
 * video/getCanusedCoupon, video/getNotCanusedCoupon, contact/getProtocolList.
 * Records: Store.RESOURCE_COLLECTS, RESOURCES, VISIT_LOGS, ACTIVITY_SHARES, ASSISTANTS, COUPONS,
 * PROTOCOLS. Seed key: "activities" (the activity catalogue, ExerciseEntity fields).
 */
final class DrawerEndpoints {

    private DrawerEndpoints() {
    }

    static void register(StubServer s) {
        // 我的收藏（MySupplyEntity）：我收藏的资源，新收藏的在前
        s.get("resource/myCollectList", r -> {
            String me = Records.str(r.user(), "contactId");
            Store store = r.store();
            List<JsonObject> resources = store.records(Store.RESOURCES);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject collect : store.records(Store.RESOURCE_COLLECTS)) {
                if (!Records.is(collect, "contactId", me)) {
                    continue;
                }
                JsonObject resource = find(resources, "resourceId", Records.str(collect, "resourceId"));
                if (resource == null) {
                    continue;
                }
                JsonObject item = resource.deepCopy();
                JsonObject publisher = store.user(Records.str(resource, "contactId"));
                item.addProperty("toContactId", Records.str(resource, "contactId"));
                item.addProperty("toContactName", Records.str(publisher, "name"));
                item.addProperty("toContactHeadUrl", Records.str(publisher, "iconURL"));
                item.addProperty("position", Records.str(publisher, "companyPosition"));
                list.add(item);
            }
            return Result.page(list, r.intParam("currentPage", 1), r.intParam("pageSize", Result.DEFAULT_PAGE_SIZE));
        });

        // 访客记录（PosterShareRecordEntity）：entityType 会员（名片海报）或 活动（activityId 为哪个活动）
        s.get("visitLog/visitLogsList", r -> {
            String me = Records.str(r.user(), "contactId");
            String entityType = r.require("entityType");
            String activityId = r.param("activityId");
            Store store = r.store();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject visit : store.records(Store.VISIT_LOGS)) {
                if (!Records.is(visit, "contactId", me) || !Records.is(visit, "entityType", entityType)
                        || (activityId != null && !activityId.isEmpty() && !Records.is(visit, "activityId", activityId))) {
                    continue;
                }
                JsonObject visitor = store.user(Records.str(visit, "visitorId"));
                JsonObject item = new JsonObject();
                for (String key : new String[]{"name", "iconURL", "companyName", "companyPosition"}) {
                    item.addProperty(key, Records.str(visitor, key));
                }
                item.addProperty("createDate", Records.str(visit, "createDate"));
                list.add(item);
            }
            return Result.page(list, r.intParam("currentPage", 1), r.intParam("pageSize", Result.DEFAULT_PAGE_SIZE));
        });

        // 活动分享记录（ExerciseShareRecordEntity）：我分享过的活动，每个活动一条，带访客数
        s.get("visitLog/activityShareList", r -> {
            String me = Records.str(r.user(), "contactId");
            Store store = r.store();
            List<JsonObject> visits = store.records(Store.VISIT_LOGS);
            List<String> seen = new ArrayList<>();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject share : store.records(Store.ACTIVITY_SHARES)) {
                String activityId = Records.str(share, "activityId");
                if (!Records.is(share, "contactId", me) || seen.contains(activityId)) {
                    continue;
                }
                seen.add(activityId);
                JsonObject item = new JsonObject();
                JsonObject activity = null;
                for (JsonElement e : store.seed().list("activities")) {
                    if (Records.is(e.getAsJsonObject(), "activityId", activityId)) {
                        activity = e.getAsJsonObject();
                        break;
                    }
                }
                item.addProperty("activityId", activityId);
                for (String key : new String[]{"activityName", "activityType", "sponsor", "activityStar", "activityEnd"}) {
                    item.addProperty(key, Records.str(activity, key));
                }
                item.addProperty("createDate", Records.str(share, "createDate"));
                int visitors = 0;
                for (JsonObject visit : visits) {
                    if (Records.is(visit, "contactId", me) && Records.is(visit, "entityType", "活动")
                            && Records.is(visit, "activityId", activityId)) {
                        visitors++;
                    }
                }
                item.addProperty("sumVisitor", visitors);
                list.add(item);
            }
            return Result.page(list, r.intParam("currentPage", 1), r.intParam("pageSize", Result.DEFAULT_PAGE_SIZE));
        });

        // 我的助理账号（AssistantEntity）
        s.get("contact/getAssistant", r -> {
            String me = Records.str(r.user(), "contactId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject assistant : r.store().records(Store.ASSISTANTS)) {
                if (Records.is(assistant, "contactId", me)) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"nickName", "phone", "icon"}) {
                        item.addProperty(key, Records.str(assistant, key));
                    }
                    list.add(item);
                }
            }
            return Result.ok(list);
        });

        // 可用的优惠券：未使用、已开始、未过期（不分页）
        s.get("video/getCanusedCoupon", r -> {
            String me = Records.str(r.user(), "contactId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject coupon : r.store().records(Store.COUPONS)) {
                if (Records.is(coupon, "contactId", me) && usable(coupon)) {
                    list.add(coupon);
                }
            }
            return Result.ok(list);
        });

        // 不可用的优惠券：已使用、已过期或未开始，分页
        s.get("video/getNotCanusedCoupon", r -> {
            String me = Records.str(r.user(), "contactId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject coupon : r.store().records(Store.COUPONS)) {
                if (Records.is(coupon, "contactId", me) && !usable(coupon)) {
                    list.add(coupon);
                }
            }
            return Result.page(list, r.intParam("currentPage", 1), r.intParam("pageSize", Result.DEFAULT_PAGE_SIZE));
        });

        // 我的培训协议（TrainingAgreementEntity），新的在前
        s.get("contact/getProtocolList", r -> {
            String me = Records.str(r.user(), "contactId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject protocol : r.store().records(Store.PROTOCOLS)) {
                if (Records.is(protocol, "contactId", me)) {
                    // 报名时间在协议里叫 create_date
                    if (!protocol.has("create_date")) {
                        protocol.addProperty("create_date", Records.str(protocol, "createDate"));
                    }
                    list.add(protocol);
                }
            }
            return Result.page(list, r.intParam("currentPage", 1), r.intParam("pageSize", Result.DEFAULT_PAGE_SIZE));
        });
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (Records.is(o, key, value)) {
                return o;
            }
        }
        return null;
    }

    /** 未使用，且今天在 startDate 与 endDate（yyyy-MM-dd ...）之间 */
    private static boolean usable(JsonObject coupon) {
        String today = Records.today();
        String start = day(Records.str(coupon, "startDate"));
        String end = day(Records.str(coupon, "endDate"));
        return !Records.is(coupon, "isAlready", "Y") && (start == null || start.compareTo(today) <= 0)
                && (end == null || end.compareTo(today) >= 0);
    }

    /** The yyyy-MM-dd part of a date, or null. */
    private static String day(String date) {
        return date == null || date.length() < 10 ? date : date.substring(0, 10);
    }
}
