/*
 * Connects CheckGuideActivity to its layout. The constructor looks up each bound view by id,
 * checks its type and stores it in the matching activity field. For the seven clickable views it
 * also installs a listener that forwards to onViewClicked. unbind undoes all of this, and a second
 * call throws.
 */
package com.dranoren.travel.ui.home.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranoren.travel.R;
import com.dranoren.travel.widget.edittext.ClearableEditText;

public class CheckGuideActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private CheckGuideActivity target;

  private View view2131624199;

  private View view2131624203;

  private View view2131624201;

  private View view2131624196;

  private View view2131624200;

  private View view2131624198;

  private View view2131624202;

  @UiThread
  public CheckGuideActivity_ViewBinding(CheckGuideActivity target) {
    // With no root given, lookups search the window's decor view, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckGuideActivity_ViewBinding(final CheckGuideActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, this fails with the quoted field
    // description, so a layout change shows up here and not later as a null field.
    target.etUsersimpleName = Utils.findRequiredViewAsType(source, R.id.et_usersimple_name, "field 'etUsersimpleName'", ClearableEditText.class);
    // A clickable view is looked up once and used for both the field and the listener; the
    // description names both, so a missing view points to each place that uses it.
    view = Utils.findRequiredView(source, R.id.tv_idcard_reupdate, "field 'tvIdcardReupdate' and method 'onViewClicked'");
    target.tvIdcardReupdate = Utils.castView(view, R.id.tv_idcard_reupdate, "field 'tvIdcardReupdate'", TextView.class);
    view2131624199 = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // quick double tap does not open two dialogs or choosers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_workcard_reupdate, "field 'imgWorkcardReupdate' and method 'onViewClicked'");
    target.imgWorkcardReupdate = Utils.castView(view, R.id.img_workcard_reupdate, "field 'imgWorkcardReupdate'", ImageView.class);
    view2131624203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_idcard_back, "field 'imgIdcardBack' and method 'onViewClicked'");
    target.imgIdcardBack = Utils.castView(view, R.id.img_idcard_back, "field 'imgIdcardBack'", ImageView.class);
    view2131624201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_card_type, "field 'lvCardType' and method 'onViewClicked'");
    target.lvCardType = Utils.castView(view, R.id.lv_card_type, "field 'lvCardType'", TextView.class);
    view2131624196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only stored.
    target.rlCardType = Utils.findRequiredViewAsType(source, R.id.rl_card_type, "field 'rlCardType'", RelativeLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearableEditText.class);
    target.etUserletter = Utils.findRequiredViewAsType(source, R.id.et_userletter, "field 'etUserletter'", ClearableEditText.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.img_idcard_front, "field 'imgIdcardFront' and method 'onViewClicked'");
    target.imgIdcardFront = Utils.castView(view, R.id.img_idcard_front, "field 'imgIdcardFront'", ImageView.class);
    view2131624200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_gopalce, "field 'lvGopalce' and method 'onViewClicked'");
    target.lvGopalce = Utils.castView(view, R.id.lv_gopalce, "field 'lvGopalce'", TextView.class);
    view2131624198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etService = Utils.findRequiredViewAsType(source, R.id.et_service, "field 'etService'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_workcard_reupdate, "field 'tvWorkcardReupdate' and method 'onViewClicked'");
    target.tvWorkcardReupdate = Utils.castView(view, R.id.tv_workcard_reupdate, "field 'tvWorkcardReupdate'", TextView.class);
    view2131624202 = view;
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
    CheckGuideActivity target = this.target;
    // Stops a second unbind; the target reference is cleared before the fields, so a repeated call
    // fails right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once unbinding is done.
    target.etUsersimpleName = null;
    target.tvIdcardReupdate = null;
    target.imgWorkcardReupdate = null;
    target.imgIdcardBack = null;
    target.lvCardType = null;
    target.rlCardType = null;
    target.etPhone = null;
    target.etUserletter = null;
    target.etUsername = null;
    target.imgIdcardFront = null;
    target.lvGopalce = null;
    target.etService = null;
    target.tvWorkcardReupdate = null;

    // Listeners are removed so these views no longer call back into the activity.
    view2131624199.setOnClickListener(null);
    view2131624199 = null;
    view2131624203.setOnClickListener(null);
    view2131624203 = null;
    view2131624201.setOnClickListener(null);
    view2131624201 = null;
    view2131624196.setOnClickListener(null);
    view2131624196 = null;
    view2131624200.setOnClickListener(null);
    view2131624200 = null;
    view2131624198.setOnClickListener(null);
    view2131624198 = null;
    view2131624202.setOnClickListener(null);
    view2131624202 = null;
  }
}
