/*
 * Shows one inland_type_level_item row per destination group in a RecyclerView. Each holder is
 * built with a reference to this adapter and is bound with the adapter and its position. The
 * adapter also keeps a click listener and a checked-change listener, which callers set and read
 * through the getters here.
 */
package com.dranoren.travel.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.dranoren.travel.R;
import com.dranoren.travel.ui.home.holder.InlandTypeContentHolder;
import com.dranoren.travel.ui.home.model.DestinationDataModel;

import java.util.ArrayList;
import java.util.List;

public class InlandLevelTypeAdapter extends RecyclerView.Adapter<InlandTypeContentHolder> {
    private static final String TAG = "InlandLevelTypeAdapter";
    private List<DestinationDataModel.DataBean> data=new ArrayList<>();

    /**
     * Returns the live list, not a copy, and edits made through it appear only after a notify
     * call.
     */
    public List<DestinationDataModel.DataBean> getData() {
        return data;
    }



    @Override
    public int getItemCount() {
        return data.size();
    }

    public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        return mOnCheckedChangeListener;
    }

    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    private View.OnClickListener mOnClickListener;

    @Override
    public void onBindViewHolder(InlandTypeContentHolder holder, int position) {
        holder.bindData(data.get(position), this, position);
    }

    @Override
    public InlandTypeContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inland_type_level_item, parent, false);
        return new InlandTypeContentHolder(view, this);
    }

    public void setData(List<DestinationDataModel.DataBean> result){
      // A null result keeps the current list but still triggers a redraw. A non-null list is
      // adopted as is, so later edits by the caller also change this adapter's data.
      if (result!=null){
          this.data=result;
      }
        notifyDataSetChanged();
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener lis) {
        mOnCheckedChangeListener = lis;
    }

    public void setOnClickListener(View.OnClickListener li) {
        mOnClickListener = li;
    }

}
