/*
 * A row holder for the sort list. bindData paints the option's label and its tick from the model's
 * select flag, and stores the row position as the tag. One listener per holder forwards taps to
 * whatever listener the adapter holds at the time of the tap.
 */
package com.dranoren.travel.ui.home.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.ui.home.adapter.CompositeAdapter;
import com.dranoren.travel.ui.home.model.CompositeModel;

/**
 * One option of the sort pop-up: its label, in the accent colour with a tick when chosen. A tap
 * goes to the adapter's listener with the row's position (an Integer) as the view's tag.
 */
public class CompositeContentHolder extends RecyclerView.ViewHolder {
    private TextView tv_composite;
    private View iv_composite_select;
    private CompositeAdapter adapter;

    public CompositeContentHolder(View itemView, CompositeAdapter adapter) {
        super(itemView);
        tv_composite = itemView.findViewById(R.id.tv_composite);
        iv_composite_select = itemView.findViewById(R.id.iv_composite_select);
        this.adapter = adapter;
    }

    /**
     * Taps are forwarded through the adapter given to the constructor, not through the adapter
     * parameter.
     */
    public void bindData(CompositeModel item, CompositeAdapter adapter, int position) {
        tv_composite.setText(item.getContent());
        tv_composite.setTextColor(itemView.getContext().getColor(item.isSelect() ? R.color.text_color_03B68F : R.color.text_color_1));
        iv_composite_select.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
        // The tag is rewritten on every bind, so it always holds the position this row was last
        // bound at.
        itemView.setTag(position);
        itemView.setOnClickListener(onItemClickListener);
    }

    /**
     * The listener is created once per holder and reused across binds. It looks up the adapter's
     * listener at each click, so a listener set after binding still receives taps.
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
