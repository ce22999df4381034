/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. This is one parsed request as the app's Retrofit
 * interfaces (api/*.java) send it: @Query in the URL, @Body as JSON, @Header("phoneToken") for the
 * session, and form fields when a request is form encoded.
 */
package org.zendeto.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What an endpoint gets: the request's values, and the session of its phoneToken.
 */
public final class Req {

    /** Header the app sends its session token in (every Api interface: @Header("phoneToken")). */
    public static final String TOKEN_HEADER = "phoneToken";

    private final String method;
    private final String path;
    private final HttpExchange exchange;
    private final Map<String, String> query;
    private final Map<String, String> form;
    private final JsonElement json;
    private final Store store;

    private Req(String method, String path, HttpExchange exchange, Map<String, String> query,
                Map<String, String> form, JsonElement json, Store store) {
        this.method = method;
        this.path = path;
        this.exchange = exchange;
        this.query = query;
        this.form = form;
        this.json = json;
        this.store = store;
    }

    static Req parse(HttpExchange ex, String path, Store store) throws IOException {
        Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        Map<String, String> form = Collections.emptyMap();
        JsonElement json = null;
        if (type.contains("application/x-www-form-urlencoded")) {
            form = parseForm(text);
        } else if (!text.isEmpty() && (type.contains("json") || text.startsWith("{") || text.startsWith("["))) {
            try {
                json = JsonParser.parseString(text);
            } catch (RuntimeException e) {
                json = null;
            }
        }
        return new Req(ex.getRequestMethod(), path, ex, query, form, json, store);
    }

    public String method() {
        return method;
    }

    /** The path relative to the base URL, e.g. "contact/login". */
    public String path() {
        return path;
    }

    public Store store() {
        return store;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A value by name: from the query, then the form, then the top level of a JSON body. */
    public String param(String name) {
        String value = query.get(name);
        if (value == null) {
            value = form.get(name);
        }
        if (value == null && json != null && json.isJsonObject()) {
            JsonElement e = json.getAsJsonObject().get(name);
            if (e != null && !e.isJsonNull()) {
                value = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return value;
    }

    /** A value that must be there and not blank; refused with 3000 otherwise. */
    public String require(String name) throws ApiException {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            throw ApiException.fail("缺少参数：" + name);
        }
        return value.trim();
    }

    public int intParam(String name, int def) throws ApiException {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw ApiException.fail("参数格式错误：" + name);
        }
    }

    /** The JSON body as an object (empty when there is none). */
    public JsonObject body() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** The JSON body as sent (object or array), or null. */
    public JsonElement json() {
        return json;
    }

    public String token() {
        String token = header(TOKEN_HEADER);
        return token == null || token.trim().isEmpty() ? null : token.trim();
    }

    /** The live session (tourist or user) of the phoneToken: 5005 without one, 5015 when replaced. */
    public Store.Session session() throws ApiException {
        return store.checkSession(token());
    }

    /** The logged-in user of the phoneToken (a copy); tourists are refused with 5005. */
    public JsonObject user() throws ApiException {
        Store.Session session = session();
        if (session.getContactId() == null) {
            throw new ApiException(Result.UNLOGIN, "请先登录");
        }
        JsonObject user = store.user(session.getContactId());
        if (user == null) {
            throw new ApiException(Result.UNLOGIN, "请先登录");
        }
        return user;
    }

    /** The user of the phoneToken if it belongs to a logged-in user, else null (no refusal). */
    public JsonObject userOrNull() {
        try {
            return user();
        } catch (ApiException e) {
            return null;
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!map.containsKey(key)) {
                map.put(key, value);
            }
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
