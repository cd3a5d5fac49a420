/*
 * A custom Android view that draws one month of a booking calendar: a month-and-year title, then
 * one cell per day with a lunar, festival or numeric label, a small tag line, and backgrounds for
 * the selected single day, range start, range end, days in between, busy days and invalid days.
 * Colors and text sizes come from the TypedArray at construction, and the invalid, busy and tagged
 * day lists and the label mode come from the DataModel. setMonthParams must be called before
 * measuring or drawing, because it sets the month, year, first-cell offset, day count and row
 * count that onMeasure, drawMonthCell and getDayFromLocation read. On a finger lift, the touch
 * point is mapped back to a CalendarDay. Busy and invalid days are filtered out, and the rest go
 * to OnDayClickListener after the past-day and stay-limit checks.
 */
package com.dranoren.travel.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.dranoren.travel.R;
import com.dranoren.travel.logger.Logger;
import com.dranoren.travel.tool.CalendarUtils;
import com.dranoren.travel.tool.Tools;
import com.dranoren.travel.ui.home.adapter.SimpleMonthAdapter;

import java.security.InvalidParameterException;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 单个日历界面的实现
 */

public class SimpleMonthView extends View {

    /**
     * Keys of the params passed to {@link #setMonthParams(HashMap)}.
     * {@link #VIEW_PARAMS_MONTH} and {@link #VIEW_PARAMS_YEAR} are required.
     */


    public static final String VIEW_PARAMS_SELECTED_PRE_SINGLE_DATE = "selected_pre_single_date";
    /**
     * Keys read by setMonthParams. The selection keys are optional, and each one present replaces
     * the matching field.
     */
    public static final String VIEW_PARAMS_SELECTED_SINGLE_DATE = "selected_single_date";
    public static final String VIEW_PARAMS_SELECTED_BEGIN_DATE = "selected_begin_date";
    public static final String VIEW_PARAMS_SELECTED_LAST_DATE = "selected_last_date";
    public static final String VIEW_PARAMS_MONTH = "month";
    public static final String VIEW_PARAMS_YEAR = "year";
    /**
     * Applied to the busy and invalid background paints after their colors are set, so those boxes
     * draw at roughly half opacity (128 of 255).
     */
    private static final int SELECTED_CIRCLE_ALPHA = 128;
    public static final String VIEW_PARAMS_WEEK_START = "week_start";
    public static final String VIEW_PARAMS_NEAREST_DATE = "mNearestDay";
    protected static final int DEFAULT_NUM_ROWS = 6;


    /*
     * 各个属性
     */

    protected static int MINI_DAY_NUMBER_TEXT_SIZE;
    /**
     * These sizes are static but assigned in every constructor call, so the most recently built
     * view's attributes apply to all instances.
     */
    private static int TAG_TEXT_SIZE;
    protected static int YEAR_MONTH_TEXT_SIZE;
    protected static int WEEK_TEXT_SIZE;
    protected static int MONTH_HEADER_SIZE;
    protected static int DAY_SELECTED_RECT_SIZE;

    /**
     * Starting value of mRowHeight; the constructor replaces it with a fixed 70dp.
     */
    protected static int DEFAULT_HEIGHT = 60;
    //行距
    protected static int ROW_SEPARATOR = 0;
    protected static int MIN_HEIGHT = 10;

    /*
     *默认的tag标签
     */
    private String mDefTag = "";


    /**
     * Horizontal inset subtracted on both the left and right sides in the column math used for
     * drawing and touch mapping.
     */
    protected int mPadding = 0;

    //是否有今天？
    protected boolean mHasToday = false;

    //记录今天
    protected int mToday = -1;

    //起始星期
    protected int mWeekStart = 1;

    //一周的天数
    protected int mNumDays = 7;

    //本月第一天的星期
    private int mDayOfWeekStart = 0;

    //单元的高度
    protected int mRowHeight = DEFAULT_HEIGHT;

    /**
     * Set in onSizeChanged. The column math divides it into mNumDays * 2 half-columns.
     */
    protected int mWidth;

    /**
     * Zero-based like Calendar.MONTH, which is why the lunar lookups pass mMonth + 1 and
     * getDayFromLocation rejects values outside 0 to 11.
     */
    protected int mMonth;

    protected int mYear;


    /*
     *画笔定义
     */
    //年月的画笔
    protected Paint mYearMonthPaint;
    //一周的画笔
    protected Paint mWeekTextPaint;


    //日期字体的画笔
    protected Paint mDayTextPaint;
    //tag的画笔
    protected Paint mTagTextPaint;
    //选中的日期
    protected Paint mSelectedDayBgPaint;
    //中间部分的颜色
    protected Paint mSelectedDayCenterBgPaint;
    //已忙的画笔
    protected Paint mBusyDayBgPaint;


    protected Paint mInValidDayBgPaint;


    /**
     * Number of days in the current month; drawMonthCell draws exactly this many cells.
     */
    protected int mNumCells;
    final Time MultiPassDay;
    private boolean isExceDayEnabled;
    /**
     * Optional date from the params. While a start is chosen and no end is chosen, this date may
     * still be tapped and is drawn without the busy or invalid box even if it is in one of those
     * lists.
     */
    private SimpleMonthAdapter.CalendarDay mNearestDay;
    /**
     * Computed by calculateNumRows in setMonthParams and used only for the measured height.
     */
    private int mNumRows;
    private DateFormatSymbols mDateFormatSymbols = new DateFormatSymbols();
    /**
     * Scratch calendar used to turn a weekday number into a label index.
     */
    private final Calendar mDayLabelCalendar;
    /**
     * Set to day 1 of the shown month by setMonthParams. It supplies the weekday of the first day
     * and the instant formatted for the title.
     */
    private final Calendar mCalendar;
    private OnDayClickListener mOnDayClickListener;
    protected int mCurrentDayTextColor;
    protected int mYearMonthTextColor;
    protected int mWeekTextColor;
    protected int mDayTextColor;
    //已过去的颜色
    protected int mPreviousDayTextColor;
    //已选中的背景色颜色
    protected int mSelectedDaysBgColor;
    //已选中的文字颜色
    protected int mSelectedDayTextColor;
    //已忙的颜色
    protected int mBusyDaysBgColor;
    //禁用颜色bg
    protected int mInValidDaysBgColor;
    protected int mBusyDaysTextColor;
    protected int mInValidDaysTextColor;
    //一周首字母的字体
    private String mDayOfWeekTypeface;
    //月份标题字体类型
    private String mMonthTitleTypeface;
    /**
     * Captured once in the constructor. Past-day greying and the today label compare against this
     * fixed value.
     */
    final Time today;
    /**
     * Cleared in getMonthAndYearString.
     */
    private final StringBuilder mStringBuilder;
    //本界面的开始日期
    SimpleMonthAdapter.CalendarDay mStartDate;
    //本界面的结束日期
    SimpleMonthAdapter.CalendarDay mEndDate;
    //本界面的最后一个选中的天
    SimpleMonthAdapter.CalendarDay mPreSingleDate;
    /**
     * Currently selected single day; drawn with the selected background and a leg tag from
     * setPassNum.
     */
    SimpleMonthAdapter.CalendarDay mSingleDate;
    /**
     * One instance reused for every cell in drawMonthCell, re-set by setDay before each
     * comparison.
     */
    SimpleMonthAdapter.CalendarDay cellCalendar;
    /**
     * When true, past days are neither greyed nor blocked from clicks.
     */
    private final Boolean isPrevDayEnabled;

