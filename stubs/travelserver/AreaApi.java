// Stand-in for the app's server (not served by any registry): the city list, hot cities and destinations.
package travelserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * {@code api/area/appIndexArea} (all cities of one side, isForegn 0 = domestic, 1 = abroad,
 * sorted by pinyin with their first letter), {@code api/area/appIndexHotArea} (that side's hot
 * cities) and {@code api/destination/dauqan} (the destination categories of type 1 = domestic or
 * 2 = abroad). The data are the "areas" and "destinations" of catalogue.json.
 */
public final class AreaApi {

    private static JsonObject catalogue;

    private AreaApi() {
    }

    public static void register(Map<String, Endpoint> routes) {
        routes.put("api/area/appIndexArea", AreaApi::appIndexArea);
        routes.put("api/area/appIndexHotArea", AreaApi::appIndexHotArea);
        routes.put("api/destination/dauqan", AreaApi::dauqan);
    }

    static synchronized JsonObject catalogue() {
        if (catalogue == null) {
            try (InputStream in = AreaApi.class.getClassLoader().getResourceAsStream("travelserver/catalogue.json")) {
                if (in == null) {
                    throw new IllegalStateException("travelserver/catalogue.json is not on the class path");
                }
                catalogue = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return catalogue;
    }

    /** The cities of one side ("0" or "1"), sorted by pinyin; null for any other value. */
    private static List<JsonObject> areas(String isForegn) {
        if (!"0".equals(isForegn) && !"1".equals(isForegn)) {
            return null;
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : catalogue().getAsJsonArray("areas")) {
            JsonObject area = e.getAsJsonObject();
            if (area.get("isForegn").getAsString().equals(isForegn)) {
                list.add(area);
            }
        }
        list.sort((a, b) -> a.get("pinyin").getAsString().compareTo(b.get("pinyin").getAsString()));
        return list;
    }

    static Object appIndexArea(Map<String, String> p, Store s) {
        List<JsonObject> areas = areas(p.get("isForegn"));
        if (areas == null) {
            return Reply.fail("isForegn 应为 0 或 1");
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (JsonObject area : areas) {
            String pinyin = area.get("pinyin").getAsString();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("areaId", area.get("areaId").getAsString());
            m.put("areaName", area.get("areaName").getAsString());
            m.put("firstLetter", pinyin.substring(0, 1).toUpperCase(Locale.ROOT));
            m.put("pinyin", pinyin);
            data.add(m);
        }
        return Reply.ok("获取成功", data);
    }

    static Object appIndexHotArea(Map<String, String> p, Store s) {
        String isForegn = p.get("isForegn");
        if (!"0".equals(isForegn) && !"1".equals(isForegn)) {
            return Reply.fail("isForegn 应为 0 或 1");
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (JsonElement e : catalogue().getAsJsonArray("areas")) {
            JsonObject area = e.getAsJsonObject();
            if (area.get("isForegn").getAsString().equals(isForegn) && area.get("hot").getAsBoolean()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("areaId", area.get("areaId").getAsString());
                m.put("areaName", area.get("areaName").getAsString());
                data.add(m);
            }
        }
        return Reply.ok("获取成功", data);
    }

    static Object dauqan(Map<String, String> p, Store s) {
        String type = p.get("type");
        if (!"1".equals(type) && !"2".equals(type)) {
            return Reply.fail("type 应为 1 或 2");
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (JsonElement e : catalogue().getAsJsonArray("destinations")) {
            JsonObject category = e.getAsJsonObject();
            if (!category.get("type").getAsString().equals(type)) {
                continue;
            }
            List<Map<String, Object>> destinations = new ArrayList<>();
            JsonArray list = category.getAsJsonArray("destinationVoList");
            for (JsonElement d : list) {
                JsonObject destination = d.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("desId", destination.get("desId").getAsInt());
                m.put("desName", destination.get("desName").getAsString());
                m.put("desBackGround", destination.get("desBackGround").getAsString());
                destinations.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("desName", category.get("desName").getAsString());
            m.put("destinationVoList", destinations);
            data.add(m);
        }
        return Reply.ok("获取成功", data);
    }
}
