/*
 * A FrameLayout stacking the content and three state pages. showPage keeps one of them visible
 * according to the public field state, which callers set before calling it.
 */
package com.dranoren.travel.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dranoren.travel.R;

/**
 * Holds a screen's content with its loading, error and empty pages; showPage() shows the one that
 * matches state (Constants.ResponseStatus). The content shows until a state says otherwise.
 */
public class LoadingPage extends FrameLayout {

    public int state = Constants.ResponseStatus.STATE_SUCCESS;
    private View loadingView;
    private View errorView;
    private View emptyView;
    private View contentView;

    public LoadingPage(Context context, int contentLayout) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with this as root but not attached, so the layout's own layout params apply;
        // addView attaches it.
        contentView = inflater.inflate(contentLayout, this, false);
        addView(contentView);
        loadingView = inflater.inflate(R.layout.page_loading, this, false);
        errorView = inflater.inflate(R.layout.page_error, this, false);
        emptyView = inflater.inflate(R.layout.page_empty, this, false);
        // Added after the content, so a visible state page draws on top of it in the frame.
        addView(loadingView);
        addView(errorView);
        addView(emptyView);
        showPage();
    }

    public void showPage() {
        loadingView.setVisibility(state == Constants.ResponseStatus.STATE_LOADING ? VISIBLE : GONE);
        errorView.setVisibility(state == Constants.ResponseStatus.STATE_ERROR ? VISIBLE : GONE);
        emptyView.setVisibility(state == Constants.ResponseStatus.STATE_EMPTY ? VISIBLE : GONE);
        // STATE_UNKNOWN shows the content too. A state matching none of the constants here hides
        // all four children.
        contentView.setVisibility(state == Constants.ResponseStatus.STATE_SUCCESS
                || state == Constants.ResponseStatus.STATE_UNKNOWN ? VISIBLE : GONE);
    }
}
