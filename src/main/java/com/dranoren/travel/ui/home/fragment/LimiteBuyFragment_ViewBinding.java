/*
 * Binds the fragment's tabLayss field to the TabLayout with id tab_layss found in the given view,
 * and fails if that view is missing or has another type; unbind clears the field, and a second
 * unbind throws IllegalStateException.
 */
package com.dranoren.travel.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranoren.travel.R;

public class LimiteBuyFragment_ViewBinding implements Unbinder {
  private LimiteBuyFragment target;

  @UiThread
  public LimiteBuyFragment_ViewBinding(LimiteBuyFragment target, View source) {
    this.target = target;

    target.tabLayss = Utils.findRequiredViewAsType(source, R.id.tab_layss, "field 'tabLayss'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LimiteBuyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayss = null;
  }
}
