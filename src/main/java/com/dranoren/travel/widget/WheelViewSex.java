/*
 * Draws a wheel of strings five rows tall and turns it as the finger drags. Its state is an index,
 * selected, plus a pixel offset from the current drag; position() combines them into a fractional
 * index used by both drawing and nearest(). Moves grow offset and redraw; release snaps selected
 * to the nearest item and resets offset to zero. A non-cyclic wheel clamps offset while dragging,
 * and a cyclic one wraps indices modulo the list size.
 */
package com.dranoren.travel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A wheel of text items: dragging it up or down turns it, and on release it stops on the item
 * nearest the middle line. selecting() reports the item passing the middle while dragging,
 * endSelect() the item it stops on. A cyclic wheel goes round; otherwise it stops at its ends.
 */
public class WheelViewSex extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Height of one row: 40dp in pixels. onMeasure always makes the view five rows tall.
     */
    private final int itemHeight;
    private ArrayList<String> data = new ArrayList<>();
    private boolean cyclic;
    private int selected;
    /**
     * Pixels dragged since the last release; positive when the finger moved down.
     */
    private float offset;
    private float lastY;
    /**
     * Index last reported by selecting(); it is -1 between drags, so the first move of each drag
     * always reports.
     */
    private int passing = -1;
    private OnSelectListener listener;

    public WheelViewSex(Context context) {
        this(context, null);
    }

    public WheelViewSex(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor("#FF999999"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(textSize * 1.2f);
        selectedPaint.setColor(Color.parseColor("#FF333333"));
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#FFDDDDDD"));
    }

    public void setData(ArrayList<String> data) {
        // Keeps the caller's list itself. A selection out of range falls back to the first item.
        this.data = data;
        if (selected >= data.size()) {
            selected = 0;
        }
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /**
     * The item shown in the middle, by index.
     */
    public void setDefault(int index) {
        // The index is not range-checked here, so it must lie within the data.
        selected = index;
        offset = 0;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), itemHeight * VISIBLE_ITEMS);
    }

    /**
     * The wheel's position in items: the index at the middle line, with a fraction while dragging.
     */
    private float position() {
        // With itemHeight 120, selected 3 and offset 60 give 2.5: dragging down half a row brings
        // item 2 halfway to the middle.
        return selected - offset / itemHeight;
    }

    private int nearest() {
        int index = Math.round(position());
        int size = data.size();
        // A cyclic wheel wraps, so -1 in a list of 5 becomes 4; otherwise the index is clamped to
        // 0 through size-1.
        return cyclic ? ((index % size) + size) % size : Math.max(0, Math.min(size - 1, index));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = data.size();
        if (size == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        float position = position();
        int middle = Math.round(position);
        // Draws one row beyond each visible edge (middle-3 to middle+3), so rows sliding in during
        // a drag are already drawn.
        for (int k = middle - VISIBLE_ITEMS / 2 - 1; k <= middle + VISIBLE_ITEMS / 2 + 1; k++) {
            if (!cyclic && (k < 0 || k >= size)) {
                continue;
            }
            String text = data.get(((k % size) + size) % size);
            Paint paint = k == middle ? selectedPaint : textPaint;
            // Row k sits (k - position) rows from the middle; subtracting half of ascent plus
            // descent centres the text on that line.
            float y = centerY + (k - position) * itemHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                if (!cyclic) {
                    // Keeps position between 0 and size-1; for example, with selected 0 and 3
                    // items, offset stays between -2 and 0 rows.
                    offset = Math.max((selected - data.size() + 1) * itemHeight, Math.min(selected * itemHeight, offset));
                }
                int index = nearest();
                // selecting() fires only when the nearest item changes, not on every move.
                if (index != passing) {
                    passing = index;
                    if (listener != null) {
                        listener.selecting(index, data.get(index));
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = nearest();
                offset = 0;
                passing = -1;
                invalidate();
                if (listener != null) {
                    // endSelect fires on every release, even when the item did not change.
                    listener.endSelect(selected, data.get(selected));
                }
                break;
            default:
                break;
        }
        return true;
    }

    public interface OnSelectListener {
        void selecting(int id, String text);

        void endSelect(int id, String text);
    }
}