    /**
     * The invalid, busy and tag lists are taken by reference from the DataModel and scanned
     * linearly for every cell and every tap.
     */
    private List<SimpleMonthAdapter.CalendarDay> mInvalidDays;
    private List<SimpleMonthAdapter.CalendarDay> mBusyDays;
    private List<SimpleMonthAdapter.CalendarDay> mCalendarTags;

    /**
     * Label mode from the DataModel. Values 1 to 6 pick leg tags in setPassNum, and 7 switches to
     * check-in mode, where days past stayLimitDate are greyed and not clickable.
     */
    private int mPassNumTag;

    //农历换算工具类
    private final GregorianToLunarCalendarUtils CTLCUtils;
    /**
     * The date 59 days after construction time, used by exceDay as the last selectable day in mode
     * 7.
     */
    private final Calendar stayLimitDate;


    /**
     * Reads all colors and sizes from attr with resource fallbacks, then copies the model's day
     * lists and mode, and finally builds the paints. initView must run last because every paint
     * reads the fields set above it.
     */
    public SimpleMonthView(Context context, TypedArray attr, DayPickerView.DataModel model) {
        super(context);
        Resources res = context.getResources();
        mDayLabelCalendar = Calendar.getInstance();
        mCalendar = Calendar.getInstance();
        // Example: built on January 1 of a non-leap year, adding 59 days gives March 1 (30 days to
        // January 31, 28 through February, then 1 more).
        stayLimitDate = (Calendar) Calendar.getInstance().clone();
        stayLimitDate.add(Calendar.DAY_OF_MONTH, 59);
        // Today in the device's current timezone, used by prevDay and sameDay.
        today = new Time(Time.getCurrentTimezone());
        today.setToNow();
        MultiPassDay = new Time("2017-1-30");

        mDayOfWeekTypeface = res.getString(R.string.sans_serif);
        mMonthTitleTypeface = res.getString(R.string.sans_serif);

        // The TypedArray passed in must be obtained with R.styleable.DayPickerView. Each fallback
        // comes from resources.
        mCurrentDayTextColor = attr.getColor(
                R.styleable.DayPickerView_colorCurrentDay, res.getColor(R.color.normal_day));
        //此处可设置年月的自定义颜色
        mYearMonthTextColor = attr.getColor(
                R.styleable.DayPickerView_colorTextYearMonth, res.getColor(R.color.normal_day));

        mWeekTextColor = attr.getColor(
                R.styleable.DayPickerView_colorWeekText, res.getColor(R.color.normal_day));


        mDayTextColor = attr.getColor(
                R.styleable.DayPickerView_colorTextRegularDay, res.getColor(R.color.normal_day));

        mPreviousDayTextColor = attr.getColor(
                R.styleable.DayPickerView_colorTextPreviousDay, res.getColor(R.color.normal_day));
        //选中的背景色
        mSelectedDaysBgColor = attr.getColor(
                R.styleable.DayPickerView_colorSelectedDayBg, res.getColor(R.color.colorPrimary));

        //选中的文字颜色
        mSelectedDayTextColor = attr.getColor(
                R.styleable.DayPickerView_colorSelectedDayText, res.getColor(R.color.selected_day_text));
        //此处可设置已忙背景
        mBusyDaysBgColor = attr.getColor(
                R.styleable.DayPickerView_daysBusyBg, res.getColor(R.color.selected_day_text));
        mInValidDaysBgColor = attr.getColor(
                R.styleable.DayPickerView_daysInvalidBg, res.getColor(R.color.selected_day_text));

        //已忙时的天数字体颜色
        mBusyDaysTextColor = attr.getColor(
                R.styleable.DayPickerView_daysTextBusy, res.getColor(R.color.normal_day));
        //禁用的文字颜色
        mInValidDaysTextColor = attr.getColor(
                R.styleable.DayPickerView_daysTextInvalid, res.getColor(R.color.normal_day));
        mStringBuilder = new StringBuilder(50);
        //-------------------------------------------根据属性设置字体大小-------------------------------------------------//
        MINI_DAY_NUMBER_TEXT_SIZE = attr.getDimensionPixelSize(R.styleable.DayPickerView_sizeDay, res.getDimensionPixelSize(R.dimen.text_size_day));

        TAG_TEXT_SIZE = attr.getDimensionPixelSize(R.styleable.DayPickerView_sizeTag, res.getDimensionPixelSize(R.dimen.text_size_tag));
        YEAR_MONTH_TEXT_SIZE = attr.getDimensionPixelSize(R.styleable.DayPickerView_sizeTitle, res.getDimensionPixelSize(R.dimen.text_size_month));
        WEEK_TEXT_SIZE = attr.getDimensionPixelSize(R.styleable.DayPickerView_sizeWeek, res.getDimensionPixelSize(R.dimen.text_size_day_name));

        // getDimensionPixelOffset truncates to whole pixels, while getDimensionPixelSize rounds
        // and keeps at least 1px for a non-zero value.
        MONTH_HEADER_SIZE = attr.getDimensionPixelOffset(R.styleable.DayPickerView_spaceHeader, res.getDimensionPixelOffset(R.dimen.header_month_height));
        // The attribute is read as a size, but the fallback is read as an offset. This value
        // serves as a half-width for the rounded day boxes.
        DAY_SELECTED_RECT_SIZE = attr.getDimensionPixelSize(R.styleable.DayPickerView_spaceSelected, res.getDimensionPixelOffset(R.dimen.selected_day_radius));


        // Fixed row height of 70dp converted to pixels through Tools.dip2px; no attribute
        // overrides it.
        mRowHeight = Tools.dip2px(getContext(), 70f);

        // Defaults to false, so without the attribute past days are greyed and their clicks are
        // dropped.
        isPrevDayEnabled = attr.getBoolean(R.styleable.DayPickerView_switchPreviousDay, false);

        mInvalidDays = model.invalidDays;
        mBusyDays = model.busyDays;
        mCalendarTags = model.tags;
        mDefTag = model.defTag;
        mPassNumTag = model.passNumTag;
        cellCalendar = new SimpleMonthAdapter.CalendarDay();
        CTLCUtils = new GregorianToLunarCalendarUtils();
        // Builds the paints from the colors and sizes set above.
        initView();
    }


