/*
 * Connects a PassengerFragment's layout to the fragment's view fields, and sends clicks on nine of
 * those views to the fragment's single onViewClicked handler. The constructor looks up each view
 * by id in the given source view and casts it to the field's widget type. It keeps the nine
 * clickable views in fields of its own so their listeners can be removed later. Four other views
 * are only assigned and get no listener. unbind reverses everything and may run only once: it
 * clears target, and a second call throws.
 */
package com.dranoren.travel.ui.home.fragment;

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

/**
 * Holds the fragment being bound and, for each view that got a click listener, a reference used
 * only to detach that listener in unbind.
 */
public class PassengerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as proof that it already ran.
   */
  private PassengerFragment target;

  private View normalizeTvView;
  private View tvSureView;
  private View tvTag3View;
  private View llGoNumView;
  private View tvTag1View;
  private View tvTag2View;
  private View llGoWhereView;
  private View ivAgreementView;
  private View llGoDateView;

  /**
   * findRequiredView throws if an id is absent from source, and the description string names the
   * field and method in that error, so a layout missing any of these ids fails here rather than
   * later.
   */
  @UiThread
  public PassengerFragment_ViewBinding(final PassengerFragment target, View source) {
    this.target = target;

    // Reused for each clickable id: found once, cast into the fragment field, saved in a private
    // field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.normalize_tv, "field 'mTvNormalize' and method 'onViewClicked'");
    target.mTvNormalize = Utils.castView(view, R.id.normalize_tv, "field 'mTvNormalize'", TextView.class);
    normalizeTvView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the current one has been
    // handled. Each listener passes its own View, so onViewClicked must tell the nine sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag3, "field 'mTvTag3' and method 'onViewClicked'");
    // The tag views are cast to CheckBox, so the fragment's field type must match or castView
    // throws.
    target.mTvTag3 = Utils.castView(view, R.id.tv_tag3, "field 'mTvTag3'", CheckBox.class);
    tvTag3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_num, "field 'mLlGoNum' and method 'onViewClicked'");
    target.mLlGoNum = Utils.castView(view, R.id.ll_go_num, "field 'mLlGoNum'", LinearLayout.class);
    llGoNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag1, "field 'mTvTag1' and method 'onViewClicked'");
    target.mTvTag1 = Utils.castView(view, R.id.tv_tag1, "field 'mTvTag1'", CheckBox.class);
    tvTag1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step and are not kept here, since
    // unbind has no listener to remove from them.
    target.mTvGoate = Utils.findRequiredViewAsType(source, R.id.tv_go_date, "field 'mTvGoate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tag2, "field 'mTvTag2' and method 'onViewClicked'");
    target.mTvTag2 = Utils.castView(view, R.id.tv_tag2, "field 'mTvTag2'", CheckBox.class);
    tvTag2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtInputNeed = Utils.findRequiredViewAsType(source, R.id.et_input_need, "field 'mEtInputNeed'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_agreement, "field 'mIvAgreement' and method 'onViewClicked'");
    target.mIvAgreement = Utils.castView(view, R.id.iv_agreement, "field 'mIvAgreement'", ImageView.class);
    ivAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_where, "field 'mLlGoWhere' and method 'onViewClicked'");
    target.mLlGoWhere = Utils.castView(view, R.id.ll_go_where, "field 'mLlGoWhere'", LinearLayout.class);
    llGoWhereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNums = Utils.findRequiredViewAsType(source, R.id.nums_tv, "field 'mTvNums'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_go_date, "field 'mLlGoDate' and method 'onViewClicked'");
    target.mLlGoDate = Utils.castView(view, R.id.ll_go_date, "field 'mLlGoDate'", LinearLayout.class);
    llGoDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGoNum = Utils.findRequiredViewAsType(source, R.id.go_num_tv, "field 'mTvGoNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassengerFragment target = this.target;
    // Guards against a second unbind, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to views from this layout.
    target.mTvNormalize = null;
    target.mTvSure = null;
    target.mTvTag3 = null;
    target.mLlGoNum = null;
    target.mTvTag1 = null;
    target.mTvGoate = null;
    target.mTvTag2 = null;
    target.mEtInputNeed = null;
    target.mIvAgreement = null;
    target.mLlGoWhere = null;
    target.mTvNums = null;
    target.mLlGoDate = null;
    target.mTvGoNum = null;

    // The anonymous listeners capture the fragment, so they are removed from the views themselves
    // before the saved view references are dropped.
    normalizeTvView.setOnClickListener(null);
    normalizeTvView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvTag3View.setOnClickListener(null);
    tvTag3View = null;
    llGoNumView.setOnClickListener(null);
    llGoNumView = null;
    tvTag1View.setOnClickListener(null);
    tvTag1View = null;
    tvTag2View.setOnClickListener(null);
    tvTag2View = null;
    llGoWhereView.setOnClickListener(null);
    llGoWhereView = null;
    ivAgreementView.setOnClickListener(null);
    ivAgreementView = null;
    llGoDateView.setOnClickListener(null);
    llGoDateView = null;
  }
}
