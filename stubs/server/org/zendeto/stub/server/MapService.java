/*
 * Stand-in for the map vendor's web service (place suggestion and reverse geocoding), which can't be
 * had here: the app's ChooseAddressPresenter calls it on its own host, and the app's RetrofitService
 * sends those calls to this server when the setting StubServer.MAP_URL_PROPERTY points here. Places
 * come from the seed key "places": {title, address, province, city, district, location{lat, lng}}.
 */
package org.zendeto.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * GET {root}/ws/place/v1/suggestion?keyword&page_index&page_size: {status 0, count, data[places]} of the
 * places whose title or address holds the keyword; GET {root}/ws/geocoder/v1/?location=lat,lng:
 * {status 0, result{address, address_component{province, city, district}}} of the nearest place.
 */
final class MapService {

    /** The path prefix of the vendor's web service, kept on this server. */
    static final String PATH = "/ws/";

    private MapService() {
    }

    static void register(final StubServer s) {
        s.context(PATH, ex -> {
            try {
                answer(ex, handle(s.getStore().seed(), ex));
            } finally {
                ex.close();
            }
        });
    }

    private static JsonObject handle(Seed seed, HttpExchange ex) {
        String path = ex.getRequestURI().getPath().substring(PATH.length());
        Map<String, String> q = Req.parseForm(ex.getRequestURI().getRawQuery());
        JsonObject answer = new JsonObject();
        // Requests pass without any developer key being checked, whereas the vendor's web service
        // refuses calls that lack a valid key.
        if (path.startsWith("place/v1/suggestion")) {
            String keyword = q.getOrDefault("keyword", "").trim();
            JsonArray found = new JsonArray();
            for (JsonElement e : seed.list("places")) {
                JsonObject place = e.getAsJsonObject();
                if (!keyword.isEmpty() && (contains(place, "title", keyword) || contains(place, "address", keyword))) {
                    found.add(place);
                }
            }
            int size = number(q.get("page_size"), 10);
            int from = (Math.max(1, number(q.get("page_index"), 1)) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < found.size() && i < from + size; i++) {
                page.add(found.get(i));
            }
            answer.addProperty("status", 0);
            answer.addProperty("count", found.size());
            answer.add("data", page);
        } else if (path.startsWith("geocoder/v1")) {
            String[] at = q.getOrDefault("location", "").split(",");
            // Reverse geocoding here only picks the seeded place nearest the given point, by
            // squared difference in degrees, and returns that place's stored address, whereas the
            // vendor's service works out an address from the coordinates themselves.
            JsonObject nearest = null;
            double best = Double.MAX_VALUE;
            for (JsonElement e : seed.list("places")) {
                JsonObject place = e.getAsJsonObject();
                JsonObject location = place.getAsJsonObject("location");
                double d = at.length < 2 ? 0 : Math.pow(location.get("lat").getAsDouble() - number(at[0]), 2)
                        + Math.pow(location.get("lng").getAsDouble() - number(at[1]), 2);
                if (d < best) {
                    best = d;
                    nearest = place;
                }
            }
            if (nearest == null) {
                answer.addProperty("status", 310);
                answer.addProperty("message", "没有找到该位置的地址");
            } else {
                JsonObject component = new JsonObject();
                for (String key : new String[]{"province", "city", "district"}) {
                    component.add(key, nearest.get(key));
                }
                JsonObject result = new JsonObject();
                result.add("address", nearest.get("address"));
                result.add("address_component", component);
                answer.addProperty("status", 0);
                answer.add("result", result);
            }
        } else {
            answer.addProperty("status", 404);
            answer.addProperty("message", "没有这个服务：" + path);
        }
        return answer;
    }

    private static boolean contains(JsonObject place, String key, String keyword) {
        String value = Records.str(place, key);
        return value != null && value.contains(keyword);
    }

    private static int number(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void answer(HttpExchange ex, JsonObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        StubServer.log("GET " + ex.getRequestURI().getPath() + " -> " + answer.get("status"));
    }
}
