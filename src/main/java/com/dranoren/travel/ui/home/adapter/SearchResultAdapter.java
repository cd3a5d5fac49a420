/*
 * Shows IndexRefferModel.DataBean items through the packetrecyclerview BaseRecyclerAdapter, using
 * a single search_result_item row for every item. It keeps two click listeners that
 * SearchReusltHolder can read back through the getters, since the holder is built with this
 * adapter.
 */
package com.dranoren.travel.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranoren.travel.R;
import com.dranoren.travel.ui.home.holder.SearchReusltHolder;
import com.dranoren.travel.ui.home.model.IndexRefferModel;
import com.javon.packetrecyclerview.BaseRecyclerAdapter;
import com.javon.packetrecyclerview.BaseViewHolder;

public class SearchResultAdapter extends BaseRecyclerAdapter<IndexRefferModel.DataBean> {
    private View.OnClickListener onItemListener;
    private View.OnClickListener onItemContentListener;
    public SearchResultAdapter(Context context){
        super(context);
    }

    /**
     * viewType is ignored, so every item gets the same layout and holder whatever type the base
     * class reports.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        //创建viewHolder
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_item, parent, false);
            return new SearchReusltHolder(parent.getContext(),view, this);
    }



    /**
     * Both getters return null until the matching setter is called.
     */
    public View.OnClickListener getOnItemContentListener() {
        return onItemContentListener;
    }

    public View.OnClickListener getOnItemListener() {
        return onItemListener;
    }

    public void setOnItemContentListener(View.OnClickListener onItemContentListener) {
        this.onItemContentListener = onItemContentListener;
    }

    public void setOnItemListener(View.OnClickListener onItemListener) {
        this.onItemListener = onItemListener;
    }

}
