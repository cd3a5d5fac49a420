/*
 * Binds PersonInofActivity's fields to the views of its profile layout. Twelve RelativeLayout rows
 * forward taps to the activity's single onViewClicked, and eleven TextViews plus one ImageView are
 * only looked up for display. The constructor resolves every id under one root and fails at once
 * if any id is missing or has the wrong type. unbind reverses all of it: it nulls the activity's
 * fields, then detaches each row listener through this class's own references. The calls must come
 * in order, one construction and then one unbind.
 */
package com.dranoren.travel.ui.my.chain;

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

public class PersonInofActivity_ViewBinding implements Unbinder {
  private PersonInofActivity target;

  /**
   * There is one field per clickable row. unbind uses them to remove listeners after the
   * activity's matching fields are gone. Display-only views such as tvPhone get no field here
   * because nothing has to be detached from them.
   */
  private View rlNickNameView;
  private View rlNameView;
  private View rlHeadView;
  private View rlUserNameView;
  private View rlUserPhoneView;
  private View rlDetailPlaceView;
  private View lrEducationView;
  private View rlCityView;
  private View rlUserBirdayView;
  private View rlMarryedView;
  private View rlUserSexView;
  private View rlEmailView;

  @UiThread
  public PersonInofActivity_ViewBinding(PersonInofActivity target) {
    // Searches the decor view, so every id below must appear somewhere in the activity's window
    // once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInofActivity_ViewBinding(final PersonInofActivity target, View source) {
    // target is stored before any lookup. If a lookup throws partway through, the object is never
    // returned, so nothing is left to unbind.
    this.target = target;

    View view;
    // The one local view variable is reused for every row. Each row's reference is copied into its
    // own field right away, before the next lookup overwrites the local.
    view = Utils.findRequiredView(source, R.id.rl_nick_name, "field 'rlNickName' and method 'onViewClicked'");
    target.rlNickName = Utils.castView(view, R.id.rl_nick_name, "field 'rlNickName'", RelativeLayout.class);
    rlNickNameView = view;
    // Every row uses the same callback. Adding a row means adding the lookup, the listener, a View
    // field, and the matching lines in unbind. Otherwise taps on it will not reach onViewClicked,
    // or its listener will outlive the binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onViewClicked'");
    target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text and image views are display-only. findRequiredViewAsType fails if the view is
    // missing or is not a TextView, so changing one of them to another widget type needs this line
    // changed too.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvMarrayed = Utils.findRequiredViewAsType(source, R.id.tv_marrayed, "field 'tvMarrayed'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.imgUserhead = Utils.findRequiredViewAsType(source, R.id.img_userhead, "field 'imgUserhead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'onViewClicked'");
    target.rlHead = Utils.castView(view, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    rlHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_name, "field 'rlUserName' and method 'onViewClicked'");
    target.rlUserName = Utils.castView(view, R.id.rl_user_name, "field 'rlUserName'", RelativeLayout.class);
    rlUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_phone, "field 'rlUserPhone' and method 'onViewClicked'");
    target.rlUserPhone = Utils.castView(view, R.id.rl_user_phone, "field 'rlUserPhone'", RelativeLayout.class);
    rlUserPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_detail_place, "field 'rlDetailPlace' and method 'onViewClicked'");
    target.rlDetailPlace = Utils.castView(view, R.id.rl_detail_place, "field 'rlDetailPlace'", RelativeLayout.class);
    rlDetailPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id is cast to RelativeLayout like the other rows. The layout element must really be a
    // RelativeLayout, or castView throws.
    view = Utils.findRequiredView(source, R.id.lr_education, "field 'lrEducation' and method 'onViewClicked'");
    target.lrEducation = Utils.castView(view, R.id.lr_education, "field 'lrEducation'", RelativeLayout.class);
    lrEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_city, "field 'rlCity' and method 'onViewClicked'");
    target.rlCity = Utils.castView(view, R.id.rl_city, "field 'rlCity'", RelativeLayout.class);
    rlCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_birday, "field 'rlUserBirday' and method 'onViewClicked'");
    target.rlUserBirday = Utils.castView(view, R.id.rl_user_birday, "field 'rlUserBirday'", RelativeLayout.class);
    rlUserBirdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_marryed, "field 'rlMarryed' and method 'onViewClicked'");
    target.rlMarryed = Utils.castView(view, R.id.rl_marryed, "field 'rlMarryed'", RelativeLayout.class);
    rlMarryedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_sex, "field 'rlUserSex' and method 'onViewClicked'");
    target.rlUserSex = Utils.castView(view, R.id.rl_user_sex, "field 'rlUserSex'", RelativeLayout.class);
    rlUserSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The binding order follows no grouping, but it does not matter: every lookup is independent
    // and uses the same root.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvDetailPalce = Utils.findRequiredViewAsType(source, R.id.tv_detail_palce, "field 'tvDetailPalce'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_email, "field 'rlEmail' and method 'onViewClicked'");
    target.rlEmail = Utils.castView(view, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    rlEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInofActivity target = this.target;
    // Calling unbind again, or on a binding whose target is already cleared, throws
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity must not read these fields after unbind, because all twenty-four are now null.
    target.rlNickName = null;
    target.rlName = null;
    target.tvPhone = null;
    target.tvMarrayed = null;
    target.tvBirthday = null;
    target.tvSex = null;
    target.tvUsername = null;
    target.imgUserhead = null;
    target.rlHead = null;
    target.rlUserName = null;
    target.rlUserPhone = null;
    target.tvName = null;
    target.rlDetailPlace = null;
    target.lrEducation = null;
    target.rlCity = null;
    target.rlUserBirday = null;
    target.rlMarryed = null;
    target.rlUserSex = null;
    target.tvNickname = null;
    target.tvDetailPalce = null;
    target.tvEducation = null;
    target.rlEmail = null;
    target.tvCity = null;
    target.tvEmail = null;

    // Setting the listener to null stops any later tap from calling onViewClicked on an activity
    // that has been released.
    rlNickNameView.setOnClickListener(null);
    rlNickNameView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    rlUserNameView.setOnClickListener(null);
    rlUserNameView = null;
    rlUserPhoneView.setOnClickListener(null);
    rlUserPhoneView = null;
    rlDetailPlaceView.setOnClickListener(null);
    rlDetailPlaceView = null;
    lrEducationView.setOnClickListener(null);
    lrEducationView = null;
    rlCityView.setOnClickListener(null);
    rlCityView = null;
    rlUserBirdayView.setOnClickListener(null);
    rlUserBirdayView = null;
    rlMarryedView.setOnClickListener(null);
    rlMarryedView = null;
    rlUserSexView.setOnClickListener(null);
    rlUserSexView = null;
    rlEmailView.setOnClickListener(null);
    rlEmailView = null;
  }
}
