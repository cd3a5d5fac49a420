/*
 * Fills RequestionDetailActivity's eight view fields from a layout tree by id and type, and nulls
 * them again in unbind. The one-argument constructor searches the window's decor view. The
 * two-argument one takes any root, such as the loadingPageView the activity binds against.
 */
package com.dranoren.travel.ui.home.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranoren.travel.R;

public class RequestionDetailActivity_ViewBinding implements Unbinder {
  private RequestionDetailActivity target;

  @UiThread
  public RequestionDetailActivity_ViewBinding(RequestionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestionDetailActivity_ViewBinding(RequestionDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent under source or the view is
    // not of the given class.
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
    target.mDestinationTv = Utils.findRequiredViewAsType(source, R.id.destination_tv, "field 'mDestinationTv'", TextView.class);
    target.mOrderStateTv = Utils.findRequiredViewAsType(source, R.id.order_state_tv, "field 'mOrderStateTv'", TextView.class);
    target.mOtherNeedTv = Utils.findRequiredViewAsType(source, R.id.other_need_tv, "field 'mOtherNeedTv'", TextView.class);
    target.mServiceTv = Utils.findRequiredViewAsType(source, R.id.service_tv, "field 'mServiceTv'", TextView.class);
    target.mRvHasAcceptGuide = Utils.findRequiredViewAsType(source, R.id.rv_has_accept_guide, "field 'mRvHasAcceptGuide'", RecyclerView.class);
    target.mNumTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'mNumTv'", TextView.class);
    target.mNeedNumberTv = Utils.findRequiredViewAsType(source, R.id.need_number_tv, "field 'mNeedNumberTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestionDetailActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views; besides target, the
    // binding keeps no view references.
    target.mDateTv = null;
    target.mDestinationTv = null;
    target.mOrderStateTv = null;
    target.mOtherNeedTv = null;
    target.mServiceTv = null;
    target.mRvHasAcceptGuide = null;
    target.mNumTv = null;
    target.mNeedNumberTv = null;
  }
}
