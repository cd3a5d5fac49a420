/*
 * Builds a tour home page from one index request chosen by tag. "aaa1" calls heelTourIndex with
 * catId 4 and asks for ads at location 3, "aaa2" calls joinTourIndex with catId 6 and location 5,
 * and any other tag shows a toast and requests ads with no location. Each index entry is handled
 * by its template type: type 1 fills hot-city tabs and a three-column grid, type 3 adds a
 * LimiteBuyFragment into fg_show, type 4 fills travel-period tabs and a second grid, type 2 is
 * skipped and any other type shows its name. Ad image URLs are collected and shown in a banner.
 */
package com.dranoren.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dranoren.travel.R;
import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseFra;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.protocol.BaseView;
import com.dranoren.travel.tool.GlideUtils;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.tool.glide.GlideImageLoader;
import com.dranoren.travel.tool.glide.banner.Banner;
import com.dranoren.travel.ui.home.model.TravelIndexsModel;
import com.dranoren.travel.ui.my.model.Admodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

//跟团游
public class FollowTeamFragment extends BaseFra implements BaseView {

    TextView tv_selftravel_time;
    TabLayout tab_paly_layss;
    private TabLayout tab_paly_layss1;
    TabLayout tab_hot_paly;
    @BindView(R.id.rl_data)
    RecyclerView rl_data;
    /**
     * Empty by default, which matches neither request branch in init or getAds; setTag has to run
     * before init.
     */
    String tag = "";

    @Override
    protected void widgetClick(View v) {
    }

    /**
     * Sort entries from the type 1 template; it must be set before addHotAdapter or
     * addhoteCityData reads it.
     */
    private List<TravelIndexsModel.DataBean.SortListBean> hotCitySortList;
    private HotCityAdapter hotCityAdapter;
    private DateAdapter dateAdapter;
    /**
     * Sort entries from the type 4 template, which addTab and addTravelDateData read by tab
     * position.
     */
    private List<TravelIndexsModel.DataBean.SortListBean> travelTime;

    // 前三项使用大图布局，其余使用普通布局
    class HotCityAdapter extends RecyclerView.Adapter<HotCityAdapter.HotCityHolder> {
        /**
         * The constructor stores the caller's list as given; getItemCount and binding read it
         * directly.
         */
        List<TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean> destinationList;

        public HotCityAdapter(List<TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean> destinationList) {
            this.destinationList = destinationList;
        }

        @Override
        public int getItemCount() {
            return destinationList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so onCreateViewHolder
            // receives the position and holders are never shared between positions; position 4,
            // for example, arrives as viewType 4.
            return position;
        }

