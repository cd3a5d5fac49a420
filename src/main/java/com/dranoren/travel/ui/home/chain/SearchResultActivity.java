/*
 * Shows a search result screen. It reads the query passed under the "searchStr" extra into the
 * header text, then pages two fragments under a sliding tab strip. Fragments and titles go into
 * two parallel lists in the same order, so index i of each list describes the same page. Both
 * lists reach the adapter before the pager and tabs are wired. Clicking the header area reopens
 * TravelSearchActivity with the same query so the user can edit it.
 */
package com.dranoren.travel.ui.home.chain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.base.ViewPagerBaseAdapter;
import com.dranoren.travel.tool.ToastUtils;
import com.dranoren.travel.ui.home.fragment.CompositeFragment;
import com.dranoren.travel.ui.home.fragment.MyFragment;
import com.dranoren.travel.ui.home.view.CustomViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class SearchResultActivity extends BaseAct {

    private TextView cet_search, tv_cancle;
    private CustomViewPager cvp_search_result;
    private ArrayList<String> mTitles;
    private ArrayList<Fragment> mFragments;
    private String searchStr;
    private ViewPagerBaseAdapter searchAdapter;
    private ImageView iv_back_left, right_icon_iv;
    private SlidingTabLayout tabLay;
    private LinearLayout index_toolbar;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        hideOrShowToolbar(true);
        right_icon_iv = $(R.id.right_icon_iv);
        cet_search = $(R.id.cet_search);
        iv_back_left = $(R.id.iv_back_left);
        tabLay = $(R.id.tab_lay);
        index_toolbar = $(R.id.index_toolbar);
        cvp_search_result = $(R.id.cvp_search_result);
        iv_back_left.setOnClickListener(this);
        right_icon_iv.setOnClickListener(this);
        index_toolbar.setOnClickListener(this);
        // The extra may be absent; then the header keeps its layout text and searchStr stays null,
        // which is also the value forwarded when returning to search.
        searchStr = getIntent().getStringExtra("searchStr");
        if (searchStr != null) {
            cet_search.setText(searchStr);
        }
        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        searchAdapter = new ViewPagerBaseAdapter(getSupportFragmentManager());

        CompositeFragment compositeFragment = new CompositeFragment();
        mTitles.add("综合");
        mFragments.add(compositeFragment);

        MyFragment myFragment = new MyFragment();
        mTitles.add("跟团游");
        mFragments.add(myFragment);
        // The adapter pairs the two lists by position, so they must be filled in matching order
        // before setData: position 0 is the CompositeFragment and position 1 the MyFragment.
        searchAdapter.setData(mFragments, mTitles);

        cvp_search_result.setAdapter(searchAdapter);
        // The tab strip reads its page count and titles from the pager's adapter, so the adapter
        // has to be set on the pager first.
        tabLay.setViewPager(cvp_search_result);

        // Tapping a tab moves the pager explicitly; reselecting the current tab does nothing.
        tabLay.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                cvp_search_result.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }


    @Override
    public void onClick(View v) {
        // super runs first so the base class can handle its own views. The id then picks going
        // back, a short toast, or returning to the search screen.
        super.onClick(v);
        if (v.getId() == R.id.iv_back_left) {
            goBack();
        } else if (v.getId() == R.id.right_icon_iv) {
            ToastUtils.showShort("1");
        } else if (v.getId() == R.id.index_toolbar) {
            Intent intent = new Intent(aty, TravelSearchActivity.class);
            intent.putExtra("searchStr", searchStr);
            showActivity(aty, intent);

        }
    }
}
