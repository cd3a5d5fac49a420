/*
 * A price-filter drop-down that pairs a three-column grid of five preset ranges with free-text
 * minimum and maximum fields. Tapping a range toggles it in the shared selects set, and the whole
 * set is reported through OnStateClick.currentSelect after each tap. Pressing Next or Enter in
 * either field sends both raw texts through stateMinAndMaxClick and hides the keyboard. Reset
 * clears the grid flags, both fields and the set; reset and confirm are then forwarded to an
 * optional external click listener, which tells them apart by view id.
 */
package com.dranoren.travel.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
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
 * 弹窗-产品类型-价格区域
 */

public class PopupProductPriceUtils extends PopupWindow implements View.OnClickListener {

    private int type;
    private BaseAct baseAct;
    private EditText max_price_et;
    private EditText min_price_et;
    private RecyclerView rv_price;
    private OnStateClick mOnStateClick;
    private View parentView;
    private PriceAdapter adapter;
    private List<CompositeModel> datas;
    private Set<String> inputs = new HashSet<>();
    private View.OnClickListener onClickListener;
    /**
     * Both price fields share this listener. The texts are passed unparsed, so empty or
     * non-numeric input reaches the callback as is. Returning true consumes the action.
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
     * Holds the ranges that are currently selected. Each tap adds or removes the tapped model, so
     * membership relies on CompositeModel's equals and hashCode.
     */
    private HashSet<CompositeModel> selects = new HashSet<>();

    /**
     * Multi-select toggle: a tap flips the model's flag and keeps selects in step with it. The
     * adapter must tag each cell with its CompositeModel.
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
            // The callback receives the live set itself, so later taps change the same instance
            // the caller holds.
            mOnStateClick.currentSelect(selects);
            adapter.notifyDataSetChanged();
        }
    };

    private boolean isReset;


    /**
     * Does the same toggle as the item click listener, but without redrawing the grid.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            CompositeModel item = (CompositeModel) buttonView.getTag();
            if (item.isSelect()) {
                item.setSelect(false);
                selects.remove(item);
            } else {
                item.setSelect(true);
                selects.add(item);
            }
            mOnStateClick.currentSelect(selects);
        }
    };

    TextWatcher tWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * The context must be a BaseAct for the cast to succeed.
     */
    public PopupProductPriceUtils(Context context, OnDismissListener listener, OnStateClick onStateClick) {
        super(context);
        baseAct = (BaseAct) context;
        this.mOnStateClick = onStateClick;
        parentView = LayoutInflater.from(context).inflate(
                R.layout.popup_for_product_price, null);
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
        rv_price = parentView.findViewById(R.id.rv_price);
        parentView.findViewById(R.id.view_transparent).setOnClickListener(this);
        parentView.findViewById(R.id.tv_product_cancle).setOnClickListener(this);
        parentView.findViewById(R.id.tv_product_reset).setOnClickListener(this);
        parentView.findViewById(R.id.tv_product_confirm).setOnClickListener(this);

        min_price_et = parentView.findViewById(R.id.min_price_et);
        max_price_et = parentView.findViewById(R.id.max_price_et);

        // Both fields are given the same no-op watcher and the same editor-action listener.
        min_price_et.addTextChangedListener(tWatcher);
        min_price_et.setOnEditorActionListener(onEditorActionListener);
        max_price_et.setOnEditorActionListener(onEditorActionListener);
        max_price_et.addTextChangedListener(tWatcher);

        // Three columns put the five ranges in two rows: three in the first and two in the second.
        rv_price.setLayoutManager(new GridLayoutManager(baseAct, 3));

        datas = new ArrayList<>();

        // Unlike the sort popup, no range starts selected.
        datas.add(new CompositeModel(0, false, "0-1000"));
        datas.add(new CompositeModel(1, false, "1001-2000"));
        datas.add(new CompositeModel(2, false, "2001-3000"));
        datas.add(new CompositeModel(3, false, "3001-4000"));
        datas.add(new CompositeModel(4, false, "4001以上"));

        adapter = new PriceAdapter(datas);

        rv_price.setAdapter(adapter);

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

    /**
     * Returns the live set, not a copy.
     */
    public HashSet<CompositeModel> getSelects() {
        return selects;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_transparent) {
            closeWindow();
        } else if (v.getId() == R.id.tv_product_cancle) {
            closeWindow();
        } else if (v.getId() == R.id.tv_product_reset) {
            // Reset order: clear each model's flag, empty both fields, redraw, then clear the set.
            // Neither currentSelect nor stateMinAndMaxClick is called here, so the caller learns
            // of the reset only through the forwarded click.
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setSelect(false);
            }
            min_price_et.setText("");
            max_price_et.setText("");
            adapter.notifyDataSetChanged();
            selects.clear();
            if (getOnClickListener() != null) {
                getOnClickListener().onClick(v);
            }
        } else if (v.getId() == R.id.tv_product_confirm) {
            ToastUtils.showShort("1");
            // Confirm leaves the window open; closing it is left to the external listener.
            if (getOnClickListener() != null) {
                getOnClickListener().onClick(v);
            }
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Replaces the set that later taps write into. The models' select flags are not updated to
     * match it.
     */
    public void setSelects(HashSet<CompositeModel> selects) {
        this.selects = selects;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and later, the height is set to the space between the anchor's bottom edge and
        // the screen bottom; earlier versions keep WRAP_CONTENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * currentSelect receives the live selection set after every toggle; stateMinAndMaxClick
     * receives the two raw field texts.
     */
    public interface OnStateClick {
        void currentSelect(Set<CompositeModel> set);

        void stateMinAndMaxClick(String min, String max);
    }
}
