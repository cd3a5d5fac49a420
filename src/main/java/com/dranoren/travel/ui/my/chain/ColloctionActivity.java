/*
 * Shows a favourites list with an edit mode for selecting entries. testData fills arrayList with
 * five blank SelectBaseModel items, and the RecyclerView adapter renders one row per item. The
 * toolbar's right text toggles isedit, which shows the bottom bar and the per-row checkboxes. The
 * bottom select-all image and the row checkboxes both change the shared selection flags and keep
 * isallselect in step with the list.
 */
package com.dranoren.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.tool.statusBar.StatusBarUtil;
import com.dranoren.travel.ui.my.model.SelectBaseModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ColloctionActivity extends BaseAct {
    @BindView(R.id.re_colloction)
    RecyclerView reColloction;
    @BindView(R.id.img_select)
    ImageView imgSelect;
    @BindView(R.id.rl_buttom)
    RelativeLayout rlButtom;
    /**
     * Reads arrayList and isedit from the activity on every bind, so changes to them show only
     * after a notify call.
     */
    private ColloctionAdapter apdpter;


    public static void newInstance(Context context) {
        Intent intent = new Intent(context, ColloctionActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_mycolloction;
    }


    private ArrayList<SelectBaseModel> arrayList;
    /**
     * True while editing; the toolbar's right text toggles it.
     */
    public boolean isedit = false;
    /**
     * Mirrors whether every item is selected; both the select-all image and the row checkboxes
     * update it.
     */
    public boolean isallselect = false;

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        setTitle("我的收藏");
        // testData runs before the adapter is created because getItemCount reads arrayList.
        testData();
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        reColloction.setLayoutManager(new LinearLayoutManager(this));
        apdpter = new ColloctionAdapter();
        reColloction.setAdapter(apdpter);
        setBarRightText("编辑", Color.parseColor("#ff03B68F"));
        // The screen starts outside edit mode, matching isedit false and the "编辑" text.
        rlButtom.setVisibility(View.GONE);
        imgSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every item takes the opposite of the current flag; for example, with isallselect
                // false all five become selected, the image turns pressed and the flag becomes
                // true.
                for (int i = 0; i < arrayList.size(); i++) {
                    arrayList.get(i).setIsselection(!isallselect);
                }
                if (isallselect) {
                    imgSelect.setImageResource(R.mipmap.ic_general_select_normal);
                } else {
                    imgSelect.setImageResource(R.mipmap.ic_general_select_pressed);
                }
                apdpter.notifyDataSetChanged();
                isallselect = !isallselect;
            }
        });
    }

    /**
     * Returns false at the first unselected item; an empty list counts as all selected.
     */
    public boolean isAllSellect() {
        for (int i = 0; i < arrayList.size(); i++) {
            if (!arrayList.get(i).isselection()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_custom_toolbar_right:
                // Entering edit mode shows the bottom bar and "取消", and leaving it hides the bar
                // and restores "编辑"; the full refresh then shows or hides the row checkboxes.
                if (isedit) {
                    setBarRightText("编辑", Color.parseColor("#ff03B68F"));
                    rlButtom.setVisibility(View.GONE);
                } else {
                    setBarRightText("取消", Color.parseColor("#ff03B68F"));
                    rlButtom.setVisibility(View.VISIBLE);
                }
                isedit = !isedit;
                apdpter.notifyDataSetChanged();
                break;
        }

    }

    public void testData() {
        SelectBaseModel model1 = new SelectBaseModel();
        SelectBaseModel model2 = new SelectBaseModel();
        SelectBaseModel model3 = new SelectBaseModel();
        SelectBaseModel model4 = new SelectBaseModel();
        SelectBaseModel model5 = new SelectBaseModel();
        arrayList = new ArrayList<>();
        arrayList.add(model1);
        arrayList.add(model2);
        arrayList.add(model3);
        arrayList.add(model4);
        arrayList.add(model5);
    }

    class ColloctionAdapter extends RecyclerView.Adapter<ColloctionHold> {

        @Override
        public ColloctionHold onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mycoloction, parent, false);
            return new ColloctionHold(view);
        }

        @Override
        public void onBindViewHolder(final ColloctionHold holder, final int position) {
            // Only rows 0 and 3 show rl_view.
            if (position == 3 || position == 0) {
                holder.relativeLayout.setVisibility(View.VISIBLE);
            } else {
                holder.relativeLayout.setVisibility(View.GONE);
            }
            // The checkbox shows only in edit mode, but its icon is set from the item's selection
            // either way.
            if (isedit) {
                holder.imageView2.setVisibility(View.VISIBLE);
            } else {
                holder.imageView2.setVisibility(View.GONE);
            }
            if (arrayList.get(position).isselection()) {
                holder.imageView2.setImageResource(R.mipmap.ic_general_select_pressed);
            } else {
                holder.imageView2.setImageResource(R.mipmap.ic_general_select_normal);
            }
            // The listener flips the item at the bound position, redraws only that row, then
            // recomputes isallselect so the bottom image matches the list.
            holder.imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    arrayList.get(position).setIsselection(!arrayList.get(position).isselection());
                    apdpter.notifyItemChanged(position);
                    if (isAllSellect()) {
                        imgSelect.setImageResource(R.mipmap.ic_general_select_pressed);
                        isallselect = true;
                    } else {
                        imgSelect.setImageResource(R.mipmap.ic_general_select_normal);
                        isallselect = false;
                    }
                }
            });
            Glide.with(ColloctionActivity.this).load(R.mipmap.ic_details_coupons_bg).into(holder.imageView);
        }

        /**
         * Each position is its own view type, so a holder is only reused for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

    }

    /**
     * Holds the row's cover image, rl_view and the selection image imageView2, each looked up once
     * per row.
     */
    class ColloctionHold extends RecyclerView.ViewHolder {

        private ImageView imageView2;
        private RelativeLayout relativeLayout;
        private ImageView imageView;
        public ColloctionHold(final View itemView) {
            super(itemView);
            relativeLayout=itemView.findViewById(R.id.rl_view);
            imageView = itemView.findViewById(R.id.imageView);
            imageView2 = itemView.findViewById(R.id.imageView2);
        }

    }

}
