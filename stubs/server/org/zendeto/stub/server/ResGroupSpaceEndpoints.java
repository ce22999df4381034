/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. These are a resource group's member space (DiscoveryApi):
 * the trade letters its members give each other (introduction, thank and visit letters) with their
 * history and the deal figures and ticker made from them, the member ranking by small group, and the
 * angel–king visit tasks that the operator assigns (seeded), given up or confirmed with a visit letter.
 */
package org.zendeto.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * group/saveTradeLetter, getLetterRecordList, get_my_received_letter_list, latestDeal, deal_stat,
 * deal_stat_by_contact, getMemberRankingByGroupId, visit_the_task, give_up_visit_task.
 * A letter is stored with toContactId = the member who fills it in and fromContactId = the member picked
 * as the counterpart (as the app's forms send them); the counterpart gets a system message.
 * Seed keys: "groupTeams" (groupId, name, members = contactIds: the small groups of the ranking),
 * "angelKings" (angelKingId, groupId, angelId, kingId, activityName, dueDate, status).
 * Records: Store.TRADE_LETTERS, ANGEL_KINGS.
 */
final class ResGroupSpaceEndpoints {

    static final String RECOMMEND = "RECOMMEND_LETTER";
    static final String THANK = "THANK_LETTER";
    static final String INTERVIEW = "INTERVIEW";
    static final String ANGEL_KING = "ANGEL_KING";
    private static final List<String> TYPES = Arrays.asList(RECOMMEND, THANK, INTERVIEW, ANGEL_KING);
    /** 函件审核状态：W 审批中（运营审核前），I 审批不通过（不计入成交） */
    private static final String PENDING = "W";
    private static final String REJECTED = "I";
    /** 天使任务状态：1 进行中，2 已完成，3 已放弃，4 已过期 */
    static final String TASK_OPEN = "1";
    static final String TASK_DONE = "2";
    static final String TASK_GIVEN_UP = "3";
    static final String TASK_EXPIRED = "4";
    /** 没分到小组的汇员 */
    private static final String NO_TEAM = "未分组";

    private ResGroupSpaceEndpoints() {
    }

    static void register(StubServer s) {
        seedTasks(s.getStore());

        // 提交引荐函、感谢函、拜访函（angelKingId：天使任务的拜访结果）
        s.post("group/saveTradeLetter", r -> {
            JsonObject user = r.user();
            Store store = r.store();
            String me = Records.str(user, "contactId");
            JsonObject letter = r.body();
            String groupId = Records.str(letter, "groupId");
            String type = Records.str(letter, "letterType");
            String other = Records.str(letter, "fromContactId");
            if (empty(groupId) || GroupEndpoints.membership(user, groupId) == null) {
                throw ApiException.fail("您不是该资源汇会员");
            }
            if (!TYPES.contains(type)) {
                throw ApiException.fail("函件类型错误");
            }
            if (empty(other)) {
                throw ApiException.fail("请选择对方汇员");
            }
            if (other.equals(me)) {
                throw ApiException.fail("不能选择自己");
            }
            if (GroupEndpoints.membership(store.user(other), groupId) == null) {
                throw ApiException.fail("对方不是该资源汇会员");
            }
            if (empty(Records.str(letter, "tradeDate"))) {
                throw ApiException.fail("请选择日期");
            }
            if (THANK.equals(type) && amount(Records.str(letter, "price")).signum() <= 0) {
                throw ApiException.fail("成交金额须大于0");
            }
            if ((INTERVIEW.equals(type) || ANGEL_KING.equals(type)) && empty(Records.str(letter, "voucherPic"))) {
                throw ApiException.fail("凭证图片不能为空");
            }
            String angelKingId = r.param("angelKingId");
            if (ANGEL_KING.equals(type)) {
                JsonObject task = myTask(r, angelKingId);
                if (!Records.is(task, "kingId", other) || !Records.is(task, "groupId", groupId)) {
                    throw ApiException.fail("拜访对象与任务不符");
                }
                JsonObject changes = new JsonObject();
                changes.addProperty("status", TASK_DONE);
                changes.addProperty("finishDate", Store.now());
                store.updateRecords(Store.ANGEL_KINGS, "angelKingId", angelKingId, changes);
                letter.addProperty("angelKingId", angelKingId);
            }
            letter.addProperty("letterId", Store.newId());
            letter.addProperty("toContactId", me);
            letter.addProperty("validStatus", PENDING);
            store.addRecord(Store.TRADE_LETTERS, letter);
            String business = RECOMMEND.equals(type) ? "引荐单" : THANK.equals(type) ? "感谢函" : null;
            if (business != null) {
                JsonObject m = new JsonObject();
                m.addProperty("title", business);
                m.addProperty("description", Records.str(user, "name") + "给您发来了" + business);
                m.addProperty("moduleType", "系统");
                m.addProperty("businessType", business);
                m.addProperty("passData", groupId);
                m.addProperty("isDisplayByUrl", "N");
                store.addMessage(other, m);
            }
            return Result.ok();
        });

        // 我填写的函件（历史记录），按类型；拜访包括天使任务的拜访结果
        s.get("group/getLetterRecordList", r -> letterPage(r, "toContactId"));

        // 我收到的函件：别人选了我作对方的
        s.get("group/get_my_received_letter_list", r -> letterPage(r, "fromContactId"));

        // 汇内最新成交：感谢函，新的在前
        s.get("group/latestDeal", r -> {
            r.session();
            Store store = r.store();
            int limit = r.intParam("dataLimit", Result.DEFAULT_PAGE_SIZE);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject letter : counted(store, r.require("groupId"), null)) {
                if (Records.is(letter, "letterType", THANK) && list.size() < limit) {
                    JsonObject deal = new JsonObject();
                    deal.addProperty("fromName", Records.str(store.user(Records.str(letter, "fromContactId")), "name"));
                    deal.addProperty("toName", Records.str(store.user(Records.str(letter, "toContactId")), "name"));
                    deal.addProperty("price", Records.str(letter, "price"));
                    list.add(deal);
                }
            }
            return Result.ok(list);
        });

        // 汇内统计：成交额（累计、本年、本月）、引荐数、面谈数、汇员数
        s.get("group/deal_stat", r -> {
            r.session();
            String groupId = r.require("groupId");
            JsonObject stat = dealStat(counted(r.store(), groupId, null));
            stat.addProperty("groupPersonQuantity", GroupEndpoints.members(r.store().users(), "groupList", "groupId", groupId).size());
            return Result.ok(stat);
        });

        // 我在汇内的统计：我参与的（填写的或被选作对方的）函件
        s.get("group/deal_stat_by_contact", r -> {
            String me = Records.str(r.user(), "contactId");
            return Result.ok(dealStat(counted(r.store(), r.require("groupId"), me)));
        });

        // 汇员名录：按小组，组内按信用值或经验值排名，可按姓名、公司、行业搜索
        s.get("group/getMemberRankingByGroupId", r -> {
            r.session();
            Store store = r.store();
            String groupId = r.require("groupId");
            String select = r.param("selectName");
            String key = r.param("strWhere");
            List<JsonObject> members = GroupEndpoints.members(store.users(), "groupList", "groupId", groupId);
            String sortKey = "信用值".equals(select) ? "credit" : "exp";
            members.sort(Comparator.comparingDouble((JsonObject u) -> -Records.num(u, sortKey)));
            List<String> teamNames = new ArrayList<>();
            List<JsonArray> teams = new ArrayList<>();
            for (JsonElement e : store.seed().list("groupTeams")) {
                if (Records.is(e.getAsJsonObject(), "groupId", groupId)) {
                    teamNames.add(Records.str(e.getAsJsonObject(), "name"));
                    teams.add(new JsonArray());
                }
            }
            teamNames.add(NO_TEAM);
            teams.add(new JsonArray());
            for (JsonObject member : members) {
                if (!empty(key) && !matches(member, key.trim())) {
                    continue;
                }
                int team = teamNames.indexOf(teamOf(store, groupId, Records.str(member, "contactId")));
                teams.get(team < 0 ? teams.size() - 1 : team).add(memberItem(store, member, groupId));
            }
            List<JsonObject> list = new ArrayList<>();
            for (int i = 0; i < teams.size(); i++) {
                if (teams.get(i).size() > 0) {
                    JsonObject model = new JsonObject();
                    model.addProperty("name", teamNames.get(i));
                    model.add("groupMyRankingVOs", teams.get(i));
                    JsonObject item = new JsonObject();
                    item.add("smallGroupModel", model);
                    list.add(item);
                }
            }
            return Result.page(list, r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE);
        });

        // 天使任务：isReceived 为 true 是拜访我的（我是国王），否则是我的拜访任务（我是天使）
        s.get("group/visit_the_task", r -> {
            String me = Records.str(r.user(), "contactId");
            Store store = r.store();
            String groupId = r.param("groupId");
            boolean received = "true".equals(r.param("isReceived"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject task : store.records(Store.ANGEL_KINGS)) {
                if (Records.is(task, received ? "kingId" : "angelId", me)
                        && (empty(groupId) || Records.is(task, "groupId", groupId))) {
                    list.add(taskItem(store, task, received));
                }
            }
            list.sort((a, b) -> String.valueOf(Records.str(b, "dueDate")).compareTo(String.valueOf(Records.str(a, "dueDate"))));
            return Result.page(list, r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE);
        });

        // 放弃我的拜访任务：只有进行中的
        s.get("group/give_up_visit_task", r -> {
            String angelKingId = r.require("angelKingId");
            myTask(r, angelKingId);
            JsonObject changes = new JsonObject();
            changes.addProperty("status", TASK_GIVEN_UP);
            r.store().updateRecords(Store.ANGEL_KINGS, "angelKingId", angelKingId, changes);
            return Result.ok();
        });
    }

    /** 种子里运营分配的天使任务存入 Store，并通知天使（拜访国王）和国王（天使拜访） */
    private static void seedTasks(Store store) {
        for (JsonElement e : store.seed().list("angelKings")) {
            JsonObject task = store.addRecord(Store.ANGEL_KINGS, e.getAsJsonObject());
            String activity = Records.str(task, "activityName");
            String king = Records.str(store.user(Records.str(task, "kingId")), "name");
            String angel = Records.str(store.user(Records.str(task, "angelId")), "name");
            notice(store, Records.str(task, "angelId"), "拜访国王", task,
                    "请在" + Records.str(task, "dueDate") + "前拜访" + king + "（" + activity + "）");
            notice(store, Records.str(task, "kingId"), "天使拜访", task,
                    angel + "将在" + Records.str(task, "dueDate") + "前拜访您（" + activity + "）");
        }
    }

    private static void notice(Store store, String contactId, String business, JsonObject task, String text) {
        if (store.user(contactId) == null || !TASK_OPEN.equals(status(task))) {
            return;
        }
        JsonObject m = new JsonObject();
        m.addProperty("title", business);
        m.addProperty("description", text);
        m.addProperty("moduleType", "系统");
        m.addProperty("businessType", business);
        m.addProperty("passData", Records.str(task, "groupId"));
        m.addProperty("isDisplayByUrl", "N");
        store.addMessage(contactId, m);
    }

    /** 我的一个进行中（未过期）的天使任务 */
    private static JsonObject myTask(Req r, String angelKingId) throws ApiException {
        String me = Records.str(r.user(), "contactId");
        for (JsonObject task : r.store().records(Store.ANGEL_KINGS)) {
            if (Records.is(task, "angelKingId", angelKingId) && Records.is(task, "angelId", me)) {
                if (!TASK_OPEN.equals(status(task))) {
                    throw ApiException.fail("该任务已结束");
                }
                return task;
            }
        }
        throw ApiException.fail("任务不存在");
    }

    /** 任务的状态：进行中的过了截止日期即为已过期 */
    private static String status(JsonObject task) {
        String due = Records.str(task, "dueDate");
        if (Records.is(task, "status", TASK_OPEN) && due != null && due.compareTo(Records.today()) < 0) {
            return TASK_EXPIRED;
        }
        return Records.str(task, "status");
    }

    /** AngelKingEntity：显示的是对方（我的任务显示国王，拜访我的显示天使） */
    private static JsonObject taskItem(Store store, JsonObject task, boolean received) {
        JsonObject other = store.user(Records.str(task, received ? "angelId" : "kingId"));
        JsonObject item = new JsonObject();
        for (String key : new String[]{"angelKingId", "kingId", "activityName", "dueDate"}) {
            item.addProperty(key, Records.str(task, key));
        }
        item.addProperty("status", status(task));
        item.addProperty("kingName", Records.str(store.user(Records.str(task, "kingId")), "name"));
        item.addProperty("angelName", Records.str(store.user(Records.str(task, "angelId")), "name"));
        item.addProperty("iconUrl", Records.str(other, "iconURL"));
        item.addProperty("companyName", Records.str(other, "companyName"));
        item.addProperty("companyPosition", Records.str(other, "companyPosition"));
        return item;
    }

    /** 我的函件（side 为 toContactId：我填写的；fromContactId：我收到的），按类型和资源汇，分页 */
    private static Result letterPage(Req r, String side) throws ApiException {
        String me = Records.str(r.user(), "contactId");
        Store store = r.store();
        String type = r.param("letterType");
        String groupId = r.param("groupId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject letter : store.records(Store.TRADE_LETTERS)) {
            String t = Records.str(letter, "letterType");
            if (Records.is(letter, side, me) && (empty(groupId) || Records.is(letter, "groupId", groupId))
                    && (empty(type) || type.equals(t) || (INTERVIEW.equals(type) && ANGEL_KING.equals(t)))) {
                JsonObject item = letter.deepCopy();
                JsonObject from = store.user(Records.str(letter, "fromContactId"));
                item.addProperty("fromContactName", Records.str(from, "name"));
                item.addProperty("fromIconUrl", Records.str(from, "iconURL"));
                item.addProperty("accountId", Records.str(from, "accountId"));
                item.addProperty("toContactName", Records.str(store.user(Records.str(letter, "toContactId")), "name"));
                list.add(item);
            }
        }
        return Result.page(list, r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE);
    }

    /** 资源汇里计入统计的函件（审批未被拒绝的；contactId 不为空时只要他参与的），新的在前 */
    private static List<JsonObject> counted(Store store, String groupId, String contactId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject letter : store.records(Store.TRADE_LETTERS)) {
            if (Records.is(letter, "groupId", groupId) && !Records.is(letter, "validStatus", REJECTED)
                    && (contactId == null || Records.is(letter, "toContactId", contactId)
                    || Records.is(letter, "fromContactId", contactId))) {
                list.add(letter);
            }
        }
        return list;
    }

    /** DealStatusEntity：感谢函的成交额（累计、成交日期在本年、本月），引荐函数，拜访（面谈）数 */
    private static JsonObject dealStat(List<JsonObject> letters) {
        String today = Records.today();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal year = BigDecimal.ZERO;
        BigDecimal month = BigDecimal.ZERO;
        int recommends = 0;
        int interviews = 0;
        for (JsonObject letter : letters) {
            String type = Records.str(letter, "letterType");
            String date = String.valueOf(Records.str(letter, "tradeDate"));
            if (THANK.equals(type)) {
                BigDecimal price = amount(Records.str(letter, "price"));
                total = total.add(price);
                year = date.startsWith(today.substring(0, 4)) ? year.add(price) : year;
                month = date.startsWith(today.substring(0, 7)) ? month.add(price) : month;
            } else if (RECOMMEND.equals(type)) {
                recommends++;
            } else {
                interviews++;
            }
        }
        JsonObject stat = new JsonObject();
        stat.addProperty("totalDeal", plain(total));
        stat.addProperty("yearsDeal", plain(year));
        stat.addProperty("monthsDeal", plain(month));
        stat.addProperty("recommendQuantity", String.valueOf(recommends));
        stat.addProperty("interviewQuantity", String.valueOf(interviews));
        return stat;
    }

    /** 汇员所在的小组名，或 null */
    private static String teamOf(Store store, String groupId, String contactId) {
        for (JsonElement e : store.seed().list("groupTeams")) {
            JsonObject team = e.getAsJsonObject();
            JsonArray ids = team.getAsJsonArray("members");
            if (Records.is(team, "groupId", groupId) && ids != null && ids.toString().contains("\"" + contactId + "\"")) {
                return Records.str(team, "name");
            }
        }
        return null;
    }

    /** ResGroupMemberEntity：资源汇负责人有“汇长”荣誉 */
    private static JsonObject memberItem(Store store, JsonObject user, String groupId) {
        JsonObject membership = GroupEndpoints.membership(user, groupId);
        String contactId = Records.str(user, "contactId");
        JsonObject item = new JsonObject();
        item.addProperty("contactId", contactId);
        item.addProperty("memberName", Records.str(user, "name"));
        item.addProperty("iconUrl", Records.str(user, "iconURL"));
        item.addProperty("position", Records.str(user, "companyPosition"));
        item.addProperty("companyName", Records.str(user, "companyName"));
        item.addProperty("industryOne", Records.str(membership, "industryOne"));
        item.addProperty("industryTwo", Records.str(membership, "industryTwo"));
        item.addProperty("industry", Records.str(membership, "industryTwo"));
        item.addProperty("credit", Records.num(user, "credit"));
        item.addProperty("exp", Records.num(user, "exp"));
        JsonArray honors = new JsonArray();
        for (JsonElement e : store.seed().list("resourceGroups")) {
            JsonArray leaders = e.getAsJsonObject().getAsJsonArray("leaders");
            if (Records.is(e.getAsJsonObject(), "groupId", groupId) && leaders != null
                    && leaders.toString().contains("\"" + contactId + "\"")) {
                honors.add("汇长");
            }
        }
        item.add("honorList", honors);
        return item;
    }

    private static boolean matches(JsonObject user, String key) {
        for (String field : new String[]{"name", "companyName", "industryOne", "industryTwo"}) {
            String value = Records.str(user, field);
            if (value != null && value.contains(key)) {
                return true;
            }
        }
        return false;
    }

    /** 金额文本，不是数字时为 0 */
    private static BigDecimal amount(String s) {
        try {
            return s == null ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String plain(BigDecimal d) {
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
