/*
 * Stand-in for PacketRecyclerView's BaseRecyclerAdapter (com.javon.packetrecyclerview, not served by
 * any registry): a RecyclerView adapter over a list whose holders bind themselves, with the members
 * this app calls.
 */
package com.javon.packetrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Subclasses make the holders (OnCreateViewHolder) and may give each row a type (getViewType).
 */
public abstract class BaseRecyclerAdapter<M> extends RecyclerView.Adapter<BaseViewHolder> {

    protected final Context mContext;
    protected List<M> mObjects = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    /** Binds the row's item: setData(item), then setData(item, position). */
    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(mObjects.get(position));
        holder.setData(mObjects.get(position), position);
    }

    /** Shows these items instead; hasMore tells whether another page may follow. */
    public void setData(List<M> data, boolean hasMore) {
        mObjects = data == null ? new ArrayList<M>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /** Appends these items; hasMore tells whether another page may follow. */
    public void addAllData(Collection<? extends M> data, boolean hasMore) {
        if (data != null) {
            int start = mObjects.size();
            mObjects.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    public void clear() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return OnCreateViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        OnBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }
}
