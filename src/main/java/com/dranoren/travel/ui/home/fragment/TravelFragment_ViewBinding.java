/*
 * Assigns TravelFragment's tab strip and hot-place container from the given root view by id and
 * type. unbind clears both fields and may be called only once, because it nulls target and throws
 * on a second call.
 */
package com.dranoren.travel.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranoren.travel.R;

public class TravelFragment_ViewBinding implements Unbinder {
  private TravelFragment target;

  @UiThread
  public TravelFragment_ViewBinding(TravelFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from source or its view is of a different type.
    target.tabHotSuggest = Utils.findRequiredViewAsType(source, R.id.tab_hot_suggest, "field 'tabHotSuggest'", TabLayout.class);
    target.rvHotePlace = Utils.findRequiredViewAsType(source, R.id.rv_hote_place, "field 'rvHotePlace'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabHotSuggest = null;
    target.rvHotePlace = null;
  }
}
