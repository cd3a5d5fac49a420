/*
 * A drop-down listing five status choices. A tap on any of them reports that choice's fixed index,
 * from 0 to 4, through OnStateClick and then closes the window. All five text views share this
 * class as their click listener.
 */
package com.dranoren.travel.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;

/**
 * 弹窗-更多
 */

public class PopupForMoreUtils extends PopupWindow implements View.OnClickListener {

    private int type;
    private BaseAct baseAct;
    private View parentView;
    private OnStateClick mOnStateClick;

    public PopupForMoreUtils(Context context, OnDismissListener listener, OnStateClick onStateClick) {
        super(context);
        // The context must be a BaseAct, or the cast fails.
        baseAct = (BaseAct) context;
        this.mOnStateClick = onStateClick;
        parentView = LayoutInflater.from(context).inflate(
                R.layout.popup_for_more_car, null);
        this.setContentView(parentView);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setTouchable(true);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        //监听关闭
        this.setOnDismissListener(listener);
        initUI();
    }


    /**
     * 关闭Popup
     */
    private void closeWindow() {
        if (isShowing()) {
            dismiss();
        }
    }

    private void initUI() {
        parentView.findViewById(R.id.tv_wait_pfm).setOnClickListener(this);
        parentView.findViewById(R.id.tv_fail_pfm).setOnClickListener(this);
        parentView.findViewById(R.id.tv_success_pfm).setOnClickListener(this);
        parentView.findViewById(R.id.tv_accept_pfm).setOnClickListener(this);
        parentView.findViewById(R.id.tv_protect_pfm).setOnClickListener(this);
    }


    public View getParentView() {
        return parentView;
    }

    /**
     * Maps the five view ids, in layout order, to indices 0 through 4. An id outside the switch
     * sends nothing, but it still reaches closeWindow below.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wait_pfm:
                mOnStateClick.stateClick2(0);
                break;

            case R.id.tv_fail_pfm:
                mOnStateClick.stateClick2(1);
                break;

            case R.id.tv_success_pfm:
                mOnStateClick.stateClick2(2);
                break;

            case R.id.tv_accept_pfm:
                mOnStateClick.stateClick2(3);
                break;

            case R.id.tv_protect_pfm:
                mOnStateClick.stateClick2(4);
                break;
        }
        // Runs after the callback, so the caller handles the choice before the dismiss listener
        // fires.
        closeWindow();
    }

    /**
     * Receives the index of the chosen status, from 0 to 4.
     */
    public interface OnStateClick {
        void stateClick2(int type);
    }
}
