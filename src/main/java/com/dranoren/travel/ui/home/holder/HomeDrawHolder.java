/*
 * Binds one home-screen list row from a HomeDrawDetailModel.DataBean: a titled banner image with
 * up to three product tiles below it. The owning HomeAdapter comes in through the constructor and
 * is kept so that taps are passed to listeners it exposes rather than handled here. A tap on the
 * banner row goes through onItemTitleClick to the adapter's title listener. A tap on a product
 * tile goes through the shared mItemGoodsListener to the adapter's goods listener. During setData
 * each clickable view gets an id as its tag, so a listener can tell which style or product was
 * tapped.
 */
package com.dranoren.travel.ui.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dranoren.travel.R;
import com.dranoren.travel.model.HomeDrawDetailModel;
import com.dranoren.travel.tool.GlideUtils;
import com.dranoren.travel.tool.TDevice;
import com.dranoren.travel.ui.home.adapter.HomeAdapter;
import com.bumptech.glide.Glide;
import com.javon.packetrecyclerview.BaseViewHolder;

/**
 * Typed on DataBean so setData receives one row's data; the chained setters used below come from
 * BaseViewHolder and return the holder, which lets calls be strung together.
 */
public class HomeDrawHolder extends BaseViewHolder<HomeDrawDetailModel.DataBean> {

