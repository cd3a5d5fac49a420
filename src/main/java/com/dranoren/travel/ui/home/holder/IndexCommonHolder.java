/*
 * Binds one public-site entry in the home list. It shows the first ad's image and name, and
 * forwards taps on the content row to the listener held by the SearchingAdapter passed in. The
 * constructor caches the child views and the adapter, and setData fills them on each bind. The
 * click listener reads the adapter's listener only when a tap happens, so a listener set on the
 * adapter after binding is still used.
 */
package com.dranoren.travel.ui.home.holder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.ui.home.adapter.SearchingAdapter;
import com.dranoren.travel.ui.home.model.IndexPackageModel;
import com.bumptech.glide.Glide;
import com.javon.packetrecyclerview.BaseViewHolder;

public class IndexCommonHolder extends BaseViewHolder<IndexPackageModel.PublicSiteDataBean> {


    private LinearLayout ll_content;
    private ImageView iv_sort;

    private TextView sterategy_tv;
    private SearchingAdapter adapter;

    private static final String TAG = "IndexCommonHolder";
    public IndexCommonHolder(Context context, View view, SearchingAdapter adapter) {
        super(context, view);
        this.adapter = adapter;
        ll_content = $(R.id.ll_content);
        iv_sort = $(R.id.iv_sort);

        sterategy_tv = $(R.id.sterategy_tv);
    }

    /**
     * Looks the adapter's common listener up on each click; the tap does nothing when the adapter
     * or its listener is null.
     */
    private View.OnClickListener onItemCommonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (adapter != null && adapter.getOnItemCommonListener()!= null) {
                adapter.getOnItemCommonListener().onClick(v);
            }
        }
    };


    @Override
    public void setData(IndexPackageModel.PublicSiteDataBean dataBean, int position) {

        // Binding is skipped when the bean, its site or its ad list is empty, and the views are
        // not reset, so a reused row keeps what its last bind showed. Only the first ad (index 0)
        // is used, and its image URL is Constants.Api.ossPicPre followed by that ad's image path.
        if(dataBean != null && dataBean.getPublicSite() != null && dataBean.getPublicSite().getAdVoList().size()>0) {
            // Glide shows the window background color while the image loads, then scales the
            // picture with centerCrop.
            setImageUrl(R.id.iv_sort, Glide.with(getContext()).load(Constants.Api.ossPicPre + dataBean.getPublicSite().getAdVoList().get(0).getAdImg()).placeholder(R.color.window_background_color).centerCrop());
            // The bean is stored as the tag, so the handler reached through the adapter can read
            // the tapped entry from the clicked view.
            ll_content.setTag(dataBean);
            setOnClickListener(R.id.ll_content, onItemCommonListener);
            sterategy_tv.setText(dataBean.getPublicSite().getAdVoList().get(0).getAdName());
            Log.d(TAG, "setData: 6666666666666666666666666666666"+Constants.Api.ossPicPre + dataBean.getPublicSite().getAdVoList().get(0).getAdImg());
        }


    }
}
