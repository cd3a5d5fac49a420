/*
 * Recycler adapter for home draw detail entries, built on the packetrecyclerview base class. It
 * inflates list_home_draw_detail_item rows into HomeDrawHolder objects. It also stores two
 * host-set click listeners, one for goods and one for titles, which can be read back through the
 * getters.
 */
package com.dranoren.travel.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranoren.travel.R;
import com.dranoren.travel.model.HomeDrawDetailModel;
import com.dranoren.travel.ui.home.holder.HomeDrawHolder;
import com.javon.packetrecyclerview.BaseRecyclerAdapter;
import com.javon.packetrecyclerview.BaseViewHolder;

public class HomeAdapter extends BaseRecyclerAdapter<HomeDrawDetailModel.DataBean> {
    private View.OnClickListener onItemGoodsListener;
    private View.OnClickListener onItemTitleListener;
    public HomeAdapter(Context aContext) {
        super(aContext);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_home_draw_detail_item, parent, false);
        // The holder gets the parent's context and a reference to this adapter, not the context
        // passed to the constructor.
        return new HomeDrawHolder(parent.getContext(), view, this);
    }

    public View.OnClickListener getOnItemGoodsListener() {
        return onItemGoodsListener;
    }

    public View.OnClickListener getOnItemTitleListener() {
        return onItemTitleListener;
    }

    /**
     * Plain setter; replacing a listener does not rebind rows already shown.
     */
    public void setOnItemGoodsListener(View.OnClickListener onItemGoodsListener) {
        this.onItemGoodsListener = onItemGoodsListener;
    }

    public void setOnItemTitleListener(View.OnClickListener onItemTitleListener) {
        this.onItemTitleListener = onItemTitleListener;
    }
}