    /**
     * May be null; both click paths check it before use, so with a null adapter taps do nothing.
     */
    private HomeAdapter adapter;
    /**
     * One instance serves all three product tiles; which tile was tapped is known only from the
     * view passed to onClick and the product id in its tag.
     */
    private View.OnClickListener mItemGoodsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter's listener is looked up at click time, not at bind time, so a listener
            // set on the adapter after binding still receives taps.
            if (adapter != null) {
                if (adapter.getOnItemGoodsListener() != null) {
                    adapter.getOnItemGoodsListener().onClick(v);
                }
            }
        }
    };

    /**
     * The adapter reference is only stored here; nothing is read from it until a click happens.
     */
    public HomeDrawHolder(Context context, View itemView, HomeAdapter adapter) {
        super(context, itemView);
        this.adapter = adapter;

    }

    /**
     * Called by the banner row's lambda; it passes on the row view, whose tag holds the style id,
     * and does nothing if no title listener is set.
     */
    void onItemTitleClick(View itemView) {
        if (adapter != null) {
            if (adapter.getOnItemTitleListener() != null) {
                adapter.getOnItemTitleListener().onClick(itemView);
            }
        }
    }

    @Override
    public void setData(HomeDrawDetailModel.DataBean data) {
        // Banner height keeps a 2.53:1 ratio to the screen width
        double height = TDevice.getScreenWidth(getContext()) / 2.53;
        // The price tag view is shown when the amount is empty and hidden when it has text, while
        // the subtitle is shown only when the English name has text. Worked example for the
        // banner: on a 1080-pixel-wide screen the height is 1080 / 2.53 ≈ 426.9, which the int
        // cast truncates to 426, so the image is requested at 1080 by 426 and center-cropped to
        // fill that size.
        setText(R.id.tv_home_draw_title_item, data.getName())
                .setText(R.id.tv_home_draw_price_item, data.getAmount())
                .setVisible(R.id.tv_home_draw_price_tag_item, TextUtils.isEmpty(data.getAmount()))
                .setText(R.id.tv_home_draw_subtitle_item, data.getEnglishName())
                .setVisible(R.id.tv_home_draw_subtitle_item, !TextUtils.isEmpty(data.getEnglishName()))
                .setImageUrl(R.id.sdv_home_draw_item, Glide.with(getContext())
                        .load("http://images.example/files/upload/style/" + data.getPath())
                        .placeholder(R.color.window_background_color)
                        .override(TDevice.getScreenWidth(getContext()), (int) height)
                        .centerCrop())
                .setTag(R.id.rl_home_draw_item, data.getStyleId())
                .setOnClickListener(R.id.rl_home_draw_item, view -> {
                    onItemTitleClick(view);

                });

        // The product count picks how many of the three fixed tiles are filled. Each tile image is
        // requested as a square one third of the screen wide, for example 360 by 360 on a
        // 1080-pixel screen. A list with more than three products matches no case, so the tile
        // views are left as they were.
        switch (data.getProductList().size()) {
            // With no products the whole tile container is hidden and no tile is touched.
            case 0:
                setVisible(R.id.ll_home_draw_item_container, false);
                break;

            // Tile 1 takes product 0, and tiles 2 and 3 are passed to setInVisible. Each filled
            // tile gets its product id as its tag and the shared goods listener, and its price
            // text is the product price after a yuan sign.
            case 1:
                setVisible(R.id.ll_home_draw_item_container, true)
                        .setVisible(R.id.ll_home_draw_detail_1, true)
                        .setInVisible(R.id.ll_home_draw_detail_2, true)
                        .setInVisible(R.id.ll_home_draw_detail_3, true)
                        .setImageUrl(R.id.sdv_home_draw_detail_item_1,
                                GlideUtils.loadHolderImg(getContext(),
                                        TDevice.getScreenWidth(getContext()) / 3,
                                        TDevice.getScreenWidth(getContext()) / 3,
                                        "http://images.example/files/upload/product/" + data.getProductList().get(0).getLogo()))
                        .setText(R.id.tv_home_draw_detail_name_item_1, data.getProductList().get(0).getProductName())
                        .setText(R.id.tv_home_draw_detail_price_item_1, "¥"+data.getProductList().get(0).getPrice())
                        .setTag(R.id.ll_home_draw_detail_1, data.getProductList().get(0).getProductId())
                        .setOnClickListener(R.id.ll_home_draw_detail_1, mItemGoodsListener);
                break;
            // Same steps as the one-product case, except that tile 2 is also filled from product 1
            // and only tile 3 is passed to setInVisible.
            case 2:
                setVisible(R.id.ll_home_draw_item_container, true)
                        .setVisible(R.id.ll_home_draw_detail_1, true)
                        .setVisible(R.id.ll_home_draw_detail_2, true)
                        .setInVisible(R.id.ll_home_draw_detail_3, true)
                        .setImageUrl(R.id.sdv_home_draw_detail_item_1,
                                GlideUtils.loadHolderImg(getContext(),
                                        TDevice.getScreenWidth(getContext()) / 3,
                                        TDevice.getScreenWidth(getContext()) / 3,
                                        "http://images.example/files/upload/product/" + data.getProductList().get(0).getLogo()))
                        .setText(R.id.tv_home_draw_detail_name_item_1, data.getProductList().get(0).getProductName())
                        .setText(R.id.tv_home_draw_detail_price_item_1, "¥"+data.getProductList().get(0).getPrice())
                        .setTag(R.id.ll_home_draw_detail_1, data.getProductList().get(0).getProductId())
                        .setOnClickListener(R.id.ll_home_draw_detail_1, mItemGoodsListener)
                        .setImageUrl(R.id.sdv_home_draw_detail_item_2,
                                GlideUtils.loadHolderImg(getContext(),
                                        TDevice.getScreenWidth(getContext()) / 3,
                                        TDevice.getScreenWidth(getContext()) / 3,
                                        "http://images.example/files/upload/product/" + data.getProductList().get(1).getLogo()))
                        .setText(R.id.tv_home_draw_detail_name_item_2, data.getProductList().get(1).getProductName())
                        .setText(R.id.tv_home_draw_detail_price_item_2, "¥"+data.getProductList().get(1).getPrice())
                        .setTag(R.id.ll_home_draw_detail_2, data.getProductList().get(1).getProductId())
                        .setOnClickListener(R.id.ll_home_draw_detail_2, mItemGoodsListener);
                break;
            // All three tiles are shown and filled in order from products 0 to 2, so list index i
            // always maps to tile i + 1.
            case 3:
                setVisible(R.id.ll_home_draw_item_container, true)
                        .setVisible(R.id.ll_home_draw_detail_1, true)
                        .setVisible(R.id.ll_home_draw_detail_2, true)
                        .setVisible(R.id.ll_home_draw_detail_3, true)
                        .setImageUrl(R.id.sdv_home_draw_detail_item_1,
                                GlideUtils.loadHolderImg(getContext(),
                                        TDevice.getScreenWidth(getContext()) / 3,
                                        TDevice.getScreenWidth(getContext()) / 3,
                                        "http://images.example/files/upload/product/" + data.getProductList().get(0).getLogo()))
                        .setText(R.id.tv_home_draw_detail_name_item_1, data.getProductList().get(0).getProductName())
                        .setText(R.id.tv_home_draw_detail_price_item_1,  "¥"+data.getProductList().get(0).getPrice())
                        .setTag(R.id.ll_home_draw_detail_1, data.getProductList().get(0).getProductId())
                        .setOnClickListener(R.id.ll_home_draw_detail_1, mItemGoodsListener)
                        .setImageUrl(R.id.sdv_home_draw_detail_item_2,
                                GlideUtils.loadHolderImg(getContext(), TDevice.getScreenWidth(getContext()) / 3,
                                        TDevice.getScreenWidth(getContext()) / 3,
                                        "http://images.example/files/upload/product/" + data.getProductList().get(1).getLogo()))
                        .setText(R.id.tv_home_draw_detail_name_item_2, data.getProductList().get(1).getProductName())
                        .setText(R.id.tv_home_draw_detail_price_item_2, "¥"+data.getProductList().get(1).getPrice())
                        .setTag(R.id.ll_home_draw_detail_2, data.getProductList().get(1).getProductId())
                        .setOnClickListener(R.id.ll_home_draw_detail_2, mItemGoodsListener)
                        .setImageUrl(R.id.sdv_home_draw_detail_item_3,
                                GlideUtils.loadHolderImg(getContext(), TDevice.getScreenWidth(getContext()) / 3,
                                        TDevice.getScreenWidth(getContext()) / 3,
                                        "http://images.example/files/upload/product/" + data.getProductList().get(2).getLogo()))
                        .setText(R.id.tv_home_draw_detail_name_item_3, data.getProductList().get(2).getProductName())
                        .setText(R.id.tv_home_draw_detail_price_item_3, "¥"+data.getProductList().get(2).getPrice())
                        .setTag(R.id.ll_home_draw_detail_3, data.getProductList().get(2).getProductId())
                        .setOnClickListener(R.id.ll_home_draw_detail_3, mItemGoodsListener);
                break;
        }
    }
}
