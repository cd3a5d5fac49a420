/*
 * Shows a vertical RecyclerView list backed by a LootAdapter, whose item clicks call showActivity
 * with RequestionDetailActivity.
 */
package com.dranoren.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseFra;
import com.dranoren.travel.protocol.BaseView;
import com.dranoren.travel.ui.home.adapter.LootAdapter;
import com.dranoren.travel.ui.home.chain.RequestionDetailActivity;

/**
 * 疯抢
 */
public class LootFragment extends BaseFra implements BaseView{

    private String TAG = "LootFragment";

    private RecyclerView rv_loot;
    private LootAdapter mLootAdapter;

    /**
     * One listener serves all items and ignores which view was clicked, so each item goes to the
     * same detail screen.
     */
    private View.OnClickListener mItemListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showActivity(getActivity(), RequestionDetailActivity.class);
        }
    };

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.loot_fragment_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        rv_loot = $(R.id.rv_loot);
        // A RecyclerView needs a layout manager before it can lay out rows; LinearLayoutManager
        // stacks them vertically.
        rv_loot.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLootAdapter = new LootAdapter();
        rv_loot.setAdapter(mLootAdapter);
        mLootAdapter.setListener(mItemListener);

    }

}
