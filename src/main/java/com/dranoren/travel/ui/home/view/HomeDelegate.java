/*
 * Adapts the BaseView calls to two widgets handed in by the caller: setState moves the loading
 * page to a state and redraws it, and showContentView fills the adapter with one page of rows.
 */
package com.dranoren.travel.ui.home.view;

import android.content.Context;

import com.dranoren.travel.base.LoadingPage;
import com.dranoren.travel.model.HomeDrawDetailModel;
import com.dranoren.travel.protocol.BaseView;
import com.dranoren.travel.ui.home.adapter.HomeAdapter;

import java.util.List;

/**
 * Shows what the HomePresenter loads: the rows in the HomeAdapter, the state on the loading page.
 */
public class HomeDelegate implements BaseView {
    private HomeAdapter adapter;
    private LoadingPage loadingPageView;

    public HomeDelegate(Context context, HomeAdapter adapter, LoadingPage loadingPageView) {
        this.adapter = adapter;
        this.loadingPageView = loadingPageView;
    }

    @Override
    public void setState(int state) {
        loadingPageView.state = state;
        loadingPageView.showPage();
    }

    /**
     * Page 1 replaces the rows, a later page is added after them.
     */
    public void showContentView(List<HomeDrawDetailModel.DataBean> list, int page) {
        // Clearing first on page 1 makes a refresh replace the list instead of adding a second
        // copy of it; pages 2, 3 and on only append.
        if (1 == page) {
            adapter.clear();
        }
        adapter.addAllData(list, false);
    }
}
