/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview 3.x, not served by any
 * registry): a bottom dialog with linked wheels (the second lists the options of the first's pick);
 * submit reports the picked positions.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final PickerFrame frame;
    private final NumberPicker first;
    private final NumberPicker second;
    private List<List<T>> options2;

    private OptionsPickerView(final Builder b) {
        frame = new PickerFrame(b.context, b.title, b.cancelText, b.cancelColor, b.submitText, b.submitColor,
                b.dividerColor, new Runnable() {
                    @Override
                    public void run() {
                        follow();
                        b.listener.onOptionsSelect(first.getValue(), second.getValue(), 0, frame.submit);
                    }
                });
        first = frame.addWheel(null, b.contentSize);
        second = frame.addWheel(null, b.contentSize);
        first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                follow();
            }
        });
    }

    /** Puts the second wheel on the options of the first wheel's pick. */
    private void follow() {
        int i = first.getValue();
        PickerFrame.items(second, options2 == null || i >= options2.size() ? null : options2.get(i));
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options2 = options2;
        PickerFrame.items(first, options1);
        follow();
    }

    public void show() {
        frame.dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private String cancelText = "取消";
        private String submitText = "确定";
        private int cancelColor = Color.BLUE;
        private int submitColor = Color.BLUE;
        private int dividerColor = Color.LTGRAY;
        private int contentSize = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        /** The wheels keep their own spacing here. */
        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        /** The wheels keep their own text colour here. */
        public Builder setTextColorCenter(int color) {
            return this;
        }

        /** The wheels stay centred in their columns here. */
        public Builder setTextXOffset(int x1, int x2, int x3) {
            return this;
        }

        public Builder setContentTextSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
