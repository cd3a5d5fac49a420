/*
 * A test screen that lists home items in a pull-to-refresh, load-more recycler, fed by a
 * HomePresenter whose view is a HomeDelegate. init builds the list and its adapter; initData then
 * creates the presenter and the delegate, which needs that adapter, and triggers the first load
 * through onRefresh. Paging lives in the page field: refresh resets it to 1, each load-more
 * increments it, and both request length items for the fixed typeId.
 */
package com.dranoren.travel.ui.home.chain;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseActivity;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.tool.ToastUtils;
import com.dranoren.travel.ui.home.adapter.HomeAdapter;
import com.dranoren.travel.ui.home.presenter.HomePresenter;
import com.dranoren.travel.ui.home.view.HomeDelegate;
import com.javon.packetrecyclerview.LoadMoreListener;
import com.javon.packetrecyclerview.PacketRecyclerView;

public class TestActivity extends BaseActivity<HomePresenter, HomeDelegate> implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {
    private static final String TAG = "TestActivity";
    private PacketRecyclerView prv;
    private HomeAdapter mHomeAdapter;
    private int page = 1;
    private int length = 5;
    private String typeId = "104";

    @Override
    protected int getView() {
        Log.d(TAG, "getView: ");
        // Clears the base class's needSildeExit flag for this screen before the outer layout id is
        // returned.
        needSildeExit = false;
        return R.layout.activity_base_normal;
    }

    @Override
    protected int getContentLayout() {
        Log.d(TAG, "getContentLayout: ");
        return R.layout.activity_main;
    }

    @Override
    protected int getContentViewId() {
        Log.d(TAG, "getContentViewId: ");
        return R.id.fl_base_container;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.test)).setText("tester");
        setTitle("test");
        setOnClickListener(R.id.test);
        prv = $(R.id.prv_home);
        prv.setLayoutManager(new LinearLayoutManager(this));
        prv.setRefreshListener(this);
        prv.setLoadMoreListener(this);
        mHomeAdapter = new HomeAdapter(this);
        prv.setAdapterWithProgress(mHomeAdapter);
        Log.d(TAG, "init: ");
    }

    @Override
    protected void initData() {
        // Marks the loading page as successful and shows it right away, before the first load is
        // started below.
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        Log.d(TAG, "initData: ");
        presenter = new HomePresenter();
        presenter.setLifeSubscription(this);
        delegate = new HomeDelegate(this, mHomeAdapter, loadingPageView);
        presenter.setBaseView(delegate);
        // The same type, page and length values are passed again on every loadData call below.
        presenter.setParams(typeId, page + "", length + "");
        onRefresh();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        ToastUtils.showShort("heihei");
    }

    @Override
    public void onRefresh() {
        // Example: after two load-mores page is 3; a refresh sets it back to 1 and requests the
        // first 5 items again.
        page = 1;
        presenter.loadData(typeId, page + "", length + "");
    }

    @Override
    public void LoadMore() {
        // Increments before requesting, so the first load-more after a refresh asks for page 2
        // with length 5.
        page++;
        presenter.loadData(typeId, page + "", length + "");
    }
}
