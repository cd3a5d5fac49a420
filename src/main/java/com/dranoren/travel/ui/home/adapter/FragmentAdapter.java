/*
 * Supplies the four pages of a view pager: index, destination, found and my fragments, in that
 * order. The page count is fixed at 4. FragmentPagerAdapter calls getItem only when its
 * FragmentManager has no fragment yet for a position, and each such call builds a new fragment.
 */
package com.dranoren.travel.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.dranoren.travel.ui.home.fragment.DestinationFragment;
import com.dranoren.travel.ui.home.fragment.FoundFragment;
import com.dranoren.travel.ui.home.fragment.IndexFragment;
import com.dranoren.travel.ui.home.fragment.MyFragment;

public class FragmentAdapter extends FragmentPagerAdapter {

    public FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem: positions 0 to 3 each map to a fragment, and any other
        // position gets null.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        // Logs at error level every time a page fragment is created.
        Log.e("position", "" + position);
        switch (position) {
            case 0:
                return new IndexFragment();
            case 1:
                return new DestinationFragment();
            case 2:
                return new FoundFragment();
            case 3:
                return new MyFragment();
        }
        return null;
    }

}
