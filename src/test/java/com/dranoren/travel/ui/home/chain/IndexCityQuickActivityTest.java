/*
 * Exercises IndexCityQuickActivity, a two-page city picker, under Robolectric with the local
 * TravelServer. Tests reach a city by scrolling, tapping a hot city, searching or touching the
 * side bar. They then check that the activity finishes, posts a sticky SelectCityModel on the
 * default EventBus, and stores the pick in the LitePal table that history reads. Page lists are
 * the RecyclerViews collected under cvp_city_result, indexed by page, and city counts leave out
 * four adapter items per list.
 */
package com.dranoren.travel.ui.home.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dranoren.travel.ViewTree.collect;
import static com.dranoren.travel.ViewTree.findText;
import static com.dranoren.travel.ViewTree.idle;
import static com.dranoren.travel.ViewTree.tap;
import static com.dranoren.travel.ViewTree.texts;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dranoren.travel.Await;
import com.dranoren.travel.R;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.ui.home.fragment.InternationCityFragment;
import com.dranoren.travel.ui.home.model.SelectCityModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import travelserver.TravelServer;

@RunWith(RobolectricTestRunner.class)
public class IndexCityQuickActivityTest {

    @Before
    public void setUp() {
        TravelServer.start();
        TravelServer.reset();
        // Removes sticky events left on the default bus, so the sticky checks below see only this
        // test's posts.
        EventBus.getDefault().removeAllStickyEvents();
    }

    // ---- helpers

    /** Scrolls the list down row by row until a row shows the text, as a user looks for it. */
    static TextView scrollToText(RecyclerView list, String text) {
        // Puts each position at the top with zero offset and idles before searching, so only rows
        // laid out at that moment are examined; fails with AssertionError after the last position.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(p, 0);
            idle();
            TextView found = findText(list, text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The city list of page 0 (国内) or 1 (国外). */
    static RecyclerView cityList(IndexCityQuickActivity activity, int page) {
        // Page n is taken to be the nth RecyclerView collected; a page whose view does not exist
        // yet gives null.
        List<RecyclerView> lists = collect(activity.findViewById(R.id.cvp_city_result), RecyclerView.class,
                new ArrayList<RecyclerView>());
        return lists.size() > page ? lists.get(page) : null;
    }

    static int cityRows(IndexCityQuickActivity activity, int page) {
        RecyclerView list = cityList(activity, page);
        // Gives 0 while the list or its adapter is missing, so the waits can poll before the page
        // exists; otherwise it is the adapter count minus 4, so 28 items give 24 cities.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 4;
    }

    /** Taps the 国外 tab and gives its page once its cities are listed. */
    private static InternationCityFragment openAbroad(IndexCityQuickActivity activity) {
        tap(findText(activity.findViewById(R.id.tab_lay), "国外"));
        // The page is returned only once its list reports cities, so callers get a filled page.
        Await.until("foreign cities", () -> cityRows(activity, 1) > 0);
        idle();
        // Returns the first InternationCityFragment among the manager's fragments.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof InternationCityFragment) {
                return (InternationCityFragment) f;
            }
        }
        throw new AssertionError("no abroad page");
    }

    static IndexCityQuickActivity open() {
        IndexCityQuickActivity activity = Robolectric.buildActivity(IndexCityQuickActivity.class).setup().get();
        // idle runs before and after the wait, so work posted during setup and after the cities
        // arrive has run before callers read views.
        idle();
        Await.until("domestic cities", () -> cityRows(activity, 0) > 0);
        idle();
        return activity;
    }

    static List<String> history() {
        List<String> names = new ArrayList<>();
        // The tests expect these rows in order of picking, oldest first.
        for (SelectCityModel m : DataSupport.findAll(SelectCityModel.class)) {
            names.add(m.getAreaName());
        }
        return names;
    }

    static void assertPicked(IndexCityQuickActivity activity, String areaId, String areaName) {
        // isFinishing shows the activity called finish after the pick.
        assertTrue(activity.isFinishing());
        // The event is read from the sticky store, so no subscriber is needed; with no event
        // posted, the next line throws a NullPointerException.
        SelectCityModel event = EventBus.getDefault().getStickyEvent(SelectCityModel.class);
        assertEquals(areaId, event.getAreaId());
        assertEquals(areaName, event.getAreaName());
    }

