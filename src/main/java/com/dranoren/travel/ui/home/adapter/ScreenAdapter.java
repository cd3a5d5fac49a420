/*
 * Drives a RecyclerView of BaseRecyclerModel items through the packetrecyclerview
 * BaseRecyclerAdapter, taking each row's view type from the model itself. getViewType reads
 * getBaseRecylerType from the inherited mObjects list, and OnCreateViewHolder builds a holder for
 * that type. Only the REFFER type, value 5, is handled, using screen_item_layout and
 * ScreenInfoHolder. The adapter also stores thirteen click listeners that outside code sets and
 * that the holder can read back through the getters, since the holder is built with this adapter
 * as an argument.
 */
package com.dranoren.travel.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseRecyclerModel;
import com.dranoren.travel.ui.home.holder.ScreenInfoHolder;
import com.javon.packetrecyclerview.BaseRecyclerAdapter;
import com.javon.packetrecyclerview.BaseViewHolder;

public class ScreenAdapter extends BaseRecyclerAdapter<BaseRecyclerModel> {
    private static final String TAG = "IndexAdapter2";
    /**
     * These are view type ids; getViewType returns the model's getBaseRecylerType unchanged, so
     * these values must equal the ones the models carry.
     */
    private final int STERATEGY = 1;

    private final int PRODUCT = 2;

    private final int HOT = 3;

    private final int VISA = 4;
    private final int REFFER = 5;
    private final int COMMON = 6;


    /**
     * Listener slots are plain fields with no default, so each getter returns null until its
     * setter has been called, and readers must check for null.
     */
    private View.OnClickListener onItemConditionListener;

    private View.OnClickListener onItemHotTypeListener;
    private View.OnClickListener onItemPointListener;
    private View.OnClickListener onItemClickListener;
    private View.OnClickListener onItemCommonListener;
    private View.OnClickListener onItemLikeListener;
    private View.OnClickListener onItemHeaderAdListener;


    private View.OnClickListener onItemLatestListener;
    private View.OnClickListener onItemSecondListener;


    private View.OnClickListener onItemTogetherListener;
    private View.OnClickListener onItemPointItemListener;
    private View.OnClickListener onItemEnterShopListener;
    public ScreenAdapter(Context context) {
        super(context);
    }

    /**
     * Binding is left wholly to the base class implementation.
     */
    @Override
    public void OnBindViewHolder(BaseViewHolder viewHolder, int position) {
        //数据绑定
        super.OnBindViewHolder(viewHolder, position);
    }

    /**
     * Example: a model whose getBaseRecylerType returns 5 reaches this switch as viewType 5 and
     * matches REFFER. It gets screen_item_layout inflated against parent without being attached,
     * which is left to the RecyclerView, and wrapped in a ScreenInfoHolder that receives the
     * parent's context and this adapter.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        //创建viewHolder
        switch (viewType) {
            case REFFER:
                View refferView = LayoutInflater.from(parent.getContext()).inflate(R.layout.screen_item_layout, parent, false);
                // The holder gets the parent view's context, not the one passed to the adapter's
                // constructor.
                return new ScreenInfoHolder(parent.getContext(), refferView, this);
        }
        return null;
    }

    /**
     * Getters hand the holder the listeners stored here; each returns whatever the matching setter
     * last stored, possibly null.
     */
    public View.OnClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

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
     * The position indexes mObjects directly, so it must lie within the base adapter's item range.
     */
    @Override
    public int getViewType(int position) {
        return mObjects.get(position).getBaseRecylerType();
    }

    /**
     * Setters only replace the stored reference and trigger no rebind.
     */
    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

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
     * This field is declared after the methods, but Java field scope covers the whole class body,
     * so the getter and setter above compile against it.
     */
    private View.OnClickListener onItemTogetherIndexListener;
}
