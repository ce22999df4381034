/*
 * Converts JSON text into plain Java collections using Gson's tree parser. Objects become HashMaps
 * and arrays become ArrayLists, recursively, while strings, numbers, booleans and nulls stay as
 * Gson JsonElement leaves. The convert methods then reshape such a map: convertMapObject and
 * convertMapList keep only the keys of nested objects, convertThirdMapObject keeps nested maps as
 * they are, and convert re-serializes list items through Gson into P2PCooperateEntity. Every
 * string entry point except parseJsonArray expects a top-level JSON object.
 */
package org.zendeto.bsapp.network;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.zendeto.bsapp.entity.resource.P2PCooperateEntity;
import org.zendeto.bsapp.util.ValidationUtil;

public class JsonUtil {

    /**
     * 字符串转成JsonObject
     *
     * @param basicJson 字符串
     */
    public static JsonObject parseJson(String basicJson) {
        // parse throws JsonSyntaxException on malformed text, and getAsJsonObject throws
        // IllegalStateException when the root is not an object. Callers therefore get exceptions,
        // never null.
        JsonParser parser = new JsonParser();
        return parser.parse(basicJson).getAsJsonObject();
    }

    /**
     * 字符串转成JsonArray
     *
     * @param basicJson 字符串
     * @return JsonArray
     */
    public static JsonArray parseJsonArray(String basicJson) {
        JsonParser parser = new JsonParser();
        return parser.parse(basicJson).getAsJsonArray();
    }

    /**
     * 字符串转成map
     */
    public static HashMap<String, Object> toMap(String basicJson) {
        return toMap(parseJson(basicJson));
    }

    /**
     * 字符串转成List
     */
    public static List<String> toList(String basicJson) {
        // Returns only the top-level keys, not their values. The order follows HashMap iteration,
        // not the order in the JSON text.
        List<String> resultList = new ArrayList<String>();
        HashMap<String, Object> resultMap = toMap(parseJson(basicJson));
        for (String key : resultMap.keySet()) {
            resultList.add(key);
        }
        return resultList;
    }

    /**
     * Recurses through nested objects and arrays. For {"a":[1,{"b":2}],"c":"x"} the result maps a
     * to a list of a JsonPrimitive and a HashMap, and maps c to a JsonPrimitive, not a String.
     */
    private static HashMap<String, Object> toMap(JsonObject jsonObject) {
        HashMap<String, Object> resultMap = new HashMap<String, Object>();
        Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
        Iterator<Map.Entry<String, JsonElement>> iterator = entrySet.iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, JsonElement> entry = iterator.next();
            String key = entry.getKey();
            Object value = entry.getValue();

            if (value instanceof JsonArray) {
                List<Object> toList = toList(((JsonArray) value));
                resultMap.put(key, toList);
            } else if (value instanceof JsonObject) {
                HashMap<String, Object> toMap = toMap((JsonObject) value);
                resultMap.put(key, toMap);
            } else {
                // Primitives and JSON null stay as JsonElement, so callers must use getAsString or
                // a similar method to read them.
                resultMap.put(key, value);
            }
        }

