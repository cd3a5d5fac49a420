/*
 * Binds LoginPwsSettingActivity's views. tvSure is found, cast and given a debounced click that
 * calls the no-argument onViewClicked(), and the three password fields and rlName are looked up as
 * required views. unbind can run only once and clears the fields and the click listener.
 */
package com.dranoren.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranoren.travel.R;
import com.dranoren.travel.widget.edittext.ClearableEditText;

public class LoginPwsSettingActivity_ViewBinding implements Unbinder {
  private LoginPwsSettingActivity target;

  private View tvSureView;

  @UiThread
  public LoginPwsSettingActivity_ViewBinding(LoginPwsSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPwsSettingActivity_ViewBinding(final LoginPwsSettingActivity target, View source) {
    this.target = target;

    View view;
    // tvSure is both a field and the click source, so it is found first and then cast, and the raw
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etNewpws = Utils.findRequiredViewAsType(source, R.id.et_newpws, "field 'etNewpws'", ClearableEditText.class);
    target.etAgainpws = Utils.findRequiredViewAsType(source, R.id.et_againpws, "field 'etAgainpws'", ClearableEditText.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.etOldpws = Utils.findRequiredViewAsType(source, R.id.et_oldpws, "field 'etOldpws'", ClearableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPwsSettingActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSure = null;
    target.etNewpws = null;
    target.etAgainpws = null;
    target.rlName = null;
    target.etOldpws = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
