/*
 * Shows a city picker with a scrolling city list, a letter sidebar, a floating letter label and a
 * search box. The list comes from a bundled JSON asset and sits after three header rows: the
 * current city, the located city and recently chosen cities. The list model cityList is shared by
 * the load task, the sidebar, the scroll handlers and the search filter, so all of them rely on it
 * having been loaded. computePosition records the first row of each initial letter, and
 * getPositionByString turns a sidebar label into an adapter row by adding the three header rows.
 * Choosing a search result saves it in a local history table, trims that table to three entries,
 * and posts it as a sticky event before the screen closes.
 */
package com.dranoren.travel.ui.home.chain;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.util.ArraySet;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.tool.ACache;
import com.dranoren.travel.tool.CacheUtils;
import com.dranoren.travel.tool.CharacterParser;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.tool.Tools;
import com.dranoren.travel.ui.home.adapter.AreaSearchResultListAdapter;
import com.dranoren.travel.ui.home.adapter.IndexCityRecyclerAdapter;
import com.dranoren.travel.ui.home.model.AreaSearchModel;
import com.dranoren.travel.ui.home.model.IndexCityListModel;
import com.dranoren.travel.ui.home.model.Position;
import com.dranoren.travel.ui.home.model.SelectCityModel;
import com.dranoren.travel.ui.home.view.WaveSideBar;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

/**
 * @description 城市列表
 */
public class IndexCityActivity extends BaseAct {
    private Toolbar city_toolbar;
    private ImageView iv_city_toolbar_left;
    private TextView tv_cancle;
    private EditText search_tv;
    private TextView cet_search;
    private RecyclerView recyclerView;
    private WaveSideBar wsb;
    private CharacterParser characterParser;
    private IndexCityRecyclerAdapter cityRecyclerAdapter;
    /**
     * Parsed city list. It stays null until CityListTask finishes or a cached copy is read. Index
     * lookups assume its data order matches the adapter's city rows that follow the three header
     * rows.
     */
    private IndexCityListModel cityList;
    private TextView tv;
    private RecyclerView rv_search_result;
    /**
     * Reused results buffer. It is cleared before each edit, refilled in afterTextChanged and then
     * handed to the result adapter.
     */
    private List<AreaSearchModel.DataBean> searchDatas = new ArrayList<>();
    private AreaSearchResultListAdapter searchResultListAdapter;
    /**
     * First row index of each initial letter. computePosition rebuilds it and getPositionByLetter
     * reads it by reflection.
     */
    private Position position;
    private InputMethodManager imm;
    private EditText et_search;
    private ImageView iv_search_clear;
    private ViewGroup emptyView;
    /**
     * Located city built from SPCache and handed to the adapter.
     */
    private IndexCityListModel.DataBean currentCity;
    private String currentCityName;
    private String lat, lng;
    /**
     * Cache handle passed to CacheUtils for writing and reading the area list.
     */
    private ACache mACache;
    private CacheUtils mCachUtils;
    private String parentId;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_city_select;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        setTitle("城市选择");
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The parser's spelling of each area name supplies the initials for the adapter, the
        // sidebar and the floating scroll label.
        characterParser = CharacterParser.getInstance();
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        wsb = findViewById(R.id.wsb);

        rv_search_result = findViewById(R.id.listview_search_result);
        rv_search_result.setLayoutManager(new LinearLayoutManager(aty));
        emptyView = findViewById(R.id.empty_view);
        et_search = findViewById(R.id.et_search);
        iv_search_clear = findViewById(R.id.iv_search_clear);
        tv = findViewById(R.id.tv);
        setOnListener();

        cityRecyclerAdapter = new IndexCityRecyclerAdapter(this);
        searchResultListAdapter = new AreaSearchResultListAdapter();
        mACache = ACache.get(this);
        mCachUtils = CacheUtils.getInstance();

        // getStringExtra returns null if the launching intent carries no such extra.
        currentCityName = getIntent().getStringExtra("currentCityName");

        lng = SPCache.getString("lng", "0.0");
        lat = SPCache.getString("lat", "0.0");

