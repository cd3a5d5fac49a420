/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview 3.x, not served by any
 * registry): a bottom dialog with a wheel for each field of setType (year, month, day, hour, minute,
 * second) inside the setRangDate range; submit reports the picked date.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;
    private final PickerFrame frame;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private TimePickerView(final Builder b) {
        this.builder = b;
        frame = new PickerFrame(b.context, b.title, "取消", b.cancelColor, "确定", b.submitColor, b.dividerColor,
                new Runnable() {
                    @Override
                    public void run() {
                        b.listener.onTimeSelect(selected().getTime(), frame.submit);
                    }
                });
        NumberPicker.OnValueChangeListener follow = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        for (int i = 0; i < 6; i++) {
            if (b.type[i]) {
                wheels[i] = frame.addWheel(b.labels[i], b.contentSize);
                wheels[i].setOnValueChangedListener(follow);
            }
        }
        Calendar start = b.start;
        Calendar end = b.end;
        if (wheels[0] != null) {
            PickerFrame.range(wheels[0], start.get(Calendar.YEAR), end.get(Calendar.YEAR));
        }
        setTime(b.date);
    }

    private void setTime(Calendar c) {
        Calendar value = clamp(c);
        int[] max = {0, 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                if (i > 0) {
                    PickerFrame.range(wheels[i], 0, max[i]);
                }
                wheels[i].setValue(value.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
        }
        updateRanges();
    }

    private int value(int i, Calendar fallback) {
        if (wheels[i] == null) {
            return fallback.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        return wheels[i].getValue();
    }

    /** Narrows month and day to the range and the month's length. */
    private void updateRanges() {
        Calendar start = builder.start;
        Calendar end = builder.end;
        int year = value(0, builder.date);
        if (wheels[1] != null) {
            int min = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
            int max = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
            PickerFrame.range(wheels[1], min, max);
        }
        int month = value(1, builder.date);
        if (wheels[2] != null) {
            Calendar first = Calendar.getInstance();
            first.clear();
            first.set(year, month - 1, 1);
            boolean startMonth = year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1;
            boolean endMonth = year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1;
            int min = startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1;
            int max = endMonth ? end.get(Calendar.DAY_OF_MONTH) : first.getActualMaximum(Calendar.DAY_OF_MONTH);
            PickerFrame.range(wheels[2], min, max);
        }
        if (wheels[3] != null) {
            PickerFrame.range(wheels[3], 0, 23);
        }
        for (int i = 4; i < 6; i++) {
            if (wheels[i] != null) {
                PickerFrame.range(wheels[i], 0, 59);
            }
        }
    }

    private Calendar selected() {
        updateRanges();
        Calendar c = Calendar.getInstance();
        c.clear();
        Calendar base = builder.date;
        c.set(value(0, base), value(1, base) - 1, 1, value(3, base), value(4, base), value(5, base));
        c.set(Calendar.DAY_OF_MONTH, Math.min(value(2, base), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return clamp(c);
    }

    private Calendar clamp(Calendar c) {
        if (c.before(builder.start)) {
            return (Calendar) builder.start.clone();
        }
        if (c.after(builder.end)) {
            return (Calendar) builder.end.clone();
        }
        return c;
    }

    public void show() {
        frame.dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"", "", "", "", "", ""};
        private int dividerColor = Color.LTGRAY;
        private int contentSize = 18;
        private String title = "";
        private Calendar date = Calendar.getInstance();
        private Calendar start;
        private Calendar end;
        private int submitColor = Color.BLUE;
        private int cancelColor = Color.BLUE;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
            start = Calendar.getInstance();
            start.clear();
            start.set(1900, 0, 1);
            end = Calendar.getInstance();
            end.clear();
            end.set(2100, 11, 31, 23, 59, 59);
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** Labels sit beside the wheels here either way. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /**
         * Colours only the line under the button bar in this stub. In the library, the divider
         * colour is for the lines around the picked row of each wheel.
         */
        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /**
         * In this stub, this size reaches only the label text (in sp), and the wheel numbers keep
         * the NumberPicker's own size. In the library, it sets the text size of the wheel items.
         */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        /** The picker is always a dialog of its own here. */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
