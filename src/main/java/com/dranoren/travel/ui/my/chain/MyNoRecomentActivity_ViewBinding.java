/*
 * Connects MyNoRecomentActivity's tv_levelup view to its tvLevelup field and routes debounced
 * clicks to onViewClicked. It keeps the view so that unbind can detach the listener later.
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

public class MyNoRecomentActivity_ViewBinding implements Unbinder {
  private MyNoRecomentActivity target;

  private View tvLevelupView;

  @UiThread
  public MyNoRecomentActivity_ViewBinding(MyNoRecomentActivity target) {
    // Searches the activity's whole decor view for the bound id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNoRecomentActivity_ViewBinding(final MyNoRecomentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tv_levelup is absent, and the description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_levelup, "field 'tvLevelup' and method 'onViewClicked'");
    target.tvLevelup = Utils.castView(view, R.id.tv_levelup, "field 'tvLevelup'", TextView.class);
    tvLevelupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNoRecomentActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws. Clearing the field and
    // the listener drops the references to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLevelup = null;

    tvLevelupView.setOnClickListener(null);
    tvLevelupView = null;
  }
}
