/*
 * Draws the index items as one vertical column and turns touches into item selections. itemHeight
 * and itemsTop give the geometry that both onDraw and onTouchEvent use, so a touch at a given y
 * maps to the item drawn there. mCurrentIndex is the shared state: select sets it and notifies the
 * listener, a lift or cancel clears it, and each change calls invalidate so onDraw repaints the
 * highlight.
 */
package com.dranoren.travel.ui.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index beside a list: a column of index items, centred vertically. Touching or
 * sliding over an item reports it once to the listener; the touched item is drawn larger in the
 * accent colour until the finger lifts. Shows A to Z until setIndexItems gives other items.
 */
public class WaveSideBar extends View {

    private static final String[] DEFAULT_INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private String[] mIndexItems = DEFAULT_INDEX_ITEMS;
    /**
     * -1 means no item is touched; it is set back to -1 on lift, on cancel and when new items
     * arrive.
     */
    private int mCurrentIndex = -1;
    /** Largest height of one item. */
    private final float mItemHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTextSize;
    private OnSelectIndexItemListener mListener;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both sizes are computed once at construction: 12sp follows the user's font scale as well
        // as the density, while 16dp follows only the screen density.
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        mItemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        mListener = listener;
    }

    /**
     * The array is stored as given, not copied. An empty call leaves no items, so onDraw draws
     * nothing and onTouchEvent declines every touch.
     */
    public void setIndexItems(String... items) {
        mIndexItems = items;
        mCurrentIndex = -1;
        requestLayout();
        invalidate();
    }

    /** Height of one item: 16dp, less when the view is too short for all items. */
    private float itemHeight() {
        // Math.max(1, ...) keeps an empty item list from dividing by zero. Example at 2x density
        // (16dp = 32px): 26 items in a 312px-tall view give 312 / 26 = 12px, so each item gets
        // 12px instead of 32px.
        return Math.min(mItemHeight, getHeight() / (float) Math.max(1, mIndexItems.length));
    }

    /** Top of the first item: the column is centred in the view's height. */
    private float itemsTop() {
        // When the items shrink to fit, the column fills the view and this is 0. Example: 26 items
        // of 32px in a 1000px view give (1000 - 832) / 2 = 84.
        return (getHeight() - itemHeight() * mIndexItems.length) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = itemsTop();
        float itemHeight = itemHeight();
        float centerX = getWidth() / 2f;
        for (int i = 0; i < mIndexItems.length; i++) {
            boolean current = i == mCurrentIndex;
            // Size and colour are set for every item, because the current item is drawn 1.5 times
            // larger; the font metrics must be read after setTextSize so they match that size.
            mPaint.setTextSize(current ? mTextSize * 1.5f : mTextSize);
            mPaint.setColor(current ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // ascent is negative, so subtracting (ascent + descent) / 2 from the item's middle
            // (top + itemHeight * i + itemHeight / 2) puts the text's vertical centre on that
            // middle.
            float baseline = top + itemHeight * i + itemHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(mIndexItems[i], centerX, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndexItems.length == 0) {
            return false;
        }
        // floor is used instead of an int cast so that a touch just above the column gives -1
        // rather than 0. Example: y = 80 with top 84 and height 32 gives floor(-0.125) = -1.
        int index = (int) Math.floor((event.getY() - itemsTop()) / itemHeight());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down outside the column returns false, so this view receives none of that
                // gesture's later events.
                if (index < 0 || index >= mIndexItems.length) {
                    return false;
                }
                select(index);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once the gesture is owned, sliding past either end keeps the last item selected
                // instead of dropping the gesture.
                if (index >= 0 && index < mIndexItems.length) {
                    select(index);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCurrentIndex = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void select(int index) {
        // Sliding within one item fires many MOVE events, and this check makes the listener get
        // one call per change of item.
        if (index == mCurrentIndex) {
            return;
        }
        mCurrentIndex = index;
        invalidate();
        if (mListener != null) {
            mListener.onSelectIndexItem(mIndexItems[index]);
        }
    }
}
