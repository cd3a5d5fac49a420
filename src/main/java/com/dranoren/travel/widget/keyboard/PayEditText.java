/*
 * Holds the entered digits in a StringBuilder whose length is also the index of the next box to
 * fill. add, remove and clearpws keep the builder and the six box texts in step. The boxes show
 * only how many digits were entered, never the digits themselves.
 */
package com.dranoren.travel.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoren.travel.R;

/**
 * The six boxes of a pay password: add and remove digits one at a time, each shown as a dot; the
 * sixth digit reports the whole password.
 */
public class PayEditText extends LinearLayout {

    private static final int LENGTH = 6;

    /**
     * Its length always equals the number of filled boxes, which is why boxes[length - 1] and
     * boxes[length] are the right boxes to fill or empty.
     */
    private final StringBuilder pws = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    private OnInputFinishedListener listener;

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.pay_edit_bg);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(getResources().getColor(R.color.text_color_1));
            box.setBackgroundResource(R.drawable.pay_edit_box_bg);
            addView(box, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            boxes[i] = box;
        }
    }

    public void add(String value) {
        // Once six digits are held, further input is ignored. The finished callback therefore
        // fires once per full password, until remove or clearpws shortens it.
        if (pws.length() >= LENGTH) {
            return;
        }
        // Each call should add exactly one character, because the box to mark is taken from the
        // new length: the first digit marks boxes[0] and the sixth marks boxes[5].
        pws.append(value);
        boxes[pws.length() - 1].setText("●");
        if (pws.length() == LENGTH && listener != null) {
            listener.onInputFinished(pws.toString());
        }
    }

    public void remove() {
        if (pws.length() > 0) {
            pws.deleteCharAt(pws.length() - 1);
            // After the delete, the length is the index of the box that held the removed digit:
            // with 4 digits the length drops to 3 and boxes[3] is emptied. Removing from an empty
            // builder does nothing.
            boxes[pws.length()].setText("");
        }
    }

    public void clearpws() {
        // Resets without calling the listener, so the finished callback can fire again after six
        // new digits.
        pws.setLength(0);
        for (TextView box : boxes) {
            box.setText("");
        }
    }

    public void setOnInputFinishedListener(OnInputFinishedListener listener) {
        this.listener = listener;
    }

    public interface OnInputFinishedListener {
        void onInputFinished(String pws);
    }
}
