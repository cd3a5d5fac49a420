/*
 * Builds the key grid on demand. setKeyboardKeys discards any earlier keys and adds one TextView
 * per entry, starting a new row every third key. Each key's click handler reads the listener at
 * click time, so the listener can be set before or after the keys.
 */
package com.dranoren.travel.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoren.travel.R;

/**
 * The pay-password number pad: one key per entry of setKeyboardKeys, three to a row; a tap
 * reports the key's position and value. An empty value is a blank key.
 */
public class Keyboard extends LinearLayout {

    private OnClickKeyboardListener listener;

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setKeyboardKeys(String[] keys) {
        removeAllViews();
        // Each row is 52dp tall, converted to pixels for the screen's density.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // Indices 0, 3, 6, ... open a new row. Keys have width 0 and weight 1, so a last row
            // with only one or two keys shares its width among those and they come out wider.
            if (i % 3 == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            final int position = i;
            // keys and each of its entries must be non-null, because the value's length is read
            // below.
            final String value = keys[i];
            TextView key = new TextView(getContext());
            key.setText(value);
            key.setGravity(Gravity.CENTER);
            key.setTextSize(22);
            key.setTextColor(getResources().getColor(R.color.text_color_1));
            // An empty value takes the page background, so it looks like a gap. It still has a
            // click handler and reports its position with an empty value.
            key.setBackgroundResource(value.length() == 0 ? R.color.page_background : R.drawable.keyboard_key_bg);
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onKeyClick(position, value);
                    }
                }
            });
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            // One-pixel margins keep neighbouring keys apart.
            params.setMargins(1, 1, 1, 1);
            row.addView(key, params);
        }
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener listener) {
        this.listener = listener;
    }

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }
}
