/*
 * Binds imgLl from the layout and forwards its clicks to onViewClicked through a debouncing
 * listener, which ignores rapid repeat taps. The view is kept in view2131624192 so unbind can
 * detach the listener. unbind then clears both fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.dranoren.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranoren.travel.R;

public class GuestureOpenActivity_ViewBinding implements Unbinder {
  private GuestureOpenActivity target;

  private View view2131624192;

  @UiThread
  public GuestureOpenActivity_ViewBinding(GuestureOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestureOpenActivity_ViewBinding(final GuestureOpenActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if img_ll is absent; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_ll, "field 'imgLl' and method 'onViewClicked'");
    target.imgLl = Utils.castView(view, R.id.img_ll, "field 'imgLl'", ImageView.class);
    view2131624192 = view;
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
    GuestureOpenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLl = null;

    view2131624192.setOnClickListener(null);
    view2131624192 = null;
  }
}
