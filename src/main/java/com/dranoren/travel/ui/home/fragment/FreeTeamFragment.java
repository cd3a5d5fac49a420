/*
 * Free-tour home tab: init binds the views, then starts two independent requests, one for banner
 * ads and one for the tour index. The index response is a list of sections chosen by template
 * type: type 1 fills the hot-destination tabs and grid, type 2 the time tabs and scenic grid, type
 * 3 places a LimiteBuyFragment in the fg_show container, type 4 is passed over, and any other type
 * shows its template name in a toast. Each tab listener rebuilds its grid with a new adapter from
 * the shared lists hotCitySortList and freeTrevalTime, so each list has to be set before its tabs
 * are built. The ad response fills adString and starts the banner.
 */
package com.dranoren.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import butterknife.ButterKnife;
import butterknife.Unbinder;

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

public class FreeTeamFragment extends BaseFra implements BaseView {
    Unbinder unbinder;
    @BindView(R.id.tv_selftravel_time)
    TextView tv_selftravel_time;
    @BindView(R.id.rl_data)
    RecyclerView rl_data;
    @BindView(R.id.rel_hot_city)
    RecyclerView relHotCity;
    @BindView(R.id.tab_paly_layss)
    TabLayout tab_paly_layss;
    @BindView(R.id.tab_hot_paly)
    TabLayout tab_hot_paly;
    /**
     * Used as the child fragment tag and back stack name in addFragment and, through getAds, to
     * pick the ad location; setTag has to run before init for getAds to see the value.
     */
    String tag = "";
    private DateAdapter dateAdapter;
    private HotCityAdapter hotCityAdapter;
    private Banner banner;
    /**
     * Holds the full image URLs, each ossPicPre plus an ad image path; addPayImage hands this list
     * to the banner.
     */
    ArrayList<String> adString = new ArrayList<String>();

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void addTab() {
        // One tab per entry of freeTrevalTime, labelled with its sort name and added in list
        // order.
        for (int i = 0; i < freeTrevalTime.size(); i++) {
            tab_paly_layss.addTab(tab_paly_layss.newTab().setText(freeTrevalTime.get(i).getSortName()));
        }
        tab_paly_layss.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is used directly as an index into freeTrevalTime, which holds
                // because the tabs were added in list order.
                int position = tab.getPosition();
                addTravelDateData(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // TabLayout already selected the first tab when it was added, before the listener existed.
        // Selecting tab 1 and then tab 0 makes onTabSelected fire for tab 0, which fills the first
        // grid. A single tab has no other tab to pass through, so its grid is filled directly.
        if (tab_paly_layss.getTabCount() > 1) {
            tab_paly_layss.getTabAt(1).select();
            tab_paly_layss.getTabAt(0).select();
        } else if (tab_paly_layss.getTabCount() == 1) {
            addTravelDateData(0);
        }
    }

    /**
     * Needs hotCitySortList, which the type-1 branch sets just before calling this method.
     */
    public void addHotAdapter() {
        for (int i = 0; i < hotCitySortList.size(); i++) {
            // Each sort name is padded with four spaces on both sides, which widens every tab
            // label.
            tab_hot_paly.addTab(tab_hot_paly.newTab().setText("    " + hotCitySortList.get(i).getSortName() + "    "));
        }
        tab_hot_paly.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                addhoteCityData(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Same select-1-then-0 step as in addTab, so the listener fills the grid for hot-city tab
        // 0; with no tabs no grid is filled.
        if (tab_hot_paly.getTabCount() > 1) {
            tab_hot_paly.getTabAt(1).select();
            tab_hot_paly.getTabAt(0).select();
        } else if (tab_hot_paly.getTabCount() == 1) {
            addhoteCityData(0);
        }
    }

    /**
     * Grid adapter for the scenic spots of one time sort; it keeps the list it was given and shows
     * each spot's name.
     */
    class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateHolder> {
        List<TravelIndexsModel.DataBean.SortListBean.ScenicListBean> scenicList;

        public DateAdapter(List<TravelIndexsModel.DataBean.SortListBean.ScenicListBean> scenicList) {
            this.scenicList = scenicList;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so RecyclerView reuses a holder only for the
            // same position.
            return position;
        }

        @Override
        public DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_buttom_city, parent, false);
            return new DateHolder(inflate);
        }


        @Override
        public void onBindViewHolder(DateHolder holder, int position) {
            holder.textView.setText(scenicList.get(position).getScenicName());
        }

        @Override
        public int getItemCount() {
            return scenicList.size();
        }

        class DateHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public DateHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.text);
            }
        }
    }

    class HotCityAdapter extends RecyclerView.Adapter<HotCityAdapter.HotCityHolder> {
        List<TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean> destinationList;

        public HotCityAdapter(List<TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean> destinationList) {
            this.destinationList = destinationList;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position as the view type hands it to onCreateViewHolder, which picks
            // the layout by it.
            return position;
        }

        @Override
        public HotCityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Positions 0 to 2 use the top layout and later positions the bottom layout; with 5
            // destinations, items 0, 1 and 2 get item_hot_top_city and items 3 and 4 get
            // item_hot_buttom_city.
            if (viewType < 3) {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_top_city, parent, false);
                return new HotCityHolder(inflate);
            } else {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_buttom_city, parent, false);
                return new HotCityHolder(inflate);
            }
        }

        @Override
        public void onBindViewHolder(HotCityHolder holder, int position) {
            holder.textView.setText(destinationList.get(position).getDestinationName());
            // findViewById returns null when the inflated layout has no such id, so these checks
            // pass over views that a layout lacks; among holders that do have textView2, only
            // position 0 shows it.
            if (holder.textView2 != null) {
                if (position == 0) {
                    holder.textView2.setVisibility(View.VISIBLE);
                } else {
                    holder.textView2.setVisibility(View.GONE);
                }
            }
            if (holder.img_text != null) {
                // The image URL is ossPicPre followed by the destination's background path.
                GlideUtils.loadCustomeImg(holder.img_text, Constants.Api.ossPicPre + destinationList.get(position).getDestinationBackground());
            }
        }

        @Override
        public int getItemCount() {
            return destinationList.size();
        }

        class HotCityHolder extends RecyclerView.ViewHolder {
            TextView textView;
            private TextView textView2;
            private ImageView img_text;

            public HotCityHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.text);
                textView2 = itemView.findViewById(R.id.tv_img_text);
                img_text = itemView.findViewById(R.id.img_text);
            }
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_followteam_main;
    }

    public void addPayImage() {
        List<String> bannerTitles = new ArrayList<>();
        // One empty title per image keeps the title list as long as the image list, so three ads
        // give three empty titles.
        for(int i = 0 ; i < adString.size() ; i++){
            bannerTitles.add("");    }
        banner = loadingPageView.findViewById(R.id.banner);
        //设置图片加载器
        banner.setImages(adString).setBannerTitles(bannerTitles)
                .setBannerStyle(0)
                .setImageLoader(new GlideImageLoader())
                .start();
        banner.updateBannerStyle(6);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Both requests start right after binding, since the index callback uses the bound tab and
        // grid views; the two run independently, so the banner and the sections may appear in
        // either order.
        unbinder = ButterKnife.bind(this, loadingPageView);
            getAds();
        freeTourIndex();
    }

    private List<TravelIndexsModel.DataBean.SortListBean> hotCitySortList; //热门行程
    private List<TravelIndexsModel.DataBean.SortListBean> freeTrevalTime; //时间按钮

    public void freeTourIndex() {
        HashMap<String, String> map = new HashMap<>();
        map.put("terminal", "2");
        map.put("catId", "5");
        rx.Observable<TravelIndexsModel> freeTourObservable = InsuranceApiFactory.getmHomeApi().freeTourIndex(map);
        HttpUtils.invoke(this, this, freeTourObservable, new CallBack<TravelIndexsModel>() {
            @Override
            public void onResponse(TravelIndexsModel travelIndexsModel) {
                // Sections are handled in response order.
                for(int i = 0 ; i < travelIndexsModel.getData().size() ; i++){

                if (travelIndexsModel.getData().get(i).getTemplateType() == 1) {
                        hotCitySortList = travelIndexsModel.getData().get(i).getSortList();
                        addHotAdapter();
                } else if (travelIndexsModel.getData().get(i).getTemplateType() == 2) {
                        freeTrevalTime = travelIndexsModel.getData().get(i).getSortList();
                        addTab();
                } else if (travelIndexsModel.getData().get(i).getTemplateType() == 3) {
                    // Each type-3 section adds a new LimiteBuyFragment to fg_show and puts it on
                    // the back stack under tag, so several type-3 sections stack several fragments
                    // in the same container.
                    LimiteBuyFragment limiteBuyFragment = new LimiteBuyFragment();
                    limiteBuyFragment.setData(travelIndexsModel.getData().get(i).getSortList());
                    addFragment(R.id.fg_show, limiteBuyFragment, tag);
                } else if (travelIndexsModel.getData().get(i).getTemplateType() == 4) {
                } else {
                    Toast.makeText(getActivity(), "" + travelIndexsModel.getData().get(i).getTemplateName(), Toast.LENGTH_SHORT).show();
                }
                }
            }
        });
    }

    public void getAds() {
        Map<String, String> map = new HashMap<>();
        map.put("terminal","2");
        // The ad location follows the tag: aaa3 sends location 4, aaa4 sends location 5, and any
        // other tag sends only the terminal value.
        if (tag.equals("aaa3")) {
            map.put("location", "4");
        }
        if (tag.equals("aaa4")) {
            map.put("location", "5");
        }

        rx.Observable<Admodel> admodelObservable = InsuranceApiFactory.getmHomeApi().getInfo(map);
        HttpUtils.invoke(this, this, admodelObservable
                .map(new Func1<Admodel, Admodel>() {
                    @Override
                    public Admodel call(Admodel admodel) {
                        return admodel;
                    }
                }), new CallBack<Admodel>() {

            private List<Admodel.DataBean.AdVoListBean> adVoList;

            @Override
            public void onResponse(Admodel admodel) {
                // Each ad adds ossPicPre plus its image path to adString, and the banner starts
                // only after the whole list is built.
                adVoList = admodel.getData().getAdVoList();
                for (int i = 0; i < adVoList.size(); i++) {
                    adString.add(Constants.Api.ossPicPre + adVoList.get(i).getAdImg());
                }
                addPayImage();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the Butter Knife bindings made in init, which sets the bound fields back to
        // null.
        unbinder.unbind();
    }

    /**
     * Adds the fragment on top of what the container already holds and records the transaction on
     * the back stack under tag, so a back press removes it again.
     */
    protected void addFragment(int containerViewId, Fragment mFragment, String tag) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(containerViewId, mFragment, tag);
        ft.addToBackStack(tag);
        ft.commit();
    }

    protected void replaceFragment(int containerViewId, Fragment mFragment, String tag) {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment tempFragment = fragmentManager.findFragmentByTag(tag);
        // If a fragment with this tag already exists, none is created: popBackStack with flags 0
        // pops every entry above the one named tag and keeps that entry.
        if (tempFragment == null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(containerViewId, mFragment, tag);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.addToBackStack(tag);
            ft.commit();
        } else {
            fragmentManager.popBackStack(tag, 0);
        }
    }

    public void addTravelDateData(int postion) {
        // A new adapter for each selection replaces the old list; the grid has three columns, so
        // seven spots fill rows of 3, 3 and 1.
        dateAdapter = new DateAdapter(freeTrevalTime.get(postion).getScenicList());
        rl_data.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rl_data.setAdapter(dateAdapter);
        dateAdapter.notifyDataSetChanged();
    }

    public void addhoteCityData(int postion) {
        // Same approach for hot destinations; with three columns, the first row holds the three
        // top-layout items from HotCityAdapter.
        hotCityAdapter = new HotCityAdapter(hotCitySortList.get(postion).getHotDestinationList());
        relHotCity.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        relHotCity.setAdapter(hotCityAdapter);
        hotCityAdapter.notifyDataSetChanged();
    }

    @Override
    public void setState(int state) {
        // The loading view keeps the state, and showPage redraws the page for it.
        loadingPageView.state = state;
        loadingPageView.showPage();
    }

    @Override
    protected void widgetClick(View v) {

    }
}
