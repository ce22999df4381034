/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. These are the connection (人脉) endpoints of the home
 * board (ConnectionApi): the user's synced phone contacts, and the people whom those contacts can
 * introduce, worked out from the address books that the users have synced.
 */
package org.zendeto.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * addressBook/syncAddressBook, addressBook/getPersonMapList, addressBook/getPersonMapPath. Records: Store.ADDRESS_BOOKS.
 */
final class ConnectionEndpoints {

    private ConnectionEndpoints() {
    }

    static void register(StubServer s) {
        // 同步通讯录：请求体为 [{name, phone}]，新号码记入本人的通讯录
        s.post("addressBook/syncAddressBook", r -> {
            String me = Records.str(r.user(), "contactId");
            if (r.json() == null || !r.json().isJsonArray()) {
                throw ApiException.fail("通讯录格式错误");
            }
            Set<String> known = new HashSet<>(book(r.store(), me).keySet());
            int added = 0;
            for (JsonElement e : r.json().getAsJsonArray()) {
                if (!e.isJsonObject()) {
                    continue;
                }
                String phone = phone(Records.str(e.getAsJsonObject(), "phone"));
                if (phone.isEmpty() || known.contains(phone)) {
                    continue;
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("addressBookId", Store.newId());
                entry.addProperty("contactId", me);
                entry.addProperty("linkmanName", Records.str(e.getAsJsonObject(), "name"));
                entry.addProperty("linkmanPhone", phone);
                r.store().addRecord(Store.ADDRESS_BOOKS, entry);
                known.add(phone);
                added++;
            }
            StubServer.log("address book of " + me + ": +" + added);
            return Result.ok();
        });

        // 可介绍的人脉：我通讯录里的注册用户的通讯录中、我还不认识的人；请求体为关注的行业 [..]
        s.post("addressBook/getPersonMapList", r -> {
            JsonObject user = r.user();
            String me = Records.str(user, "contactId");
            Store store = r.store();
            Set<String> industries = new HashSet<>();
            if (r.json() != null && r.json().isJsonArray()) {
                for (JsonElement e : r.json().getAsJsonArray()) {
                    industries.add(e.getAsString());
                }
            }
            Map<String, JsonObject> mine = book(store, me);
            Map<String, JsonObject> people = new LinkedHashMap<>();
            for (String phone : mine.keySet()) {
                JsonObject introducer = store.userByPhone(phone);
                if (introducer == null || me.equals(Records.str(introducer, "contactId"))) {
                    continue;
                }
                for (JsonObject entry : book(store, Records.str(introducer, "contactId")).values()) {
                    String p = Records.str(entry, "linkmanPhone");
                    if (p.equals(Records.str(user, "phone")) || mine.containsKey(p)) {
                        continue;
                    }
                    JsonObject person = people.get(p);
                    if (person == null) {
                        person = person(store, entry);
                        people.put(p, person);
                    }
                    person.getAsJsonArray("introducePerosonList").add(Records.str(introducer, "name"));
                }
            }
            String city = r.param("city");
            String keyword = r.param("strWhere");
            int conditionTotal = 0;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject person : people.values()) {
                boolean inIndustry = industries.contains(Records.str(person, "industryOne"))
                        || industries.contains(Records.str(person, "industryTwo"));
                if (inIndustry) {
                    conditionTotal++;
                }
                if ((industries.isEmpty() || inIndustry) && contains(person, "city", city)
                        && (contains(person, "linkmanName", keyword) || contains(person, "linkmanCompany", keyword))) {
                    person.remove("city");
                    list.add(person);
                }
            }
            int page = Math.max(1, r.intParam("currentPage", 1));
            int size = Result.DEFAULT_PAGE_SIZE;
            JsonArray pageList = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
                pageList.add(list.get(i));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("conditionTotal", conditionTotal);
            answer.addProperty("total", people.size());
            answer.add("list", pageList);
            return Result.ok(answer);
        });

        // 人脉路径：我通讯录里认识这个号码的人
        s.get("addressBook/getPersonMapPath", r -> Result.page(path(r.store(), r.user(), phone(r.require("linkmanPhone"))),
                r.intParam("currentPage", 1), Result.DEFAULT_PAGE_SIZE));
    }

