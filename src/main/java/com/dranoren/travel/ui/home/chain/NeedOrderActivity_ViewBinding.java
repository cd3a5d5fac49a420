/*
 * Connects NeedOrderActivity's two text views and its order list to views found by id under a root
 * view, and clears them again. The activity may use tvNoText, tvShowTip and reOrderlist only after
 * a constructor has run; unbind may run once.
 */
package com.dranoren.travel.ui.home.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranoren.travel.R;

public class NeedOrderActivity_ViewBinding implements Unbinder {
  private NeedOrderActivity target;

  @UiThread
  public NeedOrderActivity_ViewBinding(NeedOrderActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be in the window
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeedOrderActivity_ViewBinding(NeedOrderActivity target, View source) {
    this.target = target;

    target.tvNoText = Utils.findRequiredViewAsType(source, R.id.tv_no_text, "field 'tvNoText'", TextView.class);
    target.tvShowTip = Utils.findRequiredViewAsType(source, R.id.tv_show_tip, "field 'tvShowTip'", TextView.class);
    target.reOrderlist = Utils.findRequiredViewAsType(source, R.id.re_orderlist, "field 'reOrderlist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedOrderActivity target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoText = null;
    target.tvShowTip = null;
    target.reOrderlist = null;
  }
}
