/*
 * Demand-order detail screen whose layout depends on the "type" extra passed to newinstance. For
 * TYPE_TRAVELS it shows the accepted-guides section with a three-row list and hides the guide and
 * show blocks. For TYPE_GUIDE it shows those blocks and hides the list section. Any other type,
 * including 0 when the extra is missing, leaves the views as inflated with no list adapter.
 */
package com.dranoren.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;

public class TravelNeedOrderDetailActivity extends BaseAct {
    /**
     * Callers must use these constants, not those of TouristOrderListActivity, where TYPE_GUIDE is
     * 2 rather than 1.
     */
    public static int TYPE_GUIDE = 1;
    public static int TYPE_TRAVELS = 2;

    public static void newinstance(Context context, int type) {
        Intent intent = new Intent(context, TravelNeedOrderDetailActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private RecyclerView rl_order;
    private int type;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_travel_need_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("需求单详情");
        // Read before the views are configured, since the branches below depend on it.
        type=getIntent().getIntExtra("type",0);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        // All section views are looked up inside loadingPageView, the base class's content
        // container.
        LinearLayout ll_guide=loadingPageView.findViewById(R.id.lv_guides);
        RelativeLayout relativeLayout=loadingPageView.findViewById(R.id.re_guide);
        LinearLayout ll_show=loadingPageView.findViewById(R.id.lv_showll);
        TextView tv_guide=loadingPageView.findViewById(R.id.tv_guide);
        getCenterTextView().setTextSize(18f);
        // The two checks are separate ifs, but type holds a single value, so at most one branch
        // runs.
        if (type==TYPE_TRAVELS){
            tv_guide.setText("已接单导游");
            // rl_order is found and given an adapter only in this branch; for any other type it
            // stays null.
            rl_order=loadingPageView.findViewById(R.id.rl_order);
            rl_order.setLayoutManager(new LinearLayoutManager(this));
            rl_order.setAdapter(new OrderAdapter());
            ll_guide.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.VISIBLE);
            ll_show.setVisibility(View.GONE);
        }if (type==TYPE_GUIDE){
            tv_guide.setText("联系人");
            ll_guide.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.GONE);
            ll_show.setVisibility(View.VISIBLE);
        }

    }

    class OrderAdapter extends RecyclerView.Adapter<OrderHodle> {

        @Override
        public OrderHodle onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OrderHodle(LayoutInflater.from(TravelNeedOrderDetailActivity.this)
                    .inflate(R.layout.item_travel_needorder, parent, false));
        }
        @Override
        public int getItemCount() {
            // Fixed at three rows, and onBindViewHolder binds nothing into them.
            return 3;
        }

        @Override
        public void onBindViewHolder(OrderHodle holder, int position) {

        }
    }

    class OrderHodle extends RecyclerView.ViewHolder{
        public OrderHodle(View itemView) {
            super(itemView);
            // Every row shows the same short toast on click, whatever its position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(TravelNeedOrderDetailActivity.this,"ssss",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