        return resultMap;
    }

    /**
     * Uses the same recursion as toMap, applied to arrays, and keeps element order and index
     * positions.
     */
    public static List<Object> toList(JsonArray jsonArray) {
        List<Object> resultList = new ArrayList<Object>();
        int size = jsonArray.size();

        for (int i = 0; i < size; i++) {
            JsonElement jsonElement = jsonArray.get(i);

            if (jsonElement instanceof JsonArray) {
                List<Object> toList = toList(((JsonArray) jsonElement));
                resultList.add(toList);
            } else if (jsonElement instanceof JsonObject) {
                HashMap<String, Object> toMap = toMap((JsonObject) jsonElement);
                resultList.add(toMap);
            } else {
                resultList.add(jsonElement);
            }
        }

        return resultList;
    }

    /**
     * Collects, for each top-level key, the keys of its nested object. Any other value, arrays
     * included, yields an empty list. Example: {"x":{"p":1,"q":2},"y":3} gives x -> [p, q] and y
     * -> [].
     */
    public static HashMap<String, List<String>> convertMapObject(HashMap<String, Object> hashMap) {
        HashMap<String, List<String>> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
            List<String> list = new ArrayList<>();
            if (!ValidationUtil.isEmpty(entry.getValue()) && entry.getValue() instanceof Map) {
                // The cast holds for maps built by toMap, which creates HashMap instances at every
                // level. A Map of another class passed in directly would throw ClassCastException
                // here.
                HashMap<String, Object> hashMapTwo = (HashMap<String, Object>) entry.getValue();
                for (Map.Entry<String, Object> entry1 : hashMapTwo.entrySet()) {
                    list.add(entry1.getKey());
                }
            }
            map.put(entry.getKey(), list);
        }
        return map;
    }

    /**
     * Applies convertMapObject one level deeper. {"x":{"p":{"m":1}}} gives x -> {p -> [m]}, and
     * non-object values map to an empty inner map.
     */
    public static HashMap<String, HashMap<String, List<String>>> convertMapList(HashMap<String, Object> hashMap) {
        HashMap<String, HashMap<String, List<String>>> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
            HashMap<String, List<String>> hashMapTwo = new HashMap<>();
            if (!ValidationUtil.isEmpty(entry.getValue()) && entry.getValue() instanceof Map) {
                HashMap<String, Object> hashMapThree = (HashMap<String, Object>) entry.getValue();
                hashMapTwo = convertMapObject(hashMapThree);
            }
            map.put(entry.getKey(), hashMapTwo);
        }
        return map;
    }

    public static HashMap<String, List<String>> convert2Map(String json) {
        HashMap<String, Object> hashMap = JsonUtil.toMap(json);
        return convertMapObject(hashMap);
    }

    /**
     * Runs the same steps as convert2Map and returns the same shape.
     */
    public static HashMap<String, List<String>> convert2SecondMap(String json) {
        HashMap<String, Object> hashMap = JsonUtil.toMap(json);
        return convertMapObject(hashMap);
    }

    public static HashMap<String, HashMap<String, List<String>>> convert2ThirdMap(String json) {
        HashMap<String, Object> hashMap = JsonUtil.toMap(json);
        return convertMapList(hashMap);
    }

    /**
     * 将json解析成HashMap<String, HashMap<String, HashMap<String, Object>>>
     */
    public static HashMap<String, HashMap<String, HashMap<String, Object>>> convertToThirdMap(String json) {
        HashMap<String, Object> hashMap = JsonUtil.toMap(json);
        return convertThirdMapObject(hashMap);
    }

    /**
     * Drops empty values and any value that is not a map. The cast is unchecked, so third-level
     * values keep whatever type toMap stored, such as lists or JsonElements, whatever the declared
     * type says.
     */
    private static HashMap<String, HashMap<String, HashMap<String, Object>>> convertThirdMapObject(HashMap<String, Object> hashMap) {
        HashMap<String, HashMap<String, HashMap<String, Object>>> mapThird = new HashMap<>();
        for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
            if (ValidationUtil.isEmpty(entry.getValue())) {
                continue;
            }
            if (entry.getValue() instanceof Map) {
                HashMap<String, HashMap<String, Object>> hashMapSecond = (HashMap<String, HashMap<String, Object>>) entry.getValue();
                mapThird.put(entry.getKey(), hashMapSecond);
            }
        }
        return mapThird;
    }

    /**
     * 将json解析成HashMap<String, List<P2PCooperateEntity>>
     */
    private static HashMap<String, List<P2PCooperateEntity>> convert(HashMap<String, Object> hashMap) {
        // Writes each list item back to JSON with Gson and reads it again as a P2PCooperateEntity.
        // A key whose value is not a list still appears in the result, with an empty list.
        Gson gson = new Gson();
        HashMap<String, List<P2PCooperateEntity>> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
            List<P2PCooperateEntity> mListSecond = new ArrayList<>();
            if (!ValidationUtil.isEmpty(entry.getValue()) && entry.getValue() instanceof List) {
                List<Object> listObj = (List<Object>) entry.getValue();
                for (Object data : listObj) {
                    P2PCooperateEntity entity = gson.fromJson(gson.toJson(data), P2PCooperateEntity.class);
                    mListSecond.add(entity);
                }
            }
            map.put(entry.getKey(), mListSecond);
        }
        return map;
    }

    public static HashMap<String, List<P2PCooperateEntity>> convert2P2P(String json) {
        HashMap<String, Object> hashMap = JsonUtil.toMap(json);
        return convert(hashMap);
    }
}
