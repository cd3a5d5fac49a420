/*
 * Binds a MessageItemChangeActivity's content field and confirm text to views under a source view.
 * The confirm view gets a debounced listener that calls the activity's onViewClicked with no
 * arguments. The clicked view is kept here so that unbind, which may succeed only once, can remove
 * its listener and null the activity's two fields.
 */
package com.dranoren.travel.ui.home.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranoren.travel.R;
import com.dranoren.travel.widget.edittext.ClearableEditText;

public class MessageItemChangeActivity_ViewBinding implements Unbinder {
  private MessageItemChangeActivity target;

  private View view2131624132;

  @UiThread
  public MessageItemChangeActivity_ViewBinding(MessageItemChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageItemChangeActivity_ViewBinding(final MessageItemChangeActivity target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ClearableEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view2131624132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, since this is the only view wired to onViewClicked here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageItemChangeActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvSure = null;

    view2131624132.setOnClickListener(null);
    view2131624132 = null;
  }
}
