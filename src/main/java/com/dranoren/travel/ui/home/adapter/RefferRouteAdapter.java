/*
 * Binds LootModel items through BaseQuickAdapter, using the same item_reffer_guide_layout row and
 * the same binding steps as RefferGuideAdapter. For each row, convert writes fixed text to four
 * text views, loads two images through GlideUtils from the Constants.Api.ossPicPre prefix, and
 * tags ad_ll with the item. The click on ad_ll is routed through a forwarding listener to whatever
 * listener setListener last stored.
 */
package com.dranoren.travel.ui.home.adapter;

import android.view.View;

import com.dranoren.travel.R;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.tool.GlideUtils;
import com.dranoren.travel.ui.home.model.LootModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RefferRouteAdapter extends BaseQuickAdapter<LootModel, BaseViewHolder> {
    private View.OnClickListener askListener;
    private View.OnClickListener itemListener;
    public RefferRouteAdapter() {
        super(R.layout.item_reffer_guide_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, LootModel item) {
        helper.setText(R.id.name_tv, "fdfd");
        helper.setText(R.id.level_tv, "fdfd");
        helper.setText(R.id.evaluate_tv, "fdfd");
        helper.setText(R.id.des_tv, "fdfd");
        GlideUtils.loadCustomeImg(helper.getView(R.id.iv_accept_head), "" + Constants.Api.ossPicPre);
        GlideUtils.loadCustomeImg(helper.getView(R.id.iv_guide), "" + Constants.Api.ossPicPre);
        // The tag ties the tapped view to its LootModel; a receiver can read it back with getTag
        // on the View passed to onClick.
        helper.setTag(R.id.ad_ll, item);
        helper.getView(R.id.ad_ll).setOnClickListener(mItemListener);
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

    public void setListener(View.OnClickListener onClickListener) {
        this.itemListener = onClickListener;
    }

    private View.OnClickListener mItemAskListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(getAskListener()!= null){
                getAskListener().onClick(v);
            }
        }
    };

    /**
     * Reads the current itemListener when the click happens rather than at bind time, so replacing
     * it later needs no rebind; null means nothing happens.
     */
    private View.OnClickListener mItemListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(getListener()!= null){
                getListener().onClick(v);
            }
        }
    };
}
