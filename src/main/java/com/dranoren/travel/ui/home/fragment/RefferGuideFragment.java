/*
 * Shows a RefferGuideAdapter in a vertical RecyclerView and answers clicks on two view ids with a
 * short toast.
 */
package com.dranoren.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseFra;
import com.dranoren.travel.protocol.BaseView;
import com.dranoren.travel.tool.ToastUtils;
import com.dranoren.travel.ui.home.adapter.RefferGuideAdapter;

public class RefferGuideFragment extends BaseFra implements BaseView {

    private RecyclerView rv_reffer_guide;

    private RefferGuideAdapter mAdapter;

    private String TAG = "RefferGuideFragment";
    private int page = 1;
    private int length = 5;

    @Override
    protected int getContentLayout() {
        return R.layout.reffer_guide_fragment_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The list is found by id through the $ helper inherited from BaseFra.
        rv_reffer_guide = $(R.id.rv_reffer_guide);

        rv_reffer_guide.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter is built with no arguments, so any rows it shows come from the adapter
        // itself.
        mAdapter = new RefferGuideAdapter();

        rv_reffer_guide.setAdapter(mAdapter);

    }

    @Override
    protected void widgetClick(View v) {
        // Both ids show the same toast text, and any other id does nothing.
        switch (v.getId()) {
            case R.id.above:
                ToastUtils.showShort("1");
                break;
            case R.id.aaa:
                ToastUtils.showShort("1");
                break;
        }
    }
}
