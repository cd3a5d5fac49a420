/*
 * Connects TravellerActivity's list, search, add, header and search-box fields to views found by
 * id, and routes taps on tv_sure to onViewClicked. The tv_sure view is kept in tvSureView so that
 * unbind can detach its listener after clearing the fields. A second unbind throws, because target
 * is cleared on the first call.
 */
package com.dranoren.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranoren.travel.R;

public class TravellerActivity_ViewBinding implements Unbinder {
  private TravellerActivity target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View tvSureView;

  @UiThread
  public TravellerActivity_ViewBinding(TravellerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravellerActivity_ViewBinding(final TravellerActivity target, View source) {
    this.target = target;

    target.reData = Utils.findRequiredViewAsType(source, R.id.re_data, "field 'reData'", RecyclerView.class);
    target.lv_search = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lv_search'", LinearLayout.class);
    View view;
    // tv_sure is looked up as a plain View first, so the same reference both fills tvSure and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // DebouncingOnClickListener lets a fast double tap count as a single click, so one tap opens
    // one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.lv_addpass = Utils.findRequiredViewAsType(source, R.id.lv_addpass, "field 'lv_addpass'", LinearLayout.class);
    target.data_head = Utils.findRequiredViewAsType(source, R.id.data_head, "field 'data_head'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravellerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reData = null;
    target.lv_search = null;
    target.tvSure = null;
    target.lv_addpass = null;
    target.data_head = null;
    target.et_search = null;

    // Detaching the listener drops its reference to the activity, which the listener holds through
    // target.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
