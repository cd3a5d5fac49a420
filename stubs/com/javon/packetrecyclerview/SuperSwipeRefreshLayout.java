/*
 * Stand-in for PacketRecyclerView's SuperSwipeRefreshLayout (com.javon.packetrecyclerview, not served by
 * any registry): holds one scrolling content view with a header above and a footer below. Dragging
 * down at the top pulls the header in, dragging up at the end pulls the footer in; the listeners get
 * the distance, whether letting go now would act, and on release past the header's (footer's) height
 * onRefresh (onLoadMore). The content then springs back.
 */
package com.javon.packetrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SuperSwipeRefreshLayout extends FrameLayout {

    private final FrameLayout headerContainer;
    private final FrameLayout footerContainer;
    private final int touchSlop;
    private OnPullRefreshListener pullListener;
    private OnPushLoadMoreListener pushListener;
    private float downY;
    /** 1 while pulling the header, -1 while pushing the footer, 0 otherwise. */
    private int dragging;
    private int distance;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerContainer = new FrameLayout(context);
        footerContainer = new FrameLayout(context);
        headerContainer.setVisibility(INVISIBLE);
        footerContainer.setVisibility(INVISIBLE);
        addView(headerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(footerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    public void setHeaderView(View header) {
        headerContainer.removeAllViews();
        headerContainer.addView(header);
    }

    public void setFooterView(View footer) {
        footerContainer.removeAllViews();
        footerContainer.addView(footer);
    }

    public void setHeaderViewBackgroundColor(int color) {
        headerContainer.setBackgroundColor(color);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        pullListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        pushListener = listener;
    }

    /** The content: the child that is neither the header nor the footer. */
    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerContainer && child != footerContainer) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = target();
        if (target == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && pullListener != null && !target.canScrollVertically(-1)) {
                    dragging = 1;
                } else if (dy < -touchSlop && pushListener != null && !target.canScrollVertically(1)) {
                    dragging = -1;
                }
                break;
            default:
                break;
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragging == 0) {
            return super.onTouchEvent(ev);
        }
        View target = target();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                distance = (int) Math.max(0, dragging * (ev.getY() - downY) / 2);
                move(target, distance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean act = ev.getActionMasked() == MotionEvent.ACTION_UP && distance >= edgeHeight();
                int was = dragging;
                // The content snaps back at once without animation, and the header or footer hides
                // before onRefresh or onLoadMore is called, unlike SuperSwipeRefreshLayout, which
                // keeps the header or footer shown until setRefreshing(false) or
                // setLoadMore(false); this stub has neither method.
                distance = 0;
                move(target, 0);
                dragging = 0;
                if (act && was == 1) {
                    pullListener.onRefresh();
                } else if (act) {
                    pushListener.onLoadMore();
                }
                return true;
            default:
                return true;
        }
    }

    /** Height past which letting go acts: the header's (pulling) or the footer's (pushing). */
    private int edgeHeight() {
        return Math.max(1, dragging == 1 ? headerContainer.getHeight() : footerContainer.getHeight());
    }

    private void move(View target, int d) {
        boolean enable = d >= edgeHeight();
        if (dragging == 1) {
            target.setTranslationY(d);
            headerContainer.setVisibility(d > 0 ? VISIBLE : INVISIBLE);
            headerContainer.setTranslationY(d - headerContainer.getHeight());
            pullListener.onPullDistance(d);
            pullListener.onPullEnable(enable);
        } else {
            target.setTranslationY(-d);
            footerContainer.setVisibility(d > 0 ? VISIBLE : INVISIBLE);
            footerContainer.setTranslationY(footerContainer.getHeight() - d);
            pushListener.onPushDistance(d);
            pushListener.onPushEnable(enable);
        }
    }
}