    /** A user's path to a person (ConnectionPathEntity): the registered users of my address book who know the phone. */
    private static List<JsonObject> path(Store store, JsonObject user, String linkmanPhone) {
        String me = Records.str(user, "contactId");
        List<JsonObject> list = new ArrayList<>();
        for (String phone : book(store, me).keySet()) {
            JsonObject introducer = store.userByPhone(phone);
            if (introducer == null || me.equals(Records.str(introducer, "contactId"))) {
                continue;
            }
            JsonObject entry = book(store, Records.str(introducer, "contactId")).get(linkmanPhone);
            if (entry == null) {
                continue;
            }
            JsonObject linkman = person(store, entry);
            JsonObject step = new JsonObject();
            step.addProperty("source", "ADDRESS_BOOK");
            step.addProperty("name", Records.str(introducer, "name"));
            step.addProperty("icon", Records.str(introducer, "iconURL"));
            step.addProperty("contactId", Records.str(introducer, "contactId"));
            step.addProperty("accountId", Records.str(introducer, "accountId"));
            step.addProperty("phone", phone);
            step.addProperty("linkmanName", Records.str(linkman, "linkmanName"));
            step.addProperty("linkmanIcon", Records.str(linkman, "linkmanIcon"));
            list.add(step);
        }
        return list;
    }

    /** A user's address book: phone → entry (the first one synced for a phone). */
    private static Map<String, JsonObject> book(Store store, String contactId) {
        Map<String, JsonObject> book = new HashMap<>();
        List<JsonObject> records = store.records(Store.ADDRESS_BOOKS);
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject entry = records.get(i);
            if (Records.is(entry, "contactId", contactId) && !book.containsKey(Records.str(entry, "linkmanPhone"))) {
                book.put(Records.str(entry, "linkmanPhone"), entry);
            }
        }
        return book;
    }

    /** One person (ConnectionListEntity.ConnectionEntity), with the user's fields when the phone is registered. */
    private static JsonObject person(Store store, JsonObject entry) {
        JsonObject person = new JsonObject();
        person.addProperty("addressBookId", Records.str(entry, "addressBookId"));
        person.addProperty("linkmanName", Records.str(entry, "linkmanName"));
        person.addProperty("linkmanPhone", Records.str(entry, "linkmanPhone"));
        JsonObject linkman = store.userByPhone(Records.str(entry, "linkmanPhone"));
        if (linkman != null) {
            person.addProperty("linkmanId", Records.str(linkman, "contactId"));
            person.addProperty("linkmanName", Records.str(linkman, "name"));
            person.addProperty("linkmanIcon", Records.str(linkman, "iconURL"));
            person.addProperty("linkmanCompany", Records.str(linkman, "companyName"));
            person.addProperty("linkmanPosition", Records.str(linkman, "companyPosition"));
            person.addProperty("industryOne", Records.str(linkman, "industryOne"));
            person.addProperty("industryTwo", Records.str(linkman, "industryTwo"));
            person.addProperty("city", Records.str(linkman, "city"));
        }
        person.add("introducePerosonList", new JsonArray());
        return person;
    }

    /** True when no filter is given or the field contains it. */
    private static boolean contains(JsonObject o, String key, String filter) {
        if (filter == null || filter.trim().isEmpty()) {
            return true;
        }
        String value = Records.str(o, key);
        return value != null && value.contains(filter.trim());
    }

    /** 号码去掉空格、横线和 +86 */
    private static String phone(String raw) {
        String p = raw == null ? "" : raw.replaceAll("[\\s-]", "");
        return p.startsWith("+86") ? p.substring(3) : p;
    }
}
