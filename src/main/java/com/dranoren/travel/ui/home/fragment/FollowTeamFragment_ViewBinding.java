/*
 * Butter Knife binder for FollowTeamFragment: the constructor finds two RecyclerViews by id in the
 * given root view and stores them in the fragment's fields, and unbind sets those fields back to
 * null. Unbind works only once per binder, since the target reference is cleared on the first
 * call.
 */
package com.dranoren.travel.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranoren.travel.R;

public class FollowTeamFragment_ViewBinding implements Unbinder {
  private FollowTeamFragment target;

  @UiThread
  public FollowTeamFragment_ViewBinding(FollowTeamFragment target, View source) {
    this.target = target;

    target.rl_data = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rl_data'", RecyclerView.class);
    target.relHotCity = Utils.findRequiredViewAsType(source, R.id.rel_hot_city, "field 'relHotCity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowTeamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_data = null;
    target.relHotCity = null;
  }
}
