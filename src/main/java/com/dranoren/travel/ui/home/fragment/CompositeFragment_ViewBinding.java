/*
 * Connects CompositeFragment to its layout. The constructor looks up nine views under the source
 * view by id and stores each one in a field of the target. Eight of them get a click listener that
 * passes the clicked view to target.onViewClicked, so one handler serves all eight and tells them
 * apart by the view it receives. The binding keeps its own reference to each clickable view so
 * that unbind can detach those listeners after it clears the target's fields.
 */
package com.dranoren.travel.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranoren.travel.R;
import com.javon.packetrecyclerview.PacketRecyclerView;

public class CompositeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; unbind treats a null value as a binding that was
   * already released.
   */
  private CompositeFragment target;

  /**
   * Held apart from the target's fields because unbind nulls those first and still needs these
   * views to remove their listeners.
   */
  private View allScreenTvView;
  private View capacitySortTvView;
  private View capacitySortLlView;
  private View allScreenLlView;
  private View journeyDaysLlView;
  private View journeyDaysTvView;
  private View productPriceLlView;
  private View productPriceTvView;

  @UiThread
  public CompositeFragment_ViewBinding(final CompositeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view with this id exists under source; the description
    // string only names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.all_screen_tv, "field 'mAllScreenTv' and method 'onViewClicked'");
    // castView checks the found view against TextView and fails with a similar descriptive message
    // if the layout uses another type.
    target.mAllScreenTv = Utils.castView(view, R.id.all_screen_tv, "field 'mAllScreenTv'", TextView.class);
    allScreenTvView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // debounced, so rapid taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.capacity_sort_tv, "field 'mCapacitySortTv' and method 'onViewClicked'");
    target.mCapacitySortTv = Utils.castView(view, R.id.capacity_sort_tv, "field 'mCapacitySortTv'", TextView.class);
    capacitySortTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.capacity_sort_ll, "field 'mCapacitySortLl' and method 'onViewClicked'");
    target.mCapacitySortLl = Utils.castView(view, R.id.capacity_sort_ll, "field 'mCapacitySortLl'", LinearLayout.class);
    capacitySortLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_screen_ll, "field 'mAllScreenLl' and method 'onViewClicked'");
    target.mAllScreenLl = Utils.castView(view, R.id.all_screen_ll, "field 'mAllScreenLl'", LinearLayout.class);
    allScreenLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.journey_days_ll, "field 'mJourneyDaysLl' and method 'onViewClicked'");
    target.mJourneyDaysLl = Utils.castView(view, R.id.journey_days_ll, "field 'mJourneyDaysLl'", LinearLayout.class);
    journeyDaysLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.journey_days_tv, "field 'mJourneyDaysTv' and method 'onViewClicked'");
    target.mJourneyDaysTv = Utils.castView(view, R.id.journey_days_tv, "field 'mJourneyDaysTv'", TextView.class);
    journeyDaysTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_price_ll, "field 'mProductPriceLl' and method 'onViewClicked'");
    target.mProductPriceLl = Utils.castView(view, R.id.product_price_ll, "field 'mProductPriceLl'", LinearLayout.class);
    productPriceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_price_tv, "field 'mProductPriceTv' and method 'onViewClicked'");
    target.mProductPriceTv = Utils.castView(view, R.id.product_price_tv, "field 'mProductPriceTv'", TextView.class);
    productPriceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The result list gets no listener, so it has no field of its own here and unbind only nulls
    // the target's reference to it.
    target.mPrvSearchResult = Utils.findRequiredViewAsType(source, R.id.prv_search_result, "field 'mPrvSearchResult'", PacketRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompositeFragment target = this.target;
    // A second call to unbind fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the fragment no longer holds references to the views of its old layout.
    target.mAllScreenTv = null;
    target.mCapacitySortTv = null;
    target.mCapacitySortLl = null;
    target.mAllScreenLl = null;
    target.mJourneyDaysLl = null;
    target.mJourneyDaysTv = null;
    target.mProductPriceLl = null;
    target.mProductPriceTv = null;
    target.mPrvSearchResult = null;

    // Each listener captures target, so removing it from the view drops that reference as well as
    // the view field.
    allScreenTvView.setOnClickListener(null);
    allScreenTvView = null;
    capacitySortTvView.setOnClickListener(null);
    capacitySortTvView = null;
    capacitySortLlView.setOnClickListener(null);
    capacitySortLlView = null;
    allScreenLlView.setOnClickListener(null);
    allScreenLlView = null;
    journeyDaysLlView.setOnClickListener(null);
    journeyDaysLlView = null;
    journeyDaysTvView.setOnClickListener(null);
    journeyDaysTvView = null;
    productPriceLlView.setOnClickListener(null);
    productPriceLlView = null;
    productPriceTvView.setOnClickListener(null);
    productPriceTvView = null;
  }
}
