/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. These are the small helpers that the endpoint modules
 * share when they turn stored records into the app's entities (field lookups, counts, paging values,
 * the publisher's fields).
 */
package org.zendeto.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Helpers over JSON records.
 */
final class Records {

    private Records() {
    }

    /** A field as a string, or null when absent or JSON null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    /** A field as a number, or 0. */
    static double num(JsonObject o, String key) {
        try {
            String s = str(o, key);
            return s == null || s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean is(JsonObject o, String key, String value) {
        return value != null && value.equals(str(o, key));
    }

    /** How many records have key == value. */
    static int count(List<JsonObject> list, String key, String value) {
        int n = 0;
        for (JsonObject o : list) {
            if (is(o, key, value)) {
                n++;
            }
        }
        return n;
    }

    /** True when some record has key1 == value1 and key2 == value2. */
    static boolean any(List<JsonObject> list, String key1, String value1, String key2, String value2) {
        for (JsonObject o : list) {
            if (is(o, key1, value1) && is(o, key2, value2)) {
                return true;
            }
        }
        return false;
    }

    /** Today as "yyyy-MM-dd". */
    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The contactId of the logged-in user of a request, or null for a tourist. */
    static String viewerId(Req r) {
        JsonObject user = r.userOrNull();
        return user == null ? null : str(user, "contactId");
    }

    /** Copies the publisher's shown fields (name, iconURL, company ...) from a user onto an item. */
    static void addPublisher(JsonObject item, JsonObject user) {
        if (user == null) {
            return;
        }
        for (String key : new String[]{"name", "iconURL", "companyName", "companyPosition", "industryOne",
                "industryTwo", "homePageUrl", "mainProductUrl", "mainProductDesc"}) {
            JsonElement e = user.get(key);
            if (e != null && !e.isJsonNull()) {
                item.add(key, e.deepCopy());
            }
        }
        if (user.has("gradeList")) {
            item.add("gradeList", user.get("gradeList").deepCopy());
        }
    }
}
