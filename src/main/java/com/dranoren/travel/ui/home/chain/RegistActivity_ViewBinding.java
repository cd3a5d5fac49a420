/*
 * Wires RegistActivity to its layout by looking up each field by id and casting it to its type.
 * The five clickable views get listeners that pass the tapped view to onViewClicked. References to
 * those five views are kept so unbind can detach their listeners; unbind also nulls every field it
 * set and may run only once.
 */
package com.dranoren.travel.ui.home.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranoren.travel.R;

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private RegistActivity target;

  /**
   * Held only so unbind can remove each view's click listener.
   */
  private View icPwsUnvisiableView;
  private View icPwsVisiableView;
  private View tvRegistAgreedView;
  private View tvSendcodeView;
  private View tvSureView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Searches from the window's decor view, so the layout must already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    target.etSugistPerson = Utils.findRequiredViewAsType(source, R.id.et_sugist_person, "field 'etSugistPerson'", EditText.class);
    // findRequiredView throws with the quoted description if the id is missing; castView then
    // checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.ic_pws_unvisiable, "field 'icPwsUnvisiable' and method 'onViewClicked'");
    target.icPwsUnvisiable = Utils.castView(view, R.id.ic_pws_unvisiable, "field 'icPwsUnvisiable'", ImageView.class);
    icPwsUnvisiableView = view;
    // Clicks pass through DebouncingOnClickListener, which suppresses rapid repeats, and then
    // reach onViewClicked, where the view's id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhonePsws = Utils.findRequiredViewAsType(source, R.id.et_phone_psws, "field 'etPhonePsws'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ic_pws_visiable, "field 'icPwsVisiable' and method 'onViewClicked'");
    target.icPwsVisiable = Utils.castView(view, R.id.ic_pws_visiable, "field 'icPwsVisiable'", ImageView.class);
    icPwsVisiableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Through onViewClicked, a tap here opens the agreement page.
    view = Utils.findRequiredView(source, R.id.tv_regist_agreed, "field 'tvRegistAgreed' and method 'onViewClicked'");
    target.tvRegistAgreed = Utils.castView(view, R.id.tv_regist_agreed, "field 'tvRegistAgreed'", TextView.class);
    tvRegistAgreedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sendcode, "field 'tvSendcode' and method 'onViewClicked'");
    target.tvSendcode = Utils.castView(view, R.id.tv_sendcode, "field 'tvSendcode'", TextView.class);
    tvSendcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llAgreed and cbAgreed get no listener; the checkbox is read only when tvSure is tapped.
    target.llAgreed = Utils.findRequiredViewAsType(source, R.id.ll_agreed, "field 'llAgreed'", LinearLayout.class);
    target.cbAgreed = Utils.findRequiredViewAsType(source, R.id.cb_agreed, "field 'cbAgreed'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // A second call to unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSugistPerson = null;
    target.icPwsUnvisiable = null;
    target.etPsw = null;
    target.etName = null;
    target.etPhonePsws = null;
    target.icPwsVisiable = null;
    target.tvRegistAgreed = null;
    target.tvSendcode = null;
    target.tvSure = null;
    target.llAgreed = null;
    target.cbAgreed = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    icPwsUnvisiableView.setOnClickListener(null);
    icPwsUnvisiableView = null;
    icPwsVisiableView.setOnClickListener(null);
    icPwsVisiableView = null;
    tvRegistAgreedView.setOnClickListener(null);
    tvRegistAgreedView = null;
    tvSendcodeView.setOnClickListener(null);
    tvSendcodeView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
