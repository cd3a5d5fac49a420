/*
 * A drop-down filter for trip length and travel month, built from two three-column grids that each
 * toggle models into their own selection set, plus a pair of free-text fields. The month grid
 * starts collapsed, showing one row backed by a view of the full twelve-month list; the arrow icon
 * swaps between that view and the whole list. Day and month taps both report through the same
 * currentSelect method, passing selects or selectTimes. Reset clears both grids, both sets and the
 * fields, then forwards the click, as confirm does, to an optional external listener.
 */
package com.dranoren.travel.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.tool.KeyboardUtils;
import com.dranoren.travel.tool.ToastUtils;
import com.dranoren.travel.ui.home.adapter.PriceAdapter;
import com.dranoren.travel.ui.home.model.CompositeModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 弹窗-旅游天数-旅游时间
 */

public class PopupTravelDaysUtils extends PopupWindow implements View.OnClickListener {

    private int type;
    private BaseAct baseAct;
    private EditText max_price_et;
    private EditText min_price_et;
    private RecyclerView rv_days;
    private RecyclerView rv_times;
    private OnStateClick mOnStateClick;
    private View parentView;
    private PriceAdapter adapter;
    private PriceAdapter timesAdapter;
    private List<CompositeModel> datas;
    private List<CompositeModel> times;
    private ImageView iv_open_close;
    private OnClickListener onClickListener;

    /**
     * False means the month grid is collapsed, which is its initial state.
     */
    private boolean isOpen;

    /**
     * Serves as both the column count of each grid and the number of months shown when collapsed,
     * so the collapsed view is exactly one full row.
     */
    private int spanCount = 3;


