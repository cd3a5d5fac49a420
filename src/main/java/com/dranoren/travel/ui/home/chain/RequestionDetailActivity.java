/*
 * Shows a requirement-order detail screen. It has text views for date, destination, state, other
 * needs, service and counts above a vertical list backed by an AcceptGuideAdapter. init binds the
 * views, gives the list a LinearLayoutManager and the adapter, and passes the adapter two
 * listeners, one for ask and one for phone actions.
 */
package com.dranoren.travel.ui.home.chain;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.tool.ToastUtils;
import com.dranoren.travel.ui.home.adapter.AcceptGuideAdapter;

public class RequestionDetailActivity extends BaseAct {
    @BindView(R.id.date_tv)
    TextView mDateTv;
    @BindView(R.id.destination_tv)
    TextView mDestinationTv;
    @BindView(R.id.order_state_tv)
    TextView mOrderStateTv;
    @BindView(R.id.other_need_tv)
    TextView mOtherNeedTv;
    @BindView(R.id.service_tv)
    TextView mServiceTv;
    @BindView(R.id.rv_has_accept_guide)
    RecyclerView mRvHasAcceptGuide;
    @BindView(R.id.num_tv)
    TextView mNumTv;
    @BindView(R.id.need_number_tv)
    TextView mNeedNumberTv;

    private AcceptGuideAdapter mAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_requestion_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Views are looked up inside loadingPageView rather than the whole window, so every bound
        // id must be in that subtree.
        ButterKnife.bind(this, loadingPageView);
        setHasBack();
        setTitle("需求单详情");
        mRvHasAcceptGuide.setLayoutManager(new LinearLayoutManager(aty));
        mAdapter = new AcceptGuideAdapter();
        mRvHasAcceptGuide.setAdapter(mAdapter);

        // Each listener is a single instance shared by all rows, and each one shows a fixed short
        // toast.
        mAdapter.setAskListener(mItemAskListener);
        mAdapter.setPhoneListener(mItemPhoneListener);
    }

    private View.OnClickListener mItemAskListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ToastUtils.showShort("1");
        }
    };

    private View.OnClickListener mItemPhoneListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ToastUtils.showShort("2");
        }
    };
}
