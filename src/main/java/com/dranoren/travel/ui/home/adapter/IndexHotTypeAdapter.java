/*
 * Shows the car models from an IndexPackageModel bean as common_flow_item cells. A null bean or
 * null model list becomes an empty list, so the adapter shows no items instead of failing. Each
 * holder receives the adapter at creation and at bind. The adapter keeps one shared click listener
 * that holders can read through getOnClickListener; setOnClickListener only stores it and
 * refreshes nothing.
 */
package com.dranoren.travel.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranoren.travel.R;
import com.dranoren.travel.ui.home.holder.IndexHottypeContentHolder;
import com.dranoren.travel.ui.home.model.IndexPackageModel;

import java.util.ArrayList;
import java.util.List;

public class IndexHotTypeAdapter extends RecyclerView.Adapter<IndexHottypeContentHolder> {
    private static final String TAG = "IndexHotTypeAdapter";
    private List<IndexPackageModel.CarModelDataBean.CarModelBean> data;
    private View.OnClickListener mOnClickListener;

    public IndexHotTypeAdapter(IndexPackageModel.CarModelDataBean bean) {
        // The bean's list is kept as given, so later changes to it show only after the adapter is
        // refreshed.
        if (bean != null && bean.getCarModel()!=null) {
            this.data = bean.getCarModel();
        } else {
            this.data = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        // This logs the size on every call, and RecyclerView calls it often.
        Log.d(TAG, "getItemCount: "+data.size());
        return data.size();
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    public void onBindViewHolder(IndexHottypeContentHolder holder, int position) {
        // The adapter is passed along with the item, which gives the holder access to
        // getOnClickListener.
        holder.bindData(data.get(position),IndexHotTypeAdapter.this);
    }

    @Override
    public IndexHottypeContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_flow_item,parent,false);
       return  new IndexHottypeContentHolder(view,IndexHotTypeAdapter.this);
    }

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }
}
