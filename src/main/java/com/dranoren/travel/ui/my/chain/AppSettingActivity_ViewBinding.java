/*
 * Finds the settings screen's views under a root view and stores them in the activity's fields. It
 * gives five rows debouncing click listeners that all forward to the activity's single
 * onViewClicked method. The constructor must run on the UI thread once the activity's layout is in
 * place. unbind undoes this: it nulls the activity fields, detaches the listeners, and may be
 * called only once.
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

/**
 * 应用设置
 */

public class AppSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks bindings that are already cleared.
   */
  private AppSettingActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still detach the listeners after those
   * fields are nulled.
   */
  private View rlNewBandView;
  private View rlMessageView;
  private View rlPwsSettingView;
  private View rlThirdLoginView;
  private View rlLoginoutView;

  @UiThread
  public AppSettingActivity_ViewBinding(AppSettingActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppSettingActivity_ViewBinding(final AppSettingActivity target, View source) {
    this.target = target;

    View view;
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    // The description names both the field and the click method, so a missing view yields an error
    // that covers both bindings.
    view = Utils.findRequiredView(source, R.id.rl_new_band, "field 'rlNewBand' and method 'onViewClicked'");
    target.rlNewBand = Utils.castView(view, R.id.rl_new_band, "field 'rlNewBand'", RelativeLayout.class);
    rlNewBandView = view;
    // A debouncing listener drops clicks that arrive before the previous one has been reset, so a
    // fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view so the shared handler can tell the rows apart by id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onViewClicked'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pws_setting, "field 'rlPwsSetting' and method 'onViewClicked'");
    target.rlPwsSetting = Utils.castView(view, R.id.rl_pws_setting, "field 'rlPwsSetting'", RelativeLayout.class);
    rlPwsSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // reClear gets no click listener, so there is no stored view for it and unbind only nulls its
    // field.
    target.reClear = Utils.findRequiredViewAsType(source, R.id.re_clear, "field 'reClear'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_third_login, "field 'rlThirdLogin' and method 'onViewClicked'");
    target.rlThirdLogin = Utils.castView(view, R.id.rl_third_login, "field 'rlThirdLogin'", RelativeLayout.class);
    rlThirdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_loginout, "field 'rlLoginout' and method 'onViewClicked'");
    // Although it is bound like the rows, this element is cast to TextView, so the layout must
    // declare a TextView or a subclass here.
    target.rlLoginout = Utils.castView(view, R.id.rl_loginout, "field 'rlLoginout'", TextView.class);
    rlLoginoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSettingActivity target = this.target;
    // A second unbind throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the null check above.
    this.target = null;

    target.imgMessage = null;
    target.rlNewBand = null;
    target.rlMessage = null;
    target.rlPwsSetting = null;
    target.reClear = null;
    target.rlThirdLogin = null;
    target.rlLoginout = null;
    target.tvName = null;

    // Detaching stops each view from holding a listener whose closure references the activity.
    rlNewBandView.setOnClickListener(null);
    rlNewBandView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    rlPwsSettingView.setOnClickListener(null);
    rlPwsSettingView = null;
    rlThirdLoginView.setOnClickListener(null);
    rlThirdLoginView = null;
    rlLoginoutView.setOnClickListener(null);
    rlLoginoutView = null;
  }
}
