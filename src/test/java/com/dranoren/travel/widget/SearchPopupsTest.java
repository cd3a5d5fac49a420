package com.dranoren.travel.widget;

import static com.dranoren.travel.ViewTree.findText;
import static com.dranoren.travel.ViewTree.idle;
import static com.dranoren.travel.ViewTree.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.ui.home.model.CompositeModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The sort, price and days/months pop-ups of the search results, opened under a bar as the
 * results tab opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPopupsTest {

    private HostActivity host;
    private View anchor;
    /** What the pop-up reported, in order. */
    private final List<String> reports = new ArrayList<>();
    /** Ids of the buttons that reached the caller's OnClickListener. */
    private final List<Integer> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        anchor = host.getCenterTextView();
    }

    private static Set<String> labels(Set<CompositeModel> set) {
        Set<String> out = new TreeSet<>();
        for (CompositeModel m : set) {
            out.add(m.getContent());
        }
        return out;
    }

    private final PopupProductPriceUtils.OnStateClick priceReports = new PopupProductPriceUtils.OnStateClick() {
        @Override
        public void currentSelect(Set<CompositeModel> set) {
            reports.add("chosen " + labels(set));
        }

        @Override
        public void stateMinAndMaxClick(String min, String max) {
            reports.add("range " + min + "-" + max);
        }
    };

    private final PopupTravelDaysUtils.OnStateClick daysReports = new PopupTravelDaysUtils.OnStateClick() {
        @Override
        public void currentSelect(Set<CompositeModel> set) {
            reports.add("chosen " + labels(set));
        }

        @Override
        public void stateMinAndMaxClick(String min, String max) {
            reports.add("range " + min + "-" + max);
        }
    };

    private boolean chosen(TextView option) {
        return option.getCurrentTextColor() == host.getColor(R.color.text_color_03B68F);
    }

    private void typeRange(View popup, String min, String max) {
        EditText minEt = popup.findViewById(R.id.min_price_et);
        EditText maxEt = popup.findViewById(R.id.max_price_et);
        minEt.setText(min);
        maxEt.setText(max);
        maxEt.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        idle();
    }

    @Test
    public void sortKeepsOneChoiceAndReportsItsLabel() {
        PopupCompositeUtils popup = new PopupCompositeUtils(host, null, reports::add);
        popup.showAsDropDown(anchor);
        idle();
        View rv = popup.getContentView().findViewById(R.id.rv_composite);
        assertTrue(chosen(findText(rv, "智能排序")));

        tap(findText(rv, "价低到高"));
        assertEquals(Arrays.asList("价低到高"), reports);
        assertFalse(popup.isShowing());

        popup.showAsDropDown(anchor);
        idle();
        assertTrue(chosen(findText(rv, "价低到高")));
        assertFalse(chosen(findText(rv, "智能排序")));
        assertFalse(chosen(findText(rv, "高满意度")));
        tap(popup.getContentView().findViewById(R.id.view_transparent));
        assertFalse(popup.isShowing());
        assertEquals(1, reports.size());
    }

    @Test
    public void priceTogglesRangesTakesTypedBoundsAndResets() {
        PopupProductPriceUtils popup = new PopupProductPriceUtils(host, null, priceReports);
        popup.setOnClickListener(v -> clicks.add(v.getId()));
        popup.showAsDropDown(anchor);
        idle();
        View view = popup.getContentView();

        tap(findText(view, "0-1000"));
        tap(findText(view, "2001-3000"));
        tap(findText(view, "0-1000"));
        assertEquals(Arrays.asList("chosen [0-1000]", "chosen [0-1000, 2001-3000]", "chosen [2001-3000]"), reports);
        assertTrue(chosen(findText(view, "2001-3000")));
        assertFalse(chosen(findText(view, "0-1000")));

        typeRange(view, "1500", "2600");
        assertEquals("range 1500-2600", reports.get(3));

        tap(view.findViewById(R.id.tv_product_reset));
        assertFalse(chosen(findText(view, "2001-3000")));
        assertTrue(popup.getSelects().isEmpty());
        assertEquals("", popup.getMin_price_et().getText().toString());
        assertEquals("", popup.getMax_price_et().getText().toString());

        tap(view.findViewById(R.id.tv_product_confirm));
        assertEquals("1", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(R.id.tv_product_reset, R.id.tv_product_confirm), clicks);
        tap(view.findViewById(R.id.tv_product_cancle));
        assertFalse(popup.isShowing());
    }

    @Test
    public void daysAndMonthsToggleExpandAndReset() {
        PopupTravelDaysUtils popup = new PopupTravelDaysUtils(host, null, daysReports);
        popup.setOnClickListener(v -> clicks.add(v.getId()));
        popup.showAsDropDown(anchor);
        idle();
        View view = popup.getContentView();
        RecyclerView months = view.findViewById(R.id.rv_times);

        tap(findText(view, "2天"));
        tap(findText(view, "5天"));
        assertEquals("chosen [2天, 5天]", reports.get(1));
        assertEquals(3, months.getAdapter().getItemCount());
        assertTrue(findText(months, "12月") == null);

        tap(view.findViewById(R.id.iv_open_close));
        assertEquals(12, months.getAdapter().getItemCount());
        tap(findText(months, "12月"));
        tap(findText(months, "6月"));
        assertEquals("chosen [12月, 6月]", reports.get(3));
        assertEquals(2, popup.getSelects().size());

        tap(view.findViewById(R.id.iv_open_close));
        assertEquals(3, months.getAdapter().getItemCount());
        typeRange(view, "3", "7");
        assertEquals("range 3-7", reports.get(4));

        tap(view.findViewById(R.id.tv_days_reset));
        assertTrue(popup.getSelects().isEmpty());
        assertTrue(popup.getSelectTimes().isEmpty());
        assertFalse(chosen(findText(view, "2天")));
        tap(view.findViewById(R.id.iv_open_close));
        assertFalse(chosen(findText(months, "12月")));
        assertEquals("", popup.getMin_price_et().getText().toString());
        assertEquals(Arrays.asList(R.id.tv_days_reset), clicks);
    }

    @Test
    public void confirmAndResetNeedNoCallerListener() {
        PopupProductPriceUtils price = new PopupProductPriceUtils(host, null, priceReports);
        price.showAsDropDown(anchor);
        idle();
        tap(price.getContentView().findViewById(R.id.tv_product_confirm));
        assertEquals("1", ShadowToast.getTextOfLatestToast());
        price.dismiss();

        PopupTravelDaysUtils days = new PopupTravelDaysUtils(host, null, daysReports);
        days.showAsDropDown(anchor);
        idle();
        tap(findText(days.getContentView(), "2天"));
        tap(days.getContentView().findViewById(R.id.tv_days_reset));
        assertTrue(days.getSelects().isEmpty());
        tap(days.getContentView().findViewById(R.id.tv_days_confirm));
        assertTrue(days.isShowing());
    }
}
