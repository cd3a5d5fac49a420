/*
 * Shows a RefferRouteAdapter in a vertical RecyclerView and handles no clicks.
 */
package com.dranoren.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseFra;
import com.dranoren.travel.protocol.BaseView;
import com.dranoren.travel.ui.home.adapter.RefferRouteAdapter;

public class RefferRouteFragment extends BaseFra implements BaseView {
    private RecyclerView rv_reffer_route;

    private RefferRouteAdapter mAdapter;

    private String TAG = "RefferRouteFragment";
    private int page = 1;
    private int length = 5;

    @Override
    protected int getContentLayout() {
        return R.layout.reffer_guide_route_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        rv_reffer_route = $(R.id.rv_reffer_route);

        rv_reffer_route.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Created with no arguments, so the list's rows come from the adapter alone.
        mAdapter = new RefferRouteAdapter();

        rv_reffer_route.setAdapter(mAdapter);
    }

    /**
     * Left empty: this fragment reacts to no widget clicks.
     */
    @Override
    protected void widgetClick(View v) {

    }
}
