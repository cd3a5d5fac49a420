/*
 * Shows the articles from an IndexPackageModel bean in index_latest_info_type_item cells. With a
 * null bean or null article list, the data becomes an empty list and the count is 0. Holders are
 * built and bound with the adapter itself, which holds a single click listener readable through
 * getOnClickListener. Setting that listener later does not refresh rows that are already bound.
 */
package com.dranoren.travel.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranoren.travel.R;
import com.dranoren.travel.ui.home.holder.IndexLatestInfoContentHolder;
import com.dranoren.travel.ui.home.model.IndexPackageModel;

import java.util.ArrayList;
import java.util.List;

public class IndexLatestInfoTypeAdapter extends RecyclerView.Adapter<IndexLatestInfoContentHolder> {
    private List<IndexPackageModel.IndexArticleDataBean.IndexArticleBean> data;
    private View.OnClickListener mOnClickListener;
    private static final String TAG = "IndexLatestInfoTypeAdapter";
    /**
     * The article list is kept as given, not copied, so changes to it show only after a refresh.
     */
    public IndexLatestInfoTypeAdapter(IndexPackageModel.IndexArticleDataBean bean) {
        if (bean != null && bean.getIndexArticle() != null) {
            this.data = bean.getIndexArticle();
        } else {
            this.data = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Override
    public void onBindViewHolder(IndexLatestInfoContentHolder holder, int position) {
        // Each bind hands the holder its article together with this adapter.
        holder.bindData(data.get(position),IndexLatestInfoTypeAdapter.this);
    }

    @Override
    public IndexLatestInfoContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_latest_info_type_item,parent,false);
        return  new IndexLatestInfoContentHolder(view,IndexLatestInfoTypeAdapter.this);
    }


    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }
}
