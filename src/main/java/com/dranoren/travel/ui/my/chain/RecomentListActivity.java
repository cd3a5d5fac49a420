/*
 * Shows a list titled as the user's recommended distributors in a RecyclerView found inside
 * loadingPageView. Its adapter always reports eight rows, inflates item_recomment_detail for each
 * and binds no data, only logging the position. Every row opens MemberDetailActivity when tapped.
 * No request is made and no extras are read, so the screen looks the same on every visit.
 */
package com.dranoren.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.logger.Logger;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;

public class RecomentListActivity extends BaseAct {

    public static void newinstance(Context context) {
        Intent intent = new Intent(context, RecomentListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_recoment_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("我推荐的分销商");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        // The list is looked up inside loadingPageView rather than on the activity, so
        // recycler_data must be part of the content shown there.
        RecyclerView recyclerView = loadingPageView.findViewById(R.id.recycler_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(RecomentListActivity.this));
        recyclerView.setAdapter(new RecomentAdapter());
    }

    /**
     * An inner class, so it can inflate rows with the activity as context.
     */
    class RecomentAdapter extends RecyclerView.Adapter<RecommentHolder> {
        @Override
        public RecommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Passing parent with attachToRoot false gives the row the RecyclerView's layout
            // params without adding it to the parent here.
            return new RecommentHolder(LayoutInflater.from(RecomentListActivity.this).inflate(R.layout.item_recomment_detail, parent, false));
        }

        @Override
        public void onBindViewHolder(RecommentHolder holder, int position) {
            // Binding only writes a log line, so rows show whatever the item layout holds by
            // default.
            Logger.e("data", "data" + position);
        }

        @Override
        public int getItemCount() {
            // A fixed count, so exactly eight rows appear regardless of any data.
            return 8;
        }
    }


    class RecommentHolder extends RecyclerView.ViewHolder {

        public RecommentHolder(View itemView) {
            super(itemView);
            // The listener is attached once per holder, so recycled rows keep it. Every row opens
            // the same MemberDetailActivity because no position or data is passed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MemberDetailActivity.instance(RecomentListActivity.this);
                }
            });
        }
    }

}
