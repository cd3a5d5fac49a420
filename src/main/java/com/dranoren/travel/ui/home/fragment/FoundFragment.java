/*
 * Fragment screen with two text entries that both open MyInfoActivity, plus page state for a
 * draw-detail list fetched from the home API. loadData sends the current page number and a length
 * of 5, maps the response to its data list, and checks only the first page for an empty result,
 * which switches the loading view to its empty state. onRefresh resets page to 1 and LoadMore
 * raises it, so together they set the page that the next loadData call sends.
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

public class FoundFragment extends BaseFra implements  BaseView, SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {
    private String TAG = "FoundFragment";
    Unbinder unbinder;
    private int page = 1;
    /**
     * Sent as the length request parameter with every loadData call, beside the pageNo value taken
     * from page.
     */
    private int length = 5 ;
    @Override
    public void LoadMore() {
        page ++ ;
    }
    /**
     * A null or empty list sets the empty state. A non-empty list leaves the state as it is.
     */
    public void checkState(List homeDrawDetails){
        if(homeDrawDetails == null || homeDrawDetails.size() == 0 ){
            setState(Constants.ResponseStatus.STATE_EMPTY);
            return;
        }
    }
    @Override
    protected int getContentLayout() {
        return R.layout.found_fragment_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Views are bound against loadingPageView rather than the fragment's own view; the
        // returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, loadingPageView);
        $(R.id.d_tv).setOnClickListener(this);
        $(R.id.myinfo_tv).setOnClickListener(this);


    }

    public void loadData(){
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",String.valueOf(page));
        map.put("length",String.valueOf(length));
        rx.Observable<HomeDrawDetailModel> drawDetail = InsuranceApiFactory.getmHomeApi().getDrawDetail(map);
        HttpUtils.invoke(this, this,drawDetail
                .map(new Func1<HomeDrawDetailModel, List<HomeDrawDetailModel.DataBean>>() {
                         @Override
                         public List<HomeDrawDetailModel.DataBean> call(HomeDrawDetailModel homeDrawDetail) {
                             return homeDrawDetail.getData();
                         }
                     }
                ),new CallBack<List<HomeDrawDetailModel.DataBean>>() {
                    @Override
                    public void onResponse(List<HomeDrawDetailModel.DataBean> homeDrawDetails) {
                          // Only page 1 can switch to the empty state; an empty result for a later
                          // page leaves the current state untouched.
                          if(1 == page){
                              checkState(homeDrawDetails);
                          }
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        page =1 ;
    }

    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.d_tv:
                showActivity(getActivity(), MyInfoActivity.class);
                break;
            case R.id.myinfo_tv:
                showActivity(getActivity(), MyInfoActivity.class);
                break;
        }
    }
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        // getView is null before the view is created or after it is destroyed, so visibility is
        // changed only while the view exists; a hidden menu collapses the whole view with GONE.
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisible? View.VISIBLE : View.GONE);
        }
    }
    @Override
    public void setState(int state) {
        // The state is stored on the loading view first, then showPage redraws the page for it.
        loadingPageView.state=state;
        loadingPageView.showPage();
    }
}
