/*
 * Wires SetKeyBoardPwsActivity's four view fields to its layout by id. It sets no click listeners,
 * because keypad input reaches the activity through the listeners registered in initEvent.
 */
package com.dranoren.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranoren.travel.R;
import com.dranoren.travel.widget.keyboard.Keyboard;
import com.dranoren.travel.widget.keyboard.PayEditText;

public class SetKeyBoardPwsActivity_ViewBinding implements Unbinder {
  private SetKeyBoardPwsActivity target;

  @UiThread
  public SetKeyBoardPwsActivity_ViewBinding(SetKeyBoardPwsActivity target) {
    // Searches from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetKeyBoardPwsActivity_ViewBinding(SetKeyBoardPwsActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or the view has a different
    // type.
    target.tvTipLl = Utils.findRequiredViewAsType(source, R.id.tv_tip_ll, "field 'tvTipLl'", TextView.class);
    target.PayEditTextPay = Utils.findRequiredViewAsType(source, R.id.PayEditText_pay, "field 'PayEditTextPay'", PayEditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.KeyboardPay = Utils.findRequiredViewAsType(source, R.id.Keyboard_pay, "field 'KeyboardPay'", Keyboard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetKeyBoardPwsActivity target = this.target;
    // A second unbind throws. After the first, the fields are nulled so the activity no longer
    // references the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTipLl = null;
    target.PayEditTextPay = null;
    target.tvTip = null;
    target.KeyboardPay = null;
  }
}
