/*
 * Builds the travel home page from one network request. getdata sends a fixed query and walks the
 * returned templates. The hot-destination template becomes a tab strip backed by up to four child
 * fragments, and the limited-time template becomes a child fragment in a second container. init
 * binds the views with ButterKnife before calling getdata, because building the tabs writes into
 * the bound TabLayout. Child fragments are placed through the child fragment manager under fixed
 * tags, and tab selection moves between them through replaceFragment.
 */
package com.dranoren.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranoren.travel.R;
import com.dranoren.travel.api.CallBack;
import com.dranoren.travel.api.InsuranceApiFactory;
import com.dranoren.travel.base.BaseFra;
import com.dranoren.travel.protocol.BaseView;
import com.dranoren.travel.tool.HttpUtils;
import com.dranoren.travel.ui.home.model.TravelIndexsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TravelFragment extends BaseFra implements BaseView {

    @BindView(R.id.tab_hot_suggest)
    TabLayout tabHotSuggest;
    /**
     * Returned by ButterKnife.bind in init.
     */
    Unbinder unbinder;
    ArrayList<String> hotcity = new ArrayList<>();
    @BindView(R.id.rv_hote_place)
    FrameLayout rvHotePlace;
    /**
     * fragment1 to fragment4 back tabs 0 to 3 and are created only for as many sort entries as
     * exist, up to four.
     */
    private HotCityFragment fragment1;
    private HotCityFragment fragment2;
    private HotCityFragment fragment3;
    private HotCityFragment fragment4;
    private Bundle bundle;
    /**
     * Assigned from the type-1 template in getdata just before addHotcityFragemnt reads it, so
     * that method must not run earlier.
     */
    private List<TravelIndexsModel.DataBean.SortListBean> hotCitySortList;
    /**
     * Tag under which the limited-time fragment is added; stays empty unless setTag is called
     * first.
     */
    public String Tag = "";

    //普通fragment跳转
    protected void addFragment(int id, Fragment fragment, String name) {
        // ft.add places the fragment on top of anything already in container id instead of
        // replacing it.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(id, fragment, name);
        ft.addToBackStack(name);//此处将fragment加入了栈中 点击返回键则不退出程序
        // commit only schedules the transaction; it runs later on the main thread, not during this
        // call.
        ft.commit();

    }


    /**
     * Adds one tab per sort entry, then creates a HotCityFragment for each of the first four
     * entries and adds them all to the same container in order. hotCitySortList must be non-null.
     * Tabs past the fourth get no fragment, and selecting them does nothing.
     */
    public void addHotcityFragemnt() {
        for (int i = 0; i < hotCitySortList.size(); i++) {
            // The spaces around the name widen each tab label.
            tabHotSuggest.addTab(tabHotSuggest.newTab().setText("    " + hotCitySortList.get(i).getSortName() + "   "));
        }


        // Empty list: shows a toast and returns before the selection listener is attached.
        if (hotCitySortList.size() == 0) {
            Toast.makeText(getActivity(), "热门目的地无数据", Toast.LENGTH_SHORT).show();
            return;
        } else if (hotCitySortList.size() == 1) {

            // Each fragment receives its destinations through setHotcity and gets an empty Bundle
            // as its arguments.
            fragment1 = new HotCityFragment();
            fragment1.setHotcity(hotCitySortList.get(0).getHotDestinationList());
            bundle = new Bundle();
            fragment1.setArguments(bundle);
            addFragment(R.id.rv_hote_place, fragment1, "tag120");
        } else if (hotCitySortList.size() == 2) {

            fragment1 = new HotCityFragment();
            fragment1.setHotcity(hotCitySortList.get(0).getHotDestinationList());
            bundle = new Bundle();
            fragment1.setArguments(bundle);
            addFragment(R.id.rv_hote_place, fragment1, "tag120");
            fragment2 = new HotCityFragment();
            fragment2.setHotcity(hotCitySortList.get(1).getHotDestinationList());
            bundle = new Bundle();
            fragment2.setArguments(bundle);
            addFragment(R.id.rv_hote_place, fragment2, "tag121");


        } else if (hotCitySortList.size() == 3) {

            fragment1 = new HotCityFragment();
            fragment1.setHotcity(hotCitySortList.get(0).getHotDestinationList());
            bundle = new Bundle();
            fragment1.setArguments(bundle);
            addFragment(R.id.rv_hote_place, fragment1, "tag120");
            fragment2 = new HotCityFragment();
            fragment2.setHotcity(hotCitySortList.get(1).getHotDestinationList());
            bundle = new Bundle();
            fragment2.setArguments(bundle);
            addFragment(R.id.rv_hote_place, fragment2, "tag121");
            fragment3 = new HotCityFragment();
            fragment3.setHotcity(hotCitySortList.get(2).getHotDestinationList());
            bundle = new Bundle();
            fragment3.setArguments(bundle);
            addFragment(R.id.rv_hote_place, fragment3, "tag122");

        } else if (hotCitySortList.size() == 4) {

            fragment1 = new HotCityFragment();
            fragment1.setHotcity(hotCitySortList.get(0).getHotDestinationList());
            bundle = new Bundle();
            fragment1.setArguments(bundle);
            addFragment(R.id.rv_hote_place, fragment1, "tag120");
            fragment2 = new HotCityFragment();
            fragment2.setHotcity(hotCitySortList.get(1).getHotDestinationList());
            bundle = new Bundle();
            fragment2.setArguments(bundle);
            addFragment(R.id.rv_hote_place, fragment2, "tag121");
            fragment3 = new HotCityFragment();
            fragment3.setHotcity(hotCitySortList.get(2).getHotDestinationList());
            bundle = new Bundle();
            fragment3.setArguments(bundle);
            addFragment(R.id.rv_hote_place, fragment3, "tag122");
            fragment4 = new HotCityFragment();
            fragment4.setHotcity(hotCitySortList.get(3).getHotDestinationList());
            bundle = new Bundle();
            fragment4.setArguments(bundle);
            addFragment(R.id.rv_hote_place, fragment4, "tag123");

        } else if (hotCitySortList.size() > 4) {
            fragment1 = new HotCityFragment();
            fragment1.setHotcity(hotCitySortList.get(0).getHotDestinationList());
            bundle = new Bundle();
            fragment1.setArguments(bundle);
            addFragment(R.id.rv_hote_place, fragment1, "tag120");
            fragment2 = new HotCityFragment();
            fragment2.setHotcity(hotCitySortList.get(1).getHotDestinationList());
            bundle = new Bundle();
            fragment2.setArguments(bundle);
            addFragment(R.id.rv_hote_place, fragment2, "tag121");
            fragment3 = new HotCityFragment();
            fragment3.setHotcity(hotCitySortList.get(2).getHotDestinationList());
            bundle = new Bundle();
            fragment3.setArguments(bundle);
            addFragment(R.id.rv_hote_place, fragment3, "tag122");
            fragment4 = new HotCityFragment();
            fragment4.setHotcity(hotCitySortList.get(3).getHotDestinationList());
            bundle = new Bundle();
            fragment4.setArguments(bundle);
            addFragment(R.id.rv_hote_place, fragment4, "tag123");
            Toast.makeText(getActivity(), "热门目的地目前先最多只配置4个标题", Toast.LENGTH_SHORT).show();
        }
        // Position n opens fragment n+1 under tag12n, for example position 2 opens fragment3 under
        // tag122; positions past 3 match no case.
        tabHotSuggest.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        replaceFragment(R.id.rv_hote_place, fragment1, "tag120");
                        break;
                    case 1:
                        replaceFragment(R.id.rv_hote_place, fragment2, "tag121");

                        break;
                    case 2:
                        replaceFragment(R.id.rv_hote_place, fragment3, "tag122");
                        break;
                    case 3:
                        replaceFragment(R.id.rv_hote_place, fragment4, "tag123");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // select another tab first so that selecting the first tab fires onTabSelected
        TabLayout.Tab secondTab = tabHotSuggest.getTabAt(1);
        // With a single tab, getTabAt(1) is null, so only the first tab is selected.
        if (secondTab != null) {
            secondTab.select();
        }
        // Ends with tab 0 selected, so the listener runs replaceFragment for fragment1 under
        // tag120.
        tabHotSuggest.getTabAt(0).select();


    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_travel_main;
    }

    /**
     * Sends terminal=2 and catId=1 to tourIndex, passing this fragment for both of the first two
     * arguments of HttpUtils.invoke.
     */
    public void getdata() {
        Map<String, String> map = new HashMap<>();
        map.put("terminal", "2");
        map.put("catId", "1");

        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().tourIndex(map), new CallBack<TravelIndexsModel>() {
            // Held on the callback, and each type-3 template in a response replaces it with a new
            // fragment.
            private LimiteBuyFragment limiteBuyFragment;

            @Override
            public void onResponse(TravelIndexsModel travelIndexsModel) {
                // Type 1 stores the hot-destination sort list and builds its tabs, and type 3
                // builds the limited-time section. Types 2 and 4 are ignored, and any other type
                // shows its template name.
                for (int i = 0; i < travelIndexsModel.getData().size(); i++) {
                    //热门目的地
                    if (travelIndexsModel.getData().get(i).getTemplateType() == 1) {
                        // Each type-1 template replaces the list and calls addHotcityFragemnt,
                        // which appends tabs to any already present.
                        hotCitySortList = travelIndexsModel.getData().get(i).getSortList();
                        addHotcityFragemnt();
                    }
                    else if (travelIndexsModel.getData().get(i).getTemplateType() == 2) {


                    }
                    //限时秒杀
                    else if (travelIndexsModel.getData().get(i).getTemplateType() == 3) {
                        limiteBuyFragment = new LimiteBuyFragment();
                        limiteBuyFragment.setData(travelIndexsModel.getData().get(i).getSortList());
                        // Added to the fg_show container under Tag, which is empty unless setTag
                        // ran before the response arrived.
                        addFragment(R.id.fg_show, limiteBuyFragment, Tag);
                    }
                    else if (travelIndexsModel.getData().get(i).getTemplateType() == 4) {


                    } else {
                        // Concatenating an empty string turns a null template name into the text
                        // null instead of throwing.
                        Toast.makeText(getActivity(), travelIndexsModel.getData().get(i).getTemplateName() + "", Toast.LENGTH_SHORT).show();

                    }

                }
            }
        });
    }


    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding comes first so that tabHotSuggest and rvHotePlace are set by the time the
        // response builds the tabs.
        unbinder = ButterKnife.bind(this, loadingPageView);
        getdata();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * If no fragment is registered under name, replaces the container's content with fragment and
     * records the step on the back stack. Otherwise it pops the back stack down to the entry named
     * name. Flags 0 keep that entry and remove only the entries added after it.
     */
    protected void replaceFragment(int id, Fragment fragment, String name) {
        if (getChildFragmentManager().findFragmentByTag(name) == null) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(id, fragment, name);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.addToBackStack(name);//此处将fragment加入了栈中 点击返回键则不退出程序
            ft.commit();
        } else {

            // Example: with back stack entries tag120, tag121 and tag122, popping to tag121
            // removes tag122 and leaves tag121 on top.
            getChildFragmentManager().popBackStack(name, 0);
        }
    }

    @Override
    public void setState(int i) {

        // The state is stored on loadingPageView, and showPage then displays the page for that
        // state.
        loadingPageView.state = i;
        loadingPageView.showPage();
    }

    public void setTag(String s) {

        // Affects the limited-time fragment only if it is called before the response is handled.
        this.Tag = s;

    }
}
