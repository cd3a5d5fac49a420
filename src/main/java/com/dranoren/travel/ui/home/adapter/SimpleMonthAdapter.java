/*
 * Feeds a RecyclerView one SimpleMonthView per month and holds the selection state all months
 * share: a fixed pre-selected day, a single day, a range, and the nearest blocked day after the
 * range start. Each bind hands a month view its year, month and this state in a parameter map.
 * Each tap comes back through onDayClick, which updates the state, redraws every month with
 * notifyDataSetChanged and reports to the DatePickerController. CalendarDay compares by date
 * alone, and range lengths count whole days between local noons.
 */
package com.dranoren.travel.ui.home.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.ViewGroup;

import com.dranoren.travel.ui.home.chain.DatePickerController;
import com.dranoren.travel.widget.DayPickerView;
import com.dranoren.travel.widget.SimpleMonthView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 日历的月份列表: one SimpleMonthView per month, monthCount months from the model's start month.
 * A tap starts a selection (reported as the chosen day); a second tap on or after it ends the range
 * (reported as the days of the range) when the range keeps to the model's least and most days and
 * holds no busy or invalid day past its nearest one.
 */
public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.MonthHolder>
        implements SimpleMonthView.OnDayClickListener {

    private final Context mContext;
    private final TypedArray typedArray;
    private final DatePickerController mController;
    private final DayPickerView.DataModel dataModel;
    /**
     * Read once from the model and never changed here.
     */
    private final CalendarDay preSingleDay;
    /**
     * Cleared on the first tap, so a single day from the model shows only until the user starts a
     * range.
     */
    private CalendarDay singleDay;
    /**
     * When the model has a selection this is the same object, so taps also change
     * dataModel.selectedDays.
     */
    private final SelectedDays<CalendarDay> rangeDays;
    /**
     * The first busy or invalid day after the range start; it caps how far the range may reach.
     */
    private CalendarDay nearestDay;

    public SimpleMonthAdapter(Context context, TypedArray typedArray, DatePickerController controller,
                              DayPickerView.DataModel dataModel) {
        mContext = context;
        this.typedArray = typedArray;
        mController = controller;
        this.dataModel = dataModel;
        preSingleDay = dataModel.preSelectedDay == null ? null : dataModel.preSelectedDay.getFirst();
        singleDay = dataModel.selectedDay == null ? null : dataModel.selectedDay.getFirst();
        rangeDays = dataModel.selectedDays == null ? new SelectedDays<CalendarDay>(null, null) : dataModel.selectedDays;
        // Computed from a start the model gives, so a preset open range is capped like a tapped
        // one.
        nearestDay = findNearestDay(rangeDays.getFirst());
    }

    @Override
    public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleMonthView monthView = new SimpleMonthView(mContext, typedArray, dataModel);
        monthView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        monthView.setClickable(true);
        monthView.setOnDayClickListener(this);
        return new MonthHolder(monthView);
    }

    @Override
    public void onBindViewHolder(MonthHolder holder, int position) {
        // months counts from January of yearStart; e.g. monthStart 10 and position 3 give 13, so
        // the year is yearStart + 1 and the month is 1, February.
        int months = dataModel.monthStart + position;
        HashMap<String, Object> params = new HashMap<>();
        params.put(SimpleMonthView.VIEW_PARAMS_YEAR, dataModel.yearStart + months / 12);
        params.put(SimpleMonthView.VIEW_PARAMS_MONTH, months % 12);
        params.put(SimpleMonthView.VIEW_PARAMS_SELECTED_PRE_SINGLE_DATE, preSingleDay);
        params.put(SimpleMonthView.VIEW_PARAMS_SELECTED_SINGLE_DATE, singleDay);
        params.put(SimpleMonthView.VIEW_PARAMS_SELECTED_BEGIN_DATE, rangeDays.getFirst());
        params.put(SimpleMonthView.VIEW_PARAMS_SELECTED_LAST_DATE, rangeDays.getLast());
        params.put(SimpleMonthView.VIEW_PARAMS_NEAREST_DATE, nearestDay);
        holder.monthView.setMonthParams(params);
        // A recycled holder may have shown another month, so the view is measured and drawn again.
        holder.monthView.requestLayout();
        holder.monthView.invalidate();
    }

    @Override
    public int getItemCount() {
        return dataModel.monthCount;
    }

    @Override
    public void onDayClick(SimpleMonthView simpleMonthView, CalendarDay calendarDay) {
        CalendarDay first = rangeDays.getFirst();
        // Only a tap on or after an open start ends a range; a tap before it, or any tap with no
        // start or with a finished range, falls through and starts a new selection.
        if (first != null && rangeDays.getLast() == null && !calendarDay.before(first)) {
            // The count is inclusive: start on the 5th and tap the 7th gives 2 + 1 = 3 days;
            // tapping the start itself gives 1.
            int days = daysBetween(first, calendarDay) + 1;
            if (days < dataModel.leastDaysNum) {
                mController.alertSelectedFail("至少选择" + dataModel.leastDaysNum + "天");
            } else if (days > dataModel.mostDaysNum) {
                mController.alertSelectedFail("最多只能选择" + dataModel.mostDaysNum + "天");
            } else if (nearestDay != null && calendarDay.after(nearestDay)) {
                mController.alertSelectedFail("所选日期中有不可选的日期");
            } else {
                rangeDays.setLast(calendarDay);
                notifyDataSetChanged();
                mController.onDateRangeSelected(daysOf(first, calendarDay));
            }
            // After a failed end the start stays selected, so the next tap tries again.
            return;
        }
        // A new start drops any single day and open end, then the nearest blocked day is found
        // again before the redraw.
        singleDay = null;
        rangeDays.setFirst(calendarDay);
        rangeDays.setLast(null);
        nearestDay = findNearestDay(calendarDay);
        notifyDataSetChanged();
        mController.onDayOfMonthSelected(calendarDay);
    }

    /**
     * The first busy or invalid day after the start, or null.
     */
    private CalendarDay findNearestDay(CalendarDay start) {
        // With no start there is no bound.
        if (start == null) {
            return null;
        }
        CalendarDay nearest = null;
        // Busy and invalid days block alike; the copy leaves the model's lists unchanged.
        List<CalendarDay> blocked = new ArrayList<>(dataModel.busyDays);
        blocked.addAll(dataModel.invalidDays);
        for (CalendarDay day : blocked) {
            // A blocked day on the start itself does not count; e.g. start on the 10th with busy
            // 15th and invalid 12th gives the 12th.
            if (day.after(start) && (nearest == null || day.before(nearest))) {
                nearest = day;
            }
        }
        return nearest;
    }

    private static int daysBetween(CalendarDay from, CalendarDay to) {
        // Both times are noon of each date, so a 23- or 25-hour day across a daylight-saving
        // change still rounds to whole days, e.g. 25 / 24 = 1.04 becomes 1. The result is negative
        // when to is before from.
        return (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (double) DateUtils.DAY_IN_MILLIS);
    }

    private static List<CalendarDay> daysOf(CalendarDay first, CalendarDay last) {
        List<CalendarDay> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so only the date counts.
        calendar.clear();
        calendar.set(first.getYear(), first.getMonth(), first.getDay());
        // Runs daysBetween + 1 times, listing first through last inclusive.
        for (int i = daysBetween(first, last); i >= 0; i--) {
            days.add(new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)));
            // Calendar.add carries across month and year ends, e.g. Jan 30 to Feb 2 gives Jan 30,
            // Jan 31, Feb 1, Feb 2.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * Keeps the typed month view, so binding needs no cast.
     */
    static class MonthHolder extends RecyclerView.ViewHolder {

        final SimpleMonthView monthView;

        MonthHolder(SimpleMonthView monthView) {
            super(monthView);
            this.monthView = monthView;
        }
    }

    /**
     * A calendar day; month is 0-based, as Calendar.MONTH. Days are equal and ordered by their date
     * alone; tag is the label drawn above the day.
     */
    public static class CalendarDay implements Comparable<CalendarDay> {

        public int year;
        public int month;
        public int day;
        public String tag;

        /**
         * Defaults to today by the device clock and time zone.
         */
        public CalendarDay() {
            Calendar calendar = Calendar.getInstance();
            setDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        public CalendarDay(int year, int month, int day) {
            setDay(year, month, day);
        }

        public void setDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }

        /**
         * Noon local time of the date, used only for day differences.
         */
        long getTimeInMillis() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, day, 12, 0, 0);
            return calendar.getTimeInMillis();
        }

        /**
         * False when other is null.
         */
        public boolean before(CalendarDay other) {
            // compareTo would throw on null, so null is answered here.
            return other != null && compareTo(other) < 0;
        }

        /**
         * False when other is null.
         */
        public boolean after(CalendarDay other) {
            return other != null && compareTo(other) > 0;
        }

        @Override
        public int compareTo(CalendarDay other) {
            // Year, then month, then day; tag is ignored.
            if (year != other.year) {
                return year < other.year ? -1 : 1;
            }
            if (month != other.month) {
                return month < other.month ? -1 : 1;
            }
            return day == other.day ? 0 : (day < other.day ? -1 : 1);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof CalendarDay && compareTo((CalendarDay) o) == 0;
        }

        @Override
        public int hashCode() {
            // Built from the same fields compareTo uses, so equal days hash alike; e.g. 2020, 0, 1
            // gives (24240 + 0) * 31 + 1 = 751441.
            return (year * 12 + month) * 31 + day;
        }
    }

    /**
     * The first and last day of a selection; a single day has no last.
     */
    public static class SelectedDays<K> {

        /**
         * first is the start or the single day; a null last means the range is not ended.
         */
        private K first;
        private K last;

        public SelectedDays(K first) {
            this.first = first;
        }

        public SelectedDays(K first, K last) {
            this.first = first;
            this.last = last;
        }

        public K getFirst() {
            return first;
        }

        public void setFirst(K first) {
            this.first = first;
        }

        public K getLast() {
            return last;
        }

        public void setLast(K last) {
            this.last = last;
        }
    }
}
