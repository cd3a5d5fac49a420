/*
 * Serves fragments and titles from two parallel lists that setData replaces together. The adapter
 * keeps the caller's lists rather than copies.
 */
package com.dranoren.travel.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of fragments with their titles, for a ViewPager under a tab bar.
 */
public class ViewPagerBaseAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    public ViewPagerBaseAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Both lists must be the same length, because getCount counts fragments while getPageTitle
     * looks up titles at the same position.
     */
    public void setData(ArrayList<Fragment> fragments, ArrayList<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
