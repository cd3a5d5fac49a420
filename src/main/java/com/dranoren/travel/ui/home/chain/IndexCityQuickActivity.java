/*
 * Lets the user pick a city from two tabbed lists, domestic at position 0 and international at
 * position 1, or by typing a search. Each tab's position is sent to the API as the isForegn value.
 * The responses fill the matching fragment, and the full list is also cached here for search. The
 * search box filters the cached list of the tab last chosen, which the flag field tracks, and
 * shows the matches over the pager. Tapping a match records it in a small LitePal history of
 * recent cities, posts it as a sticky EventBus event and closes the screen.
 */
package com.dranoren.travel.ui.home.chain;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.base.ViewPagerBaseAdapter;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.ui.home.adapter.AreaSearchResultListAdapter;
import com.dranoren.travel.ui.home.fragment.CityFragment;
import com.dranoren.travel.ui.home.fragment.InternationCityFragment;
import com.dranoren.travel.ui.home.model.AreaSearchModel;
import com.dranoren.travel.ui.home.model.HotCityModel;
import com.dranoren.travel.ui.home.model.IndexCityListModel;
import com.dranoren.travel.ui.home.model.SelectCityModel;
import com.dranoren.travel.ui.home.view.CustomViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

import rx.functions.Func1;

/**
 * 城市快速索引列表
 */
public class IndexCityQuickActivity extends BaseAct {

    private SlidingTabLayout tabLay;

    private CustomViewPager cvp_city_result;
    private ArrayList<String> mTitles;
    private ArrayList<Fragment> mFragments;
    private ViewPagerBaseAdapter destinationAdapter;

    private RecyclerView rv_search_result;
    /**
     * One list object that is reused for every search: it is emptied before each edit and refilled
     * after it, then handed to the adapter.
     */
    private List<AreaSearchModel.DataBean> searchDatas = new ArrayList<>();

    public EditText et_search;
    private TextView tv_cancle;
    private CityFragment cityFragment;
    private InternationCityFragment internationCityFragment;
    private AreaSearchResultListAdapter searchResultListAdapter;

    /**
     * Set only from a response with code 1, and null until then, so a search typed before loading
     * finishes finds nothing.
     */
    private IndexCityListModel cityList;
    private IndexCityListModel internationCityList;

    /**
     * Holds the position of the last selected tab as a string, "0" or "1", which decides the list
     * the search reads; it starts on the domestic tab.
     */
    private String flag = "0";

    /**
     * Appends matches without clearing first, so it relies on beforeTextChanged having emptied
     * searchDatas. An entry matches when the typed text appears anywhere in its area name or its
     * pinyin, as a plain case-sensitive substring.
     */
    private void setSearchDatas(IndexCityListModel model) {
        // 城市列表尚未加载完成
        if (model == null) {
            return;
        }
        for (int i = 0; i < model.getData().size(); i++) {
            if (model.getData().get(i).getAreaName().contains(getInputStr(et_search))
                    || model.getData().get(i).getPinyin().contains(getInputStr(et_search))) {
                AreaSearchModel.DataBean bean = new AreaSearchModel.DataBean();
                bean.setAreaName(model.getData().get(i).getAreaName());
                bean.setAreaId(model.getData().get(i).getAreaId());
                searchDatas.add(bean);
            }
        }
    }