    static List<String> searchHits(IndexCityQuickActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.cet_search)).setText(text);
        idle();
        return texts(activity.findViewById(R.id.rv_search_result), R.id.tv_item_result_listview_name);
    }

    // ---- jobs

    @Test
    public void picksDomesticCityFromList() {
        IndexCityQuickActivity activity = open();
        // 24 cities, which is the domestic adapter count less 4.
        assertEquals(24, cityRows(activity, 0));
        tap(scrollToText(cityList(activity, 0), "大连"));

        assertPicked(activity, "1010", "大连");
        assertEquals(Arrays.asList("大连"), history());
    }

    @Test
    public void picksHotCity() {
        IndexCityQuickActivity activity = open();
        Await.until("hot cities", () -> findText(activity.findViewById(R.id.hot_city_container), "成都") != null);
        tap(findText(activity.findViewById(R.id.hot_city_container), "成都"));

        assertPicked(activity, "1005", "成都");
        assertEquals(Arrays.asList("成都"), history());
    }

    @Test
    public void switchesToAbroadAndPicksForeignCity() {
        IndexCityQuickActivity activity = open();
        openAbroad(activity);
        RecyclerView abroad = cityList(activity, 1);
        // isShown also requires every ancestor to be visible, so this shows the abroad page is the
        // one on screen.
        assertTrue(abroad.isShown());
        assertEquals(12, cityRows(activity, 1));
        // Searched within the abroad list, because an activity-wide findViewById returns whichever
        // container with this id comes first.
        Await.until("foreign hot cities", () -> findText(abroad.findViewById(R.id.hot_city_container), "东京") != null);
        tap(scrollToText(abroad, "巴黎"));

        assertPicked(activity, "2005", "巴黎");
        assertEquals(Arrays.asList("巴黎"), history());
    }

    @Test
    public void abroadSideBarLetterPutsItsFirstCityOnTop() {
        IndexCityQuickActivity activity = open();
        View page = openAbroad(activity).getView();
        // the bar lists the abroad cities' first letters B D L M N P Q S X, centred; L is the third
        View bar = page.findViewById(R.id.wsb);
        // For example, with density 2 and a 450px bar: item = min(32, 50) = 32px, the column is
        // 288px tall and starts at (450 − 288) / 2 = 81px, so y = 81 + 32 × 2.5 = 161px, the
        // middle of the third row.
        float item = Math.min(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                activity.getResources().getDisplayMetrics()), bar.getHeight() / 9f);
        float y = (bar.getHeight() - item * 9) / 2 + item * 2.5f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        // The up event comes 50ms after the down at the same point, 5px from the bar's left edge.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, y, 0));
        idle();

        LinearLayoutManager rows = (LinearLayoutManager) cityList(activity, 1).getLayoutManager();
        // The first visible row must show 伦敦, so the letter's first city sits at the top after the
        // jump.
        assertNotNull(findText(rows.findViewByPosition(rows.findFirstVisibleItemPosition()), "伦敦"));
        assertEquals("L", ((TextView) page.findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void searchesByNameAndByPinyinAndPicksHit() {
        IndexCityQuickActivity activity = open();
        // Hits are compared as ordered lists, so their order matters.
        assertEquals(Arrays.asList("北京", "南京"), searchHits(activity, "京"));
        assertTrue(activity.findViewById(R.id.rv_search_result).isShown());
        // A latin query is matched against pinyin, which gives both 厦门 and 西安.
        assertEquals(Arrays.asList("厦门", "西安"), searchHits(activity, "xia"));

        tap(findText(activity.findViewById(R.id.rv_search_result), "厦门"));
        assertPicked(activity, "1020", "厦门");
        assertEquals(Arrays.asList("厦门"), history());
    }

    @Test
    public void emptySearchShowsFullListAgain() {
        IndexCityQuickActivity activity = open();
        // A query with no hits still shows the result list, and only an empty query hides it and
        // shows page 0 again.
        assertEquals(Arrays.asList(), searchHits(activity, "zz"));
        assertTrue(activity.findViewById(R.id.rv_search_result).isShown());

        searchHits(activity, "");
        assertFalse(activity.findViewById(R.id.rv_search_result).isShown());
        assertTrue(cityList(activity, 0).isShown());
        assertNotNull(scrollToText(cityList(activity, 0), "大连"));
    }

    @Test
    public void keepsThreeLatestPicksEachPostedAndClosing() {
        // Each round opens a new picker, because a pick finishes the old one. Tracing the picks:
        // after 大连 桂林 昆明, picking 南京 drops 大连, and picking 桂林 again moves it to the end, giving 昆明
        // 南京 桂林.
        for (String city : new String[]{"大连", "桂林", "昆明", "南京", "桂林"}) {
            IndexCityQuickActivity activity = open();
            tap(scrollToText(cityList(activity, 0), city));
            assertTrue(activity.isFinishing());
            assertEquals(city, EventBus.getDefault().getStickyEvent(SelectCityModel.class).getAreaName());
        }
        // the oldest pick goes first; a city picked again moves to the newest place
        assertEquals(Arrays.asList("昆明", "南京", "桂林"), history());
    }

    // ---- rules

    @Test
    public void pickedHotCityIsMarkedNextTime() {
        IndexCityQuickActivity first = open();
        Await.until("hot cities", () -> findText(first.findViewById(R.id.hot_city_container), "杭州") != null);
        tap(findText(first.findViewById(R.id.hot_city_container), "杭州"));

        IndexCityQuickActivity again = open();
        Await.until("hot cities", () -> findText(again.findViewById(R.id.hot_city_container), "杭州") != null);
        View hot = again.findViewById(R.id.hot_city_container);
        // A picked hot city takes colorAccent, and an unpicked one must differ from it.
        int marked = again.getResources().getColor(R.color.colorAccent);
        assertEquals(marked, findText(hot, "杭州").getCurrentTextColor());
        assertTrue(marked != findText(hot, "北京").getCurrentTextColor());
    }

    @Test
    public void historyShowsEarlierPicksAndTheLatestPickIsMarked() {
        IndexCityQuickActivity first = open();
        Await.until("hot cities", () -> findText(first.findViewById(R.id.hot_city_container), "北京") != null);
        tap(findText(first.findViewById(R.id.hot_city_container), "北京"));
        IndexCityQuickActivity second = open();
        searchHits(second, "杭州");
        tap(findText(second.findViewById(R.id.rv_search_result), "杭州"));

        // The stored cityId and cityName make the third picker show 苏州 as the located city.
        SPCache.putString("cityId", "1017");
        SPCache.putString("cityName", "苏州");
        IndexCityQuickActivity third = open();
        Await.until("hot cities", () -> findText(third.findViewById(R.id.hot_city_container), "杭州") != null);
        // Looked up within page 0's list.
        View shownHistory = cityList(third, 0).findViewById(R.id.his_city_container);
        assertTrue(shownHistory.isShown());
        assertNotNull(findText(shownHistory, "杭州"));
        assertNotNull(findText(shownHistory, "北京"));
        View hot = third.findViewById(R.id.hot_city_container);
        int marked = third.getResources().getColor(R.color.colorAccent);
        // Only the latest pick, 杭州, is marked, not the earlier 北京.
        assertEquals(marked, findText(hot, "杭州").getCurrentTextColor());
        assertTrue(marked != findText(hot, "北京").getCurrentTextColor());

        // the located city joins the history instead of replacing it
        tap(findText(cityList(third, 0), "苏州"));
        assertPicked(third, "1017", "苏州");
        assertEquals(Arrays.asList("北京", "杭州", "苏州"), history());

        // so does a hot city; the oldest pick makes way
        IndexCityQuickActivity fourth = open();
        Await.until("hot cities", () -> findText(fourth.findViewById(R.id.hot_city_container), "成都") != null);
        tap(findText(fourth.findViewById(R.id.hot_city_container), "成都"));
        assertEquals(Arrays.asList("杭州", "苏州", "成都"), history());
    }

    @Test
    public void locatedCityIsPickableOnlyWhenKnown() {
        IndexCityQuickActivity unknown = open();
        // Relies on no located city being stored when the test starts.
        TextView none = findText(cityList(unknown, 0), "定位失败");
        assertNotNull(none);
        tap(none);
        assertFalse(unknown.isFinishing());
        assertNull(EventBus.getDefault().getStickyEvent(SelectCityModel.class));

        SPCache.putString("cityId", "1017");
        SPCache.putString("cityName", "苏州");
        IndexCityQuickActivity located = open();
        tap(findText(cityList(located, 0), "苏州"));
        assertPicked(located, "1017", "苏州");
        assertEquals(Arrays.asList("苏州"), history());
    }

    @Test
    public void abroadListStaysWhenTheServerRefusesAList() {
        IndexCityQuickActivity activity = open();
        InternationCityFragment abroad = openAbroad(activity);
        // a side the server keeps no list for: it answers with a failure and no data
        abroad.appIndexArea("2");
        // No event signals the failed answer, so the test waits a fixed second of wall time before
        // checking the list.
        long asked = System.currentTimeMillis();
        Await.until("answer", () -> System.currentTimeMillis() > asked + 1000);

        RecyclerView list = cityList(activity, 1);
        assertTrue(list.isShown());
        // Still 12 cities, so the failed answer left the earlier rows in place.
        assertEquals(12, cityRows(activity, 1));
        tap(scrollToText(list, "巴黎"));
        assertPicked(activity, "2005", "巴黎");
    }
}
