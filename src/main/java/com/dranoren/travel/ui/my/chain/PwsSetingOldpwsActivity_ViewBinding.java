/*
 * Binds PwsSetingOldpwsActivity's fields to its layout. It sends taps on the four eye icons and
 * the confirm TextView to the activity's single onViewClicked, while the two ClearableEditText
 * fields and one LinearLayout are only looked up. The constructor records each clickable view so
 * that unbind can later null the activity's fields and detach every listener. It must be built
 * once and unbound exactly once.
 */
package com.dranoren.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranoren.travel.R;
import com.dranoren.travel.widget.edittext.ClearableEditText;

public class PwsSetingOldpwsActivity_ViewBinding implements Unbinder {
  private PwsSetingOldpwsActivity target;

  /**
   * There are five clickable views. These references survive the nulling of target's fields in
   * unbind, so their listeners can still be removed.
   */
  private View imgOldpws1View;
  private View imgOldpws2View;
  private View imgNewpws2View;
  private View imgNewpws1View;
  private View tvSureView;

  @UiThread
  public PwsSetingOldpwsActivity_ViewBinding(PwsSetingOldpwsActivity target) {
    // Uses the whole window's decor view as the search root. The content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwsSetingOldpwsActivity_ViewBinding(final PwsSetingOldpwsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_oldpws1, "field 'imgOldpws1' and method 'onViewClicked'");
    target.imgOldpws1 = Utils.castView(view, R.id.img_oldpws1, "field 'imgOldpws1'", ImageView.class);
    imgOldpws1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password fields must be ClearableEditText in the layout. A plain EditText there makes
    // this lookup throw.
    target.etOldpsw = Utils.findRequiredViewAsType(source, R.id.et_oldpsw, "field 'etOldpsw'", ClearableEditText.class);
    target.lvLogintypePws = Utils.findRequiredViewAsType(source, R.id.lv_logintype_pws, "field 'lvLogintypePws'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_oldpws2, "field 'imgOldpws2' and method 'onViewClicked'");
    target.imgOldpws2 = Utils.castView(view, R.id.img_oldpws2, "field 'imgOldpws2'", ImageView.class);
    imgOldpws2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_newpws2, "field 'imgNewpws2' and method 'onViewClicked'");
    target.imgNewpws2 = Utils.castView(view, R.id.img_newpws2, "field 'imgNewpws2'", ImageView.class);
    imgNewpws2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewpsw = Utils.findRequiredViewAsType(source, R.id.et_newpsw, "field 'etNewpsw'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.img_newpws1, "field 'imgNewpws1' and method 'onViewClicked'");
    target.imgNewpws1 = Utils.castView(view, R.id.img_newpws1, "field 'imgNewpws1'", ImageView.class);
    imgNewpws1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_sure is bound like the icons. Whether a tap reaches onViewClicked still depends on its
    // enabled state, which the activity's checkstatic sets.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PwsSetingOldpwsActivity target = this.target;
    // Throws if unbind runs twice, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgOldpws1 = null;
    target.etOldpsw = null;
    target.lvLogintypePws = null;
    target.imgOldpws2 = null;
    target.imgNewpws2 = null;
    target.etNewpsw = null;
    target.imgNewpws1 = null;
    target.tvSure = null;

    // With its listener removed, a late tap on an icon or the confirm button cannot call
    // onViewClicked on a released activity.
    imgOldpws1View.setOnClickListener(null);
    imgOldpws1View = null;
    imgOldpws2View.setOnClickListener(null);
    imgOldpws2View = null;
    imgNewpws2View.setOnClickListener(null);
    imgNewpws2View = null;
    imgNewpws1View.setOnClickListener(null);
    imgNewpws1View = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
