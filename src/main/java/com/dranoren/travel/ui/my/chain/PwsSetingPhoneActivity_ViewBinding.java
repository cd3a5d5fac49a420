/*
 * Connects PwsSetingPhoneActivity's annotated fields to the views of its layout and routes clicks
 * on tv_sure and tv_code_phone to its onViewClicked, which tells them apart by id. The constructor
 * fills the fields and keeps the two clickable views, so unbind can detach their listeners and
 * null every field. unbind may run only once.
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

public class PwsSetingPhoneActivity_ViewBinding implements Unbinder {
  private PwsSetingPhoneActivity target;

  private View tvSureView;
  private View tvCodePhoneView;

  @UiThread
  public PwsSetingPhoneActivity_ViewBinding(PwsSetingPhoneActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwsSetingPhoneActivity_ViewBinding(final PwsSetingPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the id is missing from the layout,
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // The debouncing listener drops further clicks until the first one has been handled, so one
    // tap cannot start two countdowns.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_code_phone, "field 'tvCodePhone' and method 'onViewClicked'");
    target.tvCodePhone = Utils.castView(view, R.id.tv_code_phone, "field 'tvCodePhone'", TextView.class);
    tvCodePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", ClearableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PwsSetingPhoneActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSure = null;
    target.tvPhone = null;
    target.tvCodePhone = null;
    target.tvCode = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvCodePhoneView.setOnClickListener(null);
    tvCodePhoneView = null;
  }
}
