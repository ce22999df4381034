/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. These are the events ("activity", ExerciseApi): the
 * seeded event catalogue and its lists, the sign-ups with their payment status, the questionnaire
 * (resource collect form), shares and invite posters, check-ins by QR code and ratings, all kept in
 * the store. Payment only makes a prepay order: nothing here marks a sign-up paid.
 */
package org.zendeto.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * activity/list, listGroup, detail, sign/list, validateInfo, signup, signUpDetail, wcappPay,
 * cancleSignUp, shareRecord, signin, my, evaluate, getEvaluate; promotePoster/shareinfo;
 * resourceCollect/getResourceCollect, saveResourceCollect, updateResourceCollect; QR kinds actSignIn
 * (events of the resource side) and lbqActivitySignIn (ERP events).
 * Seed key "activities": the events (ExerciseDetailEntity fields, plus fromErp, erpType, groupId,
 * signInCode: the text of the event's check-in QR code, promotePosterList: its invite posters).
 * Records: Store.ACTIVITY_SIGNS, ACTIVITY_SIGN_INS, ACTIVITY_EVALUATIONS, ACTIVITY_COLLECTS, ACTIVITY_SHARES.
 */
final class ExerciseEndpoints {

    static final String UNPAID = "未付款";
    static final String PAID = "已付款";
    static final String REFUNDED = "已退费";
    /** 还未报名，可以报名并签到 (ScanQRCodePresenter.CAN_SIGN_UP) */
    static final int CAN_SIGN_UP = 5203;
    /** 不能报名 (ScanQRCodePresenter.CANT_SIGN_UP) */
    static final int CANT_SIGN_UP = 5202;
    /** 集团活动报名要用到的资料：用户字段 → 报名表单字段 */
    private static final String[][] PROFILE_FIELDS = {{"name", "contactName"}, {"phone", "contactMobile"},
            {"companyName", "companyName"}, {"companyPosition", "position"}, {"industryOne", "industry"}};
    /** 资源收集表的必填项 */
    private static final String[] COLLECT_REQUIRED = {"name", "wechatNo", "birthday", "city", "companyName",
            "companyAddress", "companyIndustry", "mainProductDesc", "saleProduct", "recommendBusiness"};
    private static final String[] PURCHASE_REQUIRED = {"purchaseProjectName", "specification", "quantity", "price",
            "clearingForm"};

    private ExerciseEndpoints() {
    }

    static void register(StubServer s) {
        // 活动列表：ERP（fromErp=true，按 erpType 分类）或资源活动；不含资源组自己的活动；开始晚的在前
        s.get("activity/list", r -> {
            r.session();
            boolean fromErp = "true".equals(r.param("fromErp"));
            String erpType = r.param("erpType");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject event : events(r.store())) {
                if (fromErp(event) == fromErp && Records.str(event, "groupId") == null
                        && (!fromErp || erpType == null || erpType.isEmpty() || Records.is(event, "erpType", erpType))) {
                    list.add(event);
                }
            }
            return Result.page(list, r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE);
        });

        // 资源组的活动（activityType 为空时不按类型过滤）
        s.get("activity/listGroup", r -> {
            r.session();
            String groupId = r.require("groupId");
            String type = r.param("activityType");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject event : events(r.store())) {
                if (Records.is(event, "groupId", groupId)
                        && (type == null || type.isEmpty() || Records.is(event, "activityType", type))) {
                    list.add(event);
                }
            }
            return Result.page(list, r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE);
        });

        // 活动详情：报名人数，以及当前用户的报名状态（未报名 / 未付款 / 已付款 / 已退费）
        s.get("activity/detail", r -> {
            r.session();
            Store store = r.store();
            JsonObject item = event(store, r.require("activityId"));
            item.addProperty("signUpCount", paidSigns(store, Records.str(item, "activityId")).size());
            JsonObject sign = latestSign(store, Records.str(item, "activityId"), Records.viewerId(r));
            item.addProperty("signStatus", sign == null ? "未报名" : Records.str(sign, "payStatus"));
            item.addProperty("activitySignId", Records.str(sign, "activitySignId"));
            return Result.ok(item);
        });

        // 已报名（已付款）的人，新报名的在前
        s.get("activity/sign/list", r -> {
            r.session();
            Store store = r.store();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject sign : paidSigns(store, Records.str(event(store, r.require("activityId")), "activityId"))) {
                JsonObject user = store.user(Records.str(sign, "contactId"));
                JsonObject item = new JsonObject();
                item.addProperty("contactName", Records.str(user, "name"));
                item.addProperty("headUrl", Records.str(user, "iconURL"));
                item.addProperty("signDate", Records.str(sign, "signDate"));
                list.add(item);
            }
            return Result.page(list, r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE);
        });

        // 资料是否够报名：活动有自定义报名表，或集团活动而资料不全时答 N（去填写）；否则用资料直接报名，答报名 id
        s.get("activity/validateInfo", r -> {
            JsonObject user = r.user();
            Store store = r.store();
            JsonObject event = event(store, r.require("activityId"));
            checkCanSign(store, event, Records.str(user, "contactId"));
            JsonArray fields = customFields(event);
            boolean group = Records.is(event, "isFromGroup", "Y");
            JsonObject form = new JsonObject();
            for (String[] field : PROFILE_FIELDS) {
                String value = Records.str(user, field[0]);
                if (group && (value == null || value.trim().isEmpty())) {
                    return Result.ok("N");
                }
                form.addProperty(field[1], value);
            }
            if (!group && fields.size() > 0) {
                return Result.ok("N");
            }
            return Result.ok(Records.str(signUp(store, event, user, form, r.param("liveSignIn")), "activitySignId"));
        });

        // 报名：表单（报名字段 → 值）按活动的必填项检查；收费活动报名后未付款，免费的直接已付款
        s.post("activity/signup", r -> {
            JsonObject user = r.user();
            Store store = r.store();
            JsonObject event = event(store, r.require("activityId"));
            checkCanSign(store, event, Records.str(user, "contactId"));
            JsonObject form = r.body();
            for (JsonElement e : customFields(event)) {
                JsonObject field = e.getAsJsonObject();
                String value = Records.str(form, Records.str(field, "formLabel"));
                if (Records.is(field, "isRequired", "Y") && (value == null || value.trim().isEmpty())) {
                    throw ApiException.fail(Records.str(field, "attributeLabel") + "不能为空");
                }
            }
            return Result.ok(Records.str(signUp(store, event, user, form, r.param("liveSignIn")), "activitySignId"));
        });

        // 报名详情（门票）
        s.get("activity/signUpDetail", r -> {
            Store store = r.store();
            JsonObject sign = mySign(r, r.require("activitySignId"));
            JsonObject event = event(store, Records.str(sign, "activityId"));
            JsonObject item = sign.deepCopy();
            item.remove("form");
            for (String key : new String[]{"activityName", "activityStar", "activityEnd", "address", "actUserName",
                    "actUserMobile"}) {
                item.add(key, event.get(key));
            }
            JsonObject form = sign.getAsJsonObject("form");
            item.addProperty("signContactName", Records.str(form, "contactName"));
            item.addProperty("signContactMobile", Records.str(form, "contactMobile"));
            return Result.ok(item);
        });

        // 活动支付：给未付款的报名下预支付单，交给微信 SDK；支付结果只能由微信回调改变（此处没有）
        s.get("activity/wcappPay", r -> {
            JsonObject sign = mySign(r, r.require("activitySignId"));
            if (!Records.is(sign, "payStatus", UNPAID) || Records.num(sign, "payAmount") <= 0) {
                throw ApiException.fail("该报名无需支付");
            }
            JsonObject pay = prepay(Records.str(sign, "activitySignCode"));
            JsonObject changes = new JsonObject();
            changes.addProperty("prepayId", Records.str(pay, "prepayid"));
            r.store().updateRecords(Store.ACTIVITY_SIGNS, "activitySignId", Records.str(sign, "activitySignId"), changes);
            return Result.ok(pay);
        });

        // 取消报名：已付款（含免费）且未签到的报名，必须给出原因；报名变为已退费
        s.get("activity/cancleSignUp", r -> {
            JsonObject user = r.user();
            Store store = r.store();
            String me = Records.str(user, "contactId");
            String activityId = Records.str(event(store, r.require("activityId")), "activityId");
            String reason = r.require("refundReason");
            JsonObject sign = latestSign(store, activityId, me);
            if (sign == null || !Records.is(sign, "payStatus", PAID)) {
                throw ApiException.fail("没有可以取消的报名");
            }
            if (checkedIn(store, activityId, me)) {
                throw ApiException.fail("已签到的活动不能取消报名");
            }
            JsonObject changes = new JsonObject();
            changes.addProperty("payStatus", REFUNDED);
            changes.addProperty("refundReason", reason);
            changes.addProperty("refundDate", Store.now());
            store.updateRecords(Store.ACTIVITY_SIGNS, "activitySignId", Records.str(sign, "activitySignId"), changes);
            return Result.ok();
        });

        // 记录分享
        s.get("activity/shareRecord", r -> {
            JsonObject share = new JsonObject();
            share.addProperty("activityId", Records.str(event(r.store(), r.require("activityId")), "activityId"));
            share.addProperty("contactId", Records.str(r.user(), "contactId"));
            r.store().addRecord(Store.ACTIVITY_SHARES, share);
            return Result.ok();
        });

        // 邀请函：分享链接（带分享人）和活动的推广海报
        s.get("promotePoster/shareinfo", r -> {
            String me = Records.str(r.user(), "contactId");
            JsonObject event = event(r.store(), r.require("activityId"));
            JsonObject card = new JsonObject();
            card.addProperty("shareUrl", s.getRootUrl() + "/share/activity?activityId="
                    + Records.str(event, "activityId") + "&contactId=" + me);
            card.add("promotePosterList", event.has("promotePosterList")
                    ? event.get("promotePosterList") : new JsonArray());
            return Result.ok(card);
        });

        // 扫码签到：报名已付款才签到；没报名的答 5203（可报名并签到）或 5202（报满了）
        s.get("activity/signin", r -> {
            JsonObject user = r.user();
            Store store = r.store();
            String me = Records.str(user, "contactId");
            JsonObject event = event(store, r.require("activityId"));
            String activityId = Records.str(event, "activityId");
            JsonObject sign = latestSign(store, activityId, me);
            if (sign == null || Records.is(sign, "payStatus", REFUNDED)) {
                if (full(store, event)) {
                    throw new ApiException(CANT_SIGN_UP, "活动报名人数已满，无法报名");
                }
                throw new ApiException(CAN_SIGN_UP, "您还未报名该活动，请先报名");
            }
            if (!Records.is(sign, "payStatus", PAID)) {
                throw ApiException.fail("请先完成报名支付");
            }
            if (checkedIn(store, activityId, me)) {
                throw ApiException.fail("您已签到，无需重复签到");
            }
            checkIn(store, activityId, me, r.param("signInDate"));
            return Result.ok();
        });

        // 我的活动：我报名（未退费）的活动，是否已签到、评价 id
        s.get("activity/my", r -> {
            String me = Records.str(r.user(), "contactId");
            Store store = r.store();
            boolean fromErp = "true".equals(r.param("fromErp"));
            List<JsonObject> list = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (JsonObject sign : store.records(Store.ACTIVITY_SIGNS)) {
                String activityId = Records.str(sign, "activityId");
                JsonObject event = Records.is(sign, "contactId", me) && !seen.contains(activityId)
                        ? find(store, activityId) : null;
                if (event == null || fromErp(event) != fromErp) {
                    continue;
                }
                seen.add(activityId);
                if (Records.is(sign, "payStatus", REFUNDED)) {
                    continue;
                }
                event.addProperty("hasCheckIn", checkedIn(store, activityId, me) ? "Y" : "N");
                JsonObject evaluation = evaluation(store, activityId, me);
                event.addProperty("evaluationId", Records.str(evaluation, "evaluationId"));
                list.add(event);
            }
            return Result.page(list, r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE);
        });

        // 评价活动：签到过才能评价，1–5 分，每人一次；答评价 id
        s.get("activity/evaluate", r -> {
            String me = Records.str(r.user(), "contactId");
            Store store = r.store();
            String activityId = Records.str(event(store, r.require("activityId")), "activityId");
            double points;
            try {
                points = Double.parseDouble(r.require("evaluationPoints"));
            } catch (NumberFormatException e) {
                points = 0;
            }
            if (!checkedIn(store, activityId, me)) {
                throw ApiException.fail("签到后才能评价");
            }
            if (points <= 0 || points > 5) {
                throw ApiException.fail("评分应为 1 到 5 星");
            }
            if (evaluation(store, activityId, me) != null) {
                throw ApiException.fail("您已评价过该活动");
            }
            JsonObject evaluation = new JsonObject();
            evaluation.addProperty("evaluationId", Store.newId());
            evaluation.addProperty("activityId", activityId);
            evaluation.addProperty("contactId", me);
            evaluation.addProperty("evaluationPoints", points);
            evaluation.addProperty("evaluationRemarks", r.param("evaluationRemarks"));
            return Result.ok(Records.str(store.addRecord(Store.ACTIVITY_EVALUATIONS, evaluation), "evaluationId"));
        });

        // 查看评价
        s.get("activity/getEvaluate", r -> {
            r.user();
            String id = r.require("evaluationId");
            for (JsonObject evaluation : r.store().records(Store.ACTIVITY_EVALUATIONS)) {
                if (Records.is(evaluation, "evaluationId", id)) {
                    return Result.ok(evaluation);
                }
            }
            throw ApiException.fail("评价不存在");
        });

        // 资源收集表：某活动的；不给活动时是我最近填的一份（新填时带出资料）
        s.get("resourceCollect/getResourceCollect", r -> {
            JsonObject collect = collect(r, Records.str(r.user(), "contactId"), r.param("activityId"));
            return collect == null ? Result.ok() : Result.ok(collect);
        });

        // 保存资源收集表（同一活动再填则覆盖）
        s.post("resourceCollect/saveResourceCollect", r -> {
            String me = Records.str(r.user(), "contactId");
            JsonObject collect = checkCollect(r);
            JsonObject old = collect(r, me, Records.str(collect, "activityId"));
            collect.addProperty("contactId", me);
            if (old == null) {
                collect.addProperty("collectId", Store.newId());
                r.store().addRecord(Store.ACTIVITY_COLLECTS, collect);
            } else {
                r.store().updateRecords(Store.ACTIVITY_COLLECTS, "collectId", Records.str(old, "collectId"), collect);
            }
            return Result.ok();
        });

        // 修改资源收集表
        s.post("resourceCollect/updateResourceCollect", r -> {
            String me = Records.str(r.user(), "contactId");
            JsonObject collect = checkCollect(r);
            JsonObject old = collect(r, me, Records.str(collect, "activityId"));
            if (old == null) {
                throw ApiException.fail("还没有填写资源收集表");
            }
            collect.addProperty("contactId", me);
            r.store().updateRecords(Store.ACTIVITY_COLLECTS, "collectId", Records.str(old, "collectId"), collect);
            return Result.ok();
        });

        // 活动签到码：资源活动的码答 actSignIn（id = 活动id/日期），ERP 活动的答 lbqActivitySignIn（参数在 data）
        QrCodeEndpoints.kind("actSignIn", (r, url) -> signInCode(r, url, false));
        QrCodeEndpoints.kind("lbqActivitySignIn", (r, url) -> signInCode(r, url, true));
    }

    /** The parsed check-in code of an event of the given side whose signInCode is url, else null. */
    private static JsonObject signInCode(Req r, String url, boolean erp) {
        for (JsonObject event : events(r.store())) {
            if (fromErp(event) != erp || !Records.is(event, "signInCode", url)) {
                continue;
            }
            JsonObject parsed = new JsonObject();
            String id = Records.str(event, "activityId");
            if (erp) {
                JsonObject data = new JsonObject();
                data.addProperty("activityId", id);
                data.addProperty("date", Records.today());
                data.addProperty("fromErp", "true");
                parsed.addProperty("type", "lbqActivitySignIn");
                parsed.add("data", data);
            } else {
                parsed.addProperty("type", "actSignIn");
                parsed.addProperty("id", id + "/" + Records.today());
            }
            return parsed;
        }
        return null;
    }

    /** The seeded events, the latest start first. */
    static List<JsonObject> events(Store store) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.seed().list("activities")) {
            list.add(e.getAsJsonObject());
        }
        list.sort((a, b) -> String.valueOf(Records.str(b, "activityStar")).compareTo(String.valueOf(Records.str(a, "activityStar"))));
        return list;
    }

    private static JsonObject find(Store store, String activityId) {
        for (JsonElement e : store.seed().list("activities")) {
            if (Records.is(e.getAsJsonObject(), "activityId", activityId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** An event by id (ids are unique on both sides); refused when unknown. */
    private static JsonObject event(Store store, String activityId) throws ApiException {
        JsonObject event = find(store, activityId);
        if (event == null) {
            throw ApiException.fail("活动不存在");
        }
        return event;
    }

    private static boolean fromErp(JsonObject event) {
        return "true".equals(Records.str(event, "fromErp"));
    }

    private static JsonArray customFields(JsonObject event) {
        JsonElement form = event.get("customizingCommonForm");
        JsonElement fields = form != null && form.isJsonObject() ? form.getAsJsonObject().get("customizingCommonField") : null;
        return fields != null && fields.isJsonArray() && !Records.is(event, "isFromGroup", "Y")
                ? fields.getAsJsonArray() : new JsonArray();
    }

    /** The user's newest sign-up to an event, or null. */
    private static JsonObject latestSign(Store store, String activityId, String contactId) {
        for (JsonObject sign : store.records(Store.ACTIVITY_SIGNS)) {
            if (Records.is(sign, "activityId", activityId) && Records.is(sign, "contactId", contactId)) {
                return sign;
            }
        }
        return null;
    }

    private static List<JsonObject> paidSigns(Store store, String activityId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject sign : store.records(Store.ACTIVITY_SIGNS)) {
            if (Records.is(sign, "activityId", activityId) && Records.is(sign, "payStatus", PAID)) {
                list.add(sign);
            }
        }
        return list;
    }

    /** 报满：未退费的报名数达到人数限制 */
    private static boolean full(Store store, JsonObject event) {
        double limit = Records.num(event, "peopleLimit");
        int n = 0;
        for (JsonObject sign : store.records(Store.ACTIVITY_SIGNS)) {
            if (Records.is(sign, "activityId", Records.str(event, "activityId")) && !Records.is(sign, "payStatus", REFUNDED)) {
                n++;
            }
        }
        return limit > 0 && n >= limit;
    }

    /** 能否报名：没有未退费的报名、活动未结束、未报满 */
    private static void checkCanSign(Store store, JsonObject event, String contactId) throws ApiException {
        JsonObject sign = latestSign(store, Records.str(event, "activityId"), contactId);
        if (sign != null && !Records.is(sign, "payStatus", REFUNDED)) {
            throw ApiException.fail("您已报名该活动");
        }
        String end = Records.str(event, "activityEnd");
        if (end != null && end.compareTo(Store.now()) < 0) {
            throw ApiException.fail("活动已结束，不能报名");
        }
        if (full(store, event)) {
            throw ApiException.fail("活动报名人数已满");
        }
    }

    /** Stores a sign-up; a free one is paid at once, and with liveSignIn also checked in. */
    private static JsonObject signUp(Store store, JsonObject event, JsonObject user, JsonObject form, String liveSignIn) {
        double fee = Records.num(event, "activityFee");
        String me = Records.str(user, "contactId");
        JsonObject sign = new JsonObject();
        sign.addProperty("activitySignId", Store.newId());
        sign.addProperty("activityId", Records.str(event, "activityId"));
        sign.addProperty("contactId", me);
        sign.addProperty("activitySignCode", String.format("%08d", ThreadLocalRandom.current().nextInt(100000000)));
        sign.addProperty("payStatus", fee > 0 ? UNPAID : PAID);
        sign.addProperty("payAmount", fee);
        sign.addProperty("signDate", Store.now());
        sign.add("form", form);
        if (fee <= 0 && "true".equals(liveSignIn)) {
            checkIn(store, Records.str(event, "activityId"), me, Records.today());
        }
        return store.addRecord(Store.ACTIVITY_SIGNS, sign);
    }

    private static void checkIn(Store store, String activityId, String contactId, String date) {
        JsonObject signIn = new JsonObject();
        signIn.addProperty("activityId", activityId);
        signIn.addProperty("contactId", contactId);
        signIn.addProperty("signInDate", date == null || date.isEmpty() ? Records.today() : date);
        store.addRecord(Store.ACTIVITY_SIGN_INS, signIn);
    }

    private static boolean checkedIn(Store store, String activityId, String contactId) {
        return Records.any(store.records(Store.ACTIVITY_SIGN_INS), "activityId", activityId, "contactId", contactId);
    }

    private static JsonObject evaluation(Store store, String activityId, String contactId) {
        for (JsonObject evaluation : store.records(Store.ACTIVITY_EVALUATIONS)) {
            if (Records.is(evaluation, "activityId", activityId) && Records.is(evaluation, "contactId", contactId)) {
                return evaluation;
            }
        }
        return null;
    }

    /** The logged-in user's sign-up by id; refused when it is not theirs. */
    private static JsonObject mySign(Req r, String activitySignId) throws ApiException {
        String me = Records.str(r.user(), "contactId");
        for (JsonObject sign : r.store().records(Store.ACTIVITY_SIGNS)) {
            if (Records.is(sign, "activitySignId", activitySignId) && Records.is(sign, "contactId", me)) {
                return sign;
            }
        }
        throw ApiException.fail("报名不存在");
    }

    private static JsonObject collect(Req r, String contactId, String activityId) {
        for (JsonObject collect : r.store().records(Store.ACTIVITY_COLLECTS)) {
            if (Records.is(collect, "contactId", contactId)
                    && (activityId == null || activityId.isEmpty() || Records.is(collect, "activityId", activityId))) {
                return collect;
            }
        }
        return null;
    }

    /** The sent collect form, checked as the form checks it: an event, every field, complete purchase rows. */
    private static JsonObject checkCollect(Req r) throws ApiException {
        JsonObject collect = r.body();
        event(r.store(), Records.str(collect, "activityId"));
        for (String key : COLLECT_REQUIRED) {
            String value = Records.str(collect, key);
            if (value == null || value.trim().isEmpty()) {
                throw ApiException.fail("请填写完整的资源收集表：" + key);
            }
        }
        JsonElement rows = collect.get("purchaseResourceModelList");
        for (JsonElement row : rows != null && rows.isJsonArray() ? rows.getAsJsonArray() : new JsonArray()) {
            for (String key : PURCHASE_REQUIRED) {
                String value = Records.str(row.getAsJsonObject(), key);
                if (value == null || value.trim().isEmpty()) {
                    throw ApiException.fail("请填写完整的采购需求：" + key);
                }
            }
        }
        collect.remove("contactId");
        return collect;
    }

    /**
     * A WeChat prepay order for an order number (PayEntity): the fields the SDK's PayReq takes,
     * signed with MD5 over the sorted fields. The order stays unpaid: no payment service here.
     */
    static JsonObject prepay(String orderNo) {
        JsonObject pay = new JsonObject();
        pay.addProperty("appid", "wx-stand-in");
        pay.addProperty("noncestr", Store.newId());
        pay.addProperty("package", "Sign=WXPay");
        pay.addProperty("partnerid", "stand-in");
        // The prepay id is made here from a new local id. With WeChat Pay, a prepay id is issued
        // by WeChat's unified order call, so this one is not known to WeChat.
        pay.addProperty("prepayid", "wx" + Store.newId());
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : pay.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue().getAsString());
        }
        try {
            // The MD5 runs over the joined fields alone. WeChat Pay's MD5 signing appends "&key="
            // and the merchant key before hashing, so this sign differs from one WeChat Pay would
            // compute for the same fields.
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            pay.addProperty("sign", String.format("%032X", new BigInteger(1, md5)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        pay.addProperty("sign_type", "MD5");
        pay.addProperty("payCode", orderNo);
        return pay;
    }
}
