/*
 * Runs a search screen. The user either types a term or taps a tile in the destination, hot or
 * history flow layout. saveCurrentDataAndJump then stores the term as a SearchHisModel row through
 * LitePal, removes duplicates and trims the history, posts the record as a sticky EventBus event,
 * and opens SearchResultActivity with the term as the "searchStr" extra. While the field is empty
 * the all_reffer_ll panel is shown and rv_search is hidden; typing swaps them. init also starts
 * appIndex, whose response is repacked into an IndexPackageModel and passed to the
 * SearchingAdapter through loadViewData and showContentView.
 */
package com.dranoren.travel.ui.home.chain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.base.BaseRecyclerModel;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.ToastUtils;
import com.dranoren.travel.ui.home.adapter.SearchingAdapter;
import com.dranoren.travel.ui.home.model.IndexDataModel;
import com.dranoren.travel.ui.home.model.IndexPackageModel;
import com.dranoren.travel.ui.home.model.SearchHisModel;
import com.dranoren.travel.ui.home.view.flowView.Flow;
import com.dranoren.travel.widget.edittext.ClearableEditText;
import com.alibaba.fastjson.JSON;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

import rx.functions.Func1;

/**
 * BaseAct supplies the hooks used here: getContentLayout gives the layout, init runs the setup,
 * and $(id) finds the views.
 */
public class TravelSearchActivity extends BaseAct {
    private static final String TAG = "TravelSearchActivity";
    private ClearableEditText cet_search;
    private AutoFlowLayout flowLayout_destination;
    private AutoFlowLayout flowLayout_hot;
    private AutoFlowLayout flowLayout_history;
    private RecyclerView rv_search;
    private FlowAdapter flowAdapter;
    private LinearLayout his_city_container;
    private LinearLayout all_reffer_ll;
    /**
     * History rows loaded in init, ordered by id descending so the latest saved rows come first.
     * setHisHolderData lays them out in rows of three, and setHisSelectCityData reads them by that
     * same position.
     */
    private List<SearchHisModel> hisCitys;
    /**
     * Stays null until the appIndex response is parsed, which is why loadViewData checks it before
     * use.
     */
    private IndexPackageModel indexPackageModel;
    private SearchingAdapter adapter;
    /**
     * Term passed in by the launching Intent; it is null when the extra is absent, and the field
     * then starts empty.
     */
    private String  searchStr;

    /**
     * Attached to cet_search in init, so submitting from the keyboard sends the field's current
     * text through saveCurrentDataAndJump.
     */
    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

