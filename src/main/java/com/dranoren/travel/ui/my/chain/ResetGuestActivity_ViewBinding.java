/*
 * Connects ResetGuestActivity's annotated fields and its click handler to the layout's views. The
 * constructor finds each view by id and assigns it, and unbind later reverses that.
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

public class ResetGuestActivity_ViewBinding implements Unbinder {
  private ResetGuestActivity target;

  private View tvSureView;
  private View tvCodePhoneView;

  @UiThread
  public ResetGuestActivity_ViewBinding(ResetGuestActivity target) {
    // Searches from the activity's decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetGuestActivity_ViewBinding(final ResetGuestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent, so a layout that
    // drops this view breaks here. The same view serves as both field and click source.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // DebouncingOnClickListener ignores clicks arriving right after a previous one, so a double
    // tap does not send two requests. Both buttons route to onViewClicked, which switches on the
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code_phone, "field 'tvCodePhone' and method 'onViewClicked'");
    target.tvCodePhone = Utils.castView(view, R.id.tv_code_phone, "field 'tvCodePhone'", TextView.class);
    tvCodePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetGuestActivity target = this.target;
    // unbind works only once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSure = null;
    target.tvCode = null;
    target.tvCodePhone = null;
    target.tvPhone = null;

    // Clearing the listeners stops the views from holding the activity through them.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvCodePhoneView.setOnClickListener(null);
    tvCodePhoneView = null;
  }
}
