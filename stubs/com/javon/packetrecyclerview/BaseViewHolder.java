/*
 * Stand-in for PacketRecyclerView's BaseViewHolder (com.javon.packetrecyclerview, not served by any
 * registry): a row holder that binds its own item, with chainable setters by view id, with the
 * members this app calls.
 */
package com.javon.packetrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;

/**
 * Override setData(item) or setData(item, position), or both; the adapter calls both.
 */
public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    private final Context context;

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public void setData(M data) {
    }

    public void setData(M data, int position) {
    }

    protected Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int viewId) {
        return (T) itemView.findViewById(viewId);
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = $(viewId);
        view.setText(text);
        return this;
    }

    /** Visible, or gone. */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        $(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Invisible (keeping its space), or visible. */
    public BaseViewHolder setInVisible(int viewId, boolean invisible) {
        $(viewId).setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
        return this;
    }

    public BaseViewHolder setImageUrl(int viewId, DrawableRequestBuilder request) {
        ImageView view = $(viewId);
        request.into(view);
        return this;
    }

    public BaseViewHolder setTag(int viewId, Object tag) {
        $(viewId).setTag(tag);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        $(viewId).setOnClickListener(listener);
        return this;
    }
}
