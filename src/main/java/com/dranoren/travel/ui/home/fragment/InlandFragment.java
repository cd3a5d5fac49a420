/*
 * Shows a destination picker built from two lists: one of destination types and one of the chosen
 * type's cities. init wires both RecyclerViews and fills the content adapter with saved history
 * cities and with the current city from preferences. It then requests the type data for "1". A
 * successful reply preselects the first type and shows its cities. Tapping a type marks only it as
 * selected, swaps in its cities, and shows or clears the current-city entry according to that
 * type's need flag. Both adapters read from the list in mDataModel, so a tapped position indexes
 * the same list in each.
 */
package com.dranoren.travel.ui.home.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranoren.travel.R;
import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseFra;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.protocol.BaseView;
import com.dranoren.travel.tool.ACache;
import com.dranoren.travel.tool.CacheUtils;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.tool.Tools;
import com.dranoren.travel.ui.home.adapter.InlandLevelContentAdapter;
import com.dranoren.travel.ui.home.adapter.InlandLevelTypeAdapter;
import com.dranoren.travel.ui.home.model.CompositeModel;
import com.dranoren.travel.ui.home.model.DestinationDataModel;
import com.dranoren.travel.ui.home.model.IndexCityListModel;
import com.dranoren.travel.ui.home.model.SelectCityModel;
import com.google.gson.Gson;
import com.javon.packetrecyclerview.LoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.functions.Func1;

public class InlandFragment extends BaseFra implements BaseView, SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {
    private String TAG = "DestinationFragment";
    private RecyclerView rv_level_type;
    private RecyclerView rv_level_content;
    private List<CompositeModel> typeDatas;
    private InlandLevelTypeAdapter mInlandLevelTypeAdapter;
    private InlandLevelContentAdapter mInlandLevelContentAdapter;
    /**
     * 动态数据
     */
    private DestinationDataModel mDataModel;
    private int page = 1;
    private int length = 5;
    private IndexCityListModel cityList;
    private ACache mACache;
    private CacheUtils mCachUtils;
    private String currentCityName;
    private IndexCityListModel.DataBean currentCity;
    private String lat;
    private String lng;
    /**
     * Set in init and released in onDestroyView. init must have run before the view is destroyed,
     * or unbind would be called on null.
     */
    Unbinder unbinder;

