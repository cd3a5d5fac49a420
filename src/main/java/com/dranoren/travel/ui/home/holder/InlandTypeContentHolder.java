/*
 * Holds one destination entry in a selectable list. bindData shows the destination name and styles
 * it by the bean's selected flag, and a tap forwards to the click listener of the
 * InlandLevelTypeAdapter kept from construction. The text view carries the adapter position as its
 * tag, so that listener can tell which entry was tapped. The holder only reads isSelect and never
 * changes it.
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
import com.dranoren.travel.ui.home.adapter.InlandLevelTypeAdapter;
import com.dranoren.travel.ui.home.model.DestinationDataModel;

public class InlandTypeContentHolder extends RecyclerView.ViewHolder{
    private TextView tv;

    private InlandLevelTypeAdapter adapter;
    private CheckBox cb;
    private ImageView iv;
    private LinearLayout content_ll;
    private String imgUrl;
    private static final String TAG = "CompositeContentHolder";

    private  TextView ad_type_tv;
    private TextView price_tv;

    public InlandTypeContentHolder(View itemView, InlandLevelTypeAdapter  adapterTwo) {
        super(itemView);
        tv = itemView.findViewById(R.id.tv_tag);
        content_ll = itemView.findViewById(R.id.content_ll);

        this.adapter = adapterTwo;
    }


    public void bindData(DestinationDataModel.DataBean item, InlandLevelTypeAdapter adapter,int position) {

        tv.setText(item.getDesName());

        // Selected entries get a white background and text_color_03B68F text, others the
        // color_F3F4F5 background and the title color. Both are set on every bind, so recycled
        // rows never keep an old style.
        tv.setBackgroundResource(item.isSelect() ? R.color.white : R.color.color_F3F4F5);
        // Context.getColor(int) exists only from API level 23, so this line needs that level or
        // higher.
        tv.setTextColor(item.isSelect() ? itemView.getContext().getColor(R.color.text_color_03B68F) : itemView.getContext().getColor(R.color.title));
        // The tag is the position passed in, not the bean, so after items move it holds the
        // position from the last bind until the row is bound again.
        tv.setTag(position);
        tv.setOnClickListener(onItemClickListener);
    }

    /**
     * Forwards the tapped view, with its position tag, when the adapter and its listener are both
     * non-null.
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
