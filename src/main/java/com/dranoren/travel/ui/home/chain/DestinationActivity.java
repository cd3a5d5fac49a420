/*
 * Shows a destination directory with a search field and two tabs, "国内" and "国际/地区", each backed by
 * its own fragment in a CustomViewPager. Titles and fragments are kept in parallel lists and
 * handed together to ViewPagerBaseAdapter, so index n in one list matches index n in the other.
 * The SlidingTabLayout is bound to the pager, and tapping the search field opens
 * SearchResultActivity.
 */
package com.dranoren.travel.ui.home.chain;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.base.ViewPagerBaseAdapter;
import com.dranoren.travel.ui.home.fragment.InlandFragment;
import com.dranoren.travel.ui.home.fragment.InternashionFragment;
import com.dranoren.travel.ui.home.view.CustomViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class DestinationActivity extends BaseAct {

    private TextView cet_search;
    private TextView tv_cancle;
    private CustomViewPager cvp_destination_result;
    private SlidingTabLayout tabLay;
    private ArrayList<Fragment> mFragments;
    private ArrayList<String> mTitles;
    private ViewPagerBaseAdapter destinationAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_destination;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        setTitle("目的地大全");
        cet_search = $(R.id.cet_search);
        tv_cancle = $(R.id.tv_cancle);
        cvp_destination_result = $(R.id.cvp_destination_result);
        tabLay = $(R.id.tab_lay);
        // The cancel text is hidden. The search field is a TextView that acts as a button, with
        // the activity as its click listener.
        tv_cancle.setVisibility(View.GONE);
        cet_search.setHint("请输入目的地");
        cet_search.setOnClickListener(this);
        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        destinationAdapter = new ViewPagerBaseAdapter(getSupportFragmentManager());
        InlandFragment inlandFragment = new InlandFragment();
        InternashionFragment internashionFragment = new InternashionFragment();
        // Titles and fragments are added in pairs, so position 0 is "国内" and position 1 is
        // "国际/地区"; keep both lists in step when adding a tab.
        mTitles.add("国内");
        mFragments.add(inlandFragment);
        mTitles.add("国际/地区");
        mFragments.add(internashionFragment);
        destinationAdapter.setData(mFragments, mTitles);
        cvp_destination_result.setAdapter(destinationAdapter);
        tabLay.setViewPager(cvp_destination_result);
        // Tab taps move the pager directly; reselecting the current tab does nothing.
        tabLay.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                cvp_destination_result.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Base click handling runs first. Then only the search field is handled, and other ids
        // pass through untouched.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.cet_search:
                showActivity(aty, SearchResultActivity.class);
                break;
        }
    }
}
