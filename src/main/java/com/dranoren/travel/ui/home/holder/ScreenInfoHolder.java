/*
 * A holder for one filter section in the outer list. On each setData it numbers the section,
 * builds a fresh ScreenInfoTypeAdapter from the section's data and lays it out as a grid. It hooks
 * option taps to a listener that forwards them to the ScreenAdapter's item listener. Taps
 * therefore pass option holder, then ScreenInfoTypeAdapter, then this holder, then ScreenAdapter.
 */
package com.dranoren.travel.ui.home.holder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.ui.home.adapter.ScreenAdapter;
import com.dranoren.travel.ui.home.adapter.ScreenInfoTypeAdapter;
import com.dranoren.travel.ui.home.model.IndexPackageModel;
import com.javon.packetrecyclerview.BaseViewHolder;

/**
 * One section of the "all filters" pop-up: a title above a three-column grid of its options.
 * Option taps go to the ScreenAdapter's item listener.
 */
public class ScreenInfoHolder extends BaseViewHolder<IndexPackageModel.IndexArticleDataBean> {
    private TextView screen_title_tv;
    private RecyclerView rv_screen_type;
    private ScreenAdapter adapter;

    public ScreenInfoHolder(Context context, View view, ScreenAdapter adapter) {
        super(context, view);
        this.adapter = adapter;
        screen_title_tv = $(R.id.screen_title_tv);
        rv_screen_type = $(R.id.rv_screen_type);
    }

    /**
     * The ScreenAdapter's listener is looked up per click, so a missing listener just drops the
     * tap.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (adapter != null && adapter.getOnItemClickListener() != null) {
                adapter.getOnItemClickListener().onClick(v);
            }
        }
    };

    @Override
    public void setData(IndexPackageModel.IndexArticleDataBean dataBean, int position) {
        // The title is numbered from the list position, starting at 1. For example, position 0
        // gives "筛选1" and position 2 gives "筛选3".
        screen_title_tv.setText("筛选" + (position + 1));
        // A new adapter and layout manager are made on every bind, so a recycled section holds no
        // options from the section it showed before.
        ScreenInfoTypeAdapter typeAdapter = new ScreenInfoTypeAdapter(dataBean);
        rv_screen_type.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        // With nested scrolling off, the inner grid does not scroll by itself and the outer list
        // scrolls instead.
        rv_screen_type.setNestedScrollingEnabled(false);
        rv_screen_type.setAdapter(typeAdapter);
        // This is set after setAdapter, which works because option holders read the listener only
        // when tapped.
        typeAdapter.setOnClickListener(onItemClickListener);
    }
}
