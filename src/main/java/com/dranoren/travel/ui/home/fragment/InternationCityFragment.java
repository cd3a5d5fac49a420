/*
 * Lists cities by first letter below the location and hot-city header rows, with a letter side bar
 * and a floating letter that follows scrolling. City data comes from the network (appIndexArea),
 * the cache (showCachArea) or a bundled JSON file (CityListTask). Each path stores it in cityList
 * and runs computePosition before giving it to the adapter. computePosition fills position with
 * the first data index per letter, which getPositionByLetter reads when the side bar is used.
 * Choosing a search result records it in local history and posts it as a sticky event before the
 * activity closes.
 */
package com.dranoren.travel.ui.home.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.util.ArraySet;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseFra;
import com.dranoren.travel.protocol.BaseView;
import com.dranoren.travel.tool.ACache;
import com.dranoren.travel.tool.CacheUtils;
import com.dranoren.travel.tool.CharacterParser;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.tool.Tools;
import com.dranoren.travel.ui.home.adapter.AreaSearchResultListAdapter;
import com.dranoren.travel.ui.home.adapter.IndexCityRecyclerAdapter;
import com.dranoren.travel.ui.home.chain.IndexCityQuickActivity;
import com.dranoren.travel.ui.home.model.AreaSearchModel;
import com.dranoren.travel.ui.home.model.HotCityModel;
import com.dranoren.travel.ui.home.model.IndexCityListModel;
import com.dranoren.travel.ui.home.model.Position;
import com.dranoren.travel.ui.home.model.SelectCityModel;
import com.dranoren.travel.ui.home.view.WaveSideBar;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

import rx.functions.Func1;

/**
 * Alphabetical city picker. Adapter rows 0 and 1 are the location title and row, rows 2 and 3 the
 * hot-city title and row. Data city i is at adapter position i + 4.
 */
public class InternationCityFragment extends BaseFra implements BaseView {

    /**
     * Keyboard service fetched once in init; onPause looks up its own.
     */
    private InputMethodManager imm;
    public IndexCityRecyclerAdapter cityRecyclerAdapter;

    private CharacterParser characterParser;

    private TextView cet_search;
    private EditText et_search;

    private TextView tv;
    private WaveSideBar wsb;
    private RecyclerView recyclerView;
    /**
     * First data index per letter, rebuilt by computePosition and read by getPositionByLetter.
     * Null until a list has been applied.
     */
    private Position position;
    /**
     * The loaded list, shared by the scroll listener, the side bar and the letter lookup.
     */
    private IndexCityListModel cityList;
    private TextView tv_cancle;
    private Toolbar city_toolbar;
    private ImageView iv_city_toolbar_left;
    private ImageView iv_search_clear;
    private RecyclerView rv_search_result;
    private ViewGroup emptyView;
    private List<AreaSearchModel.DataBean> searchDatas = new ArrayList<>();
    private AreaSearchResultListAdapter searchResultListAdapter;
    private String parentId;
    private ACache mACache;
    private CacheUtils mCachUtils;
    private String currentCityName;
    private IndexCityListModel.DataBean currentCity;
    private String lng;
    private String lat;


    @Override
    protected int getContentLayout() {
        return R.layout.frag_city_select;
    }

    @Override
    protected void widgetClick(View v) {
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        characterParser = CharacterParser.getInstance();

        recyclerView = $(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        wsb = $(R.id.wsb);

        emptyView = $(R.id.empty_view);
        // The search box belongs to the host activity, so this fragment must be hosted by
        // IndexCityQuickActivity or this cast fails.
        et_search = ((IndexCityQuickActivity) getActivity()).getEt_search();
        tv = $(R.id.tv);
        // Must come after wsb and recyclerView are assigned, because it registers listeners on
        // them directly.
        setOnListener();

        cityRecyclerAdapter = new IndexCityRecyclerAdapter(getActivity());
        mACache = ACache.get(getActivity());
        mCachUtils = CacheUtils.getInstance();
        lng = SPCache.getString("lng", "0.0");
        lat = SPCache.getString("lat", "0.0");
        recyclerView.setAdapter(cityRecyclerAdapter);


        // History rows, newest first by descending id.
        List<SelectCityModel> collectList = DataSupport.order("id desc").find(SelectCityModel.class);
        cityRecyclerAdapter.setHisCityData(collectList);
        cityRecyclerAdapter.setCurrentCityName(currentCityName);

        // Current city from SPCache; id and name are empty strings when nothing is stored.
        currentCity = new IndexCityListModel.DataBean();
        currentCity.setAreaId(SPCache.getString("cityId", ""));
        currentCity.setAreaName(SPCache.getString("cityName",""));
        cityRecyclerAdapter.setCurrentyCityData(currentCity);
    }

    @Override
    public void initData() {
        super.initData();

    }

    /**
     * Loads the bundled indexcity.json. doInBackground also writes the current cityList to the
     * cache and applies any cached list. onPostExecute then parses the file and replaces cityList
     * with the result. Unlike calculatePos, onPostExecute does not update the side bar letters.
     */
    class CityListTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            String json = Tools.getJson(getActivity(), "indexcity.json");
            CacheUtils.putAreaCach(mACache, cityList);

            showCachArea();
            return json;
        }

