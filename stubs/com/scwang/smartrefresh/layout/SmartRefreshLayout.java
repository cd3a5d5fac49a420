/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by any registry): a
 * container whose one content view can be pulled down at its top to refresh, and pushed up at its
 * end to load more.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The content follows the finger at half its distance. Let go past the trigger distance (60dp),
 * it stays there and the listener is told, until finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int PULLING = 1;
    private static final int PUSHING = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    private final int touchSlop;
    private final float trigger;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = IDLE;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finish(REFRESHING, delayed);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finish(LOADING, delayed);
    }

    private RefreshLayout finish(final int busy, int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == busy) {
                    state = IDLE;
                    content().animate().translationY(0);
                }
            }
        }, delayed);
        return this;
    }

    private View content() {
        return getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return detect(ev);
    }

    /** Starts a pull or push once the finger has moved past the slop the way the content can't scroll. */
    private boolean detect(MotionEvent ev) {
        if (getChildCount() == 0 || state != IDLE) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && refreshListener != null && !content().canScrollVertically(-1)) {
                state = PULLING;
            } else if (dy < -touchSlop && loadMoreListener != null && !content().canScrollVertically(1)) {
                state = PUSHING;
            }
        }
        return state != IDLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state == IDLE) {
            detect(ev);
            return getChildCount() > 0;
        }
        if (state != PULLING && state != PUSHING) {
            return true;
        }
        float offset = (ev.getY() - downY) / 2;
        offset = state == PULLING ? Math.max(0, offset) : Math.min(0, offset);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Only the content is moved here, so the gap it leaves above (or below) stays
                // empty, whereas the real SmartRefreshLayout shows a header (or footer) view in
                // that gap, and a default one when the app sets none.
                content().setTranslationY(offset);
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(offset) >= trigger) {
                    boolean pulled = state == PULLING;
                    state = pulled ? REFRESHING : LOADING;
                    content().setTranslationY(pulled ? trigger : -trigger);
                    if (pulled) {
                        refreshListener.onRefresh(this);
                    } else {
                        loadMoreListener.onLoadMore(this);
                    }
                } else {
                    state = IDLE;
                    content().animate().translationY(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                state = IDLE;
                content().setTranslationY(0);
                break;
        }
        return true;
    }
}
