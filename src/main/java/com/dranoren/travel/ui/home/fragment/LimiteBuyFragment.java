/*
 * Builds a tabbed page from the sort entries passed in through setData. Each entry becomes a tab
 * labelled with its sort name and a HotseasonFragment that holds the entry's line list. init binds
 * the views and then calls addTab, so setData must be called before the view is set up or no tabs
 * are built. All child fragments go into the show_fra container under the tags "tag0", "tag1" and
 * so on, and selecting a tab shows the fragment whose index and tag match the tab position.
 */
package com.dranoren.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseFra;
import com.dranoren.travel.protocol.BaseView;
import com.dranoren.travel.ui.home.model.TravelIndexsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时抢购
 */
public class LimiteBuyFragment extends BaseFra implements BaseView {
    @BindView(R.id.tab_layss)
    TabLayout tabLayss;
    Unbinder unbinder;
    HotseasonFragment fragment;
    /**
     * Sort entries supplied by setData; index i here matches tab i, frags index i and the tag
     * "tag"+i.
     */
    List<TravelIndexsModel.DataBean.SortListBean> data;
    private ArrayList<HotseasonFragment> frags = new ArrayList<>();



    /**
     * Adds the fragment to the container and records the transaction on the child back stack under
     * the same tag, so popBackStack can later find it by that name.
     */
    protected void addFragment(@IdRes int res, Fragment fragment, String tag){
        FragmentManager fragmentManager=getChildFragmentManager();
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        transaction.add(res,fragment,tag);
        transaction.addToBackStack(tag);
        transaction.commit();

    }


    public void addTab() {
        // With no data there are no tabs, no child fragments and no selection listener.
        if (data == null || data.isEmpty()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            // Concatenating with an empty string turns a null sort name into the text "null"
            // rather than failing.
            tabLayss.addTab(tabLayss.newTab().setText(data.get(i).getSortName() + ""));
            HotseasonFragment fragment = new HotseasonFragment();
            fragment.setData(data.get(i).getLineList());
            Bundle bundle = new Bundle();
            // The position is stored one-based, so the first fragment gets key 1.
            bundle.putInt("key",i+1);
            fragment.setArguments(bundle);
            addFragment(R.id.show_fra,fragment,"tag"+i);
            frags.add(i, fragment);

        }
        tabLayss.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every branch resolves to frags at the tab position with the tag "tag"+position;
                // for example, tab 2 shows frags.get(2) under "tag2".
                switch (tab.getPosition()) {
                    case 0:
                        replaceFragment(R.id.show_fra, frags.get(0),"tag0");
                        break;
                    case 1:
                        replaceFragment(R.id.show_fra, frags.get(1),"tag1");
                        break;
                    case 2:
                        replaceFragment(R.id.show_fra, frags.get(2),"tag2");
                        break;
                    case 3:
                        replaceFragment(R.id.show_fra, frags.get(3),"tag3");
                        break;
                    default:
                        replaceFragment(R.id.show_fra, frags.get(tab.getPosition()),"tag"+tab.getPosition());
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
        // getTabAt(0) is non-null here because data was checked to be non-empty; the fragment for
        // entry 0 is then shown directly.
        tabLayss.getTabAt(0).select();
        replaceFragment(R.id.show_fra, frags.get(0),"tag0");

    }


    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_limitebuy;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, loadingPageView);
        addTab();
    }

    /**
     * If the child manager knows no fragment with this tag, the container content is replaced and
     * a back stack entry named by the tag is pushed. Otherwise the back stack is popped down to
     * that entry, keeping the entry itself (flag 0), so its fragment is on top again.
     */
    protected void replaceFragment(@IdRes int res, Fragment fragment, String tag) {

        FragmentTransaction transaction;
        FragmentManager fragmentManager = getChildFragmentManager();

        if (fragmentManager.findFragmentByTag(tag) == null) {
            transaction = fragmentManager.beginTransaction();
            transaction.replace(res, fragment, tag);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack(tag);
            transaction.commit();
        }else {
            getChildFragmentManager().popBackStack(tag, 0);
        }


    }

    public void setData(List<TravelIndexsModel.DataBean.SortListBean> data) {
        this.data = data;
    }
}