        // The task reads the asset off the main thread. The adapter is attached at once and filled
        // later by onPostExecute on the main thread.
        new CityListTask().execute();
        recyclerView.setAdapter(cityRecyclerAdapter);
        searchResultListAdapter.setItemClickListener(itemClickListener);
        rv_search_result.setAdapter(searchResultListAdapter);

        // History rows are sorted by id descending, so the most recently saved pick comes first.
        List<SelectCityModel> selectCityModels = DataSupport.order("id desc").find(SelectCityModel.class);
        cityRecyclerAdapter.setHisCityData(selectCityModels);
        cityRecyclerAdapter.setCurrentCityName(currentCityName);
        // Missing SPCache keys fall back to empty strings, so the adapter may receive a located
        // city with an empty id and name.
        currentCity = new IndexCityListModel.DataBean();
        //定位城市
        currentCity.setAreaId(SPCache.getString("cityId", ""));
        currentCity.setAreaName(SPCache.getString("cityName", ""));
        cityRecyclerAdapter.setCurrentyCityData(currentCity);
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Handles a tap on a search result, whose view tag must be an AreaSearchModel.DataBean. It
     * first deletes any history row for the same area, so a repeated pick is not stored twice. If
     * three or more rows remain, it deletes the rows of the area in LitePal's first record by id,
     * the oldest one. Example: history is A, B, C and the user picks D. Nothing matches D, the
     * count is 3, A is removed and D is saved, leaving B, C, D. The sticky post lets a subscriber
     * that registers after this screen closes still receive the city.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AreaSearchModel.DataBean obj = (AreaSearchModel.DataBean) v.getTag();
            DataSupport.deleteAll(SelectCityModel.class, "areaId =?", obj.getAreaId());
            final long count = DataSupport.count(SelectCityModel.class);
            if (count >= 3) {
                DataSupport.deleteAll(SelectCityModel.class, "areaId =?", DataSupport.findFirst(SelectCityModel.class).getAreaId());
            }
            SelectCityModel city = new SelectCityModel();
            city.setAreaId(obj.getAreaId());
            city.setAreaName(obj.getAreaName());
            city.save();
            EventBus.getDefault().postSticky(city);
            finish();
        }
    };

    /**
     * Reads indexcity.json as text in the background and parses it with Gson on the main thread. A
     * null parse result sets cityList to null and leaves the adapter untouched.
     */
    class CityListTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            String cityStr = Tools.getJson(IndexCityActivity.this, "indexcity.json");
            CacheUtils.putAreaCach(mACache, cityList);
            // Any cached list is laid out here, before the asset is parsed. onPostExecute then
            // replaces cityList with the parsed asset.
            showCachArea();
            return cityStr;
        }

        @Override
        protected void onPostExecute(String s) {
            // This path recomputes positions and adapter data but does not refresh the sidebar
            // letters, which only calculatePos sets.
            cityList = new Gson().fromJson(s, IndexCityListModel.class);
            if (cityList != null) {
                computePosition();
                //传递数据，计算位置，更新布局
                cityRecyclerAdapter.setCityListData(cityList, characterParser);
                cityRecyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 计算提示字符的位置
     */
    private void calculatePos() {
        if (cityList == null)  /*非空判断，避免为空情况*/
            return;
        computePosition();
        //传递数据，计算位置，更新布局
        cityRecyclerAdapter.setCityListData(cityList, characterParser);
        cityRecyclerAdapter.notifyDataSetChanged();
        // Sidebar letters come from the spelling of every loaded area name, so they follow the
        // list's contents and not the fixed letter chain in computePosition.
        String[] waveBarIndexs = getWaveBarIndexs();
        wsb.setIndexItems(waveBarIndexs);
    }

    /**
     * Lays out the cached area list when the cache returns one. With no cache, cityList and the
     * views stay as they are.
     */
    private void showCachArea() {
        if (CacheUtils.getAreaCach(mACache) != null) {
            cityList = CacheUtils.getAreaCach(mACache);
            calculatePos();
        }
    }


    /**
     * Scans the list once and keeps, for each letter in the chain (B to Z, without A, I, O, U and
     * V), the index of its first city. A field equal to zero counts as unset, so a later match can
     * still fill it. Example: initials A, B, B, C, C give pB = 1 and pC = 3, and the second B at
     * index 2 is skipped because pB is already 1. Letters outside the chain leave their fields as
     * they were created.
     */
    public void computePosition() {
        position = new Position();

        for (int i = 0; i < cityList.getData().size(); i++) {
            String curLetter = cityList.getData().get(i).getFirstLetter();

            if (curLetter.equals("B")) {
                if (position.pB == 0) {
                    //只取第一次出现的字母
                    position.pB = i;
                }
            } else if (curLetter.equals("C")) {
                if (position.pC == 0) {
                    position.pC = i;
                }
            } else if (curLetter.equals("D")) {
                if (position.pD == 0) {
                    position.pD = i;
                }
            } else if (curLetter.equals("E")) {
                if (position.pE == 0) {
                    position.pE = i;
                }
            } else if (curLetter.equals("F")) {
                if (position.pF == 0) {
                    position.pF = i;
                }
            } else if (curLetter.equals("G")) {
                if (position.pG == 0) {
                    position.pG = i;
                }
            } else if (curLetter.equals("H")) {
                if (position.pH == 0) {
                    position.pH = i;
                }
            } else if (curLetter.equals("J")) {
                if (position.pJ == 0) {
                    position.pJ = i;
                }
            } else if (curLetter.equals("K")) {
                if (position.pK == 0) {
                    position.pK = i;
                }
            } else if (curLetter.equals("L")) {
                if (position.pL == 0) {
                    position.pL = i;
                }
            } else if (curLetter.equals("M")) {
                if (position.pM == 0) {
                    position.pM = i;
                }
            } else if (curLetter.equals("N")) {
                if (position.pN == 0) {
                    position.pN = i;
                }
            } else if (curLetter.equals("P")) {
                if (position.pP == 0) {
                    position.pP = i;
                }
            } else if (curLetter.equals("Q")) {
                if (position.pQ == 0) {
                    position.pQ = i;
                }
            } else if (curLetter.equals("R")) {
                if (position.pR == 0) {
                    position.pR = i;
                }
            } else if (curLetter.equals("S")) {
                if (position.pS == 0) {
                    position.pS = i;
                }
            } else if (curLetter.equals("T")) {
                if (position.pT == 0) {
                    position.pT = i;
                }
            } else if (curLetter.equals("W")) {
                if (position.pW == 0) {
                    position.pW = i;
                }
            } else if (curLetter.equals("X")) {
                if (position.pX == 0) {
                    position.pX = i;
                }
            } else if (curLetter.equals("Y")) {
                if (position.pY == 0) {
                    position.pY = i;
                }
            } else if (curLetter.equals("Z")) {
                if (position.pZ == 0) {
                    position.pZ = i;
                }
            }
        }

    }

    /**
     * 反射返回属性对应的position
     */
    public int getPositionByLetter(String name) {
        int result = -1;
        try {
            // Reads the public field named "p" plus the letter, so "K" reads pK. A letter without
            // such a field leaves the result at -1.
            Field field = Position.class.getField("p" + name);
            result = field.getInt(position);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * Maps a sidebar label to an adapter row. The three header labels map to rows 0, 1 and 2, and
     * a letter maps to its first city index plus 3 for those header rows. Example: pC = 5 gives
     * row 8, and a letter with no field gives -1 + 3 = 2, the history row.
     */
    private int getPositionByString(String word) {
        int result = -1;
        if (word.equals("当前")) {
            result = 0;
        } else if (word.equals("定位")) {
            result = 1;
        } else if (word.equals("历史")) {
            result = 2;
        } else {
            result = getPositionByLetter(word) + 3;
        }
        return result;

    }


    /**
     * Collects the uppercase first character of each area name's spelling into a set, so each
     * initial appears once however many cities share it. The set is sized to the list length as an
     * upper bound. Example: if getSelling returns "beijing", "baoding" and "chengdu", the result
     * holds "B" and "C". Each spelling must be non-empty for substring(0, 1).
     */
    private String[] getWaveBarIndexs() {
        Set<String> indexSet = new ArraySet<>(cityList.getData().size());
        for (int i = 0; i < cityList.getData().size(); i++) {
            String selling = characterParser.getSelling(cityList.getData().get(i).getAreaName());
            String sort = selling.substring(0, 1).toUpperCase();
            indexSet.add(sort);
        }

        String[] indexs = new String[indexSet.size()];
        indexSet.toArray(indexs);
        Arrays.toString(indexs);
        return indexs;
    }

    private void setOnListener() {
        // Tapping a sidebar label scrolls so that the label's row sits at the top of the list,
        // with offset 0.
        wsb.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(final String index) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(getPositionByString(index), 0);
            }
        });
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // The floating letter shows only while the list is moving.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    tv.setVisibility(View.GONE);
                } else {
                    tv.setVisibility(View.VISIBLE);
                }
            }

            // Keeps the floating label in step with the first visible row. Rows 0 to 2 are the
            // header rows, and each row n from 3 on shows the initial of city n − 3, so first
            // visible row 10 reads city 7. setText is called only when the text differs, which
            // avoids repeated updates on every scroll frame.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                final LinearLayoutManager layoutManager1 = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisiblePosition = layoutManager1.findFirstVisibleItemPosition();
                switch (firstVisiblePosition) {
                    case 0:
                        if (!tv.getText().toString().equals("当前")) {
                            tv.setText("当前");
                        }
                        break;
                    case 1:
                        if (!tv.getText().toString().equals("定位")) {
                            tv.setText("定位");
                        }
                        break;

                    case 2:
                        if (!tv.getText().toString().equals("历史")) {
                            tv.setText("历史");
                        }
                        break;

                    default:
                        String selling = characterParser.getSelling(cityList.getData().get(firstVisiblePosition - 3).getAreaName());
                        String sort = selling.substring(0, 1).toUpperCase();
                        if (!tv.getText().toString().equals(sort)) {
                            tv.setText(sort);
                        }
                        break;
                }
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clearing before every edit makes each afterTextChanged pass rebuild the results
                // from scratch instead of appending to the previous query's matches.
                searchDatas.clear();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    iv_search_clear.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    rv_search_result.setVisibility(View.GONE);
                } else {
                    iv_search_clear.setVisibility(View.VISIBLE);
                    rv_search_result.setVisibility(View.VISIBLE);
                    // Each city is kept if its area name or pinyin field contains the input as a
                    // case-sensitive substring, and matches stay in list order. Example: the input
                    // "州" keeps every name containing that character. The loop needs cityList to
                    // be loaded.
                    for (int i = 0; i < cityList.getData().size(); i++) {
                        if (cityList.getData().get(i).getAreaName().contains(getInputStr(et_search))
                                || cityList.getData().get(i).getPinyin().contains(getInputStr(et_search))) {
                            AreaSearchModel.DataBean dataBean = new AreaSearchModel.DataBean();
                            dataBean.setAreaName(cityList.getData().get(i).getAreaName());
                            dataBean.setAreaId(cityList.getData().get(i).getAreaId());
                            searchDatas.add(dataBean);
                        }
                    }
                    searchResultListAdapter.setNewData(searchDatas);
                }
                // The soft keyboard is forced open after every change, including when the text is
                // cleared.
                imm.showSoftInput(et_search, InputMethodManager.SHOW_FORCED);
            }
        });
        rv_search_result.setOnClickListener(itemClickListener);
        // The activity's onClick handles the clear button.
        iv_search_clear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_search_clear:
                // Emptying the text also fires the watcher, which clears the results buffer and
                // hides the same views.
                et_search.setText("");
                iv_search_clear.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                rv_search_result.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 收键盘
     */
    @Override
    protected void onPause() {
        // Hides the keyboard only when the input method is active and a view holds focus, using
        // the search box's window token.
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        }
    }

}
