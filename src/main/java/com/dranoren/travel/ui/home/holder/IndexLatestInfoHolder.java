/*
 * Binds the latest-articles section: the heading takes the first article's title, and a nested
 * vertical list shows every article through an IndexLatestInfoTypeAdapter created on each bind.
 * Row taps go from that nested adapter to onItemLatestListener, which passes them to the
 * latest-item listener held by the SearchingAdapter from the constructor. The nested list is found
 * under the R.id.rv_hot_type id, the same id the hot-type and group-purchase holders use.
 */
package com.dranoren.travel.ui.home.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.ui.home.adapter.IndexLatestInfoTypeAdapter;
import com.dranoren.travel.ui.home.adapter.SearchingAdapter;
import com.dranoren.travel.ui.home.model.IndexPackageModel;
import com.javon.packetrecyclerview.BaseViewHolder;

public class IndexLatestInfoHolder extends BaseViewHolder<IndexPackageModel.IndexArticleDataBean> {
    private RecyclerView rv_latest_info_type;

    private TextView sterategy_tv;

    private SearchingAdapter adapter;

    private LinearLayout ad_ll;

    public IndexLatestInfoHolder(Context context, View view, SearchingAdapter adapter) {
        super(context, view);
        this.adapter = adapter;
        rv_latest_info_type = $(R.id.rv_hot_type);

        sterategy_tv = $(R.id.sterategy_tv);
    }

    private View.OnClickListener onItemLatestListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Does nothing unless both the outer adapter and its latest-item listener are set when
            // the tap happens.
            if (adapter != null && adapter.getOnItemLatestListener()!= null) {
                adapter.getOnItemLatestListener().onClick(v);
            }
        }
    };


    @Override
    public void setData(IndexPackageModel.IndexArticleDataBean dataBean,int position) {




        // Index 0 is read, so the article list must not be empty.
        sterategy_tv.setText(dataBean.getIndexArticle().get(0).getArticleTitle());

        IndexLatestInfoTypeAdapter indexLatestInfoTypeAdapter = new IndexLatestInfoTypeAdapter(dataBean);
        // The layout manager and adapter are replaced on every bind. With nested scrolling off,
        // the list moves with the outer page and does not scroll on its own.
        rv_latest_info_type.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        rv_latest_info_type.setNestedScrollingEnabled(false);
        rv_latest_info_type.setAdapter(indexLatestInfoTypeAdapter);
        rv_latest_info_type.setFocusableInTouchMode(false);
        rv_latest_info_type.requestFocus();
        indexLatestInfoTypeAdapter.setOnClickListener(onItemLatestListener);
    }


}
