/*
 * Binds ForgetPwdActivity's fields to views found by id in a source view, the decor view by
 * default, and sends clicks on the send-code and confirm views to the activity's onViewClicked. A
 * lookup throws when a required view is missing or of another type. unbind() may run only once; it
 * clears the fields and the click listeners.
 */
package com.dranoren.travel.ui.home.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranoren.travel.R;
import com.dranoren.travel.widget.edittext.ClearableEditText;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Kept so unbind can remove their listeners.
   */
  private View tvPhoneSendcodeView;
  private View reSetPwsView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.clearableEditText = Utils.findRequiredViewAsType(source, R.id.clearableEditText, "field 'clearableEditText'", ClearableEditText.class);
    target.phoneCet = Utils.findRequiredViewAsType(source, R.id.phone_cet, "field 'phoneCet'", ClearableEditText.class);
    target.phonePwsCet = Utils.findRequiredViewAsType(source, R.id.phone_pws_cet, "field 'phonePwsCet'", ClearableEditText.class);
    target.phoneNewPwdCet = Utils.findRequiredViewAsType(source, R.id.phone_new_pwd_cet, "field 'phoneNewPwdCet'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_sendcode, "field 'tvPhoneSendcode' and method 'onViewClicked'");
    target.tvPhoneSendcode = Utils.castView(view, R.id.tv_phone_sendcode, "field 'tvPhoneSendcode'", TextView.class);
    tvPhoneSendcodeView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap makes
    // one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm view has id tv_sure and is bound as reSetPws; both views reach the same
    // onViewClicked, which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'reSetPws' and method 'onViewClicked'");
    target.reSetPws = Utils.castView(view, R.id.tv_sure, "field 'reSetPws'", TextView.class);
    reSetPwsView = view;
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
    ForgetPwdActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearableEditText = null;
    target.phoneCet = null;
    target.phonePwsCet = null;
    target.phoneNewPwdCet = null;
    target.tvPhoneSendcode = null;
    target.reSetPws = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity.
    tvPhoneSendcodeView.setOnClickListener(null);
    tvPhoneSendcodeView = null;
    reSetPwsView.setOnClickListener(null);
    reSetPwsView = null;
  }
}
