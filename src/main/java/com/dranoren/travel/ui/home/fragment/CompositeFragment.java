/*
 * Shows a search result list under a filter bar of four drop-down popups (sort, price, travel
 * days, all filters), and keeps each filter label's text colour and arrow icon in step with its
 * popup being open, dismissed or holding selections. init binds the views, fills the list with one
 * locally built entry, builds the popups and then requests the home index data. The index response
 * is regrouped so that each section sits under its own key, serialized with fastjson, parsed back
 * with Gson into IndexPackageModel, and its article section is pushed into the all-filters popup's
 * adapter. The page and length counters are shared by loadData, onRefresh, LoadMore and
 * showContentView.
 */
package com.dranoren.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dranoren.travel.R;
import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseFra;
import com.dranoren.travel.base.BaseRecyclerModel;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.logger.Logger;
import com.dranoren.travel.model.HomeDrawDetailModel;
import com.dranoren.travel.protocol.BaseView;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.ToastUtils;
import com.dranoren.travel.ui.home.adapter.ScreenAdapter;
import com.dranoren.travel.ui.home.adapter.SearchResultAdapter;
import com.dranoren.travel.ui.home.model.CompositeModel;
import com.dranoren.travel.ui.home.model.IndexDataModel;
import com.dranoren.travel.ui.home.model.IndexPackageModel;
import com.dranoren.travel.ui.home.model.IndexRefferModel;
import com.dranoren.travel.widget.PopupAllScreenUtils;
import com.dranoren.travel.widget.PopupCompositeUtils;
import com.dranoren.travel.widget.PopupProductPriceUtils;
import com.dranoren.travel.widget.PopupTravelDaysUtils;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.javon.packetrecyclerview.LoadMoreListener;
import com.javon.packetrecyclerview.PacketRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.functions.Func1;

