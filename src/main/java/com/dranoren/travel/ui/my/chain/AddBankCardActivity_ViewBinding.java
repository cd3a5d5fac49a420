/*
 * Binds the bank-card screen's views into the fields of an AddBankCardActivity and routes clicks
 * on the confirm text view to its onViewClicked method through a debouncing listener. The
 * constructor looks up each view by id, so it must run after the activity's layout is set; unbind
 * clears those fields and the listener, and may be called only once.
 */
package com.dranoren.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranoren.travel.R;
import com.dranoren.travel.widget.edittext.ClearableEditText;
import com.dranoren.travel.widget.keyboard.ContentWithSpaceEditText;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View tvSureView;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    target.ckAgree = Utils.findRequiredViewAsType(source, R.id.ck_agree, "field 'ckAgree'", CheckBox.class);
    target.tvBankcard = Utils.findRequiredViewAsType(source, R.id.tv_bankcard, "field 'tvBankcard'", ContentWithSpaceEditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", ContentWithSpaceEditText.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    // The confirm view is kept in tvSureView as well as in the activity field, so unbind can still
    // detach its listener after the activity field is nulled.
    View view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etIdno = Utils.findRequiredViewAsType(source, R.id.et_idno, "field 'etIdno'", ContentWithSpaceEditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", ClearableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ckAgree = null;
    target.tvBankcard = null;
    target.tvPhone = null;
    target.tv_bank = null;
    target.tvSure = null;
    target.etIdno = null;
    target.tvName = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
