/*
 * Builds a two-tab screen whose pages are a RefferGuideFragment and a RefferRouteFragment inside a
 * CustomViewPager. init fills parallel title and fragment lists, gives both to a
 * ViewPagerBaseAdapter, and sets that adapter on the pager. Only then is the SlidingTabLayout
 * attached, because it takes its tabs from the pager.
 */
package com.dranoren.travel.ui.home.chain;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.base.ViewPagerBaseAdapter;
import com.dranoren.travel.ui.home.fragment.RefferGuideFragment;
import com.dranoren.travel.ui.home.fragment.RefferRouteFragment;
import com.dranoren.travel.ui.home.view.CustomViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 服务广场
 */
public class RefferSquireActivity extends BaseAct {

    private SlidingTabLayout tabLay;
    private CustomViewPager cvp_reffer_result;
    private ArrayList<String> mTitles;
    private ArrayList<Fragment> mFragments;
    private ViewPagerBaseAdapter guideAdapter;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_reffer_squire;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("服务广场");
        setHasBack();
        cvp_reffer_result = $(R.id.cvp_reffer_result);
        tabLay = $(R.id.tab_lay);
        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        guideAdapter = new ViewPagerBaseAdapter(getSupportFragmentManager());
        RefferGuideFragment refferGuideFragment = new RefferGuideFragment();
        RefferRouteFragment refferRouteFragment = new RefferRouteFragment();
        mTitles.add("推荐导游");
        mFragments.add(refferGuideFragment);
        mTitles.add("推荐行程");
        mFragments.add(refferRouteFragment);
        // Titles and fragments are matched by index, so every add to one list needs a matching add
        // to the other in the same order: index 0 is the guide tab, index 1 the route tab.
        guideAdapter.setData(mFragments, mTitles);
        cvp_reffer_result.setAdapter(guideAdapter);
        tabLay.setViewPager(cvp_reffer_result);
        tabLay.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting tab 1 moves the pager to page 1; reselecting the current tab does
                // nothing.
                cvp_reffer_result.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

}