public class CompositeFragment extends BaseFra implements BaseView, SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {
    private static final String TAG = "CompositeFragment";
    private SearchResultAdapter adapter;
    /**
     * One-based page number sent as pageNo. onRefresh sets it back to 1 and LoadMore raises it;
     * the value 1 turns on the empty-state check and the adapter clear.
     */
    private int page = 1;
    /**
     * Page size sent as the length parameter of each loadData request.
     */
    private int length = 5;
    /**
     * Set by ButterKnife.bind in init and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.prv_search_result)
    PacketRecyclerView mPrvSearchResult;
    @BindView(R.id.capacity_sort_tv)
    TextView mCapacitySortTv;
    @BindView(R.id.capacity_sort_ll)
    LinearLayout mCapacitySortLl;
    @BindView(R.id.product_price_tv)
    TextView mProductPriceTv;
    @BindView(R.id.product_price_ll)
    LinearLayout mProductPriceLl;
    @BindView(R.id.journey_days_tv)
    TextView mJourneyDaysTv;
    @BindView(R.id.journey_days_ll)
    LinearLayout mJourneyDaysLl;
    @BindView(R.id.all_screen_tv)
    TextView mAllScreenTv;
    @BindView(R.id.all_screen_ll)
    LinearLayout mAllScreenLl;
    /**
     * Null until appIndex gets a response with code 1; loadViewData reads it.
     */
    private IndexPackageModel indexPackageModel;
    /**
     * Points at the same view id as mPrvSearchResult but is looked up with $ in init; this
     * reference gets the layout manager and adapter.
     */
    private PacketRecyclerView prv_search_result;
    private PopupCompositeUtils popupCompositeUtils;
    private PopupProductPriceUtils popupProductPriceUtils;
    private PopupTravelDaysUtils popupTravelDaysUtils;
    private PopupAllScreenUtils popupAllScreenUtils;
    /**
     * Builds the four popups, each with a dismiss listener that restores its label and a state
     * callback that restyles the label while the popup is open. It must run before any label click
     * and before the appIndex callback reaches loadViewData, which reads popupAllScreenUtils.
     */
    private void initPopViews() {
        popupCompositeUtils = new PopupCompositeUtils(getActivity(), new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss only the arrow icon changes; the text set by stateClick stays as the
                // last chosen sort.
                mCapacitySortTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_search_curren_bg, 0);

            }
        }, new PopupCompositeUtils.OnStateClick() {
            @Override
            public void stateClick(String currentState) {
                mCapacitySortTv.setText(currentState);
            }
        });
        popupProductPriceUtils = new PopupProductPriceUtils(getActivity(), new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The label is first reset to grey, then highlighted again if any price filter
                // remains. For example, with no option selected but "100" typed as the minimum, it
                // ends green with the curren icon.
                setTvStyle(mProductPriceTv, R.color.global_666666, R.mipmap.ic_search_currentt_bg);
                // The listener can read the popupProductPriceUtils field because a dismiss can
                // only come after the assignment has finished.
                if (popupProductPriceUtils.getSelects().size() > 0 || !TextUtils.isEmpty(popupProductPriceUtils.getMin_price_et().getText().toString())
                        || !TextUtils.isEmpty(popupProductPriceUtils.getMax_price_et().getText().toString())) {
                    setTvStyle(mProductPriceTv, R.color.text_color_03B68F, R.mipmap.ic_search_curren_bg);
                }
            }
        }, new PopupProductPriceUtils.OnStateClick() {
            @Override
            public void currentSelect(Set<CompositeModel> allSelects) {
                // While the popup is open: green with current_bg when at least one option is
                // chosen, otherwise grey with currentti_bg.
                if (allSelects.size() > 0) {
                    setTvStyle(mProductPriceTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
                } else {
                    setTvStyle(mProductPriceTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
                }
            }

            @Override
            public void stateMinAndMaxClick(String minPrice, String maxPrice) {
                setProductTvStyle(minPrice, maxPrice);
            }
        });
        // The reset and confirm buttons are handled by a separate field listener set after
        // construction.
        popupProductPriceUtils.setOnClickListener(onProductPClickListener);
        popupTravelDaysUtils = new PopupTravelDaysUtils(getActivity(), new PopupWindow.OnDismissListener() {
            @Override

            public void onDismiss() {
                setTvStyle(mJourneyDaysTv, R.color.global_666666, R.mipmap.ic_search_currentt_bg);
                // The same rule as for price, but selected times also count, so any of the four
                // sources being non-empty keeps the label green.
                if (popupTravelDaysUtils.getSelects().size() > 0 || popupTravelDaysUtils.getSelectTimes().size() > 0
                        || !TextUtils.isEmpty(popupTravelDaysUtils.getMin_price_et().getText().toString())
                        || !TextUtils.isEmpty(popupTravelDaysUtils.getMax_price_et().getText().toString())) {
                    setTvStyle(mJourneyDaysTv, R.color.text_color_03B68F, R.mipmap.ic_search_curren_bg);
                }
            }
        }, new PopupTravelDaysUtils.OnStateClick() {
            @Override
            public void currentSelect(Set<CompositeModel> allSelects) {
                if (allSelects.size() > 0) {
                    setTvStyle(mJourneyDaysTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
                } else {
                    setTvStyle(mJourneyDaysTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
                }
            }

            @Override
            public void stateMinAndMaxClick(String minPrice, String maxPrice) {
                setDaysTvStyle(minPrice, maxPrice);
            }
        });
        popupTravelDaysUtils.setOnClickListener(onTravelDClickListener);
        popupAllScreenUtils = new PopupAllScreenUtils(getActivity(), new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setTvStyle(mAllScreenTv, R.color.global_666666, R.mipmap.ic_search_currentt_bg);
                // This popup has no typed range, so only its selection set decides the highlight.
                if (popupAllScreenUtils.getSelects().size() > 0) {
                    setTvStyle(mAllScreenTv, R.color.text_color_03B68F, R.mipmap.ic_search_curren_bg);
                }
            }
        }, new PopupAllScreenUtils.OnStateClick() {
            @Override
            public void currentSelect(Set<CompositeModel> allSelects) {
                if (allSelects.size() > 0) {
                    setTvStyle(mAllScreenTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
                } else {
                    setTvStyle(mAllScreenTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
                }
            }

            @Override
            public void stateMinAndMaxClick(String minPrice, String maxPrice) {

            }
        });
        popupAllScreenUtils.setOnClickListener(onAllScreenClickListener);
    }


    /**
     * The label is green when either bound is typed and grey only when both are empty. For
     * example, ("", "7") gives green and ("", "") gives grey.
     */
    private void setDaysTvStyle(String minPrice, String maxPrice) {
        if (TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
            setTvStyle(mJourneyDaysTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
        } else {
            setTvStyle(mJourneyDaysTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
        }
    }

    private void setProductTvStyle(String minPrice, String maxPrice) {
        if (TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
            setTvStyle(mProductPriceTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
        } else {
            setTvStyle(mProductPriceTv, R.color.text_color_03B68F, R.mipmap.ic_search_current_bg);
        }
    }

    /**
     * getActivity().getColor resolves the colour resource, so the fragment must be attached. The
     * zeros clear the left, top and bottom drawables and keep only the right-hand icon.
     */
    private void setTvStyle(TextView textView, int textColor, int drawable) {
        textView.setTextColor(getActivity().getColor(textColor));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
    }

    /**
     * Reset returns the price label to its grey open-popup style; confirm only shows a short
     * toast.
     */
    private View.OnClickListener onProductPClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_product_reset) {
                setTvStyle(mProductPriceTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
            } else if (v.getId() == R.id.tv_product_confirm) {
                ToastUtils.showShort("1");
            }
        }
    };
    /**
     * Mirrors the price listener for the travel-days popup's reset and confirm ids.
     */
    private View.OnClickListener onTravelDClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_days_reset) {
                setTvStyle(mJourneyDaysTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
            } else if (v.getId() == R.id.tv_days_confirm) {
                ToastUtils.showShort("2");
            }
        }
    };
    /**
     * Mirrors the price listener for the all-filters popup's reset and confirm ids.
     */
    private View.OnClickListener onAllScreenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_screen_reset) {
                setTvStyle(mAllScreenTv, R.color.global_666666, R.mipmap.ic_search_currentti_bg);
            } else if (v.getId() == R.id.tv_screen_confirm) {
                ToastUtils.showShort("2");
            }
        }
    };

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.search_composite_fragment_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Logger.e("ceee", "ceee++++++");
        unbinder = ButterKnife.bind(this, loadingPageView);
        prv_search_result = $(R.id.prv_search_result);
        prv_search_result.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SearchResultAdapter(getActivity());
        prv_search_result.setAdapter(adapter);
        IndexRefferModel indexRefferModel = new IndexRefferModel();
        // The list first holds one locally built entry whose car name is "test", and it is shown
        // before any network data.
        IndexRefferModel.DataBean dataBean = new IndexRefferModel.DataBean();
        dataBean.setCarName("test");
        List<IndexRefferModel.DataBean> list = new ArrayList<IndexRefferModel.DataBean>();
        list.add(dataBean);
        indexRefferModel.setData(list);
        adapter.setData(list, false);
        // The popups have to exist before appIndex, because its callback ends in loadViewData,
        // which uses popupAllScreenUtils.
        initPopViews();
        appIndex();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only a null or empty list changes anything: it switches to STATE_EMPTY. A non-empty list
     * leaves the state as it is.
     */
    public void checkState(List data) {
        if (data == null || data.isEmpty()) {
            setState(Constants.ResponseStatus.STATE_EMPTY);
            return;
        }
    }

    /**
     * Sends page and length as strings and maps the reply to its data list. The rows are used only
     * for the first-page empty check.
     */
    public void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(page));
        map.put("length", String.valueOf(length));
        HttpUtils.invoke(this, this,
                InsuranceApiFactory.getmHomeApi().getDrawDetail(map)
                        .map(new Func1<HomeDrawDetailModel, List<HomeDrawDetailModel.DataBean>>() {
                            @Override
                            public List<HomeDrawDetailModel.DataBean> call(HomeDrawDetailModel homeDrawDetailModel) {
                                return homeDrawDetailModel.getData();
                            }
                        }), new CallBack<List<HomeDrawDetailModel.DataBean>>() {
            @Override
            public void onResponse(List<HomeDrawDetailModel.DataBean> data) {
                // On page 2 or later, an empty reply does not switch the view to the empty state.
                if (1 == page)
                    checkState(data);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Needs init to have run, since unbinder is only assigned there.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Only resets the counter; no request is made here.
        page = 1;
    }

    @Override
    public void LoadMore() {
        // Only advances the counter; no request is made here.
        page++;
    }


    @OnClick({2131624803, 2131624802, 2131624805, 2131624804, 2131624807, 2131624806, 2131624809, 2131624808})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.capacity_sort_tv:
                popupCompositeUtils.showAsDropDown(mCapacitySortLl);
                // The icon changes only if the popup actually appeared.
                if (popupCompositeUtils.isShowing()) {
                    mCapacitySortTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_search_current_bg, 0);
                }
                break;
            case R.id.product_price_tv:
                popupProductPriceUtils.showAsDropDown(mCapacitySortLl);
                if (popupProductPriceUtils.isShowing()) {
                    // The icon is first set to the open, no-selection state and then switched to
                    // current_bg if options are chosen. Typed ranges are not checked here, unlike
                    // in the dismiss listener.
                    mProductPriceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_search_currentti_bg, 0);
                    if (popupProductPriceUtils.getSelects().size() > 0) {
                        mProductPriceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_search_current_bg, 0);
                    }
                }
                break;
            case R.id.journey_days_tv:
                popupTravelDaysUtils.showAsDropDown(mCapacitySortLl);
                if (popupTravelDaysUtils.isShowing()) {
                    mJourneyDaysTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_search_currentti_bg, 0);
                    if (popupTravelDaysUtils.getSelects().size() > 0) {
                        mJourneyDaysTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_search_current_bg, 0);
                    }
                }
                break;
            case R.id.all_screen_tv:
                popupAllScreenUtils.showAsDropDown(mCapacitySortLl);
                if (popupAllScreenUtils.isShowing()) {
                    mAllScreenTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_search_currentti_bg, 0);
                    if (popupAllScreenUtils.getSelects().size() > 0) {
                        mAllScreenTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_search_current_bg, 0);
                    }
                }
                break;
        }
    }

    /**
     * The window's own attribute object is changed and then set back so the alpha takes effect.
     * For example, 0.5 dims the whole activity window to half and 1.0 restores it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Combined section list handed to the all-filters adapter. loadViewData appends to it, and
     * nothing in this class clears it.
     */
    public List<BaseRecyclerModel> realData = new ArrayList<>();

    /**
     * Requests the index with terminal set to "2"; the response goes through appIndex's own
     * regrouping.
     */
    public void appIndex() {
        Map<String, String> map = new HashMap<>();

        map.put("terminal", "2");
        HttpUtils.invoke(this, this,
                InsuranceApiFactory.getmHomeApi().appIndex(map).map(new Func1<IndexDataModel, IndexDataModel>() {
                    @Override
                    public IndexDataModel call(IndexDataModel indexDataModel) {
                        // An identity map: the model passes through unchanged.
                        return indexDataModel;
                    }
                }), new CallBack<IndexDataModel>() {
            @Override
            public void onResponse(IndexDataModel response) {
                if (response != null) {
                    // Only code 1 is processed; a null response or any other code is dropped
                    // without feedback.
                    if (response.getCode() == 1) {
                        // Wrap each section under its own key so the JSON can be parsed into IndexPackageModel
                        LinkedHashMap linkedHashMap = new LinkedHashMap();
                        Map carModelData = new HashMap();
                        carModelData.put("carModel", response.getData().getCarModelVoList());
                        Map carData = new HashMap();
                        carData.put("car", response.getData().getCarVoList());
                        Map adData = new HashMap();
                        adData.put("ad", response.getData().getAdvVo());
                        Map groupPurchaseData = new HashMap();
                        groupPurchaseData.put("groupPurchase", response.getData().getGroupPurchaseVoList());
                        Map indexArticleData = new HashMap();
                        indexArticleData.put("indexArticle", response.getData().getIndexArticleVoList());
                        Map noticeListData = new HashMap();
                        noticeListData.put("noticeList", response.getData().getNoticeList());
                        Map productListData = new HashMap();
                        productListData.put("productList", response.getData().getProductList());
                        Map publicSiteData = new HashMap();
                        publicSiteData.put("publicSite", response.getData().getPublicSite());
                        Map sortData = new HashMap();
                        // The sort section carries an empty string rather than server data.
                        sortData.put("sort", "");

                        // LinkedHashMap keeps this insertion order in the serialized JSON. Gson
                        // matches keys by field name, so the order does not affect parsing.
                        linkedHashMap.put("adData", adData);
                        linkedHashMap.put("sortData", sortData);
                        linkedHashMap.put("noticeListData", noticeListData);
                        linkedHashMap.put("carModelData", carModelData);
                        linkedHashMap.put("groupPurchaseData", groupPurchaseData);
                        linkedHashMap.put("productListData", productListData);
                        linkedHashMap.put("publicSiteData", publicSiteData);
                        linkedHashMap.put("indexArticleData", indexArticleData);
                        linkedHashMap.put("carData", carData);

                        Log.d(TAG, "onResponse: " + linkedHashMap);
                        // fastjson writes each entry as a nested object, for example
                        // "adData":{"ad":…}, and Gson then parses it into the matching
                        // IndexPackageModel fields.
                        String packageJson = JSON.toJSONString(linkedHashMap);
                        Log.d(TAG, "onResponse: " + packageJson);
                        Gson gson = new Gson();
                        indexPackageModel = gson.fromJson(packageJson, IndexPackageModel.class);
                        loadViewData();
                    }

                }


            }
        });
    }

    /**
     * Uses only the article section: it is tagged with type 5 and appended nine times, giving nine
     * references to the same object, before the sort.
     */
    private void loadViewData() {
        if (indexPackageModel != null) {
            if (indexPackageModel.getIndexArticleData() != null) {

                indexPackageModel.getIndexArticleData().setBaseRecylerType(5);
                realData.add(indexPackageModel.getIndexArticleData());
            realData.add(indexPackageModel.getIndexArticleData());
            realData.add(indexPackageModel.getIndexArticleData());
            realData.add(indexPackageModel.getIndexArticleData());
            realData.add(indexPackageModel.getIndexArticleData());
            realData.add(indexPackageModel.getIndexArticleData());
            realData.add(indexPackageModel.getIndexArticleData());
            realData.add(indexPackageModel.getIndexArticleData());
            realData.add(indexPackageModel.getIndexArticleData());
            }
            // A new BaseRecyclerModel serves as the comparator. Collections.sort is stable, so
            // equal items keep their insertion order.
            Collections.sort(realData, new BaseRecyclerModel());
            // The rows go to the all-filters popup's adapter, not to the fragment's list adapter,
            // and the current page is passed along.
            showContentView(popupAllScreenUtils.getAdapter(), realData, page);
        }
    }

    /**
     * With page 1 the adapter is cleared first so the data replaces old rows; with later pages it
     * appends. A null adapter makes the call do nothing.
     */
    public void showContentView(ScreenAdapter adapter, List<BaseRecyclerModel> data, int pageNo) {
        if (adapter != null) {
            if (pageNo == 1) {
                adapter.clear();
            }
        }
        if (adapter != null) {
            // The second argument is true only when data is null.
            adapter.addAllData(data, data == null);
        }
    }

}
