/*
 * Supplies the pages of a looping banner on a RollPagerView: LoopPagerAdapter asks getRealCount
 * for the number of ads and getView for each real position. Every page inflates index_ad_item,
 * loads the ad image with Glide, and tags the ImageView with its ad so the click listener can read
 * it through getTag().
 */
package com.dranoren.travel.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dranoren.travel.R;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.ui.home.model.HomeDataModel;
import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class IndexRoolingAdAdapter extends LoopPagerAdapter {


    private List<HomeDataModel.DataBean.BannerBean.AdVoListBean> data;
    private View.OnClickListener onAdItemListener;
    private ImageView sdv_insurance_ad;

    /**
     * data stays null until setData runs, so setData must be called before the pager asks for the
     * count.
     */
    @Override
    public int getRealCount() {
        return data.size();
    }

    public IndexRoolingAdAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        // A new page view is inflated on every call; no view is reused here.
        View inflate = LayoutInflater.from(container.getContext()).inflate(R.layout.index_ad_item, null);
        sdv_insurance_ad = inflate.findViewById(R.id.sdv_insurance_ad);
        HomeDataModel.DataBean.BannerBean.AdVoListBean bean = data.get(position);
        Glide.with(sdv_insurance_ad.getContext())
                .load(Constants.Api.ossPicPre + bean.getAdImg())
                .crossFade()
                .into(sdv_insurance_ad);
        sdv_insurance_ad.setTag(bean);
        sdv_insurance_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after pages are built;
                // without one, clicks are ignored.
                if (onAdItemListener != null) {
                    onAdItemListener.onClick(v);
                }
            }
        });

        return inflate;
    }


    /**
     * Null becomes an empty list, so getRealCount gives zero instead of failing;
     * notifyDataSetChanged makes the pager rebuild its pages.
     */
    public void setData(List<HomeDataModel.DataBean.BannerBean.AdVoListBean> data) {

        if (data != null) {
            this.data = data;
        } else {
            this.data = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void setOnAdItemListener(View.OnClickListener onAdItemListener) {
        this.onAdItemListener = onAdItemListener;
    }
}
