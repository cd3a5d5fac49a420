/*
 * Holds one cell of the car-model grid: bindData writes the model's name into the tv_tag view. The
 * adapter passed at construction is kept for onItemClickListener, which forwards a tap to that
 * adapter's click listener when both exist.
 */
package com.dranoren.travel.ui.home.holder;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.ui.home.adapter.IndexHotTypeAdapter;
import com.dranoren.travel.ui.home.model.IndexPackageModel;

public class IndexHottypeContentHolder extends RecyclerView.ViewHolder{
    private TextView tv;

    private IndexHotTypeAdapter adapter;
    private LinearLayout ad_ll;
    private static final String TAG = "IndexHottypeContentHold";


    public IndexHottypeContentHolder(View itemView,IndexHotTypeAdapter  adapterTwo) {
        super(itemView);
        tv = itemView.findViewById(R.id.tv_tag);
        this.adapter = adapterTwo;
    }


    public void bindData(IndexPackageModel.CarModelDataBean.CarModelBean carModel, IndexHotTypeAdapter adapter) {
        // The text is overwritten on every bind, so a recycled cell shows the current model's
        // name.
        tv.setText(carModel.getCarModelName());
        Log.d(TAG, "bindData: IndexHottypeContentHolder");
    }

    /**
     * Checks both the stored adapter and its listener for null at click time, before forwarding
     * the view.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (adapter != null && adapter.getOnClickListener()!= null) {
                adapter.getOnClickListener().onClick(v);
            }
        }
    };
}
