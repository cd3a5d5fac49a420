/*
 * Binds four views of the SMS-code screen from a root view into the activity. It attaches
 * debouncing click listeners to the send and confirm buttons, and both forward to onViewClicked.
 * unbind nulls those fields and detaches the listeners, and it works only once.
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
import com.dranoren.travel.widget.edittext.ClearableEditText;

public class BankCardsendActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which then treats null as already cleared.
   */
  private BankCardsendActivity target;

  /**
   * Kept so unbind can detach the listeners independently of the activity's fields.
   */
  private View tvSendCodeView;
  private View tvSureView;

  @UiThread
  public BankCardsendActivity_ViewBinding(BankCardsendActivity target) {
    // The decor view is the root, so the layout must already be set for the required lookups to
    // succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardsendActivity_ViewBinding(final BankCardsendActivity target, View source) {
    this.target = target;

    View view;
    // The cast fails if the layout's tv_code element is not a ClearableEditText.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // The debounce lets a rapid double tap on confirm reach onViewClicked once, so it triggers one
    // verification request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardsendActivity target = this.target;
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.tvSendCode = null;
    target.tvSure = null;
    target.tvTip = null;

    // Removing the listeners drops their captured references to the activity.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
