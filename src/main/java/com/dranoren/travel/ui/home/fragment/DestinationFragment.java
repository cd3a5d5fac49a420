/*
 * Shows a page with two text views that both open MyInfoActivity. It also holds paging state for a
 * draw-detail request, and the first page of that request decides whether the empty state is
 * shown. page and length go into every request. onRefresh and LoadMore only move page, and
 * loadData reads the new value the next time it is called.
 */
package com.dranoren.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranoren.travel.R;
import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseFra;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.model.HomeDrawDetailModel;
import com.dranoren.travel.protocol.BaseView;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.ui.my.chain.MyInfoActivity;
import com.javon.packetrecyclerview.LoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

//目的地計劃
public class DestinationFragment extends BaseFra implements BaseView, SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {
    private String TAG = "DestinationFragment";
    Unbinder unbinder;
    private int page = 1;
    /**
     * Page size sent as the length parameter; page starts at 1, the only page whose result is
     * checked for emptiness.
     */
    private int length = 5;

    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            // Both ids open the same screen.
            case R.id.d_tv:
                showActivity(getActivity(),MyInfoActivity.class);
                break;
            case R.id.myinfo_tv:
                showActivity(getActivity(),MyInfoActivity.class);
                break;

            default:
                break;
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // getView is null before the view exists or after it is destroyed, so nothing changes
        // then; otherwise a fragment hidden from the menu is taken out of layout with GONE.
        if (getView() != null)
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.destination_fragment_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binds against loadingPageView, not the fragment's root; the returned unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, loadingPageView);
        $(R.id.d_tv).setOnClickListener(this);
        $(R.id.myinfo_tv).setOnClickListener(this);
    }

    @Override
    public void setState(int state) {
        loadingPageView.state = state;
        loadingPageView.showPage();
    }

    public void loadData() {
        Map<String, String> params = new HashMap<>();
        // With page 3 and length 5, the request carries pageNo=3 and length=5.
        params.put("pageNo", String.valueOf(page));
        params.put("length", String.valueOf(length));
        HttpUtils.invoke(this, this,
                InsuranceApiFactory.getmHomeApi()
                        .getDrawDetail(params)
                        .map(new Func1<HomeDrawDetailModel, List<HomeDrawDetailModel.DataBean>>() {
                    @Override
                    public List<HomeDrawDetailModel.DataBean> call(HomeDrawDetailModel homeDrawDetailModel) {
                        return homeDrawDetailModel.getData();
                    }
                }), new CallBack<List<HomeDrawDetailModel.DataBean>>() {
                    @Override
                    public void onResponse(List<HomeDrawDetailModel.DataBean> o) {
                        // Results for later pages get no check here, so an empty later page leaves
                        // the current state as it is.
                        if (1==page){
                            checkState(o);
                        }

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on init having run, because unbinder is assigned only there.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        page = 1;
    }

    @Override
    public void LoadMore() {
        page++;
    }

    public void checkState(List data){
        // A null list and an empty list both switch to the empty state; a non-empty list leaves
        // the state unchanged here.
        if (data==null || data.size()==0){
            setState(Constants.ResponseStatus.STATE_EMPTY);
        }
    }
}
