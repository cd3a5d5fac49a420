/*
 * Stand-in for PacketRecyclerView (com.javon.packetrecyclerview, not served by any registry): a
 * RecyclerView inside a SwipeRefreshLayout. Pulling down reports the refresh listener; scrolling to
 * the end of the list reports the load-more listener.
 */
package com.javon.packetrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class PacketRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final ProgressBar progressBar;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private LoadMoreListener loadMoreListener;

    public PacketRecyclerView(Context context) {
        this(context, null);
    }

    public PacketRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setEnabled(false);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && loadMoreListener != null && !rv.canScrollVertically(1)) {
                    loadMoreListener.LoadMore();
                }
            }
        });
    }

    /**
     * The SwipeRefreshLayout decides whether a pull went far enough; when the finger is lifted and
     * it has started refreshing, the spinner is put back and the refresh listener is told.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        int action = ev.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && refreshListener != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            refreshListener.onRefresh();
        }
        return handled;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sets the adapter and shows a progress circle until the adapter's data first changes.
     */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        progressBar.setVisibility(VISIBLE);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                progressBar.setVisibility(GONE);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                progressBar.setVisibility(GONE);
            }
        });
        setAdapter(adapter);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshListener = listener;
        refreshLayout.setEnabled(true);
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }
}
