/*
 * A holder for one search result row. setData puts the car name in the name view, tags the row
 * layout with the result, and attaches a listener. The listener forwards taps to the
 * SearchResultAdapter's item listener, if one is set.
 */
package com.dranoren.travel.ui.home.holder;

import android.content.Context;
import android.view.View;

import com.dranoren.travel.R;
import com.dranoren.travel.ui.home.adapter.SearchResultAdapter;
import com.dranoren.travel.ui.home.model.IndexRefferModel;
import com.javon.packetrecyclerview.BaseViewHolder;

/**
 * One search result row: its name. A tap on the row goes to the adapter's item listener with the
 * result as the row's tag.
 */
public class SearchReusltHolder extends BaseViewHolder<IndexRefferModel.DataBean> {
    private SearchResultAdapter adapter;

    public SearchReusltHolder(Context context, View view, SearchResultAdapter adapter) {
        super(context, view);
        this.adapter = adapter;
    }

    /**
     * The adapter's listener is looked up on each click, so it may be set or replaced after rows
     * are bound.
     */
    private View.OnClickListener onItemListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (adapter != null && adapter.getOnItemListener() != null) {
                adapter.getOnItemListener().onClick(v);
            }
        }
    };

    @Override
    public void setData(IndexRefferModel.DataBean dataBean, int position) {
        // The name goes on result_name_tv, but the tag and the click go on ll_search_result. A
        // listener reads the result from the tag of the view it receives.
        setText(R.id.result_name_tv, dataBean.getCarName())
                .setTag(R.id.ll_search_result, dataBean)
                .setOnClickListener(R.id.ll_search_result, onItemListener);
    }
}
