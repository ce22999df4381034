/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. These are the search endpoints (ResourceApi.query,
 * MultipleSearchApi.multipleQuery): one search per type (contact, resource, dynamic, course, file,
 * question ...), each registered by the module that keeps that type's records.
 */
package org.zendeto.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * bkm/query (one type, paged) and bkm/multipleQuery (several types, the first maxSize of each).
 */
final class SearchEndpoints {

    /** The search of one type: the rows that match queryStr (blank = all), in the order the lists show them. */
    interface Searcher {
        List<JsonObject> search(Req r, String queryStr) throws ApiException;
    }

    private static final Map<String, Searcher> TYPES = new ConcurrentHashMap<>();

    private SearchEndpoints() {
    }

    /** Registers the search of a type (the app's ResourceConstant.MULTIPLE_SEARCH_TYPE_* values). */
    static void type(String type, Searcher searcher) {
        TYPES.put(type, searcher);
    }

    /** True when text contains the query; a blank query matches everything. */
    static boolean matches(String queryStr, String... texts) {
        if (queryStr == null || queryStr.trim().isEmpty()) {
            return true;
        }
        for (String text : texts) {
            if (text != null && text.contains(queryStr.trim())) {
                return true;
            }
        }
        return false;
    }

    static void register(StubServer s) {
        // 按类型检索，分页
        s.get("bkm/query", r -> {
            r.session();
            return Result.page(searcher(r.require("type")).search(r, r.param("queryStr")),
                    r.intParam("currentPage", 1), r.intParam("pageSize", Result.DEFAULT_PAGE_SIZE));
        });

        // 综合检索：每个类型取前 maxSize 条
        s.get("bkm/multipleQuery", r -> {
            r.session();
            int maxSize = r.intParam("maxSize", Result.DEFAULT_PAGE_SIZE);
            JsonObject result = new JsonObject();
            for (String type : r.require("typeStr").split(",")) {
                List<JsonObject> rows = searcher(type.trim()).search(r, r.param("queryStr"));
                JsonArray list = new JsonArray();
                for (int i = 0; i < rows.size() && i < maxSize; i++) {
                    list.add(rows.get(i));
                }
                result.add(type.trim(), list);
            }
            return Result.ok(result);
        });
    }

    private static Searcher searcher(String type) throws ApiException {
        Searcher searcher = TYPES.get(type);
        if (searcher == null) {
            throw ApiException.fail("不支持的检索类型：" + type);
        }
        return searcher;
    }
}
