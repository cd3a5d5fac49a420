/*
 * A focusable pop-up whose three rows share one click handler. The handler always closes the
 * window first, then reports the choice to the listener given at construction.
 */
package com.dranoren.travel.tool;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dranoren.travel.R;

/**
 * The pop-up that asks where a photo comes from: position 1 is the camera, 2 the album; cancel
 * only closes it.
 */
public class ChoosePhotoWaysUtils extends PopupWindow implements View.OnClickListener {

    private final DialogOnItemClickListener listener;

    public ChoosePhotoWaysUtils(Activity activity, DialogOnItemClickListener listener) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_choose_photo, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.listener = listener;
        // A background is set so that touches outside the window and the back key can dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.tv_camera).setOnClickListener(this);
        getContentView().findViewById(R.id.tv_album).setOnClickListener(this);
        getContentView().findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the callback, so the listener opens the camera or album with the pop-up
        // already gone.
        dismiss();
        if (v.getId() == R.id.tv_camera) {
            listener.onItemClickListener(v, 1);
        } else if (v.getId() == R.id.tv_album) {
            listener.onItemClickListener(v, 2);
        }
    }

    public interface DialogOnItemClickListener {
        void onItemClickListener(View v, int position);
    }
}