    /**
     * Fires on Next or Enter from either field. It sends both unparsed texts and hides the
     * keyboard.
     */
    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_NEXT
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                //点击下一步或回车后的动作
                mOnStateClick.stateMinAndMaxClick(min_price_et.getText().toString(), max_price_et.getText().toString());
                //隐藏软键盘
                KeyboardUtils.hideSoftInput(baseAct);
                return true;
            }
            return false;
        }
    };

    /**
     * Selected day models. Days and months are kept in separate sets.
     */
    private HashSet<CompositeModel> selects = new HashSet<>();

    /**
     * Selected month models; this set is filled only by taps on the month grid.
     */
    private HashSet<CompositeModel> selectTimes = new HashSet<>();

    /**
     * Toggles a day model's flag and keeps selects in step, then redraws the day grid.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CompositeModel item = (CompositeModel) v.getTag();
            if (item.isSelect()) {
                item.setSelect(false);
                selects.remove(item);
            } else {
                item.setSelect(true);
                selects.add(item);
            }
            // The callback receives the live set, which the caller can compare against getSelects
            // or getSelectTimes to tell days from months.
            mOnStateClick.currentSelect(selects);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Toggles a month model. It reports selectTimes through the same currentSelect method as the
     * day listener.
     */
    private View.OnClickListener onItemTimesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CompositeModel item = (CompositeModel) v.getTag();
            if (item.isSelect()) {
                item.setSelect(false);
                selectTimes.remove(item);
            } else {
                item.setSelect(true);
                selectTimes.add(item);
            }
            mOnStateClick.currentSelect(selectTimes);
            timesAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Throws ClassCastException unless the context is a BaseAct.
     */
    public PopupTravelDaysUtils(Context context, OnDismissListener listener, OnStateClick onStateClick) {
        super(context);
        baseAct = (BaseAct) context;
        this.mOnStateClick = onStateClick;
        parentView = LayoutInflater.from(context).inflate(
                R.layout.popup_for_travel_days, null);
        this.setContentView(parentView);

        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new BitmapDrawable());

        this.setTouchable(true);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        //监听关闭
        this.setOnDismissListener(listener);

        initUI();
    }

    private void initUI() {
        rv_days = parentView.findViewById(R.id.rv_days);
        rv_times = parentView.findViewById(R.id.rv_times);
        iv_open_close = parentView.findViewById(R.id.iv_open_close);
        iv_open_close.setOnClickListener(this);
        parentView.findViewById(R.id.view_transparent).setOnClickListener(this);
        parentView.findViewById(R.id.tv_days_cancle).setOnClickListener(this);
        parentView.findViewById(R.id.tv_days_reset).setOnClickListener(this);
        parentView.findViewById(R.id.tv_days_confirm).setOnClickListener(this);

        min_price_et = parentView.findViewById(R.id.min_price_et);
        max_price_et = parentView.findViewById(R.id.max_price_et);

        min_price_et.setOnEditorActionListener(onEditorActionListener);
        max_price_et.setOnEditorActionListener(onEditorActionListener);

        // Five day options fill two rows (three and two). Twelve months fill four rows when
        // expanded.
        rv_days.setLayoutManager(new GridLayoutManager(baseAct, spanCount));
        rv_times.setLayoutManager(new GridLayoutManager(baseAct, spanCount));

        datas = new ArrayList<>();
        times = new ArrayList<>();

        datas.add(new CompositeModel(0, false, "1天"));
        datas.add(new CompositeModel(1, false, "2天"));
        datas.add(new CompositeModel(2, false, "3天"));
        datas.add(new CompositeModel(3, false, "4天"));
        datas.add(new CompositeModel(4, false, "5天"));

        // All twelve month models start unselected; the month grid shows only the first three
        // until it is expanded.
        times.add(new CompositeModel(0, false, "1月"));
        times.add(new CompositeModel(1, false, "2月"));
        times.add(new CompositeModel(2, false, "3月"));
        times.add(new CompositeModel(3, false, "4月"));
        times.add(new CompositeModel(4, false, "5月"));
        times.add(new CompositeModel(4, false, "6月"));
        times.add(new CompositeModel(4, false, "7月"));
        times.add(new CompositeModel(4, false, "8月"));
        times.add(new CompositeModel(4, false, "9月"));
        times.add(new CompositeModel(4, false, "10月"));
        times.add(new CompositeModel(4, false, "11月"));
        times.add(new CompositeModel(4, false, "12月"));

        adapter = new PriceAdapter(datas);

        rv_days.setAdapter(adapter);

        // 收起时只显示第一行
        timesAdapter = new PriceAdapter(times.subList(0, spanCount));

        // The collapsed adapter data is a subList view of times, so it shares the same model
        // objects, and times must hold at least spanCount entries.
        rv_times.setAdapter(timesAdapter);

        adapter.setOnClickListener(onItemClickListener);

        timesAdapter.setOnClickListener(onItemTimesClickListener);
    }

    /**
     * 关闭Popup
     */
    public void closeWindow() {
        if (isShowing()) {
            dismiss();
        }
    }

    public EditText getMax_price_et() {
        return max_price_et;
    }

    public EditText getMin_price_et() {
        return min_price_et;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public View getParentView() {
        return parentView;
    }

    public HashSet<CompositeModel> getSelectTimes() {
        return selectTimes;
    }

    public HashSet<CompositeModel> getSelects() {
        return selects;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_transparent) {
            closeWindow();
        } else if (v.getId() == R.id.tv_days_cancle) {
            closeWindow();
        } else if (v.getId() == R.id.tv_days_reset) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setSelect(false);
            }
            // Walks the full times list rather than the adapter data, so months hidden while
            // collapsed are also cleared.
            for (int i = 0; i < times.size(); i++) {
                times.get(i).setSelect(false);
            }
            // Emptying the fields does not fire the editor action, so stateMinAndMaxClick is not
            // sent on reset.
            min_price_et.setText("");
            max_price_et.setText("");
            adapter.notifyDataSetChanged();
            timesAdapter.notifyDataSetChanged();
            selects.clear();
            selectTimes.clear();
            if (getOnClickListener() != null) {
                getOnClickListener().onClick(v);
            }
        } else if (v.getId() == R.id.tv_days_confirm) {
            ToastUtils.showShort("1");
            // Confirm does not close the window; the external listener decides that.
            if (getOnClickListener() != null) {
                getOnClickListener().onClick(v);
            }
        } else if (v.getId() == R.id.iv_open_close) {
            // Expanding shows all 12 months; collapsing goes back to the first 3 through a fresh
            // subList. Because both share the same models, a month selected while expanded stays
            // selected after collapsing, even if it is hidden.
            if (isOpen) {
                timesAdapter.setData(times.subList(0, spanCount));
                iv_open_close.setImageResource(R.mipmap.ic_search_below_bg);
                isOpen = false;
            } else {
                timesAdapter.setData(times);
                iv_open_close.setImageResource(R.mipmap.ic_search_belowt_bg);
                isOpen = true;
            }
            // Redraws after either branch so the grid matches the new data and the swapped icon.
            timesAdapter.notifyDataSetChanged();
        }
    }
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    /**
     * Replaces the set that month taps write into; the month flags are left as they are.
     */
    public void setSelectTimes(HashSet<CompositeModel> selectTimes) {
        this.selectTimes = selectTimes;
    }

    /**
     * Replaces the set that day taps write into; the day flags are left as they are.
     */
    public void setSelects(HashSet<CompositeModel> selects) {
        this.selects = selects;
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // For example, with a screen height of 2000 and the anchor's bottom at 300, the window
            // becomes 1700 pixels tall. This happens only on API 24 and later.
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Both grids report through currentSelect; stateMinAndMaxClick carries the raw texts of the
     * two fields.
     */
    public interface OnStateClick {
        void currentSelect(Set<CompositeModel> data);

        void stateMinAndMaxClick(String min, String max);
    }


}
