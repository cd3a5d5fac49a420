/*
 * Holds one selectable price option. bindData shows the option text, switches background and text
 * color by its selected flag, and stores the CompositeModel itself as the view's tag. A tap
 * forwards the view to the PriceAdapter's click listener, which can read the option from that tag.
 */
package com.dranoren.travel.ui.home.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.ui.home.adapter.PriceAdapter;
import com.dranoren.travel.ui.home.model.CompositeModel;

public class PriceContentHolder extends RecyclerView.ViewHolder{
    private TextView tv;

    private PriceAdapter adapter;
    private CheckBox cb;
    private ImageView iv;
    private LinearLayout content_ll;
    private String imgUrl;
    private static final String TAG = "CompositeContentHolder";

    private  TextView ad_type_tv;
    private TextView price_tv;

    public PriceContentHolder(View itemView, PriceAdapter  adapterTwo) {
        super(itemView);
        tv = itemView.findViewById(R.id.tv_tag);
        content_ll = itemView.findViewById(R.id.content_ll);

        this.adapter = adapterTwo;
    }


    public void bindData(CompositeModel item, PriceAdapter adapter,int position) {

        tv.setText(item.getContent());

        // Selected options use the ic_search_pitcht_bg mipmap, others the ic_search_title_bg
        // drawable. Text color switches between text_color_03B68F and text_color_1. Both are reset
        // on each bind, so a reused row shows the current state.
        tv.setBackgroundResource(item.isSelect() ? R.mipmap.ic_search_pitcht_bg : R.drawable.ic_search_title_bg);
        tv.setTextColor(item.isSelect() ? itemView.getContext().getColor(R.color.text_color_03B68F) : itemView.getContext().getColor(R.color.text_color_1));
        // The tag is the model object, not a position, so the handler gets the tapped option
        // directly and it stays correct if items move.
        tv.setTag(item);
        tv.setOnClickListener(onItemClickListener);
    }

    /**
     * Null-checks the adapter and its listener at click time before forwarding the view.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (adapter != null && adapter.getOnClickListener() != null) {
                adapter.getOnClickListener().onClick(v);
            }
        }
    };


    /**
     * Forwards check changes to the adapter's checked-change listener, with the same null checks.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (adapter != null && adapter.getOnCheckedChangeListener() != null) {
                adapter.getOnCheckedChangeListener().onCheckedChanged(buttonView, isChecked);
            }
        }
    };

}
