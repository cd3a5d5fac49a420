/*
 * Stand-in for AutoFlowLayout's FlowAdapter (com.example.library, not served by any registry): the
 * views of a flow layout's items.
 */
package com.example.library;

import android.view.View;

import java.util.List;

public abstract class FlowAdapter<T> {

    private final List<T> list;

    public FlowAdapter(List<T> list) {
        this.list = list;
    }

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    public abstract View getView(int position);
}
