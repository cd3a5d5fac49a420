/*
 * Drives the home tab: on init it binds views, then fetches the home banner and category data
 * (appIndex) and the first page of products (getIndexProductList). Pull-to-refresh resets page to
 * 1 and fetches both again, while load-more increments page and fetches only products. On start it
 * requests location, storage and phone permissions and starts the location service only when fine
 * location is granted. Each location callback writes lat, lng, cityName and provinceName, and
 * setLLData saves them to SPCache and looks up a city id. City choices made elsewhere arrive
 * through EventBus, and clicks open guide, search, category, city-picker and web screens.
 */
package com.dranoren.travel.ui.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dranoren.travel.R;
import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseFra;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.base.NiubaiApp;
import com.dranoren.travel.protocol.BaseView;
import com.dranoren.travel.service.LocationService;
import com.dranoren.travel.tool.ACache;
import com.dranoren.travel.tool.CacheUtils;
import com.dranoren.travel.tool.GlideUtils;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.SPCache;
import com.dranoren.travel.tool.ToastUtils;
import com.dranoren.travel.ui.home.adapter.IndexReeferAdapterQuick;
import com.dranoren.travel.ui.home.adapter.IndexRoolingAdAdapter;
import com.dranoren.travel.ui.home.chain.AdvanceH5Activity;
import com.dranoren.travel.ui.home.chain.GuidetravelActivity;
import com.dranoren.travel.ui.home.chain.Html5Activity;
import com.dranoren.travel.ui.home.chain.IndexCityQuickActivity;
import com.dranoren.travel.ui.home.chain.TourGuideActivity;
import com.dranoren.travel.ui.home.chain.TravelSearchActivity;
import com.dranoren.travel.ui.home.model.HomeDataModel;
import com.dranoren.travel.ui.home.model.HomeProductModel;
import com.dranoren.travel.ui.home.model.IndexCityListModel;
import com.dranoren.travel.ui.home.model.SelectCityModel;
import com.dranoren.travel.widget.CustomDialogBuilder;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.javon.packetrecyclerview.SuperSwipeRefreshLayout;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yxp.permission.util.lib.PermissionInfo;
import com.yxp.permission.util.lib.PermissionUtil;
import com.yxp.permission.util.lib.callback.PermissionOriginResultCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Func1;

/**
 * The fragment is its own BaseView for HttpUtils.invoke and its own listener for both the
 * pull-down and push-up callbacks of SuperSwipeRefreshLayout.
 */
public class IndexFragment extends BaseFra implements BaseView, SuperSwipeRefreshLayout.OnPullRefreshListener, SuperSwipeRefreshLayout.OnPushLoadMoreListener {

