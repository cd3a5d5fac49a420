/*
 * Holds one update explanation row. Binding copies the entry's content into the text view, and a
 * click on the whole row is forwarded to the owning adapter's listener when one is set.
 */
package com.dranoren.travel.ui.my.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.ui.my.model.VersionModel;

public class UpdateContentHolder extends RecyclerView.ViewHolder {

    private ImageView iv;
    private TextView tv;

    private LinearLayout ad_ll;

    private UpdateAdapter adapter;
    public UpdateContentHolder(View view, UpdateAdapter adapter) {
        super(view);
        tv= view.findViewById(R.id.tv_update_content);
        this.adapter =adapter;
        view.setOnClickListener(onItemClickListener);
    }
    public void bindData(VersionModel.DataBean.ExplainBean bean, UpdateAdapter adapter) {
        tv.setText(bean.getContent());
    }


    /**
     * The adapter's listener is read on each click, so a listener set after the row was created
     * still receives it; with no adapter or no listener, the click does nothing.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (adapter != null && adapter.getOnClickListener() != null) {
                adapter.getOnClickListener().onClick(v);
            }
        }
    };
}
