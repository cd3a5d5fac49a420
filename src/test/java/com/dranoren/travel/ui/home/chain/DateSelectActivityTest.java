/*
 * Opens the date picker through its own newIntance launcher from a host activity, then drives it
 * by tapping month-grid cells found by scanning pixel positions. The tests check the result intent
 * for a single day and for a range, a refused over-long range, a refused past day, and the lunar
 * and festival texts a month draws. Robolectric's SystemClock is set to real time before each open
 * so that the dates expected from day() and the grid's own idea of today agree.
 */
package com.dranoren.travel.ui.home.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.dranoren.travel.Await;
import com.dranoren.travel.R;
import com.dranoren.travel.ui.home.adapter.SimpleMonthAdapter;
import com.dranoren.travel.widget.SimpleMonthView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The date picker, opened for a result as the trip request form opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class DateSelectActivityTest {

    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Formats today plus fromToday days in the yyyy-MM-dd form the picker returns; Calendar.add
     * rolls over month and year ends, so day(3) near a month's end lands in the next month.
     */
    private static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return DAY.format(c.getTime());
    }

    /**
     * Returns the picker built from the exact intent that newIntance started for result with
     * request code 100, so the activity reads the same extras the trip form would send; both
     * initial dates are today.
     */
    private DateSelectActivity open(int tag, boolean range) {
        // the month grid takes "today" from Android's clock, which Robolectric starts in 1970
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DateSelectActivity.newIntance(host, day(0), day(0), tag, range, 100);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(DateSelectActivity.class, intent).setup().get();
    }

    /** Taps the cell of the day fromToday days after today in its month's grid. */
    private static void tap(DateSelectActivity activity, int fromToday) {
        Calendar target = Calendar.getInstance();
        target.add(Calendar.DAY_OF_MONTH, fromToday);
        Calendar now = Calendar.getInstance();
        // Counts the months between today and the target and uses that as the adapter position,
        // which takes position 0 to be the current month; a target in January of next year seen
        // from December gives 1*12 + 0 - 11 = 1.
        int position = (target.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12
                + target.get(Calendar.MONTH) - now.get(Calendar.MONTH);
        RecyclerView picker = activity.findViewById(R.id.dpv_calendar);
        picker.scrollToPosition(position);
        // scrollToPosition only requests a layout, so the holder for that month appears later;
        // waiting for it avoids a null itemView.
        Await.until("month " + position, () -> picker.findViewHolderForAdapterPosition(position) != null);
        SimpleMonthView month = (SimpleMonthView) picker.findViewHolderForAdapterPosition(position).itemView;
        int day = target.get(Calendar.DAY_OF_MONTH);
        // Scans the month view on a 10-pixel grid, starting five pixels in, and taps the first
        // point whose cell holds the wanted day; getDayFromLocation gives null where no day cell
        // lies.
        for (int y = 0; y < month.getHeight(); y += 10) {
            for (int x = 5; x < month.getWidth(); x += 10) {
                SimpleMonthAdapter.CalendarDay cell = month.getDayFromLocation(x, y);
                if (cell != null && cell.getDay() == day) {
                    // Only an ACTION_UP is sent, and that alone makes the view register the tap.
                    month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
                    return;
                }
            }
        }
        // Reached only when no scanned point maps to a cell with that day number.
        throw new AssertionError("no cell for " + day);
    }

    @Test
    public void picksOneDayAndReturnsIt() {
        DateSelectActivity activity = open(1, false);
        assertEquals("选择日期", ((android.widget.TextView) activity.findViewById(R.id.tv_custom_toolbar_title)).getText().toString());
        tap(activity, 3);

        // A single-day pick finishes the picker at once.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(day(3), shadowOf(activity).getResultIntent().getStringExtra("date"));
    }

    @Test
    public void picksARangeAndReturnsItsEnds() {
        DateSelectActivity activity = open(1, true);
        tap(activity, 2);
        // After the first tap of a range no result is set yet; the second tap supplies the end.
        assertNull(shadowOf(activity).getResultIntent());
        tap(activity, 6);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(day(2), result.getStringExtra("startDate"));
        assertEquals(day(6), result.getStringExtra("endDate"));
    }

    @Test
    public void aRangeLongerThanAllowedIsRefused() {
        // Under tag 7, a range from tomorrow to 25 days ahead is longer than the 20 days the toast
        // allows, so the picker stays open with no result.
        DateSelectActivity activity = open(7, true);
        tap(activity, 1);
        tap(activity, 25);

        assertEquals("最多只能选择20天", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void aPastDayCannotBePicked() {
        // Yesterday is in the first grid only when today is not the 1st; otherwise the test is
        // skipped rather than scrolling before position 0.
        assumeTrue("today has past days in its month", Calendar.getInstance().get(Calendar.DAY_OF_MONTH) > 1);
        DateSelectActivity activity = open(1, false);
        tap(activity, -1);

        // The past cell is found and tapped but ignored, so the picker keeps running.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void monthGridShowsLunarTextAndFestivals() {
        DateSelectActivity activity = open(1, false);
        RecyclerView picker = activity.findViewById(R.id.dpv_calendar);
        // The first month's view is reused, and drawnTexts repoints it at fixed months, so these
        // checks do not depend on today's date.
        Await.until("first month", () -> picker.findViewHolderForAdapterPosition(0) != null);
        SimpleMonthView month = (SimpleMonthView) picker.findViewHolderForAdapterPosition(0).itemView;

        assertTrue(drawnTexts(month, 2024, Calendar.JANUARY).containsAll(List.of("元旦", "腊月", "腊八", "2")));
        assertTrue(drawnTexts(month, 2024, Calendar.FEBRUARY).containsAll(List.of("除夕", "春节", "情人节", "元宵", "15")));
    }

    /**
     * Sets the year and zero-based month on the view and draws it onto a Canvas whose
     * four-argument drawText records each string instead of painting, returning them in draw
     * order; text drawn through other drawText overloads is not recorded.
     */
    private static List<String> drawnTexts(SimpleMonthView month, int year, int month0) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(SimpleMonthView.VIEW_PARAMS_YEAR, year);
        params.put(SimpleMonthView.VIEW_PARAMS_MONTH, month0);
        month.setMonthParams(params);
        List<String> texts = new ArrayList<>();
        month.draw(new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }
}
