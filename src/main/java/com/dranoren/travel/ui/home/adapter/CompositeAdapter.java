/*
 * Plain RecyclerView adapter that shows composite items in layout_composite_content_item rows
 * through CompositeContentHolder. It keeps the list it is given, or an empty one for null, and
 * getData returns that same list. Callers that change the list must therefore notify the adapter
 * themselves. The holder receives this adapter when it is created and again on each bind, together
 * with the item and its position.
 */
package com.dranoren.travel.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranoren.travel.R;
import com.dranoren.travel.ui.home.holder.CompositeContentHolder;
import com.dranoren.travel.ui.home.model.CompositeModel;

import java.util.ArrayList;
import java.util.List;

public class CompositeAdapter extends RecyclerView.Adapter<CompositeContentHolder> {

    private static final String TAG = "CompositeAdapter";

    private List<CompositeModel> data;
    private View.OnClickListener mOnClickListener;

    public CompositeAdapter(List<CompositeModel> data) {
        if (data != null) {
            this.data = data;
        } else {
            this.data = new ArrayList<>();
        }
    }

    public List<CompositeModel> getData() {
        return data;
    }

    @Override
    public CompositeContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_composite_content_item, parent, false);
        return new CompositeContentHolder(view, this);
    }

    @Override
    public void onBindViewHolder(CompositeContentHolder holder, int position) {
        // The position indexes data directly, so it is valid only while below getItemCount(),
        // which is data.size().
        holder.bindData(data.get(position), this, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Only stores the listener for later retrieval through getOnClickListener; setting it does not
     * rebind rows already on screen.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    public View.OnClickListener getOnClickListener() {
        return this.mOnClickListener;
    }
}
