/*
 * Order list page for one order state and one user kind, showing a fixed five placeholder rows in
 * a PacketRecyclerView. The order state (type) and user kind (GuideType) come from the
 * two-argument constructor, are written to the saved state, and are read back in init when the
 * system recreates the fragment. The sections visible in each row follow from those two values,
 * and each row's view-order text opens ViewGuideOrderActivity. Refresh and load-more callbacks are
 * registered on the list in init.
 */
package com.dranoren.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseFra;
import com.dranoren.travel.ui.home.chain.TouristOrderListActivity;
import com.dranoren.travel.ui.home.chain.ViewGuideOrderActivity;
import com.javon.packetrecyclerview.LoadMoreListener;
import com.javon.packetrecyclerview.PacketRecyclerView;

/**
 * 导游 待付款 已付款 待评价
 */

public class GuideOrderListFragment extends BaseFra implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {
    @BindView(R.id.re_cy)
    PacketRecyclerView reCy;
    Unbinder unbinder;
    int type ;
    /**
     * Values compared with type in onBindViewHolder; for a tourist, a type outside 1 to 3 leaves
     * the row sections as the layout inflated them.
     */
    public static int TYPE_WAIT_PAY = 1 ;
    public static int TYPE_WAIT_GO = 2 ;
    public static int TYPE_WAIT_COMMITE = 3 ;

    /**
     * For the system, which makes the fragment again after the activity is recreated; type and
     * GuideType then come back from the saved state in init.
     */
    public GuideOrderListFragment() {
    }

    public GuideOrderListFragment(int type,int GuideType) {
        this.type = type;
        this.GuideType = GuideType ;
    }

    /**
     * Changes type without rebinding; rows already on screen keep their sections until they are
     * bound again.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void widgetClick(View v) {

    }
    /**
     * User kind; onBindViewHolder compares it with TouristOrderListActivity.TYPE_TOURISE and
     * handles any other value as the guide view.
     */
    int GuideType;
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_guideorder;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in init; renaming only one side loses the value when
        // the fragment is recreated.
        outState.putInt("type", type);
        outState.putInt("GuideType", GuideType);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Saved values take priority over constructor values, and the current field value is
            // the default when a key is missing.
            type = savedInstanceState.getInt("type", type);
            GuideType = savedInstanceState.getInt("GuideType", GuideType);
        }

        unbinder = ButterKnife.bind(this, loadingPageView);
        reCy.setLayoutManager(new LinearLayoutManager(getActivity()));
        reCy.setAdapter(new GuideOrderAdapter());
        reCy.setRefreshListener(this);
        reCy.setLoadMoreListener(this);

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void LoadMore() {

    }

    public class GuideOrderHodle extends RecyclerView.ViewHolder {
        TextView tv_tip ;
        LinearLayout lv_wait_pay ;
        LinearLayout lv_wait_go ;
        LinearLayout lv_wait_pay_guide;
        TextView tv_view_order ;
        public GuideOrderHodle(View itemView) {
            super(itemView);
            tv_tip = itemView.findViewById(R.id.tv_tip);
            lv_wait_pay  = itemView.findViewById(R.id.lv_wait_pay);
            lv_wait_go = itemView.findViewById(R.id.lv_wait_go);
            lv_wait_pay_guide = itemView.findViewById(R.id.lv_wait_pay_guide);
            tv_view_order = itemView.findViewById(R.id.tv_view_order);

        }
    }

    public class GuideOrderAdapter extends RecyclerView.Adapter<GuideOrderHodle> {

        @Override
        public GuideOrderHodle onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GuideOrderHodle(LayoutInflater.from(getActivity()).inflate(R.layout.item_guide_order, parent, false));
        }

        @Override
        public void onBindViewHolder(GuideOrderHodle holder, int position) {
            // Hidden first on every bind because holders are reused; only a guide row with
            // TYPE_WAIT_COMMITE shows it again below.
            holder.lv_wait_pay_guide.setVisibility(View.GONE);
            holder.tv_view_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ViewGuideOrderActivity.instance(getActivity());
                }
            });
            // Tourist rows: wait-pay shows only lv_wait_pay, wait-go only lv_wait_go, and
            // wait-comment shows the tip plus lv_wait_pay.
            if(GuideType == TouristOrderListActivity.TYPE_TOURISE){
                if(type == TYPE_WAIT_PAY){
                    holder.tv_tip.setVisibility(View.GONE);
                    holder.lv_wait_pay.setVisibility(View.VISIBLE);
                    holder.lv_wait_go.setVisibility(View.GONE);
                }else if(type == TYPE_WAIT_GO){
                    holder.tv_tip.setVisibility(View.GONE);
                    holder.lv_wait_pay.setVisibility(View.GONE);
                    holder.lv_wait_go.setVisibility(View.VISIBLE);
                }else if(type == TYPE_WAIT_COMMITE){
                    holder.tv_tip.setVisibility(View.VISIBLE);
                    holder.lv_wait_pay.setVisibility(View.VISIBLE);
                    holder.lv_wait_go.setVisibility(View.GONE);
                }
            }else{
                    // Guide rows hide all three tourist sections: a guide with type 3 sees only
                    // lv_wait_pay_guide, and with type 1 or 2 sees none of the four.
                    holder.tv_tip.setVisibility(View.GONE);
                    holder.lv_wait_pay.setVisibility(View.GONE);
                    holder.lv_wait_go.setVisibility(View.GONE);
                if(type == TYPE_WAIT_COMMITE){
                    holder.lv_wait_pay_guide.setVisibility(View.VISIBLE);
                }
            }


        }

        @Override
        public int getItemCount() {
            // Fixed count of five rows with no backing data, so every row binds the same way.
            return 5;
        }
    }
}
