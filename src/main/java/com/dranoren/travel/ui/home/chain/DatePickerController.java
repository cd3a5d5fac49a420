/*
 * Callback contract through which a date picker hands its host a chosen single day, a chosen
 * range, or a failure message to show.
 */
package com.dranoren.travel.ui.home.chain;

import com.dranoren.travel.ui.home.adapter.SimpleMonthAdapter;

import java.util.List;

public interface DatePickerController {

    //返回选择的单个日期
    void onDayOfMonthSelected(SimpleMonthAdapter.CalendarDay day);
    //返回选择的日期区间
    void onDateRangeSelected(List<SimpleMonthAdapter.CalendarDay> selectedDays);
    //选择失败的提示
    void alertSelectedFail(String msg);

}
