/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. These are the home board's searches: people (人脉), what
 * people can provide (资源), demands (能力) and dynamics, for bkm/query and bkm/multipleQuery, and the
 * same within a resource group (group/groupSearch), answered from the users and the stored records.
 */
package org.zendeto.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Search types contact, resource (MultipleSearchContactEntity), contact_ability
 * (MultipleSearchAbilityEntity) and dynamic (MultipleSearchDynamicEntity); group/groupSearch
 * (SearchUserEntity for contact, MultipleSearchAbilityEntity for contact_ability).
 */
final class BoardSearchEndpoints {

    private BoardSearchEndpoints() {
    }

    static void register(StubServer s) {
        // 人脉：姓名、公司、职位、行业
        SearchEndpoints.type("contact", (r, q) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject user : r.store().users()) {
                if (SearchEndpoints.matches(q, Records.str(user, "name"), Records.str(user, "companyName"),
                        Records.str(user, "companyPosition"), Records.str(user, "industryOne"),
                        Records.str(user, "industryTwo"))) {
                    rows.add(contact(user));
                }
            }
            return rows;
        });

        // 资源：可提供的资源、主营产品
        SearchEndpoints.type("resource", (r, q) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject user : r.store().users()) {
                String provide = Records.str(user, "provideResources");
                String product = Records.str(user, "mainProductDesc");
                if ((provide != null || product != null) && SearchEndpoints.matches(q, provide, product)) {
                    rows.add(contact(user));
                }
            }
            return rows;
        });

        // 能力（需求）：内容、关键词、城市、编号，新的在前
        SearchEndpoints.type("contact_ability", (r, q) -> demands(r.store(), null, q));

        // 动态：内容、发布人，新的在前
        SearchEndpoints.type("dynamic", (r, q) -> {
            Store store = r.store();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject dynamic : store.records(Store.DYNAMICS)) {
                JsonObject user = store.user(Records.str(dynamic, "contactId"));
                if (!SearchEndpoints.matches(q, Records.str(dynamic, "content"), Records.str(user, "name"))) {
                    continue;
                }
                String id = Records.str(dynamic, "dynamicId");
                JsonObject row = new JsonObject();
                row.addProperty("id", id);
                row.addProperty("name", Records.str(user, "name"));
                row.addProperty("headImage", Records.str(user, "iconURL"));
                row.addProperty("companyName", Records.str(user, "companyName"));
                row.addProperty("detail", Records.str(dynamic, "content"));
                row.addProperty("imgUrl", join(dynamic.get("dynamicPicList")));
                for (String key : new String[]{"dynamicCover", "dynamicUrl", "dynamicVideo", "videoWidth", "videoHeight"}) {
                    row.addProperty(key, Records.str(dynamic, key));
                }
                row.addProperty("praiseNumber", Records.count(store.records(Store.DYNAMIC_PRAISES), "dynamicId", id));
                row.addProperty("shareNumber", Records.count(store.records(Store.DYNAMIC_SHARES), "dynamicId", id));
                rows.add(row);
            }
            return rows;
        });

        // 资源汇内检索：汇员（contact）或汇内的需求（contact_ability）
        s.get("group/groupSearch", r -> {
            r.session();
            String groupId = r.require("groupId");
            String keyword = r.param("keyword");
            List<JsonObject> rows = new ArrayList<>();
            if ("contact_ability".equals(r.require("searchType"))) {
                rows = demands(r.store(), groupId, keyword);
            } else {
                for (JsonObject user : r.store().users()) {
                    if (ResourceEndpoints.groupName(user, groupId) != null && SearchEndpoints.matches(keyword,
                            Records.str(user, "name"), Records.str(user, "companyName"),
                            Records.str(user, "industryOne"), Records.str(user, "industryTwo"))) {
                        JsonObject row = new JsonObject();
                        for (String key : new String[]{"contactId", "name", "companyName", "industryOne", "industryTwo",
                                "provideResources", "authenticationStatus", "exp", "contribute", "credit", "iconURL"}) {
                            row.addProperty(key, Records.str(user, key));
                        }
                        row.addProperty("productUrl", Records.str(user, "mainProductUrl"));
                        row.addProperty("productDetail", Records.str(user, "mainProductDesc"));
                        row.addProperty("gradeName", grade(user));
                        rows.add(row);
                    }
                }
            }
            return Result.page(rows, r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE);
        });
    }

    /** A user as the search lists show one (MultipleSearchContactEntity). */
    private static JsonObject contact(JsonObject user) {
        JsonObject row = new JsonObject();
        row.addProperty("id", Records.str(user, "contactId"));
        row.addProperty("name", Records.str(user, "name"));
        row.addProperty("headImage", Records.str(user, "iconURL"));
        row.addProperty("companyName", Records.str(user, "companyName"));
        row.addProperty("companyAuth", Records.str(user, "authenticationStatus"));
        String one = Records.str(user, "industryOne");
        String two = Records.str(user, "industryTwo");
        row.addProperty("industry", one == null ? two : two == null ? one : one + "/" + two);
        row.addProperty("grade", grade(user));
        row.addProperty("experience", Records.str(user, "exp"));
        row.addProperty("availResource", Records.str(user, "provideResources"));
        row.addProperty("productDetail", Records.str(user, "mainProductDesc"));
        row.addProperty("productUrl", Records.str(user, "mainProductUrl"));
        return row;
    }

    /** The live demands (of a group, or all) that match, as MultipleSearchAbilityEntity. */
    private static List<JsonObject> demands(Store store, String groupId, String q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject resource : store.records(Store.RESOURCES)) {
            if (Records.is(resource, "resourceStatus", ResourceEndpoints.STATUS_DELETED) || ResourceEndpoints.expired(resource)
                    || groupId != null && !Records.is(resource, "groupId", groupId)
                    || !SearchEndpoints.matches(q, Records.str(resource, "resourceDesc"), Records.str(resource, "resourceKeywords"),
                    Records.str(resource, "cityName"), Records.str(resource, "resourceNo"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", Records.str(resource, "resourceId"));
            row.addProperty("detail", Records.str(resource, "resourceDesc"));
            row.addProperty("picUrl", join(resource.get("resourcePicUrlList")));
            row.addProperty("province", Records.str(resource, "provinceName"));
            row.addProperty("city", Records.str(resource, "cityName"));
            row.addProperty("endDate", Records.str(resource, "resourceEndDate"));
            rows.add(row);
        }
        return rows;
    }

    private static String grade(JsonObject user) {
        JsonElement grades = user.get("gradeList");
        return grades != null && grades.isJsonArray() && grades.getAsJsonArray().size() > 0
                ? Records.str(grades.getAsJsonArray().get(0).getAsJsonObject(), "gradeName") : null;
    }

    /** A list of addresses as one comma-separated string. */
    private static String join(JsonElement list) {
        if (list == null || !list.isJsonArray()) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        for (JsonElement e : (JsonArray) list) {
            out.append(out.length() == 0 ? "" : ",").append(e.getAsString());
        }
        return out.toString();
    }
}
