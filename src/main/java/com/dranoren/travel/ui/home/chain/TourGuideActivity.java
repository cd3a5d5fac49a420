/*
 * Guide hub screen with two tabbed pages, a PassengerFragment and a LootFragment, under a sliding
 * tab strip. It also has a link to RefferSquireActivity and a menu dialog on the right side,
 * opened from the toolbar's right icon. The dialog uses one listener that maps each menu entry to
 * a start call on another screen. Where the target screen serves both travellers and guides, that
 * call passes a type constant. Titles and fragments are kept in parallel lists whose indexes
 * match.
 */
package com.dranoren.travel.ui.home.chain;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.base.ViewPagerBaseAdapter;
import com.dranoren.travel.tool.TDevice;
import com.dranoren.travel.ui.home.fragment.LootFragment;
import com.dranoren.travel.ui.home.fragment.PassengerFragment;
import com.dranoren.travel.ui.home.view.CustomViewPager;
import com.dranoren.travel.ui.my.chain.PersonInofActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class TourGuideActivity extends BaseAct {
    private static final String TAG = "TourGuideActivity";
    private CustomViewPager cvp_guide_result;
    private ArrayList<String> mTitles;
    private ArrayList<Fragment> mFragments;
    private ViewPagerBaseAdapter guideAdapter;
    private SlidingTabLayout tabLay;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_tour_guide;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        setTitle("导游");
        setBarRighticon(R.mipmap.ic_guide_center_bg);
        cvp_guide_result = $(R.id.cvp_guide_result);
        // The view is found and wired in one step; its clicks arrive in this activity's onClick.
        $(R.id.more_reffer_tv).setOnClickListener(this);
        tabLay = $(R.id.tab_lay);
        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        guideAdapter = new ViewPagerBaseAdapter(getSupportFragmentManager());
        PassengerFragment passengerFragment = new PassengerFragment();
        LootFragment lootFragment = new LootFragment();
        mTitles.add("旅客");
        mFragments.add(passengerFragment);
        mTitles.add("抢单");
        mFragments.add(lootFragment);
        // Titles and fragments were added pairwise, so position 0 is the passenger page and
        // position 1 the loot page.
        guideAdapter.setData(mFragments, mTitles);
        cvp_guide_result.setAdapter(guideAdapter);
        tabLay.setViewPager(cvp_guide_result);

        // Tapping a tab moves the pager explicitly; reselecting does nothing.
        tabLay.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                cvp_guide_result.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // super runs first for the base class's own views. The right toolbar icon then opens the
        // menu dialog, and the more-referrer text opens RefferSquireActivity.
        super.onClick(v);
        if (v.getId()==R.id.iv_custom_toolbar_right){
            // A new dialog is built on every click, so each opening runs onCreate again and wires
            // fresh listeners.
            DialogUser dialogUser=new DialogUser(this);
            dialogUser.show();
        } else if(v.getId()==R.id.more_reffer_tv){
            showActivity(aty,RefferSquireActivity.class);
        }
    }

    /**
     * Menu dialog using ActionSheetDialogStyle. As an inner, non-static class it can use
     * TourGuideActivity.this both for screen sizes and as the context for navigation.
     */
    class DialogUser extends Dialog {

        public DialogUser(@NonNull Context context) {
            super(context, R.style.ActionSheetDialogStyle);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_user_guide);
            // All seven entries share the single listener below, which switches on the view id.
            findViewById(R.id.my_send_order).setOnClickListener(onClickListener);
            findViewById(R.id.text_need).setOnClickListener(onClickListener);
            findViewById(R.id.gui_receive_order).setOnClickListener(onClickListener);
            findViewById(R.id.tv_order).setOnClickListener(onClickListener);
            findViewById(R.id.tv_self).setOnClickListener(onClickListener);
            findViewById(R.id.tv_guide_check).setOnClickListener(onClickListener);
            findViewById(R.id.tv_guide_manage).setOnClickListener(onClickListener);
            // Gravity RIGHT pins the window to the right edge. With the sizes set below, it spans
            // the full screen height and two thirds of the width.
            getWindow().setGravity(Gravity.RIGHT);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            // Multiplying before dividing keeps more precision in integer math: for a width of
            // 1001, 2002 / 3 gives 667, whereas 1001 / 3 * 2 would give 666.
            int width = TDevice.getScreenWidth(TourGuideActivity.this) * 2 / 3;
            int height = TDevice.getScreenHeight(TourGuideActivity.this);
            getWindow().getAttributes().height = height;
            getWindow().getAttributes().width = width;
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send-order and receive-order entries both open NeedOrderActivity, with
                // TYPE_TRAVELS or TYPE_GUIDE. The two order-list entries likewise open
                // TouristOrderListActivity with TYPE_TOURISE or TYPE_GUIDE.
                switch (v.getId()) {
                    case R.id.my_send_order:
                        NeedOrderActivity.newInstance(TourGuideActivity.this, NeedOrderActivity.TYPE_TRAVELS);

                        break;
                    case R.id.text_need:
                        TouristOrderListActivity.instance(TourGuideActivity.this, TouristOrderListActivity.TYPE_TOURISE);
                        break;
                    case R.id.gui_receive_order:
                        NeedOrderActivity.newInstance(TourGuideActivity.this, NeedOrderActivity.TYPE_GUIDE);
                        break;
                    case R.id.tv_order:
                        TouristOrderListActivity.instance(TourGuideActivity.this, TouristOrderListActivity.TYPE_GUIDE);
                        break;
                    case R.id.tv_guide_check:
                        CheckGuideActivity.instance(TourGuideActivity.this);
                        break;
                    case R.id.tv_guide_manage:
                        TravelManagerActivity.newinstance(TourGuideActivity.this);
                        break;
                    case R.id.tv_self:
                        PersonInofActivity.instance(TourGuideActivity.this);
                        break;
                }
            }
        };

    }
}
