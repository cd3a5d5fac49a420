/*
 * Builds rows from a mixed list of BaseRecyclerModel items through the packetrecyclerview
 * BaseRecyclerAdapter. Each model supplies its own view type through getBaseRecylerType, and
 * OnCreateViewHolder maps types 1 to 6 onto two layouts and four holder classes. The adapter also
 * holds twelve click listeners, set from outside and read back through getters, and passes itself
 * to every holder it creates.
 */
package com.dranoren.travel.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseRecyclerModel;
import com.dranoren.travel.ui.home.holder.IndexCommonHolder;
import com.dranoren.travel.ui.home.holder.IndexHotTypeHolder;
import com.dranoren.travel.ui.home.holder.IndexLatestInfoHolder;
import com.dranoren.travel.ui.home.holder.IndexTogetherHolder;
import com.javon.packetrecyclerview.BaseRecyclerAdapter;
import com.javon.packetrecyclerview.BaseViewHolder;

public class SearchingAdapter extends BaseRecyclerAdapter<BaseRecyclerModel> {
    private static final String TAG = "IndexAdapter2";
    /**
     * These ids share the values 1 to 6 with the HOME_* ids below; the switch in
     * OnCreateViewHolder matches on the HOME_* names.
     */
    private final int STERATEGY = 1;

    private final int PRODUCT = 2;

    private final int HOT = 3;

    private final int VISA = 4;
    private final int REFFER = 5;
    private final int COMMON = 6;


    /**
     * Listener fields start as null and change only through their setters; nothing here checks
     * them, so readers must handle null.
     */
    private View.OnClickListener onItemConditionListener;

    private View.OnClickListener onItemHotTypeListener;
    private View.OnClickListener onItemPointListener;
    private View.OnClickListener onItemCommonListener;
    private View.OnClickListener onItemLikeListener;
    private View.OnClickListener onItemHeaderAdListener;


    private View.OnClickListener onItemLatestListener;
    private View.OnClickListener onItemSecondListener;


    private View.OnClickListener onItemTogetherListener;
    private View.OnClickListener onItemPointItemListener;
    private View.OnClickListener onItemEnterShopListener;
    /**
     * These are the view type ids that models must return from getBaseRecylerType, since
     * getViewType passes that value through unchanged; values 7, 8 and 9 have no case in the
     * switch.
     */
    private final int HOME_HEADER_AD = 1;
    private final int HOME_SORT_ITEM = 2;
    private final int HOME_KUAIBAO = 3;
    private final int HOME_HOT_TYPE = 4;
    private final int HOME_TOGETHER = 5;
    private final int HOME_INTEGRAL = 6;
    private final int HOME_COMMON_PARK = 7;
    private final int HOME_LATEST_INFO = 8;
    private final int HOME_LIKE = 9;
    /**
     * The context goes only to the base class; holders receive the parent view's context instead.
     */
    public SearchingAdapter(Context context) {
        super(context);
    }

    /**
     * Binding is done entirely by the base class.
     */
    @Override
    public void OnBindViewHolder(BaseViewHolder viewHolder, int position) {
        //数据绑定
        super.OnBindViewHolder(viewHolder, position);
    }

    /**
     * Types 1, 4 and 6 all inflate searching_sterategy_layout into an IndexCommonHolder, while
     * types 2, 3 and 5 share searching_travel_product_layout but each gets its own holder class.
     * Example: a model returning 3 comes through getViewType as viewType 3, matches HOME_KUAIBAO,
     * and gets the product layout wrapped in an IndexHotTypeHolder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        //创建viewHolder
        switch (viewType){
            // Each branch inflates against parent with attachToRoot false, leaving attachment to
            // the RecyclerView, and gives the holder the parent's context and this adapter.
            case HOME_SORT_ITEM:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.searching_travel_product_layout, parent, false);
                return new IndexTogetherHolder(parent.getContext(),view, this);
            case HOME_HOT_TYPE:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.searching_sterategy_layout, parent, false);
                return new IndexCommonHolder(parent.getContext(),headerView, this);
            case HOME_KUAIBAO:
                View articleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.searching_travel_product_layout, parent, false);
                return new IndexHotTypeHolder(parent.getContext(),articleView, this);
            // Type 1 gets the same layout and holder as types 4 and 6, so models of these three
            // types are rendered by identical code here.
            case HOME_HEADER_AD:
                View typeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.searching_sterategy_layout, parent, false);
                return new IndexCommonHolder(parent.getContext(),typeView, this);
            case HOME_TOGETHER:
                View passView = LayoutInflater.from(parent.getContext()).inflate(R.layout.searching_travel_product_layout, parent, false);
                return new IndexLatestInfoHolder(parent.getContext(),passView, this);
            case HOME_INTEGRAL:
                View mapView = LayoutInflater.from(parent.getContext()).inflate(R.layout.searching_sterategy_layout, parent, false);
                return new IndexCommonHolder(parent.getContext(),mapView, this);
        }
        return null;
    }

    /**
     * Each getter returns the listener its matching setter last stored, or null if none was set.
     */
    public View.OnClickListener getOnItemCommonListener() {
        return onItemCommonListener;
    }

