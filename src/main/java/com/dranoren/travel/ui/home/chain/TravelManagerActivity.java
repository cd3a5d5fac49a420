/*
 * Trip management screen. It has a white toolbar whose right text action opens
 * IssueTravelActivity, and a recycler with a fixed six rows whose edit button opens
 * ComboActicvity. The adapter binds no data, so every row shows its layout exactly as inflated.
 */
package com.dranoren.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.my.chain.IssueTravelActivity;

public class TravelManagerActivity extends BaseAct {
    public static void newinstance(Context context) {
        context.startActivity(new Intent(context, TravelManagerActivity.class));

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_travel_manager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("行程管理");
        // Color.parseColor reads the eight-digit string as alpha followed by red, green and blue.
        setBarRightText("发布", Color.parseColor("#FF03B68F"));
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18f);
        // The list is looked up inside loadingPageView, the base class's content container, rather
        // than through the activity.
        RecyclerView rel = loadingPageView.findViewById(R.id.rel);
        rel.setLayoutManager(new LinearLayoutManager(this));
        rel.setAdapter(new ManagerAdapter());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_custom_toolbar_right:
                IssueTravelActivity.newinstance(this);
                break;

        }
    }

    class ManagerAdapter extends RecyclerView.Adapter<ManagerHodel> {

        @Override
        public ManagerHodel onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false lets the item layout's params apply while
            // leaving it to RecyclerView to attach the view.
            return new ManagerHodel(LayoutInflater.from(TravelManagerActivity.this)
                    .inflate(R.layout.item_travel_manager, parent, false));
        }

        @Override
        public void onBindViewHolder(ManagerHodel holder, int position) {

        }

        @Override
        public int getItemCount() {
            // The row count is constant and independent of any data.
            return 6;
        }
    }

    class ManagerHodel extends RecyclerView.ViewHolder {
        public ManagerHodel(View itemView) {
            super(itemView);
            // The listener is set once per holder in its constructor, so recycled rows reuse it.
            // It needs no position because every edit button opens the same screen.
            itemView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComboActicvity.instance(TravelManagerActivity.this);

                }
            });
        }
    }
}
