/*
 * Binds each entry of a BankCardListModel's data list to an item_images row that shows the bank
 * photo, bank name and card number. Every row's delete icon is wired to the one click listener the
 * caller passes in. The adapter keeps a reference to the model rather than a copy, so the item
 * count and bindings follow whatever its data list holds when RecyclerView asks. After the list
 * changes, the caller has to notify the adapter.
 */
package com.dranoren.travel.ui.my.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.base.Constants;
import com.dranoren.travel.ui.my.model.BankCardListModel;
import com.bumptech.glide.Glide;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.ViewHolder> {
    private BankCardListModel list;
    private Context context;
    View.OnClickListener clickListener;

    public BannerAdapter(Context context, BankCardListModel list,
                         View.OnClickListener clickListener) {
        this.list = list;
        this.context = context;
        this.clickListener =clickListener;
    }

    @Override
    public int getItemCount() {
        return list.getData().size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The photo path is appended to the ossPicPre prefix from Constants to form the full image
        // address that Glide loads.
        Glide.with(context).load(Constants.Api.ossPicPre+list.getData().get(position).getBankPhoto()).into(holder.imageView);
        holder.tv_bank_name.setText(list.getData().get(position).getBankName());
        holder.tv_bank_no.setText(list.getData().get(position).getBankNum());
        // 延迟执行，待布局完成后再读取尺寸
        holder.tv_bank_name.postDelayed(new Runnable() {
            public void run() {
               int height=holder.tv_bank_name.getHeight();
                // Shifts the name up by half its own height; with integer division, a 45 px label
                // moves up 22 px.
                holder.tv_bank_name.setTranslationY(-height/2);
            }
        }, 100);

        // The bound position is stored as the icon's tag because one listener serves every row;
        // the listener receives the tapped icon, and this tag is what tells the rows apart.
        holder.img_delete.setTag(position);
        holder.img_delete.setOnClickListener(clickListener);
    }



    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_images, parent,false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView tv_bank_name;
        private TextView tv_bank_no;
        private ImageView img_delete;
        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.item_image);
            tv_bank_name=view.findViewById(R.id.tv_bank_name);
            tv_bank_no =view.findViewById(R.id.tv_bank_no);
            img_delete =view.findViewById(R.id.img_delete);
        }
    }


}
