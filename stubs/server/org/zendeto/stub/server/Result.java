/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. This is the answer envelope that the app's observers
 * (network/BaseObserver, BaseJson4ListObserver, BaseResponseObserver ...) read:
 * {code, success, error, dataList[...], queryPage{totalRows, hasNextPage, ...}, timestamp}.
 */
package org.zendeto.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One answer of the server. dataList is always an array (possibly empty): the observers read it as
 * one and some callers add its elements without a null check.
 */
public final class Result {

    /** 操作成功 (BaseObserver.SUCCESS). */
    public static final int SUCCESS = 2000;
    /** 业务失败：请求被拒绝，原因在 error 里。 */
    public static final int FAIL = 3000;
    /** 未登录 (BaseObserver.ACCOUNT_UNLOGIN). */
    public static final int UNLOGIN = 5005;
    /** 已经在其他地方登录 (BaseObserver.ACCOUNT_LOGGED_IN). */
    public static final int LOGGED_IN_ELSEWHERE = 5015;

    public static final int DEFAULT_PAGE_SIZE = 10;

    private final int code;
    private final String error;
    private final List<?> data;
    private JsonObject queryPage;

    private Result(int code, String error, List<?> data) {
        this.code = code;
        this.error = error;
        this.data = data == null ? Collections.emptyList() : data;
    }

    /** Success with the given items as dataList (items are POJOs, JsonElements, Strings or numbers). */
    public static Result ok(List<?> items) {
        return new Result(SUCCESS, null, items);
    }

    /** Success with the given items as dataList. */
    public static Result ok(Object... items) {
        return new Result(SUCCESS, null, new ArrayList<>(Arrays.asList(items)));
    }

    /** Success with one page of all rows (currentPage counts from 1) and its queryPage. */
    public static Result page(List<?> all, int currentPage, int pageSize) {
        if (currentPage < 1) {
            currentPage = 1;
        }
        if (pageSize < 1) {
            pageSize = DEFAULT_PAGE_SIZE;
        }
        int from = Math.min(all.size(), (currentPage - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        Result result = new Result(SUCCESS, null, new ArrayList<>(all.subList(from, to)));
        JsonObject page = new JsonObject();
        page.addProperty("currentPage", currentPage);
        page.addProperty("pageSize", pageSize);
        page.addProperty("totalRows", all.size());
        page.addProperty("totalPages", (all.size() + pageSize - 1) / pageSize);
        page.addProperty("hasNextPage", to < all.size());
        result.queryPage = page;
        return result;
    }

    public static Result fail(int code, String error) {
        return new Result(code, error, null);
    }

    public int getCode() {
        return code;
    }

    JsonObject toJson(Gson gson) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("success", code == SUCCESS);
        if (code != SUCCESS || error != null) {
            json.addProperty("error", error == null ? "" : error);
        }
        JsonArray dataList = new JsonArray();
        for (Object item : data) {
            dataList.add(item instanceof JsonElement ? (JsonElement) item : gson.toJsonTree(item));
        }
        json.add("dataList", dataList);
        if (queryPage != null) {
            json.add("queryPage", queryPage);
        }
        json.addProperty("timestamp", System.currentTimeMillis());
        return json;
    }
}
