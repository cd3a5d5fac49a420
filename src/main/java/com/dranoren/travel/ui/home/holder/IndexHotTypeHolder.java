/*
 * Binds a car-model section: the heading shows the first model's name, and a nested three-column
 * grid lists the models through an IndexHotTypeAdapter built on each bind. Taps in the grid go
 * through that nested adapter to onItemHotListener, which passes them to the hot-type listener
 * held by the SearchingAdapter given to the constructor.
 */
package com.dranoren.travel.ui.home.holder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.ui.home.adapter.IndexHotTypeAdapter;
import com.dranoren.travel.ui.home.adapter.SearchingAdapter;
import com.dranoren.travel.ui.home.model.IndexPackageModel;
import com.javon.packetrecyclerview.BaseViewHolder;

public class IndexHotTypeHolder  extends BaseViewHolder<IndexPackageModel.CarModelDataBean> {
    private RecyclerView rv_hot_type;

    private TextView sterategy_tv;

    private SearchingAdapter adapter;

    public IndexHotTypeHolder(Context context, View view, SearchingAdapter adapter) {
        super(context, view);
        this.adapter = adapter;
        rv_hot_type = $(R.id.rv_hot_type);

        sterategy_tv = $(R.id.sterategy_tv);
    }

    /**
     * Resolves the outer adapter's hot-type listener on each click; a null adapter or listener
     * makes the tap a no-op.
     */
    private View.OnClickListener onItemHotListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (adapter != null && adapter.getOnItemHotTypeListener()!= null) {
                adapter.getOnItemHotTypeListener().onClick(v);
            }
        }
    };


    @Override
    public void setData(IndexPackageModel.CarModelDataBean dataBean,int position) {




        // Index 0 is read, so getCarModel() must hold at least one entry.
        sterategy_tv.setText(dataBean.getCarModel().get(0).getCarModelName());

        IndexHotTypeAdapter indexHotTypeAdapter = new IndexHotTypeAdapter(dataBean);
        // A new adapter and layout manager replace the old ones on every bind, so nothing carries
        // over from a reused row. Nested scrolling is off, so the grid moves with the outer list.
        rv_hot_type.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        rv_hot_type.setNestedScrollingEnabled(false);
        rv_hot_type.setAdapter(indexHotTypeAdapter);
        rv_hot_type.setFocusableInTouchMode(false);
        rv_hot_type.requestFocus();
        indexHotTypeAdapter.setOnClickListener(onItemHotListener);

    }
}