    //计算该月有多少行
    private int calculateNumRows() {
        // Counts the leading blank cells plus the days, then rounds up to whole weeks. Example:
        // offset 3 and 31 days give 34 / 7 = 4 with remainder 6, so 5 rows.
        int offset = findDayOffset();
        int dividend = (offset + mNumCells) / mNumDays;
        int remainder = (offset + mNumCells) % mNumDays;
        return (dividend + (remainder > 0 ? 1 : 0));
    }

    //画日期的圆角背景
    private void drawDayBg(Canvas canvas, int dayXCenter, int mRowYCenter, Paint p) {
        // The box is 2 * R wide and extends from R above the center to 4R/3 below it, with 10px
        // corner radii. Example: R = 30 and center 100 give top 70 and bottom 140. Callers pass y
        // - R/2 so the box also covers the tag line above the day text.
        int top = mRowYCenter - DAY_SELECTED_RECT_SIZE;
        int bottom = mRowYCenter + DAY_SELECTED_RECT_SIZE * 4 / 3;
        RectF rectF = new RectF(dayXCenter - DAY_SELECTED_RECT_SIZE, top, DAY_SELECTED_RECT_SIZE + dayXCenter, bottom);
        canvas.drawRoundRect(rectF, 10, 10, p);
    }

    //画星期
    private void drawMonthDayLabels(Canvas canvas) {
        // Puts the weekday baseline half a week-text height above the bottom of the header.
        int y = MONTH_HEADER_SIZE - (WEEK_TEXT_SIZE / 2);
        int dayWidthHalf = (mWidth - mPadding * 2) / (mNumDays * 2);
        for (int i = 0; i < mNumDays; i++) {
            // Rotates the weekday by mWeekStart. The value goes through mDayLabelCalendar, so the
            // index read back for getShortWeekdays is a Calendar weekday from 1 to 7.
            int calendarDay = (i + mWeekStart) % mNumDays;
            // Center of column i. Example: width 700 and padding 0 give a half-width of 50, so
            // column 0 is centered at 50 and column 6 at 650.
            int x = (2 * i + 1) * dayWidthHalf + mPadding;
            mDayLabelCalendar.set(Calendar.DAY_OF_WEEK, calendarDay);

            canvas.drawText(mDateFormatSymbols.getShortWeekdays()[mDayLabelCalendar.get(Calendar.DAY_OF_WEEK)].toUpperCase(Locale.getDefault()),
                    x, y, mWeekTextPaint);
        }
    }


    private void drawMonthTitle(Canvas canvas) {
        // Centers the title horizontally. The vertical position sits in the space above the
        // weekday row, nudged down by a third of the title size, for example (100 - 20) / 2 + 30 /
        // 3 = 50.
        int x = (mWidth + 2 * mPadding) / 2;
        int y = (MONTH_HEADER_SIZE - WEEK_TEXT_SIZE) / 2 + YEAR_MONTH_TEXT_SIZE / 3;
        StringBuilder stringBuilder = new StringBuilder(getMonthAndYearString()
                .toLowerCase());
        // Lowercases the formatted text and then uppercases only its first character.
        stringBuilder.setCharAt(0, Character.toUpperCase(stringBuilder.charAt(0)));
        canvas.drawText(stringBuilder.toString(), x, y, mYearMonthPaint);
    }


