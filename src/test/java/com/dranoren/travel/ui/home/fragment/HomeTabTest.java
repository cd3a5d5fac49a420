/*
 * setUp gives every test a fresh server and clears EventBus sticky events. It makes Screens record
 * image loads and binds ExitAppService as in MainScreenTest, then opens MainActivity and takes the
 * IndexFragment's view as home. Finally it waits until the first page of five products and the
 * tagged categories are shown. Tests tap through the ViewTree helpers, pull the list with drag,
 * and follow each tap through the next Intent started from main. One test edits the server's
 * Catalogue JSON in place and restores it in a finally block.
 */
package com.dranoren.travel.ui.home.fragment;

import static com.dranoren.travel.ViewTree.findText;
import static com.dranoren.travel.ViewTree.idle;
import static com.dranoren.travel.ViewTree.tap;
import static com.dranoren.travel.ViewTree.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dranoren.travel.Await;
import com.dranoren.travel.R;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.service.ExitAppService;
import com.dranoren.travel.ui.home.Screens;
import com.dranoren.travel.ui.home.chain.AdvanceH5Activity;
import com.dranoren.travel.ui.home.chain.GuidetravelActivity;
import com.dranoren.travel.ui.home.chain.Html5Activity;
import com.dranoren.travel.ui.home.chain.IndexCityQuickActivity;
import com.dranoren.travel.ui.home.chain.MainActivity;
import com.dranoren.travel.ui.home.chain.SearchResultActivity;
import com.dranoren.travel.ui.home.chain.TourGuideActivity;
import com.dranoren.travel.ui.home.chain.TravelSearchActivity;
import com.dranoren.travel.ui.home.model.SearchHisModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import travelserver.Catalogue;
import travelserver.TravelServer;

