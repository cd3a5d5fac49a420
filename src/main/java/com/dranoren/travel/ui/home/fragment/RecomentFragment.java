/*
 * Shows a fixed list of eight placeholder rows in a vertical RecyclerView, and opens the member
 * detail screen when a row is tapped. init finds the list inside loadingPageView and attaches the
 * adapter. Rows bind no data and only log their position. Each row's touch listener detects a tap
 * by comparing the vertical position of the down event with that of the up event.
 */
package com.dranoren.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseFra;
import com.dranoren.travel.logger.Logger;
import com.dranoren.travel.ui.my.chain.MemberDetailActivity;

public class RecomentFragment extends BaseFra {

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_recomment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The list is looked up inside loadingPageView, not through the fragment's own root view.
        RecyclerView recycler_view= loadingPageView.findViewById(R.id.recycler_data);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.setAdapter(new RecomentAdapter());
        // With nested scrolling off, the list does not scroll on its own and leaves scrolling to
        // an enclosing scrolling parent.
        recycler_view.setNestedScrollingEnabled(false);
    }

    @Override
    protected void widgetClick(View v) {

    }

    class RecomentAdapter  extends  RecyclerView.Adapter<RecommentHolder>{

        @Override
        public RecommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecommentHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_recomment_detail,parent, false));
        }

        @Override
        public void onBindViewHolder(RecommentHolder holder, final int position) {

            // No data is bound; each bind only logs its position.
            Logger.e("data","data"+position);

        }

        @Override
        public int getItemCount() {
            // Fixed count, so the list always shows eight rows.
            return 8;
        }
    }

    class RecommentHolder extends RecyclerView.ViewHolder {


        /**
         * Y of the last ACTION_DOWN on this row, compared on ACTION_UP.
         */
        float isfirstdownY;

        public RecommentHolder(View itemView) {
            super(itemView);


            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            isfirstdownY= event.getY();
                            // Returning true on down keeps this listener receiving the rest of the
                            // gesture, including ACTION_UP.
                            return true;
                        // Vertical drift within the touch slop still counts as a tap. Horizontal
                        // movement is ignored.
                        case MotionEvent.ACTION_UP:
                            // only treat it as a tap when the finger did not move vertically
                            if(Math.abs(isfirstdownY-event.getY())<ViewConfiguration.get(v.getContext()).getScaledTouchSlop()){

                                // Example: if the scaled slop is 8 pixels, a down at y=100 and an
                                // up at y=105 open the detail screen, while an up at y=110 does
                                // not.
                                MemberDetailActivity.instance(getActivity());
                            }
                            break;

                    }
                    // Every action except down ends here with false, including up after the tap
                    // check.
                    return false;
                }
            });
        }
    }
}
