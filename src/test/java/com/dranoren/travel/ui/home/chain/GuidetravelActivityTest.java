/*
 * Checks the category landing screen GuidetravelActivity against the local TravelServer: each test
 * opens a category as the home page would, waits for texts to appear under fl_guidetravel, and
 * checks titles, tabs, product rows, text colours and the image URLs that Screens records. The
 * server's answers follow the shared Catalogue "categories" array. setUp snapshots it with
 * deepCopy, and restoreCatalogue refills it in place after every test, so tests can move, remove
 * or add templates and sort entries without leaking changes into later tests. Every catalogue edit
 * here is made before the screen is opened.
 */
package com.dranoren.travel.ui.home.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dranoren.travel.Await;
import com.dranoren.travel.R;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.ui.home.Screens;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import travelserver.Catalogue;
import travelserver.TravelServer;

@RunWith(RobolectricTestRunner.class)
public class GuidetravelActivityTest {

    /**
     * Read once when the class is initialised; expected image URLs are this prefix followed by a
     * relative path.
     */
    private static final String OSS = Constants.Api.ossPicPre;
    /**
     * Edits to this array reach the server's answers, as the tests that change templates rely on.
     */
    private JsonArray categories;
    /**
     * A deep copy taken before each test, used only to restore categories afterwards.
     */
    private JsonArray published;

    @Before
    public void setUp() {
        TravelServer.start();
        TravelServer.reset();
        // Has Screens collect requested image URLs into Screens.imageUrls, which awaitImages polls
        // and some tests clear between screens.
        Screens.recordImages(RuntimeEnvironment.getApplication());
        categories = Catalogue.get("categories").getAsJsonArray();
        // deepCopy keeps the snapshot from sharing elements with the array the tests edit, which
        // shallow copying would allow.
        published = categories.deepCopy();
    }

    @After
    public void restoreCatalogue() {
        // The array is emptied and refilled instead of replaced, so the object Catalogue.get
        // returned stays the one in use.
        while (categories.size() > 0) {
            categories.remove(0);
        }
        categories.addAll(published);
    }

    /** The catalogue's category catId, as the server serves it. */
    private JsonObject category(int catId) {
        // Searches only the first top-level category, matching its own frontCatId or one of its
        // secondList children; any other id throws AssertionError.
        JsonObject tours = categories.get(0).getAsJsonObject();
        if (catId == tours.get("frontCatId").getAsInt()) {
            return tours;
        }
        for (JsonElement c : tours.getAsJsonArray("secondList")) {
            if (catId == c.getAsJsonObject().get("frontCatId").getAsInt()) {
                return c.getAsJsonObject();
            }
        }
        throw new AssertionError("no category " + catId);
    }

    private static JsonArray templates(JsonObject category) {
        return category.getAsJsonArray("templates");
    }

    private static JsonArray sorts(JsonObject category, int template) {
        // template is an index into the category's templates array; sortList holds that template's
        // entries, which the screen shows as tabs.
        return templates(category).get(template).getAsJsonObject().getAsJsonArray("sortList");
    }

    /** Opens the category as the home page does when its entry is tapped. */
    private GuidetravelActivity open(int catId) {
        // Each open uses its own starter activity, so getNextStartedActivity sees only the Intent
        // from this call.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        GuidetravelActivity.instance(home, catId);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(GuidetravelActivity.class.getName(), intent.getComponent().getClassName());
        // The same Intent is passed on, carrying the catId given to instance.
        return Robolectric.buildActivity(GuidetravelActivity.class, intent).setup().get();
    }

    private static View screen(Activity activity) {
        // All text lookups and tab taps below are confined to this view's subtree.
        return activity.findViewById(R.id.fl_guidetravel);
    }

    private static void awaitText(Activity activity, String text) {
        Await.until(text, () -> Screens.find(screen(activity), text) != null);
    }

