/*
 * Shows area search results as a list of area names and passes taps on any row to one host
 * listener. setData replaces the adapter's backing list and redraws the whole list. Each bound row
 * tags its ll_item view with its DataBean, and the shared click listener forwards that same view,
 * so the host can read the tapped area from view.getTag().
 */
package com.dranoren.travel.ui.home.adapter;

import android.content.Context;
import android.view.View;

import com.dranoren.travel.R;
import com.dranoren.travel.ui.home.model.AreaSearchModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AreaSearchResultListAdapter  extends BaseQuickAdapter<AreaSearchModel.DataBean, BaseViewHolder> {

    private List<AreaSearchModel.DataBean> mCities;
    private Context mContext;
    private View.OnClickListener itemClickListener;
    public AreaSearchResultListAdapter() {
        super(R.layout.item_search_result_listview);
    }
    @Override
    protected void convert(BaseViewHolder viewHolder, AreaSearchModel.DataBean city) {
        viewHolder.setText(R.id.tv_item_result_listview_name, city.getAreaName());
        // The tag must sit on the same view that gets the click listener, because the host reads
        // the area back from the clicked view.
        viewHolder.setTag(R.id.ll_item, city);
        viewHolder.getView(R.id.ll_item).setOnClickListener(mItemContentListener);
    }
    /**
     * One listener is shared by all rows and looks up the host listener on each tap; if none is
     * set, the tap is ignored.
     */
    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getItemClickListener() != null) {
                getItemClickListener().onClick(view);
            }
        }
    };
    public View.OnClickListener getItemClickListener() {
        return itemClickListener;
    }
    /**
     * Shows the given cities. Null becomes an empty list; a non-null list is kept as given, not
     * copied.
     */
    public void setData(List<AreaSearchModel.DataBean> cities) {
        if (cities == null) {
            mData = new ArrayList<>();
        }else {
            mData = cities;
        }
        // Does a full refresh rather than range updates, since the whole list has been swapped.
        notifyDataSetChanged();
    }
    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
