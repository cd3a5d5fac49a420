/*
 * Lists the explanation entries of a version response, one update_item_layout row per entry, and
 * UpdateContentHolder fills each row's text. A null list is replaced by an empty one, so the
 * adapter shows no rows instead of failing. Row clicks go to whatever listener is set on this
 * adapter, looked up at click time.
 */
package com.dranoren.travel.ui.my.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranoren.travel.R;
import com.dranoren.travel.ui.my.model.VersionModel;

import java.util.ArrayList;
import java.util.List;

public class UpdateAdapter extends RecyclerView.Adapter<UpdateContentHolder> {
    private static final String TAG ="IndexHotTypeAdapter";
    private List<VersionModel.DataBean.ExplainBean> data;
    private View.OnClickListener mOnClickListener;
    public UpdateAdapter(List<VersionModel.DataBean.ExplainBean> data) {
        if (data!=null) {
            this.data =data;
        }else {
            this.data =new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        Log.d(TAG, "getItemCount: "+data.size());
        return data.size();
    }


    public View.OnClickListener getOnClickListener() {

        return mOnClickListener;
    }

    @Override
    public void onBindViewHolder(UpdateContentHolder holder, int position) {
        // Both holder creation and binding pass this adapter, so the holder can reach the current
        // click listener.
        holder.bindData(data.get(position),this);
    }


    @Override
    public UpdateContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.update_item_layout, parent, false);
        return new UpdateContentHolder(view,this);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