    private static void assertShows(Activity activity, String... texts) {
        // The texts are gathered once, and the failure message lists everything shown.
        List<String> shown = Screens.texts(screen(activity));
        for (String text : texts) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_custom_toolbar_title)).getText().toString();
    }

    /**
     * Clicks the label's parent, so the clickable tab must directly wrap the label; if the label
     * is absent, find's null makes this throw.
     */
    private static void tapTab(Activity activity, String label) {
        ((View) Screens.find(screen(activity), label).getParent()).performClick();
    }

    private static void awaitImages(String... paths) {
        for (String path : paths) {
            // Each path must be requested with the OSS prefix in front of it.
            Await.until("image " + path, () -> Screens.imageUrls.contains(OSS + path));
        }
    }

    @Test
    public void toursShowHotDestinationsAndThemeProducts() {
        GuidetravelActivity tours = open(Constants.IndexIdsValue.travelId);
        // A destination and a product are both awaited, so both kinds of content are present
        // before assertShows reads the tree once.
        awaitText(tours, "桂林");
        awaitText(tours, "惠州双月湾2日游");
        assertEquals("旅游度假", title(tours));
        assertShows(tours, "国内", "出境", "三亚", "丽江", "厦门", "桂林",
                "当季热卖", "出境特惠", "海岛", "古镇",
                "三亚5日自由行", "¥2999", "巴厘岛7日游", "¥5999", "¥599");
        awaitImages("dest/sanya.jpg", "product/bali.jpg");

        tapTab(tours, "出境");
        awaitText(tours, "东京");
        assertShows(tours, "曼谷", "首尔", "巴厘岛");
        // After the tab switch, cities from the first tab are no longer found at all.
        assertNull(Screens.find(screen(tours), "桂林"));
    }

    @Test
    public void groupToursShowTheirAdvertsHotCitiesAndDays() {
        GuidetravelActivity together = open(Constants.IndexIdsValue.togetherId);
        awaitText(together, "清远");
        awaitText(together, "厦门鼓浪屿3日游");
        assertEquals("跟团游", title(together));
        assertShows(together, "国内", "周边", "丽江", "桂林", "三亚", "出游天数", "1-3天", "4-6天", "惠州",
                "跟团热卖", "亲子", "古镇", "三亚5日自由行");
        awaitImages("ad/together-best.jpg", "ad/together-town.jpg");
        tapTab(together, "4-6天");
        awaitText(together, "丽江");
        assertNull(Screens.find(screen(together), "清远"));

        // Cleared so the next screen's requests are checked alone; the final check shows the
        // destination screen asks for no together adverts.
        Screens.imageUrls.clear();
        GuidetravelActivity join = open(Constants.IndexIdsValue.destinationId);
        awaitText(join, "8天以上");
        assertEquals("目的地参团", title(join));
        assertShows(join, "日韩", "东南亚", "东京", "首尔", "5-7天", "曼谷", "参团特惠", "出境");
        awaitImages("ad/join-abroad.jpg");
        assertTrue(Screens.imageUrls.stream().noneMatch(u -> u.contains("together")));
    }

    @Test
    public void freeToursShowTheirAdvertsAndTimeSlots() {
        GuidetravelActivity free = open(Constants.IndexIdsValue.freeId);
        awaitText(free, "东部华侨城");
        awaitText(free, "惠州双月湾2日游");
        assertEquals("自由行", title(free));
        assertShows(free, "海岛", "城市", "三亚", "巴厘岛", "出游时段", "1-2小时", "3-4小时", "长隆海洋王国",
                "自由行特惠", "周末");
        awaitImages("ad/free-sale.jpg");
        tapTab(free, "3-4小时");
        awaitText(free, "欢乐谷");
        assertShows(free, "西冲");

        Screens.imageUrls.clear();
        GuidetravelActivity nearby = open(Constants.IndexIdsValue.perimeterId);
        awaitText(nearby, "长隆海洋王国");
        assertEquals("周边游", title(nearby));
        awaitImages("ad/join-abroad.jpg");
    }

    @Test
    public void themeTabLoadsThatThemesProducts() {
        GuidetravelActivity tours = open(Constants.IndexIdsValue.travelId);
        awaitText(tours, "惠州双月湾2日游");
        TextView island = Screens.find(screen(tours), "海岛");
        TextView town = Screens.find(screen(tours), "古镇");
        // The selected theme is drawn in #ff03b68f, and after the touch the unselected one goes
        // back to #ff202020.
        assertEquals(Color.parseColor("#ff03b68f"), island.getCurrentTextColor());

        Screens.touch(town);
        awaitText(tours, "丽江大理6日游");
        assertShows(tours, "桂林阳朔4日游", "¥3599", "¥1899");
        assertNull(Screens.find(screen(tours), "三亚5日自由行"));
        assertEquals(Color.parseColor("#ff03b68f"), town.getCurrentTextColor());
        assertEquals(Color.parseColor("#ff202020"), island.getCurrentTextColor());
    }

    @Test
    public void productOpensItsLinePage() {
        GuidetravelActivity tours = open(Constants.IndexIdsValue.travelId);
        awaitText(tours, "三亚5日自由行");
        Screens.touch(Screens.find(screen(tours), "三亚5日自由行"));

        // Touching a product starts Html5Activity, whose WebView's last loaded URL is compared in
        // full.
        Intent next = shadowOf(tours).getNextStartedActivity();
        assertEquals(Html5Activity.class.getName(), next.getComponent().getClassName());
        Html5Activity page = Robolectric.buildActivity(Html5Activity.class, next).setup().get();
        assertEquals("线路详情", title(page));
        assertEquals("http://mweb.example/cpxl/#/lineDetails?productCode=P1001",
                shadowOf((WebView) page.findViewById(R.id.wb_content)).getLastLoadedUrl());
    }

    /**
     * The travel category's first template is removed and appended again, which moves it to the
     * end.
     */
    @Test
    public void hotDestinationsShowWhereverTheirSectionComesInTheAnswer() {
        // the limited-time section answered before the hot destinations
        templates(category(Constants.IndexIdsValue.travelId)).add(templates(category(Constants.IndexIdsValue.travelId)).remove(0));
        // Swaps the destination category's first two templates: set returns the element it
        // replaces, so with [A, B] the inner set gives [A, A] and returns B, and the outer set
        // gives [B, A].
        JsonArray join = templates(category(Constants.IndexIdsValue.destinationId));
        join.set(0, join.set(1, join.get(0)));

        GuidetravelActivity tours = open(Constants.IndexIdsValue.travelId);
        awaitText(tours, "桂林");
        assertShows(tours, "国内", "出境", "三亚", "当季热卖", "海岛");

        GuidetravelActivity destinations = open(Constants.IndexIdsValue.destinationId);
        awaitText(destinations, "东京");
        assertShows(destinations, "日韩", "东南亚", "首尔", "参团特惠", "5-7天", "曼谷");
    }

    @Test
    public void aSingleTabShowsItsList() {
        JsonObject together = category(Constants.IndexIdsValue.togetherId);
        // Removes the second sort entry from the listed templates of both categories before either
        // screen is opened.
        sorts(together, 0).remove(1);
        sorts(together, 2).remove(1);
        JsonObject free = category(Constants.IndexIdsValue.freeId);
        sorts(free, 0).remove(1);
        sorts(free, 1).remove(1);

        GuidetravelActivity group = open(Constants.IndexIdsValue.togetherId);
        awaitText(group, "丽江");
        awaitText(group, "清远");
        assertShows(group, "国内", "1-3天", "桂林", "三亚", "惠州");

        GuidetravelActivity freeTours = open(Constants.IndexIdsValue.freeId);
        awaitText(freeTours, "巴厘岛");
        awaitText(freeTours, "东部华侨城");
        assertShows(freeTours, "海岛", "1-2小时", "三亚", "长隆海洋王国");
    }

    @Test
    public void aSecondLimitedTimeSectionKeepsOneRowOfHotCityTabs() {
        templates(category(Constants.IndexIdsValue.freeId)).add(JsonParser.parseString(
                "{\"templateType\": 3, \"templateName\": \"周末特惠\", \"sortList\": [{\"sortName\": \"周末特惠\", \"lines\": [15]}]}"));

        GuidetravelActivity free = open(Constants.IndexIdsValue.freeId);
        awaitText(free, "东部华侨城");
        awaitText(free, "周末特惠");
        // tab_hot_paly still has exactly 2 tabs, so the extra template added none.
        assertEquals(2, ((TabLayout) free.findViewById(R.id.tab_hot_paly)).getTabCount());
        assertShows(free, "海岛", "城市", "三亚", "巴厘岛");
    }

    @Test
    public void fifthLimitedTimeTabShowsItsThemes() {
        // Three entries are appended after the existing sorts of the travel category's template 1.
        JsonArray sale = sorts(category(Constants.IndexIdsValue.travelId), 1);
        sale.add(JsonParser.parseString("{\"sortName\": \"亲子游\", \"lines\": [12]}"));
        sale.add(JsonParser.parseString("{\"sortName\": \"出境游\", \"lines\": [14]}"));
        sale.add(JsonParser.parseString("{\"sortName\": \"周末游\", \"lines\": [15]}"));

        GuidetravelActivity tours = open(Constants.IndexIdsValue.travelId);
        awaitText(tours, "周末游");
        awaitText(tours, "三亚5日自由行");
        // The 周末 theme is absent until the 周末游 tab is tapped.
        assertNull(Screens.find(screen(tours), "周末"));
        tapTab(tours, "周末游");
        awaitText(tours, "周末");
        awaitText(tours, "桂林阳朔4日游");
    }
}
