/*
 * Shows a list of demand orders in one of two modes, chosen by the "type" extra that newInstance
 * puts on the starting intent. The mode decides whether the screen tip is visible, which control
 * each row shows, and which detail screen type a row click opens. The list has three rows with no
 * backing data, and for a given mode all rows look the same.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;

/**
 * 需求单列表
 */

public class NeedOrderActivity extends BaseAct{
    @BindView(R.id.re_orderlist)
    RecyclerView reOrderlist;
    @BindView(R.id.tv_no_text)
    TextView tvNoText;
    @BindView(R.id.tv_show_tip)
    TextView tvShowTip;
    private int type;
    public static int TYPE_GUIDE = 1;
    public static int TYPE_TRAVELS = 2;
    /**
     * Callers pass TYPE_GUIDE or TYPE_TRAVELS. Any other value, including the default 0 read in
     * init, matches no branch, so the tip and the rows keep their layout visibility and row clicks
     * open nothing.
     */
    public static void newInstance(Context context,int type){
        Intent intent = new Intent(context,NeedOrderActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
    @Override protected int getContentLayout() {
        return R.layout.activity_need_orderlist;
    }

    @Override protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        // The tip toggled below is looked up inside loadingPageView, not taken from the bound
        // tvShowTip field.
        TextView tv_show_tip = loadingPageView.findViewById(R.id.tv_show_tip);
        setTitle("需求单");

        type = getIntent().getIntExtra("type", 0);

        if (type == TYPE_GUIDE) {
            tv_show_tip.setVisibility(View.GONE);
        }
        if (type == TYPE_TRAVELS) {
            tv_show_tip.setVisibility(View.VISIBLE);
        }

        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this,true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);

        reOrderlist.setLayoutManager(new LinearLayoutManager(this));
        reOrderlist.setAdapter(new OrderAdapter());
    }

    /**
     * Row holder. Its click listener reads type at click time, so every row opens the detail
     * screen in the same mode as the list.
     */
    class OrderHodel extends RecyclerView.ViewHolder{
        private LinearLayout lv_travel_select;
        private TextView button_select,tv_show_tip;
        public OrderHodel(View itemView) {
            super(itemView);
            button_select = itemView.findViewById(R.id.button_select);
            lv_travel_select = itemView.findViewById(R.id.lv_travel_select);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (type == TYPE_GUIDE) {
                        TravelNeedOrderDetailActivity.newinstance(NeedOrderActivity.this ,TravelNeedOrderDetailActivity.TYPE_GUIDE);
                    }
                    if (type == TYPE_TRAVELS) {
                        TravelNeedOrderDetailActivity.newinstance(NeedOrderActivity.this, TravelNeedOrderDetailActivity.TYPE_TRAVELS);
                    }
                }
            });
        }
    }
    class OrderAdapter extends RecyclerView.Adapter<OrderHodel>{

        @Override public OrderHodel onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OrderHodel(LayoutInflater.from(NeedOrderActivity.this).inflate(R.layout.item_guide_needorder,parent,false));
        }

        /**
         * Both views are set on every bind, so a holder reused at another position still matches
         * the current mode. With type 0, neither view changes.
         */
        @Override public void onBindViewHolder(OrderHodel holder, int position) {
            if (type == TYPE_GUIDE) {
                holder.button_select.setVisibility(View.VISIBLE);
                holder.lv_travel_select.setVisibility(View.GONE);
            }
            if (type == TYPE_TRAVELS) {
                holder.button_select.setVisibility(View.GONE);
                holder.lv_travel_select.setVisibility(View.VISIBLE);
            }
        }

        @Override public int getItemCount() {
            // Fixed at three rows. No data is read, so the rows differ only by position.
            return 3;
        }
    }
}
