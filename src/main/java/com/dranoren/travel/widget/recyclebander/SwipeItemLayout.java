/*
 * The row slides by scrolling its own content sideways. A scrollX between 0 and the menu's
 * measured width reveals the menu, which is laid out just past the right edge. The nested listener
 * holds all gesture state for one RecyclerView, remembering the row under the current touch and
 * the one row left open, and calls slideTo, open and close on them. At most one row stays open at
 * a time.
 */
package com.dranoren.travel.widget.recyclebander;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row that slides left to show its menu (a delete button, say). The first child is the
 * row's content and fills the row; the second child is the menu, laid out just right of it.
 * {@link OnSwipeItemTouchListener}, added to the RecyclerView, does the sliding.
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        // The content is measured with the parent's specs, and its measured height becomes the
        // row's height.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        // With no width limit the row takes the content's width; otherwise it takes the width
        // offered.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? content.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = content.getMeasuredHeight();
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // The menu takes its natural width but exactly the row's height, whatever height it
            // would want on its own.
            menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // The content fills the row. The menu starts at x = width and stays off-screen until
        // scrollX grows.
        getChildAt(0).layout(0, 0, width, height);
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            menu.layout(width, 0, width + menu.getMeasuredWidth(), height);
        }
    }

    /**
     * This is zero when there is no menu, so slideTo then pins the row at 0 and it never opens.
     */
    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    private void slideTo(int x) {
        // Clamps the offset to 0..menuWidth: with a 200px menu, slideTo(260) stops at 200 and
        // slideTo(-30) stops at 0.
        scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
    }

    private void open() {
        slideTo(menuWidth());
    }

    private void close() {
        slideTo(0);
    }

    /**
     * Slides the row under a horizontal drag; on release the row opens when more than half of its
     * menu shows, else closes. A touch outside the open row only closes it; a tap on the open row
     * reaches its views and then closes it.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * The minimum horizontal travel, in pixels, before a move counts as a drag. It comes from
         * the platform's scaled touch slop.
         */
        private final int touchSlop;
        /**
         * The row currently left open, or null.
         */
        private SwipeItemLayout openItem;
        private SwipeItemLayout touchedItem;
        private float downX;
        private float downY;
        private float lastX;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                // A new gesture resets the drag state and picks the row under the finger.
                // findChildViewUnder returns a direct child of the RecyclerView, so the row is
                // only found when it is the item's root view.
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    lastX = downX;
                    dragging = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touchedItem = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // Touching anywhere except the open row closes that row and intercepts the
                    // whole gesture, so the touch does nothing else. touchedItem is cleared so
                    // that onTouchEvent ignores the rest of the gesture.
                    if (openItem != null && openItem != touchedItem) {
                        openItem.close();
                        openItem = null;
                        touchedItem = null;
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX;
                    float dy = e.getY() - downY;
                    // A drag needs a row under the down point and a horizontal move that is both
                    // beyond the slop and larger than the vertical move; otherwise the list keeps
                    // its normal scrolling. For example, with a slop of 16, dx -30 and dy 10
                    // starts a drag.
                    if (touchedItem != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        dragging = true;
                        if (rv.getParent() != null) {
                            // Stops the RecyclerView's ancestors from intercepting the rest of the
                            // horizontal gesture.
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                    // A tap on the open row is not intercepted, so its children receive the click.
                    // The close is posted so that it runs after that click has been handled.
                    if (touchedItem != null && touchedItem == openItem) {
                        final SwipeItemLayout tapped = openItem;
                        // Cleared at once, so the next down event finds no row open.
                        openItem = null;
                        tapped.post(new Runnable() {
                            @Override
                            public void run() {
                                tapped.close();
                            }
                        });
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            // The rest of the gesture only arrives here after a move was intercepted. A gesture
            // intercepted only to close another row has touchedItem null and stops here.
            if (!dragging || touchedItem == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // lastX - x is positive for a leftward move, which grows scrollX and reveals
                    // the menu. slideTo clamps the result.
                    touchedItem.slideTo(touchedItem.getScrollX() + (int) (lastX - e.getX()));
                    lastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The half-way rule decides the outcome: with a 200px menu, a release at
                    // scrollX 101 opens the row and one at 100 closes it.
                    if (touchedItem.getScrollX() > touchedItem.menuWidth() / 2) {
                        touchedItem.open();
                        // Any other open row was already closed at the down event, so this row
                        // becomes the only open one.
                        openItem = touchedItem;
                    } else {
                        touchedItem.close();
                        if (openItem == touchedItem) {
                            openItem = null;
                        }
                    }
                    dragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
