/*
 * Binds LootModel items to item_reffer_guide_layout rows through BaseQuickAdapter, whose convert
 * runs once for each row being bound. Each row gets fixed text in four text views, two images
 * loaded through GlideUtils from Constants.Api.ossPicPre, and the bound item stored as the tag of
 * ad_ll. Clicks on ad_ll go through an internal forwarding listener that looks up the caller's
 * listener only at click time.
 */
package com.dranoren.travel.ui.home.adapter;

import android.view.View;

import com.dranoren.travel.R;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.tool.GlideUtils;
import com.dranoren.travel.ui.home.model.LootModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RefferGuideAdapter extends BaseQuickAdapter<LootModel, BaseViewHolder> {
    private View.OnClickListener askListener;
    private View.OnClickListener itemListener;
    public RefferGuideAdapter() {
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
        // Storing the item as the view's tag lets a click receiver recover which LootModel was
        // tapped from the View it is given.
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
     * Looks up itemListener on each click, so a listener set after rows are bound still takes
     * effect; with none set, the click does nothing.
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
