/*
 * Fills HotseasonFragment's two RecyclerView fields from the given root view through ButterKnife,
 * and unbind empties them again. A missing id, or a view of another class, makes the lookup throw.
 */
package com.dranoren.travel.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranoren.travel.R;

public class HotseasonFragment_ViewBinding implements Unbinder {
  private HotseasonFragment target;

  @UiThread
  public HotseasonFragment_ViewBinding(HotseasonFragment target, View source) {
    this.target = target;

    target.rlFrag = Utils.findRequiredViewAsType(source, R.id.rl_frag, "field 'rlFrag'", RecyclerView.class);
    target.rlTag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rlTag'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotseasonFragment target = this.target;
    // The first call clears target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFrag = null;
    target.rlTag = null;
  }
}
