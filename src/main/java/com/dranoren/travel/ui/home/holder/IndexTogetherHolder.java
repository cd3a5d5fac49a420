/*
 * Binds the group-purchase section as a horizontal strip, built from an IndexTogetherTypeAdapter
 * created on each bind. Taps from the strip go to onItemTogetherListener, which forwards them to
 * the together-item listener of the SearchingAdapter given to the constructor. A second forwarder
 * reaches the adapter's together-index listener the same way. The strip is found under the
 * R.id.rv_hot_type id.
 */
package com.dranoren.travel.ui.home.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.ui.home.adapter.IndexTogetherTypeAdapter;
import com.dranoren.travel.ui.home.adapter.SearchingAdapter;
import com.dranoren.travel.ui.home.model.IndexPackageModel;
import com.javon.packetrecyclerview.BaseViewHolder;

public class IndexTogetherHolder extends BaseViewHolder<IndexPackageModel.GroupPurchaseDataBean> {
    private RecyclerView rv_together;

    private TextView sterategy_tv;

    private SearchingAdapter adapter;

    private LinearLayout ad_ll;

    public IndexTogetherHolder(Context context, View view, SearchingAdapter adapter) {
        super(context, view);
        this.adapter = adapter;
        rv_together = $(R.id.rv_hot_type);

        sterategy_tv = $(R.id.sterategy_tv);
    }

    /**
     * Looks the outer listener up at click time; a missing adapter or listener makes the tap a
     * no-op.
     */
    private View.OnClickListener onItemTogetherListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (adapter != null && adapter.getOnItemTogetherListener()!= null) {
                adapter.getOnItemTogetherListener().onClick(v);
            }
        }
    };

    /**
     * Uses the same null-checked forwarding, but to the adapter's together-index listener.
     */
    private View.OnClickListener onItemTogetherIndexListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (adapter != null && adapter.getOnItemTogetherIndexListener()!= null) {
                adapter.getOnItemTogetherIndexListener().onClick(v);
            }
        }
    };

    @Override
    public void setData(IndexPackageModel.GroupPurchaseDataBean dataBean,int position) {




        // The heading text is fixed and does not depend on dataBean.
        sterategy_tv.setText("123");

        IndexTogetherTypeAdapter indexHotGrouponAdapter = new IndexTogetherTypeAdapter(dataBean);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        // LinearLayout.HORIZONTAL and RecyclerView's HORIZONTAL constant share the value 0, so the
        // manager lays the cells out in a single scrolling row.
        layoutManager.setOrientation(LinearLayout.HORIZONTAL);
        rv_together.setLayoutManager(layoutManager);
        // A new adapter and layout manager replace the old ones on each bind. Nested scrolling is
        // off, so the strip does not take part in the outer list's nested scrolling.
        rv_together.setNestedScrollingEnabled(false);
        rv_together.setAdapter(indexHotGrouponAdapter);
        rv_together.setFocusableInTouchMode(false);
        rv_together.requestFocus();
        indexHotGrouponAdapter.setOnClickListener(onItemTogetherListener);
    }
}
