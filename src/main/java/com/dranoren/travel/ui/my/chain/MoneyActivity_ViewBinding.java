/*
 * Connects MoneyActivity's annotated fields to views in its layout and sends clicks on three of
 * them to onViewClicked. The constructor does every lookup and wiring step in one pass. It also
 * keeps the three clickable views itself, so unbind() can still detach their listeners after it
 * has nulled the activity's fields.
 */
package com.dranoren.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranoren.travel.R;

public class MoneyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which also marks the bindings as cleared for a second call.
   */
  private MoneyActivity target;

  /**
   * Each field holds a view that has a click listener, so unbind() can remove the listener after
   * the matching target field is already null.
   */
  private View tvTxDetialView;
  private View tvSureView;
  private View tvSrDetailView;

  @UiThread
  public MoneyActivity_ViewBinding(MoneyActivity target) {
    // Searches the whole window through its decor view, so setContentView must already have run
    // before this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyActivity_ViewBinding(final MoneyActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with the quoted description when the id is missing or the view
    // is not a TextView, so the layout and the field types must agree.
    target.tvMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_money_title, "field 'tvMoneyTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tx_detial, "field 'tvTxDetial' and method 'onViewClicked'");
    target.tvTxDetial = Utils.castView(view, R.id.tv_tx_detial, "field 'tvTxDetial'", TextView.class);
    tvTxDetialView = view;
    // DebouncingOnClickListener ignores further clicks until the next main-thread frame, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sr_detail, "field 'tvSrDetail' and method 'onViewClicked'");
    target.tvSrDetail = Utils.castView(view, R.id.tv_sr_detail, "field 'tvSrDetail'", TextView.class);
    tvSrDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyActivity target = this.target;
    // A second unbind() throws instead of doing nothing, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoneyTitle = null;
    target.tvTxDetial = null;
    target.tvSure = null;
    target.tvMoney = null;
    target.tvSrDetail = null;

    // Detaching the listeners drops the anonymous classes' hold on target, so these views no
    // longer keep the activity reachable.
    tvTxDetialView.setOnClickListener(null);
    tvTxDetialView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvSrDetailView.setOnClickListener(null);
    tvSrDetailView = null;
  }
}
