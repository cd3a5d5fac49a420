/*
 * Binds one recommended-product card: name, start city, formatted price, theme remark, up to two
 * labels and the product photo. The click target ad_ll carries the bean as its tag and forwards
 * taps to the content listener held by the IndexReeferAdapter passed in. Unlike the other section
 * holders here, it takes a HomeProductModel bean and its own adapter type.
 */
package com.dranoren.travel.ui.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dranoren.travel.R;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.tool.DoubleUtils;
import com.dranoren.travel.tool.GlideUtils;
import com.dranoren.travel.ui.home.adapter.IndexReeferAdapter;
import com.dranoren.travel.ui.home.model.HomeProductModel;
import com.javon.packetrecyclerview.BaseViewHolder;

public class IndexRefferHolder extends BaseViewHolder<HomeProductModel.DataBean> {


    private IndexReeferAdapter adapter;
    private ImageView iv_reffer;
    private LinearLayout ad_ll;

    private ImageView iv_choose;

    public IndexRefferHolder(Context context, View view, IndexReeferAdapter adapter) {
        super(context, view);
        this.adapter = adapter;
        iv_reffer = $(R.id.iv_reffer);
        ad_ll = $(R.id.ad_ll);

    }

    @Override
    public void setData(HomeProductModel.DataBean dataBean, int position) {

        if (dataBean != null) {
            // Each field is joined to an empty string, so a null value shows as the text "null"
            // rather than being passed to setText as null.
            setText(R.id.reffer_name_tv, "" + dataBean.getSellerProductName());
            setText(R.id.reffer_des_tv, "" + dataBean.getStartCity());
            // The sell price is turned into a String and then formatted for display by
            // DoubleUtils.dealAmount.
            setText(R.id.reffer_num_tv, DoubleUtils.dealAmount(String.valueOf(dataBean.getSellPrice())));
            setText(R.id.reffer_sub_title_tv, "" + dataBean.getProductThemeRemark());
            // Up to two labels fill flag_tv1 and flag_tv2. Any further labels are ignored, and
            // the views of missing ones are hidden, since cards are reused.
            setVisible(R.id.flag_tv1, dataBean.getProductLable().size() > 0);
            setVisible(R.id.flag_tv2, dataBean.getProductLable().size() > 1);
            if (dataBean.getProductLable().size() > 0) {
                setText(R.id.flag_tv1, "" + dataBean.getProductLable().get(0));
            }
            if (dataBean.getProductLable().size() > 1) {
                setText(R.id.flag_tv2, "" + dataBean.getProductLable().get(1));
            }

            // The photo URL is Constants.Api.ossPicPre followed by the product's photo path.
            GlideUtils.loadCustomeImg(iv_reffer, Constants.Api.ossPicPre + dataBean.getProductPhoto());
        }

        // The tag and listener are set even when dataBean is null, so a tap still reaches the
        // adapter's listener, carrying a null tag.
        ad_ll.setTag(dataBean);
        ad_ll.setOnClickListener(mItemContentListener);


    }


    /**
     * Reads the adapter's content listener at click time and skips the call when either the
     * adapter or the listener is null.
     */
    private View.OnClickListener mItemContentListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (adapter != null && adapter.getOnItemContentListener() != null) {
                adapter.getOnItemContentListener().onClick(v);
            }
        }
    };
}
