/*
 * Butter Knife binder for FreeTeamFragment: the constructor fills the five @BindView fields, one
 * text view, two RecyclerViews and two TabLayouts, from the given root view, and unbind sets them
 * back to null.
 */
package com.dranoren.travel.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranoren.travel.R;

public class FreeTeamFragment_ViewBinding implements Unbinder {
  private FreeTeamFragment target;

  @UiThread
  public FreeTeamFragment_ViewBinding(FreeTeamFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has a different type, so the
    // layout must contain all five views.
    target.tv_selftravel_time = Utils.findRequiredViewAsType(source, R.id.tv_selftravel_time, "field 'tv_selftravel_time'", TextView.class);
    target.rl_data = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rl_data'", RecyclerView.class);
    target.relHotCity = Utils.findRequiredViewAsType(source, R.id.rel_hot_city, "field 'relHotCity'", RecyclerView.class);
    target.tab_paly_layss = Utils.findRequiredViewAsType(source, R.id.tab_paly_layss, "field 'tab_paly_layss'", TabLayout.class);
    target.tab_hot_paly = Utils.findRequiredViewAsType(source, R.id.tab_hot_paly, "field 'tab_hot_paly'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeTeamFragment target = this.target;
    // target is cleared before the fields are, so a second unbind call fails with this exception
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_selftravel_time = null;
    target.rl_data = null;
    target.relHotCity = null;
    target.tab_paly_layss = null;
    target.tab_hot_paly = null;
  }
}
