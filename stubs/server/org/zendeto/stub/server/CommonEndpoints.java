/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. These are the common endpoints that the start screens
 * call: version check, start and popup ads, code tables and level maps (all from the seed file),
 * the user's system messages and the browse counts the app reports.
 */
package org.zendeto.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * version/info, advertise/*, code/values, level/map, message/list, dynamic/statBrowseNumber.
 * Seed keys: "versions", "adverCoopens", "advertises", "codes", "levels".
 */
final class CommonEndpoints {

    private CommonEndpoints() {
    }

    static void register(StubServer s) {
        // 当前版本：种子里和运营后来发布的该 appType 的最高版本（同一版本以后发布的为准）；没有则不提示更新
        s.get("version/info", r -> {
            String appType = r.param("appType");
            JsonObject newest = null;
            JsonArray versions = r.store().seed().list("versions");
            for (JsonObject published : r.store().records(Store.VERSIONS)) {
                versions.add(published);
            }
            for (JsonElement e : versions) {
                JsonObject v = e.getAsJsonObject();
                String type = v.has("appType") ? v.get("appType").getAsString() : null;
                if (type != null && appType != null && !type.equalsIgnoreCase(appType)) {
                    continue;
                }
                if (newest == null || compareVersions(string(v, "appVersion"), string(newest, "appVersion")) >= 0) {
                    newest = v;
                }
            }
            return newest == null ? Result.ok() : Result.ok(newest);
        });

        // 启动页广告
        s.get("advertise/getAdverCoopenList", r -> Result.ok(items(r.store().seed().list("adverCoopens"))));

        // 弹框广告
        s.get("advertise/getAdvertise", r -> Result.ok(items(r.store().seed().list("advertises"))));

        // 码表：code → 值列表
        s.get("code/values", r -> {
            JsonElement values = r.store().seed().object("codes").get(r.require("code"));
            if (values == null || values.isJsonNull()) {
                return Result.ok();
            }
            return values.isJsonArray() ? Result.ok(items(values.getAsJsonArray())) : Result.ok(values);
        });

        // 层级数据（行业、地址）：一个对象，键为上级，值为下级对象
        s.get("level/map", r -> {
            JsonElement level = r.store().seed().object("levels").get(r.require("levelType"));
            return level == null || level.isJsonNull() ? Result.ok() : Result.ok(level);
        });

        // 系统消息：hasRead 为 Y/N 时按已读状态过滤，分页
        s.get("message/list", r -> {
            Store.Session session = r.session();
            String hasRead = r.param("hasRead");
            if (hasRead != null && hasRead.trim().isEmpty()) {
                hasRead = null;
            }
            List<JsonObject> messages = session.isTourist()
                    ? Collections.<JsonObject>emptyList()
                    : r.store().messages(session.getContactId(), hasRead);
            return Result.page(messages, r.intParam("currentPage", 1), r.intParam("pageSize", Result.DEFAULT_PAGE_SIZE));
        });

        // 浏览次数：{dynamicBrowseNumber:{id:n}, resourceBrowseNumber:{id:n}}
        s.post("dynamic/statBrowseNumber", r -> {
            r.session();
            JsonObject body = r.body();
            int total = addCounts(r.store(), "dynamic", body.get("dynamicBrowseNumber"))
                    + addCounts(r.store(), "resource", body.get("resourceBrowseNumber"));
            StubServer.log("browse counts +" + total);
            return Result.ok();
        });
    }

    private static int addCounts(Store store, String kind, JsonElement counts) throws ApiException {
        int total = 0;
        if (counts == null || !counts.isJsonObject()) {
            return total;
        }
        for (Map.Entry<String, JsonElement> entry : counts.getAsJsonObject().entrySet()) {
            int n;
            try {
                n = entry.getValue().getAsInt();
            } catch (RuntimeException e) {
                throw ApiException.fail("浏览次数格式错误：" + entry.getKey());
            }
            if (n > 0) {
                store.addBrowse(kind, entry.getKey(), n);
                total += n;
            }
        }
        return total;
    }

    static List<JsonElement> items(JsonArray array) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e);
        }
        return list;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Compares dotted versions number by number ("1.10.0" > "1.9"). */
    static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int na = i < pa.length ? number(pa[i]) : 0;
            int nb = i < pb.length ? number(pb[i]) : 0;
            if (na != nb) {
                return Integer.compare(na, nb);
            }
        }
        return 0;
    }

    private static int number(String s) {
        String digits = s.replaceAll("\\D", "");
        try {
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }
}
