/*
 * Feeds image URLs to a looping RollPagerView as ad pages. LoopPagerAdapter asks getRealCount for
 * the number of real pages and getView for each page. Each page inflates a new hotel_ad_item view,
 * loads its image as a square a third of the screen wide, tags it with its URL and wires it to the
 * host's ad listener. setData must run before the pager asks for the count, because data starts
 * unset.
 */
package com.dranoren.travel.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dranoren.travel.R;
import com.dranoren.travel.tool.GlideUtils;
import com.dranoren.travel.tool.TDevice;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotelRoolingAdAdapter extends LoopPagerAdapter {

    private ImageView sdv_hotel_ad;
    private List<String> data;
    private View.OnClickListener onAdItemListener;

    public HotelRoolingAdAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    @Override
    public int getRealCount() {
        // Count of real ad pages, taken from the current list.
        return data.size();
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.hotel_ad_item, null); // 旋转图片的itemview的布局
        sdv_hotel_ad = view.findViewById(R.id.sdv_hotel_ad);
        String url = data.get(position);
        // Width and height are both a third of the screen width, e.g. 360 px each on a 1080 px
        // wide screen.
        GlideUtils.loadCustomeImg(sdv_hotel_ad, TDevice.getScreenWidth(sdv_hotel_ad.getContext()) / 3, TDevice.getScreenWidth(sdv_hotel_ad.getContext()) / 3, url);
        // The URL is the tag, so the ad listener can tell which ad was tapped from the clicked
        // view.
        sdv_hotel_ad.setTag(url);
        sdv_hotel_ad.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The host listener is read at click time, so a listener set after the page was
                // built still receives taps.
                if (onAdItemListener != null) {
                    onAdItemListener.onClick(v);
                }
            }
        });
        return view;
    }

    /**
     * Null becomes an empty list; a non-null list is kept as given, then the pager is told to
     * refresh.
     */
    public void setData(List<String> data) {
        if (data != null) {
            this.data = data;
        } else {
            this.data = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void setOnAdItemListener(View.OnClickListener listener) {
        this.onAdItemListener = listener;
    }
}
