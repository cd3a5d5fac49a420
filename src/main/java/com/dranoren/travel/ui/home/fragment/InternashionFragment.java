/*
 * Shows a two-pane location picker: a left list of groups, and a right list with the cities of the
 * selected group plus the browsing history and current city. init sets up both lists and fills
 * history and current city from local storage. It then requests the groups of type "2"; a
 * successful response marks group 0 selected and fills both panes. Tapping a group moves the
 * selection and swaps the right pane's data. mDataModel links the response handler and the tap
 * handler, which reads its list by the tapped position.
 */
package com.dranoren.travel.ui.home.fragment;

import android.os.Bundle;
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
import com.dranoren.travel.ui.home.adapter.InlandLevelContentAdapter;
import com.dranoren.travel.ui.home.adapter.InlandLevelTypeAdapter;
import com.dranoren.travel.ui.home.model.CompositeModel;
import com.dranoren.travel.ui.home.model.DestinationDataModel;
import com.dranoren.travel.ui.home.model.IndexCityListModel;
import com.dranoren.travel.ui.home.model.SelectCityModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.functions.Func1;

public class InternashionFragment extends BaseFra implements BaseView {
    private String TAG = InternashionFragment.class.getSimpleName();

    private RecyclerView rv_level_type;
    private RecyclerView rv_level_content;
    private InlandLevelTypeAdapter mInlandLevelTypeAdapter;
    private InlandLevelContentAdapter mInlandLevelContentAdapter;
    /**
     * Last successful response, null until dauqan succeeds. Its data list is given to the type
     * adapter, and the tap handler reads it by the same position.
     */
    private DestinationDataModel mDataModel;
    private ACache mACache;
    private CacheUtils mCachUtils;
    private int page = 1;
    private int length = 5;
    private IndexCityListModel.DataBean currentCity;
    private String currentCityName;
    private List<CompositeModel> typeDatas;
    private IndexCityListModel cityList;
    private String lng;
    private String lat;
    Unbinder unbinder;


    @Override
    protected int getContentLayout() {
        return R.layout.internashion_fragment_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // The binding is held in unbinder and released in onDestroyView.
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

        // History and current city are filled before the network call, so they show even if dauqan
        // never succeeds.
        setContentView();

        // Stored coordinates, defaulting to "0.0" when none have been saved.
        lng = SPCache.getString("lng", "0.0");
        lat = SPCache.getString("lat", "0.0");

        rv_level_content.setAdapter(mInlandLevelContentAdapter);

        // The groups arrive asynchronously; until then the right pane holds only what
        // setContentView set.
        dauqan("2");

    }

    /**
     * Handles taps on the left list, where each item's tag holds its position. Tapping position 2
     * sets select true on item 2 and false on every other item, then shows group 2 in the right
     * pane.
     */
    private View.OnClickListener onItemTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            for (int i = 0; i < mInlandLevelTypeAdapter.getData().size(); i++) {
                DestinationDataModel.DataBean dataBean = mInlandLevelTypeAdapter.getData().get(i);
                if (i == position) {
                    dataBean.setSelect(true);
                } else {
                    dataBean.setSelect(false);
                }
            }
            mInlandLevelTypeAdapter.notifyDataSetChanged();
            // This reads mDataModel, so a tap assumes dauqan has already filled it.
            mInlandLevelContentAdapter.setCityListData(mDataModel.getData().get(position));
            mInlandLevelContentAdapter.notifyDataSetChanged();

            // Groups flagged isNeed reload history and current city from storage; other groups
            // clear the current city row.
            if (mInlandLevelTypeAdapter.getData().get(position).isNeed()) {

                setContentView();

            } else {
                mInlandLevelContentAdapter.setCurrentyCityData(null);

            }
        }
    };

    /**
     * Reads history newest first (descending id) and builds the current city from SPCache, with an
     * empty id and name when nothing is stored.
     */
    private void setContentView() {

        List<SelectCityModel> collectList = DataSupport.order("id desc").find(SelectCityModel.class);
        mInlandLevelContentAdapter.setHisCityData(collectList);
        mInlandLevelContentAdapter.setCurrentCityName(currentCityName);

        currentCity = new IndexCityListModel.DataBean();
        currentCity.setAreaId(SPCache.getString("cityId", ""));
        currentCity.setAreaName(SPCache.getString("cityName",""));
        mInlandLevelContentAdapter.setCurrentyCityData(currentCity);

    }

    public void checkState(List<IndexCityListModel.DataBean> dataBeans) {
        // The empty state is set only for a null or empty list; a non-empty list leaves the page state
        // unchanged.
        if (dataBeans == null || dataBeans.size() == 0) {
            setState(Constants.ResponseStatus.STATE_EMPTY);
        }
    }

    /**
     * Requests the groups of the given type; the map step passes the model through unchanged.
     */
    public void dauqan(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().dauqan(params)
                        .map(new Func1<DestinationDataModel, DestinationDataModel>() {
            @Override
            public DestinationDataModel call(DestinationDataModel destinationDataModel) {
                return destinationDataModel;
            }
        }), new CallBack<DestinationDataModel>() {
            @Override
            public void onResponse(DestinationDataModel result) {
                // Only code 1 with a non-empty list changes the UI; any other response leaves both
                // panes as they were.
                if (null != result) {
                    if (result.getCode() == 1) {
                        mDataModel = result;
                        if (mDataModel.getData() != null && mDataModel.getData().size() > 0) {
                            // Group 0 is preselected so the highlighted group matches the group
                            // the right pane shows.
                            mDataModel.getData().get(0).setSelect(true);
                            mInlandLevelTypeAdapter.setData(mDataModel.getData());
                            mInlandLevelContentAdapter.setCityListData(mDataModel.getData().get(0));
                            mInlandLevelContentAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in init.
        unbinder.unbind();
    }
}
