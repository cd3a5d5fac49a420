/*
 * Lets the user pick one date or a date range on a calendar and returns the choice to the caller
 * as year-month-day strings with padded month and day. Callers start it through one of the
 * newIntance overloads, which pack preDate, date, tag and isMulitChoose into the intent. init
 * reads these back, builds a DayPickerView.DataModel (start day, month count, allowed range
 * length, preselected days) and hands it to the picker together with a DatePickerController. The
 * controller callbacks run later on user taps. A single-day pick finishes with a "date" extra when
 * multi-choice is off, and a range pick sets "startDate" and "endDate" when it is on.
 */
package com.dranoren.travel.ui.home.chain;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.tool.ToastUtils;
import com.dranoren.travel.ui.home.adapter.SimpleMonthAdapter;
import com.dranoren.travel.widget.DayPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateSelectActivity extends BaseAct {
    /**
     * Values for the "type" extra; init only compares against MULTY_DATE, which changes the title
     * and adds a right-bar text.
     */
    public static int SELECT_DATE = 1;
    public static int MULTY_DATE = 2;
    private DayPickerView dayPickerView;
    private boolean isMulitChooseData;
    private String preDate;
    private String date;
    private int tag;

    /**
     * Builds ten CalendarDay entries tagged "100" through "109", one per consecutive day starting
     * at day 12 of a fixed month.
     */
    private ArrayList<SimpleMonthAdapter.CalendarDay> getTags() {
        ArrayList<SimpleMonthAdapter.CalendarDay> calendarDays = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            SimpleMonthAdapter.CalendarDay day = new SimpleMonthAdapter.CalendarDay();
            day.setTag("10" + i);
            day.setDay(2018, 9, i + 12);
            calendarDays.add(day);
        }
        return calendarDays;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_date_select;
    }

    /**
     * 打开日期选择页面并等待返回结果
     */
    public static void newIntance(Activity activity, String preDate, String date, int tag, boolean isMulitChoose, int requestcode) {
        // Extras use the keys init reads back. date holds one year-month-day value or two joined
        // by "@", and preDate must be year-month-day whenever tag is neither 1 nor 7.
        Log.e("preDate", "preDate" + preDate + "----------------date" + date);
        Intent intent = new Intent(activity, DateSelectActivity.class);
        intent.putExtra("preDate", preDate);
        intent.putExtra("date", date);
        intent.putExtra("tag", tag);
        intent.putExtra("isMulitChoose", isMulitChoose);
        activity.startActivityForResult(intent, requestcode);
    }

    /**
     * 打开日期选择页面，带页面类型，不等待返回结果
     */
    public static void newIntance(Activity activity, String preDate, String date, int tag, boolean isMulitChoose, int requestcode, int type) {
        // Also sets "type", which init compares with MULTY_DATE to switch the title and toolbar
        // text.
        Log.e("preDate", "preDate" + preDate + "----------------date" + date);
        Intent intent = new Intent(activity, DateSelectActivity.class);
        intent.putExtra("preDate", preDate);
        intent.putExtra("date", date);
        intent.putExtra("tag", tag);
        intent.putExtra("isMulitChoose", isMulitChoose);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * 从Fragment打开日期选择页面并等待返回结果
     */
    public static void newIntance(Fragment fragment, String preDate, String date, int tag, boolean isMulitChoose, int requestcode) {
        // Starting from the fragment delivers the result to that fragment's onActivityResult under
        // requestcode.
        Log.e("preDate", "preDate" + preDate + "----------------date" + date);
        Intent intent = new Intent(fragment.getActivity(), DateSelectActivity.class);
        intent.putExtra("preDate", preDate);
        intent.putExtra("date", date);
        intent.putExtra("tag", tag);
        intent.putExtra("isMulitChoose", isMulitChoose);
        fragment.startActivityForResult(intent, requestcode);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("选择日期");
        setHasBack();
        dayPickerView = findViewById(R.id.dpv_calendar);

        // Missing extras fall back to multi-choice on and tag 1. date has no default and is split
        // below, so callers must always supply it.
        if (getIntent() != null) {
            isMulitChooseData = getIntent().getBooleanExtra("isMulitChoose", true);
            preDate = getIntent().getStringExtra("preDate");
            date = getIntent().getStringExtra("date");
            tag = getIntent().getIntExtra("tag", 1);
        }

        DayPickerView.DataModel model = new DayPickerView.DataModel();

        // The calendar starts at today.
        Calendar calendar = (Calendar) Calendar.getInstance().clone();
        model.yearStart = calendar.get(Calendar.YEAR);
        model.monthStart = calendar.get(Calendar.MONTH);
        model.dayStart = calendar.get(Calendar.DAY_OF_MONTH);

        // Today plus 59 days; only its month is used, to size the calendar when tag is 7.
        Calendar mostCalendar = (Calendar) Calendar.getInstance().clone();
        mostCalendar.add(Calendar.DAY_OF_MONTH, 59);
        model.monthEnd = mostCalendar.get(Calendar.MONTH);

        // Counts months from start to end inclusive, both zero-based from Calendar.MONTH. Across a
        // year end, monthEnd is smaller, so 13 is added: start 11 and end 1 give 1 - 11 + 13 = 3
        // months. Other tags always show five months.
        if (tag == 7) {
            if (model.monthEnd > model.monthStart) {
                model.monthCount = model.monthEnd - model.monthStart + 1;
            } else {
                model.monthCount = (model.monthEnd - model.monthStart) + 13;
            }
        } else {
            model.monthCount = 5;
        }
        // At least one day must be chosen; tag 7 caps a range at 20 days, any other tag at 160.
        model.leastDaysNum = 1;
        if (tag == 7) {
            model.mostDaysNum = 20;
        } else {
            model.mostDaysNum = 160;
        }
        // For tags other than 1 and 7, preDate is parsed as year-month-day and marked as
        // preselected. The month is decremented because CalendarDay months are zero-based here.
        if (tag != 1 && tag != 7) {
            String[] preDates = preDate.split("-");
            model.preSelectedDay = new SimpleMonthAdapter.SelectedDays<>(new SimpleMonthAdapter.CalendarDay(Integer.valueOf(preDates[0]), Integer.valueOf(preDates[1]) - 1, Integer.valueOf(preDates[2])));
        }

        // One part becomes a single selected day, skipped when date is empty. Two parts, as in
        // "start@end", become a start/end range, and any other count selects nothing.
        String[] dates = date.split("@");
        if (dates.length == 1) {
            if (!TextUtils.isEmpty(date)) {
                String[] dates2 = dates[0].split("-");
                SimpleMonthAdapter.CalendarDay day = new SimpleMonthAdapter.CalendarDay(Integer.valueOf(dates2[0]), Integer.valueOf(dates2[1]) - 1, Integer.valueOf(dates2[2]));
                model.selectedDay = new SimpleMonthAdapter.SelectedDays<>(day);
            }
        } else if (dates.length == 2) {
            String[] startDate = dates[0].split("-");
            String[] endDate = dates[1].split("-");
            SimpleMonthAdapter.CalendarDay startDay = new SimpleMonthAdapter.CalendarDay(Integer.valueOf(startDate[0]), Integer.valueOf(startDate[1]) - 1, Integer.valueOf(startDate[2]));
            SimpleMonthAdapter.CalendarDay endDay = new SimpleMonthAdapter.CalendarDay(Integer.valueOf(endDate[0]), Integer.valueOf(endDate[1]) - 1, Integer.valueOf(endDate[2]));
            model.selectedDays = new SimpleMonthAdapter.SelectedDays<>(startDay, endDay);
        }
        // The raw tag is passed through to the picker.
        model.passNumTag = tag;

        dayPickerView.setParameter(model, new DatePickerController() {

            //选定单个日期的回调
            @Override
            public void onDayOfMonthSelected(SimpleMonthAdapter.CalendarDay day) {
                // Ignored in multi-choice mode; only single-choice picks return a result and close
                // the screen.
                if (!isMulitChooseData) {
                    // Month is shifted back to 1-based, and month and day are zero-padded, so
                    // month index 2, day 5 becomes year-03-05.
                    String month = (day.getMonth() + 1)+"";
                    String dayOfMonth = day.getDay()+"";
                    if (Integer.valueOf(month)<10){
                        month = "0"+month;
                    }
                    if (Integer.valueOf(dayOfMonth)<10){
                        dayOfMonth="0"+dayOfMonth;
                    }
                    String date = day.getYear() + "-" + month + "-" + dayOfMonth;
                    Intent intent = new Intent();
                    intent.putExtra("date", date);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            //选定日期区间的回调
            @Override
            public void onDateRangeSelected(List<SimpleMonthAdapter.CalendarDay> selectedDays) {
                // Only the first and last entries matter; they become startDate and endDate in the
                // same padded format.
                if (isMulitChooseData) {
                    String startMonth = (selectedDays.get(0).getMonth() + 1) + "";
                    String startDay = selectedDays.get(0).getDay() + "";
                    String endMonth = (selectedDays.get(selectedDays.size() - 1).getMonth() + 1) + "";
                    String endDay = (selectedDays.get(selectedDays.size() - 1).getDay()) + "";
                    if (Integer.valueOf(startMonth) < 10) {
                        startMonth = "0" + startMonth;
                    }
                    if (Integer.valueOf(startDay) < 10) {
                        startDay = "0" + startDay;
                    }
                    if (Integer.valueOf(endMonth) < 10) {
                        endMonth = "0" + endMonth;
                    }
                    if (Integer.valueOf(endDay) < 10) {
                        endDay = "0" + endDay;
                    }
                    String mStartDate = selectedDays.get(0).getYear() + "-" + startMonth + "-" + startDay;
                    String mEndDate = selectedDays.get(selectedDays.size() - 1).getYear() + "-" + endMonth + "-" + endDay;

                    Intent intent = new Intent();
                    intent.putExtra("startDate", mStartDate);
                    intent.putExtra("endDate", mEndDate);
                    // The result is set but the screen is not finished here, so it is delivered
                    // when the user leaves.
                    setResult(RESULT_OK, intent);

                    // Concatenates every selected day for a toast, using the raw zero-based month.
                    String mdate = "";
                    for (int i = 0; i < selectedDays.size(); i++) {
                        mdate = mdate + selectedDays.get(i).getYear() + "-" + selectedDays.get(i).getMonth() + "-" + selectedDays.get(i).getDay();
                    }
                    Toast.makeText(aty, "" + mdate, Toast.LENGTH_SHORT).show();
                }
            }

            //日期选择失败的回调
            @Override
            public void alertSelectedFail(String msg) {
                ToastUtils.showShort(msg);
            }
        });

        // type defaults to 0, so only the overload that passes MULTY_DATE changes the title and
        // adds the right-bar text.
        if (getIntent().getIntExtra("type", 0) == MULTY_DATE) {
            setTitle("批量日期");
            setBarRightText("完成", Color.parseColor("#ff626566"));
        }
    }
}
