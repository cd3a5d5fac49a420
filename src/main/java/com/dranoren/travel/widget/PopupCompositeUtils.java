/*
 * A full-width drop-down that offers four sort options as a single-choice list. A tap on a row
 * marks only that row as selected, sends its text to the OnStateClick callback, redraws the list
 * and dismisses the window. The constructor inflates the layout and calls initUI, which wires the
 * RecyclerView, its CompositeAdapter and the transparent backdrop. The backdrop and the overridden
 * showAsDropDown both feed into the same closeWindow and window-sizing logic as the sibling popups
 * in this package.
 */
package com.dranoren.travel.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.ui.home.adapter.CompositeAdapter;
import com.dranoren.travel.ui.home.model.CompositeModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗-综合区域
 */

public class PopupCompositeUtils extends PopupWindow implements View.OnClickListener {

    private int type;
    private BaseAct baseAct;
    private RecyclerView rv_composite;
    private OnStateClick mOnStateClick;
    private View parentView;
    private CompositeAdapter adapter;
    private List<CompositeModel> datas;
    private BaseQuickAdapter.OnItemClickListener onClickListener;

    /**
     * Keeps exactly one row selected. For example, a tap on the row tagged 2 sets rows 0, 1 and 3
     * to false and row 2 to true, then reports "价低到高".
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter must tag each row view with its Integer position; any other tag makes
            // this cast throw.
            int i = (int) v.getTag();
            for (int j = 0; j < adapter.getData().size(); j++) {
                CompositeModel compositeModel = adapter.getData().get(j);
                if (j==i){
                    compositeModel.setSelect(true);
                }else{
                    compositeModel.setSelect(false);
                }
            }
            // The callback fires before the redraw and the dismiss, so it sees the new selection.
            // mOnStateClick must not be null.
            mOnStateClick.stateClick(adapter.getData().get(i).getContent());
            adapter.notifyDataSetChanged();
            closeWindow();
        }
    };

    public PopupCompositeUtils(Context context, OnDismissListener listener, OnStateClick onStateClick) {
        super(context);
        // The context must be a BaseAct, or this cast throws ClassCastException.
        baseAct = (BaseAct) context;
        this.mOnStateClick = onStateClick;
        parentView = LayoutInflater.from(context).inflate(
                R.layout.popup_for_more_composite, null);
        this.setContentView(parentView);

        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // The non-null background, together with focusable and outside-touchable, lets an outside
        // touch or the back key dismiss the window.
        this.setBackgroundDrawable(new BitmapDrawable());

        this.setTouchable(true);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        //监听关闭
        this.setOnDismissListener(listener);

        initUI();
    }

    private void initUI() {
        rv_composite = parentView.findViewById(R.id.rv_composite);
        parentView.findViewById(R.id.view_transparent).setOnClickListener(this);
        rv_composite.setLayoutManager(new LinearLayoutManager(baseAct));

        datas = new ArrayList<>();

        // Item 0 starts selected, so the default sort is shown as chosen before any tap.
        datas.add(new CompositeModel(0, true, "智能排序"));
        datas.add(new CompositeModel(1, false, "高满意度"));
        datas.add(new CompositeModel(2, false, "价低到高"));
        datas.add(new CompositeModel(3, false, "价高到低"));

        adapter = new CompositeAdapter(datas);

        rv_composite.setAdapter(adapter);

        adapter.setOnClickListener(onItemClickListener);
    }


    /**
     * 关闭Popup
     */
    public void closeWindow() {
        if (isShowing()) {
            dismiss();
        }
    }

    public BaseQuickAdapter.OnItemClickListener getOnClickListener() {
        return onClickListener;
    }

    public View getParentView() {
        return parentView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_transparent:
                closeWindow();
                break;
        }
    }

    public void setOnClickListener(BaseQuickAdapter.OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Stretches the window down to the bottom of the screen: on a 1920-pixel-high display
            // with the anchor's bottom at 400, the height becomes 1520. Below API 24 the
            // WRAP_CONTENT height from the constructor is kept.
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Receives the content string of the row that was tapped.
     */
    public interface OnStateClick {
        void stateClick(String content);
    }
}
