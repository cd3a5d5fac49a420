/*
 * Keeps the pictures in data and shows them through PickerAdapter, which adds one extra cell after
 * the last picture while there is room. addData and the delete mark change data and send matching
 * fine-grained adapter notices. These include adding or removing the add cell when the count
 * crosses MAX_NUM. Nothing appears until show() attaches the adapter, and an image loader must be
 * set by then for pictures to bind.
 */
package com.dranoren.travel.widget.imageshowpickerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dranoren.travel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of picked pictures, four to a row, followed by an add cell while fewer than MAX_NUM are
 * shown. Each picture has a delete mark. Taps go to the ImageShowPickerListener; the pictures are
 * drawn by the image loader.
 */
public class ImageShowPickerView extends FrameLayout {

    public static final int MAX_NUM = 9;
    private static final int COLUMNS = 4;

    private final RecyclerView recyclerView;
    private final List<ImageShowPickerBean> data = new ArrayList<>();
    /**
     * Must be set before any picture cell is bound.
     */
    private ImageLoaderInterface<ImageView> imageLoader;
    private ImageShowPickerListener pickerListener;
    private boolean showAnim;
    /**
     * Created with the view but attached only by show(), so data can be filled first.
     */
    private final PickerAdapter adapter = new PickerAdapter();

    public ImageShowPickerView(Context context) {
        this(context, null);
    }

    public ImageShowPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setImageLoaderInterface(ImageLoaderInterface<ImageView> imageLoader) {
        this.imageLoader = imageLoader;
    }

    public <T extends ImageShowPickerBean> void setNewData(List<T> list) {
        data.clear();
        // Copies the items into the view's own list, so later changes to the passed list do not
        // show.
        data.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /** The last picture added fades in. */
    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }

    public void setPickerListener(ImageShowPickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    /** Shows the grid. */
    public void show() {
        // Until this runs the RecyclerView has no adapter and shows nothing.
        recyclerView.setAdapter(adapter);
    }

    public void addData(ImageShowPickerBean bean) {
        data.add(bean);
        // The new picture takes the add cell's old position, pushing the add cell one place on.
        adapter.notifyItemInserted(data.size() - 1);
        if (data.size() == MAX_NUM) {
            // Reaching nine hides the add cell: with 8 pictures the ninth goes to position 8, and
            // the add cell at 9 is removed.
            adapter.notifyItemRemoved(MAX_NUM);
        }
    }

    public List<? extends ImageShowPickerBean> getDataList() {
        // Returns the live list, not a copy.
        return data;
    }

    private class PickerAdapter extends RecyclerView.Adapter<PickerHolder> {

        @Override
        public int getItemCount() {
            // 3 pictures give 4 cells, the last being the add cell; 9 pictures give 9 cells.
            return data.size() < MAX_NUM ? data.size() + 1 : data.size();
        }

        @Override
        public PickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_picker, parent, false);
            return new PickerHolder(view);
        }

        @Override
        public void onBindViewHolder(final PickerHolder holder, int position) {
            // The cell after the last picture is the add cell, showing the add icon and no delete
            // mark.
            if (position == data.size()) {
                holder.image.setImageResource(R.mipmap.ic_picker_add);
                holder.delete.setVisibility(GONE);
                holder.image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pickerListener != null) {
                            // Reads the adapter position at tap time, which equals the number of
                            // pictures.
                            pickerListener.addOnClickListener(holder.getAdapterPosition());
                        }
                    }
                });
                return;
            }
            imageLoader.displayImage(getContext(), data.get(position).getImageShowPickerUrl(), holder.image);
            holder.delete.setVisibility(VISIBLE);
            // Only the last picture fades in, and it does so each time its cell is bound.
            if (showAnim && position == data.size() - 1) {
                holder.itemView.setAlpha(0f);
                holder.itemView.animate().alpha(1f).setDuration(300).start();
            }
            holder.image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pickerListener != null) {
                        // Passes the internal list itself and the number of free places.
                        pickerListener.picOnClickListener(data, holder.getAdapterPosition(), MAX_NUM - data.size());
                    }
                }
            });
            holder.delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at tap time rather than bind time, so it stays right
                    // after earlier cells were removed without a rebind.
                    int at = holder.getAdapterPosition();
                    // Checked before removal because a full grid has no add cell: deleting one of
                    // 9 pictures leaves 8, and the add cell is inserted at 8.
                    boolean wasFull = data.size() == MAX_NUM;
                    data.remove(at);
                    notifyItemRemoved(at);
                    if (wasFull) {
                        notifyItemInserted(data.size());
                    }
                    if (pickerListener != null) {
                        pickerListener.delOnClickListener(at, MAX_NUM - data.size());
                    }
                }
            });
        }
    }

    private static class PickerHolder extends RecyclerView.ViewHolder {

        final ImageView image;
        final ImageView delete;

        PickerHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_picker_image);
            delete = view.findViewById(R.id.iv_picker_delete);
        }
    }
}
