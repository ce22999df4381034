/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. These are the group chats' endpoints (IMApi): which class
 * or resource group a chat belongs to, its members with their place in it, its new name, and a class's
 * files, answered from the seeded classes and resource groups, the users' memberships and the store; at
 * start the class teacher's group-file notices of the seeded files go to the class chats, as the real
 * backend sends them through the IM cloud when a file is added.
 */
package org.zendeto.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.tencent.imsdk.v2.ImCloudStandIn;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * team/getTeamByTid, team/getTeamMemberList, team/editTeamName, grade/getClassFileList.
 * Seed keys: "grades" (classId, tid, leaderId), "resourceGroups" (groupId, type, tid, leaders),
 * "classFiles" (classId, fileName, fileUrl, fileSize, createDate). Records: Store.TEAM_NAMES.
 */
final class TeamEndpoints {

    private TeamEndpoints() {
    }

    static void register(StubServer s) {
        announceClassFiles(s.getStore());

        // 群对应的班级（CLASS）或资源汇（其类型）；不是班级或资源汇的群没有对应
        s.get("team/getTeamByTid", r -> {
            r.user();
            JsonObject team = team(r.store(), r.require("tid"));
            if (team == null) {
                return Result.ok();
            }
            JsonObject entity = new JsonObject();
            entity.addProperty("entityId", Records.str(team, "entityId"));
            entity.addProperty("entityType", Records.str(team, "entityType"));
            return Result.ok(entity);
        });

        // 群成员：群主、管理员在前，分页
        s.get("team/getTeamMemberList", r -> {
            String me = Records.str(r.user(), "contactId");
            JsonObject team = team(r.store(), r.require("tid"));
            List<JsonObject> members = team == null ? new ArrayList<JsonObject>() : members(r.store(), team);
            if (!contains(members, me)) {
                throw ApiException.fail("你不是该群成员");
            }
            return Result.page(members, r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE);
        });

        // 改群名：群主或管理员
        s.post("team/editTeamName", r -> {
            String me = Records.str(r.user(), "contactId");
            String tid = r.require("tid");
            String name = r.require("tname");
            JsonObject team = team(r.store(), tid);
            if (team == null) {
                throw ApiException.fail("群不存在");
            }
            boolean manager = false;
            for (JsonObject member : members(r.store(), team)) {
                manager |= Records.is(member, "contactId", me) && member.has("teamPosition");
            }
            if (!manager) {
                throw ApiException.fail("只有群主或管理员可以修改群名");
            }
            JsonObject record = new JsonObject();
            record.addProperty("tid", tid);
            record.addProperty("tname", name);
            record.addProperty("contactId", me);
            r.store().addRecord(Store.TEAM_NAMES, record);
            return Result.ok();
        });

        // 班级文件：按文件名搜索，新的在前，分页
        s.get("grade/getClassFileList", r -> {
            r.user();
            String classId = r.require("classId");
            String fileName = r.param("fileName");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : r.store().seed().list("classFiles")) {
                JsonObject file = e.getAsJsonObject();
                if (Records.is(file, "classId", classId) && (fileName == null || fileName.trim().isEmpty()
                        || Records.str(file, "fileName").contains(fileName.trim()))) {
                    list.add(file);
                }
            }
            list.sort((a, b) -> Records.str(b, "createDate").compareTo(Records.str(a, "createDate")));
            return Result.page(list, r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE);
        });
    }

    /** 班级文件已上传：班主任在班级群里发群文件提示（group_file），点开是班级文件 */
    private static void announceClassFiles(Store store) {
        for (JsonElement e : store.seed().list("classFiles")) {
            JsonObject file = e.getAsJsonObject();
            for (JsonElement g : store.seed().list("grades")) {
                JsonObject grade = g.getAsJsonObject();
                JsonObject leader = store.user(Records.str(grade, "leaderId"));
                if (Records.is(grade, "classId", Records.str(file, "classId")) && leader != null) {
                    JsonObject tip = new JsonObject();
                    tip.addProperty("type", "group_file");
                    tip.addProperty("content", "上传了文件《" + Records.str(file, "fileName") + "》");
                    tip.addProperty("classId", Records.str(file, "classId"));
                    ImCloudStandIn.get().sendCustom(Records.str(leader, "accountId"), null, Records.str(grade, "tid"),
                            tip.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        }
    }

    /** The class or resource group whose chat is tid: entityId, entityType, leaders, listKey, idKey; or null. */
    private static JsonObject team(Store store, String tid) {
        for (JsonElement e : store.seed().list("grades")) {
            JsonObject grade = e.getAsJsonObject();
            if (Records.is(grade, "tid", tid)) {
                JsonObject team = new JsonObject();
                team.addProperty("entityId", Records.str(grade, "classId"));
                team.addProperty("entityType", "CLASS");
                JsonArray leaders = new JsonArray();
                leaders.add(Records.str(grade, "leaderId"));
                team.add("leaders", leaders);
                team.addProperty("listKey", "gradeList");
                team.addProperty("idKey", "gradeId");
                return team;
            }
        }
        for (JsonElement e : store.seed().list("resourceGroups")) {
            JsonObject group = e.getAsJsonObject();
            if (Records.is(group, "tid", tid)) {
                JsonObject team = new JsonObject();
                team.addProperty("entityId", Records.str(group, "groupId"));
                team.addProperty("entityType", Records.str(group, "type"));
                team.add("leaders", group.has("leaders") ? group.get("leaders") : new JsonArray());
                team.addProperty("listKey", "groupList");
                team.addProperty("idKey", "groupId");
                return team;
            }
        }
        return null;
    }

    /** The members (IMTeamMemberEntity): the first leader is the owner, other leaders admins, then the members. */
    private static List<JsonObject> members(Store store, JsonObject team) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray leaders = team.getAsJsonArray("leaders");
        for (int i = 0; i < leaders.size(); i++) {
            JsonObject user = store.user(leaders.get(i).getAsString());
            if (user != null) {
                list.add(member(user, i == 0 ? "OWNER" : "ADMIN"));
            }
        }
        for (JsonObject user : GroupEndpoints.members(store.users(), Records.str(team, "listKey"),
                Records.str(team, "idKey"), Records.str(team, "entityId"))) {
            if (!contains(list, Records.str(user, "contactId"))) {
                list.add(member(user, null));
            }
        }
        return list;
    }

    private static JsonObject member(JsonObject user, String position) {
        JsonObject member = new JsonObject();
        member.addProperty("contactId", Records.str(user, "contactId"));
        for (String key : new String[]{"name", "iconURL", "companyName", "companyPosition", "industryOne", "industryTwo"}) {
            member.addProperty(key, Records.str(user, key));
        }
        if (position != null) {
            member.addProperty("teamPosition", position);
        }
        return member;
    }

    private static boolean contains(List<JsonObject> members, String contactId) {
        return Records.count(members, "contactId", contactId) > 0;
    }
}
