/*
 * Stretches the header by tracking how far the finger has moved from its touch-down point.
 * dispatchTouchEvent records where each gesture starts. onTouchEvent grows the header by half the
 * downward pull while the view is scrolled to its top. Release restores the height stored by
 * setHeaderLayoutParams, and nothing zooms until that method has given a positive height.
 */
package com.dranoren.travel.widget.pullzoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A ScrollView whose header (the first view of its LinearLayout content) stretches while the page
 * is pulled down at its top and springs back on release. setHeaderLayoutParams gives the header
 * its size.
 */
public class PullZoomScrollVIew extends ScrollView {

    /**
     * This is the header's resting height in pixels. Zero (the default) or a non-positive layout
     * height such as MATCH_PARENT (-1) turns the effect off.
     */
    private int headerHeight;
    private float startY;
    private boolean zooming;

    public PullZoomScrollVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns null when the ScrollView has no child, when that child is not a ViewGroup, or when
     * it has no children of its own.
     */
    private View header() {
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup
                && ((ViewGroup) getChildAt(0)).getChildCount() > 0) {
            return ((ViewGroup) getChildAt(0)).getChildAt(0);
        }
        return null;
    }

    public void setHeaderLayoutParams(LinearLayout.LayoutParams params) {
        View header = header();
        if (header != null) {
            header.setLayoutParams(params);
            headerHeight = params.height;
        }
    }

    private void setHeaderHeight(int height) {
        View header = header();
        // header is not null-checked here. Callers only reach this after header() was non-null:
        // the move branch checks it, and release needs zooming, which only that branch sets.
        ViewGroup.LayoutParams params = header.getLayoutParams();
        params.height = height;
        header.setLayoutParams(params);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The start point is taken here rather than in onTouchEvent, so it is recorded even when a
        // child consumes the down event.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
            zooming = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float pulled = ev.getY() - startY;
                // The zooming term keeps this branch handling moves after the finger returns above
                // its start. The header then shrinks back to its resting height instead of the
                // ScrollView scrolling.
                if (headerHeight > 0 && header() != null && getScrollY() == 0 && (pulled > 0 || zooming)) {
                    zooming = pulled > 0;
                    // The header grows by half the pull: a 200px drag over a 300px header gives
                    // 400px. A negative pull clamps to the resting height.
                    setHeaderHeight(headerHeight + (int) Math.max(0, pulled / 2));
                    // Consuming the move stops the ScrollView from scrolling while the header
                    // stretches.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (zooming) {
                    zooming = false;
                    // The header snaps straight back to its resting height, with no animation.
                    setHeaderHeight(headerHeight);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
