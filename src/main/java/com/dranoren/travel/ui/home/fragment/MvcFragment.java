/*
 * Loads a paged list of draw-detail entries straight from the home API and feeds them into a
 * HomeAdapter shown in a PacketRecyclerView, without a presenter. The page field drives the
 * requests: onRefresh sets it to 1, LoadMore adds 1, and loadData sends it together with typeId
 * and length. Each response is handled as the page it asked for. Page 1 clears the adapter first
 * and may switch to the empty state, while later pages are appended.
 */
package com.dranoren.travel.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.dranoren.travel.R;
import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseFragment;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.model.HomeDrawDetailModel;
import com.dranoren.travel.protocol.BaseView;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.ToastUtils;
import com.dranoren.travel.ui.home.adapter.HomeAdapter;
import com.dranoren.travel.ui.home.chain.TestActivity;
import com.javon.packetrecyclerview.LoadMoreListener;
import com.javon.packetrecyclerview.PacketRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

/**
 * MVC fragment
 */
public class MvcFragment extends BaseFragment implements BaseView, SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {
    private String TAG = "MvcFragment";

    private PacketRecyclerView prv;
    private HomeAdapter adapter;
    /**
     * One-based page number sent as pageNo; only onRefresh and LoadMore change it.
     */
    private int page = 1;
    /**
     * Page size sent as length, and also the threshold for whether another page is expected.
     */
    private int length = 5;
    private String typeId = "104";

    @Override
    protected int getContentLayout() {
        return R.layout.mvp_fragment_layout;
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // adapter is created in initData and must already exist when this runs.
        prv = (PacketRecyclerView) $(R.id.prv_home);
        prv.setLayoutManager(new LinearLayoutManager(getActivity()));
        prv.setAdapterWithProgress(adapter);
        prv.setRefreshListener(this);
        prv.setLoadMoreListener(this);
        // Both click listeners show a short toast and start TestActivity; neither reads the
        // clicked view.
        adapter.setOnItemTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort("123");
                Intent intent = new Intent(getActivity(),TestActivity.class);
                startActivity(intent);
            }
        });
        adapter.setOnItemGoodsListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort("321");
                Intent intent = new Intent(getActivity(),TestActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new HomeAdapter(getActivity());
        loadData();
    }


    public void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("typeId", typeId);
        map.put("pageNo", String.valueOf(page));
        map.put("length", String.valueOf(length));
        // The answer is handled as the page it was asked for, even if page has moved on since.
        final int pageNo = page;
        // The API response is mapped to its data list before it reaches the callback, so
        // onResponse sees only the list, and the callback copes with a null list.
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getDrawDetail(map).map(new Func1<HomeDrawDetailModel, List<HomeDrawDetailModel.DataBean>>() {
            @Override
            public List<HomeDrawDetailModel.DataBean> call(HomeDrawDetailModel model) {
                return model.getData();
            }
        }), new CallBack<List<HomeDrawDetailModel.DataBean>>() {
            @Override
            public void onResponse(List<HomeDrawDetailModel.DataBean> model) {
                if (1 == pageNo) {
                    // Only the first page decides the empty state; an empty later page leaves the
                    // state unchanged.
                    checkState(model);
                }
                // A full page may have a next one.
                showContentView(model, null != model && model.size() >= length, pageNo);
            }
        });
    }

    /**
     * Switches to the empty page when the list is null or has no items; a non-empty list leaves
     * the current state as it is.
     */
    public void checkState(List model) {
        if (null == model || 0 == model.size()) {
            setState(Constants.ResponseStatus.STATE_EMPTY);
        }
    }

    /**
     * 显示列表数据，第一页时先清空
     */
    public void showContentView(List<HomeDrawDetailModel.DataBean> models, boolean hasNext, int page) {
        if (null == models) {
            Log.e(TAG, "mData is null");
        } else {
            Log.e(TAG, "mData's size : " + models.size());
        }
        // Page 1 replaces the shown items instead of appending to them, so a refresh does not
        // duplicate rows.
        if (1 == page) {
            adapter.clear();
        }
        // hasNext tells the adapter whether more can be loaded; with length 5, a response of 5
        // items gives true and a response of 3 gives false.
        adapter.addAllData(models, hasNext);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void LoadMore() {
        Log.e("Mvvvvvvv", "mvcFragment");
        // The page advances before the request, so the new number is sent and the response is
        // handled as that page.
        page += 1;
        loadData();
    }

    @Override
    public void setState(int state) {
        // Stores the state on the loading page view and redraws it, for example STATE_EMPTY from
        // checkState.
        loadingPageView.state = state;
        loadingPageView.showPage();
    }
}
