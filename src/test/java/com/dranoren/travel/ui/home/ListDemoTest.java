/*
 * Drives the list demo screens under Robolectric against a TravelServer that is reset before each
 * test, with every Glide image load made to fail. Fragments are shown inside the Host activity.
 * settle advances the paused main looper's clock, and awaitRows waits for the adapter count before
 * the rows are read. Gestures are built as series of MotionEvents. Paging is read from the adapter
 * count: 5 after the first page, 7 once page 2 is added, and 5 again after a refresh.
 */
package com.dranoren.travel.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.dranoren.travel.Await;
import com.dranoren.travel.R;
import com.dranoren.travel.ui.home.chain.TestActivity;
import com.dranoren.travel.ui.home.fragment.ClassifyFragment;
import com.dranoren.travel.ui.home.fragment.MvcFragment;
import com.dranoren.travel.ui.home.fragment.MvpFragment;
import com.javon.packetrecyclerview.LoadMoreListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

import travelserver.DrawApi;
import travelserver.TravelServer;

/**
 * The list demo screens (TestActivity, MvcFragment, ClassifyFragment, MvpFragment): pages of the
 * draw list (typeId 104, 5 rows a page; the catalogue has 7 such rows), pull to refresh, scroll to
 * load more, and the empty page.
 */
@RunWith(RobolectricTestRunner.class)
public class ListDemoTest {

    /** A plain screen that shows one fragment, as the app's pagers do. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is in place when the AppCompat activity
            // sets up its window.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            // host() adds each fragment to this id, so the container must carry it.
            root.setId(R.id.fl_base_container);
            setContentView(root);
        }
    }

    @Before
    public void setUp() {
        TravelServer.start();
        // Reset runs before every test because a test here edits the server's store.
        TravelServer.reset();
        offlineImages();
    }

    /** Glide gets no network here: every image request fails, and the placeholders stay. */
    private static void offlineImages() {
        // Registers a GlideUrl-to-InputStream loader whose fetcher always throws, so no image
        // request leaves the test and each image view keeps its placeholder.
        Glide.get(RuntimeEnvironment.getApplication()).register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                // Width and height are ignored; every fetch for this model fails the same way.
                return (model, width, height) -> new DataFetcher<InputStream>() {
                    @Override
                    public InputStream loadData(Priority priority) throws Exception {
                        throw new IOException("no image network in tests: " + model);
                    }

                    @Override
                    public void cleanup() {
                    }

                    @Override
                    public String getId() {
                        // Glide uses this id to tell requests apart, so it is the URL's string
                        // form.
                        return model.toString();
                    }

                    @Override
                    public void cancel() {
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
    }

    /**
     * setup() takes the activity through create, start and resume. commitNow attaches the fragment
     * at once, so settle can then run its first layout and request.
     */
    private static Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_base_container, fragment).commitNow();
        settle();
        return host;
    }

    private static RecyclerView list(View screen) {
        // prv_home wraps the RecyclerView, so the wrapper's tree is searched for it.
        return find(screen.findViewById(R.id.prv_home), RecyclerView.class);
    }