    /**
     * Returns true only when the shown month is the same year and month as stayLimitDate and the
     * day is after its date. Every call writes a log line.
     */
    private boolean exceDay(int day) {
        Log.e("exceDay","Year"+mYear+"--"+stayLimitDate.get(Calendar.YEAR)+"---"+"Month"+mMonth+"--"+stayLimitDate.get(Calendar.MONTH)+"---"+"Day"+day+"--"+stayLimitDate.get(Calendar.DATE));
        if (mYear == stayLimitDate.get(Calendar.YEAR) && mMonth == stayLimitDate.get(Calendar.MONTH) && day > stayLimitDate.get(Calendar.DATE)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when the shown month's day is strictly before notMoreThanDay, compared by year, then
     * month, then day. The given day itself is not counted as previous.
     */
    private boolean prevDay(int day, Time notMoreThanDay) {
        if (mYear < notMoreThanDay.year) {
            return true;
        } else if ((mYear == notMoreThanDay.year) && (mMonth < notMoreThanDay.month)) {
            return true;
        } else if ((mYear == notMoreThanDay.year) && (mMonth == notMoreThanDay.month) && (day < notMoreThanDay.monthDay)) {
            return true;
        }
        return false;
    }

    /**
     * True when the given day of the shown month matches the given Time's year, zero-based month
     * and month day.
     */
    private boolean sameDay(int day, Time today) {
        return ((mYear == today.year) && (mMonth == today.month) && (day == today.monthDay));
    }

    //寻找偏移量
    private int findDayOffset() {
        // Number of empty cells before day 1, wrapping by a week when the month starts earlier in
        // the week than mWeekStart. Example: a Sunday start (1) with weeks starting Monday (2)
        // gives 1 + 7 - 2 = 6.
        return (mDayOfWeekStart < mWeekStart ? (mDayOfWeekStart + mNumDays) : mDayOfWeekStart)
                - mWeekStart;
    }

    private String getMonthAndYearString() {
        // The flags format a date showing month and year without the day. The same millis are
        // passed as start and end, so a single date is formatted.
        int flags = android.text.format.DateUtils.FORMAT_SHOW_DATE
                | android.text.format.DateUtils.FORMAT_NO_MONTH_DAY
                | android.text.format.DateUtils.FORMAT_SHOW_YEAR;
        mStringBuilder.setLength(0);
        long millis = mCalendar.getTimeInMillis();
        return android.text.format.DateUtils.formatDateRange(getContext(), millis,
                millis, flags);
    }

    //根据画笔获取画笔的Y中心点
    private float getTextYCenter(Paint paint, int centerYLine) {
        // Returns the baseline that vertically centers text on centerYLine. Example: top -28 and
        // bottom 7 give a height of 35, so the baseline is centerYLine + 17.5 - 7 = centerYLine +
        // 10.5.
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float fontHeight = fontMetrics.bottom - fontMetrics.top;
        float fontHeightHalf = fontHeight / 2;
        return centerYLine + fontHeightHalf - fontMetrics.bottom;
    }

    /**
     * Does nothing without a listener. When past days are enabled, every day is forwarded.
     * Otherwise past days are dropped, and in mode 7 days after the stay limit are also dropped.
     */
    private void onDayClick(SimpleMonthAdapter.CalendarDay calendarDay) {
        if (mOnDayClickListener != null) {
            if (isPrevDayEnabled) {
                mOnDayClickListener.onDayClick(this, calendarDay);
            } else if (!prevDay(calendarDay.day, today)) {
                if (mPassNumTag == 7 && exceDay(calendarDay.day)) {
                    return;
                } else {
                    mOnDayClickListener.onDayClick(this, calendarDay);
                }
            }

        }
    }

    //返回一个对应的CalendarDay
    public SimpleMonthAdapter.CalendarDay getDayFromLocation(float x, float y) {
        // Taps inside the left or right padding map to no day.
        if ((x < mPadding) || (x > mWidth - mPadding)) {
            return null;
        }
        // Row index from the distance below the header, using integer division by the fixed row
        // height.
        int row = (int) (y - MONTH_HEADER_SIZE) / mRowHeight;
        // Scales x to a column from 0 to 6, then shifts by the first-cell offset so the first
        // day's column becomes 1. Example: width 700, x = 260 and offset 3 give column 2 - 3 + 1 =
        // 0. On row 1 that is day 7, which is correct because days 1 to 4 fill row 0.
        int column = (int) (((x - mPadding) * mNumDays) / (mWidth - mPadding - mPadding)) - findDayOffset() + 1;
        int day = column + row * mNumDays;
        // Rejects blank cells before day 1, cells after the last day, and any month outside 0 to
        // 11.
        if ((mMonth > 11) || (mMonth < 0) || (CalendarUtils.getDaysInMonth(mMonth, mYear) < day) || (day < 1))
            return null;
        SimpleMonthAdapter.CalendarDay calendarDay = new SimpleMonthAdapter.CalendarDay(mYear, mMonth, day);
        boolean isExistDay = false;
        // If the day appears in the tag list, that stored object (with its tag) is returned
        // instead of the new one; with duplicates, the last match wins.
        for (SimpleMonthAdapter.CalendarDay tmpCal : mCalendarTags) {

            if (tmpCal.compareTo(calendarDay) == 0) {
                calendarDay = tmpCal;
                isExistDay = true;
            }
        }
        if (!isExistDay) {
            // Untagged days carry the default tag to the listener.
            calendarDay.tag = mDefTag;
        }
        return calendarDay;
    }

    /**
     * Creates all paints from the colors, sizes and typefaces read in the constructor, so it
     * depends on those fields already being set.
     */
    protected void initView() {
        mYearMonthPaint = new Paint();
        mYearMonthPaint.setFakeBoldText(true);
        mYearMonthPaint.setAntiAlias(true);
        mYearMonthPaint.setTextSize(YEAR_MONTH_TEXT_SIZE);
        mYearMonthPaint.setTypeface(Typeface.create(mMonthTitleTypeface, Typeface.BOLD));
        mYearMonthPaint.setColor(mYearMonthTextColor);
        mYearMonthPaint.setTextAlign(Align.CENTER);
        mYearMonthPaint.setStyle(Style.FILL);

        mWeekTextPaint = new Paint();
        mWeekTextPaint.setAntiAlias(true);
        mWeekTextPaint.setTextSize(WEEK_TEXT_SIZE);
        mWeekTextPaint.setColor(mWeekTextColor);
        mWeekTextPaint.setTypeface(Typeface.create(mDayOfWeekTypeface, Typeface.NORMAL));
        mWeekTextPaint.setStyle(Style.FILL);
        mWeekTextPaint.setTextAlign(Align.CENTER);
        mWeekTextPaint.setFakeBoldText(true);


        mSelectedDayBgPaint = new Paint();

        mSelectedDayBgPaint.setFakeBoldText(true);
        mSelectedDayBgPaint.setAntiAlias(true);
        mSelectedDayBgPaint.setColor(mSelectedDaysBgColor);
        mSelectedDayBgPaint.setTextAlign(Align.CENTER);
        mSelectedDayBgPaint.setStyle(Style.FILL);

        mSelectedDayCenterBgPaint = new Paint();
        mSelectedDayCenterBgPaint.setFakeBoldText(true);
        mSelectedDayCenterBgPaint.setAntiAlias(true);
        // This paint's color comes only from resources; no attribute overrides it.
        mSelectedDayCenterBgPaint.setColor(getResources().getColor(R.color.mSelectedDayCenter_background));
        mSelectedDayCenterBgPaint.setTextAlign(Align.CENTER);
        mSelectedDayCenterBgPaint.setStyle(Style.FILL);

        mBusyDayBgPaint = new Paint();
        mBusyDayBgPaint.setFakeBoldText(true);
        mBusyDayBgPaint.setAntiAlias(true);
        mBusyDayBgPaint.setColor(mBusyDaysBgColor);
        mBusyDayBgPaint.setTextSize(TAG_TEXT_SIZE);
        mBusyDayBgPaint.setTextAlign(Align.CENTER);
        mBusyDayBgPaint.setStyle(Style.FILL);
        // setAlpha comes after setColor because setColor replaces the whole ARGB value, including
        // alpha.
        mBusyDayBgPaint.setAlpha(SELECTED_CIRCLE_ALPHA);

        mInValidDayBgPaint = new Paint();
        mInValidDayBgPaint.setFakeBoldText(true);
        mInValidDayBgPaint.setAntiAlias(true);
        mInValidDayBgPaint.setColor(mInValidDaysBgColor);
        mInValidDayBgPaint.setTextSize(TAG_TEXT_SIZE);
        mInValidDayBgPaint.setTextAlign(Align.CENTER);
        mInValidDayBgPaint.setStyle(Style.FILL);
        mInValidDayBgPaint.setAlpha(SELECTED_CIRCLE_ALPHA);

        mDayTextPaint = new Paint();
        mDayTextPaint.setAntiAlias(true);
        mDayTextPaint.setColor(mDayTextColor);
        mDayTextPaint.setTextSize(MINI_DAY_NUMBER_TEXT_SIZE);
        mDayTextPaint.setStyle(Style.FILL);
        mDayTextPaint.setTextAlign(Align.CENTER);
        mDayTextPaint.setFakeBoldText(false);

        mTagTextPaint = new Paint();
        mTagTextPaint.setAntiAlias(true);
        // Starts in the regular day color; drawMonthCell resets it per cell and changes it for
        // selected and in-range days.
        mTagTextPaint.setColor(mDayTextColor);
        mTagTextPaint.setTextSize(TAG_TEXT_SIZE);
        mTagTextPaint.setStyle(Style.FILL);
        mTagTextPaint.setTextAlign(Align.CENTER);
        mTagTextPaint.setFakeBoldText(false);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Draws the title, then the day grid; the weekday label row is not drawn here.
        drawMonthTitle(canvas);
        drawMonthCell(canvas);

    }




    /**
     * For each day, draws layers in a fixed order: today marker, past and over-limit greying,
     * previous and current single selection, range start, end and middle, busy and invalid boxes,
     * mode-specific day text, two tag lines, and the final lunar, festival or number text. Later
     * layers paint over earlier ones at the same position, and the flags set along the way decide
     * which later layers are skipped.
     */
    protected void 	drawMonthCell(Canvas canvas) {
        // Vertical center of the first row, just below the header.
        int y = MONTH_HEADER_SIZE + (ROW_SEPARATOR) + mRowHeight / 2;
        int dayWidthHalf = (mWidth - 2 * mPadding) / (mNumDays * 2);

        // Column of day 1; it advances per day and wraps every mNumDays.
        int j = findDayOffset();

        for (int dayNumber = 1; dayNumber <= mNumCells; dayNumber++) {
            int x = (2 * j + 1) * dayWidthHalf + mPadding;
            //设置天日期文字颜色
            mDayTextPaint.setColor(mDayTextColor);
            mDayTextPaint.setTypeface(Typeface.DEFAULT);
            mTagTextPaint.setColor(mDayTextColor);
            //设置本月日历的下标
            cellCalendar.setDay(mYear, mMonth, dayNumber);
            // The lunar and festival lookups use a one-based month, hence mMonth + 1. Empty
            // results fall back to the plain day number later.
            String chinaDay = CTLCUtils.getChinaCalendarMsg(mYear, mMonth + 1, dayNumber);
            //检测是否有节日
            String cap = CTLCUtils.getFestival(mYear, mMonth + 1, dayNumber);
            //----------------------------------------------画TODAY情况------------------------------------------------//
            boolean isToady = false;
            // The today flag is set in all three branches. The today label is drawn here only when
            // today is not before mPreSingleDate or mStartDate; later branches may draw it again.
            if (mHasToday && (mToday == dayNumber)) {
                isToady = true;

                if (mPreSingleDate != null && cellCalendar.before(mPreSingleDate)) {
                    isToady = true;
                } else if (mStartDate != null && cellCalendar.before(mStartDate)) {
                    isToady = true;
                } else {
                    canvas.drawText("今天", x, y, mDayTextPaint);
                }

            }

            boolean isPrevDay = false;


            // Unless past days are enabled, days before today are drawn in the past-day color and
            // italic. The text is the lunar label first, then the festival, then the number.
            // isPrevDay then suppresses the busy, tag and final text layers.
            if (!isPrevDayEnabled) {
                if (prevDay(dayNumber, today)) {
                    mDayTextPaint.setColor(mPreviousDayTextColor);
                    mDayTextPaint.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                    //当没有农历（今天）与节假日就写日期
                    if (TextUtils.isEmpty(chinaDay) && TextUtils.isEmpty(cap)) {
                        canvas.drawText(String.format("%d", dayNumber), x, y, mDayTextPaint);
                    } else if (!TextUtils.isEmpty(chinaDay)) {
                        canvas.drawText(chinaDay, x, y, mDayTextPaint);
                    } else {
                        canvas.drawText(cap, x, y, mDayTextPaint);
                    }
                    isPrevDay = true;
                }
            }

            boolean isExceDay=false;
            // In mode 7, days after the stay limit get the same grey italic treatment, and
            // isExceDay suppresses the tag and final text layers. exceDay is called twice here, so
            // it logs twice per cell.
            if(mPassNumTag == 7){
                Log.e("exceDay","-------"+exceDay(dayNumber));
                if (exceDay(dayNumber)){
                    mDayTextPaint.setColor(mPreviousDayTextColor);
                    mDayTextPaint.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                    //当没有农历（今天）与节假日就写日期
                    if (TextUtils.isEmpty(chinaDay) && TextUtils.isEmpty(cap)) {
                        canvas.drawText(String.format("%d", dayNumber), x, y, mDayTextPaint);
                    } else if (!TextUtils.isEmpty(chinaDay)) {
                        canvas.drawText(chinaDay, x, y, mDayTextPaint);
                    } else {
                        canvas.drawText(cap, x, y, mDayTextPaint);
                    }
                    isExceDay = true;
                }

            }

            //-------------------------------------------上次选中的单日-------------------------------//
            boolean isSingleDaySelected = false;
            // Previously chosen single day. It draws the today label, or the number when there is
            // neither lunar nor festival text, and suppresses the tag layers.
            if (mPreSingleDate != null && cellCalendar.equals(mPreSingleDate)) {
                isSingleDaySelected = true;
                //检测当是否有今天

                if (isToady) {
                    canvas.drawText("今天", x, y, mDayTextPaint);
                } else {
                    if (TextUtils.isEmpty(chinaDay)) {
                        if (TextUtils.isEmpty(cap)) {
                            canvas.drawText(String.format("%d", dayNumber), x, y, mDayTextPaint);
                        }
                    }
                }
            }

            boolean isSingleDay = false;
            // Currently selected single day: selected box, selected text color for day and tag,
            // and a leg tag for the current mode placed above the day.
            if (mSingleDate != null && cellCalendar.equals(mSingleDate)) {
                isSingleDay = true;
                //画选中的单日背景
                drawDayBg(canvas, x, y - DAY_SELECTED_RECT_SIZE / 2, mSelectedDayBgPaint);
                //设置选中的文字颜色
                mDayTextPaint.setColor(mSelectedDayTextColor);
                mTagTextPaint.setColor(mSelectedDayTextColor);

                setPassNum(canvas, y, x);

                //检测当是否有今天
                if (isToady) {
                    canvas.drawText("今天", x, y, mDayTextPaint);
                }

            }

            //选择了起始可以是开始日期，画背景，设置字体
            boolean IsSelectedStart = false;
            // The start cell gets its own box and leg tag only when start and end are different
            // days; the same-day case is handled below.
            if (mStartDate != null && cellCalendar.equals(mStartDate)) {
                if (!mStartDate.equals(mEndDate)) {
                    //画选中的开始日期背景
                    IsSelectedStart = true;
                    drawDayBg(canvas, x, y - DAY_SELECTED_RECT_SIZE / 2, mSelectedDayBgPaint);
                    //设置选中的文字颜色
                    mDayTextPaint.setColor(mSelectedDayTextColor);
                    mTagTextPaint.setColor(mSelectedDayTextColor);

                    setPassNum(canvas, y, x);

                    //检测当是否有今天
                    if (isToady) {
                        canvas.drawText("今天", x, y, mDayTextPaint);
                    }


                }
            }
            boolean isSelectedEnd = false;
            if (mEndDate != null && cellCalendar.equals(mEndDate)) {
                // The end cell gets a leave tag in mode 7 and a return tag in other modes.
                if (!mStartDate.equals(mEndDate)) {
                    //画选中的结束日期背景
                    isSelectedEnd = true;
                    drawDayBg(canvas, x, y - DAY_SELECTED_RECT_SIZE / 2, mSelectedDayBgPaint);
                    //设置选中的文字颜色
                    mDayTextPaint.setColor(mSelectedDayTextColor);
                    mTagTextPaint.setColor(mSelectedDayTextColor);
                    if (mPassNumTag == 7) {
                            canvas.drawText("离开", x, getTextYCenter(mTagTextPaint, y - DAY_SELECTED_RECT_SIZE), mTagTextPaint);
                    } else
                        canvas.drawText("返程", x, getTextYCenter(mTagTextPaint, y - DAY_SELECTED_RECT_SIZE), mTagTextPaint);

                }
            }
            //开始与结束为同一天
            if (mStartDate != null && mEndDate != null && cellCalendar.equals(mStartDate) && mStartDate.equals(mEndDate)) {

                // Start and end on the same day get one box with a combined out-and-back tag.
                drawDayBg(canvas, x, y - DAY_SELECTED_RECT_SIZE / 2, mSelectedDayBgPaint);
                //设置选中的文字颜色
                mDayTextPaint.setColor(mSelectedDayTextColor);
                mTagTextPaint.setColor(mSelectedDayTextColor);
                    canvas.drawText("往/返", x, getTextYCenter(mTagTextPaint, y - DAY_SELECTED_RECT_SIZE), mTagTextPaint);

            }

            //分别画中心部分
            if (cellCalendar.after(mStartDate) && cellCalendar.before(mEndDate)) {
                //设置天数字体颜色。
                mDayTextPaint.setColor(mDayTextColor);
                // Days strictly between start and end keep the regular text color on the lighter
                // center box, with white tag text.
                drawDayBg(canvas, x, y - DAY_SELECTED_RECT_SIZE / 2, mSelectedDayCenterBgPaint);
                //tag字体为白色
                mTagTextPaint.setColor(Color.WHITE);

            }

            //---------------------------已忙背景色----------------------------------------//
            //检测是否为已忙天或禁用天
            boolean isDayBusy = false;
            // A busy day not already greyed as past gets the busy box and label unless it is both
            // the end date and the nearest day. When only a start is chosen and the day is the
            // nearest day, the box is skipped and the text stays in the normal color. The number
            // is drawn here in either case.
            for (SimpleMonthAdapter.CalendarDay tmpCal : mBusyDays) {
                if (!cellCalendar.equals(tmpCal)) {
                    continue;
                }
                if (!isPrevDay) {
                    isDayBusy = true;
                    //同一天已被选为结束日期且为最近一天时，不画已忙
                    if (!(mStartDate != null && mEndDate != null && mNearestDay != null && mEndDate.equals(mNearestDay) && mEndDate.equals(tmpCal))) {
                        //当有启程，但是没有结束时，选择按照最近一天
                        if (mStartDate != null && mEndDate == null && (mNearestDay != null) && cellCalendar.equals(mNearestDay)) {
                            //设置天数字体颜色。
                            mDayTextPaint.setColor(mDayTextColor);
                        } else {
                            drawDayBg(canvas, x, y - DAY_SELECTED_RECT_SIZE / 2, mBusyDayBgPaint);
                            mDayTextPaint.setColor(mBusyDaysTextColor);


                        }
                        canvas.drawText("已租", x, getTextYCenter(mTagTextPaint, y - DAY_SELECTED_RECT_SIZE),
                                mDayTextPaint);
                    }
                    //画上已忙的日期文字，中心
                    canvas.drawText(String.format("%d", dayNumber), x, y, mDayTextPaint);
                }
            }

            // Same layering as the busy loop, using the invalid paint, text color and label. Both
            // loops set isDayBusy, which stops the later tag and number layers.
            for (SimpleMonthAdapter.CalendarDay tmpCal : mInvalidDays) {
                if (cellCalendar.equals(tmpCal)) {
                    if (!isPrevDay) {
                        isDayBusy = true;
                        if (!(mStartDate != null && mEndDate != null && mNearestDay != null && mEndDate.equals(mNearestDay) && mEndDate.equals(tmpCal))) {
                            if (mStartDate != null && mEndDate == null && mNearestDay != null && (cellCalendar.equals(mNearestDay))) {
                                //设置天数字体颜色。
                                mDayTextPaint.setColor(mDayTextColor);
                            } else {

                                drawDayBg(canvas, x, y - DAY_SELECTED_RECT_SIZE / 2, mInValidDayBgPaint);
                                mDayTextPaint.setColor(mInValidDaysTextColor);
                            }


                            canvas.drawText("禁用", x, getTextYCenter(mTagTextPaint, y - DAY_SELECTED_RECT_SIZE),
                                    mDayTextPaint);
                        }
                        //画上禁用的日期文字，中心
                        canvas.drawText(String.format("%d", dayNumber), x, y, mDayTextPaint);
                    }
                }
            }

            //----------------------------------------------画天数------------------------------------------------//
            if (mStartDate == null) {
                // With no start date in mode 1, days before mPreSingleDate draw the today label or
                // plain number in the current paint. Other modes grey those days in italic first.
                if (mPassNumTag == 1) {
                    if (cellCalendar.before(mPreSingleDate)) {
                        if (isToady) {
                        	Logger.e("isToady",isToady);
                            canvas.drawText("今天", x, y, mDayTextPaint);
                        } else if (TextUtils.isEmpty(chinaDay) && TextUtils.isEmpty(cap)) {
                            canvas.drawText(String.format("%d", dayNumber), x, y, mDayTextPaint);
                        }

                    }
                } else {

                    if (cellCalendar.before(mPreSingleDate)) {
                        mDayTextPaint.setColor(mPreviousDayTextColor);
                        mDayTextPaint.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));

                        if (isToady) {
                            canvas.drawText("今天", x, y, mDayTextPaint);
                        } else if (TextUtils.isEmpty(chinaDay) && TextUtils.isEmpty(cap)) {
                            canvas.drawText(String.format("%d", dayNumber), x, y, mDayTextPaint);

                        }
                    }
                }
            } else {
                // With a start date, modes 1 and 7 draw the today label or number. Other modes,
                // while only the start is chosen, grey non-busy days before mPreSingleDate or
                // after mNearestDay.
                if (mPassNumTag == 1 || mPassNumTag == 7) {
                    if (isToady) {
                        canvas.drawText("今天", x, y, mDayTextPaint);
                    } else if (TextUtils.isEmpty(chinaDay) && TextUtils.isEmpty(cap)) {
                        canvas.drawText(String.format("%d", dayNumber), x, y, mDayTextPaint);
                    }
                } else if (mStartDate != null && mEndDate == null && !isDayBusy) {
                    if (cellCalendar.before(mPreSingleDate) || (mNearestDay != null && cellCalendar.after(mNearestDay))) {
                        {
                            mDayTextPaint.setColor(mPreviousDayTextColor);
                            mDayTextPaint.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                            if (isToady) {
                                canvas.drawText("今天", x, y, mDayTextPaint);
                            } else if (TextUtils.isEmpty(chinaDay) && TextUtils.isEmpty(cap)) {
                                canvas.drawText(String.format("%d", dayNumber), x, y, mDayTextPaint);
                            }
                        }
                    }
                }
            }


            // Draws the day's tag, or the default tag if the day has none, above the day text for
            // plain cells: not selected, past, over-limit, busy, invalid, start or end.
            if (!isSingleDaySelected && !isSingleDay && !isPrevDay && !isExceDay && !isDayBusy && !IsSelectedStart && !isSelectedEnd) {
                //tag标签
                //mCalendarTags标签获取单日
                boolean partHasTag = false;
                for (SimpleMonthAdapter.CalendarDay tmpCal : mCalendarTags) {
                    if (cellCalendar.equals(tmpCal)) {
                        canvas.drawText(tmpCal.tag, x,
                                getTextYCenter(mTagTextPaint, y - DAY_SELECTED_RECT_SIZE), mTagTextPaint);


                        partHasTag = true;
                    }
                }

                if (!partHasTag) {
                    canvas.drawText(mDefTag, x, getTextYCenter(mTagTextPaint, y - DAY_SELECTED_RECT_SIZE), mTagTextPaint);
                }
            }


            // Same condition as the block above, but the tag is placed below the day text (y +
            // R/2), so plain cells show the tag both above and below.
            if (!isSingleDaySelected && !isSingleDay && !isPrevDay  && !isExceDay && !isDayBusy && !IsSelectedStart && !isSelectedEnd) {
                //tag标签
                //mCalendarTags标签获取单日
                boolean partHasTag = false;
                for (SimpleMonthAdapter.CalendarDay tmpCal : mCalendarTags) {
                    if (cellCalendar.equals(tmpCal)) {
                        canvas.drawText(tmpCal.tag, x,
                                getTextYCenter(mTagTextPaint, y + DAY_SELECTED_RECT_SIZE / 2), mTagTextPaint);
                        partHasTag = true;
                    }
                }

                if (!partHasTag) {
                    canvas.drawText(mDefTag, x, getTextYCenter(mTagTextPaint, y + DAY_SELECTED_RECT_SIZE / 2), mTagTextPaint);
                }
            }


            // Final text for days that are not today, past or over the limit: lunar text first,
            // then the festival, then the number. The number is skipped for busy and invalid days
            // because those loops already drew it.
            if (!isToady && !isPrevDay && !isExceDay && !TextUtils.isEmpty(chinaDay)) {

                canvas.drawText(chinaDay, x, y, mDayTextPaint);
            } else if (!isToady && !isPrevDay && !isExceDay && !TextUtils.isEmpty(cap)) {
                canvas.drawText(cap, x, y, mDayTextPaint);
            } else if (!isToady && !isPrevDay && !isExceDay && !isDayBusy) {
                canvas.drawText(String.format("%d", dayNumber), x, y, mDayTextPaint);
            }


            //定位X位置
            j++;
            // After the last column, wraps to column 0 and moves down one row.
            if (j == mNumDays) {
                j = 0;
                y += mRowHeight;
            }
        }
    }

