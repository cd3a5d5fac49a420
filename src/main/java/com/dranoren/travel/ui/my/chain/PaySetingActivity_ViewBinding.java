/*
 * Binds PaySetingActivity's fields to views in its layout and sends taps on four RelativeLayout
 * rows to the activity's one onViewClicked method. The constructor finds each id under a root
 * view, writes it into the activity's field, and keeps its own reference to every clickable row.
 * unbind clears the activity's fields and removes those listeners. A binding is therefore used
 * once: construct it, then unbind it exactly once.
 */
package com.dranoren.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranoren.travel.R;

public class PaySetingActivity_ViewBinding implements Unbinder {
  private PaySetingActivity target;

  /**
   * These are kept apart from target's fields because unbind nulls those first and still needs
   * these references to detach the listeners. Only rows that have a click handler get one.
   */
  private View rlFindPayView;
  private View rlFindGuestView;
  private View rlSetpayView;
  private View rlResetpayView;

  @UiThread
  public PaySetingActivity_ViewBinding(PaySetingActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window. The
    // activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySetingActivity_ViewBinding(final PaySetingActivity target, View source) {
    this.target = target;

    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    View view;
    // findRequiredView throws if the id is absent from the layout, and this description string
    // names the field and method in that error. castView then throws if the view is not a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_find_pay, "field 'rlFindPay' and method 'onViewClicked'");
    target.rlFindPay = Utils.castView(view, R.id.rl_find_pay, "field 'rlFindPay'", RelativeLayout.class);
    rlFindPayView = view;
    // All four rows share this handler. onViewClicked gets the tapped view and must tell the rows
    // apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgInter = Utils.findRequiredViewAsType(source, R.id.img_inter, "field 'imgInter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_find_guest, "field 'rlFindGuest' and method 'onViewClicked'");
    target.rlFindGuest = Utils.castView(view, R.id.rl_find_guest, "field 'rlFindGuest'", RelativeLayout.class);
    rlFindGuestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_setpay, "field 'rlSetpay' and method 'onViewClicked'");
    target.rlSetpay = Utils.castView(view, R.id.rl_setpay, "field 'rlSetpay'", RelativeLayout.class);
    rlSetpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gestKey = Utils.findRequiredViewAsType(source, R.id.gest_key, "field 'gestKey'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_resetpay, "field 'rlResetpay' and method 'onViewClicked'");
    target.rlResetpay = Utils.castView(view, R.id.rl_resetpay, "field 'rlResetpay'", RelativeLayout.class);
    rlResetpayView = view;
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
    PaySetingActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClose = null;
    target.rlFindPay = null;
    target.imgInter = null;
    target.rlFindGuest = null;
    target.tvShow = null;
    target.rlSetpay = null;
    target.gestKey = null;
    target.rlResetpay = null;

    rlFindPayView.setOnClickListener(null);
    rlFindPayView = null;
    rlFindGuestView.setOnClickListener(null);
    rlFindGuestView = null;
    rlSetpayView.setOnClickListener(null);
    rlSetpayView = null;
    rlResetpayView.setOnClickListener(null);
    rlResetpayView = null;
  }
}