    private static <T> T find(View v, Class<T> type) {
        // Depth-first and pre-order, so the view itself is checked before its children. Returns
        // null when nothing under v matches.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Lets the main looper's clock run so that layout and scrolling finish. */
    private static void settle() {
        // Robolectric's main looper is paused, so posted and delayed tasks run only when its clock
        // is moved; 500 ms lets layout, scroll and fling callbacks finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void awaitRows(RecyclerView list, int rows) {
        // Rows arrive from server answers on other threads, so the adapter count is polled. settle
        // then lays the new rows out before their child views are read.
        Await.until(rows + " rows", () -> list.getAdapter().getItemCount() == rows);
        settle();
    }

    /** A finger drag on the view from one height to another. */
    private static void drag(View v, float fromY, float toY) {
        // One DOWN, then 20 MOVEs 20 ms apart in even steps, then UP, over 420 ms in all. For a
        // drag from 10 to 5000, the 10th move is at 10 + 4990 × 10 / 20 = 2505.
        long down = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        long t = down;
        for (int i = 1; i <= 20; i++) {
            t += 20;
            v.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 20, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(down, t + 20, MotionEvent.ACTION_UP, x, toY, 0));
        settle();
    }

    private static void scrollToEnd(View listView) {
        // Starts just above the bottom edge and ends far above the top, so the list flings toward
        // its end and reaches the load-more trigger.
        drag(listView, listView.getHeight() - 10, -3000);
    }

    /** One long pull down: the list scrolls back to its top and the rest of the pull refreshes. */
    private static void pullToRefresh(View listView) {
        // Starts near the top and ends far below the list, which is long enough both to scroll
        // back to the top and to pull past it.
        drag(listView, 10, 5000);
    }

    /** True when a shown TextView under root has this text. */
    private static boolean shows(View root, String text) {
        // Requires isShown, so a text in a hidden view or in a view with a hidden ancestor does
        // not count.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String text(View row, int id) {
        // Throws if the row has no view with this id or that view is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void testScreenPagesOnScrollAndRefreshStartsOver() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The toolbar title and the label are checked before any rows load.
        assertEquals("test", ((TextView) activity.findViewById(R.id.tv_custom_toolbar_title)).getText().toString());
        assertEquals("tester", ((TextView) activity.findViewById(R.id.test)).getText().toString());
        View listView = activity.findViewById(R.id.prv_home);
        RecyclerView list = list(listView);
        // Page 1 arrives by itself when the screen opens.
        awaitRows(list, 5);
        assertEquals("海岛度假", text(list.getChildAt(0), R.id.tv_home_draw_title_item));

        scrollToEnd(listView);
        awaitRows(list, 7);
        // page 2 may land after the fling has stopped: bring the last row into view
        list.scrollToPosition(6);
        settle();
        // With the list scrolled to its end, the last laid-out child is row 7.
        assertEquals("温泉养生", text(list.getChildAt(list.getChildCount() - 1), R.id.tv_home_draw_title_item));

        pullToRefresh(listView);
        awaitRows(list, 5);
        // the refresh went back to page 1, so the next page is page 2 again
        scrollToEnd(listView);
        awaitRows(list, 7);

        activity.findViewById(R.id.test).performClick();
        // The label's click shows a toast.
        assertEquals("heihei", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mvcListOpensTheDemoScreenFromARowTitle() {
        Host host = host(new MvcFragment());
        RecyclerView list = list(host.getWindow().getDecorView());
        awaitRows(list, 5);
        // A tap on a row's title area shows a toast and starts TestActivity. Robolectric records
        // the intent instead of opening the screen.
        list.getChildAt(0).findViewById(R.id.rl_home_draw_item).performClick();
        assertEquals("123", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void classifyListLoadsMoreAndOpensTheDemoScreenFromAProduct() {
        Host host = host(new ClassifyFragment());
        View listView = host.findViewById(R.id.prv_home);
        RecyclerView list = list(listView);
        awaitRows(list, 5);
        scrollToEnd(listView);
        awaitRows(list, 7);

        pullToRefresh(listView);
        awaitRows(list, 5);
        View row = list.getChildAt(0);
        // After the refresh, the first row is again page 1's first row.
        assertEquals("巴厘岛六日游", text(row, R.id.tv_home_draw_detail_name_item_2));
        row.findViewById(R.id.ll_home_draw_detail_2).performClick();
        assertEquals("321", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mvpListShowsTheEmptyPageWhenTheFirstPageHasNoRows() {
        // Removes every draw style with typeId 104 from the server's store, so page 1 comes back
        // with no rows.
        DrawApi.styles(TravelServer.store()).removeIf(style -> "104".equals(style.get("typeId").getAsString()));
        Host host = host(new MvpFragment());
        View listView = host.findViewById(R.id.prv_home);
        // The empty page hides the list, so the wait is on visibility, not on the row count, which
        // is 0 from the start.
        Await.until("empty page", () -> !listView.isShown());
        assertEquals(0, list(listView).getAdapter().getItemCount());
        assertTrue(shows(host.getWindow().getDecorView(), host.getString(R.string.page_empty)));
    }

    @Test
    public void anEmptyLaterPageKeepsTheListAndItsState() {
        // Cleared so the wait below matches only this test's log lines.
        ShadowLog.clear();
        Host host = host(new MvcFragment());
        View listView = host.findViewById(R.id.prv_home);
        RecyclerView list = list(listView);
        awaitRows(list, 5);
        scrollToEnd(listView);
        awaitRows(list, 7);
        scrollToEnd(listView);
        // Page 3 has no rows, so the count cannot signal its arrival; the fragment's log line
        // reporting size 0 does.
        Await.until("page 3 answered", () -> ShadowLog.getLogsForTag("MvcFragment").stream()
                .anyMatch(log -> "mData's size : 0".equals(log.msg)));
        // An empty later page leaves the 7 rows in place and the list still shown, rather than
        // switching to the empty page.
        assertEquals(7, list.getAdapter().getItemCount());
        assertTrue(listView.isShown());
    }

    @Test
    public void rowsShowTheirProductsAndPrices() {
        Host host = host(new ClassifyFragment());
        RecyclerView list = list(host.findViewById(R.id.prv_home));
        awaitRows(list, 5);
        View first = list.getChildAt(0);
        assertEquals("2999", text(first, R.id.tv_home_draw_price_item));
        // The first row hides its price tag and shows its third product block.
        assertFalse(first.findViewById(R.id.tv_home_draw_price_tag_item).isShown());
        assertEquals("三亚五日游", text(first, R.id.tv_home_draw_detail_name_item_1));
        assertEquals("¥3899", text(first, R.id.tv_home_draw_detail_price_item_3));
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_home_draw_detail_3).getVisibility());
        View second = list.getChildAt(1);
        assertEquals("古城漫步", text(second, R.id.tv_home_draw_title_item));
        // The second row has no third product but keeps that block's space: it is INVISIBLE, not
        // GONE.
        assertEquals(View.INVISIBLE, second.findViewById(R.id.ll_home_draw_detail_3).getVisibility());
    }

    @Test
    public void rowsShowTheirEnglishNameOnlyWhenTheyHaveOne() {
        Host host = host(new ClassifyFragment());
        RecyclerView list = list(host.findViewById(R.id.prv_home));
        awaitRows(list, 5);
        // The English subtitles are matched by text, since shows() searches the whole row.
        assertTrue(shows(list.getChildAt(0), "Islands"));
        assertTrue(shows(list.getChildAt(1), "Old Towns"));
        list.scrollToPosition(2);
        settle();
        // After scrolling, child indexes no longer match adapter positions, so the row is looked
        // up by position.
        View third = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("雪山探秘", text(third, R.id.tv_home_draw_title_item));
        // Row 3 has no English name, so its subtitle view is hidden.
        assertFalse(third.findViewById(R.id.tv_home_draw_subtitle_item).isShown());
    }

    @Test
    public void aLaterPageAnsweredAfterARefreshStartedIsAddedAsThatPage() {
        // The same race is checked for both fragments, each in a fresh Host.
        for (Fragment fragment : new Fragment[]{new ClassifyFragment(), new MvcFragment()}) {
            Host host = host(fragment);
            RecyclerView list = list(host.findViewById(R.id.prv_home));
            awaitRows(list, 5);
            // the end of the list asks for page 2, and a pull to refresh comes before its answer
            ((LoadMoreListener) fragment).LoadMore();
            ((SwipeRefreshLayout.OnRefreshListener) fragment).onRefresh();

            // the answers, one at a time: the first that changes the list adds page 2 to page 1
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            // Runs main-looper tasks one at a time, for up to 10 s, and sleeps 10 ms whenever the
            // looper is idle while answers are still on their way. It stops at the first change
            // from 5 rows.
            long end = System.currentTimeMillis() + 10000;
            while (list.getAdapter().getItemCount() == 5 && System.currentTimeMillis() < end) {
                if (main.isIdle()) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                } else {
                    main.runOneTask();
                }
            }
            // That first change must be 7 rows: page 2 is added after page 1, and the list is not
            // replaced.
            assertEquals(fragment.getClass().getSimpleName(), 7, list.getAdapter().getItemCount());
            Await.until("both answers", () -> true);
        }
    }
}
