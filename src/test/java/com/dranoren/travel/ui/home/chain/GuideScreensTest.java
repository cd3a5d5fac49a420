/*
 * Drives the guide-area screens under Robolectric against a local TravelServer: each test calls a
 * screen's static entry method on a host FragmentActivity, follows the Intent it started into a
 * freshly built activity, and checks titles, row counts and which views are visible or gone.
 * follow reads the host's next started activity, so every entry call must come before its follow.
 * Tabbed screens are read through currentList, which waits until the current page's fragment has a
 * view and then takes the first RecyclerView found inside it, depth first. One test recreates a
 * screen and finds its restored page by fragment tag instead.
 */
package com.dranoren.travel.ui.home.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranoren.travel.Await;
import com.dranoren.travel.R;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.ui.home.adapter.LootAdapter;
import com.dranoren.travel.ui.home.fragment.LootFragment;
import com.dranoren.travel.ui.home.model.LootModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import travelserver.OssApi;
import travelserver.TravelServer;

/**
 * The guide area's screens: requirement orders, trip orders, the service square, grab orders and
 * the package screen. They are opened through their own entry methods from a host screen, as the
 * guide menu does.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest {

    /**
     * A bare FragmentActivity built fresh before every test; entry methods are called on it, and
     * its shadow records the Intents they start.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        // Started before the host and any screen are built, so screens that ask the server while
        // being created find it running.
        TravelServer.start();
        // pictures come from the stand-in's object store, not from the address the code names
        Constants.Api.ossPicPre = OssApi.endpoint() + "/";
        // setup() takes the activity through create, start and resume, so fragments can be added
        // to it and it can start activities.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Opens the screen the activity started last, checking its class. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the Intent it returns, so each started screen can be
        // followed only once; if nothing was started it gives null and the next line throws a
        // NullPointerException rather than failing the assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The same Intent is handed to the new activity, so extras set by the entry method, such
        // as the list type, reach it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * findViewHolderForAdapterPosition gives null until the row has been laid out, so the holder
     * is read again only after the wait has seen it non-null.
     */
    static View row(RecyclerView list, int position) {
        Await.until("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The cast requires the id to name a TextView in the activity's layout.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes the i-th direct child of the tab strip as the label, so it holds only for tab layouts
     * whose children are the text views themselves.
     */
    static String tab(View tabs, int i) {
        return ((TextView) ((ViewGroup) tabs).getChildAt(i)).getText().toString();
    }

    @Test
    public void guideRequirementOrdersOpenTheGuideDetail() {
        // TYPE_GUIDE gives the list without the tip and with the select button on each row, the
        // opposite of TYPE_TRAVELS in the next test.
        NeedOrderActivity.newInstance(host, NeedOrderActivity.TYPE_GUIDE);
        NeedOrderActivity list = follow(host, NeedOrderActivity.class);
        assertEquals("需求单", text(list, R.id.tv_custom_toolbar_title));
        assertEquals(View.GONE, list.findViewById(R.id.tv_show_tip).getVisibility());
        RecyclerView rows = list.findViewById(R.id.re_orderlist);
        assertEquals(3, rows.getAdapter().getItemCount());
        View first = row(rows, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.button_select).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.lv_travel_select).getVisibility());

        // A click on the whole row, not on a button inside it, opens the detail screen.
        first.performClick();
        TravelNeedOrderDetailActivity detail = follow(list, TravelNeedOrderDetailActivity.class);
        assertEquals("联系人", text(detail, R.id.tv_guide));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lv_guides).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.re_guide).getVisibility());
    }

    @Test
    public void travellerRequirementOrdersOpenTheDetailWithAcceptedGuides() {
        NeedOrderActivity.newInstance(host, NeedOrderActivity.TYPE_TRAVELS);
        NeedOrderActivity list = follow(host, NeedOrderActivity.class);
        // For TYPE_TRAVELS the tip shows and each row swaps the select button for the
        // travel-select group.
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_show_tip).getVisibility());
        View first = row(list.findViewById(R.id.re_orderlist), 0);
        assertEquals(View.GONE, first.findViewById(R.id.button_select).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.lv_travel_select).getVisibility());

        first.performClick();
        TravelNeedOrderDetailActivity detail = follow(list, TravelNeedOrderDetailActivity.class);
        assertEquals("已接单导游", text(detail, R.id.tv_guide));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.re_guide).getVisibility());
        RecyclerView guides = detail.findViewById(R.id.rl_order);
        // The accepted guides are counted in rl_order; re_guide is only checked for visibility.
        assertEquals(3, guides.getAdapter().getItemCount());
    }

    @Test
    public void touristOrdersHaveThreeStatusTabsAndOpenAnOrder() {
        TouristOrderListActivity.instance(host, TouristOrderListActivity.TYPE_TOURISE);
        TouristOrderListActivity orders = follow(host, TouristOrderListActivity.class);
        View tabs = orders.findViewById(R.id.tab_lay);
        // The labels are compared as an ordered list, so the tab order is part of the check.
        assertEquals(Arrays.asList("待付款", "待出行", "已完成"), Arrays.asList(tab(tabs, 0), tab(tabs, 1), tab(tabs, 2)));
        ViewPager pager = orders.findViewById(R.id.vp_content);

        // The first tab is current on opening, so currentList gives the first page's list here.
        View payRow = row(currentList(pager), 0);
        assertEquals(View.VISIBLE, payRow.findViewById(R.id.lv_wait_pay).getVisibility());
        assertEquals(View.GONE, payRow.findViewById(R.id.lv_wait_go).getVisibility());

        ((ViewGroup) tabs).getChildAt(1).performClick();
        // currentList reads whichever page is current, so the pager's position is awaited before
        // it is called.
        Await.until("second tab", () -> pager.getCurrentItem() == 1);
        View goRow = row(currentList(pager), 0);
        assertEquals(View.GONE, goRow.findViewById(R.id.lv_wait_pay).getVisibility());
        assertEquals(View.VISIBLE, goRow.findViewById(R.id.lv_wait_go).getVisibility());

        // The view-order button inside the row, not the row itself, starts the order detail.
        goRow.findViewById(R.id.tv_view_order).performClick();
        ViewGuideOrderActivity detail = follow(orders, ViewGuideOrderActivity.class);
        assertEquals("订单详情", text(detail, R.id.tv_custom_toolbar_title));
        // The total is compared as one formatted string, including the two spaces and the
        // full-width currency sign.
        assertEquals("总额  ￥29999", text(detail, R.id.textView6));
    }

    @Test
    public void guideOrdersShowTheCommentRowOnlyWhenCompleted() {
        // The guide type uses the same list screen; its first-tab rows hide both the traveller's
        // pay group and the guide's.
        TouristOrderListActivity.instance(host, TouristOrderListActivity.TYPE_GUIDE);
        TouristOrderListActivity orders = follow(host, TouristOrderListActivity.class);
        ViewPager pager = orders.findViewById(R.id.vp_content);
        View payRow = row(currentList(pager), 0);
        assertEquals(View.GONE, payRow.findViewById(R.id.lv_wait_pay).getVisibility());
        assertEquals(View.GONE, payRow.findViewById(R.id.lv_wait_pay_guide).getVisibility());

        ((ViewGroup) orders.findViewById(R.id.tab_lay)).getChildAt(2).performClick();
        // Only the row on tab 2 shows lv_wait_pay_guide, while tv_tip stays gone.
        Await.until("third tab", () -> pager.getCurrentItem() == 2);
        View doneRow = row(currentList(pager), 0);
        assertEquals(View.VISIBLE, doneRow.findViewById(R.id.lv_wait_pay_guide).getVisibility());
        assertEquals(View.GONE, doneRow.findViewById(R.id.tv_tip).getVisibility());
    }

    @Test
    public void touristOrdersKeepTheirRowsWhenTheScreenIsMadeAgain() {
        TouristOrderListActivity.instance(host, TouristOrderListActivity.TYPE_TOURISE);
        // The Intent is taken by hand instead of through follow, because the controller is kept to
        // recreate the activity later.
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<TouristOrderListActivity> controller = Robolectric.buildActivity(TouristOrderListActivity.class, intent).setup();
        assertEquals(View.VISIBLE, row(currentList((ViewPager) controller.get().findViewById(R.id.vp_content)), 0)
                .findViewById(R.id.lv_wait_pay).getVisibility());

        // as after a rotation: the system makes the activity and its pages again
        controller.recreate();
        // recreate replaces the controller's activity, so get() is called again; the earlier
        // instance no longer holds the screen.
        TouristOrderListActivity orders = controller.get();
        // After recreation the pages come back from the fragment manager under
        // FragmentPagerAdapter's tag "android:switcher:<pager id>:<position>", so page 0 is looked
        // up by that tag instead of through the adapter's getItem, whose fragment need not be the
        // restored one.
        Fragment page = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":0");
        // If no fragment had that tag, page is null and the wait fails with a
        // NullPointerException.
        Await.until("page 0", () -> page.getView() != null);
        // Rows shown here prove the restored page filled its list again.
        View payRow = row(firstList(page.getView()), 0);
        assertEquals(View.VISIBLE, payRow.findViewById(R.id.lv_wait_pay).getVisibility());
        assertEquals(View.GONE, payRow.findViewById(R.id.lv_wait_go).getVisibility());
    }

    /** The list of the page shown. */
    private static RecyclerView currentList(ViewPager pager) {
        // Relies on the adapter's getItem giving back the same fragment the pager shows at that
        // position.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        Await.until("page " + pager.getCurrentItem(), () -> page.getView() != null);
        // firstList gives null for a page without a RecyclerView, which then makes row throw.
        return firstList(page.getView());
    }

    /**
     * Depth-first search in child order that checks the view itself first and returns the first
     * RecyclerView met; returns null for a leaf that is not one, or a group with none inside.
     */
    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = firstList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void serviceSquareShowsGuidesAndRoutesTabs() {
        // The square is built directly, without an entry method, so its Intent carries no extras.
        RefferSquireActivity square = Robolectric.buildActivity(RefferSquireActivity.class).setup().get();
        assertEquals("服务广场", text(square, R.id.tv_custom_toolbar_title));
        View tabs = square.findViewById(R.id.tab_lay);
        assertEquals("推荐导游", tab(tabs, 0));
        assertEquals("推荐行程", tab(tabs, 1));
        ViewPager pager = square.findViewById(R.id.cvp_reffer_result);
        // findViewById searches the whole activity tree, so this waits until the guides page's
        // list has been added.
        Await.until("guides page", () -> square.findViewById(R.id.rv_reffer_guide) != null);

        ((ViewGroup) tabs).getChildAt(1).performClick();
        // Both conditions are awaited together, so the selected-state check runs only once the
        // routes page exists.
        Await.until("routes page", () -> pager.getCurrentItem() == 1 && square.findViewById(R.id.rv_reffer_route) != null);
        assertTrue(((ViewGroup) tabs).getChildAt(1).isSelected());
    }

    @Test
    public void grabOrderRowOpensTheRequirementDetail() {
        // commitNow attaches LootFragment synchronously to the host's content view, so rv_loot can
        // be read on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LootFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_loot);
        // the app has no source of grab orders yet; one row is given to the list as a server would
        ((LootAdapter) list.getAdapter()).setNewData(Arrays.asList(new LootModel()));

        // The click goes to ad_ll inside the row, and the detail is followed from the host because
        // the fragment starts it through its activity.
        row(list, 0).findViewById(R.id.ad_ll).performClick();
        RequestionDetailActivity detail = follow(host, RequestionDetailActivity.class);
        assertEquals("需求单详情", text(detail, R.id.tv_custom_toolbar_title));
    }

    @Test
    public void packageScreenListsPackages() {
        // instance takes only the starting activity; no type is passed.
        ComboActicvity.instance(host);
        ComboActicvity combo = follow(host, ComboActicvity.class);
        assertEquals("套餐信息", text(combo, R.id.tv_custom_toolbar_title));
        assertEquals("添加套餐", text(combo, R.id.tv_custom_toolbar_right));
        RecyclerView rows = combo.findViewById(R.id.rel_data);
        assertEquals(3, rows.getAdapter().getItemCount());
    }
}
