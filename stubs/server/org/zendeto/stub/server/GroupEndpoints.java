/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. These are the resource groups (资源汇) of DiscoveryApi:
 * the seeded groups with their members, a group's detail, the application to join one with its fee
 * and WeChat prepay (payment stays unpaid here), and the companies near a position; at start it also
 * puts the seeded group and class chats on the IM stand-in, as the real backend does through the IM cloud.
 */
package org.zendeto.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.ImCloudStandIn;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * group/groupVOList, getGroupFoundDetails, getApplyBefore, enrollmentApplication, getApplyDetailsById,
 * getFeeByApply, giveUpJoinGroupApply, wcappPay, getApplicationGroupList; contact/getNearbyCompany,
 * contact/getNearbyDetailCompany.
 * Seed keys: "resourceGroups" (groupId, name, type RESOURCE_GROUP / ECOSPHERE_GROUP, tid = the group chat's
 * IM id, coverUrl, notice, remark, designUrl, lackIndustry = the industries it looks for, leaders =
 * contactIds); membership is the user's groupList ({groupId, groupName, type, industryOne, industryTwo,
 * memberExpirationTime}), seeded on the "contacts"; the fee is the code MEMBER_SHIP.
 * Records: Store.GROUP_APPLIES.
 */
final class GroupEndpoints {

    /** 申请状态（ApplyResGroupStatusEntity.type）：1 已缴费待审核，2 待缴费，3 可以申请 */
    static final String PAID = "1";
    static final String UNPAID = "2";
    static final String CAN_APPLY = "3";
    static final String ABANDONED = "0";
    /** 地图上附近企业的范围（公里） */
    private static final double MAP_RANGE_KM = 50;

    private GroupEndpoints() {
    }

    static void register(StubServer s) {
        seedChats(s.getStore());

        // 资源汇列表：按类型、名称筛选，分页
        s.post("group/groupVOList", r -> {
            r.session();
            Store store = r.store();
            String type = r.param("type");
            String name = r.param("groupName");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject group : groups(store)) {
                if ((empty(type) || Records.is(group, "type", type))
                        && (empty(name) || Records.str(group, "name").contains(name.trim()))) {
                    list.add(listItem(store, group));
                }
            }
            return Result.page(list, r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE);
        });

        // 资源汇详情：成员累计成交额、我的会员到期时间
        s.get("group/getGroupFoundDetails", r -> {
            r.session();
            Store store = r.store();
            JsonObject group = group(store, r.require("groupId"));
            String groupId = Records.str(group, "groupId");
            JsonObject detail = new JsonObject();
            for (String key : new String[]{"groupId", "name", "type", "coverUrl", "notice", "remark", "designUrl"}) {
                detail.addProperty(key, Records.str(group, key));
            }
            double amount = 0;
            for (JsonObject resource : store.records(Store.RESOURCES)) {
                if (membership(store.user(Records.str(resource, "contactId")), groupId) != null) {
                    amount += Records.num(resource, "resourceDealAmount");
                }
            }
            detail.addProperty("amout", amount);
            detail.addProperty("memberExpirationTime",
                    Records.str(membership(r.userOrNull(), groupId), "memberExpirationTime"));
            return Result.ok(detail);
        });

        // 我的入汇申请状态：进行中的申请（待缴费 / 待审核），否则可以申请
        s.get("group/getApplyBefore", r -> {
            JsonObject apply = liveApply(r.store(), Records.str(r.user(), "contactId"));
            JsonObject status = new JsonObject();
            status.addProperty("type", apply == null ? CAN_APPLY : Records.str(apply, "applyStatus"));
            status.addProperty("applyId", Records.str(apply, "applyId"));
            return Result.ok(status);
        });

