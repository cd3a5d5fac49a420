/*
 * Shows a list of CompositeModel items in a RecyclerView, inflating one common_search_flow_item
 * row per item and leaving all row filling to PriceContentHolder. The adapter also stores a click
 * listener and a checked-change listener that callers set. It passes itself to each holder both
 * when creating it and when binding it, so the holder can reach those listeners through the public
 * getters.
 */
package com.dranoren.travel.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.dranoren.travel.R;
import com.dranoren.travel.ui.home.holder.PriceContentHolder;
import com.dranoren.travel.ui.home.model.CompositeModel;

import java.util.ArrayList;
import java.util.List;

public class PriceAdapter extends RecyclerView.Adapter<PriceContentHolder> {
    private static final String TAG = "CompositeAdapter";
    private List<CompositeModel> data;
    private View.OnClickListener mOnClickListener;
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * A null list is replaced by an empty ArrayList, so getItemCount returns 0 instead of failing
     * on the first layout pass.
     */
    public PriceAdapter(List<CompositeModel> data) {
        if(data != null){
            this.data = data;
        }
        else {
            this.data = new ArrayList<>();
        }
    }

    /**
     * Returns the same list object the adapter reads from, so edits made through it show up once
     * the caller notifies the adapter.
     */
    public List<CompositeModel> getData() {
        return data;
    }

    /**
     * Swaps only the list reference; the caller must still call a notify method for the
     * RecyclerView to redraw.
     */
    public void setData(List<CompositeModel> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        return mOnCheckedChangeListener;
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    public void onBindViewHolder(PriceContentHolder holder, int position) {
        holder.bindData(data.get(position), this, position);
    }

    @Override
    public PriceContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_search_flow_item, parent, false);
        return new PriceContentHolder(view, this);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.mOnCheckedChangeListener = onCheckedChangeListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

}
