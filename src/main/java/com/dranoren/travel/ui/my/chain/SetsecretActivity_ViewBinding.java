/*
 * Wires SetsecretActivity's title, gesture lock and description fields to views looked up by id,
 * and clears them again on unbind.
 */
package com.dranoren.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranoren.travel.R;
import com.dranoren.travel.widget.guesturelock.GestureLockView;

public class SetsecretActivity_ViewBinding implements Unbinder {
  private SetsecretActivity target;

  @UiThread
  public SetsecretActivity_ViewBinding(SetsecretActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetsecretActivity_ViewBinding(SetsecretActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.glv = Utils.findRequiredViewAsType(source, R.id.lock, "field 'glv'", GestureLockView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.textView_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetsecretActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.glv = null;
    target.tvDesc = null;
  }
}