    @Override
    protected int getContentLayout() {
        return R.layout.inland_fragment_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, loadingPageView);
        rv_level_type = $(R.id.rv_level_type);
        rv_level_type.setLayoutManager(new LinearLayoutManager(getActivity()));
        mInlandLevelTypeAdapter = new InlandLevelTypeAdapter();
        mInlandLevelContentAdapter = new InlandLevelContentAdapter(getActivity());
        rv_level_type.setAdapter(mInlandLevelTypeAdapter);
        mInlandLevelTypeAdapter.setOnClickListener(onItemTypeClickListener);
        rv_level_content = $(R.id.rv_level_content);
        rv_level_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        mACache = ACache.get(getActivity());
        mCachUtils = CacheUtils.getInstance();
        // setContentView uses the content adapter created above, so this call cannot move before
        // that line.
        setContentView();
        // The coordinates come from preferences as strings, defaulting to "0.0" when none were
        // stored.
        lng = SPCache.getString("lng", "0.0");
        lat = SPCache.getString("lat", "0.0");
        rv_level_content.setAdapter(mInlandLevelContentAdapter);
        // Starts the request for type "1". The type list stays empty until the reply arrives.
        dauqan("1");
    }

    private void setContentView() {
        // Saved cities are read from the LitePal table, highest id first.
        List<SelectCityModel> dataList = DataSupport.order("id desc").find(SelectCityModel.class);
        mInlandLevelContentAdapter.setHisCityData(dataList);
        mInlandLevelContentAdapter.setCurrentCityName(currentCityName);
        // A new DataBean is built on every call from cityId and cityName in preferences, each
        // empty when absent, so repeated calls pick up the latest stored city.
        currentCity = new IndexCityListModel.DataBean();
        currentCity.setAreaId(SPCache.getString("cityId", ""));
        currentCity.setAreaName(SPCache.getString("cityName", ""));
        mInlandLevelContentAdapter.setCurrentyCityData(currentCity);
    }

    @Override
    protected void widgetClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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

    /**
     * Besides the usual menu flag, this hides the whole fragment view when it is not marked
     * visible. getView is null before the view exists, hence the check.
     */
    @Override
    public void setMenuVisibility(boolean menuVisibility) {
        super.setMenuVisibility(menuVisibility);
        if (getView() != null) {
            getView().setVisibility(menuVisibility ? View.VISIBLE : View.GONE);
        }
    }

    private View.OnClickListener onItemTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The type adapter must store each item's Integer position as the view tag. The cast
            // unboxes it.
            int position = (int) v.getTag();
            /**
             * 重置 adapter数据
             */
            for (int i = 0; i < mInlandLevelTypeAdapter.getData().size(); i++) {
                DestinationDataModel.DataBean dataBean = mInlandLevelTypeAdapter.getData().get(i);
                if (i == position) {
                    dataBean.setSelect(true);
                } else {
                    dataBean.setSelect(false);
                }
            }
            mInlandLevelTypeAdapter.notifyDataSetChanged();
            // mDataModel.getData() is the same list handed to the type adapter in the reply, so
            // position picks the matching type's cities.
            mInlandLevelContentAdapter.setCityListData(mDataModel.getData().get(position));
            mInlandLevelContentAdapter.notifyDataSetChanged();
            // The reply flags type 0 as needing the current city. For a flagged type, history and
            // current city are rebuilt from storage; for any other type the current-city entry is
            // cleared.
            if (mInlandLevelTypeAdapter.getData().get(position).isNeed()) {
                setContentView();
            } else {
                mInlandLevelContentAdapter.setCurrentyCityData(null);
            }
        }
    };


    public void checkState(List dataModels) {
        // Null or empty input switches the page to the empty state. Otherwise nothing changes.
        if (dataModels == null || dataModels.size() == 0) {
            setState(Constants.ResponseStatus.STATE_EMPTY);
            return;
        }

    }

    /**
     * Stores the new state on loadingPageView and redraws it. checkState uses this with
     * STATE_EMPTY.
     */
    @Override
    public void setState(int state) {
        loadingPageView.state = state;
        loadingPageView.showPage();
    }

    public void dauqan(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        // The map step returns the model unchanged. HttpUtils.invoke receives this fragment as
        // each of its first two arguments.
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().dauqan(params).map(new Func1<DestinationDataModel, DestinationDataModel>() {
            @Override
            public DestinationDataModel call(DestinationDataModel destinationDataModel) {
                return destinationDataModel;
            }
        }), new CallBack<DestinationDataModel>() {
            @Override
            public void onResponse(DestinationDataModel model) {
                if (model != null) {
                    // Only a reply with code 1 and a non-empty data list updates the screen;
                    // anything else leaves both adapters as they were. A code-1 reply with empty
                    // data still replaces mDataModel.
                    if (model.getCode() == 1) {
                        mDataModel = model;
                        if (mDataModel.getData() == null || mDataModel.getData().size() <= 0) {
                            return;
                        }
                        // Preselecting and flagging entry 0 makes the first screen match what a
                        // tap on that entry would show.
                        mDataModel.getData().get(0).setSelect(true);
                        mDataModel.getData().get(0).setNeed(true);
                        mInlandLevelTypeAdapter.setData(mDataModel.getData());
                        mInlandLevelContentAdapter.setCityListData(mDataModel.getData().get(0));
                        mInlandLevelContentAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Reads indexcity.json through Tools.getJson and parses it twice. The first parse runs off the
     * main thread and stores the areas in mACache; onPostExecute parses the same string again on
     * the main thread to set cityList.
     */
    class CityListTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            String json = Tools.getJson(getActivity(), "indexcity.json");
            CacheUtils.putAreaCach(mACache, new Gson().fromJson(json, IndexCityListModel.class));
            return json;
        }

        @Override
        protected void onPostExecute(String s) {
            Gson gson = new Gson();
            cityList = gson.fromJson(s, IndexCityListModel.class);
        }
    }
}
