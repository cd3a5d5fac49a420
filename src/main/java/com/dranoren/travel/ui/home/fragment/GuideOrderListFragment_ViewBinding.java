/*
 * Butter Knife binder for GuideOrderListFragment: the constructor stores the PacketRecyclerView
 * with id re_cy in reCy and throws if that view is missing, and unbind clears the field; a second
 * unbind throws because target is already null.
 */
package com.dranoren.travel.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranoren.travel.R;
import com.javon.packetrecyclerview.PacketRecyclerView;

public class GuideOrderListFragment_ViewBinding implements Unbinder {
  private GuideOrderListFragment target;

  @UiThread
  public GuideOrderListFragment_ViewBinding(GuideOrderListFragment target, View source) {
    this.target = target;

    target.reCy = Utils.findRequiredViewAsType(source, R.id.re_cy, "field 'reCy'", PacketRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reCy = null;
  }
}
