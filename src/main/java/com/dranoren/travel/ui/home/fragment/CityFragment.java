/*
 * Shows a city picker: a RecyclerView with fixed leading rows followed by cities grouped by first
 * letter, a WaveSideBar letter index that jumps to a group, and a floating label that names the
 * group at the top while scrolling. City lists come from the server (appIndexArea), the area cache
 * (showCachArea) or a bundled JSON file (CityListTask). Each of these paths ends by rebuilding the
 * letter-to-row table in computePosition before the adapter is refreshed, so sidebar jumps match
 * the list shown. Recent picks are stored with LitePal as SelectCityModel rows and read back for
 * the history section. A chosen search result is saved, posted as a sticky EventBus event, and the
 * host activity is closed.
 */
package com.dranoren.travel.ui.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.util.ArraySet;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.tool.Tools;
import com.dranoren.travel.ui.home.adapter.AreaSearchResultListAdapter;
import com.dranoren.travel.ui.home.adapter.IndexCityRecyclerAdapter;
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
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

import rx.functions.Func1;

public class CityFragment extends BaseFra implements BaseView{
    private String currentCityName;
    private RecyclerView recyclerView;
    private WaveSideBar wsb;
    private ViewGroup emptyView;
    /**
     * Holds the first data index for each letter. computePosition rebuilds it whenever cityList
     * changes, and getPositionByLetter reads it by reflection.
     */
    private Position position;
    public IndexCityRecyclerAdapter cityRecyclerAdapter;
    /**
     * The list currently shown. onScrolled indexes its data by row position, so it must stay the
     * same list the adapter holds.
     */
    private IndexCityListModel cityList;
    /**
     * Floating group label. It is visible only while the list is moving.
     */
    private TextView tv;
    private ACache mACache;//本地缓存
    private CacheUtils mCachUtils;//本地缓存工具类
    private Toolbar city_toolbar;
    private String parentId;
    private TextView cet_search;
    private EditText et_search;
    private ImageView iv_city_toolbar_left;
    private TextView tv_cancle;
    private ImageView iv_search_clear;
    private InputMethodManager imm;
    /**
     * Built from the "cityId" and "cityName" preference values, which are empty strings when
     * nothing was stored.
     */
    private IndexCityListModel.DataBean currentCity;
    private RecyclerView rv_search_result;
    private AreaSearchResultListAdapter searchResultListAdapter;
    private List<AreaSearchModel.DataBean> searchDatas = new ArrayList();
    private String lng;
    private String lat;
    private static final String TAG = "CityFragment";

    @Override
    protected int getContentLayout() {
        return R.layout.frag_city_select;
    }



    @Override
    protected void init(Bundle savedInstanceState) {
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        recyclerView = $(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        wsb = $(R.id.wsb);
        emptyView = $(R.id.empty_view);
        tv = $(R.id.tv);

        setOnListener();

        cityRecyclerAdapter = new IndexCityRecyclerAdapter(getActivity());
        mACache = ACache.get(getActivity());
        mCachUtils = CacheUtils.getInstance();
        lng = SPCache.getString("lng", "0.0");
        lat = SPCache.getString("lat", "0.0");
        recyclerView.setAdapter(cityRecyclerAdapter);

        //查询本地数据库
        List<SelectCityModel> selectCityLists = DataSupport.order("id desc").find(SelectCityModel.class);
        cityRecyclerAdapter.setHisCityData(selectCityLists);
        cityRecyclerAdapter.setCurrentCityName(currentCityName);
        currentCity = new IndexCityListModel.DataBean();
        currentCity.setAreaId(SPCache.getString("cityId", ""));
        currentCity.setAreaName(SPCache.getString("cityName", ""));
        cityRecyclerAdapter.setCurrentyCityData(currentCity);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            default:
                break;
        }

    }