        @Override
        public HotCityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            HotCityAdapter.HotCityHolder holder;
            View view;
            // viewTypes 0, 1 and 2, the first three items, get the large layout; items from 3 on
            // get the ordinary one.
            if (viewType < 3) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_top_city, parent, false);
                holder = new HotCityHolder(view);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_buttom_city, parent, false);
                holder = new HotCityHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(HotCityHolder holder, int position) {
            holder.textView.setText(destinationList.get(position).getDestinationName());
            // A null textView2 means the inflated layout has no tv_img_text, and that row then
            // gets neither the overlay text nor the image.
            if (null != holder.textView2){
                // Only the first item shows the overlay text.
                if (position==0){
                    holder.textView2.setVisibility(View.VISIBLE);
                }else {
                    holder.textView2.setVisibility(View.GONE);
                }
                if (null != holder.img_text){
                    // The image URL is ossPicPre joined with the destination's background path.
                    GlideUtils.loadCustomeImg(holder.img_text, Constants.Api.ossPicPre + destinationList.get(position).getDestinationBackground());
                }
            }
        }


        class HotCityHolder extends RecyclerView.ViewHolder {
            TextView textView;
            private ImageView img_text;
            private TextView textView2;

            public HotCityHolder(View itemView) {
                super(itemView);
                // findViewById returns null for an id the inflated layout lacks, which
                // onBindViewHolder checks before using textView2 and img_text.
                textView = itemView.findViewById(R.id.text);
                textView2 = itemView.findViewById(R.id.tv_img_text);
                img_text = itemView.findViewById(R.id.img_text);
            }
        }
    }

    // 单类型Adapter
    class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateHolder> {
        List<TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean> destinationList;

        public DateAdapter(List<TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean> destinationList) {
            this.destinationList = destinationList;
        }

        @Override
        public int getItemCount() {
            return destinationList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // As in HotCityAdapter, each position is its own view type, although every type
            // inflates the same layout.
            return position;
        }

        @Override
        public DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            DateAdapter.DateHolder holder;
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_buttom_city, parent, false);
            holder = new DateHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(DateHolder holder, int position) {
            holder.textView.setText(destinationList.get(position).getDestinationName());
        }


        class DateHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public DateHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.text);
            }
        }
    }


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_followteam_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Views are looked up under loadingPageView, and rl_data is also found here directly.
        rl_data = loadingPageView.findViewById(R.id.rl_data);
        tab_paly_layss1 = loadingPageView.findViewById(R.id.tab_paly_layss);
        tab_hot_paly = loadingPageView.findViewById(R.id.tab_hot_paly);
        tv_selftravel_time = loadingPageView.findViewById(R.id.tv_selftravel_time);
        tv_selftravel_time.setText("出游天数");
        // tag is compared by value; unless it is one of the two request keys, no index data is
        // loaded.
        if (tag.equals("aaa1")) {
            getFollowData();
        } else if (tag.equals("aaa2")) {
            getDesTeamData();
        } else {
            Toast.makeText(getActivity(), "无法判断请求类型", Toast.LENGTH_SHORT).show();
        }

        // Ads are requested whichever branch ran above.
        getAds();


    }

    /**
     * Ad URLs build up across responses; nothing here clears the list, so a second getAds response
     * appends to the first.
     */
    ArrayList<String> adString = new ArrayList<>();

    private Banner banner;

    public void addPayImage() {
        // Adds one blank title per image so the two lists have equal length; three ads give three
        // blank titles.
        List<String> images = new ArrayList<>();
        for (int i = 0; i < adString.size(); i++) {
            images.add("");
        }
        // Looked up on each call and configured with the whole current adString list.
        banner = loadingPageView.findViewById(R.id.banner);
        //设置图片加载器
        banner.setImages(adString)
                .setBannerTitles(images)
                .setBannerStyle(0)
                .setImageLoader(new GlideImageLoader())
                .start();
        banner.updateBannerStyle(6);
    }

    public void getAds() {
        Map<String, String> params = new HashMap<>();
        params.put("terminal", "2");
        if (tag.equals("aaa1")) {
            params.put("location", "3");
        }
        if (tag.equals("aaa2")) {
            params.put("location", "5");
        }
        // The map returns the model unchanged, so the callback receives the full Admodel.
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getInfo(params).map(new Func1<Admodel, Admodel>() {
            @Override
            public Admodel call(Admodel admodel) {
                return admodel;
            }
        }), new CallBack<Admodel>() {
            private List<Admodel.DataBean.AdVoListBean> adVoList;

            @Override
            public void onResponse(Admodel o) {
                // Each ad image path is prefixed with ossPicPre before it is stored, and the
                // banner is then rebuilt from the whole list.
                adVoList = o.getData().getAdVoList();
                for (int i = 0; i < adVoList.size(); i++) {
                    adString.add(Constants.Api.ossPicPre + adVoList.get(i).getAdImg());
                }

                addPayImage();
            }
        });
    }

    public void addhoteCityData(int tab_sgment_position) {
        // Each tab change builds a new adapter over the selected entry's hot destination list
        // instead of updating the old adapter.
        hotCityAdapter = new HotCityAdapter(hotCitySortList.get(tab_sgment_position).getHotDestinationList());
        relHotCity = loadingPageView.findViewById(R.id.rel_hot_city);
        // The grid has three columns and the first three items use the large layout; with seven
        // destinations those three fill the first grid row and four ordinary cells follow.
        relHotCity.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        relHotCity.setAdapter(hotCityAdapter);
        hotCityAdapter.notifyDataSetChanged();
    }

    public void addTravelDateData(int tab_sgment_position) {
        // Reads getExDestinationList of the selected entry, whereas addhoteCityData reads
        // getHotDestinationList.
        dateAdapter = new DateAdapter(travelTime.get(tab_sgment_position).getExDestinationList());
        rl_data = loadingPageView.findViewById(R.id.rl_data);
        rl_data.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        rl_data.setAdapter(dateAdapter);
        dateAdapter.notifyDataSetChanged();
    }


    @BindView(R.id.rel_hot_city)
    RecyclerView relHotCity;

    // 热门城市Tab点击
    public void addHotAdapter() {
        tab_hot_paly = loadingPageView.findViewById(R.id.tab_hot_paly);
        for (int i = 0; i < hotCitySortList.size(); i++) {
            // Titles are padded with four spaces on each side; tab i maps to hotCitySortList index
            // i.
            tab_hot_paly.addTab(tab_hot_paly.newTab().setText("    " + hotCitySortList.get(i).getSortName() + "    "));
        }
        tab_hot_paly.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is the index into hotCitySortList.
                int tab_sgment_position = tab.getPosition();
                addhoteCityData(tab_sgment_position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first added tab is selected automatically before the listener is attached, and
        // selecting it again only reports a reselect. Passing through tab 1 makes tab 0 fire
        // onTabSelected and load its list. A single tab has no other tab to pass through, so its
        // list is loaded directly.
        if (tab_hot_paly.getTabCount() > 1) {
            tab_hot_paly.getTabAt(1).select();
            tab_hot_paly.getTabAt(0).select();
        } else if (tab_hot_paly.getTabCount() == 1) {
            addhoteCityData(0);
        }
    }

    // 出游时段Tab点击
    public void addTab() {
        tab_paly_layss = loadingPageView.findViewById(R.id.tab_paly_layss);
        for (int i = 0; i < travelTime.size(); i++) {
            // Titles are used unpadded; tab i maps to travelTime index i.
            tab_paly_layss.addTab(tab_paly_layss.newTab().setText(travelTime.get(i).getSortName()));
        }
        tab_paly_layss.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tab_sgment_position = tab.getPosition();
                // The tab position is the index into travelTime.
                addTravelDateData(tab_sgment_position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Same selection sequence as in addHotAdapter, so tab 0's list is loaded through
        // onTabSelected, or directly when it is the only tab.
        if (tab_paly_layss.getTabCount() > 1) {
            tab_paly_layss.getTabAt(1).select();
            tab_paly_layss.getTabAt(0).select();
        } else if (tab_paly_layss.getTabCount() == 1) {
            addTravelDateData(0);
        }
    }

    // 跟踪游 跟团游 catId 4
    public void getFollowData() {
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("terminal", "2");
        requestMap.put("catId", "4");
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().heelTourIndex(requestMap), new CallBack<TravelIndexsModel>() {

            @Override
            public void onResponse(TravelIndexsModel o) {
                // Entries are handled in response order, and each type 1 or type 4 entry adds its
                // tabs to the TabLayout that is already there.
                for (int i = 0; i < o.getData().size(); i++) {
                    if (o.getData().get(i).getTemplateType() == 1) {
                        hotCitySortList = o.getData().get(i).getSortList();
                        addHotAdapter();
                    } else if (o.getData().get(i).getTemplateType() == 2) {

                    } else if (o.getData().get(i).getTemplateType() == 3) {

                        // Creates a new child fragment for each type 3 entry, gives it that
                        // entry's sort list and adds it to fg_show without replacing what is
                        // there.
                        LimiteBuyFragment limiteBuyFragment = new LimiteBuyFragment();
                        limiteBuyFragment.setData(o.getData().get(i).getSortList());
                        addFragment(R.id.fg_show, limiteBuyFragment, tag);

                    } else if (o.getData().get(i).getTemplateType() == 4) {
                        travelTime = o.getData().get(i).getSortList();
                        addTab();
                    } else {
                        // Unknown template types are shown only by name.
                        Toast.makeText(getActivity(), "" + o.getData().get(i).getTemplateName(), Toast.LENGTH_SHORT).show();
                    }


                }
            }
        });
    }

    // 跟踪游 跟团游 catId 6
    public void getDesTeamData() {
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("terminal", "2");
        requestMap.put("catId", "6");
        // The entries are handled the same way as in getFollowData; only the endpoint and catId
        // differ.
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().joinTourIndex(requestMap), new CallBack<TravelIndexsModel>() {

            @Override
            public void onResponse(TravelIndexsModel o) {
                for (int i = 0; i < o.getData().size(); i++) {
                    if (o.getData().get(i).getTemplateType() == 1) {
                        // The hot-city tabs are built with the type 1 entry itself, wherever it
                        // comes in the response.
                        hotCitySortList = o.getData().get(i).getSortList();
                        addHotAdapter();
                    } else if (o.getData().get(i).getTemplateType() == 2) {

                    } else if (o.getData().get(i).getTemplateType() == 3) {

                        LimiteBuyFragment limiteBuyFragment = new LimiteBuyFragment();
                        limiteBuyFragment.setData(o.getData().get(i).getSortList());
                        addFragment(R.id.fg_show, limiteBuyFragment, tag);
                    } else if (o.getData().get(i).getTemplateType() == 4) {
                        travelTime = o.getData().get(i).getSortList();
                        addTab();
                    } else {
                        Toast.makeText(getActivity(), "" + o.getData().get(i).getTemplateName(), Toast.LENGTH_SHORT).show();
                    }


                }
            }
        });
    }


    public void setTag(String tag) {
        // init and getAds both read this value, so it must be set before init runs.
        this.tag = tag;
    }

    @Override
    public void setState(int state) {
        // Stores the state on the loading page and redraws the page.
        loadingPageView.state = state;
        loadingPageView.showPage();
    }

    /**
     * Adds the fragment on top of what is already in the container, and the same tag names both
     * the fragment and its back-stack entry, so Back pops it; commit schedules the transaction and
     * does not run it at once.
     */
    protected void addFragment(int id, Fragment fragment, String tag) {
        // 开启事务
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // 添加Fragment
        transaction.add(id, fragment, tag);
        // 添加到栈中
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    protected void replaceFragment(int id, Fragment fragment, String tag) {
        // If a fragment is already registered under tag, the back stack is popped to the entry
        // with that name and flags 0 keeps that entry on top; otherwise the new fragment replaces
        // the container's content with an open transition.
        Fragment porFg = getChildFragmentManager().findFragmentByTag(tag);
        if (porFg == null) {
            // 开启事务
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // 替换Fragment
            transaction.replace(id, fragment, tag);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // 添加到栈中
            transaction.addToBackStack(tag);
            transaction.commit();
        } else {
            getChildFragmentManager().popBackStack(tag, 0);
        }
    }
}
