/*
 * Lists the group-purchase entries of an IndexPackageModel in a RecyclerView, with one
 * common_flow_item row each. The list is fixed when the adapter is constructed. Binding is handed
 * to IndexTogetherContentHolder, which receives the adapter itself both at creation and at each
 * bind, next to a click listener held here.
 */
package com.dranoren.travel.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranoren.travel.R;
import com.dranoren.travel.ui.home.holder.IndexTogetherContentHolder;
import com.dranoren.travel.ui.home.model.IndexPackageModel;

import java.util.ArrayList;
import java.util.List;

public class IndexTogetherTypeAdapter extends RecyclerView.Adapter<IndexTogetherContentHolder> {
    private static final String TAG = "IndexHotTypeAdapter";

    private List<IndexPackageModel.GroupPurchaseDataBean.GroupPurchaseBean> data;

    public IndexTogetherTypeAdapter(IndexPackageModel.GroupPurchaseDataBean itemHot) {
        // A null model or a null list falls back to an empty list, so getItemCount returns zero
        // instead of throwing.
        if (itemHot != null && itemHot.getGroupPurchase() != null) {
            data = itemHot.getGroupPurchase();
        } else {
            data = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        // Logs on every call, and RecyclerView calls this often during layout.
        Log.d(TAG, "getItemCount: " + data.size());
        return data.size();
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    private View.OnClickListener mOnClickListener;

    @Override
    public void onBindViewHolder(IndexTogetherContentHolder holder, int position) {
        holder.bindData(data.get(position), this);

    }

    @Override
    public IndexTogetherContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_flow_item, parent, false);
        return new IndexTogetherContentHolder(view, this);
    }

    public void setOnClickListener(View.OnClickListener li) {
        mOnClickListener = li;
    }
}
