/*
 * Binds LootModel items into item_loot_layout rows through BaseQuickAdapter. Every text field gets
 * the same fixed string and the avatar URL is the OSS prefix alone, so the tag on ad_ll is the
 * only place the model is carried. Clicks on ad_ll go through an inner listener to the item
 * listener set at that time.
 */
package com.dranoren.travel.ui.home.adapter;

import android.view.View;

import com.dranoren.travel.R;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.tool.GlideUtils;
import com.dranoren.travel.ui.home.model.LootModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LootAdapter extends BaseQuickAdapter<LootModel, BaseViewHolder> {
    public LootAdapter() {
        super(R.layout.item_loot_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, LootModel model) {
        holder.setText(R.id.need_number_tv, "fdfd");
        holder.setText(R.id.destination_tv, "fdfd");
        holder.setText(R.id.date_tv, "fdfd");
        holder.setText(R.id.num_tv, "fdfd");
        holder.setText(R.id.service_tv, "fdfd");
        holder.setText(R.id.other_need_tv, "fdfd");

        GlideUtils.loadCustomeImg(holder.getView(R.id.iv_accept_head),Constants.Api.ossPicPre+"");
        // The item is stored on ad_ll so the click receiver can read it with getTag().
        holder.setTag(R.id.ad_ll, model);
        holder.getView(R.id.ad_ll).setOnClickListener(mItemListener);

    }

    public View.OnClickListener getAskListener() {
        return askListener;
    }

    public View.OnClickListener getListener() {
        return itemListener;
    }

    public void setAskListener(View.OnClickListener askListener) {
        this.askListener = askListener;
    }

    public void setListener(View.OnClickListener itemListener) {
        this.itemListener = itemListener;
    }

    private View.OnClickListener itemListener;
    private View.OnClickListener askListener;
    private View.OnClickListener mItemAskListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getAskListener()!=null){
                getAskListener().onClick(v);
            }
        }
    };
    /**
     * Reads the item listener at click time, so it may be set after binding; with none set, the
     * click is dropped.
     */
    private View.OnClickListener mItemListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getListener()!=null){
                getListener().onClick(v);
            }
        }
    };
}
