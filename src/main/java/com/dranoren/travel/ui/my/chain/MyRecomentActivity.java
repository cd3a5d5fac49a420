/*
 * Shows a pull-zoom recommendation page whose header is sized from the screen width, with two tabs
 * that each own a RecomentFragment shown in show_fra. Both fragments are added up front, each with
 * a back-stack entry tagged tag0 or tag1. The tab listener then calls replaceFragment, which pops
 * back to an existing tagged entry instead of adding the fragment again. The back key and the back
 * image finish the activity directly, and a share text opens ShareDialog.
 */
package com.dranoren.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.home.fragment.RecomentFragment;
import com.dranoren.travel.widget.ShareDialog;
import com.dranoren.travel.widget.pullzoom.PullZoomScrollVIew;

public class MyRecomentActivity extends BaseAct {

    public static void instance(Context context) {
        context.startActivity(new Intent(context, MyRecomentActivity.class));
    }

    /**
     * fragment添加事务
     *
     * @param viewId
     * @param fragment
     * @param tag
     */
    protected void addFragment(int viewId, Fragment fragment, String tag) {
        // Uses add rather than replace, so a fragment already in viewId stays underneath. Each
        // call pushes a back-stack entry named by the tag, and replaceFragment later pops to that
        // entry.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(viewId, fragment, tag);
        transaction.addToBackStack(tag);
        // commit is scheduled rather than run at once, so findFragmentByTag may not see the
        // fragment until the transaction executes.
        transaction.commit();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_recomment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The app bar is hidden and the status bar made transparent, so the pull-zoom header can
        // draw up to the top edge.
        hideOrShowAppbar(true);
        mImmersionBar
                .transparentStatusBar() //透明状态栏
                .init();
        StatusBarUtil.StatusBarLightMode(this, true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        // Header height is width / 16 × 8.9. For a 1080-pixel-wide screen that is 67.5 × 8.9 =
        // 600.75, which the cast truncates to 600.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(mScreenWidth, (int) (mScreenWidth / 16.0F * 8.9F));
        PullZoomScrollVIew scrollView = loadingPageView.findViewById(R.id.scrollview);
        scrollView.setHeaderLayoutParams(headerParams);

        /* 创建Fragment */
        final RecomentFragment fragment1 = new RecomentFragment();
        final RecomentFragment fragment2 = new RecomentFragment();

        loadingPageView.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TabLayout tab_layout = loadingPageView.findViewById(R.id.tab_layss);
        tab_layout.addTab(tab_layout.newTab().setText("    推荐的分销商（个）    \n12"));
        addFragment(R.id.show_fra, fragment1, "tag0");
        tab_layout.addTab(tab_layout.newTab().setText("    推荐的会员（个）\n12"));
        addFragment(R.id.show_fra, fragment2, "tag1");
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions follow the order the tabs were added: 0 is the
                // recommended-distributors tab and 1 is the recommended-members tab.
                switch (tab.getPosition()) {
                    case 0:
                        replaceFragment(R.id.show_fra, fragment1, "tag0");
                        break;
                    case 1:
                        replaceFragment(R.id.show_fra, fragment2, "tag1");
                        break;
                    default:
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
        // Selecting tab 1 and then tab 0 makes onTabSelected run for both positions and ends on
        // tab 0. Selecting tab 0 alone would only reach onTabReselected, because the first added
        // tab is already selected.
        tab_layout.getTabAt(1).select();
        tab_layout.getTabAt(0).select();
        TextView tv_share = loadingPageView.findViewById(R.id.tv_share);
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                ShareDialog dialog = new ShareDialog(MyRecomentActivity.this);
                dialog.show();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Finishes without calling super, so the back key never pops the back-stack entries pushed
        // by addFragment and replaceFragment.
        finish();
    }

    /**
     * fragment替换事务
     *
     * @param viewId
     * @param fragment
     * @param tag
     */
    protected void replaceFragment(int viewId, Fragment fragment, String tag) {
        //避免fragment重复添加
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // replace removes whatever fragments are in viewId before adding this one, and the
            // back-stack entry lets a pop reverse it.
            transaction.replace(viewId, fragment, tag);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack(tag);
            transaction.commit();
        } else {
            // With flags 0, popBackStack removes the entries above the newest one named tag and
            // leaves that entry on top, instead of adding a duplicate.
            getSupportFragmentManager().popBackStack(tag, 0);
        }
    }
}
