/*
 * Shows a paged home list through a HomeAdapter, with HomePresenter issuing the requests and a
 * HomeDelegate set as the presenter's view. The delegate is given the adapter and the loading page
 * view. The fragment keeps only the page counter and passes typeId, page and length as strings on
 * refresh and load-more.
 */
package com.dranoren.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseFragment;
import com.dranoren.travel.ui.home.adapter.HomeAdapter;
import com.dranoren.travel.ui.home.presenter.HomePresenter;
import com.dranoren.travel.ui.home.view.HomeDelegate;
import com.javon.packetrecyclerview.LoadMoreListener;
import com.javon.packetrecyclerview.PacketRecyclerView;

/**
 * MVP fragment
 */
public class MvpFragment extends BaseFragment<HomePresenter, HomeDelegate> implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {
   private PacketRecyclerView prv;
   private HomeAdapter adapter;
   private int page = 1;
   private int length = 5;
   private String typeId = "104";

    /**
     * 告诉presenter获取数据
     */
    @Override
    public void onRefresh() {
        page = 1;
        // Numbers are sent as strings; page 1 and length 5 become "1" and "5".
        presenter.loadData(typeId, page + "", length + "");
    }


    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.mvp_fragment_layout;
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        prv = $(R.id.prv_home);
        prv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // adapter is created in initData and must already exist here.
        prv.setAdapterWithProgress(adapter);
        prv.setRefreshListener(this);
        prv.setLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // The presenter and the delegate are set up in full before onRefresh sends the first
        // request for page 1.
        adapter = new HomeAdapter(getActivity());
        presenter = new HomePresenter();
        presenter.setLifeSubscription(this);
        presenter.setParams(typeId, page + "", length + "");
        delegate = new HomeDelegate(getActivity(), adapter, loadingPageView);
        presenter.setBaseView(delegate);

        onRefresh();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void LoadMore() {
        Log.e("Mvvvvvvv", "mvpFragment");
        // The page advances first, so the first load-more after a refresh asks for page "2".
        page += 1;
        presenter.loadData(typeId, page + "", length + "");
    }
}
