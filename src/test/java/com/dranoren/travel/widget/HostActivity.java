package com.dranoren.travel.widget;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;

/**
 * A plain screen of the app's kind (a BaseAct) for parts that a screen hosts: pop-ups take it as
 * their context, lists are put into its content.
 */
public class HostActivity extends BaseAct {

    @Override
    protected int getContentLayout() {
        return R.layout.page_empty;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("host");
    }

    public FrameLayout content() {
        return loadingPageView;
    }
}
