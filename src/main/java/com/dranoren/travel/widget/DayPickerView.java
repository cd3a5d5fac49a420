/*
 * Shows a vertical RecyclerView of month grids with no scroll bar. The constructor reads the
 * DayPickerView styled attributes once and keeps that TypedArray; each setParameter call builds a
 * new SimpleMonthAdapter from those attributes, the DataModel and the controller, replacing any
 * earlier adapter. DataModel is a plain holder whose public fields the caller fills before calling
 * setParameter.
 */
package com.dranoren.travel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.dranoren.travel.R;
import com.dranoren.travel.ui.home.adapter.SimpleMonthAdapter;
import com.dranoren.travel.ui.home.chain.DatePickerController;

import java.util.ArrayList;
import java.util.List;

/**
 * 日期选择控件: a vertical list of month grids (SimpleMonthView). Its DayPickerView attributes
 * (colours, sizes, enablePreviousDay) are handed to every month view.
 */
public class DayPickerView extends RecyclerView {

    private final TypedArray typedArray;

    /**
     * Both shorter constructors end in the three-argument one, so the attributes are read and the
     * layout manager is set however the view is created.
     */
    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.DayPickerView);
        // A LinearLayoutManager is vertical by default, so the months stack top to bottom.
        setLayoutManager(new LinearLayoutManager(context));
        setVerticalScrollBarEnabled(false);
    }

    /**
     * Shows the months of the model; picks go to the controller.
     */
    public void setParameter(DataModel dataModel, DatePickerController controller) {
        setAdapter(new SimpleMonthAdapter(getContext(), typedArray, controller, dataModel));
    }

    /**
     * What the picker shows. Months are 0-based. passNumTag is the trip leg (1 出发, 2-5 第二程…第五程,
     * 6 返程, 7 hotel stay of at most 60 days from today); days before preSelectedDay's first day are
     * drawn as unavailable in legs after the first.
     */
    public static class DataModel {
        public int yearStart;
        public int monthStart;
        public int dayStart;
        public int monthEnd;
        /** Number of months shown. */
        public int monthCount;
        /** Least and most days of a range, both ends counted. */
        public int leastDaysNum;
        public int mostDaysNum;
        public int passNumTag;
        public SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> preSelectedDay;
        public SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDay;
        public SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays;
        /**
         * The lists start empty rather than null, so a DataModel that never touches them still
         * hands the adapter lists it can walk.
         */
        public List<SimpleMonthAdapter.CalendarDay> invalidDays = new ArrayList<>();
        public List<SimpleMonthAdapter.CalendarDay> busyDays = new ArrayList<>();
        /** Days with a label of their own; other days show defTag. */
        public List<SimpleMonthAdapter.CalendarDay> tags = new ArrayList<>();
        /**
         * Empty by default, so days without their own tag show an empty label unless the caller
         * sets one.
         */
        public String defTag = "";
    }
}