    /**
     * 城市列表
     */
    public void appIndexArea(final String type) {
        Map<String, String> map = new HashMap<>();
        map.put("isForegn", type);

        // The map step passes the response through unchanged.
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().appIndexArea(map).map(new Func1<IndexCityListModel, IndexCityListModel>() {
            @Override
            public IndexCityListModel call(IndexCityListModel homeBannerModel) {
                return homeBannerModel;
            }
        }), new CallBack<IndexCityListModel>() {
            @Override
            public void onResponse(IndexCityListModel data) {
                if (data != null && data.getCode() == 1) {
                    if (type.equals("0")) {
                        cityList = data;
                        cityFragment.calculatePos(cityList);
                    } else {
                        internationCityList = data;
                        internationCityFragment.calculatePos(internationCityList);
                    }
                }
            }
        });
    }

    /**
     * 热门城市
     */
    public void appIndexHotArea(final String type) {
        Map<String, String> map = new HashMap<>();
        map.put("isForegn", type);

        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().appIndexHotArea(map).map(new Func1<HotCityModel, HotCityModel>() {
            @Override
            public HotCityModel call(HotCityModel homeBannerModel) {
                return homeBannerModel;
            }
        }), new CallBack<HotCityModel>() {
            @Override
            public void onResponse(HotCityModel data) {
                // Hot cities are applied only when the response code is 1, as is the full city
                // list above.
                if (data != null && data.getCode() == 1) {
                    if (type.equals("0")) {
                        cityFragment.cityRecyclerAdapter.setHotCityData(data.getData());
                    } else {
                        internationCityFragment.cityRecyclerAdapter.setHotCityData(data.getData());
                    }

                }
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_city_quick;
    }

    public EditText getEt_search() {
        return et_search;
    }

    public RecyclerView getRv_search_result() {
        return rv_search_result;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Pager position, tab title and request type line up by order, so position 0 means the
        // domestic fragment and type "0".
        setHasBack();
        setTitle("城市列表");

        et_search = $(R.id.cet_search);
        tv_cancle = $(R.id.tv_cancle);
        cvp_city_result = $(R.id.cvp_city_result);
        rv_search_result = $(R.id.rv_search_result);
        tabLay = $(R.id.tab_lay);

        // The cancel button stays hidden for the whole life of this screen.
        tv_cancle.setVisibility(View.GONE);
        et_search.setHint("搜索城市名或拼音查询");

        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        destinationAdapter = new ViewPagerBaseAdapter(getSupportFragmentManager());
        cityFragment = new CityFragment();
        internationCityFragment = new InternationCityFragment();
        mTitles.add("国内");
        mFragments.add(cityFragment);
        mTitles.add("国外");
        mFragments.add(internationCityFragment);
        // The titles and fragments are added in matching order, so position 0 is the domestic tab
        // and position 1 is the international tab.
        destinationAdapter.setData(mFragments, mTitles);
        cvp_city_result.setAdapter(destinationAdapter);
        tabLay.setViewPager(cvp_city_result);
        // Every tab selection, including a return to a tab already loaded, fetches both lists
        // again. For example, tapping position 1 sends "1" twice and switches the search to the
        // international list. The answers arrive later and overwrite the cache.
        tabLay.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                cvp_city_result.setCurrentItem(position);
                appIndexArea(String.valueOf(position));
                appIndexHotArea(String.valueOf(position));
                flag = String.valueOf(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Only the domestic data is loaded up front. International data is first fetched when its
        // tab is selected. Asked once the pager has laid out its pages, which the answers fill.
        cvp_city_result.post(() -> {
            appIndexArea("0");
            appIndexHotArea("0");
        });

        searchResultListAdapter = new AreaSearchResultListAdapter();
        searchResultListAdapter.setItemClickListener(itemClickListener);
        rv_search_result.setLayoutManager(new LinearLayoutManager(aty));
        rv_search_result.setAdapter(searchResultListAdapter);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing here, before every edit, stops matches from building up across
                // keystrokes, because setSearchDatas only appends.
                searchDatas.clear();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text only hides the results, which shows the tab pager again; the adapter
                // keeps its last data until the next search.
                if (TextUtils.isEmpty(editable.toString())) {
                    rv_search_result.setVisibility(View.GONE);
                } else {
                    rv_search_result.setVisibility(View.VISIBLE);
                    // If the chosen tab's list has not arrived yet, nothing is added and the
                    // results list shows empty.
                    if (flag.equals("0")) {
                        setSearchDatas(cityList);
                    } else {
                        setSearchDatas(internationCityList);
                    }
                    searchResultListAdapter.setNewData(searchDatas);
                }
            }
        });
    }

    /**
     * Expects each result view's tag to hold the AreaSearchModel.DataBean it shows.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            AreaSearchModel.DataBean item = (AreaSearchModel.DataBean) v.getTag();

            // Deleting any earlier copy of this city first makes a repeat pick move it to the
            // newest place. For example, with A, B, C saved, picking B gives A, C, B. Picking a
            // new D then finds 3 rows, drops A and saves D, giving C, B, D. The history therefore
            // never grows past three after a save.
            DataSupport.deleteAll(SelectCityModel.class, "areaId =?", item.getAreaId());
            if (DataSupport.count(SelectCityModel.class) >= 3) {//删除最开始的一条记录
                SelectCityModel model = DataSupport.findFirst(SelectCityModel.class);
                DataSupport.deleteAll(SelectCityModel.class, "areaId =?", model.getAreaId());
            }

            SelectCityModel savecity = new SelectCityModel();
            savecity.setAreaId(item.getAreaId());
            savecity.setAreaName(item.getAreaName());
            savecity.save();

            // Posting it as sticky lets a subscriber that registers after this screen closes still
            // receive the chosen city.
            EventBus.getDefault().postSticky(savecity);

            IndexCityQuickActivity.this.goBack();
        }
    };
}
