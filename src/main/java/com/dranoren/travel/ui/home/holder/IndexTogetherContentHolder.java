/*
 * Holds one cell of the group-purchase strip: bindData writes the group name into tv_tag. The
 * adapter from construction is kept so onItemClickListener can forward a tap to that adapter's
 * click listener, if one is set.
 */
package com.dranoren.travel.ui.home.holder;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.ui.home.adapter.IndexTogetherTypeAdapter;
import com.dranoren.travel.ui.home.model.IndexPackageModel;

public class IndexTogetherContentHolder extends RecyclerView.ViewHolder{
    private TextView tv;

    private IndexTogetherTypeAdapter adapter;
    private ImageView iv;
    private LinearLayout ad_ll;
    private static final String TAG = "IndexTogetherContentHol";

    private  TextView ad_stages_tv;
    private TextView ad_count_time_tv;
    public IndexTogetherContentHolder(View itemView, IndexTogetherTypeAdapter  adapterTwo) {
        super(itemView);
        tv = itemView.findViewById(R.id.tv_tag);

        this.adapter = adapterTwo;
    }


    public void bindData(IndexPackageModel.GroupPurchaseDataBean.GroupPurchaseBean item, IndexTogetherTypeAdapter adapter) {
        // Only the name is bound. It is replaced on every bind, so a recycled cell does not keep
        // an older name.
        tv.setText(item.getGroName());


        Log.d(TAG, "bindData: IndexTogetherContentHol");
    }

    /**
     * Checks both the stored adapter and its listener for null before forwarding the view.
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
