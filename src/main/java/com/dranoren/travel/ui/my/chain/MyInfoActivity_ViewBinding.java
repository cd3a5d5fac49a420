/*
 * Ties MyInfoActivity's twelve annotated fields to views in its layout and sends clicks from seven
 * of them to onViewClicked. The constructor looks up each view and casts it to the field's type.
 * Where a click handler is needed, it attaches a debounced listener and keeps the view in its own
 * field. unbind() clears the activity's fields first, then detaches and drops those seven
 * listeners.
 */
package com.dranoren.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranoren.travel.R;
import com.dranoren.travel.widget.CircleImageView;

public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value is how a repeated unbind() is detected.
   */
  private MyInfoActivity target;

  /**
   * There is one field per clickable id, because the target's fields are already null by the time
   * unbind() removes the listeners.
   */
  private View headPicView;
  private View nickNameView;
  private View phoneView;
  private View sureView;
  private View birthView;
  private View signView;
  private View addView;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    // The lookup and the cast are split so the raw view can be stored and given a listener. The
    // description names both the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.iv_head_pic, "field 'mIvHeadPic' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view under iv_head_pic is not a
    // CircleImageView.
    target.mIvHeadPic = Utils.castView(view, R.id.iv_head_pic, "field 'mIvHeadPic'", CircleImageView.class);
    headPicView = view;
    // Debounced, so repeated taps before the next main-thread frame produce a single onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nick_name, "field 'll_nick_name' and method 'onViewClicked'");
    target.ll_nick_name = Utils.castView(view, R.id.ll_nick_name, "field 'll_nick_name'", LinearLayout.class);
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use the single-step findRequiredViewAsType and are not kept
    // here.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'mLlPhone' and method 'onViewClicked'");
    target.mLlPhone = Utils.castView(view, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTVSure' and method 'onViewClicked'");
    target.mTVSure = Utils.castView(view, R.id.tv_sure, "field 'mTVSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup is independent of the others, so their order does not change the result; any
    // missing id throws at this point.
    target.mTvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'mTvBirth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_birth, "field 'mLlBirth' and method 'onViewClicked'");
    target.mLlBirth = Utils.castView(view, R.id.ll_birth, "field 'mLlBirth'", LinearLayout.class);
    birthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign, "field 'rl_sign' and method 'onViewClicked'");
    target.rl_sign = Utils.castView(view, R.id.rl_sign, "field 'rl_sign'", RelativeLayout.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLabelsLl = Utils.findRequiredViewAsType(source, R.id.labels_ll, "field 'mLabelsLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvNickName has no listener; it is read by onViewClicked to build the nickname extra.
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoActivity target = this.target;
    // Throws on a second call rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on views from the old layout; using them
    // afterwards gives a NullPointerException.
    target.mTvSign = null;
    target.mIvHeadPic = null;
    target.ll_nick_name = null;
    target.mTvPhone = null;
    target.mLlPhone = null;
    target.mTVSure = null;
    target.mTvBirth = null;
    target.mLlBirth = null;
    target.rl_sign = null;
    target.mLabelsLl = null;
    target.mIvAdd = null;
    target.mTvNickName = null;

    // Removing each listener drops the anonymous class's reference to the activity; each stored
    // view is then nulled.
    headPicView.setOnClickListener(null);
    headPicView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    birthView.setOnClickListener(null);
    birthView = null;
    signView.setOnClickListener(null);
    signView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
