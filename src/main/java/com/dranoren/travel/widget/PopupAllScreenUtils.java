/*
 * Wraps a full-width PopupWindow around a list of filter options and tracks which of them are
 * chosen. A tap on an option view looks up or creates that option's CompositeModel in options. It
 * then flips the flag, mirrors the change in selects, restyles the view and passes the whole set
 * to OnStateClick. The item listener and the reset button share selects and options, so reset must
 * clear both the flags and the set. showAsDropDown stretches the popup down to the bottom of the
 * screen on newer platforms.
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
import android.widget.TextView;

import com.dranoren.travel.R;
import com.dranoren.travel.base.BaseAct;
import com.dranoren.travel.ui.home.adapter.ScreenAdapter;
import com.dranoren.travel.ui.home.model.CompositeModel;
import com.dranoren.travel.ui.home.model.IndexPackageModel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 弹窗-全部筛选: sections of options (a ScreenAdapter, filled by the caller); each tapped option is
 * toggled in the set of chosen ones, which goes to OnStateClick. Reset clears the choice; reset
 * and confirm also go to the caller's OnClickListener.
 */
public class PopupAllScreenUtils extends PopupWindow implements View.OnClickListener {
    private BaseAct baseAct;
    private RecyclerView rv_screen;
    private OnStateClick mOnStateClick;
    private View parentView;
    private ScreenAdapter adapter;
    private View.OnClickListener onClickListener;
    /**
     * Holds the same CompositeModel objects as options, so clearing a flag through this set also
     * clears it for the cached option.
     */
    private HashSet<CompositeModel> selects = new HashSet<>();
    /** The option of each article shown, made on its first tap. */
    private Map<IndexPackageModel.IndexArticleDataBean.IndexArticleBean, CompositeModel> options = new HashMap<>();

    /**
     * Toggles the tapped option (its tag is the article) and shows its state on the tapped view.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tapped view must carry its IndexArticleBean as its tag; any other tag fails this
            // cast.
            IndexPackageModel.IndexArticleDataBean.IndexArticleBean article =
                    (IndexPackageModel.IndexArticleDataBean.IndexArticleBean) v.getTag();
            CompositeModel item = options.get(article);
            // On the first tap of an article, its option starts unselected so the toggle below
            // selects it. Later taps reuse the cached option: the first tap adds it to selects,
            // and the second finds isSelect() true and removes it.
            if (item == null) {
                item = new CompositeModel(article.getArticleId(), false, article.getArticleTitle());
                options.put(article, item);
            }
            if (item.isSelect()) {
                item.setSelect(false);
                selects.remove(item);
            } else {
                item.setSelect(true);
                selects.add(item);
            }
            // Restyles the tapped view directly, without an adapter refresh; the view must be a
            // TextView.
            TextView tv = (TextView) v;
            tv.setBackgroundResource(item.isSelect() ? R.mipmap.ic_search_pitcht_bg : R.drawable.ic_search_title_bg);
            tv.setTextColor(baseAct.getColor(item.isSelect() ? R.color.text_color_03B68F : R.color.text_color_1));
            // Passes the full live set after every tap, not just the change.
            mOnStateClick.currentSelect(selects);
        }
    };

    /**
     * context must be a BaseAct.
     */
    public PopupAllScreenUtils(Context context, OnDismissListener listener, OnStateClick onStateClick) {
        super(context);
        // A context that is not a BaseAct throws ClassCastException here; baseAct is used later
        // for colours and the adapter.
        baseAct = (BaseAct) context;
        this.mOnStateClick = onStateClick;
        parentView = LayoutInflater.from(context).inflate(R.layout.popup_for_all_screen, null);
        this.setContentView(parentView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // The empty background, together with the focusable and outside-touchable settings, lets a
        // tap outside or the back key dismiss the popup on older platform versions.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setTouchable(true);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setOnDismissListener(listener);
        // initUI looks up views in parentView, so it must run after inflation.
        initUI();
    }

    private void initUI() {
        rv_screen = parentView.findViewById(R.id.rv_screen);
        parentView.findViewById(R.id.view_transparent).setOnClickListener(this);
        parentView.findViewById(R.id.tv_screen_cancle).setOnClickListener(this);
        parentView.findViewById(R.id.tv_screen_reset).setOnClickListener(this);
        parentView.findViewById(R.id.tv_screen_confirm).setOnClickListener(this);
        rv_screen.setLayoutManager(new LinearLayoutManager(baseAct));
        adapter = new ScreenAdapter(baseAct);
        rv_screen.setAdapter(adapter);
        // Item taps go to onItemClickListener, which keeps options and selects in step.
        adapter.setOnItemClickListener(onItemClickListener);
    }

    /**
     * 关闭Popup
     */
    public void closeWindow() {
        if (isShowing()) {
            dismiss();
        }
    }

    public ScreenAdapter getAdapter() {
        return adapter;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * Returns the live set, so the caller's changes affect what reset clears and what the next tap
     * reports.
     */
    public HashSet<CompositeModel> getSelects() {
        return selects;
    }

    @Override
    public void onClick(View v) {
        // The dimmed area and cancel only close the popup; the caller's listener is not told.
        if (v.getId() == R.id.view_transparent || v.getId() == R.id.tv_screen_cancle) {
            closeWindow();
        } else if (v.getId() == R.id.tv_screen_reset) {
            // Flags are cleared before the set is emptied, so the cached options read unselected
            // too and the next tap on one selects it again.
            for (CompositeModel item : selects) {
                item.setSelect(false);
            }
            selects.clear();
            // Rebinds every row, including those this class styled directly on tap.
            adapter.notifyDataSetChanged();
            if (getOnClickListener() != null) {
                getOnClickListener().onClick(v);
            }
        } else if (v.getId() == R.id.tv_screen_confirm) {
            if (getOnClickListener() != null) {
                getOnClickListener().onClick(v);
            }
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 the height becomes the space below the anchor: on a 1920-pixel display with
        // the anchor ending at y 400, the popup is 1520 pixels tall. Earlier versions keep
        // WRAP_CONTENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }

    public interface OnStateClick {
        void currentSelect(Set<CompositeModel> set);

        void stateMinAndMaxClick(String min, String max);
    }
}