            // Covers both the keyboard's search action and a hardware Enter key; keyEvent is null
            // when the event comes from an IME action. Returning true consumes the event. A
            // hardware Enter delivers its key-down and key-up here; only the key-down searches.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // 处理事件
                if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    saveCurrentDataAndJump(getInputStr(cet_search));
                }

                return true;
            }
            return false;
        }
    };

    /**
     * Shared by every destination tile. It reads the clicked view's tag only for logging.
     */
    private AutoFlowLayout.OnItemClickListener destinationClickListener = new AutoFlowLayout.OnItemClickListener() {
        @Override
        public void onItemClick(int position, View view) {

            // The term saved and searched is the tile's label, not its index.
            int clickPosi = (int) view.getTag();

            Log.d(TAG, "onItemClick: " + clickPosi);

            saveCurrentDataAndJump(((TextView) view.findViewById(R.id.tv_tag)).getText().toString());
        }
    };
    private AutoFlowLayout.OnItemClickListener hotClickListener = new AutoFlowLayout.OnItemClickListener() {
        @Override
        public void onItemClick(int position, View view) {
            int clickPosi = (int) view.getTag();

            Log.d(TAG, "onItemClick: " + clickPosi);
            // As with destination tiles, the visible label becomes the search term.
            saveCurrentDataAndJump(((TextView) view.findViewById(R.id.tv_tag)).getText().toString());

        }
    };
    private AutoFlowLayout.OnItemClickListener hisClickListener = new AutoFlowLayout.OnItemClickListener() {
        @Override
        public void onItemClick(int position, View view) {

            int clickPosi = (int) view.getTag();

            Log.d(TAG, "onItemClick: " + clickPosi);

            // Repeating a past search saves it again, and the removal of duplicates in
            // saveCurrentDataAndJump then leaves a single row for that name as the newest entry.
            saveCurrentDataAndJump(((TextView) view.findViewById(R.id.tv_tag)).getText().toString());

        }
    };


    /**
     * Only afterTextChanged does anything. It reads the whole field after every edit, so clearing
     * the field brings the suggestion panel back and hides the result list.
     */
    TextWatcher tWatcher = new TextWatcher() {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            rv_search.setVisibility(TextUtils.isEmpty(getInputStr(cet_search)) ? View.GONE : View.VISIBLE);
            all_reffer_ll.setVisibility(TextUtils.isEmpty(getInputStr(cet_search)) ? View.VISIBLE : View.GONE);

        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_travel_search;
    }

    /**
     * Builds 20 Flow items. Each id is "1" followed by the index and each name is "test" followed
     * by it; for example i = 5 gives id "15" and name "test5", and i = 12 gives id "112".
     */
    private List<Flow> getDta() {
        List<Flow> mData = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            Flow o = new Flow();
            o.setFlowId("1" + i);
            o.setFlowName("test" + i);
            mData.add(o);
        }
        return mData;
    }

    /**
     * The text watcher is registered before the Intent extra is applied. As a result,
     * setText(searchStr) below fires afterTextChanged, which hides the suggestion panel for a
     * non-empty term.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        hideOrShowToolbar(true);

        cet_search = $(R.id.cet_search);

        $(R.id.tv_cancle).setOnClickListener(this);
        cet_search.addTextChangedListener(tWatcher);
        cet_search.setOnEditorActionListener(onEditorActionListener);

        flowLayout_destination = $(R.id.flowLayout_destination);
        all_reffer_ll = $(R.id.all_reffer_ll);
        flowLayout_hot = $(R.id.flowLayout_hot);
        flowLayout_history = $(R.id.flowLayout_history);


        rv_search = $(R.id.rv_search);
        rv_search.setLayoutManager(new LinearLayoutManager(aty));
        adapter = new SearchingAdapter(aty);
        rv_search.setAdapter(adapter);

        $(R.id.clear_search_his_tv).setOnClickListener(this);
        $(R.id.destination_all_tv).setOnClickListener(this);
        $(R.id.change_other_tv).setOnClickListener(this);


        // Caps the destination and hot layouts at three lines of tiles each; the history layout
        // gets no cap here.
        flowLayout_destination.setMaxLines(3);
        flowLayout_hot.setMaxLines(3);
        setDestinationViewData();
        setHotViewData();
        setMoreHistoryViewData();


        flowLayout_destination.setOnItemClickListener(destinationClickListener);

        flowLayout_hot.setOnItemClickListener(hotClickListener);

        flowLayout_history.setOnItemClickListener(hisClickListener);

        hisCitys = DataSupport.order("id desc").find(SearchHisModel.class);


        // Asynchronous: the index data reaches the adapter later, when the response callback calls
        // loadViewData.
        appIndex();

        searchStr = getIntent().getStringExtra("searchStr");

        // An empty-string extra also passes this check. In that case the watcher keeps the list
        // hidden, but the next line forces rv_search visible anyway.
        if (searchStr != null) {

            cet_search.setText(searchStr);
            rv_search.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Adds 20 tiles, all labelled "common". Each TextView is tagged with its index, 0 to 19.
     */
    private void setDestinationViewData() {
        for (int i = 0; i < 20; i++) {

            View tagAll = LayoutInflater.from(aty).inflate(R.layout.common_flow_item, null, false);
            TextView tv_tag = tagAll.findViewById(R.id.tv_tag);
            tv_tag.setText("common");
            tv_tag.setTag(i);
            flowLayout_destination.addView(tagAll);
        }
    }

    /**
     * Labels are "HOT" followed by i * 200. For example, i = 3 gives "HOT600", and the last tile,
     * i = 19, gives "HOT3800".
     */
    private void setHotViewData() {

        for (int i = 0; i < 20; i++) {

            View tagAll = LayoutInflater.from(aty).inflate(R.layout.common_flow_item, null, false);
            TextView tv_tag = tagAll.findViewById(R.id.tv_tag);
            tv_tag.setText("HOT" + i * 200);
            tv_tag.setTag(i);

            flowLayout_hot.addView(tagAll);
        }
    }

    /**
     * Reads every saved row and adds tiles from the last row back to the first, so the latest
     * search is laid out first. Each TextView is tagged with its search name rather than an index.
     */
    private void setMoreHistoryViewData() {
        List<SearchHisModel> searchHisModelList = DataSupport.findAll(SearchHisModel.class);

        // A null result leaves the history layout empty.
        if (searchHisModelList == null) {

            return;
        }
        //先拿出来，倒序输出
        for (int i = searchHisModelList.size() -1 ; i >=0; i--) {

            View tagAll = LayoutInflater.from(aty).inflate(R.layout.common_flow_item, null, false);
            TextView tv_tag = tagAll.findViewById(R.id.tv_tag);
            tv_tag.setText(searchHisModelList.get(i).getSearchName());
            tv_tag.setTag(searchHisModelList.get(i).getSearchName());

            flowLayout_history.addView(tagAll);
        }
    }

    /**
     * Adds 20 untagged tiles labelled "His0", "His200" and so on up to "His3800".
     */
    private void setHistoryViewData() {
        for (int i = 0; i < 20; i++) {

            View tagAll = LayoutInflater.from(aty).inflate(R.layout.common_flow_item, null, false);
            TextView tv_tag = tagAll.findViewById(R.id.tv_tag);
            tv_tag.setText("His" + i * 200);
            flowLayout_history.addView(tagAll);
        }
    }

    /**
     * Sends terminal=2 to the home API's appIndex call through HttpUtils.invoke, with this
     * activity passed in twice. The map step returns the model unchanged. onResponse acts only
     * when the body is non-null and its code equals 1.
     */
    public void appIndex() {

        Map<String, String> params = new HashMap<>();
        params.put("terminal", "2");

        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().appIndex(params).map(new Func1<IndexDataModel, IndexDataModel>() {
            @Override
            public IndexDataModel call(IndexDataModel indexDataModel) {

                return indexDataModel;
            }
        }), new CallBack<IndexDataModel>() {
            @Override
            public void onResponse(IndexDataModel indexDataModel) {

                if (indexDataModel != null) {

                    if (indexDataModel.getCode() == 1) {

                        // Each section is wrapped as a one-entry map, for example {"adData":
                        // {"ad": advVo}}. The LinkedHashMap keeps the outer keys in insertion
                        // order in the JSON text. These keys are what Gson matches against
                        // IndexPackageModel when it parses below.
                        LinkedHashMap allDataMap = new LinkedHashMap();

                        Map<String, Object> carModelDataMap = new HashMap<>();
                        carModelDataMap.put("carModel", indexDataModel.getData().getCarModelVoList());

                        Map<String, Object> carDataMap = new HashMap<>();
                        carDataMap.put("car", indexDataModel.getData().getCarVoList());

                        Map<String, Object> adDataMap = new HashMap<>();
                        adDataMap.put("ad", indexDataModel.getData().getAdvVo());

                        Map<String, Object> groupPurchaseDataMap = new HashMap<>();
                        groupPurchaseDataMap.put("groupPurchase", indexDataModel.getData().getGroupPurchaseVoList());

                        Map<String, Object> indexArticleDataMap = new HashMap<>();
                        indexArticleDataMap.put("indexArticle", indexDataModel.getData().getIndexArticleVoList());

                        Map<String, Object> noticeListMap = new HashMap<>();
                        noticeListMap.put("noticeList", indexDataModel.getData().getNoticeList());

                        Map<String, Object> productListDataMap = new HashMap<>();
                        productListDataMap.put("productList", indexDataModel.getData().getProductList());

                        Map<String, Object> publicSiteDataMap = new HashMap<>();
                        publicSiteDataMap.put("publicSite", indexDataModel.getData().getPublicSite());

                        Map<String, Object> sortData = new HashMap<>();
                        sortData.put("sort", "");


                        allDataMap.put("adData", adDataMap);
                        allDataMap.put("sortData", sortData);
                        allDataMap.put("noticeListData", noticeListMap);
                        allDataMap.put("carModelData", carModelDataMap);
                        allDataMap.put("groupPurchaseData", groupPurchaseDataMap);
                        allDataMap.put("productListData", productListDataMap);
                        allDataMap.put("publicSiteData", publicSiteDataMap);
                        allDataMap.put("indexArticleData", indexArticleDataMap);
                        allDataMap.put("carData", carDataMap);


                        Log.d(TAG, "onResponse: " + allDataMap);
                        // fastjson writes the nested maps out as JSON text. Gson then reads that
                        // text back as a typed IndexPackageModel, so the untyped maps become its
                        // section objects.
                        String allDataMapStr = JSON.toJSONString(allDataMap);
                        Log.d(TAG, "onResponse: " + allDataMapStr);

                        indexPackageModel = new Gson().fromJson(allDataMapStr, IndexPackageModel.class);
                        loadViewData();

                    } else {
                        indexDataModel.getCode();
                    }
                }
            }

        });
    }

    /**
     * Sections handed to the adapter. loadViewData appends to this list and sorts it in place
     * before each display.
     */
    public List<BaseRecyclerModel> realData = new ArrayList<>();

    /**
     * Gives each present section a view type (publicSite 1, groupPurchase 2, carModel 3,
     * indexArticle 5) and skips sections that are null. The sort uses a BaseRecyclerModel instance
     * as the Comparator, so the display order comes from that comparator, not from the order of
     * the adds.
     */
    private void loadViewData() {
        if (indexPackageModel != null) {


            if (indexPackageModel.getCarModelData() != null) {

                indexPackageModel.getCarModelData().setBaseRecylerType(3);
                realData.add(indexPackageModel.getCarModelData());
            }

            if (indexPackageModel.getGroupPurchaseData() != null) {

                indexPackageModel.getGroupPurchaseData().setBaseRecylerType(2);
                realData.add(indexPackageModel.getGroupPurchaseData());
            }


            if (indexPackageModel.getPublicSiteData() != null) {

                indexPackageModel.getPublicSiteData().setBaseRecylerType(1);
                realData.add(indexPackageModel.getPublicSiteData());
            }

            if (indexPackageModel.getIndexArticleData() != null) {

                indexPackageModel.getIndexArticleData().setBaseRecylerType(5);
                realData.add(indexPackageModel.getIndexArticleData());
            }


            Collections.sort(realData, new BaseRecyclerModel());
            //显示数据
            showContentView(realData, page);
        }
    }


    /**
     * super.onClick runs first so BaseAct's own click handling still applies. The ids checked
     * below are the ones registered with this listener in init.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.tv_cancle) {

            goBack();

        } else if (v.getId() == R.id.clear_search_his_tv) {


            // Does nothing when no history row exists. Otherwise the stored rows and the on-screen
            // tiles are cleared together so they stay in step.
            if (DataSupport.findFirst(SearchHisModel.class) != null) {

                DataSupport.deleteAll(SearchHisModel.class);

                flowLayout_history.clearViews();

            }


        } else if (v.getId() == R.id.destination_all_tv) {

            showActivity(aty, DestinationActivity.class);

        } else if (v.getId() == R.id.change_other_tv) {

            ToastUtils.showShort("1");
        }
    }


    /**
     * page == 1 means a fresh load, so the adapter is emptied before the data is added; other
     * pages append. The second addAllData argument is true only when data is null.
     */
    public void showContentView(List<BaseRecyclerModel> data, int page) {

        if (adapter!=null&&page == 1) {
            adapter.clear();
        }
        if (adapter!=null){

            adapter.addAllData(data,  data == null);

        }
    }

    /**
     * Saves the term first, then removes duplicates and trims, so every count below already
     * includes the new term. Trace with 9 stored rows, none named "Rome": the save makes 10, the
     * duplicate step deletes and saves "Rome" again (still 10), and the cap then removes the row
     * holding the first row's searchId, leaving 9.
     */
    private void saveCurrentDataAndJump(String searchName) {

        SearchHisModel searchHisModel = new SearchHisModel();
        // The searchId is this object's hashCode as a string. searchHisModel2 below reuses that
        // same value.
        searchHisModel.setSearchId("" + searchHisModel.hashCode());
        searchHisModel.setSearchName(searchName);
        searchHisModel.save();


        //去重防止刚加就有目标数据
        if (DataSupport.count(SearchHisModel.class) > 1 && DataSupport.where("searchName=?", "" + searchHisModel.getSearchName()).count(SearchHisModel.class) >= 1) {
            DataSupport.deleteAll(SearchHisModel.class, "searchName=?", "" + searchHisModel.getSearchName());

            SearchHisModel searchHisModel2 = new SearchHisModel();
            searchHisModel2.setSearchId("" + searchHisModel.hashCode());
            searchHisModel2.setSearchName(searchName);
            searchHisModel2.save();
        }

        //只存放最新的九条数据
        if (DataSupport.count(SearchHisModel.class) > 9) {
            // findFirst returns the row with the lowest id, the oldest one. Every row sharing its
            // searchId is deleted.
            DataSupport.deleteAll(SearchHisModel.class, "searchId=?", "" + DataSupport.findFirst(SearchHisModel.class).getSearchId());

        }

        // Posting sticky means a subscriber that registers after this call still receives the
        // record. The object posted is the first one built here, even when the duplicate step
        // saved a copy.
        EventBus.getDefault().postSticky(searchHisModel);

        Intent i = new Intent(aty, SearchResultActivity.class);
        i.putExtra("searchStr", searchName);
        showActivity(aty, i);

    }

    /**
     * Lays hisCitys out with the s_hot_city layout: size / 3 full rows of three, then one partial
     * row for the remainder. For example, 7 entries give two full rows (indexes 0 to 5) and a last
     * row that shows index 6 in its first cell. A null list leaves the container untouched.
     */
    private void setHisHolderData() {


        if (this.hisCitys != null) {

            his_city_container.setVisibility(View.VISIBLE);
            // Earlier rows are removed first, so repeated calls don't stack duplicate rows.
            his_city_container.removeAllViews();

            int remainder = this.hisCitys.size() % 3;//求余

            int size = this.hisCitys.size() / 3;

            int i = 0;

            while (i < size) {

                View view_s_hot = View.inflate(aty, R.layout.s_hot_city, null);
                TextView tv_hotCity_one = view_s_hot.findViewById(R.id.tv_hot_01);
                TextView tv_hotCity_two = view_s_hot.findViewById(R.id.tv_hot_02);
                TextView tv_hotCity_three = view_s_hot.findViewById(R.id.tv_hot_03);
                tv_hotCity_one.setVisibility(View.VISIBLE);
                tv_hotCity_two.setVisibility(View.VISIBLE);
                tv_hotCity_three.setVisibility(View.VISIBLE);
                tv_hotCity_one.setText(this.hisCitys.get((i * 3) + 0).getSearchName());
                tv_hotCity_two.setText(this.hisCitys.get((i * 3) + 1).getSearchName());
                tv_hotCity_three.setText(this.hisCitys.get((i * 3) + 2).getSearchName());

                // Copied into a final local because the anonymous listeners capture it, while i
                // keeps changing as the loop runs.
                final int pairIndex = i;

                tv_hotCity_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        setHisSelectCityData(pairIndex * 3);
                    }
                });
                tv_hotCity_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        setHisSelectCityData(pairIndex * 3 + 1);
                    }
                });
                tv_hotCity_three.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        setHisSelectCityData(pairIndex * 3 + 2);
                    }
                });

                this.his_city_container.addView(view_s_hot);

                i++;
            }


            // An exact multiple of three needs no partial row.
            if (remainder <= 0) {

                return;
            }


            View view_s_hot = View.inflate(aty, R.layout.s_hot_city, null);
            TextView tv_hotCity_one = view_s_hot.findViewById(R.id.tv_hot_01);
            TextView tv_hotCity_two = view_s_hot.findViewById(R.id.tv_hot_02);
            TextView tv_hotCity_three = view_s_hot.findViewById(R.id.tv_hot_03);

            // INVISIBLE rather than GONE, so the unused cells still take up their space in the
            // row.
            tv_hotCity_three.setVisibility(View.INVISIBLE);

            if (remainder == 1) {

                tv_hotCity_one.setVisibility(View.VISIBLE);
                tv_hotCity_one.setText(this.hisCitys.get((i * 3) + 0).getSearchName());
                tv_hotCity_two.setVisibility(View.INVISIBLE);

                final int pairIndex = i;

                tv_hotCity_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        setHisSelectCityData(pairIndex * 3);
                    }
                });

            } else {
                tv_hotCity_one.setVisibility(View.VISIBLE);
                tv_hotCity_two.setVisibility(View.VISIBLE);
                tv_hotCity_one.setText(this.hisCitys.get((i * 3) + 0).getSearchName());
                tv_hotCity_two.setText(this.hisCitys.get((i * 3) + 1).getSearchName());


                final int pairIndex = i;

                tv_hotCity_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        setHisSelectCityData(pairIndex * 3);
                    }
                });
                tv_hotCity_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        setHisSelectCityData(pairIndex * 3 + 1);
                    }
                });

            }


            his_city_container.addView(view_s_hot);
        }
    }


    /**
     * Deletes the chosen entry's row and saves a fresh row with the same searchId and name, then
     * posts it sticky and closes this screen. Unlike a typed search, it opens no result screen.
     */
    private void setHisSelectCityData(int clickPosi) {

        DataSupport.deleteAll(SearchHisModel.class, "searchId =?", this.hisCitys.get(clickPosi).getSearchId());

        SearchHisModel searchHisModel = new SearchHisModel();
        searchHisModel.setSearchId("" + this.hisCitys.get(clickPosi).getSearchId());
        searchHisModel.setSearchName(this.hisCitys.get(clickPosi).getSearchName());
        searchHisModel.save();

        EventBus.getDefault().postSticky(searchHisModel);

        goBack();



    }

}
