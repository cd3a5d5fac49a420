/*
 * Builds rows for HomeProductModel.DataBean items on top of the packetrecyclerview library's
 * BaseRecyclerAdapter, inflating item_index_reffer_layout for each row. It keeps two separate
 * listeners, one for the item and one for its content. Every IndexRefferHolder receives this
 * adapter, and the two getters expose those listeners.
 */
package com.dranoren.travel.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranoren.travel.R;
import com.dranoren.travel.ui.home.holder.IndexRefferHolder;
import com.dranoren.travel.ui.home.model.HomeProductModel;
import com.javon.packetrecyclerview.BaseRecyclerAdapter;
import com.javon.packetrecyclerview.BaseViewHolder;

public class IndexReeferAdapter extends BaseRecyclerAdapter<HomeProductModel.DataBean> {
    /**
     * Both listeners stay null until their setters run.
     */
    private View.OnClickListener onItemListener;
    private View.OnClickListener onItemContentListener;
    public IndexReeferAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_reffer_layout,parent,false);
        return new IndexRefferHolder(parent.getContext(),view,IndexReeferAdapter.this);
    }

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