/**
 * The home tab as a user finds it on opening the app: its banner, categories and products from the
 * server, pull to refresh, push to load more, the city picker, the screens it leads to and the
 * search its search bar opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * The prefix that the expected banner and advert image URLs are built on.
     */
    private static final String OSS = Constants.Api.ossPicPre;
    private Application app;
    private MainActivity main;
    private View home;

    @Before
    public void setUp() {
        TravelServer.start();
        TravelServer.reset();
        // EventBus.getDefault() is one shared instance per process, so sticky events left by an
        // earlier test would otherwise reach this new activity.
        EventBus.getDefault().removeAllStickyEvents();
        app = RuntimeEnvironment.getApplication();
        // From here on, the tests read requested image URLs from Screens.imageUrls.
        Screens.recordImages(app);
        ExitAppService service = Robolectric.buildService(ExitAppService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ExitAppService.class),
                service.onBind(new Intent(app, ExitAppService.class)));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // home stays null if no IndexFragment is attached, and the wait below then fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexFragment) {
                home = f.getView();
            }
        }
        // Ready means the first page holds 5 products and index_travel_tv carries a tag; the first
        // test shows that the tags are category ids.
        Await.until("home products", () -> products().getAdapter().getItemCount() == 5
                && home.findViewById(R.id.index_travel_tv).getTag() != null);
        idle();
    }

    private RecyclerView products() {
        return home.findViewById(R.id.rv_index);
    }

    /** A finger put down on the list, moved by dy and lifted. */
    private void drag(float dy) {
        View layout = home.findViewById(R.id.ptr_layout);
        // The gesture starts at the vertical middle of the layout, at x = 50.
        float y = layout.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Four points: down, a 30-pixel step in the drag's direction to start the gesture, the
        // full offset, and the lift at that offset. For a height of 1000 and dy = -400 the points
        // are 500, 470, 100 and 100.
        float[] ys = {y, y + Math.signum(dy) * 30, y + dy, y + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // All events share the down time t and are 20 ms apart; recycle returns each one to
            // the pool after dispatch.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 50, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeShowsBannerCategoriesAndProductsRefreshesAndLoadsMore() {
        Await.until("banner and advert images", () -> Screens.imageUrls.containsAll(Arrays.asList(
                OSS + "ad/banner-island.jpg", OSS + "ad/banner-snow.jpg", OSS + "ad/bus-weekend.jpg")));
        int[] ids = {R.id.index_travel_tv, R.id.index_together_tv, R.id.index_free_tv, R.id.index_destination_tv, R.id.index_customized_tv};
        String[] names = {"旅游度假", "跟团游", "自由行", "目的地参团", "周边游"};
        // The tags follow the server's category ids for the five slots, in order.
        int[] catIds = {1, 4, 5, 6, 7};
        for (int i = 0; i < ids.length; i++) {
            TextView category = home.findViewById(ids[i]);
            assertEquals(names[i], category.getText().toString());
            assertEquals(catIds[i], category.getTag());
        }
        assertEquals(Arrays.asList("三亚5日自由行", "丽江大理6日游", "巴厘岛7日游", "东京大阪6日游", "厦门鼓浪屿3日游"),
                texts(products(), R.id.reffer_name_tv));

        ScrollView scroll = home.findViewById(R.id.sv_index);
        // Scrolling to the bottom first lets the upward drag reach the load-more end. The second
        // page adds two products, so the list grows to 7 and its last item sits at index 6.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        idle();
        drag(-400);
        Await.until("second page", () -> products().getAdapter().getItemCount() == 7);
        idle();
        assertEquals("惠州双月湾2日游", texts(products(), R.id.reffer_name_tv).get(6));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        scroll.scrollTo(0, 0);
        idle();
        // Clearing the image log before the refresh means the banner wait below passes only on a
        // fresh request for the advert image. The refresh also cuts the list back to the first
        // page of 5.
        Screens.imageUrls.clear();
        drag(400);
        Await.until("first page again", () -> products().getAdapter().getItemCount() == 5);
        Await.until("banner again", () -> Screens.imageUrls.contains(OSS + "ad/bus-weekend.jpg"));
    }

    @Test
    public void cityPickerChangesTheHomeLabel() {
        TextView label = home.findViewById(R.id.tv_location);
        assertEquals("城市", label.getText().toString());
        tap(label);
        Intent picker = started();
        assertEquals(IndexCityQuickActivity.class.getName(), picker.getComponent().getClassName());
        IndexCityQuickActivity cities = Robolectric.buildActivity(IndexCityQuickActivity.class, picker).setup().get();
        // Hot cities arrive from the server, so the test waits before tapping one.
        Await.until("hot cities", () -> findText(cities.findViewById(R.id.hot_city_container), "成都") != null);
        tap(findText(cities.findViewById(R.id.hot_city_container), "成都"));

        // The picker closes itself, and the label on the home view changes without the test
        // passing back any result.
        assertTrue(cities.isFinishing());
        assertEquals("成都", label.getText().toString());
    }

    @Test
    public void homeEntriesOpenTheirScreens() {
        tap(home.findViewById(R.id.index_free_tv));
        Intent category = started();
        assertEquals(GuidetravelActivity.class.getName(), category.getComponent().getClassName());
        // catId 5 matches the tag that index_free_tv showed in the first test.
        assertEquals(5, category.getIntExtra("catId", 0));

        tap(findText(products(), "丽江大理6日游"));
        Intent product = started();
        assertEquals(Html5Activity.class.getName(), product.getComponent().getClassName());
        assertEquals("丽江大理6日游", product.getStringExtra("title"));
        // The product page URL ends with the tapped product's code.
        assertTrue(product.getStringExtra("url").endsWith("productCode=P1002"));

        tap(home.findViewById(R.id.iv_home_service));
        Intent chat = started();
        assertEquals(AdvanceH5Activity.class.getName(), chat.getComponent().getClassName());
        assertEquals("客服聊天", chat.getStringExtra("title"));

        tap(home.findViewById(R.id.ll_guide));
        Intent guide = started();
        assertEquals(TourGuideActivity.class.getName(), guide.getComponent().getClassName());

        // Each intent collected above is built into its screen, which must not finish right away.
        // The class name in the message shows which screen failed.
        for (Intent intent : Arrays.asList(category, product, chat, guide)) {
            Activity opened = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            idle();
            assertFalse(intent.getComponent().getClassName(), opened.isFinishing());
        }
    }

    @Test
    public void searchWordLandsInHistoryAndOpensResultsWithFilters() {
        tap(home.findViewById(R.id.ll_search));
        Intent search = started();
        assertEquals(TravelSearchActivity.class.getName(), search.getComponent().getClassName());
        TravelSearchActivity searching = Robolectric.buildActivity(TravelSearchActivity.class, search).setup().get();
        EditText word = searching.findViewById(R.id.cet_search);
        word.setText("三亚");
        idle();
        // Typing alone shows rv_search; the search itself is only submitted by the editor action
        // below.
        assertTrue(searching.findViewById(R.id.rv_search).isShown());
        // The search action saves the word as a SearchHisModel row and starts
        // SearchResultActivity.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();

        List<String> history = new ArrayList<>();
        for (SearchHisModel m : DataSupport.findAll(SearchHisModel.class)) {
            history.add(m.getSearchName());
        }
        assertEquals(Arrays.asList("三亚"), history);
        Intent result = shadowOf(searching).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());

        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, result).setup().get();
        idle();
        assertEquals("三亚", ((TextView) results.findViewById(R.id.cet_search)).getText().toString());
        assertTrue(findText(results.findViewById(R.id.tab_lay), "综合") != null);
        assertTrue(findText(results.findViewById(R.id.tab_lay), "跟团游") != null);

        TextView sort = results.findViewById(R.id.capacity_sort_tv);
        tap(sort);
        PopupWindow sortPopup = shadowOf(app).getLatestPopupWindow();
        assertTrue(sortPopup.isShowing());
        // Picking an option closes the sort popup and puts the chosen text on the sort label.
        tap(findText(sortPopup.getContentView(), "价低到高"));
        assertFalse(sortPopup.isShowing());
        assertEquals("价低到高", sort.getText().toString());

        TextView price = results.findViewById(R.id.product_price_tv);
        tap(price);
        PopupWindow pricePopup = shadowOf(app).getLatestPopupWindow();
        assertTrue(pricePopup.isShowing());
        tap(findText(pricePopup.getContentView(), "0-1000"));
        // A price choice is shown by recolouring the price label rather than by changing its text.
        assertEquals(results.getColor(R.color.text_color_03B68F), price.getCurrentTextColor());

        // A new search screen reads the saved history, so the word submitted above appears as a
        // tile.
        TravelSearchActivity again = Robolectric.buildActivity(TravelSearchActivity.class).setup().get();
        assertTrue(findText(again.findViewById(R.id.flowLayout_history), "三亚") != null);
    }

    @Test
    public void historyTileSearchesItsWord() {
        // Each word is submitted from its own screen, so two history rows are stored.
        for (String word : new String[] {"三亚", "上海"}) {
            TravelSearchActivity searching = Robolectric.buildActivity(TravelSearchActivity.class).setup().get();
            EditText box = searching.findViewById(R.id.cet_search);
            box.setText(word);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            idle();
        }
        TravelSearchActivity again = Robolectric.buildActivity(TravelSearchActivity.class).setup().get();
        tap(findText(again.findViewById(R.id.flowLayout_history), "三亚"));
        // A tile tap starts the results screen with its word as the "searchStr" extra.
        assertEquals("三亚", shadowOf(again).getNextStartedActivity().getStringExtra("searchStr"));
        List<String> history = new ArrayList<>();
        for (SearchHisModel m : DataSupport.findAll(SearchHisModel.class)) {
            history.add(m.getSearchName());
        }
        // After the tile tap, history still holds each word once, in the order asserted.
        assertEquals(Arrays.asList("上海", "三亚"), history);
    }

    @Test
    public void homeKeepsItsPageWithFewerCategoriesAndNoBusAdvert() {
        // These are the live JsonArrays inside Catalogue, so editing them changes what the server
        // answers. Deep copies are kept to restore them afterwards.
        JsonArray second = Catalogue.get("categories").getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("secondList");
        JsonArray adverts = Catalogue.get("adverts").getAsJsonArray();
        JsonArray publishedSecond = second.deepCopy();
        JsonArray publishedAdverts = adverts.deepCopy();
        try {
            // two categories under tours, renamed, and no advert at the mid-page place
            second.remove(3);
            second.remove(2);
            second.get(0).getAsJsonObject().addProperty("frontCatName", "跟团");
            // Walking backwards keeps removals from skipping the entry that slides into the freed
            // index. Every advert at location "2" is dropped.
            for (int i = adverts.size() - 1; i >= 0; i--) {
                if ("2".equals(adverts.get(i).getAsJsonObject().get("location").getAsString())) {
                    adverts.remove(i);
                }
            }
            // The toast count is taken before the refresh, so any error toast caused by the
            // reduced answer would raise it.
            int toasts = ShadowToast.shownToastCount();
            drag(400);
            TextView together = home.findViewById(R.id.index_together_tv);
            Await.until("home page again", () -> "跟团".equals(together.getText().toString()));
            idle();
            // no error message: the answer was taken as it is
            assertEquals(toasts, ShadowToast.shownToastCount());
            assertTrue(home.findViewById(R.id.sv_index).isShown());
            assertEquals("自由行", ((TextView) home.findViewById(R.id.index_free_tv)).getText().toString());
            assertEquals("周边游", ((TextView) home.findViewById(R.id.index_customized_tv)).getText().toString());

            // With no advert at that place, tapping iv_ad must leave the home page in view.
            tap(home.findViewById(R.id.iv_ad));
            assertTrue(home.findViewById(R.id.sv_index).isShown());
        } finally {
            // The arrays are emptied and refilled in place, not replaced, because Catalogue keeps
            // these same objects; this way later tests get the original data even if an assertion
            // failed.
            while (second.size() > 0) {
                second.remove(0);
            }
            second.addAll(publishedSecond);
            while (adverts.size() > 0) {
                adverts.remove(0);
            }
            adverts.addAll(publishedAdverts);
        }
    }

    /**
     * Turns the started component's class name into a class for Robolectric. A missing class
     * becomes an AssertionError, so the test fails instead of raising a checked exception.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
