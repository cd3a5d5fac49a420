/*
 * A ViewPager with no behaviour added. It keeps both standard constructors so it can be built in
 * code or inflated from a layout.
 */
package com.dranoren.travel.ui.home.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager under the tab bars of the city, destination, search and guide screens.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    /**
     * This constructor is the one layout inflation calls, passing the XML attributes.
     */
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
