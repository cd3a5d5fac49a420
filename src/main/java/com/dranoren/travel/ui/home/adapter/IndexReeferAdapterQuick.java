/*
 * Binds home-page product items into item_index_reffer_layout rows, with BaseQuickAdapter calling
 * convert once per shown item. Each row shows the name, start city, formatted price, theme remark,
 * up to two labels and a photo. Each row also stores its item as the tag of ad_ll. A click on
 * ad_ll goes through one shared inner listener to whatever content listener is set at that moment,
 * and that listener can read the item back with getTag().
 */
package com.dranoren.travel.ui.home.adapter;

import android.view.View;

import com.dranoren.travel.R;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.tool.DoubleUtils;
import com.dranoren.travel.tool.GlideUtils;
import com.dranoren.travel.ui.home.model.HomeProductModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class IndexReeferAdapterQuick extends BaseQuickAdapter<HomeProductModel.DataBean, BaseViewHolder> {
    public IndexReeferAdapterQuick() {
        super(R.layout.item_index_reffer_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeProductModel.DataBean model) {
        if (model != null) {
            // Appending "" turns each value into text, so a null value is shown as the word null.
            holder.setText(R.id.reffer_name_tv, model.getSellerProductName() + "");
            holder.setText(R.id.reffer_des_tv, model.getStartCity() + "");
            holder.setText(R.id.reffer_num_tv, DoubleUtils.dealAmount(String.valueOf(model.getSellPrice())));
            holder.setText(R.id.reffer_sub_title_tv, model.getProductThemeRemark() + "");
            // getProductLable() must not be null here. At most two labels are shown, and any
            // further entries are ignored; a missing label's view is hidden, since rows are reused.
            if (model.getProductLable().size() > 0) {
                holder.setVisible(R.id.flag_tv1, true);
                holder.setText(R.id.flag_tv1, model.getProductLable().get(0)+"");
            } else {
                holder.setGone(R.id.flag_tv1, false);
            }
            if (model.getProductLable().size() > 1) {
                holder.setVisible(R.id.flag_tv2, true);
                holder.setText(R.id.flag_tv2, model.getProductLable().get(1)+"");
            } else {
                holder.setGone(R.id.flag_tv2, false);
            }

            // The image URL is the shared OSS prefix joined with the product's photo path.
            GlideUtils.DrawableTransformCop(mContext, holder.getView(R.id.iv_reffer), Constants.Api.ossPicPre + model.getProductPhoto(), 8, false, false, false, false);
            // The tag must be in place before any click, because the listener downstream receives
            // only the view; one listener instance serves every row.
            holder.setTag(R.id.ad_ll, model);
            holder.getView(R.id.ad_ll).setOnClickListener(mItemContentListener);
        }
    }

    public View.OnClickListener getOnItemContentListener() {
        return onItemContentListener;
    }

    public View.OnClickListener getOnItemListener() {
        return onItemListener;
    }

    public void setOnItemContentListener(View.OnClickListener onItemContentListener) {
        this.onItemContentListener = onItemContentListener;
    }

    public void setOnItemListener(View.OnClickListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    private View.OnClickListener onItemListener;
    private View.OnClickListener onItemContentListener;
    /**
     * Looks up the content listener at click time instead of capturing it, so
     * setOnItemContentListener may be called before or after rows are bound; with none set, clicks
     * do nothing.
     */
    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getOnItemContentListener() != null) {
                getOnItemContentListener().onClick(v);
            }
        }
    };
}
