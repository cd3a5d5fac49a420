// Stand-in for the app's server (not served by any registry): the home page, category pages, products and adverts.
package travelserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Answers from the catalogue: the home page ({@code appIndex}), products a page at a time
 * ({@code getList}, {@code getListByThemeId}; {@link #PAGE_SIZE} a page, pageNum from 1), the
 * category pages ({@code tourIndex}, {@code heelTourIndex}, {@code joinTourIndex},
 * {@code freeTourIndex}: each serves the categories the catalogue gives it, by catId) and the
 * adverts of a place ({@code getInfo}, by terminal and location).
 *
 * <p>Category templates name their destinations, themes and scenic spots by id ("hot", "ex",
 * "lines", "scenics"); the answer carries the full entries (hotDestinationList, exDestinationList,
 * lineList, scenicList).
 */
public final class HomeApi {

    public static final int PAGE_SIZE = 5;

    private HomeApi() {
    }

    public static void register(Map<String, Endpoint> routes) {
        routes.put("api/index/appIndex", HomeApi::appIndex);
        routes.put("api/product/getList", (p, s) -> Reply.ok("成功", page(Catalogue.get("products").getAsJsonArray(), p)));
        routes.put("api/product/getListByThemeId", HomeApi::byTheme);
        routes.put("api/advert/getInfo", HomeApi::adverts);
        for (String page : new String[]{"tourIndex", "heelTourIndex", "joinTourIndex", "freeTourIndex"}) {
            routes.put("api/index/" + page, (p, s) -> categoryPage(page, p));
        }
    }

    /** The home page: banner, mid-page advert, category tree, and the sections of the search page. */
    private static Object appIndex(Map<String, String> p, Store s) {
        String terminal = p.get("terminal");
        JsonObject data = Catalogue.get("home").getAsJsonObject().deepCopy();
        data.add("banner", place("1", terminal));
        data.add("indxBus", place("2", terminal));
        data.add("advVo", place("1", terminal));
        data.add("publicSite", place("2", terminal));
        JsonArray cats = new JsonArray();
        for (JsonElement c : Catalogue.get("categories").getAsJsonArray()) {
            cats.add(categoryEntry(c.getAsJsonObject()));
        }
        data.add("frontCatList", cats);
        return Reply.ok("成功", data);
    }

    private static JsonObject categoryEntry(JsonObject c) {
        JsonObject entry = new JsonObject();
        entry.add("frontCatId", c.get("frontCatId"));
        entry.add("frontCatName", c.get("frontCatName"));
        if (c.has("secondList")) {
            JsonArray second = new JsonArray();
            for (JsonElement sc : c.getAsJsonArray("secondList")) {
                second.add(categoryEntry(sc.getAsJsonObject()));
            }
            entry.add("secondList", second);
        }
        return entry;
    }

    /** The advertising place at location with its adverts for the terminal (all terminals when none is given). */
    private static JsonObject place(String location, String terminal) {
        JsonObject place = new JsonObject();
        for (JsonElement e : Catalogue.get("places").getAsJsonArray()) {
            if (e.getAsJsonObject().get("location").getAsString().equals(location)) {
                place = e.getAsJsonObject().deepCopy();
            }
        }
        place.add("adVoList", adverts(location, terminal));
        return place;
    }

    private static JsonArray adverts(String location, String terminal) {
        JsonArray list = new JsonArray();
        for (JsonElement e : Catalogue.get("adverts").getAsJsonArray()) {
            JsonObject ad = e.getAsJsonObject();
            if ((location == null || ad.get("location").getAsString().equals(location))
                    && (terminal == null || ad.get("terminal").getAsString().equals(terminal))) {
                list.add(ad.deepCopy());
            }
        }
        return list;
    }

    /** The adverts of one place, or of every place when no location is given. */
    private static Object adverts(Map<String, String> p, Store s) {
        String location = p.get("location");
        JsonObject data = location == null ? new JsonObject() : place(location, p.get("terminal"));
        data.add("adVoList", adverts(location, p.get("terminal")));
        return Reply.ok("成功", data);
    }

    private static Object byTheme(Map<String, String> p, Store s) {
        if (Reply.empty(p.get("themeId"))) {
            return Reply.fail("请选择主题");
        }
        JsonArray found = new JsonArray();
        for (JsonElement e : Catalogue.get("products").getAsJsonArray()) {
            for (JsonElement theme : e.getAsJsonObject().getAsJsonArray("themeIds")) {
                if (theme.getAsString().equals(p.get("themeId").trim())) {
                    found.add(e);
                }
            }
        }
        return Reply.ok("成功", page(found, p));
    }

    /** Page pageNum (from 1; 1 when absent) of the products, without their theme ids. */
    private static JsonArray page(JsonArray products, Map<String, String> p) {
        int pageNum = Reply.empty(p.get("pageNum")) ? 1 : Integer.parseInt(p.get("pageNum").trim());
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * PAGE_SIZE; i >= 0 && i < products.size() && i < pageNum * PAGE_SIZE; i++) {
            JsonObject product = products.get(i).getAsJsonObject().deepCopy();
            product.remove("themeIds");
            page.add(product);
        }
        return page;
    }

    /** The templates of category catId, when this page serves that category. */
    private static Object categoryPage(String page, Map<String, String> p) {
        JsonObject category = findCategory(Catalogue.get("categories").getAsJsonArray(), p.get("catId"));
        if (category == null || !category.has("page") || !page.equals(category.get("page").getAsString())) {
            return Reply.fail("分类不存在");
        }
        JsonArray templates = new JsonArray();
        for (JsonElement t : category.getAsJsonArray("templates")) {
            JsonObject template = new JsonObject();
            template.add("templateName", t.getAsJsonObject().get("templateName"));
            template.add("templateType", t.getAsJsonObject().get("templateType"));
            JsonArray sorts = new JsonArray();
            for (JsonElement sort : t.getAsJsonObject().getAsJsonArray("sortList")) {
                sorts.add(expandSort(sort.getAsJsonObject()));
            }
            template.add("sortList", sorts);
            templates.add(template);
        }
        return Reply.ok("成功", templates);
    }

    private static JsonObject findCategory(JsonArray categories, String catId) {
        for (JsonElement e : categories) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("frontCatId").getAsString().equals(catId == null ? "" : catId.trim())) {
                return c;
            }
            if (c.has("secondList")) {
                JsonObject found = findCategory(c.getAsJsonArray("secondList"), catId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JsonObject expandSort(JsonObject sort) {
        JsonObject out = new JsonObject();
        out.add("sortName", sort.get("sortName"));
        expand(sort, "hot", "tourDestinations", "destinationId", out, "hotDestinationList");
        expand(sort, "ex", "tourDestinations", "destinationId", out, "exDestinationList");
        expand(sort, "lines", "themes", "themeId", out, "lineList");
        expand(sort, "scenics", "scenics", "scenicId", out, "scenicList");
        return out;
    }

    /** Replaces the ids under key by the catalogue entries of list whose idField matches. */
    private static void expand(JsonObject sort, String key, String list, String idField, JsonObject out, String outKey) {
        if (!sort.has(key)) {
            return;
        }
        JsonArray entries = new JsonArray();
        for (JsonElement id : sort.getAsJsonArray(key)) {
            for (JsonElement e : Catalogue.get(list).getAsJsonArray()) {
                if (e.getAsJsonObject().get(idField).equals(id)) {
                    entries.add(e.getAsJsonObject().deepCopy());
                }
            }
        }
        out.add(outKey, entries);
    }
}