    public View.OnClickListener getOnItemConditionListener() {
        return onItemConditionListener;
    }

    public View.OnClickListener getOnItemEnterShopListener() {
        return onItemEnterShopListener;
    }

    public View.OnClickListener getOnItemHeaderAdListener() {
        return onItemHeaderAdListener;
    }

    public View.OnClickListener getOnItemHotTypeListener() {
        return onItemHotTypeListener;
    }

    public View.OnClickListener getOnItemLatestListener() {
        return onItemLatestListener;
    }

    public View.OnClickListener getOnItemLikeListener() {
        return onItemLikeListener;
    }

    public View.OnClickListener getOnItemPointItemListener() {
        return onItemPointItemListener;
    }

    public View.OnClickListener getOnItemPointListener() {
        return onItemPointListener;
    }

    public View.OnClickListener getOnItemSecondListener() {
        return onItemSecondListener;
    }

    public View.OnClickListener getOnItemTogetherIndexListener() {
        return onItemTogetherIndexListener;
    }

    public View.OnClickListener getOnItemTogetherListener() {
        return onItemTogetherListener;
    }

    /**
     * Indexes the inherited mObjects list by position, so position must be within its current
     * size.
     */
    @Override
    public int getViewType(int position) {
        return mObjects.get(position).getBaseRecylerType();
    }

    /**
     * Setters replace the stored reference only; this adapter does not refresh views that are
     * already bound.
     */
    public void setOnItemCommonListener(View.OnClickListener onItemCommonListener) {
        this.onItemCommonListener = onItemCommonListener;
    }

    public void setOnItemConditionListener(View.OnClickListener onItemConditionListener) {
        this.onItemConditionListener = onItemConditionListener;
    }

    public void setOnItemEnterShopListener(View.OnClickListener onItemEnterShopListener) {
        this.onItemEnterShopListener = onItemEnterShopListener;
    }

    public void setOnItemHeaderAdListener(View.OnClickListener onItemHeaderAdListener) {
        this.onItemHeaderAdListener = onItemHeaderAdListener;
    }

    public void setOnItemHotTypeListener(View.OnClickListener onItemHotTypeListener) {
        this.onItemHotTypeListener = onItemHotTypeListener;
    }

    public void setOnItemLatestListener(View.OnClickListener onItemLatestListener) {
        this.onItemLatestListener = onItemLatestListener;
    }

    public void setOnItemLikeListener(View.OnClickListener onItemLikeListener) {
        this.onItemLikeListener = onItemLikeListener;
    }

    public void setOnItemPointItemListener(View.OnClickListener onItemPointItemListener) {
        this.onItemPointItemListener = onItemPointItemListener;
    }

    public void setOnItemPointListener(View.OnClickListener onItemPointListener) {
        this.onItemPointListener = onItemPointListener;
    }

    public void setOnItemSecondListener(View.OnClickListener onItemSecondListener) {
        this.onItemSecondListener = onItemSecondListener;
    }

    public void setOnItemTogetherIndexListener(View.OnClickListener onItemTogetherIndexListener) {
        this.onItemTogetherIndexListener = onItemTogetherIndexListener;
    }

    public void setOnItemTogetherListener(View.OnClickListener onItemTogetherListener) {
        this.onItemTogetherListener = onItemTogetherListener;
    }

    /**
     * This field is placed last but is usable by the getter and setter above, since Java field
     * scope covers the whole class body.
     */
    private View.OnClickListener onItemTogetherIndexListener;
}