    private String TAG = "IndexFragment";
    @BindView(R.id.ll_guide)
    LinearLayout mLlGuide;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.more_tv)
    TextView mMoreTv;
    @BindView(R.id.more_ll)
    LinearLayout mMoreLl;
    /**
     * Set by ButterKnife.bind in init and released in onDestroyView, so the bound views must not
     * be touched after onDestroyView.
     */
    Unbinder unbinder;
    Unbinder unbinder1;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.index_travel_tv)
    TextView mIndexTravelTv;
    @BindView(R.id.run_num_tv)
    TextView mRunNumTv;
    @BindView(R.id.run_num_tv2)
    TextView mRunNumTv2;
    @BindView(R.id.tv_state_run)
    TextView mTvStateRun;
    @BindView(R.id.tv_state_run2)
    TextView mTvStateRun2;
    @BindView(R.id.tv_count_day)
    TextView mTvCountDay;
    @BindView(R.id.tv_count_hour)
    TextView mTvCountHour;
    @BindView(R.id.tv_count_miunte)
    TextView mTvCountMiunte;
    @BindView(R.id.tv_count_second)
    TextView mTvCountSecond;
    @BindView(R.id.tv_count_day2)
    TextView mTvCountDay2;
    @BindView(R.id.tv_count_hour2)
    TextView mTvCountHour2;
    @BindView(R.id.tv_count_miunte2)
    TextView mTvCountMiunte2;
    @BindView(R.id.tv_count_second2)
    TextView mTvCountSecond2;
    @BindView(R.id.index_together_tv)
    TextView mIndexTogetherTv;
    @BindView(R.id.index_free_tv)
    TextView mIndexFreeTv;
    @BindView(R.id.index_destination_tv)
    TextView mIndexDestinationTv;
    @BindView(R.id.index_customized_tv)
    TextView mIndexCustomizedTv;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.index_toolbar)
    LinearLayout mIndexToolbar;
    @BindView(R.id.sv_index)
    ScrollView mSvIndex;
    @BindView(R.id.rv_index)
    RecyclerView mRvIndex;
    @BindView(R.id.iv_scroll_top)
    ImageView mIvScrollTop;
    @BindView(R.id.iv_ad)
    ImageView mIvAd;
    @BindView(R.id.rpv_index_ad)
    RollPagerView mRpvIndexAd;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.iv_home_msg_notify)
    ImageView mIvHomeMsgNotify;
    @BindView(R.id.btn_home_msg)
    ImageButton mBtnHomeMsg;
    @BindView(R.id.iv_home_service)
    ImageView mIvHomeService;
    /**
     * 页数
     */
    private int page = 1;
    /**
     * 长度
     */
    private int length = 5;
    /**
     * 定位
     */
    public double lng = 0.0;
    /**
     * Written by MyLocationListener and isHasFinepermission and stored as strings by setLLData;
     * 0.0 is the value used when there is no usable fix.
     */
    public double lat = 0.0;
    /**
     * 城市数据逻辑控制
     */
    private ACache mACache;
    /**
     * Together with mACache, reads the cached city list that getSetlectCitySysId searches.
     */
    private CacheUtils mCachUtils;
    /**
     * Area id of the located city; it stays "" until a located name matches an entry in the cached
     * city list.
     */
    private String cityId = "";
    /**
     * 定位到的城市和省份
     */
    private String cityName, provinceName;
    //接收最新的定位
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Created afresh on every successful appIndex response, so each refresh swaps in a new banner
     * adapter.
     */
    private IndexRoolingAdAdapter mIndexRoolingAdAdapter;
    /**
     * Holds every product page loaded so far: page 1 replaces its data and later pages are
     * appended.
     */
    private IndexReeferAdapterQuick adapter;
    /**
     * Last successful home response, kept so the iv_ad click can read the ad's skip type later; it
     * stays null until a response with code 1 arrives.
     */
    private HomeDataModel homeDataModel;

    /**
     * 切换城市Dialog
     */
    private CustomDialogBuilder switchTheCityDialogBuilder;
    /**
     * City name read from SPCache once in init; it is not updated by later location fixes and is
     * what the city picker receives as currentCityName.
     */
    private String city;
    /**
     * Its callbacks are implemented further down and expect the header and footer views from
     * createRefreshView and createFooterView to exist first.
     */
    private SuperSwipeRefreshLayout mPtrLayout;
    private ProgressBar pbRefresh;//下拉刷新
    private TextView tvRefresh;
    private ImageView ivRefresh;
    private ProgressBar footPbRefresh;//上啦刷新
    private TextView foot_tvRefresh;
    private ImageView foot_ivRefresh;
    /**
     * 城市接口数据
     */
    private IndexCityListModel cityList;

    /**
     * Builds the push-up footer from the same view_refresh layout as the header and keeps its
     * spinner, label and arrow in the foot_ fields for onPushDistance, onPushEnable and
     * onLoadMore. It starts with the arrow shown and the spinner hidden.
     */
    private View createFooterView() {
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.view_refresh, null);
        footPbRefresh = footerView.findViewById(R.id.pb_view);
        foot_tvRefresh = footerView.findViewById(R.id.text_view);
        foot_tvRefresh.setText("上拉刷新");
        foot_ivRefresh = footerView.findViewById(R.id.image_view);
        foot_ivRefresh.setVisibility(View.VISIBLE);
        foot_ivRefresh.setImageResource(R.mipmap.down_arrow);
        footPbRefresh.setVisibility(View.GONE);
        return footerView;
    }


    /**
     * Builds the pull-down header and keeps its spinner, label and arrow in fields that
     * onPullDistance, onPullEnable and onRefresh change later.
     */
    private View createRefreshView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_refresh, null);
        pbRefresh = headerView.findViewById(R.id.pb_view);
        tvRefresh = headerView.findViewById(R.id.text_view);
        tvRefresh.setText("下拉刷新");
        ivRefresh = headerView.findViewById(R.id.image_view);
        ivRefresh.setVisibility(View.VISIBLE);
        ivRefresh.setImageResource(R.mipmap.down_arrow);
        pbRefresh.setVisibility(View.GONE);
        return headerView;
    }

    /**
     * Header and footer must be created here before the listeners fire, because the pull and push
     * callbacks read pbRefresh, tvRefresh, footPbRefresh and the other view fields without null
     * checks.
     */
    private void initRefresh() {
        mPtrLayout.setHeaderViewBackgroundColor(0xfff8f8f8);
        mPtrLayout.setHeaderView(createRefreshView());
        mPtrLayout.setFooterView(createFooterView());
        mPtrLayout.setOnPullRefreshListener(this);
        mPtrLayout.setOnPushLoadMoreListener(this);

    }

    /**
     * Autoplays the banner with a 5000 ms interval between pages and a 1000 ms transition. The
     * adapter and click listener are attached only when the response has at least one ad.
     */
    private void initRollPageView(HomeDataModel cacheData) {
        //设置播放时间间隔
        mRpvIndexAd.setPlayDelay(5000);
        //设置动画时间长短
        mRpvIndexAd.setAnimationDurtion(1000);
        mRpvIndexAd.setGravity(Gravity.CENTER);
        mIndexRoolingAdAdapter = new IndexRoolingAdAdapter(mRpvIndexAd);
        // The banner is touched only for a non-empty ad list; with no ads the pager keeps whatever
        // adapter it had.
        if (cacheData.getData().getBanner() != null && cacheData.getData().getBanner().getAdVoList() != null && cacheData.getData().getBanner().getAdVoList().size() > 0) {
            mIndexRoolingAdAdapter.setData(cacheData.getData().getBanner().getAdVoList());
            // Page-indicator dots appear only when there is something to page through: 3 ads get
            // primary-colour and white dots, while 1 ad gets no hint view.
            if (cacheData.getData().getBanner().getAdVoList().size() > 1) {
                mRpvIndexAd.setHintView(new ColorPointHintView(mRpvIndexAd.getContext(), mRpvIndexAd.getContext().getResources().getColor(R.color.colorPrimary), Color.WHITE));
            } else {
                mRpvIndexAd.setHintView(null);
            }
            mRpvIndexAd.setAdapter(mIndexRoolingAdAdapter);
            // The banner adapter is expected to put each item's AdVoListBean in the clicked view's
            // tag; the click only shows its skip type in a toast.
            mIndexRoolingAdAdapter.setOnAdItemListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeDataModel.DataBean.BannerBean.AdVoListBean itemData = (HomeDataModel.DataBean.BannerBean.AdVoListBean) v.getTag();
                    if (itemData != null) {
                        ToastUtils.showShort(itemData.getSkipType());
                    }
                }
            });
        }
    }

    /**
     * Called with the rationale or denied permission lists. If fine location is among them, every
     * location field is reset and setLLData saves "0.0" coordinates and an empty cityId. Because
     * cityName is now empty, the location label and the saved cityName are left as they were.
     */
    private void isHasFinepermission(List<PermissionInfo> permissionInfos) {
        for (PermissionInfo info : permissionInfos) {
            if ("ACCESS_FINE_LOCATION".equals(info.getShortName())) {
                lat = 0.0;
                lng = 0.0;
                provinceName = "";
                cityName = "";
                cityId = "";
                setLLData();
            }
        }
    }

    /**
     * 首页广告图和分类入口展示
     */
    private void setDataView(HomeDataModel cacheData) {
        // Only the first indxBus ad is drawn into mIvAd, loaded from Constants.Api.ossPicPre plus
        // the ad's image path, with a transform argument of 8.
        if (cacheData.getData().getIndxBus() != null) {
            HomeDataModel.DataBean.IndxBusBean indxBus = cacheData.getData().getIndxBus();
            if (indxBus != null && indxBus.getAdVoList() != null && indxBus.getAdVoList().size() > 0) {
                GlideUtils.DrawableTransformCop(getActivity(), mIvAd, Constants.Api.ossPicPre + indxBus.getAdVoList().get(0).getAdImg(), 8, false, false, false, false);
            }
        }
        if (cacheData.getData().getFrontCatList() != null) {
            List<HomeDataModel.DataBean.FrontCatListBean> frontCatList = cacheData.getData().getFrontCatList();
            if (frontCatList != null && frontCatList.size() > 0) {
                // Labels and tags change only when the category is there and its id matches; a view
                // whose check fails keeps its earlier text and tag.
                if (frontCatList.get(0).getFrontCatId() == Constants.IndexIdsValue.travelId) {
                    mIndexTravelTv.setText(frontCatList.get(0).getFrontCatName());
                    mIndexTravelTv.setTag(frontCatList.get(0).getFrontCatId());
                }
                // Second-level entries are read by position: 0 is together, 1 is free, 2 is
                // destination and 3 feeds the customized view via perimeterId. Each position is
                // checked against the size first, so a list of 2 entries updates only the first
                // two views.
                if (frontCatList.get(0).getSecondList() != null && frontCatList.get(0).getSecondList().size() > 0) {
                    if (frontCatList.get(0).getSecondList().get(0).getFrontCatId() == Constants.IndexIdsValue.togetherId) {
                        mIndexTogetherTv.setText(frontCatList.get(0).getSecondList().get(0).getFrontCatName());
                        mIndexTogetherTv.setTag(frontCatList.get(0).getSecondList().get(0).getFrontCatId());
                    }
                    if (frontCatList.get(0).getSecondList().size() > 1 && frontCatList.get(0).getSecondList().get(1).getFrontCatId() == Constants.IndexIdsValue.freeId) {
                        mIndexFreeTv.setText(frontCatList.get(0).getSecondList().get(1).getFrontCatName());
                        mIndexFreeTv.setTag(frontCatList.get(0).getSecondList().get(1).getFrontCatId());
                    }
                    if (frontCatList.get(0).getSecondList().size() > 2 && frontCatList.get(0).getSecondList().get(2).getFrontCatId() == Constants.IndexIdsValue.destinationId) {
                        mIndexDestinationTv.setText(frontCatList.get(0).getSecondList().get(2).getFrontCatName());
                        mIndexDestinationTv.setTag(frontCatList.get(0).getSecondList().get(2).getFrontCatId());
                    }
                    if (frontCatList.get(0).getSecondList().size() > 3 && frontCatList.get(0).getSecondList().get(3).getFrontCatId() == Constants.IndexIdsValue.perimeterId) {
                        mIndexCustomizedTv.setText(frontCatList.get(0).getSecondList().get(3).getFrontCatName());
                        mIndexCustomizedTv.setTag(frontCatList.get(0).getSecondList().get(3).getFrontCatId());
                    }
                }
            }
        }
    }

    /**
     * 定位相关
     */
    private void setLLData() {
        // Coordinates are saved as text, so 31.2 is stored as "31.2" and no fix is stored as
        // "0.0".
        SPCache.putString("lat", lat + "");
        SPCache.putString("lng", lng + "");
        // Only a non-empty located name updates the label, the saved name and cityId; otherwise
        // the cityId already in the field is saved unchanged.
        if (!TextUtils.isEmpty(cityName)) {
            SPCache.putString("cityName", cityName);
            mTvLocation.setText(cityName);
            cityId = getSetlectCitySysId(cityName);
        }
        // Saved on every call, so an empty string here means either that no city was located or
        // that the located name matched no cached area.
        SPCache.putString("cityId", cityId);
    }

    /**
     * 切换城市弹框
     */
    private void switchTheCity(String cityName) {

        // Puts the located city name into the prompt in purple through Html.fromHtml.
        Spanned notice = Html.fromHtml("定位到您在 <font color='#9D0797'>" + cityName + "</font> ，是否切换？");

        switchTheCityDialogBuilder = CustomDialogBuilder.getInstance(getActivity())
                .isCancelableOnTouchOutside(false)
                .withMessage(notice)
                .withCancelText("不切换", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchTheCityDialogBuilder.dismiss();
                        // Choosing not to switch only records true under Constants.SP_NAME; the
                        // switch button only closes the dialog.
                        SPCache.putBoolean(Constants.SP_NAME, true);
                    }
                }).withComfirmText("切换", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchTheCityDialogBuilder.dismiss();
                    }
                });
        switchTheCityDialogBuilder.show();
    }

    /**
     * Requests home data with terminal "2". On code 1 it rebuilds the banner, updates the ad image
     * and category labels, and then keeps the response for later clicks.
     */
    public void appIndex() {
        Map<String, String> sp = new HashMap<>();
        sp.put("terminal", "2");
        // The map step passes the model through unchanged, so the observable emits exactly what
        // the API returns.
        final Observable<HomeDataModel> observable = InsuranceApiFactory.getmHomeApi().appHomeIndex(sp).map(new Func1<HomeDataModel, HomeDataModel>() {
            @Override
            public HomeDataModel call(HomeDataModel model) {
                return model;
            }
        });
        HttpUtils.invoke(this, this, observable, new CallBack<HomeDataModel>() {
            @Override
            public void onResponse(HomeDataModel cacheData) {
                if (cacheData != null) {
                    // Only code 1 is handled, so any other code or a null body leaves the screen
                    // showing the previous data.
                    switch (cacheData.getCode()) {
                        case 1:
                            initRollPageView(cacheData);
                            setDataView(cacheData);
                            // Assigned after the views are updated, so an exception in
                            // initRollPageView or setDataView leaves the previous model in place.
                            homeDataModel = cacheData;
                            break;
                        default:
                            break;
                    }

                }
            }
        });
    }

    /**
     * A non-empty list returns early; a null or empty list switches the page to the empty state.
     */
    public void checkState(List list) {
        if (list != null && list.size() != 0) {
            return;
        }
        setState(Constants.ResponseStatus.STATE_EMPTY);//展示空数据
    }

    private LocationService locationService;
    private LinearLayoutManager mLayoutManager;

    @Override
    protected int getContentLayout() {
        return R.layout.index_fragment_layout;
    }

    /**
     * Sends only pageNum, taken from the current page field. Refresh and load-more change page
     * before calling here, so the request asks for the page they chose.
     */
    public void getIndexProductList() {
        Map<String, String> sp = new HashMap<>();
        sp.put("pageNum", String.valueOf(page));
        // The answer is handled as the page it was asked for, even if page has moved on since.
        final int pageNum = page;
        final Observable<HomeProductModel> productListObservable = InsuranceApiFactory.getmHomeApi().getIndexProductList(sp).map(new Func1<HomeProductModel, HomeProductModel>() {
            @Override
            public HomeProductModel call(HomeProductModel model) {
                return model;
            }
        });
        // Code 1 with a non-null body is the only case that changes the list; other codes leave
        // the adapter as it is.
        HttpUtils.invoke(this, this, productListObservable, new CallBack<HomeProductModel>() {
            @Override
            public void onResponse(HomeProductModel cacheData) {
                if (cacheData != null) {
                    switch (cacheData.getCode()) {
                        case 1:
                            // A page-1 answer clears old items before adding, so a refresh
                            // replaces the list; for example, after loading pages 1 and 2, a
                            // refresh leaves only the new page 1.
                            if (pageNum == 1) {
                                adapter.getData().clear();
                            }
                            adapter.addData(cacheData.getData());
                            break;
                        default:
                            break;
                    }
                }
            }
        });

    }

    /**
     * 打印数据条数
     */
    public void showContentView(final List<HomeProductModel.DataBean> mData, boolean isClearData, final int taskID) {
        // Only logs the list size, or logs that the list is null; the list, the clear flag and
        // taskID do not change anything.
        if (mData == null) {
            Log.e(TAG, "mData is null");
        } else {
            Log.e(TAG, "mData's size : " + mData.size());
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, loadingPageView);
        // canScrollVertically returns false, so the RecyclerView never scrolls on its own and
        // scrolling is left to the surrounding layout.
        mLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvIndex.setLayoutManager(mLayoutManager);

        adapter = new IndexReeferAdapterQuick();
        adapter.openLoadAnimation();
        mRvIndex.setAdapter(adapter);
        // Product taps go to mItemContentListener, which expects the item's DataBean in the view
        // tag.
        adapter.setOnItemContentListener(mItemContentListener);
        mACache = ACache.get(NiubaiApp.getInstance());
        mCachUtils = CacheUtils.getInstance();
        // Shows the last saved city, or the placeholder "城市" when none has been saved yet.
        city = SPCache.getString("cityName", "");
        mTvLocation.setText(TextUtils.isEmpty(city) ? "城市" : city);
        appIndex();
        getIndexProductList();
        // Both listeners close their animation after a fixed 2000 ms, whatever the result of the
        // requests they start.
        RefreshLayout refreshLayout = (RefreshLayout) $(R.id.ptr_layout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh resets page to 1 before fetching, so the product response clears the
                // old list.
                refreshlayout.finishRefresh(2000);
                page = 1;
                appIndex();
                getIndexProductList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                // Load-more moves to the next page before requesting it: from page 1, the first
                // load-more asks for page 2 and appends it.
                page++;
                getIndexProductList();
            }
        });
        // Registered at the end of init and unregistered in onDestroy, which pairs the EventBus
        // subscription with the fragment's lifetime rather than its view.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in init.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The location service comes from the application object and is stored in a field so
        // onStop can unregister and stop the same instance.
        locationService = ((NiubaiApp) getActivity().getApplication()).locationService;
        locationService.registerListener(myListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        // Asks for fine location, storage write and phone state together; the result is split into
        // granted, rationale and denied lists.
        PermissionUtil.getInstance().request(getActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"}, new PermissionOriginResultCallBack() {
            @Override
            public void onResult(List<PermissionInfo> grantedList, List<PermissionInfo> rationaleList, List<PermissionInfo> deniedList) {
                // Location starts only if fine location is among the granted permissions; the
                // other two permissions do not trigger anything here.
                if (!grantedList.isEmpty()) {
                    for (PermissionInfo info : grantedList) {
                        if ("ACCESS_FINE_LOCATION".equals(info.getShortName())) {
                            locationService.start();
                        }
                    }
                }
                // The rationale and denied lists are handled the same way: if fine location is in
                // either one, the stored location is reset.
                if (!rationaleList.isEmpty()) {
                    isHasFinepermission(rationaleList);
                }
                if (!deniedList.isEmpty()) {
                    isHasFinepermission(deniedList);
                }
            }
        });
    }

    @Override
    public void onStop() {
        // Undoes what onStart set up: the listener is removed before the service is stopped.
        locationService.unregisterListener(myListener);
        locationService.stop();
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object eventData) {
        // Receives any posted object on the main thread but reacts only to SelectCityModel,
        // changing just the label and not cityId or the saved values.
        if (eventData instanceof SelectCityModel) {
            SelectCityModel selectCity = (SelectCityModel) eventData;
            mTvLocation.setText(selectCity.getAreaName());
        }

    }

    /**
     * Reloads the city list from the cache if one is there, otherwise keeps the list loaded
     * earlier. Every entry whose name contains the given name is checked in order, and the last
     * match's id is returned. It returns "" when there is no list or no match.
     */
    public String getSetlectCitySysId(String name) {
        // A cache read that returns null does not clear a list loaded by an earlier call.
        if (mCachUtils.getAreaCach(mACache) != null) {
            cityList = mCachUtils.getAreaCach(mACache);
        }

        String sysId = "";
        //这里我的到没有网络时缓存数据
        if (cityList != null) {
            for (int i = 0; i < cityList.getData().size(); i++) {
                IndexCityListModel.DataBean dataBean = cityList.getData().get(i);
                // Matching is by substring, so a name that appears inside several area names picks
                // the last of them.
                if (dataBean.getAreaName().contains(name)) {
                    sysId = dataBean.getAreaId();
                }
            }

            Log.d(TAG, "getSetlectCitySysId: " + sysId);
        }
        return sysId;
    }

    @OnClick({2131624561, 2131624554, 2131624207, 2131624209, 2131624210, 2131624543, 2131624544, 2131624545, 2131624546, 2131624547, 2131624550, 2131624551, 2131624552})
    public void onViewClicked(View view) {
        // One handler serves every annotated view and picks the action by view id.
        switch (view.getId()) {
            //客服聊天
            case R.id.iv_home_service:
                Intent intent=new Intent(getActivity(),AdvanceH5Activity.class);
                intent.putExtra("title","客服聊天");
                intent.putExtra("url","https://im.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID&chatId=YOUR_CHAT_ID");
                showActivity(getActivity(), intent);
                break;
            case R.id.index_travel_tv:
                // Each category view sends the id that setDataView put in its tag.
                GuidetravelActivity.instance(getActivity(), (Integer) mIndexTravelTv.getTag());
                break;
            case R.id.index_together_tv:
                GuidetravelActivity.instance(getActivity(), (Integer) mIndexTogetherTv.getTag());
                break;
            case R.id.index_free_tv:
                GuidetravelActivity.instance(getActivity(), (Integer) mIndexFreeTv.getTag());
                break;
            case R.id.index_destination_tv:
                GuidetravelActivity.instance(getActivity(), (Integer) mIndexDestinationTv.getTag());
                break;
            case R.id.index_customized_tv:
                GuidetravelActivity.instance(getActivity(), (Integer) mIndexCustomizedTv.getTag());
                break;
            case R.id.iv_ad:
                // The ad toast needs a saved home response with at least one indxBus ad; otherwise
                // the click skips straight to the next case.
                if (homeDataModel != null && homeDataModel.getData().getIndxBus()!=null
                        && homeDataModel.getData().getIndxBus().getAdVoList() != null && homeDataModel.getData().getIndxBus().getAdVoList().size() > 0){
                    ToastUtils.showShort(homeDataModel.getData().getIndxBus().getAdVoList().get(0).getSkipType()+"");
                }
                // 点击广告后同样回到顶部
            case R.id.iv_scroll_top:
                mSvIndex.smoothScrollTo(0, 0);
                break;
            case R.id.ll_guide:
                showActivity(getActivity(), TourGuideActivity.class);
                break;
            case R.id.ll_search:
                showActivity(getActivity(), TravelSearchActivity.class);
                break;
            case R.id.ll_date:
                Toast.makeText(getActivity(), "敬请期待", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_location:
                Intent intent2 = new Intent(getActivity(), IndexCityQuickActivity.class);
                // Passes the city read in init, not a later located city.
                intent2.putExtra("currentCityName", city);
                showActivity(getActivity(), intent2);
                break;

        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // The view is shown or hidden with the menu visibility, so the tab is visible only while
        // its menu is; before the view exists the call just returns.
        if (this.getView() == null) {
            return;
        }
        this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void widgetClick(View v) {

    }

    /**
     * Handles each fix from the location service. City and province are taken from every callback,
     * whatever its type. Coordinates are set for GPS, network and offline fixes and reset to 0 for
     * server, network and criteria errors. Any other type keeps the previous lat and lng. Every
     * callback ends in setLLData.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            sb.append("\nprovince : ");
            sb.append(location.getProvince());
            // Taken before the type check, so the city and province are replaced even by a failed
            // fix.
            provinceName = location.getProvince();
            cityName = location.getCity();
            // GPS, network and offline results are each treated as valid coordinates.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                sb.append("gps定位成功");
                lat = location.getLatitude();
                lng = location.getLongitude();
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                sb.append("网络定位成功");
                lat = location.getLatitude();
                lng = location.getLongitude();
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                sb.append("离线定位成功，离线定位结果也是有效的");
                lat = location.getLatitude();
                lng = location.getLongitude();
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                lat = 0.000000;
                lng = 0.000000;
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
                lat = 0.000000;
                lng = 0.000000;
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                lat = 0.000000;
                lng = 0.000000;
            }
            // The text built above is only logged; it is not shown to the user.
            Log.e("BaiduLocationApiDem", sb.toString());
            setLLData();
        }
    }

    /**
     * 下拉刷新底部刷新操作
     */
    @Override
    public void onPullDistance(int distance) {
        // Hides the header spinner once the pull distance is back to 0.
        if (distance == 0) {
            pbRefresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPullEnable(boolean enable) {
        // Past the trigger point the label changes and the arrow turns 180 degrees; pulling back
        // restores both.
        tvRefresh.setText(enable ? "松开刷新" : "下拉刷新");
        ivRefresh.setVisibility(View.VISIBLE);
        ivRefresh.setRotation(enable ? 180 : 0);
    }

    @Override
    public void onRefresh() {
        tvRefresh.setText("正在刷新...");
        ivRefresh.setVisibility(View.GONE);
        pbRefresh.setVisibility(View.VISIBLE);
        // Same reset-and-reload as the other refresh listener: page 1 clears and replaces the
        // product list.
        page = 1;
        appIndex();
        getIndexProductList();
    }


    @Override
    public void onPushDistance(int distance) {
        // Hides the footer spinner once the push distance is back to 0.
        if (distance == 0) {
            footPbRefresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPushEnable(boolean enable) {
        foot_tvRefresh.setText(enable ? "松开刷新" : "上拉刷新");
        foot_ivRefresh.setVisibility(View.VISIBLE);
        foot_ivRefresh.setRotation(enable ? 180 : 0);
    }

    @Override
    public void onLoadMore() {
        foot_tvRefresh.setText("正在刷新...");
        foot_ivRefresh.setVisibility(View.GONE);
        footPbRefresh.setVisibility(View.VISIBLE);
        //此处可提交网络请求
        page++;
        // Runs after page++, so it requests and appends the page after the last one asked for.
        getIndexProductList();
    }

    /**
     * Opens the tapped product in Html5Activity, with the product name as the title and the
     * product code added to the detail URL. Taps on views with no DataBean in their tag do
     * nothing.
     */
    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final HomeProductModel.DataBean itemData = (HomeProductModel.DataBean) v.getTag();
            if (itemData != null) {
                Html5Activity.newIntent(getActivity(), "" + itemData.getSellerProductName(), "http://mweb.example/cpxl/#/lineDetails?productCode=" + itemData.getProductCode(), true);
            }
        }
    };

}