        @Override
        protected void onPostExecute(String s) {
            // A null parse result leaves cityList null and the adapter unchanged.
            cityList = new Gson().fromJson(s, IndexCityListModel.class);
            if (cityList != null) {
                computePosition();
                cityRecyclerAdapter.setCityListData(cityList, characterParser);
                cityRecyclerAdapter.notifyDataSetChanged();
            }

        }
    }

    private void setOnListener() {
        // Jumps so that the chosen section's first row sits at the top of the list (offset 0).
        wsb.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                manager.scrollToPositionWithOffset(getPositionByString(index), 0);
            }
        });

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The overlay letter follows the first visible row. From 4 on, data index
                // topPosition - 4 is used; for example, position 5 shows the letter of data item 1.
                // cityList must be loaded before the user scrolls past row 3.
                int topPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                switch (topPosition) {
                    case 0:
                    case 1:
                        String text = tv.getText().toString();
                        String dingwei = "定位";
                        if (!text.equals(dingwei)) tv.setText(dingwei);
                        break;
                    case 2:
                    case 3:
                        String rm = tv.getText().toString();
                        String remen = "热门";
                        if (!rm.equals(remen)) tv.setText(remen);
                        break;
                    default:
                        List<IndexCityListModel.DataBean> data = InternationCityFragment.this.cityList.getData();
                        String first = data.get(topPosition - 4).getFirstLetter();
                        String str = tv.getText().toString();
                        if (!str.equals(first)) tv.setText(first);
                        break;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The floating letter shows only while the list is moving and hides once scrolling
                // stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) tv.setVisibility(View.GONE);
                else tv.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Inverse of the row layout. If the first "C" city is data index 4, the bar jumps to adapter
     * position 8. An unknown letter gives -1 + 4 = 3, the hot row.
     */
    private int getPositionByString(String index) {
        // The two header labels map to fixed rows; any other label is treated as a letter.
        if (index.equals("定位")) return 0;
        else if (index.equals("热门")) return 1;
        else {
            return getPositionByLetter(index) + 4;
        }
    }

    /**
     * Builds the distinct first letters of cityList for the side bar. Duplicates collapse in the
     * set, so five cities under A and B give two entries. An empty list gives an empty array.
     */
    private String[] getWaveBarIndexs() {
        ArraySet<String> set = new ArraySet<>(cityList.getData().size());
        for (int i = 0; i < cityList.getData().size(); i++) {
            set.add(cityList.getData().get(i).getFirstLetter());
        }
        String[] indexs = set.toArray(new String[set.size()]);
        return indexs;
    }

    /**
     * Applies the cached list if one exists; otherwise cityList keeps its current value.
     */
    private void showCachArea() {
        if (CacheUtils.getAreaCach(mACache) != null) {
            cityList = CacheUtils.getAreaCach(mACache);
            calculatePos();
        }

    }

    public void appIndexArea(String isForeign) {
        Map<String, String> params = new HashMap<>();
        // The query key is sent exactly as spelled here; appIndexHotArea uses the same key.
        params.put("isForegn", isForeign);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().appIndexArea(params)
                .map(new Func1<IndexCityListModel, IndexCityListModel>() {
                    @Override
                    public IndexCityListModel call(IndexCityListModel indexCityListModel) {
                        return indexCityListModel;
                    }
                }), new CallBack<IndexCityListModel>() {
            @Override
            public void onResponse(IndexCityListModel result) {
                if (null != result && result.getCode() == 1) {
                    // Only code 1 replaces the list; a failure keeps the list shown.
                    InternationCityFragment.this.cityList = result;
                    calculatePos();

                }
            }
        });
    }


    public void appIndexHotArea() {
        Map<String, String> params = new HashMap<>();
        // Always asks for hot cities with the flag "1". The result replaces the hot-row data only
        // when the code is 1.
        params.put("isForegn", "1");
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().appIndexHotArea(params)
                .map(new Func1<HotCityModel, HotCityModel>() {
                    @Override
                    public HotCityModel call(HotCityModel hotCityModel) {
                        return hotCityModel;
                    }
                }), new CallBack<HotCityModel>() {
            @Override
            public void onResponse(HotCityModel result) {
                if (null != result) {
                    if (result.getCode() == 1) {
                        cityRecyclerAdapter.setHotCityData(result.getData());
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    /**
     * Positions are rebuilt before the adapter and side bar are updated, so side bar letters
     * resolve against the list being shown. Does nothing while cityList is null.
     */
    public void calculatePos() {
        if (cityList != null) {
            computePosition();
            cityRecyclerAdapter.setCityListData(cityList, characterParser);
            cityRecyclerAdapter.notifyDataSetChanged();
            wsb.setIndexItems(getWaveBarIndexs());
        }
    }

    /**
     * This overload first adopts result as cityList and passes no CharacterParser to the adapter.
     */
    public void calculatePos(IndexCityListModel result) {
        if (result != null) {
            this.cityList = result;
            computePosition();
            cityRecyclerAdapter.setCityListData(cityList);
            cityRecyclerAdapter.notifyDataSetChanged();
            wsb.setIndexItems(getWaveBarIndexs());
        }
    }


    /**
     * Resets position, then records the first data index of each listed letter. For data whose
     * first letters are B, C, C, D it gives pB 0, pC 1 and pD 3, and choosing C in the side bar
     * then scrolls to adapter position 1 + 4 = 5. Letters without a branch here, such as A, are
     * skipped.
     */
    public void computePosition() {
        position = new Position();
        for (int i = 0; i < cityList.getData().size(); i++) {
            String fl = cityList.getData().get(i).getFirstLetter();
            if (fl.equals("B")) {
                if (position.pB == 0) position.pB = i;
            } else if (fl.equals("C")) {
                if (position.pC == 0) position.pC = i;
            } else if (fl.equals("D")) {
                if (position.pD == 0) position.pD = i;
            } else if (fl.equals("E")) {
                if (position.pE == 0) position.pE = i;
            } else if (fl.equals("F")) {
                if (position.pF == 0) position.pF = i;
            } else if (fl.equals("G")) {
                if (position.pG == 0) position.pG = i;
            } else if (fl.equals("H")) {
                if (position.pH == 0) position.pH = i;
            } else if (fl.equals("J")) {
                if (position.pJ == 0) position.pJ = i;
            } else if (fl.equals("K")) {
                if (position.pK == 0) position.pK = i;
            } else if (fl.equals("L")) {
                if (position.pL == 0) position.pL = i;
            } else if (fl.equals("M")) {
                if (position.pM == 0) position.pM = i;
            } else if (fl.equals("N")) {
                if (position.pN == 0) position.pN = i;
            } else if (fl.equals("P")) {
                if (position.pP == 0) position.pP = i;
            } else if (fl.equals("Q")) {
                if (position.pQ == 0) position.pQ = i;
            } else if (fl.equals("R")) {
                if (position.pR == 0) position.pR = i;
            } else if (fl.equals("S")) {
                if (position.pS == 0) position.pS = i;
            } else if (fl.equals("T")) {
                if (position.pT == 0) position.pT = i;
            } else if (fl.equals("W")) {
                if (position.pW == 0) position.pW = i;
            } else if (fl.equals("X")) {
                if (position.pX == 0) position.pX = i;
            } else if (fl.equals("Y")) {
                if (position.pY == 0) position.pY = i;
            } else if (fl.equals("Z")) {
                if (position.pZ == 0) position.pZ = i;
            }
        }
    }

    // Looks up the Position field "p" + letter by reflection; -1 if there is none.
    public int getPositionByLetter(String letter) {
        int result = -1;
        try {
            // getField finds only public fields, so the letter must match a public Position field
            // such as pC. position must already be built by computePosition before this lookup
            // runs.
            Field field = Position.class.getField("p" + letter);
            result = field.getInt(position);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            // The root view's visibility follows menu visibility; before the view exists, only the
            // base call runs.
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Handles taps on search results; each view's tag is the result bean.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AreaSearchModel.DataBean bean = (AreaSearchModel.DataBean) v.getTag();
            // Removing earlier rows for the same area first keeps each area at most once in
            // history.
            DataSupport.deleteAll(SelectCityModel.class, "areaId =?", bean.getAreaId());

            // Keeps history short. With A, B and C stored, picking D removes the row findFirst
            // returns and then saves D. Picking B instead removes B, leaves two rows, and saves B
            // again as the newest.
            if (DataSupport.count(SelectCityModel.class) >= 3) {
                SelectCityModel model = DataSupport.findFirst(SelectCityModel.class);
                DataSupport.deleteAll(SelectCityModel.class, "areaId =?", model.getAreaId());
            }

            SelectCityModel selectCity = new SelectCityModel();
            selectCity.setAreaId(bean.getAreaId());
            selectCity.setAreaName(bean.getAreaName());
            selectCity.save();
            // Posting the event sticky lets a subscriber that registers later still receive the
            // chosen city.
            EventBus.getDefault().postSticky(selectCity);
            getActivity().finish();

        }
    };

    @Override
    public void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden on pause only when the input method is active and some view has
        // focus; et_search's token identifies the window.
        boolean hasSoftInput = imm.isActive();
        if (hasSoftInput && getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        }
    }
}
