/*
 * Binds accept-guide items into rows of item_accept_guide_layout and forwards taps on each row's
 * ask and phone views to listeners the host sets. Two click listeners are created once per adapter
 * and shared by every row. Each one reads the host's current listener at click time, so
 * setAskListener and setPhoneListener may be called before or after rows are bound. Each row's
 * model is stored as a tag on its ad_ll view.
 */
package com.dranoren.travel.ui.home.adapter;

import android.view.View;

import com.dranoren.travel.R;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.tool.GlideUtils;
import com.dranoren.travel.ui.home.model.AcceptGuideModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AcceptGuideAdapter extends BaseQuickAdapter<AcceptGuideModel, BaseViewHolder> {
    private View.OnClickListener askListener;
    private View.OnClickListener phoneListener;
    public AcceptGuideAdapter( ) {
        super(R.layout.item_accept_guide_layout);
    }
    @Override
    protected void convert(BaseViewHolder viewHolder, AcceptGuideModel indexModel) {
        viewHolder.setText(R.id.name_tv, "fdfd");
        viewHolder.setText(R.id.evaluate_tv, "fdfd");
        GlideUtils.loadCustomeImg(viewHolder.getView(R.id.iv_accept_head), "" + Constants.Api.ossPicPre);
        // The model goes on ad_ll only, so the ask and phone views handed to the host listeners do
        // not carry it as their own tag.
        viewHolder.setTag(R.id.ad_ll, indexModel);
        // One shared listener serves every row, so binding or recycling a row creates no new
        // listener object.
        viewHolder.getView(R.id.ask_tv).setOnClickListener(mItemAskListener);
        viewHolder.getView(R.id.phone_tv).setOnClickListener(mItemPhoneListener);
    }
    /**
     * Forwards the tapped view to the host's ask listener, looked up on each tap; with none set,
     * the tap does nothing.
     */
    private View.OnClickListener mItemAskListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getAskListener() != null) {
                getAskListener().onClick(view);
            }
        }
    };

    /**
     * Same delegation as the ask listener, but to the host's phone listener.
     */
    private View.OnClickListener mItemPhoneListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getPhoneListener() != null) {
                getPhoneListener().onClick(view);
            }
        }
    };


    public View.OnClickListener getAskListener() {
        return askListener;
    }

    public View.OnClickListener getPhoneListener() {
        return phoneListener;
    }

    public void setAskListener(View.OnClickListener askListener) {
        this.askListener = askListener;
    }

    public void setPhoneListener(View.OnClickListener phoneListener) {
        this.phoneListener = phoneListener;
    }
}