    //可选多日的画的tag
    private void setPassNum(Canvas canvas, int y, int x) {
        // Tag for a selected single day or range start: modes 1 to 5 name the trip leg, 6 is the
        // return, and 7 is check-in. Any other mode draws no tag.
        switch (mPassNumTag) {
            case 1:
                canvas.drawText("出发", x
                        , getTextYCenter(mTagTextPaint, y - DAY_SELECTED_RECT_SIZE), mTagTextPaint);
                break;
            case 2:
                canvas.drawText("第二程", x
                        , getTextYCenter(mTagTextPaint, y - DAY_SELECTED_RECT_SIZE), mTagTextPaint);
                break;
            case 3:
                canvas.drawText("第三程", x
                        , getTextYCenter(mTagTextPaint, y - DAY_SELECTED_RECT_SIZE), mTagTextPaint);
                break;
            case 4:
                canvas.drawText("第四程", x
                        , getTextYCenter(mTagTextPaint, y - DAY_SELECTED_RECT_SIZE), mTagTextPaint);
                break;
            case 5:
                canvas.drawText("第五程", x
                        , getTextYCenter(mTagTextPaint, y - DAY_SELECTED_RECT_SIZE), mTagTextPaint);
                break;
            case 6:
                canvas.drawText("返程", x
                        , getTextYCenter(mTagTextPaint, y - DAY_SELECTED_RECT_SIZE), mTagTextPaint);
                break;
            case 7:
                canvas.drawText("入住"
                        , x, getTextYCenter(mTagTextPaint, y - DAY_SELECTED_RECT_SIZE), mTagTextPaint);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec size as the width whatever the measure mode. The height is rows * row
        // height + header + separator; for example, 5 rows of 210px with a 100px header give
        // 1150px. Before setMonthParams runs, mNumRows is 0, so only the header height is
        // measured.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                mRowHeight * mNumRows
                        + MONTH_HEADER_SIZE //年月
                        + (ROW_SEPARATOR)
        );

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Stores the laid-out width used by the column math for drawing and hit testing.
        mWidth = w;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every action so the view keeps receiving the gesture through to
        // ACTION_UP, where the click is resolved.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                SimpleMonthAdapter.CalendarDay calendarDay = getDayFromLocation(event.getX(), event.getY());
                if (calendarDay == null)
                    return true;
                // A tap on an invalid day is consumed without a click, unless no end is chosen and
                // it is the nearest day. In that case the break leaves this loop and the busy
                // check still runs.
                for (SimpleMonthAdapter.CalendarDay tmpCal : mInvalidDays) {
                    //是否是无效的天，并且不是当前最近天的日期，就return true，否则按事件解析走
                    if (calendarDay.equals(tmpCal)) {
                        if ((mEndDate == null && mNearestDay != null) && calendarDay.equals(mNearestDay)) {
                            break;
                        }
                        return true;
                    }
                }
                // Same filtering for busy days, with the same nearest-day exception.
                for (SimpleMonthAdapter.CalendarDay tmpCal : mBusyDays) {
                    //是否是已忙的天，并且不是当前最近天的日期，就return true，否则按事件解析走
                    if (calendarDay.equals(tmpCal)) {
                        if ((mEndDate == null && mNearestDay != null) && calendarDay.equals(mNearestDay)) {
                            break;
                        }
                        return true;
                    }
                }
                // Remaining days go through the past-day and stay-limit checks in onDayClick.
                onDayClick(calendarDay);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Month and year are required. Each selection key only overwrites its field when present, so
     * values from an earlier call stay set when a key is left out.
     */
    public void setMonthParams(HashMap<String, Object> params) {
        if (!params.containsKey(VIEW_PARAMS_MONTH) || !params.containsKey(VIEW_PARAMS_YEAR)) {
            throw new InvalidParameterException("You must specify month and year for this view");
        }
        // The whole params map is stored as this view's tag.
        setTag(params);
        //请求查询本页面已选择的日子（开始与结束日期）
        if (params.containsKey(VIEW_PARAMS_SELECTED_PRE_SINGLE_DATE)) {
            mPreSingleDate = (SimpleMonthAdapter.CalendarDay) params.get(VIEW_PARAMS_SELECTED_PRE_SINGLE_DATE);
        }
        if (params.containsKey(VIEW_PARAMS_SELECTED_SINGLE_DATE)) {
            mSingleDate = (SimpleMonthAdapter.CalendarDay) params.get(VIEW_PARAMS_SELECTED_SINGLE_DATE);
        }
        if (params.containsKey(VIEW_PARAMS_SELECTED_BEGIN_DATE)) {
            mStartDate = (SimpleMonthAdapter.CalendarDay) params.get(VIEW_PARAMS_SELECTED_BEGIN_DATE);
        }

        if (params.containsKey(VIEW_PARAMS_SELECTED_LAST_DATE)) {
            mEndDate = (SimpleMonthAdapter.CalendarDay) params.get(VIEW_PARAMS_SELECTED_LAST_DATE);

        }

        if (params.containsKey(VIEW_PARAMS_NEAREST_DATE)) {
            mNearestDay = (SimpleMonthAdapter.CalendarDay) params.get(VIEW_PARAMS_NEAREST_DATE);

        }
        // Month and year must be boxed Integer values; mMonth is zero-based.
        mMonth = (Integer) params.get(VIEW_PARAMS_MONTH);
        mYear = (Integer) params.get(VIEW_PARAMS_YEAR);

        // Reset before the scan below, because the view may be reused for a different month.
        mHasToday = false;
        mToday = -1;
        // All three fields are set before the get below, which recomputes the date as day 1 of the
        // given month and year.
        mCalendar.set(Calendar.MONTH, mMonth);
        mCalendar.set(Calendar.YEAR, mYear);
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar weekday of day 1 (Sunday = 1 to Saturday = 7), used by findDayOffset.
        mDayOfWeekStart = mCalendar.get(Calendar.DAY_OF_WEEK);
        if (params.containsKey(VIEW_PARAMS_WEEK_START)) {
            // Without an explicit week start, the locale's first day of the week from the Calendar
            // is used.
            mWeekStart = (Integer) params.get(VIEW_PARAMS_WEEK_START);
        } else {
            mWeekStart = mCalendar.getFirstDayOfWeek();
        }
        //本月有多少天
        mNumCells = CalendarUtils.getDaysInMonth(mMonth, mYear);
        // Marks which day, if any, of the shown month is today.
        for (int i = 0; i < mNumCells; i++) {
            int day = i + 1;
            if (sameDay(day, today)) {
                mHasToday = true;
                mToday = day;
            }
        }
        //本月有多少行
        mNumRows = calculateNumRows();
    }

    /**
     * Only one listener is held; setting a new one replaces the old one, and null stops click
     * delivery.
     */
    public void setOnDayClickListener(OnDayClickListener listener) {
        mOnDayClickListener = listener;
    }

    /**
     * Receives taps that passed the busy, invalid, past-day and stay-limit checks, together with
     * the source view.
     */
    public static interface OnDayClickListener {
        public void onDayClick(SimpleMonthView simpleMonthView, SimpleMonthAdapter.CalendarDay calendarDay);
    }
}
