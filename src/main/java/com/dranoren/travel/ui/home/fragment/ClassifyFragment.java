/*
 * Shows a paged list of draw-detail items for one fixed typeId in a PacketRecyclerView with
 * pull-to-refresh and load-more. The page counter starts at 1: refresh resets it, load-more
 * increments it, and loadData sends it with typeId and length. An answer for page 1 clears the
 * adapter and may switch the page to its empty state; later pages are appended. Both item click
 * listeners open TestActivity. init attaches the adapter that initData creates, so initData must
 * have run first.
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

public class ClassifyFragment extends BaseFragment implements BaseView, SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {
    private PacketRecyclerView prv;
    private HomeAdapter adapter ;
    private String TAG = "MvcFragment";
    /**
     * One-based page number sent as "pageNo".
     */
    private int page = 1;
    /**
     * Page size sent as "length". A page with at least this many items is taken to have more after
     * it.
     */
    private int length = 5;
    private String typeId = "104";

    @Override
    protected int getContentLayout() {
        return R.layout.mvp_fragment_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        prv = (PacketRecyclerView) $(R.id.prv_home);
        prv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created in initData; it must already exist here.
        prv.setAdapterWithProgress(adapter);
        prv.setRefreshListener(this);
        prv.setLoadMoreListener(this);
        adapter.setOnItemTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort("123");
                Intent intent = new Intent(getActivity(), TestActivity.class);
                startActivity(intent);
            }
        });
        adapter.setOnItemGoodsListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort("321");
                Intent intent = new Intent(getActivity(), TestActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new HomeAdapter(getActivity());
        // 访问服务端获取列表数据
        loadData();

    }

    @Override
    protected void widgetClick(View source) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void LoadMore() {
        Log.e("Mvvvvvvv", "mvcFragment");
        // The page advances before the request, so the answer is appended as the next page.
        page++;
        loadData();

    }

    @Override
    public void onRefresh() {
        // Back to the first page; its answer clears old items before adding new ones.
        page = 1;
        loadData();
    }

    public void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("typeId", typeId);
        params.put("pageNo", String.valueOf(page));
        params.put("length", String.valueOf(length));
        // The answer is handled as the page it was asked for, even if page has moved on since.
        final int pageNo = page;
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getDrawDetail(params).map(new Func1<HomeDrawDetailModel, List<HomeDrawDetailModel.DataBean>>() {
            @Override
            public List<HomeDrawDetailModel.DataBean> call(HomeDrawDetailModel homeDrawDetailModel) {
                return homeDrawDetailModel.getData();
            }
        }), new CallBack<List<HomeDrawDetailModel.DataBean>>() {
            @Override
            public void onResponse(List<HomeDrawDetailModel.DataBean> drawDetailModels) {
                // Only the first page can switch to the empty state. An empty later page adds
                // nothing.
                if (1 == pageNo) {
                    checkState(drawDetailModels);
                }
                // A full page may have a next one.
                showContentView(drawDetailModels, drawDetailModels != null && drawDetailModels.size() >= length, pageNo);
            }
        });
    }

    /**
     * 校验是否为空
     *
     * @param data
     */
    public void checkState(List data) {
        if (data == null || data.size() == 0) {
            setState(Constants.ResponseStatus.STATE_EMPTY);
        }
    }

    @Override
    public void setState(int state) {
        // The state is stored on loadingPageView before showPage, which displays the page for that
        // state.
        loadingPageView.state = state;
        loadingPageView.showPage();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Hides the root view while the fragment is not menu-visible and shows it again when it
        // is. It is skipped before the view exists.
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * ishorizontal receives the has-more flag computed in loadData. Example: with length 5, an
     * answer of 5 items gives true and one of 3 gives false. Page 1 clears the adapter first, so a
     * refresh replaces the list instead of appending to it.
     */
    public void showContentView(List<HomeDrawDetailModel.DataBean> list, boolean ishorizontal, int page) {
        if (list == null) {
            Log.e(TAG, "mData is null");
        } else {
            Log.e(TAG, "mData's size : " + list.size());
        }
        if (1 == page) {

            adapter.clear();
        }
        adapter.addAllData(list, ishorizontal);
    }
}
