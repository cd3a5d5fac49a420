/*
 * Binds the five views of BangDingPhoneActivity by id onto its fields, and clears them again on
 * unbind. Each lookup is required, so a missing id or a wrong view type fails during binding
 * rather than later.
 */
package com.dranoren.travel.ui.home.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranoren.travel.R;

public class BangDingPhoneActivity_ViewBinding implements Unbinder {
  private BangDingPhoneActivity target;

  @UiThread
  public BangDingPhoneActivity_ViewBinding(BangDingPhoneActivity target) {
    // When no source view is given, the activity's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BangDingPhoneActivity_ViewBinding(BangDingPhoneActivity target, View source) {
    this.target = target;

    // The field description is used only in the error raised when the view is missing or has the
    // wrong type.
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.tv_send_code = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", EditText.class);
    target.tv_regist_agreed = Utils.findRequiredViewAsType(source, R.id.tv_regist_agreed, "field 'tv_regist_agreed'", TextView.class);
    target.tv_phone_code = Utils.findRequiredViewAsType(source, R.id.tv_phone_code, "field 'tv_phone_code'", EditText.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    BangDingPhoneActivity target = this.target;
    // A second call to unbind fails instead of silently doing nothing, because target has already
    // been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sure = null;
    target.tv_send_code = null;
    target.tv_phone = null;
    target.tv_regist_agreed = null;
    target.tv_phone_code = null;
  }
}
