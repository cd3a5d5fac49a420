// Stand-in for the app's server (not served by any registry): the draw list (styles by top type).
package travelserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * {@code api/index/getStyleByTopType}: the styles of a top type ({@code typeId}; all types when it
 * is not given), each with its products, one page at a time ({@code pageNo} or {@code page}, from
 * 1, default 1; {@code length} rows, default 10). A page past the end is an empty list. The styles
 * come from the catalogue data file ("drawStyles") and are kept in the store, so a test can change
 * them through {@link #styles(Store)}.
 */
public final class DrawApi {

    private static final String CATALOGUE = "travelserver/catalogue.json";

    private DrawApi() {
    }

    public static void register(Map<String, Endpoint> routes) {
        routes.put("api/index/getStyleByTopType", DrawApi::getStyleByTopType);
    }

    /** The styles the server holds, in catalogue order; each has a "typeId". */
    public static List<JsonObject> styles(Store store) {
        return store.part("drawStyles", DrawApi::load);
    }

    static Object getStyleByTopType(Map<String, String> p, Store s) {
        String typeId = p.get("typeId");
        String pageText = p.containsKey("pageNo") ? p.get("pageNo") : p.get("page");
        int page;
        int length;
        try {
            page = Reply.empty(pageText) ? 1 : Integer.parseInt(pageText.trim());
            length = Reply.empty(p.get("length")) ? 10 : Integer.parseInt(p.get("length").trim());
        } catch (NumberFormatException e) {
            return Reply.fail("分页参数错误");
        }
        if (page < 1 || length < 1) {
            return Reply.fail("分页参数错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject style : styles(s)) {
            if (Reply.empty(typeId) || typeId.trim().equals(style.get("typeId").getAsString())) {
                JsonObject row = style.deepCopy();
                row.remove("typeId");
                rows.add(row);
            }
        }
        long from = (long) (page - 1) * length;
        List<JsonObject> data = new ArrayList<>();
        for (long i = from; i < rows.size() && i < from + length; i++) {
            data.add(rows.get((int) i));
        }
        return Reply.ok("获取成功", data);
    }

    private static List<JsonObject> load() {
        try (InputStream in = DrawApi.class.getClassLoader().getResourceAsStream(CATALOGUE);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonArray array = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("drawStyles");
            List<JsonObject> styles = new ArrayList<>();
            for (JsonElement e : array) {
                styles.add(e.getAsJsonObject());
            }
            return styles;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + CATALOGUE, e);
        }
    }
}
