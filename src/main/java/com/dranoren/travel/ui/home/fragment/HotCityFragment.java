/*
 * Shows a list of hot destinations, handed in through setHotcity, in a three-column grid. init
 * forces the loading page into its success state, finds the RecyclerView, and attaches
 * HotCityAdapter only when the list is non-empty, so setHotcity must be called before init to
 * affect what is shown. The adapter gives every position its own view type. The first three
 * positions use the top-city layout and the rest use the bottom-city layout. Binding fills each
 * name, shows the badge only on the first item, and loads a background image where the layout has
 * one.
 */
package com.dranoren.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseFra;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.protocol.BaseView;
import com.dranoren.travel.tool.GlideUtils;
import com.dranoren.travel.ui.home.model.TravelIndexsModel;

import java.util.ArrayList;
import java.util.List;

public class HotCityFragment extends BaseFra implements BaseView {

    RecyclerView relHotCity;
    /**
     * Starts as an empty list, so init's size check works even if setHotcity is never called.
     * setHotcity replaces the reference, and a null list leaves the grid empty because init checks
     * for null.
     */
    List<TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean> hotcity = new ArrayList<>();


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_hot_city;
    }

    @Override
    protected void widgetClick(View view) {

    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // The page is marked successful without any request, because the data comes from the
        // caller.
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        relHotCity = loadingPageView.findViewById(R.id.rel_hot_city);
        // With no data the RecyclerView gets neither a layout manager nor an adapter. Data set
        // after init is not picked up, since nothing runs this block again.
        if (hotcity != null && hotcity.size() > 0) {
            HotCityAdapter adapter = new HotCityAdapter(hotcity);
            // Three columns, so for example nine cities fill three rows, and the first row uses
            // the top layout.
            relHotCity.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            relHotCity.setAdapter(adapter);
        }
    }


    /**
     * Only stores the reference without copying it. init is the only reader, so this must run
     * before init for the list to be rendered.
     */
    public void setHotcity(List<TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean> hotcity) {
        this.hotcity = hotcity;
    }


    class HotCityAdapter extends RecyclerView.Adapter<HotCityAdapter.HotCityHolder> {

        List<TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean> cities;

        public HotCityAdapter(List<TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean> cities) {
            this.cities = cities;
        }

        @Override
        public HotCityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType equals the position, because getItemViewType returns it. Positions 0, 1 and
            // 2 get the top layout and position 3 onward gets the bottom layout.
            if (viewType < 3) {
                return new HotCityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_top_city, parent, false));
            }
            return new HotCityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_buttom_city, parent, false));
        }

        @Override
        public int getItemCount() {
            return cities.size();
        }


        @Override
        public int getItemViewType(int position) {
            // Returning the position makes every row its own view type, which onCreateViewHolder
            // relies on to pick a layout by index. It also means a holder is only reused for the
            // same position.
            return position;
        }

          /**
           * The down Y is kept in this one adapter field, so every row's listener shares it. The
           * last ACTION_DOWN on any row is what the next ACTION_UP compares against.
           */
          float isfirstdownY = 0;
        @Override
        public void onBindViewHolder(HotCityHolder holder, final int position) {
            holder.textView.setText(cities.get(position).getDestinationName());
            // A new listener is set on each bind and replaces the one from an earlier bind of the
            // same holder. The position it reports is the one captured at bind time.
            holder.textView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            isfirstdownY = event.getY();
                            // Returning true on ACTION_DOWN claims the gesture, so this view keeps
                            // receiving the later up event.
                            return true;
                        case MotionEvent.ACTION_UP:
                            // treat as a tap only if the finger did not move vertically
                            if (isfirstdownY == event.getY()) {
                                Toast.makeText(getActivity(), "位置" + position, Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            break;
                    }
                    // ACTION_UP and ACTION_CANCEL fall through to false.
                    return false;
                }
            });

            // tv_img_text exists only in some item layouts, and findViewById gives null otherwise.
            // Where present, it is visible only for position 0.
            if (holder.textView2 != null) {
                if (position == 0) {
                    holder.textView2.setVisibility(View.VISIBLE);
                } else {
                    holder.textView2.setVisibility(View.GONE);
                }
            }
            // The image URL is the configured picture prefix joined with the destination's
            // background path. Layouts without img_text skip the load.
            if (holder.img_text != null)
                GlideUtils.loadCustomeImg(holder.img_text, Constants.Api.ossPicPre+cities.get(position).getDestinationBackground());


        }

        /**
         * Looks up the views once per holder. Any of them can be null if the inflated layout lacks
         * that id.
         */
        class HotCityHolder extends RecyclerView.ViewHolder {
            TextView textView;
            private TextView textView2;
            ImageView img_text;

            public HotCityHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.text);
                textView2 = itemView.findViewById(R.id.tv_img_text);
                img_text = itemView.findViewById(R.id.img_text);
            }
        }
    }
}
