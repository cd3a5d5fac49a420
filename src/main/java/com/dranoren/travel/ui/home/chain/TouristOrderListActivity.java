/*
 * Trip order list screen, started through instance with a "type" extra. After ButterKnife binds
 * the tab strip and pager, addTab builds three GuideOrderListFragment pages for the wait-pay,
 * wait-go and wait-commit status constants, each given the same type. These pages are handed both
 * to a local FragmentPagerAdapter and to the tab strip. The type defaults to 0 when the extra is
 * missing, and TYPE_TOURISE (1) or TYPE_GUIDE (2) pass straight through to the fragments.
 */
package com.dranoren.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.home.fragment.GuideOrderListFragment;
import com.dranoren.travel.widget.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class TouristOrderListActivity extends BaseAct {
    /**
     * Values for the "type" extra; callers hand one of them to instance.
     */
    public static int TYPE_TOURISE=1;
    public static int TYPE_GUIDE=2;

    @BindView(R.id.tab_lay)
    SlidingTabLayout tabLay;
    @BindView(R.id.vp_content)
    NoScrollViewPager vpContent;
    private ArrayList<Fragment> mFragments;
    private String[] mTitles;
    /**
     * Stores type under the "type" key, which addTab reads back for every fragment.
     */
    public static void instance(Context context,int type){
        Intent intent=new Intent(context,TouristOrderListActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
    /**
     * Pager adapter over lists the caller owns. The page count comes from the fragment list, so
     * the titles array must be at least as long or getPageTitle throws for the extra positions.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> mFragments;
        private String[] mTitles;
        public ViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> mFragments, String[] mTitles) {
            super(fm);
            this.mFragments=mFragments;
            this.mTitles=mTitles;
        }
        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    /**
     * Must run after ButterKnife.bind, because vpContent and tabLay are null until then. The three
     * titles line up by index with the three fragments added below.
     */
    public void addTab(){
        mFragments=new ArrayList<>();
        mTitles=new String[]{"待付款","待出行","已完成"};
        mFragments.add(new GuideOrderListFragment(GuideOrderListFragment.TYPE_WAIT_PAY,getIntent().getIntExtra("type",0)));
        mFragments.add(new GuideOrderListFragment(GuideOrderListFragment.TYPE_WAIT_GO,getIntent().getIntExtra("type",0)));
        mFragments.add(new GuideOrderListFragment(GuideOrderListFragment.TYPE_WAIT_COMMITE,getIntent().getIntExtra("type",0)));
        vpContent.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),mFragments,mTitles));
        // This SlidingTabLayout overload receives the titles and fragments explicitly, together
        // with the pager and the hosting activity.
        tabLay.setViewPager(vpContent,mTitles,TouristOrderListActivity.this,mFragments);

    }
    @Override
    protected int getContentLayout() {
        return R.layout.activity_guide_orderlist;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding comes first because addTab, called at the end, uses the bound fields.
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("行程订单");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getIntent().getIntExtra("type",0);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18f);
        addTab();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the right toolbar text is handled; it starts this screen again with TYPE_GUIDE.
        switch (v.getId()){
            case R.id.tv_custom_toolbar_right:
                instance(this,TYPE_GUIDE);
                break;

        }
    }
}
