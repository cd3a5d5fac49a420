/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh, not served by any
 * registry): the pull-to-refresh container as its listeners see it.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Ends the refresh after delayed milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the load-more after delayed milliseconds. */
    RefreshLayout finishLoadMore(int delayed);
}