    @Override
    protected void widgetClick(View source) {

    }
  /**
   * Each search-result row carries its AreaSearchModel.DataBean as the view tag. Any earlier row
   * with the same areaId is removed first, so a repeated pick moves to the newest place instead of
   * appearing twice. If three or more rows remain, the oldest (findFirst) is removed, so at most
   * three exist after the save. Example: history A,B,C and pick D gives B,C,D. History A,B,C and
   * pick B gives A,C,B, with no trim because only two rows remain after the delete.
   */
  private View.OnClickListener itemClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
          AreaSearchModel.DataBean tag = (AreaSearchModel.DataBean) v.getTag();
          deleteSelectedCityRepeat(tag);
          //历史记录达到三条时删除最早的一条
          if (DataSupport.count(SelectCityModel.class) >= 3) {
              DataSupport.deleteAll(SelectCityModel.class, "areaId =?",
                      DataSupport.findFirst(SelectCityModel.class).getAreaId());
          }
          //保存当前的城市
          SelectCityModel cityModel = new SelectCityModel();
          setSelectCityData(tag.getAreaId(), tag.getAreaName(), cityModel);
          // A sticky post is kept by EventBus, so a subscriber that registers after this activity
          // finishes still receives the pick.
          EventBus.getDefault().postSticky(cityModel);
          getActivity().finish();
      }
  };


    /**
     * 设置分类项目的cityid 和 cityname
     *
     * @param areaId
     * @param areaName
     * @param cityModel
     */
    private void setSelectCityData(String areaId, String areaName, SelectCityModel cityModel) {
        cityModel.setAreaId(areaId);
        cityModel.setAreaName(areaName);
        cityModel.save();
    }

    /**
     * 排除重复选择
     *
     * @param tag
     */
    private void deleteSelectedCityRepeat(AreaSearchModel.DataBean tag) {
        DataSupport.deleteAll(SelectCityModel.class, "areaId =?", tag.getAreaId());
    }

    /**
     * Reads the bundled "indexcity.json" off the main thread and parses it in onPostExecute on the
     * main thread. Unlike calculatePos, it leaves the sidebar letters unchanged.
     */
    @SuppressLint("StaticFieldLeak")
    class CityListTask extends AsyncTask<Void, Void, String> {


        @Override
        protected String doInBackground(Void... params) {

            // 读取省份和城市名称的json文件
            String cityData = Tools.getJson(getActivity(), "indexcity.json");

            //存入缓存
            CacheUtils.putAreaCach(mACache, cityList);
            //展示缓存
            showCachArea();
            return cityData;

        }

        @Override
        protected void onPostExecute(String s) {
            //再去解析缓存数据
            Gson gson = new Gson();
            cityList = gson.fromJson(s, IndexCityListModel.class);
            // A file that parses to null leaves the adapter untouched.
            if (cityList != null) {
                computePosition();
                cityRecyclerAdapter.setCityListData(cityList);
                cityRecyclerAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Maps a sidebar label to an adapter row. The two special labels map to rows 0 and 1. A letter
     * maps to its first data index plus 4, because four rows sit ahead of the cities. Example: the
     * first "C" city at data index 7 gives row 11. An unknown letter makes getPositionByLetter
     * return -1, which gives row 3.
     */
    private int getPositionByString(String letter) {
        int positionByLetter;
        if (letter.equals("\u5b9a\u4f4d")) {
            //定位
            positionByLetter = 0;
        } else if (letter.equals("\u70ed\u95e8")) {
            //其次是热门
            positionByLetter = 1;
        } else {
            positionByLetter = getPositionByLetter(letter) + 4;

        }
        return positionByLetter;
    }

    private void setOnListener() {
        wsb.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String letter) {
                int positionByLetter;
                if (letter.equals("\u5b9a\u4f4d")) {
                    //定位
                    positionByLetter = getPositionByString(letter);
                } else if (letter.equals("\u70ed\u95e8")) {
                    //其次是热门
                    positionByLetter = getPositionByString(letter);
                } else {
                    positionByLetter = getPositionByString(letter);

                }
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(positionByLetter, 0);

            }
        });
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {


                // Idle hides the label; dragging and settling both show it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    tv.setVisibility(View.GONE);

                } else {
                    tv.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                Log.d(TAG, "onScrolled: " + firstVisibleItemPosition);
                // Rows 0 and 1 take the first special label and rows 2 and 3 the second; case 0
                // falls through to case 1 on purpose. From row 4 on, the data index is the row
                // minus 4. Example: row 10 shows the first letter of data item 6. The text is
                // compared before setText so repeated scroll callbacks do not reset an identical
                // label.
                switch (firstVisibleItemPosition) {
                    case 0:

                    case 1:
                        if (!tv.getText().toString().equals("\u5b9a\u4f4d")) {
                            tv.setText("\u5b9a\u4f4d");
                        }
                        break;
                    case 2:
                    case 3:
                        if (!tv.getText().toString().equals("\u70ed\u95e8")) {
                            tv.setText("\u70ed\u95e8");

                        }
                        break;

                    default:
                        String title = cityList.getData().get(firstVisibleItemPosition - 4).getFirstLetter();
                        if (!tv.getText().toString().equals(title)) {
                            tv.setText(title);
                        }
                        break;
                }
            }
        });
    }


    //显示缓存区域数据
    private void showCachArea() {
        // Reads the cache again on success rather than reusing the first result, then refreshes
        // the list and sidebar through calculatePos.
        if (CacheUtils.getAreaCach(mACache) != null) {
            cityList = CacheUtils.getAreaCach(mACache);
            calculatePos();
        }
    }

    //异步请求热门城市数据
    public void appIndexHotArea() {
        // Always asks with "isForegn" set to "0". The map step passes the model through unchanged.
        // Only code 1 hands the hot cities to the adapter; other codes and null are ignored.
        Map<String, String> params = new HashMap<>();
        params.put("isForegn", "0");
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().appIndexHotArea(params).map(new Func1<HotCityModel, HotCityModel>() {
            @Override
            public HotCityModel call(HotCityModel hotCityModel) {
                return hotCityModel;
            }
        }), new CallBack<HotCityModel>() {
            @Override
            public void onResponse(HotCityModel hotCityModel) {
                if (hotCityModel != null) {
                    if (hotCityModel.getCode() == 1) {
                        cityRecyclerAdapter.setHotCityData(hotCityModel.getData());
                    }
                }

            }
        });
    }

    //异步请求所有城市数据
    public void appIndexArea(String isForegn) {
        Map<String, String> params = new HashMap<>();
        params.put("isForegn", isForegn);
        // The map step is an identity pass. A successful answer replaces cityList and goes through
        // calculatePos like every other source.
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().appIndexArea(params).map(new Func1<IndexCityListModel, IndexCityListModel>() {
            @Override
            public IndexCityListModel call(IndexCityListModel indexCityListModel) {
                return indexCityListModel;
            }
        }), new CallBack<IndexCityListModel>() {
            @Override
            public void onResponse(IndexCityListModel indexCityListModel) {
                if (indexCityListModel != null && indexCityListModel.getCode() == 1) {
                    // A null or failed response keeps the previous list.
                    cityList = indexCityListModel;
                    calculatePos();
                }
            }
        });
    }

    /**
     * Order matters: the position table is rebuilt before the adapter and sidebar change, so a
     * letter tapped after the refresh uses the new indexes. Does nothing while cityList is null.
     */
    public void calculatePos() {
        if (cityList != null) {
            computePosition();
            cityRecyclerAdapter.setCityListData(cityList);
            cityRecyclerAdapter.notifyDataSetChanged();
            wsb.setIndexItems(getWaveBarIndexs());
        }
    }

    /**
     * Same refresh for a list supplied by the caller. A null argument keeps the current list.
     */
    public void calculatePos(IndexCityListModel cityListModel) {
        if (cityListModel != null) {
            cityList = cityListModel;
            computePosition();
            cityRecyclerAdapter.setCityListData(cityList);
            cityRecyclerAdapter.notifyDataSetChanged();
            wsb.setIndexItems(getWaveBarIndexs());
        }
    }

    /**
     * ArraySet drops duplicate letters and keeps items in hash-code order, not insertion order;
     * for one-character strings that is character order. Example: letters B,B,C,S give
     * {"B","C","S"}.
     */
    private String[] getWaveBarIndexs() {
        Set<String> temp = new ArraySet<>(cityList.getData().size());
        for (int i = 0; i < cityList.getData().size(); i++) {
            String firstLetter = cityList.getData().get(i).getFirstLetter();
            temp.add(firstLetter);
        }
        String[] indexs = temp.toArray(new String[temp.size()]);
        return indexs;
    }



    /**
     * A fresh Position each call keeps indexes from an older list from carrying over. For each
     * letter, only the first index where it appears is kept; a field still at 0 counts as not set.
     * A letter with no branch here is not recorded. Example: letters A,B,B,C give pB=1 and pC=3.
     */
    public void computePosition() {
        position = new Position();
        for (int i = 0; i < cityList.getData().size(); i++) {
            String firstLetter = cityList.getData().get(i).getFirstLetter();
            if (firstLetter.equals("B")) {
                if (position.pB == 0) {
                    position.pB = i;
                }
            } else if (firstLetter.equals("C")) {
                if (position.pC == 0) {
                    position.pC = i;
                }
            } else if (firstLetter.equals("D")) {
                if (position.pD == 0) {
                    position.pD = i;
                }
            } else if (firstLetter.equals("E")) {
                if (position.pE == 0) {
                    position.pE = i;
                }
            } else if (firstLetter.equals("F")) {
                if (position.pF == 0) {
                    position.pF = i;
                }
            } else if (firstLetter.equals("G")) {
                if (position.pG == 0) {
                    position.pG = i;
                }
            } else if (firstLetter.equals("H")) {
                if (position.pH == 0) {
                    position.pH = i;
                }
            } else if (firstLetter.equals("J")) {
                if (position.pJ == 0) {
                    position.pJ = i;
                }
            } else if (firstLetter.equals("K")) {
                if (position.pK == 0) {
                    position.pK = i;
                }
            } else if (firstLetter.equals("L")) {
                if (position.pL == 0) {
                    position.pL = i;
                }
            } else if (firstLetter.equals("M")) {
                if (position.pM == 0) {
                    position.pM = i;
                }
            } else if (firstLetter.equals("N")) {
                if (position.pN == 0) {
                    position.pN = i;
                }
            } else if (firstLetter.equals("P")) {
                if (position.pP == 0) {
                    position.pP = i;
                }
            } else if (firstLetter.equals("Q")) {
                if (position.pQ == 0) {
                    position.pQ = i;
                }
            } else if (firstLetter.equals("R")) {
                if (position.pR == 0) {
                    position.pR = i;
                }
            } else if (firstLetter.equals("S")) {
                if (position.pS == 0) {
                    position.pS = i;
                }
            } else if (firstLetter.equals("T")) {
                if (position.pT == 0) {
                    position.pT = i;
                }
            } else if (firstLetter.equals("W")) {
                if (position.pW == 0) {
                    position.pW = i;
                }
            } else if (firstLetter.equals("X")) {
                if (position.pX == 0) {
                    position.pX = i;
                }
            } else if (firstLetter.equals("Y")) {
                if (position.pY == 0) {
                    position.pY = i;
                }
            } else if (firstLetter.equals("Z")) {
                if (position.pZ == 0) {
                    position.pZ = i;
                }
            }
        }

    }

    /**
     * Looks up the public field "p" plus the letter, so "K" reads pK. A missing field or an access
     * failure prints the trace and returns -1.
     */
    public int getPositionByLetter(String s) {
        int num = -1;
        try {
            Field field = Position.class.getField("p" + s);
            num = field.getInt(position);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return num;


    }
}
