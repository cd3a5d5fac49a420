/*
 * Runs the destination screen against the local TravelServer. Opened from the guide certification
 * form, it fills its domestic and abroad pages from the server, and a pick closes it, writes the
 * form field and stores a SelectCityModel history row. Other tests open the screen on its own to
 * check that the located city saved in SPCache is offered and recorded.
 */
package com.dranoren.travel.ui.home.chain;

import static com.dranoren.travel.ViewTree.findText;
import static com.dranoren.travel.ViewTree.idle;
import static com.dranoren.travel.ViewTree.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dranoren.travel.Await;
import com.dranoren.travel.R;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.ui.home.fragment.InternashionFragment;
import com.dranoren.travel.ui.home.model.SelectCityModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import travelserver.TravelServer;

/**
 * The destination screen as the guide certification form opens it: its domestic and abroad tabs
 * and a pick that goes back to the form.
 */
@RunWith(RobolectricTestRunner.class)
public class DestinationActivityTest {

    /**
     * The server is reset and sticky events are cleared before each test, since a pick leaves a
     * sticky SelectCityModel on the default EventBus that a later test would otherwise read.
     */
    @Before
    public void setUp() {
        TravelServer.start();
        TravelServer.reset();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The shown view with this text among the pager's pages, once the server has answered. */
    private static TextView shown(DestinationActivity activity, String text) {
        // Searches the whole pager, so a text on a page other than the one shown also counts; the
        // second findText returns the view the wait has just found.
        View pager = activity.findViewById(R.id.cvp_destination_result);
        Await.until(text, () -> findText(pager, text) != null);
        return findText(pager, text);
    }

    @Test
    public void tabsShowTheirDestinationsAndThePickGoesBackToTheForm() {
        CheckGuideActivity form = Robolectric.buildActivity(CheckGuideActivity.class).setup().get();
        // Tapping the destination row of a fresh form must start DestinationActivity, and the
        // screen is then built from that same intent.
        tap(form.findViewById(R.id.lv_gopalce));
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals(DestinationActivity.class.getName(), intent.getComponent().getClassName());
        DestinationActivity destinations = Robolectric.buildActivity(DestinationActivity.class, intent).setup().get();
        idle();

        assertNotNull(shown(destinations, "热门"));
        assertNotNull(shown(destinations, "三亚"));
        // Choosing a region on the domestic page swaps the city list, so "上海" only appears after
        // "华东" is tapped.
        tap(shown(destinations, "华东"));
        assertNotNull(shown(destinations, "上海"));

        tap(findText(destinations.findViewById(R.id.tab_lay), "国际/地区"));
        assertNotNull(shown(destinations, "日韩"));
        assertNotNull(shown(destinations, "东京"));
        tap(shown(destinations, "欧洲"));
        tap(shown(destinations, "巴黎"));

        assertTrue(destinations.isFinishing());
        // The pick reaches the form that is still open, and its destination field shows the chosen
        // city.
        assertEquals("巴黎", ((TextView) form.findViewById(R.id.lv_gopalce)).getText().toString());
        // Exactly one history row means only the final pick was recorded, not the region taps.
        List<SelectCityModel> history = DataSupport.findAll(SelectCityModel.class);
        assertEquals(1, history.size());
        assertEquals("巴黎", history.get(0).getAreaName());
    }

    @Test
    public void locatedCityJoinsTheHistoryKeptBefore() {
        // The located city is read from SPCache when the screen opens, so it is written before the
        // activity is built.
        SPCache.putString("cityId", "530700");
        SPCache.putString("cityName", "丽江");
        DestinationActivity first = Robolectric.buildActivity(DestinationActivity.class).setup().get();
        idle();
        tap(shown(first, "三亚"));
        assertTrue(first.isFinishing());

        DestinationActivity again = Robolectric.buildActivity(DestinationActivity.class).setup().get();
        idle();
        tap(again.findViewById(R.id.tv_current_city));
        assertTrue(again.isFinishing());
        List<SelectCityModel> history = DataSupport.findAll(SelectCityModel.class);
        // History keeps the picks in the order they were made, across two instances of the screen.
        assertEquals(2, history.size());
        assertEquals("三亚", history.get(0).getAreaName());
        assertEquals("丽江", history.get(1).getAreaName());
    }

    @Test
    public void abroadTabOffersTheLocatedCityFirst() {
        SPCache.putString("cityId", "440300");
        SPCache.putString("cityName", "深圳");
        DestinationActivity destinations = Robolectric.buildActivity(DestinationActivity.class).setup().get();
        idle();
        tap(findText(destinations.findViewById(R.id.tab_lay), "国际/地区"));
        assertNotNull(shown(destinations, "日韩"));
        View abroad = null;
        // The abroad page is found by fragment type; if several fragments match, the last one
        // wins.
        for (Fragment f : destinations.getSupportFragmentManager().getFragments()) {
            if (f instanceof InternashionFragment) {
                abroad = f.getView();
            }
        }
        // Copied into an effectively final local so the lambda can capture it.
        View page = abroad;
        Await.until("located city", () -> findText(page, "深圳") != null);
        assertNotNull(findText(page, "当前定位"));
        tap(findText(page, "深圳"));

        assertTrue(destinations.isFinishing());
        // The pick is posted as a sticky event, so it can still be read after the screen has
        // finished.
        assertEquals("深圳", EventBus.getDefault().getStickyEvent(SelectCityModel.class).getAreaName());
    }
}