        // 可申请加入的资源汇：还不是会员的
        s.get("group/getApplicationGroupList", r -> {
            JsonObject user = r.user();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject group : groups(r.store())) {
                String groupId = Records.str(group, "groupId");
                if (Records.is(group, "type", "RESOURCE_GROUP") && membership(user, groupId) == null) {
                    JsonObject vo = new JsonObject();
                    vo.addProperty("groupId", groupId);
                    vo.addProperty("name", Records.str(group, "name"));
                    list.add(vo);
                }
            }
            return Result.ok(list);
        });

        // 申请入汇：一次只能有一个进行中的申请，费用按现行标准（MEMBER_SHIP）
        s.post("group/enrollmentApplication", r -> {
            JsonObject user = r.user();
            Store store = r.store();
            String me = Records.str(user, "contactId");
            JsonObject group = group(store, r.require("groupId"));
            String groupId = Records.str(group, "groupId");
            if (!Records.is(group, "type", "RESOURCE_GROUP")) {
                throw ApiException.fail("该资源汇不接受申请");
            }
            if (membership(user, groupId) != null) {
                throw ApiException.fail("您已是该资源汇会员");
            }
            if (liveApply(store, me) != null) {
                throw ApiException.fail("您有进行中的入汇申请");
            }
            String name = r.require("name");
            String memberPhone = r.param("memberPhone");
            if (!empty(memberPhone) && !memberPhone.trim().matches("1\\d{10}")) {
                throw ApiException.fail("推荐人电话格式不正确");
            }
            JsonElement fees = store.seed().object("codes").get("MEMBER_SHIP");
            double fee = fees == null || !fees.isJsonArray() || fees.getAsJsonArray().size() == 0 ? 0
                    : fees.getAsJsonArray().get(0).getAsDouble();
            if (fee <= 0) {
                throw ApiException.fail("暂未设置会费标准");
            }
            JsonObject apply = new JsonObject();
            String applyId = Store.newId();
            apply.addProperty("applyId", applyId);
            apply.addProperty("applyCode", "RH" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                    + applyId.substring(0, 4).toUpperCase());
            apply.addProperty("contactId", me);
            apply.addProperty("groupId", groupId);
            apply.addProperty("groupName", Records.str(group, "name"));
            apply.addProperty("name", name);
            apply.addProperty("phone", Records.str(user, "phone"));
            apply.addProperty("email", r.param("email"));
            apply.addProperty("companyName", r.param("companyName"));
            apply.addProperty("industry", r.param("industry"));
            apply.addProperty("memberPhone", memberPhone);
            apply.addProperty("fee", fee);
            apply.addProperty("applyStatus", UNPAID);
            store.addRecord(Store.GROUP_APPLIES, apply);
            JsonObject callback = new JsonObject();
            callback.addProperty("applyId", applyId);
            return Result.ok(callback);
        });

        // 申请详情与费用详情（同一实体：未缴费看 fee，已缴费看 membershipFee、payTime）
        StubServer.Endpoint detail = r -> Result.ok(applyResult(myApply(r)));
        s.get("group/getApplyDetailsById", detail);
        s.get("group/getFeeByApply", detail);

        // 放弃申请：只有待缴费的申请可以放弃
        s.get("group/giveUpJoinGroupApply", r -> {
            JsonObject apply = myApply(r);
            if (!Records.is(apply, "applyStatus", UNPAID)) {
                throw ApiException.fail("该申请不能放弃");
            }
            JsonObject changes = new JsonObject();
            changes.addProperty("applyStatus", ABANDONED);
            r.store().updateRecords(Store.GROUP_APPLIES, "applyId", Records.str(apply, "applyId"), changes);
            return Result.ok();
        });

        // 入汇缴费：生成微信预支付单，交给微信 SDK；这里没有微信，申请保持待缴费
        s.get("group/wcappPay", r -> {
            JsonObject apply = myApply(r);
            if (!Records.is(apply, "applyStatus", UNPAID)) {
                throw ApiException.fail("该申请无需缴费");
            }
            JsonObject pay = ExerciseEndpoints.prepay(Records.str(apply, "applyCode"));
            JsonObject changes = new JsonObject();
            changes.addProperty("prepayId", Records.str(pay, "prepayid"));
            r.store().updateRecords(Store.GROUP_APPLIES, "applyId", Records.str(apply, "applyId"), changes);
            return Result.ok(pay);
        });

        // 附近的企业：有公司坐标的用户（可限定资源汇成员），按距离由近到远，分页
        s.get("contact/getNearbyCompany", r -> {
            List<JsonObject> list = nearbyCompanies(r, Double.MAX_VALUE);
            return Result.page(list, r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE);
        });

        // 地图上的附近企业：地图中心一定范围内的全部
        s.get("contact/getNearbyDetailCompany", r -> Result.ok(nearbyCompanies(r, MAP_RANGE_KM)));
    }

    /** 种子里的群组和班级在 IM 上建群：群主（负责人 / 班主任）和成员（groupList / gradeList 里有它的用户） */
    private static void seedChats(Store store) {
        ImCloudStandIn im = ImCloudStandIn.get();
        List<JsonObject> users = store.users();
        for (JsonObject user : users) {
            im.setUserProfile(Records.str(user, "accountId"), Records.str(user, "name"), Records.str(user, "iconURL"));
        }
        for (JsonObject group : groups(store)) {
            JsonArray leaders = group.getAsJsonArray("leaders");
            String owner = leaders == null || leaders.size() == 0 ? null : accountOf(store, leaders.get(0).getAsString());
            seedChat(im, Records.str(group, "tid"), Records.str(group, "name"), owner, Records.str(group, "coverUrl"),
                    members(users, "groupList", "groupId", Records.str(group, "groupId")));
        }
        for (JsonElement e : store.seed().list("grades")) {
            JsonObject grade = e.getAsJsonObject();
            seedChat(im, Records.str(grade, "tid"), Records.str(grade, "name"),
                    accountOf(store, Records.str(grade, "leaderId")), null,
                    members(users, "gradeList", "gradeId", Records.str(grade, "classId")));
        }
    }

    private static void seedChat(ImCloudStandIn im, String tid, String name, String owner, String face, List<JsonObject> members) {
        if (empty(tid) || (owner == null && members.isEmpty())) {
            return;
        }
        im.createGroup(tid, name, owner != null ? owner : Records.str(members.get(0), "accountId"), face);
        for (JsonObject member : members) {
            im.addGroupMember(tid, Records.str(member, "accountId"), V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
        }
    }

    private static String accountOf(Store store, String contactId) {
        return Records.str(store.user(contactId), "accountId");
    }

    /** 在 listKey（groupList / gradeList）里有 idKey == id 的用户 */
    static List<JsonObject> members(List<JsonObject> users, String listKey, String idKey, String id) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject user : users) {
            if (entry(user, listKey, idKey, id) != null) {
                list.add(user);
            }
        }
        return list;
    }

    /** 用户的 listKey 列表里 idKey == id 的一项，或 null */
    static JsonObject entry(JsonObject user, String listKey, String idKey, String id) {
        JsonElement list = user == null ? null : user.get(listKey);
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (e.isJsonObject() && Records.is(e.getAsJsonObject(), idKey, id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** 用户在资源汇里的会员关系（groupList 的一项），或 null */
    static JsonObject membership(JsonObject user, String groupId) {
        return entry(user, "groupList", "groupId", groupId);
    }

    private static List<JsonObject> groups(Store store) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.seed().list("resourceGroups")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject group(Store store, String groupId) throws ApiException {
        for (JsonObject group : groups(store)) {
            if (Records.is(group, "groupId", groupId)) {
                return group;
            }
        }
        throw ApiException.fail("资源汇不存在");
    }

    /** 列表项（ResourceGroupEntity）：负责人，和成员还未覆盖的所需行业 */
    private static JsonObject listItem(Store store, JsonObject group) {
        String groupId = Records.str(group, "groupId");
        List<JsonObject> members = members(store.users(), "groupList", "groupId", groupId);
        JsonObject item = new JsonObject();
        item.addProperty("groupId", groupId);
        item.addProperty("name", Records.str(group, "name"));
        item.addProperty("coverUrl", Records.str(group, "coverUrl"));
        JsonArray lack = new JsonArray();
        JsonArray wanted = group.getAsJsonArray("lackIndustry");
        for (JsonElement industry : wanted == null ? new JsonArray() : wanted) {
            boolean covered = false;
            for (JsonObject member : members) {
                covered |= Records.is(member, "industryOne", industry.getAsString())
                        || Records.is(member, "industryTwo", industry.getAsString());
            }
            if (!covered) {
                lack.add(industry.getAsString());
            }
        }
        item.add("lackIndustry", lack);
        JsonArray leaders = new JsonArray();
        JsonArray ids = group.getAsJsonArray("leaders");
        for (JsonElement id : ids == null ? new JsonArray() : ids) {
            JsonObject user = store.user(id.getAsString());
            if (user != null) {
                JsonObject leader = new JsonObject();
                leader.addProperty("leaderContactId", Records.str(user, "contactId"));
                leader.addProperty("leaderName", Records.str(user, "name"));
                leader.addProperty("iconUrl", Records.str(user, "iconURL"));
                leader.addProperty("position", Records.str(user, "companyPosition"));
                leader.addProperty("industry", Records.str(user, "industryTwo"));
                leaders.add(leader);
            }
        }
        item.add("leaderList", leaders);
        return item;
    }

    /** 用户进行中的申请（待缴费或待审核），或 null */
    static JsonObject liveApply(Store store, String contactId) {
        for (JsonObject apply : store.records(Store.GROUP_APPLIES)) {
            if (Records.is(apply, "contactId", contactId)
                    && (Records.is(apply, "applyStatus", UNPAID) || Records.is(apply, "applyStatus", PAID))) {
                return apply;
            }
        }
        return null;
    }

    /** 请求里 applyId 对应的我的申请 */
    private static JsonObject myApply(Req r) throws ApiException {
        String me = Records.str(r.user(), "contactId");
        String applyId = r.require("applyId");
        for (JsonObject apply : r.store().records(Store.GROUP_APPLIES)) {
            if (Records.is(apply, "applyId", applyId) && Records.is(apply, "contactId", me)) {
                return apply;
            }
        }
        throw ApiException.fail("申请不存在");
    }

    /** ApplyResGroupResultEntity */
    private static JsonObject applyResult(JsonObject apply) {
        boolean paid = Records.is(apply, "applyStatus", PAID);
        JsonObject result = new JsonObject();
        for (String key : new String[]{"applyId", "applyCode", "companyName", "industry", "groupName", "phone", "email", "payTime"}) {
            result.addProperty(key, Records.str(apply, key));
        }
        result.addProperty("contactName", Records.str(apply, "name"));
        result.addProperty("referrerPhone", Records.str(apply, "memberPhone"));
        result.addProperty("fee", paid ? 0 : Records.num(apply, "fee"));
        result.addProperty("membershipFee", paid ? Records.num(apply, "membershipFee") : 0);
        return result;
    }

    /** 有公司坐标的其他用户（groupId 时只要该资源汇成员），在 rangeKm 内，按距离排序（NearbyCompanyEntity） */
    private static List<JsonObject> nearbyCompanies(Req r, double rangeKm) throws ApiException {
        String me = Records.str(r.user(), "contactId");
        double lat = coordinate(r, "latitude", 90);
        double lng = coordinate(r, "longitude", 180);
        String groupId = r.param("groupId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject user : r.store().users()) {
            double companyLat = Records.num(user, "companyLat");
            double companyLon = Records.num(user, "companyLon");
            if (Records.is(user, "contactId", me) || empty(Records.str(user, "companyName"))
                    || (companyLat == 0 && companyLon == 0)
                    || (!empty(groupId) && membership(user, groupId.trim()) == null)) {
                continue;
            }
            double km = distanceKm(lat, lng, companyLat, companyLon);
            if (km <= rangeKm) {
                JsonObject item = new JsonObject();
                item.addProperty("contactId", Records.str(user, "contactId"));
                item.addProperty("companyName", Records.str(user, "companyName"));
                item.addProperty("industryOne", Records.str(user, "industryOne"));
                item.addProperty("companyLat", companyLat);
                item.addProperty("companyLon", companyLon);
                item.addProperty("distance", roundKm(km));
                list.add(item);
            }
        }
        list.sort((a, b) -> Double.compare(Records.num(a, "distance"), Records.num(b, "distance")));
        return list;
    }

    /** 一个必填的坐标参数，超出 ±limit 时拒绝 */
    static double coordinate(Req r, String name, double limit) throws ApiException {
        double value;
        try {
            value = Double.parseDouble(r.require(name));
        } catch (NumberFormatException e) {
            throw ApiException.fail("参数格式错误：" + name);
        }
        if (Double.isNaN(value) || Math.abs(value) > limit) {
            throw ApiException.fail("参数格式错误：" + name);
        }
        return value;
    }

    /** 两点间的球面距离（公里，haversine） */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** 保留一位小数 */
    static double roundKm(double km) {
        return Math.round(km * 10) / 10.0;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
