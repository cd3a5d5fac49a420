/*
 * Lists the IndexArticleBean entries of one IndexArticleDataBean, inflating
 * common_search_flow_item for each and handing the bean plus this adapter to
 * ScreenInfoContentHolder. One click listener can be stored for holders to read through
 * getOnClickListener.
 */
package com.dranoren.travel.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranoren.travel.R;
import com.dranoren.travel.ui.home.holder.ScreenInfoContentHolder;
import com.dranoren.travel.ui.home.model.IndexPackageModel;

import java.util.ArrayList;
import java.util.List;

public class ScreenInfoTypeAdapter extends RecyclerView.Adapter<ScreenInfoContentHolder> {
    private static final String TAG = "IndexLatestInfoTypeAdapter";
    private List<IndexPackageModel.IndexArticleDataBean.IndexArticleBean> data;
    private View.OnClickListener mOnClickListener;
    /**
     * Either a null bean or a null article list yields an empty list, so the adapter shows zero
     * rows; otherwise it reads the bean's list directly.
     */
    public ScreenInfoTypeAdapter(IndexPackageModel.IndexArticleDataBean indexArticleDataBean) {
        if(indexArticleDataBean != null && indexArticleDataBean.getIndexArticle()!= null){
            this.data = indexArticleDataBean.getIndexArticle();
        }
        else {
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

    /**
     * Unlike PriceAdapter, no position is passed to the holder, only the item and the adapter.
     */
    @Override
    public void onBindViewHolder(ScreenInfoContentHolder holder, int position) {
        holder.bindData(data.get(position),this);
    }

    @Override
    public ScreenInfoContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_search_flow_item, parent, false);
        return new ScreenInfoContentHolder(view, this);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

}
